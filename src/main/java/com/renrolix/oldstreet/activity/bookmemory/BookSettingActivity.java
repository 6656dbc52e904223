/*
 * Screen for editing one book's settings: cover picture, name, author, creation time, description,
 * tags, first and last template pages, and the public or password state. initUI fills the views
 * from Intent extras, in an "add" mode or an edit mode, and initData attaches length-limiting text
 * watchers and draws the tag history kept in the app cache under "all_tags". Further edits arrive
 * through click handlers, activity results from the template picker (request 100) and the image
 * picker, and EventBus subscribers tagged "addtagscontent", "bookpwd" and "bookstate". saveData
 * packs the current values into an Intent, returns it with result code 1000 and finishes, after
 * merging the chosen tags into the cached history.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.nex3z.flowlayout.FlowLayout;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.TemplateListsBean;
import com.renrolix.oldstreet.model.bean.BookDetailsBean;
import com.renrolix.oldstreet.utils.DateUtil;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.LogUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.widget.dialog.BirthdayAlertDialog;
import com.renrolix.oldstreet.widget.dialog.BookSettingDialog;
import com.renrolix.oldstreet.widget.dialog.UserDialog;
import com.renrolix.oldstreet.widget.inter.TextWatchChangeAdapter;
import com.ruffian.library.widget.RTextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.Subscriber;

/**
 * Holds the book's edit state between callbacks: the current tags in tagList, the cached tag
 * history in mHistoryTagList, the template ids and JSON for both page slots, and the uploaded
 * cover URL read back by saveData.
 */
