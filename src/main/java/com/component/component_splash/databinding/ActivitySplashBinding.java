/*
 * View binding for the splash layout. It inflates `activity_splash`, finds the local and network
 * image views by id, and wraps them with the root RelativeLayout. `DealJumpTask` loads the network
 * image into `netSplashImg`.
 */
package com.component.component_splash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.component.component_splash.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView localSplashImg;

  @NonNull
  public final ImageView netSplashImg;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull ImageView localSplashImg,
      @NonNull ImageView netSplashImg) {
    this.rootView = rootView;
    this.localSplashImg = localSplashImg;
    this.netSplashImg = netSplashImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view manually. With `attachToParent` true, `parent` must be
    // non-null or `addView` throws.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out with `id` still holding the absent view's id, so the one throw
    // below names whichever view is missing.
    missingId: {
      id = R.id.local_splash_img;
      ImageView localSplashImg = ViewBindings.findChildViewById(rootView, id);
      if (localSplashImg == null) {
        break missingId;
      }

      id = R.id.net_splash_img;
      ImageView netSplashImg = ViewBindings.findChildViewById(rootView, id);
      if (netSplashImg == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new ActivitySplashBinding((RelativeLayout) rootView, localSplashImg, netSplashImg);
    }
    // Turns the id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
