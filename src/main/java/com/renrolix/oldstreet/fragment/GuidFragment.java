/*
 * Shows one guide page whose image and position come from the arguments. Positions 0 and 1 show
 * the skip button and position 2 shows the start button. Both buttons open MainActivity.
 */
package com.renrolix.oldstreet.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.MainActivity;
import com.renrolix.oldstreet.base.SellBaseFragment;
import com.renrolix.oldstreet.utils.JumperUtils;

public class GuidFragment extends SellBaseFragment {


    @BindView(R.id.guid_iv)
    ImageView guidIv;
    Unbinder unbinder;
    @BindView(R.id.guild_start)
    ImageView guildStart;
    @BindView(R.id.guild_jump)
    ImageView guildJump;


    @Override
    protected int getContentViewId() {
        return R.layout.fragment_guid;
    }

    /**
     * Both buttons share one action, so skipping and starting lead to the same screen.
     */
    @Override
    protected void initViews() {
        guildStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //开启APP
                intoOldStreet();
            }
        });
        guildJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳过APP
                intoOldStreet();
            }
        });
    }

    /**
     * 进入老街App
     */
    private void intoOldStreet() {
        JumperUtils.JumpTo(getActivity(), MainActivity.class);
    }

    /**
     * Without arguments the page keeps its layout defaults; a missing "position" reads as 0 and is
     * treated as an early page.
     */
    @Override
    public void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            int position = arguments.getInt("position");
            //判断当前fragment是不是最后一页
            if (position == 0||position == 1) {
                guildJump.setVisibility(View.VISIBLE);
                guildStart.setVisibility(View.GONE);
            } else if (position == 2) {
                guildJump.setVisibility(View.GONE);
                guildStart.setVisibility(View.VISIBLE);
            }
            int image = arguments.getInt("image");
            guidIv.setImageResource(image);
        }
    }
}
