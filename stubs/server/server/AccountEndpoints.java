// Stands in for the agency's backend server: sign-in, the base dictionary and permissions, and the
// account's own settings (avatar, WeChat binding, password).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Records.str;

/**
 * Records used: accounts, companies, stores, roles (with the ids of their permissions),
 * permissions, dictionaries.
 */
final class AccountEndpoints {

    private AccountEndpoints() {
    }

    static void register(Map<String, BackendServer.Endpoint> routes, final Records db) {
        routes.put("appLogin/login.action", req -> login(db, req));
        routes.put("commonController/getcodeAndRole.action", req -> codeAndRole(db, req));
        routes.put("myProfileController/uploadHeadPhoto.action", req -> uploadHead(db, req));
        routes.put("AppLoginWXController/bindingAccount.action", req -> bindWeChat(db, req));
        routes.put("AppLoginWXController/removeAccount.action", req -> unbindWeChat(db, req));
        routes.put("appLogin/updateFirstLogin.action", req -> firstLoginPassword(db, req));
        routes.put("myProfileController/updatePwd", req -> changePassword(db, req));
        // WeChat's own API, which the bound-WeChat screen asks (its address is a setting pointing here)
        routes.put("sns/oauth2/refresh_token", req -> weChatToken(db, req));
        routes.put("sns/userinfo", req -> weChatProfile(db, req));
    }

    // ---------------------------------------------------------------- shared look-ups

    static JsonObject account(Records db, String userid) {
        return userid.isEmpty() ? null : db.find("accounts", "userid", userid);
    }

    static JsonObject role(Records db, JsonObject account) {
        return db.find("roles", "roleid", str(account, "position"));
    }

