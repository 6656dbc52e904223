/*
 * Shows a text input screen. Its submit button posts the trimmed text on the default event bus
 * under the tag "InputTextActivity" and closes the screen, while the close button only finishes.
 */
package com.renrolix.oldstreet.activity.photo.pretty;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.utils.ToastUtils;

import org.simple.eventbus.EventBus;

public class InputTextActivity extends SayActivity {

    @BindView(R.id.etInputText)
    EditText etInputText;
    @BindView(R.id.btnInputText)
    Button btnInputText;
    @BindView(R.id.btnClose)
    Button btnClose;

    @Override
    protected void initUI() {

        setContentView(R.layout.activity_input_text);


    }

    @Override
    protected void initData() {

        btnInputText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Whitespace-only input trims to length 0, so "   " takes the toast branch instead
                // of posting an empty string.
                if (etInputText.getText().toString().trim().length() > 0) {
                    // Only subscribers registered for this tag receive the text; finish() comes
                    // after the post, so the text is sent before the screen closes.
                    EventBus.getDefault().post(etInputText.getText().toString().trim(), "InputTextActivity");

                    finish();
                } else {

                    ToastUtils.showToastOnlyOnce("请输入文字");
                }

            }
        });


        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });



    }
}
