/*
 * Empty page model for the About screen; holds no state.
 */
package com.component.component_mine.activity.about;

import com.component.module_base.page.PageModel;

public class AboutPageModel implements PageModel {
}
