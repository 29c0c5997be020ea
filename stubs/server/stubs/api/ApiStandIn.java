/*
 * Stand-in (not the product's code): a small working replacement of the app's own REST server
 * (the API that WFMApiService declares), for tests and the start command. It runs on the JDK's
 * com.sun.net.httpserver at 127.0.0.1 on a free port, keeps its state in memory (ApiStore) seeded
 * from seed.json, and does the work itself: creates, updates and deletes change the state, lists
 * page with maxId/perPage/since and answer `next`, `contains` filters, job filters select jobs,
 * If-Match versions answer 412 on mismatch, daily and weekly views are computed from the entries.
 * Every request needs "Authorization: Bearer <token>", checked with a pluggable predicate.
 * Errors are {"status","title","detail"}. Only JDK and Gson: it does not use the app's classes.
 */
package stubs.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static stubs.api.ApiStore.DRAFT;
import static stubs.api.ApiStore.STOPWATCH;
import static stubs.api.ApiStore.TIME;
import static stubs.api.ApiStore.bool;
import static stubs.api.ApiStore.get;
import static stubs.api.ApiStore.id;
import static stubs.api.ApiStore.lng;
import static stubs.api.ApiStore.obj;
import static stubs.api.ApiStore.str;
import static stubs.api.ApiStore.under;

public final class ApiStandIn {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final String SEED = "stubs/server/stubs/api/seed.json";

    /** One answer: status, content type and body bytes. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    interface Handler {
        Object handle(Call call);
    }

    static final class Route {
        final String method;
        final Pattern pattern;
        final boolean account;
        final Handler handler;

        Route(String method, Pattern pattern, boolean account, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.account = account;
            this.handler = handler;
        }
    }

    /** One request as a route sees it: path groups (decoded), query (names lower-cased), body. */
    static final class Call {
        final HttpExchange exchange;
        final Matcher match;
        final Map<String, String> query;
        final byte[] raw;

        Call(HttpExchange exchange, Matcher match, Map<String, String> query, byte[] raw) {
            this.exchange = exchange;
            this.match = match;
            this.query = query;
            this.raw = raw;
        }

        String group(int i) {
            String g = match.group(i);
            return g == null ? null : decode(g);
        }

        String uid() {
            return group(1);
        }

        long id(int i) {
            return Long.parseLong(match.group(i));
        }

        String path() {
            return exchange.getRequestURI().getRawPath();
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        JsonObject body() {
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) return new JsonObject();
            try {
                JsonElement parsed = JsonParser.parseString(text);
                return parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            } catch (JsonParseException e) {
                throw new ApiStore.Failure(400, "Bad Request", "The body is not JSON");
            }
        }

        /** Every request body is wrapped in "data". */
        JsonObject data() {
            JsonObject data = obj(body(), "data");
            return data == null ? new JsonObject() : data;
        }
    }

    final ApiStore store;
    final HttpServer server;
    final ExecutorService executor;
    final List<Route> routes = new ArrayList<>();
    volatile Predicate<String> tokenCheck = token -> !token.isEmpty();

    ApiStandIn(ApiStore store) throws IOException {
        this.store = store;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "api-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        routes();
        server.start();
        store.base = baseUrl();
    }

