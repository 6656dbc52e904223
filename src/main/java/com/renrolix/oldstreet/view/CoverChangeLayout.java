/*
 * Builds an editable cover from a template. setInfo creates image slots, a full-size background
 * image and text boxes from the template's percentage geometry. It adds them in that order, so
 * text draws over the background and the background over the image slots. Book name and author are
 * held in fields and written into the boxes whose front_cover_parameter is 1 or 2, while
 * setimgUrl, setUrl and setDrawable load pictures through Glide. Every size derives from the
 * measured width and height, so templates must be applied after layout. A window-overlay drag path
 * swaps the images of two slots and reports the pair through EventBus under the "changeposition"
 * tag.
 */
package com.renrolix.oldstreet.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.model.TemplateListsBean;
import com.renrolix.oldstreet.model.bean.ImageBean;
import com.renrolix.oldstreet.model.bean.MyEdittextBean;
import com.renrolix.oldstreet.model.bean.TemplateDetailsBean;
import com.renrolix.oldstreet.model.bean.TextStyleBean;
import com.renrolix.oldstreet.utils.GlideUtils;
import com.renrolix.oldstreet.utils.LogUtils;
import com.renrolix.oldstreet.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.simple.eventbus.EventBus;

public class CoverChangeLayout extends RelativeLayout {

    /**
     * Layout size in pixels, read in the posted runnable from init or lazily in setInfo. Every
     * child size and margin is a fraction of these, so while they are zero every child is
     * zero-sized.
     */
    private int mWidth;
    private int mHeight;

    /**
     * Image paths indexed by slot. setimgUrl reduces the list to one entry, turnAddImageView gives
     * slot i entry i, and exchangeViews swaps entries. setInfo does not clear it, so its paths
     * carry over to a new template's slots.
     */
    private List<String> pathList = new ArrayList<>();
    /**
     * Image slots in template order. Indices here line up with pathList and are the values
     * isTouchPointInView returns.
     */
    private List<JigsawModelView> imgList = new ArrayList<>();
    /**
     * Text boxes with their front_cover_parameter type. setBookName looks for type 1 and setAuthor
     * for type 2.
     */
    private List<MyEdittextBean> edtList = new ArrayList<>();
    /**
     * Per-slot circle, player and audio flags that exchangeViews reads by slot index.
     */
    private List<ImageBean> mImageBeanList = new ArrayList<>();
    private JigsawModelView mJigsawModelView;
    /**
     * Returned by onInterceptTouchEvent, so while true this layout takes the touch stream away
     * from its children. onDrop sets it back to false.
     */
    private boolean isMoving = false;

    // 按下时的屏幕坐标
    private int windowX;
    /**
     * Raw screen Y of the last ACTION_DOWN, paired with windowX.
     */
    private int windowY;
    // 移动的起始X
    private int winViewX;
    // 移动的起始Y
    private int winViewY;
    /**
     * 当前拖动的位置
     */
    private int curSelection;
    /**
     * 拖动源位置
     */
    private int downX, downY;
    /**
     * 当前移动视图的Rect
     */
    private Rect curRect;
    /**
     * Element list of the last template given to setInfo, returned by getTemplateInfo. setInfo and
     * setEdittextInfo replace it with an empty list before filling it.
     */
    private List<TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean.TemplateElementListBean.TemplateElementSummaryBean> mTemplateElementSummary = new ArrayList<>();
    private Context mContext;
    /**
     * Written into the type 1 box whenever setInfo builds the text boxes, so the value survives a
     * template change.
     */
    private String bookName = "";
    /**
     * Written into the type 2 box whenever setInfo builds the text boxes.
     */
    private String author = "";
    /**
     * Id of the template last applied by setInfo, with -1 before any. A repeated id makes setInfo
     * return without rebuilding.
     */
    private int tempid = -1;
    /**
     * Last URL accepted by setimgUrl, compared against new URLs to skip repeats.
     */
    private String imageUrl = "";
    /**
     * Template text of the type 1 box, kept when setInfo shows bookName in its place.
     */
    private String nativeName = "";
    /**
     * Multiplier for template font sizes. The formula and a worked example are in
     * turnAddEdittextView.
     */
    private float textSizeZoom = 0.76f;
    /**
     * Set to true by Glide's ready callback for the latest setimgUrl load, and reset to false
     * whenever a new URL is accepted.
     */
    private boolean isCache = false;
    private Gson mGson;
    /**
     * Full-size ImageView that setimgUrl adds and reuses when the template has no image slots.
     */
    private ImageView mUrlImageView;

