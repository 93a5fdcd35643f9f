// Stands in for the CRM backend the app talks to: a real HTTP server on a localhost port over the in-memory store.
package crmserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;

/**
 * Every answer is the app's ServiceData: {"code", "message", "data"}, code "1" on success. Calls are
 * looked up in the table of {@link Routes}; a path the table lacks answers HTTP 404. A call must carry
 * the token that log-in handed out (header or parameter "apptoken", as the app's interceptors send
 * it) unless its row is open. The WhatsApp WebSocket ({@link WaSocket}) answers on the same port.
 *
 * <p>Run on its own: {@code java -cp target/classes:gson.jar:Java-WebSocket.jar:slf4j-api.jar
 * crmserver.CrmServer [port]} (0 or none = a free port), from the repository root or with
 * {@code -Dcrm.server.seed=path/to/seed.json}.
 */
public final class CrmServer {

    /** How long an SMS log-in code stays valid. */
    static final long SMS_CODE_MILLIS = 5 * 60 * 1000;

    private final HttpServer http;
    private final ExecutorService executor;
    /** The WhatsApp WebSocket, behind the same port as the HTTP calls. */
    final WaSocket socket;
    private final Front front;
    private final Store store;
    private final List<Route> routes;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final PrivateKey privateKey;
    private final String publicKey;
    /** token -> userId */
    private final Map<String, String> tokens = new HashMap<>();
    /** phone -> {code, expiry millis} */
    private final Map<String, String[]> smsCodes = new HashMap<>();
    /** "n/name" -> uploaded file */
    private final Map<String, Req.Upload> files = new HashMap<>();

    private final Path seed;

    private CrmServer(int port, Path seed) throws Exception {
        this.seed = seed;
        this.store = Store.load(seed);
        this.routes = Routes.table();
        byte[] der = Base64.getMimeDecoder().decode(store.settings.get("rsaPrivateKey").getAsString());
        KeyFactory rsa = KeyFactory.getInstance("RSA");
        privateKey = rsa.generatePrivate(new PKCS8EncodedKeySpec(der));
        RSAPrivateCrtKey crt = (RSAPrivateCrtKey) privateKey;
        publicKey = Base64.getEncoder().encodeToString(
                rsa.generatePublic(new RSAPublicKeySpec(crt.getModulus(), crt.getPublicExponent())).getEncoded());
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "crm-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
        socket = new WaSocket(this, store);
        socket.begin();
        front = new Front(port, http.getAddress().getPort(), socket.getPort());
    }

    /**
     * Starts the server on the port (0 = a free one) with a fresh store read from the seed file:
     * System property "crm.server.seed", else stubs/server/seed.json under the working directory.
     */
    public static CrmServer start(int port) {
        Path seed = Paths.get(System.getProperty("crm.server.seed", "stubs/server/seed.json"));
        try {
            return new CrmServer(port, seed);
        } catch (Exception e) {
            throw new IllegalStateException("CRM server could not start with seed " + seed.toAbsolutePath(), e);
        }
    }

    /** Puts the store back to the seed, as a new start of the server would (the tests begin each run so). */
    public void reset() throws IOException {
        store.fill(seed);
    }

    /** "http://127.0.0.1:PORT/", the value for the app's "crm.server.url". */
    public String url() {
        return "http://127.0.0.1:" + front.port() + "/";
    }

    /** Where uploads and the copies of library documents are served by key, the value for "crm.content.url". */
    public String contentUrl() {
        return url() + "files/";
    }

