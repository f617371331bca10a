/*
 * Pass-through cipher: both methods return the given array itself, so output equals input.
 */
package com.ju.objtofile.model;

public class NoEncryptAndDecrypt implements IDataEncryptAndDecrypt {
    @Override
    public byte[] encryptByte(byte[] originData) {
        return originData;
    }

    @Override
    public byte[] decryptByte(byte[] encryptData) {
        return encryptData;
    }
}
