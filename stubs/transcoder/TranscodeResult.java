// Stand-in for Fresco's TranscodeResult: 0 transcoded, 1 nothing to resize or rotate, 2 error.
package transcoder;

public class TranscodeResult {
    public final int transcodeStatus;

    public TranscodeResult(int transcodeStatus) {
        this.transcodeStatus = transcodeStatus;
    }
}
