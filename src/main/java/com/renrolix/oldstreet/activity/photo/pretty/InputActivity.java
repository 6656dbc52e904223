/*
 * Runs a dialog-style screen for editing a short text and choosing its colour from a horizontal
 * palette. The text and colour arrive as intent extras. Input is capped at maxBit bytes in GBK
 * encoding. The chosen colour is kept in nowColor, which is shared by the palette's click
 * handlers, the row binding and both confirm paths. Confirming with the button or the keyboard
 * Done key posts the trimmed text and the colour on EventBus under fixed tags, then closes the
 * screen.
 */
package com.renrolix.oldstreet.activity.photo.pretty;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.BaseDialogActivity;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.ruffian.library.widget.RTextView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.List;

import org.simple.eventbus.EventBus;

public class InputActivity extends BaseDialogActivity {
    @BindView(R.id.mEditText)
    EditText mEditText;
    @BindView(R.id.mTextView)
    TextView mTextView;
    @BindView(R.id.mRecyclerViewColor)
    RecyclerView mRecyclerViewColor;
    @BindView(R.id.mView)
    View mView;
    private CommonAdapter colorAdapter;

    private List<String> colorList;
    private String nowColor = "#FFFFFF";
    /**
     * The limit counts GBK bytes, not characters. ASCII takes one byte and a Chinese character
     * two, so 44 allows 44 ASCII characters or 22 Chinese ones.
     */
    private int maxBit = 44;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_input);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void initData() {
        // Both extras are expected. A swatch shows as selected only if this string equals a
        // palette entry exactly, including case.
        nowColor = getIntent().getExtras().getString("color");
        String text = getIntent().getExtras().getString("text");

        mEditText.requestFocus();
        mEditText.setText(text);
        // Selecting everything makes the first keystroke replace the old text.
        mEditText.selectAll();

        setTextColor();
        //颜色
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerViewColor.setLayoutManager(layoutManager);

        // The palette is built from the resource array only once per instance.
        if (colorList == null) {
            colorList = Arrays.asList(getResources().getStringArray(R.array.TextColor));
        }

        colorAdapter = new CommonAdapter<String>(this, R.layout.item_moti_text_color1, colorList) {
            @Override
            protected void convert(final ViewHolder holder, String data, final int position) {
                ImageView image1 = (ImageView) holder.getView(R.id.image1);
                ImageView image2 = (ImageView) holder.getView(R.id.image2);
                ImageView image11 = (ImageView) holder.getView(R.id.image11);
                // Rows are recycled, so every marker is hidden first and then shown again only
                // where it applies.
                image1.setVisibility(View.GONE);
                image2.setVisibility(View.GONE);
                image11.setVisibility(View.GONE);

                RTextView textView = (RTextView) holder.getView(R.id.mRTextView);
                textView.getHelper().setBackgroundColorNormal(Color.parseColor(colorList.get(position))).setCornerRadius(90);
                // The white entry always shows image11, whether or not it is selected.
                if ("#FFFFFF".equals(colorList.get(position))) {
                    image11.setVisibility(View.VISIBLE);
                }

                // A click stores the colour and rebinds every row, so the selection marker moves
                // to the clicked swatch.
                holder.getView(R.id.mLinearLayout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        nowColor = colorList.get(position);
                        setTextColor();
                        colorAdapter.notifyDataSetChanged();
                    }
                });

                textView.setText("");
                // The selected swatch shows image1 when it is white and image2 for any other
                // colour.
                if (nowColor.equals(colorList.get(position))) {
                    if (nowColor.equals("#FFFFFF")) {
                        image1.setVisibility(View.VISIBLE);
                        image2.setVisibility(View.GONE);
                    } else {
                        image1.setVisibility(View.GONE);
                        image2.setVisibility(View.VISIBLE);
                    }
                }

                View mView1 = holder.getView(R.id.mView1);
                View mView2 = holder.getView(R.id.mView2);
                mView1.setVisibility(View.INVISIBLE);
                mView2.setVisibility(View.INVISIBLE);
            }
        };
        mRecyclerViewColor.setAdapter(colorAdapter);

        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text that is empty after trimming leaves the dialog open, and nothing is posted.
                if (mEditText.getText().toString().trim().length() < 1) {
                    ToastUtils.showToastOnlyOnce("内容不能为空");
                    return;
                }

                // The text is posted first and the colour second, each under its own tag, before
                // the screen closes.
                EventBus.getDefault().post(mEditText.getText().toString().trim(), "InputActivityText");
                EventBus.getDefault().post(nowColor, "InputActivityColor");
                finish();
            }
        });

        // Tapping mView closes the screen without posting anything.
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mEditText.addTextChangedListener(new TextWatcher() {
            String currentText = "";
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                String s2 = s.toString();
                try {
                    //超过 maxBit 字节就不能再输入了
                    if (s2.getBytes("gbk").length > maxBit) {
                        mEditText.setText(subStringByByte(s2, maxBit));
                        // The cursor is placed at the end of the kept text.
                        mEditText.setSelection(subStringByByte(s2, maxBit).length());
                        ToastUtils.showToastOnlyOnce("输入内容已达上限");
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // The Done key repeats the button's checks and posts. Every path returns false.
                if (actionId == EditorInfo.IME_ACTION_DONE) { //判断是否是“完成”键

                    if (mEditText.getText().toString().trim().length() < 1) {
                        ToastUtils.showToastOnlyOnce("内容不能为空");
                        return false;
                    }

                    EventBus.getDefault().post(mEditText.getText().toString().trim(), "InputActivityText");
                    EventBus.getDefault().post(nowColor, "InputActivityColor");
                    finish();
                    return false;
                }

                return false;
            }

        });
    }

    /**
     * Cuts the GBK bytes of the string to byteNum, dropping a trailing half of a double-byte character.
     */
    private String subStringByByte(String temStr, int byteNum) throws IOException {
        // Walks back from index byteNum-1 and counts the run of negative (high-bit) bytes. The
        // caller passes byteNum only when the byte length exceeds it, so the index stays in range.
        byte[] tem = temStr.getBytes("gbk");
        int tt = byteNum - 1;
        int n = 0;
        while (tt >= 0 && tem[tt] < 0) {
            tt--;
            n++;
        }

        // If the run is odd, the last byte is dropped. For example, 43 ASCII bytes followed by a
        // two-byte character give a run of 1 at index 43, so 43 bytes are kept. An even run keeps
        // all byteNum bytes.
        if (n % 2 == 0) {//偶数
            return new String(tem, 0, byteNum, "gbk");
        } else {//奇数
            return new String(tem, 0, byteNum - 1, "gbk");
        }
    }

    private void setTextColor() {
    }
}
