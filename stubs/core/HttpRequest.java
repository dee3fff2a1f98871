// Stand-in for the CCT backend's HttpRequest: target URL, batched body and optional API key.
package core;

import cctmodel.BatchedRequest;
import java.net.URL;

public class HttpRequest {
    public final URL url;
    public final BatchedRequest body;
    public final String apiKey;

    public HttpRequest(URL url, BatchedRequest body, String apiKey) {
        this.url = url;
        this.body = body;
        this.apiKey = apiKey;
    }
}
