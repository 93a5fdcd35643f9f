// Stands in for the CRM backend's clue pool, website messages (form submissions) and Facebook leads: the handlers behind Routes.clues().
package crmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Clues ("clues") keep the app's field names: the form's storage names (name, a10010 email, a10012
 * phone, a10052 WhatsApp, a10020 source way...), create_time / edit_time, status as its code (1 not
 * handled, 2 rubbish, 3 inquiry, 4 following up, 5 done), isHighSeas "1" in the high seas with no
 * owner, else userId / saleId / saleName of the owner. Each change is written to "clueLogs".
 * Website messages ("leaveMessages") and Facebook leads ("fbLeads") carry status 1 not handled, 100
 * no matter, 101 clue, 102 inquiry, 103 asked again, and the clueId / companyId they turned into.
 */
final class Clues {

    private Clues() {
    }

    /** The words the app's showClueStatus turns into its own text, by status code. */
    private static final String[] STATUS_NAMES = {"", "未处理", "垃圾", "询盘", "跟进中", "完成"};

    /** The same statuses in words, for the clue's log. */
    private static final String[] STATUS_WORDS = {"", "not handled", "rubbish", "inquiry", "following up", "done"};

    static String statusWord(JsonObject clue) {
        int code = (int) number(Store.text(clue.get("status")), 1);
        return code > 0 && code < STATUS_WORDS.length ? STATUS_WORDS[code] : Store.text(clue.get("status"));
    }

    static String statusName(JsonObject clue) {
        int code = (int) number(Store.text(clue.get("status")), 1);
        return code > 0 && code < STATUS_NAMES.length ? STATUS_NAMES[code] : Store.text(clue.get("status"));
    }

    /** ClueItem: a clue as the list and the detail's head read it. */
    static JsonObject item(JsonObject clue) {
        JsonObject item = new JsonObject();
        item.addProperty("id", Store.text(clue.get("id")));
        for (String f : new String[]{"name", "saleName", "seqNumber", "sourceWay", "sourceName"}) {
            item.addProperty(f, clue.has(f) && !clue.get(f).isJsonNull() ? Store.text(clue.get(f)) : "");
        }
        item.addProperty("status", statusName(clue));
        item.addProperty("isHighSeas", "1".equals(Store.text(clue.get("isHighSeas"))) ? "1" : "0");
        JsonArray contacts = new JsonArray();
        JsonObject contact = new JsonObject();
        contact.addProperty("id", 0);
        contact.addProperty("nickName", text(clue, "name"));
        contact.addProperty("email", text(clue, "a10010"));
        contact.addProperty("whatsApp", text(clue, "a10052"));
        JsonArray phones = new JsonArray();
        if (!text(clue, "a10012").isEmpty()) phones.add(text(clue, "a10012"));
        contact.add("phones", phones);
        contact.addProperty("socialNetworkingPlatform", "");
        contacts.add(contact);
        item.add("contactsInfo", contacts);
        return item;
    }

    /** A clue the user may open: their team's, or one in their organisation's high seas. */
    static JsonObject visibleClue(Req req, Store store, String id) {
        JsonObject clue = store.byId("clues", "id", id);
        if (clue == null || !Store.text(req.user.get("orgId")).equals(Store.text(clue.get("orgId")))) {
            throw new Fail("The clue does not exist or was deleted");
        }
        if (!"1".equals(Store.text(clue.get("isHighSeas"))) && !req.teamIds(store).contains(Store.text(clue.get("userId")))) {
            throw new Fail("You may not see this clue");
        }
        return clue;
    }

