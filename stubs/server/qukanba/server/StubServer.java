// Stand-in for the app's backend, which cannot be had here. A small HTTP server (the JDK's com.sun.net.httpserver)
// that answers the paths of HttpService, and the app's web pages, with state in memory, seeded from seed.json beside it. Answers are the
// envelope that RDConverterFactory reads: {"code", "info", "data"}. Requests are signed as SignUtils signs them;
// tokens come in _t and _u. The SMS gateway's stand-in prints each code to the log; smsCode(mobile) reads it.
// Run on its own: java qukanba.server.StubServer [port]
package qukanba.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Function;

import javax.imageio.ImageIO;

/**
 * Each request goes through handle. Media and seeded pages are answered at once; every other path
 * is looked up in routes, signature-checked and run under this object's lock. All the maps and
 * lists below are therefore changed by one request at a time, though four threads serve the
 * socket. Handlers return data for a code-200 "success" envelope, or throw Answer for any other
 * code or message.
 */
public class StubServer {

    /** The secret that SignUtils appends before hashing. */
    static final String SIGN_SECRET = "YOUR_SIGN_SECRET";
    /**
     * Rows per page in page(): page 0 holds rows 0 to 19, page 1 holds rows 20 to 39.
     */
    static final int PAGE_SIZE = 20;

    /** An answer other than success: the handler throws it, the envelope carries it. */
    static class Answer extends RuntimeException {
        /**
         * Written as the envelope's code. Routes also throw it with 200, to answer success with
         * their own message and null data.
         */
        final int code;
        /**
         * Sent as the envelope's data; only the 201 of thirdPartyLogin fills it.
         */
        final Object data;

        Answer(int code, String message, Object data) {
            super(message);
            this.code = code;
            this.data = data;
        }

        Answer(int code, String message) {
            this(code, message, null);
        }
    }

    public static class User {
        /**
         * Key of users, handed out from nextUid, so the first account made is 1000.
         */
        public int uid;
        /**
         * Null until the first sign-in. token() replaces it at each sign-in, so only the latest
         * token passes session().
         */
        public String token;
        public String mobile;
        public String nickname;
        public String avatar = "";
        public String gender = "1";
        public String birth = "";
        public String city = "";
        public String signature = "";
        public String identity = "";
        /**
         * Set when the object is made, in now()'s format. The red packet list shows it as each
         * packet's date, and a child's parent info shows it as created_at.
         */
        public String created = now();
        /**
         * Uid of the inviting user, or null; only seeding sets it. Children and commission lookups
         * find a user's children by scanning every user for this value.
         */
        public Integer parent;
        /**
         * Spendable coins: earn adds to this and to totalCoin, while withdraw takes only from
         * this, so totalCoin never falls.
         */
        public int coin;
        public int totalCoin;
        /**
         * Sum of withdrawn amounts in money units, not coins; any value above zero shows the child
         * as op_status "1".
         */
        public int totalWithdraw;
        /**
         * Epoch milliseconds from which the next watch award pays; the starting 0 lets the first
         * award pay at once.
         */
        public long nextAwardAt;
        /**
         * Bytes of the last uploaded file part, sent back as image/png as they are.
         */
        public byte[] avatarImage;
        /**
         * Account bound per platform key: "wx", "qq" and "wb" hold the platform's account, "zfb"
         * the payout account.
         */
        public final Map<String, String> bind = new HashMap<>();
        public String zfbName = "";
        /**
         * A set makes a repeated like a no-op; insertion order lets the liked list be reversed
         * into newest first.
         */
        public final Set<String> zanVideos = new LinkedHashSet<>();
        public final Set<String> zanComments = new HashSet<>();
        /**
         * Newest first; playing a video again moves it to the front instead of listing it twice.
         */
        public final List<String> watched = new ArrayList<>();
        /**
         * Newest first. Entries of type "1" are earnings and type "2" spending, with string values
         * as coinEntry builds them.
         */
        public final List<Map<String, Object>> coinLog = new ArrayList<>();
        public final List<Map<String, Object>> withdrawLog = new ArrayList<>();
        /** When each message was read, by its id. */
        public final Map<String, String> readMessages = new HashMap<>();
        /**
         * Status per red packet id (the 1-based seed position): absent means "0", unclaimed; "1"
         * means claimed.
         */
        public final Map<String, String> redpackageStatus = new HashMap<>();
    }

    public static class Video {
        public String id;
        public String title;
        public int zans;
        /**
         * Counts every comment and reply posted here, starting at 0 whatever commentList holds.
         */
        public int comments;
        public int shares;
        public int plays;
        /**
         * Seeded texts shown only inside feed rows; they are not Comment objects, so the comment
         * routes never list them.
         */
        public List<String> commentList = new ArrayList<>();
    }

    public static class Comment {
        public String id;
        public String videoId;
        /**
         * Id of the top comment a reply belongs to, or null for a top comment; replies to replies
         * are filed under the top comment, so nesting is one level deep.
         */
        public String parentId;
        public int userId;
        public String content;
        public int zans;
        public String created = now();
        /**
         * Replies in posting order; only top comments get entries here.
         */
        public final List<Comment> replies = new ArrayList<>();
    }

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final JsonObject seed;
    private final HttpServer http;
    /**
     * Path without leading slash, mapped to its handler. routes() fills it before the server
     * starts; afterwards it is only read.
     */
    private final Map<String, Function<Call, Object>> routes = new HashMap<>();

    private final Map<Integer, User> users = new LinkedHashMap<>();
    /**
     * Last code per phone: a new send overwrites it and a passing check removes it, so each code
     * works once.
     */
    private final Map<String, String> smsCodes = new HashMap<>();
    /**
     * Key "platform:account" to uid, filled by binds and by finished third-party sign-ups; sign-in
     * looks accounts up here.
     */
    private final Map<String, Integer> thirdParty = new HashMap<>();
    /**
     * Bind code to {platform, account} for a third-party sign-in still waiting for a phone;
     * removed once used.
     */
    private final Map<String, String[]> pendingBinds = new HashMap<>();
    private final List<Video> videos = new ArrayList<>();
    private final Map<String, Comment> comments = new LinkedHashMap<>();
    private final List<Map<String, String>> reports = new ArrayList<>();
    /**
     * Share count per page URL, as sent in api/share's data.
     */
    private final Map<String, Integer> pageShares = new HashMap<>();
    private int nextUid = 1000;
    /**
     * Comment ids, shared by all videos and starting at 1.
     */
    private int nextId = 1;

