/*
 * Runs OpenApiClient over HTTP against a local OpenApiServiceStub. One test sends a large model
 * and expects the service to echo it back as data. The other signs with a key the service never
 * issued and expects OpenApiException. JUnit builds a new instance for each test, so each test
 * starts its own server with fresh keys, and stopService closes it.
 */
package com.alrerex.open.api.sdk.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.hutool.core.util.StrUtil;
import cn.hutool.crypto.asymmetric.RSA;
import cn.hutool.json.JSONUtil;

import com.alrerex.open.api.sdk.request.OpenApiRequest;
import com.alrerex.open.api.sdk.request.model.OpenApiModel;
import com.alrerex.open.api.sdk.response.OpenApiResponse;
import com.alrerex.proxy.commons.configuration.ApiConfiguration;
import com.alrerex.proxy.commons.exceptions.OpenApiException;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

import service.OpenApiServiceStub;

public class OpenApiClientTest {

    private final OpenApiServiceStub service;

    public OpenApiClientTest() throws Exception {
        this.service = new OpenApiServiceStub();
    }

    @After
    public void stopService() {
        this.service.close();
    }

    @Test
    public void executeReachesTheServiceAndReturnsItsAnswer() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", "A-1001");
        params.put("count", 3);
        // This is 300 characters of three UTF-8 bytes each, 900 bytes in all, so the size check
        // below holds and the encrypted parameters must take more than one RSA block.
        params.put("remark", StrUtil.repeat("长备注", 100));
        OpenApiModel model = OpenApiModel.build("order.query", params, "http://127.0.0.1/callback");
        assertTrue(StrUtil.utf8Bytes(JSONUtil.toJsonStr(model)).length > 256);

        OpenApiResponse response = new OpenApiClient(this.service.configuration()).execute(new OpenApiRequest(model));

        assertEquals("200", response.getCode());
        assertEquals("order.query", response.getData().get("serviceId"));
        // The maps are compared with equals, so the count must come back as the number 3, not as
        // the text "3".
        assertEquals(params, response.getData().get("params"));
        assertEquals("http://127.0.0.1/callback", response.getData().get("callbackUrl"));
    }

    @Test(expected = OpenApiException.class)
    public void executeThrowsWhenTheServiceRefusesTheCall() throws Exception {
        ApiConfiguration configuration = this.service.configuration();
        // The service never saw the public half of this fresh private key, so the signature check
        // fails.
        configuration.setAccessSecret(new RSA().getPrivateKeyBase64());
        new OpenApiClient(configuration).execute(new OpenApiRequest(OpenApiModel.build("order.query")));
    }
}
