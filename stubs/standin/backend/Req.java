/*
 * Stand-in backend (stand-in for the real services): one request as a handler sees it: method,
 * host, service and path, query and form parameters, JSON body, headers.
 */
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class Req {
    public final String method;
    public final String scheme;
    /** Host name without port, lower case ("localhost", "www.mall.example"). */
    public final String host;
    public final int port;
    /** "epg", "uds", ... for the root URL; the host name for a fixed host. */
    public final String service;
    /** Path within the service, no leading '/' (for "epg": the API name, e.g. "mHome"). */
    public final String path;
    /** The whole path as sent, with leading '/'. */
    public final String rawPath;
    public final String rawQuery;
    public final byte[] body;
    private final Map<String, List<String>> query;
    private final Map<String, List<String>> headers;
    private Map<String, List<String>> form;
    private JsonElement json;
    private boolean jsonParsed;

    Req(String method, String scheme, String host, int port, String service, String path, String rawPath,
        String rawQuery, Map<String, List<String>> headers, byte[] body) {
        this.method = method.toUpperCase();
        this.scheme = scheme;
        this.host = host;
        this.port = port;
        this.service = service;
        this.path = path;
        this.rawPath = rawPath;
        this.rawQuery = rawQuery;
        this.body = body == null ? new byte[0] : body;
        this.query = parse(rawQuery);
        TreeMap<String, List<String>> h = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        if (headers != null) for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if (e.getKey() != null) h.put(e.getKey(), e.getValue());
        }
        this.headers = h;
    }

    public boolean isGet() {
        return "GET".equals(method);
    }

    public boolean isPost() {
        return "POST".equals(method);
    }

    /** First query value, or null. */
    public String query(String name) {
        List<String> v = query.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    public List<String> queryAll(String name) {
        List<String> v = query.get(name);
        return v == null ? Collections.emptyList() : v;
    }

    public Map<String, List<String>> queryMap() {
        return Collections.unmodifiableMap(query);
    }

    public String header(String name) {
        List<String> v = headers.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    public Map<String, List<String>> headers() {
        return Collections.unmodifiableMap(headers);
    }

    public String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** The body as JSON, or null when it is not JSON. */
    public JsonElement json() {
        if (!jsonParsed) {
            jsonParsed = true;
            String t = bodyText().trim();
            if (t.startsWith("{") || t.startsWith("[")) {
                try {
                    json = JsonParser.parseString(t);
                } catch (RuntimeException e) {
                    json = null;
                }
            }
        }
        return json;
    }

    public JsonObject jsonObject() {
        JsonElement j = json();
        return j != null && j.isJsonObject() ? j.getAsJsonObject() : new JsonObject();
    }

    /** Form fields of an application/x-www-form-urlencoded body. */
    public Map<String, List<String>> form() {
        if (form == null) {
            String ct = header("Content-Type");
            String t = bodyText();
            boolean looksForm = (ct != null && ct.toLowerCase().contains("form-urlencoded"))
                    || (ct == null && !t.trim().startsWith("{") && t.contains("="));
            form = looksForm ? parse(t) : new LinkedHashMap<>();
        }
        return form;
    }

    /** A parameter from the query, the form body or the top level of a JSON body; else null. */
    public String param(String name) {
        String v = query(name);
        if (v != null) return v;
        List<String> f = form().get(name);
        if (f != null && !f.isEmpty()) return f.get(0);
        JsonObject o = jsonObject();
        if (o.has(name) && !o.get(name).isJsonNull()) {
            JsonElement e = o.get(name);
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        return null;
    }

    public String param(String name, String fallback) {
        String v = param(name);
        return v == null || v.isEmpty() ? fallback : v;
    }

    public int intParam(String name, int fallback) {
        try {
            String v = param(name);
            return v == null ? fallback : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The URL as the client asked for it. */
    public String url() {
        boolean defaultPort = ("http".equals(scheme) && port == 80) || ("https".equals(scheme) && port == 443);
        return scheme + "://" + host + (defaultPort ? "" : ":" + port) + rawPath
                + (rawQuery == null || rawQuery.isEmpty() ? "" : "?" + rawQuery);
    }

    /**
     * For an EPG request: the same URL with the API name replaced and query (e.g. "assetId=m1001")
     * added, e.g. the mHome request's URL turned into the URL of "mPage" (the app's own EPG
     * format, whatever its shape); query joins with '?' where the URL has none yet.
     */
    public String epgUrl(String name, String query) {
        String u = url();
        int i = u.indexOf(path);
        if (!path.isEmpty() && i >= 0) u = u.substring(0, i) + name + u.substring(i + path.length());
        return u + (u.indexOf('?') < 0 ? "?" : "&") + query;
    }

    /** The signed-in user named by the token parameter or header, or null. */
    public Accounts.User user() {
        String token = param("token");
        if (token == null) token = header("token");
        if (token == null) token = header("Authorization");
        return token == null ? null : Accounts.byToken(token);
    }

    static Map<String, List<String>> parse(String q) {
        Map<String, List<String>> m = new LinkedHashMap<>();
        if (q == null || q.isEmpty()) return m;
        for (String pair : q.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            m.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return m;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }
}
