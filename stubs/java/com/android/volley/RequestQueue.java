// Stand-in for the Volley library (VolleyPlus package layout): only what the app calls.
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.error.VolleyError;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;

/**
 * Sends each added request through OkHttp off the main thread, then delivers its reply body, or
 * the error, on the main thread.
 */
public class RequestQueue {

    private static final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * This stub sends at once, with no cache or retries. Volley's RequestQueue sends only after
     * start() and may answer from its cache or retry.
     */
    public <T> Request<T> add(final Request<T> request) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());
        if (request.getMethod() == Request.Method.POST) {
            FormBody.Builder form = new FormBody.Builder();
            Map<String, String> params = request.getParams();
            if (params != null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    form.add(param.getKey(), param.getValue());
                }
            }
            builder.post(form.build());
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                try {
                    if (!response.isSuccessful()) {
                        // A non-2xx reply gives a bare VolleyError with a message, whereas
                        // Volley's error carries the network response.
                        throw new IOException("Unexpected response code " + response.code() + " for " + request.getUrl());
                    }
                    final String body = response.body().string();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            request.deliverResponse(body);
                        }
                    });
                } catch (IOException e) {
                    onFailure(call, e);
                } finally {
                    response.close();
                }
            }

            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        request.deliverError(new VolleyError(e.getMessage()));
                    }
                });
            }
        });
        return request;
    }
}
