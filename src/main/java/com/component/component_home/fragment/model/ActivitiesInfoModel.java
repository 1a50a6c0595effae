/*
 * Wraps a campaign window in a BaseModel reply: data holds start and end times as strings, and
 * nothing here parses them or checks that start comes before end.
 */
package com.component.component_home.fragment.model;

import androidx.annotation.Keep;

import com.component.component_common.BaseModel;

import java.io.Serializable;

/**
 * The user's campaign period (activity_info).
 */
@Keep
public class ActivitiesInfoModel extends BaseModel implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Keep
    public static class DataBean implements Serializable {

        /**
         * Both times are text, and a string comparison orders them correctly only when both share
         * one fixed-width format, so parse them before testing whether the current time falls
         * inside.
         */
        private String activityStartTime;
        private String activityEndTime;

        public String getActivityStartTime() {
            return activityStartTime;
        }

        public void setActivityStartTime(String activityStartTime) {
            this.activityStartTime = activityStartTime;
        }

        public String getActivityEndTime() {
            return activityEndTime;
        }

        public void setActivityEndTime(String activityEndTime) {
            this.activityEndTime = activityEndTime;
        }
    }
}
