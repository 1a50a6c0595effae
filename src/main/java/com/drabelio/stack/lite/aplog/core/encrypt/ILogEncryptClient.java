package com.drabelio.stack.lite.aplog.core.encrypt;

/**
 * Encrypts log entries; its key is stored RSA-encrypted beside the log file.
 */
public interface ILogEncryptClient {
    String getKey();

    String encrypt(String content);
}
