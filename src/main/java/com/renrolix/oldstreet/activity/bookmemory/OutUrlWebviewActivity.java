/*
 * Opens an outside page given by the "out_url" and "out_title" intent extras. It shows the
 * road-style action bar with that title, makes the back icon close the screen, and loads the page
 * with the "$App" JavaScript interface removed.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import android.view.View;

import com.renrolix.oldstreet.base.BaseJSbridgeWabviewActivity;

public class OutUrlWebviewActivity extends BaseJSbridgeWabviewActivity{

    @Override
    protected void initUI() {
        super.initUI();

        String url = getIntent().getStringExtra("out_url");

        String title = getIntent().getStringExtra("out_title");


        tvTitle2.setText(title);
        rlActionBarRoad.setVisibility(View.VISIBLE);
        line1.setVisibility(View.VISIBLE);
        // The main title is emptied, so tvTitle2 carries the page title alone.
        tvTitle.setText("");


        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The page is another site's, so it gets no $App.
        brdgeWebview.removeJavascriptInterface("$App");
        brdgeWebview.loadUrl(url);

    }
}
