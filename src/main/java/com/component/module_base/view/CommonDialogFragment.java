/*
 * Shows a dialog inflated from one layout resource and configured through Builder. Builder fixes
 * the window's size, gravity and offsets, background colour and per-corner radii, dim amount,
 * flags and animation. Listeners and touch-outside cancelling are set afterwards through chained
 * setters on the fragment. onCreateView inflates the layout and wires the listeners, and onStart
 * pushes the stored settings into the window each time it starts. Settings survive re-creation
 * through onSaveInstanceState and onCreate; listeners and the context are not saved.
 */
package com.component.module_base.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.component.module_base.R;

import org.jetbrains.annotations.NotNull;

/**
 * 封装的统一dialog
 */
public class CommonDialogFragment extends DialogFragment {
    public int layoutId;
    /**
     * Written as is to the window's LayoutParams width and height in onStart, so they take pixel
     * values or LayoutParams constants such as MATCH_PARENT.
     */
    public int width;
    public int height;
    public int gravity;
    public int offX;
    public int offY;
    public int bgColor;
    public int leftTopRadius;
    public int rightTopRadius;
    public int rightBottomRadius;
    public int leftBottomRadius;
    public float dimAmount;
    /**
     * Replaces the window's whole flags field in onStart; -1, the Builder default, leaves the
     * flags as the theme set them.
     */
    public int windowFlag;
    public int animationStyle;
    /**
     * Chooses the theme in onCreate: true gives the module's dialog style with no title, false a
     * full-screen theme with no title bar.
     */
    public boolean needTopUp;

    /**
     * Child view ids that receive the click listener; these are set together with onClickListener,
     * and ids absent from the layout are skipped.
     */
    public int[] clickViewIds;
    /**
     * Passed to setCanceledOnTouchOutside in onStart; it stays false unless
     * setDialogOnTouchOutside changes it, and it is kept in the saved state.
     */
    public boolean cancel;
    public boolean needAutoDismiss;
    public DialogOnClickListener onClickListener;
    public DialogOnShowListener onShowListener;
    public DialogOnDismissListener onDismissListener;

    public DialogOnKeyListener onKeyListener;

    /**
     * Set only by the Builder path and not saved, so it stays null after the system re-creates the
     * fragment.
     */
    public Context mContext;

    /**
     * Key for the int array of settings; the float dim amount goes under this key plus "_dim".
     */
    private static final String STATE_KEY = "common_dialog_state";

    /**
     * Used by the system to re-create the fragment; settings are read back in onCreate.
     */
    public CommonDialogFragment() {
    }

    /**
     * Private, so configured instances come only from Builder.build(Context).
     */
    private CommonDialogFragment(@NonNull Context context, int layoutId, int width, int height, int gravity, int offX, int offY, int bgColor, int leftTopRadius, int rightTopRadius, int rightBottomRadius, int leftBottomRadius, float dimAmount, int windowFlag, int animationStyle, boolean needTopUp, boolean needAutoDismiss) {
        mContext = context;
        this.layoutId = layoutId;
        this.width = width;
        this.height = height;
        this.gravity = gravity;
        this.offX = offX;
        this.offY = offY;
        this.bgColor = bgColor;
        this.leftTopRadius = leftTopRadius;
        this.rightTopRadius = rightTopRadius;
        this.rightBottomRadius = rightBottomRadius;
        this.leftBottomRadius = leftBottomRadius;
        this.dimAmount = dimAmount;
        this.windowFlag = windowFlag;
        this.animationStyle = animationStyle;
        this.needTopUp = needTopUp;
        this.needAutoDismiss = needAutoDismiss;
    }

    public static Builder build(int layoutId) {
        return new Builder(layoutId);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Index order is the contract with onCreate, and booleans are stored as 1 or 0; for
        // example, needTopUp true puts 1 at index 13.
        outState.putIntArray(STATE_KEY, new int[]{layoutId, width, height, gravity, offX, offY, bgColor,
                leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius, windowFlag, animationStyle,
                needTopUp ? 1 : 0, needAutoDismiss ? 1 : 0, cancel ? 1 : 0});
        outState.putFloat(STATE_KEY + "_dim", dimAmount);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Null on first creation, so the Builder values stay; on re-creation the saved array
        // overwrites the fields.
        int[] s = savedInstanceState == null ? null : savedInstanceState.getIntArray(STATE_KEY);
        if (s != null) {
            layoutId = s[0];
            width = s[1];
            height = s[2];
            gravity = s[3];
            offX = s[4];
            offY = s[5];
            bgColor = s[6];
            leftTopRadius = s[7];
            rightTopRadius = s[8];
            rightBottomRadius = s[9];
            leftBottomRadius = s[10];
            windowFlag = s[11];
            animationStyle = s[12];
            needTopUp = s[13] != 0;
            needAutoDismiss = s[14] != 0;
            cancel = s[15] != 0;
            dimAmount = savedInstanceState.getFloat(STATE_KEY + "_dim", dimAmount);
        }

        // setStyle has to run here, before the dialog is created, for the theme to take effect.
        if (needTopUp) {
            setStyle(STYLE_NO_TITLE, R.style.style_common_dialog);
        } else {
            setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        }
    }

