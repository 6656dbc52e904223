/*
 * Runs the screen for creating or editing a memory book. The book is shown in a horizontal,
 * snapping RecyclerView over the list mPages, laid out as a cover entry (type 0), one type-1 entry
 * per content page, an empty type-1 filler and a type-2 back cover. The list pageList mirrors the
 * content pages, so pageList index i sits at adapter position i + 1. In create mode the list
 * starts with only the three fixed entries; in edit mode getBookDetail fetches the book in batches
 * and rebuilds it. Adding, reordering, deleting and renaming arrive mostly as EventBus events and
 * change mPages and pageList together. Saving is a fixed chain: saveData screenshots the cover,
 * updateImg uploads it, the back cover is screenshotted and uploaded, then the add or edit request
 * runs, a timeline entry follows and the screen closes.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.renrolix.oldstreet.adapter.BookPageContentAdapter;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.PackResponse;
import com.renrolix.oldstreet.model.TemplateListsBean;
import com.renrolix.oldstreet.model.bean.BookContentBean;
import com.renrolix.oldstreet.model.bean.BookDetailsBean;
import com.renrolix.oldstreet.model.bean.JigsawListBean;
import com.renrolix.oldstreet.model.bean.MaterialPicBean;
import com.renrolix.oldstreet.model.bean.UpdateTemplateBean;
import com.renrolix.oldstreet.utils.DateUtil;
import com.renrolix.oldstreet.utils.FileUtils;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.LogUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.widget.MySnapHelper;
import com.renrolix.oldstreet.widget.dialog.AddPageDialog;
import com.renrolix.oldstreet.widget.dialog.BookPageSelectDialog;
import com.renrolix.oldstreet.widget.dialog.MyProgressDialog;
import com.renrolix.oldstreet.widget.dialog.ToGuideDialog;
import com.renrolix.oldstreet.widget.dialog.UserDialog;
import com.ruffian.library.widget.RTextView;
import com.videopaly.VideoPlayUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class CreateBookActivity extends SayActivity {
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_save)
    ImageView tvSave;
    @BindView(R.id.tv_fengmian)
    TextView tvFengmian;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_page)
    TextView tvPage;
    @BindView(R.id.tv_sorting)
    RTextView tvSorting;
    @BindView(R.id.tv_add_page)
    TextView tvAddPage;
    @BindView(R.id.tv_last_page)
    RTextView tvLastPage;
    @BindView(R.id.tv_next_page)
    RTextView tvNextPage;
    @BindView(R.id.tv_material)
    TextView tvMaterial;
    @BindView(R.id.tv_templete_name)
    LinearLayout tvTempleteName;
    /**
     * Reassigned for each prompt, so every dismiss listener acts on whichever dialog was created
     * last.
     */
    private UserDialog mUserDialog;
    /**
     * The layout manager actually installed on recyclerview; SavePictureTask finds the view to
     * screenshot through it, so that view must be laid out.
     */
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Cached from the RecyclerView while dragging or settling, only to read the first visible
     * position.
     */
    private LinearLayoutManager mLayoutManager;
    /**
     * Only "create" starts an empty book; any other value loads the book named by the "bookid"
     * extra. It also decides between the add and edit requests and the "add"/"edit" mode sent to
     * the settings screen.
     */
    private String type;
    /**
     * Cover picture URL shown on the cover entry and sent as the front cover field; replaced once
     * a picked cover image has been uploaded.
     */
    private String mFronturl = "";//首页封面图
    private String mBookname = "未命名的书籍";//书名
    private BookDetailsBean mBean;//记忆本详情
    private String mBookId;//当前书籍ID
    /**
     * Adapter position kept up to date by the scroll listener; selectdatas reads it to decide
     * whether new pages go after the cover, before the filler or after a middle page.
     */
    private int mCurrentItem = 0;
    /**
     * Collects page summaries across all fetched batches; its size is compared with mPageTotalItem
     * to decide whether another batch is requested.
     */
    private List<BookDetailsBean.GetMemoryBookDetailsResponseBean.MemoryBookItemBean.MemorypageListBean.MemorypageSummaryBean> mMemorypage_summary;//当前书籍页的所有信息
    private BookContentBean mBookContentBean;//记忆本封面信息实体类
    /**
     * Batch number for getBookDetail, starting at 1; only batch 1 fills the cover fields and
     * inserts the cover entry.
     */
    private int pNum = 1;//页码
    private MyProgressDialog mProgressDialog;//加载对话框
    private String mTemplateFirstInfo;//开始模板信息json
    private String mTemplateLastInfo;//结束模板信息json
    /**
     * Adapter position being screenshotted; it is also passed to updateImg as the flag, so 0 means
     * the cover and the last position means the back cover.
     */
    private int updateIndex = 0;//将哪页截图保存
    private View mViewPic;
    private List<LocalMedia> selectList = new ArrayList<>();
    private List<MaterialPicBean.FindUserFileLibraryResponseBean.FilesBean.FileBean> mSelectMarticalList
            = new ArrayList<>();//从素材库中选择的图片
    /**
     * Sent to the settings screen as "frontpicurl"; set from a picked local image and later from
     * its uploaded URL.
     */
    private String mFirstpic;//第一个图片地址
    /**
     * URL of the uploaded back-cover screenshot, sent with the save request and written into the
     * ext JSON.
     */
    private String mLastpic;//最后一个图片地址
    /**
     * Page ids joined with commas, e.g. ids 11, 12, 13 give "11,12,13"; rebuilt after sorting and
     * again just before the add or edit request.
     */
    private String mPageids;
    private ArrayList<BookContentBean> mPages;
    private String tags;
    private String remarks;
    /**
     * Page total reported by the server; after a reorder it becomes pageList.size().
     */
    private int mPageTotalItem;
    private String mBookAuther;//作者
    private BookPageContentAdapter mBookPageContentAdapter;
    private String mCreatetime;//时间戳
    /**
     * Create time sent with the add request, either parsed from mCreatetime or computed from the
     * current date.
     */
    private long mStringToDate;
    private int lastPosition = -1;
    /**
     * URL of the uploaded screenshot of the whole cover view; sent as the big cover, written into
     * ext and used as the timeline cover.
     */
    private String mBigFronturl;//封面看板大图
    private String mFilePath;
    /**
     * JSON of an ExtBean list: "[]" when no front template bean exists, otherwise a single
     * element.
     */
    private String mExt;//自定义信息字段
    /**
     * Only the template ids of these two beans are read when saving; edit mode sets them from the
     * book detail, the settings result replaces them with the parsed template JSON.
     */
    private TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean firstTemplateSummaryBean;
    private TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean lastTemplateSummaryBean;
    /**
     * Cover description shown on templated covers and written into ext; seeded from the stored ext
     * in edit mode and from the settings result.
     */
    private String mDescinfo;
    /**
     * Raw ext string of an existing book, expected to be a JSON array of ExtBean.
     */
    private String mExt1;//已创建的书籍封面信息
    private String mFront_cover_description;//封面描述
    private Bundle mBundle;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_create_book);
    }

    @Override
    protected void initData() {
        // The adapter built below receives this list, so it must exist before either mode fills
        // it.
        mPages = new ArrayList<>();
        // Any value other than "create", including a missing mode, takes the edit branch below.
        type = getIntent().getStringExtra("type");
        if (type.equals("create")) {//创建书籍数据源
            // Author comes from the app cache key "user_real_name"; create time is taken from
            // DateUtil and stored as a string.
            mBookAuther = BaseApplication.getACache().getAsString("user_real_name");
            mCreatetime = "" + DateUtil.getNowDate();
            // Builds exactly three fixed entries: cover (type 0), empty filler (type 1) and back
            // cover (type 2). Later code relies on this, using item count minus 3 as the number of
            // content pages.
            for (int a = 0; a < 3; a++) {
                BookContentBean bean = new BookContentBean();
                bean.type = a;
                mPages.add(bean);
            }
            tvFengmian.setVisibility(View.VISIBLE);
            tvPage.setVisibility(View.GONE);
        } else {//编辑书籍
            mBookId = getIntent().getStringExtra("bookid");
            // The request is asynchronous; the adapter below starts with an empty list and gets
            // the pages through setData as each batch arrives.
            getBookDetail(mBookId, pNum);
        }
        /**
         *初始化RecyclerView
         * */
        recyclerview.setHasFixedSize(true);
        // Horizontal and not reversed, so position 0 (the cover) is leftmost.
        mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerview.setLayoutManager(mLinearLayoutManager);
        mBookPageContentAdapter = new BookPageContentAdapter(this, mPages);
        recyclerview.setAdapter(mBookPageContentAdapter);
        // Attaches the snap helper only when no fling listener is set yet, so one RecyclerView
        // never gets two snap helpers.
        if (recyclerview.getOnFlingListener() == null) {
            MySnapHelper myHelper = new MySnapHelper();
            myHelper.attachToRecyclerView(recyclerview);
        }
        initRecyclerScroll();
        // The book opens on the cover, so the previous-page button starts disabled.
        updateNext(tvLastPage, false);
    }

    /**
     * Content page summaries in display order; this order determines the page ids sent when
     * saving.
     */
    private List<JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean> pageList = new ArrayList<>();
    /**
     * Adapter position used by the previous/next buttons and the page selector; the scroll
     * listener resets it on every stop.
     */
    private int page = 0;

    private void initRecyclerScroll() {
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerview, int newState) {
                super.onScrollStateChanged(recyclerview, newState);
                // Skips all indicator work if the bound views are null.
                if (tvFengmian != null && tvPage != null) {
                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_IDLE://滑动停止
                            mBookPageContentAdapter.setIsScroll(false);
                            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerview.getLayoutManager();
                            // If no item is fully visible this returns RecyclerView.NO_POSITION
                            // (-1), which matches none of the branches below, so the buttons and
                            // labels stay as they were.
                            int findFirstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                            page = findFirstCompletelyVisibleItemPosition;
                            mCurrentItem = findFirstCompletelyVisibleItemPosition;
                            Log.e("currentitem", mCurrentItem + "----滑动停止");
                            // Example: with 5 content pages the count is 8; position 0 shows the
                            // cover label, positions 1–5 show "n/5", position 6 is the filler and
                            // position 7 the back cover.
                            if (page == 0) {//第一页
                                updateNext(tvLastPage, false);
                                updateNext(tvNextPage, true);
                                tvFengmian.setVisibility(View.VISIBLE);
                                tvFengmian.setText("封面");
                                tvPage.setVisibility(View.GONE);
                            } else if (page > 0 && page < layoutManager.getItemCount() - 1) {//中间页
                                updateNext(tvLastPage, true);
                                updateNext(tvNextPage, true);
                                // The filler sits just before the back cover, so both the page
                                // number and the cover label are hidden there.
                                if (page == (layoutManager.getItemCount() - 2)) {//最后一页填充页面
                                    tvPage.setVisibility(View.GONE);
                                    tvFengmian.setVisibility(View.INVISIBLE);
                                } else {
                                    tvPage.setVisibility(View.VISIBLE);
                                    tvFengmian.setVisibility(View.GONE);
                                    // The position doubles as the page number because the cover
                                    // occupies position 0, e.g. position 3 with 5 pages shows
                                    // "3/5".
                                    tvPage.setText(page + "/" + pageList.size());
                                }
                            } else if (page == layoutManager.getItemCount() - 1) {//末尾页
                                updateNext(tvNextPage, false);
                                updateNext(tvLastPage, true);
                                tvPage.setVisibility(View.GONE);
                                tvFengmian.setVisibility(View.VISIBLE);
                                tvFengmian.setText("封底");
                            }
                            break;
                        case RecyclerView.SCROLL_STATE_DRAGGING://滑动
                            // Flags the adapter as scrolling while the list moves and clears the
                            // flag when it comes to rest.
                            mBookPageContentAdapter.setIsScroll(true);
                            mLayoutManager = (LinearLayoutManager) recyclerview.getLayoutManager();
                            // Uses the first partly visible item, so while moving mCurrentItem
                            // still points at the page being left.
                            mCurrentItem = mLayoutManager.findFirstVisibleItemPosition();
                            Log.e("currentitem", mCurrentItem + "----手动滑动");
                            break;
                        case RecyclerView.SCROLL_STATE_SETTLING://惯性滑动
                            mBookPageContentAdapter.setIsScroll(true);
                            mLayoutManager = (LinearLayoutManager) recyclerview.getLayoutManager();
                            mCurrentItem = mLayoutManager.findFirstVisibleItemPosition();
                            Log.e("currentitem", mCurrentItem + "----自动滑动");
                            break;
                    }
                }
            }

        });

    }

    /**
     * 跟随引导蒙层
     */
    private void toGuide(View view) {
        // Shows the guide overlay when the cached flag is empty or "true", hiding the save icon;
        // showorgone restores the icon when it receives "show1".
        String createBookGuide = BaseApplication.getACache().getAsString("create_book_memory_guide");
        if (TextUtils.isEmpty(createBookGuide) || createBookGuide.equals("true")) {
            tvSave.setVisibility(View.INVISIBLE);
            ToGuideDialog toGuideDialog = new ToGuideDialog(this, "");
            toGuideDialog.show();
        }

    }

    @Subscriber(tag = "showorgone")
    public void showorgone(String flag) {
        // Any flag other than "show1" leaves the save icon as it is.
        if (flag.equals("show1")) {
            tvSave.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取书籍详情
     *
     * @param id
     * @param pageNum
     */
    private void getBookDetail(String id, int pageNum) {
        // The id and batch number are sent as strings built by concatenation.
        StringHttp.getInstance().getBookDetail("" + id, "" + pageNum)
                .subscribe(new HttpSubscriber<BookDetailsBean>() {
                    @Override
                    public void onNext(BookDetailsBean bean) {
                        // A response without the book item only shows the invalid-book toast and
                        // leaves mPages unchanged.
                        if (bean != null && bean.getGet_memory_book_details_response() != null
                                && bean.getGet_memory_book_details_response().getMemory_book_item() != null) {
                            mBean = bean;
                            // Refreshed on every batch and compared below with the number of
                            // summaries gathered so far.
                            mPageTotalItem = bean.getGet_memory_book_details_response().getMemory_book_item().getPage_total_item();
                            if (pNum == 1) {//第一页才填充封面数据源
                                mBigFronturl = bean.getGet_memory_book_details_response().getMemory_book_item().big_frontcover_url;
                                mFronturl = bean.getGet_memory_book_details_response().getMemory_book_item().frontcover_url;
                                mBookname = bean.getGet_memory_book_details_response().getMemory_book_item().getBook_name();
                                mCreatetime = bean.getGet_memory_book_details_response().getMemory_book_item().getBook_date() + "";
                                mExt1 = bean.getGet_memory_book_details_response().getMemory_book_item().ext;
                                // These beans carry only the template ids; they are what the save
                                // request reads.
                                firstTemplateSummaryBean = new TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean();
                                firstTemplateSummaryBean.setTemplate_id(bean.getGet_memory_book_details_response().getMemory_book_item().front_cover_template_id);
                                lastTemplateSummaryBean = new TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean();
                                lastTemplateSummaryBean.setTemplate_id(bean.getGet_memory_book_details_response().getMemory_book_item().back_cover_template_id);
                                // A stored book date of "0" means none was set, so the record's
                                // create time is used instead.
                                if (mCreatetime.equals("0")) {
                                    mCreatetime = bean.getGet_memory_book_details_response().getMemory_book_item().getCreatetime() + "";
                                }
                                // Author falls back to the user name and then to a fixed default
                                // name, so the cover never gets an empty author.
                                mBookAuther = bean.getGet_memory_book_details_response().getMemory_book_item().author;
                                if (TextUtils.isEmpty(mBookAuther)) {
                                    mBookAuther = bean.getGet_memory_book_details_response().getMemory_book_item().user_name;
                                    if (TextUtils.isEmpty(mBookAuther)) {
                                        mBookAuther = "老街村用户";
                                    }
                                }
                                remarks = bean.getGet_memory_book_details_response().getMemory_book_item().remarks;
                                tags = bean.getGet_memory_book_details_response().getMemory_book_item().tags;
                                // Copies the front template from the detail types into a
                                // TemplateSummaryBean so the cover JSON has the same shape
                                // onActivityResult parses from the settings result.
                                BookDetailsBean.GetMemoryBookDetailsResponseBean.MemoryBookItemBean.FrontCoverTemplateBean front_cover_template = bean.getGet_memory_book_details_response().getMemory_book_item().getFront_cover_template();
                                if (front_cover_template != null) {//创建书籍时前封面
                                    TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean templateSummaryBean = new TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean();
                                    templateSummaryBean.setTemplate_id(front_cover_template.getTemplate_id());
                                    templateSummaryBean.setResult_image(front_cover_template.getResult_image());
                                    templateSummaryBean.setBackground_image(front_cover_template.getBackground_image());
                                    List<BookDetailsBean.GetMemoryBookDetailsResponseBean.MemoryBookItemBean.FrontCoverTemplateBean.
                                            TemplateElementListBeanX.TemplateElementSummaryBeanX> template_element_summary
                                            = front_cover_template.getTemplate_element_list().getTemplate_element_summary();
                                    List<TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean.
                                            TemplateElementListBean.TemplateElementSummaryBean> list = new ArrayList<>();
                                    for (int a = 0; a < template_element_summary.size(); a++) {
                                        TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean.
                                                TemplateElementListBean.TemplateElementSummaryBean elementSummaryBean
                                                = new TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean.
                                                TemplateElementListBean.TemplateElementSummaryBean();
                                        // Height and width are turned into strings by
                                        // concatenation because the target setters take strings.
                                        elementSummaryBean.setHeight(template_element_summary.get(a).getHeight() + "");
                                        elementSummaryBean.setWidth(template_element_summary.get(a).getWidth() + "");
                                        elementSummaryBean.setElement_id(template_element_summary.get(a).getElement_id());
                                        elementSummaryBean.setHeight_percentage(template_element_summary.get(a).getHeight_percentage());
                                        elementSummaryBean.setWidth_percentage(template_element_summary.get(a).getWidth_percentage());
                                        elementSummaryBean.setIstext(template_element_summary.get(a).isIs_text());
                                        elementSummaryBean.setMargin_left(template_element_summary.get(a).getMargin_left());
                                        elementSummaryBean.setMargin_top(template_element_summary.get(a).getMargin_top());
                                        elementSummaryBean.setMargin_left_percentage(template_element_summary.get(a).getMargin_left_percentage());
                                        elementSummaryBean.setMargin_top_percentage(template_element_summary.get(a).getMargin_top_percentage());
                                        elementSummaryBean.setPlaceholder_number(template_element_summary.get(a).getPlaceholder_number());
                                        elementSummaryBean.setTemplate_id(template_element_summary.get(a).getTemplate_id());
                                        elementSummaryBean.text_style_html = template_element_summary.get(a).getText_style_html();
                                        elementSummaryBean.text_style_json = template_element_summary.get(a).getText_style_json();
                                        elementSummaryBean.front_cover_parameter = template_element_summary.get(a).getFront_cover_parameter();
                                        elementSummaryBean.media_shape = template_element_summary.get(a).getMedia_shape();
                                        list.add(elementSummaryBean);
                                    }
                                    TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean.
                                            TemplateElementListBean templateElementListBean = new TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean.TemplateElementListBean();
                                    templateElementListBean.setTemplate_element_summary(list);
                                    templateSummaryBean.setTemplate_element_list(templateElementListBean);
                                    mTemplateFirstInfo = new Gson().toJson(templateSummaryBean);
                                }
                                // For the back cover only the id is kept, with the result image
                                // stored in the background_image field.
                                BookDetailsBean.GetMemoryBookDetailsResponseBean.MemoryBookItemBean.BackCoverTemplateBean back_cover_template = bean.getGet_memory_book_details_response().getMemory_book_item().getBack_cover_template();
                                if (back_cover_template != null) {//创建书籍时末封面
                                    TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean templateSummaryBean = new TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean();
                                    templateSummaryBean.setTemplate_id(back_cover_template.getTemplate_id());
                                    templateSummaryBean.setBackground_image(back_cover_template.getResult_image());
                                    mTemplateLastInfo = new Gson().toJson(templateSummaryBean);
                                }

                                mBookContentBean = new BookContentBean();
                                mBookContentBean.type = 0;
                                mBookContentBean.bookName = mBookname;
                                mBookContentBean.bookAuther = mBookAuther;
                                mBookContentBean.firstPic = mFronturl;
                                // A "0" time is left off the cover rather than shown.
                                if (!mCreatetime.equals("0")) {
                                    mBookContentBean.bookTime = mCreatetime;
                                }
                                // The ext value is read only when it is non-empty and not "{}".
                                // Only the first element's description is used, and a parse
                                // failure is ignored, leaving the description unset.
                                if (!TextUtils.isEmpty(mExt1) && !mExt1.equals("{}")) {
                                    try {
                                        List<ExtBean> extBeansList = new Gson().fromJson(mExt1, new TypeToken<List<ExtBean>>() {
                                        }.getType());
                                        if (extBeansList != null && extBeansList.size() > 0) {
                                            mFront_cover_description = extBeansList.get(0).front_cover_description;
                                            mDescinfo = mFront_cover_description;
                                            if (!TextUtils.isEmpty(mFront_cover_description)) {
                                                mBookContentBean.bookRemarks = mFront_cover_description;
                                            }
                                        }
                                    } catch (Exception e) {

                                    }
                                }

                                mBookContentBean.templateFirst = mTemplateFirstInfo;
                                // Inserting at 0 puts the cover ahead of everything already in
                                // mPages.
                                mPages.add(0, mBookContentBean);
                                BookDetailsBean.GetMemoryBookDetailsResponseBean.MemoryBookItemBean item = bean.getGet_memory_book_details_response().getMemory_book_item();
                                if (item.getMemorypage_list() != null && item.getMemorypage_list().getMemorypage_summary() != null) {
                                    mMemorypage_summary = item.getMemorypage_list().getMemorypage_summary();
                                    // Converts each summary to the page-list type, keeping only
                                    // thumbnail and page id, because pageList, sorting and saving
                                    // all use that type.
                                    List<JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean> beans = new ArrayList<>();
                                    for (int i = 0; i < mMemorypage_summary.size(); i++) {
                                        JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean memoryPageSummaryBean = new JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean();
                                        memoryPageSummaryBean.setThumbnail_url(mMemorypage_summary.get(i).getThumbnail_url());
                                        memoryPageSummaryBean.setPage_id(mMemorypage_summary.get(i).getPage_id());
                                        beans.add(memoryPageSummaryBean);
                                    }
                                    Log.e("TAG====", "onNext: --->size" + beans.size());
                                    for (int a = 0; a < beans.size(); a++) {//数据本地化
                                        mBookContentBean = new BookContentBean();
                                        mBookContentBean.type = 1;
                                        // Each content entry carries its page summary as JSON in
                                        // bookInfo for the adapter to render.
                                        mBookContentBean.bookInfo = new Gson().toJson(beans.get(a));
                                        mPages.add(mBookContentBean);
                                    }
                                    pageList.addAll(beans);
                                }
                                tvFengmian.setVisibility(View.VISIBLE);
                                tvPage.setVisibility(View.GONE);
                            } else {//第n次加载页面数据
                                BookDetailsBean.GetMemoryBookDetailsResponseBean.MemoryBookItemBean item = bean.getGet_memory_book_details_response().getMemory_book_item();
                                if (item.getMemorypage_list() != null && item.getMemorypage_list().getMemorypage_summary() != null) {
                                    List<BookDetailsBean.GetMemoryBookDetailsResponseBean.MemoryBookItemBean.MemorypageListBean.
                                            MemorypageSummaryBean> memorypage_summary = item.getMemorypage_list().getMemorypage_summary();
                                    // Later batches extend the same summary list, so its size
                                    // keeps growing toward mPageTotalItem.
                                    mMemorypage_summary.addAll(memorypage_summary);
                                    List<JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean> beans = new ArrayList<>();
                                    for (int i = 0; i < memorypage_summary.size(); i++) {
                                        JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean memoryPageSummaryBean = new JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean();
                                        memoryPageSummaryBean.setThumbnail_url(memorypage_summary.get(i).getThumbnail_url());
                                        memoryPageSummaryBean.setPage_id(memorypage_summary.get(i).getPage_id());
                                        beans.add(memoryPageSummaryBean);
                                    }
                                    for (int a = 0; a < beans.size(); a++) {//数据本地化
                                        mBookContentBean = new BookContentBean();
                                        mBookContentBean.type = 1;
                                        mBookContentBean.bookInfo = new Gson().toJson(beans.get(a));
                                        mPages.add(mBookContentBean);
                                    }
                                    pageList.addAll(beans);
                                }

                            }
                            // Requests further batches while fewer summaries than the book's total
                            // have arrived and the last batch brought pages. Only after the last
                            // batch are the filler page and back cover appended, so they stay last.
                            BookDetailsBean.GetMemoryBookDetailsResponseBean.MemoryBookItemBean.MemorypageListBean got =
                                    bean.getGet_memory_book_details_response().getMemory_book_item().getMemorypage_list();
                            if (mPageTotalItem > mMemorypage_summary.size() && got != null && got.getMemorypage_summary() != null
                                    && !got.getMemorypage_summary().isEmpty()) {//还有未加载的页面
                                // Example: 25 pages delivered 10 at a time triggers batches 1, 2
                                // and 3; after the third, 25 is not greater than 25, so the tail
                                // is appended.
                                pNum = pNum + 1;
                                getBookDetail(mBookId, pNum);
                            } else {
                                // Filler entry: type 1 with no bookInfo, kept just before the back
                                // cover.
                                mBookContentBean = new BookContentBean();
                                mBookContentBean.type = 1;
                                mPages.add(mBookContentBean);
                                mBookContentBean = new BookContentBean();
                                mBookContentBean.type = 2;
                                mBookContentBean.bookTime = mCreatetime;
                                mBookContentBean.bookAuther = mBookAuther;
                                mBookContentBean.templateLast = mTemplateLastInfo;
                                mPages.add(mBookContentBean);
                            }
                            // Pushed after every batch, so pages appear progressively while later
                            // batches load.
                            mBookPageContentAdapter.setData(mPages);
                        } else {
                            ToastUtils.showToast("无效的记忆书");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.showToast("无效的记忆书");
                    }
                });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handler to this activity's layout.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.title, R.id.tv_save, R.id.tv_fengmian, R.id.tv_page, R.id.tv_sorting,
            R.id.tv_add_page, R.id.rt_add_page, R.id.rt_setting_book, R.id.tv_material, R.id.tv_last_page, R.id.tv_next_page,
            R.id.recyclerview, R.id.tv_templete_name, R.id.ll_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title://关闭
                toback();
                break;
            case R.id.tv_save://书籍设置
            case R.id.rt_setting_book:
                // Repeated fast taps are ignored so the settings screen opens once.
                if (ToastUtils.isFastClick()) {
                    return;
                }
                // Both branches pass the same fields except the mode: "add" for a new book, "edit"
                // otherwise. The result returns under request code 1000 and rebuilds the covers in
                // onActivityResult.
                if (type.equals("create")) {//创建
                    mBundle1 = new Bundle();
                    mBundle1.putString("frontpicurl", mFirstpic);//书籍封面
                    mBundle1.putString("bookname", mBookname);//书籍名字
                    mBundle1.putString("type", "add");//添加书籍
                    mBundle1.putString("tags", tags);
                    mBundle1.putString("remarks", remarks);
                    mBundle1.putString("bookauther", mBookAuther);//作者
                    mBundle1.putString("createtime", mCreatetime);//创建时间
                    mBundle1.putString("templatefirst", mTemplateFirstInfo);//开始封面模板信息
                    mBundle1.putString("templatelast", mTemplateLastInfo);//末封面模板信息
                    mBundle1.putString("descinfo", mFront_cover_description);//封面描述
                    JumperUtils.JumpToForResult(this, BookSettingActivity.class, 1000, mBundle1);
                } else {//编辑
                    mBundle1 = new Bundle();
                    mBundle1.putString("frontpicurl", mFirstpic);//书籍封面
                    mBundle1.putString("bookname", mBookname);//书籍名字
                    mBundle1.putString("type", "edit");//编辑书籍
                    mBundle1.putString("tags", tags);
                    mBundle1.putString("remarks", remarks);
                    mBundle1.putString("bookauther", mBookAuther);//作者
                    mBundle1.putString("createtime", mCreatetime);//创建时间
                    mBundle1.putString("templatefirst", mTemplateFirstInfo);//开始封面模板信息
                    mBundle1.putString("templatelast", mTemplateLastInfo);//末封面模板信息
                    mBundle1.putString("descinfo", mFront_cover_description);//封面描述
                    JumperUtils.JumpToForResult(this, BookSettingActivity.class, 1000, mBundle1);
                }

                break;
            case R.id.tv_fengmian://封面
                break;
            case R.id.tv_page:
                // The dialog is given the number of content pages to choose from.
                BookPageSelectDialog pageSelectDialog = new BookPageSelectDialog(this, pageList.size());
                pageSelectDialog.show();
                break;
            case R.id.tv_sorting://排序(通跳转排序界面)
                sortingPages("");
                break;

            case R.id.tv_add_page://添加书籍页面
            case R.id.rt_add_page:
                // Without the "page" permission a book may hold 20 content pages, with it 100,
                // counted as item count minus the three fixed entries.
                if (!BaseApplication.getInstance().getPermission("page")) {//权益单开关
                    // Example: 23 items means 20 content pages, so adding is refused and the
                    // unlock prompt is offered instead.
                    if ((mBookPageContentAdapter.getItemCount() - 3) >= 20) {
                        mUserDialog = new UserDialog(this);
                        mUserDialog.showSimpleDialog("您的老街村还未解锁，未解锁\n的老街村每本记忆书至多能编\n  辑20页，解锁后不再受限。", "取消", "立即解锁", R.color.c333333, R.color.cff4800, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mUserDialog.dismiss();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mUserDialog.dismiss();
                                mUserDialog.showUnlockDialog();
                            }
                        });
                    } else {
                        addResource("");
                    }
                } else {
                    if ((mBookPageContentAdapter.getItemCount() - 3) >= 100) {
                        mUserDialog = new UserDialog(this);
                        mUserDialog.showSimpleDialog("最多只能创建100页", "取消", "好的", R.color.c333333, R.color.cff4800, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mUserDialog.dismiss();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mUserDialog.dismiss();
                            }
                        });
                    } else {
                        addResource("");
                    }
                }

                break;

            case R.id.tv_material://保存完成
                // Saving needs at least one content page and a name other than the default
                // placeholder; otherwise the rename dialog opens instead.
                if (pageList == null || pageList.size() == 0) {
                    ToastUtils.showToast("请最少创建一页");
                    return;
                }
                if (!TextUtils.isEmpty(mBookname) && mBookname.equals("未命名的书籍")) {
                    mUserDialog = new UserDialog(this);
                    mUserDialog.showSettingBookname();
                    return;
                }
                // This progress dialog stays up through the whole screenshot–upload–save chain and
                // is dismissed by its failure or success branches.
                mProgressDialog = new MyProgressDialog(this, false, "正在保存...");
                mProgressDialog.show();
                // Starting at position 0 makes the first screenshot the cover, which updateImg
                // treats as flag 0.
                saveData(0);
                break;

            case R.id.tv_last_page://上一页
                // Only the next button's state is set here; when the scroll stops, the listener
                // recomputes both buttons from the visible position.
                if (page >= 0) {
                    page = page - 1;
                    recyclerview.smoothScrollToPosition(page);
                    if (page == 0) {
                        updateNext(tvNextPage, false);
                    } else {
                        updateNext(tvNextPage, true);
                    }
                } else {
                    ToastUtils.showToast("到头了");
                }
                break;
            case R.id.tv_next_page://下一页
                // Example: with 8 items, moving from position 6 to 7 reaches the back cover and
                // disables the next button.
                if (page < mBookPageContentAdapter.getItemCount()) {
                    page = page + 1;
                    recyclerview.smoothScrollToPosition(page);
                    if (page == mBookPageContentAdapter.getItemCount() - 1) {
                        updateNext(tvNextPage, false);
                    } else {
                        updateNext(tvNextPage, true);
                    }
                } else {
                    ToastUtils.showToast("到底了");
                }
                break;
        }
    }

    /**
     * Settings bundle rebuilt on each tap of the settings buttons.
     */
    private Bundle mBundle1;

    /**
     * 拼图排序
     */
    @Subscriber(tag = "sortingPage")
    private void sortingPages(String s) {
        // Hands the current pageList as JSON to SortingActivity in edit mode; the tap handler
        // passes an empty string, and the argument is not read.
        Bundle sorting_bundle = new Bundle();
        List<JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean> data = new ArrayList<>();
        sorting_bundle.putString("pagecontent", new Gson().toJson(pageList));
        sorting_bundle.putString("type", "edit");
        JumperUtils.JumpTo(this, SortingActivity.class, sorting_bundle);
    }


    /**
     * 选择页码后跳转到对应页
     */
    @Subscriber(tag = "selectContent")
    public void selectContent(String s) {
        // Expects "position/total"; only the part before the slash is used, e.g. "3/10" scrolls to
        // adapter position 3, which is content page 3 because the cover is at 0.
        if (!TextUtils.isEmpty(s)) {
            String[] split = s.split("/");
            page = Integer.parseInt(split[0]);
            tvPage.setText(Integer.parseInt(split[0]) + "/" + pageList.size());
            recyclerview.smoothScrollToPosition(Integer.parseInt(split[0]));
        }
    }

    /**
     * 获取排序之后的数据源
     */
    @Subscriber(tag = "sortingEditPages")
    public void sortingEditPages(String data) {
        // Replaces the page order with the sorted list: pageList is refilled and the type-1
        // entries are rebuilt in the new order. Position 1 is then remembered and the view scrolls
        // to the last content page.
        page = 1;
        List<JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean> beans = new Gson().fromJson(data, new TypeToken<List<JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean>>() {
        }.getType());
        if (beans != null && beans.size() > 0) {
            if (pageList.size() > 0) {
                pageList.clear();
            }
            pageList.addAll(beans);
            mPageTotalItem = pageList.size();
            List<BookContentBean> newPages = new ArrayList<>();
            //删除当前数据
            for (int i = 0; i < mPages.size() - 2; i++) {
                if (mPages.get(i).type == 1) {
                    newPages.add(mPages.get(i));
                }
            }
            mPages.removeAll(newPages);
            mBookPageContentAdapter.setData(mPages);
            //添加新数据
            for (int i = 0; i < beans.size(); ) {//数据本地化
                mBookContentBean = new BookContentBean();
                mBookContentBean.type = 1;
                mBookContentBean.bookInfo = new Gson().toJson(beans.get(i));
                mPages.add(++i, mBookContentBean);
            }
            mBookPageContentAdapter.setData(mPages);
            tvPage.setVisibility(View.VISIBLE);
            // Shows the last page as current, e.g. 6 sorted pages give "6/6".
            tvPage.setText((beans.size()) + "/" + (beans.size()));
            recyclerview.smoothScrollToPosition(mPages.size() - 3);
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < beans.size(); i++) {
                if (beans.get(i) != null) {
                    stringBuffer.append(beans.get(i).getPage_id() + ",");
                }
            }
            // Drops the trailing comma, e.g. "11,12," becomes "11,12".
            mPageids = stringBuffer.toString().substring(0, stringBuffer.length() - 1);
        }
    }

    /**
     * 更新书籍名字
     */
    @Subscriber(tag = "settingbookname")
    public void settingbookname(String bookname) {
        // With a new name the cover entry at index 0 is rebuilt. A templated cover carries the
        // template JSON and mDescinfo; a plain cover uses mFront_cover_description.
        if (!TextUtils.isEmpty(bookname)) {
            mBookname = bookname;
            mPages.remove(0);
            mBookPageContentAdapter.setData(mPages);
            if (!TextUtils.isEmpty(mTemplateFirstInfo)) {//有封面模板提供的封面信息
                mBookContentBean = new BookContentBean();
                mBookContentBean.type = 0;
                mBookContentBean.bookName = mBookname;
                mBookContentBean.bookAuther = mBookAuther;
                mBookContentBean.firstPic = mFronturl;
                mBookContentBean.bookTime = mCreatetime;
                mBookContentBean.bookRemarks = mDescinfo;
                mBookContentBean.templateFirst = mTemplateFirstInfo;
                mPages.add(0, mBookContentBean);
            } else {//无封面模板提供的封面信息
                mBookContentBean = new BookContentBean();
                mBookContentBean.type = 0;
                mBookContentBean.bookName = mBookname;
                mBookContentBean.bookAuther = mBookAuther;
                mBookContentBean.firstPic = mFronturl;
                mBookContentBean.bookTime = mCreatetime;
                mBookContentBean.bookRemarks = mFront_cover_description;
                mPages.add(0, mBookContentBean);
            }
            mBookPageContentAdapter.setData(mPages);
            mProgressDialog = new MyProgressDialog(this, false, "正在保存...");
            mProgressDialog.show();
            // Waits 2 seconds before starting the save chain, which itself waits 2 more seconds
            // before taking the screenshot.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    saveData(0);
                }
            }, 2000);
        } else {
            // An empty name skips the cover rebuild and saves at once with the current name.
            mProgressDialog = new MyProgressDialog(this, false, "正在保存...");
            mProgressDialog.show();
            saveData(0);
        }
    }

    /**
     * 保存数据到相册
     */
    private void saveData(int index) {
        // Scrolls first, because findViewByPosition only returns views that are currently laid
        // out; the 2-second delay gives the smooth scroll time to bring the target position on
        // screen.
        recyclerview.smoothScrollToPosition(index);
        updateIndex = index;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Asks for storage read and write permissions before writing the JPEG; a denial
                // dismisses the progress dialog and ends the chain.
                Acp.getInstance(CreateBookActivity.this).request(new AcpOptions.Builder()
                                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
                                new SavePictureTask().execute();
                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                mProgressDialog.dismiss();
                                ToastUtils.showToast("拒绝权限无法选择相册");
                            }
                        });
            }
        }, 2000);//延迟2秒执行
    }

    /**
     * 保存图片异步线程
     */
    private class SavePictureTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            try {
                // Screenshots whichever view sits at updateIndex, so the cover or back cover must
                // be on screen by now.
                mViewPic = mLinearLayoutManager.findViewByPosition(updateIndex);
                Bitmap viewbmp = FileUtils.createBitmapFromView(mViewPic);
                // The file name uses a seconds-resolution timestamp, so two screenshots taken in
                // the same second share a name.
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
                String fileName = "Jigsaw_" + format.format(new Date()) + ".jpg";
                // The image goes into a Jigsaw folder under the public Pictures directory; the
                // saved path becomes the task result.
                mFilePath = FileUtils.saveImage(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/Jigsaw",
                        fileName, viewbmp, CreateBookActivity.this);

            } catch (OutOfMemoryError | Exception e) {
                e.printStackTrace();
                mFilePath = null;
            }
            return mFilePath;
        }

        @Override
        protected void onPostExecute(String filePath) {
            super.onPostExecute(filePath);
            if (filePath == null) {
                mProgressDialog.dismiss();
                ToastUtils.showToast("保存失败");
            } else {
                // Passes the screenshot's position on as the upload flag, moving the chain to its
                // next step.
                updateImg(filePath, updateIndex);
            }
        }
    }

    /**
     * 上传截图
     */
    private void updateImg(String fileurl, int flag) {
        // Uploads one image and branches on flag. With 0 (cover screenshot) it chains to the back
        // cover; with 1 (picked cover image) it only stores the URL. Any other value (back-cover
        // screenshot) finishes the save.
        StringHttp.getInstance().uploadTopicImg(this, 0, new File(fileurl), new HttpSubscriber<String>(this) {
            @Override
            public void onNext(String filePathUrl) {
                LogUtils.v("imagePathList", filePathUrl + "------0");
                if (flag == 0) {//截图当前拼图看板并将地址保留
                    mBigFronturl = filePathUrl;
                    // The last adapter position is the back cover; it is at least 2 while the
                    // three fixed entries exist, so the next upload takes the final branch.
                    saveData(mBookPageContentAdapter.getItemCount() - 1);
                } else if (flag == 1) {//封面地址
                    mFronturl = filePathUrl;
                    mFirstpic = filePathUrl;
                } else {//封底
                    mLastpic = filePathUrl;
                    StringBuffer stringBuffer = new StringBuffer();
                    // Page ids are rebuilt from pageList here so the request always reflects the
                    // latest order.
                    for (int i = 0; i < pageList.size(); i++) {
                        stringBuffer.append(pageList.get(i).getPage_id() + ",");
                    }
                    mPageids = stringBuffer.toString().substring(0, stringBuffer.length() - 1);
                    if (type.equals("create")) {//创建
                        // With no stored time, the current date is converted via
                        // DateUtil.getStringToDate and divided by 1000; otherwise the stored
                        // string is parsed as a long.
                        if (TextUtils.isEmpty(mCreatetime)) {
                            String currentDate = DateUtil.getCurrentDate();
                            if (!TextUtils.isEmpty(currentDate)) {
                                mStringToDate = (DateUtil.getStringToDate(currentDate)) / 1000;
                            }
                        } else {
                            mStringToDate = Long.parseLong(mCreatetime);
                        }
                        List<ExtBean> extBeans = new ArrayList<ExtBean>();
                        // The ext list gets an entry only when a front template bean exists, so
                        // without one "[]" is sent.
                        if (firstTemplateSummaryBean != null) {
                            ExtBean extBean = new ExtBean();
                            extBean.front_cover_image_url = mBigFronturl;
                            extBean.back_cover_image_url = mLastpic;
                            extBean.front_cover_description = mDescinfo;
                            extBeans.add(extBean);
                        }

                        mExt = new Gson().toJson(extBeans);
                        StringHttp.getInstance().turntoAddBook(mBigFronturl, mBookname
                                , mFronturl, mLastpic, "", mPageids
                                , mStringToDate + "", TextUtils.isEmpty(mBookAuther) ? "老街村用户" : mBookAuther, tags, remarks,
                                firstTemplateSummaryBean != null ? firstTemplateSummaryBean.getTemplate_id() + "" : "",
                                lastTemplateSummaryBean != null ? lastTemplateSummaryBean.getTemplate_id() + "" : "", mExt).subscribe(new HttpSubscriber<PackResponse>() {
                            @Override
                            public void onNext(PackResponse packResponse) {
                                if (packResponse == null || packResponse.number_result_response == null
                                        || packResponse.number_result_response.number_result == null) {
                                    mProgressDialog.dismiss();
                                    ToastUtils.showToast("保存失败");
                                } else {
                                    // A positive number_result means success and is used as the
                                    // new book's id for the timeline entry.
                                    if (Integer.parseInt(packResponse.number_result_response.number_result) > 0) {
                                        ToastUtils.showToast("保存成功");
                                        mProgressDialog.dismiss();
                                        // Item count minus 3 is the number of content pages,
                                        // written into the timeline entry's page total.
                                        toAddTimeAxis(Integer.parseInt(packResponse.number_result_response.number_result), mBigFronturl, mBookPageContentAdapter.getItemCount() - 3, 0);
                                        EventBus.getDefault().post("success", "createbook");
                                        EventBus.getDefault().post("", "updateTimeaxis");
                                        // Notifies other screens through the "createbook",
                                        // "updateTimeaxis" and "pop_close" tags before closing.
                                        EventBus.getDefault().post(true, "pop_close");
                                        CreateBookActivity.this.finish();
                                    } else {
                                        mProgressDialog.dismiss();
                                        ToastUtils.showToast("保存失败");
                                    }
                                }
                            }
                        });
                    } else {
                        // Edit mode sends the update request instead of creating a new book.
                        updateDate();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Checked for null because this upload can also start from the cover picker,
                // before any save has created a progress dialog.
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                LogUtils.e("onError", e.toString());
                ToastUtils.showToast("抱歉，网络错误");
            }
        });
    }

    /**
     * Gson turns the public field names into the JSON keys stored in the book's ext field.
     */
    class ExtBean {
        public String front_cover_image_url;
        public String back_cover_image_url;
        public String front_cover_description;
    }

    /**
     * 修改书籍
     */
    private void updateDate() {
        // Builds the same ext JSON as the create path and sends the edit request with the stored
        // create time string unchanged.
        List<ExtBean> extBeans = new ArrayList<ExtBean>();
        if (firstTemplateSummaryBean != null) {
            ExtBean extBean = new ExtBean();
            extBean.front_cover_image_url = mBigFronturl;
            extBean.back_cover_image_url = mLastpic;
            extBean.front_cover_description = mDescinfo;
            extBeans.add(extBean);
        }
        mExt = new Gson().toJson(extBeans);
        StringHttp.getInstance().toEditBook("" + mBookId, mBookname
                , mBigFronturl, mFronturl, mLastpic, "", mPageids
                , mCreatetime,
                TextUtils.isEmpty(mBookAuther) ? "老街村用户" : mBookAuther, tags, remarks,
                firstTemplateSummaryBean != null ? firstTemplateSummaryBean.getTemplate_id() + "" : "",
                lastTemplateSummaryBean != null ? lastTemplateSummaryBean.getTemplate_id() + "" : "", mExt)
                .subscribe(new HttpSubscriber<PackResponse>(this) {
                    @Override
                    public void onNext(PackResponse packResponse) {
                        if (packResponse == null || packResponse.number_result_response == null
                                || packResponse.number_result_response.number_result == null) {
                            ToastUtils.showToast("保存失败");
                            mProgressDialog.dismiss();
                        } else {
                            // A positive number_result counts as success; the timeline entry is
                            // then edited using mBookId parsed as an int and the content page
                            // count.
                            if (Integer.parseInt(packResponse.number_result_response.number_result) > 0) {
                                ToastUtils.showToast("保存成功");
                                // Notifies other screens through "refreshDetail" and
                                // "updateTimeaxis" before closing.
                                EventBus.getDefault().post("", "refreshDetail");
                                EventBus.getDefault().post("", "updateTimeaxis");
                                toAddTimeAxis(Integer.parseInt(mBookId), mBigFronturl, pageList.size(), 1);
                                mProgressDialog.dismiss();
                                CreateBookActivity.this.finish();
                            } else {
                                ToastUtils.showToast("保存失败");
                                mProgressDialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mProgressDialog.dismiss();
                        LogUtils.e("onError", e.toString());
                        ToastUtils.showToast("抱歉，网络错误");
                    }
                });
    }


    /**
     * 添加资源
     */
    @Subscriber(tag = "AddPageDialog")
    private void addResource(String s) {
        // Shows the add-page dialog; the pages picked there reach selectdatas as JSON.
        AddPageDialog addPageDialog = new AddPageDialog(this);
        addPageDialog.show();
    }

    /**
     * 退出
     */
    private void toback() {
        // The first listener only closes the prompt; the second closes it and finishes the
        // activity, discarding unsaved edits.
        mUserDialog = new UserDialog(this);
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


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down half of a back press opens the leave prompt and is consumed; other
        // keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            toback();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 设置可用按钮
     */
    private void updateNext(TextView tvNextPage, boolean flag) {
        // Does nothing when the button view is null; otherwise switches both the drawable and the
        // text colour together with the enabled state.
        if (tvNextPage == null) {
            return;
        }
        if (flag) {
            tvNextPage.setBackground(getResources().getDrawable(R.drawable.bg_book_next_click1));
            tvNextPage.setTextColor(getResources().getColor(R.color.cff4800));
            tvNextPage.setEnabled(true);
        } else {
            tvNextPage.setBackground(getResources().getDrawable(R.drawable.bg_book_next_click2));
            tvNextPage.setTextColor(getResources().getColor(R.color.cB0AFAF));
            tvNextPage.setEnabled(false);
        }
    }

    /**
     * 添加时间轴
     */

    private void toAddTimeAxis(int bookid, String coveer, int count, int flag) {
        // Builds one timeline item whose uid and cover both hold the cover URL, with ext JSON
        // carrying the page total. Flag 0 adds a timeline entry, any other flag edits the existing
        // one.
        Gson gson = new Gson();
        List<UpdateTemplateBean> updateTemplateBeans = new ArrayList<>();
        UpdateTemplateBean bean = new UpdateTemplateBean();
        bean.FileType = 0;
        bean.FileUid = coveer;
        UpdateTemplateBean.FileExt fileExt = new UpdateTemplateBean.FileExt();
        fileExt.cover_url = coveer;
        // Example: a count of 12 gives the text "共12页".
        fileExt.totalpage = "共" + (count + "页");
        bean.FileExt = gson.toJson(fileExt);
        updateTemplateBeans.add(bean);
        if (flag == 0) {
            StringHttp.getInstance().addTimeAxis("5", bookid + "", mBookname,
                    "", "", gson.toJson(updateTemplateBeans))
                    .subscribe(new HttpSubscriber<PackResponse>() {
                        @Override
                        public void onNext(PackResponse packResponse) {
                            if (packResponse != null && packResponse.number_result_response != null
                                    && packResponse.number_result_response.number_result != null) {
                                int addTimeAxisResult = Integer.parseInt(packResponse.number_result_response.number_result);
                            }
                        }
                    });
        } else {
            StringHttp.getInstance().editTimeAxis("5", bookid + "", mBookname,
                    "", "", gson.toJson(updateTemplateBeans))
                    .subscribe(new HttpSubscriber<PackResponse>() {
                        @Override
                        public void onNext(PackResponse packResponse) {
                            if (packResponse != null && packResponse.number_result_response != null
                                    && packResponse.number_result_response.number_result != null) {
                                int addTimeAxisResult = Integer.parseInt(packResponse.number_result_response.number_result);
                            }
                        }
                    });
        }

    }


    /**
     * Serialized into a file's ext JSON to attach an audio recording to its thumbnail image.
     */
    public class AudioBean {
        public String audio_duration;
        public String audio_url;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A finished video recording becomes a single video LocalMedia and is handed to
        // BookMemorActivity to build a page in fast-create mode.
        if (resultCode == VideoPlayUtils.VIDEO_RECORD_RESULT_CODE && requestCode == VideoPlayUtils.VIDEO_RECORD_REQUEST_CODE) {
            //视频录制保存视频路径
            String videoPath = data.getStringExtra("saveVideoPath");
            boolean isDialog = data.getBooleanExtra("isDialog", false);
            LocalMedia media = new LocalMedia();
            media.setPictureType("video");
            media.setPath(videoPath);
            selectList = new ArrayList<>();
            selectList.add(media);
            Bundle bundle2 = new Bundle();
            bundle2.putInt("type", 1);
            bundle2.putString("imginfo", new Gson().toJson(selectList));
            bundle2.putString("source", "jigsaw");
            bundle2.putString("type", "fastcreate");
            bundle2.putString("fastcreate", "fastcreate");
            JumperUtils.JumpTo(this, BookMemorActivity.class, bundle2);
        }
        switch (requestCode) {
            //添加
            case 200:
                // Request 200 is the multi-select gallery opened by selectPhotoTojigsaw; an empty
                // selection returns without opening anything.
                selectList.clear();
                selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList == null || selectList.size() <= 0) {
                    return;
                }
                Bundle bundle2 = new Bundle();
                bundle2.putInt("type", 1);
                bundle2.putString("imginfo", new Gson().toJson(selectList));
                bundle2.putString("type", "fastcreate");
                bundle2.putString("fastcreate", "fastcreate");
                bundle2.putString("source", "jigsaw");
                JumperUtils.JumpTo(this, BookMemorActivity.class, bundle2);
                break;
            // Applies the settings screen's result. The cover and back cover entries are dropped,
            // then rebuilt from the returned fields.
            case 1000://设置从设置书籍界面携带的书籍信息
                if (data == null) {
                    return;
                }
                mBookname = data.getStringExtra("mbookname");
                tags = data.getStringExtra("tags");
                remarks = data.getStringExtra("remarks");
                mCreatetime = data.getStringExtra("mbooktime");
                mBookAuther = data.getStringExtra("mbookauther");
                mTemplateFirstInfo = data.getStringExtra("templateFirstInfo");
                mTemplateLastInfo = data.getStringExtra("templateLastInfo");
                mDescinfo = data.getStringExtra("descinfo");
                // The cover URL is replaced only when the settings screen returned a non-empty
                // one.
                if (!TextUtils.isEmpty(data.getStringExtra("frontcover_url"))) {//更换的封面
                    mFronturl = mFirstpic = data.getStringExtra("frontcover_url");
                }
                // Index 0 is the cover and the last position is the back cover; both are removed
                // from mPages and the adapter before new ones are added.
                mPages.remove(0);//移除初始封面
                mBookPageContentAdapter.removeItem(0);
                mPages.remove(mBookPageContentAdapter.getItemCount() - 1);//移除初始封底
                mBookPageContentAdapter.removeItem(mBookPageContentAdapter.getItemCount() - 1);
                if (!TextUtils.isEmpty(mTemplateFirstInfo)) {//有封面模板提供的封面信息
                    mBookContentBean = new BookContentBean();
                    mBookContentBean.type = 0;
                    mBookContentBean.bookName = mBookname;
                    mBookContentBean.bookAuther = mBookAuther;
                    mBookContentBean.firstPic = mFronturl;
                    mBookContentBean.bookTime = mCreatetime;
                    mBookContentBean.bookRemarks = mDescinfo;
                    mBookContentBean.templateFirst = mTemplateFirstInfo;
                    // Parsing the template JSON back into the bean gives the save request the
                    // chosen template id.
                    firstTemplateSummaryBean = new Gson().fromJson(mTemplateFirstInfo, TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean.class);
                    mPages.add(0, mBookContentBean);
                } else {//无封面模板提供的封面信息
                    mBookContentBean = new BookContentBean();
                    mBookContentBean.type = 0;
                    mBookContentBean.bookName = mBookname;
                    mBookContentBean.bookAuther = mBookAuther;
                    mBookContentBean.firstPic = mFronturl;
                    mBookContentBean.bookTime = mCreatetime;
                    // The plain cover shows the settings remarks, whereas the templated cover
                    // shows the description.
                    mBookContentBean.bookRemarks = remarks;
                    mPages.add(0, mBookContentBean);
                }
                mBookPageContentAdapter.setData(mPages);
                if (!TextUtils.isEmpty(mTemplateLastInfo)) {//有封底模板提供的封底信息
                    mBookContentBean = new BookContentBean();
                    mBookContentBean.type = 2;
                    mBookContentBean.bookTime = mCreatetime;
                    mBookContentBean.bookAuther = mBookAuther;
                    mBookContentBean.templateLast = mTemplateLastInfo;
                    lastTemplateSummaryBean = new Gson().fromJson(mTemplateLastInfo, TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean.class);
                    mPages.add(mBookContentBean);
                } else {//无封底模板提供的封底信息
                    mBookContentBean = new BookContentBean();
                    mBookContentBean.type = 2;
                    mBookContentBean.bookTime = mCreatetime;
                    mBookContentBean.bookAuther = mBookAuther;
                    mPages.add(mBookContentBean);
                }
                mBookPageContentAdapter.setData(mPages);
                break;

            case PictureConfig.CHOOSE_REQUEST://获取封面图
                // The picked cover appears at once from its local path while updateImg uploads it
                // with flag 1, which then swaps in the uploaded URL.
                selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {
                    updateImg(selectList.get(0).getPath(), 1);
                    mFirstpic = selectList.get(0).getPath();
                    mPages.remove(0);
                    mBookPageContentAdapter.removeItem(0);
                    mBookContentBean = new BookContentBean();
                    mBookContentBean.type = 0;
                    mBookContentBean.bookName = mBookname;
                    mBookContentBean.bookAuther = mBookAuther;
                    mBookContentBean.firstPic = mFirstpic;
                    mBookContentBean.bookTime = mCreatetime;
                    mBookContentBean.bookRemarks = remarks;
                    mBookContentBean.templateFirst = mTemplateFirstInfo;
                    mPages.add(0, mBookContentBean);
                    mBookPageContentAdapter.setData(mPages);
                }
                break;

        }
    }

    /**
     * 选择系统相册添加
     */
    @Subscriber(tag = "addPhotoTojigsaw")
    public void selectPhotoTojigsaw(String s) {
        // Opens the gallery for 1–5 images or videos, compressed to about 600 KB with cropping
        // off; the result returns under request code 200.
        PictureSelector.create(CreateBookActivity.this)
                .openGallery(PictureMimeType.ofAll())
                .theme(R.style.picture_default_style)
                .maxSelectNum(5)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .compressGrade(4)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .compressMaxKB(600)
                .compressMode(PictureConfig.SYSTEM_COMPRESS_MODE)
                .forResult(200);
    }


    /**
     * EventBus分发拍照与录音传回的图片
     */
    @Subscriber(tag = "push_take_photo")
    public void takePhoto(Object o) {
        // Message what 0 carries a photo URL string; what 1 carries a two-element array of audio
        // path and thumbnail. Either becomes a single image file bean for BookMemorActivity, and
        // other values are ignored.
        if (o != null) {
            Message message = (Message) o;
            if (message.what == 0) {
                String picUrl = (String) message.obj;
                MaterialPicBean.FindUserFileLibraryResponseBean.FilesBean.FileBean fileBean = new MaterialPicBean.FindUserFileLibraryResponseBean.FilesBean.FileBean();
                fileBean.setFile_url(picUrl);
                fileBean.setFile_type("img");
                mSelectMarticalList.clear();
                mSelectMarticalList.add(fileBean);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putString("imginfo", new Gson().toJson(mSelectMarticalList));
                bundle.putString("source", "jigsaw");
                bundle.putString("fastcreate", "fastcreate");//快速创建拼图
                JumperUtils.JumpTo(this, BookMemorActivity.class, bundle);
            } else if (message.what == 1) {
                //[0]录音文件地址 [1]缩略图地址
                String mediaObject[] = (String[]) message.obj;
                // An array of any other length is ignored, so only a complete audio-plus-thumbnail
                // pair creates a page.
                if (mediaObject != null && mediaObject.length == 2) {
                    MaterialPicBean.FindUserFileLibraryResponseBean.FilesBean.FileBean fileBean = new MaterialPicBean.FindUserFileLibraryResponseBean.FilesBean.FileBean();
                    fileBean.setFile_url(mediaObject[1]);//设置缩略图
                    fileBean.setFile_type("img");
                    AudioBean audioBean = new AudioBean();
                    audioBean.audio_url = mediaObject[0];
                    // The thumbnail stands in as the image and the audio path travels in file_ext
                    // as AudioBean JSON.
                    fileBean.file_ext = new Gson().toJson(audioBean);
                    mSelectMarticalList.clear();
                    mSelectMarticalList.add(fileBean);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    bundle.putString("imginfo", new Gson().toJson(mSelectMarticalList));
                    bundle.putString("source", "jigsaw");
                    bundle.putString("fastcreate", "fastcreate");//快速创建拼图
                    JumperUtils.JumpTo(this, BookMemorActivity.class, bundle);
                }
            }
        }

    }

    /**
     * 添加页面
     */
    @Subscriber(tag = "selectdatas")
    public void selectdatas(String imginfo) {

        // Receives newly created page summaries as JSON, checks the page limit, then inserts them
        // around mCurrentItem while keeping pageList aligned with mPages.
        if (!TextUtils.isEmpty(imginfo)) {
            List<JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean> selectdatas = new Gson().fromJson(imginfo, new TypeToken<List<JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean>>() {
            }.getType());
            if (!BaseApplication.getInstance().getPermission("page")) {//权益单开关
                // Example: 18 existing pages plus 3 new makes 21, over 20, so nothing is inserted;
                // 18 plus 2 is accepted.
                if ((selectdatas.size() + (mBookPageContentAdapter.getItemCount() - 3)) > 20) {
                    mUserDialog = new UserDialog(this);
                    mUserDialog.showSimpleDialog("您的老街村还未解锁，未解锁\n的老街村每本记忆书至多能编\n  辑20页，解锁后不再受限。", "取消", "立即解锁", R.color.c333333, R.color.cff4800, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mUserDialog.dismiss();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mUserDialog.dismiss();
                            mUserDialog.showUnlockDialog();
                        }
                    });
                    return;
                }
            } else {
                if ((selectdatas.size() + (mBookPageContentAdapter.getItemCount() - 3)) > 100) {
                    mUserDialog = new UserDialog(this);
                    mUserDialog.showSimpleDialog("最多只能创建100页", "取消", "好的", R.color.c333333, R.color.cff4800, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mUserDialog.dismiss();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mUserDialog.dismiss();
                        }
                    });
                    return;
                }
            }

            if (selectdatas != null && selectdatas.size() > 0) {
                // On the cover the new pages go to positions 1..n and pageList indices 0..n-1,
                // ahead of all existing pages.
                if (mCurrentItem == 0) {//第一页
                    for (int i = 0; i < selectdatas.size(); i++) {
                        BookContentBean memoryPageSummaryBean = new BookContentBean();
                        memoryPageSummaryBean.type = 1;
                        memoryPageSummaryBean.bookInfo = new Gson().toJson(selectdatas.get(i));
                        mPages.add(i + 1, memoryPageSummaryBean);
                        pageList.add(i, selectdatas.get(i));
                    }
                    mBookPageContentAdapter.setData(mPages);
                    recyclerview.smoothScrollToPosition(selectdatas.size());
                } else if (mCurrentItem == mBookPageContentAdapter.getItemCount() - 1 || mCurrentItem == mBookPageContentAdapter.getItemCount() - 2) {//末尾页
                    for (int i = 0; i < selectdatas.size(); i++) {
                        BookContentBean memoryPageSummaryBean = new BookContentBean();
                        memoryPageSummaryBean.type = 1;
                        memoryPageSummaryBean.bookInfo = new Gson().toJson(selectdatas.get(i));
                        mPages.add(mPages.size() - 2, memoryPageSummaryBean);
                        pageList.add(selectdatas.get(i));
                    }
                    mBookPageContentAdapter.setData(mPages);
                    recyclerview.smoothScrollToPosition(mPages.size() - 3);
                    tvPage.setVisibility(View.VISIBLE);
                    tvFengmian.setVisibility(View.GONE);
                    tvPage.setText((mCurrentItem) + "/" + pageList.size());
                } else {//中间页
                    for (int i = 0; i < selectdatas.size(); i++) {
                        BookContentBean memoryPageSummaryBean = new BookContentBean();
                        memoryPageSummaryBean.type = 1;
                        memoryPageSummaryBean.bookInfo = new Gson().toJson(selectdatas.get(i));
                        // After a middle page the positions are offset by one from the pageList
                        // indices, e.g. current position 2 with 3 new pages fills positions 3–5
                        // and indices 2–4.
                        mPages.add(mCurrentItem + 1 + i, memoryPageSummaryBean);
                        pageList.add(mCurrentItem + i, selectdatas.get(i));
                    }
                    mBookPageContentAdapter.setData(mPages);
                    recyclerview.smoothScrollToPosition(mCurrentItem + selectdatas.size());
                    tvPage.setVisibility(View.VISIBLE);
                    tvFengmian.setVisibility(View.GONE);
                    tvPage.setText((mCurrentItem) + "/" + pageList.size());
                }
            }

        }
    }


    /**
     * 删除当前页
     */
    @Subscriber(tag = "deleteBookPages")
    public void deleteBookPages(int s) {
        // Receives an adapter position; -1 means nothing to delete. Removing position s also
        // removes pageList index s - 1, e.g. deleting position 3 removes index 2 and shows "2/…".
        if (s != -1) {
            mPages.remove(s);
            mBookPageContentAdapter.setData(mPages);
            recyclerview.smoothScrollToPosition(s - 1);
            if ((s - 1) > 0) {
                tvPage.setVisibility(View.VISIBLE);
            } else {
                tvPage.setVisibility(View.GONE);
            }
            if (pageList != null && pageList.size() > 0) {
                pageList.remove(s - 1);
                tvPage.setText((s - 1) + "/" + pageList.size());
            }
        }
    }


    /**
     * 选择系统相册添加封面
     */
    @Subscriber(tag = "SelectPhotoPic")
    public void SelectPhotoPic(String s) {
        // Asks for read permission, then opens a single-image picker whose result arrives as
        // PictureConfig.CHOOSE_REQUEST and replaces the cover.
        Acp.getInstance(this).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        PictureSelector.create(CreateBookActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .theme(R.style.picture_default_style)
                                .maxSelectNum(1)
                                .minSelectNum(1)
                                .imageSpanCount(3)
                                .selectionMode(PictureConfig.MULTIPLE)
                                .previewImage(true)
                                .compressGrade(4)
                                .isCamera(true)
                                .isZoomAnim(true)
                                .enableCrop(false)
                                .compress(true)
                                .compressMaxKB(600)
                                .compressMode(PictureConfig.SYSTEM_COMPRESS_MODE)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ToastUtils.showToast("拒绝权限无法选择相册");
                    }
                });
    }

}
