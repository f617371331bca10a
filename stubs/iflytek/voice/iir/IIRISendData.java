/* Stand-in for the iFlytek speech SDK's IIR result callback, which is not served. */
package iflytek.voice.iir;

public interface IIRISendData {
    void SetResult(IIRResult result);
}
