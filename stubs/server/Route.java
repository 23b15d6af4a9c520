package server;

/**
 * Stand-in server (not the app's backend): one endpoint. It computes its answer from the request
 * and the store.
 */
public interface Route {
    Reply handle(Request request);
}
