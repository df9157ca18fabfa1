/*
 * Form for registering a device. It collects a serial number (from navigation arguments, typed, or
 * scanned as a barcode), a shop and a note, and submits them through AddDeviceViewModel. The shop
 * comes either from the activity-scoped DeviceManageViewModel selection or from the list that
 * DevicesViewModel delivers, which is offered in a picker. The static flag
 * DevicesFragment.IS_SHEBEI decides whether the navigation arguments are read. On a "00" response
 * the hosting activity is restarted after a delay. onDestroy clears the shared selection so the
 * next instance starts without it.
 */
package com.welbera.arcu2b.device.add;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;
import com.welbera.arcu2b.R;
import com.welbera.arcu2b.common.Event;
import com.welbera.arcu2b.common.base.BaseFragment;
import com.welbera.arcu2b.common.ui.ToastShowWindow;
import com.welbera.arcu2b.databinding.FragmentAddDeviceBinding;
import com.welbera.arcu2b.device.DeviceManageActivity;
import com.welbera.arcu2b.device.DeviceManageViewModel;
import com.welbera.arcu2b.device.list.DevicesFragment;
import com.welbera.arcu2b.device.list.DevicesViewModel;
import com.welbera.arcu2b.device.shop.Shop;
import com.welbera.arcu2b.main.home.data.ShopItemSecondBen;
import com.welbera.arcu2b.pay.scan.amount.ToolbarCaptureActivity;
import com.welbera.arcu2b.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class AddDeviceFragment extends BaseFragment {

    private static final String TAG = "AddDeviceFragment";

    private FragmentAddDeviceBinding binding;
    private AddDeviceViewModel mViewModel;
    private DeviceManageViewModel deviceManageViewModel;

    /**
     * Stays null unless the navigation arguments are read in onCreateView, and is then passed
     * unchanged to addDevice.
     */
    private String deviceId = null;
    /**
     * Last chosen shop id. It can be set by the shared-selection observer, by the first entry of a
     * delivered shop list, or by a picker choice, whichever comes last.
     */
    private String shopid = null;
    /**
     * Store names shown by the picker, kept parallel by index with shopidList.
     */
    private List listData = new ArrayList();
    private List<String> shopidList = new ArrayList();
    private OptionsPickerView optionsPickerView;
    private DevicesViewModel devicesViewModel;
    /**
     * Reset to 1 in onCreateView and incremented on each tap of the shop field. A shop list that
     * arrives with count still at 1 only fills the field. Once the field has been tapped, a list
     * delivery also opens the picker.
     */
    private int count;
    private List<ShopItemSecondBen> datasBeanList;
    private String categoryName;
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = FragmentAddDeviceBinding.inflate(inflater, container, false);
        Toolbar myAwesomeToolbar = binding.myAwesomeToolbar;
        myAwesomeToolbar.setTitle("");
        ((AppCompatActivity) getActivity()).setSupportActionBar(myAwesomeToolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // 使用 requireActivity() 获取 activity 作用域的 ViewModel
        deviceManageViewModel =
                new ViewModelProvider(requireActivity()).get(DeviceManageViewModel.class);
        // These two view models are scoped to this fragment and are recreated with it, unlike
        // DeviceManageViewModel, which is shared across the activity.
        mViewModel = new ViewModelProvider(this).get(AddDeviceViewModel.class);
        devicesViewModel  = new ViewModelProvider(this).get(DevicesViewModel.class);
        count=1;
        // Arguments are read only while the static flag is false, and reading them sets it to
        // true. A later creation while the flag is still true leaves the serial field empty and
        // deviceId null.
        if(DevicesFragment.IS_SHEBEI){
        }else {

            // fromBundle throws IllegalArgumentException if deviceSn or deviceId is missing or
            // null in the arguments.
            AddDeviceFragmentArgs args = AddDeviceFragmentArgs.fromBundle(getArguments());
            String deviceSn = args.getDeviceSn();
            binding.snCodeValue.setText(deviceSn);
            deviceId = args.getDeviceId();
            DevicesFragment.IS_SHEBEI=true;
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        NavController navController = NavHostFragment.findNavController(AddDeviceFragment.this);
        deviceManageViewModel.getSelectedShop().observe(getViewLifecycleOwner(), new Observer<Shop>() {
            @Override
            public void onChanged(@Nullable Shop shop) {
                // Null is what onDestroy stores in the shared selection, so it is ignored here
                // rather than clearing the field.
                if (shop == null) {
                    return;
                }
                // 使用商店对象
                LogUtils.LOGD("shopid===","aaa");

                // Stored in the view model so that addDevice sends this shop's id in preference to
                // the shopid argument.
                mViewModel.setSelectedShop(shop);
                shopid = shop.getShopId();
                binding.shopValue.setText(shop.getStoreName());
            }
        });
        // Both lists are rebuilt together on each delivery, so a picker position in listData maps
        // to the shop id at the same index in shopidList. An empty array leaves the shop field as
        // it is.
        devicesViewModel.getshopItemSecondBen().observe(getViewLifecycleOwner(), data -> {
            if (data == null) {
                return;
            }
            listData.clear();
            shopidList.clear();
            for(int i=0;i<data.length;i++){

                listData.add(data[i].getStoreName());
                shopidList.add(data[i].getShopId());
            }
            if (!listData.isEmpty()) {
                binding.shopValue.setText(listData.get(0).toString());
                shopid = shopidList.get(0).toString();
            }
            if(count!=1){
                showPickerView();
            }

        });
        // The progress overlay is shown while a request runs and hidden once the view model posts
        // false.
        mViewModel.getLoading().observe(
                getViewLifecycleOwner(),
                isLoading -> {
                    if (isLoading) {
                        binding.progress.getRoot().setVisibility(View.VISIBLE);
                    } else {
                        binding.progress.getRoot().setVisibility(View.GONE);
                    }
                }
        );
        mViewModel.getLoading().observe(
                getViewLifecycleOwner(),
                isLoading -> {
                    if (isLoading) {
                        binding.progress.getRoot().setVisibility(View.VISIBLE);
                    } else {
                        binding.progress.getRoot().setVisibility(View.GONE);
                    }
                }
        );
        // A message is shown only while its event has not been consumed, so a repeated delivery
        // does not show the same toast twice. Both view models' prompts are shown this way.
        Observer<Event<String>> prompt = event -> {
            String message = event.getContentIfNotHandled();
            if (message != null) {
                showResult(binding.getRoot(), "99", message);
            }
        };
        devicesViewModel.getPromptEvent().observe(getViewLifecycleOwner(), prompt);
        mViewModel.getPromptEvent().observe(getViewLifecycleOwner(), prompt);





        // Any response is shown as a toast. respCode "00" is success: after 1500 ms on a separate
        // thread, if the fragment is still attached, the activity is finished and a fresh
        // DeviceManageActivity is started.
        mViewModel.getRescode().observe(
                getViewLifecycleOwner(),
                responseBean -> {
                    // The server's own response code is passed as the toast's result code, the
                    // same parameter that local checks fill with "05" or "99".
                    showResult(binding.getRoot(), responseBean.getRespCode(),
                            responseBean.getRespMsg());
                    if (responseBean.getRespCode().equals("00")){
                        //返回上一个页面
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(1500);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                Activity activity = getActivity();
                                if (activity == null) {
                                    return;
                                }
                                activity.finish();

                                Intent intent = new Intent(activity, DeviceManageActivity.class);
                                activity.startActivity(intent);

                            }
                        }).start();

                    }

                }
        );

        mViewModel.getNavUpEvent().observe(
                getViewLifecycleOwner(),
                event -> {
                    // getContentIfNotHandled yields the content only once, so each event pops the
                    // back stack at most once.
                    Object result = event.getContentIfNotHandled();
                    if (result != null) {
                        navController.popBackStack();
                    }
                }
        );

        // Scanning uses ToolbarCaptureActivity as the capture screen with orientation unlocked.
        // The result is delivered to barcodeLauncher.
        binding.scanValue.setOnClickListener(v->{
            ScanOptions options = new ScanOptions()
                    .setOrientationLocked(false)
                    .setCaptureActivity(ToolbarCaptureActivity.class);
            barcodeLauncher.launch(options);
        });

        //选择门店
        binding.shopValue.setOnClickListener(v->{
            // Incremented before the request, so the list that answers this tap opens the picker.
            count++;

            // The picker is opened later by the shop list observer above, not here.
            devicesViewModel.BingDing();

        });

        //提交按钮
        binding.confirm.setOnClickListener(v -> {
            String deviceSn=binding.snCodeValue.getText().toString();
            // The shop is validated before the serial. Either failure shows a "05" toast and sends
            // nothing.
            if(binding.shopValue.getText().toString().isEmpty()||shopid.equals(null)){
                showResult(binding.getRoot(), "05", getString(R.string.bangdingShop));
            }else {
                if(deviceSn.isEmpty() || deviceSn == null){
                    showResult(binding.getRoot(), "05", getString(R.string.SN_not_null));
                }else {
                    // The note is sent as typed and may be empty. The view model may replace
                    // shopid with its selected shop's id.
                    mViewModel.addDevice(deviceSn,deviceId,
                            binding.noteValue.getText().toString(), shopid);
                }
            }
        });
    }

    /**
     * Shows a ToastShowWindow anchored to v, carrying a result code and a message.
     */
    private void showResult(View v, String result, String respmg) {
        new ToastShowWindow(getContext(), result, respmg).show(v);
    }

    // 注册扫描结果监听的启动器，当扫描完成后，会收到扫描的条形码信息
    private final ActivityResultLauncher<ScanOptions> barcodeLauncher =
            registerForActivityResult(new ScanContract(), result -> {
                String scannedDeviceSn = result.getContents();
                if(scannedDeviceSn == null) {
                    // 用户取消扫描
                    LogUtils.LOGD(TAG, "Cancelled");
                } else {
                    LogUtils.LOGD(TAG, "Scanned: " + scannedDeviceSn);
                    // A scanned serial replaces any serial that came from the arguments or was
                    // typed.
                    binding.snCodeValue.setText(scannedDeviceSn);
                }
            });

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Observers registered with getViewLifecycleOwner stop at this same point, so they no
        // longer touch the released binding.
        binding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared selection so a later AddDeviceFragment does not receive this one's
        // shop when it starts observing.
        deviceManageViewModel.setSelectedShop(null);
    }

    /**
     * Builds a one-column picker over listData, with the first item preselected and cancel on an
     * outside tap. A selection takes the name and id at the same index.
     */
    private void showPickerView() {// 弹出选择器
        OptionsPickerView view = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                binding.shopValue.setText(listData.get(options1).toString());
                shopid = shopidList.get(options1);
                // Clears the view model's shop so that addDevice sends the picked shopid instead
                // of an earlier shared selection.
                mViewModel.setSelectedShop(null);
            }
        })
                .setSelectOptions(0)
                .setContentTextSize(22)
                .setTextColorCenter(Color.parseColor("#0053A6"))
                .setCancelColor(Color.parseColor("#C5C5C5"))
                .setOutSideCancelable(true)
                .build();

        view.setPicker(listData);//一级选择器

        view.show();

    }

}
