// Stands in for the agency's backend server: centralized (focus) houses (list, detail, pre-lease
// review) and the division of a shared house into rooms with the company's room numbering setting.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.AccountEndpoints.account;
import static server.AccountEndpoints.status;
import static server.Records.day;
import static server.Records.str;
import static server.Records.time;

/**
 * Records used: houses (saleType focus for centralized houses; building, floor, houseNote,
 * createtime, dprice, img, sublease), hostings (the house's custody: price, term, contract,
 * paymentMethod, registerName), rooms (a house's rooms; division fields insideSpace, toilet and
 * balcony "1" when the room has one, air, orientation, housertype = a layout name), dictionaries
 * (room_layout), earnests (deposit on a room), preChecks (pre-lease
 * review of a house: fkid, saleType, status 0 pending / 1 passed / 2 rejected),
 * roomNumberSets (a company's room numbering: setVal 1 numbers, 2 letters, 3 manual), tenants and
 * checkOuts (a centralized tenant's check-out is stored there with saletype focus, status 1).
 */
final class CenEndpoints {

    /** Rows per page of the centralized house list. */
    private static final int PAGE = 10;

    private CenEndpoints() {
    }

    static void register(Map<String, BackendServer.Endpoint> routes, final Records db) {
        routes.put("focusHousingController/housingList.action", req -> focusList(db, req));
        routes.put("focusController/findFocusHousing.action", req -> focusDetail(db, req));
        routes.put("housingController/housingTenantsCheckBeFore.action", req -> review(db, req, "housing"));
        routes.put("CotenantHousingController/housingTenantsCheckBeFore.action", req -> review(db, req, "cotenant"));
        routes.put("focusController/housingTenantsCheckBeFore.action", req -> review(db, req, "focus"));
        routes.put("AppCotenantAllocationController/Allocationpage.action", req -> divideList(db, req));
        routes.put("AppConfigSetController/roomNumberSetPage.action", req -> numberSetting(db, req));
        routes.put("AppConfigSetController/roomNumberSet.action", req -> saveNumberSetting(db, req));
        routes.put("AppCotenantAllocationController/addRoom.action", req -> saveRooms(db, req));
        routes.put("AppChekcOutController/housingcheckoutfocus.action", req -> checkOutInfo(db, req));
        routes.put("AppChekcOutController/focussaveNewCheckOut.action", req -> saveCheckOut(db, req));
    }

    /**
     * One page of the company's centralized houses, newest first. A house with no custody record
     * is tag "0" (vacant days since it was entered, its pricing and any deposit), a house in
     * custody is tag "1" (custody price and term).
     */
    private static JsonElement focusList(Records db, Request req) {
        List<JsonObject> houses = new ArrayList<>();
        for (JsonObject h : db.where("houses", "companyid", req.param("companyid"))) {
            if ("focus".equals(str(h, "saleType"))) {
                houses.add(0, h);
            }
        }
        JsonArray result = new JsonArray();
        for (JsonObject h : Records.page(houses, req.intParam("currentPage", 1), PAGE)) {
            JsonObject hosting = db.find("hostings", "houseid", str(h, "id"));
            JsonObject o = new JsonObject();
            o.addProperty("id", str(h, "id"));
            o.addProperty("addr", str(h, "propertyAdrr"));
            o.addProperty("store", str(db.find("stores", "storeVal", str(h, "store")), "storeName"));
            o.addProperty("room", str(h, "houseNumber"));
            if (hosting == null) {
                o.addProperty("tag", "0");
                long since = time(h, "createtime");
                o.addProperty("days", since == 0 ? "0" : String.valueOf(Math.max(0, ChronoUnit.DAYS.between(
                        Instant.ofEpochMilli(since).atZone(ZoneId.systemDefault()).toLocalDate(), LocalDate.now()))));
                o.addProperty("dprice", str(h, "dprice"));
                String earnestId = "";
                for (JsonObject r : db.where("rooms", "houseid", str(h, "id"))) {
                    JsonObject e = db.find("earnests", "roomId", str(r, "roomId"));
                    earnestId = e == null ? earnestId : str(e, "id");
                }
                o.addProperty("earnestId", earnestId);
            } else {
                o.addProperty("tag", "1");
                o.addProperty("price", str(hosting, "joePrice"));
                o.addProperty("hostingTime", day(time(hosting, "hostingCreatetime")) + "至" + day(time(hosting, "hostingEndtime")));
            }
            o.addProperty("img", BackendServer.url(str(h, "img")));
            o.addProperty("sublease", "1".equals(str(h, "sublease")) ? "1" : "0");
            result.add(o);
        }
        JsonObject answer = status(0, "");
        answer.add("result", result);
        answer.addProperty("MaxPage", Records.pages(houses.size(), PAGE));
        answer.addProperty("MaxCount", houses.size());
        return answer;
    }

