/*
 * Stand-in for the real services the app talks to (content API, user data, business/billing,
 * comment, partner, shop, log/BI and upgrade hosts). It is a small HTTP/HTTPS server on this
 * machine, started in-process by the tests and by the start command; it is not the real service.
 *
 * The app reaches it only through settings:
 * - HttpRequestManager's root URLs are built from the system property ctm.backend (default
 *   http://localhost:8090/); this server listens on that port of the loopback address localhost
 *   resolves to and takes the first path segment as the service ("epg", "uds", "bms", ...).
 * - The fixed hosts the app's code names (www.shop.example, log.example, rapi.mytvsuper.com, ...)
 *   resolve to that loopback address through the JVM's -Djdk.net.hosts.file=target/hosts, and https is
 *   trusted through -Djavax.net.ssl.trustStore=target/backend/truststore.jks; both files are
 *   made by build/backend.sh. This server answers those hosts on http :80, https :443 and the
 *   fixed https ports the code names (8094, 1085), dispatching by the Host header.
 *
 * Answers come from the parts' Endpoints classes, computed from the request, the catalogue
 * (catalogue.json beside this file) and the server's state (Accounts). Every request is recorded
 * so a test can read what arrived.
 */
package standin.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.security.KeyStore;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class Backend {
    public static final String DEFAULT_ROOT = "http://localhost:8090/";

    /** The fixed hosts named by the app's code; build/backend.sh writes the same list into target/hosts. */
    public static final String[] FIXED_HOSTS = {
            "www.shop.example", "www.mall.example", "www.shop-host.example", "www.coupons.example",
            "www.coupon-shop.example", "log.example", "app-upgrade.example", "epg.example", "m-epg.example",
            "www.portal.example", "www.provider.example", "www.telecom.example", "www.tv-portal.example",
            "rapi.mytvsuper.com", "api.boss.tvb.com", "www.umeng.com", "empty",
            "smtp.exmail.qq.com"
    };
    /** Fixed https ports the app's URLs name besides 443 (app-upgrade.example:8094, epg.example:1085). */
    static final int[] EXTRA_HTTPS_PORTS = {8094, 1085};
    static final String PASSWORD = "changeit";

    private static final String KEY_SERVERS = "standin.backend.servers";
    private static final String KEY_OWNER = "standin.backend.owner";
    private static final int MAX_RECORDED = 5000;

    private static boolean started;
    /** How far a test moved the server's clock on (advanceClock). */
    private static volatile long clockOffset;
    private static Endpoints endpoints;
    private static ExecutorService executor;
    private static final List<HttpServer> servers = new ArrayList<>();
    private static final List<Recorded> recorded = new ArrayList<>();
    private static final List<String> logLines = new ArrayList<>();

    private Backend() {
    }

    /** One request as it arrived, kept for tests. */
    public static final class Recorded {
        public final long time;
        public final String method;
        public final String url;
        public final String host;
        public final String service;
        public final String path;
        public final Map<String, List<String>> query;
        public final Map<String, List<String>> headers;
        public final String body;
        public final int status;

        Recorded(Req r, int status) {
            this.time = now();
            this.method = r.method;
            this.url = r.url();
            this.host = r.host;
            this.service = r.service;
            this.path = r.path;
            this.query = r.queryMap();
            this.headers = r.headers();
            this.body = r.bodyText();
            this.status = status;
        }

        @Override
        public String toString() {
            return method + " " + url + " -> " + status;
        }
    }

    /**
     * Starts the server once (later calls return at once) and returns the root URL. A port that
     * cannot be bound is logged and skipped.
     */
    public static synchronized String start() {
        if (started) return root();
        takeOverFromOtherLoader();
        endpoints = new Endpoints();
        endpoints.loadParts();
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-backend");
            t.setDaemon(true);
            return t;
        });
        URI root = URI.create(root());
        int rootPort = root.getPort() > 0 ? root.getPort() : ("https".equals(root.getScheme()) ? 443 : 80);
        boolean rootHttps = "https".equals(root.getScheme());
        bind(rootPort, rootHttps);
        if (rootPort != 80) bind(80, false);
        if (rootPort != 443) bind(443, true);
        for (int p : EXTRA_HTTPS_PORTS) if (p != rootPort) bind(p, true);
        System.getProperties().put(KEY_SERVERS, new ArrayList<Object>(servers));
        System.getProperties().put(KEY_OWNER, Backend.class);
        started = true;
        log("started; root " + root() + ", data " + Catalogue.file());
        return root();
    }

    /** Stops the server (the next start binds again). */
    public static synchronized void stop() {
        for (HttpServer s : servers) s.stop(0);
        servers.clear();
        if (executor != null) executor.shutdownNow();
        if (System.getProperties().get(KEY_OWNER) == Backend.class) {
            System.getProperties().remove(KEY_SERVERS);
            System.getProperties().remove(KEY_OWNER);
        }
        started = false;
    }

    /** The root URL of HttpRequestManager: system property ctm.backend, default http://localhost:8090/. */
    public static String root() {
        String r = System.getProperty("ctm.backend", DEFAULT_ROOT);
        return r.endsWith("/") ? r : r + "/";
    }

    /** The server's clock (wall time, ms), moved on by a test's advanceClock. */
    public static long now() {
        return Instant.now().toEpochMilli() + clockOffset;
    }

    /** For tests only: moves the server's clock on by ms, as that time passing would (no waiting). */
    public static synchronized void advanceClock(long ms) {
        clockOffset += ms;
    }

    public static synchronized Endpoints endpoints() {
        if (endpoints == null) {
            endpoints = new Endpoints();
            endpoints.loadParts();
        }
        return endpoints;
    }

    /** Every request that arrived, oldest first. */
    public static List<Recorded> requests() {
        synchronized (recorded) {
            return new ArrayList<>(recorded);
        }
    }

    /** The requests to one host ("localhost" for the root URL, or a fixed host name). */
    public static List<Recorded> requests(String host) {
        List<Recorded> out = new ArrayList<>();
        for (Recorded r : requests()) if (r.host.equalsIgnoreCase(host)) out.add(r);
        return out;
    }

    public static void clearRequests() {
        synchronized (recorded) {
            recorded.clear();
        }
    }

    /** Waits up to timeoutMs for a request matching test (requests already in count); null if none came. */
    public static Recorded await(Predicate<Recorded> test, long timeoutMs) {
        long end = System.nanoTime() + timeoutMs * 1_000_000L;
        synchronized (recorded) {
            while (true) {
                for (Recorded r : recorded) if (test.test(r)) return r;
                long left = (end - System.nanoTime()) / 1_000_000L;
                if (left <= 0) return null;
                try {
                    recorded.wait(left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return null;
                }
            }
        }
    }

    /** Waits for a request to host whose path contains pathPart. */
    public static Recorded await(String host, String pathPart, long timeoutMs) {
        return await(r -> r.host.equalsIgnoreCase(host) && (r.path.contains(pathPart) || r.url.contains(pathPart)), timeoutMs);
    }

    /** The server log: what the stand-in services "sent" (SMS codes, captcha answers) and notes. */
    public static List<String> log() {
        synchronized (logLines) {
            return new ArrayList<>(logLines);
        }
    }

    public static void log(String line) {
        synchronized (logLines) {
            if (logLines.size() > MAX_RECORDED) logLines.remove(0);
            logLines.add(line);
        }
        System.out.println("[standin backend] " + line);
    }

    /** The project directory (holds stubs/ and target/): -Dctm.backend.dir, else found from the working directory. */
    public static File projectDir() {
        String p = System.getProperty("ctm.backend.dir");
        if (p != null) return new File(p);
        File d = new File(System.getProperty("user.dir")).getAbsoluteFile();
        for (File f = d; f != null; f = f.getParentFile()) {
            if (new File(f, "stubs/standin/backend").isDirectory()) return f;
        }
        return d;
    }

    /** The start command's server: java -cp target/classes:<gson> standin.backend.Backend */
    public static void main(String[] args) throws InterruptedException {
        start();
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------------------------------

    /** A second class loader (another Robolectric sandbox) starts afresh: stop the first one's servers. */
    private static void takeOverFromOtherLoader() {
        Object owner = System.getProperties().get(KEY_OWNER);
        Object list = System.getProperties().get(KEY_SERVERS);
        if (owner != null && owner != Backend.class && list instanceof List) {
            for (Object s : (List<?>) list) {
                if (s instanceof HttpServer) ((HttpServer) s).stop(0);
            }
            System.getProperties().remove(KEY_SERVERS);
            System.getProperties().remove(KEY_OWNER);
        }
    }

    /**
     * The loopback address localhost (the root's host) resolves to: under the run's hosts file
     * a loopback address of the checkout's own (build/backend.sh), else the usual one.
     */
    static InetAddress bindAddress() {
        try {
            InetAddress a = InetAddress.getByName(URI.create(root()).getHost());
            if (a.isLoopbackAddress()) return a;
        } catch (IOException | RuntimeException e) {
            // the usual loopback below
        }
        return InetAddress.getLoopbackAddress();
    }

    private static void bind(int port, boolean https) {
        InetSocketAddress addr = new InetSocketAddress(bindAddress(), port);
        try {
            HttpServer server;
            if (https) {
                SSLContext ssl = sslContext();
                if (ssl == null) return;
                HttpsServer s = HttpsServer.create(addr, 64);
                s.setHttpsConfigurator(new HttpsConfigurator(ssl));
                server = s;
            } else {
                server = HttpServer.create(addr, 64);
            }
            String scheme = https ? "https" : "http";
            server.createContext("/", ex -> exchange(ex, scheme, port));
            server.setExecutor(executor);
            server.start();
            servers.add(server);
        } catch (IOException e) {
            log("cannot listen on " + (https ? "https" : "http") + " port " + port + ": " + e.getMessage());
        }
    }

    private static SSLContext sslContext() {
        File ks = new File(projectDir(), "target/backend/keystore.jks");
        if (!ks.isFile()) {
            log("no " + ks + " (build/backend.sh makes it): https not served");
            return null;
        }
        try {
            KeyStore store = KeyStore.getInstance(ks, PASSWORD.toCharArray());
            // The first provider's TLS: under Robolectric that is Conscrypt, whose EC parameters
            // the JDK's own TLS engine cannot start with; outside it, the JDK's.
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            SSLContext ssl = SSLContext.getInstance("TLS");
            kmf.init(store, PASSWORD.toCharArray());
            ssl.init(kmf.getKeyManagers(), null, null);
            return ssl;
        } catch (Exception e) {
            log("https key store unusable: " + e);
            return null;
        }
    }

    private static void exchange(HttpExchange ex, String scheme, int port) {
        Req req = null;
        Reply reply;
        try {
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            String hostHeader = ex.getRequestHeaders().getFirst("Host");
            String host = hostHeader == null ? "localhost" : hostHeader.trim().toLowerCase();
            if (host.startsWith("[")) {
                host = host.substring(0, host.indexOf(']') + 1);
            } else if (host.contains(":")) {
                host = host.substring(0, host.indexOf(':'));
            }
            String rawPath = ex.getRequestURI().getRawPath();
            String rawQuery = ex.getRequestURI().getRawQuery();
            String decodedPath = Req.decode(rawPath == null ? "/" : rawPath);
            String service;
            String path;
            if (isRootHost(host)) {
                String rest = Endpoints.strip(decodedPath);
                int slash = rest.indexOf('/');
                service = slash < 0 ? rest : rest.substring(0, slash);
                path = slash < 0 ? "" : rest.substring(slash + 1);
            } else {
                service = host;
                path = Endpoints.strip(decodedPath);
            }
            Map<String, List<String>> headers = new LinkedHashMap<>(ex.getRequestHeaders());
            req = new Req(ex.getRequestMethod(), scheme, host, port, service, path,
                    rawPath == null ? "/" : rawPath, rawQuery, headers, body);
            if (Endpoints.EPG.equalsIgnoreCase(service)) req = epgRequest(req);
            reply = dispatch(req);
        } catch (Throwable t) {
            log("error answering " + (req == null ? ex.getRequestURI() : req.url()) + ": " + t);
            reply = Reply.status(500, "stand-in error: " + t);
        }
        if (req != null) {
            synchronized (recorded) {
                if (recorded.size() >= MAX_RECORDED) recorded.remove(0);
                recorded.add(new Recorded(req, reply.status));
                recorded.notifyAll();
            }
        }
        try {
            ex.getResponseHeaders().set("Content-Type", reply.contentType);
            for (Map.Entry<String, String> h : reply.headers.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
            boolean noBody = "HEAD".equalsIgnoreCase(ex.getRequestMethod()) || reply.body.length == 0;
            ex.sendResponseHeaders(reply.status, noBody ? -1 : reply.body.length);
            if (!noBody) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(reply.body);
                }
            }
        } catch (IOException e) {
            log("cannot send answer: " + e.getMessage());
        } finally {
            ex.close();
        }
    }

    private static boolean isRootHost(String host) {
        String rootHost = URI.create(root()).getHost();
        return host.equals("localhost") || host.equals("127.0.0.1") || host.equals("[::1]") || host.equals(bindAddress().getHostAddress())
                || (rootHost != null && host.equalsIgnoreCase(rootHost));
    }

    /**
     * The EPG root is a format taking the API name ("mHome", "mAsset", ...): the name is the path
     * segment or query value that names a registered EPG endpoint.
     */
    private static Req epgRequest(Req req) {
        Endpoints e = endpoints();
        if (e.find(Endpoints.EPG, req.path) != null && !req.path.isEmpty()) return req;
        List<String> tokens = new ArrayList<>();
        for (String seg : req.path.split("/")) {
            tokens.add(seg);
            if (seg.contains(".")) tokens.add(seg.substring(0, seg.indexOf('.')));
        }
        for (List<String> vs : req.queryMap().values()) tokens.addAll(vs);
        for (String t : tokens) {
            if (!t.isEmpty() && e.has(Endpoints.EPG, t)) {
                return new Req(req.method, req.scheme, req.host, req.port, req.service, t, req.rawPath,
                        req.rawQuery, req.headers(), req.body);
            }
        }
        return req;
    }

    private static Reply dispatch(Req req) throws Exception {
        if (req.path.startsWith("img/") || "img".equals(req.service)) {
            String name = req.path.startsWith("img/") ? req.path.substring(4) : req.path;
            if (name.contains(".")) name = name.substring(0, name.lastIndexOf('.'));
            return Reply.png(Png.forName(name, req.intParam("w", 320), req.intParam("h", 180)));
        }
        Endpoints.Handler h = endpoints().find(req.service, req.path);
        if (h == null) h = endpoints().find(req.service, "*");
        if (h == null) {
            log("no endpoint for " + req.method + " " + req.url());
            return Reply.status(404, "no such endpoint: " + req.service + "/" + req.path);
        }
        Reply r = h.handle(req);
        return r == null ? Reply.status(404, "not found") : r;
    }

    /** For tests: the unmodifiable list of hosts this server answers besides the root. */
    public static List<String> fixedHosts() {
        return Collections.unmodifiableList(java.util.Arrays.asList(FIXED_HOSTS));
    }
}
