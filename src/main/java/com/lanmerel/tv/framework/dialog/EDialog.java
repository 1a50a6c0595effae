/*
 * Builds a window-styled dialog from a layout id: the Builder gathers size, gravity, offsets,
 * background color, corner radii and animation style, then build(context) makes the dialog.
 * Listener setters are chained on the built dialog and must be called before the first show,
 * because onCreate reads the click and create listeners once when it sets the content, sizes the
 * window and wires the clicks. The standard show, dismiss, cancel and key listener setters are
 * made no-ops, so callbacks register only through the typed setters, which hand back this dialog
 * instead of the base interface.
 */
package com.lanmerel.tv.framework.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmerel.tv.framework.R;

@SuppressWarnings({"unused", "UnusedReturnValue"})
public class EDialog extends Dialog {

	public int layoutId;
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
	public int animationStyle;

	public int[] clickViewIds;

	public DialogOnCreateListener onCreateListener;
	public DialogOnClickListener onClickListener;
	public DialogOnWindowListener onWindowListener;
	public DialogOnTouchListener onTouchListener;

	public static Builder build(int layoutId) {
		return new Builder(layoutId);
	}

	private EDialog(@NonNull Context context, int layoutId, int width, int height, int gravity, int offX, int offY,
	                int bgColor, int leftTopRadius, int rightTopRadius, int rightBottomRadius, int leftBottomRadius, int animationStyle) {
		// Always uses the library's dialog theme; only the window fields below vary per instance.
		super(context, R.style.EDialog);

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
		this.animationStyle = animationStyle;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layoutId);

