package com.icbc.pay.common.ui;

/**
 * A plain web page of the SDK (e.g. a merchant's page), its URL in the extra "web_url".
 */
public class CommonWebActivity extends WebViewActivity {
}
