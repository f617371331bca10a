package com.ju.component.search.unified;

import static org.junit.Assert.assertEquals;

import com.ju.component.search.unified.phonesearch.qrcode.PollingModule;
import com.ju.component.search.unified.phonesearch.qrcode.SingCardExchangeMoudle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * Search: the QR code of the phone search carries the common search parameters with its type; the page
 * polls the phone search no faster than every three seconds. (The guidance the page asks the search server for:
 * SearchGuidanceStartTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class SearchGuidanceTest {

    @Test
    public void phoneSearchAndFeedbackCodesDifferOnlyInTheirType() {
        CommonHelper.getInstance().initSeqAndIndexParam("seq-1", 3);
        SingCardExchangeMoudle module = new SingCardExchangeMoudle();

        Map<String, String> search = module.getSearchQRCodeParams();
        Map<String, String> feedback = module.getFeedbackQRCodeParams();

        assertEquals("32", search.get("type"));
        assertEquals("33", feedback.get("type"));
        assertEquals("seq-1", search.get("sequence"));
        assertEquals("3", search.get("index"));
        search.remove("type");
        feedback.remove("type");
        assertEquals(search, feedback);
    }

    @Test
    public void pollingIntervalNeverDropsBelowThreeSeconds() {
        PollingModule.setPollingInterval(2000);
        assertEquals(3000, PollingModule.getPollingInterval());
        PollingModule.setPollingInterval(5000);
        assertEquals(5000, PollingModule.getPollingInterval());
    }
}
