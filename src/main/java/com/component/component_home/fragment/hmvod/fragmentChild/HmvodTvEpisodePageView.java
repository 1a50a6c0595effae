/*
 * Marker view interface that adds nothing to PageView.
 */
package com.component.component_home.fragment.hmvod.fragmentChild;

import com.component.module_base.page.PageView;

public interface HmvodTvEpisodePageView extends PageView {
}
