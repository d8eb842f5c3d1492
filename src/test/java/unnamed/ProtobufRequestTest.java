/*
 * Runs ProtobufRequest against a MockWebServer under Robolectric: each test queues answers, builds
 * a request from builder() and sends it through send(), which returns what the response or error
 * listener heard on the main thread. The tests cover the envelope (code 0 yields the decoded data,
 * another code a RequestHelper.CodeError), raw bodies, failures wrapped in VolleyError, retries,
 * and both paths: execute() and createRequest on a Volley RequestQueue.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.StringValue;
import com.yao.guang.base.net.proto.bean.NetProtobuf;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ProtobufRequestTest {
    private static final StringValue PING = StringValue.of("ping");
    private static final StringValue PONG = StringValue.of("pong");
    /**
     * Each test instance gets a new server, which is shut down after each test;
     * badBodyAndUnreachableServerBringErrors shuts it early.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static MockResponse answer(byte[] body) {
        return new MockResponse().setBody(new Buffer().write(body));
    }

    /**
     * Wraps PONG's bytes as the data of a NetProtobuf.Response, so code 0 should yield PONG, and
     * any other code should yield the code and msg as an error.
     */
    private static MockResponse envelope(int code, String msg) {
        return answer(NetProtobuf.Response.newBuilder().setCode(code).setMsg(msg)
                .setData(PONG.toByteString()).build().toByteArray());
    }

    private static ProtobufRequest.Builder<StringValue> builder() {
        return ProtobufRequest.newBuilder(RuntimeEnvironment.getApplication(), StringValue.getDefaultInstance())
                .setRequestMessage(PING);
    }

    /** Sends through execute(), or through createRequest on the queue; the answer or error, heard on the main thread. */
    private static Object send(BaseRequest.BaseBuilder builder, String url, RequestQueue queue) throws Exception {
        AtomicReference<Object> heard = new AtomicReference<>();
        // Records the answer only when it is delivered on the main looper and otherwise records a
        // marker string, so a wrong thread shows in the failed assertion rather than as a timeout.
        // The same listener hears errors, and callers cast to the type they expect.
        NetResponse.ResponseListener<Object> onMain = r -> heard.set(
                Looper.myLooper() == Looper.getMainLooper() ? r : "off the main thread");
        BaseRequest request = builder.setUrl(url).setResponseListener(onMain)
                .setErrorListener(onMain::onResponse).build();
        if (queue == null) {
            request.execute();
        } else {
            queue.add(request.createRequest("tip", null));
        }
        // Waits at most five seconds; on timeout null is returned, and the caller's cast or
        // assertion then fails.
        long end = System.currentTimeMillis() + 5000;
        while (heard.get() == null && System.currentTimeMillis() < end) {
            // Runs the work posted to the main looper, where the listeners are called, while the
            // request is handled elsewhere; the short sleep gives it time.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return heard.get();
    }

    @Test
    public void codeZeroBringsTheDataAndAnotherCodeTheError() throws Exception {
        // Lets debug logs under Logger.TAG be recorded, which the log check at the end of this
        // test needs.
        ShadowLog.setLoggable(Logger.TAG, Log.DEBUG);
        server.enqueue(envelope(0, ""));
        server.enqueue(envelope(7, "bad"));
        // Without setSkipHeaders the execute() path fails before sending (see
        // headerUnderEmptyHiddenNameBringsAnError), while the Volley path in
        // volleyRequestDeliversTheSameAnswers sends fine without it.
        assertEquals(PONG, send(builder().setSkipHeaders(), server.url("/").toString(), null));
        // The request body is the bare serialized PING, with no envelope.
        assertArrayEquals(PING.toByteArray(), server.takeRequest().getBody().readByteArray());
        RequestHelper.CodeError error = (RequestHelper.CodeError) send(builder().setSkipHeaders(),
                server.url("/").toString(), null);
        assertEquals(7, error.code);
        assertEquals("bad", error.getMessage());
        // The decoded answer is logged at debug level as JSON text.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals("{\"value\": \"pong\"}")));
    }

    @Test
    public void rawProtobufParsesTheWholeBody() throws Exception {
        server.enqueue(answer(PONG.toByteArray()));
        assertEquals(PONG, send(builder().setSkipHeaders().setRawProtobuf(), server.url("/").toString(), null));
    }

    @Test
    public void badBodyAndUnreachableServerBringErrors() throws Exception {
        // A lone zero byte cannot start a protobuf field, since field number 0 is invalid, so
        // parsing fails.
        server.enqueue(answer(new byte[]{0}));
        VolleyError error = (VolleyError) send(builder().setSkipHeaders(), server.url("/").toString(), null);
        assertTrue(error.getCause() instanceof InvalidProtocolBufferException);
        // The URL is read before shutdown, so the second send targets a closed port.
        String url = server.url("/").toString();
        server.shutdown();
        error = (VolleyError) send(builder().setSkipHeaders(), url, null);
        assertTrue(error.getCause() instanceof ConnectException);
    }

    @Test(expected = IllegalArgumentException.class)
    public void noUrlIsRefused() {
        builder().buildRequest();
    }

    /** The header name is a hidden string, empty here, and OkHttp refuses it before anything is sent. */
    @Test
    public void headerUnderEmptyHiddenNameBringsAnError() throws Exception {
        VolleyError error = (VolleyError) send(builder(), server.url("/").toString(), null);
        assertTrue(error.getCause() instanceof IllegalArgumentException);
        assertEquals(0, server.getRequestCount());
    }

    /** sendRequest reads the retry count under a hidden field name, so it falls back to 1: two tries. */
    @Test
    public void retryPolicyTimesOutAndRetries() throws Exception {
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
        // This envelope is never reached: the two tries both meet no response, and the request
        // count of 2 proves the third answer stays queued.
        server.enqueue(envelope(0, ""));
        VolleyError error = (VolleyError) send(builder().setSkipHeaders()
                .setRetryPolicy(new RequestRetryPolicy(200, 5, 1f)), server.url("/").toString(), null);
        assertTrue(error.getCause() instanceof SocketTimeoutException);
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void volleyRequestDeliversTheSameAnswers() throws Exception {
        server.enqueue(envelope(0, ""));
        server.enqueue(envelope(7, "bad"));
        // No cache and a HurlStack network mean every added request goes to the server; stop() in
        // finally ends the dispatcher threads even when an assertion fails.
        RequestQueue queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
        queue.start();
        try {
            assertEquals(PONG, send(builder(), server.url("/").toString(), queue));
            assertArrayEquals(PING.toByteArray(), server.takeRequest().getBody().readByteArray());
            RequestHelper.CodeError error = (RequestHelper.CodeError) send(builder(), server.url("/").toString(), queue);
            assertEquals(7, error.code);
            assertEquals("bad", error.getMessage());
        } finally {
            queue.stop();
        }
    }
}