    public StubServer(int port) throws IOException {
        // The seed is read from the class path beside this class; a missing resource gives a null
        // stream, which the reader rejects, so the server never starts.
        try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
            seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        // Every seeded video must have id, title, zans, shares and comment_list; plays and
        // comments start at 0.
        for (JsonElement element : seed.getAsJsonArray("videos")) {
            JsonObject o = element.getAsJsonObject();
            Video video = new Video();
            video.id = o.get("id").getAsString();
            video.title = o.get("title").getAsString();
            video.zans = o.get("zans").getAsInt();
            video.shares = o.get("shares").getAsInt();
            for (JsonElement c : o.getAsJsonArray("comment_list")) {
                video.commentList.add(c.getAsString());
            }
            videos.add(video);
        }
        for (JsonElement element : seed.getAsJsonArray("users")) {
            JsonObject o = element.getAsJsonObject();
            // The parent is looked up or made first, so a new parent gets the lower uid; a mobile
            // seen before, as parent or child, gives back the same user.
            User parent = userByMobile(o.get("parent").getAsString(), true);
            User child = userByMobile(o.get("mobile").getAsString(), true);
            child.nickname = o.get("nickname").getAsString();
            child.parent = parent.uid;
            // The seeded balance is logged as one watch earning, so it counts toward commission
            // and toward today's coins.
            earn(child, o.get("coin").getAsInt(), "看视频", "1");
            if (o.has("withdrawals")) {
                for (JsonElement w : o.getAsJsonArray("withdrawals")) {
                    JsonObject entry = w.getAsJsonObject();
                    // a seeded withdrawal counts toward the total as an application does, unless it failed
                    if (!"2".equals(entry.get("status").getAsString())) {
                        child.totalWithdraw += entry.get("amount").getAsInt();
                    }
                    // Seeded withdrawals are only logged: the coin balance they would have cost
                    // stays in place.
                    child.withdrawLog.add(withdrawEntry(entry.get("type").getAsString(), entry.get("amount").getAsInt(),
                            entry.get("status").getAsString(), entry.get("created_at").getAsString()));
                }
            }
        }
        // Routes are registered before the server starts, so no request can find the map half
        // filled.
        routes();
        // Bound to loopback only; port 0 picks a free port, which baseUrl reads back from the
        // bound address.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        // Four threads accept requests, but handle's lock still runs routes one at a time.
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
    }

    public static void main(String[] args) throws IOException {
        // With no argument the server listens on 8080; a non-numeric argument throws before
        // anything is bound.
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server at " + server.baseUrl());
    }

    public String baseUrl() {
        // Built from the bound address, so avatar, cover, share and menu URLs in answers all point
        // back at this server.
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        // A delay of 0 stops at once, without waiting for exchanges in progress.
        http.stop(0);
    }

    /** The last code sent to this phone, as the SMS gateway would deliver it. */
    public synchronized String smsCode(String mobile) {
        // Null before api/sms/send was called for this number, and null again once a login, bind
        // or phone change has used the code.
        return smsCodes.get(mobile);
    }

    /** The user with this phone, or null. */
    public synchronized User user(String mobile) {
        // Scans in uid order and returns the first match; api/home/modify/mobile refuses a phone
        // already held, which keeps matches single.
        for (User user : users.values()) {
            if (mobile.equals(user.mobile)) {
                return user;
            }
        }
        return null;
    }

    public synchronized Video video(String id) {
        for (Video video : videos) {
            if (video.id.equals(id)) {
                return video;
            }
        }
        // An unknown id throws a code-0 Answer rather than returning null, so any route that looks
        // it up answers with that error.
        throw new Answer(0, "视频不存在");
    }

    public synchronized List<Comment> comments() {
        // A copy, so a caller can walk it outside the lock while requests keep changing the map.
        return new ArrayList<>(comments.values());
    }

    public synchronized List<Map<String, String>> reports() {
        return new ArrayList<>(reports);
    }

    /** How often the page at this URL was shared. */
    public synchronized int pageShares(String url) {
        // Zero for a URL never shared.
        return pageShares.getOrDefault(url, 0);
    }

    /** One request: its parameters (query and form), the signed-in user if any, and a multipart body. */
    class Call {
        /**
         * Sorted, as parse builds a TreeMap; form fields overwrite query fields of the same name.
         */
        final Map<String, String> params;
        /**
         * Null when _t and _u do not match a session. Routes reading this field directly allow
         * anonymous calls; user() refuses them.
         */
        final User user;
        /**
         * The file part's bytes for a multipart request, else null.
         */
        final byte[] multipart;

        Call(Map<String, String> params, User user, byte[] multipart) {
            this.params = params;
            this.user = user;
            this.multipart = multipart;
        }

        String get(String name) {
            // A missing parameter and an empty one both read as "", so routes test isEmpty, never
            // null.
            String value = params.get(name);
            return value == null ? "" : value;
        }

        String required(String name) {
            // An empty value counts as missing and answers code 0 with the parameter's name.
            String value = get(name);
            if (value.isEmpty()) {
                throw new Answer(0, "缺少参数 " + name);
            }
            return value;
        }

        /** The signed-in user; a path that needs one answers 401 without. */
        User user() {
            // The 401 code in the envelope asks the client to sign in again.
            if (user == null) {
                throw new Answer(401, "登录已失效，请重新登录");
            }
            return user;
        }

