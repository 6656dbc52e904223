/*
 * Lets the user choose a limited number of images, reorder or delete them in a horizontal list
 * with a large preview, then upload them and pass the results on to the order screen. The picker
 * screen is opened with an event tag. The chosen paths come back as a JSON list through the
 * matching EventBus subscriber, which appends them to mDatas. The adapter works on that same list
 * object. Confirming starts a sequential upload chain that collects the server results in
 * imageUrlList. Only after the last upload succeeds does jumpNext send that list and the goods
 * JSON to CustomizedOrderActivity, and a "goodspay" event closes the screen.
 */
package com.renrolix.oldstreet.activity.goods;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.jigsaw.JigsawNewActivity;
import com.renrolix.oldstreet.adapter.CustomizedImageAdapter;
import com.renrolix.oldstreet.adapter.base.ItemDragCallback;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.LogUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.widget.dialog.MyProgressDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 上传图片页
 */
public class CustomizedImageActivity extends SayActivity {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.mLinearLayout)
    LinearLayout mLinearLayout;
    private CustomizedImageAdapter mAdapter;
    /**
     * Raw goods JSON taken from the intent and forwarded unchanged to the order screen.
     */
    private String mGoodsBean;
    /**
     * Local file paths of the chosen images, in display and upload order; this same list object is
     * handed to the adapter.
     */
    private List<String> mDatas = new ArrayList<>();
    /**
     * Upload results, one per path, added in upload order and cleared at the start of each
     * attempt.
     */
    private List<ImageBean> imageUrlList = new ArrayList<>();
    private MyProgressDialog mMyProgressDialog;
    /**
     * Path currently shown in the large preview; delImage compares deleted paths against it to
     * decide whether the preview must move.
     */
    private String imageUrl;
    /**
     * Maximum number of images; stays 10 unless the intent supplies "num".
     */
    private int count = 10;
    /**
     * Set by delImage when the deleted path is the previewed one, then read and reset by refresh.
     */
    private boolean isOne = false;
    /**
     * Event tag given to the picker. Its value, "CustomizedImageActivitytoPretty", equals the
     * literal tag on getPicture, so both must change together.
     */
    private final String TO_PRETTY = "CustomizedImageActivity" + "toPretty";

    @OnClick({R.id.imageAdd, R.id.tvOk, R.id.imageBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageAdd:
                Bundle bundle = new Bundle();
                bundle.putString("btnName", "确认");
                // The picker may add only the remaining slots; for example, count 10 with 3
                // already chosen sends "7".
                bundle.putString("picNumber", "" + (count - mDatas.size()));
                bundle.putString("eventTag", TO_PRETTY);
                JumperUtils.JumpTo(CustomizedImageActivity.this, JigsawNewActivity.class, bundle);
                break;
            case R.id.tvOk:
                upImage();
                break;
            case R.id.imageBack:
                finish();
                break;
        }
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_customized_image);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new CustomizedImageAdapter(this, mDatas);
        mRecyclerView.setAdapter(mAdapter);
        // Attaches the drag callback through ItemTouchHelper so rows can be moved by touch in the
        // list.
        ItemDragCallback dragCallback = new ItemDragCallback(mAdapter);

        ItemTouchHelper helper = new ItemTouchHelper(dragCallback);
        helper.attachToRecyclerView(mRecyclerView);
        mAdapter.setOnImpl(new CustomizedImageAdapter.OnImpl() {

            @Override
            public void showImage(String imageUrl) {
                CustomizedImageActivity.this.imageUrl = imageUrl;
                image.setImageURI(Uri.fromFile(new File(imageUrl)));
            }

            @Override
            public void delImage(String url) {
                // Only records whether the previewed image was removed; the replacement is chosen
                // later, in refresh.
                isOne = url.equals(imageUrl);
            }

            @Override
            public void refresh() {
                if (isOne) {
                    // Falls back to the first remaining path. When none is left, it clears the
                    // preview and shows the empty-state layout again.
                    if (mDatas != null && mDatas.size() > 0) {
                        imageUrl = mDatas.get(0);
                        image.setImageURI(Uri.fromFile(new File(mDatas.get(0))));
                    } else {
                        image.setImageDrawable(null);
                        mLinearLayout.setVisibility(View.VISIBLE);
                    }
                    isOne = false;
                }
            }
        });
    }

    @Override
    protected void initData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            mGoodsBean = getIntent().getExtras().getString("mGoodsBean");
            // The "num" extra defaults to 10 when absent.
            count = getIntent().getExtras().getInt("num", 10);
        }
    }

    @Subscriber(tag = "CustomizedImageActivitytoPretty")
    public void getPicture(String data) {
        // Broadcasts an empty string to "toMain" subscribers before the result is parsed.
        EventBus.getDefault().post("", "toMain");
        try {
            Gson gson = new Gson();

            List<LocalMedia> list = gson.fromJson(data, new TypeToken<List<LocalMedia>>() {
            }.getType());
            // Appends the new paths after existing ones. It then resets the preview to the first
            // path overall, not the first new one, and hides the empty-state layout.
            if (list != null && list.size() > 0) {
                for (LocalMedia si : list) {
                    mDatas.add(si.getPath());
                }
                mAdapter.notifyDataSetChanged();
                imageUrl = mDatas.get(0);
                mLinearLayout.setVisibility(View.GONE);
                image.setImageURI(Uri.fromFile(new File(mDatas.get(0))));
            }
        } catch (Exception e) {
        }
    }

    private void upImage() {
        // With no images the user only gets a toast. Otherwise the dialog, created once and
        // reused, is shown, previous results are dropped, and the chain starts at index 0.
        if (mDatas != null && mDatas.size() >= 1) {
            if (mMyProgressDialog == null) {
                mMyProgressDialog = new MyProgressDialog(this, false, "上传中(" + 1 + "/" + mDatas.size() + ")");
            }
            mMyProgressDialog.show();
            imageUrlList.clear();
            uploadTopicImg(0);
        } else {
            ToastUtils.showToastOnlyOnce("请选择图片");
        }
    }

    private void uploadTopicImg(final int index) {
        if (index < mDatas.size()) {
            // Each call uploads one file and, on success, calls itself with index + 1, so uploads
            // run strictly one after another. With 3 paths the dialog reads 1/3, 2/3, then 3/3,
            // and jumpNext runs after the third result.
            mMyProgressDialog.setContent("上传中(" + (index + 1) + "/" + mDatas.size() + ")");
            String src = mDatas.get(index);
            File file = new File(src);
            StringHttp.getInstance().uploadTopicImg(this, index, file, new HttpSubscriber<String>() {
                @Override
                public void onNext(String s) {
                    imageUrlList.add(new ImageBean(s));
                    if (index + 1 < mDatas.size()) {
                        uploadTopicImg(index + 1);
                    } else {
                        jumpNext();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A failure ends the chain with the dialog dismissed; imageUrlList keeps the
                    // partial results until the next attempt clears it.
                    super.onError(e);
                    mMyProgressDialog.dismiss();
                }
            });
        }
    }

    private void jumpNext() {
        // Waits 300 ms and continues only if the dialog is still showing, so a dismissal in that
        // window cancels the navigation.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mMyProgressDialog.isShowing()) {
                    mMyProgressDialog.dismiss();
                    LogUtils.e("devtag", new Gson().toJson(imageUrlList));
                    Bundle mBundle = new Bundle();
                    mBundle.putString("mGoodsBean", mGoodsBean);
                    // The results travel as a JSON array of objects, each carrying an img_url
                    // field.
                    mBundle.putString("image", new Gson().toJson(imageUrlList));
                    JumperUtils.JumpTo(CustomizedImageActivity.this, CustomizedOrderActivity.class, mBundle);
                }
            }
        }, 300);
    }

    @Subscriber(tag = "goodspay")
    public void goodspay(String type) {
        // Either "success" or "in_pay_activity" closes this screen.
        if (type.equals("success")) {
            finish();
        }
        if (type.equals("in_pay_activity")) {
            finish();
        }
    }

    /**
     * Gson uses the field name img_url as the JSON key for each upload result.
     */
    class ImageBean {
        String img_url;

        ImageBean(String str) {
            this.img_url = str;
        }
    }
}
