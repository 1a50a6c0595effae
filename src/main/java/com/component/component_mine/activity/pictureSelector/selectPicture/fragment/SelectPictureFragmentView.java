package com.component.component_mine.activity.pictureSelector.selectPicture.fragment;

import com.component.component_mine.activity.pictureSelector.selector.entity.LocalMediaFolder;
import com.component.module_base.page.PageView;

import java.util.List;

/**
 * What the picture grid hears from its view model: the albums read from the media store.
 */
public interface SelectPictureFragmentView extends PageView {

    void onFetchAllAlbumDataObserver(List<LocalMediaFolder> separationAlbumList);
}
