// Stand-in for the Sigmob ad SDK's RequestInterceptor: a WebViewClient that tells which URLs to block.
package com.sigmob.sdk.base;

import android.net.Uri;
import android.webkit.WebViewClient;

public class RequestInterceptor extends WebViewClient {

    /** True when the URL's scheme is not http or https (file:, content: and the like). */
    public static boolean shouldBlock(String url) {
        String scheme = Uri.parse(url).getScheme();
        return !"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme);
    }
}
