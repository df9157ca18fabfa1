package com.welbera.arcu2b.pay.scan.amount;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;
import com.welbera.arcu2b.R;
import com.welbera.arcu2b.common.base.BaseFragment;
import com.welbera.arcu2b.common.text.DecimalDigitsInputFilter;
import com.welbera.arcu2b.common.ui.MyKeyboard;
import com.welbera.arcu2b.common.ui.ToastShowWindow;
import com.welbera.arcu2b.databinding.FragmentSpecifyAmountBinding;
import com.welbera.arcu2b.login.modify.PasswordSeting;
import com.welbera.arcu2b.pay.TransInfo;
import com.welbera.arcu2b.pay.result.PayResultViewModel;
import com.welbera.arcu2b.util.LogUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;

/**
 * 扫码收款: the cashier enters the amount on the on-screen keyboard (a simple calculator), scans
 * the customer's pay code with ToolbarCaptureActivity and SpecifyAmountViewModel pays by it. The
 * result goes to the pay result screen, an unexpected status to the status dialog.
 */
public class SpecifyAmountFragment extends BaseFragment {
    private static final String TAG = "SpecifyAmountFragment";

    private SpecifyAmountViewModel mViewModel;
    private FragmentSpecifyAmountBinding binding;
    private final PasswordSeting passwordSeting = new PasswordSeting();
    /** The number before a pending operator key (+ - × ÷), and that operator. */
    private BigDecimal operand;
    private String operator;

    // 扫描顾客付款码；取消时 contents 为 null
    private final ActivityResultLauncher<ScanOptions> barcodeLauncher =
            registerForActivityResult(new ScanContract(), result -> {
                String payCode = result.getContents();
                if (payCode == null) {
                    LogUtils.LOGD(TAG, "Cancelled");
                } else {
                    mViewModel.locateAndPay(payCode);
                }
            });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSpecifyAmountBinding.inflate(inflater, container, false);
        Toolbar myAwesomeToolbar = binding.myAwesomeToolbar;
        myAwesomeToolbar.setTitle("");
        ((AppCompatActivity) getActivity()).setSupportActionBar(myAwesomeToolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mViewModel = new ViewModelProvider(this).get(SpecifyAmountViewModel.class);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewModel.staffName.observe(getViewLifecycleOwner(), binding.cashierValue::setText);

        // The amount comes from MyKeyboard; the system keyboard stays hidden.
        EditText etAmount = binding.textFieldAmount.getEditText();
        etAmount.setShowSoftInputOnFocus(false);
        etAmount.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(8, 2)});
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().startsWith(".")) {
                    showResult(binding.getRoot(), "05", "第一个数字不能为小数点");
                    s.delete(0, 1);
                    return;
                }
                binding.realAmountValue.setText(s.length() == 0 ? "" : getString(R.string.amount_with_currency_sign,
                        new BigDecimal(s.toString()).setScale(2, RoundingMode.HALF_UP)));
            }
        });
        binding.keyboard.setOnKeyboardListener(new MyKeyboard.OnKeyboardListener() {
            @Override
            public void onInput(String text) {
                if (text.matches("[0-9.]")) {
                    etAmount.getText().append(text);
                } else {
                    // An operator key keeps the result so far and starts the next number.
                    operand = calculate();
                    operator = operand == null ? null : text;
                    etAmount.setText("");
                    etAmount.setHint(operand == null ? getString(R.string.input_money) : operand.toPlainString() + text);
                }
            }

            @Override
            public void onDelete() {
                Editable amount = etAmount.getText();
                if (amount.length() > 0) amount.delete(amount.length() - 1, amount.length());
            }

            @Override
            public void onClear() {
                clear();
            }

            @Override
            public void onEqual() {
                equal();
            }

            @Override
            public void onScan() {
                equal();
                scan();
            }
        });
        binding.btnConfirm.setOnClickListener(v -> {
            equal();
            scan();
        });

        mViewModel.getLoading().observe(getViewLifecycleOwner(), loading ->
                binding.progress.getRoot().setVisibility(loading ? View.VISIBLE : View.GONE));
        mViewModel.getPromptEvent().observe(getViewLifecycleOwner(), event -> {
            String prompt = event.getContentIfNotHandled();
            if (prompt != null) {
                showResult(binding.getRoot(), "99", prompt);
            }
        });
        mViewModel.getUnexpectedTransStatusEvent().observe(getViewLifecycleOwner(), event -> {
            Map<String, String> status = event.getContentIfNotHandled();
            if (status != null) {
                NavHostFragment.findNavController(this).navigate(SpecifyAmountFragmentDirections
                        .actionSpecifyAmountToTransStatus(status.get("transStatus"), status.get("transStatusDesc")));
            }
        });
        mViewModel.getNavToResultEvent().observe(getViewLifecycleOwner(), event -> {
            TransInfo transInfo = event.getContentIfNotHandled();
            if (transInfo != null) {
                // Activity-scoped, so the result screen reads it after this screen is left.
                new ViewModelProvider(requireActivity()).get(PayResultViewModel.class).setTransInfo(transInfo);
                // Anything but "first" makes the result screen come back to ScanActivity.
                NavHostFragment.findNavController(this).navigate(
                        SpecifyAmountFragmentDirections.actionSpecifyAmountToPayResult("scan"));
            }
        });
    }

    private void clear() {
        operand = null;
        operator = null;
        binding.etAmount.setText("");
        binding.etAmount.setHint(R.string.input_money);
    }

    /** Replaces the input with the result of any pending operation. */
    private void equal() {
        BigDecimal result = calculate();
        clear();
        if (result != null) binding.etAmount.setText(result.toPlainString());
    }

    /**
     * operand operator input, e.g. 12 + 3.5 gives 15.5; the input alone when no operator is
     * pending; null when there is nothing to calculate.
     */
    private BigDecimal calculate() {
        String text = binding.etAmount.getText().toString();
        BigDecimal input = text.isEmpty() ? null : new BigDecimal(text);
        if (operand == null || operator == null || input == null) return input == null ? operand : input;
        switch (operator) {
            case "+":
                return operand.add(input);
            case "-":
                return operand.subtract(input);
            case "×":
                return operand.multiply(input).setScale(2, RoundingMode.HALF_UP);
            default:
                return input.signum() == 0 ? BigDecimal.ZERO : operand.divide(input, 2, RoundingMode.HALF_UP);
        }
    }

    /**
     * Checks the amount, caches it with the note and opens the scanner for the customer's code.
     */
    private void scan() {
        String amount = binding.etAmount.getText().toString();
        if (TextUtils.isEmpty(amount)) {
            showResult(binding.getRoot(), "05", "请输入金额");
            return;
        }
        if (!passwordSeting.isNumeric(amount)) {
            showResult(binding.getRoot(), "99", "金额不能为零，无法交易");
            return;
        }
        mViewModel.cache(new BigDecimal(amount).setScale(2, RoundingMode.HALF_UP).toString(),
                binding.etNote.getText().toString());
        barcodeLauncher.launch(new ScanOptions()
                .setOrientationLocked(false)
                .setPrompt(getString(R.string.title_scan1))
                .setCaptureActivity(ToolbarCaptureActivity.class));
    }

    private void showResult(View v, String respCode, String respDesc) {
        new ToastShowWindow(getContext(), respCode, respDesc).show(v);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mViewModel.stopTransactionPoll();
    }
}
