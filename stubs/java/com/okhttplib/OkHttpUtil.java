// Stand-in for the okhttplib wrapper (com.okhttplib.OkHttpUtil): async GET / form POST / download on okhttp3, results on the main thread.
package com.okhttplib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.okhttplib.bean.DownloadFileInfo;
import com.okhttplib.callback.Callback;
import com.okhttplib.callback.ProgressCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

public class OkHttpUtil {

    /** Settings given to init(ctx)...build(); every later Builder() starts from them. */
    private static volatile Builder defaults = new Builder(null);
    private static OkHttpClient defaultClient;

    private final Builder config;
    private final OkHttpClient client;
    private final Object tag;

    private OkHttpUtil(Builder config, OkHttpClient client, Object tag) {
        this.config = config;
        this.client = client;
        this.tag = tag;
    }

    /** Starts the global setup; its build() makes the settings the default for every request. */
    public static Builder init(Context context) {
        // The context argument is ignored in this stub, which keeps nothing from it, while
        // okhttplib's own init stores the application it is given.
        return new Builder(null);
    }

    /** A one-off setup starting from the global one (e.g. a longer read timeout for downloads). */
    public static Builder Builder() {
        return new Builder(defaults);
    }

    public static OkHttpUtil getDefault(Object tag) {
        return new OkHttpUtil(defaults, defaultClient(), tag);
    }

    private static synchronized OkHttpClient defaultClient() {
        if (defaultClient == null) {
            OkHttpClient.Builder b = defaults.timeouts(new OkHttpClient.Builder());
            if (defaults.cachedDir != null) {
                b.cache(new Cache(defaults.cachedDir, 10L * 1024 * 1024));
            }
            defaultClient = b.build();
        }
        return defaultClient;
    }

    /** GET with the params as query string. */
    public void doGetAsync(HttpInfo info, Callback callback) {
        HttpUrl.Builder url = HttpUrl.get(info.getUrl()).newBuilder();
        for (Map.Entry<String, String> p : info.getParams().entrySet()) {
            url.addQueryParameter(p.getKey(), p.getValue());
        }
        send(info, new Request.Builder().url(url.build()).tag(tag).build(), callback);
    }

