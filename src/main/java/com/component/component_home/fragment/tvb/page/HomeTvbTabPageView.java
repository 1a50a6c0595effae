/*
 * Callback through which the view model hands the built TVB rows to the fragment.
 */
package com.component.component_home.fragment.tvb.page;

import com.component.component_home.fragment.tvb.model.TvbModel;
import com.component.module_base.page.PageView;

import java.util.List;

public interface HomeTvbTabPageView extends PageView {
    void tvbFeedListDataObserver(String user_id, List<TvbModel> model);
}
