// Stands in for the agency's backend server: whole-let houses (整租) — the house list, the house
// detail, and the actions on a house: deposit, price, lease, photos, follow-ups, renewal, sublet,
// check-out and the house's money records.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static server.AccountEndpoints.account;
import static server.AccountEndpoints.status;
import static server.Records.day;
import static server.Records.ms;
import static server.Records.num;
import static server.Records.str;
import static server.Records.strings;
import static server.Records.time;
import static server.ShareEndpoints.storeName;

/**
 * Records used: houses (saleType housing; store, area, propertyAdrr, houseNumber, houseCode,
 * houseDoor, grouping, steward (a userid), lockType / smartLock, imgurl (stored photo paths),
 * pricingid), rooms (the one room of a whole-let house: status rented / vacant / reserved, price),
 * hostings (the landlord's contract of the house), tenants (by roomId), earnests (deposits, by
 * roomId), finances (the house's money: direction income / expend, kind, money, payDate, trueDate
 * "" while unpaid), followUps, renewals, checkOuts, subleases, preChecks, contractModels, stores,
 * dictionaries.
 */
final class WholeEndpoints {

    /** Rows per page of the house list. */
    private static final int PAGE = 10;

    private WholeEndpoints() {
    }

    static void register(Map<String, BackendServer.Endpoint> routes, final Records db) {
        routes.put("housingController/housingList.action", req -> list(db, req));
        routes.put("hostingController/getdetails.action", req -> detail(db, req));
        routes.put("hostingController/uploadImg.action", req -> uploadPhotos(db, req));
        // the landlord form's choices and a house's stored values read as the shared flats' ones
        routes.put("hostingController/getAddHousingSet.action", req -> routes.get("AppCotenantController/getAddCotenantSet.action").handle(req));
        routes.put("hostingController/getupdate.action", req -> routes.get("AppCotenantController/getupdate.action").handle(req));
        routes.put("hostingController/addhosting.action", req -> saveHouse(db, req, false));
        routes.put("hostingController/updatehosting.action", req -> saveHouse(db, req, true));
        routes.put("cotenantHousingController/intoouttable.action", req -> balance(db, req));
        routes.put("housingDebtController/downdebtTable.action", req -> debts(db, req));
        routes.put("tenantsIncomeController/expendTable.action", req -> expenses(db, req));
        routes.put("AppFollowUpController/followupList.action", req -> followUps(db, req));
        routes.put("AppFollowUpController/followup.action", req -> addFollowUp(db, req));
        routes.put("AppEarnestController/earnestpage.action", req -> earnestPage(db, req));
        routes.put("AppEarnestController/addEarnest.action", req -> saveEarnest(db, req, false));
        routes.put("AppEarnestController/updateEarnest.action", req -> saveEarnest(db, req, true));
        routes.put("AppEarnestController/earnestcancel.action", req -> cancelEarnest(db, req));
        routes.put("AppEarnestController/backdowndepositpage.action", req -> extraPage(db, req));
        routes.put("AppEarnestController/backdowndeposit.action", req -> addToEarnest(db, req));
        routes.put("AppEarnestController/earbestChangeppage.action", req -> transferPage(db, req));
        routes.put("AppEarnestController/earbestChangep.action", req -> transferEarnest(db, req));
        routes.put("configSetController/priceingsetHousing.action", req -> setPrice(db, req));
        routes.put("tenantsController/updateleasepage.action", req -> leasePage(db, req));
        routes.put("tenantsController/addlease.action", req -> saveLease(db, req, false));
        routes.put("tenantsController/updatelease.action", req -> saveLease(db, req, true));
        routes.put("AppTenantsContinueController/tenantExtensionPage.action", req -> leasePage(db, req));
        routes.put("AppTenantsContinueController/tenantExtension.action", req -> renew(db, req));
        routes.put("AppSubleaseController/subleasepage.action", req -> subletPage(db, req));
        routes.put("AppSubleaseController/savesublease.action", req -> sublet(db, req));
        routes.put("commonController/checkIdCard.action", req -> checkIdCard(req));
        routes.put("AppHousingCheckController/checkIsNotUpdate.action", req -> mayChange(db, req));
        routes.put("contractCAController/checkContractNew.action", req -> tenantCaPending(db, req));
        routes.put("AppChekcOutController/isdebt.action", req -> hasDebt(db, req));
        routes.put("AppChekcOutController/getCheckType.action", req -> checkOutType(db, req));
        routes.put("AppChekcOutController/getIsCheckOut.action", req -> canCheckOut(db, req));
        routes.put("AppChekcOutController/getCheckCs.action", req -> checkOutPage(db, req));
        routes.put("AppChekcOutController/saveNewCheckOut.action", req -> checkOut(db, req, "1"));
        routes.put("AppChekcOutController/tenantscheckout.action", req -> checkOut(db, req, "4"));
        // delivery orders (交割单) and the company's goods list
        routes.put("appDeliverOrderController/TextOrde_new.action", req -> newOrder(db, req));
        routes.put("appDeliverOrderController/updateOrder.action", req -> orderForEdit(db, req));
        routes.put("appDeliverOrderController/SaveOrder.action", req -> saveOrder(db, req, false));
        routes.put("appDeliverOrderController/saveupdateOrder.action", req -> saveOrder(db, req, true));
        routes.put("appDeliverOrderController/deliveryOrderDetail.action", req -> orderDetail(db, req));
        routes.put("appDeliverOrderController/uploadImgHold.action", req -> orderPhotos(db, req, false));
        routes.put("appDeliverOrderController/deleteImgHold.action", req -> deleteOrderPhotos(db, req));
        routes.put("appDeliverOrderController/uplodeImg.action", req -> orderPhotos(db, req, true));
        routes.put("appDeliverOrderController/deleteOrderAndContract.action", req -> deleteOrder(db, req));
        routes.put("appDeliverOrderController/CheckOrder.action", req -> checkOrder(db, req));
        routes.put("appOrderGoodsController/findOrderGoods.action", req -> goodsList(db, req));
        routes.put("appOrderGoodsController/findOrderGoodsInfras.action", req -> goodsList(db, req));
        routes.put("appOrderGoodsController/SaveGoods.action", req -> addGoods(db, req));
        routes.put("appOrderGoodsController/SaveInfras.action", req -> addGoods(db, req));
        routes.put("appOrderGoodsController/DeleteGoods.action", req -> deleteGoods(db, req));
    }

    // ---------------------------------------------------------------- look-ups

    /** A status 0 answer holding, as name, the fields of record r, the days ones as yyyy-MM-dd. */
    private static JsonObject recordAnswer(JsonObject r, String name, String[] fields, String... days) {
        JsonObject o = new JsonObject();
        for (String k : fields) {
            o.addProperty(k, str(r, k));
        }
        for (String k : days) {
            o.addProperty(k, day(time(r, k)));
        }
        JsonObject answer = status(0, "");
        answer.add(name, o);
        return answer;
    }

    private static String fmt(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.format(Locale.ROOT, "%.2f", d);
    }

    private static JsonObject house(Records db, String id) {
        JsonObject h = id.isEmpty() ? null : db.find("houses", "id", id);
        return h != null && "housing".equals(str(h, "saleType")) ? h : null;
    }

    /** The one room of a whole-let house. */
    private static JsonObject room(Records db, JsonObject house) {
        return house == null ? null : db.find("rooms", "houseid", str(house, "id"));
    }

