/*
 * Holds a single process-wide EncryptionImp, created when this class initialises, and hands it
 * out.
 */
package com.ju.encryption.imp;

import com.ju.encryption.api.IEncryption;

public class EncryptionManager {

    static IEncryption sEncryption = new EncryptionImp();

    /**
     * 返回共享的加密对象
     */
    public static IEncryption getEncryption() {
        return sEncryption;
    }

}
