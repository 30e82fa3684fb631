// Stands in for the agency's backend server: repair and cleaning requests (also those that came
// in through WeChat), their progress, claim and return visit, and the Youshi smart locks.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static server.AccountEndpoints.account;
import static server.AccountEndpoints.status;
import static server.Records.str;

/**
 * Records used: maintains (one repair or cleaning request: id, companyid, maintainState "weixin" /
 * "app", checkState "1".."4", store (storeVal), housingId, propertyAdrr, houseNumber, roomNumber,
 * maintaiinContent, maintaiinTime, clientName, clientTelphone, expectedTime, maintainterm,
 * liabilityAttribution (dictionary duty), maintaintype (dictionary clear_type), maintainTypeStatus
 * "maintain" / "clean", maintainMan, maintainManId, isGet "1" unclaimed, isVisit "1" not visited,
 * isDone 0/1, url1, url2, endList (progress rows), completeList (the finishing row), visit and
 * evaluate1..5), youshiLocks (houseId, fkid, locktype "house"/"room", lockId, lockToken,
 * installstate, roomnum, roomId), youshiPasswords (id, lockId, tenantsid, name, phone, start, end,
 * roomnum, status), stores, tenants, rooms, accounts.
 */
final class RepairEndpoints {

    private static final int PAGE_SIZE = 10;

    private RepairEndpoints() {
    }

    static void register(Map<String, BackendServer.Endpoint> routes, final Records db) {
        routes.put("appMaintainController/findMaintainList.action", req -> repairList(db, req));
        routes.put("appMaintainWeixin/findMaintainList.action", req -> weixinList(db, req));
        routes.put("appRefresh/refreshMaintain", req -> refresh(db, req));
        routes.put("appMaintainWeixin/findMaintain_new.action", req -> detail(db, req));
        routes.put("maintainController/maintainDetails_new.action", req -> detail(db, req));
        routes.put("maintainController/maintainReceive", req -> receive(db, req));
        routes.put("maintainController/saveEnd_new.action", req -> saveProgress(db, req));
        routes.put("housingMaintainVisitController/saveVisit.action", req -> saveVisit(db, req));
        routes.put("maintainController/saveMaintainPage", req -> staff(db, req));
        routes.put("maintainController/saveMaintain", req -> saveRequest(db, req, "maintain"));
        routes.put("maintainController/saveMaintainClear", req -> saveRequest(db, req, "clean"));
        routes.put("appYouShiController/findSmartLockPasswords.action", req -> lockList(db, req));
        routes.put("appYouShiController/getDynamicPwd.action", req -> dynamicPwd(db, req));
        routes.put("appYouShiController/deletePwd.action", req -> deletePwd(db, req));
        routes.put("appYouShiController/findTenant.action", req -> lockTenants(db, req));
        routes.put("appYouShiController/sendPwd.action", req -> sendPwd(db, req));
    }

    // ------------------------------------------------------------------ requests

