package com.wt.successpro.utils;

import android.os.Handler;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts JSON to the shop server. Each reply comes back to the handler as a Message of the given
 * what with the body text as obj; a failed call sends {"code":0,"msg":...} the same way, so every
 * caller hears back.
 * <p>
 * The setting shop.server (a JVM system property such as http://127.0.0.1:8090) points every
 * request of this client, Glide's included, at that scheme, host and port, keeping its path and
 * body; unset, the URLs go out as written.
 */
public class HttpUtils {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static HttpUtils instance;
    private final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(chain -> chain.proceed(toServer(chain.request()))).build();

    public static HttpUtils getInstance() {
        if (instance == null) {
            instance = new HttpUtils();
        }
        return instance;
    }

    public OkHttpClient client() {
        return client;
    }

    private static Request toServer(Request request) {
        HttpUrl server = HttpUrl.parse(System.getProperty("shop.server", ""));
        if (server == null) {
            return request;
        }
        return request.newBuilder().url(request.url().newBuilder()
                .scheme(server.scheme()).host(server.host()).port(server.port()).build()).build();
    }

    /**
     * The token goes in the "token" header.
     */
    public void postJson(String url, String json, int what, String token, Handler handler) {
        Request request = new Request.Builder().url(url).header("token", token)
                .post(RequestBody.create(JSON, json)).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                reply(handler, what, failure(e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                reply(handler, what, response.body().string());
            }
        });
    }

    public void postJsonWithHeader(String url, String json, int what, String header, Handler handler) {
        postJson(url, json, what, header, handler);
    }

    /**
     * Uploads one picture, given as Base64 text, as {"image": ...}.
     */
    public void postImageOneNoProgress(String url, String image, int what, String token, Handler handler) {
        try {
            postJson(url, new JSONObject().put("image", image).toString(), what, token, handler);
        } catch (JSONException e) {
            reply(handler, what, failure(e.toString()));
        }
    }

    private static void reply(Handler handler, int what, String body) {
        handler.sendMessage(handler.obtainMessage(what, body));
    }

    private static String failure(String reason) {
        try {
            return new JSONObject().put("code", 0).put("msg", reason).toString();
        } catch (JSONException e) {
            return "{\"code\":0}";
        }
    }
}
