/*
 * Parses a permission-check XML reply into a PermissionCheckResult with a pull parser. parse
 * resets two static fields and walks the tags while helpers fill those fields in. errorCode and
 * errordesc go into an ErrorInfo, and resultCode and resultMsg inside the response element go into
 * the result. When the response element closes, parsing stops and any ErrorInfo is attached to the
 * result. The shared static state is why parse is synchronized.
 */
package com.ju.component.rights.ui.tools;

import android.text.TextUtils;
import android.util.Xml;

import com.zalmevik.hitv.hicloud.bean.global.ErrorInfo;
import com.ju.component.rights.ui.entity.PermissionCheckResult;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 权限验证的解析
 *
 */

public class PayPermissionCheckParser {
    /**
     * State shared by parse and its helpers; it is only meaningful during one synchronized parse
     * call, which resets both fields first.
     */
    private static PermissionCheckResult mPermissionCheckResult = null;
    private static ErrorInfo mErrorInfo = null;

    private static final String responseTag = "response";
    private static final String errorCodeTag = "errorCode";
    private static final String errordescTag = "errordesc";
    private static final String resultCodeTag = "resultCode";
    private static final String resultMsgTag = "resultMsg";

    /**
     *
     * @param result 待解析的XML串
     * @return PermissionCheckResult 权限验证解析结果实体类
     */
    public static synchronized PermissionCheckResult parse(String result) {
        // Null or empty input returns null without touching the static state.
        if(TextUtils.isEmpty(result)) {
            return null;
        }
        mPermissionCheckResult = null;
        mErrorInfo = null;
        ByteArrayInputStream inputStream = null;
        try {
            inputStream = new ByteArrayInputStream(result.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        XmlPullParser parser;
        try {
            parser = Xml.newPullParser();
            parser.setInput(inputStream, "UTF-8");
            int eventType = parser.getEventType();
            boolean done = false;
            boolean isResponseTag = false;
            // Stops at END_DOCUMENT or at the closing response tag, whichever comes first;
            // anything after the closing response tag is ignored.
            while (eventType != XmlPullParser.END_DOCUMENT && !done) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;

                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        if (name.equalsIgnoreCase(responseTag)) {
                            isResponseTag = true;
                        } else if(name.equalsIgnoreCase(errorCodeTag)) {
                            setErrorCode(parser.nextText());
                        } else if(name.equalsIgnoreCase(errordescTag)) {
                            setErrorName(parser.nextText());
                        } else if(isResponseTag) {
                            setResultInfo(name, parser);
                        }

                        break;

                    case XmlPullParser.END_TAG:
                        name = parser.getName();
                        if (name.equalsIgnoreCase(responseTag)) {
                            done = true;
                            // ErrorInfo is attached only here, so XML without a closing response
                            // tag returns no ErrorInfo even if error tags were read.
                            setErrorInfo();
                        }
                        break;
                }
                eventType = parser.next();
            }
        }

        catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if(inputStream != null)
                    inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Stays null when no resultCode, resultMsg or error tag was found. For example,
        // "<response><other/></response>" gives null, while
        // "<response><resultCode>0</resultCode></response>" gives a result with code "0" and no
        // ErrorInfo.
        return mPermissionCheckResult;
    }

    private static void setErrorInfo() {
        if(mErrorInfo != null) {
            getCheckInfo().setErrorInfo(mErrorInfo);
        }
    }


    /**
     * Reads the element's text, trims it and stores only non-empty values; tags other than
     * resultMsg and resultCode are skipped.
     */
    private static void setResultInfo(String name, XmlPullParser parser) {
        try {
            if((name).equalsIgnoreCase(resultMsgTag)) {
                String param = parser.nextText().trim();
                if(!TextUtils.isEmpty(param)) {
                    getCheckInfo().setResultMsg(param);
                }
            } else if((name).equalsIgnoreCase(resultCodeTag)) {
                String param = parser.nextText().trim();
                if(!TextUtils.isEmpty(param)) {
                    getCheckInfo().setResultCode(param);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
    }


    /**
     * Creates the ErrorInfo on first use; null or empty text is stored as "".
     */
    private static void setErrorCode(String errorCode) {
        if(mErrorInfo == null) {
            mErrorInfo = new ErrorInfo();
        }
        if(TextUtils.isEmpty(errorCode)) {
            mErrorInfo.setErrorCode("");
        } else {
            mErrorInfo.setErrorCode(errorCode);
        }
    }

    private static void setErrorName(String errorName) {
        if(mErrorInfo == null) {
            mErrorInfo = new ErrorInfo();
        }
        if(TextUtils.isEmpty(errorName)) {
            mErrorInfo.setErrorName("");
        } else {
            mErrorInfo.setErrorName(errorName);
        }
    }





    /**
     * Creates the result lazily, so it exists only once some field has to be set.
     */
    private static PermissionCheckResult getCheckInfo() {
        if(mPermissionCheckResult == null) {
            mPermissionCheckResult = new PermissionCheckResult();
        }
        return mPermissionCheckResult;
    }

}