    /** POST with the params as a form body (gzipped when setIsGzip(true)). */
    public void doPostAsync(HttpInfo info, Callback callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> p : info.getParams().entrySet()) {
            form.add(p.getKey(), p.getValue());
        }
        Request.Builder request = new Request.Builder().url(info.getUrl()).tag(tag);
        if (config.gzip) {
            request.header("Content-Encoding", "gzip").post(gzip(form.build()));
        } else {
            request.post(form.build());
        }
        send(info, request.build(), callback);
    }

    /** Downloads each added file into the download dir, reporting through its ProgressCallback. */
    public void doDownloadFileAsync(final HttpInfo info) {
        for (final DownloadFileInfo file : info.getDownloadFiles()) {
            if (info.getUrl() == null) {
                info.setUrl(file.getUrl());
            }
            file.setDownloadStatus("DOWNLOADING");
            final Request request = new Request.Builder().url(file.getUrl()).tag(tag).build();
            log("GET " + request.url());
            client.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    downloadDone(info, file, failure(request, null, e), false);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    if (!response.isSuccessful()) {
                        response.close();
                        downloadDone(info, file, failure(request, response, null), false);
                        return;
                    }
                    File target = new File(config.downloadDir, file.getSaveFileName());
                    target.getAbsoluteFile().getParentFile().mkdirs();
                    try (ResponseBody body = response.body();
                         InputStream in = body.byteStream();
                         OutputStream out = new FileOutputStream(target)) {
                        long total = body.contentLength();
                        long written = 0;
                        int lastPercent = -1;
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) != -1; ) {
                            out.write(buf, 0, n);
                            written += n;
                            int percent = total > 0 ? (int) (written * 100 / total) : 0;
                            if (percent != lastPercent && percent < 100) {
                                lastPercent = percent;
                                progress(file.getProgressCallback(), percent, written, total, false);
                            }
                        }
                        progress(file.getProgressCallback(), 100, written, total > 0 ? total : written, true);
                    } catch (IOException e) {
                        target.delete();
                        downloadDone(info, file, failure(request, response, e), false);
                        return;
                    }
                    info.setResult(true, target.getAbsolutePath(), response);
                    downloadDone(info, file, response, true);
                }
            });
        }
    }

    private void downloadDone(final HttpInfo info, final DownloadFileInfo file, Response response, boolean ok) {
        if (ok) {
            file.setDownloadStatus("COMPLETED");
            log(response.code() + " " + info.getUrl() + " -> " + info.getRetDetail());
        } else {
            info.setResult(false, response.message(), response);
            file.setDownloadStatus("INIT");
            log("failed " + info.getUrl() + ": " + response.message());
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                file.getProgressCallback().onResponseMain(info.getRetDetail(), info);
            }
        });
    }

    private void progress(final ProgressCallback cb, final int percent, final long written, final long total,
                          final boolean done) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                cb.onProgressMain(percent, written, total, done);
            }
        });
    }

    private void send(final HttpInfo info, final Request request, final Callback callback) {
        log(request.method() + " " + request.url() + (request.body() != null ? " " + info.getParams() : ""));
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Response res = failure(request, null, e);
                info.setResult(false, res.message(), res);
                deliver(info, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    String text = body.string();
                    if (response.isSuccessful()) {
                        info.setResult(true, text, response);
                    } else {
                        Response res = failure(request, response, null);
                        info.setResult(false, res.message(), res);
                    }
                } catch (IOException e) {
                    Response res = failure(request, response, e);
                    info.setResult(false, res.message(), res);
                }
                deliver(info, callback);
            }
        });
    }

    private void deliver(final HttpInfo info, final Callback callback) {
        log((info.isSuccessful() ? "ok " : "failed ") + info.getUrl() + ": " + info.getRetDetail());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (info.isSuccessful()) {
                        callback.onSuccess(info);
                    } else {
                        callback.onFailure(info);
                    }
                } catch (IOException e) {
                    Log.e(config.logTag, "callback failed", e);
                }
            }
        });
    }

    /**
     * A response whose message() tells what went wrong: the server's own (or "HTTP code") for a
     * non-2xx answer, or the exception's text (code 0) when no usable answer arrived.
     */
    private static Response failure(Request request, Response response, IOException e) {
        String text = e == null ? null : e.getMessage() != null ? e.getMessage() : e.toString();
        if (response == null) {
            return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(0)
                    .message(text).build();
        }
        if (text == null) {
            text = response.message().isEmpty() ? "HTTP " + response.code() : response.message();
        }
        return response.newBuilder().message(text).build();
    }

    private static RequestBody gzip(final RequestBody body) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() {
                return -1;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
                body.writeTo(gzipSink);
                gzipSink.close();
            }
        };
    }

    private void log(String text) {
        if (config.showLog) {
            Log.d(config.logTag, text);
        }
    }

    public static class Builder {
        private int connectTimeout = 30;
        private int writeTimeout = 30;
        private int readTimeout = 30;
        private File cachedDir;
        private String downloadDir;
        private String logTag = "OkHttpUtil";
        private boolean gzip;
        private boolean showLog;

        private Builder(Builder from) {
            if (from != null) {
                connectTimeout = from.connectTimeout;
                writeTimeout = from.writeTimeout;
                readTimeout = from.readTimeout;
                cachedDir = from.cachedDir;
                downloadDir = from.downloadDir;
                logTag = from.logTag;
                gzip = from.gzip;
                showLog = from.showLog;
            }
        }

        /** Seconds. */
        public Builder setConnectTimeout(int seconds) {
            connectTimeout = seconds;
            return this;
        }

        /** Seconds. */
        public Builder setWriteTimeout(int seconds) {
            writeTimeout = seconds;
            return this;
        }

        /** Seconds. */
        public Builder setReadTimeout(int seconds) {
            readTimeout = seconds;
            return this;
        }

        /** HTTP cache directory. */
        public Builder setCachedDir(File dir) {
            cachedDir = dir;
            return this;
        }

        /** Where doDownloadFileAsync saves files. */
        public Builder setDownloadFileDir(String dir) {
            downloadDir = dir;
            return this;
        }

        public Builder setHttpLogTAG(String tag) {
            logTag = tag;
            return this;
        }

        /** Gzip the POST bodies (the server must accept Content-Encoding: gzip). */
        public Builder setIsGzip(boolean gzip) {
            this.gzip = gzip;
            return this;
        }

        public Builder setShowHttpLog(boolean show) {
            showLog = show;
            return this;
        }

        /** Makes these settings the global default (the end of init(ctx)...). */
        public OkHttpUtil build() {
            synchronized (OkHttpUtil.class) {
                defaults = this;
                defaultClient = null;
            }
            return getDefault(null);
        }

        /** These settings (sharing the default client's cache and connections), requests tagged with tag. */
        public OkHttpUtil build(Object tag) {
            return new OkHttpUtil(this, timeouts(defaultClient().newBuilder()).build(), tag);
        }

        private OkHttpClient.Builder timeouts(OkHttpClient.Builder b) {
            return b.connectTimeout(connectTimeout, TimeUnit.SECONDS)
                    .writeTimeout(writeTimeout, TimeUnit.SECONDS)
                    .readTimeout(readTimeout, TimeUnit.SECONDS);
        }
    }
}
