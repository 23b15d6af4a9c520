package com.bradeno.networklib.http.interf;

/**
 * MessageListener as the request builder's header listener takes it.
 */
public interface StatusListener extends MessageListener {
}
