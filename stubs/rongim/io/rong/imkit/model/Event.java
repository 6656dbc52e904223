/*
 * Stand-in for the RongCloud IM kit's Event (the kit is not served): the events that the kit posts
 * on io.rong.eventbus.EventBus. ConversationRemoveEvent: a conversation was removed from the list.
 */
package io.rong.imkit.model;

import io.rong.imlib.model.Conversation;

public class Event {

    public static class ConversationRemoveEvent {
        private final Conversation.ConversationType type;
        private final String targetId;

        public ConversationRemoveEvent(Conversation.ConversationType type, String targetId) {
            this.type = type;
            this.targetId = targetId;
        }

        public Conversation.ConversationType getType() {
            return type;
        }

        public String getTargetId() {
            return targetId;
        }
    }
}
