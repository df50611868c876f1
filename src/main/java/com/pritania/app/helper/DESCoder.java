package com.pritania.app.helper;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES (ECB, PKCS5 padding) for the price list kept on the device: ebotongEncrypto turns text into
 * Base64 text without line breaks, ebotongDecrypto turns that back. The key's first 8 bytes are used.
 */
public class DESCoder {
    private final byte[] key;

    public DESCoder(String key) {
        this.key = key.getBytes();
    }

    public String ebotongEncrypto(String plainText) throws Exception {
        return new String(Base64.encode(cipher(Cipher.ENCRYPT_MODE).doFinal(plainText.getBytes("UTF-8"))));
    }

    public String ebotongDecrypto(String cipherText) throws Exception {
        byte[] data = android.util.Base64.decode(cipherText, android.util.Base64.NO_WRAP);
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(data), "UTF-8");
    }

    private Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)));
        return cipher;
    }
}
