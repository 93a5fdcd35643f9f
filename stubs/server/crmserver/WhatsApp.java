// Stands in for the CRM backend's WhatsApp service: the sessions and messages of the bound accounts, kept in the store and pushed on the socket.
package crmserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Collections: "waAccounts" (the WhatsApp accounts bound to users, with loginStatus and tag),
 * "waChats" (one session of a bound account with a contact or a group, keyed by id = chatListId),
 * "waMessages" (the messages, in the app's WhatsAppImEntity fields plus chatListId). A session's
 * last message, unread count and time since the contact last wrote are worked out from its
 * messages; whether the contact is a customer (1) or a clue (2) from the contacts and clues.
 * Accounts are stored as digits only.
 */
final class WhatsApp {

    /** A session is a group when its account is this long (as RouterUtil decides). */
    static final int GROUP_ACCOUNT_LENGTH = 15;
    static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private WhatsApp() {
    }

    static String digits(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }

    /** A bound account of the current user or someone below them. */
    static JsonObject account(Req req, Store store, String waAccount) {
        JsonObject a = store.byId("waAccounts", "whatsappAccount", digits(waAccount));
        if (a == null || !req.teamIds(store).contains(Store.text(a.get("userId")))) {
            throw new Fail("No such WhatsApp account: " + waAccount);
        }
        return a;
    }

    /** An account the current user may send from: their own and logged in. */
    static JsonObject sender(Req req, Store store, String waAccount) {
        JsonObject a = account(req, store, waAccount);
        if (!Store.text(a.get("userId")).equals(req.userId())) throw new Fail("Only the account's owner can send from it");
        if (!"1".equals(Store.text(a.get("loginStatus")))) throw new Fail("The WhatsApp account " + waAccount + " is not logged in");
        return a;
    }

    static JsonObject findChat(Store store, String bind, String contact) {
        for (JsonObject c : store.collection("waChats")) {
            if (bind.equals(Store.text(c.get("userBindWaAccount"))) && contact.equals(Store.text(c.get("chatWaAccount")))) return c;
        }
        return null;
    }

    /** The account's session with the contact, opened when there is none. */
    static JsonObject openChat(Store store, JsonObject account, String contact, String name) {
        String bind = Store.text(account.get("whatsappAccount"));
        JsonObject chat = findChat(store, bind, contact);
        if (chat != null) return chat;
        chat = new JsonObject();
        chat.add("userId", account.get("userId"));
        chat.add("orgId", account.get("orgId"));
        chat.addProperty("userBindWaAccount", bind);
        chat.addProperty("chatWaAccount", contact);
        String shown = name == null || name.isEmpty() ? contactName(store, contact) : name;
        chat.addProperty("chatWaName", shown);
        chat.addProperty("chatWaAvatar", "");
        chat.addProperty("nickName", shown);
        chat.addProperty("remark", "");
        chat.addProperty("shield", "0");
        store.insert("waChats", chat);
        return chat;
    }

    /** The CRM contact's name for the number, else the number. */
    private static String contactName(Store store, String contact) {
        for (JsonObject c : store.collection("contacts")) {
            if (!contact.isEmpty() && contact.equals(digits(Store.text(c.get("whatsApp"))))) return Store.text(c.get("nickName"));
        }
        return contact;
    }

    static List<JsonObject> messages(Store store, JsonObject chat) {
        String id = Store.text(chat.get("id"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : store.collection("waMessages")) {
            if (id.equals(Store.text(m.get("chatListId")))) out.add(m);
        }
        out.sort(Comparator.comparingLong((JsonObject m) -> m.get("timeStamp").getAsLong())
                .thenComparingLong(m -> m.get("id").getAsLong()));
        return out;
    }

    static boolean fromMe(JsonObject m) {
        return m.has("fromMe") && m.get("fromMe").getAsBoolean();
    }

    static int flag(JsonObject m, String field) {
        JsonElement e = m.get(field);
        return e == null || e.isJsonNull() ? 0 : (int) Double.parseDouble(e.getAsString());
    }

    /** Incoming, not read, not deleted. */
    static boolean unread(JsonObject m) {
        return !fromMe(m) && flag(m, "readFlag") == 0 && flag(m, "deleteFlag") != 2;
    }

    /** When the contact last wrote in the session, or 0. */
    static long lastIncoming(List<JsonObject> messages) {
        long t = 0;
        for (JsonObject m : messages) {
            if (!fromMe(m)) t = Math.max(t, m.get("timeStamp").getAsLong());
        }
        return t;
    }

    /** Milliseconds since the contact last wrote (at least 1), or 0 when they never did. */
    static long replyAge(List<JsonObject> messages) {
        long last = lastIncoming(messages);
        return last == 0 ? 0 : Math.max(1, System.currentTimeMillis() - last);
    }

    /** The CRM record the number belongs to: {status 1 with companyId, 2 with clueId, or 0}. */
    static JsonObject crmLink(Store store, String waAccount) {
        JsonObject link = new JsonObject();
        String number = digits(waAccount);
        if (!number.isEmpty()) {
            for (JsonObject c : store.collection("contacts")) {
                if (number.equals(digits(Store.text(c.get("whatsApp"))))) {
                    link.addProperty("status", 1);
                    link.addProperty("companyId", Store.text(c.get("companyId")));
                    return link;
                }
            }
            for (JsonObject c : store.collection("clues")) {
                // a clue made from a WhatsApp chat keeps the number as its source (with the form's templateId)
                String template = Store.text(c.get("templateId"));
                String source = template != null && !template.isEmpty() ? "sourceId" : "whatsApp";
                for (String f : new String[]{"whatsApp", "whatsapp", "whatsappAccount", source}) {
                    if (number.equals(digits(Store.text(c.get(f))))) {
                        link.addProperty("status", 2);
                        link.addProperty("clueId", Store.text(c.get("id")));
                        return link;
                    }
                }
            }
        }
        link.addProperty("status", 0);
        return link;
    }

    static int crmStatus(Store store, String waAccount) {
        return crmLink(store, waAccount).get("status").getAsInt();
    }

    /** The chat-list row (WhatsAppContentData) of the session. */
    static JsonObject row(Store store, JsonObject chat) {
        JsonObject r = new JsonObject();
        r.addProperty("id", Store.text(chat.get("id")));
        for (String f : new String[]{"chatWaAccount", "chatWaName", "chatWaAvatar", "nickName", "remark", "userBindWaAccount", "shield"}) {
            r.add(f, chat.has(f) ? chat.get(f) : JsonNull.INSTANCE);
        }
        List<JsonObject> all = messages(store, chat);
        JsonObject last = null;
        int unread = 0;
        for (JsonObject m : all) {
            if (flag(m, "deleteFlag") != 2) last = m;
            if (unread(m)) unread++;
        }
        r.addProperty("unread", unread);
        r.addProperty("readFlag", last == null ? 0 : flag(last, "readFlag"));
        r.addProperty("fromMe", last != null && fromMe(last));
        r.addProperty("messageId", last == null ? "" : Store.text(last.get("messageId")));
        r.addProperty("lastChatType", last == null ? "" : Store.text(last.get("type")));
        r.addProperty("lastChatContent", last == null ? "" : Store.text(last.get("content")));
        r.addProperty("lastChatTime", last == null ? 0 : last.get("timeStamp").getAsLong());
        r.addProperty("lastReplyTime", replyAge(all));
        r.addProperty("leadscloudStatus", String.valueOf(crmStatus(store, Store.text(chat.get("chatWaAccount")))));
        r.addProperty("whatsAppAccountType", "");
        r.addProperty("recordListRefreshTime", 0);
        return r;
    }

    /** The message as WhatsAppImEntity. */
    static JsonObject entity(Store store, JsonObject m) {
        JsonObject e = m.deepCopy();
        e.addProperty("leadscloudStatus", crmStatus(store, Store.text(m.get(fromMe(m) ? "toWaAccount" : "fromWaAccount"))));
        return e;
    }

    /** The pushed and answered shape of a message (WebSocketMsg3). */
    static JsonObject msg3(Store store, JsonObject chat, JsonObject m) {
        JsonObject row = row(store, chat);
        JsonObject o = new JsonObject();
        o.addProperty("chatListId", Store.text(chat.get("id")));
        o.addProperty("chatRecordsId", Store.text(m.get("id")));
        o.add("contentQiniuUrl", m.get("contentQiniuUrl"));
        o.addProperty("deleteFlag", flag(m, "deleteFlag"));
        o.addProperty("fromMe", fromMe(m));
        o.add("fromWaAccount", m.get("fromWaAccount"));
        o.add("lastChatContent", m.get("content"));
        o.addProperty("lastReplyTime", (int) Math.min(Integer.MAX_VALUE, row.get("lastReplyTime").getAsLong()));
        o.addProperty("leadscloudStatus", Integer.parseInt(row.get("leadscloudStatus").getAsString()));
        o.add("messageId", m.get("messageId"));
        o.addProperty("readFlag", flag(m, "readFlag"));
        o.addProperty("seconds", 0);
        o.add("timeStamp", m.get("timeStamp"));
        o.add("toWaAccount", m.get("toWaAccount"));
        o.add("type", m.get("type"));
        o.add("unread", row.get("unread"));
        o.add("userBindWaAccount", chat.get("userBindWaAccount"));
        o.add("nickName", m.get("fromWaName"));
        o.add("chatWaName", chat.get("chatWaName"));
        o.add("quotedMessage", m.has("quotedMessage") ? m.get("quotedMessage") : JsonNull.INSTANCE);
        o.add("extendedJson", m.get("extendedJson"));
        o.add("chatWaAccount", chat.get("chatWaAccount"));
        return o;
    }

    /**
     * Stores the message in its session and pushes it (type 3) to the sockets of the session's
     * owner; answers its WebSocketMsg3.
     */
    static JsonObject add(Store store, CrmServer server, JsonObject chat, JsonObject m) {
        long next = 1;
        for (JsonObject o : store.collection("waMessages")) next = Math.max(next, o.get("id").getAsLong() + 1);
        if (!m.has("messageId")) m.addProperty("messageId", String.format("3EB0%016X", 0xA000 + next));
        m.addProperty("chatListId", Store.text(chat.get("id")));
        m.add("userId", chat.get("userId"));
        m.add("userBindWaAccount", chat.get("userBindWaAccount"));
        m.add("chatWaAccount", chat.get("chatWaAccount"));
        for (String f : new String[]{"contentQiniuUrl", "extendedJson", "fromWaAvatar", "translationContent", "remark"}) {
            if (!m.has(f) || m.get(f).isJsonNull()) m.addProperty(f, "");
        }
        if (!m.has("quotedMessage")) m.add("quotedMessage", JsonNull.INSTANCE);
        m.addProperty("deleteFlag", 0);
        m.addProperty("timeStamp", System.currentTimeMillis());
        store.insert("waMessages", m);
        JsonObject m3 = msg3(store, chat, m);
        server.socket.push(Store.text(chat.get("userId")), "3", m3);
        return m3;
    }

    /** A message the user sends from the bound account to the contact; answers {messageId, whatsappAccountWebsocketCondition}. */
    static JsonObject send(Req req, Store store, CrmServer server, String bind, String to, String type,
                           String content, String url, String extendedJson, String quotedId) {
        JsonObject account = sender(req, store, bind);
        String contact = digits(to);
        if (contact.isEmpty()) throw new Fail("Missing recipient");
        if ((content == null || content.trim().isEmpty()) && (url == null || url.isEmpty())) throw new Fail("The message is empty");
        JsonObject chat = openChat(store, account, contact, null);
        JsonObject m = new JsonObject();
        m.addProperty("fromMe", true);
        m.add("fromWaAccount", account.get("whatsappAccount"));
        m.add("fromWaName", account.get("whatsappName"));
        m.addProperty("toWaAccount", contact);
        m.addProperty("content", content == null ? "" : content);
        m.addProperty("type", type);
        m.addProperty("contentQiniuUrl", url == null ? "" : url);
        m.addProperty("extendedJson", extendedJson == null ? "" : extendedJson);
        m.addProperty("readFlag", 0);
        m.add("quotedMessage", quoted(store, chat, quotedId));
        JsonObject m3 = add(store, server, chat, m);
        JsonObject reply = new JsonObject();
        reply.add("messageId", m3.get("messageId"));
        reply.add("whatsappAccountWebsocketCondition", m3.deepCopy());
        return reply;
    }

    /**
     * A message from the contact reaching the bound account (the WhatsApp network is not here, so
     * tests and tools call this). It counts as read when a socket of the owner shows that chat.
     */
    static JsonObject receive(Store store, CrmServer server, String bind, String from, String name, String content) {
        JsonObject account = store.byId("waAccounts", "whatsappAccount", digits(bind));
        if (account == null) throw new Fail("No such WhatsApp account: " + bind);
        JsonObject chat = openChat(store, account, digits(from), name);
        JsonObject m = new JsonObject();
        m.addProperty("fromMe", false);
        m.addProperty("fromWaAccount", digits(from));
        m.addProperty("fromWaName", name == null || name.isEmpty() ? Store.text(chat.get("chatWaName")) : name);
        m.add("toWaAccount", account.get("whatsappAccount"));
        m.addProperty("content", content);
        m.addProperty("type", "1");
        boolean shown = server.socket.showing(Store.text(chat.get("userId")), Store.text(chat.get("id")));
        m.addProperty("readFlag", shown ? 1 : 0);
        return add(store, server, chat, m);
    }

    /** The quoted message of the session as QuotedMessageEntity, or JSON null. */
    private static JsonElement quoted(Store store, JsonObject chat, String messageId) {
        if (messageId == null || messageId.isEmpty()) return JsonNull.INSTANCE;
        for (JsonObject m : messages(store, chat)) {
            if (messageId.equals(Store.text(m.get("messageId")))) {
                JsonObject q = new JsonObject();
                q.add("messageId", m.get("messageId"));
                q.add("type", m.get("type"));
                q.add("content", m.get("content"));
                q.add("contentQiniuUrl", m.get("contentQiniuUrl"));
                q.addProperty("contentThumbnail", "");
                q.add("participant", m.get("fromWaAccount"));
                q.add("nickName", m.get("fromWaName"));
                q.addProperty("fromMe", fromMe(m));
                return q;
            }
        }
        throw new Fail("The quoted message is not in this chat");
    }
}
