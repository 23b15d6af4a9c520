package com.bradeno.square.entity;

/**
 * A post as the detail request returns it: the list row's fields plus how often it was read and
 * whether it was deleted.
 */
public class SquareMessageDetailEntity extends SquareMessageEntity {

    private String readcount;
    private String isdelete;

    public String getReadcount() {
        return readcount;
    }

    /** "1" when the post was deleted. */
    public String getIsdelete() {
        return isdelete;
    }
}
