/*
 * Lets the user write or edit one paragraph of a tour against a twenty-character counter and hands
 * it back to the caller. Intent extras choose the mode: with extras the screen edits an existing
 * paragraph at a known index, and without them it adds a new one. save returns new text as an
 * activity result with code 222. Edited or deleted text goes out instead as an EventBus Message on
 * tag "push_section_tag", whose what field carries the index.
 */
package com.renrolix.oldstreet.activity.tour;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.widget.inter.TextWatchChangeAdapter;

import org.simple.eventbus.EventBus;

/**
 * 添加、编辑段落
 */

public class PushTourSectionActivity extends SayActivity implements View.OnClickListener {

    @BindView(R.id.push_tv_title)
    TextView pushTvTitle;
    @BindView(R.id.push_tv_delete)
    TextView pushTvDelete;
    @BindView(R.id.push_tv_save)
    TextView pushTvSave;
    @BindView(R.id.push_edit_section)
    EditText pushEditSection;
    @BindView(R.id.push_tv_left)
    TextView pushTvLeft;

    /**
     * Stays -1 in add mode; save treats -1 as the signal to return a result instead of posting an
     * event.
     */
    private int index = -1;     //编辑时的角标
    private String section;


    @Override
    protected void initUI() {
        setContentView(R.layout.activity_push_tour_section);
        pushTvTitle.setOnClickListener(this);
        pushTvDelete.setOnClickListener(this);
        pushTvSave.setOnClickListener(this);

        pushEditSection.addTextChangedListener(new TextWatchChangeAdapter(){
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String string = pushEditSection.getText().toString();
                if (TextUtils.isEmpty(string)) {
                    pushTvLeft.setText("还可以输入20字");
                } else {
                    // Shows 20 minus the current length, e.g. 6 typed characters show 14 left.
                    pushTvLeft.setText("还可以输入" + (20 - string.length()) + "字");
                }
            }
        });

    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            section = bundle.getString("push_section");
            // Bundle.getInt gives 0 when the key is absent, so any extras bundle leaves index
            // non-negative and puts save on the event path.
            index = bundle.getInt("push_section_index");
            pushTvTitle.setText("编辑段落");
            pushTvDelete.setVisibility(View.VISIBLE);
            pushEditSection.setText(section);
            pushEditSection.setSelection(section.length());
        } else {
            pushTvTitle.setText("添加段落");
            pushTvDelete.setVisibility(View.GONE);
            pushEditSection.setText("");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.push_tv_title:
                finish();
                break;
            case R.id.push_tv_delete:
                // Deleting is saving empty text, so the receiver gets an empty string for this
                // index.
                pushEditSection.setText("");
                save();
                break;
            case R.id.push_tv_save:
                save();
                break;
        }
    }

    private void save(){
        String section = pushEditSection.getText().toString();
        if (index == -1) {
            Intent intent = new Intent();
            intent.putExtra("push_section",section);
            setResult(222, intent);
        } else {
            Message message = Message.obtain();
            message.what = index;
            message.obj = section;
            EventBus.getDefault().post(message, "push_section_tag");
        }
        finish();
    }
}