    private static JsonObject tenant(Records db, JsonObject room) {
        return room == null ? null : db.find("tenants", "roomId", str(room, "roomId"));
    }

    private static JsonObject earnest(Records db, JsonObject room) {
        return room == null ? null : db.find("earnests", "roomId", str(room, "roomId"));
    }

    private static JsonObject hosting(Records db, JsonObject house) {
        return db.find("hostings", "houseid", str(house, "id"));
    }

    /** The whole-let house that a tenant lives in, or null. */
    private static JsonObject houseOfTenant(Records db, JsonObject tenant) {
        JsonObject room = tenant == null ? null : db.find("rooms", "roomId", str(tenant, "roomId"));
        return room == null ? null : house(db, str(room, "houseid"));
    }

    private static String areaName(Records db, String area) {
        for (JsonObject d : db.where("dictionaries", "divalue", area)) {
            if (!str(d, "parentid").isEmpty()) {
                return str(d, "diname");
            }
        }
        return "";
    }

    private static String phoneOf(Records db, String realname) {
        for (JsonElement e : db.list("accounts")) {
            if (realname.equals(str(e.getAsJsonObject(), "realname"))) {
                return str(e.getAsJsonObject(), "phone");
            }
        }
        return "";
    }

    private static String or(String s, String def) {
        return s.isEmpty() ? def : s;
    }

