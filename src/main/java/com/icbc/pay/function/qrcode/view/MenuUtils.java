/*
 * A singleton for the payment-code menu that keeps at most one popup in popupWindow. showMenu
 * dismisses any open popup, builds a focusable one-item popup under the anchor, and hooks the
 * anchor's detach once per new anchor. Clicking the item dismisses the popup and then calls
 * onCloseQrCode. Any dismissal calls onDismiss(true), and detaching the anchor clears the listener
 * and anchor.
 */
package com.icbc.pay.function.qrcode.view;

import android.view.View;
import android.widget.PopupWindow;

/**
 * The drop-down menu of the payment-code page, shown under its anchor; its item closes the
 * payment code.
 */
public class MenuUtils {
    private static final MenuUtils INSTANCE = new MenuUtils();
    private PopupWindow popupWindow;
    private OnDismissListener onDismissListener;
    private View menuAnchor;

    public interface OnDismissListener {
        void onDismiss(boolean closeIcon);

        /** The menu's "close payment code" item was chosen. */
        void onCloseQrCode();
    }

    public static MenuUtils getInstance() {
        return INSTANCE;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    public void showMenu(View anchor, String title) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        android.widget.TextView item = new android.widget.TextView(anchor.getContext());
        item.setText(title);
        item.setOnClickListener(v -> {
            // The listener is read before dismiss, so the onDismiss(true) that dismiss triggers
            // runs before onCloseQrCode.
            OnDismissListener listener = onDismissListener;
            popupWindow.dismiss();
            if (listener != null) {
                listener.onCloseQrCode();
            }
        });
        // Turns 12 dp into pixels; with density 3 the padding is 36 px.
        int pad = (int) (12 * anchor.getResources().getDisplayMetrics().density);
        item.setPadding(pad, pad, pad, pad);
        // The last argument makes the popup focusable.
        final PopupWindow window = new PopupWindow(item, android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow = window;
        // Showing the menu again on the same anchor adds no second detach listener.
        if (menuAnchor != anchor) {
            menuAnchor = anchor;
            // The page sets its listener after showMenu; when the page of the last menu goes, the
            // singleton lets go of its popup and listener.
            anchor.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    if (menuAnchor == v) {
                        menuAnchor = null;
                        onDismissListener = null;
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                    }
                }
            });
        }
        popupWindow.setOnDismissListener(() -> {
            // A replaced window's late dismissal must not clear the newer window held in the
            // field.
            if (popupWindow == window) {
                popupWindow = null;
            }
            if (onDismissListener != null) {
                onDismissListener.onDismiss(true);
            }
        });
        popupWindow.showAsDropDown(anchor);
    }
}
