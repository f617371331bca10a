package com.ju.vod.main.detail.extension.bean;

import java.io.Serializable;

/**
 * Reply of the media QR code request: result code and the QR code URL in data.
 */
public class ResponseMediaQrCode implements Serializable {
    public int resultCode;
    public QrCodeData data;

    public static class QrCodeData implements Serializable {
        public String qrCodeUrl;
    }
}
