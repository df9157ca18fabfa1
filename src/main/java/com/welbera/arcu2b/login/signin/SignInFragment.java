/*
 * Drives the sign-in screen for password and WeChat login. When the view is created it asks for a
 * captcha image, starts MainActivity if a stored login exists, and posts delayed Handler messages
 * whose codes choose which popup or result window appears. signIn validates the fields and hashes
 * the password before calling LoginViewModel.login. LiveData observers on the activity-scoped
 * LoginViewModel then send the outcome to merchant selection, the password-change screen,
 * MainActivity or an error window. On a rooted device the click listeners are attached only after
 * a warning popup is dismissed, and the popups share the popupWindow field and dim the window
 * while open.
 */
package com.welbera.arcu2b.login.signin;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.welbera.arcu2b.R;
import com.welbera.arcu2b.common.base.BaseFragment;
import com.welbera.arcu2b.common.base.RepeatClick;
import com.welbera.arcu2b.common.http.TokenInterceptor;
import com.welbera.arcu2b.common.ui.ToastShowWindow;
import com.welbera.arcu2b.databinding.FragmentSignInBinding;
import com.welbera.arcu2b.h5.JsActivity;
import com.welbera.arcu2b.h5.h5Url;
import com.welbera.arcu2b.login.LoginActivity;
import com.welbera.arcu2b.login.LoginViewModel;
import com.welbera.arcu2b.login.data.Account;
import com.welbera.arcu2b.main.MainActivity;
import com.welbera.arcu2b.main.MainViewModel;
import com.welbera.arcu2b.main.home.MyPopupWindow;
import com.welbera.arcu2b.root.CheckRootPath;
import com.welbera.arcu2b.util.LogUtils;
import com.welbera.arcu2b.util.MySharedPreferences;
import com.welbera.arcu2b.util.SecurityUtils;
import com.welbera.arcu2b.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class SignInFragment extends BaseFragment {

    private  static  final String TAG = "SignInFragment";
    private FragmentSignInBinding binding;

    private LoginViewModel loginViewModel;

    private MainViewModel viewModel;

    private MyPopupWindow popupWindow;

    TextView close = null;

    /**
     * Static flag read here. The "00" success message is shown only when it is true and the
     * launching intent carries chengPassWord "00", and it is reset after scheduling so a recreated
     * view does not repeat the message.
     */
    public static boolean isCheng=false;

    TextView oldLogin = null;

    ImageView iv =null;

    /**
     * WeChat Open SDK handle; signInByWechat sends the authorization request through it.
     */
    private IWXAPI api;
    private NavController navController;
    /**
     * Extra read from the hosting activity's intent in onViewCreated; a value of "00" together
     * with isCheng triggers the modify-succeeded window.
     */
    private String chengPassWord;
    public static Boolean xiaohui =false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created in onCreate, so one handle serves the fragment instance across view recreations.
        api = WXAPIFactory.createWXAPI(requireContext(), "YOUR_WECHAT_APP_ID", false);

    }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            binding = FragmentSignInBinding.inflate(inflater, container, false);
            return binding.getRoot();

        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Scoped to the activity, so this LoginViewModel and its LiveData are the same
            // instance for every fragment hosted by that activity.
            loginViewModel = new ViewModelProvider(requireActivity()).get(LoginViewModel.class);
            // Requests the first captcha at once; the image arrives through the getVerCode
            // observer registered below.
            loginViewModel.getVerificationCode();
            // Scoped to this fragment and used only for the stored-login check.
            viewModel = new ViewModelProvider(this).get(MainViewModel.class);
            boolean isLogin = viewModel.checkLogin();
            // A stored login starts MainActivity but neither finishes the host activity nor stops
            // the rest of this setup.
            if (isLogin) {
                LogUtils.LOGD("tag====","======="+isLogin);
                Intent intent = new Intent(getActivity(), MainActivity.class);
                startActivity(intent);
            }
            // Raised while this screen is shown and lowered again in onStop.
            LoginActivity.needAlarm = true;

            navController = NavHostFragment.findNavController(this);

            Intent in = getActivity().getIntent();
            chengPassWord =in.getStringExtra("chengPassWord");
            LogUtils.LOGD("tag","chengPassWord"+ chengPassWord);
            // The extra is absent on a normal launch, so the null check comes before comparing it
            // with "00".
            if (chengPassWord !=null){
                if (chengPassWord.equals("00")&&isCheng==true) {
                    handler.sendEmptyMessageDelayed(0,500);
                    isCheng = false;
                }
            }
            // Message 6 opens the old-user popup after 300 ms, but only if the fragment is still
            // visible when the message is handled.
            handler.sendEmptyMessageDelayed(6,300);

           boolean isUpdate= in.getBooleanExtra("isUpdateUser",false) ;
            // When launched with isUpdateUser while TokenInterceptor.connection is set, message 1
            // clears that flag after 500 ms and shows the offline notice.
            if (isUpdate){
                if (TokenInterceptor.connection){
                    handler.sendEmptyMessageDelayed(1,500);
                }

            }


            // On a rooted device the privacy checkbox is disabled and no listeners are attached
            // until the root warning is confirmed. Because isRootWorn is stored as "true" below,
            // only the first such launch shows the warning, and later launches re-enable the
            // checkbox and attach listeners at once.
            if (CheckRootPath.getInstance().isRoot()) {
                //弹窗或吐司提示检测到ROOT权限
                LogUtils.LOGE(TAG,"当前设备是root设备");
                new MySharedPreferences(getContext());
                binding.cbPrivacyPolicy.setEnabled(false);
                String isRoot = MySharedPreferences.getData("isRootWorn","false");
                if(!Boolean.parseBoolean(isRoot)) {
                    handler.sendEmptyMessageDelayed(4,1000);

                }else{
                    binding.cbPrivacyPolicy.setEnabled(true);
                    setOnClike();

                }
                // Written on every rooted launch, so the next launch takes the else branch.
                MySharedPreferences.saveData("isRootWorn","true");

            } else {
                setOnClike();

            }



            // Each new captcha replaces the shown image; a null value is logged and ignored.
            loginViewModel.getVerCode().observe(getViewLifecycleOwner(), verCode -> {
                if (verCode == null) {
                    LogUtils.LOGE(TAG, "verCode 为 null");
                    return;
                }
                // BitmapFactory.decodeByteArray returns null for bytes it cannot decode, which
                // leaves the ImageView empty.
                Bitmap bitmap = BitmapFactory.decodeByteArray(verCode.getPic(), 0, verCode.getPic().length);
                binding.ivVerCode.setImageBitmap(bitmap);
            });

            // Routes a login result. A null user is ignored. A user with neither merchant info nor
            // several merchants shows an error. Several merchants go to merchant selection.
            // Otherwise the user is saved and MainActivity replaces the host activity.
            loginViewModel.getUser().observe(getViewLifecycleOwner(), user -> {

                LogUtils.LOGD(TAG,"user observer 被触发");
                if (user == null) {
                    LogUtils.LOGE(TAG, "user 为 null");
                    return;
                } else if (user.getMchntInfo() == null && !user.hasMultiMerchants()) {
                    showResult(binding.getRoot(),"99","后台返回数据异常");
                    return;
                }

                if (user.hasMultiMerchants()) {
                    Navigation.findNavController(view).navigate(R.id.action_signInFragment_to_merchantSelectFragment);
                }  else {
                    // saveUser is told whether a login already existed; on failure the screen
                    // stays here with an error window.
                    boolean success = loginViewModel.saveUser(loginViewModel.isAlreadyLogin());
                    if (!success) {
                      showResult(binding.getRoot(),"99", "保存用户信息失败");
                        return;
                    }

                    // Both branches start MainActivity and finish the host activity, so Back does
                    // not return to sign-in; they differ only in their log line.
                    if(loginViewModel.isAlreadyLogin()){
                        LogUtils.LOGD(TAG,"----------------跳转主页----------------");
                        Intent mainIntent = new Intent(requireContext(), MainActivity.class);
                        startActivity(mainIntent);
                        getActivity().finish();
                    }else{
                        LogUtils.LOGD(TAG,"----------------跳转主页111----------------");
                        Intent mainIntent = new Intent(requireContext(), MainActivity.class);
                        startActivity(mainIntent);
                        getActivity().finish();
                    }
                }
            });

            // The null check skips an event whose content was already taken. The three map values
            // feed the Directions factory, which throws IllegalArgumentException if any of them is
            // null.
            loginViewModel.getUpdatePwdEvent().observe(getViewLifecycleOwner(), event -> {
                Map<String, String> map = event.getContentIfNotHandled();
                if (map != null) {
                    SignInFragmentDirections.ActionSignInFragmentToModifyPasswordFragment direction =
                            SignInFragmentDirections.actionSignInFragmentToModifyPasswordFragment(
                                    map.get("phoneNumber"),
                                    map.get("oldPassword"),
                                    map.get("token")
                            );
                    Navigation.findNavController(view).navigate(direction);
                }
            });

            // The prompt text is kept in the toast field and shown 500 ms later by message 2.
            // Since the field holds only the latest text, two prompts within that delay both
            // display the newer one.
            loginViewModel.getPromptEvent().observe(getViewLifecycleOwner(), event -> {
                LogUtils.LOGD(TAG, "promptEvent observer 被触发");
                toast = event.getContentIfNotHandled();
                if (toast != null) {
                    handler.sendEmptyMessageDelayed(2,500);

                }
            });

            // Both login buttons stay disabled while a request runs, so a second login cannot
            // start until loading reports false.
            loginViewModel.getLoading().observe(getViewLifecycleOwner(), isLoading -> {
                if (isLoading) {
                    binding.signIn.setEnabled(false);
                    binding.ibWechat.setEnabled(false);

                    showProgressDialog();
                } else {
                    binding.signIn.setEnabled(true);
                    binding.ibWechat.setEnabled(true);
                    dismissProgressDialog();
                }
            });

            // Shows a spinner over the captcha while a new image is being fetched.
            loginViewModel.getVerCodeLoading().observe(getViewLifecycleOwner(), isLoading -> {
                if (isLoading) {
                    binding.verCodeProgress.setVisibility(View.VISIBLE);
                } else {
                    binding.verCodeProgress.setVisibility(View.GONE);
                }
            });

        }

    /**
     * Attaches every click listener on the screen. It runs at start on a non-rooted device and
     * again whenever a popup's close control is tapped; each setOnClickListener call replaces the
     * view's earlier listener.
     */
    private void setOnClike() {
        binding.oldUser.setOnClickListener(Navigation.createNavigateOnClickListener(
                R.id.action_signInFragment_to_oldUserXInXinFragment));

        binding.ivVerCode.setOnClickListener(view1 -> {
            loginViewModel.getVerificationCode();
        });

        binding.signIn.setOnClickListener(view1 -> {
            signIn();
        });





        binding.resetPwd.setOnClickListener(Navigation.createNavigateOnClickListener(
                R.id.action_signInFragment_to_resetPasswordFragment));



        binding.ibWechat.setOnClickListener(view1 -> {

            signInByWechat();
            // Set after every tap, including taps where signInByWechat returned early without
            // sending a request.
            WXEntryActivity.aBoolean =true;

        });

        binding.tvPrivacyPolicy.setOnClickListener(view1 ->  {

            // When RepeatClick.isThreeClick reports true the tap is ignored; otherwise the
            // agreement page opens in JsActivity through the Weburl extra.
            if(RepeatClick.isThreeClick()){//重复点击时不再往下进行
                return;
            }
            Intent in = new Intent(getActivity(), JsActivity.class);
            in.putExtra("Weburl", h5Url.getH5urlAhrcu("/agreement"));
            startActivity(in);
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        /* 用于关闭警报 */
        LoginActivity.needAlarm = false;

    }

    /**
     * Shows the root warning. It disables the root view, dismisses any popup already open, and
     * shows the root_warning layout centered over a dimmed window. Its confirm text re-enables the
     * checkbox, attaches the listeners and restores full alpha.
     */
    private  void  toastHiht(){
        Log.d(TAG, "toastHiht: ====");
        binding.getRoot().setEnabled(false);

        TextView tv = null;
        if (popupWindow != null) { popupWindow.dismiss(); popupWindow = null; }
        if (popupWindow ==null){
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.root_warning,null);
            tv = view.findViewById(R.id.text_confin);

            popupWindow = new MyPopupWindow(view);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

            // On API 24 and below the popup is offset by half the root view's height; newer
            // versions center it with no offset.
            if(Build.VERSION.SDK_INT<=24){
                popupWindow.showAtLocation(binding.getRoot(), Gravity.CENTER,0, binding.getRoot().getHeight()/2);
            }else{
                popupWindow.showAtLocation(binding.getRoot(),Gravity.CENTER,0,0);
            }

            //搞定popupWindow和view的显示
            popupWindow.setContentView(view);
            //初始化背景alpha
            backgroundAlpha(0.7f);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.showAsDropDown(binding.getRoot());//显示的结果就是PopupWindow出现的位置
            popupWindow.update();

        }


        tv.setOnClickListener(v -> {
            popupWindow.dismiss();
            binding.cbPrivacyPolicy.setEnabled(true);
            setOnClike();
            backgroundAlpha(1f);
        });
    }

    /**
     * Builds the old-user hint popup only when no popup is open. It colors the two phrases inside
     * the hint text and wires three controls: close and the X icon return to the screen with
     * listeners attached, and the sign-in control navigates to the old-user screen.
     */
    private  void olduserToast(){
        if (popupWindow ==null){
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View view = inflater.inflate(R.layout.toast_hint,null);
            TextView tvto =view.findViewById(R.id.text_hintToast);
            String text = tvto.getText().toString();
            String[] tex = new String[]{"老用户绑定","老用户登录"};
            //匹配每个需要设置颜色的字符串
            SpannableString mSpan = new SpannableString(text);
            for(int i=0;i<2;i++) {
                String m = tex[i];
                // The span covers the phrase's own characters; with two characters before "老用户绑定",
                // start is 2 and end is 7 for its 5 characters.
                int start = text.indexOf(m);//起始位置
                int end = start + m.length();
                mSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#0053A6")), start, end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvto.setText(mSpan);




            close = view.findViewById(R.id.old_close);
            oldLogin = view.findViewById(R.id.old_signIn);
            iv = view.findViewById(R.id.iv_close);

            popupWindow = new MyPopupWindow(view);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

            if(Build.VERSION.SDK_INT<=24){
                popupWindow.showAtLocation(binding.getRoot(), Gravity.CENTER,0, binding.getRoot().getHeight()/2);
            }else{
                popupWindow.showAtLocation(binding.getRoot(),Gravity.CENTER,0,0);
            }

            //搞定popupWindow和view的显示

            popupWindow.setContentView(view);
            //初始化背景alpha
            backgroundAlpha(0.7f);
            // Focusable plus outside-touchable lets a tap outside or Back dismiss the popup, and
            // popupDismissListener then restores the window alpha.
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setOnDismissListener(new popupDismissListener());
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.showAsDropDown(binding.getRoot());//显示的结果就是PopupWindow出现的位置
            popupWindow.update();

        }

        close.setOnClickListener(v -> {
            popupWindow.dismiss();
            binding.cbPrivacyPolicy.setEnabled(true);
            setOnClike();
            backgroundAlpha(1f);
        });

        iv.setOnClickListener(v -> {
            popupWindow.dismiss();
            binding.cbPrivacyPolicy.setEnabled(true);
            setOnClike();
            backgroundAlpha(1f);
        });

        oldLogin.setOnClickListener(v -> {
            popupWindow.dismiss();
            binding.cbPrivacyPolicy.setEnabled(true);
            backgroundAlpha(1f);
            // This control leaves through navigation instead of calling setOnClike, because the
            // screen is being left.
            navController.navigate(R.id.action_signInFragment_to_oldUserXInXinFragment);

        });

    }

    /**
     * Sets the alpha of the whole activity window: 0.7 dims it behind a popup and 1 restores it.
     * Every path that closes a popup must pass 1f, or the screen stays dimmed.
     */
    private void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
        layoutParams.alpha = alpha;
        getActivity().getWindow().setAttributes(layoutParams);
    }

    /**
     * Restores full alpha on any dismissal of the old-user popup, including outside taps and Back,
     * which bypass the button handlers.
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * Latest prompt text from promptEvent, read when message 2 is handled.
     */
    private String toast ;

    /**
     * Runs the delayed UI steps posted from onViewCreated and the prompt observer, keyed by
     * msg.what. Pending messages are removed in onDestroyView, so none runs after binding is
     * cleared.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what){
                case 0:
                  showResult(binding.getRoot(),"00",getString(R.string.modify_succeeded));

                    break;
                case 1:
                    TokenInterceptor.connection = false;
                    showResult(binding.getRoot(),"05",getString(R.string.off_line));
                    break;
                case 2:
                    showResult(binding.getRoot(),"99", toast);
                    break;
                case 3:
                    showResult(binding.getRoot(),"00", getString(R.string.old_user_toast));
                case 4:
                    toastHiht();
                    break;
                case 6:
                    // Visibility is checked when the message is handled, 300 ms after posting, so
                    // a fragment already navigated away from skips the popup.
                    if (SignInFragment.this.isVisible()) {
                        if (SignInFragment.this.getUserVisibleHint() ) {
                            olduserToast();
                        }
                    }

                    break;


            }

        }
    };



    /**
     * Checks run in order: WeChat must be installed, then the privacy checkbox must be ticked.
     * Only then is an authorization request sent with scope snsapi_userinfo. The WeChat SDK
     * returns the result to WXEntryActivity, not to this fragment.
     */
    private void signInByWechat() {
        if (!isWechatInstalled()) {
            showResult(binding.getRoot(),"99", getString(R.string.please_anzhangwx));
            return;
        }

        if (!binding.cbPrivacyPolicy.isChecked()) {
            showResult(binding.getRoot(),"05",getString(R.string.please_reading));
            return;
        }

        SendAuth.Req request = new SendAuth.Req();
        request.scope = "snsapi_userinfo";
        request.state = "none";
        api.sendReq(request);
    }

    /**
     * Looks up the WeChat package by name; NameNotFoundException means it is not installed.
     */
    private boolean isWechatInstalled() {
        boolean installed;
        try {
            requireContext().getPackageManager().getPackageInfo("com.tencent.mm", 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Validates the fields in order and stops at the first failure with one hint. The account must
     * be 1 to 32 characters (33 shows the limit message), the password non-empty, the captcha
     * non-empty and the privacy box ticked. Only then does the Account reach LoginViewModel.login.
     */
    private void signIn() {
        String username = binding.etAccount.getText().toString();
        if (TextUtils.isEmpty(username)) {
           showResult(binding.getRoot(),"05", "用户名不能为空");
            return;
        } else {
            if(username.length()>32){
                showResult(binding.getRoot(),"05", "账号不超过32位");
                return;
            }
        }

        String password = binding.etPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            showResult(binding.getRoot(),"05", getString(R.string.password_input));
            return;
        } else {
            // Only the MD5 digest goes into Account and the request; the raw text stays in the
            // EditText.
            password = SecurityUtils.getMd5(password);
        }

        String verCode = binding.etVerCode.getText().toString();
        if (TextUtils.isEmpty(verCode)) {
           showResult(binding.getRoot(),"05", getString(R.string.password_Yanzhengma));
            return;
        }

        if (!binding.cbPrivacyPolicy.isChecked()) {
            showResult(binding.getRoot(),"05", "请阅读并勾选用户隐私政策");
            return;
        }

        Account account = new Account(username, password, verCode);
        loginViewModel.login(account);
    }

    /**
     * Creates a new ToastShowWindow on each call, anchored to the given view, with the result code
     * and message passed through.
     */
    private void showResult(View view, String setText, String toastText) {
        ToastShowWindow toast = new ToastShowWindow(getContext(), setText, toastText);
        toast.show(view);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending delayed messages are cleared before binding is nulled, so no handler case
        // touches a null binding.
        handler.removeCallbacksAndMessages(null);
        binding = null;
    }
}
