/*
 * Binds the horizontal swipe header/footer layout, exposing its progress image and title text. The
 * layout is inflated straight into the given parent rather than as a standalone tree. That parent
 * becomes the binding's root, so bind searches it for both views.
 */
package com.component.module_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.component.module_base.R;

public final class LayoutSwipeClassicHeaderFooterHorizontalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ssrClassicsProgress;

  @NonNull
  public final TextView ssrClassicsTitle;

  private LayoutSwipeClassicHeaderFooterHorizontalBinding(@NonNull View rootView,
      @NonNull ImageView ssrClassicsProgress, @NonNull TextView ssrClassicsTitle) {
    this.rootView = rootView;
    this.ssrClassicsProgress = ssrClassicsProgress;
    this.ssrClassicsTitle = ssrClassicsTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSwipeClassicHeaderFooterHorizontalBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Checked explicitly because @NonNull is not enforced at runtime; a null parent would leave
    // nothing to attach the views to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_swipe_classic_header_footer_horizontal, parent);
    // Binds the parent rather than a new child root, since the inflated views were added into it.
    return bind(parent);
  }

  @NonNull
  public static LayoutSwipeClassicHeaderFooterHorizontalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id tracks the current lookup so that a failure names the first missing view, e.g.
    // ssr_classics_title when only the image is present.
    missingId: {
      id = R.id.ssr_classics_progress;
      ImageView ssrClassicsProgress = ViewBindings.findChildViewById(rootView, id);
      if (ssrClassicsProgress == null) {
        break missingId;
      }

      id = R.id.ssr_classics_title;
      TextView ssrClassicsTitle = ViewBindings.findChildViewById(rootView, id);
      if (ssrClassicsTitle == null) {
        break missingId;
      }

      return new LayoutSwipeClassicHeaderFooterHorizontalBinding(rootView, ssrClassicsProgress,
          ssrClassicsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
