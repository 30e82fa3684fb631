// Stands in for the agency's backend server: the home tab (menu grid, counters, company notices) and
// the picture notice shown at start.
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
 * Records used: menus, notices, photoNotices, and for the home counters companyNotices (to-dos),
 * tasks, applies, worklogs and goouts.
 */
final class HomeEndpoints {

    private HomeEndpoints() {
    }

    static void register(Map<String, BackendServer.Endpoint> routes, final Records db) {
        routes.put("commonController/main.action", req -> menu(db, req));
        routes.put("commonController/loginnotice.action", req -> homeCounters(db, req));
        routes.put("commonController/getNoticePage.action", req -> noticePage(db, req));
        routes.put("appNoticeController/getAfficheNotice.action", req -> noticeDetail(db, req));
        routes.put("appNoticeController/saveNotice.action", req -> saveNotice(db, req));
        routes.put("appNoticeController/deleteNotice.action", req -> deleteNotice(db, req));
        routes.put("appNoticeController/getPhotoNotice.action", req -> photoNotice(db, req));
    }

    /** The company's home menu in its order; entries with appurl other than "true" are web-only. */
    private static JsonElement menu(Records db, Request req) {
        JsonObject account = account(db, req.param("userid"));
        if (account == null) {
            return status("1", "用户不存在");
        }
        String companyid = req.param("companyid").isEmpty() ? str(account, "companyid") : req.param("companyid");
        List<JsonObject> menus = db.where("menus", "companyid", companyid);
        Collections.sort(menus, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(number(str(a, "sort")), number(str(b, "sort")));
            }
        });
        JsonArray list = new JsonArray();
        for (JsonObject m : menus) {
            JsonObject o = new JsonObject();
            o.addProperty("id", str(m, "id"));
            o.addProperty("menuIcon", BackendServer.url(str(m, "menuIcon")));
            o.addProperty("menuName", str(m, "menuName"));
            o.addProperty("menuUrl", str(m, "menuUrl"));
            o.addProperty("appurl", str(m, "appurl"));
            list.add(o);
        }
        JsonObject answer = status("0", "");
        answer.add("menulist", list);
        return answer;
    }

    /**
     * The home counters and the newest notice (its fields empty when there is none): num = unread
     * tasks to the user, waitwork = unread to-dos to the user, examine = applications waiting for
     * the user's approval, myAccept = unread work logs sent to the user, related = field-work
     * records waiting for review (all of the company's with the permission to see everyone's field
     * work, else the user's own).
     */
    private static JsonElement homeCounters(Records db, Request req) {
        JsonObject account = account(db, req.param("userid"));
        if (account == null) {
            return status(1, "用户不存在");
        }
        String me = str(account, "userid");
        String companyid = str(account, "companyid");

        int num = 0;
        for (JsonObject t : db.where("tasks", "touserid", me)) {
            if ("0".equals(str(t, "readstatus"))) {
                num++;
            }
        }
        int waitwork = 0;
        for (JsonObject t : db.where("companyNotices", "touserid", me)) {
            if ("0".equals(str(t, "readstatus"))) {
                waitwork++;
            }
        }
        int myAccept = 0;
        for (JsonObject t : db.where("worklogs", "touserid", me)) {
            if ("0".equals(str(t, "readstatus"))) {
                myAccept++;
            }
        }
        int examine = 0;
        for (JsonObject a : db.where("applies", "companyid", companyid)) {
            if (ApprovalEndpoints.waitingFor(a, me)) {
                examine++;
            }
        }
        boolean seesAll = AccountEndpoints.granted(db, account, "/goOutManageController/findAllOutPerson.action");
        int related = 0;
        for (JsonObject g : db.where("goouts", "companyid", companyid)) {
            if ("0".equals(str(g, "status")) && (seesAll || me.equals(str(g, "userid")))) {
                related++;
            }
        }
        JsonObject role = AccountEndpoints.role(db, account);

        JsonObject answer = status(0, "");
        answer.addProperty("related", String.valueOf(related));
        answer.addProperty("num", String.valueOf(num));
        answer.addProperty("waitwork", String.valueOf(waitwork));
        answer.addProperty("examine", String.valueOf(examine));
        answer.addProperty("myAccept", String.valueOf(myAccept));
        answer.addProperty("isshow", str(role, "isshow").isEmpty() ? "0" : str(role, "isshow"));
        // The newest notice; for a company without notices every field of it is empty (the app
        // reads the notice in every answer and takes an empty id for "no notice").
        List<JsonObject> notices = notices(db, companyid);
        JsonObject newest = notices.isEmpty() ? new JsonObject() : notices.get(0);
        JsonObject notice = new JsonObject();
        notice.addProperty("id", str(newest, "id"));
        notice.addProperty("title", str(newest, "title"));
        notice.addProperty("content", str(newest, "content"));
        notice.addProperty("createtime", str(newest, "createtime"));
        answer.add("notice", notice);
        return answer;
    }

    /** One notice a page, page 1 the newest. */
    private static JsonElement noticePage(Records db, Request req) {
        List<JsonObject> notices = notices(db, req.param("companyid"));
        int page = req.intParam("currentPage", 1);
        if (page < 1 || page > notices.size()) {
            JsonObject answer = status(1, notices.isEmpty() ? "暂无公告" : "没有更多公告了");
            answer.addProperty("currentPage", page);
            answer.addProperty("maxpage", notices.size());
            return answer;
        }
        JsonObject n = notices.get(page - 1);
        JsonObject answer = status(0, "");
        answer.addProperty("currentPage", page);
        answer.addProperty("maxpage", notices.size());
        answer.add("notice", noticeView(db, n));
        return answer;
    }

    private static JsonElement noticeDetail(Records db, Request req) {
        JsonObject n = db.find("notices", "id", req.param("id"));
        if (n == null || req.param("id").isEmpty()) {
            return status(1, "公告不存在");
        }
        JsonObject answer = status(0, "");
        answer.add("notice", noticeView(db, n));
        return answer;
    }

    /** Adds a notice (id "") or changes the title and content of the notice with that id. */
    private static JsonElement saveNotice(Records db, Request req) {
        String title = req.param("title").trim();
        String content = req.param("content").trim();
        if (title.isEmpty()) {
            return status(1, "请填写公告标题");
        }
        if (content.isEmpty()) {
            return status(1, "请填写公告内容");
        }
        String id = req.param("id");
        JsonObject n;
        if (id.isEmpty()) {
            if (db.find("companies", "comid", req.param("companyid")) == null) {
                return status(1, "公司不存在");
            }
            n = new JsonObject();
            n.addProperty("id", db.nextId("N"));
            n.addProperty("companyid", req.param("companyid"));
            n.addProperty("loginname", req.param("loginname"));
            String time = req.param("time");
            n.addProperty("createtime", time.matches("\\d+") ? time : String.valueOf(System.currentTimeMillis()));
            db.list("notices").add(n);
        } else {
            n = db.find("notices", "id", id);
            if (n == null) {
                return status(1, "公告不存在");
            }
        }
        n.addProperty("title", title);
        n.addProperty("content", content);
        JsonObject answer = status(0, "保存成功");
        answer.addProperty("id", str(n, "id"));
        return answer;
    }

    private static JsonElement deleteNotice(Records db, Request req) {
        String id = req.param("id");
        if (id.isEmpty() || db.remove("notices", "id", id) == 0) {
            return status(1, "公告不存在");
        }
        return status(0, "删除成功");
    }

    /** The company's newest picture notice; none gives status "1" and an empty imgurl. */
    private static JsonElement photoNotice(Records db, Request req) {
        JsonObject account = account(db, req.param("userid"));
        String companyid = req.param("companyid").isEmpty() ? str(account, "companyid") : req.param("companyid");
        JsonObject newest = null;
        for (JsonObject p : db.where("photoNotices", "companyid", companyid)) {
            if (newest == null || number(str(p, "createtime")) > number(str(newest, "createtime"))) {
                newest = p;
            }
        }
        if (newest == null) {
            JsonObject answer = status("1", "暂无通知");
            answer.addProperty("imgurl", "");
            answer.addProperty("fileurl", "");
            return answer;
        }
        JsonObject answer = status("0", "");
        answer.addProperty("imgurl", BackendServer.url(str(newest, "imgurl")));
        answer.addProperty("fileurl", BackendServer.url(str(newest, "fileurl")));
        return answer;
    }

    /** The company's notices, newest first. */
    private static List<JsonObject> notices(Records db, String companyid) {
        List<JsonObject> list = new ArrayList<>(db.where("notices", "companyid", companyid));
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(number(str(b, "createtime")), number(str(a, "createtime")));
            }
        });
        return list;
    }

    private static JsonObject noticeView(Records db, JsonObject n) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(n, "id"));
        o.addProperty("title", str(n, "title"));
        o.addProperty("content", str(n, "content"));
        o.addProperty("createtime", str(n, "createtime"));
        JsonObject author = db.find("accounts", "loginname", str(n, "loginname"));
        o.addProperty("userName", author != null ? str(author, "realname") : str(n, "loginname"));
        return o;
    }

    private static long number(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
