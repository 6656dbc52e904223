/*
 * Stand-in for the app's conversation list fragment that ConversationListActivity hosts (not in
 * the first commit; the RongCloud IM kit under it is not served): the kit's conversation list
 * (io.rong.imkit.fragment.ConversationListFragment) under the name that the screen uses.
 */
package com.renrolix.oldstreet.rongyun;

public class ConversationListFragment extends io.rong.imkit.fragment.ConversationListFragment {
}
