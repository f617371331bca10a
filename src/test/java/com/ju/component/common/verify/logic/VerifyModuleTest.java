package com.ju.component.common.verify.logic;

import static org.junit.Assert.assertEquals;

import com.ju.component.common.verify.modelv2.TaskCommitModel;
import com.ju.plat.businessframe.base.BusinessRequest;
import com.ju.plat.businessframe.base.IRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VerifyModuleTest {

    @Test
    public void unreachableServerReportsCommitAsFailure() {
        VerifyModule module = new VerifyModule();
        module.onCreate(RuntimeEnvironment.getApplication());
        final String[] outcome = {"none"};
        TaskCommitModel.RequestValue value = new TaskCommitModel.RequestValue("u1", "name", 1L, "b1", 1, "");
        module.taskCommit(new BusinessRequest(1015, value, new TaskCommitModel.TaskCommitCallback() {
            @Override
            public void onSuccess(TaskCommitModel.TaskCommitResponse data, IRequest request) {
                outcome[0] = "success";
            }

            @Override
            public void onFailure(int errorCode, String message, IRequest request) {
                outcome[0] = "failure";
            }
        }));
        assertEquals("failure", outcome[0]);
    }
}
