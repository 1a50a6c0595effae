/*
 * Single-method callback that the home service stores for the privacy-consent agree button.
 */
package com.component.component_home_export;

/**
 * 隐私政策“同意”按钮的点击事件监听
 */
public interface OnPrivacyAgreeBtnClickListener {

    void onAgreeBtnClick();
}
