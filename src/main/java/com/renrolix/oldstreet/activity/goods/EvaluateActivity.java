/*
 * Lets the user review one item of an order. initData decodes an EvaluateBean from the "json"
 * intent extra and fills in the product image, name and SKU lines. initUI sets up a live character
 * counter and a horizontal strip backed by `list`, which holds local picture paths plus an "add"
 * placeholder tile. Pictures arrive through the EventBus tag "EvaluateActivitytoPretty" as a JSON
 * list of LocalMedia. Submitting needs at least 10 trimmed characters; comment() uploads each
 * picture in turn into imageUrlList, then next() sends the order id, text, comma-joined URLs and
 * the show-name flag to evaluateOrder, and initList puts the placeholder back after any failure.
 */
package com.renrolix.oldstreet.activity.goods;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.jigsaw.JigsawNewActivity;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.EvaluateBean;
import com.renrolix.oldstreet.model.EvaluateImplBean;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.LogUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.widget.dialog.MyProgressDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class EvaluateActivity extends SayActivity {

    @BindView(R.id.mSimpleDraweeView)
    SimpleDraweeView mSimpleDraweeView;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.mEditText)
    EditText mEditText;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.imageShowName)
    ImageView imageShowName;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvHine)
    TextView tvHine;
    @BindView(R.id.tvTextHint)
    TextView tvTextHint;
    /**
     * Binds `list` directly, so every change to `list` must be followed by notifyDataSetChanged,
     * which initList does.
     */
    private CommonAdapter<String> adapter;
    /**
     * Starts true, is flipped by the llShowName click, and is sent to the server as the string
     * "true" or "false" in next().
     */
    private boolean isShowName = true;
    /**
     * Local file paths of the chosen pictures, with the "add" entry kept last while there are
     * fewer than three entries.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Server results of uploadTopicImg in upload order; comment() clears it before each new
     * submission.
     */
    private List<String> imageUrlList = new ArrayList<>();

    @Override
    protected void initData() {

        // Without extras mEvaluateBean stays null, and next() then refuses to submit.
        if (getIntent()!=null && getIntent().getExtras()!=null) {
            String json = getIntent().getExtras().getString("json");
            if (json!=null) {
                mEvaluateBean = new Gson().fromJson(json,new TypeToken<EvaluateBean>(){}.getType());
                if (mEvaluateBean!=null) {
                    FrescoUtils.loadImage(mEvaluateBean.getGoodsLogo(),mSimpleDraweeView);
                    tvName.setText(mEvaluateBean.getGoodsName());
                    // Each SKU becomes a "key:value" line, e.g. color=red and size=L give
                    // "color:red\nsize:L" once the trailing newline is cut below.
                    if (mEvaluateBean.getGoodsSku()!=null && mEvaluateBean.getGoodsSku().size()>0) {
                        StringBuilder stringBuilder = new StringBuilder();
                        for (EvaluateBean.GoodsSkuBean s:mEvaluateBean.getGoodsSku()) {
                            stringBuilder.append(s.getKey()).append(":").append(s.getValue()).append("\n");
                        }
                        String st = "";
                        // The loop always ends the builder with "\n" when there is at least one
                        // SKU, so this strips exactly that last newline.
                        if (stringBuilder.toString().endsWith("\n")) {
                            st = stringBuilder.toString().substring(0,stringBuilder.toString().length() - 1);
                        }
                        tvType.setText(st);
                    }

                }
            }
        }

    }

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_evaluate);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {

                // Trimmed so leading and trailing spaces don't count, matching the trimmed check
                // in comment(); e.g. "  abc  " shows 3.
                int num = s.toString().trim().length();
                if (num >= 0) {
                    tvNum.setText(s.toString().trim().length()+"");
                }
                // Same 10-character threshold that comment() enforces, so the hint shows exactly
                // while submission would be rejected.
                if (num<10){
                    tvTextHint.setVisibility(View.VISIBLE);
                }else {
                    tvTextHint.setVisibility(View.GONE);
                }

            }
        });
        initShowName();
        list.clear();
        // Starts with only the placeholder, so the strip first shows a single add tile.
        list.add("add");
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        adapter = new CommonAdapter<String>(this, R.layout.item_evaluate, list) {
            @Override
            protected void convert(ViewHolder holder, String a, final int position) {
                ImageView icon = (ImageView) holder.getView(R.id.mImageView);
                ImageView imgDel = (ImageView) holder.getView(R.id.imgDel);
                imgDel.setVisibility(View.VISIBLE);
                // The "add" entry shows the add icon with no delete button; every other entry is a
                // file path loaded through Uri.fromFile.
                if (a.equals("add")) {
                    icon.setImageResource(R.drawable.ic_evaluate_add);
                    imgDel.setVisibility(View.GONE);
                } else {
                    icon.setImageURI(Uri.fromFile(new File(list.get(position))));
                }
                icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the picker with the number of free slots, e.g. one chosen picture
                        // gives "2", and the tag under which getPicture receives the result.
                        if(list.get(position).equals("add")){
                            Bundle bundle = new Bundle();
                            bundle.putString("btnName","确认");
                            bundle.putString("picNumber",(3-getNum())+"");
                            bundle.putString("eventTag", TO_PRETTY);
                            JumperUtils.JumpTo(EvaluateActivity.this,JigsawNewActivity.class,bundle);
                        }

                    }
                });
                imgDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removes by the bound position; initList then re-adds the placeholder if
                        // needed and refreshes the strip.
                        list.remove(position);
                        initList();
                    }
                });
            }


        };
        mRecyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.imageBack, R.id.tvComment,R.id.llShowName})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageBack:
                finish();
                break;
            case R.id.tvComment:
                comment();
                break;
            case R.id.llShowName:
                // Flips the flag and redraws its icon; the new value is what next() will send.
                isShowName = !isShowName;
                initShowName();
                break;
        }
    }

    /**
     * Picks the toggle icon from isShowName; called once at setup and after each toggle.
     */
    private void initShowName() {

        if (isShowName) {
            imageShowName.setImageResource(R.drawable.ic_evaluate_bg1);
        } else {
            imageShowName.setImageResource(R.drawable.ic_evaluate_bg);
        }
    }

    private final String TO_PRETTY = "EvaluateActivitytoPretty";
    @Subscriber(tag = "EvaluateActivitytoPretty")
    public void getPicture(String data){
        EventBus.getDefault().post("","toMain");
        try {
            Iterator<String> iter = list.iterator();
            while (iter.hasNext()) {
                if (iter.next().equals("add")) {
                    iter.remove();
                }
            }
            Gson gson = new Gson();
            List<LocalMedia> mediaList = gson.fromJson(data,
                    new TypeToken<List<LocalMedia>>(){}.getType());
            if(mediaList!=null && mediaList.size()>0){
                for(LocalMedia media:mediaList){
                    list.add(media.getPath());
                }
            }
            initList();
        }catch (Exception e){

        }
    }

    /**
     * Normalises `list`: drops every "add", appends one only under three real paths, and shows
     * tvHine only when there are no pictures (list is just ["add"]).
     */
    private void initList() {
        Iterator<String> iter = list.iterator();
        while (iter.hasNext()) {
            if (iter.next().equals("add")) {
                iter.remove();
            }
        }
        if (list.size() < 3) {
            list.add("add");
        }
        if (list.size() > 1) {
            tvHine.setVisibility(View.GONE);
        } else {
            tvHine.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Counts real paths, ignoring the placeholder.
     */
    private int getNum() {
        int num = 0;
        for (String a : list) {
            if (!a.equals("add")) {
                num++;
            }
        }
        return num;
    }

    /**
     * 评论
     */
    private void comment() {

        // Same trimmed 10-character rule the counter hint shows.
        if (mEditText.getText().toString().trim().length() < 10) {
            ToastUtils.showToastOnlyOnce("评论至少输入10个字");
            return;
        }

        imageUrlList.clear();
        // Since the placeholder is present whenever there are fewer than three pictures, a size
        // above 1 means at least one picture to upload.
        if (list != null && list.size()>1) {
            Iterator<String> iter = list.iterator();
            while (iter.hasNext()) {
                // Leaves only paths so the indices used by uploadTopicImg map straight to files;
                // initList restores the placeholder after a failure.
                if (iter.next().equals("add")) {
                    iter.remove();
                }
            }

            // Created once and reused; uploadTopicImg rewrites its text for each file.
            if (mMyProgressDialog == null) {
                mMyProgressDialog = new MyProgressDialog(this, false, "上传中(1/" + list.size() + ")");
            }
            mMyProgressDialog.show();
            uploadTopicImg(0);
        }else{
            next();
        }
    }

    /**
     * Each success records the URL and starts the next index, so uploads run one at a time and
     * imageUrlList keeps list order; three pictures show 1/3, 2/3, then 3/3.
     */
    private void uploadTopicImg(final int index) {
        if (index < list.size()) {
            mMyProgressDialog.setContent("上传中(" + (index + 1) + "/" + list.size() + ")");
            StringHttp.getInstance().uploadTopicImg(this,index, new File(list.get(index)), new HttpSubscriber<String>() {
                @Override
                public void onNext(String s) {
                    imageUrlList.add(s);
                    if (index + 1 < list.size()) {
                        uploadTopicImg(index + 1);
                    } else {
                        // After the last upload, waits 300 ms, then dismisses and submits only if
                        // the dialog is still showing.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mMyProgressDialog.isShowing()) {
                                    mMyProgressDialog.dismiss();
                                    next();
                                }
                            }
                        }, 300);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // Stops the chain and restores the add tile; imageUrlList keeps any URLs
                    // already uploaded until the next comment() clears it.
                    mMyProgressDialog.dismiss();
                    initList();
                }
            });
        }
    }

    /**
     * Set only in initData; null here stops next() with an error toast.
     */
    private EvaluateBean mEvaluateBean;
    private MyProgressDialog mMyProgressDialog;
    /**
     * Joins the URLs with commas, e.g. ["u1","u2"] gives "u1,u2"; with no URLs the image argument
     * is "".
     */
    private void next() {
        if (mEvaluateBean==null) {
            ToastUtils.showToastOnlyOnce("数据错误，请退出重试");
            return;
        }

        StringBuilder stringBuilder = new StringBuilder();
        if (imageUrlList!=null && imageUrlList.size()>0) {
            for (String s:imageUrlList) {
                stringBuilder.append(s).append(",");
            }
        }
        String st = "";
        if (stringBuilder.toString().endsWith(",")) {
            // The builder always ends with "," here, so trim cannot remove it and the substring
            // drops exactly that comma.
            st = stringBuilder.toString().trim();
            st = st.substring(0,st.length() - 1);
        }
        LogUtils.e("chiq",imageUrlList.toString());
        LogUtils.e("chiq",st);
        // The order id and isShowName are turned into strings by appending to "".
        StringHttp.getInstance().evaluateOrder(mEvaluateBean.getOrderId()+"", this.mEditText.getText().toString().trim(),st,
                isShowName+"").subscribe(new HttpSubscriber<EvaluateImplBean>() {
            @Override
            public void onNext(EvaluateImplBean bean) {
                // A null bean or missing result does nothing, leaving the user on the screen.
                if (bean!=null && bean.getBool_result_response()!=null) {

                    if (bean.getBool_result_response().isBool_result()) {
                        ToastUtils.showToastOnlyOnce("评价成功");
                        // Posts true under "order_refresh" before closing.
                        EventBus.getDefault().post(true,"order_refresh");
                        finish();
                    }else {
                        ToastUtils.showToastOnlyOnce("评价失败，稍后再试");
                        // Restores the add tile so the user can change pictures and try again.
                        initList();
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showToastOnlyOnce("请求失败，稍后再试");
                initList();
            }
        });

    }
}
