package com.ju.syscommon.utils;

public class ThreadSleepHelp {
    public static void sleep(int i){
        // Waits 1000·2^i ms, so i=0 waits 1 s and i=3 waits 8 s.
        double cl=1000*Math.pow(2,i);
        int cli=(int)cl;
        try {
            Thread.sleep(cli);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }
    }
}
