package com.alrerex.proxy.commons.request;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;

/**
 * The headers that authenticate a request: signature type, app id, timestamp, echostr and
 * signature.
 */
@Data(staticConstructor = "create")
public class CommonRequestHeader {
    private String signatureType;
    private String appid;
    private String timestamp;
    private String echostr;
    private String signature;

    /**
     * A new, mutable map of the five headers under their field names.
     */
    public Map<String, String> toMap() {
        // In a HashMap no order is kept, and a null field is stored as a null value rather than
        // left out.
        Map<String, String> headers = new HashMap<>();
        headers.put("signatureType", this.signatureType);
        // The key is the lower-case appid, unlike camel-case signatureType; keep both spellings as
        // they are.
        headers.put("appid", this.appid);
        headers.put("timestamp", this.timestamp);
        headers.put("echostr", this.echostr);
        headers.put("signature", this.signature);
        return headers;
    }
}
