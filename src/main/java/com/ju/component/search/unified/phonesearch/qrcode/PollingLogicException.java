/*
 * Business-logic exception raised by the polling code, carrying an error code and message;
 * ExceptionCode holds the codes it defines.
 */
package com.ju.component.search.unified.phonesearch.qrcode;

import com.ju.plat.businessframe.base.BusinessLogicException;

public class PollingLogicException extends BusinessLogicException {

    public PollingLogicException(int errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }

    public static class ExceptionCode {
        public static final int UNIFIED_SEARCH_MODULE_IS_NULL = 20170928;
    }
}
