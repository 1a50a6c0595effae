/*
 * Gives typed access to the views of layout_home_activity_search. The inflate overloads build the
 * view tree and pass it to bind, which looks up six child views by id in a fixed order. The
 * binding is constructed only when all six are found; otherwise bind throws a NullPointerException
 * naming the first id it could not find. Fields are final and non-null once the binding exists.
 */
package com.component.component_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.component.component_home.R;
import com.nex3z.flowlayout.FlowLayout;

public final class LayoutHomeActivitySearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView homeSearchDeleteHistoryWordsBtn;

  /**
   * FlowLayout comes from com.nex3z.flowlayout; bind's cast on assignment requires the view under
   * this id to be that class or a subclass, and the same holds for the hot-words field.
   */
  @NonNull
  public final FlowLayout homeSearchHistoryWordsView;

  @NonNull
  public final FlowLayout homeSearchHotWordsView;

  @NonNull
  public final LinearLayout homeSearchNoDataContainer;

  @NonNull
  public final RecyclerView homeSearchResultRecyclerView;

  @NonNull
  public final ScrollView homeSearchScrollView;

  /**
   * Private, so only bind, after confirming every lookup is non-null, creates a binding.
   */
  private LayoutHomeActivitySearchBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView homeSearchDeleteHistoryWordsBtn,
      @NonNull FlowLayout homeSearchHistoryWordsView, @NonNull FlowLayout homeSearchHotWordsView,
      @NonNull LinearLayout homeSearchNoDataContainer,
      @NonNull RecyclerView homeSearchResultRecyclerView, @NonNull ScrollView homeSearchScrollView) {
    this.rootView = rootView;
    this.homeSearchDeleteHistoryWordsBtn = homeSearchDeleteHistoryWordsBtn;
    this.homeSearchHistoryWordsView = homeSearchHistoryWordsView;
    this.homeSearchHotWordsView = homeSearchHotWordsView;
    this.homeSearchNoDataContainer = homeSearchNoDataContainer;
    this.homeSearchResultRecyclerView = homeSearchResultRecyclerView;
    this.homeSearchScrollView = homeSearchScrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater ignores the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching so layout parameters fit parent's type; if
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_home_activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id throws with the root already in parent.
    return bind(root);
  }

  @NonNull
  public static LayoutHomeActivitySearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the throw after this block, leaving id set to the missing view. If
    // the delete button and history view exist but home_search_hot_words_view does not, bind
    // reports that id and never checks the last three.
    missingId: {
      id = R.id.home_search_delete_history_words_btn;
      ImageView homeSearchDeleteHistoryWordsBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeSearchDeleteHistoryWordsBtn == null) {
        break missingId;
      }

      id = R.id.home_search_history_words_view;
      FlowLayout homeSearchHistoryWordsView = ViewBindings.findChildViewById(rootView, id);
      if (homeSearchHistoryWordsView == null) {
        break missingId;
      }

      id = R.id.home_search_hot_words_view;
      FlowLayout homeSearchHotWordsView = ViewBindings.findChildViewById(rootView, id);
      if (homeSearchHotWordsView == null) {
        break missingId;
      }

      id = R.id.home_search_no_data_container;
      LinearLayout homeSearchNoDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeSearchNoDataContainer == null) {
        break missingId;
      }

      id = R.id.home_search_result_recycler_view;
      RecyclerView homeSearchResultRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (homeSearchResultRecyclerView == null) {
        break missingId;
      }

      id = R.id.home_search_scroll_view;
      ScrollView homeSearchScrollView = ViewBindings.findChildViewById(rootView, id);
      if (homeSearchScrollView == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the RelativeLayout cast comes last, so a root
      // of another class throws ClassCastException instead.
      return new LayoutHomeActivitySearchBinding((RelativeLayout) rootView,
          homeSearchDeleteHistoryWordsBtn, homeSearchHistoryWordsView, homeSearchHotWordsView,
          homeSearchNoDataContainer, homeSearchResultRecyclerView, homeSearchScrollView);
    }
    // The full resource name of the missing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
