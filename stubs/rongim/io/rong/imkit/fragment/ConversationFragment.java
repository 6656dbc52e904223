/*
 * Stand-in for the RongCloud IM kit's ConversationFragment (the kit is not served): one
 * conversation as a plain list of its messages, oldest first ("name: text"), kept up to date while
 * shown and marked read, with a text box and a send button below, and the extension board's
 * short-video item (userCardJumper(8)) when the host screen is a MsgInterface. The conversation is
 * the one in the host screen's intent (rong://<package>/conversation/<type>?targetId=..), or the
 * uri given with setUri. A tap or long press on a message goes to the app's
 * ConversationClickListener.
 */
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import io.rong.imkit.MsgInterface;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ConversationFragment extends Fragment {

    public MessageListAdapter mListAdapter;
    private Uri uri;
    private ListView listView;
    private EditText input;
    private Conversation.ConversationType type;
    private String targetId;

    private final Runnable refresher = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public Conversation.ConversationType getConversationType() {
        return type;
    }

    public String getTargetId() {
        return targetId;
    }

    private void readConversation() {
        Uri data = uri;
        if (data == null && getActivity() != null && getActivity().getIntent() != null) {
            data = getActivity().getIntent().getData();
        }
        if (data == null) {
            return;
        }
        targetId = data.getQueryParameter("targetId");
        String name = data.getLastPathSegment();
        if (name != null) {
            try {
                type = Conversation.ConversationType.valueOf(name.toUpperCase(Locale.US));
            } catch (IllegalArgumentException e) {
                type = null;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        readConversation();
        Context context = inflater.getContext();
        mListAdapter = new MessageListAdapter(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(context);
        listView.setAdapter(mListAdapter);
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RongIM.ConversationClickListener listener = RongIM.getConversationClickListener();
                if (listener != null) {
                    listener.onMessageClick(view.getContext(), view, mListAdapter.getItem(position).getMessage());
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                RongIM.ConversationClickListener listener = RongIM.getConversationClickListener();
                return listener != null && listener.onMessageLongClick(view.getContext(), view, mListAdapter.getItem(position).getMessage());
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        // The input here is only a text box, a send button and one video button; the kit's
        // RongExtension also gives voice, emoji and the plugin board.
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        input = new EditText(context);
        bar.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        bar.addView(send, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        if (getActivity() instanceof MsgInterface) {
            Button video = new Button(context);
            video.setText("小视频");
            video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MsgInterface) getActivity()).userCardJumper(8);
                }
            });
            bar.addView(video, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return root;
    }

    private void sendText() {
        String text = input.getText().toString();
        if (TextUtils.isEmpty(text.trim()) || type == null || targetId == null) {
            return;
        }
        input.setText("");
        RongIM.getInstance().sendMessage(Message.obtain(targetId, type, TextMessage.obtain(text)), text, null, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIMClient.getInstance().addChangeListener(refresher);
        refresh();
    }

    @Override
    public void onPause() {
        RongIMClient.getInstance().removeChangeListener(refresher);
        super.onPause();
    }

    private void refresh() {
        if (type == null || targetId == null) {
            return;
        }
        // On each change this stub reloads just the 200 latest messages; the kit loads older
        // history page by page as the list is pulled down.
        RongIMClient.getInstance().getHistoryMessages(type, targetId, -1, 200, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                if (mListAdapter == null) {
                    return;
                }
                List<UIMessage> rows = new ArrayList<>();
                for (int i = messages.size() - 1; i >= 0; i--) {
                    rows.add(UIMessage.obtain(messages.get(i)));
                }
                mListAdapter.setItems(rows);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId);
    }
}
