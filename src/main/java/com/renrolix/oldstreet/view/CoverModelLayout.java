/*
 * Builds a cover page from a template: each template element becomes either a picture slot or a
 * text box, placed and sized as a fraction of this layout's measured size. setInfo drives the
 * whole build. It clears the old children and lists, then adds all picture slots, then a full-size
 * background image, then all text boxes. Later children are drawn over earlier ones, so the
 * background is drawn over the slots and the text over both. Picture slots are kept in imgList,
 * and text boxes, with their cover parameter, in edtList for getEdittextList.
 */
package com.renrolix.oldstreet.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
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
import com.renrolix.oldstreet.model.TemplateListsBean;
import com.renrolix.oldstreet.model.bean.ImageBean;
import com.renrolix.oldstreet.model.bean.MyEdittextBean;
import com.renrolix.oldstreet.model.bean.TextStyleBean;
import com.renrolix.oldstreet.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class CoverModelLayout extends RelativeLayout {

    private WindowManager windowManager ;
    private WindowManager.LayoutParams windowParams ;
    private ImageView dragImageView ;
    private int downX ;
    private int downY ;
    private int winViewX ;
    private int winViewY ;
    private Context mContext ;
    private int windowX ;
    private int windowY ;
    private JigsawModelView mJigsawModelView ;
    private int mWidth;
    private int mHeight;

    private List<LocalMedia> pathList= new ArrayList<>();
    /**
     * Picture slots in template order; turnAddImageView appends to it and setInfo empties it.
     */
    private List<JigsawModelView> imgList= new ArrayList<>();
    /**
     * Text boxes paired with their element's cover parameter; turnAddEdittextView appends to it
     * and setInfo empties it.
     */
    private List<MyEdittextBean> edtList= new ArrayList<>();
    private List<ImageBean> mImageBeanList = new ArrayList<>();
    private boolean isselect;

    private Gson mGson;
    /**
     * Returned by onInterceptTouchEvent; while false, touches go on to the child views.
     */
    private boolean isMoving = false ;
    private int curSelection ;
    private Rect curRect ;
    private static final float DRAG_SCALE = 1.05f ;

    /**
     * Element list of the last template given to setInfo, or an empty list; getTemplateInfo
     * returns this reference as is.
     */
    private List<TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean.TemplateElementListBean.TemplateElementSummaryBean> mTemplateElementSummary = new ArrayList<>();  // 模板

    public CoverModelLayout(Context context){
        this(context , null) ;
    }

    public CoverModelLayout(Context context , AttributeSet attributeSet){
        super(context , attributeSet) ;
        mContext = context ;
        init();
    }

    /**
     * The posted task runs after the first layout pass. Until then mWidth and mHeight are 0;
     * setInfo, which may run earlier, reads them itself.
     */
    private void init() {
        // Whatever this inflates is removed by the next setInfo call, which starts with
        // removeAllViews.
        LayoutInflater.from(mContext).inflate(R.layout.touch_slot_layout , this) ;
        post(new Runnable() {
            @Override
            public void run() {
                mWidth = getMeasuredWidth();
                mHeight = getMeasuredHeight();
                LogUtils.e("layout  宽高", mWidth+"----init---"+mHeight);

            }
        });

        // Used by turnAddEdittextView to parse each element's text style JSON.
        mGson = new Gson();

    }
    // 设置默认图片
    public void setDrawable(int mDefaultImg) {
        // Glide loads into each slot asynchronously; with no slots nothing happens.
        if (imgList!=null && imgList.size()>0){
            for (int i = 0; i < imgList.size(); i++) {
                Glide.with(mContext).load(mDefaultImg).into(imgList.get(i));
            }
        }
    }
    // 设置网络图片
    public void setUrl(String url) {
        // Targets the same slots as setDrawable, so the later of the two calls decides what is
        // shown.
        if (imgList!=null && imgList.size()>0){
            for (int i = 0; i < imgList.size(); i++) {
                Glide.with(mContext).load(url).into(imgList.get(i));
            }
        }
    }
    // 设置模板信息
    public void setInfo(TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean mInfo, boolean isselect) {
        // Every size below is a fraction of mWidth and mHeight, read here: a template set in the
        // first layout pass, before the posted task in init has run, would get zero sizes.
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
        LogUtils.e("layout  宽高", mWidth+"---11111----"+mHeight);
        this.isselect = isselect;

        // Emptying views and lists first lets setInfo be called again with another template
        // without leftovers.
        removeAllViews();
        imgList.clear();
        edtList.clear();
        mImageBeanList.clear();
        // A new list rather than clear(), because the field may still point at the previous
        // template's own element list, which clear() would empty.
        mTemplateElementSummary = new ArrayList<>();
        // With a null template or no element list, the layout stays empty and getTemplateInfo
        // returns an empty list.
        if (mInfo != null && mInfo.getTemplate_element_list()!=null && mInfo.getTemplate_element_list().getTemplate_element_summary()!=null){
            mTemplateElementSummary = mInfo.getTemplate_element_list().getTemplate_element_summary();
            if (mTemplateElementSummary!=null && mTemplateElementSummary.size() > 0){
                for (int i = 0; i < mTemplateElementSummary.size(); i++) {
                    // Only non-text elements add a view in this loop; text elements are handled by
                    // the second loop.
                    turnAddImageView(mTemplateElementSummary.get(i),i);
                }
                //  添加背景图
                turnAddBackground(mInfo.getBackground_image());

                for (int i = 0; i < mTemplateElementSummary.size(); i++) {
                    turnAddEdittextView(mTemplateElementSummary.get(i),i);
                }

            }

            // 可选择时给图片设置点击事件
            if (isselect){
                // Listeners exist only on slots built in this call, so a later setInfo with
                // isselect false leaves no clickable slots.
                setClickListener(imgList);
            }

        }
    }

    private void setClickListener(List<JigsawModelView> info) {

        if (info != null && info.size()>0){

                  for (int i = 0; i < info.size(); i++) {
                      info.get(i).setOnClickListener(new OnClickListener() {
                          @Override
                          public void onClick(View v) {
                              // Posts an empty string tagged SelectPhotoPic, so subscribers learn
                              // that a slot was tapped but not which one.
                              EventBus.getDefault().post("","SelectPhotoPic");
                          }
                      });
                  }
        }

    }

    private void turnAddBackground(String background_image) {

        ImageView mImageView = new ImageView(mContext);
        // Full layout size, as read by setInfo just before this call.
        LayoutParams params = new LayoutParams(mWidth,mHeight);
        mImageView.setLayoutParams(params);
        addView(mImageView);
        if (!TextUtils.isEmpty(background_image)){
            Glide.with(this).load(background_image).into(mImageView);
        }

    }

    private void turnAddEdittextView(TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean.TemplateElementListBean.TemplateElementSummaryBean subBean, int i) {

        // Picture elements are skipped here; they were added by turnAddImageView.
        if (subBean.isIstext()){
            EditText edittext1 = new EditText(mContext);
            // 按百分比换算成像素
            double heightPx = mHeight * subBean.getHeight_percentage() ;
            double widthPx = mWidth * subBean.getWidth_percentage() ;

            // The casts truncate, so 120.9 px becomes 120.
            LayoutParams layoutParams = new LayoutParams((int) widthPx, (int) heightPx);

            layoutParams.leftMargin = (int) (mWidth*subBean.getMargin_left_percentage());
            layoutParams.topMargin = (int) (mHeight*subBean.getMargin_top_percentage());

            edittext1.setLayoutParams(layoutParams);
            // The element's margin is applied as padding in pixels on all four sides.
            int margin = subBean.margin;
            edittext1.setPadding(margin, margin, margin, margin);
            edittext1.setLineSpacing(0, 1.1f);

            // 竖排文字
            if (!TextUtils.isEmpty(subBean.text_vertical) && subBean.text_vertical.contains("true")) {
                edittext1.setEms(1);
            }

            // 根据富文本样式设置颜色、字号、字体、对齐方式以及粗体斜体
            if (!TextUtils.isEmpty(subBean.text_style_json)) {
                // Escaped line breaks become the two-character JSON escape \n, and HTML entities
                // are then decoded, so the string can be parsed as JSON.
                String replace = subBean.text_style_json.replace("\\\\n", "\\n");
                String n = replace.replace("\\\n", "\\n");
                String s = n.replace("&nbsp;", " ");
                String s1 = s.replace("&#39;", "'");
                String s2 = s1.replace("&lt;", "<");
                // &quot; becomes an escaped quote rather than a bare one because it sits inside
                // JSON string values.
                String s3 = s2.replace("&quot;", "\\\"");
                String s4 = s3.replace("&apos;", "'");
                String s5 = s4.replace("&gt;", ">");
                // &amp; is decoded last, so "&amp;lt;" becomes "&lt;" rather than "<".
                String s6 = s5.replace("&amp;", "&");

                // Gson throws on malformed JSON, and no catch surrounds this call, so the
                // exception reaches setInfo's caller.
                TextStyleBean textStyleBean = mGson.fromJson(s6,
                        new TypeToken<TextStyleBean>() {
                        }.getType());
                if (textStyleBean != null) {
                    // Only values containing '#' are tried; parseColor throws on other formats,
                    // the empty catch swallows it, and the default colour stays.
                    if (!TextUtils.isEmpty(textStyleBean.getColor()) && textStyleBean.getColor().contains("#")){
                        try {
                            edittext1.setHintTextColor(Color.parseColor(textStyleBean.getColor()));
                            edittext1.setTextColor(Color.parseColor(textStyleBean.getColor()));
                        } catch (Exception e) {

                        }
                    }

                    if (!TextUtils.isEmpty(textStyleBean.getFontsize())) {
                        // Strips pt or px and halves the number, which setTextSize takes as sp:
                        // "32px" gives 16 sp; a value such as "large" makes parseFloat throw.
                        edittext1.setTextSize((Float.parseFloat(textStyleBean.getFontsize().replace("pt","").replace("px","")))/2);
                    }

                    String fontfamily = textStyleBean.getFontfamily();
                    if (!TextUtils.isEmpty(fontfamily)) {
                        // Checks run in this order and the first substring match wins; three of
                        // the names load the same asset, and a family matching none keeps the
                        // default typeface.
                        if (fontfamily.contains("YRDZST")) {
                            edittext1.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/杨任东竹石体-Extralight.ttf"));
                        } else if (fontfamily.contains("ShouShuTi")) {
                            edittext1.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/ShouShuTi-2.ttf"));
                        } else if (fontfamily.contains("HK")) {
                            edittext1.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/ShouShuTi-2.ttf"));
                        } else if (fontfamily.contains("STZHONGS")) {
                            edittext1.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/ShouShuTi-2.ttf"));
                        } else if (fontfamily.contains("SONG")) {
                            edittext1.setTypeface(Typeface.SERIF);//宋体
                        }


                    }

                    if (!TextUtils.isEmpty(textStyleBean.getTextalign())) {
                        // Matched by substring; any other non-empty value falls back to left.
                        if (textStyleBean.getTextalign().contains("center")) {
                            edittext1.setGravity(Gravity.CENTER);
                        } else if (textStyleBean.getTextalign().contains("right")) {
                            edittext1.setGravity(Gravity.RIGHT);
                        } else {
                            edittext1.setGravity(Gravity.LEFT);
                        }
                    }


                    // Only "true", in any letter case, counts as set; bold or italic replaces any
                    // family chosen above with sans-serif, while neither flag keeps it.
                    if (Boolean.parseBoolean(textStyleBean.getEm()) && Boolean.parseBoolean(textStyleBean.getStrong())) {
                        edittext1.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);
                    } else if (Boolean.parseBoolean(textStyleBean.getEm()) && !Boolean.parseBoolean(textStyleBean.getStrong())) {
                        edittext1.setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC);
                    } else if (!Boolean.parseBoolean(textStyleBean.getEm()) && Boolean.parseBoolean(textStyleBean.getStrong())) {
                        edittext1.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                    }

                    // Content is set only when a style JSON is present; otherwise the box starts
                    // empty.
                    edittext1.setText(textStyleBean.getTextcontent());
                }
            }

            edittext1.setBackground(mContext.getResources().getDrawable(R.drawable.contact_edit_edittext_normal));
            // With both flags off, touching the box does not focus it for editing.
            edittext1.setFocusable(false);
            edittext1.setFocusableInTouchMode(false);

            addView(edittext1);

            MyEdittextBean bean = new MyEdittextBean();
            bean.mEditText = edittext1;
            // The cover parameter is stored as the type so callers of getEdittextList can tell the
            // boxes apart.
            bean.type = subBean.front_cover_parameter;
            edtList.add(bean);
        }



    }


    /**
     * 得到edittext信息
     *
     * @return
     */
    public List<MyEdittextBean> getEdittextList() {

        return edtList;
    }

    /**
     * 页面布局中添加imageView
     * @param subBean
     * @param i
     */
    private void turnAddImageView(TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean.TemplateElementListBean.TemplateElementSummaryBean subBean, int i) {
        if (!subBean.isIstext()){        // 添加图片
            JigsawModelView jigsawModelView;
            // media_shape 1 passes false as the first flag; any other value passes true.
            if (subBean.media_shape == 1){
                jigsawModelView = new JigsawModelView(mContext,false,false);
            }else{
                jigsawModelView = new JigsawModelView(mContext,true,false);
            }



            // One pixel is added before truncation: mHeight 1000 and 0.3 give 301 px, and the
            // margins below shift by one pixel too.
            double heightPx= mHeight * subBean.getHeight_percentage()+ 1 ;
            double widthPx= mWidth * subBean.getWidth_percentage() + 1 ;
            LayoutParams layoutParams = new LayoutParams((int)widthPx, (int)heightPx);

            layoutParams.leftMargin = (int) (mWidth*subBean.getMargin_left_percentage() + 1);
            layoutParams.topMargin = (int) (mHeight*subBean.getMargin_top_percentage() + 1);
            jigsawModelView.setLayoutParams(layoutParams);
            jigsawModelView.setOnGenericMotionListener(null);
            addView(jigsawModelView);

            imgList.add(jigsawModelView);
            // Reloads the default into every slot added so far, not just this one; once the loop
            // ends, each slot has it.
            setDrawable(R.drawable.icon_book_setting_default);
        }



    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // 记录按下时的坐标
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = (int) event.getX() ;
            downY = (int) event.getY() ;
            windowX = (int) event.getRawX() ;
            windowY = (int) event.getRawY() ;
        }
        // While false the gesture goes to the children, which is how slot clicks arrive; true
        // would route the rest of the gesture to this layout.
        return isMoving;
    }

    public List<TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean.TemplateElementListBean.TemplateElementSummaryBean> getTemplateInfo() {
        return mTemplateElementSummary;
    }
}
