/*
 * Seeds the chain callback with the vod type, the asset id as program id, and the play model. It
 * then records under Pre_Check_Key whether the order URL calls for a checkPlay request, and
 * continues the chain.
 */
package com.component.component_home.fragment.hmvod.task;

import com.component.component_detail_export.HmvodPlayModel;
import com.lanmerel.tv.framework.executor.Task;
import com.lanmerel.tv.log.L;

/**
 * HmvodPreCheckTask Hmvod播放预检测的task
 */
public class HmvodPreCheckTask implements Task {

    public final String orderUrl;
    public final String vodType;
    public final HmvodPlayModel hmvodPlayModel;
    public static final String Pre_Check_Key = "preCheck";
    public static final String Vod_Type_Key = "vodType";
    public static final String Program_Id_Key = "programId";
    public static final String Hmvod_Play_Model_Key = "hmvodPlayModel";

    public HmvodPreCheckTask(String orderUrl, String vodType, HmvodPlayModel hmvodPlayModel) {
        this.orderUrl = orderUrl;
        this.vodType = vodType;
        this.hmvodPlayModel = hmvodPlayModel;
    }

    @Override
    public void execute(int i, Chain chain, Chain.Callback callback) {
        // The token value is masked in the log. For example, "x?token=abc&a=1" is logged as
        // "x?token=***&a=1".
        L.e("Hmvod", "【HmvodPreCheckTask】orderUrl--->>>" + orderUrl.replaceAll("token=[^&]*", "token=***"));
        L.e("Hmvod", "【HmvodPreCheckTask】检测资产是否需要调用checkPlay");
        callback.put(Vod_Type_Key, vodType);
        callback.put(Program_Id_Key, hmvodPlayModel.getAssetId());
        callback.put(Hmvod_Play_Model_Key, hmvodPlayModel);
        // getm3u8 is tested first, so a URL containing both words gets false. A URL containing
        // neither leaves Pre_Check_Key unset.
        if (orderUrl.contains("getm3u8")) {
            //不需要调用checkPlay接口
            L.e("Hmvod", "【HmvodPreCheckTask】不需要调用checkPlay");
            callback.put(Pre_Check_Key, false);
        } else if (orderUrl.contains("checkPlay")) {
            //需要调用checkPlay接口
            L.e("Hmvod", "【HmvodPreCheckTask】需要调用checkPlay");
            callback.put(Pre_Check_Key, true);
        }
        chain.proceed(callback);
    }
}
