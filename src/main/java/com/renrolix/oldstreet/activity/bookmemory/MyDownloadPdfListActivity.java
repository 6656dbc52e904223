/*
 * Lists the PDF files saved under a per-user download folder on external storage and shows them in
 * a RecyclerView, or shows an empty-state message when none are found. initData builds the folder
 * path from the user id stored in the app cache, filters the folder's entries by name and hands
 * the resulting list to LocalPdfAdapter. Tapping the title closes the screen, and the search icon
 * opens a local book search dialog.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.adapter.LocalPdfAdapter;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.renrolix.oldstreet.widget.dialog.SearchLocalBookDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.util.ArrayList;

public class MyDownloadPdfListActivity extends SayActivity {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.loadframe)
    LoadingFrameView loadframe;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.iv_search)
    ImageView ivSearch;

    /**
     * Filled once by initData and passed to the adapter; nothing in this class clears it.
     */
    private ArrayList<File> mFiles = new ArrayList<>();


    @Override
    protected void initUI() {
        setContentView(R.layout.activity_local_pdf_list);
    }

    @Override
    protected void initData() {
        // For example, user id 42 gives <external storage>/download/42/. If the cache holds no
        // user id, string concatenation yields a folder named null.
        String path = Environment.getExternalStorageDirectory() + "/download/" +
                BaseApplication.getACache().getAsString("user_id") + "/";
        File file = new File(path);
        if (file != null) {
            // listFiles returns null when the path is not a readable directory, so a missing
            // folder leaves the list empty.
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    // The match is a substring test on the whole name, so any file whose name
                    // contains pdf anywhere is taken, for example report.pdf.
                    if (files[i].getName().contains("pdf")) {
                        mFiles.add(files[i]);
                    }
                }
            }
        }
        if (mFiles != null && mFiles.size() != 0) {
            // Content is shown only when at least one file matched; otherwise the loading frame
            // switches to its no-data view with a fixed message.
            loadframe.delayShowContainer(true);
            recyclerview.setLayoutManager(new LinearLayoutManager(this));
            LocalPdfAdapter adapter = new LocalPdfAdapter(this, mFiles);
            recyclerview.setAdapter(adapter);
        } else {
            loadframe.setNoInfo("暂无下载文件");
            loadframe.setNoShown(true);
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //一般不要忘记Activity控件绑定
        ButterKnife.bind(this);
    }

    @OnClick({R.id.title, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title:
                finish();
                break;
            case R.id.iv_search:
                new SearchLocalBookDialog(this).show();
                break;
        }
    }
}
