/*
 * Stand-in backend (stand-in for the real mall/coupon shop services): the fixed mall hosts the
 * app's code names. www.shop.example: the home slider, the event list and each event's goods, the
 * goods list by range, QR codes, search and hot tags; www.mall.example: search and hot tags;
 * www.shop-host.example: the "more" list behind an event's link; www.coupons.example: a good's
 * front page (and its template as JSON). Answers are computed from the catalogue's mallGoods,
 * mallBanners and mallHotTags and from the request.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public final class MallEndpoints implements Endpoints.Part {
    public static final String SHOP = "www.shop.example";
    public static final String MALL = "www.mall.example";
    public static final String SHOP_HOST = "www.shop-host.example";
    public static final String COUPONS = "www.coupons.example";

    /** Items per answer of the goods list (api/front/list?range=N answers items N .. N+LIST_PAGE-1). */
    public static final int LIST_PAGE = 4;
    /** Page size of a search that names no limit. */
    public static final int SEARCH_LIMIT = 20;

    @Override
    public void register(Endpoints e) {
        e.on(SHOP, "api/backend/zh_TW/slider/mgh_home_banners", req -> Reply.json(banners()));
        e.on(SHOP, "api/front/event", req -> Reply.json(events()));
        e.on(SHOP, "api/front/event/*", MallEndpoints::eventGoods);
        e.on(SHOP, "api/front/list", MallEndpoints::list);
        e.on(SHOP, "api/front/qrcode/template/*", MallEndpoints::qrCode);
        for (String host : new String[]{SHOP, MALL, SHOP_HOST}) {
            e.on(host, "api/search", MallEndpoints::search);
            e.on(host, "api/front/searchtags", req -> Reply.json(searchTags()));
        }
        for (String host : new String[]{SHOP, COUPONS}) {
            e.on(host, "coupon/template/*", MallEndpoints::frontPage);
        }
        e.on(COUPONS, "api/front/template/*", req -> {
            JsonObject good = good(last(req.path));
            return good == null ? Reply.status(404, "no such template") : Reply.json(template(good, true));
        });
    }

    // ---- catalogue ------------------------------------------------------------------------

    static List<JsonObject> goods() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement g : Catalogue.array("mallGoods")) if (g.isJsonObject()) out.add(g.getAsJsonObject());
        return out;
    }

    static JsonObject good(String id) {
        return Catalogue.find("mallGoods", "id", id);
    }

    /** The categories of the goods, in catalogue order, each with its goods. */
    static Map<String, List<JsonObject>> byCategory() {
        Map<String, List<JsonObject>> m = new LinkedHashMap<>();
        for (JsonObject g : goods()) m.computeIfAbsent(Catalogue.str(g, "category", "all"), k -> new ArrayList<>()).add(g);
        return m;
    }

    /** A catalogue image address (under the root URL) as a path on the asking host: "/img/x.png?w=..". */
    static String relativeImage(String url) {
        int i = url == null ? -1 : url.indexOf("img/");
        return i < 0 ? "/img/goods.png?w=400&h=300" : "/" + url.substring(i);
    }

    static JsonObject both(String zh, String en) {
        JsonObject o = new JsonObject();
        o.addProperty("zh_TW", zh);
        o.addProperty("en", en);
        return o;
    }

    static JsonObject both(JsonObject g, String key) {
        JsonElement v = g.get(key);
        if (v != null && v.isJsonObject()) return v.getAsJsonObject().deepCopy();
        String s = v != null && v.isJsonPrimitive() ? v.getAsString() : "";
        return both(s, s);
    }

    static JsonObject price(JsonObject g, String key) {
        String p = "$" + Catalogue.str(g, key, "0");
        return both(p, p);
    }

    static String frontLink(JsonObject g) {
        return Catalogue.str(g, "frontLink", "https://" + COUPONS + "/coupon/template/" + Catalogue.str(g, "id", ""));
    }

    /** A good as a coupon template (the event, list and template answers); withQr adds qr_code. */
    static JsonObject template(JsonObject g, boolean withQr) {
        String id = Catalogue.str(g, "id", "");
        JsonObject t = new JsonObject();
        t.addProperty("_id", id);
        t.add("coupon_name", both(g, "couponName"));
        t.add("description", both(g, "description"));
        t.add("merchant_name", both(g, "merchantName"));
        t.add("tandC", both(g, "tandC"));
        t.add("original", price(g, "original"));
        t.add("sale", price(g, "sale"));
        t.addProperty("img", relativeImage(Catalogue.str(g, "img", null)));
        t.addProperty("amount", g.has("amount") ? g.get("amount").getAsInt() : 0);
        t.addProperty("front_link", frontLink(g));
        if (withQr) t.addProperty("qr_code", "https://" + SHOP + "/api/front/qrcode/template/" + id);
        return t;
    }

    // ---- www.shop.example -----------------------------------------------------------------

    /** The slider: one slide per catalogue banner, linking to the page of the good it names. */
    static JsonObject banners() {
        JsonArray items = new JsonArray();
        JsonArray banners = Catalogue.array("mallBanners");
        for (int i = 0; i < banners.size(); i++) {
            JsonObject b = banners.get(i).getAsJsonObject();
            JsonObject g = good(Catalogue.str(b, "link", ""));
            JsonObject zh = new JsonObject();
            zh.addProperty("uploadSource", "https://" + SHOP + relativeImage(Catalogue.str(b, "img", null)));
            zh.addProperty("linkUrl", g == null ? "/" : "/coupon/template/" + Catalogue.str(g, "id", ""));
            zh.addProperty("description", g == null ? "" : both(g, "description").get("zh_TW").getAsString());
            JsonObject translations = new JsonObject();
            translations.add("zh_TW", zh);
            JsonObject item = new JsonObject();
            item.addProperty("id", i + 1);
            item.addProperty("title", g == null ? Catalogue.str(b, "id", "") : both(g, "couponName").get("zh_TW").getAsString());
            item.add("translations", translations);
            items.add(item);
        }
        JsonObject slider = new JsonObject();
        slider.addProperty("id", 1);
        slider.addProperty("title", "mgh_home_banners");
        slider.add("sliderItems", items);
        return slider;
    }

    static final Map<String, JsonObject> CATEGORY_NAMES = new LinkedHashMap<>();

    static {
        CATEGORY_NAMES.put("food", both("美食優惠", "Food deals"));
        CATEGORY_NAMES.put("entertainment", both("娛樂優惠", "Entertainment deals"));
        CATEGORY_NAMES.put("lifestyle", both("生活優惠", "Lifestyle deals"));
    }

    /**
     * One event per goods category, linking to the category's search-all page. The first event
     * carries its goods inline (templates); the others name the api that lists them.
     */
    static JsonArray events() {
        JsonArray out = new JsonArray();
        boolean first = true;
        for (Map.Entry<String, List<JsonObject>> c : byCategory().entrySet()) {
            JsonObject ev = new JsonObject();
            ev.addProperty("_id", "ev-" + c.getKey());
            ev.add("name", CATEGORY_NAMES.containsKey(c.getKey()) ? CATEGORY_NAMES.get(c.getKey()).deepCopy() : both(c.getKey(), c.getKey()));
            ev.addProperty("link", "/search/all?category=" + c.getKey());
            JsonArray templates = new JsonArray();
            if (first) {
                for (JsonObject g : c.getValue()) templates.add(template(g, false));
                ev.addProperty("api", "");
            } else {
                ev.addProperty("api", "https://" + SHOP + "/api/front/event/" + c.getKey());
            }
            ev.add("templates", templates);
            out.add(ev);
            first = false;
        }
        return out;
    }

    /** An event's goods (api/front/event/{category}), with their QR code addresses. */
    static Reply eventGoods(Req req) {
        List<JsonObject> goods = byCategory().get(last(req.path));
        if (goods == null) return Reply.status(404, "no such event");
        JsonArray out = new JsonArray();
        for (JsonObject g : goods) out.add(template(g, true));
        return Reply.json(out);
    }

    /** All goods, newest first, from item "range" on, LIST_PAGE at a time; empty past the end. */
    static Reply list(Req req) {
        List<JsonObject> goods = goods();
        goods.sort(Comparator.comparingLong((JsonObject g) -> g.has("createTime") ? g.get("createTime").getAsLong() : 0L).reversed());
        int range = Math.max(0, req.intParam("range", 0));
        JsonArray out = new JsonArray();
        for (int i = range; i < goods.size() && i < range + LIST_PAGE; i++) out.add(template(goods.get(i), false));
        return Reply.json(out);
    }

    /** A QR code (PNG) of the good's front link. */
    static Reply qrCode(Req req) throws Exception {
        JsonObject g = good(last(req.path));
        if (g == null) return Reply.status(404, "no such template");
        int size = Math.max(64, Math.min(req.intParam("size", 200), 1024));
        BitMatrix m = new QRCodeWriter().encode(frontLink(g), BarcodeFormat.QR_CODE, size, size);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return Reply.png(out.toByteArray());
    }

    // ---- search (www.mall.example, and the "more" list of www.shop-host.example) -----------

    /**
     * keyword (in name, merchant or description; empty: all), category ("all" or one),
     * sortby popularity|latest, order desc|asc, page from 0, limit: {total, templates[hits]}.
     */
    static Reply search(Req req) {
        String keyword = req.param("keyword", "").trim();
        String category = req.param("category", "all");
        boolean latest = "latest".equalsIgnoreCase(req.param("sortby", "popularity"));
        boolean asc = "asc".equalsIgnoreCase(req.param("order", "desc"));
        int limit = Math.max(1, req.intParam("limit", SEARCH_LIMIT));
        int page = Math.max(0, req.intParam("page", 0));
        String key = latest ? "createTime" : "popularity";

        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject g : goods()) {
            if (!"all".equalsIgnoreCase(category) && !category.equals(Catalogue.str(g, "category", ""))) continue;
            if (!keyword.isEmpty() && !mentions(g, keyword)) continue;
            hits.add(g);
        }
        Comparator<JsonObject> order = Comparator.comparingLong(g -> g.has(key) ? g.get(key).getAsLong() : 0L);
        hits.sort(asc ? order : order.reversed());

        JsonArray templates = new JsonArray();
        for (int i = page * limit; i < hits.size() && i < (page + 1) * limit; i++) {
            JsonObject g = hits.get(i);
            JsonObject source = template(g, false);
            source.remove("_id");
            source.addProperty("merchant", "m-" + Catalogue.str(g, "id", ""));
            source.addProperty("mongo_id", Catalogue.str(g, "id", ""));
            JsonObject hit = new JsonObject();
            hit.addProperty("_index", "templates");
            hit.addProperty("_type", "_doc");
            hit.addProperty("_id", Catalogue.str(g, "id", ""));
            hit.addProperty("_score", 1.0);
            hit.add("_source", source);
            JsonArray sort = new JsonArray();
            sort.add(g.has(key) ? g.get(key).getAsLong() : 0L);
            hit.add("sort", sort);
            templates.add(hit);
        }
        JsonObject out = new JsonObject();
        out.addProperty("total", hits.size());
        out.add("templates", templates);
        return Reply.json(out);
    }

    static boolean mentions(JsonObject g, String keyword) {
        String w = keyword.toLowerCase();
        for (String k : new String[]{"couponName", "merchantName", "description"}) {
            JsonObject b = both(g, k);
            for (String lang : new String[]{"zh_TW", "en"}) {
                JsonElement v = b.get(lang);
                if (v != null && v.isJsonPrimitive() && v.getAsString().toLowerCase().contains(w)) return true;
            }
        }
        return false;
    }

    /** One group of hot tags: [{children:[{menu:{title}}]}]. */
    static JsonArray searchTags() {
        JsonArray children = new JsonArray();
        for (JsonElement t : Catalogue.array("mallHotTags")) {
            JsonObject menu = new JsonObject();
            menu.addProperty("title", t.getAsString());
            JsonObject child = new JsonObject();
            child.add("menu", menu);
            children.add(child);
        }
        JsonObject group = new JsonObject();
        group.add("children", children);
        JsonArray out = new JsonArray();
        out.add(group);
        return out;
    }

    // ---- a good's front page ------------------------------------------------------------------

    /** The good's page (where "pay" leads): its name, merchant, price and terms. */
    static Reply frontPage(Req req) {
        JsonObject g = good(last(req.path));
        if (g == null) return Reply.status(404, "no such template");
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                + esc(both(g, "couponName").get("zh_TW").getAsString()) + "</title></head><body>"
                + "<h1>" + esc(both(g, "couponName").get("zh_TW").getAsString()) + "</h1>"
                + "<p>" + esc(Catalogue.str(g, "merchantName", "")) + "</p>"
                + "<p>" + esc(price(g, "sale").get("zh_TW").getAsString()) + " <s>" + esc(price(g, "original").get("zh_TW").getAsString()) + "</s></p>"
                + "<p>" + esc(both(g, "tandC").get("zh_TW").getAsString()) + "</p>"
                + "</body></html>";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static String last(String path) {
        String p = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        return p.substring(p.lastIndexOf('/') + 1);
    }
}
