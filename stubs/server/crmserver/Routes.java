// Stands in for the CRM backend's endpoint list: the table of path -> collection + operation.
package crmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static crmserver.Route.ME;
import static crmserver.Route.MY_ORG;
import static crmserver.Route.constant;
import static crmserver.Route.param;
import static crmserver.Route.user;

/**
 * The endpoint table. Paths are written as in ApiService (a leading slash makes no difference here).
 * Each module's issue adds its rows in its own section, on the collections of seed.json.
 */
final class Routes {

    private Routes() {
    }

    static List<Route> table() {
        List<Route> t = new ArrayList<>();
        t.addAll(login());
        t.addAll(common());
        t.addAll(main());
        t.addAll(workbench());
        t.addAll(chat());
        t.addAll(customers());
        t.addAll(customerCalls());
        return t;
    }

    // ---- log-in, log-out and the user (module_login, common_core) ----

    static List<Route> login() {
        return Arrays.asList(
                // password: what RSAEncrypt.encryptByPublicKey made of the typed password
                Route.custom("cuss-login/applogin", (req, store, server) -> {
                    String userName = req.given("userName");
                    String encrypted = req.given("password");
                    if (userName == null || encrypted == null) throw new Fail("Please enter the account and password");
                    String password = server.decryptPassword(encrypted);
                    if (password == null) throw new Fail("The password was not encrypted with this server's RSA key");
                    JsonObject account = store.byId("users", "userName", userName);
                    if (account == null || !password.equals(Store.text(account.get("password")))) {
                        throw new Fail("Incorrect account or password");
                    }
                    return server.logIn(account);
                }).open(),
                Route.custom("cuss-login/verify/getPhoneLoginCode", (req, store, server) -> {
                    String phone = req.given("phone");
                    if (phone == null) throw new Fail("Please enter the phone number");
                    if (store.byId("users", "phone", phone) == null) throw new Fail("No account has this phone number");
                    server.issueSmsCode(phone);
                    // how long the code stays valid, in seconds
                    return CrmServer.SMS_CODE_MILLIS / 1000;
                }).open(),
                Route.custom("cuss-login/appPhoneLogin", (req, store, server) -> {
                    String phone = req.given("phone");
                    JsonObject account = phone == null ? null : store.byId("users", "phone", phone);
                    if (account == null || !server.useSmsCode(phone, req.given("code"))) {
                        throw new Fail("Incorrect or expired verification code");
                    }
                    return server.logIn(account);
                }).open(),
                Route.custom("cuss-login/applogout", (req, store, server) -> {
                    server.logOut(req.token);
                    return null;
                }),
                // answers the id of the user the token belongs to
                Route.custom("cuss-login/common/checkLogin", (req, store, server) -> {
                    String userId = server.tokenUser(req.given("userToken"));
                    if (userId == null) throw new Fail(Fail.CODE_NOT_LOGGED_IN, "Not logged in");
                    return userId;
                }).open(),
                Route.set("cuss-login/common/updateDeviceToken", "users").where("userId", ME)
                        .require("umDeviceToken").set("umDeviceToken", param("umDeviceToken")),
                // a user the current user may see: themself or someone below them
                Route.get("new-privilege/user/get", "users").id("id", "userId").team("userId").hide("password"),
                // read as HeadUserInfo (userId, fullname) and as Friend
                Route.list("new-privilege/manage/getUsersMsgForApp", "users").team("userId")
                        .sortBy("userId", false).hide("password"),
                // permissions: the role of the current user
                Route.get("new-privilege/resource/getMenu", "roles").where("id", user("roleId")).view(r -> {
                    JsonObject menu = new JsonObject();
                    menu.add("menuList", r.get("menuList"));
                    return menu;
                }),
                Route.get("new-privilege/resource/getAppButton", "roles").where("id", user("roleId"))
                        .view(r -> r.get("appButton"))
        );
    }

    // ---- common_core and the main screen ----

    static List<Route> common() {
        return Arrays.asList(
                // multipart part "file"; answers the URL the file is served under
                Route.custom("crm/app/contacts/uploadFile", (req, store, server) -> {
                    if (req.uploads.isEmpty()) throw new Fail("No file was sent");
                    Req.Upload upload = req.uploads.get(0);
                    String url = server.keep(upload);
                    JsonObject file = new JsonObject();
                    file.addProperty("fileName", upload.fileName);
                    file.addProperty("url", url);
                    file.addProperty("size", upload.bytes.length);
                    file.addProperty("contentType", upload.contentType);
                    file.add("userId", ME.of(req, store));
                    file.addProperty("createTime", Store.now());
                    store.insert("files", file);
                    return url;
                }),
                // option lists (PublicAttrBean) by typeId
                Route.list("crm/attr/getAttrListForApp", "options").require("typeId").eq("typeId", "typeId")
                        .sortBy("sort", false),
                // the kinds of timeline entries a record's dynamics can be filtered by
                Route.list("crm/time/line/query/getDynamicTypeForApp", "dynamicTypes").sortBy("id", false),
                // contacts of a customer or inquiry, read as AttachContactItem
                Route.page("crm/app/contacts/getRelativeContacts", "contacts").eq("companyId", "companyId")
                        .eq("inquiryId", "inquiryId").sortBy("id", false).view(Routes::nameEmail),
                // notifications (MessageList / MessageItem) of the current user
                Route.count("new-privilege/msgRemind/getNoReadCount", "notifications").where("userId", ME)
                        .where("isRead", 0),
                Route.set("new-privilege/msgRemind/batchUpdateIsRead", "notifications").where("userId", ME)
                        .set("isRead", 1),
                Route.set("new-privilege/msgRemind/updateIsRead", "notifications").where("userId", ME).id("id")
                        .set("isRead", 1),
                // type "1" is "read all", the only operation the app sends
                Route.set("new-privilege/msgRemind/operateMessageForApp", "notifications").where("userId", ME)
                        .eq("id", "id").set("isRead", 1),
                Route.page("new-privilege/msgRemind/getMsgList", "notifications").where("userId", ME)
                        .sortBy("createTime", true).shape((req, store, page, total, pageNo, pageSize) -> {
                            JsonObject bean = new JsonObject();
                            bean.addProperty("total", total);
                            bean.add("list", Store.array(page));
                            int noRead = 0;
                            for (JsonObject n : store.collection("notifications")) {
                                if (String.valueOf(req.userId()).equals(Store.text(n.get("userId")))
                                        && "0".equals(Store.text(n.get("isRead")))) noRead++;
                            }
                            bean.addProperty("noRead", noRead);
                            return bean;
                        })
        );
    }

    // ---- the main screen: the mail side menu (marketing) ----

    static List<Route> main() {
        return Arrays.asList(
                // the folders of targetUserId (the user or someone below them) with unread counts,
                // counted over the addresses in accountIdsJson when it names any
                Route.custom("mail/mailBoxTypes/findBoxAndNoReadCountNew", Routes::mailBoxes)
        );
    }