    /**
     * The clue list: listType 1 the high seas, 2 those the user owns, 5 those the user created, 3 (or
     * none) those of the user's team; subUserIds narrows to owners, query is the filter map, sorted by
     * orderColumn / orderType, paged by pageNo / pageSize.
     */
    static Object list(Req req, Store store, CrmServer server) {
        String type = req.given("listType") == null ? "3" : req.given("listType");
        List<String> owners = req.list("subUserIds");
        JsonElement query = query(req);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : store.collection("clues")) {
            if (!Store.text(req.user.get("orgId")).equals(Store.text(c.get("orgId")))) continue;
            boolean sea = "1".equals(Store.text(c.get("isHighSeas")));
            String owner = Store.text(c.get("userId"));
            boolean keep;
            switch (type) {
                case "1": keep = sea; break;
                case "2": keep = !sea && req.userId().equals(owner); break;
                case "5": keep = req.userId().equals(Store.text(c.get("createUserId"))) && (sea || req.teamIds(store).contains(owner)); break;
                default: keep = !sea && req.teamIds(store).contains(owner);
            }
            if (keep && !owners.isEmpty() && !owners.contains(owner)) keep = false;
            if (keep && query != null && !matches(query, c)) keep = false;
            if (keep) found.add(c);
        }
        sort(req, found, "edit_time");
        List<JsonElement> page = new ArrayList<>();
        for (JsonObject c : page(req, found)) page.add(item(c));
        return baseList(req, page, found.size());
    }

    /**
     * The inquiry list ("inquiries", InquiryItem fields): listType 1 the high seas (isGongHai "1"), 2
     * those the user created, 3 (or none) those a team member manages (userIdsShow); subUserIds
     * narrows to managers, query is the filter map; sorted and paged like the clue list.
     */
    static Object inquiries(Req req, Store store, CrmServer server) {
        String type = req.given("listType") == null ? "3" : req.given("listType");
        List<String> owners = req.list("subUserIds");
        JsonElement query = query(req);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject i : store.collection("inquiries")) {
            if (!Store.text(req.user.get("orgId")).equals(Store.text(i.get("orgId")))) continue;
            boolean sea = "1".equals(Store.text(i.get("isGongHai")));
            List<String> managers = new ArrayList<>();
            for (String id : text(i, "userIdsShow").split(",")) if (!id.trim().isEmpty()) managers.add(id.trim());
            boolean mine = false;
            for (String id : managers) mine |= req.teamIds(store).contains(id);
            boolean keep = "1".equals(type) ? sea
                    : "2".equals(type) ? req.userId().equals(text(i, "createUserId")) : !sea && mine;
            if (keep && !owners.isEmpty() && managers.stream().noneMatch(owners::contains)) keep = false;
            if (keep && query != null && !matches(query, i)) keep = false;
            if (keep) found.add(i);
        }
        sort(req, found, "update_time");
        List<JsonElement> page = new ArrayList<>();
        for (JsonObject i : page(req, found)) {
            JsonObject item = i.deepCopy();
            item.addProperty("inquiryId", Store.text(i.get("id")));
            for (String f : new String[]{"seqNumber", "followUpId", "followUp", "companyName", "grouping", "productCategory",
                    "dynamic", "dynamicType", "lastFollowUpTime", "userIdsShow", "userNamesShow", "companyId", "isGongHai"}) {
                item.addProperty(f, text(i, f));
            }
            if (text(i, "companyName").isEmpty()) item.addProperty("companyName", text(store.byId("companies", "id", text(i, "companyId")), "companyName"));
            page.add(item);
        }
        return baseList(req, page, found.size());
    }

    /** Website messages (or Facebook leads) of the organisation, of the form templateId when given. */
    static Object formValues(Req req, Store store, String collection) {
        JsonElement query = query(req);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : store.collection(collection)) {
            if (!Store.text(req.user.get("orgId")).equals(Store.text(m.get("orgId")))) continue;
            if (req.given("templateId") != null && !req.given("templateId").equals(Store.text(m.get("formId")))) continue;
            if (query != null && !matches(query, m)) continue;
            found.add(m);
        }
        sort(req, found, "create_time");
        JsonArray list = new JsonArray();
        for (JsonObject m : page(req, found)) {
            JsonObject row = m.deepCopy();
            row.addProperty("id", Store.text(m.get("id")));
            row.addProperty("status", Store.text(m.get("status")));
            row.addProperty("createTime", Store.text(m.get("create_time")));
            row.addProperty("isCustomSelect", false);
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", found.size());
        return data;
    }

    /** A website message or Facebook lead (their ids do not overlap) of the user's organisation, or null. */
    static JsonObject formValueOf(Req req, Store store, String id) {
        for (String collection : new String[]{"leaveMessages", "fbLeads"}) {
            JsonObject m = store.byId(collection, "id", id);
            if (m != null && Store.text(req.user.get("orgId")).equals(Store.text(m.get("orgId")))) return m;
        }
        return null;
    }

    static JsonObject formValue(Req req, Store store) {
        JsonObject m = formValueOf(req, store, req.given("id"));
        if (m == null) throw new Fail("The message does not exist or was deleted");
        return m;
    }

    /** The detail of a website message or lead: its record with the state of the clue or customer it became. */
    static JsonObject formDetail(Req req, Store store, JsonObject m) {
        JsonObject d = m.deepCopy();
        d.addProperty("id", Store.text(m.get("id")));
        d.addProperty("status", (int) number(Store.text(m.get("status")), 1));
        d.addProperty("createTime", Store.text(m.get("create_time")));
        d.addProperty("editTime", Store.text(m.get("edit_time")));
        d.addProperty("visitorName", Store.text(m.get("guestName")));
        d.addProperty("visitorId", Store.text(m.get("guestId")));
        d.addProperty("remark", m.has("remark") ? Store.text(m.get("remark")) : "");
        d.addProperty("clueId", text(m, "clueId"));
        d.addProperty("companyId", text(m, "companyId"));
        JsonObject clue = store.byId("clues", "id", text(m, "clueId"));
        d.addProperty("isHighSeas", clue != null && "1".equals(Store.text(clue.get("isHighSeas"))) ? "1" : "0");
        d.addProperty("inquiryStatus", clue != null ? statusName(clue) : "");
        int visits = 0;
        for (JsonObject t : store.collection("visitorTraces")) {
            if (text(m, "guestId").equals(Store.text(t.get("visitorId")))) visits++;
        }
        int messages = 0;
        for (String collection : new String[]{"leaveMessages", "fbLeads"}) {
            for (JsonObject o : store.collection(collection)) {
                if (text(m, "guestId").equals(Store.text(o.get("guestId")))) messages++;
            }
        }
        d.addProperty("messageCount", messages);
        d.addProperty("piwikFlag", String.valueOf(visits));
        return d;
    }

    /** Adds a line to the clue's operation log. */
    static void log(Req req, Store store, JsonObject clue, String what) {
        JsonObject log = new JsonObject();
        log.addProperty("clueId", Store.text(clue.get("id")));
        log.addProperty("userId", req.userId());
        log.addProperty("createTime", Store.now());
        log.addProperty("content", Store.now() + " " + Store.text(req.user.get("fullname")) + " " + what);
        store.insert("clueLogs", log);
        clue.addProperty("edit_time", Store.now());
    }

    /**
     * Claims (saleId is the user, the clue in the high seas), returns to the high seas (saleId -1) or
     * transfers (saleId a colleague) each clue of ids.
     */
    static Object transfer(Req req, Store store, CrmServer server) {
        List<String> ids = req.list("ids");
        String saleId = req.given("saleId");
        if (ids.isEmpty() || saleId == null) throw new Fail("Please choose a clue and a salesperson");
        JsonObject target = "-1".equals(saleId) ? null : store.byId("users", "userId", saleId);
        if (!"-1".equals(saleId) && (target == null || !Store.text(req.user.get("orgId")).equals(Store.text(target.get("orgId"))))) {
            throw new Fail("No such salesperson");
        }
        List<JsonObject> clues = new ArrayList<>();
        for (String id : ids) clues.add(visibleClue(req, store, id));
        for (JsonObject c : clues) {
            boolean sea = "1".equals(Store.text(c.get("isHighSeas")));
            if (target == null && sea) throw new Fail("The clue is already in the high seas");
            if (target != null && sea && !saleId.equals(req.userId())) throw new Fail("A high-seas clue can only be claimed for yourself");
        }
        for (JsonObject c : clues) {
            boolean sea = "1".equals(Store.text(c.get("isHighSeas")));
            if (target == null) {
                c.addProperty("isHighSeas", "1");
                c.add("userId", null);
                c.addProperty("saleId", "");
                c.addProperty("saleName", "");
                log(req, store, c, "returned the clue to the high seas");
            } else {
                c.addProperty("isHighSeas", "0");
                c.add("userId", target.get("userId"));
                c.addProperty("saleId", saleId);
                c.add("saleName", target.get("fullname"));
                log(req, store, c, (sea ? "claimed the clue" : "transferred the clue to " + Store.text(target.get("fullname"))));
            }
        }
        return clues.size();
    }

    /** The form fields of a clue (ClueFieldBean / CustomerFieldBean), with the clue's values when given. */
    static JsonArray fields(Req req, Store store, JsonObject clue) {
        List<JsonObject> defs = new ArrayList<>();
        for (JsonObject f : store.collection("clueFields")) {
            if (Store.text(req.user.get("orgId")).equals(Store.text(f.get("orgId")))) defs.add(f);
        }
        defs.sort((a, b) -> Route.compare(Store.text(a.get("colOrder")), Store.text(b.get("colOrder"))));
        JsonArray out = new JsonArray();
        for (JsonObject f : defs) {
            JsonObject field = f.deepCopy();
            field.remove("orgId");
            String value = clue == null ? "" : text(clue, Store.text(f.get("storageName")));
            field.addProperty("values", value);
            field.addProperty("valuesCopy", value);
            field.addProperty("customName", Store.text(f.get("cname")));
            if ("person".equals(Store.text(f.get("storageName")))) {
                // the owner: the clue's salesperson, or the user for a new clue
                field.addProperty("values", clue == null ? Store.text(req.user.get("fullName")) : text(clue, "saleName"));
                String sale = clue == null ? req.userId() : text(clue, "saleId");
                field.addProperty("customerAttrId", sale.matches("\\d+") ? Long.parseLong(sale) : 0);
            }
            out.add(field);
        }
        return out;
    }

    /** Gives the clue the request's values of the form fields; a required one may not be blank. */
    static void applyFields(Req req, Store store, JsonObject clue) {
        for (JsonObject f : store.collection("clueFields")) {
            if (!Store.text(req.user.get("orgId")).equals(Store.text(f.get("orgId")))) continue;
            String name = Store.text(f.get("storageName"));
            String value = req.param(name);
            if (value != null) clue.addProperty(name, value.trim());
            if ("1".equals(Store.text(f.get("mustInput"))) && text(clue, name).isEmpty()) {
                throw new Fail(Store.text(f.get("cname")) + " is required");
            }
        }
        String email = text(clue, "a10010");
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail("Please enter a valid email");
    }

    /** The clues of the organisation that share a non-empty email, phone or WhatsApp number with the request. */
    static List<JsonObject> duplicates(Req req, Store store, String exceptId) {
        List<JsonObject> same = new ArrayList<>();
        for (JsonObject c : store.collection("clues")) {
            if (!Store.text(req.user.get("orgId")).equals(Store.text(c.get("orgId")))) continue;
            if (Store.text(c.get("id")).equals(exceptId)) continue;
            for (String f : new String[]{"a10010", "a10012", "a10052"}) {
                String v = req.given(f);
                if (v != null && v.equalsIgnoreCase(text(c, f))) {
                    same.add(c);
                    break;
                }
            }
        }
        return same;
    }

    /** Creates a clue from the form; one made from a website message or lead (sourceId) marks it status 101. */
    static Object save(Req req, Store store, CrmServer server) {
        JsonObject clue = new JsonObject();
        JsonObject message = formValueOf(req, store, req.given("sourceId"));
        if (message != null) {
            // the form shows only the required fields: the message's contact details fill the rest
            for (String f : new String[]{"a10010", "a10012", "a10052"}) clue.addProperty(f, text(message, f));
        }
        applyFields(req, store, clue);
        if (message != null) {
            for (String f : new String[]{"a10010", "a10012", "a10052"}) {
                if (text(clue, f).isEmpty()) clue.addProperty(f, text(message, f));
            }
        }
        String owner = req.given("saleId") == null ? req.userId() : req.given("saleId");
        JsonObject user = store.byId("users", "userId", owner);
        if (user == null || !req.teamIds(store).contains(owner)) throw new Fail("No such salesperson");
        clue.add("orgId", req.user.get("orgId"));
        clue.add("userId", user.get("userId"));
        clue.addProperty("saleId", owner);
        clue.add("saleName", user.get("fullname"));
        clue.addProperty("isHighSeas", "0");
        clue.addProperty("status", 1);
        clue.addProperty("createUserId", req.userId());
        clue.add("createUser", req.user.get("fullname"));
        clue.addProperty("create_time", Store.now());
        clue.addProperty("edit_time", Store.now());
        String way = text(clue, "a10020");
        clue.addProperty("sourceWay", way.isEmpty() ? (req.given("sourceWay") == null ? "直接创建" : req.given("sourceWay")) : way);
        String source = req.given("source") == null ? "3" : req.given("source");
        clue.addProperty("sourceName", "2".equals(source) ? "Website message" : "5".equals(source) ? "Facebook lead" : "Manual");
        if (req.given("sourceUrl") != null) clue.addProperty("sourceUrl", req.given("sourceUrl"));
        for (String f : new String[]{"source", "sourceId", "leadsId", "templateId"}) {
            if (req.given(f) != null) clue.addProperty(f, req.given(f));
        }
        long id = store.insert("clues", clue);
        clue.addProperty("seqNumber", String.format("XS%06d", id));
        log(req, store, clue, "created the clue");
        // a clue made in the chat with a website visitor (no form message behind it): the visitor is now that clue
        if (req.given("sourceId") == null) Routes.visitorBecame(req, store, req.given("leadsId"), "clueId", id, 2);
        if (message != null && req.given("templateId") == null) {
            message.addProperty("status", 101);
            message.addProperty("clueId", String.valueOf(id));
            message.addProperty("edit_time", Store.now());
        }
        return id;
    }

    private static JsonObject field(String cname, String storageName, String value, int mustInput) {
        JsonObject f = new JsonObject();
        f.addProperty("customName", cname);
        f.addProperty("cname", cname);
        f.addProperty("storageName", storageName);
        f.addProperty("colType", "text");
        f.addProperty("values", value);
        f.addProperty("mustInput", mustInput);
        f.addProperty("isShowEditType", 1);
        f.addProperty("isOnlyRead", 0);
        return f;
    }

    /** The inquiry form for a clue (CustomerBottomBean): company, inquiry and contact fields filled from the clue. */
    static Object toInquiryForm(Req req, Store store, CrmServer server) {
        JsonObject clue = visibleClue(req, store, req.given("clueId"));
        if ("1".equals(Store.text(clue.get("isHighSeas")))) throw new Fail("Claim the clue before turning it into an inquiry");
        if ("3".equals(Store.text(clue.get("status")))) throw new Fail("The clue has become an inquiry");
        JsonArray company = new JsonArray();
        company.add(field("Company name", "companyName", text(clue, "name"), 1));
        JsonArray inquiry = new JsonArray();
        inquiry.add(field("Product category", "productCategory", "", 0));
        JsonArray contacts = new JsonArray();
        contacts.add(field("Contact name", "nickName", text(clue, "name"), 0));
        contacts.add(field("Email", "email", text(clue, "a10010"), 0));
        contacts.add(field("Phone", "phone", text(clue, "a10012"), 0));
        JsonObject bean = new JsonObject();
        bean.add("company", company);
        bean.add("inquiry", inquiry);
        bean.add("contacts", contacts);
        bean.addProperty("principal", text(clue, "saleName"));
        bean.addProperty("saleId", text(clue, "saleId"));
        return bean;
    }

    /**
     * Saves the new customer form's jsonData ({company, inquiry, contacts, ownerId}): a company, its
     * inquiry and contact (when the form gave one), logged in crmLogs; an inquiry made from a clue
     * (inquiry.clueId) sets the clue's status to 3, one from a website message or lead (inquiry.sourceId)
     * its status to 102, and one from a website visitor (inquiry.visitorId) links the visitor to it (status 102).
     */
    static Object saveInquiry(Req req, Store store, CrmServer server) {
        String json = req.given("jsonData");
        if (json == null) throw new Fail("Missing parameter: jsonData");
        JsonObject data = JsonParser.parseString(json).getAsJsonObject();
        JsonObject companyIn = data.has("company") ? data.getAsJsonObject("company") : new JsonObject();
        JsonObject inquiryIn = data.has("inquiry") ? data.getAsJsonObject("inquiry") : new JsonObject();
        JsonObject contactIn = data.has("contacts") ? data.getAsJsonObject("contacts") : new JsonObject();
        // an inquiry of an existing customer names it by companyId (a new customer's form sends "null")
        String companyIdIn = "null".equals(text(data, "companyId")) ? "" : text(data, "companyId");
        JsonObject existing = companyIdIn.isEmpty() ? null : store.byId("companies", "id", companyIdIn);
        if (existing == null && !companyIdIn.isEmpty()
                || existing != null && !Store.text(existing.get("orgId")).equals(Store.text(req.user.get("orgId")))) throw new Fail("Customer not found");
        String name = existing != null ? text(existing, "companyName") : text(companyIn, "companyName");
        if (name.isEmpty()) throw new Fail("Please enter the company name");
        String ownerId = text(data, "ownerId").isEmpty() ? req.userId() : text(data, "ownerId");
        JsonObject owner = store.byId("users", "userId", ownerId);
        if (owner == null || !req.teamIds(store).contains(ownerId)) throw new Fail("No such salesperson");
        JsonObject clue = text(inquiryIn, "clueId").isEmpty() ? null : visibleClue(req, store, text(inquiryIn, "clueId"));
        if (clue != null && "3".equals(Store.text(clue.get("status")))) throw new Fail("The clue has become an inquiry");
        String now = Store.now();
        JsonObject company = companyIn.deepCopy();
        company.add("orgId", req.user.get("orgId"));
        company.add("userId", owner.get("userId"));
        company.addProperty("isHighSeas", "0");
        company.addProperty("createTime", now);
        long companyId;
        if (existing != null) {
            companyId = existing.get("id").getAsLong();
        } else {
            company.addProperty("updateTime", now);
            company.addProperty("createUserId", req.userId());
            company.addProperty("marker", 0);
            company.addProperty("followUpCount", 0);
            for (String f : new String[]{"shortName", "countryArea", "clientType", "dynamic", "dynamicType"}) {
                if (!company.has(f)) company.addProperty(f, "");
            }
            companyId = store.insert("companies", company);
            company.addProperty("companyId", companyId);
        }
        JsonObject inquiry = inquiryIn.deepCopy();
        inquiry.add("orgId", req.user.get("orgId"));
        inquiry.addProperty("companyId", String.valueOf(companyId));
        inquiry.addProperty("companyName", name);
        inquiry.addProperty("userId", ownerId);
        inquiry.addProperty("userIdsShow", ownerId);
        inquiry.add("userNamesShow", owner.get("fullname"));
        inquiry.addProperty("createUserId", req.userId());
        inquiry.addProperty("isGongHai", "0");
        inquiry.addProperty("create_time", now);
        inquiry.addProperty("update_time", now);
        inquiry.addProperty("createTime", now);
        inquiry.addProperty("updateTime", now);
        inquiry.addProperty("dynamic", clue == null ? "" : "Turned from clue " + text(clue, "seqNumber"));
        long inquiryId = store.insert("inquiries", inquiry);
        inquiry.addProperty("seqNumber", String.format("XP%06d", inquiryId));
        JsonObject contact = contactIn.deepCopy();
        if (!(text(contact, "nickName") + text(contact, "email") + text(contact, "phone")).isEmpty()) {
            contact.addProperty("companyId", companyId);
            contact.addProperty("inquiryId", inquiryId);
            contact.addProperty("createUserId", req.userId());
            contact.addProperty("isMainContact", 1);
            contact.addProperty("contactsId", store.insert("contacts", contact));
        }
        JsonObject saved = new JsonObject();
        saved.addProperty("companyId", String.valueOf(companyId));
        saved.addProperty("inquiryId", String.valueOf(inquiryId));
        saved.addProperty("contactsId", text(contact, "contactsId"));
        saved.addProperty("clueId", text(inquiryIn, "clueId"));
        if (existing == null) Customers.log(req, store, "companyId", String.valueOf(companyId), "created the customer");
        else Customers.log(req, store, "companyId", String.valueOf(companyId), "added the inquiry " + text(inquiry, "seqNumber"));
        Customers.log(req, store, "inquiryId", String.valueOf(inquiryId), existing == null ? "created the inquiry" : "added the inquiry");
        if (clue != null) {
            clue.addProperty("status", 3);
            log(req, store, clue, "turned the clue into an inquiry");
        }
        JsonObject message = formValueOf(req, store, text(inquiryIn, "sourceId"));
        if (message != null) {
            message.addProperty("status", 102);
            message.addProperty("companyId", String.valueOf(companyId));
            message.addProperty("edit_time", now);
        }
        Routes.visitorBecame(req, store, text(inquiryIn, "visitorId"), "companyId", companyId, 102);
        return saved;
    }

    /** The filter map of "query" ({"$and": [...]} and the like), or null when none is given. */
    private static JsonElement query(Req req) {
        String q = req.given("query");
        if (q == null) return null;
        try {
            return JsonParser.parseString(q);
        } catch (RuntimeException e) {
            throw new Fail("Bad query: " + q);
        }
    }

    /** Whether the record passes the filter map: $and / $or (or and / or) of field conditions ($eq, $ne, $gt(e), $lt(e), $in, $regex). */
    static boolean matches(JsonElement query, JsonObject r) {
        if (query.isJsonArray()) {
            for (JsonElement e : query.getAsJsonArray()) if (!matches(e, r)) return false;
            return true;
        }
        if (!query.isJsonObject()) return true;
        for (Map.Entry<String, JsonElement> e : query.getAsJsonObject().entrySet()) {
            String key = e.getKey();
            // the dashboard's distribution rows write their condition as {"or": [...]}, without the $
            if (key.equals("and") || key.equals("or")) key = "$" + key;
            if (key.equals("$and")) {
                if (!matches(e.getValue(), r)) return false;
            } else if (key.equals("$or")) {
                boolean any = e.getValue().getAsJsonArray().size() == 0;
                for (JsonElement alt : e.getValue().getAsJsonArray()) any |= matches(alt, r);
                if (!any) return false;
            } else if (!condition(Store.text(r.has(key) ? r.get(key) : r.get(camel(key))), e.getValue())) {
                return false;
            }
        }
        return true;
    }

    /** The record's field for a query's column name: inquiry_marker is inquiryMarker. */
    private static String camel(String column) {
        StringBuilder b = new StringBuilder();
        for (String part : column.split("_")) b.append(b.length() == 0 ? part : part.isEmpty() ? "" : Character.toUpperCase(part.charAt(0)) + part.substring(1));
        return b.toString();
    }

    private static boolean condition(String value, JsonElement test) {
        if (!test.isJsonObject()) return Route.compare(value, Store.text(test)) == 0;
        for (Map.Entry<String, JsonElement> op : test.getAsJsonObject().entrySet()) {
            String want = Store.text(op.getValue());
            int c = value == null ? -1 : Route.compare(value, want);
            boolean ok;
            switch (op.getKey()) {
                case "$eq": ok = value != null && c == 0; break;
                case "$ne": ok = value == null || c != 0; break;
                case "$gt": ok = value != null && c > 0; break;
                case "$gte": ok = value != null && c >= 0; break;
                case "$lt": ok = value != null && c < 0; break;
                case "$lte": ok = value != null && c <= 0; break;
                case "$in": {
                    ok = false;
                    for (JsonElement v : op.getValue().getAsJsonArray()) ok |= value != null && Route.compare(value, Store.text(v)) == 0;
                    break;
                }
                case "$regex":
                case "$like": ok = value != null && want != null && value.toLowerCase().contains(want.toLowerCase()); break;
                case "$null": ok = value == null || value.isEmpty(); break;
                default: ok = true;
            }
            if (!ok) return false;
        }
        return true;
    }

    /** Sorts by orderColumn (the fallback when none), down unless orderType is "asc". */
    private static void sort(Req req, List<JsonObject> records, String fallback) {
        String field = req.given("orderColumn") == null ? fallback : req.given("orderColumn");
        boolean asc = "asc".equalsIgnoreCase(req.given("orderType"));
        records.sort((a, b) -> {
            int c = Route.compare(Store.text(a.get(field)), Store.text(b.get(field)));
            return asc ? c : -c;
        });
    }

    private static List<JsonObject> page(Req req, List<JsonObject> all) {
        int size = (int) Math.max(1, number(req.given("pageSize"), 20));
        int from = (int) Math.min(all.size(), (Math.max(1, number(req.given("pageNo"), 1)) - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    /** The app's BaseList: totalSize, pageNo, pageSize, totalPageCount, list. */
    static JsonObject baseList(Req req, List<JsonElement> page, int total) {
        return Route.baseList(Store.array(page), total, (int) Math.max(1, number(req.given("pageNo"), 1)),
                (int) Math.max(1, number(req.given("pageSize"), 20)));
    }

    /** The field as text, "" when absent. */
    static String text(JsonObject r, String field) {
        String t = r == null || field == null ? null : Store.text(r.get(field));
        return t == null ? "" : t;
    }

    private static double number(String text, double fallback) {
        try {
            return text == null ? fallback : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
