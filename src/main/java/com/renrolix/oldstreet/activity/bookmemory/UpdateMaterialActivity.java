/*
 * Shows an upload screen whose title depends on the "materialtype" intent extra; the title click
 * handler and the recycler view have no behaviour yet.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.SayActivity;

public class UpdateMaterialActivity extends SayActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private int mimeType;

    @Override
    protected void initData() {

    }

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_update_material);
        // A missing extra defaults to 1 (the photo title); any other value, such as 2, shows the
        // video title.
        mimeType = getIntent().getIntExtra("materialtype", 1);
        title.setText(mimeType==1?"照片上传":"视频上传");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.title)
    public void onViewClicked() {
    }
}