    /** Mail folder types: 1 unread, 2 to-do, 3 starred (views over the received mail), 4 inbox, 8 own folders. */
    private static Object mailBoxes(Req req, Store store, CrmServer server) {
        String target = req.given("targetUserId") == null ? req.userId() : req.given("targetUserId");
        if (!req.teamIds(store).contains(target)) throw new Fail("You may not see this user's mailboxes");
        List<String> addresses = req.list("accountIdsJson");
        List<JsonObject> boxes = new ArrayList<>();
        for (JsonObject b : store.collection("mailBoxTypes")) {
            if (target.equals(Store.text(b.get("userId")))) boxes.add(b);
        }
        boxes.sort((a, b) -> Route.compare(Store.text(a.get("sort")), Store.text(b.get("sort"))));
        Map<String, JsonObject> items = new LinkedHashMap<>();
        for (JsonObject b : boxes) {
            JsonObject item = new JsonObject();
            item.addProperty("id", Store.text(b.get("id")));
            item.add("boxTypeName", b.get("boxTypeName"));
            item.add("boxType", b.get("boxType"));
            item.addProperty("noReadCount", unreadMails(store, target, addresses, boxes, b));
            item.add("list", new JsonArray());
            items.put(Store.text(b.get("id")), item);
        }
        JsonArray top = new JsonArray();
        for (JsonObject b : boxes) {
            JsonObject parent = items.get(Store.text(b.get("parentId")));
            (parent == null ? top : parent.getAsJsonArray("list")).add(items.get(Store.text(b.get("id"))));
        }
        JsonArray emails = new JsonArray();
        for (JsonObject a : store.collection("mailAccounts")) {
            if (target.equals(Store.text(a.get("createUserId")))) emails.add(a.get("emailAddress"));
        }
        List<JsonObject> myBoxes = new ArrayList<>();
        for (JsonObject b : store.collection("mailBoxTypes")) {
            if (req.userId().equals(Store.text(b.get("userId")))) myBoxes.add(b);
        }
        JsonObject noRead = new JsonObject();
        JsonObject received = new JsonObject();
        received.addProperty("boxType", "1");
        noRead.addProperty("currentUserNoReadCount", unreadMails(store, req.userId(), new ArrayList<>(), myBoxes, received));
        JsonObject bean = new JsonObject();
        bean.add("mailBoxTypeList", top);
        bean.add("items", flat(top, new JsonArray()));
        bean.add("emailList", emails);
        bean.addProperty("isHaveLeaderVisibleEmail", req.teamIds(store).size() > 1 ? 1 : 0);
        bean.add("noReadCountDto", noRead);
        return bean;
    }

    /** The folders of the tree, each before its sub folders. */
    private static JsonArray flat(JsonArray tree, JsonArray out) {
        for (JsonElement e : tree) {
            out.add(e);
            flat(e.getAsJsonObject().getAsJsonArray("list"), out);
        }
        return out;
    }

    /** Unread mails of the user in the box (and its sub folders); types 1-3 count over inbox and own folders. */
    private static int unreadMails(Store store, String userId, List<String> addresses, List<JsonObject> boxes, JsonObject box) {
        String type = Store.text(box.get("boxType"));
        Set<String> folders = new HashSet<>();
        for (JsonObject b : boxes) {
            String t = Store.text(b.get("boxType"));
            if ("123".contains(type) ? "4".equals(t) || "8".equals(t) : b == box) folders.add(Store.text(b.get("id")));
        }
        for (boolean grown = true; grown; ) {
            grown = false;
            for (JsonObject b : boxes) {
                if (folders.contains(Store.text(b.get("parentId")))) grown |= folders.add(Store.text(b.get("id")));
            }
        }
        int n = 0;
        for (JsonObject m : store.collection("mails")) {
            if (!userId.equals(Store.text(m.get("userId"))) || !"0".equals(Store.text(m.get("mailReadFlag")))) continue;
            if (!addresses.isEmpty() && !addresses.contains(Store.text(m.get("mailAccount")))) continue;
            if (!folders.contains(Store.text(m.get("mailBoxTypeId")))) continue;
            if ("2".equals(type) && !"1".equals(Store.text(m.get("mailToDoFlag")))) continue;
            if ("3".equals(type) && !"1".equals(Store.text(m.get("mailStarFlag")))) continue;
            n++;
        }
        return n;
    }

    // ---- module_workbench ----

