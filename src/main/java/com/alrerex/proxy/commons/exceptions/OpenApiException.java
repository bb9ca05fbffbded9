package com.alrerex.proxy.commons.exceptions;

/**
 * Thrown when a call to the open API fails.
 */
public class OpenApiException extends Exception {

    /**
     * Takes only a message, so no cause can be attached.
     */
    public OpenApiException(String message) {
        super(message);
    }
}
