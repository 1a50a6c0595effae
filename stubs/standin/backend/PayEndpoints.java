/*
 * Stand-in backend (stand-in for the real business/billing service's VIP purchase and its payment
 * hub, the carriers' phone-bill and broadband-bill charging, the banks' web payment pages, and the
 * HMVOD partner's account info): the endpoints of the "vip" part.
 *
 * It answers as a real billing service does for an ordinary unpaid user: product types, products
 * with prices (hundredths of a pataca), the payment methods, a product check, an order is created
 * (unpaid), the payment hub hands out the channel's payment page or parameters, and every payment
 * stays pending: a query says not paid, a phone-bill or broadband-bill charge is refused, the
 * bank's redirect says not successful. Only a test's own call (Accounts.markPaid) makes an order
 * paid; then the query, the redirect and the bill charge say so, the user is entitled to the
 * product's origin and the HMVOD ticket packs count.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class PayEndpoints implements Endpoints.Part {

    /** The payment hub's success code. */
    public static final String PAYHUB_OK = "00000000";
    public static final String PAYHUB_NO_ORDER = "E0000404";
    public static final String PAYHUB_NO_CHANNEL = "E0000405";
    /** Business codes of this part. */
    public static final int PRODUCT_UNKNOWN = 3003;
    public static final int ONEPLAY_IN_5_MINUTES = 3006;
    public static final int ONEPLAY_OVER_5_MINUTES = 3005;
    public static final int BILL_REFUSED = 3010;
    public static final int ID_MISMATCH = 3011;
    /** Origins (product types). */
    public static final int ORIGIN_HMVOD = 14, ORIGIN_TVB = 15, ORIGIN_MANGO = 16, ORIGIN_VIP = 17, ORIGIN_BLACKNUT = 18,
            ORIGIN_LIVE = 19, ORIGIN_ONEPLAY = 20;
    /** Payment platforms. */
    public static final int PAY_PHONE_BILL = 0, PAY_MPAY = 12, PAY_ICBC_EPOS = 13, PAY_ICBC_EPAY = 14, PAY_INTERNET_BILL = 17,
            PAY_BOC = 18, PAY_UNIONPAY = 19, PAY_ICBC_WECHAT = 21;
    /** Movie tickets in one HMVOD ticket pack. */
    public static final int TICKETS_PER_PACK = 3;
    public static final long FIVE_MINUTES = 5 * 60 * 1000L;

    /** The broadband (DU) accounts of the carrier and the ID numbers of their holders. */
    private static final Map<String, String> broadband = new LinkedHashMap<>();
    /** What the billing service keeps beside Accounts' order: origin, channel, whether a charge was asked. */
    private static final Map<String, OrderInfo> orderInfo = Collections.synchronizedMap(new LinkedHashMap<>());
    private static final byte[] SIGN_KEY = Accounts.hex(16).getBytes();

    static {
        broadband.put("DU88001234", "1234567(8)");
        broadband.put("DU88005678", "7654321(0)");
    }

    static final class OrderInfo {
        final int origin;
        final String productName;
        final int days;
        volatile int payPlatform = -1;
        volatile boolean charged;
        /** The bill charge was refused or the bank's page said not paid. */
        volatile boolean refused;

        OrderInfo(int origin, String productName, int days) {
            this.origin = origin;
            this.productName = productName;
            this.days = days;
        }
    }

    /** One product of the catalogue as the billing service sells it. */
    static final class Product {
        final String code;
        final int origin;
        final String name;
        final String nameEn;
        final long price;
        final int days;
        final int productType;
        final int canAutoSub;

        Product(String code, int origin, String name, String nameEn, long price, int days, int productType, int canAutoSub) {
            this.code = code;
            this.origin = origin;
            this.name = name;
            this.nameEn = nameEn;
            this.price = price;
            this.days = days;
            this.productType = productType;
            this.canAutoSub = canAutoSub;
        }
    }

    @Override
    public void register(Endpoints e) {
        String b = Endpoints.BMS;
        e.on(b, "busi/selOrderOrigin", PayEndpoints::origins);
        e.on(b, "busi/serchProducts", PayEndpoints::products);
        e.on(b, "pay/public/ctmPayList", PayEndpoints::payList);
        e.on(b, "pay/ctm/checkProduct", PayEndpoints::checkProduct);
        e.on(b, "user/ctmlogin/validateIDReq", PayEndpoints::validateId);
        e.on(b, "user/ctmlogin/checkCTMProfileReq", PayEndpoints::entitlement);
        e.on(b, "order/create", PayEndpoints::createOrder);
        e.on(b, "order/query", PayEndpoints::queryOrders);
        e.on(b, "pay/payhub/payment", PayEndpoints::payment);
        e.on(b, "pay/payhub/query", PayEndpoints::paymentQuery);
        e.on(b, "pay/ctm/subOrder", PayEndpoints::subOrder);
        e.on(b, "bmsPayhub/front/ridirect", PayEndpoints::redirect);
        e.on(b, "bmsPayhub/epos/pay", PayEndpoints::eposPage);
        e.on(Endpoints.HMVOD, "account/userInfo.action", PayEndpoints::hmvodUserInfo);
    }

    // ---- for tests ----------------------------------------------------------------------------

    /** The carrier opens a broadband account for the holder of idNumber. */
    public static synchronized void addBroadbandAccount(String duNumber, String idNumber) {
        broadband.put(duNumber, idNumber);
    }

    /** An order as the app's order/create makes it (unpaid), paid through payPlatform. */
    public static Accounts.Order placeOrder(String userId, String productCode, int payPlatform) {
        Product p = product(productCode);
        Accounts.Order o = Accounts.newOrder(userId, p.code, String.valueOf(p.price));
        OrderInfo info = new OrderInfo(p.origin, p.name, p.days);
        info.payPlatform = payPlatform;
        orderInfo.put(o.orderId, info);
        return o;
    }

    /** The user's orders, newest first. */
    public static List<Accounts.Order> orders(String userId) {
        List<Accounts.Order> out = Accounts.orders(userId);
        Collections.reverse(out);
        return out;
    }

    // ---- products ---------------------------------------------------------------------------

    /** Every product on sale: the catalogue's VIP and live products, and the partners' packs. */
    static List<Product> catalogue() {
        List<Product> all = new ArrayList<>();
        for (JsonElement p : Catalogue.array("products")) {
            JsonObject o = p.getAsJsonObject();
            String kind = Catalogue.str(o, "origin", "");
            int days = DetailEndpoints.intOf(o, "days", 30);
            long price = Math.round(Double.parseDouble(Catalogue.str(o, "price", "0")) * 100);
            // monthly plans renew automatically
            all.add(new Product(Catalogue.str(o, "productId", ""), "live".equals(kind) ? ORIGIN_LIVE : ORIGIN_VIP,
                    Catalogue.str(o, "productName", ""), Catalogue.str(o, "productNameEn", ""), price, days, 1,
                    days <= 31 && !"live".equals(kind) ? 1 : 0));
        }
        all.add(new Product("H100", ORIGIN_HMVOD, "HMVOD 月費會員", "HMVOD Monthly", 3800, 30, 1, 0));
        all.add(new Product("H200", ORIGIN_HMVOD, "HMVOD 電影券（3張）", "HMVOD Movie Tickets (3)", 3000, 30, 2, 0));
        all.add(new Product("T100", ORIGIN_TVB, "TVB 月費", "TVB Monthly", 6800, 30, 1, 0));
        all.add(new Product("M100", ORIGIN_MANGO, "芒果TV 月費", "Mango TV Monthly", 2800, 30, 1, 0));
        all.add(new Product("B100", ORIGIN_BLACKNUT, "Blacknut 月費", "Blacknut Monthly", 3800, 30, 1, 0));
        all.add(new Product("O100", ORIGIN_ONEPLAY, "單點播放", "Single Play", 1000, 2, 3, 0));
        return all;
    }

    static Product product(String code) {
        for (Product p : catalogue()) if (p.code.equals(code)) return p;
        return null;
    }

    /** The origin of a product of the catalogue, "" for a code it does not sell. */
    static String originOf(String code) {
        Product p = product(code);
        return p == null ? "" : String.valueOf(p.origin);
    }

    static String originTitle(int origin, boolean en) {
        switch (origin) {
            case ORIGIN_HMVOD:
                return "HMVOD";
            case ORIGIN_TVB:
                return "TVB";
            case ORIGIN_MANGO:
                return en ? "Mango TV" : "芒果TV";
            case ORIGIN_LIVE:
                return en ? "Live" : "直播";
            case ORIGIN_BLACKNUT:
                return "Blacknut";
            case ORIGIN_ONEPLAY:
                return "OnePlay";
            default:
                return en ? "VIP" : "VIP會員";
        }
    }

    /**
     * VipProductTypeModel: the origins on sale in the VIP centre, each origin of a product on sale
     * once, in the catalogue's order; the live packs are sold on the live page with their channel.
     */
    static Reply origins(Req req) {
        if (MineEndpoints.signedIn(req) == null) return MineEndpoints.expired();
        boolean en = DetailEndpoints.isEnglish(req);
        JsonArray origins = new JsonArray();
        Set<Integer> seen = new HashSet<>();
        for (Product p : catalogue()) {
            int origin = p.origin;
            if (origin == ORIGIN_LIVE || !seen.add(origin)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("origin", origin);
            o.addProperty("serviceTitle", originTitle(origin, en));
            origins.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("origins", origins);
        return MineEndpoints.bms(200, "success", data);
    }

    /** VipProductModel / LiveProductModel: the products of an origin, prices in hundredths, isOrder when owned. */
    static Reply products(Req req) {
        Accounts.User u = MineEndpoints.signedIn(req);
        if (u == null) return MineEndpoints.expired();
        int origin = req.intParam("origin", ORIGIN_VIP);
        boolean en = DetailEndpoints.isEnglish(req);
        JsonArray products = new JsonArray();
        for (Product p : catalogue()) {
            if (p.origin != origin) continue;
            String name = en && !p.nameEn.isEmpty() ? p.nameEn : p.name;
            JsonObject r = new JsonObject();
            r.addProperty("productCode", p.code);
            r.addProperty("productName", name);
            r.addProperty("serviceTitle", originTitle(origin, en));
            r.addProperty("price", String.valueOf(p.price));
            r.addProperty("origin", p.origin);
            r.addProperty("productType", p.productType);
            r.addProperty("canAutoSub", p.canAutoSub);
            r.addProperty("cycleUnit", 1);
            r.addProperty("cycleCount", p.days);
            r.addProperty("explain1", (en ? "Valid for " + p.days + " days" : "有效期 " + p.days + " 天")
                    + (p.canAutoSub == 1 ? (en ? ", renews monthly" : "，按月自動續訂") : ""));
            r.addProperty("serviceTerm", en ? "The service starts once the payment is confirmed." : "付款確認後服務即時生效。");
            r.addProperty("isOrder", owns(u.userId, p));
            products.add(r);
        }
        JsonObject data = new JsonObject();
        data.addProperty("authResult", 0);
        data.addProperty("totalCount", products.size());
        data.add("products", products);
        return MineEndpoints.bms(200, "success", data);
    }

    /** Whether the user holds the product: a paid order of it, or an entitlement a test set. */
    static boolean owns(String userId, Product p) {
        if (Accounts.isEntitled(userId, p.code)) return true;
        for (Accounts.Order o : Accounts.orders(userId)) if (o.paid && o.productId.equals(p.code)) return true;
        return false;
    }

    /**
     * PayTypeModel: the payment methods for the user's network: bank and wallet payments for all,
     * the phone bill for a carrier mobile user (netType 8) and the broadband bill for a broadband
     * user (netType 6, 7, 9).
     */
    static Reply payList(Req req) {
        Accounts.User u = MineEndpoints.signedIn(req);
        if (u == null) return MineEndpoints.expired();
        Product p = product(req.param("productCode", ""));
        if (p == null) return MineEndpoints.bms(PRODUCT_UNKNOWN, "產品不存在", null);
        int netType = req.intParam("netType", 0);
        List<Integer> platforms = new ArrayList<>();
        if (netType == 8) platforms.add(PAY_PHONE_BILL);
        if (netType == 6 || netType == 7 || netType == 9) platforms.add(PAY_INTERNET_BILL);
        platforms.add(PAY_MPAY);
        platforms.add(PAY_ICBC_EPAY);
        platforms.add(PAY_ICBC_EPOS);
        platforms.add(PAY_BOC);
        platforms.add(PAY_UNIONPAY);
        platforms.add(PAY_ICBC_WECHAT);
        JsonArray list = new JsonArray();
        for (int platform : platforms) {
            JsonObject o = new JsonObject();
            o.addProperty("payPlatform", platform);
            o.addProperty("payTypeName", "");
            o.addProperty("productCode", p.code);
            o.addProperty("productOrigin", p.origin);
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalPay", list.size());
        data.add("payList", list);
        return MineEndpoints.bms(200, "success", data);
    }

    /**
     * Before an order: 200 when the product may be bought; a single play (origin 20) ordered less
     * than five minutes ago answers 3006, one whose charge is still open 3005.
     */
    static Reply checkProduct(Req req) {
        Accounts.User u = MineEndpoints.signedIn(req);
        if (u == null) return MineEndpoints.expired();
        Product p = product(req.param("productCode", ""));
        if (p == null) return MineEndpoints.bms(PRODUCT_UNKNOWN, "產品不存在", null);
        if (p.origin == ORIGIN_ONEPLAY) {
            for (Accounts.Order o : Accounts.orders(u.userId)) {
                if (o.paid || !o.productId.equals(p.code)) continue;
                OrderInfo info = orderInfo.get(o.orderId);
                if (Backend.now() - o.createTime < FIVE_MINUTES) return MineEndpoints.bms(ONEPLAY_IN_5_MINUTES, "5分鐘內請勿重複下單", null);
                if (info != null && info.charged) return MineEndpoints.bms(ONEPLAY_OVER_5_MINUTES, "訂單處理中", null);
            }
        }
        return MineEndpoints.bms(200, "success", null);
    }

    /** The broadband account must exist and belong to the holder of the ID number. */
    static Reply validateId(Req req) {
        if (MineEndpoints.signedIn(req) == null) return MineEndpoints.expired();
        String du = req.param("ctmNumber", "").trim();
        String id = req.param("customerId", "").trim();
        String holder;
        synchronized (PayEndpoints.class) {
            holder = broadband.get(du);
        }
        if (holder == null || !holder.equalsIgnoreCase(id)) return MineEndpoints.bms(ID_MISMATCH, "寬頻帳號與證件號碼不符", null);
        return MineEndpoints.bms(200, "驗證成功", null);
    }

    /**
     * BusinessAuthResultModel: 200 when a paid order covers the origin; otherwise the partner
     * entitlement answer (a test's setEntitled, 205 while applying, else 3001 not entitled).
     */
    static Reply entitlement(Req req) {
        Accounts.User u = Accounts.byToken(req.param("userToken"));
        String origin = req.param("origin", "");
        if (u != null) {
            for (Accounts.Order o : Accounts.orders(u.userId)) {
                OrderInfo info = orderInfo.get(o.orderId);
                if (o.paid && info != null && String.valueOf(info.origin).equals(origin)
                        && Backend.now() < o.createTime + info.days * 86400000L) {
                    return Reply.code(200, "entitled");
                }
            }
        }
        return HomeEndpoints.entitlement(req);
    }

    /**
     * Whether the payment of an order may still come: unpaid, its charge not refused, and made
     * less than five minutes ago (as the repeat-order check counts).
     */
    static boolean mayBePaid(Accounts.Order o) {
        OrderInfo info = orderInfo.get(o.orderId);
        return !o.paid && (info == null || !info.refused) && Backend.now() - o.createTime < FIVE_MINUTES;
    }

    // ---- orders -------------------------------------------------------------------------------

    /** CreateOrderModel: a new, unpaid order of the product; its id is the transaction id. */
    static Reply createOrder(Req req) {
        Accounts.User u = MineEndpoints.signedIn(req);
        if (u == null) return MineEndpoints.expired();
        Product p = product(req.param("productCode", ""));
        if (p == null) return MineEndpoints.bms(PRODUCT_UNKNOWN, "產品不存在", null);
        Accounts.Order o = Accounts.newOrder(u.userId, p.code, String.valueOf(p.price));
        String name = p.origin == ORIGIN_LIVE && req.param("contentName") != null ? p.name + " " + req.param("contentName") : p.name;
        orderInfo.put(o.orderId, new OrderInfo(p.origin, name, p.days));
        Backend.log("order " + o.orderId + " of user " + u.userId + ": " + p.code + " MOP " + p.price / 100.0 + " (unpaid)");
        JsonObject data = new JsonObject();
        data.addProperty("transactionId", o.orderId);
        data.addProperty("createTime", time(o.createTime));
        return MineEndpoints.bms(200, "success", data);
    }

    /** OrderRecordModel: a page of the user's orders, newest first. */
    static Reply queryOrders(Req req) {
        Accounts.User u = MineEndpoints.signedIn(req);
        if (u == null) return MineEndpoints.expired();
        int pageNum = Math.max(1, req.intParam("pageNum", 1));
        int pageSize = Math.max(1, req.intParam("pageSize", 20));
        JsonArray rows = new JsonArray();
        for (Accounts.Order o : orders(u.userId)) {
            OrderInfo info = orderInfo.get(o.orderId);
            if (info == null) continue;
            JsonObject r = new JsonObject();
            r.addProperty("orderRecordType", 0);
            r.addProperty("orderNo", o.orderId);
            r.addProperty("productName", info.productName);
            r.addProperty("price", o.amount);
            r.addProperty("payPlatform", Math.max(info.payPlatform, 0));
            long end = o.createTime + info.days * 86400000L;
            r.addProperty("status", o.paid ? (Backend.now() < end ? 1 : 3) : (info.charged ? -1 : 0));
            r.addProperty("validTime", recordTime(o.createTime));
            r.addProperty("expireTime", recordTime(end));
            rows.add(r);
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalPage", Catalogue.pages(rows.size(), pageSize));
        data.add("orders", Catalogue.page(rows, pageNum, pageSize));
        return MineEndpoints.bms(200, "success", data);
    }

    /**
     * PaymentModel: the channel's payment for the order: the wallet/bank web page (HTML) for MPay,
     * BOC, UnionPay and ICBC WeChat, the ePOS card page's URL, or the ICBC ePay SDK's signed order
     * parameters (JSON text). Nothing is paid here.
     */
    static Reply payment(Req req) throws Exception {
        Accounts.User u = MineEndpoints.signedIn(req);
        if (u == null) return MineEndpoints.expired();
        Accounts.Order o = Accounts.order(req.param("transactionId"));
        OrderInfo info = o == null ? null : orderInfo.get(o.orderId);
        if (info == null || !o.userId.equals(u.userId)) return payhub(PAYHUB_NO_ORDER, "訂單不存在", null);
        int channel = req.intParam("payChannel", -1);
        String data;
        switch (channel) {
            case PAY_MPAY:
            case PAY_BOC:
            case PAY_UNIONPAY:
            case PAY_ICBC_WECHAT:
                data = "<html><head><meta charset=\"utf-8\"></head><body><h3>" + info.productName + "</h3><p>MOP "
                        + Long.parseLong(o.amount) / 100.0 + "</p><p>" + o.orderId + "</p><a href=\"" + redirectUrl(o.orderId)
                        + "\">" + "返回商戶</a></body></html>";
                break;
            case PAY_ICBC_EPOS:
                data = Backend.root() + "bms/bmsPayhub/epos/pay?orderNo=" + o.orderId;
                break;
            case PAY_ICBC_EPAY:
                JsonObject p = new JsonObject();
                p.addProperty("merId", "0200EC20000001");
                p.addProperty("tmerId", "0200EC20000001");
                p.addProperty("appId", "ctm-stand-in");
                p.addProperty("appCustId", req.param("appCustId", ""));
                p.addProperty("orderId", o.orderId);
                p.addProperty("amount", o.amount);
                p.addProperty("curType", "446");
                p.addProperty("goodsName", info.productName);
                p.addProperty("orderDate", time(o.createTime));
                p.addProperty("merAcct", "0200000000000000001");
                p.addProperty("merUrl", Backend.root() + "bms/bmsPayhub/epay/notify");
                p.addProperty("dseLocale", "zh_TW");
                p.addProperty("merCert", "");
                p.addProperty("merSignMsg", sign(o.orderId + "|" + o.amount));
                data = Reply.GSON.toJson(p);
                break;
            default:
                return payhub(PAYHUB_NO_CHANNEL, "不支持的支付方式", null);
        }
        info.payPlatform = channel;
        return payhub(PAYHUB_OK, "success", data);
    }

    /** PayResultModel: whether the order is paid (only after a test's markPaid). */
    static Reply paymentQuery(Req req) {
        Accounts.User u = MineEndpoints.signedIn(req);
        if (u == null) return MineEndpoints.expired();
        Accounts.Order o = Accounts.order(req.param("transactionId"));
        if (o == null || !o.userId.equals(u.userId)) return payhub(PAYHUB_NO_ORDER, "訂單不存在", null);
        JsonObject data = new JsonObject();
        data.addProperty("successFlag", o.paid);
        data.addProperty("orderNo", o.orderId);
        return payhub(PAYHUB_OK, o.paid ? "已支付" : "未支付", data);
    }

    /**
     * The phone-bill / broadband-bill charge of the order: the carrier refuses it (3010) unless
     * a test marked the order paid.
     */
    static Reply subOrder(Req req) {
        Accounts.User u = MineEndpoints.signedIn(req);
        if (u == null) return MineEndpoints.expired();
        Accounts.Order o = Accounts.order(req.param("transactionId"));
        OrderInfo info = o == null ? null : orderInfo.get(o.orderId);
        if (info == null || !o.userId.equals(u.userId)) return MineEndpoints.bms(404, "訂單不存在", null);
        info.payPlatform = req.intParam("payPlatform", PAY_PHONE_BILL);
        info.charged = true;
        if (!o.paid) {
            info.refused = true;
            Backend.log("bill charge of order " + o.orderId + " refused (not paid)");
            return MineEndpoints.bms(BILL_REFUSED, info.payPlatform == PAY_INTERNET_BILL ? "寬頻帳單扣費未成功" : "話費扣費未成功", null);
        }
        return MineEndpoints.bms(200, "訂購成功", null);
    }

    /** RedirectDataModel: where a web payment ends: successFlag "true" only for a paid order. */
    static Reply redirect(Req req) {
        Accounts.Order o = Accounts.order(req.param("orderNo"));
        OrderInfo info = o == null ? null : orderInfo.get(o.orderId);
        if (info != null && !o.paid) info.refused = true;
        JsonObject out = new JsonObject();
        out.addProperty("successFlag", String.valueOf(o != null && o.paid));
        out.addProperty("orderNo", req.param("orderNo", ""));
        return Reply.json(out);
    }

    /** The ICBC ePOS card payment page of an order. */
    static Reply eposPage(Req req) {
        Accounts.Order o = Accounts.order(req.param("orderNo"));
        if (o == null) return Reply.status(404, "no such order");
        String html = "<html><head><meta charset=\"utf-8\"></head><body><h3>ICBC ePOS</h3><p>MOP " + Long.parseLong(o.amount) / 100.0
                + "</p><a href=\"" + redirectUrl(o.orderId) + "\">返回商戶</a></body></html>";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    // ---- HMVOD account ------------------------------------------------------------------------

    /** XML UserInfoResult: the movie tickets of the user's paid ticket packs and until when they are valid. */
    static Reply hmvodUserInfo(Req req) {
        Accounts.User u = HomeEndpoints.hmvodUser(req);
        if (u == null) {
            return Reply.xml("<?xml version=\"1.0\" encoding=\"UTF-8\"?><UserInfoResult><result>FAIL</result>"
                    + "<errorCode>0x800A1000</errorCode><tickets>0</tickets><expireDate></expireDate></UserInfoResult>");
        }
        int tickets = Accounts.isEntitled(u.userId, String.valueOf(ORIGIN_HMVOD)) ? 1 : 0;
        long until = 0;
        for (Accounts.Order o : Accounts.orders(u.userId)) {
            Product p = product(o.productId);
            if (o.paid && p != null && p.origin == ORIGIN_HMVOD && p.productType == 2) {
                tickets += TICKETS_PER_PACK;
                until = Math.max(until, o.createTime + p.days * 86400000L);
            }
        }
        String expire = until == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(until));
        return Reply.xml("<?xml version=\"1.0\" encoding=\"UTF-8\"?><UserInfoResult><result>SUCCESS</result><errorCode>0</errorCode>"
                + "<tickets>" + tickets + "</tickets><expireDate>" + expire + "</expireDate></UserInfoResult>");
    }

    // ---- helpers ------------------------------------------------------------------------------

    static String redirectUrl(String orderNo) {
        return Backend.root() + "bms/bmsPayhub/front/ridirect?orderNo=" + orderNo;
    }

    /** The payment hub's envelope: code (a string), message, data. */
    static Reply payhub(String code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        if (data instanceof JsonElement) o.add("data", (JsonElement) data);
        else if (data != null) o.addProperty("data", data.toString());
        return Reply.json(o);
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date(ms));
    }

    /** The order records' time format (the app reads it with the same pattern). */
    static String recordTime(long ms) {
        return new SimpleDateFormat("yyyyMMddhhmmss", Locale.US).format(new Date(ms));
    }

    /** The merchant's signature of the order (HMAC of this server's own key). */
    static String sign(String text) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(SIGN_KEY, "HmacSHA256"));
        StringBuilder s = new StringBuilder();
        for (byte x : mac.doFinal(text.getBytes(java.nio.charset.StandardCharsets.UTF_8))) s.append(String.format("%02x", x));
        return s.toString();
    }
}
