/*
 * Stand-in for the app's own back end, which cannot be had: a small HTTP server on loopback that
 * speaks what the app sends (POST multipart, one part named "Json", at the exact paths of
 * AccountApi and TrainApi). It keeps its state in memory, seeded from the JSON files in
 * stubs/server/seed, and computes every answer from that state and the request. The files its
 * answers link to (pictures, the installer) it serves too, made from the state when asked.
 * Start it alone with the README's command; tests start it in-process on a free port.
 */
package com.obderel.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

public class StandInServer {

    /** One server call: the request's JSON in, the answer's JSON out. */
    public interface Handler {
        JsonObject handle(JsonObject request);
    }

    /** The seed files, each holding top-level collections of the state. */
    static final String[] SEEDS = {"account.json", "pay.json", "park.json", "taxi.json", "train.json", "picker.json", "flight.json", "home.json", "hotel.json", "profile.json"};

    public final JsonObject db = new JsonObject();
    /** SMS codes sent, by mobile number: what a user would read on the phone. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** Login sessions: token to user name. */
    public final Map<String, String> sessions = new HashMap<>();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, FileHandler> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private HttpServer http;

    public StandInServer() {
        for (String seed : SEEDS) {
            try (InputStream in = StandInServer.class.getResourceAsStream("/seed/" + seed)) {
                JsonObject part = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                // A collection named in several seeds (such as "orders") holds the elements of all.
                for (Map.Entry<String, JsonElement> e : part.entrySet()) {
                    if (db.has(e.getKey()) && e.getValue().isJsonArray()) {
                        db.getAsJsonArray(e.getKey()).addAll(e.getValue().getAsJsonArray());
                    } else {
                        db.add(e.getKey(), e.getValue());
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException("seed " + seed, e);
            }
        }
        AccountEndpoints.install(this);
        PickerEndpoints.install(this);
        PayEndpoints.install(this);
        ParkEndpoints.install(this);
        TaxiEndpoints.install(this);
        TrainEndpoints.install(this);
        FlightEndpoints.install(this);
        HomeEndpoints.install(this);
        HotelEndpoints.install(this);
        ProfileEndpoints.install(this);
    }

    /** Finds one of the user's orders by its id, or null. */
    public interface OrderFinder {
        JsonObject find(JsonObject user, String orderId);
    }

    /** A call on one order of the logged-in user. */
    public interface OrderCall {
        JsonObject handle(JsonObject request, JsonObject user, JsonObject order);
    }

    /** The files of one folder: the bytes at a path, or null when the state holds none there. */
    public interface FileHandler {
        byte[] file(String path);
    }

    public void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** Serves the files under a folder such as "qr/", made from the path and the state. */
    public void onFiles(String folder, FileHandler handler) {
        files.put(folder, handler);
    }

    /** A call on the order the request's orderId names: refused without a login or such an order. */
    public void onOrder(String path, int notFoundCode, OrderFinder finder, OrderCall call) {
        on(path, r -> {
            JsonObject user = sessionUser(r);
            if (user == null) {
                return fail(1002, "登录已过期，请重新登录");
            }
            JsonObject order = finder.find(user, str(r, "orderId"));
            return order == null ? fail(notFoundCode, "订单不存在") : call.handle(r, user, order);
        });
    }

    /** Starts on loopback; port 0 takes a free one. */
    public StandInServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Handler handler = handlers.get(path);
        FileHandler folder = files.get(path.substring(0, path.indexOf('/') + 1));
        byte[] body = exchange.getRequestBody().readAllBytes();
        int status = 200;
        String type = "application/json; charset=UTF-8";
        byte[] out;
        synchronized (this) {
            out = handler == null && folder != null ? folder.file(path) : null;
        }
        if (out != null) {
            type = Objects.requireNonNullElse(URLConnection.guessContentTypeFromName(path), "application/octet-stream");
        } else if (handler == null) {
            status = 404;
            out = "{}".getBytes(StandardCharsets.UTF_8);
        } else {
            JsonObject request = jsonPart(exchange.getRequestHeaders().getFirst("Content-Type"), body);
            synchronized (this) {
                out = new Gson().toJson(handler.handle(request)).getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** The part named "Json" of a multipart body (or the whole body when it is not multipart). */
    static JsonObject jsonPart(String contentType, byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8);
        if (contentType != null && contentType.contains("boundary=")) {
            String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "").trim();
            for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split > 0 && part.substring(0, split).contains("name=\"Json\"")) {
                    text = part.substring(split + 4).replaceAll("\r\n$", "");
                    break;
                }
            }
        }
        JsonElement parsed = text.isBlank() ? new JsonObject() : new JsonParser().parse(text);
        return parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
    }

    // ---- helpers for the endpoint classes ----

    public static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", "0");
        answer.addProperty("errorMsg", "成功");
        return answer;
    }

    public static JsonObject fail(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", "1");
        answer.addProperty("errorCode", String.valueOf(code));
        answer.addProperty("errorMsg", message);
        return answer;
    }

    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** The logged-in user that the request's token names, or null. */
    public JsonObject sessionUser(JsonObject request) {
        String token = str(request, "authTkn");
        if (token == null) {
            token = str(request, "token");
        }
        String name = token == null ? null : sessions.get(token);
        return name == null ? null : user(name);
    }

    public JsonObject user(String nameOrMobile) {
        for (JsonElement e : array("users")) {
            JsonObject u = e.getAsJsonObject();
            if (nameOrMobile != null && (nameOrMobile.equals(str(u, "userName")) || nameOrMobile.equals(str(u, "mobile")))) {
                return u;
            }
        }
        return null;
    }

    public JsonArray array(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    /** Finds the element of a collection whose key field equals the value. */
    public JsonObject find(String collection, String key, String value) {
        for (JsonElement e : array(collection)) {
            if (value != null && value.equals(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static {
        System.setProperty("java.awt.headless", "true"); // pictures are drawn without a display
    }

    /** A picture drawn black on white, as PNG or JPEG bytes. */
    public static byte[] picture(int width, int height, String format, Consumer<Graphics2D> draw) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setBackground(Color.WHITE);
        g.clearRect(0, 0, width, height);
        g.setColor(Color.BLACK);
        draw.accept(g);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, format, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    public String newToken(String userName) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, userName);
        return token;
    }

    /** A new six-digit code, kept as sent to the mobile. */
    public String sendSmsCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        return code;
    }

    public String randomText(String alphabet, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return sb.toString();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StandInServer server = new StandInServer().start(port);
        System.out.println("Stand-in server at " + server.baseUrl());
    }
}
