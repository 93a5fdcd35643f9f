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
        t.addAll(followUp());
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
                // a number can start a chat when it is a plausible phone number: "200", else "400"
                Route.custom("whatsapp/waUserBind/validityCheck", (req, store, server) -> {
                    JsonObject account = WhatsApp.account(req, store, req.given("whatsappAccount"));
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

    // ---- follow-up records and plans (module_customer.followup) ----

    static List<Route> followUp() {
        return Arrays.asList(
                // saved searches of a list by module type (7 follow-up records)
                Route.list("crm/app/company/getCommonSearchList", "commonSearches").where("orgId", MY_ORG)
                        .require("type").eq("type", "type").sortBy("sort", false),
                // listType 2 created by me, 4 by my subordinates, anything else the whole team's;
                // accessory 1 only records with files, 2 only without
                Route.page("crm/app/followUp/getFollowUpList", "followUps").team("createUserId")
                        .filter((req, store, r) -> {
                            String type = String.valueOf(req.given("listType"));
                            boolean mine = req.userId().equals(Store.text(r.get("createUserId")));
                            return type.equals("2") ? mine : !type.equals("4") || !mine;
                        })
                        .in("createUserId", "createUserId").like("companyName", "companyName")
                        .filter((req, store, r) -> req.given("accessory") == null
                                || req.given("accessory").equals(r.getAsJsonArray("appAccessoryDtoList").size() > 0 ? "1" : "2"))
                        .sortFrom("orderColumn", "orderType").sortBy("updateTime", true).shape(Routes::withPostCount),
                // the colleagues a comment may @ (Friend)
                Route.list("cuss-login/getUserInfoListForApp", "users").where("orgId", MY_ORG).sortBy("userId", false)
                        .hide("password"),
                Route.get("crm/followup/getFollowUp", "followUps").id("followUpId").team("createUserId"),
                // the comments on a record, newest first, each with its replies in "list"
                Route.custom("crm/comment/getList", (req, store, server) -> {
                    if (req.given("postId") == null) throw new Fail("Missing parameter: postId");
                    return replies(store, req.given("postId"), "0");
                }),
                Route.custom("crm/comment/save", (req, store, server) -> {
                    JsonObject post = store.byId("followUps", "id", req.given("postId"));
                    if (post == null || !req.teamIds(store).contains(Store.text(post.get("createUserId")))
                            && !Store.text(req.user.get("orgId")).equals(Store.text(post.get("orgId")))) {
                        throw new Fail("Record not found");
                    }
                    if (req.given("commentContent") == null) throw new Fail("Please enter a comment");
                    JsonObject comment = req.fields(new HashSet<>(Collections.singletonList("id")));
                    comment.add("commentatorId", ME.of(req, store));
                    comment.add("commentatorName", req.user.get("fullName"));
                    comment.add("orgId", MY_ORG.of(req, store));
                    comment.addProperty("commentTime", Store.now());
                    comment.addProperty("commentReadStatus", 0);
                    return store.insert("followUpComments", comment);
                }),
                // the organisation's follow-up ways (key = the followupType saved, value its name)
                Route.list("/crm/app/followUp/getFollowUpTemplate", "followUpWays").where("orgId", MY_ORG)
                        .sortBy("order", false),
                // the form of a record: the app's own fields and the organisation's custom fields
                Route.custom("crm/app/followUp/getSaveFollowUpList", (req, store, server) -> {
                    JsonObject form = new JsonObject();
                    form.add("appFieldDtoList", formFields(req, store, "1"));
                    form.add("fieldList", formFields(req, store, "0"));
                    return form;
                }),
                // the custom fields as the chosen customer fills them
                Route.custom("crm/app/followUp/getFieldMessage", (req, store, server) -> {
                    JsonObject customer = store.byId("customers", "id", req.given("companyId"));
                    JsonArray list = formFields(req, store, "0");
                    for (JsonElement f : list) {
                        String field = Store.text(f.getAsJsonObject().get("storageName"));
                        if (customer != null && customer.has(field)) f.getAsJsonObject().add("values", customer.get(field));
                    }
                    JsonObject changed = new JsonObject();
                    changed.add("list", list);
                    return changed;
                }),
                // "longitude,latitude" of the customer, empty when it has no point
                Route.custom("crm/app/company/getPointById", (req, store, server) -> {
                    JsonObject c = store.byId("customers", "id", req.given("companyId"));
                    if (c == null || Store.text(c.get("lat")) == null || Store.text(c.get("lng")) == null) return "";
                    return Store.text(c.get("lng")) + "," + Store.text(c.get("lat"));
                }),
                // customers of the team by name (AssociatedCustomerData)
                Route.page("/crm/followupList/getCompanyByName", "customers").where("orgId", MY_ORG).team("userId")
                        .like("companyName", "companyName").sortBy("id", false).view(c -> {
                            JsonObject item = new JsonObject();
                            item.add("id", c.get("id"));
                            item.add("companyId", c.get("id"));
                            item.add("companyName", c.get("companyName"));
                            return item;
                        }),
                Route.custom("crm/app/contacts/saveFollowUpRecord", (req, store, server) -> saveFollowUp(req, store, "customers")),
                // a quick record on a clue (targetType 4)
                Route.custom("form-cust/app/clue/saveFollowup", (req, store, server) -> saveFollowUp(req, store, "clues")),
                // a record as the edit form reads it: followUptime in milliseconds, targetName the customer
                Route.list("crm/followup/getAppFollowupById", "followUps").id("followupId").team("createUserId").view(r -> {
                    r.addProperty("followUptime", String.valueOf(millis(Store.text(r.get("followupTime")))));
                    r.add("targetName", r.get("companyName"));
                    return r;
                }),
                Route.custom("crm/followup/updateAppFollowupCommon", (req, store, server) -> {
                    JsonObject r = store.byId("followUps", "id", req.given("followupId"));
                    if (r == null || !req.teamIds(store).contains(Store.text(r.get("createUserId")))) throw new Fail("Record not found");
                    String content = req.given("followupContent");
                    if (content == null) throw new Fail("Please fill in the follow-up content");
                    r.addProperty("followupContent", content);
                    if (req.given("followUptime") != null) r.addProperty("followupTime", time(req.given("followUptime")));
                    if (req.given("followupType") != null) followUpWay(req, store, r, req.given("followupType"));
                    attachments(req, r);
                    r.addProperty("site", req.param("site") == null ? "" : req.param("site"));
                    r.addProperty("updateTime", Store.now());
                    return r.get("id");
                }),
                // plans: queryType 1 I execute, 2 my subordinates execute, 3 I created, else the team's
                Route.page("crm/followupPlan/getPlanList", "followUpPlans").where("orgId", MY_ORG)
                        .filter((req, store, r) -> {
                            Set<String> team = req.teamIds(store);
                            String operator = Store.text(r.get("operatorId"));
                            switch (String.valueOf(req.given("queryType"))) {
                                case "1": return req.userId().equals(operator);
                                case "2": return team.contains(operator) && !req.userId().equals(operator);
                                case "3": return req.userId().equals(Store.text(r.get("createUserId")));
                                default: return team.contains(operator) || team.contains(Store.text(r.get("createUserId")));
                            }
                        }).sortBy("createTime", true).shape((req, store, page, total, pageNo, pageSize) -> {
                            for (JsonElement e : page) planStatus(store, e.getAsJsonObject());
                            JsonObject list = new JsonObject();
                            list.addProperty("totalSize", total);
                            list.addProperty("pageNo", pageNo);
                            list.addProperty("pageSize", pageSize);
                            list.add("list", Store.array(page));
                            return list;
                        }),
                Route.list("crm/followupPlan/planDetail", "followUpPlans").where("orgId", MY_ORG).id("followupPlanId")
                        .shape((req, store, page, total, pageNo, pageSize) -> {
                            if (page.isEmpty()) throw new Fail("The plan does not exist");
                            for (JsonElement e : page) planStatus(store, e.getAsJsonObject());
                            return Store.array(page);
                        }),
                // the plan's customers, each 1 once a record of the plan follows it up, and the progress
                Route.custom("crm/followupPlan/planDetailCustomer", (req, store, server) -> {
                    JsonObject plan = plan(req, store, req.given("id"));
                    JsonArray list = new JsonArray();
                    int done = 0;
                    for (String id : Store.text(plan.get("customersIds")).split(",")) {
                        JsonObject c = store.byId("customers", "id", id.trim());
                        if (c == null) continue;
                        JsonObject item = new JsonObject();
                        item.add("id", c.get("id"));
                        item.add("companyName", c.get("companyName"));
                        item.addProperty("clientType", "1".equals(Store.text(c.get("isHighSeas"))) ? "High seas" : "Customer");
                        boolean followed = followedUp(store, plan, id.trim());
                        if (followed) done++;
                        item.addProperty("followupCustomerStatus", followed ? 1 : 0);
                        for (String f : new String[]{"lng", "lat", "site"}) item.add(f, c.get(f));
                        item.addProperty("unclaimedStatus", "1".equals(Store.text(c.get("isHighSeas"))) ? "1" : "0");
                        list.add(item);
                    }
                    JsonObject data = new JsonObject();
                    data.addProperty("progress", done + "/" + list.size());
                    data.add("list", list);
                    return data;
                }),
                Route.page("crm/followupPlan/planDetailRecord", "followUps").team("createUserId").require("id")
                        .eq("id", "followupPlanId").sortBy("updateTime", true).shape(Routes::withPostCount),
                // the points of the plan's customers already followed up, in the order they were
                Route.custom("crm/followupPlan/planDetailLine", (req, store, server) -> {
                    JsonObject plan = plan(req, store, req.given("id"));
                    List<JsonObject> records = new ArrayList<>();
                    for (JsonObject r : store.collection("followUps")) {
                        if (Store.text(plan.get("id")).equals(Store.text(r.get("followupPlanId")))) records.add(r);
                    }
                    records.sort((a, b) -> Route.compare(Store.text(a.get("followupTime")), Store.text(b.get("followupTime"))));
                    JsonArray list = new JsonArray();
                    for (JsonObject r : records) {
                        JsonObject c = store.byId("customers", "id", Store.text(r.get("companyId")));
                        if (c == null || Store.text(c.get("lat")) == null) continue;
                        JsonObject point = new JsonObject();
                        point.add("id", r.get("id"));
                        point.add("longitude", c.get("lng"));
                        point.add("latitude", c.get("lat"));
                        list.add(point);
                    }
                    JsonObject line = new JsonObject();
                    line.addProperty("count", list.size());
                    line.add("list", list);
                    return line;
                }),
                Route.custom("crm/logs/getAppFollowUpPlanLogs", (req, store, server) -> {
                    plan(req, store, req.given("followUpPlanId"));
                    List<JsonObject> logs = new ArrayList<>();
                    for (JsonObject l : store.collection("followUpPlanLogs")) {
                        if (String.valueOf(req.given("followUpPlanId")).equals(Store.text(l.get("planId")))) logs.add(l);
                    }
                    logs.sort((a, b) -> Route.compare(Store.text(b.get("id")), Store.text(a.get("id"))));
                    List<JsonElement> lines = new ArrayList<>();
                    for (JsonObject l : page(req, logs, "pageNo", "pageSize")) {
                        lines.add(new JsonPrimitive(Store.text(l.get("createTime")) + " " + Store.text(l.get("content"))));
                    }
                    JsonObject list = new JsonObject();
                    list.addProperty("totalSize", logs.size());
                    list.add("list", Store.array(lines));
                    return list;
                }),
                Route.custom("crm/followupPlan/delPlan", (req, store, server) -> {
                    JsonObject plan = plan(req, store, req.given("id"));
                    if (!req.teamIds(store).contains(Store.text(plan.get("createUserId")))) throw new Fail("Only the plan's creator may delete it");
                    store.collection("followUpPlans").remove(plan);
                    return plan.get("id");
                }),
                // the plan form, empty (with userName) or filled from a plan (followUpPlanId)
                Route.custom("crm/followupPlan/getFollowUpPlanField", (req, store, server) -> planFields(req, store, null)),
                Route.custom("crm/followupPlan/getFollowUpPlanById", (req, store, server) ->
                        planFields(req, store, plan(req, store, req.given("followUpPlanId")))),
                Route.custom("crm/followupPlan/savePlan", (req, store, server) -> {
                    JsonObject plan = new JsonObject();
                    plan.add("orgId", MY_ORG.of(req, store));
                    plan.add("createUser", req.user.get("fullName"));
                    plan.addProperty("createUserId", req.userId());
                    plan.addProperty("createTime", Store.now());
                    plan.addProperty("isDelete", "0");
                    writePlan(req, store, plan);
                    long id = store.insert("followUpPlans", plan);
                    plan.addProperty("followupPlanId", String.valueOf(id));
                    plan.addProperty("followupPlanNumber", "FP" + Store.now().replaceAll("[^0-9]", "").substring(0, 8) + id);
                    planLog(req, store, plan, "created the plan");
                    return id;
                }),
                Route.custom("crm/followupPlan/editPlan", (req, store, server) -> {
                    JsonObject plan = plan(req, store, req.given("id"));
                    writePlan(req, store, plan);
                    planLog(req, store, plan, "edited the plan");
                    return plan.get("id");
                }),
                // one unread notification per user reminded (each once)
                Route.custom("new-privilege/msgRemind/saveApp", (req, store, server) -> {
                    List<String> users = new ArrayList<>(new java.util.LinkedHashSet<>(req.list("userIdList")));
                    users.removeIf(u -> store.byId("users", "userId", u) == null);
                    if (users.isEmpty()) throw new Fail("No one to remind");
                    for (String u : users) {
                        JsonObject n = req.fields(new HashSet<>(Collections.singletonList("userIdList")));
                        n.add("orgId", MY_ORG.of(req, store));
                        n.addProperty("userId", Long.parseLong(u));
                        n.addProperty("userIdList", u);
                        n.addProperty("createTime", Store.now());
                        n.addProperty("isRead", 0);
                        store.insert("notifications", n);
                    }
                    return users.size();
                })
        );
    }

    /** BaseList of follow-up records, each with its count of comments ("postCount"). */
    private static Object withPostCount(Req req, Store store, List<JsonElement> page, int total, int pageNo, int pageSize) {
        for (JsonElement e : page) {
            int n = 0;
            for (JsonObject c : store.collection("followUpComments")) {
                if (Store.text(e.getAsJsonObject().get("id")).equals(Store.text(c.get("postId")))) n++;
            }
            e.getAsJsonObject().addProperty("postCount", n);
        }
        JsonObject list = new JsonObject();
        list.addProperty("totalSize", total);
        list.addProperty("pageNo", pageNo);
        list.addProperty("pageSize", pageSize);
        list.addProperty("totalPageCount", (total + pageSize - 1) / pageSize);
        list.add("list", Store.array(page));
        return list;
    }

    /** The organisation's follow-up form fields, app ones ("1") or custom ones ("0"), in their order. */
    private static JsonArray formFields(Req req, Store store, String app) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject f : store.collection("followUpFields")) {
            if (app.equals(Store.text(f.get("app"))) && Store.text(req.user.get("orgId")).equals(Store.text(f.get("orgId")))) {
                found.add(f.deepCopy());
            }
        }
        found.sort((a, b) -> Route.compare(Store.text(a.get("colOrder")), Store.text(b.get("colOrder"))));
        return Store.array(found);
    }

    /**
     * A new follow-up record on a customer (targetType 1; targets collection "customers") or a
     * clue (4, "clues"): the way, the time (milliseconds or text), the content, pictures and files.
     */
    private static Object saveFollowUp(Req req, Store store, String targets) {
        String content = req.given("followupContent");
        if (content == null) throw new Fail("Please fill in the follow-up content");
        String targetId = req.given("targetId");
        JsonObject target = store.byId(targets, "id", targetId);
        if (target == null || !Store.text(req.user.get("orgId")).equals(Store.text(target.get("orgId")))) {
            throw new Fail("Please select the related customer");
        }
        JsonObject r = new JsonObject();
        r.add("orgId", MY_ORG.of(req, store));
        r.addProperty("followupContent", content);
        r.add("createUser", req.user.get("fullName"));
        r.add("createUserId", ME.of(req, store));
        followUpWay(req, store, r, req.given("followupType") == null ? "0" : req.given("followupType"));
        r.addProperty("createTime", Store.now());
        r.addProperty("updateTime", Store.now());
        r.addProperty("followupTime", req.given("followupTime") == null ? Store.now() : time(req.given("followupTime")));
        r.addProperty("targetType", req.given("targetType") == null ? "1" : req.given("targetType"));
        r.addProperty("targetTypeStr", "clues".equals(targets) ? "Clue" : "Customer");
        r.addProperty("targetId", targetId);
        String companyId = "customers".equals(targets) ? targetId : Store.text(target.get("companyId"));
        r.addProperty("companyId", companyId == null ? "" : companyId);
        r.addProperty("contactsId", "");
        r.addProperty("inquiryId", "");
        String name = Store.text(target.get("companyName"));
        r.addProperty("companyName", name == null ? "" : name);
        attachments(req, r);
        r.addProperty("headUrl", "");
        r.addProperty("site", req.param("site") == null ? "" : req.param("site"));
        r.addProperty("unclaimedStatus", "0");
        if (req.given("followupPlanId") != null) r.addProperty("followupPlanId", req.given("followupPlanId"));
        if (req.given("followupFieldJson") != null) r.addProperty("followupFieldJson", req.given("followupFieldJson"));
        target.addProperty("lastFollowUpTime", Store.text(r.get("followupTime")));
        return store.insert("followUps", r);
    }

    /** The way (by its key) and its name on the record. */
    private static void followUpWay(Req req, Store store, JsonObject r, String key) {
        JsonObject way = null;
        for (JsonObject w : store.collection("followUpWays")) {
            if (key.equals(Store.text(w.get("key"))) && Store.text(req.user.get("orgId")).equals(Store.text(w.get("orgId")))) way = w;
        }
        if (way == null) throw new Fail("Unknown follow-up method");
        r.addProperty("followupType", key);
        r.add("followUpTypeName", way.get("value"));
    }

    /**
     * Pictures come as a JSON list of URLs ("attachment"), files as a JSON list of
     * "url?name=…&fileType=…&type=…&size=…" ("pictures"); both are kept as sent and as the lists the app shows.
     */
    private static void attachments(Req req, JsonObject r) {
        JsonArray pictures = new JsonArray();
        JsonArray files = new JsonArray();
        for (String url : req.list("attachment")) pictures.add(url);
        int n = 0;
        for (String file : req.list("pictures")) {
            JsonObject f = new JsonObject();
            String[] parts = file.split("\\?", 2);
            f.addProperty("url", parts[0]);
            Map<String, String> query = new LinkedHashMap<>();
            for (String pair : parts.length > 1 ? parts[1].split("&") : new String[0]) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? kv[1] : "");
            }
            for (String k : new String[]{"name", "type", "size", "fileType"}) f.addProperty(k, query.getOrDefault(k, ""));
            f.addProperty("id", String.valueOf(++n));
            files.add(f);
        }
        r.addProperty("attachment", pictures.toString());
        r.addProperty("pictures", files.size() == 0 ? "[]" : new com.google.gson.Gson().toJson(req.list("pictures")));
        r.add("appAttachmentList", pictures);
        r.add("appAccessoryDtoList", files);
        r.addProperty("isPictures", pictures.size() > 0 ? "1" : "0");
        r.addProperty("isAttachment", files.size() > 0 ? "1" : "0");
    }

    /** "yyyy-MM-dd HH:mm:ss" from milliseconds, or the text as it came. */
    private static String time(String value) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.parseLong(value)));
        } catch (NumberFormatException e) {
            return value;
        }
    }

    private static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (Exception e) {
            return System.currentTimeMillis();
        }
    }

    /** The plan of the user's organisation with this id, or a failure. */
    private static JsonObject plan(Req req, Store store, String id) {
        JsonObject plan = store.byId("followUpPlans", "id", id);
        if (plan == null || !Store.text(req.user.get("orgId")).equals(Store.text(plan.get("orgId")))) {
            throw new Fail("The plan does not exist");
        }
        return plan;
    }

    private static boolean followedUp(Store store, JsonObject plan, String customerId) {
        for (JsonObject r : store.collection("followUps")) {
            if (Store.text(plan.get("id")).equals(Store.text(r.get("followupPlanId"))) && customerId.equals(Store.text(r.get("companyId")))) {
                return true;
            }
        }
        return false;
    }

    /** followupPlanStatus: 3 every customer followed up, else 1 before its start, 4 after its end, 2 under way. */
    private static void planStatus(Store store, JsonObject plan) {
        boolean all = true;
        for (String id : Store.text(plan.get("customersIds")).split(",")) all &= followedUp(store, plan, id.trim());
        String today = Store.now().substring(0, 10);
        int status = all ? 3 : today.compareTo(Store.text(plan.get("followupPlanStartTime"))) < 0 ? 1
                : today.compareTo(Store.text(plan.get("followupPlanEndTime"))) > 0 ? 4 : 2;
        plan.addProperty("followupPlanStatus", status);
    }

    /** The plan's fields from the form: name, time range, executor and customers are required. */
    private static void writePlan(Req req, Store store, JsonObject plan) {
        String name = req.given("followupPlanName");
        String start = req.given("followupPlanStartTime");
        String end = req.given("followupPlanEndTime");
        List<String> customers = req.list("customersIds");
        if (name == null) throw new Fail("Please enter the plan name");
        if (start == null || end == null || start.compareTo(end) > 0) throw new Fail("Please enter a correct time range");
        if (customers.isEmpty()) throw new Fail("Please add the plan's customers");
        JsonObject operator = store.byId("users", "userId", req.given("operatorIds"));
        if (operator == null || !req.teamIds(store).contains(Store.text(operator.get("userId")))) {
            throw new Fail("Please select the executor");
        }
        plan.addProperty("followupPlanName", name);
        plan.addProperty("followupPlanStartTime", start);
        plan.addProperty("followupPlanEndTime", end);
        plan.addProperty("operatorId", Store.text(operator.get("userId")));
        plan.addProperty("operatorIds", Store.text(operator.get("userId")));
        plan.add("operator", operator.get("fullName"));
        plan.addProperty("customersIds", String.join(",", customers));
        plan.addProperty("followupPlanContent", req.param("followupPlanContent") == null ? "" : req.param("followupPlanContent"));
        plan.addProperty("updateUserId", req.userId());
        plan.addProperty("followupCustomerId", "");
        plan.addProperty("followupCustomerStatus", "");
    }

    private static void planLog(Req req, Store store, JsonObject plan, String what) {
        JsonObject log = new JsonObject();
        log.addProperty("planId", Store.text(plan.get("id")));
        log.addProperty("createTime", Store.now());
        log.addProperty("content", Store.text(req.user.get("fullName")) + " " + what);
        store.insert("followUpPlanLogs", log);
    }

    /**
     * The organisation's plan form; for a plan, each field carries its value: the time as
     * "start,end", the executor's name (its id in specialField), the customers' names (their ids in specialField).
     */
    private static JsonArray planFields(Req req, Store store, JsonObject plan) {
        List<JsonObject> fields = new ArrayList<>();
        for (JsonObject f : store.collection("followUpPlanFields")) {
            if (Store.text(req.user.get("orgId")).equals(Store.text(f.get("orgId")))) fields.add(f.deepCopy());
        }
        fields.sort((a, b) -> Route.compare(Store.text(a.get("customName")), Store.text(b.get("customName"))));
        if (plan != null) {
            for (JsonObject f : fields) {
                String name = Store.text(f.get("storageName"));
                if ("followupPlanTime".equals(name)) {
                    f.addProperty("values", Store.text(plan.get("followupPlanStartTime")) + "," + Store.text(plan.get("followupPlanEndTime")));
                } else if ("operatorIds".equals(name)) {
                    f.add("values", plan.get("operator"));
                    f.add("specialField", plan.get("operatorIds"));
                } else if ("customersIds".equals(name)) {
                    List<String> names = new ArrayList<>();
                    for (String id : Store.text(plan.get("customersIds")).split(",")) {
                        JsonObject c = store.byId("customers", "id", id.trim());
                        names.add(c == null ? "" : Store.text(c.get("companyName")));
                    }
                    f.addProperty("values", String.join(",", names));
                    f.add("specialField", plan.get("customersIds"));
                } else if (plan.has(name)) {
                    f.add("values", plan.get(name));
                }
            }
        }
        return Store.array(fields);
    }

    /** The comments on the post under parentId, newest first, each with its own replies. */
    private static JsonArray replies(Store store, String postId, String parentId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : store.collection("followUpComments")) {
            if (postId.equals(Store.text(c.get("postId"))) && parentId.equals(Store.text(c.get("parentId")))) {
                found.add(c.deepCopy());
            }
        }
        found.sort((a, b) -> Route.compare(Store.text(b.get("id")), Store.text(a.get("id"))));
        for (JsonObject c : found) c.add("list", replies(store, postId, Store.text(c.get("id"))));
        return Store.array(found);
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
}
