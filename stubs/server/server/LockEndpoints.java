// Stands in for the agency's backend server: the smart door locks of the 科技侠 (kejixia), DanBei,
// DingDing, Guojia and Yunyou makers, their keys and passwords.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static server.AccountEndpoints.status;
import static server.Records.str;
import static server.Records.time;

/**
 * Records used: kjxLocks (lockid, houseId, roomId "" for the outer door, locktype 内门锁 / 外门锁,
 * lock "true" when fitted), kjxGrants (a key or a password on a kejixia lock: id, lockid, kind
 * key / password, name, phone (the key's account), keyboardpwd, begin, end, status "1" enabled /
 * "0" frozen, handler, createtime, tenantsid), kjxOpenRecords (lockid, time, way), danbeiLocks (id,
 * lockId, lockno, houseId, roomId "" for the outer door, locktype house / room, installstate "2"
 * outer door fitted / "3" room fitted), danbeiPasswords (id, lockId, roomnum, tenantsid, name,
 * phone, begin, end, status "1" enabled / "2" frozen), doorLocks (a DingDing, Guojia or Yunyou
 * lock: brand, houseId, roomId, homeid, uuid, lockno, installstate), doorPasswords (id, uuid,
 * roomnum, tenantsid, name, phone, begin, end, state "2" in force / "5" frozen), houses, rooms,
 * tenants. Times are stored as the seed writes them (Records.time) or as ms.
 */
final class LockEndpoints {

    private LockEndpoints() {
    }

    static void register(Map<String, BackendServer.Endpoint> routes, final Records db) {
        routes.put("appKejixiaController/manage", req -> kjxManage(db, req));
        routes.put("appKejixiaController/accredit", req -> kjxAccredit(db, req));
        routes.put("appKejixiaController/keypwdmanage", req -> kjxPasswords(db, req));
        routes.put("appKejixiaController/dynamicPassword", req -> kjxDynamic(db, req));
        routes.put("appKejixiaController/emptyCode", req -> kjxClearCode(db, req));
        routes.put("appKejixiaController/sendMsg", req -> kjxSendMsg(db, req));
        routes.put("appKejixiaController/lockRecord", req -> kjxOpenRecords(db, req));
        routes.put("appKejixiaController/sendPwd", req -> kjxSend(db, req, "key"));
        routes.put("appKejixiaController/sendKeypwd", req -> kjxSend(db, req, "password"));
        routes.put("appKejixiaController/freeze", req -> kjxFreeze(db, req, "0"));
        routes.put("appKejixiaController/unfreeze", req -> kjxFreeze(db, req, "1"));
        routes.put("appKejixiaController/delete", req -> kjxDelete(db, req, "key"));
        routes.put("appKejixiaController/deleteKeypwd", req -> kjxDelete(db, req, "password"));
        routes.put("appKejixiaController/findTenant", req -> kjxTenants(db, req));
        routes.put("appKejixiaController/contentLock.action", req -> kjxHouseLocks(db, req));
        routes.put("appDanbeiController/findSmartLock.action", req -> danbeiLocks(db, req));
        routes.put("appDanbeiController/getDynamicPwd.action", req -> danbeiDynamic(db, req));
        routes.put("appDanbeiController/findTenant.action", req -> danbeiTenants(db, req));
        routes.put("appDanbeiController/sendPwd.action", req -> danbeiSend(db, req));
        routes.put("appDanbeiController/getTenantsPassword.action", req -> danbeiPassword(db, req));
        routes.put("appDanbeiController/deletePwd.action", req -> danbeiDelete(db, req));
        routes.put("appDanbeiController/editPwd.action", req -> danbeiFreeze(db, req));
        routes.put("appDingdingController/findSmartlockRoom", req -> dingdingRooms(db, req));
        routes.put("AppCotenantController/getDynamicPwd.action", req -> dingdingDynamic(db, req));
        for (String brand : new String[]{"Guojia", "Dingding", "Yunyou"}) {
            final String b = brand.toLowerCase();
            routes.put("app" + brand + "Controller/findSmartlockRoom.action", req -> doorLock(db, req, b));
            routes.put("app" + brand + "Controller/getDynamicPwd.action", req -> doorDynamic(db, req, b));
        }
        routes.put("appGuojiaController/editorPwdHome.action", req -> doorTenant(db, req, "guojia"));
        routes.put("appDingdingController/editorPwdHome.action", req -> doorTenant(db, req, "dingding"));
        routes.put("appGuojiaController/addPassWord.action", req -> doorAdd(db, req, "guojia"));
        routes.put("appDingdingController/addPassWord.action", req -> doorAdd(db, req, "dingding"));
        routes.put("appGuojiaIOSController/getPwdMsg.action", req -> doorPassword(db, req));
        routes.put("appDingdingController/getPwdMsg.action", req -> doorPassword(db, req));
    }

