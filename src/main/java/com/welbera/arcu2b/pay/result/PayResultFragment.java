/*
 * Shows the outcome of a payment by observing a PayResultViewModel shared at activity scope and
 * binding the merchant, shop and cashier names and a TransInfo into the layout. The fragment never
 * loads the trade itself: some other code in the same activity must post the TransInfo into that
 * shared view model. The required navigation argument decides where the exit button leads, and the
 * bill button hands the order number and trade time to the PDF screen. In onCreate the fragment
 * also makes itself the start destination of the navigation graph.
 */
package com.welbera.arcu2b.pay.result;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.welbera.arcu2b.R;
import com.welbera.arcu2b.databinding.FragmentPayResultBinding;
import com.welbera.arcu2b.main.pdffile.PdfFileActivity;
import com.welbera.arcu2b.pay.barcode.BarcodeActivity;
import com.welbera.arcu2b.pay.scan.ScanActivity;
import com.welbera.arcu2b.util.AmountUtils;
import com.welbera.arcu2b.util.LogUtils;

/**
 * 支付结果页
 */
public class PayResultFragment extends Fragment {
    private final static String TAG = "PayResultFragment";
    private PayResultViewModel mViewModel;
    private FragmentPayResultBinding binding;
    private NavController navController;
    /**
     * Holds a navigation action id, but only as a marker that the exit button compares against; it
     * is never passed to navController.
     */
    private int id;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        navController = NavHostFragment.findNavController(this);
        // Makes the current destination, this result screen, the graph's start destination.
        // getCurrentDestination() must be non-null at this point, or the chained getId() call
        // throws.
        navController.getGraph().setStartDestination(navController.getCurrentDestination().getId());


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPayResultBinding.inflate(inflater, container, false);
        // Scoped to the activity rather than the fragment, so the TransInfo set elsewhere in the
        // same activity is the one observed here.
        mViewModel = new ViewModelProvider(requireActivity()).get(PayResultViewModel.class);

        //替换Toolbar
        Toolbar toolbar = binding.myAwesomeToolbar;
        toolbar.setTitle("");
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every observer is tied to the view lifecycle, so none fires after onDestroyView has set
        // binding to null.
        mViewModel.merchantName.observe(
                getViewLifecycleOwner(), s -> binding.merchantNameValue.setText(s));
        mViewModel.shopName.observe(
                getViewLifecycleOwner(), s -> binding.shopNameValue.setText(s));
        mViewModel.staffName.observe(
                getViewLifecycleOwner(), s -> binding.cashierValue.setText(s));
        mViewModel.getTransInfo().observe(getViewLifecycleOwner(), transInfo -> {
            binding.ivSign.setImageResource(
                    transInfo.isTransSuccess() ? R.drawable.ic_success : R.drawable.ic_failure);
            binding.tvResult.setText(transInfo.isTransSuccess() ? R.string.pay_succeeded : R.string.pay_failed);
            // On success the actual amount is shown, while the dues row below always shows the
            // requested transAmount. On failure the amount and bill button are hidden and the
            // status description is shown as the cause.
            if(transInfo.isTransSuccess()){
                binding.amount.setVisibility(View.VISIBLE);
                binding.amount.setText(getString(R.string.amount_with_currency_sign,
                        AmountUtils.fen2Yuan(transInfo.getActualAmount())));
            } else{
                binding.amount.setVisibility(View.GONE);
                binding.btnParticulars.setVisibility(View.GONE);
                binding.failureCause.setVisibility(View.VISIBLE);
                binding.failureCause.setText(transInfo.getTransStatusDesc());
            }
            binding.duesValue.setText(
                    getString(R.string.amount_with_currency_sign,
                            AmountUtils.fen2Yuan(transInfo.getTransAmount())));
            binding.payModeValue.setText(transInfo.getPayMode());
            binding.orderNoValue.setText(transInfo.getOutTradeNo());
            binding.textPayNumber.setText(transInfo.getTradeId());

            // 备注动态显示
            if(transInfo.getRemark()!=null){
                // Remark rows work like this: with both remarks present, each fills its own row;
                // with only remark present, the merchant-remark row is hidden. With only a
                // merchant remark present, it moves into the first row under the merchant-remark
                // label.
                binding.remark.setText(R.string.remark);
                binding.textRemark.setText(transInfo.getRemark());
                if(transInfo.getMchntRemark()!=null){
                    binding.mchntRemark.setText(R.string.mchntRemark);
                    binding.textMchntRemark.setText(transInfo.getMchntRemark());
                }else {
                    binding.mchntRemark.setVisibility(View.GONE);
                    binding.textMchntRemark.setVisibility(View.GONE);
                }
            }else if(transInfo.getRemark()==null) {
                // With neither remark present, the second row is hidden and the first row stays
                // visible but is blanked to empty text.
                binding.mchntRemark.setVisibility(View.GONE);
                binding.textMchntRemark.setVisibility(View.GONE);
                if(transInfo.getMchntRemark()!=null){
                    binding.remark.setText(R.string.mchntRemark);
                    binding.textRemark.setText(transInfo.getMchntRemark());
                }else {
                    binding.remark.setText("");
                    binding.textRemark.setText("");
                }
            }

            //查看账单按钮
            binding.btnParticulars.setOnClickListener(view1 -> {
                Intent intent = new Intent(getActivity(), PdfFileActivity.class);
                intent.putExtra("outTradeId", transInfo.getOutTradeNo());
                intent.putExtra("transDateTime", transInfo.getTransDatetime());
                // A static flag on PdfFileActivity rather than an intent extra; it is set before
                // startActivity so the new activity sees it.
                PdfFileActivity.download = true;
                startActivity(intent);
            });
        });

        // 判断是从那个按钮跳转过来的
        if(PayResultFragmentArgs.fromBundle(getArguments()).getTiaozhuanid().equals("first")){
            // "first" selects the input-amount action and any other value selects the
            // specify-amount action. fromBundle throws if the argument is missing.
            id = R.id.action_payResultFragment_to_inputAmountFragment;
        }else{
            id = R.id.action_payResultFragment_to_specifyAmountFragment;
        }
        // 退出交易 按钮 退出到 返回扫码或者固定金额界面
        binding.btnExit.setOnClickListener(
                view1 -> {
                    // finish() only schedules the host activity's end, so the startActivity call
                    // below still runs. "first" leads to BarcodeActivity and anything else leads
                    // to ScanActivity.
                    getActivity().finish();
                    Intent intent;
                    if(id == R.id.action_payResultFragment_to_inputAmountFragment){
                        intent = new Intent();
                        startActivity(new Intent(getContext(), BarcodeActivity.class));
                    }else{
                        intent = new Intent();
                        startActivity(new Intent(getContext(), ScanActivity.class));
                    }

                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The fragment can outlive its view, so the binding is dropped here so that the old view
        // hierarchy is not kept.
        binding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        LogUtils.LOGD(TAG, "----------------onDestroy------------------");
    }
}
