/*
 * Keeps users, tokens, SMS codes, runes and orders in memory, and serves an OSS-like bucket on a
 * raw socket that answers differently from OSS in the ways noted below.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.icu.util.ChineseCalendar;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * Stands in for the app's backend (JDK HttpServer on 127.0.0.1). Every call is a POST to
 * /divination/PATH whose body is the Base64 of the request JSON, signed in the md5 header;
 * answers are {code, message, data}: 0 success, 2 token no longer valid, 1 any other refusal.
 * It keeps users, tokens, SMS codes, owned runes and orders in memory, reads its rune catalogue
 * from catalogue.json beside this file, serves the catalogue's images under /img/ and stores
 * OSS uploads (PUT /KEY at the bucket's own domain, localhost:another port) on disk, serving them
 * back, over https too at pray.localhost, the URL the app saves (key bucket.p12 beside catalogue.json).
 * SMS codes are random and printed, as the SMS gateway would send them. Orders stay unpaid unless a
 * test calls {@link #markPaid}.
 */
public class PrayServer {
    public static final String APP_ID = "APP_ID_PLACEHOLDER";
    /** The OSS bucket, reached through its own domain: the OSS SDK puts objects to endpoint/key. */
    private static final String BUCKET = "pray";
    private static final char[] KEY_PASSWORD = "stand-in".toCharArray();
    private static final String[] PUBLIC_PATHS = {"sms/login", "sms/binding", "login/mobile", "login/qq",
            "login/wechat", "login/binding", "upgrade"};

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final File home;
    private final File uploads;
    private final JsonObject catalogue;
    private final Map<String, JsonObject> users = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, List<JsonObject>> owned = new HashMap<>();
    private final Map<String, JsonObject> orders = new java.util.LinkedHashMap<>();
    private HttpServer http;
    private ServerSocket bucket;
    private SSLContext bucketTls;
    private long nextId = 1;