    public void stop() {
        front.stop();
        try {
            socket.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        http.stop(0);
        executor.shutdownNow();
    }

    /** The store, for tests that read what the app changed. */
    public Store store() {
        return store;
    }

    /**
     * A WhatsApp message from the contact reaching the bound account, as the WhatsApp network
     * would deliver it (it is not here): stored and pushed on the socket. Answers the pushed
     * WebSocketMsg3.
     */
    public JsonObject receiveWhatsApp(String userBindWaAccount, String fromWaAccount, String name, String content) {
        synchronized (store) {
            return WhatsApp.receive(store, this, userBindWaAccount, fromWaAccount, name, content);
        }
    }

    /** The SMS log-in code last issued to this phone and not yet used, or null. */
    public synchronized String smsCode(String phone) {
        String[] issued = smsCodes.get(phone);
        return issued == null ? null : issued[0];
    }

    /** The server's RSA public key (Base64 X.509), the counterpart of the seed's private key. */
    public String rsaPublicKey() {
        return publicKey;
    }

    public static void main(String[] args) {
        CrmServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("CRM server replacement listening on " + server.url());
        System.out.println("RSA public key: " + server.rsaPublicKey());
        System.out.println("Content address: " + server.contentUrl());
    }

    // ---- log-in support, used by the table's log-in rows ----

    /** Decrypts the password the app's RSAEncrypt made (Base64, PKCS#1 v1.5); null if it is not ours. */
    String decryptPassword(String encrypted) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            byte[] plain = cipher.doFinal(Base64.getMimeDecoder().decode(encrypted.trim()));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** Hands out a new token for the user and answers the user as UserInfo, with appToken. */
    synchronized JsonObject logIn(JsonObject user) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) token.append(String.format("%02x", b));
        tokens.put(token.toString(), Store.text(user.get("userId")));
        JsonObject info = user.deepCopy();
        info.remove("password");
        info.addProperty("appToken", token.toString());
        return info;
    }

    synchronized void logOut(String token) {
        tokens.remove(token);
    }

    /** The id of the user the token belongs to, or null. */
    synchronized String tokenUser(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** Issues a 6-digit code for the phone, valid for five minutes; the SMS gateway's log shows it. */
    synchronized void issueSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + SMS_CODE_MILLIS)});
        System.out.println("crm-server: SMS code for " + phone + ": " + code);
    }

    /** True, and the code used up, when it is the phone's current unexpired code. */
    synchronized boolean useSmsCode(String phone, String code) {
        String[] issued = smsCodes.get(phone);
        if (issued == null || code == null || !issued[0].equals(code.trim())
                || System.currentTimeMillis() > Long.parseLong(issued[1])) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    /** Keeps the file and answers the URL this server serves it under. */
    synchronized String keep(Req.Upload upload) {
        String name = upload.fileName.isEmpty() ? "file" : upload.fileName.replaceAll("[/\\\\]", "_");
        int n = files.size() + 1;
        files.put(n + "/" + name, upload);
        try {
            return url() + "files/" + n + "/" + URLEncoder.encode(name, "UTF-8").replace("+", "%20");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String rawPath = exchange.getRequestURI().getRawPath().replaceAll("/+", "/");
            if (rawPath.startsWith("/files/") && exchange.getRequestMethod().equals("PUT")) {
                // the chat SDK's file store: the body is kept as a file of that name, and its URL comes back
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                send(exchange, 200, answer("1", "success", keep(new Req.Upload("file", URLDecoder.decode(rawPath.substring(7), "UTF-8"),
                        type == null ? "application/octet-stream" : type, exchange.getRequestBody().readAllBytes()))));
                return;
            }
            if (rawPath.startsWith("/files/")) {
                serveFile(exchange, URLDecoder.decode(rawPath.substring(7), "UTF-8"));
                return;
            }
            Req req = Req.read(exchange);
            Route route = find(req);
            if (route == null) {
                send(exchange, 404, answer("404", "No such endpoint: " + req.path, null));
                return;
            }
            Object data;
            synchronized (store) {
                req.user = currentUser(req.token);
                if (!route.open && req.user == null) {
                    throw new Fail(Fail.CODE_NOT_LOGGED_IN, "Not logged in or the login has expired, please log in again");
                }
                data = route.run(req, store, this);
            }
            send(exchange, 200, answer("1", "success", data));
        } catch (Fail f) {
            send(exchange, 200, answer(f.code, f.getMessage(), null));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, answer("500", "Server error: " + e, null));
        } finally {
            exchange.close();
        }
    }

    private synchronized JsonObject currentUser(String token) {
        String userId = tokenUser(token);
        return userId == null ? null : store.byId("users", "userId", userId);
    }

    private Route find(Req req) {
        for (Route r : routes) {
            if (r.path.equals(req.path)) return r;
        }
        String[] parts = req.path.split("/");
        for (Route r : routes) {
            if (!r.path.contains("{")) continue;
            String[] pattern = r.path.split("/");
            if (pattern.length != parts.length) continue;
            JsonObject values = new JsonObject();
            boolean match = true;
            for (int i = 0; i < parts.length && match; i++) {
                if (pattern[i].startsWith("{") && pattern[i].endsWith("}")) {
                    values.addProperty(pattern[i].substring(1, pattern[i].length() - 1), parts[i]);
                } else {
                    match = pattern[i].equals(parts[i]);
                }
            }
            if (match) {
                for (String k : values.keySet()) req.pathValues.add(k, values.get(k));
                return r;
            }
        }
        return null;
    }

    private String answer(String code, String message, Object data) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("message", message);
        body.add("data", data == null ? JsonNull.INSTANCE
                : data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        return gson.toJson(body);
    }

    private void serveFile(HttpExchange exchange, String key) throws IOException {
        Req.Upload file;
        synchronized (this) {
            file = files.get(key);
        }
        if (file == null) file = copied(key);
        if (file == null) {
            send(exchange, 404, answer("404", "No such file", null));
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", file.contentType);
        exchange.sendResponseHeaders(200, file.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(file.bytes);
        }
    }

    /** The copy (fileCopies) of a library document under that key, with the document's content; null if none. */
    private Req.Upload copied(String key) {
        synchronized (store) {
            JsonObject copy = store.byId("fileCopies", "fileKey", key);
            JsonObject doc = copy == null ? null : store.byId("documents", "id", Store.text(copy.get("documentId")));
            String content = doc == null ? null : Store.text(doc.get("content"));
            return content == null ? null : new Req.Upload("file", Store.text(doc.get("filename")),
                    "application/octet-stream", content.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
