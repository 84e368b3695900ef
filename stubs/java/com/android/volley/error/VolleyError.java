// Stand-in for the Volley library (VolleyPlus package layout): only what the app calls.
package com.android.volley.error;

/**
 * Why a request failed.
 */
public class VolleyError extends Exception {

    public VolleyError(String message) {
        super(message);
    }
}
