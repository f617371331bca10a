/*
 * Renders strings as QR code Bitmaps using ZXing encoders. The public entry points differ in
 * encoder, error correction level, margin and post-processing. createQRCodeWithPadding builds its
 * own pixel buffer and crops the border down to the requested padding. The other entry points go
 * through bitMatrix2Bitmap, and createQRCodeWithThin uses the nested QRUtilCodeWriter, which sizes
 * the output to a whole number of pixels per module. A logo can be overlaid at the centre by
 * addLogo. Encoding failures are caught and turned into a null return.
 */
package com.ju.lib.utils.Qrcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;
import com.google.zxing.qrcode.encoder.QRCode;
import com.ju.lib.utils.performtest.QrTraceTestUtils;

import java.util.Hashtable;
import java.util.Map;

public class QrUtils {
    public static Bitmap createQRCodeWithNormal(String content, int widthAndHeight, boolean isARGB) {
        return createQRCodeWithNormal(content, widthAndHeight, isARGB, null);
    }
    /**
     * Uses MultiFormatWriter with only a UTF-8 charset hint, so margin and error correction are
     * the writer's defaults. Any exception, including one for empty content, yields null.
     */
    public static Bitmap createQRCodeWithNormal(String content, int wh,boolean isARGB, Bitmap logo) {
        try {
            Hashtable<EncodeHintType, Object> hst = new Hashtable<>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            MultiFormatWriter mfw = new MultiFormatWriter();
            BitMatrix bitMatrix = mfw.encode(content, BarcodeFormat.QR_CODE, wh, wh, hst);
            Bitmap  bm = bitMatrix2Bitmap(bitMatrix, Color.BLACK, Color.WHITE,  logo,isARGB);
            return bm;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Bitmap createQRCodeWithPadding(String text, int widthReq, int heightReq, int padding, boolean isARGB){
        return createQRCodeWithPadding(text, widthReq, heightReq, padding, isARGB, null);
    }
    /**
     * Encodes at error correction level H, which leaves room for the centred logo. The logo is
     * scaled to one sixth of the code width.
     */
    public static Bitmap createQRCodeWithPadding(String text, int widthReq, int heightReq, int padding, boolean isARGB, Bitmap logo){
        QrTraceTestUtils.printStrace(text, widthReq, heightReq, padding, isARGB, logo);
        if(text == null || "".equals(text) || text.length() < 1){
            return null;
        }
        try {
            Hashtable<EncodeHintType, Object> hst = new Hashtable<>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            QRCodeWriter mfw = new QRCodeWriter();
            BitMatrix bitMatrix = mfw.encode(text, BarcodeFormat.QR_CODE, widthReq, heightReq, hst);
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            int[] pixels = new int[width * height];
            int minX = 0;
            int minY = 0;
            // The scan is row by row, so minX and minY come from the first dark pixel found. That
            // is the top-left corner of the top-left finder pattern, which is where the quiet zone
            // ends.
            boolean isMin = false;
            for(int y = 0;y<height;y++){
                for (int x = 0;x<width;x++){
                    if(bitMatrix.get(x,y)){
                        if(!isMin){
                            minX = x;
                            minY = y;
                            isMin = true;
                        }
                        pixels[y * width + x] = 0xFF000000;
                    }else{
                        pixels[y * width + x] = 0xFFFFFFFF;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width,
                    height,isARGB?Bitmap.Config.ARGB_8888:Bitmap.Config.RGB_565);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

            if(logo != null){
                bitmap = addLogo(bitmap,logo,6);
            }
            // Cropping happens only when the left margin is wider than padding. If the top margin
            // is narrower than padding, the uncropped bitmap is returned.
            if(minX > padding){
                // With width 400, minX 40 and padding 10, 30 px are cut from each side, leaving
                // 340 px.
                int removeSize_w = (minX - padding);
                int removeSize_h = (minY - padding);
                if(removeSize_w < 0 || removeSize_h < 0){
                    return bitmap;
                }
                // The same amount is cut from opposite sides, so the result stays centred on the
                // code. The crop uses the pre-logo width and height, which addLogo keeps
                // unchanged.
                return Bitmap.createBitmap(bitmap, removeSize_w, removeSize_h, width - removeSize_w * 2, height - removeSize_h * 2);
            }
            return bitmap;
        } catch (com.google.zxing.WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Bitmap createQRCodeWithThin(String content, int widthAndHeight){
        return createQRCodeWithThin(content,widthAndHeight,widthAndHeight,  Color.BLACK, Color.WHITE,null);
    }
    public static Bitmap createQRCodeWithThin(String content, int width,int height, Bitmap logo){
        return createQRCodeWithThin(content,width,height,  Color.BLACK, Color.WHITE,logo);
    }

    /**
     * Uses margin 1 and level L, and encodes through QRUtilCodeWriter. The returned matrix may be
     * smaller than the requested width and height.
     */
    public static Bitmap createQRCodeWithThin(String content, int wight,int height, int fgColor, int bgColor, Bitmap logo) {
        Bitmap bm;
        try {
            Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hst.put(EncodeHintType.MARGIN,1);
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
            QRUtilCodeWriter mfw =  new QRUtilCodeWriter();
            BitMatrix bitMatrix = mfw.encode(content, BarcodeFormat.QR_CODE,wight,height,hst);
            bm=bitMatrix2Bitmap(bitMatrix, fgColor, bgColor,  logo, false);
            Log.i("utils","bitmap="+bm);
        } catch (Exception e) {
            Log.i("utils","e="+e);
            e.printStackTrace();
            return null;
        }
        return bm;
    }

    /**
     * A non-positive padding leaves the margin at QRCodeWriter's default rather than zero. Empty
     * or null content returns null without encoding.
     */
    public static Bitmap createQRCode(String codeString, int w, int h, int fgColor, int bgColor, Bitmap logo, int padding, boolean isARGB) {
        if (codeString != null && !"".equals(codeString) && 1 <= codeString.length()) {
            try {
                Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
                hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
                if(padding > 0){
                    hst.put(EncodeHintType.MARGIN,padding);
                }
                hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
                QRCodeWriter mfw =  new QRCodeWriter();
                BitMatrix bitMatrix = mfw.encode(codeString, BarcodeFormat.QR_CODE,w,h,hst);
                return bitMatrix2Bitmap(bitMatrix, fgColor, bgColor,  logo,isARGB);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    private static Bitmap bitMatrix2Bitmap(BitMatrix bitMatrix, int fgColor, int bgColor, Bitmap logo, boolean isARGB) {
        QrTraceTestUtils.printStrace(bitMatrix, fgColor, bgColor, logo, isARGB);
        int bmWidth = bitMatrix.getWidth();
        int bmHeight = bitMatrix.getHeight();
        int[] pixels = new int[bmWidth * bmHeight];
        // The outer index walks columns and the inner walks rows, despite their names.
        // bitMatrix.get(y, x) and pixels[x * bmWidth + y] both treat y as the column, so the image
        // is not transposed.
        for (int y = 0; y < bmWidth; y++) {
            for (int x = 0; x < bmHeight; x++) {

                if (bitMatrix.get(y,x)) {
                    pixels[x * bmWidth + y] = fgColor;
                }else
                {
                    pixels[x * bmWidth + y] =bgColor;
                }
            }

        }
        Bitmap bitmap = Bitmap.createBitmap(bmWidth, bmHeight, isARGB ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);

        bitmap.setPixels(pixels, 0, bmWidth, 0, 0, bmWidth, bmHeight);
        if(logo != null){
            bitmap = addLogo(bitmap,logo,4);
        }
        return bitmap;
    }

    /**
     * A scale of 0 is treated as 4. A zero-sized QR gives null, and a zero-sized logo returns the
     * QR unchanged. The result is always ARGB_8888, whatever config the input had.
     */
    public static Bitmap addLogo(Bitmap qr, Bitmap logo,int scale) {
        QrTraceTestUtils.printStrace(qr, logo, scale);
        if(qr == null){
            return null;
        }
        if(logo == null){
            return qr;
        }
        if(scale == 0){
            scale = 4;
        }
        int qrWidth = qr.getWidth();
        int qrHeight = qr.getHeight();
        int wh = logo.getWidth();
        int wh2 = logo.getHeight();
        if (qrWidth == 0 || qrHeight == 0) {
            return null;
        }
        if (wh == 0 || wh2 == 0) {
            return qr;
        }
        //调节logo比例
        float scaleSize = qrWidth * 1.0f / scale / wh;
        // 创建一个bitmap
        Bitmap blankBitmap = Bitmap.createBitmap(qrWidth, qrHeight,
                Bitmap.Config.ARGB_8888);
        try {
            // 创建一个相同大小的画布
            Canvas canvas = new Canvas(blankBitmap);
            // 先画二维码
            canvas.drawBitmap(qr, 0, 0, null);
            // Scaling about the centre and then drawing the logo centred at its natural size keeps
            // the scaled logo centred on the code.
            canvas.scale(scaleSize, scaleSize,qrWidth/2,qrHeight/2);
            // 后画logo
            canvas.drawBitmap(logo, (qrWidth - wh) / 2,
                    (qrHeight - wh2) / 2, null);
            canvas.save();
            canvas.restore();
            return blankBitmap;
        } catch (Exception e) {
            e.getStackTrace();
        }
        return null;
    }

    /**
     * A Writer modelled on ZXing's QRCodeWriter whose renderResult shrinks the output to a
     * multiple of the module size plus a small border, instead of filling the requested size.
     */
    static class QRUtilCodeWriter implements Writer {
        private static final int QUIET_ZONE_SIZE = 4;

        @Override
        public BitMatrix encode(String contents, BarcodeFormat format, int width, int height)
                throws WriterException, IllegalArgumentException, IllegalStateException {
            return encode(contents, format, width, height, null);
        }

        @Override
        public BitMatrix encode(String contents, BarcodeFormat format, int width, int height,
                                Map<EncodeHintType, ?> hints) throws WriterException, IllegalArgumentException, IllegalStateException {
            if (contents.isEmpty()) {
                throw new IllegalArgumentException("Found empty contents");
            }
            if (format != BarcodeFormat.QR_CODE) {
                throw new IllegalArgumentException("Can only encode QR_CODE, but got "+ format);
            }
            if (width < 0 || height < 0) {
                throw new IllegalArgumentException(
                        "Requested dimensions are too small: "+width+'x'+height);
            }
            // Defaults are level L and a 4-module quiet zone. A MARGIN hint that does not parse as
            // an integer is logged and the default of 4 is kept.
            ErrorCorrectionLevel errorCorrectionLevel = ErrorCorrectionLevel.L; // default
            int quietZone = QUIET_ZONE_SIZE;
            if (hints != null) {
                if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
                    errorCorrectionLevel = ErrorCorrectionLevel.valueOf(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
                }
                if (hints.containsKey(EncodeHintType.MARGIN)) {
                    try{
                        quietZone = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
                    }catch (NumberFormatException e){
                        e.printStackTrace();
                    }
                }
            }

            // The hints map, including MARGIN, is passed on to the ZXing Encoder, which reads its
            // own hints such as the charset.
            QRCode code = Encoder.encode(contents, errorCorrectionLevel, hints);
            return renderResult(code, width, height, quietZone);
        }

        private BitMatrix renderResult(QRCode code, int width, int height, int quietZone) {
            ByteMatrix matrix = code.getMatrix();
            if (matrix == null) {
                throw new IllegalStateException();
            }
            int inputWidth = matrix.getWidth();
            int inputHeight = matrix.getHeight();
            int qrWidth = inputWidth + (quietZone * 2);
            int qrHeight = inputHeight + (quietZone * 2);
            int outputWidth = Math.max(width, qrWidth);
            int outputHeight = Math.max(height, qrHeight);

            // Example with a 21-module code and quiet zone 1: qrWidth is 23, and for a 200x200
            // request min is 200 and scale is 8. temp becomes 184 + (16/4)*1 = 188, so the output
            // is 188x188. cellSize is 8 and leftPadding is (188-168)/2 = 10.
            int min = Math.min(outputWidth, outputHeight);
            int scale = calculateScale(qrWidth, min);
            if (scale > 0) {
                int temp = scale * qrWidth;
                temp += (min - temp)/4 * quietZone;
                if(outputWidth == outputHeight){
                    outputWidth = temp;
                    outputHeight = temp;
                }else if(outputWidth > outputHeight){
                    // Non-square requests keep their aspect ratio. For 300x200 the same code gives
                    // 282x188, and cellSize is still limited to 8 by the height.
                    outputWidth = temp * outputWidth/outputHeight;
                    outputHeight = temp;
                }else{
                    outputHeight = temp * outputHeight/outputWidth;
                    outputWidth = temp;
                }
            }
            // Recomputed from the final size, so each module is drawn as a whole square of
            // cellSize pixels. Any leftover pixels become padding split evenly on both sides.
            int cellSize = Math.min(outputWidth / qrWidth, outputHeight / qrHeight);
            int leftPadding = (outputWidth - (inputWidth * cellSize)) / 2;
            int topPadding = (outputHeight - (inputHeight * cellSize)) / 2;
            BitMatrix output = new BitMatrix(outputWidth, outputHeight);

            for (int inputY = 0, outputY = topPadding; inputY < inputHeight; inputY++, outputY += cellSize) {
                // Write the contents of this row of the bytematrix
                for (int inputX = 0, outputX = leftPadding; inputX < inputWidth; inputX++, outputX += cellSize) {
                    int result = matrix.get(inputX,inputY);
                    if (result == 1) {
                        output.setRegion(outputX, outputY, cellSize, cellSize);
                    }
                }
            }
            return output;
        }

        private int calculateScale(int qrWidth, int min) {
            // Returns 0 when the code with its quiet zone is already at least as large as the
            // smaller requested side. renderResult then keeps the larger of the requested and
            // natural sizes.
            if(qrWidth >= min){
                return 0;
            }
            return min/qrWidth;
        }

    }
}
