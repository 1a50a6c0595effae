/*
 * Draws the scan overlay for document capture: a quadrilateral frame over a card-shaped capture
 * rectangle, L-shaped corner marks, per-edge highlight colours and an optional face bitmap. On
 * each draw, onDraw rebuilds the capture rectangle from the canvas size and calc8Point computes
 * the four frame points. When mScanAngle is non-zero, those points are tilted with a Camera about
 * the X or Y axis, rescaled and recentred. calc8Point also leaves lastFrameScale, deltaX and
 * deltaY set, and the corner and face-hint drawing read them afterwards, so they must run after it
 * in the same frame. A listener is told when the frame points change with the angle, and
 * startRotationAnim drives angle changes through a tween.
 */
package com.drabelio.android.phone.zdoc.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.alipay.mobile.security.bio.utils.BitmapHelper;
import com.drabelio.android.phone.zdoc.R;
import com.drabelio.android.phone.zdoc.anim.AnimTween;
import com.drabelio.android.phone.zdoc.anim.AnimTweenCallback;

import java.util.List;

public class ScanMaskView extends BaseMaskView {

    /**
     * Receives the eight floats of the frame as x,y pairs in the order top-left, top-right,
     * bottom-right, bottom-left. inited is true only for the first computation after
     * rectMaskPoints was null.
     */
    public interface RectPointsChangeListener {
        void onPointsChange(boolean inited, float[] points);
    }

    /**
     * Rotation-axis selectors passed to configMode as rotateMode. Any other value leaves the frame
     * unrotated even when mScanAngle is non-zero.
     */
    public static final int ROTATE_Y = 101;
    public static final int ROTATE_X = 100;
    /**
     * Face-hint placements passed to configMode as faceMode. The default 0, or any value other
     * than these two, draws no face hint.
     */
    public static final int DOC_FACE_LEFT = 152;

    public static final int DOC_FACE_RIGHT = 151;

    /**
     * Notified from calc8Point, and only when isRotateAnimation is false.
     */
    private RectPointsChangeListener angleCalcListener;
    /**
     * Chosen over faceDrawNormal when faceHintColor equals highLightColor. Both bitmaps are loaded
     * in initCorner and recycled and nulled in onDetachedFromWindow.
     */
    private Bitmap faceDrawLight;
    private Bitmap faceDrawNormal;

    public void setRotateAnimation(boolean isRotateAnimation) {
        this.isRotateAnimation = isRotateAnimation;
    }

    private Paint mCornerPaint;
    private int highLightColor;
    private int normalColor;
    private int faceHintColor;
    /**
     * Scale used by the last rotated calc8Point, reused by calcCornerPoints so the corner marks
     * shrink or grow with the frame.
     */
    private float lastFrameScale = 1.0f;

