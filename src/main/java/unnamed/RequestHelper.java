/*
 * getClient builds one OkHttpClient lazily under the class lock and keeps it for all callers. Its
 * interceptor reads a TimeoutTag and a RetryTag from each request's tags to set per-call timeouts
 * and to repeat failed attempts. notifyFailure and notifyError wrap a failure as a VolleyError or
 * a CodeError, then post the listener call to the main thread.
 */
package unnamed;

import static java.util.concurrent.TimeUnit.MILLISECONDS;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import unnamed.NetResponse.ErrorListener;

/**
 * The shared OkHttp client, whose interceptor honours the timeout and retry tags of a call, and the error
 * delivery of requests.
 */
public final class RequestHelper {
    private static final String[] METHODS = {"GET", "POST", "PUT", "DELETE", "HEAD", "OPTIONS", "TRACE", "PATCH"};
    private static OkHttpClient client;

    private RequestHelper() {}

    /**
     * Volley's method constants as HTTP method names; DEPRECATED_GET_OR_POST sends a body here, so POST.
     */
    public static String toMethodName(int method) {
        // METHODS follows Volley's constants GET=0 through PATCH=7, so PUT (2) gives "PUT".
        // DEPRECATED_GET_OR_POST is -1 and is handled first. Any other value outside 0 to 7 throws
        // ArrayIndexOutOfBoundsException.
        return method == Request.Method.DEPRECATED_GET_OR_POST ? "POST" : METHODS[method];
    }

    public static class TimeoutTag {
        /**
         * Zero or less keeps the client's own timeouts.
         */
        final int timeoutMs;

        public TimeoutTag(int timeoutMs) {
            this.timeoutMs = timeoutMs;
        }
    }

    public static class RetryTag {
        /**
         * The number of retries after the first attempt, so a call runs at most count + 1 times.
         */
        final int count;
        final float backoffMultiplier;

        public RetryTag(int count, float backoffMultiplier) {
            this.count = count;
            this.backoffMultiplier = backoffMultiplier;
        }
    }

    /**
     * An answer of the server with a code other than 0.
     */
    public static class CodeError extends VolleyError {
        public final int code;

        public CodeError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /**
     * Synchronized, so concurrent first calls build only one client.
     */
    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder().addInterceptor(RequestHelper::intercept).build();
        }
        return client;
    }

    /**
     * Runs the call with its tag's timeout, and again on an IOException as many times as its RetryTag says,
     * the timeout growing by the multiplier each time, as in Volley's DefaultRetryPolicy.
     */
    private static Response intercept(Interceptor.Chain chain) throws IOException {
        TimeoutTag timeout = chain.request().tag(TimeoutTag.class);
        RetryTag retry = chain.request().tag(RetryTag.class);
        // Without a TimeoutTag this is 0, which leaves the chain's timeouts alone.
        int timeoutMs = timeout != null ? timeout.timeoutMs : 0;
        for (int attempt = 0; ; attempt++) {
            // A positive timeout sets the connect, read and write timeouts alike for this attempt.
            Interceptor.Chain c = timeoutMs <= 0 ? chain : chain.withConnectTimeout(timeoutMs, MILLISECONDS)
                    .withReadTimeout(timeoutMs, MILLISECONDS).withWriteTimeout(timeoutMs, MILLISECONDS);
            try {
                // An application interceptor may call proceed more than once, which lets this loop
                // retry.
                return c.proceed(chain.request());
            } catch (IOException e) {
                // Without a RetryTag the first IOException is rethrown. With count 2, the third
                // failure is rethrown.
                if (retry == null || attempt >= retry.count) {
                    throw e;
                }
                // Example: 1000 ms with multiplier 1.0 grows to 2000 ms, then 4000 ms, and with
                // 0.5 it grows to 1500 ms. A timeout of 0 stays 0, so retries keep the client's
                // defaults.
                timeoutMs += (int) (timeoutMs * retry.backoffMultiplier);
            }
        }
    }

    public static void notifyFailure(ErrorListener listener, Throwable throwable) {
        deliver(listener, new VolleyError(throwable));
    }

    public static void notifyError(ErrorListener listener, int code, String msg) {
        deliver(listener, new CodeError(code, msg));
    }

    /**
     * A null listener drops the error. Otherwise the call is posted rather than run inline, even
     * when made on the main thread.
     */
    private static void deliver(ErrorListener listener, VolleyError error) {
        if (listener != null) {
            ThreadHelper.runOnMainThread(() -> listener.onError(error));
        }
    }
}
