/*
 * An empty page model with no fields or methods.
 */
package com.component.component_mine.activity.web;

import com.component.module_base.page.PageModel;

public class CommonWebPageModel implements PageModel {


}
