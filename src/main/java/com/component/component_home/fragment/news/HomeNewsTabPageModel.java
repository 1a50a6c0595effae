/*
 * Empty page model for the news tab, adding nothing to PageModel.
 */
package com.component.component_home.fragment.news;

import com.component.module_base.page.PageModel;

public class HomeNewsTabPageModel implements PageModel {
}
