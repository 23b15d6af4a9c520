package com.bradeno.square.contract;

import java.util.List;

/**
 * What the detail header shows of a post, whether it came from the list (SquareMessageEntity) or
 * from the detail request (SquareMessageDetailEntity).
 */
public interface MessageDetailView {

    String getMessageOwnerName();

    String getMessageRegionText();

    String getMessageTimeText();

    String getMessageContentString();

    boolean isHtml();

    List<String> getImages();

    Integer getSingleImWidth();

    Integer getSingleImgHeight();

    Integer getUpCount();
}
