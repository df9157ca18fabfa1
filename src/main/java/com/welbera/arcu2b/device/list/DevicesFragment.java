/*
 * Shows the user's devices in a paged, pull-to-refresh list that can be narrowed by device type,
 * shop, device status and a search box. Each filter header opens a drop-down popup. Type and
 * status rows come from GetData, and shop rows come from the view model's shop list. Picking a row
 * stores the filter in static fields and asks DevicesViewModel for page 1 again. The view model
 * answers through LiveData with the device list, extra pages, loading state, prompts and per-row
 * enable, disable and unbind results, which the fragment applies to DevicesAdapter. Unbinding goes
 * through a confirmation popup that dims the window.
 */
package com.welbera.arcu2b.device.list;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welbera.arcu2b.R;
import com.welbera.arcu2b.common.base.BaseFragment;
import com.welbera.arcu2b.common.data.source.UserRepository;
import com.welbera.arcu2b.common.data.source.local.LocalUser;
import com.welbera.arcu2b.common.ui.ConfirmationDialogFragment;
import com.welbera.arcu2b.common.ui.ToastShowWindow;
import com.welbera.arcu2b.databinding.FragmentDevicesBinding;
import com.welbera.arcu2b.main.home.MyPopupWindow;
import com.welbera.arcu2b.main.home.data.ShopItemSecondBen;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备列表
 */
public class DevicesFragment extends BaseFragment {

    private DevicesViewModel mViewModel;
    //获取用户信息
    private LocalUser user;
    private static final String TAG = "DevicesFragment";
    /**
     * Supplies the fixed option lists for the type and status popups, looked up by key.
     */
    private GetData getData;
    DevicesAdapter devicesAdapter;
    private DevicesItemAdater devicesItemAdater;
    /**
     * Holds whichever popup is open, either a filter list or the unbind confirmation. A header tap
     * treats a non-null reference with a matching popType as a close, and toastHiht only builds a
     * new confirmation when this is null.
     */
    private MyPopupWindow popupWindow;
    private TextView Textconfin, textBack;

    /**
     * Gates the full-screen progress view. Typing in the search box sets it to false so live
     * search reloads quietly, and an IME search sets it back to true.
     */
    private Boolean aBoolean = true;
    /**
     * data is the option list for the popup being opened. finalShopizAll holds shop ids in the
     * same order as the shop names, so a shop row's position indexes its id.
     */
    private List<String> data, finalShopizAll;
    //选择标识 设备类型为 0 门店为 1 设备状态为 2
    public static int SELECT;
    //设备类型选择标记
    public static int SeletctItemPosition0;
    //门店选择标记
    public static int SeletctItemPosition1;
    //设备状态选择标记
    public static int SeletctItemPosition2;
    //网络请求参数初始化
    public static boolean IS_SHEBEI;
    /**
     * These are the current filter values passed to every loadDevices call, and null means no
     * filter on that field. Being static, they outlive this fragment instance, which is why
     * onCreateView resets them.
     */
    public static String deviceType;
    public static String deviceStatus;
    public static String shopid;
    //是否第一次请求
    public static boolean firstResponse;
    private FragmentDevicesBinding binding;
    /**
     * Records which header opened the current filter popup: 1 for type, 2 for shop, 3 for status.
     * The row click in MyAdapter branches on it.
     */
    private int popType;

    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = FragmentDevicesBinding.inflate(inflater, container, false);
        Toolbar toolbar = binding.myAwesomeToolbar;
        toolbar.setTitle("");
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //获取viewModel实例
        mViewModel = new ViewModelProvider(this).get(DevicesViewModel.class);
        getData = new GetData();
        mViewModel.BingDing();
        adviceSelect();
        // Starts with the list overlay collapsed to zero height and fully transparent.
        backgroundAlpha(0);
        // Static filter state is reset here so a recreated fragment does not inherit the previous
        // selections.
        IS_SHEBEI = true;
        SeletctItemPosition0 = 0;
        SeletctItemPosition1 = 0;
        SeletctItemPosition2 = 0;
        deviceType = null;
        deviceStatus = null;
        shopid = null;
        firstResponse = true;
        // Loads page 1 with no type, status or shop filter, using whatever text the search box
        // holds.
        mViewModel.loadDevices(1, null, null, null, binding.searchBox.getText().toString());

