package com.business.model;

/**
 * The kinds of push topics a client subscribes to. The value is the topic suffix: "-b" broadcast,
 * "-s" typed business messages, "-p" point-to-point (chat); PushMessageListener dispatches on it.
 */
public enum SubscriberType {
    BROADCAST("-b"),
    SINGLE("-s"),
    PERSONAL("-p");

    private final String value;

    SubscriberType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
