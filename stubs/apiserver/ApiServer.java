/*
 * Stand-in for the app's API server, which cannot be had here. It serves the app's four form
 * POST endpoints (czsystem/versionInfo, czUser/sendsms, czUser/login, czSystem/start) plus the
 * pages, APK and avatar they point to, on loopback (127.0.0.1) only, for runs and tests.
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ApiServer {

    private static final Gson GSON = new Gson();

    private final HttpServer server;
    private final ExecutorService pool;
    private final int latestVersionCode;
    private final int updateType;
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, String> userIds = new ConcurrentHashMap<>();
    private final AtomicInteger nextUserId = new AtomicInteger(10001);
    private final SecureRandom random = new SecureRandom();
    private final byte[] avatarPng = makePng();
    private final byte[] apk = makeApk();

    private ApiServer(int port, int latestVersionCode, int updateType) throws IOException {
        this.latestVersionCode = latestVersionCode;
        this.updateType = updateType;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
    }

    public static ApiServer start(int port, int latestVersionCode, int updateType) throws IOException {
        ApiServer api = new ApiServer(port, latestVersionCode, updateType);
        api.server.start();
        return api;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The code last made for that mobile and not yet used, or null. */
    public String lastCode(String mobile) {
        return mobile == null ? null : codes.get(mobile.trim());
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if ("POST".equals(method)) {
                Map<String, String> form = parseForm(ex);
                switch (path) {
                    case "/czsystem/versionInfo": json(ex, versionInfo(form)); return;
                    case "/czUser/sendsms": json(ex, sendSms(form)); return;
                    case "/czUser/login": json(ex, login(form)); return;
                    case "/czSystem/start": json(ex, start()); return;
                    default: break;
                }
            } else if ("GET".equals(method) || "HEAD".equals(method)) {
                switch (path) {
                    case "/pages/about.html":
                        page(ex, "关于我们", "<p>测量工具 — 尺子、量角器、水平仪。</p>"
                                + "<p><a href=\"/pages/agreement.html\">用户协议</a></p>"); return;
                    case "/pages/agreement.html":
                        page(ex, "用户协议", "<p>使用本应用即表示同意本协议。</p>"
                                + "<p><a href=\"/pages/privacy.html\">隐私政策</a></p>"); return;
                    case "/pages/privacy.html":
                        page(ex, "隐私政策", "<p>我们仅收集提供服务所需的信息。</p>"); return;
                    case "/download/app.apk": send(ex, 200, "application/vnd.android.package-archive", apk); return;
                    case "/avatar.png": send(ex, 200, "image/png", avatarPng); return;
                    default: break;
                }
            }
            send(ex, 404, "text/plain; charset=utf-8", ("Not found: " + method + " " + path).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonObject versionInfo(Map<String, String> form) {
        int client;
        try {
            client = Integer.parseInt(form.getOrDefault("versioncode", "").trim());
        } catch (NumberFormatException e) {
            return result(400, "versioncode 无效", null);
        }
        JsonObject data = new JsonObject();
        String version = "1." + latestVersionCode + ".0";
        data.addProperty("update_type", client < latestVersionCode ? updateType : 0);
        data.addProperty("change_package", 0);
        if (client < latestVersionCode) {
            data.addProperty("update_desc", "新版本 " + version + "：\n1. 测量更精准\n2. 修复已知问题");
            data.addProperty("update_name", "app_" + version + ".apk");
            data.addProperty("update_version", version);
            data.addProperty("update_url", baseUrl() + "download/app.apk");
        }
        return result(200, client < latestVersionCode ? "有新版本" : "已是最新版本", data);
    }

    private JsonObject sendSms(Map<String, String> form) {
        String mobile = form.getOrDefault("mobile", "").trim();
        if (mobile.isEmpty()) return result(400, "请输入手机号", null);
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(mobile, code);
        System.out.println("[api] code for " + mobile + ": " + code);
        return result(200, "验证码已发送", null);
    }

    private JsonObject login(Map<String, String> form) {
        String mobile = form.getOrDefault("mobile", "").trim();
        String captcha = form.getOrDefault("captcha", "").trim();
        if (mobile.isEmpty() || captcha.isEmpty() || !codes.remove(mobile, captcha)) {
            return result(401, "验证码错误", null);
        }
        boolean isNew = !userIds.containsKey(mobile);
        String userId = userIds.computeIfAbsent(mobile, m -> String.valueOf(nextUserId.getAndIncrement()));
        JsonObject data = new JsonObject();
        data.addProperty("user_id", userId);
        data.addProperty("username", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
        data.addProperty("avatar", baseUrl() + "avatar.png");
        data.addProperty("mobile", mobile);
        data.addProperty("vip", "0");
        data.addProperty("isRegister", isNew ? 1 : 0);
        data.addProperty("status", 1);
        data.addProperty("app_version", form.get("app_version"));
        data.addProperty("regdate", System.currentTimeMillis() / 1000);
        return result(200, "登录成功", data);
    }

    private JsonObject start() {
        JsonObject data = new JsonObject();
        data.addProperty("about_us_url", baseUrl() + "pages/about.html");
        data.addProperty("user_agreement_url", baseUrl() + "pages/agreement.html");
        data.addProperty("private_agreement_url", baseUrl() + "pages/privacy.html");
        return result(200, "ok", data);
    }

    private static JsonObject result(int code, String message, JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        if (data != null) o.add("data", data);
        o.addProperty("message", message);
        o.addProperty("success", code == 200);
        return o;
    }

    private static Map<String, String> parseForm(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        String body;
        try (InputStream in = ex.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        for (String part : ((query == null ? "" : query) + "&" + body).split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? part : part.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8);
            form.put(k, v);
        }
        return form;
    }

    private static void json(HttpExchange ex, JsonObject o) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void page(HttpExchange ex, String title, String body) throws IOException {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        if (head) ex.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
        ex.sendResponseHeaders(status, head ? -1 : bytes.length); // fixed length => Content-Length
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /** A 48x48 PNG: a blue disc on a light background. */
    private static byte[] makePng() {
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 48; y++) {
            for (int x = 0; x < 48; x++) {
                int dx = x - 24, dy = y - 24;
                img.setRGB(x, y, dx * dx + dy * dy < 400 ? 0x3F7FD0 : 0xEEEEEE);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** A zip (as an APK is) of about 256 KB, so a client has progress to show while downloading. */
    private static byte[] makeApk() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write("<manifest package=\"com.app.micai.zhichi\"/>".getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("classes.dex"));
            byte[] filler = new byte[256 * 1024];
            new Random(42).nextBytes(filler);
            zip.write(filler);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        int latest = args.length > 1 ? Integer.parseInt(args[1]) : 2;
        int type = args.length > 2 ? Integer.parseInt(args[2]) : 1;
        ApiServer api = start(port, latest, type);
        System.out.println("[api] serving at " + api.baseUrl() + " (latest versioncode " + latest
                + ", update_type " + type + ")");
        // Worker threads are daemons; HttpServer's own dispatcher thread keeps the JVM running.
    }
}
