/*
 * Uploads local files or a byte array to an OSS bucket and reports progress, one URL per slot and
 * the failed paths through UploadCallback. A public upload call sizes the urls array and asks an
 * STS API, chosen by fileKind, for bucket and endpoint. When that reply carries data it rebuilds
 * the client, then queues one task per file on a shared executor. Each task's SDK callback either
 * resubmits with a higher attempt count or records the URL. The counters, failedFiles and urls are
 * shared by all callbacks and changed while synchronized on the uploader, and onComplete fires
 * when successes plus give-ups reach the batch size.
 */
package com.bramevel.data.net;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bramevel.common.beans.jsonsend.OssSend;
import com.bramevel.data.net.api.tfcx.OssApi;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.jsonreceive.StsTokenData;
import com.bramevel.domain.beans.jsonreceive.StsTokenResponse;
import com.bramevel.domain.beans.jsonsend.BaseSend;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.util.ExecutorManager;
import com.bramevel.util.HttpClient;
import com.bramevel.util.SpUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.Response;

public class OssUploader {
    /**
     * Replaced whenever an STS reply carries data; tasks read it when they run.
     */
    OSS oss;
    /**
     * Default bucket, overwritten by the STS reply and also used to build the result URLs.
     */
    String bucket = "example-bucket";
    private String endpoint = "oss-cn-hangzhou.aliyuncs.com";
    private String folder = "";
    /**
     * Below 10 it selects the Tfcx token API and is sent as FileKindTypeId; it also picks the
     * folder in getFolder.
     */
    private int fileKind;
    private BaseFragmentActivity activity;
    /**
     * Paths of files that gave up after three attempts.
     */
    private List<String> failedFiles;
    /**
     * One slot per file of the current batch, filled by index on success; slots of files that gave
     * up stay null.
     */
    private String[] urls;
    /**
     * Together with failedCount it is compared with the batch size to detect completion, and it
     * only changes while the uploader is locked.
     */
    private int uploadedCount;
    private int failedCount;
    private static OssUploader instance;

    private OssUploader(BaseFragmentActivity activity, int fileKind) {
        this.activity = activity;
        this.fileKind = fileKind;
        this.oss = this.createOssClient();
        this.failedFiles = new ArrayList();
    }

    /**
     * Each call builds a new uploader and stores it in instance, so the counters and failedFiles
     * start empty for each created uploader.
     */
    public static OssUploader create(BaseFragmentActivity activity, int fileKind) {
        instance = new OssUploader(activity, fileKind);
        return instance;
    }

    private String getFolder() {
        // The folder is computed once and then reused; kinds 2 and 3 share a folder, and any kind
        // outside 1 to 9 falls to the default.
        if(TextUtils.isEmpty(this.folder)) {
            switch(this.fileKind) {
                case 1:
                    this.folder = this.folder + "UserCertifyPicture";
                    break;
                case 2:
                    this.folder = this.folder + "NoteBookPicture";
                    break;
                case 3:
                    this.folder = this.folder + "NoteBookPicture";
                    break;
                case 4:
                    this.folder = this.folder + "StudentAnswerPic";
                    break;
                case 5:
                    this.folder = this.folder + "QuestionReview";
                    break;
                case 6:
                    this.folder = this.folder + "QuestionHandAnnotation";
                    break;
                case 7:
                    this.folder = this.folder + "StudentGroupAnswerPic";
                    break;
                case 8:
                    this.folder = this.folder + "PhotographCollectionPic";
                    break;
                case 9:
                    this.folder = this.folder + "HomeworkLecture";
                    break;
                default:
                    this.folder = this.folder + "motkpicture";
            }
        }

        return this.folder;
    }

    /**
     * Example: "/sdcard/DCIM/a.jpg" keeps its last segment "a.jpg" and becomes the folder, a
     * separator and "a.jpg". A null path instead gets "cover_" plus a random UUID and ".jpg".
     */
    final String buildObjectKey(String filePath) {
        if(filePath == null) {
            return this.getFolder() + File.separator + "cover_" + UUID.randomUUID() + ".jpg";
        } else {
            String[] nameParts = filePath.split("/");
            if(nameParts == null) {
                return null;
            } else {
                String objectKeyname = nameParts[nameParts.length - 1];
                return this.getFolder() + File.separator + objectKeyname;
            }
        }
    }