    private static JsonObject rows(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) {
            a.add(o);
        }
        JsonObject answer = status("0", "");
        answer.add("result", a);
        return answer;
    }

    private static List<JsonObject> finances(Records db, String houseId, String direction) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : db.where("finances", "houseid", houseId)) {
            if (direction == null || direction.equals(str(f, "direction"))) {
                out.add(f);
            }
        }
        out.sort((a, b) -> Long.compare(time(b, "payDate"), time(a, "payDate")));
        return out;
    }

    private static final String[] KINDS = {"tenant", "租金", "landlord", "房东租金", "other", "其他"};

    private static String kindName(String kind) {
        for (int i = 0; i < KINDS.length; i += 2) {
            if (KINDS[i].equals(kind)) {
                return KINDS[i + 1];
            }
        }
        return kind;
    }

    // ---------------------------------------------------------------- list and detail

    /**
     * The company's whole-let houses whose address, house number or code contains search, and
     * whose state is homestate ("0" vacant, "1" rented, "" all), newest hosting first, page by page.
     */
    private static JsonElement list(Records db, Request req) {
        String search = req.param("search");
        String state = req.param("homestate");
        List<JsonObject> houses = new ArrayList<>();
        for (JsonObject h : db.where("houses", "companyid", req.param("companyid"))) {
            if (!"housing".equals(str(h, "saleType"))) {
                continue;
            }
            JsonObject t = tenant(db, room(db, h));
            if (!state.isEmpty() && !state.equals(t == null ? "0" : "1")) {
                continue;
            }
            String text = str(h, "propertyAdrr") + str(h, "houseNumber") + str(h, "houseCode");
            if (!search.isEmpty() && !text.contains(search)) {
                continue;
            }
            houses.add(h);
        }
        houses.sort((a, b) -> Long.compare(time(hosting(db, b), "hostingCreatetime"), time(hosting(db, a), "hostingCreatetime")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : Records.page(houses, req.intParam("page", 1), PAGE)) {
            JsonObject room = room(db, h);
            JsonObject t = tenant(db, room);
            JsonObject o = new JsonObject();
            o.addProperty("id", str(h, "id"));
            o.addProperty("addr", str(h, "propertyAdrr"));
            o.addProperty("room", str(h, "houseNumber"));
            o.addProperty("store", storeName(db, str(h, "store")));
            o.addProperty("homestate", t == null ? "0" : "1");
            o.addProperty("guestId", t == null ? "" : str(t, "tenantsId"));
            o.addProperty("guestGold", t == null ? "" : str(t, "rentsMoney"));
            o.addProperty("hostingGold", str(hosting(db, h), "joePrice"));
            long since = 0;
            if (room != null && room.has("vacancies")) {
                for (JsonElement v : room.getAsJsonArray("vacancies")) {
                    if (str(v.getAsJsonObject(), "end").isEmpty()) {
                        since = time(v.getAsJsonObject(), "start");
                    }
                }
            }
            o.addProperty("days", t == null && since > 0 ? String.valueOf((System.currentTimeMillis() - since) / 86400000L) : "0");
            out.add(o);
        }
        JsonObject answer = rows(out);
        answer.addProperty("totalPage", Records.pages(houses.size(), PAGE));
        return answer;
    }

    /** The landlord, tenant and deposit data of one whole-let house (housingId). */
    private static JsonElement detail(Records db, Request req) {
        JsonObject h = house(db, req.param("housingId"));
        if (h == null) {
            return status("1", "没有这套房源");
        }
        JsonObject room = room(db, h);
        JsonObject t = tenant(db, room);
        JsonObject e = t == null ? earnest(db, room) : null;
        JsonObject hs = hosting(db, h);
        JsonObject o = new JsonObject();
        o.addProperty("lockType", str(h, "lockType"));
        o.addProperty("smartLock", or(str(h, "smartLock"), "open"));
        o.addProperty("electricity", or(str(h, "electricity"), "close"));
        o.addProperty("smarttype", str(h, "smarttype"));
        int models = 0;
        for (JsonObject m : db.where("contractModels", "companyid", str(h, "companyid"))) {
            if ("housing".equals(str(m, "saleType"))) {
                models++;
            }
        }
        o.addProperty("installsize", models);
        if (models > 0) {
            JsonObject c = new JsonObject();
            c.addProperty("sigintype", or(t != null ? str(t, "sigintype") : str(hs, "sigintype"), "normal"));
            c.addProperty("isupload_img", or(str(t, "isupload_img"), "1"));
            o.add("contract", c);
        }
        JsonObject check = CenEndpoints.preCheck(db, str(h, "id"), "housing");
        o.addProperty("ischeckbefore", check == null ? "false" : "true");
        JsonObject tenantCheck = t == null ? null : CenEndpoints.preCheck(db, str(t, "tenantsId"), "housing");
        o.addProperty("ischeck2before", tenantCheck == null ? "false" : "true");
        o.addProperty("store", str(h, "store"));
        JsonObject steward = account(db, str(h, "steward"));
        o.addProperty("stewardname", str(steward, "realname"));
        o.addProperty("stewardPhone", str(steward, "phone"));
        o.addProperty("hostingSalesmanname", str(hs, "hostingSalesmanName"));
        o.addProperty("hostingSalesmanphone", phoneOf(db, str(hs, "hostingSalesmanName")));
        JsonArray imgs = new JsonArray();
        for (String p : strings(h, "imgurl")) {
            imgs.add(BackendServer.url(p));
        }
        o.add("imgurl", imgs);

        JsonObject housing = new JsonObject();
        housing.addProperty("id", str(h, "id"));
        housing.addProperty("propertyAdrr", str(h, "propertyAdrr"));
        housing.addProperty("houseArea", areaName(db, str(h, "area")));
        housing.addProperty("houseDoor", str(h, "houseDoor"));
        housing.addProperty("houseName", str(hs, "houseName"));
        housing.addProperty("checkbeforeid", str(check, "id"));
        housing.addProperty("checkstatusbefore", or(str(check, "status"), "0"));
        housing.addProperty("ischeckbefore", check == null ? "false" : "true");
        housing.addProperty("houseCode", str(h, "houseCode"));
        housing.addProperty("store", storeName(db, str(h, "store")));
        housing.addProperty("grouping", str(h, "grouping"));
        housing.addProperty("decorateType", or(str(h, "decorateType"), str(h, "decoration")));
        housing.addProperty("propertynum", str(h, "propertynum"));
        housing.addProperty("houseNumber", str(h, "houseNumber"));
        for (String k : new String[]{"buildingArea", "water", "electricity", "gas", "houseConfig", "remark4",
                "documenttype", "idCard", "paymentMethod", "paragraphName", "bankNumber", "bankType", "houseNote"}) {
            housing.addProperty(k, or(str(h, k), str(hs, k)));
        }
        housing.addProperty("pricingid", str(h, "pricingid"));
        housing.addProperty("pricingmoney", str(room, "price"));
        housing.addProperty("earnestid", e == null ? "" : str(e, "id"));
        housing.addProperty("joePriceShow", str(hs, "joePrice"));
        housing.addProperty("joePrice", str(hs, "joePrice"));
        housing.addProperty("hostingDepositMoney", str(hs, "hostingDepositMoney"));
        housing.addProperty("addAppoint", str(hs, "addAppoint"));
        housing.addProperty("housingPhone", str(hs, "housingPhone"));
        housing.addProperty("hostingCreatetime", ms(hs, "hostingCreatetime"));
        housing.addProperty("hostingEndtime", ms(hs, "hostingEndtime"));
        housing.addProperty("hostinglimitdate", str(hs, "limitYear"));
        housing.addProperty("signingTime", ms(hs, "singningTime"));
        housing.addProperty("vacancyTime", str(hs, "vacancyTime").replace("天", ""));
        housing.addProperty("hostingContractType", str(hs, "hostingContract"));
        housing.addProperty("fitmentDate", str(hs, "fitmentDate").replace("天", ""));
        housing.addProperty("registerName", str(hs, "hostingSalesmanName"));
        housing.addProperty("hostingSalesmanName", str(hs, "hostingSalesmanName"));
        housing.addProperty("tag", t == null ? "1" : "0");
        o.add("housing", housing);

        JsonObject tenants = new JsonObject();
        tenants.addProperty("id", t == null ? "" : str(t, "tenantsId"));
        if (t != null) {
            tenants.addProperty("ischeck2before", tenantCheck == null ? "false" : "true");
            tenants.addProperty("checkbeforeid", str(tenantCheck, "id"));
            tenants.addProperty("checkstatusbefore", or(str(tenantCheck, "status"), "0"));
            tenants.addProperty("name", str(t, "name"));
            tenants.addProperty("phone", str(t, "phone"));
            tenants.addProperty("documenttype", or(str(t, "documenttype"), "1"));
            tenants.addProperty("tenantsIdcard", str(t, "tenantsIdcard"));
            tenants.addProperty("rentsMoneyShow", str(t, "rentsMoney"));
            tenants.addProperty("tenantsDepositMoney", str(t, "depositMoney"));
            for (String k : new String[]{"tenantElectricity", "tenantWater", "tenantGas", "keyCount", "inNature",
                    "doorCard", "addAppoint", "assistName", "paymentMethods", "tenantNote"}) {
                tenants.addProperty(k, str(t, k));
            }
            tenants.addProperty("tenantsSalesmanName", str(t, "salesmanName"));
            tenants.addProperty("registerName", str(t, "salesmanName"));
            tenants.addProperty("tenantsContractNature", str(t, "limitYear"));
            tenants.addProperty("leaseStarttime", ms(t, "leaseStarttime"));
            tenants.addProperty("leaseEndtime", ms(t, "leaseEndtime"));
            tenants.addProperty("signingTime", ms(t, "signingTime"));
            tenants.addProperty("createtime", ms(t, "signingTime"));
        }
        o.add("tenants", tenants);

        JsonObject earnest = new JsonObject();
        if (e != null) {
            for (String k : new String[]{"receiptid", "sendtime", "issend", "signature", "name", "phone", "earnestMoney",
                    "limitYear", "limitMonth", "limitDay", "rentsMoney", "salesmanName", "payMethod", "remark"}) {
                earnest.addProperty(k, str(e, k));
            }
            earnest.addProperty("sendemail", str(e, "sendemail"));
            earnest.addProperty("depositMoney", str(e, "earnestMoney"));
            earnest.addProperty("earnestTime", ms(e, "earnestTime"));
            earnest.addProperty("starttime", ms(e, "starttime"));
            earnest.addProperty("validTime", ms(e, "validTime"));
        }
        o.add("earnest", earnest);
        return o;
    }

    /**
     * Registers a whole-let house (with its one room, vacant from the hosting's start, and the
     * landlord's contract), or (update) changes them.
     */
    private static JsonElement saveHouse(Records db, Request req, boolean update) {
        return ShareEndpoints.saveHouse(db, req, update ? house(db, req.param("id")) : new JsonObject(), update,
                "housingPhone", "WH", "housing",
                new String[]{"store", "grouping", "houseDoor", "decorateType", "propertyAdrr", "building",
                        "buildingArea", "water", "electricity", "gas", "houseConfig", "houseConfigid", "propertynum", "houseNote", "toward",
                        "heating", "houseCard", "keyNumber", "tvNumber", "waterNumber", "gasNumber", "electricityNumber", "contentMoney",
                        "maintenanceFund"},
                new String[]{"qqnumber", "idCard", "contractDay",
                        "hostingDepositMoney", "joePrice", "vacancyTime", "fitmentDate", "hostingContractType", "paymentMethod",
                        "paragraphName", "bankType", "bankNumber", "branch", "repairOption", "payTime", "remark3", "remark5",
                        "documenttype", "custodyMoney", "fitmentMoney"},
                (house, hosting, created) -> {
                    if (created) {
                        JsonObject room = new JsonObject();
                        room.addProperty("roomId", db.nextId("WRM"));
                        room.addProperty("houseid", str(house, "id"));
                        room.addProperty("roomNumber", "");
                        room.addProperty("price", req.param("joePrice"));
                        room.addProperty("status", "vacant");
                        JsonArray vacancies = new JsonArray();
                        JsonObject v = new JsonObject();
                        v.addProperty("start", String.valueOf(req.date("hostingCreatetime1")));
                        vacancies.add(v);
                        room.add("vacancies", vacancies);
                        db.list("rooms").add(room);
                    }
                    // stored under the names the form's page answers with
                    hosting.addProperty("otherPhone", req.param("otherphone"));
                    hosting.addProperty("remark1", req.param("remark2"));
                });
    }

    /** Stores the uploaded photos file1…fileN of a house and adds them to its photos. */
    private static JsonElement uploadPhotos(Records db, Request req) {
        JsonObject h = db.find("houses", "id", req.param("housingid"));
        if (h == null) {
            return status(1, "没有这套房源");
        }
        JsonArray imgs = h.has("imgurl") && h.get("imgurl").isJsonArray() ? h.getAsJsonArray("imgurl") : new JsonArray();
        int n = 0;
        for (int i = 1; req.upload("file" + i) != null; i++) {
            String path = "upload/house/" + str(h, "id") + "_" + db.nextId("WP") + ".jpg";
            db.putFile(path, req.upload("file" + i).bytes);
            imgs.add(path);
            n++;
        }
        if (n == 0) {
            return status(1, "没有收到图片");
        }
        h.add("imgurl", imgs);
        return status(0, "上传成功");
    }

    // ---------------------------------------------------------------- money and follow-ups

    private static JsonObject money(JsonObject f) {
        JsonObject o = new JsonObject();
        o.addProperty("payDate", day(time(f, "payDate")));
        o.addProperty("kind", kindName(str(f, "kind")));
        o.addProperty("direction", str(f, "direction"));
        o.addProperty("money", str(f, "money"));
        return o;
    }

    /** Every income and expense of the house, newest first; total = incomes - expenses. */
    private static JsonElement balance(Records db, Request req) {
        List<JsonObject> out = new ArrayList<>();
        double total = 0;
        for (JsonObject f : finances(db, req.param("houseId"), null)) {
            out.add(money(f));
            total += ("income".equals(str(f, "direction")) ? 1 : -1) * num(str(f, "money"));
        }
        JsonObject answer = rows(out);
        answer.addProperty("total", fmt(total));
        return answer;
    }

    /** The house's expenses, newest first, with their sum. */
    private static JsonElement expenses(Records db, Request req) {
        List<JsonObject> out = new ArrayList<>();
        double total = 0;
        for (JsonObject f : finances(db, req.param("houseId"), "expend")) {
            out.add(money(f));
            total += num(str(f, "money"));
        }
        JsonObject answer = rows(out);
        answer.addProperty("total", fmt(total));
        return answer;
    }

    /** The tenant's rent instalments of the house that are due today or before and not paid. */
    private static JsonElement debts(Records db, Request req) {
        List<JsonObject> out = new ArrayList<>();
        double total = 0;
        long now = System.currentTimeMillis();
        for (JsonObject f : finances(db, req.param("houseId"), "income")) {
            if (!"tenant".equals(str(f, "kind")) || !str(f, "trueDate").isEmpty() || time(f, "payDate") > now) {
                continue;
            }
            double owed = num(str(f, "money")) - num(str(f, "factMoney"));
            JsonObject o = new JsonObject();
            o.addProperty("payDate", day(time(f, "payDate")));
            o.addProperty("payMoney", str(f, "money"));
            o.addProperty("trueMoney", fmt(num(str(f, "factMoney"))));
            o.addProperty("debtMoney", fmt(owed));
            out.add(o);
            total += owed;
        }
        JsonObject answer = rows(out);
        answer.addProperty("total", fmt(total));
        return answer;
    }

    private static JsonElement followUps(Records db, Request req) {
        List<JsonObject> notes = db.where("followUps", "housingId", req.param("houseId"));
        notes.sort((a, b) -> Long.compare(time(b, "registerTime"), time(a, "registerTime")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : notes) {
            JsonObject o = new JsonObject();
            o.addProperty("registerTime", day(time(f, "registerTime")));
            o.addProperty("registerName", str(f, "registerName"));
            o.addProperty("memoContent", str(f, "memoContent"));
            out.add(o);
        }
        return rows(out);
    }

    /** Stores a follow-up note (memoContent) of a house with its photos file1…fileN. */
    private static JsonElement addFollowUp(Records db, Request req) {
        if (req.param("memoContent").trim().isEmpty()) {
            return status(1, "请填写跟进内容");
        }
        if (db.find("houses", "id", req.param("housingId")) == null) {
            return status(1, "没有这套房源");
        }
        JsonObject f = new JsonObject();
        f.addProperty("id", db.nextId("WFU"));
        f.addProperty("companyid", req.param("companyid"));
        f.addProperty("housingId", req.param("housingId"));
        f.addProperty("roomId", req.param("roomid"));
        f.addProperty("leasetype", req.param("leasetype"));
        f.addProperty("memoContent", req.param("memoContent"));
        f.addProperty("registerId", req.param("userid"));
        f.addProperty("registerName", str(account(db, req.param("userid")), "realname"));
        f.addProperty("registerTime", String.valueOf(System.currentTimeMillis()));
        JsonArray pics = new JsonArray();
        for (int i = 1; req.upload("file" + i) != null; i++) {
            String path = "upload/follow/" + str(f, "id") + "_" + i + ".jpg";
            db.putFile(path, req.upload("file" + i).bytes);
            pics.add(path);
        }
        f.add("pics", pics);
        db.list("followUps").add(f);
        return status(0, "保存成功");
    }

    // ---------------------------------------------------------------- deposit, price, lease

    private static JsonElement earnestPage(Records db, Request req) {
        JsonObject e = db.find("earnests", "id", req.param("earnestId"));
        if (e == null) {
            return status(1, "没有这笔定金");
        }
        return recordAnswer(e, "earnest", new String[]{"name", "phone", "earnestMoney", "rentsMoney", "limitYear", "payMethod",
                "remark"}, "starttime", "validTime");
    }

    /** Takes (or edits) the deposit on the vacant room of a house. */
    private static JsonElement saveEarnest(Records db, Request req, boolean edit) {
        JsonObject room = room(db, db.find("houses", "id", req.param("houseId")));
        if (room == null) {
            return status(1, "没有这套房源");
        }
        if (tenant(db, room) != null) {
            return status(1, "该房源已出租");
        }
        if (req.date("starttime") == 0 || req.date("validTime") == 0) {
            return status(1, "日期格式不对");
        }
        JsonObject e = edit ? db.find("earnests", "id", req.param("earnestId")) : earnest(db, room);
        if (edit && e == null) {
            return status(1, "没有这笔定金");
        }
        if (!edit && e != null) {
            return status(1, "该房源已有定金");
        }
        if (e == null) {
            e = new JsonObject();
            e.addProperty("id", db.nextId("WEN"));
            e.addProperty("companyid", req.param("companyid"));
            e.addProperty("roomId", str(room, "roomId"));
            e.addProperty("earnestTime", String.valueOf(System.currentTimeMillis()));
            e.addProperty("salesmanName", str(account(db, req.param("userid")), "realname"));
            for (String k : new String[]{"receiptid", "sendemail", "sendtime", "signature", "issend"}) {
                e.addProperty(k, "");
            }
            db.list("earnests").add(e);
            room.addProperty("status", "reserved");
        }
        for (String k : new String[]{"name", "phone", "earnestMoney", "rentsMoney", "starttime", "validTime",
                "limitYear", "payMethod", "remark"}) {
            e.addProperty(k, req.param(k));
        }
        e.addProperty("limitMonth", "0");
        e.addProperty("limitDay", "0");
        return status(0, "保存成功");
    }

    /** Cancels the deposit id (earnestId) of the house: the room is vacant again. */
    private static JsonElement cancelEarnest(Records db, Request req) {
        JsonObject e = db.find("earnests", "id", or(req.param("id"), req.param("earnestId")));
        if (e == null) {
            return status(1, "没有这笔定金");
        }
        db.remove("earnests", "id", str(e, "id"));
        JsonObject room = db.find("rooms", "roomId", str(e, "roomId"));
        if (room != null) {
            room.addProperty("status", "vacant");
        }
        return status(0, "取消成功");
    }

    private static JsonObject companyEarnest(Records db, Request req) {
        JsonObject e = db.find("earnests", "id", req.param("earnestId"));
        return e != null && str(e, "companyid").equals(req.param("companyid")) ? e : null;
    }

    /** The deposit's client and amount, for 补交定金. */
    private static JsonElement extraPage(Records db, Request req) {
        JsonObject e = companyEarnest(db, req);
        if (e == null) {
            return status("1", "没有这笔定金");
        }
        JsonObject o = status("0", "");
        o.addProperty("name", str(e, "name"));
        o.addProperty("money", str(e, "earnestMoney"));
        return o;
    }

    /** Adds an extra payment (money > 0) to the deposit; the payments are kept on it. */
    private static JsonElement addToEarnest(Records db, Request req) {
        JsonObject e = companyEarnest(db, req);
        if (e == null) {
            return status("1", "没有这笔定金");
        }
        double money = num(req.param("money"));
        if (money <= 0) {
            return status("1", "补交金额须大于0");
        }
        e.addProperty("earnestMoney", fmt(num(str(e, "earnestMoney")) + money));
        JsonObject pay = new JsonObject();
        pay.addProperty("money", fmt(money));
        pay.addProperty("remark", req.param("remark"));
        pay.addProperty("userid", req.param("userid"));
        pay.addProperty("time", String.valueOf(System.currentTimeMillis()));
        JsonArray pays = array(e, "extras");
        pays.add(pay);
        e.add("extras", pays);
        return status("0", "保存成功");
    }

    /** The deposit's details for 定金转移 (dates as yyyy-MM-dd). */
    private static JsonElement transferPage(Records db, Request req) {
        JsonObject e = companyEarnest(db, req);
        if (e == null) {
            return status("1", "没有这笔定金");
        }
        JsonObject room = db.find("rooms", "roomId", str(e, "roomId"));
        JsonObject o = status("0", "");
        o.addProperty("earnestTime", day(time(e, "earnestTime")));
        o.addProperty("rentsMoney", str(e, "rentsMoney"));
        o.addProperty("depositMoney", str(e, "earnestMoney"));
        o.addProperty("payMethod", str(e, "payMethod"));
        o.addProperty("limitRentTime", str(e, "limitYear") + "年" + or(str(e, "limitMonth"), "0") + "月" + or(str(e, "limitDay"), "0") + "日");
        o.addProperty("starttime", day(time(e, "starttime")));
        o.addProperty("limit", day(time(e, "validTime")));
        o.addProperty("salesman", str(e, "salesmanName"));
        o.addProperty("name", str(e, "name"));
        o.addProperty("phone", str(e, "phone"));
        o.addProperty("idcard", str(e, "idcard"));
        o.addProperty("address", room == null ? "" : address(db, str(room, "houseid"), str(room, "roomId")));
        return o;
    }

    /**
     * Moves the deposit to the company's house with that house number (and, for shared and
     * centralized flats, its room with that room number) of the same lease type, when it is
     * vacant and holds no other deposit; the old room is vacant again.
     */
    private static JsonElement transferEarnest(Records db, Request req) {
        JsonObject e = companyEarnest(db, req);
        if (e == null) {
            return status("1", "没有这笔定金");
        }
        String saleType = "cotenant".equals(req.param("type")) || "focus".equals(req.param("type")) ? req.param("type") : "housing";
        JsonObject target = null;
        for (JsonObject h : db.where("houses", "houseNumber", req.param("houseNumber").trim())) {
            if (!str(h, "companyid").equals(req.param("companyid")) || !saleType.equals(str(h, "saleType"))) {
                continue;
            }
            for (JsonObject r : db.where("rooms", "houseid", str(h, "id"))) {
                if ("housing".equals(saleType) || str(r, "roomNumber").equals(req.param("roomNumber").trim())) {
                    target = r;
                }
            }
        }
        if (target == null) {
            return status("1", "没有找到该房源");
        }
        if (str(target, "roomId").equals(str(e, "roomId"))) {
            return status("1", "定金已在该房源");
        }
        if (tenant(db, target) != null || earnest(db, target) != null) {
            return status("1", "该房源已出租或已有定金");
        }
        JsonObject old = db.find("rooms", "roomId", str(e, "roomId"));
        if (old != null) {
            old.addProperty("status", "vacant");
        }
        e.addProperty("roomId", str(target, "roomId"));
        target.addProperty("status", "reserved");
        return status("0", "转移成功");
    }

    private static JsonElement setPrice(Records db, Request req) {
        JsonObject h = db.find("houses", "id", req.param("houseId"));
        JsonObject room = room(db, h);
        if (room == null) {
            return status(1, "没有这套房源");
        }
        if (num(req.param("pricingmoney")) <= 0) {
            return status(1, "定价须大于0");
        }
        room.addProperty("price", fmt(num(req.param("pricingmoney"))));
        if (str(h, "pricingid").isEmpty()) {
            h.addProperty("pricingid", db.nextId("WPR"));
        }
        return status(0, "定价成功");
    }

    /** The lease of tenantsid (dates as yyyy-MM-dd), for the lease and renewal forms. */
    private static JsonElement leasePage(Records db, Request req) {
        JsonObject t = db.find("tenants", "tenantsId", req.param("tenantsid"));
        if (t == null) {
            return status(1, "没有这位租客");
        }
        return recordAnswer(t, "tenants", new String[]{"name", "phone", "tenantsIdcard", "rentsMoney", "depositMoney",
                "paymentMethods", "tenantNote"}, "leaseStarttime", "leaseEndtime");
    }

    /** Signs a lease on the house's vacant room (its deposit, if any, is used up) or edits one. */
    private static JsonElement saveLease(Records db, Request req, boolean edit) {
        long start = req.date("leaseStarttime");
        long end = req.date("leaseEndtime");
        if (start == 0 || end == 0 || end <= start) {
            return status(1, "租期不对");
        }
        JsonObject t;
        if (edit) {
            t = db.find("tenants", "tenantsId", req.param("tenantsid"));
            if (t == null) {
                return status(1, "没有这位租客");
            }
        } else {
            JsonObject room = room(db, db.find("houses", "id", req.param("houseId")));
            if (room == null) {
                return status(1, "没有这套房源");
            }
            if (tenant(db, room) != null) {
                return status(1, "该房源已出租");
            }
            t = new JsonObject();
            t.addProperty("tenantsId", db.nextId("WTN"));
            t.addProperty("companyid", req.param("companyid"));
            t.addProperty("roomId", str(room, "roomId"));
            t.addProperty("signingTime", String.valueOf(System.currentTimeMillis()));
            t.addProperty("salesmanName", str(account(db, req.param("userid")), "realname"));
            t.addProperty("sigintype", "normal");
            db.list("tenants").add(t);
            db.remove("earnests", "roomId", str(room, "roomId"));
            room.addProperty("status", "rented");
        }
        for (String k : new String[]{"name", "phone", "tenantsIdcard", "rentsMoney", "depositMoney", "leaseStarttime",
                "leaseEndtime", "paymentMethods", "tenantNote"}) {
            t.addProperty(k, req.param(k));
        }
        return status(0, "保存成功");
    }

    /** Renews tenantsid's lease from leaseStarttime to leaseEndtime at rentsMoney. */
    private static JsonElement renew(Records db, Request req) {
        JsonObject t = db.find("tenants", "tenantsId", req.param("tenantsid"));
        if (t == null) {
            return status(1, "没有这位租客");
        }
        long start = req.date("leaseStarttime");
        long end = req.date("leaseEndtime");
        if (start == 0 || end <= start) {
            return status(1, "续约时间不对");
        }
        if (end <= time(t, "leaseEndtime")) {
            return status(1, "续约结束时间须晚于原合同到期日");
        }
        if (num(req.param("rentsMoney")) <= 0) {
            return status(1, "租金须大于0");
        }
        JsonObject r = new JsonObject();
        r.addProperty("id", db.nextId("WRN"));
        r.addProperty("companyid", req.param("companyid"));
        r.addProperty("tenantsId", str(t, "tenantsId"));
        r.addProperty("renewTime", String.valueOf(System.currentTimeMillis()));
        r.addProperty("rentsMoney", req.param("rentsMoney"));
        r.addProperty("leaseEndtime", req.param("leaseEndtime"));
        r.addProperty("paymentMethods", req.param("paymentMethods"));
        db.list("renewals").add(r);
        t.addProperty("leaseEndtime", req.param("leaseEndtime"));
        t.addProperty("rentsMoney", req.param("rentsMoney"));
        t.addProperty("paymentMethods", req.param("paymentMethods"));
        if (!req.param("depositMoney").isEmpty()) {
            t.addProperty("depositMoney", req.param("depositMoney"));
        }
        return status(0, "续约成功");
    }

    // ---------------------------------------------------------------- sublet

    private static JsonElement subletPage(Records db, Request req) {
        JsonObject t = db.find("tenants", "tenantsId", req.param("tenantsid"));
        if (t == null) {
            return status(1, "没有这位租客");
        }
        JsonObject o = status(0, "");
        o.addProperty("tenantNote", str(t, "tenantNote"));
        o.addProperty("nowtime", String.valueOf(System.currentTimeMillis()));
        o.addProperty("idcardCheck", "0");
        return o;
    }

    /** An 18-character ID number whose last character is the check digit of the first 17. */
    private static JsonElement checkIdCard(Request req) {
        String id = req.param("idnum").trim().toUpperCase(Locale.ROOT);
        if (!id.matches("\\d{17}[0-9X]")) {
            return status("1", "身份证号码格式不对");
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * w[i];
        }
        char check = "10X98765432".charAt(sum % 11);
        return check == id.charAt(17) ? status("0", "") : status("1", "身份证号码校验不通过");
    }

    /**
     * Hands tenantsid's lease on to a new tenant from subleaseTime1: the old tenant leaves (a
     * sublet record keeps both), the new one takes the rest of the term at the same rent.
     */
    private static JsonElement sublet(Records db, Request req) {
        JsonObject old = db.find("tenants", "tenantsId", req.param("tenantsid"));
        if (old == null) {
            return status(1, "没有这位租客");
        }
        if (req.param("name").trim().isEmpty() || req.param("phone").trim().length() < 11) {
            return status(1, "新租客信息不完整");
        }
        JsonObject s = new JsonObject();
        s.addProperty("id", db.nextId("WSL"));
        s.addProperty("companyid", str(old, "companyid"));
        s.addProperty("oldTenantsId", str(old, "tenantsId"));
        s.addProperty("subleaseTime", req.param("subleaseTime1"));
        s.addProperty("subleaseNature", req.param("subleaseNature"));
        s.addProperty("factorage", req.param("factorage"));
        JsonObject t = old.deepCopy();
        t.addProperty("tenantsId", db.nextId("WTN"));
        t.addProperty("name", req.param("name"));
        t.addProperty("phone", req.param("phone"));
        t.addProperty("tenantsIdcard", req.param("tenantsIdcard"));
        t.addProperty("documenttype", req.param("documenttype"));
        t.addProperty("tenantNote", req.param("tenantNote"));
        t.addProperty("signingTime", String.valueOf(System.currentTimeMillis()));
        t.addProperty("salesmanName", str(account(db, req.param("userid")), "realname"));
        s.addProperty("newTenantsId", str(t, "tenantsId"));
        db.list("subleases").add(s);
        db.remove("tenants", "tenantsId", str(old, "tenantsId"));
        db.list("tenants").add(t);
        return status(0, "转租成功");
    }

    /**
     * Whether a house or tenant (fkid) may be edited: not while its pre-lease check
     * (ischeckbefore "true") waits for review (checkstatusbefore "0").
     */
    private static JsonElement mayChange(Records db, Request req) {
        if (db.find("houses", "id", req.param("fkid")) == null && db.find("tenants", "tenantsId", req.param("fkid")) == null) {
            return status(1, "没有这条记录");
        }
        if ("true".equals(req.param("ischeckbefore")) && "0".equals(req.param("checkstatusbefore"))) {
            return status(1, "租前检查未审核，不能修改");
        }
        return status(0, "");
    }

    /** msg "true" when the tenant (tenantsid) has no CA contract that is not yet complete. */
    private static JsonElement tenantCaPending(Records db, Request req) {
        for (JsonObject c : db.where("caContracts", "tenantsid", req.param("tenantsid"))) {
            if ("roomer".equals(str(c, "usertype")) && !"1".equals(str(c, "issign"))) {
                return status("1", "false");
            }
        }
        return status("0", "true");
    }

    // ---------------------------------------------------------------- check-out

    /** msg "0" when the house (id) has no unpaid rent due, "1" otherwise. */
    private static JsonElement hasDebt(Records db, Request req) {
        long now = System.currentTimeMillis();
        for (JsonObject f : finances(db, req.param("id"), "income")) {
            if ("tenant".equals(str(f, "kind")) && str(f, "trueDate").isEmpty() && time(f, "payDate") <= now) {
                return status(0, "1");
            }
        }
        return status(0, "0");
    }

    /** msg "0" = the company uses the new check-out flow for this lease type, "1" = the older one. */
    private static JsonElement checkOutType(Records db, Request req) {
        JsonObject c = db.find("companies", "comid", req.param("companyid"));
        return status(0, "old".equals(str(c, "checkoutFlow")) ? "1" : "0");
    }

    /** msg "1" when the house has no check-out waiting to be handed over, "0" otherwise. */
    private static JsonElement canCheckOut(Records db, Request req) {
        String house = or(req.param("housingId"), req.param("id"));
        for (JsonObject c : db.where("checkOuts", "housingId", house)) {
            if ("1".equals(str(c, "status"))) {
                return status(0, "0");
            }
        }
        return status(0, "1");
    }

    private static JsonElement checkOutPage(Records db, Request req) {
        JsonObject t = db.find("tenants", "tenantsId", req.param("tenantsid"));
        if (t == null) {
            return status(1, "没有这位租客");
        }
        return recordAnswer(t, "tenants", new String[]{"depositMoney", "tenantWater", "tenantElectricity", "tenantGas"});
    }

    /**
     * Checks tenantsid out of the whole-let house: a check-out record (status 1 退租未交接 from the
     * new flow, 4 退房 from the older one) and the room is vacant again from that day.
     */
    private static JsonElement checkOut(Records db, Request req, String state) {
        JsonObject t = db.find("tenants", "tenantsId", req.param("tenantsid"));
        JsonObject h = houseOfTenant(db, t);
        if (h == null) {
            return status(1, "没有这位租客");
        }
        if (req.date("checkOutTime") == 0) {
            return status(1, "退租日期不对");
        }
        JsonObject room = room(db, h);
        JsonObject c = new JsonObject();
        c.addProperty("id", db.nextId("WCO"));
        c.addProperty("companyid", str(h, "companyid"));
        c.addProperty("saletype", "housing");
        c.addProperty("housingId", str(h, "id"));
        c.addProperty("roomId", str(room, "roomId"));
        c.addProperty("tenantsId", str(t, "tenantsId"));
        c.addProperty("checkOutTime", req.param("checkOutTime"));
        c.addProperty("checkOutType", or(req.param("checkOutType"), "1"));
        c.addProperty("status", state);
        c.addProperty("backDepositMoney", req.param("backDepositMoney"));
        c.addProperty("truebackmoney", or(req.param("truebackmoney"), req.param("backDepositMoney")));
        c.addProperty("registerId", req.param("userid"));
        c.addProperty("checkoutremark", or(req.param("checkoutreason"), req.param("checkoutremark")));
        db.list("checkOuts").add(c);
        db.remove("tenants", "tenantsId", str(t, "tenantsId"));
        room.addProperty("status", "vacant");
        JsonObject v = new JsonObject();
        v.addProperty("start", req.param("checkOutTime"));
        if (!room.has("vacancies")) {
            room.add("vacancies", new JsonArray());
        }
        room.getAsJsonArray("vacancies").add(v);
        return status(0, "退租成功");
    }

    // ---------------------------------------------------------------- delivery orders

    /** Goods kinds of the order's four tables, in table order (tableOne, tableTow, tableThree, tableFive). */
    private static final String[] GOODS = {"appliances", "furniture", "Lamps", "other"};
    private static final String[] TABLE = {"One", "Tow", "Three", "Five"};

    /** The company's goods of one kind (orderGoods: companyid, goodstype, name, isdefault "1"). */
    private static List<JsonObject> goods(Records db, String companyid, String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : db.where("orderGoods", "goodstype", kind)) {
            if (str(g, "companyid").equals(companyid)) {
                out.add(g);
            }
        }
        return out;
    }

    private static JsonArray names(List<JsonObject> goods, boolean defaultsOnly) {
        JsonArray a = new JsonArray();
        for (JsonObject g : goods) {
            if (!defaultsOnly || "1".equals(str(g, "isdefault"))) {
                a.add(str(g, "name"));
            }
        }
        return a;
    }

    private static String address(Records db, String housingid, String roomid) {
        JsonObject h = db.find("houses", "id", housingid);
        JsonObject r = roomid.isEmpty() ? null : db.find("rooms", "roomId", roomid);
        return (str(h, "propertyAdrr") + " " + str(h, "houseNumber") + " " + str(r, "roomNumber")).trim();
    }

    /**
     * A fresh delivery order's form for the house (housingid) and tenant: the goods to choose
     * from and the default rows of each table, the checklist items (basic: name, number), the
     * address and the store.
     */
    private static JsonElement newOrder(Records db, Request req) {
        JsonObject user = account(db, req.param("userid"));
        JsonObject h = db.find("houses", "id", req.param("housingid"));
        if (user == null || h == null) {
            return status("1", "房源不存在");
        }
        String companyid = str(user, "companyid");
        JsonObject result = new JsonObject();
        for (int i = 0; i < GOODS.length; i++) {
            List<JsonObject> g = goods(db, companyid, GOODS[i]);
            result.add("table" + TABLE[i] + "Select", names(g, false));
            result.add("Newtable" + TABLE[i], names(g, true));
        }
        JsonArray basic = new JsonArray();
        for (JsonObject g : goods(db, companyid, "Infrastructure")) {
            JsonObject b = new JsonObject();
            b.addProperty("name", str(g, "name"));
            b.addProperty("number", str(g, "id"));
            basic.add(b);
        }
        result.add("basic", basic);
        result.addProperty("address", address(db, str(h, "id"), req.param("roomid")));
        result.addProperty("store", str(h, "store"));
        JsonObject answer = status("first", "");
        answer.add("result", result);
        return answer;
    }

    private static JsonObject order(Records db, String id, String companyid) {
        JsonObject o = id.isEmpty() ? null : db.find("deliveryOrders", "id", id);
        return o != null && (companyid.isEmpty() || companyid.equals(str(o, "companyid"))) ? o : null;
    }

    private static JsonArray array(JsonObject o, String field) {
        return o.has(field) && o.get(field).isJsonArray() ? o.getAsJsonArray(field) : new JsonArray();
    }

    /** A stored order with its goods to choose from, for the edit form (top level, no "result"). */
    private static JsonElement orderForEdit(Records db, Request req) {
        JsonObject o = order(db, req.param("orderid"), req.param("companyid"));
        if (o == null) {
            return status("1", "没有这张交割单");
        }
        JsonObject answer = status("0", "");
        for (int i = 0; i < GOODS.length; i++) {
            answer.add("table" + TABLE[i] + "Select", names(goods(db, str(o, "companyid"), GOODS[i]), false));
            answer.add("table" + TABLE[i] + "List", array(o, "table" + TABLE[i] + "List"));
        }
        answer.add("orderTextPhoto", array(o, "orderTextPhoto"));
        // every checklist row with its name, state and number (the goods' id, found by name when
        // the row has none)
        JsonArray fore = new JsonArray();
        for (JsonElement e : array(o, "tableForeList")) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            if (str(row, "number").isEmpty()) {
                JsonObject g = db.find("orderGoods", "name", str(row, "name"));
                row.addProperty("number", g == null ? str(row, "name") : str(g, "id"));
            }
            row.addProperty("type", or(str(row, "type"), "0"));
            row.addProperty("name", str(row, "name"));
            fore.add(row);
        }
        answer.add("tableForeList", fore);
        answer.addProperty("address", or(str(o, "address"), address(db, str(o, "housingid"), str(o, "roomid"))));
        answer.addProperty("clean", str(o, "clean"));
        answer.addProperty("remark", str(o, "remark"));
        answer.addProperty("orderTextid", str(o, "id"));
        JsonObject head = new JsonObject();
        head.addProperty("id", str(o, "id"));
        head.addProperty("store", str(o, "store"));
        head.addProperty("createtime", ms(o, "createtime"));
        answer.add("Order", head);
        return answer;
    }

    /** Column i of a comma-joined posted list ("" past its end). */
    private static String col(String joined, int i) {
        String[] parts = joined.split(",", -1);
        return i < parts.length ? parts[i].trim() : "";
    }

    /** The rows of one goods table from its comma-joined posted columns (rows without a name dropped). */
    private static JsonArray table(Request req, String t, String... cols) {
        JsonArray rows = new JsonArray();
        String names = req.param("Table" + t + "Name");
        int n = names.isEmpty() ? 0 : names.split(",", -1).length;
        for (int i = 0; i < n; i++) {
            if (col(names, i).isEmpty()) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("table" + t + "Name", col(names, i));
            for (String c : cols) {
                row.addProperty("table" + t + c, col(req.param("Table" + t + c), i));
            }
            rows.add(row);
        }
        return rows;
    }

    /**
     * Saves a new delivery order of the house, room and tenant, or (update) the order
     * ordertextid: the four goods tables, the checklist ("number-state", state "1" = in order),
     * cleanliness, remark, address and the energy photos file1…fileN (kept as they were when an
     * update sends none).
     */
    private static JsonElement saveOrder(Records db, Request req, boolean update) {
        JsonObject user = account(db, req.param("userid"));
        if (user == null) {
            return status(1, "用户不存在");
        }
        JsonObject o;
        if (update) {
            o = order(db, req.param("ordertextid"), str(user, "companyid"));
            if (o == null) {
                return status(1, "没有这张交割单");
            }
        } else {
            if (db.find("houses", "id", req.param("housingid")) == null) {
                return status(1, "房源不存在");
            }
            JsonObject t = db.find("tenants", "tenantsId", req.param("tenantsid"));
            o = new JsonObject();
            o.addProperty("id", db.nextId("WDO"));
            o.addProperty("companyid", str(user, "companyid"));
            o.addProperty("tenantsid", req.param("tenantsid"));
            o.addProperty("housingid", req.param("housingid"));
            o.addProperty("roomid", req.param("roomid"));
            o.addProperty("saleType", req.param("saleType"));
            o.addProperty("tenantsname", str(t, "name"));
            o.addProperty("checkstatus", "0");
            for (String k : new String[]{"companypic", "signpic", "idpic"}) {
                o.addProperty(k, "");
            }
            db.list("deliveryOrders").add(o);
            if (t != null) {
                markTenant(t, "delivery", str(o, "id"));
            }
        }
        o.addProperty("createtime", req.param("ordertime").matches("\\d+") ? req.param("ordertime") : String.valueOf(System.currentTimeMillis()));
        o.addProperty("store", req.param("store"));
        o.addProperty("address", req.param("address"));
        o.addProperty("clean", req.param("clean"));
        o.addProperty("remark", req.param("remark"));
        o.add("tableOneList", table(req, "One", "Count", "case", "state", "Remark"));
        o.add("tableTowList", table(req, "Tow", "Count", "case1", "case2", "Remark"));
        o.add("tableThreeList", table(req, "Three", "Count"));
        o.add("tableFiveList", table(req, "Five", "Count"));
        JsonArray fore = new JsonArray();
        for (String pair : req.param("tablefore").split(",")) {
            int dash = pair.lastIndexOf('-');
            if (dash <= 0) {
                continue;
            }
            String number = pair.substring(0, dash);
            JsonObject item = new JsonObject();
            item.addProperty("number", number);
            JsonObject g = db.find("orderGoods", "id", number);
            item.addProperty("name", g == null ? number : str(g, "name"));
            item.addProperty("type", pair.substring(dash + 1));
            fore.add(item);
        }
        o.add("tableForeList", fore);
        JsonArray photos = new JsonArray();
        for (int i = 1; req.upload("file" + i) != null; i++) {
            String path = "upload/delivery/" + str(o, "id") + "_energy" + db.nextId("") + ".jpg";
            db.putFile(path, req.upload("file" + i).bytes);
            JsonObject u = new JsonObject();
            u.addProperty("url", BackendServer.url(path));
            photos.add(u);
        }
        if (photos.size() > 0 || !update) {
            o.add("orderTextPhoto", photos);
        }
        JsonObject answer = status(0, "保存成功");
        answer.addProperty("orderid", str(o, "id"));
        return answer;
    }

    /** One order: its arrays at the top, the rest under "Order" (createtime in ms). */
    private static JsonElement orderDetail(Records db, Request req) {
        JsonObject o = order(db, req.param("orderid"), req.param("companyid"));
        if (o == null) {
            return status("1", "没有这张交割单");
        }
        JsonObject head = new JsonObject();
        JsonObject answer = status("0", "");
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getValue().isJsonArray()) {
                answer.add(e.getKey(), e.getValue());
            } else {
                head.add(e.getKey(), e.getValue());
            }
        }
        head.addProperty("createtime", ms(o, "createtime"));
        answer.add("Order", head);
        return answer;
    }

    /** Stores the tenant's signature (sign: the first file) or room photos (file1…fileN) of an order. */
    private static JsonElement orderPhotos(Records db, Request req, boolean sign) {
        JsonObject o = order(db, req.param("orderid"), req.param("companyid"));
        if (o == null) {
            return status("1", "没有这张交割单");
        }
        if (req.upload("file1") == null) {
            return status("1", "没有收到图片");
        }
        JsonArray room = array(o, "orderImg");
        for (int i = 1; req.upload("file" + i) != null; i++) {
            String path = "upload/delivery/" + str(o, "id") + (sign ? "_sign" : "_room") + db.nextId("") + ".jpg";
            db.putFile(path, req.upload("file" + i).bytes);
            if (sign) {
                o.addProperty("signpic", BackendServer.url(path));
                break;
            }
            JsonObject u = new JsonObject();
            u.addProperty("url", BackendServer.url(path));
            room.add(u);
        }
        if (!sign) {
            o.add("orderImg", room);
        }
        return status("0", "上传成功");
    }

    /** Removes the room photos (urls, comma-joined) of an order. */
    private static JsonElement deleteOrderPhotos(Records db, Request req) {
        JsonObject o = order(db, req.param("orderid"), req.param("companyid"));
        if (o == null) {
            return status("1", "没有这张交割单");
        }
        List<String> urls = java.util.Arrays.asList(req.param("urls").split(","));
        JsonArray kept = new JsonArray();
        for (JsonElement e : array(o, "orderImg")) {
            if (!urls.contains(str(e.getAsJsonObject(), "url"))) {
                kept.add(e);
            }
        }
        if (kept.size() == array(o, "orderImg").size()) {
            return status("1", "没有这些照片");
        }
        o.add("orderImg", kept);
        return status("0", "删除成功");
    }

    /**
     * Shows on the tenant's rows (my performance, the rent list) its contract or delivery order
     * (kind) id from now on, or, for "", none: they offer to make one again.
     */
    static void markTenant(JsonObject t, String kind, String id) {
        t.addProperty(kind, id.isEmpty() ? "1" : "0");
        t.addProperty(kind + "id", id);
    }

    private static JsonElement deleteOrder(Records db, Request req) {
        JsonObject o = order(db, req.param("id"), req.param("companyid"));
        if (o == null) {
            return status("1", "没有这张交割单");
        }
        db.remove("deliveryOrders", "id", str(o, "id"));
        JsonObject t = db.find("tenants", "tenantsId", str(o, "tenantsid"));
        if (t != null && str(o, "id").equals(str(t, "deliveryid"))) {
            markTenant(t, "delivery", "");
        }
        return status("0", "删除成功");
    }

    /** Passes ("1") or refuses ("2") an order that waits for review. */
    private static JsonElement checkOrder(Records db, Request req) {
        JsonObject o = order(db, req.param("orderid"), req.param("companyid"));
        if (o == null) {
            return status("1", "没有这张交割单");
        }
        if (!"0".equals(str(o, "checkstatus"))) {
            return status("1", "该交割单已审核");
        }
        String s = req.param("status");
        if (!"1".equals(s) && !"2".equals(s)) {
            return status("1", "审核结果不对");
        }
        o.addProperty("checkstatus", s);
        o.addProperty("checkuserid", req.param("userid"));
        return status("0", "审核完成");
    }

    private static JsonElement goodsList(Records db, Request req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : goods(db, req.param("companyid"), req.param("goodstype"))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", str(g, "id"));
            o.addProperty("name", str(g, "name"));
            out.add(o);
        }
        return rows(out);
    }

    private static JsonElement addGoods(Records db, Request req) {
        String name = req.param("name").trim();
        if (name.isEmpty()) {
            return status("1", "请填写名称");
        }
        for (JsonObject g : goods(db, req.param("companyid"), req.param("goodstype"))) {
            if (name.equals(str(g, "name"))) {
                return status("1", "已有该物品");
            }
        }
        JsonObject g = new JsonObject();
        g.addProperty("id", db.nextId("WG"));
        g.addProperty("companyid", req.param("companyid"));
        g.addProperty("goodstype", req.param("goodstype"));
        g.addProperty("name", name);
        g.addProperty("isdefault", "0");
        db.list("orderGoods").add(g);
        return status("0", "添加成功");
    }

    private static JsonElement deleteGoods(Records db, Request req) {
        JsonObject g = db.find("orderGoods", "id", req.param("id"));
        if (g == null || !req.param("companyid").equals(str(g, "companyid"))) {
            return status("1", "没有该物品");
        }
        db.remove("orderGoods", "id", str(g, "id"));
        return status("0", "删除成功");
    }
}
