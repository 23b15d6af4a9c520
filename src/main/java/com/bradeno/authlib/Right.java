package com.bradeno.authlib;

/**
 * A right the party holds, by its right code.
 */
public class Right {

    private final String rightCode;

    public Right(String rightCode) {
        this.rightCode = rightCode;
    }

    public String getRightCode() {
        return rightCode;
    }
}