    /** The company's requests, newest first, kept by keep. */
    private static List<JsonObject> requests(Records db, String companyid, java.util.function.Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : db.where("maintains", "companyid", companyid)) {
            if (keep.test(m)) {
                out.add(m);
            }
        }
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(Records.time(b, "maintaiinTime"), Records.time(a, "maintaiinTime"));
            }
        });
        return out;
    }

    private static JsonObject pageAnswer(List<JsonObject> all, int page, Records db) {
        JsonArray rows = new JsonArray();
        for (JsonObject m : Records.page(all, page, PAGE_SIZE)) {
            rows.add(row(db, m));
        }
        JsonObject answer = status(0, "");
        answer.addProperty("MaxPage", Math.max(1, Records.pages(all.size(), PAGE_SIZE)));
        answer.add("result", rows);
        return answer;
    }

    /** A list row (also the refreshed row): the request's own fields, times as ms. */
    private static JsonObject row(Records db, JsonObject m) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "companyid", "maintainState", "checkState", "propertyAdrr", "houseNumber",
                "roomNumber", "roomId", "maintaiinContent", "clientName", "clientTelphone", "maintainMan",
                "maintainManId", "maintainTelphone", "liabilityAttribution", "maintaintype", "isGet", "isVisit",
                "remark", "reason", "gatherCost", "totalmoney", "laborcosts", "materials", "evaluate5"}) {
            o.addProperty(f, str(m, f));
        }
        JsonObject store = db.find("stores", "storeVal", str(m, "store"));
        o.addProperty("store", store == null ? str(m, "store") : str(store, "storeName"));
        o.addProperty("maintaiinTime", Records.ms(m, "maintaiinTime"));
        o.addProperty("isDone", isDone(m));
        // isEnd "1": not finished yet
        o.addProperty("isEnd", isDone(m) == 1 ? "0" : "1");
        JsonArray end = m.has("endList") ? m.getAsJsonArray("endList") : new JsonArray();
        if (end.size() > 0) {
            JsonObject last = end.get(end.size() - 1).getAsJsonObject();
            o.addProperty("memoContent", str(last, "memoContent"));
            o.addProperty("memoTime", str(last, "registerTime"));
        } else {
            o.addProperty("memoContent", "");
            o.addProperty("memoTime", "");
        }
        return o;
    }

    private static int isDone(JsonObject m) {
        return "1".equals(str(m, "isDone")) ? 1 : 0;
    }

    /** 维修 list: every request of the company, filtered by one ExViewFind key. */
    private static JsonElement repairList(Records db, Request req) {
        final String store = req.param("store");
        final String getStatus = req.param("getStatus");
        final String type = req.param("maintaintype");
        final String visit = req.param("visitStatus");
        final String done = req.param("isDone");
        List<JsonObject> all = requests(db, req.param("companyid"), m ->
                (store.isEmpty() || store.equals(str(m, "store")))
                        && (getStatus.isEmpty() || ("not_get".equals(getStatus) == "1".equals(str(m, "isGet"))))
                        && (type.isEmpty() || type.equals(str(m, "maintaintype")))
                        && (visit.isEmpty() || ("not_visit".equals(visit) == "1".equals(str(m, "isVisit"))))
                        && (done.isEmpty() || done.equals(String.valueOf(isDone(m)))));
        return pageAnswer(all, req.intParam("currentPage", 1), db);
    }

    /** 微信 list: the requests that came in through WeChat, optionally of one checkState. */
    private static JsonElement weixinList(Records db, Request req) {
        final String checkState = req.param("checkState");
        List<JsonObject> all = requests(db, req.param("companyid"), m ->
                "weixin".equals(str(m, "maintainState"))
                        && (checkState.isEmpty() || checkState.equals(str(m, "checkState"))));
        return pageAnswer(all, req.intParam("currentPage", 1), db);
    }

    private static JsonElement refresh(Records db, Request req) {
        JsonObject m = db.find("maintains", "id", req.param("id"));
        if (m == null) {
            return status(1, "报修不存在");
        }
        JsonObject answer = status(0, "");
        answer.add("result", row(db, m));
        return answer;
    }

    /** One request with its progress, completion and visit (both detail screens). */
    private static JsonElement detail(Records db, Request req) {
        JsonObject m = db.find("maintains", "id", req.param("id"));
        if (m == null || !str(m, "companyid").equals(req.param("companyid"))) {
            req.setStatus(404);
            return status(1, "报修不存在");
        }
        JsonObject o = row(db, m);
        for (String f : new String[]{"expectedTime", "maintainterm", "maintainTypeStatus", "housingId",
                "evaluate1", "evaluate2", "evaluate3", "evaluate4"}) {
            o.addProperty(f, str(m, f));
        }
        o.addProperty("url1", BackendServer.url(str(m, "url1")));
        o.addProperty("url2", BackendServer.url(str(m, "url2")));
        JsonObject man = account(db, str(m, "maintainManId"));
        o.addProperty("headPhoto", man == null ? "" : BackendServer.url(str(man, "headUrl")));
        o.add("endList", m.has("endList") ? m.getAsJsonArray("endList").deepCopy() : new JsonArray());
        if (m.has("completeList")) {
            o.add("completeList", m.getAsJsonObject("completeList").deepCopy());
        }
        if (m.has("visit")) {
            o.add("visit", m.getAsJsonObject("visit").deepCopy());
        }
        return o;
    }

    /** 领取: an unclaimed request goes to the user who claims it. */
    private static JsonElement receive(Records db, Request req) {
        JsonObject m = db.find("maintains", "id", req.param("id"));
        JsonObject user = account(db, req.param("userid"));
        if (m == null || user == null || !"1".equals(str(m, "isGet"))) {
            return status(1, "领取失败");
        }
        m.addProperty("isGet", "0");
        m.addProperty("maintainMan", str(user, "realname"));
        m.addProperty("maintainManId", str(user, "userid"));
        m.addProperty("maintainTelphone", str(user, "phone"));
        return status(0, "领取成功");
    }

    /** A progress row; maintainType "1" finishes the request with its fees and photos. */
    private static JsonElement saveProgress(Records db, Request req) {
        JsonObject m = db.find("maintains", "id", req.param("mid"));
        JsonObject user = account(db, req.param("userid"));
        if (m == null || user == null) {
            req.setStatus(400);
            return status(1, "报修不存在");
        }
        if (isDone(m) == 1) {
            req.setStatus(400);
            return status(1, "已交差了，不能再添加进展");
        }
        String now = req.param("endtime1").isEmpty() ? String.valueOf(System.currentTimeMillis()) : req.param("endtime1");
        JsonObject p = new JsonObject();
        p.addProperty("id", db.nextId("MP"));
        p.addProperty("companyid", str(m, "companyid"));
        p.addProperty("memoContent", req.param("remark"));
        p.addProperty("createtime", now);
        p.addProperty("registerTime", minute(p, "createtime"));
        p.addProperty("registerId", str(user, "userid"));
        p.addProperty("registerName", str(user, "realname"));
        p.addProperty("maintainType", "1".equals(req.param("maintainType")) ? "1" : "0");
        p.addProperty("feeTenant", req.param("feeTenant"));
        p.addProperty("feeParts", req.param("feeParts"));
        if (!m.has("endList")) {
            m.add("endList", new JsonArray());
        }
        m.getAsJsonArray("endList").add(p);
        JsonObject answer = status(0, "");
        if ("1".equals(req.param("maintainType"))) {
            JsonObject c = p.deepCopy();
            for (int i = 1; i <= 3; i++) {
                Request.Upload up = req.upload("imgMemo" + i);
                String url = "";
                if (up != null) {
                    String path = "upload/maintain/" + p.get("id").getAsString() + "_" + i + ".jpg";
                    db.putFile(path, up.bytes);
                    url = BackendServer.url(path);
                }
                c.addProperty("imgMemo" + i, url);
            }
            if (c.get("imgMemo1").getAsString().isEmpty()) {
                m.getAsJsonArray("endList").remove(m.getAsJsonArray("endList").size() - 1);
                req.setStatus(400);
                return status(1, "至少上传1张维修的图片");
            }
            m.add("completeList", c);
            m.addProperty("isDone", "1");
            answer.add("completeList", c.deepCopy());
        }
        answer.add("endList", m.getAsJsonArray("endList").deepCopy());
        answer.addProperty("isComplete", isDone(m));
        return answer;
    }

    /** 回访: the visit and the tenant's evaluations are kept on the request. */
    private static JsonElement saveVisit(Records db, Request req) {
        JsonObject m = db.find("maintains", "id", req.param("id"));
        if (m == null || !str(m, "companyid").equals(req.param("companyid"))) {
            return status(1, "报修不存在");
        }
        if (req.param("visitresult").isEmpty()) {
            return status(1, "请填写回访结果");
        }
        JsonObject v = new JsonObject();
        v.addProperty("visitname", req.param("visitname"));
        v.addProperty("visittime", String.valueOf(System.currentTimeMillis()));
        v.addProperty("visitresult", req.param("visitresult"));
        m.add("visit", v);
        m.addProperty("isVisit", "0");
        for (int i = 1; i <= 5; i++) {
            m.addProperty("evaluate" + i, req.param("evaluate" + i));
        }
        JsonObject answer = status(0, "");
        answer.add("visit", v.deepCopy());
        return answer;
    }

    /** The company's staff, who can be given a repair or cleaning job. */
    private static JsonElement staff(Records db, Request req) {
        JsonArray users = new JsonArray();
        for (JsonObject a : db.where("accounts", "companyid", req.param("companyid"))) {
            JsonObject o = new JsonObject();
            o.addProperty("userid", str(a, "userid"));
            o.addProperty("realname", str(a, "realname"));
            users.add(o);
        }
        JsonObject answer = status(0, "");
        answer.add("users", users);
        return answer;
    }

    /** 报修 / 登记保洁 from a house: a new request of that house (and room), given to a staff member or not. */
    private static JsonElement saveRequest(Records db, Request req, String kind) {
        JsonObject user = account(db, req.param("userid"));
        JsonObject house = db.find("houses", "id", req.param("housingId"));
        if (user == null || house == null || !str(house, "companyid").equals(req.param("companyid"))) {
            return status(1, "房源不存在");
        }
        if (req.param("content").isEmpty() || req.param("liabilityAttribution").isEmpty()) {
            return status(1, "请填写完整");
        }
        JsonObject room = req.param("roomId").isEmpty() ? null : db.find("rooms", "roomId", req.param("roomId"));
        JsonObject m = new JsonObject();
        m.addProperty("id", db.nextId("M"));
        m.addProperty("companyid", str(house, "companyid"));
        m.addProperty("maintainState", "app");
        m.addProperty("checkState", "4");
        m.addProperty("store", str(house, "store"));
        m.addProperty("housingId", str(house, "id"));
        m.addProperty("roomId", req.param("roomId"));
        m.addProperty("propertyAdrr", str(house, "propertyAdrr"));
        m.addProperty("houseNumber", str(house, "houseNumber"));
        m.addProperty("roomNumber", room == null ? "" : str(room, "roomNumber"));
        m.addProperty("maintaiinContent", req.param("content"));
        m.addProperty("maintaiinTime", String.valueOf(System.currentTimeMillis()));
        m.addProperty("clientName", req.param("clientName"));
        m.addProperty("clientTelphone", req.param("clientTelphone"));
        m.addProperty("expectedTime", (req.param("startTime") + " " + req.param("expectedTime")).trim());
        m.addProperty("maintainterm", "myhouse");
        m.addProperty("liabilityAttribution", req.param("liabilityAttribution"));
        m.addProperty("maintaintype", req.param("maintaintype"));
        m.addProperty("maintainTypeStatus", kind);
        m.addProperty("materials", req.param("materials"));
        m.addProperty("laborcosts", req.param("laborcosts"));
        JsonObject man = account(db, req.param("maintainManId"));
        m.addProperty("maintainMan", man == null ? "" : str(man, "realname"));
        m.addProperty("maintainManId", man == null ? "" : str(man, "userid"));
        m.addProperty("isGet", man == null ? "1" : "0");
        m.addProperty("isVisit", "1");
        m.addProperty("isDone", "0");
        m.addProperty("registerId", str(user, "userid"));
        m.addProperty("registerName", str(user, "realname"));
        for (int i = 1; i <= 2; i++) {
            Request.Upload up = req.upload("img" + i);
            String path = "";
            if (up != null) {
                path = "upload/maintain/" + m.get("id").getAsString() + "_" + i + ".jpg";
                db.putFile(path, up.bytes);
            }
            m.addProperty("url" + i, path);
        }
        db.list("maintains").add(m);
        return status(0, "保存成功");
    }

    // ------------------------------------------------------------------ Youshi locks

    private static final SimpleDateFormat MINUTE = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    private static String minute(JsonObject o, String field) {
        long t = Records.time(o, field);
        if (t == 0) {
            return str(o, field);
        }
        synchronized (MINUTE) {
            return MINUTE.format(new Date(t));
        }
    }

    /** A lock with its passwords, the current tenant of its room (if any) as tenantsid. */
    private static JsonObject lock(Records db, JsonObject l) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"lockId", "lockToken", "locktype", "fkid", "roomnum"}) {
            o.addProperty(f, str(l, f));
        }
        o.addProperty("installstate", l.has("installstate") ? l.get("installstate").getAsInt() : 0);
        String tenantsid = "";
        long now = System.currentTimeMillis();
        for (JsonObject t : tenantsOf(db, str(l, "houseId"), str(l, "roomId"))) {
            if (Records.time(t, "leaseStarttime") <= now && now <= Records.time(t, "leaseEndtime")) {
                tenantsid = str(t, "tenantsId");
            }
        }
        o.addProperty("tenantsid", tenantsid);
        JsonArray pwds = new JsonArray();
        for (JsonObject p : db.where("youshiPasswords", "lockId", str(l, "lockId"))) {
            JsonObject q = new JsonObject();
            for (String f : new String[]{"id", "name", "phone", "roomnum"}) {
                q.addProperty(f, str(p, f));
            }
            q.addProperty("lockno", str(l, "lockId"));
            q.addProperty("start", minute(p, "start"));
            q.addProperty("end", minute(p, "end"));
            q.addProperty("status", Records.time(p, "end") >= now ? 1 : 0);
            pwds.add(q);
        }
        o.add("pwdList", pwds);
        return o;
    }

    /** The tenants of one room, or of every room of the house when roomId is empty. */
    private static List<JsonObject> tenantsOf(Records db, String houseId, String roomId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : db.where("rooms", "houseid", houseId)) {
            if (roomId.isEmpty() || roomId.equals(str(r, "roomId"))) {
                out.addAll(db.where("tenants", "roomId", str(r, "roomId")));
            }
        }
        return out;
    }

    private static JsonElement lockList(Records db, Request req) {
        JsonObject answer = new JsonObject();
        JsonArray rooms = new JsonArray();
        for (JsonObject l : db.where("youshiLocks", "houseId", req.param("housid"))) {
            if ("house".equals(str(l, "locktype"))) {
                answer.add("house", lock(db, l));
            } else {
                rooms.add(lock(db, l));
            }
        }
        answer.add("room", rooms);
        return answer;
    }

    private static JsonObject findLock(Records db, Request req) {
        JsonObject l = db.find("youshiLocks", "lockId", req.param("lockId"));
        return l != null && str(l, "lockToken").equals(req.param("lockToken")) ? l : null;
    }

    /** A one-time password, made from the lock's token and the current ten minutes. */
    private static JsonElement dynamicPwd(Records db, Request req) {
        JsonObject l = findLock(db, req);
        if (l == null) {
            req.setStatus(400);
            return status(1, "锁不存在");
        }
        long slot = System.currentTimeMillis() / 600000L;
        int code = Math.abs((str(l, "lockToken") + ":" + slot).hashCode()) % 1000000;
        JsonObject o = new JsonObject();
        o.addProperty("password", String.format("%06d", code));
        return o;
    }

    private static JsonElement deletePwd(Records db, Request req) {
        JsonObject p = db.find("youshiPasswords", "id", req.param("id"));
        if (p == null || !str(p, "lockId").equals(req.param("lockId")) || findLock(db, req) == null) {
            req.setStatus(400);
            return status(1, "密码不存在");
        }
        db.remove("youshiPasswords", "id", req.param("id"));
        return status(0, "删除成功");
    }

    /** The tenants of the lock's house (roomId given: of that room), lease times to the minute. */
    private static JsonElement lockTenants(Records db, Request req) {
        JsonArray list = new JsonArray();
        String houseId = req.param("houseId");
        for (JsonObject t : tenantsOf(db, houseId, req.param("roomId"))) {
            JsonObject room = db.find("rooms", "roomId", str(t, "roomId"));
            JsonObject o = new JsonObject();
            o.addProperty("tenantsid", str(t, "tenantsId"));
            o.addProperty("tenantsname", str(t, "name"));
            o.addProperty("phone", str(t, "phone"));
            o.addProperty("roomId", str(t, "roomId"));
            o.addProperty("roomno", str(room, "roomNumber"));
            o.addProperty("houseId", houseId);
            o.addProperty("leaseStarttime", minute(t, "leaseStarttime"));
            o.addProperty("leaseEndtime", minute(t, "leaseEndtime"));
            list.add(o);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "0");
        answer.addProperty("msg", "");
        answer.add("list", list);
        return answer;
    }

    /** 授权开门: a password for the tenant on this lock, from startDate to endDate. */
    private static JsonElement sendPwd(Records db, Request req) {
        JsonObject l = findLock(db, req);
        if (l == null || req.param("tenantsid").isEmpty()) {
            req.setStatus(400);
            return status(1, "授权失败");
        }
        JsonObject p = new JsonObject();
        p.addProperty("id", db.nextId("YP"));
        p.addProperty("lockId", str(l, "lockId"));
        p.addProperty("tenantsid", req.param("tenantsid"));
        p.addProperty("name", req.param("name"));
        p.addProperty("phone", req.param("phone"));
        p.addProperty("roomnum", req.param("roomnum"));
        p.addProperty("start", millis(req.param("startDate")));
        p.addProperty("end", millis(req.param("endDate")));
        db.list("youshiPasswords").add(p);
        return status(0, "授权成功");
    }

    private static String millis(String text) {
        try {
            synchronized (MINUTE) {
                return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime());
            }
        } catch (java.text.ParseException e) {
            return text;
        }
    }
}