    public PrayServer(File home) throws IOException {
        this.home = home;
        this.catalogue = JsonParser.parseString(new String(Files.readAllBytes(new File(home, "catalogue.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        this.uploads = Files.createTempDirectory("pray-oss").toFile();
    }

    /** Starts on 127.0.0.1 at port (0: a free one); returns the base URL the app takes. */
    public String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/divination/", this::api);
        http.createContext("/img/", exchange -> serve(exchange, new File(home, "img"), "/img/"));
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        bucket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        bucketTls = loadKey();
        new Thread(this::bucket, "bucket").start();
        return base() + "/divination/";
    }

    public String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() throws IOException {
        http.stop(0);
        bucket.close();
    }

    public static void main(String[] args) throws IOException {
        PrayServer server = new PrayServer(new File(args.length > 1 ? args[1] : "stubs/server"));
        System.out.println("server stand-in at " + server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }

    /** A test's own call: the order is paid, as the payment service would report it. */
    public synchronized void markPaid(String orderId) {
        orders.get(orderId).addProperty("paid", true);
    }

    /** A test's own call: from now on the upgrade answer offers this version (forceUpdate 5 or 6). */
    public synchronized void offerUpgrade(String title, String updateInfo, int forceUpdate) {
        JsonObject upgrade = new JsonObject();
        upgrade.addProperty("id", "1");
        upgrade.addProperty("title", title);
        upgrade.addProperty("updateInfo", updateInfo);
        upgrade.addProperty("forceUpdate", forceUpdate);
        upgrade.addProperty("downloadUrl", base() + "/img/upgrade.apk");
        catalogue.add("upgrade", upgrade);
    }

    /** The newest order's id, as the payment service would know it. */
    public synchronized String lastOrderId() {
        String last = null;
        for (String id : orders.keySet()) {
            last = id;
        }
        return last;
    }

    /** The last SMS code sent to a mobile, as the phone would show it. */
    public synchronized String smsCodeOf(String mobile) {
        return smsCodes.get(mobile);
    }

    private void api(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/divination/".length());
        JsonObject answer;
        try {
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            String json = body.isEmpty() ? "" : new String(Base64.getDecoder().decode(body), StandardCharsets.UTF_8);
            String url = "http://" + exchange.getRequestHeaders().getFirst("Host") + exchange.getRequestURI();
            if (!sign(url, json).equals(exchange.getRequestHeaders().getFirst("md5"))) {
                answer = result(1, "签名错误", null);
            } else {
                JsonObject req = json.isEmpty() ? new JsonObject() : JsonParser.parseString(json).getAsJsonObject();
                String uid = tokens.get(String.valueOf(exchange.getRequestHeaders().getFirst("token")));
                if (uid == null && !isPublic(path)) {
                    answer = result(2, "登录已失效，请重新登录", null);
                } else {
                    synchronized (this) {
                        answer = handle(path, req, uid);
                    }
                }
            }
        } catch (RuntimeException e) {
            answer = result(1, "请求有误: " + e.getMessage(), null);
        }
        byte[] out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** md5(Base64(url + json) + appId) in lower-case hex, or md5("") for an empty body. */
    static String sign(String url, String json) {
        String text = json.isEmpty() ? "" : Base64.getEncoder().encodeToString((url + json).getBytes()) + APP_ID;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean isPublic(String path) {
        for (String p : PUBLIC_PATHS) {
            if (p.equals(path)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject handle(String path, JsonObject req, String uid) {
        switch (path) {
            case "sms/login":
            case "sms/binding":
                return sendSms(str(req, "mobile"));
            case "login/mobile":
                return loginByMobile(str(req, "mobile"), str(req, "code"), null);
            case "login/binding":
                return loginByMobile(str(req, "mobile"), str(req, "code"), users.get(uid));
            case "login/qq":
            case "login/wechat":
                return thirdPartyLogin(path, req);
            case "user/update":
                return updateUser(users.get(uid), req);
            case "user/init":
                return result(0, "", obj("alert", withImageUrl(catalogue.get("alert"))));
            case "user/about":
                return result(0, "", obj("about", catalogue.get("about")));
            case "upgrade":
                return result(0, "", obj("upgrade", catalogue.get("upgrade")));
            case "lucky/userLuckyTrend":
                return result(0, "", luckyTrend(uid, LocalDate.now()));
            case "rune/store":
                return runeStore(intOf(req, "page", 1), intOf(req, "rows", 20));
            case "user/runes":
                return userRunes(uid, intOf(req, "page", 1), intOf(req, "rows", 30));
            case "rune/detail":
                return runeDetail(uid, req.get("runeId").getAsLong());
            case "user/rune/free/use":
                return fetchFreeRune(uid, req.get("runeId").getAsLong());
            case "user/rune/use":
                return useRune(uid, req.get("runeId").getAsLong());
            case "order/create/rune":
            case "order/createProphecyOrder":
                return createOrder(uid, req);
            case "order/status":
                return orderStatus(uid, str(req, "orderId"));
            case "user/getAliMobileOssConfig":
                return ossConfig(uid, str(req, "uploadType"));
            case "manga-video/oss/getObsConfig":
                return result(0, "", obj("bucketName", new com.google.gson.JsonPrimitive("pray-obs")));
            default:
                return result(1, "未知接口 " + path, null);
        }
    }

    private JsonObject sendSms(String mobile) {
        if (mobile == null || !mobile.matches("1[3-9]\\d{9}")) {
            return result(1, "手机号格式不正确", null);
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(mobile, code);
        System.out.println("SMS to " + mobile + ": verification code " + code);
        return result(0, "验证码已发送", null);
    }

    /** Logs in the owner of the mobile, a new user for a new one; binding gives it to the signed-in user. */
    private JsonObject loginByMobile(String mobile, String code, JsonObject binding) {
        if (code == null || !code.equals(smsCodes.get(mobile))) {
            return result(1, "验证码错误", null);
        }
        smsCodes.remove(mobile);
        JsonObject user = binding;
        for (JsonObject u : users.values()) {
            if (user == null && mobile.equals(str(u, "mobile"))) {
                user = u;
            }
        }
        if (user == null) {
            user = newUser();
        }
        user.addProperty("mobile", mobile);
        return loginResult(user);
    }

    private JsonObject thirdPartyLogin(String path, JsonObject req) {
        JsonObject user = newUser();
        user.addProperty("nickname", str(req, "nickname"));
        user.addProperty("portrait", str(req, "portrait"));
        JsonObject data = loginResult(user);
        data.getAsJsonObject("data").addProperty("tdId", UUID.randomUUID().toString());
        data.getAsJsonObject("data").addProperty("source", path.substring("login/".length()));
        return data;
    }

    private JsonObject newUser() {
        JsonObject user = new JsonObject();
        String uid = String.valueOf(100000 + nextId++);
        user.addProperty("uid", uid);
        user.addProperty("nickname", "用户" + uid);
        user.addProperty("portrait", "");
        user.addProperty("sex", 0);
        user.addProperty("lunar", 0);
        user.addProperty("birthday", "");
        user.addProperty("address", "");
        user.addProperty("runeId", 0);
        users.put(uid, user);
        return user;
    }

    private JsonObject loginResult(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, str(user, "uid"));
        user.addProperty("token", token);
        return userResult(user);
    }

    private JsonObject userResult(JsonObject user) {
        JsonObject data = new JsonObject();
        data.add("user", user);
        data.addProperty("needBindingMobile", str(user, "mobile") == null ? 1 : 0);
        data.addProperty("needUserInfo", user.get("sex").getAsInt() == 0 || str(user, "birthday").isEmpty() ? 1 : 0);
        return result(0, "", data);
    }

    private JsonObject updateUser(JsonObject user, JsonObject req) {
        for (String field : new String[]{"nickname", "portrait", "birthday", "address"}) {
            if (req.has(field) && !req.get(field).isJsonNull()) {
                user.addProperty(field, str(req, field));
            }
        }
        for (String field : new String[]{"sex", "lunar"}) {
            if (req.has(field)) {
                user.addProperty(field, req.get(field).getAsInt());
            }
        }
        return userResult(user);
    }

    /** The day's trend, computed from the date and the user: the same all day for one user. */
    JsonObject luckyTrend(String uid, LocalDate day) {
        JsonObject luck = catalogue.getAsJsonObject("luck");
        int seed = Math.abs((uid + day).hashCode());
        JsonArray colors = luck.getAsJsonArray("colors");
        JsonObject color = colors.get(seed % colors.size()).getAsJsonObject();
        ChineseCalendar lunar = new ChineseCalendar(Date.from(day.atStartOfDay(java.time.ZoneId.systemDefault()).toInstant()));
        JsonObject data = new JsonObject();
        data.addProperty("date", day.toString());
        data.addProperty("week", new String[]{"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"}[day.getDayOfWeek().getValue() - DayOfWeek.MONDAY.getValue()]);
        data.addProperty("lunarYearMonth", lunarYear(lunar) + (lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "")
                + LUNAR_MONTHS[lunar.get(ChineseCalendar.MONTH)] + "月");
        data.addProperty("lunarDate", lunarDay(lunar.get(ChineseCalendar.DAY_OF_MONTH)));
        data.addProperty("luckyColorName", str(color, "name"));
        data.addProperty("luckyColorValue", str(color, "value"));
        data.addProperty("backgroundColor", str(color, "template"));
        data.addProperty("luckyOrientation", pick(luck.getAsJsonArray("orientations"), seed / 7));
        data.addProperty("suit", pickSome(luck.getAsJsonArray("suits"), seed / 11));
        data.addProperty("avoid", pickSome(luck.getAsJsonArray("avoids"), seed / 13));
        data.addProperty("dailySentence", pick(luck.getAsJsonArray("sentences"), seed / 17));
        return data;
    }

    private static final String[] LUNAR_MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String STEMS = "甲乙丙丁戊己庚辛壬癸";
    private static final String BRANCHES = "子丑寅卯辰巳午未申酉戌亥";

    private static String lunarYear(ChineseCalendar lunar) {
        int cycleYear = lunar.get(ChineseCalendar.YEAR) - 1;
        return "" + STEMS.charAt(cycleYear % 10) + BRANCHES.charAt(cycleYear % 12) + "年";
    }

    private static String lunarDay(int day) {
        String[] digits = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
        if (day <= 10) {
            return "初" + digits[day - 1];
        }
        if (day < 20) {
            return "十" + digits[day - 11];
        }
        if (day == 20) {
            return "二十";
        }
        return day < 30 ? "廿" + digits[day - 21] : "三十";
    }

    private static String pick(JsonArray items, int seed) {
        return items.get(seed % items.size()).getAsString();
    }

    private static String pickSome(JsonArray items, int seed) {
        List<String> chosen = new ArrayList<>();
        for (int i = 0; chosen.size() < 3 && i < items.size(); i++) {
            String item = items.get((seed + i * 5) % items.size()).getAsString();
            if (!chosen.contains(item)) {
                chosen.add(item);
            }
        }
        return String.join(" ", chosen);
    }

    private JsonObject runeStore(int page, int rows) {
        JsonArray runes = catalogue.getAsJsonArray("runes");
        JsonArray pageRunes = new JsonArray();
        for (int i = (page - 1) * rows; i >= 0 && i < Math.min(runes.size(), page * rows); i++) {
            pageRunes.add(storeItem(runes.get(i).getAsJsonObject()));
        }
        JsonArray banners = new JsonArray();
        for (JsonElement banner : catalogue.getAsJsonArray("banners")) {
            banners.add(withImageUrl(banner));
        }
        JsonObject data = new JsonObject();
        data.addProperty("page", page);
        data.addProperty("total", Math.max(1, (runes.size() + rows - 1) / rows));
        data.add("banners", page == 1 ? banners : new JsonArray());
        data.add("runes", pageRunes);
        return result(0, "", data);
    }

    private JsonObject storeItem(JsonObject rune) {
        JsonObject item = rune.deepCopy();
        item.remove("content");
        item.addProperty("id", rune.get("runeId").getAsInt());
        item.addProperty("imageUrl", imageUrl(str(rune, "image")));
        return item;
    }

    private JsonObject rune(long runeId) {
        for (JsonElement rune : catalogue.getAsJsonArray("runes")) {
            if (rune.getAsJsonObject().get("runeId").getAsLong() == runeId) {
                return rune.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("没有这个符咒 " + runeId);
    }

    private JsonObject ownedRune(String uid, long runeId) {
        for (JsonObject item : owned.getOrDefault(uid, new ArrayList<>())) {
            if (item.get("runeId").getAsLong() == runeId) {
                return item;
            }
        }
        return null;
    }

    private JsonObject detail(String uid, long runeId) {
        JsonObject data = storeItem(rune(runeId));
        data.addProperty("content", str(rune(runeId), "content"));
        data.addProperty("have", ownedRune(uid, runeId) != null ? 1 : 0);
        return data;
    }

    private JsonObject runeDetail(String uid, long runeId) {
        return result(0, "", detail(uid, runeId));
    }

    private void own(String uid, long runeId) {
        if (ownedRune(uid, runeId) == null) {
            JsonObject rune = rune(runeId);
            JsonObject item = new JsonObject();
            item.addProperty("id", nextId++);
            item.addProperty("runeId", runeId);
            item.addProperty("name", str(rune, "name"));
            item.addProperty("tag", str(rune, "tag"));
            item.addProperty("type", str(rune, "type"));
            item.addProperty("description", str(rune, "description"));
            item.addProperty("imageUrl", imageUrl(str(rune, "image")));
            item.addProperty("state", "0");
            item.addProperty("createdAt", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            owned.computeIfAbsent(uid, k -> new ArrayList<>()).add(0, item);
        }
    }

    private JsonObject fetchFreeRune(String uid, long runeId) {
        if (rune(runeId).get("isFree").getAsInt() != 1) {
            return result(1, "该符咒需要购买", null);
        }
        own(uid, runeId);
        return result(0, "", detail(uid, runeId));
    }

    private JsonObject useRune(String uid, long runeId) {
        if (ownedRune(uid, runeId) == null) {
            return result(1, "尚未拥有该符咒", null);
        }
        for (JsonObject item : owned.get(uid)) {
            item.addProperty("state", item.get("runeId").getAsLong() == runeId ? "1" : "0");
        }
        users.get(uid).addProperty("runeId", runeId);
        return result(0, "", obj("user", users.get(uid)));
    }

    private JsonObject userRunes(String uid, int page, int rows) {
        List<JsonObject> mine = owned.getOrDefault(uid, new ArrayList<>());
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * rows; i >= 0 && i < Math.min(mine.size(), page * rows); i++) {
            list.add(mine.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("page", page);
        data.addProperty("rows", rows);
        data.addProperty("pageToken", page * rows < mine.size() ? String.valueOf(page + 1) : "");
        return result(0, "", data);
    }

    private JsonObject createOrder(String uid, JsonObject req) {
        int payType = intOf(req, "payType", 1);
        String orderId = "PO" + System.currentTimeMillis() + nextId++;
        JsonObject order = new JsonObject();
        order.addProperty("uid", uid);
        order.addProperty("runeId", req.has("runeId") ? req.get("runeId").getAsLong() : 0);
        order.addProperty("paid", false);
        orders.put(orderId, order);
        JsonObject data = new JsonObject();
        data.addProperty("payType", String.valueOf(payType));
        JsonObject pay = new JsonObject();
        pay.addProperty("orderId", orderId);
        if (payType == 3) {
            pay.addProperty("paymentResponse", "out_trade_no=" + orderId + "&total_amount=" + priceOf(order));
            data.add("aliPayResp", pay);
        } else {
            JsonObject wx = new JsonObject();
            wx.addProperty("appid", "wx-stand-in");
            wx.addProperty("partnerid", "stand-in");
            wx.addProperty("prepayid", orderId);
            wx.addProperty("package", "Sign=WXPay");
            wx.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.addProperty("sign", sign(orderId, wx.get("noncestr").getAsString()));
            pay.add("paymentResponse", wx);
            data.add("wxPayResp", pay);
        }
        return result(0, "", data);
    }

    private String priceOf(JsonObject order) {
        long runeId = order.get("runeId").getAsLong();
        return runeId == 0 ? "0" : str(rune(runeId), "price");
    }

    private JsonObject orderStatus(String uid, String orderId) {
        JsonObject order = orders.get(orderId);
        if (order == null || !uid.equals(str(order, "uid"))) {
            return result(1, "订单不存在", null);
        }
        if (!order.get("paid").getAsBoolean()) {
            return result(1, "订单未支付", null);
        }
        if (order.get("runeId").getAsLong() != 0) {
            own(uid, order.get("runeId").getAsLong());
        }
        return result(0, "", obj("orderId", new com.google.gson.JsonPrimitive(orderId)));
    }

    private JsonObject ossConfig(String uid, String uploadType) {
        JsonObject data = new JsonObject();
        data.addProperty("MBucket", BUCKET);
        data.addProperty("MObjectKey", (uploadType == null ? "file" : uploadType) + "/" + uid);
        // The access key, secret and security token are random, and the bucket never checks them.
        // OSS, by contrast, verifies STS credentials on each request and refuses them after they
        // expire.
        data.addProperty("AccessKeyId", "stand-in-" + uid);
        data.addProperty("AccessKeySecret", UUID.randomUUID().toString());
        data.addProperty("SecurityToken", UUID.randomUUID().toString());
        // A host name, so the SDK neither looks it up through Aliyun's HTTPDNS nor wants a Host header.
        data.addProperty("MEndpoint", "localhost:" + bucket.getLocalPort());
        data.addProperty("Expiration", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").format(new Date(System.currentTimeMillis() + 3600_000)));
        data.addProperty("StatusCode", 200);
        return result(0, "", data);
    }

    /**
     * The bucket's own domain, localhost:port: PUT stores the object under its path, GET serves it
     * back, each with the CRC64 the SDK checks. A plain socket, because the SDK reads OSS's
     * lower-case header names as they are and HttpServer capitalises them.
     */
    private void bucket() {
        while (!bucket.isClosed()) {
            try (Socket accepted = bucket.accept()) {
                Socket client = accepted;
                InputStream in = new BufferedInputStream(accepted.getInputStream());
                in.mark(1);
                if (in.read() == 0x16) {
                    // A TLS handshake: the app's https URL of an object. The SDK's uploads stay plain HTTP.
                    in.reset();
                    SSLSocket tls = (SSLSocket) bucketTls.getSocketFactory().createSocket(accepted,
                            new ByteArrayInputStream(in.readNBytes(in.available())), true);
                    tls.setUseClientMode(false);
                    client = tls;
                    in = new BufferedInputStream(tls.getInputStream());
                } else {
                    in.reset();
                }
                // The body is framed only by Content-Length. A chunked upload, which OSS accepts,
                // is read as an empty body and stored empty, and its chunks stay unread.
                String[] request = line(in).split(" ");
                int length = 0;
                for (String header; !(header = line(in)).isEmpty(); ) {
                    if (header.toLowerCase().startsWith("content-length:")) {
                        length = Integer.parseInt(header.substring(15).trim());
                    }
                }
                byte[] body = in.readNBytes(length);
                // The query string is dropped, so OSS sub-resources such as a multipart part
                // number or an ACL request act on the plain key. A part PUT here overwrites the
                // whole object, whereas OSS stores it as one part of an upload.
                String key = URLDecoder.decode(request[1].substring(1).split("\\?")[0], "UTF-8");
                File file = new File(uploads, key);
                String status = "200 OK";
                byte[] object = new byte[0];
                if (key.contains("..")) {
                    status = "400 Bad Request";
                } else if ("PUT".equals(request[0])) {
                    file.getParentFile().mkdirs();
                    Files.write(file.toPath(), body);
                    object = body;
                } else if (file.isFile()) {
                    object = Files.readAllBytes(file.toPath());
                } else {
                    // A missing key gives a 404 with an empty body. OSS sends an XML error body
                    // with the code NoSuchKey.
                    status = "404 Not Found";
                }
                byte[] reply = "PUT".equals(request[0]) ? new byte[0] : object;
                String crc = Long.toUnsignedString(crc64(object));
                // The ETag is md5 over the key and the CRC through sign. OSS gives the object's
                // MD5 for a simple upload, so this ETag will not match an MD5 the client computes
                // over the bytes it sent.
                String head = "HTTP/1.1 " + status + "\r\nx-oss-request-id: " + UUID.randomUUID()
                        + "\r\netag: \"" + sign(key, crc) + "\"\r\nx-oss-hash-crc64ecma: " + crc
                        + "\r\ncontent-length: " + reply.length + "\r\nconnection: close\r\n\r\n";
                OutputStream out = client.getOutputStream();
                out.write(head.getBytes(StandardCharsets.US_ASCII));
                out.write(reply);
                out.flush();
            } catch (IOException | RuntimeException e) {
                if (!bucket.isClosed()) {
                    System.err.println("bucket: " + e);
                }
            }
        }
    }

    /** The bucket's key for pray.localhost; the tests trust it (surefire's argLine). */
    private SSLContext loadKey() throws IOException {
        try (InputStream in = new FileInputStream(new File(home, "bucket.p12"))) {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(in, KEY_PASSWORD);
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, KEY_PASSWORD);
            SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
            context.init(keys.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private static String line(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c; (c = in.read()) != -1 && c != '\n'; ) {
            if (c != '\r') {
                line.append((char) c);
            }
        }
        return line.toString();
    }

    /** CRC-64/ECMA-182 as OSS gives it (reflected, all ones in and out); the SDK checks it against its own. */
    static long crc64(byte[] bytes) {
        long crc = -1;
        for (byte b : bytes) {
            crc ^= b & 0xff;
            for (int i = 0; i < 8; i++) {
                crc = (crc >>> 1) ^ ((crc & 1) == 0 ? 0 : 0xC96C5795D7870F42L);
            }
        }
        return ~crc;
    }

    private void serve(HttpExchange exchange, File dir, String prefix) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(prefix.length());
        File file = new File(dir, name);
        if (name.contains("..") || !file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png" : "application/octet-stream");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    private JsonElement withImageUrl(JsonElement item) {
        if (item == null || item.isJsonNull()) {
            return item;
        }
        JsonObject copy = item.getAsJsonObject().deepCopy();
        copy.addProperty("imageUrl", imageUrl(str(copy, "image")));
        String target = str(copy, "redirectUrl");
        if (target != null && target.startsWith("img/")) {
            copy.addProperty("redirectUrl", base() + "/" + target);
        }
        return copy;
    }

    private String imageUrl(String image) {
        return base() + "/img/" + image;
    }

    private static JsonObject result(int code, String message, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        answer.add("data", data == null ? new JsonObject() : data);
        return answer;
    }

    private static JsonObject obj(String key, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(key, value == null ? JsonNull.INSTANCE : value);
        return object;
    }

    private static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static int intOf(JsonObject object, String key, int fallback) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() || value.getAsInt() <= 0 ? fallback : value.getAsInt();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