        /** Pages count from 1; the search sends 0 for its only page. */
        int page() {
            // pn=1 gives page 0 and pn=3 page 2; a missing pn or pn=0 gives page 0. A non-numeric
            // pn throws NumberFormatException, which handle answers as 500.
            return get("pn").isEmpty() ? 0 : Math.max(Integer.parseInt(get("pn")) - 1, 0);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        // Leading slashes are dropped, so "/api/feed/list" and "//api/feed/list" both reach the
        // "api/feed/list" route.
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        // Media is answered before pages and routes, with no signature or session asked for.
        if (path.startsWith("media/")) {
            media(exchange, path);
            return;
        }
        // A page path must match a seed key exactly; its array holds the title and heading at [0]
        // and the paragraph at [1]. No signature is asked for here either.
        if (seed.getAsJsonObject("pages").has(path)) {
            JsonArray page = seed.getAsJsonObject("pages").getAsJsonArray(path);
            String html = "<html><head><meta charset=\"utf-8\"><title>" + page.get(0).getAsString() + "</title></head><body><h3>"
                    + page.get(0).getAsString() + "</h3><p>" + page.get(1).getAsString() + "</p></body></html>";
            send(exchange, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
            return;
        }
        // Insertion order keeps code, info and data in that order in the JSON.
        Map<String, Object> envelope = new LinkedHashMap<>();
        try {
            byte[] body = readAll(exchange.getRequestBody());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            boolean multipart = contentType != null && contentType.startsWith("multipart/");
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            if (!multipart) {
                // Form fields are merged over the query, so the signature covers both as one
                // sorted map.
                params.putAll(parse(new String(body, StandardCharsets.UTF_8)));
            } else {
                // A multipart body is cut down to its file part and none of its form fields are
                // parsed, so such a route sees only query parameters. The boundary is whatever
                // follows "boundary=" in the header.
                body = filePart(body, contentType.replaceFirst(".*boundary=", ""));
            }
            Function<Call, Object> route = routes.get(path);
            // The route is looked up before the signature check, so an unknown path answers 404
            // even when unsigned.
            if (route == null) {
                throw new Answer(404, "没有这个接口 " + path);
            }
            Object data;
            // One lock for signature check, session lookup and route keeps each request's changes
            // whole against the other worker threads and the public getters, which lock the same
            // object.
            synchronized (this) {
                // Multipart uploads skip the signature check; their user still comes from _t and
                // _u in the query.
                if (!multipart) {
                    checkSign(params);
                }
                data = route.apply(new Call(params, session(params), multipart ? body : null));
            }
            // A route that returns normally always gets code 200 and info "success".
            envelope.put("code", 200);
            envelope.put("info", "success");
            envelope.put("data", data);
        } catch (Answer answer) {
            // Answer carries its own code, message and data; routes throw it both for errors and
            // for a 200 with a message.
            envelope.put("code", answer.code);
            envelope.put("info", answer.getMessage());
            envelope.put("data", answer.data);
        } catch (RuntimeException e) {
            // Any other runtime failure, such as a bad number, a missing seed key or a null,
            // becomes code 500 with the exception's text as info and no data.
            envelope.put("code", 500);
            envelope.put("info", String.valueOf(e));
        }
        // Errors travel inside the envelope: the HTTP status sent is 200 either way.
        send(exchange, "application/json;charset=UTF-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    /** The bytes of the file part of a multipart body. */
    static byte[] filePart(byte[] body, String boundary) {
        // ISO-8859-1 maps each byte to one char, so string indexes equal byte offsets for
        // copyOfRange, and binary content survives.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        // Only the first part with a filename is taken.
        int name = text.indexOf("filename=");
        if (name < 0) {
            throw new Answer(0, "没有文件");
        }
        // The content starts after the blank line that ends that part's headers.
        int start = text.indexOf("\r\n\r\n", name) + 4;
        // The content ends before CRLF, "--" and the boundary. When no closing boundary follows,
        // end is -1 and copyOfRange throws, which handle answers as 500.
        int end = text.indexOf("\r\n--" + boundary, start);
        return java.util.Arrays.copyOfRange(body, start, end);
    }

    /** Parameters of a query or form as SignUtils splits them: on '&', then '=', each value URL-decoded. */
    static Map<String, String> parse(String text) {
        // A TreeMap keeps the keys sorted, which checkSign relies on.
        Map<String, String> params = new TreeMap<>();
        if (text == null || text.isEmpty()) {
            return params;
        }
        for (String pair : text.split("&")) {
            // Only the text between the first and second '=' is kept: "a=b=c" maps a to "b". A
            // bare "flag" maps to "", and a repeated key keeps its last value.
            String[] kv = pair.split("=");
            params.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
        }
        return params;
    }

    static String decode(String text) {
        try {
            // Turns '+' into a space and %XX escapes into UTF-8 text.
            return URLDecoder.decode(text, "UTF-8");
        } catch (IllegalArgumentException | IOException e) {
            // A malformed escape such as "%zz" leaves the text as it came instead of failing the
            // request.
            return text;
        }
    }

    /** _s must be the SHA-1 of the lower-cased "k=v&..." of every other parameter, sorted, plus the secret. */
    static void checkSign(Map<String, String> params) {
        // A missing _s fails the check with code 0, like a wrong one.
        String sign = params.get("_s");
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> param : new TreeMap<>(params).entrySet()) {
            if (!param.getKey().equals("_s")) {
                // Values are taken decoded, as parse leaves them. Example: {b=2, a=1, _s=…} gives
                // "a=1&b=2", then the secret is added.
                text.append(text.length() == 0 ? "" : "&").append(param.getKey()).append('=').append(param.getValue());
            }
        }
        // Lower-casing covers keys, values and secret alike, so the client must hash the same
        // lower-cased text.
        if (sign == null || !sign.equals(sha1((text + SIGN_SECRET).toLowerCase()))) {
            throw new Answer(0, "签名错误");
        }
    }

    static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            // SHA-1 is a required algorithm on every Java platform, so the catch below only wraps
            // the checked exception.
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                // Two lowercase hex digits per byte, forty in all; & 0xff keeps a negative byte
                // from printing as a long run of f's.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user of _t and _u, or null: a token that does not belong to that uid counts as no user. */
    private User session(Map<String, String> params) {
        // A non-numeric _u throws NumberFormatException and the request answers 500. An unknown
        // uid, or a user with no token yet, gives no user.
        User user = params.containsKey("_u") ? users.get(Integer.valueOf(params.get("_u"))) : null;
        return user != null && user.token != null && user.token.equals(params.get("_t")) ? user : null;
    }

    private void routes() {
        // Only 11-digit numbers starting with 1 pass. The code is six digits padded with zeros (42
        // becomes "000042"), replaces any earlier code for the phone and is printed to the log;
        // success comes back through Answer(200) so info carries the message.
        routes.put("api/sms/send", c -> {
            String mobile = c.get("mobile");
            if (!mobile.matches("1\\d{10}")) {
                throw new Answer(0, "手机号格式不正确");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(mobile, code);
            System.out.println("SMS to " + mobile + ": " + code);
            throw new Answer(200, "验证码已发送");
        });
        routes.put("api/auth/login", c -> {
            // The code is checked and used up first, so a wrong code makes no account; a new phone
            // gets a fresh uid.
            checkSms(c.get("mobile"), c.get("code"));
            return token(userByMobile(c.get("mobile"), true));
        });
        // Each platform gets sign-in, bind and unbind routes; every lambda captures its own loop
        // value, so each route knows its platform.
        for (String platform : new String[]{"wx", "qq", "wb"}) {
            routes.put("api/auth/login/" + platform, c -> thirdPartyLogin(platform, c));
            routes.put("api/home/bind/" + platform, c -> {
                User user = c.user();
                // The bind code goes through account(), so binding and a later sign-in with a code
                // for the same account both reach the key "platform:account".
                String code = account(c.required("code"));
                user.bind.put(platform, code);
                thirdParty.put(platform + ":" + code, user.uid);
                throw new Answer(200, "绑定成功");
            });
            routes.put("api/home/unbind/" + platform, c -> {
                // Unbinding a platform never bound removes the key "platform:null", which matches
                // nothing.
                thirdParty.remove(platform + ":" + c.user().bind.remove(platform));
                throw new Answer(200, "解绑成功");
            });
        }
        routes.put("api/home/bind/zfb", c -> {
            // The payout account and the name shown on payouts; zfb bindings are never put in
            // thirdParty, so they cannot sign anyone in.
            c.user().bind.put("zfb", c.required("account"));
            c.user().zfbName = c.required("name");
            throw new Answer(200, "绑定成功");
        });
        routes.put("api/home/unbind/zfb", c -> {
            c.user().bind.remove("zfb");
            throw new Answer(200, "解绑成功");
        });
        routes.put("api/home/info", c -> userInfo(c.user()));
        routes.put("api/home/modify/avatar", c -> {
            User user = c.user();
            user.avatarImage = c.multipart;
            // The URL is the same for every upload by this user; media() serves the stored bytes
            // under it.
            user.avatar = baseUrl() + "media/avatar/" + user.uid;
            return null;
        });
        // Each modify route returns the value just set as data, since a Java assignment is an
        // expression.
        routes.put("api/home/modify/nickname", c -> c.user().nickname = c.required("nickname"));
        routes.put("api/home/modify/gender", c -> c.user().gender = c.required("gender"));
        routes.put("api/home/modify/signature", c -> c.user().signature = c.get("signature"));
        routes.put("api/home/modify/birth", c -> c.user().birth = c.required("birth"));
        // Province and city are joined with a space; with both missing the city becomes " ".
        routes.put("api/home/modify/city", c -> c.user().city = c.get("province") + " " + c.get("city"));
        routes.put("api/home/modify/mobile", c -> {
            // The code for the new number is checked and used up before the duplicate test, so a
            // taken number still spends its code. A user's own current number counts as taken.
            checkSms(c.get("mobile"), c.get("code"));
            if (user(c.get("mobile")) != null) {
                throw new Answer(0, "该手机号已被使用");
            }
            return c.user().mobile = c.get("mobile");
        });
        routes.put("api/feed/list", this::feed);
        routes.put("api/search/suggest", c -> {
            List<String> words = new ArrayList<>();
            for (JsonElement word : seed.getAsJsonArray("suggest")) {
                // Substring match on the seeded words; an empty or missing search matches every
                // word.
                if (word.getAsString().contains(c.get("search"))) {
                    words.add(word.getAsString());
                }
            }
            return words;
        });
        routes.put("api/video/play", c -> {
            Video video = video(c.required("video_id"));
            // Every play is counted, anonymous or not; only a signed-in viewer's history changes.
            video.plays++;
            if (c.user != null) {
                c.user.watched.remove(video.id);
                c.user.watched.add(0, video.id);
            }
            return null;
        });
        routes.put("api/video/zan", c -> {
            Video video = video(c.required("video_id"));
            // The set makes liking idempotent: a repeat leaves the count alone, and the current
            // count is returned either way.
            if (c.user().zanVideos.add(video.id)) {
                video.zans++;
            }
            return video.zans;
        });
        routes.put("api/video/zan/cancel", c -> {
            Video video = video(c.required("video_id"));
            // Cancelling a like never given leaves the count alone.
            if (c.user().zanVideos.remove(video.id)) {
                video.zans--;
            }
            return video.zans;
        });
        routes.put("api/comments", c -> {
            video(c.required("video_id"));
            List<Object> list = new ArrayList<>();
            // Without comment_id: the video's top comments in posting order, each with its latest
            // reply. With it: every reply of that comment, whatever video_id names, though
            // video_id must still name a video.
            if (c.get("comment_id").isEmpty()) {
                for (Comment comment : comments.values()) {
                    if (comment.videoId.equals(c.get("video_id")) && comment.parentId == null) {
                        list.add(comment(comment, c.user, true));
                    }
                }
            } else {
                for (Comment reply : comment(c.get("comment_id")).replies) {
                    list.add(comment(reply, c.user, false));
                }
            }
            return list;
        });
        routes.put("api/comment", c -> {
            User user = c.user();
            Video video = video(c.required("video_id"));
            if (c.get("content").trim().isEmpty()) {
                throw new Answer(0, "评论内容不能为空");
            }
            Comment comment = new Comment();
            comment.id = String.valueOf(nextId++);
            comment.videoId = video.id;
            comment.userId = user.uid;
            comment.content = c.get("content");
            if (!c.get("comment_id").isEmpty()) {
                Comment parent = comment(c.get("comment_id"));
                // A reply to a reply is filed under the top comment: if 7 answers top comment 3
                // and 9 answers 7, 9 gets parentId 3 and joins 3's replies.
                comment.parentId = parent.parentId != null ? parent.parentId : parent.id;
                comment(comment.parentId).replies.add(comment);
            }
            comments.put(comment.id, comment);
            // Top comments and replies both raise the video's count.
            video.comments++;
            return comment(comment, user, false);
        });
        routes.put("api/comment/zan", c -> {
            Comment comment = comment(c.required("comment_id"));
            if (c.user().zanComments.add(comment.id)) {
                comment.zans++;
            }
            return comment.zans;
        });
        routes.put("api/comment/zan/cancel", c -> {
            Comment comment = comment(c.required("comment_id"));
            if (c.user().zanComments.remove(comment.id)) {
                comment.zans--;
            }
            return comment.zans;
        });
        routes.put("api/report/list", c -> seed.getAsJsonArray("reports"));
        routes.put("api/video/report", c -> {
            Map<String, String> report = new HashMap<>();
            report.put("video_id", video(c.required("video_id")).id);
            report.put("report_ids", c.required("report_ids"));
            // Anonymous reports are kept too, with uid "".
            report.put("uid", c.user == null ? "" : String.valueOf(c.user.uid));
            reports.add(report);
            throw new Answer(200, "举报成功，我们会尽快处理");
        });
        routes.put("api/share", c -> {
            if ("video".equals(c.get("type"))) {
                // type "video": data is the video id, and the raised share count comes back.
                return ++video(c.required("data")).shares;
            }
            if ("page".equals(c.get("type"))) {
                // type "page": data is the page URL; merge starts it at 1 and returns the new
                // count. Any other type is taken and answers null data.
                return pageShares.merge(c.required("data"), 1, Integer::sum);
            }
            return null;
        });
        routes.put("api/home/watch/list", c -> praised(c.user().watched, c));
        routes.put("api/home/zan/list", c -> {
            List<String> newestFirst = new ArrayList<>(c.user().zanVideos);
            // Reversing the insertion-ordered set puts the latest like first; a video unliked and
            // liked again moves to the front.
            Collections.reverse(newestFirst);
            return praised(newestFirst, c);
        });
        routes.put("api/video/award", c -> {
            User user = c.user();
            JsonObject award = seed.getAsJsonObject("award");
            long now = System.currentTimeMillis();
            Map<String, Object> result = new HashMap<>();
            // Pays the seeded coins at most once per seeded interval. With 10 coins and 30
            // seconds, a call at t pays 10 and sets the next time to t+30000 ms; a call 12.5 s
            // later pays 0.
            if (now >= user.nextAwardAt) {
                earn(user, award.get("coin").getAsInt(), "看视频", "1");
                user.nextAwardAt = now + award.get("seconds").getAsInt() * 1000L;
                result.put("coin", award.get("coin").getAsInt());
                result.put("left", award.get("seconds").getAsInt());
            } else {
                result.put("coin", 0);
                // Rounds the wait up to whole seconds: 17500 ms left gives (17500+999)/1000 = 18.
                result.put("left", (int) ((user.nextAwardAt - now + 999) / 1000));
            }
            return result;
        });
        routes.put("api/coin/log", c -> page(c.user().coinLog, c.page()));
        routes.put("api/home/withdraw/config", c -> {
            User user = c.user();
            JsonObject withdraw = seed.getAsJsonObject("withdraw");
            Map<String, Object> wx = new HashMap<>();
            // Each payout method carries the bound account ("" when none) and the seeded amount
            // choices; ratio is coins per money unit.
            wx.put("bind_wx", user.bind.getOrDefault("wx", ""));
            wx.put("list", withdraw.get("wx"));
            Map<String, Object> zfb = new HashMap<>();
            zfb.put("bind_zfb", user.bind.getOrDefault("zfb", ""));
            zfb.put("list", withdraw.get("zfb"));
            Map<String, Object> type = new HashMap<>();
            type.put("wx", wx);
            type.put("zfb", zfb);
            Map<String, Object> config = new HashMap<>();
            config.put("ratio", withdraw.get("ratio").getAsInt());
            config.put("type", type);
            return config;
        });
        routes.put("api/home/withdraw/apply", this::withdraw);
        routes.put("api/home/withdraw/log", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> entry : c.user().withdrawLog) {
                // An empty status returns every entry; otherwise only entries whose status string
                // equals it, then paged.
                if (c.get("status").isEmpty() || c.get("status").equals(entry.get("status"))) {
                    list.add(entry);
                }
            }
            return page(list, c.page());
        });
        routes.put("api/mercenary/children", c -> {
            List<Object> list = new ArrayList<>();
            for (User child : users.values()) {
                // Lists every user whose parent is the caller; coin is what the caller earned from
                // that child, as commission computes it.
                if (child.parent != null && child.parent == c.user().uid) {
                    Map<String, Object> row = new HashMap<>();
                    row.put("user_id", String.valueOf(child.uid));
                    row.put("nickname", child.nickname);
                    row.put("op_status", child.totalWithdraw > 0 ? "1" : "0");
                    row.put("coin", String.valueOf(commission(child, "")));
                    list.add(row);
                }
            }
            return list;
        });
        routes.put("api/mercenary/coinlog", c -> {
            // A missing user_id answers code 0 and a non-numeric one 500, both before the
            // ownership test.
            User child = users.get(Integer.valueOf(c.required("user_id")));
            if (child == null || child.parent == null || child.parent != c.user().uid) {
                throw new Answer(0, "不是你的好友");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> entry : child.coinLog) {
                // op_type 0, or none, is every kind
                if ("1".equals(entry.get("type")) && (c.get("op_type").matches("0?") || c.get("op_type").equals(entry.get("op_type")))) {
                    Map<String, Object> row = new HashMap<>();
                    row.put("nickname", child.nickname);
                    row.put("created_at", entry.get("created_at"));
                    row.put("coin", String.valueOf(Integer.parseInt((String) entry.get("coin")) / 10));
                    list.add(row);
                }
            }
            return page(list, c.page());
        });
        routes.put("api/mercenary/info", c -> {
            User user = c.user();
            Map<String, Object> info = new HashMap<>();
            // parent is left out of the answer for a user who has none.
            User parent = user.parent == null ? null : users.get(user.parent);
            if (parent != null) {
                Map<String, Object> p = new HashMap<>();
                p.put("nickname", parent.nickname);
                p.put("created_at", parent.created);
                info.put("parent", p);
            }
            int total = 0;
            for (User child : users.values()) {
                if (child.parent != null && child.parent == user.uid) {
                    total += commission(child, "");
                }
            }
            // total_coin is the commission from all children; left_coin is the caller's own
            // balance.
            info.put("total_coin", String.valueOf(total));
            info.put("left_coin", String.valueOf(user.coin));
            return info;
        });
        routes.put("api/mercenary/filters", c -> {
            JsonObject filters = new JsonObject();
            filters.add("op_type", seed.getAsJsonArray("filters"));
            return filters;
        });
        routes.put("api/message", c -> {
            List<Object> list = new ArrayList<>();
            JsonArray messages = seed.getAsJsonArray("messages");
            for (int i = 0; i < messages.size(); i++) {
                JsonObject message = messages.get(i).getAsJsonObject();
                if (message.get("type").getAsString().equals(c.get("type"))) {
                    Map<String, Object> row = new HashMap<>();
                    // Message ids are the 1-based positions in the seeded list, the same ids read
                    // and unread use.
                    row.put("id", String.valueOf(i + 1));
                    row.put("title", message.get("title").getAsString());
                    row.put("content", message.get("content").getAsString());
                    row.put("created_at", message.get("created_at").getAsString());
                    // read_time is null for an unread message and for every anonymous caller.
                    row.put("read_time", c.user == null ? null : c.user.readMessages.get(String.valueOf(i + 1)));
                    list.add(row);
                }
            }
            return list;
        });
        routes.put("api/message/read", c -> {
            User user = c.user();
            JsonArray messages = seed.getAsJsonArray("messages");
            for (int i = 0; i < messages.size(); i++) {
                String id = String.valueOf(i + 1);
                // Marks either the one message in message_id or every message of the given type.
                if (id.equals(c.get("message_id")) || messages.get(i).getAsJsonObject().get("type").getAsString().equals(c.get("type"))) {
                    // putIfAbsent keeps the first read time when a message is read again.
                    user.readMessages.putIfAbsent(id, now());
                }
            }
            return null;
        });
        routes.put("api/message/unread", c -> {
            Map<String, Integer> unread = new HashMap<>();
            unread.put("notice", 0);
            unread.put("announcement", 0);
            JsonArray messages = seed.getAsJsonArray("messages");
            for (int i = 0; i < messages.size(); i++) {
                if (!c.user().readMessages.containsKey(String.valueOf(i + 1))) {
                    // Type "1" counts as notice, every other type as announcement; both keys are
                    // present even at zero.
                    unread.merge("1".equals(messages.get(i).getAsJsonObject().get("type").getAsString()) ? "notice" : "announcement", 1, Integer::sum);
                }
            }
            return unread;
        });
        routes.put("api/home/active/menu", c -> {
            // a row of type "url" opens a page of this site
            JsonArray menu = seed.getAsJsonArray("activity_menu").deepCopy();
            for (JsonElement row : menu) {
                JsonObject o = row.getAsJsonObject();
                if ("url".equals(o.get("type").getAsString())) {
                    o.addProperty("action", baseUrl() + o.get("action").getAsString());
                }
            }
            return menu;
        });
        routes.put("api/home/redpackage", c -> {
            List<Object> list = new ArrayList<>();
            JsonArray packages = seed.getAsJsonArray("redpackages");
            for (int i = 0; i < packages.size(); i++) {
                JsonObject p = packages.get(i).getAsJsonObject();
                Map<String, Object> row = new HashMap<>();
                row.put("id", String.valueOf(i + 1));
                row.put("created_at", c.user().created);
                row.put("type_text", p.get("type_text").getAsString());
                row.put("coin", p.get("coin").getAsString());
                // Status is per user, so each user claims each seeded packet once.
                row.put("status", c.user().redpackageStatus.getOrDefault(String.valueOf(i + 1), "0"));
                list.add(row);
            }
            Map<String, Object> result = new HashMap<>();
            result.put("list", list);
            return result;
        });
        routes.put("api/home/redpackage/use", c -> {
            User user = c.user();
            // Ids are 1-based seed positions: id 1 is packages[0]. A non-numeric id answers 500.
            int index = Integer.parseInt(c.required("id")) - 1;
            JsonArray packages = seed.getAsJsonArray("redpackages");
            // Out-of-range ids and packets already claimed answer code 0.
            if (index < 0 || index >= packages.size() || "1".equals(user.redpackageStatus.get(c.get("id")))) {
                throw new Answer(0, "红包不可用");
            }
            user.redpackageStatus.put(c.get("id"), "1");
            // A claim is logged as an earning with op_type "3", so it counts toward commission and
            // today's coins.
            earn(user, packages.get(index).getAsJsonObject().get("coin").getAsInt(), "红包", "3");
            throw new Answer(200, "领取成功");
        });
        routes.put("api/cities", c -> {
            JsonObject cities = seed.getAsJsonObject("cities");
            List<Object> hot = new ArrayList<>();
            for (JsonElement name : cities.getAsJsonArray("hot")) {
                hot.add(Collections.singletonMap("name", name.getAsString()));
            }
            Map<String, Object> result = new HashMap<>();
            result.put("hot", hot);
            result.put("list", cities.get("list"));
            return result;
        });
    }

    private void checkSms(String mobile, String code) {
        // An empty code never passes, even for a phone with no code sent.
        if (code.isEmpty() || !code.equals(smsCodes.get(mobile))) {
            throw new Answer(0, "验证码错误");
        }
        // A passing code is removed so it cannot be used twice.
        smsCodes.remove(mobile);
    }

    private User userByMobile(String mobile, boolean create) {
        User user = user(mobile);
        if (user == null && create) {
            user = new User();
            user.uid = nextUid++;
            user.mobile = mobile;
            // New users are named from the last four characters: 13800001234 gives "用户1234". A
            // mobile of fewer than four characters throws here.
            user.nickname = "用户" + mobile.substring(mobile.length() - 4);
            users.put(user.uid, user);
        }
        return user;
    }

    private Map<String, Object> token(User user) {
        // A fresh token on every call ends any earlier session of this user.
        user.token = UUID.randomUUID().toString().replace("-", "");
        Map<String, Object> token = new HashMap<>();
        token.put("token", user.token);
        token.put("uid", String.valueOf(user.uid));
        token.put("nickname", user.nickname);
        token.put("mobile", user.mobile);
        token.put("identity", user.identity);
        return token;
    }

    /** type 1: sign in with the platform's code, or 201 with a bind code; type 2: bind that code to a phone. */
    private Object thirdPartyLogin(String platform, Call c) {
        if ("2".equals(c.get("type"))) {
            // The bind code must still be pending and the SMS code valid. The bind code is dropped
            // only after the SMS check passes, so a wrong SMS code can be retried with the same
            // bind code.
            String[] pending = pendingBinds.get(c.required("code"));
            if (pending == null) {
                throw new Answer(0, "绑定已过期，请重新登录");
            }
            checkSms(c.get("mobile"), c.get("sms_code"));
            pendingBinds.remove(c.get("code"));
            // The phone may already have an account, which then gains this platform's binding.
            User user = userByMobile(c.get("mobile"), true);
            user.bind.put(platform, pending[1]);
            thirdParty.put(platform + ":" + pending[1], user.uid);
            return token(user);
        }
        // Any type other than "2" is taken as a sign-in.
        String account = account(c.required("code"));
        Integer uid = thirdParty.get(platform + ":" + account);
        if (uid != null) {
            return token(users.get(uid));
        }
        // An unknown account gets a one-time bind code; the client answers with type 2, that code,
        // a phone and its SMS code.
        String bindCode = UUID.randomUUID().toString().replace("-", "");
        pendingBinds.put(bindCode, new String[]{platform, account});
        throw new Answer(201, "请绑定手机号", Collections.singletonMap("code", bindCode));
    }

    /**
     * The platform's account of a sign-in code, as the platform would name it when asked: the QQ and Weibo stand-ins
     * give "account.token"; any other code is the account itself.
     */
    static String account(String code) {
        // Cut at the first dot: "abc.def" gives "abc", "abc" stays "abc", and ".x" gives "".
        return code.contains(".") ? code.substring(0, code.indexOf('.')) : code;
    }

    private Object userInfo(User user) {
        Map<String, Object> info = new HashMap<>();
        info.put("id", user.uid);
        info.put("avatar", user.avatar);
        info.put("nickname", user.nickname);
        info.put("city", user.city);
        info.put("birth", user.birth);
        info.put("mobile", user.mobile);
        info.put("gender", user.gender);
        info.put("signature", user.signature);
        Map<String, Object> bind = new HashMap<>();
        for (String platform : new String[]{"wx", "qq", "wb", "zfb"}) {
            bind.put(platform, user.bind.getOrDefault(platform, ""));
        }
        int today = 0;
        // Today's coins match the "yyyy-MM-dd" prefix of each entry's time; spending entries (type
        // "2") are left out.
        String day = now().substring(0, 10);
        for (Map<String, Object> entry : user.coinLog) {
            if ("1".equals(entry.get("type")) && ((String) entry.get("created_at")).startsWith(day)) {
                today += Integer.parseInt((String) entry.get("coin"));
            }
        }
        Map<String, Object> wallet = new HashMap<>();
        // coin and total_coin are sent as strings, today_coin, ratio and total_withdraw as
        // numbers.
        wallet.put("coin", String.valueOf(user.coin));
        wallet.put("total_coin", String.valueOf(user.totalCoin));
        wallet.put("today_coin", today);
        wallet.put("ratio", seed.getAsJsonObject("withdraw").get("ratio").getAsInt());
        wallet.put("total_withdraw", user.totalWithdraw);
        Map<String, Object> data = new HashMap<>();
        data.put("user_info", info);
        data.put("bind_info", bind);
        data.put("wallet", wallet);
        return data;
    }

    /** All videos, the one asked for by vid first; or those whose title has the search words, a page at a time. */
    private Object feed(Call c) {
        List<Video> list = new ArrayList<>(videos);
        // vid moves that video to the front; an unknown vid answers code 0.
        if (!c.get("vid").isEmpty()) {
            Video first = video(c.get("vid"));
            list.remove(first);
            list.add(0, first);
        }
        // Without a search parameter the whole list comes back unpaged. With one, even an empty
        // one, matching titles are paged by pn, and an empty search matches every title.
        if (!c.params.containsKey("search")) {
            return videoRows(list, c.user);
        }
        List<Video> found = new ArrayList<>();
        for (Video video : list) {
            if (video.title.contains(c.get("search"))) {
                found.add(video);
            }
        }
        return page(videoRows(found, c.user), c.page());
    }

    private List<Map<String, Object>> videoRows(List<Video> list, User user) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Video video : list) {
            Map<String, Object> row = new HashMap<>();
            row.put("id", video.id);
            row.put("title", video.title);
            // These URLs point at media(), which draws or serves the image for each path.
            row.put("cover_img", baseUrl() + "media/cover/" + video.id + ".png");
            row.put("url", baseUrl() + "media/video/" + video.id + ".mp4");
            row.put("zans", String.valueOf(video.zans));
            row.put("comments", String.valueOf(video.comments));
            row.put("shares", String.valueOf(video.shares));
            // is_zan is a number while the counts above are strings.
            row.put("is_zan", user != null && user.zanVideos.contains(video.id) ? 1 : 0);
            Map<String, Object> share = new HashMap<>();
            share.put("title", video.title);
            share.put("desc", video.title);
            share.put("url", baseUrl() + "share/" + video.id);
            share.put("image_url", row.get("cover_img"));
            row.put("share_info", share);
            if (video.commentList != null) {
                List<Object> commentList = new ArrayList<>();
                for (String text : video.commentList) {
                    commentList.add(Collections.singletonMap("content", text));
                }
                row.put("comment_list", commentList);
            }
            rows.add(row);
        }
        return rows;
    }

