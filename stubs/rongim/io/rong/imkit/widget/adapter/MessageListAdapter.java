/*
 * Stand-in for the RongCloud IM kit's MessageListAdapter (the kit is not served): the rows of the
 * conversation screen, oldest first, each "name: text" (the sender's cached name, or their id).
 */
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import io.rong.imkit.model.UIMessage;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends BaseAdapter {

    private final Context context;
    private final List<UIMessage> items = new ArrayList<>();

    public MessageListAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<UIMessage> messages) {
        items.clear();
        items.addAll(messages);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public UIMessage getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getMessageId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
        row.setPadding(pad, pad, pad, pad);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        UIMessage item = items.get(position);
        boolean mine = item.getMessageDirection() == Message.MessageDirection.SEND;
        row.setGravity(mine ? Gravity.END : Gravity.START);
        String sender = item.getSenderUserId();
        UserInfo info = sender == null ? null : RongUserInfoManager.getInstance().getUserInfo(sender);
        String name = info != null && info.getName() != null && !info.getName().isEmpty() ? info.getName() : sender;
        String text = item.getContent() == null ? "" : item.getContent().getDigest();
        // Each message is shown only as plain "name: text", aligned by direction; the kit's
        // adapter shows portraits and draws each content type through its own message provider.
        row.setText((name == null ? "" : name + ": ") + text);
        return row;
    }
}
