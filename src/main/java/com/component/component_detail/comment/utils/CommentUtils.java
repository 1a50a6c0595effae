package com.component.component_detail.comment.utils;

import com.component.component_common.utils.CommonUtils;

/**
 * The comment screens' name for the picture helpers (compress a picked picture into the cache,
 * delete one cached file or the whole cache); the helpers themselves live in CommonUtils.
 */
public class CommentUtils extends CommonUtils {
}
