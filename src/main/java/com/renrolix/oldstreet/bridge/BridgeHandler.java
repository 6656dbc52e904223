package com.renrolix.oldstreet.bridge;

/**
 * Handles a message that the page sends to the app; the answer goes back through the function.
 */
public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}
