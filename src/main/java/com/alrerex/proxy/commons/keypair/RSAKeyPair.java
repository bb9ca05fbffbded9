package com.alrerex.proxy.commons.keypair;

import lombok.AllArgsConstructor;
import lombok.Value;

/**
 * A private key (Base64 PKCS#8) and a public key (Base64 X.509) used together by RSAUtils.
 */
@Value
@AllArgsConstructor(staticName = "create")
public class RSAKeyPair {
    /**
     * This key signs, while the public key encrypts.
     */
    String privateKey;
    String publicKey;
}
