package com.alibaba.sdk.android.oss.callback;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;

/**
 * Replacement for the object-storage SDK's completion callback: called once, on the upload's
 * background thread. On failure exactly one of the two exceptions is set.
 */
public interface OSSCompletedCallback {
    void onSuccess(OSSRequest request, OSSResult result);

    void onFailure(OSSRequest request, ClientException clientException, ServiceException serviceException);
}
