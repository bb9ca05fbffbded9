package service;

import cn.hutool.core.codec.Base64;
import cn.hutool.core.io.IoUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.crypto.asymmetric.KeyType;
import cn.hutool.crypto.asymmetric.RSA;
import cn.hutool.crypto.asymmetric.Sign;
import cn.hutool.json.JSONUtil;

import com.alrerex.proxy.commons.configuration.ApiConfiguration;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

/**
 * Stand-in for the open API service, which can't be had here. It listens on 127.0.0.1, makes its own
 * key pair and a caller's, and on POST /open-api/service checks the signature, decrypts
 * requestParams and answers the decrypted model as data; a bad signature or body gets a non-200.
 */
public class OpenApiServiceStub implements AutoCloseable {

    private final RSA serviceKeys = new RSA();
    private final RSA callerKeys = new RSA();
    private final HttpServer server;

    public OpenApiServiceStub() throws IOException {
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        this.server.createContext("/open-api/service", this::handle);
        this.server.start();
    }

    /**
     * The configuration the service issues to its caller.
     */
    public ApiConfiguration configuration() {
        ApiConfiguration configuration = new ApiConfiguration();
        configuration.setServiceUrl("http://127.0.0.1:" + this.server.getAddress().getPort());
        configuration.setAppId("stub-app");
        configuration.setSignatureType("SHA256withRSA");
        configuration.setAccessKey(this.serviceKeys.getPublicKeyBase64());
        configuration.setAccessSecret(this.callerKeys.getPrivateKeyBase64());
        return configuration;
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String message = "success";
        Object data = null;
        try {
            Headers headers = exchange.getRequestHeaders();
            String body = IoUtil.readUtf8(exchange.getRequestBody());
            String encrypted = JSONUtil.parseObj(body).getStr("requestParams");
            String signed = headers.getFirst("timestamp") + "\n" + headers.getFirst("echostr") + "\n" + encrypted;
            Sign sign = new Sign(headers.getFirst("signatureType"), null, this.callerKeys.getPublicKey());
            if (sign.verify(StrUtil.utf8Bytes(signed), Base64.decode(headers.getFirst("signature")))) {
                data = JSONUtil.parseObj(this.serviceKeys.decryptStr(encrypted, KeyType.PrivateKey));
            } else {
                status = 401;
                message = "bad signature";
            }
        } catch (Exception e) {
            status = 400;
            message = e.getMessage();
        }
        String answer = JSONUtil.createObj().set("code", String.valueOf(status)).set("message", message)
                .set("data", data).toString();
        byte[] bytes = StrUtil.utf8Bytes(answer);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Override
    public void close() {
        this.server.stop(0);
    }
}
