package com.soldavan.cardsdk;

/**
 * Stand-in for the card SDK's device-tag cipher (a security chip of the card reader): the type
 * only; without a reader no cipher exists (see TechTagHolder).
 */
public class TagCrypto {

    public interface TagCipher {
        String encrypt(byte keyIndex, String data);

        String decrypt(byte keyIndex, String data);
    }
}
