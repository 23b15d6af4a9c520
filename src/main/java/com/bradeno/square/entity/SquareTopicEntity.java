/*
 * Read-only holder of a topic's id, name and description, all kept as text; it has no setters.
 */
package com.bradeno.square.entity;

import java.io.Serializable;

/**
 * A topic a post can be published under.
 */
public class SquareTopicEntity implements Serializable {
    private String topicid;
    private String topicname;
    private String description;

    public String getTopicid() {
        return topicid;
    }

    public String getTopicname() {
        return topicname;
    }

    public String getDescription() {
        return description;
    }
}
