/*
 * Empty marker type that bounds the model in PageViewModel.
 */
package com.component.module_base.page;

public interface PageModel {}
