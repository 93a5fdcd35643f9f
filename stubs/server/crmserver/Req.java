// Stands in for the CRM backend's request reading: query, form, JSON and multipart parameters of one call.
package crmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One request as the handlers see it. Query parameters come first; form, JSON or multipart fields of
 * the body are laid over them, so a body field wins over a query parameter of the same name. JSON
 * values keep their types; query and form values are strings.
 */
public final class Req {

    /** Fields the app's interceptors add to every call; they never become record fields. */
    static final Set<String> PUBLIC_FIELDS = new HashSet<>(Arrays.asList(
            "deviceToken", "deviceModel", "osType", "osVersion", "channel", "version", "userId",
            "apptoken", "orgId", "brand", "language", "form-data", "androidVersion"));

    /** A file sent as a multipart part with a file name. */
    static final class Upload {
        final String field;
        final String fileName;
        final String contentType;
        final byte[] bytes;

        Upload(String field, String fileName, String contentType, byte[] bytes) {
            this.field = field;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    final String method;
    final String path;
    final JsonObject values = new JsonObject();
    final List<Upload> uploads = new ArrayList<>();
    /** The token from the "apptoken" header or parameter. */
    String token;
    /** The logged-in user the token belongs to, or null. */
    JsonObject user;
    private Set<String> team;
    /** Segments taken from a route path such as "mail/mailSigns/{userId}". */
    final JsonObject pathValues = new JsonObject();

    private Req(String method, String path) {
        this.method = method;
        this.path = path;
    }

    static Req read(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath().replaceAll("/+", "/");
        if (path.startsWith("/")) path = path.substring(1);
        Req req = new Req(exchange.getRequestMethod(), path);
        req.addForm(exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 0) req.addBody(contentType == null ? "" : contentType, body);
        req.token = exchange.getRequestHeaders().getFirst("apptoken");
        if (req.token == null || req.token.isEmpty()) req.token = req.param("apptoken");
        return req;
    }

    private void addBody(String contentType, byte[] body) {
        String type = contentType.toLowerCase();
        if (type.startsWith("multipart/")) {
            int at = contentType.indexOf("boundary=");
            if (at >= 0) addMultipart(body, contentType.substring(at + 9).replace("\"", "").trim());
            return;
        }
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.contains("json") && (text.startsWith("{") || text.startsWith("["))) {
            JsonElement json = JsonParser.parseString(text);
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) values.add(e.getKey(), e.getValue());
            } else {
                values.add("body", json);
            }
        } else {
            // url-encoded forms, and the "a=1&b=2" text SkyHttpUtil sends under a JSON content type
            addForm(text);
        }
    }

    private void addForm(String encoded) {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            values.addProperty(name, value);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private void addMultipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length;
            if (partStart + 1 < body.length && body[partStart] == '-' && body[partStart + 1] == '-') break;
            partStart += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            if (headerEnd < 0 || headerEnd > next) break;
            String headers = new String(body, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
            int dataEnd = next - 2; // CRLF before the next delimiter
            byte[] data = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, dataEnd));
            String name = headerParam(headers, "name");
            String fileName = headerParam(headers, "filename");
            if (name != null) {
                if (fileName != null) {
                    String partType = "application/octet-stream";
                    for (String line : headers.split("\r\n")) {
                        if (line.toLowerCase().startsWith("content-type:")) partType = line.substring(13).trim();
                    }
                    uploads.add(new Upload(name, fileName, partType, data));
                } else {
                    values.addProperty(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            start = next;
        }
    }

    private static String headerParam(String headers, String key) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition:")) continue;
            for (String item : line.split(";")) {
                String t = item.trim();
                if (t.startsWith(key + "=")) return t.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** The parameter as text (path segment, body or query), or null when absent. */
    public String param(String name) {
        JsonElement e = pathValues.has(name) ? pathValues.get(name) : values.get(name);
        return Store.text(e);
    }

    /** The parameter, or null when absent or empty. */
    String given(String name) {
        String v = param(name);
        return v == null || v.trim().isEmpty() ? null : v.trim();
    }

    /** A list parameter: a JSON array, or text separated by commas. */
    List<String> list(String name) {
        List<String> out = new ArrayList<>();
        JsonElement e = values.get(name);
        String text = param(name);
        if (text == null) return out;
        if (e != null && e.isJsonPrimitive() && text.trim().startsWith("[")) {
            try {
                e = JsonParser.parseString(text);
            } catch (RuntimeException ignored) {
                // not JSON: read as comma-separated text below
            }
        }
        if (e instanceof JsonArray) {
            for (JsonElement item : (JsonArray) e) {
                String v = item.isJsonObject() && item.getAsJsonObject().has("id")
                        ? Store.text(item.getAsJsonObject().get("id")) : Store.text(item);
                if (v != null && !v.isEmpty()) out.add(v);
            }
        } else {
            for (String v : text.split(",")) {
                if (!v.trim().isEmpty()) out.add(v.trim());
            }
        }
        return out;
    }

    /** The current user's id as text, or null before log-in. */
    public String userId() {
        return user == null ? null : Store.text(user.get("userId"));
    }

    /** The current user's id and the ids of everyone below them (superiorId chain); a super admin's, the whole organisation. */
    Set<String> teamIds(Store store) {
        if (team != null) return team;
        team = new LinkedHashSet<>();
        if (userId() == null) return team;
        team.add(userId());
        // a super admin's team is the whole organisation
        if (user.has("superAdmin") && user.get("superAdmin").getAsBoolean()) {
            for (JsonObject u : store.collection("users")) {
                if (Store.text(user.get("orgId")).equals(Store.text(u.get("orgId")))) team.add(Store.text(u.get("userId")));
            }
        }
        boolean grown = true;
        while (grown) {
            grown = false;
            for (JsonObject u : store.collection("users")) {
                String superior = Store.text(u.get("superiorId"));
                String id = Store.text(u.get("userId"));
                if (superior != null && team.contains(superior) && team.add(id)) grown = true;
            }
        }
        return team;
    }

    /** The non-public parameters, with their types, for creating or editing a record. */
    JsonObject fields(Set<String> skip) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : values.entrySet()) {
            if (!PUBLIC_FIELDS.contains(e.getKey()) && !skip.contains(e.getKey())) out.add(e.getKey(), e.getValue());
        }
        return out;
    }

    static JsonPrimitive primitive(Object value) {
        if (value instanceof Number) return new JsonPrimitive((Number) value);
        if (value instanceof Boolean) return new JsonPrimitive((Boolean) value);
        return new JsonPrimitive(String.valueOf(value));
    }
}
