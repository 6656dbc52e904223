/*
 * Stand-in for PictureSelector's ImagesObservable (com.luck.picture.lib), which no registry serves:
 * holds the media list that the picker last loaded, shared between its screens, until cleared.
 */
package com.luck.picture.lib.observable;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class ImagesObservable {
    private static final ImagesObservable INSTANCE = new ImagesObservable();

    private final List<LocalMedia> medias = new ArrayList<>();

    public static ImagesObservable getInstance() {
        return INSTANCE;
    }

    public synchronized void saveLocalMedia(List<LocalMedia> list) {
        medias.clear();
        if (list != null) {
            medias.addAll(list);
        }
    }

    public synchronized List<LocalMedia> readLocalMedias() {
        return new ArrayList<>(medias);
    }

    public synchronized void clearLocalMedia() {
        medias.clear();
    }
}
