/*
 * Downloads a transaction PDF into a cache directory on external storage and reports it through
 * LiveData. getPDF names the file from the serial number, posts an existing file at once, or sends
 * a JSON request on a background executor and streams a successful body into the file. saveFile
 * receives the file only on success, while loading goes true at the start and false at every end.
 * Two static helpers delete the files in a directory tree and copy one file into another.
 */
package com.welbera.arcu2b.main.pdffile;

import android.content.Context;
import android.os.Environment;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.welbera.arcu2b.MyApplication;
import com.welbera.arcu2b.common.http.HttpHelper;
import com.welbera.arcu2b.util.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ReponsePDF {
    private static final String TAG = "reponsePDF";
    /**
     * Raw types; getFife and getLoading hand these out as LiveData<File> and LiveData<Boolean>.
     */
    private final MutableLiveData saveFile;
    private final MutableLiveData loading;
    private Context mcontext;
    private OkHttpClient client;
    /**
     * Set by getPDF to the external storage root when storage is mounted.
     */
    File download = null;
    File sdFile = null;


    /**
     * 构造函数
     */
    public ReponsePDF(Context context) {
        mcontext = context;
        saveFile = new MutableLiveData<>();
        loading = new MutableLiveData<>();

    }


    public void getPDF(Map<Object, Object> params) {
        // setValue is allowed only on the main thread, so getPDF must be called from it; later
        // updates use postValue because they may come from other threads.
        loading.setValue(true);
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            final File sdDown = Environment.getExternalStorageDirectory();
            download = sdDown;
            File dirOfSDFilePath = new File(download + "/download/ARCU2B/");
            // Publishes the cache directory so PdfFileActivity can empty it.
            PdfFileActivity.filePath = dirOfSDFilePath;
            if (!dirOfSDFilePath.exists() && !dirOfSDFilePath.isDirectory()) {
                dirOfSDFilePath.mkdir();
            }
        }

        String str = (String) params.get("outTradeId");

        // The file name is characters 3 through 18 of the serial number, 16 in all, so outTradeId
        // must be at least 19 characters long. For a 20-character id, the first three characters
        // and the last one are dropped.
        sdFile = new File(download + "/download/ARCU2B/", str.substring(3, 19) + ".pdf");  //SD卡中的pdf文件
        // An existing file counts as a cached copy and is never checked against the server.
        if (sdFile.exists()) {
            // A cached hit posts the file and clears loading.
            saveFile.postValue(sdFile);
            loading.postValue(false);
        } else if (!sdFile.exists()) {
            client = HttpHelper.getOkHttpClient();
            // The thread only hands the work to the networkIO executor. enqueue then runs the
            // callback on OkHttp's dispatcher thread, which is why results are posted rather than
            // set.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    MyApplication.executors.networkIO().execute(() -> {
                        Gson gson = new Gson();
                        // The map is sent as a JSON body, e.g. the mchntCd, outTradeId and
                        // transDateTime keys that PdfFileActivity sets.
                        String param = gson.toJson(params);

                        // 创建一个Request请求
                        Request request = new Request.Builder()
                                .url(HttpHelper.getDataUrl("/tranFlw/downLoadTransDetailPdf"))
                                .post(RequestBody.create(HttpHelper.MEDIA_TYPE_JSON, param))
                                .build();

                        // 创建Call对象，并将Request添加到调度中
                        client.newCall(request).enqueue(new Callback() {

                            @Override
                            public void onFailure(Call call, IOException e) {
                                // A network failure only clears loading; saveFile keeps its
                                // previous value.
                                LogUtils.LOGE(TAG, "onDownloadFailed==" + e.getLocalizedMessage());

                                loading.postValue(false);
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                // Only the body of a successful response is written to sdFile.
                                if (!response.isSuccessful()) {
                                    LogUtils.LOGE(TAG, "onDownloadFailed: HTTP " + response.code());
                                    response.close();
                                    loading.postValue(false);
                                    return;
                                }
                                InputStream is = null;
                                FileOutputStream fos = null;
                                try {

                                    // Copies the body in 2048-byte chunks until read returns -1.
                                    byte[] buf = new byte[2048];
                                    int len = 0;

                                    is = response.body().byteStream();
                                    File file = sdFile;
                                    fos = new FileOutputStream(file);
                                    while ((len = is.read(buf)) != -1) {
                                        fos.write(buf, 0, len);
                                    }

                                    // Both streams are closed before posting, so the file is
                                    // complete when observers open it.
                                    fos.close();
                                    if (is != null) {
                                        is.close();
                                    }

                                    saveFile.postValue(sdFile);
                                    loading.postValue(false);
                                    System.out.println("downloadsuccess...");
                                } catch (IOException e) {
                                    LogUtils.LOGE(TAG, "onDownloadFailed: " + e.getMessage());
                                    // The file is deleted only if its stream was opened, so a
                                    // partial file is not later taken for a cached copy.
                                    if (fos != null) {
                                        sdFile.delete();
                                    }
                                    loading.postValue(false);
                                    e.printStackTrace();
                                } finally {
                                    // The nested finally closes the body stream even when closing
                                    // the file stream throws.
                                    try {
                                        if (fos != null) {
                                            fos.close();
                                        }
                                    } finally {
                                        if (is != null) {
                                            is.close();
                                        }
                                    }
                                }

                            }
                        });
                    });
                }
            }).start();
        }
    }


    /**
     * 清除目录中的文件（保留目录本身）
     *
     * @param dir 所删除的文件路径
     */
    public static void deleteDirWihtFile(File dir) {
        // Null, missing or non-directory input returns with no change. Files are deleted at every
        // depth, but every directory, subdirectories included, is kept.
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;
        for (File file : dir.listFiles()) {
            if (file.isFile())
                file.delete(); // 删除所有文件
            else if (file.isDirectory())
                deleteDirWihtFile(file); // 递归的方式清空子目录
        }
    }


    /**
     * Emits the cached or downloaded file; nothing is posted on failure.
     */
    public LiveData<File> getFife() {
        return saveFile;
    }

    /**
     * Emits true when getPDF starts and false when it ends, whether by cache hit, failure or
     * success.
     */
    public LiveData<Boolean> getLoading() {
        return loading;
    }

    /**
     * 将文件复制到目标路径
     */
    public static void bufferedReaderWriterCopyFile(File sd, File file) throws IOException {
        // Copies sd into file in 2048-byte chunks, replacing any existing content. Errors while
        // opening either stream propagate to the caller; read and write errors are logged and
        // rethrown.
        InputStream is = new FileInputStream(sd);
        FileOutputStream fs = null;
        try {
            fs = new FileOutputStream(file);
            byte[] buf = new byte[2048];
            int len = 0;
            while ((len = is.read(buf)) != -1) {
                fs.write(buf, 0, len);
            }

            fs.close();
            is.close();
            LogUtils.LOGD(TAG, "文件下载成功");

        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.LOGE(TAG, "下载失败");
            throw e;
        } finally {
            try {
                if (fs != null) {
                    fs.close();
                }
            } finally {
                // Closes the input last, even if closing the output throws.
                is.close();
            }
        }
    }

}
