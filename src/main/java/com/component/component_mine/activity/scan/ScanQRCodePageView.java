/*
 * View contract for the scan page that adds nothing to PageView.
 */
package com.component.component_mine.activity.scan;

import com.component.module_base.page.PageView;

public interface ScanQRCodePageView extends PageView {
}
