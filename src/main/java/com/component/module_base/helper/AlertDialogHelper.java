/*
 * Builds dialogs with the EDialog builder: a fixed two-button message dialog and a general dialog
 * driven by a layout. createAlertDialog fills the shared confirm/cancel layout when the dialog
 * shows, then shows it at once, and reports button presses through OnCommonDialogListener after
 * dismissing. createCommonDialog takes any layout and a set of clickable view ids, forwards show,
 * click and dismiss events to OnTipsDialogListener, and returns the dialog without showing it, so
 * the caller must call show. Both listener classes have empty method bodies, so callers override
 * only what they need, and each call into a listener is skipped when it is null.
 */
package com.component.module_base.helper;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StyleRes;

import com.component.module_base.R;
import com.lanmerel.tv.framework.dialog.EDialog;

public class AlertDialogHelper {
    public static class OnCommonDialogListener {
        public void OnDialogConfirmBtnClick() {
        }

        public void OnDialogCancelBtnClick() {
        }
    }

    /**
     * bgColorStr goes through Color.parseColor, so it must be a form such as "#RRGGBB" or
     * "#AARRGGBB", or IllegalArgumentException is thrown before any dialog exists. The same
     * bgRadius rounds all four corners, and touches outside never cancel this dialog.
     */
    public static void createAlertDialog(Context context, int dialogWidth, int dialogHeight,
                                         String bgColorStr, int bgRadius, String dialogMsg,
                                         String cancelBtnStr, String confirmBtnStr,
                                         boolean backControlFlag, OnCommonDialogListener listener) {
        EDialog.build(R.layout.layout_common_dialog)
                .setWidth(dialogWidth)
                .setHeight(dialogHeight)
                .setBgColor(Color.parseColor(bgColorStr))
                .setBgRadius(bgRadius,bgRadius,bgRadius,bgRadius)
                .build(context)
                .canceledOnTouchOutside(false)
                .onShowListener(new EDialog.DialogOnShowListener() {
                    @Override
                    public void onShow(EDialog dialog) {
                        ((TextView) dialog.findViewById(R.id.common_dialog_msg_txt)).setText(dialogMsg);
                        ((TextView) dialog.findViewById(R.id.common_dialog_cancel_btn)).setText(cancelBtnStr);
                        ((TextView) dialog.findViewById(R.id.common_dialog_confirm_btn)).setText(confirmBtnStr);
                        // With backControlFlag true, returning true for KEYCODE_BACK consumes both
                        // the press and the release, so only the buttons can close the dialog;
                        // other keys return false and keep default handling.
                        if (backControlFlag){
                            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                @Override
                                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                    return keyCode==KeyEvent.KEYCODE_BACK;
                                }
                            });
                        }
                    }
                })
                .onClickListener(new EDialog.DialogOnClickListener() {
                    @Override
                    public void onClick(View view, EDialog dialog) {
                        int viewId = view.getId();
                        // Only the two ids registered below reach this handler, and each branch
                        // dismisses before calling back, so the dialog is already gone when the
                        // listener runs.
                        if (viewId==R.id.common_dialog_confirm_btn){
                            dialog.dismiss();
                            if(listener != null) {
                                listener.OnDialogConfirmBtnClick();
                            }
                        } else if (viewId==R.id.common_dialog_cancel_btn){
                            dialog.dismiss();
                            if(listener != null) {
                                listener.OnDialogCancelBtnClick();
                            }
                        }
                    }
                }, R.id.common_dialog_cancel_btn, R.id.common_dialog_confirm_btn)
                .show();
    }

    public static class OnTipsDialogListener {
        public void tipsDialogShow(EDialog dialog) {
        }

        public void tipsDialogClick(View view, EDialog dialog) {
        }

        public void tipsDialogDismiss(EDialog dialog) {
        }
    }

    /**
     * The background is fixed to fully transparent, so the layout draws its own surface. gravity
     * with xOff and yOff places the window, and ids lists the views whose clicks go to
     * tipsDialogClick; this click handler never dismisses, so the listener must do that if needed.
     */
    public static EDialog createCommonDialog(Context context,
                                             @LayoutRes int layoutId, @StyleRes int styleAnim, int dialogWidth,
                                             int dialogHeight, int bgRadius, int gravity, int xOff, int yOff,
                                             boolean canceledOnTouchOutside, boolean cancelable,
                                             OnTipsDialogListener listener,
                                             @IdRes int... ids) {
        return EDialog.build(layoutId)
                .setWidth(dialogWidth)
                .setHeight(dialogHeight)
                .setBgRadius(bgRadius, bgRadius, bgRadius, bgRadius)
                .setGravity(gravity, xOff, yOff)
                .setBgColor(Color.parseColor("#00000000"))
                .setAnimationStyle(styleAnim)
                .build(context)
                .canceledOnTouchOutside(canceledOnTouchOutside)
                .cancelable(cancelable)
                .onShowListener(new EDialog.DialogOnShowListener() {
                    @Override
                    public void onShow(EDialog dialog) {
                        // flags is assigned, not combined, so any flag set earlier is replaced by
                        // these two; with FLAG_NOT_FOCUSABLE the window takes no key focus, and
                        // dimAmount 0 leaves FLAG_DIM_BEHIND with no visible dimming.
                        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                        layoutParams.dimAmount = 0;
                        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                        dialog.getWindow().setAttributes(layoutParams);
                        if (listener != null) {
                            listener.tipsDialogShow(dialog);
                        }
                    }
                })
                .onClickListener(new EDialog.DialogOnClickListener() {
                    @Override
                    public void onClick(View view, EDialog dialog) {
                        if (listener != null) {
                            listener.tipsDialogClick(view, dialog);
                        }
                    }
                }, ids)
                .onDismissListener(new EDialog.DialogOnDismissListener() {
                    @Override
                    public void onDismiss(EDialog dialog) {
                        if (listener != null) {
                            listener.tipsDialogDismiss(dialog);
                        }
                    }
                });
    }
}