    // 监听屏幕方向改变，关闭键盘。
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        //切换为横屏时关闭键盘，并按需关闭dialog
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //关闭键盘
            InputMethodManager imm = (InputMethodManager) getDialog().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The decor view's window token identifies this dialog's window, so a soft keyboard
            // open in it is hidden.
            imm.hideSoftInputFromWindow(getDialog().getWindow().getDecorView().getWindowToken(), 0);

            if (needAutoDismiss) {
                dismissDialog();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(layoutId, container, false);
        // Click wiring happens only here, so setDialogChildViewClickListener must be called before
        // the view is created, that is, before the show transaction executes.
        if (onClickListener != null) {
            // One listener serves every id and passes this fragment along, so the handler can
            // dismiss the dialog.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener.onClick(v, CommonDialogFragment.this);
                }
            };
            for (int id : clickViewIds) {
                View childView = view.findViewById(id);
                if (childView != null) {
                    childView.setOnClickListener(listener);
                }
            }
        }

        Dialog dialog = getDialog();
        if (dialog != null) {
            // The show, dismiss and key handlers read their listener fields when they fire, so
            // those setters still take effect after the view exists.
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    if (null != onShowListener) {
                        onShowListener.onShow(view, dialog);
                    }
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (null != onDismissListener) {
                        onDismissListener.onDismiss(view, dialog);
                    }
                    // A Dialog holds a single dismiss listener, so this one replaces the
                    // fragment's own; forwarding to onDismiss keeps DialogFragment's dismiss
                    // handling running.
                    CommonDialogFragment.this.onDismiss(dialogInterface);
                }
            });
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Only Back key-down is consumed: the optional callback runs, the dialog is
                    // dismissed, and true stops the default cancel. Other keys return false and
                    // pass through.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (onKeyListener != null) {
                            onKeyListener.onBackKeyClick();
                        }
                        dismissDialog();
                        return true;
                    }
                    return false;
                }
            });
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }

        dialog.setCanceledOnTouchOutside(cancel);

        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }

        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = width;
        lp.height = height;
        lp.gravity = gravity;
        lp.x = offX;
        lp.y = offY;
        lp.dimAmount = dimAmount;
        if (windowFlag != -1) {
            lp.flags = windowFlag;
        }
        window.setAttributes(lp);

        // The window background carries the colour and corner radii; for example, the Builder
        // default colour 0xFFFFFFFF with all radii 0 gives a plain white rectangle.
        window.setBackgroundDrawable(getRoundRectDrawable(leftTopRadius,
                rightTopRadius, rightBottomRadius, leftBottomRadius, bgColor));

        window.setWindowAnimations(animationStyle);
    }

    /**
     * 以允许状态丢失的方式显示dialog，并标记为主动显示
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        try {
            // Sets DialogFragment's private mDismissed to false and mShownByMe to true, the flags
            // its own show path sets. If either field cannot be set, the error is printed and the
            // add still proceeds.
            java.lang.reflect.Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }

        try {
            java.lang.reflect.Field shown = DialogFragment.class.getDeclaredField("mShownByMe");
            shown.setAccessible(true);
            shown.set(this, true);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }

        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // Avoids the exception a normal commit throws once the host's state is saved, at the cost
        // of losing the add if that state is restored.
        ft.commitAllowingStateLoss();

    }

    public CommonDialogFragment showDialog(@NotNull FragmentManager manager, String tag) {
        // A second call while the dialog is added just returns this instead of adding the same
        // instance again.
        if (!isAdded()) {
            showAllowingStateLoss(manager, tag);
        }
        return this;
    }

    public CommonDialogFragment dismissDialog() {
        // Lets the back key and the landscape handler dismiss even after the host has saved its
        // state.
        super.dismissAllowingStateLoss();
        return this;
    }

    /**
     * GradientDrawable takes eight radii in pixels, an x and a y value per corner, clockwise from
     * top-left; for example, setBgRadius(16, 16, 0, 0) rounds only the top corners.
     */
    public final GradientDrawable getRoundRectDrawable(int leftTopRadius, int rightTopRadius, int rightBottomRadius, int leftBottomRadius, int bgColor) {
        //创建GradientDrawable对象，相当于一个shape
        GradientDrawable shape = new GradientDrawable();
        //设置shape的四角半径
        shape.setCornerRadii(new float[]{
                leftTopRadius, leftTopRadius,
                rightTopRadius, rightTopRadius,
                rightBottomRadius, rightBottomRadius,
                leftBottomRadius, leftBottomRadius});
        //设置shape的颜色
        shape.setColor(bgColor == 0 ? Color.TRANSPARENT : bgColor);
        return shape;
    }

    /**
     * Collects window settings with these defaults: centred, white background, square corners, dim
     * 0.6, flags untouched and auto-dismiss on landscape switched on. Start it with
     * CommonDialogFragment.build(layoutId), chain the setters, then call build(context).
     */
    public static class Builder {
        public int layoutId;
        public int width = 0;
        public int height = 0;
        public int gravity = Gravity.CENTER;
        public int offX = 0;
        public int offY = 0;
        public int bgColor = 0xFFFFFFFF;
        public int leftTopRadius = 0;
        public int rightTopRadius = 0;
        public int rightBottomRadius = 0;
        public int leftBottomRadius = 0;
        public float dimAmount = 0.6f;
        public int windowFlag = -1;
        public int animationStyle;
        public boolean needTopUp;

        public boolean needAutoDismiss = true;

        private Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        /**
         * Only layout and window settings go into the fragment; touch-outside cancelling and
         * listeners are set on the returned fragment.
         */
        public CommonDialogFragment build(Context context) {
            return new CommonDialogFragment(context, layoutId, width, height, gravity, offX, offY, bgColor,
                    leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius,
                    dimAmount, windowFlag, animationStyle, needTopUp, needAutoDismiss);
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * The window manager applies the offsets relative to the gravity edge; for example,
         * Gravity.TOP with offY 40 places the dialog 40 pixels below the top.
         */
        public Builder setGravity(int gravity, int offX, int offY) {
            this.gravity = gravity;
            this.offX = offX;
            this.offY = offY;
            return this;
        }

        public Builder setBgColor(int bgColor) {
            this.bgColor = bgColor;
            return this;
        }

        public Builder setBgRadius(int leftTopRadius, int rightTopRadius, int rightBottomRadius, int leftBottomRadius) {
            this.leftTopRadius = leftTopRadius;
            this.rightTopRadius = rightTopRadius;
            this.rightBottomRadius = rightBottomRadius;
            this.leftBottomRadius = leftBottomRadius;
            return this;
        }

        /**
         * The window reads it as a fraction from 0 to 1 for how much to dim behind the dialog.
         */
        public Builder setDimAmount(float dimAmount) {
            this.dimAmount = dimAmount;
            return this;
        }

        /**
         * Pass the complete flag set, because it replaces the window's flags rather than adding to
         * them.
         */
        public Builder setWindowFlag(int windowFlag) {
            this.windowFlag = windowFlag;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setNeedTopUp(boolean needTopUp) {
            this.needTopUp = needTopUp;
            return this;
        }

        public Builder setNeedAutoDismiss(boolean needAutoDismiss) {
            this.needAutoDismiss = needAutoDismiss;
            return this;
        }
    }

    public CommonDialogFragment setDialogOnTouchOutside(boolean cancel) {
        this.cancel = cancel;
        return this;
    }

    public interface DialogOnClickListener {
        void onClick(View v, CommonDialogFragment dialog);
    }

    /**
     * Stores the ids as given; with no ids passed the array is empty and no view receives the
     * listener.
     */
    public CommonDialogFragment setDialogChildViewClickListener(DialogOnClickListener onClickListener, int ...childViewId) {
        this.onClickListener = onClickListener;
        this.clickViewIds = childViewId;
        return this;
    }

    public interface DialogOnShowListener {
        void onShow(View v, Dialog dialog);
    }

    public CommonDialogFragment setDialogOnShowListener(DialogOnShowListener onShowListener) {
        this.onShowListener = onShowListener;
        return this;
    }

    public interface DialogOnDismissListener {
        void onDismiss(View v, Dialog dialog);
    }

    public CommonDialogFragment setDialogOnDismissListener(DialogOnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    public interface DialogOnKeyListener {
        void onBackKeyClick();
    }

    /**
     * Called on Back key-down just before the dialog is dismissed; the callback cannot stop the
     * dismissal.
     */
    public CommonDialogFragment setOnKeyListener(DialogOnKeyListener onKeyListener) {
        this.onKeyListener = onKeyListener;
        return this;
    }
}
