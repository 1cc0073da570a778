// Stand-in for the app's backend (hosts api.partyapp.example and analytics.partyapp.example): the
// in-memory state, loaded from a JSON seed, and every answer computed from it. Not part of the app.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/** State and answers of the stand-in backend. Every public method is synchronized on the store. */
public class Store {

    /** An error answer: the HTTP status equals the body's "code" (what ApiResponse reads). */
    public static class ApiError extends RuntimeException {
        public final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter CLOCK_TIME = DateTimeFormatter.ofPattern("H:mm[:ss]");
    static final Pattern RELATIVE_DATE = Pattern.compile("@([+-]?\\d+)(?: (\\d{1,2}:\\d{2}(?::\\d{2})?))?");
    static final String[] FOLLOW_KINDS = {"venue", "artist", "promoter", "festival"};

    // settings and test switches
    String baseUrl = "";
    double radiusKm = 50;
    int tokenLifetimeSeconds = 3600;
    boolean analyticsFailing;
    boolean paymentsApproved;
    final Set<String> clients = new HashSet<>();

    // seeded entities, by id
    final Map<Integer, JsonObject> genres = new LinkedHashMap<>(), users = new LinkedHashMap<>(),
            artists = new LinkedHashMap<>(), promoters = new LinkedHashMap<>(), venues = new LinkedHashMap<>(),
            events = new LinkedHashMap<>(), ticketTypes = new LinkedHashMap<>(), promotions = new LinkedHashMap<>(),
            festivals = new LinkedHashMap<>(), places = new LinkedHashMap<>(), stages = new LinkedHashMap<>(),
            shows = new LinkedHashMap<>(), festivalTicketTypes = new LinkedHashMap<>(),
            memberCards = new LinkedHashMap<>(), geofences = new LinkedHashMap<>(), campaigns = new LinkedHashMap<>();
    final Map<String, JsonObject> facebookProfiles = new HashMap<>();

    // state changed by the app's calls
    final Map<String, Map<Integer, LinkedHashSet<Integer>>> follows = new HashMap<>(); // kind -> target -> users
    final Map<Integer, LinkedHashSet<Integer>> eventAttendees = new HashMap<>(), showAttendees = new HashMap<>();
    final Map<Integer, LinkedHashMap<Integer, JsonObject>> guestLists = new HashMap<>(); // user -> event -> entry
    final List<JsonObject> memberships = new ArrayList<>(), userPromotions = new ArrayList<>();
    final Map<Integer, JsonObject> sales = new LinkedHashMap<>(), authorizations = new LinkedHashMap<>();
    final Map<Integer, List<JsonObject>> paymentMethods = new HashMap<>();
    final Map<String, List<JsonObject>> analyticsSessions = new LinkedHashMap<>();
    final Map<String, byte[]> images = new HashMap<>();
    final Map<String, long[]> accessTokens = new HashMap<>(); // token -> {user id, expiry millis}
    final Map<String, Integer> refreshTokens = new HashMap<>();
    int nextId = 1000;

    // ------------------------------------------------------------------------------------------
    // Seed

    /**
     * Loads the seed. Relative dates: any string "@N HH:mm[:ss]" (or "@N") anywhere in the seed is
     * replaced at load time by the date N days after today (N may be negative) at that local time,
     * as "yyyy-MM-dd HH:mm:ss", the format the app parses. Other strings are kept as written.
     */
    public static Store load(Path seed, String baseUrl) throws IOException {
        JsonObject root = new JsonParser().parse(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8))
                .getAsJsonObject();
        Store store = new Store();
        store.baseUrl = baseUrl;
        store.init((JsonObject) store.resolve(root, LocalDate.now()));
        return store;
    }

