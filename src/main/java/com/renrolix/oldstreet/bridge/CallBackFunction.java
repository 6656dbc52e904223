package com.renrolix.oldstreet.bridge;

/**
 * Carries an answer back to the page.
 */
public interface CallBackFunction {

    void onCallBack(String data);
}
