/*
 * A plain holder for a reply with a result code and a list of page parameter entries, filled and
 * written field by field by the JsonObjectMapper classes.
 */
package com.ju.component.account.netresponse;

import java.io.Serializable;
import java.util.List;

public class DialogInfoResp implements Serializable {

    public int resultCode;

    /**
     * Null when the reply has no array here. toString prints the list using each PageParamsDTO's
     * toString.
     */
    public List<PageParamsDTO> pageParams;

    @Override
    public String toString() {
        return "DialogInfoResp{" +
                "resultCode=" + resultCode +
                ", pageParams=" + pageParams +
                '}';
    }

    public static class PageParamsDTO implements Serializable {
        public int popupDisplayCount;
        public int timeToClose;

        @Override
        public String toString() {
            return "PageParamsDTO{" +
                    "popupDisplayCount=" + popupDisplayCount +
                    ", timeToClose=" + timeToClose +
                    '}';
        }
    }
}
