// Stand-in for the Volley library (VolleyPlus package layout): only what the app calls.
package com.android.volley;

import com.android.volley.error.VolleyError;

import java.util.Map;

/**
 * A request that a RequestQueue sends: its method, url and form parameters, and where its reply
 * goes.
 */
public abstract class Request<T> {

    public interface Method {
        int POST = 1;
    }

    private final int method;
    private final String url;
    private final Response.ErrorListener errorListener;

    /**
     * Volley's deliverResponse receives the T built by parseNetworkResponse, but this stub's
     * receives the raw body string.
     */
    public Request(int method, String url, Response.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    int getMethod() {
        return method;
    }

    String getUrl() {
        return url;
    }

    /**
     * The form fields sent as the POST body; none by default.
     */
    protected Map<String, String> getParams() {
        return null;
    }

    /**
     * Turns the reply's body into the response and hands it to the listener.
     */
    protected abstract void deliverResponse(String body);

    void deliverError(VolleyError error) {
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }
}
