package com.bradeno.tradedriver.party.ui.fragment;

import com.bradeno.tradedriver.mine.ui.fragment.MineFragment;

/**
 * The "mine" tab of the main screen: the user's account, certification, waybill, wallet and
 * setting entries of MineFragment.
 */
public class PartyFragment extends MineFragment {
}
