/*
 * Keeps one list, mImgList, behind two horizontal strips. The thumbnail adapter is given mImgList
 * itself, while the big-image adapter always gets a fresh copy from bigImages(), which leaves out
 * the trailing add tile. EventBus messages from the strip move the big view and open the gallery.
 * The gallery path runs through a storage permission check, PictureSelector and onActivityResult,
 * and then uploads the picks one at a time through updateFile. Each returned path is inserted just
 * before the add tile. After a finished or failed batch, and after a delete, both strips are
 * refreshed from mImgList.
 */
package com.renrolix.oldstreet.activity.article;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.adapter.CreateArticleBigImageAdapter;
import com.renrolix.oldstreet.adapter.CreateArticleImageAdapter;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.bean.CreateArticleImagelistBean;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.widget.dialog.MyProgressDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 编辑文章一段的图片：大图和缩略图条，可删除所选图片、从相册添加（上传后加在添加格前）。
 * The images come as "imglist" with the row's "position"; "完成" hands them back the same way to
 * CreateArticleActivity (request 1000), as JSON of CreateArticleImagelistBean whose last entry is
 * the add tile; back leaves the row as it was.
 */
public class EditArticleImgActivity extends SayActivity implements View.OnClickListener {

    private RecyclerView recyclerviewBig;
    private RecyclerView recyclerview;
    /**
     * Always ends with the add tile, whose imgUrl is never set here, so real images sit at indices
     * 0 to size() - 2.
     */
    private List<CreateArticleImagelistBean> mImgList = new ArrayList<>();
    private CreateArticleImageAdapter mImageAdapter;
    private CreateArticleBigImageAdapter mBigImageAdapter;
    /**
     * The row index from the caller's "position" extra, 0 if absent; it is only read again on
     * save.
     */
    private int position;
    /**
     * The media picked in the latest gallery pass. It is replaced on each result and walked by
     * updateFile.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * The index into selectList of the upload in flight. It lives in a field because the upload
     * callback reads it to step to the next file.
     */
    private int updatePosition;
    /**
     * Made afresh for each upload batch and dismissed when the batch ends or on the first error.
     */
    private MyProgressDialog mMyProgressDialog;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_edit_article_img);
        recyclerviewBig = (RecyclerView) findViewById(R.id.recyclerview_big);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        findViewById(R.id.title).setOnClickListener(this);
        findViewById(R.id.tv_delete).setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);
        // The big strip is scrolled by index in imgischoose, so its order must match the
        // thumbnails' order.
        recyclerviewBig.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    protected void initData() {
        position = getIntent().getIntExtra("position", 0);
        ArrayList<String> imgs = getIntent().getStringArrayListExtra("imglist");
        // A missing extra leaves the list holding only the add tile.
        if (imgs != null) {
            for (String img : imgs) {
                CreateArticleImagelistBean bean = new CreateArticleImagelistBean();
                bean.imgUrl = img;
                mImgList.add(bean);
            }
        }
        // The add tile.
        mImgList.add(new CreateArticleImagelistBean());
        // The first entry starts out chosen; with no images, that entry is the add tile itself.
        mImgList.get(0).isChoose = true;
        // Big index i is thumbnail index i, because the copy only drops the last entry.
        mBigImageAdapter = new CreateArticleBigImageAdapter(this, bigImages());
        recyclerviewBig.setAdapter(mBigImageAdapter);
        mImageAdapter = new CreateArticleImageAdapter(this, mImgList);
        recyclerview.setAdapter(mImageAdapter);
    }

    /** The strip tells which image is chosen; the big image follows it. */
    @Subscriber(tag = "imgischoose")
    public void imgischoose(int position) {
        // The parameter shadows the field position, so the row index is untouched here.
        recyclerviewBig.scrollToPosition(position);
    }

    /** The add tile of the strip. */
    @Subscriber(tag = "Selectphoto")
    public void selectphoto(int position) {
        // The gallery opens only after READ_EXTERNAL_STORAGE is granted.
        Acp.getInstance(this).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        PictureSelector.create(EditArticleImgActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .theme(R.style.picture_default_style)
                                .maxSelectNum(9 - (mImgList.size() - 1))
                                .minSelectNum(1)
                                .imageSpanCount(3)
                                .selectionMode(PictureConfig.MULTIPLE)
                                .previewImage(true)
                                .isCamera(true)
                                .isZoomAnim(true)
                                .enableCrop(false)
                                .compress(true)
                                .compressMode(PictureConfig.SYSTEM_COMPRESS_MODE)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            selectList = PictureSelector.obtainMultipleResult(data);
            // Only a non-empty selection opens the dialog and starts the upload chain at index 0.
            if (selectList != null && selectList.size() > 0) {
                mMyProgressDialog = new MyProgressDialog(this, false, "正在上传中");
                mMyProgressDialog.show();
                updateFile(0);
            }
        }
    }

    /** Uploads the picked images one after another, each added before the add tile. */
    private void updateFile(int i) {
        updatePosition = i;
        // Past the last file: close the dialog and refresh both strips once, rather than once per
        // upload.
        if (updatePosition == selectList.size()) {
            mMyProgressDialog.dismiss();
            mImageAdapter.notifyDataSetChanged();
            mBigImageAdapter.setData(bigImages());
            return;
        }
        // For example, the second of three files shows 正在上传(2/3).
        mMyProgressDialog.setContent("正在上传(" + (updatePosition + 1) + "/" + selectList.size() + ")");
        // The next file is sent only from this file's onNext, so uploads run strictly one at a
        // time.
        StringHttp.getInstance().uploadTopicImg(this, 0, new File(selectList.get(updatePosition).getPath()), new HttpSubscriber<String>() {
            @Override
            public void onNext(String imagePath) {
                CreateArticleImagelistBean bean = new CreateArticleImagelistBean();
                bean.imgUrl = imagePath;
                // size() - 1 is the add tile's index, so the tile stays last. Three uploads onto
                // [A, add] give [A, p1, p2, p3, add].
                mImgList.add(mImgList.size() - 1, bean);
                updateFile(updatePosition + 1);
            }

            @Override
            public void onError(Throwable e) {
                // A failure ends the batch. Later files are not sent, but images already added
                // stay in the list and are shown.
                super.onError(e);
                mMyProgressDialog.dismiss();
                mImageAdapter.notifyDataSetChanged();
                mBigImageAdapter.setData(bigImages());
            }
        });
    }

    /** The images less the add tile. */
    private List<CreateArticleImagelistBean> bigImages() {
        // subList is only a view of mImgList, so a separate ArrayList is handed over. With only
        // the add tile present, the copy is empty.
        return new ArrayList<>(mImgList.subList(0, mImgList.size() - 1));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title:
                // finish() with no setResult returns RESULT_CANCELED to the caller.
                finish();
                break;
            case R.id.tv_delete:
                // The image chosen in the strip; the add tile can't be deleted.
                int chosen = 0;
                // Stops at the first chosen real image. If none is chosen, it ends at size() - 1,
                // the add tile, and nothing is deleted.
                while (chosen < mImgList.size() - 1 && !mImgList.get(chosen).isChoose) {
                    chosen++;
                }
                if (chosen < mImgList.size() - 1) {
                    mImageAdapter.delItem(chosen);
                    // Math.min keeps the index at most mImgList.size() - 2, and Math.max keeps it
                    // from going below 0. For example, chosen 2 with size 3 gives 1.
                    mImageAdapter.chooseItem(Math.max(0, Math.min(chosen, mImgList.size() - 2)));
                    mBigImageAdapter.setData(bigImages());
                }
                break;
            case R.id.tv_save:
                Intent intent = new Intent();
                // Sent as one String extra, so the caller must parse the JSON rather than read a
                // string list like the one it sent.
                intent.putExtra("imglist", new Gson().toJson(mImgList));
                intent.putExtra("position", position);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
