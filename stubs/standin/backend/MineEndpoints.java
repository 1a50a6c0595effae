/*
 * Stand-in backend (stand-in for the real sign-in service, the user data service's history and
 * favourites, the comment service's message centre, the HMVOD and TVB partner sign-ins, the
 * upgrade service and the TV's QR sign-in): the endpoints of the "mine" part. Answers are
 * computed from the request and Accounts' shared state: a picture captcha and an SMS code
 * written to the server log (only those codes pass), tokens, nickname, email, avatar, parental
 * lock PIN, per-user history and favourites, replies and likes received (computed from the
 * comment service's records of other users). Also starts the feedback mail's SMTP stand-in
 * (MineSmtpServer).
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

public final class MineEndpoints implements Endpoints.Part {

    /** Answer codes of the business service. */
    public static final int CAPTCHA_WRONG = 3002;
    public static final int CODE_WRONG = 3003;
    public static final int PIN_WRONG = 3004;
    public static final int TOKEN_EXPIRED = 4001;
    /** The HMVOD partner's signing secret and the TVB client token, as configured for this app. */
    static final String HMVOD_SECRET = "YOUR_HMVOD_CM_SECRET";
    static final String TVB_CLIENT_TOKEN = "YOUR_TVB_CLIENT_TOKEN";
    /** Replies and likes a message-centre page holds. */
    static final int MSG_PAGE_SIZE = 10;

    private static final Map<String, byte[]> avatars = new LinkedHashMap<>();
    private static final Map<String, String> qrSessions = new LinkedHashMap<>();
    private static final Set<String> captchaPending = new HashSet<>();
    /** The version code of the newest app release the upgrade service knows. */
    private static volatile int latestVersionCode = 1;
    /** That release's update type: 1 may be taken later, any other value must be taken now. */
    private static volatile int latestVersionType;

    @Override
    public void register(Endpoints e) {
        String b = Endpoints.BMS;
        e.on(b, "user/login/getPicCode", MineEndpoints::picCode);
        e.on(b, "user/ctmlogin/getCode", MineEndpoints::smsCode);
        e.on(b, "user/ctmlogin/login", MineEndpoints::login);
        e.on(b, "user/ctmlogin/chechCode", MineEndpoints::checkCode);
        e.on(b, "user/busi/checkUserToken", req -> signedIn(req) != null ? bms(200, "token有效", null) : expired());
        e.on(b, "user/ctmlogin/logout", MineEndpoints::logout);
        e.on(b, "user/login/getUserInfo", MineEndpoints::userInfo);
        e.on(b, "user/ctmlogin/selectUserName", MineEndpoints::nicknameCount);
        e.on(b, "user/login/changeUserInfoLang", MineEndpoints::changeName);
        e.on(b, "user/login/changeUserInfo", MineEndpoints::changeInfo);
        e.on(b, "user/login/uploadImg", MineEndpoints::uploadAvatar);
        e.on(b, "user/avatar/*", MineEndpoints::avatar);
        e.on(b, "user/ctmlogin/PartentLock", MineEndpoints::parentalLock);
        e.on(b, "user/ctmlogin/setOrUpatePartent", MineEndpoints::setParentalLock);
        e.on(b, "user/ctmlogin/checkCustomerReq", MineEndpoints::customerType);
        e.on(b, "pay/ctm/checkNewCTMProfileReq", req -> signedIn(req) == null ? expired()
                : bms(Accounts.NOT_ENTITLED, "not entitled", null));
        e.on(b, "tvlogin/confirm", MineEndpoints::confirmQrLogin);
        e.on(Endpoints.UDS, "history/list", req -> list(req, "history", "historyTime"));
        e.on(Endpoints.UDS, "history/del", req -> delete(req, "history", "historyId"));
        e.on(Endpoints.UDS, "collection/list", req -> list(req, "collection", "collectTime"));
        e.on(Endpoints.UDS, "collection/del", req -> delete(req, "collection", "collectId"));
        e.on(Endpoints.UDS, "collection/count", MineEndpoints::collectionCount);
        e.on("comment", "msgCenter/receiveReply", req -> messages(req, "1", "replyList"));
        e.on("comment", "msgCenter/receiveLike", req -> messages(req, "2", "likeMsgList"));
        e.on("comment", "msgCenter/clear", MineEndpoints::clearMessages);
        e.on("hmvod", "account/ctmLogin.action", MineEndpoints::hmvodLogin);
        e.on("tvb", "isp/ctm/customers/prelogin", MineEndpoints::tvbPreLogin);
        e.on(Endpoints.ASM, "app/version", MineEndpoints::appVersion);
        MineSmtpServer.start();
    }

    // ---- for tests and other parts ------------------------------------------------------------

    /** A TV asks for a QR sign-in: the URL its QR code shows (the phone app POSTs to it). */
    public static synchronized String newQrSession() {
        String sid = Accounts.hex(8);
        qrSessions.put(sid, null);
        return Backend.root() + "bms/tvlogin/confirm?sid=" + sid;
    }

    /** The user who confirmed the QR session of that URL, or null while nobody has. */
    public static synchronized String qrSessionUser(String url) {
        return qrSessions.get(url.substring(url.indexOf("sid=") + 4));
    }

    /** A new release reaches the upgrade service, to be taken now. */
    public static void publishVersion(int versionCode) {
        publishVersion(versionCode, 0);
    }

    /** A new release of that update type reaches the upgrade service. */
    public static void publishVersion(int versionCode, int type) {
        latestVersionType = type;
        latestVersionCode = versionCode;
    }

    // ---- sign-in ------------------------------------------------------------------------------

    /** 3001: no picture captcha needed (a phone that signed in before); 200: one, with its image. */
    static Reply picCode(Req req) throws Exception {
        String phone = req.param("accountId");
        if (phone == null || phone.isEmpty()) return bms(400, "請輸入手機號碼", null);
        if (Accounts.userByPhone(phone, false) != null) return bms(Accounts.NOT_ENTITLED, "無需圖形驗證碼", null);
        String id = Accounts.newCaptcha();
        synchronized (captchaPending) {
            captchaPending.add(phone);
        }
        JsonObject data = new JsonObject();
        data.addProperty("image", "data:image/png;base64," + Base64.getEncoder().encodeToString(captchaPng(Accounts.captchaText(id))));
        data.addProperty("picUuid", id);
        data.addProperty("accountId", phone);
        return bms(200, "success", data);
    }

    /** Sends the SMS code, once the picture captcha (if one was asked) is answered. */
    static Reply smsCode(Req req) {
        String phone = req.param("accountId");
        if (phone == null || phone.isEmpty()) return bms(400, "請輸入手機號碼", null);
        String picUuid = req.param("picUuid");
        boolean pending;
        synchronized (captchaPending) {
            pending = captchaPending.contains(phone);
        }
        if (picUuid != null && !picUuid.isEmpty()) {
            if (!Accounts.checkCaptcha(picUuid, req.param("picCode"))) return bms(CAPTCHA_WRONG, "圖形驗證碼錯誤", null);
            synchronized (captchaPending) {
                captchaPending.remove(phone);
            }
        } else if (pending) {
            return bms(CAPTCHA_WRONG, "請先完成圖形驗證", null);
        }
        Accounts.sendSmsCode(phone);
        return bms(200, "驗證碼已發送", null);
    }

    static Reply login(Req req) {
        String phone = req.param("accountId");
        if (phone == null || !Accounts.checkSmsCode(phone, req.param("userCode"))) return bms(CODE_WRONG, "驗證碼錯誤", null);
        Accounts.User u = Accounts.login(phone);
        if (req.param("areaCode") != null) u.extra.put("areaCode", req.param("areaCode"));
        Backend.log("user " + u.userId + " (" + phone + ") signed in");
        return bms(200, "登錄成功", userData(u, req));
    }

    /** Checks an SMS code of the signed-in user's phone (email and parental lock pages). */
    static Reply checkCode(Req req) {
        Accounts.User u = signedIn(req);
        String phone = u != null ? u.phone : req.param("accountId");
        if (phone == null || !Accounts.checkSmsCode(phone, req.param("userCode"))) return bms(CODE_WRONG, "驗證碼錯誤", null);
        return bms(200, "驗證成功", null);
    }

    static Reply logout(Req req) {
        Accounts.User u = signedIn(req);
        if (u == null) return expired();
        Accounts.logout(u.token);
        Backend.log("user " + u.userId + " signed out");
        return bms(200, "退出成功", null);
    }

    /** LatestUserInfoModel: data{imgPrefix, image, name, email}. */
    static Reply userInfo(Req req) {
        Accounts.User u = signedIn(req);
        if (u == null) return expired();
        JsonObject data = new JsonObject();
        data.addProperty("imgPrefix", imgPrefix());
        data.addProperty("image", u.avatar == null ? "" : u.avatar);
        data.addProperty("name", u.nickName);
        data.addProperty("email", u.email == null ? "" : u.email);
        return bms(200, "success", data);
    }

    /** data: how many other users already go by that nickname. */
    static Reply nicknameCount(Req req) {
        Accounts.User u = signedIn(req);
        if (u == null) return expired();
        String name = req.param("name", "").trim();
        int count = 0;
        for (JsonObject n : Accounts.allRecords("nickname")) {
            if (name.equalsIgnoreCase(n.get("name").getAsString()) && !u.userId.equals(n.get("userId").getAsString())) count++;
        }
        return bms(200, "success", count);
    }

    static Reply changeName(Req req) {
        Accounts.User u = signedIn(req);
        if (u == null) return expired();
        String name = req.param("name", "").trim();
        if (name.isEmpty()) return bms(400, "請輸入暱稱", null);
        for (JsonObject n : Accounts.allRecords("nickname")) {
            if (name.equalsIgnoreCase(n.get("name").getAsString()) && !u.userId.equals(n.get("userId").getAsString())) {
                return bms(409, "暱稱已被使用", null);
            }
        }
        u.nickName = name;
        List<JsonObject> mine = Accounts.records(u.userId, "nickname");
        JsonObject n = new JsonObject();
        n.addProperty("userId", u.userId);
        n.addProperty("name", name);
        synchronized (mine) {
            mine.clear();
            mine.add(n);
        }
        return bms(200, "修改成功", null);
    }

    /** Avatar (the uploaded file's path) and / or email. */
    static Reply changeInfo(Req req) {
        Accounts.User u = signedIn(req);
        if (u == null) return expired();
        String image = req.param("image");
        String email = req.param("email");
        if (image == null && email == null) return bms(400, "nothing to change", null);
        if (image != null) {
            synchronized (avatars) {
                if (!avatars.containsKey(image)) return bms(404, "no such image", null);
            }
            u.avatar = image;
        }
        if (email != null) {
            if (!email.matches("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}")) return bms(400, "郵箱格式不正確", null);
            u.email = email;
        }
        return bms(200, "修改成功", null);
    }

    /** multipart/form-data: image, userId, userToken; answers data{imgPrefix, filePath}. */
    static Reply uploadAvatar(Req req) {
        Map<String, byte[]> parts = multipart(req);
        String token = parts.containsKey("userToken") ? new String(parts.get("userToken"), StandardCharsets.UTF_8) : null;
        Accounts.User u = Accounts.byToken(token);
        if (u == null) return expired();
        byte[] image = parts.get("image");
        if (image == null || image.length == 0) return bms(400, "no image", null);
        String path;
        synchronized (avatars) {
            path = u.userId + "/" + (avatars.size() + 1) + ".jpg";
            avatars.put(path, image);
        }
        Backend.log("avatar of user " + u.userId + ": " + path + " (" + image.length + " bytes)");
        JsonObject data = new JsonObject();
        data.addProperty("imgPrefix", imgPrefix());
        data.addProperty("filePath", path);
        return bms(200, "上傳成功", data);
    }

    static Reply avatar(Req req) {
        byte[] bytes;
        synchronized (avatars) {
            bytes = avatars.get(req.path.substring("user/avatar/".length()));
        }
        return bytes == null ? Reply.status(404, "no such image") : new Reply(200, "image/jpeg", bytes);
    }

    /** data-less answer: loginStatus 200 / -400 (when a PIN is sent, whether it matches) and lockStatus 0 not set, 1 on, 2 off. */
    static Reply parentalLock(Req req) {
        Accounts.User u = signedIn(req);
        if (u == null) return expired();
        JsonObject o = envelope(200, "success");
        o.addProperty("lockStatus", Integer.parseInt(u.extra.getOrDefault("lockStatus", "0")));
        String pin = req.param("partentLock");
        if (pin != null) {
            boolean match = pin.equals(u.extra.get("parentalPin"));
            o.addProperty("loginStatus", match ? 200 : -400);
            o.addProperty("message", match ? "密碼正確" : "密碼錯誤");
        }
        return Reply.json(o);
    }

    /** lockStatus 1: set (a new 4-digit PIN) and turn on; 2: turn off, which needs the current PIN. */
    static Reply setParentalLock(Req req) {
        Accounts.User u = signedIn(req);
        if (u == null) return expired();
        String status = req.param("lockStatus");
        String pin = req.param("partentLock", "");
        if ("1".equals(status)) {
            if (!pin.matches("\\d{4}")) return bms(400, "請輸入4位數字密碼", null);
            u.extra.put("parentalPin", pin);
            u.extra.put("lockStatus", "1");
        } else if ("2".equals(status)) {
            if (!pin.equals(u.extra.get("parentalPin"))) return bms(PIN_WRONG, "密碼錯誤", null);
            u.extra.put("lockStatus", "2");
        } else {
            return bms(400, "unknown lockStatus", null);
        }
        Backend.log("parental lock of user " + u.userId + ": " + u.extra.get("lockStatus"));
        return bms(200, "設置成功", null);
    }

    /** UserTypeModel: data.netType; an ordinary subscriber is type 0. */
    static Reply customerType(Req req) {
        Accounts.User u = signedIn(req);
        if (u == null) return expired();
        JsonObject data = new JsonObject();
        data.addProperty("netType", Integer.parseInt(u.extra.getOrDefault("netType", "0")));
        return bms(200, "success", data);
    }

    /** The TV's QR session: the phone's signed-in user confirms it. */
    static Reply confirmQrLogin(Req req) {
        Accounts.User u = signedIn(req);
        if (u == null) return expired();
        String sid = req.param("sid");
        synchronized (MineEndpoints.class) {
            if (sid == null || !qrSessions.containsKey(sid)) return bms(404, "二維碼已失效", null);
            if (qrSessions.get(sid) != null) return bms(410, "二維碼已使用", null);
            qrSessions.put(sid, u.userId);
        }
        Backend.log("QR sign-in " + sid + " confirmed by user " + u.userId);
        return bms(200, "登錄成功", null);
    }

    // ---- history and favourites ---------------------------------------------------------------

    /** data{resultNum, resultList}: the user's records, newest first, page pindex (from 0) of psize. */
    static Reply list(Req req, String kind, String timeField) {
        String userId = req.param("userId");
        if (userId == null || Accounts.user(userId) == null) return bms(400, "unknown user", null);
        List<JsonObject> all = new ArrayList<>();
        List<JsonObject> live = Accounts.records(userId, kind);
        synchronized (live) {
            all.addAll(live);
        }
        // one item's record (the detail page asks for historyId / collectId)
        String idField = "history".equals(kind) ? "historyId" : "collectId";
        String only = req.param(idField);
        if (only != null && !only.isEmpty()) all.removeIf(r -> !only.equals(Catalogue.str(r, idField, null)));
        all.sort((x, y) -> Long.compare(longOf(y, timeField), longOf(x, timeField)));
        int size = Math.max(1, req.intParam("psize", 20));
        int from = Math.max(0, req.intParam("pindex", 0)) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) page.add(all.get(i).deepCopy());
        JsonObject data = new JsonObject();
        data.addProperty("resultNum", all.size());
        data.add("resultList", page);
        return bms(200, "success", data);
    }

    /** Removes the records named by idField (one) or idField + "s" (comma separated). */
    static Reply delete(Req req, String kind, String idField) {
        String userId = req.param("userId");
        if (userId == null || Accounts.user(userId) == null) return bms(400, "unknown user", null);
        String ids = req.param(idField + "s", req.param(idField, ""));
        Set<String> remove = new HashSet<>();
        for (String id : ids.split(",")) if (!id.trim().isEmpty()) remove.add(id.trim());
        if (remove.isEmpty()) return bms(400, "no " + idField, null);
        List<JsonObject> live = Accounts.records(userId, kind);
        int removed = 0;
        synchronized (live) {
            for (int i = live.size() - 1; i >= 0; i--) {
                JsonElement id = live.get(i).get(idField);
                if (id != null && remove.contains(id.getAsString())) {
                    live.remove(i);
                    removed++;
                }
            }
        }
        // a detail page reads the item's state after the delete (NetCollectModel)
        Object data = "collection".equals(kind) && remove.size() == 1 ? DetailEndpoints.collectState(userId, remove.iterator().next()) : null;
        return removed == 0 ? bms(404, "nothing deleted", data) : bms(200, "刪除成功", data);
    }

    static Reply collectionCount(Req req) {
        String userId = req.param("userId");
        if (userId == null || Accounts.user(userId) == null) return bms(400, "unknown user", null);
        JsonObject data = new JsonObject();
        data.addProperty("resultNum", Accounts.records(userId, "collection").size());
        return bms(200, "success", data);
    }

    // ---- message centre -----------------------------------------------------------------------

    /** data{totalCount, totalPage, listName[...]}: page pageNum (from 1) of the user's replies or likes. */
    static Reply messages(Req req, String msgType, String listName) {
        String userId = req.param("userId");
        Accounts.User u = userId == null ? null : Accounts.user(userId);
        if (u == null) return bms(400, "unknown user", null);
        List<JsonObject> all = received(u, msgType);
        int pageNum = Math.max(1, req.intParam("pageNum", 1));
        JsonArray page = new JsonArray();
        for (int i = (pageNum - 1) * MSG_PAGE_SIZE; i < Math.min(all.size(), pageNum * MSG_PAGE_SIZE); i++) {
            page.add(all.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalCount", all.size());
        data.addProperty("totalPage", (all.size() + MSG_PAGE_SIZE - 1) / MSG_PAGE_SIZE);
        data.add(listName, page);
        return bms(200, "success", data);
    }

    /**
     * What the comment service holds for u, newest first, since u last cleared that kind: msgType
     * 1 other users' replies to u's comments and replies, 2 their likes of them; each with the
     * comment it answers (parContent, parType 1 a comment / 2 a reply, rootUserName) and its asset.
     */
    static List<JsonObject> received(Accounts.User u, String msgType) {
        Map<String, JsonObject> comments = new LinkedHashMap<>();
        for (String kind : new String[]{"comment", "reply"}) {
            for (JsonObject c : Accounts.allRecords(kind)) comments.put(Catalogue.str(c, "commentId", ""), c);
        }
        long cleared = Long.parseLong(u.extra.getOrDefault("msgCleared" + msgType, "0"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : Accounts.allRecords("1".equals(msgType) ? "reply" : "commentLike")) {
            String answered = "1".equals(msgType) ? Catalogue.str(m, "parentId", "") : Catalogue.str(m, "commentId", "");
            JsonObject par = comments.get(answered.isEmpty() ? Catalogue.str(m, "rootId", "") : answered);
            if (par == null || !u.userId.equals(Catalogue.str(par, "userId", null)) || u.userId.equals(Catalogue.str(m, "userId", null))
                    || m.get("createTime").getAsLong() <= cleared) continue;
            JsonObject root = comments.getOrDefault(Catalogue.str(par, "rootId", ""), par);
            JsonObject asset = Catalogue.find("assets", "assetId", Catalogue.str(par, "objectId", ""));
            JsonObject o = m.deepCopy();
            JsonObject from = DetailEndpoints.userView(Catalogue.str(m, "userId", null));
            for (String k : new String[]{"userName", "userImage"}) o.add(k, from.get(k));
            o.addProperty("content", Catalogue.str("1".equals(msgType) ? m : par, "content", ""));
            o.addProperty("parContent", Catalogue.str(par, "content", ""));
            o.addProperty("parType", par.has("rootId") ? 2 : 1);
            o.addProperty("rootUserName", Catalogue.str(root, "userName", ""));
            o.addProperty("objectId", Catalogue.str(par, "objectId", ""));
            o.addProperty("objectName", Catalogue.str(asset, "assetName", ""));
            o.addProperty("objectType", 0);
            o.addProperty("objectLayout", HomeEndpoints.detailLayout(Catalogue.str(asset, "assetType", "")));
            out.add(o);
        }
        out.sort((x, y) -> Long.compare(y.get("createTime").getAsLong(), x.get("createTime").getAsLong()));
        return out;
    }

    /** msgType 1: replies, 2: likes; what came until now is no longer listed. */
    static Reply clearMessages(Req req) {
        String userId = req.param("userId");
        Accounts.User u = userId == null ? null : Accounts.user(userId);
        if (u == null) return bms(400, "unknown user", null);
        u.extra.put("msgCleared" + req.param("msgType", ""), String.valueOf(Backend.now()));
        return bms(200, "success", null);
    }

    // ---- partners and upgrade -----------------------------------------------------------------

    /** XML LoginResult: SUCCESS with a token for a signed request of a registered phone. */
    static Reply hmvodLogin(Req req) throws Exception {
        String query = req.rawQuery == null ? "" : req.rawQuery;
        int s = query.lastIndexOf("&sign=");
        String signed = s < 0 ? query : query.substring(0, s);
        String sign = s < 0 ? "" : query.substring(s + 6);
        String result;
        String error;
        String message;
        String token = "";
        if (!md5(Req.decode(signed) + "&secret=" + HMVOD_SECRET).equalsIgnoreCase(sign)
                && !md5(signed + "&secret=" + HMVOD_SECRET).equalsIgnoreCase(sign)) {
            result = "FAIL";
            error = "1001";
            message = "sign error";
        } else if (Accounts.userByPhone(req.param("mobileno", ""), false) == null) {
            result = "FAIL";
            error = "1002";
            message = "unknown mobile number";
        } else {
            result = "SUCCESS";
            error = "0";
            message = "ok";
            token = Accounts.hex(12);
        }
        return Reply.xml("<?xml version=\"1.0\" encoding=\"UTF-8\"?><LoginResult><result>" + result + "</result><errorCode>"
                + error + "</errorCode><message>" + message + "</message><token>" + token + "</token></LoginResult>");
    }

    /** {"response":{"status":{code, ctm_prelogin_token}}}; "errors" beside a non-zero status on failure. */
    static Reply tvbPreLogin(Req req) {
        JsonObject customer = req.jsonObject().has("request")
                ? req.jsonObject().getAsJsonObject("request").getAsJsonObject("customer") : null;
        String errorCode = null;
        String debug = null;
        if (!TVB_CLIENT_TOKEN.equals(req.header("TvbAnywhereSG-Client-Token"))) {
            errorCode = "E401";
            debug = "invalid client token";
        } else if (customer == null || !customer.has("email_address")
                || !customer.get("email_address").getAsString().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            errorCode = "E400";
            debug = "invalid email_address";
        }
        JsonObject status = new JsonObject();
        status.addProperty("code", errorCode == null ? "0" : "1");
        if (errorCode == null) status.addProperty("ctm_prelogin_token", Accounts.hex(16));
        JsonObject response = new JsonObject();
        response.add("status", status);
        JsonObject o = new JsonObject();
        o.add("response", response);
        if (errorCode != null) {
            JsonObject messages = new JsonObject();
            messages.addProperty("debug", debug);
            JsonObject errors = new JsonObject();
            errors.addProperty("code", errorCode);
            errors.add("messages", messages);
            o.add("errors", errors);
        }
        return Reply.json(o);
    }

    /** 200 with the release (its code and update type) when a newer one than appVer exists; 204 otherwise. */
    static Reply appVersion(Req req) {
        int appVer = req.intParam("appVer", 0);
        if (appVer >= latestVersionCode) return bms(204, "已是最新版本", null);
        JsonObject release = new JsonObject();
        release.addProperty("appPackage", req.param("appPackage", ""));
        release.addProperty("appVer", latestVersionCode);
        release.addProperty("type", latestVersionType);
        release.addProperty("appVerDesc", "new release " + latestVersionCode);
        JsonArray data = new JsonArray();
        data.add(release);
        return bms(200, "有新版本", data);
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** The signed-in user of the request's userToken (and userId, when given), or null. */
    static Accounts.User signedIn(Req req) {
        Accounts.User u = Accounts.byToken(req.param("userToken"));
        String userId = req.param("userId");
        if (u == null || (userId != null && !userId.isEmpty() && !userId.equals(u.userId))) return null;
        return u;
    }

    /** UserInfoModel.DataBean. */
    static JsonObject userData(Accounts.User u, Req req) {
        JsonObject data = new JsonObject();
        data.addProperty("userId", u.userId);
        data.addProperty("userToken", u.token);
        data.addProperty("accountId", u.phone);
        data.addProperty("imgPrefix", imgPrefix());
        data.addProperty("image", u.avatar == null ? "" : u.avatar);
        data.addProperty("duCode", "");
        data.addProperty("email", u.email == null ? "" : u.email);
        JsonObject lang = new JsonObject();
        lang.addProperty("name", u.nickName);
        lang.addProperty("localz", req.param("lang", "zh_TW"));
        lang.addProperty("address", "");
        JsonArray langs = new JsonArray();
        langs.add(lang);
        data.add("langs", langs);
        return data;
    }

    static String imgPrefix() {
        return Backend.root() + "bms/user/avatar/";
    }

    static Reply expired() {
        return bms(TOKEN_EXPIRED, "token失效，請重新登錄", null);
    }

    /** The business service's envelope: code, mes (and message, msg), data. */
    static Reply bms(int code, String mes, Object data) {
        JsonObject o = envelope(code, mes);
        if (data != null) o.add("data", data instanceof JsonElement ? (JsonElement) data : Reply.GSON.toJsonTree(data));
        return Reply.json(o);
    }

    static JsonObject envelope(int code, String mes) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("mes", mes);
        o.addProperty("message", mes);
        o.addProperty("msg", mes);
        return o;
    }

    static long longOf(JsonObject o, String field) {
        try {
            return o.has(field) ? Long.parseLong(o.get(field).getAsString()) : 0L;
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    static byte[] captchaPng(String text) throws Exception {
        BufferedImage image = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xF0F0F3));
        g.fillRect(0, 0, 120, 44);
        g.setColor(new Color(0x51466E));
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 28));
        g.drawString(text, 22, 32);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        StringBuilder b = new StringBuilder();
        for (byte x : d) b.append(String.format("%02x", x));
        return b.toString();
    }

    /** The parts of a multipart/form-data body by field name. */
    static Map<String, byte[]> multipart(Req req) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        String ct = req.header("Content-Type");
        if (ct == null || !ct.contains("boundary=")) return parts;
        String boundary = "--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "").trim();
        byte[] body = req.body;
        byte[] sep = boundary.getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length;
            if (start + 2 <= body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, sep, start);
            if (headerEnd < 0 || next < 0) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int n = headers.indexOf("name=\"");
            if (n >= 0) {
                String name = headers.substring(n + 6, headers.indexOf('"', n + 6));
                int end = next - 2;
                byte[] value = new byte[Math.max(0, end - (headerEnd + 4))];
                System.arraycopy(body, headerEnd + 4, value, 0, value.length);
                parts.put(name, value);
            }
            pos = next;
        }
        return parts;
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
