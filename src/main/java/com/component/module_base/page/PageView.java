/*
 * Marker for page views; its only requirement is being a LifecycleOwner.
 */
package com.component.module_base.page;

import androidx.lifecycle.LifecycleOwner;

public interface PageView extends LifecycleOwner {}
