package d.p.d.a.request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import k.b0;
import k.t;
import k.w;

/**
 * 构建Get请求体工厂
 */
public class GetRequestFactory {

    /**
     * DEFAULT_CODE is not read anywhere in this class.
     */
    public static final int DEFAULT_CODE = 0;

    static {
        w.c("application/octet-stream");
    }

    /**
     * 构建请求
     *
     * @param url           请求地址
     * @param requestParams 参数
     */
    public static b0 buildGetRequest(String url,
                                     RequestParams requestParams) {
        StringBuilder bodyBuilder = new StringBuilder();
        bodyBuilder.append(url);
        bodyBuilder.append("?");

        //拼参数
        if (requestParams != null) {
            // Parameters appear in the map's iteration order. A null requestParams gives just the
            // URL.
            for (Map.Entry<String, String> entry : requestParams.params.entrySet()) {
                bodyBuilder.append(entry.getKey());
                bodyBuilder.append("=");
                bodyBuilder.append(entry.getValue());
                bodyBuilder.append("&");
            }
        }
        String[] headersArr;
        ArrayList<String> headers = new ArrayList<>(20);
        headersArr = headers.toArray(new String[headers.size()]);
        b0.a builder = new b0.a();
        // Dropping the last character removes the trailing "&", or the lone "?" when there are no
        // parameters. "u" with {a=1} gives "u?a=1", and with no parameters just "u".
        builder.e(bodyBuilder.substring(0, bodyBuilder.length() - 1));
        builder.d("GET", null);
        t.a headersBuilder = new t.a();
        Collections.addAll(headersBuilder.a, headersArr);
        builder.c = headersBuilder;
        return builder.a();
    }

}
