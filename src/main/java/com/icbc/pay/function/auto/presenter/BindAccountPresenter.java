/*
 * Presenter whose getAccountData, start, stop and private showError each forward to
 * JniLib1642059715.cV with their own number, 2878 to 2881; the model is created together with the
 * presenter.
 */
package com.icbc.pay.function.auto.presenter;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.function.auto.contract.BindAccountContract;
import com.icbc.pay.function.auto.model.AutoModel;

public class BindAccountPresenter implements BindAccountContract.Presenter {
    private AutoModel model = new AutoModel();
    private BindAccountContract.View mView;

    public static BindAccountContract.View access$000(BindAccountPresenter presenter) {
        return presenter.mView;
    }

    /**
     * Static bridge that lets other classes reach the private showError, which forwards msg with
     * 2881.
     */
    public static void access$100(BindAccountPresenter presenter, String msg) {
        presenter.showError(msg);
    }

    public BindAccountPresenter(BindAccountContract.View v) {
        this.mView = v;
    }

    @Override
    public void getAccountData(String url) {
        JniLib1642059715.cV(this, url, 2878);
    }

    @Override
    public void start() {
        JniLib1642059715.cV(this, 2879);
    }

    @Override
    public void stop() {
        JniLib1642059715.cV(this, 2880);
    }

    private void showError(String msg) {
        JniLib1642059715.cV(this, msg, 2881);
    }
}
