/*
 * Second guide step: it keeps One's layout and tap handling, changes only the hint and asks for
 * step 3.
 */
package com.renrolix.oldstreet.activity.roadside.guide;

/**
 * 发布路边的引导第二步：提示添加图片、视频和语音。点一下关闭，并让发布页显示第三步。
 */
public class RoadsideGuideTwo extends RoadsideGuideOne {

    @Override
    protected int nextStep() {
        return 3;
    }

    @Override
    protected String hint() {
        return "点这里添加图片、视频或语音";
    }
}