    private int mFaceMode = 0;
    private Drawable scanStateDraw;
    /**
     * Angle last reported to the listener; compared in calc8Point to decide whether to notify
     * again.
     */
    private int lastFrameAngle = 0;
    /**
     * While true, calc8Point still updates the points but neither notifies the listener nor
     * records lastFrameAngle, so the next frame after the flag clears reports the change.
     */
    private boolean isRotateAnimation = false;
    private int mRotateMode;
    public ScanMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initCorner();
    }

    public ScanMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCorner();
    }

    public ScanMaskView(Context context) {
        super(context);
        initCorner();
    }

    /**
     * Used in initCorner as the dp radius of the corner marks' rounding effect; 4 dp at density 3
     * gives 12 px.
     */
    @Override public int getStokeWidth() {
        return 4;
    }

    @Override public void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);

    }

    public void setScanAngle(int scanAngle) {
        this.mScanAngle = scanAngle;
    }

    public void toogleScanAngleTag(boolean show) {

    }

    private boolean isScanning = true;
    private int mScanAngle = 0;

    /**
     * Sets up the corner paint in dp units scaled by display density, e.g. density 2 gives a 10 px
     * stroke and an 8 px corner radius, and loads both face bitmaps once for reuse on every draw.
     */
    private void initCorner() {
        highLightColor = getResources().getColor(R.color.zdoc_line_color_light);
        normalColor = getResources().getColor(R.color.z_white);
        // Starts at the normal colour, so the normal face bitmap is drawn until
        // switchFaceHighLight(true).
        faceHintColor = normalColor;

        mCornerPaint = new Paint(Paint.DITHER_FLAG);
        mCornerPaint.setStyle(Paint.Style.STROKE);
        mCornerPaint.setColor(normalColor);
        mCornerPaint.setAntiAlias(true);
        int cornerSize = 5;
        int surroundLineSize = getStokeWidth();

        int mCornerSize = (int) (cornerSize * getContext().getResources().getDisplayMetrics().density);
        int mLineRoundSize = (int) (surroundLineSize * getContext().getResources().getDisplayMetrics().density);

        mCornerPaint.setStrokeWidth(mCornerSize);
        CornerPathEffect cornerEffect = new CornerPathEffect(mLineRoundSize);
        mCornerPaint.setPathEffect(cornerEffect);

        faceDrawLight = BitmapHelper.readBitMap(getContext(), R.drawable.ic_zdoc_face_highlight);
        faceDrawNormal = BitmapHelper.readBitMap(getContext(), R.drawable.ic_zdoc_face);
    }

    /**
     * 获取空白提示画笔
     *
     * @return
     */
    @Override public List<AbsMaskDrawer> getCoverDrawer(int width, int height) {
        // The path is the closed quadrilateral through rectMaskPoints, so calc8Point must have run
        // first or this throws on a null array.
        CoverMaskDrawer drawer = new CoverMaskDrawer(createLinePath(width, height));
        return toList(drawer);

    }

    private float[] rectMaskPoints;
    private float[] rectCornerPoints;
    private float deltaX = 0;
    private float deltaY = 0;

    private static final int ANIM_DURATION = 600;

    @Override public List<AbsMaskDrawer> getFrameDrawer(int width, int height) {
        FrameMaskDrawer drawer = new FrameMaskDrawer(createLinePath(width, height));
        return toList(drawer);
    }

    /**
     * Highlight flags per edge in the order top, right, bottom, left, matching switchLineHighlight
     * and the edge order in drawFrameLines.
     */
    private boolean[] isHighlight = new boolean[4];

    /**
     * Order matters: the capture rectangle and points are recomputed before any drawing, and
     * drawCorner reads the scale and offsets left by calc8Point.
     */
    @Override public void onDraw(Canvas canvas) {
        if (mIsDrawn) {
            return;
        }

        mCaptureRect = calcCaptureRect(canvas.getWidth(), canvas.getHeight());

        calc8Point();

        List<AbsMaskDrawer> drawers = getCoverDrawer(canvas.getWidth(), canvas.getHeight());
        if (drawers != null) {
            for (AbsMaskDrawer drawer : drawers) {
                drawer.draw(canvas, mCoverPaint);
            }
        }
        drawFrameLines(canvas);
        drawCorner(canvas);
        drawFaceHint(canvas);
    }

    private void drawFrameLines(Canvas canvas) {
        // Edge i runs from point i to point i+1 wrapping to 0; e.g. i = 3 joins bottom-left
        // (indices 6,7) to top-left ((2*3+2)%8 = 0 and 1).
        for (int i = 0; i < 4; i++) {
            if (isHighlight[i]) {
                mFramePaint.setColor(highLightColor);
            } else {
                mFramePaint.setColor(normalColor);
            }
            canvas.drawLine(rectMaskPoints[2 * i], rectMaskPoints[2 * i + 1], rectMaskPoints[(2 * i + 2) % 8],
                rectMaskPoints[(2 * i + 3) % 8], mFramePaint);
        }
    }

    /**
     * Builds a 3D tilt by mScanAngle degrees about the chosen axis with the origin moved to
     * (centerX, centerY). Camera y points up, hence the opposite signs in translate. Callers
     * translate back afterwards. With no capture rectangle yet it returns the identity matrix.
     */
    private Matrix calcRotationMatrix(float centerX, float centerY) {
        Matrix rotationMatrix = new Matrix();
        if (mCaptureRect == null) {
            return rotationMatrix;
        }

        Camera mCamera = new Camera();
        mCamera.save(); //保存状态
        // Camera depth grows with the angle; e.g. an angle of 30 puts the camera at z = -31.
        mCamera.setLocation(0, 0, -mScanAngle - 1);//设置相机view位置

        mCamera.translate(-centerX, centerY, 0);

        if (mRotateMode == ROTATE_X) {
            mCamera.rotateX(mScanAngle);
        } else if (mRotateMode == ROTATE_Y) {
            mCamera.rotateY(mScanAngle);
        }
        mCamera.getMatrix(rotationMatrix);
        mCamera.restore();
        return rotationMatrix;
    }

    /**
     * Rebuilds the frame corners clockwise from top-left. With a tilt it rotates them, moves them
     * back to the rectangle centre, and scales them uniformly so the edge parallel to the rotation
     * axis keeps the rectangle's size. It then recentres along the other axis.
     */
    private void calc8Point() {
        RectF rect = mCaptureRect;
        float[] points = new float[8];
        points[0] = rect.left;
        points[1] = rect.top;

        points[2] = rect.right;
        points[3] = rect.top;

        points[4] = rect.right;
        points[5] = rect.bottom;

        points[6] = rect.left;
        points[7] = rect.bottom;

        if (mScanAngle != 0) {
            Matrix rotationMatrix = calcRotationMatrix(rect.centerX(), rect.centerY());
            rotationMatrix.mapPoints(points);

            Matrix scaleMatrix = new Matrix();
            scaleMatrix.postTranslate(rect.centerX(), rect.centerY());
            float mScale = 1.0f;
            if (mRotateMode == ROTATE_X) {
                // X mode matches the bottom edge to the rectangle width; e.g. a width of 900 and a
                // projected bottom edge of 750 give a scale of 1.2.
                mScale = rect.width() / (Math.abs(points[4] - points[6]));
            } else if (mRotateMode == ROTATE_Y) {
                // Y mode matches the left edge to the rectangle height.
                mScale = rect.height() / (Math.abs(points[7] - points[1]));
            }
            scaleMatrix.postScale(mScale, mScale, rect.centerX(), rect.centerY());

            scaleMatrix.mapPoints(points);
            lastFrameScale = mScale;

            //移动到正确位置
            Matrix transMatrix = calcTranslateMatrix(rect, points);
            transMatrix.mapPoints(points);

        }
        boolean isFirst = false;
        // Notifies on the first computation or when the angle differs from the last reported one.
        // The listener receives the same array that is stored in rectMaskPoints.
        if ((lastFrameAngle != mScanAngle || rectMaskPoints == null)) {
            if (rectMaskPoints == null) {
                isFirst = true;
            }
            rectMaskPoints = points;

            if (angleCalcListener != null && !isRotateAnimation) {
                lastFrameAngle = mScanAngle;
                angleCalcListener.onPointsChange(isFirst, points);
            }
        } else {
            rectMaskPoints = points;
        }

    }

    /**
     * Measures how far the projection moved the frame off the rectangle centre. X mode uses the
     * left edge's midpoint to find a vertical shift; otherwise the top edge's midpoint gives a
     * horizontal shift. The shift is kept in deltaY or deltaX so calcCornerPoints can apply it to
     * the corners.
     */
    private Matrix calcTranslateMatrix(RectF rect, float[] points) {
        Matrix transMatrix = new Matrix();
        if (mRotateMode == ROTATE_X) {
            float yCenter = points[1] + (points[7] - points[1]) / 2.0f;
            deltaY = rect.centerY() - yCenter;
            transMatrix.postTranslate(0, deltaY);
        } else {
            float xCenter = points[0] + (points[2] - points[0]) / 2.0f;
            deltaX = rect.centerX() - xCenter;
            transMatrix.postTranslate(deltaX, 0);
        }
        return transMatrix;
    }

    /**
     * find the points needed for draw corners
     *
     * @param w corner line length in pixels
     */
    private void calcCornerPoints(int w) {
        RectF rect = mCaptureRect;
        int cornerLineSize = w;

        // Four corners of three points each (arm end, corner, other arm end), in the order
        // top-left, top-right, bottom-left, bottom-right, matching createCornersPath.
        float[] points = new float[24];
        float startX = rect.left;
        float startY = rect.top;

        points[0] = startX;
        points[1] = startY + cornerLineSize;
        points[2] = startX;
        points[3] = startY;
        points[4] = startX + cornerLineSize;
        points[5] = startY;

        startX = rect.right;
        startY = rect.top;

        points[6] = startX - cornerLineSize;
        points[7] = startY;
        points[8] = startX;
        points[9] = startY;
        points[10] = startX;
        points[11] = startY + cornerLineSize;

        startX = rect.left;
        startY = rect.bottom;

        points[12] = startX;
        points[13] = startY - cornerLineSize;
        points[14] = startX;
        points[15] = startY;
        points[16] = startX + cornerLineSize;
        points[17] = startY;

        startX = rect.right;
        startY = rect.bottom;

        points[18] = startX - cornerLineSize;
        points[19] = startY;
        points[20] = startX;
        points[21] = startY;
        points[22] = startX;
        points[23] = startY - cornerLineSize;

        rectCornerPoints = points;

        // Repeats calc8Point's tilt using lastFrameScale and the stored delta, so the corner marks
        // stay on the tilted frame's corners.
        if (mScanAngle != 0) {

            Matrix rotationMatrix = calcRotationMatrix(rect.centerX(), rect.centerY());
            rotationMatrix.postTranslate(mCaptureRect.centerX(), mCaptureRect.centerY());
            float mScale = lastFrameScale;
            rotationMatrix.postScale(mScale, mScale, rect.centerX(), rect.centerY());
            rotationMatrix.mapPoints(rectCornerPoints);

            Matrix translateMatrix = new Matrix();
            translateMatrix.postTranslate(mRotateMode == ROTATE_X ? 0 : deltaX, mRotateMode == ROTATE_X ? deltaY : 0);
            translateMatrix.mapPoints(rectCornerPoints);
        }

    }

    /**
     * Places the face bitmap inside the frame and tilts and scales it with the frame when
     * mScanAngle is non-zero. Any exception ends this hint drawing without affecting the frame
     * already drawn.
     */
    private void drawFaceHint(Canvas canvas) {

        if (getContext() == null || mCaptureRect == null) {
            return;
        }

        if (mFaceMode == 0) {
            return;
        }

        try {
            int margin = 25;
            int margin_coner = (int) (margin * getContext().getResources().getDisplayMetrics().density);

            //绘制标准照头像

            Bitmap faceDraw;
            if (faceHintColor == highLightColor) {
                faceDraw = faceDrawLight;
            } else {
                faceDraw = faceDrawNormal;
            }
            if (faceDraw == null) {
                return;
            }

            // Height over width of the bitmap, so the hint keeps its aspect ratio once its width
            // is derived from the capture rectangle.
            float ratio = (float) faceDraw.getHeight() / (float) faceDraw.getWidth();

            int faceHeight;
            int faceWidth;
            float xFaceStart;
            float yFaceStart;
            if (mFaceMode == DOC_FACE_RIGHT) {
                // Right placement: the width is a fraction of the capture width, e.g. 900 / 4.3
                // gives 209 px.
                faceWidth = (int) (mCaptureRect.width() / 4.3f);
                faceHeight = (int) (ratio * faceWidth);

                xFaceStart = mCaptureRect.right - faceWidth - margin_coner;
                yFaceStart = mCaptureRect.centerY() - faceHeight / 2 + margin_coner;
                if (mScanAngle != 0) {
                    margin = 20;
                    margin_coner = (int) (margin * getContext().getResources().getDisplayMetrics().density);
                    // When tilted, the hint is anchored 20 dp above the bottom-right point's y.
                    float fLeft = rectMaskPoints[5];
                    float target = fLeft - margin_coner;
                    yFaceStart = target - faceHeight;
                }

            } else if (mFaceMode == DOC_FACE_LEFT) {
                // Left placement: e.g. 900 / 3.8 gives 236 px wide. x is offset 25 dp
                // (margin_coner was computed before margin became 20) from the bottom-left x, and
                // the bottom sits 20 dp above the bottom-left y.
                faceWidth = (int) (mCaptureRect.width() / 3.8f);
                faceHeight = (int) (ratio * faceWidth);
                margin = 20;
                int marginBottom = (int) (margin * getContext().getResources().getDisplayMetrics().density);
                if (mScanAngle != 0) {
                    xFaceStart = margin_coner + rectMaskPoints[6];
                    yFaceStart = rectMaskPoints[7] - marginBottom - faceHeight;
                } else {

                    xFaceStart = margin_coner + rectMaskPoints[6];
                    yFaceStart = rectMaskPoints[7] - marginBottom - faceHeight;

                }
            } else {
                return;
            }

            canvas.save();
            canvas.translate(xFaceStart, yFaceStart);

            Matrix matrix = new Matrix();

            RectF orig = new RectF(0, 0, faceDraw.getWidth(), faceDraw.getHeight());
            RectF target = new RectF(0, 0, faceWidth, faceHeight);
            matrix.setRectToRect(orig, target, Matrix.ScaleToFit.CENTER);

            // The tilt is centred on the hint and then scaled by the frame's projected edge over
            // its untilted length, so the hint shrinks with the frame.
            if (mScanAngle != 0) {

                Matrix rotationMatrix = calcRotationMatrix(faceWidth / 2, faceHeight / 2);
                matrix.postConcat(rotationMatrix);
                matrix.postTranslate(faceWidth / 2, faceHeight / 2);
                float bodyHeight;
                float rectHeight;
                if (mRotateMode == ROTATE_X) {
                    bodyHeight = Math.abs(rectMaskPoints[7] - rectMaskPoints[1]);
                    rectHeight = mCaptureRect.height();
                } else {
                    bodyHeight = Math.abs(rectMaskPoints[2] - rectMaskPoints[0]);
                    rectHeight = mCaptureRect.width();
                }

                float scale = bodyHeight / (rectHeight);

                matrix.postScale(scale, scale);

            } else {
                matrix.setRectToRect(orig, target, Matrix.ScaleToFit.CENTER);
            }

            canvas.drawBitmap(faceDraw, matrix, mCornerPaint);

            canvas.restore();
        } catch (Throwable t) {

        }

    }

    /**
     * The corner arm length is 20 dp, e.g. 60 px at density 3, recomputed every draw.
     */
    private void drawCorner(Canvas canvas) {
        if (getContext() == null || mCaptureRect == null) {
            return;
        }
        int cornerLineSize = 20;
        int mCornerSize = (int) (cornerLineSize * getContext().getResources().getDisplayMetrics().density);
        calcCornerPoints(mCornerSize);

        Path mCornerPath = createCornersPath();

        canvas.drawPath(mCornerPath, mCornerPaint);
    }

    /**
     * 获取扫描框
     *
     * @param screenWidth
     * @param screenHeight
     * @return
     */
    @Override public RectF calcCaptureRect(int screenWidth, int screenHeight) {
        // Frame spans 5% to 95% of the width and starts at 30% of the height. Its height keeps the
        // fixed ratio 53.98 / 85.6 over 0.9 of the screen width, which equals the frame width.
        // E.g. a 1000 x 2000 canvas gives left 50, top 600, right 950 and bottom int(600 + 567.55)
        // = 1167.
        int top = (int) (0.30f * screenHeight);
        int left = (int) (0.05f * screenWidth);
        int rigth = (int) (0.95f * screenWidth);

        double w1 = 85.6;
        double h1 = 53.98;
        float mPaddingX = 0.9f;

        int bottom = (int) (top + screenWidth * mPaddingX * h1 / w1);

        return new RectF(left, top, rigth, bottom);

    }

    private Path createLinePath(int width, int height) {
        Path path = new Path();

        path.moveTo(rectMaskPoints[0], rectMaskPoints[1]);

        path.lineTo(rectMaskPoints[2], rectMaskPoints[3]);

        path.lineTo(rectMaskPoints[4], rectMaskPoints[5]);

        path.lineTo(rectMaskPoints[6], rectMaskPoints[7]);

        path.lineTo(rectMaskPoints[0], rectMaskPoints[1]);

        return path;

    }

    /**
     * Each corner starts with moveTo, so the four L shapes stay disconnected instead of being
     * joined by lines.
     */
    private Path createCornersPath() {
        Path path = new Path();
        path.moveTo(rectCornerPoints[0], rectCornerPoints[1]);

        path.lineTo(rectCornerPoints[2], rectCornerPoints[3]);

        path.lineTo(rectCornerPoints[4], rectCornerPoints[5]);

        path.moveTo(rectCornerPoints[6], rectCornerPoints[7]);

        path.lineTo(rectCornerPoints[8], rectCornerPoints[9]);

        path.lineTo(rectCornerPoints[10], rectCornerPoints[11]);

        path.moveTo(rectCornerPoints[12], rectCornerPoints[13]);

        path.lineTo(rectCornerPoints[14], rectCornerPoints[15]);

        path.lineTo(rectCornerPoints[16], rectCornerPoints[17]);

        path.moveTo(rectCornerPoints[18], rectCornerPoints[19]);

        path.lineTo(rectCornerPoints[20], rectCornerPoints[21]);

        path.lineTo(rectCornerPoints[22], rectCornerPoints[23]);

        return path;

    }

    /**
     * Recolours all four corner marks at once and requests a redraw.
     */
    public void switchCornerHighlight(boolean highlight) {

        if (highlight) {
            mCornerPaint.setColor(highLightColor);
        } else {
            mCornerPaint.setColor(normalColor);
        }

        invalidate();
    }

    public void switchLineHighlight(boolean top, boolean right, boolean bot, boolean left) {

        isHighlight[0] = top;

        isHighlight[1] = right;
        isHighlight[2] = bot;
        isHighlight[3] = left;
        invalidate();
    }

    /**
     * Only selects which face bitmap is drawn. There is no invalidate here, so the change appears
     * on the next redraw.
     */
    public void switchFaceHighLight(boolean highlight) {

        if (highlight) {
            faceHintColor = highLightColor;
        } else {
            faceHintColor = normalColor;
        }

    }

    /**
     * E.g. a view height of 2000 gives 400.
     */
    @Override public int getInvisibleHeight() {
        return (int) (getHeight() * 0.2f);
    }

    /**
     * Returns the live array (null before the first draw). A later calc8Point replaces it rather
     * than changing it.
     */
    public float[] getDocFramePoints() {
        return rectMaskPoints;
    }

    public void setAngleCalcListener(RectPointsChangeListener angleCalcListener) {
        this.angleCalcListener = angleCalcListener;
    }

    public RectPointsChangeListener getAngleCalcListener() {
        return angleCalcListener;
    }

    /**
     * Takes effect on the next onDraw; it does not request a redraw itself.
     */
    public void configMode(int rotateMode, int faceMode) {
        mFaceMode = faceMode;
        mRotateMode = rotateMode;

    }

    /**
     * Draws the untilted frame on the next draw. Because lastFrameAngle still holds the old angle,
     * the listener is notified on that draw unless a rotation animation is marked.
     */
    public void reset() {
        mScanAngle = 0;
        isRotateAnimation = false;
        invalidate();
    }

    public int getScanAngle() {
        return mScanAngle;
    }

    /**
     * Creates a tween of ANIM_DURATION ms from the current angle by the difference to targetAngle.
     * When that difference is 0 no tween is started. This method does not change mScanAngle
     * itself.
     */
    public void startRotationAnim(int targetAngle, AnimTweenCallback callback) {

        int startAngle = mScanAngle;
        AnimTween animTween = new AnimTween(ANIM_DURATION, callback);
        int deta = targetAngle - startAngle;
        if (deta != 0) {
            animTween.start(mScanAngle, deta);
        }

    }

    /**
     * Releases both face bitmaps. Nulling them makes drawFaceHint return early if the view is
     * drawn again.
     */
    @Override public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (faceDrawNormal != null) {
            faceDrawNormal.recycle();
        }
        if (faceDrawLight != null) {
            faceDrawLight.recycle();
        }
        faceDrawNormal = null;
        faceDrawLight = null;
    }
}
