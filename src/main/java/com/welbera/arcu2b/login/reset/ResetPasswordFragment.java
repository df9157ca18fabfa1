/*
 * Presents a password-reset form with phone number, SMS code, new password and repeat fields, and
 * a hint popup that opens shortly after the view is created. SMS code requests go through
 * SMSVerificationViewModel, whose countdown drives the code button's text and enabled state. The
 * confirm button checks the fields in order and passes a map with the MD5-hashed password to
 * ResetPasswordViewModel. Both view models report back through LiveData observed with the view
 * lifecycle. Prompts and server replies appear as toast windows, the reset outcome appears in a
 * ResultPopupWindow, and a navigation event returns to sign-in.
 */
package com.welbera.arcu2b.login.reset;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.welbera.arcu2b.R;
import com.welbera.arcu2b.common.base.BaseFragment;
import com.welbera.arcu2b.common.ui.ResultPopupWindow;
import com.welbera.arcu2b.common.ui.ToastShowWindow;
import com.welbera.arcu2b.databinding.FragmentResetPasswordBinding;
import com.welbera.arcu2b.login.SMSVerificationViewModel;
import com.welbera.arcu2b.login.modify.PasswordSeting;
import com.welbera.arcu2b.main.home.MyPopupWindow;
import com.welbera.arcu2b.util.MathUtils;
import com.welbera.arcu2b.util.SecurityUtils;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 *密码重置
 */
public class ResetPasswordFragment extends BaseFragment {

    private FragmentResetPasswordBinding binding;


    private ResetPasswordViewModel mViewModel;
    private SMSVerificationViewModel smsViewModel;

    private PasswordSeting passwordSteing;

