// Stands in for the CRM backend's endpoints: one row of the table (path -> collection + operation) and the engine that runs it.
package crmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

/**
 * A row of the endpoint table. The generic operations work on one collection of the store:
 * <ul>
 * <li>LIST: the matching records, sorted, as a JSON array.</li>
 * <li>PAGE: the same, cut to the page the request asks for (pageNo from 1, pageSize), in the
 * app's BaseList shape {totalSize, pageNo, pageSize, totalPageCount, list}, or in the shape
 * given by {@link #shape}.</li>
 * <li>GET: the first matching record; a failure when there is none.</li>
 * <li>COUNT: how many records match.</li>
 * <li>CREATE: a new record from the request's own fields (the interceptors' public fields left
 * out) plus the {@link #set} values; answers the new id.</li>
 * <li>UPDATE: the record picked by {@link #id} takes the request's fields and the set values.</li>
 * <li>DELETE: removes the matching records.</li>
 * <li>SET: gives the matching records the set values (marking read, claiming, transferring...).</li>
 * <li>CUSTOM: a handler of its own, for the few calls that are not one of the above.</li>
 * </ul>
 * Every row needs a valid token unless it is {@link #open}.
 */
public final class Route {

    public enum Op { LIST, PAGE, GET, COUNT, CREATE, UPDATE, DELETE, SET, CUSTOM }

    /** A value worked out per request: a constant, a parameter, the current user, the time. */
    public interface Value {
        JsonElement of(Req req, Store store);
    }

    public interface Filter {
        boolean test(Req req, Store store, JsonObject record);
    }

    public interface Handler {
        Object handle(Req req, Store store, CrmServer server);
    }

    /** Wraps one page of records (already passed through the view) in the shape the app reads. */
    public interface Shape {
        Object of(Req req, Store store, List<JsonElement> page, int total, int pageNo, int pageSize);
    }

    /** The logged-in user's id. */
    public static final Value ME = (req, store) -> req.user == null ? JsonNull.INSTANCE : req.user.get("userId");
    /** The logged-in user's organisation. */
    public static final Value MY_ORG = (req, store) -> req.user == null ? JsonNull.INSTANCE : req.user.get("orgId");
    /** A field of the logged-in user's record, e.g. user("roleId"). */
    public static Value user(String field) {
        return (req, store) -> req.user == null || !req.user.has(field) ? JsonNull.INSTANCE : req.user.get(field);
    }

    /** The current time as "yyyy-MM-dd HH:mm:ss". */
    public static final Value NOW = (req, store) -> new JsonPrimitive(Store.now());

    public static Value constant(Object value) {
        JsonElement e = value == null ? JsonNull.INSTANCE : Req.primitive(value);
        return (req, store) -> e;
    }

    /** The request parameter's value (JSON typed when the body was JSON), or JSON null. */
    public static Value param(String name) {
        return (req, store) -> {
            JsonElement e = req.pathValues.has(name) ? req.pathValues.get(name) : req.values.get(name);
            return e == null ? JsonNull.INSTANCE : e;
        };
    }

    final String path;
    final String collection;
    final Op op;
    boolean open;
    private final List<Filter> filters = new ArrayList<>();
    private final List<String> setFields = new ArrayList<>();
    private final List<Value> setValues = new ArrayList<>();
    private final Set<String> skip = new HashSet<>();
    private final List<String> required = new ArrayList<>();
    private String idParam;
    private String idField = "id";
    private String sortField;
    private boolean sortDesc;
    private String sortParam;
    private String orderParam;
    private String pageNoParam = "pageNo";
    private String pageSizeParam = "pageSize";
    private Function<JsonObject, JsonElement> view;
    private final Set<String> hidden = new HashSet<>();
    private Shape shape;
    private Handler handler;

    private Route(String path, String collection, Op op) {
        this.path = path.startsWith("/") ? path.substring(1) : path;
        this.collection = collection;
        this.op = op;
    }

    public static Route list(String path, String collection) { return new Route(path, collection, Op.LIST); }
    public static Route page(String path, String collection) { return new Route(path, collection, Op.PAGE); }
    public static Route get(String path, String collection) { return new Route(path, collection, Op.GET); }
    public static Route count(String path, String collection) { return new Route(path, collection, Op.COUNT); }
    public static Route create(String path, String collection) { return new Route(path, collection, Op.CREATE); }
    public static Route update(String path, String collection) { return new Route(path, collection, Op.UPDATE); }
    public static Route delete(String path, String collection) { return new Route(path, collection, Op.DELETE); }
    public static Route set(String path, String collection) { return new Route(path, collection, Op.SET); }

