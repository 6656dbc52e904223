/*
 * Shows an article as a scrolling list in one of two modes chosen by the "type" extra. When type
 * is "0", it loads a stored article from the server and offers sharing and editing. For any other
 * type, it renders article blocks passed in as JSON and offers saving. In load mode,
 * getArticleDetail builds a header item plus one item per distinct paragraph index, and records
 * the title, share URL and share image that shareToOtherApp later uses when the share dialog posts
 * on the "share_to_other_app" event tag. In save mode, tosave turns the blocks back into the
 * nested paragraph structure, serializes it with Gson and sends a create or an update depending on
 * whether an article id was passed.
 */
package com.renrolix.oldstreet.activity.article;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.adapter.CreateArticlePreviewAdapter;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.bean.ArticleContentBean;
import com.renrolix.oldstreet.model.bean.ArticleDetailsBean;
import com.renrolix.oldstreet.model.bean.CreatArticleResultBean;
import com.renrolix.oldstreet.model.bean.CreateArticleBean;
import com.renrolix.oldstreet.model.bean.EditArticleBean;
import com.renrolix.oldstreet.utils.DateUtil;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.ShareUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.widget.dialog.MyProgressDialog;
import com.renrolix.oldstreet.widget.dialog.ShareDialog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ArticlePreviewActivity extends SayActivity {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_preview)
    TextView tvPreview;
    @BindView(R.id.action_bar)
    RelativeLayout actionBar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.rl_edit)
    LinearLayout rlEdit;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    /**
     * Formatted update time for the header; only assigned when the server's update_time is
     * positive, otherwise it stays null.
     */
    private String mTime;
    /**
     * Blocks received in save mode: element 0 is the header (title, author, time) and elements
     * from 1 on are content blocks that tosave converts.
     */
    private List<CreateArticleBean> mData;
    private String mArticleId;
    private String mBookId;
    private String mBookName;
    private String mBookAuther;
    private String mType;
    /**
     * List shown in load mode: the header item first, then one item per group of paragraphs that
     * share an index.
     */
    private ArrayList<CreateArticleBean> dataList;
    private String mShareUrl = "";
    /**
     * Stays empty unless a paragraph with a thumbnail is found; shareToOtherApp substitutes a
     * fixed image URL when it is empty.
     */
    private String mShareImg = "";
    private String mArticle_title;
    private ShareDialog mShareDialog;
    private MyProgressDialog mProgressDialog;
    /**
     * True only when the loaded article's user_id matches the cached "user_id"; the edit button
     * checks it before opening the editor.
     */
    private boolean isPrivate;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_article_preview);
    }

    @Override
    protected void initData() {
        dataList = new ArrayList<>();
        mArticleId = getIntent().getStringExtra("articleId");
        mBookId = getIntent().getStringExtra("bookId");
        mBookName = getIntent().getStringExtra("bookName");
        mBookAuther = getIntent().getStringExtra("bookAuther");
        mType = getIntent().getStringExtra("type");
        // The mode decides which actions are visible: share in load mode, save in edit mode. A
        // missing "type" extra would make equals throw.
        if (mType.equals("0")) {
            llShare.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
            tvSave.setVisibility(View.GONE);
            getArticleDetail();
        } else {
            llShare.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            tvSave.setVisibility(View.VISIBLE);
            String data = getIntent().getStringExtra("articleData");
            mData = new Gson().fromJson(data, new TypeToken<List<CreateArticleBean>>() {
            }.getType());
            // The list must not be empty, because the first element is used as the header and gets
            // the author and a fixed time label.
            mData.get(0).bookauther = mBookAuther;
            mData.get(0).time = "刚刚";
            recyclerview.setHasFixedSize(true);
            recyclerview.setLayoutManager(new LinearLayoutManager(this));
            CreateArticlePreviewAdapter mCreateArticlePreviewAdapter = new CreateArticlePreviewAdapter(this, mData);
            recyclerview.setAdapter(mCreateArticlePreviewAdapter);

        }
    }

    /**
     * Fetches the article and rebuilds the display list. Paragraphs arrive flat, each with an
     * index; ones with the same index form one display item.
     */
    private void getArticleDetail() {
        StringHttp.getInstance().getArticleDetail(mArticleId).subscribe(new HttpSubscriber<ArticleDetailsBean>() {
            @Override
            public void onNext(ArticleDetailsBean articleDetailsBean) {

                // If any level of the response is missing, nothing is rendered and the share
                // fields keep their previous values.
                if (articleDetailsBean != null && articleDetailsBean.getGet_bookarticledetails_response() != null
                        && articleDetailsBean.getGet_bookarticledetails_response().getBook_item() != null) {
                    // Both ids are compared as strings, so the numeric user_id from the response
                    // is converted first.
                    if (String.valueOf(articleDetailsBean.getGet_bookarticledetails_response().getBook_item().getUser_id()).equals(BaseApplication.getACache().getAsString("user_id"))) {
                        isPrivate = true;
                    } else {
                        isPrivate = false;
                    }
                    mArticle_title = articleDetailsBean.getGet_bookarticledetails_response().getBook_item().getArticle_title();
                    mShareUrl = articleDetailsBean.getGet_bookarticledetails_response().getBook_item().share_url;
                    dataList = new ArrayList<>();
                    CreateArticleBean createArticleBean2 = new CreateArticleBean();
                    createArticleBean2.title = mArticle_title;
                    createArticleBean2.bookname = mBookName;
                    createArticleBean2.bookauther = mBookAuther;

                    // 计算用户添加内容的时间
                    if (articleDetailsBean.getGet_bookarticledetails_response().getBook_item().getUpdate_time() > 0) {
                        mTime = DateUtil.getPraiseTime(articleDetailsBean.getGet_bookarticledetails_response().getBook_item().getUpdate_time());
                    }
                    createArticleBean2.time = mTime;
                    dataList.add(createArticleBean2);
                    // The article body is itself a JSON string inside the response, so it is
                    // parsed with Gson into ArticleContentBean.
                    if (!TextUtils.isEmpty(articleDetailsBean.getGet_bookarticledetails_response().getBook_item().getArticle_content())) {
                        //解析获取文章内容json数据
                        ArticleContentBean articleContentBean = new Gson().fromJson(articleDetailsBean.getGet_bookarticledetails_response().getBook_item().getArticle_content(), new TypeToken<ArticleContentBean>() {
                        }.getType());
                        if (articleContentBean != null && articleContentBean.getTags() != null && articleContentBean.getTags().getDiv() != null && articleContentBean.getTags().getDiv().getP() != null) {
                            //文章内容段落（文字与图片）
                            List<ArticleContentBean.TagsBean.DivBean.PBean> mPBean = articleContentBean.getTags().getDiv().getP();
                            if (mPBean != null && mPBean.size() > 0) {
                                // 分类
                                HashMap<Integer, List<ArticleContentBean.TagsBean.DivBean.PBean>> map = new HashMap<>();
                                List<Integer> indexList = new ArrayList<>();
                                // 获取pBean 中indexList
                                for (int x = 0; x < mPBean.size(); x++) {
                                    indexList.add(mPBean.get(x).index);
                                }
                                //indexList 去重
                                List<Integer> tempList = new ArrayList<>(new HashSet<>(indexList));
                                // 根据indexList 分类
                                for (int y = 0; y < tempList.size(); y++) {
                                    List<ArticleContentBean.TagsBean.DivBean.PBean> list = new ArrayList<>();
                                    for (int z = 0; z < mPBean.size(); z++) {
                                        if (tempList.get(y) == mPBean.get(z).index) {
                                            list.add(mPBean.get(z));
                                        }
                                    }
                                    map.put(tempList.get(y), list);
                                }
                                // 将分类好的数据 加入适配器
                                Set<Integer> keySet = map.keySet();
                                // Each group becomes one list item after the header, with its
                                // paragraphs in pBeans. The order follows the HashMap's key
                                // iteration.
                                for (int key : keySet) {
                                    List<ArticleContentBean.TagsBean.DivBean.PBean> mPBeans = map.get(key);
                                    CreateArticleBean createArticleBean1 = new CreateArticleBean();
                                    createArticleBean1.pBeans = mPBeans;
                                    dataList.add(createArticleBean1);
                                }
                                // Picks the share image. The break only leaves the inner loop, so
                                // a later group with a thumbnail overwrites an earlier one. The
                                // result is the first thumbnail of the last group that has one.
                                // The header item has no pBeans and is skipped.
                                for (int a = 0; a < dataList.size(); a++) {
                                    List<ArticleContentBean.TagsBean.DivBean.PBean> pBeans = dataList.get(a).pBeans;
                                    if (pBeans != null && pBeans.size() > 0) {
                                        for (int b = 0; b < pBeans.size(); b++) {
                                            if (!TextUtils.isEmpty(pBeans.get(b).thumb)) {
                                                mShareImg = pBeans.get(b).thumb;
                                                break;
                                            }
                                        }
                                    }
                                }


                                // The adapter is attached only when the body contains at least one
                                // paragraph. Otherwise the list stays empty, header included.
                                recyclerview.setHasFixedSize(true);
                                recyclerview.setLayoutManager(new LinearLayoutManager(ArticlePreviewActivity.this));
                                CreateArticlePreviewAdapter mCreateArticlePreviewAdapter = new CreateArticlePreviewAdapter(ArticlePreviewActivity.this, dataList);
                                recyclerview.setAdapter(mCreateArticlePreviewAdapter);
                            }
                        }
                    }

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
     * A single handler serves all four clickable views and dispatches on the view id.
     */
    @OnClick({R.id.tv_back, R.id.tv_save, R.id.rl_edit, R.id.ll_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_save:
                tosave();
                break;
            case R.id.rl_edit:
                // In load mode, only the author is sent to CreateArticleActivity with the article
                // id, and the preview is closed. Others get a toast. In save mode the button just
                // closes the preview.
                if (mType.equals("0")) {
                    if (isPrivate) {
                        Bundle bundle = new Bundle();
                        bundle.putString("article_Id", mArticleId);
                        bundle.putString("bookName", mBookName);
                        bundle.putString("bookAuther", mBookAuther);
                        JumperUtils.JumpTo(ArticlePreviewActivity.this, CreateArticleActivity.class, bundle);
                        finish();
                    } else {
                        ToastUtils.showToast("只有作者才能进行编辑");
                    }
                } else {
                    finish();
                }
                break;
            case R.id.ll_share:
                // The share dialog is created on the first click and reused afterwards.
                // shareToOtherApp dismisses it, so it relies on this having run.
                if (mShareDialog == null) {
                    mShareDialog = new ShareDialog(this, 0);
                }
                mShareDialog.show();
                break;
        }
    }

    /**
     * Converts mData back into the server's paragraph format, then creates or updates the article.
     */
    private void tosave() {
        List<ArticleContentBean.TagsBean.DivBean.PBean> mPBean = new ArrayList<>();
        //将编辑的文字与图片转换为PBean
        for (int i = 1; i < mData.size(); i++) {
            // A block with insertType 1 always yields one "note" paragraph, even when its content
            // is empty.
            if (mData.get(i).insertType == 1) {
                ArticleContentBean.TagsBean.DivBean.PBean p = new ArticleContentBean.TagsBean.DivBean.PBean();
                p.setClassX("note");
                p.setValue(mData.get(i).content);
                p.index = i - 1;
                mPBean.add(p);
            } else {
                // Other blocks yield a note only when they have text, then one "image" paragraph
                // per entry in imgs, all sharing the block's index. Example: mData = [header,
                // block with text "b" and 2 images] gives note(b, 0), image(0), image(0). imgs
                // must not be null here.
                if (!TextUtils.isEmpty(mData.get(i).content)) {
                    ArticleContentBean.TagsBean.DivBean.PBean p = new ArticleContentBean.TagsBean.DivBean.PBean();
                    p.setClassX("note");
                    p.setValue(mData.get(i).content);
                    p.index = i - 1;
                    mPBean.add(p);
                }
                for (int j = 0; j < mData.get(i).imgs.size(); j++) {
                    ArticleContentBean.TagsBean.DivBean.PBean p = new ArticleContentBean.TagsBean.DivBean.PBean();
                    p.setClassX("image");
                    p.thumb = mData.get(i).imgs.get(j);
                    p.index = i - 1;
                    if (!TextUtils.isEmpty(mData.get(i).content)) {
                        p.setValue(mData.get(i).content);
                    }
                    mPBean.add(p);
                }
            }
        }
        // Nests the paragraphs as tags → div (class "travel-content") → p, which is the shape
        // getArticleDetail parses.
        ArticleContentBean.TagsBean.DivBean divBean = new ArticleContentBean.TagsBean.DivBean();
        divBean.setClassX("travel-content");
        divBean.setP(mPBean);
        ArticleContentBean articleContentBean = new ArticleContentBean();
        ArticleContentBean.TagsBean tagsBean = new ArticleContentBean.TagsBean();
        tagsBean.setDiv(divBean);
        articleContentBean.setTags(tagsBean);
        // No article id means a new article in mBookId; otherwise the existing article is updated.
        // Both use mData's header title.
        if (TextUtils.isEmpty(mArticleId)) {
            StringHttp.getInstance().createMemoryBookArticle(mBookId, mData.get(0).title, new Gson().toJson(articleContentBean))
                    .subscribe(new HttpSubscriber<CreatArticleResultBean>(this) {
                        @Override
                        public void onNext(CreatArticleResultBean bean) {
                            if (bean != null && bean.getMessage_result_response() != null) {
                                long mResult_long = bean.getMessage_result_response().getLong_result();
                                // A positive result counts as saved. The "update_book" event is
                                // posted before closing so subscribers can refresh. A null
                                // response does nothing.
                                if (mResult_long > 0) {
                                    ToastUtils.showToast("保存成功");
                                    EventBus.getDefault().post("", "update_book");
                                    ArticlePreviewActivity.this.finish();
                                } else {
                                    ToastUtils.showToast("保存失败");
                                }
                            }
                        }
                    });
        } else {
            StringHttp.getInstance().updateMemoryBookArticle(mArticleId, mData.get(0).title, new Gson().toJson(articleContentBean))
                    .subscribe(new HttpSubscriber<EditArticleBean>(this) {
                        @Override
                        public void onNext(EditArticleBean editArticleBean) {
                            if (editArticleBean != null && editArticleBean.getEdit_gang_response() != null) {
                                // The same success rule applies to updates: a positive result
                                // posts "update_book" and closes, and anything else shows the
                                // failure toast.
                                if (editArticleBean.getEdit_gang_response().getResult() > 0) {
                                    ToastUtils.showToast("保存成功");
                                    EventBus.getDefault().post("", "update_book");
                                    ArticlePreviewActivity.this.finish();
                                } else {
                                    ToastUtils.showToast("保存失败");
                                }
                            }
                        }
                    });
        }

    }

    /**
     * Called through the event bus with the label of the share target chosen in the dialog. An
     * unknown label only shows and hides the progress dialog.
     */
    @Subscriber(tag = "share_to_other_app")
    public void shareToOtherApp(String shareName) {
        // The progress dialog is dismissed at the end of this method. For the two targets using
        // ShareListener, the listener also dismisses it.
        mProgressDialog = new MyProgressDialog(this, true, "正在加载...");
        mProgressDialog.show();
        mShareDialog.dismiss();

        if (TextUtils.isEmpty(mShareImg)) {
            mShareImg = "https://images.example/s/63083/g/23471-1192261-512x512.png";
        }

        switch (shareName) {
            case "微信好友":
                ShareUtils.share2WeChat(this, mShareUrl, mArticle_title, shareContent(), mShareImg, null);
                break;
            case "朋友圈":
                ShareUtils.share2WexinCircle(this, mShareUrl, mArticle_title, shareContent(), mShareImg, null);
                break;
            case "QQ":
                ShareUtils.share2QQ(this, mShareUrl, mArticle_title, shareContent(), mShareImg, new ShareListener());
                break;
            case "微博":
                ShareUtils.share2Weibo(this, "我创建了一篇好看的文章，推荐给你，戳>>" + mShareUrl + " @示例官方账号", mShareImg, null);
                break;
            case "QQ空间":
                ShareUtils.share2QQZone(this, mShareUrl, mArticle_title, shareContent(), mShareImg, new ShareListener());
                break;
            case "溜达圈":
                ShareUtils.shareToLiudaFriend(this, mShareUrl, mArticle_title, shareContent(), mShareImg, "liudaquan");
                break;
            case "嗖嗖好友":
                ShareUtils.shareToLiudaFriend(this, mShareUrl, mArticle_title, shareContent(), mShareImg, "soosoa");
                break;
            case "私信":
                // Sharing by private message happens only when the login check passes. Otherwise
                // nothing is sent.
                if(BaseApplication.getInstance().checkLoginState()){
                    ShareUtils.shareToAttentionPeople(this, "share_memory_book_article", mArticleId, mArticle_title, shareContent(), mShareImg);
                }
                break;
        }
        mProgressDialog.dismiss();
    }

    @NonNull
    private String shareContent() {
        String contentAuther = "作者：";
        if (!TextUtils.isEmpty(mBookAuther)) {
            contentAuther += mBookAuther;
        } else {
            contentAuther += "老街村用户";
        }
        return contentAuther;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so the share SDK can finish its flow and call back into
        // ShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Closes the progress dialog when a share finishes, is cancelled or fails, and shows a toast
     * on failure. It is passed only for the two QQ-based targets.
     */
    private class ShareListener implements UMShareListener {

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            mProgressDialog.dismiss();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            mProgressDialog.dismiss();
            ToastUtils.showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            mProgressDialog.dismiss();
        }
    }
}
