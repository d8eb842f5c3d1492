/*
 * Installs EmptyResourceInterceptor on a Robolectric WebView and checks its URL filter. A non-HTTP
 * scheme gets an empty response in place of the resource. http and https URLs return null, so the
 * WebView loads them normally.
 */
package com.sigmob.sdk.mraid2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EmptyResourceInterceptorTest {

    @Test
    public void blocksNonHttpUrlsWithEmptyResponse() throws Exception {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        webView.setWebViewClient(new EmptyResourceInterceptor());
        WebViewClient client = webView.getWebViewClient();

        WebResourceResponse blocked = client.shouldInterceptRequest(webView, "file:///data/local/secret.txt");
        // read() returning -1 at once shows the response body has no bytes at all.
        assertEquals(-1, blocked.getData().read());

        // Null from shouldInterceptRequest lets the WebView fetch the resource itself.
        assertNull(client.shouldInterceptRequest(webView, "http://example.com/ad.js"));
        assertNull(client.shouldInterceptRequest(webView, "https://example.com/ad.js"));
    }
}
