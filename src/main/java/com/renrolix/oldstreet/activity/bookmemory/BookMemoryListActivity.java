/*
 * Shows a memory book, whose id comes from the launching intent, as a horizontal, snapping pager
 * of a cover, its content pages and a back cover, and lets the user edit, print, share, download,
 * sort or delete it. initUI builds the shared mPages list and hands it to the adapter. initData
 * then fetches the book details page by page, appending to that list and refreshing the adapter
 * after each response. The current position is kept in page, which both the scroll listener and
 * the previous/next buttons update. Other screens drive most actions by posting tagged events that
 * the @Subscriber methods here handle.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.adapter.BookPagePreviewAdapter;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.PackResponse;
import com.renrolix.oldstreet.model.bean.BookContentBean;
import com.renrolix.oldstreet.model.bean.BookDetailsBean;
import com.renrolix.oldstreet.model.bean.JigsawListBean;
import com.renrolix.oldstreet.utils.DateUtil;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.PDFFileUtils;
import com.renrolix.oldstreet.utils.ShareUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.widget.MySnapHelper;
import com.renrolix.oldstreet.widget.dialog.BookPageSelectDialog;
import com.renrolix.oldstreet.widget.dialog.MyProgressDialog;
import com.renrolix.oldstreet.widget.dialog.ShareDialog;
import com.renrolix.oldstreet.widget.dialog.UserDialog;
import com.ruffian.library.widget.RTextView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class BookMemoryListActivity extends SayActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_last_page)
    TextView tvLastPage;
    @BindView(R.id.tv_next_page)
    RTextView tvNextPage;
    @BindView(R.id.tv_page)
    TextView tvPage;
    @BindView(R.id.tv_fengmian)
    TextView tvFengmian;
    @BindView(R.id.tv_templete_name)
    LinearLayout tvTempleteName;
    @BindView(R.id.tv_material)
    TextView tvMaterial;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_sorting)
    RTextView tvSorting;
    @BindView(R.id.rt_edit_book)
    RTextView rtEditbook;
    /**
     * page 标识第几页
     */
    private int page = 0;
    /**
     * Book id read from the "bookid" intent extra; it is sent with every request and passed to
     * every screen opened from here.
     */
    private String bookid = "";
    private Bundle mBundle;
    private String remarks;
    private String mBook_name;
    private String mAuthor;
    private boolean isPrivate;
    /**
     * 总页数
     */
    private int mPageTotalItem;
    /**
     * Pager content shared with the adapter: index 0 is the cover (type 0), then one type 1 entry
     * per content page, then the back cover (type 2) once loading has finished.
     */
    private ArrayList<BookContentBean> mPages;
    private List<Fragment> mFragments;
    private BookPagePreviewAdapter mBookPagePreviewAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Only ever cleared, in toPreviewBookpage; nothing in this class adds to it.
     */
    private List<JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean> pageList = new ArrayList<>();
    /**
     * Share link from the first detail response, used by every share target and by the preview
     * screen.
     */
    private String mShareUrl = "";
    private ShareDialog mShareDialog;
    /**
     * Owner id from the first detail response, compared with the cached "user_id" when the share
     * dialog is first built.
     */
    private int mUserId;

    private MyProgressDialog mMyProgressDialog;
    private String mBigFrontcoverUrl;
    private String mFronturl;
    private String mBackcoverurl;
    private String mCreatetime;
    private BookDetailsBean mBookDetailsBean;
    /**
     * Scratch bean that is reassigned for each cover, page and back-cover entry before being added
     * to mPages.
     */
    private BookContentBean mBookContentBean;
    private BookDetailsBean.GetMemoryBookDetailsResponseBean.MemoryBookItemBean.FrontCoverTemplateBean mFront_cover_template;
    private BookDetailsBean.GetMemoryBookDetailsResponseBean.MemoryBookItemBean.BackCoverTemplateBean mBack_cover_template;
    /**
     * Raw summaries of every page loaded so far. It is set on the first response and extended on
     * later ones, and toPreviewBookpage checks it before opening the sorting screen.
     */
    private List<BookDetailsBean.GetMemoryBookDetailsResponseBean.MemoryBookItemBean.MemorypageListBean.MemorypageSummaryBean> mMemorypage_summary;
    private UserDialog mUserDialog;

    /**
     * Builds the pager: a horizontal LinearLayoutManager, an adapter over the still-empty mPages
     * and a snap helper. It also adds a scroll listener that recomputes page and the navigation
     * labels each time the scroll state changes.
     */
    @Override
    protected void initUI() {
        setContentView(R.layout.activity_book_memory_list);

        mMyProgressDialog = new MyProgressDialog(this, true, "正在加载...");
        bookid = getIntent().getStringExtra("bookid");

        mFragments = new ArrayList<>();
        mPages = new ArrayList<>();
        mBundle = new Bundle();

        recyclerview.setHasFixedSize(true);//使RecyclerView保持固定的大小

        // With reverseLayout false, position 0 (the cover) sits at the left edge and later pages
        // follow to the right.
        mLinearLayoutManager = new LinearLayoutManager(this, OrientationHelper.HORIZONTAL, false);
        recyclerview.setLayoutManager(mLinearLayoutManager);
        mBookPagePreviewAdapter = new BookPagePreviewAdapter(this, mPages);
        recyclerview.setAdapter(mBookPagePreviewAdapter);
        // RecyclerView accepts only one fling listener, and SnapHelper.attachToRecyclerView throws
        // IllegalStateException if another is already set, so the helper is attached only when
        // none exists.
        if (recyclerview.getOnFlingListener() == null) {
            SnapHelper snapHelper = new MySnapHelper();
            snapHelper.attachToRecyclerView(recyclerview);
        }
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The callback can fire after the bound views are gone; this stops the label
                // updates from running without them.
                if (tvFengmian == null || tvPage == null) {
                    return;
                }
                // Passes the adapter a scrolling flag: true while dragging or settling, false once
                // the list is idle.
                switch (newState) {
                    //滚动停止时
                    case RecyclerView.SCROLL_STATE_IDLE:
                        mBookPagePreviewAdapter.setIsScroll(false);
                        break;
                    // 用户拖动滚动
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        mBookPagePreviewAdapter.setIsScroll(true);
                        break;// 惯性滚动时
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        mBookPagePreviewAdapter.setIsScroll(true);
                        break;
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Position of the first fully visible item, or RecyclerView.NO_POSITION (-1) when
                // none is fully visible. With a non-empty list, -1 matches none of the branches
                // below, so the labels and buttons keep their last state.
                int index = layoutManager.findFirstCompletelyVisibleItemPosition();
                page = index;
                if (page == 0) {
                    //第一页
                    updateNext(tvLastPage, false);
                    updateNext(tvNextPage, true);
                    tvFengmian.setVisibility(View.VISIBLE);
                    tvFengmian.setText("封面");
                    tvPage.setVisibility(View.GONE);
                } else if (page > 0 && page < layoutManager.getItemCount() - 1) {
                    //中间页
                    updateNext(tvLastPage, true);
                    updateNext(tvNextPage, true);
                    tvPage.setVisibility(View.VISIBLE);
                    tvFengmian.setVisibility(View.GONE);
                    // The counter leaves out the two covers. For example, with 27 items the middle
                    // indexes 1 to 25 show "1/25" to "25/25".
                    tvPage.setText(page + "/" + (mPages.size() - 2));
                } else if (page == layoutManager.getItemCount() - 1) {
                    //最后一页
                    updateNext(tvNextPage, false);
                    updateNext(tvLastPage, true);
                    tvPage.setVisibility(View.GONE);
                    tvFengmian.setVisibility(View.VISIBLE);
                    tvFengmian.setText("封底");
                }
            }
        });
        // The pager starts on the cover, so "previous" starts disabled.
        updateNext(tvLastPage, false);


    }

    /**
     * Switches a navigation button between its enabled look (bg_book_next_click1, cff4800 text)
     * and its disabled look (bg_book_next_click2, cB0AFAF text). A disabled view also stops taking
     * clicks. A null view is ignored.
     */
    private void updateNext(TextView view, boolean canClick) {
        if (view == null) {
            return;
        }
        if (canClick) {
            view.setBackground(getResources().getDrawable(R.drawable.bg_book_next_click1));
            view.setTextColor(getResources().getColor(R.color.cff4800));
            view.setEnabled(true);
        } else {
            view.setBackground(getResources().getDrawable(R.drawable.bg_book_next_click2));
            view.setTextColor(getResources().getColor(R.color.cB0AFAF));
            view.setEnabled(false);
        }
    }

    /**
     * Starts the chained detail fetch at page number 1 and, alongside it, sends the read-count
     * request, whose response is ignored.
     */
    @Override
    protected void initData() {
        //获取记忆书详情
        getBookDetail(pNum);
        addReadingnum();
    }

    private void addReadingnum() {
        StringHttp.getInstance().addBookReadingnumber(bookid).subscribe(new HttpSubscriber<PackResponse>() {
            @Override
            public void onNext(PackResponse packResponse) {

            }
        });
    }

    /**
     * Server page number for the next detail request. It starts at 1 and is raised only in
     * getBookDetail, and a value of 1 marks the response that carries the book header and cover.
     */
    private int pNum = 1;

    /**
     * 获取记忆书详情
     */
    private void getBookDetail(int pnumber) {
        // Requests one server page of the book and folds it into mPages. The response handler
        // calls this method again with the next page number until the held pages reach the server
        // total, so the requests run one after another.
        StringHttp.getInstance().getBookDetail(bookid, pnumber + "").subscribe(new HttpSubscriber<BookDetailsBean>() {
            @Override
            public void onNext(BookDetailsBean bookDetailsBean) {
                // A missing response, detail object or book item counts as an invalid book. A
                // toast is shown and the chain stops, so no back cover is added.
                if (bookDetailsBean == null || bookDetailsBean.getGet_memory_book_details_response() == null
                        || bookDetailsBean.getGet_memory_book_details_response().getMemory_book_item() == null) {
                    ToastUtils.showToast("无效的记忆书");
                    return;
                }
                if ((bookDetailsBean != null)) {
                    // Viewer owns the book when the item's user id, converted to a string, equals
                    // the cached "user_id". A missing cache entry gives false, and the flag is
                    // recomputed on every response.
                    if (String.valueOf(bookDetailsBean.getGet_memory_book_details_response().getMemory_book_item().getUser_id()).equals(BaseApplication.getACache().getAsString("user_id"))) {
                        isPrivate = true;
                    } else {
                        isPrivate = false;
                    }

                    // Only the first response stores the header fields and adds the cover. Later
                    // responses only append pages.
                    if (pNum == 1) {
                        mBookDetailsBean = bookDetailsBean;

                        mBigFrontcoverUrl = mBookDetailsBean.getGet_memory_book_details_response().getMemory_book_item().big_frontcover_url;
                        mBackcoverurl = mBookDetailsBean.getGet_memory_book_details_response().getMemory_book_item().backcover_url;
                        mShareUrl = mBookDetailsBean.getGet_memory_book_details_response().getMemory_book_item().share_url;

                        mBook_name = mBookDetailsBean.getGet_memory_book_details_response().getMemory_book_item().getBook_name();
                        mUserId = mBookDetailsBean.getGet_memory_book_details_response().getMemory_book_item().getUser_id();
                        mPageTotalItem = mBookDetailsBean.getGet_memory_book_details_response().getMemory_book_item().getPage_total_item();
                        mAuthor = bookDetailsBean.getGet_memory_book_details_response().getMemory_book_item().author;
                        remarks = bookDetailsBean.getGet_memory_book_details_response().getMemory_book_item().remarks;
                        // The numeric create time becomes a string here, so DateUtil.getTimeString
                        // receives text for both the cover and the back cover.
                        mCreatetime = "" + bookDetailsBean.getGet_memory_book_details_response().getMemory_book_item().getCreatetime();
                        mFronturl = bookDetailsBean.getGet_memory_book_details_response().getMemory_book_item().frontcover_url;

                        mFront_cover_template = bookDetailsBean.getGet_memory_book_details_response().getMemory_book_item().getFront_cover_template();
                        mBack_cover_template = bookDetailsBean.getGet_memory_book_details_response().getMemory_book_item().getBack_cover_template();

                        //添加封面
                        mBookContentBean = new BookContentBean();
                        mBookContentBean.type = 0;
                        mBookContentBean.bookName = mBook_name;
                        mBookContentBean.bookAuther = mAuthor;
                        mBookContentBean.firstPic = mBigFrontcoverUrl;
                        // The cover shows the date with "/" replaced by ".". The back cover
                        // further down uses the unmodified string.
                        mBookContentBean.bookTime = "" + DateUtil.getTimeString(mCreatetime).replace("/", ".");
                        mBookContentBean.bookRemarks = remarks;
                        if (mFront_cover_template != null) {
                            // Templates travel to the adapter as JSON strings. Without one,
                            // templateFirst is not set by this code.
                            mBookContentBean.templateFirst = new Gson().toJson(mFront_cover_template);
                        }
                        // Inserted at index 0 so the cover comes before all pages, whatever was in
                        // the list.
                        mPages.add(0, mBookContentBean);

                        tvFengmian.setVisibility(View.VISIBLE);
                        tvPage.setVisibility(View.GONE);

                        //获取第一页数据
                        BookDetailsBean.GetMemoryBookDetailsResponseBean.MemoryBookItemBean memoryBookItemBean =
                                bookDetailsBean.getGet_memory_book_details_response().getMemory_book_item();
                        if (memoryBookItemBean.getMemorypage_list() != null && memoryBookItemBean.getMemorypage_list().getMemorypage_summary() != null) {
                            mMemorypage_summary = memoryBookItemBean.getMemorypage_list().getMemorypage_summary();
                            // Each summary is serialized to JSON and added in server order as a
                            // type 1 page.
                            for (int i = 0; i < mMemorypage_summary.size(); i++) {
                                mBookContentBean = new BookContentBean();
                                mBookContentBean.type = 1;
                                mBookContentBean.bookInfo = new Gson().toJson(mMemorypage_summary.get(i));
                                mPages.add(mBookContentBean);
                            }
                        }
                    } else {
                        //获取每页数据
                        BookDetailsBean.GetMemoryBookDetailsResponseBean.MemoryBookItemBean memoryBookItemBean =
                                bookDetailsBean.getGet_memory_book_details_response().getMemory_book_item();
                        if (memoryBookItemBean.getMemorypage_list() != null && memoryBookItemBean.getMemorypage_list().getMemorypage_summary() != null) {
                            List<BookDetailsBean.GetMemoryBookDetailsResponseBean.MemoryBookItemBean.MemorypageListBean.MemorypageSummaryBean> memorypage_summary = memoryBookItemBean.getMemorypage_list().getMemorypage_summary();
                            // Later pages are also added to the summary list kept from the first
                            // response, so that list grows with every server page.
                            mMemorypage_summary.addAll(memorypage_summary);
                            for (int i = 0; i < memorypage_summary.size(); i++) {
                                mBookContentBean = new BookContentBean();
                                mBookContentBean.type = 1;
                                mBookContentBean.bookInfo = new Gson().toJson(memorypage_summary.get(i));
                                mPages.add(mBookContentBean);
                            }
                        }
                    }

                    // mPages also holds the cover, which is left out of this size check. While
                    // the server reports more pages than are held and the last response returned
                    // pages, the next page number is fetched. The back cover is appended only once
                    // no further request is made.
                    BookDetailsBean.GetMemoryBookDetailsResponseBean.MemoryBookItemBean pageItem =
                            bookDetailsBean.getGet_memory_book_details_response().getMemory_book_item();
                    boolean gotPages = pageItem.getMemorypage_list() != null && pageItem.getMemorypage_list().getMemorypage_summary() != null
                            && !pageItem.getMemorypage_list().getMemorypage_summary().isEmpty();
                    // Worked example with a server total of 25 and 10 pages per response: after
                    // pages 1 and 2, mPages holds 11 and then 21 items, and 25 exceeds 10 and then
                    // 20, so pages 2 and 3 are fetched. After page 3 adds 5 more, 25 > 25 is
                    // false, so the back cover is added and the list ends at 27 items.
                    if (gotPages && mPageTotalItem > mPages.size() - 1) {
                        pNum++;
                        getBookDetail(pNum);
                    } else {
                        //添加封底
                        mBookContentBean = new BookContentBean();
                        mBookContentBean.type = 2;
                        // No template or front picture here. Only the date, the author and the
                        // back-cover image URL are set, along with the template when one exists.
                        mBookContentBean.bookTime = "" + DateUtil.getTimeString(mCreatetime);
                        mBookContentBean.bookAuther = mAuthor;
                        mBookContentBean.lastPic = mBackcoverurl;
                        if (mBack_cover_template != null) {
                            mBookContentBean.templateLast = new Gson().toJson(mBack_cover_template);
                        }
                        mPages.add(mBookContentBean);
                    }
                    // Called after every response, so pages show up in the pager as each request
                    // completes and not only at the end.
                    mBookPagePreviewAdapter.setData(mPages);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request also ends the chain, so no back cover is added and the pages
                // already loaded remain.
                super.onError(e);
                ToastUtils.showToast("无效的记忆书");
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the @BindView fields and @OnClick handlers to this activity's views after the
        // superclass setup.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * 刷新书的详情
     *
     * @param content
     */
    @Subscriber(tag = "refreshDetail")
    public void refreshDetail(String content) {
        // Reloads the book by finishing this screen and opening a fresh copy with the same id. All
        // pages are fetched again from page number 1.
        finish();
        Bundle bundle = new Bundle();
        bundle.putString("bookid", bookid);
        JumperUtils.JumpTo(BookMemoryListActivity.this, BookMemoryListActivity.class, bundle);
    }

    @Subscriber(tag = "selectContent")
    public void selectContent(String content) {
        // Expects "N/..." text. Only the part before the first "/" is read, as a pager index. For
        // example, "7/25" scrolls to position 7, which is content page 7 because the cover takes
        // position 0. If that part is not a number, parseInt throws NumberFormatException.
        if (!TextUtils.isEmpty(content)) {
            String[] split = content.split("/");
            page = Integer.parseInt(split[0]);
            tvPage.setText(Integer.parseInt(split[0]) + "/" + mPageTotalItem);
            recyclerview.smoothScrollToPosition(Integer.parseInt(split[0]));
        }
    }

    /**
     * butterknife
     *
     * @param view
     */
    @OnClick({R.id.rt_edit_book, R.id.tv_page, R.id.tv_material, R.id.title, R.id.tv_last_page, R.id.tv_next_page, R.id.tv_save, R.id.tv_sorting, R.id.rt_print_book, R.id.iv_to_print_book})
    public void onViewClicked(View view) {
        // Dispatches the bound clicks. The material and edit buttons share one branch, as do the
        // two print buttons.
        switch (view.getId()) {
            case R.id.tv_material://素材
            case R.id.rt_edit_book://编辑按钮
                // Only the owner, as computed in getBookDetail, may open the editor, which is
                // started in "edit" mode for this book id.
                if (isPrivate) {
                    mBundle = new Bundle();
                    mBundle.putString("bookname", "");
                    mBundle.putString("type", "edit");
                    mBundle.putString("bookid", bookid);
                    JumperUtils.JumpTo(this, CreateBookActivity.class, mBundle);
                } else {
                    ToastUtils.showToast("只有作者才能进行此操作");
                }
                break;
            case R.id.iv_to_print_book://去印书
            case R.id.rt_print_book://印书
                mBundle = new Bundle();
                // The printing screen receives the server page count, which leaves out the covers,
                // together with the book id.
                mBundle.putInt("bookpages", mPageTotalItem);
                mBundle.putString("bookid", bookid);
                JumperUtils.JumpTo(this, SelectGoodsActivity.class, mBundle);
                break;
            case R.id.tv_page://选择具体页数
                // The picker is bounded by the server page count. Its selection comes back through
                // the "selectContent" event.
                int pageMaxNumber = mPageTotalItem;
                BookPageSelectDialog bookPageSelectDialog = new BookPageSelectDialog(this, pageMaxNumber);
                bookPageSelectDialog.show();
                break;
            case R.id.title://返回
                finish();
                break;
            case R.id.tv_last_page://上一页
                // Steps page back by one and scrolls there. The button is disabled once page
                // reaches 0, the cover. The scroll listener then recomputes page from the settled
                // position.
                if (page >= 0) {
                    page--;
                    recyclerview.smoothScrollToPosition(page);
                    if (page == 0) {
                        updateNext(tvLastPage, false);
                    } else {
                        updateNext(tvLastPage, true);
                    }
                } else {
                    ToastUtils.showToast("到头了");
                }

                break;
            case R.id.tv_next_page://下一页
                // Steps page forward and disables the button on the last adapter position. For
                // example, with 27 items, going from 25 to 26 lands on the back cover and disables
                // it.
                if (page < mBookPagePreviewAdapter.getItemCount()) {
                    page++;

                    recyclerview.smoothScrollToPosition(page);
                    if (page == mBookPagePreviewAdapter.getItemCount() - 1) {
                        updateNext(tvNextPage, false);
                    } else {
                        updateNext(tvNextPage, true);
                    }

                } else {
                    ToastUtils.showToast("到底了");
                }

                break;
            case R.id.tv_save://更多
                // The share dialog is built on the first tap only. The edit, download, preview and
                // share handlers dismiss this instance, so they expect this tap to have happened
                // first.
                if (mShareDialog == null) {
                    // The owner flag compares the user id as a string with the cached "user_id";
                    // a missing id gives false. The dialog is built once, so the owner flag
                    // is fixed at the first opening.
                    mShareDialog = new ShareDialog(this, String.valueOf(mUserId).equals(BaseApplication.getACache().getAsString("user_id")));
                }
                mShareDialog.show();
                break;
            case R.id.tv_sorting://排序
                // Opens the sorting screen through the same path as the "toPreviewBookpage" event,
                // with an empty argument.
                toPreviewBookpage("");
                break;
        }
    }


    @Subscriber(tag = "toPreviewBookpage")
    private void toPreviewBookpage(String content) {
        // Opens the sorting screen in "preview" mode for this book. It refuses while no content
        // pages have been loaded, which also covers the time before the first response and an
        // empty book.
        pageList.clear();
        mBundle = new Bundle();
        if (mMemorypage_summary == null || mMemorypage_summary.size() == 0) {
            ToastUtils.showToast("无效的记忆书");
            return;
        }
        if (mMemorypage_summary != null && mMemorypage_summary.size() > 0) {
            mBundle.putString("pagecontent", "");
            mBundle.putString("type", "preview");
            mBundle.putString("book_id", bookid);
            JumperUtils.JumpTo(this, SortingActivity.class, mBundle);
        }
    }

    /**
     * 预览当前选中的page
     *
     * @param number
     */
    @Subscriber(tag = "previewPages")
    public void previewPages(int number) {
        // Shows the counter as "number/total" and scrolls to that pager position. The cover is at
        // position 0, so the number is also the content page number.
        tvPage.setVisibility(View.VISIBLE);
        tvPage.setText(number + "/" + mPageTotalItem);
        recyclerview.smoothScrollToPosition(number);
    }


    @Subscriber(tag = "deleteBook")
    public void deleteBook(String content) {
        // Asks for confirmation first. The first listener only closes the dialog. The second sends
        // the delete request.
        mUserDialog = new UserDialog(BookMemoryListActivity.this);
        mUserDialog.showSimpleDialog("确定要删除这本书吗？", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mUserDialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mUserDialog.dismiss();
                StringHttp.getInstance().toDeleteBook(bookid).subscribe(new HttpSubscriber<PackResponse>() {
                    @Override
                    public void onNext(PackResponse packResponse) {
                        // Success means number_result parses to an integer greater than zero. The
                        // screen then posts "updateTimeaxis" with an empty string, starts the
                        // timeline cleanup and finishes. If number_result is not numeric, parseInt
                        // throws NumberFormatException.
                        if (Integer.parseInt(packResponse.number_result_response.number_result) > 0) {
                            ToastUtils.showToast("删除成功");
                            EventBus.getDefault().post("", "updateTimeaxis");
                            cancelCollection(bookid);
                            BookMemoryListActivity.this.finish();
                        } else {
                            ToastUtils.showToast("删除失败");
                        }
                    }
                });
            }
        });
    }

    public void cancelCollection(String bookid) {
        // Sends a timeline delete request with type "5" and this book id, and ignores the
        // response. It is called only after a successful delete.
        StringHttp.getInstance().deleteTimeAxis("5", bookid).subscribe(new HttpSubscriber<PackResponse>() {
            @Override
            public void onNext(PackResponse packResponse) {
            }
        });
    }

    @Subscriber(tag = "bookprint")
    private void bookprint(String content) {
        // Same printing screen and extras as the print buttons, opened from an event instead of a
        // click.
        mBundle = new Bundle();
        mBundle.putInt("bookpages", mPageTotalItem);
        mBundle.putString("bookid", bookid);
        JumperUtils.JumpTo(BookMemoryListActivity.this, SelectGoodsActivity.class, mBundle);
    }

    /**
     * 编辑书籍
     *
     * @param biaoshi
     */
    @Subscriber(tag = "editBook")
    public void editBook(String biaoshi) {
        // Closes the share dialog, then opens the editor in "edit" mode, but only once the first
        // detail response has been stored.
        mShareDialog.dismiss();
        if (mBookDetailsBean == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("bookname", "");
        bundle.putString("type", "edit");
        bundle.putString("bookid", bookid);
        JumperUtils.JumpTo(BookMemoryListActivity.this, CreateBookActivity.class, bundle);
    }

    /**
     * 预览书籍
     *
     * @param biaoshi
     */
    @Subscriber(tag = "dimensionalcode")
    public void dimensionalcode(String biaoshi) {
        // Opens the preview screen with the book id and the share link. The link is empty until
        // the first detail response has arrived.
        mShareDialog.dismiss();
        Bundle bundle = new Bundle();
        bundle.putString("bookid", bookid);
        bundle.putString("shareurl", mShareUrl);
        JumperUtils.JumpTo(BookMemoryListActivity.this, BookPreviewActivity.class, bundle);
    }

    /**
     * 下载书籍
     *
     * @param biaoshi
     */
    @Subscriber(tag = "download")
    public void download(String biaoshi) {
        // Asks for storage read and write permissions first. Nothing happens if they are denied,
        // and the download goes ahead only if the application-level "download" permission is also
        // set.
        mShareDialog.dismiss();
        Acp.getInstance(BookMemoryListActivity.this).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        if (BaseApplication.getInstance().getPermission("download")) {
                            ToastUtils.showToast("开始下载");
                            StringHttp.getInstance().getBookPdfUrl(bookid).subscribe(new HttpSubscriber<PackResponse>(BookMemoryListActivity.this) {
                                @Override
                                public void onNext(final PackResponse packResponse) {
                                    // A response without a result string stops the download. The
                                    // server's sub_msg is shown when one exists; otherwise the
                                    // stop is silent.
                                    if (packResponse == null || packResponse.string_result_response == null || packResponse.string_result_response.string_result == null) {
                                        if (packResponse != null && packResponse.error_response != null && packResponse.error_response.sub_msg != null) {
                                            ToastUtils.showToast(packResponse.error_response.sub_msg);
                                        }
                                        return;
                                    }
                                    mMyProgressDialog.show();

                                    // The PDF is fetched off the main thread, with the book name
                                    // used as the file name. The progress dialog shown just above
                                    // stays open until a "bookdownload" event arrives.
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            PDFFileUtils.getInstance(BookMemoryListActivity.this).downFile(packResponse.string_result_response.string_result, mBook_name);
                                        }
                                    }).start();

                                }
                            });
                        } else {
                            mUserDialog = new UserDialog(BookMemoryListActivity.this);
                            // Without the "download" permission, the user is asked to unlock
                            // instead. The second button closes this prompt and opens the unlock
                            // dialog.
                            mUserDialog.showSimpleDialog("下载【记忆书】至智能设备，\n需要解锁老街村APP。", "暂不解锁", "立即解锁", R.color.c333333, R.color.cff4800, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    mUserDialog.dismiss();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    mUserDialog.dismiss();
                                    mUserDialog.showUnlockDialog();
                                }
                            });
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions) {

                    }
                });
    }

    @Subscriber(tag = "bookdownload")
    public void bookdownload(String content) {
        // Ends the download flow started in download(): the progress dialog is closed, and only
        // the exact text "success" counts as success. A null content throws NullPointerException.
        mMyProgressDialog.dismiss();
        if (content.equals("success")) {
            ToastUtils.showToast("下载成功");
        } else {
            ToastUtils.showToast("下载失败");
        }
    }

    /**
     * 分享记忆书
     *
     * @param shareAppName
     */
    @Subscriber(tag = "share_to_other_app")
    public void shareToOtherApp(String shareAppName) {
        // Sharing needs the large cover URL from the first detail response. Without it, a network
        // hint is shown and the share dialog stays open.
        if (TextUtils.isEmpty(mBigFrontcoverUrl)) {
            ToastUtils.showToast("请检查当前网络");
            return;
        }
        mMyProgressDialog.show();
        mShareDialog.dismiss();
        switch (shareAppName) {
            case "微信好友":
                // WeChat friend and moment shares use "book name---summary" as the title. Weibo
                // gets a single text with the link embedded. The QQ targets use the plain book
                // name and a listener.
                ShareUtils.share2WeChat(this, mShareUrl, mBook_name + "---" + shareContent(), shareContent(), mBigFrontcoverUrl, null);
                break;
            case "朋友圈":
                ShareUtils.share2WexinCircle(this, mShareUrl, mBook_name + "---" + shareContent(), shareContent(), mBigFrontcoverUrl, null);
                break;
            case "微博":
                ShareUtils.share2Weibo(this, "我在老街村发现了一本超棒的记忆书「" + mBook_name + "」，推荐给你，戳>>" + mShareUrl + " @老街村守护神", mBigFrontcoverUrl, null);
                break;
            case "QQ":
                ShareUtils.share2QQ(this, mShareUrl, mBook_name, shareContent(), mBigFrontcoverUrl, new ShareListener());
                break;
            case "QQ空间":
                ShareUtils.share2QQZone(this, mShareUrl, mBook_name, shareContent(), mBigFrontcoverUrl, new ShareListener());
                break;
            case "私信":
                // A private-message share happens only when the user is logged in. Otherwise
                // nothing is sent and the dialog just closes.
                if (BaseApplication.getInstance().checkLoginState()) {
                    //私信发送 分享书籍
                    ShareUtils.shareToAttentionPeople(this, "share_photo_book", bookid, mBook_name, shareContent(), mBigFrontcoverUrl);
                }
                break;
            case "嗖嗖好友":
                //嗖嗖好友分享
                ShareUtils.shareToLiudaFriend(this, mShareUrl, mBook_name, shareContent(), mBigFrontcoverUrl, "soosoa");
                break;
            case "溜达圈":
                //溜达圈分享
                ShareUtils.shareToLiudaFriend(this, mShareUrl, mBook_name, shareContent(), mBigFrontcoverUrl, "liudaquan");
                break;


        }
        // The dialog shown before the switch is closed once the share call returns. The
        // ShareListener callbacks close it again when a QQ or QQ Zone share finishes.
        mMyProgressDialog.dismiss();

    }

    @NonNull
    private String shareContent() {
        // Share summary built from the server page count. For example, 25 pages puts "25" in the
        // text.
        String s = "这是一本记忆书，共" + mPageTotalItem + "页，期待有你参与~";
        return s;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands activity results to UMShareAPI so that share results can reach their listeners.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Share callback for the QQ and QQ Zone targets. Success, cancellation and error each close
     * the progress dialog, and an error also shows a failure toast.
     */
    private class ShareListener implements UMShareListener {

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            mMyProgressDialog.dismiss();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            mMyProgressDialog.dismiss();
            ToastUtils.showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            mMyProgressDialog.dismiss();
        }
    }
}
