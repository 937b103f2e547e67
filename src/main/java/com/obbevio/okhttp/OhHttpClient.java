/*
 * Sends HTTP requests through one shared OkHttpClient and reports each outcome on the main thread.
 * request and upload only build an okhttp3 Request carrying the caller's tag, then hand it to
 * enqueue. enqueue runs the call asynchronously and posts onSuccess or onFail, followed by
 * onFinish, through a main-looper Handler. Failures and non-2xx replies are also posted on
 * WjEventBus before the callback runs. The tag is what destroyUrl later matches to cancel calls,
 * and a cancelled call gets no callback at all.
 */
package com.obbevio.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.obbevio.okhttp.log.HttpLoggingInterceptor;
import com.wj.eventbus.WjEventBus;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's HTTP client: one shared OkHttpClient, requests tagged for cancelling, every callback
 * delivered on the main thread. A transport failure posts "OKHTTP_TIMEOUT" (timeout) or
 * "network_error" (anything else, and non-2xx replies) on WjEventBus.
 */
public class OhHttpClient {

    /** Param key whose value (a JSON text) is sent as an application/json body. */
    public static final String JSONTYE = "oh_json_type";
    public static final String NETWORK_ERROR = "network_error";
    public static final String OKHTTP_TIMEOUT = "OKHTTP_TIMEOUT";

    /** What a request reports back, on the main thread: success or fail, then finish. */
    public interface ResultCallback {
        void onSuccess(String body);

        void onFail(int code, String msg, Exception e);

        void onFinish();
    }

    /**
     * Created lazily in getInit, which is synchronized so that two threads cannot create two
     * instances.
     */
    private static OhHttpClient init;

    /**
     * Results are posted to the main looper, so ResultCallback methods may touch views.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    private final HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
    /**
     * Timeouts are 15 s to connect and 30 s for each read and each write. Running past one
     * surfaces as a SocketTimeoutException, which is reported as OKHTTP_TIMEOUT.
     */
    private OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    public static synchronized OhHttpClient getInit() {
        if (init == null) init = new OhHttpClient();
        return init;
    }

    /**
     * Forwards to the logging interceptor's JSON-format flag, which decides whether its
     * BodyParsing hook runs.
     */
    public void setJsonFromMat(boolean jsonFromMat) {
        logging.setJsonFormat(jsonFromMat);
    }

    public OkHttpClient getClient() {
        return client;
    }

    /**
     * Replacing the client also changes which dispatcher destroyUrl and destroyAll cancel on, so
     * calls already queued on the old client are not reached.
     */
    public void setClient(OkHttpClient client) {
        this.client = client;
    }

    public HttpLoggingInterceptor getLogging() {
        return logging;
    }