    /** A centralized house of the company with its custody and its pre-lease review. */
    private static JsonElement focusDetail(Records db, Request req) {
        JsonObject h = db.find("houses", "id", req.param("housingid"));
        if (h == null || !str(h, "companyid").equals(req.param("companyid")) || !"focus".equals(str(h, "saleType"))) {
            req.setStatus(404);
            return status(1, "房源不存在");
        }
        JsonObject hosting = db.find("hostings", "houseid", str(h, "id"));
        JsonObject check = preCheck(db, str(h, "id"), "focus");
        JsonObject o = new JsonObject();
        o.addProperty("id", str(h, "id"));
        o.addProperty("ischeckbefore", check == null ? "false" : "true");
        if (check != null) {
            o.addProperty("checkbeforeid", str(check, "id"));
            o.addProperty("checkstatusbefore", str(check, "status"));
        }
        o.addProperty("developers", str(hosting, "houseName"));
        o.addProperty("developersCall", str(hosting, "housingPhone"));
        o.addProperty("roomCount", String.valueOf(db.where("rooms", "houseid", str(h, "id")).size()));
        o.addProperty("houseCode", str(h, "houseCode"));
        o.addProperty("store", str(db.find("stores", "storeVal", str(h, "store")), "storeName"));
        o.addProperty("grouping", str(h, "grouping"));
        o.addProperty("houseArea", areaName(db, str(h, "area")));
        o.addProperty("propertyAdrr", str(h, "propertyAdrr"));
        o.addProperty("building", str(h, "building"));
        o.addProperty("floor", str(h, "floor"));
        o.addProperty("contract", str(hosting, "hostingContract"));
        o.addProperty("hostingCreatetime", Records.ms(hosting, "hostingCreatetime"));
        o.addProperty("hostingEndtime", Records.ms(hosting, "hostingEndtime"));
        o.addProperty("joePriceShow", str(hosting, "joePrice"));
        o.addProperty("paymentMethod", str(hosting, "paymentMethod"));
        o.addProperty("vacancy", str(hosting, "vacancyTime"));
        o.addProperty("salesmanName", str(hosting, "hostingSalesmanName"));
        o.addProperty("registerName", str(hosting, "registerName"));
        o.addProperty("createtime", Records.ms(h, "createtime"));
        o.addProperty("houseNote", str(h, "houseNote"));
        return o;
    }

    /** Passes (checkstatus 1) or rejects (2) a pending pre-lease review of a house. */
    private static JsonElement review(Records db, Request req, String saleType) {
        JsonObject check = db.find("preChecks", "id", req.param("checkid"));
        if (check == null || !str(check, "saleType").equals(saleType) || !str(check, "fkid").equals(req.param("fkid"))) {
            req.setStatus(404);
            return status(1, "审核记录不存在");
        }
        String to = req.param("checkstatus");
        if (!"1".equals(to) && !"2".equals(to)) {
            req.setStatus(400);
            return status(1, "审核状态错误");
        }
        if (account(db, req.param("userid")) == null) {
            req.setStatus(400);
            return status(1, "用户不存在");
        }
        if ("1".equals(str(check, "status"))) {
            req.setStatus(400);
            return status(1, "已审核通过");
        }
        check.addProperty("status", to);
        check.addProperty("auditor", req.param("userid"));
        return status(0, "1".equals(to) ? "审核通过" : "已驳回");
    }

