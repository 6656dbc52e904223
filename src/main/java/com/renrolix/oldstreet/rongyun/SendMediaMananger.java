package com.renrolix.oldstreet.rongyun;

import android.net.Uri;
import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;

import io.rong.imkit.manager.SendImageManager;
import io.rong.imlib.model.Conversation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 发送选择的图片：把 PictureSelector 给出的 LocalMedia 逐张作为图片消息发到会话里。
 * A path with a scheme (an http address) is sent as it is; a plain path is a local file.
 */
public class SendMediaMananger {

    private static final SendMediaMananger INSTANCE = new SendMediaMananger();

    public static SendMediaMananger getInstance() {
        return INSTANCE;
    }

    /**
     * Sends the pictures among the media, in their order; media of another type and entries
     * without a path are left out.
     */
    public void sendMedias(Conversation.ConversationType type, String targetId, List<LocalMedia> medias, boolean isFull) {
        if (medias == null || medias.isEmpty()) {
            return;
        }
        List<Uri> images = new ArrayList<>();
        for (LocalMedia media : medias) {
            if (media == null || TextUtils.isEmpty(media.getPath())) {
                continue;
            }
            if (TextUtils.isEmpty(media.getPictureType()) || media.getPictureType().startsWith("image")) {
                images.add(toUri(media.getPath()));
            }
        }
        SendImageManager.getInstance().sendImages(type, targetId, images, isFull);
    }

    private static Uri toUri(String path) {
        Uri uri = Uri.parse(path);
        return uri.getScheme() == null ? Uri.fromFile(new File(path)) : uri;
    }
}
