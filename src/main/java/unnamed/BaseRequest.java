/*
 * Holds a request's settings and builds the JSON header that names the app. Each concrete request
 * pairs with a BaseBuilder subclass, whose setters chain and whose build() makes the request. The
 * constructor copies the builder's fields into final fields, so changes made to the builder
 * afterwards do not reach a request already built. How the Volley request is made and run is left
 * to subclasses.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import org.json.JSONObject;

import unnamed.NetResponse.ErrorListener;
import unnamed.NetResponse.ResponseListener;

/**
 * Base of requests: what the builder set, and the common header.
 */
public abstract class BaseRequest<R, T> {
    protected final Context context;
    protected final int method;
    protected final String url;
    protected final ResponseListener<T> responseListener;
    protected final ErrorListener errorListener;
    protected final JSONObject jsonBody;
    protected final RequestRetryPolicy retryPolicy;

    /**
     * Fields the builder never set stay null here; only method has a default. The builder's
     * requestQueue is not copied into the request.
     */
    protected BaseRequest(BaseBuilder builder) {
        context = builder.context;
        method = builder.method;
        url = builder.requestUrl;
        responseListener = builder.responseListener;
        errorListener = builder.errorListener;
        jsonBody = builder.params;
        retryPolicy = builder.retryPolicy;
    }

    /**
     * The common header: the app's package name and version, as JSON.
     */
    public String buildHeader(boolean flag) throws Exception {
        // Reads the app's own PackageInfo. The throws clause passes on the checked
        // NameNotFoundException and any JSONException from put.
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        // org.json drops a key whose value is null, so a null versionName leaves "version" out of
        // the header.
        return new JSONObject().put("package", info.packageName).put("version", info.versionName).toString();
    }

    public abstract Request<?> createRequest(String tip, JSONObject paramsJson);

    public abstract void execute();

    public abstract static class BaseBuilder {
        protected final Context context;
        protected final RequestQueue requestQueue;
        /**
         * Requests are sent as POST unless setMethod chooses another of Volley's method constants.
         */
        protected int method = Request.Method.POST;
        protected String requestUrl;
        protected JSONObject params;
        protected ResponseListener responseListener;
        protected ErrorListener errorListener;
        protected RequestRetryPolicy retryPolicy;

        protected BaseBuilder(Context context, RequestQueue requestQueue) {
            this.context = context;
            this.requestQueue = requestQueue;
        }

        /**
         * Each setter returns the builder so calls can chain. Setting a value twice keeps the last
         * one.
         */
        public BaseBuilder setUrl(String url) {
            requestUrl = url;
            return this;
        }

        public BaseBuilder setMethod(int method) {
            this.method = method;
            return this;
        }

        public BaseBuilder setParams(JSONObject params) {
            this.params = params;
            return this;
        }

        public BaseBuilder setResponseListener(ResponseListener responseListener) {
            this.responseListener = responseListener;
            return this;
        }

        public BaseBuilder setErrorListener(ErrorListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }

        public BaseBuilder setRetryPolicy(RequestRetryPolicy retryPolicy) {
            this.retryPolicy = retryPolicy;
            return this;
        }

        /**
         * Subclasses make their request here; the BaseRequest constructor they must call copies
         * this builder's values.
         */
        public abstract BaseRequest build();
    }
}
