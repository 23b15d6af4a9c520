// Stand-in for the Umeng social share entity handed to share listeners: the descriptor the share was made under.
package com.umeng.socialize.bean;

public class SocializeEntity {

    private final String descriptor;

    public SocializeEntity(String descriptor) {
        this.descriptor = descriptor;
    }
}
