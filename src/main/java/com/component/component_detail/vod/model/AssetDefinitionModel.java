/*
 * Models a list of playable renditions of one video, each with video and audio bitrate, stream
 * type, CDN type and play address, nested as model, data, then vodList. Each rendition carries a
 * caller-set flag and can turn its video bitrate into a localized quality label from the app's
 * string resources. It also stores that label in its own field.
 */
package com.component.component_detail.vod.model;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.component.component_common.BaseModel;
import com.component.component_detail.R;

import java.util.List;

@Keep
public class AssetDefinitionModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Keep
    public static class DataBean {
        /**
         * May be null or empty; nothing here guards against either.
         */
        private List<VodListBean> vodList;

        public List<VodListBean> getVodList() {
            return vodList;
        }

        public void setVodList(List<VodListBean> vodList) {
            this.vodList = vodList;
        }

        @Keep
        public static class VodListBean {
            /**
             * Read only by getDefinitionName, which overwrites it for known bitrates and otherwise
             * returns whatever it already holds.
             */
            private String  definitionName;
            private String vodId;
            /**
             * Primitive, so it reads 0 when never set.
             */
            private int cdnType;
            private String definition;
            private String bitrateName;
            private String audioBitrate;
            private String outputStreamType;
            private String playUrl;
            private String videoBitrate;

            /**
             * Plain flag with no tie to the other fields; false until setCurrentPLayItem(true) is
             * called.
             */
            private boolean isCurrentPLayItem;

            public String getVideoBitrate() {
                return videoBitrate;
            }

            public void setVideoBitrate(String videoBitrate) {
                this.videoBitrate = videoBitrate;
            }

            public String getVodId() {
                return vodId;
            }

            public void setVodId(String vodId) {
                this.vodId = vodId;
            }

            public int getCdnType() {
                return cdnType;
            }

            public void setCdnType(int cdnType) {
                this.cdnType = cdnType;
            }

            public String getDefinition() {
                return definition;
            }

            public void setDefinition(String definition) {
                this.definition = definition;
            }

            public String getBitrateName() {
                return bitrateName;
            }

            public void setBitrateName(String bitrateName) {
                this.bitrateName = bitrateName;
            }

            public String getAudioBitrate() {
                return audioBitrate;
            }

            public void setAudioBitrate(String audioBitrate) {
                this.audioBitrate = audioBitrate;
            }

            public String getOutputStreamType() {
                return outputStreamType;
            }

            public void setOutputStreamType(String outputStreamType) {
                this.outputStreamType = outputStreamType;
            }

            public String getPlayUrl() {
                return playUrl;
            }

            public void setPlayUrl(String playUrl) {
                this.playUrl = playUrl;
            }

            public boolean isCurrentPLayItem() {
                return isCurrentPLayItem;
            }

            public void setCurrentPLayItem(boolean currentPLayItem) {
                isCurrentPLayItem = currentPLayItem;
            }


            /**
             * Maps videoBitrate by exact text: "3000" gives detail_definition_1080_str, "1500" the
             * 720 string, "600" the 480 string. TextUtils.equals compares content and tolerates
             * null, so a null bitrate matches none. For example, bitrate "1500" stores and returns
             * the 720 label, while "2000", "1500 " or "1500.0" fall through and leave
             * definitionName as it was, so the result is the last label set or null.
             */
            public String getDefinitionName(Context context){


                if(TextUtils.equals(videoBitrate, "3000")){
                    definitionName  = context.getResources().getString( R.string.detail_definition_1080_str);

                }  else if (TextUtils.equals(videoBitrate,"1500")) {
                    definitionName = context.getResources().getString( R.string.detail_definition_720_str);
                }else if (TextUtils.equals(videoBitrate,"600")) {
                    definitionName  = context.getResources().getString( R.string.detail_definition_480_str);
                }
                // Returning the field rather than a local means an earlier label persists across
                // later calls.
                return  definitionName;
            }
        }
    }
}
