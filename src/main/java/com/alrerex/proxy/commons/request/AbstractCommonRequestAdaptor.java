package com.alrerex.proxy.commons.request;

import cn.hutool.core.bean.BeanUtil;

import com.alrerex.proxy.commons.model.BaseModel;

import java.util.Map;

/**
 * Base of requests that carry a model: its fields are the request parameters.
 */
public abstract class AbstractCommonRequestAdaptor {

    /**
     * This is 30 seconds for every request unless a subclass overrides the getter.
     */
    private static final int DEFAULT_TIMEOUT_MILLISECONDS = 30000;

    private final BaseModel model;

    protected AbstractCommonRequestAdaptor(BaseModel model) {
        this.model = model;
    }

    public Map<String, Object> getRequestParams() {
        // Keys are the model's property names, read anew on each call.
        return BeanUtil.beanToMap(this.model);
    }

    public int getApiConnectionTimeoutMilliseconds() {
        return DEFAULT_TIMEOUT_MILLISECONDS;
    }
}
