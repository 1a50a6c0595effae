/*
 * Callback that receives an activity result's request code, result code and optional data.
 */
package com.component.module_base.page;

import android.content.Intent;

import androidx.annotation.Nullable;

public interface OnActivityResultListener {
  void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);
}
