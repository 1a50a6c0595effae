package com.component.component_home_export.model;

import androidx.annotation.Keep;

import com.component.component_common.BaseModel;

import java.io.Serializable;

/**
 * Answer of the campaign API's vod_days: on how many days of the campaign the user watched.
 */
@Keep
public class ActivitiesLoginDaysModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Keep
    public static class DataBean implements Serializable {
        private int days;

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }
    }
}
