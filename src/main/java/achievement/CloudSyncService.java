/*
 * Talks to the user service for cloud save data. Each API call is signed with an MD5 over its
 * parameter string, a timestamp in seconds and a fixed salt, and file transfers go through
 * ZipHttpClient. checkFileUpload sends a zip's MD5, uploadSyncFile posts a file as a multipart
 * form built from given fields, and uploadGameData stores a path under a key. downloadSyncData
 * fetches a zip into app storage, unzips it and emits the folder path.
 */
package achievement;

import com.google.gson.JsonObject;
import com.minovex.App;
import com.minovex.common.utils.FileUtils;
import com.minovex.common.utils.Md5Utils;
import com.minovex.data.bean.BaseResponse;
import com.minovex.library.base.GsonUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;

import app.network2.UserService;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

import completedialog.ZipHttpClient;

public class CloudSyncService {
    private UserService api;

    public CloudSyncService(UserService api) {
        this.api = api;
    }

    /**
     * Returns lowercase hex MD5, or null if the path is not a regular file or reading fails.
     * The hex string is left-padded with zeros to always be 32 characters.
     */
    public static String fileMd5(File file) {
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest;
        FileInputStream in;
        // Reads in 1 KB chunks, so the whole file is never held in memory.
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // Signum 1 makes the 16 digest bytes read as an unsigned number, so a leading byte of 0xff
        // does not produce a negative value.
        BigInteger bigInt = new BigInteger(1, digest.digest());
        return String.format("%032x", bigInt);
    }

    /**
     * The signature is the MD5 of the parameter string, the decimal timestamp and a fixed salt
     * joined with no separator. If hashing throws, an empty string is returned instead.
     */
    private String signRequest(String param, long timeStamp) {
        try {
            return Md5Utils.md5(param + timeStamp + "YOUR_SIGN_SALT");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public Observable<BaseResponse<Map<String, String>>> fetchSyncStatus(String key) {
        // The same seconds value goes into both the signature and the request, so the two must not
        // be computed separately.
        long time = System.currentTimeMillis() / 1000;
        // Only the text id=key is signed, while key is also passed as its own argument.
        String param = "id=" + key;
        String sign = signRequest(param, time);
        return api.getGameData(key, sign, time);
    }

    public Observable<BaseResponse<JsonObject>> checkFileUpload(File file) {
        long time = System.currentTimeMillis() / 1000;
        JsonObject body = new JsonObject();
        body.addProperty("contentType", "application/zip");
        // fileMd5 returns null for a path that is not a file, and Gson then stores a JSON null for
        // md5.
        body.addProperty("md5", fileMd5(file));
        // The signature covers the exact JSON text of the body, so the body must not change after
        // this point.
        String param = body.toString();
        String sign = signRequest(param, time);
        return api.requestSignUpload(sign, time, body);
    }

    public Observable<BaseResponse<Map<String, String>>> uploadGameData(String key, String path) {
        long time = System.currentTimeMillis() / 1000;
        JsonObject body = new JsonObject();
        body.addProperty("id", key);
        body.addProperty("gameData", path);
        String param = body.toString();
        String sign = signRequest(param, time);
        return api.saveGameData(sign, time, body);
    }

    /**
     * Turns each top-level field of body into a form part, adds the zip under the part name "file"
     * when one is given, and posts synchronously to path. A successful response emits the key.
     * onComplete is called after both success and error, but RxJava ignores it once an error has
     * been emitted.
     */
    private void uploadFileBody(JsonObject body, File file, String path, String key, ObservableEmitter<? super String> emitter) throws Exception {
        try {
            // Parsing through StringMapTypeToken needs a flat body, because nested objects cannot
            // become string values and end in onError.
            Map<String, String> params = GsonUtil.fromJson(body.toString(), new StringMapTypeToken().getType());
            MultipartBody.Builder builder = new MultipartBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
            if (file != null) {
                builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/zip"), file));
            }
            Response response = ZipHttpClient.postRequest(path, builder.build()).execute();
            if (response.isSuccessful()) {
                emitter.onNext(key);
            } else {
                emitter.onError(new Exception("upload fail"));
            }
        } catch (Exception e) {
            emitter.onError(e);
        }
        emitter.onComplete();
    }

    public Observable<String> uploadSyncFile(String path, String key, JsonObject body, File file) {
        // Nothing runs until subscription, and no scheduler is set, so the blocking execute call
        // runs on the subscribing thread.
        return Observable.create(e -> uploadFileBody(body, file, path, key, e));
    }

    /**
     * Always writes to the same file name, syncRemoteData.zip, and FileOutputStream truncates it,
     * so each download replaces the previous one. The archive is unpacked into syncData.
     */
    public Observable<String> downloadSyncData(String path) {
        return Observable.create(emitter -> {
            String zipPath = FileUtils.getFilePath(App.getInstance(), "syncRemoteData.zip", false);
            File localZip = null;
            try {
                Response response = ZipHttpClient.newDownloadCall(path).execute();
                if (response.isSuccessful() && response.body() != null && zipPath != null) {
                    localZip = FileUtils.createDirOrFile(zipPath);
                    InputStream is = response.body().byteStream();
                    FileOutputStream os = new FileOutputStream(localZip);
                    int len;
                    // Copies through a 512 KB buffer.
                    byte[] buff = new byte[1024 * 1024 / 2];
                    while ((len = is.read(buff)) != -1) {
                        os.write(buff, 0, len);
                    }
                    os.flush();
                    os.close();
                    String unZipPath = FileUtils.getFilePath(App.getInstance(), "syncData", false);
                    boolean result = FileUtils.unzipFile(localZip, unZipPath, true);
                    if (result) {
                        emitter.onNext(unZipPath);
                    } else {
                        emitter.onError(new Exception("unzip fail"));
                    }
                } else {
                    emitter.onError(new Exception("download fail"));
                }
            } catch (Exception e) {
                // Removes a partly written zip on failure. localZip is still null if the exception
                // came before the file was created.
                FileUtils.deleteRecursively(localZip);
                emitter.onError(e);
            }
            emitter.onComplete();
        });
    }

}
