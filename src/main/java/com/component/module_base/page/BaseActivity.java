/*
 * Base activity that ties each page to its view binding, view model, lifecycle task, statistics
 * bundle, network-state and keyboard listeners, an optional swipe-to-close gesture and tablet
 * screen fitting. onCreate inflates the binding by reflection, registers the activity as its own
 * lifecycle observer, builds the view model and calls doCreate last. The other lifecycle callbacks
 * do the base work and then call the matching doXxx hook. The OnLifeCycleXxx observer methods
 * forward lifecycle events to pageTask, and onDestroy removes the observer and the listeners added
 * in onCreate.
 */
package com.component.module_base.page;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.viewbinding.ViewBinding;

import com.component.module_base.R;
import com.component.module_base.listener.KeyboardChangeListener;
import com.component.module_base.page.statistics.BIStatBundle;
import com.component.module_base.page.statistics.IStatistics;
import com.component.module_base.page.statistics.StatBundle;
import com.component.module_base.page.swipe.SmartSwipe;
import com.component.module_base.page.swipe.SmartSwipeWrapper;
import com.component.module_base.page.swipe.SwipeConsumer;
import com.component.module_base.page.swipe.consumer.ActivitySlidingBackConsumer;
import com.component.module_base.page.swipe.listener.SimpleSwipeListener;
import com.component.module_base.statistics.common.page.Page;
import com.component.module_base.task.PageTask;
import com.component.module_base.utils.DensityUtil;
import com.component.module_base.utils.DeviceSettingUtils;
import com.component.module_base.utils.DevicesInfoUtils;
import com.component.module_base.utils.NetUtils;
import com.component.module_base.utils.language.LanContextWrapper;
import com.githang.statusbar.StatusBarCompat;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.log.L;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.util.Map;

