/*
 * Collects a feedback message and contact details and sends them by mail. doCreate wires the
 * submit button and focuses the advice field. A tap checks both fields, disables the button and
 * calls CallCenterPageViewModel.sendMail, whose result comes back through
 * onSendMailResultObserver. That callback enables the button again, then either closes the screen
 * with a success toast or keeps it open with a failure toast so the user can resend.
 */
package com.component.component_mine.activity.callCenter;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.component.component_mine.R;
import com.component.component_mine.databinding.LayoutActivityCallCenterBinding;
import com.component.module_base.page.BaseActivity;
import com.component.module_base.task.PageTask;
import com.component.module_base.utils.ToastUtils;

@Route(path = "/mine/CallCenterActivity")
public class CallCenterActivity extends BaseActivity<CallCenterPageViewModel, LayoutActivityCallCenterBinding>  implements CallCenterPageView, View.OnClickListener {
    @Override
    public PageTask getPageTask() {
        return null;
    }

    @Override
    public CallCenterPageViewModel createViewModel() {
        return new CallCenterPageViewModel(getApplication(), this, new CallCenterPageModel());
    }

    @Override
    public void doCreate() {
        initActionBar(getResources().getString(R.string.mine_call_center_str));
        mViewBinding.callCenterSubmit.setOnClickListener(this);
        // Focus starts on the advice field, which is also the first field onClick checks.
        mViewBinding.callCenterAdviceEdit.requestFocus();
    }

    @Override
    public void onSendMailResultObserver(boolean isSuccess) {
        // Enabled again on both outcomes, because onClick disabled it while the mail was being
        // sent.
        mViewBinding.callCenterSubmit.setEnabled(true);
        if (isSuccess) {
            finish();
            ToastUtils.showToast(this, getResources().getString(R.string.mine_submit_success_str), Gravity.CENTER);
        } else {
            ToastUtils.showToast(this, getResources().getString(R.string.mine_submit_fail_str), Gravity.CENTER);
        }
    }

    @Override
    public void onClick(View v) {
        String adviceInfo = mViewBinding.callCenterAdviceEdit.getText().toString();
        // An empty advice field stops the submit before the contact field is read, so each tap
        // shows at most one hint toast. Text made only of spaces is not empty and passes.
        if (TextUtils.isEmpty(adviceInfo)) {
            ToastUtils.showToast(this, getResources().getString(R.string.mine_input_advice_hint_str), Gravity.CENTER);
            return;
        }
        String contactInfo = mViewBinding.callCenterContactInfoEdit.getText().toString();
        if (TextUtils.isEmpty(contactInfo)) {
            ToastUtils.showToast(this, getResources().getString(R.string.mine_input_contact_info_hint_str), Gravity.CENTER);
            return;
        }
        // Disabled before sending so repeated taps cannot start a second mail;
        // onSendMailResultObserver is the only place that enables it again.
        mViewBinding.callCenterSubmit.setEnabled(false);
        mViewModel.sendMail(adviceInfo, contactInfo);
    }

    @Override
    public void doStart() {

    }

    @Override
    public void doDestroy() {

    }

    @Override
    public void onActivitySwipeStart() {

    }

    @Override
    public void onActivitySwipeRelease() {

    }

    @Override
    public void onActivitySwipeClosed() {

    }

    @Override
    public void onActivitySwipeOpened() {

    }

    @Override
    public boolean requireOpenSwipeFlag() {
        return false;
    }

    @Override
    public void doResume() {

    }

    @Override
    public void doPause() {

    }

    @Override
    public void doStop() {

    }
}
