/*
 * Shows a confirm-login screen that reads a scanned URL from the launching intent and, on a button
 * tap, has the view model post the current user's id and token to that URL. The button is made
 * unclickable while the request runs. The view model then calls onScanConfirmLoginObserver, which
 * re-enables the button, reads the stored result from the page model, shows a toast and closes the
 * screen. The remaining lifecycle and swipe hooks do nothing.
 */
package com.component.component_mine.activity.scan.confirm;

import android.view.Gravity;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.component.component_common.BaseModel;
import com.component.component_mine.R;
import com.component.component_mine.databinding.LayoutActivityConfirmLoginBinding;
import com.component.module_base.page.BaseActivity;
import com.component.module_base.task.PageTask;
import com.component.module_base.utils.ToastUtils;

@Route(path = "/mine/ConfirmLoginActivity")
public class ConfirmLoginActivity extends BaseActivity<ConfirmLoginPageViewModel, LayoutActivityConfirmLoginBinding> implements ConfirmLoginPageView, View.OnClickListener  {

    /**
     * Value of the "scanResult" intent extra, used unchanged as the request URL; it is null when
     * the extra is absent.
     */
    public String scanResult;

    @Override
    public boolean requireOpenSwipeFlag() {
        return false;
    }

    @Override
    public ConfirmLoginPageViewModel createViewModel() {
        // Passing this activity as the page view is how the request result comes back to
        // onScanConfirmLoginObserver.
        return new ConfirmLoginPageViewModel(getApplication(),this,new ConfirmLoginPageModel());
    }

    @Override
    public void doCreate() {

        initActionBar(getResources().getString(R.string.mine_confirm_login_str));

        scanResult = getIntent().getStringExtra("scanResult");

        mViewBinding.confirmLoginBtn.setOnClickListener(this);

    }

    @Override
    public void doResume() {

    }

    @Override
    public void doDestroy() {

    }

    @Override
    public void doPause() {

    }

    @Override
    public void doStart() {

    }

    @Override
    public void doStop() {

    }

    @Override
    public PageTask getPageTask() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Blocks repeat taps from sending duplicate requests until the callback makes the button
        // clickable again.
        mViewBinding.confirmLoginBtn.setClickable(false);
        mViewModel.confirmLogin(scanResult);
    }

    @Override
    public void onScanConfirmLoginObserver() {

        mViewBinding.confirmLoginBtn.setClickable(true);
        BaseModel baseModel = mViewModel.pageModel().getBaseModel();
        // A null result is what the view model stores on request failure, so the screen stays open
        // with no message.
        if(baseModel == null)
            return;
        // Only code 200 counts as success; any other code shows the server's message and still
        // closes the screen.
        if(baseModel.getCode() == 200) {
            ToastUtils.showToast(this,"登錄成功", Gravity.CENTER);
            finish();
            return;
        }
        ToastUtils.showToast(this,baseModel.getMes(),Gravity.CENTER);
        finish();
    }

    @Override
    public void onActivitySwipeClosed() {

    }

    @Override
    public void onActivitySwipeOpened() {

    }

    @Override
    public void onActivitySwipeStart() {

    }

    @Override
    public void onActivitySwipeRelease() {

    }
}
