/*
 * A form row with a label and a value, where the value is either read-only text or an editable
 * field, chosen by an XML attribute. The constructor inflates the layout, reads the attributes and
 * shows only one of the two value views. For the editable mode it also caps the length, can switch
 * to numeric input and tracks focus. The setters and getters then write or read either view; the
 * getters trim the text and return null when it is blank.
 */
package com.renrolix.oldstreet.widget.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrolix.oldstreet.R;

public class CompanyCusView extends RelativeLayout {

    private TextView tvType;
    private TextView tvContent;
    private EditText et;
    private ImageView iv;
    private View divider;

    /**
     * Updated only by the editable field's focus listener, so in text mode it stays false.
     */
    boolean onFocus = false;

    public CompanyCusView(Context context) {
        this(context, null);
    }

    public CompanyCusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompanyCusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View rootView = View.inflate(getContext(), R.layout.view_company_item, this);
        tvType = (TextView) rootView.findViewById(R.id.company_type);
        tvContent = (TextView) rootView.findViewById(R.id.company_content);
        et = (EditText) rootView.findViewById(R.id.company_et);
        iv = (ImageView) rootView.findViewById(R.id.company_iv);
        divider = rootView.findViewById(R.id.divider);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CompanyCusView);
        String tye = typedArray.getString(8);
        String content = typedArray.getString(7);
        String et_content = typedArray.getString(1);
        String tv_hint = typedArray.getString(5);
        boolean iv_vi = typedArray.getBoolean(6, true);
        boolean div_vi = typedArray.getBoolean(0, true);
        // With no max length given, input is capped at 50 characters.
        Integer max_length = typedArray.getInteger(3, 50);
        int info_type = typedArray.getInt(4, 0);
        int input_type = typedArray.getInt(2, 0);
        typedArray.recycle();
        if (!TextUtils.isEmpty(tye)) {
            tvType.setText(tye);
        }
        // Text mode is info_type 0, which is also the default; any other value selects the
        // editable field.
        if (info_type == 0) {//说明是文本类型
            tvContent.setVisibility(VISIBLE);
            et.setVisibility(GONE);
            if (!TextUtils.isEmpty(tv_hint)) {
                tvContent.setHint(tv_hint);
            }
            if (!TextUtils.isEmpty(content)) {
                tvContent.setText(content);
            }
        } else {
            tvContent.setVisibility(GONE);
            et.setVisibility(VISIBLE);
            if (!TextUtils.isEmpty(tv_hint)) {
                et.setHint(tv_hint);
            }
            if (!TextUtils.isEmpty(et_content)) {
                et.setText(et_content);
            }
            // setFilters replaces any filters the layout gave the field. The length cap applies to
            // typed, pasted and set text alike, so with a limit of 50, a 60-character paste keeps
            // only the first 50.
            InputFilter[] filters = {new InputFilter.LengthFilter(max_length)};
            et.setFilters(filters);

            // Only input_type 1 switches to digits; other values keep the layout's input type.
            if (input_type == 1) {
                et.setInputType(InputType.TYPE_CLASS_NUMBER);
            }

            et.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus){
                        onFocus=true;
                    }else {
                        onFocus = false;
                    }
                }
            });
        }
        if (iv_vi) {
            iv.setVisibility(VISIBLE);
        } else {
            iv.setVisibility(GONE);
        }
        if (div_vi) {
            divider.setVisibility(VISIBLE);
        } else {
            divider.setVisibility(GONE);
        }
    }

    public boolean getFocus(){
        return onFocus;
    }


    /**
     * 设置textview的text
     */

    public void setTvContent(String content) {
        // Unlike the constructor, null or empty input here clears the text rather than leaving it
        // unchanged.
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        } else {
            tvContent.setText("");
        }

    }

    /**
     * 设置edittext的内容
     *
     * @param content
     */
    public void setEtContent(String content) {
        if (!TextUtils.isEmpty(content)) {

            et.setText(content);
        } else {
            et.setText("");
        }


    }

    /**
     * 获取textview的textcontent
     *
     * @return
     */

    public String getTvContent() {
        // Padding is trimmed, so "  abc " returns "abc" and "   " returns null. The hidden view
        // can still be read and returns its own content.
        if (!TextUtils.isEmpty(tvContent.getText().toString().trim())) {
            return tvContent.getText().toString().trim();
        } else {
            return null;
        }
    }

    /**
     * 获取edittext的textcontent
     *
     * @return
     */

    public String getEtContent() {
        if (!TextUtils.isEmpty(et.getText().toString().trim())) {
            return et.getText().toString().trim();
        } else {
            return null;
        }
    }
}
