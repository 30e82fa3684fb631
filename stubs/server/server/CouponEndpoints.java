// Stands in for the agency's backend server: tenants' rent coupons (list, detail, review, create)
// and the rent payment dates a coupon can start on.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.AccountEndpoints.account;
import static server.AccountEndpoints.status;
import static server.Records.str;
import static server.Records.time;

/**
 * Records used: vouchers (a tenant's coupon: tenantsid, companyid, saletype tenants / cotenant /
 * focus, voucherType 0 cash / 1 first month, name (a voucher_name dictionary code or a text),
 * value, discount, effectTime yyyy-MM-dd, reason, use_rule, status 1 pending / 2 approved /
 * 3 rejected, type 1 unused / 2 used, createtime, userid of the one who issued it, auditor),
 * tenants (leaseStarttime, leaseEndtime, rentsMoney, paymentMethods such as 押一付三), rooms and
 * houses (the house's saleType gives the coupon's sale type). The app spells these paths ".aciton".
 */
final class CouponEndpoints {

    /** Rows per page of the coupon list. */
    private static final int PAGE = 10;

    private CouponEndpoints() {
    }

    static void register(Map<String, BackendServer.Endpoint> routes, final Records db) {
        routes.put("AppVoucherController/findVoucherList.aciton", req -> list(db, req));
        routes.put("AppVoucherController/voucherDetails.aciton", req -> detail(db, req));
        routes.put("AppVoucherController/approveVoucher.aciton", req -> audit(db, req));
        routes.put("AppVoucherController/addVoucherPage.aciton", req -> addPage(db, req));
        routes.put("AppVoucherController/findPayDate.aciton", req -> payDate(db, req));
        routes.put("AppVoucherController/addVoucher.aciton", req -> add(db, req));
    }

