/*
 * Builds an editable collage from a template inside this RelativeLayout. From the template's
 * element list it places image slots, a full-size background image and text boxes, each positioned
 * as a percentage of the layout's measured size, and fills the slots from pathList. Tapping a slot
 * either plays its video or posts the slot index and opens the picker activity. Long-pressing,
 * when there are two or more slots, floats a scaled snapshot in a WindowManager overlay that
 * follows the finger; dropping it on another slot swaps media and flags between the two positions.
 * imgList, mImageBeanList and pathList share slot indexes, and setInfo waits for the first layout
 * pass before building.
 */
package com.renrolix.oldstreet.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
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
import com.renrolix.oldstreet.activity.jigsaw.JigsawNewActivity;
import com.renrolix.oldstreet.activity.video.LocalVideoActivity;
import com.renrolix.oldstreet.activity.video.SosoVideoActivity;
import com.renrolix.oldstreet.model.TemplateListsBean;
import com.renrolix.oldstreet.model.bean.ImageBean;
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

public class JigsawNewModelLayout extends RelativeLayout {

    private int mWidth; // 模板layout的宽
    private int mHeight; // 模板layout的高

    /**
     * A non-null value marks an active drag: onTouchEvent handles events itself only while this is
     * set, and stopDrag clears it after removing the overlay window.
     */
    private ImageView dragImageView; // 被拖拽的View的截图
    private WindowManager.LayoutParams windowParams;
    private WindowManager windowManager;

    private static final float DRAG_SCALE = 1.05f; // 拖拽后View的放大比例

    private Rect curRect;

    private Context mContext;

    /**
     * Media per image slot, by position: entry i feeds imgList entry i. exchangeViews reorders it,
     * and the click handlers read it by the clicked slot's index.
     */
    private List<LocalMedia> pathList = new ArrayList<>();
    /**
     * Image slot views in the order turnAddImageView created them, which is the template order of
     * the image elements; isTouchPointInView and exchangeViews index into it.
     */
    private List<JigsawModelView> imgList = new ArrayList<>();
    private List<EditText> edtList = new ArrayList<>();
    /**
     * Gets an entry per slot only if pathList was non-empty when setInfo built the slots, so with
     * no media yet, no slot gets click or long-press handling.
     */
    private List<ImageBean> mImageBeanList = new ArrayList<>();
    /**
     * Set in onInterceptTouchEvent on ACTION_DOWN, in this layout's coordinates, so the long-press
     * handler can subtract the pressed child's left and top.
     */
    private int downX, downY; // view中的点击坐标
    private int windowX, windowY; // 按下的位置，屏幕坐标
    /**
     * Finger offset inside the pressed slot view. startDrag and onDrag subtract it from raw
     * coordinates, so the snapshot keeps the same point under the finger.
     */
    private int winViewX, winViewY; // 按下的位置, 相对在被拖拽的view中的坐标

    /**
     * Slot index of the long-pressed view; onDrop swaps with it only when the drop lands on a
     * different slot.
     */
    private int curSelection;  // 当前被选中的view的位置

    /**
     * True from a long press until drop or cancel; onInterceptTouchEvent returns it, so later
     * events of the gesture reach onTouchEvent instead of the children.
     */
    private boolean isMoving = false;

    private Gson mGson;

    /**
     * Replaced with a fresh empty list at the start of each build; setInfo then points it at the
     * template's own list, which getTemplateInfo hands out.
     */
    private List<TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean.TemplateElementListBean.TemplateElementSummaryBean> mTemplateElementSummary = new ArrayList<>();

    /**
     * The view faded out when a drag starts; onDrop and cancelDrag fade this same view back in.
     */
    private JigsawModelView mJigsawModelView;

    public JigsawNewModelLayout(Context context) {
        this(context, null);
    }

