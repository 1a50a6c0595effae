/*
 * A full-size overlay over a video player that hosts child control panels, a dimming mask, a
 * poster layer and a logo watermark, and slides or fades the panels in and out.
 * addViewWithAnimInfo places each child just off an edge or in the centre and builds its in and
 * out animators. show, hide and hideCurView then play those animators together in one AnimatorSet
 * and keep the shared list hideView of children on screen, which dispatchKeyEvent and
 * isFocusChildShowing read to decide where keys go. Each show restarts a timer that later runs
 * hideCurView to remove auto-hiding children. attachPlayer must run before keys arrive, since key
 * handling reads the player; the player's size, screen and logo callbacks recompute the watermark
 * frame on the UI thread.
 */
package com.media.ui.mediacontrol;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Property;
import android.util.TypedValue;
import android.view.FocusFinder;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.media.inner.IVideoView;
import com.media.video.IVideoListener;
import com.media.video.IVideoPlayer;
import com.media.video.base.bean.LogoInfo;
import com.lanmerel.tv.framework.MainLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseMediaController extends FrameLayout implements IMediaController, IVideoListener {

    private static  final String TAG = "BaseMediaController";

    /**
     * Milliseconds that shown panels stay up before hideTask runs; getShowTime returns it and
     * delayHide posts with it.
     */
    public static final int SHOW_TIME_DURATION = 3000;

    /**
     * Minimum duration in milliseconds of every show or hide set; a child's longer getAnimDuration
     * raises it, a shorter one never lowers it.
     */
    public static final int ANIM_TIME_DURATION = 300;

    /**
     * 激活view的位置，在子view的描绘顺序中使用。
     */
    private int position = -1;

    /**
     * When true, an unhandled BACK key down in fullscreen leaves fullscreen through the player.
     */
    private boolean autoHandleBack = true;

    /**
     * Dimming layer created in the constructor; show, hide and hideCurView add its animators to
     * their sets when the panels involved call for it.
     */
    private IMediaControllerChild mask;

    protected boolean isWindowVisible;
    protected IVideoPlayer videoPlayer;
    /**
     * Iterated by attachPlayer, onScreenChange and clear; the backing copy-on-write list makes
     * those loops run over a snapshot even if the list changes meanwhile.
     */
    protected List<IMediaControllerChild> allView = Collections.synchronizedList(new CopyOnWriteArrayList<IMediaControllerChild>());
    /**
     * Children currently on screen: show adds them before animating, while the hide paths remove
     * them only after the out animation ends or its fallback delay passes.
     */
    protected List<IMediaControllerChild> hideView = Collections.synchronizedList(new CopyOnWriteArrayList<IMediaControllerChild>());
    /**
     * Posted by delayHide and cancelled by clear and the hide paths; when it runs it hides every
     * shown child that auto-hides.
     */
    private Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            hideCurView();
        }
    };
    /**
     * Poster layer inserted at child index 0, so it is drawn beneath the other children.
     */
    private FrameLayout posterContainer;

    private FrameLayout waterMarkContainer;
    /**
     * Logo geometry from onLogoPosition in video pixels, which makeWaterMasker scales to this
     * view's pixels.
     */
    private LogoInfo logoInfo;
    /**
     * Set true when a show or hide set starts, and false at its end or when the posted fallback
     * delay passes.
     */
    private boolean isAnimRunning;

    /**
     * Shared by every instance: in animators decelerate into place, out animators accelerate away.
     */
    private static AccelerateInterpolator sAccelerator = new AccelerateInterpolator();
    private static DecelerateInterpolator sDecelerator = new DecelerateInterpolator();


    public void setAutoHandleBack(boolean autoHandleBack) {
        this.autoHandleBack = autoHandleBack;
    }

    /**
     * Any value other than VISIBLE, whether INVISIBLE or GONE, counts as not visible.
     */
    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            isWindowVisible = true;
        } else {
            isWindowVisible = false;
        }
    }

    /**
     * Children are added in a fixed order: poster at index 0, watermark next, then the mask, so
     * panels added later stack above them. FOCUS_AFTER_DESCENDANTS lets this layout take focus
     * itself only when no child wants it.
     */
    public BaseMediaController(@NonNull Context context) {
        super(context);
        setFocusableInTouchMode(false);
        setFocusable(true);
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        // getChildDrawingOrder below is read only with custom drawing order enabled.
        setChildrenDrawingOrderEnabled(true);
        // Fully transparent, so the video beneath shows through wherever no panel is drawn.
        setBackgroundColor(0x00000000);
        initPoster();
        initWaterMasker();
        mask = new MaskController(context);
        addViewWithAnimInfo(mask, AnimationDirection.CENTER);
    }

    /**
     * FocusFinder searches only inside this layout; when nothing lies in the given direction the
     * current view keeps focus, so a D-pad move at an edge cannot carry focus out of the
     * controller.
     */
    @Override
    public View focusSearch(View focused, int direction) {
        View view = FocusFinder.getInstance()
                .findNextFocus(this, focused, direction);
        if(view != null) {
            return view;
        }
        return focused;
    }

    /**
     * Does not call super, so child order and indices stay fixed; it only records the index for
     * getChildDrawingOrder. A view that is not a child gives -1, which turns the swap off.
     */
    @Override
    public void bringChildToFront(View child) {
        position = indexOfChild(child);
        if (position != -1) {
            postInvalidate();
        }
    }

    /**
     * View.bringToFront calls back into bringChildToFront here, so the panel holding focus is
     * drawn on top.
     */
    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        child.bringToFront();
    }

    /**
     * Swaps the remembered child with the last drawing slot. Example: 4 children with position 1:
     * slot 3 draws child 1, slot 1 draws child 3, and slots 0 and 2 stay as they are.
     */
    @Override
    public int getChildDrawingOrder(int childCount, int drawingPosition) {
        if(position != -1) {
            if (drawingPosition == childCount - 1) {
                return position;
            } else if(drawingPosition == position) {
                return childCount - 1;
            }
        }
        return drawingPosition;
    }

    /**
     * Outside fullscreen every key is returned unhandled without reaching any child. In
     * fullscreen, a shown focusable panel gets keys through normal focus dispatch; otherwise the
     * subclass's executeKeyEvent gets them.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        //判断是否横屏，横屏显示菜单蒙层，竖屏不显示
        if (!videoPlayer.isFullScreen()) return false;
        boolean handled;
        //由于子类中暂时不好处理key   event事件，所以，暂时将它们交给子类View处理
        if(isFocusChildShowing()) {
            handled =  super.dispatchKeyEvent(event);
        } else {
            handled = executeKeyEvent(event);
        }
        // The BACK fallback applies only when neither path consumed the key, and only on
        // ACTION_DOWN, so the matching BACK up event is returned unhandled.
        if(!handled) {
            //最后调用自己的key事件
            if(autoHandleBack && event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getKeyCode() == KeyEvent.KEYCODE_BACK &&videoPlayer.canFullScreen()
                    && videoPlayer.isFullScreen()) {
                    videoPlayer.toggleFullScreen(videoPlayer.getAnchorView());
                    handled = true;
            }
        }
        return handled;
    }

    /**
     * 子类自行消化各种按键
     */
    public abstract boolean executeKeyEvent(KeyEvent event);

    /**
     * Builds the child's animators from the direction stored by addViewWithAnimInfo; NO fades just
     * like CENTER. The side cases pair with the negative margins set there: the in animator moves
     * the view by its own size onto the screen, and the out animator targets the opposite
     * translation.
     */
    private  void prepareViewAnimation(IMediaControllerChild child) {
        AnimInfo animInfo = child.getAnimInfo();
        if (animInfo == null) {
            return;
        }
        switch (animInfo.direction) {
            case CENTER:
                setupViewAnimationCenter(child);
                break;
            case LEFT:
                setupViewAnimationLeft(child);
                break;
            case RIGHT:
                setupViewAnimationRight(child);
                break;
            case DOWN:
                setupViewAnimationDown(child);
                break;
            case UP:
                setupViewAnimationUp(child);
                break;
            case NO:
                setupViewAnimationCenter(child);
                break;
            default:
                break;
        }
    }

    /**
     * Starts the view fully transparent, so a CENTER or NO panel is invisible until its in
     * animator fades it to 1.
     */
    private void setupViewAnimationCenter(IMediaControllerChild child) {
        View view = child.getView();
        if (view == null) {
            return;
        }
        view.setAlpha(0);
        setViewAnimationIn(child, View.ALPHA, 1);
        setViewAnimationOut(child, View.ALPHA, 0);
    }

    /**
     * Example with fixWidth 400: the panel sits at left margin -400, the in animator moves
     * translationX to 400 so it lands on the left edge, and the out animator moves it to -400,
     * fully off the left side.
     */
    private void setupViewAnimationLeft(IMediaControllerChild child) {
        AnimInfo animInfo = child.getAnimInfo();
        View view = child.getView();
        if (animInfo == null || view == null) {
            return;
        }
        setViewAnimationIn(child, View.TRANSLATION_X, child.getFixWidth());
        setViewAnimationOut(child, View.TRANSLATION_X, -child.getFixWidth());
    }

    /**
     * Mirror of LEFT: right margin is minus the width, the in animator moves translationX to minus
     * the width, and the out animator moves it to plus the width.
     */
    private void setupViewAnimationRight(IMediaControllerChild child) {
        AnimInfo animInfo = child.getAnimInfo();
        View view = child.getView();
        if (animInfo == null || view == null) {
            return;
        }
        setViewAnimationIn(child, View.TRANSLATION_X, -child.getFixWidth());
        setViewAnimationOut(child, View.TRANSLATION_X, child.getFixWidth());
    }

    /**
     * UP panels are bottom-aligned with bottom margin minus their height; in moves translationY to
     * minus the height to rise into view, and out moves it to plus the height.
     */
    private void setupViewAnimationUp(IMediaControllerChild child) {
        AnimInfo animInfo = child.getAnimInfo();
        View view = child.getView();
        if (animInfo == null || view == null) {
            return;
        }
        setViewAnimationIn(child, View.TRANSLATION_Y, -child.getFixHeight());
        setViewAnimationOut(child, View.TRANSLATION_Y, child.getFixHeight());
    }

    /**
     * DOWN panels are top-aligned with top margin minus their height; in drops them by their
     * height into view, and out lifts them by their height.
     */
    private void setupViewAnimationDown(IMediaControllerChild child) {
        AnimInfo animInfo = child.getAnimInfo();
        View view = child.getView();
        if (animInfo == null || view == null) {
            return;
        }
        setViewAnimationIn(child, View.TRANSLATION_Y, child.getFixHeight());
        setViewAnimationOut(child, View.TRANSLATION_Y, -child.getFixHeight());
    }

    /**
     * A single target value means each run starts from the property's current value. The animator
     * is stored on the child's AnimInfo and reused by every show, and the set's duration in show
     * replaces the 300 ms set here.
     */
    private void setViewAnimationIn(IMediaControllerChild child, Property<?, Float> property, float value) {
        AnimInfo animInfo = child.getAnimInfo();
        View view = child.getView();
        if (animInfo == null || view == null) {
            return;
        }
        animInfo.animIn = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(property, value));
        animInfo.animIn.setDuration(ANIM_TIME_DURATION);
        animInfo.animIn.setInterpolator(sDecelerator);
    }

    /**
     * Out animators accelerate; like animIn they stay on the child's AnimInfo and are reused by
     * every hide.
     */
    private void setViewAnimationOut(IMediaControllerChild child, Property<?, Float> property, float value) {
        AnimInfo animInfo = child.getAnimInfo();
        View view = child.getView();
        if (animInfo == null || view == null) {
            return;
        }
        animInfo.animOut = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(property, value));
        animInfo.animOut.setDuration(ANIM_TIME_DURATION);
        animInfo.animOut.setInterpolator(sAccelerator);
    }

    /**
     * A null player is ignored and leaves any earlier player in place. Otherwise this layout and
     * each child in allView subscribe to the player's events.
     */
    @Override
    public void attachPlayer(IVideoPlayer player) {
        if(player == null) return;
        videoPlayer = player;
        videoPlayer.subscribe(this);
        for(IMediaControllerChild child : allView) {
            videoPlayer.subscribe(child);
        }
    }

    @Override
    public IVideoPlayer getPlayer() {
        return videoPlayer;
    }

    /**
     * Returns false and changes nothing for a null child, null direction, null view, or a view
     * already in this layout, so the same panel cannot be added twice. Otherwise it adds the view,
     * calls onAttach, stores a fresh AnimInfo and builds its animators; show and hide read those
     * animators, so a panel must pass through here first.
     */
    @Override
    public boolean addViewWithAnimInfo(IMediaControllerChild child, AnimationDirection direction) {
        if (child == null || direction == null) {
            return false;
        }
        View childView = child.getView();
        if (childView == null) {
            return false;
        }

        if (indexOfChild(childView) != -1) {
            return false;
        }
        switch (direction) {
            case CENTER:
                addView(childView, new LayoutParams(child.getFixWidth(), child.getFixHeight(), Gravity.CENTER));
                break;
            case LEFT:
                LayoutParams childParamsLeft = new LayoutParams(child.getFixWidth(), child.getFixHeight(), Gravity.CENTER_VERTICAL | Gravity.LEFT);
                // A negative margin equal to the width places the panel just outside the left edge
                // until its in animator moves it.
                childParamsLeft.leftMargin = -child.getFixWidth();
                addView(childView, childParamsLeft);
                break;
            case RIGHT:
                LayoutParams childParamsRight = new LayoutParams(child.getFixWidth(), child.getFixHeight(), Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                childParamsRight.rightMargin = -child.getFixWidth();
                addView(childView, childParamsRight);
                break;
            case DOWN:
                // DOWN enters from the top: top-aligned and pushed up by its own height.
                LayoutParams childParamsDown = new LayoutParams(child.getFixWidth(), child.getFixHeight(), Gravity.CENTER_HORIZONTAL | Gravity.TOP);
                childParamsDown.topMargin = -child.getFixHeight();
                addView(childView, childParamsDown);
                break;
            case UP:
                // UP enters from the bottom: bottom-aligned and pushed down by its own height.
                LayoutParams childParamsUp = new LayoutParams(child.getFixWidth(), child.getFixHeight(), Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                childParamsUp.bottomMargin = -child.getFixHeight();
                addView(childView, childParamsUp);
                break;
            case NO:
                // NO adds the view with FrameLayout's default layout params and no offset; its
                // animators fade as for CENTER.
                addView(childView);
            default:
                break;
        }
        child.onAttach(this);
        AnimInfo animInfo = new AnimInfo();
        animInfo.direction = direction;
        child.setAnimInfo(animInfo);
        //准备动画数据
        prepareViewAnimation(child);
        return true;
    }

    @Override
    public int getShowTime() {
        return SHOW_TIME_DURATION;
    }

    /**
     * Children already in hideView are skipped, so showing a visible panel again plays nothing new
     * for it. New ones enter hideView before the animation, so isShowing is true at once. The
     * mask's in animator joins when any new child wants the mask, and only once, even if the mask
     * is itself an argument. The duration is the largest of 300 ms and each new child's
     * getAnimDuration: 200 and 500 give 500, applied to every animator in the set.
     */
    @Override
    public synchronized void show(IMediaControllerChild... views) {
        if (views == null || views.length == 0) {
            return;
        }
        AnimatorSet set = new AnimatorSet();
        final List<IMediaControllerChild> pendingAddChild = new CopyOnWriteArrayList<>();
        List<Animator> animList  = new ArrayList<>();
        int duration = ANIM_TIME_DURATION;
        boolean showMask = false;
        //委托给子view执行自己的显示
        for (IMediaControllerChild child : views) {
            //如果当前view没有显示
            if (!hideView.contains(child)) {
                showMask |= child.showMask();
                duration = Math.max(duration, child.getAnimDuration());
                //添加到当前显示的view里面
                hideView.add(child);
                pendingAddChild.add(child);
                animList.add(child.getAnimInfo().animIn);
            }
        }
        if (showMask && !animList.contains(mask.getAnimInfo().animIn)) {
            animList.add(mask.getAnimInfo().animIn);
        }
        set.playTogether(animList);
        set.setDuration(duration);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isAnimRunning = false;
                pendingAddChild.clear();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isAnimRunning = true;
                // Each show restarts the auto-hide timer. The posted runnable clears the running
                // flag after the set's duration as a fallback to onAnimationEnd, and onShow
                // reaches each new child as the animation begins.
                delayHide();
                MainLooper.postDelayed_(new Runnable() {
                    @Override
                    public void run() {
                        isAnimRunning = false;
                        pendingAddChild.clear();
                    }
                }, set.getDuration());
                for (final IMediaControllerChild view : pendingAddChild) {
                    view.onShow(BaseMediaController.this);
                }
            }
        });
        set.start();
    }

    /**
     * Only arguments currently in hideView get out animators and onHide calls; they leave hideView
     * when the set ends, so isShowing stays true during the fade. hideMask starts true and is
     * cleared only by an argument that is not showing and whose showMask is false. Example:
     * hide(a) with a shown adds the mask's out animator, and hide(mask) with the mask shown adds
     * it just once.
     */
    @Override
    public synchronized void hide(IMediaControllerChild... views) {
        if (views == null || views.length == 0) {
            return;
        }
        AnimatorSet set = new AnimatorSet();
        final List<IMediaControllerChild> pendingRemoveChild = new CopyOnWriteArrayList<>();
        List<Animator> animList  = new ArrayList<>();
        int duration = ANIM_TIME_DURATION;
        boolean hideMask = true;
        //委托给子view执行自己的隐藏
        for (IMediaControllerChild child : views) {
            //如果没有显示
            if (!hideView.contains(child)) {
                hideMask &= child.showMask();
            } else {
                duration = Math.max(duration, child.getAnimDuration());
                pendingRemoveChild.add(child); //全部的在同一时刻移除
                animList.add(child.getAnimInfo().animOut);
            }
        }
        if (hideMask && !animList.contains(mask.getAnimInfo().animOut)) {
            animList.add(mask.getAnimInfo().animOut);
        }
        set.playTogether(animList);
        set.setDuration(duration);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isAnimRunning = false;
                hideView.removeAll(pendingRemoveChild); //动画执行后，移除隐藏的view
                pendingRemoveChild.clear();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isAnimRunning = true;
                // The children of this set are still in hideView at this point, so the pending
                // auto-hide is cancelled only when the list was already empty.
                if (hideView.size() == 0) {//如果已经全部清空
                    MainLooper.removeCallbacks_(hideTask);
                }
                // Repeats the end-of-animation cleanup after the set duration; removeAll on
                // children already removed has no further effect, so running both paths gives the
                // same result.
                MainLooper.postDelayed_(new Runnable() {
                    @Override
                    public void run() {
                        isAnimRunning = false;
                        hideView.removeAll(pendingRemoveChild);
                        pendingRemoveChild.clear();
                    }
                }, set.getDuration());
                for (final IMediaControllerChild view : pendingRemoveChild) {
                    view.onHide(BaseMediaController.this);
                }
            }
        });
        set.start();
    }

    /**
     * True only for a non-null child currently in hideView; the mask counts only after show(mask)
     * or showMask.
     */
    @Override
    public boolean isShowing(IMediaControllerChild view) {
        if (view != null && hideView.size() > 0 && hideView.contains(view)) {
            return true;
        }
        return false;
    }

    /**
     * True when any shown child reports canFocus; null entries are skipped. dispatchKeyEvent uses
     * it to choose normal focus dispatch over executeKeyEvent.
     */
    @Override
    public synchronized boolean isFocusChildShowing() {
        if (hideView == null || hideView.size() == 0) {
            return false;
        }
        boolean canFocus = false;
        for (int i = 0, size = hideView.size(); i < size; i++) {
            IMediaControllerChild child = hideView.get(i);
            if (child == null) {
                continue;
            }
            if (child.canFocus()) {
                canFocus = true;
                break;
            }
        }
        return canFocus;
    }

    /**
     * Returns the live list itself, so callers see and can change the shown set.
     */
    @Override
    public List<IMediaControllerChild> getCurView() {
        return hideView;
    }

    @Override
    public List<IMediaControllerChild> getAllView() {
        return allView;
    }

    @Override
    public View getView() {
        return this;
    }


    /**
     * Run by hideTask once the show timer expires.
     */
    @Override
    public synchronized void hideCurView() {
        hideCurView(false);
    }

    /**
     * Only shown children whose isAutoHide is true animate out and leave hideView; the others
     * stay. The mask's out animator joins unless a staying child needs the mask or the mask is
     * itself a staying child. quickly sets the duration to 0, so the out animators go straight to
     * their end values.
     */
    @Override
    public void hideCurView(boolean quickly) {
        // With nothing shown no set starts, so no callbacks or onHide calls run.
        if (hideView.size() == 0) {
            return;
        }
        AnimatorSet set = new AnimatorSet();
        final List<IMediaControllerChild> pendingRemoveChild = new CopyOnWriteArrayList<>();
        List<Animator> animList  = new ArrayList<>();
        int duration = ANIM_TIME_DURATION;
        boolean hideMask = true;
        for (IMediaControllerChild child : hideView) { //隐藏自动隐藏的view
            if (!child.isAutoHide()) {//如果不是自动隐藏的，不处理
                // The mask stays while a child that stays needs it, or while it was shown itself.
                hideMask &= !child.showMask() && child != mask; //不是所有的孩子都需要蒙层
                continue;
            } else {
                duration = Math.max(duration, child.getAnimDuration());
                pendingRemoveChild.add(child); //全部的在同一时刻移除
                animList.add(child.getAnimInfo().animOut);
            }
        }
        if (hideMask && !animList.contains(mask.getAnimInfo().animOut)) {
            animList.add(mask.getAnimInfo().animOut);
        }
        set.playTogether(animList);
        set.setDuration(quickly ? 0 : duration);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isAnimRunning = false;
                hideView.removeAll(pendingRemoveChild); //动画执行后，移除隐藏的view
                pendingRemoveChild.clear();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isAnimRunning = true;
                // Cancels any pending hideTask; a later show posts a new one through delayHide.
                MainLooper.removeCallbacks_(hideTask);
                MainLooper.postDelayed_(new Runnable() {
                    @Override
                    public void run() {
                        isAnimRunning = false;
                        hideView.removeAll(pendingRemoveChild);
                        pendingRemoveChild.clear();
                    }
                }, set.getDuration());
                for (final IMediaControllerChild view : pendingRemoveChild) {
                    if (!view.isAutoHide())  continue;
                    view.onHide(BaseMediaController.this);
                }
            }
        });
        set.start();
    }

    /**
     * Stores the video size for the aspect math in makeWaterMasker; post queues the recalculation
     * on this view's UI thread.
     */
    @Override
    public void onVideoSizeChanged(IVideoPlayer player, int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
        post(new Runnable() {
            @Override
            public void run() {
                makeWaterMasker();
            }
        });
    }

    /**
     * Both the watermark recalculation and the forwarding of the fullscreen change to every child
     * in allView run on the UI thread.
     */
    @Override
    public void onScreenChange(IVideoPlayer player, final boolean fullScreen) {
        post(new Runnable() {
            @Override
            public void run() {
                makeWaterMasker();
                for(IMediaControllerChild child : allView) {
                    child.onScreenChange(player, fullScreen);
                }
            }
        });

    }

    /**
     * logoInfo is filled before posting, so the queued makeWaterMasker reads the new values; xaxis
     * ends up measured from the right edge of the video there.
     */
    @Override
    public void onLogoPosition(IVideoPlayer player, int xaxis, int yaxis, int logoHeight, int logoWidth, boolean isShowlogo) {
        logoInfo.logoWidth = logoWidth;
        logoInfo.logoHeight = logoHeight;
        logoInfo.xaxis = xaxis;
        logoInfo.yaxis = yaxis;
        logoInfo.isShow = isShowlogo;
        post(new Runnable() {
            @Override
            public void run() {
                makeWaterMasker();
            }
        });
    }

    /**
     * Replaces whatever the poster layer held; visibility is unchanged, so showPoster is still
     * needed to see it.
     */
    @Override
    public void setPoster(@LayoutRes int posterLayout) {
        posterContainer.removeAllViews();
        LayoutInflater.from(getContext()).inflate(posterLayout, posterContainer);
    }

    /**
     * Replaces the watermark content. makeWaterMasker casts its first child to TextView, so this
     * layout must begin with a TextView.
     */
    @Override
    public void setWaterMasker(@LayoutRes int waterMaskerLayout) {
        waterMarkContainer.removeAllViews();
        LayoutInflater.from(getContext()).inflate(waterMaskerLayout, waterMarkContainer);
    }

    @Override
    public void showWaterMasker() {
        waterMarkContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideWaterMasker() {
        waterMarkContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showPoster() {
        posterContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePoster() {
        posterContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean isPosterShow() {
        return posterContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * Shows the mask as a panel of its own, which also puts it in hideView and restarts the
     * auto-hide timer.
     */
    @Override
    public void showMask() {
        show(mask);
    }

    @Override
    public void hideMask() {
        hide(mask);
    }

    @Override
    public boolean isMaskShow() {
        return isShowing(mask);
    }

    /**
     * Cancels and reposts hideTask, so the auto-hide runs getShowTime() milliseconds after the
     * latest call.
     */
    @Override
    public void delayHide() {
        MainLooper.removeCallbacks_(hideTask);
        MainLooper.postDelayed_(hideTask, getShowTime());
    }

    /**
     * Cancels the auto-hide and lets every child in allView clear itself; hideView is left as it
     * is.
     */
    @Override
    public void clear() {
        MainLooper.removeCallbacks_(hideTask);
        for(IMediaControllerChild child : allView) {
            child.clear();
        }
    }

    /**
     * The player callbacks from here down do nothing in this class; a subclass overrides the ones
     * it reacts to.
     */
    @Override
    public void onAdClick(IVideoPlayer player, String adData) {

    }

    @Override
    public void onAdCountUpdate(IVideoPlayer player, String adData) {

    }

    @Override
    public void onAdFinish(IVideoPlayer player, String adData) {

    }

    @Override
    public void onAdPlay(IVideoPlayer player, String adData) {

    }

    @Override
    public void onAdSkip(IVideoPlayer player, String adData) {

    }

    @Override
    public void onAdStart(IVideoPlayer player, String adData) {

    }

    @Override
    public void onLanguageChanged(IVideoPlayer player, String language) {

    }

    @Override
    public void onPause(IVideoPlayer player, boolean forceStop) {

    }

    @Override
    public void onPlay(IVideoPlayer player) {

    }

    @Override
    public void onCompleted(IVideoPlayer player) {

    }

    @Override
    public void onPrepared(IVideoPlayer player) {

    }

    @Override
    public void onResume(IVideoPlayer player, boolean forceStart) {

    }

    @Override
    public void onStart(IVideoPlayer player) {

    }

    @Override
    public void onStop(IVideoPlayer player) {

    }

    @Override
    public void onInfo(IVideoPlayer player, int what, int extra, String msg) {

    }

    @Override
    public void onError(IVideoPlayer player, int what, int extra, String msg) {

    }

    @Override
    public void onProgress(IVideoPlayer player, long progress, long total) {

    }

    @Override
    public void onBufferingFinish(IVideoPlayer player) {

    }

    @Override
    public void onBufferingStart(IVideoPlayer player) {

    }

    @Override
    public void onDefinitionQualityChanged(IVideoPlayer player, String packName) {

    }

    @Override
    public void onFrameCaptured(IVideoPlayer player, Bitmap bitmap) {

    }

    @Override
    public void onCharge(IVideoPlayer player, String title, boolean isFinish) {

    }

    @Override
    public void onPlaySpeedChanged(IVideoPlayer player, String packName) {

    }

    @Override
    public void onPlayExtraInfo(IVideoPlayer player, String msg) {

    }

    @Override
    public void onSeekComplete(IVideoPlayer player) {

    }

    @Override
    public void onSeeking(IVideoPlayer player) {

    }

    @Override
    public void onNetVideoInfo(IVideoPlayer player, String packName) {

    }

    @Override
    public void onShownStatusChanged(IVideoPlayer player, boolean shown) {

    }

    @Override
    public void onVideoViewCreated(IVideoPlayer player, IVideoView videoView) {

    }

    @Override
    public void onVideoAttachedToWindow(IVideoPlayer player) {

    }

    @Override
    public void onVideoDetachedFromWindow(IVideoPlayer player) {

    }

    @Override
    public void onVideoWindowVisibilityChanged(IVideoPlayer player, int visible) {

    }

    /**
     * The null check makes repeated calls do nothing. The poster starts invisible and unfocusable,
     * and index 0 keeps it below children added later.
     */
    private void initPoster() {

        if (posterContainer != null) {
            return;
        }
        posterContainer = new FrameLayout(getContext());
        posterContainer.setFocusable(false);
        posterContainer.setFocusableInTouchMode(false);
        posterContainer.setVisibility(View.INVISIBLE);
        addView(posterContainer, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Creates an empty LogoInfo and an invisible, unfocusable watermark container appended after
     * the poster; makeWaterMasker later sets its position and size.
     */
    private void initWaterMasker() {
        logoInfo = new LogoInfo();
        waterMarkContainer = new FrameLayout(getContext());
        waterMarkContainer.setFocusable(false);
        waterMarkContainer.setFocusableInTouchMode(false);
        waterMarkContainer.setVisibility(View.INVISIBLE);
        addView(waterMarkContainer);

    }

    public static final int WATER_MASK_OFFSET_W = 15; //logo回迁到播放器，x坐标往左边偏移的位置
    public static final int WATER_MASK_OFFSET_H = 5;//logo回迁到播放器，y坐标往上边便宜的位置

    private int mVideoWidth;
    private int mVideoHeight;


    /**
     * Maps the logo rectangle from video pixels into this view, allowing for black bars, then
     * positions and sizes the watermark. Steps: hide if the logo is off, return for an empty logo
     * size, scale by the side that fills the view, add the bar offset, flip x to count from the
     * right, subtract the fixed offsets, clamp at 0, then accept only logos no larger than a third
     * of the view each way.
     */
    private void makeWaterMasker() {
        if(logoInfo == null) return;
        if(!logoInfo.isShow) {
            hideWaterMasker();
            return;
        }
        // -1 marks unset; if the video size is unknown these stay -1 and the size checks below
        // hide the watermark.
        int logPosX = -1;
        int logPosY = -1;
        int logWidth = -1;
        int logHeight = -1;
        // Returns without touching visibility, so a watermark shown before stays where it was.
        if (logoInfo.logoHeight <= 0 || logoInfo.logoWidth <= 0) {
            return;
        }

        int marginLeft = 0;
        int marginTop = 0;
        //videoView宽高
        int videoViewWidth = getMeasuredWidth();
        // Before the first measure these are 0, which scales the logo to 0 and so hides it below.
        int videoViewHeight = getMeasuredHeight();


        if (mVideoHeight > 0 && mVideoWidth > 0) {
            // The cross-multiplied test compares aspect ratios without division. Video wider than
            // the view: width fills, bars sit top and bottom, and the scale is viewWidth over
            // videoWidth. Example: view 1920x1080, video 1920x800: marginTop is (1080-800)/2 = 140
            // and the scale is 1.
            if (mVideoWidth * videoViewHeight > videoViewWidth * mVideoHeight) { //上下有黑边
                //这里有一个很严谨的公式：logo的宽 / 全屏的logo宽 == logo的高 / 全屏的logo高
                marginTop = (videoViewHeight - (videoViewWidth * mVideoHeight / mVideoWidth)) / 2;
                logHeight = logoInfo.logoHeight * videoViewWidth / mVideoWidth;
                logWidth = logoInfo.logoWidth * videoViewWidth / mVideoWidth;
                logPosX = logoInfo.xaxis * videoViewWidth / mVideoWidth;
                logPosY = logoInfo.yaxis * videoViewWidth / mVideoWidth;
            } else if (mVideoWidth * videoViewHeight < videoViewWidth * mVideoHeight) { //左右有黑边
                marginLeft = (videoViewWidth - (mVideoWidth * videoViewHeight / mVideoHeight)) / 2;
                logHeight = logoInfo.logoHeight * videoViewHeight / mVideoHeight;
                logWidth = logoInfo.logoWidth * videoViewHeight / mVideoHeight;
                logPosX = logoInfo.xaxis * videoViewHeight / mVideoHeight;
                logPosY = logoInfo.yaxis * videoViewHeight / mVideoHeight;
            } else { //无黑边
                // Same aspect: both ratios agree up to integer rounding, so mixing them gives the
                // same scale.
                logHeight = logoInfo.logoHeight * videoViewWidth / mVideoWidth;
                logWidth = logoInfo.logoWidth * videoViewHeight / mVideoHeight;
                logPosX = logoInfo.xaxis * videoViewHeight / mVideoHeight;
                logPosY = logoInfo.yaxis * videoViewWidth / mVideoWidth;
            }
        }

        logPosY += marginTop;//logo回迁到播放器, y轴的坐标需要加上marginTop
        logPosX = videoViewWidth - (logPosX + logWidth + marginLeft);//logo回迁到播放器, x轴的坐标需要根据marginLeft减掉视频区域左侧的空白区域
        // Continuing the first example with a 100x50 logo at xaxis 20, yaxis 30: y becomes
        // 30+140-5 = 165 and x becomes 1920-(20+100)-15 = 1785, so xaxis counts from the video's
        // right edge.
        logPosX -= WATER_MASK_OFFSET_W;
        logPosY -= WATER_MASK_OFFSET_H;

        // Clamps both at 0, so the offsets never push the watermark past the top or left edge.
        logPosX = logPosX <= 0 ? 0 : logPosX;
        logPosY = logPosY <= 0 ? 0 : logPosY;


        StringBuilder log = new StringBuilder();
        log.append("videoViewHeight: ").append(videoViewHeight).append(",")
                .append("videoViewWidth: ").append(videoViewWidth).append(",")
                .append("logHeight: ").append(logHeight).append(",")
                .append("logWidth: ").append(logWidth).append(",")
                .append("logPosX:").append(logPosX).append(",")
                .append("logPosY:").append(logPosY);
        // Accepts only logos at most a third of the view in each dimension; a view 1080 high
        // allows up to 360 px. The inner check then hides the -1 or 0 sizes that passed this test.
        if (videoViewHeight / 3 >= logHeight && videoViewWidth / 3 >= logWidth) {
            if (logHeight <= 0 || logWidth <= 0) {
                hideWaterMasker();
                return;
            }
            // Pads the box 30 px wider and 10 px taller than the scaled logo; a 100x50 logo gives
            // 130x60.
            int kuandu = 30, gaodu = 10;
            LayoutParams params = new LayoutParams((int) ((float) logWidth * 1.0f)+kuandu,
                    (int) ((float) logHeight * 1.0f)+gaodu);
            params.setMargins(logPosX, logPosY, 0, 0);
            waterMarkContainer.setLayoutParams(params);
            TextView text = (TextView) waterMarkContainer.getChildAt(0);
            // Text size is the box height divided by 2.5, in pixels: a height of 60 gives 24 px.
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX,(float) ((float) params.height / 2.5));
            waterMarkContainer.requestLayout();
            showWaterMasker();
        } else {
            hideWaterMasker();
        }
    }
}
