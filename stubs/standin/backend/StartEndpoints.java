/*
 * Stand-in backend (stand-in for the real content API's start endpoints and the log/BI and
 * log-config hosts): the splash image (EPG "mStartImage"), the app config ("mConfig"), the home
 * channel list ("mHome"), the server time ("mServerTime"), the BI host (RequestStack POSTs JSON
 * to https://log.example) and the log host (https://app-upgrade.example:8094: "/conf" capture
 * schedule, log uploads). The log hosts' requests are recorded by Backend for tests to read.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class StartEndpoints implements Endpoints.Part {
    public static final String LOG_HOST = "log.example";
    public static final String LOG_CONFIG_HOST = "app-upgrade.example";

    /** The log-capture schedule "/conf" hands out: none unless a test sets one. */
    private static volatile JsonArray captureSchedule = new JsonArray();

    @Override
    public void register(Endpoints e) {
        e.epg("mStartImage", StartEndpoints::startImage);
        e.epg("mConfig", req -> Reply.ok(Catalogue.object("config")));
        e.epg("mHome", StartEndpoints::home);
        e.epg("mServerTime", req -> {
            JsonObject data = new JsonObject();
            data.addProperty("time", Backend.now() / 1000L);
            return Reply.ok(data);
        });
        // BI events: any path of the BI host; the body is kept with the recorded request.
        e.on(LOG_HOST, "*", req -> req.isPost() ? Reply.ok() : Reply.status(405, "POST only"));
        e.on(LOG_CONFIG_HOST, "conf", req -> Reply.ok(captureSchedule.deepCopy()));
        e.on(LOG_CONFIG_HOST, "*", req -> req.isPost() ? Reply.ok() : Reply.status(404, "no such path"));
    }

    /** For tests: the schedule "/conf" answers next (entries {startTime, durationTime, intervalTime, type}). */
    public static void setCaptureSchedule(JsonArray schedule) {
        captureSchedule = schedule == null ? new JsonArray() : schedule.deepCopy();
    }

    /** SplashDataBean: data{startImage, stayTime}. */
    static Reply startImage(Req req) {
        JsonObject splash = Catalogue.object("splash");
        JsonObject data = new JsonObject();
        data.addProperty("startImage", Catalogue.image(Catalogue.str(splash, "image", "splash"),
                splash.has("width") ? splash.get("width").getAsInt() : 1080,
                splash.has("height") ? splash.get("height").getAsInt() : 1920));
        data.addProperty("stayTime", Catalogue.str(splash, "stayTime", "3"));
        return Reply.ok(data);
    }

    /** HomeChannelModel: data{detail{catId, bgColor, nameColor, catName, bgImage}, navbar[...]}, in the asked language. */
    static Reply home(Req req) {
        boolean en = isEnglish(req);
        JsonObject detail = Catalogue.object("home");
        JsonArray navbar = new JsonArray();
        for (JsonElement c : Catalogue.array("channels")) {
            JsonObject ch = c.getAsJsonObject();
            JsonObject n = new JsonObject();
            for (String k : new String[]{"layout", "iconImage", "jsonUrl", "contentTopImage", "bgImage1", "bgImage2",
                    "bgImage3", "contentImage", "linkType", "linkObjId", "tagImage"}) {
                if (ch.has(k)) n.add(k, ch.get(k));
            }
            n.addProperty("title", en ? Catalogue.str(ch, "titleEn", Catalogue.str(ch, "title", "")) : Catalogue.str(ch, "title", ""));
            navbar.add(n);
        }
        JsonObject data = new JsonObject();
        data.add("detail", detail);
        data.add("navbar", navbar);
        return Reply.ok(data);
    }

    /** Whether the request asks for English (localz / lang / l = en_US). */
    public static boolean isEnglish(Req req) {
        String l = req.param("localz");
        if (l == null) l = req.param("lang");
        if (l == null) l = req.param("l");
        return l != null && l.toLowerCase().startsWith("en");
    }
}
