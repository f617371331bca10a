/* Stand-in for the iFlytek speech SDK's IIR (speaker recognition) native API (no engine here: init fails), which is not served. */
package iflytek.voice.iir;

public class IIRapi {
    public static int init(String resPath, String resName) {
        return -1;
    }

    public static int writeAudio(byte[] data, int offset, int length, int status) {
        return -1;
    }

    public static String getResult() {
        return "";
    }
}
