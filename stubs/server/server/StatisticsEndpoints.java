// Stands in for the agency's backend server: the statistics screens (vacancy, finance, achievement,
// overview), the boss key's saved finance queries and the staff member's own performance lists.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static server.AccountEndpoints.status;
import static server.ShareEndpoints.storeName;
import static server.Records.day;
import static server.Records.num;
import static server.Records.str;
import static server.Records.time;

/**
 * Records used: houses (address, store, city, area, saleType housing / cotenant / focus), rooms
 * (the rentable units of a house, a whole-rented house has one with roomNumber ""; price, status
 * rented / reserved / vacant, vacancies [{start, end}] with no end while vacant), tenants (rent-out
 * contracts of a room), hostings (rent-in contracts of a house with its landlord), earnests
 * (deposits reserving a room), finances (income / expend, kind tenant / landlord / other, payDate
 * due, trueDate paid), bossConditions, userSettings (a user's saved choice per key: the finance
 * date basis and the achievement time basis). Times are ms or seed dates (see Records.time).
 */
final class StatisticsEndpoints {

    /** Rows per page of the paged lists. */
    private static final int PAGE = 10;
    private static final long DAY = 86400000L;
    /** Vacancy-day buckets: lower bounds, as the app's 0-7天 ... 51天以上 filters send them. */
    private static final int[] BUCKETS = {0, 8, 16, 21, 31, 51};

    private StatisticsEndpoints() {
    }

    static void register(Map<String, BackendServer.Endpoint> routes, final Records db) {
        routes.put("AppFocusReportController/findCompanyPerformance_new.action", req -> vacancy(db, req));
        routes.put("appVacancyHouseController/finAppVacancyMsg", req -> vacancyRooms(db, req));
        routes.put("AppFocusReportController/findVacantPerformance.action", req -> vacancyByStore(db, req));
        routes.put("AppHostingReportTotalControllerNew/findFinanceTotal.action", req -> finance(db, req, false));
        routes.put("AppFocusReportTotalControllerNew/findFinanceTotal.action", req -> finance(db, req, true));
        routes.put("AppFocusTenantEndController/threeMonthEnd", req -> focusEnds(db, req));
        routes.put("AppHostingReportMoreController/reportMore.action", req -> achievement(db, req));
        routes.put("AppHostingReportTotalController/operationanalysis.action", req -> overview(db, req));
        routes.put("AppHostingReportTotalController/bosskeystatisticsFinance.action", req -> bossQueries(db, req));
        routes.put("AppHostingReportTotalController/verificationCondition.action", req -> bossCheck(db, req));
        routes.put("AppHostingReportTotalController/deleteverificationCondition.action", req -> bossDelete(db, req));
        routes.put("AppHostingReportControllerNew/hostreportMine", req -> myRentIns(db, req));
        routes.put("AppHostingReportControllerNew/mineRentreport.action", req -> myRentOuts(db, req));
        routes.put("AppHostingReportControllerNew/getEarnestReportMine.action", req -> myEarnests(db, req));
        routes.put("appDeliverOrderController/judgeDeliver.action", req -> hasDelivery(db, req));
        routes.put("AppHousingCheckController/housingCheck.action", req -> housingCheck(db, req));
        routes.put("AppContractManageController/checkContract.action", req -> contractPending(db, req));
        routes.put("contractCAController/checkContract.action", req -> contractPending(db, req));
        routes.put("AppContractManageController/findAllModel.action", req -> contractModels(db, req));
        routes.put("AppContractManageController/createContract.action", req -> createContract(db, req));
        routes.put("AppContractManageController/generateContract.action", req -> generateContract(db, req));
        routes.put("contractCAController/findContractPhoneDetail", req -> contractState(db, req));
        routes.put("AppContractManageController/getPdfFileUrl.action", req -> sendContract(db, req));
        // today lists, statistics lists, receivable instalments, contract expiry
        routes.put("AppHostingReportTotalControllerNew/findFinanceList.action", req -> todayList(db, req, "out", false));
        routes.put("AppHostingReportTotalControllerNew/todaycollectdetails.action", req -> todayList(db, req, "in", false));
        routes.put("AppHostingReportTotalControllerNew/todayFixedincomedetails.action", req -> todayList(db, req, "earnest", false));
        routes.put("AppHostingReportTotalControllerNew/todayRenewdetails.action", req -> todayList(db, req, "renew", false));
        routes.put("AppFocusReportTotalController/todayNewtenantsdetails.action", req -> todayList(db, req, "out", true));
        routes.put("AppFocusReportTotalController/todayNewEarnestdetails.action", req -> todayList(db, req, "earnest", true));
        routes.put("AppFocusReportTotalController/todayNewContinuedetails.action", req -> todayList(db, req, "renew", true));
        routes.put("AppHostingReportControllerNew/rentreport", req -> rentReport(db, req, false));
        routes.put("AppFocusReportController/rentreport", req -> rentReport(db, req, true));
        routes.put("AppHostingReportControllerNew/hostreport", req -> hostReport(db, req));
        routes.put("AppHostingReportControllerNew/incomereport", req -> incomeReport(db, req, false));
        routes.put("AppFocusReportController/incomereporttable.action", req -> incomeReport(db, req, true));
        routes.put("tenantsIncomeController/incomeTable.action", req -> incomeTable(db, req));
        routes.put("AppHostingDownController/updateIncome.action", req -> updateIncome(db, req));
        routes.put("AppOtherReportController/tenantsExpirationTable.action", req -> renterExpiry(db, req, false));
        routes.put("AppFocusTenantEndController/tenantsEndList", req -> renterExpiry(db, req, true));
        routes.put("AppOtherReportController/landlordExpirationTable.action", req -> ownerExpiry(db, req));
        routes.put("AppOtherReportController/tenantsExpirationTenantsDetail.action", req -> renterExpiryDetail(db, req, false));
        routes.put("AppOtherReportController/tenantsExpirationDetail.action", req -> renterExpiryDetail(db, req, false));
        routes.put("AppFocusTenantEndController/tenantsEndInfo", req -> renterExpiryDetail(db, req, true));
        routes.put("AppOtherReportController/landlordExpirationDetail.action", req -> ownerExpiryDetail(db, req));
        routes.put("AppOtherReportController/landlordExpirationTenantsDetail.action", req -> ownerExpiryDetail(db, req));
        routes.put("AppHostingReportControllerNew/findDelivery.action", req -> delivery(db, req));
        routes.put("AppOtherReportController/addRemark.action", req -> addFollowUp(db, req));
    }

    // ---------------------------------------------------------------- rooms and their houses

    /** A room with its house. */
    private static final class Unit {
        final JsonObject room;
        final JsonObject house;

        Unit(JsonObject room, JsonObject house) {
            this.room = room;
            this.house = house;
        }

        String saleType() {
            return str(house, "saleType");
        }

        boolean is(String status) {
            return status.equals(str(room, "status"));
        }

        /** Days of the open vacancy (0 when not vacant). */
        long vacantDays() {
            for (JsonElement e : arr(room, "vacancies")) {
                JsonObject v = e.getAsJsonObject();
                if (str(v, "end").isEmpty()) {
                    return Math.max(0, (System.currentTimeMillis() - time(v, "start")) / DAY);
                }
            }
            return 0;
        }

        /** The ms the room stood vacant between from and to. */
        long vacantIn(long from, long to) {
            long sum = 0;
            for (JsonElement e : arr(room, "vacancies")) {
                JsonObject v = e.getAsJsonObject();
                long end = str(v, "end").isEmpty() ? System.currentTimeMillis() : time(v, "end");
                sum += Math.max(0, Math.min(end, to) - Math.max(time(v, "start"), from));
            }
            return sum;
        }
    }

    private static List<Unit> units(Records db, String companyid) {
        List<Unit> out = new ArrayList<>();
        for (JsonObject h : db.where("houses", "companyid", companyid)) {
            for (JsonObject r : db.where("rooms", "houseid", str(h, "id"))) {
                out.add(new Unit(r, h));
            }
        }
        return out;
    }

    private static Unit unit(Records db, String roomId) {
        JsonObject r = roomId.isEmpty() ? null : db.find("rooms", "roomId", roomId);
        JsonObject h = r == null ? null : db.find("houses", "id", str(r, "houseid"));
        return h == null ? null : new Unit(r, h);
    }

    /** 分散式 = whole and shared houses, 集中式 = focus. */
    private static boolean inMode(String saleType, boolean focus) {
        return focus == "focus".equals(saleType);
    }

    private static String typeName(String saleType) {
        return "housing".equals(saleType) ? "整租" : "cotenant".equals(saleType) ? "合租" : "focus".equals(saleType) ? "集中" : "";
    }

    private static String areaName(Records db, String area) {
        return area.isEmpty() ? "" : str(db.find("dictionaries", "divalue", area), "diname");
    }

    // ---------------------------------------------------------------- vacancy

