/*
 * Callbacks the detail view model uses to hand over a newly built VodFragment and to announce
 * fragment switches.
 */
package com.component.component_detail;

import com.component.component_detail.vod.VodFragment;
import com.component.module_base.page.PageView;

public interface VodDetailPageView extends PageView {


    void onCurrentFragmentChanged();

    void onVodFragmentCreated(VodFragment vodFragment);


}