    private Object praised(List<String> ids, Call c) {
        List<Video> list = new ArrayList<>();
        // Every id becomes a row before paging, keeping the list's order.
        for (String id : ids) {
            list.add(video(id));
        }
        return page(videoRows(list, c.user), c.page());
    }

    private Comment comment(String id) {
        // An unknown id throws a code-0 Answer, like video().
        Comment comment = comments.get(id);
        if (comment == null) {
            throw new Answer(0, "评论不存在");
        }
        return comment;
    }

    private Map<String, Object> comment(Comment comment, User viewer, boolean withReplies) {
        // Comments are made only by signed-in users, whose uids stay in users, so the author is
        // always found.
        User author = users.get(comment.userId);
        Map<String, Object> row = new HashMap<>();
        row.put("id", comment.id);
        row.put("user_id", String.valueOf(comment.userId));
        row.put("nickname", author.nickname);
        row.put("avatar", author.avatar);
        row.put("content", comment.content);
        row.put("created_at", comment.created);
        row.put("zans", String.valueOf(comment.zans));
        row.put("is_zan", viewer != null && viewer.zanComments.contains(comment.id) ? 1 : 0);
        row.put("comments", String.valueOf(comment.replies.size()));
        List<Object> replies = new ArrayList<>();
        // A top comment in a list carries only its latest reply as a preview; "comments" gives the
        // full count.
        if (withReplies && !comment.replies.isEmpty()) {
            replies.add(comment(comment.replies.get(comment.replies.size() - 1), viewer, false));
        }
        row.put("replies", replies);
        return row;
    }

