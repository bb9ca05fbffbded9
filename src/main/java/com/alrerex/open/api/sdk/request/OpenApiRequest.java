/*
 * Binds a BaseModel to the fixed path /open-api/service and names OpenApiResponse as the class the
 * client parses replies into. The model itself is handed to the parent adaptor.
 */
package com.alrerex.open.api.sdk.request;

import com.alrerex.open.api.sdk.response.OpenApiResponse;
import com.alrerex.proxy.commons.enums.ApiRequestMethodType;
import com.alrerex.proxy.commons.model.BaseModel;
import com.alrerex.proxy.commons.request.AbstractCommonRequestAdaptor;
import com.alrerex.proxy.commons.request.CommonRequest;

public class OpenApiRequest extends AbstractCommonRequestAdaptor implements CommonRequest<OpenApiResponse> {

    public OpenApiRequest(BaseModel model) {
        super(model);
    }

    @Override
    public String getApiURI() {
        return "/open-api/service";
    }

    @Override
    public Class<OpenApiResponse> getResponseClass() {
        return OpenApiResponse.class;
    }

    /**
     * Declares POST, which matches the client, since the client always posts whatever this
     * returns.
     */
    public ApiRequestMethodType getApiMethodType() {
        return ApiRequestMethodType.POST;
    }
}
