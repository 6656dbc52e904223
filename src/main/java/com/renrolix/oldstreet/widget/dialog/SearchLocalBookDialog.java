/*
 * Searches the PDF files of the signed-in user's download folder. init sets up the views with an
 * empty list, and each search action rebuilds the list from a fresh read of the folder. The folder
 * path is built from the "user_id" in the app cache at the moment of the search. Each result list
 * replaces the previous one as a whole.
 */
package com.renrolix.oldstreet.widget.dialog;

import android.app.Activity;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.adapter.LocalPdfAdapter;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.utils.BaseDialog;
import com.renrolix.oldstreet.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Searches the downloaded books (the PDF files of the user's download folder, as
 * MyDownloadPdfListActivity lists them) by a word of their file name.
 */
public class SearchLocalBookDialog extends BaseDialog {

    private Activity mActivity;
    private EditText etSearch;
    private TextView tvEmpty;
    private LocalPdfAdapter mAdapter;

    public SearchLocalBookDialog(Activity activity) {
        super(activity, true);
        mActivity = activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_search_local_book;
    }

    @Override
    protected void init() {
        etSearch = (EditText) findViewById(R.id.et_search);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new LocalPdfAdapter(mActivity, new ArrayList<File>());
        recyclerView.setAdapter(mAdapter);
        // The empty notice stays hidden until a search has run, so a dialog that has not searched
        // yet does not claim that nothing was found.
        tvEmpty.setVisibility(View.GONE);
        findViewById(R.id.tvBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int action, KeyEvent keyEvent) {
                // Only the keyboard's search action is consumed; returning false leaves other
                // actions to the default handling. A blank query, including one of only spaces,
                // shows a toast instead of searching.
                if (action == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                        ToastUtils.showToast("请输入搜索内容");
                    } else {
                        toSearch(etSearch.getText().toString().trim());
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void toSearch(String word) {
        List<File> found = new ArrayList<>();
        File[] files = new File(Environment.getExternalStorageDirectory() + "/download/" +
                BaseApplication.getACache().getAsString("user_id") + "/").listFiles();
        // listFiles gives null when the folder is missing or unreadable. That case ends in an
        // empty list and shows the empty notice.
        if (files != null) {
            for (File file : files) {
                // Both checks are case-sensitive substring tests on the whole name, and "pdf" may
                // appear anywhere in it. So "notes.PDF" is skipped, while "pdf_list.txt" is kept
                // if it contains the word.
                if (file.getName().contains("pdf") && file.getName().contains(word)) {
                    found.add(file);
                }
            }
        }
        mAdapter.setData(found);
        tvEmpty.setVisibility(found.size() == 0 ? View.VISIBLE : View.GONE);
    }
}
