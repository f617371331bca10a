/*
 * Models the rights response as a tree of plain Serializable classes. The response holds
 * pageParamsFV, which holds a list of LoginOrderConfig and one AgreeMethodFVDTO, and each
 * LoginOrderConfig holds a list of VipImageConfigDTO. All fields are public and filled by the JSON
 * mappers. The toString methods print the whole tree as text, because string concatenation calls
 * each nested object's and list element's toString in turn.
 */
package com.ju.component.account.netresponse;

import java.io.Serializable;
import java.util.List;

public class UserRightsInfoResp implements Serializable {

    /**
     * Stays 0 when the response has no resultCode or its value cannot be read as an int, since the
     * mapper then leaves the int at its default.
     */
    public int resultCode;
    public PageParamsFVDTO pageParamsFV;

    @Override
    public String toString() {
        return "UserRightsInfoResp{" +
                "resultCode=" + resultCode +
                ", pageParamsFV=" + pageParamsFV +
                '}';
    }

    public static class PageParamsFVDTO implements Serializable {

        /**
         * The list may contain null entries when the JSON array holds non-object elements. It is
         * null when the key is absent or its value is not an array.
         */
        public List<LoginOrderConfig> STATIC_LOGIN_METHOD_ORDER_CONFIG_FV;
        public AgreeMethodFVDTO STATIC_USER_AGREEMENT_RREMINDER_METHOD_FV;

        @Override
        public String toString() {
          return "PageParamsFVDTO{" +
              "STATIC_LOGIN_METHOD_ORDER_CONFIG_FV=" + STATIC_LOGIN_METHOD_ORDER_CONFIG_FV +
              "STATIC_USER_AGREEMENT_RREMINDER_METHOD_FV=" + STATIC_USER_AGREEMENT_RREMINDER_METHOD_FV +
              '}';
        }
    }

    public static class LoginOrderConfig implements Serializable {
        /**
         * Same rule as the page-params list: it is null unless the JSON value is an array, and it
         * can hold null entries for non-object elements.
         */
        public List<VipImageConfigDTO> benefitsImageConfig;

        @Override
        public String toString() {
            return "LoginMethodOrderConfigFv{" +

                    ", benefitsImageConfig=" + benefitsImageConfig +
                    '}';
        }
    }

    public static class VipImageConfigDTO implements Serializable {
        public String benefitsKey;
        public String benefitsImage;

        @Override
        public String toString() {
            return "BenefitsImageConfigDTO{" +
                    "benefitsKey='" + benefitsKey + '\'' +
                    ", benefitsImage='" + benefitsImage + '\'' +
                    '}';
        }
    }

    public static class  AgreeMethodFVDTO implements Serializable {
        public String userAgreementReminderMethod;

        @Override
        public String toString() {
            return "PopMethodFVDTO{" +
                    ", userAgreementReminderMethod=" + userAgreementReminderMethod +
                    '}';
        }
    }
}
