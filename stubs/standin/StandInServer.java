package standin;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/*
 * STAND-IN, not the real services: one small HTTP server on 127.0.0.1 in place of the Instagram web
 * pages and JSON (posts, profiles, sign-in), the Instagram API (story tray, a user's stories), the
 * Facebook video page, the tweet-video lookup service and the media CDN they all point to. Answers
 * are built from the store below and the request, routed by path only, so both direct requests and
 * proxy-style ones (absolute URI, via http.proxyHost/http.proxyPort) work. Media URLs are
 * http://<Host header>/media/<name>; /media/ serves bytes computed from the name.
 *
 * Store: sign-in demo / demo-pass (user id 1000; POST /accounts/login/ajax/ sets csrftoken, ds_user_id,
 * sessionid; story calls need Cookie "ds_user_id=1000; sessionid=<issued>", else 403).
 * Users alice 1001 (stories: image, video), bob 1002 (story: video), carol 1003 (private, none);
 * pictures <user>_150.jpg, HD <user>_1080.jpg. Posts /p/<code>/: IMG1 (alice, image), VID1 (bob, video),
 * CAR1 (alice, image + image + video); item media <stem>_640/_750/_1080.jpg and <stem>.mp4, stem = code
 * or code_<n> in a carousel. Facebook /<page>/videos/111/ (og:video fb_111_sd.mp4, then fb_111_hd.mp4)
 * and /222/ (no og:video). Tweet 1234567890: tw_1234567890.mp4. Unknown codes, users, ids: 404.
 */
public class StandInServer {

    static final String LOGIN_USER = "demo", LOGIN_PASSWORD = "demo-pass", LOGIN_ID = "1000";
    /** username, pk, full name, private, biography, followers */
    static final String[][] USERS = {
            {"alice", "1001", "Alice Adams", "false", "Lakes and trips", "250"},
            {"bob", "1002", "Bob Brown", "false", "Skating every day", "120"},
            {"carol", "1003", "Carol Chen", "true", "Private account", "40"}};
    /** code, owner, kinds of its items, caption, taken at */
    static final String[][] POSTS = {
            {"IMG1", "alice", "image", "Lake at sunset #sunset #lake", "1600000000"},
            {"VID1", "bob", "video", "Skate park run #skate", "1600100000"},
            {"CAR1", "alice", "image,image,video", "Weekend trip #travel #friends", "1600200000"}};
    /** story pk, owner pk, kind, media stem, taken at */
    static final String[][] STORIES = {
            {"3001", "1001", "image", "alice_story1", "1700000000"},
            {"3002", "1001", "video", "alice_story2", "1700003600"},
            {"3003", "1002", "video", "bob_story1", "1700007200"}};
    /** video id, og:video media names (last one is the real one), title */
    static final String[][] FACEBOOK = {
            {"111", "fb_111_sd.mp4 fb_111_hd.mp4", "Demo video"},
            {"222", "", "A post without a video"}};
    /** tweet id, text, duration */
    static final String[][] TWEETS = {{"1234567890", "A tweet with a video", "12"}};

    private HttpServer server;
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();

