/*
 * Lets a merchant edit the admin name and phone, the payment verification mode and the
 * mchntCertPic, certPositive and certSide images, then submit them through SubmitData. onCreate
 * fills the form from intent extras and seeds the params map, and every later step edits that map:
 * popup choices set refundCheck, successful uploads replace an image key, delete buttons remove
 * one, and the submit button adds name and phone. Picking an image takes three steps. A tile click
 * records the target slot in CROP_PHOTO, the gallery result in onActivityResult starts the upload,
 * and the getPath observer routes the returned server path by CROP_PHOTO and CROP_SHAPE_PHOTO.
 */
package com.welbera.arcu2b.configuration.changeMerchantInformatio;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.welbera.arcu2b.R;
import com.welbera.arcu2b.SysApplication;
import com.welbera.arcu2b.common.data.source.UserRepository;
import com.welbera.arcu2b.common.data.source.local.LocalUser;
import com.welbera.arcu2b.common.ui.ToastShowWindow;
import com.welbera.arcu2b.databinding.ActivityChangeMerchantInformatioBinding;
import com.welbera.arcu2b.login.SMSVerificationViewModel;
import com.welbera.arcu2b.main.home.MyPopupWindow;
import com.welbera.arcu2b.util.LogUtils;
import com.welbera.arcu2b.util.MathUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChangeMerchantInformatioActivity extends AppCompatActivity {

    private Toolbar toolbar;

    private ActivityChangeMerchantInformatioBinding binding;

    private final String TAG = ChangeMerchantInformatioActivity.class.getCanonicalName();
    /**
     * Latest gallery result for the mchntCertPic slot. Only its first entry is used, for the local
     * preview after upload and for removal on delete.
     */
    private List<LocalMedia> selectlist = new ArrayList<>();
    /**
     * Gallery result for certPositive. onActivityResult uses its size, 0 or 1, to decide whether
     * the next pick on the ID tile fills the front or the back.
     */
    private List<LocalMedia> certPositivelist = new ArrayList<>();
    /**
     * Gallery result for certSide. A failed upload or a delete empties it again.
     */
    private List<LocalMedia> selectlistperson = new ArrayList<>();
    /**
     * Static, so shared by all instances. The mchntCertPic tile sets it to 17 and the
     * certPositive/certSide tile sets it to 18; onActivityResult and the path observer then read
     * it to route the result.
     */
    public static int CROP_PHOTO = 17;
    /**
     * Static. 33 marks a certPositive upload and 34 a certSide upload; onActivityResult sets it
     * only when CROP_PHOTO is 18.
     */
    public static int CROP_SHAPE_PHOTO = 33;
    private SubmitData submitData;
    /**
     * Request body for SubmitData.upInformationData. It holds mchntCd, the three image paths
     * (HashMap accepts null values), refundCheck once chosen, and the admin name and phone.
     */
    Map<String, String> params;

    private MyPopupWindow popupWindow;//自定义pop

    private TextView item_refunck1;//item_refunck1 手机验证
    private TextView item_refunck2;//item_refunck2不验证
    private RelativeLayout textBack;//关闭按钮
    private ItemRefunckAdapter itemRefunckAdapter;
    private String refundCheck;
    private String mchntType;

    private String editUserName;
    private String editUserTelephone;
    /**
     * Read once, when the activity is constructed, from the repository's current value; onCreate
     * uses its mchntCd.
     */
    LocalUser user = (LocalUser) UserRepository.getInstance().getUser().getValue();
    private SMSVerificationViewModel smsViewModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChangeMerchantInformatioBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        SysApplication.getInstance().addActivity(this);
        ActionBar actionBar=getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);//添加返回按钮
        setTitle("");
        smsViewModel = new ViewModelProvider(this).get(SMSVerificationViewModel.class);


       Intent intent= getIntent();
            // The form fields start with the values passed by the caller.
            binding.editUserName.setText(intent.getStringExtra("storeAdminName"));
            binding.editUserTelephone.setText(intent.getStringExtra("dvpByPhone"));

           String mchntCertPic=intent.getStringExtra("mchntCertPic");
           if(mchntCertPic!=null){
               // An existing mchntCertPic collapses the upload tile to zero width, so only the
               // stored image and its delete button show.
               ViewGroup.LayoutParams layoutParams = binding.relayoutUpload.getLayoutParams();
               layoutParams.width=0;
               binding.relayoutUpload.setLayoutParams(layoutParams);
           }

         String certPositive=intent.getStringExtra("certPositive");
         String certSide=intent.getStringExtra("certSide");
         // The ID tile collapses only when both sides already exist. With one side missing, the
         // user can still pick the other.
         if(certPositive!=null && certSide!=null){
             ViewGroup.LayoutParams layoutParams = binding.relayoutUploadperson.getLayoutParams();
             layoutParams.width=0;
             binding.relayoutUploadperson.setLayoutParams(layoutParams);
         }

        //打款验证（0：不验证 1：手机号验证）
        refundCheck = intent.getStringExtra("refundCheck");
        // Any value other than "0" is shown as phone verification.
        if(refundCheck.equals("0")){
            binding.spDropdown.setText("不验证");
        }else{
            binding.spDropdown.setText("手机号验证");
        }
        mchntType=intent.getStringExtra("mchntType");
        //商户类型包含6时隐藏执照图片
        if(mchntType.contains("6")){
            // Zeroing the heights hides both rows without changing their visibility flag.
            ViewGroup.LayoutParams layoutParams1 = binding.reltiveXiaowei.getLayoutParams();
            ViewGroup.LayoutParams layoutParams2 = binding.relatialShanghuPicture.getLayoutParams();
            layoutParams1.height=0;
            layoutParams2.height=0;
            binding.reltiveXiaowei.setLayoutParams(layoutParams1);
            binding.relatialShanghuPicture.setLayoutParams(layoutParams2);
        }


        // Each image URL is the arcu2b.images system property, or the built-in default when it is
        // unset, followed by the stored path. placeholder(null) leaves the view empty while the
        // image loads.
        Glide.with(this).load(System.getProperty("arcu2b.images", "https://images.example:1443")+certSide).placeholder(null).into(binding.certSide);
       Glide.with(this).load(System.getProperty("arcu2b.images", "https://images.example:1443")+certPositive).placeholder(null).into(binding.certPositive);
        Glide.with(this).load(System.getProperty("arcu2b.images", "https://images.example:1443")+mchntCertPic).placeholder(null).into(binding.mchntCertPic);

        //初始化删除按钮是否显示
        if(mchntCertPic!=null){
            binding.demchntCertPic.setImageResource(R.drawable.ic_delete);
        }
        if(certSide!=null){
            binding.decertSide.setImageResource(R.drawable.ic_delete);
        }
        if(certPositive!=null){
            binding.decertPositive.setImageResource(R.drawable.ic_delete);
        }

            submitData = new SubmitData();
            // params starts with mchntCd and the three stored paths, so an unchanged image is
            // resubmitted as it is. refundCheck is not added here; it enters params only when the
            // user picks an option in the popup.
            params=new HashMap<>();
            params.put("mchntCd",user.getMchntCd());
        params.put("mchntCertPic",intent.getStringExtra("mchntCertPic"));
        params.put("certPositive",intent.getStringExtra("certPositive"));
        params.put("certSide",intent.getStringExtra("certSide"));


        // Listeners and observers are attached only after params and submitData exist, because
        // intiview uses both.
        intiview();
    }
    /**
     * Builds the verification-mode popup when popupWindow is null; intiview clears it before each
     * call, so every tap builds a new one. The popup is placed with showAtLocation: bottom gravity
     * with a two-thirds-height offset on API 24 and below, otherwise just below the root's
     * on-screen bottom. It is then anchored with showAsDropDown under spDropdown, the activity is
     * dimmed to half alpha, and the close and option views are wired.
     */
    protected void showPopuwindownListview(View v){
        if(popupWindow==null){
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View popupView = inflater.inflate(R.layout.item_refunck, null);
            textBack=popupView.findViewById(R.id.relay_back);
            item_refunck1=popupView.findViewById(R.id.item_refunck1);
            item_refunck2=popupView.findViewById(R.id.item_refunck2);
            popupWindow = new MyPopupWindow(popupView);
            //构造弹出框，指定其大小
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Being focusable and outside-touchable lets a tap outside close the popup, which
            // calls popupDismissListener to restore full alpha.
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);

            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
                popupWindow.showAtLocation( binding.getRoot(), Gravity.BOTTOM, 0, binding.getRoot().getHeight()*2/3);
            } else {
                int[] location = new int[2];
                binding.getRoot().getLocationOnScreen(location); //获取在屏幕上的绝对坐标
                popupWindow.showAtLocation(binding.getRoot(), Gravity.NO_GRAVITY, 0,
                        binding.getRoot().getHeight() + location[1]);
            }
            popupWindow.showAsDropDown(binding.spDropdown); //设置弹窗位置
            popupWindow.update();

            // This listener restores alpha however the popup closes, including the option taps
            // that only call dismiss().
            popupWindow.setOnDismissListener(new popupDismissListener());
