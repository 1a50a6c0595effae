/*
 * Stand-in backend (stand-in for the real content API's detail calls, the user-data service's
 * collection/history/try-watch records, the comment service's comments and likes, the statistics
 * service's watch/share counts and the HMVOD bookmark call): the detail pages' endpoints, computed
 * from the catalogue (assets with their episodes, live channels with their schedule, games) and the
 * server's state (Accounts: users, per-user records).
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class DetailEndpoints implements Endpoints.Part {

    /** Comment pages hold this many comments unless the request asks for another size. */
    public static final int COMMENT_PAGE_SIZE = 10;

    /** Live schedules in the catalogue are minutes relative to the time the server started. */
    static final long SCHEDULE_ANCHOR = Backend.now() / 60000L * 60000L;

    @Override
    public void register(Endpoints e) {
        // content
        e.epg("mAsset", DetailEndpoints::asset);
        e.epg("mItem", DetailEndpoints::item);
        e.epg("mRecommend", DetailEndpoints::recommend);
        e.epg("mLive", DetailEndpoints::live);
        e.epg("mGame", DetailEndpoints::game);
        // user data
        e.on(Endpoints.UDS, "history/add", DetailEndpoints::addHistory);
        e.on(Endpoints.UDS, "collection/account", DetailEndpoints::collectStatus);
        e.on(Endpoints.UDS, "collection/collect", DetailEndpoints::collect);
        e.on(Endpoints.UDS, "liveTryWatch/selRecord", DetailEndpoints::tryWatchRecord);
        e.on(Endpoints.UDS, "liveTryWatch/addRecord", DetailEndpoints::addTryWatchRecord);
        // comments and likes
        e.on("comment", "comment/list", DetailEndpoints::comments);
        e.on("comment", "comment/replyList", DetailEndpoints::replies);
        e.on("comment", "comment/send", DetailEndpoints::sendComment);
        e.on("comment", "comment/picture/*", DetailEndpoints::picture);
        e.on("comment", "comment/like", req -> likeComment(req, true));
        e.on("comment", "comment/cancelLike", req -> likeComment(req, false));
        e.on("comment", "asset/like", DetailEndpoints::likeAsset);
        e.on("comment", "asset/likeCount", DetailEndpoints::assetLikeCount);
        e.on("comment", "asset/likeStatus", DetailEndpoints::assetLikeStatus);
        // watch and share counts
        e.on("stat", "watchShare/query", DetailEndpoints::watchShareCount);
        e.on("stat", "watchShare/add", DetailEndpoints::addWatchShare);
        // HMVOD bookmark
        e.on("hmvod", "api/setBookmark", DetailEndpoints::setBookmark);
    }

    // ---- content ----------------------------------------------------------------------------

    /** The EPG URL of an API with one parameter, as the app's own format builds it. */
    static String epgUrl(String name, String key, String value) {
        return Backend.root() + "epg/api?name=" + name + "&siteId=120&v=1&" + key + "=" + value;
    }

    static boolean isEnglish(Req req) {
        String l = req.param("localz");
        if (l == null) l = req.param("lang");
        return l != null && l.toLowerCase().startsWith("en");
    }

    static String text(JsonObject o, String key, boolean en) {
        return en ? Catalogue.str(o, key + "En", Catalogue.str(o, key, "")) : Catalogue.str(o, key, "");
    }

    /** assetFrom as the app reads it: a number (0 = own content, 3 = partner app, ...). */
    static int assetFrom(JsonObject asset) {
        String from = Catalogue.str(asset, "assetFrom", "0");
        try {
            return Integer.parseInt(from);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int intOf(JsonObject o, String key, int fallback) {
        try {
            return Integer.parseInt(Catalogue.str(o, key, String.valueOf(fallback)));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** VodAssetModel: data{detail, item{assetType, list}, recommend{jsonUrl}}. */
    static Reply asset(Req req) {
        String assetId = req.param("assetId");
        JsonObject asset = Catalogue.find("assets", "assetId", String.valueOf(assetId));
        if (asset == null) return Reply.code(404, "no such asset");
        boolean en = isEnglish(req);
        JsonObject detail = new JsonObject();
        detail.addProperty("assetId", assetId);
        detail.addProperty("assetName", text(asset, "assetName", en));
        detail.addProperty("assetImg", Catalogue.str(asset, "assetImg", ""));
        detail.addProperty("bgImg", Catalogue.str(asset, "bgImg", ""));
        detail.addProperty("assetType", Catalogue.str(asset, "assetType", ""));
        detail.addProperty("assetFrom", assetFrom(asset));
        detail.addProperty("description", text(asset, "description", en));
        detail.addProperty("productId", Catalogue.str(asset, "productId", ""));
        detail.addProperty("categoryFid", Catalogue.str(asset, "categoryId", ""));
        detail.addProperty("collectNum", collectors(assetId));
        String userId = req.param("userId");
        detail.addProperty("hadCollected", userId != null && findRecord(userId, "collection", "collectId", assetId) != null);
        JsonArray tags = new JsonArray();
        for (JsonElement t : asArray(asset.get("tags"))) {
            JsonObject tag = new JsonObject();
            tag.addProperty("tagId", t.getAsString());
            tag.addProperty("tagName", t.getAsString());
            tags.add(tag);
        }
        detail.add("tags", tags);

        JsonArray list = new JsonArray();
        for (JsonElement i : asArray(asset.get("items"))) {
            JsonObject it = i.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("itemId", Catalogue.str(it, "itemId", ""));
            o.addProperty("itemName", text(it, "itemName", en));
            o.addProperty("itemImg", Catalogue.str(asset, "bgImg", ""));
            o.addProperty("itemType", Catalogue.str(it, "itemType", ""));
            o.addProperty("episode", intOf(it, "episode", 1));
            o.addProperty("fee", intOf(it, "fee", 0) > 0 ? "1" : "0");
            o.addProperty("focus", Catalogue.str(it, "focus", ""));
            o.addProperty("summary", Catalogue.str(it, "summary", ""));
            o.addProperty("jsonUrl", epgUrl("mItem", "itemId", Catalogue.str(it, "itemId", "")));
            o.addProperty("currentPlayItem", false);
            list.add(o);
        }
        JsonObject item = new JsonObject();
        item.addProperty("assetType", Catalogue.str(asset, "assetType", ""));
        item.addProperty("itemType", Catalogue.str(asset, "assetType", ""));
        item.add("list", list);

        JsonObject recommend = new JsonObject();
        recommend.addProperty("jsonUrl", epgUrl("mRecommend", "assetId", assetId));

        JsonObject data = new JsonObject();
        data.add("detail", detail);
        data.add("item", item);
        data.add("recommend", recommend);
        return Reply.ok(data);
    }

    /** The catalogue item (episode) itemId names, with its asset; null when unknown. */
    static JsonObject[] findItem(String itemId) {
        for (JsonElement a : Catalogue.array("assets")) {
            for (JsonElement i : asArray(a.getAsJsonObject().get("items"))) {
                if (Catalogue.str(i.getAsJsonObject(), "itemId", "").equals(itemId)) {
                    return new JsonObject[]{a.getAsJsonObject(), i.getAsJsonObject()};
                }
            }
        }
        for (JsonElement g : Catalogue.array("games")) {
            JsonObject trailer = g.getAsJsonObject().getAsJsonObject("trailer");
            if (trailer != null && Catalogue.str(trailer, "itemId", "").equals(itemId)) {
                return new JsonObject[]{g.getAsJsonObject(), trailer};
            }
        }
        return null;
    }

    /** AssetDefinitionModel: data{vodList[{vodId, definition, bitrateName, videoBitrate, playUrl}]}, one per bitrate. */
    static Reply item(Req req) {
        JsonObject[] found = findItem(String.valueOf(req.param("itemId")));
        if (found == null) return Reply.code(404, "no such item");
        String playUrl = Catalogue.str(found[1], "playUrl", "");
        String[][] bitrates = {{"3000", "1080"}, {"1500", "720"}, {"600", "480"}};
        JsonArray vodList = new JsonArray();
        for (String[] b : bitrates) {
            JsonObject v = new JsonObject();
            v.addProperty("vodId", Catalogue.str(found[1], "itemId", "") + "-" + b[0]);
            v.addProperty("definition", b[1]);
            v.addProperty("bitrateName", b[1] + "P");
            v.addProperty("videoBitrate", b[0]);
            v.addProperty("audioBitrate", "128");
            v.addProperty("cdnType", 0);
            v.addProperty("outputStreamType", "hls");
            v.addProperty("playUrl", playUrl + (playUrl.contains("?") ? "&" : "?") + "bitrate=" + b[0]);
            vodList.add(v);
        }
        JsonObject data = new JsonObject();
        data.add("vodList", vodList);
        return Reply.ok(data);
    }

    /** VodAssetRecommendModel: data{assets[...]}: the other assets, same category first. */
    static Reply recommend(Req req) {
        String assetId = String.valueOf(req.param("assetId"));
        JsonObject self = Catalogue.find("assets", "assetId", assetId);
        String category = Catalogue.str(self, "categoryId", "");
        boolean en = isEnglish(req);
        List<JsonObject> same = new ArrayList<>();
        List<JsonObject> other = new ArrayList<>();
        for (JsonElement a : Catalogue.array("assets")) {
            JsonObject o = a.getAsJsonObject();
            if (Catalogue.str(o, "assetId", "").equals(assetId)) continue;
            (Catalogue.str(o, "categoryId", "").equals(category) ? same : other).add(o);
        }
        same.addAll(other);
        JsonArray assets = new JsonArray();
        for (JsonObject o : same) {
            String id = Catalogue.str(o, "assetId", "");
            JsonObject r = new JsonObject();
            r.addProperty("assetId", id);
            r.addProperty("assetName", text(o, "assetName", en));
            r.addProperty("assetType", Catalogue.str(o, "assetType", ""));
            r.addProperty("assetImg", Catalogue.str(o, "assetImg", ""));
            r.addProperty("bgImg", Catalogue.str(o, "bgImg", ""));
            r.addProperty("description", text(o, "description", en));
            r.addProperty("director", Catalogue.str(o, "director", ""));
            r.addProperty("score", Catalogue.str(o, "score", ""));
            r.addProperty("assetFrom", assetFrom(o));
            r.addProperty("layout", "CTM_App_Page_Layout_Detail_" + Catalogue.str(o, "assetType", "Movie"));
            r.addProperty("jsonUrl", epgUrl("mAsset", "assetId", id));
            assets.add(r);
        }
        JsonObject data = new JsonObject();
        data.add("assets", assets);
        return Reply.ok(data);
    }

    /** A live channel's begin and end (ms) from its schedule (minutes around the server start). */
    static long[] schedule(JsonObject channel) {
        int offset = intOf(channel, "beginOffsetMinutes", -60);
        int duration = intOf(channel, "durationMinutes", 24 * 60);
        long begin = SCHEDULE_ANCHOR + offset * 60000L;
        return new long[]{begin, begin + duration * 60000L};
    }

    /** LivePlayChannelModel: data{detail{channel, liveBeginTime/liveEndTime (s), livePlayurls}, programs}. */
    static Reply live(Req req) {
        JsonObject ch = Catalogue.find("liveChannels", "channelId", String.valueOf(req.param("channelId")));
        if (ch == null) return Reply.code(404, "no such channel");
        boolean en = isEnglish(req);
        long[] times = schedule(ch);
        String channelId = Catalogue.str(ch, "channelId", "");
        JsonObject detail = new JsonObject();
        detail.addProperty("channelId", channelId);
        detail.addProperty("channelName", text(ch, "channelName", en));
        detail.addProperty("channelLogo", Catalogue.str(ch, "logo", ""));
        detail.addProperty("intro", text(ch, "intro", en));
        detail.addProperty("fee", intOf(ch, "fee", 0) > 0 ? 1 : 0);
        detail.addProperty("serviceCodes", Catalogue.str(ch, "productId", ""));
        detail.addProperty("encryptType", "0");
        detail.addProperty("liveBeginTime", times[0] / 1000L);
        detail.addProperty("liveEndTime", times[1] / 1000L);
        detail.addProperty("channelNum", intOf(ch, "channelNum", 1));
        JsonArray urls = new JsonArray();
        JsonObject url = new JsonObject();
        url.addProperty("bitrateCode", "HD");
        url.addProperty("bitrateName", "HD");
        url.addProperty("customerId", "ctm");
        url.addProperty("contentId", channelId);
        url.addProperty("playurl", Catalogue.str(ch, "playUrl", ""));
        urls.add(url);
        detail.add("livePlayurls", urls);
        detail.add("reviewPlayurls", new JsonArray());
        JsonObject data = new JsonObject();
        data.add("detail", detail);
        data.add("programs", new JsonArray());
        return Reply.ok(data);
    }

    /** GameDetailDataModel: data{detail, item{list: the trailer}, screenshot[...]}. */
    static Reply game(Req req) {
        JsonObject g = Catalogue.find("games", "gameId", String.valueOf(req.param("gameId")));
        if (g == null) return Reply.code(404, "no such game");
        boolean en = isEnglish(req);
        JsonObject detail = new JsonObject();
        detail.addProperty("gameId", Catalogue.str(g, "gameId", ""));
        detail.addProperty("assetId", Catalogue.str(g, "gameId", ""));
        detail.addProperty("assetName", text(g, "name", en));
        detail.addProperty("assetType", Catalogue.str(g, "source", ""));
        detail.addProperty("description", text(g, "description", en));
        detail.addProperty("ageRating", intOf(g, "ageRating", 0));
        detail.addProperty("supportMaxPlayer", intOf(g, "players", 1));
        detail.addProperty("assetImg", Catalogue.str(g, "img", ""));
        detail.addProperty("bgImg", Catalogue.str(g, "img", ""));
        detail.addProperty("assetFrom", intOf(g, "assetFrom", 0));
        JsonArray list = new JsonArray();
        JsonObject trailer = g.getAsJsonObject("trailer");
        if (trailer != null) {
            JsonObject t = new JsonObject();
            t.addProperty("itemId", Catalogue.str(trailer, "itemId", ""));
            t.addProperty("itemName", text(trailer, "itemName", en));
            t.addProperty("itemType", "trailer");
            t.addProperty("episode", 1);
            t.addProperty("fee", "0");
            t.addProperty("jsonUrl", epgUrl("mItem", "itemId", Catalogue.str(trailer, "itemId", "")));
            list.add(t);
        }
        JsonObject item = new JsonObject();
        item.addProperty("total", String.valueOf(list.size()));
        item.addProperty("pages", "1");
        item.add("list", list);
        JsonArray shots = new JsonArray();
        for (JsonElement s : asArray(g.get("screenshots"))) {
            JsonObject shot = new JsonObject();
            shot.addProperty("screenShotImg", s.getAsString());
            shot.addProperty("imgName", Catalogue.str(g, "gameId", ""));
            // the OnePlay page lists its screenshots as type 3, the Blacknut page takes any
            shot.addProperty("imgType", "oneplay".equals(Catalogue.str(g, "source", "")) ? 3 : 1);
            shots.add(shot);
        }
        JsonObject data = new JsonObject();
        data.add("detail", detail);
        data.add("item", item);
        data.add("screenshot", shots);
        data.add("linkVideos", new JsonArray());
        return Reply.ok(data);
    }

    // ---- user data --------------------------------------------------------------------------

    static JsonObject findRecord(String userId, String kind, String idField, String id) {
        List<JsonObject> live = Accounts.records(userId, kind);
        synchronized (live) {
            for (JsonObject r : live) {
                if (id != null && id.equals(Catalogue.str(r, idField, null))) return r;
            }
        }
        return null;
    }

    /** How many users have collected id. */
    static int collectors(String id) {
        int n = 0;
        for (JsonObject r : Accounts.allRecords("collection")) {
            if (id != null && id.equals(Catalogue.str(r, "collectId", null))) n++;
        }
        return n;
    }

    static Reply unknownUser() {
        return Reply.code(400, "unknown user");
    }

    static String knownUser(Req req) {
        String userId = req.param("userId");
        return userId != null && Accounts.user(userId) != null ? userId : null;
    }

    /** A record of every form field the app sent (strings as sent). */
    static JsonObject recordOf(Req req, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) {
            String v = req.param(k);
            if (v != null) r.addProperty(k, v);
        }
        return r;
    }

    /** history/add: replaces the user's record of that asset (historyId) with the new one. */
    static Reply addHistory(Req req) {
        String userId = knownUser(req);
        if (userId == null) return unknownUser();
        String historyId = req.param("historyId");
        if (historyId == null || historyId.isEmpty()) return Reply.code(400, "no historyId");
        JsonObject r = recordOf(req, "historyId", "historyName", "historyImg", "historyType", "historyTime", "episode",
                "itemNum", "itemName", "itemId", "itemLength", "watchTime", "assetType", "assetFrom", "playurl", "layout",
                "layout2", "layoutUrl", "coverImg", "coverImage", "localz", "siteId", "actualSiteId");
        r.addProperty("userId", userId);
        for (String n : new String[]{"historyType", "episode", "itemNum", "itemLength", "watchTime", "assetFrom"}) {
            if (r.has(n)) r.addProperty(n, intOf(r, n, 0));
        }
        if (!r.has("historyTime")) r.addProperty("historyTime", String.valueOf(Backend.now()));
        List<JsonObject> live = Accounts.records(userId, "history");
        synchronized (live) {
            live.removeIf(x -> historyId.equals(Catalogue.str(x, "historyId", null)));
            live.add(r);
        }
        return Reply.ok();
    }

    /** NetCollectModel.data{resultNum: whether the user collected it, collectUsers: how many users did}. */
    static JsonObject collectState(String userId, String collectId) {
        JsonObject data = new JsonObject();
        data.addProperty("resultNum", findRecord(userId, "collection", "collectId", collectId) != null);
        data.addProperty("collectUsers", collectors(collectId));
        return data;
    }

    static Reply collectStatus(Req req) {
        String userId = knownUser(req);
        if (userId == null) return unknownUser();
        return Reply.ok(collectState(userId, req.param("collectId")));
    }

    static Reply collect(Req req) {
        String userId = knownUser(req);
        if (userId == null) return unknownUser();
        String collectId = req.param("collectId");
        if (collectId == null || collectId.isEmpty()) return Reply.code(400, "no collectId");
        JsonObject r = recordOf(req, "collectId", "collectName", "collectImg", "coverImg", "collectType", "collectTime",
                "assetType", "assetFrom", "layout", "layout2", "layoutUrl", "localz", "siteId", "actualSiteId");
        r.addProperty("userId", userId);
        for (String n : new String[]{"collectType", "assetFrom"}) {
            if (r.has(n)) r.addProperty(n, intOf(r, n, 0));
        }
        if (!r.has("collectTime")) r.addProperty("collectTime", String.valueOf(Backend.now()));
        List<JsonObject> live = Accounts.records(userId, "collection");
        synchronized (live) {
            live.removeIf(x -> collectId.equals(Catalogue.str(x, "collectId", null)));
            live.add(r);
        }
        return Reply.ok(collectState(userId, collectId));
    }

    /** TrySeeCollectModel.data{watch: whether the user already used the channel's try-watch}. */
    static Reply tryWatchRecord(Req req) {
        String userId = knownUser(req);
        if (userId == null) return unknownUser();
        JsonObject data = new JsonObject();
        data.addProperty("watch", findRecord(userId, "tryWatch", "contentId", req.param("contentId")) != null);
        return Reply.ok(data);
    }

    static Reply addTryWatchRecord(Req req) {
        String userId = knownUser(req);
        if (userId == null) return unknownUser();
        String contentId = req.param("contentId");
        if (findRecord(userId, "tryWatch", "contentId", contentId) == null) {
            JsonObject r = new JsonObject();
            r.addProperty("contentId", contentId);
            r.addProperty("time", Backend.now());
            Accounts.records(userId, "tryWatch").add(r);
        }
        return Reply.ok();
    }

    // ---- comments and likes -----------------------------------------------------------------

    /** All comments of an object (any user), newest first. */
    static List<JsonObject> commentsOf(String objectId) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject c : Accounts.allRecords("comment")) {
            if (objectId != null && objectId.equals(Catalogue.str(c, "objectId", null))) all.add(c);
        }
        all.sort((x, y) -> Long.compare(y.get("createTime").getAsLong(), x.get("createTime").getAsLong()));
        return all;
    }

    static JsonObject userView(String userId) {
        JsonObject o = new JsonObject();
        Accounts.User u = userId == null ? null : Accounts.user(userId);
        o.addProperty("userId", userId == null ? "" : userId);
        o.addProperty("userName", u == null ? "" : (u.nickName != null ? u.nickName : u.phone));
        o.addProperty("userImage", u == null || u.avatar == null ? "" : u.avatar);
        return o;
    }

    /** One comment as the list shows it: counts and flags for the asking user, its newest replies. */
    static JsonObject commentView(JsonObject c, String viewer) {
        JsonObject v = c.deepCopy();
        String commentId = Catalogue.str(c, "commentId", "");
        int likes = 0;
        boolean liked = false;
        for (JsonObject l : Accounts.allRecords("commentLike")) {
            if (commentId.equals(Catalogue.str(l, "commentId", null))) {
                likes++;
                liked |= viewer != null && viewer.equals(Catalogue.str(l, "userId", null));
            }
        }
        v.addProperty("likenum", likes);
        v.addProperty("isLike", liked ? 1 : 0);
        List<JsonObject> replies = repliesOf(commentId);
        v.addProperty("replyNum", String.valueOf(replies.size()));
        JsonArray first = new JsonArray();
        for (int i = 0; i < Math.min(2, replies.size()); i++) first.add(replies.get(i).deepCopy());
        v.add("replyList", first);
        return v;
    }

    static List<JsonObject> repliesOf(String rootId) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject c : Accounts.allRecords("reply")) {
            if (rootId.equals(Catalogue.str(c, "rootId", null))) all.add(c);
        }
        all.sort((x, y) -> Long.compare(y.get("createTime").getAsLong(), x.get("createTime").getAsLong()));
        return all;
    }

    /** AssetCommentListModel.data{totalCount, formatTotalCount, totalPage, commentList}. */
    static Reply comments(Req req) {
        List<JsonObject> all = commentsOf(req.param("objectId"));
        int size = Math.max(1, req.intParam("pageSize", COMMENT_PAGE_SIZE));
        int page = Math.max(1, req.intParam("pageNum", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            list.add(commentView(all.get(i), req.param("userId")));
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalCount", String.valueOf(all.size()));
        data.addProperty("formatTotalCount", all.size() >= 10000 ? (all.size() / 1000) / 10.0 + "萬" : String.valueOf(all.size()));
        data.addProperty("totalPage", Catalogue.pages(all.size(), size));
        data.add("commentList", list);
        return Reply.ok(data);
    }

    /** ReplyDetailListModel.data{totalCount, totalPage, replyList}. */
    static Reply replies(Req req) {
        List<JsonObject> all = repliesOf(req.param("commentId", ""));
        int size = Math.max(1, req.intParam("pageSize", COMMENT_PAGE_SIZE));
        int page = Math.max(1, req.intParam("pageNum", 1));
        JsonObject data = new JsonObject();
        data.addProperty("totalCount", all.size());
        data.addProperty("totalPage", Catalogue.pages(all.size(), size));
        data.add("replyList", Catalogue.page(toArray(all), page, size));
        return Reply.ok(data);
    }

    static int nextCommentId = 1000;
    /** The comments' pictures; picture n is served at comment/picture/n. */
    static final List<byte[]> pictures = new ArrayList<>();

    /**
     * comment/send (multipart): commentType 1 is a comment on the object, 2 a reply to a comment,
     * 3 a reply to a reply. Empty text is refused; the sender must be a known user.
     */
    static Reply sendComment(Req req) {
        List<byte[]> files = new ArrayList<>();
        java.util.Map<String, String> form = formFields(req, files);
        String userId = form.get("userId");
        if (userId == null || Accounts.user(userId) == null) return unknownUser();
        String content = form.getOrDefault("content", "").trim();
        if (content.isEmpty()) return Reply.code(400, "empty content");
        String type = form.getOrDefault("commentType", "1");
        long id;
        synchronized (DetailEndpoints.class) {
            id = nextCommentId++;
        }
        JsonObject c = userView(userId);
        c.addProperty("commentId", String.valueOf(id));
        c.addProperty("objectId", form.getOrDefault("objectId", ""));
        c.addProperty("content", content);
        c.addProperty("createTime", Backend.now());
        if ("1".equals(type)) {
            c.add("image", keep(files));
            Accounts.records(userId, "comment").add(c);
        } else {
            c.addProperty("type", "3".equals(type) ? 3 : 2);
            c.addProperty("rootId", form.getOrDefault("rootId", ""));
            c.addProperty("parentId", form.getOrDefault("parentId", ""));
            String parUserId = form.getOrDefault("parUserId", "");
            c.addProperty("parUserId", parUserId);
            c.addProperty("parUserName", Catalogue.str(userView(parUserId), "userName", ""));
            Accounts.records(userId, "reply").add(c);
        }
        JsonObject data = new JsonObject();
        data.addProperty("commentId", id);
        return Reply.ok(data);
    }

    static Reply likeComment(Req req, boolean like) {
        String userId = knownUser(req);
        if (userId == null) return unknownUser();
        String commentId = req.param("commentId", "");
        List<JsonObject> live = Accounts.records(userId, "commentLike");
        synchronized (live) {
            live.removeIf(x -> commentId.equals(Catalogue.str(x, "commentId", null)));
            if (like) {
                JsonObject r = new JsonObject();
                r.addProperty("commentId", commentId);
                r.addProperty("userId", userId);
                r.addProperty("createTime", Backend.now());
                live.add(r);
            }
        }
        return Reply.ok();
    }

    /** asset/like: like is the state before the tap (VodFragment sends isLike): 0 adds the user's like of the object, 1 takes it back. */
    static Reply likeAsset(Req req) {
        String userId = knownUser(req);
        if (userId == null) return unknownUser();
        String objectId = req.param("objectId", "");
        List<JsonObject> live = Accounts.records(userId, "assetLike");
        synchronized (live) {
            live.removeIf(x -> objectId.equals(Catalogue.str(x, "objectId", null)));
            if ("0".equals(req.param("like"))) {
                JsonObject r = new JsonObject();
                r.addProperty("objectId", objectId);
                live.add(r);
            }
        }
        return Reply.ok();
    }

    /** AssetLikeCountModel.data[{objectId, sum}]: the catalogue's likes plus the users'. */
    static Reply assetLikeCount(Req req) {
        String objectId = req.param("objectId", "");
        JsonObject asset = Catalogue.find("assets", "assetId", objectId);
        int sum = intOf(asset, "likeNum", 0);
        for (JsonObject l : Accounts.allRecords("assetLike")) {
            if (objectId.equals(Catalogue.str(l, "objectId", null))) sum++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("objectId", objectId);
        o.addProperty("sum", String.valueOf(sum));
        JsonArray data = new JsonArray();
        data.add(o);
        return Reply.ok(data);
    }

    /** AssetLikeStatusModel.data{isLike}. */
    static Reply assetLikeStatus(Req req) {
        String userId = req.param("userId");
        JsonObject data = new JsonObject();
        data.addProperty("isLike", userId != null && findRecord(userId, "assetLike", "objectId", req.param("objectId")) != null);
        return Reply.ok(data);
    }

    // ---- watch and share counts -------------------------------------------------------------

    static final java.util.Map<String, int[]> watchShare = new java.util.HashMap<>();

    static String countKey(Req req) {
        String type = req.param("type", "0");
        return type + "|" + ("0".equals(type) ? req.param("assetId", "") : req.param("channelId", ""));
    }

    /**
     * QueryWatchShareNumModel.data[{assetId|channelId, mams/channel Watch/ShareTimes}]: the
     * catalogue's plays plus those counted here.
     */
    static Reply watchShareCount(Req req) {
        int[] n;
        synchronized (watchShare) {
            n = watchShare.getOrDefault(countKey(req), new int[2]).clone();
        }
        JsonObject o = new JsonObject();
        if ("0".equals(req.param("type", "0"))) {
            String assetId = req.param("assetId", "");
            JsonObject asset = Catalogue.find("assets", "assetId", assetId);
            o.addProperty("assetId", assetId);
            o.addProperty("mamsWatchTimes", intOf(asset, "playNum", 0) + n[0]);
            o.addProperty("mamsShareTimes", n[1]);
        } else {
            o.addProperty("channelId", req.param("channelId", ""));
            o.addProperty("channelWatchTimes", n[0]);
            o.addProperty("channelShareTimes", n[1]);
        }
        JsonArray data = new JsonArray();
        data.add(o);
        return Reply.ok(data);
    }

    static Reply addWatchShare(Req req) {
        synchronized (watchShare) {
            int[] n = watchShare.computeIfAbsent(countKey(req), k -> new int[2]);
            n["share".equalsIgnoreCase(req.param("action", "")) ? 1 : 0]++;
        }
        return watchShareCount(req);
    }

    // ---- HMVOD ------------------------------------------------------------------------------

    /**
     * setBookmark: keeps the position (s) the HMVOD user (token, else mobileno) reached in
     * programId (per episode), where the home part's getBookmark reads it.
     */
    static Reply setBookmark(Req req) {
        Accounts.User user = HomeEndpoints.hmvodUser(req);
        if (user == null) return HomeEndpoints.hmvodError("0x800A1000", "token invalid");
        String key = req.param("programId", "") + "|" + req.param("episode", "");
        JsonObject r = new JsonObject();
        r.addProperty("key", key);
        r.addProperty("position", req.intParam("position", 0));
        List<JsonObject> marks = Accounts.records(user.userId, "hmvodBookmark");
        synchronized (marks) {
            marks.removeIf(x -> key.equals(Catalogue.str(x, "key", "")));
            marks.add(r);
        }
        return Reply.json(HomeEndpoints.hmvodOk());
    }

    // ---- helpers ----------------------------------------------------------------------------

    /** A comment's pictures kept, listed as the comment list gives them: {imgPath: the picture's URL}. */
    static JsonArray keep(List<byte[]> files) {
        JsonArray out = new JsonArray();
        for (byte[] file : files) {
            int n;
            synchronized (pictures) {
                pictures.add(file);
                n = pictures.size();
            }
            JsonObject p = new JsonObject();
            p.addProperty("imgPath", Backend.root() + "comment/comment/picture/" + n);
            out.add(p);
        }
        return out;
    }

    static Reply picture(Req req) {
        String n = req.path.substring(req.path.lastIndexOf('/') + 1);
        synchronized (pictures) {
            int i = n.matches("\\d{1,9}") ? Integer.parseInt(n) - 1 : -1;
            return i < 0 || i >= pictures.size() ? Reply.status(404, "no such picture")
                    : new Reply(200, "application/octet-stream", pictures.get(i));
        }
    }

    /**
     * The text fields of a multipart/form-data body (the files' bytes go to files), else the
     * request's own parameters.
     */
    static java.util.Map<String, String> formFields(Req req, List<byte[]> files) {
        java.util.Map<String, String> out = new java.util.LinkedHashMap<>();
        String ct = req.header("Content-Type");
        if (ct != null && ct.contains("boundary=")) {
            String boundary = "--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
            String body = new String(req.body, java.nio.charset.StandardCharsets.ISO_8859_1);
            for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) continue;
                String headers = part.substring(0, head);
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                if (!m.find()) continue;
                String value = part.substring(head + 4);
                if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
                if (headers.contains("filename=")) {
                    files.add(value.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
                    continue;
                }
                out.put(m.group(1), new String(value.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1),
                        java.nio.charset.StandardCharsets.UTF_8));
            }
            return out;
        }
        for (String k : new String[]{"objectId", "objectName", "objectType", "userId", "commentType", "content", "rootId",
                "parentId", "parUserId"}) {
            String v = req.param(k);
            if (v != null) out.put(k, v);
        }
        return out;
    }

    static JsonArray asArray(JsonElement e) {
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonArray toArray(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o);
        return a;
    }
}
