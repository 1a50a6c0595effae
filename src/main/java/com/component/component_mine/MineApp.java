/*
 * Module start-up hook for the "mine" component. initModuleApp logs, initializes the pay SDK with
 * an environment flag and three payment type names, and then registers this object as the app for
 * the picture selector. initModuleData does nothing.
 */
package com.component.component_mine;

import android.app.Application;
import android.content.Context;

import com.component.component_mine.activity.pictureSelector.selector.base.IApp;
import com.component.component_mine.activity.pictureSelector.selector.base.PictureAppMaster;
import com.component.component_mine.activity.pictureSelector.selector.engine.PictureSelectorEngine;
import com.component.component_pay.PaySDK;
import com.component.module_base.BaseApp;
import com.lanmerel.tv.log.L;

public class MineApp extends BaseApp implements IApp {
    @Override
    public void initModuleApp(Application application) {
        L.e("App","----MineApp execute----");
        // The flag comes from the common module's BuildConfig, so the pay environment follows that
        // module's build type.
        PaySDK.initPayType(application, com.component.component_common.BuildConfig.isTestEnvironment,"icbc-ePay","icbc-ePos","MPay");
        // After this call the picture selector reaches getAppContext() and
        // getPictureSelectorEngine() through this object.
        PictureAppMaster.getInstance().setApp(this);
    }

    @Override
    public void initModuleData(Application application) {

    }

    @Override
    public Context getAppContext() {
        return this;
    }

    @Override
    public PictureSelectorEngine getPictureSelectorEngine() {
        return null;
    }
}
