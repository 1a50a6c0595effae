/*
 * Adds a delete tool to the custom action bar of message screens and routes a tap on it through a
 * confirm dialog to subclasses. initActionBar has to run first, because it looks up delete_tool
 * inside the action bar's custom view and registers this activity as its click listener. A tap
 * shows ClearMsgDialogFragment with this activity as its confirm callback. Confirming lands in
 * onConfirmBtnClick, which logs and passes control to the abstract
 * onClearDialogConfirmBtnClickListener.
 */
package com.component.component_mine.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.viewbinding.ViewBinding;

import com.component.component_mine.R;
import com.component.component_mine.dialog.ClearMsgDialogFragment;
import com.component.module_base.page.BaseActivity;
import com.component.module_base.page.PageViewModel;
import com.component.module_base.task.PageTask;
import com.lanmerel.tv.log.L;

public abstract class MessageBaseActivity<M extends PageViewModel, T extends ViewBinding> extends BaseActivity<M,T> implements View.OnClickListener, ClearMsgDialogFragment.OnDialogConfirmBtnClickListener {

    public static final String TAG = "MessageBaseActivity";

    /**
     * Set only by initActionBar, and only when both the action bar and its custom view exist;
     * otherwise it stays null.
     */
    protected ImageView deleteToolImg;

    @Override
    public void initActionBar(String actionBarTitle) {
        super.initActionBar(actionBarTitle);

        ActionBar supportActionBar = getSupportActionBar();
        // Either early return leaves the delete tool without a click listener.
        if (supportActionBar == null) {
            return;
        }

        View actionBarLayout = supportActionBar.getCustomView();
        if (actionBarLayout == null){
            return;
        }

        deleteToolImg = actionBarLayout.findViewById(R.id.delete_tool);
        deleteToolImg.setOnClickListener(this);
    }

    /**
     * Resource ids in a library module are not compile-time constants, so lint flags a switch over
     * them; the warning is suppressed here.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.delete_tool:
                // A new dialog is created on each tap, with this activity set as its confirm
                // listener.
                ClearMsgDialogFragment clearMsgDialog = new ClearMsgDialogFragment();
                clearMsgDialog.setOnDialogConfirmBtnClickListener(this);
                clearMsgDialog.show(getSupportFragmentManager(), "");
                break;

            default:
                break;
        }
    }

    /**
     * Runs after the user confirms the clear dialog; subclasses put the actual clearing here.
     */
    public abstract void onClearDialogConfirmBtnClickListener();

    @Override
    public void onConfirmBtnClick() {

        L.e(TAG, "----clear msg----");
        onClearDialogConfirmBtnClickListener();

    }

    public void clearReplyOrLikeMsg(int msgType, final OnClearMsgRequestListener listener) {
    }

    public interface OnClearMsgRequestListener {
        public void onClearMsgResponse(int clearTag);
    }

    @Override
    public PageTask getPageTask() {
        return null;
    }

    @Override
    public M createViewModel() {
        return null;
    }

    @Override
    public boolean requireOpenSwipeFlag() {
        return false;
    }

    @Override
    public void doCreate() {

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
    public void doResume() {

    }

    @Override
    public void doPause() {

    }

    @Override
    public void doStop() {

    }

}
