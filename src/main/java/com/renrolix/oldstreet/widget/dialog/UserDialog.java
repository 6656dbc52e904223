/*
 * Reusable dialog that fills itself with one of several layouts on demand. The constructor picks
 * the window placement and theme. Each show* method replaces the content view, wires the buttons
 * of that layout and calls show(). The text-entry variants share the mTv_hint field, force the
 * soft keyboard open and post the entered text over EventBus under a per-dialog tag. The
 * confirm-style variants pass clicks to caller-supplied listeners. The content field is set only
 * by the three-argument constructor and read only by showLoadingDialog().
 */
package com.renrolix.oldstreet.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.bookmemory.TopayUnlockActivity;
import com.renrolix.oldstreet.utils.EditTextUtil;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.widget.inter.TextWatchChangeAdapter;

import org.simple.eventbus.EventBus;

public class UserDialog extends Dialog {
    private Context mContext;
    private EditText mTv_hint;
    private TextView tvContent;
    private ImageView ivSuccess;
    private int type;
    private String content;

    /**
     * Full-screen, centred window via moveUp().
     */
    public UserDialog(Context context) {
        super(context, R.style.dialog);
        this.mContext = context;
        moveUp();
    }

    /**
     * The int argument is ignored; it only selects the centred placement of moveUp1(), where the
     * layout sets the size.
     */
    public UserDialog(Context context, int i) {
        super(context, R.style.dialog);
        this.mContext = context;
        moveUp1();
    }


    /**
     * Here the int is the theme resource id passed to Dialog, and content is kept for the caption
     * in showLoadingDialog().
     */
    public UserDialog(Context context, int i, String content) {
        super(context, i);
        this.mContext = context;
        this.content = content;
        moveUp1();
    }

    /**
     * The String argument is ignored; it only selects bottom placement with the MyDialogStyle
     * theme.
     */
    public UserDialog(Context context, String s) {
        super(context, R.style.MyDialogStyle);
        this.mContext = context;
        bottom();
    }

    /**
     * Pins the window to the bottom edge of the screen.
     */
    private void bottom() {
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(false);// 外部点击不取消
        setCancelable(true);    //点击返回键取消

    }

    /**
     * Centres the window and leaves its size to the layout that is set later.
     */
    private void moveUp1() {
        Window window = this.getWindow();   //得到对话框
        window.setGravity(Gravity.CENTER); //设置对话框显示在中心
        this.setCanceledOnTouchOutside(false);// 外部点击不取消
        this.setCancelable(true);    //点击返回键取消
    }

