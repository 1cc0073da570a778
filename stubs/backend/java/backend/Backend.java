// Stand-in for the app's backend (hosts api.partyapp.example and analytics.partyapp.example): a small
// HTTP server on 127.0.0.1 serving both hosts' paths, for the README's start command and the tests.
// Not part of the app. State and answers live in Store; this class is the HTTP plumbing.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers in the app's envelope: {"status":"success","data":{...}|[...]} with HTTP 200, errors as
 * {"status":"error","code":N,"message":"..."} with HTTP N (the app reads the body's code). The
 * access_token is read where the app puts it: query (GET), form field (POST), JSON property
 * (PUT/DELETE), multipart part (profile image).
 */
public final class Backend {

    /** One parsed request. */
    static final class Request {
        final String method, path;
        final Map<String, String> params = new HashMap<>(); // query, form fields, text parts, JSON primitives
        final Map<String, byte[]> files = new HashMap<>();
        final List<Integer> ids = new ArrayList<>(); // the {} path segments
        JsonObject json = new JsonObject();
        int userId;

        Request(String method, String path) {
            this.method = method;
            this.path = path;
        }

        int id(int index) {
            return ids.get(index);
        }

        int integer(String key) {
            try {
                return Integer.parseInt(params.get(key).trim());
            } catch (RuntimeException e) {
                throw new Store.ApiError(400, key + " must be an integer");
            }
        }

        double decimal(String key) {
            try {
                return Double.parseDouble(params.get(key).trim());
            } catch (RuntimeException e) {
                throw new Store.ApiError(400, key + " must be a number");
            }
        }

        int integerOr(String key, int fallback) {
            return params.get(key) == null ? fallback : integer(key);
        }
    }

    interface Handler {
        JsonElement handle(Request request);
    }

    static final class Route {
        final String method;
        final Pattern pattern;
        final boolean authenticated;
        final Handler handler;

        Route(String method, String path, boolean authenticated, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(path.replace("{}", "(\\d+)"));
            this.authenticated = authenticated;
            this.handler = handler;
        }
    }

    private final Store store;
    private final HttpServer server;
    private final ExecutorService executor;
    private final List<Route> routes = new ArrayList<>();
    private volatile boolean verbose;

    private Backend(Store store, HttpServer server, ExecutorService executor) {
        this.store = store;
        this.server = server;
        this.executor = executor;
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with the seed (null = stubs/seed.json). */
    public static Backend start(int port, Path seed) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        Store store;
        try {
            store = Store.load(seed != null ? seed : Paths.get("stubs", "seed.json"),
                    "http://127.0.0.1:" + server.getAddress().getPort());
        } catch (IOException | RuntimeException e) {
            server.stop(0);
            throw e;
        }
        ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        Backend backend = new Backend(store, server, executor);
        backend.addRoutes();
        server.createContext("/", backend::serve);
        server.setExecutor(executor);
        server.start();
        return backend;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The state, for tests that look at what the app changed. */
    public Store store() {
        return store;
    }

    /** Every access token issued so far answers 401 from now on; refresh tokens stay valid. */
    public void expireAccessTokens() {
        store.expireAccessTokens();
    }

    /** While true the analytics calls answer 503. */
    public void setAnalyticsFailing(boolean failing) {
        synchronized (store) {
            store.analyticsFailing = failing;
        }
    }

    /** The billing stand-in declines every charge unless this is set true by test code. */
    public void setPaymentsApproved(boolean approved) {
        synchronized (store) {
            store.paymentsApproved = approved;
        }
    }

    public void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }

    /** Args: [port [seed path]]; defaults 8080 and stubs/seed.json. Prints the base URL. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path seed = args.length > 1 ? Paths.get(args[1]) : Paths.get("stubs", "seed.json");
        Backend backend = start(port, seed);
        backend.setVerbose(true);
        System.out.println(backend.baseUrl());
        System.out.flush();
    }

    // ------------------------------------------------------------------------------------------
    // Routes: the paths of PublicDordanexApiService, PrivateDordanexApiService and
    // AnalyticsDordanexApiService. true = needs a valid access_token.

    private void route(String method, String path, boolean authenticated, Handler handler) {
        routes.add(new Route(method, path, authenticated, handler));
    }

    private void addRoutes() {
        Store s = store;
        // public: auth, geofences, campaigns
        route("POST", "/users/email/auth", false, r -> s.loginEmail(r.params));
        route("POST", "/users/email", false, r -> s.registerEmail(r.params));
        route("POST", "/users/facebook", false, r -> s.loginFacebook(r.params));
        route("POST", "/users/refresh", false, r -> s.refresh(r.params));
        route("GET", "/venues/geofences", false, r -> s.geofences(false));
        route("GET", "/venues/geofences/{}", false, r -> s.venueStatus(r.id(0)));
        route("GET", "/festivals/geofences", false, r -> s.geofences(true));
        route("GET", "/festivals/geofences/{}", false, r -> s.festivalStatus(r.id(0)));
        route("GET", "/campaigns/{}", false, r -> s.displayable(r.id(0)));
        route("PUT", "/campaigns/{}", false, r -> s.updateCampaign(r.id(0), r.json));
        // analytics host
        route("POST", "/android_app/sessions", false, r -> s.startSession(r.params));
        route("POST", "/android_app/events", false, r -> s.logEvent(r.params));
        // private: user
        route("GET", "/me", true, r -> s.profile(r.userId, r.userId));
        route("PUT", "/me", true, r -> s.updateProfile(r.userId, r.json));
        route("POST", "/me/profile-image", true, r -> s.uploadImage(r.userId, r.files.get("profile_image")));
        route("GET", "/users/{}", true, r -> s.profile(r.userId, r.id(0)));
        route("PUT", "/users/location", true, r -> s.updateLocation(r.userId, r.json));
        route("PUT", "/users/register-id", true, r -> s.updateRegisterId(r.userId, r.json));
        route("GET", "/music-genres", true, r -> s.genres());
        // private: follows and attendance
        for (String kind : Store.FOLLOW_KINDS) {
            route("PUT", "/me/followed-" + kind + "s", true, r -> s.follow(r.userId, kind, r.integer(kind + "_id"), true));
            route("DELETE", "/me/followed-" + kind + "s", true, r -> s.follow(r.userId, kind, r.integer(kind + "_id"), false));
        }
        route("PUT", "/me/will-attend-events", true, r -> s.attend(r.userId, false, r.integer("event_id"), true));
        route("DELETE", "/me/will-attend-events", true, r -> s.attend(r.userId, false, r.integer("event_id"), false));
        route("PUT", "/me/will-attend-shows", true, r -> s.attend(r.userId, true, r.integer("show_id"), true));
        route("DELETE", "/me/will-attend-shows", true, r -> s.attend(r.userId, true, r.integer("show_id"), false));
        // private: guest lists, promotions, member cards
        route("PUT", "/me/guest-lists", true, r -> s.signupGuestList(r.userId, r.json));
        route("DELETE", "/me/guest-lists", true, r -> s.removeFromGuestList(r.userId, r.json));
        route("GET", "/me/guest-lists", true, r -> s.guestLists(r.userId));
        route("POST", "/me/guest-lists", true, r -> s.confirmGuestList(r.userId, r.integer("event_id")));
        route("PUT", "/me/promotions", true, r -> s.obtainPromotion(r.userId, r.integer("id_promotion")));
        route("GET", "/member-card/{}", false, r -> s.memberCard(r.id(0))); // declared without a token
        route("GET", "/member-card/{}/events", true, r -> s.memberCardEvents(r.id(0)));
        route("PUT", "/member-card/{}/users", true, r -> s.obtainMemberCard(r.userId, r.id(0), r.json));
        // private: events, venues, artists, promoters, festivals, search
        route("GET", "/events/nearby", true, r -> s.nearby(r.decimal("latitude"), r.decimal("longitude"), r.params.get("date")));
        route("GET", "/events/trending", true, r -> s.trending(r.decimal("latitude"), r.decimal("longitude")));
        route("GET", "/events/{}", true, r -> s.eventInfo(r.id(0)));
        route("GET", "/events/{}/tickets", true, r -> s.eventTickets(r.id(0)));
        route("GET", "/venues/{}", true, r -> s.venueInfo(r.id(0)));
        route("GET", "/venues/{}/events", true, r -> s.venueEvents(r.id(0)));
        route("GET", "/artists/{}", true, r -> s.artistInfo(r.id(0)));
        route("GET", "/promoters/{}", true, r -> s.promoterInfo(r.id(0)));
        route("GET", "/promoters/{}/events", true, r -> s.promoterEvents(r.id(0), false));
        route("GET", "/promoters/{}/past-events", true, r -> s.promoterEvents(r.id(0), true));
        route("GET", "/festivals", true, r -> s.upcomingFestivals());
        route("GET", "/festivals/{}", true, r -> s.festivalInfo(r.id(0)));
        route("GET", "/festivals/{}/tickets", true, r -> s.festivalTickets(r.id(0)));
        route("GET", "/search", true, r -> s.search(r.params.get("keyword")));
        // private: user lists (followers, attendees)
        String[][] lists = {{"event", "/events/{}/users"}, {"show", "/festival-shows/{}/users"}, {"artist", "/artists/{}/users"},
                {"venue", "/venues/{}/users"}, {"promoter", "/promoters/{}/users"}, {"festival", "/festivals/{}/users"}};
        for (String[] list : lists) {
            route("GET", list[1], true, r -> s.userPage(list[0], r.id(0), r.integerOr("page", 1), r.integerOr("count", 1000)));
        }
        // private: ticketing (one sale id space for event and festival sales)
        route("POST", "/ticketing/sales", true, r -> s.createSale(r.userId, false, r.integer("id_event"),
                r.integer("purchased_tickets[0][id_ticket_type]"), r.integer("purchased_tickets[0][quantity]")));
        route("POST", "/ticketing/sales/{}", true, r -> s.confirmSale(r.userId, false, r.id(0), r.integerOr("id_payment_method", 0)));
        route("POST", "/festival-ticketing/sales", true, r -> s.createSale(r.userId, true, r.integer("id_festival"),
                r.integer("purchased_tickets[0][id_ticket_type]"), r.integer("purchased_tickets[0][quantity]")));
        route("POST", "/festival-ticketing/sales/{}", true, r -> s.confirmSale(r.userId, true, r.id(0), r.integerOr("id_payment_method", 0)));
        route("POST", "/ticketing/payment-methods", true, r -> s.addPaymentMethod(r.userId, r.integer("id_sale")));
        route("GET", "/ticketing/payment-methods", true, r -> s.paymentMethods(r.userId));
        route("GET", "/ticketing/payment-methods/{}", true, r -> s.authorizationStatus(r.userId, r.id(0)));
    }

    // ------------------------------------------------------------------------------------------
    // Plumbing

    private void serve(HttpExchange exchange) throws IOException {
        int status;
        byte[] body;
        String contentType = "application/json; charset=UTF-8";
        String path = exchange.getRequestURI().getPath();
        try {
            byte[] raw = readAll(exchange.getRequestBody());
            if (path.startsWith("/images/") || path.equals("/payment/iframe")) {
                byte[] image = store.image(path.substring(path.lastIndexOf('/') + 1));
                if (path.equals("/payment/iframe")) {
                    status = 200;
                    contentType = "text/html; charset=UTF-8";
                    body = ("<html><body><p>Test billing service. Card payments are declined unless the test approves"
                            + " them.</p></body></html>").getBytes(StandardCharsets.UTF_8);
                } else if (image != null) {
                    status = 200;
                    contentType = "image/jpeg";
                    body = image;
                } else {
                    throw new Store.ApiError(404, "Unknown image");
                }
            } else {
                Request request = parse(exchange, raw);
                JsonObject envelope = new JsonObject();
                envelope.addProperty("status", "success");
                envelope.add("data", dispatch(request));
                status = 200;
                body = new Gson().toJson(envelope).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Store.ApiError e) {
            status = e.code;
            body = errorBody(e.code, e.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            body = errorBody(500, "Server error: " + e);
            e.printStackTrace();
        }
        if (verbose) System.err.println(exchange.getRequestMethod() + " " + path + " -> " + status);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonElement dispatch(Request request) {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(request.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(request.method)) continue;
            for (int g = 1; g <= m.groupCount(); g++) request.ids.add(Integer.parseInt(m.group(g)));
            if (route.authenticated) request.userId = store.userFor(request.params.get("access_token"));
            return route.handler.handle(request);
        }
        throw new Store.ApiError(pathKnown ? 405 : 404, pathKnown ? "Method not allowed" : "Unknown path");
    }

    private static byte[] errorBody(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("status", "error");
        error.addProperty("code", code);
        error.addProperty("message", message);
        return new Gson().toJson(error).getBytes(StandardCharsets.UTF_8);
    }

    private static Request parse(HttpExchange exchange, byte[] raw) {
        String path = exchange.getRequestURI().getPath();
        Request request = new Request(exchange.getRequestMethod().toUpperCase(), path.length() > 1 && path.endsWith("/")
                ? path.substring(0, path.length() - 1) : path);
        parseForm(exchange.getRequestURI().getRawQuery(), request.params);
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        String text = new String(raw, StandardCharsets.UTF_8);
        if (type.startsWith("multipart/form-data")) {
            Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(
                    exchange.getRequestHeaders().getFirst("Content-Type"));
            if (boundary.find()) parseMultipart(raw, boundary.group(1), request);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(text, request.params);
        } else if (!text.trim().isEmpty()) {
            try {
                JsonElement json = new JsonParser().parse(text);
                if (json.isJsonObject()) request.json = json.getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Store.ApiError(400, "Malformed JSON body");
            }
            for (Map.Entry<String, JsonElement> entry : request.json.entrySet()) {
                if (entry.getValue().isJsonPrimitive()) request.params.put(entry.getKey(), entry.getValue().getAsString());
            }
        }
        return request;
    }

    private static void parseForm(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq), value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** multipart/form-data: parts with a filename go to files, the others to params. */
    private static void parseMultipart(byte[] raw, String boundary, Request request) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(raw, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') break;
            int next = indexOf(raw, delimiter, start);
            int headersAt = indexOf(raw, headerEnd, start);
            if (next < 0 || headersAt < 0 || headersAt > next) break;
            String headers = new String(raw, start, headersAt - start, StandardCharsets.ISO_8859_1);
            int contentStart = headersAt + headerEnd.length, contentEnd = Math.max(contentStart, next - 2); // CRLF before delimiter
            byte[] content = java.util.Arrays.copyOfRange(raw, contentStart, contentEnd);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                if (headers.contains("filename=")) {
                    request.files.put(name.group(1), content);
                } else {
                    String value = new String(content, StandardCharsets.UTF_8);
                    if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) value = value.substring(1, value.length() - 1);
                    request.params.put(name.group(1), value);
                }
            }
            at = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
