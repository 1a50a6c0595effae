package com.icbc.pay.function.auto.event;

import com.icbc.pay.common.base.BaseEvent;
import com.icbc.pay.function.auto.entity.bind.BindCard;

/**
 * There is no constructor, so success starts false and bean starts null until a caller assigns
 * them.
 */
public class BindSetPassWordEvent extends BaseEvent{
    public boolean success;
    public BindCard bean;
    /** The password set in the window; null when none was set. */
    public String passWord;

    public String getPassWord() {
        return passWord;
    }
}