    private Object withdraw(Call c) {
        User user = c.user();
        // A non-numeric amount answers 500.
        int amount = Integer.parseInt(c.required("amount"));
        String type = c.required("type");
        // Type "1" pays to the wx binding; any other type pays to zfb.
        String account = user.bind.get("1".equals(type) ? "wx" : "zfb");
        if (account == null || account.isEmpty()) {
            throw new Answer(0, "1".equals(type) ? "请先绑定微信" : "请先绑定支付宝");
        }
        // amount is in money units and costs amount × ratio coins: with ratio 100, amount 5 costs
        // 500 coins, refused when the balance is lower.
        int coins = amount * seed.getAsJsonObject("withdraw").get("ratio").getAsInt();
        if (coins > user.coin) {
            throw new Answer(0, "金币不足");
        }
        // Applying takes the coins at once and logs a spending entry (type "2", op_type "4") and a
        // withdrawal with status "0", both at the front.
        user.coin -= coins;
        user.totalWithdraw += amount;
        user.coinLog.add(0, coinEntry("2", coins, "提现", "4"));
        user.withdrawLog.add(0, withdrawEntry(type, amount, "0", now()));
        Map<String, Object> result = new HashMap<>();
        result.put("time", now());
        result.put("amount", String.valueOf(amount));
        result.put("type", type);
        // The payout name is the nickname for wx and the zfb name given when binding.
        result.put("account", Collections.singletonMap("name", "1".equals(type) ? user.nickname : user.zfbName));
        return result;
    }

