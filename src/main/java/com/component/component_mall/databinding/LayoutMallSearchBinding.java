/*
 * Wraps the mall search layout: its RelativeLayout root and eleven children as final fields. The
 * children are two sort buttons, a sort label, a result count, a delete-history image, FlowLayout
 * containers for history and hot words, a no-data container, a result container with its
 * RecyclerView, and a ScrollView. The inflate overloads inflate the layout and call bind, which
 * locates every child in a fixed order before constructing the object. Any instance therefore has
 * all eleven views present.
 */
package com.component.component_mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.component.component_mall.R;
import com.nex3z.flowlayout.FlowLayout;

public final class LayoutMallSearchBinding implements ViewBinding {
  /**
   * Exposed only via getRoot, typed as RelativeLayout to match the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnSortLatest;

  @NonNull
  public final TextView btnSortPopular;

  @NonNull
  public final ImageView mallSearchDeleteHistoryWordsBtn;

  @NonNull
  public final FlowLayout mallSearchHistoryWordsView;

  @NonNull
  public final FlowLayout mallSearchHotWordsView;

  @NonNull
  public final LinearLayout mallSearchNoDataContainer;

  @NonNull
  public final LinearLayout mallSearchResult;

  @NonNull
  public final RecyclerView mallSearchResultRecyclerView;

  @NonNull
  public final ScrollView mallSearchScrollView;

  @NonNull
  public final TextView txtSearchCount;

  @NonNull
  public final TextView txtSort;

  private LayoutMallSearchBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnSortLatest,
      @NonNull TextView btnSortPopular, @NonNull ImageView mallSearchDeleteHistoryWordsBtn,
      @NonNull FlowLayout mallSearchHistoryWordsView, @NonNull FlowLayout mallSearchHotWordsView,
      @NonNull LinearLayout mallSearchNoDataContainer, @NonNull LinearLayout mallSearchResult,
      @NonNull RecyclerView mallSearchResultRecyclerView, @NonNull ScrollView mallSearchScrollView,
      @NonNull TextView txtSearchCount, @NonNull TextView txtSort) {
    this.rootView = rootView;
    this.btnSortLatest = btnSortLatest;
    this.btnSortPopular = btnSortPopular;
    this.mallSearchDeleteHistoryWordsBtn = mallSearchDeleteHistoryWordsBtn;
    this.mallSearchHistoryWordsView = mallSearchHistoryWordsView;
    this.mallSearchHotWordsView = mallSearchHotWordsView;
    this.mallSearchNoDataContainer = mallSearchNoDataContainer;
    this.mallSearchResult = mallSearchResult;
    this.mallSearchResultRecyclerView = mallSearchResultRecyclerView;
    this.mallSearchScrollView = mallSearchScrollView;
    this.txtSearchCount = txtSearchCount;
    this.txtSort = txtSort;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMallSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMallSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that only attachToParent controls insertion; parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.layout_mall_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMallSearchBinding bind(@NonNull View rootView) {
    int id;
    // Every step records its ID in id before calling findChildViewById, and the first null result
    // breaks out. For instance, if both sort buttons and the delete image exist but the history
    // FlowLayout does not, id ends at R.id.mall_search_history_words_view and the seven remaining
    // lookups are skipped.
    missingId: {
      id = R.id.btn_sort_latest;
      TextView btnSortLatest = ViewBindings.findChildViewById(rootView, id);
      if (btnSortLatest == null) {
        break missingId;
      }

      id = R.id.btn_sort_popular;
      TextView btnSortPopular = ViewBindings.findChildViewById(rootView, id);
      if (btnSortPopular == null) {
        break missingId;
      }

      id = R.id.mall_search_delete_history_words_btn;
      ImageView mallSearchDeleteHistoryWordsBtn = ViewBindings.findChildViewById(rootView, id);
      if (mallSearchDeleteHistoryWordsBtn == null) {
        break missingId;
      }

      id = R.id.mall_search_history_words_view;
      // FlowLayout views are found the same way as platform views, because findChildViewById is
      // generic over the declared variable type.
      FlowLayout mallSearchHistoryWordsView = ViewBindings.findChildViewById(rootView, id);
      if (mallSearchHistoryWordsView == null) {
        break missingId;
      }

      id = R.id.mall_search_hot_words_view;
      FlowLayout mallSearchHotWordsView = ViewBindings.findChildViewById(rootView, id);
      if (mallSearchHotWordsView == null) {
        break missingId;
      }

      id = R.id.mall_search_no_data_container;
      LinearLayout mallSearchNoDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (mallSearchNoDataContainer == null) {
        break missingId;
      }

      id = R.id.mall_search_result;
      LinearLayout mallSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (mallSearchResult == null) {
        break missingId;
      }

      id = R.id.mall_search_result_recycler_view;
      // The result RecyclerView is resolved separately from its mall_search_result container, so
      // both must carry their own IDs in the layout.
      RecyclerView mallSearchResultRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mallSearchResultRecyclerView == null) {
        break missingId;
      }

      id = R.id.mall_search_scroll_view;
      ScrollView mallSearchScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mallSearchScrollView == null) {
        break missingId;
      }

      id = R.id.txt_search_count;
      TextView txtSearchCount = ViewBindings.findChildViewById(rootView, id);
      if (txtSearchCount == null) {
        break missingId;
      }

      id = R.id.txt_sort;
      TextView txtSort = ViewBindings.findChildViewById(rootView, id);
      if (txtSort == null) {
        break missingId;
      }

      // Reached only when all eleven children were found; a root that is not a RelativeLayout
      // makes this cast throw ClassCastException.
      return new LayoutMallSearchBinding((RelativeLayout) rootView, btnSortLatest, btnSortPopular,
          mallSearchDeleteHistoryWordsBtn, mallSearchHistoryWordsView, mallSearchHotWordsView,
          mallSearchNoDataContainer, mallSearchResult, mallSearchResultRecyclerView,
          mallSearchScrollView, txtSearchCount, txtSort);
    }
    // The name of the first missing ID is looked up only on this failure path, so a successful
    // bind never touches Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
