/*
 * Gives typed access to the views of layout_home_activity_hmvod_tv. The inflate overloads build
 * the view tree and pass it to bind; callers holding an inflated tree call bind directly. bind
 * looks up ten child views by id in a fixed order and constructs the binding only after all of
 * them are found. Otherwise it throws a NullPointerException naming the first id it could not
 * find. The private constructor only stores references, so a binding never holds a null field.
 */
package com.component.component_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.component.component_home.R;
import com.lanmerel.tv.imageload.ImageLoaderView;

public final class LayoutHomeActivityHmvodTvBinding implements ViewBinding {
  /**
   * Root of the tree passed to bind; getRoot returns this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView hmvodTvAssetDescView;

  @NonNull
  public final TextView hmvodTvAssetTitleView;

  @NonNull
  public final ImageView hmvodTvBackView;

  @NonNull
  public final ImageView hmvodTvChangeDescTypeBtn;

  @NonNull
  public final ImageView hmvodTvChangeEpisodeTypeBtn;

  @NonNull
  public final LinearLayout hmvodTvChangeTypeContainer;

  /**
   * The lookup result is cast on assignment in bind, so the view under hmvod_tv_content_container
   * must be a FrameLayout or subclass.
   */
  @NonNull
  public final FrameLayout hmvodTvContentContainer;

  @NonNull
  public final TextView hmvodTvEpisodeNumView;

  @NonNull
  public final ImageLoaderView hmvodTvTopBgImgView;

  @NonNull
  public final ImageView hmvodTvViewDescBtn;

  /**
   * Private, so bind, which rejects any null lookup, is the only way to create a binding.
   */
  private LayoutHomeActivityHmvodTvBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView hmvodTvAssetDescView, @NonNull TextView hmvodTvAssetTitleView,
      @NonNull ImageView hmvodTvBackView, @NonNull ImageView hmvodTvChangeDescTypeBtn,
      @NonNull ImageView hmvodTvChangeEpisodeTypeBtn,
      @NonNull LinearLayout hmvodTvChangeTypeContainer,
      @NonNull FrameLayout hmvodTvContentContainer, @NonNull TextView hmvodTvEpisodeNumView,
      @NonNull ImageLoaderView hmvodTvTopBgImgView, @NonNull ImageView hmvodTvViewDescBtn) {
    this.rootView = rootView;
    this.hmvodTvAssetDescView = hmvodTvAssetDescView;
    this.hmvodTvAssetTitleView = hmvodTvAssetTitleView;
    this.hmvodTvBackView = hmvodTvBackView;
    this.hmvodTvChangeDescTypeBtn = hmvodTvChangeDescTypeBtn;
    this.hmvodTvChangeEpisodeTypeBtn = hmvodTvChangeEpisodeTypeBtn;
    this.hmvodTvChangeTypeContainer = hmvodTvChangeTypeContainer;
    this.hmvodTvContentContainer = hmvodTvContentContainer;
    this.hmvodTvEpisodeNumView = hmvodTvEpisodeNumView;
    this.hmvodTvTopBgImgView = hmvodTvTopBgImgView;
    this.hmvodTvViewDescBtn = hmvodTvViewDescBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeActivityHmvodTvBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are ignored; the three-argument
    // form keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeActivityHmvodTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so layout parameters match parent's type; the
    // attach happens below only if asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.layout_home_activity_hmvod_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after any addView, so a missing id throws even though the root may already be
    // attached to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutHomeActivityHmvodTvBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the throw after this block, so id names the first missing view. If
    // the desc, title and back views exist but hmvod_tv_change_desc_type_btn does not, the lookups
    // stop there and later ids are never checked.
    missingId: {
      id = R.id.hmvod_tv_asset_desc_view;
      TextView hmvodTvAssetDescView = ViewBindings.findChildViewById(rootView, id);
      if (hmvodTvAssetDescView == null) {
        break missingId;
      }

      id = R.id.hmvod_tv_asset_title_view;
      TextView hmvodTvAssetTitleView = ViewBindings.findChildViewById(rootView, id);
      if (hmvodTvAssetTitleView == null) {
        break missingId;
      }

      id = R.id.hmvod_tv_back_view;
      ImageView hmvodTvBackView = ViewBindings.findChildViewById(rootView, id);
      if (hmvodTvBackView == null) {
        break missingId;
      }

      id = R.id.hmvod_tv_change_desc_type_btn;
      ImageView hmvodTvChangeDescTypeBtn = ViewBindings.findChildViewById(rootView, id);
      if (hmvodTvChangeDescTypeBtn == null) {
        break missingId;
      }

      id = R.id.hmvod_tv_change_episode_type_btn;
      ImageView hmvodTvChangeEpisodeTypeBtn = ViewBindings.findChildViewById(rootView, id);
      if (hmvodTvChangeEpisodeTypeBtn == null) {
        break missingId;
      }

      id = R.id.hmvod_tv_change_type_container;
      LinearLayout hmvodTvChangeTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (hmvodTvChangeTypeContainer == null) {
        break missingId;
      }

      id = R.id.hmvod_tv_content_container;
      FrameLayout hmvodTvContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (hmvodTvContentContainer == null) {
        break missingId;
      }

      id = R.id.hmvod_tv_episode_num_view;
      TextView hmvodTvEpisodeNumView = ViewBindings.findChildViewById(rootView, id);
      if (hmvodTvEpisodeNumView == null) {
        break missingId;
      }

      id = R.id.hmvod_tv_top_bg_img_view;
      ImageLoaderView hmvodTvTopBgImgView = ViewBindings.findChildViewById(rootView, id);
      if (hmvodTvTopBgImgView == null) {
        break missingId;
      }

      id = R.id.hmvod_tv_view_desc_btn;
      ImageView hmvodTvViewDescBtn = ViewBindings.findChildViewById(rootView, id);
      if (hmvodTvViewDescBtn == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the RelativeLayout cast comes last, so a root
      // of another class throws ClassCastException rather than the missing-view error.
      return new LayoutHomeActivityHmvodTvBinding((RelativeLayout) rootView, hmvodTvAssetDescView,
          hmvodTvAssetTitleView, hmvodTvBackView, hmvodTvChangeDescTypeBtn,
          hmvodTvChangeEpisodeTypeBtn, hmvodTvChangeTypeContainer, hmvodTvContentContainer,
          hmvodTvEpisodeNumView, hmvodTvTopBgImgView, hmvodTvViewDescBtn);
    }
    // Converts the numeric id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
