/*
 * Empty page model for the feedback screen; carries no state.
 */
package com.component.component_mine.activity.callCenter;

import com.component.module_base.page.PageModel;

public class CallCenterPageModel implements PageModel {
}
