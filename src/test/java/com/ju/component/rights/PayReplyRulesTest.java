package com.ju.component.rights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bluelinelabs.logansquare.LoganSquare;
import com.ju.component.rights.baseui.R;
import com.ju.component.rights.ui.entity.PayStatusBean;
import com.ju.component.rights.ui.entity.PointExchangeResult;
import com.ju.component.rights.ui.entity.SidPollResponse;
import com.ju.component.rights.ui.tools.CardErrorMap;
import com.ju.component.rights.ui.tools.CardPayInfoParser;
import com.ju.component.rights.ui.tools.PayPermissionCheckParser;
import com.ju.lib.utils.jsonxml.JsonUtil1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Buy VIP / a title, cards: the pay page polls the billing server and only a paid order ends
 * the poll. The billing stand-in answers "unpaid"; these are the replies the poll reads.
 */
@RunWith(RobolectricTestRunner.class)
public class PayReplyRulesTest {

    @Test
    public void onlyAPaidOrderCountsAsPaid() throws Exception {
        PayStatusBean unpaid = LoganSquare.parse("{\"resultCode\":0,\"orderStatus\":1}", PayStatusBean.class);
        assertTrue(unpaid.isSuccess());
        assertFalse(unpaid.isPaySuccess());

        PayStatusBean paid = LoganSquare.parse("{\"resultCode\":0,\"orderStatus\":2}", PayStatusBean.class);
        assertTrue(paid.isPaySuccess());

        // resultCode 1 is "not paid" whatever the order status says.
        PayStatusBean refused = LoganSquare.parse("{\"resultCode\":1,\"orderStatus\":2}", PayStatusBean.class);
        assertFalse(refused.isPaySuccess());
    }

    @Test
    public void anOrderIdIsNeededBeforeThePollStarts() throws Exception {
        assertFalse(LoganSquare.parse("{\"resultCode\":0}", SidPollResponse.class).isSuccess());
        assertFalse(LoganSquare.parse("{}", SidPollResponse.class).isSuccess());
        assertTrue(LoganSquare.parse("{\"resultCode\":0,\"orderId\":\"o-1\"}", SidPollResponse.class).isSuccess());
    }

    /** Cards: a member card refused by the server shows the message for its code. */
    @Test
    public void aRefusedCardShowsTheMessageOfItsCode() {
        assertEquals(R.string.rights_card_error_301, CardErrorMap.getErrorcode(301));
        assertEquals(R.string.rights_card_error_100003, CardErrorMap.getErrorcode(100003));
        assertEquals(R.string.rights_card_error_default, CardErrorMap.getErrorcode(42));
    }

    @Test
    public void aPointExchangeReplyCarriesTheServerResult() {
        PointExchangeResult failed = JsonUtil1.fromJson(
                "{\"resultCode\":1,\"errorCode\":\"201004\",\"errorDesc\":\"not enough points\"}", PointExchangeResult.class);
        assertEquals(1, failed.resultCode);
        assertEquals("201004", failed.errorCode);
        assertEquals("not enough points", failed.errorDesc);
        // A reply without resultCode is no success.
        assertEquals(-1, JsonUtil1.fromJson("{}", PointExchangeResult.class).resultCode);
    }

    /** A refused check or card does not make the next, accepted reply refused too. */
    @Test
    public void aRefusalDoesNotCarryOverToTheNextReply() {
        String refused = "<response><errorCode>301</errorCode><errordesc>refused</errordesc></response>";
        assertNotNull(PayPermissionCheckParser.parse(refused).getErrorInfo());
        assertNull(PayPermissionCheckParser.parse("<response><resultCode>0</resultCode></response>").getErrorInfo());

        assertNotNull(CardPayInfoParser.parse(refused).getErrorInfo());
        assertNull(CardPayInfoParser.parse("<response><resultCode>0</resultCode><cardValue>30</cardValue></response>").getErrorInfo());
    }
}
