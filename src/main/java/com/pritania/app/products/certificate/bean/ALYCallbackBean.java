package com.pritania.app.products.certificate.bean;

/**
 * The OSS upload callback settings the server hands out with the upload token.
 */
public class ALYCallbackBean {
    public String callbackUrl;
    public String callbackBody;
    public String callbackBodyType;
}
