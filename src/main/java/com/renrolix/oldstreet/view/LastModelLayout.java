/*
 * Lays out a template of media slots, a background and text boxes, and lets the user swap media
 * between slots by dragging. setInfo reads template elements whose sizes and margins are fractions
 * of this layout's measured width and height. It adds image slots first, then a full-size
 * background, then text boxes. setpathList supplies one media item per image slot, matched by
 * index. A tap on a slot opens a video or picture viewer for the media at that index, and a long
 * press starts a drag whose mirror follows the finger in a separate window until release, when two
 * slots exchange media and an EventBus event reports the pair. The width and height are read only
 * in a runnable posted after layout, so building before it runs gives zero-size views, and
 * setpathList must come before setInfo for slots to get tap and drag handling.
 */
package com.renrolix.oldstreet.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.photo.PictureBrowseActivity;
import com.renrolix.oldstreet.activity.video.LocalVideoActivity;
import com.renrolix.oldstreet.activity.video.SosoVideoActivity;
import com.renrolix.oldstreet.fragment.FragmentContent;
import com.renrolix.oldstreet.model.TemplateListsBean;
import com.renrolix.oldstreet.model.bean.ImageBean;
import com.renrolix.oldstreet.model.bean.MyEdittextBean;
import com.renrolix.oldstreet.model.bean.TemplateDetailsBean;
import com.renrolix.oldstreet.model.bean.TextStyleBean;
import com.renrolix.oldstreet.utils.GlideUtils;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.LogUtils;
import com.renrolix.oldstreet.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 *
 * 自定义带拖拽功能的RelativeLayout
 *
 */
public class LastModelLayout extends RelativeLayout {
    /**
     * Media items, one per image slot by index: slot i shows entry i, and exchangeViews swaps
     * entries so later taps follow the media.
     */
    private List<LocalMedia> pathList = new ArrayList<>();
    private Context mContext;
    /**
     * Image slot views in the order setInfo added them; an index here is the slot number also used
     * by pathList, mImageBeanList and drop hit-testing.
     */
    private List<JigsawModelView> imgList = new ArrayList<>();
    /**
     * Text boxes from either build method, handed out by getEdittextList and cleared at each
     * rebuild.
     */
    private List<MyEdittextBean> edtList = new ArrayList<>();
    /**
     * Per-slot view plus video, audio and circle flags; filled only when pathList was non-empty
     * while the slots were added, and then it runs parallel to imgList.
     */
    private List<ImageBean> mImageBeanList = new ArrayList<>();
    /**
     * True from a long press until drop or cancel; onInterceptTouchEvent returns it, so while it
     * is true this layout takes the touch stream from its children.
     */
    private boolean isMoving = false;
    /**
     * Both stay 0 until the runnable posted in init runs, and every percentage-based size and
     * margin is computed from them.
     */
    private int mHeight;
    private int mWidth;
    private Rect curRect;

    /**
     * Elements from the last setInfo, text and image mixed in template order; setpathList writes
     * imgType into its image entries, and getTemplateInfo returns this same list.
     */
    private List<TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean.TemplateElementListBean.TemplateElementSummaryBean>
            mTemplateElementSummary = new ArrayList<>();

    public LastModelLayout(Context context) {
        this(context,null);
    }

    public LastModelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {

        // 初始化布局文件
        LayoutInflater.from(mContext).inflate(R.layout.touch_slot_layout, this);

        // The measured size exists only after a layout pass, so it is read in a runnable queued to
        // run after that pass rather than here.
        post(new Runnable() {
            @Override
            public void run() {
                mHeight = getMeasuredHeight();
                mWidth = getMeasuredWidth();
                LogUtils.e("layout  宽高",mWidth + "-------" + mHeight);
            }
        });

        // Shared parser for the text style JSON read in turnAddEdittextView.
        mGson = new Gson();
    }

    /**
     * Loads the same drawable resource into every image slot; with no slots nothing happens.
     */
    public void setDrawable(int id) {
        if (imgList != null && imgList.size() > 0) {
            for (int i = 0; i < imgList.size(); i++) {
                Glide.with(mContext)
                        .load(id)
                        .into(imgList.get(i));
            }
        }
    }
    /**
     * Same as setDrawable, but the source is a string handed to Glide.
     */
    public void setUrl(String url) {
        if (imgList != null && imgList.size() > 0) {
            for (int i = 0; i < imgList.size(); i++) {
                Glide.with(mContext)
                        .load(url)
                        .into(imgList.get(i));
            }
        }
    }

