/*
 * Shows the logged-in merchant's details. onCreate sets up the view binding and toolbar, starts a
 * fetch through MerchantInforViewModel and observes its loading flag, detail data and prompt
 * events. Each detail value goes through showTextview, which fills the labels, turns coded fields
 * into Chinese text, masks some values with show, loads certificate images with Glide and wires
 * the edit icon. The user field is read once, when the activity is built, and both showTextview
 * and the click handler use it, so the operator's role decides what is shown and whether
 * ChangeMerchantInformatioActivity can be opened.
 */
package com.welbera.arcu2b.configuration.merchantInformation;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.welbera.arcu2b.R;
import com.welbera.arcu2b.SysApplication;
import com.welbera.arcu2b.common.Event;
import com.welbera.arcu2b.common.base.RepeatClick;
import com.welbera.arcu2b.common.data.source.UserRepository;
import com.welbera.arcu2b.common.data.source.local.LocalUser;
import com.welbera.arcu2b.common.ui.ToastShowWindow;
import com.welbera.arcu2b.configuration.changeMerchantInformatio.ChangeMerchantInformatioActivity;
import com.welbera.arcu2b.databinding.ActivityMerchantInformationBinding;
import com.welbera.arcu2b.util.LogUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MerchantInformationActivity extends AppCompatActivity {
    private static final String TAG = MerchantInformationActivity.class.getCanonicalName();

    private ActivityMerchantInformationBinding binding;
    private Toolbar toolbar;
    private MerchantInforViewModel viewModel;
    /**
     * Read from the repository's current value when the activity object is constructed, not when
     * details arrive, so a later change to that value is not seen by showTextview or the click
     * handler.
     */
    LocalUser user = UserRepository.getInstance().getUser().getValue();

    /**
     * Set by showTextview from the latest details; the edit click passes this stored value on as
     * the "mchntType" extra.
     */
    private String mchntType;
    private void text() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMerchantInformationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
// 获取到Toolbar
        toolbar = findViewById(R.id.toolbar);
// 设置Toolbar
        setSupportActionBar(toolbar);
// 然后才能使用Toolbar对象进行相关的设置
// 给左上角自定返回图标
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
// 将 ActionBar 的标题设置为空
        this.setTitle("");

        //商户信息视图控制器
        viewModel = new MerchantInforViewModel();
        // The fetch starts before the observers below are attached, so the loading, detail and
        // prompt values it produces must still reach observers that register afterwards.
        viewModel.getInformation();
        SysApplication.getInstance().addActivity(MerchantInformationActivity.this);
        viewModel.getLoading().observe(MerchantInformationActivity.this, loading -> {
            LogUtils.LOGD(TAG, loading + "");
            // While loading is true the progress overlay is visible; otherwise it is GONE, so it
            // takes no layout space.
            if (loading) {
                binding.progress.getRoot().setVisibility(View.VISIBLE);
            } else {
                binding.progress.getRoot().setVisibility(View.GONE);
            }
        });
        //详细信息
        viewModel.getresponseBodyBen().observe(MerchantInformationActivity.this, datailedInformation -> {
            showTextview(datailedInformation);
        });

        viewModel.getPromptEvent().observe(this, new Observer<Event<String>>() {
            @Override
            public void onChanged(Event<String> stringEvent) {
                // Only non-null content raises a toast of type "99"; a null result means there is
                // nothing new to show.
                String data = stringEvent.getContentIfNotHandled();
                if(data != null){
                    showResult(binding.getRoot(),"99",data);
                }
            }
        });
    }

    //覆写 onOptionsItemSelected
    //处理点击左上角返回图标事件
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id is the toolbar's up arrow enabled in onCreate, and it simply finishes the
        // screen; every item, handled or not, still goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 显示
     *
     * @param datailedInformation
     */
    private void showTextview(DatailedInformation datailedInformation) {
        // With null details no label is filled, but the role-based visibility and the click
        // listener below are still applied; the listener then returns at once.
        if (datailedInformation != null) {
            binding.shopName.setText(datailedInformation.getMchntCnName());
            binding.mchntAdminPhone.setText(datailedInformation.getDvpByPhone());
            binding.dvpByPhone.setText(show(datailedInformation.getMchntAdminPhone()));
            binding.mchntAdminName.setText(datailedInformation.getDvpByName());
            binding.mchntCertifNo.setText(datailedInformation.getMchntCertifNo());
            binding.artifName.setText(show(datailedInformation.getArtifName()));
            binding.artifCertifId.setText(datailedInformation.getArtifCertifId());
            binding.mchantCd.setText(" "+datailedInformation.getMchntCd()+" ");

            //"11/22/33";
            String[] array = datailedInformation.getBusinessScope().split("[/+/]");
            int length = array.length;
            binding.businesstype.setText(length >= 3 ? array[length-3] + "/" + array[length - 2] + "/" + array[length - 1] : datailedInformation.getBusinessScope());
            String type = datailedInformation.getMchntCertifType();
            // The tests use contains, not equality, and run in the order 1, 2, 3, so "12" shows
            // 营业执照; any value matching none of them shows 其他证明文件.
            if (type.contains("1")) {
                binding.mchntCertifType.setText("营业执照");
            } else if (type.contains("2")) {
                binding.mchntCertifType.setText("事业单位法人证书");
            } else if (type.contains("3")) {
                binding.mchntCertifType.setText("身份证");
            } else {
                binding.mchntCertifType.setText("其他证明文件");
            }
            mchntType = datailedInformation.getMchntType();
            // Only an exact match from "1" to "6" gets a label; any other string shows "--".
            switch (mchntType){
                case "1":
                    binding.mchntType.setText("个体工商户");
                    break;
                case "2":
                    binding.mchntType.setText("企业");
                    break;
                case "3":
                    binding.mchntType.setText("事业单位");
                    break;
                case "4":
                    binding.mchntType.setText("政府机关");
                    break;
                case "5":
                    binding.mchntType.setText("社会组织");
                    break;
                case "6":
                    binding.mchntType.setText("小微商户");
                    break;
                default:
                    binding.mchntType.setText("--");
                    break;
            }
            // Only province, city and county are shown, followed by fixed asterisks in place of
            // the rest of the address.
            binding.businessAddr.setText(datailedInformation.getProvince() + datailedInformation.getCity() + datailedInformation.getCounty() + "*****");
            binding.storeAdminName.setText(datailedInformation.getMchntAdminName());
            binding.mchntCertifType1.setText("身份证");
            binding.mchntOrgName.setText(datailedInformation.getMchntOrgName());
            binding.accountOpenDate.setText(datailedInformation.getCreateDateTime());
            binding.entryAccountNo.setText(datailedInformation.getSettleNo());
            // "0" is tested first, so a value holding both digits, such as "01", shows 不验证.
            String check = datailedInformation.getRefundCheck();
            if(check.contains("0")){
                binding.refundCheck.setText("不验证");
            }else if(check.contains("1")){
                binding.refundCheck.setText("手机号验证");
            }else {
                binding.refundCheck.setText("---");
            }

            // Type "6" (小微商户 in the mapping above) hides the legal-person block and loads only the
            // two certificate sides, into mchntCertPic1 and mchntCertPic. Other types load side,
            // front and merchant certificate into their own views. In both cases the base address
            // comes from the system property "arcu2b.pay.images", with a built-in default, and the
            // image path is appended directly.
            if (mchntType.contains("6")) {
                binding.shanghuText.setText("法人证件图片");

                binding.legalText.setText("");
                binding.relaticeLegal.setVisibility(View.GONE);
                binding.linearLegal.setVisibility(View.GONE);
                Glide.with(this).load(System.getProperty("arcu2b.pay.images", "https://pay.example:1443") + datailedInformation.getCertSide()).placeholder(0)
                        .error(0).into(binding.mchntCertPic1);

                Glide.with(this).load(System.getProperty("arcu2b.pay.images", "https://pay.example:1443") + datailedInformation.getCertPositive()).placeholder(0)
                        .error(0).into(binding.mchntCertPic);
            } else {
                Glide.with(this).load(System.getProperty("arcu2b.pay.images", "https://pay.example:1443") + datailedInformation.getCertSide()).placeholder(0)
                        .error(0).into(binding.certSide);
                Glide.with(this).load(System.getProperty("arcu2b.pay.images", "https://pay.example:1443") + datailedInformation.getCertPositive()).placeholder(0)
                        .error(0).into(binding.certPositive);
                Glide.with(this).load(System.getProperty("arcu2b.pay.images", "https://pay.example:1443") + datailedInformation.getMchntCertPic()).placeholder(0)
                        .error(0).into(binding.mchntCertPic);
            }
        }
        // Any operator type containing "商户" keeps the edit icon. Others lose the merchant and
        // legal sections, and mchntCertPic is only made fully transparent, so it still takes up
        // its space.
        if (user.getOperatorType().contains("商户")) {
            binding.imagehange.setImageResource(R.drawable.ic_change);
        } else {
            binding.relayShanhhu.setVisibility(View.GONE);
            binding.relaticeLegal.setVisibility(View.GONE);
            binding.linearLegal.setVisibility(View.GONE);
            binding.mchntCertPic.setImageAlpha(0);
        }
        // Each delivery of details sets a new listener in place of the old one, so a click always
        // uses the most recently shown datailedInformation.
        binding.imagehange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (datailedInformation == null) {
                    return;
                }
                //判断登陆者是否是商户，是可以修改商户信息，不是不能修改
                if (user.getOperatorType().contains("商户") && !RepeatClick.isThreeClick()) {
                    Intent intent = new Intent(MerchantInformationActivity.this, ChangeMerchantInformatioActivity.class);
                    intent.putExtra("storeAdminName", datailedInformation.getMchntAdminName());
                    intent.putExtra("dvpByPhone", datailedInformation.getMchntAdminPhone());
                    intent.putExtra("mchntCertPic", datailedInformation.getMchntCertPic());
                    intent.putExtra("certPositive", datailedInformation.getCertPositive());
                    intent.putExtra("certSide", datailedInformation.getCertSide());
                    intent.putExtra("refundCheck", datailedInformation.getRefundCheck());
                    intent.putExtra("mchntType", mchntType);
                    startActivity(intent);
                } else {
                    showResult(binding.getRoot(), "03", "非商户用户不可修改商户信息");
                }
            }
        });
    }
    /**
     * 提示框配置，Toast的显示
     *
     * @param view 显示所依附的视图
     * @param type 提示类型
     * @param str  提示语
     */
    private void showResult(View view, String type, String str) {
        ToastShowWindow toastShowWindow;
        toastShowWindow = new ToastShowWindow(this, type, str);
        toastShowWindow.show(view);
    }
    /**
     * String 数据脱敏显示
     *
     * @param strraw
     */
    public String show(String strraw) {
        // Masking picks one of two modes: a string with Chinese text is cut after a place suffix;
        // any other string is masked by its length.
        String str = "";
        if (strraw == null) {
            return strraw;
        }
        // One CJK ideograph or one of the listed full-width punctuation marks anywhere in the
        // string is enough to choose the address branch.
        Pattern p = Pattern.compile("[\u4e00-\u9fa5|\\！|\\，|\\。|\\（|\\）|\\《|\\》|\\“|\\”|\\？|\\：|\\；|\\【|\\】]");
        Matcher m = p.matcher(strraw);
        boolean isChinese = m.find();
        if (isChinese) {
            //判断是否包含汉字
            if (strraw.contains("区")) {
                //取区名称  前半部分
                str = strraw.substring(0, strraw.indexOf("区") + 1) + "**";
                return str;
            } else if (strraw.contains("县")) {
                str = strraw.substring(0, strraw.indexOf("县") + 1) + "**";
                return str;
            } else if (!strraw.contains("区") && !strraw.contains("县") && strraw.contains("市")) {
                str = strraw.substring(0, strraw.indexOf("市") + 1) + "**";
                return str;
            } else {
                return strraw;
            }
        } else {
            // An 11-character value keeps its first 3 and last 4 characters, so "13812345678"
            // becomes "138****5678". That result is still 11 long, matches neither test below and
            // leaves at the final return.
            if (strraw.length() == 11) {
                str = strraw.substring(0, 3) + "****" + strraw.substring(strraw.length()-4, strraw.length());
            } else {
                str = strraw;
            }
            // Values shorter than 11 are returned unmasked.
            if (str.length() < 11) {
                return str;
            } else if (str.length() >= 12) {
                // Lengths 15 and 18 keep 5 leading and 4 trailing characters, so
                // "110101199001011234" becomes "11010****1234". Any other length of 12 or more
                // keeps 5 characters at each end.
                if (str.length() == 15 || str.length() == 18) {
                    str = str.substring(0, 5) + "****" + str.substring(str.length()-4, str.length());
                } else {
                    str = str.substring(0, 5) + "****" + str.substring(str.length()-5, str.length());
                }
                return str;
            }
        }
        return str;
    }
}
