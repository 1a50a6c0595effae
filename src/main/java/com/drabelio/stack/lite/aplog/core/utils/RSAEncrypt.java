/*
 * RSA public-key encryption. loadPublicKeyByStr rebuilds a key from Base64 X.509 text, and encrypt
 * uses that key with PKCS#1 v1.5 padding.
 */
package com.drabelio.stack.lite.aplog.core.utils;

import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAEncrypt {

    /**
     * A Base64 X.509 public key.
     */
    public static RSAPublicKey loadPublicKeyByStr(String publicKeyStr) throws Exception {
        byte[] buffer = Base64.decode(publicKeyStr);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return (RSAPublicKey) keyFactory.generatePublic(new X509EncodedKeySpec(buffer));
    }

    public static byte[] encrypt(RSAPublicKey publicKey, byte[] plainTextData) throws Exception {
        if (publicKey == null) {
            throw new Exception("public key is null");
        }
        // With PKCS#1 padding one call accepts at most the key size in bytes minus 11. For a
        // 2048-bit key that is 256 - 11 = 245 bytes; longer data makes doFinal throw.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return cipher.doFinal(plainTextData);
    }
}
