/*
 * Empty page model holding no state, passed to the crop view model.
 */
package com.component.component_mine.activity.pictureSelector.cropPicture;

import com.component.module_base.page.PageModel;

public class CropPicturePageModel implements PageModel {



    public CropPicturePageModel() {

    }
}
