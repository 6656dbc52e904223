/*
 * Shows the photos chosen before this screen in a three-column grid, lets the user change each
 * photo's count in an editor, and then uploads every photo before opening the order screen.
 * initData fills the grid from the intent's choose_img_list; tapping a photo starts
 * PictureConfirmDetailEditorActivity with request code 1115, and onActivityResult applies the
 * returned count or removes the photo. Confirming uploads the photos strictly one after another
 * through uploadImgs, collecting the returned URLs in imgPatUrl, and ConfirmComplete passes them
 * on. Leaving by the title or the back key returns the current list with result code 1114, and a
 * goodspay event closes the screen.
 */
package com.renrolix.oldstreet.activity.photo;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.goods.OrderActivity;
import com.renrolix.oldstreet.adapter.PictureConfirmGridAdapter;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.utils.UiUtil;
import com.renrolix.oldstreet.widget.dialog.ImgUploadDialog;

import java.util.ArrayList;

import org.simple.eventbus.Subscriber;

public class PictureConfirmActivity extends SayActivity implements View.OnClickListener {
    @BindView(R.id.picture_recycler)
    RecyclerView picture_recycler;
    @BindView(R.id.photo_tv_title)
    TextView mTvBack;
    @BindView(R.id.photo_tv_confirm)
    TextView mTvConfirm;
    private PictureConfirmGridAdapter adapter;
    /**
     * The list received from the intent; edits, removals and upload URLs are applied to it in
     * place and it is handed back on exit.
     */
    private ArrayList<LocalMedia> selectImages;
    /**
     * Photos that have finished uploading, in upload order; cleared at the start of each confirm.
     */
    private ArrayList<LocalMedia> imgPatUrl = new ArrayList<>();
    private int tvGoType;

