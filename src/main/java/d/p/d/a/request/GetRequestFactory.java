/*
 * Builds an OkHttp GET Request whose query string comes from the entries of a RequestParams map.
 */
package d.p.d.a.request;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;

/**
 * 构建Get请求体工厂
 */
public class GetRequestFactory {

    public static final int DEFAULT_CODE = 0;

    static {
        MediaType.parse("application/octet-stream");
    }

    /**
     * 构建请求
     *
     * @param url           请求地址
     * @param requestParams 参数
     */
    public static Request buildGetRequest(String url,
                                     RequestParams requestParams) {
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(url);
        urlBuilder.append("?");

        //拼参数
        if (requestParams != null) {
            // Parameters appear in the map's iteration order, names and values percent-encoded. A
            // null requestParams gives just the URL.
            for (Map.Entry<String, String> entry : requestParams.params.entrySet()) {
                urlBuilder.append(Uri.encode(entry.getKey()));
                urlBuilder.append("=");
                urlBuilder.append(Uri.encode(entry.getValue()));
                urlBuilder.append("&");
            }
        }
        String[] headersArr;
        // The list stays empty, so the request is built with no headers.
        ArrayList<String> headers = new ArrayList<>(20);
        headersArr = headers.toArray(new String[headers.size()]);
        Request.Builder builder = new Request.Builder();
        builder.url(urlBuilder.substring(0, urlBuilder.length() - 1));
        builder.method("GET", null);
        builder.headers(Headers.of(headersArr));
        return builder.build();
    }

}
