package com.renrolix.oldstreet.activity.photo;

/**
 * 图片浏览、选择页面的基类：加载框、提示、关闭，与图片选择器的基类相同
 */
public class PictureBaseActivity extends com.luck.picture.lib.PictureBaseActivity {
}