		Window window = getWindow();
		window.setType(WindowManager.LayoutParams.TYPE_APPLICATION);
		// Offsets x and y are applied relative to the chosen gravity, and setAttributes is needed
		// for the edited params to take effect.
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = width;
		params.height = height;
		params.gravity = gravity;
		params.x = offX;
		params.y = offY;
		window.setAttributes(params);
		// The window background is replaced by a rounded drawable, so the corner radii and color
		// come only from the Builder values.
		window.setBackgroundDrawable(getRoundRectDrawable(leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius, bgColor));
		window.setWindowAnimations(animationStyle);
		//noinspection ConstantConditions
		if (onClickListener != null) {
			// One shared listener serves every id and passes this dialog along, so the callback
			// can dismiss it.
			View.OnClickListener clickListener = v -> onClickListener.onClick(v, this);
			// clickViewIds is set in the same call as onClickListener; calling it with no ids
			// gives an empty array and wires no views.
			for (int clickViewId : clickViewIds) {
				View clickView = findViewById(clickViewId);
				//noinspection ConstantConditions
				if (clickView != null) {
					clickView.setOnClickListener(clickListener);
				}
			}
		}
		if (onCreateListener != null) {
			// Runs after the window is configured, so the listener sees the final decor view and
			// can find and fill child views.
			onCreateListener.onCreate(window.getDecorView(), savedInstanceState, this);
		}
	}

	// The just* methods call the base behavior directly and return this dialog so calls can be
	// chained after build.
	public EDialog justShow() {
		super.show();
		return this;
	}

	public EDialog justDismiss() {
		super.dismiss();
		return this;
	}

	public EDialog justHide() {
		super.hide();
		return this;
	}

	public EDialog justCancel() {
		super.cancel();
		return this;
	}

	public EDialog cancelable(boolean cancelable) {
		setCancelable(cancelable);
		return this;
	}

	public EDialog canceledOnTouchOutside(boolean canceledOnTouchOutside) {
		setCanceledOnTouchOutside(canceledOnTouchOutside);
		return this;
	}

	public EDialog onCreateListener(DialogOnCreateListener onCreateListener) {
		this.onCreateListener = onCreateListener;
		return this;
	}

	public EDialog onClickListener(DialogOnClickListener confirmListener, int... confirmIds) {
		this.onClickListener = confirmListener;
		this.clickViewIds = confirmIds;
		return this;
	}

	public EDialog onWindowListener(DialogOnWindowListener onWindowListener) {
		this.onWindowListener = onWindowListener;
		return this;
	}

	public EDialog onShowListener(DialogOnShowListener onShowListener) {
		// A null listener is ignored and any listener set before is kept.
		if (onShowListener == null) return this;
		// Goes through super because this class's own setOnShowListener is empty; the same holds
		// for the dismiss, cancel and key setters below.
		super.setOnShowListener(dialog -> onShowListener.onShow(this));
		return this;
	}

	public EDialog onDismissListener(DialogOnDismissListener onDismissListener) {
		if (onDismissListener == null) return this;
		super.setOnDismissListener(dialog -> onDismissListener.onDismiss(this));
		return this;
	}

	public EDialog onCancelListener(DialogOnCancelListener onCancelListener) {
		if (onCancelListener == null) return this;
		super.setOnCancelListener(dialog -> onCancelListener.onCancel(this));
		return this;
	}

	public EDialog onKeyListener(DialogOnKeyListener onKeyListener) {
		if (onKeyListener == null) return this;
		super.setOnKeyListener((dialog, keyCode, event) -> onKeyListener.onKey(this, keyCode, event));
		return this;
	}

	public EDialog onTouchListener(DialogOnTouchListener onTouchListener) {
		this.onTouchListener = onTouchListener;
		return this;
	}

	@Override
	public boolean onTouchEvent(@NonNull MotionEvent event) {
		// When a touch listener is set, its result is returned and the base handling is skipped,
		// so touching outside no longer cancels the dialog by itself.
		if (onTouchListener != null) return onTouchListener.onKey(this, event);
		return super.onTouchEvent(event);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();

		if (onWindowListener != null) onWindowListener.onAttachedToWindow();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		if (onWindowListener != null) onWindowListener.onDetachedFromWindow();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		if (onWindowListener != null) onWindowListener.onWindowFocusChanged(hasFocus);
	}

	public final GradientDrawable getRoundRectDrawable(int leftTopRadius, int rightTopRadius, int rightBottomRadius, int leftBottomRadius, int color) {
		// GradientDrawable takes eight values, an x and y radius per corner in the order top-left,
		// top-right, bottom-right, bottom-left; a radius of 16 for top-left puts 16, 16 in the
		// first two slots.
		float[] radii = new float[]{
				leftTopRadius, leftTopRadius,
				rightTopRadius, rightTopRadius,
				rightBottomRadius, rightBottomRadius,
				leftBottomRadius, leftBottomRadius
		};

		GradientDrawable drawable = new GradientDrawable();
		drawable.setCornerRadii(radii);
		// A color of 0 yields a transparent background.
		drawable.setColor(color == 0 ? Color.TRANSPARENT : color);
		return drawable;
	}

	// Left empty so that the platform listener setters do nothing; callers must use the typed
	// onShowListener, onDismissListener, onCancelListener and onKeyListener instead.
	@Override
	public void setOnShowListener(@Nullable OnShowListener listener) {
	}

	@Override
	public void setOnDismissListener(@Nullable OnDismissListener listener) {
	}

	@Override
	public void setOnCancelListener(@Nullable OnCancelListener listener) {
	}

	@Override
	public void setOnKeyListener(@Nullable OnKeyListener listener) {
	}

	// Defaults give a content-sized, centered, white dialog with square corners and animation
	// style 0; each setter returns the builder for chaining.
	public static class Builder {
		public int layoutId;
		public int width = WindowManager.LayoutParams.WRAP_CONTENT;
		public int height = WindowManager.LayoutParams.WRAP_CONTENT;
		public int gravity = Gravity.CENTER;
		public int offX = 0;
		public int offY = 0;
		public int bgColor = Color.WHITE;
		public int leftTopRadius = 0;
		public int rightTopRadius = 0;
		public int rightBottomRadius = 0;
		public int leftBottomRadius = 0;
		public int animationStyle;

		private Builder(int layoutId) {
			this.layoutId = layoutId;
		}

		/**
		 * Copies the current values, so later changes to this builder do not affect a dialog
		 * already built.
		 */
		public EDialog build(Context context) {
			return new EDialog(context, layoutId, width, height, gravity, offX, offY,
					bgColor, leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius, animationStyle);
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
		 * The offsets move the window away from the edge or center that gravity picks.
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

		public Builder setAnimationStyle(int animationStyle) {
			this.animationStyle = animationStyle;
			return this;
		}
	}

	public interface DialogOnCreateListener {
		void onCreate(View decorView, Bundle savedInstanceState, EDialog dialog);
	}

	public interface DialogOnClickListener {
		void onClick(View v, EDialog dialog);
	}

	public interface DialogOnShowListener {
		void onShow(EDialog dialog);
	}

	public interface DialogOnDismissListener {
		void onDismiss(EDialog dialog);
	}

	public interface DialogOnCancelListener {
		void onCancel(EDialog dialog);
	}

	public interface DialogOnKeyListener {
		boolean onKey(EDialog dialog, int keyCode, KeyEvent event);
	}

	public interface DialogOnTouchListener {
		/**
		 * Despite its name this handles touch events; returning from it replaces the dialog's
		 * default touch handling.
		 */
		boolean onKey(EDialog dialog, MotionEvent event);
	}

	public interface DialogOnWindowListener {
		void onAttachedToWindow();

		void onDetachedFromWindow();

		void onWindowFocusChanged(boolean hasFocus);
	}
}
