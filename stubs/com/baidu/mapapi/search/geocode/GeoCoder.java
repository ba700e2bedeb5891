// Stand-in for the Baidu map SDK: geocoding asks the map server (shipper.server, when set, stands for its host) for the address's position.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class GeoCoder {
    private static final String GEOCODE_URL = "https://api.map.baidu.com/geocoding/v3/";
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /**
     * Answers on the main thread, as the SDK does: NO_ERROR with the position of a known address,
     * RESULT_NOT_FOUND for an unknown one or when the server can't be asked.
     */
    public boolean geocode(GeoCodeOption option) {
        final String address = option.address;
        String server = System.getProperty("shipper.server");
        HttpUrl url = HttpUrl.parse(server == null || server.isEmpty() ? GEOCODE_URL : "http://" + server + "/geocoding/v3/")
                .newBuilder().addQueryParameter("address", address).build();
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                GeoCodeResult result = new GeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null, null);
                try {
                    JSONObject answer = new JSONObject(response.body().string());
                    if (answer.optInt("status", -1) == 0) {
                        JSONObject at = answer.getJSONObject("result").getJSONObject("location");
                        result = new GeoCodeResult(SearchResult.ERRORNO.NO_ERROR, new LatLng(at.getDouble("lat"), at.getDouble("lng")), address);
                    }
                } catch (JSONException e) {
                    // an answer that is not the map server's counts as not found
                }
                deliver(result);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                deliver(new GeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null, null));
            }
        });
        return true;
    }

    private void deliver(final GeoCodeResult result) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetGeoCodeResult(result);
            }
        });
    }

    /** Drops the listener; answers still pending are not delivered. */
    public void destroy() {
        listener = null;
    }
}
