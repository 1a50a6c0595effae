/*
 * Lets the user edit and save a nickname. The text box is pre-filled from the launching intent and
 * capped at 12 characters. Pressing save disables the button and asks the view model for a
 * duplicate check. A result of 0 leads straight to the save request, and success closes the page.
 * Any edit hides the duplicate warning and re-enables the button.
 */
package com.component.component_mine.activity.nickname;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.component.component_mine.R;
import com.component.component_mine.databinding.LayoutActivityModifyNicknameBinding;
import com.component.module_base.page.BaseActivity;
import com.component.module_base.task.PageTask;
import com.component.module_base.utils.ToastUtils;

@Route(path = "/mine/ModifyNicknameActivity")
public class ModifyNicknameActivity extends BaseActivity<ModifyNicknamePageViewModel, LayoutActivityModifyNicknameBinding>
        implements ModifyNicknamePageView {

    /**
     * Swipe gestures are turned off for this page, which is why the swipe callbacks below are left
     * empty.
     */
    @Override
    public boolean requireOpenSwipeFlag() {
        return false;
    }

    @Override
    public void onActivitySwipeStart() {

    }

    @Override
    public void onActivitySwipeOpened() {

    }

    @Override
    public void onActivitySwipeClosed() {

    }

    @Override
    public void onActivitySwipeRelease() {

    }

    @Override
    public void doCreate() {
        initActionBar(getResources().getString(R.string.mine_modify_nickname_str));
        // The text is trimmed first, so input made only of spaces counts as empty and only shows
        // the tip.
        mViewBinding.modifyNicknameSaveBtn.setOnClickListener(view -> {
            String nickname = mViewBinding.modifyNicknameEdit.getText().toString().trim();
            if (TextUtils.isEmpty(nickname)) {
                ToastUtils.showToast(ModifyNicknameActivity.this, getResources().getString(R.string.mine_input_nickname_tip_str), Gravity.CENTER);
            } else {
                //当已经点击一次完成之后，会一直处于不能点击的状态，无论成功失败，之后修改了昵称之后才会恢复
                mViewBinding.modifyNicknameSaveBtn.setClickable(false);
                mViewModel.checkNicknameDuplicate(ModifyNicknameActivity.this, nickname);
            }
        });
        mViewBinding.modifyNicknameEdit.addTextChangedListener(new TextWatcher() {
            // Limit used both for the toast text and as the cut point when the text is too long.
            private final int mMaxNum = 12;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //当修改昵称重复提示一直存留时，用户修改昵称，此时提示应该消失，按钮应该恢复可点击
                mViewBinding.modifyNicknameDuplicateTipTxt.setVisibility(View.INVISIBLE);
                // This also runs for the programmatic setText calls in afterTextChanged and
                // doCreate, so those re-enable the button too.
                mViewBinding.modifyNicknameSaveBtn.setClickable(true);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, typing a 13th character shows the toast, deletes characters 12 to
                // 13, and puts the cursor at 12. The setText call fires the watcher again, but the
                // length is then 12, so it does not loop.
                if (mViewBinding.modifyNicknameEdit.getText().length() > mMaxNum) {
                    Toast.makeText(ModifyNicknameActivity.this, "暱稱最多輸入" + mMaxNum + "個字符", Toast.LENGTH_SHORT).show();
                    s.delete(mMaxNum, mViewBinding.modifyNicknameEdit.getText().length());
                    mViewBinding.modifyNicknameEdit.setText(s);
                    mViewBinding.modifyNicknameEdit.setSelection(mMaxNum);
                }
            }
        });
        // Setting the initial text runs the watcher, which leaves the save button clickable and
        // the warning hidden.
        String nickname = getIntent().getStringExtra("nickname");
        mViewBinding.modifyNicknameEdit.setText(nickname);
    }

    @Override
    public void doStart() {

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

    @Override
    public void doDestroy() {

    }

    @Override
    public ModifyNicknamePageViewModel createViewModel() {
        return new ModifyNicknamePageViewModel(getApplication(), this, new ModifyNicknamePageModel());
    }

    @Override
    public void onCheckNicknameObserver(int checkResult) {
        // 0 means the nickname is not taken yet
        if (checkResult == 0) {
            mViewBinding.modifyNicknameDuplicateTipTxt.setVisibility(View.INVISIBLE);
            // The nickname is read again from the box rather than carried from the click, and it
            // is trimmed the same way.
            String nickname = mViewBinding.modifyNicknameEdit.getText().toString().trim();
            mViewModel.postModifyNickname(nickname);
        } else {
            mViewBinding.modifyNicknameDuplicateTipTxt.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onModifyNicknameObserver(boolean isModifySuccess) {
        // Only success closes the page; on failure the user stays to try again.
        if (isModifySuccess) {
            finish();
        }
        //无论失败还是成功，都应该恢复点击属性
        mViewBinding.modifyNicknameSaveBtn.setClickable(true);
    }

    @Override
    public PageTask getPageTask() {
        // The page supplies no task.
        return null;
    }
}
