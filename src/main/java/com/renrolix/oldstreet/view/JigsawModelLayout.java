/*
 * Builds a collage editor from a template: image slots, a full-size background and text boxes are
 * added as child views, each sized and placed by percentages of this layout's measured size. The
 * chosen local media are loaded into the image slots in order. Index i of imgList, pathList and,
 * when filled, mImageBeanList all refer to the same slot, and imageElementIndex maps that slot to
 * its entry in the template element list. Tapping a slot opens a video player or a picture viewer.
 * With two or more slots, a long press lifts a copy of the slot into a WindowManager overlay that
 * follows the finger, and releasing it over another slot swaps the two slots' media and posts the
 * pair on EventBus. pathList must already hold the media when setInfo builds the slots, or the
 * slots stay empty and get no listeners.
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
import com.renrolix.oldstreet.activity.photo.PictureBrowseActivity;
import com.renrolix.oldstreet.activity.video.LocalVideoActivity;
import com.renrolix.oldstreet.activity.video.SosoVideoActivity;
import com.renrolix.oldstreet.fragment.FragmentContent;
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

public class JigsawModelLayout extends RelativeLayout {
    /**
     * Touch-down point relative to this layout, recorded by onInterceptTouchEvent and used by the
     * long-press handler to find where the finger sits inside the pressed slot.
     */
    private int downX;
    private int downY;
    /**
     * 触点相对于被拖动控件左边的x偏移
     */
    private int winViewX;
    /**
     * 触点相对于被拖动控件顶部的y偏移
     */
    private int winViewY;
    /**
     * 按下时相对于整个屏幕左上角的x坐标
     */
    private int windowX;
    /**
     * 按下时相对于整个屏幕左上角的y坐标
     */
    private int windowY;
    /**
     * Set on the first startDrag and reused by stopDrag and onDrag to move and remove the overlay.
     */
    private WindowManager windowManager;
    /**
     * Position and size of the floating drag copy, in raw screen coordinates; onDrag moves it by
     * rewriting x and y.
     */
    private WindowManager.LayoutParams windowParams;
    /**
     * The overlay view while a drag is in progress, otherwise null; onTouchEvent only handles the
     * gesture itself while this is non-null.
     */
    private ImageView dragImageView;
    /**
     * The overlay is drawn 5% larger than the slot's bitmap, e.g. a 200 px wide slot gives a 210
     * px wide overlay.
     */
    private final static float DRAG_SCALE = 1.05F;
    private Rect curRect;
    /**
     * Index in imgList of the slot being dragged, set by the long press and compared with the drop
     * target in onDrop.
     */
    private int curSelection;

    /**
     * The slot being dragged, kept so onDrop and cancelDrag can fade it back in.
     */
    private JigsawModelView mJigsawModelView;
    private Context mContext;
    private int mHeight;
    private int mWidth;
    /**
     * One entry per image slot, in slot order; exchangeViews swaps entries so the list keeps
     * matching what each slot shows.
     */
    private List<LocalMedia> pathList=new ArrayList<>();//获取图片或视频路径
    /**
     * Image slot views in the order their template elements appear, which is the slot index used
     * throughout.
     */
    private List<JigsawModelView> imgList = new ArrayList<>();
    private List<EditText> edtList=new ArrayList<>();
    /**
     * Filled only for slots built while pathList was non-empty; click and long-press listeners
     * come from this list.
     */
    private List<ImageBean> mImageBeanList = new ArrayList<>();
    /**
     * True from a long press until drop or cancel; while true onInterceptTouchEvent takes the
     * gesture away from the child views.
     */
    private boolean isMoving = false;
    private Gson mGson;
    /**
     * Holds the element list object taken from the last template bean, so imgType changes made by
     * setpathList are seen by callers of getTemplateInfo.
     */
    private List<TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean.TemplateElementListBean.TemplateElementSummaryBean> mTemplateElementSummary = new ArrayList<>();

    public JigsawModelLayout(Context context) {
        this(context, null);

    }

    public JigsawModelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }


    public class AudioBean {
        public String audio_url;
        public String audio_duration;
    }

    /**
     * Inflates the base layout, then reads the measured size once layout has run; setInfo relies
     * on the width set here.
     */
    private void init() {
        LayoutInflater.from(mContext).inflate(R.layout.touch_slot_layout,this);
        post(new Runnable() {
            @Override
            public void run() {
                // Measured size is only known after the first layout pass, hence the post. Until
                // it runs, mWidth and mHeight are 0: setInfo waits for them (its own post() runs
                // after this one); setEdittextInfo called before then builds its box at zero size.
                mHeight = getMeasuredHeight();
                mWidth = getMeasuredWidth();

                LogUtils.e("layout  宽高", mWidth+"-------"+mHeight);
            }
        });

        mGson = new Gson();

    }


    /**
     *以下方法是给图片赋值
     */
    public void setDrawable(int res){//本地图片
        // Loads the same local resource into every image slot; does nothing before a template has
        // been built.
        if (imgList != null && imgList.size() > 0) {
            for (int i = 0; i < imgList.size(); i++) {
                Glide.with(mContext).load(res).into(imgList.get(i));
            }
        }
    }
    /**
     * Every slot gets the same url. On releases reported as "4.4.2" or "7.0" each "https" in it is
     * replaced with "http" before loading.
     */
    public void setUrl(String url) {
        if (imgList != null && imgList.size() > 0) {
            for (int i = 0; i < imgList.size(); i++) {
                String release = Build.VERSION.RELEASE;
                if (!TextUtils.isEmpty(release) && (TextUtils.equals(release, "4.4.2") || TextUtils.equals(release, "7.0"))) {
                    url = url.replace("https", "http");
                }
                Glide.with(mContext).load(url).into(imgList.get(i));
            }

        }
    }
    /**
     * Replaces the stored media list with a copy of paths; slots are updated only when the new
     * count equals the number of image slots.
     */
    public void setpathList(List<LocalMedia> paths) {//本地选择图片或者视频
        if(pathList!=null){
            pathList.clear();
            pathList.addAll(paths);
        }

        if (imgList != null && imgList.size() > 0) {
            if (pathList != null && pathList.size() > 0 && pathList.size() == imgList.size()) {

                for (int i = 0; i < imgList.size(); i++) {
                    // A media type containing "video" marks the slot as playable, both in its
                    // ImageBean and as imgType "video" on the matching template element.
                    if (pathList.get(i).getPictureType().contains("video")) {
                        if (imgList != null && imgList.size() > 0) {
                            imgList.get(i).setCenterImgShow(true, R.drawable.video_icon_start);
                        }
                        if (mImageBeanList != null && mImageBeanList.size() > 0) {
                            mImageBeanList.get(i).isPlayer = true;
                        }
                        // imageElementIndex is needed because the element list mixes text and
                        // image entries, so slot i is not element i.
                        if (mTemplateElementSummary != null && imageElementIndex(i) >= 0) {
                            mTemplateElementSummary.get(imageElementIndex(i)).imgType = "video";
                        }

                    } else {
                        if (imgList != null && imgList.size() > 0) {
                            imgList.get(i).setCenterImgShow(false, R.drawable.video_icon_start);
                        }
                        if (mImageBeanList != null && mImageBeanList.size() > 0) {
                            mImageBeanList.get(i).isPlayer = false;
                        }
                        if (mTemplateElementSummary != null && imageElementIndex(i) >= 0) {
                            mTemplateElementSummary.get(imageElementIndex(i)).imgType = "img";
                        }
                    }
                    Glide.with(mContext).load(pathList.get(i).getPath()).into(imgList.get(i));
                }

            }
        }
    }

    /**
     * Counts only non-text elements until the count reaches slot, e.g. elements [text, image,
     * text, image] with slot 1 give 3; returns -1 when there are not that many image elements.
     */
    private int imageElementIndex(int slot) {
        int count = 0;
        for (int i = 0; i < mTemplateElementSummary.size(); i++) {
            if (!mTemplateElementSummary.get(i).isIstext()) {
                if (count == slot) {
                    return i;
                }
                count++;
            }
        }
        return -1;
    }

    /**
     * 设置模板
     */
    public void setInfo(TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean bean) {
        // The size is 0 till the first layout: the template is set once init's post() has read it.
        if (mWidth == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    setInfo(bean);
                }
            });
            return;
        }
        // A new template drops every child view and all per-slot state from any earlier template.
        removeAllViews();
        imgList.clear();
        edtList.clear();
        mImageBeanList.clear();
        // Reset so that a bean without elements leaves an empty list rather than the previous
        // template's elements.
        mTemplateElementSummary = new ArrayList<>();
        if (bean != null && bean.getTemplate_element_list() != null && bean.getTemplate_element_list().getTemplate_element_summary() != null) {
            mTemplateElementSummary = bean.getTemplate_element_list().getTemplate_element_summary();
            if (mTemplateElementSummary != null && mTemplateElementSummary.size() > 0) {


                for (int i = 0; i < mTemplateElementSummary.size(); i++) {
                    // Each image slot reads pathList at its own position among the image slots.
                    // When pathList is not empty, it needs an entry for every image slot.
                    turnAddImageView(mTemplateElementSummary.get(i));

                }
                // Children draw in the order they are added, so the full-size background lies
                // above the image slots and below the text boxes added next.
                turnAddBackground(bean.getBackground_image());
                // A second pass over the same elements; turnAddEdittextView skips image elements,
                // so only text boxes are added here.
                for (int i = 0; i < mTemplateElementSummary.size(); i++) {
                    turnAddEdittextView(mTemplateElementSummary.get(i), i);
                }


            }
            // Runs even when no elements were added; with an empty mImageBeanList no listener is
            // set.
            setClickListener(mImageBeanList);
        }
    }


    /**
     * 设置文字
     *
     * @param ed_content
     */
    public void setEdittextContent(String ed_content) {
        // Only the first text box is written; other boxes keep the text set from their style.
        if (edtList != null && edtList.size() > 0 && edtList.get(0) != null) {
            edtList.get(0).setText(ed_content);
            edtList.get(0).setGravity(Gravity.LEFT|Gravity.TOP);
        }
    }

    /**
     * 设置文字样式
     *
     * @param bean
     */
    public void setEdittextInfo(TemplateDetailsBean.GetTemplateDetailsResponseBean.TemplateItemBean bean) {
        // Clears everything and shows just one plain text box for the first element of a detail
        // bean, with no image slots or background.
        removeAllViews();
        imgList.clear();
        edtList.clear();
        mImageBeanList.clear();
        mTemplateElementSummary = new ArrayList<>();
        if (bean != null && bean.getTemplate_element_list() != null && bean.getTemplate_element_list().getTemplate_element_summary() != null) {
            List<TemplateDetailsBean.GetTemplateDetailsResponseBean.TemplateItemBean.TemplateElementListBean.TemplateElementSummaryBean> template_element_summary = bean.getTemplate_element_list().getTemplate_element_summary();
            if (template_element_summary != null && template_element_summary.size() > 0) {
                turnAddEdittext(template_element_summary.get(0));


            }

        }
    }

    /**
     * Same sizing as the template text boxes: e.g. mWidth 1080 and width_percentage 0.5 give a 540
     * px wide box, with the element's margin value used as padding on all four sides.
     */
    private void turnAddEdittext(TemplateDetailsBean.GetTemplateDetailsResponseBean.TemplateItemBean.TemplateElementListBean.TemplateElementSummaryBean templateElementSummaryBean) {
        EditText editText = new EditText(mContext);
        double height = mHeight * templateElementSummaryBean.getHeight_percentage();
        double width = mWidth * templateElementSummaryBean.getWidth_percentage();
        LayoutParams params = new LayoutParams((int) (width), (int) (height));
        params.leftMargin = (int) (templateElementSummaryBean.getMargin_left_percentage() * mWidth);
        params.topMargin = (int) (templateElementSummaryBean.getMargin_top_percentage() * mHeight);
        editText.setLayoutParams(params);
        editText.setVerticalScrollBarEnabled(true);//滚动条
        editText.setVerticalFadingEdgeEnabled(true);//fading 边缘
        int margin = templateElementSummaryBean.margin;
        editText.setPadding(margin, margin, margin, margin);
        editText.setBackground(mContext.getResources().getDrawable(R.drawable.contact_edit_edittext_focused));
        addView(editText);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        edtList.add(editText);
    }


    /**
     * Position i in imageBeans is also used to index pathList, so both lists must match the slot
     * order.
     */
    private void setClickListener(final List<ImageBean> imageBeans) {
        if (imageBeans != null && imageBeans.size() > 0) {
            for (int i = 0; i < imageBeans.size(); i++) {
                final int position = i;
                imageBeans.get(i).view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // isPlayer is true only for entries whose media type contains "video", as
                        // set when the slot was built, by setpathList or by a swap.
                        if (imageBeans.get(position).isPlayer) {
                            Log.e("111","视频");
                            // With no videoid, the local file is handed to the local player by
                            // its path. Otherwise the in-app player opens it by id.
                            if(TextUtils.isEmpty(pathList.get(position).videoid)){
                                Intent intent = new Intent(mContext, LocalVideoActivity.class);
                                intent.putExtra("path", pathList.get(position).getPath());
                                mContext.startActivity(intent);
                            }else{
                                Bundle bundle = new Bundle();
                                bundle.putString("vid",pathList.get(position).videoid);
                                JumperUtils.JumpTo(mContext, SosoVideoActivity.class, bundle);
                            }

                        } else {
                            Log.e("111","图片");
                            Intent intent = new Intent(mContext, PictureBrowseActivity.class);
                            ArrayList<LocalMedia> photoList = new ArrayList<>();
                            // A non-empty fileext is read as JSON for FragmentContent.AudioBean,
                            // and its audio_url is stored on the media entry before it is handed
                            // to the viewer.
                            if (!TextUtils.isEmpty(pathList.get(position).fileext)) {
                                String fileext = pathList.get(position).fileext;
                                Gson gson = new Gson();
                                String audio_url = gson.fromJson(fileext, FragmentContent.AudioBean.class).audio_url;
                                pathList.get(position).setVoiceUrl(audio_url);
                            }
                            photoList.add(pathList.get(position));
                            intent.putExtra("previewSelectList",
                                    photoList);
                            // The viewer gets a one-item list, so its start position is always 0.
                            intent.putExtra("position", 0);
                            intent.putExtra("gone", "gone");

                            mContext.startActivity(intent);
                        }
                    }
                });
                // Dragging needs somewhere to drop, so with a single slot no long-press handler is
                // set.
                if (imageBeans.size() > 1) {
                    final int longPressPosition = i;
                    imageBeans.get(i).view.setOnLongClickListener(new OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            curSelection = longPressPosition;
                            mJigsawModelView = imageBeans.get(longPressPosition).view;
                            Bitmap bm = imageBeans.get(longPressPosition).view.getDrawingCacheBitmap();
                            // downX and downY come from the last ACTION_DOWN in
                            // onInterceptTouchEvent, relative to this layout like getLeft and
                            // getTop, so this is the finger's offset inside the slot.
                            winViewX = downX - v.getLeft();
                            winViewY = downY - v.getTop();
                            // windowX and windowY are the same touch-down in raw screen
                            // coordinates, so the overlay starts exactly over the slot.
                            startDrag(bm, windowX, windowY);
                            ViewUtils.viewFadeOut(mContext, imageBeans.get(longPressPosition).view, 0);
                            // From here onInterceptTouchEvent returns true, so the rest of the
                            // gesture reaches onTouchEvent instead of the slot.
                            isMoving = true;
                            return true;
                        }
                    });
                }
            }
        }
    }

    /**
     * 设置背景图
     */
    private void turnAddBackground(String backgroundPath) {

        // The background always spans the full measured size, whatever the element sizes are.
        ImageView imageView = new ImageView(mContext);
        LayoutParams layoutParams = new LayoutParams(mWidth, mHeight);
        imageView.setLayoutParams(layoutParams);
        addView(imageView);
        // With an empty path the ImageView is still added, only nothing is loaded into it.
        if (!TextUtils.isEmpty(backgroundPath)) {
            String release = Build.VERSION.RELEASE;
            if (!TextUtils.isEmpty(release) && (TextUtils.equals(release, "4.4.2") || TextUtils.equals(release, "7.0"))) {
                backgroundPath = backgroundPath.replace("https", "http");
            }
            Glide.with(this).load(backgroundPath).into(imageView);
        }

    }


    /**
     * 创建移动View时的窗口
     */
    private void startDrag(Bitmap bm, int x, int y) {
        // Removes any overlay left from an earlier drag so only one is ever attached.
        stopDrag();
        windowParams = new WindowManager.LayoutParams();
        windowParams.gravity = Gravity.TOP | Gravity.LEFT;
        // Subtracting the finger offset keeps the same point of the image under the finger, e.g. a
        // touch at raw x 500 that was 40 px inside the slot puts the overlay at x 460.
        windowParams.x = x - winViewX;
        windowParams.y = y - winViewY;
        windowParams.width = (int) (DRAG_SCALE * bm.getWidth());
        windowParams.height = (int) (DRAG_SCALE * bm.getHeight());
        // Not focusable and not touchable, so touches go past the overlay to this layout, which
        // keeps receiving the move and up events.
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        windowParams.format = PixelFormat.TRANSLUCENT;
        windowParams.windowAnimations = 0;

        ImageView iv = new ImageView(mContext);
        iv.setImageBitmap(bm);
        windowManager = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(iv, windowParams);
        dragImageView = iv;
    }

    /**
     * 移除窗口
     */
    private void stopDrag() {
        // The null check lets this be called when no drag is active.
        if (dragImageView != null) {
            windowManager.removeView(dragImageView);
            dragImageView = null;
        }
    }


    /**
     * 设置文字样式
     */
    private void turnAddEdittextView(TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean.TemplateElementListBean.TemplateElementSummaryBean templateElementSummaryBean, int i) {
        // Only text elements produce a view; image elements are handled by turnAddImageView.
        if (templateElementSummaryBean.isIstext()) {
            EditText editText = new EditText(mContext);
            double height = mHeight * templateElementSummaryBean.getHeight_percentage();
            double width = mWidth * templateElementSummaryBean.getWidth_percentage();
            LayoutParams params = new LayoutParams((int) (width), (int) (height));
            params.leftMargin = (int) (templateElementSummaryBean.getMargin_left_percentage() * mWidth);
            params.topMargin = (int) (templateElementSummaryBean.getMargin_top_percentage() * mHeight);
            editText.setLayoutParams(params);
            int margin = templateElementSummaryBean.margin;
            editText.setPadding(margin, margin, margin, margin);

            //text_vertical：是否文字竖向 false 不是 true是
            if (!TextUtils.isEmpty(templateElementSummaryBean.text_vertical)) {
                // One em of width holds a single character, so the text wraps one character per
                // line and reads downward.
                if (templateElementSummaryBean.text_vertical.contains("true")) {
                    editText.setEms(1);
                }
            }
            if (!TextUtils.isEmpty(templateElementSummaryBean.text_style_json)) {
                // Entity and escaped-newline sequences are turned back into characters before Gson
                // parses the style. "&quot;" becomes an escaped quote so it stays valid inside a
                // JSON string. "&amp;" is replaced last, so "&amp;lt;" ends as "&lt;".
                String text_style_json = templateElementSummaryBean.text_style_json.replace("\\\\n", "\\n").replace("\\\n", "\\n").replace("&nbsp;", " ").replace("&#39;", "'").replace("&lt;", "<").replace("&quot;", "\\\"").replace("&apos;", "'").replace("&gt;", ">").replace("&amp;", "&");
                // Gson maps the cleaned JSON to a TextStyleBean.
                TextStyleBean textStyleBean = mGson.fromJson(text_style_json, new TypeToken<TextStyleBean>() {
                }.getType());
                if (textStyleBean != null) {
                    String color = textStyleBean.getColor();//字体颜色
                    if (!TextUtils.isEmpty(color) && color.contains("#")) {
                        // A colour string that Color.parseColor rejects is ignored and the box
                        // keeps its default colours.
                        try {
                            editText.setHintTextColor(Color.parseColor(color));
                            editText.setTextColor(Color.parseColor(color));

                        } catch (Exception e) {

                        }
                    }

                    // The unit suffix is stripped and half the number is used as the text size,
                    // e.g. "24pt" becomes 24 and then 12.
                    float fontsize = Float.parseFloat(textStyleBean.getFontsize().replace("pt", "").replace("px", ""));
                    editText.setTextSize(fontsize / 2.0F);
                    String fontfamily = textStyleBean.getFontfamily();
                    // Checks run in order and the first substring found picks the font; a family
                    // matching none of them keeps the default typeface.
                    if (!TextUtils.isEmpty(fontfamily)) {
                        if (fontfamily.contains("YRDZST")) {  //竹石体
                            editText.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/杨任东竹石体-Extralight.ttf"));

                        } else if (fontfamily.contains("ShouShuTi")) { // 手书体

                            editText.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/ShouShuTi-2.ttf"));

                        } else if (fontfamily.contains("HK")) { //华康少女文字
                            editText.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/ShouShuTi-2.ttf"));
                        } else if (fontfamily.contains("STZHONGS")) { //华文中宋"
                            editText.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/ShouShuTi-2.ttf"));
                        } else if (fontfamily.contains("SONG")) {//宋体
                            editText.setTypeface(Typeface.SERIF);
                        }
                    }

                    // Anything other than "center" or "right" aligns left; a missing value keeps
                    // the default gravity.
                    if (!TextUtils.isEmpty(textStyleBean.getTextalign())) {
                        if (textStyleBean.getTextalign().contains("center")) {
                            editText.setGravity(Gravity.CENTER);
                        } else if (textStyleBean.getTextalign().contains("right")) {
                            editText.setGravity(Gravity.RIGHT);
                        } else {
                            editText.setGravity(Gravity.LEFT);
                        }
                    }

                    //斜体倾斜strong
                    if (Boolean.parseBoolean(textStyleBean.getEm()) && Boolean.parseBoolean(textStyleBean.getStrong())) {
                        // Each of these calls uses SANS_SERIF, so a bold or italic style replaces
                        // the font family chosen above.
                        editText.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);
                    } else if (Boolean.parseBoolean(textStyleBean.getEm()) && !Boolean.parseBoolean(textStyleBean.getStrong())) {
                        editText.setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC);
                    } else if (!Boolean.parseBoolean(textStyleBean.getEm()) && Boolean.parseBoolean(textStyleBean.getStrong())) {
                        editText.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                    }

                    // The style's text content becomes the box's initial text.
                    editText.setText(textStyleBean.getTextcontent());
                } else {
                    // Reached only when the JSON parses to null.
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
     * 设置图片
     */

    private void turnAddImageView(TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean.TemplateElementListBean.TemplateElementSummaryBean templateElementSummaryBean) {

        // media_shape 1 builds a square slot; any other value, not only 2, builds a round one.
        if (!templateElementSummaryBean.isIstext()) {//图片
            //是否圆形1是方形2是圆形
            final JigsawModelView jigsawModelView;
            if (templateElementSummaryBean.media_shape == 1) {
                jigsawModelView = new JigsawModelView(mContext,false);
            } else {
                jigsawModelView = new JigsawModelView(mContext,true);
            }

            // One pixel is added to the size and to each margin before truncation, e.g. mWidth
            // 1080 with width 0.5 and left 0.25 gives a 541 px slot at 271 px.
            double height = mHeight * templateElementSummaryBean.getHeight_percentage() + 1;
            double width = mWidth * templateElementSummaryBean.getWidth_percentage() + 1;
            LayoutParams params = new LayoutParams((int) (width), (int) (height));
            params.leftMargin = (int) (templateElementSummaryBean.getMargin_left_percentage() * mWidth + 1);
            params.topMargin = (int) (templateElementSummaryBean.getMargin_top_percentage() * mHeight + 1);

            jigsawModelView.setLayoutParams(params);
            addView(jigsawModelView);
            imgList.add(jigsawModelView);
            // The slot just added is the last in imgList, so its index is the slot number used to
            // pick its media entry.
            if (pathList.size() > 0) {
                int slot = imgList.size() - 1;
                boolean type = false;
                if (pathList.get(slot).getPictureType().contains("video")) {
                    jigsawModelView.setCenterImgShow(true, R.drawable.video_icon_start);
                    type = true;//视频
                } else {
                    // A picture with non-empty fileext carries audio, so it gets the voice icon
                    // instead of a hidden centre icon.
                    if(TextUtils.isEmpty(pathList.get(slot).fileext)){
                        jigsawModelView.setCenterImgShow(false, R.drawable.video_icon_start);

                    }else {
                        jigsawModelView.setCenterImgShow(true, R.drawable.voice_icon2);
                    }
                    type = false;//图片
                }
                // Media is loaded through GlideUtils.addRectView, the same call exchangeViews uses
                // after a swap.
                GlideUtils.addRectView(mContext, pathList.get(slot).getPath(), jigsawModelView);

                ImageBean imageBean = new ImageBean();
                imageBean.view = jigsawModelView;
                imageBean.isPlayer = type;
                if(templateElementSummaryBean.media_shape == 1){
                    imageBean.isCircle = false;

                }else{
                    imageBean.isCircle = true;

                }
                if(TextUtils.isEmpty(pathList.get(slot).fileext)){
                    imageBean.isAudio = false;

                }else {
                    imageBean.isAudio = true;

                }
                // Entries are added in slot order, so mImageBeanList index i matches imgList index
                // i only when pathList was non-empty for every slot.
                mImageBeanList.add(imageBean);
            }
        }


    }

    /**
     * Sees every touch before the child slots do: it records the touch-down for a later long press
     * and, once a drag has started, claims the gesture.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stored both relative to this layout and in raw screen coordinates, because the
                // long press needs the first and the overlay needs the second.
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                windowX = (int) ev.getRawX();
                windowY = (int) ev.getRawY();

                break;
            case MotionEvent.ACTION_CANCEL:
                cancelDrag();
                break;
        }
        // False until a long press sets isMoving, so taps and long presses still reach the slots.
        return isMoving;
    }

    /**
     * Returns the internal list itself, so callers see text boxes added by later template builds.
     */
    public List<EditText> getEditList() {
        return edtList;
    }


    /**
     * Returns the element list from the last template bean, including imgType values set by
     * setpathList.
     */
    public List<TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean.TemplateElementListBean.TemplateElementSummaryBean> getTemplateInfo(){
        return mTemplateElementSummary;
    }

    /**
     * Drives an active drag: move events move the overlay, up ends it with a drop, cancel restores
     * the slot. Without an overlay the event goes to the default handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // After a drag ends dragImageView is null, so later touches fall through to
        // RelativeLayout.
        if (dragImageView != null) {
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            Log.e("坐标", x + "--" + y);
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = (int) ev.getX();
                    downY = (int) ev.getY();
                    windowX = (int) ev.getRawX();
                    windowY = (int) ev.getRawY();
                    return true;
                case MotionEvent.ACTION_UP:
                    // The overlay is removed before the drop target is searched for.
                    stopDrag();
                    onDrop(ev);
                    Log.e("坐标", x + "--" + y);
                    return true;
                case MotionEvent.ACTION_MOVE:
                    onDrag((int) ev.getRawX(), (int) ev.getRawY());
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    cancelDrag();
                    return true;

            }
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 判断当前触点位置受否在ImageView上
     */
    private int isTouchPointInView(MotionEvent con) {
        // Raw coordinates are compared with getLocationOnScreen, so the test works in screen space
        // whatever the layout's position.
        float tx = con.getRawX();
        float ty = con.getRawY();

        int length = imgList.size();
        for (int i = 0; i < length; i++) {
            JigsawModelView view = imgList.get(i);

            //拿到ImageView相对于全屏幕的左上角的X,Y 轴坐标值

            int[] viewLocation = new int[2];
            view.getLocationOnScreen(viewLocation);
            int left = viewLocation[0];
            int top = viewLocation[1];
            int right = left + view.getMeasuredWidth();
            int bottom = top + view.getMeasuredHeight();

            // Bounds are strict, so a point exactly on a slot's edge is outside it; the first slot
            // in imgList that contains the point wins.
            if (ty > top && ty < bottom && tx > left && tx < right) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Receives raw screen coordinates and applies the same finger offset as startDrag, so the
     * overlay moves with the finger.
     */
    private void onDrag(int x, int y) {
        if (dragImageView != null) {
            // The overlay turns 60% opaque from the first move on.
            windowParams.alpha = 0.6f;
            windowParams.x = x - winViewX;
            windowParams.y = y - winViewY;
            windowManager.updateViewLayout(dragImageView, windowParams);
        }
    }

    /**
     * Swaps only when the finger is released over a different slot; in every case the dragged slot
     * is faded back in and dragging ends.
     */
    private void onDrop(MotionEvent con) {
        int location = isTouchPointInView(con);
        //拖动到其他ImageView交换图片
        if (location >= 0) {
            // Dropping on the slot's own position, or outside every slot (-1), leaves all media as
            // they were.
            if (location != curSelection) {
                exchangeViews(location, curSelection);
            }
        }
        ViewUtils.viewFadeIn(mContext, mJigsawModelView, 0);
        isMoving = false;
    }

    /**
     * Only acts while a drag is in progress, so a cancel outside a drag does nothing.
     */
    private void cancelDrag() {
        if (isMoving) {
            stopDrag();
            ViewUtils.viewFadeIn(mContext, mJigsawModelView, 0);
            isMoving = false;
        }
    }

    /**
     * Swaps media and the player and audio flags between two slots, then reloads both views; the
     * views themselves stay in place, and isCircle stays with its slot.
     */
    private void exchangeViews(int location, int curSelection) {
        //交换路径集合里对应的下标
        Collections.swap(pathList, location, curSelection);
        // The flags are swapped along with the paths so that tapping a slot afterwards opens the
        // right player or viewer.
        boolean isPlayer = mImageBeanList.get(location).isPlayer;
        mImageBeanList.get(location).isPlayer = mImageBeanList.get(curSelection).isPlayer;
        mImageBeanList.get(curSelection).isPlayer = isPlayer;
        boolean isAudio = mImageBeanList.get(location).isAudio;
        mImageBeanList.get(location).isAudio = mImageBeanList.get(curSelection).isAudio;
        mImageBeanList.get(curSelection).isAudio = isAudio;

        // Each view's bitmap and filter position are reset before the new path is loaded into it.
        JigsawModelView view = imgList.get(location);
        view.resetOriginBitmap();
        view.setCurFilterPosition(0);
        GlideUtils.addRectView(mContext, pathList.get(location).getPath(), view);
        if (mImageBeanList.get(location).isPlayer) {
            view.setCenterImgShow(true, R.drawable.video_icon_start);
        } else {
            view.setCenterImgShow(false, R.drawable.video_icon_start);
        }

        // This call comes after the video-icon call for the same view, so the audio flag's
        // setCenterImgShow call is the last one made.
        if(mImageBeanList.get(location).isAudio){
            view.setCenterImgShow(true, R.drawable.voice_icon2);
        }else {
            view.setCenterImgShow(false, R.drawable.voice_icon2);
        }


        // The same reload for the slot the drag started from.
        view = imgList.get(curSelection);
        view.resetOriginBitmap();
        view.setCurFilterPosition(0);
        GlideUtils.addRectView(mContext, pathList.get(curSelection).getPath(), view);
        if (mImageBeanList.get(curSelection).isPlayer) {
            view.setCenterImgShow(true, R.drawable.video_icon_start);
        } else {
            view.setCenterImgShow(false, R.drawable.video_icon_start);
        }


        if(mImageBeanList.get(curSelection).isAudio){
            view.setCenterImgShow(true, R.drawable.voice_icon2);
        }else {
            view.setCenterImgShow(false, R.drawable.voice_icon2);
        }

        // The two indices are posted as "location,curSelection" with tag "changeposition", e.g.
        // dropping slot 0 on slot 2 posts "2,0".
        EventBus.getDefault().post(location + "," + curSelection, "changeposition");
    }
}
