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
 * Each module's rows stand in a section of their own, on the collections of seed.json.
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
        t.addAll(me());
        t.addAll(dashboard());
        t.addAll(im());
        t.addAll(mail());
        t.addAll(clues());
        t.addAll(followUp());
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
            // system folders (no userId) are everyone's
            if (b.get("userId") == null || target.equals(Store.text(b.get("userId")))) boxes.add(b);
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
            if (b.get("userId") == null || req.userId().equals(Store.text(b.get("userId")))) myBoxes.add(b);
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

    // ---- mail (module_me.email) ----

    /**
     * Mails live in "mails", one record per mailbox copy (userId is the owner). System folders have
     * the ids the app names: 1 inbox, 2 sent, 3 trash, 5 drafts; the user's own folders have theirs.
     */
    static List<Route> mail() {
        return Arrays.asList(
                // a page (from 0) of the folder's mails, EmailBoxBean
                Route.custom("mail/app/mail/query/mailBoxAndLabelList", (req, store, server) -> {
                    List<JsonObject> found = new ArrayList<>();
                    for (JsonObject m : mailsOf(req, store)) {
                        if (inFolder(store, m, req.given("mailBoxTypeId")) && mailMatches(req, store, m)) found.add(m);
                    }
                    return mailPage(found, number(req.given("page"), 0), number(req.given("size"), 20));
                }),
                // the mails whose subject, text or addresses hold searchContent; pageNo from 1
                Route.custom("mail/app/mail/query/searchForApp", (req, store, server) -> {
                    String text = req.given("searchContent") == null ? "" : req.given("searchContent").toLowerCase();
                    List<JsonObject> found = new ArrayList<>();
                    for (JsonObject m : mailsOf(req, store)) {
                        for (String f : new String[]{"mailSubject", "content", "mailFrom", "recipientsTo", "combineName"}) {
                            String v = Store.text(m.get(f));
                            if (v != null && v.toLowerCase().contains(text)) {
                                found.add(m);
                                break;
                            }
                        }
                    }
                    return mailPage(found, number(req.given("pageNo"), 1) - 1, number(req.given("pageSize"), 20));
                }),
                Route.custom("mail/app/mail/query/mailDetail", (req, store, server) -> mailInfo(store, mail(req, store, req.given("mailId")))),
                // operateType 1 star, 2 read, 3 to-do (flag); 4 pending ones done, 6 all read;
                // 5 move to destinationMailBoxTypeId
                Route.custom("mail/app/maildetail/updateMailStatus", (req, store, server) -> {
                    String type = req.given("operateType");
                    if (type == null) throw new Fail("Missing parameter: operateType");
                    String field = "1".equals(type) ? "mailStarFlag" : "2".equals(type) || "6".equals(type) ? "mailReadFlag"
                            : "3".equals(type) || "4".equals(type) ? "mailToDoFlag" : null;
                    String flag = "6".equals(type) ? "1" : "4".equals(type) ? "2" : req.given("flag");
                    String destination = req.given("destinationMailBoxTypeId");
                    if (field == null && !"5".equals(type)) throw new Fail("Unknown operateType: " + type);
                    if (field != null && flag == null) throw new Fail("Missing parameter: flag");
                    if (field == null) folder(req, store, destination);
                    List<JsonObject> mails = mails(req, store, req.list("mailBoxIds"));
                    for (JsonObject m : mails) {
                        if (field == null) m.addProperty("mailBoxTypeId", destination);
                        else if (!"4".equals(type) || "1".equals(Store.text(m.get("mailToDoFlag")))) m.addProperty(field, flag);
                    }
                    return mails.size();
                }),
                Route.custom("mail/app/mail/deleteMail", (req, store, server) -> {
                    List<JsonObject> mails = mails(req, store, req.list("mailBoxIds"));
                    store.collection("mails").removeAll(mails);
                    // the app shows the answer's data as its message
                    return mails.size() + " mail(s) deleted";
                }),
                // JSON body: mailMap {mailId: its folder}, destinationMailBoxTypeId
                Route.custom("mail/moveStarMailBox", (req, store, server) -> {
                    JsonElement map = req.values.get("mailMap");
                    if (map == null || !map.isJsonObject()) throw new Fail("Missing parameter: mailMap");
                    String destination = req.given("destinationMailBoxTypeId");
                    folder(req, store, destination);
                    List<JsonObject> mails = mails(req, store, new ArrayList<>(map.getAsJsonObject().keySet()));
                    for (JsonObject m : mails) m.addProperty("mailBoxTypeId", destination);
                    return mails.size() + " mail(s) moved";
                }),
                // of the mails named, the starred ones, which the app warns about before deleting
                Route.custom("mail/isMergeredForApp", (req, store, server) -> {
                    JsonArray starred = new JsonArray();
                    for (JsonObject m : mails(req, store, req.list("mailBoxIds"))) {
                        if ("1".equals(Store.text(m.get("mailStarFlag")))) starred.add(m.get("id"));
                    }
                    return starred;
                }),
                // the sender addresses of a user (SendEmailAddressData)
                Route.list("mail/mailAccountsSelect/{createUserId}", "mailAccounts").eq("createUserId", "createUserId")
                        .filter((req, store, r) -> req.teamIds(store).contains(Store.text(r.get("createUserId"))))
                        .sortBy("id", false),
                // addresses that hold the typed text: contacts and colleagues (EmailPerson)
                Route.custom("mail/queryEmailAddress", (req, store, server) -> {
                    String text = req.given("emailAddress") == null ? "" : req.given("emailAddress").toLowerCase();
                    JsonArray found = new JsonArray();
                    for (JsonObject p : people(store)) {
                        if (String.valueOf(Store.text(p.get("emailAddress"))).toLowerCase().contains(text)
                                || String.valueOf(Store.text(p.get("nickName"))).toLowerCase().contains(text)) found.add(p);
                    }
                    return found;
                }),
                // who is behind each address of emailList (EmailPerson): a contact, a colleague or a stranger (type 0)
                Route.custom("crm/app/mailbox/getInquiryAndCompanyInfoByEmails", (req, store, server) -> {
                    return persons(store, req.list("emailList"));
                }),
                // what a reply (0), reply-all (1), forward (2) or draft (5) starts with (CreateEmailBackFill)
                Route.custom("mail/app/mail/mailDataEcho", (req, store, server) -> {
                    JsonObject m = mail(req, store, req.given("mailBoxId"));
                    String type = req.given("replyMailType") == null ? "5" : req.given("replyMailType");
                    String subject = Store.text(m.get("mailSubject"));
                    JsonObject echo = new JsonObject();
                    JsonArray to = new JsonArray();
                    JsonArray cc = new JsonArray();
                    if ("5".equals(type)) {
                        to = addresses(m.get("recipientsTo"));
                        cc = addresses(m.get("recipientsCc"));
                        echo.add("recipientsBcc", addresses(m.get("recipientsBcc")));
                        echo.add("from", m.get("mailAccount"));
                    } else {
                        if (!"2".equals(type)) to.add(m.get("mailFrom"));
                        if ("1".equals(type)) cc = addresses(m.get("recipientsCc"));
                        subject = ("2".equals(type) ? "Fw: " : "Re: ") + subject;
                        echo.add("from", m.get("mailAccount"));
                        echo.add("recipientsBcc", new JsonArray());
                    }
                    echo.add("recipientsTo", to);
                    echo.add("recipientsCc", cc);
                    for (String f : new String[]{"recipientsTo", "recipientsCc", "recipientsBcc"}) {
                        List<String> emails = new ArrayList<>();
                        for (JsonElement a : echo.getAsJsonArray(f)) if (!a.isJsonNull()) emails.add(a.getAsString());
                        echo.add(f + "CrmInfo", persons(store, emails));
                    }
                    echo.addProperty("subject", subject);
                    echo.addProperty("content", Store.text(m.get("content")) == null ? "" : Store.text(m.get("content")));
                    echo.add("mailBoxId", m.get("id"));
                    echo.addProperty("mailUrgentFlag", "1".equals(Store.text(m.get("mailUrgentFlag"))) ? 1 : 0);
                    echo.addProperty("mailTraceFlag", number(Store.text(m.get("mailTraceFlag")), 0));
                    echo.addProperty("mailReceiptFlag", 0);
                    echo.add("mailAttachmentList", m.has("mailAttachmentList") ? m.get("mailAttachmentList") : new JsonArray());
                    return echo;
                }),
                // a correspondent's card (MailContactPersonBean): the CRM contact or colleague, else the name given
                Route.custom("mail/app/mail/query/contactPersonInfo", (req, store, server) -> {
                    String address = req.given("emailAddress");
                    if (address == null) throw new Fail("Missing parameter: emailAddress");
                    JsonObject card = new JsonObject();
                    card.addProperty("email", address);
                    card.addProperty("nickName", req.given("nickName") == null ? address : req.given("nickName"));
                    card.addProperty("customerType", req.given("customerType") == null ? "0" : req.given("customerType"));
                    for (JsonObject p : people(store)) {
                        if (!address.equals(Store.text(p.get("emailAddress")))) continue;
                        card.add("nickName", p.get("nickName"));
                        card.add("customerType", p.get("type"));
                    }
                    return card;
                }),
                // the mails to and from a correspondent (ContactPersonEmailBean), page from 0
                Route.custom("mail/app/mail/query/contactPersonDetail/mails", (req, store, server) ->
                        contactPage(req, correspondence(req, store, false))),
                // the files of those mails, one row each
                Route.custom("mail/app/mail/query/contactPersonDetail/attachments", (req, store, server) ->
                        contactPage(req, correspondence(req, store, true))),
                // the user's subordinates whose mailboxes a superior may read (EmailRecipientData)
                Route.custom("new-privilege/deptContact/getSubContact", (req, store, server) -> {
                    JsonArray people = new JsonArray();
                    for (JsonObject u : store.collection("users")) {
                        String id = Store.text(u.get("userId"));
                        if (id.equals(req.userId()) || !req.teamIds(store).contains(id)) continue;
                        JsonArray emails = new JsonArray();
                        for (JsonObject a : store.collection("mailAccounts")) {
                            if (id.equals(Store.text(a.get("createUserId")))) emails.add(a.get("emailAddress"));
                        }
                        if (emails.size() == 0) continue;
                        JsonObject p = new JsonObject();
                        p.add("name", u.get("fullName"));
                        p.add("fullname", u.get("fullName"));
                        p.addProperty("splicName", Store.text(u.get("fullName")));
                        p.addProperty("type", 1);
                        p.add("targetUserId", u.get("userId"));
                        p.add("deptId", u.get("departmentId"));
                        p.add("email", emails.get(0));
                        p.add("emailList", emails);
                        people.add(p);
                    }
                    return people;
                }),
                // the signatures a user may sign with (EmailSignEntity)
                Route.list("mail/mailSigns/{userId}", "mailSigns").eq("userId", "createUserId")
                        .filter((req, store, r) -> req.userId().equals(Store.text(r.get("createUserId"))))
                        .sortBy("id", false),
                // template classifications of a kind (type 0 the user's own, 1 the company's, 2 the system's)
                Route.list("mail/mailboxtemplateclassification/findAllTab", "mailTemplateTabs").eq("type", "type")
                        .filter(Routes::ownTemplate).sortBy("id", false),
                // a page (from 1) of templates of a kind, by classification ("0" none) and name
                Route.page("mail/mailboxtemplate/findPageList", "mailTemplates").eq("type", "type")
                        .eq("templateClassificationId", "templateClassificationId").like("templateName", "templateName")
                        .filter(Routes::ownTemplate).pageParams("page", "size").sortBy("id", false)
                        .shape((req, store, page, total, pageNo, pageSize) -> {
                            JsonObject bean = new JsonObject();
                            bean.add("content", Store.array(page));
                            return bean;
                        }),
                Route.get("mail/mailboxtemplate/getById", "mailTemplates").id("id").filter(Routes::ownTemplate),
                // the organisation's departments with their people (EmailRecipientData: type 0 department, 1 person)
                Route.custom("new-privilege/deptContact/getDeptContact", (req, store, server) -> {
                    Map<String, JsonObject> depts = new LinkedHashMap<>();
                    for (JsonObject u : store.collection("users")) {
                        if (!Store.text(req.user.get("orgId")).equals(Store.text(u.get("orgId")))) continue;
                        JsonObject dept = depts.computeIfAbsent(Store.text(u.get("departmentId")), id -> {
                            JsonObject d = new JsonObject();
                            d.add("name", u.get("departmentName"));
                            d.addProperty("type", 0);
                            d.add("deptId", u.get("departmentId"));
                            d.add("subDepts", new JsonArray());
                            return d;
                        });
                        JsonObject p = new JsonObject();
                        p.add("name", u.get("fullName"));
                        p.add("fullname", u.get("fullName"));
                        p.addProperty("type", 1);
                        p.add("targetUserId", u.get("userId"));
                        p.add("deptId", u.get("departmentId"));
                        p.add("email", u.get("email"));
                        dept.getAsJsonArray("subDepts").add(p);
                        dept.addProperty("userCount", dept.getAsJsonArray("subDepts").size());
                    }
                    return Store.array(new ArrayList<>(depts.values()));
                }),
                // copies the mails into the colleagues' inboxes (forwardToUserList: [{targetUserId, fullname}])
                Route.custom("mail/app/mail/interForwarding", (req, store, server) -> {
                    JsonElement to = JsonParser.parseString(req.given("forwardToUserList") == null ? "[]" : req.given("forwardToUserList"));
                    if (!to.isJsonArray() || to.getAsJsonArray().size() == 0) throw new Fail("Please select the colleagues");
                    List<JsonObject> copies = new ArrayList<>();
                    for (JsonObject m : mails(req, store, req.list("mailIdList"))) {
                        for (JsonElement p : to.getAsJsonArray()) {
                            String colleague = Store.text(p.getAsJsonObject().get("targetUserId"));
                            JsonObject user = store.byId("users", "userId", colleague);
                            if (user == null || !Store.text(user.get("orgId")).equals(Store.text(req.user.get("orgId")))) {
                                throw new Fail("No such colleague: " + colleague);
                            }
                            JsonObject copy = m.deepCopy();
                            copy.add("userId", user.get("userId"));
                            copy.addProperty("mailBoxTypeId", "1");
                            copy.addProperty("mailReadFlag", "0");
                            copy.addProperty("mailInterForwardingFlag", "1");
                            copy.addProperty("forwardRemark", req.given("forwardRemark") == null ? "" : req.given("forwardRemark"));
                            copies.add(copy);
                        }
                        m.addProperty("mailForwardedInternallyFlag", "1");
                    }
                    for (JsonObject c : copies) store.insert("mails", c);
                    return copies.size();
                }),
                // sends: the mail goes to the sender's sent folder, a draft it came from is dropped
                Route.custom("mail/app/mail/replyMail", (req, store, server) -> {
                    JsonObject m = composed(req, store, "2");
                    if (Store.text(m.get("recipientsTo")).equals("[]")) throw new Fail("Please add a recipient");
                    String draft = req.given("draftId");
                    if (draft != null) store.collection("mails").remove(mail(req, store, draft));
                    String original = Store.text(m.get("originalMailId"));
                    String type = req.given("replyMailType");
                    if (original != null && !"0".equals(original) && ("0".equals(type) || "1".equals(type))) {
                        mail(req, store, original).addProperty("mailAnsweredFlag", "1");
                    }
                    return store.insert("mails", m);
                }),
                // keeps a draft in the drafts folder (a new one, or the one mailBoxId names); answers its id
                Route.custom("mail/app/mail/saveDraft", (req, store, server) -> {
                    JsonObject m = composed(req, store, "5");
                    String id = req.given("mailBoxId");
                    if (id != null && !"0".equals(id)) {
                        JsonObject old = mail(req, store, id);
                        for (String f : m.keySet()) old.add(f, m.get(f));
                        return id;
                    }
                    return String.valueOf(store.insert("mails", m));
                }),
                // the user's quick texts whose name or text holds content, a page (from 0) by sort (EmailQuickContentEntity)
                Route.custom("mail/quickTextsFind/findByQuickContent", (req, store, server) -> {
                    List<JsonObject> found = shortcuts(req, store, "quickTexts", "createUserId", req.userId(), "quickName", "quickContentPlainText");
                    return mailPage(found, number(req.given("page"), 0), number(req.given("size"), 20));
                }),
                // the organisation's tracked links whose name or address holds content, a page (from 0) (EmailQuickLinkEntity)
                Route.custom("crm/monitoringlink/getList", (req, store, server) -> {
                    List<JsonObject> found = shortcuts(req, store, "monitoringLinks", "orgId", Store.text(MY_ORG.of(req, store)), "linkName", "linkUrl");
                    JsonObject bean = new JsonObject();
                    bean.add("list", mailPage(found, number(req.given("pageNo"), 0), number(req.given("pageSize"), 20)).get("content"));
                    bean.addProperty("total", found.size());
                    return bean;
                }),
                // each smart material (a library document of listJson) becomes a cloud share the mail links to
                // (IntelligentMaterialsResultItem)
                Route.custom("cloudshare/push/mailAddCloudShareForApp", (req, store, server) -> {
                    String json = req.given("listJson");
                    if (json == null) throw new Fail("No materials to share");
                    JsonArray results = new JsonArray();
                    for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
                        JsonObject material = e.getAsJsonObject();
                        JsonObject doc = store.byId("documents", "id", Store.text(material.get("fileId")));
                        if (doc == null || !String.valueOf(Store.text(MY_ORG.of(req, store))).equals(Store.text(doc.get("orgId")))) {
                            throw new Fail("No such file in the library");
                        }
                        JsonObject share = material.deepCopy();
                        share.add("userId", ME.of(req, store));
                        share.addProperty("createTime", Store.now());
                        long id = store.insert("cloudShares", share);
                        JsonObject result = new JsonObject();
                        result.add("fileId", doc.get("id"));
                        result.add("fileName", doc.get("filename"));
                        result.addProperty("url", "https://content.example/share/" + id);
                        result.addProperty("code", "1");
                        result.addProperty("message", "success");
                        result.add("suffix", doc.get("suffix"));
                        results.add(result);
                    }
                    return results;
                })
        );
    }

    /** The records of a collection that belong to owner and whose two text fields hold the request's content, by sort. */
    private static List<JsonObject> shortcuts(Req req, Store store, String collection, String ownerField, String owner,
                                              String name, String text) {
        String word = req.given("content") == null ? "" : req.given("content").toLowerCase();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : store.collection(collection)) {
            if (!String.valueOf(owner).equals(Store.text(r.get(ownerField)))) continue;
            if ((Store.text(r.get(name)) + " " + Store.text(r.get(text))).toLowerCase().contains(word)) found.add(r);
        }
        found.sort((a, b) -> Route.compare(Store.text(a.get("sort")), Store.text(b.get("sort"))));
        return found;
    }

    /** The mails of targetUserId (the user or someone below them), newest first. */
    private static List<JsonObject> mailsOf(Req req, Store store) {
        String owner = req.given("targetUserId") == null ? req.userId() : req.given("targetUserId");
        if (!req.teamIds(store).contains(owner)) throw new Fail("You may not see this user's mailbox");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : store.collection("mails")) {
            if (owner.equals(Store.text(m.get("userId")))) found.add(m);
        }
        found.sort((a, b) -> Route.compare(Store.text(b.get("mailSendDate")), Store.text(a.get("mailSendDate"))));
        return found;
    }

    /** Unread, to-do and starred (boxType 1-3) and no folder at all look over the inbox and own folders. */
    private static boolean inFolder(Store store, JsonObject mail, String folderId) {
        JsonObject box = folderId == null ? null : store.byId("mailBoxTypes", "id", folderId);
        String id = Store.text(mail.get("mailBoxTypeId"));
        if (box != null && !"123".contains(Store.text(box.get("boxType")))) return folderId.equals(id);
        JsonObject own = store.byId("mailBoxTypes", "id", id);
        return own != null && ("4".equals(Store.text(own.get("boxType"))) || "8".equals(Store.text(own.get("boxType"))));
    }

    /** The list's filters: flags, customer type, accounts and send dates, each when given. */
    private static boolean mailMatches(Req req, Store store, JsonObject m) {
        for (String f : new String[]{"mailReadFlag", "mailStarFlag", "mailToDoFlag", "mailAttachmentFlag", "mailAnsweredFlag", "customerType"}) {
            if (req.given(f) != null && !req.given(f).equals(Store.text(m.get(f)))) return false;
        }
        List<String> accounts = req.list("accountIdsJson");
        JsonObject account = store.byId("mailAccounts", "accountId", req.given("accountId"));
        if (account != null) accounts.add(Store.text(account.get("emailAddress")));
        if (!accounts.isEmpty() && !accounts.contains(Store.text(m.get("mailAccount")))) return false;
        String date = Store.text(m.get("mailSendDate"));
        if (req.given("sendStartDate") != null && Route.compare(date, req.given("sendStartDate")) < 0) return false;
        return req.given("sendEndDate") == null || Route.compare(date, req.given("sendEndDate") + " 23:59:59") <= 0;
    }

    /** EmailBoxBean: {"content": [...]} of the page (from 0). */
    private static JsonObject mailPage(List<JsonObject> mails, int pageNo, int size) {
        int from = Math.min(mails.size(), Math.max(0, pageNo) * Math.max(1, size));
        return content(mails.subList(from, Math.min(mails.size(), from + Math.max(1, size))));
    }

    /** The user's own mail (or a subordinate's) with this id. */
    private static JsonObject mail(Req req, Store store, String id) {
        JsonObject m = store.byId("mails", "id", id);
        if (m == null || !req.teamIds(store).contains(Store.text(m.get("userId")))) throw new Fail("The mail does not exist");
        return m;
    }

    private static List<JsonObject> mails(Req req, Store store, List<String> ids) {
        if (ids.isEmpty()) throw new Fail("Please select the mails");
        List<JsonObject> found = new ArrayList<>();
        for (String id : ids) {
            JsonObject m = mail(req, store, id);
            if (!req.userId().equals(Store.text(m.get("userId")))) throw new Fail("Only your own mails can be changed");
            found.add(m);
        }
        return found;
    }

    /** A folder the user may move mails into: a system folder or one of their own. */
    private static void folder(Req req, Store store, String id) {
        JsonObject box = store.byId("mailBoxTypes", "id", id);
        String owner = box == null ? null : Store.text(box.get("userId"));
        if (box == null || "123".contains(Store.text(box.get("boxType"))) || (owner != null && !owner.equals(req.userId()))) {
            throw new Fail("Please choose a folder to move to");
        }
    }

    /** EmailInfo of a stored mail. */
    private static JsonObject mailInfo(Store store, JsonObject m) {
        JsonObject info = new JsonObject();
        info.add("id", m.get("id"));
        info.add("subject", m.get("mailSubject"));
        info.addProperty("content", Store.text(m.get("content")) == null ? "" : Store.text(m.get("content")));
        info.add("sendTime", m.get("mailSendDate"));
        JsonObject account = store.byId("mailAccounts", "emailAddress", Store.text(m.get("mailAccount")));
        if (account != null) info.add("accountId", account.get("accountId"));
        info.add("mailBoxTypeId", m.get("mailBoxTypeId"));
        JsonArray from = new JsonArray();
        from.add(head(store, Store.text(m.get("mailFrom"))));
        info.add("sendHeadInfo", from);
        for (String[] f : new String[][]{{"recipientsTo", "toHeadInfo"}, {"recipientsCc", "ccHeadInfo"}}) {
            JsonArray heads = new JsonArray();
            for (JsonElement a : addresses(m.get(f[0]))) heads.add(head(store, a.getAsString()));
            info.add(f[1], heads);
        }
        JsonArray files = m.has("mailAttachmentList") ? m.getAsJsonArray("mailAttachmentList") : new JsonArray();
        info.add("mailAttachmentList", files);
        info.addProperty("attachmentCount", files.size());
        for (String f : new String[]{"mailReadFlag", "mailStarFlag", "mailUrgentFlag", "mailTraceFlag", "mailSuccessFlag"}) {
            info.add(f, m.get(f));
        }
        info.addProperty("mailToDoFlag", number(Store.text(m.get("mailToDoFlag")), 0));
        info.addProperty("mailInterForwardingFlag", number(Store.text(m.get("mailInterForwardingFlag")), 0));
        info.addProperty("mailForwardedInternallyFlag", number(Store.text(m.get("mailForwardedInternallyFlag")), 0));
        info.addProperty("mailOpenTimes", number(Store.text(m.get("mailOpenTimes")), 0));
        return info;
    }

    /** SendHeadInfo of an address: the contact's name and customer when the CRM knows them. */
    private static JsonObject head(Store store, String address) {
        JsonObject head = new JsonObject();
        String mail = address == null ? "" : address.replaceAll(".*<(.*)>.*", "$1");
        head.addProperty("mailNo", mail);
        JsonObject contact = store.byId("contacts", "email", mail);
        head.addProperty("nikeName", contact != null ? Store.text(contact.get("nickName")) : mail.replaceAll("@.*", ""));
        head.addProperty("customerType", contact != null ? 1 : 0);
        head.addProperty("companyId", contact != null ? Store.text(contact.get("companyId")) : "");
        head.addProperty("clueId", "");
        return head;
    }

    /** A stored address list: a JSON array, or its text. */
    private static JsonArray addresses(JsonElement e) {
        if (e == null || e.isJsonNull()) return new JsonArray();
        if (e.isJsonArray()) return e.getAsJsonArray();
        String text = e.getAsString().trim();
        if (text.startsWith("[")) return JsonParser.parseString(text).getAsJsonArray();
        JsonArray a = new JsonArray();
        for (String s : text.split(",")) if (!s.trim().isEmpty()) a.add(s.trim());
        return a;
    }

    /** People the app can write to, as EmailPerson: the CRM's contacts and the colleagues. */
    private static List<JsonObject> people(Store store) {
        List<JsonObject> people = new ArrayList<>();
        for (JsonObject c : store.collection("contacts")) {
            if (Store.text(c.get("email")) == null || Store.text(c.get("email")).isEmpty()) continue;
            JsonObject p = new JsonObject();
            p.add("nickName", c.get("nickName"));
            p.add("emailAddress", c.get("email"));
            p.add("email", c.get("email"));
            p.addProperty("type", "1");
            p.addProperty("companyId", Store.text(c.get("companyId")));
            p.addProperty("contactsName", Store.text(c.get("nickName")));
            people.add(p);
        }
        for (JsonObject u : store.collection("users")) {
            JsonObject p = new JsonObject();
            p.add("nickName", u.get("fullName"));
            p.add("emailAddress", u.get("email"));
            p.add("email", u.get("email"));
            p.addProperty("type", "7");
            people.add(p);
        }
        return people;
    }

    /** The user's mails from or to emailAddress as ContactPersonEmailItem rows, or their files. */
    private static List<JsonObject> correspondence(Req req, Store store, boolean files) {
        String address = req.given("emailAddress");
        if (address == null) throw new Fail("Missing parameter: emailAddress");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : mailsOf(req, store)) {
            boolean from = address.equals(Store.text(m.get("mailFrom")));
            if (!from && !addresses(m.get("recipientsTo")).contains(new JsonPrimitive(address))) continue;
            JsonArray attached = m.has("mailAttachmentList") ? m.getAsJsonArray("mailAttachmentList") : new JsonArray();
            for (int i = 0; i < (files ? attached.size() : 1); i++) {
                JsonObject row = new JsonObject();
                row.add("id", m.get("id"));
                row.add("mailBoxId", m.get("id"));
                for (String f : new String[]{"mailSubject", "mailResumes", "mailSendDate", "mailReadFlag", "mailUrgentFlag", "mailAttachmentFlag"}) {
                    row.add(f, m.get(f));
                }
                row.addProperty("fromOrToFlag", from ? "2" : "1");
                if (files) {
                    JsonObject file = attached.get(i).getAsJsonObject();
                    row.add("fileName", file.get("fileName"));
                    row.add("filePath", file.has("filePath") ? file.get("filePath") : file.get("url"));
                    row.add("fileType", file.get("fileType"));
                    row.add("fromSubject", m.get("mailSubject"));
                    row.add("createTime", m.get("mailSendDate"));
                }
                rows.add(row);
            }
        }
        return rows;
    }

    private static JsonObject contactPage(Req req, List<JsonObject> rows) {
        return mailPage(rows, number(req.given("page"), 0), number(req.given("size"), 20));
    }

    /** The user's own templates, the company's of the user's organisation, and the system's. */
    private static boolean ownTemplate(Req req, Store store, JsonObject t) {
        String type = Store.text(t.get("type"));
        if ("0".equals(type)) return req.userId().equals(Store.text(t.get("createUserId")));
        return !"1".equals(type) || Store.text(req.user.get("orgId")).equals(Store.text(t.get("orgId")));
    }

    /** Who is behind each address: a contact, a colleague, or a stranger (type 0). */
    private static JsonArray persons(Store store, List<String> emails) {
        JsonArray found = new JsonArray();
        for (String email : emails) {
            JsonObject person = null;
            for (JsonObject p : people(store)) {
                if (person == null && email.equals(Store.text(p.get("emailAddress")))) person = p;
            }
            if (person == null) {
                person = new JsonObject();
                person.addProperty("nickName", email);
                person.addProperty("emailAddress", email);
                person.addProperty("type", "0");
            }
            found.add(person);
        }
        return found;
    }

    /** A mail written by the user from the request, in the folder given (2 sent, 5 drafts). */
    private static JsonObject composed(Req req, Store store, String folder) {
        String from = req.given("from");
        JsonObject account = store.byId("mailAccounts", "emailAddress", from);
        if (account == null || !req.userId().equals(Store.text(account.get("createUserId")))) {
            throw new Fail("Please choose one of your mail accounts as the sender");
        }
        JsonObject m = new JsonObject();
        m.addProperty("userId", req.userId());
        m.addProperty("mailBoxTypeId", folder);
        m.addProperty("mailAccount", from);
        m.addProperty("mailFrom", from);
        String subject = req.given("subject") == null ? "" : req.given("subject");
        m.addProperty("mailSubject", subject);
        String content = req.param("content") == null ? "" : req.param("content");
        m.addProperty("content", content);
        // the summary is the text the mail shows: what <head>, <style> and <script> hold is left out
        String text = content.replaceAll("(?is)<(head|style|script)\\b[^>]*>.*?</\\1\\s*>", " ")
                .replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim();
        m.addProperty("mailResumes", text.length() > 100 ? text.substring(0, 100) : text);
        m.addProperty("mailSendDate", Store.now());
        for (String f : new String[]{"recipientsTo", "recipientsCc", "recipientsBcc"}) m.add(f, addresses(req.values.get(f)));
        // the row's name: the recipients of a mail the user writes, as the seeded sent mails carry it
        List<String> to = new ArrayList<>();
        for (JsonElement a : m.getAsJsonArray("recipientsTo")) to.add(Store.text(a));
        List<String> names = new ArrayList<>();
        for (JsonElement p : persons(store, to)) names.add(Store.text(p.getAsJsonObject().get("nickName")));
        m.addProperty("combineName", String.join(", ", names));
        m.addProperty("customerType", "");
        m.addProperty("mailReadFlag", "1");
        for (String f : new String[]{"mailToDoFlag", "mailStarFlag", "mailAnsweredFlag", "mailForwardedInternallyFlag", "mailInterForwardingFlag", "mailTraceFlag", "mailTimeFlag"}) {
            m.addProperty(f, "0");
        }
        m.addProperty("mailUrgentFlag", "1".equals(req.given("priority")) ? "1" : "0");
        JsonArray files = addresses(req.values.get("mailAttachmentListJson"));
        m.add("mailAttachmentList", files);
        m.addProperty("mailAttachmentFlag", files.size() > 0 ? "1" : "0");
        m.addProperty("mailSuccessFlag", "1");
        m.addProperty("originalMailId", req.given("originalMailId"));
        return m;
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
                // the app's recent website visitors that the IM account serves (stored details with the
                // app's last message): listServer those it has taken on (chatStartTime), listNew the others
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
                }),
                // whether the organisation's company-information service is on (orgs.businessState)
                Route.get("crm/business/getBusinessState", "orgs").where("id", MY_ORG)
                        .view(o -> new JsonPrimitive(o.has("businessState") && o.get("businessState").getAsBoolean()))
        );
    }

    private static JsonObject myOrg(Req req, Store store) {
        JsonObject org = store.byId("orgs", "id", Store.text(req.user.get("orgId")));
        if (org == null) throw new Fail("No settings for this organisation");
        return org;
    }

    /** Records of the organisation with status "1" (untreated), of one form when formId is given. */
    private static int unhandled(Req req, Store store, String collection, String formId) {
        int n = 0;
        for (JsonObject r : store.collection(collection)) {
            if (Store.text(req.user.get("orgId")).equals(Store.text(r.get("orgId"))) && "1".equals(Store.text(r.get("status")))
                    && (formId == null || formId.equals(Store.text(r.get("formId"))))) n++;
        }
        return n;
    }

    /** translation/translation and translation/translationWithSource from the word table (Words). */
    private static Object translation(Req req, Store store, CrmServer server) {
        String text = req.given("requestText");
        if (text == null) throw new Fail("Nothing to translate");
        String target = Words.language(req.given("targetLang"));
        StringBuilder translated = new StringBuilder();
        // html: only the text between the tags is translated
        for (String part : "html".equals(req.given("textType")) ? text.split("(?=<)|(?<=>)") : new String[]{text}) {
            translated.append(part.startsWith("<") && part.endsWith(">") ? part : Words.translate(store, part, target));
        }
        JsonObject t = new JsonObject();
        t.addProperty("translatedText", translated.toString());
        t.addProperty("requestText", text);
        JsonObject data = new JsonObject();
        data.add("translations", Store.array(List.of(t)));
        return data;
    }

    /**
     * Counts over "companies" and "clues" of the current user (owner userId, isHighSeas "1" in the
     * organisation's high seas) as the lists the figures open filter them: key-marked customers
     * (marker 1), pending customers (followUpCount 0, never followed up), pending clues (status 1),
     * customers last followed up 8 to 14 days ago (lastFollowUpTime, date text or epoch milliseconds),
     * customers due back in the high seas within 7 days (predictGiveupTime); and "mails" (mailToDoFlag "1").
     */
    private static Object workbenchCounts(Req req, Store store, CrmServer server) {
        String me = req.userId();
        String org = Store.text(req.user.get("orgId"));
        String today = Store.now().substring(0, 10);
        String weekEnd = new SimpleDateFormat("yyyy-MM-dd")
                .format(new Date(System.currentTimeMillis() + 6 * WhatsApp.DAY_MILLIS)) + " 23:59:59";
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        int[] n = new int[9];
        for (String collection : new String[]{"companies", "clues"}) {
            boolean company = collection.equals("companies");
            for (JsonObject r : store.collection(collection)) {
                boolean sea = "1".equals(Store.text(r.get("isHighSeas")));
                if (sea && org.equals(Store.text(r.get("orgId")))) n[company ? 1 : 0]++;
                if (sea || !me.equals(Store.text(r.get("userId")))) continue;
                if (!company) {
                    n[2]++;
                    if ("1".equals(Store.text(r.get("status")))) n[5]++;
                    continue;
                }
                if ("1".equals(Store.text(r.get("marker")))) n[3]++;
                if ("0".equals(Store.text(r.get("followUpCount")))) n[6]++;
                String followed = Store.text(r.get("lastFollowUpTime"));
                if (followed != null && !followed.isEmpty()) {
                    try {
                        long at = followed.matches("\\d+") ? Long.parseLong(followed) : time.parse(followed).getTime();
                        long days = (System.currentTimeMillis() - at) / WhatsApp.DAY_MILLIS;
                        if (days >= 8 && days <= 14) n[4]++;
                    } catch (java.text.ParseException ignored) {
                        // a time the server cannot read counts in no window
                    }
                }
                String returns = Store.text(r.get("predictGiveupTime"));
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
        JsonArray listNew = new JsonArray();
        for (JsonElement e : asked) {
            JsonObject item = e.getAsJsonObject();
            JsonObject visitor = store.byId("visitors", "visitorAccId", Store.text(item.get("visitorAccId")));
            if (visitor == null || !accId.equals(Store.text(visitor.get("serviceAccId")))) continue;
            JsonObject out = visitor.deepCopy();
            for (String k : item.keySet()) if (!out.has(k)) out.add(k, item.get(k));
            // the app sends the recent contact's time in milliseconds and shows lastTime as it comes back
            String time = Store.text(item.get("lastTime"));
            out.add("lastMsg", item.get("lastMsg"));
            if (time != null && time.matches("\\d+")) {
                out.addProperty("lastTimeOrder", time);
                out.addProperty("lastTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(time))));
            }
            String taken = Store.text(visitor.get("chatStartTime"));
            (taken == null || taken.isEmpty() ? listNew : listServer).add(out);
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
                // the filter fields of a list (CrmFilterEntity): targetType "3" the WhatsApp sessions
                Route.list("minor/app/getSearchOption", "searchOptions").require("targetType")
                        .eq("targetType", "targetType").sortBy("id", false).hide("targetType"),
                // a number can start a chat when it is a plausible phone number: "200", else "400"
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
                    for (String number : req.list("targetIds")) {
                        JsonObject link = WhatsApp.crmLink(store, number);
                        // here the numbers go the other way round: 1 a clue, 2 a customer
                        int status = link.get("status").getAsInt();
                        link.addProperty("status", status == 0 ? 0 : 3 - status);
                        out.add(number, link);
                    }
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
                    return contactLabels(store, bind, WhatsApp.digits(req.given("contactWaAccount")));
                }),
                // the same for each number of the contactWaAccount list: {number: [labels with labeled]}
                Route.custom("whatsapp/contactUserLabel/getAccountLabel", (req, store, server) -> {
                    String bind = Store.text(WhatsApp.account(req, store, req.given("userBindWaAccount")).get("whatsappAccount"));
                    JsonObject out = new JsonObject();
                    for (String contact : req.list("contactWaAccount")) out.add(contact, contactLabels(store, bind, WhatsApp.digits(contact)));
                    return out;
                }),
                // labelMap {contact: [labels with labeled]} becomes each contact's labels; pushed as type 14; answers how many
                Route.custom("whatsapp/contactUserLabel/labelModify", (req, store, server) -> {
                    JsonObject account = WhatsApp.account(req, store, req.given("userBindWaAccount"));
                    String bind = Store.text(account.get("whatsappAccount"));
                    JsonElement map = req.values.get("labelMap");
                    if (map == null || !map.isJsonObject()) throw new Fail("Missing parameter: labelMap");
                    List<JsonObject> links = store.collection("waContactLabels");
                    int n = 0;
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
                        n += changed.size();
                    }
                    return n;
                }),
                // the organisation's approved WABA templates (TemplateMessageData)
                Route.list("minor/grouptask/getTemplateList", "waTemplates").where("orgId", MY_ORG).where("status", "APPROVED")
                        .sortBy("id", false).hide("orgId"),
                // sends the template (BODY {{n}} filled from paramMap.BODY) from the user's WABA account
                // to each number of chatWaAccountList
                Route.custom("whatsapp/grouptask/groupSend", Routes::sendTemplate),
                Route.set("minor/translateMessage/saveTranslateMessage", "waMessages").team("userId")
                        .id("messageId", "messageId").set("translationContent", param("translationContent")),
                // translations from the server's word table (Words): {translations: [{translatedText, requestText}]}
                Route.custom("translation/translation", Routes::translation),
                // a mail's body (textType html): the same, with its tags kept as they are (PageTranslationData)
                Route.custom("translation/translationWithSource", Routes::translation),
                // each of textList [{requestText, messageId}] (PageTranslationData)
                Route.custom("translation/appTranslationWithSource", (req, store, server) -> {
                    String target = Words.language(req.given("targetLang"));
                    JsonElement list = req.values.get("textList");
                    if (list == null || !list.isJsonArray()) throw new Fail("Missing parameter: textList");
                    List<JsonElement> out = new ArrayList<>();
                    for (JsonElement e : list.getAsJsonArray()) {
                        String text = Store.text(e.getAsJsonObject().get("requestText"));
                        JsonObject t = new JsonObject();
                        t.addProperty("translatedText", Words.translate(store, text, target));
                        t.addProperty("detectedSourceLanguage", Words.detect(store, text));
                        t.addProperty("messageId", Store.text(e.getAsJsonObject().get("messageId")));
                        out.add(t);
                    }
                    JsonObject data = new JsonObject();
                    data.add("translations", Store.array(out));
                    return data;
                }),
                // the organisation's quick replies as a tree by parentId (ReplyType); search keeps the
                // replies whose name or content holds it, with their categories
                Route.custom("cuss-login/reply/getReplyForApp", (req, store, server) -> {
                    List<JsonObject> mine = new ArrayList<>();
                    for (JsonObject r : store.collection("quickReplies")) {
                        if (Store.text(req.user.get("orgId")).equals(Store.text(r.get("orgId")))) mine.add(r);
                    }
                    String search = req.given("search") == null ? "" : req.given("search").toLowerCase();
                    return replyTree(mine, "0", search);
                }),
                // the AI assistant: its prompt labels, the uses left today, and answers worked out by Words
                Route.list("crm/chatGdp/getLabel", "aiLabels").where("orgId", MY_ORG).sortBy("id", false).hide("orgId"),
                Route.custom("crm/chatGdp/getResidueLimit", (req, store, server) -> String.valueOf(aiUsesLeft(req, store))),
                Route.custom("crm/chatGdp/getChatGdpMessage", (req, store, server) -> {
                    String question = req.given("orderMessage");
                    if (question == null) throw new Fail("Please enter a question");
                    if (aiUsesLeft(req, store) <= 0) throw new Fail("No AI uses left today");
                    JsonObject chat = new JsonObject();
                    chat.addProperty("userId", req.userId());
                    chat.add("orgId", req.user.get("orgId"));
                    chat.addProperty("orderMessage", question);
                    chat.addProperty("orderMessageLength", question.length());
                    chat.addProperty("chatGptMessage", Words.answer(store, question));
                    chat.addProperty("isGpt", true);
                    chat.addProperty("msgStatus", 1);
                    chat.addProperty("createTime", Store.now());
                    store.insert("aiChats", chat);
                    JsonObject item = chat.deepCopy();
                    item.addProperty("createTime", System.currentTimeMillis());
                    return item;
                })
        );
    }

    private static JsonArray replyTree(List<JsonObject> all, String parentId, String search) {
        JsonArray level = new JsonArray();
        for (JsonObject r : all) {
            if (!parentId.equals(Store.text(r.get("parentId")))) continue;
            JsonArray children = replyTree(all, Store.text(r.get("id")), search);
            String text = (Store.text(r.get("name")) + " " + Store.text(r.get("content"))).toLowerCase();
            if (children.size() == 0 && !text.contains(search)) continue;
            JsonObject item = new JsonObject();
            for (String f : new String[]{"id", "name", "content", "parentId"}) item.add(f, r.get(f));
            item.add("listReplyType", children);
            level.add(item);
        }
        return level;
    }

    // ---- follow-up records and plans (module_customer.followup) ----

    static List<Route> followUp() {
        return Arrays.asList(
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
                    JsonObject customer = store.byId("companies", "id", req.given("companyId"));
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
                    JsonObject c = store.byId("companies", "id", req.given("companyId"));
                    if (c == null || Store.text(c.get("lat")) == null || Store.text(c.get("lng")) == null) return "";
                    return Store.text(c.get("lng")) + "," + Store.text(c.get("lat"));
                }),
                // customers of the team and of the high seas by name (AssociatedCustomerData)
                Route.page("/crm/followupList/getCompanyByName", "companies").where("orgId", MY_ORG)
                        .filter((req, store, c) -> "1".equals(Store.text(c.get("isHighSeas"))) || req.teamIds(store).contains(Store.text(c.get("userId"))))
                        .like("companyName", "companyName").sortBy("id", false).view(c -> {
                            JsonObject item = new JsonObject();
                            item.add("id", c.get("id"));
                            item.add("companyId", c.get("id"));
                            item.add("companyName", c.get("companyName"));
                            return item;
                        }),
                Route.custom("crm/app/contacts/saveFollowUpRecord", (req, store, server) -> saveFollowUp(req, store, "companies")),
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
                        JsonObject c = store.byId("companies", "id", id.trim());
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
                        JsonObject c = store.byId("companies", "id", Store.text(r.get("companyId")));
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
        return Route.baseList(Store.array(page), total, pageNo, pageSize);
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
     * A new follow-up record on a customer (targetType 1; targets collection "companies") or a
     * clue (4, "clues"): the way, the time (milliseconds or text), the content, pictures and files.
     */
    private static Object saveFollowUp(Req req, Store store, String targets) {
        String content = req.given("followupContent");
        if (content == null) throw new Fail("Please fill in the follow-up content");
        String targetId = req.given("targetId");
        // a contact's (2) or an inquiry's (3) record stands on the customer the request names
        String customerId = "companies".equals(targets) && req.given("companyId") != null ? req.given("companyId") : targetId;
        JsonObject target = store.byId(targets, "id", customerId);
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
        String companyId = "companies".equals(targets) ? customerId : Store.text(target.get("companyId"));
        r.addProperty("companyId", companyId == null ? "" : companyId);
        r.addProperty("contactsId", "2".equals(req.given("targetType")) ? targetId : "");
        r.addProperty("inquiryId", "3".equals(req.given("targetType")) ? targetId : "");
        String name = Store.text(target.get("companyName"));
        r.addProperty("companyName", name == null ? "" : name);
        attachments(req, r);
        r.addProperty("headUrl", "");
        r.addProperty("site", req.param("site") == null ? "" : req.param("site"));
        r.addProperty("unclaimedStatus", "0");
        if (req.given("followupPlanId") != null) r.addProperty("followupPlanId", req.given("followupPlanId"));
        if (req.given("followupFieldJson") != null) r.addProperty("followupFieldJson", req.given("followupFieldJson"));
        target.addProperty("lastFollowUpTime", Store.text(r.get("followupTime")));
        long id = store.insert("followUps", r);
        // the record on the clue's or customer's timeline (its Activity tab), as the seeded follow-ups stand there
        JsonObject event = new JsonObject();
        event.add("orgId", r.get("orgId"));
        event.addProperty("clueId", "clues".equals(targets) ? targetId : "");
        if (!"clues".equals(targets)) event.addProperty("companyId", customerId);
        event.add("contactsId", r.get("contactsId"));
        event.add("inquiryId", r.get("inquiryId"));
        // the way's name, as the seeded events carry it (the row's title)
        event.add("eventType", r.get("followUpTypeName"));
        event.addProperty("appEventCategory", 1);
        event.addProperty("eventCategory", "1");
        event.addProperty("followUpId", String.valueOf(id));
        event.addProperty("eventsource", req.userId());
        event.add("eventsourceName", req.user.get("fullname"));
        event.add("eventTime", r.get("followupTime"));
        event.add("createTime", r.get("createTime"));
        event.addProperty("eventContent", content);
        event.add("eventPictures", new JsonArray());
        event.add("eventAttachment", new JsonArray());
        event.addProperty("belongerFlag", 1);
        store.insert("timeline", event);
        return id;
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
                        JsonObject c = store.byId("companies", "id", id.trim());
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
                hit.add("nickName", m.get("fromWaName"));
                hit.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(m.get("timeStamp").getAsLong())));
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
        // the template as sent (TemplateMessageData), its HEADER and BODY {{n}} filled from paramMap
        JsonObject filled = template.getAsJsonObject().deepCopy();
        JsonElement params = req.values.get("paramMap");
        for (JsonElement e : filled.getAsJsonArray("components")) {
            JsonObject c = e.getAsJsonObject();
            String type = Store.text(c.get("type"));
            JsonArray values = params != null && params.isJsonObject() && params.getAsJsonObject().get(type) instanceof JsonArray
                    ? params.getAsJsonObject().getAsJsonArray(type) : new JsonArray();
            String text = Store.text(c.get("text"));
            for (int i = 0; i < values.size() && text != null; i++) text = text.replace("{{" + (i + 1) + "}}", Store.text(values.get(i)));
            if (text != null) c.addProperty("text", text);
        }
        String body = filled.toString();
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

    private static JsonArray contactLabels(Store store, String bind, String contact) {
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

    // ---- module_me: the message centre, the personal centre and settings; common services ----

    static List<Route> me() {
        return Arrays.asList(
                // MessageStyle1Bean pages; queryType 1 all, 2 unread, 3 created today
                Route.page("new-privilege/msgRemind/getAppMsgList", "notifications").where("userId", ME)
                        .filter((req, store, r) -> {
                            String type = req.given("queryType");
                            String created = Store.text(r.get("createTime"));
                            if ("2".equals(type)) return "0".equals(Store.text(r.get("isRead")));
                            if ("3".equals(type)) return created != null && created.startsWith(Store.now().substring(0, 10));
                            return true;
                        }).sortBy("createTime", true),
                // the business card (BusinessCardBean) of the user: the company it names
                Route.get("cloudshare/cardManage/checkUserInfoExists", "users").where("userId", ME).view(r -> {
                    JsonObject card = new JsonObject();
                    card.add("companyName", r.get("orgName"));
                    return card;
                }),
                Route.set("cloudshare/cardManage/updateUserAvatar", "users").where("userId", ME).id("userId", "userId")
                        .require("portrait").set("userAvatar", param("portrait")),
                // UpLoadVersionBean: the newest release for the request's osType; vstatus 0 when the
                // app's version is not older, else 2 for a forced release and 1 for another
                Route.custom("cuss-login/getAppVerisonInfo", (req, store, server) -> {
                    JsonObject newest = null;
                    for (JsonObject v : store.collection("versions")) {
                        if (!String.valueOf(req.given("osType")).equals(Store.text(v.get("osType")))) continue;
                        if (newest == null || compareVersions(Store.text(v.get("version")), Store.text(newest.get("version"))) > 0) newest = v;
                    }
                    if (newest == null) throw new Fail("No release for this system");
                    JsonObject bean = newest.deepCopy();
                    String url = Store.text(bean.get("url"));
                    if (url != null && !url.contains("://")) bean.addProperty("url", server.url() + url);
                    boolean newer = compareVersions(Store.text(newest.get("version")), req.given("version")) > 0;
                    bean.addProperty("vstatus", !newer ? 0 : "1".equals(Store.text(newest.get("forced"))) ? 2 : 1);
                    return bean;
                }),
                // the document library: its kinds (EmailDatabaseFileButtonItem) and, by the kind's
                // type, the organisation's folders and files as a tree (EmailDatabaseFileItem.childList)
                Route.list("new-privilege/resource/getFileButton", "documentKinds").sortBy("sort", false),
                Route.custom("cloudshare/app/disk/getAllFiles", (req, store, server) -> {
                    List<JsonObject> docs = new ArrayList<>();
                    for (JsonObject d : store.collection("documents")) {
                        if (String.valueOf(Store.text(MY_ORG.of(req, store))).equals(Store.text(d.get("orgId")))
                                && String.valueOf(req.given("type")).equals(Store.text(d.get("type")))) docs.add(d);
                    }
                    return documentTree(docs, "0");
                }),
                // copies library files (fromFileKey: a document's placeKey) under the new keys the app
                // makes, answering one EmailFileLibResultItem each
                Route.custom("file-sys/fileOperate/copyFile", (req, store, server) -> {
                    String json = req.given("qiNiuFileKeyConditionListJson");
                    if (json == null) throw new Fail("No files to copy");
                    JsonArray results = new JsonArray();
                    for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
                        JsonObject pair = e.getAsJsonObject();
                        JsonObject doc = store.byId("documents", "placeKey", Store.text(pair.get("fromFileKey")));
                        boolean found = doc != null && String.valueOf(Store.text(MY_ORG.of(req, store))).equals(Store.text(doc.get("orgId")));
                        if (found) {
                            JsonObject copy = new JsonObject();
                            copy.add("fileKey", pair.get("toFileKey"));
                            copy.add("documentId", doc.get("id"));
                            copy.add("userId", ME.of(req, store));
                            copy.addProperty("createTime", Store.now());
                            store.insert("fileCopies", copy);
                        }
                        JsonObject result = pair.deepCopy();
                        result.addProperty("code", found ? "1" : "0");
                        result.addProperty("message", found ? "success" : "No such file in the library");
                        results.add(result);
                    }
                    return results;
                })
        );
    }

    /** The documents under parentId, each folder with its own childList. */
    private static JsonArray documentTree(List<JsonObject> docs, String parentId) {
        JsonArray level = new JsonArray();
        for (JsonObject d : docs) {
            if (!parentId.equals(Store.text(d.get("parentId")))) continue;
            JsonObject item = d.deepCopy();
            if ("1".equals(Store.text(d.get("isFolder")))) item.add("childList", documentTree(docs, Store.text(d.get("id"))));
            level.add(item);
        }
        return level;
    }

    /** Compares dotted version numbers ("2.4.10" is above "2.4.9"); a missing one is the lowest. */
    static int compareVersions(String a, String b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? number(x[i], 0) : 0, i < y.length ? number(y[i], 0) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    // ---- module_dashboard: the reports (counted in Dashboard.java) and the people picker ----

    static List<Route> dashboard() {
        return Arrays.asList(
                Route.custom("dashboard/app/getBriefReport", Dashboard::briefReport),
                Route.custom("dashboard/report/getCustomerFollowupOverview", Dashboard::customerFollowups),
                Route.custom("dashboard/app/getClueInquiryConversionFunnel", Dashboard::funnel),
                Route.custom("dashboard/app/getClueDistribution", Dashboard.distribution("clues")),
                Route.custom("dashboard/app/getInquiryDistribution", Dashboard.distribution("inquiries")),
                Route.custom("dashboard/app/getLeaderboardList", Dashboard::leaderboard),
                Route.custom("minor/waReport/getWaReport", Dashboard::waReport),
                Route.custom("dashboard/workbench/getPerformanceTargetsNew", Dashboard::performance),
                Route.custom("dashboard/workbench/getInquiryMarker", Dashboard::inquiryMarker),
                Route.custom("dashboard/workbench/getStaffResourceStat", Dashboard::staffResources),
                // the user's team by department (EmailRecipientData / SelectDepartmentData: type 0 department, 1 person), the people in subDepts and userVos
                Route.custom("dashboard/workbench/getOrganization", Routes::organization)
        );
    }

    private static Object organization(Req req, Store store, CrmServer server) {
        Map<String, JsonObject> departments = new LinkedHashMap<>();
        for (JsonObject u : store.collection("users")) {
            String id = Store.text(u.get("userId"));
            if (!req.teamIds(store).contains(id)) continue;
            JsonObject dept = departments.computeIfAbsent(Store.text(u.get("departmentId")), k -> {
                JsonObject d = new JsonObject();
                d.add("name", u.get("departmentName"));
                d.addProperty("type", 0);
                d.add("deptId", u.get("departmentId"));
                d.addProperty("userCount", 0);
                d.add("subDepts", new JsonArray());
                d.add("userVos", new JsonArray());
                return d;
            });
            JsonObject person = new JsonObject();
            person.add("name", u.get("fullname"));
            person.addProperty("type", 1);
            person.add("fullname", u.get("fullname"));
            person.add("email", u.get("email"));
            person.add("deptId", u.get("departmentId"));
            person.add("parentId", u.get("departmentId"));
            person.add("targetUserId", u.get("userId"));
            dept.getAsJsonArray("subDepts").add(person);
            dept.getAsJsonArray("userVos").add(person);
            dept.addProperty("userCount", dept.get("userCount").getAsInt() + 1);
        }
        return Store.array(new ArrayList<>(departments.values()));
    }

    // ---- common_im: the website-visitor chat (visitors, their messages kept on the server, their traces) ----

    static List<Route> im() {
        return Arrays.asList(
                // the service side opens the chat with a visitor of its own IM account: the visitor is taken on
                Route.custom("visitor/serverStartChat", (req, store, server) -> {
                    JsonObject visitor = ownVisitor(req, store, req.given("visitorAcctid"));
                    if (!String.valueOf(req.given("serverAcctid")).equals(Store.text(req.user.get("accId")))) {
                        throw new Fail("Not your IM account");
                    }
                    visitor.addProperty("chatStartTime", Store.now());
                    return visitor.get("visitorId");
                }),
                Route.custom("visitor/getVisitorServerIdInfo", (req, store, server) ->
                        ownVisitor(req, store, req.given("visitorAccId")).get("serviceAccId")),
                // a message the app sent (ChatHistoryMessageItem fields), kept for the history
                Route.create("visitor-chat/server/saveChatMessageNew", "visitorMessages")
                        .require("visitorId", "idClient", "msgType").skip("form-data")
                        .set("receiveStatus", constant("0")).set("userId", ME),
                // idClients: the JSON list of the messages the app has shown
                Route.custom("visitor-chat/server/updateReceiveStatusBatch", (req, store, server) -> {
                    List<String> ids = req.list("idClients");
                    int n = 0;
                    for (JsonObject m : store.collection("visitorMessages")) {
                        if (ids.contains(Store.text(m.get("idClient")))) {
                            m.addProperty("receiveStatus", "1");
                            n++;
                        }
                    }
                    return n;
                }),
                // the visitor's messages, newest first, a page after the message "id" (the last page's field)
                Route.custom("visitor-chat/server/lastedChatMessageForAppByVisitorId", (req, store, server) -> {
                    String visitorId = req.given("visitorId");
                    if (visitorId == null) throw new Fail("Missing parameter: visitorId");
                    JsonObject visitor = store.byId("visitors", "visitorId", visitorId);
                    if (visitor == null || !myVisitor(req, store, visitor)) throw new Fail("No such visitor");
                    List<JsonObject> all = new ArrayList<>();
                    for (JsonObject m : store.collection("visitorMessages")) {
                        if (visitorId.equals(Store.text(m.get("visitorId")))) all.add(m);
                    }
                    all.sort((a, b) -> Route.compare(Store.text(b.get("msgTimestamp")), Store.text(a.get("msgTimestamp"))));
                    String after = req.given("id");
                    int from = 0;
                    for (int i = 0; after != null && i < all.size(); i++) {
                        if (after.equals(Store.text(all.get(i).get("id")))) from = i + 1;
                    }
                    int size = Math.max(1, number(req.given("pageSize"), 20));
                    List<JsonObject> page = all.subList(Math.min(from, all.size()), Math.min(all.size(), from + size));
                    JsonObject data = new JsonObject();
                    data.addProperty("field", page.isEmpty() ? "" : Store.text(page.get(page.size() - 1).get("id")));
                    JsonArray list = new JsonArray();
                    for (JsonObject m : page) {
                        // the history reads the time as text (DateUtils.parseTimeToMillis); the app sent it in milliseconds
                        JsonObject item = m.deepCopy();
                        item.addProperty("msgTimestamp", time(Store.text(m.get("msgTimestamp"))));
                        list.add(item);
                    }
                    data.add("list", list);
                    return data;
                }),
                Route.set("piwik/visitorInfo/updateCategoriesOrRemark", "visitors").filter(Routes::myVisitor)
                        .id("visitorId", "visitorId").set("visitorRemark", param("visitorRemark")),
                Route.set("piwik/visitorInfo/updateVisitorStatus", "visitors").filter(Routes::myVisitor)
                        .id("visitorId", "visitorId").require("visitorStatus").set("visitorStatus", param("visitorStatus")),
                // the pages the visitor went through (LeaveMessageVisitorTraceItem), newest first
                Route.page("/piwikRead/visitorHistory/getVisitorTrace", "visitorTraces").require("visitorId")
                        .eq("visitorId", "visitorId").where("enterpriseId", MY_ORG).sortBy("serverTime", true)
        );
    }

    /** The visitor with this IM account, served by the current user's IM account. */
    private static JsonObject ownVisitor(Req req, Store store, String visitorAccId) {
        JsonObject visitor = visitorAccId == null ? null : store.byId("visitors", "visitorAccId", visitorAccId);
        if (visitor == null || !myVisitor(req, store, visitor)) throw new Fail("No such visitor");
        return visitor;
    }

    private static boolean myVisitor(Req req, Store store, JsonObject visitor) {
        return Store.text(req.user.get("accId")).equals(Store.text(visitor.get("serviceAccId")));
    }

    /**
     * A record made from a website visitor that the user's IM account serves: the visitor links to it
     * (clueId for a clue, status 2; companyId for a customer, status 102) and the chat opens it.
     */
    static void visitorBecame(Req req, Store store, String visitorId, String field, long id, int status) {
        JsonObject visitor = store.byId("visitors", "visitorId", visitorId);
        if (visitor == null || !myVisitor(req, store, visitor)) return;
        visitor.addProperty(field, String.valueOf(id));
        visitor.addProperty("visitorStatus", status);
    }
    // ---- clues, inquiry lists, website messages and Facebook leads (module_customer: clue, inquiry, webmessage, leads) ----

    static List<Route> clues() {
        return Arrays.asList(
                Route.custom("form-cust/app/clue/clueListForAppV2", Clues::list),
                Route.custom("form-cust/app/clue/clueDetailHead", (req, store, server) ->
                        Clues.item(Clues.visibleClue(req, store, req.given("id")))),
                // the clue's fields with its values (CustomerBottomBean), for the info tab (type 1) and the edit form (2)
                Route.custom("form-cust/app/clue/clueDetail", (req, store, server) -> {
                    JsonObject clue = Clues.visibleClue(req, store, req.given("clueId"));
                    JsonObject item = Clues.item(clue);
                    JsonObject bean = new JsonObject();
                    bean.add("basiFieldShow", Clues.fields(req, store, clue));
                    JsonArray system = new JsonArray();
                    String[][] shown = {{"Owner", "saleName"}, {"Clue number", "seqNumber"}, {"Source way", "sourceWay"},
                            {"Created by", "createUser"}, {"Created", "create_time"}, {"Last edited", "edit_time"}};
                    for (String[] f : shown) {
                        JsonObject field = new JsonObject();
                        field.addProperty("customName", f[0]);
                        field.addProperty("cname", f[0]);
                        field.addProperty("storageName", f[1]);
                        field.addProperty("colType", "text");
                        field.addProperty("values", Clues.text(clue, f[1]));
                        field.addProperty("isOnlyRead", 1);
                        system.add(field);
                    }
                    bean.add("systemFieldShow", system);
                    bean.addProperty("principal", Clues.text(clue, "saleName"));
                    bean.addProperty("saleId", Clues.text(clue, "saleId"));
                    bean.addProperty("seqNumber", Clues.text(clue, "seqNumber"));
                    bean.addProperty("sourceWay", Clues.text(clue, "sourceWay"));
                    bean.addProperty("inquiryStatus", Clues.statusName(clue));
                    bean.add("contactsInfo", item.get("contactsInfo"));
                    return bean;
                }),
                // the timeline (CustomerDynamicItem) of a customer, inquiry, contact or clue, newest first;
                // eventCategory (a comma list of getDynamicTypeForApp's types) narrows it to those kinds; paged, the page a plain list
                Route.page("crm/time/line/query/getTimeLineListDataForApp", "timeline").where("orgId", MY_ORG)
                        .eq("companyId", "companyId").eq("inquiryId", "inquiryId").eq("contactsId", "contactsId").eq("clueId", "clueId")
                        .in("eventCategory", "eventCategory").from("startDate", "eventTime").to("endDate", "eventTime")
                        // emailType (1 sent, 2 received) narrows the mails, not the other kinds
                        .filter((req, store, r) -> req.list("emailType").isEmpty() || !"2".equals(Store.text(r.get("eventCategory")))
                                || req.list("emailType").contains(Store.text(r.get("emailType"))))
                        .filter((req, store, r) -> req.given("companyId") != null || req.given("inquiryId") != null
                                || req.given("contactsId") != null || req.given("clueId") != null)
                        .sortBy("eventTime", true).shape((req, store, page, total, pageNo, pageSize) -> Store.array(page)),
                // the clue's operation log as lines of text, newest first
                Route.page("form-cust/clue/getLogForApp", "clueLogs").require("clueId")
                        .filter((req, store, r) -> Clues.visibleClue(req, store, req.given("clueId")) != null)
                        .eq("clueId", "clueId").sortBy("id", true).view(r -> r.get("content")),
                // status: 1 not handled, 2 rubbish, 4 following up, 5 done (3, inquiry, only by turning it into one)
                Route.custom("form-cust/clue/setStatusForWeb", (req, store, server) -> {
                    JsonObject clue = Clues.visibleClue(req, store, req.given("clueId"));
                    String status = req.given("status");
                    if (status == null || !Arrays.asList("1", "2", "4", "5").contains(status)) throw new Fail("Unknown clue status");
                    if ("1".equals(Store.text(clue.get("isHighSeas")))) throw new Fail("Claim the clue before changing its status");
                    if ("3".equals(Store.text(clue.get("status")))) throw new Fail("The clue has become an inquiry");
                    clue.addProperty("status", Integer.parseInt(status));
                    Clues.log(req, store, clue, "set the status to " + Clues.statusWord(clue));
                    return null;
                }),
                // claim, return to the high seas (saleId -1) or transfer
                Route.custom("form-cust/clue/transfer", Clues::transfer),
                // the saved searches of a list by type: 1 customers, 3 inquiries, 4 high-seas customers, 5 clues,
                // 6 high-seas clues, 7 follow-up records, 8 nearby customers, 14 follow-up plans
                Route.list("crm/app/company/getCommonSearchList", "commonSearches").require("type").eq("type", "type")
                        .where("orgId", MY_ORG).sortBy("sort", false).hide("orgId", "type", "sort"),
                // the colleagues a record can be transferred to (Friend)
                Route.list("cuss-login/getSaleUserList", "users").where("orgId", MY_ORG).sortBy("userId", false).hide("password"),
                Route.custom("form-cust/app/clue/getClueAddFields", (req, store, server) -> Clues.fields(req, store, null)),
                // the fields for a clue made from a website message or lead (id), filled from its answers
                Route.custom("/form-cust/app/form/getClueAddFields", (req, store, server) -> {
                    JsonObject m = Clues.formValue(req, store);
                    JsonObject values = new JsonObject();
                    values.addProperty("name", Clues.text(m, "guestName"));
                    for (String f : new String[]{"a10010", "a10012", "a10052"}) values.addProperty(f, Clues.text(m, f));
                    return Clues.fields(req, store, values);
                }),
                // whether a clue of the organisation has this email / phone / WhatsApp already (CheckRepeateBean)
                Route.custom("form-cust/app/clue/checkRepeat", (req, store, server) -> {
                    JsonArray owners = new JsonArray();
                    for (JsonObject c : Clues.duplicates(req, store, req.given("clueId"))) {
                        JsonObject owner = new JsonObject();
                        owner.addProperty("ownerName", "1".equals(Store.text(c.get("isHighSeas"))) ? "High seas" : Clues.text(c, "saleName"));
                        owners.add(owner);
                    }
                    JsonObject bean = new JsonObject();
                    bean.addProperty("addFlag", owners.size() == 0);
                    bean.add("results", owners);
                    return bean;
                }),
                // refuses a save whose email, phone or WhatsApp another clue holds, naming those clues
                Route.custom("form-cust/app/clue/checkRepeatForSave", (req, store, server) -> {
                    List<String> names = new ArrayList<>();
                    for (JsonObject c : Clues.duplicates(req, store, req.given("clueId"))) names.add(Clues.text(c, "name"));
                    if (!names.isEmpty()) throw new Fail("The contact details are already in " + String.join(", ", names));
                    return null;
                }),
                Route.custom("form-cust/app/clue/save", Clues::save),
                // answers the clue's id: the form's observer takes a value
                Route.custom("form-cust/clue/edit", (req, store, server) -> {
                    JsonObject clue = Clues.visibleClue(req, store, req.given("id"));
                    if ("1".equals(Store.text(clue.get("isHighSeas")))) throw new Fail("Claim the clue before editing it");
                    JsonObject edited = clue.deepCopy();
                    Clues.applyFields(req, store, edited);
                    for (String f : edited.keySet()) clue.add(f, edited.get(f));
                    Clues.log(req, store, clue, "edited the clue");
                    return clue.get("id");
                }),
                // website messages and Facebook leads (LeaveMessageData), by form templateId
                Route.custom("/form-cust/app/form/getColumnValueList", (req, store, server) -> Clues.formValues(req, store, "leaveMessages")),
                Route.custom("/form-cust/app/form/getLeadsColumnValueList", (req, store, server) -> Clues.formValues(req, store, "fbLeads")),
                // a message's status by hand: 1 not handled, 100 no matter, 103 asked again; 102 once it became a customer
                Route.custom("form-cust/form/updateColumnValueStatus", (req, store, server) -> {
                    JsonObject m = Clues.formValue(req, store);
                    String status = req.given("status");
                    if (status == null || !Arrays.asList("1", "100", "102", "103").contains(status)) throw new Fail("Unknown message status");
                    if ("101".equals(Store.text(m.get("status"))) && !"102".equals(status)) throw new Fail("The message has become a clue");
                    m.addProperty("status", Integer.parseInt(status));
                    m.addProperty("edit_time", Store.now());
                    return Integer.parseInt(status);
                }),
                Route.custom("/form-cust/app/form/updateColumnValueRemark", (req, store, server) -> {
                    JsonObject m = Clues.formValue(req, store);
                    m.addProperty("remark", req.given("remark") == null ? "" : req.given("remark"));
                    return Clues.text(m, "remark");
                }),
                // LeaveMessageInfoData: the message, its visitor's visits and what it turned into
                Route.custom("/form-cust/app/form/getVisitorInfo", (req, store, server) -> {
                    JsonObject d = Clues.formDetail(req, store, Clues.formValue(req, store));
                    JsonObject answers = new JsonObject();
                    answers.add("leaveMessage", d.get("leaveMessage"));
                    JsonArray dtos = new JsonArray();
                    dtos.add(answers);
                    d.add("fcolumnKeyDtos", dtos);
                    return d;
                }),
                // FbLeadsFormInfoData: the lead's answers and the campaign's
                Route.custom("/form-cust/app/form/getLeadsInfo", (req, store, server) -> {
                    JsonObject d = Clues.formDetail(req, store, Clues.formValue(req, store));
                    d.add("fbLeadsDtos", d.get("leaveMessage"));
                    if (!d.has("demandKeyDtos")) d.add("demandKeyDtos", new JsonArray());
                    return d;
                }),
                // a clue turned into an inquiry: the form, then the new company, inquiry and contact
                Route.custom("crm/app/company/getClueToInquiry", Clues::toInquiryForm),
                Route.custom("crm/inquiryCommon/saveForApp", Clues::saveInquiry),
                // the inquiry list (BaseList of InquiryItem)
                Route.custom("crm/app/inquiry/getAppInquiryListV2", Clues::inquiries)
        );
    }
    // ---- customers, contacts and inquiries (module_customer; logic in Customers) ----

    static List<Route> customers() {
        return Arrays.asList(
                Route.custom("crm/app/company/getAppCompanyListV2", Customers::list),
                // the filter screen's fields (CrmFilterEntity) of a list: targetType 1 customers, 4 high seas, 3 inquiries, 5 and 6 clues
                Route.list("crm/app/company/geCustomSearchList", "searchOptions").require("targetType")
                        .filter((req, store, r) -> Arrays.asList(String.valueOf(Store.text(r.get("crmTargetType"))).split(","))
                                .contains(req.given("targetType"))).sortBy("id", false).hide("crmTargetType"),
                // the same of the form lists: type 1 website messages, 2 Facebook leads
                Route.list("/form-cust/app/form/getCustomSearchList", "searchOptions").require("type").eq("type", "formType")
                        .sortBy("id", false).hide("formType"),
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
                // the duplicate check (CompanyRecheckingData): the organisation's companies whose name holds the text, with
                // their owner ("" in the high seas), a page at a time by pageNumber (from 0) and PageSize
                Route.custom("es2/api/esData/searchCompanyListForCrm", (req, store, server) -> {
                    String word = req.given("searchContent");
                    if (word == null) throw new Fail("Please enter a keyword");
                    int size = Math.max(1, number(req.given("PageSize"), 20));
                    int from = Math.max(0, number(req.given("pageNumber"), 0)) * size;
                    int matched = 0;
                    JsonArray out = new JsonArray();
                    for (JsonObject c : store.collection("companies")) {
                        String name = Store.text(c.get("companyName"));
                        if (!Store.text(req.user.get("orgId")).equals(Store.text(c.get("orgId")))
                                || !name.toLowerCase().contains(word.toLowerCase())) continue;
                        if (matched++ < from || out.size() >= size) continue;
                        String created = Store.text(c.get("createTime")) == null ? "" : Store.text(c.get("createTime"));
                        JsonObject row = new JsonObject();
                        row.add("id", c.get("id"));
                        row.add("companyId", c.get("id"));
                        row.addProperty("companyName", name);
                        row.addProperty("highLight", name);
                        row.add("rightUser", Customers.item(store, c).get("companyManagers"));
                        row.addProperty("rightUserIds", "1".equals(Store.text(c.get("isHighSeas"))) ? "" : Store.text(c.get("userId")));
                        row.addProperty("createTime", created);
                        row.addProperty("createDate", created.length() < 10 ? created : created.substring(0, 10));
                        out.add(row);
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
                        .id("companyId").set("isHighSeas", constant("0")).set("userId", ME).set("updateTime", Route.NOW),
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
                // a contact's detail (CustomerBottomBean): header, fields, and itself as the follow-up bar's contact
                Route.custom("crm/app/contacts/getContactDetail", (req, store, server) -> {
                    JsonObject c = store.byId("contacts", "id", req.given("contactsId"));
                    if (c == null) throw new Fail("Contact not found");
                    JsonObject company = store.byId("companies", "id", Store.text(c.get("companyId")));
                    if (company == null || !Store.text(req.user.get("orgId")).equals(Store.text(company.get("orgId")))) {
                        throw new Fail("Contact not found");
                    }
                    JsonObject bean = new JsonObject();
                    bean.add("appContactInfoDto", c);
                    bean.add("basiFieldShow", Customers.fields(store, "3", c));
                    bean.add("contacts", Customers.fields(store, "3", c));
                    bean.add("systemFieldShow", new JsonArray());
                    bean.add("company", new JsonArray());
                    bean.add("inquiry", new JsonArray());
                    JsonArray own = new JsonArray();
                    for (JsonElement e : Customers.item(store, company).getAsJsonArray("contactsInfo")) {
                        if (Store.text(e.getAsJsonObject().get("id")).equals(Store.text(c.get("id")))) own.add(e);
                    }
                    bean.add("contactsInfo", own);
                    return bean;
                }),
                // the empty form of a customer's new contact (CustomerBottomBean)
                Route.custom("crm/app/contacts/getAddContactsFields", (req, store, server) -> {
                    company(req, store);
                    JsonObject bean = new JsonObject();
                    bean.add("basiFieldShow", Customers.fields(store, "3", null));
                    bean.add("systemFieldShow", new JsonArray());
                    return bean;
                }),
                // a new contact of the customer (and of its inquiry), the form's fields by storageName
                Route.custom("crm/app/contacts/saveContacts", (req, store, server) -> {
                    JsonObject company = company(req, store);
                    JsonObject c = req.fields(new HashSet<>(Arrays.asList("saveFlag", "createUser", "companyName", "select_inquiry")));
                    c.add("companyId", company.get("id"));
                    c.addProperty("inquiryId", req.given("inquiryId") == null ? "0" : req.given("inquiryId"));
                    c.addProperty("isMainContact", Customers.contactsOf(store, company).isEmpty() ? 1 : 0);
                    c.addProperty("createUserId", req.userId());
                    long id = store.insert("contacts", c);
                    c.addProperty("contactsId", id);
                    Customers.log(req, store, "companyId", Store.text(company.get("id")), "added the contact " + Store.text(c.get("nickName")));
                    Customers.log(req, store, "contactsId", String.valueOf(id), "added the contact");
                    return id;
                }),
                // editing a contact: the form's fields by storageName
                Customers.logged(Customers.logged(Route.update("crm/app/contacts/updateContacts", "contacts").id("id")
                        .filter((req, store, r) -> company(req, store) != null && Store.text(r.get("companyId")).equals(req.given("companyId")))
                        .skip("updateUser", "updateUserId", "companyId"), "contactsId", "id", "edited the contact"),
                        "companyId", "companyId", "edited a contact"),
                // an inquiry's detail and edit form (CustomerBottomBean): header, fields, its customer's contacts;
                // inquiryStatus "2" is closed, shown by the app's own word for it
                Route.custom("crm/inquiry/getAppInquiryInfo", (req, store, server) -> {
                    JsonObject i = inquiry(req, store, req.given("id"));
                    JsonObject bean = i.deepCopy();
                    bean.add("basiFieldShow", Customers.fields(store, "2", i));
                    bean.add("inquiry", Customers.fields(store, "2", i));
                    for (String empty : new String[]{"systemFieldShow", "company", "contacts", "appAttrDtoList"}) bean.add(empty, new JsonArray());
                    bean.addProperty("inquiryStatus", "2".equals(Store.text(i.get("inquiryStatus"))) ? "关闭询盘" : Store.text(i.get("followUp")));
                    bean.add("rightUserInquiryName", i.get("userNamesShow"));
                    // the header shows the picked categories by name
                    String products = Store.text(i.get("productCategory"));
                    if (products != null && products.startsWith("[")) {
                        List<String> names = new ArrayList<>();
                        for (JsonElement p : JsonParser.parseString(products).getAsJsonArray()) names.add(p.getAsString());
                        bean.addProperty("productCategory", String.join(",", names));
                    }
                    JsonObject company = store.byId("companies", "id", Store.text(i.get("companyId")));
                    bean.add("contactsInfo", company == null ? new JsonArray() : Customers.item(store, company).get("contactsInfo"));
                    return bean;
                }),
                // editing an inquiry: the form's fields by storageName
                Customers.logged(Customers.logged(Route.update("crm/inquiry/updateAppInquiryInfo", "inquiries").where("orgId", MY_ORG)
                        .id("id").skip("updateUser", "updateUserId", "companyId", "contactsId").set("updateTime", Route.NOW),
                        "inquiryId", "id", "edited the inquiry"), "companyId", "companyId", "edited an inquiry"),
                // the follow-up statuses (options of type 7, ModifyFollowStatusBean), the inquiry's own lit
                Route.custom("crm/inquiry/getAppInquiryFollowUpStatus", (req, store, server) -> {
                    JsonObject i = inquiry(req, store, req.given("id"));
                    JsonArray out = new JsonArray();
                    for (JsonObject o : followUpStatuses(req, store)) {
                        JsonObject bean = new JsonObject();
                        for (String f : new String[]{"attrId", "attrName", "sort"}) bean.add(f, o.get(f));
                        bean.addProperty("transactionStatus", o.has("transactionStatus") ? o.get("transactionStatus").getAsInt() : 0);
                        bean.addProperty("status", Store.text(o.get("attrId")).equals(Store.text(i.get("followUpId"))) ? 1 : 0);
                        bean.add("inquiryId", i.get("id"));
                        out.add(bean);
                    }
                    return out;
                }),
                // a new follow-up status, which also opens a closed inquiry
                Route.custom("crm/inquiryCloseReason/open", (req, store, server) -> {
                    JsonObject i = inquiry(req, store, req.given("inquiryId"));
                    JsonObject status = followUpStatuses(req, store).stream()
                            .filter(o -> Store.text(o.get("attrId")).equals(req.given("followUpId"))).findFirst()
                            .orElseThrow(() -> new Fail("No such follow-up status"));
                    boolean closed = "2".equals(Store.text(i.get("inquiryStatus")));
                    i.add("followUpId", status.get("attrId"));
                    i.add("followUp", status.get("attrName"));
                    i.addProperty("inquiryStatus", "1");
                    i.addProperty("updateTime", Store.now());
                    Customers.log(req, store, "inquiryId", req.given("inquiryId"), (closed ? "opened the inquiry at " : "changed the follow-up status to ")
                            + Store.text(status.get("attrName")));
                    return null;
                }),
                // closing an inquiry with a reason (options of type 12) and its detail; answers the closing
                Route.custom("crm/inquiryCloseReason/save", (req, store, server) -> {
                    JsonObject i = inquiry(req, store, req.given("inquiryId"));
                    if (req.given("closeReasonId") == null || req.given("closeReasonDetail") == null) throw new Fail("Please give the reason");
                    JsonObject closing = new JsonObject();
                    for (String f : new String[]{"closeReason", "closeReasonId", "closeReasonDetail"}) {
                        closing.addProperty(f, req.given(f));
                        i.addProperty(f, req.given(f));
                    }
                    i.addProperty("inquiryStatus", "2");
                    i.addProperty("updateTime", Store.now());
                    closing.addProperty("followup", Store.text(i.get("followUp")));
                    closing.addProperty("operateUser", Store.text(req.user.get("fullName")));
                    closing.add("orgId", req.user.get("orgId"));
                    closing.add("id", i.get("id"));
                    Customers.log(req, store, "inquiryId", req.given("inquiryId"), "closed the inquiry: " + req.given("closeReason"));
                    return closing;
                }),
                // a deal: its amount, currency, time (millis) and note
                Route.custom("crm/followupStatus/save", (req, store, server) -> {
                    JsonObject i = inquiry(req, store, req.given("inquiryId"));
                    String money = req.given("transactionMoney"), time = req.given("transactionTime");
                    if (money == null || time == null) throw new Fail("Please give the deal's amount and time");
                    i.addProperty("transactionMoney", money);
                    i.addProperty("transactionMoneyCurrency", req.given("transactionMoneyCurrency"));
                    i.addProperty("transactionTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.parseLong(time))));
                    i.addProperty("transactionInfo", req.given("transactionInfo"));
                    i.addProperty("updateTime", Store.now());
                    Customers.log(req, store, "inquiryId", req.given("inquiryId"), "marked a deal of " + money + " "
                            + Store.text(i.get("transactionMoneyCurrency")));
                    return null;
                }),
                // (a record's timeline is the clue section's row of getTimeLineListDataForApp)
                // a timeline item's WhatsApp session (ChatScreenMessageData): its messages, newest first, paged by page/size
                Route.custom("whatsapp/app/chatRecords/getWhatsappChatRecords", (req, store, server) -> {
                    String bind = Store.text(WhatsApp.account(req, store, req.given("userBindWaAccount")).get("whatsappAccount"));
                    JsonObject chat = WhatsApp.findChat(store, bind, WhatsApp.digits(req.given("chatWaAccount")));
                    List<JsonObject> all = chat == null ? new ArrayList<>() : WhatsApp.messages(store, chat);
                    Collections.reverse(all);
                    List<JsonObject> slice = page(req, all, "page", "size");
                    JsonArray content = new JsonArray();
                    for (JsonObject m : slice) {
                        JsonObject item = new JsonObject();
                        boolean mine = WhatsApp.fromMe(m);
                        item.addProperty("flow", mine ? "out" : "in");
                        item.addProperty("msgType", "1".equals(Store.text(m.get("type"))) ? "text" : Store.text(m.get("type")));
                        item.add("body", m.get("content"));
                        item.add("fromAccount", m.get("fromWaAccount"));
                        item.add("fromNick", m.get("fromWaName"));
                        item.add("toAccount", m.get("toWaAccount"));
                        item.add("messageId", m.get("messageId"));
                        item.addProperty("idClient", Store.text(m.get("messageId")));
                        // as text: the dialog reads a number only where the app itself sets msgTimestampTyoe 10
                        item.addProperty("msgTimestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(m.get("timeStamp").getAsLong())));
                        item.addProperty("deleteFlag", String.valueOf(WhatsApp.flag(m, "deleteFlag")));
                        content.add(item);
                    }
                    int size = Math.max(1, number(req.given("size"), 20));
                    JsonObject records = new JsonObject();
                    records.add("content", content);
                    records.addProperty("number", Math.max(1, number(req.given("page"), 1)) - 1);
                    records.addProperty("size", size);
                    records.addProperty("numberOfElements", content.size());
                    records.addProperty("totalElements", all.size());
                    records.addProperty("totalPages", (all.size() + size - 1) / size);
                    records.addProperty("first", number(req.given("page"), 1) <= 1);
                    records.addProperty("last", number(req.given("page"), 1) * size >= all.size());
                    JsonObject bean = new JsonObject();
                    bean.add("chatRecords", records);
                    bean.addProperty("groupChats", chat != null && chat.has("participants"));
                    return bean;
                }),
                // a timeline item's website visit (WebChatMessageBean): the visitor, the visit's pages in order, the chat's counts
                Route.custom("piwikRead/app/getWebsiteInteractionMsg", (req, store, server) -> {
                    JsonObject visitor = store.byId("visitors", "visitorId", req.given("visitorId"));
                    if (visitor == null || !myVisitor(req, store, visitor)) throw new Fail("No such visitor");
                    List<JsonObject> pages = new ArrayList<>();
                    for (JsonObject t : store.collection("visitorTraces")) {
                        if (Store.text(visitor.get("visitorId")).equals(Store.text(t.get("visitorId")))
                                && (req.given("idvisit") == null || req.given("idvisit").equals(Store.text(t.get("idvisit"))))) pages.add(t);
                    }
                    pages.sort((a, b) -> Route.compare(Store.text(a.get("enterTime")), Store.text(b.get("enterTime"))));
                    JsonArray list = new JsonArray();
                    for (JsonObject t : pages) {
                        JsonObject item = new JsonObject();
                        item.addProperty("type", 1);
                        item.add("title", t.get("title"));
                        item.add("enterTime", t.get("enterTime"));
                        item.addProperty("enterTimeStamp", Customers.millis(Store.text(t.get("enterTime"))));
                        item.add("content", t.get("toAddress"));
                        list.add(item);
                    }
                    int fromVisitor = 0, fromUs = 0;
                    for (JsonObject m : store.collection("visitorMessages")) {
                        if (!Store.text(visitor.get("visitorId")).equals(Store.text(m.get("visitorId")))) continue;
                        if ("out".equals(Store.text(m.get("flow")))) fromUs++; else fromVisitor++;
                    }
                    JsonObject dto = new JsonObject();
                    dto.add("visitorId", visitor.get("visitorId"));
                    dto.add("visitorName", visitor.get("visitorName"));
                    dto.add("firstVisitorAddress", visitor.get("sourceUrl"));
                    dto.addProperty("trafficSource", pages.isEmpty() ? "" : Store.text(pages.get(0).get("fromAddress")));
                    dto.addProperty("haveChat", fromVisitor + fromUs > 0 ? "1" : "0");
                    JsonObject chat = new JsonObject();
                    chat.addProperty("visitorChatCount", fromVisitor);
                    chat.addProperty("serverChatCount", fromUs);
                    chat.addProperty("receptionServer", "");
                    JsonObject bean = new JsonObject();
                    bean.add("visitorInfoDto", dto);
                    bean.add("list", list);
                    bean.add("chatMap", chat);
                    return bean;
                }),
                // a timeline item's Facebook lead (FaceBookDetailDate): the form's answers
                Route.custom("form-cust/app/facebook/getLeadsDetails", (req, store, server) -> {
                    JsonObject lead = store.byId("fbLeads", "leadsId", req.given("leadsId"));
                    if (lead == null || !Store.text(req.user.get("orgId")).equals(Store.text(lead.get("orgId")))) throw new Fail("Lead not found");
                    JsonArray details = new JsonArray();
                    for (String part : new String[]{"leaveMessage", "demandKeyDtos"}) {
                        if (!lead.has(part)) continue;
                        for (JsonElement e : lead.getAsJsonArray(part)) {
                            JsonObject d = new JsonObject();
                            d.add("name", e.getAsJsonObject().get("customName"));
                            d.add("value", e.getAsJsonObject().get("value"));
                            details.add(d);
                        }
                    }
                    JsonObject bean = new JsonObject();
                    bean.add("leads_id", lead.get("leadsId"));
                    bean.add("create_time", lead.get("create_time"));
                    bean.add("leadsDetails", details);
                    return bean;
                }),
                // editing a customer: the form's fields by storageName
                Customers.logged(Route.update("crm/company/update", "companies").where("orgId", MY_ORG).team("userId").id("id")
                        .skip("updateUser", "updateUserId").set("updateTime", Route.NOW), "companyId", "id", "edited the customer"),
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

    /** The organisation's inquiry of the given id. */
    private static JsonObject inquiry(Req req, Store store, String id) {
        JsonObject i = store.byId("inquiries", "id", id);
        if (i == null || !Store.text(req.user.get("orgId")).equals(Store.text(i.get("orgId")))) throw new Fail("Inquiry not found");
        return i;
    }

    /** The organisation's follow-up statuses (options of type 7) in their order. */
    private static List<JsonObject> followUpStatuses(Req req, Store store) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : store.collection("options")) {
            if ("7".equals(Store.text(o.get("typeId"))) && Store.text(req.user.get("orgId")).equals(Store.text(o.get("orgId")))) out.add(o);
        }
        out.sort((a, b) -> Route.compare(Store.text(a.get("sort")), Store.text(b.get("sort"))));
        return out;
    }

    /** The selected user must be of the same organisation. */
    private static boolean colleague(Req req, Store store, JsonObject record) {
        JsonObject u = store.byId("users", "userId", req.given("selectUserId"));
        if (u == null || !Store.text(u.get("orgId")).equals(Store.text(record.get("orgId")))) throw new Fail("No such colleague");
        return true;
    }

    // ---- customers: calls, nearby ----

    static List<Route> customerCalls() {
        return Arrays.asList(
                // the customers with a point nearest the given "lng,lat" first (BaseList of LocationInfoData,
                // distance in metres); listType "1" the high seas, any other the team's own customers
                Route.custom("crm/app/company/getNearbyCompany", Routes::nearby),
                // the empty form of a new customer (CustomerBottomBean), whose fields open the pickers
                Route.custom("crm/app/company/getAllList", (req, store, server) -> newCustomerForm(req, store, null)),
                // the same form for a website message or Facebook lead (id), its contact filled from the answers
                Route.custom("/form-cust/app/form/getAllList", (req, store, server) -> {
                    JsonObject m = Clues.formValue(req, store);
                    JsonObject contact = new JsonObject();
                    contact.addProperty("nickName", Clues.text(m, "guestName"));
                    contact.addProperty("email", Clues.text(m, "a10010"));
                    contact.addProperty("phone", Clues.text(m, "a10012"));
                    contact.addProperty("whatsApp", Clues.text(m, "a10052"));
                    return newCustomerForm(req, store, contact);
                }),
                // the form's duplicate check: a company of the organisation by its name (whole when ifExactSearch is 1),
                // or a contact by email, phone, WhatsApp or Instagram; id is the record being edited, not counted
                Route.custom("crm/app/contacts/checkRepeat", (req, store, server) -> {
                    String name = req.given("companyName");
                    boolean whole = "1".equals(req.given("ifExactSearch"));
                    for (JsonObject c : store.collection("companies")) {
                        String have = Store.text(c.get("companyName"));
                        if (name == null || have == null || Store.text(c.get("id")).equals(req.given("id"))
                                || !Store.text(req.user.get("orgId")).equals(Store.text(c.get("orgId")))) continue;
                        if (whole ? have.equalsIgnoreCase(name) : have.toLowerCase().contains(name.toLowerCase())) {
                            throw new Fail(have + " already exists (" + owner(store, c) + ")");
                        }
                    }
                    for (String f : new String[]{"email", "phone", "whatsApp", "instagram"}) {
                        if (req.given(f) == null) continue;
                        for (JsonObject contact : store.collection("contacts")) {
                            JsonObject c = store.byId("companies", "id", Store.text(contact.get("companyId")));
                            if (c == null || !Store.text(req.user.get("orgId")).equals(Store.text(c.get("orgId")))
                                    || Store.text(contact.get("id")).equals(req.given("id"))) continue;
                            if (req.given(f).equalsIgnoreCase(Store.text(contact.get(f)))) {
                                throw new Fail(req.given(f) + " already belongs to " + Store.text(c.get("companyName")) + " (" + owner(store, c) + ")");
                            }
                        }
                    }
                    return null;
                }),
                // the countries whose Chinese or English name holds the typed text (CountriesBean)
                Route.custom("report/country/app/getCountryByName", (req, store, server) -> {
                    String name = req.given("name") == null ? "" : req.given("name").toLowerCase();
                    List<JsonObject> found = new ArrayList<>();
                    for (JsonObject p : store.collection("places")) {
                        if (!p.has("parentCode") && (Store.text(p.get("name")) + " " + Store.text(p.get("ename"))).toLowerCase().contains(name)) found.add(p);
                    }
                    JsonObject bean = new JsonObject();
                    bean.add("countrys", named(req, found));
                    return bean;
                }),
                // the regions of a country ("GB"), or the cities of a region ("GB-ENG": the country and the provinceId)
                Route.list("report/country/app/getChildPlace", "places").require("code").eq("code", "parentCode").sortBy("id", false)
                        .shape((req, store, page, total, pageNo, pageSize) -> named(req, page))
        );
    }

    /** Places named in the request's language: the names the app shows (name, divisionCnname) are the English ones unless it asks for "zh". */
    private static JsonArray named(Req req, List<? extends JsonElement> places) {
        JsonArray out = new JsonArray();
        for (JsonElement e : places) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            if (!"zh".equals(req.given("language"))) {
                if (p.has("ename")) p.add("name", p.get("ename"));
                if (p.has("divisionEnname")) p.add("divisionCnname", p.get("divisionEnname"));
            }
            out.add(p);
        }
        return out;
    }

    /** Who holds the customer: its owner's name, or the high seas. */
    private static String owner(Store store, JsonObject company) {
        String name = Store.text(Customers.item(store, company).get("companyManagers"));
        return name == null || name.isEmpty() ? "high seas" : name;
    }

    /** The empty new-customer form (CustomerBottomBean), owned by the user; the contact's fields take its values. */
    private static JsonObject newCustomerForm(Req req, Store store, JsonObject contact) {
        JsonObject bean = new JsonObject();
        // a new inquiry (type 2) is of a customer that already is
        bean.add("company", "2".equals(req.given("type")) ? new JsonArray() : Customers.fields(store, "1", null));
        bean.add("inquiry", Customers.fields(store, "2", null));
        bean.add("contacts", Customers.fields(store, "3", contact));
        // the country field sends its codes (specialField), none yet
        for (JsonElement f : bean.getAsJsonArray("company")) f.getAsJsonObject().addProperty("specialField", "");
        bean.addProperty("principal", Store.text(req.user.get("fullName")));
        return bean;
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
        return Route.baseList(Store.array(page(req, found, "pageNo", "pageSize")), found.size(),
                Math.max(1, number(req.given("pageNo"), 1)), Math.max(1, number(req.given("pageSize"), 20)));
    }

    /** The great-circle distance between two points, in metres. */
    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6_371_000 * Math.asin(Math.sqrt(a));
    }
}
