/*
 * Holds the settings and callbacks of one multipart upload. The init block of httpfile fills it
 * through the setters, then httpfile reads url, param, upFile, ohhttpparams and the callbacks back
 * through the getters to call OhHttpClient.upload.
 */
package com.wj.ktutils;

import android.content.Context;

import com.obbevio.okhttp.OhHttpParams;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * One multipart upload for {@code httpfile {}}: each file of upFile goes under the field name
 * {@code param}, the params as text fields; success(body) or fail(message, cause).
 */
public class HttpFile {

    public static final String UPLOAD = "UPLOAD";

    private Context context;
    private String url = "";
    private String param = "file";
    /**
     * Each instance gets its own params object, so text fields added for one upload don't carry
     * into another.
     */
    private OhHttpParams ohhttpparams = new OhHttpParams();
    private String requestType = UPLOAD;
    /**
     * upFile has no default and stays null until setUpFile is called.
     */
    private List<File> upFile;
    /**
     * Both callbacks start null; httpfile invokes them with ?., so an unset one is simply skipped.
     */
    private Function1<? super String, Unit> success;
    /**
     * Takes only a message and a cause; httpfile drops the numeric code it gets from the client.
     */
    private Function2<? super String, ? super Exception, Unit> fail;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public OhHttpParams getOhhttpparams() {
        return ohhttpparams;
    }

    public void setOhhttpparams(OhHttpParams ohhttpparams) {
        this.ohhttpparams = ohhttpparams;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public List<File> getUpFile() {
        return upFile;
    }

    public void setUpFile(List<File> upFile) {
        this.upFile = upFile;
    }

    public Function1<? super String, Unit> getSuccess() {
        return success;
    }

    public void setSuccess(Function1<? super String, Unit> success) {
        this.success = success;
    }

    public Function2<? super String, ? super Exception, Unit> getFail() {
        return fail;
    }

    public void setFail(Function2<? super String, ? super Exception, Unit> fail) {
        this.fail = fail;
    }
}
