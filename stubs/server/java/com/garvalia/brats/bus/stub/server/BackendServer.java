// Stand-in for the app's REST backend (no such server can be had here); see the class comment.
package com.garvalia.brats.bus.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static com.garvalia.brats.bus.stub.server.Json.obj;

/**
 * Stand-in for the rider app's REST backend, which cannot be had here. A small HTTP server (the
 * JDK's com.sun.net.httpserver only) on 127.0.0.1 that serves every path the app's Retrofit
 * services call, computing each answer from stubs/server/seed.json and from what was posted
 * before (users, tokens, passwords, feedback). JSON shapes follow the app's model classes.
 * It is a test source root of the app's pom, never part of the app.
 * <p>
 * From a test: {@code BackendServer s = BackendServer.start(0); s.url(); ... s.stop();}
 * From a shell: {@code java -cp target/test-classes com.garvalia.brats.bus.stub.server.BackendServer 8080}
 */
public final class BackendServer {
    private static final String API_VERSION = "1.0";
    private static final double ARRIVED_METRES = 30;
    private static final Map<String, Double> TRAFFIC_SPEED_FACTOR = Map.of(
            "SMOOTH", 1.0, "MODERATE", 0.75, "HEAVY", 0.5, "STAND_STILL", 0.25, "UNKNOWN", 1.0);
    private static final List<String> MEDIA_SIZES =
            List.of("X_SMALL", "SMALL", "MEDIUM", "LARGE", "X_LARGE", "XX_LARGE");
    private static final int[] MEDIA_WIDTHS = {80, 160, 320, 480, 640, 960};

    private final HttpServer http;
    private final String url;
    private final boolean log;
    private final SecureRandom random = new SecureRandom();

    // seed data
    private final Map<String, Object> seed;
    private final ZoneId zone;
    private final double speed; // metres per second
    private final Map<String, Stop> stops = new LinkedHashMap<>();
    private final List<Route> routes = new ArrayList<>();
    /**
     * Bus positions are read once from the seed and never change in this stub, so each ETA, status
     * and vehicle location it answers stays the same as time passes (only nextEtd follows the
     * clock), unlike a live backend whose buses move along their routes.
     */
    private final List<Bus> buses = new ArrayList<>();

    // state kept from what was posted
    private final Map<String, Map<String, Object>> users = new LinkedHashMap<>(); // by lower-case e-mail
    /**
     * Accounts, tokens and feedback are held only in these in-memory maps in this stub: each start
     * begins again from the seed users, and all of it is lost on stop.
     */
    private final Map<String, Token> accessTokens = new HashMap<>();
    private final Map<String, Token> refreshTokens = new HashMap<>();
    private final List<Map<String, Object>> feedbacks = new ArrayList<>();

    private record Stop(String number, String name, double lat, double lng) { }

    private record Token(Map<String, Object> user, String access, String refresh, long expiresAtMillis) { }

    /** A route is a loop: HEAD, outbound stops, TAIL, inbound stops, back to HEAD. */
    private record Route(String code, String name, String desc, String entity, List<Stop> outbound,
                         List<Stop> inbound, List<Object> timetables, double[] along, double length) {
        List<Stop> loop() {
            List<Stop> l = new ArrayList<>(outbound);
            l.addAll(inbound);
            return l;
        }
    }

    private record Bus(String number, Route route, String type, double lat, double lng, String traffic,
                       String capacity, double along) { }

    /** An answer to send: a status and a JSON body or raw bytes. */
    private record Reply(int status, Object json, byte[] bytes, String type, String authenticate) {
        static Reply ok(Object json) {
            return new Reply(200, json, null, null, null);
        }
    }

    /** Thrown by a handler to answer with an Error body. */
    private static final class Fail extends RuntimeException {
        final int status;
        final String reason;
        String authenticate;

        Fail(int status, String reason, String message) {
            super(message);
            this.status = status;
            this.reason = reason;
        }
    }

