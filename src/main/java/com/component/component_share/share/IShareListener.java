/*
 * Receives share progress and outcome, each tagged with the caller's SharePlatform code rather
 * than the SDK's platform type.
 */
package com.component.component_share.share;

public interface IShareListener {
    void onShareStart(@SharePlatform int platform);
    void onShareResult(@SharePlatform int platform);
    void onShareError(@SharePlatform int platform, Throwable throwable);
    void onShareCancel(@SharePlatform int platform);
}
