package com.ju.account;

import com.bluelinelabs.logansquare.LoganSquare;
import com.ju.account.entity.SignInParam;
import com.ju.account.entity.SignInResp;
import com.ju.account.utils.EncryptUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Password sign-in: the signature the request carries and the reply parsed with its result
 * fields.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInParseTest {

    @Test
    public void signatureIsTheRc4OfTheLoginHashUnderThePasswordHash() {
        SignInParam param = new SignInParam("dev-1", "user@example", "secret", "key", "appSecret", "ext", "serial");
        assertTrue(param.signature.matches("[0-9A-F]{32}"));
        byte[] signed = new byte[16];
        for (int i = 0; i < 16; i++) {
            signed[i] = (byte) Integer.parseInt(param.signature.substring(2 * i, 2 * i + 2), 16);
        }
        // RC4 with the same key undoes itself, giving back the hash of login name and time stamp.
        byte[] plain = EncryptUtils.rc4_crypt(EncryptUtils.md5Encode("secret"), signed);
        assertArrayEquals(EncryptUtils.md5Encode("user@example" + param.timeStamp), plain);
        assertEquals("", new SignInParam("dev-1", "user@example", "", "key", "appSecret", "ext", "serial").signature);
    }

    @Test
    public void replyReadsOwnAndResultFields() throws Exception {
        SignInResp ok = LoganSquare.parse("{\"resultCode\":0,\"token\":\"t1\",\"customerId\":\"77\",\"loginname\":\"u\"}",
                SignInResp.class);
        assertEquals(0, ok.resultCode);
        assertEquals("t1", ok.getToken());
        assertEquals(77, ok.getCustomerId());
        assertEquals("u", ok.getLoginName());

        SignInResp failed = LoganSquare.parse("{\"resultCode\":1,\"errorCode\":202012,\"errorDesc\":\"wrong password\"}",
                SignInResp.class);
        assertEquals(202012, failed.errorCode);
        assertEquals("wrong password", failed.errorDesc);
        assertEquals(Integer.MIN_VALUE, LoganSquare.parse("{}", SignInResp.class).resultCode);
    }
}
