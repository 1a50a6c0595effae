/*
 * Stand-in backend (stand-in for the real sign-in, billing and entitlement services, and the
 * user data store): users, tokens, SMS and picture-captcha codes, entitlements, orders and
 * per-user records. It answers as for an ordinary unpaid user: nobody is entitled and no order
 * is paid unless a test's own call says so (setEntitled, markPaid). A code "sent" by SMS or
 * shown as a captcha is written to the server log (Backend.log), and only that code passes.
 */
package standin.backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Accounts {
    /** The answer code of the business service for "not entitled / not paid". */
    public static final int NOT_ENTITLED = 3001;
    /** How long an SMS or captcha code stays valid. */
    public static final long CODE_LIFETIME_MS = 5 * 60 * 1000L;

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, User> usersById = new LinkedHashMap<>();
    private static final Map<String, User> usersByPhone = new HashMap<>();
    private static final Map<String, User> usersByToken = new HashMap<>();
    private static final Map<String, Code> smsCodes = new HashMap<>();
    private static final Map<String, Code> captchas = new HashMap<>();
    private static final Set<String> entitlements = new HashSet<>();
    private static final Map<String, Order> orders = new LinkedHashMap<>();
    private static final Map<String, List<JsonObject>> records = new HashMap<>();
    private static int nextUser = 10001;
    private static int nextOrder = 1;

    private Accounts() {
    }

    public static final class User {
        public final String userId;
        public final String phone;
        public String token;
        public String nickName;
        public String email;
        public String avatar;
        public final long createTime;
        /** Free-form fields a part keeps for the user (parental lock PIN, area code, ...). */
        public final Map<String, String> extra = new LinkedHashMap<>();

        User(String userId, String phone) {
            this.userId = userId;
            this.phone = phone;
            this.nickName = phone == null ? userId : phone;
            this.createTime = Backend.now();
        }
    }

    public static final class Order {
        public final String orderId;
        public final String userId;
        public final String productId;
        public final String amount;
        public final long createTime;
        public volatile boolean paid;

        Order(String orderId, String userId, String productId, String amount) {
            this.orderId = orderId;
            this.userId = userId;
            this.productId = productId;
            this.amount = amount;
            this.createTime = Backend.now();
        }
    }

    private static final class Code {
        final String code;
        final long expires;

        Code(String code) {
            this.code = code;
            this.expires = Backend.now() + CODE_LIFETIME_MS;
        }
    }

    // ---- sign-in ----------------------------------------------------------------------------

    /** "Sends" an SMS code to phone: writes it to the server log and keeps it. Returns nothing to the caller's client. */
    public static synchronized void sendSmsCode(String phone) {
        String code = digits(6);
        smsCodes.put(phone, new Code(code));
        Backend.log("SMS to " + phone + ": your verification code is " + code);
    }

    /** Whether code is the one last sent to phone and still valid; a code passes once. */
    public static synchronized boolean checkSmsCode(String phone, String code) {
        Code c = smsCodes.get(phone);
        if (c == null || code == null || Backend.now() > c.expires || !c.code.equals(code.trim())) return false;
        smsCodes.remove(phone);
        return true;
    }

    /** The code last sent to phone (read from what the log says), or null: for tests. */
    public static synchronized String lastSmsCode(String phone) {
        Code c = smsCodes.get(phone);
        return c == null ? null : c.code;
    }

    /** A new picture captcha: returns its id; its answer is written to the server log. */
    public static synchronized String newCaptcha() {
        String id = hex(8);
        String code = digits(4);
        captchas.put(id, new Code(code));
        Backend.log("captcha " + id + " shows: " + code);
        return id;
    }

    /** The captcha's answer (for drawing its image), or null. */
    public static synchronized String captchaText(String id) {
        Code c = captchas.get(id);
        return c == null ? null : c.code;
    }

    public static synchronized boolean checkCaptcha(String id, String code) {
        Code c = captchas.get(id);
        if (c == null || code == null || Backend.now() > c.expires || !c.code.equalsIgnoreCase(code.trim())) return false;
        captchas.remove(id);
        return true;
    }

    /** The user of phone, made on first sign-in. */
    public static synchronized User userByPhone(String phone, boolean create) {
        User u = usersByPhone.get(phone);
        if (u == null && create) {
            u = new User(String.valueOf(nextUser++), phone);
            usersById.put(u.userId, u);
            usersByPhone.put(phone, u);
        }
        return u;
    }

    public static synchronized User user(String userId) {
        return userId == null ? null : usersById.get(userId);
    }

    /** Signs the user of phone in (after the caller checked a code): a new token. */
    public static synchronized User login(String phone) {
        User u = userByPhone(phone, true);
        if (u.token != null) usersByToken.remove(u.token);
        u.token = hex(16);
        usersByToken.put(u.token, u);
        return u;
    }

    /** The signed-in user of token, or null (unknown or signed out). */
    public static synchronized User byToken(String token) {
        return token == null ? null : usersByToken.get(token.trim());
    }

    public static synchronized void logout(String token) {
        User u = usersByToken.remove(token);
        if (u != null) u.token = null;
    }

    // ---- entitlement and orders ---------------------------------------------------------------

    /** Whether userId may use what origin names (a partner origin, a product id); false unless a test set it. */
    public static synchronized boolean isEntitled(String userId, String origin) {
        return userId != null && (entitlements.contains(userId + "|" + origin) || entitlements.contains(userId + "|*"));
    }

    /** For tests only: entitles (or not) userId to origin ("*" for everything). */
    public static synchronized void setEntitled(String userId, String origin, boolean entitled) {
        if (entitled) entitlements.add(userId + "|" + origin);
        else entitlements.remove(userId + "|" + origin);
    }

    /** A new order, pending (unpaid). */
    public static synchronized Order newOrder(String userId, String productId, String amount) {
        Order o = new Order("SO" + Backend.now() + String.format("%04d", nextOrder++), userId, productId, amount);
        orders.put(o.orderId, o);
        return o;
    }

    public static synchronized Order order(String orderId) {
        return orderId == null ? null : orders.get(orderId);
    }

    public static synchronized List<Order> orders(String userId) {
        List<Order> out = new ArrayList<>();
        for (Order o : orders.values()) if (o.userId != null && o.userId.equals(userId)) out.add(o);
        return out;
    }

    /**
     * For tests only: marks the order paid and entitles its user to its product's origin (the
     * partner checks ask for the origin); a ticket pack's tickets are counted from its paid order.
     */
    public static synchronized void markPaid(String orderId) {
        Order o = orders.get(orderId);
        if (o == null) return;
        o.paid = true;
        PayEndpoints.Product p = PayEndpoints.product(o.productId);
        if (p != null && p.productType != 2) setEntitled(o.userId, String.valueOf(p.origin), true);
    }

    // ---- per-user records (history, collection, likes, comments, ...) --------------------------

    /** The live list of kind for userId (e.g. "history", "collection"); synchronize on it while iterating. */
    public static synchronized List<JsonObject> records(String userId, String kind) {
        return records.computeIfAbsent(kind + "|" + userId, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** Every kind-record of every user (counts across users, e.g. likes of one asset). */
    public static synchronized List<JsonObject> allRecords(String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : records.entrySet()) {
            if (e.getKey().startsWith(kind + "|")) {
                synchronized (e.getValue()) {
                    out.addAll(e.getValue());
                }
            }
        }
        return out;
    }

    /** Forgets every user, code, order, entitlement and record. */
    public static synchronized void reset() {
        usersById.clear();
        usersByPhone.clear();
        usersByToken.clear();
        smsCodes.clear();
        captchas.clear();
        entitlements.clear();
        orders.clear();
        records.clear();
    }

    static String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(RANDOM.nextInt(10));
        return b.toString();
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }
}
