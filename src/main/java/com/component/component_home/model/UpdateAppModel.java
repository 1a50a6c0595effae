/*
 * Parses an app update response: the base response fields, a message field this class keeps
 * itself, and a list of update entries. Each entry holds the package name, version numbers and
 * ids, a download URL, a checksum string and a type. The entries only hold values; nothing here
 * compares versions or checks files.
 */
package com.component.component_home.model;

import androidx.annotation.Keep;

import com.component.component_common.BaseModel;

import java.util.List;

/**
 * 更新App
 */
@Keep
public class UpdateAppModel extends BaseModel {

    /**
     * Null when the response had no list; it may hold more than one entry.
     */
    private List<DataBean> data;

    /**
     * getMes and setMes below are overridden to use this field instead of whatever BaseModel keeps
     * for the message.
     */
    private String mes;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    @Override
    public String getMes() {
        return mes;
    }

    @Override
    public void setMes(String mes) {
        this.mes = mes;
    }

    @Keep
    public static class DataBean {

        private String appPackage;
        private String appVerDesc;
        /**
         * appVer and appVerBase are ints, so a missing value reads as 0; comparing them with the
         * installed version is left to callers.
         */
        private int appVer;
        private int appId;
        private int siteId;
        private String fileUrl;
        private int appVerId;
        /**
         * Held as received; nothing in this class checks a downloaded file against it.
         */
        private String fileMd5;
        private int type;
        private int appVerBase;
        public String getAppPackage() {
            return appPackage;
        }

        public void setAppPackage(String appPackage) {
            this.appPackage = appPackage;
        }

        public String getAppVerDesc() {
            return appVerDesc;
        }

        public void setAppVerDesc(String appVerDesc) {
            this.appVerDesc = appVerDesc;
        }

        public int getAppVer() {
            return appVer;
        }

        public void setAppVer(int appVer) {
            this.appVer = appVer;
        }

        public int getAppId() {
            return appId;
        }

        public void setAppId(int appId) {
            this.appId = appId;
        }

        public int getSiteId() {
            return siteId;
        }

        public void setSiteId(int siteId) {
            this.siteId = siteId;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public int getAppVerId() {
            return appVerId;
        }

        public void setAppVerId(int appVerId) {
            this.appVerId = appVerId;
        }

        public String getFileMd5() {
            return fileMd5;
        }

        public void setFileMd5(String fileMd5) {
            this.fileMd5 = fileMd5;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getAppVerBase() {
            return appVerBase;
        }

        public void setAppVerBase(int appVerBase) {
            this.appVerBase = appVerBase;
        }
    }
}
