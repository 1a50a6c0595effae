/*
 * Builds a Context whose resources use the language stored under the "LANG" key of
 * CacheHelper.getDisk(). wrap maps the stored code to a Locale and passes it to getLanContext.
 * getLanContext sets that locale on a configuration and creates a configuration context from it,
 * and wrap returns the result inside a plain ContextWrapper.
 */
package com.component.module_base.utils.language;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import java.util.Locale;

import lanmerel.tv.cache.CacheHelper;

public class LanContextWrapper extends ContextWrapper {
    public static final String LANG_EN = "en";
    public static final String LANG_CN = "cn";
    public static final String LANG_HK = "hk";

    public LanContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrap(Context context) {
        String lang = CacheHelper.getDisk().getAsString("LANG");
        Context lanContext = null;
        Locale srcLocale = null;
        // Known codes map directly, and an empty value follows the system language. Any other
        // value falls to the default branch and gives traditional Chinese.
        switch (lang) {
            case "zh_CN":
                srcLocale = Locale.SIMPLIFIED_CHINESE;
                break;
            case "en_US":
                srcLocale = Locale.ENGLISH;
                break;
            case "zh_TW":
                srcLocale = Locale.TRADITIONAL_CHINESE;
                break;
            case "":
                // 未设置语言时跟随系统语言
                String language = Locale.getDefault().getLanguage();
                // For example, a system language of "en" gives English, "zh" picks simplified or
                // traditional by country below, and "fr" gives Locale.CHINESE.
                if (TextUtils.isEmpty(language)) {
                    srcLocale = Locale.CHINESE;
                } else if (language.contains("en")) {
                    srcLocale = Locale.ENGLISH;
                } else if (language.startsWith("zh")) {
                    // 香港、台湾地区使用繁体，其余使用简体
                    String displayCountry = Locale.getDefault().getDisplayCountry();
                    // getDisplayCountry returns the name in the default display locale's language,
                    // so the match depends on the exact spelling of these two fixed strings.
                    if (displayCountry.equals("\u9999\u6e2f\u7279\u5225\u884c\u653f\u5340")
                            || displayCountry.equals("\u53f0\u7063")) {
                        srcLocale = Locale.TRADITIONAL_CHINESE;
                    } else {
                        srcLocale = Locale.SIMPLIFIED_CHINESE;
                    }
                } else {
                    srcLocale = Locale.CHINESE;
                }
                break;
            default:
                srcLocale = Locale.TRADITIONAL_CHINESE;
                break;

        }
        lanContext = getLanContext(context, srcLocale);

        return new ContextWrapper(lanContext);
    }

    public static Context getLanContext(Context context,Locale srcLocale){
        Context lanContext;
        Configuration configuration = context.getApplicationContext().getResources().getConfiguration();
        // From API 24 a locale list is set as well, and LocaleList.setDefault also changes the
        // process-wide default locale, so later Locale.getDefault calls see the chosen language.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(srcLocale);
            LocaleList localeList = new LocaleList(srcLocale);
            LocaleList.setDefault(localeList);
            configuration.setLocales(localeList);
            lanContext = context.createConfigurationContext(configuration);
        } else {
            configuration.setLocale(srcLocale);
            lanContext = context.createConfigurationContext(configuration);

        }

        return lanContext;

    }
}
