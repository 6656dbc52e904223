/*
 * Last guide step: returns 0, so its tap only closes the dialog and posts nothing.
 */
package com.renrolix.oldstreet.activity.roadside.guide;

/**
 * 发布路边的引导最后一步：提示下一步去选封面。点一下关闭。
 */
public class RoadsideGuideThree extends RoadsideGuideOne {

    @Override
    protected int nextStep() {
        return 0;
    }

    @Override
    protected String hint() {
        return "写好后点下一步，选择封面";
    }
}
