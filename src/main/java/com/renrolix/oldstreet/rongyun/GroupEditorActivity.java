/*
 * Screen for renaming a chat group: it shows the current group name in an edit field and saves a
 * new one to the server. The group record comes from the intent or, if it is absent, is fetched by
 * targetId; either way it is kept in mImGroupBean and passed to initGroupInfo. Saving sends the
 * new name with the stored avatar and notice. On success it pushes a Group into RongIM's group
 * cache and closes the screen. mImGroupBean has to be set before a save, because the avatar and
 * notice are read from it.
 */
package com.renrolix.oldstreet.rongyun;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.luck.picture.lib.tools.DoubleUtils;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.ConversationGroupInfoBean;
import com.renrolix.oldstreet.model.UserResponse;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.view.LoadingFrameView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;

public class GroupEditorActivity extends SayActivity {

    @BindView(R.id.iv_back)
    ImageView mivBack;
    @BindView(R.id.tv_confirm)
    TextView mTvSave;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.loading_fv)
    LoadingFrameView mLoadingFv;
    /**
     * Group ID from the intent. It is used to fetch the record and as the key of both the update
     * and the cached Group.
     */
    private String targetId;
    /**
     * Current group record; its avatar and notice are sent back unchanged on save.
     */
    private ConversationGroupInfoBean.GetImGroupResponseBean.ImGroupBean mImGroupBean;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_group_editor);
        mivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps that come too soon after the previous one, so a single save does
                // not send two update requests.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                } else {
                    updataInfo();
                }
            }
        });

    }

    @Override
    protected void initData() {
        // A record passed in by the caller skips the network fetch entirely.
        mImGroupBean = (ConversationGroupInfoBean.GetImGroupResponseBean.ImGroupBean) getIntent().getSerializableExtra("groupInfo");
        targetId = getIntent().getStringExtra("targetId");
        if (mImGroupBean == null) {
            getData();
        } else {
            // Shows the content pane straight away, since nothing is loading in this branch.
            mLoadingFv.setContainerShown(true, 0);
            initGroupInfo(mImGroupBean);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Fetches the group by targetId and puts mLoadingFv into one of three states. It shows content
     * when the record is present, a no-data message with the server's sub_msg when an
     * error_response came back, and otherwise a retryable error.
     */
    private void getData() {

        StringHttp.getInstance().getRongGroupInfo(targetId).subscribe(new HttpSubscriber<ConversationGroupInfoBean>() {

            @Override
            public void onNext(ConversationGroupInfoBean bean) {
                if (bean != null && bean.getGet_im_group_response() != null && bean.getGet_im_group_response().getIm_group() != null) {
                    mLoadingFv.setContainerShown(true, 0);
                    ConversationGroupInfoBean.GetImGroupResponseBean.ImGroupBean im_group = bean.getGet_im_group_response().getIm_group();
                    mImGroupBean = im_group;
                    initGroupInfo(mImGroupBean);
                } else if (bean != null && bean.error_response != null) {
                    String sub_msg = bean.error_response.sub_msg;
                    mLoadingFv.setNoInfo(sub_msg);
                    mLoadingFv.setNoShown(true);

                } else {
                    // The retry shows the progress view and calls getData again, so each failure
                    // can be retried any number of times.
                    mLoadingFv.setErrorShown(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mLoadingFv.setProgressShown(true);
                            getData();
                        }
                    });
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mLoadingFv.setErrorShown(true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mLoadingFv.setProgressShown(true);
                        getData();
                    }
                });

            }
        });
    }

    private void initGroupInfo(ConversationGroupInfoBean.GetImGroupResponseBean.ImGroupBean imGroupBean) {
        // A null record leaves the name field as the layout set it.
        if (imGroupBean != null) {
            mEtName.setText(imGroupBean.getGroup_name());
        }

    }

    private void updataInfo() {
        // Trimmed so that a name made only of spaces counts as empty and nothing is sent.
        final String name = mEtName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            return;
        }
        // An empty or null notice is sent as an empty string rather than left out.
        subscribe(StringHttp.getInstance().updateRongGroupInfo(targetId, mImGroupBean.getAvatar(), name, TextUtils.isEmpty(mImGroupBean.getNotice()) ? "" : mImGroupBean.getNotice()), new HttpSubscriber<UserResponse>() {
            @Override
            public void onNext(UserResponse userResponse) {
                // number_result is a count held as a string. A value above zero, such as "1",
                // counts as success; "0" or a missing response shows the error toast.
                if (userResponse.number_result_response != null && Integer.parseInt(userResponse.number_result_response.number_result) > 0) {
                    // Refreshing RongIM's cache lets other screens that show this group pick up
                    // the new name without refetching.
                    Group group = new Group(targetId, name, Uri.parse(mImGroupBean.getAvatar()));
                    RongIM.getInstance().refreshGroupInfoCache(group);
                    finish();
                } else {
                    // The same server-error text is shown for a zero result here and for a failed
                    // request below.
                    ToastUtils.showToast("服务器异常");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showToast("服务器异常");
            }
        });

    }
}
