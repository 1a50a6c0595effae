/*
 * Holds the latest fetch result for the list page. The view model sets it, to null after a failed
 * request, and invalidate reads it.
 */
package com.component.component_mall.activity.more;

import com.component.component_mall.model.MallMoreData;
import com.component.module_base.page.PageModel;

public class MallMorePageModel implements PageModel {

    public MallMoreData mallMoreData;

    public MallMoreData getMallMoreData() {
        return mallMoreData;
    }

    public void setMallMoreData(MallMoreData mallMoreData) {
        this.mallMoreData = mallMoreData;
    }
}