    /** GET sends the params as the query; POST/PUT/DELETE as a form, or JSON under JSONTYE. */
    public void request(String method, String url, String tag, OhHttpParams params, ResultCallback cb) {
        // A null params object is treated like an empty map.
        Map<String, Object> map = params == null ? null : params.getParams();
        Request.Builder b = new Request.Builder().tag(tag);
        if ("GET".equalsIgnoreCase(method)) {
            // HttpUrl.get throws IllegalArgumentException for a URL it cannot parse, before
            // anything is enqueued.
            HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
            if (map != null) for (Map.Entry<String, Object> e : map.entrySet()) {
                // Null values are skipped and the rest go through String.valueOf. For example,
                // OhHttpParams {page=2, q=null} gives only ?page=2, with keys in insertion order.
                if (e.getValue() != null) u.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
            b.url(u.build()).get();
        } else {
            RequestBody body;
            // When the JSON key has a value, that text alone becomes the body and every other
            // param is dropped. A GET has no such branch and sends the key as an ordinary query
            // parameter.
            if (map != null && map.get(JSONTYE) != null) {
                body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), String.valueOf(map.get(JSONTYE)));
            } else {
                FormBody.Builder f = new FormBody.Builder();
                if (map != null) for (Map.Entry<String, Object> e : map.entrySet()) {
                    if (e.getValue() != null) f.add(e.getKey(), String.valueOf(e.getValue()));
                }
                // With no params this is an empty form body, which still gives POST and PUT the
                // body OkHttp requires for them.
                body = f.build();
            }
            // Upper-casing lets callers pass "post", since OkHttp checks the method name against
            // the body.
            b.url(url).method(method.toUpperCase(), body);
        }
        enqueue(b.build(), cb);
    }

    /** Multipart upload: each file under the field name {@code param}, plus the params as fields. */
    public void upload(String url, String tag, String param, List<File> files, OhHttpParams params, ResultCallback cb) {
        MultipartBody.Builder m = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Text fields are added before the files, in the params' insertion order, and null values
        // are skipped.
        if (params != null) for (Map.Entry<String, Object> e : params.getParams().entrySet()) {
            if (e.getValue() != null) m.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
        }
        if (files != null) for (File f : files) {
            // Every file shares the same field name, with its own file name as the part's filename
            // and a generic binary media type.
            m.addFormDataPart(param, f.getName(), RequestBody.create(MediaType.get("application/octet-stream"), f));
        }
        enqueue(new Request.Builder().url(url).tag(tag).post(m.build()).build(), cb);
    }

    private void enqueue(Request request, final ResultCallback cb) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // A call cancelled through destroyUrl or destroyAll ends silently: neither onFail
                // nor onFinish runs.
                if (call.isCanceled()) return;
                // Only a SocketTimeoutException counts as a timeout; any other IOException is a
                // network error.
                final boolean timeout = e instanceof SocketTimeoutException;
                main.post(() -> {
                    // The event-bus post happens on the main thread before the callback, carrying
                    // the exception message, or the text "null" when it has none.
                    WjEventBus.getInit().post(timeout ? OKHTTP_TIMEOUT : NETWORK_ERROR, String.valueOf(e.getMessage()));
                    // -1 marks a failure that has no HTTP status.
                    cb.onFail(-1, String.valueOf(e.getMessage()), e);
                    cb.onFinish();
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                final int code = response.code();
                final boolean ok = response.isSuccessful();
                final String message = response.message();
                String text;
                try {
                    // The body is read on the OkHttp worker thread because string() does blocking
                    // IO; a missing body becomes "".
                    text = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    // A failed read is handled like a transport failure, so the caller gets code
                    // -1 rather than the HTTP status. The finally block still closes the response.
                    onFailure(call, e);
                    return;
                } finally {
                    response.close();
                }
                // This is checked after the read, so a cancel that lands during the download also
                // suppresses the callbacks.
                if (call.isCanceled()) return;
                final String body = text;
                main.post(() -> {
                    // isSuccessful means a status from 200 to 299. Any other status, for example
                    // 404, posts NETWORK_ERROR with the reason phrase and calls onFail(404,
                    // message, null), and the body text is discarded.
                    if (ok) {
                        cb.onSuccess(body);
                    } else {
                        WjEventBus.getInit().post(NETWORK_ERROR, message);
                        cb.onFail(code, message, null);
                    }
                    // onFinish follows either branch, so it is where a caller can end loading
                    // state.
                    cb.onFinish();
                });
            }
        });
    }

    /** Cancels the queued and running calls whose tag is {@code tag}. */
    public void destroyUrl(String tag) {
        // A null tag cancels nothing. Both the queued and the running list are scanned because a
        // call moves from one to the other when the dispatcher starts it.
        for (Call c : client.dispatcher().queuedCalls()) if (tag != null && tag.equals(c.request().tag())) c.cancel();
        for (Call c : client.dispatcher().runningCalls()) if (tag != null && tag.equals(c.request().tag())) c.cancel();
    }

    public void destroyAll() {
        // Cancels every call on the current client whatever its tag; their callbacks are then
        // suppressed by the isCanceled checks.
        client.dispatcher().cancelAll();
    }
}
