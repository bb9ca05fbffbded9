package com.alrerex.proxy.commons.client;

/**
 * Marks a client of the proxy's open API.
 */
public interface ProxyApiClient {
}
