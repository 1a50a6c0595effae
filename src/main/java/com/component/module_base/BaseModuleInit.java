/*
 * Sets up the app's shared services in the main process only: the HTTP client, the Glide-backed
 * image loader, the disk caches with a default language, and then the native player. Player setup
 * follows a fixed order. getCurAppDir fills the static directory fields and the arm64 flag.
 * copyPlayerIni uses them to have ModuleManager generate MV3Plugin.ini in the files directory.
 * initArcSDK then loads one of two native library sets, chosen by that same flag. In this class
 * the static fields are written only by getCurAppDir.
 */
package com.component.module_base;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.volley.ext.HttpRequest;
import android.volley.ext.HttpRequestInitConfig;

import com.talmerex.MediaPlayer.ModuleManager;
import com.component.module_base.utils.AppUtils;
import com.component.module_base.utils.ExtCache;
import com.component.module_base.utils.NetUtils;
import com.lanmerel.tv.imageload.IImageFetcher;
import com.lanmerel.tv.imageload.ImageLoader;
import com.lanmerel.tv.log.L;

import java.io.File;
import java.util.ArrayList;

import lanmerel.tv.cache.CacheHelper;

public class BaseModuleInit {

    public static final String TAG = BaseModuleInit.class.getSimpleName();
    /**
     * After getCurAppDir this is dataDir with "lib/" appended, e.g. "/data/user/0/app" becomes
     * "/data/user/0/app/lib/".
     */
    public static String _strLibsDir;//libs的目录。
    /**
     * After getCurAppDir this is the absolute files directory ending in "/", so "MV3Plugin.ini"
     * can be appended directly.
     */
    public static String _strFileDir;//files的目录。
    /**
     * After getCurAppDir this is nativeLibraryDir plus a trailing "/"; it is used instead of
     * _strLibsDir when _isArm64 is true.
     */
    public static String _strArm64LibsDir;
    /**
     * Stays false until getCurAppDir runs; copyPlayerIni and initArcSDK both branch on it.
     */
    public static boolean _isArm64 = false;//默认是armV7的库。

    public static void init(Application application) {
        // A null application makes init a silent no-op.
        if (application == null) {
            return;
        }
        // 判断是否是主进程
        if (AppUtils.isMainProcess(application)) {
            // 网络初始化
            NetUtils.init(application);
            // HttpRequest初始化
            final HttpRequestInitConfig httpRequestInitConfig = new HttpRequestInitConfig();
            httpRequestInitConfig.setIgnoreSSLCert(false);
            // The user agent takes the form "CTM/<versionName>/<versionCode>", e.g. versionName
            // 1.2.0 and code 12 give "CTM/1.2.0/12".
            httpRequestInitConfig.setUserAgent("CTM/" + AppUtils.getAppVersionName(application) + "/" + AppUtils.getAppVersionCode(application));// UA
            HttpRequest.instance().init(application, httpRequestInitConfig);


            // imageLoader
            IImageFetcher.InitConfig imageLoaderConfig = new IImageFetcher.InitConfig();//IImageFetcher 配置
            imageLoaderConfig.setBmpConfig(Bitmap.Config.ARGB_8888);
            imageLoaderConfig.setTimeOutSecs(30);

            ImageLoader.init(application, ImageLoader.Type.GLIDE, imageLoaderConfig);

            //Cache
            CacheHelper.init(application);
            ExtCache.initCache(application, "diskCache");
            // LANG is written only when the disk cache holds no non-empty value for it, so an
            // existing value is never overwritten here.
            if (TextUtils.isEmpty(CacheHelper.getDisk().getAsString("LANG"))) {
                CacheHelper.getDisk().put("LANG", "zh_TW");
            }

            // 播放器
            initArcSDK(application);

        }
    }

    public static void initArcSDK(Context context) {
        // This must run first because it calls getCurAppDir, which sets _isArm64; without it the
        // flag keeps its false default and the non-arm64 libraries are chosen.
        copyPlayerIni(context);
        if (_isArm64) {
            LoadLibrarayArm64();
        } else {
            LoadLibraray();
        }
    }

