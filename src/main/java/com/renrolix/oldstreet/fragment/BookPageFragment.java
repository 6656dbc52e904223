/*
 * Renders one page of a picture book as a fragment: a cover, a back page, or a center page whose
 * thumbnail is hit-tested on tap to open the text, picture or video behind it. Setup is lazy.
 * onCreateView only inflates, while onViewCreated and setUserVisibleHint each call lazyLoad, which
 * runs initView once both have happened. initView binds the views and then calls initData, which
 * reads the arguments bundle, picks the page type and wires the listeners. Adding or deleting a
 * page leaves through EventBus posts, and photo picking hands off to the picture selector library,
 * while the touch listener and its posted runnable share the press point and measured image size
 * through fields.
 */
package com.renrolix.oldstreet.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.bookmemory.EditContentActivity;
import com.renrolix.oldstreet.activity.photo.PictureBrowseActivity;
import com.renrolix.oldstreet.activity.video.SosoVideoActivity;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.LoginResponse;
import com.renrolix.oldstreet.model.TemplateListsBean;
import com.renrolix.oldstreet.model.UserBean;
import com.renrolix.oldstreet.model.bean.ImageBean;
import com.renrolix.oldstreet.model.bean.JigsawListBean;
import com.renrolix.oldstreet.utils.DateUtil;
import com.renrolix.oldstreet.utils.GlideUtils;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.LogUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.view.JigsawModelLayout;
import com.renrolix.oldstreet.view.JigsawModelView;
import com.renrolix.oldstreet.view.LoadingFrameView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Fields are filled in two stages: argument-derived ones in initData and view references in
 * initView, so no view field may be used before lazyLoad has run.
 */
public class BookPageFragment extends Fragment {

    /**
     * Kept from onCreateView so lazyLoad can bind the views later, because the visibility hint may
     * arrive after the view is created.
     */
    private View mView;
    public FrameLayout mLlFirstPageContent;
    public FrameLayout mLlLastPageContent;
    public LinearLayout mLlPicContent;
    public ImageView mIvAddpic;
    public ImageView mIvDelete;
    public ImageView mIvPic;
    public ImageView mIvFirstPic;
    public TextView mTvBookName;
    public TextView mTvBookAuther;
    public TextView mTVBackground;
    public TextView mTvBookCreateTime;
    public TextView mTvLastBookName;
    public TextView mTvLastBookCreateTime;
    /**
     * Page index as a string from the arguments; it is the payload of the deleteFragment event, so
     * receivers identify the page by this value.
     */
    private String mPosition;
    private String bookname;
    private String firstpic;
    /**
     * Server data for a center page; its element list drives the tap hit-test and its thumbnail
     * fills mIvPic. Null means no content, in which case the add-picture button is left as laid
     * out.
     */
    private JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean mCentercontent;
    private String clickPosition;
    private String mCreatetime;
    /**
     * Mode string; when it equals edit and the page has content, the delete icon is shown. It must
     * be non-null whenever centercontent is present, since equals is called on it.
     */
    private String state;
    /**
     * Press position saved on ACTION_DOWN; the posted hit-test reads these, so a tap is resolved
     * at the press point, not the release point.
     */
    private float mX, mY;
    /**
     * These two flags gate lazyLoad; both must be true at once, and both are cleared after the
     * single load so later visibility changes do not rebuild the page.
     */
    private boolean isUIVisible;
    private boolean isViewCreated;
    private List<LocalMedia> selectList = new ArrayList<>();
    //照片墙
    public RelativeLayout rlContent;
    private List<JigsawModelView> imgList = new ArrayList<>();
    /**
     * Measured size of the cover container, filled by a posted runnable in initData.
     */
    private int mMWidth;
    private int mMHeight;
    private String mauthor;
    private List<ImageBean> mImageBeanList = new ArrayList<>();
    private List<LocalMedia> finalList = new ArrayList<>();
    /**
     * Measured size of mIvPic, re-read on every accepted tap before the hit-test divides by it.
     */
    private int mWidth;
    private int mHeight;
    /**
     * Parsed template for whichever of the cover or back page this fragment shows; one instance
     * has one type, so one field serves both.
     */
    private TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean mTemplateSummaryBean;
    private String mTemplateFirstInfo;
    private String mTemplateLastInfo;
    public JigsawModelLayout jig_last_model;
    public LinearLayout ll_last_default;
    private RelativeLayout mRlDeleteContent;
    private LoadingFrameView mLoadingFrameView;
    public LinearLayout ll_default_cover;
    public JigsawModelLayout jig_model;

