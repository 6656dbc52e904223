package com.renrolix.oldstreet.bridge;

/**
 * The handler of the messages that no named handler takes: it answers that they were received.
 */
public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("DefaultHandler response data");
        }
    }
}
