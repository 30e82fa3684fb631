// Stands in for the agency's backend server: work logs, tasks, a store's attendance rule and the
// lease-term limits of the settings tab.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static server.AccountEndpoints.account;
import static server.AccountEndpoints.status;
import static server.Records.str;

/**
 * Records used: logModels (log templates: title, daily, content = field titles), journals (the
 * work logs: senduserid, modelid, createtime, content [{title, conetnt}], remark, reject "yes"/"no",
 * urls, comments), worklogs (one per log and recipient: logid, touserid, readstatus "0"/"1"),
 * companyNotices (the to-dos: touserid, readstatus, title, content, createtime, and for a linked
 * record sign + fkcode, or type "task"/"log" + logid + where), tasks (touserid, readstatus "0"/"1", state "0" doing / "1" done, remarks),
 * stores (attendance fields state, lat, lng, attenAddress, ssid, bssid) and rentTerms (one per
 * company and type, with less and greater limits in months, "-1" = no limit).
 */
final class WorkEndpoints {

    private WorkEndpoints() {
    }

    static void register(Map<String, BackendServer.Endpoint> routes, final Records db) {
        routes.put("appCompanyLogModelController/findAllCompanyLogModel.action", req -> logModels(db, req));
        routes.put("appCompanyLogForUserController/findMyAcceptLog.action", req -> logList(db, req, false));
        routes.put("appCompanyLogForUserController/findMySendLog.action", req -> logList(db, req, true));
        routes.put("appCompanyLogForUserController/findLogMsg.action", req -> logDetail(db, req));
        routes.put("appCompanyLogForUserController/updateComment.action", req -> comment(db, req));
        routes.put("appCompanyLogReplyController/addReply.action", req -> reply(db, req));
        routes.put("appCompanyLogForUserController/deleteMySendLog.action", req -> deleteSent(db, req));
        routes.put("appCompanyLogForUserController/addLog.action", req -> addLog(db, req));
        routes.put("appCompanyLogForUserController/updateLog.action", req -> logForEdit(db, req));
        routes.put("appCompanyLogForUserController/saveUpdateLog.action", req -> saveEditedLog(db, req));
        routes.put("appCompanyNoticeController/findCompanyNoticeList.action", req -> todoList(db, req));
        routes.put("appCompanyNoticeController/lookCompanyNoticeNew.action", req -> todoDetail(db, req));
        routes.put("appTaskManageController/findTaskList.action", req -> taskList(db, req));
        routes.put("appTaskManageController/findTaskDetail.action", req -> taskDetail(db, req));
        routes.put("appTaskManageController/addTaskRemark.action", req -> addTaskRemark(db, req));
        routes.put("appAttendanceRule/findStoreDetail.action", req -> storeRule(db, req));
        routes.put("appAttendanceRule/editStoreLngLat.action", req -> saveStoreRule(db, req));
        routes.put("AppConfigSetController/TenantsTimeSetPage.action", req -> rentTerms(db, req));
        routes.put("AppConfigSetController/TenantsTimeSet.action", req -> saveRentTerms(db, req));
    }

    // ------------------------------------------------------------------ to-dos

