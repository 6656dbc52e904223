package com.renrolix.oldstreet.activity.bookmemory;

import android.view.View;
import android.widget.TextView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.SayActivity;

/**
 * 分册说明：订单里的书超出商品的最大页数时，从那里的提示打开，说明书会被自动分册。
 */
public class BookMinuteActivity extends SayActivity {

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_book_minute);
        TextView title = (TextView) findViewById(R.id.title);
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
    }
}
