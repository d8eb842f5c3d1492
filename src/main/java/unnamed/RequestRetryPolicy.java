/*
 * Adds nothing to DefaultRetryPolicy. Its constructor takes the initial timeout, the retry count
 * and the backoff multiplier, in that order.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;

/**
 * A request's retry policy; ProtobufRequest hands it on to OkHttp through RequestHelper's tags.
 */
public class RequestRetryPolicy extends DefaultRetryPolicy {
    public RequestRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        super(initialTimeoutMs, maxNumRetries, backoffMultiplier);
    }
}
