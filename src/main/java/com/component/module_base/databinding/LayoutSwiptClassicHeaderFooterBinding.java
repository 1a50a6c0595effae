/*
 * Binds the classic swipe header/footer layout to its progress image and title text, with the same
 * structure as the horizontal variant but using layout_swipt_classic_header_footer. inflate adds
 * the layout's views directly into parent and then binds parent itself, so both views must end up
 * among parent's descendants.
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

public final class LayoutSwiptClassicHeaderFooterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ssrClassicsProgress;

  @NonNull
  public final TextView ssrClassicsTitle;

  private LayoutSwiptClassicHeaderFooterBinding(@NonNull View rootView,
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
  public static LayoutSwiptClassicHeaderFooterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front with an NPE labelled "parent", since the annotation alone
    // does not stop one from arriving.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_swipt_classic_header_footer, parent);
    // parent serves as the root here, and getRoot returns it rather than a separately inflated
    // view.
    return bind(parent);
  }

  @NonNull
  public static LayoutSwiptClassicHeaderFooterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If either lookup returns null, the break leaves id on that view, and its resource name goes
    // into the thrown message.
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

      return new LayoutSwiptClassicHeaderFooterBinding(rootView, ssrClassicsProgress,
          ssrClassicsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
