package com.bradeno.track;

/**
 * Called to re-read cached device values.
 */
interface Refreshable {
    /**
     * Takes no arguments and returns nothing; implementations update cached values in place.
     */
    public void refresh();
}
