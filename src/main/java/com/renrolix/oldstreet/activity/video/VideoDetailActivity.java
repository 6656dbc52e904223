/*
 * Shows one video with its uploader, like and comment counts, an optional link to the travel note
 * or road observation it belongs to, and a short preview of its comments, and lets the user play
 * it, like it, comment, reply and follow or unfollow the uploader. initData reads the video id and
 * source type from the intent, then getDetail and getComment run as two separate requests.
 * getDetail stores fileInfoExtBean, which addOrRemoveLike needs, and chains into getVideo and
 * refreshUserInfo. Replies rely on shared fields (commentId, parentId, toUserId) that a click
 * handler must set before getKeyBoard opens the input, while replyMap keeps drafts between
 * keyboard openings. Any successful change sets isChange, and leaving the screen then posts fileId
 * under the "pictureChange" tag.
 */
package com.renrolix.oldstreet.activity.video;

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

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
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
import com.renrolix.oldstreet.model.VideoDetailBean;
import com.renrolix.oldstreet.model.bean.SayModuleBean;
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

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Acts as the single click listener for the header and footer views, and as the keyboard listener
 * that swaps the bottom bar between the collapsed reply prompt and the open input row.
 */
public class VideoDetailActivity extends SayActivity implements View.OnClickListener, KeyboardChangeListener.KeyBoardListener {

