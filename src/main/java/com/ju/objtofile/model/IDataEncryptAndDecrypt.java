package com.ju.objtofile.model;

/**
 * decryptByte must reverse encryptByte so that data read back matches what was written.
 */
public interface IDataEncryptAndDecrypt {

    /**
     * encryptByte
     * @param originData 原始数据
     * @return 加密后数据
     */
    public byte[] encryptByte(byte[] originData);

    /**
     * decryptByte
     * @param encryptData 加密数据
     * @return 原始数据
     */
    public byte[] decryptByte(byte[] encryptData);
}
