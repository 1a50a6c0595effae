/*
 * Mall slot layout names and link-type names, held as string constants whose values are the
 * literal identifiers, grouped between start and end markers.
 */
package com.component.component_mall;

public class MallConstant {

    // 商城 - 坑位layout区域start
    public final static String LAYOUT_CTM_Category_Mall_Banner = "CTM_Category_Mall_Banner";
    public final static String LAYOUT_CTM_Category_Mall_Item = "CTM_Category_Mall_Item";
    public final static String LAYOUT_CTM_Category_Mall_List = "CTM_Category_Mall_List";

    /**
     * These layout names are for jump targets, kept apart from the category layouts above.
     */
    public final static String LAYOUT_JUMP_CTM_Mall_Detail = "CTM_Mall_Detail";
    public final static String LAYOUT_JUMP_CTM_Mall_Detail_More = "CTM_Mall_Detail_More";
    // 商城 - 坑位layout区域end

    // 商城 - 坑位linkType区域start
    public final static String CTM_DEEP_LINK = "CTM_Deep_Link";
    public final static String CTM_LINK = "CTM_Link";
    // 商城 - 坑位linkType区域end

}
