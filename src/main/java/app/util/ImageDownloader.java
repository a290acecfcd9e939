/*
 * Builds an HTTP request, queues it on the client from RetrofitClient and streams the response
 * body into dir/fileName. Progress, success and failure are all reported through one callback.
 */
package app.util;

import androidx.annotation.NonNull;

import app.network.RetrofitClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file into a folder on the HTTP client's thread; the callback is called on that thread.
 */
public class ImageDownloader {

    public interface DownloadCallback {
        //进度，0 到 1
        void onProgress(float progress);

        void onSuccess(File file);

        void onFailure();
    }

    public static void download(String url, File dir, String fileName, DownloadCallback callback) {
        // A malformed URL makes the builder throw IllegalArgumentException. That is reported as a
        // failure at once, on the caller's thread, and nothing is queued.
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            callback.onFailure();
            return;
        }
        RetrofitClient.createOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                callback.onFailure();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // Try-with-resources closes the body on every path, including the early failure
                // return.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        callback.onFailure();
                        return;
                    }
                    File file = new File(dir, fileName);
                    // contentLength is -1 when the size is unknown, so progress is reported only
                    // for a known positive length; e.g. 4096 of 8192 bytes gives 0.5.
                    long total = body.contentLength();
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            if (total > 0) {
                                callback.onProgress(done / (float) total);
                            }
                        }
                    }
                    // Both streams are closed before onSuccess runs, so the file is fully written
                    // when the callback sees it.
                    callback.onSuccess(file);
                } catch (IOException e) {
                    callback.onFailure();
                }
            }
        });
    }
}
