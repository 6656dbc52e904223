/*
 * Hosts a three-tab pager and handles selecting, bulk-deleting, renaming and adding items for it.
 * Tab 0 holds a MemoryPageFragment, and tabs 1 and 2 each hold a MemoryPictureFragment built with
 * a materialtype of 1 or 2. The fragments report their checked items through EventBus tags such as
 * deleteJigsaw and deleteMaterial. The handlers keep those lists in fields, set deleteType, and
 * switch between the delete bar and the storage bar; todelete then sends the comma-joined ids of
 * whichever list deleteType names. After a successful delete or rename the activity posts
 * cancelChecked and updateTimeaxis and re-fetches storage usage with getHouseResource. The add
 * flow opens a full-screen popup, and its gallery branch comes back through onActivityResult to
 * BookMemorActivity.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.bookmemory.memoryhousefragmnet.MemoryPageFragment;
import com.renrolix.oldstreet.activity.bookmemory.memoryhousefragmnet.MemoryPictureFragment;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.PackResponse;
import com.renrolix.oldstreet.model.UpdateInfo;
import com.renrolix.oldstreet.model.bean.JigsawListBean;
import com.renrolix.oldstreet.model.bean.MaterialPicBean;
import com.renrolix.oldstreet.model.bean.UpdateTemplateBean;
import com.renrolix.oldstreet.model.bean.UserResourceBean;
import com.renrolix.oldstreet.utils.DateUtil;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.utils.UiUtil;
import com.renrolix.oldstreet.widget.dialog.SearchMaterialDialog;
import com.renrolix.oldstreet.widget.dialog.SelectPicDialog;
import com.renrolix.oldstreet.widget.dialog.UserDialog;
import com.ruffian.library.widget.RTextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MemoryWarehouseActivity extends SayActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_memory)
    TextView tvMemory;

    @BindView(R.id.ll_memory)
    LinearLayout llMemory;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.tl_tab)
    TabLayout tlTab;
    @BindView(R.id.vp_view)
    ViewPager vpView;

    /**
     * Parallel to fragmentList: the title at index i labels the fragment at index i, and
     * TourPagerAdapter reads both lists by the same position.
     */
    private List<String> tabList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private PopupWindow mPopShare;
    /**
     * Picker results: selectList is replaced by each result, and finalList is the copy that gets
     * serialised and forwarded.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private List<LocalMedia> finalList = new ArrayList<>();


    @BindView(R.id.ll_update)
    RelativeLayout llUpdate;
    @BindView(R.id.ll_change)
    RelativeLayout llChange;
    @BindView(R.id.tv_delete)
    RTextView tvDelete;
    @BindView(R.id.tv_cancel)
    RTextView tvCancel;
    @BindView(R.id.tv_select_all)
    RTextView tvSelectAll;
    @BindView(R.id.rl_delete_content)
    LinearLayout rlDeleteContent;
    @BindView(R.id.iv_change)
    ImageView ivChange;
    @BindView(R.id.iv_update)
    ImageView ivUpdate;
    @BindView(R.id.tv_material)
    TextView tvMaterial;
    @BindView(R.id.tv_rename)
    RTextView tvRename;
    @BindView(R.id.tv_rename_2)
    RTextView tvRename2;

    /**
     * Only deleteJigsaw assigns these two, so they stay null until the memory-page fragment has
     * posted that event at least once. mAllJigsawList is the fragment's own list object, so
     * setting isSelect here changes the items the fragment displays.
     */
    private List<JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean> mAllJigsawList;
    private List<JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean> mDeleteList;
    /**
     * Replaced wholesale by deleteMaterial. Renaming and timeline updates read only the entry at
     * index 0 of the delete list.
     */
    private List<MaterialPicBean.FindUserFileLibraryResponseBean.FilesBean.FileBean> mDeleteMarticalList =
            new ArrayList<>();
    private List<MaterialPicBean.FindUserFileLibraryResponseBean.FilesBean.FileBean> mAllMarticalList =
            new ArrayList<>();
    /**
     * 1 means memory pages and 2 means materials. It is set by whichever of deleteJigsaw or
     * deleteMaterial fired last, and todelete picks its branch from it.
     */
    private int deleteType = 1;
    /**
     * Created on first use and reused for every later tap.
     */
    private SelectPicDialog mSelectPicDialog;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_memory_warehouse);

        // Titles and fragments are added in the same order so that positions line up: 0 is the
        // memory-page list, and 1 and 2 are the material fragments with materialtype 1 and 2, the
        // same codes localselectpic passes on.
        tabList.add("记忆图");
        tabList.add("图片素材");
        tabList.add("视频素材");
        fragmentList.add(new MemoryPageFragment());
        fragmentList.add(initFrament(1));
        fragmentList.add(initFrament(2));
        TourPagerAdapter mAdapter = new TourPagerAdapter(getSupportFragmentManager());
        vpView.setAdapter(mAdapter);
        // setupWithViewPager builds the tabs from getPageTitle, so initTabLayoutWidth has to run
        // after it, because it walks the tab views that this call creates.
        tlTab.setupWithViewPager(vpView);
        initTabLayoutWidth();
        // The pager opens on page 0, so the storage bar starts hidden to match what
        // onPageSelected(0) would set.
        llMemory.setVisibility(View.GONE);

        // 监听切换
        vpView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 has no storage bar, upload area or rename button. Pages 1 and 2 show the
                // storage bar and rename button, and only page 0 also hides llChange.
                if (position == 0) {
                    llUpdate.setVisibility(View.GONE);
                    llChange.setVisibility(View.GONE);
                    llMemory.setVisibility(View.GONE);
                    tvRename.setVisibility(View.GONE);
                } else {
                    llUpdate.setVisibility(View.GONE);
                    llMemory.setVisibility(View.VISIBLE);
                    tvRename.setVisibility(View.VISIBLE);
                }
                // A tab switch always leaves delete mode. The cancelChecked post makes the
                // fragments clear their checks; its empty-string payload only carries the tag.
                rlDeleteContent.setVisibility(View.GONE);
                EventBus.getDefault().post("", "cancelChecked");

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        getHouseResource();
    }

    private void getHouseResource() {
        // Storage usage is fetched again after every delete or rename, so the bar and the text
        // always show what the server reports.
        StringHttp.getInstance().getUserResource().subscribe(new HttpSubscriber<UserResourceBean>() {
            @Override
            public void onNext(UserResourceBean userResourceBean) {
                if(userResourceBean!=null
                        &&userResourceBean.getGet_user_recnet_library_response()!=null
                        &&userResourceBean.getGet_user_recnet_library_response().getRecent_user_file_library_info()!=null
                        ){
                    // The nested null checks stop at the library info; the summary itself is used
                    // without a check.
                    UserResourceBean.GetUserRecnetLibraryResponseBean.RecentUserFileLibraryInfoBean.UserFileLibrarySummaryBean userFileLibrarySummary = userResourceBean.getGet_user_recnet_library_response().getRecent_user_file_library_info().getUser_file_library_summary();
                    String maxString =DateUtil.getFileSize(userFileLibrarySummary.getMax_capacity());
                    String currentString =DateUtil.getFileSize(userFileLibrarySummary.getCurrent_capacity());
                    tvMemory.setText("已使用  "+currentString  + "/" +maxString);
                    // Multiplying by 1.0 forces floating division: with current 250 and max 1000,
                    // this gives 0.25 * 100 = 25, whereas integer division would give 0 for any
                    // usage below the maximum. A zero maximum produces a non-finite quotient,
                    // which the int cast turns into 0 for 0/0 and into Integer.MAX_VALUE
                    // otherwise.
                    progressBar.setProgress((int) (userFileLibrarySummary.getCurrent_capacity()*1.0/userFileLibrarySummary.getMax_capacity()*100));
                }


            }
        });
    }



    /**
     * This activity also posts updateTimeaxis itself after deletes and renames, so those posts
     * refresh the usage here as well.
     */
    @Subscriber(tag = "updateTimeaxis")
    public void updateTimeaxis(String s) {
        getHouseResource();
    }

    /**
     * Every material tab uses the same fragment class; only the "materialtype" argument tells them
     * apart.
     */
    private Fragment initFrament(int materialtype) {
        MemoryPictureFragment fragment = new MemoryPictureFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("materialtype", materialtype);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns the prebuilt fragments from fragmentList instead of creating them in getItem, so
     * each tab's fragment instance lives as long as the activity.
     */
    class TourPagerAdapter extends FragmentPagerAdapter {

        public TourPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        /**
         * Left empty without calling super, so the base adapter never detaches pages that leave
         * the off-screen range, and all three fragments keep their views once created.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        //获取标题
        @Override
        public CharSequence getPageTitle(int position) {
            return tabList.get(position);
        }

    }

    /**
     * Shrinks each tab to the width of its text plus a 10dp margin on each side. It does this by
     * reading the support TabLayout's private mTabStrip field and each tab's private mTextView
     * field by reflection. If a field is missing, the exception is only printed and the tabs keep
     * their default widths.
     */
    private void initTabLayoutWidth() {
        try {
        /*拿到tabLayout的mTabStrip属性*/
            Field mTabStripField = tlTab.getClass().getDeclaredField("mTabStrip");
            mTabStripField.setAccessible(true);
            LinearLayout mTabStrip = (LinearLayout) mTabStripField.get(tlTab);

            // For example, on a device where dip2px gives 30px for 10dp, a tab with 120px of text
            // takes 30 + 120 + 30 = 180px of the strip.
            int dp10 = UiUtil.dip2px(this, 10);

            for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                View tabView = mTabStrip.getChildAt(i);

                //拿到tabView的mTextView属性
                Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                mTextViewField.setAccessible(true);

                TextView mTextView = (TextView) mTextViewField.get(tabView);

                // Padding is cleared so that the width set below equals the text width exactly.
                tabView.setPadding(0, 0, 0, 0);

                //测量mTextView的宽度
                int width = mTextView.getWidth();
                // Before the first layout pass getWidth is 0. measure(0, 0) passes UNSPECIFIED
                // specs in both directions, which yields the text's natural width.
                if (width == 0) {
                    mTextView.measure(0, 0);
                    width = mTextView.getMeasuredWidth();
                }

                Log.d("luobo", "width:" + width);
                //设置tab左右间距
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                params.width = width;
                params.leftMargin = dp10;
                params.rightMargin = dp10;
                tabView.setLayoutParams(params);

                tabView.invalidate();
            }

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * Clicks on the title close the screen. The other ids toggle delete mode, select-all, rename,
     * material search and the upload dialog.
     */
    @OnClick({R.id.title, R.id.ll_update, R.id.tv_delete, R.id.tv_cancel, R.id.tv_select_all,R.id.tv_rename, R.id.tv_material})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title:
                finish();
                break;
            case R.id.ll_update:
                selectPic();
                break;
            case R.id.tv_delete:
                todelete();
                break;
            case R.id.tv_cancel:

                // On tab 0 both bars are hidden, because that tab has no storage bar; on tabs 1
                // and 2 the storage bar comes back.
                if (vpView.getCurrentItem() == 0) {
                    rlDeleteContent.setVisibility(View.GONE);
                    llMemory.setVisibility(View.GONE);
                }else{
                    llMemory.setVisibility(View.VISIBLE);
                    rlDeleteContent.setVisibility(View.GONE);
                }


                EventBus.getDefault().post("", "cancelChecked");

                break;
            case R.id.tv_select_all:
                // The branch is chosen by the button's visible label, so these strings must stay
                // identical to the ones that deleteJigsaw and deleteMaterial set.
                if (tvSelectAll.getText().toString().equals("全选")) {
                    if (vpView.getCurrentItem() == 0) {
                        // Marks every page selected and copies all of them into the delete list.
                        // JigsawSelectAll tells the fragment to redraw. This needs deleteJigsaw to
                        // have run first.
                        mDeleteList.clear();
                        for (int i = 0; i < mAllJigsawList.size(); i++) {
                            mAllJigsawList.get(i).isSelect = true;
                        }
                        mDeleteList.addAll(mAllJigsawList);
                        EventBus.getDefault().post("", "JigsawSelectAll");
                    } else {
                        // Same as the page branch but for materials; it also switches from the
                        // storage bar to the delete bar.
                        mDeleteMarticalList.clear();
                        for (int i = 0; i < mAllMarticalList.size(); i++) {
                            mAllMarticalList.get(i).isSelect = true;
                        }
                        mDeleteMarticalList.addAll(mAllMarticalList);
                        llMemory.setVisibility(View.GONE);
                        rlDeleteContent.setVisibility(View.VISIBLE);
                        EventBus.getDefault().post("", "SelectAll");
                    }
                    tvSelectAll.setText("全不选");
                } else {
                    // Clears isSelect on every item of the current tab and switches the label back
                    // to select-all.
                    if (vpView.getCurrentItem() == 0) {
                        mDeleteList.clear();
                        for (int i = 0; i < mAllJigsawList.size(); i++) {
                            mAllJigsawList.get(i).isSelect = false;
                        }
                        EventBus.getDefault().post("", "JigsawCancelAll");
                    } else {
                        mDeleteMarticalList.clear();
                        for (int i = 0; i < mAllMarticalList.size(); i++) {
                            mAllMarticalList.get(i).isSelect = false;
                        }
                        mDeleteMarticalList.addAll(mAllMarticalList);
                        llMemory.setVisibility(View.VISIBLE);
                        rlDeleteContent.setVisibility(View.GONE);
                        EventBus.getDefault().post("", "cancelChecked");
                    }
                    tvSelectAll.setText("全选");
                }
                break;
            case R.id.tv_material:
                // A new dialog is created on every tap, unlike the upload dialog, which is cached.
                SearchMaterialDialog searchMaterialDialog = new SearchMaterialDialog(this);
                searchMaterialDialog.show();
                break;
            case R.id.tv_rename:

                // Renames the first selected material. deleteMaterial shows this button only when
                // exactly one material is selected, so index 0 is that file.
                new UserDialog(this).showRenameFile(mDeleteMarticalList.get(0).getName(),0);

                break;
        }
    }

    /**
     * Opens the upload source dialog; a choice made in it comes back through the localselectpic
     * subscriber.
     */
    public void selectPic() {
        if (mSelectPicDialog == null) {
            mSelectPicDialog = new SelectPicDialog(this);
        }
        mSelectPicDialog.show();
    }

    /**
     * The event payload is the new name. Both the file id and the later timeline update read index
     * 0 of mDeleteMarticalList, so that entry must still be the file being renamed.
     */
    @Subscriber(tag = "renamefile0")
    public void renamefile(String s) {
        updateInfo("" + mDeleteMarticalList.get(0).getFile_id(), s);
    }

    /**
     * Sends the renamed file to editTimeAxis as a one-element segment list. A picture becomes
     * FileType 0 with its file_url as the uid. Any other file becomes FileType 3, with the uid,
     * duration and cover taken from its metadata. The outer type code is "6" for pictures and "7"
     * otherwise, the same codes todelete uses.
     */
    public void UpdateTimeLine(String newName) {
        List<UpdateTemplateBean> timelineSegmentList = new ArrayList<>();
        // A substring test on file_type: any type containing jpg takes the picture branch, and
        // every other type takes the video branch.
        if (mDeleteMarticalList.get(0).getFile_type().contains("jpg")) {
            UpdateTemplateBean updateTemplateBean = new UpdateTemplateBean();
            updateTemplateBean.FileType = 0;
            updateTemplateBean.FileUid = mDeleteMarticalList.get(0).getFile_url();
            updateTemplateBean.Size = mDeleteMarticalList.get(0).getSize();
            updateTemplateBean.Content = mDeleteMarticalList.get(0).content;
            UpdateTemplateBean.FileExt localFileList = new UpdateTemplateBean.FileExt();
            localFileList.file_id = "" + mDeleteMarticalList.get(0).getFile_id();
            Gson gsonn = new Gson();
            // FileExt is sent as a JSON string nested inside the segment; for example, a file_id
            // of 42 becomes the string "42" inside that object.
            updateTemplateBean.FileExt = gsonn.toJson(localFileList);
            timelineSegmentList.add(updateTemplateBean);
        } else {
            UpdateTemplateBean updateTemplateBean = new UpdateTemplateBean();
            updateTemplateBean.FileType = 3;
            updateTemplateBean.Size = mDeleteMarticalList.get(0).getSize();
            updateTemplateBean.Content = mDeleteMarticalList.get(0).content;
            UpdateTemplateBean.FileExt localFileList = new UpdateTemplateBean.FileExt();
            MaterialPicBean.FindUserFileLibraryResponseBean.FilesBean.FileBean.MetaDataListBean metaDataList;
            // Metadata is optional. Without it the video segment has no uid, duration or cover,
            // and only file_id is filled in.
            if (mDeleteMarticalList.get(0) != null && mDeleteMarticalList.get(0).getMeta_data_list() != null && mDeleteMarticalList.get(0).getMeta_data_list().getMeta_data() != null && mDeleteMarticalList.get(0).getMeta_data_list().getMeta_data().size() > 0) {
                metaDataList = mDeleteMarticalList.get(0).getMeta_data_list();
                List<MaterialPicBean.FindUserFileLibraryResponseBean.FilesBean.FileBean.MetaDataListBean.MetaDataBean> metaData = metaDataList.getMeta_data();
                for (int j = 0; j < metaData.size(); j++) {
                    MaterialPicBean.FindUserFileLibraryResponseBean.FilesBean.FileBean.MetaDataListBean.MetaDataBean metaDataBean = metaData.get(j);
                    // Only the three names below are used and all others are skipped. A duration
                    // that is not numeric makes Long.parseLong throw a NumberFormatException.
                    switch (metaData.get(j).getName()) {
                        case "video_id":
                            updateTemplateBean.FileUid = metaData.get(j).getValue();
                            break;
                        case "duration":
                            localFileList.duration = Long.parseLong(metaData.get(j).getValue());
                            break;
                        case "cover_url":
                            localFileList.cover_url = metaData.get(j).getValue();
                            break;
                    }
                }
            }
            localFileList.file_id = "" + mDeleteMarticalList.get(0).getFile_id();
            Gson gsonn = new Gson();
            updateTemplateBean.FileExt = gsonn.toJson(localFileList);
            timelineSegmentList.add(updateTemplateBean);
        }


        String FileType;
        if (mDeleteMarticalList.get(0).getFile_type().contains("jpg")) {
            FileType = "6";
        } else {
            FileType = "7";

        }

        // The library id identifies the timeline entry to edit. The two empty strings leave the
        // remaining fields blank, and the segment list travels as one JSON array.
        StringHttp.getInstance().editTimeAxis(FileType, "" + mDeleteMarticalList.get(0).library_id, newName, "", "", new Gson().toJson(timelineSegmentList))
                .subscribe(new HttpSubscriber<PackResponse>() {
                    @Override
                    public void onNext(PackResponse packResponse) {

                        if (packResponse != null && packResponse.number_result_response != null && packResponse.number_result_response.number_result != null) {
                            int i = Integer.parseInt(packResponse.number_result_response.number_result);
                        }
                    }
                });
    }

    /**
     * Sends the rename through the base class's subscribe helper. A non-null
     * number_result_response counts as success. The screen then leaves delete mode, posts
     * updateTimeaxis and pushes the same name to the timeline, in that order.
     */
    private void updateInfo(String fileId, String filename) {

        subscribe(StringHttp.getInstance().renameFile(fileId, filename),
                new HttpSubscriber<UpdateInfo>() {
                    @Override
                    public void onNext(UpdateInfo updateInfo) {

                        if (updateInfo.number_result_response != null) {

                            rlDeleteContent.setVisibility(View.GONE);
                            llMemory.setVisibility(View.VISIBLE);


                            EventBus.getDefault().post("", "updateTimeaxis");
                            UpdateTimeLine(filename);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * The payload "pic" opens the material picker with materialtype 1; any other string opens it
     * with materialtype 2.
     */
    @Subscriber(tag = "localselectpic")
    public void localselectpic(String s) {
        if (s.equals("pic")) {
            Bundle bundle = new Bundle();
            bundle.putInt("materialtype",1);
            JumperUtils.JumpTo(MemoryWarehouseActivity.this,SelectMaterialActivity.class,
                    bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("materialtype",2);
            JumperUtils.JumpTo(MemoryWarehouseActivity.this,SelectMaterialActivity.class,
                    bundle);
        }
    }

    /**
     * Kept in a field so the response callback in todelete can read the type that was chosen
     * before the request went out.
     */
    private String mDeleteType;
    /**
     * Deletes whichever selection deleteType points at. With nothing selected it sends no request.
     */
    private void todelete() {


        if (deleteType == 1) {
            if (mDeleteList != null && mDeleteList.size() > 0) {
                // Ids are joined with commas and the trailing comma is cut off: page ids 3 and 8
                // give "3,8," and then "3,8". The size > 0 guard ensures a trailing comma exists
                // to cut.
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < mDeleteList.size(); i++) {
                    stringBuffer.append(mDeleteList.get(i).getPage_id() + ",");
                }
                String pageids = stringBuffer.substring(0, stringBuffer.toString().length() -
                        1);

                StringHttp.getInstance().toDeleteBookPage("" + pageids)
                        .subscribe(new HttpSubscriber<PackResponse>(this) {
                            @Override
                            public void onNext(PackResponse packResponse) {

                                // For pages, a positive number_result means success. The material
                                // endpoint below treats 0 as success instead.
                                if (packResponse != null && packResponse.number_result_response != null && packResponse.number_result_response.number_result != null) {
                                    int i = Integer.parseInt(packResponse.number_result_response.number_result);
                                    if (i > 0) {
                                        ToastUtils.showToast("删除成功");
                                        rlDeleteContent.setVisibility(View.GONE);

                                        // Once the pages are gone, their timeline entries of type
                                        // "4" are removed using the same id string. The fragments
                                        // and timeline are then told to refresh, and usage is
                                        // fetched again.
                                        deleteTimeAxis("4", pageids);

                                        EventBus.getDefault().post("", "cancelChecked");
                                        EventBus.getDefault().post("refresh", "jigsawrefresh");
                                        EventBus.getDefault().post("refresh", "updateTimeaxis");
                                        getHouseResource();
                                    } else {
                                        ToastUtils.showToast("删除失败");
                                    }
                                }
                            }
                        });


            }
        } else if (deleteType == 2) {
            if (mDeleteMarticalList != null && mDeleteMarticalList.size() > 0) {
                StringBuffer stringBuffer = new StringBuffer();
                StringBuffer stringBuffer1 = new StringBuffer();


                // The type for the whole batch comes from the first selected item only.
                if (mDeleteMarticalList.get(0).getFile_type().contains("jpg")) {
                    mDeleteType = "6";
                } else {
                    mDeleteType = "7";
                }

                // Both buffers receive the same library ids, so lbids and timeid end up as
                // identical strings.
                for (int i = 0; i < mDeleteMarticalList.size(); i++) {
                    stringBuffer.append(mDeleteMarticalList.get(i).getLibrary_id() + ",");
                    stringBuffer1.append(mDeleteMarticalList.get(i).getLibrary_id() + ",");
                }

                String lbids = stringBuffer.substring(0, stringBuffer.toString().length() - 1);
                String timeid = stringBuffer1.substring(0, stringBuffer1.toString().length() -
                        1);


                StringHttp.getInstance().toDeleteMaterial(lbids)
                        .subscribe(new HttpSubscriber<PackResponse>(this) {
                            @Override
                            public void onNext(PackResponse packResponse) {

                                if (packResponse != null && packResponse.number_result_response != null && packResponse.number_result_response.number_result != null) {
                                    int i = Integer.parseInt(packResponse.number_result_response.number_result);
                                    if (i == 0) {
                                        ToastUtils.showToast("删除成功");
                                        rlDeleteContent.setVisibility(View.GONE);
                                        llMemory.setVisibility(View.VISIBLE);
                                        // Cleared before cancelChecked is posted, so a later
                                        // rename or delete cannot reuse the files that were just
                                        // deleted.
                                        mDeleteMarticalList.clear();

                                        deleteTimeAxis(mDeleteType, timeid);

                                        EventBus.getDefault().post("", "cancelChecked");
                                        EventBus.getDefault().post("refresh", "updateTimeaxis");
                                        getHouseResource();
                                    } else {
                                        ToastUtils.showToast("删除失败");
                                    }
                                } else {
                                    ToastUtils.showToast("删除失败");
                                }


                            }
                        });
            }
        }

    }

    /**
     * Removes timeline entries without waiting for or checking the server's answer.
     */
    private void deleteTimeAxis(String timetype, String pageids) {
        StringHttp.getInstance().deleteTimeAxis(timetype, pageids)
                .subscribe(new HttpSubscriber<PackResponse>() {
                    @Override
                    public void onNext(PackResponse packResponse) {
                    }
                });
    }


    /**
     * Removes one unchecked page from the delete list; remove matches it through the bean's
     * equals. A null or empty list hides both bars instead.
     */
    @Subscriber(tag = "deleteJigsawless")
    public void deleteJigsawless(JigsawListBean.GetMemoryPageListResponseBean
                                         .MemoryPageListBean.MemoryPageSummaryBean mDeletebean) {
        if (mDeleteList != null && mDeleteList.size() > 0) {
            mDeleteList.remove(mDeletebean);
            rlDeleteContent.setVisibility(View.VISIBLE);
            llMemory.setVisibility(View.GONE);
        } else {
            rlDeleteContent.setVisibility(View.GONE);
            llMemory.setVisibility(View.GONE);
        }

    }

    /**
     * Rebuilds the delete list on every event by scanning the fragment's full list for checked
     * items. With 4 pages and all 4 checked, the sizes match and the label becomes "全不选". With 0
     * pages the sizes also match (0 == 0), so that label shows as well.
     */
    @Subscriber(tag = "deleteJigsaw")
    public void deleteJigsaw(List<JigsawListBean.GetMemoryPageListResponseBean
            .MemoryPageListBean.MemoryPageSummaryBean> albumList) {
        deleteType = 1;
        mAllJigsawList = albumList;
        mDeleteList = new ArrayList<>();
        boolean ishasDelete = false;
        for (int i = 0; i < albumList.size(); i++) {
            if (albumList.get(i).isSelect == true) {
                mDeleteList.add(albumList.get(i));
                ishasDelete = true;
            }
        }
        tvRename.setVisibility(View.GONE);

        // The delete bar replaces the storage bar as soon as one item is checked, and the storage
        // bar returns once none are.
        if (ishasDelete == true) {
            rlDeleteContent.setVisibility(View.VISIBLE);
            llMemory.setVisibility(View.GONE);
        } else {
            rlDeleteContent.setVisibility(View.GONE);
            llMemory.setVisibility(View.VISIBLE);
        }

        if (mDeleteList.size() == albumList.size()) {
            tvSelectAll.setText("全不选");
        } else {
            tvSelectAll.setText("全选");

        }

    }

    /**
     * Works like deleteJigsaw but for materials. It also switches the rename buttons: exactly one
     * checked file shows tvRename, while any other count, including zero, shows tvRename2.
     */
    @Subscriber(tag = "deleteMaterial")
    public void deleteMaterial(List<MaterialPicBean.FindUserFileLibraryResponseBean.FilesBean.FileBean> albumList) {
        deleteType = 2;
        mAllMarticalList = albumList;
        mDeleteMarticalList = new ArrayList<>();
        boolean ishasDelete = false;
        for (int i = 0; i < albumList.size(); i++) {
            if (albumList.get(i).isSelect == true) {
                mDeleteMarticalList.add(albumList.get(i));
                ishasDelete = true;
            }
        }


        if (ishasDelete == true) {
            rlDeleteContent.setVisibility(View.VISIBLE);
            llMemory.setVisibility(View.GONE);
        } else {
            rlDeleteContent.setVisibility(View.GONE);
            llMemory.setVisibility(View.VISIBLE);
        }

        if (mDeleteMarticalList.size() == albumList.size()) {
            tvSelectAll.setText("全不选");
        } else {
            tvSelectAll.setText("全选");

        }

        if(mDeleteMarticalList.size()==1){
            tvRename.setVisibility(View.VISIBLE);
            tvRename2.setVisibility(View.GONE);

        }else{

            tvRename.setVisibility(View.GONE);
            tvRename2.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The page id in the payload is ignored; the add popup is always anchored to the title view.
     */
    @Subscriber(tag = "tojigsaw")
    public void tojigsaw(String pageid) {
        showAddMaterialPOP(this, title);
    }

    /**
     * Shows a full-screen, focusable popup with three sources. Tapping the background dismisses
     * it. The local branch opens the gallery after a storage-read permission check; the other two
     * open SelectMaterialToJigsawActivity or MyRoadListActivity.
     */
    @RequiresApi(api = Build.VERSION_CODES.DONUT)
    public void showAddMaterialPOP(Context context, View parent) {

        View view = LayoutInflater.from(context).inflate(R.layout.layout_select_material, null);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPop();
            }
        });
        View tvLocalSelect = view.findViewById(R.id.tv_local);
        View tvMaterialSelcet = view.findViewById(R.id.tv_material);
        View tvRoadSelect = view.findViewById(R.id.tv_road);
        tvLocalSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPop();
                Acp.getInstance(MemoryWarehouseActivity.this).request(new AcpOptions.Builder()
                                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                                .build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
                                // Allows 1 to 5 images or videos, with camera, preview and system
                                // compression capped at 600KB. The result returns to
                                // onActivityResult under CHOOSE_REQUEST.
                                PictureSelector.create(MemoryWarehouseActivity.this)
                                        .openGallery(PictureMimeType.ofAll())
                                        .theme(R.style.picture_default_style)//主题样式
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
                                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                ToastUtils.showToast("拒绝权限无法选择相册");
                            }
                        });
            }
        });
        tvMaterialSelcet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumperUtils.JumpTo(MemoryWarehouseActivity.this,
                        SelectMaterialToJigsawActivity.class);
                dismissPop();
            }
        });
        tvRoadSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumperUtils.JumpTo(MemoryWarehouseActivity.this,
                        MyRoadListActivity.class);
                dismissPop();
            }
        });


        // Clipping is disabled so the MATCH_PARENT popup can cover the whole screen; it is always
        // shown at the screen origin.
        mPopShare = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopShare.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopShare.setFocusable(true);
        mPopShare.setOutsideTouchable(true);
        mPopShare.setClippingEnabled(false);//PopupWindow全屏显示
        mPopShare.setBackgroundDrawable(new BitmapDrawable());
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        mPopShare.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);

    }

    /**
     * Does nothing if the popup was never created or is already hidden.
     */
    private void dismissPop() {
        if (mPopShare != null && mPopShare.isShowing()) {
            mPopShare.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked; each case relies only on what PictureSelector extracts
        // from the returned intent.
        switch (requestCode) {

            case PictureConfig.CHOOSE_REQUEST:
                finalList.clear();
                selectList.clear();
                // selectList is replaced by the picker's result list. An empty result returns
                // before anything is forwarded.
                selectList = PictureSelector.obtainMultipleResult(data);
                if(selectList.size()<1)return;
                if(null == selectList) return;
                finalList.addAll(selectList);

                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                // Forwards the selection to BookMemorActivity as a Gson JSON array under
                // "imginfo", with type 1.
                bundle.putString("imginfo", new Gson().toJson(finalList));
                JumperUtils.JumpTo(MemoryWarehouseActivity.this, BookMemorActivity.class,
                        bundle);

                break;
            // This request code only refills selectList and finalList; nothing is launched
            // afterwards.
            case 189:
                finalList.clear();
                selectList.clear();
                selectList = PictureSelector.obtainMultipleResult(data);

                finalList.addAll(selectList);


                break;
        }
    }
}