    /**
     * Attempts run with retry 0, 1 and 2, and a callback passing 3 gives the file up. That path is
     * counted and recorded under the lock because callbacks for other files update the same
     * counters.
     */
    void uploadWithRetry(int index, String filePath, int fileCount, int retry, OssUploader.UploadCallback callback) {
        if(retry >= 3) {
            synchronized (this) {
                ++this.failedCount;
                this.failedFiles.add(filePath);
                // the last file may be the one that gave up, so completion is checked here as well
                if(this.uploadedCount + this.failedCount == fileCount && callback != null) {
                    callback.onComplete(this.failedFiles, this.urls);
                }
            }
        } else {
            // The task only starts an asynchronous put, so the executor thread is released at
            // once.
            ExecutorManager.getInstance().getExecutor().execute(new FileUploadTask(this, filePath, index, fileCount, callback, retry));
        }

    }

    /**
     * Synchronized because callbacks for different files can arrive concurrently. Example: with 3
     * files and one already given up, the second success calls onProgress(2, 3, path), and then 2
     * + 1 == 3 triggers onComplete.
     */
    synchronized void onFileUploaded(String objectKey, int index, int fileCount, OssUploader.UploadCallback callback, String filePath) {
        ++this.uploadedCount;
        // The URL is plain http in virtual-host form: bucket, a dot, the endpoint, a separator and
        // the key.
        String imgUrl = "http://" + this.bucket + "." + this.endpoint + File.separator + objectKey;
        // index must lie within urls, which uploadFiles or uploadBytes sized before any task was
        // queued.
        this.urls[index] = imgUrl;
        if(callback != null) {
            callback.onProgress(this.uploadedCount, fileCount, filePath);
        }

        if(this.uploadedCount + this.failedCount == fileCount && callback != null) {
            callback.onComplete(this.failedFiles, this.urls);
        }

    }

    /**
     * The same limit of three attempts applies here. Giving up counts the failure and reports
     * completion, with a null entry in urls.
     */
    final void uploadBytesWithRetry(byte[] fileBytes, int retry, OssUploader.UploadCallback callback) {
        if(retry >= 3) {
            synchronized (this) {
                ++this.failedCount;
                // The batch size is fixed at 1 here, matching the single slot uploadBytes
                // allocates.
                if(this.uploadedCount + this.failedCount == 1 && callback != null) {
                    callback.onComplete(this.failedFiles, this.urls);
                }
            }
        } else {
            ExecutorManager.getInstance().getExecutor().execute(new BytesUploadTask(this, fileBytes, callback, retry));
        }

    }

