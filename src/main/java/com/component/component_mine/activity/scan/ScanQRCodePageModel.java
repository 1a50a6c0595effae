/*
 * Page model for the scan screen; it holds no state or data.
 */
package com.component.component_mine.activity.scan;

import com.component.module_base.page.PageModel;

public class ScanQRCodePageModel implements PageModel {

    public ScanQRCodePageModel(){

    }
}
