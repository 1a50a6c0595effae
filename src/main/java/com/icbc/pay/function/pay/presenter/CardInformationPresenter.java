/*
 * Presenter for submitting card information. The constructor stores the view and creates its own
 * PayLoader. start, stop, sendCardInformation and the private showError each pass their arguments,
 * with a fixed constant, to JniLib1642059715.cV.
 */
package com.icbc.pay.function.pay.presenter;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.function.pay.contract.CardInformationContract;
import com.icbc.pay.function.pay.loader.PayLoader;

public class CardInformationPresenter implements CardInformationContract.Presenter {
    private CardInformationContract.View mView;
    private PayLoader mLoader;

    /**
     * These static accessors let CardInformationPresenter$1, a separate class in this package,
     * read the private mView and call the private showError.
     */
    public static CardInformationContract.View access$000(CardInformationPresenter presenter) {
        return presenter.mView;
    }

    public static void access$100(CardInformationPresenter presenter, String errorMsg) {
        presenter.showError(errorMsg);
    }

    /**
     * mView is set only here, so the view given at construction is the one the listener reaches
     * for the presenter's whole life.
     */
    public CardInformationPresenter(CardInformationContract.View view) {
        mView = view;
        mLoader = new PayLoader();
    }
    @Override
    public void start() {
        JniLib1642059715.cV(this, 3303);
    }

    @Override
    public void stop() {
        JniLib1642059715.cV(this, 3304);
    }

    @Override
    public void sendCardInformation(String protocolNo, String cardName, String icbcflg, String SMAILLLOGO) {
        JniLib1642059715.cV(this, protocolNo, cardName, icbcflg, SMAILLLOGO, 3302);
    }

    private void showError(String errorMsg) {
        JniLib1642059715.cV(this, errorMsg, 3305);
    }
}
