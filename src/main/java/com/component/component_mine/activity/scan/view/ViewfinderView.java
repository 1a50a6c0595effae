/*
 * Each onDraw reads the framing rect from CameraManager and draws nothing while none exists. It
 * draws four mask bands, eight corner bars, a scan line that moves 5 px per pass, and yellow dots
 * for the points reported since the last pass. It then schedules the next pass 50 ms later, so the
 * view animates for as long as it is drawn. The decode thread adds points through
 * addPossibleResultPoint, while onDraw on the UI thread swaps the list out and draws it.
 */
package com.component.component_mine.activity.scan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.component.component_mine.activity.scan.camera.CameraManager;
import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Drawn over the camera preview: darkens all but the framing rectangle, draws its corners, a
 * moving scan line and the points the decoder found.
 */
public final class ViewfinderView extends View {

    /**
     * Milliseconds between animation passes.
     */
    private static final long ANIMATION_DELAY = 50L;
    private static final int MASK_COLOR = 0x60000000;
    private static final int CORNER_COLOR = 0xFF927CF5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Written from the decode thread and replaced in onDraw; the old list is swapped out rather
     * than cleared.
     */
    private List<ResultPoint> possibleResultPoints = new ArrayList<>();
    /**
     * The scan line's top y, kept between passes; it starts at 0, which the bounds check resets to
     * frame.top.
     */
    private int scanLineTop;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        CameraManager manager = CameraManager.get();
        Rect frame = manager == null ? null : manager.getFramingRect();
        if (frame == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        paint.setColor(MASK_COLOR);
        // Bands above, left of, right of and below the frame; the +1 on right and bottom leaves
        // the frame's own edge row and column unmasked.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        // An arm is a tenth of the frame width but at least 8 px: 500 px wide gives 50, and 60 px
        // wide gives max(8, 6) = 8.
        int corner = Math.max(8, frame.width() / 10);
        int thick = 6;
        paint.setColor(CORNER_COLOR);
        // Each corner is two bars, a horizontal corner-by-thick one and a vertical thick-by-corner
        // one.
        canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + thick, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + corner, paint);
        canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + thick, paint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + corner, paint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + corner, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - corner, frame.left + thick, frame.bottom, paint);
        canvas.drawRect(frame.right - corner, frame.bottom - thick, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thick, frame.bottom - corner, frame.right, frame.bottom, paint);

        // For a frame with top 100 and bottom 400, the line runs at 100, 105 … 395; the next
        // value, 400, is over 396, so it wraps to 100.
        if (scanLineTop < frame.top || scanLineTop > frame.bottom - 4) {
            scanLineTop = frame.top;
        }
        // Drawn in the corner color, since the paint still holds it, and inset by the bar
        // thickness.
        canvas.drawRect(frame.left + thick, scanLineTop, frame.right - thick, scanLineTop + 4, paint);
        scanLineTop += 5;

        // Replacing the field sends later points to a fresh list, and locking the old list waits
        // for an add that already holds it.
        List<ResultPoint> points = possibleResultPoints;
        if (!points.isEmpty()) {
            possibleResultPoints = new ArrayList<>();
            paint.setColor(Color.YELLOW);
            synchronized (points) {
                for (ResultPoint point : points) {
                    // Point coordinates are treated as relative to the frame's top-left corner.
                    canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 6.0f, paint);
                }
            }
        }
        // Queues the next pass for the frame's area; without it the scan line would stop moving.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }

    public void drawViewfinder() {
        // Redraws at once; unlike postInvalidateDelayed above, invalidate must be called on the UI
        // thread.
        invalidate();
    }

    public void addPossibleResultPoint(ResultPoint point) {
        // Read once into a local, so the lock and the add use the same list even if onDraw swaps
        // the field meanwhile.
        List<ResultPoint> points = possibleResultPoints;
        synchronized (points) {
            points.add(point);
        }
    }
}
