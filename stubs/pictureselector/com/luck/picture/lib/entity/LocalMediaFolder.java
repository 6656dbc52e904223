/*
 * Stand-in for PictureSelector's LocalMediaFolder (com.luck.picture.lib), which no registry serves:
 * one folder of the device's pictures or videos as LocalMediaLoader finds them (the first folder
 * it gives holds all of them), with its name, path, cover and items.
 */
package com.luck.picture.lib.entity;

import java.util.ArrayList;
import java.util.List;

public class LocalMediaFolder {
    private String name;
    private String path;
    private String firstImagePath;
    private final List<LocalMedia> images = new ArrayList<>();
    private boolean checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The folder's directory; empty for the folder of all media. */
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** The path of the newest item, shown as the folder's cover. */
    public String getFirstImagePath() {
        return firstImagePath;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    public int getImageNum() {
        return images.size();
    }

    /** The items, newest first. */
    public List<LocalMedia> getImages() {
        return images;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