    private OSS createOssClient() {
        // Kinds below 10 use the Tfcx token URL and the others the Zhzy one; the same split
        // chooses the request body below.
        String stsUrl = this.fileKind < 10?API.getTfcxStsToken():API.getZhzyStsToken();
        String finalStsUrl = stsUrl;
        OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider(stsUrl) {
            // The SDK asks this provider whenever it needs credentials. Every failure, including
            // the ClientExceptions thrown just below, leaves as a ClientException wrapping its
            // cause.
            public OSSFederationToken getFederationToken() throws ClientException {
                StsTokenResponse response = null;

                try {
                    String requestBody = "";
                    if(OssUploader.this.fileKind < 10) {
                        requestBody = "{FileKindTypeId: " + OssUploader.this.fileKind + "}";
                    } else {
                        requestBody = "{}";
                    }

                    Response httpResponse = HttpClient.getInstance().postForResponse(finalStsUrl, null, requestBody, finalStsUrl);
                    // A non-200 reply or an unparsable body leaves response null, which ends in a
                    // ClientException.
                    if(httpResponse.code() == 200) {
                        Gson gson = new Gson();
                        String body = httpResponse.body().string();

                        try {
                            response = gson.fromJson(body, StsTokenResponse.class);
                        } catch (JsonSyntaxException jsonException) {
                            jsonException.printStackTrace();
                        }
                    }

                    if(response == null) {
                        throw new ClientException("");
                    } else if(response.getApiResultType() != 1) {
                        throw new ClientException("ErrorCode: " + response.getApiResultType() + "| ErrorMessage: " + response.getResultMessage());
                    } else {
                        StsTokenData stsInfo = response.getValue();
                        // Each token fetch also stores the access key ID in shared preferences
                        // under "access_key".
                        SpUtil.getSharedPreferences(OssUploader.this.activity).edit().putString("access_key", stsInfo.getAccessKeyId()).apply();
                        return new OSSFederationToken(stsInfo.getAccessKeyId(), stsInfo.getAccessKeySecret(), stsInfo.getSecurityToken(), stsInfo.getExpiration());
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    throw new ClientException(exception);
                }
            }
        };
        // 15-second connect and socket timeouts, at most 5 parallel requests and 2 SDK-level
        // retries per request, on top of the three attempts the upload tasks count.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15000);
        conf.setSocketTimeout(15000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        // endpoint is read once here, so the STS reply's endpoint gets a new client.
        OSS oss = new OSSClient(this.activity.getApplicationContext(), "https://" + this.endpoint, credentialProvider, conf);
        return oss;
    }

    /**
     * Uses the app's own STS API, not the provider above, to learn bucket and endpoint. Uploads
     * start whether this call succeeds or fails, keeping the current bucket, endpoint and client
     * on failure or null data.
     */
    private void fetchStsAndUploadFiles(final List<String> filePathList, final UploadCallback callback) {
        ApiSubscriber<StsTokenData> subscriber = new ApiSubscriber<StsTokenData>(false, false, activity) {
            @Override
            protected void onSuccess(StsTokenData m) {
                if (m != null) {
                    OssUploader.this.bucket = m.getBucketName();
                    OssUploader.this.endpoint = m.getEndPoint();
                    OssUploader.this.oss = OssUploader.this.createOssClient();
                }
                OssUploader.this.uploadFileList(filePathList, callback);
            }

            @Override
            protected void onFailure(Throwable e) {
                super.onFailure(e);
                OssUploader.this.uploadFileList(filePathList, callback);
            }
        };

        io.reactivex.Flowable<StsTokenData> observable;
        // Kinds below 10 send their kind as FileKindTypeId to the Tfcx token API, while the others
        // send an empty BaseSend to the Zhzy one.
        if (this.fileKind < 10) {
            OssSend send = new OssSend();
            send.setFileKindTypeId(this.fileKind);
            observable = ApiClient.createApi(OssApi.class).getTfcxStsToken(activity, send);
        } else {
            observable = ApiClient.createApi(OssApi.class).getZhzyStsToken(activity, new BaseSend());
        }
        observable.subscribe(subscriber);
    }

    /**
     * Same flow as fetchStsAndUploadFiles, applied to a single byte array.
     */
    private void fetchStsAndUploadBytes(final byte[] fileBytes, final OssUploader.UploadCallback callback) {
        ApiSubscriber<StsTokenData> subscriber = new ApiSubscriber<StsTokenData>(false, false, activity) {
            @Override
            protected void onSuccess(StsTokenData model) {
                if(model == null) {
                    OssUploader.this.uploadBytesInternal(fileBytes, callback);
                } else {
                    OssUploader.this.bucket = model.getBucketName();
                    OssUploader.this.endpoint = model.getEndPoint();
                    OssUploader.this.oss = OssUploader.this.createOssClient();
                    OssUploader.this.uploadBytesInternal(fileBytes, callback);
                }

            }

            protected void onFailure(Throwable e) {
                super.onFailure(e);
                OssUploader.this.uploadBytesInternal(fileBytes, callback);
            }
        };

        io.reactivex.Flowable<StsTokenData> observable;
        if (this.fileKind < 10) {
            OssSend send = new OssSend();
            send.setFileKindTypeId(this.fileKind);
            observable = ApiClient.createApi(OssApi.class).getTfcxStsToken(activity, send);
        } else {
            observable = ApiClient.createApi(OssApi.class).getZhzyStsToken(activity, new BaseSend());
        }
        observable.subscribe(subscriber);
    }

    /**
     * Every file is queued with retry 0 in list order, and index i is the urls slot its URL fills.
     */
    private void uploadFileList(List<String> filePathList, OssUploader.UploadCallback callback) {
        int count = filePathList.size();

        for(int i = 0; i < count; ++i) {
            String filePath = filePathList.get(i);
            this.uploadWithRetry(i, filePath, count, 0, callback);
        }

    }

    private void uploadBytesInternal(byte[] fileBytes, OssUploader.UploadCallback callback) {
        this.uploadBytesWithRetry(fileBytes, 0, callback);
    }

    /**
     * A null or empty list returns without any callback. urls gets one slot per path before the
     * token fetch, so results keep list order even though uploads finish in any order.
     */
    public void uploadFiles(List<String> filePathList, OssUploader.UploadCallback callback) {
        if(filePathList != null && !filePathList.isEmpty()) {
            this.urls = new String[filePathList.size()];
            this.fetchStsAndUploadFiles(filePathList, callback);
        }

    }

    /**
     * Null or empty bytes return without any callback; otherwise a single URL slot is prepared.
     */
    public void uploadBytes(byte[] fileBytes, OssUploader.UploadCallback callback) {
        if(fileBytes != null && fileBytes.length != 0) {
            this.urls = new String[1];
            this.fetchStsAndUploadBytes(fileBytes, callback);
        }

    }

    /**
     * onProgress runs after each success with the running success count. onComplete receives the
     * failed paths and the urls array, and both run from upload callbacks while the uploader is
     * locked.
     */
    public interface UploadCallback {
        void onProgress(int uploadedCount, int totalCount, String filePath);

        void onComplete(List<String> failedFiles, String[] urls);
    }
}
