package com.business.model;

/**
 * One subscription of the push client: a kind of topic and, optionally, the client type whose
 * common topic is subscribed besides the logged-in client's own.
 */
public class Subscription {

    private final SubscriberType subscriberType;
    private final ClientType clientType;

    public Subscription(SubscriberType subscriberType) {
        this(subscriberType, null);
    }

    public Subscription(SubscriberType subscriberType, ClientType clientType) {
        this.subscriberType = subscriberType;
        this.clientType = clientType;
    }

    public SubscriberType getSubscriberType() {
        return subscriberType;
    }

    public ClientType getClientType() {
        return clientType;
    }
}
