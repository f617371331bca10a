/*
 * Resolves the IP address of a URL's host by running the system ping command on a background
 * runner and parsing its output. getIp checks the input, Task does the blocking work, and the
 * result reaches the Callback on the main thread.
 */
package com.ju.video.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ju.video.stat.Tools;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class NetTracker {

    private static final Handler runner = Tools.getRunner();

    public static final void getIp(String url, Callback callback){
        if (callback == null){
            return;
        }

        if (TextUtils.isEmpty(url)){
            // An empty URL is reported at once on the caller's thread; every other outcome arrives
            // through the main looper.
            callback.onResult(false, url, null);
            return;
        }

        runner.post(new Task(url, callback));
    }
    
    static final class Task implements Runnable{

        private final String url;
        private final Callback callback;
        private final Handler handler;

        public Task(String url, Callback callback){
            this.url = url;
            this.callback = callback;
            handler = new Handler(Looper.getMainLooper());
        }

        @Override
        public void run() {
            
            String host = Tools.getHost(url);
            
            // A host starting with '-' would be read by ping as an option, so it is rejected
            // before the command is built.
            if (TextUtils.isEmpty(host) || host.startsWith("-")){
                notify(null);
                return;
            }

            String ip = null;
            Process process = null;
            BufferedReader input = null;
            String line;
            // Four probes half a second apart with a five-second deadline limit how long this
            // worker blocks.
            String[] command = {"ping", "-c", "4", "-i", "0.5", "-w", "5", host};
            try{
                process = Runtime.getRuntime().exec(command);
                input = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
                while ((line = input.readLine()) != null){
                    ip = Tools.getIp(line);
                    // Stops at the first line from which Tools.getIp extracts an address; if none
                    // does, ip stays null and failure is reported.
                    if (ip != null){
                        break;
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }finally {
                Tools.close(input);
                // Destroying the process stops ping once an address is found, without waiting for
                // the remaining probes.
                if (process != null){
                    process.destroy();
                }
            }

            notify(ip);
            
        }

        private void notify(final String ip){
            
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(ip != null, url, ip);
                }
            });
            
        }
    }
    
    public interface Callback{
        
        public void onResult(boolean success, String url, String ip);
        
    }
}
