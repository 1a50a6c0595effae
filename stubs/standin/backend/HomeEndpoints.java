/*
 * Stand-in backend (stand-in for the real content API, user data and business services as the
 * home part of the app calls them): channel pages, the campaign, the user's channel settings,
 * "guess you like", search, filter, the start window, the partner entitlement checks and the
 * HMVOD partner API, the cloud-games sub-tabs and the TVB partner API (token, editorial metadata).
 * Every answer is computed from the request, the catalogue (catalogue.json),
 * the home data (home.json beside it) and the server's state (Accounts); it is not the real
 * service. Entitlement answers "not entitled" (3001) unless a test set the user entitled.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class HomeEndpoints implements Endpoints.Part {

    /** Partner origins of the entitlement check (the app's DeepLinkBusinessAuthTask / HMVOD tasks). */
    public static final int ORIGIN_HMVOD = 14, ORIGIN_TVB = 15, ORIGIN_MANGO = 16, ORIGIN_BLACKNUT = 18,
            ORIGIN_ONEPLAY = 20, ORIGIN_MYTV = 21;

    private static JsonObject data;

    @Override
    public void register(Endpoints e) {
        e.epg("mPage", HomeEndpoints::page);
        e.epg("mStartWindow", HomeEndpoints::startWindow);
        e.epg("mHotwords", HomeEndpoints::hotWords);
        e.epg("mSearch", HomeEndpoints::search);
        e.epg("mParCategorys", HomeEndpoints::topCategories);
        e.epg("mCategorys", HomeEndpoints::conditions);
        e.epg("mFilter", HomeEndpoints::filter);
        e.on(Endpoints.EPG, "activities/activity_info", HomeEndpoints::campaign);
        e.on(Endpoints.EPG, "activities/vod_days", HomeEndpoints::loginDays);
        e.on(Endpoints.UDS, "banner/list", HomeEndpoints::channelSettings);
        e.on(Endpoints.UDS, "banner/update", HomeEndpoints::saveChannelSettings);
        e.on(Endpoints.UDS, "history/historyRank", HomeEndpoints::guessLike);
        e.on(Endpoints.BMS, "user/ctmlogin/checkCTMProfileReq", HomeEndpoints::entitlement);
        e.on(Endpoints.BMS, "user/ctmlogin/onePlayCheckEquities", HomeEndpoints::entitlement);
        e.on(Endpoints.HMVOD, "api/getDramaLandingPageCategoryList", HomeEndpoints::hmvodLanding);
        e.on(Endpoints.HMVOD, "api/getCategoryProgramList", HomeEndpoints::hmvodCategory);
        e.on(Endpoints.HMVOD, "api/programDetail", HomeEndpoints::hmvodMovie);
        e.on(Endpoints.HMVOD, "api/seasonDetail", HomeEndpoints::hmvodSeason);
        e.on(Endpoints.HMVOD, "api/checkPlay", HomeEndpoints::hmvodCheckPlay);
        e.on(Endpoints.HMVOD, "api/payPlay", HomeEndpoints::hmvodPayPlay);
        e.on(Endpoints.HMVOD, "api/getBookmark", HomeEndpoints::hmvodBookmark);
        e.on(Endpoints.HMVOD, "api/playback", HomeEndpoints::hmvodPlayback);
        e.on(Endpoints.HMVOD, "account/userInfo.action", HomeEndpoints::hmvodUserInfo);
        e.on(MYTV_HOST, "v1/recommendation-mpm-launcher", HomeEndpoints::mytvLauncher);
        e.epg("mGameTab", HomeEndpoints::gameTab);
        e.on(Endpoints.TVB, "partner/token/refresh", HomeEndpoints::tvbToken);
        e.on(Endpoints.TVB, "partner/external_editorial/metadata", HomeEndpoints::tvbMetadata);
    }

    /** The MyTV partner's host (a fixed host of the app's code, reached through the run's hosts file). */
    public static final String MYTV_HOST = "rapi.mytvsuper.com";

    // ---- data -------------------------------------------------------------------------------

    /** home.json beside the catalogue ("${root}" replaced like the catalogue's). */
    public static synchronized JsonObject data() {
        if (data == null) {
            String text = "{}";
            File f = new File(Catalogue.file().getParentFile(), "home.json");
            try {
                text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            } catch (IOException e) {
                Backend.log("home data not readable: " + e.getMessage());
            }
            data = JsonParser.parseString(text.replace("${root}", Backend.root())).getAsJsonObject();
        }
        return data;
    }

    static boolean en(Req req) {
        return StartEndpoints.isEnglish(req);
    }

    static String name(JsonObject o, String key, boolean en) {
        return en ? Catalogue.str(o, key + "En", Catalogue.str(o, key, "")) : Catalogue.str(o, key, "");
    }

    /** The detail page layout of an asset type. */
    static String detailLayout(String assetType) {
        if ("Series".equals(assetType)) return "CTM_App_Page_Detail_Series";
        if ("Column".equals(assetType) || "NEWS".equals(assetType)) return "CTM_App_Page_Detail_Column";
        return "CTM_App_Page_Detail_Movie";
    }

    /** The category name of a catalogue category id. */
    static String categoryName(String categoryId, boolean en) {
        JsonObject c = Catalogue.find("categories", "categoryId", categoryId);
        return c == null ? "" : name(c, "name", en);
    }

    /** A catalogue asset as a page element (HomeTabModel ElementBean). */
    static JsonObject element(Req req, JsonObject a, boolean landscape) {
        boolean en = en(req);
        String id = Catalogue.str(a, "assetId", "");
        JsonObject el = new JsonObject();
        el.addProperty("elementId", id);
        el.addProperty("linkObjId", id);
        el.addProperty("title", name(a, "assetName", en));
        el.addProperty("summary", Catalogue.str(a, "description", ""));
        el.addProperty("content", Catalogue.str(a, "description", ""));
        el.addProperty("layout", detailLayout(Catalogue.str(a, "assetType", "")));
        el.addProperty("jsonUrl", req.epgUrl("mAsset", "assetId=" + id));
        el.addProperty("contentImage", landscape ? Catalogue.str(a, "bgImg", "") : Catalogue.str(a, "assetImg", ""));
        el.addProperty("score", Catalogue.str(a, "score", ""));
        el.addProperty("categoryId", Catalogue.str(a, "categoryId", ""));
        el.addProperty("categoryName", categoryName(Catalogue.str(a, "categoryId", ""), en));
        int fee = a.has("fee") ? a.get("fee").getAsInt() : 0;
        el.addProperty("fee", fee);
        el.addProperty("linkType", 1);
        if (fee > 0) {
            JsonObject mark = new JsonObject();
            mark.addProperty("text", "VIP");
            mark.addProperty("bgColor", "#FFDE3990");
            mark.addProperty("textColor", "#FFFFFFFF");
            el.add("cornerMark", mark);
        }
        return el;
    }

    static JsonObject asset(String id) {
        return Catalogue.find("assets", "assetId", id);
    }

    // ---- channel pages ------------------------------------------------------------------------

    /** A linked page of a row (title, layout, jsonUrl; a picture when the data names one) as a page element. */
    static JsonObject link(JsonObject l, String jsonUrl, boolean en) {
        JsonObject el = new JsonObject();
        el.addProperty("title", name(l, "title", en));
        el.addProperty("layout", Catalogue.str(l, "layout", ""));
        el.addProperty("jsonUrl", jsonUrl);
        el.addProperty("contentImage", Catalogue.str(l, "image", ""));
        el.addProperty("linkObjId", Catalogue.str(l, "linkObjId", ""));
        return el;
    }

    /**
     * HomeTabModel of a channel or a subject page: data{detail{catId, catName}, comps[{title,
     * layout, jsonUrl, elements}]}. A row's elements are its game tabs, its links (subject, live,
     * partner pages) and its assets; an asset's playNum is the episode the row names for it.
     */
    static Reply page(Req req) {
        String catId = req.param("catId", "");
        JsonObject channel = Catalogue.find("channels", "catId", catId);
        if (channel == null) channel = Catalogue.find("channels", "linkObjId", catId);
        if (channel == null) channel = Catalogue.find("subjects", "catId", catId);
        if (channel == null) return Reply.code(404, "no such page");
        boolean en = en(req);
        JsonObject detail = new JsonObject();
        detail.addProperty("catId", catId);
        detail.addProperty("catName", name(channel, "title", en));
        JsonArray comps = new JsonArray();
        JsonElement cs = channel.get("comps");
        if (cs != null && cs.isJsonArray()) for (JsonElement ce : cs.getAsJsonArray()) {
            JsonObject c = ce.getAsJsonObject();
            String layout = Catalogue.str(c, "layout", "");
            boolean landscape = layout.contains("Horizontal") || layout.contains("Swiper");
            JsonObject comp = new JsonObject();
            comp.addProperty("title", name(c, "title", en));
            comp.addProperty("layout", layout);
            String more = Catalogue.str(c, "moreCategoryId", "");
            comp.addProperty("jsonUrl", more.isEmpty() ? "" : req.epgUrl("mFilter", "categoryId=" + more + "&pageNum=1&pageSize=10"));
            // An autopatch block names its category by id (the page matches it with mParCategorys).
            if ("CTM_App_Autopatch".equals(layout)) comp.addProperty("jsonUrl", Catalogue.str(c, "categoryId", ""));
            JsonArray elements = new JsonArray();
            JsonElement tabs = c.get("gameTabs");
            if (tabs != null && tabs.isJsonArray()) for (JsonElement te : tabs.getAsJsonArray()) {
                JsonObject t = te.getAsJsonObject();
                elements.add(link(t, req.epgUrl("mGameTab", "source=" + Catalogue.str(t, "source", "")), en));
            }
            JsonElement links = c.get("links");
            if (links != null && links.isJsonArray()) for (JsonElement le : links.getAsJsonArray()) {
                elements.add(link(le.getAsJsonObject(), Catalogue.str(le.getAsJsonObject(), "jsonUrl", ""), en));
            }
            JsonElement ids = c.get("assets");
            if (ids != null && ids.isJsonArray()) for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject a = asset(id.getAsString());
                if (a == null) continue;
                JsonObject el = element(req, a, landscape);
                String episode = Catalogue.str(c.getAsJsonObject("episodes"), id.getAsString(), null);
                if (episode != null) el.addProperty("playNum", episode);
                elements.add(el);
            }
            comp.add("elements", elements);
            comp.addProperty("total", String.valueOf(elements.size()));
            comp.addProperty("pages", "1");
            comps.add(comp);
        }
        JsonObject out = new JsonObject();
        out.add("detail", detail);
        out.add("comps", comps);
        return Reply.ok(out);
    }

    /** StartWindowModel: the once-a-day popup (one element: image, link type, detail link). */
    static Reply startWindow(Req req) {
        JsonObject w = data().getAsJsonObject("startWindow");
        JsonArray elements = new JsonArray();
        if (w != null) {
            JsonObject a = asset(Catalogue.str(w, "assetId", ""));
            JsonObject el = new JsonObject();
            el.addProperty("title", Catalogue.str(w, "title", ""));
            el.addProperty("contentImage", Catalogue.image(Catalogue.str(w, "image", "start-window"), 600, 800));
            el.addProperty("linkType", w.has("linkType") ? w.get("linkType").getAsInt() : 1);
            if (a != null) {
                el.addProperty("jsonUrl", req.epgUrl("mAsset", "assetId=" + Catalogue.str(a, "assetId", "")));
                el.addProperty("layout", detailLayout(Catalogue.str(a, "assetType", "")));
            }
            elements.add(el);
        }
        JsonObject comp = new JsonObject();
        comp.addProperty("layout", "UTV_App_Start_Window");
        comp.add("elements", elements);
        JsonArray comps = new JsonArray();
        comps.add(comp);
        JsonObject out = new JsonObject();
        out.add("comps", comps);
        return Reply.ok(out);
    }

    // ---- campaign -----------------------------------------------------------------------------

    /** ActivitiesInfoModel: the campaign's period while the server's clock is inside it, else no data. */
    static Reply campaign(Req req) {
        JsonObject c = data().getAsJsonObject("campaign");
        if (c == null || !inCampaign(c, Backend.now())) return Reply.ok();
        JsonObject out = new JsonObject();
        out.addProperty("activityStartTime", Catalogue.str(c, "activityStartTime", ""));
        out.addProperty("activityEndTime", Catalogue.str(c, "activityEndTime", ""));
        return Reply.ok(out);
    }

    static long time(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(text).getTime();
        } catch (Exception e) {
            return -1;
        }
    }

    static boolean inCampaign(JsonObject c, long now) {
        long from = time(Catalogue.str(c, "activityStartTime", ""));
        long to = time(Catalogue.str(c, "activityEndTime", ""));
        return from > 0 && to > 0 && now >= from && now <= to;
    }

    /**
     * ActivitiesLoginDaysModel: on how many days of the campaign the user (userId = the phone
     * number) opened the app; each call counts the day it is made.
     */
    static Reply loginDays(Req req) {
        String phone = req.param("userId", "");
        if (phone.isEmpty()) return Reply.code(400, "no user");
        long from = time(req.param("activityBeginTime", ""));
        long to = time(req.param("activityEndTime", ""));
        long now = Backend.now();
        List<JsonObject> visits = Accounts.records(phone, "campaignDays");
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(now));
        Set<String> days = new LinkedHashSet<>();
        synchronized (visits) {
            boolean seen = false;
            for (JsonObject v : visits) seen |= today.equals(Catalogue.str(v, "day", ""));
            if (!seen && (from < 0 || now >= from) && (to < 0 || now <= to)) {
                JsonObject v = new JsonObject();
                v.addProperty("day", today);
                v.addProperty("time", now);
                visits.add(v);
            }
            for (JsonObject v : visits) {
                long t = v.get("time").getAsLong();
                if ((from < 0 || t >= from) && (to < 0 || t <= to)) days.add(Catalogue.str(v, "day", ""));
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("days", days.size());
        return Reply.ok(out);
    }

    // ---- the user's channel settings -----------------------------------------------------------

    /**
     * HomeChannelStatusModel: every channel of the home list (the start window is no channel)
     * with the user's display flag and sort position; a channel the user never set is shown, in
     * its place in the list.
     */
    static Reply channelSettings(Req req) {
        String userId = req.param("userId", "");
        List<JsonObject> banners = new ArrayList<>();
        List<JsonObject> saved = userId.isEmpty() ? new ArrayList<>() : Accounts.records(userId, "channelSettings");
        int index = 0;
        for (JsonElement ce : Catalogue.array("channels")) {
            JsonObject c = ce.getAsJsonObject();
            if (Catalogue.str(c, "layout", "").contains("App_Start_Window")) continue;
            String id = Catalogue.str(c, "linkObjId", "");
            JsonObject b = new JsonObject();
            b.addProperty("linkObjId", id);
            b.addProperty("display", "true");
            b.addProperty("sort", String.valueOf(index++));
            synchronized (saved) {
                for (JsonObject s : saved) {
                    if (id.equals(Catalogue.str(s, "linkObjId", ""))) {
                        b.addProperty("display", Catalogue.str(s, "display", "true"));
                        b.addProperty("sort", Catalogue.str(s, "sort", b.get("sort").getAsString()));
                    }
                }
            }
            banners.add(b);
        }
        banners.sort((x, y) -> Integer.compare(sortOf(x), sortOf(y)));
        JsonArray list = new JsonArray();
        for (JsonObject b : banners) list.add(b);
        JsonObject out = new JsonObject();
        out.add("banners", list);
        return Reply.ok(out);
    }

    /**
     * banner/update: stores linkObjIds (a JSON list of {linkObjId, display, sort}) for the user;
     * each channel named replaces what the user had set for it.
     */
    static Reply saveChannelSettings(Req req) {
        String userId = req.param("userId", "");
        if (userId.isEmpty() || Accounts.user(userId) == null) return Reply.code(4001, "unknown user");
        JsonElement list;
        try {
            list = JsonParser.parseString(req.param("linkObjIds", "[]"));
        } catch (Exception e) {
            return Reply.code(400, "linkObjIds is not a JSON list");
        }
        if (!list.isJsonArray()) return Reply.code(400, "linkObjIds is not a JSON list");
        List<JsonObject> saved = Accounts.records(userId, "channelSettings");
        synchronized (saved) {
            for (JsonElement b : list.getAsJsonArray()) {
                JsonObject o = b.getAsJsonObject();
                String id = Catalogue.str(o, "linkObjId", "");
                if (Catalogue.find("channels", "linkObjId", id) == null) continue;
                saved.removeIf(x -> id.equals(Catalogue.str(x, "linkObjId", "")));
                JsonObject keep = new JsonObject();
                keep.addProperty("linkObjId", id);
                keep.addProperty("display", Catalogue.str(o, "display", "true"));
                keep.addProperty("sort", Catalogue.str(o, "sort", String.valueOf(saved.size())));
                saved.add(keep);
            }
        }
        return Reply.ok();
    }

    static int sortOf(JsonObject o) {
        try {
            return Integer.parseInt(Catalogue.str(o, "sort", ""));
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }

    // ---- guess you like -------------------------------------------------------------------------

    /**
     * GuessLikeModel: assets of the categories the user watched most (UDS history records), then
     * the most played ones, without those already watched.
     */
    static Reply guessLike(Req req) {
        String userId = req.param("userId", "");
        List<String> watched = new ArrayList<>();
        List<String> categories = new ArrayList<>();
        if (!userId.isEmpty()) {
            List<JsonObject> history = Accounts.records(userId, "history");
            synchronized (history) {
                for (JsonObject h : history) {
                    String id = Catalogue.str(h, "assetId", "");
                    watched.add(id);
                    JsonObject a = asset(id);
                    if (a != null) categories.add(Catalogue.str(a, "categoryId", ""));
                }
            }
        }
        List<JsonObject> candidates = new ArrayList<>();
        for (JsonElement e : Catalogue.array("assets")) {
            JsonObject a = e.getAsJsonObject();
            if (!watched.contains(Catalogue.str(a, "assetId", ""))) candidates.add(a);
        }
        candidates.sort((x, y) -> {
            int cx = java.util.Collections.frequency(categories, Catalogue.str(x, "categoryId", ""));
            int cy = java.util.Collections.frequency(categories, Catalogue.str(y, "categoryId", ""));
            if (cx != cy) return Integer.compare(cy, cx);
            return Integer.compare(y.has("playNum") ? y.get("playNum").getAsInt() : 0, x.has("playNum") ? x.get("playNum").getAsInt() : 0);
        });
        int size = data().has("guessLikeSize") ? data().get("guessLikeSize").getAsInt() : 6;
        JsonArray assets = new JsonArray();
        for (JsonObject a : candidates) {
            if (assets.size() >= size) break;
            assets.add(filterAsset(req, a));
        }
        JsonObject out = new JsonObject();
        out.add("assets", assets);
        return Reply.ok(out);
    }

    // ---- search -----------------------------------------------------------------------------------

    /** SearchHotWordsModel: the catalogue's hot words, most searched first (searches count). */
    static Reply hotWords(Req req) {
        List<JsonObject> searches = Accounts.allRecords("search");
        JsonArray hot = new JsonArray();
        int i = 0;
        List<JsonObject> words = new ArrayList<>();
        for (JsonElement w : Catalogue.array("hotWords")) {
            String word = w.getAsString();
            int count = 0;
            for (JsonObject s : searches) if (word.equals(Catalogue.str(s, "word", ""))) count++;
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(++i));
            o.addProperty("name", word);
            o.addProperty("isSpecial", "0");
            o.addProperty("jumpType", "0");
            o.addProperty("specialUrl", "");
            o.addProperty("jsonUrl", "");
            o.addProperty("searchVolume", String.valueOf(count));
            words.add(o);
        }
        words.sort((x, y) -> Integer.compare(Integer.parseInt(Catalogue.str(y, "searchVolume", "0")), Integer.parseInt(Catalogue.str(x, "searchVolume", "0"))));
        for (JsonObject o : words) hot.add(o);
        JsonObject out = new JsonObject();
        out.add("hotwords", hot);
        return Reply.ok(out);
    }

    /** SearchResultModel: assets whose name, English name, tags, actors or description mention wd; none: an empty result. */
    static Reply search(Req req) {
        String wd = req.param("wd", "").trim();
        boolean en = en(req);
        List<JsonObject> all = Accounts.allRecords("search");
        if (!wd.isEmpty()) {
            JsonObject s = new JsonObject();
            s.addProperty("word", wd);
            Accounts.records("all", "search").add(s);
        }
        JsonArray matches = new JsonArray();
        if (!wd.isEmpty()) for (JsonElement e : Catalogue.array("assets")) {
            JsonObject a = e.getAsJsonObject();
            if (!Catalogue.mentions(a, wd, "assetName", "assetNameEn", "tags", "actors", "director", "description")) continue;
            JsonObject o = new JsonObject();
            o.addProperty("name", name(a, "assetName", en));
            o.addProperty("image", Catalogue.str(a, "assetImg", ""));
            o.addProperty("jsonUrl", req.epgUrl("mAsset", "assetId=" + Catalogue.str(a, "assetId", "")));
            o.addProperty("layout", detailLayout(Catalogue.str(a, "assetType", "")));
            o.addProperty("assetFrom", 1);
            o.addProperty("categoryId", Catalogue.str(a, "categoryId", ""));
            o.addProperty("categoryName", categoryName(Catalogue.str(a, "categoryId", ""), en));
            matches.add(o);
        }
        int pageNum = Math.max(1, req.intParam("pageNum", 1));
        int pageSize = req.intParam("pageSize", 100);
        JsonObject group = new JsonObject();
        group.addProperty("total", String.valueOf(matches.size()));
        group.add("list", Catalogue.page(matches, pageNum, pageSize));
        JsonArray result = new JsonArray();
        // No match answers no result group (SearchActivity's no-result panel).
        if (matches.size() > 0) result.add(group);
        JsonObject out = new JsonObject();
        out.add("result", result);
        return Reply.ok(out);
    }

    // ---- filter -----------------------------------------------------------------------------------

    /** TopCategoryDataModel: the catalogue's categories. */
    static Reply topCategories(Req req) {
        boolean en = en(req);
        JsonArray list = new JsonArray();
        for (JsonElement e : Catalogue.array("categories")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("categoryId", Catalogue.str(c, "categoryId", ""));
            o.addProperty("categoryName", name(c, "name", en));
            o.addProperty("jsonUrl", req.epgUrl("mCategorys", "categoryId=" + Catalogue.str(c, "categoryId", "")));
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        return Reply.ok(out);
    }

    /**
     * FilterConditionDataModel: for a category, one group per catalogue filter (its key as
     * categoryCode) with an "all" option first and only the values its assets have. The games
     * get no "all" option: the app's label row adds its own 全部 and 收藏.
     */
    static Reply conditions(Req req) {
        String categoryId = req.param("categoryId", "");
        boolean en = en(req);
        List<JsonObject> assets = assetsOf(categoryId);
        JsonArray groups = new JsonArray();
        for (JsonElement fe : filtersOf(categoryId)) {
            JsonObject f = fe.getAsJsonObject();
            String key = Catalogue.str(f, "key", "");
            JsonArray options = new JsonArray();
            if (!isGames(categoryId)) {
                JsonObject all = new JsonObject();
                all.addProperty("categoryId", "");
                all.addProperty("categoryName", en ? "All" : "全部");
                all.addProperty("selected", true);
                options.add(all);
            }
            for (JsonElement v : f.getAsJsonArray("values")) {
                String value = v.getAsString();
                boolean used = false;
                for (JsonObject a : assets) used |= hasValue(a, key, value);
                if (!used) continue;
                JsonObject o = new JsonObject();
                o.addProperty("categoryId", value);
                o.addProperty("categoryName", value);
                o.addProperty("selected", false);
                options.add(o);
            }
            JsonObject g = new JsonObject();
            g.addProperty("categoryCode", key);
            g.addProperty("categoryName", name(f, "name", en));
            g.add("list", options);
            groups.add(g);
        }
        JsonObject out = new JsonObject();
        out.addProperty("jsonUrl", req.epgUrl("mFilter", "categoryId=" + categoryId));
        out.add("list", groups);
        return Reply.ok(out);
    }

    /** The catalogue's games filter category ("gameCategory": its id, the games' source, their filters). */
    static boolean isGames(String categoryId) {
        return categoryId.equals(Catalogue.str(Catalogue.object("gameCategory"), "linkObjId", null));
    }

    static JsonArray filtersOf(String categoryId) {
        return isGames(categoryId) ? Catalogue.object("gameCategory").getAsJsonArray("filters") : Catalogue.array("filters");
    }

    /** The assets of a category (all for "" or "0"); the games of the games category. */
    static List<JsonObject> assetsOf(String categoryId) {
        List<JsonObject> out = new ArrayList<>();
        if (isGames(categoryId)) {
            String source = Catalogue.str(Catalogue.object("gameCategory"), "source", "");
            for (JsonElement e : Catalogue.array("games")) {
                if (source.equals(Catalogue.str(e.getAsJsonObject(), "source", ""))) out.add(e.getAsJsonObject());
            }
            return out;
        }
        for (JsonElement e : Catalogue.array("assets")) {
            JsonObject a = e.getAsJsonObject();
            if (categoryId.isEmpty() || "0".equals(categoryId) || categoryId.equals(Catalogue.str(a, "categoryId", ""))) out.add(a);
        }
        return out;
    }

    /** Whether asset a has value under filter key (region, year, or one of its tags). */
    static boolean hasValue(JsonObject a, String key, String value) {
        if ("tag".equals(key)) return Catalogue.mentions(a, value, "tags") && containsExact(a.get("tags"), value);
        return value.equals(Catalogue.str(a, key, null));
    }

    static boolean containsExact(JsonElement arr, String value) {
        if (arr == null || !arr.isJsonArray()) return false;
        for (JsonElement x : arr.getAsJsonArray()) if (x.isJsonPrimitive() && value.equals(x.getAsString())) return true;
        return false;
    }

    /** A catalogue asset as a filter / guess-like row (FilterContentDataModel / GuessLikeModel AssetsBean). */
    static JsonObject filterAsset(Req req, JsonObject a) {
        JsonObject o = new JsonObject();
        String id = Catalogue.str(a, "assetId", "");
        o.addProperty("assetId", id);
        o.addProperty("assetName", name(a, "assetName", en(req)));
        o.addProperty("assetType", Catalogue.str(a, "assetType", ""));
        o.addProperty("assetImg", Catalogue.str(a, "assetImg", ""));
        o.addProperty("bgImg", Catalogue.str(a, "bgImg", ""));
        o.addProperty("assetSummary", Catalogue.str(a, "description", ""));
        o.addProperty("description", Catalogue.str(a, "description", ""));
        o.addProperty("score", Catalogue.str(a, "score", ""));
        o.addProperty("layout", detailLayout(Catalogue.str(a, "assetType", "")));
        o.addProperty("jsonUrl", req.epgUrl("mAsset", "assetId=" + id));
        o.addProperty("assetFrom", 1);
        return o;
    }

    /** A catalogue game as a filter row (its detail page as jsonUrl and layout). */
    static JsonObject filterGame(Req req, JsonObject g) {
        JsonObject el = gameElement(req, g);
        JsonObject o = new JsonObject();
        o.addProperty("assetId", Catalogue.str(el, "elementId", ""));
        o.addProperty("assetName", Catalogue.str(el, "title", ""));
        o.addProperty("assetImg", Catalogue.str(el, "contentImage", ""));
        o.addProperty("jsonUrl", Catalogue.str(el, "jsonUrl", ""));
        o.addProperty("layout", Catalogue.str(el, "layout", ""));
        return o;
    }

    /**
     * FilterContentDataModel: the category's assets matching every condition parameter (a filter
     * key with a non-empty value), page pageNum of pageSize, with total and pages.
     */
    static Reply filter(Req req) {
        String categoryId = req.param("categoryId", "");
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject a : assetsOf(categoryId)) {
            boolean ok = true;
            for (JsonElement fe : filtersOf(categoryId)) {
                String key = Catalogue.str(fe.getAsJsonObject(), "key", "");
                String want = req.param(key, "");
                if (!want.isEmpty() && !hasValue(a, key, want)) ok = false;
            }
            if (ok) matches.add(a);
        }
        JsonArray rows = new JsonArray();
        for (JsonObject a : matches) rows.add(isGames(categoryId) ? filterGame(req, a) : filterAsset(req, a));
        int pageNum = Math.max(1, req.intParam("pageNum", 1));
        int pageSize = req.intParam("pageSize", 10);
        JsonObject out = new JsonObject();
        out.addProperty("total", String.valueOf(rows.size()));
        out.addProperty("pages", String.valueOf(Catalogue.pages(rows.size(), pageSize)));
        out.add("assets", Catalogue.page(rows, pageNum, pageSize));
        return Reply.ok(out);
    }

    // ---- entitlement ------------------------------------------------------------------------------

    /**
     * BusinessAuthResultModel of a partner origin: 4001 when the user's token is not valid, 200
     * when a test entitled the user (setEntitled, or markPaid of an order of the origin), 205 while
     * the payment of an order of a product of the origin may still come (the entitlement is being
     * applied for: PayEndpoints.mayBePaid), else 3001 (not entitled).
     */
    static Reply entitlement(Req req) {
        String origin = req.param("origin", "");
        String token = req.param("userToken");
        Accounts.User user = token != null ? Accounts.byToken(token) : null;
        if (user == null) {
            // onePlayCheckEquities carries no token: the account (phone) names the user.
            String phone = req.param("accountId");
            if (token == null && phone != null) user = Accounts.userByPhone(phone, false);
            if (user == null || user.token == null) return Reply.code(4001, "token invalid");
        }
        if (Accounts.isEntitled(user.userId, origin)) return Reply.code(200, "entitled");
        for (Accounts.Order o : Accounts.orders(user.userId)) {
            if (origin.equals(PayEndpoints.originOf(o.productId)) && PayEndpoints.mayBePaid(o)) return Reply.code(205, "entitlement being applied");
        }
        return Reply.code(Accounts.NOT_ENTITLED, "not entitled");
    }

    // ---- HMVOD partner API --------------------------------------------------------------------------

    static JsonObject hmvod() {
        JsonObject h = data().getAsJsonObject("hmvod");
        return h == null ? new JsonObject() : h;
    }

    static JsonObject program(String guid) {
        for (JsonElement e : hmvod().getAsJsonArray("programs")) {
            JsonObject p = e.getAsJsonObject();
            if (guid.equals(Catalogue.str(p, "programGuid", ""))) return p;
        }
        return null;
    }

    static JsonObject hmvodOk() {
        JsonObject o = new JsonObject();
        o.addProperty("result", "SUCCESS");
        o.addProperty("errorCode", 0);
        o.addProperty("message", "");
        return o;
    }

    static Reply hmvodError(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("result", "FAIL");
        o.addProperty("errorCode", code);
        o.addProperty("message", message);
        return Reply.json(o);
    }

    static String hmvodBase(Req req) {
        return Backend.root() + "hmvod/api/";
    }

    /** The program's detail link: TV programs go to seasonDetail, movies to programDetail. */
    static String detailUrl(Req req, JsonObject p) {
        String kind = "tv".equals(Catalogue.str(p, "type", "")) ? "seasonDetail" : "programDetail";
        return hmvodBase(req) + kind + "?programGuid=" + Catalogue.str(p, "programGuid", "");
    }

    static String poster(JsonObject p) {
        return Catalogue.image("hmvod-" + Catalogue.str(p, "programGuid", ""), 300, 420);
    }

    /** HmvodCategoryListModel: the landing page's tabs and their categories. */
    static Reply hmvodLanding(Req req) {
        boolean en = "en".equalsIgnoreCase(req.param("language", "")) || en(req);
        JsonObject out = hmvodOk();
        JsonArray tabs = new JsonArray();
        for (JsonElement te : hmvod().getAsJsonArray("tabs")) {
            JsonObject t = te.getAsJsonObject();
            JsonObject tab = new JsonObject();
            tab.addProperty("tabName", name(t, "tabName", en));
            JsonArray main = new JsonArray();
            for (JsonElement ce : t.getAsJsonArray("categories")) {
                JsonObject c = ce.getAsJsonObject();
                JsonObject m = new JsonObject();
                m.addProperty("categoryId", c.get("categoryId").getAsInt());
                m.addProperty("title", name(c, "title", en));
                m.addProperty("programClassify", Catalogue.str(c, "programClassify", "normal"));
                m.addProperty("detailURL", hmvodBase(req) + "getCategoryProgramList?categoryId=" + c.get("categoryId").getAsInt());
                main.add(m);
            }
            tab.add("mainList", main);
            tabs.add(tab);
        }
        out.add("tabList", tabs);
        return Reply.json(out);
    }

    /** HmvodProgramListModel of a category. */
    static Reply hmvodCategory(Req req) {
        int id = req.intParam("categoryId", -1);
        boolean en = en(req);
        JsonArray list = new JsonArray();
        for (JsonElement te : hmvod().getAsJsonArray("tabs")) {
            for (JsonElement ce : te.getAsJsonObject().getAsJsonArray("categories")) {
                JsonObject c = ce.getAsJsonObject();
                if (c.get("categoryId").getAsInt() != id) continue;
                for (JsonElement ge : c.getAsJsonArray("programs")) {
                    JsonObject p = program(ge.getAsString());
                    if (p == null) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("title", name(p, "title", en));
                    o.addProperty("programGuid", Catalogue.str(p, "programGuid", ""));
                    o.addProperty("vodType", Catalogue.str(p, "vodType", ""));
                    o.addProperty("imageURL", poster(p));
                    o.addProperty("detailURL", detailUrl(req, p));
                    o.addProperty("programClassify", Catalogue.str(p, "type", "movie"));
                    list.add(o);
                }
            }
        }
        if (list.size() == 0 && id < 0) return hmvodError("404", "no such category");
        JsonObject out = hmvodOk();
        out.add("list", list);
        return Reply.json(out);
    }

    static JsonObject programBean(Req req, JsonObject p) {
        boolean en = en(req);
        JsonObject o = new JsonObject();
        for (String k : new String[]{"programGuid", "vodType", "description", "actor", "director", "releaseYear", "restriction", "duration", "locale"}) {
            o.addProperty(k, Catalogue.str(p, k, ""));
        }
        o.addProperty("programId", p.get("programId").getAsInt());
        o.addProperty("title", name(p, "title", en));
        o.addProperty("imageURL", poster(p));
        // The parental lock covers the ratings home.json's hmvod "warnings" names (their warning text).
        o.addProperty("warning", Catalogue.str(hmvod().getAsJsonObject("warnings"), Catalogue.str(p, "restriction", ""), ""));
        JsonObject movie = new JsonObject();
        movie.addProperty("orderURL", hmvodBase(req) + "checkPlay?programGuid=" + Catalogue.str(p, "programGuid", ""));
        // the base of the program's thumbnail sheets (the player appends pre_<n>.jpg)
        movie.addProperty("previewURL", Backend.root() + "media/hmvod/" + Catalogue.str(p, "programGuid", "") + "/");
        o.add("movie", movie);
        return o;
    }

    /** HmvodMovieDetailModel. */
    static Reply hmvodMovie(Req req) {
        JsonObject p = program(req.param("programGuid", ""));
        if (p == null) return hmvodError("404", "no such program");
        JsonObject out = hmvodOk();
        out.add("program", programBean(req, p));
        return Reply.json(out);
    }

    /** HmvodSeasonDetailModel: the program and its episodes (each with its own order link and the series' skip point, seconds). */
    static Reply hmvodSeason(Req req) {
        JsonObject p = program(req.param("programGuid", ""));
        if (p == null) return hmvodError("404", "no such program");
        JsonObject program = programBean(req, p);
        program.addProperty("seriesId", p.get("programId").getAsInt());
        JsonArray items = new JsonArray();
        int n = p.has("episodes") ? p.get("episodes").getAsInt() : 1;
        for (int i = 1; i <= n; i++) {
            JsonObject ep = programBean(req, p);
            ep.addProperty("episode", i);
            ep.addProperty("startShowPoint", p.has("startShowPoint") ? p.get("startShowPoint").getAsInt() : 0);
            ep.addProperty("title", Catalogue.str(ep, "title", "") + " " + i);
            ep.getAsJsonObject("movie").addProperty("orderURL", hmvodBase(req) + "checkPlay?programGuid=" + Catalogue.str(p, "programGuid", "") + "&episode=" + i);
            items.add(ep);
        }
        program.add("dramaList", items);
        program.addProperty("episodeCount", n);
        JsonObject out = hmvodOk();
        out.add("program", program);
        return Reply.json(out);
    }

    /**
     * HmvodCheckPlayModel: how the program is paid (its vodType) and, when the user may play it
     * now, its playback link: free programs always, VIP programs for a user entitled to HMVOD,
     * ticket programs once a ticket was used for them (none here unless entitled).
     */
    static Reply hmvodCheckPlay(Req req) {
        JsonObject p = program(req.param("programGuid", ""));
        if (p == null) return hmvodError("404", "no such program");
        String guid = Catalogue.str(p, "programGuid", "");
        String vodType = Catalogue.str(p, "vodType", "FREE TO WATCH");
        Accounts.User user = hmvodUser(req);
        boolean entitled = user != null && Accounts.isEntitled(user.userId, String.valueOf(ORIGIN_HMVOD));
        boolean free = vodType.startsWith("FREE");
        boolean vip = vodType.startsWith("VIP");
        if (vip && !entitled) return hmvodError("0x800A3001", "not entitled");
        JsonObject out = hmvodOk();
        out.addProperty("errorCode", "0");
        out.addProperty("payment", vodType);
        out.addProperty("bitrate", "1080");
        out.addProperty("programGuid", guid);
        out.addProperty("resourceId", guid + "-" + req.param("episode", "1"));
        String playback = hmvodBase(req) + "playback?programGuid=" + guid + "&episode=" + req.param("episode", "1");
        out.addProperty("redirectURL", free || vip || entitled ? playback : "");
        return Reply.json(out);
    }

    /** HmvodPayPlayModel: a ticket program is playable only for a user entitled to HMVOD. */
    static Reply hmvodPayPlay(Req req) {
        JsonObject p = program(req.param("programGuid", ""));
        if (p == null) return hmvodError("404", "no such program");
        Accounts.User user = hmvodUser(req);
        boolean free = Catalogue.str(p, "vodType", "").startsWith("FREE");
        boolean playable = free || (user != null && Accounts.isEntitled(user.userId, String.valueOf(ORIGIN_HMVOD)));
        JsonObject out = hmvodOk();
        out.addProperty("playable", String.valueOf(playable));
        out.addProperty("redirectURL", playable ? hmvodBase(req) + "playback?programGuid=" + Catalogue.str(p, "programGuid", "") + "&episode=" + req.param("episode", "1") : "");
        return Reply.json(out);
    }

    /** The signed-in user of an HMVOD call: token (the app's user token) or mobileno (phone). */
    static Accounts.User hmvodUser(Req req) {
        Accounts.User u = req.user();
        if (u == null && req.param("mobileno") != null) u = Accounts.userByPhone(req.param("mobileno"), false);
        return u;
    }

    /** HmvodHistoryModel: the user's saved position of the program (seconds), 0 when none. */
    static Reply hmvodBookmark(Req req) {
        Accounts.User user = hmvodUser(req);
        long position = 0;
        if (user != null) {
            String key = req.param("programId", "") + "|" + req.param("episode", "");
            List<JsonObject> marks = Accounts.records(user.userId, "hmvodBookmark");
            synchronized (marks) {
                for (JsonObject m : marks) if (key.equals(Catalogue.str(m, "key", ""))) position = m.get("position").getAsLong();
            }
        }
        JsonObject out = hmvodOk();
        out.addProperty("position", position);
        return Reply.json(out);
    }

    /** HmvodPlaybackModel: the program's stream on this server. */
    static Reply hmvodPlayback(Req req) {
        JsonObject p = program(req.param("programGuid", ""));
        if (p == null) return hmvodError("404", "no such program");
        JsonObject out = hmvodOk();
        out.addProperty("errorCode", "0");
        out.addProperty("url", Backend.root() + "media/hmvod/" + Catalogue.str(p, "programGuid", "") + "/" + req.param("episode", "1") + ".m3u8");
        return Reply.json(out);
    }

    /** HmvodUserInfoModel: the user's movie tickets (none unless entitled) and their validity. */
    static Reply hmvodUserInfo(Req req) {
        Accounts.User user = hmvodUser(req);
        if (user == null) return hmvodError("0x800A1000", "token invalid");
        boolean entitled = Accounts.isEntitled(user.userId, String.valueOf(ORIGIN_HMVOD));
        JsonObject out = hmvodOk();
        out.addProperty("tickets", entitled ? "1" : "0");
        out.addProperty("expireDate", entitled ? new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(Backend.now() + 30L * 86400000L)) : "");
        return Reply.json(out);
    }

    // ---- MyTV partner API ---------------------------------------------------------------------------

    /**
     * MyTV launcher rows (a JSON list of MytvModel): each row of the home data with its items;
     * every item shows one flip with a generated picture in both orientations.
     */
    static Reply mytvLauncher(Req req) {
        if (!"ctm_app_web".equals(req.param("platform", ""))) return Reply.status(400, "unknown platform");
        JsonArray rows = new JsonArray();
        JsonObject mytv = data().getAsJsonObject("mytv");
        if (mytv != null) for (JsonElement re : mytv.getAsJsonArray("rows")) {
            JsonObject r = re.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("row_id", Catalogue.str(r, "row_id", ""));
            row.addProperty("type", 1);
            row.addProperty("title_en", Catalogue.str(r, "title_en", ""));
            row.addProperty("title_tc", Catalogue.str(r, "title_tc", ""));
            JsonArray items = new JsonArray();
            for (JsonElement ie : r.getAsJsonArray("items")) {
                JsonObject i = ie.getAsJsonObject();
                JsonObject flip = i.deepCopy();
                String key = "mytv-" + Catalogue.str(i, "link", "").replaceAll("[^a-z0-9]+", "-");
                JsonObject image = new JsonObject();
                image.addProperty("landscape_large", Catalogue.image(key, 640, 360));
                image.addProperty("portrait_large", Catalogue.image(key, 300, 420));
                flip.add("image", image);
                JsonArray flips = new JsonArray();
                flips.add(flip);
                JsonObject it = new JsonObject();
                it.addProperty("name_en", Catalogue.str(i, "name_en", ""));
                it.addProperty("name_tc", Catalogue.str(i, "name_tc", ""));
                it.add("flips", flips);
                items.add(it);
            }
            row.add("items", items);
            rows.add(row);
        }
        return Reply.json(rows);
    }

    // ---- cloud games --------------------------------------------------------------------------

    /** A catalogue game as a page element: its detail page (blacknut or oneplay) and picture. */
    static JsonObject gameElement(Req req, JsonObject g) {
        boolean en = en(req);
        String id = Catalogue.str(g, "gameId", "");
        JsonObject el = new JsonObject();
        el.addProperty("elementId", id);
        el.addProperty("linkObjId", id);
        el.addProperty("title", name(g, "name", en));
        el.addProperty("summary", name(g, "description", en));
        el.addProperty("contentImage", Catalogue.str(g, "img", ""));
        el.addProperty("layout", "oneplay".equals(Catalogue.str(g, "source", "")) ? "CTM_App_Page_Detail_Cloud_Game_O" : "CTM_App_Page_Detail_Cloud_Game");
        el.addProperty("jsonUrl", req.epgUrl("mGame", "gameId=" + id));
        el.addProperty("linkType", 1);
        return el;
    }

    /**
     * One cloud-games sub-tab (HomeTabModel): the games of the source (blacknut / oneplay) as a
     * banner, a label row (the source's games filter category), a recommended six and a horizontal
     * row ("_O" layouts for oneplay).
     */
    static Reply gameTab(Req req) {
        String source = req.param("source", "blacknut");
        boolean en = en(req);
        JsonArray games = new JsonArray();
        for (JsonElement ge : Catalogue.array("games")) {
            if (source.equals(Catalogue.str(ge.getAsJsonObject(), "source", ""))) games.add(gameElement(req, ge.getAsJsonObject()));
        }
        if (games.size() == 0) return Reply.code(404, "no such game source");
        String suffix = "oneplay".equals(source) ? "_O" : "";
        String[][] rows = {{"CTM_App_Category_Game_Banner", "", ""}, {"CTM_App_Category_Game_Label", "", ""},
                {"CTM_App_Category_Game_Six", "熱門遊戲", "Popular games"}, {"CTM_App_Category_Game_Horizontal", "全部遊戲", "All games"}};
        JsonObject gameCategory = Catalogue.object("gameCategory");
        JsonArray comps = new JsonArray();
        for (String[] r : rows) {
            JsonArray elements = games.deepCopy();
            if (r[0].endsWith("_Label")) {
                // The label row: the source's games filter category, whose first filter gives the labels.
                if (!source.equals(Catalogue.str(gameCategory, "source", ""))) continue;
                elements = new JsonArray();
                elements.add(link(gameCategory, "", en));
            }
            JsonObject comp = new JsonObject();
            comp.addProperty("layout", r[0] + suffix);
            comp.addProperty("title", en ? r[2] : r[1]);
            comp.addProperty("jsonUrl", "");
            comp.add("elements", elements);
            comp.addProperty("total", String.valueOf(elements.size()));
            comps.add(comp);
        }
        JsonObject out = new JsonObject();
        out.add("comps", comps);
        return Reply.ok(out);
    }

    // ---- TVB partner API ----------------------------------------------------------------------

    /** The access key the app's partner calls carry (HttpRequestManager.TVB_ACCESS_KEY, as configured for this app). */
    static final String TVB_ACCESS_KEY = "YOUR_TVB_ACCESS_KEY";
    static final String TVB_PARTNER = "ctm";
    private static final Set<String> tvbTokens = new LinkedHashSet<>();

    /** TokenModel: a new token for the partner that sent the access key (API-KEY header). */
    static Reply tvbToken(Req req) {
        if (!TVB_PARTNER.equals(req.param("company_name", ""))) return Reply.status(404, "unknown partner");
        if (!TVB_ACCESS_KEY.equals(req.header("API-KEY"))) return Reply.status(401, "bad access key");
        String token = java.util.UUID.randomUUID().toString();
        synchronized (tvbTokens) {
            tvbTokens.add(token);
        }
        JsonObject out = new JsonObject();
        out.addProperty("token", token);
        out.addProperty("expires_in", "3600");
        return Reply.json(out);
    }

    /**
     * MetadataModel: the editorial groups of the home data's "tvb" list for a token handed out
     * by tvbToken (API-KEY header); each group lists its boxsets, channels or episodes with
     * generated pictures and a deep link into the partner's app.
     */
    static Reply tvbMetadata(Req req) {
        String key = req.header("API-KEY");
        boolean known;
        synchronized (tvbTokens) {
            known = key != null && tvbTokens.contains(key);
        }
        if (!TVB_PARTNER.equals(req.param("company_name", ""))) return Reply.status(404, "unknown partner");
        if (!known) return Reply.status(401, "token invalid");
        JsonArray editorials = new JsonArray();
        JsonArray groups = data().getAsJsonArray("tvb");
        if (groups != null) for (JsonElement ge : groups) {
            JsonObject g = ge.getAsJsonObject();
            String kind = Catalogue.str(g, "kind", "boxsets");
            JsonObject ed = new JsonObject();
            ed.addProperty("external_id", g.get("id").getAsInt());
            ed.addProperty("external_group_type", kind);
            ed.addProperty("external_group_title_tc", Catalogue.str(g, "title_tc", ""));
            ed.addProperty("external_group_title_en", Catalogue.str(g, "title_en", ""));
            ed.add("external_group_images", new JsonArray());
            for (String k : new String[]{"boxsets", "channels", "episodes", "external_links"}) ed.add(k, new JsonArray());
            for (JsonElement ie : g.getAsJsonArray("items")) {
                JsonObject i = ie.getAsJsonObject();
                int id = i.get("id").getAsInt();
                String picture = "tvb-" + kind + "-" + id;
                JsonArray images = new JsonArray();
                for (String[] pos : new String[][]{{"h", "640", "360"}, {"v", "300", "420"}}) {
                    JsonObject im = new JsonObject();
                    im.addProperty("image_type", "poster");
                    im.addProperty("position", pos[0]);
                    im.addProperty("image_path", Catalogue.image(picture, Integer.parseInt(pos[1]), Integer.parseInt(pos[2])));
                    images.add(im);
                }
                JsonObject it = new JsonObject();
                String link = "tvbanywhere://" + kind + "/" + id;
                if ("channels".equals(kind)) {
                    it.addProperty("live_channel_id", id);
                    it.addProperty("channel_name_tc", Catalogue.str(i, "name_tc", ""));
                    it.addProperty("channel_name_en", Catalogue.str(i, "name_en", ""));
                    it.add("images", images);
                } else if ("episodes".equals(kind)) {
                    it.addProperty("episode_id", id);
                    it.addProperty("episode_no", i.has("no") ? i.get("no").getAsInt() : 1);
                    it.addProperty("episode_name_tc", Catalogue.str(i, "name_tc", ""));
                    it.addProperty("episode_name_en", Catalogue.str(i, "name_en", ""));
                    it.addProperty("synopsis_tc", Catalogue.str(i, "desc_tc", ""));
                    it.addProperty("synopsis_en", Catalogue.str(i, "desc_en", ""));
                    it.add("episode_images", images);
                } else {
                    kind = "boxsets";
                    it.addProperty("programme_id", id);
                    it.addProperty("programme_name_tc", Catalogue.str(i, "name_tc", ""));
                    it.addProperty("programme_name_en", Catalogue.str(i, "name_en", ""));
                    it.addProperty("programme_desc_tc", Catalogue.str(i, "desc_tc", ""));
                    it.addProperty("programme_desc_en", Catalogue.str(i, "desc_en", ""));
                    it.addProperty("no_of_episode", i.has("episodes") ? i.get("episodes").getAsInt() : 1);
                    it.add("programme_images", images);
                    it.add("artists", new JsonArray());
                    it.add("subtitle_list", new JsonArray());
                    it.add("audio_list", new JsonArray());
                }
                it.addProperty("deepLink", link);
                ed.getAsJsonArray(kind).add(it);
            }
            editorials.add(ed);
        }
        JsonObject out = new JsonObject();
        out.addProperty("time", Backend.now() / 1000);
        out.add("editorials", editorials);
        return Reply.json(out);
    }
}
