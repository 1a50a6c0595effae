/*
 * Presenter that loads the card list. The constructor stores the view and creates a PayLoader, and
 * start, stop and upDataCards pass themselves, with fixed constants, to JniLib1642059715.cV.
 */
package com.icbc.pay.function.pay.presenter;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.function.pay.contract.SelectionCardContract;
import com.icbc.pay.function.pay.loader.PayLoader;

public class SelectionCardPresenter implements SelectionCardContract.Presenter{
    private SelectionCardContract.View mView;
    private PayLoader mLoader;

    /**
     * The only accessor here: it gives SelectionCardPresenter$1 the private mView, and no error
     * helper is exposed to it.
     */
    public static SelectionCardContract.View access$000(SelectionCardPresenter presenter) {
        return presenter.mView;
    }

    public SelectionCardPresenter(SelectionCardContract.View view) {
        mView = view;
        mLoader = new PayLoader();
    }


    @Override
    public void start() {
        JniLib1642059715.cV(this, 3335);
    }

    @Override
    public void stop() {
        JniLib1642059715.cV(this, 3336);
    }


    @Override
    public void upDataCards() {
        JniLib1642059715.cV(this, 3337);
    }

}
