/*
 * Sends each upload as an HTTP PUT on a background daemon thread, with only the STS security token
 * header: unlike the real SDK, which signs every request with the access key pair in an
 * Authorization header, this stub sends no signature.
 */
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Replacement for the object-storage SDK's client: PUTs the local file to
 * {@code <endpoint>/<bucket>/<key>} with the STS security token in the x-oss-security-token
 * header, on a background thread that then calls the callback.
 */
public class OSSClient {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "oss-upload");
        thread.setDaemon(true);
        return thread;
    });

    private final String endpoint;
    private final OSSStsTokenCredentialProvider credentialProvider;

    public OSSClient(Context context, String endpoint, OSSStsTokenCredentialProvider credentialProvider) {
        this.endpoint = endpoint;
        this.credentialProvider = credentialProvider;
    }

    public OSSAsyncTask<PutObjectResult> asyncPutObject(final PutObjectRequest request, final OSSCompletedCallback callback) {
        return new OSSAsyncTask<>(EXECUTOR.submit(() -> {
            HttpURLConnection connection = null;
            int status;
            String answer;
            try {
                File file = new File(request.uploadFilePath);
                connection = (HttpURLConnection) new URL(endpoint + "/" + request.bucketName + "/" + request.objectKey).openConnection();
                connection.setRequestMethod("PUT");
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(file.length());
                connection.setRequestProperty("Content-Type", "application/octet-stream");
                connection.setRequestProperty("x-oss-security-token", credentialProvider.securityToken);
                try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
                    copy(in, out);
                }
                status = connection.getResponseCode();
                InputStream body = status / 100 == 2 ? connection.getInputStream() : connection.getErrorStream();
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                if (body != null) {
                    try (InputStream in = body) {
                        copy(in, bytes);
                    }
                }
                answer = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            } catch (IOException e) {
                callback.onFailure(request, new ClientException(e.toString(), e), null);
                return;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            if (status / 100 == 2) {
                callback.onSuccess(request, new PutObjectResult());
            } else {
                callback.onFailure(request, null, new ServiceException(status, answer));
            }
        }));
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) > 0) {
            out.write(buffer, 0, count);
        }
    }
}
