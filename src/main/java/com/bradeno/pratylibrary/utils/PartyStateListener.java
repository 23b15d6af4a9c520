package com.bradeno.pratylibrary.utils;

/**
 * The same listener as StateChangeListener under the name some pages use.
 */
public abstract class PartyStateListener extends StateChangeListener {
}
