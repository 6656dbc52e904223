/*
 * Dialog that lets the user take a certification photo with the camera or pick one from the
 * gallery, with an example image and three hint lines chosen by type. Its views are built in
 * onCreate, which the Dialog framework runs during the first show(), so a title stored by addTitle
 * is applied only after super.show(). Each source button first requests runtime permissions
 * through Acp. On grant, the dialog closes and ImageCropUtils opens the camera or the image picker
 * against the owning activity; on denial, a toast explains the refusal.
 */
package com.renrolix.oldstreet.widget.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.utils.ImageCropUtils;
import com.renrolix.oldstreet.utils.ToastUtils;

import java.util.List;

public class SelectPicToCertifyDialog extends AlertDialog implements View.OnClickListener{

	private Activity activity;
	private String title;
	/**
	 * Selects the hint set: 0 for the front of an ID card, 2 for a person holding the ID card. Any
	 * other value hides the example image and all four hint lines.
	 */
	private int type = 0;
	private TextView tvInfo1,tvInfo2,tvInfo3,tvInfo4;

	public SelectPicToCertifyDialog(Activity activity) {
		super(activity, R.style.MyDialogStyle);
		this.activity = activity;
	}

	public SelectPicToCertifyDialog(Activity activity, int type) {
		super(activity, R.style.MyDialogStyle);
		this.activity = activity;
		this.type = type;
	}

	/**
	 * Must be called before show() to take effect. A null or empty title leaves the layout's own
	 * tv_title text in place.
	 */
	public void addTitle(String title){
		this.title = title;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_select_pic_to_certify);
		findViewById(R.id.tv_camera).setOnClickListener(this);
		findViewById(R.id.tv_img).setOnClickListener(this);
		findViewById(R.id.rl_cancel).setOnClickListener(this);
		ImageView iv_pic = (ImageView) findViewById(R.id.iv_pic);
		tvInfo1 = (TextView) findViewById(R.id.tv_title1);
		tvInfo2 = (TextView) findViewById(R.id.tv_title2);
		tvInfo3 = (TextView) findViewById(R.id.tv_title3);
		tvInfo4 = (TextView) findViewById(R.id.tv_title4);
		// Type 1, like any value other than 0 or 2, falls to the last branch. There the views are
		// made INVISIBLE rather than GONE, so they still take up their space in the layout.
		if(type == 0){
			iv_pic.setBackground(activity.getResources().getDrawable(R.drawable.icon_select_pic_dialog_back1));
			tvInfo1.setText("身份证拍摄：");
			tvInfo2.setText(" 1.请拍摄含有个人信息的一面；");
			tvInfo3.setText(" 2.确保四周边角全部可见；");
			tvInfo4.setText(" 3.字体清晰可确认。");
		} else if(type == 2){
			iv_pic.setBackground(activity.getResources().getDrawable(R.drawable.icon_select_pic_dialog_back2));
			tvInfo1.setText("手持身份证拍摄：");
			tvInfo2.setText(" 1.手持身份证含头像页面进行拍摄；");
			tvInfo3.setText(" 2.确保脸部和手持动作清晰可见；");
			tvInfo4.setText(" 3.确保身份证头像页信息清晰可确认。");
		} else {
			iv_pic.setVisibility(View.INVISIBLE);
			tvInfo1.setVisibility(View.INVISIBLE);
			tvInfo2.setVisibility(View.INVISIBLE);
			tvInfo3.setVisibility(View.INVISIBLE);
			tvInfo4.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void show() {
		super.show();
		// This runs after super.show() because the content view, and with it tv_title, exists only
		// once onCreate has run on the first show.
		if(!TextUtils.isEmpty(title)) {
			TextView tvTitle = (TextView) findViewById(R.id.tv_title);
			tvTitle.setText(title);
		}
		Window window = getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(layoutParams);
		window.setWindowAnimations(R.style.AnimBottom);
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_camera:
				requestCameraRuntimePermissions();
				break;
			case R.id.tv_img:
				requestReadStorageRuntimePermission();
				break;
			case R.id.rl_cancel:
				dismiss();
				break;
			default:
				break;
		}
	}

	public void requestReadStorageRuntimePermission() {
		try {
			Acp.getInstance(activity).request(new AcpOptions.Builder()
							.setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
							.build(),
					new AcpListener() {
						@Override
						public void onGranted() {
							// Dismissing first means the dialog is already closed when the user
							// comes back from the gallery picker.
							SelectPicToCertifyDialog.this.dismiss();
							ImageCropUtils.openLocalImage(activity);
						}

						@Override
						public void onDenied(List<String> permissions) {
							ToastUtils.showToastOnlyOnce( "拒绝权限，无法读取相册");
						}
					});
		} catch (ActivityNotFoundException | NullPointerException ignored) {
		}
	}


	public void requestCameraRuntimePermissions() {
		try {
			// The camera flow asks for both CAMERA and WRITE_EXTERNAL_STORAGE, while the gallery
			// flow asks only for READ_EXTERNAL_STORAGE.
			Acp.getInstance(activity).request(new AcpOptions.Builder()
					.setPermissions(Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE)
					.build(),
					new AcpListener() {
						@Override
						public void onGranted() {
							// As in the gallery flow, the dialog is closed before the camera
							// opens, so it does not reappear over the activity afterward.
							SelectPicToCertifyDialog.this.dismiss();
							ImageCropUtils.openCameraImage(activity);
						}

						@Override
						public void onDenied(List<String> permissions) {
							ToastUtils.showToastOnlyOnce( "拒绝权限，无法拍照");
						}
					});


		} catch (ActivityNotFoundException | NullPointerException ignored) {
		}
	}


}