    public static Route custom(String path, Handler handler) {
        Route r = new Route(path, null, Op.CUSTOM);
        r.handler = handler;
        return r;
    }

    /** No token needed (log-in and the like). */
    public Route open() {
        open = true;
        return this;
    }

    /** Keeps records whose field equals the parameter, when the request gives it (non-empty). */
    public Route eq(String param, String field) {
        filters.add((req, store, r) -> {
            String v = req.given(param);
            return v == null || v.equals(Store.text(r.get(field)));
        });
        return this;
    }

    /** Keeps records where any of the fields contains the parameter's text, ignoring case. */
    public Route like(String param, String... fields) {
        filters.add((req, store, r) -> {
            String v = req.given(param);
            if (v == null) return true;
            for (String f : fields) {
                String t = Store.text(r.get(f));
                if (t != null && t.toLowerCase().contains(v.toLowerCase())) return true;
            }
            return false;
        });
        return this;
    }

    /** Keeps records whose field is one of the parameter's values (JSON array or comma list). */
    public Route in(String param, String field) {
        filters.add((req, store, r) -> {
            List<String> values = req.list(param);
            return values.isEmpty() || values.contains(Store.text(r.get(field)));
        });
        return this;
    }

    /** Keeps records whose field is not below the parameter (dates as "yyyy-MM-dd ..." compare as text). */
    public Route from(String param, String field) {
        filters.add((req, store, r) -> {
            String v = req.given(param);
            String t = Store.text(r.get(field));
            return v == null || (t != null && compare(t, v) >= 0);
        });
        return this;
    }

    /** Keeps records whose field is not above the parameter; a bare date takes in the whole day. */
    public Route to(String param, String field) {
        filters.add((req, store, r) -> {
            String v = req.given(param);
            if (v == null) return true;
            if (v.length() == 10) v = v + " 23:59:59";
            String t = Store.text(r.get(field));
            return t != null && compare(t, v) <= 0;
        });
        return this;
    }

    /** Keeps records whose field equals the value, always. */
    public Route where(String field, Value value) {
        filters.add((req, store, r) -> {
            String v = Store.text(value.of(req, store));
            return v == null ? Store.text(r.get(field)) == null : v.equals(Store.text(r.get(field)));
        });
        return this;
    }

    public Route where(String field, Object constant) {
        return where(field, constant(constant));
    }

    /** Keeps records whose field holds the current user or anyone below them. */
    public Route team(String field) {
        filters.add((req, store, r) -> req.teamIds(store).contains(Store.text(r.get(field))));
        return this;
    }

    public Route filter(Filter filter) {
        filters.add(filter);
        return this;
    }

    /** The record is the one whose idField equals this (required) parameter. */
    public Route id(String param) {
        return id(param, "id");
    }

    public Route id(String param, String field) {
        idParam = param;
        idField = field;
        required.add(param);
        filters.add((req, store, r) -> {
            List<String> ids = req.list(param);
            return ids.contains(Store.text(r.get(field)));
        });
        return this;
    }

    /** The parameter must be given (non-empty), else the call fails. */
    public Route require(String... params) {
        required.addAll(Arrays.asList(params));
        return this;
    }

    /** CREATE, UPDATE and SET give records this field; CREATE and UPDATE let it win over the request. */
    public Route set(String field, Value value) {
        setFields.add(field);
        setValues.add(value);
        return this;
    }

    public Route set(String field, Object constant) {
        return set(field, constant(constant));
    }

    /** Request parameters that CREATE and UPDATE do not copy into the record. */
    public Route skip(String... params) {
        skip.addAll(Arrays.asList(params));
        return this;
    }

    public Route sortBy(String field, boolean desc) {
        sortField = field;
        sortDesc = desc;
        return this;
    }

    /** Sorts by the field the request names in fieldParam; orderParam "asc" sorts up, anything else down. */
    public Route sortFrom(String fieldParam, String orderParam) {
        this.sortParam = fieldParam;
        this.orderParam = orderParam;
        return this;
    }

    public Route pageParams(String pageNo, String pageSize) {
        pageNoParam = pageNo;
        pageSizeParam = pageSize;
        return this;
    }

    /** Maps each record (a copy) to what the app reads. */
    public Route view(Function<JsonObject, JsonElement> view) {
        this.view = view;
        return this;
    }

    /** Fields never sent out (e.g. a user's password). */
    public Route hide(String... fields) {
        hidden.addAll(Arrays.asList(fields));
        return this;
    }

    public Route shape(Shape shape) {
        this.shape = shape;
        return this;
    }

