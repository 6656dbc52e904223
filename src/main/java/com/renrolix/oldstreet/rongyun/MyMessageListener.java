/*
 * Logs, for each received message, whether its content is an InformationNotificationMessage, then
 * returns false without handling it further.
 */
package com.renrolix.oldstreet.rongyun;

import android.util.Log;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.InformationNotificationMessage;

public class MyMessageListener implements RongIMClient.OnReceiveMessageListener {

    @Override
    public boolean onReceived(Message message, int left) {
        Log.e("MyMessageListener","message"+(message.getContent() instanceof InformationNotificationMessage));
        return false;
    }
}
