package com.alrerex.proxy.commons.configuration;

import lombok.Data;

/**
 * What a caller is issued by the service: its URL, the app id, the service's public key as access
 * key, the caller's private key as access secret (both Base64) and the signature algorithm.
 */
@Data
public class ApiConfiguration {
    private String serviceUrl;
    private String appId;
    private String accessKey;
    /**
     * The caller's private key; it signs, while the access key encrypts.
     */
    private String accessSecret;
    private String signatureType;
}