//等于0为全透明，等于1为完全不透明
            backgroundAlpha(0.5f);
            popupWindow.setContentView(popupView);
        }

        /**
         * 点击收缩布局
         */
        textBack.setOnClickListener(view -> {
            backgroundAlpha(1f);
            popupWindow.dismiss();
        });
        /*
        选择打款验证方式点击事件
         */
        item_refunck1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.spDropdown.setText("手机号验证");
                // Writes "1", the same code the refundCheck extra uses for phone verification; the
                // option below writes "0".
                params.put("refundCheck","1");
                popupWindow.dismiss();
            }
        });
        item_refunck2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.spDropdown.setText("不验证");
                params.put("refundCheck","0");
                popupWindow.dismiss();
            }
        });
    }
    private void intiview(){
        binding.spDropdown.setOnClickListener(view -> {
            // Dropping the old window makes showPopuwindownListview rebuild and show it on every
            // tap.
            popupWindow = null;
            showPopuwindownListview(view);
        });




        //上传图片（证件包含）
        binding.relayoutUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Records the target slot before the gallery opens. The ID tile is disabled so it
                // cannot start a second pick until an upload result or a cancel enables it again.
                CROP_PHOTO=17;
                binding.relayoutUploadperson.setEnabled(false);
             pticds();
            }
        });

        binding.relayoutUploadperson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both tiles stay disabled until a cancel or the path observer enables them again.
                // Which side this pick fills is decided only when the gallery result arrives.
                CROP_PHOTO=18;
                binding.relayoutUpload.setEnabled(false);
                binding.relayoutUploadperson.setEnabled(false);
                pticds();
            }
        });
        //删除按钮监听
        binding.demchntCertPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Deleting restores the tile to 296 by 236 pixels, clears the preview and the
                // icon, removes the key from params so it is not submitted, and forgets the local
                // selection.
                binding.demchntCertPic.setImageResource(0);
                ViewGroup.LayoutParams layoutParams = binding.relayoutUpload.getLayoutParams();
                layoutParams.width= 296;
                layoutParams.height=236;
                binding.relayoutUpload.setLayoutParams(layoutParams);
                binding.mchntCertPic.setImageResource(0);
                params.remove("mchntCertPic");
                if(selectlist.size()>=1){
                    selectlist.remove(0);
                }

            }
        });
        binding.decertPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.decertPositive.setImageResource(0);
                ViewGroup.LayoutParams layoutParams = binding.relayoutUploadperson.getLayoutParams();
                layoutParams.width= 296;
                layoutParams.height=236;
                ViewGroup.LayoutParams layoutParams1 = binding.certPositive.getLayoutParams();
                // The front preview also collapses to zero width; a successful certPositive upload
                // widens it back to 296.
                layoutParams1.width=0;

                binding.relayoutUploadperson.setLayoutParams(layoutParams);
                binding.certPositive.setImageResource(0);
                binding.certPositive.setLayoutParams(layoutParams1);

                params.remove("certPositive");
                if(certPositivelist.size()>=1){
                    certPositivelist.remove(0);
                }
            }
        });
        binding.decertSide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                binding.decertSide.setImageResource(0);
                ViewGroup.LayoutParams layoutParams = binding.relayoutUploadperson.getLayoutParams();
                layoutParams.width= 296;
                layoutParams.height=236;
                binding.relayoutUploadperson.setLayoutParams(layoutParams);
                binding.certSide.setImageResource(0);
                params.remove("certSide");
                if(selectlistperson.size()>=1){
                    selectlistperson.remove(0);
                }
            }
        });


        //上传进度框显示
        submitData.getLoading().observe(this,b->{
            // The progress overlay follows SubmitData's loading flag.
            if(b){
                binding.progress.getRoot().setVisibility(View.VISIBLE);
            }else{
                binding.progress.getRoot().setVisibility(View.GONE);
            }
        });

        //上传图片路径返回地址
        submitData.getPath().observe(this,path->{

            // Routing uses the static codes set before the gallery opened. 17 means mchntCertPic;
            // otherwise CROP_SHAPE_PHOTO chooses the ID side, and its starting value 33 sends the
            // result to the front branch until onActivityResult sets 34.
            if(CROP_PHOTO==17){
                // A result whose text contains 失败 counts as a failed upload. It is shown as a
                // toast with code 99, and both tiles are enabled again so the user can retry.
                if(path.contains("失败")){
                    binding.mchntCertPic.setImageResource(0);
                    showResult(binding.getRoot(),"99",path);
                   binding.relayoutUpload.setEnabled(true);
                   binding.relayoutUploadperson.setEnabled(true);
                }else {
                    LogUtils.LOGD(TAG, "mchntCertPic=" + path);

                    // The preview shows the local file from the gallery selection, not the server
                    // path just received.
                    GlideEngine.createGlideEngine().loadImage(this, selectlist.get(0).getRealPath(), binding.mchntCertPic);

                    binding.demchntCertPic.setImageResource(R.drawable.ic_delete);
                    binding.relayoutUploadperson.setEnabled(true);
                    // The server path replaces any stored value, so the next submit sends the new
                    // image.
                    params.remove("mchntCertPic");
                    params.put("mchntCertPic", path);

                    if (params.get("mchntCertPic") != null) {
                        ViewGroup.LayoutParams layoutParams = binding.relayoutUpload.getLayoutParams();
                        layoutParams.width = 0;
                        binding.relayoutUpload.setLayoutParams(layoutParams);
                    }
                }
            }else if(CROP_SHAPE_PHOTO==33){
                LogUtils.LOGD(TAG, "certPositive=" + path);

                if(path.contains("失败")){
                    showResult(binding.getRoot(),"99",path);
                    binding.certPositive.setImageResource(0);
                    binding.relayoutUpload.setEnabled(true);
                    binding.relayoutUploadperson.setEnabled(true);

                    // Removing the failed front selection returns certPositivelist to size 0, so
                    // the next ID pick is again treated as the front.
                    certPositivelist.remove(0);
                }else {
                    ViewGroup.LayoutParams layoutParams = binding.certPositive.getLayoutParams();
                    // Widens the front preview back to 296, because a delete collapses it to 0.
                    layoutParams.width= 296;
                    binding.certPositive.setLayoutParams(layoutParams);
                    GlideEngine.createGlideEngine().loadImage(this, certPositivelist.get(0).getRealPath(), binding.certPositive);

                    binding.decertPositive.setImageResource(R.drawable.ic_delete);
                    binding.relayoutUpload.setEnabled(true);
                    binding.relayoutUploadperson.setEnabled(true);
                    params.remove("certPositive");
                    params.put("certPositive", path);


                    // The ID tile collapses only once both sides are in params. With only the
                    // front stored, it stays open so the back can still be picked.
                    if (params.get("certPositive") != null && params.get("certSide") != null) {
                        ViewGroup.LayoutParams layoutParams1 = binding.relayoutUploadperson.getLayoutParams();
                        layoutParams1.width = 0;
                        binding.relayoutUploadperson.setLayoutParams(layoutParams1);
                    }
                }

            }else if(CROP_SHAPE_PHOTO==34){
                LogUtils.LOGD(TAG, "certSide=" + path);

                if(path.contains("失败")){
                    showResult(binding.getRoot(),"99",path);
                    binding.certSide.setImageResource(0);

                    selectlistperson.remove(0);
                    binding.relayoutUpload.setEnabled(true);
                    binding.relayoutUploadperson.setEnabled(true);
                }else{
                    // As with the other slots, the preview comes from the local selection.
                    GlideEngine.createGlideEngine().loadImage(this, selectlistperson.get(0).getRealPath(),  binding.certSide);
                    binding.decertSide.setImageResource(R.drawable.ic_delete);

                    binding.relayoutUpload.setEnabled(true);
                    binding.relayoutUploadperson.setEnabled(true);
                    params.remove("certSide");
                    params.put("certSide",path);

                    if(params.get("certPositive")!=null && params.get("certSide")!=null){
                        ViewGroup.LayoutParams layoutParams = binding.relayoutUploadperson.getLayoutParams();
                        layoutParams.width=0;
                        binding.relayoutUploadperson.setLayoutParams(layoutParams);
                    }

                }

            }
        });
        //修改信息提交按钮
        binding.uploadInformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Name and phone go into params before validation, so a failed check still leaves
                // the typed values there. Submission happens only when both fields are non-empty
                // and MathUtils.checkTel accepts the phone; otherwise a toast with code 05 is
                // shown.
                editUserName = binding.editUserName.getText().toString();
                editUserTelephone = binding.editUserTelephone.getText().toString();
                params.put("mchntAdminName", editUserName);
                params.put("mchntAdminPhone", editUserTelephone);

                if (editUserName.isEmpty() || editUserTelephone.isEmpty()) {
                    showResult(binding.getRoot(), "05", "请输入正确的信息");
                    return;
                }
                if ((!MathUtils.checkTel(editUserTelephone))) {
                    showResult(binding.getRoot(), "05", "请输入正确的手机号码");
                    return;
                }
                submitData.upInformationData(params);

            }
        });


        //请求成功，错误返回
        submitData.getResponsMsg().observe(this,  responseBean->{
            // Server replies are shown with their own code and message. Request failures and SMS
            // view-model prompts use code 99.
            showResult(binding.getRoot(),responseBean.getRespCode(),responseBean.getRespMsg());
            LogUtils.LOGD(TAG,"responseCode="+responseBean);
        });
        //请求失败
        submitData.getfaile().observe(this,message->{
            showResult(binding.getRoot(),"99",message);
        });
        smsViewModel.getPromptEvent().observe(this,event -> {
            String content = event.getContentIfNotHandled();
            if(content!=null) {
                showResult(binding.getRoot(),"99",content);
            }
        });
        smsViewModel.getRescode().observe(this,responseBean -> {
            showResult(binding.getRoot(),responseBean.getRespCode(),responseBean.getRespMsg());
        });

    }

    /**
     * 调转页面系统相册
     */
    private void pticds(){
        // 相册选择
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1) //最大图片选择数量
                .minimumCompressSize(100) // 小于100kb的图片不压缩
                .forResult(188);
    }

    /**
     * Receives the gallery result for request code 188 and starts the upload for the slot that
     * CROP_PHOTO names. A cancel enables both tiles again; other result codes change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //判断请求码和解析结果是否成功

        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case 188:
                    if(CROP_PHOTO==17){
                        selectlist=PictureSelector.obtainMultipleResult(data);

                        // Only the first selected image is uploaded; pticds limits the selection
                        // to one with maxSelectNum(1).
                        submitData.upload(selectlist.get(0).getRealPath());
                    }else if(CROP_PHOTO==18){
                        // Since && binds tighter than ||, the pick goes to the back (34) when
                        // certSide is missing while certPositive is stored, or when one front
                        // selection is held. Example: both sides stored and the user deletes
                        // certSide, so certSide is null, certPositive is set and the list is
                        // empty, and the pick uploads as certSide. After both are deleted, neither
                        // key is in params and the list is empty, so the pick goes to the front
                        // (33).
                        if(params.get("certSide")==null && params.get("certPositive")!=null ||certPositivelist.size()==1){
                            CROP_SHAPE_PHOTO=34;
                            selectlistperson=PictureSelector.obtainMultipleResult(data);
                            submitData.upload(selectlistperson.get(0).getRealPath());
                        }else  if(certPositivelist.size()==0){
                            CROP_SHAPE_PHOTO=33;
                            certPositivelist=PictureSelector.obtainMultipleResult(data);

                            submitData.upload(certPositivelist.get(0).getRealPath());
                        }
                    }


                    break;

            }
        }else if(resultCode ==RESULT_CANCELED){
            binding.relayoutUpload.setEnabled(true);
            binding.relayoutUploadperson.setEnabled(true);
        }
    }

    //创建顶部点击
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar home button is handled. It closes the activity, and the call still
        // falls through to super.
        switch (item.getItemId()){
            case android.R.id.home:
                this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the code and message in a ToastShowWindow anchored to the given root view.
     */
    private void showResult(View root,String code,String msg){
        ToastShowWindow toastShowWindow =new ToastShowWindow (ChangeMerchantInformatioActivity.this,code,msg);
        toastShowWindow.show(root);
    }

    /**
     * Restores full opacity whenever the popup closes.
     */
    class popupDismissListener implements PopupWindow.OnDismissListener{
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }
    /**
     * Changes the alpha of the whole activity window; the popup uses this to dim the screen behind
     * it.
     */
    private void backgroundAlpha(float bgAlpha){
        WindowManager.LayoutParams lp  = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }
}
