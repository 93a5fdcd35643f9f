// Stands in for the CRM backend's customer side: the customer list's query language, the views the customer screens read, and the operation log.
package crmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Customers live in "companies" (owner userId, isHighSeas "1" in the high seas, marker 1 key-marked,
 * createTime, updateTime, lastFollowUpTime, followUpCount, returnHighSeasTime), their contacts in
 * "contacts" (companyId), their inquiries in "inquiries" (companyId), the form fields in "crmFields"
 * (typeId 1 company, 2 inquiry, 3 contact; storageName is the record's field) and every change
 * made through the app in "crmLogs".
 */
final class Customers {

    private Customers() {
    }

    /** The list's field for a query field: "cpLastFollowUpTime" is lastFollowUpTime. */
    static String field(String queryField) {
        if (queryField.equals("cpPredictGiveupTime")) return "returnHighSeasTime";
        if (!queryField.startsWith("cp") || queryField.length() < 3) return queryField;
        return Character.toLowerCase(queryField.charAt(2)) + queryField.substring(3);
    }

    /** A record's value for a list field, with the figures worked out from other records. */
    static String value(Store store, JsonObject company, String field) {
        switch (field) {
            case "touchCount":
                return String.valueOf(contactsOf(store, company).size());
            case "notFollowedDays": {
                String last = Store.text(company.get("lastFollowUpTime"));
                long since = last == null || last.isEmpty() ? millis(Store.text(company.get("createTime"))) : millis(last);
                return String.valueOf((System.currentTimeMillis() - since) / 86_400_000L);
            }
            default:
                return Store.text(company.get(field));
        }
    }

    /** Whether the record meets the query: {"$and"/"$or": [...]} or {field: {"$eq"|"$ne"|"$gte"|"$lte"|"$gt"|"$lt"|"$in"|"$regex": v}}; {"$null": ...} not filled in. */
    static boolean matches(Store store, JsonObject company, JsonElement query) {
        if (query == null || !query.isJsonObject()) return true;
        for (Map.Entry<String, JsonElement> e : query.getAsJsonObject().entrySet()) {
            if (e.getKey().equals("$and") || e.getKey().equals("$or")) {
                boolean and = e.getKey().equals("$and");
                boolean any = false;
                for (JsonElement part : e.getValue().getAsJsonArray()) {
                    boolean ok = matches(store, company, part);
                    if (and && !ok) return false;
                    any |= ok;
                }
                if (!and && !any && e.getValue().getAsJsonArray().size() > 0) return false;
                continue;
            }
            String have = value(store, company, field(e.getKey()));
            JsonElement test = e.getValue();
            if (!test.isJsonObject()) {
                if (!Store.text(test).equals(have)) return false;
                continue;
            }
            for (Map.Entry<String, JsonElement> op : test.getAsJsonObject().entrySet()) {
                if (!compare(have, op.getKey(), op.getValue())) return false;
            }
        }
        return true;
    }

    private static boolean compare(String have, String op, JsonElement want) {
        if (op.equals("$in")) {
            for (JsonElement w : want.getAsJsonArray()) if (Store.text(w).equals(have)) return true;
            return false;
        }
        String w = Store.text(want);
        if (op.equals("$null")) return have == null || have.isEmpty();
        if (op.equals("$regex")) return have != null && have.toLowerCase().contains(w.toLowerCase());
        if (op.equals("$ne")) return !w.equals(have);
        if (have == null || have.isEmpty()) return false;
        int c = Route.compare(have, w);
        switch (op) {
            case "$eq": return c == 0;
            case "$gte": return c >= 0;
            case "$lte": return c <= 0 || (w.length() == 10 && have.startsWith(w));
            case "$gt": return c > 0;
            case "$lt": return c < 0;
            default: throw new Fail("Unknown query operator " + op);
        }
    }

    /**
     * BaseList of HomeCustomerItem. listType "1" the high seas (of one group with highseasGroupId),
     * "2" those the user created, "3" the team's (or subUserIds'), "5" the team's that return to the
     * high seas within seven days; query narrows, orderColumn/orderType sort (newest update first).
     */
    static Object list(Req req, Store store, CrmServer server) {
        String org = Store.text(req.user.get("orgId"));
        String type = req.given("listType") == null ? "3" : req.given("listType");
        List<String> owners = req.list("subUserIds");
        JsonElement query = req.given("query") == null ? null : JsonParser.parseString(req.given("query"));
        String weekEnd = new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis() + 7 * 86_400_000L) + " 23:59:59";
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : store.collection("companies")) {
            if (!org.equals(Store.text(c.get("orgId")))) continue;
            boolean sea = "1".equals(Store.text(c.get("isHighSeas")));
            String owner = Store.text(c.get("userId"));
            switch (type) {
                case "1":
                    if (!sea || (req.given("highseasGroupId") != null
                            && !req.given("highseasGroupId").equals(Store.text(c.get("highseasGroupId"))))) continue;
                    break;
                case "2":
                    if (sea || !req.userId().equals(Store.text(c.get("createUserId")))) continue;
                    break;
                default:
                    if (sea || !(owners.isEmpty() ? req.teamIds(store).contains(owner) : owners.contains(owner))) continue;
                    String back = Store.text(c.get("returnHighSeasTime"));
                    if (type.equals("5") && (back == null || back.isEmpty() || back.compareTo(Store.now()) < 0
                            || back.compareTo(weekEnd) > 0)) continue;
            }
            if (matches(store, c, query)) found.add(c);
        }
        String sort = field(req.given("orderColumn") == null ? "cpUpdateTime" : req.given("orderColumn"));
        boolean up = "asc".equalsIgnoreCase(req.given("orderType"));
        found.sort((a, b) -> (up ? 1 : -1) * Route.compare(value(store, a, sort), value(store, b, sort)));
        int size = Math.max(1, number(req.given("pageSize"), 20));
        int pageNo = Math.max(1, number(req.given("pageNo"), 1));
        JsonArray page = new JsonArray();
        for (int i = (pageNo - 1) * size; i < Math.min(found.size(), pageNo * size); i++) page.add(item(store, found.get(i)));
        return Route.baseList(page, found.size(), pageNo, size);
    }

    /** A customer as HomeCustomerItem: the owner's name, the contacts and their count, times in millis. */
    static JsonObject item(Store store, JsonObject company) {
        JsonObject item = company.deepCopy();
        item.add("companyId", company.get("id"));
        JsonObject owner = store.byId("users", "userId", Store.text(company.get("userId")));
        item.addProperty("companyManagers", owner == null || "1".equals(Store.text(company.get("isHighSeas")))
                ? "" : Store.text(owner.get("fullName")));
        JsonArray contacts = new JsonArray();
        for (JsonObject c : contactsOf(store, company)) {
            JsonObject info = new JsonObject();
            info.add("id", c.get("id"));
            info.add("nickName", c.get("nickName"));
            info.add("email", c.get("email"));
            info.add("whatsApp", c.get("whatsApp"));
            info.add("socialNetworkingPlatform", c.get("socialNetworkingPlatform"));
            JsonArray phones = new JsonArray();
            if (Store.text(c.get("phone")) != null && !Store.text(c.get("phone")).isEmpty()) phones.add(c.get("phone"));
            info.add("phones", phones);
            contacts.add(info);
        }
        item.add("contactsInfo", contacts);
        item.addProperty("touchCount", contacts.size());
        item.addProperty("lastFollowUpTime", millis(Store.text(company.get("lastFollowUpTime"))));
        if (company.has("countryArea")) item.addProperty("countryArea", placeName(store, Store.text(company.get("countryArea"))));
        return item;
    }

    /**
     * A location the form sends as its code ("GB-ENG-MAN", "GB-unknown") by the English names of its
     * places ("United Kingdom-England-Manchester"), as seeded customers hold it; other text as it is.
     */
    static String placeName(Store store, String code) {
        if (code == null) return null;
        List<String> names = new ArrayList<>();
        String at = "";
        for (String part : code.split("-")) {
            at = at.isEmpty() ? part : at + "-" + part;
            JsonObject p = store.byId("places", "code", at);
            if (p != null) names.add(Store.text(p.has("ename") ? p.get("ename") : p.get("divisionEnname")));
        }
        return names.isEmpty() ? code : String.join("-", names);
    }

    static List<JsonObject> contactsOf(Store store, JsonObject company) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.collection("contacts")) {
            if (Store.text(company.get("id")).equals(Store.text(c.get("companyId")))) out.add(c);
        }
        return out;
    }

    /** The form fields of one kind (CustomerFieldBean), each with the record's value when one is given. */
    static JsonArray fields(Store store, String typeId, JsonObject record) {
        List<JsonObject> defs = new ArrayList<>();
        for (JsonObject f : store.collection("crmFields")) if (typeId.equals(Store.text(f.get("typeId")))) defs.add(f);
        defs.sort((a, b) -> Route.compare(Store.text(a.get("colOrder")), Store.text(b.get("colOrder"))));
        JsonArray out = new JsonArray();
        for (JsonObject f : defs) {
            JsonObject bean = f.deepCopy();
            bean.add("customerAttrId", f.get("id"));
            // a field that picks from the options of a type (crm/attr/getAttrListForApp) carries that type
            if (f.has("attrTypeId")) bean.add("typeId", f.get("attrTypeId"));
            String v = record == null ? null : Store.text(record.get(Store.text(f.get("storageName"))));
            bean.addProperty("values", v == null ? "" : "countryArea".equals(Store.text(f.get("storageName"))) ? placeName(store, v) : v);
            out.add(bean);
        }
        return out;
    }

    /** Writes one line of the operation log for the record (companyId, contactsId or inquiryId). */
    static void log(Req req, Store store, String key, String id, String what) {
        JsonObject line = new JsonObject();
        line.addProperty(key, id);
        line.addProperty("userId", req.userId());
        line.addProperty("createTime", Store.now());
        line.addProperty("text", Store.now() + " " + Store.text(req.user.get("fullName")) + " " + what);
        store.insert("crmLogs", line);
    }

    /** Runs the row, then logs what it did on the record its parameter names. */
    static Route logged(Route row, String key, String param, String what) {
        return logged(row, key, param, what, null);
    }

    /** The same, answering the given value instead of the row's own answer when it is not null. */
    static Route logged(Route row, String key, String param, String what, Object answer) {
        return Route.custom(row.path, (req, store, server) -> {
            Object result = row.run(req, store, server);
            for (String id : req.list(param)) log(req, store, key, id, what);
            return answer == null ? result : answer;
        });
    }

    static long millis(String time) {
        if (time == null || time.isEmpty()) return 0L;
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }

    private static int number(String text, int fallback) {
        try {
            return text == null ? fallback : (int) Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
