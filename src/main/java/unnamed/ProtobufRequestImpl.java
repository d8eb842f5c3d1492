/*
 * A Volley request that sends a protobuf message as its body and parses the reply into the class
 * of a sample message. Unless rawProtobuf is set, the reply is first read as a
 * NetProtobuf.Response envelope. A nonzero code there becomes a CodeError, and code 0 passes on
 * the envelope's data bytes for parsing. Volley calls parseNetworkResponse on its network thread
 * and deliverResponse on its delivery thread.
 */
package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.googlecode.protobuf.format.JsonFormat;
import com.yao.guang.base.net.proto.bean.NetProtobuf;

import unnamed.NetResponse.ErrorListener;
import unnamed.NetResponse.ResponseListener;

public final class ProtobufRequestImpl {
    private ProtobufRequestImpl() {}

    /**
     * The exchange of ProtobufRequest.sendRequest as a Volley request.
     */
    public static class VolleyProtoRequest<T extends Message> extends Request<T> {
        private static final String TAG = "VolleyProtoRequest";
        private final String tip;
        private final Message requestMessage;
        /**
         * Only its class matters here: newBuilderForType gives an empty builder of that message
         * type.
         */
        private final T responseType;
        private final boolean rawProtobuf;
        private final ResponseListener<T> listener;

        public VolleyProtoRequest(int method, String url, String tip, Message requestMessage, T responseType,
                                  boolean rawProtobuf, ResponseListener<T> listener, ErrorListener errorListener) {
            // A method reference on a null receiver would throw at once. The check therefore keeps
            // a null ErrorListener as a null Volley listener.
            super(method, url, errorListener == null ? null : errorListener::onError);
            this.tip = tip;
            this.requestMessage = requestMessage;
            this.responseType = responseType;
            this.rawProtobuf = rawProtobuf;
            this.listener = listener;
        }

        @Override
        public String getBodyContentType() {
            return StringCodec.decode("");
        }

        @Override
        public byte[] getBody() {
            // The message is serialised again on every call.
            return requestMessage.toByteArray();
        }

        @Override
        @SuppressWarnings("unchecked")
        protected Response<T> parseNetworkResponse(NetworkResponse response) {
            try {
                // Both parse paths below start from this copy of the raw reply bytes.
                ByteString data = ByteString.copyFrom(response.data);
                if (!rawProtobuf) {
                    NetProtobuf.Response resp = NetProtobuf.Response.parseFrom(data);
                    // Example: code 3 with message "busy" logs "tip: 3 busy" and fails with
                    // CodeError(3, "busy"). Volley then hands that error to the error listener.
                    if (resp.getCode() != 0) {
                        Logger.debug(TAG, tip + ": " + resp.getCode() + " " + resp.getMsg());
                        return Response.error(new RequestHelper.CodeError(resp.getCode(), resp.getMsg()));
                    }
                    data = resp.getData();
                }
                // The cast holds because the builder makes the same message class as responseType.
                // Bad bytes throw InvalidProtocolBufferException.
                T result = (T) responseType.newBuilderForType().mergeFrom(data).build();
                // The JSON rendering is skipped when logging is off, since Logger would drop it
                // anyway.
                if (Logger.isEnabled()) {
                    Logger.debug(TAG, tip + ": " + JsonFormat.printToString(result));
                }
                // With no cache entry, Volley does not cache this reply.
                return Response.success(result, null);
            } catch (InvalidProtocolBufferException e) {
                // Malformed bytes, whether in the envelope or in the payload, end as a ParseError.
                return Response.error(new ParseError(e));
            }
        }

        @Override
        protected void deliverResponse(T response) {
            // A null listener simply drops the result.
            if (listener != null) {
                listener.onResponse(response);
            }
        }
    }
}
