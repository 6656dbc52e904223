/*
 * Lets the user pick which of the passed files act as covers, shown in a three-column grid, and
 * hands the choice back through EventBus. initData reads the list from the "file_list" extra and
 * shows the empty-state view when it is null or empty. It then gives the list to the adapter,
 * which flips each item's isCover flag in place. On confirm, the same list with its flags is
 * posted under the tag "chose_cover".
 */
package com.renrolix.oldstreet.activity.tour;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.model.bean.FileBean;
import com.renrolix.oldstreet.utils.SpacesItemDecoration;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

public class PushTourChangeCoverActivity extends SayActivity implements View.OnClickListener {

    @BindView(R.id.push_recy)
    RecyclerView pushRecy;
    @BindView(R.id.push_tv_title)
    TextView pushTvTitle;
    @BindView(R.id.push_tv_confirm)
    TextView pushTvConfirm;
    @BindView(R.id.ll_hava_img)
    LinearLayout llHavaImg;
    @BindView(R.id.rl_null_img)
    RelativeLayout rlNullImg;
    private ArrayList<FileBean> fileBeans;
    private PushTourChoseCoverAdapter adapter;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_push_tour_change_cover);
        pushTvTitle.setOnClickListener(this);
        pushTvConfirm.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        fileBeans = (ArrayList<FileBean>) getIntent().getSerializableExtra("file_list");
        // An empty or null list still reaches initView, and the adapter then reports zero items.
        if (fileBeans == null || fileBeans.size() == 0) {
            llHavaImg.setVisibility(View.GONE);
            rlNullImg.setVisibility(View.VISIBLE);
        }
        initView();
    }

    private void initView() {
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        pushRecy.setLayoutManager(manager);
        adapter = new PushTourChoseCoverAdapter(this, fileBeans);
        // 16 is the spacing value given to SpacesItemDecoration for the gaps between grid cells.
        pushRecy.addItemDecoration(new SpacesItemDecoration(16));
        pushRecy.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.push_tv_confirm:
                if (adapter != null) {
                    ArrayList<FileBean> beans = adapter.getFileLists();
                    // An empty list is not posted, but the screen still closes; the title view
                    // closes without posting anything.
                    if (beans != null && beans.size() > 0) {
                        EventBus.getDefault().post(beans, "chose_cover");
                    }
                }
                finish();
                break;
            case R.id.push_tv_title:
                finish();
                break;
        }
    }
}
