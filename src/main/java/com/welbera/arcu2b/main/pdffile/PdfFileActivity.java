/*
 * Fetches one transaction's PDF through ReponsePDF, previews it in pdfView and lets the user copy
 * it to the external download directory. onCreate calls checkPermission, which runs downLoadPdf
 * either at once or, after a storage permission request, from onRequestPermissionsResult.
 * downLoadPdf takes the serial number and date from the static fields or from the launching
 * intent, depending on the static download flag. It then observes the file that ReponsePDF posts,
 * shows it with seePdf and arms the save button. The cache directory that ReponsePDF stores in
 * filePath is emptied on destroy and on the home button.
 */
package com.welbera.arcu2b.main.pdffile;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.welbera.arcu2b.R;
import com.welbera.arcu2b.SysApplication;
import com.welbera.arcu2b.common.data.source.UserRepository;
import com.welbera.arcu2b.common.data.source.local.LocalUser;
import com.welbera.arcu2b.common.ui.ToastShowWindow;
import com.welbera.arcu2b.databinding.ActivityPdfFileBinding;
import com.welbera.arcu2b.util.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class PdfFileActivity extends AppCompatActivity {
    /**
     * Set by ReponsePDF.getPDF to its cache directory. It is emptied by deleteDirWihtFile in
     * onDestroy, on the home button and before a download once the permission is granted.
     */
    public static File filePath;
    /**
     * Read by downLoadPdf only when download is false; with download true, the intent extras of
     * the same names are used instead.
     */
    public static String outTradeId;
    public static String transDateTime;
    public static boolean download;
    private final String TAG = PdfFileActivity.class.getCanonicalName();
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    private static int REQUEST_PERMISSION_CODE = 1;
    private Toolbar toolbar;
    private Map<Object, Object> params;
    private ActivityPdfFileBinding binding; //viewBinding 的类
    private ReponsePDF reponsePDF;
    private String downloadPath;
    private static final int REQUEST_CODE_LOCATION = 1;

    /**
     * Message 0 closes the screen. It is sent 3000 ms after the storage permission is refused, so
     * the refusal message can be read first.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 0) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPdfFileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        toolbar = findViewById(R.id.toolbar);
        // setSupportActionBar 更改标题
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); // 设置返回键可用
        setTitle("预览详情");
        params = new HashMap<>();
        // The viewer and the save button stay disabled and greyed until seePdf loads a file.
        binding.pdfView.setEnabled(false);
        binding.uploadInformation.setBackgroundResource(R.color.placeholder_color);
        SysApplication.getInstance().addActivity(this);

        checkPermission();
    }


    /**
     * With storage access downLoadPdf runs at once; without it, the permission result decides
     * between emptying the cache and downloading, and showing the refusal message.
     */
    private void checkPermission() {
        // Before API 23, storage permission is granted at install, so the download starts
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 判断是否已授权存储权限，未授权则申请
            if (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                // Request code 100 is the code that onRequestPermissionsResult matches.
                requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 100);
            } else {
                downLoadPdf();
            }
        } else {
            downLoadPdf();
        }
    }

    /**
     * 权限进行回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            // Only the first permission and its result are checked; an empty result array counts
            // as refusal.
            if (permissions.length > 0 && grantResults.length > 0
                    && permissions[0].equals("android.permission.WRITE_EXTERNAL_STORAGE") && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Emptying the cache first removes any stored copy, so getPDF finds no file and
                // downloads afresh; if filePath is still null, the call returns at once.
                ReponsePDF.deleteDirWihtFile(filePath);
                downLoadPdf();
            } else {
                showResult(binding.getRoot(), "03", "请打开" + getString(R.string.app_name) + "存储权限，否则将无法使用此功能！");
                handler.sendEmptyMessageDelayed(0, 3000);
            }
        }
    }


    private void downLoadPdf() {
        params = new HashMap<>();
        reponsePDF = new ReponsePDF(com.welbera.arcu2b.main.pdffile.PdfFileActivity.this);
        // The merchant code comes from the user currently held by UserRepository.
        LocalUser localUser = UserRepository.getInstance().getUser().getValue();
        params.put("mchntCd", localUser.getMchntCd());
        if (!download) {  // 未点击详情
            params.put("outTradeId", outTradeId);
            LogUtils.LOGE(TAG, "transDateTime=" + transDateTime);
            // downloadPath keeps the full date time string; it later names the copy saved by the
            // upload button.
            downloadPath = transDateTime;
            // A string shorter than 10 characters sends no date, so the request below is skipped.
            if (downloadPath.length() >= 10) {
                // Sends only the first ten characters, e.g. the yyyy-MM-dd part of a value shaped
                // yyyy-MM-dd HH:mm:ss.
                params.put("transDateTime", downloadPath.substring(0, 10));
            }

        } else {   // 单笔详情
            Intent intent = getIntent();
            // This local outTradeId shadows the static field, so the intent extra is the value
            // that gets sent.
            String outTradeId = intent.getStringExtra("outTradeId");
            String transDatetime = intent.getStringExtra("transDateTime");
            downloadPath = transDatetime;
            LogUtils.LOGE(TAG, "downloadPath");

            params.put("outTradeId", outTradeId);
            // Reformats a compact value: a string shaped yyyyMMddHHmmss becomes yyyy-MM-dd, built
            // from its first eight characters. A string shorter than eight characters sends no
            // date.
            if (transDatetime.length() >= 8) {
                params.put("transDateTime", transDatetime.substring(0, 4)
                        + "-" + transDatetime.substring(4, 6) + "-" + transDatetime.substring(6, 8));
            }
        }


        // With no date from either branch, no request is made and no observer is added, so the
        // viewer stays disabled.
        if (params.get("transDateTime") != null) {

            reponsePDF.getPDF(params);
            // Fires only when saveFile receives a File, either a cached hit or a finished
            // download; failed downloads post only to loading and never reach this callback.
            // LiveData also delivers a value posted before observe ran.
            reponsePDF.getFife().observe(this, getFile -> {
                if (getFile.isFile() || getFile.exists()) {
                    // Waits 800 ms before the preview. The new Handler binds to the main looper,
                    // since LiveData observers run on the main thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            seePdf(getFile);    //预览
                        }
                    }, 800);
                } else {
                    showResult(binding.getRoot(), "99", "网络加载失败");
                }
                // Each delivered file sets a fresh listener in place of the previous one, so the
                // copy always uses the latest file.
                binding.uploadInformation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //判断是否需要在外部存储器中设置一个storage,/download
                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            File download = Environment.getExternalStorageDirectory();
                            File dirOfsdFile = new File(download + "/download/");
                            // mkdir creates only the last path level and its result is not
                            // checked; copying into a missing directory ends in the IOException
                            // branch below.
                            if (!dirOfsdFile.exists() && !dirOfsdFile.isDirectory()) {
                                dirOfsdFile.mkdir();
                            }
                            //下载
                            try {

                                // Colons are replaced so the time can appear in a file name, e.g.
                                // 10:20:30 becomes 10.20.30. The copy is named after downloadPath
                                // with .pdf added and overwrites any file of that name.
                                String replace = downloadPath.replaceAll(":", ".");

                                File sdFile = new File(download + "/download/", replace + ".pdf");  //SD卡中的pdf文件
                                reponsePDF.bufferedReaderWriterCopyFile(getFile, sdFile);  //复制文件

                                // Failures to open, read or write either file reach the catch
                                // below.
                                showResult(binding.getRoot(), "00", "下载成功");
                                // The long toast shows the full path of the saved copy.
                                Toast.makeText(com.welbera.arcu2b.main.pdffile.PdfFileActivity.this, sdFile.toString(), Toast.LENGTH_LONG).show();


                            } catch (IOException e) {
                                e.printStackTrace();
                                LogUtils.LOGE(TAG, e.getMessage());
                                showResult(binding.getRoot(), "99", e.getMessage());
                            }

                        }
                    }
                });
            });
        }

    }

    /**
     * The background step only builds a File from the name, and its result is not used.
     * onPostExecute, on the main thread, enables the controls and loads the file passed in.
     */
    public void seePdf(File file) {
        LogUtils.LOGD(TAG, "文件===" + file.getName());
        AsyncTask<Void, Void, File> observable = new AsyncTask<Void, Void, File>() {
            @Override
            protected File doInBackground(Void... voids) {
                return new File(file.getName());
            }

            @Override
            protected void onPostExecute(File inputStream) {
                binding.pdfView.setEnabled(true);
                binding.uploadInformation.setBackgroundResource(R.color.primary_color);
                // Loads vertically scrolling pages starting at page 0, with double-tap zoom and
                // annotations drawn.
                binding.pdfView.fromFile(file)
                        .enableSwipe(true) // 是否允许翻页，默认是允许翻
                        // 默认的是竖直的显示
                        .swipeHorizontal(false)
                        // 双击缩放
                        .enableDoubletap(true)
                        // 默认的顶部页面 这是显示第几页文件
                        .defaultPage(0)
                        // 设置是否显示文件内的注释
                        .enableAnnotationRendering(true)
                        .load();
                binding.uploadInformation.setVisibility(View.VISIBLE);
                // Resets zoom so each loaded file starts at its base scale.
                binding.pdfView.resetZoom();

            }
        };
        observable.execute();

    }


    /**
     * Shows the status and message in a ToastShowWindow anchored to the given view.
     */
    private void showResult(View view, String status, String msg) {
        ToastShowWindow addWindow = new ToastShowWindow(com.welbera.arcu2b.main.pdffile.PdfFileActivity.this,
                status, msg);
        addWindow.show(view);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deletes the cached files but keeps the directories, so a later visit downloads the PDF
        // again.
        ReponsePDF.deleteDirWihtFile(filePath);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Clears the cache before finishing; the event is still passed to the superclass
            // afterwards.
            ReponsePDF.deleteDirWihtFile(filePath);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


}
