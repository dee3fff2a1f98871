// Stand-in for the data transport's backend response: status, redirect URL and next request wait.
package com.rnfs;

import java.net.URL;

public class b_2 {
    public final int status;
    public final URL redirectUrl;
    public final long nextRequestMillis;

    public b_2(int status, URL redirectUrl, long nextRequestMillis) {
        this.status = status;
        this.redirectUrl = redirectUrl;
        this.nextRequestMillis = nextRequestMillis;
    }
}
