/*
 * Runs the screen where an existing user sets a new password for the staff name passed in as a
 * navigation argument. The user first requests an SMS code through SMSVerificationViewModel, which
 * drives the countdown label, the loading spinner and the error prompts. On submit, the handler
 * checks the fields in a fixed order, MD5-hashes both password entries and hands them to
 * SetingPasswordViewmodel.commit together with the phone number, the code, the staff name and
 * SelectRoleFragment's static staff id list. Replies come back through LiveData: each one is shown
 * with showResult, and a code of "00" navigates to the sign-in screen.
 */
package com.welbera.arcu2b.login.olduser.setingpassword;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.welbera.arcu2b.R;
import com.welbera.arcu2b.common.ui.ToastShowWindow;
import com.welbera.arcu2b.databinding.FragmentSetingPasswordBinding;
import com.welbera.arcu2b.login.SMSVerificationViewModel;
import com.welbera.arcu2b.login.modify.PasswordSeting;
import com.welbera.arcu2b.login.olduser.selectrole.SelectRoleFragment;
import com.welbera.arcu2b.util.MathUtils;
import com.welbera.arcu2b.util.SecurityUtils;

import java.util.Locale;

public class SetingPasswordFragment extends Fragment {
    /**
     * Set in onCreateView and read by every observer and click listener registered in
     * onViewCreated.
     */
    private FragmentSetingPasswordBinding binding;
    private NavController navController;
    private PasswordSeting passwordSteing;
    private SMSVerificationViewModel smsViewModel;
    /**
     * Created with new in onViewCreated rather than through a ViewModelProvider, so a fresh
     * instance comes with each new view, and a reply posted to an earlier instance is not seen by
     * the new view's observers.
     */
    private SetingPasswordViewmodel setingPasswordViewmodel;
    /**
     * Holds the last prompt message taken from setingPasswordViewmodel's event, or null if the
     * content was null.
     */
    private String toast;
    public SetingPasswordFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned root view to the
        // container itself.
        binding = FragmentSetingPasswordBinding.inflate(inflater, container, false);
        Toolbar toolbar = binding.toolbar;
        // An empty title keeps the toolbar from showing a label next to the up arrow.
        toolbar.setTitle("");
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        navController = NavHostFragment.findNavController(this);
        // A builder given no top-level destinations makes NavigationUI treat this screen as
        // non-top-level, so the toolbar shows an up arrow that pops the back stack.
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder()
                .build();
        NavigationUI.setupWithNavController(binding.toolbar, navController, appBarConfiguration);
        passwordSteing=new PasswordSeting();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment, so the countdown and loading state survive a configuration
        // change as long as the fragment does.
        smsViewModel = new ViewModelProvider(this).get(SMSVerificationViewModel.class);
        setingPasswordViewmodel = new SetingPasswordViewmodel();

        // The label shows the remaining seconds. At 60 the button is disabled, and at 0 it is
        // enabled again with its original text, so the values in between leave the enabled state
        // as it is.
        smsViewModel.getCountdown().observe(getViewLifecycleOwner(), (aLong) -> {
            binding.getVerCode.setText(String.format(Locale.CHINESE, "剩余%d秒", aLong));
            if (aLong == 60) {
                binding.getVerCode.setEnabled(false);
            } else if (aLong == 0) {
                binding.getVerCode.setEnabled(true);
                binding.getVerCode.setText(R.string.get_verification_code);
            }
        });

        // fromBundle throws IllegalArgumentException if the arguments lack a non-null staffName.
        SetingPasswordFragmentArgs args=SetingPasswordFragmentArgs.fromBundle(getArguments());
        String staffName=args.getStaffName();
        binding.oldUserNameValue.setText(staffName);
        // SMS-side prompt messages are shown with code "99", and a null content (nothing left to
        // show) is skipped.
        smsViewModel.getPromptEvent().observe(getViewLifecycleOwner(), (stringEvent) -> {
            String msg = stringEvent.getContentIfNotHandled();
            if (msg != null) {
                showResult(binding.getRoot(), "99", msg);
            }
        });

        smsViewModel.getRescode().observe(getViewLifecycleOwner(), (bean) -> {
            showResult(binding.getRoot(), bean.getRespCode(), bean.getRespMsg());
        });

