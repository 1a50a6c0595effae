package com.icbc.pay.function.auto.activity;

import com.icbc.pay.common.base.BaseActivity;

/**
 * The real-name verification screen; its flow is in the SDK's hidden code.
 */
public class AutoActivity extends BaseActivity {
}