    @BindView(R.id.empty)
    RelativeLayout mEmpty;
    @BindView(R.id.ry_comment_one)
    NoScrollRecyclerView mRvComment;
    @BindView(R.id.tv_reply)//底部回复
            TextView tvReply;
    @BindView(R.id.rl_userInfo)//头像昵称人生
            RelativeLayout item;
    @BindView(R.id.tv_send)
    TextView mTvSend;
    @BindView(R.id.tv_send2)
    TextView mTvChildSend;
    @BindView(R.id.tv_like)
    TextView mTvLike;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_detail_type)
    TextView mTvDetailType;
    @BindView(R.id.tv_look_all)
    TextView mTvLookAll;
    @BindView(R.id.iv_go)
    ImageView mIvGo;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_comment)
    TextView mTvComment;
    @BindView(R.id.et_reply)
    EditText mEtReply;
    @BindView(R.id.tv_reply_name)
    TextView mEtReplyName;
    @BindView(R.id.rl_like_and_comment)
    RelativeLayout mRlLikeAndComment;
    @BindView(R.id.rl_detail_info)
    RelativeLayout mRlDetailInfo;
    @BindView(R.id.picture_location)
    TextView mTvLocation;
    @BindView(R.id.soso_video)
    JZVideoPlayerStandard sosoVideo;
    //添加用户信息
    @BindView(R.id.ll_fromUser)
    LinearLayout llFromUser;

    @BindView(R.id.sv_avatar)
    SimpleDraweeView simpleDraweeView;
    @BindView(R.id.tv_name)
    TextView tvNick;
    @BindView(R.id.tv_say)
    TextView tvSay;
    @BindView(R.id.tv_no_attention)
    TextView tvNoAttention;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.iv_tag)
    ImageView ivTag;

    /**
     * The adapter is built over the same commentList instance that getComment clears and refills
     * in place, so notifyDataSetChanged is enough to show new data.
     */
    private CommentAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private List<CommentBean.GetCommonReplyListResponseBean.CommonReplysBean.CommonReplyBean> commentList = new ArrayList<>();
    /**
     * Stays -1 until the detail loads. A value of 1 is labelled and routed as a travel note and 0
     * as a road observation; other values get no jump target in onClick.
     */
    private int detailType = -1;
    /**
     * Holds the source id as text and is set only when source_id is positive; while it is null or
     * empty, the jump arrow does nothing.
     */
    private String travelId;
    private String addressId;
    //-100表示一级,如果大于0 指的是二级
    private int commentId;
    private KeyboardChangeListener mKeyboardChangeListener;
    private boolean isThumb;//是否点赞
    /**
     * Set after a successful comment, a like toggle or an incoming "pic_add_comment" event;
     * checked on exit to decide whether to post "pictureChange".
     */
    boolean isChange = false;
    /**
     * Draft text per reply target. onKeyboardChange saves or removes the entry for commentId when
     * the keyboard hides, and a successful post removes it.
     */
    private Map<Integer, String> replyMap = new HashMap<>();//暂存草稿

    /**
     * Both this and sourceFile start at -1 so that getDetail can refuse to run before real values
     * arrive from the intent; getComment checks only fileId.
     */
    private int fileId = -1;//视频id
    /**
     * The uploader's user id, filled by refreshUserInfo and sent as the recipient of a top-level
     * comment; it is 0 if a comment is posted before the detail has loaded.
     */
    private int topic_from_user_id;
    private int sourceFile = -1;

    private String title;
    private String content;
    private TourDetailBean.GetChatTopicResponseBean.ChatTopicBean.FromUserBean nick;
    private String id;
    /**
     * Recipient of a nested reply: the author of the tapped comment or sub-comment. parentId
     * always names the top-level comment the reply is filed under.
     */
    private int toUserId;//被评论者id
    private int parentId;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_video_detail);

        // The listener measures the soft keyboard and reports its height to onKeyboardChange on
        // this activity.
        mKeyboardChangeListener = new KeyboardChangeListener(this);
        mKeyboardChangeListener.setKeyBoardListener(this);

        mEtReply.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only recolours the two send buttons. A text of only spaces still gets the first
                // colour, but the send handlers trim it and ignore it.
                if (charSequence.toString().length() > 0) {
                    mTvSend.setTextColor(Color.parseColor("#ff4800"));
                    mTvChildSend.setTextColor(Color.parseColor("#ff4800"));

                } else {
                    mTvSend.setTextColor(Color.parseColor("#e2e2e2"));
                    mTvChildSend.setTextColor(Color.parseColor("#e2e2e2"));

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Every view registered here is dispatched by id in onClick.
        tvReply.setOnClickListener(this); //回复点击
        mTvSend.setOnClickListener(this); //一级评论
        mTvChildSend.setOnClickListener(this); //二级评论
        mIvBack.setOnClickListener(this);
        mIvGo.setOnClickListener(this);
        mTvLookAll.setOnClickListener(this);
        mTvLike.setOnClickListener(this);
        mTvComment.setOnClickListener(this);
        mTvLocation.setOnClickListener(this);

        // Tapping a top-level comment makes it both the parent and the draft key, addresses the
        // reply to its author, and opens input type 2.
        mAdapter = new CommentAdapter(this, commentList, "Video", new CommentAdapter.clickParentItem() {
            @Override
            public void clickParent(CommentBean.GetCommonReplyListResponseBean.CommonReplysBean.CommonReplyBean bean) {
                String real_name = bean.getFrom_user().getReal_name();
                commentId = bean.getId();
                parentId = bean.getId();
                toUserId = bean.getUser_id();
                getKeyBoard(2, real_name);
            }

            // Tapping a sub-comment keeps the top-level comment as parentId, uses the
            // sub-comment's own id as the draft key, addresses its author, and opens input type 3.
            @Override
            public void clickChild(CommentBean.GetCommonReplyListResponseBean.CommonReplysBean.CommonReplyBean bean, CommentBean.GetCommonReplyListResponseBean.CommonReplysBean.CommonReplyBean.SubsBean.SubBean childBean) {
                parentId = bean.getId();
                commentId = childBean.getId();
                toUserId = childBean.getUser_id();
                String real_name = childBean.getFrom_user().getReal_name();
                getKeyBoard(3, real_name);
            }
        });

        mLinearLayoutManager = new LinearLayoutManager(this);
        mRvComment.setLayoutManager(mLinearLayoutManager);
        mRvComment.setAdapter(mAdapter);
        // Hides the player's own battery/time, back and start controls, so the only way playback
        // starts is getVideo calling startVideo.
        sosoVideo.batteryTimeLayout.setVisibility(View.GONE);
        sosoVideo.backButton.setVisibility(View.GONE);
        sosoVideo.startButton.setVisibility(View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases every player whenever the activity leaves the foreground.
        JZVideoPlayerStandard.releaseAllVideos();
    }

    /**
     * Opens the reply input for a target chosen earlier by the caller. The field is cleared first
     * so that text for another target never carries over, and then any saved draft for the current
     * commentId is restored. For example, tapping comment 57, typing and closing the keyboard
     * stores the text under 57, and tapping 57 again brings it back. Type 1 shows tv_send, which
     * posts through postOneReply. Types 2 and 3 behave the same: they show tv_send2 (postTwoReply)
     * and a "回复 name:" label instead of a hint.
     */
    public void getKeyBoard(int type, String name) {//根据不同类型软键盘出发对应回复框

        tvReply.setVisibility(View.GONE);
        mEtReply.setVisibility(View.VISIBLE);
        mEtReply.setText("");
        // The field must be focusable and focused before showKeyBoard, or the keyboard has nothing
        // to attach to.
        mEtReply.setFocusable(true);
        mEtReply.setFocusableInTouchMode(true);
        mEtReply.requestFocus();
        EditTextUtil.showKeyBoard(mEtReply);
        if (type == 1) {// 一级回复
            if (!TextUtils.isEmpty(replyMap.get(commentId))) {
                mEtReply.setText(replyMap.get(commentId));
            }
            mEtReply.setHint("谈谈您的看法");
            mTvSend.setVisibility(View.VISIBLE);
            mTvChildSend.setVisibility(View.GONE);
        } else if (type == 2) {//二级回复
            if (!TextUtils.isEmpty(replyMap.get(commentId))) {
                mEtReply.setText(replyMap.get(commentId));
            }
            mTvSend.setVisibility(View.GONE);
            mTvChildSend.setVisibility(View.VISIBLE);
            mEtReplyName.setVisibility(View.VISIBLE);
            mEtReplyName.setText("回复 " + name + ":");//根据回复内容来
            mEtReply.setHint("");
        } else if (type == 3) {//三级回复
            if (!TextUtils.isEmpty(replyMap.get(commentId))) {
                mEtReply.setText(replyMap.get(commentId));
            }
            mTvSend.setVisibility(View.GONE);
            mTvChildSend.setVisibility(View.VISIBLE);
            mEtReplyName.setVisibility(View.VISIBLE);
            mEtReplyName.setText("回复 " + name + ":");//根据回复内容来
            mEtReply.setHint("");
        }
    }

    @Override
    protected void initData() {
        // Bundle.getInt returns 0 for a missing key, so an absent extra gives 0 rather than -1 and
        // passes the negative guards in getDetail and getComment.
        if (getIntent() != null) {
            fileId = getIntent().getExtras().getInt("video_id");
            sourceFile = getIntent().getExtras().getInt("source_file");
        }
        // The two requests are independent, so the comment preview can arrive before or after the
        // detail.
        getDetail();
        getComment();
    }

    /**
     * Does nothing until both ids are non-negative. A response without file_info_ext leaves every
     * view unchanged and leaves fileInfoExtBean null, which in turn disables liking.
     */
    private void getDetail() {
        if (fileId < 0 || sourceFile < 0) return;
        StringHttp.getInstance().getVideoInfo(fileId, sourceFile).subscribe(new HttpSubscriber<VideoDetailBean>() {
            @Override
            public void onNext(VideoDetailBean videoDetailBean) {
                if (videoDetailBean.getGet_file_info_ext_response() != null && videoDetailBean.getGet_file_info_ext_response().getFile_info_ext() != null) {
                    // Kept in a field because addOrRemoveLike later reads and updates the like
                    // count on this same object.
                    fileInfoExtBean = videoDetailBean.getGet_file_info_ext_response().getFile_info_ext();
                    if (!TextUtils.isEmpty(fileInfoExtBean.getCover_url())) {
                        Glide.with(VideoDetailActivity.this).load(fileInfoExtBean.getCover_url()).into(sosoVideo.thumbImageView);
                    }
                    // A positive source id is what enables the jump arrow; 0 or a negative value
                    // leaves travelId unset.
                    if (fileInfoExtBean.getSource_id() > 0) {
                        travelId = "" + fileInfoExtBean.getSource_id();
                    }
                    if (!TextUtils.isEmpty(fileInfoExtBean.getFile_uid())) {
                        // Playback starts only once the file uid is known from this response.
                        getVideo(fileInfoExtBean.getFile_uid());
                    }
                    if (mAdapter != null) {
                        // Tells the adapter which object and source type its own actions refer to,
                        // so replies made from the list target this video.
                        mAdapter.setFromType(sourceFile);
                        mAdapter.setImgId(fileId);
                    }
                    // The location chip is hidden when no address name is present. Otherwise its
                    // background and left icon are picked from the tag, and addressId is stored
                    // for the picture_location click.
                    if (TextUtils.isEmpty(fileInfoExtBean.getOut_address_name())) {
                        mTvLocation.setVisibility(View.GONE);
                    } else {
                        mTvLocation.setVisibility(View.VISIBLE);
                        int afixNesting = LocationTypeUtils.getLocationBackgroundId(fileInfoExtBean.getTag());
                        int topIcon = LocationTypeUtils.getLocationWhiteLogoId(fileInfoExtBean.getTag());
                        mTvLocation.setBackgroundResource(afixNesting);
                        Drawable top = getResources().getDrawable(topIcon);
                        mTvLocation.setCompoundDrawablesWithIntrinsicBounds(top, null, null, null);
                        mTvLocation.setText(fileInfoExtBean.getOut_address_name());
                        addressId = "" + fileInfoExtBean.getOut_address_id();
                    }
                    // Counts are written as bare integers, because the post handlers and
                    // refreshComment later parse mTvComment's text back into an int.
                    int likeCount = fileInfoExtBean.getLike_count();
                    int replyCount = fileInfoExtBean.getReply_count();
                    isThumb = fileInfoExtBean.isIs_thumb_up();
                    mTvLike.setText("" + likeCount);
                    mTvComment.setText("" + replyCount);

                    if (isThumb) {
                        Drawable top = getResources().getDrawable(R.drawable.detail_like_red);
                        mTvLike.setCompoundDrawablesWithIntrinsicBounds(top, null, null, null);
                    } else {
                        Drawable top = getResources().getDrawable(R.drawable.detail_like);
                        mTvLike.setCompoundDrawablesWithIntrinsicBounds(top, null, null, null);
                    }
                    //设置头像等用户信息
                    refreshUserInfo(fileInfoExtBean.getFrom_user());
                    // The source section appears only when source_id is positive and the type is
                    // non-negative. Example: source_id 12 and type 0 show "「路边观察」", and the arrow
                    // opens RoadDetailActivity with travelId "12".
                    detailType = fileInfoExtBean.getSource_custom_type_id();
                    if (fileInfoExtBean.getSource_id() > 0 && detailType >= 0) {
                        mRlDetailInfo.setVisibility(View.VISIBLE);
                        if (detailType == 1) {
                            mTvDetailType.setText("「游记」");
                        } else {
                            mTvDetailType.setText("「路边观察」");
                        }
                        // The content line is hidden when empty and otherwise shows the source
                        // text.
                        if (TextUtils.isEmpty(fileInfoExtBean.getSource_content())) {
                            mTvContent.setVisibility(View.GONE);
                        } else {
                            mTvContent.setText(fileInfoExtBean.getSource_content());
                        }
                    } else {
                        mRlDetailInfo.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    private void getVideo(String fileUid) {
        // Uses the inherited subscribe helper instead of calling subscribe on the observable
        // directly.
        subscribe(StringHttp.getInstance().getVideo(fileUid), new HttpSubscriber<SayModuleBean>() {
            @Override
            public void onNext(SayModuleBean sayModuleBean) {
                // Every link down to a non-empty play_info list must be present. If any is
                // missing, the user gets a toast and the player is put into its error state
                // instead of being set up.
                if (sayModuleBean != null && sayModuleBean.get_video_info_response != null
                        && sayModuleBean.get_video_info_response.getVideo_info() != null && sayModuleBean.get_video_info_response.getVideo_info().getPlay_infos() != null
                        && sayModuleBean.get_video_info_response.getVideo_info().getPlay_infos().getPlay_info().size() > 0) {
                    // A static JZVideoPlayer flag, so turning off progress saving affects every
                    // player in the process, not just this one.
                    JZVideoPlayer.SAVE_PROGRESS = false;
                    // Always plays the first entry in play_info; any further entries are ignored.
                    sosoVideo.setUp(sayModuleBean.get_video_info_response.getVideo_info().getPlay_infos().getPlay_info().get(0).getPlay_url()
                            , 0);
                    sosoVideo.startVideo();

                } else {
                    ToastUtils.showToast("视频加载失败~");
                    sosoVideo.onStateError();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showToast("视频加载失败");
                sosoVideo.onStateError();
            }
        });
    }

    private void getComment() {
        if (fileId < 0) return;
        // Loads the preview list for this video under object type "Video". A null body or a
        // missing response wrapper shows a toast and leaves the current list untouched.
        StringHttp.getInstance().getReplytList(fileId, sourceFile, "Video").subscribe(new HttpSubscriber<CommentBean>() {
            @Override
            public void onNext(CommentBean commentBean) {
                if (commentBean == null || commentBean.getGet_common_reply_list_response() == null) {
                    ToastUtils.showToast("请求数据异常");
                    return;
                }

                if (commentBean.getGet_common_reply_list_response().getCommon_replys() != null && commentBean.getGet_common_reply_list_response().getCommon_replys().getCommon_reply() != null && commentBean.getGet_common_reply_list_response().getCommon_replys().getCommon_reply().size() > 0) {
                    List<CommentBean.GetCommonReplyListResponseBean.CommonReplysBean.CommonReplyBean> common_reply = commentBean.getGet_common_reply_list_response().getCommon_replys().getCommon_reply();
                    // The full-list button appears only when the server reports more than 3
                    // comments in total. For example, total_item 5 shows it and total_item 3 hides
                    // it.
                    if (commentBean.getGet_common_reply_list_response().getTotal_item() > 3) {
                        mTvLookAll.setVisibility(View.VISIBLE);
                    } else {
                        mTvLookAll.setVisibility(View.GONE);
                    }
                    mEmpty.setVisibility(View.GONE);
                    mRvComment.setVisibility(View.VISIBLE);
                    // Replaces the whole list rather than appending, so repeated refreshes after
                    // posting never duplicate entries.
                    commentList.clear();
                    commentList.addAll(common_reply);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // With no comments, the empty placeholder replaces the list, and the old
                    // entries stay in commentList but are not shown.
                    mEmpty.setVisibility(View.VISIBLE);
                    mRvComment.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showToast("请求数据异常");
            }
        });
    }

    //一级评论
    private void postOneReply() {
        // The trimmed text is checked again here even though onClick already required it, so the
        // method refuses empty input on its own.
        if (fileId < 0) return;
        Log.d("debugtag", "imgId:" + fileId);
        String s = mEtReply.getText().toString().trim();
        if (TextUtils.isEmpty(s)) {
            ToastUtils.showToast("请输入评论内容");
            return;
        }
        // A top-level comment goes to the video, addressed to the uploader id taken from
        // refreshUserInfo.
        StringHttp.getInstance().addReply(fileId,
                topic_from_user_id,
                s,
                sourceFile, "Video")
                .subscribe(new HttpSubscriber<UserResponse>(this) {
                    @Override
                    public void onNext(UserResponse userResponse) {
                        if (userResponse != null && userResponse.getAdd_common_reply_response() != null) {
                            // Success is any positive common_reply_result. The list is reloaded
                            // from the server, but the counter is bumped locally from its
                            // displayed text: for example, "12" becomes "13".
                            if (userResponse.getAdd_common_reply_response().getCommon_reply_result() > 0) {
                                isChange = true;
                                mEtReply.setText("");
                                replyMap.remove(commentId);
                                getComment();
                                String s = mTvComment.getText().toString().trim();
                                int count = Integer.parseInt(s);
                                count++;
                                mTvComment.setText("" + count);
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

    //二级评论
    private void postTwoReply() {
        // Same flow as postOneReply, except that parentId and toUserId file the reply under the
        // selected top-level comment and address the tapped author.
        if (fileId < 0) return;
        String s = mEtReply.getText().toString().trim();
        if (TextUtils.isEmpty(s)) {
            ToastUtils.showToast("请输入评论内容");
            return;
        }
        StringHttp.getInstance().addReplyChild(fileId,
                topic_from_user_id,
                s,
                parentId,
                toUserId,
                sourceFile, "Video")
                .subscribe(new HttpSubscriber<UserResponse>(this) {
                    @Override
                    public void onNext(UserResponse userResponse) {
                        if (userResponse != null && userResponse.getAdd_common_reply_response() != null) {
                            // On success the draft for commentId is removed, so reopening the same
                            // target later starts empty.
                            if (userResponse.getAdd_common_reply_response().getCommon_reply_result() > 0) {
                                isChange = true;
                                mEtReply.setText("");
                                replyMap.remove(commentId);
                                getComment();
                                String s = mTvComment.getText().toString().trim();
                                int count = Integer.parseInt(s);
                                count++;
                                mTvComment.setText("" + count);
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first gives the player a chance to leave fullscreen. backPress returning
        // true means it consumed the key, so the page stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (JZVideoPlayerStandard.backPress()) {
                return true;
            }

            // Listeners on "pictureChange" receive fileId so they can refresh this video; the key
            // is consumed either way and super is not called.
            if (isChange)
                EventBus.getDefault().post(fileId, "pictureChange");
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Mirrors the back key but skips the player's fullscreen check.
            case R.id.iv_back:
                if (isChange)
                    EventBus.getDefault().post(fileId, "pictureChange");
                finish();
                break;
            case R.id.iv_go://跳转
                // Without a source id there is nothing to open. Only types 1 and 0 have a target;
                // any other type does nothing here, although the label would read as a road
                // observation.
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
            case R.id.picture_location:
                // addressId is only set when an address name exists, and in that case the chip is
                // visible and this branch can be reached.
                Bundle bundle = new Bundle();
                bundle.putString("addressId", addressId);
                JumperUtils.JumpTo(this, AddressDetailActivity.class, bundle);
                break;
            case R.id.tv_reply:
                // -100 marks a top-level comment, so its draft lives under that key in replyMap.
                commentId = -100;//一级回复
                getKeyBoard(1, "");
                break;
            case R.id.tv_send:
                // Posting requires non-empty trimmed text and checkLoginState returning true;
                // otherwise the tap is ignored.
                if (mEtReply.getText().toString().trim().length() > 0 && BaseApplication.getInstance().checkLoginState()) {
                    postOneReply();
                }
                break;
            case R.id.tv_send2:
                if (mEtReply.getText().toString().trim().length() > 0 && BaseApplication.getInstance().checkLoginState()) {
                    postTwoReply();
                }
                break;
            case R.id.tv_like:
                // Liking is gated on the same login check; addOrRemoveLike itself also waits until
                // the detail has loaded.
                if (!BaseApplication.getInstance().checkLoginState()) {
                    return;
                }
                addOrRemoveLike();
                break;
            case R.id.tv_comment:
            // The counter and the full-list button both open the full comment page for this
            // object, passing its id as a string along with the source type.
            case R.id.tv_look_all:
                if (fileId == -1) {
                    return;
                }
                Bundle bundle2 = new Bundle();
                bundle2.putString("object_id", String.valueOf(fileId)); // 对象id
                bundle2.putInt("fromType", sourceFile);
                bundle2.putString("object_type", "Video");
                JumperUtils.JumpTo(this, CommentPictureActivity.class, bundle2);
                break;
            default:
                break;
        }
    }

    /**
     * Shared between getDetail, which fills it, and addOrRemoveLike, which reads and writes its
     * like count.
     */
    private VideoDetailBean.GetFileInfoExtResponseBean.FileInfoExtBean fileInfoExtBean;

    /**
     * One endpoint toggles the like. On a true result the local state flips and the stored count
     * is adjusted and written back, so repeated taps stay consistent. Example: 8 likes and not
     * liked becomes 9 with the red icon, and a second tap returns to 8 with the plain icon. A
     * false result changes nothing.
     */
    private void addOrRemoveLike() {
        if (fileInfoExtBean == null) return;
        StringHttp.getInstance().addOrRemoveLike(fileId, sourceFile, "Video").subscribe(new HttpSubscriber<FileDetailBean>() {
            @Override
            public void onNext(FileDetailBean fileDetailBean) {
                if (fileDetailBean != null && fileDetailBean.getAdd_common_like_response() != null) {
                    if (fileDetailBean.getAdd_common_like_response().isCommon_like_result()) {
                        int likeCount = fileInfoExtBean.getLike_count();
                        isChange = true;
                        if (isThumb) {
                            likeCount--;
                            isThumb = false;
                            Drawable top = getResources().getDrawable(R.drawable.detail_like);
                            mTvLike.setCompoundDrawablesWithIntrinsicBounds(top, null, null, null);
                            mTvLike.setText("" + likeCount);
                        } else {
                            likeCount++;
                            isThumb = true;
                            Drawable top = getResources().getDrawable(R.drawable.detail_like_red);
                            mTvLike.setCompoundDrawablesWithIntrinsicBounds(top, null, null, null);
                            mTvLike.setText("" + likeCount);
                        }
                        fileInfoExtBean.setLike_count(likeCount);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void onKeyboardChange(boolean isShow, int keyboardHeight) {
        // Decides the keyboard state from height alone, ignoring isShow: on a 1920-pixel-tall
        // display the threshold is 640, so a 700-pixel keyboard counts as shown.
        if (keyboardHeight >= UiUtil.getDisplayHeight(this) / 3) {//软键盘弹出
            tvReply.setVisibility(View.GONE);
            mRlLikeAndComment.setVisibility(View.GONE);
        } else {//软键盘消失
            // Closing the keyboard saves the trimmed draft under the current target, or removes an
            // empty one, before the input is collapsed back into the reply prompt and the
            // like/comment row.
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

    public void refreshUserInfo(VideoDetailBean.GetFileInfoExtResponseBean.FileInfoExtBean.FromUserBean fromUserBean) {
        // With no uploader, the whole user block is hidden and nothing else is set, so the
        // uploader id used for top-level comments stays at its previous value.
        if (fromUserBean == null) {
            llFromUser.setVisibility(View.GONE);
            return;
        } else {
            llFromUser.setVisibility(View.VISIBLE);
        }
        String avatar = fromUserBean.getAvatar();
        String gender = fromUserBean.getGender();
        String nickName = fromUserBean.getReal_name();
        String summary = fromUserBean.getSummary();

        final int userId = fromUserBean.getUser_id();
        topic_from_user_id = userId;

        // An empty summary leaves whatever text the view already holds.
        if (!TextUtils.isEmpty(summary)) {
            tvSay.setText(summary);
        }

        // Only the exact string "男" gets the male icon; any other value, including null, gets the
        // other icon.
        if ("男".equals(gender)) {
            Drawable drawable = getResources().getDrawable(
                    R.drawable.icon_male);
            tvNick.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

        } else {
            Drawable femal = getResources().getDrawable(
                    R.drawable.icon_femal);
            tvNick.setCompoundDrawablesWithIntrinsicBounds(null, null, femal, null);
        }
        tvNick.setText(nickName);

        FrescoUtils.loadImage(avatar, simpleDraweeView);

        // When the cached login id matches the uploader, both follow buttons are hidden; otherwise
        // their state is fetched from the server.
        String asString = BaseApplication.getACache().getAsString("user_id");
        if (!TextUtils.isEmpty(asString) && userId == Integer.parseInt(asString)) {//自己 状态
            tvAttention.setVisibility(View.GONE);
            tvNoAttention.setVisibility(View.GONE);
        } else {
            getAttentionState(userId);
        }


        // The followed-state button does not unfollow directly; it asks for confirmation first
        // through showAddAttentionDialog.
        tvAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//已关注
                if (!BaseApplication.getInstance().checkLoginState()) {
                    return;
                }
                showAddAttentionDialog(userId);
            }
        });

        tvNoAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加关注
                if (!BaseApplication.getInstance().checkLoginState()) {
                    return;
                }

                // Following is done directly without confirmation. number_result is parsed as an
                // int, and a value above 0 swaps the buttons to the followed state.
                StringHttp.getInstance().addAttention(userId).subscribe(new HttpSubscriber<UserResponse>() {
                    @Override
                    public void onNext(UserResponse userResponse) {
                        if (userResponse == null || userResponse.number_result_response == null) {
                            ToastUtils.showToast("添加关注失败");
                        } else {
                            int i = Integer.parseInt(userResponse.number_result_response.number_result);
                            if (i > 0) {
                                tvAttention.setVisibility(View.VISIBLE);
                                tvNoAttention.setVisibility(View.GONE);
                            } else {
                                ToastUtils.showToast("添加关注失败");
                            }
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

        // Tapping the uploader row opens that user's home page by id.
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("user_id", userId);
                JumperUtils.JumpTo(VideoDetailActivity.this, PersonalHomePagerActivity.class, bundle);
            }
        });


        if (fromUserBean.getUser_tags() != null && fromUserBean.getUser_tags().getUser_tag() != null) {
            List<VideoDetailBean.GetFileInfoExtResponseBean.FileInfoExtBean.FromUserBean.UserTagsBean.UserTagBean> user_tag = fromUserBean.getUser_tags().getUser_tag();
            String mTag = "";
            // The first tag name is kept unless a later tag is "老街认证", which always wins. Example:
            // "旅游达人" then "老街认证" gives "老街认证" and icon_vip; "x" then "旅游达人" keeps "x" and shows no
            // badge. An empty name is skipped over by the next tag.
            for (VideoDetailBean.GetFileInfoExtResponseBean.FileInfoExtBean.FromUserBean.UserTagsBean.UserTagBean userTagBean : user_tag) {
                if (TextUtils.isEmpty(mTag)) {
                    mTag = userTagBean.name;
                } else {
                    //都不为空 显示老街认证的标签
                    if ("老街认证".equals(userTagBean.name)) {
                        mTag = userTagBean.name;
                    }
                }
            }

            if ("旅游达人".equals(mTag)) {
                ivTag.setImageResource(R.drawable.icon_da_ren);
            } else if ("老街认证".equals(mTag)) {
                ivTag.setImageResource(R.drawable.icon_vip);
            } else {
                ivTag.setImageResource(R.color.transparent);
            }
        } else {
            ivTag.setImageResource(R.color.transparent);
        }


    }

    /**
     * Created lazily on first use and reused for later confirmations.
     */
    private UserDialog userDialog;

    private void showAddAttentionDialog(final int userId) {
        if (userDialog == null) {
            userDialog = new UserDialog(this);
        }
        // Confirms unfollowing. Cancel only dismisses; confirm dismisses, calls removeAttention,
        // and on a positive number_result swaps the buttons back to the unfollowed state.
        userDialog.showSimpleDialog("确定要取消关注吗？", "取消", "确定", R.color.c333333,
                R.color.cff4800, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        userDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        userDialog.dismiss();

                        //取消关注
                        StringHttp.getInstance().removeAttention(userId).subscribe(new HttpSubscriber<UserResponse>() {
                            @Override
                            public void onNext(UserResponse userResponse) {
                                if (userResponse == null || userResponse.number_result_response == null) {
                                    ToastUtils.showToast("取消关注失败");
                                } else {
                                    int i = Integer.parseInt(userResponse.number_result_response.number_result);
                                    if (i > 0) {
                                        tvAttention.setVisibility(View.GONE);
                                        tvNoAttention.setVisibility(View.VISIBLE);
                                    } else {
                                        ToastUtils.showToast("取消关注失败");
                                    }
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
     * 获取用户关注状态
     *
     * @param userId 目标用户id
     */
    private void getAttentionState(final int userId) {

        // A negative target id, or no cached own id, leaves both buttons as they already are.
        if (userId < 0) return;
        String asString = BaseApplication.getACache().getAsString("user_id");
        if (TextUtils.isEmpty(asString)) return;

        subscribe(StringHttp.getInstance().getPeopleAttentionState(Integer.parseInt(asString), userId), new HttpSubscriber<FansBean>(VideoDetailActivity.this) {
            @Override
            public void onNext(FansBean attentionBean) {
                // A null body is ignored; otherwise the boolean result selects which of the two
                // buttons is shown.
                if (attentionBean == null || attentionBean.getBool_result_response() == null) {
                    return;
                }

                boolean attentionState = attentionBean.getBool_result_response().isBool_result();

                if (attentionState) {//已关注
                    tvAttention.setVisibility(View.VISIBLE);
                    tvNoAttention.setVisibility(View.GONE);
                } else {//未关注
                    tvAttention.setVisibility(View.GONE);
                    tvNoAttention.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Receives comment counts added elsewhere, for example from the full comment page. A payload
     * of 2 on a counter reading "5" shows "7". An empty counter skips the arithmetic but the list
     * is still reloaded, and a non-positive payload is ignored.
     */
    @Subscriber(tag = "pic_add_comment")
    public void refreshComment(int isTopAdd) {//评论后回传刷新
        if (isTopAdd > 0) {
            String comment = mTvComment.getText().toString().trim();
            if (!TextUtils.isEmpty(comment)) {
                int count = Integer.parseInt(comment);
                count += isTopAdd;
                mTvComment.setText("" + count);
            }
            getComment();//刷新itemComment
            isChange = true;
        }
    }
}
