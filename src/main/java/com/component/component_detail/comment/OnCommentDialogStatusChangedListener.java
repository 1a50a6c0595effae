/*
 * Callbacks for comment-dialog events: a successful comment on the asset, or a close click.
 */
package com.component.component_detail.comment;

public interface OnCommentDialogStatusChangedListener {
    void onCommentSuccessToAsset();

    void onCloseDialogViewClick();
}
