/*
 * Presenter whose postPwd, start, stop and private showError each forward their arguments to
 * JniLib1642059715.cV with numbers 2921 to 2924, while its single listener class uses 2919 and
 * 2920.
 */
package com.icbc.pay.function.auto.presenter;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.function.auto.contract.BindSetPasswordContract;
import com.icbc.pay.function.auto.model.AutoModel;

public class BindSetPasswordPresenter implements BindSetPasswordContract.Presenter {

    private AutoModel model = new AutoModel();
    private BindSetPasswordContract.View mView;

    public static BindSetPasswordContract.View access$000(BindSetPasswordPresenter presenter) {
        return presenter.mView;
    }

    /**
     * Static bridge that lets other classes call the private showError.
     */
    public static void access$100(BindSetPasswordPresenter presenter, String msg) {
        presenter.showError(msg);
    }

    public BindSetPasswordPresenter(BindSetPasswordContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void postPwd(String cardcode, String FEDID, String FEDID_TYPE, String ACTIVE_DAT, String PASSWORD, String TXN_SN) {
        JniLib1642059715.cV(this, cardcode, FEDID, FEDID_TYPE, ACTIVE_DAT, PASSWORD, TXN_SN, 2921);
    }

    @Override
    public void start() {
        JniLib1642059715.cV(this, 2922);
    }

    @Override
    public void stop() {
        JniLib1642059715.cV(this, 2923);
    }

    private void showError(String msg) {
        JniLib1642059715.cV(this, msg, 2924);
    }
}
