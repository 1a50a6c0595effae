/*
 * Marker view interface for the picture-selection activity, adding nothing.
 */
package com.component.component_mine.activity.pictureSelector.selectPicture;

import com.component.module_base.page.PageView;

public interface SelectPicturePageView extends PageView {
}