    /** Counts, vacancy-day buckets and the last six months' vacancy loss and rate, per sale type. */
    private static JsonElement vacancy(Records db, Request req) {
        List<Unit> all = units(db, req.param("companyid"));
        JsonObject answer = new JsonObject();
        JsonObject counts = new JsonObject();
        String[][] kinds = {{"housing", "entire"}, {"cotenant", "share"}, {"focus", "focus"}};
        for (String[] kind : kinds) {
            List<Unit> of = new ArrayList<>();
            int vacant = 0;
            int reserved = 0;
            int[] inBucket = new int[BUCKETS.length];
            for (Unit u : all) {
                if (u.saleType().equals(kind[0])) {
                    of.add(u);
                    reserved += u.is("reserved") ? 1 : 0;
                    if (u.is("vacant")) {
                        vacant++;
                        inBucket[bucket(u.vacantDays())]++;
                    }
                }
            }
            counts.addProperty(kind[1] + "Number", String.valueOf(of.size()));
            counts.addProperty(kind[1] + "Eanum", String.valueOf(reserved));
            counts.addProperty(kind[1] + "VacancyNumber", String.valueOf(vacant));
            answer.addProperty("vacancy_total_" + kind[0], vacant);
            JsonArray buckets = new JsonArray();
            for (int n : inBucket) {
                JsonObject b = new JsonObject();
                b.addProperty("number", String.valueOf(n));
                b.addProperty("rate", fmt(vacant == 0 ? 0 : n * 100.0 / vacant));
                buckets.add(b);
            }
            answer.add("vacancy_" + kind[0], buckets);
            JsonArray months = new JsonArray();
            for (int i = 5; i >= 0; i--) {
                YearMonth m = YearMonth.now().minusMonths(i);
                long from = start(m.atDay(1));
                long to = Math.min(start(m.plusMonths(1).atDay(1)), System.currentTimeMillis());
                double loss = 0;
                long vacantMs = 0;
                for (Unit u : of) {
                    long v = u.vacantIn(from, to);
                    vacantMs += v;
                    loss += v / (double) DAY * num(str(u.room, "price")) / 30;
                }
                long capacity = of.size() * (to - from);
                JsonObject o = new JsonObject();
                o.addProperty("loss", fmt(loss));
                o.addProperty("rate", fmt(capacity <= 0 ? 0 : vacantMs * 100.0 / capacity));
                o.addProperty("month", m.getMonthValue());
                months.add(o);
            }
            answer.add("sixmonth_" + kind[0], months);
            answer.addProperty("boo_" + kind[0], !of.isEmpty());
        }
        answer.add("house_msg", counts);
        return answer;
    }

    private static int bucket(long days) {
        int b = 0;
        for (int i = 0; i < BUCKETS.length; i++) {
            if (days >= BUCKETS[i]) {
                b = i;
            }
        }
        return b;
    }

