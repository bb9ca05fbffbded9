package com.alrerex.proxy.commons.enums;

/**
 * HTTP method of a request.
 */
public enum ApiRequestMethodType {
    /**
     * POST is the only constant, so a value of this type is POST or null.
     */
    POST
}
