/*
 * Writes batches of "$$"-separated log entries through writeFile, either unchanged or, when
 * encryption is requested and a client is present, with each entry encrypted by that client. The
 * client's key is stored in the subclass's key file, RSA-encrypted with the configured public key
 * and Base64-encoded.
 */
package com.drabelio.stack.lite.aplog.core.appender;

import android.content.Context;
import android.text.TextUtils;

import com.drabelio.stack.lite.aplog.core.ConfigManager;
import com.drabelio.stack.lite.aplog.core.encrypt.ILogEncryptClient;
import com.drabelio.stack.lite.aplog.core.logcat.TraceLogger;
import com.drabelio.stack.lite.aplog.core.utils.Base64;
import com.drabelio.stack.lite.aplog.core.utils.FileUtil;
import com.drabelio.stack.lite.aplog.core.utils.RSAEncrypt;

import java.io.File;

/**
 * 支持加密的Appender
 */

public abstract class EncryptAppender extends Appender {
    // used when no RSA public key is configured
    private static final String DEFAULT_RSA_PUB = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC3yKBOqP4TZNZfW762otyeiTRXzR8PO32Dfsr1rBSmtv2wibX8Xgp+InwcWN3hxE3XPrPxeadjmfrnoUId5tnHjU5BgAMC5oO5PLNK+IV+/6sxl1rm5LGYa15jdKwoCKgvGK+EVSvF8++UwHG47ROKHrVyW/Og8X0pd3TQIzeQFwIDAQAB";

    private ILogEncryptClient mEncryptClient;

    public EncryptAppender(Context context, ILogEncryptClient logEncryptClient) {
        super(context);
        mEncryptClient = logEncryptClient;
    }

    @Override
    public boolean onAppend(String log, boolean isEncryptUploadLog) {
        if (isEncryptUploadLog && mEncryptClient != null) {
            TraceLogger.v("encrypt log");
            // if encrypt, should do encript.
            //write key, if no, write.
            File keyFile = getKeyFile();
            // The key file is written only when missing, so later batches reuse the stored key; a
            // failure here is logged and the entries are still encrypted.
            if (!keyFile.exists()) {
                try {
                    String rsaPub = ConfigManager.getInstance().getRsaPub();
                    // A configured key wins; a null or empty setting falls back to the built-in
                    // one.
                    byte[] rsa = RSAEncrypt.encrypt(RSAEncrypt.loadPublicKeyByStr(TextUtils.isEmpty(rsaPub) ? DEFAULT_RSA_PUB : rsaPub),
                            mEncryptClient.getKey().getBytes());
                    String encryptKey = Base64.encode(rsa);
                    FileUtil.writeFile(keyFile, encryptKey, false);
                } catch (Exception e) {
                    TraceLogger.e(e);
                }
            }
            // Empty pieces are dropped: "a$$$$b" gives "a", "", "b", and only "a" and "b" are
            // written, each followed by "$$".
            String[] entries = log.split("\\$\\$");
            StringBuffer sb = new StringBuffer();
            for (String entry : entries) {
                if (!TextUtils.isEmpty(entry)) {
                    String encrypted = mEncryptClient.encrypt(entry);
                    TraceLogger.v(entry, encrypted);
                    // An entry the client could not encrypt is written as plain text, without the
                    // "1_" prefix that marks encrypted entries.
                    if (TextUtils.isEmpty(encrypted)) {
                        TraceLogger.v("encrypt error.");
                        sb.append(entry).append("$$");
                    } else {
                        sb.append("1_").append(encrypted).append("$$");
                    }
                }
            }
            // The result is writeFile's, which is true also when getFile returns null and nothing
            // is written.
            return writeFile(sb.toString());
        } else {
            TraceLogger.v(log);
            return writeFile(log);
        }
    }

    public abstract File getKeyFile();
}
