/*
 * Shows one memory book: a header with its cover, name, author, page count and read and like
 * counts, and below it a list of its articles, fetched from the server again each time the screen
 * resumes. getBookList stores the book fields and fills catalogSummaryBeanList and menuList. The
 * adapter draws a count row at position 0 and then one row per article. Preview, buy, share and
 * cover change all read those same fields, so they only have real data once a load has finished.
 * Actions limited to the author compare the cached login id with the book's user id. EventBus
 * subscribers handle deleting, privacy toggling, sharing, closing and delayed reloads.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.article.ArticlePreviewActivity;
import com.renrolix.oldstreet.activity.article.CreateArticleActivity;
import com.renrolix.oldstreet.activity.goods.OrderActivity;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.PackResponse;
import com.renrolix.oldstreet.model.bean.MemoryBookCatalogBean;
import com.renrolix.oldstreet.model.bean.MemoryBookListBean;
import com.renrolix.oldstreet.model.goods.BookGoodsBean;
import com.renrolix.oldstreet.model.goods.GoodsToOrderBean;
import com.renrolix.oldstreet.utils.DownloadUtil;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.LogUtils;
import com.renrolix.oldstreet.utils.ShareUtils;
import com.renrolix.oldstreet.utils.TimerUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.renrolix.oldstreet.widget.customview.SlideRecyclerView;
import com.renrolix.oldstreet.widget.dialog.MyProgressDialog;
import com.renrolix.oldstreet.widget.dialog.ShareDialog;
import com.renrolix.oldstreet.widget.dialog.UserDialog;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MemoryBookListActivity extends SayActivity {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate. mIvMore is bound to iv_con,
     * which opens the share dialog.
     */
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_con)
    ImageView mIvMore;
    @BindView(R.id.rv_list)
    SlideRecyclerView mRecycleView;
    @BindView(R.id.sdv_book_cover)
    SimpleDraweeView mSdvBookCover;
    @BindView(R.id.tv_book_name)
    TextView mTvBookName;
    @BindView(R.id.tv_author)
    TextView mTvAuthor;
    @BindView(R.id.tv_read_like)
    TextView mTvReadLike;
    @BindView(R.id.tv_print_preview)
    TextView mTvPrintPreview;
    @BindView(R.id.tv_buy_book)
    TextView mTvbuyBook;
    @BindView(R.id.iv_add_content)
    ImageView mIvAddContent;
    @BindView(R.id.loading_fv)
    LoadingFrameView mLoadingFv;
    @BindView(R.id.empty)
    LinearLayout mLlEmpty;
    @BindView(R.id.tv_pager_num)
    TextView mTvPageNum;
    @BindView(R.id.tv_change_cover)
    TextView mTvChangeCover;
    /**
     * Read from the intent's "bookId" extra. Loading, book deletion and the privacy toggle all
     * parse it as an int, so it must hold a decimal integer. While it is empty, getBookList does
     * nothing.
     */
    private String bookId = "";
    /**
     * Takes the server value on each load and is flipped locally after a successful privacy
     * toggle. It is passed to the share dialog and the preview screen.
     */
    private boolean isOpen = false;
    private String mCoverUrl = "";
    private String mBookName = "";
    private String mAuthor = "";
    /**
     * The book's download url from the last load. While it is empty, previewBook treats the
     * preview file as not ready.
     */
    private String pdfUrl = "";
    /**
     * imageId, imageUrl and templateId are only forwarded to the cover-change screen. templateId
     * stays -1 until a book has loaded.
     */
    private String imageId = "";
    private String imageUrl = "";
    private int templateId = -1;
    /**
     * Backs the adapter. Row i + 1 shows element i, because row 0 is the count header.
     */
    private List<MemoryBookCatalogBean.GetBookdetailsandcatalogResponseBean.CatalogListBean.CatalogSummaryBean> catalogSummaryBeanList = new ArrayList<>();
    /**
     * Holds the article titles in the same order as catalogSummaryBeanList. Its size serves as the
     * article count for preview, buying and the share text.
     */
    private List<String> menuList = new ArrayList<>();
    private BookListAdapter bookListAdapter;
    /**
     * maxArticle and totalArticle feed the add-article limit. Both are 0 before the first load, so
     * adding is refused until then.
     */
    private int maxArticle;
    private int totalArticle;
    /**
     * Stays -1 until a book loads, so isAuthor cannot match before then.
     */
    private int mUserId = -1;
    private ShareDialog mShareDialog;
    private UserDialog mUserDialog;
    /**
     * pageNum is the book's page total. basicPager is the minimum number of pages needed to buy,
     * and 0 means no minimum applies.
     */
    private int pageNum;
    private int basicPager;
    private String mShareUrl;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_memory_book_list);
        // The adapter is created once here. Later loads only change the lists it reads and call
        // notifyDataSetChanged.
        bookListAdapter = new BookListAdapter();
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setAdapter(bookListAdapter);
    }


    @Override
    protected void initData() {
        // Only the book id comes from the intent. Everything else is fetched by getBookList.
        if (getIntent() != null) {
            bookId = getIntent().getStringExtra("bookId");
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means articles added or edited elsewhere, and a changed cover,
        // show up when the user comes back.
        getBookList();
    }

    private void getMyBookList() {
        StringHttp.getInstance().getAllBookList(1, "").subscribe(new HttpSubscriber<MemoryBookListBean>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showToast("服务器异常");
            }

            @Override
            public void onNext(MemoryBookListBean bean) {

            }
        });

    }

    private void getBookList() {

        // With no book id there is nothing to request, and the current view is left unchanged.
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        // No request is started for a screen that is already closing.
        if (this.isFinishing()) return;
        StringHttp.getInstance().getMemoryBookList(Integer.parseInt(bookId)).subscribe(new HttpSubscriber<MemoryBookCatalogBean>() {
            @Override
            public void onNext(MemoryBookCatalogBean bean) {
                // If the book item is missing, the error view is shown with a retry that calls
                // getBookList again. The lists and the header are left as they were.
                if (bean == null || bean.getGet_bookdetailsandcatalog_response() == null || bean.getGet_bookdetailsandcatalog_response().getBook_item() == null) {
                    mLoadingFv.setErrorShown(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getBookList();
                        }
                    });
                    return;
                }
                mLoadingFv.delayShowContainer(true);
                // The limits and the minimum page count are stored before the header is filled, so
                // the add and buy checks use this response's values.
                maxArticle = bean.getGet_bookdetailsandcatalog_response().getArticle_total_max();
                totalArticle = bean.getGet_bookdetailsandcatalog_response().getArticle_total();
                basicPager = bean.getGet_bookdetailsandcatalog_response().getBasic_page();
                initBookData(bean.getGet_bookdetailsandcatalog_response().getBook_item());
                // The header was already applied above, so a book with no articles still shows its
                // cover and counts. On this path the list is hidden and emptied, so preview, buy
                // and share find no articles, and pdfUrl is taken as the book now has it.
                if (bean.getGet_bookdetailsandcatalog_response().getCatalog_list() == null
                        || bean.getGet_bookdetailsandcatalog_response().getCatalog_list().getCatalog_summary() == null
                        || bean.getGet_bookdetailsandcatalog_response().getCatalog_list().getCatalog_summary().size() <= 0) {
                    mLlEmpty.setVisibility(View.VISIBLE);
                    mRecycleView.setVisibility(View.GONE);
                    catalogSummaryBeanList.clear();
                    menuList.clear();
                    bookListAdapter.notifyDataSetChanged();
                    pdfUrl = bean.getGet_bookdetailsandcatalog_response().getBook_item().getShrink_download_url();
                    return;
                }
                // Normal path: the list becomes visible and both lists are rebuilt from scratch,
                // so rows from an earlier load do not remain.
                mLlEmpty.setVisibility(View.GONE);
                mRecycleView.setVisibility(View.VISIBLE);
                catalogSummaryBeanList.clear();
                catalogSummaryBeanList.addAll(bean.getGet_bookdetailsandcatalog_response().getCatalog_list().getCatalog_summary());
                menuList.clear();
                // menuList is rebuilt in the same order as catalogSummaryBeanList, so title i
                // belongs to article i.
                for (MemoryBookCatalogBean.GetBookdetailsandcatalogResponseBean.CatalogListBean.CatalogSummaryBean summary : catalogSummaryBeanList) {
                    menuList.add(summary.getCatalog_title());
                }
                bookListAdapter.notifyDataSetChanged();
                mRecycleView.closeMenu();
                // This url can be empty while the book has articles. previewBook handles that case
                // by fetching again and asking the user to wait.
                pdfUrl = bean.getGet_bookdetailsandcatalog_response().getBook_item().getShrink_download_url();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showToast("服务器异常");
                // On a network failure the error view offers the same retry as a missing book
                // item.
                mLoadingFv.setErrorShown(true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getBookList();
                    }
                });
            }
        });
    }

    /**
     * mCoverUrl, mShareUrl, ids and counts are always replaced. Author, name, cover id and cover
     * url are only overwritten when non-empty, so an empty value in a later response keeps the
     * earlier text and field. A null bean changes nothing.
     */
    private void initBookData(MemoryBookCatalogBean.GetBookdetailsandcatalogResponseBean.BookItemBean bean) {
        if (bean != null) {
            mUserId = bean.getUser_id();
            isOpen = bean.isIs_open();

            String big_frontcover_url = bean.getBig_frontcover_url();
            mCoverUrl = big_frontcover_url;
            mShareUrl = bean.getShare_url();
            if (!TextUtils.isEmpty(big_frontcover_url)) {
                // The cover image is only reloaded for a non-empty url. mCoverUrl above is still
                // set to the empty value.
                FrescoUtils.loadImage(big_frontcover_url, mSdvBookCover);
            }

            String book_author = bean.getBook_author();
            if (!TextUtils.isEmpty(book_author)) {
                mTvAuthor.setText(book_author);
                mAuthor = book_author;
            }

            String book_name = bean.getBook_name();
            if (!TextUtils.isEmpty(book_name)) {
                mTvBookName.setText(book_name);
                mBookName = book_name;
            }
            // pageNum is stored even when it is 0 or less, which buyBook compares against
            // basicPager. The label is only updated for a positive count.
            pageNum = bean.getPage_total();
            if (pageNum > 0) {
                mTvPageNum.setText("页数：" + pageNum + "页");
            }
            String frontcover_url_id = bean.getFrontcover_url_id();
            if (!TextUtils.isEmpty(frontcover_url_id)) {
                imageId = frontcover_url_id;
            }

            String front_cover_url = bean.getFront_cover_url();
            if (!TextUtils.isEmpty(front_cover_url)) {
                imageUrl = front_cover_url;
            }
            templateId = bean.getFront_cover_template_id();
            int read_total = bean.getRead_total();
            // Negative counts are shown as 0. For example, read -1 and praise 5 display as
            // "阅读0/点赞5".
            if (read_total < 0)
                read_total = 0;
            int praise_total = bean.getPraise_total();
            if (praise_total < 0)
                praise_total = 0;
            mTvReadLike.setText("阅读" + read_total + "/点赞" + praise_total);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView fields from the activity's view hierarchy, so it
        // runs after super.onCreate.
        ButterKnife.bind(this);
    }

    /**
     * The adapter has one header row and then one row per entry of catalogSummaryBeanList, all
     * read from the activity's fields.
     */
    public class BookListAdapter extends RecyclerView.Adapter {


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // View type 1 is given only to position 0 by getItemViewType. Every other position
            // gets an article row.
            if (viewType == 1) {//头部
                return new BookListTopHolder(LayoutInflater.from(MemoryBookListActivity.this).inflate(R.layout.item_memory_book_list_top, parent, false));
            }

            return new BookListHolder(LayoutInflater.from(MemoryBookListActivity.this).inflate(R.layout.item_memory_book_list, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof BookListHolder) {

                // The header occupies position 0, so article rows read one index back. For
                // example, position 2 binds catalogSummaryBeanList.get(1).
                MemoryBookCatalogBean.GetBookdetailsandcatalogResponseBean.CatalogListBean.CatalogSummaryBean catalogSummaryBean = catalogSummaryBeanList.get(position - 1);
                final int catalog_number = catalogSummaryBean.getCatalog_number();
                final int mArticleId = catalogSummaryBean.getId();
                String catalog_title = catalogSummaryBean.getCatalog_title();
                // The row shows its catalog number, a dot and its title, plus a creation time
                // formatted by TimerUtils.
                String catalogTime = TimerUtils.getCatalogTime(catalogSummaryBean.getCreatetime());
                final BookListHolder bookHolder = (BookListHolder) holder;
                bookHolder.mTvName.setText(catalog_number + "." + catalog_title);
                bookHolder.mTvTime.setText(catalogTime);

                // Listeners are set again on every bind, so each one captures the id of the
                // article currently shown in this recycled holder.
                bookHolder.mTvEditor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Editing is limited to the author. Others get a one-time toast and
                        // nothing opens.
                        if (!isAuthor()) {
                            ToastUtils.showToastOnlyOnce("只有作者才能进行此操作");
                            return;
                        }
                        Bundle bundle = new Bundle();
                        // The edit screen receives the article id as a string under "article_Id",
                        // together with the book name and author.
                        bundle.putString("article_Id", "" + mArticleId);
                        bundle.putString("bookName", mBookName);
                        bundle.putString("bookAuther", mAuthor);
                        JumperUtils.JumpTo(MemoryBookListActivity.this, CreateArticleActivity.class, bundle);
                    }
                });
                bookHolder.mTvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!isAuthor()) {
                            ToastUtils.showToastOnlyOnce("只有作者才能进行此操作");
                            return;
                        }
                        // The dialog is kept in a field so that dismissThisDialog can close it
                        // when its event arrives.
                        mUserDialog = new UserDialog(MemoryBookListActivity.this);
                        mUserDialog.showSimpleDialog("确定要删除本章节吗？",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mUserDialog.dismiss();
                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mUserDialog.dismiss();
                                        StringHttp.getInstance().deleteMemoryBookArticle(mArticleId).subscribe(new HttpSubscriber<PackResponse>(MemoryBookListActivity.this) {
                                            @Override
                                            public void onNext(PackResponse packResponse) {
                                                // The server reports success as a number_result
                                                // greater than 0. On success the list reloads at
                                                // once and "update_book" is posted. Because refresh
                                                // here also listens for that tag, a second reload
                                                // follows 3 seconds later.
                                                if (Integer.parseInt(packResponse.number_result_response.number_result) > 0) {
                                                    getBookList();
                                                    EventBus.getDefault().post("", "update_book");
                                                } else {
                                                    ToastUtils.showToast("删除失败");
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                super.onError(e);
                                                ToastUtils.showToast("删除失败");
                                            }
                                        });
                                    }
                                });

                    }
                });


                // Tapping the row body opens the article preview with the book id, name, author
                // and article id, using type "0".
                bookHolder.mRlItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("bookId", bookId);
                        bundle.putString("bookName", mBookName);
                        bundle.putString("bookAuther", mAuthor);
                        bundle.putString("articleId", "" + catalogSummaryBean.getId());
                        bundle.putString("type", "0");
                        JumperUtils.JumpTo(MemoryBookListActivity.this, ArticlePreviewActivity.class, bundle);
                    }
                });
            } else if (holder instanceof BookListTopHolder) {
                BookListTopHolder bookListTopHolder = (BookListTopHolder) holder;
                // The header shows the article count, for example "文章 (3)" for three articles.
                bookListTopHolder.mTvNum.setText("文章 (" + catalogSummaryBeanList.size() + ")");
            }

        }

        @Override
        public int getItemCount() {
            // With no articles the list has no rows at all, not even the header. Three articles
            // give four rows.
            return catalogSummaryBeanList.size() > 0 ? catalogSummaryBeanList.size() + 1 : 0;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return 1;
            }
            return 0;
        }

        class BookListHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_name)
            TextView mTvName;
            @BindView(R.id.tv_time)
            TextView mTvTime;
            @BindView(R.id.tv_delete)
            TextView mTvDelete;
            @BindView(R.id.tv_editor)
            TextView mTvEditor;
            @BindView(R.id.rl_content)
            RelativeLayout mRlItem;

            public BookListHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

        class BookListTopHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_num)
            TextView mTvNum;

            public BookListTopHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }


    /**
     * The check fails when no user id is cached. Otherwise it compares the cached id, parsed as an
     * int, with mUserId, which is -1 until a book has loaded.
     */
    private boolean isAuthor() {
        if (TextUtils.isEmpty(BaseApplication.getACache().getAsString("user_id")))
            return false;
        return mUserId == Integer.parseInt(BaseApplication.getACache().getAsString("user_id"));
    }

    @OnClick({R.id.iv_back, R.id.iv_con, R.id.iv_add_content, R.id.tv_print_preview, R.id.tv_buy_book, R.id.sdv_book_cover, R.id.tv_change_cover})
    public void onViewClicked(View view) {
        // One bundle is created per click. Only the branches that open another screen fill it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_con:
                showShare();
                break;
            case R.id.iv_add_content://添加文章
                if (!isAuthor()) {
                    ToastUtils.showToastOnlyOnce("只有作者才能进行此操作");
                    return;
                }
                // Adding is refused once the count reaches the limit. For example, with max 50 and
                // total 50 the toast is shown. Before any load, both values are 0, so adding is
                // also refused.
                if (totalArticle >= maxArticle) {
                    ToastUtils.showToast("本书以达到文章数量上限，不可继续编写。");
                    return;
                }
                bundle.putString("bookId", "" + bookId);
                bundle.putString("bookName", mBookName);
                bundle.putString("bookAuther", mAuthor);
                JumperUtils.JumpTo(MemoryBookListActivity.this, CreateArticleActivity.class, bundle);
                break;
            case R.id.tv_print_preview://打印预览
                // Devices at LOLLIPOP, API 21, or lower get a toast instead of a preview.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                    ToastUtils.showToastOnlyOnce("手机版本太低，暂不支持预览");
                    return;
                }
                try {
                    // Storage write permission is requested first. Only when it is granted does
                    // previewBook download the file.
                    Acp.getInstance(MemoryBookListActivity.this).request(new AcpOptions.Builder().setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).build(),
                            new AcpListener() {
                                @Override
                                public void onGranted() {
                                    previewBook();
                                }

                                @Override
                                public void onDenied(List<String> permissions) {
                                    ToastUtils.showToastOnlyOnce("拒绝权限，无法预览");
                                }
                            });
                } catch (ActivityNotFoundException | NullPointerException e) {
                    //你的手机不支持该功能
                }
                break;
            case R.id.tv_buy_book://购买
                buyBook();
                break;
            // Tapping the cover image and tapping the change-cover text take the same path.
            case R.id.sdv_book_cover://更换封面
            case R.id.tv_change_cover://更换封面
                if (!isAuthor()) {
                    ToastUtils.showToastOnlyOnce("只有作者才能进行此操作");
                    return;
                }
                // The cover screen receives the current cover url, name, author, book id, cover
                // image id and url, and the template id.
                bundle.putString("coverUrl", mCoverUrl);
                bundle.putString("bookName", mBookName);
                bundle.putString("author", mAuthor);
                bundle.putString("bookId", bookId);
                bundle.putString("imageId", imageId);
                bundle.putString("imageUrl", imageUrl);
                bundle.putInt("templateId", templateId);
                JumperUtils.JumpTo(MemoryBookListActivity.this, ChangeMemoryBookCoverActivity.class, bundle);
                break;
        }
    }


    /**
     * Needs a non-empty pdfUrl. Without one, it shows either a no-articles toast or a
     * fetch-and-wait message, depending on whether menuList has titles.
     */
    private void previewBook() {
        if (pdfUrl == null || pdfUrl.length() < 1) {
            if (menuList == null || menuList.size() < 1) {
                ToastUtils.showToastOnlyOnce("该书还没有文章");
            } else {
                // Having articles but no file means the file is still being built. Reloading may
                // pick up a url the server has produced by now.
                getBookList();
                ToastUtils.showToastOnlyOnce("预览文件正在生成中,请稍后再试");
            }
            return;
        }
        // Shown until the download ends. The success and failure callbacks dismiss it.
        final MyProgressDialog dialog = new MyProgressDialog(this, true, "加载中");
        dialog.show();


        DownloadUtil.deleteDirWihtFile(new File(DownloadUtil.getSDPath(this)));
        // The file is saved as the book id plus ".pdf" in DownloadUtil.getSDPath, so book "12" is
        // saved as "12.pdf".
        DownloadUtil.get().download(pdfUrl, DownloadUtil.getSDPath(this), bookId + ".pdf", new DownloadUtil.OnDownloadListener() {

            @Override
            public void onDownloadSuccess(File file) {
                dialog.dismiss();
                LogUtils.e("chiq", file.getPath());

                Bundle bundle = new Bundle();
                bundle.putString("bookId", "" + bookId);
                // The titles are passed as a JSON array string, or as "" when there are none.
                bundle.putString("menu", menuList != null && menuList.size() > 0 ? new Gson().toJson(menuList) : "");
                // Name and author are read from the header TextViews, trimmed, not from mBookName
                // and mAuthor.
                bundle.putString("bookName", mTvBookName.getText().toString().trim());
                bundle.putInt("bookPageNum", pageNum);
                bundle.putString("bookImg", mCoverUrl);
                bundle.putString("bookUser", mTvAuthor.getText().toString().trim());
                bundle.putString("bookPdk", file.getPath());
                bundle.putInt("mUserId", mUserId);
                bundle.putInt("basicPager", basicPager);
                bundle.putBoolean("isOpen", isOpen);
                bundle.putString("mShareUrl", mShareUrl);
                JumperUtils.JumpTo(MemoryBookListActivity.this, PreviewBookActivity1.class, bundle);

            }


            @Override
            public void onDownloading(int progress) {
                // Progress values are only logged. The dialog shows no percentage.
                LogUtils.e("chiq", progress);
            }

            @Override
            public void onDownloadFailed(Exception e) {
                dialog.dismiss();
                // After a failure, the dialog is closed and only a toast remains. Nothing is
                // retried.
                ToastUtils.showToast("下载失败");
            }
        });
    }

    /**
     * 购买
     */
    private void buyBook() {
        // A book without articles cannot be bought.
        if (menuList == null || menuList.size() < 1) {
            ToastUtils.showToastOnlyOnce("该书还没有文章");
            return;
        }
        // With basicPager 40 and pageNum 32 the purchase is refused with "少于40页不予打印购买". A
        // basicPager of 0 skips this check.
        if (basicPager != 0 && pageNum < basicPager) {
            ToastUtils.showToastOnlyOnce("少于" + basicPager + "页不予打印购买");
            return;
        }

        StringHttp.getInstance().getBookGoods().subscribe(new HttpSubscriber<BookGoodsBean>(this) {
            @Override
            public void onNext(BookGoodsBean bookGoodsBean) {
                // Without a goods item or its shop there is nothing to order, so the user is asked to retry.
                if (bookGoodsBean == null || bookGoodsBean.getGet_goods_detail_response() == null
                        || bookGoodsBean.getGet_goods_detail_response().getGoods_detail() == null
                        || bookGoodsBean.getGet_goods_detail_response().getGoods_detail().getItem() == null
                        || bookGoodsBean.getGet_goods_detail_response().getGoods_detail().getShop() == null) {
                    ToastUtils.showToastOnlyOnce("获取商品信息失败~请稍后重试");
                    return;
                }
                Bundle bundle = new Bundle();
                GoodsToOrderBean goodsToOrderBean = new GoodsToOrderBean();
                // All values except stock are turned into strings by concatenation with "".
                goodsToOrderBean.shopId = "" + bookGoodsBean.getGet_goods_detail_response().getGoods_detail().getShop().getShop_id();
                goodsToOrderBean.shopName = "" + bookGoodsBean.getGet_goods_detail_response().getGoods_detail().getShop().getShop_name();
                goodsToOrderBean.shopLogo = "" + bookGoodsBean.getGet_goods_detail_response().getGoods_detail().getShop().getShop_logo();
                goodsToOrderBean.goodsId = "" + bookGoodsBean.getGet_goods_detail_response().getGoods_detail().getItem().getId();
                goodsToOrderBean.goodsLogo = "" + bookGoodsBean.getGet_goods_detail_response().getGoods_detail().getItem().getPicture();
                goodsToOrderBean.goodsName = "" + bookGoodsBean.getGet_goods_detail_response().getGoods_detail().getItem().getItem_title();
                goodsToOrderBean.goodsPrice = "" + bookGoodsBean.getGet_goods_detail_response().getGoods_detail().getItem().getPrice();
                goodsToOrderBean.stock = bookGoodsBean.getGet_goods_detail_response().getGoods_detail().getItem().getStock();
                // Without SKUs there is no SKU id, and the item's subtitle serves as the goods
                // type.
                if (bookGoodsBean.getGet_goods_detail_response().getGoods_detail().getItem().getItem_skus() == null ||
                        bookGoodsBean.getGet_goods_detail_response().getGoods_detail().getItem().getItem_skus().getItem_sku() == null
                        || bookGoodsBean.getGet_goods_detail_response().getGoods_detail().getItem().getItem_skus().getItem_sku().size() <= 0) {
                    goodsToOrderBean.goodsSkuId = "";
                    goodsToOrderBean.goodsType = "" + bookGoodsBean.getGet_goods_detail_response().getGoods_detail().getItem().getSub_title();
                } else {
                    // Only the first SKU is used, for both its id and its spec names.
                    goodsToOrderBean.goodsSkuId = "" + bookGoodsBean.getGet_goods_detail_response().getGoods_detail().getItem().getItem_skus().getItem_sku().get(0).getId();
                    String goodsType = "";
                    for (BookGoodsBean.GetGoodsDetailResponseBean.GoodsDetailBean.ItemBean.ItemSkusBean.ItemSkuBean.SpecNamesBean.SpecNameBean specNameBean :
                            bookGoodsBean.getGet_goods_detail_response().getGoods_detail().getItem().getItem_skus().getItem_sku().get(0).getSpec_names().getSpec_name()) {
                        // The loop does not stop at a match, so if several specs carry the "尺寸"
                        // key, the last one sets goodsType. With none, goodsType stays "".
                        if (specNameBean.getKey().equals("尺寸"))
                            goodsType = "尺寸" + specNameBean.getValue();
                    }
                    goodsToOrderBean.goodsType = goodsType;
                }
                bundle.putString("mGoodsBean", new Gson().toJson(goodsToOrderBean));//用户选择的商品
                bundle.putInt("tvGoType", 3);
                bundle.putString("bookName", mTvBookName.getText().toString().trim());
                bundle.putInt("bookPageNum", pageNum);
                bundle.putString("bookImg", mCoverUrl);
                // The goods detail's page limit is passed on so the order screen receives it with
                // the book's page count.
                bundle.putInt("MaxPage", bookGoodsBean.getGet_goods_detail_response().getGoods_detail().getMax_page());
                bundle.putString("bookUser", mTvAuthor.getText().toString().trim());
                bundle.putString("bookId", "" + bookId);
                JumperUtils.JumpTo(MemoryBookListActivity.this, OrderActivity.class, bundle);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showToastOnlyOnce("获取商品信息失败~请稍后重试");
            }
        });
    }

    private void showShare() {
        // The dialog gets the current privacy state and the result of the author check, both
        // evaluated each time it opens.
        mShareDialog = new ShareDialog(this, isOpen, "5"
                , isAuthor());
        mShareDialog.show();
    }


    /**
     * Sets up dragging of the list rows. A move onto position 0 is accepted without notifying the
     * adapter, so the header keeps its place. Other moves only notify the adapter. The two lists
     * are not reordered here.
     */
    private void setRecyclerviewTouch() {
        ItemTouchHelper.SimpleCallback simpleCallback = new ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END, 0) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                int fromPosition = viewHolder.getAdapterPosition();//得到拖动ViewHolder的position
                int toPosition = target.getAdapterPosition();
                Log.d("luobo", "onMove：--from:" + fromPosition + "--to:" + toPosition);
                if (toPosition == 0) {
                    return true;
                }
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {//向下拖动Item
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {//向上拖动Item
                    }
                }
                adapter.notifyItemMoved(fromPosition, toPosition);

                return true;
            }

            @Override
            public boolean isLongPressDragEnabled() {
                // Long-press dragging is turned off while mRecycleView.isMoveROrL() returns true.
                if (mRecycleView != null)
                    return !mRecycleView.isMoveROrL();
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                // An article row picked up for drag or swipe is drawn in orange. Only the drag
                // state also vibrates, and it ignores the system haptic setting.
                if (viewHolder instanceof BookListAdapter.BookListHolder) {
                    BookListAdapter.BookListHolder holder = (BookListAdapter.BookListHolder) viewHolder;
                    holder.mTvName.setTextColor(Color.parseColor("#ff4800"));
                    //开始拖动时震动反馈
                    if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                        holder.mTvName.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                    }
                }
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                if (viewHolder instanceof BookListAdapter.BookListHolder) {
                    BookListAdapter.BookListHolder holder = (BookListAdapter.BookListHolder) viewHolder;
                    // When the gesture ends, the row's title color is set back.
                    holder.mTvName.setTextColor(Color.parseColor("#333333"));
                }
            }
        };

        ItemTouchHelper itemtouchhelper = new ItemTouchHelper(simpleCallback);
        itemtouchhelper.attachToRecyclerView(mRecycleView);
    }


    /**
     * Runs when an event tagged "deleteBook" arrives. It closes the share dialog first, then
     * checks authorship and asks for confirmation before deleting the whole book.
     */
    @Subscriber(tag = "deleteBook")
    public void deleteBook(String tag) {
        if (mShareDialog != null && mShareDialog.isShowing()) {
            mShareDialog.dismiss();
        }
        if (!isAuthor()) {
            ToastUtils.showToastOnlyOnce("只有作者才能进行此操作");
            return;
        }
        mUserDialog = new UserDialog(this);
        mUserDialog.showSimpleDialog("确定要删除这本书吗？",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mUserDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mUserDialog.dismiss();
                        StringHttp.getInstance().deleteMemoryBook(Integer.parseInt(bookId)).subscribe(new HttpSubscriber<PackResponse>() {
                            @Override
                            public void onNext(PackResponse packResponse) {
                                // On success it posts "update_book" for other screens and closes
                                // this one. A zero result only shows a failure toast.
                                if (Integer.parseInt(packResponse.number_result_response.number_result) > 0) {
                                    ToastUtils.showToast("删除成功");
                                    EventBus.getDefault().post("", "update_book");
                                    finish();
                                } else {
                                    ToastUtils.showToast("删除失败");
                                }
                            }
                        });
                    }
                });

    }

    /**
     * Runs when an event tagged "setSecret" arrives. The server flips the book between public and
     * private. After a success, the local flag is flipped to match.
     */
    @Subscriber(tag = "setSecret")
    public void setSecretBook(String tag) {
        if (mShareDialog != null && mShareDialog.isShowing()) {
            mShareDialog.dismiss();
        }
        if (!isAuthor()) {
            ToastUtils.showToastOnlyOnce("只有作者才能进行此操作");
            return;
        }
        StringHttp.getInstance().setMemoryBookOpenOrSecret(Integer.parseInt(bookId)).subscribe(new HttpSubscriber<PackResponse>() {
            @Override
            public void onNext(PackResponse packResponse) {
                if (Integer.parseInt(packResponse.number_result_response.number_result) > 0) {
                    ToastUtils.showToast("设置成功");
                    if (isOpen) {
                        isOpen = false;
                    } else {
                        isOpen = true;
                    }
                    // The new isOpen value is posted under "setSecretBook" so other screens can
                    // update their state.
                    EventBus.getDefault().post(isOpen, "setSecretBook");
                } else {
                    ToastUtils.showToast("设置失败");
                }
            }
        });


    }


    /**
     * Shared by the share calls below. Only failure and cancel give the user feedback, each as a
     * toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

            ToastUtils.showToast("分享失败");

        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {

            ToastUtils.showToast("分享取消");

        }
    };

    @Subscriber(tag = "share_to_other_app")
    public void shareToOtherApp(String platform) {
        // The share dialog is closed first, then the platform label chosen in it picks one branch.
        // Unknown labels do nothing.
        mShareDialog.dismiss();
        String name = mTvBookName.getText().toString().trim();
        String img = mCoverUrl;
        switch (platform) {
            case "微信好友":
                ShareUtils.share2WeChat(this, mShareUrl, name, shareContent(), img, shareListener);
                break;
            case "朋友圈":
                ShareUtils.share2WexinCircle(this, mShareUrl, name, shareContent(), img, shareListener);
                break;
            case "微博":
                // The book name is wrapped in 「」 unless it is the default "书籍未命名". For example, a
                // book named "春天" becomes "「春天」" inside the post text, which also embeds the share
                // url.
                String st = "书籍未命名".equals(name) ? "" : "「" + name + "」";
                ShareUtils.share2Weibo(this, "我在老街村发现了一本超棒的记忆书" + st + "，推荐给你，戳>>" + mShareUrl + " @老街村守护神", img, shareListener);
                break;
            case "QQ":
                ShareUtils.share2QQ(this, mShareUrl, name, shareContent(), img, shareListener);
                break;
            case "QQ空间":
                ShareUtils.share2QQZone(this, mShareUrl, name, shareContent(), img, shareListener);
                break;
            case "嗖嗖好友":
                // Both in-app targets use the same call and differ only in the last argument,
                // "soosoa" or "liudaquan".
                ShareUtils.shareToLiudaFriend(this, mShareUrl, name, shareContent(), img, "soosoa");
                break;
            case "溜达圈":
                ShareUtils.shareToLiudaFriend(this, mShareUrl, name, shareContent(), img, "liudaquan");
                break;
            case "私信":
                // Private messages are only sent when checkLoginState returns true. Otherwise the
                // tap does nothing.
                if (BaseApplication.getInstance().checkLoginState())
                    ShareUtils.shareToAttentionPeople(this, "share_memory_book", bookId, name, shareContent(), img);
                break;
            default:
                break;
        }
    }

    private String shareContent() {
        // The count comes from menuList. With author text "X" and three titles the result is
        // "作者：X共3篇文章".
        int article = menuList != null && menuList.size() > 0 ? menuList.size() : 0;
        return "作者：" + mTvAuthor.getText().toString().trim() + "共" + article + "篇文章";
    }

    /*当处于删除书籍的页面时，关掉 */
    @Subscriber(tag = "del_book")
    public void delThis(String s) {
        // Closes this screen when an event tagged "del_book" arrives.
        finish();
    }

    @Subscriber(tag = "dismiss_del_book_dialog")
    public void dismissThisDialog(String s) {
        // Closes the confirmation dialog, for either a chapter or the book, if one is showing.
        if (mUserDialog != null && mUserDialog.isShowing())
            mUserDialog.dismiss();
    }

    @Subscriber(tag = "update_book")
    public void refresh(String s) {
        // The reload is delayed 3000 ms on the calling thread's looper, which gives the server
        // time to reflect a change made elsewhere before getBookList runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getBookList();
            }
        }, 3000);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unSubscribes() runs after super.onDestroy when the screen is destroyed.
        unSubscribes();
    }
}
