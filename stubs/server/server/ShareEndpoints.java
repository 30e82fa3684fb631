// Stands in for the agency's backend server: shared flats (合租) — the house and room lists, the
// house detail, its photos and meter type, the stewards, and the CA contracts (landlord and tenant:
// create, list, audit, seal, send, complete, delete) with the deposit receipt template check.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static server.AccountEndpoints.account;
import static server.AccountEndpoints.status;
import static server.Records.day;
import static server.Records.num;
import static server.Records.str;
import static server.Records.strings;
import static server.Records.time;

/**
 * Records used: houses (saleType cotenant; store, area, propertyAdrr, houseNumber, houseCode,
 * houseDoor, grouping, decoration "0" none / "1" under way / "2" done, steward (a userid), lock "2"
 * when a lock is fitted, lockType, meterType peak / dingding, imgurl and docimgurl (stored paths),
 * buildingArea, water, electricity, gas, houseConfig, propertynum, houseNote), hostings (the
 * landlord's contract of a house; sigintype "ca" lets the landlord sign a CA contract), rooms
 * (status rented / vacant / reserved / disabled, price, insideSpace, toilet, balcony, housertype,
 * vacancies), tenants, earnests, preChecks (a house's or tenant's pre-lease review: fkid, saleType,
 * status 0 / 1 passed / 2 turned down), contractModels (saleType cotenant / housing / focus /
 * receipt), caContracts (id, companyid, usertype roomer / landlord, leasetype, houseid, roomid,
 * tenantsid, phoneModel, face, secendparty, email, isaudit, issigncompany, issend, signstatus "2"
 * when the other party signed, issign "1" when complete, isupload, addid, createtime).
 */
final class ShareEndpoints {

    /** Rows per page of the lists. */
    private static final int PAGE = 10;

    private ShareEndpoints() {
    }

    static void register(Map<String, BackendServer.Endpoint> routes, final Records db) {
        routes.put("AppCotenantController/getlist.action", req -> list(db, req));
        routes.put("hostingController/serwardStr.action", req -> stewards(db, req));
        routes.put("AppCotenantController/getdetails.action", req -> detail(db, req));
        routes.put("AppCotenantController/getRoomdetails.action", req -> room(db, req));
        routes.put("hostingController/findmoreImg.action", req -> photos(db, req));
        routes.put("appElectricityController/judgeElec.action", req -> meterType(db, req));
        routes.put("appContractCALandlordController/checkContractNew.action", req -> landlordPending(db, req));
        routes.put("appContractCALandlordController/createContractNew.action", req -> create(db, req, "landlord"));
        routes.put("contractCAController/createContractNew.action", req -> create(db, req, "roomer"));
        routes.put("contractCAController/getContractView.action", req -> view(db, req));
        routes.put("appContractCALandlordController/getContractView.action", req -> view(db, req));
        routes.put("contractCAController/phoneShowHtml.action", req -> contractPage(db, contract(db, req.param("contractid"))));
        routes.put("appContractCALandlordController/phoneShowHtml.action", req -> contractPage(db, contract(db, req.param("contractid"))));
        routes.put("AppHostingReportControllerNew/findContract.action",
                req -> contractPage(db, db.find("contracts", "contractid", req.param("contractid"))));
        routes.put("AppEarnestController/checkModel.action", req -> receiptModel(db, req));
        routes.put("AppEarnestController/phoneShowHtml.action", req -> receiptPage(db, req));
        routes.put("AppEarnestController/getPdfUrl.action", req -> sendReceipt(db, req));
        routes.put("AppCotenantController/getAddCotenantSet.action", req -> formSet(db, req));
        routes.put("hostingController/storechangecode.action", req -> nextCode(db, req));
        routes.put("AppCotenantController/getupdate.action", req -> formHouse(db, req));
        routes.put("AppCotenantController/addcotenant.action", req -> saveHouse(db, req, false));
        routes.put("AppCotenantController/updatecotenant.action", req -> saveHouse(db, req, true));
        routes.put("contractCAController/findContractList.action", req -> contracts(db, req, "roomer"));
        routes.put("appContractCALandlordController/findContractList.action", req -> contracts(db, req, "landlord"));
        routes.put("contractCAController/deleteContract.action", req -> deleteContracts(db, req));
        routes.put("contractCAController/uploadPapers.action", req -> uploadPapers(db, req));
        routes.put("contractCAController/auditContract.action", req -> audit(db, req));
        routes.put("contractCAController/addSignContract.action", req -> seal(db, req));
        routes.put("contractCAForRoomerControllerNew/sendContractToTenants.action", req -> signLink(db, req));
        routes.put("appContractCAForLandlordController/sendContractToLandlord.action", req -> signLink(db, req));
        routes.put("contractCAForRoomerControllerNew/sendMail.action", req -> mail(db, req));
        routes.put("contractCAForRoomerControllerNew/getUrlByQRCode", req -> qrLink(db, req));
        routes.put("contractCAForRoomerControllerNew/getDownLoadUrl.action", req -> downloadLinks(db, req));
        routes.put("contractCAController/endContract.action", req -> complete(db, req));
        routes.put("contract/sign.html", req -> signerSigns(db, req));
        routes.put("AppChekcOutController/housingcheckoutcotenant.action", req -> checkOutInfo(db, req));
        routes.put("AppChekcOutController/cotenantsaveNewCheckOut.action", req -> checkOut(db, req));
        routes.put("AppNetController/findNetList.action", req -> houseRecords(db, req, "networks", req.param("houseid")));
        routes.put("AppDecorateController/findDecorateList.action", req -> houseRecords(db, req, "decorations", req.param("housingid")));
        routes.put("AppDecorateController/addDecorate.action", req -> addDecoration(db, req));
        routes.put("AppHousingGoodsController/findGoodsList.action", req -> houseRecords(db, req, "houseGoods", req.param("houseid")));
        routes.put("AppHousingGoodsController/addGoods.action", req -> addGoods(db, req));
        routes.put("appElectricityController/getElectricityList.action", req -> meters(db, req, "dingding"));
        routes.put("appPeak/findPeakList.action", req -> meters(db, req, "peak"));
    }

    // ---------------------------------------------------------------- look-ups

    static String storeName(Records db, String storeVal) {
        return str(db.find("stores", "storeVal", storeVal), "storeName");
    }

    private static String areaName(Records db, String area) {
        for (JsonObject d : db.where("dictionaries", "divalue", area)) {
            if (!str(d, "parentid").isEmpty() || "area".equals(str(d, "dtcode"))) {
                return str(d, "diname");
            }
        }
        return "";
    }

    private static String stewardName(Records db, JsonObject house) {
        return str(account(db, str(house, "steward")), "realname");
    }

