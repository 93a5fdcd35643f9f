// Stands in for the CRM backend's database: in-memory collections of JSON records, seeded from stubs/server/seed.json.
package crmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each collection is a list of JSON objects whose key is the number in "id". Records keep the field
 * names of the app's beans, so they go out as they are stored. Callers hold the store's lock
 * (synchronized on the store) while they read or change it.
 */
public final class Store {

    private final Map<String, List<JsonObject>> collections = new LinkedHashMap<>();
    /** Seed values that are not collections, e.g. "rsaPrivateKey". */
    final JsonObject settings = new JsonObject();

    static Store load(Path seedFile) throws IOException {
        Store store = new Store();
        store.fill(seedFile);
        return store;
    }

    /** Sets the collections and settings to what the seed file holds, dropping every change. */
    synchronized void fill(Path seedFile) throws IOException {
        Store store = this;
        collections.clear();
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getKey().equals("collections")) {
                for (Map.Entry<String, JsonElement> c : e.getValue().getAsJsonObject().entrySet()) {
                    List<JsonObject> records = store.collection(c.getKey());
                    for (JsonElement r : c.getValue().getAsJsonArray()) records.add(r.getAsJsonObject());
                }
            } else {
                store.settings.add(e.getKey(), e.getValue());
            }
        }
    }

    /** The live list of a collection (created empty on first use). */
    synchronized List<JsonObject> collection(String name) {
        return collections.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Copies of a collection's records, for tests and other readers outside the server. */
    public synchronized List<JsonObject> records(String name) {
        List<JsonObject> copy = new ArrayList<>();
        for (JsonObject r : collection(name)) copy.add(r.deepCopy());
        return copy;
    }

    /** A copy of the record with this id, or null. */
    public synchronized JsonObject record(String name, long id) {
        JsonObject r = byId(name, "id", String.valueOf(id));
        return r == null ? null : r.deepCopy();
    }

    synchronized JsonObject byId(String name, String idField, String id) {
        if (id == null) return null;
        for (JsonObject r : collection(name)) {
            if (id.equals(text(r.get(idField)))) return r;
        }
        return null;
    }

    /** Adds the record under the next free id (highest id + 1) and returns that id. */
    synchronized long insert(String name, JsonObject record) {
        long max = 0;
        for (JsonObject r : collection(name)) {
            JsonElement id = r.get("id");
            if (id != null && id.isJsonPrimitive()) {
                try {
                    max = Math.max(max, Long.parseLong(id.getAsString()));
                } catch (NumberFormatException ignored) {
                    // ids that are not numbers take no part in numbering
                }
            }
        }
        long id = max + 1;
        record.addProperty("id", id);
        collection(name).add(record);
        return id;
    }

    /** The text form of a JSON value: strings and numbers as written, null for JSON null or absent. */
    static String text(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonPrimitive()) return e.getAsString();
        return e.toString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static JsonArray array(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }
}
