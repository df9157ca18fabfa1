/*
 * Collects a payment amount and an optional note, then navigates to the barcode display screen
 * with both as string arguments. The view model supplies the cashier name from the stored user.
 * The amount field is filtered as it is typed, and a leading decimal point is removed with a
 * prompt. Each change redraws a two-decimal preview in the real-amount view. On confirm, empty
 * text is rejected and the rest is checked with PasswordSeting.isNumeric. Only text that passes is
 * rounded to two decimals and sent on.
 */
package com.welbera.arcu2b.pay.barcode.amount;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

import com.welbera.arcu2b.R;
import com.welbera.arcu2b.common.base.BaseFragment;
import com.welbera.arcu2b.common.text.DecimalDigitsInputFilter;
import com.welbera.arcu2b.common.ui.ToastShowWindow;
import com.welbera.arcu2b.databinding.FragmentInputAmountBinding;
import com.welbera.arcu2b.login.modify.PasswordSeting;
import com.welbera.arcu2b.util.LogUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class InputAmountFragment extends BaseFragment {
    private static final String TAG = "InputAmountFragment";

    private InputAmountViewModel mViewModel;
    private FragmentInputAmountBinding binding;
    private PasswordSeting passwordSeting;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = FragmentInputAmountBinding.inflate(inflater, container, false);

        //设置标题栏
        Toolbar myAwesomeToolbar = binding.myAwesomeToolbar;
        // The title is blanked so the toolbar shows only the up arrow and the layout's own
        // content. The casts below require the host to be an AppCompatActivity.
        myAwesomeToolbar.setTitle("");
        ((AppCompatActivity) getActivity()).setSupportActionBar(myAwesomeToolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The view model is scoped to this fragment, so it is recreated whenever the fragment is.
        mViewModel = new ViewModelProvider(this).get(InputAmountViewModel.class);

        SpannableString input = new SpannableString(getString(R.string.input_money));
        // Add the absolute size span to the spannable string
        // Set the hint text size to 17sp
        input.setSpan(new AbsoluteSizeSpan(17, true), 0, input.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The hint is wrapped in an immutable SpannedString so the 17sp size span stays attached
        // to the hint text.
        binding.etDues.setHint(new SpannedString(input));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The cashier label follows the user's staff name for as long as this view exists.
        mViewModel.staffName.observe(getViewLifecycleOwner(), binding.cashierValue::setText);

        passwordSeting = new PasswordSeting();

        EditText etDues = binding.textFieldDues.getEditText();
        // The filter runs before the text changes, so the watcher below only sees text it has
        // accepted.
        etDues.setFilters(new InputFilter[] {new DecimalDigitsInputFilter(8, 2)});
        etDues.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Deleting the dot edits the text again, which fires this watcher once more. On
                // that pass the text no longer starts with a dot, so the loop ends. For example,
                // ".5" becomes "5".
                if (etDues.getText().toString().startsWith(".")) {
                    showResult(binding.getRoot(), "05", "第一个数字不能为小数点");
                    etDues.getText().delete(0,1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() != 0) {
                    // Rounds half up to two places for display. For example, "12.345" shows as
                    // 12.35 and "7" shows as 7.00. An empty field clears the preview instead.
                    BigDecimal dues =
                            new BigDecimal(s.toString()).setScale(2, RoundingMode.HALF_UP);
                    binding.realAmountValue.setText(getString(R.string.amount_with_currency_sign, dues));
                }
                else {
                    binding.realAmountValue.setText("");
                }
            }
        });

        binding.btnConfirm.setOnClickListener(view1 -> {
            String dues = etDues.getText().toString();

            // Empty input stops here with code 05, before any BigDecimal parsing.
            if (TextUtils.isEmpty(dues)) {
                showResult(binding.getRoot(), "05", "请输入金额");
                return;
            }

            // Input rejected by isNumeric shows the code 99 failure message and does not navigate.
            if(passwordSeting.isNumeric(dues)) {
                // The amount is sent with two decimals, so "5.5" becomes "5.50". The note is sent
                // exactly as typed and may be empty, but never null.
                NavDirections action =
                        InputAmountFragmentDirections.actionInputAmountFragmentToBarcodeShowingFragment(
                                new BigDecimal(dues).setScale(2, RoundingMode.HALF_UP).toString(), binding.etNote.getText().toString());
                NavHostFragment.findNavController(this).navigate(action);
            }else {
                showResult(binding.getRoot(), "99", "金额不能为零；生码失败，无法交易");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is released with the view so the fragment does not hold the old view tree
        // while it sits on the back stack.
        binding = null;
    }

    private void showResult(View v, String respCode, String respDesc) {
        // Each call creates a new ToastShowWindow anchored to the given view.
        new ToastShowWindow(getContext(), respCode, respDesc).show(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.LOGD(TAG, "----------------onDestroy------------------");
    }
}
