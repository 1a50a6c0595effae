/*
 * Each method hands this, then its arguments in declared order with the listener last, then a
 * fixed number, to JniLib1642059715.cV; no Java method here validates, converts or null-checks
 * anything first. Every method returns void and takes a BaseLoader.Listener, whose
 * onSuccess(String) and onFailure(int, String) are what the presenters' listener classes
 * implement. Each presenter builds its own instance in a field initializer. Arguments are
 * positional Strings, so reordering parameters compiles silently but changes what is passed on.
 */
package com.icbc.pay.function.auto.model;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.common.client.BaseLoader;
import com.icbc.pay.function.auto.entity.bind.BindCard;

/**
 * 各方法的实现位于加固本地库中，按编号分派
 */
public class AutoModel extends BaseLoader {

    /**
     * 支付鉴权
     */
    private void payAuth(String orderinfo, Listener listener) {
        // Numbers 2849 to 2867 each appear in exactly one method of this class, and the presenter
        // classes use 2868 to 2924, so no two Java methods shown share a number.
        JniLib1642059715.cV(this, orderinfo, listener, 2866);
    }

    /**
     * 支付绑卡
     */
    private void payBindCard(String orderinfo, Listener listener) {
        // Same orderinfo-plus-listener shape as payAuth but with 2867; both are private, so the
        // presenters cannot call them.
        JniLib1642059715.cV(this, orderinfo, listener, 2867);
    }

    /**
     * 判断卡片
     */
    public void judgeCreditCard(Listener listener) {
        // The only method here with no input besides the listener.
        JniLib1642059715.cV(this, listener, 2863);
    }

    /**
     * 绑卡
     */
    public void bindGetSmsData(String cardNum, String phone, String token, Listener listener) {
        // Takes raw card number, phone and token strings, whereas bindDirectGetSmsData below takes
        // a whole BindCard.
        JniLib1642059715.cV(this, cardNum, phone, token, listener, 2855);
    }

    /**
     * 绑卡-直链
     */
    public void bindDirectGetSmsData(BindCard card, Listener listener) {
        JniLib1642059715.cV(this, card, listener, 2854);
    }

    /**
     * 直链绑卡
     */
    public void cardBindDrctLink(BindCard card, String phone, Listener listener) {
        // Pairs a BindCard with a separate phone string, passed in the order card, phone,
        // listener.
        JniLib1642059715.cV(this, card, phone, listener, 2856);
    }

    /**
     * 银行卡手机号鉴权
     */
    public void authBankPhone(String cardcode, String FEDID, String PASSWORD, String MOBILE, Listener listener) {
        // Passes cardcode first and PASSWORD third, unlike authBankcard, authCreditDate,
        // authSafeDate and doAuth, which all start with FEDID.
        JniLib1642059715.cV(this, cardcode, FEDID, PASSWORD, MOBILE, listener, 2849);
    }

    /**
     * 银行卡鉴权
     */
    public void authBankcard(String FEDID, String FEDID_TYPE, String cardcode, String MOBILE, Listener listener) {
        // Same parameter list as doAuth, so only the method name and its number, 2850 against
        // 2857, tell the two apart.
        JniLib1642059715.cV(this, FEDID, FEDID_TYPE, cardcode, MOBILE, listener, 2850);
    }

    /**
     * 信用卡鉴权
     */
    public void authCreditDate(String FEDID, String cardcode, String CCV2, String MOBILE, Listener listener) {
        JniLib1642059715.cV(this, FEDID, cardcode, CCV2, MOBILE, listener, 2851);
    }

    /**
     * 信用卡-请求动态码
     */
    public void authCreditSms(String cardcode, Listener listener) {
        // Takes the card code alone.
        JniLib1642059715.cV(this, cardcode, listener, 2852);
    }

    /**
     * 安全卡鉴权
     */
    public void authSafeDate(String FEDID, String FEDID_TYPE, String cardcode, String ACTIVE_DATE, String CCV2,
                             String MOBILE, String PASSWORD, Listener listener) {
        // Widest auth call: seven Strings, including both ACTIVE_DATE and CCV2, passed in the
        // declared order.
        JniLib1642059715.cV(this, FEDID, FEDID_TYPE, cardcode, ACTIVE_DATE, CCV2, MOBILE, PASSWORD, listener, 2853);
    }

    /**
     * 鉴权
     */
    public void doAuth(String FEDID, String FEDID_TYPE, String cardcode, String MOBILE, Listener listener) {
        JniLib1642059715.cV(this, FEDID, FEDID_TYPE, cardcode, MOBILE, listener, 2857);
    }

    /**
     * 直链 设置支付密码
     */
    public void postDirectLinkPwd(String cardcode, String FEDID, String FEDID_TYPE, String ACTIVE_DATE,
                                  String PASSWORD, String TXN_SN, Listener listener) {
        // Has no CCV2, MOBILE or SMSTXNCONFIR, unlike postPwd below; its six Strings match the
        // parameters of BindSetPasswordPresenter.postPwd in order.
        JniLib1642059715.cV(this, cardcode, FEDID, FEDID_TYPE, ACTIVE_DATE, PASSWORD, TXN_SN, listener, 2864);
    }

    /**
     * 设置支付密码
     */
    public void postPwd(String cardcode, String FEDID, String FEDID_TYPE, String ACTIVE_DATE, String CCV2,
                        String MOBILE, String PASSWORD, String SMSTXNCONFIR, String TXN_SN, Listener listener) {
        // Nine Strings plus the listener, with SMSTXNCONFIR between PASSWORD and TXN_SN; the
        // postPwd methods of BindPresenter and BindCreditPresenter take the same order.
        JniLib1642059715.cV(this, cardcode, FEDID, FEDID_TYPE, ACTIVE_DATE, CCV2, MOBILE, PASSWORD, SMSTXNCONFIR,
                TXN_SN, listener, 2865);
    }

    /**
     * 识别卡类型
     */
    public void getCardType(String phone, String simplePhone, String hasBindCards, Listener listener) {
        // hasBindCards is passed as a String, not a boolean or list; AutoPrenster.getCardType
        // takes the same three strings.
        JniLib1642059715.cV(this, phone, simplePhone, hasBindCards, listener, 2861);
    }

    /**
     * 获取本人卡列表
     */
    public void getCardList(String userId, String phone, String token, Listener listener) {
        JniLib1642059715.cV(this, userId, phone, token, listener, 2860);
    }

    /**
     * 获取账户数据
     */
    public void getAccountData(String url, Listener listener) {
        // The caller supplies the whole url; BindAccountPresenter.getAccountData takes the same
        // single string.
        JniLib1642059715.cV(this, url, listener, 2859);
    }

    /**
     * 获取短信数据
     */
    public void getSmsData(String FEDID, String FEDID_TYPE, String cardcode, String MOBILE, String ORDER_NO, String TXN_SN, Listener listener) {
        // The only model method taking ORDER_NO, placed just before TXN_SN.
        JniLib1642059715.cV(this, FEDID, FEDID_TYPE, cardcode, MOBILE, ORDER_NO, TXN_SN, listener, 2862);
    }

    /**
     * A版鉴权
     */
    public void getAData(String FEDID, String LIMITED, String cardcode, String ACTIVE_DATE, String MOBILE, String CREDIT_ORDER, Listener listener) {
        // LIMITED sits second where other auth calls have FEDID_TYPE, and CREDIT_ORDER comes last
        // before the listener.
        JniLib1642059715.cV(this, FEDID, LIMITED, cardcode, ACTIVE_DATE, MOBILE, CREDIT_ORDER, listener, 2858);
    }
}