    /**
     * The vacant rooms, longest vacant first, PAGE a page: of saleType (or, when that is "", of the
     * pageType's mode), store, city (area) and vacancy-day bucket (vacancyday = its lower bound).
     */
    private static JsonElement vacancyRooms(Records db, Request req) {
        String saleType = req.param("saleType");
        String store = req.param("store");
        String area = req.param("area");
        String bucket = req.param("vacancyday");
        List<Unit> found = new ArrayList<>();
        for (Unit u : units(db, req.param("companyid"))) {
            if (!u.is("vacant")
                    || (saleType.isEmpty() ? !inMode(u.saleType(), "focus".equals(req.param("pageType"))) : !saleType.equals(u.saleType()))
                    || !store.isEmpty() && !store.equals(str(u.house, "store"))
                    || !area.isEmpty() && !area.equals(str(u.house, "city"))
                    || !bucket.isEmpty() && !bucket.equals(String.valueOf(BUCKETS[bucket(u.vacantDays())]))) {
                continue;
            }
            found.add(u);
        }
        Collections.sort(found, (a, b) -> Long.compare(b.vacantDays(), a.vacantDays()));
        JsonArray rows = new JsonArray();
        for (Unit u : Records.page(found, req.intParam("currentPage", 1), PAGE)) {
            JsonObject o = new JsonObject();
            o.addProperty("storeName", storeName(db, str(u.house, "store")));
            o.addProperty("propertyAdrr", str(u.house, "propertyAdrr"));
            o.addProperty("houseNumber", str(u.house, "houseNumber"));
            o.addProperty("roomNumber", str(u.room, "roomNumber"));
            o.addProperty("type1", typeName(u.saleType()));
            o.addProperty("vacancyDays", String.valueOf(u.vacantDays()));
            o.addProperty("price", str(u.room, "price"));
            rows.add(o);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("MaxPage", Records.pages(found.size(), PAGE));
        answer.add("result", rows);
        return answer;
    }

    /** Per store: rooms, vacant rooms and the vacancy rate. */
    private static JsonElement vacancyByStore(Records db, Request req) {
        List<Unit> all = units(db, req.param("companyid"));
        JsonArray rows = new JsonArray();
        for (JsonObject s : db.where("stores", "companyid", req.param("companyid"))) {
            int total = 0;
            int vacant = 0;
            for (Unit u : all) {
                if (str(u.house, "store").equals(str(s, "storeVal"))) {
                    total++;
                    vacant += u.is("vacant") ? 1 : 0;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("storeName", str(s, "storeName"));
            o.addProperty("total", String.valueOf(total));
            o.addProperty("vacancy", String.valueOf(vacant));
            o.addProperty("rate", fmt(total == 0 ? 0 : vacant * 100.0 / total));
            rows.add(o);
        }
        JsonObject answer = new JsonObject();
        answer.add("result", rows);
        return answer;
    }

    // ---------------------------------------------------------------- finance

    /**
     * This month's income (tenant / other) and expenditure (landlord / other), by the date basis the
     * user keeps (remindChange "payDate" due or "trueDate" paid; a posted one is saved); the amounts
     * due in each of the next three months; and (分散式) the contracts ending in those months.
     */
    private static JsonElement finance(Records db, Request req, boolean focus) {
        String[] basis = setting(db, req.param("userid"), focus ? "financeFocus" : "finance",
                req.param("remindChange"), "payDate");
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject f : db.where("finances", "companyid", req.param("companyid"))) {
            if (inMode(str(db.find("houses", "id", str(f, "houseid")), "saleType"), focus)) {
                records.add(f);
            }
        }
        YearMonth month = YearMonth.now();
        JsonObject answer = new JsonObject();
        answer.addProperty("remindSetVal", basis[0]);
        answer.addProperty("remindsetid", basis[1]);
        answer.add("MonthIncome", monthSums(records, "income", "tenant", basis[0], month));
        answer.add("MonthExpend", monthSums(records, "expend", "landlord", basis[0], month));
        String[][] ahead = {{"ThreeMonthIncom", "income"}, {"ThreeMonthExpend", "expend"}};
        for (String[] a : ahead) {
            JsonArray sums = new JsonArray();
            for (int k = 1; k <= 3; k++) {
                double sum = 0;
                for (JsonObject f : records) {
                    if (a[1].equals(str(f, "direction")) && in(time(f, "payDate"), month.plusMonths(k))) {
                        sum += num(str(f, "money"));
                    }
                }
                sums.add(fmt(sum));
            }
            JsonObject o = new JsonObject();
            o.add(a[0], sums);
            answer.add(a[0], o);
        }
        if (!focus) {
            answer.add("tenantsThreeMonthEnd", tenantEnds(db, req.param("companyid"), false));
            answer.add("hostingThreeMonthEnd", hostingEnds(db, req.param("companyid"), false));
        }
        return answer;
    }

    /** {"1": the kind's sum, "3": other, percent1, percent3, sumMoney} for one direction. */
    private static JsonObject monthSums(List<JsonObject> records, String direction, String kind, String basis, YearMonth month) {
        double main = 0;
        double other = 0;
        for (JsonObject f : records) {
            if (direction.equals(str(f, "direction")) && in(time(f, basis), month)) {
                if (kind.equals(str(f, "kind"))) {
                    main += num(str(f, "money"));
                } else {
                    other += num(str(f, "money"));
                }
            }
        }
        double sum = main + other;
        JsonObject o = new JsonObject();
        o.addProperty("1", main);
        o.addProperty("3", other);
        o.addProperty("percent1", fmt(sum == 0 ? 0 : main * 100 / sum));
        o.addProperty("percent3", fmt(sum == 0 ? 0 : other * 100 / sum));
        o.addProperty("sumMoney", fmt(sum));
        return o;
    }

    /** {month1, month2, month3}: the rent-out contracts ending in each of the next three months. */
    private static JsonObject tenantEnds(Records db, String companyid, boolean focus) {
        int[] n = new int[3];
        for (JsonObject t : db.where("tenants", "companyid", companyid)) {
            Unit u = unit(db, str(t, "roomId"));
            if (u != null && inMode(u.saleType(), focus)) {
                count(n, time(t, "leaseEndtime"));
            }
        }
        return months(n);
    }

    /** {month1, month2, month3}: the rent-in contracts ending in each of the next three months. */
    private static JsonObject hostingEnds(Records db, String companyid, boolean focus) {
        int[] n = new int[3];
        for (JsonObject h : db.where("hostings", "companyid", companyid)) {
            if (inMode(str(db.find("houses", "id", str(h, "houseid")), "saleType"), focus)) {
                count(n, time(h, "hostingEndtime"));
            }
        }
        return months(n);
    }

    private static void count(int[] n, long t) {
        for (int k = 1; k <= 3; k++) {
            if (in(t, YearMonth.now().plusMonths(k))) {
                n[k - 1]++;
            }
        }
    }

    private static JsonObject months(int[] n) {
        JsonObject o = new JsonObject();
        for (int k = 1; k <= 3; k++) {
            o.addProperty("month" + k, String.valueOf(n[k - 1]));
        }
        return o;
    }

    /** 集中式: the contracts ending in the next three months (the landlord side spelt "hosing"). */
    private static JsonElement focusEnds(Records db, Request req) {
        JsonObject result = new JsonObject();
        result.add("tenantsThreeMonthEnd", tenantEnds(db, req.param("companyid"), true));
        result.add("hosingThreeMonthEnd", hostingEnds(db, req.param("companyid"), true));
        JsonObject answer = new JsonObject();
        answer.add("result", result);
        return answer;
    }

    // ---------------------------------------------------------------- achievement and overview

    /**
     * 出房 (type dayrent / yearrent: rent-out contracts) or 收房 (dayhost / yearhost: rent-in
     * contracts) per store, counted per day of the last 7 days or per month of the last 12, of the
     * mode (saletype "" or "focus"), city and querystore. The time basis is the user's saved one
     * ("ctime" contract start, "stime" entry time; a posted changequery is saved).
     */
    private static JsonElement achievement(Records db, Request req) {
        String[] query = setting(db, req.param("userid"), "achievement", req.param("changequery"), "ctime");
        String type = req.param("type");
        boolean rent = type.endsWith("rent");
        boolean byDay = type.startsWith("day");
        boolean focus = "focus".equals(req.param("saletype"));
        List<String> labels = new ArrayList<>();
        for (int i = byDay ? 6 : 11; i >= 0; i--) {
            labels.add(byDay ? LocalDate.now().minusDays(i).toString().substring(5) : YearMonth.now().minusMonths(i).toString());
        }
        String field = rent ? ("stime".equals(query[0]) ? "signingTime" : "leaseStarttime")
                : ("stime".equals(query[0]) ? "singningTime" : "hostingCreatetime");
        JsonArray rows = new JsonArray();
        JsonObject sums = new JsonObject();
        for (String l : labels) {
            sums.addProperty(l, 0);
        }
        for (JsonObject s : db.where("stores", "companyid", req.param("companyid"))) {
            if (!req.param("querystore").isEmpty() && !req.param("querystore").equals(str(s, "storeVal"))) {
                continue;
            }
            JsonObject num = new JsonObject();
            for (String l : labels) {
                num.addProperty(l, 0);
            }
            for (JsonObject c : db.where(rent ? "tenants" : "hostings", "companyid", req.param("companyid"))) {
                Unit u = rent ? unit(db, str(c, "roomId")) : null;
                JsonObject house = rent ? (u == null ? null : u.house) : db.find("houses", "id", str(c, "houseid"));
                if (house == null || !str(house, "store").equals(str(s, "storeVal")) || !inMode(str(house, "saleType"), focus)
                        || !req.param("city").isEmpty() && !req.param("city").equals(str(house, "city"))) {
                    continue;
                }
                String label = new SimpleDateFormat(byDay ? "MM-dd" : "yyyy-MM").format(new Date(time(c, field)));
                if (num.has(label)) {
                    num.addProperty(label, num.get(label).getAsInt() + 1);
                    sums.addProperty(label, sums.get(label).getAsInt() + 1);
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("store", str(s, "storeName"));
            row.add("num", num);
            rows.add(row);
        }
        JsonArray time = new JsonArray();
        for (String l : labels) {
            time.add(l);
        }
        JsonObject data = new JsonObject();
        data.add("time", time);
        data.add("data", rows);
        data.add("sumdata", sums);
        JsonObject answer = new JsonObject();
        answer.addProperty("query", query[0]);
        answer.addProperty("queryid", query[1]);
        answer.add("data", data);
        return answer;
    }

    /** The company's operating figures as {name, value} rows. */
    private static JsonElement overview(Records db, Request req) {
        String companyid = req.param("companyid");
        List<Unit> all = units(db, companyid);
        int rented = 0;
        int reserved = 0;
        int vacant = 0;
        for (Unit u : all) {
            rented += u.is("rented") ? 1 : 0;
            reserved += u.is("reserved") ? 1 : 0;
            vacant += u.is("vacant") ? 1 : 0;
        }
        int tenants = 0;
        for (JsonObject t : db.where("tenants", "companyid", companyid)) {
            tenants += time(t, "leaseEndtime") >= System.currentTimeMillis() ? 1 : 0;
        }
        double income = 0;
        double expend = 0;
        for (JsonObject f : db.where("finances", "companyid", companyid)) {
            if (in(time(f, "trueDate"), YearMonth.now())) {
                if ("income".equals(str(f, "direction"))) {
                    income += num(str(f, "money"));
                } else {
                    expend += num(str(f, "money"));
                }
            }
        }
        JsonArray rows = new JsonArray();
        row(rows, "房间总数", String.valueOf(all.size()));
        row(rows, "已出租", String.valueOf(rented));
        row(rows, "已预定", String.valueOf(reserved));
        row(rows, "空置", String.valueOf(vacant));
        row(rows, "出租率", fmt(all.isEmpty() ? 0 : rented * 100.0 / all.size()) + "%");
        row(rows, "在租租客", String.valueOf(tenants));
        row(rows, "本月实收", fmt(income));
        row(rows, "本月实付", fmt(expend));
        row(rows, "本月结余", fmt(income - expend));
        JsonObject answer = new JsonObject();
        answer.add("result", rows);
        return answer;
    }

    private static void row(JsonArray rows, String name, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("value", value);
        rows.add(o);
    }

    // ---------------------------------------------------------------- boss key

    private static JsonObject bossQuery(Records db, Request req) {
        for (JsonObject c : db.where("bossConditions", "userid", req.param("userid"))) {
            if (str(c, "type").equals(req.param("type")) && str(c, "kind").equals(req.param("kind"))
                    && str(c, "cause").equals(req.param("cause"))) {
                return c;
            }
        }
        return null;
    }

    /**
     * The user's saved finance queries; with a condition (type, kind, cause) posted, that query is
     * saved (up to four) and only it is answered.
     */
    private static JsonElement bossQueries(Records db, Request req) {
        boolean condition = !(req.param("type") + req.param("kind") + req.param("cause")).isEmpty();
        if (condition && bossQuery(db, req) == null && db.where("bossConditions", "userid", req.param("userid")).size() < 4) {
            JsonObject c = new JsonObject();
            c.addProperty("configid", db.nextId("BQ"));
            c.addProperty("companyid", req.param("companyid"));
            c.addProperty("userid", req.param("userid"));
            c.addProperty("type", req.param("type"));
            c.addProperty("kind", req.param("kind"));
            c.addProperty("cause", req.param("cause"));
            db.list("bossConditions").add(c);
        }
        JsonArray data = new JsonArray();
        for (JsonObject c : db.where("bossConditions", "userid", req.param("userid"))) {
            if (condition ? c == bossQuery(db, req) : str(c, "companyid").equals(req.param("companyid"))) {
                JsonObject o = new JsonObject();
                for (String f : new String[]{"configid", "type", "kind", "cause"}) {
                    o.addProperty(f, str(c, f));
                }
                data.add(o);
            }
        }
        JsonObject answer = status("0", "");
        answer.add("data", data);
        return answer;
    }

    /** "2" when the query is saved already, "1" when four are, else "0". */
    private static JsonElement bossCheck(Records db, Request req) {
        if (bossQuery(db, req) != null) {
            return status("2", "已有查询条件");
        }
        if (db.where("bossConditions", "userid", req.param("userid")).size() >= 4) {
            return status("1", "超过最大4条查询信息");
        }
        return status("0", "");
    }

    private static JsonElement bossDelete(Records db, Request req) {
        if (req.param("configid").isEmpty() || db.remove("bossConditions", "configid", req.param("configid")) == 0) {
            return status("1", "查询条件不存在");
        }
        return status("0", "删除成功");
    }

    // ---------------------------------------------------------------- my performance

    /** "yyyy-MM" of a posted month ("yyyy-MM-01" or "yyyy-MM"), "" when none. */
    private static String month(String posted) {
        return posted.matches("\\d{4}-\\d{2}.*") ? posted.substring(0, 7) : "";
    }

    private static boolean inMonth(long t, String month) {
        return month.isEmpty() || month.equals(new SimpleDateFormat("yyyy-MM").format(new Date(t)));
    }

    private static JsonObject paged(List<JsonObject> rows, Request req) {
        JsonArray page = new JsonArray();
        for (JsonObject o : Records.page(rows, req.intParam("currentPage", 1), PAGE)) {
            page.add(o);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("MaxPage", Records.pages(rows.size(), PAGE));
        answer.addProperty("MaxCount", rows.size());
        answer.add("result", page);
        return answer;
    }

    /**
     * 收房: the rent-in contracts, newest first, of type1 (整租 / 合租 / 集中), signing month and the
     * filter's tag ("1" 已租完 = all rooms let, "0" 未租完); a row's tag is "1" when some room is not let.
     */
    private static JsonElement myRentIns(Records db, Request req) {
        List<JsonObject> hostings = db.where("hostings", "companyid", req.param("companyid"));
        Collections.sort(hostings, (a, b) -> Long.compare(time(b, "singningTime"), time(a, "singningTime")));
        List<JsonObject> rows = new ArrayList<>();
        double difference = 0;
        for (JsonObject c : hostings) {
            JsonObject house = db.find("houses", "id", str(c, "houseid"));
            List<JsonObject> rooms = db.where("rooms", "houseid", str(house, "id"));
            int let = 0;
            double rents = 0;
            for (JsonObject r : rooms) {
                let += "rented".equals(str(r, "status")) ? 1 : 0;
                rents += num(str(r, "price"));
            }
            String tag = let < rooms.size() ? "1" : "0";
            String type1 = typeName(str(house, "saleType"));
            if (house == null || !req.param("type1").isEmpty() && !req.param("type1").equals(type1)
                    || !inMonth(time(c, "singningTime"), month(req.param("signingTime")))
                    || !req.param("tag").isEmpty() && !req.param("tag").equals(let < rooms.size() ? "0" : "1")) {
                continue;
            }
            JsonObject o = new JsonObject();
            for (String f : new String[]{"housingId", "companyid", "houseName", "housingPhone", "limitYear", "joePrice",
                    "custodyMoney", "hostingDepositMoney", "fitmentDate", "vacancyTime", "hostingSalesmanName", "hostingContract"}) {
                o.addProperty(f, str(c, f));
            }
            for (String f : new String[]{"singningTime", "hostingCreatetime", "hostingEndtime"}) {
                o.addProperty(f, Records.ms(c, f));
            }
            for (String f : new String[]{"propertyAdrr", "houseNumber", "houseDoor", "grouping", "houseCode", "store"}) {
                o.addProperty(f, str(house, f));
            }
            o.addProperty("houseArea", areaName(db, str(house, "area")));
            o.addProperty("type1", type1);
            o.addProperty("rentsMoney", fmt(rents));
            o.addProperty("cj", fmt(rents - num(str(c, "joePrice"))));
            o.addProperty("tag", tag);
            o.addProperty("room_count", String.valueOf(rooms.size()));
            o.addProperty("count", String.valueOf(let));
            difference += rents - num(str(c, "joePrice"));
            rows.add(o);
        }
        JsonObject answer = paged(rows, req);
        answer.addProperty("rentDifference", fmt(rows.isEmpty() ? 0 : difference / rows.size()));
        answer.addProperty("query", "ctime");
        answer.addProperty("queryid", "");
        return answer;
    }

    /** 出房: the rent-out contracts, newest first, of type1 and signing month; average = lease months. */
    private static JsonElement myRentOuts(Records db, Request req) {
        List<JsonObject> tenants = db.where("tenants", "companyid", req.param("companyid"));
        Collections.sort(tenants, (a, b) -> Long.compare(time(b, "signingTime"), time(a, "signingTime")));
        List<JsonObject> rows = new ArrayList<>();
        double months = 0;
        for (JsonObject t : tenants) {
            Unit u = unit(db, str(t, "roomId"));
            if (u == null || !req.param("type1").isEmpty() && !req.param("type1").equals(typeName(u.saleType()))
                    || !inMonth(time(t, "signingTime"), month(req.param("signingTime")))) {
                continue;
            }
            JsonObject o = new JsonObject();
            for (String f : new String[]{"tenantsId", "roomId", "companyid", "name", "phone", "limitYear", "rentsMoney",
                    "paymentMethods", "depositMoney", "contractid", "deliveryid", "contract", "delivery", "contract_type",
                    "sigintype", "isupload_img", "installsize", "salesmanName"}) {
                o.addProperty(f, str(t, f));
            }
            for (String f : new String[]{"signingTime", "leaseStarttime", "leaseEndtime"}) {
                o.addProperty(f, Records.ms(t, f));
            }
            o.addProperty("housingId", str(u.house, "id"));
            o.addProperty("type1", typeName(u.saleType()));
            for (String f : new String[]{"propertyAdrr", "houseNumber", "grouping", "houseCode", "store"}) {
                o.addProperty(f, str(u.house, f));
            }
            o.addProperty("roomNumber", str(u.room, "roomNumber"));
            o.addProperty("houseArea", areaName(db, str(u.house, "area")));
            o.addProperty("storeName", storeName(db, str(u.house, "store")));
            months += (time(t, "leaseEndtime") - time(t, "leaseStarttime")) / (30.0 * DAY);
            rows.add(o);
        }
        JsonObject answer = paged(rows, req);
        answer.addProperty("average", new DecimalFormat("0.#", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(rows.isEmpty() ? 0 : months / rows.size()));
        return answer;
    }

    /** 定金: the deposits, newest first, of type1 (housing / cotenant / focus) and month (earnestTime). */
    private static JsonElement myEarnests(Records db, Request req) {
        List<JsonObject> earnests = db.where("earnests", "companyid", req.param("companyid"));
        Collections.sort(earnests, (a, b) -> Long.compare(time(b, "earnestTime"), time(a, "earnestTime")));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : earnests) {
            Unit u = unit(db, str(e, "roomId"));
            if (u == null || !req.param("type1").isEmpty() && !req.param("type1").equals(u.saleType())
                    || !inMonth(time(e, "earnestTime"), month(req.param("earnestTime")))) {
                continue;
            }
            JsonObject o = new JsonObject();
            for (String f : new String[]{"id", "name", "phone", "limitYear", "limitMonth", "limitDay", "rentsMoney",
                    "payMethod", "earnestMoney", "receiptid", "sendemail", "sendtime", "signature", "issend", "salesmanName"}) {
                o.addProperty(f, str(e, f));
            }
            for (String f : new String[]{"earnestTime", "starttime", "validTime"}) {
                o.addProperty(f, Records.ms(e, f));
            }
            o.addProperty("houseid", str(u.house, "id"));
            o.addProperty("type", u.saleType());
            o.addProperty("adrr", str(u.house, "propertyAdrr"));
            o.addProperty("housenum", str(u.house, "houseNumber"));
            o.addProperty("roomnum", str(u.room, "roomNumber"));
            o.addProperty("store", str(u.house, "store"));
            o.addProperty("area", areaName(db, str(u.house, "area")));
            rows.add(o);
        }
        return paged(rows, req);
    }

    /** 做电子交割单: status "0" when the tenant already has a delivery order of that house (and room), else "1". */
    private static JsonElement hasDelivery(Records db, Request req) {
        for (JsonObject o : db.where("deliveryOrders", "tenantsid", req.param("tenantsid"))) {
            if (str(o, "housingid").equals(req.param("housingid"))
                    && (req.param("roomid").isEmpty() || req.param("roomid").equals(str(o, "roomid")))) {
                return status("0", "已有交割单");
            }
        }
        return status("1", "没有交割单");
    }

    /**
     * 发起电子签约, step 1: status "0" when the house (houseid) of the company has its address, house
     * number and a hosting contract; else status "1" and msg naming what is missing.
     */
    private static JsonElement housingCheck(Records db, Request req) {
        JsonObject house = db.find("houses", "id", req.param("houseid"));
        if (house == null || !req.param("companyid").isEmpty() && !req.param("companyid").equals(str(house, "companyid"))) {
            return status("1", "房源不存在");
        }
        List<String> missing = new ArrayList<>();
        if (str(house, "propertyAdrr").isEmpty()) {
            missing.add("地址");
        }
        if (str(house, "houseNumber").isEmpty() && !"focus".equals(str(house, "saleType"))) {
            missing.add("门牌号");
        }
        if (db.find("hostings", "houseid", str(house, "id")) == null) {
            missing.add("托管合同");
        }
        return missing.isEmpty() ? status("0", "") : status("1", "房源信息缺失：" + String.join("、", missing));
    }

    /**
     * Step 2: msg "true" when the tenant (tenantsid) has no contract in review (records contracts:
     * contractid, companyid, tenantsid, phoneModel, status "0" in review, signature, imgFile), else "false".
     */
    private static JsonElement contractPending(Records db, Request req) {
        for (JsonObject c : db.where("contracts", "tenantsid", req.param("tenantsid"))) {
            if ("0".equals(str(c, "status"))) {
                return status("1", "false");
            }
        }
        return status("0", "true");
    }

    /**
     * Step 3: the company's contract templates (records contractModels: id, companyid, saleType,
     * store "" = every store, name) for the saleType and store.
     */
    private static JsonElement contractModels(Records db, Request req) {
        JsonArray model = new JsonArray();
        for (JsonObject m : db.where("contractModels", "companyid", req.param("companyid"))) {
            if (str(m, "saleType").equals(req.param("saleType"))
                    && (str(m, "store").isEmpty() || str(m, "store").equals(req.param("store")))) {
                JsonObject o = new JsonObject();
                o.addProperty("name", str(m, "name"));
                o.addProperty("id", str(m, "id"));
                model.add(o);
            }
        }
        JsonObject answer = status("0", "");
        answer.add("model", model);
        return answer;
    }

    /**
     * Step 4: makes the tenant's contract from the template phoneModel, in review and unsigned.
     * checkTag "0" when the company has no template, "2" when phoneModel is none of them (nothing
     * made), "1" when made.
     */
    private static JsonElement createContract(Records db, Request req) {
        String companyid = req.param("companyid");
        JsonObject result = new JsonObject();
        result.addProperty("fkId", req.param("tenantsid"));
        result.addProperty("phoneModel", req.param("phoneModel"));
        result.addProperty("signature", "0");
        result.addProperty("imgFile", "0");
        JsonObject model = db.find("contractModels", "id", req.param("phoneModel"));
        if (db.where("contractModels", "companyid", companyid).isEmpty()) {
            result.addProperty("checkTag", "0");
            result.addProperty("contractid", "");
        } else if (model == null || !companyid.equals(str(model, "companyid"))
                || db.find("tenants", "tenantsId", req.param("tenantsid")) == null) {
            result.addProperty("checkTag", "2");
            result.addProperty("contractid", "");
        } else {
            JsonObject c = new JsonObject();
            c.addProperty("contractid", db.nextId("CT"));
            c.addProperty("companyid", companyid);
            c.addProperty("tenantsid", req.param("tenantsid"));
            c.addProperty("saleType", req.param("saleType"));
            c.addProperty("phoneModel", str(model, "id"));
            c.addProperty("status", "0");
            c.addProperty("signature", "0");
            c.addProperty("imgFile", "0");
            db.list("contracts").add(c);
            JsonObject t = db.find("tenants", "tenantsId", req.param("tenantsid"));
            WholeEndpoints.markTenant(t, "contract", str(c, "contractid"));
            t.addProperty("contract_type", "normal");
            result.addProperty("checkTag", "1");
            result.addProperty("contractid", str(c, "contractid"));
        }
        JsonObject answer = status(0, "");
        answer.add("result", result);
        return answer;
    }

    /** The company's (companyid) paper contract of the records contracts (contractid), or null. */
    static JsonObject paperContract(Records db, Request req) {
        JsonObject c = db.find("contracts", "contractid", req.param("contractid"));
        return c != null && str(c, "companyid").equals(req.param("companyid")) ? c : null;
    }

    /** 生成合同: the company's paper contract (contractid) is generated (signature "1"). */
    private static JsonElement generateContract(Records db, Request req) {
        JsonObject c = paperContract(db, req);
        if (c == null) {
            return status("1", "合同不存在");
        }
        c.addProperty("signature", "1");
        return status("0", "合同已生成");
    }

    /**
     * A paper contract's state as the create answer gives it: checkTag "0" when the company has no
     * template, "2" when there is no such contract, else "1" with signature and imgFile.
     */
    private static JsonElement contractState(Records db, Request req) {
        JsonObject c = paperContract(db, req);
        JsonObject result = new JsonObject();
        result.addProperty("checkTag", db.where("contractModels", "companyid", req.param("companyid")).isEmpty() ? "0"
                : c == null ? "2" : "1");
        result.addProperty("signature", str(c, "signature"));
        result.addProperty("imgFile", str(c, "imgFile"));
        result.addProperty("phoneModel", str(c, "phoneModel"));
        result.addProperty("fkId", str(c, "tenantsid"));
        JsonObject answer = status("0", "");
        answer.add("result", result);
        return answer;
    }

    /** 邮件发送合同: the generated paper contract's page is mailed to email. */
    private static JsonElement sendContract(Records db, Request req) {
        JsonObject c = paperContract(db, req);
        if (c == null || !"1".equals(str(c, "signature"))) {
            return status("1", "合同不存在或还未生成");
        }
        if (!ShareEndpoints.isEmail(req.param("email"))) {
            return status("1", "请输入正确的邮箱地址！");
        }
        ShareEndpoints.keepMail(db, str(c, "contractid"), "contract", req.param("email"),
                BackendServer.url("AppHostingReportControllerNew/findContract.action?contractid=" + str(c, "contractid")));
        c.addProperty("email", req.param("email"));
        return status("0", "发送成功");
    }

    // ---------------------------------------------------------------- today lists

    private static boolean today(long t) {
        return t != 0 && t >= start(LocalDate.now()) && t < start(LocalDate.now().plusDays(1));
    }

    /** A today-list row of a room: address, store name, type, person, amount and time. */
    private static JsonObject todayRow(Records db, Unit u, String name, String money, long t) {
        JsonObject o = new JsonObject();
        o.addProperty("storeName", storeName(db, str(u.house, "store")));
        o.addProperty("propertyAdrr", str(u.house, "propertyAdrr"));
        o.addProperty("houseNumber", str(u.house, "houseNumber"));
        o.addProperty("roomNumber", str(u.room, "roomNumber"));
        o.addProperty("type1", typeName(u.saleType()));
        o.addProperty("name", name);
        o.addProperty("money", money);
        o.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(t)));
        return o;
    }

    /** The room passes the today list's filters: mode, saleType, store and area (level 1). */
    private static boolean todayFilter(Unit u, Request req, boolean focus) {
        return u != null && inMode(u.saleType(), focus)
                && (req.param("saleType").isEmpty() || req.param("saleType").equals(u.saleType()))
                && (req.param("store").isEmpty() || req.param("store").equals(str(u.house, "store")))
                && (req.param("area").isEmpty() || req.param("area").equals(str(u.house, "area")));
    }

    /**
     * 今日 lists: kind "out" = leases signed today, "in" = hosting contracts signed today (every
     * room of the house counts once, as the house), "earnest" = deposits taken today, "renew" =
     * renewals (records renewals: tenantsId, renewTime, rentsMoney) made today.
     */
    private static JsonElement todayList(Records db, Request req, String kind, boolean focus) {
        String companyid = req.param("companyid");
        List<JsonObject> rows = new ArrayList<>();
        if ("out".equals(kind)) {
            for (JsonObject t : db.where("tenants", "companyid", companyid)) {
                Unit u = unit(db, str(t, "roomId"));
                if (today(time(t, "signingTime")) && todayFilter(u, req, focus)) {
                    rows.add(todayRow(db, u, str(t, "name"), str(t, "rentsMoney"), time(t, "signingTime")));
                }
            }
        } else if ("in".equals(kind)) {
            for (JsonObject h : db.where("hostings", "companyid", companyid)) {
                List<JsonObject> rooms = db.where("rooms", "houseid", str(h, "houseid"));
                JsonObject house = db.find("houses", "id", str(h, "houseid"));
                if (house == null || rooms.isEmpty()) {
                    continue;
                }
                Unit u = new Unit(rooms.get(0), house);
                if (today(time(h, "singningTime")) && todayFilter(u, req, focus)) {
                    JsonObject o = todayRow(db, u, str(h, "houseName"), str(h, "joePrice"), time(h, "singningTime"));
                    o.addProperty("roomNumber", "");
                    rows.add(o);
                }
            }
        } else if ("earnest".equals(kind)) {
            for (JsonObject e : db.where("earnests", "companyid", companyid)) {
                Unit u = unit(db, str(e, "roomId"));
                if (today(time(e, "earnestTime")) && todayFilter(u, req, focus)) {
                    rows.add(todayRow(db, u, str(e, "name"), str(e, "earnestMoney"), time(e, "earnestTime")));
                }
            }
        } else {
            for (JsonObject r : db.where("renewals", "companyid", companyid)) {
                JsonObject t = db.find("tenants", "tenantsId", str(r, "tenantsId"));
                Unit u = t == null ? null : unit(db, str(t, "roomId"));
                if (today(time(r, "renewTime")) && todayFilter(u, req, focus)) {
                    rows.add(todayRow(db, u, str(t, "name"), str(r, "rentsMoney"), time(r, "renewTime")));
                }
            }
        }
        Collections.sort(rows, (a, b) -> str(b, "time").compareTo(str(a, "time")));
        return paged(rows, req);
    }

    // ---------------------------------------------------------------- statistics lists

    /** "yyyy-M" (as the lists post it) to "yyyy-MM"; "" when none. */
    private static String postedMonth(String posted) {
        String[] p = posted.split("-");
        return p.length < 2 || !p[0].matches("\\d{4}") || !p[1].matches("\\d{1,2}") ? "" : p[0] + "-" + (p[1].length() == 1 ? "0" : "") + p[1];
    }

    /** The hosting contract of a house (null when none). */
    private static JsonObject hostingOf(Records db, String houseid) {
        return db.find("hostings", "houseid", houseid);
    }

    /** The house's address, house number or code contains the trimmed search ("" matches all). */
    private static boolean searched(JsonObject house, Request req) {
        String search = req.param("search").trim();
        return search.isEmpty() || (str(house, "propertyAdrr") + str(house, "houseNumber") + str(house, "houseCode")).contains(search);
    }

    /** Days of the vacancy that ended when the room was let at t (0 when none). */
    private static long vacancyBefore(Unit u, long t) {
        long days = 0;
        for (JsonElement e : arr(u.room, "vacancies")) {
            JsonObject v = e.getAsJsonObject();
            long end = time(v, "end");
            if (end != 0 && end <= t + DAY && end > t - 3 * DAY) {
                days = (end - time(v, "start")) / DAY;
            }
        }
        return days;
    }

    /**
     * 出房 statistics: leases of the mode, month of the time basis (ctime = lease start, stime =
     * signing; the user's last choice is kept), store, type1 and search (see searched). sum2 =
     * rent minus the room's share of the hosting price, sum3 = rent lost over the vacancy before
     * the lease.
     */
    private static JsonElement rentReport(Records db, Request req, boolean focus) {
        String[] basis = setting(db, req.param("userid").isEmpty() ? req.param("companyid") : req.param("userid"),
                "rentQuery", req.param("changequery"), "ctime");
        String month = postedMonth(req.param("signingTime"));
        List<JsonObject> rows = new ArrayList<>();
        double sum2 = 0, sum3 = 0, agency = 0;
        int days = 0;
        for (JsonObject t : db.where("tenants", "companyid", req.param("companyid"))) {
            Unit u = unit(db, str(t, "roomId"));
            long when = time(t, "ctime".equals(basis[0]) ? "leaseStarttime" : "signingTime");
            if (u == null || !inMode(u.saleType(), focus) || !inMonth(when, month)
                    || !req.param("store").isEmpty() && !req.param("store").equals(str(u.house, "store"))
                    || !focus && !req.param("type1").isEmpty() && !req.param("type1").equals(typeName(u.saleType()))
                    || !searched(u.house, req)) {
                continue;
            }
            JsonObject hosting = hostingOf(db, str(u.house, "id"));
            int roomCount = Math.max(1, db.where("rooms", "houseid", str(u.house, "id")).size());
            double joe = num(str(hosting, "joePrice")) / roomCount;
            long vacant = vacancyBefore(u, time(t, "leaseStarttime"));
            double loss = vacant * num(str(u.room, "price")) / 30;
            JsonObject o = new JsonObject();
            for (String f : new String[]{"tenantsId", "companyid", "name", "phone", "limitYear", "rentsMoney",
                    "paymentMethods", "depositMoney", "contract", "delivery", "contract_type", "contractid", "deliveryid"}) {
                o.addProperty(f, str(t, f));
            }
            o.addProperty("tenantsSalesmanName", str(t, "salesmanName"));
            o.addProperty("tenantsContractNature", str(t, "tenantsContractNature"));
            o.addProperty("financeMechanism", str(t, "financeMechanism"));
            o.addProperty("agencyFee", fmt(num(str(t, "agencyFee"))));
            for (String f : new String[]{"leaseStarttime", "leaseEndtime", "signingTime"}) {
                o.addProperty(f, day(time(t, f)));
            }
            o.addProperty("housingId", str(u.house, "id"));
            for (String f : new String[]{"houseCode", "propertyAdrr", "houseNumber", "grouping"}) {
                o.addProperty(f, str(u.house, f));
            }
            o.addProperty("store", storeName(db, str(u.house, "store")));
            o.addProperty("houseArea", areaName(db, str(u.house, "area")));
            o.addProperty("roomNumber", str(u.room, "roomNumber"));
            o.addProperty("type1", typeName(u.saleType()));
            o.addProperty("joePrice", fmt(joe));
            o.addProperty("sum2", fmt(num(str(t, "rentsMoney")) - joe));
            o.addProperty("days", String.valueOf(vacant));
            o.addProperty("sum3", fmt(loss));
            sum2 += num(str(t, "rentsMoney")) - joe;
            sum3 += loss;
            days += vacant;
            agency += num(str(t, "agencyFee"));
            o.addProperty("sortTime", when);
            rows.add(o);
        }
        Collections.sort(rows, (a, b) -> Long.compare(b.get("sortTime").getAsLong(), a.get("sortTime").getAsLong()));
        for (JsonObject o : rows) {
            o.remove("sortTime");
        }
        JsonObject answer = paged(rows, req);
        JsonObject total = new JsonObject();
        total.addProperty("sum2Sum", sum2);
        total.addProperty("daysSum", days);
        total.addProperty("sum3Sum", sum3);
        total.addProperty("agencyFeeSum", agency);
        answer.add("total", total);
        answer.addProperty("query", basis[0]);
        answer.addProperty("queryid", basis[1]);
        answer.addProperty("changequery", basis[0]);
        return answer;
    }

    /**
     * 收房 statistics: hosting contracts of 分散式 houses, month of the time basis (ctime = hosting
     * start, stime = signing), store, type1 and search (see searched); totals of price, deposit
     * and hosting fee.
     */
    private static JsonElement hostReport(Records db, Request req) {
        String[] basis = setting(db, req.param("userid").isEmpty() ? req.param("companyid") : req.param("userid"),
                "hostQuery", req.param("changequery"), "ctime");
        String month = postedMonth(req.param("signingTime"));
        List<JsonObject> rows = new ArrayList<>();
        double sum1 = 0, sum2 = 0, sum3 = 0;
        for (JsonObject h : db.where("hostings", "companyid", req.param("companyid"))) {
            JsonObject house = db.find("houses", "id", str(h, "houseid"));
            long when = time(h, "ctime".equals(basis[0]) ? "hostingCreatetime" : "singningTime");
            if (house == null || !inMode(str(house, "saleType"), false) || !inMonth(when, month)
                    || !req.param("store").isEmpty() && !req.param("store").equals(str(house, "store"))
                    || !req.param("type1").isEmpty() && !req.param("type1").equals(typeName(str(house, "saleType")))
                    || !searched(house, req)) {
                continue;
            }
            JsonObject o = new JsonObject();
            for (String f : new String[]{"housingId", "houseName", "housingPhone", "hostingContract", "joePrice",
                    "hostingDepositMoney", "custodyMoney", "hostingSalesmanName", "fitmentDate", "vacancyTime"}) {
                o.addProperty(f, str(h, f));
            }
            for (String f : new String[]{"hostingCreatetime", "hostingEndtime", "singningTime"}) {
                o.addProperty(f, day(time(h, f)));
            }
            for (String f : new String[]{"houseCode", "propertyAdrr", "houseNumber"}) {
                o.addProperty(f, str(house, f));
            }
            o.addProperty("store", storeName(db, str(house, "store")));
            o.addProperty("houseArea", areaName(db, str(house, "area")));
            o.addProperty("type1", typeName(str(house, "saleType")));
            sum1 += num(str(h, "joePrice"));
            sum2 += num(str(h, "hostingDepositMoney"));
            sum3 += num(str(h, "custodyMoney"));
            o.addProperty("sortTime", when);
            rows.add(o);
        }
        Collections.sort(rows, (a, b) -> Long.compare(b.get("sortTime").getAsLong(), a.get("sortTime").getAsLong()));
        for (JsonObject o : rows) {
            o.remove("sortTime");
        }
        JsonObject answer = paged(rows, req);
        JsonObject total = new JsonObject();
        total.addProperty("sum1", fmt(sum1));
        total.addProperty("sum2", fmt(sum2));
        total.addProperty("sum3", fmt(sum3));
        answer.add("total", total);
        answer.addProperty("query", basis[0]);
        answer.addProperty("queryid", basis[1]);
        return answer;
    }

    /** A tenant's income instalments (finances income / tenant of the tenant's house), due date order. */
    private static List<JsonObject> incomesOf(Records db, JsonObject house) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : db.where("finances", "houseid", str(house, "id"))) {
            if ("income".equals(str(f, "direction")) && "tenant".equals(str(f, "kind"))) {
                out.add(f);
            }
        }
        Collections.sort(out, (a, b) -> Long.compare(time(a, "payDate"), time(b, "payDate")));
        return out;
    }

    /** Received part of an instalment: trueMoney when posted, else all of it once trueDate is set. */
    private static double received(JsonObject f) {
        if (!str(f, "trueMoney").isEmpty()) {
            return num(str(f, "trueMoney"));
        }
        return str(f, "trueDate").isEmpty() ? 0 : num(str(f, "money"));
    }

    /** "1" 未收, "2" 已收部分, "3" 已收完. */
    private static String payStatus(JsonObject f) {
        double got = received(f);
        return got <= 0 ? "1" : got < num(str(f, "money")) ? "2" : "3";
    }

    /** The tenant living in a house (the first lease of one of its rooms), null when none. */
    private static JsonObject tenantOf(Records db, JsonObject house, JsonObject finance) {
        if (!str(finance, "tenantsId").isEmpty()) {
            return db.find("tenants", "tenantsId", str(finance, "tenantsId"));
        }
        for (JsonObject r : db.where("rooms", "houseid", str(house, "id"))) {
            JsonObject t = db.find("tenants", "roomId", str(r, "roomId"));
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /**
     * 应收 statistics: tenant income instalments of the mode, month of the date basis (payDate /
     * trueDate; ordertype of that name changes the user's saved basis, "0" / "1" sort by it
     * ascending / descending), store, type1 and status (1 未收, 2 已收部分, 3 已收完).
     */
    private static JsonElement incomeReport(Records db, Request req, boolean focus) {
        String ordertype = req.param("ordertype");
        String posted = "payDate".equals(ordertype) || "trueDate".equals(ordertype) ? ordertype : req.param("remindChange");
        String[] basis = setting(db, req.param("userid").isEmpty() ? req.param("companyid") : req.param("userid"),
                "incomeDate", posted, "payDate");
        String month = postedMonth(req.param("payDate"));
        List<JsonObject> rows = new ArrayList<>();
        double sum1 = 0, sum2 = 0, sum3 = 0, deposit = 0;
        for (JsonObject house : db.where("houses", "companyid", req.param("companyid"))) {
            if (!inMode(str(house, "saleType"), focus)
                    || !req.param("store").isEmpty() && !req.param("store").equals(str(house, "store"))
                    || !focus && !req.param("type1").isEmpty() && !req.param("type1").equals(typeName(str(house, "saleType")))) {
                continue;
            }
            List<JsonObject> incomes = incomesOf(db, house);
            for (int i = 0; i < incomes.size(); i++) {
                JsonObject f = incomes.get(i);
                long when = time(f, basis[0]);
                if ("trueDate".equals(basis[0]) && when == 0 || !inMonth(when, month)
                        || !req.param("status").isEmpty() && !req.param("status").equals(payStatus(f))) {
                    continue;
                }
                JsonObject t = tenantOf(db, house, f);
                JsonObject room = t == null ? null : db.find("rooms", "roomId", str(t, "roomId"));
                JsonObject o = new JsonObject();
                o.addProperty("incomeId", str(f, "id"));
                o.addProperty("houseCode", str(house, "houseCode"));
                o.addProperty("store", storeName(db, str(house, "store")));
                o.addProperty("houseArea", areaName(db, str(house, "area")));
                o.addProperty("propertyAdrr", str(house, "propertyAdrr"));
                o.addProperty(focus ? "building" : "houseNumber", str(house, "houseNumber"));
                if (!focus) {
                    o.addProperty("type1", typeName(str(house, "saleType")));
                }
                o.addProperty("roomNumber", str(room, "roomNumber"));
                o.addProperty("name", str(t, "name"));
                o.addProperty("phone", str(t, "phone"));
                o.addProperty("leaseStarttime", day(time(t, "leaseStarttime")));
                o.addProperty("intervalMonth", str(t, "paymentMethods"));
                o.addProperty("payDate", day(time(f, "payDate")));
                o.addProperty("payMoney", fmt(num(str(f, "money"))));
                o.addProperty("debtmoney", fmt(num(str(f, "money")) - received(f)));
                o.addProperty("trueMoney", fmt(received(f)));
                o.addProperty("remark", str(f, "remark"));
                o.addProperty("payStatus", payStatus(f));
                o.addProperty("trueDate", day(time(f, "trueDate")));
                o.addProperty("sortTime", when);
                sum1 += num(str(f, "money"));
                sum2 += num(str(f, "money")) - received(f);
                sum3 += received(f);
                if ("0".equals(str(f, "countNum"))) {
                    deposit += num(str(f, "money"));
                }
                rows.add(o);
            }
        }
        final boolean desc = "1".equals(ordertype);
        Collections.sort(rows, (a, b) -> desc ? Long.compare(b.get("sortTime").getAsLong(), a.get("sortTime").getAsLong())
                : Long.compare(a.get("sortTime").getAsLong(), b.get("sortTime").getAsLong()));
        for (JsonObject o : rows) {
            o.remove("sortTime");
        }
        JsonObject answer = paged(rows, req);
        JsonObject total = new JsonObject();
        total.addProperty("sum1", fmt(sum1));
        total.addProperty("sum2", fmt(sum2));
        total.addProperty("sum3", fmt(sum3));
        total.addProperty("depositMoney", fmt(deposit));
        answer.add("total", total);
        answer.addProperty("remindSetVal", basis[0]);
        answer.addProperty("remindsetid", basis[1]);
        return answer;
    }

    /**
     * 收款记录 of a house's tenant: its income instalments (countNum "0" = deposit, else the
     * instalment's number), with the amounts the edit screen shows.
     */
    private static JsonElement incomeTable(Records db, Request req) {
        JsonObject house = db.find("houses", "id", req.param("houseId"));
        JsonArray rows = new JsonArray();
        if (house != null) {
            int n = 0;
            for (JsonObject f : incomesOf(db, house)) {
                JsonObject t = tenantOf(db, house, f);
                if (!req.param("tenantsid").isEmpty() && t != null && !req.param("tenantsid").equals(str(t, "tenantsId"))) {
                    continue;
                }
                String count = str(f, "countNum").isEmpty() ? String.valueOf(++n) : str(f, "countNum");
                JsonObject o = new JsonObject();
                o.addProperty("id", str(f, "id"));
                String status = payStatus(f);
                o.addProperty("payStatus", "3".equals(status) ? "0" : status);
                o.addProperty("payDate", day(time(f, "payDate")));
                o.addProperty("validDate", day(time(f, "trueDate")));
                o.addProperty("countNum", count);
                o.addProperty("payMoney", fmt(num(str(f, "money"))));
                for (String k : new String[]{"contentmoney", "serviceMoney", "advancemoney", "othermoney2"}) {
                    o.addProperty(k, fmt(num(str(f, k))));
                }
                o.addProperty("overdueMoney", str(f, "overdueMoney"));
                o.addProperty("factMoney", received(f) > 0 ? fmt(received(f)) : "");
                rows.add(o);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("result", rows);
        return answer;
    }

    /** Edits an unpaid instalment: amounts and due date ("yyyy-M-d"); status 1 when paid or unknown. */
    private static JsonElement updateIncome(Records db, Request req) {
        JsonObject f = db.find("finances", "id", req.param("id"));
        if (f == null || !"1".equals(payStatus(f))) {
            return status(1, f == null ? "没有这条记录" : "该条记录已经收取，不可修改");
        }
        f.addProperty("money", fmt(num(req.param("payMoney"))));
        f.addProperty("contentmoney", fmt(num(req.param("contentMoney"))));
        f.addProperty("advancemoney", fmt(num(req.param("advancemoney"))));
        if (!req.param("serviceMoney").isEmpty()) {
            f.addProperty("serviceMoney", fmt(num(req.param("serviceMoney"))));
        }
        String[] d = req.param("payDate").split("-");
        if (d.length == 3 && d[0].matches("\\d{4}") && d[1].matches("\\d{1,2}") && d[2].matches("\\d{1,2}")) {
            f.addProperty("payDate", String.valueOf(start(LocalDate.of(Integer.parseInt(d[0]), Integer.parseInt(d[1]), Integer.parseInt(d[2])))));
        }
        return status(0, "");
    }

    // ---------------------------------------------------------------- contract expiry

    /** Contracts ending within this many days count as expiring. */
    private static final long EXPIRY_DAYS = 90;

    private static boolean expiring(long end) {
        long now = System.currentTimeMillis();
        return end != 0 && end >= now - DAY && end <= now + EXPIRY_DAYS * DAY;
    }

    /** The last follow-up (records followUps: housingId, tenantsId, memoContent, registerName, registerTime). */
    private static List<JsonObject> followUps(Records db, String housingId, String tenantsId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : db.where("followUps", "housingId", housingId)) {
            if (tenantsId.isEmpty() || tenantsId.equals(str(o, "tenantsId"))) {
                JsonObject r = new JsonObject();
                for (String f : new String[]{"id", "housingId", "tenantsId", "memoContent", "registerId", "registerName"}) {
                    r.addProperty(f, str(o, f));
                }
                r.addProperty("registerTime", day(time(o, "registerTime")));
                r.addProperty("sortTime", time(o, "registerTime"));
                out.add(r);
            }
        }
        Collections.sort(out, (a, b) -> Long.compare(b.get("sortTime").getAsLong(), a.get("sortTime").getAsLong()));
        for (JsonObject o : out) {
            o.remove("sortTime");
        }
        return out;
    }

    /** Stores a follow-up note of a house (and of its renter when tenantsId is given); status 1 when empty. */
    private static JsonElement addFollowUp(Records db, Request req) {
        if (req.param("memoContent").trim().isEmpty() || db.find("houses", "id", req.param("housingid")) == null) {
            return status(1, "跟进内容不能为空");
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", db.nextId("FU"));
        o.addProperty("companyid", req.param("companyid"));
        o.addProperty("housingId", req.param("housingid"));
        o.addProperty("tenantsId", req.param("tenantsId"));
        o.addProperty("memoContent", req.param("memoContent").trim());
        o.addProperty("registerId", req.param("registerId"));
        o.addProperty("registerName", req.param("registerName"));
        o.addProperty("registerTime", String.valueOf(System.currentTimeMillis()));
        db.list("followUps").add(o);
        return status(0, "");
    }

    private static String lastMemo(List<JsonObject> follow) {
        return follow.isEmpty() ? "" : str(follow.get(0), "memoContent");
    }

    /** Renters' leases (of the mode) that end within EXPIRY_DAYS, soonest first. */
    private static JsonElement renterExpiry(Records db, Request req, boolean focus) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : db.where("tenants", "companyid", req.param("companyid"))) {
            Unit u = unit(db, str(t, "roomId"));
            if (u == null || !inMode(u.saleType(), focus) || !expiring(time(t, "leaseEndtime"))) {
                continue;
            }
            JsonObject o = new JsonObject();
            for (String f : new String[]{"tenantsId", "roomId", "companyid", "name", "phone", "rentsMoney"}) {
                o.addProperty(f, str(t, f));
            }
            o.addProperty("housingId", str(u.house, "id"));
            o.addProperty("type1", typeName(u.saleType()));
            for (String f : new String[]{"propertyAdrr", "houseNumber", "grouping", "houseCode"}) {
                o.addProperty(f, str(u.house, f));
            }
            o.addProperty("building", str(u.house, "houseNumber"));
            o.addProperty("store", storeName(db, str(u.house, "store")));
            o.addProperty("houseArea", areaName(db, str(u.house, "area")));
            o.addProperty("roomNumber", str(u.room, "roomNumber"));
            o.addProperty("leaseEndtime", Records.ms(t, "leaseEndtime"));
            o.addProperty("lease_endtime", day(time(t, "leaseEndtime")));
            o.addProperty("rents_money", str(t, "rentsMoney"));
            o.addProperty("deposit_money", num(str(t, "depositMoney")));
            long months = Math.round((time(t, "leaseEndtime") - time(t, "leaseStarttime")) / (30.0 * DAY));
            o.addProperty("limit_year", String.valueOf(months / 12));
            o.addProperty("limit_month", String.valueOf(months % 12));
            o.addProperty("limit_day", "0");
            o.addProperty("newContractYear", str(t, "limitYear"));
            o.addProperty("tenants_salesman_name", str(t, "salesmanName"));
            o.addProperty("salesmanName", str(t, "salesmanName"));
            o.addProperty("memoContent", lastMemo(followUps(db, str(u.house, "id"), str(t, "tenantsId"))));
            rows.add(o);
        }
        Collections.sort(rows, (a, b) -> Long.compare(Long.parseLong(str(a, "leaseEndtime")), Long.parseLong(str(b, "leaseEndtime"))));
        return paged(rows, req);
    }

    /** Owners' hosting contracts that end within EXPIRY_DAYS, soonest first. */
    private static JsonElement ownerExpiry(Records db, Request req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject h : db.where("hostings", "companyid", req.param("companyid"))) {
            JsonObject house = db.find("houses", "id", str(h, "houseid"));
            if (house == null || !expiring(time(h, "hostingEndtime"))) {
                continue;
            }
            JsonObject o = new JsonObject();
            for (String f : new String[]{"companyid", "houseName", "housingPhone", "joePrice"}) {
                o.addProperty(f, str(h, f));
            }
            o.addProperty("housingId", str(house, "id"));
            o.addProperty("type1", typeName(str(house, "saleType")));
            for (String f : new String[]{"propertyAdrr", "houseNumber", "grouping", "houseCode"}) {
                o.addProperty(f, str(house, f));
            }
            o.addProperty("store", storeName(db, str(house, "store")));
            o.addProperty("roomNumber", "");
            o.addProperty("hostingEndtime", Records.ms(h, "hostingEndtime"));
            o.addProperty("newContractYear", str(h, "limitYear"));
            o.addProperty("hostingSalesMan", str(h, "hostingSalesmanName"));
            o.addProperty("memoContent", lastMemo(followUps(db, str(house, "id"), "")));
            rows.add(o);
        }
        Collections.sort(rows, (a, b) -> Long.compare(Long.parseLong(str(a, "hostingEndtime")), Long.parseLong(str(b, "hostingEndtime"))));
        return paged(rows, req);
    }

    private static JsonObject houseDetail(Records db, JsonObject house) {
        JsonObject o = new JsonObject();
        JsonObject h = hostingOf(db, str(house, "id"));
        o.addProperty("id", str(house, "id"));
        for (String f : new String[]{"propertyAdrr", "houseNumber", "grouping", "houseCode"}) {
            o.addProperty(f, str(house, f));
        }
        o.addProperty("store", storeName(db, str(house, "store")));
        for (String f : new String[]{"houseName", "housingPhone"}) {
            o.addProperty(f, str(h, f));
        }
        o.addProperty("hostingCreatetime", day(time(h, "hostingCreatetime")));
        o.addProperty("hostingEndtime", day(time(h, "hostingEndtime")));
        o.addProperty("joePrice", num(str(h, "joePrice")));
        return o;
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) {
            a.add(o);
        }
        return a;
    }

    /** An owner's contract: {housing, result: follow-ups}. */
    private static JsonElement ownerExpiryDetail(Records db, Request req) {
        JsonObject house = db.find("houses", "id", req.param("housingid"));
        if (house == null) {
            return status(1, "没有这套房源");
        }
        JsonObject answer = new JsonObject();
        answer.add("housing", houseDetail(db, house));
        answer.add("result", array(followUps(db, str(house, "id"), "")));
        return answer;
    }

    /** A renter's lease: {tenants, housing, room, result: follow-ups}; focus: {result:{…, followUpInof}}. */
    private static JsonElement renterExpiryDetail(Records db, Request req, boolean focus) {
        JsonObject t = db.find("tenants", "tenantsId", req.param("tenantsId"));
        Unit u = t == null ? null : unit(db, str(t, "roomId"));
        if (u == null) {
            return status(1, "没有这位租客");
        }
        List<JsonObject> follow = followUps(db, str(u.house, "id"), str(t, "tenantsId"));
        JsonObject answer = new JsonObject();
        if (focus) {
            JsonObject r = new JsonObject();
            r.addProperty("store", storeName(db, str(u.house, "store")));
            r.addProperty("propertyAdrr", str(u.house, "propertyAdrr"));
            r.addProperty("building", str(u.house, "houseNumber"));
            r.addProperty("roomNumber", str(u.room, "roomNumber"));
            r.addProperty("name", str(t, "name"));
            r.addProperty("phone", str(t, "phone"));
            r.addProperty("lease_starttime", day(time(t, "leaseStarttime")));
            r.addProperty("lease_endtime", day(time(t, "leaseEndtime")));
            r.addProperty("rents_money", num(str(t, "rentsMoney")));
            r.add("followUpInof", array(follow));
            answer.add("result", r);
            return answer;
        }
        JsonObject tenants = new JsonObject();
        for (String f : new String[]{"tenantsId", "name", "phone", "roomId", "paymentMethods", "salesmanName"}) {
            tenants.addProperty(f, str(t, f));
        }
        tenants.addProperty("leaseStarttime", day(time(t, "leaseStarttime")));
        tenants.addProperty("leaseEndtime", day(time(t, "leaseEndtime")));
        tenants.addProperty("rentsMoney", num(str(t, "rentsMoney")));
        tenants.addProperty("depositMoney", num(str(t, "depositMoney")));
        JsonObject room = new JsonObject();
        room.addProperty("roomId", str(u.room, "roomId"));
        room.addProperty("roomNumber", str(u.room, "roomNumber"));
        answer.add("tenants", tenants);
        answer.add("housing", houseDetail(db, u.house));
        answer.add("room", room);
        answer.add("result", array(follow));
        return answer;
    }

    // ---------------------------------------------------------------- delivery order of a lease

    /**
     * A lease's delivery order (records deliveryOrders: id, companyid, tenantsid, housingid, roomid,
     * saleType, tenantsname, createtime, clean, remark, checkstatus, pictures, and the item tables
     * tableOneList … tableFiveList, orderImg): {status "0", Order, the tables}; by deliveryid, else
     * the tenant's latest order of that house.
     */
    private static JsonElement delivery(Records db, Request req) {
        JsonObject order = db.find("deliveryOrders", "id", req.param("deliveryid"));
        if (order == null) {
            for (JsonObject o : db.where("deliveryOrders", "tenantsid", req.param("tenantsid"))) {
                if (str(o, "housingid").equals(req.param("housingid"))
                        && (order == null || time(o, "createtime") > time(order, "createtime"))) {
                    order = o;
                }
            }
        }
        if (order == null || !req.param("companyid").isEmpty() && !req.param("companyid").equals(str(order, "companyid"))) {
            return status("1", "没有这张交割单");
        }
        JsonObject head = new JsonObject();
        JsonObject answer = status("0", "");
        for (Map.Entry<String, JsonElement> e : order.entrySet()) {
            if (e.getValue().isJsonArray()) {
                answer.add(e.getKey(), e.getValue());
            } else {
                head.add(e.getKey(), e.getValue());
            }
        }
        head.addProperty("createtime", Records.ms(order, "createtime"));
        answer.add("Order", head);
        return answer;
    }

    // ---------------------------------------------------------------- small helpers

    /**
     * The user's saved value for key as {value, id}; a posted value is saved first (a new id when
     * there was none). def when nothing is saved.
     */
    private static String[] setting(Records db, String userid, String key, String posted, String def) {
        JsonObject s = null;
        for (JsonObject o : db.where("userSettings", "userid", userid)) {
            if (str(o, "key").equals(key)) {
                s = o;
            }
        }
        if (!posted.isEmpty() && !userid.isEmpty()) {
            if (s == null) {
                s = new JsonObject();
                s.addProperty("id", db.nextId("US"));
                s.addProperty("userid", userid);
                s.addProperty("key", key);
                db.list("userSettings").add(s);
            }
            s.addProperty("value", posted);
        }
        return s == null ? new String[]{def, ""} : new String[]{str(s, "value"), str(s, "id")};
    }

    private static long start(LocalDate d) {
        return d.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static boolean in(long t, YearMonth m) {
        return t != 0 && t >= start(m.atDay(1)) && t < start(m.plusMonths(1).atDay(1));
    }

    private static String fmt(double d) {
        return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(d);
    }


    private static JsonArray arr(JsonObject o, String field) {
        return o != null && o.has(field) && o.get(field).isJsonArray() ? o.getAsJsonArray(field) : new JsonArray();
    }
}
