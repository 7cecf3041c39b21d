/*
 * Stands in for the merchant back end, which cannot be had here. A small working replacement on
 * the JDK's com.sun.net.httpserver and Gson: it answers the endpoints of the app's
 * retrofit2/ApiInterface (and the two places calls) on localhost, holding its state in memory,
 * seeded from the class-path resource seed.json (stubs/server/data). Written from the app's calls.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The HTTP side: one dispatcher, the request parameters (query, form body, multipart), the
 * envelope {"status","message","data"}, and the uploaded files served back under /uploads/.
 * The endpoints themselves are in {@link Shop}.
 */
public class StubServer {

    static final Charset UTF8 = Charset.forName("UTF-8");
    static final Charset LATIN1 = Charset.forName("ISO-8859-1");
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService executor;
    private final Shop shop;
    private boolean verbose;

    /** A refusal: answered with this status (also the HTTP status) and message. */
    static class Refusal extends RuntimeException {
        final int status;

        Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One uploaded file part. */
    static class Upload {
        final String fileName;
        final String contentType;
        final byte[] bytes;

        Upload(String fileName, String contentType, byte[] bytes) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }
        });
        server.setExecutor(executor);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                StubServer.this.handle(exchange);
            }
        });
        shop = new Shop();
        shop.reset("http://localhost:" + getPort());
        server.start();
    }

    /** Starts a server on localhost; port 0 takes any free port. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot listen on port " + port, e);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The base URL the app's server settings should point at, with a trailing slash. */
    public String getBaseUrl() {
        return "http://localhost:" + getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Reloads the seed: every change made since is forgotten. */
    public void reset() {
        shop.reset("http://localhost:" + getPort());
    }

    /** The whole state (users, orders, projects, ...), live; read it under no other lock. */
    public JsonObject state() {
        return shop.state();
    }

    /** A copy of the order with this job id as the app sees it, or null. */
    public JsonObject order(int jobId) {
        return shop.orderCopy(jobId);
    }

    /** A copy of the user with this email (password and storefront included), or null. */
    public JsonObject user(String email) {
        return shop.userCopy(email);
    }

    /** A copy of the project with this id, or null. */
    public JsonObject project(int projectId) {
        return shop.projectCopy(projectId);
    }

    /** The bytes of a file served under /uploads/, or null. */
    public byte[] upload(String name) {
        return shop.file(name);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer s = start(port);
        s.verbose = true;
        System.out.println("Stub server listening on " + s.getBaseUrl());
    }

    // ---------------------------------------------------------------------------------------
    // HTTP plumbing
    // ---------------------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int status;
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            if (path.startsWith("/uploads/")) {
                Shop.Served f = shop.served(path.substring("/uploads/".length()));
                if (f == null) {
                    throw new Refusal(404, "File not found");
                }
                send(ex, 200, f.contentType, f.bytes);
                return;
            }
            if (path.startsWith("/track/")) {
                send(ex, 200, "text/html; charset=utf-8", shop.trackingPage(path.substring(7)).getBytes(UTF8));
                return;
            }
            Map<String, String> params = new LinkedHashMap<>();
            Map<String, Upload> uploads = new HashMap<>();
            readParams(ex, params, uploads);
            JsonElement answer = shop.answer(ex.getRequestMethod(), path, params, uploads);
            status = 200;
            body = GSON.toJson(answer).getBytes(UTF8);
        } catch (Refusal r) {
            status = r.status;
            body = GSON.toJson(envelope(r.status, r.getMessage(), null)).getBytes(UTF8);
        } catch (Exception e) {
            status = 500;
            body = GSON.toJson(envelope(500, "Server error: " + e, null)).getBytes(UTF8);
            if (verbose) {
                e.printStackTrace();
            }
        }
        if (verbose) {
            System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
        }
        send(ex, status, type, body);
    }

    static JsonObject envelope(int status, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        o.add("data", data == null ? new JsonObject() : data);
        return o;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }

    private static void readParams(HttpExchange ex, Map<String, String> params, Map<String, Upload> uploads)
            throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            parseForm(query, params);
        }
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length == 0 || type == null) {
            return;
        }
        if (type.startsWith("multipart/")) {
            parseMultipart(body, type, params, uploads);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, UTF8), params);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String text, Map<String, String> params) throws IOException {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.put(key, value);
        }
    }

    /** Splits a multipart body on its boundary; parts with a file name become uploads. */
    private static void parseMultipart(byte[] body, String type, Map<String, String> params,
                                       Map<String, Upload> uploads) {
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String text = new String(body, LATIN1);
        String delimiter = "--" + boundary;
        int pos = text.indexOf(delimiter);
        while (pos >= 0) {
            int start = pos + delimiter.length();
            if (text.startsWith("--", start)) {
                break;
            }
            start += 2;
            int next = text.indexOf(delimiter, start);
            if (next < 0) {
                break;
            }
            int headerEnd = text.indexOf("\r\n\r\n", start);
            if (headerEnd > 0 && headerEnd < next) {
                String headers = text.substring(start, headerEnd);
                int contentEnd = next - 2;
                byte[] content = new byte[Math.max(0, contentEnd - headerEnd - 4)];
                System.arraycopy(body, headerEnd + 4, content, 0, content.length);
                String name = headerValue(headers, "name");
                String fileName = headerValue(headers, "filename");
                String partType = "application/octet-stream";
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) {
                        partType = line.substring(13).trim();
                    }
                }
                if (name != null) {
                    if (fileName != null || !partType.startsWith("text/")) {
                        uploads.put(name, new Upload(fileName, partType, content));
                    } else {
                        params.put(name, new String(content, UTF8));
                    }
                }
            }
            pos = next;
        }
    }

    private static String headerValue(String headers, String key) {
        String marker = " " + key + "=\"";
        int i = headers.indexOf(marker);
        if (i < 0) {
            marker = ";" + key + "=\"";
            i = headers.indexOf(marker);
        }
        if (i < 0) {
            return null;
        }
        int start = i + marker.length();
        int end = headers.indexOf('"', start);
        return end < 0 ? null : new String(headers.substring(start, end).getBytes(LATIN1), UTF8);
    }

    /** Reads the seed: the class-path resource seed.json, else stubs/server/data/seed.json. */
    static String readSeed() {
        try {
            InputStream in = StubServer.class.getClassLoader().getResourceAsStream("seed.json");
            if (in != null) {
                return new String(readAll(in), UTF8);
            }
            return new String(Files.readAllBytes(new File("stubs/server/data/seed.json").toPath()), UTF8);
        } catch (IOException e) {
            throw new IllegalStateException("No seed.json on the class path", e);
        }
    }

    static JsonObject parse(String json) {
        return new JsonParser().parse(json).getAsJsonObject();
    }

    /** A deep copy without the server-side keys (those starting with '_'). */
    static JsonElement strip(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return e;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(strip(x));
            }
            return out;
        }
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                if (!en.getKey().startsWith("_")) {
                    out.add(en.getKey(), strip(en.getValue()));
                }
            }
            return out;
        }
        return e;
    }

    static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        if (a != null) {
            for (JsonElement e : a) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }
}
