/*
 * Shows a QR code for the amount and merchant remark passed from the amount screen. It also shows
 * a countdown and a spinner while the code is fetched. A spinner appears again while the
 * transaction is being checked. The view model owns the work. locateAndApply requests a code URL,
 * and the URL is encoded here into a bitmap. Observers are registered before the first
 * locateAndApply call, and the refresh button repeats that call. Single-use events either show a
 * prompt, go to a status screen for unexpected transaction states, or pass a TransInfo to the
 * activity-scoped result view model and navigate to the result screen.
 */
package com.welbera.arcu2b.pay.barcode.showing;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.welbera.arcu2b.R;
import com.welbera.arcu2b.common.base.BaseFragment;
import com.welbera.arcu2b.common.data.source.UserRepository;
import com.welbera.arcu2b.common.data.source.local.LocalUser;
import com.welbera.arcu2b.common.ui.ToastShowWindow;
import com.welbera.arcu2b.databinding.FragmentBarcodeShowingBinding;
import com.welbera.arcu2b.pay.TransInfo;
import com.welbera.arcu2b.pay.result.PayResultViewModel;
import com.welbera.arcu2b.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class BarcodeShowingFragment extends BaseFragment {
    private static final String TAG = "BarcodeShowingFragment";

    private BarcodeShowingViewModel mViewModel;
    private FragmentBarcodeShowingBinding binding;
    /**
     * Counts emissions of transaction loading since the last start or refresh. It decides whether
     * a true value shows or hides the transaction spinner.
     */
    private int i = 0;


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentBarcodeShowingBinding.inflate(inflater, container, false);
        mViewModel = new ViewModelProvider(this).get(BarcodeShowingViewModel.class);
        //设置标题栏
        Toolbar myAwesomeToolbar = binding.myAwesomeToolbar;
        myAwesomeToolbar.setTitle("");
        ((AppCompatActivity) getActivity()).setSupportActionBar(myAwesomeToolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both arguments come from the Bundle built by InputAmountFragmentDirections.
        String amount = BarcodeShowingFragmentArgs.fromBundle(getArguments()).getAmount();
        String mchntRemark = BarcodeShowingFragmentArgs.fromBundle(getArguments()).getMchntRemark();
        LogUtils.LOGD(TAG, "amount = " + amount);
        binding.amount.setText(getString(R.string.amount_with_currency_sign, amount));
        binding.duesValue.setText(getString(R.string.amount_with_currency_sign, amount));

        // getValue reads the current user without observing it. If no user is loaded yet, the logo
        // lookup below throws a NullPointerException.
        LocalUser user = UserRepository.getInstance().getUser().getValue();

        //门店logo
        LogUtils.LOGD("user.getStoreLogo()=","===="+user.getStoreLogo());

        Glide.with(getActivity())
                .load(System.getProperty("arcu2b.pay.images", "https://pay.example:1443")+user.getStoreLogo())   // 图片url地址
                .placeholder(R.drawable.ic_merchant)   // 占位图
                .error(R.drawable.ic_merchant)    // 设置错误图片
                .into(binding.merchantIcon);//填充图片的ImageView

        mViewModel.merchantName.observe(getViewLifecycleOwner(), binding.merchantName::setText);

        // Both sizes are already converted to whole pixels, as the encoder expects.
        int barcodeWidth = getResources().getDimensionPixelSize(R.dimen.barcode_width);
        int barcodeHeight = getResources().getDimensionPixelSize(R.dimen.barcode_height);
        LogUtils.LOGD(TAG, "barcode width = " + barcodeWidth + ", barcode height = " + barcodeHeight);
        mViewModel.getQrCodeUrl().observe(getViewLifecycleOwner(), url -> {
            try {
                // UTF-8 allows non-ASCII characters in the URL, MARGIN 1 keeps the quiet zone one
                // module wide, and level H adds the most error correction, which makes the code
                // denser.
                Map<EncodeHintType, Object> hintMap = new HashMap<EncodeHintType, Object>();
                hintMap.put(EncodeHintType.CHARACTER_SET, "utf-8");
                hintMap.put(EncodeHintType.MARGIN, 1);
                hintMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);

                BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                Bitmap bitmap =
                        barcodeEncoder.encodeBitmap(url, BarcodeFormat.QR_CODE, barcodeWidth, barcodeHeight, hintMap);
                binding.barcode.setImageBitmap(bitmap);
                // The second image is set only after a successful encode.
                binding.imageView.setImageResource(R.drawable.ic_arcu_pay);
            } catch (WriterException e) {
                // If encoding fails, the error is only logged and the barcode view keeps its
                // previous bitmap.
                e.printStackTrace();
            }
        });

        Animation animation = AnimationUtils.loadAnimation(requireContext(), R.anim.refresh_button_animation);
        mViewModel.getLoading().observe(getViewLifecycleOwner(), loading -> {
            // The refresh button is disabled while loading so a second request cannot start in the
            // middle of one.
            if (loading) {
                binding.refreshButton.setEnabled(false);
                binding.refreshButton.startAnimation(animation);
                binding.progress.getRoot().setVisibility(View.VISIBLE);
            } else {
                binding.refreshButton.setEnabled(true);
                binding.refreshButton.clearAnimation();
                binding.progress.getRoot().setVisibility(View.GONE);
            }
        });
        
        mViewModel.getPromptEvent().observe(getViewLifecycleOwner(), promptEvent -> {
            // getContentIfNotHandled returns the prompt once. When the view is recreated and
            // receives the stored event again, it gets null and shows nothing.
            String prompt = promptEvent.getContentIfNotHandled();
            if (prompt != null) {
                showResult(binding.getRoot(), "99", prompt);
            }
        });

        mViewModel.getCountdown().observe(getViewLifecycleOwner(), countdownValue -> {
            binding.countdown.setText(getString(R.string.barcode_countdown, countdownValue));
            // At zero the countdown text is replaced by the expired message. Any other value is
            // formatted into the countdown string.
            if (countdownValue == 0) {
                binding.countdown.setText(R.string.barcode_expired);
            }
        });

        mViewModel.getTransactionLoading().observe(getViewLifecycleOwner(), loading -> {
            // The first true after a start shows the spinner, and the second true hides it. Any
            // later true leaves the spinner as it is, and false always hides it. For example,
            // true, true, true shows, hides, then leaves it hidden.
            i++;
            if (loading) {
                Log.d(TAG, "onViewCreated: count" +i);

                if (i == 1) {
                    binding.transactionProgress.setVisibility(View.VISIBLE);

                } else if (i == 2){
                    binding.transactionProgress.setVisibility(View.GONE);
                }
            } else {
                binding.transactionProgress.setVisibility(View.GONE);
            }
        });

        mViewModel.getUnexpectedTransStatusEvent().observe(getViewLifecycleOwner(), event -> {
            Map<String, String> status = event.getContentIfNotHandled();
            if (status != null) {
                // A status map without these keys sends nulls into the action arguments.
                NavHostFragment.findNavController(BarcodeShowingFragment.this)
                        .navigate(BarcodeShowingFragmentDirections.actionBarcodeShowingToTransStatus(status.get("transStatus"), status.get("transStatusDesc")));
            }
        });

        mViewModel.getNavToResultEvent().observe(getViewLifecycleOwner(), event -> {
            TransInfo transInfo = event.getContentIfNotHandled();
            if (transInfo != null) {
                // The result view model is scoped to the activity, so the result screen reads the
                // same instance and the TransInfo set here.
                PayResultViewModel payResultViewModel = new ViewModelProvider(requireActivity()).get(PayResultViewModel.class);
                payResultViewModel.setTransInfo(transInfo);
                NavDirections action = BarcodeShowingFragmentDirections.actionBarcodeShowingToPayResult("first");
                Navigation.findNavController(view).navigate(action);
            }
        });


        // 调用locateAndApply方法来触发二维码生成
        mViewModel.locateAndApply(amount, mchntRemark);

        binding.refreshButton.setOnClickListener(view1 ->{
            LogUtils.LOGD(TAG, "refresh button clicked");
            // Resetting the counter lets the next transaction loading cycle show its spinner
            // again.
            i = 0;
            mViewModel.locateAndApply(amount, mchntRemark);
        });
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
        LogUtils.LOGD(TAG, "----------------onDestroy------------------");
        // Stopping happens in onDestroy rather than onDestroyView, so the countdown and polling
        // keep running while the fragment is on the back stack without a view.
        mViewModel.stopCountdown();
        mViewModel.stopTransactionPoll();
    }
}
