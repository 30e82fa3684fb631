// Stands in for the agency's backend server: the staff (contact list by department), salary sheets
// and attendance (binding a phone; each store's punch settings are WorkEndpoints').
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.AccountEndpoints.account;
import static server.AccountEndpoints.status;
import static server.Records.str;

/**
 * Records used: accounts (deparmentname groups the contact list), salaries (a month's sheet with
 * income and expend rows [{title, money}]) and attendanceDevices (the phone bound per account).
 */
final class StaffEndpoints {

    private StaffEndpoints() {
    }

    static void register(Map<String, BackendServer.Endpoint> routes, final Records db) {
        routes.put("appTaskManageController/editorTask.action", req -> contacts(db, req));
        routes.put("myCompensationController/findMyCompensation", req -> salaries(db, req));
        routes.put("myCompensationController/getMoney", req -> salary(db, req));
        routes.put("appAttendanceEmpower/editAttendanceEmpower.action", req -> bindPhone(db, req));
    }

    /**
     * The company's staff by department, with only the people whose name contains username. The
     * app always asks for page 1 and never for more, so every department comes on that page.
     */
    private static JsonElement contacts(Records db, Request req) {
        String key = req.param("username").trim();
        Map<String, JsonArray> byDepartment = new LinkedHashMap<>();
        for (JsonObject a : db.where("accounts", "companyid", req.param("companyid"))) {
            JsonArray items = byDepartment.get(str(a, "deparmentname"));
            if (items == null) {
                items = new JsonArray();
                byDepartment.put(str(a, "deparmentname"), items);
            }
            if (!str(a, "realname").contains(key)) {
                continue;
            }
            JsonObject p = new JsonObject();
            p.addProperty("id", str(a, "userid"));
            p.addProperty("realname", str(a, "realname"));
            p.addProperty("rolename", str(a, "positionname"));
            p.addProperty("url", BackendServer.url(str(a, "headUrl")));
            p.addProperty("phone", str(a, "phone"));
            p.addProperty("selected", false);
            items.add(p);
        }
        JsonArray departments = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byDepartment.entrySet()) {
            JsonObject d = new JsonObject();
            d.addProperty("debtname", e.getKey());
            d.addProperty("check", false);
            d.add("item", e.getValue());
            departments.add(d);
        }
        JsonObject answer = status(0, "");
        answer.add("user", departments);
        return answer;
    }

    /** The user's salary sheets, newest month first. */
    private static JsonElement salaries(Records db, Request req) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject s : db.where("salaries", "userid", req.param("userid"))) {
            if (str(s, "companyid").equals(req.param("companyid"))) {
                mine.add(s);
            }
        }
        Collections.sort(mine, (a, b) -> str(b, "month").compareTo(str(a, "month")));
        JsonArray result = new JsonArray();
        for (JsonObject s : mine) {
            JsonObject o = new JsonObject();
            o.addProperty("id", str(s, "id"));
            o.addProperty("month", str(s, "month"));
            o.addProperty("totlemoney", str(s, "totlemoney"));
            result.add(o);
        }
        JsonObject answer = status("0", "");
        answer.add("result", result);
        return answer;
    }

    /** One salary sheet; income and expend rows are {title, money}. */
    private static JsonElement salary(Records db, Request req) {
        JsonObject s = req.param("id").isEmpty() ? null : db.find("salaries", "id", req.param("id"));
        if (s == null) {
            return status("1", "工资单不存在");
        }
        JsonObject money = new JsonObject();
        for (String f : new String[]{"remark", "store", "month", "registername", "time", "totlemoney"}) {
            money.addProperty(f, str(s, f));
        }
        money.addProperty("username", str(account(db, str(s, "userid")), "realname"));
        for (String f : new String[]{"income", "expend"}) {
            money.add(f, s.has(f) ? s.get(f).deepCopy() : new JsonArray());
        }
        JsonObject answer = status("0", "");
        answer.add("money", money);
        return answer;
    }

    /** Binds the phone (markAddress) to the account: one phone per account, one account per phone. */
    private static JsonElement bindPhone(Records db, Request req) {
        JsonObject user = account(db, req.param("userid"));
        String device = req.param("markAddress").trim();
        if (user == null || !str(user, "companyid").equals(req.param("companyid"))) {
            return status(1, "用户不存在");
        }
        if (device.isEmpty()) {
            return status(1, "没有取得手机标识");
        }
        JsonObject holder = db.find("attendanceDevices", "markAddress", device);
        if (holder != null && !str(holder, "userid").equals(str(user, "userid"))) {
            return status(1, "该手机已被" + str(holder, "username") + "绑定");
        }
        JsonObject bound = db.find("attendanceDevices", "userid", str(user, "userid"));
        if (bound != null && !str(bound, "markAddress").equals(device)) {
            return status(1, "该账号已绑定其他手机");
        }
        if (bound == null) {
            bound = new JsonObject();
            bound.addProperty("userid", str(user, "userid"));
            bound.addProperty("companyid", str(user, "companyid"));
            bound.addProperty("markAddress", device);
            bound.addProperty("createtime", String.valueOf(System.currentTimeMillis()));
            db.list("attendanceDevices").add(bound);
        }
        bound.addProperty("store", req.param("store"));
        bound.addProperty("username", req.param("username"));
        bound.addProperty("phone", req.param("phone"));
        return status(0, "绑定成功");
    }
}
