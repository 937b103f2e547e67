package com.obbevio.okhttp.log;

import com.obbevio.util.AbLogUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request and its reply (through AbLogUtil, so only while AbLogUtil.D is on). The reply
 * text passes through the {@link BodyParsing} hook, e.g. to pretty-print JSON.
 */
public class HttpLoggingInterceptor implements Interceptor {

    /** 0: one line per call; 1: request and reply in a box of lines. */
    public static int style_log = 0;

    /** The reply text handed to the hook. */
    public static class Message {
        private final String string;

        public Message(String string) {
            this.string = string;
        }

        public String getString() {
            return string;
        }
    }

    public interface BodyParsing {
        String parse(Message msg);
    }

    private BodyParsing bodyParsing;
    private boolean jsonFormat;

    public void setBodyParsing(BodyParsing bodyParsing) {
        this.bodyParsing = bodyParsing;
    }

    public void setJsonFormat(boolean jsonFormat) {
        this.jsonFormat = jsonFormat;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (!AbLogUtil.D) return response;
        String body = response.peekBody(1024 * 1024).string();
        if (jsonFormat && bodyParsing != null) body = bodyParsing.parse(new Message(body));
        String line = request.method() + " " + request.url() + " -> " + response.code();
        if (style_log == 1) {
            AbLogUtil.d(HttpLoggingInterceptor.class, "┌────────────────\n│ " + line + "\n│ " + body.replace("\n", "\n│ ") + "\n└────────────────");
        } else {
            AbLogUtil.d(HttpLoggingInterceptor.class, line + " " + body);
        }
        return response;
    }
}
