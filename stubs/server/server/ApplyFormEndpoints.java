// Stands in for the agency's backend server: the application forms of the approval centre (leave,
// missed punch and other applications, reimbursements, contract signing, taking a room back).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Map;

import static server.AccountEndpoints.account;
import static server.AccountEndpoints.status;
import static server.Records.str;

/**
 * Each form adds one record to "applies" (the lists and details of ApprovalEndpoints show it),
 * with its approval chain applyuserjson [{userid, username, status "", time "", remark ""}]: the
 * approvers posted (comma-joined user ids), or, for the forms that post none, the fixed approvers
 * of the company's template of that name.
 */
final class ApplyFormEndpoints {

    private ApplyFormEndpoints() {
    }

    static void register(Map<String, BackendServer.Endpoint> routes, final Records db) {
        String p = "appApplyControllerNewAnd/";
        routes.put(p + "addtoOtherApply.action", req -> addApply(db, req));
        routes.put(p + "addReimbursement.action", req -> addReimbursement(db, req));
        routes.put(p + "addContractSign.action", req -> addContractSign(db, req));
        routes.put(p + "addBreakRoom.action", req -> addBreakRoom(db, req));
    }

    /** The poster, who must belong to the posted company; null otherwise. */
    private static JsonObject poster(Records db, Request req) {
        JsonObject user = account(db, req.param("userid"));
        return user != null && str(user, "companyid").equals(req.param("companyid")) ? user : null;
    }

    private static JsonObject step(Records db, JsonObject acc) {
        JsonObject c = new JsonObject();
        c.addProperty("userid", str(acc, "userid"));
        c.addProperty("username", str(acc, "realname"));
        c.addProperty("status", "");
        c.addProperty("time", "");
        c.addProperty("remark", "");
        return c;
    }

    /** The posted approvers (comma-joined ids) that are staff of the company, in order. */
    private static JsonArray chain(Records db, String companyid, String ids) {
        JsonArray chain = new JsonArray();
        for (String id : ids.split(",")) {
            JsonObject acc = account(db, id.trim());
            if (acc != null && str(acc, "companyid").equals(companyid)) {
                chain.add(step(db, acc));
            }
        }
        return chain;
    }

    /** The company's template of that name (its fixed approvers make the chain), or null. */
    private static JsonObject template(Records db, String companyid, String text) {
        for (JsonObject t : db.where("applyTemplates", "companyid", companyid)) {
            if (str(t, "text").equals(text)) {
                return t;
            }
        }
        return null;
    }

    private static JsonObject newApply(Records db, Request req, JsonObject user, String applytype, String type, JsonArray chain) {
        JsonObject a = new JsonObject();
        a.addProperty("id", db.nextId("AF"));
        a.addProperty("companyid", str(user, "companyid"));
        a.addProperty("applytype", applytype);
        a.addProperty("type", type);
        String time = req.param("regtime");
        a.addProperty("createtime", time.matches("\\d+") ? time : String.valueOf(System.currentTimeMillis()));
        a.addProperty("appliyuserid", str(user, "userid"));
        a.addProperty("loginname", req.param("loginname").isEmpty() ? str(user, "realname") : req.param("loginname"));
        a.addProperty("store", req.param("store").isEmpty() ? str(user, "store") : req.param("store"));
        a.addProperty("cause", req.param("cause").trim());
        a.addProperty("imgcount", "0");
        a.add("applyuserjson", chain);
        return a;
    }

    private static JsonElement added(Records db, JsonObject a) {
        db.list("applies").add(a);
        JsonObject answer = status("0", "提交成功");
        answer.addProperty("id", str(a, "id"));
        return answer;
    }

