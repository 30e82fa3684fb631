// Stands in for the agency's backend server: the check-out records of a house or room (退租记录) and
// one record's detail.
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
import static server.Records.time;

/**
 * Records used: checkOuts (companyid, saletype housing / cotenant / focus, housingId, roomId,
 * checkOutTime, checkOutType 1 到期不续 / 2 租客个人原因 / 3 房东个人原因 / 4 公司调配, status 1 退租未交接 /
 * 2 退租交接 / 3 退租结束已结账 / 4 退房, backDepositMoney, truebackmoney, registerId, checkoutremark),
 * houses and rooms (the address), accounts (the registrar's name).
 */
final class CheckOutEndpoints {

    private CheckOutEndpoints() {
    }

    static void register(Map<String, BackendServer.Endpoint> routes, final Records db) {
        routes.put("AppChekcOutController/checkoutTable.action", req -> list(db, req));
        routes.put("AppChekcOutController/getCheckOut", req -> detail(db, req));
    }

    /** The record as the app reads it: the stored fields with the address and registrar's name. */
    private static JsonObject view(Records db, JsonObject c) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "housingId", "roomId", "checkOutType", "status", "backDepositMoney",
                "truebackmoney", "checkoutremark"}) {
            o.addProperty(f, str(c, f));
        }
        JsonObject house = db.find("houses", "id", str(c, "housingId"));
        JsonObject room = db.find("rooms", "roomId", str(c, "roomId"));
        o.addProperty("propertyAdrr", str(house, "propertyAdrr"));
        o.addProperty("houseNumber", str(house, "houseNumber"));
        o.addProperty("roomNumber", str(room, "roomNumber"));
        o.addProperty("checkOutTime", Records.ms(c, "checkOutTime"));
        o.addProperty("registerName", str(account(db, str(c, "registerId")), "realname"));
        return o;
    }

    /** The company's check-outs of one lease type for the house (and the room when given), newest first. */
    private static JsonElement list(Records db, Request req) {
        if (req.param("houseId").isEmpty()) {
            return status(1, "请选择房源");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : db.where("checkOuts", "housingId", req.param("houseId"))) {
            if (str(c, "companyid").equals(req.param("companyid")) && str(c, "saletype").equals(req.param("saletype"))
                    && (req.param("roomId").isEmpty() || str(c, "roomId").equals(req.param("roomId")))) {
                rows.add(c);
            }
        }
        Collections.sort(rows, (a, b) -> Long.compare(time(b, "checkOutTime"), time(a, "checkOutTime")));
        JsonArray result = new JsonArray();
        for (JsonObject c : rows) {
            result.add(view(db, c));
        }
        JsonObject answer = status(0, "");
        answer.add("result", result);
        return answer;
    }

    /** One record of the company; the lease type, when given, must be the record's. */
    private static JsonElement detail(Records db, Request req) {
        JsonObject c = db.find("checkOuts", "id", req.param("id"));
        if (c == null || !str(c, "companyid").equals(req.param("companyid"))
                || (!req.param("type").isEmpty() && !req.param("type").equals(str(c, "saletype")))) {
            return status(1, "退租记录不存在");
        }
        JsonObject answer = status(0, "");
        answer.add("checkOut", view(db, c));
        return answer;
    }
}
