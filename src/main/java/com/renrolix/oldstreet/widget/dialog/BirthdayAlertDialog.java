/*
 * Bottom sheet with a date picker that edits the caller's Calendar in place. Every wheel change
 * writes into it, and the save button hands that same object to the callback's done(). Optional
 * min and max Calendars bound the picker, and the longer constructors supply the title and confirm
 * text. Every close, whether by save, the close icon or a dismiss() from elsewhere, ends in the
 * callback's dismiss().
 */
package com.renrolix.oldstreet.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrolix.oldstreet.R;

import java.util.Calendar;

/**
 * Date picker shown at the bottom of the screen, with a title and a confirm button ("确定" unless
 * the caller names another). The min and max dates, when given, bound the wheels. The caller's
 * calendar follows the wheels and is handed to done() on confirm.
 */
public class BirthdayAlertDialog extends AlertDialog implements View.OnClickListener {

    /** done() comes with the picked date on confirm; dismiss() on every close. */
    public interface Callbackbirthday {
        void done(Calendar calendar);

        void dismiss();
    }

    /**
     * The caller's own Calendar; it must not be null, since onCreate reads its year, month and
     * day. Wheel changes remain in it even when the user closes without saving.
     */
    private final Calendar mCalendar;
    /**
     * Either bound may be null, which leaves that side of the picker unset.
     */
    private final Calendar mMinCalendar;
    private final Calendar mMaxCalendar;
    private final Callbackbirthday mCallback;
    /**
     * Empty by default; it becomes the title view's text.
     */
    private String mTitle = "";
    private String mConfirm = "确定";

    public BirthdayAlertDialog(Context context, Calendar calendar, Calendar minCalendar, Calendar maxCalendar,
                               Callbackbirthday callback) {
        super(context, R.style.MyDialogStyle);
        mCalendar = calendar;
        mMinCalendar = minCalendar;
        mMaxCalendar = maxCalendar;
        mCallback = callback;
    }

    public BirthdayAlertDialog(Context context, Calendar calendar, Calendar minCalendar, Calendar maxCalendar,
                               Callbackbirthday callback, String title) {
        this(context, calendar, minCalendar, maxCalendar, callback);
        mTitle = title;
    }

    public BirthdayAlertDialog(Context context, Calendar calendar, Calendar minCalendar, Calendar maxCalendar,
                               Callbackbirthday callback, String title, String confirm) {
        this(context, calendar, minCalendar, maxCalendar, callback, title);
        mConfirm = confirm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_birthday_alert);
        ImageView ivClose = (ImageView) findViewById(R.id.iv_close);
        TextView tvSave = (TextView) findViewById(R.id.tv_save);
        TextView tvTitle = (TextView) findViewById(R.id.dialog_title);
        DatePicker datePicker = (DatePicker) findViewById(R.id.dialog_birthday_datepicker);
        ivClose.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        tvTitle.setText(mTitle);
        tvSave.setText(mConfirm);
        // Bounds are set before init. A null bound is skipped, so the picker keeps its own default
        // limit on that side.
        if (mMinCalendar != null) {
            datePicker.setMinDate(mMinCalendar.getTimeInMillis());
        }
        if (mMaxCalendar != null) {
            datePicker.setMaxDate(mMaxCalendar.getTimeInMillis());
        }
        // Calendar.MONTH is zero-based, and so is DatePicker's month, so the value passes straight
        // through; for example, 5 March is month 2 on both sides.
        datePicker.init(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // set(year, month, day) changes only the date fields, so the hour, minute
                        // and second already in the calendar are kept.
                        mCalendar.set(year, monthOfYear, dayOfMonth);
                    }
                });
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Bottom gravity, full width and a slide animation, applied after the window is shown.
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.AnimBottom);
    }

    /**
     * Because dismiss is overridden, the callback's dismiss() runs on every close path, including
     * right after done().
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (mCallback != null) {
            mCallback.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Save reports the date first, so done() is always followed by dismiss(). The close icon
        // goes straight to dismiss().
        if (v.getId() == R.id.tv_save && mCallback != null) {
            mCallback.done(mCalendar);
        }
        dismiss();
    }
}
