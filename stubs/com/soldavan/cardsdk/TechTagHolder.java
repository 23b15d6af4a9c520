package com.soldavan.cardsdk;

/**
 * Stand-in for the holder of the card reader's security chip: no reader is attached, so there is
 * no tag (id 0) and no tag cipher; callers report that the device tag is not set.
 */
public class TechTagHolder {

    public static int getTagId() {
        return 0;
    }

    public static TagCrypto.TagCipher getTagCipher() {
        return null;
    }
}
