/*
 * Parses an XML card-payment response into a CardPayResult. parse walks the document with a pull
 * parser until the closing response tag or the end. Each start tag goes first to setResultInfo,
 * which reads error code, error description, card value and pay amount wherever they appear. Only
 * unmatched tags inside response go to setResultCode. Values land in shared static fields through
 * the lazy getCardPayInfo, which is why parse is synchronized, and collected error info is
 * attached only when the response element closes.
 */
package com.ju.component.rights.ui.tools;

import android.text.TextUtils;
import android.util.Xml;

import com.zalmevik.hitv.hicloud.bean.global.ErrorInfo;
import com.ju.component.rights.ui.entity.CardPayResult;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Results live in static fields that are reset at the start of every parse, so earlier responses
 * don't leak into later results.
 */
public class CardPayInfoParser {
	
	private static CardPayResult mCardPayInfo;
	private static ErrorInfo mErrorInfo;
	
	private static final String responseTag = "response";
	private static final String resultCodeTag = "resultCode";
	private static final String errorCodeTag = "errorCode";
	private static final String errordescTag = "errordesc";
	private static final String cardValueTag = "cardValue";
	private static final String payAmountTag = "payAmount";


	/**
	 * Returns null for empty input, or when no recognised tag was read.
	 */
	public static synchronized CardPayResult parse(String strRes) {
		if (TextUtils.isEmpty(strRes)) {
			return null;
		}
		mCardPayInfo = null;
		mErrorInfo = null;

		InputStream is = null;

		// UTF-8 is a required charset, so the stream is not left null in practice.
		try {
			is = new ByteArrayInputStream(strRes.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// Set by the opening response tag and never cleared, so a resultCode that comes before
		// that tag is ignored.
		boolean bresponse = false;

		try {

			XmlPullParser xr = Xml.newPullParser();

			xr.setInput(is, "UTF-8");

			int eventType = xr.getEventType();
			boolean bendDoc = false;
			
			// Stopping at the closing response tag skips anything after it.
			while(eventType != XmlPullParser.END_DOCUMENT &&  !bendDoc ) {
				switch(eventType) {
				
					case XmlPullParser.START_TAG: {
						String tagName = xr.getName();
						if( tagName.equalsIgnoreCase(responseTag) ) {
							bresponse = true;
						}
						else {
							// Matching tags are handled even outside response; setResultCode runs
							// only for unmatched tags once response has opened.
							if( !setResultInfo(tagName, xr) && bresponse ) {
								setResultCode(tagName, xr);
							}
						}
						break;
					}
				
					case XmlPullParser.END_TAG: {
						final String tagName = xr.getName();
						if( tagName.equalsIgnoreCase(responseTag))
						{
							bendDoc = true;
							// This creates a result even when only error fields were read; without
							// a closing response tag the error info is dropped.
							if( mErrorInfo != null ) {
								getCardPayInfo().setErrorInfo(mErrorInfo);
							}
						}
						break;
					}
				}

				eventType = xr.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return mCardPayInfo;
	}
	

	private static boolean setResultInfo(String tagName, XmlPullParser p) {
		try {
			if (tagName.equalsIgnoreCase(errorCodeTag))
			{
				// nextText reads the element's text and leaves the parser on its end tag, so the
				// loop's next call moves past it.
				setErrorCode(p.nextText());
				return true;
			}
			if (tagName.equalsIgnoreCase(errordescTag))
			{
				setErrorName(p.nextText());
				return true;
			}
			// A non-numeric value throws NumberFormatException, which is not caught here and stops
			// the whole parse; an empty value is skipped but still counts as handled.
			if (tagName.equalsIgnoreCase(cardValueTag))
			{
				final String strValue = p.nextText();
				if( !TextUtils.isEmpty(strValue) ) {
					getCardPayInfo().setCardValue(Double.parseDouble(strValue));
				}

				return true;
			}
			if (tagName.equalsIgnoreCase(payAmountTag))
			{
				final String strValue = p.nextText();
				if( !TextUtils.isEmpty(strValue) ) {
					getCardPayInfo().setPayAmount(Double.parseDouble(strValue));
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
	 * Creating the result lazily is why parse returns null unless some value was stored.
	 */
	private static CardPayResult getCardPayInfo() {
		if( mCardPayInfo == null )
			mCardPayInfo = new CardPayResult();
		return mCardPayInfo;
	}

	private static void setResultCode(String tagName, XmlPullParser p) {
		try {
			if (tagName.equalsIgnoreCase(resultCodeTag)) {
				// The text is trimmed and read in base 10, so " 200 " becomes 200.
				final String strValue = p.nextText().trim();
				if( !TextUtils.isEmpty(strValue) ) {
					final int errorCode = Integer.valueOf(strValue, 10);
					getCardPayInfo().setResultCode(errorCode);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
	}

	private static void setErrorCode(String  errorCode) {
		
		if( mErrorInfo == null )
			mErrorInfo = new ErrorInfo();
		
		// An empty element, or missing text, is stored as an empty string.
		if(TextUtils.isEmpty(errorCode)) {
			mErrorInfo.setErrorCode("");
		} else {
			mErrorInfo.setErrorCode(errorCode);
		}
	}

	private static void setErrorName(String errorName) {
		if( mErrorInfo == null )
			mErrorInfo = new ErrorInfo();
		
		if(TextUtils.isEmpty(errorName)) {
			mErrorInfo.setErrorName("");
		} else {
			mErrorInfo.setErrorName(errorName);
		}
	}

}
