/*
 * Moves objects to and from stored bytes. Writing serializes through the converter and then
 * encrypts if an encryptor was given; reading reverses that order, decrypting first and then
 * parsing into the requested class. Without a converter both directions return null, and an
 * IOException from either step is printed and turned into null.
 */
package com.ju.objtofile.model;

import java.io.IOException;

public class ConvertBetweenObjAndByte {

    private IDataEncryptAndDecrypt mDataEncryptAndDecrypt;

    private IConvertBetweenObjectAndByte mConvertBetweenObjectAndByte;

    public ConvertBetweenObjAndByte(IConvertBetweenObjectAndByte convertBetweenObjectAndByte, IDataEncryptAndDecrypt dataEncryptAndDecrypt) {
        this.mConvertBetweenObjectAndByte = convertBetweenObjectAndByte;
        this.mDataEncryptAndDecrypt = dataEncryptAndDecrypt;
    }


    public byte[] convertToByteWithEncrypt(Object obj){
        if (this.mConvertBetweenObjectAndByte == null) {
            return null;
        }

        try {
            byte[] nonEncryptedBytes = this.mConvertBetweenObjectAndByte.convertToByte(obj);
            // A null encryptor passes the serialized bytes through unchanged, the same result
            // NoEncryptAndDecrypt gives.
            if (this.mDataEncryptAndDecrypt != null) {
                return this.mDataEncryptAndDecrypt.encryptByte(nonEncryptedBytes);
            }
            return nonEncryptedBytes;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public <T> T convertToObjWithDecrypt(byte[] bytes, Class<T> cls) {
        if (this.mConvertBetweenObjectAndByte == null) {
            return null;
        }

        try {
            byte[] nonEncryptBytes;
            // Decryption has to come before parsing, mirroring the serialize-then-encrypt order of
            // convertToByteWithEncrypt.
            if (this.mDataEncryptAndDecrypt != null) {
                nonEncryptBytes = this.mDataEncryptAndDecrypt.decryptByte(bytes);
            } else {
                nonEncryptBytes = bytes;
            }
            return this.mConvertBetweenObjectAndByte.convertToObject(nonEncryptBytes, cls);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

    }
}