    public JigsawNewModelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;
        init();
    }

    /**
     * The post() runnable runs only after the first layout pass, so mWidth and mHeight stay 0
     * until then. setInfo waits for them (its own post() runs after this one); setEdittextInfo
     * sizes its slot from these fields, so calling it before layout produces a 0-sized slot.
     */
    private void init() {
        // The inflated children last only until the first build, because setInfo and
        // setEdittextInfo both begin with removeAllViews.
        LayoutInflater.from(mContext).inflate(R.layout.touch_slot_layout, this);
        post(new Runnable() {
            @Override
            public void run() {
                // 模板View初始化完成时调用
                mHeight = getMeasuredHeight();
                mWidth = getMeasuredWidth();
                LogUtils.e("layout  宽高", mWidth + "-------" + mHeight);
            }
        });

        mGson = new Gson();
    }


    /**
     * Loads the same drawable resource into every existing slot; does nothing before setInfo has
     * created slots.
     */
    public void setDrawable(int rid){

        if(imgList != null && imgList.size() > 0){
            for (int i = 0; i <imgList.size(); i++) {
                Glide.with(mContext).load(rid).into(imgList.get(i));
            }

        }

    }


    /**
     * Loads one URL into every existing slot view.
     */
    public void setUrl(String url){
        if(imgList != null && imgList.size() > 0){
            for (int i = 0; i <imgList.size(); i++) {

                // On devices reporting release "4.4.2" or "7.0", every "https" in the URL becomes
                // "http". Because url is reassigned, later iterations of the loop replace nothing
                // more.
                String release = Build.VERSION.RELEASE;
                if (!TextUtils.isEmpty(release)){
                    if (TextUtils.equals(release, "4.4.2") || TextUtils.equals(release, "7.0")){
                        url = url.replace("https", "http");
                    }
                }

                Glide.with(mContext).load(url).into(imgList.get(i));
            }

        }
    }

    /**
     * Copies the given media into pathList, then refreshes the slots only when both lists are
     * non-empty and their sizes match. A size mismatch still replaces pathList but leaves the
     * views as they were. mpathList must not be null, since addAll reads it.
     */
    public void setpathList(List<LocalMedia> mpathList){

        if(pathList != null){
            pathList.clear();
            pathList.addAll(mpathList);
        }

        // 一一对应
        if(imgList != null && imgList.size() > 0){
            if(pathList != null && pathList.size() > 0){
                if(pathList.size() == imgList.size()){
                    for (int i = 0; i < imgList.size(); i++) {

                        // The same index i addresses imgList and mImageBeanList, so those lists
                        // must line up position for position. mTemplateElementSummary is reached
                        // through the element that built slot i.
                        if(pathList.get(i).getPictureType().contains("video")){
                            if(imgList != null && imgList.size() > 0){
                                imgList.get(i).setCenterImgShow(true, R.drawable.video_icon_start);
                            }
                            if(mImageBeanList != null && mImageBeanList.size() > 0){
                                mImageBeanList.get(i).isPlayer = true;
                            }
                            // imageElementIndex maps slot i back to the template element that
                            // produced it, so the imgType written here lands in the list
                            // getTemplateInfo returns.
                            if(mTemplateElementSummary != null && imageElementIndex(i) >= 0){
                                mTemplateElementSummary.get(imageElementIndex(i)).imgType = "video";
                            }
                        } else {
                            if(imgList != null && imgList.size() > 0){
                                imgList.get(i).setCenterImgShow(false, R.drawable.video_icon_start);
                            }
                            if(mImageBeanList != null && mImageBeanList.size() > 0){
                                mImageBeanList.get(i).isPlayer = false;
                            }
                            if(mTemplateElementSummary != null && imageElementIndex(i) >= 0){
                                mTemplateElementSummary.get(imageElementIndex(i)).imgType = "img";
                            }
                        }
                        // The thumbnail is reloaded from the new path in every case, after the
                        // video marker and flags are set.
                        Glide.with(mContext).load(pathList.get(i).getPath()).into(imgList.get(i));
                    }

                }

            }

        }
    }


    /**
     * Counts only elements that pass the same image test turnAddImageView uses. For elements
     * [text, image, image], slot 0 maps to 1, slot 1 maps to 2, and slot 2 returns -1.
     */
    private int imageElementIndex(int slot) {
        int count = 0;
        for (int i = 0; i < mTemplateElementSummary.size(); i++) {
            if (!mTemplateElementSummary.get(i).isIstext() && TextUtils.isEmpty(mTemplateElementSummary.get(i).text_style_json)) {
                if (count == slot) {
                    return i;
                }
                count++;
            }
        }
        return -1;
    }

    /**
     * 初始化模板资源
     *
     * @param template_summary 模板实例
     */
    public void setInfo(TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean template_summary) {
        // The size is 0 till the first layout: the template is set once init's post() has read it.
        if (mWidth == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    setInfo(template_summary);
                }
            });
            return;
        }
        // 移除之前的视图
        removeAllViews();
        // Clearing the lists together with removeAllViews keeps slot indexes starting from 0 for
        // the new template; leftovers would shift every slot index.
        imgList.clear();
        edtList.clear();
        mImageBeanList.clear();

        // Reset before the null checks, so an empty or null template leaves getTemplateInfo
        // returning an empty list rather than the previous template's elements.
        mTemplateElementSummary = new ArrayList<>();

        if (template_summary == null || template_summary.getTemplate_element_list() == null
                || template_summary.getTemplate_element_list().getTemplate_element_summary() == null)
            return;
        // This is the template bean's own list, not a copy held here, so imgType edits from
        // setpathList show in what getTemplateInfo returns.
        mTemplateElementSummary = template_summary.getTemplate_element_list().getTemplate_element_summary();
        if (mTemplateElementSummary != null && mTemplateElementSummary.size() > 0) {

            for (int i = 0; i < mTemplateElementSummary.size(); i++) {
                // 图片
                turnAddImageView(mTemplateElementSummary.get(i));
            }

            // Views added later draw above earlier ones. The full-size background therefore sits
            // over the image slots, and the text boxes added after it sit over both.
            turnAddBackground(template_summary.getBackground_image());

            // 最后添加文字,防止图片的遮挡
            for (int i = 0; i < mTemplateElementSummary.size(); i++) {
                // 文字
                turnAddEdittextView(mTemplateElementSummary.get(i),i);
            }


        }

        // Only views that got an ImageBean in turnAddImageView receive click and long-press
        // listeners.
        setClickListener(mImageBeanList);
    }

    /**
     * Affects only the first text box, which is the one setEdittextInfo creates; it does nothing
     * when no text box exists.
     */
    public void setEdittextContent(String content) {
        if (edtList == null || edtList.isEmpty() || edtList.get(0) == null)
            return;
        edtList.get(0).setText(content);
        edtList.get(0).setGravity(Gravity.TOP|Gravity.LEFT);
    }

    /**
     * Builds a layout with a single text box from the first element of the detail template. It
     * sizes that box from mWidth and mHeight without waiting for layout the way setInfo does.
     */
    public void setEdittextInfo(TemplateDetailsBean.GetTemplateDetailsResponseBean.TemplateItemBean templateItemBean) {
        // 移除之前的视图
        removeAllViews();
        imgList.clear();
        edtList.clear();
        mImageBeanList.clear();

        mTemplateElementSummary = new ArrayList<>();

        if (templateItemBean == null || templateItemBean.getTemplate_element_list() == null
                || templateItemBean.getTemplate_element_list().getTemplate_element_summary() == null)
            return;
        List<TemplateDetailsBean.GetTemplateDetailsResponseBean.TemplateItemBean.TemplateElementListBean.TemplateElementSummaryBean> summary = templateItemBean.getTemplate_element_list().getTemplate_element_summary();
        if (summary != null && summary.size() > 0) {
            turnAddEdittext(summary.get(0));

        }
    }

    /**
     * The box is sized and placed purely by percentages of the layout size, with no extra pixels
     * added. For example, 0.5 × 600 gives a width of 300.
     */
    private void turnAddEdittext(TemplateDetailsBean.GetTemplateDetailsResponseBean.TemplateItemBean.TemplateElementListBean.TemplateElementSummaryBean element_summary) {
        EditText editText = new EditText(mContext);

        double height = element_summary.getHeight_percentage() * mHeight;
        double width = element_summary.getWidth_percentage() * mWidth;


        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) width,(int) height);
        layoutParams.leftMargin = (int) (element_summary.getMargin_left_percentage() * mWidth);
        layoutParams.topMargin = (int) (element_summary.getMargin_top_percentage() * mHeight);
        editText.setLayoutParams(layoutParams);
        editText.setVerticalScrollBarEnabled(true);
        editText.setVerticalFadingEdgeEnabled(true);

        // The element's margin value becomes equal padding on all four sides inside the box.
        int margin = element_summary.margin;
        editText.setPadding(margin,margin,margin,margin);
        editText.setBackground(mContext.getResources().getDrawable(R.drawable.contact_edit_edittext_focused));
        addView(editText);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        edtList.add(editText);
    }

    /**
     * Attaches listeners per ImageBean, using its list position as the slot index into pathList.
     * The handlers read isPlayer when they fire, so flags swapped later by exchangeViews take
     * effect.
     */
    private void setClickListener(final List<ImageBean> mImglist) {
        if (mImglist != null && mImglist.size() > 0) {
            for (int i = 0; i < mImglist.size(); i++) {
                final int position = i;
                mImglist.get(i).view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if(mImglist.get(position).isPlayer){
                            Log.e("111","视频");

                            // Media without a videoid plays from its local path; media with one is
                            // opened by id in SosoVideoActivity.
                            if(TextUtils.isEmpty(pathList.get(position).videoid)){
                                Intent intent = new Intent(mContext, LocalVideoActivity.class);
                                intent.putExtra("path", pathList.get(position).getPath());
                                mContext.startActivity(intent);
                            } else {
                                // 播放云视频
                                Bundle mBundle = new Bundle();
                                mBundle.putString("vid", pathList.get(position).videoid);
                                JumperUtils.JumpTo(mContext, SosoVideoActivity.class, mBundle);
                            }

                        } else{
                            // Image slots post their index under the tag "selectPosition" before
                            // opening the picker, so a subscriber knows which slot to replace.
                            EventBus.getDefault().post(position,"selectPosition");
                            Bundle bundle = new Bundle();
                            bundle.putString("btnName","选择照片");
                            bundle.putString("changePic","changePic");
                            JumperUtils.JumpTo(mContext, JigsawNewActivity.class,bundle);
                        }
                    }
                });

                // Dragging is set up only when there are at least two slots, since a single slot
                // has nothing to swap with.
                if (mImglist != null && mImglist.size() > 1) {
                    final int index = i;
                    mImglist.get(i).view.setOnLongClickListener(new OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            curSelection = index;
                            mJigsawModelView = mImglist.get(index).view;

                            // 长按的时候调出ImageView
                            Bitmap bitmap = mImglist.get(index).view.getDrawingCacheBitmap();
                            // Example: slot left = 100 and down x = 130 give winViewX = 30; with
                            // raw x = 250, startDrag puts the overlay at x = 220.
                            winViewX = downX - v.getLeft();
                            winViewY = downY - v.getTop();
                            startDrag(bitmap, windowX, windowY);
                            // The real slot is faded out so only the floating snapshot shows
                            // during the drag. onDrop or cancelDrag fades it back in.
                            ViewUtils.viewFadeOut(mContext, mImglist.get(index).view, 0);
                            isMoving = true;
                            return true;
                        }
                    });

                }
            }

        }
    }

    /**
     * Adds a full-size ImageView on every build, even when the URL is empty; only the load is
     * skipped then. It applies the same https-to-http rewrite as setUrl for the two listed release
     * strings.
     */
    private void turnAddBackground(String imgurl) {
        ImageView imageView = new ImageView(mContext);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mWidth, mHeight);
        imageView.setLayoutParams(layoutParams);
        addView(imageView);
        if(!TextUtils.isEmpty(imgurl)){
            Log.e("image",imgurl);

            String release = Build.VERSION.RELEASE;
            if (!TextUtils.isEmpty(release)){
                if (TextUtils.equals(release, "4.4.2") || TextUtils.equals(release, "7.0")){
                    imgurl = imgurl.replace("https", "http");
                }
            }

            Glide.with(this).load(imgurl)
                    .into(imageView);

        }
    }

    /**
     * 被拖起来的view的截图
     */
    private void startDrag(Bitmap bitmap, int x, int y) {
        // 停止拖拽
        stopDrag();
        // stopDrag runs first, so at most one overlay window is ever attached. The overlay's
        // top-left is the raw touch point minus the finger's offset inside the slot.
        windowParams = new WindowManager.LayoutParams();
        windowParams.gravity = Gravity.TOP | Gravity.LEFT;
        windowParams.x = x - winViewX;
        windowParams.y = y - winViewY;
        // The snapshot is scaled by DRAG_SCALE: a 200 × 100 bitmap gives a 210 × 105 window.
        windowParams.width = (int) (bitmap.getWidth() * DRAG_SCALE);
        windowParams.height = (int) (bitmap.getHeight() * DRAG_SCALE);
        // FLAG_NOT_TOUCHABLE lets touches pass through the overlay, so the move and up events keep
        // reaching this layout.
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        windowParams.format = PixelFormat.TRANSLUCENT;
        windowParams.windowAnimations = 0;
        ImageView imageView = new ImageView(mContext);
        //创建图片
        imageView.setImageBitmap(bitmap);
        windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(imageView, windowParams);
        dragImageView = imageView;
    }

    /**
     * 停止拖拽
     */
    private void stopDrag() {
        // Removes the overlay through the same WindowManager that added it; calling it with no
        // drag active does nothing.
        if (dragImageView != null) {
            windowManager.removeView(dragImageView);
            dragImageView = null;
        }

    }

    /**
     * 添加文字
     *
     * @param element_summary 模板元素属性
     */
    private void turnAddEdittextView(TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean.TemplateElementListBean.TemplateElementSummaryBean element_summary,int index) {
        // 本地添加文本
        if (element_summary.isIstext()) {
            // Only elements flagged as text get a box here; all others were handled by
            // turnAddImageView.
            EditText editText = new EditText(mContext);

            // The box is 10 px wider and 15 px taller than its percentage size. For example, 0.5 ×
            // 600 + 10 gives 310 and 0.1 × 800 + 15 gives 95.
            double height = element_summary.getHeight_percentage() * mHeight + 15.0;
            double width = element_summary.getWidth_percentage() * mWidth + 10.0;
            LogUtils.e("文字坑位  宽高", width + "-------" + height);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) width,(int) height);
            layoutParams.leftMargin = (int) (element_summary.getMargin_left_percentage() * mWidth);
            layoutParams.topMargin = (int) (element_summary.getMargin_top_percentage() * mHeight);
            editText.setLayoutParams(layoutParams);

            editText.setPadding(1,1,1,1);

            // setEms(1) narrows the box to one em, so characters wrap one per line.
            if(!TextUtils.isEmpty(element_summary.text_vertical) && element_summary.text_vertical.contains("true")){
                editText.setEms(1);
            }

            // The replacements run in order and &amp; comes last, so "&amp;lt;" becomes "&lt;"
            // rather than "<". &quot; becomes an escaped quote so it stays inside a JSON string
            // literal.
            if(!TextUtils.isEmpty(element_summary.text_style_json)){
                // 还原转义字符后再解析样式
                String json = element_summary.text_style_json.replace("\\\\n","\\n")
                        .replace("\\\n","\\n")
                        .replace("&nbsp;", " ")
                        .replace("&#39;", "'")
                        .replace("&lt;", "<")
                        .replace("&quot;", "\\\"")
                        .replace("&apos;", "'")
                        .replace("&gt;", ">")
                        .replace("&amp;", "&");
                // Gson fills the style bean from the cleaned JSON; a null result falls through to
                // the fixed size of 15 below.
                TextStyleBean textStyleBean = mGson.fromJson(json, new TypeToken<TextStyleBean>(){}.getType());

                if(textStyleBean != null ){

                    // 优先级别设置

                    if(!TextUtils.isEmpty(textStyleBean.getColor())){
                        // Colors without "#" are ignored, and a string Color.parseColor rejects is
                        // swallowed, leaving the default text and hint colors.
                        if(textStyleBean.getColor().contains("#")){
                            try {
                                editText.setHintTextColor(Color.parseColor(textStyleBean.getColor()));
                                editText.setTextColor(Color.parseColor(textStyleBean.getColor()));
                            } catch (Exception ex){
                            }
                        }
                    }

                    if(!TextUtils.isEmpty(textStyleBean.getFontsize())){
                        // "pt" and "px" are stripped and the number is halved, then applied in sp.
                        // For example, "24px" becomes 24 and then 12. A value that is still
                        // non-numeric after stripping makes parseFloat throw.
                        String fontsize = textStyleBean.getFontsize().replace("pt","").replace("px","");
                        float size = Float.parseFloat(fontsize);
                        editText.setTextSize(size/2);
                    }

                    String fontfamily = textStyleBean.getFontfamily();

                    // The first name fragment that matches wins. Only "SONG" maps to the system
                    // serif face; every other case, including an empty family, loads an asset
                    // font.
                    if(!TextUtils.isEmpty(fontfamily)){
                        String fontName = fontfamily.trim();
                        if (fontName.contains("YRDZST")){
                            editText.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/杨任东竹石体-Extralight.ttf"));
                        } else if (fontName.contains("ShouShu")){
                            editText.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/ShouShuTi-2.ttf"));
                        } else if (fontName.contains("HK")){
                            editText.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/ShouShuTi-2.ttf"));
                        } else if (fontName.contains("STZHONGS")){
                            editText.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/ShouShuTi-2.ttf"));
                        } else if (fontName.contains("SONG")){
                            editText.setTypeface(Typeface.SERIF);
                        } else  {
                            editText.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/ShouShuTi-2.ttf"));
                        }
                    } else {
                        editText.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/ShouShuTi-2.ttf"));
                    }

                    // Values containing "center" or "right" pick those gravities and any other
                    // non-empty value means left; a missing value centers the text.
                    if(!TextUtils.isEmpty(textStyleBean.getTextalign())){
                        if(textStyleBean.getTextalign().contains("center")){
                            editText.setGravity(Gravity.CENTER);
                        } else if(textStyleBean.getTextalign().contains("right")) {
                            editText.setGravity(Gravity.RIGHT);
                        } else {
                            editText.setGravity(Gravity.LEFT);
                        }
                    } else {
                        editText.setGravity(Gravity.CENTER);
                    }

                    // Boolean.parseBoolean is true only for "true" in any letter case. When em or
                    // strong is set, the face becomes SANS_SERIF with that style, replacing the
                    // font family chosen above.
                    if(Boolean.parseBoolean(textStyleBean.getEm()) && Boolean.parseBoolean(textStyleBean.getStrong())){
                        editText.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);
                    } else if(Boolean.parseBoolean(textStyleBean.getEm()) && !Boolean.parseBoolean(textStyleBean.getStrong())) {
                        editText.setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC);
                    } else if(!Boolean.parseBoolean(textStyleBean.getEm()) && Boolean.parseBoolean(textStyleBean.getStrong())){
                        editText.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                    }

                    // The box starts with the template's text content, so the user edits it in
                    // place.
                    editText.setText(textStyleBean.getTextcontent());

                }else {
                    editText.setTextSize(15);
                }
            }

            editText.setBackground(mContext.getResources().getDrawable(R.drawable.contact_edit_edittext_focused));
            addView(editText);
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            edtList.add(editText);
        }
    }

    /**
     * 添加图片
     *
     * @param element_summary 模板image属性
     */
    private void turnAddImageView(TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean.TemplateElementListBean.TemplateElementSummaryBean element_summary) {
        // The image test is: not flagged as text and no text style. imageElementIndex applies the
        // same test, which keeps slot numbers and element indexes in step.
        if (!element_summary.isIstext() && TextUtils.isEmpty(element_summary.text_style_json)) {
            JigsawModelView imageView = null;

            // A media_shape of 1 passes false to the view and sets isCircle to false; any other
            // value passes true for both.
            if (element_summary.media_shape == 1)  {
                imageView = new JigsawModelView(mContext, false);
            }
            else {
                imageView = new JigsawModelView(mContext, true);
            }


            // One pixel is added to the size and to each margin. For example, 0.25 × 800 + 1 gives
            // a height of 201.
            double height = element_summary.getHeight_percentage() * mHeight + 1.0;
            double width = element_summary.getWidth_percentage() * mWidth + 1.0;

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) width,(int) height);
            layoutParams.leftMargin = (int) (element_summary.getMargin_left_percentage() * mWidth + 1.0);
            layoutParams.topMargin = (int) (element_summary.getMargin_top_percentage() * mHeight + 1.0);
            imageView.setLayoutParams(layoutParams);
            addView(imageView);

            imgList.add(imageView);
            // slot is the view's position among the image slots, and it is used directly into
            // pathList.
            int slot = imgList.size() - 1;
            // Once pathList is non-empty, each image slot reads the entry at its own position, so
            // pathList needs an entry for every image slot.
            if(pathList != null && pathList.size() > 0){
                boolean isVideo = false;
                if(!TextUtils.isEmpty(pathList.get(slot).getPictureType()) && pathList.get(slot).getPictureType().contains("video")){
                    imgList.get(slot).setCenterImgShow(true, R.drawable.video_icon_start);
                    isVideo = true;
                } else {
                    // A non-video entry with a file extension shows the voice icon; one without
                    // hides the center icon.
                    if (!TextUtils.isEmpty(pathList.get(slot).fileext)){
                        imgList.get(slot).setCenterImgShow(true, R.drawable.voice_icon2);
                    }else{
                        imgList.get(slot).setCenterImgShow(false, R.drawable.video_icon_start);
                    }

                    isVideo = false;
                }

                GlideUtils.addRectView(mContext,pathList.get(slot).getPath(),imageView);

                ImageBean imageBean = new ImageBean();
                imageBean.view = imageView;
                imageBean.isPlayer = isVideo;
                if(element_summary.media_shape == 1){
                    imageBean.isCircle = false;
                } else{
                    imageBean.isCircle = true;
                }

                // isAudio follows the same file-extension test that chose the voice icon above.
                if (TextUtils.isEmpty(pathList.get(slot).fileext)){
                    imageBean.isAudio = false;
                }else{
                    imageBean.isAudio = true;
                }

                // Beans are added in slot order, so bean i matches imgList entry i as long as each
                // slot gets a bean.
                mImageBeanList.add(imageBean);
            }
        }
    }

    public class AudioBean {
        public String audio_url;
        public String audio_duration;
    }

    /**
     * Records each touch-down in both layout and raw coordinates before any child sees it, because
     * the long-press handler needs them. It returns isMoving, so an active drag takes over the
     * rest of the gesture.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //获取到手指处的像素位置
            downX = (int) ev.getX();
            downY = (int) ev.getY();
            windowX = (int) ev.getRawX();
            windowY = (int) ev.getRawY();

        } else if (ev.getAction() == MotionEvent.ACTION_CANCEL && isMoving) {
            // A cancel during a drag removes the overlay and restores the faded slot.
            cancelDrag();
        }
        return isMoving;
    }

    /**
     * Returns the live list of text boxes, in the order they were added.
     */
    public List<EditText> getEditList(){
        return edtList;
    }

    public List<TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean.TemplateElementListBean.TemplateElementSummaryBean> getTemplateInfo() {
        return mTemplateElementSummary;
    }

    /**
     * Handles events itself only while a drag overlay exists. Moves reposition the overlay in raw
     * coordinates, and up removes the overlay before onDrop checks where it landed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragImageView != null) {
            int action = event.getAction();
            int x = (int) event.getX();
            int y = (int) event.getY();
            Log.e("坐标", x + "--" + y);
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    //获取到手指处的像素位置
                    downX = (int) event.getX();
                    downY = (int) event.getY();
                    windowX = (int) event.getRawX();
                    windowY = (int) event.getRawY();

                    return true;

                case MotionEvent.ACTION_MOVE:
                    int moveX = (int) event.getRawX();
                    int moveY = (int) event.getRawY();
                    // 拖动
                    onDrag(moveX, moveY);
                    return true;
                case MotionEvent.ACTION_UP:
                    // 停止拖动
                    stopDrag();
                    // 判断是否拖动完成
                    onDrop(event);
                    Log.e("坐标", x + "--" + y);
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    cancelDrag();
                    return true;
            }
        }
        // With no drag active, the event gets the default RelativeLayout handling.
        return super.onTouchEvent(event);
    }

    /**
     * 判断点是否在View中
     *
     * @param event 按住的点,RAW XY
     * @return 被拖拽的View的位置, -1为不在查找范围内
     */
    private int isTouchPointInView(MotionEvent event) {
        // Compares the raw drop point with each slot's on-screen bounds and returns the first slot
        // containing it, in imgList order.
        float x = event.getRawX();
        float y = event.getRawY();

        for (int i = 0; i < imgList.size(); i++) {
            JigsawModelView slotView = imgList.get(i);
            int[] location = new int[2];
            slotView.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            int right = left + slotView.getMeasuredWidth();
            int bottom = top + slotView.getMeasuredHeight();
            // The comparisons are strict, so a point exactly on a slot's edge counts as outside
            // it.
            if (y > top && y < bottom && x > left && x < right) {
                return i;
            }

        }
        return -1;
    }

    /**
     * 拖拽过程中
     *
     * @param moveX 移动到的X的屏幕坐标
     * @param moveY 移动到的Y的屏幕坐标
     */
    private void onDrag(int moveX, int moveY) {
        if (dragImageView != null) {

            // Transparency is set on every move, so the overlay becomes translucent only after the
            // first drag step.
            windowParams.alpha = 0.6f;
            windowParams.x = moveX - winViewX;
            windowParams.y = moveY - winViewY;
            windowManager.updateViewLayout(dragImageView, windowParams);
        }
    }

    /**
     * 拖拽结束
     */
    private void onDrop(MotionEvent event) {
        // Dropping outside every slot, or back on the dragged slot, swaps nothing but still fades
        // the dragged view back in and ends the drag.
        int index = isTouchPointInView(event);
        if (index >= 0 && index != curSelection) {
            exchangeViews(index, curSelection);
        }

        ViewUtils.viewFadeIn(mContext, mJigsawModelView, 0);
        isMoving = false;
    }

    /**
     * Ends a drag without swapping: removes the overlay, restores the faded view and clears
     * isMoving.
     */
    private void cancelDrag() {
        stopDrag();
        ViewUtils.viewFadeIn(mContext, mJigsawModelView, 0);
        isMoving = false;
    }

    /**
     * 交换两个View
     *
     * @param index1 第一个View的位置
     * @param index2 第二个View的位置
     */
    private void exchangeViews(int index1, int index2) {
        // pathList is reordered, and the isPlayer and isAudio flags in mImageBeanList move with
        // their media.
        Collections.swap(pathList,index1,index2);
        boolean isPlayer = mImageBeanList.get(index1).isPlayer;
        mImageBeanList.get(index1).isPlayer = mImageBeanList.get(index2).isPlayer;
        mImageBeanList.get(index2).isPlayer = isPlayer;
        boolean isAudio = mImageBeanList.get(index1).isAudio;
        mImageBeanList.get(index1).isAudio = mImageBeanList.get(index2).isAudio;
        mImageBeanList.get(index2).isAudio = isAudio;
        // The views stay in their positions in imgList; only the media, reloaded from the swapped
        // pathList, and the center icons change. Afterwards "index1,index2" is posted under
        // "changeposition". Example: dragging slot 0 onto slot 2 posts "2,0".
        JigsawModelView imageView = imgList.get(index1);
        imageView.resetOriginBitmap();

        GlideUtils.addRectView(mContext,pathList.get(index1).getPath(),imageView);
        if(mImageBeanList.get(index1).isPlayer){
            imageView.setCenterImgShow(true, R.drawable.video_icon_start);
        } else{
            imageView.setCenterImgShow(false, R.drawable.video_icon_start);
        }

        // The audio call comes after the video call, so for this slot the voice-icon state is the
        // one applied last.
        if (mImageBeanList.get(index1).isAudio){
            imageView.setCenterImgShow(true, R.drawable.voice_icon2);
        }else{
            imageView.setCenterImgShow(false, R.drawable.voice_icon2);
        }

        // The second slot is reset and reloaded the same way, from its own swapped path and flags.
        JigsawModelView imageView1 = imgList.get(index2);
        imageView1.resetOriginBitmap();

        GlideUtils.addRectView(mContext,pathList.get(index2).getPath(),imageView1);
        if(mImageBeanList.get(index2).isPlayer){
            imageView1.setCenterImgShow(true, R.drawable.video_icon_start);
        } else{
            imageView1.setCenterImgShow(false, R.drawable.video_icon_start);
        }
        if (mImageBeanList.get(index2).isAudio){
            imageView1.setCenterImgShow(true, R.drawable.voice_icon2);
        }else{
            imageView1.setCenterImgShow(false, R.drawable.voice_icon2);
        }
        // 通知位置交换
        EventBus.getDefault().post(index1+","+index2,"changeposition");

    }
}
