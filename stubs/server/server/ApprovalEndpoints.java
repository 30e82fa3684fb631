// Stands in for the agency's backend server: the approval centre (application templates, applications
// and their approval chains, approver rules).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static server.AccountEndpoints.account;
import static server.AccountEndpoints.status;
import static server.Records.str;

/**
 * Records used: applyMenus (first-level menus), applyTemplates (userjson = fixed approvers),
 * applies (an application with its chain applyuserjson [{userid, username, status "" / "0" passed /
 * "1" refused, time, remark}] in approval order), applyRules (approvers per store, template and
 * role), applyRulesNoRole (approvers per store and template), accounts, roles.
 */
final class ApprovalEndpoints {

    /** Rows per page of the application list. */
    private static final int PAGE = 10;

    private ApprovalEndpoints() {
    }

    static void register(Map<String, BackendServer.Endpoint> routes, final Records db) {
        String p = "appApplyControllerNewAnd/";
        routes.put(p + "getApplyMenu.action", req -> menu(db, req));
        routes.put(p + "addApplyMenu.action", req -> saveTemplate(db, req, false));
        routes.put(p + "updateApplyMenu.action", req -> saveTemplate(db, req, true));
        routes.put(p + "delApplyMenu.action", req -> deleteTemplate(db, req));
        routes.put(p + "findApplyNew.action", req -> list(db, req));
        routes.put(p + "editorExamine.action", req -> detail(db, req));
        routes.put(p + "addExmaineNew.action", req -> examine(db, req));
        routes.put(p + "updateBreakRoom.action", req -> recovery(db, req));
        routes.put(p + "delApply.action", req -> deleteApply(db, req));
        routes.put(p + "addOtherApply.action", req -> addShopping(db, req));
        routes.put(p + "getAllUser", req -> users(db, req));
        routes.put(p + "getRoles.action", req -> roles(db, req));
        routes.put(p + "saveApplyRule.action", req -> saveRule(db, req));
        routes.put(p + "saveApplyRuleNoRole.action", req -> saveRuleNoRole(db, req));
        // the older screens (Old_Check_Detail_Activity and its sign-in pages) use this controller
        String old = "appApplyControllerNew/";
        routes.put(old + "editorExamine.action", req -> oldDetail(db, req));
        routes.put(old + "addExmaine.action", req -> oldExamine(db, req));
        routes.put(old + "addSignin.action", req -> signin(db, req));
    }

    // ---------------------------------------------------------------- the older two-stage screens

    private static final String[] PHOTO_KINDS = {"signinPhoto", "newGoodsPhoto", "noteGoodsPhoto", "oldGoodsPhoto"};

    /** The detail with the photos each kind shows: photo lists come as numbered fields (1..4). */
    private static JsonElement oldDetail(Records db, Request req) {
        JsonElement e = detail(db, req);
        JsonObject a = db.find("applies", "id", req.param("id"));
        if (a == null || !e.isJsonObject() || !e.getAsJsonObject().has("apply")) {
            return e;
        }
        JsonObject answer = e.getAsJsonObject();
        JsonArray other = new JsonArray();
        for (JsonElement u : arr(a, "otherApplyPhoto")) {
            other.add(BackendServer.url(u.getAsString()));
        }
        answer.add("otherApplyPhoto", other);
        for (String kind : PHOTO_KINDS) {
            JsonArray urls = arr(a, kind);
            for (int i = 0; i < 4; i++) {
                answer.addProperty(kind + (i + 1), i < urls.size() ? BackendServer.url(urls.get(i).getAsString()) : "");
            }
        }
        answer.addProperty("signin", arr(a, "signinPhoto").size() + arr(a, "newGoodsPhoto").size()
                + arr(a, "noteGoodsPhoto").size() > 0 ? "yes" : "no");
        JsonArray receipts = arr(a, "reimbursementPhoto");
        answer.addProperty("Reimbursement1", receipts.size() > 0 ? BackendServer.url(receipts.get(0).getAsString()) : "");
        answer.addProperty("Reimbursement2", receipts.size() > 1 ? BackendServer.url(receipts.get(1).getAsString()) : "");
        int n = 0;
        for (JsonElement g : answer.getAsJsonArray("goods")) {
            JsonObject item = g.getAsJsonObject();
            n++;
            for (String f : new String[]{"totalmoney", "remarks", "goodsname", "price", "goodsnum"}) {
                item.addProperty(f, str(item, f));
            }
            item.addProperty("id", str(a, "id") + "_" + n);
            item.addProperty("fkid", str(a, "id"));
            item.addProperty("companyid", str(a, "companyid"));
            item.addProperty("createtime", Records.ms(a, "createtime"));
            item.addProperty("cause", str(a, "cause"));
            item.addProperty("ordert", String.valueOf(n));
            item.addProperty("currentPage", "1");
            item.addProperty("pageCount", "1");
        }
        return answer;
    }

