/*
 * Stand-in for the real services' routing (content API, user data, business, partner and shop
 * hosts): a registry of the stand-in backend's endpoints. Each part of the app adds its own
 * endpoints in its own class (HomeEndpoints, DetailEndpoints, MineEndpoints, ...) implementing
 * Endpoints.Part; Backend finds those classes by name when it starts.
 */
package standin.backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Endpoints {

    /** One answer to one request. */
    public interface Handler {
        Reply handle(Req req) throws Exception;
    }

    /** A part's endpoints: one class per part, registered when the server starts. */
    public interface Part {
        void register(Endpoints endpoints);
    }

    /**
     * The part classes Backend looks for (package standin.backend). A class not written yet is
     * skipped; a new part adds its class name here.
     */
    static final String[] PARTS = {
            "StartEndpoints", "HomeEndpoints", "MallEndpoints", "DetailEndpoints", "CommentEndpoints",
            "MineEndpoints", "PayEndpoints", "PartnerEndpoints", "MediaEndpoints"
    };

    /**
     * Services of the root URL: the first path segment under the ctm.backend root, as
     * HttpRequestManager builds them. EPG: EPG_ROOT_URL "epg/api?name=%s..." (register the API
     * name, e.g. epg("mHome", ...)) and EPG_ACTIVITIES_ROOT_URL "epg/activities/" (register
     * on(EPG, "activities/vod_days", ...)). UDS "uds/", BMS "bms/", COMMENT "comment/",
     * STAT "stat/" (watch/share counts), ASM "asm/app/version", HMVOD "hmvod/api/" and
     * "hmvod/account/", TVB "tvb/..." (also reached as an HTTP proxy of the root).
     */
    public static final String EPG = "epg";
    public static final String UDS = "uds";
    public static final String BMS = "bms";
    public static final String COMMENT = "comment";
    public static final String STAT = "stat";
    public static final String ASM = "asm";
    public static final String HMVOD = "hmvod";
    public static final String TVB = "tvb";

    private final Map<String, Map<String, Handler>> services = new LinkedHashMap<>();

    /**
     * Adds an endpoint. service: a root service ("epg", "uds", "bms", ... the first path segment
     * under the root URL) or a fixed host name ("www.mall.example", "log.example"). path: the
     * path within the service without the leading '/', e.g. "history/list" or "api/search"; for
     * "epg" it is the API name the EPG format takes ("mHome"). A path ending in '*' matches every
     * path starting with what comes before it; "*" alone is the service's fallback.
     */
    public synchronized Endpoints on(String service, String path, Handler handler) {
        services.computeIfAbsent(service.toLowerCase(), k -> new LinkedHashMap<>()).put(strip(path), handler);
        return this;
    }

    /** Shorthand for on(EPG, name, handler). */
    public Endpoints epg(String name, Handler handler) {
        return on(EPG, name, handler);
    }

    public synchronized boolean has(String service, String path) {
        Map<String, Handler> m = services.get(service.toLowerCase());
        return m != null && m.containsKey(strip(path));
    }

    synchronized boolean hasService(String service) {
        return services.containsKey(service.toLowerCase());
    }

    /** The handler for a path: exact match, then the longest matching prefix pattern. */
    synchronized Handler find(String service, String path) {
        Map<String, Handler> m = services.get(service.toLowerCase());
        if (m == null) return null;
        path = strip(path);
        Handler h = m.get(path);
        if (h != null) return h;
        List<String> patterns = new ArrayList<>();
        for (String p : m.keySet()) if (p.endsWith("*")) patterns.add(p);
        patterns.sort(Comparator.comparingInt(String::length).reversed());
        for (String p : patterns) {
            if (path.startsWith(p.substring(0, p.length() - 1))) return m.get(p);
        }
        return null;
    }

    static String strip(String path) {
        if (path == null) return "";
        while (path.startsWith("/")) path = path.substring(1);
        return path;
    }

    void loadParts() {
        for (String name : PARTS) {
            Class<?> c;
            try {
                c = Class.forName(Endpoints.class.getPackage().getName() + "." + name);
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                ((Part) c.getDeclaredConstructor().newInstance()).register(this);
            } catch (Exception e) {
                Backend.log("part " + name + " failed to register: " + e);
            }
        }
    }
}
