/*
 * Holds the two callbacks a request reports to: one typed success value, or one VolleyError.
 */
package unnamed;

import com.android.volley.VolleyError;

/**
 * Listeners of a request's answer.
 */
public final class NetResponse {
    private NetResponse() {}

    public interface ResponseListener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onError(VolleyError error);
    }
}
