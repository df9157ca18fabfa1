/*
 * Shows the user's phone number and lets them request an SMS verification code for it. The view is
 * inflated in onCreateView, and onViewCreated connects the SMS view model's countdown, loading and
 * response LiveData to the code button, the progress bar and a result popup. The button sends the
 * displayed number to the view model and refuses an empty one.
 */
package com.welbera.arcu2b.configuration.accouninformation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.welbera.arcu2b.R;
import com.welbera.arcu2b.common.data.source.UserRepository;
import com.welbera.arcu2b.common.data.source.local.LocalUser;
import com.welbera.arcu2b.common.ui.ToastShowWindow;
import com.welbera.arcu2b.databinding.FragmentNumberAuthenticationBinding;
import com.welbera.arcu2b.login.SMSVerificationViewModel;

import java.util.Locale;

public class NumberAuthenticationFragment extends Fragment {
    private FragmentNumberAuthenticationBinding binding;
    private LocalUser user;
    private SMSVerificationViewModel smsViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentNumberAuthenticationBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment, so the countdown state outlives a rebuilt view while the
        // fragment remains.
        smsViewModel = new ViewModelProvider(this).get(SMSVerificationViewModel.class);
        user = UserRepository.getInstance().getUser().getValue();
        binding.textPhoneNumber.setText(user.getMchntPhoneNum());
        // At 60 the button is disabled, values from 59 down to 1 only update the remaining-seconds
        // text, and at 0 the button is re-enabled with its original label.
        smsViewModel.getCountdown().observe(getViewLifecycleOwner(), second -> {
            binding.getVerCode.setText(String.format(Locale.CHINESE, "剩余%d秒", second));
            if (second == 60) {
                binding.getVerCode.setEnabled(false);
            } else if (second == 0) {
                binding.getVerCode.setEnabled(true);
                binding.getVerCode.setText(R.string.get_verification_code);
            }
        });
        // While a request is loading, the button is disabled and the spinner shown. Both are
        // reverted when loading ends.
        smsViewModel.getLoading().observe(getViewLifecycleOwner(), flag -> {
            if (flag) {
                binding.getVerCode.setEnabled(false);
                binding.smsProgress.setVisibility(View.VISIBLE);
            } else {
                binding.getVerCode.setEnabled(true);
                binding.smsProgress.setVisibility(View.GONE);
            }
        });
        smsViewModel.getRescode().observe(getViewLifecycleOwner(), bean ->
                showResult(binding.getRoot(), bean.getRespCode(), bean.getRespMsg()));
        binding.getVerCode.setOnClickListener(v -> {
            String phone = binding.textPhoneNumber.getText().toString();
            // An empty number is refused with result code "05" and a prompt, and no request is
            // made.
            if (TextUtils.isEmpty(phone)) {
                showResult(binding.getRoot(), "05", getString(R.string.phone_input));
                return;
            }
            smsViewModel.getCode(phone, null);

        });
    }


    private void showResult(View v, String result, String message) {
        ToastShowWindow toastShowWindow = new ToastShowWindow(getContext(), result, message);
        toastShowWindow.show(v);
    }
}
