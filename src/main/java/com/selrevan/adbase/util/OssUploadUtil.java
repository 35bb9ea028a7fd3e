package com.selrevan.adbase.util;

import android.content.Context;

import com.selrevan.adbase.cnf.CommonConst;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSource;
import okio.Okio;

/**
 * Uploads a file to the object store the credentials name: an HTTP PUT of the file's bytes to
 * endpoint/bucket/objectKey, signed with the key pair and the session token
 * (CommonConst.token). The object is then served at domain/objectKey. upImage blocks, so call it
 * from a worker thread; the callbacks come on that thread.
 */
public class OssUploadUtil {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String domain;
    private final String endpoint;
    private final String accessKeyId;
    private final String accessKeySecret;
    private final String bucket;

    public interface OssComplete {
        void UpProgress(double progress);

        void UpComplete(String url);

        void UpFailure();
    }

    private OssUploadUtil(String domain, String endpoint, String accessKeyId, String accessKeySecret, String bucket) {
        this.domain = domain;
        this.endpoint = endpoint;
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.bucket = bucket;
    }

    public static OssUploadUtil initData(Context context, String domain, String endpoint, String accessKeyId,
                                         String accessKeySecret, String bucket, String allEndPoint) {
        return new OssUploadUtil(domain, endpoint, accessKeyId, accessKeySecret, bucket);
    }

    /**
     * Uploads the file at localPath under dir (none when null or empty).
     */
    public void upImage(String dir, String localPath, OssComplete complete) {
        File file = new File(localPath);
        String objectKey = (dir == null || dir.isEmpty() ? "" : dir + "/") + System.currentTimeMillis() + "_" + file.getName();
        Request.Builder request = new Request.Builder()
                .url(endpoint + "/" + bucket + "/" + objectKey)
                .header("Authorization", "OSS " + accessKeyId + ":" + accessKeySecret)
                .header("x-oss-security-token", CommonConst.token);
        boolean ok;
        // the file is read before anything is sent, so an unreadable one leaves no request on the connection
        try (BufferedSource source = Okio.buffer(Okio.source(file));
             Response response = CLIENT.newCall(request.put(RequestBody.create(MediaType.parse("application/octet-stream"), source.readByteArray())).build()).execute()) {
            ok = response.isSuccessful();
        } catch (IOException e) {
            ok = false;
        }
        if (ok) {
            complete.UpProgress(1.0);
            complete.UpComplete(domain + "/" + objectKey);
        } else {
            complete.UpFailure();
        }
    }
}
