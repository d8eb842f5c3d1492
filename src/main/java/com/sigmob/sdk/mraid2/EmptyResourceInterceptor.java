/*
 * Answers WebView resource requests: a URL flagged by RequestInterceptor.shouldBlock gets a
 * locally built response, and any other URL goes to the parent class's handling.
 */
package com.sigmob.sdk.mraid2;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.io.ByteArrayInputStream;

import com.sigmob.sdk.base.RequestInterceptor;
import unnamed.StringDecoder;

public class EmptyResourceInterceptor extends RequestInterceptor {

    /**
     * Decoded once in the static initializer and shared by all instances.
     */
    private final static String encoding, contentType, responseBody;

    static {
        encoding = StringDecoder.decode("");
        contentType = StringDecoder.decode("");
        responseBody = StringDecoder.decode("");
    }

    /**
     * Builds a new stream on each call because a stream is used up once read; getBytes() uses the
     * platform default charset.
     */
    private WebResourceResponse blockedResponse() {
        ByteArrayInputStream emptyInputStream = new ByteArrayInputStream(responseBody.getBytes());
        return new WebResourceResponse(StringDecoder.decode(""), StringDecoder.decode(""), emptyInputStream);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(final WebView view, final String url) {
        // Blocked requests get a fixed replacement response instead of loading.
        if (RequestInterceptor.shouldBlock(url)) {
            return blockedResponse();
        }

        return super.shouldInterceptRequest(view, url);
    }

}
