/*
 * Turns a batch of stored report beans into one JSON array, passes its UTF-8 bytes through a
 * transform chain picked from the strategy, and PUTs the result as an octet-stream multipart body.
 * The chain compresses, encrypts, does both in that order, or passes data through unchanged.
 * Upload failures surface as IOException to the caller; a configured debug URL receives a copy
 * only after the main upload succeeds.
 */
package com.ju.lib.datareport;

import android.text.TextUtils;

import com.ju.encryption.api.KeyId;
import com.ju.encryption.imp.EncryptionManager;
import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.HttpException;
import com.ju.lib.datacommunication.network.http.core.request.HiMultipartBody;
import com.ju.lib.utils.log.LogUtil;

import java.io.IOException;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ReportPoster {

    private static final String TAG = "ReportPoster";

    /**
     * Key material is read once at class load and shared by every SecretChain.
     */
    private static final String D_A_K = EncryptionManager.getEncryption()
            .getSecretKey(KeyId.BASELIB_DATA_REPORT_POSTER_AK);
    private static final String D_A_V = EncryptionManager.getEncryption()
            .getSecretKey(KeyId.BASELIB_DATA_REPORT_POSTER_AV);

    private final TransChain mChain;

    private String mDebugUploadUrl;

    public ReportPoster(Strategy strategy) {
        // With both flags ZipChain wraps SecretChain, so data is compressed first and the
        // compressed bytes are encrypted.
        if (strategy.isCompress()) {
            if (strategy.isEncrypt()) {
                mChain = new ZipChain(new SecretChain());
            } else {
                mChain = new ZipChain();
            }
        } else if (strategy.isEncrypt()) {
            mChain = new SecretChain();
        } else {
            mChain = new TransChain();
        }
        // The debug URL is read once per poster, at construction.
        mDebugUploadUrl = ReportDebugHelper.getsInstance().getDebugReportUrl();
    }

    public void post(String url, Collection<ReportBean> reportBeans) throws IOException {
        JSONArray array = new JSONArray();
        for (ReportBean reportBean : reportBeans) {
            try {
                // Beans whose data is not a valid JSON object are dropped silently; an empty
                // collection still produces the string "[]".
                JSONObject object = new JSONObject(reportBean.getData());
                array.put(object);
            } catch (JSONException ignored) {

            }
        }
        String data = array.toString();
        upload(url, mChain.trans(data.getBytes("UTF-8")));
    }

    private void upload(String url, byte[] buffer) throws IOException {
        // Empty chain output is logged and the method returns normally without sending anything.
        if (buffer == null || buffer.length == 0) {
            LogUtil.e(TAG, "upload data length is 0");
            return;
        }
        LogUtil.i(TAG, "upload: ", url, ", length = ", buffer.length);
        try {
            HiMultipartBody body = new HiMultipartBody.Builder().setType("application/octet-stream")
                    .addPart(HiRequest.createBody("application/octet-stream", buffer))
                    .build();
            HiResponse response = HttpManager.getHttpApi().put().url(url).body(body).execute();

            if (response == null) {
                throw new IOException("Response is null!");
            } else {
                LogUtil.i(TAG, "response_code==", response.getCode(),"---",response.getMessage());
            }

            // Any unsuccessful status becomes an IOException carrying the response code.
            if (!response.isSuccessful()) {
                throw new IOException("Response code: " + response.getCode());
            }

            // The debug copy reuses the same body; its failure is only logged and does not fail
            // the post.
            if (!TextUtils.isEmpty(mDebugUploadUrl)) {
                LogUtil.i(TAG, "upload: ", mDebugUploadUrl, ", length = ", buffer.length);
                final HiResponse res = HttpManager.getHttpApi().put().url(mDebugUploadUrl).body(body).execute();
                if (res == null || !res.isSuccessful()) {
                    LogUtil.e(TAG, "Fail to upload report data to debug url!");
                }
            }
        } catch (HttpException e) {
            // HttpException is rewrapped so callers handle one exception type.
            throw new IOException("By HttpException:" + e.getMessage());
        }
    }

    /**
     * Each link applies doTrans and hands the result to its next link, so links apply from the
     * outermost inward.
     */
    private static class TransChain {
        private TransChain mNext;

        public TransChain() {

        }

        public TransChain(TransChain chain) {
            mNext = chain;
        }

        /**
         * final so subclasses change only doTrans, never the order of chaining.
         */
        public final byte[] trans(byte[] origin) {
            byte[] data = doTrans(origin);
            if (mNext == null) {
                return data;
            } else {
                return mNext.trans(data);
            }
        }

        protected byte[] doTrans(byte[] origin) {
            return origin;
        }
    }

    private static class ZipChain extends TransChain {

        Zip mZip = new Zip();

        public ZipChain() {
            super();
        }

        public ZipChain(TransChain chain) {
            super(chain);
        }

        @Override
        protected byte[] doTrans(byte[] origin) {
            return mZip.compress(origin);
        }
    }

    private static class SecretChain extends TransChain {

        AES mSectet = new AES(D_A_K, D_A_V);

        public SecretChain() {
            super();
        }

        public SecretChain(TransChain chain) {
            super(chain);
        }

        @Override
        protected byte[] doTrans(byte[] origin) {
            return mSectet.encrypt(origin);
        }
    }
}
