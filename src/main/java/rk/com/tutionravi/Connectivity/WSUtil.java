/*
 * Sends a blocking HTTP POST through one shared OkHttp client and returns the reply text. Every
 * failure is reported as null.
 */
package rk.com.tutionravi.Connectivity;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts a request body to a web service and returns the reply's body.
 */
public class WSUtil {

    /**
     * One static client serves every call and instance, so connections are pooled. Connect, read
     * and write share the single CONNECTION_TIMEOUT, given in milliseconds.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(WSConstants.CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS)
            .readTimeout(WSConstants.CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS)
            .writeTimeout(WSConstants.CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS)
            .build();

    /**
     * Returns the body of a successful reply, or null when the call fails.
     */
    public String callServiceHttpPost(String url, RequestBody body) {
        Request request = new Request.Builder().url(url).post(body).build();
        // execute() blocks the calling thread, so callers must not be on the main thread.
        // try-with-resources closes the response on both paths.
        try (Response response = client.newCall(request).execute()) {
            // A non-2xx status and an exception both give null, so callers cannot tell them apart.
            // string() reads the whole body into memory.
            return response.isSuccessful() ? response.body().string() : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