    /**
     * Keys read later in initData: type, position, bookname, state, firstpic, createtime, author,
     * templateFirstInfo, templateLastInfo and the serializable centercontent. type must be
     * present, as a switch on a null String throws.
     */
    public static BookPageFragment newInstance(Bundle bundle) {
        BookPageFragment bookPageFragment = new BookPageFragment();
        bookPageFragment.setArguments(bundle);
        return bookPageFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragmnet_layout, container, false);
        Log.e("pagefrag", "onCreateView -- ");
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        lazyLoad();
        Log.e("pagefrag","onViewCreated --- fragment创建了");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("pagefrag", "setUserVisibleHint---" + isViewCreated + "--" + isUIVisible);

        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible=false;
        }
    }

    /**
     * Runs initView only when both flags are set. Example: hint true, then view created, and
     * loading happens from onViewCreated; view created, then hint true, and it happens here from
     * setUserVisibleHint. After loading both flags are false, so a recreated view waits for a new
     * visible hint.
     */
    private void lazyLoad() {
        Log.e("pagefrag", "lazyLoad---" + isViewCreated + "--" + isUIVisible);
        if (isViewCreated && isUIVisible) {
            initView(mView);
            //这里的代码只加载一次，就不需要了
            isViewCreated = false;
            isUIVisible = false;
        }
    }


    //设置文本
    public void getUserInfo(String token) {
        Log.e("pagefrag", "getUserInfo---");
        StringHttp.getInstance().getUserInfo(token).subscribe(new HttpSubscriber<LoginResponse>() {
            @Override
            public void onNext(LoginResponse loginResponse) {
                // All three levels are checked because any may be missing in the response; a
                // missing user_id is treated like no user.
                if (loginResponse.get_user_response != null && loginResponse.get_user_response.user != null && loginResponse.get_user_response.user.user_id != null) {
                    UserBean user = loginResponse.get_user_response.user;
                    mTvBookAuther.setText("by " + (TextUtils.isEmpty(user.real_name) ? "老街村用户" : user.real_name));
                    mTvLastBookName.setText("by " + (TextUtils.isEmpty(user.real_name) ? "老街村用户" : user.real_name));
                } else {
                    mTvBookAuther.setText("by 老街村用户");
                    mTvLastBookName.setText("by 老街村用户");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.e("getUserInfo", "onError");
                mTvBookAuther.setText("by 老街村用户");
                mTvLastBookName.setText("by 老街村用户");
            }
        });
    }

    /**
     * Returns early without an activity, since Glide loading and the photo picker both need one.
     * Expects initView to have bound the views first, as most view fields are dereferenced here.
     */
    public void initData() {
        if (getActivity() == null) {
            return;
        }
        Bundle bundle = getArguments();
        String type = bundle.getString("type");
        mPosition = bundle.getString("position");
        bookname = bundle.getString("bookname");
        state = bundle.getString("state");
        firstpic = bundle.getString("firstpic");
        mCreatetime = bundle.getString("createtime");
        mauthor = bundle.getString("author");
        mTemplateFirstInfo = bundle.getString("templateFirstInfo");
        mTemplateLastInfo = bundle.getString("templateLastInfo");
        // An author passed in wins; only without one is the user fetched with the cached token,
        // and the labels are filled when that call returns.
        if (TextUtils.isEmpty(mauthor)) {
            getUserInfo(BaseApplication.getACache().getAsString("user_token"));
        } else {
            mTvBookAuther.setText("by " + mauthor);
            mTvLastBookName.setText("by " + mauthor);
        }
        mCentercontent = (JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean) bundle.getSerializable("centercontent");

        //设置延时出现，
        mLoadingFrameView.delayShowContainer(true);
        Log.e("pagefrag", "第--" + mPosition + "个---页面显示");
        //在初始化UI后就要获取到父控件的高度,否则拿不到高度
         mLlFirstPageContent.post(new Runnable() {
             @Override
             public void run() {
                 mMHeight = mLlFirstPageContent.getMeasuredHeight();
                 mMWidth = mLlFirstPageContent.getMeasuredWidth();
             }
         });
        // Each branch shows one of the three containers and hides the other two; a type other than
        // first, last or center leaves them as inflated. A non-empty template JSON replaces the
        // default cover or back page with a JigsawModelLayout built from it.
        switch (type) {
            case "first":
                if (TextUtils.isEmpty(mTemplateFirstInfo)) {
                    ll_default_cover.setVisibility(View.VISIBLE);
                    jig_model.setVisibility(View.INVISIBLE);
                    mLlFirstPageContent.setVisibility(View.VISIBLE);
                    mLlLastPageContent.setVisibility(View.INVISIBLE);
                    mLlPicContent.setVisibility(View.INVISIBLE);
                    mTvBookName.setText(TextUtils.isEmpty(bookname) ? "未命名的书籍" : bookname);
                    mIvDelete.setVisibility(View.GONE);
                } else {
                    ll_default_cover.setVisibility(View.INVISIBLE);
                    mLlFirstPageContent.setVisibility(View.VISIBLE);
                    jig_model.setVisibility(View.VISIBLE);
                    mLlLastPageContent.setVisibility(View.INVISIBLE);
                    mLlPicContent.setVisibility(View.INVISIBLE);
                    mIvDelete.setVisibility(View.GONE);
                    // Gson maps the JSON onto the template bean; malformed JSON makes fromJson
                    // throw, and nothing here catches it.
                    mTemplateSummaryBean = new Gson().fromJson(mTemplateFirstInfo, TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean.class);
                    jig_model.setInfo(mTemplateSummaryBean);
                }
                break;
            case "last":
                if (TextUtils.isEmpty(mTemplateLastInfo)) {
                    mLlLastPageContent.setVisibility(View.VISIBLE);
                    jig_last_model.setVisibility(View.INVISIBLE);
                    ll_last_default.setVisibility(View.VISIBLE);
                    mLlFirstPageContent.setVisibility(View.INVISIBLE);
                    mLlPicContent.setVisibility(View.INVISIBLE);
                    mIvDelete.setVisibility(View.GONE);
                } else {
                    mLlLastPageContent.setVisibility(View.VISIBLE);
                    jig_last_model.setVisibility(View.VISIBLE);
                    ll_last_default.setVisibility(View.INVISIBLE);
                    mLlFirstPageContent.setVisibility(View.INVISIBLE);
                    mLlPicContent.setVisibility(View.INVISIBLE);
                    mIvDelete.setVisibility(View.GONE);
                    mTemplateSummaryBean = new Gson().fromJson(mTemplateLastInfo, TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean.class);
                    jig_last_model.setInfo(mTemplateSummaryBean);
                }
                break;
            case "center":
                mLlPicContent.setVisibility(View.VISIBLE);
                mLlFirstPageContent.setVisibility(View.INVISIBLE);
                mLlLastPageContent.setVisibility(View.INVISIBLE);
                // Delete shows only when the center page has content; the content block below may
                // change it again based on state.
                if (mCentercontent != null) {
                    mIvDelete.setVisibility(View.VISIBLE);
                } else {
                    mIvDelete.setVisibility(View.GONE);
                }
                break;
        }
        //设置文本
        if (!TextUtils.isEmpty(mCreatetime)) {
            mTvBookCreateTime.setText(DateUtil.getTimeString(mCreatetime));
            mTvLastBookCreateTime.setText(DateUtil.getTimeString(mCreatetime));
        } else {
            mTvBookCreateTime.setText(DateUtil.getTimeString());
            mTvLastBookCreateTime.setText(DateUtil.getTimeString());
        }

        // A cover image replaces the placeholder text; both views open the photo picker, so the
        // user can set or change the cover.
        if (!TextUtils.isEmpty(firstpic)) {
            mTVBackground.setVisibility(View.GONE);
            mIvFirstPic.setVisibility(View.VISIBLE);
            GlideUtils.addRectView(getActivity(), firstpic, mIvFirstPic);
        } else {
            mTVBackground.setVisibility(View.VISIBLE);
            mIvFirstPic.setVisibility(View.GONE);
        }

        // Runs after the switch, so for any page type with content its delete visibility overrides
        // the one set above: shown only in edit state.
        if (mCentercontent != null) {
            if (state.equals("edit")) {
                mIvDelete.setVisibility(View.VISIBLE);
            } else {
                mIvDelete.setVisibility(View.GONE);
            }
            mIvAddpic.setVisibility(View.GONE);
            mIvPic.setVisibility(View.VISIBLE);
            //拼图
            mCentercontent.getTemplate_element_list();
            GlideUtils.addRectView(getActivity(), mCentercontent.getThumbnail_url(), mIvPic);
            //添加触摸事件，当用户点击的时候根据点击的位置，打开相应的东西
            mIvPic.setOnTouchListener(new privateTouchlistener());
        }

        // Adding a page is handled by the EventBus subscriber for the AddPageDialog tag; the empty
        // string is only a payload.
        mIvAddpic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPosition = mPosition;
                EventBus.getDefault().post("", "AddPageDialog");
            }
        });
        // The whole delete area, not just the icon, takes the click; the position string tells the
        // subscriber which page to remove.
        mRlDeleteContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除自己
                EventBus.getDefault().post(mPosition, "deleteFragment");
            }
        });
        mIvFirstPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectPhoto();
            }
        });
        mTVBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectPhoto();
            }
        });
    }

    /**
     * 照片选择
     */
    private void SelectPhoto() {
        // Storage read permission is requested first; only on grant is the gallery opened for
        // exactly one image, with camera capture and compression to at most 600 KB. The picker is
        // created on the activity, and the result comes back with request code
        // PictureConfig.CHOOSE_REQUEST; clickPosition records which page asked.
        clickPosition = mPosition;
        Acp.getInstance(getActivity()).request(new AcpOptions.Builder().setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        PictureSelector.create(getActivity())
                                .openGallery(PictureMimeType.ofImage())
                                .theme(R.style.picture_default_style)
                                .maxSelectNum(1)
                                .minSelectNum(1)
                                .imageSpanCount(3)
                                .selectionMode(PictureConfig.MULTIPLE)
                                .previewImage(true)
                                .compressGrade(4)
                                .isCamera(true)
                                .isZoomAnim(true)
                                .enableCrop(false)
                                .compress(true)
                                .compressMaxKB(600)
                                .compressMode(PictureConfig.SYSTEM_COMPRESS_MODE)
                                .forResult(PictureConfig.CHOOSE_REQUEST);

                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        // Denial only shows a toast; no retry is made.
                        ToastUtils.showToast("拒绝权限无法选择相册");
                    }
                });
    }

    /**
     * 点击时获取的X，Y值，来进行判断打开怎么样的页面
     *
     * @param x
     * @param y
     * @return 点击到的拼图元素，点击到空白时为null
     */
    private JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean.TemplateElementListBean.TemplateElementSummaryBean isTouchView(float x, float y, int width, int hight) {
        // Converts the touch point to fractions of the view size so it can be compared with the
        // element percentages. Example: view 1000 x 800, touch at (250, 400) gives rx 0.25 and ry
        // 0.5; an element with left 0.2, width 0.3, top 0.4, height 0.2 contains it since 0.2 <
        // 0.25 < 0.5 and 0.4 < 0.5 < 0.6. A zero size yields infinity or NaN, so nothing matches
        // and null is returned.
        float rx = x / width;
        float ry = y / hight;

        if (mCentercontent != null && mCentercontent.getTemplate_element_list() != null && mCentercontent.getTemplate_element_list().getTemplate_element_summary() != null) {
            List<JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean.TemplateElementListBean.TemplateElementSummaryBean> adapterElementList = mCentercontent.getTemplate_element_list().getTemplate_element_summary();
            // Elements are tested in list order and the first hit wins, so overlapping elements
            // resolve to the earlier one. Comparisons are strict, so a tap exactly on an edge
            // misses.
            for (int i = 0; i < adapterElementList.size(); i++) {
                double marleft = adapterElementList.get(i).getMargin_left_percentage();
                double martop = adapterElementList.get(i).getMargin_top_percentage();
                double viewwidth = adapterElementList.get(i).getWidth_percentage();
                double viewheight = adapterElementList.get(i).getHeight_percentage();
                if (rx > marleft && rx < (marleft + viewwidth) && ry > martop && ry < (martop + viewheight)) {
                    return adapterElementList.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Returns true for every event except a rejected release, which keeps the view receiving the
     * rest of the gesture after ACTION_DOWN.
     */
    private class privateTouchlistener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    mX = event.getX();
                    mY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    float up_x = event.getX();
                    float up_y = event.getY();
                    // The gesture is dropped when the release is more than 5 px from the press
                    // along either axis, in any direction.
                    if (Math.abs(up_x - mX) > 5 || Math.abs(up_y - mY) > 5) {
                        return false;
                        //down 和up 位置6个像素点之内，就是产生了一个点击点
                    }

                    // Measuring and hit-testing are posted to the image view's queue, so the sizes
                    // are read on the UI thread after pending layout.
                    mIvPic.post(new Runnable() {
                        @Override
                        public void run() {
                            mHeight = mIvPic.getMeasuredHeight();
                            mWidth = mIvPic.getMeasuredWidth();
                            Log.e("layout  宽高", mWidth + "-------" + mHeight);

                            JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean.TemplateElementListBean.TemplateElementSummaryBean beanSummary = isTouchView(mX, mY, mWidth, mHeight);
                            // Elements without a media item are ignored, like taps on blank space.
                            if (beanSummary != null && beanSummary.getMemory_page_media_item() != null) {
                                // Editable text takes priority over the file type: it opens
                                // EditContentActivity with the text, the page id and the item id,
                                // then stops.
                                if (beanSummary.getMemory_page_media_item().is_edit_content) {
                                    //是文字，跳入文字编辑页，进行文字输入
                                    Bundle bundle = new Bundle();
                                    bundle.putString("content", beanSummary.getMemory_page_media_item().content);
                                    bundle.putString("type", "edit");
                                    bundle.putString("templateid", mCentercontent.getPage_id() + "");
                                    bundle.putString("id", beanSummary.getMemory_page_media_item().getId() + "");
                                    JumperUtils.JumpTo(getActivity(), EditContentActivity.class, bundle);
                                    return;
                                }

                                //先判断内容属于什么类型
                                int type = beanSummary.getMemory_page_media_item().getFile_type();
                                // Type 0 opens a single-picture browser and type 3 opens the video
                                // player with the file uid as the video id; 1, 2 and any other
                                // value do nothing.
                                switch (type) {
                                    case 0:
                                        List<LocalMedia> picSelectList = new ArrayList<>();
                                        LocalMedia localmedia = new LocalMedia();
                                        localmedia.setPath(beanSummary.getMemory_page_media_item().getFile_uid());
                                        // file_ext, when present, is JSON whose audio_url becomes
                                        // the picture's voice track.
                                        if (!TextUtils.isEmpty(beanSummary.getMemory_page_media_item().file_ext)) {
                                            Gson gson = new Gson();
                                            AudioBean bookinfobg = gson.fromJson(beanSummary.getMemory_page_media_item().file_ext, AudioBean.class);
                                            localmedia.setVoiceUrl(bookinfobg.audio_url);
                                        }
                                        localmedia.setPosition(0);
                                        picSelectList.add(localmedia);
                                        Intent intent = new Intent(getActivity(), PictureBrowseActivity.class);
                                        intent.putExtra("previewSelectList", (Serializable) picSelectList);
                                        intent.putExtra("position", 0);
                                        intent.putExtra("gone", "gone");
                                        getActivity().startActivity(intent);
                                        break;
                                    case 1:
                                        break;
                                    case 2:
                                        break;
                                    case 3:
                                        Bundle bundle = new Bundle();
                                        bundle.putString("vid", beanSummary.getMemory_page_media_item().getFile_uid());
                                        JumperUtils.JumpTo(getActivity(), SosoVideoActivity.class, bundle);
                                        break;
                                }
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
            return true;
        }
    }

    /**
     * Target for Gson when reading file_ext; field names must match the JSON keys audio_url and
     * audio_duration.
     */
    public class AudioBean {
        public String audio_url;
        public String audio_duration;
    }

    /**
     * Binds every view field from the inflated layout and then calls initData, so initData always
     * sees bound views when reached this way.
     */
    private void initView(View view) {
        rlContent = (RelativeLayout) view.findViewById(R.id.rl_content);
        mLlFirstPageContent = (FrameLayout) view.findViewById(R.id.ll_first_page_content);
        mLlLastPageContent = (FrameLayout) view.findViewById(R.id.ll_last_page_content);
        ll_last_default = (LinearLayout) view.findViewById(R.id.ll_last_default);
        jig_last_model = (JigsawModelLayout) view.findViewById(R.id.jig_last_model);
        mLlPicContent = (LinearLayout) view.findViewById(R.id.ll_pic_content);
        mIvAddpic = (ImageView) view.findViewById(R.id.iv_add_pic);
        mIvDelete = (ImageView) view.findViewById(R.id.iv_delete);
        mIvPic = (ImageView) view.findViewById(R.id.iv_pic);
        mIvFirstPic = (ImageView) view.findViewById(R.id.iv_first_pic);
        mTvBookName = (TextView) view.findViewById(R.id.tv_book_name);
        mTvBookAuther = (TextView) view.findViewById(R.id.tv_book_auther);
        mTVBackground = (TextView) view.findViewById(R.id.tv_background);
        mTvBookCreateTime = (TextView) view.findViewById(R.id.tv_book_createtime);
        mTvLastBookName = (TextView) view.findViewById(R.id.tv_last_book_name);
        mTvLastBookCreateTime = (TextView) view.findViewById(R.id.tv_last_book_create_time);
        mLoadingFrameView = (LoadingFrameView) view.findViewById(R.id.load_view);
        mRlDeleteContent = (RelativeLayout) view.findViewById(R.id.rl_delete_content);
        ll_default_cover = (LinearLayout) view.findViewById(R.id.ll_default_cover);
        jig_model = (JigsawModelLayout) view.findViewById(R.id.jig_model);
        initData();
    }
}
