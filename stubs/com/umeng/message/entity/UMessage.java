// Stand-in for the Umeng push SDK's com.umeng.message.entity.UMessage: a push message with the
// fields UmengSharePushManager reads.
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

public class UMessage {
    public String msg_id;
    public String title;
    public String text;
    public String img;
    public Map<String, String> extra = new HashMap<>();

    public UMessage() {
    }

    public UMessage(String msg_id, String title, String text, String img, Map<String, String> extra) {
        this.msg_id = msg_id;
        this.title = title;
        this.text = text;
        this.img = img;
        if (extra != null) {
            this.extra = extra;
        }
    }
}
