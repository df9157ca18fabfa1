/*
 * Lets a user set a new password when the server requires it at sign-in. The phone number, old
 * password and token arrive as navigation arguments. One ViewModel sends SMS codes and drives the
 * countdown on the code button. The other submits the change and reports loading, errors, a result
 * popup and the return to sign-in. modifyPassword validates the form in a fixed order, stops at
 * the first failure with a toast, then sends MD5 hashes of the new password together with the old
 * password and the SMS code.
 */
package com.welbera.arcu2b.login.modify;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.welbera.arcu2b.databinding.FragmentModifyPasswordBinding;
import com.welbera.arcu2b.login.SMSVerificationViewModel;
import com.welbera.arcu2b.util.SecurityUtils;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 强制修改密码或初始密码更改（登录时服务端要求），手机号、原密码（MD5）和 token 由登录页传入
 */
public class ModifyPasswordFragment extends BaseFragment {

    private FragmentModifyPasswordBinding binding;
    private ModifyPasswordViewModel mViewModel;
    private SMSVerificationViewModel smsViewModel;
    private PasswordSeting passwordSteing;
    private ModifyPasswordFragmentArgs args;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentModifyPasswordBinding.inflate(inflater, container, false);
        Toolbar toolbar = binding.toolbar;
        // An empty title keeps the toolbar from showing a label.
        toolbar.setTitle("");
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        NavController navController = NavHostFragment.findNavController(this);
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder().build();
        // With an empty AppBarConfiguration no destination is top-level, so the toolbar shows an
        // up arrow that navigates up.
        NavigationUI.setupWithNavController(binding.toolbar, navController, appBarConfiguration);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // fromBundle throws if any of the three arguments is missing or null, so the screen cannot
        // work without them.
        args = ModifyPasswordFragmentArgs.fromBundle(getArguments());
        binding.phoneNumberValue.setText(args.getPhoneNumber());

        mViewModel = new ViewModelProvider(this).get(ModifyPasswordViewModel.class);
        smsViewModel = new ViewModelProvider(this).get(SMSVerificationViewModel.class);
        passwordSteing = new PasswordSeting();
        smsViewModel.getCountdown().observe(getViewLifecycleOwner(), integer -> {
            // The label shows the remaining seconds; for example, 45 gives "剩余45秒".
            binding.getVerCode.setText(String.format(Locale.CHINESE, "剩余%d秒", integer));
            // 倒计时60秒中禁用按钮
            if (integer == 60) {
                binding.getVerCode.setEnabled(false);
            }
            if (integer == 0) {
                binding.getVerCode.setEnabled(true);
                binding.getVerCode.setText(R.string.get_verification_code);
            }
        });
        smsViewModel.getPromptEvent().observe(getViewLifecycleOwner(), event -> {
            String message = event.getContentIfNotHandled();
            if (message != null) {
                // Error prompts use status "99", validation messages use "05", and server
                // responses pass their own respCode.
                showResult(binding.getRoot(), "99", message);
            }
        });
        // The response is shown directly rather than through an Event, with the server's respCode
        // as the toast status.
        smsViewModel.getRescode().observe(getViewLifecycleOwner(), response ->
                showResult(binding.getRoot(), response.getRespCode(), response.getRespMsg()));
        smsViewModel.getLoading().observe(getViewLifecycleOwner(), loading -> {
            binding.getVerCode.setEnabled(!loading);
            binding.smsProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
        });
        mViewModel.getPromptEvent().observe(getViewLifecycleOwner(), event -> {
            String message = event.getContentIfNotHandled();
            if (message != null) {
                showResult(binding.getRoot(), "99", message);
            }
        });
        mViewModel.getLoading().observe(getViewLifecycleOwner(), loading -> binding.confirm.setEnabled(!loading));
        mViewModel.getNavUpEvent().observe(getViewLifecycleOwner(), event -> {
            if (event.getContentIfNotHandled() != null) {
                // After a successful change, the user is sent to sign-in through a global action
                // rather than by popping back.
                NavHostFragment.findNavController(this).navigate(R.id.action_global_signInFragment);
            }
        });
        mViewModel.getResultShowingEvent().observe(getViewLifecycleOwner(), event -> {
            ResultPopupWindow.Result result = event.getContentIfNotHandled();
            if (result != null) {
                new ResultPopupWindow(requireContext(), result).show(binding.getRoot());
            }
        });

        // The code is sent to the phone number from the arguments, not to user input, and the
        // second argument is null.
        binding.getVerCode.setOnClickListener(v -> smsViewModel.getCode(args.getPhoneNumber(), null));
        binding.confirm.setOnClickListener(v -> modifyPassword());
    }

    private void modifyPassword() {
        String verCodeValue = binding.verCodeValue.getText().toString();
        if (TextUtils.isEmpty(verCodeValue)) {
            showResult(binding.getRoot(), "05", getString(R.string.password_Yanzhengma));
            return;
        }
        String pwdValue = binding.pwdValue.getText().toString();
        if (TextUtils.isEmpty(pwdValue)) {
            showResult(binding.getRoot(), "05", getString(R.string.password_newpassword));
            return;
        }
        // 密码的校验规则
        if (pwdValue.length() < 8 || pwdValue.length() > 20 || !passwordSteing.checkPassword(pwdValue)) {
            showResult(binding.getRoot(), "05", getString(R.string.password_guize));
            return;
        }
        String rePwdValue = binding.rePwdValue.getText().toString();
        if (TextUtils.isEmpty(rePwdValue)) {
            showResult(binding.getRoot(), "05", getString(R.string.password_newpasswordtoo));
            return;
        }
        // Compared as plain text before hashing, so newPwd and reNewPwd below always get the same
        // hash.
        if (!rePwdValue.equals(pwdValue)) {
            showResult(binding.getRoot(), "05", getString(R.string.password_equoldpassword));
            return;
        }

        Map<String, String> map = new LinkedHashMap<>();
        map.put("mobileNo", args.getPhoneNumber());
        // oldPwd is sent exactly as received; LoginViewModel fills it from the cached account's
        // password or "". Only the new password is hashed here.
        map.put("oldPwd", args.getOldPassword());
        String md5Pwd = SecurityUtils.getMd5(pwdValue);
        map.put("newPwd", md5Pwd);
        map.put("reNewPwd", md5Pwd);
        map.put("verifyCode", verCodeValue);
        // The token from the arguments goes along with the form; the ViewModel's loading state
        // disables confirm while the request runs.
        mViewModel.forceChangePassword(args.getToken(), map);
    }

    private void showResult(View v, String status, String msg) {
        new ToastShowWindow(getContext(), status, msg).show(v);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view is gone but the fragment may live on; observers are bound to the view
        // lifecycle, so none use the cleared binding.
        binding = null;
    }
}
