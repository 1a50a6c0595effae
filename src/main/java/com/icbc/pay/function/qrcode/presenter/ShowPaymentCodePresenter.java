/*
 * Presenter for the payment-code screen: it owns the view, a QrCodeLoader and the latest
 * QrCodeBean, whose card list drives card selection. Most entry points, such as start, stop,
 * getQrCode and the heartbeat methods, hand this presenter and their arguments to JniLib1642059715
 * with a fixed integer. The static access$ methods let the package's listener classes read and
 * replace mBean, select a card, show an error or stop the heartbeat. Encoding leaves through
 * ShowPaymentCodePresenter$1, which reads mView directly.
 */
package com.icbc.pay.function.qrcode.presenter;

import android.text.TextUtils;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.function.pay.bean.IcollCardBean;
import com.icbc.pay.function.qrcode.bean.QrCodeBean;
import com.icbc.pay.function.qrcode.contract.ShowPaymentCodeContract;
import com.icbc.pay.function.qrcode.loader.QrCodeLoader;

import java.util.ArrayList;
import java.util.TimerTask;

/*
 *
 * 付款码 presenter
 *
 */
public class ShowPaymentCodePresenter implements ShowPaymentCodeContract.Presenter {

    /**
     * Package-visible so that ShowPaymentCodePresenter$1 and QrCodeShowTask can reach the view. It
     * may be null, which $1 checks before encoding.
     */
    ShowPaymentCodeContract.View mView;
    private QrCodeLoader mLoader;
    /**
     * Latest QrCodeBean; it is set through access$102, and while it is null getSelectCard returns
     * null.
     */
    private QrCodeBean mBean;
    private TimerTask timerTask;

    // 刷新付款码间隔 60S
    private final int HeatBeatDuration = 60 * 1000;

    // Accessors reached by the listener classes through the native layer
    public static QrCodeBean access$100(ShowPaymentCodePresenter presenter) {
        return presenter.mBean;
    }

    /**
     * Returns the bean it stored, so a caller can assign it and use the value in one expression.
     */
    public static QrCodeBean access$102(ShowPaymentCodePresenter presenter, QrCodeBean bean) {
        presenter.mBean = bean;
        return bean;
    }

    public static void access$200(ShowPaymentCodePresenter presenter, ArrayList list, String defaultProtseno) {
        presenter.setSelectCard(list, defaultProtseno);
    }

    public static void access$300(ShowPaymentCodePresenter presenter, String msg) {
        presenter.showError(msg);
    }

    public static void access$400(ShowPaymentCodePresenter presenter) {
        presenter.stopHeartbeat();
    }

    public ShowPaymentCodePresenter(ShowPaymentCodeContract.View view) {
        this.mView = view;
        mLoader = new QrCodeLoader();
    }

    @Override
    public void start() {
        JniLib1642059715.cV(this, 3495);
    }

    /**
     *
     * @param defaultProtseno   上次查询发起快捷支付的协议
     * @param cardType   上次查询发起快捷支付的协议的卡类型
     */
    @Override
    public IcollCardBean getSelectCard(String defaultProtseno, String cardType){
        // TextUtils.isEmpty treats both null and an empty string as empty, so either one yields
        // null here.
        if (mBean == null || TextUtils.isEmpty(defaultProtseno)) {
            return null;
        }
        ArrayList<IcollCardBean> list = mBean.getCardList();
        if (list == null) {
            return null;
        }
        // j caches the list size, and the first non-null card that matches both the protocol
        // number and CARDSHOW wins. For example, with cards (A,X) and (A,Y), protseno A with type
        // Y returns the second card.
        for (int i = 0, j = list.size(); i < j; i++) {
            IcollCardBean bean = list.get(i);
            if (bean == null) {
                continue;
            }
            if (defaultProtseno.equals(bean.getPROTSENO())
                    && cardType.equals(bean.getCARDSHOW())) {
                return bean;
            }
        }
        return null;
    }

    @Override
    public void stop() {
        JniLib1642059715.cV(this, 3497);
    }

    @Override
    public void closeQrCode() {
        JniLib1642059715.cV(this, 3491);
    }

    @Override
    public QrCodeBean getQrCodeBean() {
        return mBean;
    }

    /**
     * 生成二维码
     */
    @Override
    public void createCode(String code) {
        JniLib1642059715.cV(this, code, 3492);
    }

    @Override
    public ArrayList<IcollCardBean> getCardCode() {
        // Whatever JniLib1642059715.cL returns is cast to ArrayList without a check; a non-list
        // value would throw ClassCastException here.
        return (ArrayList) JniLib1642059715.cL(this, 3493);
    }

    /**
     * 选中一张卡
     */
    private void setSelectCard(ArrayList<IcollCardBean> iCollCardBeanList, String defaultProtseno) {
        if (iCollCardBeanList == null) {
            return;
        }
        int size = iCollCardBeanList.size();
        // Every non-null card is marked shop-support "1" and is selected only when its PROTSENO
        // equals defaultProtseno. If two cards match, both end up selected and the view is left
        // showing the later card's CARDSHOW.
        for (int i = 0; i < size; i++) {
            IcollCardBean iCollCardBean = iCollCardBeanList.get(i);
            if (iCollCardBean != null) {
                iCollCardBean.setShopSupport("1");
                if (defaultProtseno.equals(iCollCardBean.getPROTSENO())) {
                    iCollCardBean.setSelect(true);
                    if (mView != null) {
                        mView.setCardName(iCollCardBean.getCARDSHOW());
                    }
                } else {
                    iCollCardBean.setSelect(false);
                }
            }
        }
    }

    @Override
    public void getQrCode(final int isCode, String protseno) {
        JniLib1642059715.cV(this, isCode, protseno, 3494);
    }

    public void startHeartbeat() {
        JniLib1642059715.cV(this, 3496);
    }

    private void stopHeartbeat() {
        JniLib1642059715.cV(this, 3500);
    }

    @Override
    public void upDataQrCode() {
        JniLib1642059715.cV(this, 3498);
    }

    private void showError(String msg) {
        JniLib1642059715.cV(this, msg, 3499);
    }
}
