package com.bradeno.tradedriver.contact.message;

import java.util.List;

/**
 * The messages of the contact centre.
 */
public class ContactMessages {

    /**
     * A message about the user's posts in the freight circle (a comment, a praise, a reply): who
     * wrote it and about whose post, when, its text and images, the post it refers to, and whether
     * it is unread or deleted.
     */
    public interface ContactMessage {

        String getSourceid();

        String getOwnerName();

        String getOriginOwnerName();

        String getTimeString();

        String getCommentText();

        String getCommentType();

        boolean isDeleted();

        List<String> getImageWraped();

        List<String> getImages();

        String getImageTotalCountText();

        String getSourceContentText();

        boolean unRead();

        void setRead();

        boolean sourceIsdelete();

        String getRemark();
    }
}
