/*
 * Encrypts a string with an RSA public key and returns the ciphertext as Base64 text. The key
 * comes from a system property, falling back to a built-in Base64 X.509 string, and is decoded and
 * parsed again on every call.
 */
package com.teltavia.common_core.utils;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA加密方式工具类
 */
public class RSAEncrypt {

    /**
     * 编码类型
     */
    public static final String ENCODING = "UTF-8";

    public static final String KEY_ALGORITHM_RSA = "RSA";

    /**
     * With PKCS#1 v1.5 padding and a 1024-bit key, one block holds at most 128 minus 11, or 117,
     * bytes of input; longer input makes doFinal throw.
     */
    public static final String TRANSFORMATION = "RSA/None/PKCS1Padding";

    /**
     * 密钥长度
     */
    private static final int KEY_SIZE = 1024;

    //服务端公钥字符串; the setting crm.server.rsaPublicKey replaces it, as crm.server.url does the address
    private static final String publicKeyString = System.getProperty("crm.server.rsaPublicKey", "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCbledRr8x3LQFTGS6uP4zns57Gw0Yn/1nJb1BqwdabfYa8yv7w6W7uFWExcI7jUaWDi/CUYTjV2IivDMLMN+ujzl9cah86NGRuI0LFOTm9m6cWQPXRhcQ+SXAfBEgMWxGbSr+GR0B+e6CEiPh1XlEfpUpNfNy7DbH8VhtpDnl06QIDAQAB");

    /**
     * 公钥加密
     */
    public static String encryptByPublicKey(String passwordString) throws Exception {
        byte[] decode = Base64.decode(publicKeyString, Base64.DEFAULT);
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM_RSA);
        RSAPublicKey rsaPublicKey = (RSAPublicKey) keyFactory.generatePublic(new X509EncodedKeySpec(decode));//生成公钥

        //对数据加密
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, rsaPublicKey);

        // getBytes uses the platform default charset, which is UTF-8 on Android.
        byte[] bytes = cipher.doFinal(passwordString.getBytes());//RSA加密数据
        // Base64.DEFAULT wraps lines at 76 characters and adds a trailing newline: a 128-byte
        // ciphertext gives 172 characters spread over three lines.
        return Base64.encodeToString(bytes, Base64.DEFAULT);//Base64再编码数据
    }
}
