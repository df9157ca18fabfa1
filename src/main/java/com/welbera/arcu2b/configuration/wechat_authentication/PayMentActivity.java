/*
 * Shows a setup guide for one of two payment providers and lets the user save the guide image to
 * the shared photo collection. The "title" extra picks the provider: it sets the link text, the
 * images and one line of text. onCreate inflates the binding, sets up the toolbar and registers
 * the activity with SysApplication. It then calls checkPermission, which runs viewshow and
 * savaPicture on every path. viewshow fills the views and wires the link to H5Activity.
 * savaPicture wires the save button to SaveJpg and reports the outcome through ToastShowWindow.
 */
package com.welbera.arcu2b.configuration.wechat_authentication;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.welbera.arcu2b.R;
import com.welbera.arcu2b.SysApplication;
import com.welbera.arcu2b.common.ui.ToastShowWindow;
import com.welbera.arcu2b.configuration.financialervice.H5Activity;
import com.welbera.arcu2b.databinding.ActivityPayMentBinding;

public class PayMentActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private ActivityPayMentBinding binding;
    private String title;
    /**
     * Created in onCreate before checkPermission runs, so it already exists when the save listener
     * can first fire.
     */
    private SaveJpg saveJpg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPayMentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Must follow setContentView, because findViewById searches the content view that was just
        // set.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        SysApplication.getInstance().addActivity(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // viewshow calls equals on this value, so the launching intent is expected to carry a
        // "title" extra.
        title = getIntent().getStringExtra("title");
        binding.textTitle.setText(title);
        setTitle(title);
        saveJpg = new SaveJpg();
        checkPermission();

    }

    private void checkPermission() {
        // Runtime permission requests exist only from API 23 on. requestPermissions returns at
        // once and the user's answer is not awaited, so the same setup runs in all three branches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                viewshow();
                savaPicture();
            } else {
                viewshow();
                savaPicture();
            }
        } else {
            //6.0以下权限随系统默认
            viewshow();
            savaPicture();
        }
    }

    private void viewshow() {
        // This is an exact string match, so any other title takes the else branch and gets the
        // second provider's link and images. The first branch also rewrites the existing text of
        // textLiebiao2, replacing one provider name with the other.
        if(title.equals("微信认证指引")){
            String s = binding.textLiebiao2.getText().toString();
            binding.pointAtWay.setText("https://pay.weixin.qq.com/static/help_guide/business_registration.shtml");
            binding.textLiebiao2.setText(s.replace("支付宝","微信"));

            binding.icPayment.setImageResource(R.mipmap.ic_wechat);
            binding.icPaymentAuthention.setImageResource(R.mipmap.icwechat_authention);
        }else {
            binding.icPayment.setImageResource(R.mipmap.ic_paylogo);
            binding.pointAtWay.setText("https://opendocs.alipay.com/p/03rnuz");
            binding.icPaymentAuthention.setImageResource(R.mipmap.ic_payment);
        }
        // The URL is read from pointAtWay at click time, so it is whatever the branch above wrote
        // there.
        binding.pointAtWay.setOnClickListener(view -> {
            Intent intent = new Intent(PayMentActivity.this, H5Activity.class);
            intent.putExtra("Weburl", binding.pointAtWay.getText().toString());
            intent.putExtra("title", "详细操作步骤");
            startActivity(intent);
        });
    }

    private void savaPicture() {
        binding.saveThepayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On success the type is "00" with the string resource; on failure it is "99" with
                // a literal message.
                if (saveJpg.SavePicture(binding.icPaymentAuthention)){
                    showResult(binding.getRoot(), "00",getString(R.string.savepicture_sueecss));
                }else {
                    showResult(binding.getRoot(), "99","保存失败");
                }
            }
        });
    }

    private void showResult(View v, String type, String message) {
        new ToastShowWindow(this, type,message).show(v);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the activity. super is still called, and its result returned, for
        // every item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
