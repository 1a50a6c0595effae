/*
 * Empty page model that carries no data for the episode page.
 */
package com.component.component_home.fragment.hmvod.fragmentChild;

import com.component.module_base.page.PageModel;

public class HmvodTvEpisodePageModel implements PageModel {
}