    /** The to-dos and notices sent to the user, newest first. */
    private static JsonElement todoList(Records db, Request req) {
        JsonObject account = account(db, req.param("userid"));
        if (account == null) {
            return status(1, "用户不存在");
        }
        List<JsonObject> notices = db.where("companyNotices", "touserid", str(account, "userid"));
        Collections.sort(notices, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(Records.time(b, "createtime"), Records.time(a, "createtime"));
            }
        });
        JsonArray list = new JsonArray();
        for (JsonObject n : notices) {
            JsonObject o = new JsonObject();
            for (String f : new String[]{"id", "title", "content", "readstatus"}) {
                o.addProperty(f, str(n, f));
            }
            o.addProperty("createtime", Records.ms(n, "createtime"));
            list.add(o);
        }
        JsonObject answer = status(0, "");
        answer.add("result", list);
        return answer;
    }

    /**
     * One to-do, read now: the notice with its link (sign, fkcode) and, for a task or a log,
     * type, logid and where.
     */
    private static JsonElement todoDetail(Records db, Request req) {
        JsonObject n = db.find("companyNotices", "id", req.param("id"));
        if (n == null) {
            return status(1, "待办不存在");
        }
        n.addProperty("readstatus", "1");
        JsonObject notice = new JsonObject();
        notice.addProperty("id", str(n, "id"));
        notice.addProperty("content", str(n, "content"));
        notice.addProperty("createtime", Records.ms(n, "createtime"));
        notice.addProperty("sign", str(n, "sign"));
        notice.addProperty("fkcode", str(n, "fkcode"));
        JsonObject answer = status(0, "");
        answer.add("notice", notice);
        if (!str(n, "type").isEmpty()) {
            answer.addProperty("type", str(n, "type"));
            answer.addProperty("logid", str(n, "logid"));
            answer.addProperty("where", str(n, "where"));
        }
        return answer;
    }

    // ------------------------------------------------------------------ work logs

    private static JsonElement logModels(Records db, Request req) {
        JsonArray list = new JsonArray();
        for (JsonObject m : db.where("logModels", "companyid", req.param("companyid"))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", str(m, "id"));
            o.addProperty("title", str(m, "title"));
            o.addProperty("companyid", str(m, "companyid"));
            o.add("content", m.has("content") ? m.get("content") : new JsonArray());
            list.add(o);
        }
        JsonObject answer = status(0, "");
        answer.add("result", list);
        return answer;
    }

    private static JsonObject person(Records db, String userid) {
        JsonObject a = account(db, userid);
        JsonObject o = new JsonObject();
        o.addProperty("userid", userid);
        o.addProperty("username", str(a, "realname"));
        o.addProperty("headUrl", BackendServer.url(str(a, "headUrl")));
        return o;
    }

    private static List<JsonObject> recipients(Records db, JsonObject log) {
        return db.where("worklogs", "logid", str(log, "id"));
    }

    private static JsonObject delivery(Records db, JsonObject log, String userid) {
        for (JsonObject w : recipients(db, log)) {
            if (str(w, "touserid").equals(userid)) {
                return w;
            }
        }
        return null;
    }

    private static boolean commented(JsonObject log) {
        if (log.has("comments") && log.get("comments").isJsonArray()) {
            for (JsonElement e : log.getAsJsonArray("comments")) {
                if (e.getAsJsonObject().has("isComment") && e.getAsJsonObject().get("isComment").getAsBoolean()) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The log as the lists and the detail give it ("log"); status = the viewer's read status. */
    private static JsonObject logView(Records db, JsonObject log, int status) {
        JsonObject model = db.find("logModels", "id", str(log, "modelid"));
        JsonObject sender = person(db, str(log, "senduserid"));
        JsonObject o = new JsonObject();
        o.addProperty("id", str(log, "id"));
        o.addProperty("headUrl", str(sender, "headUrl"));
        o.addProperty("sendUsername", str(sender, "username"));
        o.addProperty("createtime", Records.ms(log, "createtime"));
        o.addProperty("model_title", str(model, "title"));
        o.add("content", log.has("content") ? log.get("content") : new JsonArray());
        o.addProperty("remark", str(log, "remark"));
        JsonArray users = new JsonArray();
        for (JsonObject w : recipients(db, log)) {
            users.add(person(db, str(w, "touserid")));
        }
        o.add("user", users);
        o.addProperty("reject", "yes".equals(str(log, "reject")) ? "yes" : "no");
        o.addProperty("status", status);
        return o;
    }

    private static boolean inRange(JsonObject log, String start, String over) {
        String day = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(Records.time(log, "createtime")));
        return (start.isEmpty() || day.compareTo(start) >= 0) && (over.isEmpty() || day.compareTo(over) <= 0);
    }

    /**
     * The logs the user sent (sent) or received, newest first, filtered by template (modelid),
     * commented only (iscomment "1"), read status (received: the user's; sent: "0" = some
     * recipient has not read it), the other person (acceptid: recipient of a sent log, sender of a
     * received one) and the day range.
     */
    private static JsonElement logList(Records db, Request req, boolean sent) {
        JsonObject account = account(db, req.param("userid"));
        if (account == null) {
            return status(1, "用户不存在");
        }
        String me = str(account, "userid");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject log : db.where("journals", "companyid", str(account, "companyid"))) {
            JsonObject mine = delivery(db, log, me);
            if (sent ? !me.equals(str(log, "senduserid")) : mine == null) {
                continue;
            }
            if (!req.param("modelid").isEmpty() && !req.param("modelid").equals(str(log, "modelid"))) {
                continue;
            }
            if ("1".equals(req.param("iscomment")) && !commented(log)) {
                continue;
            }
            String read;
            if (sent) {
                read = "1";
                for (JsonObject w : recipients(db, log)) {
                    if ("0".equals(str(w, "readstatus"))) {
                        read = "0";
                    }
                }
            } else {
                read = str(mine, "readstatus");
            }
            if (!req.param("readstatus").isEmpty() && !req.param("readstatus").equals(read)) {
                continue;
            }
            String other = req.param("acceptid");
            if (!other.isEmpty() && (sent ? delivery(db, log, other) == null : !other.equals(str(log, "senduserid")))) {
                continue;
            }
            if (!inRange(log, req.param("starttime"), req.param("overtime"))) {
                continue;
            }
            rows.add(logView(db, log, "1".equals(read) ? 1 : 0));
        }
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(Long.parseLong(str(b, "createtime")), Long.parseLong(str(a, "createtime")));
            }
        });
        JsonArray list = new JsonArray();
        for (JsonObject r : rows) {
            list.add(r);
        }
        JsonObject answer = status(0, "");
        answer.add("result", list);
        return answer;
    }

    /** One log; a recipient reading it (where "accept") marks it read for them. */
    private static JsonElement logDetail(Records db, Request req) {
        JsonObject log = db.find("journals", "id", req.param("id"));
        if (log == null || !str(log, "companyid").equals(req.param("companyid"))) {
            return status(1, "日志不存在");
        }
        String viewer = req.param("user_id");
        if ("accept".equals(req.param("where"))) {
            for (JsonObject w : recipients(db, log)) {
                if (viewer.isEmpty() || str(w, "touserid").equals(viewer)) {
                    w.addProperty("readstatus", "1");
                }
            }
        }
        JsonObject model = db.find("logModels", "id", str(log, "modelid"));
        JsonObject answer = status(0, "");
        answer.add("log", logView(db, log, 1));
        answer.addProperty("model_title", str(model, "title"));
        answer.addProperty("daily", "true".equals(str(model, "daily")));
        boolean rejected = "yes".equals(str(log, "reject"));
        answer.addProperty("reject", rejected ? "yes" : "no");
        answer.addProperty("isReject", rejected);
        JsonArray comments = new JsonArray();
        if (log.has("comments") && log.get("comments").isJsonArray()) {
            for (JsonElement e : log.getAsJsonArray("comments")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                JsonObject who = person(db, str(c, "userid"));
                c.addProperty("username", str(who, "username"));
                c.addProperty("headUrl", str(who, "headUrl"));
                c.addProperty("time", Records.ms(c, "time"));
                comments.add(c);
            }
        }
        answer.add("comment", comments);
        JsonArray urls = new JsonArray();
        for (String u : Records.strings(log, "urls")) {
            urls.add(BackendServer.url(u));
        }
        answer.add("urls", urls);
        return answer;
    }

    private static JsonArray comments(JsonObject log) {
        if (!log.has("comments") || !log.get("comments").isJsonArray()) {
            log.add("comments", new JsonArray());
        }
        return log.getAsJsonArray("comments");
    }

    /** A recipient's comment (status "1") or rejection ("3"); a rejected log takes neither. */
    private static JsonElement comment(Records db, Request req) {
        JsonObject log = db.find("journals", "id", req.param("logid"));
        if (log == null) {
            return status(1, "日志不存在");
        }
        if (delivery(db, log, req.param("userid")) == null) {
            return status(1, "只有接收人可以点评");
        }
        if ("yes".equals(str(log, "reject"))) {
            return status(1, "该日志已被驳回");
        }
        String st = req.param("status");
        if (!"1".equals(st) && !"3".equals(st)) {
            return status(1, "参数错误");
        }
        if (req.param("comment").trim().isEmpty()) {
            return status(1, "请输入点评内容");
        }
        JsonObject c = new JsonObject();
        c.addProperty("userid", req.param("userid"));
        c.addProperty("comment", req.param("comment"));
        c.addProperty("time", String.valueOf(System.currentTimeMillis()));
        c.addProperty("isComment", true);
        c.addProperty("isRejcet", "3".equals(st));
        c.addProperty("accpetname", "");
        comments(log).add(c);
        if ("3".equals(st)) {
            log.addProperty("reject", "yes");
        }
        return status(0, "");
    }

    /** A reply to the author of a comment. */
    private static JsonElement reply(Records db, Request req) {
        JsonObject log = db.find("journals", "id", req.param("logid"));
        if (log == null) {
            return status(1, "日志不存在");
        }
        if (account(db, req.param("sendid")) == null || account(db, req.param("accpetid")) == null) {
            return status(1, "用户不存在");
        }
        if (req.param("content").trim().isEmpty()) {
            return status(1, "请输入回复内容");
        }
        JsonObject c = new JsonObject();
        c.addProperty("userid", req.param("sendid"));
        c.addProperty("comment", req.param("content"));
        c.addProperty("time", String.valueOf(System.currentTimeMillis()));
        c.addProperty("isComment", false);
        c.addProperty("isRejcet", false);
        c.addProperty("accpetname", req.param("accpetname"));
        comments(log).add(c);
        return status(0, "");
    }

    /** The sender deletes a log of theirs that was rejected. */
    private static JsonElement deleteSent(Records db, Request req) {
        JsonObject log = db.find("journals", "id", req.param("id"));
        if (log == null) {
            return status(1, "日志不存在");
        }
        if (!"yes".equals(str(log, "reject"))) {
            return status(1, "只能删除被驳回的日志");
        }
        db.remove("journals", "id", req.param("id"));
        db.remove("worklogs", "logid", req.param("id"));
        return status(0, "");
    }

    private static JsonArray contentRows(String json) {
        try {
            JsonArray rows = com.google.gson.JsonParser.parseString(json).getAsJsonArray();
            return rows.size() == 0 ? null : rows;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A new log of a template to the recipients (acceptid, comma-separated), unread for each. */
    private static JsonElement addLog(Records db, Request req) {
        JsonObject account = account(db, req.param("userid"));
        JsonObject model = db.find("logModels", "id", req.param("modelid"));
        if (account == null || model == null) {
            return status(1, "模板不存在");
        }
        JsonArray content = contentRows(req.param("content"));
        if (content == null) {
            return status(1, "请填写日志内容");
        }
        List<String> to = new ArrayList<>();
        for (String id : req.param("acceptid").split(",")) {
            if (!id.trim().isEmpty() && account(db, id.trim()) != null && !to.contains(id.trim())) {
                to.add(id.trim());
            }
        }
        if (to.isEmpty()) {
            return status(1, "请选择接收人");
        }
        JsonObject log = new JsonObject();
        String id = db.nextId("LOG");
        log.addProperty("id", id);
        log.addProperty("companyid", str(account, "companyid"));
        log.addProperty("senduserid", str(account, "userid"));
        log.addProperty("modelid", str(model, "id"));
        log.addProperty("createtime", String.valueOf(System.currentTimeMillis()));
        log.add("content", content);
        log.addProperty("remark", req.param("remark"));
        log.addProperty("reject", "no");
        log.add("urls", new JsonArray());
        log.add("comments", new JsonArray());
        db.list("journals").add(log);
        for (String userid : to) {
            JsonObject w = new JsonObject();
            w.addProperty("id", db.nextId("WL"));
            w.addProperty("logid", id);
            w.addProperty("touserid", userid);
            w.addProperty("readstatus", "0");
            db.list("worklogs").add(w);
        }
        return status(0, "");
    }

    private static JsonElement logForEdit(Records db, Request req) {
        JsonObject log = db.find("journals", "id", req.param("id"));
        if (log == null) {
            return status(1, "日志不存在");
        }
        JsonObject answer = status(0, "");
        answer.add("log", logView(db, log, 1));
        return answer;
    }

    /** The sender's edit of a rejected log: new content, no longer rejected, unread again. */
    private static JsonElement saveEditedLog(Records db, Request req) {
        JsonObject log = db.find("journals", "id", req.param("id"));
        if (log == null) {
            return status(1, "日志不存在");
        }
        if (!str(log, "senduserid").equals(req.param("userid"))) {
            return status(1, "只能编辑自己发出的日志");
        }
        JsonArray content = contentRows(req.param("content"));
        if (content == null) {
            return status(1, "请填写日志内容");
        }
        log.add("content", content);
        log.addProperty("remark", req.param("remark"));
        log.addProperty("reject", "no");
        for (JsonObject w : recipients(db, log)) {
            w.addProperty("readstatus", "0");
        }
        return status(0, "");
    }

    // ------------------------------------------------------------------ tasks

    /** The tasks sent to the user, newest first. */
    private static JsonElement taskList(Records db, Request req) {
        JsonObject account = account(db, req.param("userid"));
        if (account == null) {
            return status(1, "用户不存在");
        }
        List<JsonObject> tasks = db.where("tasks", "touserid", str(account, "userid"));
        Collections.sort(tasks, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(Records.time(b, "createtime"), Records.time(a, "createtime"));
            }
        });
        JsonArray list = new JsonArray();
        for (JsonObject t : tasks) {
            JsonObject o = new JsonObject();
            for (String f : new String[]{"id", "title", "sendname", "readstatus", "state"}) {
                o.addProperty(f, str(t, f));
            }
            o.addProperty("createtime", Records.ms(t, "createtime"));
            list.add(o);
        }
        JsonObject answer = status(0, "");
        answer.add("result", list);
        return answer;
    }

    /** One task with its progress rows; the addressee reading it marks it read. */
    private static JsonElement taskDetail(Records db, Request req) {
        JsonObject task = db.find("tasks", "id", req.param("id"));
        if (task == null) {
            return status(1, "任务不存在");
        }
        if (str(task, "touserid").equals(req.param("userid"))) {
            task.addProperty("readstatus", "1");
        }
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "title", "content", "sendname", "state"}) {
            o.addProperty(f, str(task, f));
        }
        o.addProperty("createtime", Records.ms(task, "createtime"));
        JsonArray remarks = new JsonArray();
        if (task.has("remarks") && task.get("remarks").isJsonArray()) {
            for (JsonElement e : task.getAsJsonArray("remarks")) {
                JsonObject r = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("username", str(r, "username"));
                row.addProperty("content", str(r, "content"));
                row.addProperty("createtime", Records.ms(r, "createtime"));
                remarks.add(row);
            }
        }
        o.add("remarks", remarks);
        JsonObject answer = status(0, "");
        answer.add("result", o);
        return answer;
    }

    /** Adds a progress row; isend "1" marks the task done. A done task takes no more rows. */
    private static JsonElement addTaskRemark(Records db, Request req) {
        JsonObject task = db.find("tasks", "id", req.param("taskid"));
        JsonObject account = account(db, req.param("userid"));
        if (task == null || account == null) {
            return status(1, "任务不存在");
        }
        if ("1".equals(str(task, "state"))) {
            return status(1, "任务已完成");
        }
        if (req.param("content").trim().isEmpty()) {
            return status(1, "请填写任务进展");
        }
        if (!task.has("remarks") || !task.get("remarks").isJsonArray()) {
            task.add("remarks", new JsonArray());
        }
        JsonObject r = new JsonObject();
        r.addProperty("userid", str(account, "userid"));
        r.addProperty("username", str(account, "realname"));
        r.addProperty("content", req.param("content"));
        r.addProperty("createtime", String.valueOf(System.currentTimeMillis()));
        task.getAsJsonArray("remarks").add(r);
        if ("1".equals(req.param("isend"))) {
            task.addProperty("state", "1");
        }
        return status(0, "");
    }

    // ------------------------------------------------------------------ attendance rule of a store

    private static JsonElement storeRule(Records db, Request req) {
        JsonObject store = db.find("stores", "storeVal", req.param("store"));
        if (store == null) {
            return status(1, "店面不存在");
        }
        JsonObject o = new JsonObject();
        o.addProperty("name", str(store, "storeName"));
        for (String f : new String[]{"state", "lat", "lng", "attenAddress", "ssid", "bssid"}) {
            o.addProperty(f, str(store, f));
        }
        JsonObject answer = status(0, "");
        answer.add("result", o);
        return answer;
    }

    /** Stores the punch method with the location (range) or the WiFi (wifi) that came with it. */
    private static JsonElement saveStoreRule(Records db, Request req) {
        JsonObject store = db.find("stores", "storeVal", req.param("store"));
        if (store == null) {
            return status(1, "店面不存在");
        }
        String state = req.param("state");
        if (!state.matches("[123]")) {
            return status(1, "请选择打卡方式");
        }
        if ("2".equals(state) && (req.param("ssid").isEmpty() || req.param("bssid").isEmpty())) {
            return status(1, "请设置打卡WiFi");
        }
        if (!"2".equals(state) && (req.param("lng").isEmpty() || req.param("lat").isEmpty())) {
            return status(1, "请设置打卡位置");
        }
        store.addProperty("state", state);
        store.addProperty("attenAddress", req.param("attenAddress"));
        for (String f : new String[]{"lng", "lat", "ssid", "bssid"}) {
            if (!req.param(f).isEmpty()) {
                store.addProperty(f, req.param(f));
            }
        }
        return status(0, "");
    }

    // ------------------------------------------------------------------ lease-term limits

    /** The company's limits for the type; a company without any gets "不限" rows, stored now. */
    private static JsonObject terms(Records db, JsonObject account, String type) {
        for (JsonObject t : db.where("rentTerms", "companyid", str(account, "companyid"))) {
            if (str(t, "type").equals(type)) {
                return t;
            }
        }
        JsonObject t = new JsonObject();
        t.addProperty("companyid", str(account, "companyid"));
        t.addProperty("type", type);
        t.addProperty("lessId", db.nextId("RT"));
        t.addProperty("less", "-1");
        t.addProperty("greaterId", db.nextId("RT"));
        t.addProperty("greater", "-1");
        db.list("rentTerms").add(t);
        return t;
    }

    private static JsonElement rentTerms(Records db, Request req) {
        JsonObject account = account(db, req.param("userid"));
        if (account == null) {
            return status(1, "用户不存在");
        }
        JsonObject t = terms(db, account, req.param("type"));
        JsonObject answer = status(0, "");
        answer.add("less", limit(str(t, "lessId"), str(t, "less")));
        answer.add("greater", limit(str(t, "greaterId"), str(t, "greater")));
        return answer;
    }

    private static JsonObject limit(String id, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("value", value);
        return o;
    }

    /** Saves both limits; the ids must be the ones handed out, and a shortest term above the longest is refused. */
    private static JsonElement saveRentTerms(Records db, Request req) {
        JsonObject account = account(db, req.param("userid"));
        if (account == null) {
            return status(1, "用户不存在");
        }
        JsonObject t = terms(db, account, req.param("type"));
        if (!str(t, "lessId").equals(req.param("id1")) || !str(t, "greaterId").equals(req.param("id2"))) {
            return status(1, "设置已变更，请重新进入");
        }
        String less = req.param("less");
        String greater = req.param("greater");
        if (!less.matches("-1|[1-6]") || !greater.matches("-1|[1-6]")) {
            return status(1, "租期不正确");
        }
        if (!"-1".equals(less) && !"-1".equals(greater) && Integer.parseInt(less) > Integer.parseInt(greater)) {
            return status(1, "最短租期不能大于最长租期");
        }
        t.addProperty("less", less);
        t.addProperty("greater", greater);
        return status(0, "");
    }
}
