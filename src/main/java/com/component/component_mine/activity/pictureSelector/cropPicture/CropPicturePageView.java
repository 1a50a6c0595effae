package com.component.component_mine.activity.pictureSelector.cropPicture;

import com.component.module_base.page.PageView;

/**
 * 裁剪图片
 */
public interface CropPicturePageView extends PageView {
}
