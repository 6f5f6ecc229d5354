/*
 * Stand-in for the Pinterest PDK (com.pinterest.android.pdk), a sign-in and posting service that is
 * not served here: URL helper.
 */
package com.pinterest.android.pdk;

import android.net.Uri;

import java.util.List;

import org.apache.http.NameValuePair;

public class Utils {

    /**
     * Appends the parameters, URL-encoded and in their order, as the query of the URL.
     */
    public static String getUrlWithQueryParams(String url, List<NameValuePair> params) {
        StringBuilder builder = new StringBuilder(url);
        String separator = url.contains("?") ? "&" : "?";
        for (NameValuePair param : params) {
            builder.append(separator).append(Uri.encode(param.getName())).append('=')
                    .append(Uri.encode(param.getValue()));
            separator = "&";
        }
        return builder.toString();
    }
}
