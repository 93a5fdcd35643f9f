// Stands in for the CRM backend's dashboard reports: every figure is counted from the stored records.
package crmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The dashboard's reports over the collections companies (the customers), clues, inquiries (a deal is an inquiry
 * with a transactionTime and transactionMoney in transactionMoneyCurrency), followUps, performanceTargets and the
 * WhatsApp chats. A record in the high seas has no owner and counts for the person who made it. Each report
 * takes the range startDate..endDate ("yyyy-MM-dd", both days included) and the people in userIdList
 * (a JSON list; the current user and everyone below them when absent).
 */
final class Dashboard {

    private Dashboard() {
    }

    /** The people the report is for: userIdList, each of whom the user may see, else the user's team. */
    static Set<String> people(Req req, Store store) {
        List<String> asked = req.list("userIdList");
        for (String id : asked) {
            if (!req.teamIds(store).contains(id)) throw new Fail("You may not see this user's figures");
        }
        Set<String> people = new LinkedHashSet<>(asked.isEmpty() ? req.teamIds(store) : asked);
        String department = req.given("departmentId");
        if (department != null && !"0".equals(department)) {
            people.removeIf(id -> !department.equals(Store.text(store.byId("users", "userId", id).get("departmentId"))));
        }
        return people;
    }

    /** The rows of a report: one per person, or one per department when dimensionType is "1", each with its people. */
    static Map<JsonObject, Set<String>> groups(Req req, Store store) {
        Map<String, JsonObject> heads = new LinkedHashMap<>();
        Map<JsonObject, Set<String>> groups = new LinkedHashMap<>();
        boolean byDepartment = "1".equals(req.given("dimensionType"));
        for (String id : people(req, store)) {
            JsonObject head = person(store, id);
            if (byDepartment) {
                JsonObject dept = head;
                head = heads.computeIfAbsent(Store.text(dept.get("departmentId")), k -> {
                    JsonObject d = dept.deepCopy();
                    d.addProperty("userId", "");
                    d.add("fullname", dept.get("departmentName"));
                    return d;
                });
            }
            groups.computeIfAbsent(head, k -> new LinkedHashSet<>()).add(id);
        }
        return groups;
    }

