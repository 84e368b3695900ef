// Stand-in for the Volley library (VolleyPlus package layout): only what the app calls.
package com.android.volley.request;

import com.android.volley.Request;
import com.android.volley.Response;

/**
 * A request whose reply body is handed to its listener as a String.
 */
public class StringRequest extends Request<String> {

    private final Response.Listener<String> listener;

    public StringRequest(int method, String url, Response.Listener<String> listener,
                         Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    protected void deliverResponse(String body) {
        listener.onResponse(body);
    }
}
