/*
 * Streams audio chunks into the native IIRapi library and turns its text result into an IIRResult
 * that is handed to the IIRISendData callback. The constructor loads the native library, copies
 * the config and resource assets into the app's files directory, and calls IIRapi.init. It then
 * starts a looper thread and blocks until that thread's Handler exists. start, pushData and stop
 * only post messages to that Handler, so all session work runs on the one thread in posting order.
 * A session is start, any number of pushData calls, then stop.
 */
package iflytek.voice.iir;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.CountDownLatch;

public class IIRManager {
    /**
     * The message codes: 2 is posted by start and arms a session, 0 is posted by pushData and
     * carries one chunk, and 1 is posted by stop and ends the session.
     */
    private static final int DATA_CONTINUE = 2;
    private static final int DATA_END = 1;
    private static final int DATA_START = 0;
    private static IIRManager instance = null;
    private static int nSampleBytes = 2;
    private static int nSamples = 800;
    private Handler mHandler;
    /**
     * Released exactly once, right after mHandler is assigned on the worker thread.
     */
    private final CountDownLatch mHandlerReady = new CountDownLatch(1);
    private boolean initOk;
    private IIRResult mIIResult = null;
    /**
     * mHandler is only set once this thread runs; the constructor waits until it has been set.
     */
    private Thread mPushAudioThread = new Thread(new Runnable() {
        // isSendData is true between a start message and the next stop message, and chunks
        // arriving outside that window are dropped. first marks that the next chunk opens the
        // session.
        private boolean isSendData;
        private int ret;
        boolean first = true;

        @Override
        public void run() {
            // The no-argument Handler binds to the current thread's Looper, so prepare must come
            // first for messages to be handled on this thread.
            Looper.prepare();
            mHandler = new Handler() {

                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case DATA_START /*0*/:
                            if (isSendData && initOk) {
                                byte[] audioData = ( byte[]) msg.obj;
                                // The first chunk of a session is written with flag 0 and later
                                // chunks with flag 2. For example, start, push A, push B, stop
                                // gives writeAudio(A,…,0), then writeAudio(B,…,2), then the flag-1
                                // end write.
                                if (first) {
                                    IIRapi.writeAudio(audioData, 0, audioData.length, 0);
                                    first = false;
                                    return;
                                }
                                IIRapi.writeAudio(audioData, 0, audioData.length, 2);
                            }
                            return;
                        case IIRManager.DATA_END /*1*/:
                            if (isSendData) {
                                // A zero-length write with flag 1 ends the stream before the
                                // result is fetched. After a failed init nothing is fed and the
                                // result is reported as unknown.
                                String result = "";
                                if (initOk) {
                                    IIRapi.writeAudio(new byte[2], 0, 0, 1);
                                    result = IIRapi.getResult();
                                }
                                Log.d("TAG", "getResult:" + result);
                                if (mIIResult != null) {
                                    // mIIResult only serves as the parser. getResult builds a new
                                    // object each time, and that new object is what the callback
                                    // receives.
                                    send.SetResult(mIIResult.getResult(result));
                                }
                                isSendData = false;
                                return;
                            }
                            return;
                        case IIRManager.DATA_CONTINUE /*2*/:
                            // A second start without a stop resets first, so the next chunk opens
                            // a fresh stream with flag 0.
                            first = true;
                            isSendData = true;
                            return;
                        default:
                            return;
                    }
                }
            };
            // The count drops after mHandler is set and before loop() blocks, so the waiting
            // constructor sees a non-null handler.
            mHandlerReady.countDown();
            Looper.loop();
        }
    });
    private IIRISendData send;

    /**
     * Only the first call's context and callback are used. Later calls get the same instance and
     * their arguments are ignored.
     */
    public static IIRManager getInstance(Context context, IIRISendData send) {
        if (instance == null) {
            instance = new IIRManager(context, send);
        }
        return instance;
    }

    private IIRManager(Context context, IIRISendData send) {
        try {
            System.loadLibrary("iir10");
            this.mIIResult = new IIRResult();
            // resPath ends with a separator, so the appended names form paths such as
            // <filesDir>/conf/vspp.cfu.
            String resPath = context.getFilesDir() + File.separator;
            Log.d("TAG", "START111111111:");
            String confpath = "conf/vspp.cfu";
            try {
                AssetManager am = context.getAssets();
                InputStream is = am.open(confpath);
                int size = is.available();
                byte[] buffer = new byte[size];
                new DataInputStream(is).readFully(buffer);
                is.close();
                File filePath = new File(resPath + "conf" + File.separator);
                // p is true when the directory already existed or mkdirs created it.
                boolean p = filePath.exists() ? true : filePath.mkdirs();
                Log.d("TAG", "createRes conf:" + p + "," + resPath);
                if (p) {
                    File libFile = new File(resPath + "conf" + File.separator + "vspp.cfu");
                    // An asset is copied only when the target is missing or its length differs. A
                    // 1200-byte asset over a 1000-byte file is rewritten, but a file of equal
                    // length is kept even if its bytes differ.
                    if (!libFile.exists() || libFile.length() != ((long) size)) {
                        FileOutputStream fos = new FileOutputStream(libFile);
                        fos.write(buffer);
                        fos.close();
                    }
                }
                // Each entry under the "resource" asset folder is copied with the same length
                // rule. An error on any entry skips the remaining copies, because the whole copy
                // block shares one try.
                String[] reslist = context.getAssets().list("resource");
                if (reslist != null) {
                    boolean resCreated = true;
                    File resFile = new File(resPath + "resource" + File.separator);
                    if (!resFile.exists()) {
                        resCreated = resFile.mkdirs();
                    }
                    Log.d("TAG", "createRes resource:" + resCreated);
                    if (resCreated) {
                        for (int i = 0; i < reslist.length; i++) {
                            Log.d("TAG", "reslist:" + reslist[i]);
                            InputStream is2 = am.open("resource/" + reslist[i]);
                            int size2 = is2.available();
                            byte[] buffer2 = new byte[size2];
                            new DataInputStream(is2).readFully(buffer2);
                            is2.close();
                            File libFile2 = new File(resPath + "resource" + File.separator + reslist[i]);
                            if (!libFile2.exists() || libFile2.length() != ((long) size2)) {
                                FileOutputStream fos2 = new FileOutputStream(libFile2);
                                fos2.write(buffer2);
                                fos2.close();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // A copy failure is only logged, and init below still runs against whatever files
                // are already on disk.
                Log.d("TAG", "Exception:" + e.toString());
                e.printStackTrace();
            }
            int ret = IIRapi.init(resPath, "TVRes.bin");
            this.initOk = ret == 0;
            Log.e("IIR", "init ret :" + ret);
            // A nonzero init result is logged; the thread still starts, but no audio reaches IIRapi
            // and a stop reports an unknown result.
            if (ret != 0) {
                Log.e("IIR", "init err");
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        this.send = send;
        this.mPushAudioThread.start();
        try {
            // If the wait is interrupted, the interrupt flag is restored and the constructor
            // returns, possibly before mHandler is set. start, pushData and stop then do nothing
            // while it stays null.
            mHandlerReady.await();
        } catch (InterruptedException e3) {
            Thread.currentThread().interrupt();
        }
    }

    public void start() {
        if (this.mHandler != null) {
            this.mHandler.sendEmptyMessage(2);
            Log.d("IIR", "start");
        }
    }

    public void pushData(byte[] data) {
        if (this.mHandler != null) {
            Message msg = this.mHandler.obtainMessage(0);
            // The chunk is consumed later on the worker thread, so a copy is queued. This lets the
            // caller reuse its buffer as soon as pushData returns.
            msg.obj = data.clone();
            this.mHandler.sendMessage(msg);
            Log.d("IIR", "push Data " + data.length);
        }
    }

    public void stop() {
        if (this.mHandler != null) {
            this.mHandler.sendEmptyMessage(1);
            Log.d("IIR", "stop");
        }
    }
}
