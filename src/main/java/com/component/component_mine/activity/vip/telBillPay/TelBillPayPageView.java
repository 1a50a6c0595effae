/*
 * Callbacks the view model calls on its page view after each request reply and each countdown
 * tick; the activity implements them to update its buttons.
 */
package com.component.component_mine.activity.vip.telBillPay;

import com.component.component_common.BaseModel;
import com.component.module_base.page.PageView;

public interface TelBillPayPageView extends PageView {

    /**
     * 当请求图片验证码有响应时触发
     */
    void onGetPicCodeObserver();
    /**
     * 请求短信验证码触发
     */
    void onFetchSMSCodeObserver();

    /**
     * 获取短信验证码的倒计时实时更新
     * @param num 剩余秒数
     */
    void onTimeCountdownObserver(long num);

    /**
     * 当请求短信判断验证码有响应时触发
     */
    void onCheckSmsCodeObserver(BaseModel baseModel);
}