    private static List<JsonObject> cotenantHouses(Records db, String companyid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : db.where("houses", "companyid", companyid)) {
            if ("cotenant".equals(str(h, "saleType"))) {
                out.add(h);
            }
        }
        return out;
    }

    private static JsonObject tenantOf(Records db, JsonObject room) {
        return "rented".equals(str(room, "status")) ? db.find("tenants", "roomId", str(room, "roomId")) : null;
    }

    private static JsonObject earnestOf(Records db, JsonObject room) {
        return "reserved".equals(str(room, "status")) ? db.find("earnests", "roomId", str(room, "roomId")) : null;
    }

    /** Days the room has stood empty since its last vacancy began (0 when let). */
    private static long vacantDays(JsonObject room) {
        if ("rented".equals(str(room, "status")) || !room.has("vacancies")) {
            return 0;
        }
        JsonArray v = room.getAsJsonArray("vacancies");
        if (v.size() == 0) {
            return 0;
        }
        JsonObject last = v.get(v.size() - 1).getAsJsonObject();
        long start = time(last, "start");
        return start == 0 ? 0 : Math.max(0, (System.currentTimeMillis() - start) / 86400000L);
    }

    private static long daysLeft(long end) {
        LocalDate endDay = java.time.Instant.ofEpochMilli(end).atZone(ZoneId.systemDefault()).toLocalDate();
        return ChronoUnit.DAYS.between(LocalDate.now(), endDay);
    }

    private static String digits(String s) {
        return s.replaceAll("[^0-9.]", "");
    }

    private static String money(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    // ---------------------------------------------------------------- lists

    /**
     * type "house": the company's shared houses; type "room": their rooms in the status group
     * (forrent vacant or reserved, 5 and rentout let, 3 disabled). Filters: CotenantStatus (not:
     * rooms left or not yet divided, end: all let), stewardid, decorationstatus (1 done, 2 under
     * way, 0 none), endday (the landlord's term ends within that many days), days (a room empty at
     * least that long), search (address or code).
     */
    private static JsonElement list(Records db, Request req) {
        boolean rooms = "room".equals(req.param("type"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject h : cotenantHouses(db, req.param("companyid"))) {
            if (!houseMatches(db, h, req)) {
                continue;
            }
            List<JsonObject> hRooms = db.where("rooms", "houseid", str(h, "id"));
            if (!rooms) {
                if (houseRowMatches(h, hRooms, req)) {
                    rows.add(houseRow(db, h, hRooms));
                }
                continue;
            }
            for (JsonObject r : hRooms) {
                if (roomInGroup(r, req.param("status")) && vacantDays(r) >= req.intParam("days", 0)) {
                    rows.add(roomRow(db, h, r, req.param("status")));
                }
            }
        }
        JsonArray result = new JsonArray();
        for (JsonObject o : Records.page(rows, req.intParam("currentPage", 1), PAGE)) {
            result.add(o);
        }
        JsonObject answer = status(0, "");
        answer.addProperty("maxPage", Records.pages(rows.size(), PAGE));
        answer.add("result", result);
        return answer;
    }

    private static boolean houseMatches(Records db, JsonObject h, Request req) {
        if (!req.param("stewardid").isEmpty() && !req.param("stewardid").equals(str(h, "steward"))) {
            return false;
        }
        String deco = req.param("decorationstatus");
        String has = str(h, "decoration").isEmpty() ? "0" : str(h, "decoration");
        // the filter's codes: 1 done, 2 under way, 0 none; the house's: 2 done, 1 under way
        if (!deco.isEmpty() && !has.equals("1".equals(deco) ? "2" : "2".equals(deco) ? "1" : "0")) {
            return false;
        }
        if (!req.param("endday").isEmpty()) {
            long end = time(db.find("hostings", "houseid", str(h, "id")), "hostingEndtime");
            if (end == 0 || daysLeft(end) < 0 || daysLeft(end) > req.intParam("endday", 0)) {
                return false;
            }
        }
        String search = req.param("search").trim();
        return search.isEmpty() || (str(h, "propertyAdrr") + str(h, "houseNumber") + str(h, "houseCode")).contains(search);
    }

    private static boolean houseRowMatches(JsonObject h, List<JsonObject> hRooms, Request req) {
        int left = 0;
        long longest = 0;
        for (JsonObject r : hRooms) {
            if (!"rented".equals(str(r, "status"))) {
                left++;
            }
            longest = Math.max(longest, vacantDays(r));
        }
        String st = req.param("CotenantStatus");
        if ("not".equals(st) && !(hRooms.isEmpty() || left > 0) || "end".equals(st) && (hRooms.isEmpty() || left > 0)) {
            return false;
        }
        return req.param("days").isEmpty() || !hRooms.isEmpty() && longest >= req.intParam("days", 0);
    }

    private static boolean roomInGroup(JsonObject r, String group) {
        String s = str(r, "status");
        switch (group) {
            case "forrent":
                return "vacant".equals(s) || "reserved".equals(s);
            case "5":
            case "rentout":
                return "rented".equals(s);
            case "3":
                return "disabled".equals(s);
            default:
                return false;
        }
    }

    private static JsonObject common(Records db, JsonObject h) {
        JsonObject o = new JsonObject();
        List<String> imgs = strings(h, "imgurl");
        o.addProperty("img", imgs.isEmpty() ? "" : BackendServer.url(imgs.get(0)));
        o.addProperty("store", storeName(db, str(h, "store")));
        o.addProperty("time", areaName(db, str(h, "area")));
        o.addProperty("companyid", str(h, "companyid"));
        o.addProperty("stewardnumber", stewardName(db, h));
        return o;
    }

    private static JsonObject houseRow(Records db, JsonObject h, List<JsonObject> hRooms) {
        JsonObject o = common(db, h);
        JsonObject hosting = db.find("hostings", "houseid", str(h, "id"));
        int left = 0;
        for (JsonObject r : hRooms) {
            if (!"rented".equals(str(r, "status"))) {
                left++;
            }
        }
        long end = time(hosting, "hostingEndtime");
        o.addProperty("id", str(h, "id"));
        o.addProperty("hostingId", str(hosting, "housingId"));
        o.addProperty("addr", str(h, "propertyAdrr") + " " + str(h, "houseNumber"));
        o.addProperty("hostingGold", str(hosting, "joePrice"));
        o.addProperty("totalRoom", String.valueOf(hRooms.size()));
        o.addProperty("remaindRoom", hRooms.isEmpty() ? "-1" : String.valueOf(left));
        o.addProperty("housingEndTag", end != 0 && daysLeft(end) <= 30 ? "1" : "0");
        // "" / "0" none and "2" done; under way is sent as its name
        o.addProperty("remark2", "1".equals(str(h, "decoration")) ? DECORATION[1] : str(h, "decoration"));
        o.addProperty("lock", str(h, "lock"));
        return o;
    }

    private static JsonObject roomRow(Records db, JsonObject h, JsonObject r, String group) {
        JsonObject o = common(db, h);
        JsonObject tenant = tenantOf(db, r);
        JsonObject earnest = earnestOf(db, r);
        o.addProperty("id", str(h, "id"));
        o.addProperty("roomid", str(r, "roomId"));
        o.addProperty("guestId", str(tenant, "tenantsId"));
        o.addProperty("addr", str(h, "propertyAdrr") + " " + str(h, "houseNumber") + "-" + str(r, "roomNumber"));
        o.addProperty("toilet", str(r, "toilet"));
        o.addProperty("balcony", str(r, "balcony"));
        o.addProperty("sublease", str(r, "sublease"));
        o.addProperty("earnestId", str(earnest, "id"));
        o.addProperty("roomSize", str(r, "insideSpace"));
        o.addProperty("dprice", tenant == null ? str(r, "price") : str(tenant, "rentsMoney"));
        o.addProperty("guestGold", tenant == null ? str(r, "price") : str(tenant, "rentsMoney"));
        o.addProperty("empty", String.valueOf(vacantDays(r)));
        return o;
    }

    /** The company's staff who can look after a house: [{id, stewardNumber}]. */
    private static JsonElement stewards(Records db, Request req) {
        JsonArray out = new JsonArray();
        for (JsonObject a : db.where("accounts", "companyid", req.param("companyid"))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", str(a, "userid"));
            o.addProperty("stewardNumber", str(a, "realname"));
            out.add(o);
        }
        return out;
    }

    // ---------------------------------------------------------------- house detail

    private static JsonElement detail(Records db, Request req) {
        JsonObject h = db.find("houses", "id", req.param("housingId"));
        if (h == null || !"cotenant".equals(str(h, "saleType"))) {
            return status(1, "房源不存在");
        }
        JsonObject hosting = db.find("hostings", "houseid", str(h, "id"));
        JsonObject answer = new JsonObject();
        answer.addProperty("smartLock", str(h, "lockType").isEmpty() ? "close" : "open");
        answer.addProperty("electricity", str(h, "meterType").isEmpty() ? "close" : "open");
        answer.addProperty("storeid", str(h, "store"));
        answer.addProperty("lockType", str(h, "lockType"));
        int models = 0;
        for (JsonObject m : db.where("contractModels", "companyid", str(h, "companyid"))) {
            if ("cotenant".equals(str(m, "saleType"))) {
                models++;
            }
        }
        answer.addProperty("installsize", models);
        JsonObject contract = new JsonObject();
        contract.addProperty("sigintype", str(hosting, "sigintype").isEmpty() ? "normal" : str(hosting, "sigintype"));
        contract.addProperty("isupload_img", "0");
        answer.add("contract", contract);
        JsonArray imgs = new JsonArray();
        for (String p : strings(h, "imgurl")) {
            imgs.add(BackendServer.url(p));
        }
        answer.add("imgurl", imgs);
        JsonObject check = CenEndpoints.preCheck(db, str(h, "id"), "cotenant");
        answer.addProperty("ischeckbefore", check == null ? "false" : "true");

        JsonObject housing = new JsonObject();
        housing.addProperty("checkbeforeid", str(check, "id"));
        housing.addProperty("checkstatusbefore", str(check, "status"));
        housing.addProperty("houseCode", str(h, "houseCode"));
        housing.addProperty("houseDoor", str(h, "houseDoor"));
        housing.addProperty("store", storeName(db, str(h, "store")));
        housing.addProperty("grouping", str(h, "grouping"));
        String deco = str(h, "decoration");
        housing.addProperty("decorateType", "2".equals(deco) ? "装修完成" : "1".equals(deco) ? "装修中" : "未装修");
        housing.addProperty("remark2", "1".equals(deco) ? DECORATION[1] : deco);
        for (String f : new String[]{"propertynum", "houseNumber", "propertyAdrr", "buildingArea", "water", "electricity", "gas",
                "houseConfig", "houseNote", "bankNumber", "bankType", "paragraphName", "idCard", "addAppoint"}) {
            housing.addProperty(f, str(h, f).isEmpty() ? str(hosting, f) : str(h, f));
        }
        housing.addProperty("houseArea", areaName(db, str(h, "area")));
        housing.addProperty("houseName", str(hosting, "houseName"));
        housing.addProperty("phone", str(hosting, "housingPhone"));
        housing.addProperty("documenttype", "1");
        housing.addProperty("joePriceShow", str(hosting, "joePrice"));
        housing.addProperty("depositMoney", str(hosting, "hostingDepositMoney"));
        housing.addProperty("hostingCreatetime", Records.ms(hosting, "hostingCreatetime"));
        housing.addProperty("hostingEndtime", Records.ms(hosting, "hostingEndtime"));
        housing.addProperty("signingTime", Records.ms(hosting, "singningTime"));
        housing.addProperty("hostinglimitdate", str(hosting, "limitYear"));
        housing.addProperty("vacancyTime", digits(str(hosting, "vacancyTime")));
        housing.addProperty("fitmentDate", digits(str(hosting, "fitmentDate")));
        housing.addProperty("hostingContractType", str(hosting, "hostingContract"));
        housing.addProperty("paymentMethod", str(hosting, "paymentMethod"));
        housing.addProperty("registerName", str(account(db, str(hosting, "registerid")), "realname"));
        housing.addProperty("salesmanName", str(hosting, "hostingSalesmanName"));
        answer.add("housing", housing);

        JsonArray tenants = new JsonArray();
        double rents = 0;
        double deposits = 0;
        for (JsonObject r : db.where("rooms", "houseid", str(h, "id"))) {
            JsonObject t = tenantOf(db, r);
            JsonObject e = earnestOf(db, r);
            JsonObject o = new JsonObject();
            o.addProperty("id", str(r, "roomId"));
            o.addProperty("roomNumber", str(r, "roomNumber"));
            o.addProperty("name", str(t, "name"));
            o.addProperty("tenantsid", str(t, "tenantsId"));
            o.addProperty("phone", str(t, "phone"));
            o.addProperty("earnestId", str(e, "id"));
            o.addProperty("pricingid", "");
            o.addProperty("pricingMoney", str(r, "price"));
            o.addProperty("depositMoney", str(t, "depositMoney"));
            o.addProperty("insideSpace", str(r, "insideSpace"));
            o.addProperty("toilet", str(r, "toilet").isEmpty() ? "无独卫" : "独卫");
            o.addProperty("housertype", str(r, "housertype"));
            o.addProperty("days", t == null ? String.valueOf(vacantDays(r)) : "");
            o.addProperty("age", str(t, "age"));
            o.addProperty("sex", str(t, "sex"));
            o.addProperty("rentsMoney", str(t, "rentsMoney"));
            o.addProperty("leaseStarttime", Records.ms(t, "leaseStarttime"));
            o.addProperty("leaseEndtime", Records.ms(t, "leaseEndtime"));
            o.addProperty("tenantslimitdate", str(t, "limitYear"));
            tenants.add(o);
            rents += num(str(t, "rentsMoney"));
            deposits += num(str(t, "depositMoney"));
        }
        answer.add("tenants", tenants);
        JsonObject sum = new JsonObject();
        sum.addProperty("sumrentsMoney", money(rents));
        sum.addProperty("sumdepositMoney", money(deposits));
        sum.addProperty("sum1", money(rents - num(str(hosting, "joePrice"))));
        answer.add("SumJson", sum);
        return answer;
    }

    /** One room of a shared house with its tenant, if let (roomId; tenantsId when known). */
    private static JsonElement room(Records db, Request req) {
        JsonObject r = db.find("rooms", "roomId", req.param("roomId"));
        JsonObject h = r == null ? null : db.find("houses", "id", str(r, "houseid"));
        if (h == null || !str(h, "companyid").equals(req.param("companyid"))) {
            return status("1", "房间不存在");
        }
        JsonObject t = tenantOf(db, r);
        if (!req.param("tenantsId").isEmpty() && (t == null || !req.param("tenantsId").equals(str(t, "tenantsId")))) {
            return status("1", "租客不存在");
        }
        JsonObject room = new JsonObject();
        room.addProperty("storeName", storeName(db, str(h, "store")));
        room.addProperty("propertyAdrr", str(h, "propertyAdrr"));
        room.addProperty("houseNumber", str(h, "houseNumber"));
        room.addProperty("roomNumber", str(r, "roomNumber"));
        room.addProperty("price", str(r, "price"));
        room.addProperty("insideSpace", str(r, "insideSpace"));
        room.addProperty("toilet", str(r, "toilet").isEmpty() ? "无独卫" : "独卫");
        room.addProperty("earnestId", str(earnestOf(db, r), "id"));
        room.addProperty("days", String.valueOf(vacantDays(r)));
        JsonObject answer = status("0", "");
        answer.add("room", room);
        if (t != null) {
            JsonObject o = new JsonObject();
            o.addProperty("name", str(t, "name"));
            o.addProperty("phone", str(t, "phone"));
            o.addProperty("rentsMoney", str(t, "rentsMoney"));
            o.addProperty("leaseStarttime", Records.ms(t, "leaseStarttime"));
            o.addProperty("leaseEndtime", Records.ms(t, "leaseEndtime"));
            answer.add("tenants", o);
        }
        JsonArray imgs = new JsonArray();
        for (String p : strings(h, "imgurl")) {
            imgs.add(BackendServer.url(p));
        }
        answer.add("imgurl", imgs);
        return answer;
    }

    /** The document photos of a house (docimgurl) or of a tenant's room: {result:[{url}]}. */
    private static JsonElement photos(Records db, Request req) {
        JsonObject owner = db.find("houses", "id", req.param("fkid"));
        if (owner == null) {
            owner = db.find("tenants", "tenantsId", req.param("fkid"));
        }
        JsonArray result = new JsonArray();
        for (String p : strings(owner, "docimgurl")) {
            JsonObject o = new JsonObject();
            o.addProperty("url", BackendServer.url(p));
            result.add(o);
        }
        JsonObject answer = status("0", "");
        answer.add("result", result);
        return answer;
    }

    /** The kind of smart meter fitted in the house (peak or dingding). */
    private static JsonElement meterType(Records db, Request req) {
        JsonObject h = db.find("houses", "id", req.param("houseid"));
        if (h == null || str(h, "meterType").isEmpty()) {
            return status("1", "该房源还没有安装智能电表");
        }
        JsonObject answer = status("0", "");
        answer.addProperty("locktype", str(h, "meterType"));
        return answer;
    }

    // ---------------------------------------------------------------- the landlord's form

    private static final String[] DECORATION = {"未装修", "装修中", "装修完成"};
    private static final String[] PAY_WAYS = {"月付", "季付", "半年付", "年付"};
    private static final String[] BANKS = {"中国银行", "工商银行", "建设银行", "农业银行", "招商银行"};
    private static final String[] FIX = {"公司承担", "房东承担"};
    private static final String[] DOCUMENTS = {"身份证", "护照", "港澳通行证", "台胞证", "营业执照号"};
    private static final String[] DEPLOY = {"空调", "热水器", "洗衣机", "冰箱", "宽带"};

    private static void option(JsonArray arr, String id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        arr.add(o);
    }

    private static JsonArray numbered(String[] names, int first) {
        JsonArray arr = new JsonArray();
        for (int i = 0; i < names.length; i++) {
            option(arr, String.valueOf(i + first), names[i]);
        }
        return arr;
    }

    private static JsonArray named(Iterable<String> names) {
        JsonArray arr = new JsonArray();
        for (String n : names) {
            option(arr, n, n);
        }
        return arr;
    }

    /** The choices of the landlord's form for the user's company. */
    private static JsonElement formSet(Records db, Request req) {
        JsonObject user = account(db, req.param("userid"));
        if (user == null) {
            return status("1", "用户不存在");
        }
        String companyid = str(user, "companyid");
        JsonObject answer = status("0", "");
        JsonArray stores = new JsonArray();
        for (JsonObject st : db.where("stores", "companyid", companyid)) {
            option(stores, str(st, "storeVal"), str(st, "storeName"));
        }
        answer.add("store", stores);
        java.util.Set<String> groups = new java.util.TreeSet<>();
        java.util.Set<String> addresses = new java.util.TreeSet<>();
        for (JsonObject h : db.where("houses", "companyid", companyid)) {
            groups.add(str(h, "grouping"));
            addresses.add(str(h, "propertyAdrr"));
        }
        groups.remove("");
        addresses.remove("");
        answer.add("group", named(groups));
        answer.add("address", named(addresses));
        List<String> layouts = new ArrayList<>();
        List<String> characters = new ArrayList<>();
        JsonArray areas = new JsonArray();
        for (JsonElement e : db.list("dictionaries")) {
            JsonObject d = e.getAsJsonObject();
            if ("room_layout".equals(str(d, "dtcode"))) {
                layouts.add(str(d, "diname"));
            } else if ("contract_character".equals(str(d, "dtcode"))) {
                characters.add(str(d, "diname"));
            } else if ("city".equals(str(d, "dtcode")) && !str(d, "parentid").isEmpty()) {
                option(areas, str(d, "divalue"), str(d, "diname"));
            }
        }
        answer.add("houseType", named(layouts));
        answer.add("contractProperty", named(characters));
        answer.add("area", areas);
        answer.add("decoration", numbered(DECORATION, 0));
        answer.add("payWay", named(java.util.Arrays.asList(PAY_WAYS)));
        answer.add("bank", named(java.util.Arrays.asList(BANKS)));
        answer.add("fix", numbered(FIX, 1));
        answer.add("documentType", numbered(DOCUMENTS, 1));
        JsonArray days = numbered(new String[]{"1天", "3天", "5天", "7天"}, 0);
        for (int i = 0; i < days.size(); i++) {
            days.get(i).getAsJsonObject().addProperty("id", days.get(i).getAsJsonObject().get("name").getAsString().replace("天", ""));
        }
        answer.add("advanceDays", days);
        answer.add("backDays", days.deepCopy());
        answer.add("deploy", numbered(DEPLOY, 1));
        return answer;
    }

    /** The store's code prefix (the letters of its houses' codes, else the store's id). */
    private static String prefix(Records db, String companyid, String store) {
        for (JsonObject h : db.where("houses", "store", store)) {
            if (str(h, "companyid").equals(companyid) && str(h, "houseCode").matches("[A-Z]+\\d+")) {
                return str(h, "houseCode").replaceAll("\\d", "");
            }
        }
        return store;
    }

    /** The next free code of the store: {codeid, prefix, number}. */
    private static JsonElement nextCode(Records db, Request req) {
        String companyid = req.param("companyid");
        if (db.find("stores", "storeVal", req.param("store")) == null) {
            return status("1", "门店不存在");
        }
        String prefix = prefix(db, companyid, req.param("store"));
        int max = 0;
        for (JsonObject h : db.where("houses", "companyid", companyid)) {
            String code = str(h, "houseCode");
            if (code.startsWith(prefix) && code.substring(prefix.length()).matches("\\d+")) {
                max = Math.max(max, Integer.parseInt(code.substring(prefix.length())));
            }
        }
        JsonObject answer = status("0", "");
        answer.addProperty("codeid", "CS-" + req.param("store"));
        answer.addProperty("prefix", prefix);
        answer.addProperty("number", String.format("%04d", max + 1));
        return answer;
    }

    /** The stored shared house under the names its form posts. */
    private static JsonElement formHouse(Records db, Request req) {
        JsonObject h = db.find("houses", "id", req.param("housingid"));
        JsonObject user = account(db, req.param("userid"));
        if (h == null || user == null || !str(h, "companyid").equals(str(user, "companyid"))) {
            return status("1", "房源不存在");
        }
        JsonObject hosting = db.find("hostings", "houseid", str(h, "id"));
        JsonObject o = new JsonObject();
        String code = str(h, "houseCode");
        String prefix = code.replaceAll("\\d+$", "");
        o.addProperty("prefix", prefix);
        o.addProperty("houseCode", code.substring(prefix.length()));
        o.addProperty("codesetId", "CS-" + str(h, "store"));
        for (String f : new String[]{"store", "grouping", "houseDoor", "propertyAdrr", "building", "buildingArea",
                "water", "electricity", "gas", "houseConfig", "houseConfigid", "propertynum", "houseNote", "toward", "heating",
                "houseCard", "keyNumber", "tvNumber", "waterNumber", "gasNumber", "electricityNumber", "contentMoney", "maintenanceFund"}) {
            o.addProperty(f, str(h, f));
        }
        o.addProperty("floorbuilding", str(h, "houseNumber"));
        o.addProperty("decorateType", str(h, "decoration").isEmpty() ? "0" : str(h, "decoration"));
        o.addProperty("houseArea", str(h, "area"));
        o.addProperty("houseName", str(hosting, "houseName"));
        o.addProperty("phone", str(hosting, "housingPhone"));
        for (String f : new String[]{"otherPhone", "qqnumber", "idCard", "contractDay",
                "joePrice", "vacancyTime", "fitmentDate", "paymentMethod", "paragraphName", "bankType", "bankNumber", "branch",
                "repairOption", "payTime", "remark1", "remark3", "remark5", "documenttype"}) {
            o.addProperty(f, digitsIfDays(f, str(hosting, f)));
        }
        // the term is kept as limitYear: "3年" or "3年6个月"
        String[] term = (str(hosting, "limitYear") + "年").split("年", -1);
        o.addProperty("contractYear", digits(term[0]));
        o.addProperty("contractMonth", digits(term[1]).isEmpty() ? "0" : digits(term[1]));
        o.addProperty("depositMoney", str(hosting, "hostingDepositMoney"));
        o.addProperty("hostingContractType", str(hosting, "hostingContractType"));
        o.addProperty("hostingCreatetime1", day(time(hosting, "hostingCreatetime")));
        o.addProperty("hostingEndtime1", day(time(hosting, "hostingEndtime")));
        o.addProperty("signingTime1", day(time(hosting, "singningTime")));
        JsonObject answer = status("0", "");
        answer.add("housing", o);
        return answer;
    }

    private static String digitsIfDays(String field, String value) {
        return "vacancyTime".equals(field) || "fitmentDate".equals(field) ? digits(value) : value;
    }

    /**
     * What a house form (shared or whole-let) posts wrong, or null: the landlord's name and phone
     * (phoneParam) are required, the store must be the company's, the code (prefix + houseCode) no
     * other house of the company's, and the hosting term must end after it starts.
     */
    private static String houseFormError(Records db, Request req, String companyid, JsonObject h, String phoneParam) {
        if (req.param("houseName").trim().isEmpty() || req.param(phoneParam).trim().isEmpty()) {
            return "请填写房东姓名和电话";
        }
        JsonObject store = db.find("stores", "storeVal", req.param("store"));
        if (store == null || !companyid.equals(str(store, "companyid"))) {
            return "门店不存在";
        }
        String code = req.param("prefix") + req.param("houseCode");
        for (JsonObject other : db.where("houses", "houseCode", code)) {
            if (other != h && companyid.equals(str(other, "companyid"))) {
                return "房源编号已存在";
            }
        }
        long start = req.date("hostingCreatetime1");
        if (start == 0 || req.date("hostingEndtime1") <= start) {
            return "托管期限有误";
        }
        return null;
    }

    /**
     * Registers a shared house with its landlord's contract, or (update) changes them.
     */
    private static JsonElement saveHouse(Records db, Request req, boolean update) {
        return saveHouse(db, req, update ? db.find("houses", "id", req.param("id")) : new JsonObject(), update,
                "phone", "SH", "cotenant",
                new String[]{"store", "grouping", "houseDoor", "propertyAdrr", "building", "buildingArea",
                        "water", "electricity", "gas", "houseConfig", "houseConfigid", "propertynum", "houseNote", "toward", "heating",
                        "houseCard", "keyNumber", "tvNumber", "waterNumber", "gasNumber", "electricityNumber", "contentMoney", "maintenanceFund"},
                new String[]{"otherPhone", "qqnumber", "idCard", "contractDay",
                        "joePrice", "vacancyTime", "fitmentDate", "paymentMethod", "paragraphName", "bankType", "bankNumber", "branch",
                        "repairOption", "payTime", "remark1", "remark3", "remark5", "documenttype", "custodyMoney", "fitmentMoney",
                        "hostingContractType"},
                (house, hosting, created) -> hosting.addProperty("hostingDepositMoney", req.param("depositMoney")));
    }

    /** What one kind of house form stores beyond the fields it copies as posted. */
    interface HouseExtras {
        void add(JsonObject house, JsonObject hosting, boolean created);
    }

    /**
     * The save of both house forms (shared and whole-let): h is the house to change (null when the
     * update found none) or a new one. The user must exist, the house be the user's company's and
     * houseFormError (the landlord's phone under phoneParam) find nothing. A new house gets an id of
     * idPrefix, saleType and the city; a house without a hosting gets one (id idPrefix + "S", the
     * user as registrar and salesman). The code, area, decoration, house number (posted as
     * floorbuilding), landlord, term (as limitYear) and signing date are stored, houseFields and
     * hostingFields as posted; extras adds what the kind keeps besides.
     */
    static JsonElement saveHouse(Records db, Request req, JsonObject h, boolean update, String phoneParam, String idPrefix,
            String saleType, String[] houseFields, String[] hostingFields, HouseExtras extras) {
        JsonObject user = account(db, req.param("userid"));
        if (user == null) {
            return status("1", "用户不存在");
        }
        String companyid = str(user, "companyid");
        if (h == null || update && !companyid.equals(str(h, "companyid"))) {
            return status("1", "房源不存在");
        }
        String error = houseFormError(db, req, companyid, h, phoneParam);
        if (error != null) {
            return status("1", error);
        }
        if (!update) {
            h.addProperty("id", db.nextId(idPrefix));
            h.addProperty("companyid", companyid);
            h.addProperty("saleType", saleType);
            h.addProperty("city", "330100");
            db.list("houses").add(h);
        }
        h.addProperty("houseCode", req.param("prefix") + req.param("houseCode"));
        h.addProperty("area", req.param("houseArea"));
        h.addProperty("decoration", req.param("decorateType"));
        h.addProperty("houseNumber", req.param("floorbuilding"));
        for (String f : houseFields) {
            h.addProperty(f, req.param(f));
        }
        JsonObject hosting = db.find("hostings", "houseid", str(h, "id"));
        if (hosting == null) {
            hosting = new JsonObject();
            hosting.addProperty("housingId", db.nextId(idPrefix + "S"));
            hosting.addProperty("companyid", companyid);
            hosting.addProperty("houseid", str(h, "id"));
            hosting.addProperty("registerid", str(user, "userid"));
            hosting.addProperty("hostingSalesmanName", str(user, "realname"));
            db.list("hostings").add(hosting);
        }
        hosting.addProperty("houseName", req.param("houseName").trim());
        hosting.addProperty("housingPhone", req.param(phoneParam).trim());
        hosting.addProperty("hostingCreatetime", String.valueOf(req.date("hostingCreatetime1")));
        hosting.addProperty("hostingEndtime", String.valueOf(req.date("hostingEndtime1")));
        hosting.addProperty("singningTime", req.date("signingTime1") == 0 ? "" : String.valueOf(req.date("signingTime1")));
        hosting.addProperty("limitYear", req.param("contractYear") + "年" + req.param("contractMonth") + "个月");
        for (String f : hostingFields) {
            hosting.addProperty(f, req.param(f));
        }
        extras.add(h, hosting, !update);
        return status("0", update ? "修改成功" : "登记成功");
    }

    // ---------------------------------------------------------------- the house's records

    private static JsonObject companyHouse(Records db, Request req, String houseid) {
        JsonObject h = db.find("houses", "id", houseid);
        return h != null && str(h, "companyid").equals(req.param("companyid")) ? h : null;
    }

    /**
     * The house's records of one list (networks: operator, account, bandwidth, endtime;
     * decorations: content, userid, createtime; houseGoods: name, count, price), newest first.
     */
    private static JsonElement houseRecords(Records db, Request req, String list, String houseid) {
        if (companyHouse(db, req, houseid) == null) {
            return status("1", "房源不存在");
        }
        JsonArray result = new JsonArray();
        for (JsonObject r : sorted(db.where(list, "houseid", houseid))) {
            JsonObject o = r.deepCopy();
            o.addProperty("time", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(time(r, "createtime"))));
            o.addProperty("username", str(account(db, str(r, "userid")), "realname"));
            result.add(o);
        }
        JsonObject answer = status("0", "");
        answer.add("result", result);
        return answer;
    }

    /** One decoration step; "finished" 1 marks the house's decoration done, else under way. */
    private static JsonElement addDecoration(Records db, Request req) {
        JsonObject h = companyHouse(db, req, req.param("housingid"));
        if (h == null) {
            return status("1", "房源不存在");
        }
        if ("2".equals(str(h, "decoration"))) {
            return status("1", "装修已完成");
        }
        if (req.param("content").trim().isEmpty()) {
            return status("1", "请填写装修进度");
        }
        JsonObject d = new JsonObject();
        d.addProperty("id", db.nextId("SD"));
        d.addProperty("houseid", str(h, "id"));
        d.addProperty("content", req.param("content").trim());
        d.addProperty("userid", req.param("userid"));
        d.addProperty("createtime", String.valueOf(System.currentTimeMillis()));
        db.list("decorations").add(d);
        h.addProperty("decoration", "1".equals(req.param("finished")) ? "2" : "1");
        return status("0", "保存成功");
    }

    /** One item put into the house: name, a count of at least 1, unit price. */
    private static JsonElement addGoods(Records db, Request req) {
        JsonObject h = companyHouse(db, req, req.param("houseid"));
        if (h == null) {
            return status("1", "房源不存在");
        }
        if (req.param("name").trim().isEmpty() || req.intParam("count", 0) < 1) {
            return status("1", "请填写物品名称和数量");
        }
        JsonObject g = new JsonObject();
        g.addProperty("id", db.nextId("SG"));
        g.addProperty("houseid", str(h, "id"));
        g.addProperty("name", req.param("name").trim());
        g.addProperty("count", String.valueOf(req.intParam("count", 0)));
        g.addProperty("price", req.param("price").isEmpty() ? "0" : req.param("price"));
        g.addProperty("userid", req.param("userid"));
        g.addProperty("createtime", String.valueOf(System.currentTimeMillis()));
        db.list("houseGoods").add(g);
        return status("0", "保存成功");
    }

    /** The house's smart meters of one kind (records meters: houseid, kind, roomnum, meterNo, reading, balance). */
    private static JsonElement meters(Records db, Request req, String kind) {
        if (companyHouse(db, req, req.param("houseid")) == null) {
            return status("1", "房源不存在");
        }
        JsonArray result = new JsonArray();
        for (JsonObject m : db.where("meters", "houseid", req.param("houseid"))) {
            if (kind.equals(str(m, "kind"))) {
                result.add(m.deepCopy());
            }
        }
        JsonObject answer = status("0", "");
        answer.add("result", result);
        return answer;
    }

    // ---------------------------------------------------------------- check-out

    /** The let room of the tenant (tenantsid, roomId) in a shared house of the company, or null. */
    private static JsonObject letRoom(Records db, Request req) {
        JsonObject r = db.find("rooms", "roomId", req.param("roomId"));
        JsonObject h = r == null ? null : db.find("houses", "id", str(r, "houseid"));
        JsonObject t = r == null ? null : tenantOf(db, r);
        if (h == null || t == null || !"cotenant".equals(str(h, "saleType"))
                || !str(h, "companyid").equals(req.param("companyid")) || !str(t, "tenantsId").equals(req.param("tenantsid"))) {
            return null;
        }
        return r;
    }

    /** What the check-out form starts from: the tenant, the room, the rent, the deposit and the lease end. */
    private static JsonElement checkOutInfo(Records db, Request req) {
        JsonObject r = letRoom(db, req);
        if (r == null) {
            return status(1, "租客不在此房间");
        }
        JsonObject t = tenantOf(db, r);
        JsonObject answer = status(0, "");
        answer.addProperty("name", str(t, "name"));
        answer.addProperty("roomNumber", str(r, "roomNumber"));
        answer.addProperty("rentsMoney", str(t, "rentsMoney"));
        answer.addProperty("depositMoney", str(t, "depositMoney"));
        answer.addProperty("leaseEndtime", time(t, "leaseEndtime"));
        return answer;
    }

    /**
     * Records the check-out (checkOuts: status 1 退租未交接) and ends the letting: the room stands
     * empty from the check-out date. A type and a reason are required; a tenant's own reason (2)
     * needs the breach money.
     */
    private static JsonElement checkOut(Records db, Request req) {
        JsonObject r = letRoom(db, req);
        if (r == null) {
            return status(1, "租客不在此房间");
        }
        int type = req.intParam("checkOutType", 0);
        if (type < 1 || type > 4) {
            return status(1, "请选择退租性质");
        }
        if (type == 2 && req.param("defaultget").trim().isEmpty()) {
            return status(1, "请填写违约金收取");
        }
        if (req.param("checkoutreason").trim().isEmpty()) {
            return status(1, "请填写退租原因");
        }
        long when = req.date("checkOutTime");
        if (when == 0) {
            return status(1, "请选择退租日期");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", db.nextId("SCO"));
        c.addProperty("companyid", req.param("companyid"));
        c.addProperty("saletype", "cotenant");
        c.addProperty("housingId", str(r, "houseid"));
        c.addProperty("roomId", str(r, "roomId"));
        c.addProperty("tenantsId", req.param("tenantsid"));
        c.addProperty("checkOutTime", String.valueOf(when));
        c.addProperty("checkOutType", String.valueOf(type));
        c.addProperty("status", "1");
        c.addProperty("backDepositMoney", req.param("backDepositMoney"));
        c.addProperty("truebackmoney", req.param("truebackmoney"));
        c.addProperty("registerId", req.param("userid"));
        c.addProperty("checkoutremark", req.param("checkoutreason").trim());
        db.list("checkOuts").add(c);
        r.addProperty("status", "vacant");
        JsonObject vacancy = new JsonObject();
        vacancy.addProperty("start", String.valueOf(when));
        if (!r.has("vacancies")) {
            r.add("vacancies", new JsonArray());
        }
        r.getAsJsonArray("vacancies").add(vacancy);
        return status(0, "退租成功");
    }

    // ---------------------------------------------------------------- CA contracts

    private static JsonObject contract(Records db, String id) {
        return id.isEmpty() ? null : db.find("caContracts", "id", id);
    }

    /** msg "true" when the house has no landlord contract still open (unfinished). */
    private static JsonElement landlordPending(Records db, Request req) {
        for (JsonObject c : db.where("caContracts", "houseid", req.param("houseid"))) {
            if ("landlord".equals(str(c, "usertype")) && !"1".equals(str(c, "issign"))) {
                return status("1", "false");
            }
        }
        return status("0", "true");
    }

    /**
     * Makes a CA contract from the template phoneModel for the landlord of the house or for the
     * tenant (tenantsid): unaudited, unsent, unsigned. isuploadpapers "1" when the signer's papers
     * must be uploaded first (the company's setting).
     */
    private static JsonElement create(Records db, Request req, String usertype) {
        String companyid = req.param("companyid");
        JsonObject model = db.find("contractModels", "id", req.param("phoneModel"));
        if (model == null || !companyid.equals(str(model, "companyid"))) {
            return status(1, "请先设置合同模板");
        }
        JsonObject house = db.find("houses", "id", req.param("houseid"));
        JsonObject tenant = db.find("tenants", "tenantsId", req.param("tenantsid"));
        if (house == null || "roomer".equals(usertype) && tenant == null) {
            return status(1, "房源或租客不存在");
        }
        if (account(db, req.param("userid")) == null) {
            return status(1, "用户不存在");
        }
        JsonObject hosting = db.find("hostings", "houseid", str(house, "id"));
        JsonObject c = new JsonObject();
        c.addProperty("id", db.nextId("SC"));
        c.addProperty("companyid", companyid);
        c.addProperty("usertype", usertype);
        c.addProperty("leasetype", req.param("leasetype"));
        c.addProperty("houseid", str(house, "id"));
        c.addProperty("roomid", req.param("roomid"));
        c.addProperty("tenantsid", req.param("tenantsid"));
        c.addProperty("phoneModel", str(model, "id"));
        c.addProperty("face", req.param("face"));
        c.addProperty("contracttype", req.param("contracttype"));
        c.addProperty("signtype", "ca");
        c.addProperty("secendparty", "landlord".equals(usertype) ? str(hosting, "houseName") : str(tenant, "name"));
        c.addProperty("email", "landlord".equals(usertype) ? str(hosting, "email") : str(tenant, "email"));
        c.addProperty("isaudit", "0");
        c.addProperty("issigncompany", "0");
        c.addProperty("issend", "0");
        c.addProperty("signstatus", "");
        c.addProperty("issign", "0");
        c.addProperty("isupload", "0");
        c.addProperty("addid", req.param("userid"));
        c.addProperty("createtime", String.valueOf(System.currentTimeMillis()));
        db.list("caContracts").add(c);
        if ("roomer".equals(usertype)) {
            WholeEndpoints.markTenant(tenant, "contract", str(c, "id"));
            tenant.addProperty("contract_type", "ca");
        }
        JsonObject answer = status(0, "合同已生成");
        answer.addProperty("contractid", str(c, "id"));
        answer.addProperty("isuploadpapers", papers(db, companyid));
        return answer;
    }

    private static String papers(Records db, String companyid) {
        return "0".equals(str(db.find("companies", "comid", companyid), "isuploadpapers")) ? "0" : "1";
    }

    /**
     * One page of the company's tenant (roomer) or landlord contracts, newest first, of the house
     * (houseid), tenant (tenantsid) and room (roomid) when given.
     */
    private static JsonElement contracts(Records db, Request req, String usertype) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : sorted(db.where("caContracts", "companyid", req.param("companyid")))) {
            if (usertype.equals(str(c, "usertype"))
                    && (req.param("houseid").isEmpty() || req.param("houseid").equals(str(c, "houseid")))
                    && (req.param("tenantsid").isEmpty() || req.param("tenantsid").equals(str(c, "tenantsid")))
                    && (req.param("roomid").isEmpty() || req.param("roomid").equals(str(c, "roomid")))) {
                rows.add(c);
            }
        }
        JsonArray result = new JsonArray();
        for (JsonObject c : Records.page(rows, req.intParam("currentPage", 1), PAGE)) {
            JsonObject o = c.deepCopy();
            o.addProperty("createtime", Records.ms(c, "createtime"));
            result.add(o);
        }
        JsonObject answer = status("0", "");
        answer.addProperty("isuploadpapers", papers(db, req.param("companyid")));
        answer.addProperty("maxPage", Records.pages(rows.size(), PAGE));
        answer.add("result", result);
        return answer;
    }

    /** Removes the company's contracts in contractid ("id" or "idЖkind", comma separated). */
    private static JsonElement deleteContracts(Records db, Request req) {
        List<JsonObject> gone = new ArrayList<>();
        for (String entry : req.param("contractid").split(",")) {
            JsonObject c = contract(db, entry.split("Ж")[0].trim());
            if (c == null || !str(c, "companyid").equals(req.param("companyid"))) {
                return status("1", "合同不存在");
            }
            gone.add(c);
        }
        for (JsonObject c : gone) {
            db.list("caContracts").remove(c);
            JsonObject t = db.find("tenants", "tenantsId", str(c, "tenantsid"));
            if (t != null && str(c, "id").equals(str(t, "contractid"))) {
                WholeEndpoints.markTenant(t, "contract", "");
            }
        }
        return status("0", "删除成功");
    }

    private static JsonObject companyContract(Records db, Request req, String idParam) {
        JsonObject c = contract(db, req.param(idParam));
        return c != null && str(c, "companyid").equals(req.param("companyid")) ? c : null;
    }

    /**
     * Stores the signer's papers (file1, file2, ...) for the CA contract, or for the paper contract
     * of the records contracts when isca is "0" (imgFile "1").
     */
    private static JsonElement uploadPapers(Records db, Request req) {
        boolean paper = "0".equals(req.param("isca"));
        JsonObject c = paper ? StatisticsEndpoints.paperContract(db, req) : companyContract(db, req, "contractid");
        if (c == null) {
            return status("1", "合同不存在");
        }
        JsonArray papers = new JsonArray();
        for (int i = 1; req.upload("file" + i) != null; i++) {
            String path = "upload/contract/" + str(c, paper ? "contractid" : "id") + "_" + i + ".jpg";
            db.putFile(path, req.upload("file" + i).bytes);
            papers.add(path);
        }
        if (papers.size() == 0) {
            return status("1", "请先选择附件图片");
        }
        c.add("papers", papers);
        c.addProperty(paper ? "imgFile" : "isupload", "1");
        return status("0", "上传成功");
    }

    /**
     * The tenant's contract passes (isaudit 1: answers its contractId) or fails review (0: the
     * contract goes back unaudited, no contractId). Papers must be uploaded first.
     */
    private static JsonElement audit(Records db, Request req) {
        JsonObject c = companyContract(db, req, "contractid");
        if (c == null || account(db, req.param("userid")) == null) {
            return status("1", "合同不存在");
        }
        if ("1".equals(str(c, "isaudit"))) {
            return status("1", "合同已审核");
        }
        if (!"1".equals(str(c, "isupload"))) {
            return status("1", "请先上传附件！");
        }
        JsonObject answer;
        if ("1".equals(req.param("isaudit"))) {
            c.addProperty("isaudit", "1");
            c.addProperty("auditor", req.param("userid"));
            answer = status("0", "审核通过");
            answer.addProperty("contractId", str(c, "id"));
        } else {
            c.addProperty("isaudit", "2");
            c.addProperty("isupload", "0");
            answer = status("0", "审核未通过");
        }
        return answer;
    }

    /** The company's seal on an audited contract. */
    private static JsonElement seal(Records db, Request req) {
        JsonObject c = companyContract(db, req, "contractid");
        if (c == null) {
            return status("1", "合同不存在");
        }
        if ("roomer".equals(str(c, "usertype")) && !"1".equals(str(c, "isaudit"))) {
            return status("1", "合同还未审核");
        }
        c.addProperty("issigncompany", "1");
        return status("0", "盖章成功");
    }

    private static String signUrl(JsonObject c) {
        return BackendServer.url("contract/sign.html?contractid=" + str(c, "id"));
    }

    /** The signing link of the contract (sent as "contactid"); a tenant's needs the company's seal first. */
    private static JsonElement signLink(Records db, Request req) {
        JsonObject c = companyContract(db, req, "contactid");
        if (c == null) {
            return status("1", "合同不存在");
        }
        if ("roomer".equals(str(c, "usertype")) && !"1".equals(str(c, "issigncompany"))) {
            return status("1", "请先公司盖章");
        }
        JsonObject answer = status("0", "");
        answer.addProperty("url", signUrl(c));
        answer.addProperty("attachment_url", "1".equals(str(c, "isupload"))
                ? BackendServer.url("contract/papers.html?contractid=" + str(c, "id")) : "");
        return answer;
    }

    /** The signing link as a QR code's text (type sign). */
    private static JsonElement qrLink(Records db, Request req) {
        JsonObject c = contract(db, req.param("contractid"));
        if (c == null || !"sign".equals(req.param("type"))) {
            return status("1", "合同不存在");
        }
        JsonObject answer = status("0", "");
        answer.addProperty("url", signUrl(c));
        return answer;
    }

    /**
     * Mails a link (type sign / upload / download) to adress (sic); a signing mail marks the
     * contract sent. The mail is kept in caMails.
     */
    private static JsonElement mail(Records db, Request req) {
        JsonObject c = companyContract(db, req, "contractid");
        if (c == null) {
            return status("1", "合同不存在");
        }
        String type = req.param("type");
        if (!"sign".equals(type) && !"upload".equals(type) && !"download".equals(type)) {
            return status("1", "发送类型有误");
        }
        if (!isEmail(req.param("adress"))) {
            return status("1", "请输入正确的邮箱地址！");
        }
        String link = "download".equals(type) ? req.param("contract_url") : req.param("url");
        if (link.isEmpty() && !"upload".equals(type)) {
            return status("1", "链接为空，请稍后重试");
        }
        if ("download".equals(type) && !"1".equals(str(c, "issign"))) {
            return status("1", "合同还未完成");
        }
        keepMail(db, str(c, "id"), type, req.param("adress"), link).addProperty("attachment_url", req.param("attachment_url"));
        c.addProperty("email", req.param("adress"));
        if ("sign".equals(type)) {
            c.addProperty("issend", "1");
        }
        return status("0", "发送成功");
    }

    /** The finished contract's download links and its signer's e-mail. */
    private static JsonElement downloadLinks(Records db, Request req) {
        JsonObject c = contract(db, req.param("contractid"));
        if (c == null) {
            return status("1", "合同不存在");
        }
        if (!"1".equals(str(c, "issign"))) {
            return status("1", "合同还未完成");
        }
        JsonObject answer = status("0", "");
        answer.addProperty("email", str(c, "email"));
        answer.addProperty("contract_url", BackendServer.url("contract/download.pdf?contractid=" + str(c, "id")));
        answer.addProperty("attachment_url", "1".equals(str(c, "isupload"))
                ? BackendServer.url("contract/papers.html?contractid=" + str(c, "id")) : "");
        return answer;
    }

    /** The signing link as the tenant or landlord opens it and signs: the contract is signed by the other party. */
    private static JsonElement signerSigns(Records db, Request req) {
        JsonObject c = contract(db, req.param("contractid"));
        if (c == null || !"1".equals(str(c, "issend"))) {
            return status("1", "合同不存在或还未发送");
        }
        c.addProperty("signstatus", "2");
        return status("0", "签署成功");
    }

    /** Completes a contract that was sent and signed by the other party. */
    private static JsonElement complete(Records db, Request req) {
        JsonObject c = companyContract(db, req, "contractid");
        if (c == null) {
            return status("1", "合同不存在");
        }
        if (!"1".equals(str(c, "issend"))) {
            return status("1", "合同还未发送");
        }
        if (!"2".equals(str(c, "signstatus"))) {
            return status("1", "对方还未签署");
        }
        c.addProperty("issign", "1");
        return status("0", "合同已完成");
    }

    /** The contract's page to show, its signer's e-mail and how far sending and signing went. */
    private static JsonElement view(Records db, Request req) {
        JsonObject c = contract(db, req.param("contractid"));
        if (c == null || !str(c, "companyid").equals(req.param("companyid"))) {
            return status("1", "合同不存在");
        }
        JsonObject answer = status("0", "");
        String page = "landlord".equals(str(c, "usertype")) ? "appContractCALandlordController" : "contractCAController";
        answer.addProperty("url", BackendServer.url(page + "/phoneShowHtml.action?companyid=" + str(c, "companyid")
                + "&contractid=" + str(c, "id")));
        answer.addProperty("email", str(c, "email"));
        answer.addProperty("issend", "1".equals(str(c, "issend")) ? 1 : 0);
        answer.addProperty("signstatus", str(c, "signstatus"));
        return answer;
    }

    /**
     * A contract (a CA contract, or a normal one of the records contracts) as a plain page: its
     * template, the company and the other party, the house, and a tenant's rent and lease.
     */
    private static JsonElement contractPage(Records db, JsonObject c) {
        if (c == null) {
            return status("1", "合同不存在");
        }
        JsonObject t = db.find("tenants", "tenantsId", str(c, "tenantsid"));
        JsonObject room = db.find("rooms", "roomId", str(t, "roomId"));
        JsonObject h = db.find("houses", "id", str(c, "houseid").isEmpty() ? str(room, "houseid") : str(c, "houseid"));
        StringBuilder page = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h3>")
                .append(str(db.find("contractModels", "id", str(c, "phoneModel")), "name")).append("</h3>")
                .append("<p>甲方：").append(str(db.find("companies", "comid", str(c, "companyid")), "companyname")).append("</p>")
                .append("<p>乙方：").append(t == null ? str(c, "secendparty") : str(t, "name")).append("</p>")
                .append("<p>房屋：").append(place(h, room)).append("</p>");
        if (t != null) {
            page.append("<p>租金：").append(str(t, "rentsMoney")).append("元/月（").append(str(t, "paymentMethods")).append("）</p>")
                    .append("<p>租期：").append(day(time(t, "leaseStarttime"))).append(" 至 ")
                    .append(day(time(t, "leaseEndtime"))).append("</p>");
        }
        return new JsonPrimitive(page.append("</body></html>").toString());
    }

    private static String place(JsonObject h, JsonObject room) {
        return (str(h, "propertyAdrr") + " " + str(h, "houseNumber") + " " + str(room, "roomNumber")).trim();
    }

    /**
     * A deposit's (id) receipt as a plain page: the company, the payer, the house, the money and
     * the dates; sealed with the company's name when signature is "1".
     */
    private static JsonElement receiptPage(Records db, Request req) {
        JsonObject e = db.find("earnests", "id", req.param("id"));
        if (e == null) {
            return status("1", "定金记录不存在");
        }
        JsonObject room = db.find("rooms", "roomId", str(e, "roomId"));
        String company = str(db.find("companies", "comid", str(e, "companyid")), "companyname");
        StringBuilder page = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h3>定金收条</h3>")
                .append("<p>收款方：").append(company).append("</p>")
                .append("<p>交款人：").append(str(e, "name")).append("</p>")
                .append("<p>房屋：").append(place(db.find("houses", "id", str(room, "houseid")), room)).append("</p>")
                .append("<p>定金：").append(str(e, "earnestMoney")).append("元</p>")
                .append("<p>收定日期：").append(day(time(e, "earnestTime"))).append("</p>")
                .append("<p>起租日期：").append(day(time(e, "starttime"))).append("</p>")
                .append("<p>有效期至：").append(day(time(e, "validTime"))).append("</p>");
        if ("1".equals(req.param("signature"))) {
            page.append("<p>（电子签章）").append(company).append("</p>");
        }
        return new JsonPrimitive(page.append("</body></html>").toString());
    }

    static boolean isEmail(String text) {
        return text.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    /** Keeps a mail of a contract's or receipt's page (id) to an address in caMails. */
    static JsonObject keepMail(Records db, String id, String type, String to, String url) {
        JsonObject m = new JsonObject();
        m.addProperty("id", db.nextId("SM"));
        m.addProperty("contractid", id);
        m.addProperty("type", type);
        m.addProperty("to", to);
        m.addProperty("url", url);
        db.list("caMails").add(m);
        return m;
    }

    /**
     * Mails the deposit's (id) receipt to email, with the seal or not (signature); the deposit is
     * then sent (receiptid, sendemail, sendtime, signature, issend "1").
     */
    private static JsonElement sendReceipt(Records db, Request req) {
        JsonObject e = db.find("earnests", "id", req.param("id"));
        if (e == null || !str(e, "companyid").equals(req.param("companyid"))) {
            return status("1", "定金记录不存在");
        }
        if (!isEmail(req.param("email"))) {
            return status("1", "请输入正确的邮箱地址！");
        }
        String receiptid = str(e, "receiptid").isEmpty() ? db.nextId("RC") : str(e, "receiptid");
        String signature = "1".equals(req.param("signature")) ? "1" : "0";
        keepMail(db, receiptid, "receipt", req.param("email"), BackendServer.url("AppEarnestController/phoneShowHtml.action?id="
                + str(e, "id") + "&signature=" + signature));
        e.addProperty("receiptid", receiptid);
        e.addProperty("sendemail", req.param("email"));
        e.addProperty("sendtime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        e.addProperty("signature", signature);
        e.addProperty("issend", "1");
        return status("0", "发送成功");
    }

    /** msg "0" when the company has a deposit receipt template for the deposit (id), else why not. */
    private static JsonElement receiptModel(Records db, Request req) {
        JsonObject earnest = db.find("earnests", "id", req.param("id"));
        if (earnest == null || !str(earnest, "companyid").equals(req.param("companyid"))) {
            return status("1", "定金记录不存在");
        }
        for (JsonObject m : db.where("contractModels", "companyid", req.param("companyid"))) {
            if ("receipt".equals(str(m, "saleType"))) {
                return status("0", "0");
            }
        }
        return status("1", "还没有添加收条模板");
    }

    static List<JsonObject> sorted(List<JsonObject> in) {
        List<JsonObject> out = new ArrayList<>(in);
        Collections.sort(out, (a, b) -> Long.compare(time(b, "createtime"), time(a, "createtime")));
        return out;
    }
}
