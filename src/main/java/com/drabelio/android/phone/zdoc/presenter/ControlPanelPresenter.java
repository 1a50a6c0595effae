package com.drabelio.android.phone.zdoc.presenter;

import com.alipay.zoloz.hardware.camera.impl.AndroidImpl;
import com.alipay.zoloz.toyger.doc.ToygerDocState;
import com.drabelio.android.phone.zdoc.anim.AnimTweenCallback;
import com.drabelio.android.phone.zdoc.module.ScanTaskConfig;
import com.drabelio.android.phone.zdoc.ui.ScanMaskView;
import com.drabelio.android.phone.zdoc.ui.ScanMessageView;

/**
 * Drives the mask and message views from the scan tasks and the algorithm's frame states.
 */
public class ControlPanelPresenter {
    private ScanMessageView messageView;
    private ScanMaskView maskView;
    private AndroidImpl camera;

    public void initView(ScanMessageView messageView, ScanMaskView maskView, AndroidImpl camera) {
        this.messageView = messageView;
        this.maskView = maskView;
        this.camera = camera;
    }

    /**
     * A new task: "UD" tilts the frame about X, otherwise about Y; the document image shows the
     * face marker; a task with an angle turns the frame there and shows the rotation hint.
     */
    public void changeTaskUI(ScanTaskConfig config) {
        if (config == null || maskView == null) {
            return;
        }
        int rotateMode = "UD".equals(config.rotationMode) ? ScanMaskView.ROTATE_X : ScanMaskView.ROTATE_Y;
        int faceMode = config.faceROI != null ? ScanMaskView.DOC_FACE_RIGHT : 0;
        maskView.configMode(rotateMode, faceMode);
        maskView.switchCornerHighlight(false);
        maskView.switchLineHighlight(false, false, false, false);
        if (messageView != null) {
            messageView.toogleScanView(true);
        }
        if (config.rotationAngle != maskView.getScanAngle()) {
            if (messageView != null) {
                messageView.toogleScanHintView(rotateMode, true);
            }
            maskView.setRotateAnimation(true);
            maskView.startRotationAnim(config.rotationAngle, new AnimTweenCallback() {
                @Override
                public void onTweenUpdate(int value) {
                    maskView.setScanAngle(value);
                    maskView.invalidate();
                }

                @Override
                public void onTweenFinish(int value) {
                    maskView.setScanAngle(value);
                    if (messageView != null) {
                        messageView.toogleScanHintView(rotateMode, false);
                    }
                    // reset of the flag lets the mask report its new corners on the next draw
                    maskView.setRotateAnimation(false);
                    maskView.invalidate();
                }
            });
        }
    }

    public void updateTaskFinish(boolean useFlash) {
        if (messageView != null) {
            messageView.toogleScanView(false);
        }
        if (maskView != null) {
            maskView.switchCornerHighlight(true);
        }
    }

    public void updateState(ToygerDocState state) {
        if (maskView == null) {
            return;
        }
        maskView.switchCornerHighlight(state.hasDoc);
        maskView.switchLineHighlight(state.hasDoc, state.hasDoc, state.hasDoc, state.hasDoc);
        maskView.switchFaceHighLight(state.hasFace);
    }
}
