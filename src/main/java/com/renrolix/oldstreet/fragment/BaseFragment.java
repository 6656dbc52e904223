/*
 * Pager fragments extend this base, which inflates one shared preview layout and holds back the
 * subclass's loadData until the view exists and the page is visible. onCreateView inflates the
 * layout, registers with the default EventBus and binds ButterKnife. onViewCreated and
 * setUserVisibleHint each set one of two flags and call lazyLoad. lazyLoad runs only when both
 * flags are set; it looks up the view fields, calls loadData and clears both flags. onDestroyView
 * undoes the registration and binding and dismisses the loading dialog that showLoading creates.
 */
package com.renrolix.oldstreet.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.renrolix.oldstreet.widget.dialog.UserDialog;

import org.simple.eventbus.EventBus;

public abstract class BaseFragment extends Fragment {

    public RelativeLayout rlContent;
    public LinearLayout mLlFirstPageContent;
    public LinearLayout mLlLastPageContent;
    public LinearLayout mLlPicContent;
    public ImageView mIvPic;
    public ImageView mIvFirstPic;
    public TextView mTvBookName;
    public TextView mTvBookAuther;
    public TextView mTvBookCreateTime;
    public TextView mTvLastBookName;
    public TextView mTvLastBookCreateTime;
    public LoadingFrameView load_view;
    public TextView mTVBackground;
    private boolean isViewCreated;//view是否被创建
    private boolean isUIVisible;//UI界面是否可见
    /**
     * The inflated root is kept so that lazyLoad, which may run after onCreateView has returned,
     * can hand it to initView.
     */
    private View mView;
    Unbinder unbinder;
    private String mTextviewContent;
    private UserDialog mUserDialog;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragmnet_layout_preview, container, false);
        // This registration is paired with the unregister in onDestroyView, so each created view
        // registers once.
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }



    /**
     * Only lazyLoad calls this, so the public view fields stay null until the first lazy load,
     * just before loadData runs.
     */
    private void initView(View mView) {
        rlContent = (RelativeLayout) mView.findViewById(R.id.rl_content);
        mLlFirstPageContent = (LinearLayout) mView.findViewById(R.id.ll_first_page_content);
        mLlLastPageContent = (LinearLayout) mView.findViewById(R.id.ll_last_page_content);
        mLlPicContent = (LinearLayout) mView.findViewById(R.id.ll_pic_content);
        mIvPic = (ImageView) mView.findViewById(R.id.iv_pic);
        mIvFirstPic = (ImageView) mView.findViewById(R.id.iv_first_pic);
        mTvBookName = (TextView) mView.findViewById(R.id.tv_book_name);
        mTvBookAuther = (TextView) mView.findViewById(R.id.tv_book_auther);
        mTvBookCreateTime = (TextView) mView.findViewById(R.id.tv_book_createtime);
        mTvLastBookName = (TextView) mView.findViewById(R.id.tv_last_book_name);
        mTvLastBookCreateTime = (TextView) mView.findViewById(R.id.tv_last_book_create_time);
        load_view = (LoadingFrameView) mView.findViewById(R.id.load_view);
        mTVBackground = (TextView) mView.findViewById(R.id.tv_background);
    }

    /**
     * The dialog is built on the first call and reused afterwards; a first call with false still
     * builds it, then dismisses it.
     */
    public void showLoading(boolean isShow){
        if (mUserDialog==null) {
            mUserDialog = new UserDialog(getActivity(), R.style.dialog2, "");
        }
        if (isShow) {
            mUserDialog.showLoadingDialog();
        } else {
            mUserDialog.dismiss();
        }
    }

    /**
     * lazyLoad calls this right after initView, at most once for each created view.
     */
    protected abstract void loadData();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        lazyLoad();
        Log.e("onViewCreated","fragment创建了");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("setUserVisibleHint",isViewCreated + "--" +isUIVisible);
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }

    /**
     * If the page becomes visible before its view exists, the hint sets isUIVisible and this call
     * does nothing; onViewCreated then sets isViewCreated and the load runs.
     */
    private void lazyLoad() {
        Log.e("lazyLoad",isViewCreated + "--" +isUIVisible);
        if (isViewCreated && isUIVisible){
            initView(mView);
            loadData();
            // Both flags are cleared, so a later visible hint for the same view sets isUIVisible
            // again but finds isViewCreated false and does not reload.
            isViewCreated = false;
            isUIVisible = false;
            Log.e("lazyload","懒加载");
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A recreated view loads again once it is visible, at once if the page is still shown.
        isViewCreated = false;
        isUIVisible = getUserVisibleHint();
        EventBus.getDefault().unregister(this);
        // The unbinder exists only if onCreateView ran for this view.
        unbinder.unbind();
        showLoading(false);
    }

}