    /**
     * Replaces the media list; a null argument makes addAll throw a NullPointerException. When
     * slots already exist, each one is then re-marked as video or picture and reloaded.
     */
    public void setpathList(List<LocalMedia> lists) {
        if (pathList != null) {
            pathList.clear();
            pathList.addAll(lists);
        }
        if (imgList != null && imgList.size() > 0) {
            if (pathList != null && pathList.size() > 0) {
                // Media is applied only when the counts match one to one. Otherwise pathList is
                // still replaced, but no slot is reloaded. Index i also addresses mImageBeanList
                // and, through the i-th image element, the element summaries, which are only
                // touched when non-empty.
                if (pathList.size() == imgList.size()) {
                    for (int i = 0; i < imgList.size(); i++) {
                        // A media item counts as video when its picture type contains the
                        // substring video; anything else is handled as a picture.
                        if (pathList.get(i).getPictureType().contains("video")) {
                            if (imgList != null && imgList.size() > 0) {
                                imgList.get(i).setCenterImgShow(true, R.drawable.video_icon_start);
                            }
                            if (mImageBeanList != null && mImageBeanList.size() > 0) {
                                mImageBeanList.get(i).isPlayer = true;
                            }
                            if (mTemplateElementSummary != null && mTemplateElementSummary.size() > 0) {
                                // imageElementIndex skips text elements, so slot i updates the
                                // i-th image element of the template, not element i.
                                mTemplateElementSummary.get(imageElementIndex(i)).imgType = "video";
                            }
                        } else {
                            if (imgList != null && imgList.size() > 0) {
                                imgList.get(i).setCenterImgShow(false, R.drawable.video_icon_start);
                            }
                            if (mImageBeanList != null && mImageBeanList.size() > 0) {
                                mImageBeanList.get(i).isPlayer = false;
                            }
                            if (mTemplateElementSummary != null && mTemplateElementSummary.size() > 0) {
                                mTemplateElementSummary.get(imageElementIndex(i)).imgType = "img";
                            }
                        }

                        Glide.with(mContext)
                                .load(pathList.get(i).getPath())
                                .into(imgList.get(i));


                    }
                }
            }
        }
    }

    /**
     * Maps an image slot number to its index in mTemplateElementSummary by counting only non-text
     * elements. With elements [text, image, text, image], slot 0 gives 1 and slot 1 gives 3. A
     * slot past the image count gives -1, so callers need a slot below the number of image
     * elements.
     */
    private int imageElementIndex(int slot) {
        int count = 0;
        for (int j = 0; j < mTemplateElementSummary.size(); j++) {
            if (!mTemplateElementSummary.get(j).isIstext()) {
                if (count == slot) {
                    return j;
                }
                count++;
            }
        }
        return -1;
    }

    /**
     * Rebuilds the whole layout from one template summary after dropping every view and list from
     * the previous one. Since a RelativeLayout draws children in the order added, the background
     * sits over the image slots and under the text boxes. With a null summary or a missing element
     * list the layout stays empty and no listeners are set.
     */
    public void setInfo(TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean mTemplateSummaryItem) {
        removeAllViews();
        imgList.clear();
        edtList.clear();
        mImageBeanList.clear();
        // A fresh empty list, so getTemplateInfo returns nothing for a template without elements.
        mTemplateElementSummary = new ArrayList<>();

        if (mTemplateSummaryItem != null && mTemplateSummaryItem.getTemplate_element_list() != null && mTemplateSummaryItem.getTemplate_element_list().getTemplate_element_summary() != null) {
            mTemplateElementSummary = mTemplateSummaryItem.getTemplate_element_list().getTemplate_element_summary();
            if (mTemplateElementSummary != null && mTemplateElementSummary.size() > 0) {
                for (int i = 0; i < mTemplateElementSummary.size(); i++) {
                    turnAddImageView(mTemplateElementSummary.get(i));
                }
                turnAddBackground(mTemplateSummaryItem.getBackground_image());
                for (int i = 0; i < mTemplateElementSummary.size(); i++) {
                    turnAddEdittextView(mTemplateElementSummary.get(i), i);
                }
            }

            // Listeners go on only after every slot exists, because the long-press handler is
            // registered only when there are at least two ImageBeans.
            setClickListener(mImageBeanList);
        }

    }