    /** The permission records granted to the account's role, in the role's order. */
    static List<JsonObject> permissions(Records db, JsonObject account) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject role = role(db, account);
        for (String id : Records.strings(role, "permissions")) {
            JsonObject p = db.find("permissions", "id", id);
            if (p != null) {
                out.add(p);
            }
        }
        return out;
    }

    static boolean granted(Records db, JsonObject account, String menuUrl) {
        for (JsonObject p : permissions(db, account)) {
            if (str(p, "menuUrl").equals(menuUrl)) {
                return true;
            }
        }
        return false;
    }

    static JsonObject status(Object status, String msg) {
        JsonObject o = new JsonObject();
        if (status instanceof Number) {
            o.addProperty("status", (Number) status);
        } else {
            o.addProperty("status", String.valueOf(status));
        }
        o.addProperty("msg", msg);
        return o;
    }

    /** The account as the app stores it (UserEntity's fields), without the password. */
    private static JsonObject userView(JsonObject a) {
        JsonObject u = new JsonObject();
        String[] fields = {"userid", "companyid", "loginname", "realname", "phone", "store", "workstoreid",
                "position", "positionname", "deparmentname", "first", "wxaccount", "refaccount"};
        for (String f : fields) {
            u.addProperty(f, str(a, f));
        }
        u.addProperty("headUrl", BackendServer.url(str(a, "headUrl")));
        return u;
    }

    private static JsonObject companyView(JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("comid", str(c, "comid"));
        o.addProperty("companyname", str(c, "companyname"));
        o.addProperty("corUrl", str(c, "corUrl"));
        return o;
    }

    // ---------------------------------------------------------------- endpoints

    /** Password sign-in by login name, or WeChat sign-in by the bound openid. */
    private static JsonElement login(Records db, Request req) {
        String openId = req.param("openId");
        JsonObject account;
        if (!openId.isEmpty()) {
            account = db.find("accounts", "wxaccount", openId);
            if (account == null) {
                return status("1", "该微信尚未绑定账号");
            }
            if (!req.param("refreshToken").isEmpty()) {
                account.addProperty("refaccount", req.param("refreshToken"));
            }
        } else {
            String username = req.param("username");
            account = username.isEmpty() ? null : db.find("accounts", "loginname", username);
            if (account == null || !str(account, "password").equals(req.param("password"))) {
                return status("1", "用户名或密码错误");
            }
        }
        JsonObject company = db.find("companies", "comid", str(account, "companyid"));
        if (company == null) {
            return status("1", "账号所属公司不存在");
        }
        JsonObject answer = status("0", "登录成功");
        answer.add("user", userView(account));
        answer.add("company", companyView(company));
        return answer;
    }

    /**
     * The role's permissions (menuThree), the company's stores and the dictionaries (dtcode), with
     * their counts and latest change times. menuThree and dtcode are sent only when the counts or
     * times the app posts differ from the current ones. An unknown user is refused with HTTP 403.
     */
    private static JsonElement codeAndRole(Records db, Request req) {
        JsonObject account = account(db, req.param("userid"));
        if (account == null || !str(account, "companyid").equals(req.param("companyid"))) {
            req.setStatus(403);
            return status("1", "用户不存在");
        }
        JsonObject role = role(db, account);
        List<JsonObject> granted = permissions(db, account);
        String roleMaxTime = str(role, "updatetime");
        for (JsonObject p : granted) {
            roleMaxTime = later(roleMaxTime, str(p, "updatetime"));
        }
        JsonArray dictionaries = db.list("dictionaries");
        String dicMaxTime = "";
        for (JsonElement e : dictionaries) {
            dicMaxTime = later(dicMaxTime, str(e.getAsJsonObject(), "updatetime"));
        }

        JsonObject answer = status("0", "");
        JsonObject update = new JsonObject();
        update.addProperty("roleCount", granted.size());
        update.addProperty("roleMaxTime", roleMaxTime);
        update.addProperty("dicCount", dictionaries.size());
        update.addProperty("dicMaxTime", dicMaxTime);
        answer.add("updateJson", update);

        if (req.intParam("roleCount", -1) != granted.size() || !req.param("roleMaxTime").equals(roleMaxTime)) {
            JsonArray menuThree = new JsonArray();
            for (JsonObject p : granted) {
                JsonObject m = new JsonObject();
                m.addProperty("id", str(p, "id"));
                m.addProperty("menuName", str(p, "menuName"));
                m.addProperty("menuUrl", str(p, "menuUrl"));
                menuThree.add(m);
            }
            answer.add("menuThree", menuThree);
        }

        JsonArray stores = new JsonArray();
        for (JsonObject s : db.where("stores", "companyid", str(account, "companyid"))) {
            JsonObject o = new JsonObject();
            o.addProperty("storeName", str(s, "storeName"));
            o.addProperty("storeVal", str(s, "storeVal"));
            stores.add(o);
        }
        answer.add("store", stores);

        if (req.intParam("dicCount", -1) != dictionaries.size() || !req.param("dicMaxTime").equals(dicMaxTime)) {
            answer.add("dtcode", dictionaryTree(dictionaries));
        }
        return answer;
    }

    /** {"<dtcode>": [top entry {.., child: [entries whose parentid is its id]}]} */
    private static JsonObject dictionaryTree(JsonArray dictionaries) {
        Map<String, JsonArray> byCode = new LinkedHashMap<>();
        for (JsonElement e : dictionaries) {
            JsonObject d = e.getAsJsonObject();
            if (!str(d, "parentid").isEmpty()) {
                continue;
            }
            JsonObject top = new JsonObject();
            top.addProperty("id", str(d, "id"));
            top.addProperty("dicRank", "1");
            top.addProperty("dtcode", str(d, "dtcode"));
            top.addProperty("divalue", str(d, "divalue"));
            top.addProperty("diname", str(d, "diname"));
            JsonArray child = new JsonArray();
            for (JsonElement c : dictionaries) {
                JsonObject k = c.getAsJsonObject();
                if (str(k, "parentid").equals(str(d, "id"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", str(k, "id"));
                    o.addProperty("dicRank", "2");
                    o.addProperty("dtcode", str(k, "dtcode"));
                    o.addProperty("divalue", str(k, "divalue"));
                    o.addProperty("diname", str(k, "diname"));
                    o.addProperty("parentid", str(d, "id"));
                    child.add(o);
                }
            }
            top.add("child", child);
            JsonArray list = byCode.get(str(d, "dtcode"));
            if (list == null) {
                list = new JsonArray();
                byCode.put(str(d, "dtcode"), list);
            }
            list.add(top);
        }
        JsonObject tree = new JsonObject();
        for (Map.Entry<String, JsonArray> e : byCode.entrySet()) {
            tree.add(e.getKey(), e.getValue());
        }
        return tree;
    }

    /** Times are "yyyy-MM-dd HH:mm:ss", so the text order is the time order. */
    private static String later(String a, String b) {
        return a.compareTo(b) >= 0 ? a : b;
    }

    /** Stores the uploaded picture (part file1) and makes it the account's avatar. */
    private static JsonElement uploadHead(Records db, Request req) {
        JsonObject account = account(db, req.param("userid"));
        if (account == null) {
            return status("1", "用户不存在");
        }
        Request.Upload file = req.upload("file1");
        if (file == null || file.bytes.length == 0) {
            return status("1", "没有收到图片");
        }
        String ext = file.fileName.lastIndexOf('.') >= 0 ? file.fileName.substring(file.fileName.lastIndexOf('.')) : ".jpg";
        String path = "upload/head/" + str(account, "userid") + "_" + db.nextId("") + ext;
        db.putFile(path, file.bytes);
        account.addProperty("headUrl", path);
        JsonObject answer = status("0", "上传成功");
        answer.addProperty("url", BackendServer.url(path));
        return answer;
    }

    private static JsonElement bindWeChat(Records db, Request req) {
        JsonObject account = account(db, req.param("userid"));
        String openId = req.param("wxaccount");
        if (account == null) {
            return status(1, "用户不存在");
        }
        if (openId.isEmpty()) {
            return status(1, "没有取得微信授权");
        }
        JsonObject holder = db.find("accounts", "wxaccount", openId);
        if (holder != null && holder != account) {
            return status(1, "该微信已绑定其他账号");
        }
        account.addProperty("wxaccount", openId);
        account.addProperty("refaccount", req.param("refaccount"));
        return status(0, "绑定成功");
    }

    private static JsonElement unbindWeChat(Records db, Request req) {
        JsonObject account = account(db, req.param("userid"));
        if (account == null) {
            return status(1, "用户不存在");
        }
        if (str(account, "wxaccount").isEmpty()) {
            return status(1, "该账号未绑定微信");
        }
        account.addProperty("wxaccount", "");
        account.addProperty("refaccount", "");
        return status(0, "解绑成功");
    }

    /** WeChat's token refresh: a new access token (kept as wxtoken) for the account bound with that refresh token. */
    private static JsonElement weChatToken(Records db, Request req) {
        // WeChat's real sns/oauth2/refresh_token also requires appid and grant_type=refresh_token,
        // but this stub reads neither and finds the account by the refresh_token value alone.
        JsonObject account = req.param("refresh_token").isEmpty() ? null : db.find("accounts", "refaccount", req.param("refresh_token"));
        if (account == null || str(account, "wxaccount").isEmpty()) {
            return weChatError(40030, "invalid refresh_token");
        }
        account.addProperty("wxtoken", db.nextId("WXT"));
        JsonObject o = new JsonObject();
        o.addProperty("access_token", str(account, "wxtoken"));
        o.addProperty("expires_in", 7200);
        o.addProperty("refresh_token", str(account, "refaccount"));
        o.addProperty("openid", str(account, "wxaccount"));
        o.addProperty("scope", "snsapi_userinfo");
        return o;
    }

    /** WeChat's profile of the openid for an access token that a refresh gave: the account's name and photo. */
    private static JsonElement weChatProfile(Records db, Request req) {
        // WeChat's real sns/userinfo also returns fields such as sex, province, city, country and
        // privilege, but this stub answers only openid, nickname (taken from the account's
        // realname) and headimgurl.
        JsonObject account = req.param("openid").isEmpty() ? null : db.find("accounts", "wxaccount", req.param("openid"));
        if (account == null || !str(account, "wxtoken").equals(req.param("access_token"))) {
            return weChatError(40001, "invalid credential, access_token is invalid or not latest");
        }
        JsonObject o = new JsonObject();
        o.addProperty("openid", str(account, "wxaccount"));
        o.addProperty("nickname", str(account, "realname"));
        o.addProperty("headimgurl", BackendServer.url(str(account, "headUrl")));
        return o;
    }

    private static JsonObject weChatError(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", code);
        o.addProperty("errmsg", msg);
        return o;
    }

    /** The forced change at first sign-in: sets the password and clears the first-login mark. */
    private static JsonElement firstLoginPassword(Records db, Request req) {
        JsonObject account = account(db, req.param("userid"));
        if (account == null) {
            return status(1, "用户不存在");
        }
        if (req.param("password").isEmpty()) {
            return status(1, "密码不能为空");
        }
        account.addProperty("password", req.param("password"));
        account.addProperty("first", "");
        return status(0, "修改成功");
    }

    private static JsonElement changePassword(Records db, Request req) {
        JsonObject account = account(db, req.param("userid"));
        if (account == null) {
            return status(1, "用户不存在");
        }
        if (!str(account, "password").equals(req.param("oldPwd"))) {
            return status(1, "原密码错误");
        }
        if (req.param("newPwd").isEmpty()) {
            return status(1, "新密码不能为空");
        }
        account.addProperty("password", req.param("newPwd"));
        return status(0, "修改成功");
    }
}
