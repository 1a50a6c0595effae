package com.drabelio.android.phone.zdoc.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabelio.android.phone.zdoc.R;

/**
 * Texts and controls shown over the camera. Subclasses give the layout (a merge of views placed in
 * this RelativeLayout) and react to UI states.
 */
public abstract class MessageView extends RelativeLayout {
    protected View mBottomLayout;
    protected TextView mTipsTextView;
    protected TextView mCaptureTips;
    protected TextView mConfirmTextView;
    protected UIState mCurrentState = UIState.INIT;

    public MessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, getLayoutId(), this);
        mBottomLayout = findViewById(R.id.zdoc_message_bottom);
        mTipsTextView = findViewById(R.id.zdoc_message_tips);
        mCaptureTips = findViewById(R.id.zdoc_capture_tips);
        mConfirmTextView = findViewById(R.id.zdoc_confirm_text);
    }

    public abstract int getLayoutId();

    public abstract void updateFooterLayout(int state, int tipHeight, int tipY, int bodyHeight);

    public void updateUI(UIState newState, int newOrientation, int screenOrentation) {
        mCurrentState = newState;
        if (newState == UIState.ALERT || newState == UIState.UPLOADING) {
            mTipsTextView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Places the footer below the scan frame: its height is what is left of the surface under the
     * frame's bottom margin, less the hidden part.
     */
    public void setUiLocation(int uiType, String docType, int pageNo, int surfaceHeight, int tipsBottomMargin,
                              int invisibleHeight) {
        int bodyHeight = Math.max(0, Math.min(surfaceHeight, tipsBottomMargin) - invisibleHeight);
        updateFooterLayout(mCurrentState.ordinal(), 0, tipsBottomMargin, bodyHeight);
    }
}
