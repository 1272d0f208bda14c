// Stand-in for the app's backend (can't be had): serves the AppApi routes the app calls under /v4/, computed from
// stubs/server/data.json and in-memory state (tokens, FCM tokens, favourites, purchases, seen media, activity,
// balance), plus /img/<name>.png, /stream/<name>, /update/<file> and /site/<name> at the root. 127.0.0.1 only.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import server.Data.Cat;

public final class StubServer {

    /** Page size of content_new and content_tube (skip-based paging). */
    static final int PAGE = 20;
    private static final long DAY_MS = 24L * 3600 * 1000;
    /** Routes that stay open to a user whose subscription has expired (all others answer 402). */
    private static final Set<String> OPEN_WHEN_EXPIRED = new LinkedHashSet<>(Arrays.asList(
            "me", "ui", "subscriptions", "payments", "insertFcmToken", "update", "messages", "news", "exchange", "weather"));

    private final Data data;
    private final HttpServer http;
    private final ExecutorService pool;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();

    // state, guarded by this
    private final Map<Integer, Integer> balance = new HashMap<>();
    private final Map<Integer, LinkedHashMap<Integer, LocalDate>> purchases = new HashMap<>();
    private final Map<Integer, LinkedHashMap<Integer, String>> favourites = new HashMap<>();
    private final Map<Integer, LinkedHashSet<Integer>> seen = new HashMap<>();
    private final Map<Integer, String> fcmTokens = new HashMap<>();
    private final List<Map<String, String>> activity = new ArrayList<>();
    private volatile Billing billing = (userId, mediaId, price) -> false;
    private volatile int latestVersionCode;