    /** The records of the people whose timeField lies in from..to (null bounds are open). */
    static List<JsonObject> of(Store store, String collection, String owner, Set<String> people,
                               String timeField, String from, String to) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : store.collection(collection)) {
            String who = Store.text(r.get(owner));
            if ((who == null || who.isEmpty()) && flag(r, "isHighSeas")) who = Store.text(r.get("createUserId"));
            if (people.contains(who) && within(Store.text(r.get(timeField)), from, to)) found.add(r);
        }
        return found;
    }

    static boolean within(String time, String from, String to) {
        if (from == null && to == null) return true;
        if (time == null) return false;
        if (time.matches("\\d{11,}")) time = day(Long.parseLong(time));
        String day = time.length() >= 10 ? time.substring(0, 10) : time;
        return (from == null || day.compareTo(from) >= 0) && (to == null || day.compareTo(to) <= 0);
    }

    /** The range before startDate..endDate, of the same number of days. */
    static String[] previous(String from, String to) {
        LocalDate start = LocalDate.parse(from);
        long days = ChronoUnit.DAYS.between(start, LocalDate.parse(to)) + 1;
        return new String[]{start.minusDays(days).toString(), start.minusDays(1).toString()};
    }

    static String range(Req req, String name) {
        String v = req.given(name);
        if (v == null) throw new Fail("Please choose the date range");
        if (!v.matches("\\d{4}-\\d{2}-\\d{2}")) throw new Fail("The date " + v + " is not yyyy-MM-dd");
        return v;
    }

    /** Deals (inquiries with a transaction) in the range, in the currency when one is given. */
    static List<JsonObject> deals(Req req, Store store, Set<String> people, String from, String to) {
        List<JsonObject> found = new ArrayList<>();
        String currency = req.given("currency");
        for (JsonObject i : of(store, "inquiries", "userId", people, "transactionTime", from, to)) {
            if (currency == null || currency.equals(Store.text(i.get("transactionMoneyCurrency")))) found.add(i);
        }
        return found;
    }

    static BigDecimal sum(List<JsonObject> records, String field) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject r : records) {
            String v = Store.text(r.get(field));
            if (v != null && !v.isEmpty()) total = total.add(new BigDecimal(v));
        }
        return total;
    }

    private static boolean flag(JsonObject r, String field) {
        return "1".equals(Store.text(r.get(field)));
    }

    private static List<JsonObject> where(List<JsonObject> records, String field, boolean set) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : records) if (flag(r, field) == set) found.add(r);
        return found;
    }

    private static List<JsonObject> currency(Req req, List<JsonObject> records) {
        String currency = req.given("currency");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : records) {
            if (currency == null || currency.equals(Store.text(r.get("estimatedInquiryAmountCurrency")))) found.add(r);
        }
        return found;
    }

    /** One figure of the brief report, against the same figure over the previous range. */
    private static JsonObject brief(int type, String name, BigDecimal now, BigDecimal before, boolean money) {
        JsonObject item = new JsonObject();
        item.addProperty("relationObjType", type);
        item.addProperty("briefName", name);
        item.addProperty("count", now.toPlainString());
        int c = now.compareTo(before);
        item.addProperty("flag", c == 0 ? 0 : c > 0 ? 1 : 2);
        String rate = before.signum() == 0 ? (now.signum() == 0 ? "0" : "100")
                : now.subtract(before).abs().multiply(BigDecimal.valueOf(100)).divide(before, 1, RoundingMode.HALF_UP).toPlainString();
        item.addProperty("rate", rate);
        item.addProperty("doubleRate", rate);
        item.addProperty("jump", type >= 3);
        item.addProperty("status", money ? 2 : 1);
        return item;
    }

    private static BigDecimal figure(Req req, Store store, Set<String> people, int type, String from, String to) {
        BigDecimal n;
        switch (type) {
            case 1: n = BigDecimal.valueOf(newChats(store, people, from, to)); break;
            case 2: n = BigDecimal.valueOf(mailContacts(store, people, from, to)); break;
            case 3: n = BigDecimal.valueOf(where(of(store, "clues", "userId", people, "create_time", from, to), "isHighSeas", false).size()); break;
            case 4: n = BigDecimal.valueOf(where(of(store, "clues", "userId", people, "create_time", from, to), "isHighSeas", true).size()); break;
            case 5: n = BigDecimal.valueOf(where(of(store, "companies", "userId", people, "createTime", from, to), "isHighSeas", false).size()); break;
            case 6: n = BigDecimal.valueOf(where(of(store, "companies", "userId", people, "createTime", from, to), "isHighSeas", true).size()); break;
            case 7: n = BigDecimal.valueOf(of(store, "inquiries", "userId", people, "create_time", from, to).size()); break;
            case 8: n = sum(deals(req, store, people, from, to), "transactionMoney"); break;
            case 9: n = BigDecimal.valueOf(where(of(store, "inquiries", "userId", people, "create_time", from, to), "inquiryMarker", true).size()); break;
            default: n = sum(currency(req, of(store, "inquiries", "userId", people, "create_time", from, to)), "estimatedInquiryAmount");
        }
        return n;
    }

    private static final String[] BRIEF_NAMES = {"", "WhatsApp contacts", "Email contacts", "Leads", "High-seas leads",
            "Customers", "High-seas customers", "Inquiries", "Deal amount", "Focused inquiries", "Estimated inquiry amount"};

    /** BriefReportData: the ten figures, who the report is for and whether the user may pick people (2) or not (1). */
    static Object briefReport(Req req, Store store, CrmServer server) {
        String from = range(req, "startDate");
        String to = range(req, "endDate");
        Set<String> people = people(req, store);
        String[] before = previous(from, to);
        JsonArray items = new JsonArray();
        for (int type = 1; type <= 10; type++) {
            items.add(brief(type, BRIEF_NAMES[type], figure(req, store, people, type, from, to),
                    figure(req, store, people, type, before[0], before[1]), type == 8 || type == 10));
        }
        JsonObject data = new JsonObject();
        data.add("briefReportBasicDtoList", items);
        boolean team = req.teamIds(store).size() > 1;
        data.addProperty("displayName", team ? Store.text(req.user.get("departmentName")) : Store.text(req.user.get("fullname")));
        data.addProperty("permissionType", team ? 2 : 1);
        return data;
    }

    /** Chats of the people's WhatsApp accounts whose first message lies in the range. */
    static int newChats(Store store, Set<String> people, String from, String to) {
        int n = 0;
        for (JsonObject chat : chats(store, people)) {
            Long first = null;
            for (JsonObject m : WhatsApp.messages(store, chat)) {
                long t = m.get("timeStamp").getAsLong();
                if (first == null || t < first) first = t;
            }
            if (first != null && within(day(first), from, to)) n++;
        }
        return n;
    }

    static List<JsonObject> chats(Store store, Set<String> people) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject chat : store.collection("waChats")) if (people.contains(Store.text(chat.get("userId")))) found.add(chat);
        return found;
    }

    static String day(long millis) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(millis));
    }

    /** The addresses the people's mails in the range came from (a mail without one counts alone). */
    static int mailContacts(Store store, Set<String> people, String from, String to) {
        Set<String> addresses = new LinkedHashSet<>();
        for (JsonObject m : of(store, "mails", "userId", people, "mailSendDate", from, to)) {
            String a = Store.text(m.get("fromAddress"));
            addresses.add(a == null || a.isEmpty() ? "mail " + Store.text(m.get("id")) : a);
        }
        return addresses.size();
    }

    /** CustomerFollowupBean: the customers the people followed up in the range, most follow-ups first, paged. */
    static Object customerFollowups(Req req, Store store, CrmServer server) {
        String from = range(req, "startDate");
        String to = range(req, "endDate");
        Set<String> people = people(req, store);
        Map<String, List<JsonObject>> byCustomer = new LinkedHashMap<>();
        for (JsonObject f : of(store, "followUps", "createUserId", people, "createTime", from, to)) {
            String company = Store.text(f.get("companyId"));
            if (company != null && !company.isEmpty()) byCustomer.computeIfAbsent(company, k -> new ArrayList<>()).add(f);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : byCustomer.entrySet()) {
            JsonObject customer = store.byId("companies", "id", e.getKey());
            if (customer == null) continue;
            Set<String> names = new LinkedHashSet<>();
            Set<String> ways = new LinkedHashSet<>();
            for (JsonObject f : e.getValue()) {
                names.add(fullname(store, Store.text(f.get("createUserId"))));
                ways.add(Store.text(f.get("followupType")));
            }
            String status = "";
            for (JsonObject i : store.collection("inquiries")) {
                if (e.getKey().equals(Store.text(i.get("companyId"))) && (status.isEmpty() || flag(i, "isMainInquiry"))) {
                    status = i.has("followUp") && !i.get("followUp").isJsonNull() ? Store.text(i.get("followUp")) : "";
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("companyId", customer.get("id").getAsInt());
            row.add("companyName", customer.get("companyName"));
            row.addProperty("customerReach", ways.size());
            row.addProperty("followupCount", e.getValue().size());
            row.addProperty("mainInquiryFollowupStatus", status);
            row.addProperty("userNames", String.join(",", names));
            rows.add(row);
        }
        rows.sort((a, b) -> b.get("followupCount").getAsInt() - a.get("followupCount").getAsInt());
        JsonObject bean = new JsonObject();
        bean.add("list", Store.array(page(req, rows)));
        return bean;
    }

    static String fullname(Store store, String userId) {
        JsonObject u = store.byId("users", "userId", userId);
        return u == null ? "" : Store.text(u.get("fullname"));
    }

    /** ClueInquiryConversionFunnelBean: clues made in the range, those an inquiry was made from (its clueId), and deals. */
    static Object funnel(Req req, Store store, CrmServer server) {
        String from = range(req, "startDate");
        String to = range(req, "endDate");
        Set<String> people = people(req, store);
        List<JsonObject> clues = of(store, "clues", "userId", people, "create_time", from, to);
        Set<String> fromClues = new LinkedHashSet<>();
        for (JsonObject i : store.collection("inquiries")) fromClues.add(Store.text(i.get("clueId")));
        int inquiries = 0;
        for (JsonObject c : clues) if (fromClues.contains(Store.text(c.get("id")))) inquiries++;
        JsonObject bean = new JsonObject();
        bean.addProperty("clueCount", clues.size());
        bean.addProperty("inquiryCount", inquiries);
        bean.addProperty("transactionCount", of(store, "inquiries", "userId", people, "transactionTime", from, to).size());
        return bean;
    }

    /** statType 1 follow-up status, 2 source mode, 3 source channel, 5 inquiry level: a clue's or an inquiry's field. */
    private static String statField(String collection, String statType) {
        switch (statType) {
            case "1": return collection.equals("clues") ? "status" : "followUp";
            case "2": return "sourceWay";
            case "3": return "sourceChannel";
            case "5": return collection.equals("clues") ? null : "grouping";
            default: return null;
        }
    }

    /** A clue's status by its code, as the lead list names it. */
    private static final String[] CLUE_STATUS_NAMES = {"", "Untreated", "Spam", "Inquiries", "Following up", "Complete"};

    /**
     * ClueAndInquiryDistribution rows: the collection's records of the range grouped by the statType's field. By
     * follow-up status, type is the code the list filters by (a clue's status, an inquiry's followUpId) and typeValue
     * its name; otherwise typeValue is the field's value ("Empty" when none).
     */
    static Route.Handler distribution(String collection) {
        return (req, store, server) -> {
            String from = range(req, "startDate");
            String to = range(req, "endDate");
            String field = statField(collection, req.given("statType") == null ? "1" : req.given("statType"));
            if (field == null) throw new Fail("Unknown statType: " + req.given("statType"));
            String codeField = field.equals("status") ? "status" : field.equals("followUp") ? "followUpId" : null;
            // the records the list a row opens holds: the private ones, not those in the high seas
            List<JsonObject> records = where(of(store, collection, "userId", people(req, store), "create_time", from, to), "isHighSeas", false);
            Map<String, Integer> counts = new LinkedHashMap<>();
            Map<String, String> codes = new LinkedHashMap<>();
            for (JsonObject r : records) {
                String v = Store.text(r.get(field));
                String key = v == null || v.isEmpty() ? "Empty" : v;
                counts.merge(key, 1, Integer::sum);
                if (codeField != null) codes.putIfAbsent(key, Store.text(r.get(codeField)));
            }
            JsonArray rows = new JsonArray();
            int type = 0;
            for (Map.Entry<String, Integer> e : counts.entrySet()) {
                JsonObject row = new JsonObject();
                String c = codes.get(e.getKey());
                int code = codeField == null ? ++type : c == null || c.isEmpty() ? 0 : (int) Double.parseDouble(c);
                row.addProperty("type", code);
                row.addProperty("typeValue", field.equals("status") && code > 0 && code < CLUE_STATUS_NAMES.length
                        ? CLUE_STATUS_NAMES[code] : e.getKey());
                row.addProperty("count", e.getValue());
                row.addProperty("rate", BigDecimal.valueOf(e.getValue() * 100L).divide(BigDecimal.valueOf(records.size()), 1, RoundingMode.HALF_UP).toPlainString());
                row.addProperty("isSelect", false);
                row.addProperty("currentSelectStr", "");
                rows.add(row);
            }
            return rows;
        };
    }

    /** LeaderboardBean: type 1 follow-ups, 2 customers followed up, 3 deal amount; each person against the previous range. */
    static Object leaderboard(Req req, Store store, CrmServer server) {
        String from = range(req, "startDate");
        String to = range(req, "endDate");
        String type = req.given("leaderboardType");
        if (!"1".equals(type) && !"2".equals(type) && !"3".equals(type)) throw new Fail("Unknown leaderboardType: " + type);
        String[] before = previous(from, to);
        List<JsonObject> rows = new ArrayList<>();
        for (String id : req.teamIds(store)) {
            Set<String> one = new LinkedHashSet<>();
            one.add(id);
            BigDecimal now = score(req, store, one, type, from, to);
            JsonObject row = new JsonObject();
            row.addProperty("userId", Integer.parseInt(id));
            row.addProperty("fullName", fullname(store, id));
            row.addProperty("count", now.toPlainString());
            if ("3".equals(type)) {
                BigDecimal target = target(store, id, "1", from);
                row.addProperty("rate", target.signum() == 0 ? "--" : now.multiply(BigDecimal.valueOf(100)).divide(target, 1, RoundingMode.HALF_UP) + "%");
                row.addProperty("flag", 0);
            } else {
                BigDecimal prior = score(req, store, one, type, before[0], before[1]);
                int c = now.compareTo(prior);
                row.addProperty("flag", c == 0 ? 0 : c > 0 ? 1 : 2);
                row.addProperty("rate", prior.signum() == 0 ? "--"
                        : now.subtract(prior).abs().multiply(BigDecimal.valueOf(100)).divide(prior, 1, RoundingMode.HALF_UP) + "%");
            }
            rows.add(row);
        }
        rows.sort((a, b) -> new BigDecimal(b.get("count").getAsString()).compareTo(new BigDecimal(a.get("count").getAsString())));
        String rank = "";
        for (int i = 0; i < rows.size(); i++) {
            if (req.userId().equals(Store.text(rows.get(i).get("userId")))) rank = String.valueOf(i + 1);
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("rank", rank);
        bean.add("list", Store.array(page(req, rows)));
        return bean;
    }

    private static BigDecimal score(Req req, Store store, Set<String> people, String type, String from, String to) {
        if ("3".equals(type)) return sum(deals(req, store, people, from, to), "transactionMoney");
        List<JsonObject> follows = of(store, "followUps", "createUserId", people, "createTime", from, to);
        if ("1".equals(type)) return BigDecimal.valueOf(follows.size());
        Set<String> customers = new LinkedHashSet<>();
        for (JsonObject f : follows) if (f.has("companyId") && !Store.text(f.get("companyId")).isEmpty()) customers.add(Store.text(f.get("companyId")));
        return BigDecimal.valueOf(customers.size());
    }

    /** The person's target of the type (1 deal amount, 2 deals) for the month the range starts in. */
    static BigDecimal target(Store store, String userId, String type, String from) {
        for (JsonObject t : store.collection("performanceTargets")) {
            if (userId.equals(Store.text(t.get("userId"))) && type.equals(Store.text(t.get("targetType")))
                    && from.startsWith(Store.text(t.get("month")))) return new BigDecimal(Store.text(t.get("targetValue")));
        }
        return BigDecimal.ZERO;
    }

    /** BaseList of PerformanceCompletionData: per person the target, what the deals completed, and the rest. */
    static Object performance(Req req, Store store, CrmServer server) {
        String from = range(req, "startDate");
        String to = range(req, "endDate");
        String type = req.given("targetType") == null ? "1" : req.given("targetType");
        if (!"1".equals(type) && !"2".equals(type)) throw new Fail("Unknown targetType: " + type);
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<JsonObject, Set<String>> group : groups(req, store).entrySet()) {
            Set<String> one = group.getValue();
            List<JsonObject> deals = deals(req, store, one, from, to);
            BigDecimal done = "1".equals(type) ? sum(deals, "transactionMoney") : BigDecimal.valueOf(deals.size());
            BigDecimal target = BigDecimal.ZERO;
            for (String id : one) target = target.add(target(store, id, type, from));
            JsonObject row = new JsonObject();
            row.add("userId", group.getKey().get("userId"));
            row.add("userName", group.getKey().get("fullname"));
            row.add("firstDepartmentName", group.getKey().get("departmentName"));
            row.addProperty("targetType", Integer.parseInt(type));
            row.addProperty("targetValue", target.toPlainString());
            row.addProperty("completed", done.toPlainString());
            row.addProperty("undone", target.subtract(done).max(BigDecimal.ZERO).toPlainString());
            row.addProperty("completedRate", target.signum() == 0 ? "0"
                    : done.multiply(BigDecimal.valueOf(100)).divide(target, 1, RoundingMode.HALF_UP).toPlainString());
            rows.add(row);
        }
        return baseList(req, rows);
    }

    /** BaseList of FocusOnInquiryData: per person the inquiries of the range, the focused ones, deals and amounts. */
    static Object inquiryMarker(Req req, Store store, CrmServer server) {
        String from = range(req, "startDate");
        String to = range(req, "endDate");
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<JsonObject, Set<String>> group : groups(req, store).entrySet()) {
            Set<String> one = group.getValue();
            List<JsonObject> focused = where(of(store, "inquiries", "userId", one, "create_time", from, to), "inquiryMarker", true);
            // as the lists these figures open: before the deal, and dealt (with its amount), by the follow-up status
            List<JsonObject> open = new ArrayList<>();
            List<JsonObject> dealt = new ArrayList<>();
            List<JsonObject> dealtInCurrency = new ArrayList<>();
            for (JsonObject i : focused) {
                if (atFollowUpStatus(store, i, false)) open.add(i);
                String money = Store.text(i.get("transactionMoney"));
                if (atFollowUpStatus(store, i, true) && money != null && !money.isEmpty()) {
                    dealt.add(i);
                    if (req.given("currency") == null || req.given("currency").equals(Store.text(i.get("transactionMoneyCurrency")))) dealtInCurrency.add(i);
                }
            }
            JsonObject row = group.getKey().deepCopy();
            row.addProperty("inquiryCount", String.valueOf(open.size()));
            row.addProperty("inquiryMarker", String.valueOf(focused.size()));
            row.addProperty("inquiryTransactionCount", String.valueOf(dealt.size()));
            row.addProperty("transactionMoney", sum(dealtInCurrency, "transactionMoney").toPlainString());
            row.addProperty("estimatedInquiryAmount", sum(currency(req, open), "estimatedInquiryAmount").toPlainString());
            row.addProperty("estimatedInquiryAmountCurrency", req.given("currency") == null ? "" : req.given("currency"));
            rows.add(row);
        }
        return baseList(req, rows);
    }

    /**
     * Whether the inquiry's follow-up status (an option of typeId 7) is a deal's (transactionStatus 1, or -1 closed) when
     * dealt, else one before the deal.
     */
    private static boolean atFollowUpStatus(Store store, JsonObject inquiry, boolean dealt) {
        String id = Store.text(inquiry.get("followUpId"));
        if ("-1".equals(id)) return dealt;
        for (JsonObject o : store.collection("options")) {
            if ("7".equals(Store.text(o.get("typeId"))) && id != null && id.equals(Store.text(o.get("attrId")))) {
                return "1".equals(Store.text(o.get("transactionStatus"))) == dealt;
            }
        }
        return false;
    }

    /** BaseList of PersonResItem: per person the chats, mail contacts, clues, customers and inquiries of the range. */
    static Object staffResources(Req req, Store store, CrmServer server) {
        String from = range(req, "startDate");
        String to = range(req, "endDate");
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<JsonObject, Set<String>> group : groups(req, store).entrySet()) {
            Set<String> one = group.getValue();
            List<JsonObject> customers = of(store, "companies", "userId", one, "createTime", from, to);
            List<JsonObject> inquiries = of(store, "inquiries", "userId", one, "create_time", from, to);
            JsonObject row = group.getKey().deepCopy();
            row.add("userName", row.get("fullname"));
            row.addProperty("whatsappContact", String.valueOf(newChats(store, one, from, to)));
            row.addProperty("emailContact", String.valueOf(mailContacts(store, one, from, to)));
            row.addProperty("clueCount", String.valueOf(of(store, "clues", "userId", one, "create_time", from, to).size()));
            row.addProperty("companyCount", String.valueOf(customers.size()));
            row.addProperty("markerCompanyCount", String.valueOf(where(customers, "marker", true).size()));
            row.addProperty("inquiryCount", String.valueOf(inquiries.size()));
            row.addProperty("markerInquiryCount", String.valueOf(where(inquiries, "inquiryMarker", true).size()));
            row.addProperty("transactionInquiryCount", String.valueOf(of(store, "inquiries", "userId", one, "transactionTime", from, to).size()));
            rows.add(row);
        }
        return baseList(req, rows);
    }

    private static JsonObject person(Store store, String id) {
        JsonObject user = store.byId("users", "userId", id);
        JsonObject row = new JsonObject();
        row.addProperty("userId", id);
        row.add("fullname", user.get("fullname"));
        row.add("orgId", user.get("orgId"));
        row.add("departmentId", user.get("departmentId"));
        row.add("departmentName", user.get("departmentName"));
        row.add("firstDepartmentId", user.get("departmentId"));
        row.add("firstDepartmentName", user.get("departmentName"));
        return row;
    }

    /** WhatsAppStatementsData: per person of the team their chats, new chats, chats answered, and messages of the range. */
    static Object waReport(Req req, Store store, CrmServer server) {
        String from = range(req, "createTimeStart");
        String to = range(req, "createTimeEnd");
        List<JsonObject> rows = new ArrayList<>();
        for (String id : req.teamIds(store)) {
            Set<String> one = new LinkedHashSet<>();
            one.add(id);
            int contacts = 0;
            int followed = 0;
            int received = 0;
            int sent = 0;
            for (JsonObject chat : chats(store, one)) {
                contacts++;
                boolean answered = false;
                for (JsonObject m : WhatsApp.messages(store, chat)) {
                    if (!within(day(m.get("timeStamp").getAsLong()), from, to)) continue;
                    if (m.get("fromMe").getAsBoolean()) {
                        sent++;
                        answered = true;
                    } else {
                        received++;
                    }
                }
                if (answered) followed++;
            }
            JsonObject row = new JsonObject();
            row.addProperty("userName", fullname(store, id));
            row.addProperty("contactCount", String.valueOf(contacts));
            row.addProperty("newContactCount", String.valueOf(newChats(store, one, from, to)));
            row.addProperty("followUpContactsCount", String.valueOf(followed));
            row.addProperty("receiveMessageCount", String.valueOf(received));
            row.addProperty("sendMessageCount", String.valueOf(sent));
            rows.add(row);
        }
        JsonObject bean = new JsonObject();
        bean.add("data", Store.array(page(req, rows, "page", "size")));
        bean.addProperty("total", rows.size());
        return bean;
    }

    static List<JsonObject> page(Req req, List<JsonObject> all) {
        return page(req, all, "pageNo", "pageSize");
    }

    static List<JsonObject> page(Req req, List<JsonObject> all, String pageParam, String sizeParam) {
        int size = Math.max(1, number(req.given(sizeParam), 20));
        int from = Math.min(all.size(), (Math.max(1, number(req.given(pageParam), 1)) - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    static JsonObject baseList(Req req, List<JsonObject> rows) {
        return Route.baseList(Store.array(page(req, rows)), rows.size(), Math.max(1, number(req.given("pageNo"), 1)),
                Math.max(1, number(req.given("pageSize"), 20)));
    }

    private static int number(String text, int fallback) {
        try {
            return text == null ? fallback : (int) Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