    /** Stores the uploaded files name1, name2, ... under application a: their paths as its name, counted in imgcount. */
    private static void addFiles(Records db, Request req, JsonObject a, String name) {
        JsonArray paths = new JsonArray();
        for (int i = 1; req.upload(name + i) != null; i++) {
            String path = "upload/apply/" + str(a, "id") + "_" + name + i + ".jpg";
            db.putFile(path, req.upload(name + i).bytes);
            paths.add(path);
        }
        a.add(name, paths);
        a.addProperty("imgcount", String.valueOf(Integer.parseInt(str(a, "imgcount")) + paths.size()));
    }

    /**
     * A leave or missed punch (applytype "apply") or another application ("otherapply"). A leave
     * (any type but the missed punch's) needs starttime before endtime (ms); its days are counted
     * from them.
     */
    private static JsonElement addApply(Records db, Request req) {
        JsonObject user = poster(db, req);
        if (user == null) {
            return status("1", "用户不存在");
        }
        String applytype = req.param("applytype");
        if (!"apply".equals(applytype) && !"otherapply".equals(applytype)) {
            return status("1", "申请类别不正确");
        }
        if (req.param("type").isEmpty()) {
            return status("1", "请选择类型");
        }
        if (req.param("cause").trim().isEmpty()) {
            return status("1", "请填写申请事由");
        }
        JsonArray chain = chain(db, str(user, "companyid"), req.param("applyuserjson"));
        if (chain.size() == 0) {
            return status("1", "请选择审批人");
        }
        JsonObject a = newApply(db, req, user, applytype, req.param("type"), chain);
        if ("apply".equals(applytype) && !"1450834324961".equals(req.param("type"))) {
            String start = req.param("starttime");
            String end = req.param("endtime");
            if (!start.matches("\\d+") || !end.matches("\\d+") || Long.parseLong(end) <= Long.parseLong(start)) {
                return status("1", "结束时间应晚于开始时间");
            }
            long day = 24L * 3600 * 1000;
            a.addProperty("timetype", "2");
            a.addProperty("starttime", start);
            a.addProperty("endtime", end);
            a.addProperty("expectday", String.valueOf((Long.parseLong(end) - Long.parseLong(start) + day - 1) / day));
        }
        return added(db, a);
    }

    /**
     * A reimbursement: a purchase of type "reimbursement" whose rows come comma-joined (goodsname =
     * the expense type, price = the amount, remarks); the money is their sum. Receipt photos come
     * as reimbursementPhoto1, 2, ...
     */
    private static JsonElement addReimbursement(Records db, Request req) {
        JsonObject user = poster(db, req);
        if (user == null) {
            return status("1", "用户不存在");
        }
        String[] names = req.param("goodsname").split(",", -1);
        String[] prices = req.param("price").split(",", -1);
        String[] remarks = req.param("remarks").split(",", -1);
        JsonArray goods = new JsonArray();
        BigDecimal sum = BigDecimal.ZERO;
        for (int i = 0; i < names.length; i++) {
            BigDecimal money;
            try {
                money = new BigDecimal(i < prices.length ? prices[i].trim() : "");
            } catch (NumberFormatException e) {
                money = BigDecimal.ZERO;
            }
            if (names[i].trim().isEmpty() || money.signum() <= 0) {
                return status("1", "请填写第" + (i + 1) + "条报销的类型和金额");
            }
            JsonObject g = new JsonObject();
            g.addProperty("goodsname", names[i].trim());
            g.addProperty("price", money.toPlainString());
            g.addProperty("goodsnum", "1");
            g.addProperty("totalmoney", money.toPlainString());
            g.addProperty("remarks", i < remarks.length ? remarks[i].trim() : "");
            goods.add(g);
            sum = sum.add(money);
        }
        JsonArray chain = chain(db, str(user, "companyid"), req.param("applyuserjson"));
        if (chain.size() == 0) {
            return status("1", "请选择审批人");
        }
        JsonObject a = newApply(db, req, user, "shopping", "reimbursement", chain);
        a.addProperty("money", sum.toPlainString());
        a.add("goods", goods);
        addFiles(db, req, a, "reimbursementPhoto");
        return added(db, a);
    }

