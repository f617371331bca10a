package com.ju.syscommon.utils;

public class ThreadSleepHelp {
    public static void sleep(int attempt){
        // Waits 1000·2^attempt ms, so attempt=0 waits 1 s and attempt=3 waits 8 s.
        double delay=1000*Math.pow(2,attempt);
        int delayMs=(int)delay;
        try {
            Thread.sleep(delayMs);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }
    }
}