public abstract class BaseActivity<M extends PageViewModel, T extends ViewBinding>
        extends AppCompatActivity
        implements IActPage, IStatistics, Page, LifecycleObserver
        , NetUtils.OnNetStateListener, KeyboardChangeListener.KeyBoardListener {

    public static final String TAG = BaseActivity.class.getSimpleName();

    public StatBundle statBundle;
    protected M mViewModel;
    protected T mViewBinding;
    public PageTask pageTask;
    public KeyboardChangeListener keyboardChangeListener;
    /**
     * 当前设备方向是否是横屏
     */
    public boolean isOrientationLandscape;

    /**
     * getPageTask runs during construction, before any subclass field initializers, so an override
     * must not rely on subclass fields; a null result makes every OnLifeCycleXxx method do
     * nothing.
     */
    public BaseActivity() {
        pageTask = getPageTask();
    }

    @Override
    public ViewBinding getViewBinding() {
        return mViewBinding;
    }

    /**
     * 自定义actionBar中的back键事件，如果true，代表要重写父类Activity finish的处理事件，
     * false的情况下直接finish
     *
     * @return 是否拦截back键事件
     */
    public boolean interceptActionbarBackClick() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this, this.getResources().getColor(R.color.bg_color));
        getWindow().setNavigationBarColor(Color.parseColor("#FF1A1C1F"));

        try {
            // T is read from index 1 of the direct superclass's type arguments, and its static
            // inflate(LayoutInflater) is invoked. If the concrete class does not extend
            // BaseActivity with concrete types, or T lacks that method, the exception is only
            // printed, mViewBinding stays null and no content view is set.
            Class clazz = (Class) ((ParameterizedType) getClass().getGenericSuperclass())
                    .getActualTypeArguments()[1];
            Method method = clazz.getDeclaredMethod("inflate", LayoutInflater.class);
            mViewBinding = (T) method.invoke(null, getLayoutInflater());
            setContentView(mViewBinding.getRoot());
        } catch (Exception e) {
            e.printStackTrace();
        }

        //添加为生命周期的观察者
        getLifecycle().addObserver(this);
        // 添加监听器
        NetUtils.addOnNetStateListener(this);
        //创建viewModel
        mViewModel = createViewModel();
        // createViewModel runs after the binding is set and must not return null; a null result
        // aborts onCreate with NullPointerException before the swipe, the keyboard listener and
        // doCreate are set up.
        if (mViewModel == null) {
            throw new NullPointerException("view model can not be null");
        }
        if (requireOpenSwipeFlag()) {
            initOpenSwipe();
        }

        // The listener registers itself on the decor view in its constructor, and onDestroy
        // unregisters it.
        keyboardChangeListener = new KeyboardChangeListener(this);
        keyboardChangeListener.setKeyBoardListener(this);

        // Landscape is assumed when either the configuration says so or the screen is wider than
        // it is tall.
        isOrientationLandscape = DeviceSettingUtils.getScreenOrientation(this) == Configuration.ORIENTATION_LANDSCAPE
                || DensityUtil.screenWidth(this) > DensityUtil.screenHeight(this);
        // The same choice of 750 or 1125 design width is reapplied in onStart,
        // onConfigurationChanged and attachBaseContext.
        if (DevicesInfoUtils.isTabletDevice(this)) {//仅pad设备使用
            int dpi = isOrientationLandscape ? 1125 : 750;//竖屏宽dp750，横屏宽dp1125
            ScreenFit.get().fitWidth(this, dpi);
        }
        doCreate();
    }

    /**
     * Wraps the activity in a sliding-back consumer with only the left direction enabled. When a
     * swipe fully opens, the status bar is made transparent and the activity finishes. Each
     * gesture stage is logged and then passed to its abstract onActivitySwipeXxx hook.
     */
    public final void initOpenSwipe() {
        SmartSwipe.wrap(this)
                .addConsumer(new ActivitySlidingBackConsumer(this))
                .setRelativeMoveFactor(0f)//结束页面动画和打开页面动画固定
                .addListener(new SimpleSwipeListener() {
                    @Override
                    public void onSwipeStart(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction) {
                        L.e(TAG, "----onSwipeStart----");
                        onActivitySwipeStart();
                    }

                    @Override
                    public void onSwipeRelease(SmartSwipeWrapper wrapper, SwipeConsumer consumer,
                                               int direction, float xVelocity, float yVelocity, float progress) {
                        L.e(TAG, "----onSwipeRelease----");
                        onActivitySwipeRelease();
                    }

                    @Override
                    public void onSwipeOpened(@NonNull SmartSwipeWrapper wrapper, @NonNull SwipeConsumer consumer, int direction) {
                        L.e(TAG, "----onSwipeOpened----");
                        onActivitySwipeOpened();
                        StatusBarCompat.setStatusBarColor(BaseActivity.this, BaseActivity.this.getResources().getColor(R.color.transparent), false);
                        finish();
                    }

                    @Override
                    public void onSwipeClosed(@NonNull SmartSwipeWrapper wrapper, @NonNull SwipeConsumer consumer, int direction) {
                        L.e(TAG, "----onSwipeClosed----");
                        onActivitySwipeClosed();
                    }
                })
                .setSensitivity(0.5f)//手势敏感度，范围0(不动) ~ 1(跟手)
                .setDisableSwipeOnSettling(true)//当页面正在拖动时，禁用拦截。这个时候快速滑动将不会引起页面滑动状态混乱。如果不喜欢这种处理方式，可以单独调用此方法传入false将其关闭。
                .enableLeft();//右划关闭
    }

    public abstract void onActivitySwipeClosed();

    public abstract void onActivitySwipeOpened();

    public abstract void onActivitySwipeRelease();

    public abstract void onActivitySwipeStart();

    /**
     * Read once per onCreate; true makes onCreate call initOpenSwipe.
     */
    public abstract boolean requireOpenSwipeFlag();

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the configuration's orientation is used here, without the width-over-height check
        // from onCreate, and the tablet design width is refitted to match.
        isOrientationLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (DevicesInfoUtils.isTabletDevice(this)) {//仅pad设备使用
            int dpi = isOrientationLandscape ? 1125 : 750;//竖屏宽dp750，横屏宽dp1125
            ScreenFit.get().fitWidth(this, dpi);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Uses the orientation last stored by onCreate or onConfigurationChanged.
        if (DevicesInfoUtils.isTabletDevice(this)) {//仅pad设备使用
            int dpi = isOrientationLandscape ? 1125 : 750;//竖屏宽dp750，横屏宽dp1125
            ScreenFit.get().fitWidth(this, dpi);
        }
        doStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        doResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        doPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        doStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The observer and both listeners registered in onCreate are removed before the subclass
        // hook runs.
        getLifecycle().removeObserver(this);
        // 移除监听器
        NetUtils.removeOnNetStateListener(this);
        if (keyboardChangeListener != null) {
            keyboardChangeListener.destroy();
        }
        doDestroy();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // The language wrapper is applied first; the theme wrapper's applyOverrideConfiguration
        // then overwrites any override with that wrapped context's configuration, so that
        // configuration is the one applied.
        Context context = LanContextWrapper.wrap(newBase);
        super.attachBaseContext(new ContextThemeWrapper(context, R.style.Theme_AppCompat_Empty) {
            @Override
            public void applyOverrideConfiguration(Configuration overrideConfiguration) {
                if (overrideConfiguration != null) {
                    overrideConfiguration.setTo(context.getResources().getConfiguration());
                }

                super.applyOverrideConfiguration(overrideConfiguration);
            }
        });
        // This runs before onCreate, while isOrientationLandscape still holds its default false,
        // so the 750 design width is always chosen here.
        if (DevicesInfoUtils.isTabletDevice(this)) {//仅pad设备使用
            int dpi = isOrientationLandscape ? 1125 : 750;//竖屏宽dp750，横屏宽dp1125
            ScreenFit.get().fitWidth(this, dpi);
        }
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Every field comes from the base context's configuration except uiMode, which keeps the
        // value passed in.
        if (overrideConfiguration != null) {
            int uiMode = overrideConfiguration.uiMode;
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }

        super.applyOverrideConfiguration(overrideConfiguration);
    }

    /**
     * The lifecycle is marked CREATED just before the state is saved; the cast requires
     * getLifecycle to return a LifecycleRegistry.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, @NonNull PersistableBundle outPersistentState) {
        ((LifecycleRegistry) this.getLifecycle()).markState(Lifecycle.State.CREATED);
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Recreates the view model only when it is missing; onCreate has either set it or thrown.
        if (mViewModel == null) {
            mViewModel = createViewModel();
        }
    }

    public abstract M createViewModel();

    public abstract void doCreate();

    public abstract void doStart();

    public abstract void doResume();

    public abstract void doPause();

    public abstract void doStop();

    public abstract void doDestroy();

    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    @NonNull
    @Override
    public StatBundle getStat() {
        // Created lazily as a BIStatBundle; pageStart and pageParameters work on the same
        // instance.
        if (statBundle == null) {
            statBundle = new BIStatBundle();
        }
        return statBundle;
    }

    @Override
    public void pageStart() {
        if (statBundle == null) {
            statBundle = getStat();
        }
        statBundle.setContext(this);
        // Each trace value is copied only when it is non-empty; the defaults below all return an
        // empty string, so only the context is set unless a subclass overrides them.
        if (!TextUtils.isEmpty(traceType())) {
            statBundle.setPageType(traceType());
        }
        if (!TextUtils.isEmpty(traceId())) {
            statBundle.setPageId(traceId());
        }
        if (!TextUtils.isEmpty(traceName())) {
            statBundle.setPageName(traceName());
        }
        if (!TextUtils.isEmpty(parentTraceName())) {
            statBundle.setParentPageName(parentTraceName());
        }
    }

    @Override
    public void pageStop() {
    }

    @Override
    public Map<String, String> pageParameters() {
        // The bundle is created here as well, so parameters can be read before pageStart has run.
        if (statBundle == null) {
            statBundle = new BIStatBundle();
        }
        return statBundle.statMap();
    }

    //===========生命周期观察者onxxx之前的生命周期通知=============
    @CallSuper
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    @Override
    public void OnLifeCycleCreate() {
        // These observer methods run because onCreate registers the activity with its own
        // lifecycle; each forwards to pageTask and skips when it is null. @CallSuper means
        // overrides must call through, or pageTask misses the event.
        if (pageTask == null) {
            L.e(TAG, "OnLifeCycleCreate:::pageTask is null, return");
            return;
        }
        pageTask.onCreate();
    }

    @CallSuper
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    @Override
    public void OnLifeCycleStart() {
        if (pageTask == null) {
            return;
        }
        pageTask.onStart();
    }

    @CallSuper
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    @Override
    public void OnLifeCycleResume() {
        if (pageTask == null) {
            return;
        }
        pageTask.onResume();
    }

    @CallSuper
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    @Override
    public void OnLifeCyclePause() {
        if (pageTask == null) {
            return;
        }
        pageTask.onPause();
    }

    @CallSuper
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    @Override
    public void OnLifeCycleStop() {
        if (pageTask == null) {
            return;
        }
        pageTask.onStop();
    }

    @CallSuper
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @Override
    public void OnLifeCycleDestroy() {
        if (pageTask == null) {
            return;
        }
        pageTask.onDestroy();
    }

    public OnActivityResultListener activityResultListener;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only one listener is held, and setOnActivityResultListener replaces any earlier one; it
        // runs after the superclass handling.
        if (activityResultListener != null) {
            activityResultListener.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Network-state callback from NetUtils, empty unless a subclass overrides it.
     */
    @Override
    public void onStateChanged(int state) {

    }

    public void setOnActivityResultListener(OnActivityResultListener activityResultListener) {
        this.activityResultListener = activityResultListener;
    }

    public void initActionBar(String actionBarTitle) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        actionBar.setElevation(0);
        //自定义ActionBar的view
        View actionBarBase = LayoutInflater.from(this).inflate(R.layout.layout_action_bar_normal, new RelativeLayout(this), false);
        View backbutton = actionBarBase.findViewById(R.id.back);
        backbutton.setOnClickListener((v) -> {
            // When interceptActionbarBackClick returns true, the click does nothing here and the
            // subclass handles back itself.
            if (interceptActionbarBackClick()) {
                return;
            }
            finish();
        });
        TextView title = actionBarBase.findViewById(R.id.title);
        title.setText(actionBarTitle);
        // Posted so the widths are measured before the title is placed. availableWidth is the
        // space on each side of a centred title: a 1080 px screen and a 400 px title give 340, so
        // a 360 px back button puts the title after it, while a 300 px one keeps it centred.
        title.post(() -> {
            int backWidth = backbutton.getMeasuredWidth();
            int titleWidth = title.getMeasuredWidth();
            RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) title.getLayoutParams();
            int availableWidth = (DensityUtil.screenWidth(this) - titleWidth) / 2;
            if (backWidth > availableWidth) {//回退按钮过宽时，标题放在回退按钮之后
                titleParams.addRule(RelativeLayout.END_OF, R.id.back);
            } else {
                titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            }
            title.setLayoutParams(titleParams);
        });
        actionBar.setCustomView(actionBarBase);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        // setDisplayOptions replaces all display options with DISPLAY_SHOW_CUSTOM alone.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);
        // The Toolbar becomes the custom view's parent only after setCustomView, so this must
        // follow it; clearing its padding and content insets removes the gaps around the custom
        // view.
        Toolbar parent = (Toolbar) actionBarBase.getParent();
        parent.setPadding(0, 0, 0, 0);
        parent.setContentInsetsAbsolute(0, 0);
    }

    /**
     * Empty by default; subclasses override it to react to the show and hide events from
     * keyboardChangeListener.
     */
    @Override
    public void onKeyboardChange(boolean isShow, int keyboardInfoHeight) {
    }

    @Override
    public String parentTraceName() {
        return "";
    }

    @Override
    public String traceId() {
        return "";
    }

    @Override
    public String traceName() {
        return "";
    }

    @Override
    public String traceType() {
        return "";
    }
}
