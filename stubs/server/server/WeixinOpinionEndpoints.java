// Stands in for the agency's backend server: the tenants' complaints and the landlords' opinions
// that came in through WeChat.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static server.AccountEndpoints.account;
import static server.AccountEndpoints.status;
import static server.Records.str;

/**
 * Records used: weixinComplaints (id, companyid, tenantsId, opinion, createtime, ishandle
 * "未处理" / "已处理", result (the reply, "" none), iscomplete "1" done / "2" not done),
 * weixinLandlordOpinions (id, companyid, housingId of the hosting, content, creaetime, result (the
 * reply, "" none), resultMan (userid of who replied)), tenants, rooms, houses, hostings, stores,
 * accounts.
 */
final class WeixinOpinionEndpoints {

    private static final int PAGE_SIZE = 10;

    private WeixinOpinionEndpoints() {
    }

    static void register(Map<String, BackendServer.Endpoint> routes, final Records db) {
        routes.put("appComplain/findComplainList_new.action", req -> complaints(db, req));
        routes.put("appLandlord/findLandlordList_new.action", req -> landlordOpinions(db, req));
    }

    /** One page of the company's complaints, newest first, with the tenant's house and room. */
    private static JsonElement complaints(Records db, Request req) {
        List<JsonObject> all = newestFirst(db.where("weixinComplaints", "companyid", req.param("companyid")), "createtime");
        JsonArray rows = new JsonArray();
        for (JsonObject c : Records.page(all, req.intParam("currentPage", 1), PAGE_SIZE)) {
            JsonObject tenant = db.find("tenants", "tenantsId", str(c, "tenantsId"));
            JsonObject room = db.find("rooms", "roomId", str(tenant, "roomId"));
            JsonObject house = db.find("houses", "id", str(room, "houseid"));
            JsonObject o = house(db, house);
            o.addProperty("id", str(c, "id"));
            o.addProperty("roomNumber", str(room, "roomNumber"));
            o.addProperty("name", str(tenant, "name"));
            o.addProperty("createtime", Records.ms(c, "createtime"));
            for (String f : new String[]{"opinion", "ishandle", "result", "iscomplete"}) {
                o.addProperty(f, str(c, f));
            }
            rows.add(o);
        }
        return answer(all.size(), rows);
    }

    /** One page of the company's landlord opinions, newest first, with the hosted house. */
    private static JsonElement landlordOpinions(Records db, Request req) {
        List<JsonObject> all = newestFirst(db.where("weixinLandlordOpinions", "companyid", req.param("companyid")), "creaetime");
        JsonArray rows = new JsonArray();
        for (JsonObject l : Records.page(all, req.intParam("currentPage", 1), PAGE_SIZE)) {
            JsonObject hosting = db.find("hostings", "housingId", str(l, "housingId"));
            JsonObject o = house(db, db.find("houses", "id", str(hosting, "houseid")));
            o.addProperty("id", str(l, "id"));
            o.addProperty("name", str(hosting, "houseName"));
            o.addProperty("creaetime", Records.ms(l, "creaetime"));
            o.addProperty("content", str(l, "content"));
            o.addProperty("result", str(l, "result"));
            o.addProperty("resultMan", str(account(db, str(l, "resultMan")), "realname"));
            rows.add(o);
        }
        return answer(all.size(), rows);
    }

    /** The row's house fields: store_name, propertyadrr, housenumber. */
    private static JsonObject house(Records db, JsonObject house) {
        JsonObject store = db.find("stores", "storeVal", str(house, "store"));
        JsonObject o = new JsonObject();
        o.addProperty("store_name", str(store, "storeName"));
        o.addProperty("propertyadrr", str(house, "propertyAdrr"));
        o.addProperty("housenumber", str(house, "houseNumber"));
        return o;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> records, final String timeField) {
        List<JsonObject> out = new ArrayList<>(records);
        Collections.sort(out, (a, b) -> Long.compare(Records.time(b, timeField), Records.time(a, timeField)));
        return out;
    }

    private static JsonObject answer(int count, JsonArray rows) {
        JsonObject answer = status(0, "");
        answer.addProperty("MaxPage", Math.max(1, Records.pages(count, PAGE_SIZE)));
        answer.add("result", rows);
        return answer;
    }
}
