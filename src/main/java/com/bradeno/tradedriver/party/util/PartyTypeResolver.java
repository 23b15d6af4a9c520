package com.bradeno.tradedriver.party.util;

import android.text.TextUtils;

import com.bradeno.pratylibrary.utils.PartyPrefs;

/**
 * The type of the logged-in party as a code: 1 a person (个人), 2 a company (企业), 3 any other
 * party or one whose type is not known here (only the session's own party type is stored).
 */
public class PartyTypeResolver {

    private PartyTypeResolver() {
    }

    public static int getPartyType(String partyId) {
        if (TextUtils.isEmpty(partyId) || !partyId.equals(PartyPrefs.getPartyId())) {
            return 3;
        }
        String type = PartyPrefs.getPartyType();
        if ("个人".equals(type)) {
            return 1;
        }
        if ("企业".equals(type)) {
            return 2;
        }
        return 3;
    }
}
