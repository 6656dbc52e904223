/*
 * Watches the system clipboard while the service runs. When the cached "COPY_PASTE_SERVICE" entry
 * is non-empty, it opens EditContentActivity with the first copied item's text as "content".
 * onCreate registers the listener and onDestroy removes it, so the listener lasts as long as the
 * service.
 */
package com.renrolix.oldstreet.receiver;

import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.renrolix.oldstreet.activity.bookmemory.EditContentActivity;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.utils.JumperUtils;

public class PasteCopyService extends Service {
    private ClipboardManager mClipboardManager;
    private ClipboardManager.OnPrimaryClipChangedListener mClipListener;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
// 获取剪贴板管理器：
        mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
// 创建剪贴板改变的监听器
        mClipboardManager.addPrimaryClipChangedListener(mClipListener = new ClipboardManager.OnPrimaryClipChangedListener() {
            @Override
            public void onPrimaryClipChanged() {

                ClipData clipData = mClipboardManager.getPrimaryClip();
                // The entry is read on every clipboard change, so setting or clearing it turns the
                // jump on or off without restarting the service.
                String cache = BaseApplication.getACache().getAsString("COPY_PASTE_SERVICE");
//                复制的内容不为空，数量大于0
                if(clipData != null && clipData.getItemCount() > 0 && !TextUtils.isEmpty(cache)){
                    // Only the first item is used; an item without text, such as one holding only
                    // a URI, gives null and opens nothing.
                    CharSequence content = clipData.getItemAt(0).getText();
                    if (content != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("content", content.toString());
                        JumperUtils.JumpTo(PasteCopyService.this, EditContentActivity.class, bundle);
                    }
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        if (mClipboardManager != null && mClipListener != null) {
            mClipboardManager.removePrimaryClipChangedListener(mClipListener);
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service can only be started.
        return null;
    }
}
