/*
 * Shows a small centered confirmation dialog with a confirm button and a cancel button. The style
 * is set in onCreate, the layout is inflated through view binding in onCreateView, and the window
 * is sized in onStart. Either button closes the dialog, but only confirm then calls the optional
 * listener.
 */
package com.component.component_mine.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.component.component_mine.R;
import com.component.component_mine.databinding.LayoutDialogDeleteMsgBinding;
import com.lanmerel.tv.framework.screen.ScreenFit;

public class ClearMsgDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Optional; when it is null, confirm only closes the dialog.
     */
    public OnDialogConfirmBtnClickListener onDialogConfirmBtnClickListener;

    public interface OnDialogConfirmBtnClickListener {
        void onConfirmBtnClick();
    }

    public void setOnDialogConfirmBtnClickListener(OnDialogConfirmBtnClickListener listener) {
        this.onDialogConfirmBtnClickListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before DialogFragment builds its dialog, or the theme and untitled style are
        // not applied.
        setStyle(STYLE_NO_TITLE, R.style.clear_msg_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LayoutDialogDeleteMsgBinding mBinding = LayoutDialogDeleteMsgBinding.inflate(inflater, container, false);

        mBinding.commonDialogConfirmBtn.setOnClickListener(this);
        mBinding.commonDialogCancelBtn.setOnClickListener(this);

        return mBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // There is no dialog when the fragment is used as an embedded view, so there is nothing to
        // size.
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }

        // onStart runs after the dialog and its window exist; the window is set to 220 by 144 dp,
        // converted to pixels for the current screen.
        WindowManager.LayoutParams params = window.getAttributes();
        params.windowAnimations = R.style.style_dialog_alpha_anim;  // 添加动画
        params.width = ScreenFit.dp2px_(getContext(), 220);
        params.height = ScreenFit.dp2px_(getContext(), 144);
        params.gravity = Gravity.CENTER;

        window.setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.common_dialog_cancel_btn) {
            dismiss();
            return;
        }

        if (id == R.id.common_dialog_confirm_btn) {
            // The dialog is dismissed before the listener is notified.
            dismiss();
            if (onDialogConfirmBtnClickListener != null) {
                onDialogConfirmBtnClickListener.onConfirmBtnClick();
            }
        }
    }
}
