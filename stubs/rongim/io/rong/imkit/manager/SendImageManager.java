/*
 * Stand-in for the RongCloud IM kit's SendImageManager (the kit is not served): sends each image
 * as an image message, one after another. Nothing is uploaded here: the image's address is its
 * local file.
 */
package io.rong.imkit.manager;

import android.net.Uri;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import java.util.List;

public class SendImageManager {

    private static final SendImageManager INSTANCE = new SendImageManager();

    public static SendImageManager getInstance() {
        return INSTANCE;
    }

    public void sendImages(Conversation.ConversationType type, String targetId, List<Uri> images, boolean isFull) {
        if (images == null) {
            return;
        }
        // Sends every image in one loop without waiting for any send to finish, and drops errors
        // and progress; the real kit queues the images and sends each only after the previous one
        // ends.
        for (final Uri image : images) {
            ImageMessage content = ImageMessage.obtain(image, image, isFull);
            RongIMClient.getInstance().sendImageMessage(Message.obtain(targetId, type, content), null, null,
                    new RongIMClient.SendImageMessageWithUploadListenerCallback() {
                        @Override
                        public void onAttached(Message message, RongIMClient.UploadImageStatusListener uploadListener) {
                            uploadListener.success(image);
                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        }

                        @Override
                        public void onSuccess(Message message) {
                        }

                        @Override
                        public void onProgress(Message message, int progress) {
                        }
                    });
        }
    }
}
