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

    private static String storeName(Records db, String storeVal) {
        return str(db.find("stores", "storeVal", storeVal), "storeName");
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
     * 收房: the rent-in contracts, newest first, of type1 (整租 / 合租 / 集中), signing month and tag
     * ("1" some room not let, "0" all let).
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
                    || !req.param("tag").isEmpty() && !req.param("tag").equals(tag)) {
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

    private static double num(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonArray arr(JsonObject o, String field) {
        return o != null && o.has(field) && o.get(field).isJsonArray() ? o.getAsJsonArray(field) : new JsonArray();
    }
}
