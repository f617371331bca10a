package com.ju.component.userdata.main.topic;

import static org.junit.Assert.assertEquals;

import com.ju.component.userdata.entity.TopicParam;
import com.ju.component.userdata.entity.UdContent;
import com.ju.syscommon.entity.CustomerInfo;
import com.ju.syscommon.helper.CustomerHelper;
import com.ju.syscommon.helper.SysCommonDataDelegate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class TopicManagerV2Test {

    @After
    public void signOut() {
        CustomerHelper.setDataDelegate(null);
    }

    @Test
    public void signedInDeleteAllFailsWhenServerIsUnreachable() {
        CustomerInfo customer = new CustomerInfo();
        customer.setReply("0");
        SysCommonDataDelegate<CustomerInfo> delegate = new SysCommonDataDelegate<>();
        delegate.updateData(customer);
        CustomerHelper.setDataDelegate(delegate);
        TopicParam param = new TopicParam(3);
        param.mediaContents = Collections.singletonList(new UdContent(0, new String[]{"1001"}));

        assertEquals(-1, TopicManagerV2.getInstance(RuntimeEnvironment.getApplication()).deleteAll(param));
    }
}
