/*
 * Shared base for password presenters. It holds the view in protected mView, which subclasses
 * assign, and adds a CommonHelper-backed contain check and common error handling.
 */
package com.icbc.pay.function.pay.presenter;

import android.text.TextUtils;

import com.icbc.pay.common.manager.PromptManager;
import com.icbc.pay.common.utils.CommonHelper;
import com.icbc.pay.function.pay.contract.PasswordAttestationContract;

public abstract class BasePasswordPresenter implements PasswordAttestationContract.Presenter {
    protected PasswordAttestationContract.View mView;

    public boolean contain(String str){
        return CommonHelper.contain(str);
    }

    /**
     * Does nothing when no view is set. Otherwise it clears the entered password, dismisses the
     * progress dialog and shows errorMsg as a toast, falling back to a fixed English text when
     * errorMsg is null or empty.
     */
    public void showError(String errorMsg){
        if (mView != null) {
            mView.clearPwd();
            PromptManager.getInstance().dismissProgressDialog(mView.getContext());
            mView.showToast(TextUtils.isEmpty(errorMsg) ? "Password verification failed！" : errorMsg);
        }
    }
}
