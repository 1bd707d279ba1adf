// Stands in for the app's backend, which can't be had: an in-memory HTTP server on the app's server_host answering /mifan/<DataInterface method>.
package com.obrevo.rice.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    public static final int DEFAULT_PORT = 18080;
    public static final String PREFIX = "/mifan/";
    /** Each feature adds its endpoints here: one register(StubServer) per file. */
    static final List<Consumer<StubServer>> FEATURES = List.of(CoreEndpoints::register, HousekeeperEndpoints::register, WalletEndpoints::register, ProfileEndpoints::register, MessageEndpoints::register, DoorEndpoints::register, HomeEndpoints::register, MyEndpoints::register, LoginEndpoints::register, StartEndpoints::register, WebEndpoints::register, CardEndpoints::register, CashierEndpoints::register, MallEndpoints::register, ScanPayEndpoints::register, RealNameEndpoints::register, LegacyEndpoints::register);

    public interface Handler { JSONObject handle(Call c) throws Exception; }

    private static StubServer shared;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, Handler> prefixes = new java.util.LinkedHashMap<>();
    private HttpServer http;
    /** All data, a fresh copy of seed.json after each reset() (start() makes the first). */
    public JSONObject data;

    public StubServer() {
        for (Consumer<StubServer> f : FEATURES) f.accept(this);
    }

    /** One server per JVM on the app's server address, started on first use (tests: shared().reset()). */
    public static synchronized StubServer shared() {
        if (shared == null) {
            URI host = appHost();
            shared = new StubServer().start(host.getHost(), host.getPort());
        }
        return shared;
    }

    /** The app's one server address, server_host in its strings.xml (the start command and tests run in the project's folder); else 127.0.0.1:18080. */
    static URI appHost() {
        try {
            Matcher m = Pattern.compile("name=\"server_host\">([^<]+)<").matcher(Files.readString(Path.of("src/main/res/values/strings.xml")));
            if (m.find()) return URI.create(m.group(1).trim());
        } catch (Exception ignored) {
        }
        return URI.create("http://127.0.0.1:" + DEFAULT_PORT + "/");
    }

    /** "http://host:port" the server listens on: "{server}" in the seed data stands for it. */
    public String base = "http://127.0.0.1:" + DEFAULT_PORT;

    public synchronized StubServer start(String host, int port) {
        if (http != null) return this;
        try {
            http = HttpServer.create(new InetSocketAddress(host, port), 0);
        } catch (Exception e) {
            throw new IllegalStateException("stub server can't listen on " + host + ":" + port, e);
        }
        http.createContext("/", this::serve);
        http.start();
        base = "http://" + host + ":" + port;
        reset();
        return this;
    }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        http = null;
        if (shared == this) shared = null;
    }

    private final List<String> seedFiles = new java.util.ArrayList<>(List.of("/seed.json"));
    private final Map<String, String> seedTexts = new HashMap<>();

    /** A feature's own seed file (e.g. "/seed-login.json"): its keys join the data on every reset. */
    public void seed(String resource) { seedFiles.add(resource); }

    /** Drops every change and re-reads the seed data. */
    public synchronized void reset() {
        data = new JSONObject();
        for (String f : seedFiles) {
            try {
                if (!seedTexts.containsKey(f)) {
                    try (InputStream in = StubServer.class.getResourceAsStream(f)) {
                        seedTexts.put(f, new String(in.readAllBytes(), StandardCharsets.UTF_8));
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException(f + " not on the classpath", e);
            }
            data.putAll(JSON.parseObject(seedTexts.get(f).replace("{server}", base)));
        }
    }

    /** Handler for /mifan/<method>. */
    public void on(String method, Handler h) { handlers.put(PREFIX + method, h); }

    /** Handler for /mifan/<method> that needs a logged-in user: unknown token answers the login-expired code. */
    public void onLogin(String method, Handler h) {
        on(method, c -> c.user() == null ? Call.expired() : h.handle(c));
    }

    /** Handler for any other path (pay library, real-name host). */
    public void onPath(String path, Handler h) { handlers.put(path, h); }

    /** Handler for every path under a prefix (object names, release files) that no whole path matches. */
    public void onPrefix(String prefix, Handler h) { prefixes.put(prefix, h); }

    private void serve(HttpExchange ex) {
        int status = 200;
        String out;
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/static/")) { serveFile(ex, path); return; }
            Handler h = handlers.get(path);
            for (Map.Entry<String, Handler> p : prefixes.entrySet()) if (h == null && path.startsWith(p.getKey())) h = p.getValue();
            if (h == null) {
                status = 404;
                out = "{\"code\":404,\"message\":\"no such path\"}";
            } else {
                Call c = new Call(this, ex);
                JSONObject reply;
                synchronized (this) { reply = h.handle(c); }
                out = JSON.toJSONString(reply, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect);
            }
        } catch (Throwable t) {
            status = 500;
            out = "{\"code\":500,\"message\":" + JSON.toJSONString(String.valueOf(t)) + "}";
        }
        try {
            byte[] b = out.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            ex.sendResponseHeaders(status, b.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(b); }
        } catch (Exception ignored) {
        } finally {
            ex.close();
        }
    }

    /** Files the app downloads as they are (images): stubs/server/data/static/. */
    private void serveFile(HttpExchange ex, String path) throws Exception {
        try (InputStream in = StubServer.class.getResourceAsStream(path); OutputStream os = ex.getResponseBody()) {
            byte[] b = in == null ? new byte[0] : in.readAllBytes();
            ex.sendResponseHeaders(in == null ? 404 : 200, in == null ? -1 : b.length);
            os.write(b);
        } finally {
            ex.close();
        }
    }

    public static void main(String[] args) {
        URI host = appHost();
        int port = args.length > 0 ? Integer.parseInt(args[0]) : host.getPort();
        System.out.println("stub server on " + new StubServer().start(host.getHost(), port).base + PREFIX);
    }
}
