package com.alrerex.proxy.commons.util;

import cn.hutool.core.codec.Base64;
import cn.hutool.core.util.StrUtil;
import cn.hutool.crypto.asymmetric.KeyType;
import cn.hutool.crypto.asymmetric.RSA;
import cn.hutool.crypto.asymmetric.Sign;

import com.alrerex.proxy.commons.keypair.RSAKeyPair;

/**
 * Encrypts with the public key and signs with the private key of one RSAKeyPair.
 */
public class RSAUtils {

    private final RSA rsa;

    private RSAUtils(RSAKeyPair keyPair) {
        // Hutool takes the private key first; with both keys, one instance both encrypts and
        // signs.
        this.rsa = new RSA(keyPair.getPrivateKey(), keyPair.getPublicKey());
    }

    public static RSAUtils getInstance(RSAKeyPair keyPair) {
        // Makes a new instance on every call, so the keys are parsed each time.
        return new RSAUtils(keyPair);
    }

    /**
     * Encrypts the UTF-8 text with the public key, block by block, and returns it as Base64.
     */
    public String encryptToStrByPublicKey(String text) {
        // Text longer than one RSA block is split; the client test covers this with over 256
        // bytes.
        return this.rsa.encryptBase64(text, KeyType.PublicKey);
    }

    /**
     * Signs the UTF-8 text {@code timestamp + "\n" + echostr + "\n" + body} with the private key
     * and the algorithm named by signatureType (such as SHA256withRSA); returns the signature as
     * Base64.
     */
    public String signature(String signatureType, String timestamp, String echostr, String body) {
        // The order and the single "\n" separators must match what the verifier rebuilds:
        // timestamp "1", echostr "ab", body "x" give "1\nab\nx".
        String text = timestamp + "\n" + echostr + "\n" + body;
        // Only the private key is given, so this Sign can sign but not verify.
        return Base64.encode(new Sign(signatureType, this.rsa.getPrivateKey(), null).sign(StrUtil.utf8Bytes(text)));
    }
}