    /**
     * The window fills the screen in both directions, so where the visible content sits is decided
     * by the layout inside it.
     */
    private void moveUp() {
        Window window = this.getWindow();   //得到对话框
        WindowManager.LayoutParams params = window.getAttributes(); //获得对话框的属性
        window.setGravity(Gravity.CENTER);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);   //设置生效
        window.setAttributes(params);   //设置生效
        this.setCanceledOnTouchOutside(false);// 外部点击不取消
        this.setCancelable(true);    //点击返回键取消

    }


    /**
     * Each show* call replaces the whole content view, so only the views and listeners of the
     * latest layout are active. This one shows the message with a close button that only
     * dismisses.
     */
    public void showMessage(String message) {
        setContentView(R.layout.message_dialog);
        final TextView tvClose = (TextView) findViewById(R.id.tv_close);
        TextView tvContent = (TextView) findViewById(R.id.tv_content);
        tvContent.setText(message);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        show();
    }

    /**
     * The caller's listener is attached to the message text, not to the OK button; OK only
     * dismisses.
     */
    public void showBookOperation(String message, View.OnClickListener onClickListener) {
        setContentView(R.layout.dialog_book_operation);
        TextView tvHint = (TextView) findViewById(R.id.tv_hint);
        TextView tvOk = (TextView) findViewById(R.id.tv_ok);
        tvHint.setText(message);
        tvHint.setOnClickListener(onClickListener);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        show();
    }

    /**
     * Both texts are set by the caller, and the single button only dismisses.
     */
    public void showDialogOfOneButton(String message, String okTip) {
        setContentView(R.layout.layout_dialog_one_btn);
        TextView tvHint = (TextView) findViewById(R.id.tv_hint);
        TextView tvOk = (TextView) findViewById(R.id.tv_ok);
        tvOk.setText(okTip);
        tvHint.setText(message);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        show();
    }


    /**
     * Cancel always dismisses. The OK listener comes from the caller, and the dialog stays open
     * unless that listener dismisses it.
     */
    public void showDialogOfTwoButton(String message,
                                      String cancleTip,
                                      String okTip,
                                      View.OnClickListener onClickListener) {
        setContentView(R.layout.layout_dialog_two_btn);
        TextView tvHint = (TextView) findViewById(R.id.tv_hint);
        TextView tvOk = (TextView) findViewById(R.id.tv_ok);
        TextView tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvOk.setText(okTip);
        tvCancel.setText(cancleTip);
        tvHint.setText(message);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvOk.setOnClickListener(onClickListener);


        show();
    }


    /**
     * Tag entry: OK with empty text shows a toast and keeps the dialog open; otherwise the text is
     * posted on the "addtagscontent" tag, the keyboard is hidden and the dialog closes.
     */
    public void showAddTags() {
        setContentView(R.layout.layout_dialog_add_tags);
        // mTv_hint is reassigned on every text-entry call, so the listeners and keyboard helpers
        // always use the field of the layout shown last.
        mTv_hint = (EditText) findViewById(R.id.et_tag);
        mTv_hint.setFocusable(true);
        mTv_hint.setFocusableInTouchMode(true);
        mTv_hint.requestFocus();

        //使输入法显示出来
        getWindow()
                .setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        TextView tvOk = (TextView) findViewById(R.id.tv_ok);
        TextView tvCancel = (TextView) findViewById(R.id.tv_cancel);
        //取消
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditTextUtil.hideKeyboard2(mContext, getWindow(), mTv_hint);
                dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mTv_hint.getText().toString())) {
                    ToastUtils.showToast("请输入标签名");
                } else {
                    EventBus.getDefault().post(mTv_hint.getText().toString(), "addtagscontent");
                    EditTextUtil.hideKeyboard2(mContext, getWindow(), mTv_hint);
                    dismiss();
                }
            }
        });
        final ImageView img_clear = (ImageView) findViewById(R.id.img_clear);
        // Clearing sets "", which fires the watcher below and hides the icon again.
        img_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTv_hint.setText("");
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditTextUtil.hideKeyboard2(mContext, getWindow(), mTv_hint);
                dismiss();
            }
        });

        // Shows the clear icon only while the field holds text; its visibility before the first
        // edit comes from the layout.
        mTv_hint.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() > 0) {
                    img_clear.setVisibility(View.VISIBLE);
                } else {
                    img_clear.setVisibility(View.GONE);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        show();
    }


    /**
     * Book-name entry that reuses the tag layout with its own hint and button labels. Cancel posts
     * an empty string on "settingbookname", so subscribers receive "" for a skipped name. OK posts
     * the non-empty text on the same tag.
     */
    public void showSettingBookname() {
        setContentView(R.layout.layout_dialog_add_tags);
        mTv_hint = (EditText) findViewById(R.id.et_tag);
        mTv_hint.setHint("为照片书添加书名");
        mTv_hint.setFocusable(true);
        mTv_hint.setFocusableInTouchMode(true);
        mTv_hint.requestFocus();

        //使输入法显示出来
        getWindow()
                .setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        TextView tvOk = (TextView) findViewById(R.id.tv_ok);
        tvOk.setText("确定并保存");
        TextView tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvCancel.setText("先不取名");

        // Caps the name at 20 characters: pasting 25 characters keeps the first 20 and moves the
        // cursor to the end. The setText call fires this callback again, but the length is then
        // 20, so it stops there.
        mTv_hint.addTextChangedListener(new TextWatchChangeAdapter() {
            @Override
            public void afterTextChanged(Editable s) {

                super.afterTextChanged(s);
                String s1 = mTv_hint.getText().toString();
                if(s1.length()>20){
                    mTv_hint.setText(s1.substring(0,20));
                    //设置一下光标的位置
                    mTv_hint.setSelection(mTv_hint.getText().toString().length());
                    return ;
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditTextUtil.hideKeyboard2(mContext, getWindow(), mTv_hint);
                EventBus.getDefault().post("", "settingbookname");
                dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mTv_hint.getText().toString())) {
                    ToastUtils.showToast("请输入书名");
                } else {
                    EventBus.getDefault().post(mTv_hint.getText().toString(), "settingbookname");
                    EditTextUtil.hideKeyboard2(mContext, getWindow(), mTv_hint);
                    dismiss();
                }
            }
        });
        final ImageView img_clear = (ImageView) findViewById(R.id.img_clear);
        img_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTv_hint.setText("");
            }
        });
        mTv_hint.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() > 0) {
                    img_clear.setVisibility(View.VISIBLE);
                } else {
                    img_clear.setVisibility(View.GONE);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        show();
    }


    /**
     * originalContent must be non-null because its length is read to place the cursor after it.
     * The clear icon starts visible because the field is prefilled.
     */
    public void showRenameFile(String originalContent, final int type) {
        setContentView(R.layout.layout_dialog_add_tags);
        mTv_hint = (EditText) findViewById(R.id.et_tag);
        mTv_hint.setText(originalContent);
        mTv_hint.setSelection(originalContent.length());
        mTv_hint.setHint("请输入文件名");
        mTv_hint.setFocusable(true);
        mTv_hint.setFocusableInTouchMode(true);
        mTv_hint.requestFocus();

        //使输入法显示出来
        getWindow()
                .setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        TextView tvOk = (TextView) findViewById(R.id.tv_ok);
        TextView tvCancel = (TextView) findViewById(R.id.tv_cancel);
        final ImageView img_clear = (ImageView) findViewById(R.id.img_clear);
        img_clear.setVisibility(View.VISIBLE);
        img_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTv_hint.setText("");
            }
        });
        //取消
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel posts "" on "userdialogdismiss" before closing, so subscribers learn that
                // the rename was abandoned.
                EventBus.getDefault().post("", "userdialogdismiss");
                EditTextUtil.hideKeyboard2(mContext, getWindow(), mTv_hint);
                dismiss();
            }
        });

            mTv_hint.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.toString().length() > 0) {
                        img_clear.setVisibility(View.VISIBLE);
                    } else {
                        img_clear.setVisibility(View.GONE);
                    }

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // An empty name is refused with a toast and the dialog stays open.
            tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mTv_hint.getText().toString())) {
                    ToastUtils.showToast("请输入文件名");
                } else {
                    EditTextUtil.hideKeyboard2(mContext, getWindow(), mTv_hint);
                    // The tag carries the type, e.g. type 2 posts on "renamefile2", so different
                    // rename sources can listen on separate tags.
                    EventBus.getDefault().post(mTv_hint.getText().toString(), "renamefile" + type);
                    dismiss();
                }
            }
        });
        show();
    }


    /**
     * leftColor and rightColor are colour resource ids resolved through Resources.getColor, not
     * ARGB values. Neither button dismisses the dialog on its own; that is left to the caller's
     * listeners.
     */
    public void showSimpleDialog(String message, String cancleTip, String okTip,
                                 int leftColor,int rightColor,
                                 View.OnClickListener onCancleClickListener,
                                 View.OnClickListener onOkClickListener) {
        setContentView(R.layout.layout_dialog_simple);
        TextView tvHint = (TextView) findViewById(R.id.tv_hint);
        tvHint.setText(message);
        TextView tvLeft = (TextView) findViewById(R.id.tv_left);
        tvLeft.setText(cancleTip);
        tvLeft.setTextColor(getContext().getResources().getColor(leftColor));
        TextView tvRight = (TextView) findViewById(R.id.tv_right);
        tvRight.setText(okTip);
        tvRight.setTextColor(getContext().getResources().getColor(rightColor));

        tvLeft.setOnClickListener(onCancleClickListener);
        tvRight.setOnClickListener(onOkClickListener);

        show();
    }

    /**
     * Keeps the default texts and colours of the layout; only the message and the two listeners
     * are set.
     */
    public void showSimpleDialog(String message, View.OnClickListener onCancleClickListener,
                                 View.OnClickListener onOkClickListener) {
        setContentView(R.layout.layout_dialog_simple);
        TextView tvHint = (TextView) findViewById(R.id.tv_hint);
        tvHint.setText(message);
        TextView tvLeft = (TextView) findViewById(R.id.tv_left);

        TextView tvRight = (TextView) findViewById(R.id.tv_right);

        tvLeft.setOnClickListener(onCancleClickListener);
        tvRight.setOnClickListener(onOkClickListener);

        show();
    }


    /**
     * Fixed-text confirmation layout; both buttons run only the caller's listeners.
     */
    public void showDeleteHistoryDialog(View.OnClickListener onCancleClickListener,
                                        View.OnClickListener onOkClickListener) {
        setContentView(R.layout.layout_dialog_delete_history);
        TextView tvLeft = (TextView) findViewById(R.id.tv_left);

        TextView tvRight = (TextView) findViewById(R.id.tv_right);

        tvLeft.setOnClickListener(onCancleClickListener);
        tvRight.setOnClickListener(onOkClickListener);

        show();
    }


    /**
     * Touches outside do not close the loading dialog, but Back still cancels because every
     * constructor sets cancelable to true. The caption shows content and is hidden when content is
     * null or empty, which is always the case after the first, second and fourth constructors.
     */
    public void showLoadingDialog() {

        setCanceledOnTouchOutside(false);// 外部点击不取消
        setContentView(R.layout.layout_loading_dialog);
        TextView tvContent = (TextView) findViewById(R.id.tv_loading_content);
        if(TextUtils.isEmpty(content)){
            tvContent.setVisibility(View.GONE);
        }else{
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
        }
        show();
    }


    /**
     * Both buttons close the dialog first; the pay button then opens TopayUnlockActivity through
     * JumperUtils with the stored Context.
     */
    public void showUnlockDialog() {
        setContentView(R.layout.layout_unlock_dialog);
        ImageView ivClose = (ImageView) findViewById(R.id.iv_close);
        TextView tvToPay = (TextView) findViewById(R.id.tv_topay);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvToPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                JumperUtils.JumpTo(mContext, TopayUnlockActivity.class);
            }
        });

        show();
    }


    /**
     * 修改头像的对话框
     *
     * @param onClickListener1it
     * @param onClickListener2lbum
     * @param onClickListener3
     * @param type
     */
    public void showDialogOfModifyUserAvatar(View.OnClickListener onClickListener1it,
                                             View.OnClickListener onClickListener2lbum,
                                             View.OnClickListener onClickListener3,
                                             int type) {
        // A type of 1 shows the title and its divider line; any other value hides both. All three
        // listeners come from the caller, so no button dismisses by itself.
        setContentView(R.layout.layout_dialog_modify_user_avatar);
        TextView tvTakePhoto = (TextView) findViewById(R.id.tv_take_photo);
        TextView tvAlbum = (TextView) findViewById(R.id.tv_album);
        TextView tvCancel = (TextView) findViewById(R.id.tv_cancel);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        View line1 = findViewById(R.id.line1);
        tvTakePhoto.setOnClickListener(onClickListener1it);
        tvAlbum.setOnClickListener(onClickListener2lbum);
        tvCancel.setOnClickListener(onClickListener3);
        if (type == 1) {
            tvTitle.setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
        }

        show();
    }

    /**
     * Same two-button layout and behaviour as showDialogOfTwoButton, but okTip comes before
     * cancleTip in the parameter order.
     */
    public void showDialog(String message,
                           String okTip,
                           String cancleTip,
                           View.OnClickListener onClickListener) {

        setContentView(R.layout.layout_dialog_two_btn);
        TextView tvOk = (TextView) findViewById(R.id.tv_ok);
        TextView tvCancel = (TextView) findViewById(R.id.tv_cancel);
        TextView tvHint = (TextView) findViewById(R.id.tv_hint);
        tvOk.setText(okTip);
        tvCancel.setText(cancleTip);
        tvHint.setText(message);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvOk.setOnClickListener(onClickListener);

        show();
    }


}
