/*
 * Defines the play-authorisation contract: run takes a Param and reports either a SuccessResult or
 * a FailureResult to its callback. Param and its PlayAuthFailurePrompt are Serializable so the
 * prompt can travel in an Intent extra, which LicenseAuthAlertActivity reads back. The prompt's
 * default phone number is chosen once per class load from the current license.
 */
package com.ju.juui.auth;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.license.LicenseManager;

import java.io.Serializable;

public interface IPlayAuth {
    void run(Param param, IAuthCallback authCallback);

    interface IAuthCallback {
        void onAuthSuccess(SuccessResult successResult);
        void onAuthFailure(FailureResult failureResult);
    }

    class Param implements Serializable {
        public boolean switchStatus = false;
        /**
         * Each Param gets its own prompt, so the prompt is not null unless a caller replaces it.
         */
        public PlayAuthFailurePrompt playAuthFailurePrompt = new PlayAuthFailurePrompt();

        @Override
        public String toString() {
            return "Param{" +
                    "switchStatus=" + switchStatus +
                    ", playAuthFailurePrompt=" + playAuthFailurePrompt +
                    '}';
        }
    }

    class SuccessResult {
        public String deviceSerialNum;
        public String errorCode;
        public String errorMsg;

        @Override
        public String toString() {
            return "SuccessResult{" +
                    "deviceSerialNum='" + deviceSerialNum + '\'' +
                    ", errorCode='" + errorCode + '\'' +
                    ", errorMsg='" + errorMsg + '\'' +
                    '}';
        }
    }

    class FailureResult  {
        public String errorCode;
        public String errorMsg;
        public String deviceSerialNum;

        @Override
        public String toString() {
            return "FailureResult{" +
                    "errorCode='" + errorCode + '\'' +
                    ", errorMsg='" + errorMsg + '\'' +
                    ", deviceSerialNum='" + deviceSerialNum + '\'' +
                    '}';
        }
    }

    class PlayAuthFailurePrompt implements Serializable {
        private static final String TAG = "PlayAuthFailurePrompt";
        private static final String JHK_DEFAULT_PHONE = "4000-000-002";
        private static final String CNTV_DEFAULT_PHONE = "4000000001";

        /**
         * Set once in the static block below: the "icntv" license selects the CNTV number, and any
         * other license selects the JHK one.
         */
        private static String DEFAULT_PHONE = JHK_DEFAULT_PHONE;
        static {
            String license = LicenseManager.getLicense();
            // A switch on a String dereferences it, so getLicense must return non-null here or
            // class initialisation fails.
            switch (license) {
                case "icntv":
                    DEFAULT_PHONE = CNTV_DEFAULT_PHONE;
                    break;

                default:
                    DEFAULT_PHONE = JHK_DEFAULT_PHONE;
                    break;
            }
            LogUtil.i(TAG, "license:", license, ", DEFAULT_PHONE:", DEFAULT_PHONE);
        }

        /**
         * Copied from DEFAULT_PHONE when each prompt is built, so changing one instance does not
         * affect the default.
         */
        public String phone = DEFAULT_PHONE;
        public String prompt = "";

        @Override
        public String toString() {
            return "PlayAuthFailurePrompt{" +
                    "phone='" + phone + '\'' +
                    ", prompt='" + prompt + '\'' +
                    '}';
        }
    }
}
