/*
 * Sends one call to the remote open API. It builds a header from the configuration, a millisecond
 * timestamp and an 8-character random echostr. It turns the request's params into JSON, encrypts
 * that string through the RSA helper, and signs the signature type, timestamp, echostr and
 * ciphertext. The header map, a new request id and a JSON content type go out in a POST to the
 * service URL plus the request's URI, with the ciphertext wrapped under requestParams. A non-200
 * status raises OpenApiException; otherwise the body is parsed into the request's response class.
 */
package com.alrerex.open.api.sdk.client;

import cn.hutool.core.util.IdUtil;
import cn.hutool.core.util.RandomUtil;
import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpResponse;
import cn.hutool.http.HttpStatus;
import cn.hutool.json.JSONUtil;

import com.alrerex.proxy.commons.client.ProxyApiClient;
import com.alrerex.proxy.commons.configuration.ApiConfiguration;
import com.alrerex.proxy.commons.exceptions.OpenApiException;
import com.alrerex.proxy.commons.keypair.RSAKeyPair;
import com.alrerex.proxy.commons.request.CommonRequest;
import com.alrerex.proxy.commons.request.CommonRequestHeader;
import com.alrerex.proxy.commons.response.CommonResponse;
import com.alrerex.proxy.commons.util.RSAUtils;

import java.util.Map;

import lombok.extern.slf4j.Slf4j;

@Slf4j
public class OpenApiClient implements ProxyApiClient {

    private ApiConfiguration apiConfiguration;
    private RSAUtils rsaUtils;

    public OpenApiClient(ApiConfiguration apiConfiguration) {
        this.apiConfiguration = apiConfiguration;
        // The RSA helper is made once, here, from the configured access secret and access key, and
        // every later execute call reuses it.
        this.rsaUtils = RSAUtils.getInstance(RSAKeyPair
                .create(
                        this.apiConfiguration.getAccessSecret(),
                        this.apiConfiguration.getAccessKey()));
    }

    /**
     * 1. 构建请求header
     * 2. 加密请求体
     * 3. 签名
     * 4. 发起请求
     * 5. 解析响应内容
     * @param request 通用请求参数
     * @param <T>  响应泛型类
     * @return 响应类
     * @throws OpenApiException 调用接口异常
     */
    public <T extends CommonResponse> T execute(CommonRequest<T> request) throws OpenApiException {
        CommonRequestHeader header = CommonRequestHeader.create();
        String signatureType = this.apiConfiguration.getSignatureType();

        // 构建请求 header
        header.setSignatureType(signatureType);
        header.setAppid(this.apiConfiguration.getAppId());
        // The same timestamp string goes into both the header and the signature, so the two always
        // carry one value.
        String timestamp = System.currentTimeMillis()+"";
        header.setTimestamp(timestamp);
        String echostr = RandomUtil.randomString(8);
        header.setEchostr(echostr);
        // 加密请求体
        Map<String, Object> requestModel = request.getRequestParams();
        // fastSimpleUUID gives a 32-character hex id without dashes, new for each call.
        String requestId = IdUtil.fastSimpleUUID();
        String requestBody = JSONUtil.toJsonStr(requestModel);
        if (log.isDebugEnabled()) {
            log.debug("the request body string is : {}", requestBody);
        }
        String encryptBodyString = this.rsaUtils.encryptToStrByPublicKey(requestBody);
        if (log.isDebugEnabled()) {
            log.debug("the request encryptString is : {}", encryptBodyString);
        }
        // 签名
        String signature = this.rsaUtils.signature(signatureType, timestamp, echostr, encryptBodyString);
        header.setSignature(signature);
        if (log.isDebugEnabled()) {
            log.debug("the signature is : {}", signature);
        }
        // 请求
        Map<String, String> headers = header.toMap();
        if (log.isDebugEnabled()) {
            log.debug("the request headers is {}", JSONUtil.toJsonStr(headers));
        }
        // These two entries are added after the debug log above, so that log does not show them.
        headers.put("requestid", requestId);
        headers.put("Content-Type", "application/json;charset=utf-8");
        HttpResponse response = HttpRequest
                .post(this.apiConfiguration.getServiceUrl() + request.getApiURI())
                .headerMap(headers, true)
                .timeout(request.getApiConnectionTimeoutMilliseconds())
                .body("{\"requestParams\":\"" + encryptBodyString + "\"}")
                .execute();
        int responseStatus = response.getStatus();
        // Only 200 is accepted, so any other status, including other 2xx codes, throws before the
        // body is read.
        if (responseStatus != HttpStatus.HTTP_OK) {
            log.error("the request status code is {}", responseStatus);
            throw new OpenApiException("调用接口异常，http状态码为" + responseStatus);
        }
        // 解析结果
        if (log.isDebugEnabled()) {
            log.debug("the response is {}", response);
        }
        return JSONUtil.toBean(response.body(), request.getResponseClass());
    }
}
