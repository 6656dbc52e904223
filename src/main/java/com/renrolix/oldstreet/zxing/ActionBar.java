/*
 * Builds a white, code-only title bar on a RelativeLayout. The constructor adds a hidden centered
 * title; callers then add left, right and title pieces through add* methods. Each creates a
 * TextView, ImageView or circular SimpleDraweeView and pins it left, right or center through
 * addLocalView. Clickable pieces get fixed R.id.actionbar_* ids that the set*Listener methods look
 * up with findViewById, so a listener can be set only after its add* call; apart from the title,
 * the stored view fields stay null until their add method runs.
 */
package com.renrolix.oldstreet.zxing;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.UiUtil;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 自定义actionbar
 */
public class ActionBar extends RelativeLayout {
    /**
     * Horizontal padding for menu items, read from R.dimen.padding_left and scaled by AutoUtils in
     * initAttribute.
     */
    private int padding;
    private Context context;
    /**
     * Text sizes in sp, the default unit of TextView.setTextSize: 18 for the title and left texts,
     * 15 for the right texts.
     */
    private int SIZE_MAX = 18;
    private int SIZE_RIGHT = 15;

    public ActionBar(Context context) {
        // Delegates to the two-argument constructor, which already sets context and runs
        // initAttribute.
        this(context, null);
        this.context = context;
    }