    /**
     * 按模板详情添加第一个可编辑的文本框
     *
     * @param mTemplateSummaryItem
     */
    public void setEdittextInfo(TemplateDetailsBean.GetTemplateDetailsResponseBean.TemplateItemBean mTemplateSummaryItem) {
        // Unlike setInfo, this adds no images, background or listeners: only the first element
        // becomes a text box, whatever kind of element it is.
        removeAllViews();
        imgList.clear();
        edtList.clear();
        mImageBeanList.clear();
        mTemplateElementSummary = new ArrayList<>();

        if(mTemplateSummaryItem != null && mTemplateSummaryItem.getTemplate_element_list() != null && mTemplateSummaryItem.getTemplate_element_list().getTemplate_element_summary() != null) {
            List<TemplateDetailsBean.GetTemplateDetailsResponseBean.TemplateItemBean.TemplateElementListBean.TemplateElementSummaryBean>
                    template_element_summary = mTemplateSummaryItem.getTemplate_element_list().getTemplate_element_summary();
            if(template_element_summary != null && template_element_summary.size() > 0) {
                turnAddEdittext(template_element_summary.get(0));
            }
        }

    }

    /**
     * Builds an editable box that takes focus and uses the focused background, with no text style
     * applied. Sizes are the element's fractions of the layout, truncated: a width fraction of 0.5
     * on a 1080-pixel layout gives 540.
     */
    private void turnAddEdittext(TemplateDetailsBean.GetTemplateDetailsResponseBean.TemplateItemBean.TemplateElementListBean.TemplateElementSummaryBean
                                         mTemplateElementSummaryBean) {
        EditText mEdtText = new EditText(mContext);
        double heitht = mTemplateElementSummaryBean.getHeight_percentage() * mHeight;
        double width = mTemplateElementSummaryBean.getWidth_percentage() * mWidth;

        LayoutParams layoutParams = new LayoutParams((int)width, (int)heitht);
        layoutParams.leftMargin = (int)(mTemplateElementSummaryBean.getMargin_left_percentage() * mWidth);
        layoutParams.topMargin = (int)(mTemplateElementSummaryBean.getMargin_top_percentage() * mHeight);

        mEdtText.setLayoutParams(layoutParams);
        // The element's margin value becomes inner padding on all four sides.
        int margin = mTemplateElementSummaryBean.margin;
        mEdtText.setPadding(margin, margin, margin, margin);

        mEdtText.setBackground(mContext.getResources().getDrawable(R.drawable.contact_edit_edittext_focused));

        addView(mEdtText);

        mEdtText.setFocusable(true);
        mEdtText.setFocusableInTouchMode(true);
        MyEdittextBean mMyEdittextBean = new MyEdittextBean();
        mMyEdittextBean.mEditText = mEdtText;
        // The type travels with the box so readers of getEdittextList can tell which field it
        // fills.
        mMyEdittextBean.type = mTemplateElementSummaryBean.front_cover_parameter;
        edtList.add(mMyEdittextBean);
    }