    // ------------------------------------------------------------------ common

    private static final String MINUTE = "yyyy-MM-dd HH:mm";
    private static final String SECOND = "yyyy-MM-dd HH:mm:ss";

    private static String format(JsonObject o, String field, String pattern) {
        long t = time(o, field);
        return t == 0 ? "" : new SimpleDateFormat(pattern).format(new Date(t));
    }

    /** A text time in the pattern as ms; 0 when it is not one. */
    private static long parse(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** A six-digit code that the lock also knows: made from its id and the current ten minutes. */
    private static String code(String lockId) {
        // In this stub the code is only a hash of the lock id and the current ten-minute slot, so
        // calls for one lock within the same slot give the same six digits and no lock maker's
        // service is asked.
        long slot = System.currentTimeMillis() / 600000L;
        return String.format("%06d", Math.abs((lockId + ":" + slot).hashCode()) % 1000000);
    }

    /** The tenants of a house's rooms (of one room when roomId is given) whose lease runs now. */
    private static List<JsonObject> tenants(Records db, String houseId, String roomId) {
        List<JsonObject> out = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (JsonObject r : db.where("rooms", "houseid", houseId)) {
            if (roomId.isEmpty() || roomId.equals(str(r, "roomId"))) {
                for (JsonObject t : db.where("tenants", "roomId", str(r, "roomId"))) {
                    if (time(t, "leaseStarttime") <= now && now <= time(t, "leaseEndtime")) {
                        out.add(t);
                    }
                }
            }
        }
        return out;
    }

    private static String roomNumber(Records db, String roomId) {
        return str(db.find("rooms", "roomId", roomId), "roomNumber");
    }

    /** o with value added as name. */
    private static JsonObject with(JsonObject o, String name, JsonElement value) {
        o.add(name, value);
        return o;
    }

    // ------------------------------------------------------------------ 科技侠

    private static JsonObject kjxLock(Records db, String lockid) {
        return db.find("kjxLocks", "lockid", lockid);
    }

    /**
     * The house's locks (status, room[]) and, for the lock of the room asked for (houseid; empty
     * for the outer door), its id and electronic keys (lockid, houseid, pto[]).
     */
    private static JsonElement kjxManage(Records db, Request req) {
        String houseId = req.param("fkid");
        List<JsonObject> locks = db.where("kjxLocks", "houseId", houseId);
        JsonObject answer = status("0", "");
        JsonArray rooms = new JsonArray();
        for (JsonObject l : locks) {
            JsonObject o = new JsonObject();
            o.addProperty("lockid", l.get("lockid").getAsInt());
            o.addProperty("fkid", houseId);
            o.addProperty("roomId", str(l, "roomId"));
            o.addProperty("lock", str(l, "lock"));
            o.addProperty("locktype", str(l, "locktype"));
            o.addProperty("roomNm", roomNumber(db, str(l, "roomId")));
            List<JsonObject> ts = tenants(db, houseId, str(l, "roomId"));
            JsonObject t = str(l, "roomId").isEmpty() && !"entire".equals(req.param("leasetype")) || ts.isEmpty() ? null : ts.get(0);
            o.addProperty("name", str(t, "name"));
            o.addProperty("phone", str(t, "phone"));
            o.addProperty("tenantsId", str(t, "tenantsId"));
            o.addProperty("etime", Records.ms(t, "leaseEndtime"));
            rooms.add(o);
            if (str(l, "roomId").equals(req.param("houseid"))) {
                answer.addProperty("lockid", l.get("lockid").getAsInt());
                answer.addProperty("houseid", str(l, "roomId"));
                JsonArray pto = new JsonArray();
                for (JsonObject g : db.where("kjxGrants", "lockid", str(l, "lockid"))) {
                    if ("key".equals(str(g, "kind"))) {
                        JsonObject k = new JsonObject();
                        k.addProperty("keyid", str(g, "id"));
                        k.addProperty("id", str(g, "id"));
                        k.addProperty("lockid", str(g, "lockid"));
                        k.addProperty("username", str(g, "phone"));
                        k.addProperty("createtime", format(g, "createtime", MINUTE));
                        k.addProperty("status", str(g, "status"));
                        k.addProperty("name", str(g, "name"));
                        k.addProperty("usertype", "租客");
                        k.addProperty("roomnum", roomNumber(db, str(l, "roomId")));
                        k.addProperty("begin", format(g, "begin", MINUTE));
                        k.addProperty("end", format(g, "end", MINUTE));
                        pto.add(k);
                    }
                }
                answer.add("pto", pto);
            }
        }
        if (locks.isEmpty()) {
            answer.addProperty("status", "1");
        }
        answer.add("room", rooms);
        return answer;
    }

    /** The keys and passwords given on one lock. */
    private static JsonElement kjxAccredit(Records db, Request req) {
        JsonObject l = kjxLock(db, req.param("lockid"));
        if (l == null) {
            return status("1", "锁不存在");
        }
        JsonArray keys = new JsonArray();
        for (JsonObject g : db.where("kjxGrants", "lockid", req.param("lockid"))) {
            JsonObject k = new JsonObject();
            k.addProperty("lockid", str(g, "lockid"));
            k.addProperty("id", str(g, "id"));
            k.addProperty("name", str(g, "name"));
            k.addProperty("operator", str(g, "handler"));
            k.addProperty("phone", str(g, "phone"));
            k.addProperty("username", str(g, "phone"));
            k.addProperty("begin", format(g, "begin", MINUTE));
            k.addProperty("end", format(g, "end", MINUTE));
            k.addProperty("status", str(g, "status"));
            k.addProperty("type", "key".equals(str(g, "kind")) ? "电子钥匙" : "dynamic".equals(str(g, "kind")) ? "动态密码" : "密码");
            k.addProperty("locktype", str(l, "locktype"));
            k.addProperty("handler", str(g, "handler"));
            k.addProperty("createtime", format(g, "createtime", MINUTE));
            keys.add(k);
        }
        return with(status("0", ""), "key", keys);
    }

    /** The keyboard passwords of one lock. */
    private static JsonElement kjxPasswords(Records db, Request req) {
        JsonObject l = kjxLock(db, req.param("lockid"));
        JsonArray keys = new JsonArray();
        for (JsonObject g : db.where("kjxGrants", "lockid", req.param("lockid"))) {
            if ("password".equals(str(g, "kind"))) {
                JsonObject k = new JsonObject();
                k.addProperty("keyboardpwdid", str(g, "id"));
                k.addProperty("id", str(g, "id"));
                k.addProperty("keyboardpwd", str(g, "keyboardpwd"));
                k.addProperty("roomnum", roomNumber(db, str(l, "roomId")));
                k.addProperty("start", format(g, "begin", MINUTE));
                k.addProperty("end", format(g, "end", MINUTE));
                k.addProperty("fkid", str(l, "houseId"));
                keys.add(k);
            }
        }
        return with(new JsonObject(), "key", l == null ? null : keys);
    }

    /** A dynamic password of a fitted lock, good for two hours; it is kept as a grant. */
    private static JsonElement kjxDynamic(Records db, Request req) {
        JsonObject l = kjxLock(db, req.param("lockid"));
        if (l == null || !"true".equals(str(l, "lock"))) {
            return status("1", "该锁未安装");
        }
        String pwd = code(str(l, "lockid"));
        long now = System.currentTimeMillis();
        JsonObject g = new JsonObject();
        g.addProperty("id", db.nextId("LK"));
        g.addProperty("lockid", str(l, "lockid"));
        g.addProperty("kind", "dynamic");
        g.addProperty("name", req.param("userName"));
        g.addProperty("keyboardpwd", pwd);
        g.addProperty("begin", String.valueOf(now));
        g.addProperty("end", String.valueOf(now + 2 * 3600 * 1000L));
        g.addProperty("status", "1");
        g.addProperty("handler", req.param("userName"));
        g.addProperty("createtime", String.valueOf(now));
        db.list("kjxGrants").add(g);
        JsonObject answer = status("0", "");
        answer.addProperty("pwd", pwd);
        return answer;
    }

    /** A clear code: the lock's grant records are dropped. */
    private static JsonElement kjxClearCode(Records db, Request req) {
        JsonObject l = kjxLock(db, req.param("lockid"));
        if (l == null || !"true".equals(str(l, "lock"))) {
            return status("false", "该锁未安装");
        }
        // In this stub only the grant records kept here are dropped; no lock is reached, and the
        // eight-digit clear code answered is a hash of the lock's current dynamic code.
        db.remove("kjxGrants", "lockid", str(l, "lockid"));
        JsonObject answer = status("true", "");
        answer.addProperty("pwd", String.format("%08d", Math.abs(("clear:" + code(str(l, "lockid"))).hashCode()) % 100000000));
        return answer;
    }

    /** Sends a password by SMS: the phone has to be a mobile number. */
    private static JsonElement kjxSendMsg(Records db, Request req) {
        // Nothing is sent in this stub: success only means the lock is known, a password was given
        // and the phone is a 1 followed by ten digits.
        if (kjxLock(db, req.param("lockid")) == null || req.param("keyPwd").isEmpty()) {
            return status("1", "发送失败");
        }
        if (!req.param("phone").matches("1\\d{10}")) {
            return status("1", "手机号码格式不正确");
        }
        return status("0", "发送成功");
    }

    private static JsonElement kjxOpenRecords(Records db, Request req) {
        if (kjxLock(db, req.param("lockid")) == null) {
            return status("1", "锁不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonObject r : db.where("kjxOpenRecords", "lockid", req.param("lockid"))) {
            JsonObject o = new JsonObject();
            o.addProperty("time", format(r, "time", MINUTE));
            o.addProperty("way", str(r, "way"));
            list.add(o);
        }
        return with(status("0", ""), "list", list);
    }

    /** A new key (to an account) or keyboard password (to a phone) on a lock, from start to end. */
    private static JsonElement kjxSend(Records db, Request req, String kind) {
        JsonObject l = kjxLock(db, req.param("lockid"));
        String phone = req.param("key".equals(kind) ? "receiverUsername" : "phone");
        long begin = parse(req.param("startDate"), SECOND);
        long end = parse(req.param("endDate"), SECOND);
        if (l == null || !"true".equals(str(l, "lock"))) {
            return status("1", "该锁未安装，不能授权");
        }
        if (req.param("name").isEmpty() || "key".equals(kind) && phone.isEmpty()) {
            return status("1", "请填写租客信息");
        }
        if (begin == 0 || end <= begin) {
            return status("1", "授权时间有误");
        }
        long now = System.currentTimeMillis();
        JsonObject g = new JsonObject();
        g.addProperty("id", db.nextId("LK"));
        g.addProperty("lockid", str(l, "lockid"));
        g.addProperty("kind", kind);
        g.addProperty("name", req.param("name"));
        g.addProperty("phone", phone);
        g.addProperty("tenantsid", req.param("tenantsid"));
        g.addProperty("begin", String.valueOf(begin));
        g.addProperty("end", String.valueOf(end));
        g.addProperty("status", "1");
        g.addProperty("createtime", String.valueOf(now));
        JsonObject user = db.find("accounts", "companyid", req.param("companyid"));
        g.addProperty("handler", str(user, "realname"));
        String msg = "电子钥匙已发送至" + phone;
        if ("password".equals(kind)) {
            // In this stub the keyboard password is a hash of the new grant's id, the phone and
            // the start time, worked out here rather than got from a lock.
            String pwd = String.format("%06d", Math.abs((str(g, "id") + phone + begin).hashCode()) % 1000000);
            g.addProperty("keyboardpwd", pwd);
            msg = "密码" + pwd + "已生成";
        }
        db.list("kjxGrants").add(g);
        return status("0", msg);
    }

    private static JsonObject kjxGrant(Records db, String id, String kind) {
        JsonObject g = db.find("kjxGrants", "id", id);
        boolean key = "key".equals(str(g, "kind"));
        return g != null && key == "key".equals(kind) ? g : null;
    }

    /** Freezes ("0") or unfreezes ("1") a key or password. */
    private static JsonElement kjxFreeze(Records db, Request req, String status) {
        JsonObject g = db.find("kjxGrants", "id", req.param("id"));
        if (g == null) {
            return status("1", "授权记录不存在");
        }
        if (status.equals(str(g, "status"))) {
            return status("1", "0".equals(status) ? "已是冻结状态" : "已是启用状态");
        }
        g.addProperty("status", status);
        return status("0", "操作成功");
    }

    private static JsonElement kjxDelete(Records db, Request req, String kind) {
        if (kjxGrant(db, req.param("id"), kind) == null) {
            return status("1", "删除失败");
        }
        db.remove("kjxGrants", "id", req.param("id"));
        return status("0", "删除成功");
    }

    /** The tenants of a shared house, lease end in ms. */
    private static JsonElement kjxTenants(Records db, Request req) {
        JsonArray data = new JsonArray();
        for (JsonObject t : tenants(db, req.param("fkid"), "")) {
            JsonObject o = new JsonObject();
            o.addProperty("tenantsname", str(t, "name"));
            o.addProperty("phone", str(t, "phone"));
            o.addProperty("tenantsid", str(t, "tenantsId"));
            o.addProperty("leaseEndtime", Records.ms(t, "leaseEndtime"));
            data.add(o);
        }
        return with(new JsonObject(), "data", data);
    }

    /** The house's locks, each with its room (houseid; empty for the outer door) and tenant. */
    private static JsonElement kjxHouseLocks(Records db, Request req) {
        JsonArray data = new JsonArray();
        for (JsonObject l : db.where("kjxLocks", "houseId", req.param("fkid"))) {
            List<JsonObject> ts = str(l, "roomId").isEmpty() ? new ArrayList<JsonObject>() : tenants(db, req.param("fkid"), str(l, "roomId"));
            JsonObject t = ts.isEmpty() ? null : ts.get(0);
            JsonObject o = new JsonObject();
            o.addProperty("fkid", str(l, "houseId"));
            o.addProperty("houseid", str(l, "roomId"));
            o.addProperty("lockid", str(l, "lockid"));
            o.addProperty("tenantsid", str(t, "tenantsId"));
            o.addProperty("tenantsname", str(t, "name"));
            o.addProperty("phone", str(t, "phone"));
            data.add(o);
        }
        return with(new JsonObject(), "data", data);
    }

    // ------------------------------------------------------------------ DanBei

    private static JsonArray danbeiPasswords(Records db, JsonObject l, boolean withRoom) {
        JsonArray list = new JsonArray();
        for (JsonObject p : db.where("danbeiPasswords", "lockId", str(l, "lockId"))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", str(p, "id"));
            o.addProperty("status", str(p, "status"));
            o.addProperty("lockno", str(l, "lockId"));
            if (withRoom) {
                o.addProperty("roomnum", str(p, "roomnum"));
            }
            o.addProperty("begin", format(p, "begin", SECOND));
            o.addProperty("end", format(p, "end", SECOND));
            list.add(o);
        }
        return list;
    }

    /** The outer door lock of the house (housid) and its room locks, each with its passwords. */
    private static JsonElement danbeiLocks(Records db, Request req) {
        JsonObject answer = new JsonObject();
        JsonArray rooms = new JsonArray();
        for (JsonObject l : db.where("danbeiLocks", "houseId", req.param("housid"))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", str(l, "id"));
            o.addProperty("lockId", str(l, "lockId"));
            o.addProperty("lockno", str(l, "lockno"));
            o.addProperty("locktype", str(l, "locktype"));
            o.addProperty("installstate", str(l, "installstate"));
            if ("house".equals(str(l, "locktype"))) {
                o.addProperty("fkid", str(l, "houseId"));
                o.add("pwdList", danbeiPasswords(db, l, true));
                answer.add("house", o);
            } else {
                List<JsonObject> ts = tenants(db, str(l, "houseId"), str(l, "roomId"));
                o.addProperty("houseid", str(l, "houseId"));
                o.addProperty("fkid", str(l, "roomId"));
                o.addProperty("roomnum", roomNumber(db, str(l, "roomId")));
                o.addProperty("tenantsid", ts.isEmpty() ? "" : str(ts.get(0), "tenantsId"));
                o.addProperty("phone", ts.isEmpty() ? "" : str(ts.get(0), "phone"));
                o.add("pwdList", danbeiPasswords(db, l, false));
                rooms.add(o);
            }
        }
        answer.add("room", rooms);
        return answer;
    }

    private static JsonObject code(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonElement danbeiDynamic(Records db, Request req) {
        JsonObject l = db.find("danbeiLocks", "lockId", req.param("lockId"));
        if (l == null || !("2".equals(str(l, "installstate")) || "3".equals(str(l, "installstate")))) {
            return code("fail", "门锁未安装");
        }
        JsonObject answer = code("success", "");
        answer.addProperty("password", code(str(l, "lockId")));
        return answer;
    }

    /** The tenants of the house (roomId given: of that room), lease end to the second. */
    private static JsonElement danbeiTenants(Records db, Request req) {
        JsonArray list = new JsonArray();
        for (JsonObject t : tenants(db, req.param("houseId"), req.param("roomId"))) {
            JsonObject o = new JsonObject();
            o.addProperty("roomno", roomNumber(db, str(t, "roomId")));
            o.addProperty("tenantsname", str(t, "name"));
            o.addProperty("phone", str(t, "phone"));
            o.addProperty("tenantsid", str(t, "tenantsId"));
            o.addProperty("leaseEndtime", format(t, "leaseEndtime", SECOND));
            list.add(o);
        }
        return with(code("success", ""), "list", list);
    }

    private static JsonElement danbeiSend(Records db, Request req) {
        JsonObject l = db.find("danbeiLocks", "lockId", req.param("lockId"));
        long begin = parse(req.param("startDate"), SECOND);
        long end = parse(req.param("endDate"), SECOND);
        if (l == null) {
            return code("fail", "门锁不存在");
        }
        if (req.param("tenantsid").isEmpty() || req.param("phone").isEmpty()) {
            return code("fail", "请选择租客");
        }
        if (begin == 0 || end <= begin) {
            return code("fail", "结束时间必须晚于开始时间");
        }
        JsonObject p = password(db, req, begin, end);
        p.addProperty("lockId", str(l, "lockId"));
        p.addProperty("status", "1");
        db.list("danbeiPasswords").add(p);
        return code("success", "授权成功");
    }

    /** A tenant's door password as the DanBei and outer-door forms post it: room, tenant, name, phone, term. */
    private static JsonObject password(Records db, Request req, long begin, long end) {
        JsonObject p = new JsonObject();
        p.addProperty("id", db.nextId("LK"));
        p.addProperty("roomnum", req.param("roomnum"));
        p.addProperty("tenantsid", req.param("tenantsid"));
        p.addProperty("name", req.param("name"));
        p.addProperty("phone", req.param("phone"));
        p.addProperty("begin", String.valueOf(begin));
        p.addProperty("end", String.valueOf(end));
        return p;
    }

    private static JsonElement danbeiPassword(Records db, Request req) {
        JsonObject p = db.find("danbeiPasswords", "id", req.param("id"));
        if (p == null) {
            return code("fail", "密码不存在");
        }
        JsonObject info = new JsonObject();
        info.addProperty("name", str(p, "name"));
        info.addProperty("phone", str(p, "phone"));
        info.addProperty("begin", format(p, "begin", SECOND));
        info.addProperty("end", format(p, "end", SECOND));
        return with(code("success", ""), "pwdInfo", info);
    }

    private static JsonElement danbeiDelete(Records db, Request req) {
        JsonObject p = db.find("danbeiPasswords", "id", req.param("id"));
        if (p == null || !str(p, "lockId").equals(req.param("lockId"))) {
            return code("fail", "密码不存在");
        }
        db.remove("danbeiPasswords", "id", req.param("id"));
        return code("success", "删除成功");
    }

    /** status "0" freezes (stored "2"), "1" unfreezes (stored "1"). */
    private static JsonElement danbeiFreeze(Records db, Request req) {
        JsonObject p = db.find("danbeiPasswords", "id", req.param("id"));
        String to = "0".equals(req.param("status")) ? "2" : "1".equals(req.param("status")) ? "1" : "";
        if (p == null || to.isEmpty() || !str(p, "lockId").equals(req.param("lockno"))) {
            return code("fail", "操作失败");
        }
        if (to.equals(str(p, "status"))) {
            return code("fail", "2".equals(to) ? "密码已冻结" : "密码未冻结");
        }
        p.addProperty("status", to);
        return code("success", "操作成功");
    }

    // ------------------------------------------------------------------ DingDing, Guojia, Yunyou

    private static JsonArray doorPasswords(Records db, JsonObject l) {
        JsonArray list = new JsonArray();
        for (JsonObject p : db.where("doorPasswords", "uuid", str(l, "uuid"))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", str(p, "id"));
            o.addProperty("dbid", str(p, "id"));
            o.addProperty("state", str(p, "state"));
            o.addProperty("status", "2".equals(str(p, "state")) ? "1" : "0");
            o.addProperty("roomnum", str(p, "roomnum"));
            o.addProperty("name", str(p, "name"));
            o.addProperty("phone", str(p, "phone"));
            o.addProperty("begin", Records.ms(p, "begin"));
            o.addProperty("end", Records.ms(p, "end"));
            list.add(o);
        }
        return list;
    }

    /** The DingDing locks of a house: the outer door (house) and the rooms (room[]). */
    private static JsonElement dingdingRooms(Records db, Request req) {
        JsonObject answer = new JsonObject();
        JsonArray rooms = new JsonArray();
        for (JsonObject l : db.where("doorLocks", "houseId", req.param("housingid"))) {
            if (!"dingding".equals(str(l, "brand"))) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("homeid", str(l, "homeid"));
            o.addProperty("uuid", str(l, "uuid"));
            o.add("pwdlist", doorPasswords(db, l));
            if (str(l, "roomId").isEmpty()) {
                o.addProperty("roomidother", "");
                o.addProperty("roomid", "");
                answer.add("house", o);
            } else {
                List<JsonObject> ts = tenants(db, str(l, "houseId"), str(l, "roomId"));
                o.addProperty("houseid", str(l, "houseId"));
                o.addProperty("id", str(l, "roomId"));
                o.addProperty("otherid", str(l, "roomId"));
                o.addProperty("roomnum", roomNumber(db, str(l, "roomId")));
                o.addProperty("tenantsid", ts.isEmpty() ? "" : str(ts.get(0), "tenantsId"));
                rooms.add(o);
            }
        }
        answer.add("room", rooms);
        return answer;
    }

    private static JsonElement dingdingDynamic(Records db, Request req) {
        JsonObject l = db.find("doorLocks", "uuid", req.param("uuid"));
        JsonObject answer = new JsonObject();
        if (l == null || !str(l, "homeid").equals(req.param("homeid"))) {
            answer.addProperty("msg", "false");
            return answer;
        }
        answer.addProperty("msg", "true");
        answer.addProperty("pwd", code(str(l, "uuid")));
        return answer;
    }

    /** The outer door lock of a house (fkid) of one maker, with its passwords. */
    private static JsonElement doorLock(Records db, Request req, String brand) {
        for (JsonObject l : db.where("doorLocks", "houseId", req.param("fkid"))) {
            if (brand.equals(str(l, "brand")) && str(l, "roomId").isEmpty()) {
                JsonObject o = new JsonObject();
                for (String f : new String[]{"homeid", "uuid", "lockno", "installstate"}) {
                    o.addProperty(f, str(l, f));
                }
                o.addProperty("fkid", str(l, "houseId"));
                o.addProperty("housid", str(l, "houseId"));
                o.addProperty("locktype", brand);
                o.add("pwdlist", doorPasswords(db, l));
                return o;
            }
        }
        return new JsonObject();
    }

    private static JsonElement doorDynamic(Records db, Request req, String brand) {
        JsonObject l = db.find("doorLocks", "uuid", req.param("uuid"));
        if (l == null || !brand.equals(str(l, "brand")) || !"2".equals(str(l, "installstate"))) {
            return code("fail", "门锁未安装");
        }
        JsonObject answer = code("success", "");
        answer.addProperty("password", code(str(l, "uuid")));
        return answer;
    }

    /** The door lock's tenant (the one the door password goes to), lease end in ms. */
    private static JsonElement doorTenant(Records db, Request req, String brand) {
        String houseId = "guojia".equals(brand) ? req.param("fkid") : req.param("houseid");
        List<JsonObject> ts = tenants(db, houseId, "");
        JsonObject t = ts.isEmpty() ? null : ts.get(0);
        JsonObject pwd = new JsonObject();
        pwd.addProperty("name", str(t, "name"));
        pwd.addProperty("phone", str(t, "phone"));
        pwd.addProperty("end", Records.ms(t, "leaseEndtime"));
        pwd.addProperty("tenantsid", str(t, "tenantsId"));
        return with(new JsonObject(), "pwd", pwd);
    }

    /** A door password for the house's outer door lock (Guojia by lockno, DingDing by uuid). */
    private static JsonElement doorAdd(Records db, Request req, String brand) {
        JsonObject l = "guojia".equals(brand) ? db.find("doorLocks", "lockno", req.param("lockno"))
                : db.find("doorLocks", "uuid", req.param("uuid"));
        long begin = parse(req.param("begin"), MINUTE);
        long end = parse(req.param("end"), MINUTE);
        String fail = l == null ? "门锁不存在" : !req.param("phone").matches("1\\d{10}") ? "手机号码格式不正确"
                : begin == 0 || end <= begin ? "结束时间必须晚于开始时间" : null;
        if (fail != null) {
            return "guojia".equals(brand) ? msg(fail) : status("1", fail);
        }
        JsonObject p = password(db, req, begin, end);
        p.addProperty("uuid", str(l, "uuid"));
        p.addProperty("state", "2");
        db.list("doorPasswords").add(p);
        return "guojia".equals(brand) ? msg("true") : status("0", "保存成功");
    }

    private static JsonObject msg(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonElement doorPassword(Records db, Request req) {
        JsonObject p = db.find("doorPasswords", "id", req.param("id"));
        if (p == null) {
            return new JsonObject();
        }
        JsonObject pwd = new JsonObject();
        pwd.addProperty("name", str(p, "name"));
        pwd.addProperty("phone", str(p, "phone"));
        pwd.addProperty("begin", Records.ms(p, "begin"));
        pwd.addProperty("end", Records.ms(p, "end"));
        return with(new JsonObject(), "pwd", pwd);
    }
}
