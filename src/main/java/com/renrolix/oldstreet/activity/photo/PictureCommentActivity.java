/*
 * Shows one photo from a travelogue or roadside post with its like count, comment count, location
 * badge, author card and the first page of comments, and lets the user like it, post a top-level
 * comment or reply to an existing comment. initUI builds the views and the comment adapter,
 * initData reads the intent extras, initView fills the header from the passed FileDetailBean, and
 * getComment loads the comments. getKeyBoard, onKeyboardChange and the two post methods share
 * reply state: commentId keys unsent drafts in replyMap, while parentId and toUserId say what a
 * reply targets. A successful comment or like sets isChange, and leaving by the back key or back
 * button then posts the image id on the "pictureChange" event-bus tag.
 */
package com.renrolix.oldstreet.activity.photo;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
import com.renrolix.oldstreet.model.FansBean;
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
 * Acts as its own click listener for the header and input controls, and as the keyboard listener
 * that switches between the input row and the like/comment bar.
 */
public class PictureCommentActivity extends SayActivity implements View.OnClickListener,  KeyboardChangeListener.KeyBoardListener {


    /**
     * Shows the comments returned by getComment; it is refilled in place through commentList.
     */
    @BindView(R.id.ry_comment_one)
    NoScrollRecyclerView mRvComment;
    @BindView(R.id.tv_send)
    TextView mTvSend;
    /**
     * Send button used for replies to a comment (getKeyBoard types 2 and 3); mTvSend is used for
     * top-level comments (type 1).
     */
    @BindView(R.id.tv_send2)
    TextView mTvChildSend;
    @BindView(R.id.et_reply)
    EditText mEtReply;
    /**
     * Shows the "reply to <name>:" prefix while a reply to a comment is being typed; it is hidden
     * again when the keyboard closes.
     */
    @BindView(R.id.tv_reply_name)
    TextView mEtReplyName;
    @BindView(R.id.rl_like_and_comment)
    RelativeLayout mRlLikeAndComment;
    /**
     * Collapsed "say something" entry shown while the keyboard is closed; tapping it opens the
     * input for a top-level comment.
     */
    @BindView(R.id.tv_reply)
    TextView tvReply;
    @BindView(R.id.tv_look_all)
    TextView mTvLookAll;

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_go)
    ImageView mIvGo;
    @BindView(R.id.tv_detail_type)
    TextView mTvDetailType;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.sv_img)
    SimpleDraweeView mSvImage;
    @BindView(R.id.picture_location)
    TextView mTvLocation;
    @BindView(R.id.tv_like)
    TextView mTvLike;
    @BindView(R.id.tv_comment)
    TextView mTvComment;

    /**
     * Id of the shown image; -1 means no FileDetailBean was received, and getComment, the post
     * methods and the comment-list buttons all do nothing in that case.
     */
    private int imgId = -1;
    private CommentAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * The same list object is handed to the adapter in initUI, so getComment clears and refills it
     * instead of assigning a new list.
     */
    private List<CommentBean.GetCommonReplyListResponseBean.CommonReplysBean.CommonReplyBean> commentList = new ArrayList<>();
    private KeyboardChangeListener mKeyboardChangeListener;//键盘的监听

    private FileDetailBean fileDetailBean;
    private String travelId;
    private String addressId;
    /**
     * Whether the current user has liked the image; it starts from the server value in initView
     * and is flipped by addOrRemoveLike after each successful toggle.
     */
    private boolean isThumb;

    /**
     * 1 means the image belongs to a travelogue and 0 a roadside observation; -1 is the default
     * when the intent carries no value.
     */
    private int detailType = -1;
    private TourDetailBean.GetChatTopicResponseBean.ChatTopicBean.FromUserBean nick;
    private String title;
    private String content;

    /**
     * Set once a comment or like succeeds; it decides whether leaving the screen posts the
     * "pictureChange" event.
     */
    boolean isChange = false;//评论或喜欢是否有变化
    /**
     * For a reply, the id of the top-level comment that the reply will hang under.
     */
    private int parentId;
    /**
     * User id of the author of the comment being replied to.
     */
    private int toUserId;
    /**
     * Key for the draft in replyMap: -100 for a top-level comment, the parent comment's id for a
     * reply to it, or the sub-comment's id for a reply to that.
     */
    private int commentId;

    /**
     * Unsent drafts keyed by commentId, so reopening the input on the same target restores the
     * text typed before the keyboard closed.
     */
    private Map<Integer, String> replyMap = new HashMap<>();//记录评论内容

    @BindView(R.id.empty)
    RelativeLayout mEmpty;

    @BindView(R.id.rl_userInfo)
    RelativeLayout item;
    @BindView(R.id.sv_avatar)
    SimpleDraweeView simpleDraweeView;
    @BindView(R.id.tv_no_attention)
    TextView tvNoAttention;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.tv_say)
    TextView tvSay;
    @BindView(R.id.tv_name)
    TextView tvNick;
    @BindView(R.id.ll_fromUser)
    LinearLayout llFromUser;

    @BindView(R.id.iv_tag)
    ImageView ivTag;

    /**
     * Sent with every request and to the adapter; no code here assigns it another value than 0.
     */
    private int fromType = 0;
    private UserDialog userDialog;
    /**
     * Id of the topic author taken from the file detail; addReply and addReplyChild send it with
     * every new comment.
     */
    private int topic_from_user_id;

    @Override
    protected void initUI() {
        // Layout must be set before the keyboard listener and the bound views below are used.
        setContentView(R.layout.activity_picture_comment);
        mKeyboardChangeListener = new KeyboardChangeListener(this);
        mKeyboardChangeListener.setKeyBoardListener(this);
        // Colours both send buttons to show whether there is any text to send; the click handlers
        // still check the trimmed text themselves.
        mEtReply.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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

        tvReply.setOnClickListener(this);
        mTvSend.setOnClickListener(this);
        mTvChildSend.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        mIvGo.setOnClickListener(this);
        mTvLookAll.setOnClickListener(this);
        mTvLike.setOnClickListener(this);
        mTvComment.setOnClickListener(this);
        mTvLocation.setOnClickListener(this);

        // Tapping a comment or a sub-comment in the list opens the input aimed at that comment,
        // with its author's name shown in the prefix.
        mAdapter = new CommentAdapter(this, commentList, "Image", new CommentAdapter.clickParentItem() {
            @Override
            public void clickParent(CommentBean.GetCommonReplyListResponseBean.CommonReplysBean.CommonReplyBean bean) {
                String nikeName = bean.getFrom_user().getReal_name();
                // commentId must be set before getKeyBoard runs, because getKeyBoard restores the
                // draft stored under it; for a top-level comment the draft key and the parent id
                // are the same.
                commentId = bean.getId();
                parentId = bean.getId();
                toUserId = bean.getUser_id();
                getKeyBoard(2, nikeName);
            }

            @Override
            public void clickChild(CommentBean.GetCommonReplyListResponseBean.CommonReplysBean.CommonReplyBean bean, CommentBean.GetCommonReplyListResponseBean.CommonReplysBean.CommonReplyBean.SubsBean.SubBean subBean) {
                // For a sub-comment the parent stays the top-level comment, while the draft key
                // and the reply target come from the sub-comment, e.g. tapping sub-comment 57
                // under comment 42 gives parentId 42 and commentId 57.
                String nikeName = subBean.getFrom_user().getReal_name();
                parentId = bean.getId();
                commentId = subBean.getId();
                toUserId = subBean.getUser_id();
                getKeyBoard(3, nikeName);
            }
        });
        mLinearLayoutManager = new LinearLayoutManager(this);
        mRvComment.setLayoutManager(mLinearLayoutManager);
        mRvComment.setAdapter(mAdapter);
    }

    /**
     * Opens the input row for type 1 (top-level comment), 2 (reply to a comment) or 3 (reply to a
     * sub-comment), shows the matching send button, and puts back any draft saved under the
     * current commentId.
     */
    public void getKeyBoard(int type, String nikeName) {

        tvReply.setVisibility(View.GONE);
        mEtReply.setVisibility(View.VISIBLE);
        // Clears text left over from a different target before the draft for this target is
        // restored below.
        mEtReply.setText("");
        mEtReply.setFocusable(true);
        mEtReply.setFocusableInTouchMode(true);
        mEtReply.requestFocus();
        //弹出键盘
        EditTextUtil.showKeyBoard(mEtReply);

        if (type == 1) {//说一说
            // replyMap.get returns null when nothing is saved, and TextUtils.isEmpty treats that
            // as empty, so the field simply stays blank.
            if (!TextUtils.isEmpty(replyMap.get(commentId))) {
                mEtReply.setText(replyMap.get(commentId));
            }
            mEtReply.setHint("谈谈您的看法");
            mTvSend.setVisibility(View.VISIBLE);
            mTvChildSend.setVisibility(View.GONE);
        } else if (type == 2) {//回复父评论
            if (!TextUtils.isEmpty(replyMap.get(commentId))) {
                mEtReply.setText(replyMap.get(commentId));
            }
            mTvSend.setVisibility(View.GONE);
            mTvChildSend.setVisibility(View.VISIBLE);
            mEtReplyName.setVisibility(View.VISIBLE);
            mEtReplyName.setText("回复 " + nikeName + ":");
            mEtReply.setHint("");
        } else if (type == 3) {//回复子评论
            if (!TextUtils.isEmpty(replyMap.get(commentId))) {
                mEtReply.setText(replyMap.get(commentId));
            }
            mTvSend.setVisibility(View.GONE);
            mTvChildSend.setVisibility(View.VISIBLE);
            mEtReplyName.setVisibility(View.VISIBLE);
            mEtReplyName.setText("回复 " + nikeName + ":");
            mEtReply.setHint("");
        }
    }

    /**
     * Reads the post data from the intent, then fills the header and starts loading comments;
     * imgId is only known after initView, so getComment must come after it.
     */
    @Override
    protected void initData() {

        if (getIntent() != null) {
            detailType = getIntent().getIntExtra("detailType", -1);
            nick = (TourDetailBean.GetChatTopicResponseBean.ChatTopicBean.FromUserBean) getIntent().getSerializableExtra("nick");
            title = getIntent().getStringExtra("title");
            content = getIntent().getStringExtra("content");
            travelId = getIntent().getStringExtra("travelId");
        }
        if (getIntent().getSerializableExtra("fileDetailBean") != null) {
            fileDetailBean = (FileDetailBean) getIntent().getSerializableExtra("fileDetailBean");
        }

        // The adapter is created in initUI; the null check lets this run even if it does not exist
        // yet.
        if (mAdapter != null) {
            mAdapter.setFromType(fromType);
        }

        initView();

        getComment();

    }


    //初始化View
    private void initView() {

        if (fileDetailBean != null) {
            topic_from_user_id = fileDetailBean.getGet_topic_file_all_response().getTopic_file().getTopic_from_user_id();
            String url = fileDetailBean.getGet_topic_file_all_response().getTopic_file().getChat_topic_file().getFile_uid();

            // Asks for the 800x800 variant by putting a size suffix before the extension, e.g.
            // "photo.jpg" becomes "photo_800x800.jpg"; a name with no dot, or whose only dot is
            // its first character, is used as is.
            if (url.lastIndexOf(".") > 0) {
                String suffix = url.substring(url.lastIndexOf("."), url.length());
                String prefix = url.substring(0, url.lastIndexOf("."));
                url = prefix + "_800x800" + suffix;
            }


            FrescoUtils.loadImage(url, mSvImage);
            String locationName = fileDetailBean.getGet_topic_file_all_response().getTopic_file().getChat_topic_file().getOut_address_name();
            imgId = fileDetailBean.getGet_topic_file_all_response().getTopic_file().getChat_topic_file().getId();
            if (mAdapter != null) {
                mAdapter.setImgId(imgId);
            }
            // The location badge appears only when the image has an address name; addressId is set
            // only in that branch, so the badge is the only way to reach AddressDetailActivity.
            if (TextUtils.isEmpty(locationName)) {
                mTvLocation.setVisibility(View.GONE);
            } else {
                mTvLocation.setVisibility(View.VISIBLE);
                // The image's tag chooses both the badge background and its white icon.
                int mResId = LocationTypeUtils.getLocationBackgroundId(fileDetailBean.getGet_topic_file_all_response().getTopic_file().getChat_topic_file().getTag());
                int mIconResId = LocationTypeUtils.getLocationWhiteLogoId(fileDetailBean.getGet_topic_file_all_response().getTopic_file().getChat_topic_file().getTag());
                mTvLocation.setBackgroundResource(mResId);
                Drawable drawable = getResources().getDrawable(mIconResId);
                mTvLocation.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                mTvLocation.setText(locationName);
                addressId = fileDetailBean.getGet_topic_file_all_response().getTopic_file().getChat_topic_file().getOut_address_id() + "";
            }

            //喜欢和评论数量
            int liksCount = fileDetailBean.getGet_topic_file_all_response().getTopic_file().getLike_count();
            int comment = fileDetailBean.getGet_topic_file_all_response().getTopic_file().getReplyt_count();
            isThumb = fileDetailBean.getGet_topic_file_all_response().getTopic_file().isIs_thumb_up();
            mTvLike.setText(liksCount + "");
            mTvComment.setText(comment + "");
            if (isThumb) {
                mTvLike.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.detail_like_red), null, null, null);
            } else {
                mTvLike.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.detail_like), null, null, null);
            }

            // The author comes from the "nick" intent extra, not from the file detail; a null
            // author hides the whole author block.
            refreshUserInfo(nick);

            if (detailType == 1) {//游记类型
                mTvDetailType.setText("「游记」");
                mTvContent.setText(title);
            } else {//路边观察点
                // For a roadside post the title is shown if present; otherwise the "value" field
                // of the first element of the JSON array in content is shown; if both are empty
                // the text view is hidden. A content string that does not parse leaves value
                // empty.
                String value = "";
                try {
                    JSONArray jsonArray = new JSONArray(content);
                    JSONObject jsonObject = (JSONObject) jsonArray.get(0);
                    value = jsonObject.getString("value");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mTvDetailType.setText("「路边观察」");
                if (TextUtils.isEmpty(title)) {
                    if (TextUtils.isEmpty(value)) {
                        mTvContent.setVisibility(View.GONE);
                    } else {
                        mTvContent.setText(value);
                    }
                } else {
                    mTvContent.setText(title);
                }
            }
        }
    }

    //获取评论列表
    private void getComment() {
        // Loads the comment page for the image and shows either the list or the empty view; it is
        // called again after every successful post and when another screen reports new comments.
        if (imgId < 0) {
            return;
        }
        StringHttp.getInstance().getReplytList(imgId,
                fromType, "Image").subscribe(new HttpSubscriber<CommentBean>() {
            @Override
            public void onNext(CommentBean bean) {
                if (bean == null || bean.getGet_common_reply_list_response() == null) {
                    ToastUtils.showToast("请求数据异常");
                } else {
                    if (bean.getGet_common_reply_list_response().getCommon_replys() != null && bean.getGet_common_reply_list_response().getCommon_replys().getCommon_reply() != null && bean.getGet_common_reply_list_response().getCommon_replys().getCommon_reply().size() > 0) {
                        List<CommentBean.GetCommonReplyListResponseBean.CommonReplysBean.CommonReplyBean> beanList = bean.getGet_common_reply_list_response().getCommon_replys().getCommon_reply();

                        // The list shows only the returned page; "look all" appears when the
                        // server's total is above 3, e.g. a total of 5 shows it and a total of 3
                        // hides it.
                        if (bean.getGet_common_reply_list_response().getTotal_item() > 3) {//显示查看全部评论
                            mTvLookAll.setVisibility(View.VISIBLE);
                        } else {
                            mTvLookAll.setVisibility(View.GONE);
                        }

                        mEmpty.setVisibility(View.GONE);
                        mRvComment.setVisibility(View.VISIBLE);
                        commentList.clear();
                        commentList.addAll(beanList);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mEmpty.setVisibility(View.VISIBLE);
                        mRvComment.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showToast("请求数据异常");
            }
        });
    }

    //评论
    private void postOneReply() {
        // Posts the typed text as a top-level comment on the image; an empty trimmed text only
        // shows a toast.
        if (imgId < 0) {
            return;
        }
        Log.d("picture_comment", "imgId:" + imgId);
        final String replyContent = mEtReply.getText().toString().trim();
        if (TextUtils.isEmpty(replyContent)) {
            ToastUtils.showToast("请输入评论内容");
            return;
        }
        StringHttp.getInstance().addReply(imgId, topic_from_user_id, replyContent, fromType, "Image").subscribe(new HttpSubscriber<UserResponse>(PictureCommentActivity.this) {
            @Override
            public void onNext(UserResponse response) {
                if (response != null) {
                    if (response.getAdd_common_reply_response() != null) {
                        // A result above 0 counts as success: the draft for this target is
                        // dropped, the list is reloaded, and the comment counter goes up by one
                        // from its current label, e.g. "12" becomes "13".
                        if (response.getAdd_common_reply_response().getCommon_reply_result() > 0) {
                            isChange = true;//说明又添加了评论
                            mEtReply.setText("");
                            replyMap.remove(commentId);
                            getComment();
                            int commentCount = Integer.parseInt(mTvComment.getText().toString().trim());
                            commentCount++;
                            mTvComment.setText(commentCount + "");
                        } else {
                            ToastUtils.showToast("评论失败");
                        }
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

    //评论
    private void postTwoReply() {
        // Same flow as postOneReply, but sends parentId and toUserId so the server files the text
        // as a reply under the chosen comment.
        if (imgId < 0) {
            return;
        }
        final String replyContent = mEtReply.getText().toString().trim();
        if (TextUtils.isEmpty(replyContent)) {
            ToastUtils.showToast("请输入评论内容");
            return;
        }
        StringHttp.getInstance().addReplyChild(imgId, topic_from_user_id, replyContent, parentId, toUserId, fromType, "Image").subscribe(new HttpSubscriber<UserResponse>(PictureCommentActivity.this) {
            @Override
            public void onNext(UserResponse response) {
                if (response != null) {
                    if (response.getAdd_common_reply_response() != null) {
                        if (response.getAdd_common_reply_response().getCommon_reply_result() > 0) {
                            isChange = true;//说明又添加了评论
                            mEtReply.setText("");
                            replyMap.remove(commentId);
                            getComment();
                            int count = Integer.parseInt(mTvComment.getText().toString().trim());
                            count++;
                            mTvComment.setText(count + "");
                        } else {
                            ToastUtils.showToast("评论失败");
                        }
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


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the press of the back key is handled here, by posting the change event if needed
        // and finishing; the return value consumes it. Every other key goes to the default
        // handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {

            if (isChange) {
                int comment = fileDetailBean.getGet_topic_file_all_response().getTopic_file().getChat_topic_file().getId();
                EventBus.getDefault().post(comment, "pictureChange");
            }
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //喜欢
            case R.id.tv_like:
                // Liking requires a login; checkLoginState returning false stops the click here.
                if (!BaseApplication.getInstance().checkLoginState()) {
                    return;
                }
                addOrRemoveLike();
                break;
            case R.id.iv_go:
                // Opens the post the image belongs to: detailType 1 opens the travelogue and 0 the
                // roadside detail; any other value, or no travelId, does nothing.
                if (TextUtils.isEmpty(travelId)) {
                    return;
                }

                if (detailType == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("travelId", travelId);
                    JumperUtils.JumpTo(this, TourDetailActivity.class, bundle);
                } else if (detailType == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("travelId", travelId);
                    JumperUtils.JumpTo(this, RoadDetailActivity.class, bundle);
                }
                break;
            // The comment counter and "look all" both open the full comment list for this image
            // with the same extras.
            case R.id.tv_comment:
                if (imgId == -1) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("object_id", imgId + "");
                bundle.putInt("fromType", fromType);
                bundle.putString("object_type", "Image");
                JumperUtils.JumpTo(this, CommentPictureActivity.class, bundle);
                break;
            //评论
            case R.id.tv_reply:
                // -100 is the draft key for a top-level comment, so its draft never collides with
                // a comment id.
                commentId = -100;
                getKeyBoard(1, "");
                break;
            //说一说
            case R.id.tv_send:
                // Sending needs non-empty trimmed text and a login; the post method repeats the
                // empty check.
                if (mEtReply.getText().toString().trim().length() > 0) {
                    if (BaseApplication.getInstance().checkLoginState()) {
                        //发布
                        postOneReply();
                    }
                }
                break;
            //回复评论
            case R.id.tv_send2:
                if (mEtReply.getText().toString().trim().length() > 0) {
                    if (BaseApplication.getInstance().checkLoginState()) {
                        //发布回复
                        postTwoReply();
                    }
                }
                break;
            //退出
            case R.id.iv_back:
                // Same exit path as the back key: other screens learn the image id only when a
                // comment or like changed here.
                if (isChange) {
                    int id = fileDetailBean.getGet_topic_file_all_response().getTopic_file().getChat_topic_file().getId();
                    EventBus.getDefault().post(id, "pictureChange");
                }
                finish();
                break;
            //查看全部
            case R.id.tv_look_all:
                if (imgId == -1) {
                    return;
                }
                Bundle bundle1 = new Bundle();
                bundle1.putString("object_id", imgId + "");
                bundle1.putInt("fromType", fromType);
                bundle1.putString("object_type", "Image");
                JumperUtils.JumpTo(this, CommentPictureActivity.class, bundle1);
                break;
            case R.id.picture_location: {
                Bundle locationBundle = new Bundle();
                locationBundle.putString("addressId", addressId);
                JumperUtils.JumpTo(this, AddressDetailActivity.class, locationBundle);
                break;
            }
        }
    }

    /**
     * The same request toggles the like; the local isThumb decides which way the count moves once
     * the server reports success.
     */
    private void addOrRemoveLike() {
        int id = fileDetailBean.getGet_topic_file_all_response().getTopic_file().getChat_topic_file().getId();
        StringHttp.getInstance().addOrRemoveLike(id, fromType, "Image").subscribe(new HttpSubscriber<FileDetailBean>() {
            @Override
            public void onNext(FileDetailBean bean) {
                if (bean != null && bean.getAdd_common_like_response() != null && bean.getAdd_common_like_response().isCommon_like_result()) {
                    // The count is read from fileDetailBean and written back after the change, so
                    // toggles chain correctly, e.g. liked at 8 goes to 7, and liking again goes
                    // back to 8.
                    int like_count = fileDetailBean.getGet_topic_file_all_response().getTopic_file().getLike_count();
                    isChange = true;//说明改变了喜欢
                    if (isThumb) {
                        like_count--;
                        isThumb = false;
                        mTvLike.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.detail_like), null, null, null);
                        mTvLike.setText("" + like_count);
                    } else {
                        like_count++;
                        isThumb = true;
                        mTvLike.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.detail_like_red), null, null, null);
                        mTvLike.setText("" + like_count);
                    }
                    fileDetailBean.getGet_topic_file_all_response().getTopic_file().setLike_count(like_count);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }
        });

    }


    /**
     * Decides visibility by keyboard height rather than isShowing: a height of at least a third of
     * the screen, e.g. 640 on a 1920-pixel display, counts as open; anything less counts as
     * closed.
     */
    @Override
    public void onKeyboardChange(boolean isShowing, int keyboardHeight) {

        int screenHeight = UiUtil.getDisplayHeight(this);

        if (keyboardHeight >= screenHeight / 3) {
            tvReply.setVisibility(View.GONE);
            mRlLikeAndComment.setVisibility(View.GONE);
        } else {

            // On close, the trimmed text is saved as the draft for the current target, or the
            // draft is removed when nothing was typed; the input row then gives way to the
            // collapsed entry and the like/comment bar.
            if (!TextUtils.isEmpty(mEtReply.getText().toString().trim())) {
                replyMap.put(commentId, mEtReply.getText().toString().trim());
            } else {
                replyMap.remove(commentId);
            }

            mTvChildSend.setVisibility(View.GONE);
            mTvSend.setVisibility(View.GONE);
            mEtReplyName.setVisibility(View.GONE);
            mEtReply.setVisibility(View.GONE);
            tvReply.setVisibility(View.VISIBLE);
            mRlLikeAndComment.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the author card, wires its follow and profile clicks, and picks the badge icon from
     * the author's tags; a null author hides the card.
     */
    public void refreshUserInfo(final TourDetailBean.GetChatTopicResponseBean.ChatTopicBean.FromUserBean bean) {
        if (bean == null) {
            llFromUser.setVisibility(View.GONE);
            return;
        }
        String avatar = bean.avatar;


        String gender = bean.gender;
        String real_name = bean.real_name;
        String summary = bean.summary;
        final int userId = bean.user_id;


        if (!TextUtils.isEmpty(summary)) {
            tvSay.setText(summary);
        }

        // Only the exact value "男" gets the male icon; any other or missing gender gets the female
        // icon.
        if ("男".equals(gender)) {
            tvNick.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_male), null);
        } else {
            tvNick.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_femal), null);
        }
        tvNick.setText(real_name);

        FrescoUtils.loadImage(avatar, simpleDraweeView);

        // When the author is the logged-in user both follow buttons are hidden and no state is
        // requested; otherwise getAttentionState decides which one shows.
        String user_id_selfStr = BaseApplication.getACache().getAsString("user_id");
        if (!TextUtils.isEmpty(user_id_selfStr) && userId == Integer.parseInt(user_id_selfStr)) {
            tvAttention.setVisibility(View.GONE);
            tvNoAttention.setVisibility(View.GONE);
        } else {
            getAttentionState(userId);
        }
        // tvAttention is shown while the user already follows the author, so tapping it asks to
        // unfollow.
        tvAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!BaseApplication.getInstance().checkLoginState()) {
                    return;
                }
                showAddAttentionDialog(userId);
            }
        });

        // tvNoAttention is shown while the user does not follow; a result above 0 swaps the two
        // buttons without asking first.
        tvNoAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!BaseApplication.getInstance().checkLoginState()) {
                    return;
                }
                StringHttp.getInstance().addAttention(userId).subscribe(new HttpSubscriber<UserResponse>() {
                    @Override
                    public void onNext(UserResponse response) {
                        if (response != null && response.number_result_response != null && Integer.parseInt(response.number_result_response.number_result) > 0) {
                            tvAttention.setVisibility(View.VISIBLE);
                            tvNoAttention.setVisibility(View.GONE);
                        } else {
                            ToastUtils.showToast("添加关注失败");
                        }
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
                JumperUtils.JumpTo(PictureCommentActivity.this, PersonalHomePagerActivity.class, bundle);
            }
        });

        //显示标签
        if (bean.user_tags != null && bean.user_tags.user_tag != null) {
            // The first tag wins unless a later tag is "老街认证", which always replaces it, e.g.
            // ["旅游达人", "老街认证"] gives the "老街认证" icon, while ["X", "旅游达人"] keeps "X" and shows no
            // badge.
            List<TourDetailBean.GetChatTopicResponseBean.ChatTopicBean.FromUserBean.UserTagsBean.UserTagBean> list = bean.user_tags.user_tag;
            String TagStr = "";
            for (TourDetailBean.GetChatTopicResponseBean.ChatTopicBean.FromUserBean.UserTagsBean.UserTagBean userTagBean : list) {

                if (TextUtils.isEmpty(TagStr)) {
                    TagStr = userTagBean.name;

                } else {
                    if ("老街认证".equals(userTagBean.name)) {
                        TagStr = userTagBean.name;
                    }
                }
            }
            if ("旅游达人".equals(TagStr)) {
                ivTag.setImageResource(R.drawable.icon_da_ren);
            } else if ("老街认证".equals(TagStr)) {
                ivTag.setImageResource(R.drawable.icon_vip);
            } else {
                ivTag.setImageResource(R.color.transparent);
            }
        } else {
            ivTag.setImageResource(R.color.transparent);
        }

    }


    /**
     * The dialog is created on first use and reused afterwards; the first listener only dismisses
     * it and the second dismisses it and sends the unfollow request.
     */
    private void showAddAttentionDialog(final int userId) {

        if (userDialog == null) {
            userDialog = new UserDialog(PictureCommentActivity.this);
        }

        userDialog.showSimpleDialog("确定要取消关注吗？", "取消", "确定", R.color.c333333, R.color.cff4800, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userDialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userDialog.dismiss();
                StringHttp.getInstance().removeAttention(userId).subscribe(new HttpSubscriber<UserResponse>() {
                    @Override
                    public void onNext(UserResponse response) {
                        // A result above 0 means the unfollow worked, so the buttons swap back to
                        // the not-following state.
                        if (response != null && response.number_result_response != null && Integer.parseInt(response.number_result_response.number_result) > 0) {
                            tvAttention.setVisibility(View.GONE);
                            tvNoAttention.setVisibility(View.VISIBLE);
                        } else {
                            ToastUtils.showToast("取消关注失败");
                        }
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
     * Asks whether the logged-in user follows userId and shows the matching button; a negative id
     * returns at once, and without a login neither button is changed.
     */
    private void getAttentionState(int userId) {
        if (userId < 0) {
            return;
        }
        String user_id_selfStr = BaseApplication.getACache().getAsString("user_id");
        // 未登录时没有自己的用户id，无法查询关注状态
        if (TextUtils.isEmpty(user_id_selfStr)) {
            return;
        }
        subscribe(
                StringHttp.getInstance().getPeopleAttentionState(Integer.parseInt(user_id_selfStr), userId),
                new HttpSubscriber<FansBean>(this) {
                    @Override
                    public void onNext(FansBean bean) {
                        // A missing result leaves both buttons as they were.
                        if (bean != null && bean.getBool_result_response() != null) {
                            if (bean.getBool_result_response().isBool_result()) {
                                tvAttention.setVisibility(View.VISIBLE);
                                tvNoAttention.setVisibility(View.GONE);

                            } else {
                                tvAttention.setVisibility(View.GONE);
                                tvNoAttention.setVisibility(View.VISIBLE);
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
     * Receives the number of comments added on another screen under the "pic_add_comment" tag; the
     * counter is increased only if its label has text, e.g. "4" plus 2 shows "6", and the list is
     * reloaded either way. A count of 0 or less is ignored.
     */
    @Subscriber(tag = "pic_add_comment")
    public void refreshComment(int count) {
        if (count > 0) {
            if (!TextUtils.isEmpty(mTvComment.getText().toString().trim())) {
                count += Integer.parseInt(mTvComment.getText().toString().trim());
                mTvComment.setText(count + "");
            }
            getComment();
            isChange = true;
        }
    }
}
