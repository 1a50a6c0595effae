/*
 * Binds the QR-scan layout: a FrameLayout root holding a SurfaceView and a ViewfinderView from
 * this module's scan package. inflate builds R.layout.layout_activity_scan_qr_code and passes the
 * tree to bind. bind finds both views by id and either returns them as final fields or throws
 * NullPointerException naming the missing id.
 */
package com.component.component_mine.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.component.component_mine.R;
import com.component.component_mine.activity.scan.view.ViewfinderView;

public final class LayoutActivityScanQrCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SurfaceView scannerView;

  @NonNull
  public final ViewfinderView viewfinderContent;

  private LayoutActivityScanQrCodeBinding(@NonNull FrameLayout rootView,
      @NonNull SurfaceView scannerView, @NonNull ViewfinderView viewfinderContent) {
    this.rootView = rootView;
    this.scannerView = scannerView;
    this.viewfinderContent = viewfinderContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityScanQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree detached from any container; the caller is responsible for placing the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityScanQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater only borrows the parent's layout parameters; addView
    // attaches afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_activity_scan_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityScanQrCodeBinding bind(@NonNull View rootView) {
    int id;
    // The SurfaceView is looked up before the ViewfinderView. When both are missing, the break
    // after the first lookup leaves id at R.id.scanner_view, so only that id is reported.
    missingId: {
      id = R.id.scanner_view;
      SurfaceView scannerView = ViewBindings.findChildViewById(rootView, id);
      if (scannerView == null) {
        break missingId;
      }

      id = R.id.viewfinder_content;
      ViewfinderView viewfinderContent = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderContent == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new LayoutActivityScanQrCodeBinding((FrameLayout) rootView, scannerView,
          viewfinderContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