    /** The rooms a house is divided into, in their order, with the company's numbering setting. */
    private static JsonElement divideList(Records db, Request req) {
        JsonObject h = db.find("houses", "id", req.param("housingid"));
        if (h == null || !str(h, "companyid").equals(req.param("companid"))) {
            req.setStatus(404);
            return status(1, "房源不存在");
        }
        JsonArray rooms = new JsonArray();
        for (JsonObject r : db.where("rooms", "houseid", str(h, "id"))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", str(r, "roomId"));
            o.addProperty("roomNumber", str(r, "roomNumber"));
            o.addProperty("insideSpace", str(r, "insideSpace"));
            o.addProperty("toilet", str(r, "toilet").isEmpty() ? "无" : "有");
            o.addProperty("balcony", str(r, "balcony").isEmpty() ? "无" : "有");
            o.addProperty("air", str(r, "air"));
            o.addProperty("orientation", str(r, "orientation"));
            // The layout is stored by its name; a name from the room_layout dictionary goes out
            // as the dictionary value (the app shows the name), any other name as it is.
            String layout = layoutValue(db, str(r, "housertype"));
            o.addProperty("housertype", layout.isEmpty() ? str(r, "housertype") : layout);
            o.addProperty("houseTypeId", layout);
            rooms.add(o);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("housingid", str(h, "id"));
        answer.addProperty("maxnumber", String.valueOf(rooms.size()));
        JsonObject set = db.find("roomNumberSets", "companyid", str(h, "companyid"));
        answer.addProperty("roomnumberset", set == null ? 0 : set.get("setVal").getAsInt());
        answer.add("room", rooms);
        return answer;
    }

    /** The company's room numbering setting. */
    private static JsonElement numberSetting(Records db, Request req) {
        JsonObject set = db.find("roomNumberSets", "companyid", req.param("companid"));
        if (set == null) {
            req.setStatus(404);
            return status(1, "公司不存在");
        }
        JsonObject remind = new JsonObject();
        remind.addProperty("id", str(set, "id"));
        remind.addProperty("setVal", set.get("setVal").getAsInt());
        JsonObject answer = new JsonObject();
        answer.add("RemindSet", remind);
        return answer;
    }

    /** Changes the company's room numbering to setVal 1, 2 or 3. */
    private static JsonElement saveNumberSetting(Records db, Request req) {
        JsonObject set = db.find("roomNumberSets", "id", req.param("id"));
        if (set == null || !str(set, "companyid").equals(req.param("companid"))) {
            req.setStatus(404);
            return status(1, "设置不存在");
        }
        int val = req.intParam("setVal", 0);
        if (val < 1 || val > 3) {
            req.setStatus(400);
            return status(1, "编号方式错误");
        }
        set.addProperty("setVal", val);
        return status(0, "保存成功");
    }

    /**
     * Stores the posted division (field params, JSON {housingid, companyid, data:[{roomid ("#"
     * for a new room), roomnumber, insidespacearea, toilet, balcony, air, housedirection,
     * housetypeid}]}): listed rooms of the house are updated, "#" rooms are added as vacant rooms.
     * Every room needs a number and an area, and the numbers of the house must differ.
     */
    private static JsonElement saveRooms(Records db, Request req) {
        JsonObject posted;
        try {
            posted = JsonParser.parseString(req.param("params")).getAsJsonObject();
        } catch (RuntimeException e) {
            req.setStatus(400);
            return status(1, "参数错误");
        }
        JsonObject h = db.find("houses", "id", str(posted, "housingid"));
        if (h == null || !str(h, "companyid").equals(str(posted, "companyid"))) {
            req.setStatus(404);
            return status(1, "房源不存在");
        }
        JsonArray data = posted.has("data") && posted.get("data").isJsonArray() ? posted.getAsJsonArray("data") : new JsonArray();
        if (data.size() == 0) {
            req.setStatus(400);
            return status(1, "没有房间");
        }
        Set<String> numbers = new HashSet<>();
        for (JsonElement e : data) {
            JsonObject d = e.getAsJsonObject();
            String roomid = str(d, "roomid");
            if (str(d, "roomnumber").trim().isEmpty() || str(d, "insidespacearea").trim().isEmpty()) {
                req.setStatus(400);
                return status(1, "请填写房间号和面积");
            }
            if (!numbers.add(str(d, "roomnumber").trim())) {
                req.setStatus(400);
                return status(1, "房间号" + str(d, "roomnumber") + "重复");
            }
            if (!"#".equals(roomid)) {
                JsonObject r = db.find("rooms", "roomId", roomid);
                if (r == null || !str(r, "houseid").equals(str(h, "id"))) {
                    req.setStatus(404);
                    return status(1, "房间不存在");
                }
            }
        }
        // Numbers of the house's rooms that are not in this save must not be taken either.
        for (JsonObject r : db.where("rooms", "houseid", str(h, "id"))) {
            boolean listed = false;
            for (JsonElement e : data) {
                listed |= str(r, "roomId").equals(str(e.getAsJsonObject(), "roomid"));
            }
            if (!listed && numbers.contains(str(r, "roomNumber"))) {
                req.setStatus(400);
                return status(1, "房间号" + str(r, "roomNumber") + "重复");
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("housingid", str(h, "id"));
        JsonArray saved = new JsonArray();
        for (JsonElement e : data) {
            JsonObject d = e.getAsJsonObject();
            JsonObject r;
            if ("#".equals(str(d, "roomid"))) {
                r = new JsonObject();
                r.addProperty("roomId", db.nextId("CNR"));
                r.addProperty("houseid", str(h, "id"));
                r.addProperty("price", "");
                r.addProperty("status", "vacant");
                JsonArray vacancies = new JsonArray();
                JsonObject v = new JsonObject();
                v.addProperty("start", String.valueOf(System.currentTimeMillis()));
                vacancies.add(v);
                r.add("vacancies", vacancies);
                db.list("rooms").add(r);
            } else {
                r = db.find("rooms", "roomId", str(d, "roomid"));
            }
            r.addProperty("roomNumber", str(d, "roomnumber").trim());
            r.addProperty("insideSpace", str(d, "insidespacearea"));
            r.addProperty("toilet", "有".equals(str(d, "toilet")) ? "1" : "");
            r.addProperty("balcony", "有".equals(str(d, "balcony")) ? "1" : "");
            r.addProperty("air", str(d, "air"));
            r.addProperty("orientation", str(d, "housedirection"));
            // No layout chosen keeps the room's layout.
            String layoutName = layoutName(db, str(d, "housetypeid"));
            if (!layoutName.isEmpty() || !r.has("housertype")) {
                r.addProperty("housertype", layoutName);
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", str(r, "roomId"));
            o.addProperty("roomNumber", str(r, "roomNumber"));
            saved.add(o);
        }
        answer.add("room", saved);
        return answer;
    }

    /** The tenant of the company living in a room of the centralized house, or null. */
    private static JsonObject focusTenant(Records db, Request req) {
        JsonObject t = db.find("tenants", "tenantsId", req.param("tenantsid"));
        JsonObject room = t == null ? null : db.find("rooms", "roomId", str(t, "roomId"));
        JsonObject house = room == null ? null : db.find("houses", "id", str(room, "houseid"));
        if (house == null || !str(t, "companyid").equals(req.param("companyid")) || !"focus".equals(str(house, "saleType"))
                || !str(house, "id").equals(req.param("housingId"))
                || !req.param("roomId").isEmpty() && !str(room, "roomId").equals(req.param("roomId"))) {
            return null;
        }
        return t;
    }

    /** What the check-out form starts from: the tenant, the rent, the deposit and the lease's end. */
    private static JsonElement checkOutInfo(Records db, Request req) {
        JsonObject t = focusTenant(db, req);
        if (t == null) {
            return status(1, "租客不存在");
        }
        JsonObject room = db.find("rooms", "roomId", str(t, "roomId"));
        JsonObject answer = status(0, "");
        answer.addProperty("name", str(t, "name"));
        answer.addProperty("roomNumber", str(room, "roomNumber"));
        answer.addProperty("propertyAdrr", str(db.find("houses", "id", str(room, "houseid")), "propertyAdrr"));
        answer.addProperty("rentsMoney", str(t, "rentsMoney"));
        answer.addProperty("depositMoney", str(t, "depositMoney"));
        answer.addProperty("leaseStarttime", time(t, "leaseStarttime"));
        answer.addProperty("leaseEndtime", time(t, "leaseEndtime"));
        return answer;
    }

    /** A posted amount: "" counts as 0, anything else must be a number. */
    private static BigDecimal amount(Request req, String name) {
        String v = req.param(name).trim();
        return v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v);
    }

    /**
     * Stores a centralized tenant's check-out (status 1 退租未交接). The amounts paid back and kept
     * back are added up here; the photos are kept as files of the record.
     */
    private static JsonElement saveCheckOut(Records db, Request req) {
        JsonObject t = focusTenant(db, req);
        if (t == null) {
            return status(1, "租客不存在");
        }
        if (account(db, req.param("userid")) == null) {
            return status(1, "用户不存在");
        }
        int type = req.intParam("checkOutType", 0);
        if (type < 1 || type > 4) {
            return status(1, "请选择退租性质");
        }
        long when;
        try {
            when = LocalDate.parse(req.param("checkOutTime")).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        } catch (RuntimeException e) {
            return status(1, "退租日期错误");
        }
        if (req.param("checkoutreason").trim().isEmpty()) {
            return status(1, "请填写退租原因");
        }
        if (type == 2 && req.param("defaultget").trim().isEmpty()) {
            return status(1, "请填写违约金收取");
        }
        for (JsonObject c : db.where("checkOuts", "roomId", str(t, "roomId"))) {
            if (str(c, "tenantsid").equals(str(t, "tenantsId")) && !"4".equals(str(c, "status")) && !"3".equals(str(c, "status"))) {
                return status(1, "该租客已在退租中");
            }
        }
        BigDecimal back, takeout, defaultget;
        try {
            back = BigDecimal.ZERO;
            for (String f : new String[]{"backDepositMoney", "leftRent", "managerDeposit", "backOther"}) {
                back = back.add(amount(req, f));
            }
            takeout = BigDecimal.ZERO;
            for (String f : new String[]{"water", "elec", "gas", "manage", "defaultMoney", "rubbish", "fix", "clean", "overtimeFee"}) {
                takeout = takeout.add(amount(req, f));
            }
            defaultget = amount(req, "defaultget");
            amount(req, "overtime");
        } catch (NumberFormatException e) {
            return status(1, "金额格式错误");
        }
        JsonObject c = new JsonObject();
        String id = db.nextId("CNCO");
        c.addProperty("id", id);
        c.addProperty("companyid", str(t, "companyid"));
        c.addProperty("saletype", "focus");
        c.addProperty("housingId", req.param("housingId"));
        c.addProperty("roomId", str(t, "roomId"));
        c.addProperty("tenantsid", str(t, "tenantsId"));
        c.addProperty("checkOutTime", String.valueOf(when));
        c.addProperty("checkOutType", String.valueOf(type));
        c.addProperty("status", "1");
        c.addProperty("backDepositMoney", req.param("backDepositMoney").trim());
        c.addProperty("totalBack", back.stripTrailingZeros().toPlainString());
        c.addProperty("totalTakeout", takeout.stripTrailingZeros().toPlainString());
        c.addProperty("truebackmoney", back.subtract(takeout).stripTrailingZeros().toPlainString());
        c.addProperty("defaultget", type == 2 ? defaultget.stripTrailingZeros().toPlainString() : "");
        for (String f : new String[]{"waterend", "elecend", "gasend", "manageTime", "overtime", "checkoutreason"}) {
            c.addProperty(f, req.param(f).trim());
        }
        c.addProperty("registerId", req.param("userid"));
        c.addProperty("checkoutremark", req.param("checkoutremark").trim());
        JsonArray pics = new JsonArray();
        for (String kind : new String[]{"energypic", "statuspic"}) {
            for (int i = 0; req.upload(kind + i) != null; i++) {
                String path = "upload/checkout/" + id + "_" + kind + i + ".jpg";
                db.putFile(path, req.upload(kind + i).bytes);
                pics.add(path);
            }
        }
        c.add("pics", pics);
        db.list("checkOuts").add(c);
        return status(0, "保存成功");
    }

    /** The pre-lease review of a house or tenant (fkid), or null when it has none. */
    static JsonObject preCheck(Records db, String fkid, String saleType) {
        for (JsonObject c : db.where("preChecks", "fkid", fkid)) {
            if (str(c, "saleType").equals(saleType)) {
                return c;
            }
        }
        return null;
    }

    /** The room_layout dictionary value of a layout name ("" when it is not in the dictionary). */
    private static String layoutValue(Records db, String name) {
        for (JsonObject d : db.where("dictionaries", "dtcode", "room_layout")) {
            if (!name.isEmpty() && str(d, "diname").equals(name)) {
                return str(d, "divalue");
            }
        }
        return "";
    }

    /** The name of a room_layout dictionary value ("" when it is not in the dictionary). */
    private static String layoutName(Records db, String value) {
        for (JsonObject d : db.where("dictionaries", "dtcode", "room_layout")) {
            if (!value.isEmpty() && str(d, "divalue").equals(value)) {
                return str(d, "diname");
            }
        }
        return "";
    }

    private static String areaName(Records db, String area) {
        for (JsonObject d : db.where("dictionaries", "dtcode", "city")) {
            if (str(d, "divalue").equals(area)) {
                return str(d, "diname");
            }
        }
        return "";
    }
}
