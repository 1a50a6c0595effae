package com.component.module_base.page;

/**
 * Asked whether the page may go back.
 */
public interface OnBackListener {

  /** @return boolean 是否可以回退，true 可以 */
  boolean onBack();
}
