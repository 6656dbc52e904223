/*
 * Shows the user's uploaded pictures or videos in a vertical list, 20 per page. The materialtype
 * argument decides which server type is requested and which empty message appears. Refresh,
 * load-more and EventBus tags reset or advance pNum, then call getJigsawList. That method replaces
 * mFile on page 1 and appends on later pages before passing it to the adapter. On a failed
 * request, the page number is rolled back and a retry view is shown. Select-all and cancel tags
 * flip isSelect on every file, and the preview paths open the browser with every loaded file url.
 */
package com.renrolix.oldstreet.activity.bookmemory.memoryhousefragmnet;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.luck.picture.lib.entity.LocalMedia;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.bookmemory.MemoryWarehouseActivity;
import com.renrolix.oldstreet.activity.bookmemory.SelectMaterialActivity;
import com.renrolix.oldstreet.activity.photo.PictureBrowseActivity;
import com.renrolix.oldstreet.activity.video.VideoDetailActivity;
import com.renrolix.oldstreet.adapter.NewMaterialAdapter;
import com.renrolix.oldstreet.base.SellBaseFragment;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.bean.MaterialPicBean;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 包 名:com.renrolix.oldstreet.activity.bookmemory.memoryhousefragmnet
 * 功 能:图片、视频素材展示
 */
