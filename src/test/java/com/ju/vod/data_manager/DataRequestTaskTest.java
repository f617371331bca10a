package com.ju.vod.data_manager;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * A listener that joins a shared request after it finished gets the same answer as the listeners
 * that waited for it.
 */
public class DataRequestTaskTest {

    private static final class Recorder implements DataRequestCallback<String> {
        int successes;
        int failures;

        @Override
        public void onSuccess(String result) {
            successes++;
        }

        @Override
        public void onFail() {
            failures++;
        }
    }

    @Test
    public void lateListenerOfTaskFinishedWithoutResultIsToldOfFailure() {
        DataRequestTask<String> task = new DataRequestTask<String>("42") {
            @Override
            public void execute() {
                mStatus = 10002;
            }
        };
        task.execute();
        Recorder waiting = new Recorder();
        task.addListener(waiting);
        // The response arrived but could not be parsed, so no result is stored.
        task.notifySuccess();

        Recorder late = new Recorder();
        task.addListener(late);

        assertEquals(1, waiting.failures);
        assertEquals(0, waiting.successes);
        assertEquals(1, late.failures);
        assertEquals(0, late.successes);
    }
}
