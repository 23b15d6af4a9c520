/*
 * Empty subclass of BaseActivity that adds nothing to its parent.
 */
package com.bradeno.lbc.app.etc.common;

import com.bradeno.lbc.common.base.BaseActivity;

public class EtcBaseActivity extends BaseActivity {
}
