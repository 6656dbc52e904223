/*
 * Stand-in for the app's conversation fragment that ConversationActivity hosts (not in the first
 * commit; the RongCloud IM kit under it is not served): the kit's conversation
 * (io.rong.imkit.fragment.ConversationFragment, whose mListAdapter the screen reads) under the
 * name that the screen uses.
 */
package com.renrolix.oldstreet.rongyun;

import io.rong.imkit.fragment.ConversationFragment;

public class ConversationFragment1 extends ConversationFragment {
}
