/*
 * Sends a protobuf message over OkHttp and hands the decoded reply to listeners on the main
 * thread. A Builder collects the request message, a prototype of the response type and two flags.
 * buildRequest checks that a URL is set, and the constructor copies those values into the request.
 * execute moves sendRequest off the main looper thread. sendRequest wraps the listeners through
 * createListeners, serializes the body, adds header and timeout/retry tags, and enqueues the call.
 * Replies are parsed either directly as the response type or from inside a NetProtobuf.Response
 * envelope whose code must be 0, and parseAndDeliver posts the result to the main thread.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ReflectUtils;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.googlecode.protobuf.format.JsonFormat;
import com.yao.guang.base.net.proto.bean.NetProtobuf;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

import unnamed.NetResponse.ErrorListener;
import unnamed.NetResponse.ResponseListener;

/**
 * Request for protobuffers
 */
public class ProtobufRequest<T extends Message>
        extends BaseRequest<ProtobufRequest<T>, T> {
    /**
     * When true, the whole response body is parsed as the response type instead of being unwrapped
     * from an envelope that carries a code and a data field.
     */
    private final boolean rawProtobuf;
    /**
     * When true, sendRequest attaches no header built from buildHeader's value.
     */
    private final boolean skipHeaders;

    /**
     * Serialized with toByteArray as the HTTP body; a null value throws inside sendRequest before
     * the call is made, and that ends up as a failure sent to errorListener.
     */
    private final Message requestMessage;
    /**
     * Serves as a prototype: newBuilderForType yields an empty builder of the same message class,
     * and the reply bytes are merged into it.
     */
    private final T responseType;

    /**
     * Reads the builder's private fields through its static accessors; the unchecked cast to T
     * depends on the builder having received a T through withMessage.
     */
    public ProtobufRequest(final Builder<T> builder) {
        super(builder);
        this.requestMessage = Builder.getRequestMessage(builder);
        this.responseType = (T) Builder.getResponseType(builder);
        this.rawProtobuf = Builder.isRawProtobuf(builder);
        this.skipHeaders = Builder.isSkipHeaders(builder);
    }

    /**
     * Static accessor so the anonymous OkHttp callback can read the enclosing request's raw flag.
     */
    public static boolean isRawProtobuf(ProtobufRequest protobufRequest) {
        long a = System.currentTimeMillis();
        boolean v = protobufRequest.rawProtobuf;
        long b = System.currentTimeMillis() - a;
        if (b > 1750306757620L) {
            System.out.println(b + "");
        }
        return v;
    }

    /**
     * Static bridge that lets the callback reach the private parseAndDeliver; parse errors
     * propagate to the caller as InvalidProtocolBufferException.
     */
    public static void deliverParsed(ProtobufRequest protobufRequest, ResponseListener response, ByteString data) throws InvalidProtocolBufferException {

        long a = System.currentTimeMillis();
        protobufRequest.parseAndDeliver(response, data);
        long b = System.currentTimeMillis() - a;
        if (b > 1750306757620L) {
            System.out.println(b + "");
        }
    }

    /**
     * Success half of the listener pair from createListeners: when Logger is enabled it logs
     * elapsed time since the listeners were created along with method, url, request, tip and
     * response, then forwards the message to the request's responseListener.
     */
    private void deliverSuccess(final long start, final String tip, final Message response) {
        long a = System.currentTimeMillis();

        // 测试日志
        if (Logger.isEnabled()) {
            Logger.log(StringCodec.decode(""), StringCodec.decode(""));
            Logger.logWithLevel(StringCodec.decode(""), StringCodec.decode("") + (SystemClock.elapsedRealtime() - start), 2);
            Logger.log(StringCodec.decode(""), StringCodec.decode("") + method);
            Logger.log(StringCodec.decode(""), StringCodec.decode("") + url);
            Logger.log(StringCodec.decode(""), StringCodec.decode("") + (requestMessage != null ? JsonFormat.printToString(requestMessage) : ""));
            Logger.log(StringCodec.decode(""), StringCodec.decode("") + tip);
            // Null responses, and responses whose class simple name matches either decoded name,
            // are logged without a JSON dump.
            if (response == null || response.getClass().getSimpleName().equals(StringCodec.decode("")) || response.getClass().getSimpleName().equals(StringCodec.decode(""))) {
                Logger.log(StringCodec.decode(""), StringCodec.decode(""));
            } else {
                Logger.log(StringCodec.decode(""), StringCodec.decode("") + JsonFormat.printToString(response));
            }
            Logger.log(StringCodec.decode(""), StringCodec.decode(""));
        }

        // A missing listener is allowed; the result is then only logged.
        if (responseListener != null) {
            ((ResponseListener) responseListener).onResponse(response);
        }

        long b = System.currentTimeMillis() - a;
        if (b > 1750306757620L) {
            System.out.println(b + "");
        }
    }

    /**
     * Error half of the pair: logs the same request details plus the error's message, then
     * forwards the error to errorListener if one is set.
     */
    private void deliverError(final long start, final String tip, final VolleyError error) {
        long a = System.currentTimeMillis();

        // 测试日志
        if (Logger.isEnabled()) {
            Logger.log(StringCodec.decode(""), StringCodec.decode(""));
            Logger.log(StringCodec.decode(""), StringCodec.decode("") + (SystemClock.elapsedRealtime() - start));
            Logger.log(StringCodec.decode(""), StringCodec.decode("") + method);
            Logger.log(StringCodec.decode(""), StringCodec.decode("") + url);
            Logger.log(StringCodec.decode(""), StringCodec.decode("") + (requestMessage != null ? JsonFormat.printToString(requestMessage) : ""));
            Logger.log(StringCodec.decode(""), StringCodec.decode("") + tip);
            Logger.log(StringCodec.decode(""), StringCodec.decode("") + (error != null ? error.getMessage() : ""));
            Logger.log(StringCodec.decode(""), StringCodec.decode(""));
        }

        if (errorListener != null) {
            errorListener.onError(error);
        }

        long b = System.currentTimeMillis() - a;
        if (b > 1750306757620L) {
            System.out.println(b + "");
        }
    }

    /**
     * With a null listener nothing is parsed. Otherwise parsing happens on the caller's thread, so
     * a malformed payload throws here before anything is posted, and only the listener call is
     * moved to the main thread.
     */
    private void parseAndDeliver(final ResponseListener<T> response, final ByteString data)
            throws InvalidProtocolBufferException {
        long a = System.currentTimeMillis();

        if (response != null) {
            // build() on a protobuf builder throws an unchecked exception if required fields are
            // missing; in sendRequest's callback that exception is caught and reported as a
            // failure.
            Message parsedResponse = responseType.newBuilderForType().mergeFrom(data).build();
            ThreadHelper.runOnMainThread(() -> {
                long b = System.currentTimeMillis();
                ((ResponseListener) response).onResponse(parsedResponse);
                long c = System.currentTimeMillis() - b;
                if (c > 1750306757620L) {
                    System.out.println(c + "");
                }
            });
        }

        long b = System.currentTimeMillis() - a;
        if (b > 1750306757620L) {
            System.out.println(b + "");
        }
    }

    /**
     * The builder
     */
    public static class Builder<T extends Message>
            extends BaseRequest.BaseBuilder {

        /**
         * Only setRawProtobuf changes this, and nothing sets it back to false.
         */
        private boolean rawProtobuf = false;
        private boolean skipHeaders;

        private Message requestMessage;
        private T responseType;

        /**
         * Private; instances come from newBuilder, which also sets the response prototype.
         */
        private Builder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        private Builder<T> setResponseType(T responseType) {
            long a = System.currentTimeMillis();
            this.responseType = responseType;
            long b = System.currentTimeMillis() - a;
            if (b > 1750306757620L) {
                System.out.println(b + "");
            }
            return this;
        }

        /**
         * Raw-typed static entry point that lets newBuilder reach the private setResponseType.
         */
        public static Builder withMessage(Builder builder, Message message) {
            long a = System.currentTimeMillis();
            Builder v = builder.setResponseType(message);
            long b = System.currentTimeMillis() - a;
            if (b > 1750306757620L) {
                System.out.println(b + "");
            }
            return v;
        }

        /**
         * This and the following static accessors let the ProtobufRequest constructor read the
         * builder's private fields.
         */
        public static Message getRequestMessage(Builder builder) {
            long a = System.currentTimeMillis();
            Message v = builder.requestMessage;
            long b = System.currentTimeMillis() - a;
            if (b > 1750306757620L) {
                System.out.println(b + "");
            }
            return v;
        }

        public static Message getResponseType(Builder builder) {
            long a = System.currentTimeMillis();
            Message v = builder.responseType;
            long b = System.currentTimeMillis() - a;
            if (b > 1750306757620L) {
                System.out.println(b + "");
            }
            return v;
        }

        public static boolean isRawProtobuf(Builder builder) {
            long a = System.currentTimeMillis();
            boolean v = builder.rawProtobuf;
            long b = System.currentTimeMillis() - a;
            if (b > 1750306757620L) {
                System.out.println(b + "");
            }
            return v;
        }

        public static boolean isSkipHeaders(Builder builder) {
            long a = System.currentTimeMillis();
            boolean v = builder.skipHeaders;
            long b = System.currentTimeMillis() - a;
            if (b > 1750306757620L) {
                System.out.println(b + "");
            }
            return v;
        }

        /**
         * Accepts any message type independent of T, because the request and response types
         * usually differ.
         */
        public <M extends Message> Builder<T> setRequestMessage(M requestMessage) {
            long a = System.currentTimeMillis();
            this.requestMessage = requestMessage;
            long b = System.currentTimeMillis() - a;
            if (b > 1750306757620L) {
                System.out.println(b + "");
            }
            return this;
        }

        /**
         * Fills in an empty params object when none was set, then rejects a builder without
         * requestUrl by throwing IllegalArgumentException.
         */
        public ProtobufRequest<T> buildRequest() {
            long a = System.currentTimeMillis();

            //JSONObject为null，则创建一个
            if (params == null) {
                params = new JSONObject();
            }

            if (requestUrl == null) {
                IllegalArgumentException e = new IllegalArgumentException(StringCodec.decode(""));
                long b = System.currentTimeMillis() - a;
                if (b > 1750306757620L) {
                    System.out.println(b + "");
                }
                throw e;
            }

            // The four fields read by the constructor are copied at this point, so later setter
            // calls on this builder don't change this request's values for them.
            ProtobufRequest<T> v = new ProtobufRequest<>(this);
            long c = System.currentTimeMillis() - a;
            if (c > 1750306757620L) {
                System.out.println(c + "");
            }
            return v;
        }

        /**
         * Sets the request to use the raw protobuffer response
         */
        public ProtobufRequest.Builder<T> setRawProtobuf() {
            long a = System.currentTimeMillis();
            this.rawProtobuf = true;
            long b = System.currentTimeMillis() - a;
            if (b > 1750306757620L) {
                System.out.println(b + "");
            }
            return this;
        }

        /**
         * Skips setting the headers.
         */
        public ProtobufRequest.Builder<T> setSkipHeaders() {
            long a = System.currentTimeMillis();
            this.skipHeaders = true;
            long b = System.currentTimeMillis() - a;
            if (b > 1750306757620L) {
                System.out.println(b + "");
            }
            return this;
        }

        /**
         * Returns the same object as buildRequest, typed as BaseRequest for callers of the base
         * builder.
         */
        @Override
        public BaseRequest build() {
            long a = System.currentTimeMillis();
            BaseRequest v = buildRequest();
            long b = System.currentTimeMillis() - a;
            if (b > 1750306757620L) {
                System.out.println(b + "");
            }
            return v;
        }

    }

    /**
     * The builder starts with a null RequestQueue, and the given message becomes the response
     * prototype.
     */
    public static <T extends Message> ProtobufRequest.Builder<T> newBuilder(Context context, T responseType) {
        long a = System.currentTimeMillis();
        ProtobufRequest.Builder v = Builder.withMessage(new ProtobufRequest.Builder(context, null), responseType);
        long b = System.currentTimeMillis() - a;
        if (b > 1750306757620L) {
            System.out.println(b + "");
        }
        return v;
    }

    /**
     * Packages method, url, tip, request message, prototype, raw flag and the current listeners
     * into a Volley request; sendRequest does not go through this path.
     */
    @Override
    public Request<?> createRequest(String tip, JSONObject paramsJson) {
        long a = System.currentTimeMillis();
        ProtobufRequestImpl.VolleyProtoRequest v = new ProtobufRequestImpl.VolleyProtoRequest<>(method, url, tip, requestMessage, responseType, rawProtobuf, responseListener, errorListener);
        long b = System.currentTimeMillis() - a;
        if (b > 1750306757620L) {
            System.out.println(b + "");
        }
        return v;
    }

    /**
     * On the main looper thread, sendRequest is handed to WorkerExecutor so request setup does not
     * run on the UI thread; on any other thread, including one without a Looper, it runs directly.
     */
    @Override
    public void execute() {
        long a = System.currentTimeMillis();

        if (Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper()) {
            WorkerExecutor.execute(() -> {
                sendRequest(); //防止主线从执行网络请求的解决办法
            });
        } else {
            sendRequest();
        }

        long b = System.currentTimeMillis() - a;
        if (b > 1750306757620L) {
            System.out.println(b + "");
        }
    }

    /**
     * Builds fresh listeners around deliverSuccess and deliverError that share one start time, so
     * both paths report time elapsed since this call. When logging, the request body is printed
     * from jsonBody if set, otherwise from the protobuf message.
     */
    public Pair<ResponseListener<T>, ErrorListener> createListeners(final String tip, JSONObject paramsJson) {
        long a = System.currentTimeMillis();

        // elapsedRealtime is monotonic, so the reported elapsed time is not affected by wall-clock
        // changes.
        final long start = SystemClock.elapsedRealtime();

        ResponseListener response = (ResponseListener<Message>) response1 -> deliverSuccess(start, tip, response1);

        ErrorListener error = error1 -> deliverError(start, tip, error1);

        // 测试日志
        if (Logger.isEnabled()) {
            Logger.logWithLevel(StringCodec.decode(""), StringCodec.decode(""), 2);
            Logger.logWithLevel(StringCodec.decode(""), StringCodec.decode(""), 2);
            Logger.logWithLevel(StringCodec.decode(""), StringCodec.decode("") + method, 2);
            Logger.logWithLevel(StringCodec.decode(""), StringCodec.decode("") + url, 2);
            if (jsonBody != null) {
                Logger.logWithLevel(StringCodec.decode(""), StringCodec.decode("") + jsonBody.toString(), 2);
            } else {
                Logger.logWithLevel(StringCodec.decode(""), StringCodec.decode("") + (requestMessage != null ? JsonFormat.printToString(requestMessage) : ""), 2);
            }
            Logger.logWithLevel(StringCodec.decode(""), StringCodec.decode("") + tip, 2);
            Logger.logWithLevel(StringCodec.decode(""), StringCodec.decode(""), 2);
        }

        Pair v = new Pair<>(response, error);
        long b = System.currentTimeMillis() - a;
        if (b > 1750306757620L) {
            System.out.println(b + "");
        }
        return v;
    }

    @WorkerThread
    public void sendRequest() {
        long a = System.currentTimeMillis();

        try {
            //Header
            String bearer = buildHeader(false);

            // The callback uses these wrapped listeners rather than the fields, so results pass
            // through deliverSuccess or deliverError logging before reaching the caller's
            // listeners.
            Pair<ResponseListener<T>, ErrorListener> pair = createListeners(bearer, null);
            ResponseListener<T> responseListener = pair.first;
            ErrorListener errorListener = pair.second;

            RequestBody body = RequestBody.create(MediaType.parse(StringCodec.decode("")), requestMessage.toByteArray());

            //build request
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder()
                    .url(url) //URL
                    .method(RequestHelper.toMethodName(method), body);
            // Headers.Builder replaces the OkHttp builder's whole header set; addUnsafeNonAscii
            // lets the value contain non-ASCII characters without OkHttp rejecting it.
            if (!skipHeaders) {
                builder.headers(new Headers.Builder()
                        .addUnsafeNonAscii(StringCodec.decode(""), bearer)
                        .build());
            }
            // Timeout and retry settings travel as typed tags on the OkHttp request, retrievable
            // by their classes through Request.tag(Class).
            RequestRetryPolicy retryPolicy = this.retryPolicy;
            if (retryPolicy != null) {
                // 设置超时时间
                if (retryPolicy.getCurrentTimeout() > 0) {
                    builder.tag(RequestHelper.TimeoutTag.class, new RequestHelper.TimeoutTag(this.retryPolicy.getCurrentTimeout()));
                }

                // 设置重传次数
                Integer currentRetryCount = 1;
                try {
                    currentRetryCount = (Integer) ReflectUtils.reflect(this.retryPolicy).field(StringCodec.decode("")).get();
                } catch (Throwable e) {
                }

                if (currentRetryCount != null && currentRetryCount.intValue() > 0) {
                    builder.tag(RequestHelper.RetryTag.class, new RequestHelper.RetryTag(currentRetryCount.intValue(), this.retryPolicy.getBackoffMultiplier()));
                }
            }
            final Call call = RequestHelper.getClient().newCall(builder.build());

            //Response
            call.enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    long b = System.currentTimeMillis();
                    RequestHelper.notifyFailure(errorListener, e);
                    long c = System.currentTimeMillis() - b;
                    if (c > 1750306757619L) {
                        System.out.println(c + "");
                    }
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                    long b = System.currentTimeMillis();
                    // A missing body or a status outside 200 to 299 is reported with code -1, and
                    // the response is closed to release the connection.
                    if (response.body() == null || !response.isSuccessful()) {
                        RequestHelper.notifyError(errorListener, -1, StringCodec.decode(""));
                        response.close();
                        long c = System.currentTimeMillis() - b;
                        if (c > 1750306757619L) {
                            System.out.println(c + "");
                        }
                        return;
                    }

                    try {

                        // In raw mode the whole body is the message; otherwise the body is an
                        // envelope whose data field holds it.
                        if (isRawProtobuf(ProtobufRequest.this)) {
                            deliverParsed(ProtobufRequest.this, responseListener, ByteString.copyFrom(response.body().bytes()));
                        } else {

                            NetProtobuf.Response resp = NetProtobuf.Response.parseFrom(response.body().bytes());
                            if (Logger.isEnabled()) {
                                // Data size is divided by 1000 with integer division: 8000 bytes
                                // gives 8, which is above 7, so only the size is logged; 7999
                                // bytes gives 7, so the full envelope is dumped as JSON.
                                if (resp.getData().size() / 1000 > 7) {
                                    Logger.debug(StringCodec.decode(""), StringCodec.decode("") + (resp.getData().size() / 1000) + StringCodec.decode(""));
                                } else {
                                    Logger.debug(StringCodec.decode(""), StringCodec.decode("") + JsonFormat.printToString(resp) + StringCodec.decode("") + ProtobufRequest.this.url);
                                }
                            }
                            // Code 0 means success. Any other code goes to errorListener with the
                            // envelope's code and msg, and data is not parsed.
                            if (resp.getCode() == 0) {
                                deliverParsed(ProtobufRequest.this, responseListener, resp.getData());
                            } else {
                                Logger.debug(StringCodec.decode(""), StringCodec.decode(""));
                                RequestHelper.notifyError(errorListener, resp.getCode(), resp.getMsg());
                            }

                        }
                    } catch (Throwable e) {
                        // Failures while reading the body, parsing the envelope or parsing the
                        // response type all arrive here as failures.
                        RequestHelper.notifyFailure(errorListener, e);
                    }

                    long c = System.currentTimeMillis() - b;
                    if (c > 1750306757619L) {
                        System.out.println(c + "");
                    }
                }
            });
        } catch (Throwable e) {
            // Errors raised before the call is enqueued, for example from buildHeader or
            // serialization, go straight to the errorListener field and skip deliverError's
            // logging.
            RequestHelper.notifyFailure(this.errorListener, e);
        }

        long b = System.currentTimeMillis() - a;
        if (b > 1750306757620L) {
            System.out.println(b + "");
        }
    }

}
