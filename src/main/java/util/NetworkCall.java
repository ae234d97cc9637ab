/*
 * Sends JSON POST requests through one shared Volley queue and reports results to a
 * NetworkReceiver. Callers must first call init, which creates the queue and stores the context
 * used for failure toasts. They then call postJsonData, which parses the reply into a class, or
 * postJsonDataRaw, which passes the JSONObject through. Both methods go through send, which
 * rewrites the URL with serverUrl, applies the retry policy from Config, and on failure shows a
 * toast from errorMessage before calling onError.
 */
package util;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.google.gson.Gson;

import java.io.File;
import java.net.URI;

import org.json.JSONObject;

import app.Config;

/**
 * Posts JSON through Volley and hands the answer to a NetworkReceiver on the main thread. The JVM
 * system property server.url, when set, replaces the scheme and host of every URL; the path is
 * kept.
 */
public class NetworkCall {
    /**
     * Single shared instance, created lazily by getInstance.
     */
    private static NetworkCall instance;
    private final Gson gson = new Gson();
    private RequestQueue requestQueue;
    /**
     * Each init call replaces this, so toasts use the context from the most recent init.
     */
    private Context context;

    private NetworkCall() {
    }

    /**
     * synchronized so that two threads calling at once cannot create two instances.
     */
    public static synchronized NetworkCall getInstance() {
        if (instance == null) {
            instance = new NetworkCall();
        }
        return instance;
    }

    /**
     * The context shows the failure messages; the queue lives on the application context.
     */
    public void init(Context context) {
        this.context = context;
        // The queue is built only once. Later init calls just swap the context, so the disk cache
        // and the dispatcher threads are shared.
        if (requestQueue == null) {
            // Built by hand: Volley.newRequestQueue also links the Apache HTTP client, which
            // Android no longer ships.
            File cacheDir = new File(context.getApplicationContext().getCacheDir(), "volley");
            // The cache lives in a "volley" folder under the app cache dir; BasicNetwork performs
            // the requests over HttpURLConnection.
            requestQueue = new RequestQueue(new DiskBasedCache(cacheDir), new BasicNetwork(new HurlStack()));
            // Without start the queue accepts requests but never dispatches them.
            requestQueue.start();
        }
    }

    /**
     * Posts body and parses the answer into responseClass.
     */
    public <T> void postJsonData(final NetworkReceiver receiver, final Class<T> responseClass, String url,
                                 JSONObject body, final int tag, boolean shouldCache) {
        send(url, body, shouldCache, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Volley delivers this callback on the main thread, so the Gson parse runs there
                // too. A reply that does not fit responseClass throws from this callback.
                receiver.onResponse(gson.fromJson(response.toString(), responseClass), tag);
            }
        }, receiver);
    }

    /**
     * Posts body and hands on the answer's JSONObject.
     */
    public void postJsonDataRaw(final NetworkReceiver receiver, String url, JSONObject body, final int tag,
                                boolean shouldCache) {
        send(url, body, shouldCache, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The raw JSONObject is handed on unchanged with the caller's tag.
                receiver.onResponse(response, tag);
            }
        }, receiver);
    }

    private void send(String url, JSONObject body, boolean shouldCache, Response.Listener<JSONObject> listener,
                      final NetworkReceiver receiver) {
        // Always POST. The URL passes through serverUrl first, so the override applies to every
        // request.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, serverUrl(url), body, listener,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The toast is shown before onError, so receivers do not show their own
                        // message for these failures.
                        Toast.makeText(context, errorMessage(error), Toast.LENGTH_SHORT).show();
                        receiver.onError();
                    }
                });
        // Timeout, retry count and backoff multiplier all come from Config and are shared by every
        // request.
        request.setRetryPolicy(new DefaultRetryPolicy(Config.REQUEST_TIMEOUT, Config.MAX_RETRIES, Config.BACKOFF_MULT));
        request.setShouldCache(shouldCache);
        requestQueue.add(request);
    }

    /**
     * Example: when server.url ends in "//", both slashes are stripped, then the raw path
     * "/jobapp/api/JobList" and any "?query" are appended; a fragment is dropped. An unset or
     * empty property returns url unchanged.
     */
    private static String serverUrl(String url) {
        String server = System.getProperty("server.url");
        if (server == null || server.isEmpty()) {
            return url;
        }
        // URI.create throws IllegalArgumentException on a malformed url, but only while the
        // override is set.
        URI uri = URI.create(url);
        String query = uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery();
        return server.replaceAll("/+$", "") + uri.getRawPath() + query;
    }

    /**
     * TimeoutError and NoConnectionError each get their own message. Server, auth and parse errors
     * share SERVER_ERROR, and every other VolleyError falls back to NETWORK_ERROR.
     */
    private static String errorMessage(VolleyError error) {
        if (error instanceof TimeoutError) {
            return Config.CONNECTION_TIME_OUT;
        } else if (error instanceof NoConnectionError) {
            return Config.NO_INTERNET_CONNECTION;
        } else if (error instanceof ServerError || error instanceof AuthFailureError || error instanceof ParseError) {
            return Config.SERVER_ERROR;
        }
        return Config.NETWORK_ERROR;
    }
}