    public CoverChangeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public CoverChangeLayout(Context context) {
        this(context, null);
    }

    /**
     * Measured size is still zero in the constructor, so it is read in a runnable posted to the
     * view's queue. That runnable runs later on the UI thread.
     */
    private void init() {
        LayoutInflater.from(mContext).inflate(R.layout.touch_slot_layout, this);
        post(new Runnable() {
            @Override
            public void run() {
                mHeight = getMeasuredHeight();//得到布局高度
                mWidth = getMeasuredWidth();
                LogUtils.e("layout  宽高", mWidth + "-------" + mHeight);

            }
        });
        mGson = new Gson();
    }

    /**
     * Loads the same resource into every image slot. With no slots it does nothing.
     */
    public void setDrawable(int resId) {
        if (imgList != null && imgList.size() > 0) {
            for (int i = 0; i < imgList.size(); i++) {
                Glide.with(mContext).load(resId).into(imgList.get(i));
            }
        }
    }

    /**
     * 设置字体缩放大小
     */
    public void setTextZoom(float zoom) {
        textSizeZoom = zoom;
    }

    /**
     * Loads the same URL into every image slot. With no slots it does nothing.
     */
    public void setUrl(String url) {
        if (imgList != null && imgList.size() > 0) {
            for (int i = 0; i < imgList.size(); i++) {
                Glide.with(mContext).load(url).into(imgList.get(i));
            }
        }
    }

    /**
     * Empty URLs and a repeat of the current URL are ignored, so a repeat does not reset isCache.
     * After this, pathList holds only this URL. With image slots the first slot gets it; otherwise
     * it goes into a full-size ImageView that is added once and then reused.
     */
    public void setimgUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (imageUrl.equals(url)) {
            return;
        }
        // Cleared before the load starts, so isCacheImage reports false until this URL's resource
        // is ready.
        isCache = false;
        imageUrl = url;
        if (pathList != null) {
            pathList.clear();
            pathList.add(url);
        }

