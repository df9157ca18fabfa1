/*
 * Once a user is signed in, the user LiveData fills params with the merchant, shop and staff ids
 * and qrCodeType 1, then calls qrCode to fetch and show the code. Each later non-null user refills
 * params and fetches again. The save button reuses the same params against the download path, with
 * save set to true. qrCode shows the progress overlay, asks ResponseDownLoadPicture for the image
 * path and switches to the UI thread. show then loads the image with Glide. The overlay is hidden
 * when the bitmap arrives, or in failed.
 */
package com.welbera.arcu2b.main.profile;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.welbera.arcu2b.R;
import com.welbera.arcu2b.SysApplication;
import com.welbera.arcu2b.common.LoadDataCallback;
import com.welbera.arcu2b.common.base.RepeatClick;
import com.welbera.arcu2b.common.data.source.UserRepository;
import com.welbera.arcu2b.common.http.HttpHelper;
import com.welbera.arcu2b.common.ui.ToastShowWindow;
import com.welbera.arcu2b.configuration.wechat_authentication.SaveJpg;
import com.welbera.arcu2b.databinding.ActivityCashierDeskBinding;
import com.welbera.arcu2b.h5.downloadpicture.ResponseDownLoadPicture;
import com.welbera.arcu2b.h5.downloadpicture.ResponseSecondBen;
import com.welbera.arcu2b.h5.downloadpicture.ResronseFirstBen;

import java.util.HashMap;
import java.util.Map;

/**
 * 商户收款码：查询本门店预生成的收款二维码并显示，“保存到相册”下载同一张二维码并存入相册。
 * 图片路径在响应的 data.watchUrl 中，图片从图片服务器读取。
 */
public class CashierDeskActivity extends AppCompatActivity {

    private ActivityCashierDeskBinding binding;
    /**
     * params stays empty until the first non-null user arrives, and the save button checks
     * isEmpty, so it does nothing before then.
     */
    private final Map<String, Object> params = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCashierDeskBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        // The toolbar was just set as the action bar, so getSupportActionBar is non-null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Registering here lets SysApplication.exit finish this screen. SysApplication holds
        // activities weakly, so no removal is needed on destroy.
        SysApplication.getInstance().addActivity(this);
        // 保存到相册需要存储权限（Android 10 以下）
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        }

        UserRepository.getInstance().getUser().observe(this, user -> {
            // A null user leaves params unchanged and sends no request.
            if (user == null) {
                return;
            }
            params.put("mchntCd", user.getMchntCd());
            params.put("qrCodeType", "1");
            params.put("shopId", user.getShopId());
            params.put("staffId", user.getStaffId());
            qrCode(HttpHelper.SHOP_SEE_PREQRCODE, false);
        });
        binding.uploadpicture.setOnClickListener(v -> {
            // A tap is ignored when RepeatClick.isThreeClick returns true or when params is still
            // empty.
            if (!RepeatClick.isThreeClick() && !params.isEmpty()) {
                // Saving queries the download endpoint for the path again and redisplays the image
                // before saving. It does not reuse the bitmap already shown.
                qrCode(HttpHelper.DOWN_LOADPRE_QRCODE, true);
            }
        });
    }

    /**
     * 查询二维码图片路径并显示；save 为 true 时显示后再保存到相册。
     */
    private void qrCode(String path, boolean save) {
        // The overlay is shown before the request and hidden either in onResourceReady or in
        // failed.
        binding.progress.getRoot().setVisibility(View.VISIBLE);
        new ResponseDownLoadPicture().getPictureURl(params, HttpHelper.getMerchantUrl(path), new LoadDataCallback<ResronseFirstBen<ResponseSecondBen>>() {
            @Override
            public void onSuccess(ResronseFirstBen<ResponseSecondBen> data) {
                // The binding views may only be touched on the main thread. runOnUiThread runs the
                // block at once if this is already the main thread.
                runOnUiThread(() -> {
                    if (data.isSuccess()) {
                        show(data.getData().getWatchUrl(), save);
                    } else {
                        // A reply with a non-success respCode shows its respMsg as the error text.
                        failed(data.getRespMsg());
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                runOnUiThread(() -> failed(msg));
            }
        });
    }

    private void show(String watchUrl, boolean save) {
        // The base address comes from the arcu2b.images system property when it is set, otherwise
        // from the built-in default. watchUrl is appended directly, with no separator added.
        Glide.with(this).asBitmap()
                .load(System.getProperty("arcu2b.images", "https://images.example:1443") + watchUrl)
                .into(new CustomTarget<Bitmap>() {
                    // CustomTarget hands over the bitmap rather than binding it to a view. That
                    // lets this code set it on the ImageView first and then save it.
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        binding.progress.getRoot().setVisibility(View.GONE);
                        binding.ivpicture.setImageBitmap(bitmap);
                        if (!save) {
                            return;
                        }
                        // SavePicture receives the ImageView, which now holds the bitmap set just
                        // above. Its boolean result picks the message.
                        if (new SaveJpg().SavePicture(binding.ivpicture)) {
                            // ToastShowWindow gets "00" on success and "99" on failure, matching
                            // the respCode convention used elsewhere.
                            showResult("00", getString(R.string.savepicture_sueecss));
                        } else {
                            showResult("99", "保存失败");
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // A failed image load hides the overlay and reports the error through
                        // failed, like a failed request.
                        failed("二维码加载失败");
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    private void failed(String msg) {
        binding.progress.getRoot().setVisibility(View.GONE);
        // Every error path, whether a request failure, a rejected reply or an image load failure,
        // ends here with code "99".
        showResult("99", msg);
    }

    private void showResult(String code, String msg) {
        new ToastShowWindow(this, code, msg).show(binding.getRoot());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes the screen; the call still falls through to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
