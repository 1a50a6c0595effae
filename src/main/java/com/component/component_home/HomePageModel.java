/*
 * Empty model type that fills HomeViewModel's model type parameter.
 */
package com.component.component_home;

import com.component.module_base.page.PageModel;

public class HomePageModel implements PageModel {

}