    private StubServer(int port, Path dataFile) throws IOException {
        data = new Data(dataFile);
        for (JsonObject u : data.list("users")) {
            balance.put(u.get("id").getAsInt(), Data.num(u, "balance", 0));
            if (u.has("rented"))   // items the user bought before this server started
                for (JsonElement e : u.getAsJsonArray("rented"))
                    purchases.computeIfAbsent(u.get("id").getAsInt(), k -> new LinkedHashMap<>()).put(e.getAsInt(), LocalDate.now().minusDays(3));
        }
        latestVersionCode = data.root.getAsJsonObject("update").get("version_code").getAsInt();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on 127.0.0.1 (port 0 = ephemeral) with stubs/server/data.json relative to the working directory. */
    public static StubServer start(int port) throws IOException {
        return start(port, Paths.get("stubs", "server", "data.json"));
    }

    public static StubServer start(int port, Path dataFile) throws IOException {
        return new StubServer(port, dataFile);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Args: [port (default 8089)] [data file]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        StubServer s = args.length > 1 ? start(port, Paths.get(args[1])) : start(port);
        System.out.println("Stub server listening on " + s.http.getAddress().getHostString() + ":" + s.port());
    }

    // ---------------------------------------------------------------- test-only switches and read accessors

    /** The billing service, which can't be had: its stand-in here answers every purchase unpaid. */
    public interface Billing {
        boolean paid(int userId, int mediaId, int price);
    }

    /** Only a test hands in a billing that pays. */
    public void setBilling(Billing billing) {
        this.billing = billing;
    }

    /** The version_code the update check offers (data file default: the app's own 190060106, i.e. no update). */
    public void setLatestVersionCode(int versionCode) {
        latestVersionCode = versionCode;
    }

    public synchronized String fcmTokenOf(String username) {
        JsonObject u = userNamed(username);
        return u == null ? null : fcmTokens.get(u.get("id").getAsInt());
    }

    /** Each entry: user, activity_type, source_type, source_id, at (epoch ms). */
    public synchronized List<Map<String, String>> activityLog() {
        List<Map<String, String>> copy = new ArrayList<>();
        for (Map<String, String> e : activity)
            copy.add(new LinkedHashMap<>(e));
        return copy;
    }

    public synchronized Set<Integer> seenOf(String username) {
        return new LinkedHashSet<>(seen.getOrDefault(idOf(username), new LinkedHashSet<>()));
    }

    public synchronized Set<Integer> favouritesOf(String username) {
        return new LinkedHashSet<>(favourites.getOrDefault(idOf(username), new LinkedHashMap<>()).keySet());
    }

    public synchronized Set<Integer> purchasesOf(String username) {
        return new LinkedHashSet<>(purchases.getOrDefault(idOf(username), new LinkedHashMap<>()).keySet());
    }

    public synchronized int balanceOf(String username) {
        return balance.getOrDefault(idOf(username), 0);
    }

    private int idOf(String username) {
        JsonObject u = userNamed(username);
        return u == null ? -1 : u.get("id").getAsInt();
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private static final class Req {
        String method, host;
        List<String> seg = new ArrayList<>();   // decoded path segments after /v4/
        List<String> p = new ArrayList<>();     // values of {} in the matched pattern
        Map<String, String> query = new HashMap<>(), form = new HashMap<>();
        JsonObject user;
        int uid;
    }

    private static final class Reply {
        final int code;
        final JsonElement body;

        Reply(int code, JsonElement body) {
            this.code = code;
            this.body = body;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host == null || host.isEmpty())
                host = InetAddress.getLoopbackAddress().getHostAddress() + ":" + port();
            if (path.startsWith("/v4/")) {
                Req r = new Req();
                r.method = ex.getRequestMethod();
                r.host = host;
                for (String s : path.substring(4).split("/", -1))
                    r.seg.add(URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8));
                parseForm(ex.getRequestURI().getRawQuery(), r.query);
                if (r.method.equals("POST"))
                    parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), r.form);
                Reply reply = api(r, ex.getRequestHeaders().getFirst("Authorization"));
                send(ex, reply.code, "application/json; charset=utf-8", gson.toJson(reply.body).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", images.computeIfAbsent(path.substring(5), StubServer::png));
            } else if (path.startsWith("/stream/")) {
                send(ex, 200, contentType(path), ("stub stream " + path.substring(8) + "\n").getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/update/") && path.endsWith(".apk")) {
                send(ex, 200, "application/vnd.android.package-archive", ("stub apk " + path.substring(8) + "\n").getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/site/")) {
                String name = path.substring(6);
                send(ex, 200, "text/html; charset=utf-8", ("<html><body><h1>" + name + "</h1><p>Stub page.</p></body></html>").getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (IllegalArgumentException e) {
            send(ex, 400, "text/plain", String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(code, head ? -1 : body.length);
        if (!head)
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty())
            return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static String contentType(String path) {
        if (path.endsWith(".mp3"))
            return "audio/mpeg";
        if (path.endsWith(".ts"))
            return "video/mp2t";
        return "video/mp4";
    }

    /** A small solid PNG whose colour follows the name. */
    private static byte[] png(String name) {
        BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xffff) / 65535f, 0.55f, 0.85f);
        for (int y = 0; y < img.getHeight(); y++)
            for (int x = 0; x < img.getWidth(); x++)
                img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** Matches method and pattern ("media/{}/rented"; {} takes any segment, also empty) and collects the {} values. */
    private static boolean is(Req r, String method, String pattern) {
        String[] parts = pattern.split("/", -1);
        if (!r.method.equals(method) || parts.length != r.seg.size())
            return false;
        List<String> p = new ArrayList<>();
        for (int i = 0; i < parts.length; i++) {
            if (parts[i].equals("{}"))
                p.add(r.seg.get(i));
            else if (!parts[i].equals(r.seg.get(i)))
                return false;
        }
        r.p = p;
        return true;
    }

    private static Reply ok(JsonElement body) {
        return new Reply(200, body);
    }

    private static Reply error(int code, String status) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        return new Reply(code, o);
    }

    private static Integer intOrNull(String s) {
        try {
            return Integer.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- auth

    private JsonObject userNamed(String name) {
        for (JsonObject u : data.list("users"))
            if (u.get("username").getAsString().equals(name))
                return u;
        return null;
    }

    /** Deterministic, so a token kept by the app stays valid across server restarts. */
    private static String tokenOf(JsonObject u) {
        try {
            byte[] h = MessageDigest.getInstance("SHA-256").digest((u.get("id").getAsString() + ":" + u.get("username").getAsString()
                    + ":" + u.get("password").getAsString()).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder("t" + u.get("id").getAsString() + "-");
            for (int i = 0; i < 12; i++)
                sb.append(String.format("%02x", h[i]));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app sends typed username + R.string.alias: try exact, then before the first '@', then without the alias suffix. */
    private JsonObject login(String username) {
        JsonObject u = userNamed(username);
        if (u == null && username.indexOf('@') >= 0)
            u = userNamed(username.substring(0, username.indexOf('@')));
        String alias = Data.str(data.root, "alias", "");
        if (u == null && !alias.isEmpty() && username.endsWith(alias))
            u = userNamed(username.substring(0, username.length() - alias.length()));
        return u;
    }

    private synchronized Reply api(Req r, String authorization) {
        if (is(r, "POST", "auth/client")) {
            JsonObject u = login(r.form.getOrDefault("username", ""));
            if (u == null || !u.get("password").getAsString().equals(r.form.getOrDefault("password", "")))
                return error(401, "invalid_credentials");
            JsonObject o = new JsonObject();
            o.addProperty("user_id", u.get("id").getAsString());
            if (u.get("status").getAsString().equalsIgnoreCase("disabled")) {
                o.addProperty("status", "disabled");
                return ok(o);
            }
            o.addProperty("token", tokenOf(u));
            o.addProperty("status", "active");
            return ok(o);
        }
        String token = authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7).trim() : null;
        for (JsonObject u : data.list("users"))
            if (tokenOf(u).equals(token) && !u.get("status").getAsString().equalsIgnoreCase("disabled"))
                r.user = u;
        if (r.user == null)
            return error(401, "unauthorized");
        r.uid = r.user.get("id").getAsInt();
        if (r.user.has("expired") && r.user.get("expired").getAsBoolean() && !OPEN_WHEN_EXPIRED.contains(r.seg.get(0)))
            return error(402, "subscription_expired");
        Reply reply = route(r);
        return reply != null ? reply : error(404, "not_found");
    }

    // ---------------------------------------------------------------- routes (literal before templated)

    private Reply route(Req r) {
        // --- account
        if (is(r, "POST", "insertFcmToken")) {
            fcmTokens.put(r.uid, r.form.getOrDefault("fcm_token", ""));
            return ok(status("ok"));
        }
        if (is(r, "GET", "me")) {
            JsonObject u = new JsonObject();
            u.addProperty("id", r.uid);
            u.addProperty("username", r.user.get("username").getAsString());
            u.addProperty("balance", balance.get(r.uid));
            u.addProperty("status", r.user.get("status").getAsString());
            JsonObject o = new JsonObject();
            o.add("user", u);
            return ok(o);
        }
        if (is(r, "GET", "subscriptions/media"))    // getLibrary: the user's purchases as Video objects
            return ok(library(r));
        if (is(r, "GET", "subscriptions/{}"))
            return subscriptions(r, r.p.get(0));
        if (is(r, "GET", "payments")) {
            JsonArray a = new JsonArray();
            for (JsonObject p : data.list("payments"))
                if (p.get("user").getAsInt() == r.uid)
                    a.add(pick(p, "id", "amount", "created_at"));
            return ok(envelope(a));
        }
        // Update check. Reply: {"version_code": int, "url": "http://<host>/update/<file>.apk", "update": bool};
        // the app compares version_code with its own versionCode (190060106) and downloads url when newer.
        if (is(r, "GET", "update/{}/{}")) {
            JsonObject o = new JsonObject();
            Integer asked = intOrNull(r.p.get(1));
            o.addProperty("version_code", latestVersionCode);
            o.addProperty("url", base(r) + "/update/" + data.root.getAsJsonObject("update").get("file").getAsString());
            o.addProperty("update", asked != null && latestVersionCode > asked);
            return ok(o);
        }
        if (is(r, "POST", "activity")) {
            Map<String, String> e = new LinkedHashMap<>();
            e.put("user", r.user.get("username").getAsString());
            e.put("activity_type", r.form.getOrDefault("activity_type", ""));
            e.put("source_type", r.form.getOrDefault("source_type", ""));
            e.put("source_id", r.form.getOrDefault("source_id", ""));
            e.put("at", String.valueOf(System.currentTimeMillis()));
            activity.add(e);
            return ok(status("ok"));
        }
        if (is(r, "POST", "seenMedia")) {
            Integer id = intOrNull(r.form.getOrDefault("media_id", ""));
            if (id == null || !data.byId.containsKey(id))
                return error(404, "unknown_media");
            seen.computeIfAbsent(r.uid, k -> new LinkedHashSet<>()).add(id);
            JsonArray a = new JsonArray();
            seen.get(r.uid).forEach(a::add);
            return ok(a);
        }
        if (is(r, "POST", "addToFavorite") || is(r, "POST", "removeFromFavorite")) {
            Integer id = intOrNull(r.form.getOrDefault("media_id", ""));
            if (id == null || !data.byId.containsKey(id))
                return error(404, "unknown_media");
            LinkedHashMap<Integer, String> fav = favourites.computeIfAbsent(r.uid, k -> new LinkedHashMap<>());
            if (r.seg.get(0).equals("addToFavorite"))
                fav.put(id, r.form.getOrDefault("type", data.byId.get(id).get("type").getAsString()));
            else
                fav.remove(id);
            JsonArray a = new JsonArray();
            fav.forEach((k, v) -> {
                JsonObject o = new JsonObject();
                o.addProperty("media_id", k);
                o.addProperty("type", v);
                a.add(o);
            });
            return ok(a);
        }

        // --- home navigation
        if (is(r, "GET", "ui/vod"))
            return ok(vodUi(r));
        if (is(r, "GET", "ui/{}"))
            return ok(nav(r, r.p.get(0).equals("settings") ? "settings" : "main"));

        // --- live
        if (is(r, "GET", "channels"))
            return ok(channels(r));
        if (is(r, "GET", "epg"))
            return ok(epg(r));
        if (is(r, "GET", "radio")) {
            JsonArray a = new JsonArray();
            for (JsonObject s : data.list("radio")) {
                JsonObject o = names(s);
                String photo = img(r, "radio" + s.get("id").getAsInt()), url = stream(r, "radio" + s.get("id").getAsInt() + ".mp3");
                o.addProperty("displayName", o.get("display_name").getAsString());
                o.addProperty("photo_url", photo);
                o.addProperty("photoUrl", photo);
                o.addProperty("media_url", url);
                o.addProperty("mediaUrl", url);
                a.add(o);
            }
            return ok(a);
        }

        // --- VOD
        if (is(r, "GET", "purchase/{}"))
            return purchase(r, intOrNull(r.p.get(0)));
        if (is(r, "POST", "vod"))
            return ok(vodTree(r, r.form.getOrDefault("search_dir", "")));
        if (is(r, "GET", "advanceSearch/{}/{}/{}"))
            return search(r, r.p.get(0), r.p.get(1), r.p.get(2));
        if (is(r, "GET", "media/search/{}"))
            return search(r, "4", "", r.p.get(0));
        if (is(r, "GET", "media/season-episodes/{}")) {
            Integer sid = intOrNull(r.p.get(0));
            JsonObject season = sid == null ? null : data.seasons.get(sid);
            if (season == null)
                return error(404, "unknown_season");
            JsonArray a = new JsonArray();
            for (JsonElement e : season.getAsJsonArray("episodes"))
                a.add(vod(r, data.byId.get(e.getAsJsonObject().get("id").getAsInt())));
            return ok(a);
        }
        if (is(r, "GET", "media/{}/rented") && Cat.of(r.p.get(0)) != null)
            return ok(page(r, rented(r, Cat.of(r.p.get(0))), 30));
        if (is(r, "GET", "media/{}/by-genres/{}/{}") && Cat.of(r.p.get(0)) != null) {
            List<JsonObject> items = new ArrayList<>();
            Integer g = intOrNull(r.p.get(1)), y = intOrNull(r.p.get(2));
            for (JsonObject m : inCat(Cat.of(r.p.get(0))))
                if (g != null && Data.hasGenre(m, g) && String.valueOf(y).equals(year(m)))
                    items.add(m);
            return ok(envelope(page(r, items, 30)));
        }
        if (is(r, "GET", "media/{}/by-genres/{}") && Cat.of(r.p.get(0)) != null)
            return ok(byYears(r, Cat.of(r.p.get(0)), intOrNull(r.p.get(1))));
        if (is(r, "GET", "media/{}/related/{}") && Cat.of(r.p.get(0)) != null) {
            JsonObject self = data.byId.get(intOrNull(r.p.get(1)));
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject m : inCat(Cat.of(r.p.get(0))))
                if (self != null && m != self && sharesGenre(m, self))
                    items.add(m);
            return ok(envelope(vods(r, items)));
        }
        if (is(r, "GET", "media/{}")) {
            Cat cat = Cat.of(r.p.get(0));
            if (cat != null)
                return ok(lists(r, cat));
            Integer id = intOrNull(r.p.get(0));
            JsonObject m = id == null ? null : data.byId.get(id);
            return m == null ? error(404, "unknown_media") : ok(vod(r, m));
        }
        if (is(r, "GET", "genre-by-type_new/{}"))
            return ok(genres(scope(r.p.get(0))));
        if (is(r, "GET", "content_new/{}/{}/{}"))
            return ok(content(r, r.p.get(0), r.p.get(1), Math.max(0, intOrZero(r.p.get(2))), PAGE));
        if (is(r, "GET", "content/{}/{}"))
            return ok(content(r, r.p.get(0), r.p.get(1), 0, Integer.MAX_VALUE));

        // --- tube
        if (is(r, "GET", "content_tube/{}")) {
            int skip = Math.max(0, intOrZero(r.p.get(0)));
            List<JsonObject> t = data.tube;
            return ok(vods(r, t.subList(Math.min(skip, t.size()), Math.min(skip + PAGE, t.size()))));
        }
        if (is(r, "GET", "content_tube_search/{}")) {
            String q = r.p.get(0).toLowerCase();
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject t : data.tube)
                if (t.get("display_name").getAsString().toLowerCase().contains(q) || Data.str(t, "writers", "").toLowerCase().contains(q))
                    hits.add(t);
            return ok(vods(r, hits));
        }

        // --- music
        if (is(r, "GET", "music/singers/{}/songs/{}"))
            return songs(r, intOrNull(r.p.get(0)), intOrNull(r.p.get(1)));
        if (is(r, "GET", "music/singers/{}/songs"))
            return songs(r, intOrNull(r.p.get(0)), null);
        if (is(r, "GET", "music/singers/{}")) {
            JsonArray a = new JsonArray();
            for (JsonObject s : data.list("singers"))
                if (s.get("language").getAsString().equalsIgnoreCase(r.p.get(0)))
                    a.add(singer(r, s));
            return ok(a);
        }

        // --- courses
        if (is(r, "GET", "CourseCategory/getParentCategory")) {
            JsonArray a = new JsonArray();
            for (JsonObject c : data.list("course_categories")) {
                JsonObject o = names(c);
                o.addProperty("photo_url", img(r, "course-cat" + c.get("id").getAsInt()));
                JsonArray children = new JsonArray();
                for (JsonElement ch : c.getAsJsonArray("children")) {
                    JsonObject sub = names(ch.getAsJsonObject());
                    sub.addProperty("parent_id", c.get("id").getAsInt());
                    sub.addProperty("photo_url", img(r, "course-sub" + sub.get("id").getAsInt()));
                    children.add(sub);
                }
                o.add("children", children);
                a.add(o);
            }
            return ok(a);
        }
        if (is(r, "GET", "Lang/getLanguages")) {
            JsonArray a = new JsonArray();
            for (JsonObject l : data.list("course_languages")) {
                JsonObject o = pick(l, "id", "code", "name");
                o.addProperty("photo_url", img(r, "lang-" + l.get("code").getAsString()));
                a.add(o);
            }
            return ok(a);
        }
        if (is(r, "GET", "Course/getCourses/{}/{}")) {
            Integer cat = intOrNull(r.p.get(0)), lang = intOrNull(r.p.get(1));
            JsonArray a = new JsonArray();
            for (JsonObject c : data.list("courses"))
                if (Integer.valueOf(c.get("language").getAsInt()).equals(lang) && inCourseCategory(c.get("sub_category").getAsInt(), cat)) {
                    JsonObject o = titled(c);
                    o.addProperty("photo_url", img(r, "course" + c.get("id").getAsInt()));
                    a.add(o);
                }
            return ok(a);
        }
        if (is(r, "GET", "CourseVideo/getCourseVideos/{}")) {
            Integer course = intOrNull(r.p.get(0));
            JsonArray a = new JsonArray();
            for (JsonObject v : data.list("course_videos"))
                if (Integer.valueOf(v.get("course").getAsInt()).equals(course)) {
                    JsonObject o = titled(v);
                    String url = stream(r, "course-video" + v.get("id").getAsInt() + ".mp4");
                    o.addProperty("photo_url", img(r, "course-video" + v.get("id").getAsInt()));
                    o.addProperty("video_url", url);
                    o.addProperty("media_url", url);
                    a.add(o);
                }
            return ok(a);
        }
        if (is(r, "GET", "getEducationSite")) {
            JsonArray a = new JsonArray();
            for (JsonObject s : data.list("tutorial_sites")) {
                JsonObject o = new JsonObject();
                o.addProperty("title", s.get("title").getAsString());
                o.addProperty("img_url", img(r, "site-" + s.get("slug").getAsString()));
                o.addProperty("ip", r.host + "/site/" + s.get("slug").getAsString());   // the app opens "http://" + ip
                a.add(o);
            }
            return ok(a);
        }

        // --- info widgets
        if (is(r, "GET", "news/ui")) {
            JsonArray a = new JsonArray();
            data.list("news").forEach(n -> a.add(pick(n, "id", "title", "pubDate")));
            return ok(a);
        }
        if (is(r, "GET", "exchange/ui")) {
            JsonArray a = new JsonArray();
            data.list("forex").forEach(f -> a.add(pick(f, "name", "code", "buy", "sell")));
            return ok(a);
        }
        if (is(r, "GET", "weather"))
            return ok(weather(r.query.getOrDefault("city", "")));
        if (is(r, "GET", "messages")) {
            JsonArray a = new JsonArray();
            for (JsonObject m : data.list("messages"))
                if (m.get("user").getAsInt() == 0 || m.get("user").getAsInt() == r.uid) {
                    JsonObject o = pick(m, "id", "title", "body", "created_at");
                    o.addProperty("is_read", false);
                    a.add(o);
                }
            return ok(a);
        }
        return null;
    }

    // ---------------------------------------------------------------- answers

    private JsonArray nav(Req r, String set) {
        JsonArray a = new JsonArray();
        for (JsonElement e : data.root.getAsJsonObject("nav").getAsJsonArray(set)) {
            JsonObject n = e.getAsJsonObject(), o = names(n);
            String action = n.get("action").getAsString();
            o.addProperty("type", n.get("type").getAsString());
            o.addProperty("action", action.startsWith("/") ? base(r) + action : action);
            String bg = img(r, "nav-" + action.replaceAll("[^A-Za-z0-9]", "").toLowerCase());
            o.addProperty("bg", bg);
            o.addProperty("bg_url", bg);
            o.addProperty("photo_url", bg);
            posters(o, bg);
            a.add(o);
        }
        return a;
    }

    private JsonArray channels(Req r) {
        JsonArray a = new JsonArray();
        int n = 0;
        for (JsonObject c : data.list("channels")) {
            JsonObject o = names(c);
            o.addProperty("number", ++n);
            o.addProperty("order", n);
            o.addProperty("photo_url", img(r, "channel" + c.get("id").getAsInt()));
            o.addProperty("media_url", stream(r, "channel" + c.get("id").getAsInt() + ".ts"));
            o.add("category", names(data.find("channel_categories", c.get("category").getAsInt())));
            a.add(o);
        }
        return a;
    }

    /** Events are an hour long and laid around the current time, so the second one is on air now. */
    private JsonArray epg(Req r) {
        long hour = 3600_000L, start = System.currentTimeMillis() / hour * hour - hour;
        JsonArray a = new JsonArray();
        for (JsonObject c : data.list("channels")) {
            JsonObject o = new JsonObject();
            o.addProperty("id", c.get("id").getAsString());
            o.addProperty("name", c.get("en").getAsString());
            o.addProperty("image_url", img(r, "channel" + c.get("id").getAsInt()));
            if (c.has("epg")) {
                JsonArray events = new JsonArray();
                long t = start;
                for (JsonElement title : c.getAsJsonArray("epg")) {
                    JsonObject ev = new JsonObject();
                    ev.addProperty("start", t);
                    ev.addProperty("end", t + hour);
                    ev.addProperty("name", title.getAsString());
                    events.add(ev);
                    t += hour;
                }
                o.add("events", events);
            }
            a.add(o);
        }
        return a;
    }

    private boolean owned(Req r, JsonObject m) {
        return Data.num(m, "price", 0) == 0 || purchases.getOrDefault(r.uid, new LinkedHashMap<>()).containsKey(m.get("id").getAsInt());
    }

    /** VodMedia as this user sees it: media_url only when free or bought ("" otherwise), flags, seasons of a show. */
    private JsonObject vod(Req r, JsonObject m) {
        int id = m.get("id").getAsInt();
        boolean tube = m.get("type").getAsString().equals("tube");
        Cat cat = Data.catOf(m);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("type", m.get("type").getAsString());
        o.addProperty("display_name", m.get("display_name").getAsString());
        for (String k : new String[]{"duration", "price", "rating", "number_of_raters"})
            o.addProperty(k, Data.num(m, k, 0));
        for (String k : new String[]{"writers", "stars", "directors", "display_description_en", "display_description_ar"})
            o.addProperty(k, Data.str(m, k, ""));
        o.addProperty("release_date", Data.str(m, "release_date", "2024-01-01"));
        o.addProperty("created_at", Data.str(m, "created_at", "2024-01-01 00:00:00"));
        o.addProperty("imdb_url", "");
        o.addProperty("photo_url", img(r, (tube ? "tube-avatar" : "media") + id));
        o.addProperty("trailer_url", tube ? img(r, "tube-thumb" + id)
                : m.has("trailer") && m.get("trailer").getAsBoolean() ? stream(r, "trailer" + id + ".mp4") : "");
        boolean show = cat != null && cat.isShow() && !m.has("season_id");
        o.addProperty("media_url", !show && (tube || owned(r, m)) ? stream(r, "media" + id + ".mp4") : "");
        if (m.has("season_id"))
            o.addProperty("season_id", m.get("season_id").getAsInt());
        if (show && m.has("seasons")) {
            JsonArray seasons = new JsonArray();
            for (JsonElement e : m.getAsJsonArray("seasons")) {
                JsonObject s = e.getAsJsonObject(), so = new JsonObject();
                so.addProperty("id", s.get("id").getAsInt());
                so.addProperty("type", m.get("type").getAsString());
                so.addProperty("show_id", id);
                so.addProperty("display_name", s.get("display_name").getAsString());
                so.addProperty("photo_url", img(r, "season" + s.get("id").getAsInt()));
                so.addProperty("created_at", o.get("created_at").getAsString());
                seasons.add(so);
            }
            o.add("seasons", seasons);
        }
        o.addProperty("flagSeen", seen.getOrDefault(r.uid, new LinkedHashSet<>()).contains(id));
        o.addProperty("flagFavorite", favourites.getOrDefault(r.uid, new LinkedHashMap<>()).containsKey(id));
        return o;
    }

    private JsonArray vods(Req r, List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(m -> a.add(vod(r, m)));
        return a;
    }

    /** Billing stand-in: a priced item stays locked (403 "unpaid") unless a test handed in a billing that pays. */
    private Reply purchase(Req r, Integer id) {
        JsonObject m = id == null ? null : data.byId.get(id);
        if (m == null)
            return error(404, "unknown_media");
        if (!owned(r, m)) {
            int price = Data.num(m, "price", 0);
            if (!billing.paid(r.uid, id, price))
                return error(403, "unpaid");
            if (balance.get(r.uid) < price)
                return error(403, "insufficient_balance");
            balance.put(r.uid, balance.get(r.uid) - price);
            purchases.computeIfAbsent(r.uid, k -> new LinkedHashMap<>()).put(id, LocalDate.now());
        }
        JsonObject o = vod(r, m);   // the same JSON also has to satisfy the legacy Video model
        o.addProperty("name", o.get("display_name").getAsString());
        o.addProperty("purchased", true);
        o.addProperty("cost_per_day", Data.num(m, "price", 0));
        return ok(o);
    }

    private JsonArray library(Req r) {
        JsonArray a = new JsonArray();
        for (Integer id : purchases.getOrDefault(r.uid, new LinkedHashMap<>()).keySet())
            a.add(video(r, data.byId.get(id)));
        return a;
    }

    private JsonObject video(Req r, JsonObject m) {
        JsonObject v = vod(r, m), o = new JsonObject();
        o.addProperty("id", v.get("id").getAsInt());
        o.addProperty("name", v.get("display_name").getAsString());
        o.addProperty("display_name", v.get("display_name").getAsString());
        o.addProperty("type", v.get("type").getAsString());
        o.addProperty("photo_url", v.get("photo_url").getAsString());
        o.addProperty("media_url", v.get("media_url").getAsString());
        o.addProperty("purchased", owned(r, m));
        o.addProperty("cost_per_day", Data.num(m, "price", 0));
        return o;
    }

    /** Legacy folder tree for POST vod: folders carry name/dir, leaves are Video objects. */
    private JsonArray vodTree(Req r, String dir) {
        JsonArray a = new JsonArray();
        JsonObject tree = data.root.getAsJsonObject("vod_tree");
        String key = dir.endsWith("/") ? dir.substring(0, dir.length() - 1) : dir;
        if (!tree.has(key))
            return a;
        for (JsonElement e : tree.getAsJsonArray(key)) {
            JsonObject n = e.getAsJsonObject();
            if (n.has("media")) {
                a.add(video(r, data.byId.get(n.get("media").getAsInt())));
            } else {
                JsonObject o = pick(n, "name", "dir");
                o.addProperty("display_name", n.get("name").getAsString());
                a.add(o);
            }
        }
        return a;
    }

    private Reply subscriptions(Req r, String type) {
        if (!type.equals("current") && !type.equals("history"))
            return error(404, "unknown_type");
        LocalDate today = LocalDate.now();
        JsonArray a = new JsonArray();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : data.list("subscriptions"))
            if (s.get("user").getAsInt() == r.uid) {
                JsonObject o = names(s);
                o.add("start_date", s.get("start_date"));
                o.add("expiry_date", s.get("expiry_date"));
                o.add("amount", s.get("amount"));
                rows.add(o);
            }
        int days = Data.num(data.root, "rental_days", 30);
        for (Map.Entry<Integer, LocalDate> p : purchases.getOrDefault(r.uid, new LinkedHashMap<>()).entrySet()) {
            JsonObject m = data.byId.get(p.getKey()), o = new JsonObject();
            String name = m.get("display_name").getAsString();
            o.addProperty("id", 100000 + p.getKey());
            o.addProperty("display_name", name);
            o.addProperty("display_name_en", name);
            o.addProperty("display_name_ar", name);
            o.addProperty("name", name);
            o.addProperty("start_date", p.getValue().toString());
            o.addProperty("expiry_date", p.getValue().plusDays(days).toString());
            o.addProperty("amount", Data.num(m, "price", 0));
            rows.add(o);
        }
        for (JsonObject o : rows) {
            boolean current = !LocalDate.parse(o.get("expiry_date").getAsString()).isBefore(today);
            if (current == type.equals("current"))
                a.add(o);
        }
        return ok(envelope(a));
    }

    private JsonObject vodUi(Req r) {
        JsonObject o = new JsonObject();
        JsonArray featured = new JsonArray();
        int order = 0;
        for (JsonElement e : data.array("featured")) {
            JsonObject f = new JsonObject(), m = data.byId.get(e.getAsInt());
            String poster = img(r, "featured" + e.getAsInt());
            f.addProperty("id", ++order);
            f.addProperty("source_type", "media");
            f.addProperty("photo_url", poster);
            f.addProperty("order", order);
            posters(f, poster);
            f.add("source", vod(r, m));
            featured.add(f);
        }
        o.add("featured", featured);
        o.add("movies_genres", new JsonArray());
        o.add("series_genres", new JsonArray());
        o.add("programs_genres", new JsonArray());
        return o;
    }

    private List<JsonObject> inCat(Cat cat) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : data.media)
            if (Data.catOf(m) == cat)
                out.add(m);
        return out;
    }

    /** Purchased items of a category; a bought episode counts as its show. */
    private List<JsonObject> rented(Req r, Cat cat) {
        LinkedHashSet<JsonObject> out = new LinkedHashSet<>();
        for (Integer id : purchases.getOrDefault(r.uid, new LinkedHashMap<>()).keySet()) {
            JsonObject m = data.byId.get(id);
            if (m.has("show_id"))
                m = data.byId.get(m.get("show_id").getAsInt());
            if (Data.catOf(m) == cat)
                out.add(m);
        }
        return new ArrayList<>(out);
    }

    /** Opens of VOD items (activity) and seen media in the last 30 days, counted per top-level item. */
    private Map<Integer, Integer> views() {
        Map<Integer, Integer> count = new HashMap<>();
        long since = System.currentTimeMillis() - 30 * DAY_MS;
        List<Integer> ids = new ArrayList<>();
        for (Map<String, String> e : activity)
            if (e.get("source_type").equalsIgnoreCase("vod") && e.get("activity_type").equalsIgnoreCase("open")
                    && Long.parseLong(e.get("at")) >= since && intOrNull(e.get("source_id")) != null)
                ids.add(intOrNull(e.get("source_id")));
        seen.values().forEach(ids::addAll);
        for (Integer id : ids) {
            JsonObject m = data.byId.get(id);
            if (m != null)
                count.merge(m.has("show_id") ? m.get("show_id").getAsInt() : id, 1, Integer::sum);
        }
        return count;
    }

    private JsonObject lists(Req r, Cat cat) {
        List<JsonObject> items = inCat(cat);
        JsonObject o = new JsonObject();
        o.add("rented", vods(r, rented(r, cat)));
        List<JsonObject> recent = new ArrayList<>(items);
        recent.sort(Comparator.comparing((JsonObject m) -> Data.str(m, "release_date", "")).reversed());
        o.add("recent", vods(r, recent.subList(0, Math.min(10, recent.size()))));
        List<JsonObject> added = new ArrayList<>(items);
        added.sort(Comparator.comparing((JsonObject m) -> Data.str(m, "created_at", "")).reversed());
        o.add("recently_added", vods(r, added.subList(0, Math.min(10, added.size()))));
        Map<Integer, Integer> views = views();
        List<JsonObject> watched = new ArrayList<>();
        for (JsonObject m : items)
            if (views.containsKey(m.get("id").getAsInt()))
                watched.add(m);
        watched.sort(Comparator.comparing((JsonObject m) -> views.get(m.get("id").getAsInt())).reversed());
        o.add("most_watched", vods(r, watched.subList(0, Math.min(10, watched.size()))));
        JsonArray genres = new JsonArray();
        for (JsonObject g : genreObjects(items)) {
            List<JsonObject> of = new ArrayList<>();
            for (JsonObject m : items)
                if (Data.hasGenre(m, g.get("id").getAsInt()))
                    of.add(m);
            g.add(cat.key + "_new", vods(r, of.subList(0, Math.min(10, of.size()))));
            genres.add(g);
        }
        o.add("genres", genres);
        return o;
    }

    private JsonArray byYears(Req r, Cat cat, Integer genre) {
        Map<String, List<JsonObject>> years = new java.util.TreeMap<>(Collections.reverseOrder());
        for (JsonObject m : inCat(cat))
            if (genre != null && Data.hasGenre(m, genre))
                years.computeIfAbsent(year(m), k -> new ArrayList<>()).add(m);
        JsonArray a = new JsonArray();
        years.forEach((y, list) -> {
            JsonObject o = new JsonObject();
            o.addProperty("year", Integer.parseInt(y));
            o.add("items", vods(r, list.subList(0, Math.min(10, list.size()))));
            a.add(o);
        });
        return a;
    }

    private static String year(JsonObject m) {
        return Data.str(m, "release_date", "2024").substring(0, 4);
    }

    private static boolean sharesGenre(JsonObject a, JsonObject b) {
        for (JsonElement g : b.getAsJsonArray("genres"))
            if (Data.hasGenre(a, g.getAsInt()))
                return true;
        return false;
    }

    /** page (1-based) and limit from the query, as sent by the by-genres/{g}/{y} and rented screens. */
    private JsonArray page(Req r, List<JsonObject> items, int defaultLimit) {
        int page = Math.max(1, intOrZero(r.query.getOrDefault("page", "1")));
        int limit = intOrZero(r.query.getOrDefault("limit", "")) > 0 ? intOrZero(r.query.get("limit")) : defaultLimit;
        int from = Math.min((page - 1) * limit, items.size());
        return vods(r, items.subList(from, Math.min(from + limit, items.size())));
    }

    /**
     * What a segment of genre-by-type_new / content_new names, told apart by value since the caller is not in the
     * tree: a category ("movies", "arabic_series"...), a language ("en"/"ar") or a numeric genre id.
     */
    private static final class Scope {
        Cat cat;
        String lang;
        Integer genre;
    }

    private static Scope scope(String... segments) {
        Scope s = new Scope();
        for (String seg : segments) {
            if (Cat.of(seg) != null)
                s.cat = Cat.of(seg);
            else if (seg.equalsIgnoreCase("en") || seg.equalsIgnoreCase("ar"))
                s.lang = seg.toLowerCase();
            else if (intOrNull(seg) != null)
                s.genre = intOrNull(seg);
        }
        return s;
    }

    private List<JsonObject> inScope(Scope s) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : data.media) {
            Cat c = Data.catOf(m);
            if ((s.cat == null || c == s.cat) && (s.cat != null || s.lang == null || c.lang.equals(s.lang))
                    && (s.genre == null || Data.hasGenre(m, s.genre)))
                out.add(m);
        }
        return out;
    }

    private List<JsonObject> genreObjects(List<JsonObject> items) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : data.list("genres")) {
            boolean used = false;
            for (JsonObject m : items)
                used |= Data.hasGenre(m, g.get("id").getAsInt());
            if (used) {
                JsonObject o = new JsonObject();
                o.addProperty("id", g.get("id").getAsInt());
                o.addProperty("display_name_en", g.get("en").getAsString());
                o.addProperty("display_name_ar", g.get("ar").getAsString());
                o.addProperty("status", "active");
                out.add(o);
            }
        }
        return out;
    }

    private JsonArray genres(Scope s) {
        s.genre = null;
        JsonArray a = new JsonArray();
        genreObjects(inScope(s)).forEach(a::add);
        return a;
    }

    /** Always one genre element whose "<category>_new" list holds the page (possibly empty). */
    private JsonArray content(Req r, String a, String b, int skip, int limit) {
        Scope s = scope(a, b);
        List<JsonObject> items = inScope(s);
        JsonObject g = new JsonObject();
        JsonObject genre = s.genre == null ? null : data.find("genres", s.genre);
        g.addProperty("id", s.genre == null ? 0 : s.genre);
        g.addProperty("display_name_en", genre == null ? "All" : genre.get("en").getAsString());
        g.addProperty("display_name_ar", genre == null ? "الكل" : genre.get("ar").getAsString());
        g.addProperty("status", "active");
        int from = Math.min(skip, items.size());
        g.add((s.cat == null ? "movies" : s.cat.key) + "_new", vods(r, items.subList(from, (int) Math.min((long) from + limit, items.size()))));
        JsonArray out = new JsonArray();
        out.add(g);
        return out;
    }

    private Reply search(Req r, String field, String in, String query) {
        List<Cat> cats;
        switch (in) {
            case "1": cats = Arrays.asList(Cat.SERIES, Cat.ARABIC_SERIES); break;
            case "2": cats = Arrays.asList(Cat.MOVIES, Cat.ARABIC_MOVIES, Cat.SHORT_MOVIES); break;
            case "3": cats = Collections.singletonList(Cat.PROGRAMS); break;
            case "4": cats = Collections.singletonList(Cat.PLAYS); break;
            default: cats = Arrays.asList(Cat.values());
        }
        String q = query.trim().toLowerCase();
        String key = field.equals("1") ? "stars" : field.equals("2") ? "directors" : field.equals("3") ? "release_date" : "display_name";
        JsonObject o = new JsonObject();
        int hits = 0;
        for (Cat c : Cat.values()) {
            List<JsonObject> found = new ArrayList<>();
            if (cats.contains(c))
                for (JsonObject m : inCat(c)) {
                    String v = Data.str(m, key, "").toLowerCase();
                    if (key.equals("release_date") ? v.startsWith(q) : v.contains(q))
                        found.add(m);
                }
            hits += found.size();
            o.add(c.key, vods(r, found));
        }
        // no hits: a failure, so the app shows its "no data" sheet instead of a blank screen
        return hits == 0 ? error(404, "no_results") : ok(o);
    }

    private JsonObject singer(Req r, JsonObject s) {
        JsonObject o = names(s);
        o.addProperty("display_name", s.get(s.get("language").getAsString()).getAsString());
        o.addProperty("photo_url", img(r, "singer" + s.get("id").getAsInt()));
        o.addProperty("language", s.get("language").getAsString());
        JsonArray albums = new JsonArray();
        for (JsonElement e : s.getAsJsonArray("albums")) {
            JsonObject al = names(e.getAsJsonObject());
            al.addProperty("photo_url", img(r, "album" + al.get("id").getAsInt()));
            albums.add(al);
        }
        o.add("albums", albums);
        return o;
    }

    private Reply songs(Req r, Integer singerId, Integer albumId) {
        JsonObject s = singerId == null ? null : data.find("singers", singerId);
        if (s == null)
            return error(404, "unknown_singer");
        JsonArray a = new JsonArray();
        for (JsonElement e : s.getAsJsonArray("albums")) {
            JsonObject al = e.getAsJsonObject();
            if (albumId != null && al.get("id").getAsInt() != albumId)
                continue;
            for (JsonElement se : al.getAsJsonArray("songs")) {
                JsonObject song = se.getAsJsonObject(), o = names(song);
                o.addProperty("display_name", song.get(s.get("language").getAsString()).getAsString());
                o.addProperty("album_id", al.get("id").getAsInt());
                o.addProperty("singer_id", singerId);
                o.addProperty("photo_url", img(r, "album" + al.get("id").getAsInt()));
                o.addProperty("media_url", stream(r, "song" + song.get("id").getAsInt() + ".mp3"));
                a.add(o);
            }
        }
        return ok(a);
    }

    /** The course's sub-category is the asked id, or a child of the asked parent category. */
    private boolean inCourseCategory(int sub, Integer asked) {
        if (asked == null)
            return false;
        if (sub == asked)
            return true;
        JsonObject parent = data.find("course_categories", asked);
        if (parent != null)
            for (JsonElement ch : parent.getAsJsonArray("children"))
                if (ch.getAsJsonObject().get("id").getAsInt() == sub)
                    return true;
        return false;
    }

    private JsonObject weather(String city) {
        JsonObject w = data.root.getAsJsonObject("weather"), hit = null, fallback = null;
        for (JsonElement e : w.getAsJsonArray("cities")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("code").getAsString().equalsIgnoreCase(city) || c.get("name").getAsString().equalsIgnoreCase(city))
                hit = c;
            if (c.get("code").getAsString().equals(w.get("default").getAsString()))
                fallback = c;
        }
        JsonObject c = hit != null ? hit : fallback, o = new JsonObject(), main = new JsonObject(), icon = new JsonObject();
        JsonArray weather = new JsonArray();
        o.addProperty("name", c.get("name").getAsString());
        main.addProperty("temp", c.get("temp").getAsDouble());
        o.add("main", main);
        icon.addProperty("icon", c.get("icon").getAsString());
        weather.add(icon);
        o.add("weather", weather);
        return o;
    }

    // ---------------------------------------------------------------- small JSON helpers

    private static String base(Req r) {
        return "http://" + r.host;
    }

    private static String img(Req r, String name) {
        return base(r) + "/img/" + name + ".png";
    }

    private static String stream(Req r, String name) {
        return base(r) + "/stream/" + name;
    }

    private static int intOrZero(String s) {
        Integer i = intOrNull(s);
        return i == null ? 0 : i;
    }

    /** id plus display_name (English), display_name_en, display_name_ar and name, from data keys en/ar. */
    private static JsonObject names(JsonObject d) {
        JsonObject o = new JsonObject();
        o.addProperty("id", d.get("id").getAsInt());
        String en = d.has("en") ? d.get("en").getAsString() : d.get("display_name_en").getAsString();
        String ar = d.has("ar") ? d.get("ar").getAsString() : d.get("display_name_ar").getAsString();
        o.addProperty("display_name", en);
        o.addProperty("display_name_en", en);
        o.addProperty("display_name_ar", ar);
        o.addProperty("name", en);
        return o;
    }

    private static JsonObject titled(JsonObject d) {
        JsonObject o = pick(d, "id", "title");
        o.addProperty("name", d.get("title").getAsString());
        o.addProperty("display_name", d.get("title").getAsString());
        return o;
    }

    private static JsonObject pick(JsonObject d, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys)
            o.add(k, d.get(k).deepCopy());
        return o;
    }

    private static void posters(JsonObject o, String url) {
        for (String ratio : new String[]{"3_2", "4_3", "16_9", "16_10", "17_10"})
            o.addProperty("poster_" + ratio, url);
    }

    private static JsonObject envelope(JsonArray a) {
        JsonObject o = new JsonObject();
        o.add("data", a);
        return o;
    }

    private static JsonObject status(String s) {
        JsonObject o = new JsonObject();
        o.addProperty("status", s);
        return o;
    }
}