    /**
     * The two-stage form of a decision: each stage posts its status, remark and approver's name.
     * The stage whose status changed is the decision; it must be the one whose turn it is, taken
     * by that approver.
     */
    private static JsonElement oldExamine(Records db, Request req) {
        JsonObject a = db.find("applies", "id", req.param("id"));
        if (a == null || !str(a, "companyid").equals(req.param("companyid"))) {
            return status("1", "申请不存在");
        }
        List<JsonObject> chain = chain(a);
        String[] stage = {"first", "last"};
        for (int i = 0; i < 2 && i < chain.size(); i++) {
            JsonObject c = chain.get(i);
            String decision = req.param(stage[i] + "Status");
            if (decision.isEmpty() || decision.equals(str(c, "status"))) {
                continue;
            }
            if (!"0".equals(decision) && !"1".equals(decision)) {
                return status("1", "请选择通过或拒绝");
            }
            if (c != current(a)) {
                return status("1", "请按顺序审批");
            }
            JsonObject acc = account(db, str(c, "userid"));
            if (!req.param(stage[i] + "Longinname").equals(acc != null ? str(acc, "realname") : str(c, "username"))) {
                return status("1", "不是该步的审批人");
            }
            c.addProperty("status", decision);
            c.addProperty("remark", req.param(stage[i] + "Remark"));
            String time = req.param(stage[i] + "Time");
            c.addProperty("time", time.matches("\\d+") ? time : String.valueOf(System.currentTimeMillis()));
            return status("0", "审核成功");
        }
        return status("1", "请选择通过或拒绝");
    }

    /**
     * The applicant's sign-in on a passed application: photos signinPhoto1..4 (a leave), or
     * noteGoodsPhoto1..4 and newGoodsPhoto1..4 (a purchase: the receipts and the goods bought).
     */
    private static JsonElement signin(Records db, Request req) {
        JsonObject a = db.find("applies", "id", req.param("id"));
        if (a == null || !str(a, "companyid").equals(req.param("companyid"))) {
            return status("1", "申请不存在");
        }
        if (!str(a, "appliyuserid").equals(req.param("userid"))) {
            return status("1", "不是申请人，不可签到");
        }
        if (!finished(a) || refused(a)) {
            return status("1", "审批通过后才能签到");
        }
        int stored = 0;
        for (String kind : new String[]{"signinPhoto", "noteGoodsPhoto", "newGoodsPhoto"}) {
            JsonArray urls = new JsonArray();
            for (int i = 1; i <= 4; i++) {
                Request.Upload up = req.upload(kind + i);
                if (up != null) {
                    String path = "upload/apply/" + str(a, "id") + "_" + kind + i + ".jpg";
                    db.putFile(path, up.bytes);
                    urls.add(path);
                }
            }
            if (urls.size() > 0) {
                a.add(kind, urls);
                stored += urls.size();
            }
        }
        return stored == 0 ? status("1", "请上传签到图片") : status("0", "签到成功");
    }

    // ---------------------------------------------------------------- the approval chain

