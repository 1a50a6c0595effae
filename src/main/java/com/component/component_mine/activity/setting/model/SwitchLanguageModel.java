/*
 * A mutable bean holding one language option's numeric type, two strings and a selection flag;
 * @Keep stops the shrinker from renaming or removing it.
 */
package com.component.component_mine.activity.setting.model;

import androidx.annotation.Keep;

/**
 * One row of the switch-language dialog: languageType 1 zh_TW / 2 en_US.
 */
@Keep
public class SwitchLanguageModel {
    /**
     * Stays 0, which matches neither listed type, until set.
     */
    private int languageType;
    private String languageStr;
    private String language;
    private boolean selected;

    public int getLanguageType() {
        return languageType;
    }

    public void setLanguageType(int languageType) {
        this.languageType = languageType;
    }

    public String getLanguageStr() {
        return languageStr;
    }

    public void setLanguageStr(String languageStr) {
        this.languageStr = languageStr;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
