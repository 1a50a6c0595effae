/*
 * Abstract PopupWindow base with no members of its own; subclasses supply all behavior.
 */
package com.icbc.pay.function.repassword.view;

import android.widget.PopupWindow;

public abstract class popUitl extends PopupWindow {


}
