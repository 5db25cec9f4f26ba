package com.android.billingclient.api;

import java.security.Key;

import javax.crypto.Cipher;

/** The statistics upload key (made by AgentUtil.initKeys) and encryption with it. */
public final class KeyCipher {

    public final int type;
    public int keySize;
    public Object key;

    public KeyCipher(int type) {
        this.type = type;
    }

    /** [data] encrypted with [key] (Blowfish); null when that fails. */
    public byte[] encrypt(byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.ENCRYPT_MODE, (Key) key);
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }
}
