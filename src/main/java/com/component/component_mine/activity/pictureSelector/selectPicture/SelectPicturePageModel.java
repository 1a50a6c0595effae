/*
 * Empty page model for the picture-selection activity; holds no state.
 */
package com.component.component_mine.activity.pictureSelector.selectPicture;

import com.component.module_base.page.PageModel;

public class SelectPicturePageModel implements PageModel {
}
