/*
 * Parses an XML trade-upload response string into an UploadTradeInfoResult using a pull parser.
 * parse walks start and end tags until the response element closes or the document ends.
 * updateTradeInfo handles the error description and the trade fields wherever they appear,
 * errorCode goes to setErrorCode, and resultCode is read only after a response start tag. Results
 * and errors build up in two static fields that every helper shares; they are created on first
 * use, and the collected ErrorInfo is attached to the result only at the closing response tag.
 */
package com.ju.component.rights.ui.tools;

import android.text.TextUtils;
import android.util.Xml;

import com.zalmevik.hitv.hicloud.bean.global.ErrorInfo;
import com.ju.component.rights.ui.entity.UploadTradeInfoResult;
import com.ju.component.rights.ui.utils.PayUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class UploadTradeInfoResultParser {

    private static final String responseTag = "response";
    private static final String errorCodeTag = "errorCode";
    private static final String errordescTag = "errordesc";
    private static final String resultCodeTag = "resultCode";
    private static final String wxQrcodeUrlTag = "wxQrcodeUrl";
    private static final String payInfoIdTag = "payInfoId";
    private static final String preTradeStatusTag = "preTradeStatus";
    private static final String qrCodeTag = "qr_code";
    private static final String pcTradeNoTag = "pcTradeNo";

    /**
     * Shared by all helpers during one parse and reset at its start; it stays null, so parse
     * returns null, when no recognized field and no closing response tag are met.
     */
    private static UploadTradeInfoResult mUploadTradeInfoResult;
    /**
     * Collects errorCode and errordesc; it is attached to the result only at the closing response
     * tag.
     */
    private static ErrorInfo mErrorInfo;

    public static UploadTradeInfoResult parse(String input) {
        // Null or empty input returns null without touching the static state.
        if (TextUtils.isEmpty(input)) {
            return null;
        }
        // start each parse from a clean state so earlier responses don't leak in
        mUploadTradeInfoResult = null;
        mErrorInfo = null;
        InputStream inputStream = null;
        try {
            inputStream = new ByteArrayInputStream(input.getBytes("UTF-8"));
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(inputStream, "UTF-8");
            int eventType = xmlPullParser.getEventType();
            // isHeadTag becomes true at the first response start tag and is never cleared;
            // isHeadTagEnd stops the loop at a response end tag, so anything after it is ignored.
            boolean isHeadTagEnd = false;
            boolean isHeadTag = false;
            while (!(eventType == XmlPullParser.END_DOCUMENT || isHeadTagEnd)) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        String tagName = xmlPullParser.getName();
                        if (tagName.equalsIgnoreCase(responseTag)) {
                            isHeadTag = true;
                        } else if (tagName.equalsIgnoreCase(errorCodeTag)) {
                            setErrorCode(xmlPullParser.nextText());
                        } else {
                            // Trade fields are tried first; only tags it does not recognize fall
                            // through to the resultCode check, which needs the response element to
                            // have started.
                            if (!updateTradeInfo(tagName, xmlPullParser)) {
                                if (isHeadTag) {
                                    updateTradeResult(tagName, xmlPullParser);
                                }
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if (xmlPullParser.getName().equalsIgnoreCase(responseTag)) {
                            isHeadTagEnd = true;
                            if (mErrorInfo != null){
                                // getTradeInfo creates a result here even if only error tags were
                                // seen, so an error-only response still returns a non-null result
                                // carrying the ErrorInfo.
                                getTradeInfo().setErrorInfo(mErrorInfo);
                            }
                        }
                        break;
                    default:
                        break;
                }
                // nextText in the handlers leaves the parser on the element's end tag, so this
                // next() moves past it.
                eventType = xmlPullParser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return mUploadTradeInfoResult;
    }

    /**
     * Handles only resultCode: its text is trimmed and, when non-empty, converted with
     * PayUtil.intJust before being stored. Other tags are skipped without reading their text.
     */
    private static void updateTradeResult(String tagName, XmlPullParser xmlPullParser) {
        try {
            if (tagName.equalsIgnoreCase(resultCodeTag)) {
                String resultCode = xmlPullParser.nextText().trim();
                if (!TextUtils.isEmpty(resultCode)) {
                    getTradeInfo().setmUploadTradeInfoResult(PayUtil.intJust(resultCode));
                }
            }
        }catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the shared ErrorInfo on first use and stores the code, turning null or empty text
     * into "".
     */
    private static void setErrorCode(String errorCode) {
        if (mErrorInfo == null) {
            mErrorInfo = new ErrorInfo();
        }
        if (TextUtils.isEmpty(errorCode)) {
            mErrorInfo.setErrorCode("");
        } else {
            mErrorInfo.setErrorCode(errorCode);
        }
    }

    private static void setErrorName(String errorName){
        if (mErrorInfo == null) {
            mErrorInfo = new ErrorInfo();
        }
        if (TextUtils.isEmpty(errorName)){
            mErrorInfo.setErrorName("");
        }else {
            mErrorInfo.setErrorName(errorName);
        }
    }

    /**
     * Returns true when the tag is one of its six handled names, which tells parse not to try
     * resultCode. errordesc, wxQrcodeUrl and payInfoId match ignoring case, while preTradeStatus,
     * qr_code and pcTradeNo must match exactly. The QR code URL passes through
     * EncryptUtils.AESDecrypt before it is stored. Empty values are read but not stored. A read
     * error is printed and the method returns false.
     */
    private static boolean updateTradeInfo(String tagName, XmlPullParser xmlPullParser) {
        try {
            if (tagName.equalsIgnoreCase(errordescTag)){
                setErrorName(xmlPullParser.nextText());
                return true;
            } else if (tagName.equalsIgnoreCase(wxQrcodeUrlTag)) {
                String qrcodeUrl = xmlPullParser.nextText();
                if (!TextUtils.isEmpty(qrcodeUrl)) {
                    getTradeInfo().setWxQrcodeUrl(EncryptUtils.AESDecrypt(qrcodeUrl));
                }
                return true;
            } else if (tagName.equalsIgnoreCase(payInfoIdTag)) {
                String payId = xmlPullParser.nextText();
                if (!TextUtils.isEmpty(payId)) {
                    getTradeInfo().setPayInfoId(payId);
                }
                return true;
            } else if (tagName.equals(preTradeStatusTag)) {
                String preTradeStatus = xmlPullParser.nextText();
                if (!TextUtils.isEmpty(preTradeStatus)) {
                    getTradeInfo().setPreTradeStatus(preTradeStatus);
                }
                return true;
            } else if (tagName.equals(qrCodeTag)) {
                String qrCode = xmlPullParser.nextText();
                if (!TextUtils.isEmpty(qrCode)) {
                    getTradeInfo().setQrCode(qrCode);
                }
                return true;
            } else if (tagName.equals(pcTradeNoTag)) {
                String pcTradeNo = xmlPullParser.nextText();
                if (!TextUtils.isEmpty(pcTradeNo)) {
                    getTradeInfo().setPcTradeNo(pcTradeNo);
                }
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Creates the shared result lazily, so it exists only once some field is stored or the closing
     * response tag is reached.
     */
    private static UploadTradeInfoResult getTradeInfo() {
        if (mUploadTradeInfoResult == null) {
            mUploadTradeInfoResult = new UploadTradeInfoResult();
        }
        return mUploadTradeInfoResult;
    }
}
