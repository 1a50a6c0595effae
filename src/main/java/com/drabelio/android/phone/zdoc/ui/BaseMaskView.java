/*
 * Draws the camera overlay on each pass: it asks the subclass for the capture rect, then draws the
 * cover drawers with the shading paint and the frame drawers with the stroke paint. The rect saved
 * during drawing is what getTipsBottomMargin measures from. Setting mIsDrawn skips drawing and
 * leaves the last rect in place.
 */
package com.drabelio.android.phone.zdoc.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The camera overlay: a shaded cover with a clear capture frame. Subclasses give the frame's rect
 * and drawers.
 */
public abstract class BaseMaskView extends View {
    protected Paint mCoverPaint;
    protected Paint mFramePaint;
    protected RectF mCaptureRect;
    /** When set, the mask is not drawn. */
    protected boolean mIsDrawn = false;

    public BaseMaskView(Context context) {
        this(context, null);
    }

    public BaseMaskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs inside the constructor, so a subclass override of init or getStokeWidth runs before
        // that subclass's own fields are initialized.
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        mCoverPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCoverPaint.setStyle(Paint.Style.FILL);
        // Alpha 0x99 of 0xFF gives black at about 60% opacity.
        mCoverPaint.setColor(Color.argb(0x99, 0, 0, 0));
        mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setColor(Color.WHITE);
        // Converts dp to px: 2 dp at density 3.0 gives a 6 px stroke.
        mFramePaint.setStrokeWidth(getStokeWidth() * context.getResources().getDisplayMetrics().density);
    }

    /** Frame stroke width in dp. */
    public int getStokeWidth() {
        return 2;
    }

    public abstract List<AbsMaskDrawer> getCoverDrawer(int width, int height);

    public abstract List<AbsMaskDrawer> getFrameDrawer(int width, int height);

    public abstract RectF calcCaptureRect(int screenWidth, int screenHeight);

    @Override
    protected void onDraw(Canvas canvas) {
        if (mIsDrawn) {
            return;
        }
        // The rect is recomputed before the drawers run, so it always matches the canvas of the
        // latest draw.
        mCaptureRect = calcCaptureRect(canvas.getWidth(), canvas.getHeight());
        draw(canvas, getCoverDrawer(canvas.getWidth(), canvas.getHeight()), mCoverPaint);
        // The frame is drawn after the cover, so its stroke sits on top of the shading.
        draw(canvas, getFrameDrawer(canvas.getWidth(), canvas.getHeight()), mFramePaint);
    }

    private static void draw(Canvas canvas, List<AbsMaskDrawer> drawers, Paint paint) {
        // A null list draws nothing.
        if (drawers == null) {
            return;
        }
        for (AbsMaskDrawer drawer : drawers) {
            drawer.draw(canvas, paint);
        }
    }

    protected List<AbsMaskDrawer> toList(AbsMaskDrawer drawer) {
        // A new mutable list holding just this drawer.
        List<AbsMaskDrawer> list = new ArrayList<>();
        list.add(drawer);
        return list;
    }

    /** Height at the bottom that the frame leaves free. */
    public int getInvisibleHeight() {
        return 0;
    }

    /** Distance from the frame's bottom edge to the view's bottom, where tips go. */
    public int getTipsBottomMargin() {
        // Before the first draw there is no rect, so the margin is 0.
        if (mCaptureRect == null) {
            return 0;
        }
        // Example: view height 1920 and rect bottom 1400 give 520. A rect reaching below the view
        // gives 0.
        return (int) Math.max(0, getHeight() - mCaptureRect.bottom);
    }
}
