package photo.editor.ai.edit.main.item.common;

import d.p.d.a.request.RequestParams;

/**
 * A built AI request: its id, its URL and its body parameters.
 */
public class RequestInfo {
    public final String requestId;
    public final String url;
    public final RequestParams params;

    public RequestInfo(String requestId, String url, RequestParams params) {
        this.requestId = requestId;
        this.url = url;
        this.params = params;
    }
}
