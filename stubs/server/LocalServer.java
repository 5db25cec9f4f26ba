/*
 * Stand-in for the app's servers (the catalogue api.keyboard.example and its v1/v2 API, the config and
 * statistics hosts api.vendor.example, api.appservice.example, api.stats-config.example and the collectors,
 * the partner pages, the AI image service and the push pull): a local HTTP server on 127.0.0.1
 * (JDK com.sun.net.httpserver) that computes each answer from the request and from the data folder
 * stubs/server/data (catalogue items per type, push messages, dictionaries, text faces, configs, Remote Config
 * values, files, the FAQ page).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class LocalServer {
    /** The setting the app reads for the host of every server it calls. */
    public static final String BASE_URL_PROPERTY = "api.base.url";

    private static final Gson GSON = new com.google.gson.GsonBuilder().disableHtmlEscaping().create();
    private static LocalServer running;

    private static final Pattern PAGE = Pattern.compile("/v1/api/(\\w+)/page/(?:new/)?([^/]+)");
    private static final Pattern CATEGORY = Pattern.compile("/v1/api/(\\w+)/category/(?:new/)?([^/]+)/resources");
    private static final Pattern RESOURCE = Pattern.compile("/v1/api/(\\w+)/(?:resource/([^/]+)|([^/]+)/resource)");
    private static final Pattern V2_THEMES = Pattern.compile("/v2/categories/([^/]*)/themes(ByPage)?");

    private final HttpServer http;
    private final File dataDir;
    private final String baseUrl;
    private final Map<String, JsonObject> docs = new ConcurrentHashMap<>();
    /** AI uploads and results by prompt id; everything the collectors received. */
    private final Map<String, byte[]> aiPictures = new ConcurrentHashMap<>();
    public final List<String> received = new ArrayList<>();
    /** The users' uploaded stickers as their config names them (url of the stored picture, author, group, md5). */
    public final List<JsonObject> uploadedStickers = new ArrayList<>();

    private LocalServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::handle);
        http.start();
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /**
     * Starts the server (once per process) on the port of the address the app was pointed at
     * ({@code api.base.url}, which the test run sets before the app starts), else on a free port,
     * and points the app at it; returns its base URL.
     */
    public static synchronized String start() {
        String set = System.getProperty(BASE_URL_PROPERTY);
        return start(set == null ? 0 : java.net.URI.create(set).getPort());
    }

    public static synchronized String start(int port) {
        if (running == null) {
            try {
                running = new LocalServer(port, findData());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(BASE_URL_PROPERTY, running.baseUrl);
        }
        return running.baseUrl;
    }

    public static synchronized LocalServer get() {
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }

    private static File findData() {
        String dir = System.getProperty("local.server.data");
        if (dir != null) return new File(dir);
        for (File f = new File("").getAbsoluteFile(); f != null; f = f.getParentFile()) {
            File d = new File(f, "stubs/server/data");
            if (d.isDirectory()) return d;
        }
        throw new IllegalStateException("stubs/server/data not found");
    }

    // ---- data ----

    private JsonObject doc(String name) {
        return docs.computeIfAbsent(name, n -> {
            File f = new File(dataDir, n + ".json");
            if (!f.isFile()) return new JsonObject();
            try {
                String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
                return JsonParser.parseString(text.replace("{base}", baseUrl)).getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private static JsonArray array(JsonObject o, String name) {
        return o.has(name) ? o.getAsJsonArray(name) : new JsonArray();
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    private List<JsonObject> itemsOf(String type, String category) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array(doc(type), "items")) {
            JsonObject item = e.getAsJsonObject();
            if (category == null || array(item, "categories").contains(new com.google.gson.JsonPrimitive(category))) {
                out.add(item);
            }
        }
        return out;
    }

    private JsonObject categoryOf(String type, String key) {
        for (JsonElement e : array(doc(type), "categories")) {
            if (key.equals(str(e.getAsJsonObject(), "key"))) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject section(JsonObject category, List<JsonObject> items, int offset, int size) {
        JsonObject s = new JsonObject();
        for (String f : new String[]{"layout", "grid", "type"}) s.addProperty(f, category.has(f) ? category.get(f).getAsInt() : 0);
        s.addProperty("key", str(category, "key"));
        s.addProperty("title", str(category, "title"));
        JsonArray list = new JsonArray();
        for (int i = Math.max(offset, 0); i < items.size() && i < offset + size; i++) list.add(items.get(i));
        s.add("items", list);
        return s;
    }

    private static int nextOffset(int offset, int size, int total) {
        return offset + size < total ? offset + size : -1;
    }

    // ---- catalogue ----

    private JsonElement page(String type, String dataSet, Map<String, String> q) {
        JsonObject d = doc(type);
        int offset = intArg(q, 0, "offset");
        int size = intArg(q, 100, "fetch_size", "pageSize");
        List<String> keys = new ArrayList<>();
        JsonObject pages = d.has("pages") ? d.getAsJsonObject("pages") : new JsonObject();
        if (pages.has(dataSet)) {
            for (JsonElement k : pages.getAsJsonArray(dataSet)) keys.add(k.getAsString());
        } else if (categoryOf(type, dataSet) != null) {
            keys.add(dataSet);
        } else {
            for (JsonElement c : array(d, "categories")) keys.add(str(c.getAsJsonObject(), "key"));
        }
        JsonArray sections = new JsonArray();
        int total = 0;
        for (String k : keys) {
            JsonObject c = categoryOf(type, k);
            if (c == null) continue;
            List<JsonObject> items = itemsOf(type, k);
            total = Math.max(total, items.size());
            sections.add(section(c, items, offset, size));
        }
        JsonObject data = new JsonObject();
        data.addProperty("key", dataSet);
        data.addProperty("title", dataSet);
        data.addProperty("offset", nextOffset(offset, size, total));
        data.add("sections", sections);
        return data;
    }

    private JsonElement category(String type, String key, Map<String, String> q) {
        JsonObject c = categoryOf(type, key);
        if (c == null) return null;
        int offset = intArg(q, 0, "offset");
        int size = intArg(q, 20, "fetch_size", "pageSize");
        List<JsonObject> items = itemsOf(type, key);
        JsonObject data = new JsonObject();
        data.addProperty("key", key);
        data.addProperty("title", str(c, "title"));
        data.addProperty("offset", nextOffset(offset, size, items.size()));
        JsonArray sections = new JsonArray();
        sections.add(section(c, items, offset, size));
        data.add("sections", sections);
        return data;
    }

    private JsonElement resource(String type, String key) {
        for (JsonObject item : itemsOf(type, null)) {
            if (key.equals(str(item, "key"))) {
                JsonObject data = new JsonObject();
                data.add("item", item);
                return data;
            }
        }
        return null;
    }

    // ---- the v1/v2 API of ServerApi and RequestManager ----

    private JsonElement stickers(Map<String, String> q) {
        String key = q.get("key");
        int page = intArg(q, 1, "pageNum", "page");
        int size = intArg(q, 20, "pageSize", "size");
        List<JsonObject> all = itemsOf("sticker", null);
        JsonArray list = new JsonArray();
        int from = Math.max(page - 1, 0) * size;
        for (int i = 0; i < all.size(); i++) {
            JsonObject item = all.get(i);
            if (key != null && !key.equals(str(item, "key")) && !array(item, "categories").contains(new com.google.gson.JsonPrimitive(key))) continue;
            if (key == null && (i < from || i >= from + size)) continue;
            list.add(stickerGroup(item));
        }
        JsonObject data = new JsonObject();
        data.add("stickers", list);
        data.addProperty("pageNum", key == null && from + size < all.size() ? page + 1 : -1);
        return data;
    }

    /** A sticker pack as a sticker group: key, name, icon, lock and its stickers' images. */
    private static JsonObject stickerGroup(JsonObject item) {
        JsonObject g = new JsonObject();
        g.addProperty("key", str(item, "key"));
        g.addProperty("name", str(item, "title"));
        g.addProperty("icon", str(item, "thumbUrl"));
        g.addProperty("locked", item.has("lock") && item.getAsJsonObject("lock").get("type").getAsInt() != 0);
        JsonArray stickers = new JsonArray();
        JsonObject content = item.has("stickerContent") ? item.getAsJsonObject("stickerContent") : new JsonObject();
        for (JsonElement url : array(content, "images")) {
            JsonObject image = new JsonObject();
            image.add("url", url);
            JsonObject sticker = new JsonObject();
            sticker.add("image", image);
            stickers.add(sticker);
        }
        g.add("stickers", stickers);
        return g;
    }

    private JsonElement themes(String category, Map<String, String> q) {
        List<JsonObject> items = itemsOf("theme", category.isEmpty() ? null : category);
        int page = intArg(q, 0, "pageNum");
        JsonObject c = categoryOf("theme", category);
        int size = c != null && c.has("pageSize") ? c.get("pageSize").getAsInt() : 20;
        JsonArray list = new JsonArray();
        for (int i = page * size; i < items.size() && i < (page + 1) * size; i++) list.add(theme(items.get(i)));
        JsonObject data = new JsonObject();
        data.add("themeList", list);
        data.addProperty("hasMore", (page + 1) * size < items.size());
        return data;
    }

    /** A catalogue theme in the v2 theme model. */
    private static JsonObject theme(JsonObject item) {
        JsonObject content = item.has("themeContent") ? item.getAsJsonObject("themeContent") : new JsonObject();
        JsonObject t = new JsonObject();
        t.addProperty("key", str(item, "key"));
        t.addProperty("name", str(item, "title"));
        t.addProperty("pkg_name", str(item, "pkgName"));
        t.addProperty("icon", str(item, "thumbUrl"));
        t.addProperty("preview", str(content, "img"));
        t.addProperty("download_url", str(content, "androidRawZipUrl"));
        t.addProperty("android_raw_zip_url", str(content, "androidRawZipUrl"));
        if (item.has("lock")) t.add("lock", item.get("lock"));
        return t;
    }

    /** The category page: the keyboard-theme categories (type 1) as a grid of category cards (layout type 18). */
    private JsonElement homeLayout() {
        JsonArray cards = new JsonArray();
        for (JsonElement e : array(doc("theme"), "categories")) {
            JsonObject c = e.getAsJsonObject();
            List<JsonObject> themes = itemsOf("theme", str(c, "key"));
            if (!c.has("type") || c.get("type").getAsInt() != 1 || themes.isEmpty()) continue;
            JsonObject i = new JsonObject();
            i.addProperty("key", str(c, "key"));
            i.addProperty("name", str(c, "title"));
            i.addProperty("image", str(themes.get(0), "thumbUrl"));
            cards.add(i);
        }
        JsonObject grid = new JsonObject();
        grid.addProperty("type", 18);
        grid.add("items", cards);
        JsonArray layouts = new JsonArray();
        layouts.add(grid);
        JsonObject data = new JsonObject();
        data.add("layoutList", layouts);
        return data;
    }

    private JsonElement dict(Map<String, String> q) {
        String locale = q.getOrDefault("toDownLocale", "");
        int using = "".equals(q.getOrDefault("usingLocale", "")) || !locale.equals(q.get("usingLocale")) ? -1 : intArg(q, -1, "usingVersion");
        for (JsonElement e : array(doc("dicts"), "dicts")) {
            JsonObject d = e.getAsJsonObject();
            if (locale.equalsIgnoreCase(str(d, "usingLocale"))
                    && intArg(q, 0, "dictType") == (d.has("dictType") ? d.get("dictType").getAsInt() : 0)) {
                JsonObject data = new JsonObject();
                data.addProperty("needDown", d.get("version").getAsInt() > using ? 1 : 0);
                data.add("dictInfo", d);
                return data;
            }
        }
        return null;
    }

    private JsonElement pullMessages(Map<String, String> q) {
        String lang = q.getOrDefault("lang", "");
        JsonArray out = new JsonArray();
        for (JsonElement e : array(doc("push"), "messages")) {
            JsonObject m = e.getAsJsonObject();
            String l = str(m, "lang");
            if (l == null || l.equalsIgnoreCase(lang)) out.add(m);
        }
        JsonObject r = new JsonObject();
        r.addProperty("ErrorCode", 0);
        r.add("data", out);
        return r;
    }

    private JsonElement emoticons(Map<String, String> q) {
        String product = q.get("productId");
        // no product asked: the whole list
        if (product == null || product.isEmpty()) return array(doc("emoticons"), "entities");
        for (JsonElement e : array(doc("emoticons"), "entities")) {
            if (product.equals(str(e.getAsJsonObject(), "key"))) return e;
        }
        return null;
    }

    /** The Remote Config fetch: each value as text (objects and lists as their JSON), as Firebase serves them. */
    private JsonElement remoteConfig() {
        JsonObject entries = new JsonObject();
        for (Map.Entry<String, JsonElement> e : doc("remote_config").getAsJsonObject("entries").entrySet()) {
            entries.addProperty(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : GSON.toJson(e.getValue()));
        }
        JsonObject r = new JsonObject();
        r.add("entries", entries);
        r.addProperty("state", "UPDATE");
        return r;
    }

    /** Publishes a Remote Config value: fetches from now on answer it. */
    public void setRemoteConfig(String key, String value) {
        doc("remote_config").getAsJsonObject("entries").addProperty(key, value);
    }

    // ---- partner pages ----

    private JsonElement placement(Map<String, String> q) {
        String sk = q.get("sk");
        JsonObject r = new JsonObject();
        if (sk == null || sk.isEmpty()) {
            r.addProperty("code", "1");
            r.addProperty("msg", "missing sk");
            return r;
        }
        JsonObject p = doc("partner");
        JsonObject entry = new JsonObject();
        entry.addProperty("link", baseUrl + "/scene?sk=" + sk + "&lzdid=" + q.getOrDefault("gaid", ""));
        JsonObject creative = new JsonObject();
        creative.addProperty("id", sk);
        creative.addProperty("src", str(p, "icon"));
        entry.add("creative", creative);
        entry.addProperty("interval", p.has("interval") ? p.get("interval").getAsLong() : 0);
        r.addProperty("code", "0");
        r.addProperty("msg", "ok");
        r.add("data", entry);
        return r;
    }

    // ---- AI images: an upload, a generation computed from it (a grey-scale and an inverted copy), the result ----

    private JsonElement aiUpload(byte[] body, String contentType) throws IOException {
        byte[] picture = multipartFile(body, contentType);
        BufferedImage img = picture == null ? null : ImageIO.read(new ByteArrayInputStream(picture));
        if (img == null) return null;
        String id = "p" + Integer.toHexString(java.util.Arrays.hashCode(picture)) + aiPictures.size();
        aiPictures.put(id, picture);
        JsonObject data = new JsonObject();
        data.addProperty("promptId", id);
        data.addProperty("url", baseUrl + "/ai/v1/image/" + id + "/0.png");
        data.addProperty("status", 0);
        return data;
    }

    private JsonElement aiResult(String promptId, String style) {
        if (promptId == null || !aiPictures.containsKey(promptId)) return null;
        JsonObject data = new JsonObject();
        data.addProperty("promptId", promptId);
        data.addProperty("status", 2);
        data.addProperty("style", style);
        JsonArray urls = new JsonArray();
        urls.add(baseUrl + "/ai/v1/image/" + promptId + "/1.png");
        urls.add(baseUrl + "/ai/v1/image/" + promptId + "/2.png");
        data.addProperty("url", urls.get(0).getAsString());
        data.add("urlList", urls);
        return data;
    }

    private byte[] aiImage(String promptId, int op) throws IOException {
        byte[] picture = aiPictures.get(promptId);
        if (picture == null) return null;
        BufferedImage src = ImageIO.read(new ByteArrayInputStream(picture));
        BufferedImage out = new BufferedImage(src.getWidth(), src.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < src.getHeight(); y++) {
            for (int x = 0; x < src.getWidth(); x++) {
                int rgb = src.getRGB(x, y);
                int r = rgb >> 16 & 255, g = rgb >> 8 & 255, b = rgb & 255;
                if (op == 1) {
                    int grey = (r * 30 + g * 59 + b * 11) / 100;
                    r = g = b = grey;
                } else if (op == 2) {
                    r = 255 - r; g = 255 - g; b = 255 - b;
                }
                out.setRGB(x, y, r << 16 | g << 8 | b);
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(out, "png", bytes);
        return bytes.toByteArray();
    }

    /** The first file part of a multipart body (or the whole body when it isn't multipart). */
    private static byte[] multipartFile(byte[] body, String contentType) {
        if (contentType == null || !contentType.startsWith("multipart/")) return body;
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int start = 0;
        while ((start = text.indexOf(boundary, start)) >= 0) {
            int headEnd = text.indexOf("\r\n\r\n", start);
            int next = text.indexOf(boundary, start + boundary.length());
            if (headEnd < 0 || next < 0) break;
            String head = text.substring(start, headEnd);
            if (head.contains("filename=")) {
                return text.substring(headEnd + 4, next - 2).getBytes(StandardCharsets.ISO_8859_1);
            }
            start = next;
        }
        return null;
    }

    /** Stores each uploaded picture (as an AI source too) and describes it: url, size, width, height, md5. */
    private JsonElement uploadInfos(byte[] body, String contentType) throws IOException {
        if (contentType == null || !contentType.contains("boundary=")) return null;
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        JsonArray infos = new JsonArray();
        for (String part : text.split(Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0 || !part.substring(0, headEnd).contains("filename=")) continue;
            byte[] file = part.substring(headEnd + 4, Math.max(headEnd + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(file));
            if (img == null) continue;
            String id = "u" + Integer.toHexString(java.util.Arrays.hashCode(file));
            aiPictures.put(id, file);
            JsonObject info = new JsonObject();
            info.addProperty("url", baseUrl + "/ai/v1/image/" + id + "/0.png");
            info.addProperty("size", file.length);
            info.addProperty("width", img.getWidth());
            info.addProperty("height", img.getHeight());
            try {
                StringBuilder md5 = new StringBuilder();
                for (byte b : java.security.MessageDigest.getInstance("MD5").digest(file)) md5.append(String.format("%02x", b));
                info.addProperty("md5", md5.toString());
            } catch (java.security.NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
            infos.add(info);
        }
        JsonObject data = new JsonObject();
        data.add("uploadStickerInfos", infos);
        return data;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            Matcher m;
            if (path.startsWith("/files/")) {
                File f = new File(dataDir, path.substring(1)).getCanonicalFile();
                if (!f.getPath().startsWith(dataDir.getCanonicalPath()) || !f.isFile()) {
                    send(ex, 404, "text/plain", "not found".getBytes());
                } else {
                    send(ex, 200, path.endsWith(".png") ? "image/png" : path.endsWith(".zip") ? "application/zip" : "application/octet-stream",
                            Files.readAllBytes(f.toPath()));
                }
                return;
            }
            if (path.startsWith("/ai/v1/image/")) {
                String[] parts = path.substring("/ai/v1/image/".length()).split("/");
                byte[] png = parts.length == 2 ? aiImage(parts[0], parts[1].charAt(0) - '0') : null;
                if (png == null) send(ex, 404, "text/plain", "not found".getBytes());
                else send(ex, 200, "image/png", png);
                return;
            }
            if (path.equals("/scene")) {
                String html = "<html><body><h1>Partner page</h1><p>sk=" + q.get("sk") + "</p></body></html>";
                send(ex, 200, "text/html", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.equals("/assets/getAssets") && "faq".equals(q.get("type"))) {
                send(ex, 200, "text/html; charset=utf-8", Files.readAllBytes(new File(dataDir, "faq.html").toPath()));
                return;
            }
            JsonElement reply;
            boolean wrap = true;
            if ((m = PAGE.matcher(path)).matches()) {
                reply = page(m.group(1), m.group(2), q);
            } else if ((m = CATEGORY.matcher(path)).matches()) {
                reply = category(m.group(1), m.group(2), q);
            } else if ((m = RESOURCE.matcher(path)).matches()) {
                reply = resource(m.group(1), m.group(2) != null ? m.group(2) : m.group(3));
            } else if ((m = V2_THEMES.matcher(path)).matches()) {
                reply = themes(m.group(1), q);
            } else if (path.equals("/v1/home/category/page")) {
                reply = homeLayout();
            } else if (path.equals("/v1/dicts/download")) {
                reply = dict(q);
            } else if (path.equals("/v1/open/stickers/search") || path.equals("/v1/stickers2/trending") || path.equals("/v1/open/stickers/series")) {
                reply = stickers(q);
            } else if (path.equals("/v1/recommend/picinfo/config")) {
                JsonObject data = new JsonObject();
                data.addProperty("accepted", body.length > 0);
                synchronized (uploadedStickers) {
                    for (JsonElement e : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonArray()) uploadedStickers.add(e.getAsJsonObject());
                }
                reply = data;
            } else if (path.equals("/v1/recommend/picinfo/upload")) {
                reply = uploadInfos(body, contentType);
            } else if (path.equals("/v1/emoticon/list")) {
                reply = emoticons(q);
            } else if (path.equals("/v1/sound/list")) {
                JsonObject data = new JsonObject();
                data.add("sound_list", array(doc("sound"), "items"));
                reply = data;
            } else if (path.equals("/v1/notification_messages/pull")) {
                reply = pullMessages(q);
                wrap = false;
            } else if (path.equals("/v1/remoteconfig/fetch")) {
                reply = remoteConfig();
                wrap = false;
            } else if (path.equals("/v1/utils/feature_list")) {
                JsonObject r = new JsonObject();
                r.addProperty("errorCode", 0);
                r.add("data", doc("config").getAsJsonObject("feature_list"));
                reply = r;
                wrap = false;
            } else if (path.equals("/v1/utils/get_app_config")) {
                JsonObject configs = doc("config").getAsJsonObject("app_config");
                reply = q.get("key") != null ? configs.get(q.get("key")) : null;
            } else if (path.equals("/api/getStatisticStrategy")) {
                reply = doc("config").getAsJsonObject("statistic_strategy");
                wrap = false;
            } else if (path.equals("/api.php")) {
                synchronized (received) {
                    received.add(new String(body, StandardCharsets.UTF_8));
                }
                JsonObject r = new JsonObject();
                r.addProperty("errno", 0);
                reply = r;
                wrap = false;
            } else if (path.equals("/api/v1/placement/get")) {
                reply = placement(q);
                wrap = false;
            } else if (path.equals("/ai/v1/upload")) {
                reply = aiUpload(body, contentType);
            } else if (path.equals("/ai/v1/generate") || path.equals("/ai/v1/result")) {
                String promptId = q.get("promptId");
                String style = q.get("style");
                if (body.length > 0 && contentType != null && contentType.contains("json")) {
                    JsonObject req = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                    if (promptId == null) promptId = str(req, "promptId");
                    if (style == null) style = str(req, "style");
                }
                reply = aiResult(promptId, style);
            } else if (path.equals("/ai/v1/styles")) {
                reply = doc("ai").get("styles");
            } else if (path.equals("/ai/v1/popular")) {
                reply = doc("ai").get("popular");
            } else {
                send(ex, 404, "application/json", "{\"errorCode\":404,\"errorMsg\":\"no such endpoint\"}".getBytes());
                return;
            }
            if (wrap) {
                JsonObject r = new JsonObject();
                r.addProperty("errorCode", reply == null ? "404" : "0");
                r.addProperty("errorMsg", reply == null ? "not found" : "ok");
                r.addProperty("success", reply != null);
                if (reply != null) r.add("data", reply);
                reply = r;
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            q.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static int intArg(Map<String, String> q, int def, String... names) {
        for (String n : names) {
            try {
                if (q.get(n) != null) return Integer.parseInt(q.get(n));
            } catch (NumberFormatException ignored) {
            }
        }
        return def;
    }
}
