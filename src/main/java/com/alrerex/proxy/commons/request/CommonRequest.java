package com.alrerex.proxy.commons.request;

import com.alrerex.proxy.commons.response.CommonResponse;

import java.util.Map;

/**
 * A request to the open API, answered by a response of type T.
 */
public interface CommonRequest<T extends CommonResponse> {

    String getApiURI();

    /**
     * This is the class the answer is mapped onto.
     */
    Class<T> getResponseClass();

    /**
     * The parameters that are sent, encrypted, as the request body.
     */
    Map<String, Object> getRequestParams();

    /**
     * Milliseconds; the adaptor base returns 30000.
     */
    int getApiConnectionTimeoutMilliseconds();
}
