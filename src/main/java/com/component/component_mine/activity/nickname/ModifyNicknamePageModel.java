/*
 * Page model with no state or logic for the nickname page.
 */
package com.component.component_mine.activity.nickname;

import com.component.module_base.page.PageModel;

public class ModifyNicknamePageModel implements PageModel {
    //暂无业务
}
