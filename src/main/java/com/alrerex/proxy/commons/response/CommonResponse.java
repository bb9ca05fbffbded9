package com.alrerex.proxy.commons.response;

/**
 * Base type of the responses that the open API's answers are mapped onto.
 */
public abstract class CommonResponse {
}
