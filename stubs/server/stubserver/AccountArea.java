/*
 * Stand-in for the app's backend, account area: verification codes, register, login by password
 * and by SMS code, third-party login and binding, get and update the user, avatar upload, the IM
 * token, password change and reset, phone binding, logout, the personal certification and the
 * region list that the profile picks from. Method and field names are those of http/SellApi and
 * http/StringHttp. An IM token has the form "rongim:<user_id>:<random>", which the RongCloud
 * stand-in's connect takes.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AccountArea implements Area {

    @Override
    public void register(Registry r, Store store) {
        seedRegions(store);
        r.add("duoshu.user.verificationcode.send", c -> sendCode(c, c.required("target"), c.param("action_name")));
        r.add("chenggou.user.phone.sendlogincode", c -> sendCode(c, c.required("mobilephone"), "登录"));
        r.add("chenggou.user.exist", c -> Json.response("bool_result", "bool_result",
                String.valueOf(c.store.userByPhone(c.required("content")) != null)));
        r.add("chenggou.user.mobilephone.register", this::register);
        r.add("chenggou.user.login", this::login);
        r.add("chenggou.user.mobilephone.login", this::mobileLogin);
        r.add("duoshu.oauth2.login", this::oauthLogin);
        r.add("chenggou.oauth2.user.bind", c -> bindOauth(c, c.user(), c.required("oauthid"), c.required("oauth2type"), c.param("common_info")));
        r.add("duoshu.oauth2.user.bind", c -> bindOauth(c, ownUser(c), c.required("o_auth_id"), c.required("o_auth2_type"), c.param("common_info")));
        r.add("duoshu.oauth2.user.unbind", this::unbindOauth);
        r.add("chenggou.user.get", this::getUser);
        r.add("chenggou.user.modify", this::modify);
        r.add("chenggou.file.upload", this::upload);
        r.add("yun.im.rongcloud.user.token", this::imToken);
        r.add("duoshu.user.password.modify", this::changePassword);
        r.add("chenggou.user.password.reset", this::resetPassword);
        r.add("duoshu.user.mobilephone.bind", this::bindPhone);
        r.add("yun.user.exit", c -> {
            c.user();
            c.store.endSession(c.session());
            return Json.response("number_result", "number_result", "1");
        });
        r.add("chenggou.city.list.get", this::cities);
        r.add("duoshu.user.realnameauthentication.apply", this::certify);
    }

    /** The user's record as the app reads it (UserBean): no password, with the bound platforms. */
    public static Map<String, Object> publicUser(Store store, Map<String, Object> user) {
        Map<String, Object> view = Json.without(user, "password", "login_count", "im_token", "login_record");
        List<Object> oauths = new ArrayList<>();
        for (Map<String, Object> oauth : oauths(store).where(o -> user.get("user_id").equals(o.get("user_id")))) {
            oauths.add(Json.obj("auth_type", oauth.get("auth_type"), "common_info", oauth.get("common_info")));
        }
        view.put("oauth_info_list", Json.list("oauth_info", oauths));
        return view;
    }

    /** A new user, as register, SMS login and third-party login make it. */
    public static Map<String, Object> newUser(Store store, String phone, String password, String realName, String avatar) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("phone", phone);
        user.put("mobile", phone);
        user.put("password", password);
        user.put("is_set_password", password != null);
        user.put("real_name", realName);
        user.put("nick", realName);
        user.put("avatar", avatar);
        user.put("sex", "");
        user.put("birthday", "");
        user.put("summary", "");
        user.put("province", "");
        user.put("city", "");
        user.put("area", "");
        user.put("address", "");
        user.put("authenticated_state", 0);
        user.put("create_time", Store.now());
        user.put("login_count", 0);
        store.users().insert(user);
        user.put("user_id", String.valueOf(user.get("user_id")));
        return user;
    }

    private static Table oauths(Store store) {
        return store.table("oauths", "id");
    }

    /** The is_male of each platform identity that logged in before it had an account. */
    private static Table firstLogins(Store store) {
        return store.table("oauth_first_logins", "id");
    }

    private static void checkPhone(String phone, String field) {
        if (!phone.matches("1[0-9]{10}")) {
            throw ApiError.invalid(field);
        }
    }

    private Map<String, Object> sendCode(Call c, String phone, String purpose) {
        checkPhone(phone, c.params.containsKey("target") ? "target" : "mobilephone");
        return Json.response("string_result", "string_result", c.store.sendCode(phone, purpose));
    }

    private static void useCode(Call c, String phone, String code) {
        if (!c.store.useCode(phone, code)) {
            throw ApiError.service("isv.verification-code-error", "验证码错误");
        }
    }

    /** Starts a session: {"login_response": {token, user_id, first_login}}. */
    private static Map<String, Object> startSession(Call c, Map<String, Object> user) {
        int logins = ((Number) user.get("login_count")).intValue();
        user.put("login_count", logins + 1);
        user.put("last_visit", Store.now());
        user.put("login_record", Json.obj("client_info", c.param("clientinfo"), "device_id", c.param("deviceid"),
                "login_type", c.param("logintype"), "login_time", Store.now()));
        return Json.response("login", "token", c.store.newSession(user.get("user_id")),
                "user_id", user.get("user_id"), "first_login", logins == 0);
    }

    private Map<String, Object> register(Call c) {
        String phone = c.required("phone");
        String password = c.required("password");
        String code = c.required("code");
        checkPhone(phone, "phone");
        if (c.store.userByPhone(phone) != null) {
            throw ApiError.service("isv.user-exist", "该手机号已注册");
        }
        useCode(c, phone, code);
        Map<String, Object> user = newUser(c.store, phone, password, c.param("real_name"), c.param("avatar"));
        if (c.flag("sync_login")) {
            return startSession(c, user);
        }
        return Json.response("login", "user_id", user.get("user_id"), "first_login", true);
    }

    private Map<String, Object> login(Call c) {
        String username = c.required("username");
        String password = c.required("password");
        Map<String, Object> user = c.store.userByPhone(username);
        if (user == null) {
            throw ApiError.service("isv.user-not-exist", "该账号不存在");
        }
        if (!password.equals(user.get("password"))) {
            throw ApiError.service("isv.password-error", "密码错误");
        }
        return startSession(c, user);
    }

    /** Logs in by SMS code; a phone not yet known becomes a new user with the name and avatar sent. */
    private Map<String, Object> mobileLogin(Call c) {
        String phone = c.required("phone");
        String code = c.required("code");
        useCode(c, phone, code);
        Map<String, Object> user = c.store.userByPhone(phone);
        if (user == null) {
            user = newUser(c.store, phone, null, c.param("real_name"), c.param("avatar"));
        }
        return startSession(c, user);
    }

    /**
     * Third-party login. A bound platform account logs its user in. Otherwise, with
     * do_not_create_account, the answer has no user (user_id 0, first_login) so that the app binds
     * a phone first; with donot_create_account=false and a phone, the user of that phone (made when
     * new, with the sex of the is_male sent before) gets the platform account bound and is logged in.
     */
    private Map<String, Object> oauthLogin(Call c) {
        String oauthId = c.required("oauthid");
        String type = c.required("oauth2type");
        Map<String, Object> bound = null;
        for (Map<String, Object> oauth : oauths(c.store).where(o -> oauthId.equals(o.get("oauthid")) && type.equals(o.get("auth_type")))) {
            bound = c.store.users().get(oauth.get("user_id"));
        }
        if (bound != null) {
            return rename(startSession(c, bound));
        }
        if (c.flag("do_not_create_account") || !"false".equals(c.param("donot_create_account"))) {
            // The call that makes the account sends no is_male: the platform's, sent now, is kept for it.
            if (c.param("is_male") != null) {
                firstLogins(c.store).insert(Json.obj("oauthid", oauthId, "auth_type", type, "is_male", c.param("is_male")));
            }
            return Json.response("oauth2_login", "user_id", 0, "first_login", true);
        }
        String phone = c.required("phone");
        checkPhone(phone, "phone");
        Map<String, Object> user = c.store.userByPhone(phone);
        if (user == null) {
            user = newUser(c.store, phone, null, c.param("realname"), c.param("avatar"));
            for (Map<String, Object> first : firstLogins(c.store).where(o -> oauthId.equals(o.get("oauthid")) && type.equals(o.get("auth_type")))) {
                user.put("sex", "0".equals(first.get("is_male")) ? "女" : "男");
            }
        }
        bindOauth(c, user, oauthId, type, c.param("common_info"));
        return rename(startSession(c, user));
    }

    private static Map<String, Object> rename(Map<String, Object> loginAnswer) {
        return Json.obj("oauth2_login_response", loginAnswer.get("login_response"));
    }

    /** The session's user, who must be the user_id sent when one is sent. */
    private static Map<String, Object> ownUser(Call c) {
        Map<String, Object> user = c.user();
        if (c.param("user_id") != null && !c.param("user_id").equals(user.get("user_id"))) {
            throw ApiError.invalid("user_id");
        }
        return user;
    }

    private Map<String, Object> bindOauth(Call c, Map<String, Object> user, String oauthId, String type, String commonInfo) {
        for (Map<String, Object> oauth : oauths(c.store).where(o -> oauthId.equals(o.get("oauthid")) && type.equals(o.get("auth_type")))) {
            if (!oauth.get("user_id").equals(user.get("user_id"))) {
                throw ApiError.service("isv.oauth-bound", "该账号已被其他用户绑定");
            }
            return Json.response("bool_result", "bool_result", "true");
        }
        for (Map<String, Object> oauth : oauths(c.store).where(o -> type.equals(o.get("auth_type")) && user.get("user_id").equals(o.get("user_id")))) {
            oauths(c.store).remove(oauth.get("id"));
        }
        oauths(c.store).insert(Json.obj("user_id", user.get("user_id"), "auth_type", type, "oauthid", oauthId, "common_info", commonInfo));
        return Json.response("bool_result", "bool_result", "true");
    }

    private Map<String, Object> unbindOauth(Call c) {
        Map<String, Object> user = ownUser(c);
        String type = c.required("o_auth2_type");
        List<Map<String, Object>> found = oauths(c.store).where(o -> type.equals(o.get("auth_type")) && user.get("user_id").equals(o.get("user_id")));
        if (found.isEmpty()) {
            throw ApiError.service("isv.oauth-not-bound", "未绑定该账号");
        }
        for (Map<String, Object> oauth : found) {
            oauths(c.store).remove(oauth.get("id"));
        }
        return Json.response("number_result", "number_result", String.valueOf(found.size()));
    }

    /** By userid, by nick (nick_type 1: the phone) or, with neither, the session's user. */
    private Map<String, Object> getUser(Call c) {
        Map<String, Object> user;
        if (c.param("userid") != null) {
            user = c.store.users().get(c.param("userid"));
        } else if (c.param("nick") != null) {
            if (!"1".equals(c.param("nick_type"))) {
                throw ApiError.invalid("nick_type");
            }
            user = c.store.userByPhone(c.param("nick"));
        } else {
            user = c.user();
        }
        if (user == null) {
            throw ApiError.service("isv.user-not-exist", "该用户不存在");
        }
        return Json.response("get_user", "user", publicUser(c.store, user));
    }

    private static final String[] EDITABLE = {"avatar", "real_name", "birthday", "province", "city", "area", "address", "summary"};

    /** Takes the fields that are sent (also as "ext", a JSON object, base64 or plain). */
    private Map<String, Object> modify(Call c) {
        Map<String, Object> user = c.user();
        Map<String, String> fields = new LinkedHashMap<>(c.params);
        if (c.param("ext") != null) {
            String ext = c.param("ext");
            if (!ext.trim().startsWith("{")) {
                try {
                    ext = new String(java.util.Base64.getMimeDecoder().decode(ext), java.nio.charset.StandardCharsets.UTF_8);
                } catch (IllegalArgumentException e) {
                    throw ApiError.invalid("ext");
                }
            }
            try {
                Map<?, ?> map = new com.google.gson.Gson().fromJson(ext, Map.class);
                for (Map.Entry<?, ?> e : map.entrySet()) {
                    fields.put(String.valueOf(e.getKey()), e.getValue() == null ? null : String.valueOf(e.getValue()));
                }
            } catch (RuntimeException e) {
                throw ApiError.invalid("ext");
            }
        }
        for (String key : EDITABLE) {
            if (fields.containsKey(key) && fields.get(key) != null) {
                user.put(key, fields.get(key));
            }
        }
        if (fields.containsKey("real_name") && fields.get("real_name") != null) {
            user.put("nick", fields.get("real_name"));
        }
        if (fields.get("is_male") != null) {
            user.put("sex", "0".equals(fields.get("is_male")) ? "女" : "男");
        }
        return Json.response("number_result", "number_result", "1");
    }

    private Map<String, Object> upload(Call c) {
        c.user();
        if (c.files.isEmpty()) {
            throw ApiError.missing("file_byte");
        }
        Call.Upload file = c.files.get(0);
        String url = c.store.saveFile(BookArea.sized(file.fileName, file.bytes), file.contentType, file.bytes);
        Map<String, Object> saved = c.store.table("files", "file_id").first("file_url", url);
        return Json.response("upload_image", "file_id", String.valueOf(saved.get("file_id")), "file_url", url);
    }

    private Map<String, Object> imToken(Call c) {
        Map<String, Object> user = c.user();
        if (user.get("im_token") == null) {
            user.put("im_token", "rongim:" + user.get("user_id") + ":" + c.store.randomHex(8));
        }
        return Json.response("get_token", "token", user.get("im_token"));
    }

    /** password: the present one (not needed while none is set); new_password: the new one. */
    private Map<String, Object> changePassword(Call c) {
        Map<String, Object> user = c.user();
        String newPassword = c.required("new_password");
        if (user.get("password") != null && !user.get("password").equals(c.param("password"))) {
            throw ApiError.service("isv.password-error", "原密码错误");
        }
        user.put("password", newPassword);
        user.put("is_set_password", true);
        return Json.response("bool_result", "bool_result", "true");
    }

    private Map<String, Object> resetPassword(Call c) {
        String phone = c.required("phone");
        String password = c.required("password");
        String code = c.required("code");
        Map<String, Object> user = c.store.userByPhone(phone);
        if (user == null) {
            throw ApiError.service("isv.user-not-exist", "该账号不存在");
        }
        useCode(c, phone, code);
        user.put("password", password);
        user.put("is_set_password", true);
        return Json.response("bool_result", "bool_result", "true");
    }

    private Map<String, Object> bindPhone(Call c) {
        Map<String, Object> user = c.user();
        String phone = c.required("phone");
        String code = c.required("code");
        checkPhone(phone, "phone");
        Map<String, Object> other = c.store.userByPhone(phone);
        if (other != null && other != user) {
            throw ApiError.service("isv.mobile-exist", "该手机号已被其他账号绑定");
        }
        useCode(c, phone, code);
        user.put("phone", phone);
        user.put("mobile", phone);
        return Json.response("bool_result", "bool_result", "true");
    }

    /**
     * A personal certification (name, ID number, the card's two sides and a hand-held photo, kept
     * joined by commas in id_card_image as the form reads them back after a refusal) waits
     * for review: authenticated_state 1 (0 none, -1 refused, 2 passed). A Zhima business number
     * alone (ant_biz_no) asks for a Zhima result: there is none.
     */
    private Map<String, Object> certify(Call c) {
        Map<String, Object> user = c.user();
        if (c.param("ant_biz_no") != null && !c.param("ant_biz_no").isEmpty() && c.param("authentication_name") == null) {
            // The query after a Zhima certification, which the stand-in never gives (UserArea).
            throw ApiError.service("isv.zhima-not-certified", "芝麻认证未完成");
        }
        String name = c.required("authentication_name");
        String idCard = c.required("id_card");
        String front = c.required("positive_identity_card");
        String back = c.required("back_of_id_card");
        String handheld = c.required("id_card_handheld");
        if (((Number) user.get("authenticated_state")).intValue() == 2) {
            throw ApiError.service("isv.authenticated", "已通过实名认证");
        }
        user.put("authenticated_name", name);
        user.put("id_card", idCard);
        user.put("id_card_image", front + "," + back + "," + handheld);
        user.put("authenticated_state", 1);
        return Json.response("number_result", "number_result", "1");
    }

    private Map<String, Object> cities(Call c) {
        String parent = String.valueOf(c.number("parentid", 0));
        long page = Math.max(1, c.number("pagenum", 1));
        long size = Math.max(1, c.number("pagesize", 20));
        Table regions = c.store.table("regions", "id");
        List<Map<String, Object>> children = regions.where(r -> parent.equals(r.get("parent_id")));
        List<Object> pageItems = new ArrayList<>();
        for (int i = (int) ((page - 1) * size); i < children.size() && i < page * size; i++) {
            Map<String, Object> region = children.get(i);
            String id = String.valueOf(region.get("id"));
            pageItems.add(Json.obj("id", region.get("id"), "name", region.get("name"), "parent_id", region.get("parent_id"),
                    "next_level_count", regions.where(r -> id.equals(r.get("parent_id"))).size(), "sort", String.valueOf(i + 1), "state", 1));
        }
        return Json.response("get_cities", "cities", Json.list("city", pageItems), "total_item", String.valueOf(children.size()));
    }

    /** The regions that the profile's city picker starts with: province, city, district. */
    private static void seedRegions(Store store) {
        Table regions = store.table("regions", "id");
        if (regions.size() > 0) {
            return;
        }
        String[][] tree = {
                {"北京", "北京市", "东城区", "西城区", "朝阳区"},
                {"上海", "上海市", "黄浦区", "徐汇区"},
                {"天津", "天津市", "和平区", "河西区"},
                {"重庆", "重庆市", "渝中区", "江北区"},
                {"浙江", "杭州市", "西湖区", "上城区"},
                {"江苏", "南京市", "玄武区", "秦淮区"},
        };
        for (String[] branch : tree) {
            Map<String, Object> province = regions.insert(Json.obj("name", branch[0], "parent_id", "0"));
            Map<String, Object> city = regions.insert(Json.obj("name", branch[1], "parent_id", String.valueOf(province.get("id"))));
            for (int i = 2; i < branch.length; i++) {
                regions.insert(Json.obj("name", branch[i], "parent_id", String.valueOf(city.get("id"))));
            }
        }
    }
}
