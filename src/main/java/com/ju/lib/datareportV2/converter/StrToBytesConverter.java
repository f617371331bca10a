package com.ju.lib.datareportV2.converter;

import java.nio.charset.StandardCharsets;

/**
 * 字符串转UTF-8字节；null得到空数组
 */
public class StrToBytesConverter extends AbsChainConverter<String, byte[]> {

    private StrToBytesConverter(String str) {
        super(str);
    }

    public static StrToBytesConverter create() {
        return new StrToBytesConverter(null);
    }

    @Override
    protected byte[] convert(String str) {
        if (str == null) {
            return new byte[0];
        }
        return str.getBytes(StandardCharsets.UTF_8);
    }
}