    public static StandInServer start() throws IOException {
        StandInServer s = new StandInServer();
        s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.server.createContext("/", ex -> {
            s.route(ex, ex.getRequestURI().getPath());
            ex.close();
        });
        s.server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void pointJvmHere() {
        String base = "http://127.0.0.1:" + port() + "/";
        System.setProperty("socialparadise.instagram.api", base + "api/v1/");
        System.setProperty("socialparadise.instagram.web", base);
        System.setProperty("socialparadise.twitter.lookup", base + "twitter/lookup");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println("stand-in server on http://127.0.0.1:" + start().port() + "/");
    }

    private void route(HttpExchange ex, String path) throws IOException {
        String host = ex.getRequestHeaders().getFirst("Host");
        host = "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/media/";
        Matcher m;
        if ((m = Pattern.compile("/media/([^/]+)").matcher(path)).matches()) {
            byte[] bytes = mediaBytes(m.group(1));
            send(ex, bytes == null ? 404 : 200, m.group(1).endsWith(".mp4") ? "video/mp4" : "image/png", bytes);
        } else if (path.equals("/accounts/login/ajax/")) {
            login(ex);
        } else if (path.equals("/accounts/login/")) {
            send(ex, 200, "text/html", ("<html><body><form method=\"post\" action=\"/accounts/login/ajax/\">"
                    + "<input name=\"username\"><input name=\"password\" type=\"password\">"
                    + "<button type=\"submit\">Log in</button></form></body></html>").getBytes(UTF_8));
        } else if (path.equals("/api/v1/feed/reels_tray/") || path.matches("/api/v1/feed/user/\\d+/reel_media/")) {
            Map<String, String> cookies = query(ex.getRequestHeaders().getFirst("Cookie"), ";\\s*");
            String owner = sessions.get(cookies.getOrDefault("sessionid", ""));
            if (owner == null || !owner.equals(cookies.get("ds_user_id"))) {
                json(ex, 403, map("message", "login_required", "status", "fail"));
            } else if (path.endsWith("reels_tray/")) {
                List<Object> tray = new ArrayList<>();
                for (String[] u : USERS) {
                    List<Object> items = stories(u[1], host);
                    if (!items.isEmpty()) tray.add(map("id", u[1], "user", user(u, host, false), "media_count", items.size(), "items", items));
                }
                json(ex, 200, map("tray", tray, "status", "ok"));
            } else {
                String[] u = find(USERS, 1, path.split("/")[5]);
                if (u == null) {
                    json(ex, 404, map("status", "fail"));
                    return;
                }
                List<Object> items = stories(u[1], host);
                json(ex, 200, map("user_detail", map("user", user(u, host, true)), "reel_feed", items.isEmpty() ? null
                        : map("id", Long.parseLong(u[1]), "latest_reel_media", ((Map<?, ?>) items.get(items.size() - 1)).get("taken_at"),
                        "seen", 0, "reel_type", "user_reel", "items", items, "media_count", items.size()), "status", "ok"));
            }
        } else if (path.equals("/twitter/lookup")) {
            String url = query(ex.getRequestURI().getRawQuery(), "&").getOrDefault("url", "");
            Matcher id = Pattern.compile("/status/(\\d+)").matcher(url);
            String[] t = id.find() ? find(TWEETS, 0, id.group(1)) : null;
            if (t == null) json(ex, 404, map("videos", new ArrayList<>()));
            else json(ex, 200, map("videos", List.of(map("size", mediaBytes("tw_" + t[0] + ".mp4").length, "duration", Integer.parseInt(t[2]),
                    "thumb", host + "tw_" + t[0] + ".jpg", "bitrate", 832000, "source", "twitter",
                    "url", host + "tw_" + t[0] + ".mp4", "text", t[1], "type", "video/mp4"))));
        } else if ((m = Pattern.compile("/p/([^/]+)/?").matcher(path)).matches()) {
            String[] p = find(POSTS, 0, m.group(1));
            if (p == null) json(ex, 404, map("status", "fail"));
            else json(ex, 200, map("graphql", map("shortcode_media", post(p, host))));
        } else if ((m = Pattern.compile("/([^/]+)/videos/(\\d+)/?").matcher(path)).matches()) {
            String[] f = find(FACEBOOK, 0, m.group(2));
            StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><title>" + m.group(1) + "</title>");
            html.append("<meta property=\"og:title\" content=\"").append(f == null ? "" : f[2]).append("\">");
            for (String name : f == null || f[1].isEmpty() ? new String[0] : f[1].split(" ")) {
                html.append("<meta property=\"og:video\" content=\"").append(host).append(name).append("\">");
            }
            send(ex, f == null ? 404 : 200, "text/html", html.append("</head><body></body></html>").toString().getBytes(UTF_8));
        } else if ((m = Pattern.compile("/([^/]+)/?").matcher(path)).matches() && find(USERS, 0, m.group(1)) != null) {
            json(ex, 200, map("user", user(find(USERS, 0, m.group(1)), host, true)));
        } else {
            send(ex, 404, null, null);
        }
    }

    private void login(HttpExchange ex) throws IOException {
        Map<String, String> form = query(new String(ex.getRequestBody().readAllBytes(), UTF_8), "&");
        if (!LOGIN_USER.equals(form.get("username")) || !LOGIN_PASSWORD.equals(form.get("password"))) {
            json(ex, 401, map("authenticated", false, "status", "fail"));
            return;
        }
        String session = UUID.randomUUID().toString().replace("-", "");
        sessions.put(session, LOGIN_ID);
        // sessionid last: HttpURLConnection.getHeaderField("Set-Cookie") gives the last one
        ex.getResponseHeaders().add("Set-Cookie", "csrftoken=" + UUID.randomUUID().toString().replace("-", "") + "; Path=/");
        ex.getResponseHeaders().add("Set-Cookie", "ds_user_id=" + LOGIN_ID + "; Path=/");
        ex.getResponseHeaders().add("Set-Cookie", "sessionid=" + session + "; Path=/");
        json(ex, 200, map("authenticated", true, "userId", LOGIN_ID, "status", "ok"));
    }

    private static Map<String, Object> user(String[] u, String media, boolean full) {
        Map<String, Object> user = map("pk", Long.parseLong(u[1]), "username", u[0], "full_name", u[2],
                "is_private", Boolean.parseBoolean(u[3]), "profile_pic_url", media + u[0] + "_150.jpg",
                "profile_pic_id", u[1] + "_pic", "is_verified", false);
        if (full) {
            int posts = 0;
            for (String[] p : POSTS) if (p[1].equals(u[0])) posts++;
            user.putAll(map("media_count", posts, "follower_count", Integer.parseInt(u[5]), "biography", u[4],
                    "hd_profile_pic_url_info", map("width", 1080, "height", 1080, "url", media + u[0] + "_1080.jpg")));
        }
        return user;
    }

    private static List<Object> stories(String ownerPk, String media) {
        List<Object> items = new ArrayList<>();
        for (String[] s : STORIES) {
            if (!s[1].equals(ownerPk)) continue;
            boolean video = s[2].equals("video");
            long takenAt = Long.parseLong(s[4]);
            items.add(map("pk", Long.parseLong(s[0]), "id", s[0] + "_" + s[1], "media_type", video ? 2 : 1,
                    "code", s[3], "taken_at", takenAt, "expiring_at", takenAt + 86400, "original_width", 1080, "original_height", 1920,
                    "image_versions2", map("candidates", List.of(
                            map("width", 1080, "height", 1920, "url", media + s[3] + "_1080.jpg"),
                            map("width", 240, "height", 426, "url", media + s[3] + "_240.jpg"))),
                    "video_versions", video ? List.of(map("type", 101, "width", 720, "height", 1280, "url", media + s[3] + ".mp4", "id", s[0] + "101")) : null,
                    "has_audio", video, "video_duration", video ? 5.0 : 0.0, "can_reshare", true, "can_reply", true));
        }
        return items;
    }

    private static Map<String, Object> post(String[] p, String media) {
        String[] kinds = p[2].split(",");
        List<Object> children = new ArrayList<>();
        for (int i = 0; i < kinds.length; i++) {
            children.add(map("node", item(kinds.length == 1 ? p[0] : p[0] + "_" + (i + 1), p[0], kinds[i].equals("video"), media)));
        }
        String[] owner = find(USERS, 0, p[1]);
        Map<String, Object> post = item(kinds.length == 1 ? p[0] : p[0] + "_1", p[0], kinds[0].equals("video"), media);
        post.putAll(map("accessibility_caption", p[3], "taken_at_timestamp", Long.parseLong(p[4]),
                "owner", map("id", owner[1], "username", owner[0], "full_name", owner[2], "profile_pic_url", media + owner[0] + "_150.jpg",
                        "is_private", Boolean.parseBoolean(owner[3]), "is_verified", false),
                "edge_media_to_caption", map("edges", List.of(map("node", map("text", p[3]))))));
        if (kinds.length > 1) post.putAll(map("__typename", "GraphSidecar", "id", String.valueOf(Math.abs(p[0].hashCode())),
                "edge_sidecar_to_children", map("edges", children)));
        return post;
    }

    private static Map<String, Object> item(String stem, String code, boolean video, String media) {
        List<Object> sizes = new ArrayList<>();
        for (int w : new int[]{640, 750, 1080}) sizes.add(map("src", media + stem + "_" + w + ".jpg", "config_width", w, "config_height", w));
        return map("__typename", video ? "GraphVideo" : "GraphImage", "id", String.valueOf(Math.abs(stem.hashCode())), "shortcode", code,
                "display_url", media + stem + "_1080.jpg", "display_resources", sizes, "is_video", video,
                "video_url", video ? media + stem + ".mp4" : null);
    }

    /** A 16x16 PNG of one colour taken from the name for images, a few mp4-like bytes for videos. */
    static byte[] mediaBytes(String name) throws IOException {
        if (name.endsWith(".mp4")) return ("\0\0\0\u0018ftypisom\0\0\u0002\0isomiso2" + name).getBytes(ISO_8859_1);
        if (!name.endsWith(".jpg") && !name.endsWith(".png")) return null;
        int rgb = name.hashCode() & 0xffffff;
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < 16; y++) {
                z.write(0);
                for (int x = 0; x < 16; x++) z.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(16).putInt(16).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(png, "IDAT", pixels.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(OutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(ISO_8859_1));
        crc.update(data);
        d.writeInt(data.length);
        d.writeBytes(type);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }

    private static String[] find(String[][] table, int column, String value) {
        for (String[] row : table) if (row[column].equals(value)) return row;
        return null;
    }

    /** Name=value pairs of a query, a form body or (separator "; ") a Cookie header. */
    private static Map<String, String> query(String raw, String separator) {
        Map<String, String> values = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split(separator)) {
            String[] kv = pair.split("=", 2);
            values.put(URLDecoder.decode(kv[0], UTF_8), kv.length == 2 ? URLDecoder.decode(kv[1], UTF_8) : "");
        }
        return values;
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    private void json(HttpExchange ex, int status, Object body) throws IOException {
        send(ex, status, "application/json", gson.toJson(body).getBytes(UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        byte[] bytes = body != null ? body : "not found".getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", body != null ? type : "text/plain");
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
    }
}
