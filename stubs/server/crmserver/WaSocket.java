// Stands in for the CRM backend's WhatsApp WebSocket (whatsapp/websocket): pushes each WhatsApp event of a user to the app's open sockets.
package crmserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The app connects with {@code whatsapp/websocket?apptoken=TOKEN&userId=ID}. A token that is not
 * logged in gets the frame {@code {"whatsAppAccountLoginStatus":"3"}} (login expired) and a normal
 * close, so the app does not reconnect at once. The app then sends
 * {@code {"type":"ping","chatListId","whatsappAccount"}} (the chat it shows, kept per connection)
 * and answers each pushed frame with {@code {"type":"receipt","messagePushLogId"}}.
 *
 * <p>Every push is kept in the collection "waPushLogs" until its receipt comes; a new connection
 * of the user gets the frames still without receipt, oldest first.
 */
final class WaSocket extends WebSocketServer {

    static final String PATH = "/whatsapp/websocket";

    /** What one connection told: whose it is, the chat and the account its screen shows. */
    private static final class Client {
        final String userId;
        volatile String chatListId = "";
        volatile String whatsappAccount = "";

        Client(String userId) {
            this.userId = userId;
        }
    }

    private final CrmServer server;
    private final Store store;
    private final CountDownLatch started = new CountDownLatch(1);

    WaSocket(CrmServer server, Store store) {
        super(new InetSocketAddress("127.0.0.1", 0));
        this.server = server;
        this.store = store;
        setReuseAddr(true);
        setDaemon(true);
    }

    /** Starts and waits until the port is bound. */
    void begin() throws InterruptedException {
        start();
        if (!started.await(10, TimeUnit.SECONDS)) throw new IllegalStateException("WebSocket server did not start");
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        URI uri = URI.create(conn.getResourceDescriptor());
        String token = query(uri, "apptoken");
        String userId = server.tokenUser(token);
        String claimed = query(uri, "userId");
        if (!PATH.equals(uri.getPath()) || userId == null || (claimed != null && !claimed.isEmpty() && !claimed.equals(userId))) {
            JsonObject expired = new JsonObject();
            expired.addProperty("whatsAppAccountLoginStatus", "3");
            conn.send(expired.toString());
            conn.close(1000, "Not logged in");
            return;
        }
        conn.setAttachment(new Client(userId));
        List<String> pending = new ArrayList<>();
        synchronized (store) {
            for (JsonObject log : store.collection("waPushLogs")) {
                if (userId.equals(Store.text(log.get("userId"))) && "0".equals(Store.text(log.get("received")))) {
                    pending.add(log.get("frame").toString());
                }
            }
        }
        for (String frame : pending) conn.send(frame);
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        Client client = conn.getAttachment();
        if (client == null) return;
        JsonObject frame;
        try {
            JsonElement e = JsonParser.parseString(message);
            if (!e.isJsonObject()) return;
            frame = e.getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        String type = Store.text(frame.get("type"));
        if ("ping".equals(type)) {
            String room = Store.text(frame.get("chatListId"));
            String account = Store.text(frame.get("whatsappAccount"));
            client.chatListId = room == null ? "" : room;
            client.whatsappAccount = account == null ? "" : account;
        } else if ("receipt".equals(type)) {
            String id = Store.text(frame.get("messagePushLogId"));
            synchronized (store) {
                JsonObject log = store.byId("waPushLogs", "id", id);
                if (log != null && client.userId.equals(Store.text(log.get("userId")))) {
                    log.addProperty("received", 1);
                    log.addProperty("receivedTime", Store.now());
                }
            }
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) ex.printStackTrace();
    }

    /**
     * Keeps the event in waPushLogs and sends it to the user's open sockets. Type "3" (a message)
     * carries the body under "whatsappAccountWebsocketCondition"; other types carry its fields
     * at the top. The caller holds the store's lock.
     */
    void push(String userId, String type, JsonObject body) {
        JsonObject log = new JsonObject();
        log.addProperty("userId", userId);
        log.addProperty("type", type);
        log.addProperty("received", 0);
        log.addProperty("createTime", Store.now());
        long id = store.insert("waPushLogs", log);
        JsonObject frame = new JsonObject();
        frame.addProperty("WaWebsocketMessageType", type);
        frame.addProperty("messagePushLogId", String.valueOf(id));
        if ("3".equals(type)) {
            frame.add("whatsappAccountWebsocketCondition", body);
        } else {
            for (String k : body.keySet()) frame.add(k, body.get(k));
        }
        log.add("frame", frame);
        String text = frame.toString();
        for (WebSocket conn : getConnections()) {
            Client client = conn.getAttachment();
            if (client != null && client.userId.equals(userId) && conn.isOpen()) conn.send(text);
        }
    }

    /** True when one of the user's sockets reports this chat as the one on screen. */
    boolean showing(String userId, String chatListId) {
        for (WebSocket conn : getConnections()) {
            Client client = conn.getAttachment();
            if (client != null && client.userId.equals(userId) && conn.isOpen()
                    && chatListId != null && chatListId.equals(client.chatListId)) {
                return true;
            }
        }
        return false;
    }

    private static String query(URI uri, String name) {
        String raw = uri.getRawQuery();
        if (raw == null) return null;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            if (key.equals(name)) {
                return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }
}
