/*
 * Shows a group image fetched as a bitmap, together with a preview of the group's members.
 * initData starts two independent requests, both keyed by targetId. The member-list request sets
 * the member count and draws up to five avatars. The image request stores the returned bitmap in
 * the device's media store and then shows it from the URI that comes back. Neither request waits
 * for the other, so they can finish in either order.
 */
package com.renrolix.oldstreet.rongyun;

import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.ConversationGroupMemberListBean;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.UiUtil;

import java.util.List;

public class GroupEerWerMaActivity extends SayActivity {

  @BindView(R.id.ll_member)
  LinearLayout llMember;
  @BindView(R.id.simple_sv)
  SimpleDraweeView simpleSv;
  @BindView(R.id.tv_number)
  TextView tvNumber;
  /**
   * Group ID read from the intent; both requests depend on it, so it is set before either one
   * starts.
   */
  private String targetId;

  @Override
  protected void initUI() {
    setContentView(R.layout.activity_group_eer_wer_ma);
  }

  @Override
  protected void initData() {
    targetId = getIntent().getStringExtra("targetId");
    getQunMember();
    getErWeiMa();

  }

  private void getErWeiMa() {
    // Request body: Gson turns this T object into JSON with its codeType and ID fields, here
    // codeType "1" and ID equal to targetId.
    T request = new T();
    request.codeType = "1";
    request.ID = targetId;
    String json = new Gson().toJson(request);

    StringHttp.getInstance().getErWeiMa(this, json, new HttpSubscriber<Bitmap>() {
      @Override
      public void onNext(Bitmap bitmap) {
        // insertImage saves the bitmap into the shared image store and returns its content URI as
        // a string, or null if the insert fails, in which case nothing is shown.
        String s = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null);
        if (s != null) {
          FrescoUtils.loadAvatar(Uri.parse(s), simpleSv);
        }
      }

      @Override
      public void onError(Throwable e) {
        super.onError(e);
      }
    });
  }

  private void getQunMember() {
    subscribe(StringHttp.getInstance().getRongGroupUserListInfo(targetId, "1", ""), new HttpSubscriber<ConversationGroupMemberListBean>() {
      @Override
      public void onNext(ConversationGroupMemberListBean conversationGroupMemberListBean) {
        // Every level of the nested response must exist, and both total_item and the list size
        // must be above zero, before anything is shown; otherwise the count and avatars stay as
        // they were.
        if (conversationGroupMemberListBean != null &&
                conversationGroupMemberListBean.getGet_im_group_users_search_list_response() != null &&
                Integer.parseInt(conversationGroupMemberListBean.getGet_im_group_users_search_list_response().getTotal_item()) > 0 &&
                conversationGroupMemberListBean.getGet_im_group_users_search_list_response().getIm_group_users() != null &&
                conversationGroupMemberListBean.getGet_im_group_users_search_list_response().getIm_group_users().getIm_group_user() != null &&
                conversationGroupMemberListBean.getGet_im_group_users_search_list_response().getIm_group_users().getIm_group_user().size() > 0) {
          List<ConversationGroupMemberListBean.GetImGroupUsersSearchListResponseBean.ImGroupUsersBean.ImGroupUserBean> im_group_user = conversationGroupMemberListBean.getGet_im_group_users_search_list_response().getIm_group_users().getIm_group_user();
          // The count shown is the size of the returned list, not total_item.
          tvNumber.setText(im_group_user.size() + "人");
          if (im_group_user != null && im_group_user.size() > 0) {
            // Clears earlier avatars so that a repeated response does not add a second row.
            llMember.removeAllViews();
            int size = 5;
            // Caps the row at five avatars: 3 members draw 3, and 8 members draw 5 while the label
            // still reads 8 followed by 人.
            if (im_group_user.size() <= 5) {
              size = im_group_user.size();
            } else {
              size = 5;
            }
            // One 37dp-square LayoutParams object is shared by every avatar in the row.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(UiUtil.dip2px(GroupEerWerMaActivity.this, 37), UiUtil.dip2px(GroupEerWerMaActivity.this, 37));

            for (int i = 0; i < size; i++) {
              ConversationGroupMemberListBean.GetImGroupUsersSearchListResponseBean.ImGroupUsersBean.ImGroupUserBean imGroupUserBean = im_group_user.get(i);

              SimpleDraweeView draweeView = new SimpleDraweeView(GroupEerWerMaActivity.this);
              layoutParams.rightMargin = UiUtil.dip2px(GroupEerWerMaActivity.this, 14);
              draweeView.setLayoutParams(layoutParams);
              // The default square avatar stays visible when the member has no avatar URL.
              draweeView.setImageResource(R.drawable.default_avatar_square);
              if (!TextUtils.isEmpty(imGroupUserBean.getAvatar())) {
                FrescoUtils.loadRoundImage(GroupEerWerMaActivity.this, imGroupUserBean.getAvatar(), draweeView, UiUtil.dip2px(GroupEerWerMaActivity.this, 4));
              }

              llMember.addView(draweeView);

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
   * Holds the two fields sent as the request JSON; the field names become the JSON keys.
   */
  public class T {
    public String codeType;
    public String ID;
  }
}
