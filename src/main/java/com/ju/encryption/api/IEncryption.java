package com.ju.encryption.api;

import java.util.List;

public interface IEncryption {

    /**
     * 使用给定的密钥处理字符串
     *
     * @param cleanValue 原始字符串
     * @param encryptKey 密钥字符串
     */
    String fa(String cleanValue, String encryptKey);

    /**
     * @param cleartext 输入字符串
     */
    String fb(String cleartext);

    /**
     * @param ciphertext 输入字符串
     */
    String fc(String ciphertext);

    /**
     * @param ciphertext 输入字符串
     * @return 包含两个元素的列表，失败时为空列表
     */
    List<String> fe(String ciphertext);

    /**
     * 根据KeyId获取密钥
     *
     * @param keyName key名称
     * @return 对应的密钥，失败时返回空字符串
     */
    String getSecretKey(KeyId keyName);
}
