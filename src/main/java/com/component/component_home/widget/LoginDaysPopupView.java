/*
 * Shows a shared login-days popup with HTML text and a drawn arrow, and hides it after a short
 * countdown. setContent fills the text. show places the popup, gives it a background whose arrow
 * points at the anchor, and starts an RxJava countdown. hidePopupWindow dismisses it, drops the
 * background and the dismiss listener, and stops the countdown, so a dismiss listener must be set
 * again before each show.
 */
package com.component.component_home.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.component.component_common.R;
import com.component.component_home.databinding.LayoutPopupLoginDaysBinding;
import com.component.module_base.BaseApp;
import com.lanmerel.tv.framework.screen.ScreenFit;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class LoginDaysPopupView {
    public final PopupWindow popupWindow;
    public final LayoutPopupLoginDaysBinding loginDaysBinding;
    public volatile static LoginDaysPopupView loginDaysPopupView;
    /**
     * Holds the subscription of the latest countdown so it can be cancelled before it completes.
     */
    public Disposable disposable;

    public static LoginDaysPopupView getInstance(){
        if (loginDaysPopupView == null) {
            synchronized (LoginDaysPopupView.class) {
                if (loginDaysPopupView == null) {
                    // Built from the application context rather than from whichever activity shows
                    // it.
                    loginDaysPopupView = new LoginDaysPopupView(BaseApp.applicationContext);
                }
            }
        }
        return loginDaysPopupView;
    }

    public LoginDaysPopupView(Context context){
        loginDaysBinding = LayoutPopupLoginDaysBinding
                .inflate(LayoutInflater.from(context), null, false);
        loginDaysBinding.getRoot().setPadding(ScreenFit.dp2px_(context,18),
                ScreenFit.dp2px_(context,8),
                ScreenFit.dp2px_(context,18),
                ScreenFit.dp2px_(context,4));

        // The final false makes the popup not focusable, so it does not take focus from the window
        // behind it.
        popupWindow = new PopupWindow(loginDaysBinding.getRoot(),
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                false);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.style_dialog_alpha_anim);
    }


    public void setContent(String content){
        loginDaysBinding.popupDaysTxt.setText(Html.fromHtml(content));
    }


    public void setOnDismissListener(PopupWindow.OnDismissListener listener){
        if(popupWindow != null){
            popupWindow.setOnDismissListener(listener);
        }
    }

    public void show(View anchor) {
        // A call while the popup is already showing does nothing, so the countdown is not
        // restarted.
        if (popupWindow != null && !popupWindow.isShowing()) {
            loginDaysBinding.getRoot().setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            // The background is rebuilt on each show so the arrow follows the anchor passed this
            // time; 5 dp is the arrow height and 6 dp the corner radius.
            loginDaysBinding.getRoot(). setBackground(new PopIndicatorDrawable(anchor,
                    ScreenFit.dp2px_(BaseApp.applicationContext,5),
                    ScreenFit.dp2px_(BaseApp.applicationContext,6)));
            // Offsets of 15 dp and 68 dp are fixed within the anchor's window; the anchor only
            // sets the window and the arrow position.
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, ScreenFit.dp2px_(BaseApp.applicationContext,15), ScreenFit.dp2px_(BaseApp.applicationContext,68));
            startTimeCountdown();
        }
    }


    public void hidePopupWindow(){
        if(popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
            loginDaysBinding.getRoot().setBackground(null);
            popupWindow.setOnDismissListener(null);
            stopTimeCountdown();
        }
    }

    public boolean isShow(){
       return popupWindow !=null && popupWindow.isShowing();
    }

    public void startTimeCountdown() {
        // Emits 0 to 4, one value per second starting at once, then completes. Shown at t=0, the
        // popup therefore hides at about 4 s, on the main thread.
        disposable = Flowable.intervalRange(0,5,0,1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .doOnComplete(() ->{
                    hidePopupWindow();
                    stopTimeCountdown();
                })
                .subscribe();
    }

    public void stopTimeCountdown(){
        if(disposable != null && !disposable.isDisposed()){
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * Background that fills a rounded rectangle with a triangular arrow above it, its tip over the
     * anchor's horizontal center.
     */
    public class PopIndicatorDrawable extends Drawable {

        public final Paint paint = new Paint();
        public final Path path = new Path();
        public final float radius;
        public final View anchorView;
        public final int indicatorHeight;

        public PopIndicatorDrawable(View view,
                                    int topOffset,
                                    float radius) {
            this.radius = radius;
            anchorView = view;
            indicatorHeight = topOffset;
            paint.setColor(Color.parseColor("#615790"));
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            final Rect rect = getBounds();
            final float width = rect.width();
            final float height = rect.height();
            final float anchorViewWidth = anchorView.getWidth();
            //获取锚点view的坐标
            int[] anchorLocation = new int[2];
            anchorView.getLocationOnScreen(anchorLocation);
            final int anchorStart = anchorLocation[0];

            //获取弹窗的坐标
            int[] popupRootViewLocation = new int[2];
            loginDaysBinding.getRoot().getLocationOnScreen(popupRootViewLocation);
            final int popStart = popupRootViewLocation[0];

            //计算指示器的起点
            final int indicatorStart = (int) (anchorStart + (anchorViewWidth / 2F) - popStart);
            path.reset();
            //添加圆角矩形
            path.addRoundRect(new RectF(0, indicatorHeight, width, height), radius, radius, Path.Direction.CW);
            // With height 10 and tip 90, the triangle's base runs from 80 to 100 on the
            // rectangle's top edge, and its apex sits at y 0.
            path.moveTo(indicatorStart - indicatorHeight, indicatorHeight);
            //绘制三角形
            path.lineTo(indicatorStart, indicatorHeight - indicatorHeight);
            path.lineTo(indicatorStart + indicatorHeight, indicatorHeight);
            path.close();
            canvas.drawPath(path, paint);
        }

        @Override
        public void setAlpha(int alpha) {

        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {

        }

        @Override
        public int getOpacity() {
            // The corners and arrow leave transparent pixels, so the drawable reports TRANSLUCENT.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
