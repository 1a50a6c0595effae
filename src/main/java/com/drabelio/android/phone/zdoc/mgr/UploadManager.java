package com.drabelio.android.phone.zdoc.mgr;

/**
 * Holds the public key the scan result is encrypted with before upload.
 */
public class UploadManager {
    private final String mPublicKey;

    public UploadManager(String publicKey) {
        this.mPublicKey = publicKey;
    }

    public String getmPublicKey() {
        return mPublicKey;
    }
}
