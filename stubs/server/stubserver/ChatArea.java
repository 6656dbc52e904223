/*
 * Stand-in for the app's backend, chat area: the IM groups (create, get, rename, join, quit,
 * dismiss, the user's groups and a group's members), the user's chat list and its deletion, message
 * collection, the searches of the chat records and the global search of the chat screens, and the
 * people search. The messages themselves are those of the RongCloud stand-in (LocalIMServer), in
 * this process: the chat list and the record searches read them there, and the group calls put the
 * members into its groups, as the real backend has RongCloud's server do. Also the replies to a chat
 * topic (a roadside post of RoadsideArea or a tour of TourArea, looked up in that order by topic_id):
 * the top replies newest first, each with its reply count and first two answers, the answers to one
 * reply (parent_id) after max_reply_id oldest first, adding one; and a user's like of a topic, which
 * the same call takes back. Method and field names are those of http/SellApi and http/StringHttp.
 */
package stubserver;

import io.rong.imlib.LocalIMServer;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class ChatArea implements Area {

    /** The most members a group takes. */
    static final int MAX_MEMBERS = 200;

    @Override
    public void register(Registry r, Store store) {
        r.add("yun.im.rongcloud.group.add", this::createGroup);
        r.add("duoshu.im.rongcloud.group.get", this::getGroup);
        r.add("yun.im.rongcloud.group.update", this::updateGroup);
        r.add("laojie.im.group.join", this::joinGroup);
        r.add("yun.im.rongcloud.group.quit", this::quitGroup);
        r.add("yun.im.rongcloud.group.dismiss", this::dismissGroup);
        r.add("yun.im.rongcloud.group.search.list", this::myGroups);
        r.add("yun.im.rongcloud.group.users.search.list", this::groupMembers);
        r.add("yun.im.rongcloud.user.chat.list", this::chatList);
        r.add("yun.im.rongcloud.user.chat.delete", this::deleteChat);
        r.add("yun.im.rongcloud.collect.add", this::collect);
        r.add("yun.im.rongcloud.content.search.list", this::searchConversation);
        r.add("laojie.im.content.search.get", this::searchAllRecords);
        r.add("laojie.im.user.global.search.get", this::globalSearch);
        r.add("laojie.followers.query", this::searchPeople);
        r.add("duoshu.im.chat.topic.reply.list", this::topicReplies);
        r.add("duoshu.im.chat.topic.reply.add", this::addTopicReply);
        r.add("duoshu.im.chat.topic.like.edit", this::likeTopic);
    }

    static Table groups(Store store) {
        return store.table("im_groups", "group_id");
    }

    @SuppressWarnings("unchecked")
    static List<String> members(Map<String, Object> group) {
        return (List<String>) group.get("members");
    }

    private static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /** A user as the chat beans show one: user_id, real_name, avatar. */
    private static Map<String, Object> member(Store store, String userId) {
        Map<String, Object> user = store.users().get(userId);
        return Json.obj("user_id", userId, "real_name", user == null ? "" : text(user.get("real_name")),
                "avatar", user == null ? "" : text(user.get("avatar")));
    }

    private static Map<String, Object> group(Call c, String field) {
        return groups(c.store).require(field, c.required(field), "该群不存在");
    }

    private static Map<String, Object> numberResult(Object n) {
        return Json.response("number_result", "number_result", String.valueOf(n));
    }

    /** The user ids of a comma-joined list, each a known user. */
    private static List<String> userIds(Call c, String field) {
        List<String> ids = new ArrayList<>();
        for (String id : c.required(field).split(",")) {
            id = id.trim();
            if (id.isEmpty()) {
                continue;
            }
            if (c.store.users().get(id) == null) {
                throw ApiError.invalid(field);
            }
            ids.add(String.valueOf(c.store.users().get(id).get("user_id")));
        }
        if (ids.isEmpty()) {
            throw ApiError.missing(field);
        }
        return ids;
    }

    /** Makes a group of the caller and the users sent; the answer's number is the group id. */
    private Map<String, Object> createGroup(Call c) {
        String creator = text(c.user().get("user_id"));
        Set<String> members = new LinkedHashSet<>();
        members.add(creator);
        members.addAll(userIds(c, "user_ids"));
        if (members.size() < 2) {
            throw ApiError.service("isv.group-members-too-few", "至少选择2个人才可以组建群");
        }
        if (members.size() > MAX_MEMBERS) {
            throw ApiError.service("isv.group-full", "该群已满员");
        }
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("group_name", c.required("group_name"));
        group.put("avatar", text(c.param("avatar")));
        group.put("notice", "");
        group.put("creator_id", creator);
        group.put("members", new ArrayList<>(members));
        group.put("create_time", Store.now());
        groups(c.store).insert(group);
        String groupId = text(group.get("group_id"));
        LocalIMServer.get().joinGroup(groupId, members.toArray(new String[0]));
        return numberResult(groupId);
    }

    private Map<String, Object> getGroup(Call c) {
        Map<String, Object> group = group(c, "group_id");
        List<Object> users = new ArrayList<>();
        for (String id : members(group)) {
            users.add(member(c.store, id));
        }
        return Json.response("get_im_group", "im_group", Json.obj(
                "group_id", text(group.get("group_id")),
                "group_name", group.get("group_name"),
                "avatar", group.get("avatar"),
                "notice", group.get("notice"),
                "creator_id", group.get("creator_id"),
                "sg_id", group.get("avatar"),
                "group_users", Json.list("group_user", users)));
    }

    /** A member renames the group or gives it another avatar or notice; a field not sent stays. */
    private Map<String, Object> updateGroup(Call c) {
        Map<String, Object> group = group(c, "group_id");
        requireMember(c, group);
        for (String field : new String[]{"group_name", "avatar", "notice"}) {
            if (c.params.get(field) != null) {
                group.put(field, c.params.get(field));
            }
        }
        if (text(group.get("group_name")).trim().isEmpty()) {
            throw ApiError.missing("group_name");
        }
        return numberResult(1);
    }

    private static void requireMember(Call c, Map<String, Object> group) {
        if (!members(group).contains(text(c.user().get("user_id")))) {
            throw ApiError.service("isv.not-group-member", "您已经不在本群");
        }
    }

    /** Adds the users sent (a member's invitation, or a user joining by the group's code). */
    private Map<String, Object> joinGroup(Call c) {
        c.user();
        Map<String, Object> group = group(c, "group_id");
        List<String> added = new ArrayList<>();
        for (String id : userIds(c, "userids")) {
            if (!members(group).contains(id) && !added.contains(id)) {
                added.add(id);
            }
        }
        if (members(group).size() + added.size() > MAX_MEMBERS) {
            throw ApiError.service("isv.group-full", "该群已满员");
        }
        members(group).addAll(added);
        LocalIMServer.get().joinGroup(text(group.get("group_id")), added.toArray(new String[0]));
        return numberResult(added.size());
    }

    /** A member leaves; the creator may also remove others. The number is how many left. */
    private Map<String, Object> quitGroup(Call c) {
        String caller = text(c.user().get("user_id"));
        Map<String, Object> group = group(c, "group_id");
        requireMember(c, group);
        List<String> ids = userIds(c, "user_ids");
        boolean creator = caller.equals(group.get("creator_id"));
        int removed = 0;
        for (String id : ids) {
            if (!id.equals(caller) && !creator) {
                throw ApiError.service("isv.not-group-owner", "只有群主可以移除成员");
            }
            if (members(group).remove(id)) {
                LocalIMServer.get().quitGroup(text(group.get("group_id")), id);
                removed++;
            }
        }
        return numberResult(removed);
    }

    private Map<String, Object> dismissGroup(Call c) {
        String caller = text(c.user().get("user_id"));
        Map<String, Object> group = group(c, "group_id");
        if (!caller.equals(group.get("creator_id"))) {
            throw ApiError.service("isv.not-group-owner", "只有群主可以解散群");
        }
        for (String id : members(group)) {
            LocalIMServer.get().quitGroup(text(group.get("group_id")), id);
        }
        groups(c.store).remove(group.get("group_id"));
        return numberResult(1);
    }

    /** The groups that the user is in. */
    private static List<Map<String, Object>> groupsOf(Store store, String userId) {
        return groups(store).where(g -> members(g).contains(userId));
    }

    private static <T> List<T> page(Call c, String pageField, String sizeField, int defaultSize, List<T> all) {
        return c.page(all, pageField, sizeField, defaultSize);
    }

    private static boolean matches(Object value, String keyword) {
        return keyword == null || text(value).toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT));
    }

    private static Map<String, Object> groupSummary(Map<String, Object> group) {
        return Json.obj("id", group.get("group_id"), "group_name", group.get("group_name"), "avatar", group.get("avatar"));
    }

    private Map<String, Object> myGroups(Call c) {
        String userId = text(c.user().get("user_id"));
        String keyword = c.param("key_words");
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> group : groupsOf(c.store, userId)) {
            if (matches(group.get("group_name"), keyword)) {
                found.add(groupSummary(group));
            }
        }
        return Json.response("get_im_group_search_list", "total_item", String.valueOf(found.size()),
                "im_groups", Json.list("im_group", page(c, "page_num", "page_size", 20, found)));
    }

    private Map<String, Object> groupMembers(Call c) {
        c.user();
        Map<String, Object> group = group(c, "group_id");
        String name = c.param("real_name");
        List<Object> found = new ArrayList<>();
        for (String id : members(group)) {
            Map<String, Object> member = member(c.store, id);
            if (matches(member.get("real_name"), name)) {
                found.add(member);
            }
        }
        return Json.response("get_im_group_users_search_list", "total_item", String.valueOf(found.size()),
                "im_group_users", Json.list("im_group_user", page(c, "page_num", "page_size", 200, found)));
    }

    // ---- chats and their records, read from the IM stand-in ----

    private static Table deletedChats(Store store) {
        return store.table("im_deleted_chats", "id");
    }

    private static Conversation.ConversationType type(String channelType) {
        return "GROUP".equals(channelType) ? Conversation.ConversationType.GROUP : Conversation.ConversationType.PRIVATE;
    }

    private static String channel(Conversation.ConversationType type) {
        return type == Conversation.ConversationType.GROUP ? "GROUP" : "PERSON";
    }

    /** The user's messages of a conversation, newest first, less those before the chat was deleted. */
    private static List<Message> history(Store store, String userId, Conversation.ConversationType type, String targetId) {
        long deletedAt = 0;
        for (Map<String, Object> d : deletedChats(store).where(d -> userId.equals(d.get("user_id"))
                && targetId.equals(d.get("target_id")) && channel(type).equals(d.get("channel_type")))) {
            deletedAt = Math.max(deletedAt, ((Number) d.get("time")).longValue());
        }
        List<Message> result = new ArrayList<>();
        for (Message m : LocalIMServer.get().historyOf(userId, type, targetId)) {
            if (m.getSentTime() > deletedAt) {
                result.add(m);
            }
        }
        return result;
    }

    /** The conversations the user has: every other user and every group of theirs. */
    private static List<Object[]> conversations(Store store, String userId) {
        List<Object[]> result = new ArrayList<>();
        for (Map<String, Object> user : store.users().all()) {
            String id = text(user.get("user_id"));
            if (!id.equals(userId)) {
                result.add(new Object[]{Conversation.ConversationType.PRIVATE, id});
            }
        }
        for (Map<String, Object> group : groupsOf(store, userId)) {
            result.add(new Object[]{Conversation.ConversationType.GROUP, text(group.get("group_id"))});
        }
        return result;
    }

    private static String nameOf(Store store, Conversation.ConversationType type, String targetId) {
        if (type == Conversation.ConversationType.GROUP) {
            Map<String, Object> group = groups(store).get(targetId);
            return group == null ? "" : text(group.get("group_name"));
        }
        return text(member(store, targetId).get("real_name"));
    }

    private static String avatarOf(Store store, Conversation.ConversationType type, String targetId) {
        if (type == Conversation.ConversationType.GROUP) {
            Map<String, Object> group = groups(store).get(targetId);
            return group == null ? "" : text(group.get("avatar"));
        }
        return text(member(store, targetId).get("avatar"));
    }

    /** The user's chats with their latest message, the latest first; channel_type PERSON or GROUP picks one kind. */
    private Map<String, Object> chatList(Call c) {
        String userId = text(c.user().get("user_id"));
        String kind = c.param("channel_type");
        List<Message> latest = new ArrayList<>();
        for (Object[] conversation : conversations(c.store, userId)) {
            Conversation.ConversationType type = (Conversation.ConversationType) conversation[0];
            if (kind != null && !kind.equals(channel(type))) {
                continue;
            }
            List<Message> history = history(c.store, userId, type, (String) conversation[1]);
            if (!history.isEmpty()) {
                latest.add(history.get(0));
            }
        }
        latest.sort((a, b) -> Long.compare(b.getSentTime(), a.getSentTime()));
        List<Object> chats = new ArrayList<>();
        for (Message m : latest) {
            Conversation.ConversationType type = m.getConversationType();
            String target = m.getTargetId();
            chats.add(Json.obj("id", m.getUId(), "user_id", userId, "target_id", target, "channel_type", channel(type),
                    "real_name", nameOf(c.store, type, target), "avatar", avatarOf(c.store, type, target),
                    "group_name", type == Conversation.ConversationType.GROUP ? nameOf(c.store, type, target) : null,
                    "fromuser_id", m.getSenderUserId(), "to_user_id", target,
                    "content", m.getContent() == null ? "" : m.getContent().getDigest(),
                    "object_name", m.getObjectName(), "msg_time_stamp", String.valueOf(m.getSentTime())));
        }
        return Json.response("get_user_chat_list", "total_item", String.valueOf(chats.size()),
                "user_chats", Json.list("user_chat", chats));
    }

    private Map<String, Object> deleteChat(Call c) {
        String userId = text(c.user().get("user_id"));
        String target = c.required("targetid");
        String channelType = "GROUP".equals(c.param("channeltype")) ? "GROUP" : "PERSON";
        deletedChats(c.store).insert(Json.obj("user_id", userId, "target_id", target, "channel_type", channelType,
                "time", System.currentTimeMillis()));
        return numberResult(1);
    }

    private Map<String, Object> collect(Call c) {
        String userId = text(c.user().get("user_id"));
        String uid = c.required("msguid");
        Table collects = c.store.table("im_collects", "id");
        if (collects.where(r -> userId.equals(r.get("user_id")) && uid.equals(r.get("msg_uid"))).isEmpty()) {
            collects.insert(Json.obj("user_id", userId, "msg_uid", uid, "create_time", Store.now()));
        }
        return numberResult(1);
    }

    /** A message as the record searches show it, in the conversation seen from the user. */
    private static Map<String, Object> record(Store store, Message m, int id) {
        Map<String, Object> sender = member(store, m.getSenderUserId());
        return Json.obj("id", id, "msg_uid", m.getUId(), "channel_type", channel(m.getConversationType()),
                "content", m.getContent() == null ? "" : m.getContent().getDigest(),
                "from_user_id", m.getSenderUserId(), "to_user_id", m.getTargetId(), "target_user_id", m.getTargetId(),
                "msg_time_stamp", m.getSentTime(), "real_name", sender.get("real_name"), "user_img", sender.get("avatar"));
    }

    private static List<Message> found(Store store, String userId, Conversation.ConversationType type, String target, String keyword) {
        List<Message> result = new ArrayList<>();
        for (Message m : history(store, userId, type, target)) {
            if (m.getContent() != null && matches(m.getContent().getDigest(), keyword)) {
                result.add(m);
            }
        }
        return result;
    }

    /** The messages of one conversation that hold the keywords, the newest first. */
    private Map<String, Object> searchConversation(Call c) {
        String userId = text(c.user().get("user_id"));
        String keyword = c.required("keywords");
        String target = c.required("touserid");
        List<Object> rows = new ArrayList<>();
        for (Message m : found(c.store, userId, type(c.param("channeltype")), target, keyword)) {
            rows.add(record(c.store, m, m.getMessageId()));
        }
        return Json.response("get_im_search_list", "total_item", rows.size(),
                "im_contents", Json.list("im_content", page(c, "pagenum", "pagesize", 20, rows)));
    }

    /** Per conversation with a message that holds the keyword: the count and the messages. */
    private static List<Object> recordGroups(Store store, String userId, String keyword) {
        List<Object> result = new ArrayList<>();
        for (Object[] conversation : conversations(store, userId)) {
            List<Message> found = found(store, userId, (Conversation.ConversationType) conversation[0], (String) conversation[1], keyword);
            if (!found.isEmpty()) {
                List<Object> rows = new ArrayList<>();
                for (Message m : found) {
                    rows.add(record(store, m, m.getMessageId()));
                }
                result.add(Json.obj("count", found.size(), "search_ims", Json.list("search_im", rows)));
            }
        }
        return result;
    }

    private Map<String, Object> searchAllRecords(Call c) {
        String userId = text(c.user().get("user_id"));
        List<Object> groups = recordGroups(c.store, userId, c.required("key_word"));
        return Json.response("get_im_content_search", "total_item", groups.size(),
                "global_im_searchs", Json.list("global_im_search", page(c, "page_index", "page_size", 20, groups)));
    }

    /** The users that the user follows, as kept by the follow methods (table follows: user_id follows target_user_id). */
    private static List<String> followed(Store store, String userId) {
        List<String> ids = new ArrayList<>();
        for (Map<String, Object> f : store.table("follows", "id").where(f -> userId.equals(text(f.get("user_id"))))) {
            ids.add(text(f.get("target_user_id")));
        }
        return ids;
    }

    /** Followed users, groups and chat records that match the keyword: the first three of each, with their totals. */
    private Map<String, Object> globalSearch(Call c) {
        String userId = text(c.user().get("user_id"));
        String keyword = c.required("key_word");
        List<Object> users = new ArrayList<>();
        for (String id : followed(c.store, userId)) {
            Map<String, Object> m = member(c.store, id);
            if (matches(m.get("real_name"), keyword)) {
                users.add(Json.obj("user_id", Long.valueOf(id), "realname", m.get("real_name"), "avatar", m.get("avatar")));
            }
        }
        List<Object> groups = new ArrayList<>();
        for (Map<String, Object> group : groupsOf(c.store, userId)) {
            if (matches(group.get("group_name"), keyword)) {
                groups.add(groupSummary(group));
            }
        }
        List<Object> chats = recordGroups(c.store, userId, keyword);
        return Json.response("get_user_global_search", "global_search", Json.obj(
                "followed_total", users.size(), "group_total", groups.size(), "chat_total", chats.size(),
                "user_profile_list", Json.list("user_profile", preview(users)),
                "im_groups", Json.list("im_group", preview(groups)),
                "user_chats", Json.list("user_chat", preview(chats))));
    }

    /** The global search shows the first three of each kind; its "more" rows open the whole lists. */
    private static List<Object> preview(List<Object> all) {
        return new ArrayList<>(all.subList(0, Math.min(3, all.size())));
    }

    /** Other users whose name holds the text, each with whether the caller follows them. */
    private Map<String, Object> searchPeople(Call c) {
        String userId = text(c.user().get("user_id"));
        String name = c.required("real_name");
        List<String> followed = followed(c.store, userId);
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> user : c.store.users().all()) {
            String id = text(user.get("user_id"));
            if (!id.equals(userId) && matches(user.get("real_name"), name)) {
                found.add(Json.obj("is_followed_target", followed.contains(id), "user_profile", Json.obj(
                        "user_id", Long.valueOf(id), "realname", user.get("real_name"), "avatar", user.get("avatar"),
                        "sex", user.get("sex"), "summary", user.get("summary"))));
            }
        }
        return Json.response("followers_query", "total_item", found.size(),
                "follow_other_query_results", Json.list("follow_other_query_result", page(c, "page_num", "page_size", 20, found)));
    }

    // ---- replies to chat topics and their likes ----

    static Table topicReplies(Store store) {
        return store.table("chat_topic_replies", "id");
    }

    static Table topicLikes(Store store) {
        return store.table("chat_topic_likes", "id");
    }

    /** Whether the user (null: none signed in) likes the topic. */
    static boolean likes(Store store, Object topicId, Map<String, Object> user) {
        return user != null && !topicLikes(store).where(l -> text(topicId).equals(l.get("topic_id"))
                && text(user.get("user_id")).equals(l.get("user_id"))).isEmpty();
    }

    /** The roadside post or tour of the topic_id sent. */
    private static Map<String, Object> topic(Call c) {
        String id = c.required("topic_id");
        Map<String, Object> topic = RoadsideArea.topics(c.store).get(id);
        if (topic == null) {
            topic = TourArea.tours(c.store).get(id);
        }
        if (topic == null) {
            throw ApiError.notFound("topic_id", "话题不存在");
        }
        return topic;
    }

    private static Map<String, Object> replyView(Store store, Map<String, Object> reply) {
        Map<String, Object> from = member(store, text(reply.get("user_id")));
        Map<String, Object> view = Json.obj("id", reply.get("id"), "topic_id", reply.get("topic_id"),
                "user_id", Long.valueOf(text(reply.get("user_id"))), "content", reply.get("content"),
                "create_time", reply.get("create_time"), "is_all_see", reply.get("is_all_see"),
                "like_count", 0, "is_thumb_up", false,
                "from_user", Json.obj("user_id", Long.valueOf(text(reply.get("user_id"))),
                        "real_name", from.get("real_name"), "avatar", from.get("avatar")));
        Object to = reply.get("to_user_id");
        if (to != null) {
            view.put("to_user", Json.obj("user_id", Long.valueOf(text(to)), "real_name", member(store, text(to)).get("real_name")));
        }
        return view;
    }

    private static List<Map<String, Object>> answers(Store store, Object replyId) {
        return topicReplies(store).where(r -> text(replyId).equals(text(r.get("parent_id"))));
    }

    /** parent_id 0: the topic's replies, newest first; else the answers to that reply after max_reply_id, oldest first. */
    private Map<String, Object> topicReplies(Call c) {
        Object topicId = topic(c).get("id");
        long parent = c.number("parent_id", 0);
        long after = c.number("max_reply_id", 0);
        List<Map<String, Object>> found = topicReplies(c.store).where(r -> text(topicId).equals(text(r.get("topic_id")))
                && parent == ((Number) r.get("parent_id")).longValue() && ((Number) r.get("id")).longValue() > after);
        if (parent == 0) {
            java.util.Collections.reverse(found);
        }
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> reply : page(c, "page_num", "page_size", 10, found)) {
            Map<String, Object> view = replyView(c.store, reply);
            if (parent == 0) {
                List<Object> subs = new ArrayList<>();
                List<Map<String, Object>> all = answers(c.store, reply.get("id"));
                for (Map<String, Object> sub : all.subList(0, Math.min(2, all.size()))) {
                    subs.add(replyView(c.store, sub));
                }
                view.put("sub_total", all.size());
                view.put("subs", Json.list("sub", subs));
            }
            rows.add(view);
        }
        return Json.response("get_chat_topic_reply_list", "total_item", found.size(),
                "chat_topic_replys", Json.list("chat_topic_reply", rows));
    }

    /** A reply to the topic, or (parent_id) an answer to one of its replies, to to_user_id; the answer is its id. */
    private Map<String, Object> addTopicReply(Call c) {
        Map<String, Object> user = c.user();
        Map<String, Object> topic = topic(c);
        long parent = c.number("parent_id", 0);
        String to = c.param("to_user_id");
        if (parent != 0) {
            Map<String, Object> top = topicReplies(c.store).get(parent);
            if (top == null || !text(top.get("topic_id")).equals(text(topic.get("id"))) || ((Number) top.get("parent_id")).longValue() != 0) {
                throw ApiError.notFound("parent_id", "评论不存在");
            }
            // An answer is to someone: by default the author of the reply answered.
            to = to == null ? text(top.get("user_id")) : to;
        }
        if (to != null && c.store.users().get(to) == null) {
            throw ApiError.invalid("to_user_id");
        }
        Map<String, Object> reply = topicReplies(c.store).insert(Json.obj("topic_id", topic.get("id"),
                "parent_id", parent, "user_id", text(user.get("user_id")), "to_user_id", to,
                "content", c.required("content"), "is_all_see", c.flag("is_all_see"), "create_time", Store.now()));
        Object topicId = topic.get("id");
        topic.put("reply_count", topicReplies(c.store).where(r -> text(topicId).equals(text(r.get("topic_id")))).size());
        return Json.response("add_chat_topic_reply", "chat_topic_reply_result", reply.get("id"));
    }

    /** Likes the topic for the user, or takes the like back when there is one. */
    private Map<String, Object> likeTopic(Call c) {
        String userId = text(c.user().get("user_id"));
        Map<String, Object> topic = topic(c);
        String topicId = text(topic.get("id"));
        List<Map<String, Object>> mine = topicLikes(c.store).where(l -> topicId.equals(l.get("topic_id")) && userId.equals(l.get("user_id")));
        if (mine.isEmpty()) {
            topicLikes(c.store).insert(Json.obj("topic_id", topicId, "user_id", userId, "create_time", Store.now()));
        } else {
            topicLikes(c.store).remove(mine.get(0).get("id"));
        }
        topic.put("like_count", topicLikes(c.store).where(l -> topicId.equals(l.get("topic_id"))).size());
        return Json.response("add_chat_topic_like", "chat_topic_like_result", true);
    }
}
