/*
 * Hands out the executor that ThreadManager.getSyncExecutePool returns, for home-page
 * initialization work.
 */
package com.ju.homepage.util;

import com.ju.lib.utils.thread.ThreadManager;

import java.util.concurrent.ExecutorService;

public class HomePageInitThreadUtil {

  public static ExecutorService get(){
    return ThreadManager.getSyncExecutePool();
  }


}