    /** One page of the tenant's coupons, newest first. */
    private static JsonElement list(Records db, Request req) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject v : db.where("vouchers", "tenantsid", req.param("tenants_id"))) {
            if (str(v, "companyid").equals(req.param("companyid"))) {
                mine.add(v);
            }
        }
        Collections.sort(mine, (a, b) -> Long.compare(time(b, "createtime"), time(a, "createtime")));
        JsonArray result = new JsonArray();
        for (JsonObject v : Records.page(mine, req.intParam("currentPage", 1), PAGE)) {
            JsonObject o = new JsonObject();
            for (String f : new String[]{"id", "name", "value", "reason", "voucherType"}) {
                o.addProperty(f, str(v, f));
            }
            o.addProperty("effectTime", date(v, "effectTime"));
            o.addProperty("status", v.get("status").getAsInt());
            o.addProperty("type", v.get("type").getAsInt());
            result.add(o);
        }
        JsonObject answer = status(0, "");
        answer.addProperty("maxpage", Records.pages(mine.size(), PAGE));
        answer.add("result", result);
        return answer;
    }

    /** One coupon of the company, with its tenant's lease. */
    private static JsonElement detail(Records db, Request req) {
        JsonObject v = voucher(db, req.param("id"));
        if (v == null || !str(v, "companyid").equals(req.param("companyid"))) {
            return status(1, "优惠券不存在");
        }
        JsonObject tenant = db.find("tenants", "tenantsId", str(v, "tenantsid"));
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "saletype", "voucherType", "name", "tenantsName", "value", "reason"}) {
            o.addProperty(f, str(v, f));
        }
        o.addProperty("effectTime", date(v, "effectTime"));
        o.addProperty("status", v.get("status").getAsInt());
        o.addProperty("type", v.get("type").getAsInt());
        o.addProperty("createtime", time(v, "createtime"));
        o.addProperty("username", str(account(db, str(v, "userid")), "realname"));
        JsonObject answer = status(0, "");
        answer.addProperty("lease_startTime", time(tenant, "leaseStarttime"));
        answer.addProperty("lease_endTime", time(tenant, "leaseEndtime"));
        answer.add("voucher", o);
        return answer;
    }

    /** Approves (status 2) or rejects (status 3) a coupon that waits for review. */
    private static JsonElement audit(Records db, Request req) {
        JsonObject v = voucher(db, req.param("id"));
        String to = req.param("status");
        if (v == null) {
            return status(1, "优惠券不存在");
        }
        if (!to.equals("2") && !to.equals("3")) {
            return status(1, "审核状态错误");
        }
        if (account(db, req.param("user_id")) == null) {
            return status(1, "用户不存在");
        }
        if (v.get("status").getAsInt() != 1) {
            return status(1, "该优惠券已审核");
        }
        v.addProperty("status", Integer.parseInt(to));
        v.addProperty("auditor", req.param("user_id"));
        return status(0, "审核成功");
    }

    /** What the create page needs: the tenant, how many rent payments the lease has, used names. */
    private static JsonElement addPage(Records db, Request req) {
        JsonObject tenant = db.find("tenants", "tenantsId", req.param("id"));
        if (tenant == null || !str(tenant, "companyid").equals(req.param("companyid"))) {
            return status(1, "租客不存在");
        }
        JsonObject t = new JsonObject();
        t.addProperty("tenantsId", str(tenant, "tenantsId"));
        t.addProperty("name", str(tenant, "name"));
        t.addProperty("leaseStarttime", str(tenant, "leaseStarttime"));
        t.addProperty("leaseEndtime", str(tenant, "leaseEndtime"));
        t.addProperty("rentsMoney", new BigDecimal(str(tenant, "rentsMoney").isEmpty() ? "0" : str(tenant, "rentsMoney")));
        Set<String> names = new LinkedHashSet<>();
        for (JsonObject v : db.where("vouchers", "companyid", req.param("companyid"))) {
            if (str(v, "name").length() > 1) {
                names.add(str(v, "name"));
            }
        }
        JsonArray list = new JsonArray();
        for (String n : names) {
            JsonObject o = new JsonObject();
            o.addProperty("name", n);
            list.add(o);
        }
        JsonObject answer = status(0, "");
        answer.addProperty("count", payDays(tenant).size());
        answer.add("tenants", t);
        answer.add("list", list);
        return answer;
    }

    /** The date of the tenant's pay_count-th rent payment (1 is the lease start). */
    private static JsonElement payDate(Records db, Request req) {
        JsonObject tenant = db.find("tenants", "tenantsId", req.param("tenants_id"));
        if (tenant == null) {
            return status(1, "租客不存在");
        }
        List<LocalDate> days = payDays(tenant);
        int n = req.intParam("pay_count", 0);
        if (n < 1 || n > days.size()) {
            return status(1, "没有第" + n + "次交租");
        }
        JsonObject answer = status(0, "");
        answer.addProperty("result", days.get(n - 1).toString());
        return answer;
    }

    /** Stores a new coupon for the tenant; it waits for review and is unused. */
    private static JsonElement add(Records db, Request req) {
        JsonObject tenant = db.find("tenants", "tenantsId", req.param("tenantsid"));
        if (tenant == null) {
            return status(1, "租客不存在");
        }
        if (!req.param("effectTime").matches("\\d{4}-\\d{2}-\\d{2}")) {
            return status(1, "请选择生效日期");
        }
        try {
            if (new BigDecimal(req.param("value").trim()).signum() < 0) {
                return status(1, "面值不能为负");
            }
        } catch (NumberFormatException e) {
            return status(1, "请输入代金券面值");
        }
        JsonObject v = new JsonObject();
        v.addProperty("id", db.nextId("V"));
        v.addProperty("companyid", str(tenant, "companyid"));
        v.addProperty("tenantsid", str(tenant, "tenantsId"));
        v.addProperty("tenantsName", req.param("tenantsName").isEmpty() ? str(tenant, "name") : req.param("tenantsName"));
        v.addProperty("saletype", req.param("saletype").isEmpty() ? saleType(db, tenant) : req.param("saletype"));
        for (String f : new String[]{"houseId", "roomId", "voucherType", "name", "discount", "effectTime", "getTime", "use_rule", "reason"}) {
            v.addProperty(f, req.param(f));
        }
        v.addProperty("value", req.param("value").trim());
        v.addProperty("status", 1);
        v.addProperty("type", 1);
        v.addProperty("createtime", System.currentTimeMillis());
        v.addProperty("userid", req.param("user_id"));
        db.list("vouchers").add(v);
        JsonObject answer = status("0", "保存成功");
        return answer;
    }

    private static JsonObject voucher(Records db, String id) {
        return id.isEmpty() ? null : db.find("vouchers", "id", id);
    }

    /** tenants for a whole-let house, cotenant for a shared flat, focus for a centralized one. */
    private static String saleType(Records db, JsonObject tenant) {
        JsonObject room = db.find("rooms", "roomId", str(tenant, "roomId"));
        String type = str(db.find("houses", "id", str(room, "houseid")), "saleType");
        return type.equals("housing") ? "tenants" : type;
    }

    /** The lease's rent payment days: the start, then every paid period while the lease runs. */
    private static List<LocalDate> payDays(JsonObject tenant) {
        List<LocalDate> days = new ArrayList<>();
        long start = time(tenant, "leaseStarttime");
        long end = time(tenant, "leaseEndtime");
        if (start == 0 || end <= start) {
            return days;
        }
        LocalDate first = day(start);
        LocalDate last = day(end);
        int months = months(str(tenant, "paymentMethods"));
        for (LocalDate d = first; d.isBefore(last); d = d.plusMonths(months)) {
            days.add(d);
            if (days.size() > 1200) {
                break;
            }
        }
        return days;
    }

    /** Months paid at once: 押一付三 pays 3, 年付 12; 1 when the method names none. */
    private static int months(String method) {
        if (method.contains("年")) {
            return 12;
        }
        int i = method.indexOf('付');
        if (i < 0 || i + 1 >= method.length()) {
            return 1;
        }
        int n = "零一二三四五六七八九十".indexOf(method.charAt(i + 1));
        if (n < 0 && Character.isDigit(method.charAt(i + 1))) {
            n = method.charAt(i + 1) - '0';
        }
        return n > 0 ? n : 1;
    }

    /** The field's day as yyyy-MM-dd ("" when there is none). */
    private static String date(JsonObject o, String field) {
        long t = time(o, field);
        return t == 0 ? "" : day(t).toString();
    }

    private static LocalDate day(long ms) {
        return Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()).toLocalDate();
    }
}
