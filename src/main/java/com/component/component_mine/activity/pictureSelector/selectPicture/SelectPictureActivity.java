/*
 * Routed screen that hosts the picture-selection fragment. On create it sets the action-bar title
 * and sets the PictureConfig key and Crop extra prefix to the app's package name. It then adds a
 * new SelectPictureFragment to fragment_container. It pairs with SelectPicturePageViewModel, which
 * is built with an empty SelectPicturePageModel. There is no page task, and every lifecycle and
 * swipe hook here is empty.
 */
package com.component.component_mine.activity.pictureSelector.selectPicture;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.component.component_mine.R;
import com.component.component_mine.activity.pictureSelector.selectPicture.fragment.SelectPictureFragment;
import com.component.component_mine.activity.pictureSelector.selector.config.Crop;
import com.component.component_mine.activity.pictureSelector.selector.config.PictureConfig;
import com.component.component_mine.databinding.LayoutActivitySelectPictureBinding;
import com.component.module_base.page.BaseActivity;
import com.component.module_base.task.PageTask;

@Route(path = "/mine/SelectPictureActivity")
public class SelectPictureActivity extends BaseActivity<SelectPicturePageViewModel, LayoutActivitySelectPictureBinding>
        implements SelectPicturePageView{

    /**
     * Returning false turns the swipe flag off for this page, and the swipe callbacks below do
     * nothing either way.
     */
    @Override
    public boolean requireOpenSwipeFlag() {
        return false;
    }

    @Override
    public SelectPicturePageViewModel createViewModel() {
        return new SelectPicturePageViewModel(getApplication(), this, new SelectPicturePageModel());
    }

    @Override
    public void doCreate() {
        initActionBar(getResources().getString(R.string.mine_select_picture_str));
        // Both values are taken from the package name and are set before the fragment is added.
        PictureConfig.setKey(getPackageName());
        Crop.setExtraPrefix(getPackageName());
        //选择图片
        SelectPictureFragment fragment = SelectPictureFragment.getInstance();
        // commitAllowingStateLoss does not throw if the activity state was already saved, but the
        // add can then be lost when the state is restored.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, fragment, SelectPictureFragment.TAG)
                .commitAllowingStateLoss();
    }

    @Override
    public PageTask getPageTask() {
        return null;
    }

    @Override
    public void doStart() {

    }

    @Override
    public void doStop() {

    }

    @Override
    public void doDestroy() {

    }

    @Override
    public void doResume() {

    }

    @Override
    public void doPause() {

    }

    @Override
    public void onActivitySwipeStart() {

    }

    @Override
    public void onActivitySwipeRelease() {

    }

    @Override
    public void onActivitySwipeOpened() {

    }

    @Override
    public void onActivitySwipeClosed() {

    }
}
