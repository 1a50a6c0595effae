/*
 * Presenter for the direct card-connection contract: it keeps the view given to its constructor
 * and its own AutoModel. Every method other than the constructor, including the private showError,
 * hands this object, its arguments and a per-method integer to JniLib1642059715.cV.
 */
package com.icbc.pay.function.auto.presenter;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.function.auto.contract.DirectConnectionCardContract;
import com.icbc.pay.function.auto.entity.bind.BindCard;
import com.icbc.pay.function.auto.model.AutoModel;

public class DirectConnectionCardPresenter implements DirectConnectionCardContract.Presenter {

    private DirectConnectionCardContract.View mView;
    /**
     * Each presenter instance creates its own AutoModel.
     */
    private AutoModel model = new AutoModel();

    public DirectConnectionCardPresenter(DirectConnectionCardContract.View view){
        mView = view;
    }

    @Override
    public void start() {
        JniLib1642059715.cV(this, 2931);
    }

    @Override
    public void stop() {
        JniLib1642059715.cV(this, 2932);
    }

    @Override
    public void cardBindDrctLink(BindCard card, String CallFromWhere) {
        JniLib1642059715.cV(this, card, CallFromWhere, 2929);
    }

    @Override
    public void getCardBindGetSms(BindCard card) {
        JniLib1642059715.cV(this, card, 2930);
    }

    private void showError(String errMsg) {
        JniLib1642059715.cV(this, errMsg, 2933);
    }
}
