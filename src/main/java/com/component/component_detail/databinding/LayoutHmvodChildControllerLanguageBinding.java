/*
 * Binds the language controller layout, a LinearLayout root holding two RecyclerViews, to typed
 * fields. Callers either inflate the layout through inflate, which always ends in bind, or pass an
 * already inflated root straight to bind. bind looks up each child by id and either builds the
 * binding or throws, naming the first id it could not find.
 */
package com.component.component_detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.component.component_detail.R;

public final class LayoutHmvodChildControllerLanguageBinding implements ViewBinding {
  /**
   * Root view handed to bind, cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView languageControllerDubbingRecycler;

  @NonNull
  public final RecyclerView languageControllerSubtitlesRecycler;

  private LayoutHmvodChildControllerLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView languageControllerDubbingRecycler,
      @NonNull RecyclerView languageControllerSubtitlesRecycler) {
    this.rootView = rootView;
    this.languageControllerDubbingRecycler = languageControllerDubbingRecycler;
    this.languageControllerSubtitlesRecycler = languageControllerSubtitlesRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHmvodChildControllerLanguageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so root layout attributes that need a parent are
    // not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHmvodChildControllerLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching off and adds the view by hand afterwards, so bind gets the inflated
    // root itself rather than the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.layout_hmvod_child_controller_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHmvodChildControllerLanguageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out with id still holding the absent view's id, and the code after
    // the block turns it into a resource name for the message; lookups stop at the first absent
    // view, so only that one is reported.
    missingId: {
      id = R.id.language_controller_dubbing_recycler;
      RecyclerView languageControllerDubbingRecycler = ViewBindings.findChildViewById(rootView, id);
      if (languageControllerDubbingRecycler == null) {
        break missingId;
      }

      id = R.id.language_controller_subtitles_recycler;
      RecyclerView languageControllerSubtitlesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (languageControllerSubtitlesRecycler == null) {
        break missingId;
      }

      // This cast requires the layout's top element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new LayoutHmvodChildControllerLanguageBinding((LinearLayout) rootView,
          languageControllerDubbingRecycler, languageControllerSubtitlesRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