    static List<Route> workbench() {
        return Arrays.asList(
                // the top tags and the to-do counts (WorkbenchData) of the current user
                Route.custom("dashboard/app/getWorkbenchData", Routes::workbenchCounts),
                Route.custom("dashboard/app/getToDoData", Routes::workbenchCounts),
                // unhandled website messages and Facebook leads of the organisation (FormOrderNumberData)
                Route.custom("form-cust/app/form/getUnprocessedFormValue", (req, store, server) -> {
                    JsonObject counts = new JsonObject();
                    counts.addProperty("webCount", String.valueOf(unhandled(req, store, "leaveMessages", null)));
                    counts.addProperty("leadsCount", String.valueOf(unhandled(req, store, "fbLeads", null)));
                    return counts;
                }),
                // the website form templates, each with its count of unhandled messages
                Route.list("/form-cust/app/form/getFormTemplateSortedList", "formTemplates").where("orgId", MY_ORG)
                        .sortBy("sort", false).shape((req, store, page, total, pageNo, pageSize) -> {
                            for (JsonElement e : page) {
                                JsonObject t = e.getAsJsonObject();
                                t.addProperty("count", String.valueOf(unhandled(req, store, "leaveMessages", Store.text(t.get("id")))));
                            }
                            return Store.array(page);
                        }),
                // the template the app's clue form shows, by billType ("1")
                Route.get("form-cust/form/getXSShow", "formTemplates").where("orgId", MY_ORG).require("type")
                        .eq("type", "billType").view(t -> {
                            JsonObject o = new JsonObject();
                            o.add("template", t);
                            return o;
                        }),
                Route.get("crm/app/company/isShowLocation", "orgs").where("id", MY_ORG).view(o -> {
                    JsonObject show = new JsonObject();
                    show.addProperty("isShow", o.has("showLocation") && o.get("showLocation").getAsBoolean());
                    return show;
                }),
                // business-card scanning: the organisation's remaining scans, used up one at a time
                Route.get("new-privilege/tencentcloud/getValidNumber", "orgs").where("id", MY_ORG)
                        .view(o -> new JsonPrimitive(Store.text(o.get("businessCardNumber")))),
                Route.custom("new-privilege/tencentcloud/decreaseNumber", (req, store, server) -> {
                    JsonObject org = myOrg(req, store);
                    int left = org.get("businessCardNumber").getAsInt();
                    if (left <= 0) throw new Fail("No business card scans left, please recharge");
                    org.addProperty("businessCardNumber", left - 1);
                    return left - 1;
                }),
                // temporary credentials for one scan (ScanCodeData as JSON text), while scans are left
                Route.custom("new-privilege/tencentcloud/getCredential", (req, store, server) -> {
                    if (myOrg(req, store).get("businessCardNumber").getAsInt() <= 0) {
                        throw new Fail("No business card scans left, please recharge");
                    }
                    long now = System.currentTimeMillis() / 1000;
                    JsonObject credentials = new JsonObject();
                    credentials.addProperty("sessionToken", UUID.randomUUID().toString().replace("-", ""));
                    credentials.addProperty("tmpSecretId", "AKID" + UUID.randomUUID().toString().replace("-", ""));
                    credentials.addProperty("tmpSecretKey", UUID.randomUUID().toString().replace("-", ""));
                    JsonObject scan = new JsonObject();
                    scan.add("credentials", credentials);
                    scan.addProperty("startTime", now);
                    scan.addProperty("expiredTime", now + 1800);
                    scan.addProperty("expiration", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").format(new Date((now + 1800) * 1000)));
                    scan.addProperty("requestId", UUID.randomUUID().toString());
                    return scan.toString();
                }),
                // the website-chat service state of the user's IM account (appOnlineFlag 1 = online)
                Route.custom("server/isMyselfOnlineByAccid", (req, store, server) -> {
                    if (!String.valueOf(req.given("accid")).equals(Store.text(req.user.get("accId")))) {
                        throw new Fail("Not your IM account");
                    }
                    if (!"1".equals(Store.text(req.user.get("appOnlineFlag")))) throw new Fail("Customer service is offline");
                    return 1;
                }),
                Route.set("visitor-chat/server/updateEnterpriseidAppOnlineStatus", "users").where("userId", ME)
                        .id("accId", "accId").require("appOnlineFlag").set("appOnlineFlag", param("appOnlineFlag")),
                // the recent website visitors of the IM account: listServer those the server assigned
                // to it (stored details with the app's last message), listNew assigned ones the app lacks
                Route.custom("visitor-chat/server/getAccIdsMessageForApp", Routes::visitors),
                // WhatsApp change details of the organisation (BaseList<WhatsAppMoveDetailBean>)
                Route.page("minor/changedetail/getChangeDetailList", "waChangeDetails").where("orgId", MY_ORG)
                        .pageParams("page", "size").eq("checkStatus", "checkStatus").eq("changeType", "changeType")
                        .like("keyWords", "whatsappAccount", "whatsappName", "userName").sortBy("changeTime", true),
                // marks the listed ids (or all of the organisation with isAll) with checkStatus ("1" when blank)
                Route.set("minor/changedetail/updateCheckStatus", "waChangeDetails").where("orgId", MY_ORG)
                        .filter((req, store, r) -> "true".equals(req.given("isAll"))
                                || req.list("idList").contains(Store.text(r.get("id"))))
                        .set("checkStatus", (req, store) ->
                                new JsonPrimitive(req.given("checkStatus") == null ? "1" : req.given("checkStatus"))),
                // the clues and inquiries whose contact has this WhatsApp number (WhatsAppMoveCustomerData)
                Route.custom("form-cust/clue/getSameListByWhatsapp", (req, store, server) -> {
                    String number = WhatsApp.digits(req.given("whatsapp"));
                    JsonArray clues = new JsonArray();
                    JsonArray inquiries = new JsonArray();
                    for (JsonObject c : store.collection("contacts")) {
                        if (number.isEmpty() || !number.equals(WhatsApp.digits(Store.text(c.get("whatsApp"))))) continue;
                        String inquiryId = Store.text(c.get("inquiryId"));
                        if (inquiryId == null || "0".equals(inquiryId)) continue;
                        JsonObject item = new JsonObject();
                        item.addProperty("id", inquiryId);
                        item.addProperty("companyId", Store.text(c.get("companyId")));
                        JsonObject company = store.byId("companies", "id", Store.text(c.get("companyId")));
                        item.addProperty("companyName", company == null ? "" : Store.text(company.get("companyName")));
                        inquiries.add(item);
                    }
                    JsonObject link = WhatsApp.crmLink(store, number);
                    JsonObject clue = link.has("clueId") ? store.byId("clues", "id", Store.text(link.get("clueId"))) : null;
                    if (clue != null) {
                        JsonObject item = new JsonObject();
                        item.addProperty("id", Store.text(clue.get("id")));
                        item.addProperty("a1009", Store.text(clue.get("name")));
                        clues.add(item);
                    }
                    JsonObject same = new JsonObject();
                    same.add("clue", clues);
                    same.add("inquiry", inquiries);
                    return same;
                })
        );
    }

    private static JsonObject myOrg(Req req, Store store) {
        JsonObject org = store.byId("orgs", "id", Store.text(req.user.get("orgId")));
        if (org == null) throw new Fail("No settings for this organisation");
        return org;
    }

    /** Records of the organisation with status "0" (not handled), of one form when formId is given. */
    private static int unhandled(Req req, Store store, String collection, String formId) {
        int n = 0;
        for (JsonObject r : store.collection(collection)) {
            if (Store.text(req.user.get("orgId")).equals(Store.text(r.get("orgId"))) && "0".equals(Store.text(r.get("status")))
                    && (formId == null || formId.equals(Store.text(r.get("formId"))))) n++;
        }
        return n;
    }

    /**
     * Counts over "companies" and "clues" (owner userId, isHighSeas "1" in the high seas, status "0"
     * not yet handled, lastFollowUpTime, returnHighSeasTime) and "mails" (mailToDoFlag "1").
     */
    private static Object workbenchCounts(Req req, Store store, CrmServer server) {
        String me = req.userId();
        String org = Store.text(req.user.get("orgId"));
        String today = Store.now().substring(0, 10);
        String weekEnd = new SimpleDateFormat("yyyy-MM-dd")
                .format(new Date(System.currentTimeMillis() + 6 * WhatsApp.DAY_MILLIS)) + " 23:59:59";
        int[] n = new int[9];
        for (String collection : new String[]{"companies", "clues"}) {
            boolean company = collection.equals("companies");
            for (JsonObject r : store.collection(collection)) {
                boolean sea = "1".equals(Store.text(r.get("isHighSeas")));
                if (sea && org.equals(Store.text(r.get("orgId")))) n[company ? 1 : 0]++;
                if (sea || !me.equals(Store.text(r.get("userId")))) continue;
                n[company ? 3 : 2]++;
                if ("0".equals(Store.text(r.get("status")))) n[company ? 6 : 5]++;
                if (!company) continue;
                String followed = Store.text(r.get("lastFollowUpTime"));
                if (followed == null || followed.isEmpty()) n[4]++;
                String returns = Store.text(r.get("returnHighSeasTime"));
                if (returns != null && returns.compareTo(today) >= 0 && returns.compareTo(weekEnd) <= 0) n[8]++;
            }
        }
        for (JsonObject m : store.collection("mails")) {
            if (me.equals(Store.text(m.get("userId"))) && "1".equals(Store.text(m.get("mailToDoFlag")))) n[7]++;
        }
        String[] names = {"highseasClueCount", "highseasCompanyCount", "markClueCount", "markCompanyCount",
                "nonFollowupCompanyCount", "pendingClueCount", "pendingCompanyCount", "pendingMailCount",
                "retreatIntoHighSeasCompanyCount"};
        JsonObject data = new JsonObject();
        for (int i = 0; i < names.length; i++) data.addProperty(names[i], n[i]);
        return data;
    }

    /** ChatMessageData for the IM account: visitorAccIds is the app's JSON list of ChatMessageItem. */
    private static Object visitors(Req req, Store store, CrmServer server) {
        String accId = req.given("currentAccid");
        if (accId == null || !accId.equals(Store.text(req.user.get("accId")))) throw new Fail("Not your IM account");
        JsonArray asked = req.given("visitorAccIds") == null ? new JsonArray()
                : JsonParser.parseString(req.given("visitorAccIds")).getAsJsonArray();
        JsonArray listServer = new JsonArray();
        Set<String> seen = new HashSet<>();
        for (JsonElement e : asked) {
            JsonObject item = e.getAsJsonObject();
            JsonObject visitor = store.byId("visitors", "visitorAccId", Store.text(item.get("visitorAccId")));
            if (visitor == null || !accId.equals(Store.text(visitor.get("serviceAccId")))) continue;
            JsonObject out = visitor.deepCopy();
            for (String k : item.keySet()) out.add(k, item.get(k));
            listServer.add(out);
            seen.add(Store.text(item.get("visitorAccId")));
        }
        JsonArray listNew = new JsonArray();
        for (JsonObject v : store.collection("visitors")) {
            if (accId.equals(Store.text(v.get("serviceAccId"))) && !seen.contains(Store.text(v.get("visitorAccId")))) {
                JsonObject out = v.deepCopy();
                out.addProperty("lastTime", "");
                listNew.add(out);
            }
        }
        JsonObject data = new JsonObject();
        data.add("listNew", listNew);
        data.add("listServer", listServer);
        return data;
    }

    // ---- module_chat: WhatsApp (REST + the socket in WaSocket) and the AI assistant ----

    static List<Route> chat() {
        return Arrays.asList(
                // the current user's bound accounts (WhatsAppOnLineItem: loginStatus 1 = logged in, tag)
                Route.list("minor/maxLogin/getOnlineWhatsapp", "waAccounts").where("userId", ME).sortBy("id", false),
                // the accounts of everyone the user may look after: themself and those below them
                Route.custom("new-privilege/department/getWaDepartmentMember", (req, store, server) -> {
                    List<JsonElement> members = new ArrayList<>();
                    for (String userId : req.teamIds(store)) {
                        JsonObject user = store.byId("users", "userId", userId);
                        for (JsonObject a : store.collection("waAccounts")) {
                            if (!userId.equals(Store.text(a.get("userId")))) continue;
                            JsonObject m = new JsonObject();
                            m.addProperty("userId", userId);
                            m.add("fullname", user.get("fullname"));
                            m.add("whatsappAccount", a.get("whatsappAccount"));
                            m.addProperty("loginStatus", Store.text(a.get("loginStatus")));
                            m.addProperty("orgId", Store.text(a.get("orgId")));
                            members.add(m);
                        }
                    }
                    return Store.array(members);
                }),
                // every account a user (the current one or below) has bound (WaUserSubordinatesData)
                Route.list("whatsapp/waUserBind/getWaUserSubordinates", "waAccounts").require("userId")
                        .eq("userId", "userId").team("userId").sortBy("id", false),
                // a number can start a chat when it is a plausible phone number, not the given own account's: "200", else "400"
                Route.custom("whatsapp/waUserBind/validityCheck", (req, store, server) -> {
                    JsonObject account = req.given("whatsappAccount") == null ? new JsonObject()
                            : WhatsApp.account(req, store, req.given("whatsappAccount"));
                    String typed = req.given("chatWaAccount") == null ? "" : req.given("chatWaAccount");
                    String number = WhatsApp.digits(typed);
                    boolean valid = typed.matches("[+0-9 ()-]+") && number.length() >= 7 && number.length() < WhatsApp.GROUP_ACCOUNT_LENGTH
                            && !number.equals(Store.text(account.get("whatsappAccount")));
                    return valid ? "200" : "400";
                }),
                // the sessions of a bound account, last message first (WhatsAppBean); isRead "1" read /
                // "2" with unread, isReply "1" last message ours / "2" theirs
                Route.custom("whatsapp/chatList/page", (req, store, server) -> {
                    String bind = Store.text(WhatsApp.account(req, store, req.given("userBindWaAccount")).get("whatsappAccount"));
                    List<JsonObject> rows = new ArrayList<>();
                    for (JsonObject c : store.collection("waChats")) {
                        if (!bind.equals(Store.text(c.get("userBindWaAccount")))) continue;
                        JsonObject row = WhatsApp.row(store, c);
                        int unread = row.get("unread").getAsInt();
                        boolean ours = row.get("fromMe").getAsBoolean();
                        if ("1".equals(req.given("isRead")) && unread > 0 || "2".equals(req.given("isRead")) && unread == 0) continue;
                        if ("1".equals(req.given("isReply")) && !ours || "2".equals(req.given("isReply")) && ours) continue;
                        rows.add(row);
                    }
                    rows.sort((a, b) -> Long.compare(b.get("lastChatTime").getAsLong(), a.get("lastChatTime").getAsLong()));
                    return content(page(req, rows, "page", "size"));
                }),
                // searches the sessions of userBindWaAccount (all of userId's accounts when blank) for
                // keyWords; content is the page of searchType (2 messages, 4 contacts, 0 remarks,
                // 1 labels, 3 groups), labelNumber the count of each
                Route.custom("whatsapp/searchList/search", Routes::searchChats),
                // finds the account's session with the number or name, or opens one with a new number
                Route.custom("whatsapp/chatList/privateChat", (req, store, server) -> {
                    JsonObject account = WhatsApp.account(req, store, req.given("userBindWaAccount"));
                    String words = req.given("queryKeyWords");
                    if (words == null) throw new Fail("Please enter a WhatsApp number");
                    String number = WhatsApp.digits(words);
                    String bind = Store.text(account.get("whatsappAccount"));
                    for (JsonObject c : store.collection("waChats")) {
                        if (!bind.equals(Store.text(c.get("userBindWaAccount")))) continue;
                        String name = Store.text(c.get("chatWaName"));
                        if (number.equals(Store.text(c.get("chatWaAccount")))
                                || name != null && name.toLowerCase().contains(words.toLowerCase())) {
                            return WhatsApp.row(store, c);
                        }
                    }
                    if (!words.matches("[+0-9 ()-]+") || number.length() < 7) throw new Fail("No chat matches " + words);
                    return WhatsApp.row(store, WhatsApp.openChat(store, account, number, null));
                }),
                Route.set("whatsapp/chatList/chatShield", "waChats").team("userId").eq("jid", "userBindWaAccount")
                        .filter((req, store, r) -> req.list("idList").contains(Store.text(r.get("id")))).set("shield", constant("1")),
                Route.set("whatsapp/chatList/unChatShield", "waChats").team("userId").eq("jid", "userBindWaAccount")
                        .filter((req, store, r) -> req.list("idList").contains(Store.text(r.get("id")))).set("shield", constant("0")),
                // a session's messages, newest first; with baseMessageId the page around that message:
                // isPrePage older ones (newest first), else it and newer ones (oldest first)
                Route.custom("whatsapp/chatRecords/page", Routes::chatRecords),
                // marks the contacts' incoming messages read; answers how many
                Route.custom("whatsapp/chatRecords/readMessage", (req, store, server) -> {
                    String bind = Store.text(WhatsApp.account(req, store, req.given("userBindWaAccount")).get("whatsappAccount"));
                    int n = 0;
                    for (String contact : req.list("chatWaAccount")) {
                        JsonObject chat = WhatsApp.findChat(store, bind, WhatsApp.digits(contact));
                        if (chat == null) continue;
                        for (JsonObject m : WhatsApp.messages(store, chat)) {
                            if (WhatsApp.unread(m)) {
                                m.addProperty("readFlag", 1);
                                n++;
                            }
                        }
                    }
                    return String.valueOf(n);
                }),
                // text from the app: stored, pushed on the socket (type 3) and answered with it
                Route.custom("whatsapp/chatRecords/sendAndGetInfo", (req, store, server) -> WhatsApp.send(req, store, server,
                        req.given("userBindWaAccount"), req.given("toWaAccount"), "1", req.param("content"), null, null,
                        req.given("quotedMessageId"))),
                // text from a WABA account: only within 24 hours of the contact's last message
                Route.custom("whatsapp/chatRecords/sendApiMessage", (req, store, server) -> {
                    JsonObject account = WhatsApp.account(req, store, req.given("userBindWaAccount"));
                    if (!"WABA".equals(Store.text(account.get("tag")))) throw new Fail("Not a WABA account");
                    JsonObject chat = WhatsApp.findChat(store, Store.text(account.get("whatsappAccount")),
                            WhatsApp.digits(req.given("toWaAccount")));
                    long age = chat == null ? 0 : WhatsApp.replyAge(WhatsApp.messages(store, chat));
                    if (age == 0 || age > WhatsApp.DAY_MILLIS) {
                        throw new Fail("More than 24 hours since the customer's last message: only templates can be sent");
                    }
                    return WhatsApp.send(req, store, server, req.given("userBindWaAccount"), req.given("toWaAccount"), "1",
                            req.param("content"), null, null, req.given("quotedMessageId"));
                }),
                // a file (multipart "file", type image/document/video/audio) from jid to jidDest
                Route.custom("whatsapp/agent/api/sendfileAndGetInfo", (req, store, server) -> {
                    if (req.uploads.isEmpty()) throw new Fail("No file was sent");
                    Req.Upload file = req.uploads.get(0);
                    String kind = req.given("type") == null ? "document" : req.given("type");
                    String type = kind.equals("image") ? "2" : kind.equals("video") ? "4" : kind.equals("audio") ? "5" : "3";
                    JsonObject attachment = new JsonObject();
                    attachment.addProperty("source", file.fileName);
                    attachment.addProperty("caption", "");
                    attachment.addProperty("seconds", "");
                    attachment.addProperty("pageCount", "");
                    WhatsApp.sender(req, store, req.given("jid"));
                    return WhatsApp.send(req, store, server, req.given("jid"), req.given("jidDest"), type, file.fileName,
                            server.keep(file), attachment.toString(), req.given("quotedMessageId"));
                }),
                // withdraws (deleteFlag 3, own messages only) or deletes (2) messages; pushed as type 18
                Route.custom("whatsapp/chatRecords/deleteMessage", (req, store, server) -> {
                    String bind = Store.text(WhatsApp.account(req, store, req.given("userBindWaAccount")).get("whatsappAccount"));
                    JsonObject chat = WhatsApp.findChat(store, bind, WhatsApp.digits(req.given("chatWaAccount")));
                    int flag = number(req.given("deleteFlag"), 3);
                    if (chat == null || flag != 2 && flag != 3) throw new Fail("Nothing to delete");
                    List<String> ids = new ArrayList<>();
                    JsonElement listed = req.values.get("messages");
                    if (listed != null && listed.isJsonArray()) {
                        for (JsonElement e : listed.getAsJsonArray()) ids.add(Store.text(e.getAsJsonObject().get("messageId")));
                    }
                    int n = 0;
                    for (JsonObject m : WhatsApp.messages(store, chat)) {
                        if (!ids.contains(Store.text(m.get("messageId")))) continue;
                        if (flag == 3 && !WhatsApp.fromMe(m)) throw new Fail("Only your own messages can be withdrawn");
                        m.addProperty("deleteFlag", flag);
                        JsonObject event = new JsonObject();
                        event.add("messageId", m.get("messageId"));
                        event.addProperty("deleteFlag", flag);
                        event.add("chatWaAccount", chat.get("chatWaAccount"));
                        event.addProperty("userBindWaAccount", bind);
                        server.socket.push(Store.text(chat.get("userId")), "18", event);
                        n++;
                    }
                    if (n == 0) throw new Fail("Message not found");
                    return n;
                }),
                // the members of a group session (GroupParticipantData)
                Route.custom("whatsapp/chatRecords/getGroupParticipantList", (req, store, server) -> {
                    String bind = Store.text(WhatsApp.account(req, store, req.given("userBindWaAccount")).get("whatsappAccount"));
                    JsonObject chat = WhatsApp.findChat(store, bind, WhatsApp.digits(req.given("chatWaAccount")));
                    if (chat == null || !chat.has("participants")) throw new Fail("Not a group chat");
                    JsonArray members = new JsonArray();
                    for (JsonElement e : chat.getAsJsonArray("participants")) {
                        JsonObject p = e.getAsJsonObject().deepCopy();
                        p.addProperty("chatId", Store.text(chat.get("chatWaAccount")));
                        p.addProperty("chatWaAvatar", "");
                        p.addProperty("leadscloudStatus", WhatsApp.crmStatus(store, Store.text(p.get("participant"))));
                        members.add(p);
                    }
                    JsonObject group = new JsonObject();
                    group.add("groupChatDtoList", members);
                    group.add("contactWaAvatar", chat.get("chatWaAvatar"));
                    group.add("subject", chat.get("subject"));
                    group.addProperty("chatSize", String.valueOf(members.size()));
                    return group;
                }),
                // whether each number is a customer (1) or a clue (2) (WhatsAppCustomerStatus)
                Route.custom("whatsapp/contactToLeadscloudStatus/getLeadscloudStatus", (req, store, server) -> {
                    List<JsonElement> out = new ArrayList<>();
                    for (String number : req.list("contactWaAccountList")) {
                        JsonObject s = new JsonObject();
                        s.addProperty("contactWaAccount", number);
                        s.addProperty("leadscloudStatus", WhatsApp.crmStatus(store, number));
                        out.add(s);
                    }
                    return Store.array(out);
                }),
                // per target number: {status, companyId or clueId}
                Route.custom("crm/visitorRelation/getStatusByTargetIdList", (req, store, server) -> {
                    JsonObject out = new JsonObject();
                    for (String number : req.list("targetIds")) out.add(number, WhatsApp.crmLink(store, number));
                    return out;
                }),
                // "1" the company or clue is the user's team's, "2" it is in the high seas, "0" neither
                Route.custom("crm/mailbox/isHaveAuthorityByCompanyId", (req, store, server) ->
                        authority(req, store, "companies", req.given("companyId"))),
                Route.custom("form-cust/form/isHaveAuthority", (req, store, server) ->
                        authority(req, store, "clues", req.given("clueId"))),
                Route.set("whatsapp/contactUserRemark/update", "waChats").team("userId")
                        .require("contactWaAccount", "userBindWaAccount").eq("contactWaAccount", "chatWaAccount")
                        .eq("userBindWaAccount", "userBindWaAccount").set("remark", param("remark")),
                // the account's labels, each with whether the contact carries it (WhatsAppLabelBean)
                Route.custom("whatsapp/contactUserLabel/getLabel", (req, store, server) -> {
                    String bind = Store.text(WhatsApp.account(req, store, req.given("userBindWaAccount")).get("whatsappAccount"));
                    String contact = WhatsApp.digits(req.given("contactWaAccount"));
                    List<JsonObject> labels = new ArrayList<>();
                    for (JsonObject l : store.collection("waLabels")) {
                        if (!bind.equals(Store.text(l.get("userBindWaAccount")))) continue;
                        JsonObject label = l.deepCopy();
                        label.addProperty("contactWaAccount", contact);
                        label.addProperty("labeled", labeled(store, bind, contact, Store.text(l.get("labelId"))));
                        labels.add(label);
                    }
                    labels.sort((a, b) -> Route.compare(Store.text(a.get("order")), Store.text(b.get("order"))));
                    return Store.array(labels);
                }),
                // labelMap {contact: [labels with labeled]} becomes each contact's labels; pushed as type 14
                Route.custom("whatsapp/contactUserLabel/labelModify", (req, store, server) -> {
                    JsonObject account = WhatsApp.account(req, store, req.given("userBindWaAccount"));
                    String bind = Store.text(account.get("whatsappAccount"));
                    JsonElement map = req.values.get("labelMap");
                    if (map == null || !map.isJsonObject()) throw new Fail("Missing parameter: labelMap");
                    List<JsonObject> links = store.collection("waContactLabels");
                    for (String contact : map.getAsJsonObject().keySet()) {
                        String number = WhatsApp.digits(contact);
                        links.removeIf(l -> bind.equals(Store.text(l.get("userBindWaAccount")))
                                && number.equals(Store.text(l.get("contactWaAccount"))));
                        JsonArray changed = new JsonArray();
                        for (JsonElement e : map.getAsJsonObject().getAsJsonArray(contact)) {
                            JsonObject label = e.getAsJsonObject();
                            String labelId = Store.text(label.get("labelId"));
                            if (!label.has("labeled") || !label.get("labeled").getAsBoolean() || !ownLabel(store, bind, labelId)) continue;
                            JsonObject link = new JsonObject();
                            link.addProperty("userBindWaAccount", bind);
                            link.addProperty("contactWaAccount", number);
                            link.addProperty("labelId", labelId);
                            store.insert("waContactLabels", link);
                            changed.add(link);
                        }
                        JsonObject event = new JsonObject();
                        event.addProperty("userBindWaAccount", bind);
                        JsonObject entry = new JsonObject();
                        entry.addProperty("contactWaAccount", number);
                        entry.addProperty("userBindWaAccount", bind);
                        JsonArray list = new JsonArray();
                        list.add(entry);
                        event.add("contactUserLabelList", list);
                        server.socket.push(Store.text(account.get("userId")), "14", event);
                    }
                    return null;
                }),
                // the organisation's approved WABA templates (TemplateMessageData)
                Route.list("minor/grouptask/getTemplateList", "waTemplates").where("orgId", MY_ORG).where("status", "APPROVED")
                        .sortBy("id", false).hide("orgId"),
                // sends the template (BODY {{n}} filled from paramMap.BODY) from the user's WABA account
                // to each number of chatWaAccountList
                Route.custom("whatsapp/grouptask/groupSend", Routes::sendTemplate),
                Route.set("minor/translateMessage/saveTranslateMessage", "waMessages").team("userId")
                        .id("messageId", "messageId").set("translationContent", param("translationContent")),
                // no translation engine stands behind this server
                Route.custom("translation/translation", (req, store, server) -> {
                    throw new Fail("Translation is not available on this server");
                }),
                Route.custom("translation/appTranslationWithSource", (req, store, server) -> {
                    throw new Fail("Translation is not available on this server");
                }),
                // the AI assistant: its prompt labels and the uses left today; no model stands behind it
                Route.list("crm/chatGdp/getLabel", "aiLabels").where("orgId", MY_ORG).sortBy("id", false).hide("orgId"),
                Route.custom("crm/chatGdp/getResidueLimit", (req, store, server) -> String.valueOf(aiUsesLeft(req, store))),
                Route.custom("crm/chatGdp/getChatGdpMessage", (req, store, server) -> {
                    if (aiUsesLeft(req, store) <= 0) throw new Fail("No AI uses left today");
                    throw new Fail("The AI assistant is not available on this server");
                })
        );
    }

    private static Object searchChats(Req req, Store store, CrmServer server) {
        List<String> binds = new ArrayList<>();
        if (req.given("userBindWaAccount") != null) {
            binds.add(Store.text(WhatsApp.account(req, store, req.given("userBindWaAccount")).get("whatsappAccount")));
        } else {
            String owner = req.given("userId") == null ? req.userId() : req.given("userId");
            if (!req.teamIds(store).contains(owner)) throw new Fail("You may not see this user's chats");
            for (JsonObject a : store.collection("waAccounts")) {
                if (owner.equals(Store.text(a.get("userId")))) binds.add(Store.text(a.get("whatsappAccount")));
            }
        }
        String words = req.given("keyWords") == null ? "" : req.given("keyWords").toLowerCase();
        Map<String, List<JsonObject>> found = new LinkedHashMap<>();
        for (String type : new String[]{"2", "4", "0", "1", "3"}) found.put(type, new ArrayList<>());
        for (JsonObject chat : store.collection("waChats")) {
            if (!binds.contains(Store.text(chat.get("userBindWaAccount")))) continue;
            JsonObject row = WhatsApp.row(store, chat);
            boolean group = Store.text(chat.get("chatWaAccount")).length() >= WhatsApp.GROUP_ACCOUNT_LENGTH;
            String named = (Store.text(chat.get("chatWaName")) + " " + Store.text(chat.get("chatWaAccount"))).toLowerCase();
            if (named.contains(words)) found.get(group ? "3" : "4").add(row);
            String remark = Store.text(chat.get("remark"));
            if (remark != null && !remark.isEmpty() && remark.toLowerCase().contains(words)) found.get("0").add(row);
            for (JsonObject m : WhatsApp.messages(store, chat)) {
                String text = Store.text(m.get("content"));
                if (WhatsApp.flag(m, "deleteFlag") == 2 || text == null || !text.toLowerCase().contains(words)) continue;
                JsonObject hit = row.deepCopy();
                for (String f : new String[]{"messageId", "content", "type", "fromWaAccount", "toWaAccount", "fromMe"}) hit.add(f, m.get(f));
                hit.addProperty("lastChatTime", m.get("timeStamp").getAsLong());
                found.get("2").add(hit);
            }
            for (JsonObject l : store.collection("waLabels")) {
                String name = Store.text(l.get("labelName"));
                String bind = Store.text(chat.get("userBindWaAccount"));
                if (!bind.equals(Store.text(l.get("userBindWaAccount"))) || !name.toLowerCase().contains(words)
                        || !labeled(store, bind, Store.text(chat.get("chatWaAccount")), Store.text(l.get("labelId")))) continue;
                JsonObject hit = row.deepCopy();
                hit.add("labelId", l.get("labelId"));
                hit.add("labelName", l.get("labelName"));
                found.get("1").add(hit);
            }
        }
        for (List<JsonObject> list : found.values()) {
            list.sort((a, b) -> Long.compare(b.get("lastChatTime").getAsLong(), a.get("lastChatTime").getAsLong()));
        }
        JsonObject counts = new JsonObject();
        counts.addProperty("messageNumber", found.get("2").size());
        counts.addProperty("linkmanNumber", found.get("4").size());
        counts.addProperty("remarkNumber", found.get("0").size());
        counts.addProperty("labelNumber", found.get("1").size());
        counts.addProperty("groupNumber", found.get("3").size());
        List<JsonObject> hits = found.getOrDefault(String.valueOf(req.given("searchType")), new ArrayList<>());
        JsonObject result = content(page(req, hits, "page", "size"));
        JsonArray labelNumber = new JsonArray();
        labelNumber.add(counts);
        result.add("labelNumber", labelNumber);
        return result;
    }

    private static Object chatRecords(Req req, Store store, CrmServer server) {
        String bind = Store.text(WhatsApp.account(req, store, req.given("userBindWaAccount")).get("whatsappAccount"));
        JsonObject chat = WhatsApp.findChat(store, bind, WhatsApp.digits(req.given("chatWaAccount")));
        List<JsonObject> all = chat == null ? new ArrayList<>() : WhatsApp.messages(store, chat);
        Collections.reverse(all);
        String base = req.given("baseMessageId");
        List<JsonObject> slice;
        if (base == null) {
            slice = page(req, all, "page", "size");
        } else {
            int size = Math.max(1, number(req.given("size"), 20));
            int at = -1;
            for (int i = 0; i < all.size() && at < 0; i++) {
                if (base.equals(Store.text(all.get(i).get("messageId")))) at = i;
            }
            if (at < 0) {
                slice = new ArrayList<>();
            } else if ("true".equals(req.given("isPrePage"))) {
                slice = all.subList(at, Math.min(all.size(), at + size));
            } else {
                slice = new ArrayList<>(all.subList(Math.max(0, at + 1 - size), at + 1));
                Collections.reverse(slice);
            }
        }
        List<JsonElement> entities = new ArrayList<>();
        for (JsonObject m : slice) entities.add(WhatsApp.entity(store, m));
        JsonObject bean = new JsonObject();
        bean.add("content", Store.array(entities));
        return bean;
    }

    private static Object sendTemplate(Req req, Store store, CrmServer server) {
        JsonElement template = req.values.get("templateContent");
        if (template == null || !template.isJsonObject()) throw new Fail("Missing parameter: templateContent");
        StringBuilder text = new StringBuilder();
        for (JsonElement c : template.getAsJsonObject().getAsJsonArray("components")) {
            if ("BODY".equals(Store.text(c.getAsJsonObject().get("type")))) text.append(Store.text(c.getAsJsonObject().get("text")));
        }
        JsonElement params = req.values.get("paramMap");
        JsonArray values = params != null && params.isJsonObject() && params.getAsJsonObject().get("BODY") instanceof JsonArray
                ? params.getAsJsonObject().getAsJsonArray("BODY") : new JsonArray();
        String body = text.toString();
        for (int i = 0; i < values.size(); i++) body = body.replace("{{" + (i + 1) + "}}", Store.text(values.get(i)));
        List<String> numbers = req.list("chatWaAccountList");
        if (numbers.isEmpty()) throw new Fail("No recipient");
        JsonObject waba = null;
        for (JsonObject a : store.collection("waAccounts")) {
            if (req.userId().equals(Store.text(a.get("userId"))) && "WABA".equals(Store.text(a.get("tag")))
                    && (waba == null
                    || WhatsApp.findChat(store, Store.text(a.get("whatsappAccount")), WhatsApp.digits(numbers.get(0))) != null)) {
                waba = a;
            }
        }
        if (waba == null) throw new Fail("You have no WABA account");
        for (String number : numbers) {
            WhatsApp.send(req, store, server, Store.text(waba.get("whatsappAccount")), number, "9", body, null, null, null);
        }
        return numbers.size();
    }

    private static boolean ownLabel(Store store, String bind, String labelId) {
        for (JsonObject l : store.collection("waLabels")) {
            if (bind.equals(Store.text(l.get("userBindWaAccount"))) && String.valueOf(labelId).equals(Store.text(l.get("labelId")))) {
                return true;
            }
        }
        return false;
    }

    private static boolean labeled(Store store, String bind, String contact, String labelId) {
        for (JsonObject l : store.collection("waContactLabels")) {
            if (bind.equals(Store.text(l.get("userBindWaAccount"))) && contact.equals(Store.text(l.get("contactWaAccount")))
                    && String.valueOf(labelId).equals(Store.text(l.get("labelId")))) return true;
        }
        return false;
    }

    private static String authority(Req req, Store store, String collection, String id) {
        JsonObject r = store.byId(collection, "id", id);
        if (r == null || !Store.text(req.user.get("orgId")).equals(Store.text(r.get("orgId")))) return "0";
        if ("1".equals(Store.text(r.get("isHighSeas")))) return "2";
        return req.teamIds(store).contains(Store.text(r.get("userId"))) ? "1" : "0";
    }

    /** The organisation's daily AI limit less the user's questions today ("aiChats"). */
    private static int aiUsesLeft(Req req, Store store) {
        String today = Store.now().substring(0, 10);
        int used = 0;
        for (JsonObject c : store.collection("aiChats")) {
            String time = Store.text(c.get("createTime"));
            if (req.userId().equals(Store.text(c.get("userId"))) && time != null && time.startsWith(today)) used++;
        }
        return Math.max(0, myOrg(req, store).get("aiDailyLimit").getAsInt() - used);
    }

    /** One page of the list by the request's page (from 1) and size (20 when absent). */
    private static List<JsonObject> page(Req req, List<JsonObject> all, String pageParam, String sizeParam) {
        int size = Math.max(1, number(req.given(sizeParam), 20));
        int from = Math.min(all.size(), (Math.max(1, number(req.given(pageParam), 1)) - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    /** {"content": [...]}, the shape of WhatsAppBean and WhatsAppImBean. */
    private static JsonObject content(List<JsonObject> rows) {
        JsonObject bean = new JsonObject();
        bean.add("content", Store.array(rows));
        return bean;
    }

    private static int number(String text, int fallback) {
        try {
            return text == null ? fallback : (int) Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** AttachContactItem: the contact's id and "name <email>". */
    private static JsonElement nameEmail(JsonObject contact) {
        JsonObject item = new JsonObject();
        item.add("id", contact.get("id"));
        String name = Store.text(contact.get("nickName"));
        String email = Store.text(contact.get("email"));
        item.addProperty("nameEmail", (name == null ? "" : name)
                + (email == null || email.isEmpty() ? "" : " <" + email + ">"));
        return item;
    }

    // ---- customers, contacts and inquiries (module_customer; logic in Customers) ----

    static List<Route> customers() {
        return Arrays.asList(
                Route.custom("crm/app/company/getAppCompanyListV2", Customers::list),
                // the saved searches of the customer (type 1) and high-seas (type 4) lists
                Route.list("crm/app/company/getCommonSearchList", "commonSearches").where("orgId", MY_ORG)
                        .eq("type", "type").sortBy("id", false),
                // companies by name (SearchCustomerBean), pageNumber from 0
                Route.custom("es2/api/esData/searchCompaniesList", (req, store, server) -> {
                    String word = req.given("searchContent");
                    if (word == null) throw new Fail("Please enter a keyword");
                    List<JsonObject> found = new ArrayList<>();
                    for (JsonObject c : store.collection("companies")) {
                        String name = Store.text(c.get("companyName"));
                        if (Store.text(req.user.get("orgId")).equals(Store.text(c.get("orgId")))
                                && name.toLowerCase().contains(word.toLowerCase())) found.add(c);
                    }
                    int size = Math.max(1, number(req.given("PageSize"), 20));
                    int from = Math.min(found.size(), Math.max(0, number(req.given("pageNumber"), 0)) * size);
                    JsonArray out = new JsonArray();
                    for (JsonObject c : found.subList(from, Math.min(found.size(), from + size))) {
                        JsonObject bean = Customers.item(store, c);
                        JsonObject light = new JsonObject();
                        String name = Store.text(c.get("companyName"));
                        int at = name.toLowerCase().indexOf(word.toLowerCase());
                        light.addProperty("companyName", name.substring(0, at) + "<em>" + name.substring(at, at + word.length())
                                + "</em>" + name.substring(at + word.length()));
                        bean.add("highLight", light);
                        bean.addProperty("companyManager", Store.text(bean.get("companyManagers")));
                        JsonArray managers = new JsonArray();
                        if (!"1".equals(Store.text(c.get("isHighSeas")))) managers.add(Store.text(c.get("userId")));
                        bean.add("companyManagerId", managers);
                        out.add(bean);
                    }
                    return out;
                }),
                // the detail's header (HomeCustomerItem)
                Route.custom("crm/app/company/getAppCompanyInfo", (req, store, server) ->
                        Customers.item(store, company(req, store))),
                // the detail's fields (CustomerBottomBean), also the edit form's
                Route.custom("crm/app/company/getCompanyDetail", (req, store, server) -> {
                    JsonObject c = company(req, store);
                    JsonObject bean = new JsonObject();
                    bean.add("basiFieldShow", Customers.fields(store, "1", c));
                    bean.add("company", Customers.fields(store, "1", c));
                    JsonArray system = new JsonArray();
                    JsonObject item = Customers.item(store, c);
                    for (String[] f : new String[][]{{"companyManagers", "Owner"}, {"createTime", "Created"},
                            {"updateTime", "Updated"}}) {
                        JsonObject field = new JsonObject();
                        field.addProperty("cname", f[1]);
                        field.addProperty("storageName", f[0]);
                        field.addProperty("colType", "text");
                        field.addProperty("isOnlyRead", 1);
                        field.addProperty("values", Store.text(item.get(f[0])));
                        system.add(field);
                    }
                    bean.add("systemFieldShow", system);
                    bean.add("contacts", new JsonArray());
                    bean.add("inquiry", new JsonArray());
                    bean.addProperty("principal", Store.text(item.get("companyManagers")));
                    bean.add("contactsInfo", item.get("contactsInfo"));
                    return bean;
                }),
                // marker 1 key-marked, anything else not; answers true
                Customers.logged(Route.set("crm/company/addMarker", "companies").where("orgId", MY_ORG).id("id")
                        .require("marker").set("marker", (req, store) -> new JsonPrimitive(
                                "1".equals(req.given("marker")) ? 1 : 0)), "companyId", "id", "changed the key mark", true),
                // claiming: from the high seas to the current user
                Customers.logged(Route.set("crm/inquiry/claim", "companies").where("orgId", MY_ORG).where("isHighSeas", "1")
                        .id("companyId").set("isHighSeas", "0").set("userId", ME).set("updateTime", Route.NOW),
                        "companyId", "companyId", "claimed the customer from the high seas"),
                // returning to the high seas with a reason; answers the ids that could not be returned
                Route.custom("crm/companyBatchProcess/batchGiveup", (req, store, server) -> {
                    JsonArray failed = new JsonArray();
                    for (String id : req.list("companyId")) {
                        JsonObject c = store.byId("companies", "id", id);
                        if (c == null || !req.teamIds(store).contains(Store.text(c.get("userId")))
                                || "1".equals(Store.text(c.get("isHighSeas")))) {
                            failed.add(id);
                            continue;
                        }
                        c.addProperty("isHighSeas", "1");
                        c.addProperty("userId", "");
                        c.addProperty("marker", 0);
                        c.addProperty("giveupId", req.given("giveupId"));
                        c.addProperty("giveupReason", req.param("giveupReason"));
                        c.addProperty("updateTime", Store.now());
                        Customers.log(req, store, "companyId", id, "returned the customer to the high seas");
                    }
                    if (failed.size() == req.list("companyId").size()) throw new Fail("No customer could be returned to the high seas");
                    return failed;
                }),
                // the colleagues of the organisation (Friend)
                Route.list("cuss-login/getSaleUserList", "users").where("orgId", MY_ORG).hide("password").sortBy("id", false),
                Customers.logged(Route.set("crm/inquiry/batchTransferCompanyForApp", "companies").where("orgId", MY_ORG)
                        .team("userId").id("companyId").require("selectUserId").filter(Routes::colleague)
                        .set("userId", param("selectUserId")).set("updateTime", Route.NOW),
                        "companyId", "companyId", "transferred the customer"),
                Customers.logged(Route.set("crm/inquiry/shareCompanyForApp", "companies").where("orgId", MY_ORG)
                        .team("userId").id("companyId").require("selectUserId").filter(Routes::colleague)
                        .set("shareUserId", param("selectUserId")), "companyId", "companyId", "shared the customer"),
                // a customer's contacts (CompanyContactItem) and inquiries (CustomerXunPanItem)
                Route.page("crm/app/company/getAppContactsListByCompany", "contacts").require("companyId")
                        .eq("companyId", "companyId").sortBy("id", false),
                Route.page("crm/app/company/getAppInquiryListByCompany", "inquiries").require("companyId")
                        .eq("companyId", "companyId").sortBy("updateTime", true),
                // the operation logs (BaseList of text), newest first
                Route.page("crm/logs/getAppCompanyLogs", "crmLogs").require("companyId").eq("companyId", "companyId")
                        .sortBy("id", true).view(l -> l.get("text")),
                Route.page("crm/logs/getContactsLogPageList", "crmLogs").require("contactsId").eq("contactsId", "contactsId")
                        .sortBy("id", true).view(l -> l.get("text")),
                Route.page("crm/logs/getAppInquiryLogs", "crmLogs").require("inquiryId").eq("inquiryId", "inquiryId")
                        .sortBy("id", true).view(l -> l.get("text"))
        );
    }

    /** The organisation's customer the request names by companyId. */
    private static JsonObject company(Req req, Store store) {
        JsonObject c = store.byId("companies", "id", req.given("companyId"));
        if (c == null || !Store.text(req.user.get("orgId")).equals(Store.text(c.get("orgId")))) throw new Fail("Customer not found");
        return c;
    }

    /** The selected user must be of the same organisation. */
    private static boolean colleague(Req req, Store store, JsonObject record) {
        JsonObject u = store.byId("users", "userId", req.given("selectUserId"));
        if (u == null || !Store.text(u.get("orgId")).equals(Store.text(record.get("orgId")))) throw new Fail("No such colleague");
        return true;
    }

    // ---- customers: calls, nearby (jobs 36-40) ----

    static List<Route> customerCalls() {
        return Arrays.asList(
                // the customers with a point nearest the given "lng,lat" first (BaseList of LocationInfoData,
                // distance in metres); listType "1" the high seas, any other the team's own customers
                Route.custom("crm/app/company/getNearbyCompany", Routes::nearby),
                // the empty form of a new customer (CustomerBottomBean), whose fields open the pickers
                Route.custom("crm/app/company/getAllList", (req, store, server) -> {
                    JsonObject bean = new JsonObject();
                    bean.add("company", Customers.fields(store, "1", null));
                    bean.add("inquiry", Customers.fields(store, "2", null));
                    bean.add("contacts", Customers.fields(store, "3", null));
                    // the country field sends its codes (specialField), none yet
                    for (JsonElement f : bean.getAsJsonArray("company")) f.getAsJsonObject().addProperty("specialField", "");
                    return bean;
                }),
                // the countries whose Chinese or English name holds the typed text (CountriesBean)
                Route.custom("report/country/app/getCountryByName", (req, store, server) -> {
                    String name = req.given("name") == null ? "" : req.given("name").toLowerCase();
                    List<JsonObject> found = new ArrayList<>();
                    for (JsonObject p : store.collection("places")) {
                        if (!p.has("parentCode") && (Store.text(p.get("name")) + " " + Store.text(p.get("ename"))).toLowerCase().contains(name)) found.add(p);
                    }
                    JsonObject bean = new JsonObject();
                    bean.add("countrys", Store.array(found));
                    return bean;
                }),
                // the regions of a country ("GB"), or the cities of a region ("GB-ENG": the country and the provinceId)
                Route.list("report/country/app/getChildPlace", "places").require("code").eq("code", "parentCode").sortBy("id", false)
        );
    }

    private static Object nearby(Req req, Store store, CrmServer server) {
        String[] from = req.given("point") == null ? new String[0] : req.given("point").split(",");
        if (from.length != 2) throw new Fail("Your location is unknown");
        double lng = Double.parseDouble(from[0].trim()), lat = Double.parseDouble(from[1].trim());
        boolean sea = "1".equals(req.given("listType"));
        Set<String> team = req.teamIds(store);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : store.collection("companies")) {
            if (!c.has("lat") || !c.has("lng") || !Store.text(req.user.get("orgId")).equals(Store.text(c.get("orgId")))) continue;
            if (sea != "1".equals(Store.text(c.get("isHighSeas"))) || !sea && !team.contains(Store.text(c.get("userId")))) continue;
            JsonObject row = new JsonObject();
            row.add("companyId", c.get("id"));
            row.add("companyName", c.get("companyName"));
            row.addProperty("point", Store.text(c.get("lng")) + "," + Store.text(c.get("lat")));
            row.addProperty("distance", String.valueOf(Math.round(metres(lat, lng, c.get("lat").getAsDouble(), c.get("lng").getAsDouble()))));
            found.add(row);
        }
        found.sort((a, b) -> Long.compare(a.get("distance").getAsLong(), b.get("distance").getAsLong()));
        int size = Math.max(1, number(req.given("pageSize"), 20));
        List<JsonObject> rows = page(req, found, "pageNo", "pageSize");
        JsonObject list = new JsonObject();
        list.addProperty("totalSize", found.size());
        list.addProperty("pageNo", Math.max(1, number(req.given("pageNo"), 1)));
        list.addProperty("pageSize", size);
        list.addProperty("totalPageCount", (found.size() + size - 1) / size);
        list.add("list", Store.array(rows));
        return list;
    }

    /** The great-circle distance between two points, in metres. */
    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6_371_000 * Math.asin(Math.sqrt(a));
    }
}
