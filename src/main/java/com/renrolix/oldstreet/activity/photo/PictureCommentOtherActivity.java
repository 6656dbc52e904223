/*
 * Shows a single picture and the comments on it, and lets the user add comments or replies, toggle
 * a like, follow or unfollow the picture's author, and open related screens. initData reads the
 * intent extras and the serialized FileDetailBean, and initView or initDetailInfo resolves imgId
 * from it. getComment then loads the comment list for that id, so it does nothing until imgId is
 * set. The adapter's click callbacks fill commentId, parentId and toUserId, which getKeyBoard and
 * postTwoReply use; replyMap holds unsent drafts keyed by commentId whenever the keyboard hides.
 * Any successful comment or like sets isChange, and leaving the screen then posts imgId on the
 * EventBus tag "pictureChange".
 */
package com.renrolix.oldstreet.activity.photo;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.CommentPictureActivity;
import com.renrolix.oldstreet.activity.PersonalHomePagerActivity;
import com.renrolix.oldstreet.activity.roadside.RoadDetailActivity;
import com.renrolix.oldstreet.activity.tour.AddressDetailActivity;
import com.renrolix.oldstreet.activity.tour.TourDetailActivity;
import com.renrolix.oldstreet.adapter.CommentAdapter;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.map.LocationTypeUtils;
import com.renrolix.oldstreet.model.CommentBean;
import com.renrolix.oldstreet.model.FileDetailBean;
import com.renrolix.oldstreet.model.TourDetailBean;
import com.renrolix.oldstreet.model.UserResponse;
import com.renrolix.oldstreet.utils.EditTextUtil;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.utils.UiUtil;
import com.renrolix.oldstreet.widget.customview.NoScrollRecyclerView;
import com.renrolix.oldstreet.widget.dialog.UserDialog;
import com.renrolix.oldstreet.widget.inter.KeyboardChangeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Screen for one image object, handled everywhere under the object type "Image". It implements the
 * click listener for the fixed buttons and the keyboard listener that switches between the reply
 * bar and the input row.
 */
