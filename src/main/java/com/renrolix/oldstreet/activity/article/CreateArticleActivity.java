/*
 * Lets the user write a new article or edit an existing one as a list of rows. Row 0 holds the
 * title and book info; later rows hold text or a group of images, drawn by CreateArticleAdapter.
 * When the intent carries an article id, the rows are rebuilt from the stored JSON content;
 * otherwise a title row and one default text row are created. The adapter calls insertImg and
 * insertText to add rows, and picked images are uploaded one at a time before being inserted as a
 * single image row. Saving flattens the rows back into indexed p entries and sends them as JSON to
 * the create or update endpoint.
 */
package com.renrolix.oldstreet.activity.article;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.adapter.CreateArticleAdapter;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.bean.ArticleContentBean;
import com.renrolix.oldstreet.model.bean.ArticleDetailsBean;
import com.renrolix.oldstreet.model.bean.CreatArticleResultBean;
import com.renrolix.oldstreet.model.bean.CreateArticleBean;
import com.renrolix.oldstreet.model.bean.CreateArticleImagelistBean;
import com.renrolix.oldstreet.model.bean.EditArticleBean;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.LogUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.widget.dialog.MyProgressDialog;
import com.renrolix.oldstreet.widget.dialog.UserDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class CreateArticleActivity extends SayActivity implements CreateArticleAdapter.InsertImgListener {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_preview)
    TextView tvPreview;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.action_bar)
    RelativeLayout actionBar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Both setup paths put the title row first, and tosave reads the title from element 0 of the
     * adapter's template list.
     */
    private ArrayList<CreateArticleBean> dataList;
        private CreateArticleAdapter mCreateArticleAdapter;
    /**
     * URLs returned by the upload endpoint for the current batch, in selection order; insertImg
     * resets it and updateFile hands the same list object to the new image row.
     */
    private ArrayList<String> insertImgList;
    private MyProgressDialog mMyProgressDialog;
    private UserDialog mUserDialog;
    private String mBookId;
    private String mBookName;
    private String mBookAuther;
    private String article_Id;
    /**
     * Zero-based index into selectList of the upload in flight; updateImg's success callback moves
     * on from this value.
     */
    private int updatePostion = 0;//当前上传到多少张
    /**
     * Saved by insertImg and read by updateFile: 0 inserts the new row at insertPosition, any
     * other value at insertPosition + 1.
     */
    private int insertImgType=0;
    /**
     * Adapter position saved by insertImg; it stays -1 until the first image request.
     */
    private int insertPosition=-1;
    /**
     * Media picked in the gallery for the current batch, replaced in onActivityResult and walked
     * in order by updateFile.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_create_article);
    }

    @Override
    protected void initData() {
        // The intent extras decide the mode: an empty "article_Id" means a new article, anything
        // else means the stored article is edited.
        mBookId = getIntent().getStringExtra("bookId");
        mBookName = getIntent().getStringExtra("bookName");
        mBookAuther = getIntent().getStringExtra("bookAuther");
        article_Id = getIntent().getStringExtra("article_Id");
        dataList = new ArrayList<>();
        insertImgList = new ArrayList<>();


        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // New article: one title row carrying the book name, then one text row flagged as the
        // default.
        if (TextUtils.isEmpty(article_Id)) {
            //默认标题
            CreateArticleBean bean = new CreateArticleBean();
            bean.bookname = mBookName;
            dataList.add(bean);
            CreateArticleBean bean1 = new CreateArticleBean();
            // insertType 1 marks a text row; tosave turns every such row into a "note" entry, even
            // when its content is empty.
            bean1.insertType = 1;
            bean1.isDefault = true;
            dataList.add(bean1);
            mCreateArticleAdapter = new CreateArticleAdapter(this, dataList);
            mCreateArticleAdapter.setInsertImgListener(this);
            recyclerview.setAdapter(mCreateArticleAdapter);
            // Preview starts disabled and stays so until an event tagged "previewstate" reaches
            // updateView.
            updateView(false);
        } else {
            // Edit mode: the adapter is created only after the details request returns.
            getArticleDetail();
        }
    }


    private void getArticleDetail() {
        // If the response, its inner response or the book item is null, no adapter is attached and
        // the list stays empty.
        StringHttp.getInstance().getArticleDetail(article_Id).subscribe(new HttpSubscriber<ArticleDetailsBean>() {
            @Override
            public void onNext(ArticleDetailsBean articleDetailsBean) {
                if (articleDetailsBean != null
                        && articleDetailsBean.getGet_bookarticledetails_response() != null
                        && articleDetailsBean.getGet_bookarticledetails_response().getBook_item() != null) {
                    String article_title = articleDetailsBean.getGet_bookarticledetails_response().getBook_item().getArticle_title();
                    // The list is replaced, not appended to, so the title row built here becomes
                    // element 0.
                    dataList = new ArrayList<>();
                    CreateArticleBean bean = new CreateArticleBean();
                    bean.title = article_title;
                    bean.bookname = mBookName;
                    bean.bookauther = mBookAuther;
                    dataList.add(bean);
                    if (!TextUtils.isEmpty(articleDetailsBean.getGet_bookarticledetails_response().getBook_item().getArticle_content())) {
                        // The content is the JSON that tosave produces: tags.div.p, a flat list of
                        // entries, each tagged with the row index it came from.
                        ArticleContentBean articleContentBean = new Gson().fromJson(articleDetailsBean.getGet_bookarticledetails_response().getBook_item().getArticle_content(), new TypeToken<ArticleContentBean>() {
                        }.getType());
                        if (articleContentBean != null
                                && articleContentBean.getTags() != null
                                && articleContentBean.getTags().getDiv() != null && articleContentBean.getTags().getDiv().getP()!=null) {
                            List<ArticleContentBean.TagsBean.DivBean.PBean> pbeanList = articleContentBean.getTags().getDiv().getP();
                            if(pbeanList!=null &&pbeanList.size()>0){
                                // Entries are grouped by their index field to rebuild one row per
                                // index; for example, indexes [0, 0, 1] give one row with two
                                // entries and one row with one entry.
                                Map<Integer, List<ArticleContentBean.TagsBean.DivBean.PBean>> groupList = new HashMap<Integer, List<ArticleContentBean.TagsBean.DivBean.PBean>>();
                                List<Integer> indexList = new ArrayList<Integer>();
                                for (int i = 0; i < pbeanList.size(); i++){
                                    indexList.add(pbeanList.get(i).index);
                                }
                                //去重复
                                indexList = new ArrayList<Integer>(new HashSet<Integer>(indexList));
                                for (int i = 0; i < indexList.size(); i++){
                                    List<ArticleContentBean.TagsBean.DivBean.PBean> pbeanGroup = new ArrayList<>();
                                    for (int j = 0; j < pbeanList.size(); j++){
                                        // Each group keeps its entries in their original relative
                                        // order from pbeanList.
                                        if(indexList.get(i)==pbeanList.get(j).index){
                                            pbeanGroup.add(pbeanList.get(j));
                                        }
                                    }
                                    groupList.put(indexList.get(i), pbeanGroup);
                                }
                                Set<Integer> groupIndex = groupList.keySet();
                                // One row per distinct index is appended, in the key-set order of
                                // groupList.
                                for (Integer integer : groupIndex) {
                                    List<ArticleContentBean.TagsBean.DivBean.PBean> pbeanGroup_new = groupList.get(integer);
                                    CreateArticleBean bean1 = new CreateArticleBean();
                                    bean1.pBeans = pbeanGroup_new;
                                    dataList.add(bean1);
                                }
                            }
                        }
                    }
                    // The adapter is attached once the details arrive, even when the content is
                    // empty or has no p entries.
                    mCreateArticleAdapter = new CreateArticleAdapter(CreateArticleActivity.this, dataList);
                    mCreateArticleAdapter.setInsertImgListener(CreateArticleActivity.this);
                    recyclerview.setAdapter(mCreateArticleAdapter);
                }

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Bound to the three action-bar views by CreateArticleActivity_ViewBinding, which routes their
     * clicks here.
     */
    @OnClick({R.id.tv_back, R.id.tv_preview, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                toback();
                break;
            case R.id.tv_preview:
                // Preview runs only when there is an adapter whose template list has at least one
                // row; otherwise the click does nothing.
                if (mCreateArticleAdapter != null && mCreateArticleAdapter.getTemplateList()!=null &&mCreateArticleAdapter.getTemplateList().size()>0){
                    List<CreateArticleBean> templateList = mCreateArticleAdapter.getTemplateList();
                    Bundle bundle =new Bundle();
                    // The preview screen receives the rows as a JSON array along with the book and
                    // article extras, plus type "1".
                    bundle.putString("articleData",new Gson().toJson(templateList));
                    bundle.putString("bookId",mBookId);
                    bundle.putString("bookName",mBookName);
                    bundle.putString("bookAuther",mBookAuther);
                    bundle.putString("articleId",article_Id);
                    bundle.putString("type","1");
                    JumperUtils.JumpTo(CreateArticleActivity.this,ArticlePreviewActivity.class,bundle);
                }

                break;
            case R.id.tv_save:
                tosave();
                break;
        }
    }

    /**
     * Closes the screen when an event tagged "update_book" is delivered; tosave posts that tag
     * after a successful save.
     */
    @Subscriber(tag = "update_book")
    public void update(String s) {
        finish();
    }

    //保存
    private void tosave() {
        // Before the details request has attached an adapter, saving does nothing.
        if (mCreateArticleAdapter == null) {
            return;
        }
        //保存时转成json字符传
        if (TextUtils.isEmpty(mCreateArticleAdapter.getTemplateList().get(0).title)) {
            ToastUtils.showDefinitionToast(this,"请输入标题");
        } else {
            List<ArticleContentBean.TagsBean.DivBean.PBean> pBeanList = new ArrayList<>();
            List<CreateArticleBean> templateList = mCreateArticleAdapter.getTemplateList();
            // Row 0 is the title, so the loop starts at 1 and each entry gets index i - 1; for
            // example, row 3 yields index 2, which getArticleDetail later regroups into one row.
            for (int i = 1; i < templateList.size(); i++) {
                // Text rows always produce one note entry, carrying whatever content they hold.
                if (templateList.get(i).insertType == 1) {
                    ArticleContentBean.TagsBean.DivBean.PBean bean = new ArticleContentBean.TagsBean.DivBean.PBean();
                    bean.setClassX("note");
                    bean.setValue(templateList.get(i).content);
                    bean.index=i-1;
                    pBeanList.add(bean);
                } else {
                    // Image rows add a note entry only for non-empty content, then one image entry
                    // per URL. For example, a row with content "x" and URLs [u1, u2] yields note
                    // "x", image u1 and image u2, each valued "x" and sharing one index.
                    if (!TextUtils.isEmpty(templateList.get(i).content)) {
                        ArticleContentBean.TagsBean.DivBean.PBean bean1 = new ArticleContentBean.TagsBean.DivBean.PBean();
                        bean1.setClassX("note");
                        bean1.setValue(templateList.get(i).content);
                        bean1.index=i-1;
                        pBeanList.add(bean1);
                    }
                    if (templateList.get(i).imgs != null && templateList.get(i).imgs.size() > 0) {
                        for (int j = 0; j < templateList.get(i).imgs.size(); j++) {
                            ArticleContentBean.TagsBean.DivBean.PBean bean = new ArticleContentBean.TagsBean.DivBean.PBean();
                            bean.setClassX("image");
                            bean.thumb = templateList.get(i).imgs.get(j);
                            bean.index=i-1;
                            if(!TextUtils.isEmpty(templateList.get(i).content)){
                                bean.setValue(templateList.get(i).content);
                            }
                            pBeanList.add(bean);
                        }
                    }
                }
            }
            // The entries are wrapped as tags.div with class "travel-content", the structure
            // getArticleDetail reads back.
            ArticleContentBean.TagsBean.DivBean div = new ArticleContentBean.TagsBean.DivBean();
            div.setClassX("travel-content");
            div.setP(pBeanList);
            ArticleContentBean articleContentBean = new ArticleContentBean();
            ArticleContentBean.TagsBean tagsBean = new ArticleContentBean.TagsBean();
            tagsBean.setDiv(div);
            articleContentBean.setTags(tagsBean);

            // With no article id the article is created under mBookId; otherwise the existing
            // article is updated.
            if (TextUtils.isEmpty(article_Id)) {
                StringHttp.getInstance().createMemoryBookArticle(mBookId, mCreateArticleAdapter.getTemplateList().get(0).title,
                        new Gson().toJson(articleContentBean))
                        .subscribe(new HttpSubscriber<CreatArticleResultBean>(CreateArticleActivity.this) {
                            @Override
                            public void onNext(CreatArticleResultBean message_result) {
                                if (message_result != null && message_result.getMessage_result_response() != null) {
                                    // A positive result counts as success; if the response wrapper
                                    // is null, no message is shown at all.
                                    if (message_result.getMessage_result_response().getLong_result() > 0) {
                                        ToastUtils.showToast("保存成功");
                                        // The broadcast tag also triggers this activity's own
                                        // update handler, and the screen finishes either way.
                                        EventBus.getDefault().post("", "update_book");
                                        finish();
                                    } else {
                                        ToastUtils.showToast("保存失败");
                                    }
                                }

                            }
                        });
            } else {
                StringHttp.getInstance().updateMemoryBookArticle(article_Id, mCreateArticleAdapter.getTemplateList().get(0).title,
                        new Gson().toJson(articleContentBean)).subscribe(new HttpSubscriber<EditArticleBean>(CreateArticleActivity.this) {
                    @Override
                    public void onNext(EditArticleBean editArticleBean) {
                        if (editArticleBean != null &&
                                editArticleBean.getEdit_gang_response() != null) {
                            if (editArticleBean.getEdit_gang_response().getResult() > 0) {
                                ToastUtils.showToast("保存成功");
                                EventBus.getDefault().post("", "update_book");
                                finish();
                            } else {
                                ToastUtils.showToast("保存失败");
                            }
                        }
                    }
                });
            }
        }
    }



    @Override
    public void insertImg(final int insertType, int position) {
        this.insertImgType=insertType;
        this.insertPosition=position;
        // The new lists give each image request a fresh batch, so URLs from an earlier or failed
        // batch are not carried over.
        selectList = new ArrayList<>();
        insertImgList = new ArrayList<>();
        selectPhotoTojigsaw();
    }

    @Override
    public void insertText(int insertImgType, int position) {
        Log.e("11111","insertText当前位置----"+position);
        if(insertImgType==0){
            CreateArticleBean bean = new CreateArticleBean();
            bean.insertType=1;
            bean.content=null;
            mCreateArticleAdapter.addItem(position,bean);
        }else{
            CreateArticleBean bean = new CreateArticleBean();
            bean.insertType=1;
            bean.content=null;
            mCreateArticleAdapter.addItem(position+1,bean);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The result carries an "imglist" JSON array and the adapter "position" of the image
            // row being changed.
            case 1000:
                if (data!=null)
                {
                    String list = data.getStringExtra("imglist");
                    int position = data.getIntExtra("position", 0);
                    List<CreateArticleImagelistBean> mCreateArticleImagelistBeans = new Gson().fromJson(list, new TypeToken<ArrayList<CreateArticleImagelistBean>>(){}.getType());
                    if(mCreateArticleImagelistBeans!=null&& mCreateArticleImagelistBeans.size()>0){
                        ArrayList<String> stringList =new ArrayList<>();
                        // The loop stops one short of the end, so the last entry's imgUrl is never
                        // taken; three entries yield two URLs.
                        for (int i = 0; i < mCreateArticleImagelistBeans.size()-1; i++) {
                            stringList.add(mCreateArticleImagelistBeans.get(i).imgUrl);
                        }
                        // When no URLs remain, whether the list was empty, null or had a single
                        // entry, the whole row at that position is removed.
                        if (stringList.size()>0) {
                            mCreateArticleAdapter.getTemplateList().get(position).imgs=stringList;
                            mCreateArticleAdapter.notifyItemChanged(position);
                        }else{
                            mCreateArticleAdapter.deleteItem(position);
                        }
                    }else{
                        mCreateArticleAdapter.deleteItem(position);
                    }



                }
                break;
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择结果回调
                selectList = PictureSelector.obtainMultipleResult(data);
                if(selectList!=null&& selectList.size()>0){
                    if (mMyProgressDialog == null) {
                        mMyProgressDialog = new MyProgressDialog(CreateArticleActivity.this, false, "正在上传中");
                    }
                    mMyProgressDialog.show();
                    // Starts the upload chain; each success calls updateFile with the next index.
                    updateFile(0);
                }
                break;
        }

    }

    /**
     * Drives the sequential upload. For example, with three picks the chain calls updateFile(0),
     * (1) and (2), each uploading one file, and then updateFile(3) inserts the row.
     */
    private void updateFile(int i) {
        updatePostion = i;
        mMyProgressDialog.setContent("正在上传(" + (updatePostion + 1) + "/" + selectList.size() + ")");
        // Once every selected file has been uploaded, the dialog closes and one image row with all
        // the collected URLs is added, with empty content.
        if (updatePostion == selectList.size()) {
            mMyProgressDialog.dismiss();
            if(insertImgType==0){
                CreateArticleBean bean = new CreateArticleBean();
                bean.insertType=2;
                bean.imgs=insertImgList;
                bean.content="";
                mCreateArticleAdapter.addItem(insertPosition, bean);
            }else{
                CreateArticleBean bean = new CreateArticleBean();
                bean.insertType=2;
                bean.imgs=insertImgList;
                bean.content="";
                mCreateArticleAdapter.addItem(insertPosition+1, bean);
            }

        } else {
            // The next file is uploaded only after the previous one succeeds, so URLs keep the
            // selection order.
            String picturPath = selectList.get(updatePostion).getPath();
            updateImg(picturPath);
        }


    }

    private void updateImg(String path) {
        StringHttp.getInstance().uploadTopicImg(CreateArticleActivity.this, 0, new File(path), new HttpSubscriber<String>() {
            @Override
            public void onNext(String imagePath) {
                LogUtils.v("imagePathList", "" + imagePath);
                // The URL is added before the recursion so updateFile sees it when the batch
                // completes.
                insertImgList.add(imagePath);
                updateFile(updatePostion + 1);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.e("onError", "onError");
                mMyProgressDialog.dismiss();
                ToastUtils.showToast("抱歉，网络错误");
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key shows the same leave-confirmation dialog as the back button, and
        // the event is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            toback();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void toback() {
        mUserDialog = new UserDialog(CreateArticleActivity.this);
        // The first listener only closes the dialog; the second closes it and finishes the
        // activity without saving.
        mUserDialog.showSimpleDialog("确定离开此页面吗？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUserDialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUserDialog.dismiss();
                finish();
            }
        });
    }

    /**
     * Also receives events tagged "previewstate"; the flag sets both whether the preview button is
     * enabled and its text color.
     */
    @Subscriber(tag = "previewstate")
    public void updateView(boolean isEnable) {
        tvPreview.setEnabled(isEnable);
        if (isEnable) {
            tvPreview.setTextColor(getResources().getColor(R.color.c333333));
        } else {
            tvPreview.setTextColor(getResources().getColor(R.color.ccfcfcf));
        }
    }
    public void selectPhotoTojigsaw() {
        // The gallery opens only after read access to external storage is granted; if it is
        // refused, nothing happens.
        Acp.getInstance(this).request(
                //参数列表
                new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .build(),
                //结果回调
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        // Allows one to nine images in multi-select mode, with camera capture,
                        // system compression and no cropping; results return under
                        // PictureConfig.CHOOSE_REQUEST.
                        PictureSelector.create(CreateArticleActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .theme(R.style.picture_default_style)
                                .maxSelectNum(9)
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
}
