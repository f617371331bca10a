package com.ju.lib.datareportV2.decorate;

import com.ju.encryption.api.KeyId;
import com.ju.encryption.imp.EncryptionManager;
import com.ju.lib.datareport.AES;

/**
 * 上报数据的AES加密，密钥与旧版上报（ReportPoster）相同；失败时返回null
 */
public class ReportAesEncoder implements IDecorator<byte[]> {

    @Override
    public byte[] decorate(byte[] data) {
        if (data == null) {
            return null;
        }
        AES aes = new AES(EncryptionManager.getEncryption().getSecretKey(KeyId.BASELIB_DATA_REPORT_POSTER_AK),
                EncryptionManager.getEncryption().getSecretKey(KeyId.BASELIB_DATA_REPORT_POSTER_AV));
        return aes.encrypt(data);
    }
}
