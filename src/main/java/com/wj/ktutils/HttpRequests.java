/*
 * Carries one request's settings and callbacks from the init block of http to
 * OhHttpClient.request: init writes them through the setters, then http reads them back through
 * the getters. Every field starts with a default that http can pass on, so an init that sets only
 * the url is enough.
 */
package com.wj.ktutils;

import com.obbevio.okhttp.OhHttpParams;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * One request for {@code http {}}: URL, cancel tag (the URL when left empty), method (POST unless
 * set), params, and the callbacks: success(body), fail(code, message, cause), then finish.
 */
public class HttpRequests {

    /**
     * Method names for requestType. http forwards the string unchanged, so any other text also
     * reaches OhHttpClient.
     */
    public static final String GET = "GET";
    public static final String POST = "POST";
    public static final String PUT = "PUT";
    public static final String DELETE = "DELETE";

    private String url = "";
    /**
     * http tests the tag with isNullOrEmpty, so setTag(null) falls back to the url just as empty
     * text does.
     */
    private String tag = "";
    private String requestType = POST;
    private OhHttpParams ohhttpparams = new OhHttpParams();
    private Function1<? super String, Unit> success;
    /**
     * The code is a boxed Integer, matching the Int that the Kotlin lambdas receive through http.
     */
    private Function3<? super Integer, ? super String, ? super Exception, Unit> fail;
    private Function0<Unit> finish;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public OhHttpParams getOhhttpparams() {
        return ohhttpparams;
    }

    public void setOhhttpparams(OhHttpParams ohhttpparams) {
        this.ohhttpparams = ohhttpparams;
    }

    public Function1<? super String, Unit> getSuccess() {
        return success;
    }

    public void setSuccess(Function1<? super String, Unit> success) {
        this.success = success;
    }

    public Function3<? super Integer, ? super String, ? super Exception, Unit> getFail() {
        return fail;
    }

    public void setFail(Function3<? super Integer, ? super String, ? super Exception, Unit> fail) {
        this.fail = fail;
    }

    public Function0<Unit> getFinish() {
        return finish;
    }

    public void setFinish(Function0<Unit> finish) {
        this.finish = finish;
    }
}