    /**
     * Wires each slot so a tap opens the media at its index and a long press starts dragging it.
     * The listeners keep only the index and read pathList and the flags when they fire, so after a
     * swap a slot opens whatever media has moved into it.
     */
    private void setClickListener(final List<ImageBean> mImglist) {
        if (mImglist != null) {
            if (mImglist.size() > 0) {
                for (int i = 0; i < mImglist.size(); i++) {
                    final int position = i;
                    mImglist.get(i).view.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mImglist.get(position).isPlayer) {
                                Log.e("111", "视频");
                                // A video with no videoid is played from its local path; otherwise
                                // only the id goes to the online player, under the key vid.
                                if (TextUtils.isEmpty(pathList.get(position).videoid)) {
                                    Intent intent = new Intent(mContext, LocalVideoActivity.class);
                                    intent.putExtra("path", pathList.get(position).getPath());
                                    mContext.startActivity(intent);
                                } else {
                                    Bundle b = new Bundle();
                                    b.putString("vid", pathList.get(position).videoid);
                                    JumperUtils.JumpTo(mContext, SosoVideoActivity.class, b);
                                }

                            } else {
                                Log.e("111", "图片");
                                Intent mIntent = new Intent(mContext, PictureBrowseActivity.class);
                                ArrayList<LocalMedia> list = new ArrayList<LocalMedia>();
                                // A non-empty fileext holds JSON with an audio_url. That URL is
                                // stored on the media item itself, so it stays set for later taps
                                // too.
                                if (!TextUtils.isEmpty(pathList.get(position).fileext)) {
                                    Gson mGson = new Gson();
                                    FragmentContent.AudioBean mAudioBean = mGson.fromJson(pathList.get(position).fileext, FragmentContent.AudioBean.class);
                                    String audio_url = mAudioBean.audio_url;
                                    pathList.get(position).setVoiceUrl(audio_url);
                                }
                                // The viewer gets a one-item list at position 0, so it shows only
                                // this slot's media.
                                list.add(pathList.get(position));
                                mIntent.putExtra("previewSelectList", list);
                                mIntent.putExtra("position", 0);
                                mIntent.putExtra("gone", "gone");
                                mContext.startActivity(mIntent);
                            }
                        }
                    });
                    // A drag needs a second slot to swap with, so a lone slot gets no long-press
                    // handler.
                    if (mImglist.size() > 1) {
                        final int index = i;
                        mImglist.get(i).view.setOnLongClickListener(new OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                // Remembers the lifted slot; onDrop compares the drop target with
                                // it, and the lifted view is faded back in afterwards.
                                curSelection = index;
                                mJigsawModelView = mImglist.get(index).view;

                                //获得imageview的Bitmap
                                Bitmap bitmap = mImglist.get(index).view.getDrawingCacheBitmap();

                                // 调整dragImageView的位置
                                winViewX = downX - v.getLeft();
                                // downX and downY were recorded by onInterceptTouchEvent for this
                                // same press, so this is the finger's offset from the slot's
                                // top-left corner. With downX 150 and a slot left of 100, winViewX
                                // is 50.
                                winViewY = downY - v.getTop();
                                //开始拖动
                                startDrag(bitmap, windowX, windowY);
                                // 让原始view淡出
                                ViewUtils.viewFadeOut(mContext, mImglist.get(index).view, 0);
                                // From now on onInterceptTouchEvent returns true, which sends the
                                // rest of the gesture to onTouchEvent.
                                isMoving = true;
                                // Returning true consumes the long press, so no tap click follows
                                // it.
                                return true;
                            }
                        });
                    }
                }
            }
        }
    }

    private Gson mGson;

    //添加背景
    private void turnAddBackground(String imgUrl){
        // The background covers the full measured size. The view is added even when the URL is
        // empty, and only the image load is skipped.
        ImageView img = new ImageView(mContext);
        LayoutParams layoutParams = new LayoutParams(mWidth, mHeight);
        img.setLayoutParams(layoutParams);
        addView(img);
        if(!TextUtils.isEmpty(imgUrl)){
            Glide.with(this).load(imgUrl).into(img);
        }
    }

    /**
     * window
     */
    private WindowManager windowManager;
    /**
     * Parameters of the floating drag window: startDrag creates them and onDrag moves them.
     */
    private WindowManager.LayoutParams windowParams;
    private ImageView dragImageView;// 被拖拽到图像
    private int curSelection;
    /**
     * Last press position in this layout's coordinates; windowX and windowY below hold the same
     * press in screen coordinates.
     */
    private int downX;
    private int downY;
    private int windowX;// 相对于屏幕x
    private int windowY;// 相对于屏幕y
    private int winViewX;// 相对于view左上角x
    private int winViewY;// 相对于view左上角y

    /**
     *
     * 拖拽被选view的大小,1.05倍
     */
    private static final float DRAG_SCALE = 1.05f;

    /**
     * 创建拖动的镜像
     *
     * @param bm
     * @param x
     * @param y
     */
    private void startDrag(Bitmap bm, int x, int y) {
        // 停止拖拽
        stopDrag();

        // The mirror is a separate window, so it can follow the finger beyond this layout's
        // bounds.
        windowParams = new WindowManager.LayoutParams();
        windowParams.gravity = Gravity.TOP | Gravity.LEFT;
        // 得到preview左上角相对于整个屏幕的坐标
        windowParams.x = x - winViewX;
        // The press's raw screen position minus the finger offset lines the window up with the
        // slot under the finger. With raw x 170 and winViewX 50, the window starts at 120.
        windowParams.y = y - winViewY;

        // 设置拖拽镜像的大小
        windowParams.width = (int) (DRAG_SCALE * bm.getWidth());
        // A 200 by 120 bitmap becomes a 210 by 126 window after truncation to int.
        windowParams.height = (int) (DRAG_SCALE * bm.getHeight());

        // The window is neither focusable nor touchable, so it never takes input and the gesture
        // keeps reaching this layout. Layout-in-screen makes x and y count from the screen edge,
        // like getRawX and getRawY.
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        // 透明效果,不设置背景就是全透明了
        windowParams.format = PixelFormat.TRANSLUCENT;
        // With no window animation, the mirror appears and moves without any transition.
        windowParams.windowAnimations = 0;
        // 新建个ImageView
        ImageView iv = new ImageView(mContext);
        // 把bitmap设到iv中
        iv.setImageBitmap(bm);
        // 获得WindowManager对象
        windowManager = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        // 添加View到窗口中
        windowManager.addView(iv, windowParams);

        // Kept so that stopDrag can remove it and onTouchEvent knows a drag is running.
        dragImageView = iv;
    }

    /**
     * 停止拖拽
     */
    private void stopDrag() {
        // 拖拽ImageView不为空,移除，并置空
        if (dragImageView != null) {
            // Removing the window and clearing the field makes later calls do nothing and ends
            // drag handling in onTouchEvent.
            windowManager.removeView(dragImageView);
            dragImageView = null;
        }
    }

    private void turnAddEdittextView(TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean.TemplateElementListBean.TemplateElementSummaryBean
                                             bean,int position){
        // Only text elements become boxes here; image elements were handled by turnAddImageView.
        if(bean.isIstext()){
            EditText mEdtText = new EditText(mContext);
            double heitht = bean.getHeight_percentage() * mHeight;
            double width = bean.getWidth_percentage() * mWidth;

            LayoutParams layoutParams = new LayoutParams((int)width, (int)heitht);
            layoutParams.leftMargin = (int)(bean.getMargin_left_percentage() * mWidth);
            layoutParams.topMargin = (int)(bean.getMargin_top_percentage() * mHeight);
            mEdtText.setLayoutParams(layoutParams);
            mEdtText.setVerticalScrollBarEnabled(true);
            mEdtText.setVerticalFadingEdgeEnabled(true);
            int margin = bean.margin;
            mEdtText.setPadding(margin,margin,margin,margin);
            // text_vertical is checked as a string. A width of one em leaves room for about one
            // character per line, so the text runs downward.
            if(bean.text_vertical.contains("true")){
                mEdtText.setEms(1);
            }
            if(!TextUtils.isEmpty(bean.text_style_json)){
                // HTML entities are turned back into characters before Gson parses the JSON. &amp;
                // is replaced last, so "&amp;lt;" becomes the text "&lt;", not "<". &quot;
                // becomes an escaped quote, so it stays inside a JSON string.
                String json = bean.text_style_json.replace("\\\\n","\\n").replace("\\\n","\\n")
                        .replace("&nbsp;"," ").replace("&#39;","'")
                        .replace("&lt;","<").replace("&quot;","\\\"").replace("&apos;","'").replace("&gt;",">").replace("&amp;", "&");
                // The first two replacements turn a doubled backslash before n, and a backslash
                // before a real line break, into the JSON escape backslash-n, so Gson reads a line
                // break. A null result skips all styling.
                TextStyleBean mTextStyleBean = mGson.fromJson(json,new TypeToken<TextStyleBean>(){}.getType());
                if(mTextStyleBean != null){
                    if(!TextUtils.isEmpty(mTextStyleBean.getColor())){
                        // Only values with a # are tried, in forms such as #RRGGBB or #AARRGGBB. A
                        // value that Color.parseColor rejects is ignored, and the default colour
                        // stays.
                        if(mTextStyleBean.getColor().contains("#")){
                            try{
                                mEdtText.setHintTextColor(Color.parseColor(mTextStyleBean.getColor()));
                                mEdtText.setTextColor(Color.parseColor(mTextStyleBean.getColor()));
                            }catch (Exception e){

                            }
                        }
                    }
                    // Units are dropped and the number is halved before use as sp, so "24pt" and
                    // "24px" both give 12. A missing or non-numeric size throws here.
                    String fontSize = mTextStyleBean.getFontsize().replace("pt","").replace("px","");
                    float fontSize2 = Float.parseFloat(fontSize) / 2;
                    mEdtText.setTextSize(fontSize2);
                    String fontfamily = mTextStyleBean.getFontfamily();
                    // Names are matched by substring in a fixed order, and the first match wins; a
                    // family matching none keeps the default face. The four custom faces load from
                    // the app assets.
                    if(!TextUtils.isEmpty(fontfamily)){
                        if(fontfamily.contains("YRDZST")){
                            Typeface mTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/杨任东竹石体-Extralight.ttf");
                            mEdtText.setTypeface(mTypeface);
                        }else if(fontfamily.contains("ShouShuTi")){
                            Typeface mTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/ShouShuTi-2.ttf");
                            mEdtText.setTypeface(mTypeface);
                        }else if(fontfamily.contains("HK")){
                            Typeface mTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/华康少女文字简W5.ttc");
                            mEdtText.setTypeface(mTypeface);

                        }else if(fontfamily.contains("STZHONGS")){
                            Typeface mTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/STZHONGS.TTF");
                            mEdtText.setTypeface(mTypeface);

                        }else if(fontfamily.contains("SONG")){
                            mEdtText.setTypeface(Typeface.SERIF);

                        }
                    }
                    // An align value containing neither center nor right falls to left, and an
                    // empty one leaves the gravity unchanged. Center also centres vertically.
                    if(!TextUtils.isEmpty(mTextStyleBean.getTextalign())){
                        if(mTextStyleBean.getTextalign().contains("center")) {
                            mEdtText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                        }else if(mTextStyleBean.getTextalign().contains("right")){
                            mEdtText.setGravity(Gravity.RIGHT);

                        }else{
                            mEdtText.setGravity(Gravity.LEFT);

                        }
                    }
                    // Boolean.parseBoolean is true only for "true", ignoring case, and false for
                    // null. When em or strong is set, a sans-serif face replaces whatever face the
                    // family chose; with both false, the family face stays.
                    if(Boolean.parseBoolean(mTextStyleBean.getEm()) && Boolean.parseBoolean(mTextStyleBean.getStrong())){
                        mEdtText.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);
                    }else if(Boolean.parseBoolean(mTextStyleBean.getEm()) && !Boolean.parseBoolean(mTextStyleBean.getStrong())) {
                        mEdtText.setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC);
                    }else if(!Boolean.parseBoolean(mTextStyleBean.getEm()) && Boolean.parseBoolean(mTextStyleBean.getStrong())){
                        mEdtText.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                    }
                    // The template's text becomes the box's starting content.
                    mEdtText.setText(mTextStyleBean.getTextcontent());
                }
            }

            // These boxes use the normal background and take no focus, unlike the one built by
            // turnAddEdittext; they stay reachable through getEdittextList.
            mEdtText.setBackground(mContext.getResources().getDrawable(R.drawable.contact_edit_edittext_normal));
            addView(mEdtText);

            mEdtText.setFocusable(false);
            mEdtText.setFocusableInTouchMode(false);
            MyEdittextBean mMyEdittextBean = new MyEdittextBean();
            mMyEdittextBean.mEditText = mEdtText;
            mMyEdittextBean.type = bean.front_cover_parameter;
            edtList.add(mMyEdittextBean);

        }
    }

    /**
     * Returns the live list, so additions made by later rebuilds show up in it.
     */
    public List<MyEdittextBean> getEdittextList(){
        return edtList;
    }

    public class AudioBean{
        public String audio_url;
        public String audio_duration;
    }

    /**
     * 添加图片view
     *
     * @param bean
     */
    private void turnAddImageView(TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean.TemplateElementListBean.TemplateElementSummaryBean bean){
        // Each non-text element becomes one slot, and its position in imgList is its slot number.
        if(!bean.isIstext()) {
            JigsawModelView imageView ;
            // media_shape 1 gives isCircle false below; any other value gives isCircle true, and
            // the constructor's second flag follows the same split.
            if(bean.media_shape == 1){
                imageView = new JigsawModelView(mContext,false,false);
            }else{
                imageView = new JigsawModelView(mContext,true,false);
            }

            // One pixel is added before truncating, so sizes and margins round up slightly: 0.333
            // of 1080 is 359.64, and plus 1 gives 360 instead of 359.
            double heitht = bean.getHeight_percentage() * mHeight + 1 ;
            double width = bean.getWidth_percentage() * mWidth + 1;

            LayoutParams layoutParams = new LayoutParams((int)width, (int)heitht);
            layoutParams.leftMargin = (int)(bean.getMargin_left_percentage() * mWidth + 1);
            layoutParams.topMargin = (int)(bean.getMargin_top_percentage() * mHeight + 1);

            imageView.setLayoutParams(layoutParams);
            imageView.setOnGenericMotionListener(null);

            addView(imageView);
            imgList.add(imageView);

            // slot is this view's index among the image slots, and it indexes pathList. A
            // non-empty pathList needs at least slot+1 entries. With an empty pathList no
            // ImageBean is made, so this slot gets no click or drag handling.
            int slot = imgList.size() - 1;
            if(pathList.size() > 0){
                boolean ifPlayer = false;

                // A video shows the play icon. A picture with a non-empty fileext counts as having
                // audio and shows the voice icon, and a plain picture hides the centre icon.
                if (pathList.get(slot).getPictureType().contains("video")) {
                    ifPlayer = true;
                    imageView.setCenterImgShow(true, R.drawable.video_icon_start);
                } else {
                    ifPlayer = false;
                    if(TextUtils.isEmpty(pathList.get(slot).fileext)) {
                        imageView.setCenterImgShow(false, R.drawable.video_icon_start);
                    }else{
                        imageView.setCenterImgShow(true, R.drawable.voice_icon2);
                    }

                }

                GlideUtils.addRectView(mContext,pathList.get(slot).getPath(),imageView);

                ImageBean mImageBean = new ImageBean();
                mImageBean.view = imageView;
                mImageBean.isPlayer = ifPlayer;
                if(bean.media_shape == 1){
                    mImageBean.isCircle = false;
                }else{
                    mImageBean.isCircle = true;
                }
                if(TextUtils.isEmpty(pathList.get(slot).fileext)) {
                    mImageBean.isAudio = false;
                }else{
                    mImageBean.isAudio = true;
                }
                // ImageBean order follows slot order, which setClickListener and exchangeViews
                // both depend on.
                mImageBeanList.add(mImageBean);
            }
        }
    }


    /**
     * 拦截触摸事件,拖拽中时拦截子view的事件处理,由自身来处理
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // Each press records its position in layout and screen coordinates before any child sees
        // it, which gives the long-press handler its starting point.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                downY = (int) ev.getY();

                windowX = (int) ev.getRawX();
                windowY = (int) ev.getRawY();
                break;
        }

        // Returning false lets children get taps and long presses. Once a long press sets
        // isMoving, returning true makes the framework cancel the child's gesture and send the
        // remaining events to onTouchEvent.
        return isMoving;
    }

    /**
     * Returns the live element list, including the imgType values written by setpathList.
     */
    public List<TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean.TemplateElementListBean.TemplateElementSummaryBean> getTemplateInfo() {
        return mTemplateElementSummary;
    }

    /**
     * 触发拖拽滑动及自由拖拽
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        //拖动view不为空时
        if (dragImageView != null) {
            int x = (int) ev.getX();
            int y = (int) ev.getY();

            Log.e("坐标",x + "--" + y);

            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = (int) ev.getX();
                    downY = (int) ev.getY();

                    windowX = (int) ev.getRawX();
                    windowY = (int) ev.getRawY();
                    return true;
                // Each move shifts the mirror to follow the finger in screen coordinates.
                case MotionEvent.ACTION_MOVE:
                    onDrag((int) ev.getRawX(), (int) ev.getRawY());
                    return true;
                // Release removes the mirror first, then hit-tests the release point against the
                // slots.
                case MotionEvent.ACTION_UP:
                    stopDrag();
                    onDrop(ev);
                    Log.e("坐标",x + "--" + y);
                    return true;
                // A cancelled gesture ends the drag with no swap and brings the lifted slot back
                // into view.
                case MotionEvent.ACTION_CANCEL:
                    stopDrag();
                    ViewUtils.viewFadeIn(mContext, mJigsawModelView, 0);
                    isMoving = false;
                    return true;
            }
        }
        // Without an active drag, touches get the plain RelativeLayout handling.
        return super.onTouchEvent(ev);
    }

    /**
     * 判断触点在那个view上
     *
     * @param ev
     * @return 触点所在的view的索引
     */
    private int isTouchPointInView(MotionEvent ev) {

        // 获取屏幕上的点击事件坐标
        float x = ev.getRawX();
        float y = ev.getRawY();
        // Slots are tested in imgList order against their screen position and measured size, and
        // the first one containing the point wins. Bounds are strict, so a point exactly on an
        // edge misses, and a point outside every slot gives -1.
        for (int i = 0; i < imgList.size(); i++) {

            JigsawModelView frameLayout = imgList.get(i);

            // 获取拖拽view的屏幕坐标
            int location[] = new int[2];
            frameLayout.getLocationOnScreen(location);

            int left = location[0];
            int top = location[1];

            int right = left + frameLayout.getMeasuredWidth();
            int bottom = top + frameLayout.getMeasuredHeight();

            // 判断点击事件是否在view上
            if (y > top && y < bottom) {
                if (x > left && x < right) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * 拖拽
     */
    private void onDrag(int x, int y) {
        if (dragImageView != null) {
            // The mirror turns semi-transparent on the first move and stays that way.
            windowParams.alpha = 0.6f;
            // 设置imageView的新坐标
            windowParams.x = x - winViewX;
            // The same finger offset as in startDrag keeps the grip point under the finger: raw x
            // 300 with winViewX 50 puts the mirror at 250.
            windowParams.y = y - winViewY;
            windowManager.updateViewLayout(dragImageView, windowParams);
        }
    }

    /**
     * Slot view lifted by the current long press; it is faded out at the start and faded back in
     * on drop or cancel.
     */
    private JigsawModelView mJigsawModelView;

    /**
     * 放下拖拽的view
     *
     * @param ev
     */
    private void onDrop(MotionEvent ev) {
        // 判断触点在那个view上
        int index = isTouchPointInView(ev);

        // A drop outside every slot, or back onto the lifted slot, swaps nothing, but the lifted
        // slot is faded in either way.
        if (index >= 0 && index != curSelection) {
            // 交换按钮
            exchangeViews(index, curSelection);
        }
        ViewUtils.viewFadeIn(mContext, mJigsawModelView, 0);
        isMoving = false;

    }

    /**
     * 交换view
     *
     * @param dragIndex
     *            拖动的view
     * @param holderIndex
     *            占据的view
     */
    private void exchangeViews(int dragIndex, int holderIndex) {
        // The media paths change places together with their video and audio flags. The shape
        // stays with its slot position, so each slot reloads the new path using its own shape.
        Collections.swap(pathList, dragIndex, holderIndex);
        boolean dragPlayer = mImageBeanList.get(dragIndex).isPlayer;
        mImageBeanList.get(dragIndex).isPlayer = mImageBeanList.get(holderIndex).isPlayer;
        mImageBeanList.get(holderIndex).isPlayer = dragPlayer;
        boolean dragAudio = mImageBeanList.get(dragIndex).isAudio;
        mImageBeanList.get(dragIndex).isAudio = mImageBeanList.get(holderIndex).isAudio;
        mImageBeanList.get(holderIndex).isAudio = dragAudio;
        JigsawModelView frameLayout = imgList.get(dragIndex);
        frameLayout.resetOriginBitmap();
        frameLayout.setCurFilterPosition(0);

        if (mImageBeanList.get(dragIndex).isCircle) {
            GlideUtils.addCircleView(mContext, pathList.get(dragIndex).getPath(), frameLayout);
        } else {
            GlideUtils.addRectView(mContext, pathList.get(dragIndex).getPath(), frameLayout);

        }

        if (mImageBeanList.get(dragIndex).isPlayer) {
            frameLayout.setCenterImgShow(true, R.drawable.video_icon_start);
        } else {
            frameLayout.setCenterImgShow(false, R.drawable.video_icon_start);
        }
        if (mImageBeanList.get(dragIndex).isAudio) {
            frameLayout.setCenterImgShow(true, R.drawable.voice_icon2);
        } else {
            frameLayout.setCenterImgShow(false, R.drawable.voice_icon2);
        }

        // The lifted slot is reloaded the same way from the entries now at its index.
        JigsawModelView frameLayout3 = imgList.get(holderIndex);
        frameLayout3.resetOriginBitmap();
        frameLayout3.setCurFilterPosition(0);
        if (mImageBeanList.get(holderIndex).isCircle) {
            GlideUtils.addCircleView(mContext, pathList.get(holderIndex).getPath(), frameLayout3);
        } else {
            GlideUtils.addRectView(mContext, pathList.get(holderIndex).getPath(), frameLayout3);
        }

        if (mImageBeanList.get(holderIndex).isPlayer) {
            frameLayout3.setCenterImgShow(true, R.drawable.video_icon_start);
        } else {
            frameLayout3.setCenterImgShow(false, R.drawable.video_icon_start);
        }
        if (mImageBeanList.get(holderIndex).isAudio) {
            frameLayout3.setCenterImgShow(true, R.drawable.voice_icon2);
        } else {
            frameLayout3.setCenterImgShow(false, R.drawable.voice_icon2);
        }


        // The slot under the finger comes first and the lifted slot second, so dropping slot 0
        // onto slot 2 posts "2,0" under the tag changeposition.
        EventBus.getDefault().post(dragIndex + "," + holderIndex, "changeposition");

    }

}
