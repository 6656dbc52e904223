/*
 * Stand-in for the RongCloud IM kit's ConversationListFragment (the kit is not served): the
 * connected user's conversations, latest first, as a plain list (title from the cached user or
 * group name, or the id; latest text; unread count), kept up to date while shown. The uri given
 * with setUri names the conversation types shown (as query parameters); without it, all are.
 * A tap goes to the app's ConversationListBehaviorListener and, if it does not take it, opens the
 * conversation; a long press likewise, else offers to remove the conversation.
 */
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.utilities.OptionsPopupDialog;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationListFragment extends Fragment {

    private Uri uri;
    protected ConversationListAdapter mAdapter;
    private ListView listView;

    private final Runnable refresher = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Context context = inflater.getContext();
        mAdapter = new ConversationListAdapter(context);
        listView = new ListView(context);
        listView.setAdapter(mAdapter);
        // This stub handles only whole-row taps and long presses, so onConversationPortraitClick
        // and onConversationPortraitLongClick are never called, unlike the kit, which calls them
        // for taps on the portrait.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UIConversation item = mAdapter.getItem(position);
                RongIM.ConversationListBehaviorListener listener = RongIM.getInstance().getConversationListBehaviorListener();
                if (listener != null && listener.onConversationClick(view.getContext(), view, item)) {
                    return;
                }
                RongIM.getInstance().startConversation(view.getContext(), item.getConversationType(),
                        item.getConversationTargetId(), item.getUIConversationTitle());
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                final UIConversation item = mAdapter.getItem(position);
                RongIM.ConversationListBehaviorListener listener = RongIM.getInstance().getConversationListBehaviorListener();
                if (listener != null && listener.onConversationLongClick(view.getContext(), view, item)) {
                    return true;
                }
                // This stub only offers removal; the kit's long-press menu also pins or unpins the
                // conversation.
                OptionsPopupDialog.newInstance(view.getContext(), new String[]{"删除会话"})
                        .setOptionsPopupDialogListener(new OptionsPopupDialog.OnOptionsItemClickedListener() {
                            @Override
                            public void onOptionsItemClicked(int which) {
                                RongIM.getInstance().removeConversation(item.getConversationType(), item.getConversationTargetId(), null);
                            }
                        }).show();
                return true;
            }
        });
        return listView;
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

    private boolean shown(Conversation.ConversationType type) {
        if (uri == null || uri.getQueryParameterNames().isEmpty()) {
            return true;
        }
        return uri.getQueryParameter(type.getName()) != null;
    }

    private void refresh() {
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                if (mAdapter == null) {
                    return;
                }
                List<UIConversation> rows = new ArrayList<>();
                for (Conversation conversation : conversations) {
                    if (shown(conversation.getConversationType())) {
                        rows.add(toRow(conversation));
                    }
                }
                mAdapter.setItems(rows);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (mAdapter != null) {
                    mAdapter.setItems(new ArrayList<UIConversation>());
                }
            }
        });
    }

    private static UIConversation toRow(Conversation conversation) {
        String title = null;
        Uri portrait = null;
        if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
            Group group = RongUserInfoManager.getInstance().getGroupInfo(conversation.getTargetId());
            if (group != null) {
                title = group.getName();
                portrait = group.getPortraitUri();
            }
        } else {
            UserInfo user = RongUserInfoManager.getInstance().getUserInfo(conversation.getTargetId());
            if (user != null) {
                title = user.getName();
                portrait = user.getPortraitUri();
            }
        }
        if (title == null || title.isEmpty()) {
            title = conversation.getTargetId();
        }
        return new UIConversation(conversation, title, portrait);
    }
}
