/*
 * Base fragment that creates its view model in onCreate, inflates its view binding by reflection
 * from the subclass's second type argument, and forwards each lifecycle callback to an abstract
 * do-hook. It holds one lazily created BIStatBundle that getStat, pageStart and pageParameters
 * share. pageStart fills that bundle from the trace methods and then reports the page visit
 * through PageVisitStatistics.
 */
package com.component.module_base.page;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.component.module_base.page.statistics.BIStatBundle;
import com.component.module_base.page.statistics.IStatistics;
import com.component.module_base.page.statistics.StatBundle;
import com.component.module_base.statistics.common.page.Page;
import com.component.module_base.statistics.common.page.PageVisitStatistics;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/** Fragment 基础页面 */
public abstract class BaseFragment<M extends PageViewModel, T extends ViewBinding> extends Fragment implements IStatistics, Page {

  // 页面访问统计使用的 pageStart 连接点
  public static JoinPoint.StaticPart ajc$tjp_0;

  /**
   * Set in onCreateView; when the cached root view is reused, this keeps the binding from the
   * first inflation.
   */
  public T mViewBinding;
  public M mViewModel;

  /**
   * Cached root view; once set, later onCreateView calls return it instead of inflating again.
   */
  public View rootView;

  static {
    ajc$preClinit();
  }

  /**
   * Builds the static join point for execution of this class's public no-argument void pageStart;
   * it runs from the static initializer, so ajc$tjp_0 is set before any pageStart call.
   */
  public static void ajc$preClinit() {
    Factory factory = new Factory("BaseFragment.java", BaseFragment.class);
    ajc$tjp_0 = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "pageStart", "com.component.module_base.page.BaseFragment", "", "", "", "void"), 156);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Created before doCreate so the hook can rely on a non-null view model; a null result stops
    // creation with an exception.
    mViewModel = createViewModel();
    if (mViewModel == null) {
      throw new NullPointerException("view model can not be null");
    }
    doCreate(savedInstanceState);
  }

  @Override
  public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
    super.onViewStateRestored(savedInstanceState);
    // Recreates the view model only if the field is still null when state is restored; an existing
    // one is kept.
    if (mViewModel == null) {
      mViewModel = createViewModel();
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Reuse path: the cached view is detached from any old parent so it can be added to the new
    // container, and doCreateView is skipped, so setup done there runs once per root view.
    if (rootView != null) {
      ViewGroup p = (ViewGroup) rootView.getParent();
      if (p != null) {
        p.removeView(rootView);
      }
      return rootView;
    }
    try {
      // The class that extends BaseFragment must give a concrete binding class as its second
      // type argument, or the binding cannot be found here.
      Class<?> cls = this.getClass();
      // Walks up to the class that directly extends BaseFragment: for Foo extends Bar and Bar
      // extends BaseFragment<VM, BarBinding>, cls stops at Bar and index 1 yields BarBinding.
      while (cls.getSuperclass() != BaseFragment.class) {
        cls = cls.getSuperclass();
      }
      ParameterizedType superClass = (ParameterizedType) cls.getGenericSuperclass();
      Class<T> viewBinding = (Class<T>) superClass.getActualTypeArguments()[1];
      // Calls the binding's static inflate(inflater, parent, attachToParent) with attachToParent
      // false, so the view is not attached to the container here.
      Method inflate = viewBinding.getDeclaredMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
      mViewBinding = (T) inflate.invoke(null, inflater, container, false);
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (rootView == null) {
      rootView = mViewBinding.getRoot();
    }
    // Ensures the returned root has no parent, whatever state it arrived in.
    ViewGroup p = (ViewGroup) rootView.getParent();
    if (p != null) {
      p.removeView(rootView);
    }
    doCreateView(inflater, container, savedInstanceState);

    return rootView;
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    doUserVisibleHint(isVisibleToUser);
  }

  @Override
  public final void onStart() {
    super.onStart();
    doStart();
  }

  @Override
  public final void onResume() {
    super.onResume();
    doResume();
  }

  @Override
  public final void onPause() {
    super.onPause();
    doPause();
  }

  @Override
  public final void onStop() {
    super.onStop();
    doStop();
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    doDestroy();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    doDestroyView();
  }

  public StatBundle statBundle;

  /**
   * Lazily creates the bundle; pageStart and pageParameters use the same null check, so all three
   * share one instance.
   */
  @Override
  public StatBundle getStat() {
    if (statBundle == null) {
      statBundle = new BIStatBundle();
    }
    return statBundle;
  }

  // 创建视图Model
  public abstract M createViewModel();

  /** 页面创建时调用 */
  public abstract void doCreate(@Nullable Bundle savedInstanceState);

  /** 在{@link #doCreate} 之后执行 */
  public abstract void doCreateView(
      LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

  public abstract void doUserVisibleHint(boolean isVisibleToUser);

  public abstract void doDestroyView();

  public abstract void doDestroy();

  public abstract void doStop();

  public abstract void doPause();

  public abstract void doResume();

  public abstract void doStart();

  @Override
  public void pageStart() {
    // Join point for this pageStart execution, handed to the statistics aspect in the finally
    // block.
    JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
    // The try/finally makes the page-visit notice run even if filling the bundle throws.
    try {
      if (statBundle == null) {
        statBundle = new BIStatBundle();
      }
      statBundle.setContext(getContext());

      // Each trace value is copied only when non-empty, so the default empty strings leave the
      // bundle's earlier page fields unchanged.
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
    } finally {
      // 通知页面访问统计
      PageVisitStatistics.aspectOf().afterOnFragmentCreate(point);
    }
  }

  /**
   * Does nothing; the visit is reported only from pageStart.
   */
  @Override
  public void pageStop() {}

  @Override
  public Map<String, String> pageParameters() {
    if (statBundle == null) {
      statBundle = new BIStatBundle();
    }
    // Returns whatever statMap builds from the shared bundle that pageStart fills.
    return statBundle.statMap();
  }

  @Override
  public String traceType() {
    // Empty by default, so pageStart sets no page type unless a subclass overrides this.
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
  public String parentTraceName() {
    return "";
  }
}
