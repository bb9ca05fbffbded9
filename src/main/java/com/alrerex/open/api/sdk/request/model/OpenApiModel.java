/*
 * Holds the service id, params and callback URL for one open API call. Objects are made only
 * through the static build methods, since every constructor is private. Lombok adds getters,
 * equals and toString, plus setters that return this.
 */
package com.alrerex.open.api.sdk.request.model;

import cn.hutool.core.map.MapUtil;

import com.alrerex.proxy.commons.model.BaseModel;

import java.util.Map;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class OpenApiModel extends BaseModel {
    /**
     * 创建serviceId对象
     */
    private String serviceId;
    /**
     * 创建服务param参数，映射接口HTTP-BODY中params参数
     */
    private Map<String, Object> params;
    /**
     * 创建服务callbackUrl参数，映射接口HTTP-BODY中callbackUrl参数
     */
    private String callbackUrl;

    /**
     * Only this one-argument form creates its own empty map. The other forms keep the caller's
     * map, so addParam writes into that map and throws NullPointerException if null was passed.
     */
    private OpenApiModel(String serviceId) {
        this.serviceId = serviceId;
        this.params = MapUtil.newHashMap();
    }

    private OpenApiModel(String serviceId, Map<String, Object> params) {
        this.serviceId = serviceId;
        this.params = params;
    }

    private OpenApiModel(String serviceId, Map<String, Object> params, String callbackUrl) {
        this.serviceId = serviceId;
        this.params = params;
        this.callbackUrl = callbackUrl;
    }

    public static OpenApiModel build(String serviceId) {
        return new OpenApiModel(serviceId);
    }

    public static OpenApiModel build(String serviceId, Map<String, Object> params) {
        return new OpenApiModel(serviceId, params);
    }

    public static OpenApiModel build(String serviceId, Map<String, Object> params, String callbackUrl) {
        return new OpenApiModel(serviceId, params, callbackUrl);
    }

    /**
     * Returns this so calls chain. For example, build("s").addParam("a", 1).addParam("b", 2) gives
     * params {a=1, b=2}, and a repeated key replaces its earlier value.
     */
    public OpenApiModel addParam(String key, Object value) {
        this.params.put(key, value);
        return this;
    }
}
