/*
 * Pairs a JigsawModelView with three flags, each false until set.
 */
package com.renrolix.oldstreet.model.bean;

import com.renrolix.oldstreet.view.JigsawModelView;

public class ImageBean {
    public JigsawModelView view;
    public boolean isAudio;
    public boolean isPlayer;
    public boolean isCircle;
}
