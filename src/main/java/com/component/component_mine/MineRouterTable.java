/*
 * ARouter route paths for the mine module, each "/mine/" followed by an activity name. ARouter
 * groups routes by the first path segment, so all of these fall in the "mine" group. Each string
 * must match exactly the path its target activity registers, or navigation finds no route.
 */
package com.component.component_mine;

public interface MineRouterTable {

    String PATH_PAGE_SETTING = "/mine/SettingActivity";
    String PATH_PAGE_SELECT_PICTURE = "/mine/SelectPictureActivity";
    String PATH_PAGE_CONFIRM_LOGIN = "/mine/ConfirmLoginActivity";
    String PATH_PAGE_MODIFY_NICKNAME = "/mine/ModifyNicknameActivity";
    String PATH_PAGE_COLLECT = "/mine/CollectActivity";
    String PATH_PAGE_MINE_MSG = "/mine/MineMsgActivity";
    String PATH_PAGE_MINE_COMMENT = "/mine/MineCommentActivity";
    String PATH_PAGE_MINE_LIKE = "/mine/MineLikeActivity";
    String PATH_PAGE_ORDER_RECORD = "/mine/OrderRecordActivity";
    String PATH_PAGE_VIP_CENTER = "/mine/VipCenterActivity";
    String PATH_PAGE_ORDER_CLAUSE = "/mine/OrderClauseActivity";
    String PATH_PAGE_VIP_PAY_TYPE = "/mine/PayTypeActivity";
    String PATH_PAGE_VIP_TEL_BILL_PAY = "/mine/TelBillPayActivity";
    String PATH_PAGE_VIP_INTERNET_BILL_PAY = "/mine/InternetBillPayActivity";
    String PATH_PAGE_VIP_ICBC_EPOS_WEB = "/mine/ICBCEPosWebActivity";
    String PATH_PAGE_VIP_MPAY_WEB = "/mine/MPayWebActivity";
    String PATH_PAGE_VIP_ORDER = "/mine/OrderActivity";
    String PATH_PAGE_VIP_ORDER_RESULT = "/mine/OrderResultActivity";
    String PATH_PAGE_CALL_CENTER = "/mine/CallCenterActivity";
    String PATH_PAGE_ABOUT = "/mine/AboutActivity";
}
