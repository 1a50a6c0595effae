/*
 * Status overlay for the scan screen, layered on MessageView. The constructor calls initScan,
 * which looks up the scan container, its loading animation, the hint text, the OK tag and the
 * rotation hint by id and hides the OK tag. Callers then toggle the loading and rotation-hint
 * animations, adjust footer and tip layout, and pass UIState changes to updateUI, which shows or
 * hides these views per state. frameRect, set by setFrameRect, places the OK tag vertically in the
 * SCAN_TASK_OK state.
 */
package com.drabelio.android.phone.zdoc.ui;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabelio.android.phone.zdoc.R;

public class ScanMessageView extends MessageView {
  private View captureView;
  private View scanView;
  private ImageView scanLoading;
  private TextView hintView;
  private View okTagView;
  private View hintAnimView;
  private ImageView hintAnimViewImg;
  private TextView hintAnimViewLabel;


  public ScanMessageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initScan();
  }

  public int getLayoutId() {
    return R.layout.layout_scan_message;
  }

  private void initScan() {
    captureView = findViewById(R.id.zdoc_capture_container);
    scanView = findViewById(R.id.zdoc_scan_container);
    scanLoading = findViewById(R.id.zdoc_scan_loading);
    hintView = findViewById(R.id.zdoc_scan_hint);
    okTagView = findViewById(R.id.zdoc_scan_ok_tag);
    hintAnimView = findViewById(R.id.zdoc_scan_rotation_hint);
    hintAnimViewLabel = findViewById(R.id.zdoc_scan_rotation_hint_label);
    hintAnimViewImg = findViewById(R.id.zdoc_scan_rotation_hint_img);
    okTagView.setVisibility(View.INVISIBLE);
  }

  /**
   * Starting and stopping follow the container's visibility, so the loading animation does not run
   * while hidden. The ImageView's drawable must be an AnimationDrawable or the cast throws.
   */
  public void toogleScanView(boolean show) {
    if (show) {
      scanView.setVisibility(View.VISIBLE);
      ((AnimationDrawable) scanLoading.getDrawable()).start();

    } else {
      scanView.setVisibility(View.INVISIBLE);
      ((AnimationDrawable) scanLoading.getDrawable()).stop();
    }

  }

  /**
   * Any rotateMode other than ROTATE_X gets the Y-axis image and label. When hiding, the animation
   * is stopped before the view goes GONE.
   */
  public void toogleScanHintView(int rotateMode, boolean show) {
    if (show) {
      hintAnimView.setVisibility(VISIBLE);
      if (rotateMode == ScanMaskView.ROTATE_X) {
        hintAnimViewImg.setImageResource(R.drawable.zdoc_hint_rotation_x);
        hintAnimViewLabel.setText(R.string.zdoc_hint_x);
      } else {
        hintAnimViewImg.setImageResource(R.drawable.zdoc_hint_rotation_y);
        hintAnimViewLabel.setText(R.string.zdoc_hint_y);
      }
      ((AnimationDrawable) hintAnimViewImg.getDrawable()).start();
    } else {
      ((AnimationDrawable) hintAnimViewImg.getDrawable()).stop();
      hintAnimView.setVisibility(GONE);
    }
  }

  public void hideCaptureView() {
    captureView.setVisibility(View.INVISIBLE);
  }

  @Override
  public void updateFooterLayout(int state, int tipHeight, int tipY, int bodyHeight) {
    // Only the body height is applied; the bottom layout's other parameters are kept.
    RelativeLayout.LayoutParams bodyParams = (RelativeLayout.LayoutParams) mBottomLayout.getLayoutParams();
    bodyParams.height = bodyHeight;

    mBottomLayout.setLayoutParams(bodyParams);

  }

  public void updateTipsView(int tipStringResId, String tipString, int state, int tipHeight,
                             int tipY, int bodyBottomMargein) {
    // The tip's bottom margin comes from tipY and the OK tag's from bodyBottomMargein. The capture
    // and confirm texts come from UIFacade with selector 0 and 1 respectively, each skipped when
    // its view is null.
    RelativeLayout.LayoutParams tipParams = (RelativeLayout.LayoutParams) mTipsTextView.getLayoutParams();
    tipParams.bottomMargin = tipY;
    RelativeLayout.LayoutParams okTagParams = (RelativeLayout.LayoutParams) okTagView.getLayoutParams();
    okTagParams.bottomMargin = bodyBottomMargein;
    if (mCaptureTips != null) {
      mCaptureTips.setText(UIFacade.getControllMessage(getContext(), 0, tipString, state));
    }

    if (mConfirmTextView != null) {
      mConfirmTextView.setText(UIFacade.getControllMessage(getContext(), 1, tipString, state));
    }

  }

  @Override
  public void updateUI(UIState newState, int newOrientation, int screenOrentation) {
    // The base class handles its part of the state first; the branches below then adjust only the
    // scan-specific views. States not listed leave them as they are.
    super.updateUI(newState, newOrientation, screenOrentation);

    if (newState == UIState.SCAN_TASK_OK) {
      hintView.setText(R.string.zdoc_scan_task_finish);

      scanLoading.setVisibility(View.GONE);
      mTipsTextView.setVisibility(View.VISIBLE);
      okTagView.setVisibility(View.VISIBLE);
      if (frameRect != null) {
        RelativeLayout.LayoutParams okTagParams = (RelativeLayout.LayoutParams) okTagView.getLayoutParams();
        // Puts the OK tag's top margin at the frame's vertical centre in pixels; e.g. a frame
        // spanning 600 to 1167 gives 883.
        okTagParams.topMargin = (int) frameRect.centerY();
      }
    } else if (newState == UIState.SCANNING) {
      scanLoading.setVisibility(View.VISIBLE);
      okTagView.setVisibility(View.INVISIBLE);
      hintView.setText(R.string.zdoc_auto_scanning);
      mTipsTextView.setVisibility(View.VISIBLE);
    } else if (newState == UIState.UPLOADING) {
      okTagView.setVisibility(View.INVISIBLE);
    }
  }

  public void updateTipText(String tip) {
    mTipsTextView.setText(tip);
  }

  private RectF frameRect;

  /**
   * Stores the reference as given, so later changes made by the caller to that RectF show up here.
   */
  public void setFrameRect(RectF rect) {
    if (rect != frameRect) {
      frameRect = rect;
    }

  }

  public RectF getFrameRect() {
    return frameRect;
  }
}
