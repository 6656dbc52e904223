/*
 * Receives notifications from the Rong push SDK and logs the target user name when one arrives. It
 * hands both arrival and click back to the SDK.
 */
package com.renrolix.oldstreet.rongyun;

import android.content.Context;

import com.renrolix.oldstreet.utils.LogUtils;

import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class SealNotificationReceiver extends PushMessageReceiver {

    /** 通知到达回调。返回值表示App是否处理了回调事件，true：App已处理，false：融云SDK处理。 **/
    @Override
    public boolean onNotificationMessageArrived(Context context, PushNotificationMessage pushNotificationMessage) {
        LogUtils.e("onNotificationMessageArrived4", pushNotificationMessage.getTargetUserName());
        return false;
    }

    /** 通知点击事件回调。返回值表示App是否处理了回调事件，true：App已处理，false：融云SDK处理。**/
    @Override
    public boolean onNotificationMessageClicked(Context context, PushNotificationMessage pushNotificationMessage) {
       // Clicks are neither logged nor handled here.
       return false;
    }
}
