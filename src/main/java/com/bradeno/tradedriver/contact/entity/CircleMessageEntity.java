package com.bradeno.tradedriver.contact.entity;

import java.io.Serializable;

/**
 * A freight-circle message as the contact centre receives it.
 */
public class CircleMessageEntity implements Serializable {

    /**
     * One image of a circle message (a comment's picture).
     */
    public static class CircleMessageImageEntity implements Serializable {

        private String imagePath;

        public String getImagePath() {
            return imagePath;
        }
    }
}
