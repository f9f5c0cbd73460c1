/*
 * Supplies one pooled Apache HTTP client per instance, set up with fixed timeouts.
 * CorrectionsManager gets it through getHttpClient and sends each corrections request over it, so
 * connections are reused between calls.
 */
package com.jalbetia.api.recommendations;

import com.jalbetia.common.apache.http.client.config.RequestConfig;
import com.jalbetia.common.apache.http.impl.client.CloseableHttpClient;
import com.jalbetia.common.apache.http.impl.client.HttpClientBuilder;
import com.jalbetia.common.apache.http.impl.conn.PoolingHttpClientConnectionManager;

public class RecommendationsClient {

    private static final int CONNECT_TIMEOUT_MS = 30000;
    private static final int CONNECTION_REQUEST_TIMEOUT_MS = 30000;
    private static final int SOCKET_TIMEOUT_MS = 60000;


    /**
     * Connecting and waiting for a free pooled connection may each take up to 30 s, and a read may
     * stall for up to 60 s between packets before it fails.
     */
    protected static final RequestConfig REQUEST_CONFIG = RequestConfig.custom()
        .setConnectTimeout(CONNECT_TIMEOUT_MS)
        .setConnectionRequestTimeout(CONNECTION_REQUEST_TIMEOUT_MS)
        .setSocketTimeout(SOCKET_TIMEOUT_MS)
        .build();

    protected CloseableHttpClient httpClient = HttpClientBuilder.create()
        .setConnectionManager(new PoolingHttpClientConnectionManager())
        .setDefaultRequestConfig(REQUEST_CONFIG)
        .build();

    public CloseableHttpClient getHttpClient() {
        return httpClient;
    }

}