public class MemoryPictureFragment extends SellBaseFragment implements NewMaterialAdapter.ItemClickListener {
    /**
     * Bound in onCreateView and released in onDestroyView, which is why getJigsawList checks
     * loadView for null.
     */
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.load_view)
    LoadingFrameView loadView;
    @BindView(R.id.iv_to_jigsaw)
    ImageView ivToJigsaw;

    /**
     * Read from the arguments in initViews, defaulting to 1. A value of 1 requests server type "0"
     * with the picture empty text; any other value requests "3" with the video text.
     */
    private int mMaterialtype;
    Unbinder unbinder;
    private int pNum = 1;

    /**
     * The adapter is created without a list and receives mFile through setData.
     */
    private NewMaterialAdapter mAdapter;
    /**
     * Files accumulated across pages; a first page's answer replaces them. The adapter receives
     * this list through setData.
     */
    private List<MaterialPicBean.FindUserFileLibraryResponseBean.FilesBean.FileBean> mFile = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_memory_hourse;
    }

    /**
     * Loading starts in initViews instead, because the request needs mMaterialtype from the
     * arguments.
     */
    @Override
    public void initData() {
    }

    @Override
    protected void initViews() {
        // Needs an arguments Bundle on the fragment; only a missing key falls back to 1.
        mMaterialtype = getArguments().getInt("materialtype", 1);
        ivToJigsaw.setBackground(getResources().getDrawable(R.drawable.icon_update_material));

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(manager);
        mAdapter = new NewMaterialAdapter(getActivity());
        mAdapter.setItemClickListener(this);
        recyclerview.setAdapter(mAdapter);
        recyclerview.setItemAnimator(null);

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The list is emptied and notified before the request. The refresh header closes
                // at once instead of waiting for the reply.
                pNum = 1;
                mFile.clear();
                mAdapter.notifyDataSetChanged();
                getJigsawList(pNum);
                smartRefresh.finishRefresh();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Advances the page before requesting. If the request fails, onError steps the
                // page back.
                pNum++;
                getJigsawList(pNum);
                smartRefresh.finishLoadMore(1000);
            }
        });
        // The first request is sent only after the adapter exists, because the callback calls
        // mAdapter.setData.
        getJigsawList(pNum);
    }

    @Subscriber(tag = "materialrefresh")
    public void jigsawrefresh(String message) {
        // Drops the held files and the attached row views, then reloads page 1. The reply's
        // setData redraws the list.
        mFile.clear();
        recyclerview.removeAllViews();
        pNum = 1;
        getJigsawList(pNum);
    }

    @Subscriber(tag = "updateTimeaxis")
    public void updateTimeaxis(String value) {
        // Shows progress, then reloads from page 1.
        loadView.setProgressShown(true);
        pNum = 1;
        mFile.clear();
        getJigsawList(pNum);
    }

    /**
     * The parameter hides the field, so the callback tests and rolls back the page this call
     * requested. The request asks for 20 items of type "0" or "3".
     */
    private void getJigsawList(int pNum) {
        if (loadView == null) {
            return;
        }

        StringHttp.getInstance().getMaterialList(pNum + "", "20",
                mMaterialtype == 1 ? "0" : "3").subscribe(new HttpSubscriber<MaterialPicBean>() {

            @Override
            public void onNext(MaterialPicBean bean) {
                // A first page replaces the list: renames in the warehouse (updateTimeaxis) and in
                // the search (materialrefresh) each reload page 1, and both can be on their way.
                if (pNum == 1) {
                    mFile.clear();
                }
                if (bean != null && bean.getFind_user_file_library_response() != null && bean.getFind_user_file_library_response().getFiles() != null
                        && bean.getFind_user_file_library_response().getFiles().getFile() != null) {
                    // For a non-empty page, the content is shown, the files are appended and the
                    // list is handed over. For example, two full pages hold 40 files.
                    if (bean.getFind_user_file_library_response().getFiles().getFile().size() > 0) {

                        if (loadView != null) {
                            loadView.delayShowContainer(true);
                        }
                        mFile.addAll(bean.getFind_user_file_library_response().getFiles().getFile());
                        mAdapter.setData(mFile);
                    } else {
                        // An empty page shows a toast if files are already held. Otherwise it
                        // shows the empty state, whose upload button opens SelectMaterialActivity
                        // with the same materialtype.
                        if (mFile != null && mFile.size() > 0) {
                            ToastUtils.showToast("暂无更多");
                        } else if (loadView != null) {

                            if (mMaterialtype == 1) {
                                loadView.setNoInfo("将本机图片上传，可永久保存，\n方便制作记忆图");
                            } else {
                                loadView.setNoInfo("将本机视频上传，可永久保存，\n方便制作记忆图");
                            }

                            loadView.setNoIcon(null);
                            loadView.setNoShown(true);
                            loadView.setNoIconshow(false);
                            loadView.setUpdateShow(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    Bundle bundle = new Bundle();
                                    bundle.putInt("materialtype",mMaterialtype);
                                    JumperUtils.JumpTo(getActivity(), SelectMaterialActivity.class,bundle);
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The field is set to one below the page that failed. For example, a failed page 3
                // leaves pNum at 2, so the next load-more asks for page 3 again. A failed page 1
                // leaves the field at 1.
                if (pNum > 1) {
                    MemoryPictureFragment.this.pNum = pNum - 1;
                }
                if (loadView != null) {
                    // Retry goes back to page 1. mFile is not cleared here because the page 1
                    // reply clears it.
                    loadView.setErrorShown(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MemoryPictureFragment.this.pNum = 1;
                            getJigsawList(1);
                        }
                    });
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Clears the flag on every loaded file. MemoryPageFragment listens on the same tag, so one
     * post reaches both fragments when both are registered.
     */
    @Subscriber(tag = "cancelChecked")
    public void cancelChecked(String value) {
        for (int i = 0; i < mFile.size(); i++) {
            mFile.get(i).isSelect = false;
        }
        mAdapter.setData(mFile);
    }

    @Subscriber(tag = "SelectAll")
    public void SelectAll(String value) {
        // Marks every loaded file, including those from earlier pages.
        for (int i = 0; i < mFile.size(); i++) {
            mFile.get(i).isSelect = true;
        }
        mAdapter.setData(mFile);
    }


    @Subscriber(tag = "previewMaterimage")
    public void selectnumber(String mylist) {
        // 查看大图
        Intent intent = new Intent(getActivity(), PictureBrowseActivity.class);
        // Each file url is tagged with its list index for the browser.
        ArrayList<LocalMedia> maps = new ArrayList<>();
        for (int j = 0; j < mFile.size(); j++) {
            LocalMedia media = new LocalMedia();
            media.setPath(mFile.get(j).getFile_url());
            media.setPosition(j);
            maps.add(media);
        }
        intent.putExtra("previewSelectList", maps);
        // The event carries the position as a decimal string. A non-numeric value makes parseInt
        // throw NumberFormatException.
        intent.putExtra("position", Integer.parseInt(mylist));
        intent.putExtra("gone", "gone");
        startActivity(intent);
        this.getActivity().overridePendingTransition(R.anim.a5, 0);
    }

    @Override
    public void previewVideo(int position) {
        // The received value is forwarded unchanged as video_id, with source_file fixed at 2.
        Bundle bundle = new Bundle();
        bundle.putInt("video_id", position);
        bundle.putInt("source_file", 2);
        JumperUtils.JumpTo(getActivity(), VideoDetailActivity.class, bundle);
    }

    @Override
    public void previewImg(int position) {
        // Builds the same list as selectnumber but takes an int position and sets no transition
        // animation.
        Intent intent = new Intent(getActivity(), PictureBrowseActivity.class);

        ArrayList<LocalMedia> maps = new ArrayList<>();
        for (int j = 0; j < mFile.size(); j++) {
            LocalMedia media = new LocalMedia();
            media.setPath(mFile.get(j).getFile_url());
            media.setPosition(j);
            maps.add(media);
        }
        intent.putExtra("previewSelectList", maps);
        intent.putExtra("position", position);
        intent.putExtra("gone", "gone");
        startActivity(intent);
    }

    /**
     * Requires the host to be a MemoryWarehouseActivity, or the cast throws.
     */
    @OnClick(R.id.iv_to_jigsaw)
    public void onViewClicked() {

        ((MemoryWarehouseActivity)getActivity()).selectPic();
    }

}