    public ActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttribute();
    }

    /**
     * 初始化属性
     */
    private void initAttribute() {
        this.padding = AutoUtils.getPercentWidthSize(getResources().getDimensionPixelOffset(R.dimen.padding_left));
        // Creating the title first means titleTextView is never null; it then stays hidden until
        // setTitleViewVisibility(true).
        addTitleView(R.string.app_name);
        setBackgroundResource(R.color.cffffff);
        setTitleViewVisibility(false);
        // An empty listener makes the bar clickable, so taps on it are consumed instead of
        // reaching views beneath.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * 设置背景色
     *
     */
    public void setBackground(int color) {
        // Takes a color resource id, not an ARGB value, and resolves it through resources.
        ActionBar.this.setBackgroundColor(getContext().getResources().getColor(color));
    }

    /**
     * 添加图片id
     *
     * @param id
     * @param resId
     */
    private ImageView addImageViewMenu(int id, int resId) {
        // Images get padding on both sides and none vertically.
        ImageView imageView = setImageViewMenu(id, resId, padding, 0, padding, 0);
        return imageView;
    }
    private SimpleDraweeView addUserViewMenu(int id, String url) {
        // Avatars get no padding; their size comes from the fixed width and height passed to
        // addLocalView.
        SimpleDraweeView imageView = setUserViewMenu(id, url, 0, 0, 0, 0);
        return imageView;
    }

    private SimpleDraweeView setUserViewMenu(int id, final String url, int left, int top, int right, int bottom) {
        final SimpleDraweeView view = new SimpleDraweeView(getContext());
        view.setId(id);
        view.setPadding(left, top, right, bottom);
        // The placeholder shows until Fresco loads the image, and everything is clipped to a
        // circle; an empty or null url leaves only the placeholder.
        view.getHierarchy().setPlaceholderImage(R.drawable.wd_n);
        RoundingParams roundingParams = new RoundingParams();
        roundingParams.setRoundAsCircle(true);
        view.getHierarchy().setRoundingParams(roundingParams);
        if (!TextUtils.isEmpty(url)) {
            FrescoUtils.loadImage(url, view);
        }
        return view;
    }

    private ImageView setImageViewMenu(int id, int resId, int left, int top, int right, int bottom) {
        ImageView view = new ImageView(getContext());
        view.setId(id);
        view.setPadding(left, top, right, bottom);
        view.setImageResource(resId);
        return view;
    }

    /**
     * 添加文本view
     *
     * @param id
     * @param textSize
     */
    private TextView addTextViewMenu(int id, int res, int textSize, int id2) {
        TextView textView = setTextViewMenu(id, res, padding, 0, padding, 0, textSize, id2);
        return textView;
    }

    /**
     * 添加文本view
     *
     * @param id
     * @param textSize
     */
    private TextView addTitleView(int id, int res, int textSize, int id2) {
        TextView textView = setTextViewMenu(id, res, 0, 0, 0, 0, textSize, id2);
        return textView;
    }

    private TextView setTextViewMenu(int id, int res, int left, int top, int right, int bottom, int textSize, int id2) {
        TextView view = new TextView(getContext());
        // -1 leaves the view without an id, as the title does; any other value becomes its id.
        if (-1 != id) {
            view.setId(id);
        }
        // id2 is a drawable resource shown left of the text, or -1 for none.
        if (-1 != id2) {
            Drawable drawableleft = ActionBar.this.getResources().getDrawable(id2);
            // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
            // minimum size.
            drawableleft.setBounds(0, 0, drawableleft.getMinimumWidth(), drawableleft.getMinimumHeight());
            view.setCompoundDrawables(drawableleft, null, null, null);
            // A 13dp gap between icon and text, converted to pixels.
            view.setCompoundDrawablePadding(UiUtil.dip2px(context, 13));
            view.setPadding(left, top, right, bottom);
        } else {
            view.setPadding(left, top, right, bottom);
        }
        // Resource ids are positive, so 0 or -1 leaves the text empty.
        if (res > 0) {
            view.setText(res);
        }

        view.setTextSize(textSize);
        view.setTextColor(0xFF000000);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine();
        return view;
    }

    /**
     * 左边文本点击
     */
    public void setLeftTextListenner(OnClickListener onClickListener) {
        // Works only after addLeftTextView(int) has created the view; otherwise findViewById
        // returns null and this call throws.
        findViewById(R.id.actionbar_left_text_click).setOnClickListener(onClickListener);
    }

    /**
     * 设置左边view点击
     */
    public void setLeftViewListener(OnClickListener onClickListener) {
        // The id is shared by addLeftTextView(int, int) and addLeftImageView, so this targets
        // whichever of them was added.
        findViewById(R.id.actionbar_left_view_click).setOnClickListener(onClickListener);
    }

    /**
     * 右边文本点击
     */
    public void setRightTextListener(OnClickListener onClickListener) {
        findViewById(R.id.actionbar_right_text_click).setOnClickListener(onClickListener);
    }

    /**
     * 右边view点击
     */
    public void setRightViewListener(OnClickListener onClickListener) {
        // The id is shared by addRightTextView(int, int) and addRightImageView, so this targets
        // whichever of them was added.
        findViewById(R.id.actionbar_right_view_click).setOnClickListener(onClickListener);
    }

    public void setRightUserListener(OnClickListener onClickListener) {
        findViewById(R.id.actionbar_right_user_click).setOnClickListener(onClickListener);
    }
    public void setLeftUserListener(OnClickListener onClickListener) {
        findViewById(R.id.actionbar_left_user_click).setOnClickListener(onClickListener);
    }

    /**
     * 添加本地View
     *
     * @param view
     * @param rule
     */
    private void addLocalView(View view, int rule) {
        // A full-height, content-width slot aligned by rule, for example ALIGN_PARENT_LEFT or
        // CENTER_IN_PARENT.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.addRule(rule);
        addView(view, params);
    }

    /**
     * 添加本地View
     *
     * @param view
     * @param rule
     */
    private void addLocalView(View view, int rule, int width, int height) {
        // A fixed-size slot with padding as side margins, centered vertically; the avatar uses it.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.setMargins(padding, 0, padding, 0);
        params.addRule(rule);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(view, params);
    }

    //=========标题=========start
    private TextView titleTextView;  //标题文本控件
    private ImageView titleImageView; //标题区的图片控件

    /**
     * 设置标题文本
     *
     */
    public void addTitleView(int id) {
        // An id and drawable of -1 give a plain title with no id, at SIZE_MAX.
        this.titleTextView = addTitleView(-1, id, this.SIZE_MAX, -1);
        addLocalView(this.titleTextView, RelativeLayout.CENTER_IN_PARENT);
    }

    /**
     * 获取标题文本内容
     *
     * @return
     */
    public String getTitleText() {
        return this.titleTextView.getText().toString();
    }

    /**
     * 设置标题文本
     *
     */
    public void setTitleText(int resId) {
        this.titleTextView.setText(resId);
    }

    /**
     * 设置标题文本
     *
     * @param text
     */
    public void setTitleText(String text) {
        this.titleTextView.setText(text);
    }

    /**
     * 设置标题图片
     *
     * @param resId
     */
    public void addTitleImageView(int resId) {
        this.titleImageView = addImageViewMenu(-1, resId);
        // The text title stays in the layout, so both sit in the center unless the text is hidden.
        addLocalView(this.titleImageView, RelativeLayout.CENTER_IN_PARENT);
    }

    /**
     * 标题文本区域是否显示
     *
     * @param visibility
     */
    public void setTitleViewVisibility(Boolean visibility) {
        // GONE rather than INVISIBLE, so a hidden view takes no space.
        this.titleTextView.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    //=========标题=========end

    //=========左边=========start
    private TextView leftTextView;
    private TextView leftView;
    private ImageView leftImageView;

    /**
     * 设置左边文本内容
     *
     * @param id
     */
    public void addLeftTextView(int id) {
        this.leftTextView = addTextViewMenu(R.id.actionbar_left_text_click, id, this.SIZE_MAX, -1);
        addLocalView(this.leftTextView, RelativeLayout.ALIGN_PARENT_LEFT);
    }

    /**
     * 设置左边文本可视状态
     *
     * @param visibility
     */
    public void setLeftTextVisibility(Boolean visibility) {
        this.leftTextView.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    public void addLeftTextView(int id, int id2) {
        // Text with a left icon, stored in leftView, which is separate from leftTextView.
        this.leftView = addTextViewMenu(R.id.actionbar_left_view_click, id, this.SIZE_MAX, id2);
        addLocalView(this.leftView, RelativeLayout.ALIGN_PARENT_LEFT);
    }
    public void addRightTextView(int id, int id2) {
        // The right-side counterpart, with SIZE_RIGHT text, stored in rightView.
        this.rightView = addTextViewMenu(R.id.actionbar_right_view_click, id, this.SIZE_RIGHT, id2);
        addLocalView(this.rightView, RelativeLayout.ALIGN_PARENT_RIGHT);
    }

    public String getLeftViewText() {
        return leftView.getText().toString();
    }

    public void setLeftViewText(int text) {
        leftView.setText(text);
    }

    public void setLeftViewText(String text) {
        leftView.setText(text);
    }
    /**
     * Replaces the left icon and text together; leftView must already exist from
     * addLeftTextView(int, int).
     */
    public void setLeftViewChange(int text,int id) {
        Drawable drawableleft = this.getResources().getDrawable(id);
        drawableleft.setBounds(0, 0, drawableleft.getMinimumWidth(), drawableleft.getMinimumHeight());
        leftView.setCompoundDrawables(drawableleft,null,null,null);
        leftView.setText(text);
    }

    /**
     * 添加左边图片
     *
     */
    public void addLeftImageView(int resId) {
        this.leftImageView = addImageViewMenu(R.id.actionbar_left_view_click, resId);
        addLocalView(this.leftImageView, RelativeLayout.ALIGN_PARENT_LEFT);
    }

    public void setLeftImageVisibility(Boolean visibility) {
        this.leftImageView.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    public void setRightUserViewVisibility(Boolean visibility){
        this.rightUserView.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    public void setLeftImageDrawable(int lv) {
        Drawable drawable = leftImageView.getDrawable();
        // Selects a level of the current drawable; only level-based drawables such as a
        // LevelListDrawable change with it.
        leftImageView.setImageLevel(lv);
    }

    public void setRightImageDrawable(int lv) {
        // lv is used as a drawable resource id and replaces the image.
        rightImageView.setImageResource(lv);
    }


    //=========左边=========end

    //=========右边=========start
    private TextView rightTextView;
    private TextView rightView;
    private ImageView rightImageView;
    private SimpleDraweeView rightUserView;

    /**
     * 右边添加图片区域
     */
    public void addRightImageView(int resId) {
        this.rightImageView = addImageViewMenu(R.id.actionbar_right_view_click, resId);
        addLocalView(this.rightImageView, RelativeLayout.ALIGN_PARENT_RIGHT);
    }

    public void addRightUserView(String url) {
        this.rightUserView = addUserViewMenu(R.id.actionbar_right_user_click, url);
        // The avatar is a 62 by 62 square, with both sides scaled by AutoUtils.
        addLocalView(this.rightUserView, RelativeLayout.ALIGN_PARENT_RIGHT, AutoUtils.getPercentWidthSize(62),AutoUtils.getPercentWidthSize(62));
    }

    public void setRightUserView(String path) {
        // Loads a new image into the avatar; addRightUserView must have run first.
        FrescoUtils.loadImage(path, rightUserView);
    }


    /**
     * 右边图片区域可视:
     *
     */
    public void setRightImageVisibility(Boolean visibility) {
        this.rightImageView.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    public ImageView getRightImageView(){
        return rightImageView;
    }


    /**
     * 右边文本区域
     *
     */
    public void addRightTextView(int resId) {
        this.rightTextView = addTextViewMenu(R.id.actionbar_right_text_click, resId, this.SIZE_RIGHT, -1);
        addLocalView(this.rightTextView, RelativeLayout.ALIGN_PARENT_RIGHT);
    }

    /**
     * 右边文本区域可视:
     *
     */
    public void setRightTextVisibility(Boolean visibility) {
        this.rightTextView.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    /**
     * 右边文本内容
     *
     * @return
     */
    public String getRightText() {
        return this.rightTextView.getText().toString();
    }

    public void setRightText(int resId) {
        this.rightTextView.setText(resId);
    }

    public void setRightText(String text) {
        this.rightTextView.setText(text);
    }

    //=========右边=========end

    public TextView getTitleTextView(){
        return titleTextView;
    }
    /**
     * These getters return the stored views, which are null for any piece not yet added;
     * titleTextView is always set by the constructor.
     */
    public ImageView getTitleImageView(){
        return titleImageView;
    }
    public TextView getRightTextView(){
        return rightTextView;
    }
    public SimpleDraweeView getRightUserView(){
        return rightUserView;
    }
    public ImageView getLeftImageView(){
        return leftImageView;
    }
    public TextView getLeftTextView(){
        return leftTextView;
    }
    public TextView getLeftView(){
        return leftView;
    }
    public TextView getRightView(){
        return rightView;
    }
}