public class PictureCommentOtherActivity extends SayActivity implements View.OnClickListener, KeyboardChangeListener.KeyBoardListener {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_send)
    TextView mTvSend;
    @BindView(R.id.et_reply)
    EditText mEtReply;
    @BindView(R.id.ry_comment_one)
    NoScrollRecyclerView mRvComment;
    @BindView(R.id.iv_go)
    ImageView mIvGo;
    @BindView(R.id.tv_reply)
    TextView tvReply;
    @BindView(R.id.picture_location)
    TextView mTvLocation;
    @BindView(R.id.sv_img)
    SimpleDraweeView mSvImage;
    @BindView(R.id.tv_like)
    TextView mTvLike;
    @BindView(R.id.tv_comment)
    TextView mTvComment;
    @BindView(R.id.tv_send2)
    TextView mTvChildSend;
    @BindView(R.id.tv_reply_name)
    TextView mEtReplyName;
    @BindView(R.id.tv_look_all)
    TextView mTvLookAll;
    @BindView(R.id.empty)
    RelativeLayout mEmpty;
    @BindView(R.id.tv_detail_type)
    TextView mTvDetailType;
    @BindView(R.id.rl_detail_info)
    RelativeLayout mRlDetailInfo;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.iv_tag)
    ImageView ivTag;

    /**
     * Author panel views, filled by refreshUserInfo from the tour detail response and hidden when
     * fromType is 1 or the author is missing.
     */
    @BindView(R.id.sv_avatar)
    SimpleDraweeView simpleDraweeView;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.tv_no_attention)
    TextView tvNoAttention;
    @BindView(R.id.tv_name)
    TextView tvNick;
    @BindView(R.id.tv_say)
    TextView tvSay;
    @BindView(R.id.ll_fromUser)
    LinearLayout llFromUser;

    /**
     * Like and comment counters row; onKeyboardChange hides it while the keyboard is up and shows
     * it again when the keyboard hides.
     */
    @BindView(R.id.rl_like_and_comment)
    RelativeLayout mRlLikeAndComment;

    /**
     * Whole author row; refreshUserInfo makes a tap on it open that author's personal page.
     */
    @BindView(R.id.rl_userInfo)
    RelativeLayout item;

    /**
     * Owner of the picture, read from whichever file branch initView takes, and sent with every
     * top-level comment and reply.
     */
    private int topic_from_user_id;
    /**
     * Stays -1 until initView or initDetailInfo finds a picture id. getComment, both post methods,
     * the comment buttons and the back handling all test it first, so with no usable bean they do
     * nothing.
     */
    private int imgId = -1;
    /**
     * Deserialized from the "fileDetailBean" intent extra; exactly one of its topic or place
     * responses decides how initView fills the screen.
     */
    private FileDetailBean fileDetailBean;
    /**
     * Same list instance the adapter was built with; getComment clears and refills it in place so
     * notifyDataSetChanged shows the new rows without replacing the adapter's data.
     */
    private List<CommentBean.GetCommonReplyListResponseBean.CommonReplysBean.CommonReplyBean> commentList = new ArrayList<>();
    private CommentAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Draft key for replyMap and the target of the current input: -100 for a top-level comment,
     * the comment id when replying to a comment, or the sub-reply id when replying to a reply.
     */
    private int commentId;
    /**
     * Set by both adapter callbacks to the top-level comment's id, so a reply to a reply is still
     * filed under its top-level comment when sent by postTwoReply.
     */
    private int parentId;//父评论ID
    /**
     * User the next reply is addressed to, taken from the tapped comment or sub-reply and sent by
     * postTwoReply.
     */
    private int toUserId;
    /**
     * From the "detailType" extra: 1 selects the travel-notes label and TourDetailActivity, 0 the
     * roadside label and RoadDetailActivity; -1 means the extra was absent.
     */
    private int detailType = -1;
    /**
     * Local like state, seeded from the bean and flipped only after the server reports a
     * successful toggle; it decides whether the shown count goes down or up.
     */
    private boolean isThumb;
    /**
     * Set after a successful comment, reply, like toggle or external comment event; back
     * navigation posts the refresh event only when it is true.
     */
    boolean isChange = false;
    /**
     * String form of the location id, set only when a location name is present, and passed to
     * AddressDetailActivity when the location label is tapped.
     */
    private String addressId;
    private KeyboardChangeListener mKeyboardChangeListener;
    //评论列表，一个ID对应一条评论内容，防止评论时切换回复的评论，评论内容就跟着切换了
    private Map<Integer, String> replyMap = new HashMap<>();

    /**
     * Travel or roadside item id from the intent; getDetailInfo and the go button do nothing when
     * it is empty.
     */
    private String travelId;
    /**
     * From the "fromType" extra, default 0. It is forwarded to the adapter and every server call;
     * the value 1 also hides the detail and author panels and skips getDetailInfo.
     */
    private int fromType = 0;
    /**
     * Created on first use by showAddAttentionDialog and reused for later confirmations.
     */
    private UserDialog userDialog;

    /**
     * Sets the layout and wires every listener. The adapter is created only here, which is why
     * initData and initView check mAdapter for null before handing it fromType and imgId.
     */
    @Override
    protected void initUI() {
        setContentView(R.layout.activity_picture_comment);


        // Reports keyboard height changes to onKeyboardChange, which saves drafts and toggles the
        // input row.
        mKeyboardChangeListener = new KeyboardChangeListener(this);
        mKeyboardChangeListener.setKeyBoardListener(this);

        mEtReply.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Tests the raw length, so whitespace alone colours the send buttons as active
                // even though the send click trims the text and ignores it.
                if (s.toString().length() > 0) {
                    mTvSend.setTextColor(Color.parseColor("#ff4800"));
                    mTvChildSend.setTextColor(Color.parseColor("#ff4800"));
                } else {
                    mTvSend.setTextColor(Color.parseColor("#e2e2e2"));
                    mTvChildSend.setTextColor(Color.parseColor("#e2e2e2"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // All fixed buttons share onClick, which dispatches on the view id.
        tvReply.setOnClickListener(this);
        mTvSend.setOnClickListener(this);
        mTvChildSend.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        mIvGo.setOnClickListener(this);
        mTvLookAll.setOnClickListener(this);
        mTvLike.setOnClickListener(this);
        mTvComment.setOnClickListener(this);
        mTvLocation.setOnClickListener(this);

        // The callbacks record which comment the user tapped and open the input; the type passed
        // to getKeyBoard picks which send button will be visible.
        mAdapter = new CommentAdapter(this, commentList, "Image", new CommentAdapter.clickParentItem() {
            @Override
            public void clickParent(CommentBean.GetCommonReplyListResponseBean.CommonReplysBean.CommonReplyBean bean) {
                //点击评论
                String name = bean.getFrom_user().getReal_name();
                // Replying to a top-level comment uses its id both as the draft key and as the
                // parent sent to the server.
                commentId = bean.getId();
                parentId = bean.getId();
                toUserId = bean.getUser_id();

                // Type 2 shows the reply-name label and the child send button, so the text goes
                // through postTwoReply.
                getKeyBoard(2, name);
            }

            @Override
            public void clickChild(CommentBean.GetCommonReplyListResponseBean.CommonReplysBean.CommonReplyBean bean, CommentBean.GetCommonReplyListResponseBean.CommonReplysBean.CommonReplyBean.SubsBean.SubBean subBean) {
                // For a reply to a reply, the parent stays the top-level comment while the draft
                // key and the addressee come from the tapped sub-reply.
                parentId = bean.getId();
                commentId = subBean.getId();
                toUserId = subBean.getUser_id();
                String name = subBean.getFrom_user().getReal_name();
                getKeyBoard(3, name);
            }
        });
        mLinearLayoutManager = new LinearLayoutManager(this);
        mRvComment.setLayoutManager(mLinearLayoutManager);
        mRvComment.setAdapter(mAdapter);
    }

    /**
     * Opens the input row for one of three targets: 1 comments on the picture itself, 2 replies to
     * a comment, 3 replies to a reply (2 and 3 set up the same UI). Callers must set commentId
     * first, because the draft shown is looked up in replyMap under that key.
     */
    public void getKeyBoard(int type, String name) {
        //显示输入框
        tvReply.setVisibility(View.GONE);
        mEtReply.setVisibility(View.VISIBLE);
        // Clearing first keeps the previous target's text from carrying over when no draft exists
        // for the new key; it also greys the send buttons through the text watcher.
        mEtReply.setText("");
        mEtReply.setFocusable(true);
        mEtReply.setFocusableInTouchMode(true);
        mEtReply.requestFocus();
        //显示键盘
        EditTextUtil.showKeyBoard(mEtReply);

        // Type 1 shows the send button wired to postOneReply and hides the child send button wired
        // to postTwoReply.
        if (type == 1) {//回复主题
            if (!TextUtils.isEmpty(replyMap.get(commentId))) {
                mEtReply.setText(replyMap.get(commentId));
            }
            mEtReply.setHint("谈谈您的看法");
            mTvSend.setVisibility(View.VISIBLE);
            mTvChildSend.setVisibility(View.GONE);
        } else if (type == 2) {//回复评论
            if (!TextUtils.isEmpty(replyMap.get(commentId))) {
                mEtReply.setText(replyMap.get(commentId));
            }
            mTvSend.setVisibility(View.GONE);
            mTvChildSend.setVisibility(View.VISIBLE);
            mEtReplyName.setVisibility(View.VISIBLE);
            mEtReplyName.setText("回复 " + name + ":");
            mEtReply.setHint("");
        } else if (type == 3) {//回复回复
            if (!TextUtils.isEmpty(replyMap.get(commentId))) {
                mEtReply.setText(replyMap.get(commentId));
            }
            mTvSend.setVisibility(View.GONE);
            mTvChildSend.setVisibility(View.VISIBLE);
            mEtReplyName.setVisibility(View.VISIBLE);
            mEtReplyName.setText("回复 " + name + ":");
            mEtReply.setHint("");
        }
    }

    /**
     * Reads the extras, decides whether to fetch the tour detail, then fills the picture and loads
     * its comments.
     */
    @Override
    protected void initData() {
        if (getIntent() != null) {
            detailType = getIntent().getIntExtra("detailType", -1);
            travelId = getIntent().getStringExtra("travelId");
            fromType = getIntent().getIntExtra("fromType", 0);
        }
        // The bean is only replaced when the extra is present; otherwise it stays null and
        // initView leaves the picture area as laid out.
        if (getIntent().getSerializableExtra("fileDetailBean") != null) {
            fileDetailBean = (FileDetailBean) getIntent().getSerializableExtra("fileDetailBean");
        }
        if (mAdapter != null) {
            mAdapter.setFromType(fromType);
        }
        // With fromType 1 both the detail panel and the author panel stay hidden and no tour
        // detail request is made.
        if (fromType == 1) {
            mRlDetailInfo.setVisibility(View.GONE);
            llFromUser.setVisibility(View.GONE);
        } else {
            getDetailInfo();
        }

        // Must run before getComment, because it is what sets imgId; getComment returns at once
        // while imgId is still -1.
        initView();
        getComment();//获取评论列表
    }

    /**
     * Fills image, location, counters and type label from the bean. The topic branch takes
     * precedence when both responses are present; with neither, nothing is set and imgId stays -1.
     */
    private void initView() {
        if (fileDetailBean != null) {
            if (fileDetailBean.getGet_topic_file_all_response() != null) {//主题详情
                initDetailInfo();
            } else if (fileDetailBean.getGet_place_file_all_response() != null) {//街道地址
                topic_from_user_id = fileDetailBean.getGet_place_file_all_response().getPlace_file().getFrom_user_id();

                String url = fileDetailBean.getGet_place_file_all_response().getPlace_file().getPlace_file().getFile_info().getFile_url();
                // Asks for the resized variant by inserting a suffix before the last dot, e.g.
                // "p/a.jpg" becomes "p/a_800x800.jpg". A URL with no dot, or whose only dot is at
                // index 0, is loaded unchanged.
                if (url.lastIndexOf(".") > 0) {
                    String suffix = url.substring(url.lastIndexOf("."), url.length());
                    String substring = url.substring(0, url.lastIndexOf("."));
                    url = substring + "_800x800" + suffix;
                }
                FrescoUtils.loadImage(url,mSvImage);
                String address_name = fileDetailBean.getGet_place_file_all_response().getPlace_file().getPlace_detail().getName();
                imgId = fileDetailBean.getGet_place_file_all_response().getPlace_file().getPlace_file().getId();
                if (mAdapter != null) {
                    // The adapter gets the same picture id used for the comment request.
                    mAdapter.setImgId(imgId);
                }
                // Without a location name the label is hidden and addressId is not set; otherwise
                // its background and white icon are picked from the place tags.
                if (TextUtils.isEmpty(address_name)) {
                    mTvLocation.setVisibility(View.GONE);
                } else {
                    mTvLocation.setVisibility(View.VISIBLE);
                    //set address type and icon
                    int resourceId = LocationTypeUtils.getLocationBackgroundId(fileDetailBean.getGet_place_file_all_response()
                            .getPlace_file().getPlace_detail().getTags());
                    int locationLogo = LocationTypeUtils.getLocationWhiteLogoId(fileDetailBean.getGet_place_file_all_response()
                            .getPlace_file().getPlace_detail().getTags());
                    mTvLocation.setBackgroundResource(resourceId);
                    mTvLocation.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(locationLogo), null, null, null);
                    mTvLocation.setText(address_name);
                    addressId = fileDetailBean.getGet_place_file_all_response().getPlace_file().getPlace_detail().getId() + "";
                }
                int common_like_count = fileDetailBean.getGet_place_file_all_response().getPlace_file().getLike_count();
                int common_reply_count = fileDetailBean.getGet_place_file_all_response().getPlace_file().getReplyt_count();
                // Seeds the local like state so the first toggle knows whether to subtract or add.
                isThumb = fileDetailBean.getGet_place_file_all_response().getPlace_file().isIs_thumb_up();
                mTvLike.setText(common_like_count + "");
                mTvComment.setText(common_reply_count + "");
                if (isThumb) {
                    mTvLike.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.detail_like_red), null, null, null);
                } else {
                    mTvLike.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.detail_like), null, null, null);
                }
                // Only 1 and 0 set a label here; any other detailType leaves the label text from
                // the layout.
                if (detailType == 1) {
                    mTvDetailType.setText("「游记」");
                } else if (detailType == 0) {
                    mTvDetailType.setText("「路边观察」");
                }
            }
        }
    }

    /**
     * 主题详情
     */
    private void initDetailInfo() {
        // Topic variant of initView: the image is loaded through FrescoUtils.loadResizeImage by
        // file uid rather than by URL, and the location uses the topic file's out-address fields.
        topic_from_user_id = fileDetailBean.getGet_topic_file_all_response().getTopic_file().getTopic_from_user_id();
        FrescoUtils.loadResizeImage(fileDetailBean.getGet_topic_file_all_response().getTopic_file().getChat_topic_file().getFile_uid(), mSvImage, 140,80);

        String address_name = fileDetailBean.getGet_topic_file_all_response().getTopic_file().getChat_topic_file().getOut_address_name();
        imgId = fileDetailBean.getGet_topic_file_all_response().getTopic_file().getChat_topic_file().getId();
        if (mAdapter != null) {
            mAdapter.setImgId(imgId);
        }
        if (TextUtils.isEmpty(address_name)) {
            mTvLocation.setVisibility(View.GONE);
        } else {
            mTvLocation.setVisibility(View.VISIBLE);
            //set address type and icon
            int resourceId = LocationTypeUtils.getLocationBackgroundId(fileDetailBean.getGet_topic_file_all_response()
                    .getTopic_file().getChat_topic_file().getTag());
            int locationLogo = LocationTypeUtils.getLocationWhiteLogoId(fileDetailBean.getGet_topic_file_all_response()
                    .getTopic_file().getChat_topic_file().getTag());
            mTvLocation.setBackgroundResource(resourceId);
            mTvLocation.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(locationLogo), null, null, null);
            mTvLocation.setText(address_name);
            addressId = fileDetailBean.getGet_topic_file_all_response().getTopic_file().getChat_topic_file().getOut_address_id() + "";
        }
        int common_like_count = fileDetailBean.getGet_topic_file_all_response().getTopic_file().getLike_count();
        int common_reply_count = fileDetailBean.getGet_topic_file_all_response().getTopic_file().getReplyt_count();

        isThumb = fileDetailBean.getGet_topic_file_all_response().getTopic_file().isIs_thumb_up();
        mTvLike.setText(common_like_count + "");
        mTvComment.setText(common_reply_count + "");
        if (isThumb) {
            mTvLike.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.detail_like_red), null, null, null);
        } else {
            mTvLike.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.detail_like), null, null, null);
        }
        // Unlike the place branch, every detailType other than 1 falls to the roadside label here,
        // including -1.
        if (detailType == 1) {
            mTvDetailType.setText("「游记」");
        } else {
            mTvDetailType.setText("「路边观察」");
        }
    }

    /**
     * 加载评论数据
     */
    private void getComment() {
        // Needs imgId from initView; without it there is no object to ask comments for.
        if (imgId < 0) {
            return;
        }
        StringHttp.getInstance().getReplytList(imgId, fromType, "Image").subscribe(new HttpSubscriber<CommentBean>() {
            @Override
            public void onNext(CommentBean response) {
                if (response != null && response.getGet_common_reply_list_response() != null) {
                    if (response.getGet_common_reply_list_response().getCommon_replys() != null
                            && response.getGet_common_reply_list_response().getCommon_replys().getCommon_reply() != null
                            && response.getGet_common_reply_list_response().getCommon_replys().getCommon_reply().size() > 0) {
                        List<CommentBean.GetCommonReplyListResponseBean.CommonReplysBean.CommonReplyBean> common_reply = response.getGet_common_reply_list_response().getCommon_replys().getCommon_reply();

                        // The look-all link depends on the server's total, not on the rows
                        // received, e.g. a total of 5 shows it and a total of 3 hides it.
                        if (response.getGet_common_reply_list_response().getTotal_item() > 3) {
                            mTvLookAll.setVisibility(View.VISIBLE);
                        } else {
                            mTvLookAll.setVisibility(View.GONE);
                        }
                        mEmpty.setVisibility(View.GONE);
                        mRvComment.setVisibility(View.VISIBLE);
                        // Replaces the shown rows with the server list in place, so the adapter
                        // keeps its reference to commentList.
                        commentList.clear();
                        commentList.addAll(common_reply);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mEmpty.setVisibility(View.VISIBLE);
                        mRvComment.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.showToast("请求数据异常");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showToast("请求数据异常");
            }
        });
    }

    /**
     * 一级评论
     */
    private void postOneReply() {
        if (imgId < 0) {
            return;
        }
        // Checked again after trimming because onClick only tests the trimmed length, and this
        // method may reach the server only with real text.
        String content = mEtReply.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast("请输入评论内容");
            return;
        }

        // Posts a comment on the picture itself, addressed to the picture owner; the
        // HttpSubscriber receives this activity as its context.
        StringHttp.getInstance().addReply(imgId, topic_from_user_id, content, fromType, "Image").subscribe(new HttpSubscriber<UserResponse>(this) {
            @Override
            public void onNext(UserResponse response) {
                if (response != null && response.getAdd_common_reply_response() != null) {
                    // A result above zero counts as success; anything else shows the failure toast
                    // and leaves the text and draft in place.
                    if (response.getAdd_common_reply_response().getCommon_reply_result() > 0) {
                        isChange = true;
                        mEtReply.setText("");
                        // The sent text no longer needs a draft; for a top-level comment commentId
                        // is -100 here.
                        replyMap.remove(commentId);

                        getComment();

                        // Bumps the shown count by reading it back from the label, e.g. "7"
                        // becomes "8", while getComment reloads the list.
                        int comment_count = Integer.parseInt(mTvComment.getText().toString().trim());
                        comment_count++;
                        mTvComment.setText(comment_count + "");
                    } else {
                        ToastUtils.showToast("评论失败");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showToast("评论失败");
            }
        });
    }

    /**
     * 二级评论
     */
    private void postTwoReply() {
        if (imgId < 0) {
            return;
        }
        String content = mEtReply.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast("请输入评论内容");
            return;
        }

        // Sends a reply using parentId and toUserId as last set by the adapter callbacks, so they
        // must describe the comment the user chose.
        StringHttp.getInstance().addReplyChild(imgId, topic_from_user_id, content, parentId, toUserId, fromType, "Image").subscribe(new HttpSubscriber<UserResponse>(this) {
            @Override
            public void onNext(UserResponse response) {
                if (response != null && response.getAdd_common_reply_response() != null) {
                    if (response.getAdd_common_reply_response().getCommon_reply_result() > 0) {
                        // Same success handling as postOneReply: clear input, drop the draft for
                        // commentId, reload and add one to the shown count.
                        isChange = true;
                        mEtReply.setText("");
                        replyMap.remove(commentId);
                        getComment();

                        int comment_count = Integer.parseInt(mTvComment.getText().toString().trim());
                        comment_count++;
                        mTvComment.setText(comment_count + "");
                    } else {
                        ToastUtils.showToast("评论失败");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showToast("评论失败");
            }
        });
    }

    /**
     * The hardware back key follows the same path as the back icon, so the refresh event is posted
     * however the user leaves.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Other screens listening on "pictureChange" receive the picture id only when
            // something here actually changed.
            if (isChange && imgId != -1) {
                //刷新图片
                EventBus.getDefault().post(imgId, "pictureChange");
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                if (isChange && imgId != -1) {
                    //刷新图片
                    EventBus.getDefault().post(imgId, "pictureChange");
                }
                finish();
                break;
            case R.id.tv_send:
                //一级评论
                if (mEtReply.getText().toString().trim().length() > 0 && BaseApplication.getInstance().checkLoginState()) {
                    postOneReply();
                }
                break;
            case R.id.tv_send2:
                //二级评论
                if (mEtReply.getText().toString().trim().length() > 0 && BaseApplication.getInstance().checkLoginState()) {
                    postTwoReply();
                }
                break;
            case R.id.tv_reply:
                // Fixed draft key used for every top-level comment, so such a draft is kept apart
                // from reply drafts.
                commentId = -100;
                getKeyBoard(1, "");
                break;
            case R.id.iv_go:
                // Without a travelId there is no item to open; a detailType other than 1 or 0 also
                // opens nothing.
                if (TextUtils.isEmpty(travelId)) {
                    return;
                }
                if (detailType == 1) {//游记
                    Bundle bundle = new Bundle();
                    bundle.putString("travelId", travelId);
                    JumperUtils.JumpTo(PictureCommentOtherActivity.this, TourDetailActivity.class, bundle);
                } else if (detailType == 0) {//路边观察
                    Bundle bundle = new Bundle();
                    bundle.putString("travelId", travelId);
                    JumperUtils.JumpTo(PictureCommentOtherActivity.this, RoadDetailActivity.class, bundle);
                }
                break;
            // addressId is only set in the branches that make this label visible with a location
            // name.
            case R.id.picture_location:
                Bundle bundle = new Bundle();
                bundle.putString("addressId", addressId);
                JumperUtils.JumpTo(PictureCommentOtherActivity.this, AddressDetailActivity.class, bundle);
                break;
            case R.id.tv_like:
                //点赞或取消点赞
                if (!BaseApplication.getInstance().checkLoginState()) return;
                addOrRemoveLike();
                break;
            // The counter and the look-all link open the same full comment list with the same
            // object id, fromType and "Image" type.
            case R.id.tv_comment:
                //评论列表
                if (imgId == -1) return;
                Bundle commentBundle = new Bundle();
                commentBundle.putString("object_id", String.valueOf(imgId));
                commentBundle.putInt("fromType", fromType);
                commentBundle.putString("object_type", "Image");
                JumperUtils.JumpTo(this, CommentPictureActivity.class, commentBundle);
                break;
            case R.id.tv_look_all:
                //查看全部评论
                if (imgId == -1) return;
                Bundle bundle2 = new Bundle();
                bundle2.putString("object_id", String.valueOf(imgId));
                bundle2.putInt("fromType", fromType);
                bundle2.putString("object_type", "Image");
                JumperUtils.JumpTo(this, CommentPictureActivity.class, bundle2);
                break;

        }
    }

    private void addOrRemoveLike() {
        // The id is the picture id resolved by initView from either branch of fileDetailBean.
        int id = imgId;
        // One endpoint toggles the like; the response only says whether it worked, so the
        // direction is taken from the local isThumb.
        StringHttp.getInstance().addOrRemoveLike(id, fromType, "Image").subscribe(new HttpSubscriber<FileDetailBean>() {
            @Override
            public void onNext(FileDetailBean response) {
                if (response != null && response.getAdd_common_like_response() != null) {
                    if (response.getAdd_common_like_response().isCommon_like_result()) {
                        // The count comes from the shown like counter, which is updated below.
                        // Each toggle therefore starts from the last shown value, for
                        // example 5 liked becomes 4 unliked and then 5 again.
                        int likeCount = Integer.parseInt(mTvLike.getText().toString().trim());
                        isChange = true;
                        if (isThumb) {
                            likeCount--;
                            isThumb = false;
                            mTvLike.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.detail_like), null, null, null);
                            mTvLike.setText(likeCount + "");
                        } else {
                            likeCount++;
                            isThumb = true;
                            mTvLike.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.detail_like_red), null, null, null);
                            mTvLike.setText(likeCount + "");
                        }
                        // Only the topic response's like count is written back to the bean; a
                        // place-file bean keeps its original count.
                        if (fileDetailBean != null && fileDetailBean.getGet_topic_file_all_response() != null) {
                            fileDetailBean.getGet_topic_file_all_response().getTopic_file().setLike_count(likeCount);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors go only to the base subscriber; the counter and icon stay unchanged and
                // no toast is shown.
                super.onError(e);
            }
        });
    }

    /**
     * Decides visibility from the height alone: a height of at least one third of the display
     * counts as shown, e.g. on a 1920 px display 640 px or more counts as shown and anything less
     * as hidden.
     */
    @Override
    public void onKeyboardChange(boolean isShowing, int keyboardHeight) {
        if (keyboardHeight >= (UiUtil.getDisplayHeight(this) / 3)) {
            //软件盘显示
            tvReply.setVisibility(View.GONE);
            mRlLikeAndComment.setVisibility(View.GONE);
        } else {
            //软件盘隐藏了
            if (!TextUtils.isEmpty(mEtReply.getText().toString().trim())) {
                replyMap.put(commentId, mEtReply.getText().toString().trim());
            } else {
                replyMap.remove(commentId);
            }
            // Every input element is hidden and the reply bar and counters return, so the next tap
            // on the reply bar starts over through getKeyBoard.
            mTvChildSend.setVisibility(View.GONE);
            mTvSend.setVisibility(View.GONE);
            mEtReplyName.setVisibility(View.GONE);
            mEtReply.setVisibility(View.GONE);
            tvReply.setVisibility(View.VISIBLE);
            mRlLikeAndComment.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the travel or roadside item for the detail panel and the author panel; called only
     * when fromType is not 1.
     */
    private void getDetailInfo() {
        if (TextUtils.isEmpty(travelId)) {
            return;
        }
        StringHttp.getInstance().getTourDetail(travelId).subscribe(new HttpSubscriber<TourDetailBean>() {
            @Override
            public void onNext(TourDetailBean response) {
                if (response.get_chat_topic_response != null && response.get_chat_topic_response.chat_topic != null) {
                    TourDetailBean.GetChatTopicResponseBean.ChatTopicBean chatTopic = response.get_chat_topic_response.chat_topic;
                    String title = chatTopic.title;
                    String content = chatTopic.content;
                    String shortContent = "";

                    JSONArray jsonArray;
                    JSONObject jsonObject;
                    try {
                        // The content is expected to be a JSON array whose first object's "value"
                        // text serves as a short summary; bad JSON or an empty array leaves the
                        // summary as "".
                        jsonArray = new JSONArray(content);
                        jsonObject = (JSONObject) jsonArray.get(0);
                        shortContent = jsonObject.getString("value");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String userName = chatTopic.from_user != null ? chatTopic.from_user.real_name : null;

                    // The author panel is filled from the same response, with the follow state the
                    // server reports.
                    refreshUserInfo(chatTopic.from_user, response.get_chat_topic_response.chat_topic.is_follow);

                    // Travel notes always show the title. Otherwise the title is shown if present,
                    // else the short summary, and the content view is hidden when both are empty.
                    if (detailType == 1) {
                        //游记
                        mTvDetailType.setText("「游记」");
                        mTvContent.setText(title);
                    } else {
                        mTvDetailType.setText("「路边观察」");
                        if (TextUtils.isEmpty(title)) {
                            if (TextUtils.isEmpty(shortContent)) {
                                mTvContent.setVisibility(View.GONE);
                            } else {
                                mTvContent.setText(shortContent);
                            }
                        } else {
                            mTvContent.setText(title);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Fills the author row and wires its follow buttons and profile tap; a null author hides the
     * whole panel and wires nothing.
     */
    public void refreshUserInfo(TourDetailBean.GetChatTopicResponseBean.ChatTopicBean.FromUserBean fromUser, boolean isFollow) {

        if (fromUser == null) {
            llFromUser.setVisibility(View.GONE);
            return;
        }
        final String avatar = fromUser.avatar;
        final String gender = fromUser.gender;
        String nickName = fromUser.real_name;
        String info = fromUser.summary;
        final int userId = fromUser.user_id;

        if (!TextUtils.isEmpty(info)) {
            tvSay.setText(info);
        }

        // Only the exact gender literal shown selects the male icon; every other value, including
        // null, gets the female icon.
        if ("男".equals(gender)) {
            tvNick.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_male), null);
        } else {
            tvNick.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_femal), null);
        }
        tvNick.setText(nickName);

        FrescoUtils.loadImage(avatar, simpleDraweeView);

        // When the cached "user_id" matches the author, both follow buttons are hidden so users
        // cannot follow themselves.
        String id = BaseApplication.getACache().getAsString("user_id");

        if (!TextUtils.isEmpty(id) && userId == Integer.parseInt(id)) {
            tvAttention.setVisibility(View.GONE);
            tvNoAttention.setVisibility(View.GONE);
        } else {
            // tvAttention is the already-following state and tvNoAttention the not-following
            // state; exactly one of them is shown for another user.
            if (isFollow) {
                tvAttention.setVisibility(View.VISIBLE);
                tvNoAttention.setVisibility(View.GONE);
            } else {
                tvAttention.setVisibility(View.GONE);
                tvNoAttention.setVisibility(View.VISIBLE);
            }
        }

        tvAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!BaseApplication.getInstance().checkLoginState()) {
                    return;
                }
                // Tapping the following button asks for confirmation before unfollowing.
                showAddAttentionDialog(userId);
            }
        });

        tvNoAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!BaseApplication.getInstance().checkLoginState()) {
                    return;
                }
                // Tapping the not-following button follows at once, with no dialog.
                StringHttp.getInstance().addAttention(userId).subscribe(new HttpSubscriber<UserResponse>() {
                    @Override
                    public void onNext(UserResponse response) {

                        // number_result arrives as a string and is parsed; a value of zero or less
                        // counts as failure and leaves the buttons unchanged.
                        if (response == null || response.number_result_response == null || Integer.parseInt(response.number_result_response.number_result) <= 0) {
                            ToastUtils.showToast("添加关注失败");
                            return;
                        }

                        tvAttention.setVisibility(View.VISIBLE);
                        tvNoAttention.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.showToast("服务器异常");
                    }
                });
            }
        });
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("user_id", userId);
                JumperUtils.JumpTo(PictureCommentOtherActivity.this, PersonalHomePagerActivity.class, bundle);
            }
        });

        // The first tag name is taken, and a later tag is taken only if it equals the
        // certification literal, e.g. tags [A, B] keep A while [A, 老街认证] end on 老街认证.
        if (fromUser.user_tags != null && fromUser.user_tags.user_tag != null) {
            List<TourDetailBean.GetChatTopicResponseBean.ChatTopicBean.FromUserBean.UserTagsBean.UserTagBean> userTagList = fromUser.user_tags.user_tag;
            String userTag = "";
            for (TourDetailBean.GetChatTopicResponseBean.ChatTopicBean.FromUserBean.UserTagsBean.UserTagBean bean : userTagList) {
                if (TextUtils.isEmpty(userTag)) {
                    userTag = bean.name;
                } else {
                    if ("老街认证".equals(bean.name)) {
                        userTag = bean.name;
                    }
                }
            }
            // Each of the two recognised tag names gets its own badge; any other name or no tags
            // clears the badge with a transparent colour resource.
            if ("旅游达人".equals(userTag)) {
                ivTag.setImageResource(R.drawable.icon_da_ren);
            } else if ("老街认证".equals(userTag)) {
                ivTag.setImageResource(R.drawable.icon_vip);
            } else {
                ivTag.setImageResource(R.color.transparent);
            }
        } else {
            ivTag.setImageResource(R.color.transparent);
        }
    }

    /**
     * Shows a confirmation whose left button only closes the dialog and whose right button closes
     * it and removes the follow; on success the buttons switch back to the not-following state.
     */
    private void showAddAttentionDialog(final int userId) {
        if (userDialog == null) {
            userDialog = new UserDialog(this);
        }
        userDialog.showSimpleDialog("确定要取消关注吗？", "取消", "确定", R.color.c333333, R.color.cff4800, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userDialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userDialog.dismiss();
                StringHttp.getInstance().removeAttention(userId).subscribe(new HttpSubscriber<UserResponse>() {
                    @Override
                    public void onNext(UserResponse response) {

                        // Same success rule as following: a parsed number_result of at least one.
                        if (response == null || response.number_result_response == null || Integer.parseInt(response.number_result_response.number_result) <= 0) {
                            ToastUtils.showToast("取消关注失败");
                            return;
                        }

                        tvAttention.setVisibility(View.GONE);
                        tvNoAttention.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.showToast("服务器异常");
                    }
                });
            }
        });
    }

    /**
     * Receives the number of comments added on another screen under the tag "pic_add_comment". A
     * positive count is added to the shown total, e.g. "4" plus 2 shows "6", then the list is
     * reloaded and isChange set; zero or less is ignored.
     */
    @Subscriber(tag = "pic_add_comment")
    public void refreshComment(int comment_count) {
        if (comment_count > 0) {
            // An empty label is skipped rather than parsed, but the list is still reloaded.
            if (!TextUtils.isEmpty(mTvComment.getText().toString().trim())) {
                int count = Integer.parseInt(mTvComment.getText().toString().trim()) + comment_count;
                mTvComment.setText(count + "");
            }
            getComment();
            isChange = true;
        }
    }
}