    /** A withdrawal as the wallet's cash log and the withdraw records read it; type 1 is WeChat, else Alipay. */
    private Map<String, Object> withdrawEntry(String type, int amount, String status, String createdAt) {
        Map<String, Object> entry = new HashMap<>();
        entry.put("type", type);
        entry.put("amount", String.valueOf(amount));
        // The coin value is worked out from the current ratio, not stored.
        entry.put("coin", String.valueOf(amount * seed.getAsJsonObject("withdraw").get("ratio").getAsInt()));
        entry.put("name", "1".equals(type) ? "微信提现" : "支付宝提现");
        entry.put("status", status);
        entry.put("created_at", createdAt);
        return entry;
    }

    private void earn(User user, int coin, String name, String opType) {
        // Adds to both balances and logs at the front, keeping coinLog newest first.
        user.coin += coin;
        user.totalCoin += coin;
        user.coinLog.add(0, coinEntry("1", coin, name, opType));
    }

    private static Map<String, Object> coinEntry(String type, int coin, String name, String opType) {
        // Every value is a string, and op_type_desc repeats name.
        Map<String, Object> entry = new HashMap<>();
        entry.put("type", type);
        entry.put("coin", String.valueOf(coin));
        entry.put("name", name);
        entry.put("op_type", opType);
        entry.put("op_type_desc", name);
        entry.put("created_at", now());
        return entry;
    }

