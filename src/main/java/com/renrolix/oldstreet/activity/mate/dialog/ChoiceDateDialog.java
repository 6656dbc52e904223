/*
 * Shows a bottom-anchored, full-width dialog around a spinner-style DatePicker. The picked date is
 * written into a Calendar the caller passed in, and an optional minimum and maximum clamp that
 * date. onCreate inflates the layout, sets the title, lets initData bind the picker to the
 * calendar and install the clamping listener, and then restyles the picker's inner NumberPickers
 * through their child views and by reflection. The Callbackbirthday interface reports a save
 * through done(mCalendar), a "no date" choice through isNull(), and every dismissal through
 * dismiss(). Because mCalendar is the caller's own object, scrolling changes it even when the user
 * closes without saving.
 */
package com.renrolix.oldstreet.activity.mate.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.utils.UiUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ChoiceDateDialog extends AlertDialog implements View.OnClickListener {

    /**
     * mCalendar is the reference passed by the caller and is changed in place by the date
     * listener. A null mMinCalendar or mMaxCalendar means that side has no bound.
     */
    public Calendar mCalendar, mMinCalendar, mMaxCalendar;
    TextView tvNull;
    private Callbackbirthday mCallbackHeight;
    public DatePicker dialog_birthday_datepicker;
    TextView tvTitle;
    /**
     * Default title, replaced only by the six-argument constructor.
     */
    String title = "出发时间";

    /**
     * Uses the default dialog theme and no bounds; the other two constructors apply
     * R.style.MyDialogStyle.
     */
    public ChoiceDateDialog(Context context, Calendar calendar, Callbackbirthday callbackHeight) {
        super(context);
        this.mCallbackHeight = callbackHeight;
        this.mCalendar = calendar;
        this.mMinCalendar = null;
        this.mMaxCalendar = null;
    }

    public ChoiceDateDialog(Context context, Calendar calendar, Calendar mMinCalendar, Calendar MaxCalendar, Callbackbirthday callbackHeight) {
        super(context, R.style.MyDialogStyle);
        this.mCallbackHeight = callbackHeight;
        this.mCalendar = calendar;
        this.mMinCalendar = mMinCalendar;
        this.mMaxCalendar = MaxCalendar;
    }

    public ChoiceDateDialog(Context context, Calendar calendar, Calendar mMinCalendar, Calendar MaxCalendar, Callbackbirthday callbackHeight,String title) {
        super(context, R.style.MyDialogStyle);
        this.mCallbackHeight = callbackHeight;
        this.mCalendar = calendar;
        this.mMinCalendar = mMinCalendar;
        this.mMaxCalendar = MaxCalendar;
        this.title=title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_time_choice);
        ImageView iv_close = (ImageView) findViewById(R.id.iv_close);
        TextView tv_save = (TextView) findViewById(R.id.tv_save);
        iv_close.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        tvTitle=(TextView) findViewById(R.id.dialog_title);
        tvNull = (TextView) findViewById(R.id.tvNull);
        // The picker must be assigned before initData and setDatePickerDividerColor run, since
        // both work on it.
        dialog_birthday_datepicker = (DatePicker) findViewById(R.id.dialog_birthday_datepicker);
        dialog_birthday_datepicker.setCalendarViewShown(false);//隐藏日历控件

        tvTitle.setText(title);
        initData();
        setDatePickerDividerColor(dialog_birthday_datepicker);//设置分割线的颜色值
        // With no callback set, this tap does nothing, and the dialog stays open.
        tvNull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallbackHeight != null) {
                    mCallbackHeight.isNull();
                    dismiss();
                }
            }
        });
    }


    /**
     * This overload takes a String, so String arguments resolve here rather than to the dialog's
     * own setTitle. Before onCreate, tvTitle is null and the call is ignored; the title field is
     * not changed, so the constructor's title is still shown.
     */
    public void setTitle(String content){
        if(tvTitle!=null&&content!=null){
            tvTitle.setText(content);
        }

    }

    /**
     * Copies year, month and day into a separate Calendar so each candidate date can be compared
     * against the bounds before mCalendar is touched.
     */
    private void initData() {
        int year = mCalendar.get(Calendar.YEAR);
        int month = mCalendar.get(Calendar.MONTH);
        int day = mCalendar.get(Calendar.DAY_OF_MONTH);

        final Calendar mTempCalendar = Calendar.getInstance();
        mTempCalendar.set(Calendar.YEAR, year);
        mTempCalendar.set(Calendar.MONTH, month);
        mTempCalendar.set(Calendar.DAY_OF_MONTH, day);
        dialog_birthday_datepicker.init(year, month, day, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                // The comparison uses full milliseconds. For example, with a maximum on the 10th
                // and a scroll to the 12th, the temp time exceeds the maximum and the first branch
                // fires.
                mTempCalendar.set(year, monthOfYear, dayOfMonth);
                if (mMaxCalendar != null && mTempCalendar.getTimeInMillis() > mMaxCalendar.getTimeInMillis()) {
                    // Re-initialising with this same listener snaps the wheels back to the bound
                    // and keeps the clamping active. The return stops the out-of-range date from
                    // reaching the last line.
                    view.init(mMaxCalendar.get(Calendar.YEAR), mMaxCalendar.get(Calendar.MONTH),
                            mMaxCalendar.get(Calendar.DAY_OF_MONTH), this);
                    mCalendar.set(mMaxCalendar.get(Calendar.YEAR), mMaxCalendar.get(Calendar.MONTH),
                            mMaxCalendar.get(Calendar.DAY_OF_MONTH));
                    return;
                }
                // The minimum is checked only when the date did not already exceed the maximum.
                if (mMinCalendar != null && mTempCalendar.getTimeInMillis() < mMinCalendar.getTimeInMillis()) {
                    view.init(mMinCalendar.get(Calendar.YEAR), mMinCalendar.get(Calendar.MONTH),
                            mMinCalendar.get(Calendar.DAY_OF_MONTH), this);
                    mCalendar.set(mMinCalendar.get(Calendar.YEAR), mMinCalendar.get(Calendar.MONTH),
                            mMinCalendar.get(Calendar.DAY_OF_MONTH));
                    return;
                }
                // Only an in-range date is copied into mCalendar, so mCalendar always holds what a
                // save will report.
                mCalendar.set(year, monthOfYear, dayOfMonth);
            }
        });
        // Runs after init, so the wheels already show the starting date when they are locked.
        unEnabledPikcer(dialog_birthday_datepicker);
    }

    /**
     * 不可操作 日期 滑轮
     * @param mDatePickerLayout
     */
    private void unEnabledPikcer(FrameLayout mDatePickerLayout) {
        // Each NumberPicker's text field loses focus and click, so values can only be changed by
        // scrolling, not typed. Each picker also gets the touch listener.
        List<NumberPicker> list = findNumberPicker(mDatePickerLayout);
        if (list != null) {
            for (NumberPicker numPick : list) {
                EditText inputText = findEditText(numPick);
                inputText.setFocusable(false);
                inputText.setClickable(false);
                setListener(numPick);
            }
        }
    }

    /**
     * Every touch re-applies the selected-text colour and size. Returning false lets the
     * NumberPicker still handle the scroll.
     */
    private void setListener(NumberPicker numPick) {
        numPick.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 显示选中文字颜色
                setChooseTextColor(dialog_birthday_datepicker);
                return false;
            }
        });
    }

    /**
     * Returns the first direct EditText child, or null when the picker is null or has none.
     */
    private EditText findEditText(NumberPicker np) {
        if (np != null) {
            for (int i = 0; i < np.getChildCount(); i++) {
                View child = np.getChildAt(i);
                if (child instanceof EditText) {
                    return (EditText) child;
                }
            }
        }
        return null;
    }

    @Override
    public void show() {
        // The window attributes are changed after super.show(): full width, anchored to the
        // bottom, with a bottom animation.
        super.show();
        // 设置显示的样式，大小
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(lp);
        //底部展示动画
        dialogWindow.setWindowAnimations(R.style.AnimBottom);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (mCallbackHeight != null) {
            mCallbackHeight.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            dismiss();
        } else if (v.getId() == R.id.tv_save) {
            if (mCallbackHeight != null) {
                mCallbackHeight.done(mCalendar);
            }
            dismiss();
        }
    }

    public interface Callbackbirthday {
        void dismiss();

        void done(Calendar calendar);

        void isNull();
    }

    /**
     * Collects NumberPicker direct children. When a LinearLayout child contains pickers, that
     * nested list is returned at once and any pickers found at this level are dropped. For
     * example, DatePicker → LinearLayout → LinearLayout holding three pickers yields those three.
     */
    private List<NumberPicker> findNumberPicker(ViewGroup viewGroup) {

        List<NumberPicker> npList = new ArrayList<NumberPicker>();
        if (viewGroup != null) {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                if (child instanceof NumberPicker) {
                    npList.add((NumberPicker) child);
                } else if (child instanceof LinearLayout) {
                    List<NumberPicker> result = findNumberPicker((ViewGroup) child);
                    if (result.size() > 0) {
                        return result;
                    }
                }
            }
        }
        return npList;
    }

    private void setChooseTextColor(DatePicker dialog_birthday_datepicker) {
        // Assumes child 0 of child 0 of the DatePicker is the LinearLayout that holds the
        // spinners. Each spinner's input field is found by the system id "numberpicker_input", and
        // the casts throw if the layout differs.
        LinearLayout mSpinners = (LinearLayout) ((LinearLayout) dialog_birthday_datepicker.getChildAt(0)).getChildAt(0);
        int childCount = mSpinners.getChildCount();

        for (int j = 0; j < childCount; j++) {
            View childAt = mSpinners.getChildAt(j);
            final EditText textview = (EditText) childAt.findViewById(Resources.getSystem().getIdentifier("numberpicker_input", "id", "android"));
            textview.getText();
            textview.setTextColor(getContext().getResources().getColor(R.color.cff4800));
            textview.setTextSize(16);
            // An input that is not visible is made visible 500 ms later through postDelayed
            // instead of immediately.
            if (textview.getVisibility() != View.VISIBLE) {
                textview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        textview.setVisibility(View.VISIBLE);
                    }

                }, 500);
            }
        }
    }

    /**
     * 设置日期Picker 颜色值等
     *
     * @param mDatePickerLayout
     */
    private void setDatePickerDividerColor(DatePicker mDatePickerLayout) {

        // Uses the same layout assumption and casts each spinner child straight to NumberPicker.
        LinearLayout mSpinners = (LinearLayout) ((LinearLayout) mDatePickerLayout.getChildAt(0)).getChildAt(0);
        int childCount = mSpinners.getChildCount();
        for (int j = 0; j < childCount; j++) {
            View childAt = mSpinners.getChildAt(j);
            NumberPicker castViewAsWidget = (NumberPicker) childAt;
            EditText textview = (EditText) childAt.findViewById(Resources.getSystem().getIdentifier("numberpicker_input", "id", "android"));
            textview.setTextColor(getContext().getResources().getColor(R.color.cff4800));//字体颜色 day show
            textview.setTextSize(16);//16
            // 设置未选中的字体色值
            Field[] pickerFields = NumberPicker.class.getDeclaredFields();
            for (Field pf : pickerFields) {
                if (pf.getName().equals("mSelectorWheelPaint")) {
                    pf.setAccessible(true);
                    Paint mSelectorWheelPaint = new Paint();
                    // The unselected text gets 13 converted through UiUtil.sp2px, centred, in
                    // colour cb0b0b0. The selected input uses 16 and cff4800.
                    mSelectorWheelPaint.setTextSize(UiUtil.sp2px(getContext(), 13));
                    mSelectorWheelPaint.setTextAlign(Paint.Align.CENTER);
                    mSelectorWheelPaint.setColor(getContext().getResources().getColor(R.color.cb0b0b0));
                    try {
                        pf.set(castViewAsWidget, mSelectorWheelPaint);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }


            // 去掉分割线
            for (Field pf : pickerFields) {
                if (pf.getName().equals("mSelectionDivider")) {
                    pf.setAccessible(true);
                    try {
                        pf.set(castViewAsWidget, new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }

        }
    }

}