    /** Runs this row for the request. The caller holds the store's lock. */
    Object run(Req req, Store store, CrmServer server) {
        for (String p : required) {
            if (req.given(p) == null) throw new Fail("Missing parameter: " + p);
        }
        if (op == Op.CUSTOM) return handler.handle(req, store, server);
        List<JsonObject> records = store.collection(collection);
        switch (op) {
            case CREATE: {
                JsonObject record = req.fields(skip);
                applySets(req, store, record);
                return store.insert(collection, record);
            }
            case COUNT:
                return matching(req, store, records).size();
            case GET: {
                List<JsonObject> found = matching(req, store, records);
                if (found.isEmpty()) throw new Fail("Record not found");
                return out(found.get(0));
            }
            case UPDATE: {
                List<JsonObject> found = matching(req, store, records);
                if (found.isEmpty()) throw new Fail("Record not found");
                JsonObject record = found.get(0);
                JsonObject fields = req.fields(skip);
                fields.remove(idParam);
                fields.remove(idField);
                fields.remove("id");
                for (String f : fields.keySet()) record.add(f, fields.get(f));
                applySets(req, store, record);
                return null;
            }
            case SET: {
                List<JsonObject> found = matching(req, store, records);
                if (found.isEmpty() && idParam != null) throw new Fail("Record not found");
                for (JsonObject r : found) applySets(req, store, r);
                return found.size();
            }
            case DELETE: {
                List<JsonObject> found = matching(req, store, records);
                if (found.isEmpty() && idParam != null) throw new Fail("Record not found");
                for (Iterator<JsonObject> it = records.iterator(); it.hasNext(); ) {
                    if (found.contains(it.next())) it.remove();
                }
                return found.size();
            }
            case LIST:
            case PAGE: {
                List<JsonObject> found = matching(req, store, records);
                sort(req, found);
                int total = found.size();
                int pageNo = 1;
                int pageSize = Math.max(total, 1);
                if (op == Op.PAGE) {
                    pageNo = Math.max(1, number(req.given(pageNoParam), 1));
                    pageSize = Math.max(1, number(req.given(pageSizeParam), 20));
                    int from = Math.min(total, (pageNo - 1) * pageSize);
                    found = found.subList(from, Math.min(total, from + pageSize));
                }
                List<JsonElement> page = new ArrayList<>();
                for (JsonObject r : found) page.add(out(r));
                if (shape != null) return shape.of(req, store, page, total, pageNo, pageSize);
                if (op == Op.LIST) return Store.array(page);
                return baseList(Store.array(page), total, pageNo, pageSize);
            }
            default:
                throw new IllegalStateException(op.name());
        }
    }

    private List<JsonObject> matching(Req req, Store store, List<JsonObject> records) {
        List<JsonObject> found = new ArrayList<>();
        outer:
        for (JsonObject r : records) {
            for (Filter f : filters) {
                if (!f.test(req, store, r)) continue outer;
            }
            found.add(r);
        }
        return found;
    }

    private void applySets(Req req, Store store, JsonObject record) {
        for (int i = 0; i < setFields.size(); i++) record.add(setFields.get(i), setValues.get(i).of(req, store));
    }

    private void sort(Req req, List<JsonObject> records) {
        String field = sortField;
        boolean desc = sortDesc;
        if (sortParam != null && req.given(sortParam) != null) {
            field = req.given(sortParam);
            String order = orderParam == null ? null : req.given(orderParam);
            desc = order == null || !order.toLowerCase().startsWith("asc");
        }
        if (field == null) return;
        String f = field;
        Comparator<JsonObject> c = (a, b) -> compare(Store.text(a.get(f)), Store.text(b.get(f)));
        records.sort(desc ? c.reversed() : c);
    }

    private JsonElement out(JsonObject record) {
        JsonObject copy = record.deepCopy();
        for (String h : hidden) copy.remove(h);
        return view == null ? copy : view.apply(copy);
    }

    /** Numbers by value, other text as text; absent values first. */
    static int compare(String a, String b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        try {
            return new BigDecimal(a).compareTo(new BigDecimal(b));
        } catch (NumberFormatException e) {
            return a.compareTo(b);
        }
    }

    private static int number(String text, int fallback) {
        try {
            return text == null ? fallback : (int) Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The app's BaseList of one page: totalSize, pageNo, pageSize, totalPageCount, list. */
    static JsonObject baseList(JsonArray page, int total, int pageNo, int pageSize) {
        JsonObject list = new JsonObject();
        list.addProperty("totalSize", total);
        list.addProperty("pageNo", pageNo);
        list.addProperty("pageSize", pageSize);
        list.addProperty("totalPageCount", (total + pageSize - 1) / pageSize);
        list.add("list", page);
        return list;
    }
}