        if (imgList != null && imgList.size() > 0) {
            Glide.with(mContext).load(pathList.get(0))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                            // Returning false lets Glide go on with its default handling for the
                            // target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                            // Glide calls this for any data source, whether memory cache, disk or
                            // network, and dataSource is not checked. The flag therefore means the
                            // image finished loading, not where it came from.
                            isCache = true;

                            return false;
                        }
                    }).into(imgList.get(0));

        } else {
            // A fresh view is made when none exists or the old one was detached, for example by
            // removeAllViews in setInfo. The Glide clear on a detached one cancels its pending
            // request.
            if (mUrlImageView == null || mUrlImageView.getParent() != this) {
                if (mUrlImageView != null) {
                    Glide.with(CoverChangeLayout.this).clear(mUrlImageView);
                }
                ImageView imageView = new ImageView(mContext);
                // Uses the measured size at call time. If the layout has not been measured yet,
                // the image view is zero-sized.
                LayoutParams lp = new LayoutParams(mWidth, mHeight);
                imageView.setLayoutParams(lp);
                addView(imageView);
                mUrlImageView = imageView;
            }
            Glide.with(CoverChangeLayout.this).load(pathList.get(0))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                            isCache = true;

                            return false;
                        }
                    })
                    .into(mUrlImageView);

        }
    }

    /**
     * 是否是缓存过的图片
     *
     * @return
     */
    public boolean isCacheImage() {
        return isCache;
    }

    public void setInfo(TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean bean) {
        // Covers the case where the posted runnable has not run yet. If the view has not been laid
        // out either, both values stay zero.
        if (mWidth == 0) {
            mHeight = getMeasuredHeight();//得到布局高度
            mWidth = getMeasuredWidth();
        }

        // The same template id again returns early, leaving current children, text and
        // mTemplateElementSummary untouched.
        if (tempid == bean.getTemplate_id()) {
            return;
        }
        tempid = bean.getTemplate_id();
        Log.d("luobo","封面id："+tempid);
        Log.d("luobo","mHeight："+mHeight);
        Log.d("luobo","mWidth："+mWidth);
        // Removes all children, including mUrlImageView if setimgUrl added it. The three child
        // lists are emptied so slot and box indices restart at 0.
        removeAllViews();
        imgList.clear();
        edtList.clear();
        mImageBeanList.clear();

        mTemplateElementSummary = new ArrayList<>();
        if (bean != null) {
            if (bean.getTemplate_element_list() != null) {
                if (bean.getTemplate_element_list().getTemplate_element_summary() != null) {
                    mTemplateElementSummary = bean.getTemplate_element_list().getTemplate_element_summary();

                    if (mTemplateElementSummary != null && mTemplateElementSummary.size() > 0) {
                        // Images first, then the background, then text. addView order sets drawing
                        // order, so this order fixes the layering.
                        for (int i = 0; i < mTemplateElementSummary.size(); i++) {
                            turnAddImageView(mTemplateElementSummary.get(i));
                        }

                        //添加背景
                        turnAddBackground(bean.getBackground_image());

                        // Adds one edtList entry per text element, in template order, so edtList
                        // indices count text elements only.
                        for (int i = 0; i < mTemplateElementSummary.size(); i++) {
                            turnAddEdittextView(mTemplateElementSummary.get(i), i);
                        }
                    }
                }
            }
        }
    }


    /**
     * Writes into the first text box whatever its type, and top-left aligns it. With no boxes it
     * returns without doing anything.
     */
    public void setEdittextContent(String content) {
        if (edtList == null) {
            return;
        }
        if (edtList.size() == 0 || edtList.get(0) == null) {
            return;
        }
        edtList.get(0).mEditText.setText(content);
        edtList.get(0).mEditText.setGravity(Gravity.TOP | Gravity.LEFT);
    }

    /**
     * Only stores the values. Boxes already built keep their text until setInfo rebuilds them for
     * a different template id.
     */
    public void initAuthorAndBookName(String bookname, String authorname) {
        bookName = bookname;
        author = authorname;
    }

    public void setAuthor(String author) {
        if (edtList == null || edtList.size() == 0) {
            // Kept for setInfo, which writes it into the template's author box.
            this.author = author;
            return;
        }
        // 只处理第一个作者文本框
        for (MyEdittextBean bean : edtList
                ) {
            // Only the first type 2 box is considered, and the loop returns after it either way.
            // When boxes exist but none is type 2, the value is dropped and the author field keeps
            // its old value.
            if (bean.type != 2) {
                continue;
            }
            // Compares with the trimmed value but writes the untrimmed one. For example, a box
            // showing "Ann" with input "Ann " is left as it is, and the field is not updated.
            if (!bean.mEditText.getText().toString().equals(author.trim())) {
                bean.mEditText.setText(author);
                this.author = author;
            }
            return;
        }
    }

    public void setBookName(String bookname) {
        // A whitespace-only name becomes an empty string before it is compared or stored.
        if (TextUtils.isEmpty(bookname.trim())) {
            bookname = "";
        }
        if (edtList == null || edtList.size() == 0) {
            // Kept for setInfo, which writes it into the template's book-name box.
            this.bookName = bookname;
            return;
        }
        // 只处理第一个书名文本框
        for (MyEdittextBean bean : edtList
                ) {
            if (bean.type != 1) {
                continue;
            }
            // Same trimmed comparison as setAuthor: input that differs from the box only in
            // surrounding spaces changes neither the box nor bookName.
            if (!bean.mEditText.getText().toString().equals(bookname.trim())) {
                bean.mEditText.setText(bookname);
                this.bookName = bookname;
            }
            return;
        }


    }

    /**
     * Replaces every child with a single editable box built from the first element of the details
     * template. Other elements, images and the background are not shown.
     */
    public void setEdittextInfo(TemplateDetailsBean.GetTemplateDetailsResponseBean.TemplateItemBean bean) {
        // tempid is left unchanged, so a later setInfo with the same id returns early and this
        // single box stays.
        removeAllViews();
        imgList.clear();
        edtList.clear();
        mImageBeanList.clear();
        mTemplateElementSummary = new ArrayList<>();
        if (bean != null) {
            if (bean.getTemplate_element_list() != null) {
                if (bean.getTemplate_element_list().getTemplate_element_summary() != null) {
                    List<TemplateDetailsBean.GetTemplateDetailsResponseBean.TemplateItemBean.TemplateElementListBean.TemplateElementSummaryBean> template_element_summary = bean.getTemplate_element_list().getTemplate_element_summary();
                    if (template_element_summary != null && template_element_summary.size() > 0) {
                        turnAddEdittext(template_element_summary.get(0));

                    }
                }
            }
        }
    }

    private void turnAddEdittext(TemplateDetailsBean.GetTemplateDetailsResponseBean.TemplateItemBean.TemplateElementListBean.TemplateElementSummaryBean bean) {
        EditText editText = new EditText(mContext);

        // Percentages are fractions of the layout size. For example, height 0.2 with mHeight 800
        // gives 160 px, and the cast truncates any fraction.
        double childHeight = bean.getHeight_percentage() * mHeight;
        double childWidth = bean.getWidth_percentage() * mWidth;
        LayoutParams lp = new LayoutParams((int) childWidth, (int) childHeight);
        lp.leftMargin = (int) (bean.getMargin_left_percentage() * mWidth);
        lp.topMargin = (int) (bean.getMargin_top_percentage() * mHeight);
        editText.setLayoutParams(lp);
        editText.setVerticalScrollBarEnabled(true);
        editText.setVerticalFadingEdgeEnabled(true);
        // The element's margin becomes padding in pixels on all four sides.
        int margin = bean.margin;

        editText.setPadding(margin, margin, margin, margin);
        // Unlike the boxes from turnAddEdittextView, this one uses the focused background and is
        // focusable, so it can be typed into.
        editText.setBackground(mContext.getResources().getDrawable(R.drawable.contact_edit_edittext_focused));
        addView(editText);

        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);

        MyEdittextBean myEdittextBean = new MyEdittextBean();
        myEdittextBean.mEditText = editText;
        // The type is stored so setBookName and setAuthor can find this box.
        myEdittextBean.type = bean.front_cover_parameter;
        edtList.add(myEdittextBean);
    }

    public class AudioBean {

        public String audio_duration;
        public String audio_url;
    }


    /**
     * The ImageView is added even when the URL is empty, so child order stays the same; only the
     * Glide load is skipped.
     */
    private void turnAddBackground(String template_image) {

        ImageView imageView = new ImageView(mContext);
        LayoutParams lp = new LayoutParams(mWidth, mHeight);

        imageView.setLayoutParams(lp);
        addView(imageView);

        if (!TextUtils.isEmpty(template_image)) {

            Glide.with(CoverChangeLayout.this).load(template_image)
                    .into(imageView);
        }
    }


    /**
     * Overlay state for dragging. While dragImageView is non-null, onTouchEvent routes events to
     * the drag handlers.
     */
    private WindowManager windowManager;
    private WindowManager.LayoutParams windowParams;
    private ImageView dragImageView;
    /**
     * The overlay is 5% larger than the bitmap. For example, a 200x100 bitmap gives a 210x105
     * window.
     */
    private static final float DRAG_SCALE = 1.05f;

    private void startDrag(Bitmap dragBitmap, int x, int y) {
        // Removes any earlier overlay first, so at most one floating image exists.
        stopDrag();
        // 设置布局参数
        windowParams = new WindowManager.LayoutParams();
        windowParams.gravity = Gravity.TOP | Gravity.LEFT;//左上角为起始坐标
        // Places the window at the raw touch point minus winViewX and winViewY, the same offset
        // onDrag applies on every move.
        windowParams.x = x - winViewX;//x,y是移动时候的坐标
        windowParams.y = y - winViewY;
        // 缩放比例
        windowParams.width = (int) (dragBitmap.getWidth() * DRAG_SCALE);
        windowParams.height = (int) (dragBitmap.getHeight() * DRAG_SCALE);
        // NOT_TOUCHABLE lets touches pass through the overlay to this layout, which keeps
        // receiving the move and up events. NOT_FOCUSABLE keeps key focus in the app window.
        // LAYOUT_IN_SCREEN lays the window out in screen coordinates, matching the raw touch
        // values.
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        windowParams.format = PixelFormat.TRANSLUCENT;
        windowParams.windowAnimations = 0;

        ImageView imageView = new ImageView(mContext);
        imageView.setImageBitmap(dragBitmap);
        windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(imageView, windowParams);
        dragImageView = imageView;
    }

    /**
     * Does nothing when no overlay is shown. Clearing dragImageView also stops drag handling in
     * onTouchEvent.
     */
    private void stopDrag() {
        if (dragImageView != null) {
            windowManager.removeView(dragImageView);
            dragImageView = null;
        }
    }

    private void turnAddEdittextView(TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean.TemplateElementListBean.TemplateElementSummaryBean bean, int position) {
        // Only text elements produce a box. Image elements are skipped here and handled by
        // turnAddImageView.
        if (bean.isIstext()) {
            EditText editText = new EditText(mContext);

            double childHeight = bean.getHeight_percentage() * mHeight;
            double childWidth = bean.getWidth_percentage() * mWidth;
            LayoutParams lp = new LayoutParams((int) childWidth, (int) childHeight);

            lp.leftMargin = (int) (bean.getMargin_left_percentage() * mWidth);
            lp.topMargin = (int) (bean.getMargin_top_percentage() * mHeight);
            editText.setLayoutParams(lp);
            int margin = bean.margin;

            editText.setPadding(margin, margin, margin, margin);
            if (bean.text_vertical.contains("true")) {
                editText.setEms(1);
            }


            if (!TextUtils.isEmpty(bean.text_style_json)) {
                // Turns double-escaped and raw-newline forms into the JSON \n escape and decodes
                // HTML entities so Gson can parse the string. &quot; becomes an escaped quote so
                // it stays inside a JSON string value.
                String json = bean.text_style_json
                        .replace("\\\\n", "\\n")
                        .replace("\\\n", "\\n")
                        .replace("&nbsp;", " ")
                        .replace("&#39;", "'")
                        .replace("&lt;", "<")
                        .replace("&quot;", "\\\"")
                        .replace("&apos;", "'")
                        .replace("&gt;", ">")
                        .replace("&amp;", "&");

                // Gson throws on malformed JSON, and nothing here catches it, so the exception
                // leaves setInfo.
                TextStyleBean text_style_json = mGson.fromJson(json, new TypeToken<TextStyleBean>() {
                }.getType());

                if (text_style_json != null) {

                    if (!TextUtils.isEmpty(text_style_json.getColor())) {
                        // Only values containing '#' are parsed. A value Color.parseColor rejects
                        // is caught and ignored, leaving the default colors.
                        if (text_style_json.getColor().contains("#")) {
                            try {
                                editText.setHintTextColor(Color.parseColor(text_style_json.getColor()));
                                editText.setTextColor(Color.parseColor(text_style_json.getColor()));
                            } catch (Exception e) {

                            }
                        }
                    }

                    if (!TextUtils.isEmpty(text_style_json.getFontsize())) {
                        // Strips "pt" or "px", then scales and halves the number. For example,
                        // "24pt" with zoom 0.76 gives 24 * 0.76 / 2 = 9.12, applied in sp. Any
                        // other suffix makes parseFloat throw.
                        float v = Float.parseFloat(text_style_json.getFontsize().replace("pt", "").replace("px", "")) * textSizeZoom / 2f;
                        editText.setTextSize(v);
                    }
                    String fontfamily = text_style_json.getFontfamily();
                    if (!TextUtils.isEmpty(fontfamily)) {
                        // Tests run in order and the first substring match wins. An unmatched
                        // family leaves the default typeface.
                        if (fontfamily.contains("YRDZST")) {
                            Typeface fromAsset = Typeface.createFromAsset(getContext().getAssets(), "fonts/杨任东竹石体-Extralight.ttf");
                            editText.setTypeface(fromAsset);
                        } else if (fontfamily.contains("ShouShuTi")) {
                            Typeface fromAsset = Typeface.createFromAsset(getContext().getAssets(), "fonts/ShouShuTi-2.ttf");
                            editText.setTypeface(fromAsset);
                        } else if (fontfamily.contains("HK")) {
                            Typeface fromAsset = Typeface.createFromAsset(getContext().getAssets(), "fonts/ShouShuTi-2.ttf");
                            editText.setTypeface(fromAsset);
                        } else if (fontfamily.contains("STZHONGS")) {
                            Typeface fromAsset = Typeface.createFromAsset(getContext().getAssets(), "fonts/ShouShuTi-2.ttf");
                            editText.setTypeface(fromAsset);
                        } else if (fontfamily.contains("SONG")) {
                            editText.setTypeface(Typeface.SERIF);
                        }
                    }

                    // Any value that contains neither "center" nor "right" gives left alignment.
                    if (!TextUtils.isEmpty(text_style_json.getTextalign())) {
                        if (text_style_json.getTextalign().contains("center")) {
                            editText.setGravity(Gravity.CENTER);
                        } else if (text_style_json.getTextalign().contains("right")) {
                            editText.setGravity(Gravity.RIGHT);
                        } else {
                            editText.setGravity(Gravity.LEFT);
                        }
                    }

                    // Boolean.parseBoolean counts only "true", in any letter case. When either
                    // flag is set, these calls run after the font-family step and replace its
                    // typeface with sans-serif.
                    if (Boolean.parseBoolean(text_style_json.getEm()) && Boolean.parseBoolean(text_style_json.getStrong())) {
                        // 斜体 加粗
                        editText.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD | Typeface.ITALIC);
                    } else if (Boolean.parseBoolean(text_style_json.getEm()) && !Boolean.parseBoolean(text_style_json.getStrong())) {
                        // 斜体
                        editText.setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC);
                    } else if (!Boolean.parseBoolean(text_style_json.getEm()) && Boolean.parseBoolean(text_style_json.getStrong())) {
                        // 加粗
                        editText.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                    }

                    // Type 1 and type 2 boxes show the stored bookName and author instead of the
                    // template text. All of this runs only when the style JSON parsed; otherwise
                    // the box starts empty.
                    if (bean.front_cover_parameter == 1) {
                        nativeName =text_style_json.getTextcontent();
                        editText.setText(bookName);
                    } else if (bean.front_cover_parameter == 2) {
                        editText.setText(author);
                    } else {
                        editText.setText(text_style_json.getTextcontent());
                    }

                }
            }

            // Boxes made here are not focusable, so they show text but cannot be typed into.
            editText.setBackground(mContext.getResources().getDrawable(R.drawable.contact_edit_edittext_normal));


            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
            addView(editText);

            MyEdittextBean myEdittextBean = new MyEdittextBean();
            myEdittextBean.mEditText = editText;
            myEdittextBean.type = bean.front_cover_parameter;
            edtList.add(myEdittextBean);


        }
    }

    /**
     * Not reset between templates, so it keeps the text of the last type 1 box built, or empty if
     * none has been built.
     */
    public String getNativeName() {
        return nativeName;
    }

    private void turnAddImageView(TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean.TemplateElementListBean.TemplateElementSummaryBean bean) {
        //addview
        if (!bean.isIstext()) {

            JigsawModelView jigsawModelView = null;
            // media_shape 1 passes false to the constructor and any other value passes true. The
            // same test sets isCircle below.
            if (bean.media_shape == 1) {
                jigsawModelView = new JigsawModelView(mContext, false);

            } else {
                jigsawModelView = new JigsawModelView(mContext, true);

            }

            // Adds one pixel to the size and margins before truncating. For example, width 0.5 of
            // a 720 px layout gives (int)(360 + 1) = 361.
            double childHeight = bean.getHeight_percentage() * mHeight + 1;
            double childWidth = bean.getWidth_percentage() * mWidth + 1;
            LayoutParams lp = new LayoutParams((int) childWidth, (int) childHeight);

            lp.leftMargin = (int) (bean.getMargin_left_percentage() * mWidth + 1);
            lp.topMargin = (int) (bean.getMargin_top_percentage() * mHeight + 1);

            jigsawModelView.setLayoutParams(lp);
            addView(jigsawModelView);

            imgList.add(jigsawModelView);

            // The ImageBean entry is only added when pathList has a path for this slot, so
            // mImageBeanList can be shorter than imgList. The path is picked by slot index.
            int slot = imgList.size() - 1;
            if (slot < pathList.size()) {
                //加载网络图片
                jigsawModelView.setCenterImgShow(false, R.drawable.video_icon_start);
                GlideUtils.addRectView(mContext, pathList.get(slot), jigsawModelView);
                ImageBean bean1 = new ImageBean();
                bean1.view = jigsawModelView;
                bean1.isPlayer = false;
                if (bean.media_shape == 1) {
                    bean1.isCircle = false;
                } else {
                    bean1.isCircle = true;
                }
                bean1.isAudio = false;
                mImageBeanList.add(bean1);
            }

        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {//事件拦截，保存首次down的坐标，和getRawX和Y的值
        // Records the down position in view and screen coordinates for every gesture. The return
        // value hands the whole stream to this layout only while isMoving is true.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                windowX = (int) ev.getRawX();
                windowY = (int) ev.getRawY();
                break;
        }
        return isMoving;
    }

    /**
     * 获取文本框列表
     *
     * @return
     */
    public List<MyEdittextBean> getEditList() {

        // Returns the list object itself, which setInfo and setEdittextInfo clear and refill, so
        // callers should read it again after either call.
        return edtList;
    }

    /**
     * Returns the stored list object; setInfo replaces it, so an earlier reference goes stale.
     */
    public List<TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean.TemplateElementListBean.TemplateElementSummaryBean> getTemplateInfo() {
        return mTemplateElementSummary;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Drag handling runs only while the overlay exists. Otherwise the default RelativeLayout
        // handling applies.
        if (dragImageView != null) { // 如果拖动影像图不为空
            int x = (int) event.getX();
            int y = (int) event.getY();
            Log.e("坐标", x + "--" + y);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = (int) event.getX();
                    downY = (int) event.getY();
                    windowX = (int) event.getRawX();
                    windowY = (int) event.getRawY();
                    return true;
                case MotionEvent.ACTION_UP:
                    // The overlay is removed before onDrop, which then finds the target slot from
                    // the raw up position.
                    stopDrag();
                    onDrop(event);
                    Log.e("坐标", x + "--" + y);
                    return true;
                case MotionEvent.ACTION_MOVE:
                    onDrag((int) event.getRawX(), (int) event.getRawY());
                    return true;
                default:
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Tests the raw screen point against each slot's on-screen bounds, excluding edges, and
     * returns the first matching index or -1. For example, a slot at (100,200) sized 300x150
     * contains (150,250) but not (100,250).
     */
    private int isTouchPointInView(MotionEvent event) {
        float rawx = event.getRawX();
        float rawY = event.getRawY();
        int[] location = new int[2];
        for (int i = 0; i < imgList.size(); i++) {
            JigsawModelView jigsawModelView = imgList.get(i);
            jigsawModelView.getLocationOnScreen(location);//获取布局当前的屏幕坐标

            int left = location[0];
            int top = location[1];
            int viewWidth = jigsawModelView.getMeasuredWidth();
            int viewHeight = jigsawModelView.getMeasuredHeight();
            int right = left + viewWidth;
            int bottom = top + viewHeight;
            if (rawY > top && rawY < bottom && rawx > left && rawx < right
                    ) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Moves the overlay with the finger using the same offset as startDrag, and sets it to 60%
     * opacity on each move.
     */
    private void onDrag(int x, int y) {
        if (dragImageView != null) {
            windowParams.alpha = 0.6f;
            windowParams.x = x - winViewX;
            windowParams.y = y - winViewY;
            windowManager.updateViewLayout(dragImageView, windowParams);
        }
    }

    private void onDrop(MotionEvent event) {
        int touchPointInView = isTouchPointInView(event);
        // Swaps only when the drop lands on a slot other than curSelection. A drop outside every
        // slot, or on the same slot, leaves the paths as they were.
        if (touchPointInView >= 0 && touchPointInView != curSelection) {
            exchangeViews(touchPointInView, curSelection);
        }


        // 恢复原来的布局
        ViewUtils.viewFadeIn(mContext, mJigsawModelView, 0);
        // Clearing the flag stops interception, so children receive touches again.
        isMoving = false;
    }


    /**
     * Only the two paths change places. Each slot is then reloaded with its new path but keeps its
     * own circle, player and audio flags from mImageBeanList at its index.
     */
    private void exchangeViews(int dragSelection, int dropSelection) {
        //交换两个位置的图片路径,并按各自的样式重新加载
        //cicle或者rect,player,voice
        Collections.swap(pathList, dragSelection, dropSelection);
        //image
        JigsawModelView jigsawModelView = imgList.get(dragSelection);

        jigsawModelView.resetOriginBitmap();
        jigsawModelView.setCurFilterPosition(0);
        if (mImageBeanList.get(dragSelection).isCircle) {
            GlideUtils.addCircleView(mContext, pathList.get(dragSelection), jigsawModelView);
        } else {
            GlideUtils.addRectView(mContext, pathList.get(dragSelection), jigsawModelView);
        }
        // Both the video check and the audio check call setCenterImgShow, and the audio call
        // always comes second.
        if (mImageBeanList.get(dragSelection).isPlayer) {
            jigsawModelView.setCenterImgShow(true, R.drawable.video_icon_start);
        } else {
            jigsawModelView.setCenterImgShow(false, R.drawable.video_icon_start);
        }
        if (mImageBeanList.get(dragSelection).isAudio) {
            jigsawModelView.setCenterImgShow(true, R.drawable.voice_icon2);
        } else {
            jigsawModelView.setCenterImgShow(false, R.drawable.voice_icon2);
        }


        JigsawModelView jigsawModelView2 = imgList.get(dropSelection);

        jigsawModelView2.resetOriginBitmap();
        jigsawModelView2.setCurFilterPosition(0);

        if (mImageBeanList.get(dropSelection).isCircle) {
            GlideUtils.addCircleView(mContext, pathList.get(dropSelection), jigsawModelView2);
        } else {
            GlideUtils.addRectView(mContext, pathList.get(dropSelection), jigsawModelView2);
        }

        if (mImageBeanList.get(dropSelection).isPlayer) {
            jigsawModelView2.setCenterImgShow(true, R.drawable.video_icon_start);
        } else {
            jigsawModelView2.setCenterImgShow(false, R.drawable.video_icon_start);
        }
        if (mImageBeanList.get(dropSelection).isAudio) {
            jigsawModelView2.setCenterImgShow(true, R.drawable.voice_icon2);
        } else {
            jigsawModelView2.setCenterImgShow(false, R.drawable.voice_icon2);
        }

        //传递位置信息
        EventBus.getDefault().post(dragSelection + "," + dropSelection, "changeposition");

    }


}