    private MyPopupWindow popupWindow = null;//展示窗口类
    private ImageView imageViewBack;
    private TextView textBack;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment. A
     * message with what 0 clears popupWindow first, so each delivery makes toastHiht build and
     * show a new popup.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==0){
                //重置密码弹窗提示
                popupWindow = null;
                toastHiht();
            }
        }
    };
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentResetPasswordBinding.inflate(inflater, container, false);
        Toolbar toolbar = binding.toolbar;
        toolbar.setTitle("");
        // Navigation
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        NavController navController = NavHostFragment.findNavController(this);
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder().build();
        NavigationUI.setupWithNavController(binding.toolbar, navController, appBarConfiguration);
        //重置密码弹窗提示
        handler.sendEmptyMessageDelayed(0,100);
        return binding.getRoot();
    }
    //重置密码弹窗提示
    private void toastHiht(){
        // A popup is built only when none is held. The close listeners below are attached on every
        // call, using the views captured when the popup was built.
        if(popupWindow==null){
            LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.reset_password, null);
            imageViewBack = view.findViewById(R.id.listview_back2);
            textBack = view.findViewById(R.id.text_iss);
            popupWindow = new MyPopupWindow(view);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // On SDK 24 and below, the popup is centred with a y offset of half the root height.
            // For example, a 1600 px root gives an offset of 800. Later versions use no offset.
            if (Build.VERSION.SDK_INT <=24){
                //7.0及以下
                popupWindow.showAtLocation(binding.getRoot(), Gravity.CENTER, 0, binding.getRoot().getHeight()/2);
            }else {
                //7.0以上
                popupWindow.showAtLocation(binding.getRoot(), Gravity.CENTER, 0, 0);

            }
            popupWindow.setContentView(view);
            popupWindow.setFocusable(true);
            // 设置允许在外点击消失
            popupWindow.setOutsideTouchable(true);
            popupWindow.setOnDismissListener(new popupDismissListener());
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.showAsDropDown(binding.getRoot());
            //设置弹窗外的阴影
            backgroundAlpha(0.7f);
            popupWindow.update();
        }

        textBack.setOnClickListener(v -> {
            popupWindow.dismiss();
            backgroundAlpha(1f);
        });

        imageViewBack.setOnClickListener(v -> {
            popupWindow.dismiss();
            backgroundAlpha(1f);
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // ViewModelProvider(this) scopes both view models to this fragment, so the countdown and
        // any request in flight survive a view re-creation but not removal of the fragment.
        mViewModel = new ViewModelProvider(this).get(ResetPasswordViewModel.class);
        smsViewModel =new ViewModelProvider(this).get(SMSVerificationViewModel.class);
        passwordSteing=new PasswordSeting();
        // Each tick shows "剩余N秒" (N seconds left). The value 60 disables the button and 0
        // re-enables it and restores the original label. Values in between leave the enabled state
        // as it was.
        smsViewModel.getCountdown().observe(getViewLifecycleOwner(),
                integer -> {
                    binding.getVerCode.setText(String.format(Locale.CHINESE,"剩余%d秒",integer));
                    // 倒计时60秒中禁用按钮
                    if (integer == 60) {
                        binding.getVerCode.setEnabled(false);
                    }

                    if (integer == 0) {
                        // 0秒钟启用按钮，并改变按钮文字
                        binding.getVerCode.setEnabled(true);
                        binding.getVerCode.setText(R.string.get_verification_code);
                    }
                });
        // Only non-null content reaches the toast, and it is always shown with the status literal
        // "99".
        smsViewModel.getPromptEvent().observe(getViewLifecycleOwner(), event -> {
            String message = event.getContentIfNotHandled();
            if (message != null) {
                showResult(binding.getRoot(),"99",message);
            }
        });
        // The server's response code and message go to the toast unchanged.
        smsViewModel.getRescode().observe(getViewLifecycleOwner(), response -> {
            showResult(binding.getRoot(),response.getRespCode(),response.getRespMsg());

        });
        // While an SMS request runs, the button is disabled and the progress indicator shown. Both
        // are undone when loading turns false.
        smsViewModel.getLoading().observe(getViewLifecycleOwner(), loading -> {
            if (loading) {
                binding.getVerCode.setEnabled(false);
                binding.smsProgress.setVisibility(View.VISIBLE);
            } else {
                binding.getVerCode.setEnabled(true);
                binding.smsProgress.setVisibility(View.GONE);
            }
        });
        mViewModel.getPromptEvent().observe(getViewLifecycleOwner(), event -> {
            String message = event.getContentIfNotHandled();
            if (message != null) {
                showResult(binding.getRoot(),"99",message);
            }
        });
        // Blocks repeat submissions while a reset request is in flight.
        mViewModel.getLoading().observe(getViewLifecycleOwner(), loading -> {
            if (loading) {
                binding.confirm.setEnabled(false);
            } else {
                binding.confirm.setEnabled(true);
            }
        });
        // The view model posts this event right after a successful result, so the fragment moves
        // to the global sign-in destination.
        mViewModel.getNavUpEvent().observe(getViewLifecycleOwner(), event -> {
            Object result = event.getContentIfNotHandled();
            if (result != null) {
                NavHostFragment.findNavController(this).navigate(R.id.action_global_signInFragment);
            }
        });

        mViewModel.getResultShowingEvent().observe(getViewLifecycleOwner(), event -> {
            ResultPopupWindow.Result result = event.getContentIfNotHandled();
            if (result != null) {
                showResult1(binding.getRoot(),result);
            }
        });

        // The phone number must be non-empty and pass MathUtils.checkTel before the code is
        // requested with the second argument "1". Each failure shows a toast with status "05" and
        // stops.
        binding.getVerCode.setOnClickListener(v -> {
            String phoneNumber = binding.phoneNumberValue.getText().toString();
            if (TextUtils.isEmpty(phoneNumber)) {
                showResult(binding.getRoot(),"05",getString(R.string.phone_input));

                return;
            }

            if (!MathUtils.checkTel(phoneNumber)) {
                showResult(binding.getRoot(),"05","请输入正确的手机号码");
                return;
            }

            smsViewModel.getCode(phoneNumber, "1");
        });

        binding.confirm.setOnClickListener(v -> resetPassword());
    }

    /**
     * 重置密码
     */
    private void resetPassword() {
        // The checks run in order and stop at the first failure with a status "05" toast. The
        // order is: phone empty, code empty, password empty, password rule, repeat empty, repeat
        // mismatch. Here the phone number is only checked for emptiness, not format.
        String phoneNumber = binding.phoneNumberValue.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            showResult(binding.getRoot(),"05",getString(R.string.phone_input));
            return;
        }

        String verCodeValue = binding.verCodeValue.getText().toString();
        if (TextUtils.isEmpty(verCodeValue)) {
            showResult(binding.getRoot(),"05",getString(R.string.password_Yanzhengma));
            return;
        }

        String pwdValue = binding.pwdValue.getText().toString();
        if (TextUtils.isEmpty(pwdValue)) {
            showResult(binding.getRoot(),"05",getString(R.string.password_newpassword));
            return;
        }

        // 密码的校验规则
        if (pwdValue.length() < 8 || pwdValue.length() > 20 || !passwordSteing.checkPassword(pwdValue)){
            showResult(binding.getRoot(),"05",getString(R.string.password_guize));

            return;
        }

        String rePwdValue = binding.rePwdValue.getText().toString();
        if (TextUtils.isEmpty(rePwdValue)) {
            showResult(binding.getRoot(),"05",getString(R.string.password_newpasswordtoo));
            return;
        }

        // The comparison is exact and case-sensitive, and it runs only after the first password
        // has passed the rule check.
        if (!rePwdValue.equals(pwdValue)) {
            showResult(binding.getRoot(),"05",getString(R.string.password_equoldpassword));
            return;
        }

        // LinkedHashMap keeps insertion order, so Gson writes the JSON keys in the order they are
        // put here.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("mobileNo", phoneNumber);

        // The same MD5 hash fills both newPwd and reNewPwd, so the plaintext password is never put
        // into the request map.
        String md5Pwd = SecurityUtils.getMd5(pwdValue);
        map.put("newPwd", md5Pwd);
        map.put("reNewPwd", md5Pwd);
        map.put("verifyCode", verCodeValue);

        mViewModel.resetPassword(map);
    }
    private void showResult1(View v, ResultPopupWindow.Result result) {
        // requireContext throws if the fragment is no longer attached when the result event
        // arrives.
        new ResultPopupWindow(requireContext(), result).show(v);

    }
    private void showResult(View v,String status, String msg) {

        new ToastShowWindow(getContext(),status,msg).show(v);

    }
    /**
     * 设置屏幕背景透明
     */
    private void backgroundAlpha(float alpha) {
        // 设置屏幕背景
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }
    /**
     * Restores full opacity on any dismissal, including an outside touch, which
     * setOutsideTouchable enables.
     */
    class popupDismissListener implements PopupWindow.OnDismissListener{
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops a pending hint message, because toastHiht reads binding, which is cleared on the
        // next line.
        handler.removeMessages(0);
        binding = null;
    }
}
