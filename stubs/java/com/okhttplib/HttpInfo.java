// Stand-in for the okhttplib wrapper (com.okhttplib.HttpInfo): a request's url and params, then its result.
package com.okhttplib;

import com.okhttplib.bean.DownloadFileInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class HttpInfo {

    private String url;
    private final Map<String, String> params;
    private final List<DownloadFileInfo> downloadFiles;
    private volatile boolean successful;
    private volatile String retDetail;
    private volatile Response response;

    private HttpInfo(Builder b) {
        url = b.url;
        params = b.params;
        downloadFiles = b.downloadFiles;
    }

    public static Builder Builder() {
        return new Builder();
    }

    public String getUrl() {
        return url;
    }

    /** Body text on success (the saved file path for a download); what went wrong on failure. */
    public String getRetDetail() {
        return retDetail;
    }

    public boolean isSuccessful() {
        return successful;
    }

    /** The server's response; on failure without one, a stand-in whose message() is the error. */
    public Response getResponse() {
        return response;
    }

    Map<String, String> getParams() {
        return params;
    }

    List<DownloadFileInfo> getDownloadFiles() {
        return downloadFiles;
    }

    void setUrl(String url) {
        this.url = url;
    }

    void setResult(boolean successful, String retDetail, Response response) {
        this.successful = successful;
        this.retDetail = retDetail;
        this.response = response;
    }

    public static class Builder {
        private String url;
        private final Map<String, String> params = new LinkedHashMap<>();
        private final List<DownloadFileInfo> downloadFiles = new ArrayList<>();

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder addParam(String key, String value) {
            params.put(key, value);
            return this;
        }

        public Builder addDownloadFile(DownloadFileInfo info) {
            downloadFiles.add(info);
            return this;
        }

        public HttpInfo build() {
            return new HttpInfo(this);
        }
    }
}
