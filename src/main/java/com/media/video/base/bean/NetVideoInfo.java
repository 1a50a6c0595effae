/*
 * Carries one video's playback response as serializable data: duration, title, pay and queue
 * counters, a current definition, a list of available definitions and a host map, each kept in a
 * private field behind a getter and setter. Two methods add logic of their own: needCharge tests
 * st against 8, and getCurDefPosition scans definitionList for a definition id and returns its
 * index. getPrePlayTime multiplies its stored value by 1000 on read, while its setter stores the
 * value unchanged. The three nested beans also implement Serializable, which Java serialization
 * needs for the fields that hold them.
 */
package com.media.video.base.bean;

import java.io.Serializable;
import java.util.List;

public class NetVideoInfo implements Serializable {

    /**
     * Kept apart from definitionList: no code here keeps the two in step, and getCurDefPosition
     * never reads this field.
     */
    private CurDefinitionBean curDefinition;
    private int danmuState;
    private int duration;
    /**
     * A String here, while both nested definition beans keep fileSize as an int, so values cannot
     * be copied across without conversion.
     */
    private String fileSize;
    private boolean hevc;
    private int iretdetailcode;
    private int isPay;
    private int mExem;
    private String mLnk;
    private String mPLString;
    private int mPLType;
    private int mPlayBackStart;
    private int mPlayBackTime;
    private int mSvrTick;
    private String mTitle;
    /**
     * needCharge reads st alone, so neither this field nor isPay changes its answer.
     */
    private int needPay;
    private int payCh;
    private int prePlayCountPerDay;
    /**
     * Stored exactly as set, and only getPrePlayTime multiplies it by 1000 when reading.
     */
    private int prePlayTime;
    private int queue_rank;
    private int queue_status;
    private int queue_vip_jump;
    private int restPrePlayCount;
    private int retCode;
    private int st;
    private int subErrType;
    private String vid;
    private VideoDownloadHostMapBean videoDownloadHostMap;
    private String wanIP;
    /**
     * Null until setDefinitionList is called, and getCurDefPosition treats null the same as an
     * empty list.
     */
    private List<DefinitionListBean> definitionList;

    /**
     * True only when st is exactly 8, and every other value, including the default 0 before setSt
     * is called, yields false.
     */
    public boolean needCharge() {
        return st == 8;
    }

    // 根据清晰度ID来获取条目位置
    public int getCurDefPosition(int defn) {
        // A null or empty list short-circuits to position 0 before the loop touches it.
        if (definitionList == null || definitionList.size() == 0) {
            return 0;
        }
        // Size is read once before looping, and scanning stops at the first entry whose mDefnId
        // equals defn, so with ids [4, 8, 8] a defn of 8 gives 1, not 2. A null element in the
        // list throws NullPointerException here.
        for (int i = 0, size = definitionList.size(); i < size; i++) {
            if (definitionList.get(i).getMDefnId() == defn) {
                return i;
            }
        }
        // Nothing matched, e.g. ids [4, 8] with defn 16, so this falls back to 0, the same result
        // as a real match on the first entry. Callers cannot tell the two apart from the return
        // value.
        return 0;
    }

    public CurDefinitionBean getCurDefinition() {
        return curDefinition;
    }

    public void setCurDefinition(CurDefinitionBean curDefinition) {
        this.curDefinition = curDefinition;
    }

    public int getDanmuState() {
        return danmuState;
    }