    /**
     * A contract to sign: type = the dictionary "contractType" value; a labour contract names the
     * employee (usernameone), every other contract its room (proaddr). Photos: contractPhoto1, 2, ...
     */
    private static JsonElement addContractSign(Records db, Request req) {
        JsonObject user = poster(db, req);
        if (user == null) {
            return status("1", "用户不存在");
        }
        if (req.param("type").isEmpty()) {
            return status("1", "请选择合同类型");
        }
        boolean labour = "4".equals(req.param("type"));
        if (labour && req.param("usernameone").trim().isEmpty()) {
            return status("1", "请填写员工姓名");
        }
        if (!labour && req.param("proaddr").trim().isEmpty()) {
            return status("1", "请填写房间地址");
        }
        JsonObject t = template(db, str(user, "companyid"), "合同签署");
        JsonArray chain = chain(db, str(user, "companyid"), ids(t));
        if (chain.size() == 0) {
            return status("1", "合同签署模板未设置审批人");
        }
        JsonObject a = newApply(db, req, user, "contractSign", req.param("type"), chain);
        a.addProperty("applymenuid", str(t, "id"));
        a.addProperty("menuname", str(t, "text"));
        a.addProperty("contractname", req.param("contractname").trim());
        if (labour) {
            a.addProperty("usernameone", req.param("usernameone").trim());
        } else {
            a.addProperty("proaddr", req.param("proaddr").trim());
        }
        addFiles(db, req, a, "contractPhoto");
        return added(db, a);
    }

    /**
     * Taking a room back from a tenant in default: the room (proaddr), the cause, the photos of
     * the visit (gohomePhoto1, 2, ...) and of the messages sent (messagePhoto1, 2, ...), and a
     * recording ("record"). The house is found by its address when it is the company's.
     */
    private static JsonElement addBreakRoom(Records db, Request req) {
        JsonObject user = poster(db, req);
        if (user == null) {
            return status("1", "用户不存在");
        }
        String proaddr = req.param("proaddr").trim();
        if (proaddr.isEmpty()) {
            return status("1", "请填写房间地址");
        }
        if (req.param("cause").trim().isEmpty()) {
            return status("1", "请填写收房原因");
        }
        JsonObject t = template(db, str(user, "companyid"), "违约收房");
        JsonArray chain = chain(db, str(user, "companyid"), ids(t));
        if (chain.size() == 0) {
            return status("1", "违约收房模板未设置审批人");
        }
        JsonObject a = newApply(db, req, user, "breakRoom", "", chain);
        a.addProperty("applymenuid", str(t, "id"));
        a.addProperty("menuname", str(t, "text"));
        a.addProperty("proaddr", proaddr);
        for (JsonObject h : db.where("houses", "companyid", str(user, "companyid"))) {
            if (proaddr.startsWith(str(h, "propertyAdrr")) && !str(h, "propertyAdrr").isEmpty()) {
                a.addProperty("housingid", str(h, "id"));
            }
        }
        addFiles(db, req, a, "gohomePhoto");
        addFiles(db, req, a, "messagePhoto");
        a.add("recoveryPhoto", new JsonArray());
        Request.Upload record = req.upload("record");
        if (record != null) {
            String path = "upload/apply/" + str(a, "id") + "_record.amr";
            db.putFile(path, record.bytes);
            a.addProperty("record", BackendServer.url(path));
        } else {
            a.addProperty("record", "");
        }
        return added(db, a);
    }

    /** The template's fixed approvers as comma-joined ids. */
    private static String ids(JsonObject template) {
        StringBuilder sb = new StringBuilder();
        if (template != null && template.has("userjson") && template.get("userjson").isJsonArray()) {
            for (JsonElement e : template.getAsJsonArray("userjson")) {
                sb.append(str(e.getAsJsonObject(), "userid")).append(',');
            }
        }
        return sb.toString();
    }
}