    private static List<JsonObject> chain(JsonObject apply) {
        List<JsonObject> out = new ArrayList<>();
        if (apply.has("applyuserjson") && apply.get("applyuserjson").isJsonArray()) {
            for (JsonElement e : apply.getAsJsonArray("applyuserjson")) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static boolean refused(JsonObject apply) {
        for (JsonObject a : chain(apply)) {
            if ("1".equals(str(a, "status"))) {
                return true;
            }
        }
        return false;
    }

    /** The approver whose turn it is: the first one who has not decided, unless someone refused. */
    private static JsonObject current(JsonObject apply) {
        if (refused(apply)) {
            return null;
        }
        for (JsonObject a : chain(apply)) {
            if (str(a, "status").isEmpty()) {
                return a;
            }
        }
        return null;
    }

    /** Refused, or passed by every approver. */
    private static boolean finished(JsonObject apply) {
        return current(apply) == null;
    }

    /** Whether the application waits for this user's decision (the home tab counts these). */
    static boolean waitingFor(JsonObject apply, String userid) {
        JsonObject a = current(apply);
        return a != null && str(a, "userid").equals(userid);
    }

    private static JsonObject approver(Records db, String userid, String username) {
        JsonObject u = new JsonObject();
        JsonObject acc = account(db, userid);
        u.addProperty("userid", userid);
        u.addProperty("username", acc != null ? str(acc, "realname") : username);
        return u;
    }

    // ---------------------------------------------------------------- templates

    private static JsonElement menu(Records db, Request req) {
        String companyid = req.param("companyid");
        List<JsonObject> firsts = db.where("applyMenus", "companyid", companyid);
        Collections.sort(firsts, (a, b) -> Long.compare(num(str(a, "sort")), num(str(b, "sort"))));
        JsonArray menus = new JsonArray();
        for (JsonObject m : firsts) {
            JsonObject o = new JsonObject();
            o.addProperty("id", str(m, "id"));
            o.addProperty("text", str(m, "text"));
            menus.add(o);
        }
        JsonArray templates = new JsonArray();
        for (JsonObject m : firsts) {
            for (JsonObject t : db.where("applyTemplates", "parentid", str(m, "id"))) {
                if (!str(t, "companyid").equals(companyid)) {
                    continue;
                }
                JsonObject o = new JsonObject();
                for (String f : new String[]{"id", "text", "parentid", "imgurl", "applymantype"}) {
                    o.addProperty(f, str(t, f));
                }
                JsonArray users = new JsonArray();
                for (JsonElement e : arr(t, "userjson")) {
                    JsonObject u = person(db, str(e.getAsJsonObject(), "userid"), str(e.getAsJsonObject(), "username"));
                    u.addProperty("status", "");
                    users.add(u);
                }
                o.add("userjson", users);
                templates.add(o);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("applyFirstmenus", menus);
        answer.add("applyTemplates", templates);
        return answer;
    }

    /** Adds a template, or changes the one with the posted id. userjson is [{userid, username}]. */
    private static JsonElement saveTemplate(Records db, Request req, boolean update) {
        String companyid = req.param("companyid");
        String text = req.param("text").trim();
        if (text.isEmpty()) {
            return status("1", "请填写模板名称");
        }
        JsonObject parent = db.find("applyMenus", "id", req.param("parentid"));
        if (parent == null || !str(parent, "companyid").equals(companyid)) {
            return status("1", "模板分类不存在");
        }
        JsonArray users = new JsonArray();
        for (JsonElement e : parseArray(req.param("userjson"))) {
            JsonObject u = e.getAsJsonObject();
            if (!str(u, "userid").isEmpty()) {
                users.add(approver(db, str(u, "userid"), str(u, "username")));
            }
        }
        String mantype = "1".equals(req.param("applymantype")) ? "1" : "2";
        if ("1".equals(mantype) && users.size() == 0) {
            return status("1", "请选择审批人");
        }
        JsonObject t;
        if (update) {
            t = db.find("applyTemplates", "id", req.param("id"));
            if (t == null || !str(t, "companyid").equals(companyid)) {
                return status("1", "模板不存在");
            }
        } else {
            t = new JsonObject();
            t.addProperty("id", db.nextId("AT"));
            t.addProperty("companyid", companyid);
            db.list("applyTemplates").add(t);
        }
        t.addProperty("parentid", str(parent, "id"));
        t.addProperty("text", text);
        t.addProperty("imgurl", req.param("imgurl"));
        t.addProperty("applymantype", mantype);
        t.add("userjson", users);
        JsonObject answer = status("0", "保存成功");
        answer.addProperty("id", str(t, "id"));
        return answer;
    }

    private static JsonElement deleteTemplate(Records db, Request req) {
        JsonObject t = db.find("applyTemplates", "id", req.param("id"));
        if (t == null || !str(t, "companyid").equals(req.param("companyid"))) {
            return status("1", "模板不存在");
        }
        db.remove("applyTemplates", "id", str(t, "id"));
        return status("0", "删除成功");
    }

    // ---------------------------------------------------------------- applications

    /**
     * The company's applications, newest first, PAGE a page. hand "1": the user's own; "2": those
     * with the user in the chain ("status" then "1" = the user has not decided, "2" = has); ""
     * everyone's ("status" then "1" = in progress, "2" = finished). Also filtered by type,
     * createtime ("yyyy-MM"), name (in applicant, cause or template name) and applymenuid.
     */
    private static JsonElement list(Records db, Request req) {
        String userid = req.param("userid");
        String hand = req.param("hand");
        String state = req.param("status");
        String month = req.param("createtime");
        String name = req.param("name").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : db.where("applies", "companyid", req.param("companyid"))) {
            JsonObject mine = null;
            for (JsonObject c : chain(a)) {
                if (str(c, "userid").equals(userid)) {
                    mine = c;
                }
            }
            if ("1".equals(hand) && !str(a, "appliyuserid").equals(userid)
                    || "2".equals(hand) && mine == null) {
                continue;
            }
            boolean decided = "2".equals(hand) ? !str(mine, "status").isEmpty() : finished(a);
            if ("1".equals(state) && decided || "2".equals(state) && !decided) {
                continue;
            }
            if (!req.param("type").isEmpty() && !req.param("type").equals(str(a, "type"))
                    || !req.param("applymenuid").isEmpty() && !req.param("applymenuid").equals(str(a, "applymenuid"))
                    || !month.isEmpty() && !month.equals(new SimpleDateFormat("yyyy-MM").format(new Date(Records.time(a, "createtime"))))
                    || !name.isEmpty() && !(str(a, "loginname") + " " + str(a, "cause") + " " + menuName(db, a)).contains(name)) {
                continue;
            }
            found.add(a);
        }
        Collections.sort(found, (x, y) -> Long.compare(Records.time(y, "createtime"), Records.time(x, "createtime")));
        JsonArray rows = new JsonArray();
        for (JsonObject a : Records.page(found, req.intParam("currentPage", 1), PAGE)) {
            rows.add(view(db, a, true));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("MaxPage", Records.pages(found.size(), PAGE));
        answer.add("result", rows);
        return answer;
    }

    private static String menuName(Records db, JsonObject a) {
        JsonObject t = db.find("applyTemplates", "id", str(a, "applymenuid"));
        return t != null ? str(t, "text") : str(a, "menuname");
    }

    /**
     * An application as the list (forList) or the detail shows it. The first and second approvers
     * also come as the ...one / ...two fields.
     */
    private static JsonObject view(Records db, JsonObject a, boolean forList) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "companyid", "applytype", "type", "applymenuid", "appliyuserid", "loginname",
                "store", "cause", "money", "proaddr", "imgcount", "starttype", "endtype", "expectday", "timetype",
                "record", "housingid", "issuccess", "recoverremark"}) {
            o.addProperty(f, str(a, f));
        }
        o.addProperty("applyid", str(a, "id"));
        o.addProperty("menuname", menuName(db, a));
        for (String f : new String[]{"createtime", "starttime", "endtime"}) {
            o.addProperty(f, Records.ms(a, f));
        }
        List<JsonObject> chain = chain(a);
        String[] which = {"one", "two"};
        for (int i = 0; i < 2; i++) {
            JsonObject c = i < chain.size() ? chain.get(i) : null;
            JsonObject acc = c == null ? null : account(db, str(c, "userid"));
            JsonObject role = acc == null ? null : AccountEndpoints.role(db, acc);
            String stage = i == 0 ? "first" : "last";
            o.addProperty("userid" + which[i], str(c, "userid"));
            o.addProperty("username" + which[i], a.has("username" + which[i]) ? str(a, "username" + which[i]) : str(c, "username"));
            o.addProperty("roleid" + which[i], str(role, "roleid"));
            o.addProperty("rolename" + which[i], str(role, "rolename"));
            o.addProperty("headPhoto" + (i == 0 ? "One" : "Two"), BackendServer.url(str(acc, "headUrl")));
            o.addProperty(stage + "status", str(c, "status"));
            o.addProperty(stage + "remark", str(c, "remark"));
            o.addProperty(stage + "time", Records.ms(c, "time"));
        }
        JsonArray users = new JsonArray();
        for (JsonObject c : chain) {
            JsonObject u = person(db, str(c, "userid"), str(c, "username"));
            u.addProperty("status", str(c, "status"));
            if (!forList) {
                u.addProperty("time", Records.ms(c, "time"));
                u.addProperty("remark", str(c, "remark"));
            }
            users.add(u);
        }
        o.add(forList ? "userjson" : "applyuserjson", users);
        return o;
    }

    /** One application with its chain, goods and pictures. */
    private static JsonElement detail(Records db, Request req) {
        JsonObject a = db.find("applies", "id", req.param("id"));
        if (a == null || req.param("id").isEmpty()) {
            return status("1", "申请不存在");
        }
        JsonObject answer = status("0", "");
        answer.addProperty("headPhoto", BackendServer.url(str(account(db, str(a, "appliyuserid")), "headUrl")));
        answer.add("apply", view(db, a, false));
        JsonArray goods = new JsonArray();
        for (JsonElement e : arr(a, "goods")) {
            goods.add(e.deepCopy());
        }
        answer.add("goods", goods);
        for (String f : new String[]{"gohomePhoto", "messagePhoto", "recoveryPhoto"}) {
            JsonArray urls = new JsonArray();
            for (JsonElement e : arr(a, f)) {
                urls.add(BackendServer.url(e.getAsString()));
            }
            answer.add(f, urls);
        }
        return answer;
    }

    /** The decision ("0" pass, "1" refuse) of approver userid, who must be the one whose turn it is. */
    private static JsonElement examine(Records db, Request req) {
        JsonObject a = db.find("applies", "id", req.param("id"));
        if (a == null || !str(a, "companyid").equals(req.param("companyid"))) {
            return status("1", "申请不存在");
        }
        String decision = req.param("status");
        if (!"0".equals(decision) && !"1".equals(decision)) {
            return status("1", "请选择通过或拒绝");
        }
        JsonObject now = current(a);
        if (now == null) {
            return status("1", "该申请已审批结束");
        }
        if (!str(now, "userid").equals(req.param("userid"))) {
            return status("1", "请按顺序审批");
        }
        now.addProperty("status", decision);
        now.addProperty("remark", req.param("remark"));
        now.addProperty("time", req.param("time").matches("\\d+") ? req.param("time") : String.valueOf(System.currentTimeMillis()));
        return status("0", "审核成功");
    }

    /** The result of taking a room back (breakRoom), once every approver has passed it. */
    private static JsonElement recovery(Records db, Request req) {
        JsonObject a = db.find("applies", "id", req.param("id"));
        if (a == null || !str(a, "companyid").equals(req.param("companyid")) || !"breakRoom".equals(str(a, "applytype"))) {
            return status("1", "申请不存在");
        }
        if (!finished(a) || refused(a)) {
            return status("1", "审批尚未通过");
        }
        if (req.param("issuccess").trim().isEmpty()) {
            return status("1", "请填写收房是否成功");
        }
        a.addProperty("issuccess", req.param("issuccess").trim());
        a.addProperty("recoverremark", req.param("remark"));
        return status("0", "提交成功");
    }

    /** Deletes an application nobody has decided on yet. */
    private static JsonElement deleteApply(Records db, Request req) {
        JsonObject a = db.find("applies", "id", req.param("id"));
        if (a == null || !str(a, "companyid").equals(req.param("companyid"))) {
            return status("1", "申请不存在");
        }
        for (JsonObject c : chain(a)) {
            if (!str(c, "status").isEmpty()) {
                return status("1", "已开始审批，不能删除");
            }
        }
        db.remove("applies", "id", str(a, "id"));
        return status("0", "删除成功");
    }

    /**
     * A purchase application (applytype "shopping"): goods rows come as comma-joined goodsname,
     * price, goodsnum, totalmoney; the approvers as comma-joined user ids (applyuserjson), in order.
     */
    private static JsonElement addShopping(Records db, Request req) {
        JsonObject user = account(db, req.param("userid"));
        if (user == null || !str(user, "companyid").equals(req.param("companyid"))) {
            return status("1", "用户不存在");
        }
        if (req.param("type").isEmpty()) {
            return status("1", "请选择申购类型");
        }
        JsonArray chain = new JsonArray();
        for (String id : req.param("applyuserjson").split(",")) {
            JsonObject acc = account(db, id.trim());
            if (acc != null && str(acc, "companyid").equals(str(user, "companyid"))) {
                JsonObject c = approver(db, id.trim(), "");
                c.addProperty("status", "");
                c.addProperty("time", "");
                c.addProperty("remark", "");
                chain.add(c);
            }
        }
        if (chain.size() == 0) {
            return status("1", "请选择审批人");
        }
        String[] names = req.param("goodsname").split(",", -1);
        String[] prices = req.param("price").split(",", -1);
        String[] nums = req.param("goodsnum").split(",", -1);
        String[] totals = req.param("totalmoney").split(",", -1);
        JsonArray goods = new JsonArray();
        for (int i = 0; i < names.length; i++) {
            if (names[i].trim().isEmpty()) {
                continue;
            }
            JsonObject g = new JsonObject();
            g.addProperty("goodsname", names[i].trim());
            g.addProperty("price", i < prices.length ? prices[i].trim() : "");
            g.addProperty("goodsnum", i < nums.length ? nums[i].trim() : "");
            g.addProperty("totalmoney", i < totals.length ? totals[i].trim() : "");
            goods.add(g);
        }
        JsonObject a = new JsonObject();
        a.addProperty("id", db.nextId("AP"));
        a.addProperty("companyid", str(user, "companyid"));
        a.addProperty("applytype", "shopping");
        a.addProperty("type", req.param("type"));
        a.addProperty("applymenuid", req.param("applymenuid"));
        JsonObject t = db.find("applyTemplates", "id", req.param("applymenuid"));
        a.addProperty("menuname", str(t, "text"));
        a.addProperty("createtime", req.param("regtime").matches("\\d+") ? req.param("regtime") : String.valueOf(System.currentTimeMillis()));
        a.addProperty("appliyuserid", str(user, "userid"));
        a.addProperty("loginname", req.param("loginname").isEmpty() ? str(user, "realname") : req.param("loginname"));
        a.addProperty("store", req.param("store"));
        a.addProperty("cause", req.param("cause"));
        a.addProperty("money", req.param("money"));
        a.addProperty("imgcount", "0");
        a.add("applyuserjson", chain);
        a.add("goods", goods);
        db.list("applies").add(a);
        JsonObject answer = status("0", "添加成功");
        answer.addProperty("id", str(a, "id"));
        return answer;
    }

    // ---------------------------------------------------------------- approver rules

    /** A person as the pickers show one: userid, username, headUrl, rolename (headPhoto too). */
    private static JsonObject person(Records db, String userid, String username) {
        JsonObject acc = account(db, userid);
        JsonObject u = new JsonObject();
        u.addProperty("userid", userid);
        u.addProperty("username", acc != null ? str(acc, "realname") : username);
        u.addProperty("headUrl", BackendServer.url(str(acc, "headUrl")));
        u.addProperty("headPhoto", BackendServer.url(str(acc, "headUrl")));
        u.addProperty("rolename", str(acc, "positionname"));
        return u;
    }

    private static JsonElement users(Records db, Request req) {
        JsonArray users = new JsonArray();
        for (JsonObject a : db.where("accounts", "companyid", req.param("companyid"))) {
            users.add(person(db, str(a, "userid"), ""));
        }
        JsonObject answer = status(0, "");
        answer.add("users", users);
        return answer;
    }

    /** The company's roles, each with the approvers saved for this store and template. */
    private static JsonElement roles(Records db, Request req) {
        JsonArray roles = new JsonArray();
        for (JsonObject r : db.where("roles", "companyid", req.param("companyid"))) {
            JsonObject o = new JsonObject();
            o.addProperty("roleid", str(r, "roleid"));
            o.addProperty("rolename", str(r, "rolename"));
            JsonObject rule = rule(db, "applyRules", req.param("companyid"), req.param("store"), req.param("applymenuid"), str(r, "roleid"));
            JsonArray users = new JsonArray();
            for (JsonElement e : arr(rule, "user")) {
                users.add(person(db, str(e.getAsJsonObject(), "userid"), str(e.getAsJsonObject(), "username")));
            }
            o.add("user", users);
            roles.add(o);
        }
        JsonObject answer = status(0, "");
        answer.add("roleids", roles);
        return answer;
    }

    private static JsonObject rule(Records db, String list, String companyid, String store, String applymenuid, String roleid) {
        for (JsonObject r : db.where(list, "applymenuid", applymenuid)) {
            if (str(r, "companyid").equals(companyid) && str(r, "store").equals(store) && str(r, "roleid").equals(roleid)) {
                return r;
            }
        }
        return null;
    }

    private static void putRule(Records db, String list, String companyid, String store, String applymenuid, String roleid, JsonArray users) {
        JsonObject r = rule(db, list, companyid, store, applymenuid, roleid);
        if (r == null) {
            r = new JsonObject();
            r.addProperty("companyid", companyid);
            r.addProperty("store", store);
            r.addProperty("applymenuid", applymenuid);
            r.addProperty("roleid", roleid);
            db.list(list).add(r);
        }
        r.add("user", users);
    }

    /** The approvers of a list of people [{userid, username, ...}] that are the company's staff. */
    private static JsonArray staff(Records db, String companyid, JsonArray people) {
        JsonArray users = new JsonArray();
        for (JsonElement e : people) {
            JsonObject acc = account(db, str(e.getAsJsonObject(), "userid"));
            if (acc != null && str(acc, "companyid").equals(companyid)) {
                users.add(approver(db, str(acc, "userid"), ""));
            }
        }
        return users;
    }

    private static JsonObject template(Records db, Request req) {
        JsonObject t = db.find("applyTemplates", "id", req.param("applymenuid"));
        return t != null && str(t, "companyid").equals(req.param("companyid")) ? t : null;
    }

    /** jsonArray: the roles [{roleid, rolename, user:[{userid, username, ...}]}]. */
    private static JsonElement saveRule(Records db, Request req) {
        if (template(db, req) == null) {
            return status(1, "模板不存在");
        }
        if (req.param("store").isEmpty()) {
            return status(1, "请选择门店");
        }
        for (JsonElement e : parseArray(req.param("jsonArray"))) {
            JsonObject role = e.getAsJsonObject();
            if (db.find("roles", "roleid", str(role, "roleid")) != null) {
                putRule(db, "applyRules", req.param("companyid"), req.param("store"), req.param("applymenuid"),
                        str(role, "roleid"), staff(db, req.param("companyid"), arr(role, "user")));
            }
        }
        return status(0, "保存成功");
    }

    /** jsonArray: up to four people; savetype "1" for the posted store, "2" for every store. */
    private static JsonElement saveRuleNoRole(Records db, Request req) {
        if (template(db, req) == null) {
            return status(1, "模板不存在");
        }
        JsonArray users = staff(db, req.param("companyid"), parseArray(req.param("jsonArray")));
        if (users.size() > 4) {
            return status(1, "最多选择四个审批人");
        }
        List<String> stores = new ArrayList<>();
        if ("2".equals(req.param("savetype"))) {
            for (JsonObject s : db.where("stores", "companyid", req.param("companyid"))) {
                stores.add(str(s, "storeVal"));
            }
        } else if (!req.param("store").isEmpty()) {
            stores.add(req.param("store"));
        }
        if (stores.isEmpty()) {
            return status(1, "请选择门店");
        }
        for (String store : stores) {
            putRule(db, "applyRulesNoRole", req.param("companyid"), store, req.param("applymenuid"), "", users.deepCopy());
        }
        return status(0, "保存成功");
    }

    // ---------------------------------------------------------------- small helpers

    private static JsonArray arr(JsonObject o, String field) {
        return o != null && o.has(field) && o.get(field).isJsonArray() ? o.getAsJsonArray(field) : new JsonArray();
    }

    private static JsonArray parseArray(String text) {
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException e) {
            return new JsonArray();
        }
    }

    private static long num(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