        return binding.getRoot();
    }

    /**
     * 设置设备类型、设备状态和门店的筛选选择
     */
    private void adviceSelect() {
        // Highlights the type header in blue, then either closes the type popup (if it was the one
        // open) or opens it.
        binding.relayEquipmentType.setOnClickListener(view -> {
            binding.equipmentType.setTextColor(Color.parseColor("#0053A6"));
            data = getData.GetData("type_one");
            // A matching popType here means this header's own popup was just dismissed by the
            // outside tap. Only the overlay, the label colour and the reference are reset, and no
            // new popup opens.
            if (popupWindow != null && popType == 1) {
                backgroundAlpha(0);
                binding.equipmentType.setTextColor(Color.parseColor("#FF000000"));
                popupWindow = null;
            } else {
                showPopupWindow(data);
                popType = 1;
            }
            SELECT = 0;

        });
        binding.searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit reloads page 1 with the current filters. aBoolean is cleared first so
                // this reload does not show the full-screen progress view.
                aBoolean = false;
                mViewModel.loadDevices(1, deviceType, deviceStatus, shopid, binding.searchBox.getText().toString());
            }
        });
        //设备状态
        binding.relayEquipmentState.setOnClickListener(view -> {
            binding.equipmentState.setTextColor(Color.parseColor("#0053A6"));
            SELECT = 2;
            data = getData.GetData("type_twe");
            // The status popup is popType 3. The same header tap either closes it or opens it.
            if (popupWindow != null && popType == 3) {
                backgroundAlpha(0);
                binding.equipmentState.setTextColor(Color.parseColor("#FF000000"));
                popupWindow = null;
            } else {
                showPopupWindow(data);
                popType = 3;
            }
        });
        //条件搜索得到的门店选择列表
        mViewModel.getshopItemSecondBen().observe(getViewLifecycleOwner(), new Observer<ShopItemSecondBen[]>() {
            @Override
            public void onChanged(ShopItemSecondBen[] shopItemSecondBenS) {
                // A null shop array leaves the previous shop list and header listener in place.
                if (shopItemSecondBenS != null) {
                    ArrayList<String> shopNameList = new ArrayList<>();
                    ArrayList<String> shopidAll = new ArrayList<>();
                    // Merchant users get an extra first row for all shops, paired with the id
                    // string "null" so the name and id lists stay the same length. The row click
                    // later maps that row to a null shopid instead of using the string.
                    if (isCommercial()) {
                        shopNameList.add("所有门店");
                        shopidAll.add("null");
                    }
                    for (int i = 0; i < shopItemSecondBenS.length; i++) {
                        shopNameList.add(shopItemSecondBenS[i].getStoreName());
                        shopidAll.add(shopItemSecondBenS[i].getShopId());
                    }
                    // Kept so a shop row click can turn its position into a shop id.
                    finalShopizAll = shopidAll;

                    // The shop header's listener is replaced with each new shop list, so it always
                    // opens the latest names.
                    binding.relayEquipmentShop.setOnClickListener(view -> {
                        SELECT = 1;
                        binding.equipmentShop.setTextColor(Color.parseColor("#0053A6"));
                        data = shopNameList;
                        if (popupWindow != null && popType == 2) {
                            backgroundAlpha(0);
                            binding.equipmentShop.setTextColor(Color.parseColor("#FF000000"));
                            popupWindow = null;
                        } else {
                            showPopupWindow(data);
                            popType = 2;
                        }

                    });
                }
            }
        });
    }

    /**
     * Shows or hides the dimming view viewItem over the list. With 0, it collapses to zero height
     * and the no-data view returns to full opacity. Any other value stretches it to 5000 px and
     * fades the no-data view to 0.1.
     */
    private void backgroundAlpha(int alpha) {
        ViewGroup.LayoutParams layoutParams = binding.viewItem.getLayoutParams();
        if (alpha == 0) {
            layoutParams.height = 0;
            binding.viewItem.setLayoutParams(layoutParams);
            binding.llNoData.setAlpha(1);
        } else {
            layoutParams.height = 5000;
            binding.llNoData.setAlpha((float) 0.1);
            binding.viewItem.setLayoutParams(layoutParams);
        }
        // The same value is the drawable alpha on a 0–255 scale, so 200 gives about 78% opacity.
        // Integer arguments pick this overload, and float arguments such as 0.7f pick the
        // window-alpha one.
        binding.viewItem.getBackground().setAlpha(alpha);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.rvDevices.setHasFixedSize(true);
        binding.rvDevices.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Starts with an empty adapter; the devices observer fills it.
        devicesAdapter = new DevicesAdapter(new ArrayList<>());
        binding.rvDevices.setAdapter(devicesAdapter);
        devicesAdapter.setOnActionListener(new DevicesAdapter.OnActionListener() {
            @Override
            public void onUnbindDevice(Device device, int position) {
                // Clearing the reference makes toastHiht always build a fresh confirmation, even
                // if a filter popup reference was still held.
                popupWindow = null;
                toastHiht(device, position);
            }

            @Override
            public void onbindDevice(Device device, int position) {
                IS_SHEBEI = false;
                // Both serial and id must be non-null, or the action's constructor throws
                // IllegalArgumentException.
                DevicesFragmentDirections.ActionDevicesFragmentToAddDeviceFragment addDevice = DevicesFragmentDirections.actionDevicesFragmentToAddDeviceFragment(
                        device.getDeviceSn(), device.getDeviceId());
                Navigation.findNavController(view)
                        .navigate(addDevice);
            }
        });

        // While the view model changes a device's status, a blocking progress dialog is shown.
        mViewModel.getStatusChanging().observe(getViewLifecycleOwner(), b -> {
            if (b) {
                showProgressDialog();
            } else {
                dismissProgressDialog();
            }
        });

        mViewModel.getEnableSuccessEvent().observe(getViewLifecycleOwner(), enableEvent -> {
            // Enable and disable results carry the adapter position, so only that row is toggled,
            // without reloading the list.
            Integer position = enableEvent.getContentIfNotHandled();
            if (position != null) {
                devicesAdapter.toggleDevice(position, true);
            }
        });

        mViewModel.getDisableSuccessEvent().observe(getViewLifecycleOwner(), disableEvent -> {
            Integer position = disableEvent.getContentIfNotHandled();
            if (position != null) {

                devicesAdapter.toggleDevice(position, false);
            }
        });
        mViewModel.getUnbindSuccessEvent().observe(getViewLifecycleOwner(), enableEvent -> {
            // A successful unbind removes the row at the position that was passed to unbindDevice.
            Integer position = enableEvent.getContentIfNotHandled();
            if (position != null) {
                devicesAdapter.removeItem(position);
            }
        });
        mViewModel.getDevices().observe(getViewLifecycleOwner(), devices -> {
            // A null list is treated as empty, so the adapter is cleared and the no-data view
            // appears.
            if (devices == null) {
                devices = new ArrayList<>();
            }
            devicesAdapter.updateData(devices);
            // A new first page (search, filter or refresh) may have more pages again.
            binding.refreshLayout.resetNoMoreData();
            if (devices.isEmpty()) {
                binding.llNoData.setVisibility(View.VISIBLE);
            } else {
                binding.llNoData.setVisibility(View.GONE);
            }
        });
        mViewModel.getMoreDevicesEvent().observe(getViewLifecycleOwner(), moreDevicesEvent -> {
            // Extra pages are appended to the rows already shown, not swapped in for them.
            List<Device> moreList = moreDevicesEvent.getContentIfNotHandled();
            if (moreList != null) {
                devicesAdapter.addItems(moreList);
            }
        });

        // Loading state drives three indicators: the refresh header, the load-more footer and the
        // full-screen progress view. On start, the progress view is shown only when no swipe
        // gesture is active and aBoolean allows it. On finish, whichever gesture is active is
        // closed, or otherwise the progress view is hidden.
        mViewModel.getLoading().observe(getViewLifecycleOwner(), isLoading -> {
            if (isLoading) {
                if (!binding.refreshLayout.isRefreshing() && !binding.refreshLayout.isLoading()) {
                    if (aBoolean) {
                        binding.progress.getRoot().setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (binding.refreshLayout.isRefreshing()) {
                    binding.refreshLayout.finishRefresh();
                } else if (binding.refreshLayout.isLoading()) {
                    binding.refreshLayout.finishLoadMore();
                } else {
                    if (aBoolean) {
                        binding.progress.getRoot().setVisibility(View.GONE);
                    }
                }
            }
        });

        mViewModel.getPromptEvent().observe(getViewLifecycleOwner(), event -> {
            String msg = event.getContentIfNotHandled();
            // Prompts stay silent until the user has picked a filter row, because that is the only
            // place firstResponse becomes false.
            if (msg != null && !firstResponse) {
                showResult(binding.getRoot(), "99", msg);

            }
        });
        binding.searchBox.setOnEditorActionListener((v, actionId, event) -> {
            // The keyboard's search action re-enables the progress view and refreshes with the
            // typed text. It returns true so the action counts as handled.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //处理事件
                aBoolean = true;
                mViewModel.refresh(v.getText().toString());
                return true;
            }
            return false;
        });
        // Opens the add-device screen with no serial or id, unlike the per-row bind action.
        binding.addButton.setOnClickListener(
                Navigation.createNavigateOnClickListener(R.id.action_devicesFragment_to_addDeviceFragment));

        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            mViewModel.refresh(binding.searchBox.getText().toString());
        });

        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // When loadMore reports no further page, the footer switches to its no-more-data
            // state. The devices observer reopens it on the next first page.
            if (!mViewModel.loadMore()) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
        // Reloads using the filters the view model has cached, with the current search text.
        mViewModel.refreshWithCachedFilter(binding.searchBox.getText().toString());
    }

    /**
     * Passes msg under the "message" argument key and shows the dialog on the child fragment
     * manager, so the dialog belongs to this fragment.
     */
    private void showConfirmationDialog(String msg, ConfirmationDialogFragment.OnClickListener onClickListener) {
        ConfirmationDialogFragment fragment = new ConfirmationDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("message", msg);
        fragment.setArguments(bundle);
        fragment.setOnClickListener(onClickListener);
        fragment.show(getChildFragmentManager(), "confirmation");

    }

    private boolean isCommercial() {
       // Reads the current user from UserRepository on every call and reports whether its operator
       // type contains the literal shown. Both the shop-list builder and the shop row click depend
       // on it to agree about the extra first row.
       user = UserRepository.getInstance().getUser().getValue();
        String type = user.getOperatorType();
        if (type.contains("商户")) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is dropped with the view, and the observers stop because they are tied to
        // the view's lifecycle.
        binding = null;
    }

    private void showResult(View v, String code, String msg) {
        // Shows msg in a ToastShowWindow anchored to v, with the given code.
        new ToastShowWindow(getContext(), code, msg).show(v);
    }

    private void showPopupWindow(List<String> data) {
        //设置contentView
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.devices_listview_popu, null);
        // Creates a new full-width popup on each open, so the option list and its adapter are
        // rebuilt every time.
        popupWindow = new MyPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(contentView);

        ListView listView = (ListView) contentView.findViewById(R.id.devices_listview_bg);
        MyAdapter adapter = new MyAdapter(data);
        listView.setAdapter(adapter);

        // The blank background drawable lets the popup react to outside touches, which the dismiss
        // listener relies on.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置PopupWindow的弹出和消失效果
        popupWindow.setAnimationStyle(R.style.style_pop_animation);
        /** 设置位置 在控件正下方*/
        popupWindow.showAsDropDown(binding.equipmentType, binding.equipmentType.getWidth(), 30);
        // On API 24 and below the popup is offset down by half the root height. On later versions
        // it is centred with no offset.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            popupWindow.showAtLocation(binding.getRoot(), Gravity.CENTER, 0, binding.getRoot().getHeight() / 2);
        } else {
            popupWindow.showAtLocation(binding.getRoot(), Gravity.CENTER, 0, 0);
        }

        popupWindow.setOutsideTouchable(true);
        // Outside touches close the popup, and it does not take focus.
        popupWindow.setFocusable(false);
        popupWindow.setOnDismissListener(new DevicesFragment.popupDismissListener());
        // Uses the integer overlay overload at 200 to dim the list behind the popup.
        backgroundAlpha(200);


    }

    //adpter
    private class MyAdapter extends BaseAdapter {
        /**
         * Holds the option labels; the row position is also the value index used by the click
         * handler.
         */
        private List<String> list;

        public MyAdapter(List<String> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused via a ViewHolder stored as the view's tag, so only a new row
            // inflates item_adice_select.
            ViewHolder holder = null;
            View view = null;
            if (convertView == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(getActivity()).inflate(R.layout.item_adice_select, null);
                holder.tv = (TextView) view.findViewById(R.id.tv_name);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            holder.tv.setText(list.get(position));
            // SELECT tells which filter this list belongs to. The row at that filter's remembered
            // position is drawn blue, and the others black.
            if (DevicesFragment.SELECT == 0) {
                if (position == SeletctItemPosition0) {
                    holder.tv.setText(list.get(position));
                    holder.tv.setTextColor(Color.parseColor("#0053A6"));
                } else {
                    holder.tv.setText(list.get(position));
                    holder.tv.setTextColor(Color.parseColor("#FF000000"));
                }
            } else if (DevicesFragment.SELECT == 1) {
                if (position == SeletctItemPosition1) {
                    holder.tv.setText(list.get(position));
                    holder.tv.setTextColor(Color.parseColor("#0053A6"));
                } else {
                    holder.tv.setText(list.get(position));
                    holder.tv.setTextColor(Color.parseColor("#FF000000"));
                }
            } else if (DevicesFragment.SELECT == 2) {
                if (position == SeletctItemPosition2) {
                    holder.tv.setText(list.get(position));
                    holder.tv.setTextColor(Color.parseColor("#0053A6"));
                } else {
                    holder.tv.setText(list.get(position));
                    holder.tv.setTextColor(Color.parseColor("#FF000000"));
                }
            }

            //设置选定项的数据
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Row 0 is the "all" row, so type and status map row n to value n-1. For
                    // example, row 3 becomes "2".
                    if (popType == 1) {
                        SeletctItemPosition0 = position;
                        binding.equipmentType.setText(list.get(position));
                        if (position == 0) {
                            deviceType = null;
                        } else {
                            deviceType = String.valueOf(position - 1);
                        }
                        binding.equipmentType.setTextColor(Color.parseColor("#FF000000"));
                        firstResponse = false;
                        mViewModel.loadDevices(1, deviceType, deviceStatus, shopid, binding.searchBox.getText().toString());
                    } else if (popType == 2) {
                        SeletctItemPosition1 = position;
                        binding.equipmentShop.setText(list.get(position));
                        // Row 0 means all shops only when the extra merchant row exists. Otherwise
                        // row 0 is a real shop whose id is looked up.
                        if (position == 0 && isCommercial()) {
                            shopid = null;
                        } else {
                            shopid = finalShopizAll.get(position);
                        }
                        // The first real filter pick lets later prompt events reach the user.
                        firstResponse = false;
                        mViewModel.loadDevices(1, deviceType, deviceStatus, shopid, binding.searchBox.getText().toString());
                    } else {
                        binding.equipmentState.setText(list.get(position));
                        binding.equipmentState.setTextColor(Color.parseColor("#FF000000"));
                        SeletctItemPosition2 = position;
                        if (position == 0) {
                            deviceStatus = null;
                        } else {
                            deviceStatus = String.valueOf(position - 1);
                        }
                        firstResponse = false;
                        mViewModel.loadDevices(1, deviceType, deviceStatus, shopid, binding.searchBox.getText().toString());

                    }
                    // The reference is cleared after dismissing, so the next header tap opens a
                    // popup instead of treating the tap as a close.
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            });
            return view;
        }
    }

    //cell
    private class ViewHolder {
        TextView tv;
    }

    /**
     * Dismissing any filter popup hides the overlay and returns all three header labels to black.
     * It keeps popupWindow: a tap on the open popup's header dismisses it as an outside touch
     * before the header's click, which finds the reference and leaves the popup closed.
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(0);
            binding.equipmentState.setTextColor(Color.parseColor("#FF000000"));
            binding.equipmentType.setTextColor(Color.parseColor("#FF000000"));
            binding.equipmentShop.setTextColor(Color.parseColor("#FF000000"));
        }
    }

    /**
     * Dismissing the unbind confirmation, by either button, Back or a tap outside it, restores full
     * window opacity and clears the popup reference, so the next filter tap opens its filter.
     */
    class unbindPopupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
            popupWindow = null;
        }
    }

    //解绑确认弹窗
    private void toastHiht(Device device, int position) {
        // Builds the popup only when none is held. onUnbindDevice clears the reference first, so
        // the unbind path always builds one.
        if (popupWindow == null) {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
            View contentView = inflater.inflate(R.layout.login_out, null);
            Textconfin = (TextView) contentView.findViewById(R.id.text_confin);
            textBack = (TextView) contentView.findViewById(R.id.text_login_out);
            TextView textTitle = (TextView) contentView.findViewById(R.id.text_line3);
            textTitle.setText(getString(R.string.device_action_confirmation));
            // 设置布局文件
            // 为了避免部分控件不能使用，可以自己给控件设置宽高
            popupWindow = new MyPopupWindow(contentView);
            popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            //开始的位置
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
                popupWindow.showAtLocation(binding.getRoot(), Gravity.CENTER, 0, binding.getRoot().getHeight() / 2);
            } else {
                popupWindow.showAtLocation(binding.getRoot(), Gravity.CENTER, 0, 0);
            }
            popupWindow.setContentView(contentView);
            // A focusable popup can be closed by Back as well as by outside touches.
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setOnDismissListener(new DevicesFragment.unbindPopupDismissListener());
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.showAsDropDown(binding.getRoot());
            // Uses the float overload to dim the whole activity window to 0.7. The dismiss
            // listener restores it.
            backgroundAlpha(0.7f);
            popupWindow.update();
        }

        // The button listeners are set on every call so they capture this call's device and
        // position.
        textBack.setOnClickListener(view1 -> {
            popupWindow.dismiss();
            backgroundAlpha(1f);
        });
        Textconfin.setOnClickListener(view -> {
            popupWindow.dismiss();
            backgroundAlpha(1f);
            // The position travels with the request so the unbind success event removes the right
            // row.
            mViewModel.unbindDevice("1", device, position);
            devicesAdapter.notifyDataSetChanged();
        });


    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    private void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, from 0.0 transparent to 1.0 opaque, by
        // reapplying its layout attributes.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0 -1.0
        getActivity().getWindow().setAttributes(lp);
    }
}
