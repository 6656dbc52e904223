/*
 * Shows one page of a memory book, chosen by the "type" argument ("first", "center" or "last"), by
 * switching the inherited page containers and filling them from the serialized beans passed in the
 * arguments. The first and last pages show cover, title, author and creation time. A center page
 * shows its thumbnail and attaches a touch listener. That listener turns a short tap into
 * fractions of the image's measured size and looks for a non-text template element whose
 * percentage rectangle contains it. The element's file type then decides whether a video player or
 * an image preview, with optional audio, is opened.
 */
package com.renrolix.oldstreet.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.renrolix.oldstreet.activity.photo.PictureBrowseActivity;
import com.renrolix.oldstreet.activity.video.SosoVideoActivity;
import com.renrolix.oldstreet.model.bean.BookDetailsBean;
import com.renrolix.oldstreet.model.bean.BookDetailsBean.GetMemoryBookDetailsResponseBean.MemoryBookItemBean.MemorypageListBean.MemorypageSummaryBean;
import com.renrolix.oldstreet.utils.DateUtil;
import com.renrolix.oldstreet.utils.GlideUtils;
import com.renrolix.oldstreet.utils.JumperUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FragmentContent extends BaseFragment {
    private String mPosition;
    /**
     * Page summary for a center page; isTouchView reads its template elements for hit-testing, so
     * taps resolve to nothing while it is null.
     */
    private BookDetailsBean.GetMemoryBookDetailsResponseBean.MemoryBookItemBean.MemorypageListBean.MemorypageSummaryBean mCentercontent;
    /**
     * Measured size of mIvPic, refreshed on each tap and used as the divisor that turns tap pixels
     * into fractions.
     */
    private int mHeight;
    private int mWidth;
    /**
     * Set only when the cover URL is non-empty, so it stays null when the cover image is hidden.
     */
    private String mFrontcoverUrl;

    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Position of the last ACTION_DOWN; compared on ACTION_UP to tell a tap from a drag, and used
     * as the tap point itself.
     */
    private float mX;
    private float mY;
    private String clickPosition;


    /**
     * Wraps the bundle as arguments; loadData reads the keys "type", "position", "firstcontent",
     * "lastcontent" and "centercontent" from it.
     */
    public static FragmentContent getInstance(Bundle bundle) {
        FragmentContent content = new FragmentContent();
        content.setArguments(bundle);
        return content;
    }

    /**
     * Reads the arguments, picks the visible container, then fills each section whose data is
     * present; sections with absent data keep their layout defaults.
     */
    @Override
    protected void loadData() {
        Bundle bundle = getArguments();
        String type = bundle.getString("type");
        mPosition = bundle.getString("position");
        BookDetailsBean firstcontent = (BookDetailsBean) bundle.getSerializable("firstcontent");
        BookDetailsBean lastcontent = (BookDetailsBean) bundle.getSerializable("lastcontent");
        mCentercontent = (BookDetailsBean.GetMemoryBookDetailsResponseBean.MemoryBookItemBean.MemorypageListBean.MemorypageSummaryBean) bundle.getSerializable("centercontent");
        // An unrecognized type matches no case and leaves every container's visibility as the
        // layout set it.
        switch (type) {
            case "first":
                mLlFirstPageContent.setVisibility(View.VISIBLE);
                mLlLastPageContent.setVisibility(View.GONE);
                break;
            case "center":
                mLlPicContent.setVisibility(View.VISIBLE);
                mLlFirstPageContent.setVisibility(View.GONE);
                break;
            case "last":
                mLlLastPageContent.setVisibility(View.VISIBLE);
                mLlFirstPageContent.setVisibility(View.GONE);
                break;

        }
        if (firstcontent == null || firstcontent.getGet_memory_book_details_response() == null || firstcontent.getGet_memory_book_details_response().getMemory_book_item() == null) {

        } else {
            BookDetailsBean.GetMemoryBookDetailsResponseBean.MemoryBookItemBean memory_book_item = firstcontent.getGet_memory_book_details_response().getMemory_book_item();

            // Without a cover URL the text background stands in for the cover image.
            if (TextUtils.isEmpty(memory_book_item.getFrontcover_url())) {
                mTVBackground.setVisibility(View.VISIBLE);
                mIvFirstPic.setVisibility(View.GONE);
            } else {
                mFrontcoverUrl = memory_book_item.getFrontcover_url();
                mTVBackground.setVisibility(View.GONE);
                mIvFirstPic.setVisibility(View.VISIBLE);
                GlideUtils.addRectView(getActivity(),memory_book_item.getFrontcover_url(),mIvFirstPic);
            }

            mTvBookName.setText(memory_book_item.getBook_name());
            // An empty author falls back to the fixed "by 老街村用户" label; otherwise the author is
            // prefixed with "by ".
            if (TextUtils.isEmpty(memory_book_item.author)) {
                mTvBookAuther.setText("by 老街村用户");
            } else {
                mTvBookAuther.setText("by " + memory_book_item.author);
            }
            // The create time is turned into a String before formatting, and the result is
            // concatenated with "" again.
            mTvBookCreateTime.setText(DateUtil.getTimeString("" + memory_book_item.getCreatetime()) + "");

        }


        // Thumbnail and tap handling are attached only when a page summary was passed, the same
        // object isTouchView later searches.
        if (mCentercontent == null) {

        } else {
            mIvPic.setVisibility(View.VISIBLE);
            GlideUtils.addRectView(getActivity(),mCentercontent.getThumbnail_url(),mIvPic);
            mIvPic.setOnTouchListener(new privateTouchlistener());

        }

        if (lastcontent == null || lastcontent.getGet_memory_book_details_response() == null || lastcontent.getGet_memory_book_details_response().getMemory_book_item() == null) {

        } else {
            BookDetailsBean.GetMemoryBookDetailsResponseBean.MemoryBookItemBean memory_book_item = lastcontent.getGet_memory_book_details_response().getMemory_book_item();
            // On the last page the author line is written into mTvLastBookName, not a separate
            // author view.
            if (TextUtils.isEmpty(memory_book_item.author)) {
                mTvLastBookName.setText("by 老街村用户");
            } else {
                mTvLastBookName.setText("by " + memory_book_item.author);
            }
            mTvLastBookCreateTime.setText(DateUtil.getTimeString("" + memory_book_item.getCreatetime()) + "");
        }
        // Runs after all three sections, whether or not any of their data was present.
        load_view.delayShowContainer(true);
        // The cover click listener is attached on every page type; it previews mFrontcoverUrl with
        // no audio.
        mIvFirstPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PreviewImage(mFrontcoverUrl,null);
            }
        });
    }

    /**
     * Builds a one-item media list at position 0, adds a voice URL only when audio is non-empty,
     * and starts PictureBrowseActivity with that list, position 0 and the "gone" extra.
     */
    private void PreviewImage(String thumbnailUrl,String audio) {
        List<LocalMedia> previewSelectList = new ArrayList<>();
        
               LocalMedia localMedia=new LocalMedia();
        if (!TextUtils.isEmpty(audio)) {
            localMedia.setVoiceUrl(audio);
        }
        localMedia.setPath(thumbnailUrl);
        localMedia.setPosition(0);
        previewSelectList.add(localMedia);
        
                Intent intent = new Intent(getActivity(), PictureBrowseActivity.class);
               // The list is an ArrayList, which is Serializable, so the cast holds for the extra.
               intent.putExtra("previewSelectList", (Serializable) previewSelectList);
               intent.putExtra("position", 0);
               intent.putExtra("gone","gone");
               getActivity().startActivity(intent);
    }
    //记录是否拖动
    private class privateTouchlistener implements View.OnTouchListener {

        /**
         * ACTION_DOWN returns true so the view keeps receiving the gesture; only a drag's
         * ACTION_UP returns false, and every other event is consumed.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mX = event.getX();
                    mY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    float x = event.getX();
                    float y = event.getY();
                    // A move of more than 5 px on either axis counts as a drag: down (100,200) and
                    // up (103,204) is a tap, while up (107,200) is a drag and is ignored.
                    if (Math.abs(x - mX) > 5 || Math.abs(y - mY) > 5) {
                        return false;
                    } else {
                        // The posted runnable reads the measured size and resolves the tap after
                        // the current touch event has been handled.
                        mIvPic.post(new Runnable() {
                            @Override
                            public void run() {

                                mHeight = mIvPic.getMeasuredHeight();
                                mWidth = mIvPic.getMeasuredWidth();
                                Log.e("layout  宽高", "" + mWidth + "-------" + mHeight);
                                // The hit test uses the ACTION_DOWN coordinates, not the release
                                // point.
                                MemorypageSummaryBean.TemplateElementListBean.TemplateElementSummaryBean touchView = isTouchView(mX, mY, mWidth, mHeight);

                                if (touchView != null && touchView.getMemory_page_media_item() != null) {
                                    // Type 3 opens the video player with file_uid as "vid", type 0
                                    // opens an image preview, and any other type does nothing.
                                    switch (touchView.getMemory_page_media_item().getFile_type()) {
                                        case 3:
                                            //视频
                                            Bundle bundle = new Bundle();
                                            bundle.putString("vid", touchView.getMemory_page_media_item().getFile_uid());
                                            JumperUtils.JumpTo(getActivity(), SosoVideoActivity.class, bundle);
                                            break;
                                        case 0:
                                            //图文部分

                                            if (TextUtils.isEmpty(touchView.getMemory_page_media_item().file_ext)) {
                                                // An empty file_ext means the image has no audio
                                                // attached.
                                                PreviewImage(touchView.getMemory_page_media_item().getFile_uid(),null);
                                            } else {
                                                // A non-empty file_ext is parsed as JSON into
                                                // AudioBean, and its audio_url becomes the preview's
                                                // voice URL.
                                                AudioBean audioBean = new Gson().fromJson(touchView.getMemory_page_media_item().file_ext, AudioBean.class);
                                                String audio_url = audioBean.audio_url;
                                                PreviewImage(touchView.getMemory_page_media_item().getFile_uid(), audio_url);
                                            }

                                            break;

                                    }

                                }

                            }
                        });
                    }
                    break;
            }

            return true;
        }
    }

    /**
     * Gson target for an element's file_ext JSON; only audio_url is read here.
     */
    public class AudioBean {
        public String audio_url;
        public String audio_duration;

    }

    //  判断点击位置落在哪个非文字元素上
    private MemorypageSummaryBean.TemplateElementListBean.TemplateElementSummaryBean isTouchView(float x, float y, int mWidth, int mHeight) {
        // Converts the tap to fractions of the view, e.g. tap (250,400) on 1000x800 gives 0.25 and
        // 0.5; an element with left 0.2, width 0.3, top 0.4 and height 0.2 then contains it. If a
        // size is 0, float division yields infinity or NaN and nothing matches.
        float widthpercent = x / mWidth;
        float heightpercent = y / mHeight;
        if (mCentercontent != null && mCentercontent.getTemplate_element_list() != null && mCentercontent.getTemplate_element_list().getTemplate_element_summary() != null) {
            List<MemorypageSummaryBean.TemplateElementListBean.TemplateElementSummaryBean> template_element_summaries = mCentercontent.getTemplate_element_list().getTemplate_element_summary();
            // Elements are tested in list order and the first match wins; text elements are
            // skipped.
            for (int i = 0; i < template_element_summaries.size(); i++) {
                if (!template_element_summaries.get(i).isIs_text()) {
                    double xx = template_element_summaries.get(i).getMargin_left_percentage();
                    double yy = template_element_summaries.get(i).getMargin_top_percentage();
                    double ww = template_element_summaries.get(i).getWidth_percentage();
                    double hh = template_element_summaries.get(i).getHeight_percentage();
                    // Bounds are strict, so a tap exactly on an element's edge misses it.
                    if (widthpercent > xx && widthpercent < xx + ww && heightpercent > yy && heightpercent < yy + hh) {
                        return template_element_summaries.get(i);
                    }
                }
            }
        }
        return null;

    }


}
