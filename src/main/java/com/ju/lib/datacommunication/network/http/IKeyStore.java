package com.ju.lib.datacommunication.network.http;

/**
 * Source of the secrets the HTTP stack signs and verifies with. DefaultKeyStore reads them from the
 * encryption manager; HttpConfig.setKeyStore can put another store in place before first use.
 */
public interface IKeyStore {
    String getMd5Key();

    String getMd5UpdateKey();

    byte[] getMd5UpdateKeyByte();

    String getCommonSignKey();

    String getEduSignKey();

    byte[] getRSASignKey();

    String getDynamicAddressKey();

    String getDynamicAddressValue();

    String getAESIv();

    String getGslbIpFit();

    String getGslbIpSit();

    String getGslbIpUT();

    String decryptBase64(String base64Str);
}