    public static void copyPlayerIni(Context context) {
        // Fills the static directory fields and _isArm64 that the rest of this method reads; the
        // returned path is ignored.
        getCurAppDir(context);
        ArrayList<Integer> videoDecodeList = new ArrayList<Integer>();
        videoDecodeList.add(0x32363420);//"264 "
        videoDecodeList.add(0x68657663);//"hevc"
        videoDecodeList.add(0x6d703320);//"mp3 "
        videoDecodeList.add(0x61616320);//"aac "

        ArrayList<Integer> audioDecodeList = new ArrayList<Integer>();
        audioDecodeList.add(0x6d703420);//"mp4 "
        audioDecodeList.add(0x666c7620);//"flv "
        audioDecodeList.add(0x74732020);//"ts  "

        ModuleManager pManger = new ModuleManager(null, videoDecodeList, audioDecodeList);
        pManger.QueryRequiredModules();


        // If the files directory is missing and cannot be created, the method returns without
        // generating MV3Plugin.ini, yet initArcSDK still goes on to load the libraries.
        File fileTest = new File(_strFileDir);
        if (!fileTest.exists()) {
            if (!fileTest.mkdirs()) {
                return;
            }
        }

        // The config is generated against the native library directory on arm64 and against
        // dataDir plus "lib/" otherwise; in both cases it goes to <files dir>/MV3Plugin.ini.
        if (_isArm64) {
            pManger.GenerateConfigFile(_strArm64LibsDir, _strFileDir + "MV3Plugin.ini");
        } else {
            pManger.GenerateConfigFile(_strLibsDir, _strFileDir + "MV3Plugin.ini");

        }


    }

    public static String getCurAppDir(Context context) {
        final ApplicationInfo info = context.getApplicationInfo();
        _strLibsDir = info.dataDir;
        _strFileDir = context.getFilesDir().getAbsolutePath();
        _strArm64LibsDir = info.nativeLibraryDir;
        // The suffix is tested before "/" is appended, because afterwards endsWith("arm64") would
        // always fail; ".../lib/arm64" gives true, ".../lib/arm" gives false.
        _isArm64 = _strArm64LibsDir.endsWith("arm64");
        _strArm64LibsDir += "/";

        // "/" is added only when absent, so "/data/app" and "/data/app/" both become
        // "/data/app/lib/".
        if (!_strLibsDir.endsWith("/")) {
            _strLibsDir += "/";
        }
        _strLibsDir += "lib/";

        if (!_strFileDir.endsWith("/")) {
            _strFileDir += "/";
        }

        if (!_strFileDir.endsWith("/")) {
            _strFileDir += "/";
        }


        // Returns dataDir itself, without the "lib/" suffix stored in _strLibsDir.
        return context.getApplicationInfo().dataDir;
    }

    /**
     * Each load has its own try block, so a missing library is logged and the rest are still
     * attempted; no UnsatisfiedLinkError leaves this method.
     */
    public static void LoadLibrarayArm64() {
        //libmv3_platform.so
        try {
            System.loadLibrary("mv3_platform");
        } catch (UnsatisfiedLinkError e) {
            L.e(TAG, "load Arm64 libmv3_platform.so failed," + e.getMessage());
        }

        //mv3_common
        try {
            System.loadLibrary("mv3_common");
        } catch (UnsatisfiedLinkError e) {
            L.e(TAG, "load libmv3_common.so failed," + e.getMessage());
        }

        //libmv3_mpplat.so
        try {
            System.loadLibrary("mv3_mpplat");
        } catch (UnsatisfiedLinkError e) {
            L.e(TAG, "load libmv3_mpplat.so failed," + e.getMessage());
        }

        //libmv3_playerbase.so
        try {
            System.loadLibrary("mv3_playerbase");
        } catch (UnsatisfiedLinkError e) {
            L.e(TAG, "load libmv3_playerbase.so failed," + e.getMessage());
        }


        //libmv3_jni.so
        try {
            L.e(TAG, "LoadLibraray : load libmv3_jni.so");
            System.loadLibrary("mv3_jni");
        } catch (UnsatisfiedLinkError e) {
            L.e(TAG, "load libmv3_jni.so failed, " + e.getMessage());
        }
    }

    /**
     * The first three loads are unguarded, so an UnsatisfiedLinkError from any of them propagates
     * out through initArcSDK and init, and the remaining loads are skipped. The last two are only
     * logged on failure, and this path loads mv3_jni_4.0 where the arm64 path loads mv3_jni.
     */
    public static void LoadLibraray() {
        System.loadLibrary("mv3_platform");
        System.loadLibrary("mv3_common");
        System.loadLibrary("mv3_mpplat");

        try {
            System.loadLibrary("mv3_playerbase");
        } catch (UnsatisfiedLinkError e) {
            L.e(TAG, "load libmv3_playerbase.so failed");
        }
        try {
            System.loadLibrary("mv3_jni_4.0");
        } catch (UnsatisfiedLinkError e) {
            L.e(TAG, "load libmv3_jni_4.0.so failed");
        }
    }
}