    private BackendServer(int port, Path seedFile, boolean log) throws IOException {
        this.log = log;
        seed = map(Json.parse(Files.readString(seedFile)));
        zone = ZoneId.of(str(seed, "zoneId"));
        speed = num(seed, "averageSpeedKmh") / 3.6;
        for (Object o : list(seed, "stops")) {
            Map<String, Object> s = map(o);
            stops.put(str(s, "number"), new Stop(str(s, "number"), str(s, "name"), num(s, "lat"), num(s, "lng")));
        }
        for (Object o : list(seed, "routes")) {
            Map<String, Object> r = map(o);
            List<Stop> out = stopList(list(r, "outbound")), in = stopList(list(r, "inbound"));
            List<Stop> loop = new ArrayList<>(out);
            loop.addAll(in);
            loop.add(out.get(0));
            double[] along = new double[loop.size()];
            for (int k = 1; k < loop.size(); k++) along[k] = along[k - 1] + metres(loop.get(k - 1), loop.get(k));
            routes.add(new Route(str(r, "code"), str(r, "name"), str(r, "desc"), str(r, "entity"), out, in,
                    list(r, "timetables"), along, along[along.length - 1]));
        }
        for (Object o : list(seed, "buses")) {
            Map<String, Object> b = map(o);
            Route r = route(str(b, "route"));
            double lat = num(b, "lat"), lng = num(b, "lng");
            buses.add(new Bus(str(b, "number"), r, str(b, "type"), lat, lng, str(b, "traffic"),
                    str(b, "capacity"), alongRoute(r, lat, lng)));
        }
        for (Object o : list(seed, "users")) {
            Map<String, Object> u = new LinkedHashMap<>(map(o));
            users.put(str(u, "email").toLowerCase(), u);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::exchange);
        http.start();
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Starts a server on 127.0.0.1 (port 0 = any free port) with the seed file of stubs/server. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port, seedFile(), false);
    }

    /** The base URL, {@code http://127.0.0.1:PORT/}, to give the app as its server setting. */
    public String url() {
        return url;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080, seedFile(), true);
        System.out.println("Backend stand-in serving " + s.url());
    }

    /** stubs/server/seed.json, from the system property backend.seed, the working directory or the classes' place. */
    private static Path seedFile() throws IOException {
        String prop = System.getProperty("backend.seed");
        if (prop != null) return Paths.get(prop);
        Path rel = Paths.get("stubs", "server", "seed.json");
        if (Files.exists(rel)) return rel;
        try { // target/test-classes -> project root
            Path classes = Paths.get(BackendServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (Path p = classes; p != null; p = p.getParent()) {
                if (Files.exists(p.resolve(rel))) return p.resolve(rel);
            }
        } catch (Exception ignored) {
            // fall through
        }
        throw new IOException("seed file not found: run from the project root or set -Dbackend.seed=PATH");
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void exchange(HttpExchange ex) throws IOException {
        Reply reply;
        byte[] body = ex.getRequestBody().readAllBytes();
        String path = ex.getRequestURI().getRawPath();
        try {
            synchronized (this) {
                reply = dispatch(ex, path.replaceAll("^/+|/+$", ""), query(ex.getRequestURI().getRawQuery()),
                        new String(body, StandardCharsets.UTF_8));
            }
        } catch (Fail f) {
            reply = new Reply(f.status, error(f.status, f.reason, f.getMessage()), null, null, f.authenticate);
        } catch (RuntimeException e) {
            reply = new Reply(400, error(400, "E4000", "Bad request: " + e.getMessage()), null, null, null);
        }
        byte[] out = reply.bytes != null ? reply.bytes : Json.write(reply.json).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply.type != null ? reply.type : "application/json; charset=utf-8");
        if (reply.authenticate != null) ex.getResponseHeaders().set("WWW-Authenticate", reply.authenticate);
        if (log) System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + reply.status);
        ex.sendResponseHeaders(reply.status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Reply dispatch(HttpExchange ex, String path, Map<String, List<String>> q, String body) {
        String method = ex.getRequestMethod();
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        List<String> seg = new ArrayList<>();
        for (String s : path.split("/")) seg.add(URLDecoder.decode(s, StandardCharsets.UTF_8));
        boolean get = method.equals("GET"), post = method.equals("POST");
        if (post && path.equals("oauth/token")) return token(auth, form(body));
        if (post && path.equals("v1/register")) return register(form(body));
        if (post && path.equals("v1/activate")) return activate(form(body));
        if (path.equals("v1/me") && (get || post)) return profile(user(auth), post ? form(body) : null);
        if (post && path.equals("v1/auth")) return changePassword(user(auth), form(body));
        if (post && path.equals("v1/auth/reset")) return resetPassword(form(body));
        if (get && path.equals("v1/routes")) return routes(q);
        if (get && seg.size() >= 3 && seg.size() <= 5 && path.startsWith("v1/routes/")) return routePath(seg, q);
        if (get && path.equals("v1/landmarks")) return landmarks(q);
        if (get && path.equals("v1/pois")) return pois(q);
        if (get && seg.size() == 4 && path.startsWith("v1/pois/") && seg.get(3).equals("contents")) return poiContents(seg.get(2), q);
        if (get && path.equals("v1/posts")) return posts(q);
        if (get && path.equals("v1/feedback-categories")) return feedbackCategories();
        if (post && path.equals("v1/feedbacks")) return feedback(user(auth), form(body));
        if (get && seg.size() == 2 && seg.get(0).equals("media") && seg.get(1).endsWith(".png")) return media(seg.get(1), q);
        throw new Fail(404, "E4040", "No such resource: " + method + " /" + path);
    }

    private static Map<String, List<String>> query(String raw) {
        Map<String, List<String>> q = new HashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            q.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return q;
    }

    /** A request body: JSON object, or form fields (application/x-www-form-urlencoded). */
    private static Map<String, Object> form(String body) {
        if (body.trim().startsWith("{")) return map(Json.parse(body));
        Map<String, Object> m = new LinkedHashMap<>();
        query(body.trim()).forEach((k, v) -> m.put(k, v.get(0)));
        return m;
    }

    private static String q1(Map<String, List<String>> q, String key) {
        List<String> v = q.get(key);
        return v == null ? null : v.get(0);
    }

    private static double qnum(Map<String, List<String>> q, String key) {
        String v = q1(q, key);
        if (v == null || v.isEmpty()) throw new Fail(400, "E4001", "Missing parameter: " + key);
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new Fail(400, "E4001", "Not a number: " + key);
        }
    }

    private static Map<String, Object> error(int status, String reason, String message) {
        return obj("error", obj("code", status, "message", message,
                "errors", List.of(obj("reason", reason, "message", message))));
    }

    private static Map<String, Object> response(Object data) {
        return obj("apiVersion", API_VERSION, "data", data);
    }

    private static Map<String, Object> items(String kind, List<?> items) {
        return response(obj("kind", kind, "items", items));
    }

    // ---------------------------------------------------------------- accounts and OAuth2

    private Reply token(String auth, Map<String, Object> f) {
        if (!clientAuthorised(auth)) {
            Fail fail = new Fail(401, "E4010", "Client authentication required");
            fail.authenticate = "Basic realm=\"oauth\"";
            throw fail;
        }
        Map<String, Object> user;
        String grant = text(f, "grant_type");
        if ("password".equals(grant)) {
            user = users.get(String.valueOf(f.get("username")).toLowerCase());
            if (user == null || !str(user, "password").equals(f.get("password"))) {
                throw new Fail(400, "E4002", "Wrong e-mail or password.");
            }
        } else if ("refresh_token".equals(grant)) {
            // stays valid after use: SessionAwareActivity refreshes on create and again on resume,
            // both with the same stored refresh token before the first answer arrives
            Token old = refreshTokens.get(text(f, "refresh_token"));
            if (old == null) throw new Fail(400, "E4002", "The refresh token is not valid.");
            user = old.user;
        } else {
            throw new Fail(400, "E4001", "Unsupported grant_type: " + grant);
        }
        long lifetime = (long) num(seed, "tokenLifetimeSeconds");
        Token t = new Token(user, newToken(), newToken(), System.currentTimeMillis() + lifetime * 1000);
        accessTokens.put(t.access, t);
        refreshTokens.put(t.refresh, t);
        return Reply.ok(obj("access_token", t.access, "token_type", "bearer", "refresh_token", t.refresh,
                "expires_in", lifetime, "scope", "rider"));
    }

    private boolean clientAuthorised(String auth) {
        if (auth == null || !auth.startsWith("Basic ")) return false;
        String idSecret = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
        for (Object c : list(seed, "clients")) {
            if (idSecret.equals(str(map(c), "id") + ":" + str(map(c), "secret"))) return true;
        }
        return false;
    }

    private String newToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    /** The signed-in user of a valid bearer token, or 401. */
    private Map<String, Object> user(String auth) {
        Token t = auth != null && auth.startsWith("Bearer ") ? accessTokens.get(auth.substring(7).trim()) : null;
        if (t == null || t.expiresAtMillis < System.currentTimeMillis()) {
            Fail fail = new Fail(401, "E4010", "A valid access token is required.");
            fail.authenticate = "Bearer";
            throw fail;
        }
        return t.user;
    }

    private Reply register(Map<String, Object> f) {
        for (String k : List.of("email", "phoneNo", "firstName", "lastName", "password")) required(f, k);
        String email = text(f, "email");
        if (users.containsKey(email.toLowerCase())) throw new Fail(400, "E4003", "The e-mail " + email + " is already registered.");
        Map<String, Object> u = obj("email", email, "password", text(f, "password"), "firstName", text(f, "firstName"),
                "lastName", text(f, "lastName"), "phoneNo", text(f, "phoneNo"), "gender", gender(f.get("gender"), "UNKNOWN"));
        users.put(email.toLowerCase(), u); // no e-mail can be sent here, so the account is active at once
        return Reply.ok(response(obj("kind", "registeredUser", "phoneNo", u.get("phoneNo"), "email", email)));
    }

    private Reply activate(Map<String, Object> f) {
        // Activation in this stub only looks the account up and echoes its e-mail and phone
        // number; nothing is switched on, since register already left the account usable.
        Map<String, Object> u = users.get(required(f, "email").toLowerCase());
        if (u == null) throw new Fail(400, "E4005", "No account is registered with this e-mail.");
        return Reply.ok(response(obj("kind", "registeredUser", "phoneNo", u.get("phoneNo"), "email", u.get("email"))));
    }

    private Reply profile(Map<String, Object> u, Map<String, Object> update) {
        if (update != null) {
            String email = text(update, "email");
            if (email != null && !email.isEmpty() && !email.equalsIgnoreCase(str(u, "email"))) {
                if (users.containsKey(email.toLowerCase())) throw new Fail(400, "E4003", "The e-mail " + email + " is already registered.");
                users.remove(str(u, "email").toLowerCase());
                u.put("email", email);
                users.put(email.toLowerCase(), u);
            }
            // the update sends one "name": it is the new first name; blank fields keep their value
            for (String[] field : new String[][]{{"name", "firstName"}, {"phoneNo", "phoneNo"}}) {
                String v = text(update, field[0]);
                if (v != null && !v.isBlank()) u.put(field[1], v);
            }
            u.put("gender", gender(update.get("gender"), str(u, "gender")));
        }
        return Reply.ok(response(obj("kind", "userProfile", "firstName", u.get("firstName"), "lastName", u.get("lastName"),
                "phoneNo", u.get("phoneNo"), "email", u.get("email"), "gender", u.get("gender"))));
    }

    private static String gender(Object g, String otherwise) {
        if (g == null || g.toString().isEmpty()) return otherwise;
        if (!List.of("MALE", "FEMALE", "UNKNOWN").contains(g.toString())) throw new Fail(400, "E4001", "Unknown gender: " + g);
        return g.toString();
    }

    private Reply changePassword(Map<String, Object> u, Map<String, Object> f) {
        String oldPassword = required(f, "oldPassword"), newPassword = required(f, "newPassword");
        if (!oldPassword.equals(u.get("password"))) throw new Fail(400, "E4004", "The current password is wrong.");
        u.put("password", newPassword);
        return Reply.ok(response(obj("kind", "passwordUpdate", "updated", true)));
    }

    private Reply resetPassword(Map<String, Object> f) {
        String email = required(f, "email");
        // This stub sends no e-mail and leaves the password as it is; resetEmailSent only reports
        // whether the address belongs to a known account.
        return Reply.ok(response(obj("kind", "passwordReset", "email", email,
                "resetEmailSent", users.containsKey(email.toLowerCase()))));
    }

    // ---------------------------------------------------------------- routes

    private Reply routes(Map<String, List<String>> q) {
        if ("1".equals(q1(q, "entity"))) return routesByEntity(q.getOrDefault("entityCodes", List.of()));
        String entity = q1(q, "entityCode");
        List<Route> inEntity = routes.stream()
                .filter(r -> entity == null || entity.isEmpty() || r.entity.equalsIgnoreCase(entity)).toList();
        if ("1".equals(q1(q, "nearMe"))) return nearMe(inEntity, qnum(q, "lat"), qnum(q, "lng"), qnum(q, "radius") * 1000);
        List<Route> found = new ArrayList<>();
        if ("1".equals(q1(q, "landmark"))) {
            double lat = qnum(q, "lat"), lng = qnum(q, "lng"), radius = qnum(q, "radius") * 1000;
            for (Route r : inEntity) {
                if (r.loop().stream().anyMatch(s -> metres(lat, lng, s.lat, s.lng) <= radius)) found.add(r);
            }
        } else {
            String name = q1(q, "routeName");
            String text = name == null || name.trim().equals("*") ? "" : name.trim().toLowerCase();
            for (Route r : inEntity) {
                if ((r.name + " " + r.code + " " + r.desc).toLowerCase().contains(text)) found.add(r);
            }
        }
        return Reply.ok(items("routeName", found.stream().map(r -> routeName(r)).toList()));
    }

    private static Map<String, Object> routeName(Route r) {
        return obj("code", r.code, "name", r.name, "desc", r.desc);
    }

    private Reply routesByEntity(List<String> codes) {
        Set<String> wanted = new LinkedHashSet<>();
        for (String c : codes) for (String p : c.split(",")) if (!p.isBlank()) wanted.add(p.trim().toUpperCase());
        List<Object> entities = new ArrayList<>();
        for (Object region : list(seed, "regions")) {
            for (Object o : list(map(region), "entities")) {
                String code = str(map(o), "code");
                if (!wanted.isEmpty() && !wanted.contains(code.toUpperCase())) continue;
                List<Object> rs = routes.stream().filter(r -> r.entity.equals(code))
                        .map(r -> (Object) obj("routeCode", r.code, "routeName", r.name, "routeDesc", r.desc)).toList();
                entities.add(obj("entityCode", code, "entityName", str(map(o), "name"), "routes", rs));
            }
        }
        return Reply.ok(items("entity", entities));
    }

    private Reply nearMe(List<Route> inEntity, double lat, double lng, double radius) {
        List<Stop> near = new ArrayList<>();
        for (Route r : inEntity) {
            for (Stop s : r.loop()) {
                if (!near.contains(s) && metres(lat, lng, s.lat, s.lng) <= radius) near.add(s);
            }
        }
        near.sort(Comparator.comparingDouble(s -> metres(lat, lng, s.lat, s.lng)));
        List<Object> nearbyRoutes = new ArrayList<>();
        for (Route r : inEntity) {
            List<Object> served = near.stream().filter(s -> r.loop().contains(s)).map(s -> (Object) s.number).toList();
            if (!served.isEmpty()) {
                nearbyRoutes.add(obj("code", r.code, "busStops", served, "name", r.name, "desc", r.desc));
            }
        }
        // routes in the order of their nearest stop
        nearbyRoutes.sort(Comparator.comparingInt(o -> near.indexOf(stops.get((String) ((List<?>) map(o).get("busStops")).get(0)))));
        return Reply.ok(response(obj("busStops", near.stream().map(s -> busStop(s, null)).toList(),
                "routes", nearbyRoutes)));
    }

    private static Map<String, Object> busStop(Stop s, String schematicType) {
        Map<String, Object> m = obj("number", s.number, "name", s.name, "location", location(s.lat, s.lng));
        if (schematicType != null) m.put("schematicType", schematicType);
        return m;
    }

    private static Map<String, Object> location(double lat, double lng) {
        return obj("latitude", lat, "longitude", lng);
    }

    private Reply routePath(List<String> seg, Map<String, List<String>> q) {
        Route r = route(seg.get(2));
        if (r == null) throw new Fail(404, "E4041", "No such route: " + seg.get(2));
        if (seg.size() == 3) return routeInformation(r);
        if (seg.size() == 4 && seg.get(3).equals("timetable")) return timetable(r);
        if (seg.size() == 4 && seg.get(3).equals("eta")) return routeEta(r, q);
        if (seg.size() == 5 && seg.get(3).equals("eta")) return stopEta(r, seg.get(4));
        throw new Fail(404, "E4040", "No such resource");
    }

    /** A route by its name (what the app sends) or its code. */
    private Route route(String nameOrCode) {
        return routes.stream().filter(r -> r.name.equalsIgnoreCase(nameOrCode) || r.code.equalsIgnoreCase(nameOrCode))
                .findFirst().orElse(null);
    }

    private Reply routeInformation(Route r) {
        List<Object> busStops = new ArrayList<>();
        for (int k = 0; k < r.outbound.size(); k++) {
            busStops.add(busStop(r.outbound.get(k), k == 0 ? "HEAD" : k == r.outbound.size() - 1 ? "TAIL" : "MIDDLE"));
        }
        for (Stop s : r.inbound) busStops.add(busStop(s, "MIDDLE"));
        List<Stop> inboundPath = new ArrayList<>(List.of(r.outbound.get(r.outbound.size() - 1)));
        inboundPath.addAll(r.inbound);
        inboundPath.add(r.outbound.get(0));
        return Reply.ok(response(obj("kind", "routeInformation",
                "inboundRoutePoints", inboundPath.stream().map(s -> location(s.lat, s.lng)).toList(),
                "outboundRoutePoints", r.outbound.stream().map(s -> location(s.lat, s.lng)).toList(),
                "busStops", busStops)));
    }

    private Reply timetable(Route r) {
        long toTail = Math.round(r.along[r.outbound.size() - 1] / speed / 60);
        List<Object> tables = new ArrayList<>();
        for (Object o : r.timetables) {
            Map<String, Object> t = map(o);
            List<Object> out = departures(t).stream().map(x -> (Object) x.toString()).toList();
            List<Object> in = departures(t).stream().map(x -> (Object) x.plusMinutes(toTail).toString()).toList();
            tables.add(obj("operationDays", str(t, "operationDays"), "inboundDepartureTimes", in, "outboundDepartureTimes", out));
        }
        return Reply.ok(response(obj("zoneId", zone.getId(), "outboundFirstBusStop", r.outbound.get(0).name,
                "inboundFirstBusStop", r.outbound.get(r.outbound.size() - 1).name, "timeTables", tables)));
    }

    /** Departure times from the head stop: first, then every everyMinutes up to last. */
    private static List<LocalTime> departures(Map<String, Object> t) {
        List<LocalTime> l = new ArrayList<>();
        LocalTime last = LocalTime.parse(str(t, "last"));
        for (LocalTime x = LocalTime.parse(str(t, "first")); !x.isAfter(last); x = x.plusMinutes((long) num(t, "everyMinutes"))) {
            l.add(x);
            if (x.plusMinutes((long) num(t, "everyMinutes")).isBefore(x)) break; // past midnight
        }
        return l;
    }

    /** "Daily", "Mon - Fri", "Sat, Sun" ... */
    private static Set<DayOfWeek> days(String operationDays) {
        Set<DayOfWeek> d = EnumSet.noneOf(DayOfWeek.class);
        if (operationDays.trim().equalsIgnoreCase("daily")) return EnumSet.allOf(DayOfWeek.class);
        for (String part : operationDays.split(",")) {
            String[] ends = part.split("-");
            DayOfWeek from = day(ends[0]), to = day(ends[ends.length - 1]);
            for (DayOfWeek x = from; ; x = x.plus(1)) {
                d.add(x);
                if (x == to) break;
            }
        }
        return d;
    }

    private static DayOfWeek day(String abbreviation) {
        String a = abbreviation.trim().toUpperCase();
        return Arrays.stream(DayOfWeek.values()).filter(x -> x.name().startsWith(a.substring(0, 3))).findFirst().orElseThrow();
    }

    /** Distance in metres along the loop from the bus to the stop, 0 when the bus is at the stop. */
    private static double ahead(Bus b, Route r, double stopAlong) {
        double d = ((stopAlong - b.along) % r.length + r.length) % r.length;
        return d < ARRIVED_METRES || d > r.length - ARRIVED_METRES ? 0 : d;
    }

    private double etaSeconds(Bus b, double metres) {
        return metres / (speed * TRAFFIC_SPEED_FACTOR.getOrDefault(b.traffic, 1.0));
    }

    private static String status(double metres, double eta) {
        return metres == 0 ? "ARRIVED" : eta < 120 ? "ARRIVING" : "MOVING";
    }

    private static String etaText(double metres, double eta) {
        return metres == 0 ? "Arrived" : eta <= 60 ? "<1 min" : (long) Math.ceil(eta / 60) + " min";
    }

    /** Buses of the route sorted by how soon they reach the stop at the given loop distance. */
    private List<Bus> busesTo(Route r, double stopAlong) {
        return buses.stream().filter(b -> b.route == r)
                .sorted(Comparator.comparingDouble(b -> etaSeconds(b, ahead(b, r, stopAlong)))).toList();
    }

    private Reply routeEta(Route r, Map<String, List<String>> q) {
        boolean here = q1(q, "lat") != null && q1(q, "lng") != null;
        double lat = here ? qnum(q, "lat") : 0, lng = here ? qnum(q, "lng") : 0;
        List<Stop> loop = r.loop();
        List<Map<String, Object>> out = new ArrayList<>();
        Map<String, Object> nearest = null;
        for (int k = 0; k < loop.size(); k++) {
            Stop s = loop.get(k);
            int distance = here ? (int) Math.round(metres(lat, lng, s.lat, s.lng)) : 0;
            List<Bus> coming = busesTo(r, r.along[k]);
            Map<String, Object> m = obj("number", s.number, "name", s.name, "distanceAway", distance);
            if (coming.isEmpty()) {
                m.putAll(obj("etaInSeconds", -1, "etaInText", "N/A", "status", "PASSED"));
            } else {
                double d = ahead(coming.get(0), r, r.along[k]), eta = etaSeconds(coming.get(0), d);
                m.putAll(obj("etaInSeconds", Math.round(eta), "etaInText", etaText(d, eta), "status", status(d, eta)));
            }
            m.put("nearest", false);
            if (here && (nearest == null || distance < (int) nearest.get("distanceAway"))) nearest = m;
            out.add(m);
        }
        if (nearest != null) nearest.put("nearest", true);
        return Reply.ok(response(obj("busStops", out)));
    }

    private Reply stopEta(Route r, String stopNo) {
        List<Stop> loop = r.loop();
        int k = loop.indexOf(stops.get(stopNo));
        if (k < 0) throw new Fail(404, "E4042", "Route " + r.name + " has no stop " + stopNo);
        Stop s = loop.get(k);
        String nextEtd = nextDeparture(r, r.along[k]);
        List<Bus> coming = busesTo(r, r.along[k]);
        if (coming.isEmpty() && nextEtd == null) throw new Fail(404, "E5007", "No bus is coming to " + s.name + ".");
        Map<String, Object> eta = obj("nextEtd", nextEtd);
        String[] which = {"upcoming", "following"};
        for (int n = 0; n < Math.min(2, coming.size()); n++) {
            Bus b = coming.get(n);
            double d = ahead(b, r, r.along[k]), seconds = etaSeconds(b, d);
            long delay = Math.round((seconds - d / speed) / 60);
            String p = which[n] + "Vehicle";
            eta.putAll(obj(p + "Number", b.number, p + "Type", b.type, p + "Location", location(b.lat, b.lng),
                    p + "Eta", etaText(d, seconds), p + "EtaInSeconds", Math.round(seconds), p + "Status", status(d, seconds),
                    p + "TrafficCondition", b.traffic, p + "EstimatedDelay", delay, p + "CapacityLevel", b.capacity));
        }
        return Reply.ok(response(obj("busStopName", s.name, "busStopNumber", s.number, "eta", eta)));
    }

    /** Next scheduled time ("HH:mm") a bus leaves the stop, from the head's departures plus the ride to it. */
    private String nextDeparture(Route r, double stopAlong) {
        ZonedDateTime now = ZonedDateTime.now(zone);
        long ride = Math.round(stopAlong / speed);
        for (int day = 0; day < 8; day++) {
            LocalDate date = now.toLocalDate().plusDays(day);
            ZonedDateTime best = null;
            for (Object o : r.timetables) {
                if (!days(str(map(o), "operationDays")).contains(date.getDayOfWeek())) continue;
                for (LocalTime t : departures(map(o))) {
                    ZonedDateTime at = date.atTime(t).atZone(zone).plusSeconds(ride);
                    if (at.isAfter(now) && (best == null || at.isBefore(best))) best = at;
                }
            }
            if (best != null) return String.format("%02d:%02d", best.getHour(), best.getMinute());
        }
        return null;
    }

    private Reply landmarks(Map<String, List<String>> q) {
        String name = q1(q, "landmarkName") == null ? "" : q1(q, "landmarkName").trim().toLowerCase();
        String region = q1(q, "region");
        List<Object> found = new ArrayList<>();
        for (Object o : list(seed, "landmarks")) {
            Map<String, Object> l = map(o);
            if (region != null && !region.isEmpty() && !region.equalsIgnoreCase(str(l, "region"))) continue;
            if (!str(l, "name").toLowerCase().contains(name)) continue;
            found.add(obj("name", l.get("name"), "address", l.get("address"), "lat", l.get("lat"), "lng", l.get("lng")));
        }
        return Reply.ok(items("landmark", found));
    }

    // ---------------------------------------------------------------- POIs, posts, media

    private Reply pois(Map<String, List<String>> q) {
        double lat = qnum(q, "lat"), lng = qnum(q, "lng"), radius = qnum(q, "radius"); // metres
        // The icon of each point of interest in this stub is a plain 48 by 48 square in the
        // point's seed colour, not a real picture.
        List<Object> found = list(seed, "pois").stream().map(BackendServer::map)
                .filter(p -> metres(lat, lng, num(p, "lat"), num(p, "lng")) <= radius)
                .sorted(Comparator.comparingDouble(p -> metres(lat, lng, num(p, "lat"), num(p, "lng"))))
                .map(p -> (Object) obj("id", p.get("id"), "code", p.get("code"), "name", p.get("name"),
                        "icon", obj("data", Base64.getEncoder().encodeToString(png(48, 48, str(p, "colorCode")))),
                        "colorCode", p.get("colorCode"), "location", location(num(p, "lat"), num(p, "lng"))))
                .toList();
        return Reply.ok(items("poi", found));
    }

    private Reply poiContents(String id, Map<String, List<String>> q) {
        Map<String, Object> poi = list(seed, "pois").stream().map(BackendServer::map)
                .filter(p -> p.get("id").equals(id)).findFirst()
                .orElseThrow(() -> new Fail(404, "E4043", "No such point of interest: " + id));
        List<Object> items = new ArrayList<>();
        for (Object o : list(poi, "contents")) {
            List<Object> sections = new ArrayList<>();
            for (Object so : list(map(o), "contents")) {
                Map<String, Object> s = new LinkedHashMap<>(map(so));
                if (s.get("media") != null) s.put("media", obj("url", mediaUrl(str(s, "media"), q1(q, "size"))));
                sections.add(s);
            }
            items.add(obj("title", str(map(o), "title"), "contents", sections));
        }
        return Reply.ok(items("poiContent", items));
    }

    private Reply posts(Map<String, List<String>> q) {
        LocalDate date;
        try {
            date = LocalDate.parse(q1(q, "publishingDate") == null ? "" : q1(q, "publishingDate"));
        } catch (DateTimeParseException e) {
            throw new Fail(400, "E4001", "publishingDate must be yyyy-MM-dd");
        }
        String last = q1(q, "lastPostOrder");
        long below = last == null || last.isEmpty() ? Long.MAX_VALUE : Long.parseLong(last);
        List<Object> templates = list(seed, "posts"), page = new ArrayList<>();
        // newest first: the first page holds the day's highest orders, lastPostOrder the ones below it
        for (int k = templates.size() - 1; k >= 0 && page.size() < num(seed, "postsPageSize"); k--) {
            // Posts in this stub are not stored. They are built on request from the seed templates
            // for whatever publishingDate is asked, so every date gets the same set of posts, each
            // with orders of its own.
            long order = date.toEpochDay() * 100 + k + 1; // grows from day to day
            if (order >= below) continue;
            Map<String, Object> t = map(templates.get(k));
            List<Object> media = list(t, "media").stream().map(m -> (Object) obj("url", mediaUrl((String) m, q1(q, "size")))).toList();
            page.add(obj("postOrder", order, "title", str(t, "title").replace("{date}", date.toString()),
                    "summary", t.get("summary"), "message", t.get("message"), "mediaList", media,
                    "firstPublishingDate", date.toString(), "lastPublishingDate", date.toString()));
        }
        return Reply.ok(items("post", page));
    }

    private String mediaUrl(String name, String size) {
        return url + "media/" + name + ".png" + (size == null || size.isEmpty() ? "" : "?size=" + size);
    }

    private Reply media(String file, Map<String, List<String>> q) {
        String colour = (String) map(seed.get("media")).get(file.substring(0, file.length() - 4));
        if (colour == null) throw new Fail(404, "E4044", "No such image: " + file);
        int size = Math.max(0, MEDIA_SIZES.indexOf(q1(q, "size") == null ? "MEDIUM" : q1(q, "size")));
        int w = MEDIA_WIDTHS[size]; // 4:3, MEDIUM when no size is given
        // Every image this stub serves is a solid block of the colour the seed gives for the name.
        // It is sized 4:3 from the width of the requested size, and its content is never a real
        // photo.
        return new Reply(200, null, png(w, w * 3 / 4, colour), "image/png", null);
    }

    /** A solid-colour RGB PNG of the given "#RRGGBB" colour. */
    static byte[] png(int w, int h, String colour) {
        int rgb = Integer.parseInt(colour.substring(1), 16);
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                byte[] row = new byte[1 + 3 * w]; // filter byte 0, then pixels
                for (int x = 0; x < w; x++) {
                    row[1 + 3 * x] = (byte) (rgb >> 16);
                    row[2 + 3 * x] = (byte) (rgb >> 8);
                    row[3 + 3 * x] = (byte) rgb;
                }
                for (int y = 0; y < h; y++) z.write(row);
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).array());
            chunk(png, "IDAT", raw.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(type.getBytes(StandardCharsets.US_ASCII));
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ---------------------------------------------------------------- feedback

    private Reply feedbackCategories() {
        return Reply.ok(items("feedbackCategory", list(seed, "feedbackCategories").stream().map(o -> category(map(o))).toList()));
    }

    private static Map<String, Object> category(Map<String, Object> c) {
        List<Object> subs = c.get("subcategories") == null ? List.of() : list(c, "subcategories");
        return obj("kind", "feedbackCategory", "id", c.get("id"), "code", c.get("code"), "name", c.get("name"),
                "description", c.get("description"), "subcategories", subs.stream().map(s -> category(map(s))).toList());
    }

    private boolean categoryKnown(List<Object> categories, String code) {
        for (Object o : categories) {
            Map<String, Object> c = map(o);
            if (code.equals(c.get("code")) || (c.get("subcategories") != null && categoryKnown(list(c, "subcategories"), code))) return true;
        }
        return false;
    }

    private Reply feedback(Map<String, Object> u, Map<String, Object> f) {
        String category = required(f, "category"), routeCode = required(f, "route");
        if (f.get("rating") == null) throw new Fail(400, "E4001", "Missing field: rating");
        if (!categoryKnown(list(seed, "feedbackCategories"), category)) throw new Fail(400, "E4006", "Unknown feedback category: " + category);
        if (route(routeCode) == null) throw new Fail(400, "E4006", "Unknown route: " + routeCode);
        long rating = Math.round(Double.parseDouble(f.get("rating").toString()));
        Map<String, Object> kept = obj("kind", "feedback", "code", String.format("FB%05d", feedbacks.size() + 1),
                "category", category, "route", routeCode, "rating", rating, "content", text(f, "content"));
        feedbacks.add(obj("user", u.get("email"), "feedback", kept));
        return Reply.ok(response(kept));
    }

    // ---------------------------------------------------------------- small helpers

    private List<Stop> stopList(List<Object> numbers) {
        return numbers.stream().map(n -> stops.get((String) n)).toList();
    }

    /** Distance along the route's loop of the point nearest to (lat, lng). */
    private static double alongRoute(Route r, double lat, double lng) {
        List<Stop> loop = new ArrayList<>(r.loop());
        loop.add(r.outbound.get(0));
        double best = Double.MAX_VALUE, along = 0;
        double cos = Math.cos(Math.toRadians(lat));
        for (int k = 0; k + 1 < loop.size(); k++) {
            Stop a = loop.get(k), b = loop.get(k + 1);
            double ax = (a.lng - lng) * cos, ay = a.lat - lat, bx = (b.lng - lng) * cos, by = b.lat - lat;
            double dx = bx - ax, dy = by - ay, len2 = dx * dx + dy * dy;
            double t = len2 == 0 ? 0 : Math.max(0, Math.min(1, -(ax * dx + ay * dy) / len2));
            double px = ax + t * dx, py = ay + t * dy, dist = px * px + py * py;
            if (dist < best) {
                best = dist;
                along = r.along[k] + t * (r.along[k + 1] - r.along[k]);
            }
        }
        return along;
    }

    private static double metres(Stop a, Stop b) {
        return metres(a.lat, a.lng, b.lat, b.lng);
    }

    /** Great-circle distance in metres. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) {
        return (Map<String, Object>) o;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Map<String, Object> m, String key) {
        return (List<Object>) m.get(key);
    }

    private static String str(Map<String, Object> m, String key) {
        return (String) m.get(key);
    }

    private static double num(Map<String, Object> m, String key) {
        return ((Number) m.get(key)).doubleValue();
    }

    private static String text(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v == null ? null : v.toString();
    }

    private static String required(Map<String, Object> m, String key) {
        String v = text(m, key);
        if (v == null || v.trim().isEmpty()) throw new Fail(400, "E4001", "Missing field: " + key);
        return v;
    }
}