    /** Resolves the relative dates, and makes image paths "/images/..." absolute on the base URL. */
    JsonElement resolve(JsonElement element, LocalDate today) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                entry.setValue(resolve(entry.getValue(), today));
            }
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, resolve(array.get(i), today));
            }
        } else if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            Matcher m = RELATIVE_DATE.matcher(element.getAsString());
            if (element.getAsString().startsWith("/images/")) return new JsonPrimitive(baseUrl + element.getAsString());
            if (m.matches()) {
                LocalTime time = m.group(2) == null ? LocalTime.MIDNIGHT : LocalTime.parse(m.group(2), CLOCK_TIME);
                return new JsonPrimitive(today.plusDays(Integer.parseInt(m.group(1))).atTime(time).format(DATE_TIME));
            }
        }
        return element;
    }

    void init(JsonObject root) {
        for (JsonElement c : arr(root, "clients")) clients.add(c.getAsString());
        index(root, "music_genres", "id", genres);
        index(root, "users", "id_user", users);
        index(root, "artists", "id_artist", artists);
        index(root, "promoters", "id_promoter", promoters);
        index(root, "venues", "id_venue", venues);
        index(root, "events", "id_event", events);
        index(root, "festivals", "id_festival", festivals);
        index(root, "member_cards", "id_member_card", memberCards);
        index(root, "geofences", "id_geofence", geofences);
        index(root, "campaigns", "id_campaign", campaigns);
        for (JsonElement p : arr(root, "facebook_profiles")) {
            facebookProfiles.put(str(p.getAsJsonObject(), "facebook_token"), p.getAsJsonObject());
        }
        for (JsonObject e : events.values()) {
            for (JsonElement t : arr(e, "ticket_types")) {
                t.getAsJsonObject().addProperty("id_event", num(e, "id_event"));
                ticketTypes.put(num(t.getAsJsonObject(), "id_ticket_type"), t.getAsJsonObject());
            }
            for (JsonElement p : arr(e, "promotions")) {
                p.getAsJsonObject().addProperty("id_event", num(e, "id_event"));
                promotions.put(num(p.getAsJsonObject(), "id_promotion"), p.getAsJsonObject());
            }
        }
        for (JsonObject f : festivals.values()) {
            int festivalId = num(f, "id_festival");
            for (JsonElement t : arr(f, "ticket_types")) {
                t.getAsJsonObject().addProperty("id_festival", festivalId);
                festivalTicketTypes.put(num(t.getAsJsonObject(), "id_ticket_type"), t.getAsJsonObject());
            }
            for (JsonElement p : arr(f, "places")) {
                JsonObject place = p.getAsJsonObject();
                place.addProperty("id_festival", festivalId);
                places.put(num(place, "id_place"), place);
                for (JsonElement s : arr(place, "stages")) {
                    JsonObject stage = s.getAsJsonObject();
                    stage.addProperty("id_place", num(place, "id_place"));
                    stages.put(num(stage, "id_stage"), stage);
                    for (JsonElement sh : arr(stage, "shows")) {
                        JsonObject show = sh.getAsJsonObject();
                        show.addProperty("id_stage", num(stage, "id_stage"));
                        show.addProperty("id_place", num(place, "id_place"));
                        show.addProperty("id_festival", festivalId);
                        shows.put(num(show, "id_show"), show);
                    }
                }
            }
        }
        for (String kind : FOLLOW_KINDS) follows.put(kind, new HashMap<>());
        for (JsonObject u : users.values()) {
            int userId = num(u, "id_user");
            if (!u.has("login_type")) u.addProperty("login_type", u.has("password") ? 2 : 1);
            for (String kind : FOLLOW_KINDS) {
                for (int target : ids(u, "followed_" + kind + "s")) setMember(follows.get(kind), target, userId, true);
            }
            for (int event : ids(u, "attending_events")) setMember(eventAttendees, event, userId, true);
            for (int show : ids(u, "attending_shows")) setMember(showAttendees, show, userId, true);
            for (int card : ids(u, "member_cards")) { // seeded memberships (ids 900+)
                JsonObject membership = new JsonObject();
                membership.addProperty("id_membership", 900 + memberships.size());
                membership.addProperty("id_user", userId);
                membership.addProperty("id_member_card", card);
                memberships.add(membership);
            }
        }
        nextId = 1000 + users.size();
    }

    static void index(JsonObject root, String key, String idKey, Map<Integer, JsonObject> into) {
        for (JsonElement e : arr(root, key)) into.put(num(e.getAsJsonObject(), idKey), e.getAsJsonObject());
    }

    // ------------------------------------------------------------------------------------------
    // Auth

    /** The user of a valid access token; 401 for a missing, unknown or expired token. */
    public synchronized int userFor(String accessToken) {
        long[] token = accessToken == null ? null : accessTokens.get(accessToken);
        if (token == null || token[1] <= System.currentTimeMillis()) {
            throw new ApiError(401, token == null ? "Invalid access token" : "Expired access token");
        }
        return (int) token[0];
    }

    /** Makes every issued access token expire now (refresh tokens stay valid). */
    public synchronized void expireAccessTokens() {
        for (long[] token : accessTokens.values()) token[1] = 0;
    }

    JsonObject issueTokens(int userId, String refreshToken) {
        String access = "at-" + UUID.randomUUID();
        accessTokens.put(access, new long[] {userId, System.currentTimeMillis() + tokenLifetimeSeconds * 1000L});
        if (refreshToken == null) {
            refreshToken = "rt-" + UUID.randomUUID();
            refreshTokens.put(refreshToken, userId);
        }
        JsonObject auth = new JsonObject();
        auth.addProperty("access_token", access);
        auth.addProperty("refresh_token", refreshToken);
        auth.addProperty("expires_in", tokenLifetimeSeconds);
        auth.addProperty("token_type", "bearer");
        auth.addProperty("user_id", userId);
        auth.addProperty("id_user", userId);
        return auth;
    }

    void checkClient(String clientId) {
        if (!clients.isEmpty() && !clients.contains(clientId)) throw new ApiError(400, "Unknown client");
    }

    void storeDevice(JsonObject user, Map<String, String> params) {
        for (String key : new String[] {"register_id", "pushy_id", "country", "installation_source"}) {
            if (params.get(key) != null) user.addProperty(key, params.get(key));
        }
    }

    JsonObject userByEmail(String email) {
        for (JsonObject u : users.values()) {
            if (email != null && email.equalsIgnoreCase(str(u, "email"))) return u;
        }
        return null;
    }

    /** POST /users/email/auth: 403 unknown email, 401 wrong password, 410 deleted account. */
    public synchronized JsonObject loginEmail(Map<String, String> params) {
        checkClient(params.get("client_id"));
        JsonObject user = userByEmail(params.get("email"));
        if (user == null) throw new ApiError(403, "User not registered");
        if (bool(user, "deleted")) throw new ApiError(410, "User deleted");
        if (!String.valueOf(params.get("password")).equals(str(user, "password"))) {
            throw new ApiError(401, "Invalid credentials");
        }
        storeDevice(user, params);
        return issueTokens(num(user, "id_user"), null);
    }

    /** POST /users/email: 405 when the email exists, 410 when it belongs to a deleted account. */
    public synchronized JsonObject registerEmail(Map<String, String> params) {
        checkClient(params.get("client_id"));
        String email = params.get("email"), password = params.get("password");
        if (email == null || email.trim().isEmpty() || password == null || password.isEmpty()) {
            throw new ApiError(400, "Email and password are required");
        }
        JsonObject existing = userByEmail(email);
        if (existing != null) throw new ApiError(bool(existing, "deleted") ? 410 : 405, "User already exists");
        JsonObject user = newUser(email.trim(), params.get("name"), params.get("surname"), 2);
        user.addProperty("password", password);
        storeDevice(user, params);
        return issueTokens(num(user, "id_user"), null);
    }

    /** POST /users/facebook: the token is the identity key (seeded users or seeded Facebook profiles). */
    public synchronized JsonObject loginFacebook(Map<String, String> params) {
        checkClient(params.get("client_id"));
        String token = params.get("fb_access_token");
        JsonObject user = null;
        for (JsonObject u : users.values()) {
            if (token != null && token.equals(str(u, "facebook_token"))) user = u;
        }
        if (user == null && token != null && facebookProfiles.containsKey(token)) {
            JsonObject profile = facebookProfiles.get(token);
            user = userByEmail(str(profile, "email"));
            if (user == null) {
                user = newUser(str(profile, "email"), str(profile, "name"), str(profile, "surname"), 1);
                copy(profile, user, "picture", "gender", "birthdate");
            }
            user.addProperty("facebook_token", token);
        }
        if (user == null) throw new ApiError(403, "Invalid Facebook credentials");
        if (bool(user, "deleted")) throw new ApiError(410, "User deleted");
        storeDevice(user, params);
        return issueTokens(num(user, "id_user"), null);
    }

    /** POST /users/refresh: a new access token; the refresh token stays valid (parallel refreshes). */
    public synchronized JsonObject refresh(Map<String, String> params) {
        checkClient(params.get("client_id"));
        Integer userId = refreshTokens.get(params.get("refresh_token"));
        if (userId == null) throw new ApiError(401, "Invalid refresh token");
        return issueTokens(userId, params.get("refresh_token"));
    }

    JsonObject newUser(String email, String name, String surname, int loginType) {
        JsonObject user = new JsonObject();
        int id = users.keySet().stream().mapToInt(Integer::intValue).max().orElse(0) + 1;
        user.addProperty("id_user", id);
        user.addProperty("email", email);
        user.addProperty("name", name == null ? "" : name);
        user.addProperty("surname", surname == null ? "" : surname);
        user.addProperty("picture", "");
        user.addProperty("login_type", loginType);
        user.addProperty("is_public_profile", 1);
        user.addProperty("accepts_recommendations", 1);
        user.add("id_music_styles", new JsonArray());
        users.put(id, user);
        return user;
    }

    // ------------------------------------------------------------------------------------------
    // Users

    /** GET /me and GET /users/{id}: the profile assembled from state; private remote users show no lists. */
    public synchronized JsonObject profile(int viewerId, int userId) {
        JsonObject u = users.get(userId);
        if (u == null || bool(u, "deleted")) throw new ApiError(404, "Unknown user");
        boolean own = viewerId == userId, visible = own || num(u, "is_public_profile") > 0;
        JsonObject p = new JsonObject();
        p.addProperty("id", userId);
        p.addProperty("id_user", userId);
        p.addProperty("loginType", num(u, "login_type"));
        if (own) p.addProperty("mail", str(u, "email"));
        for (String key : new String[] {"picture", "name", "surname"}) p.addProperty(key, str(u, key) == null ? "" : str(u, key));
        copy(u, p, "birthdate", "gender");
        p.addProperty("is_public_profile", num(u, "is_public_profile"));
        p.addProperty("accepts_recommendations", num(u, "accepts_recommendations"));
        p.add("id_music_styles", u.has("id_music_styles") ? u.get("id_music_styles").deepCopy() : new JsonArray());
        String[] idKeys = {"id_venue", "id_artist", "id_promoter"};
        for (int k = 0; k < 3; k++) {
            JsonArray list = new JsonArray();
            if (visible) for (int target : followedBy(FOLLOW_KINDS[k], userId)) list.add(idObject(idKeys[k], target));
            p.add("followed_" + FOLLOW_KINDS[k] + "s", list);
        }
        JsonArray followedFestivals = new JsonArray(), attendingEvents = new JsonArray(), attendingShows = new JsonArray(),
                guests = new JsonArray(), cards = new JsonArray(), eventTickets = new JsonArray(),
                festivalTickets = new JsonArray(), userPromos = new JsonArray(), privateTypes = new JsonArray();
        if (visible) {
            for (int f : followedBy("festival", userId)) followedFestivals.add(festivalJson(festivals.get(f)));
            for (int e : memberOf(eventAttendees, userId)) attendingEvents.add(idObject("id_event", e));
            for (int s : memberOf(showAttendees, userId)) attendingShows.add(showJson(shows.get(s)));
        }
        if (own) {
            for (int e : guestLists.getOrDefault(userId, new LinkedHashMap<>()).keySet()) guests.add(idObject("id_event", e));
            for (JsonObject m : memberships) {
                if (num(m, "id_user") == userId) cards.add(memberCardJson(num(m, "id_member_card"), num(m, "id_membership")));
            }
            for (JsonObject sale : sales.values()) {
                if (num(sale, "id_user") != userId || !"completed".equals(str(sale, "state"))) continue;
                boolean festival = "festival".equals(str(sale, "kind"));
                JsonObject type = (festival ? festivalTicketTypes : ticketTypes).get(num(sale, "id_ticket_type"));
                for (JsonElement code : arr(sale, "tickets")) {
                    JsonObject ticket = code.getAsJsonObject().deepCopy();
                    ticket.addProperty(festival ? "id_festival" : "id_event", num(sale, "id_target"));
                    copy(type, ticket, "name", "short_description", "description", "conditions");
                    (festival ? festivalTickets : eventTickets).add(ticket);
                }
            }
            for (JsonObject up : userPromotions) {
                if (num(up, "id_user") != userId) continue;
                JsonObject promo = promotionJson(promotions.get(num(up, "id_promotion")));
                copy(up, promo, "code", "text_code");
                userPromos.add(promo);
            }
            for (int t : ids(u, "private_ticket_types")) privateTypes.add(t);
        }
        p.add("followed_festivals", followedFestivals);
        p.add("attending_events", attendingEvents);
        p.add("attending_shows", attendingShows);
        p.add("guest_lists", guests);
        p.add("member_cards", cards);
        p.add("festival_tickets", festivalTickets);
        p.add("tickets", eventTickets);
        p.add("promotions", userPromos);
        p.add("private_ticket_types", privateTypes);
        return p;
    }

    /** PUT /me: scalar fields only (the app also sends id, loginType and every list: ignored). */
    public synchronized JsonObject updateProfile(int userId, JsonObject body) {
        JsonObject u = users.get(userId);
        String mail = str(body, "mail");
        if (mail != null && !mail.isEmpty()) {
            JsonObject other = userByEmail(mail);
            if (other != null && other != u) throw new ApiError(405, "Email already in use");
            u.addProperty("email", mail);
        }
        copy(body, u, "name", "surname", "gender", "birthdate", "picture", "is_public_profile", "accepts_recommendations");
        if (body.has("id_music_styles") && body.get("id_music_styles").isJsonArray()) {
            u.add("id_music_styles", body.get("id_music_styles").deepCopy());
        }
        return profile(userId, userId);
    }

    /** POST /me/profile-image: keeps the bytes, serves them under /images/, sets the picture. */
    public synchronized JsonObject uploadImage(int userId, byte[] image) {
        if (image == null || image.length == 0) throw new ApiError(400, "profile_image is required");
        String name = "user-" + userId + "-" + (nextId++) + ".jpg";
        images.put(name, image);
        String url = baseUrl + "/images/" + name;
        users.get(userId).addProperty("picture", url);
        JsonObject link = new JsonObject();
        link.addProperty("url", url);
        return link;
    }

    public synchronized byte[] image(String name) {
        return images.get(name);
    }

    /** PUT /users/location (latitude/longitude, or lat/lng). */
    public synchronized JsonObject updateLocation(int userId, JsonObject body) {
        JsonObject u = users.get(userId);
        JsonElement lat = body.has("latitude") ? body.get("latitude") : body.get("lat");
        JsonElement lng = body.has("longitude") ? body.get("longitude") : body.get("lng");
        if (lat == null || lng == null) throw new ApiError(400, "latitude and longitude are required");
        u.addProperty("last_latitude", lat.getAsDouble());
        u.addProperty("last_longitude", lng.getAsDouble());
        u.addProperty("last_location_time", LocalDateTime.now().format(DATE_TIME));
        return ok();
    }

    /** PUT /users/register-id. */
    public synchronized JsonObject updateRegisterId(int userId, JsonObject body) {
        copy(body, users.get(userId), "register_id", "pushy_id", "country", "platform");
        return ok();
    }

    public synchronized JsonArray genres() {
        JsonArray list = new JsonArray();
        for (JsonObject g : genres.values()) list.add(g.deepCopy());
        return list;
    }

    // ------------------------------------------------------------------------------------------
    // Follows, attendance, user lists

    /** PUT/DELETE /me/followed-{venues,artists,promoters,festivals}. */
    public synchronized JsonObject follow(int userId, String kind, int targetId, boolean add) {
        Map<Integer, JsonObject> targets = "venue".equals(kind) ? venues : "artist".equals(kind) ? artists
                : "promoter".equals(kind) ? promoters : festivals;
        if (!targets.containsKey(targetId)) throw new ApiError(404, "Unknown " + kind);
        setMember(follows.get(kind), targetId, userId, add);
        JsonObject result = new JsonObject();
        result.addProperty("followers_count", follows.get(kind).getOrDefault(targetId, new LinkedHashSet<>()).size());
        return result;
    }

    /** PUT/DELETE /me/will-attend-events and -shows. */
    public synchronized JsonObject attend(int userId, boolean show, int targetId, boolean add) {
        if (!(show ? shows : events).containsKey(targetId)) throw new ApiError(404, show ? "Unknown show" : "Unknown event");
        Map<Integer, LinkedHashSet<Integer>> table = show ? showAttendees : eventAttendees;
        setMember(table, targetId, userId, add);
        JsonObject result = new JsonObject();
        result.addProperty("will_attend_count", table.getOrDefault(targetId, new LinkedHashSet<>()).size());
        return result;
    }

    /** The user ids behind a user list: followers or attendees (festival: followers and ticket holders). */
    public synchronized List<Integer> userIds(String list, int id) {
        Map<Integer, JsonObject> owner = "event".equals(list) ? events : "show".equals(list) ? shows
                : "venue".equals(list) ? venues : "artist".equals(list) ? artists : "promoter".equals(list) ? promoters : festivals;
        if (!owner.containsKey(id)) throw new ApiError(404, "Unknown " + list);
        if ("event".equals(list)) return new ArrayList<>(eventAttendees.getOrDefault(id, new LinkedHashSet<>()));
        if ("show".equals(list)) return new ArrayList<>(showAttendees.getOrDefault(id, new LinkedHashSet<>()));
        if (!"festival".equals(list)) return new ArrayList<>(follows.get(list).getOrDefault(id, new LinkedHashSet<>()));
        LinkedHashSet<Integer> all = new LinkedHashSet<>(follows.get("festival").getOrDefault(id, new LinkedHashSet<>()));
        for (JsonObject sale : sales.values()) {
            if ("festival".equals(str(sale, "kind")) && num(sale, "id_target") == id && "completed".equals(str(sale, "state"))) {
                all.add(num(sale, "id_user"));
            }
        }
        return new ArrayList<>(all);
    }

    /** GET /.../users: most recent first; page 1 (or 0) is the first page; past the end gives []. */
    public synchronized JsonArray userPage(String list, int id, int page, int count) {
        List<Integer> ids = userIds(list, id);
        java.util.Collections.reverse(ids);
        int size = count > 0 ? count : 1000, from = Math.max(0, page - 1) * size;
        JsonArray result = new JsonArray();
        ids.removeIf(u -> !users.containsKey(u) || bool(users.get(u), "deleted"));
        for (int i = from; i < Math.min(ids.size(), from + size); i++) result.add(socialUser(ids.get(i)));
        return result;
    }

    // ------------------------------------------------------------------------------------------
    // Guest lists, promotions, member cards

    /** PUT /me/guest-lists: needs the guest list enabled and still open. */
    public synchronized JsonObject signupGuestList(int userId, JsonObject body) {
        int eventId = num(body, "event_id");
        JsonObject event = event(eventId);
        if (num(event, "is_guest_list_enabled") != 1) throw new ApiError(409, "The event has no guest list");
        LocalDateTime limit = parse(str(event, "guest_list_limit_date"));
        if (limit != null && !LocalDateTime.now().isBefore(limit)) throw new ApiError(409, "The guest list is closed");
        JsonObject entry = new JsonObject();
        entry.addProperty("id_event", eventId);
        if (body.has("id_public_relations")) entry.add("id_public_relations", body.get("id_public_relations"));
        entry.addProperty("confirmed", 0);
        guestLists.computeIfAbsent(userId, k -> new LinkedHashMap<>()).putIfAbsent(eventId, entry);
        return guestLists.get(userId).get(eventId).deepCopy();
    }

    public synchronized JsonObject removeFromGuestList(int userId, JsonObject body) {
        int eventId = num(body, "event_id");
        event(eventId);
        JsonObject removed = guestLists.getOrDefault(userId, new LinkedHashMap<>()).remove(eventId);
        return removed != null ? removed : ok();
    }

    public synchronized JsonArray guestLists(int userId) {
        JsonArray list = new JsonArray();
        for (int e : guestLists.getOrDefault(userId, new LinkedHashMap<>()).keySet()) list.add(idObject("id_event", e));
        return list;
    }

    /** POST /me/guest-lists: checks the user in; 404 without a signup. */
    public synchronized JsonObject confirmGuestList(int userId, int eventId) {
        JsonObject entry = guestLists.getOrDefault(userId, new LinkedHashMap<>()).get(eventId);
        if (entry == null) throw new ApiError(404, "Not on the guest list");
        entry.addProperty("confirmed", 1);
        return entry.deepCopy();
    }

    /** PUT /me/promotions: re-syncs an acquired promotion or acquires it. */
    public synchronized JsonObject obtainPromotion(int userId, int promotionId) {
        JsonObject promo = promotions.get(promotionId);
        if (promo == null) throw new ApiError(404, "Unknown promotion");
        JsonObject mine = null;
        for (JsonObject up : userPromotions) {
            if (num(up, "id_user") == userId && num(up, "id_promotion") == promotionId) mine = up;
        }
        if (mine == null) {
            LocalDateTime end = parse(str(promo, "acquire_end_date"));
            if (end != null && !LocalDateTime.now().isBefore(end)) throw new ApiError(409, "The promotion has ended");
            int card = num(promo, "id_member_card");
            if (card != 0 && membership(userId, card) == null) throw new ApiError(409, "The promotion needs a member card");
            mine = new JsonObject();
            mine.addProperty("id_user", userId);
            mine.addProperty("id_promotion", promotionId);
            int n = nextId++;
            mine.addProperty("code", "PROMO-" + promotionId + "-" + n);
            mine.addProperty("text_code", String.format(Locale.ROOT, "P%d%05d", promotionId, n));
            userPromotions.add(mine);
        }
        JsonObject result = promotionJson(promo);
        copy(mine, result, "code", "text_code");
        return result;
    }

    public synchronized JsonObject memberCard(int cardId) {
        if (!memberCards.containsKey(cardId)) throw new ApiError(404, "Unknown member card");
        return memberCardJson(cardId, 0);
    }

    /** PUT /member-card/{id}/users: the existing membership, or a new one while the card has stock. */
    public synchronized JsonObject obtainMemberCard(int userId, int cardId, JsonObject body) {
        JsonObject card = memberCards.get(cardId);
        if (card == null) throw new ApiError(404, "Unknown member card");
        JsonObject membership = membership(userId, cardId);
        if (membership == null) {
            String link = str(body, "id_deep_link");
            if (link != null && card.has("deep_links") && !contains(arr(card, "deep_links"), link)) {
                throw new ApiError(400, "Unknown deep link");
            }
            if (card.has("stock") && num(card, "stock") <= 0) throw new ApiError(409, "No member cards left");
            if (card.has("stock")) card.addProperty("stock", num(card, "stock") - 1);
            membership = new JsonObject();
            membership.addProperty("id_membership", nextId++);
            membership.addProperty("id_user", userId);
            membership.addProperty("id_member_card", cardId);
            if (link != null) membership.addProperty("id_deep_link", link);
            memberships.add(membership);
        }
        return memberCardJson(cardId, num(membership, "id_membership"));
    }

    public synchronized JsonArray memberCardEvents(int cardId) {
        JsonObject card = memberCards.get(cardId);
        if (card == null) throw new ApiError(404, "Unknown member card");
        return eventList(ids(card, "events").stream().map(events::get).filter(e -> e != null && !isOver(e))
                .sorted(byStart()).collect(Collectors.toList()), true);
    }

    JsonObject membership(int userId, int cardId) {
        for (JsonObject m : memberships) {
            if (num(m, "id_user") == userId && num(m, "id_member_card") == cardId) return m;
        }
        return null;
    }

    // ------------------------------------------------------------------------------------------
    // Events, venues, artists, promoters, festivals, search

    /** GET /events/nearby: published events starting on the date (or spanning it) within the radius. */
    public synchronized JsonArray nearby(double latitude, double longitude, String date) {
        LocalDate day;
        try {
            day = date == null || date.isEmpty() ? LocalDate.now() : LocalDate.parse(date.substring(0, Math.min(10, date.length())));
        } catch (RuntimeException e) {
            throw new ApiError(400, "date must be yyyy-MM-dd");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject e : events.values()) {
            LocalDateTime start = parse(str(e, "start_date")), end = parse(str(e, "end_date"));
            if (!published(e) || start == null) continue;
            boolean onDay = start.toLocalDate().equals(day)
                    || (start.toLocalDate().isBefore(day) && end != null && end.toLocalDate().isAfter(day));
            if (onDay && distanceKm(venues.get(num(e, "id_venue")), latitude, longitude) <= radiusKm) found.add(e);
        }
        found.sort(Comparator.comparingDouble((JsonObject e) -> distanceKm(venues.get(num(e, "id_venue")), latitude, longitude))
                .thenComparing(byStart()));
        return eventList(found, true);
    }

    /** GET /events/trending: upcoming events within the radius, most attendees first. */
    public synchronized JsonArray trending(double latitude, double longitude) {
        List<JsonObject> found = events.values().stream()
                .filter(e -> published(e) && !isOver(e)
                        && distanceKm(venues.get(num(e, "id_venue")), latitude, longitude) <= radiusKm)
                .sorted(Comparator.comparingInt((JsonObject e) -> -eventAttendees.getOrDefault(num(e, "id_event"), new LinkedHashSet<>()).size())
                        .thenComparing(byStart()))
                .limit(20).collect(Collectors.toList());
        return eventList(found, true);
    }

    public synchronized JsonObject eventInfo(int eventId) {
        return eventJson(event(eventId), false);
    }

    public synchronized JsonObject venueInfo(int venueId) {
        return venueJson(venue(venueId));
    }

    /** GET /venues/{id}/events: the venue's upcoming events, soonest first. */
    public synchronized JsonArray venueEvents(int venueId) {
        venue(venueId);
        return eventList(events.values().stream().filter(e -> num(e, "id_venue") == venueId && published(e) && !isOver(e))
                .sorted(byStart()).collect(Collectors.toList()), false);
    }

    /** GET /artists/{id}: Artist2 with the venues and events of its line-ups. */
    public synchronized JsonObject artistInfo(int artistId) {
        JsonObject a = artists.get(artistId);
        if (a == null) throw new ApiError(404, "Unknown artist");
        JsonObject result = artistJson(a);
        result.addProperty("biography", str(a, "biography") == null ? "" : str(a, "biography"));
        List<JsonObject> mine = events.values().stream().filter(e -> ids(e, "line_up").contains(artistId) && published(e))
                .sorted(byStart()).collect(Collectors.toList());
        LinkedHashSet<Integer> venueIds = new LinkedHashSet<>();
        for (JsonObject v : venues.values()) if (ids(v, "resident_djs").contains(artistId)) venueIds.add(num(v, "id_venue"));
        for (JsonObject e : mine) venueIds.add(num(e, "id_venue"));
        JsonArray venueList = new JsonArray();
        for (int v : venueIds) venueList.add(venueJson(venues.get(v)));
        result.add("venues", venueList);
        result.add("upcoming_events", eventList(mine.stream().filter(e -> !isOver(e)).collect(Collectors.toList()), false));
        List<JsonObject> past = mine.stream().filter(this::isOver).collect(Collectors.toList());
        java.util.Collections.reverse(past);
        result.add("past_events", eventList(past, false));
        return result;
    }

    public synchronized JsonObject promoterInfo(int promoterId) {
        JsonObject result = promoterJson(promoter(promoterId));
        result.add("upcoming_events", promoterEvents(promoterId, false));
        result.add("past_events", promoterEvents(promoterId, true));
        return result;
    }

    /** Upcoming events soonest first, or past events latest first. */
    public synchronized JsonArray promoterEvents(int promoterId, boolean past) {
        promoter(promoterId);
        Comparator<JsonObject> order = past ? byStart().reversed() : byStart();
        return eventList(events.values().stream()
                .filter(e -> num(e, "id_promoter") == promoterId && published(e) && isOver(e) == past)
                .sorted(order).collect(Collectors.toList()), false);
    }

    public synchronized JsonArray upcomingFestivals() {
        JsonArray list = new JsonArray();
        festivals.values().stream().filter(f -> !isOver(f)).sorted(byStart()).forEach(f -> list.add(festivalJson(f)));
        return list;
    }

    public synchronized JsonObject festivalInfo(int festivalId) {
        return festivalJson(festival(festivalId));
    }

    /** GET /search: case-insensitive substring over events, venues, promoters, artists and festivals. */
    public synchronized JsonObject search(String keyword) {
        String k = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        JsonObject result = new JsonObject();
        result.add("events", eventList(events.values().stream()
                .filter(e -> !k.isEmpty() && published(e) && !isOver(e) && matches(k, e, "name", "description"))
                .sorted(byStart()).limit(20).collect(Collectors.toList()), true));
        JsonArray venueList = new JsonArray(), promoterList = new JsonArray(), artistList = new JsonArray(), festivalList = new JsonArray();
        venues.values().stream().filter(v -> !k.isEmpty() && matches(k, v, "name", "city")).limit(20).forEach(v -> venueList.add(venueJson(v)));
        promoters.values().stream().filter(p -> !k.isEmpty() && matches(k, p, "name")).limit(20).forEach(p -> promoterList.add(promoterJson(p)));
        artists.values().stream().filter(a -> !k.isEmpty() && matches(k, a, "name")).limit(20).forEach(a -> artistList.add(artistJson(a)));
        festivals.values().stream().filter(f -> !k.isEmpty() && !isOver(f) && matches(k, f, "name", "city")).limit(20)
                .forEach(f -> festivalList.add(festivalJson(f)));
        result.add("venues", venueList);
        result.add("promoters", promoterList);
        result.add("artists", artistList);
        result.add("festivals", festivalList);
        return result;
    }

    // ------------------------------------------------------------------------------------------
    // Ticketing and payments (the payment provider is a billing service: unpaid unless approved)

    /** GET /events/{id}/tickets. */
    public synchronized JsonObject eventTickets(int eventId) {
        event(eventId);
        JsonArray tickets = new JsonArray(), guest = new JsonArray(), promos = new JsonArray();
        for (JsonObject t : ticketTypes.values()) {
            if (num(t, "id_event") == eventId) (num(t, "is_guest_list") == 1 ? guest : tickets).add(ticketTypeJson(t, false));
        }
        for (JsonObject p : promotions.values()) if (num(p, "id_event") == eventId) promos.add(promotionJson(p));
        JsonObject result = new JsonObject();
        result.add("tickets", tickets);
        result.add("guest_lists", guest);
        result.add("promotions", promos);
        return result;
    }

    /** GET /festivals/{id}/tickets. */
    public synchronized JsonObject festivalTickets(int festivalId) {
        festival(festivalId);
        JsonArray tickets = new JsonArray();
        for (JsonObject t : festivalTicketTypes.values()) if (num(t, "id_festival") == festivalId) tickets.add(ticketTypeJson(t, true));
        JsonObject result = new JsonObject();
        result.add("tickets", tickets);
        return result;
    }

    /**
     * POST /ticketing/sales and /festival-ticketing/sales. Checks the sale window, the access
     * restrictions, the stock and the per-user limit, then reserves the stock. A free sale is
     * completed at once (no payment); a paid one stays pending until confirmed and paid.
     */
    public synchronized JsonObject createSale(int userId, boolean festival, int targetId, int ticketTypeId, int quantity) {
        JsonObject type = (festival ? festivalTicketTypes : ticketTypes).get(ticketTypeId);
        if (type == null || num(type, festival ? "id_festival" : "id_event") != targetId) throw new ApiError(404, "Unknown ticket type");
        if (quantity < 1) throw new ApiError(400, "Quantity must be at least 1");
        LocalDateTime now = LocalDateTime.now(), from = parse(str(type, "sell_start_date")), to = parse(str(type, "sell_end_date"));
        if ((from != null && now.isBefore(from)) || (to != null && !now.isBefore(to))) throw new ApiError(409, "Not on sale");
        JsonObject user = users.get(userId);
        if (num(type, "is_private") == 1 && !ids(user, "private_ticket_types").contains(ticketTypeId)) {
            throw new ApiError(409, "Private ticket type");
        }
        if (type.has("id_promoter") && !followedBy("promoter", userId).contains(num(type, "id_promoter"))) {
            throw new ApiError(409, "Only for followers of the promoter");
        }
        if (type.has("id_venue") && !followedBy("venue", userId).contains(num(type, "id_venue"))) {
            throw new ApiError(409, "Only for followers of the venue");
        }
        if (type.has("id_member_card") && membership(userId, num(type, "id_member_card")) == null) {
            throw new ApiError(409, "Only for member card holders");
        }
        if (quantity > num(type, "tickets_number") - sold(festival, ticketTypeId, -1)) throw new ApiError(409, "Sold out");
        int limit = num(type, "is_guest_list") == 1 ? 1 : num(type, "max_tickets_per_user");
        if (limit > 0 && sold(festival, ticketTypeId, userId) + quantity > limit) {
            throw new ApiError(409, "At most " + limit + " tickets per user");
        }
        double amount = Math.round(quantity * (price(type, "final_price") + price(type, "management_fee")) * 100) / 100.0;
        JsonObject sale = new JsonObject();
        int saleId = nextId++;
        sale.addProperty("id_sale", saleId);
        sale.addProperty("kind", festival ? "festival" : "event");
        sale.addProperty("id_user", userId);
        sale.addProperty("id_target", targetId);
        sale.addProperty("id_ticket_type", ticketTypeId);
        sale.addProperty("quantity", quantity);
        sale.addProperty("amount", amount);
        sale.addProperty("state", amount <= 0 ? "completed" : "pending");
        JsonArray codes = new JsonArray();
        for (int n = 1; n <= quantity; n++) {
            JsonObject code = new JsonObject();
            code.addProperty("id_ticket_type", ticketTypeId);
            code.addProperty("code", "DX-" + saleId + "-" + n + "-" + UUID.randomUUID().toString().substring(0, 8));
            code.addProperty("code_type", 1);
            code.addProperty("text_code", String.format(Locale.ROOT, "%06d%02d", saleId, n));
            codes.add(code);
        }
        sale.add("tickets", codes);
        sales.put(saleId, sale);
        return saleJson(sale);
    }

    /**
     * POST /ticketing/sales/{id} and /festival-ticketing/sales/{id}. A paid sale needs one of the
     * user's payment methods and is charged through the billing stand-in: declined (402, the sale
     * is cancelled and its stock released) unless payments were approved by test code.
     */
    public synchronized JsonObject confirmSale(int userId, boolean festival, int saleId, int paymentMethodId) {
        JsonObject sale = sales.get(saleId);
        if (sale == null || num(sale, "id_user") != userId || festival != "festival".equals(str(sale, "kind"))) {
            throw new ApiError(404, "Unknown sale");
        }
        if ("completed".equals(str(sale, "state"))) return saleJson(sale);
        if (!"pending".equals(str(sale, "state"))) throw new ApiError(409, "The sale is " + str(sale, "state"));
        if (paymentMethod(userId, paymentMethodId) == null) throw new ApiError(400, "Unknown payment method");
        charge(sale, paymentMethodId);
        if (!"completed".equals(str(sale, "state"))) throw new ApiError(402, "Payment declined");
        return saleJson(sale);
    }

    void charge(JsonObject sale, int paymentMethodId) {
        sale.addProperty("id_payment_method", paymentMethodId);
        sale.addProperty("state", paymentsApproved ? "completed" : "declined");
    }

    /** POST /ticketing/payment-methods: a pending card authorization for a sale. */
    public synchronized JsonObject addPaymentMethod(int userId, int saleId) {
        JsonObject sale = sales.get(saleId);
        if (sale == null || num(sale, "id_user") != userId) throw new ApiError(404, "Unknown sale");
        if (!"pending".equals(str(sale, "state"))) throw new ApiError(409, "The sale is " + str(sale, "state"));
        JsonObject auth = new JsonObject();
        int id = nextId++;
        auth.addProperty("id_authorization", id);
        auth.addProperty("id_user", userId);
        auth.addProperty("id_sale", saleId);
        auth.addProperty("state", "pending");
        authorizations.put(id, auth);
        JsonObject iframe = new JsonObject(), arguments = new JsonObject();
        iframe.addProperty("url", baseUrl + "/payment/iframe");
        arguments.addProperty("id_authorization", String.valueOf(id));
        arguments.addProperty("amount", String.valueOf(sale.get("amount").getAsDouble()));
        iframe.add("arguments", arguments);
        JsonObject result = new JsonObject();
        result.addProperty("id_authorization", id);
        result.add("iframe", iframe);
        return result;
    }

    /**
     * GET /ticketing/payment-methods/{id}: the billing stand-in decides a pending authorization
     * when asked: declined, unless payments were approved by test code; then the card is stored
     * and the authorization's pending sale is charged with it. A declined one declines its pending
     * sale, which then holds no stock.
     */
    public synchronized JsonObject authorizationStatus(int userId, int authorizationId) {
        JsonObject auth = authorizations.get(authorizationId);
        if (auth == null || num(auth, "id_user") != userId) throw new ApiError(404, "Unknown authorization");
        if ("pending".equals(str(auth, "state"))) {
            auth.addProperty("state", paymentsApproved ? "confirmed" : "declined");
            JsonObject sale = sales.get(num(auth, "id_sale"));
            if (paymentsApproved) {
                List<JsonObject> mine = paymentMethods.computeIfAbsent(userId, k -> new ArrayList<>());
                JsonObject method = new JsonObject();
                int id = nextId++;
                method.addProperty("id_payment_method", id);
                method.addProperty("hash", "**** **** **** " + (4242 + mine.size()));
                method.addProperty("type", 1);
                method.addProperty("expiry_year", LocalDate.now().getYear() + 3);
                method.addProperty("expiry_month", 12);
                method.addProperty("order", mine.size() + 1);
                mine.add(method);
                if (sale != null && "pending".equals(str(sale, "state"))) charge(sale, id);
            } else if (sale != null && "pending".equals(str(sale, "state"))) {
                sale.addProperty("state", "declined");
            }
        }
        JsonObject status = new JsonObject();
        status.addProperty("status", str(auth, "state"));
        return status;
    }

    public synchronized JsonArray paymentMethods(int userId) {
        JsonArray list = new JsonArray();
        paymentMethods.getOrDefault(userId, new ArrayList<>()).stream()
                .sorted(Comparator.comparingInt(m -> num(m, "order"))).forEach(m -> list.add(m.deepCopy()));
        return list;
    }

    JsonObject paymentMethod(int userId, int id) {
        for (JsonObject m : paymentMethods.getOrDefault(userId, new ArrayList<>())) if (num(m, "id_payment_method") == id) return m;
        return null;
    }

    /** Tickets of a type in completed and pending sales, of one user or (userId -1) of everyone. */
    int sold(boolean festival, int ticketTypeId, int userId) {
        int total = 0;
        for (JsonObject s : sales.values()) {
            String state = str(s, "state");
            if (festival == "festival".equals(str(s, "kind")) && num(s, "id_ticket_type") == ticketTypeId
                    && (userId < 0 || num(s, "id_user") == userId) && ("completed".equals(state) || "pending".equals(state))) {
                total += num(s, "quantity");
            }
        }
        return total;
    }

    JsonObject saleJson(JsonObject sale) {
        JsonObject result = new JsonObject();
        result.addProperty("id_sale", num(sale, "id_sale"));
        result.add("tickets", sale.get("tickets").deepCopy());
        result.add("payment_methods", paymentMethods(num(sale, "id_user")));
        result.addProperty("amount", sale.get("amount").getAsDouble());
        result.addProperty("is_completed", "completed".equals(str(sale, "state")) ? 1 : 0);
        return result;
    }

    // ------------------------------------------------------------------------------------------
    // Geofences, campaigns

    public synchronized JsonArray geofences(boolean festival) {
        JsonArray list = new JsonArray();
        for (JsonObject g : geofences.values()) if (g.has("id_festival") == festival) list.add(g.deepCopy());
        return list;
    }

    /** GET /venues/geofences/{id}: the id is a geofence id, or else a venue id (the app sends both). */
    public synchronized JsonObject venueStatus(int id) {
        JsonObject g = geofences.get(id);
        JsonObject venue = venue(g != null && g.has("id_venue") ? num(g, "id_venue") : id);
        int venueId = num(venue, "id_venue");
        JsonObject result = beaconContainer(venue, true);
        JsonArray campaignList = new JsonArray();
        for (JsonObject c : campaigns.values()) {
            JsonObject e = c.has("id_event") ? events.get(num(c, "id_event")) : null;
            if (e != null && num(e, "id_venue") == venueId && !isOver(c)) campaignList.add(campaignJson(c));
        }
        result.add("campaigns", campaignList);
        LocalDateTime limit = LocalDateTime.now().minusHours(2);
        result.add("next_events", eventList(events.values().stream().filter(e -> num(e, "id_venue") == venueId && published(e)
                && parse(str(e, "end_date")) != null && !parse(str(e, "end_date")).isBefore(limit))
                .sorted(byStart()).collect(Collectors.toList()), false));
        return result;
    }

    /** GET /festivals/geofences/{id}: the id is a geofence id, or else a festival id. */
    public synchronized JsonObject festivalStatus(int id) {
        JsonObject g = geofences.get(id);
        JsonObject festival = festival(g != null && g.has("id_festival") ? num(g, "id_festival") : id);
        JsonObject result = beaconContainer(festival, false);
        JsonArray campaignList = new JsonArray();
        for (JsonObject c : campaigns.values()) {
            if (c.has("id_festival") && num(c, "id_festival") == num(festival, "id_festival") && !isOver(c)) campaignList.add(campaignJson(c));
        }
        result.add("campaigns", campaignList);
        JsonObject dates = new JsonObject();
        copy(festival, dates, "start_date", "end_date");
        result.add("festival", dates);
        return result;
    }

    JsonObject beaconContainer(JsonObject owner, boolean venue) {
        JsonObject result = new JsonObject();
        result.addProperty("uuid", str(owner, "beacon_uuid") == null ? "" : str(owner, "beacon_uuid"));
        result.addProperty("status", str(owner, "beacon_status") == null ? "disabled" : str(owner, "beacon_status"));
        JsonArray beacons = new JsonArray();
        for (JsonElement b : arr(owner, "beacons")) {
            JsonObject beacon = new JsonObject();
            copy(b.getAsJsonObject(), beacon, "zone_name", "major", "minor");
            JsonArray list = new JsonArray();
            for (int c : ids(b.getAsJsonObject(), "campaigns")) if (campaigns.containsKey(c)) list.add(campaignJson(campaigns.get(c)));
            beacon.add("campaigns", list);
            beacons.add(beacon);
        }
        result.add("beacons", beacons);
        return result;
    }

    /** GET /campaigns/{id}: enabled, inside its window, and (when consumable) displays below its stock. */
    public synchronized JsonObject displayable(int campaignId) {
        JsonObject c = campaign(campaignId);
        LocalDateTime now = LocalDateTime.now(), start = parse(str(c, "start_date")), end = parse(str(c, "end_date"));
        boolean shown = !(c.has("enabled") && !bool(c, "enabled")) && (start == null || now.isAfter(start))
                && (end == null || now.isBefore(end))
                && !(num(c, "is_consumable") == 1 && c.has("stock") && num(c, "displays") >= num(c, "stock"));
        JsonObject result = new JsonObject();
        result.addProperty("displayable", shown);
        return result;
    }

    /** PUT /campaigns/{id}: counts a "display" or an "open". */
    public synchronized JsonObject updateCampaign(int campaignId, JsonObject body) {
        JsonObject c = campaign(campaignId);
        String event = str(body, "event");
        if (!"display".equals(event) && !"open".equals(event)) throw new ApiError(400, "event must be display or open");
        String counter = event + "s";
        c.addProperty(counter, num(c, counter) + 1);
        JsonObject result = new JsonObject();
        result.addProperty("id_campaign", campaignId);
        result.addProperty("displays", num(c, "displays"));
        result.addProperty("opens", num(c, "opens"));
        return result;
    }

    /** Counters of a campaign, {displays, opens}, for tests. */
    public synchronized int[] campaignCounters(int campaignId) {
        JsonObject c = campaign(campaignId);
        return new int[] {num(c, "displays"), num(c, "opens")};
    }

    /** Moves a campaign's start, for tests (e.g. to a few seconds from now). */
    public synchronized void setCampaignStart(int campaignId, LocalDateTime start) {
        campaign(campaignId).addProperty("start_date", start.format(DATE_TIME));
    }

    /** A field of a user as stored (e.g. "register_id"), or null, for tests. */
    public synchronized String userValue(int userId, String field) {
        return str(users.get(userId), field);
    }

    JsonObject campaignJson(JsonObject c) {
        JsonObject result = new JsonObject();
        copy(c, result, "id_campaign", "notification_content", "content", "start_date", "end_date", "trigger_action", "image_path");
        result.addProperty("is_consumable", num(c, "is_consumable"));
        result.addProperty("display_image", num(c, "display_image"));
        if (c.has("id_event")) {
            JsonObject e = events.get(num(c, "id_event"));
            result.addProperty("id_event", num(c, "id_event"));
            if (e != null) {
                result.addProperty("event_name", str(e, "name"));
                result.addProperty("event_start_date", str(e, "start_date"));
                result.addProperty("event_end_date", str(e, "end_date"));
            }
        }
        if (c.has("id_festival")) {
            JsonObject f = festivals.get(num(c, "id_festival"));
            result.addProperty("id_festival", num(c, "id_festival"));
            if (f != null) {
                result.addProperty("festival_name", str(f, "name"));
                result.addProperty("festival_start_date", str(f, "start_date"));
                result.addProperty("festival_end_date", str(f, "end_date"));
            }
        }
        return result;
    }

    // ------------------------------------------------------------------------------------------
    // Analytics

    /** POST /android_app/sessions. */
    public synchronized JsonObject startSession(Map<String, String> params) {
        if (analyticsFailing) throw new ApiError(503, "Analytics unavailable");
        String id = "s-" + (nextId++);
        List<JsonObject> log = new ArrayList<>();
        log.add(analyticsRecord(params));
        analyticsSessions.put(id, log);
        return sessionJson(id);
    }

    /** POST /android_app/events: 404 for an unknown session. */
    public synchronized JsonObject logEvent(Map<String, String> params) {
        if (analyticsFailing) throw new ApiError(503, "Analytics unavailable");
        List<JsonObject> log = analyticsSessions.get(params.get("session_id"));
        if (log == null) throw new ApiError(404, "Unknown session");
        log.add(analyticsRecord(params));
        return sessionJson(params.get("session_id"));
    }

    /** Number of analytics events logged (session starts excluded), for tests. */
    public synchronized int analyticsEventCount() {
        return analyticsSessions.values().stream().mapToInt(l -> l.size() - 1).sum();
    }

    public synchronized int analyticsSessionCount() {
        return analyticsSessions.size();
    }

    /** Names of the analytics events logged in all sessions, in order, for tests. */
    public synchronized List<String> analyticsEventNames() {
        List<String> names = new ArrayList<>();
        for (List<JsonObject> log : analyticsSessions.values()) {
            for (JsonObject record : log.subList(1, log.size())) names.add(str(record, "event"));
        }
        return names;
    }

    static JsonObject analyticsRecord(Map<String, String> params) {
        JsonObject record = new JsonObject();
        for (String key : new String[] {"timestamp", "event", "params"}) if (params.get(key) != null) record.addProperty(key, params.get(key));
        return record;
    }

    static JsonObject sessionJson(String id) {
        JsonObject result = new JsonObject();
        result.addProperty("session_id", id);
        return result;
    }

    // ------------------------------------------------------------------------------------------
    // JSON the app reads

    JsonObject socialUser(int userId) {
        JsonObject u = users.get(userId), s = new JsonObject();
        s.addProperty("id_user", userId);
        copy(u, s, "name", "surname", "picture");
        s.addProperty("is_public_profile", num(u, "is_public_profile"));
        return s;
    }

    JsonArray socialUsers(Collection<Integer> ids) {
        JsonArray list = new JsonArray();
        for (int id : ids) if (users.containsKey(id) && !bool(users.get(id), "deleted")) list.add(socialUser(id));
        return list;
    }

    JsonArray musicStyles(JsonObject owner, String key) {
        JsonArray list = new JsonArray();
        for (int id : ids(owner, key)) {
            JsonObject g = genres.get(id);
            if (g == null) continue;
            JsonObject style = g.deepCopy();
            style.addProperty("id_music_style", id);
            style.addProperty("music_style", str(g, "name"));
            style.addProperty("url", str(g, "image_url") == null ? "" : str(g, "image_url"));
            list.add(style);
        }
        return list;
    }

    JsonObject artistJson(JsonObject a) {
        JsonObject result = new JsonObject();
        copy(a, result, "id_artist", "name", "url_image", "url_clip_preview", "url_full_track", "data_source");
        result.add("musics", musicStyles(a, "musics"));
        addFollowers(result, "artist", num(a, "id_artist"));
        return result;
    }

    JsonObject venueJson(JsonObject v) {
        JsonObject result = strip(v, "musics", "resident_djs", "beacon_uuid", "beacon_status", "beacons");
        result.add("venue_musics", musicStyles(v, "musics"));
        if (!result.has("venue_schedule")) result.add("venue_schedule", new JsonArray());
        JsonArray djs = new JsonArray();
        for (int a : ids(v, "resident_djs")) if (artists.containsKey(a)) djs.add(artistJson(artists.get(a)));
        result.add("resident_djs", djs);
        addFollowers(result, "venue", num(v, "id_venue"));
        return result;
    }

    JsonObject promoterJson(JsonObject p) {
        JsonObject result = p.deepCopy();
        addFollowers(result, "promoter", num(p, "id_promoter"));
        return result;
    }

    void addFollowers(JsonObject into, String kind, int id) {
        LinkedHashSet<Integer> ids = follows.get(kind).getOrDefault(id, new LinkedHashSet<>());
        JsonArray list = socialUsers(ids);
        into.addProperty("followers_count", list.size());
        into.add("following_users_list", list);
    }

    /** Event, or VenueEvent with its venue; the promoter object is present only when the event has one. */
    JsonObject eventJson(JsonObject e, boolean withVenue) {
        JsonObject result = strip(e, "ticket_types", "promotions", "musics", "line_up", "id_promoter");
        JsonObject venue = venues.get(num(e, "id_venue"));
        result.addProperty("venue_name", venue == null ? "" : str(venue, "name"));
        result.add("musics", musicStyles(e, "musics"));
        JsonArray lineUp = new JsonArray();
        for (int a : ids(e, "line_up")) if (artists.containsKey(a)) lineUp.add(artistJson(artists.get(a)));
        result.add("line_up", lineUp);
        result.addProperty("best_price", bestPrice(e));
        JsonArray attendees = socialUsers(eventAttendees.getOrDefault(num(e, "id_event"), new LinkedHashSet<>()));
        result.addProperty("will_attend_count", attendees.size());
        result.add("attending_users_list", attendees);
        for (String key : new String[] {"ticket_price", "guest_list_price", "guest_list_limit_date", "guest_list_description",
                "external_ticket_link", "description", "header_image_path"}) {
            if (!result.has(key)) result.addProperty(key, "");
        }
        if (!result.has("published")) result.addProperty("published", "1");
        if (e.has("id_promoter") && promoters.containsKey(num(e, "id_promoter"))) {
            result.add("promoter", promoterJson(promoters.get(num(e, "id_promoter"))));
        }
        if (withVenue && venue != null) result.add("venue", venueJson(venue));
        return result;
    }

    JsonArray eventList(List<JsonObject> list, boolean withVenue) {
        JsonArray result = new JsonArray();
        for (JsonObject e : list) result.add(eventJson(e, withVenue));
        return result;
    }

    /** Lowest final price of the ticket types on sale to everyone, else the event's ticket price. */
    String bestPrice(JsonObject e) {
        LocalDateTime now = LocalDateTime.now();
        double best = Double.MAX_VALUE;
        for (JsonObject t : ticketTypes.values()) {
            LocalDateTime from = parse(str(t, "sell_start_date")), to = parse(str(t, "sell_end_date"));
            if (num(t, "id_event") == num(e, "id_event") && num(t, "is_private") == 0 && num(t, "is_guest_list") == 0
                    && !t.has("id_promoter") && !t.has("id_venue") && !t.has("id_member_card")
                    && (from == null || !now.isBefore(from)) && (to == null || now.isBefore(to))) {
                best = Math.min(best, price(t, "final_price"));
            }
        }
        String ticketPrice = str(e, "ticket_price");
        return best == Double.MAX_VALUE ? (ticketPrice == null ? "" : ticketPrice) : String.format(Locale.ROOT, "%.2f", best);
    }

    JsonObject ticketTypeJson(JsonObject t, boolean festival) {
        JsonObject result = t.deepCopy();
        result.addProperty("tickets_sales", sold(festival, num(t, "id_ticket_type"), -1));
        return result;
    }

    JsonObject promotionJson(JsonObject p) {
        JsonObject result = p.deepCopy();
        if (!result.has("id_member_card")) result.addProperty("id_member_card", 0);
        return result;
    }

    JsonObject memberCardJson(int cardId, int membershipId) {
        JsonObject result = strip(memberCards.get(cardId), "stock", "deep_links");
        if (!result.has("advantages")) result.add("advantages", new JsonArray());
        if (!result.has("events")) result.add("events", new JsonArray());
        if (!result.has("card_text_color")) result.addProperty("card_text_color", "white");
        if (membershipId != 0) result.addProperty("id_membership", membershipId);
        return result;
    }

    /** A show as the app reads it (Festival2/Show shape) with its festival as id, name, localId, localTag. */
    JsonObject showJson(JsonObject s) {
        JsonObject result = strip(s, "musics", "line_up");
        JsonObject stage = stages.get(num(s, "id_stage")), place = places.get(num(s, "id_place"));
        JsonObject festival = festivals.get(num(s, "id_festival"));
        result.addProperty("stage_name", str(stage, "name"));
        result.addProperty("place_name", str(place, "name"));
        result.addProperty("latitude", place.get("latitude").getAsDouble());
        result.addProperty("longitude", place.get("longitude").getAsDouble());
        result.addProperty("festival_name", str(festival, "name"));
        result.addProperty("localId", num(s, "id_festival"));
        result.addProperty("localTag", str(festival, "name"));
        for (String key : new String[] {"description", "header_image_path", "url"}) if (!result.has(key)) result.addProperty(key, "");
        result.add("musics", musicStyles(s, "musics"));
        JsonArray lineUp = new JsonArray();
        for (int a : ids(s, "line_up")) if (artists.containsKey(a)) lineUp.add(artistJson(artists.get(a)));
        result.add("line_up", lineUp);
        JsonArray attendees = socialUsers(showAttendees.getOrDefault(num(s, "id_show"), new LinkedHashSet<>()));
        result.addProperty("will_attend_count", attendees.size());
        result.add("will_attend_users_list", attendees);
        return result;
    }

    /** FestivalDetail: shows grouped place name -> stage name -> yyyy-MM-dd -> shows by start. */
    JsonObject festivalJson(JsonObject f) {
        int festivalId = num(f, "id_festival");
        JsonObject result = strip(f, "places", "ticket_types", "beacon_uuid", "beacon_status", "beacons");
        JsonArray placeList = new JsonArray();
        JsonObject grouped = new JsonObject();
        for (JsonElement p : arr(f, "places")) {
            placeList.add(strip(p.getAsJsonObject(), "stages", "id_festival"));
            JsonObject byStage = new JsonObject();
            for (JsonElement st : arr(p.getAsJsonObject(), "stages")) {
                JsonObject byDay = new JsonObject();
                List<JsonObject> stageShows = new ArrayList<>();
                for (JsonElement sh : arr(st.getAsJsonObject(), "shows")) stageShows.add(sh.getAsJsonObject());
                stageShows.sort(byStart());
                for (JsonObject show : stageShows) {
                    String day = str(show, "start_date").substring(0, 10);
                    if (!byDay.has(day)) byDay.add(day, new JsonArray());
                    byDay.getAsJsonArray(day).add(showJson(show));
                }
                byStage.add(str(st.getAsJsonObject(), "name"), byDay);
            }
            grouped.add(str(p.getAsJsonObject(), "name"), byStage);
        }
        result.add("places", placeList);
        result.add("shows", grouped);
        JsonArray lineUp = new JsonArray();
        shows.values().stream().filter(s -> num(s, "id_festival") == festivalId).sorted(byStart()).forEach(s -> lineUp.add(showJson(s)));
        result.add("line_up", lineUp);
        JsonArray attendees = socialUsers(userIds("festival", festivalId));
        result.addProperty("will_attend_count", attendees.size());
        result.add("will_attend_users_list", attendees);
        return result;
    }

    // ------------------------------------------------------------------------------------------
    // Lookups and small helpers

    JsonObject event(int id) {
        if (!events.containsKey(id)) throw new ApiError(404, "Unknown event");
        return events.get(id);
    }

    JsonObject venue(int id) {
        if (!venues.containsKey(id)) throw new ApiError(404, "Unknown venue");
        return venues.get(id);
    }

    JsonObject promoter(int id) {
        if (!promoters.containsKey(id)) throw new ApiError(404, "Unknown promoter");
        return promoters.get(id);
    }

    JsonObject festival(int id) {
        if (!festivals.containsKey(id)) throw new ApiError(404, "Unknown festival");
        return festivals.get(id);
    }

    JsonObject campaign(int id) {
        if (!campaigns.containsKey(id)) throw new ApiError(404, "Unknown campaign");
        return campaigns.get(id);
    }

    List<Integer> followedBy(String kind, int userId) {
        return memberOf(follows.get(kind), userId);
    }

    static List<Integer> memberOf(Map<Integer, LinkedHashSet<Integer>> table, int userId) {
        return table.entrySet().stream().filter(en -> en.getValue().contains(userId)).map(Map.Entry::getKey)
                .sorted().collect(Collectors.toList());
    }

    static void setMember(Map<Integer, LinkedHashSet<Integer>> table, int key, int userId, boolean add) {
        if (add) table.computeIfAbsent(key, k -> new LinkedHashSet<>()).add(userId);
        else if (table.containsKey(key)) table.get(key).remove(userId);
    }

    static JsonObject idObject(String key, int id) {
        JsonObject o = new JsonObject();
        o.addProperty(key, id);
        o.addProperty("id", id);
        return o;
    }

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("result", "ok");
        return o;
    }

    boolean isOver(JsonObject o) {
        LocalDateTime end = parse(str(o, "end_date"));
        return end != null && end.isBefore(LocalDateTime.now());
    }

    static boolean published(JsonObject e) {
        return !"0".equals(str(e, "published"));
    }

    static Comparator<JsonObject> byStart() {
        return Comparator.comparing((JsonObject o) -> String.valueOf(str(o, "start_date")));
    }

    static boolean matches(String keyword, JsonObject o, String... keys) {
        for (String key : keys) {
            String value = str(o, key);
            if (value != null && value.toLowerCase(Locale.ROOT).contains(keyword)) return true;
        }
        return false;
    }

    static double distanceKm(JsonObject place, double lat, double lng) {
        if (place == null) return Double.MAX_VALUE;
        double lat1 = Math.toRadians(lat), lat2 = Math.toRadians(place.get("latitude").getAsDouble());
        double dLat = lat2 - lat1, dLng = Math.toRadians(place.get("longitude").getAsDouble() - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static LocalDateTime parse(String value) {
        if (value == null || value.isEmpty()) return null;
        try {
            return value.length() <= 10 ? LocalDate.parse(value).atStartOfDay()
                    : LocalDateTime.parse(value.length() == 16 ? value + ":00" : value.substring(0, 19), DATE_TIME);
        } catch (RuntimeException e) {
            return null;
        }
    }

    static double price(JsonObject o, String key) {
        String value = str(o, key);
        try {
            return value == null || value.isEmpty() ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonObject strip(JsonObject o, String... drop) {
        JsonObject copy = o.deepCopy();
        for (String key : drop) copy.remove(key);
        return copy;
    }

    static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String key : keys) if (from != null && from.has(key) && !from.get(key).isJsonNull()) to.add(key, from.get(key).deepCopy());
    }

    static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) if (value.equals(e.getAsString())) return true;
        return false;
    }

    static JsonArray arr(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    static List<Integer> ids(JsonObject o, String key) {
        List<Integer> list = new ArrayList<>();
        for (JsonElement e : arr(o, key)) list.add(e.getAsInt());
        return list;
    }

    static int num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return 0;
        try {
            return e.getAsInt();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonPrimitive() && (e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : num(o, key) != 0);
    }
}
