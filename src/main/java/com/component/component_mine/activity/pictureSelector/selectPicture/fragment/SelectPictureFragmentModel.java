/*
 * Empty page model passed to the fragment's view model; holds no state.
 */
package com.component.component_mine.activity.pictureSelector.selectPicture.fragment;

import com.component.module_base.page.PageModel;

public class SelectPictureFragmentModel  implements PageModel {
}
