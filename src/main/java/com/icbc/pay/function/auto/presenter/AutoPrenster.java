/*
 * Presenter that stores the view given to its constructor as is and builds its own AutoModel at
 * construction; start, stop, getCardType and getData each forward their arguments with a fixed
 * number, 2872 to 2875, to JniLib1642059715.cV.
 */
package com.icbc.pay.function.auto.presenter;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.function.auto.contract.AutoContract;
import com.icbc.pay.function.auto.model.AutoModel;

public class AutoPrenster implements AutoContract.AtPresenter {
    private AutoContract.View view;
    private AutoModel model = new AutoModel();

    /**
     * Static accessor that lets other classes read the private view without a getter.
     */
    public static AutoContract.View access$000(AutoPrenster presenter) {
        return presenter.view;
    }

    public AutoPrenster(AutoContract.View view) {
        this.view = view;
    }

    @Override
    public void start() {
        JniLib1642059715.cV(this, 2874);
    }

    @Override
    public void stop() {
        JniLib1642059715.cV(this, 2875);
    }

    @Override
    public void getCardType(String phone, String simplePhone, String hasBindCards) {
        JniLib1642059715.cV(this, phone, simplePhone, hasBindCards, 2872);
    }

    @Override
    public void getData(String FEDID, String FEDID_TYPE, String cardcode, String ACTIVE_DATE, String ilimited, String MOBILE) {
        JniLib1642059715.cV(this, FEDID, FEDID_TYPE, cardcode, ACTIVE_DATE, ilimited, MOBILE, 2873);
    }
}
