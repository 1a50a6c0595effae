package com.icbc.pay.language.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's texts by code (e.g. "77305P"). The texts are a language pack the SDK loads from its
 * server; until one is loaded a code resolves to the caller's default, or to nothing.
 */
public class LanguageUtils {
    private static final Map<String, String> TEXTS = new HashMap<>();
    private static String currentLanguage = "zh_TW";

    public interface Listener {
        void isSuccess(boolean isSuccess, String languageId);
    }

    public static String getTrans(String code) {
        return getTrans(code, "");
    }

    public static String getTrans(String code, String defaultText) {
        synchronized (TEXTS) {
            String text = TEXTS.get(code);
            return text != null ? text : defaultText;
        }
    }

    /** Puts a loaded language pack in place. */
    public static void setTexts(String languageId, Map<String, String> texts) {
        synchronized (TEXTS) {
            TEXTS.clear();
            TEXTS.putAll(texts);
            currentLanguage = languageId;
        }
    }

    public static String getCurrentLanguage() {
        return currentLanguage;
    }
}
