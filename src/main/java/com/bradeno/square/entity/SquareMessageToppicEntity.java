package com.bradeno.square.entity;

import java.io.Serializable;

/**
 * One topic tab of the stream; topicid 0 is the "all" tab the list puts first.
 */
public class SquareMessageToppicEntity implements Serializable {
    public int topicid;
    public String topicname;
}