    /** Starts the stand-in on 127.0.0.1 at a free port, seeded from seed.json. */
    public static ApiStandIn start() {
        try (InputStream in = ApiStandIn.class.getResourceAsStream("seed.json")) {
            InputStream seed = in != null ? in : Files.newInputStream(Paths.get(SEED));
            try (InputStreamReader reader = new InputStreamReader(seed, StandardCharsets.UTF_8)) {
                return new ApiStandIn(new ApiStore(JsonParser.parseReader(reader).getAsJsonObject()));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Which bearer tokens are accepted (e.g. the sign-in stand-in's "an access token I issued"). */
    public void setTokenCheck(Predicate<String> check) {
        tokenCheck = check;
    }

    /** Test switch: GET /auth/v3/accounts answers 403, as for a sign-in without a second factor. */
    public void setNoSecondFactor(boolean on) {
        synchronized (store) {
            store.noSecondFactor = on;
        }
    }

    /** Test switch: GET /auth/v3/accounts answers an empty list. */
    public void setNoAccounts(boolean on) {
        synchronized (store) {
            store.noAccounts = on;
        }
    }

    /** The stored row of a table ("time", "notes", "costs", "filters", "jobs" ...) as sent, or null. */
    public JsonObject find(String table, long id) {
        synchronized (store) {
            JsonObject row = store.table(table).get(id);
            return row == null ? null : table.equals("filters") ? ApiStore.strip(row) : store.out(table, row);
        }
    }

    /** The ids of a table's rows, in order. */
    public List<Long> ids(String table) {
        synchronized (store) {
            return new ArrayList<>(store.table(table).keySet());
        }
    }

    /** The staff ids assigned to a job ("jobs") or allocated to a task ("tasks"), in stored order. */
    public List<Long> staffOf(String table, long id) {
        synchronized (store) {
            List<Long> ids = new ArrayList<>();
            for (JsonElement e : store.table(table).get(id).getAsJsonArray("_staff")) ids.add(e.isJsonObject() ? id(e.getAsJsonObject()) : e.getAsLong());
            return ids;
        }
    }

    /** The bytes stored for a document file, or null. */
    public byte[] contents(long id) {
        synchronized (store) {
            return store.contents.get(id);
        }
    }

    public String defaultAccountUid() {
        return str(store.accounts.get(0).getAsJsonObject(), "id");
    }

    public long userStaffId() {
        return store.userStaffId();
    }

    // ---- HTTP ----

    static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    static Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static Reply created(JsonElement body) {
        return json(201, body);
    }

    static final Reply OK = new Reply(200, null, new byte[0]);

    void handle(HttpExchange exchange) {
        Reply reply;
        try {
            reply = dispatch(exchange);
        } catch (ApiStore.Failure f) {
            JsonObject error = new JsonObject();
            error.addProperty("status", f.status);
            error.addProperty("title", f.title);
            error.addProperty("detail", f.getMessage());
            reply = json(f.status, error);
            if (f.status == 401) exchange.getResponseHeaders().set("WWW-Authenticate", "Bearer");
        } catch (RuntimeException | IOException e) {
            JsonObject error = new JsonObject();
            error.addProperty("status", 500);
            error.addProperty("title", "Internal Server Error");
            error.addProperty("detail", String.valueOf(e));
            reply = json(500, error);
        }
        try {
            if (reply.type != null) exchange.getResponseHeaders().set("Content-Type", reply.type);
            exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        } catch (IOException ignored) {
            // the client went away
        } finally {
            exchange.close();
        }
    }

    Reply dispatch(HttpExchange exchange) throws IOException {
        byte[] raw = exchange.getRequestBody().readAllBytes();
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String token = auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : null;
        if (token == null || !tokenCheck.test(token)) {
            throw new ApiStore.Failure(401, "Unauthorized", "A valid bearer access token is required");
        }
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                query.put(decode(eq < 0 ? pair : pair.substring(0, eq)).toLowerCase(), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        String path = exchange.getRequestURI().getRawPath();
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher match = route.pattern.matcher(path);
            if (!match.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(exchange.getRequestMethod())) continue;
            Call call = new Call(exchange, match, query, raw);
            synchronized (store) {
                if (route.account) store.account(call.uid());
                Object result = route.handler.handle(call);
                return result instanceof Reply ? (Reply) result : json(200, (JsonElement) result);
            }
        }
        throw new ApiStore.Failure(pathKnown ? 405 : 404, pathKnown ? "Method Not Allowed" : "Not Found", "No endpoint " + exchange.getRequestMethod() + " " + path);
    }

    /** T, M and Ac stand for the timer, mobile and activity prefixes with the account uid; # for a numeric id. */
    void on(String method, String template, Handler handler) {
        String regex = template.replace("{T}", "/timer/v3/accounts/([^/]+)")
                .replace("{M}", "/mobile/v3/accounts/([^/]+)")
                .replace("{Ac}", "/activity/v3/accounts/([^/]+)")
                .replace("#", "(\\d+)");
        routes.add(new Route(method, Pattern.compile(regex), template.startsWith("{"), handler));
    }

    JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return array;
    }

    JsonObject page(Call call, String table, List<JsonObject> rows) {
        return store.page(store.outAll(table, rows), call.query, call.path());
    }

    JsonObject job(Call call) {
        return store.find("jobs", call.id(2));
    }

    JsonObject task(Call call) {
        return store.child("tasks", call.id(3), "_job", call.id(2));
    }

    static LocalDate date(String text) {
        try {
            return LocalDate.parse(text.length() > 10 ? text.substring(0, 10) : text);
        } catch (DateTimeParseException e) {
            throw new ApiStore.Failure(400, "Bad Request", "Not a date: " + text);
        }
    }

    static String filename(Call call) {
        String disposition = call.header("Content-Disposition");
        if (disposition != null) {
            Matcher extended = Pattern.compile("filename\\*=[^']*'[^']*'([^;]+)").matcher(disposition);
            if (extended.find()) return decode(extended.group(1).trim());
            Matcher plain = Pattern.compile("filename=\"?([^\";]+)\"?").matcher(disposition);
            if (plain.find()) return plain.group(1).trim();
        }
        for (Map.Entry<String, List<String>> header : call.exchange.getRequestHeaders().entrySet()) {
            if (header.getKey().toLowerCase().contains("filename")) return header.getValue().get(0);
        }
        return null;
    }

    // ---- time entries ----

    JsonObject createEntry(Call call, int state) {
        JsonObject entry = new JsonObject();
        if (state == STOPWATCH) {
            if (store.activeStopwatch() != null) throw new ApiStore.Failure(409, "Conflict", "A stopwatch is already running");
            JsonObject time = new JsonObject();
            time.addProperty("startTime", ApiStore.now());
            time.addProperty("date", LocalDate.now() + "T00:00:00");
            entry.add("time", time);
        }
        return store.insert("time", store.applyEntry(entry, call.data(), state));
    }

    JsonObject updateEntry(Call call, int state) {
        JsonObject row = store.entry(call.id(2), state);
        ApiStore.checkVersion(row, call.header("If-Match"));
        JsonObject updated = store.applyEntry(row.deepCopy(), call.data(), state);
        store.version(updated);
        store.table("time").put(id(updated), updated);
        return store.out("time", updated);
    }

    JsonObject deleteEntry(Call call, int state) {
        JsonObject row = store.entry(call.id(2), state);
        ApiStore.checkVersion(row, call.header("If-Match"));
        if (state != STOPWATCH) store.checkUnlocked(row);
        JsonObject out = store.out("time", row);
        store.table("time").remove(id(row));
        return out;
    }

    /** POST time: a new time entry, or one made from a draft or a stopwatch (which then goes). */
    Reply submitEntry(Call call) {
        JsonObject body = call.body();
        JsonObject data = obj(body, "data") == null ? new JsonObject() : obj(body, "data").deepCopy();
        JsonObject metadata = obj(body, "metadata");
        Long fromDraft = lng(metadata, "createFromDraft");
        Long fromStopwatch = lng(metadata, "createFromStopwatch");
        JsonObject source = fromDraft != null ? store.entry(fromDraft, DRAFT) : fromStopwatch != null ? store.entry(fromStopwatch, STOPWATCH) : null;
        JsonObject entry = source == null ? new JsonObject() : source.deepCopy();
        entry.remove("id");
        entry.remove("version");
        if (source != null && fromDraft == null) {
            JsonObject time = obj(data, "time");
            if (time == null) data.add("time", time = new JsonObject());
            if (get(time, "endTime") == null && get(time, "minutes") == null) time.addProperty("endTime", ApiStore.now());
        }
        store.insert("time", store.applyEntry(entry, data, TIME));
        if (source != null) store.table("time").remove(id(source));
        return created(store.out("time", entry));
    }

    // ---- routes ----

    void routes() {
        // auth
        on("GET", "/auth/v3/accounts", call -> store.accountList());
        on("GET", "/auth/v3/accounts/([^/]+)", call -> store.configuration(call.uid()));
        on("GET", "/auth/v3/accounts/([^/]+)/settings", call -> store.settings(call.uid()));

        // timer: days, weeks, drafts, time, stopwatches
        on("GET", "{T}/days/today", call -> store.dailyView(call.uid(), LocalDate.now()));
        on("GET", "{T}/days/([^/]+)", call -> store.dailyView(call.uid(), date(call.group(2))));
        on("GET", "{T}/weeks/current", call -> store.weeklyView(call.uid(), LocalDate.now().with(DayOfWeek.MONDAY)));
        on("GET", "{T}/weeks/(\\d+)W(\\d+)", call -> store.weeklyView(call.uid(), ApiStore.monday((int) call.id(2), (int) call.id(3))));
        on("PUT", "{T}/weeks/(\\d+)W(\\d+)", call -> {
            Boolean submitted = bool(call.data(), "isSubmitted");
            if (submitted == null) throw new ApiStore.Failure(400, "Bad Request", "isSubmitted is required");
            return store.submitWeek(call.uid(), ApiStore.monday((int) call.id(2), (int) call.id(3)), submitted);
        });
        String[] kinds = {"stopwatches", "drafts", "time"};
        for (int state = STOPWATCH; state <= TIME; state++) {
            int s = state;
            on("GET", "{T}/" + kinds[s] + "/#", call -> store.out("time", store.entry(call.id(2), s)));
            on("PUT", "{T}/" + kinds[s] + "/#", call -> updateEntry(call, s));
            on("DELETE", "{T}/" + kinds[s] + "/#", call -> deleteEntry(call, s));
            if (s != TIME) on("POST", "{T}/" + kinds[s], call -> created(store.out("time", createEntry(call, s))));
        }
        on("POST", "{T}/time", this::submitEntry);
        on("GET", "{T}/stopwatches/current", call -> {
            JsonObject out = new JsonObject();
            JsonObject running = store.activeStopwatch();
            out.add("activeStopwatch", running == null ? JsonNull.INSTANCE : store.out("time", running));
            return out;
        });
        on("POST", "{T}/stopwatches/#/stop-and-submit", call -> {
            JsonObject stopwatch = store.entry(call.id(2), STOPWATCH);
            ApiStore.checkVersion(stopwatch, call.header("If-Match"));
            return store.stopAndSubmit(stopwatch, call.data());
        });

        // jobs
        on("GET", "{M}/jobs", call -> page(call, "jobs", store.jobs(call.query.get("filterid") == null ? null
                : ApiStore.parseLong(call.query.get("filterid"), "filterId"))));
        on("GET", "{M}/jobs/#", call -> {
            JsonObject job = job(call);
            Map<String, String> first = new HashMap<>();
            String path = call.path();
            JsonObject out = new JsonObject();
            out.add("job", store.out("jobs", job));
            out.add("milestones", store.page(store.outAll("milestones", store.rows("milestones", under("_job", id(job)))), first, path + "/milestones"));
            JsonObject documents = new JsonObject();
            documents.addProperty("url", store.treeUrl(call.uid(), id(job), ""));
            out.add("documents", documents);
            out.add("staff", store.page(ApiStore.assigned(job).stream().sorted().map(s -> store.jobStaff(job, s))
                    .collect(Collectors.toList()), first, path + "/staff"));
            out.add("costs", store.page(store.outAll("costs", store.rows("costs", under("_job", id(job)))), first, path + "/costs"));
            out.add("notes", store.page(store.outAll("notes", store.rows("notes", under("_job", id(job)))), first, path + "/notes"));
            out.add("tasks", store.page(store.outAll("tasks", store.rows("tasks", under("_job", id(job)))), first, path + "/tasks"));
            return out;
        });

        // tasks and to-dos
        on("GET", "{M}/jobs/#/tasks", call -> page(call, "tasks", store.rows("tasks", under("_job", id(job(call))))));
        on("POST", "{M}/jobs/#/tasks", call -> {
            JsonObject task = new JsonObject();
            task.addProperty("_job", id(job(call)));
            task.add("_staff", new JsonArray());
            task.addProperty("isBillable", true);
            task.addProperty("isCompleted", false);
            return created(store.out("tasks", store.insert("tasks", store.writeTask(task, call.data()))));
        });
        on("GET", "{M}/jobs/#/tasks/#", call -> {
            JsonObject task = task(call);
            if (!"true".equalsIgnoreCase(call.query.get("includestaff"))) return store.out("tasks", task);
            JsonObject job = job(call);
            List<JsonObject> staff = new ArrayList<>();
            for (JsonElement allocation : task.getAsJsonArray("_staff")) staff.add(store.jobStaff(job, id(allocation.getAsJsonObject())));
            JsonObject out = new JsonObject();
            out.add("task", store.out("tasks", task));
            out.add("staff", store.page(staff, new HashMap<>(), call.path()));
            return out;
        });
        Handler updateTask = call -> {
            JsonObject task = task(call);
            ApiStore.checkVersion(task, call.header("If-Match"));
            JsonObject updated = store.writeTask(task.deepCopy(), call.data());
            store.version(updated);
            store.table("tasks").put(id(updated), updated);
            return store.out("tasks", updated);
        };
        on("PUT", "{M}/jobs/#/tasks/#", updateTask);
        on("PATCH", "{M}/jobs/#/tasks/#", updateTask);
        on("POST", "{M}/jobs/#/tasks/#/todos", call -> {
            String name = str(call.data(), "name");
            if (name == null || name.trim().isEmpty()) throw new ApiStore.Failure(400, "Bad Request", "name is required");
            JsonObject todo = new JsonObject();
            todo.addProperty("_task", id(task(call)));
            todo.addProperty("name", name);
            todo.addProperty("isDone", false);
            return created(store.out("todos", store.insert("todos", todo)));
        });
        on("PUT", "{M}/jobs/#/tasks/#/todos/#", call -> {
            JsonObject todo = store.child("todos", call.id(4), "_task", id(task(call)));
            ApiStore.checkVersion(todo, call.header("If-Match"));
            Boolean done = bool(call.data(), "isDone");
            if (done != null) todo.addProperty("isDone", done);
            if (str(call.data(), "name") != null) todo.addProperty("name", str(call.data(), "name"));
            store.version(todo);
            return store.out("todos", todo);
        });
        on("DELETE", "{M}/jobs/#/tasks/#/todos/#", call -> {
            JsonObject todo = store.child("todos", call.id(4), "_task", id(task(call)));
            ApiStore.checkVersion(todo, call.header("If-Match"));
            store.table("todos").remove(id(todo));
            return store.out("todos", todo);
        });

        // staff of jobs and tasks
        on("POST", "{M}/jobs/#/staff/#", call -> {
            store.assign(job(call), call.id(3));
            return OK;
        });
        on("DELETE", "{M}/jobs/#/staff/#", call -> {
            store.unassign(job(call), call.id(3));
            return OK;
        });
        on("POST", "{M}/jobs/#/tasks/#/staff/#", call -> {
            store.find("staff", call.id(4));
            store.allocate(job(call), task(call), call.id(4));
            return OK;
        });
        on("DELETE", "{M}/jobs/#/tasks/#/staff/#", call -> {
            store.deallocate(task(call), call.id(4));
            return OK;
        });
        on("GET", "{M}/jobs/#/staff", call -> {
            JsonObject job = job(call);
            return store.page(ApiStore.assigned(job).stream().sorted().map(s -> store.jobStaff(job, s)).collect(Collectors.toList()),
                    call.query, call.path());
        });
        on("GET", "{M}/staff", call -> page(call, "staff", new ArrayList<>(store.table("staff").values())));
        on("GET", "{M}/staff/jobs/#(/assigned|/available)?", call -> {
            List<JsonObject> staff = store.staffOverview(job(call));
            String which = call.group(3);
            if (which != null) staff.removeIf(s -> bool(s, "isAssignedToJob") != which.equals("/assigned"));
            return store.page(staff, call.query, call.path());
        });
        on("GET", "{M}/staff/jobs/#/tasks/#(/allocated|/available)?", call -> {
            List<JsonObject> staff = store.taskStaffOverview(task(call));
            String which = call.group(4);
            if (which != null) staff.removeIf(s -> bool(s, "isAllocatedToTask") != which.equals("/allocated"));
            return store.page(staff, call.query, call.path());
        });

        // milestones, costs, notes and comments
        on("GET", "{M}/jobs/#/milestones", call -> page(call, "milestones", store.rows("milestones", under("_job", id(job(call))))));
        on("PUT", "{M}/jobs/#/milestones/#", call -> {
            JsonObject milestone = store.child("milestones", call.id(3), "_job", id(job(call)));
            ApiStore.checkVersion(milestone, call.header("If-Match"));
            Boolean completed = bool(call.data(), "isCompleted");
            if (completed == null) throw new ApiStore.Failure(400, "Bad Request", "isCompleted is required");
            milestone.addProperty("isCompleted", completed);
            milestone.addProperty("dateCompleted", completed ? ApiStore.now() : null);
            store.version(milestone);
            return store.out("milestones", milestone);
        });
        on("GET", "{M}/jobs/#/costs", call -> page(call, "costs", store.rows("costs", under("_job", id(job(call))))));
        on("POST", "{M}/jobs/#/costs", call -> {
            JsonObject cost = new JsonObject();
            cost.addProperty("_job", id(job(call)));
            cost.addProperty("isBillable", true);
            return created(store.out("costs", store.insert("costs", store.writeCost(cost, call.data()))));
        });
        on("PUT", "{M}/jobs/#/costs/#", call -> {
            JsonObject cost = store.child("costs", call.id(3), "_job", id(job(call)));
            ApiStore.checkVersion(cost, call.header("If-Match"));
            JsonObject updated = store.writeCost(cost.deepCopy(), call.data());
            store.version(updated);
            store.table("costs").put(id(updated), updated);
            return store.out("costs", updated);
        });
        on("GET", "{M}/jobs/#/notes", call -> page(call, "notes", store.rows("notes", under("_job", id(job(call))))));
        on("POST", "{M}/jobs/#/notes", call -> {
            JsonObject data = call.data();
            JsonObject note = new JsonObject();
            note.addProperty("_job", id(job(call)));
            note.addProperty("title", str(data, "title"));
            note.addProperty("text", str(data, "text"));
            note.addProperty("folder", str(data, "folder"));
            note.addProperty("isPublic", Boolean.TRUE.equals(bool(data, "isPublic")));
            note.addProperty("createdOn", ApiStore.now());
            note.add("createdBy", store.creator());
            if (note.get("text").isJsonNull() && note.get("title").isJsonNull()) throw new ApiStore.Failure(400, "Bad Request", "A note needs a title or text");
            return created(store.out("notes", store.insert("notes", note)));
        });
        on("GET", "{M}/jobs/#/notes/#", call -> {
            JsonObject note = store.child("notes", call.id(3), "_job", id(job(call)));
            JsonObject out = new JsonObject();
            out.add("note", store.out("notes", note));
            out.add("comments", page(call, "comments", store.rows("comments", under("_note", id(note)))));
            return out;
        });
        on("POST", "{M}/jobs/#/notes/#/comments", call -> {
            JsonObject note = store.child("notes", call.id(3), "_job", id(job(call)));
            String text = str(call.data(), "text");
            if (text == null || text.trim().isEmpty()) throw new ApiStore.Failure(400, "Bad Request", "text is required");
            JsonObject comment = new JsonObject();
            comment.addProperty("_note", id(note));
            comment.addProperty("text", text);
            comment.addProperty("createdAt", ApiStore.now());
            comment.add("createdBy", store.creator());
            return created(store.out("comments", store.insert("comments", comment)));
        });

        // documents: the tree of a folder (?path=, the app sends the literal "{path}" segment), upload, download
        on("GET", "{M}/jobs/#/documents/tree(?:/(.*))?", call -> {
            String segment = call.group(3);
            String path = call.query.containsKey("path") ? call.query.get("path")
                    : segment == null || segment.equals("{path}") ? "" : segment;
            return store.tree(call.uid(), id(job(call)), path);
        });
        on("POST", "{M}/jobs/#/documents/content/(.*)", call -> created(store.upload(call.uid(), id(job(call)), call.group(3),
                filename(call), call.header("Content-Type"), call.raw)));
        on("GET", "{M}/jobs/#/documents/content/(.*)", call -> {
            JsonObject doc = store.document(id(job(call)), ApiStore.clean(call.group(3)));
            if (doc == null || !"file".equals(str(doc, "type"))) throw new ApiStore.Failure(404, "Not Found", "No file " + call.group(3));
            return new Reply(200, str(doc, "_mime"), store.contents.getOrDefault(id(doc), new byte[0]));
        });

        // reference data and job filters
        on("GET", "{M}/job-statuses", call -> array(store.outAll("statuses", new ArrayList<>(store.table("statuses").values()))));
        on("GET", "{M}/task-types", call -> page(call, "taskTypes", new ArrayList<>(store.table("taskTypes").values())));
        on("GET", "{M}/cost-types", call -> page(call, "costTypes", new ArrayList<>(store.table("costTypes").values())));
        on("GET", "{M}/filtering/by-job/types", call -> store.filterTypes.deepCopy());
        on("POST", "{M}/filtering/by-job/filters", call -> created(store.writeFilter(new JsonObject(), call.data(), call.uid())));
        on("GET", "{M}/filtering/by-job/filters/#", call -> ApiStore.strip(store.find("filters", call.id(2))));
        on("PUT", "{M}/filtering/by-job/filters/#", call -> {
            JsonObject filter = store.find("filters", call.id(2));
            ApiStore.checkVersion(filter, call.header("If-Match"));
            JsonObject updated = filter.deepCopy();
            JsonObject out = store.writeFilter(updated, call.data(), call.uid());
            store.table("filters").put(id(updated), updated);
            return out;
        });

        // clients and suppliers
        on("GET", "{M}/clients", call -> page(call, "clients", new ArrayList<>(store.table("clients").values())));
        on("GET", "{M}/clients/#", call -> {
            JsonObject client = store.find("clients", call.id(2));
            List<JsonObject> contacts = new ArrayList<>();
            for (JsonElement contact : client.getAsJsonArray("_contacts")) contacts.add(contact.getAsJsonObject().deepCopy());
            JsonObject out = new JsonObject();
            out.add("client", store.out("clients", client));
            out.add("contacts", store.page(contacts, new HashMap<>(), call.path()));
            out.add("jobs", store.page(store.outAll("jobs", store.rows("jobs", under("_client", id(client)))), new HashMap<>(), call.path() + "/jobs"));
            return out;
        });
        on("GET", "{M}/clients/#/jobs", call -> page(call, "jobs", store.rows("jobs", under("_client", id(store.find("clients", call.id(2)))))));
        on("GET", "{M}/suppliers", call -> page(call, "suppliers", new ArrayList<>(store.table("suppliers").values())));

        // activities to log time against: open jobs and their tasks still to do
        Predicate<JsonObject> open = job -> !Boolean.TRUE.equals(bool(store.table("statuses").get(lng(job, "_status")), "isArchived"));
        on("GET", "{Ac}/clients", call -> page(call, "clients", new ArrayList<>(store.table("clients").values())));
        on("GET", "{Ac}/jobs", call -> page(call, "jobs", store.rows("jobs", open)));
        on("GET", "{Ac}/clients/#/jobs", call -> page(call, "jobs", store.rows("jobs", under("_client", id(store.find("clients", call.id(2)))).and(open))));
        on("GET", "{Ac}/clients/#/jobs/#/tasks", call -> {
            JsonObject job = store.child("jobs", call.id(3), "_client", id(store.find("clients", call.id(2))));
            return page(call, "tasks", store.rows("tasks", under("_job", id(job)).and(task -> !Boolean.TRUE.equals(bool(task, "isCompleted")))));
        });
    }
}
