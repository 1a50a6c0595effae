package com.component.component_splash.task;

import com.component.component_splash.databinding.ActivitySplashBinding;
import com.component.module_base.page.IActPage;
import com.component.module_base.task.PageTask;
import com.lanmerel.tv.framework.executor.Task;
import com.lanmerel.tv.framework.executor.impl.ReactTaskChain;

/**
 * The splash page's own task: when the page is created it shows the bundled splash image
 * (LoadLocalGifTask on local_splash_img) while SplashActivity's chain fetches the server's
 * image.
 */
public class SplashPageTask extends PageTask {

    public SplashPageTask(IActPage iActPage) {
        super(iActPage);
    }

    /**
     * Runs the bundled image step in the given chain.
     */
    @Override
    public void execute(int index, Task.Chain chain, Task.Chain.Callback callback) {
        ActivitySplashBinding binding = (ActivitySplashBinding) iActPage.getViewBinding();
        if (binding == null) {
            chain.proceed(callback);
            return;
        }
        new LoadLocalGifTask(iActPage.getActivity(), binding.localSplashImg).execute(index, chain, callback);
    }

    @Override
    public void onCreate() {
        executePageDiff();
        ReactTaskChain.from(0)
                .add(this)
                .proceed(new Task.Chain.SubCallback() {
                });
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    /**
     * The bundled image shows under the server's image.
     */
    @Override
    public void executePageDiff() {
        ActivitySplashBinding binding = (ActivitySplashBinding) iActPage.getViewBinding();
        if (binding != null) {
            binding.localSplashImg.setVisibility(android.view.View.VISIBLE);
        }
    }
}
