/*
 * Receives full or short party info entities. Every error carries the int action, and detail
 * errors add a string code.
 */
package com.bradeno.pratylibrary.iview;

import com.bradeno.pratylibrary.bean.PartyInfoEntity;
import com.bradeno.pratylibrary.bean.PartyShortInfoEntity;

public interface PartyInfoView extends ProgressView {
    void showPartyInfo(PartyInfoEntity response);

    void showPartyError(int action, String message);

    void showPartyShortInfo(PartyShortInfoEntity response);

    void showPartyDetailError(int action, String code, String message);
}