    /** A tenth of what a child earned, of one kind or of all. */
    private static int commission(User child, String opType) {
        int total = 0;
        for (Map<String, Object> entry : child.coinLog) {
            if ("1".equals(entry.get("type")) && (opType.isEmpty() || opType.equals(entry.get("op_type")))) {
                // Integer division per entry: earnings of 15 and 25 give 1 + 2 = 3, not 4.
                total += Integer.parseInt((String) entry.get("coin")) / 10;
            }
        }
        return total;
    }

    private static <T> List<T> page(List<T> list, int page) {
        // Past the end gives an empty list rather than failing: with 45 rows, page 2 is rows 40 to
        // 44 and page 3 is empty.
        int from = Math.min(page * PAGE_SIZE, list.size());
        // The copy detaches the result from the source list.
        return new ArrayList<>(list.subList(from, Math.min(from + PAGE_SIZE, list.size())));
    }

    private static String now() {
        // A new formatter per call, as SimpleDateFormat is not thread-safe; userInfo relies on the
        // first ten characters being the date.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** Covers and avatars: a stored upload, or a plain image whose colour tells one id from another. */
    private void media(HttpExchange exchange, String path) throws IOException {
        // substring(13) skips "media/avatar/". A non-numeric id throws out of handle outside the
        // envelope's try, so no JSON answer is sent.
        User owner = path.startsWith("media/avatar/") ? users.get(Integer.valueOf(path.substring(13))) : null;
        if (owner != null && owner.avatarImage != null) {
            send(exchange, "image/png", owner.avatarImage);
            return;
        }
        // A 90×160 image.
        BufferedImage image = new BufferedImage(90, 160, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        // The hue comes from the low eight bits of the path's hash, so one path always gets the
        // same colour and different ids usually differ.
        g.setColor(Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.6f, 0.8f));
        g.fillRect(0, 0, 90, 160);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        send(exchange, "image/png", out.toByteArray());
    }

    private static void send(HttpExchange exchange, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        // Always status 200, with the exact body length.
        exchange.sendResponseHeaders(200, bytes.length);
        // Closing the body stream ends the exchange.
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Reads until the end of the stream, where read returns -1.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