public class BookSettingActivity extends SayActivity {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_public)
    TextView tvPublic;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.iv_pic)
    SimpleDraweeView tvPic;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.et_book_name)
    EditText tvBookName;
    @BindView(R.id.tv_title_length)
    TextView tvTitleLength;
    @BindView(R.id.et_auther)
    EditText etAuther;
    @BindView(R.id.tv_auther_length)
    TextView tvAutherLength;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.et_book_details)
    EditText etBookDetails;
    @BindView(R.id.tv_details_length)
    TextView tvDetailsLength;
    @BindView(R.id.tv_update_pic)
    RTextView tvUpdatePic;
    @BindView(R.id.iv_2)
    ImageView iv2;
    @BindView(R.id.fl_history_tags)
    FlowLayout mHistoryFlowLayout;
    @BindView(R.id.fl_add_tags)
    FlowLayout mAddFlowLayout;
    @BindView(R.id.rl_histrory)
    RelativeLayout rlHistrory;
    @BindView(R.id.rl_select_first_pages)
    RelativeLayout rl_select_first_pages;
    @BindView(R.id.rl_select_last_pages)
    RelativeLayout rlSelectLastPages;
    @BindView(R.id.rl_select_create_time)
    RelativeLayout rlSelectCreateTime;
    @BindView(R.id.view_history)
    View view_history;

    @BindView(R.id.card_view_first)
    CardView card_view_first;
    @BindView(R.id.card_view_last)
    CardView card_view_last;

    @BindView(R.id.sd_first_pages)
    SimpleDraweeView sdFirstPages;
    @BindView(R.id.sd_last_pages)
    SimpleDraweeView sdLastPages;

    /**
     * Created on the first showSetting call and reused afterwards; bookstate calls dismiss and
     * showSettingPwd on this same instance.
     */
    private BookSettingDialog mUserDialog;
    /**
     * Tags shown for this book; index 0 holds "" as a placeholder that initAddTags draws as the
     * add button, and saveData skips empty entries when joining.
     */
    private ArrayList<String> tagList;
    /**
     * Rebuilt from the "all_tags" cache entry by initHistoryTags and saveData; history click
     * handlers read it by position.
     */
    private ArrayList<String> mHistoryTagList;

    /**
     * Most recent delete popup built by showDelPop, kept so the delete handler can dismiss it.
     */
    private PopupWindow mPopShare;

    /**
     * Rebuilt on each template-slot click to carry that slot's arguments to the picker.
     */
    private Bundle mBundle;
    /**
     * Template ids for the first and last page, sent to the template picker and replaced from its
     * result.
     */
    private int mTemplateid1;
    private int mTemplateid2;
    private String mDescinfo;
    private String mPwd;
    private BookDetailsBean mBookDetailsBean;
    private String mTags;
    private String mBook_name;
    private String mRemarks;
    private int mBook_id;
    /**
     * Raw template JSON for each slot, returned as-is by saveData under "templateFirstInfo" and
     * "templateLastInfo".
     */
    private String mTemplatebean1;
    private String mTemplatebean2;

    /**
     * Comma-joined tags built in saveData; stays "" when only the placeholder is present.
     */
    private String mMTags ="";
    private String pageids;
    /**
     * Set only when a cover upload succeeds in updateImg, so if no new picture is uploaded the
     * "frontcover_url" result extra is null.
     */
    private String mFrontcover_url;
    /**
     * Picture URLs returned by the template picker for each slot, sent back to it when that slot
     * is opened again.
     */
    private String mPic1;
    private String mPic2;

    @Override
    protected void initUI() {

        setContentView(R.layout.activity_book_setting);

        // Any type other than "add", including a missing extra, takes the edit branch further
        // down.
        String type = getIntent().getStringExtra("type");
        if(!TextUtils.isEmpty(type) && type.equals("add")){

            String frontpicurl = getIntent().getStringExtra("frontpicurl");
            String bookname = getIntent().getStringExtra("bookname");
            String remarks = getIntent().getStringExtra("remarks");
            String bookauther = getIntent().getStringExtra("bookauther");
            String templatefirst = getIntent().getStringExtra("templatefirst");
            String templatelast = getIntent().getStringExtra("templatelast");
            String createTime = getIntent().getStringExtra("createtime");

            mDescinfo = getIntent().getStringExtra("descinfo");

            // With no createtime extra the field shows DateUtil.getTimeString; otherwise the given
            // value is formatted through DateUtil.getTime.
            if(TextUtils.isEmpty(createTime)){
                String timeString = DateUtil.getTimeString();
                tvCreateTime.setText(timeString);
            }else{
                String time = DateUtil.getTime(createTime);
                tvCreateTime.setText(time);
            }

            // The extra is the JSON of a TemplateSummaryBean; parsing it gives the id and the
            // preview image, and the raw JSON is kept so saveData can return it unchanged. The
            // card stays hidden unless a template is present.
            if(!TextUtils.isEmpty(templatefirst)){
                TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean templateSummaryBean = new Gson().fromJson(templatefirst,TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean.class);
                mTemplateid1 = templateSummaryBean.getTemplate_id();
                mTemplatebean1 = templatefirst;
                card_view_first.setVisibility(View.VISIBLE);
                FrescoUtils.loadImage(templateSummaryBean.getResult_image(),sdFirstPages);
            }
            if(!TextUtils.isEmpty(templatelast)){
                TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean templateSummaryBean = new Gson().fromJson(templatelast,TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean.class);
                mTemplateid2 = templateSummaryBean.getTemplate_id();
                mTemplatebean2 = templatelast;
                card_view_last.setVisibility(View.VISIBLE);
                FrescoUtils.loadImage(templateSummaryBean.getResult_image(),sdLastPages);
            }

            if(!TextUtils.isEmpty(bookauther)){etAuther.setText(bookauther);}


            String tags = getIntent().getStringExtra("tags");
            // Example: tags "a,b" gives ["", "a", "b"], drawn as the add button followed by a and
            // b. An empty piece between two commas, as in "a,,b", becomes another "" entry and is
            // also drawn as an add button.
            tagList = new ArrayList<>();
            tagList.add(0, "");//"" 占位，用来展示添加按钮
            if (!TextUtils.isEmpty(tags)) {
                String[] tagsArray = tags.split(",");
                if (tagsArray != null && tagsArray.length > 0) {
                    for (int i = 0; i < tagsArray.length; i++) {
                        tagList.add(tagsArray[i]);
                    }
                }
            }

            initAddTags(mAddFlowLayout);

            // A path without "http" is loaded as a local file, anything else as a remote URL; with
            // no path this mode shows the default cover drawable.
            if (!TextUtils.isEmpty(frontpicurl)) {
                if(!frontpicurl.contains("http")){
                    File file = new File(frontpicurl);
                    FrescoUtils.loadfile(file, tvPic);
                }else{
                    FrescoUtils.loadImage(frontpicurl, tvPic);
                }
            } else {
                FrescoUtils.loadLocalImage(R.drawable.icon_book_setting_default,tvPic);
            }

            // The counters use the same limits (20, 12, 140) as the watchers in initData, and
            // setSelection moves the cursor to the end of the prefilled text.
            if (!TextUtils.isEmpty(bookname)) {
                tvBookName.setText(bookname);
                tvTitleLength.setText(bookname.length() + "/" + 20);
                tvBookName.setSelection(bookname.length());
            }

            if (!TextUtils.isEmpty(bookauther)) {
                etAuther.setText(bookauther);
                tvAutherLength.setText(bookauther.length() + "/" + 12);
                etAuther.setSelection(bookauther.length());
            }
            if (!TextUtils.isEmpty(remarks)) {
                etBookDetails.setText(remarks);
                etBookDetails.setSelection(remarks.length());
                tvDetailsLength.setText(remarks.length() + "/" + 140);
            }

        }else{
            // Edit mode keeps the book name, tags and remarks in fields; unlike add mode it loads
            // no default cover when frontpicurl is empty.
            mBookDetailsBean = (BookDetailsBean) getIntent().getSerializableExtra("content");
            mTags = getIntent().getStringExtra("tags");
            mRemarks = getIntent().getStringExtra("remarks");
            String frontpicurl = getIntent().getStringExtra("frontpicurl");
            if (!TextUtils.isEmpty(frontpicurl)) {
                if(!frontpicurl.contains("http")){
                    FrescoUtils.loadfile(new File(frontpicurl), tvPic);
                }else{
                    FrescoUtils.loadImage(frontpicurl, tvPic);
                }
            }
            mBook_name = getIntent().getStringExtra("bookname");
            String auther = getIntent().getStringExtra("bookauther");
            String createtime = getIntent().getStringExtra("createtime");
            String templatefirst = getIntent().getStringExtra("templatefirst");
            String templatelast = getIntent().getStringExtra("templatelast");
            mDescinfo = getIntent().getStringExtra("descinfo");
            String time = DateUtil.getTime(createtime);


            if(!TextUtils.isEmpty(templatefirst)){
                TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean templateSummaryBean = new Gson().fromJson(templatefirst,TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean.class);
                mTemplateid1 = templateSummaryBean.getTemplate_id();
                mTemplatebean1 = templatefirst;
                card_view_first.setVisibility(View.VISIBLE);
                FrescoUtils.loadImage(templateSummaryBean.getResult_image(),sdFirstPages);
            }
            if(!TextUtils.isEmpty(templatelast)){
                TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean templateSummaryBean = new Gson().fromJson(templatelast,TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean.class);
                mTemplateid2 = templateSummaryBean.getTemplate_id();
                mTemplatebean2 = templatelast;
                card_view_last.setVisibility(View.VISIBLE);
                FrescoUtils.loadImage(templateSummaryBean.getResult_image(),sdLastPages);
            }
            tvCreateTime.setText(time);

            if (!TextUtils.isEmpty(mBook_name)) {
                tvBookName.setText(mBook_name);
                tvTitleLength.setText(mBook_name.length() + "/" + 20);
                tvBookName.setSelection(mBook_name.length());
            }

            if (!TextUtils.isEmpty(auther)) {
                etAuther.setText(auther);
                tvAutherLength.setText(auther.length() + "/" + 12);
                etAuther.setSelection(auther.length());
            }

            if (!TextUtils.isEmpty(mRemarks)) {
                etBookDetails.setText(mRemarks);
                etBookDetails.setSelection(mRemarks.length());
                tvDetailsLength.setText(mRemarks.length() + "/" + 140);
            }

            // Same placeholder-first layout as in add mode, so initAddTags can treat both modes
            // alike.
            tagList = new ArrayList<>();
            tagList.add(0, "");//"" 占位，用来展示添加按钮
            if (!TextUtils.isEmpty(mTags)) {
                String[] tagsArray = mTags.split(",");
                if (tagsArray != null && tagsArray.length > 0) {
                    for (int i = 0; i < tagsArray.length; i++) {
                        tagList.add(tagsArray[i]);
                    }
                }
            }

            initAddTags(mAddFlowLayout);
        }
    }

    @Override
    protected void initData() {
        //初始化历史标签
        initHistoryTags(mHistoryFlowLayout);

        // Text over 20 characters is cut back to 20; the setText call fires this watcher again,
        // and that second pass sees at most 20 characters and updates the counter. Example:
        // pasting 25 characters leaves the first 20 and shows "20/20". setSelection puts the
        // cursor at the end, since setText resets it.
        tvBookName.addTextChangedListener(new TextWatchChangeAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String title = tvBookName.getText().toString();

                if (title.length() > 20) {
                    tvBookName.setText(title.substring(0, 20));
                    tvBookName.setSelection(tvBookName.getText().toString().length());

                } else {

                    if (TextUtils.isEmpty(title)) {
                        tvTitleLength.setText("0/20");
                    } else {
                        tvTitleLength.setText(title.length() + "/20");
                    }

                }
            }
        });

        // Same truncate-then-recount cycle as the name watcher, with a limit of 12 characters.
        etAuther.addTextChangedListener(new TextWatchChangeAdapter() {
            @Override
            public void afterTextChanged(Editable s) {

                super.afterTextChanged(s);
                String title = etAuther.getText().toString();

                if (title.length() > 12) {
                    etAuther.setText(title.substring(0, 12));
                    etAuther.setSelection(etAuther.getText().toString().length());
                } else {

                    if (TextUtils.isEmpty(title)) {
                        tvAutherLength.setText("0/12");

                    } else {
                        tvAutherLength.setText(title.length() + "/12");
                    }
                }

            }
        });
        // Same cycle for the description, with a limit of 140 characters.
        etBookDetails.addTextChangedListener(new TextWatchChangeAdapter() {
            @Override
            public void afterTextChanged(Editable s) {

                super.afterTextChanged(s);
                String title = etBookDetails.getText().toString();

                if (title.length() > 140) {
                    etBookDetails.setText(title.substring(0, 140));
                    etBookDetails.setSelection(etBookDetails.getText().toString().length());

                } else {
                    if (TextUtils.isEmpty(title)) {
                        tvDetailsLength.setText("0/140");
                    } else {
                        tvDetailsLength.setText(title.length() + "/140");
                    }
                }

            }
        });

    }


    /**
     * 初始化增加标签
     */
    private void initAddTags(final FlowLayout addFlowLayout) {
        // Each call clears and rebuilds every tag view, so the captured indexes always match
        // tagList as it is now.
        addFlowLayout.removeAllViews();
        // Margins are in pixels, and the one params object is shared by every child added below.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        params.leftMargin = 14;
        params.rightMargin = 14;
        params.topMargin = 5;
        params.bottomMargin = 19;

        for (int i = 0; i < tagList.size(); i++) {

            View view;

            // The empty placeholder becomes the add button, which opens UserDialog.showAddTags;
            // new tags join the list through addtagscontent.
            if (TextUtils.isEmpty(tagList.get(i))) {
                view = View.inflate(BookSettingActivity.this, R.layout.item_add_tags, null);
                ImageView add_tag = (ImageView) view.findViewById(R.id.tv_add_tag);

                add_tag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserDialog userDialog = new UserDialog(BookSettingActivity.this);
                        userDialog.showAddTags();
                    }
                });

            } else {

                view = View.inflate(BookSettingActivity.this, R.layout.item_history_tags, null);
                TextView textView = (TextView) view.findViewById(R.id.tv_tag_name);
                final ImageView deleteView = (ImageView) view.findViewById(R.id.iv_delete);

                deleteView.setVisibility(View.VISIBLE);
                textView.setText(tagList.get(i));
                // The index is captured per view. Removing an entry and rebuilding renumbers the
                // rest, so for ["", "a", "b"] tapping b removes index 2.
                final int finalI = i;
                deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        tagList.remove(finalI);
                        initAddTags(addFlowLayout);
                    }
                });

                // Tapping the tag text removes the tag, the same as tapping its delete icon.
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tagList.remove(finalI);
                        initAddTags(addFlowLayout);
                    }
                });
            }
            addFlowLayout.addView(view, params);
        }
    }

    /**
     * 添加标签
     *
     * @param tag 标签内容
     */
    @Subscriber(tag = "addtagscontent")
    public void addtagscontent(String tag) {

        // Rejects a tag equal (case-sensitive) to one already present and shows a toast. An empty
        // tag matches the "" placeholder and is rejected the same way; any other tag is appended
        // at the end and the views are rebuilt.
        for (int i = 0; i < tagList.size(); i++) {
            if (tag.equals(tagList.get(i))) {
                ToastUtils.showToast("标签已存在");
                return;
            }
        }
        tagList.add(tag);
        initAddTags(mAddFlowLayout);

    }

    /**
     * 初始化历史标签
     *
     * @param flowLayout
     */
    private void initHistoryTags(FlowLayout flowLayout) {
        // History comes from the comma-separated "all_tags" cache entry; when it is empty the
        // history header and divider are hidden and no views are added.
        flowLayout.removeAllViews();

        String all_tags = BaseApplication.getACache().getAsString("all_tags");
        mHistoryTagList = new ArrayList<>();


        if (TextUtils.isEmpty(all_tags)) {

            rlHistrory.setVisibility(View.GONE);
            view_history.setVisibility(View.GONE);

        } else {

            rlHistrory.setVisibility(View.VISIBLE);
            view_history.setVisibility(View.VISIBLE);


            if (!TextUtils.isEmpty(all_tags)) {
                String[] allTagArray = all_tags.split(",");
                if (allTagArray != null && allTagArray.length > 0) {
                    for (int i = 0; i < allTagArray.length; i++) {
                        mHistoryTagList.add(allTagArray[i]);
                    }
                }
            }

        }

        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        params.leftMargin = 14;
        params.rightMargin = 14;
        params.topMargin = 5;
        params.bottomMargin = 19;

        for (int i = 0; i < mHistoryTagList.size(); i++) {

            // History tags use their own item layout with no delete icon; deletion is by long
            // press.
            View view = View.inflate(BookSettingActivity.this, R.layout.item_history_tags2, null);
            final TextView textView = (TextView) view.findViewById(R.id.tv_tag_name);
            textView.setText(mHistoryTagList.get(i));

            final int finalI = i;
            // Tapping a history tag adds it to this book through addtagscontent, so duplicates get
            // the same toast.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    addtagscontent(mHistoryTagList.get(finalI).toString());
                }
            });

            // A long press opens the delete popup above the tag. Confirming removes the tag,
            // closes the popup, writes the shortened history back to the cache and rebuilds this
            // layout from the cache.
            textView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    showDelPop(textView, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            mHistoryTagList.remove(finalI);

                            if (mPopShare != null && mPopShare.isShowing()) {
                                mPopShare.dismiss();
                            }

                            if (mHistoryTagList != null && mHistoryTagList.size() > 0) {
                                // Joins the non-empty entries as "x," each and then drops the last
                                // character: ["a","b"] gives "a,b," and then "a,b".
                                StringBuffer all_tag = new StringBuffer();
                                for (int j = 0; j < mHistoryTagList.size(); j++) {
                                    if (!TextUtils.isEmpty(mHistoryTagList.get(j))) {

                                        all_tag.append(mHistoryTagList.get(j) + ",");
                                    }
                                }
                                BaseApplication.getACache().put("all_tags", all_tag.substring(0, all_tag.length() - 1));
                            } else {
                                // Storing "" makes the next initHistoryTags call hide the history
                                // section.
                                BaseApplication.getACache().put("all_tags", "");
                            }
                            initHistoryTags(mHistoryFlowLayout);
                        }
                    });
                    // Returning true consumes the long press, so the tag's click handler does not
                    // also add it.
                    return true;
                }
            });
            flowLayout.addView(view, params);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the @BindView fields and wires the @OnClick handler to this activity's views.
        ButterKnife.bind(this);

    }

    @OnClick({R.id.iv_pic, R.id.tv_update_pic, R.id.rl_select_create_time, R.id.rl_select_first_pages, R.id.rl_select_last_pages, R.id.title, R.id.tv_public, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_pic:
            case R.id.tv_update_pic:
                selectPic();
                break;
            case R.id.rl_select_create_time://创建时间

                chooseCreateTime();
                break;
            // Opens the template picker for the first page with request code 100; type "2" comes
            // back in the result and selects which slot onActivityResult updates. The current
            // picture, descinfo and template id are passed along.
            case R.id.rl_select_first_pages:

                mBundle = new Bundle();
                mBundle.putString("type", "2");
                mBundle.putString("pic",mPic1);
                mBundle.putString("descinfo",mDescinfo);
                mBundle.putInt("templateid",mTemplateid1);
                JumperUtils.JumpToForResult(BookSettingActivity.this, BookCoverTemplateActivity.class, 100, mBundle);
                break;
            // Type "3" marks the last-page slot; unlike the first slot, no descinfo is sent.
            case R.id.rl_select_last_pages:
                mBundle = new Bundle();
                mBundle.putString("type", "3");
                mBundle.putString("pic",mPic2);
                mBundle.putInt("templateid",mTemplateid2);
                JumperUtils.JumpToForResult(BookSettingActivity.this, BookCoverTemplateActivity.class, 100, mBundle);
                break;
            case R.id.title:
                finish();
                break;

            // Opens the public/password dialog; its choice returns through the "bookstate" and
            // "bookpwd" subscribers.
            case R.id.tv_public://公开/密码设置
                showSetting();
                break;
            case R.id.tv_save:
                saveData();
                break;
        }
    }

    /**
     * 保存
     */
    private void saveData() {

        // Names over 24 characters are rejected with a toast, and the screen stays open.
        if (tvBookName.getText().toString().length() > 24) {
            ToastUtils.showToast("最多可输入24个字符");
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("frontcover_url",mFrontcover_url);
        intent.putExtra("mbookname",tvBookName.getText().toString());
        // The displayed creation time is parsed by DateUtil.getCurrentTime, divided by 1000 and
        // sent as a string under both "mbooktime" and "createtime".
        intent.putExtra("mbooktime",""+(DateUtil.getCurrentTime(tvCreateTime.getText().toString())/1000));
        intent.putExtra("mbookauther",etAuther.getText().toString());
        intent.putExtra("createtime",""+(DateUtil.getCurrentTime(tvCreateTime.getText().toString())/1000));



        // Reloads the cached history so that the tags chosen here can be merged into it before
        // saving.
        String all_tags = BaseApplication.getACache().getAsString("all_tags");
        mHistoryTagList = new ArrayList<>();

        if (!TextUtils.isEmpty(all_tags)) {

            if (!TextUtils.isEmpty(all_tags)) {
                String[] allTagArray = all_tags.split(",");
                if (allTagArray != null && allTagArray.length > 0) {
                    for (int i = 0; i < allTagArray.length; i++) {
                        mHistoryTagList.add(allTagArray[i]);
                    }
                }
            }
        }

        // Joins non-empty tags and adds each one missing from the history. Example: tagList ["",
        // "a", "b"] with history ["b"] gives tags "a,b", and the history is stored as "b,a".
        if (tagList != null && tagList.size() > 0) {
            StringBuffer tag = new StringBuffer();
            for (int i = 0; i < tagList.size(); i++) {
                if (!TextUtils.isEmpty(tagList.get(i))) {
                    tag.append(tagList.get(i) + ",");
                    if(!mHistoryTagList.contains(tagList.get(i))){
                        mHistoryTagList.add(tagList.get(i));
                    }
                }
            }

            // TextUtils.isEmpty checks the buffer's length, so a list holding only the placeholder
            // yields "".
            if(!TextUtils.isEmpty(tag)){
                mMTags = tag.substring(0, tag.length() - 1);
            }else{
                mMTags = "";
            }

            intent.putExtra("tags",mMTags);

            if (mHistoryTagList != null && mHistoryTagList.size() > 0) {
                StringBuffer all_tag = new StringBuffer();
                for (int j = 0; j < mHistoryTagList.size(); j++) {

                    if (!TextUtils.isEmpty(mHistoryTagList.get(j))) {

                        all_tag.append(mHistoryTagList.get(j) + ",");
                    }
                }

                BaseApplication.getACache().put("all_tags", all_tag.substring(0, all_tag.length() - 1));
            } else {
                BaseApplication.getACache().put("all_tags", "");
            }
        }

        // The "remarks" extra is set only when the description is non-empty; otherwise the result
        // has no such key.
        if(!TextUtils.isEmpty(etBookDetails.getText().toString()) && etBookDetails.getText().length()>0){
            intent.putExtra("remarks",etBookDetails.getText().toString());
        }
        intent.putExtra("mbookname",tvBookName.getText().toString());
        intent.putExtra("templateFirstInfo",mTemplatebean1);
        intent.putExtra("descinfo",mDescinfo);
        intent.putExtra("templateLastInfo",mTemplatebean2);

        // Result code 1000 tells the caller to read the extras set above, then the screen closes.
        setResult(1000,intent);
        finish();

    }

    /**
     * Last result from the image picker; only its first entry is used.
     */
    private List<LocalMedia> selectList = new ArrayList<>();//图片

    /**
     * 选择照片
     */
    private void selectPic() {

        // READ_EXTERNAL_STORAGE is requested through Acp first. Once granted, the gallery opens
        // for exactly one image, with camera capture and compression to at most 600 KB, and the
        // choice returns under PictureConfig.CHOOSE_REQUEST. A refusal only shows a toast.
        Acp.getInstance(this).
                request(new AcpOptions.Builder()
                                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                                .build()
                        , new AcpListener() {
                            @Override
                            public void onGranted() {


                                PictureSelector.create(BookSettingActivity.this).openGallery(PictureMimeType.ofImage())
                                        .theme(R.style.picture_default_style)
                                        .maxSelectNum(1)
                                        .minSelectNum(1) // 最小选择数量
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Template results are used only when the result code is 100 and data is present. Type "2"
        // updates the first slot, including descinfo; any other type updates the last slot and
        // shows its card.
        switch (requestCode) {
            case 100://选择模板页

                if (resultCode == 100) {
                    if (data != null) {
                        if(data.getStringExtra("type").equals("2")){
                            mPic1 = data.getStringExtra("pic");
                            mTemplateid1 = data.getIntExtra("templateid",0);
                            mTemplatebean1 = data.getStringExtra("templatebean");
                            mDescinfo = data.getStringExtra("descinfo");
                            FrescoUtils.loadImage(mPic1,sdFirstPages);
                            card_view_first.setVisibility(View.VISIBLE);

                        }else{
                            mPic2 = data.getStringExtra("pic");
                            mTemplateid2 = data.getIntExtra("templateid",0);
                            mTemplatebean2 = data.getStringExtra("templatebean");
                            FrescoUtils.loadImage(mPic2,sdLastPages);
                            card_view_last.setVisibility(View.VISIBLE);

                        }

                    }
                }

                break;
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择结果回调
                selectList = PictureSelector.obtainMultipleResult(data);
                if ((selectList != null) && (selectList.size() > 0)){
                    String path = selectList.get(0).getPath();
                    updateImg(path);

                }
                break;
        }
    }

    /**
     * 上传图片
     */
    private void updateImg(String selectStr) {
        // onNext receives the uploaded image's URL, stores it for saveData and shows it as the
        // cover. On error it logs and shows a toast, leaving the previous cover and
        // mFrontcover_url unchanged.
        StringHttp.getInstance().uploadTopicImg(BookSettingActivity.this, 0, new File(selectStr), new HttpSubscriber<String>(BookSettingActivity.this) {
            @Override
            public void onNext(String o) {
                LogUtils.v("imagePathList", "" + o);
                mFrontcover_url = o;
                FrescoUtils.loadImage(o,tvPic);
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.e("onError", "onError");
                ToastUtils.showToast("抱歉，网络错误");
            }
        });
    }

	/**
	 * 选择创建时间
	 */
	private void chooseCreateTime(){

		Calendar c = Calendar.getInstance(Locale.getDefault());

		Calendar minDate = Calendar.getInstance(Locale.getDefault());
		minDate.set(1904, 0, 1);
		Calendar maxDate = Calendar.getInstance(Locale.getDefault());

		// The dialog starts at the current date and gets null for its two range arguments.
		new BirthdayAlertDialog(this, c, null, null,
				new BirthdayAlertDialog.Callbackbirthday() {

					@Override
					public void done(Calendar c) {
						// Formats the picked day as yyyy-MM-dd with fixed CHINA locale digits,
						// then swaps the dashes for dots, giving the yyyy.MM.dd text that saveData
						// later reads back through DateUtil.getCurrentTime.
						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy-MM-dd",Locale.CHINA);
						String date = sdf.format(new Date(c.getTimeInMillis()));
						tvCreateTime.setText(date.replace("-","."));

					}

					@Override
					public void dismiss() {
					}
				}, "修改创作时间").show();
	}


    private void showSetting() {
        // The dialog is built once with mode 1 and reused on later taps.
        if (mUserDialog == null) {
            mUserDialog = new BookSettingDialog(this, 1);
        }
        mUserDialog.showSettingBook();
    }

    /**
     * 密码
     *
     * @param pwd
     */
    @Subscriber(tag = "bookpwd")
    public void bookpwd(String pwd) {
        // Shows the chosen password on the public label and keeps it in mPwd.
        tvPublic.setText("密码:" + pwd);
        mPwd = pwd;
    }

    @Subscriber(tag = "bookstate")
    public void bookstate(String state) {
        // "public" only relabels the button; any other state closes the setting dialog and opens
        // its password step, which relies on showSetting having created mUserDialog.
        if (state.equals("public")) {
            tvPublic.setText("公开");
        } else {
            mUserDialog.dismiss();
            mUserDialog.showSettingPwd();
        }
    }

    /**
     * 删除弹窗
     */
    public void showDelPop(View view, View.OnClickListener listener) {
        // The popup's delete area runs the caller's listener, which decides what is removed.
        View contentView = LayoutInflater.from(BookSettingActivity.this).inflate(R.layout.layout_tag_delete, null);
        contentView.findViewById(R.id.rl_del).setOnClickListener(listener);

        mPopShare = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        mPopShare.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopShare.setFocusable(true);
        mPopShare.setOutsideTouchable(true);

        // A background drawable is set so that touches outside close the popup on older platform
        // versions.
        mPopShare.setBackgroundDrawable(new BitmapDrawable());

        // Measuring with no size limit gives the popup's own width and height before it is shown,
        // which the placement below needs.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();

        //获取需要在其上方显示的控件的位置信息
        int[] location = new int[2];
        //获取控件在屏幕的左上角的横纵坐标
        view.getLocationOnScreen(location);
        //控件在屏幕显示的x坐标 = （控件宽度/2） + 控件左上角的横坐标 - （弹出控件的宽度/2）
        int x = (view.getWidth() / 2) + location[0] - (width / 2);
        //控件显示的Y坐标 = 控件左上角的纵坐标 - 弹出控件的高度
        int y = location[1] - height;

        // Centres the popup horizontally over the anchor and places its bottom edge at the
        // anchor's top. Example: anchor at x 100 with width 80 and a popup 60 wide gives x = 40 +
        // 100 - 30 = 110.
        mPopShare.showAtLocation(view, Gravity.NO_GRAVITY, x, y);
    }
}