        // While an SMS request is in progress, the button is disabled and the spinner is shown,
        // and both are reversed when loading ends.
        smsViewModel.getLoading().observe(getViewLifecycleOwner(), (b) -> {
            if (b) {
                binding.getVerCode.setEnabled(false);
                binding.smsProgress.setVisibility(View.VISIBLE);
            }else {
                binding.getVerCode.setEnabled(true);
                binding.smsProgress.setVisibility(View.GONE);
            }
        });
      //获取验证码
        binding.getVerCode.setOnClickListener(v -> {
            String mobile = binding.phoneNumberValue.getText().toString();
            if (TextUtils.isEmpty(mobile)) {
                showResult(binding.getRoot(), "05", getString(R.string.phone_input));
                return;
            }
            if(!MathUtils.checkTel(mobile)){
                showResult(binding.getRoot(), "05", "请输入正确的手机号码");
                return;
            }
            smsViewModel.getCode(mobile, null);
        });
        //点击提交按钮的时候
        binding.confirm.setOnClickListener(v -> {
            if (binding.pwdValue.getText().toString().isEmpty() ){
                showResult(binding.getRoot(), "05", getString(R.string.password_newpassword));
                return;
            };
            // The length test is inclusive at both ends: 8 and 20 characters pass, but 7 or 21
            // fail even if checkPassword accepts the text.
            if (!(passwordSteing.checkPassword(binding.pwdValue.getText().toString()))|| binding.pwdValue.getText().toString().length()<8 || binding.pwdValue.getText().toString().length()>20){
                showResult(binding.getRoot(), "05", getString(R.string.password_guize));
                return;
            }
            if (binding.rePwdValue.getText().toString().isEmpty()){
                showResult(binding.getRoot(), "05", getString(R.string.password_newpasswordtoo));
                return;
            };
            if (binding.rePwdValue.getText().toString().isEmpty()){
                showResult(binding.getRoot(), "05", getString(R.string.password_newpasswordtoo));
                return;
            };
            if (!binding.pwdValue.getText().toString().equals(binding.rePwdValue.getText().toString())){
                showResult(binding.getRoot(), "05", getString(R.string.password_equoldpassword));
                return;
            };

            if (TextUtils.isEmpty(binding.verCodeValue.getText().toString())){
                showResult(binding.getRoot(), "05", getString(R.string.password_Yanzhengma));
                return;
            };
            // Both entries are hashed here, so commit receives only the MD5 strings and not the
            // typed passwords.
            String rePwd= SecurityUtils.getMd5(binding.rePwdValue.getText().toString());
            String newpwd= SecurityUtils.getMd5(binding.pwdValue.getText().toString());
            // staffIds is read from a static field on SelectRoleFragment, so its value at the
            // moment of the tap is what is sent.
            setingPasswordViewmodel.commit(rePwd,newpwd,binding.phoneNumberValue.getText().toString(),binding.verCodeValue.getText().toString(),binding.oldUserNameValue.getText().toString(), SelectRoleFragment.staffIds);
            });
        // Every reply is shown to the user, but only the code "00" leaves the screen for sign-in.
        setingPasswordViewmodel.getData().observe(getViewLifecycleOwner(),(previewBean -> {
            showResult(binding.getRoot(), previewBean.getRespCode(), previewBean.getRespMsg());
            if (previewBean.getRespCode().equals("00")){
                //跳转登录页
                navController.navigate(R.id.action_global_signInFragment);
            }
        }));

        // Network or parse failures from commit arrive here as a message and are shown with code
        // "99".
        setingPasswordViewmodel.getPromptEvent().observe(getViewLifecycleOwner(), event -> {
            toast = event.getContentIfNotHandled();
            if (toast != null) {
                showResult(binding.getRoot(), "99", toast);
            }
        });


    }

    /**
     * A new ToastShowWindow is built for each call and anchored to the given view, and respCode is
     * passed through to it.
     */
    private void showResult(View v, String respCode, String respMsg) {
        ToastShowWindow toastShowWindow = new ToastShowWindow(getContext(), respCode, respMsg);
        toastShowWindow.show(v);
    }

}
