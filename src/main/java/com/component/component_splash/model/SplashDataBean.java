package com.component.component_splash.model;

import androidx.annotation.Keep;

import com.component.component_common.BaseModel;

/**
 * Answer of the content API's mStartImage: the start (splash) image's URL and how many
 * seconds it stays on screen (a number as text).
 */
@Keep
public class SplashDataBean extends BaseModel {

    private DataBean data = new DataBean();

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Keep
    public static class DataBean {
        private String startImage;
        private String stayTime;

        public String getStartImage() {
            return startImage;
        }

        public void setStartImage(String startImage) {
            this.startImage = startImage;
        }

        public String getStayTime() {
            return stayTime;
        }

        public void setStayTime(String stayTime) {
            this.stayTime = stayTime;
        }
    }
}
