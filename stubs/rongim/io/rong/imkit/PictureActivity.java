/*
 * Stand-in for the RongCloud IM kit's PictureActivity, as the app's version of the kit has it (the
 * kit is not served): shows the picture of the image message given in the extra "message" (its
 * local file; an address on the network is named, as nothing is fetched here). Needs a manifest
 * entry.
 */
package io.rong.imkit;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

public class PictureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        Message message = getIntent().getParcelableExtra("message");
        Uri local = null;
        Uri remote = null;
        if (message != null && message.getContent() instanceof ImageMessage) {
            ImageMessage image = (ImageMessage) message.getContent();
            local = image.getLocalUri() != null ? image.getLocalUri() : image.getThumUri();
            remote = image.getRemoteUri();
        }
        if (local != null && ("file".equals(local.getScheme()) || "content".equals(local.getScheme()))) {
            ImageView view = new ImageView(this);
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            view.setImageURI(local);
            root.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        } else {
            TextView text = new TextView(this);
            text.setTextColor(Color.WHITE);
            text.setGravity(Gravity.CENTER);
            text.setText(remote != null ? remote.toString() : "");
            root.addView(text, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(root);
    }
}
