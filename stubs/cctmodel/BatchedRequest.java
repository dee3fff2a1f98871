// Stand-in for CCT's BatchedLogRequest: the log requests sent in one upload.
package cctmodel;

import java.util.List;

public class BatchedRequest {
    public final List<?> logRequests;

    public BatchedRequest(List<?> logRequests) {
        this.logRequests = logRequests;
    }
}
