/*
 * Stand-in (not the product's code): the in-memory state behind ApiStandIn, the replacement for the
 * app's own REST server. Seeded from seed.json; every change the API makes lives here, and the
 * views (pages, daily and weekly views, job filters, document tree) are computed from it on each call.
 * Entities are kept as JSON objects in their wire shape; keys starting with '_' are internal
 * references (job of a task, state of a time entry ...) and are never sent. The user's accounts share
 * one data set; claims, settings and the saved job filter are per account.
 */
package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.WeekFields;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class ApiStore {

    /** An answer other than success: status, title and detail go out as the error body. */
    static final class Failure extends RuntimeException {
        final int status;
        final String title;

        Failure(int status, String title, String detail) {
            super(detail);
            this.status = status;
            this.title = title;
        }
    }

    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final String[] TABLES = {"staff", "statuses", "taskTypes", "suppliers", "costTypes", "clients", "jobs", "tasks",
            "todos", "milestones", "notes", "comments", "costs", "documents", "filters", "time"};
    static final Set<String> VERSIONED = Set.of("jobs", "tasks", "todos", "milestones", "notes", "costs", "filters", "time");
    static final String[] SEARCHED = {"name", "label", "number", "description", "code", "title", "text"};
    static final int STOPWATCH = 0, DRAFT = 1, TIME = 2;

    final Map<String, TreeMap<Long, JsonObject>> tables = new HashMap<>();
    final Map<Long, byte[]> contents = new HashMap<>();
    final Set<String> submittedWeeks = new HashSet<>();
    final JsonObject user;
    final JsonArray accounts;
    final JsonArray filterTypes;
    long nextId;
    long nextVersion = 1;
    boolean noSecondFactor;
    boolean noAccounts;
    String base = "";

    ApiStore(JsonObject seed) {
        resolveDates(seed);
        user = seed.getAsJsonObject("user");
        accounts = seed.getAsJsonArray("accounts");
        filterTypes = seed.getAsJsonArray("filterTypes");
        for (String table : TABLES) {
            TreeMap<Long, JsonObject> rows = new TreeMap<>();
            tables.put(table, rows);
            JsonArray seeded = seed.getAsJsonArray(table);
            if (seeded == null) continue;
            for (JsonElement element : seeded) {
                JsonObject row = element.getAsJsonObject();
                rows.put(row.get("id").getAsLong(), row);
                nextId = Math.max(nextId, row.get("id").getAsLong() + 1);
                if (VERSIONED.contains(table)) version(row);
            }
        }
        for (JsonObject doc : tables.get("documents").values()) {
            if (doc.has("_text")) contents.put(id(doc), doc.remove("_text").getAsString().getBytes(StandardCharsets.UTF_8));
        }
        for (JsonObject entry : tables.get("time").values()) {
            applyEntry(entry, new JsonObject(), num(entry, "_state").intValue());
        }
        for (JsonElement date : seed.getAsJsonArray("submittedWeeks")) submittedWeeks.add(weekKey(day(date.getAsString())));
    }

    // ---- JSON helpers: keys read case-insensitively, JSON null reads as absent ----

    static JsonElement get(JsonObject o, String key) {
        if (o == null) return null;
        JsonElement exact = o.get(key);
        if (exact != null) return exact.isJsonNull() ? null : exact;
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getKey().equalsIgnoreCase(key)) return e.getValue().isJsonNull() ? null : e.getValue();
        }
        return null;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    static Double num(JsonObject o, String key) {
        JsonElement e = get(o, key);
        try {
            return e == null || !e.isJsonPrimitive() ? null : e.getAsDouble();
        } catch (NumberFormatException ex) {
            throw new Failure(400, "Bad Request", key + " must be a number");
        }
    }

    static Long lng(JsonObject o, String key) {
        Double d = num(o, key);
        return d == null ? null : d.longValue();
    }

    static Boolean bool(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e == null || !e.isJsonPrimitive() ? null : e.getAsBoolean();
    }

    static JsonObject obj(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static long id(JsonObject o) {
        return o.get("id").getAsLong();
    }

    static String now() {
        return LocalDateTime.now().format(ISO);
    }

    static LocalDate day(String isoDateTime) {
        return LocalDate.parse(isoDateTime.substring(0, 10));
    }

    static String weekKey(LocalDate d) {
        return d.get(WeekFields.ISO.weekBasedYear()) + "W" + d.get(WeekFields.ISO.weekOfWeekBasedYear());
    }

    static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20");
    }

    /** "@N" and "@NTHH:mm:ss" in the seed are N days from today. */
    static void resolveDates(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                if (isRelative(a.get(i))) a.set(i, new JsonPrimitive(relative(a.get(i).getAsString())));
                else resolveDates(a.get(i));
            }
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                if (isRelative(entry.getValue())) entry.setValue(new JsonPrimitive(relative(entry.getValue().getAsString())));
                else resolveDates(entry.getValue());
            }
        }
    }

    static boolean isRelative(JsonElement e) {
        return e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("@");
    }

    static String relative(String s) {
        int t = s.indexOf('T');
        LocalDate date = LocalDate.now().plusDays(Integer.parseInt(s.substring(1, t < 0 ? s.length() : t)));
        return date + (t < 0 ? "T00:00:00" : s.substring(t));
    }

    // ---- tables ----

    TreeMap<Long, JsonObject> table(String name) {
        return tables.get(name);
    }

    JsonObject find(String table, Long id) {
        JsonObject row = id == null ? null : table(table).get(id);
        if (row == null) throw new Failure(404, "Not Found", "No " + table + " with id " + id);
        return row;
    }

    /** A row that must belong to the given parent (e.g. a task of the job in the path). */
    JsonObject child(String table, long id, String parentKey, long parentId) {
        JsonObject row = table(table).get(id);
        if (row == null || lng(row, parentKey) == null || lng(row, parentKey) != parentId) {
            throw new Failure(404, "Not Found", "No " + table + " with id " + id + " under " + parentId);
        }
        return row;
    }

    List<JsonObject> rows(String table, Predicate<JsonObject> which) {
        return table(table).values().stream().filter(which).collect(Collectors.toList());
    }

    static Predicate<JsonObject> under(String parentKey, long parentId) {
        return row -> {
            Long parent = lng(row, parentKey);
            return parent != null && parent == parentId;
        };
    }

    JsonObject insert(String table, JsonObject row) {
        row.addProperty("id", nextId++);
        if (VERSIONED.contains(table)) version(row);
        table(table).put(id(row), row);
        return row;
    }

    void version(JsonObject row) {
        row.addProperty("version", String.valueOf(nextVersion++));
    }

    /** If-Match, when sent, must name the stored version: else 412. */
    static void checkVersion(JsonObject row, String ifMatch) {
        if (ifMatch == null || ifMatch.trim().equals("*")) return;
        String wanted = ifMatch.trim().replaceFirst("^W/", "").replace("\"", "");
        if (!wanted.equals(str(row, "version"))) {
            throw new Failure(412, "Precondition Failed", "Version " + wanted + " is not the current version " + str(row, "version"));
        }
    }

    // ---- accounts ----

    JsonObject account(String uid) {
        for (JsonElement a : accounts) {
            if (str(a.getAsJsonObject(), "id").equals(uid)) return a.getAsJsonObject();
        }
        throw new Failure(404, "Not Found", "No account " + uid);
    }

    JsonArray accountList() {
        if (noSecondFactor) throw new Failure(403, "Forbidden", "The sign-in lacks a second factor");
        JsonArray out = new JsonArray();
        if (!noAccounts) for (JsonElement a : accounts) out.add(strip(a.getAsJsonObject()));
        return out;
    }

    JsonObject configuration(String uid) {
        JsonObject out = new JsonObject();
        out.add("account", strip(account(uid)));
        out.add("claims", account(uid).get("_claims").deepCopy());
        return out;
    }

    JsonObject settings(String uid) {
        JsonObject account = account(uid);
        JsonObject filters = new JsonObject();
        filters.add("jobFilterId", account.has("_jobFilterId") ? account.get("_jobFilterId") : JsonNull.INSTANCE);
        JsonObject mobile = new JsonObject();
        mobile.add("filters", filters);
        mobile.add("timeAllocationMode", account.get("_timeAllocationMode"));
        JsonObject out = new JsonObject();
        out.add("mobile", mobile);
        out.add("timer", account.getAsJsonObject("_claims").get("timer").deepCopy());
        return out;
    }

    long userStaffId() {
        return lng(user, "staffId");
    }

    JsonObject creator() {
        JsonObject by = new JsonObject();
        by.addProperty("name", str(user, "name"));
        return by;
    }

    // ---- rendering: the wire shape of a stored row ----

    static JsonObject strip(JsonObject row) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : row.entrySet()) {
            if (!e.getKey().startsWith("_")) out.add(e.getKey(), e.getValue().deepCopy());
        }
        return out;
    }

    JsonElement ref(String table, JsonObject row, String key) {
        Long id = lng(row, key);
        JsonObject target = id == null ? null : table(table).get(id);
        return target == null ? JsonNull.INSTANCE : out(table, target);
    }

    JsonObject out(String table, JsonObject row) {
        JsonObject out = strip(row);
        switch (table) {
            case "jobs":
                out.add("client", ref("clients", row, "_client"));
                out.add("status", ref("statuses", row, "_status"));
                break;
            case "tasks": {
                JsonElement type = ref("taskTypes", row, "_type");
                out.add("taskType", type);
                out.add("name", type.isJsonNull() ? JsonNull.INSTANCE : type.getAsJsonObject().get("name"));
                out.addProperty("jobId", lng(row, "_job"));
                out.addProperty("clientId", lng(table("jobs").get(lng(row, "_job")), "_client"));
                JsonArray todos = new JsonArray();
                for (JsonObject todo : rows("todos", under("_task", id(row)))) todos.add(out("todos", todo));
                out.add("todos", todos);
                break;
            }
            case "costs":
            case "costTypes": {
                out.add("supplier", ref("suppliers", row, "_supplier"));
                double quantity = num(row, "quantity") == null ? 1 : num(row, "quantity");
                if (table.equals("costs")) {
                    out.addProperty("totalCost", quantity * num(row, "unitCost"));
                    out.addProperty("totalPrice", quantity * num(row, "unitPrice"));
                }
                break;
            }
            case "notes":
                out.addProperty("commentsCount", rows("comments", under("_note", id(row))).size());
                break;
            case "time": {
                JsonObject activity = new JsonObject();
                activity.add("client", brief(ref("clients", row, "_client"), "id", "name"));
                activity.add("job", brief(ref("jobs", row, "_job"), "id", "name", "number"));
                activity.add("task", brief(ref("tasks", row, "_task"), "id", "name", "label", "isBillable"));
                out.add("activity", activity);
                boolean running = num(row, "_state").intValue() == STOPWATCH;
                out.addProperty("isActive", running);
                out.addProperty("isInvoiced", Boolean.TRUE.equals(bool(row, "isInvoiced")));
                if (running) {
                    long seconds = Duration.between(LocalDateTime.parse(str(obj(row, "time"), "startTime"), ISO), LocalDateTime.now()).getSeconds();
                    out.getAsJsonObject("time").addProperty("seconds", Math.max(0, seconds));
                    out.getAsJsonObject("time").addProperty("minutes", Math.max(0, seconds / 60));
                }
                break;
            }
            default:
        }
        return out;
    }

    static JsonElement brief(JsonElement full, String... keys) {
        if (full.isJsonNull()) return full;
        JsonObject out = new JsonObject();
        for (String key : keys) out.add(key, full.getAsJsonObject().get(key));
        return out;
    }

    List<JsonObject> outAll(String table, List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) out.add(out(table, row));
        return out;
    }

    // ---- paging: since is the 1-based page, maxId fixes the set paged over, next is null on the last page ----

    JsonObject page(List<JsonObject> items, Map<String, String> query, String path) {
        String contains = query.get("contains");
        if (contains != null && !contains.isEmpty()) {
            String needle = contains.toLowerCase();
            items = items.stream().filter(item -> matches(item, needle)).collect(Collectors.toList());
        }
        long maxId = query.get("maxid") != null ? parseLong(query.get("maxid"), "maxId")
                : items.stream().mapToLong(ApiStore::pageId).max().orElse(0);
        items = items.stream().filter(item -> pageId(item) <= maxId).collect(Collectors.toList());
        int perPage = query.get("perpage") != null ? (int) parseLong(query.get("perpage"), "perPage") : 20;
        int since = query.get("since") != null ? (int) parseLong(query.get("since"), "since") : 1;
        if (perPage < 1 || since < 1) throw new Failure(400, "Bad Request", "perPage and since start at 1");
        int from = Math.min(items.size(), (since - 1) * perPage);
        int to = Math.min(items.size(), from + perPage);
        JsonArray array = new JsonArray();
        for (JsonObject item : items.subList(from, to)) array.add(item);
        JsonObject out = new JsonObject();
        out.add("items", array);
        out.addProperty("maxId", maxId);
        if (to < items.size()) {
            StringBuilder next = new StringBuilder(base + path + "?maxId=" + maxId + "&perPage=" + perPage + "&since=" + (since + 1));
            if (contains != null) next.append("&contains=").append(enc(contains));
            if (query.get("filterid") != null) next.append("&filterId=").append(enc(query.get("filterid")));
            out.addProperty("next", next.toString());
        } else {
            out.add("next", JsonNull.INSTANCE);
        }
        return out;
    }

    static long pageId(JsonObject item) {
        return item.has("id") ? id(item) : 0;
    }

    static boolean matches(JsonObject item, String needle) {
        for (String key : SEARCHED) {
            String value = str(item, key);
            if (value != null && value.toLowerCase().contains(needle)) return true;
        }
        JsonObject client = obj(item, "client");
        return client != null && matches(client, needle);
    }

    static long parseLong(String value, String name) {
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            throw new Failure(400, "Bad Request", name + " must be a whole number");
        }
    }

    // ---- jobs, job filters ----

    List<JsonObject> jobs(Long filterId) {
        List<JsonObject> jobs = new ArrayList<>(table("jobs").values());
        if (filterId == null) return jobs;
        JsonObject filter = find("filters", filterId);
        long me = userStaffId();
        LocalDate today = LocalDate.now();
        LocalDate monday = today.with(DayOfWeek.MONDAY);
        String type = str(obj(filter, "jobFilterType"), "type");
        JsonObject staff = obj(filter, "staff");
        JsonObject dueDate = obj(filter, "dueDate");
        Set<Long> statuses = new HashSet<>();
        for (JsonElement s : filter.getAsJsonArray("status")) statuses.add(lng(s.getAsJsonObject(), "id"));
        jobs.removeIf(job -> {
            Long manager = lng(job, "_manager");
            Set<Long> assigned = assigned(job);
            if ("assigned".equals(type) && !assigned.contains(me)) return true;
            if ("managed".equals(type) && (manager == null || manager != me)) return true;
            if (!statuses.isEmpty() && !statuses.contains(lng(job, "_status"))) return true;
            if (staff != null) {
                String relationship = String.valueOf(str(staff, "relationship"));
                Long staffId = lng(staff, "id");
                if (relationship.equals("manager") && (manager == null || !manager.equals(staffId))) return true;
                if (relationship.equals("assignee") && !assigned.contains(staffId)) return true;
                if (relationship.equals("notManaged") && manager != null) return true;
                if (relationship.equals("unassigned") && !assigned.isEmpty()) return true;
            }
            String dueType = str(dueDate, "type");
            if (dueType != null && !dueType.isEmpty()) {
                String due = str(obj(job, "schedule"), "dueDate");
                if (due == null) return true;
                LocalDate d = day(due);
                if (dueType.equals("overdue") && !d.isBefore(today)) return true;
                if (dueType.equals("thisWeek") && (d.isBefore(monday) || !d.isBefore(monday.plusDays(7)))) return true;
                if (dueType.equals("nextWeek") && (d.isBefore(monday.plusDays(7)) || !d.isBefore(monday.plusDays(14)))) return true;
            }
            return false;
        });
        JsonArray sort = filter.getAsJsonArray("sort");
        if (sort.size() > 0) {
            JsonObject by = sort.get(0).getAsJsonObject();
            Comparator<JsonObject> order = Comparator.comparing(job -> sortKey(job, str(by, "field")),
                    Comparator.nullsLast(String.CASE_INSENSITIVE_ORDER));
            jobs.sort(Boolean.FALSE.equals(bool(by, "ascending")) ? order.reversed() : order);
        }
        return jobs;
    }

    String sortKey(JsonObject job, String field) {
        switch (String.valueOf(field)) {
            case "jobNumber": return str(job, "number");
            case "clientName": return str(table("clients").get(lng(job, "_client")), "name");
            case "jobStatus": return str(table("statuses").get(lng(job, "_status")), "name");
            case "startDate": return str(obj(job, "schedule"), "startDate");
            case "dueDate": return str(obj(job, "schedule"), "dueDate");
            default: return str(job, "name");
        }
    }

    static Set<Long> assigned(JsonObject job) {
        Set<Long> ids = new HashSet<>();
        for (JsonElement e : job.getAsJsonArray("_staff")) ids.add(e.getAsLong());
        return ids;
    }

    /** POST and PUT filtering/by-job/filters: the body replaces the whole filter. */
    JsonObject writeFilter(JsonObject filter, JsonObject data, String uid) {
        String type = str(data, "jobFilterType");
        JsonObject filterType = null;
        for (JsonElement t : filterTypes) {
            if (str(t.getAsJsonObject(), "type").equals(type)) filterType = t.getAsJsonObject().deepCopy();
        }
        if (type != null && filterType == null) throw new Failure(400, "Bad Request", "Unknown job filter type " + type);
        filter.add("jobFilterType", filterType == null ? JsonNull.INSTANCE : filterType);
        JsonObject due = obj(data, "dueDate");
        filter.add("dueDate", due == null || str(due, "type") == null ? JsonNull.INSTANCE : due.deepCopy());
        JsonObject staff = obj(data, "staff");
        if (staff == null || str(staff, "relationship") == null) {
            filter.add("staff", JsonNull.INSTANCE);
        } else {
            JsonObject named = new JsonObject();
            Long staffId = lng(staff, "id");
            named.addProperty("id", staffId);
            named.addProperty("name", staffId == null ? null : str(find("staff", staffId), "name"));
            named.addProperty("relationship", str(staff, "relationship"));
            filter.add("staff", named);
        }
        JsonArray statuses = new JsonArray();
        JsonElement ids = get(data, "status");
        if (ids != null) for (JsonElement s : ids.getAsJsonArray()) statuses.add(out("statuses", find("statuses", s.getAsLong())));
        filter.add("status", statuses);
        JsonArray sort = new JsonArray();
        JsonElement sorts = get(data, "sort");
        if (sorts != null) {
            for (JsonElement s : sorts.getAsJsonArray()) {
                JsonObject one = new JsonObject();
                one.addProperty("field", str(s.getAsJsonObject(), "field"));
                one.addProperty("ascending", !Boolean.FALSE.equals(bool(s.getAsJsonObject(), "ascending")));
                sort.add(one);
            }
        }
        filter.add("sort", sort);
        if (filter.has("id")) {
            version(filter);
        } else {
            insert("filters", filter);
        }
        account(uid).addProperty("_jobFilterId", id(filter));
        return strip(filter);
    }

    // ---- staff of jobs and tasks ----

    JsonObject jobStaff(JsonObject job, long staffId) {
        JsonObject staff = strip(find("staff", staffId));
        Long manager = lng(job, "_manager");
        staff.addProperty("relationship", manager != null && manager == staffId ? "manager" : "assignee");
        return staff;
    }

    /** The staff-of-job view: every staff member with where they stand on this job. */
    List<JsonObject> staffOverview(JsonObject job) {
        List<JsonObject> out = new ArrayList<>();
        Set<Long> assigned = assigned(job);
        for (JsonObject staff : table("staff").values()) {
            boolean allocated = rows("tasks", under("_job", id(job))).stream().anyMatch(task -> allocation(task, id(staff)) != null);
            Long manager = lng(job, "_manager");
            JsonObject row = strip(staff);
            row.addProperty("isAssignedToJob", assigned.contains(id(staff)));
            row.addProperty("isAllocatedToTask", allocated);
            row.addProperty("isRemovableFromJob", assigned.contains(id(staff)) && !allocated && (manager == null || manager != id(staff)));
            out.add(row);
        }
        return out;
    }

    static JsonObject allocation(JsonObject task, long staffId) {
        for (JsonElement a : task.getAsJsonArray("_staff")) {
            if (id(a.getAsJsonObject()) == staffId) return a.getAsJsonObject();
        }
        return null;
    }

    /** The staff-of-task view: every staff member with their allocation to this task. */
    List<JsonObject> taskStaffOverview(JsonObject task) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject staff : table("staff").values()) {
            JsonObject allocation = allocation(task, id(staff));
            JsonObject row = strip(staff);
            row.addProperty("isAllocatedToTask", allocation != null);
            row.addProperty("allocatedMinutes", allocation == null ? 0 : lng(allocation, "allocatedMinutes"));
            out.add(row);
        }
        return out;
    }

    void assign(JsonObject job, long staffId) {
        find("staff", staffId);
        if (!assigned(job).contains(staffId)) job.getAsJsonArray("_staff").add(staffId);
    }

    void unassign(JsonObject job, long staffId) {
        JsonObject row = staffOverview(job).stream().filter(s -> id(s) == staffId).findFirst()
                .orElseThrow(() -> new Failure(404, "Not Found", "No staff with id " + staffId));
        if (!bool(row, "isAssignedToJob")) throw new Failure(404, "Not Found", "Staff " + staffId + " is not assigned to the job");
        if (!bool(row, "isRemovableFromJob")) throw new Failure(409, "Conflict", "Staff " + staffId + " manages the job or works on its tasks");
        job.getAsJsonArray("_staff").remove(new JsonPrimitive(staffId));
    }

    void allocate(JsonObject job, JsonObject task, long staffId) {
        assign(job, staffId);
        if (allocation(task, staffId) != null) return;
        JsonObject allocation = new JsonObject();
        allocation.addProperty("id", staffId);
        allocation.addProperty("allocatedMinutes", 0);
        task.getAsJsonArray("_staff").add(allocation);
    }

    void deallocate(JsonObject task, long staffId) {
        JsonObject allocation = allocation(task, staffId);
        if (allocation == null) throw new Failure(404, "Not Found", "Staff " + staffId + " is not allocated to the task");
        task.getAsJsonArray("_staff").remove(allocation);
    }

    // ---- tasks, todos, milestones, costs, notes ----

    JsonObject writeTask(JsonObject task, JsonObject data) {
        Long type = lng(data, "taskTypeId");
        if (type != null) task.addProperty("_type", id(find("taskTypes", type)));
        if (!task.has("_type")) throw new Failure(400, "Bad Request", "taskTypeId is required");
        for (String key : new String[]{"label", "description"}) {
            if (get(data, key) != null) task.addProperty(key, str(data, key));
        }
        if (get(data, "estimatedMinutes") != null) task.addProperty("estimatedMinutes", lng(data, "estimatedMinutes"));
        if (get(data, "isBillable") != null) task.addProperty("isBillable", bool(data, "isBillable"));
        if (get(data, "isCompleted") != null) task.addProperty("isCompleted", bool(data, "isCompleted"));
        if (obj(data, "schedule") != null) task.add("schedule", obj(data, "schedule").deepCopy());
        return task;
    }

    JsonObject writeCost(JsonObject cost, JsonObject data) {
        for (String key : new String[]{"code", "description", "notes", "date"}) {
            if (get(data, key) != null) cost.addProperty(key, str(data, key));
        }
        for (String key : new String[]{"quantity", "unitCost", "unitPrice"}) {
            if (get(data, key) != null) cost.addProperty(key, num(data, key));
            else if (!cost.has(key)) cost.addProperty(key, key.equals("quantity") ? 1 : 0);
        }
        if (get(data, "isBillable") != null) cost.addProperty("isBillable", bool(data, "isBillable"));
        if (get(data, "supplierId") != null) cost.addProperty("_supplier", id(find("suppliers", lng(data, "supplierId"))));
        String type = str(data, "type");
        if (type != null) {
            if (!type.equalsIgnoreCase("actual") && !type.equalsIgnoreCase("estimated")) {
                throw new Failure(400, "Bad Request", "type must be actual or estimated");
            }
            cost.addProperty("type", type.toLowerCase());
        }
        if (!cost.has("type")) cost.addProperty("type", "actual");
        if (!cost.has("date")) cost.addProperty("date", LocalDate.now() + "T00:00:00");
        return cost;
    }

    // ---- time: stopwatches (state 0), drafts (1) and time entries (2) ----

    JsonObject entry(long id, int state) {
        JsonObject row = table("time").get(id);
        if (row == null || num(row, "_state").intValue() != state) {
            throw new Failure(404, "Not Found", "No " + new String[]{"stopwatch", "draft", "time entry"}[state] + " with id " + id);
        }
        return row;
    }

    JsonObject activeStopwatch() {
        return rows("time", row -> num(row, "_state").intValue() == STOPWATCH).stream().findFirst().orElse(null);
    }

    /** Writes the body's activity, notes, billable flag and times into the entry; then fills what follows from them. */
    JsonObject applyEntry(JsonObject entry, JsonObject data, int state) {
        JsonObject activity = obj(data, "activity");
        if (activity != null) {
            entry.remove("_client");
            entry.remove("_job");
            entry.remove("_task");
            if (lng(activity, "clientId") != null) entry.addProperty("_client", id(find("clients", lng(activity, "clientId"))));
            if (lng(activity, "jobId") != null) entry.addProperty("_job", id(find("jobs", lng(activity, "jobId"))));
            if (lng(activity, "taskId") != null) entry.addProperty("_task", id(find("tasks", lng(activity, "taskId"))));
        }
        if (lng(entry, "_task") != null) entry.addProperty("_job", lng(find("tasks", lng(entry, "_task")), "_job"));
        if (lng(entry, "_job") != null) entry.addProperty("_client", lng(find("jobs", lng(entry, "_job")), "_client"));
        if (get(data, "notes") != null) entry.addProperty("notes", str(data, "notes"));
        if (get(data, "isBillable") != null) entry.addProperty("isBillable", bool(data, "isBillable"));
        if (!entry.has("isBillable")) entry.addProperty("isBillable", true);
        JsonObject time = obj(entry, "time") == null ? new JsonObject() : obj(entry, "time");
        JsonObject given = obj(data, "time");
        if (given != null) {
            for (String key : new String[]{"startTime", "endTime", "date"}) {
                if (get(given, key) != null) time.addProperty(key, str(given, key));
            }
            if (get(given, "minutes") != null) time.addProperty("minutes", lng(given, "minutes"));
        }
        String start = str(time, "startTime");
        String end = str(time, "endTime");
        boolean timesGiven = given != null && (get(given, "startTime") != null || get(given, "endTime") != null);
        if (start != null && end != null && (timesGiven || get(time, "minutes") == null) && (given == null || get(given, "minutes") == null)) {
            time.addProperty("minutes", ChronoUnit.MINUTES.between(LocalDateTime.parse(start, ISO), LocalDateTime.parse(end, ISO)));
        }
        if (str(time, "date") == null) time.addProperty("date", (start != null ? day(start) : LocalDate.now()) + "T00:00:00");
        entry.add("time", time);
        if (state == TIME && (lng(entry, "_task") == null || lng(time, "minutes") == null || lng(time, "minutes") <= 0)) {
            throw new Failure(400, "Bad Request", "A time entry needs a task and a duration");
        }
        if (state != STOPWATCH) checkUnlocked(entry);
        entry.addProperty("_state", state);
        return entry;
    }

    void checkUnlocked(JsonObject entry) {
        if (submittedWeeks.contains(weekKey(day(str(obj(entry, "time"), "date"))))) {
            throw new Failure(409, "Conflict", "The week of " + str(obj(entry, "time"), "date") + " is submitted");
        }
    }

    /** Stops the stopwatch: it becomes a time entry when it names a task and ran a minute, else a draft. */
    JsonObject stopAndSubmit(JsonObject stopwatch, JsonObject data) {
        JsonObject body = data.deepCopy();
        JsonObject time = obj(body, "time");
        if (time == null) body.add("time", time = new JsonObject());
        if (get(time, "endTime") == null && get(time, "minutes") == null) time.addProperty("endTime", now());
        JsonObject entry = applyEntry(stopwatch.deepCopy(), body, STOPWATCH);
        int state = lng(entry, "_task") != null && lng(obj(entry, "time"), "minutes") > 0 ? TIME : DRAFT;
        applyEntry(entry, new JsonObject(), state);
        version(entry);
        table("time").put(id(entry), entry);
        JsonObject metadata = new JsonObject();
        metadata.addProperty("state", state);
        JsonObject out = new JsonObject();
        out.add("data", out("time", entry));
        out.add("metadata", metadata);
        return out;
    }

    // ---- daily and weekly views ----

    List<JsonObject> entriesOn(LocalDate date, int state) {
        return rows("time", row -> num(row, "_state").intValue() == state && day(str(obj(row, "time"), "date")).equals(date));
    }

    static int minutes(List<JsonObject> entries) {
        return entries.stream().mapToInt(e -> lng(obj(e, "time"), "minutes").intValue()).sum();
    }

    String dayUrl(String uid, LocalDate date) {
        return base + "/timer/v3/accounts/" + uid + "/days/" + date;
    }

    String weekUrl(String uid, LocalDate date) {
        return base + "/timer/v3/accounts/" + uid + "/weeks/" + weekKey(date);
    }

    JsonObject dailyView(String uid, LocalDate date) {
        JsonObject out = new JsonObject();
        JsonObject stopwatch = activeStopwatch();
        out.add("activeStopwatch", stopwatch == null || !day(str(obj(stopwatch, "time"), "date")).equals(date)
                ? JsonNull.INSTANCE : out("time", stopwatch));
        List<JsonObject> time = entriesOn(date, TIME);
        JsonArray timeArray = new JsonArray();
        outAll("time", time).forEach(timeArray::add);
        JsonArray drafts = new JsonArray();
        outAll("time", entriesOn(date, DRAFT)).forEach(drafts::add);
        out.add("time", timeArray);
        out.add("drafts", drafts);
        out.add("suggestions", new JsonArray());
        out.addProperty("totalMinutes", minutes(time));
        boolean submitted = submittedWeeks.contains(weekKey(date));
        out.addProperty("isLocked", false);
        out.addProperty("isSubmitted", submitted);
        JsonObject navigation = new JsonObject();
        navigation.addProperty("current", dayUrl(uid, date));
        navigation.addProperty("previous", dayUrl(uid, date.minusDays(1)));
        navigation.addProperty("next", dayUrl(uid, date.plusDays(1)));
        navigation.addProperty("week", weekUrl(uid, date));
        out.add("navigation", navigation);
        return out;
    }

    static LocalDate monday(int year, int week) {
        if (week < 1 || week > 53) throw new Failure(404, "Not Found", "No week " + week);
        LocalDate monday = LocalDate.of(year, 1, 4).with(WeekFields.ISO.weekOfWeekBasedYear(), week).with(DayOfWeek.MONDAY);
        if (monday.get(WeekFields.ISO.weekBasedYear()) != year) throw new Failure(404, "Not Found", "No week " + year + "W" + week);
        return monday;
    }

    JsonObject weekData(LocalDate monday) {
        JsonObject data = new JsonObject();
        data.addProperty("firstDay", monday + "T00:00:00");
        data.addProperty("lastDay", monday.plusDays(6) + "T00:00:00");
        data.addProperty("isSubmitted", submittedWeeks.contains(weekKey(monday)));
        data.addProperty("weekNumber", monday.get(WeekFields.ISO.weekOfWeekBasedYear()));
        data.addProperty("year", monday.get(WeekFields.ISO.weekBasedYear()));
        return data;
    }

    JsonObject weeklyView(String uid, LocalDate monday) {
        JsonArray days = new JsonArray();
        int total = 0;
        boolean submitted = submittedWeeks.contains(weekKey(monday));
        for (int i = 0; i < 7; i++) {
            LocalDate date = monday.plusDays(i);
            List<JsonObject> time = entriesOn(date, TIME);
            List<JsonObject> drafts = entriesOn(date, DRAFT);
            JsonObject day = new JsonObject();
            day.addProperty("date", date + "T00:00:00");
            day.addProperty("timeCount", time.size());
            day.addProperty("timeMinutes", minutes(time));
            day.addProperty("draftsCount", drafts.size());
            day.addProperty("draftMinutes", minutes(drafts));
            // Locked (closed by the office) is more than submitted, which the user may still unlock.
            day.addProperty("isLocked", false);
            day.addProperty("isSubmitted", submitted);
            days.add(day);
            total += minutes(time);
        }
        JsonObject navigation = new JsonObject();
        navigation.addProperty("current", weekUrl(uid, monday));
        navigation.addProperty("previous", weekUrl(uid, monday.minusDays(7)));
        navigation.addProperty("next", weekUrl(uid, monday.plusDays(7)));
        navigation.add("week", JsonNull.INSTANCE);
        JsonObject out = new JsonObject();
        out.add("data", weekData(monday));
        out.add("days", days);
        out.addProperty("totalMinutes", total);
        out.add("navigation", navigation);
        return out;
    }

    JsonObject submitWeek(String uid, LocalDate monday, boolean submitted) {
        if (submitted) {
            submittedWeeks.add(weekKey(monday));
        } else if (submittedWeeks.contains(weekKey(monday))) {
            Boolean unlock = bool(obj(account(uid).getAsJsonObject("_claims"), "timer"), "unlockTimesheet");
            if (!Boolean.TRUE.equals(unlock)) throw new Failure(403, "Forbidden", "This account may not unlock a submitted week");
            submittedWeeks.remove(weekKey(monday));
        }
        return weekData(monday);
    }

    // ---- documents: folders and files of a job by path ("" is the root) ----

    static String parent(String path) {
        int slash = path.lastIndexOf('/');
        return slash < 0 ? "" : path.substring(0, slash);
    }

    static String clean(String path) {
        return path == null ? "" : path.replaceAll("^/+|/+$", "");
    }

    JsonObject document(long jobId, String path) {
        return rows("documents", under("_job", jobId)).stream().filter(d -> str(d, "path").equals(path)).findFirst().orElse(null);
    }

    String documentsUrl(String uid, long jobId) {
        return base + "/mobile/v3/accounts/" + uid + "/jobs/" + jobId + "/documents/";
    }

    String treeUrl(String uid, long jobId, String path) {
        return documentsUrl(uid, jobId) + "tree/%7Bpath%7D?path=" + enc(path);
    }

    String contentUrl(String uid, long jobId, String path) {
        return documentsUrl(uid, jobId) + "content/" + enc(path).replace("%2F", "/");
    }

    JsonObject navigation(String uid, long jobId, String path, boolean folder) {
        JsonObject navigation = new JsonObject();
        navigation.add("parentFolder", path.isEmpty() ? JsonNull.INSTANCE : new JsonPrimitive(parent(path)));
        navigation.addProperty("upload", folder ? contentUrl(uid, jobId, path) : null);
        navigation.addProperty("contents", folder ? treeUrl(uid, jobId, path) : null);
        navigation.addProperty("download", folder ? null : contentUrl(uid, jobId, path));
        return navigation;
    }

    JsonObject documentOut(String uid, JsonObject doc) {
        JsonObject item = strip(doc);
        String path = str(doc, "path");
        item.addProperty("id", String.valueOf(id(doc)));
        item.addProperty("name", path.substring(path.lastIndexOf('/') + 1));
        if (contents.containsKey(id(doc))) item.addProperty("size", contents.get(id(doc)).length);
        JsonObject out = new JsonObject();
        out.add("navigation", navigation(uid, lng(doc, "_job"), path, "folder".equals(str(doc, "type"))));
        out.add("item", item);
        return out;
    }

    JsonObject tree(String uid, long jobId, String path) {
        path = clean(path);
        if (!path.isEmpty()) {
            JsonObject folder = document(jobId, path);
            if (folder == null || !"folder".equals(str(folder, "type"))) throw new Failure(404, "Not Found", "No folder " + path);
        }
        String folderPath = path;
        List<JsonObject> docs = rows("documents", under("_job", jobId).and(d -> parent(str(d, "path")).equals(folderPath)));
        docs.sort(Comparator.comparing((JsonObject d) -> !"folder".equals(str(d, "type"))).thenComparing(d -> str(d, "path")));
        JsonArray items = new JsonArray();
        for (JsonObject doc : docs) items.add(documentOut(uid, doc));
        JsonObject out = new JsonObject();
        out.add("navigation", navigation(uid, jobId, path, true));
        out.add("items", items);
        return out;
    }

    /** Upload into a folder (the file name from the request) or to a full file path; an existing file is replaced. The request's file name titles a new file. */
    JsonObject upload(String uid, long jobId, String path, String filename, String mime, byte[] bytes) {
        path = clean(path);
        JsonObject target = path.isEmpty() ? null : document(jobId, path);
        if (path.isEmpty() || target != null && "folder".equals(str(target, "type"))) {
            if (filename == null || filename.isEmpty()) throw new Failure(400, "Bad Request", "No file name given");
            path = (path.isEmpty() ? "" : path + "/") + filename;
        }
        if (!parent(path).isEmpty() && document(jobId, parent(path)) == null) {
            throw new Failure(404, "Not Found", "No folder " + parent(path));
        }
        JsonObject doc = document(jobId, path);
        if (doc == null) {
            doc = new JsonObject();
            doc.addProperty("_job", jobId);
            doc.addProperty("type", "file");
            doc.addProperty("path", path);
            JsonObject description = new JsonObject();
            description.addProperty("title", filename == null || filename.isEmpty() ? path.substring(path.lastIndexOf('/') + 1) : filename);
            description.add("note", JsonNull.INSTANCE);
            description.addProperty("isPublic", false);
            doc.add("description", description);
            doc.addProperty("isStoredExternally", false);
            insert("documents", doc);
        } else if (!"file".equals(str(doc, "type"))) {
            throw new Failure(409, "Conflict", path + " is a folder");
        }
        doc.addProperty("createdAt", now());
        doc.add("createdBy", creator());
        doc.addProperty("_mime", mime == null ? "application/octet-stream" : mime);
        contents.put(id(doc), bytes);
        return documentOut(uid, doc);
    }
}