    public void setDanmuState(int danmuState) {
        this.danmuState = danmuState;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public boolean isHevc() {
        return hevc;
    }

    public void setHevc(boolean hevc) {
        this.hevc = hevc;
    }

    public int getIretdetailcode() {
        return iretdetailcode;
    }

    public void setIretdetailcode(int iretdetailcode) {
        this.iretdetailcode = iretdetailcode;
    }

    public int getIsPay() {
        return isPay;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public int getMExem() {
        return mExem;
    }

    public void setMExem(int mExem) {
        this.mExem = mExem;
    }

    public String getMLnk() {
        return mLnk;
    }

    public void setMLnk(String mLnk) {
        this.mLnk = mLnk;
    }

    public String getMPLString() {
        return mPLString;
    }

    public void setMPLString(String mPLString) {
        this.mPLString = mPLString;
    }

    public int getMPLType() {
        return mPLType;
    }

    public void setMPLType(int mPLType) {
        this.mPLType = mPLType;
    }

    public int getMPlayBackStart() {
        return mPlayBackStart;
    }

    public void setMPlayBackStart(int mPlayBackStart) {
        this.mPlayBackStart = mPlayBackStart;
    }

    public int getMPlayBackTime() {
        return mPlayBackTime;
    }

    public void setMPlayBackTime(int mPlayBackTime) {
        this.mPlayBackTime = mPlayBackTime;
    }

    public int getMSvrTick() {
        return mSvrTick;
    }

    public void setMSvrTick(int mSvrTick) {
        this.mSvrTick = mSvrTick;
    }

    public String getMTitle() {
        return mTitle;
    }

    public void setMTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public int getNeedPay() {
        return needPay;
    }

    public void setNeedPay(int needPay) {
        this.needPay = needPay;
    }

    public int getPayCh() {
        return payCh;
    }

    public void setPayCh(int payCh) {
        this.payCh = payCh;
    }

    public int getPrePlayCountPerDay() {
        return prePlayCountPerDay;
    }

    public void setPrePlayCountPerDay(int prePlayCountPerDay) {
        this.prePlayCountPerDay = prePlayCountPerDay;
    }

    /**
     * Scales the raw stored value by 1000 on every read, so setPrePlayTime(30) gives 30000 here.
     * Passing this result back into the setter would scale it a second time. Stored values above
     * 2147483 overflow int when multiplied and wrap around.
     */
    public int getPrePlayTime() {
        return prePlayTime * 1000;
    }

    public void setPrePlayTime(int prePlayTime) {
        this.prePlayTime = prePlayTime;
    }

    public int getQueue_rank() {
        return queue_rank;
    }

    public void setQueue_rank(int queue_rank) {
        this.queue_rank = queue_rank;
    }

    public int getQueue_status() {
        return queue_status;
    }

    public void setQueue_status(int queue_status) {
        this.queue_status = queue_status;
    }

    public int getQueue_vip_jump() {
        return queue_vip_jump;
    }

    public void setQueue_vip_jump(int queue_vip_jump) {
        this.queue_vip_jump = queue_vip_jump;
    }

    public int getRestPrePlayCount() {
        return restPrePlayCount;
    }

    public void setRestPrePlayCount(int restPrePlayCount) {
        this.restPrePlayCount = restPrePlayCount;
    }

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public int getSt() {
        return st;
    }

    public void setSt(int st) {
        this.st = st;
    }

    public int getSubErrType() {
        return subErrType;
    }

    public void setSubErrType(int subErrType) {
        this.subErrType = subErrType;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public VideoDownloadHostMapBean getVideoDownloadHostMap() {
        return videoDownloadHostMap;
    }

    public void setVideoDownloadHostMap(VideoDownloadHostMapBean videoDownloadHostMap) {
        this.videoDownloadHostMap = videoDownloadHostMap;
    }

    public String getWanIP() {
        return wanIP;
    }

    public void setWanIP(String wanIP) {
        this.wanIP = wanIP;
    }


    /**
     * Returns the held list itself, not a copy, so edits made through it change this object's
     * list.
     */
    public List<DefinitionListBean> getDefinitionList() {
        return definitionList;
    }

    /**
     * Keeps the caller's list reference as is, so a later change to that list is seen here and by
     * getCurDefPosition.
     */
    public void setDefinitionList(List<DefinitionListBean> definitionList) {
        this.definitionList = definitionList;
    }

    /**
     * Has the same six fields as DefinitionListBean but is a separate type, so one cannot be
     * assigned or passed as the other without copying field by field.
     */
    public static class CurDefinitionBean implements Serializable {
        private boolean audioOnly;
        private int fileSize;
        private String mDefn;
        private int mDefnId;
        private String mDefnName;
        private int vip;

        public boolean isAudioOnly() {
            return audioOnly;
        }

        public void setAudioOnly(boolean audioOnly) {
            this.audioOnly = audioOnly;
        }

        public int getFileSize() {
            return fileSize;
        }

        public void setFileSize(int fileSize) {
            this.fileSize = fileSize;
        }

        public String getMDefn() {
            return mDefn;
        }

        public void setMDefn(String mDefn) {
            this.mDefn = mDefn;
        }

        public int getMDefnId() {
            return mDefnId;
        }

        public void setMDefnId(int mDefnId) {
            this.mDefnId = mDefnId;
        }

        public String getMDefnName() {
            return mDefnName;
        }

        public void setMDefnName(String mDefnName) {
            this.mDefnName = mDefnName;
        }

        public int getVip() {
            return vip;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }
    }

    /**
     * One entry of definitionList, and its mDefnId is the key getCurDefPosition compares against.
     */
    public static class DefinitionListBean implements Serializable {
        private boolean audioOnly;
        private int fileSize;
        private String mDefn;
        private int mDefnId;
        private String mDefnName;
        private int vip;

        public boolean isAudioOnly() {
            return audioOnly;
        }

        public void setAudioOnly(boolean audioOnly) {
            this.audioOnly = audioOnly;
        }

        public int getFileSize() {
            return fileSize;
        }

        public void setFileSize(int fileSize) {
            this.fileSize = fileSize;
        }

        public String getMDefn() {
            return mDefn;
        }

        public void setMDefn(String mDefn) {
            this.mDefn = mDefn;
        }

        public int getMDefnId() {
            return mDefnId;
        }

        public void setMDefnId(int mDefnId) {
            this.mDefnId = mDefnId;
        }

        public String getMDefnName() {
            return mDefnName;
        }

        public void setMDefnName(String mDefnName) {
            this.mDefnName = mDefnName;
        }

        public int getVip() {
            return vip;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }
    }

    /**
     * Four independent String slots, each null until its setter runs, and no method here reads
     * them together.
     */
    public static class VideoDownloadHostMapBean implements Serializable {
        // Field names are used as-is by serialization
        private String _$0;
        private String _$1;
        private String _$2;
        private String _$3;

        public String get_$0() {
            return _$0;
        }

        public void set_$0(String _$0) {
            this._$0 = _$0;
        }

        public String get_$1() {
            return _$1;
        }

        public void set_$1(String _$1) {
            this._$1 = _$1;
        }

        public String get_$2() {
            return _$2;
        }

        public void set_$2(String _$2) {
            this._$2 = _$2;
        }

        public String get_$3() {
            return _$3;
        }

        public void set_$3(String _$3) {
            this._$3 = _$3;
        }
    }
}