    private String mGoodsBean;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_picture_confirm);
        mTvBack.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
        picture_recycler.setHasFixedSize(true);
        // Ten dp converted to pixels; used both as the horizontal gap between columns and,
        // doubled, as the top margin of the first row.
        final int padding = UiUtil.dip2px(this, 10);
        picture_recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildLayoutPosition(view);
                // Positions 0 to 2 form the first row of the three-column grid, so only they get
                // the top margin.
                if (position < 3) {
                    outRect.top = padding * 2;
                }
                // Splits one padding between neighbours so every gap is equal and the outer edges
                // get none; with padding 30 px, column 0 gets left 0 right 20, column 1 left 10
                // right 10, column 2 left 20 right 0, giving 30 px between each pair.
                outRect.left = padding * (position % 3) / 3;
                outRect.right = padding - padding * (1 + (position % 3)) / 3;

            }
        });
        picture_recycler.setLayoutManager(new GridLayoutManager(this, 3));
        // Turning off change animations keeps notifyItemChanged, used when a count changes, from
        // playing a cross-fade on the cell.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) picture_recycler.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        adapter = new PictureConfirmGridAdapter(this, new PictureConfirmGridAdapter.PicConfirmClick() {
            @Override
            public void clickItem(LocalMedia localMedia, int position) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("choose_img", localMedia);
                bundle.putInt("position", position);
                // Request code 1115 is the one onActivityResult checks; the position read back
                // from the result identifies which entry of selectImages to update.
                JumperUtils.JumpToForResult(PictureConfirmActivity.this, PictureConfirmDetailEditorActivity.class, 1115, bundle);

            }
        });
        picture_recycler.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Without extras nothing is read, so selectImages stays null and the grid stays empty.
        if (getIntent() != null && getIntent().getExtras() != null) {
            tvGoType = getIntent().getExtras().getInt("tvGoType");
            mGoodsBean = getIntent().getExtras().getString("mGoodsBean");

            selectImages = getIntent().getParcelableArrayListExtra("choose_img_list");

            // An empty or missing list leaves the grid and the title count untouched.
            if (selectImages != null && selectImages.size() > 0) {
                adapter.bindImagesData(selectImages);
                refreshPhotoNum();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.photo_tv_title:
                ConfirmFinish();
                break;
            case R.id.photo_tv_confirm:
                // Nothing is uploaded when the list is empty.
                if (selectImages.size() > 0) {
                    if (imgUploadDialog == null) {
                        imgUploadDialog = new ImgUploadDialog(this);
                    }
                    imgUploadDialog.showUploadProgress();
                    // The progress text starts at 0 of the total number of photos.
                    imgUploadDialog.refreshProgress("正在上传(0/" + selectImages.size() + ")");
                    // Cleared so a confirm after a failed upload starts over and re-uploads every
                    // photo.
                    imgPatUrl.clear();
                    uploadImgs(0);
                }
                break;
        }
    }

    private ImgUploadDialog imgUploadDialog;

    /**
     * Uploads the photo at index num; the next upload is started only from onNext of the previous
     * one, so imgPatUrl ends up in the same order as selectImages. With three photos: index 0
     * succeeds and shows 1/3, then index 1 shows 2/3, then index 2 shows 3/3, closes the dialog
     * and calls ConfirmComplete.
     */
    private void uploadImgs(final int num) {
        if (selectImages != null && selectImages.size() > num) {
            String imgPath = selectImages.get(num).getPath();
            final LocalMedia selectImage = selectImages.get(num);
            StringHttp.getInstance().uploadImg(imgPath, new HttpSubscriber<String>() {
                @Override
                public void onNext(String s) {
                    // selectImage is the same object held in selectImages, so the list passed on
                    // later also carries the upload URL.
                    selectImage.setUploadUrl(s);
                    imgPatUrl.add(selectImage);
                    int nextIndex = num + 1;
                    if (imgUploadDialog != null) {
                        imgUploadDialog.refreshProgress("正在上传(" + imgPatUrl.size() + "/" + selectImages.size() + ")");
                    }
                    if (nextIndex < selectImages.size()) {
                        uploadImgs(nextIndex);
                    } else {
                        if (imgUploadDialog != null && imgUploadDialog.isShowing()) {
                            imgUploadDialog.dismiss();
                        }
                        ConfirmComplete();
                    }

                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (imgUploadDialog != null && imgUploadDialog.isShowing()) {
                        imgUploadDialog.dismiss();
                    }
                    ToastUtils.showToast("图片上传失败");
                }
            });
        }
    }

    /**
     * Opens the order screen with the selected list, its type and goods data, plus the uploaded
     * photos as a Gson JSON string; this screen stays open until a goodspay event or a back press
     * closes it.
     */
    private void ConfirmComplete() {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("choose_img_list", selectImages);
        bundle.putInt("tvGoType", tvGoType);
        bundle.putString("mGoodsBean", mGoodsBean);
        bundle.putString("resultImgList", new Gson().toJson(imgPatUrl));
        JumperUtils.JumpTo(this, OrderActivity.class, bundle);
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Back is handled by hand so the current list, with any edits, is returned to the caller
        // instead of being dropped.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            ConfirmFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Shows the sum of every photo's count, not the number of photos: counts 3 and 1 show 4张照片.
     * When the list is empty the old text stays.
     */
    private void refreshPhotoNum() {
        if (selectImages != null && selectImages.size() > 0) {
            int totalNum = 0;
            for (LocalMedia selectImage : selectImages) {
                totalNum += selectImage.getBuyNum();
            }
            mTvBack.setText(totalNum + "张照片");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == 1115) {
            // Missing extras fall back to a count of 1 and position -1, the latter meaning no
            // particular photo.
            int totalNum = data.getIntExtra("totalNum", 1);
            int currentPosition = data.getIntExtra("position", -1);
            // A count of zero or below removes that photo; removing the last one closes this
            // screen and returns the empty list.
            if (totalNum <= 0) {
                if (selectImages != null && selectImages.size() > currentPosition) {
                    selectImages.remove(currentPosition);
                    if (selectImages.size() == 0) {
                        ConfirmFinish();
                    } else {
                        adapter.notifyDataSetChanged();
                        refreshPhotoNum();
                    }

                }
                return;
            }

            // Without a position only the grid is redrawn; no count is changed.
            if (currentPosition == -1) {
                adapter.notifyDataSetChanged();
            } else {
                if (selectImages != null && selectImages.size() > currentPosition) {
                    LocalMedia localMedia = selectImages.get(currentPosition);
                    localMedia.setBuyNum(totalNum);
                    adapter.notifyItemChanged(currentPosition);
                }
            }
            refreshPhotoNum();

        }
    }

    /**
     * Result code 1114 together with the current list lets the caller keep the edits and removals
     * made here.
     */
    private void ConfirmFinish() {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("choose_img_list", selectImages);
        setResult(1114, intent);
        finish();
    }

    /**
     * Closes this screen when a payment event arrives tagged success or in_pay_activity; any other
     * tag is ignored.
     */
    @Subscriber(tag = "goodspay")
    public void goodspay(String tag) {
        if (tag.equals("success")) {
            finish();
        }
        if (tag.equals("in_pay_activity")) {
            finish();
        }
    }
}
