/*
 * A service reply: the code and message are strings, the data is a map of named values, and Lombok
 * generates the accessors.
 */
package com.alrerex.open.api.sdk.response;

import com.alrerex.proxy.commons.response.CommonResponse;

import java.util.Map;

import lombok.Data;

/**
 * The service's answer to an OpenApiRequest.
 */
@Data
public class OpenApiResponse extends CommonResponse {
    private String code;
    private String message;
    private Map<String, Object> data;
}
