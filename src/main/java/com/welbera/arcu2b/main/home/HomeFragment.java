/*
 * Builds the home screen by observing HomeViewModel LiveData for the logged-in user, today's
 * statistics, notices, banner ads, the shop list and recent transactions, and binding each one to
 * FragmentHomeBinding views. When a non-null user arrives, populateUserData wires the click
 * handlers that depend on the operator type and pay product type. The shop list then decides which
 * shopId goes into the shared static map before loadStatistics and tranFlw run. The static fields
 * map, selectShopID and mchntCd hold the current merchant and shop selection, which the refresh
 * button, the shop picker, the EventBus handler and the news-center intent all reuse. Both popups
 * dim the activity window through backgroundAlpha and restore it when they close.
 */
package com.welbera.arcu2b.main.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welbera.arcu2b.R;
import com.welbera.arcu2b.common.base.RepeatClick;
import com.welbera.arcu2b.common.data.source.local.LocalUser;
import com.welbera.arcu2b.common.ui.ToastShowWindow;
import com.welbera.arcu2b.databinding.FragmentHomeBinding;
import com.welbera.arcu2b.h5.JsActivity;
import com.welbera.arcu2b.h5.h5Url;
import com.welbera.arcu2b.main.MainViewModel;
import com.welbera.arcu2b.main.home.NewsCenter.NewsCenterActivity;
import com.welbera.arcu2b.main.home.data.Ad;
import com.welbera.arcu2b.util.AmountUtils;
import com.welbera.arcu2b.util.LogUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends Fragment {

    private static final String TAG = "HomeFragment";

    private FragmentHomeBinding binding;

    /**
     * Shop picker popup. The relaticeShop click sets it to null first, so showPopuwindownListview
     * builds a fresh one with the current shop lists on every open.
     */
    private MyPopupWindow popupWindow;
    private ListView lv;
    private MyLoginItemAdater myLoginItemAdater;
    private ImageView imageViewBack;
    private TextView textBack;


    /**
     * Values for action, telling onRequestPermissionsResult which screen to open once location
     * permission is granted.
     */
    private static final int ACTION_SCAN = 1;
    private static final int ACTION_BARCODE = 2;
    /**
     * Request code matched in onRequestPermissionsResult. It shares the value 1 with ACTION_SCAN,
     * but the two are compared in unrelated places.
     */
    private static final int REQUEST_CODE_LOCATION = 1;
    /**
     * Set by the scan and barcode clicks before the permission check, so the asynchronous
     * permission callback can navigate to the screen that was asked for.
     */
    private int action;
    private HomeViewModel homeViewModel;
    private NavController navController;

    /**
     * Function entries whose index equals the adapter position used by the functionsAdapter click
     * listener. The list is a field, so onViewCreated clears it before refilling.
     */
    List<Function> functions = new ArrayList<>();
    private NoticesAdapter noticesAdapter;
    private FunctionsAdapter functionsAdapter;
    private PayInformaticaAdapter payInformaticaAdapter;
    /**
     * Tips popup. The tips button sets it to null before each call to getPopupWindow, so a new
     * popup is inflated on every tap.
     */
    private MyPopupWindow getPopupWindow;
    /**
     * Current shop filter: the string "null" for the all-shops entry of a "商户" operator, the
     * user's own shop id for other operators, or the id picked in the popup. It stays null until
     * the shop list or user has been handled.
     */
    public static String selectShopID;
    private IWXAPI api;
    /**
     * Shared request parameters passed to every loadStatistics call, holding the keys "mchntCd"
     * and "shopId". Because it is static, the last selection survives a view or fragment
     * recreation.
     */
    public static Map<String, String> map = new HashMap<>();
    /**
     * Copied from the user in the user observer. getreflash reads it when it reloads transactions.
     */
    public static String mchntCd;
    /**
     * Read by the isRead observer and onResume to decide the red-dot state. This class only reads
     * it and never assigns it.
     */
    public static boolean isNewsRead = true;

    /**
     * The adapters are created here so they already exist when onViewCreated and populateUserData
     * attach data and click listeners.
     */
    public HomeFragment() {
        this.functionsAdapter = new FunctionsAdapter(getContext());
        this.noticesAdapter = new NoticesAdapter(getContext());
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // api is kept for JumpToWXMiniProgram, which sends its launch request through it.
        api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID", false);
        // 将应用的appId注册到微信

        api.registerApp("YOUR_WECHAT_APP_ID");

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        // Wires the "more" row and the announcement header to the news center. These listeners
        // need only the binding, not the view model.
        payinformatio();
        // Registration happens on each view creation, but unregistration happens only in
        // onDestroy. Without this check, a view recreated inside the same fragment would register
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);// 订阅事件
        }

        return binding.getRoot();
    }

    /**
     * The two entry points open NewsCenterActivity on different pages: "0" for the general list
     * and "2" for announcements, the same page the notice rows use.
     */
    private void payinformatio() {
        binding.includMore.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toNewsCenter("0");
            }
        });

        binding.toAnnouncement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toNewsCenter("2");
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This first adapter is replaced by a new PayInformaticaAdapter every time transaction
        // rows arrive from getResponseRow.
        binding.rvTransactions.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvTransactions.setAdapter(payInformaticaAdapter);

        // The view model is scoped to this fragment, so it survives a view recreation, but a new
        // fragment instance gets its own.
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        navController = NavHostFragment.findNavController(this);


        // Everything that needs merchant data waits for a non-null user. A null emission, such as
        // before login, leaves the screen untouched.
        homeViewModel.getUser().observe(getViewLifecycleOwner(), user -> {
            LogUtils.LOGD(TAG, "user = " + user);
            if (user == null) {
                return;
            }
            populateUserData(user);
            mchntCd = user.getMchntCd();
            // The ads, notices, read state and shop list are loaded only after the user is known,
            // because the requests depend on the logged-in merchant.
            homeViewModel.loadAds();
            homeViewModel.getTiaoMu();
            homeViewModel.isReadNews();
            homeViewModel.shopNameItem();
        });

        homeViewModel.getDate().observe(getViewLifecycleOwner(),date-> binding.date.setText(date));
        // The red dot is cleared only when isNewsRead is true and the server says "0". For
        // example, isNewsRead=true with "1" shows the dot, and isNewsRead=false always shows it.
        // Any other value is only logged, so the icon keeps its previous state.
        homeViewModel.getIsRead().observe(getViewLifecycleOwner(), isRead -> {
            if (isNewsRead && !isRead.equals("1")) {
                if (isRead.equals("0")) {
                    binding.isredread.setImageResource(0);
                } else {
                    LogUtils.LOGE(TAG, "isread=" + isRead);
                }
            } else {
                binding.isredread.setImageResource(R.drawable.redcicre);
            }
        });

        // Resetting the field forces getPopupWindow through its build branch, because that method
        // inflates and shows a popup only when the field is null.
        binding.tipsButton.setOnClickListener((View view1) -> {
            getPopupWindow = null;
            getPopupWindow();
        });
        binding.messageButton.setOnClickListener(view12 -> toNewsCenter("0"));

        // A null statistic blanks every figure rather than keeping the previous shop's numbers on
        // screen.
        homeViewModel.getStatistic().observe(getViewLifecycleOwner(), statistic -> {
            if (statistic == null) {
                binding.turnoverValue.setText("");
                binding.receiptAmount.setText("");
                binding.receiptNumber.setText("");
                binding.refundAmount.setText("");
                binding.refundNumber.setText("");

                binding.textTurnover.setText("");
                return;
            }

            // The amounts arrive as strings in cents. parseDouble throws on an empty or non-numeric
            // value. Net = (trans - repeal) * 0.01, e.g. "123456" and "2000" give 1214.56, shown
            // as "1,214.56".
            double transAmountToday = Double.parseDouble(statistic.getTransAmountToday());
            double repealAmountToday = Double.parseDouble(statistic.getRepealAmountToday());
            double shijiAmount = (transAmountToday - repealAmountToday) * 0.01;

            DecimalFormat df = new DecimalFormat("##,###,##0.00");
            if (statistic.getHandingChargeToday().isEmpty() || statistic.getHandingChargeToday().equals("")) {
                binding.textTurnover.setText("");
            }
            binding.turnoverValue.setText(df.format(shijiAmount));
            binding.textTurnover.setText(df.format(0.00f * 0.01));
            // The gross receipt and refund amounts are converted from cents the same way as the
            // net value, then inserted into unit-bearing string resources. For example, "2000"
            // becomes "20.00" inside amount_with_unit.
            binding.receiptAmount.setText(getString(R.string.amount_with_unit, df.format(transAmountToday * 0.01)));
            // Transaction counts are strings passed through AmountUtils.formatToScale0 before
            // being inserted into number_with_unit.
            binding.receiptNumber.setText(getString(R.string.number_with_unit, AmountUtils.formatToScale0(statistic.getTransNumberToday())));
            binding.refundAmount.setText(getString(R.string.amount_with_unit, df.format(repealAmountToday * 0.01)));
            binding.refundNumber.setText(getString(R.string.number_with_unit, AmountUtils.formatToScale0(statistic.getRepealNumberToday())));
        });
        // The animation is loaded once and reused for every loading cycle of the refresh button.
        Animation myAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.refresh_button_animation);
        // The refresh button is disabled while loading, so repeated taps cannot start overlapping
        // loadStatistics calls. It spins until loading turns false.
        homeViewModel.getStatisticsLoading().observe(getViewLifecycleOwner(), loading -> {
            if (loading) {
                binding.refreshButton.setEnabled(false);
                binding.refreshButton.startAnimation(myAnimation);
            } else {
                binding.refreshButton.setEnabled(true);
                binding.refreshButton.clearAnimation();
            }
        });

        // The refresh reuses the shared map, so it reloads whatever merchant and shop are
        // currently selected.
        binding.refreshButton.setOnClickListener(view1 -> homeViewModel.loadStatistics(map));

        binding.rvFunctions.setHasFixedSize(true);
        // A GridLayoutManager with one span and horizontal orientation lays the function tiles out
        // as a single scrolling row.
        binding.rvFunctions.setLayoutManager(new GridLayoutManager(requireContext(), 1, RecyclerView.HORIZONTAL, false));
        List<Integer> imagUrls = new ArrayList<>();
        List<String> names = new ArrayList<>();
        List<String> h5Urls = new ArrayList<>();
        // These three lists are parallel: index i pairs a name, an icon and an H5 address. The
        // loop runs over imagUrls.size(), so all three must keep the same length.
        names = Arrays.asList("交易查询", "风控记录", "门店管理");
        imagUrls = Arrays.asList(R.drawable.ic_jiaoyi,
                R.drawable.ic_fengkong,
                R.drawable.ic_shopguanli);
        h5Urls = Arrays.asList(h5Url.getH5urlAhrcu("/transaction"),
                h5Url.getH5urlAhrcu("/riskRecords"),
                h5Url.getH5urlAhrcu("/shop"));

        // functions outlives the view, so clearing it keeps a recreated view from showing each
        // tile twice.
        functions.clear();
        for (int i = 0; i < imagUrls.size(); i++) {
            Function function = new Function();
            function.setId(imagUrls.get(i));
            function.setName(names.get(i));
            function.setH5URL(h5Urls.get(i));
            functions.add(function);
        }


        functionsAdapter.setData(functions);
        binding.rvFunctions.setAdapter(functionsAdapter);

        binding.rvNotices.setHasFixedSize(true);
        binding.rvNotices.setLayoutManager(new LinearLayoutManager(requireContext()));
        // A null array keeps the previous notices. Every notice tap opens the announcements page,
        // whatever its position.
        homeViewModel.getresponseBodyBen().observe(getViewLifecycleOwner(), secondNewsBens -> {
            List<Notice> notices = new ArrayList<>();
            if (secondNewsBens != null) {
                for (int i = 0; i < secondNewsBens.length; i++) {
                    Notice notice = new Notice();
                    notice.setContent(secondNewsBens[i].getAdviceTitle());
                    notice.setTime(secondNewsBens[i].getTimeDifference());
                    notices.add(notice);
                }
                noticesAdapter.setData(notices);
                binding.rvNotices.setAdapter(noticesAdapter);
            }
            noticesAdapter.setItemClickLister(new NoticesAdapter.onRecyclerItemClickListerGongGao() {
                @Override
                public void onRecycrItemCliK(int position) {
                    toNewsCenter("2");
                }
            });

        });


        // The banner starts with one empty Ad, so it shows the default picture before any ads
        // load.
        List<Ad> ads = new ArrayList<>();
        ads.add(new Ad());
        BannerImageAdapter<Ad> adadapter = new BannerImageAdapter<Ad>(ads) {
            @Override
            public void onBindView(BannerImageHolder holder, Ad data, int position, int size) {// 绑定数据到view
                holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // An Ad without an image path, such as the placeholder entries, shows the bundled
                // default picture.
                if (data.getImagUrl() == null) {
                    holder.imageView.setImageResource(R.drawable.banner_default_pic);
                } else {
                    LogUtils.LOGD("========", "===" + System.getProperty("arcu2b.epay.images", "https://epay.example:1443") + data.getImagUrl());
                    // The full URL is the system property "arcu2b.epay.images", or its built-in
                    // default, followed by the ad's relative path. Glide falls back to the default
                    // picture if the load fails.
                    Glide.with(HomeFragment.this)
                            .load(System.getProperty("arcu2b.epay.images", "https://epay.example:1443") + data.getImagUrl())
                            .error(R.drawable.banner_default_pic)
                            .into(holder.imageView);
                }

            }
        };
        // addBannerLifecycleObserver ties the banner to this fragment's lifecycle.
        binding.banner.setAdapter(adadapter)
                .addBannerLifecycleObserver(this)
                .setIndicator(new CircleIndicator(requireContext()))
                .setOnBannerListener((data, position) -> {

                });

        // A null or empty ad list is replaced by one empty Ad, so the banner always has at least
        // one page, showing the default image.
        homeViewModel.getAds().observe(getViewLifecycleOwner(), adss -> {
            if (adss == null || adss.isEmpty()) {
                adss = new ArrayList<>();
                adss.add(new Ad());
            }
            adadapter.setDatas(adss);
        });

        // Only the end of a refresh is handled here. The spinner starts on its own when the user
        // pulls the SwipeRefreshLayout.
        homeViewModel.getRefreshing().observe(getViewLifecycleOwner(), refreshing -> {
            LogUtils.LOGD(TAG, "refreshing = " + refreshing);
            if (!refreshing) {
                binding.swipeRefreshLayout.setRefreshing(false);
            }
        });
        binding.swipeRefreshLayout.setOnRefreshListener(() -> homeViewModel.refresh());


    }

    /**
     * Shows the tips popup anchored below shopName and dims the window. The close text and back
     * image are rebound on every call, so they always act on the popup currently held in
     * getPopupWindow.
     */
    private void getPopupWindow() {
        if (getPopupWindow == null) {

            LayoutInflater remaindLayout = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view1 = remaindLayout.inflate(R.layout.tips_button, null);
            imageViewBack = view1.findViewById(R.id.listview_back1);
            textBack = view1.findViewById(R.id.text_iss);


            getPopupWindow = new MyPopupWindow(view1);

            getPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            getPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // On SDK 24 and lower, the popup is placed half the root height below centre. For
            // example, a 1600 px root gives a y offset of 800. Newer versions use no offset.
            if (Build.VERSION.SDK_INT <= 24) {

                getPopupWindow.showAtLocation(binding.getRoot(), Gravity.CENTER, 0, binding.getRoot().getHeight() / 2);

            } else {
                getPopupWindow.showAtLocation(binding.getRoot(), Gravity.CENTER, 0, 0);
            }
            getPopupWindow.setContentView(view1);
            getPopupWindow.setFocusable(true);
            getPopupWindow.setOutsideTouchable(true);
            getPopupWindow.setOnDismissListener(new popupDismissListener());
            // On older platform versions, a PopupWindow needs a background drawable before
            // setOutsideTouchable can dismiss it on an outside tap.
            getPopupWindow.setBackgroundDrawable(new BitmapDrawable());

            getPopupWindow.showAsDropDown(binding.shopName);
            // The window is dimmed while the popup is open. popupDismissListener and both close
            // buttons restore alpha 1.0.
            backgroundAlpha(0.7f);

            getPopupWindow.update();
        }

        textBack.setOnClickListener((view -> {
            getPopupWindow.dismiss();
            backgroundAlpha(1.0f);
        }));

        imageViewBack.setOnClickListener((view -> {
            getPopupWindow.dismiss();
            backgroundAlpha(1.0f);
        }));


    }

    /**
     * Both popups use this listener, so dismissing by an outside tap or the back key also undoes
     * the dimming set by backgroundAlpha(0.7f).
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            // popupWindow隐藏时恢复屏幕正常透明度
            backgroundAlpha(1.0f);
        }
    }

    /*
     *设置屏幕的透明度
     * */
    private void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window: 0.7 dims it behind a popup, and 1.0
        // restores it. getActivity() must be non-null, so call this only while the fragment is
        // attached.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Returns true only if both coarse and fine location are already granted. Otherwise it starts
     * the system request for both and returns false at once, because the user's answer arrives
     * later in onRequestPermissionsResult.
     */
    private boolean checkPermission() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
            }, REQUEST_CODE_LOCATION);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE_LOCATION) {
            LogUtils.LOGD(TAG, "grantResults" + Arrays.toString(grantResults));
            // Both results must be granted, in the order requested (coarse, then fine). A partial
            // grant or a cancelled dialog, which gives an empty array, does nothing.
            if (grantResults.length >= 2
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                // action holds the value set by the last scan or barcode click. Any other value
                // leads to no navigation.
                switch (action) {
                    case ACTION_SCAN:
                        navController.navigate(R.id.action_homeFragment_to_scanActivity);
                        break;
                    case ACTION_BARCODE:
                        navController.navigate(R.id.action_homeFragment_to_barcodeActivity);
                        break;
                }
            }
        }
    }

    /**
     * Binds views and click handlers that depend on the logged-in user. Each handler reads the
     * captured user, so its operator type and pay product type decide what each tap does.
     */
    private void populateUserData(LocalUser user) {

        // The merchant code goes into the shared map before any loadStatistics call below uses it.
        map.put("mchntCd", user.getMchntCd());
        functionsAdapter.setItemClickLister(new FunctionsAdapter.onRecyclerItemClickLister() {
            @Override
            public void onRecycrItemClik(int position) {
                if (functions.get(position).getH5URL() == null) {
                    return;
                }
                // The tap is ignored when RepeatClick.isThreeClick() returns true.
                if (RepeatClick.isThreeClick()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), JsActivity.class);
                intent.putExtra("Weburl", functions.get(position).getH5URL());
                // Position 1 is the second entry built in onViewCreated. Only operators whose type
                // contains "商户" may open it, and everyone else gets a notice instead.
                if (position == 1) {

                    if (user.getOperatorType().contains("商户")) {
                        startActivity(intent);
                    } else {
                        showResult(binding.getRoot(), "05", getString(R.string.waruning_see));
                    }
                } else {
                    startActivity(intent);

                }

            }
        });
        binding.llDeviceManage.setOnClickListener(view -> {
            // Device management is open to operator types containing "商户" or "門店"-style "门店". Any
            // other type gets the "收银员无查看权限" notice.
            if (user.getOperatorType().contains("商户") || user.getOperatorType().contains("门店")) {

                navController.navigate(R.id.action_homeFragment_to_deviceManageActivity);
            } else {
                showResult(binding.getRoot(), "05", "收银员无查看权限");
            }

        });
        binding.llScan.setOnClickListener(view -> {
            // The checks run in this order: a "商户" operator is refused first, then the pay product
            // type must contain "1", and only then is location permission checked.
            action = ACTION_SCAN;
            if (user.getOperatorType().contains("商户")) {
                showResult(binding.getRoot(), "05", getString(R.string.infourmation_permissions));
            } else if (!user.getPayProductType().contains("1")) {
                showResult(binding.getRoot(), "05", getString(R.string.not_open_Arcu2b));
            } else {
                // When permission is missing, the request has already started, so the notice shows
                // now, and navigation happens later from onRequestPermissionsResult if both
                // permissions are granted.
                if (checkPermission()) {
                    navController.navigate(R.id.action_homeFragment_to_scanActivity);
                } else {
                    showResult(binding.getRoot(), "05", "请打开位置信息访问权限");
                }
            }


        });
        binding.llBarcode.setOnClickListener(view -> {
            action = ACTION_BARCODE;
            if (user.getOperatorType().contains("商户")) {
                showResult(binding.getRoot(), "05", getString(R.string.infourmation_permissions));
            } else if (!user.getPayProductType().contains("1")) {
                showResult(binding.getRoot(), "05", getString(R.string.not_open_Arcu2b));
            } else {
                if (checkPermission()) {
                    navController.navigate(R.id.action_homeFragment_to_barcodeActivity);
                } else {
                    showResult(binding.getRoot(), "05", "请打开位置信息访问权限");
                }
            }
        });

        // The greeting combines staff name and operator type through the home_greetings format
        // string.
        binding.title.setText(getString(R.string.home_greetings, user.getStaffName(), user.getOperatorType()));


        // A "商户" operator gets a pickable list whose first entry is "所有门店". Any other operator is
        // fixed to the user's own shop and cannot open the picker.
        homeViewModel.getShopItemSecondBen().observe(getViewLifecycleOwner(), shopId -> {
            if (user.getOperatorType().contains("商户")) {
                if (shopId != null) {
                    List<String> shopname = new ArrayList<>();
                    List<String> shopids = new ArrayList<>();
                    shopname.add("所有门店");
                    // Index 0 pairs the all-shops label with the literal string "null" as its id.
                    // The two lists stay index-aligned, so the popup position maps straight to a
                    // shop id.
                    shopids.add("null");
                    for (int i = 0; i < shopId.length; i++) {
                        shopname.add(shopId[i].getStoreName());
                        shopids.add(shopId[i].getShopId());
                    }
                    List<String> finalShopname = shopname;
                    binding.shopName.setText(finalShopname.get(0));
                    String mchntcd = user.getMchntCd();
                    // The first load for a merchant uses the all-shops entry, so the statistics
                    // and transactions start unfiltered by shop.
                    map.put("shopId", shopids.get(0));
                    homeViewModel.loadStatistics(map);
                    selectShopID = "null";
                    homeViewModel.tranFlw("null", user.getMchntCd(), "02,03");
                    binding.relaticeShop.setOnClickListener(view -> {
                        popupWindow = null;
                        showPopuwindownListview(view, finalShopname, shopids, mchntcd);
                    });

                }
            } else {
                // Disabling shopName and hiding icView1 shows that the shop cannot be changed for
                // this operator.
                binding.shopName.setEnabled(false);
                binding.icView1.setVisibility(View.GONE);
                map.put("shopId", user.getShopId());
                homeViewModel.loadStatistics(map);
                selectShopID = user.getShopId();
                binding.shopName.setText(user.getShopName());
                // The transaction flow is requested only when the user has a non-empty shop id.
                // Otherwise the id is just logged.
                if (selectShopID == null || selectShopID.isEmpty()) {
                    LogUtils.LOGD(TAG, "selectShopID=" + selectShopID);
                } else {
                    homeViewModel.tranFlw(user.getShopId(), user.getMchntCd(), "02,03");
                }
            }

        });

        // The list is created once and cleared on each emission, so each new set of rows replaces
        // the old transactions.
        List<PayInformationData> strings = new ArrayList<>();
        homeViewModel.getResponseRow().observe(getViewLifecycleOwner(), responseRows -> {
            strings.clear();
            for (int i = 0; i < responseRows.length; i++) {
                DecimalFormat df = new DecimalFormat("#0.00");
                String vale;
                // A transWay of "1106" gets a minus sign, and every other value gets a plus sign.
                if (responseRows[i].getTransWay().equals("1106")) {
                    vale = "-";

                } else {
                    vale = "+";
                }
                if (responseRows[i].getChannelType().equals("1")) {
                    // Amounts are in cents. For example, channel "1" with amount 1999 and a
                    // non-"1106" way gives "+19.99元" with the ic_weixin icon. Channels "2" to "5"
                    // differ only in label and icon.
                    PayInformationData payInformationData = new PayInformationData(responseRows[i].getTransDateTime(),
                            vale + df.format(responseRows[i].getTransAmount() * 0.01) + "元",
                            "微信", R.drawable.ic_weixin);
                    strings.add(payInformationData);
                } else if (responseRows[i].getChannelType().equals("2")) {
                    PayInformationData payInformationData = new PayInformationData(responseRows[i].getTransDateTime(),
                            vale + df.format(responseRows[i].getTransAmount() * 0.01) + "元",
                            "支付宝", R.drawable.ic_zhifubao);
                    strings.add(payInformationData);
                } else if (responseRows[i].getChannelType().equals("3")) {
                    PayInformationData payInformationData = new PayInformationData(responseRows[i].getTransDateTime(),
                            vale + df.format(responseRows[i].getTransAmount() * 0.01) + "元",
                            "银联", R.drawable.ic_yinlian);
                    strings.add(payInformationData);
                } else if (responseRows[i].getChannelType().equals("4")) {
                    PayInformationData payInformationData = new PayInformationData(responseRows[i].getTransDateTime(),
                            vale + df.format(responseRows[i].getTransAmount() * 0.01) + "元",
                            "银行卡交易", R.drawable.ic_yinlian);
                    strings.add(payInformationData);
                } else if (responseRows[i].getChannelType().equals("5")) {
                    PayInformationData payInformationData = new PayInformationData(responseRows[i].getTransDateTime(),
                            vale + df.format(responseRows[i].getTransAmount() * 0.01) + "元",
                            "本行二维码", R.drawable.ic_arcu_pay);

                    strings.add(payInformationData);
                } else {
                    LogUtils.LOGD(TAG, "getChannelType=" + responseRows[i].getChannelType());
                }

                // 最多显示三条交易
                if (strings.size() == 3) {
                    binding.llNoData.setVisibility(View.GONE);
                    PayInformaticaAdapter payInformaticaAdapter = new PayInformaticaAdapter(strings);
                    binding.rvTransactions.setAdapter(payInformaticaAdapter);
                    return;
                }

            }
            // The empty-state view shows only when no row had a known channel type, including when
            // the array itself is empty.
            if (strings.size() == 0 || strings.isEmpty()) {
                binding.llNoData.setVisibility(View.VISIBLE);
            } else {
                binding.llNoData.setVisibility(View.GONE);
            }
            PayInformaticaAdapter payInformaticaAdapter = new PayInformaticaAdapter(strings);
            binding.rvTransactions.setAdapter(payInformaticaAdapter);

        });


    }

    /**
     * Opens the news center on the given page with the current shop filter. selectShopID may still
     * be null if neither the user nor the shop list has arrived yet.
     */
    private void toNewsCenter(String page) {
        if (RepeatClick.isThreeClick()) {
            return;
        }
        Intent intent = new Intent(getActivity(), NewsCenterActivity.class);
        intent.putExtra("pager", page);
        intent.putExtra("selectShopID", selectShopID);
        startActivity(intent);
    }


    /**
     * Every caller in this class passes code "05" and a message. ToastShowWindow shows them
     * anchored to v.
     */
    private void showResult(View v, String code, String message) {
        ToastShowWindow toastShowWindow = new ToastShowWindow(getContext(), code, message);
        toastShowWindow.show(v);
    }

    /**
     * mStrings and shopid must be index-aligned, as built in the shop-list observer, because the
     * tapped position indexes both. mchntcd is written back into the map on each pick.
     */
    protected void showPopuwindownListview(View v, List<String> mStrings, List<String> shopid, String mchntcd) {
        if (popupWindow == null) {

            LayoutInflater remaindLayout = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view1 = remaindLayout.inflate(R.layout.listview_popu, null);
            imageViewBack = view1.findViewById(R.id.listview_back);
            lv = view1.findViewById(R.id.listview_bg);

            myLoginItemAdater = new MyLoginItemAdater(getActivity(), mStrings);
            lv.setAdapter(myLoginItemAdater);

            popupWindow = new MyPopupWindow(view1);

            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // On SDK 24 and lower, the y offset is half the root height. On newer versions, it is
            // the root's on-screen top plus its height. For example, top 75 and height 1600 give
            // 1675.
            if (Build.VERSION.SDK_INT <= 24) {

                popupWindow.showAtLocation(binding.getRoot(), Gravity.NO_GRAVITY, 0, binding.getRoot().getHeight() / 2);

            } else {
                int[] location = new int[2];
                binding.getRoot().getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];


                popupWindow.showAtLocation(binding.getRoot(), Gravity.NO_GRAVITY, 0, y + binding.getRoot().getHeight());
            }
            popupWindow.setContentView(view1);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setOnDismissListener(new popupDismissListener());
            popupWindow.setBackgroundDrawable(new BitmapDrawable());

            popupWindow.showAsDropDown(binding.getRoot());
            popupWindow.update();
            backgroundAlpha(0.7f);
        }

        imageViewBack.setOnClickListener(view -> {
            backgroundAlpha(1.0f);
            popupWindow.dismiss();
        });

        // A pick updates the label and closes the popup. It then stores the choice in
        // selectShopID, the shared map and the static checkedItemPosition, and reloads statistics
        // and the transaction flow for that shop.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                binding.shopName.setText(myLoginItemAdater.getItem(position));
                backgroundAlpha(1.0f);
                popupWindow.dismiss();
                selectShopID = shopid.get(position);
                MyLoginItemAdater.checkedItemPosition = position;
                map.put("shopId", shopid.get(position));
                map.put("mchntCd", mchntcd);
                homeViewModel.loadStatistics(map);
                homeViewModel.tranFlw(selectShopID, mchntcd, "02,03");

            }
        });


    }


    /**
     * Receives every String event posted on the default EventBus. Only "00" reloads the statistics
     * and the transaction flow for the current selection, and any other string is just logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)  //在ui的线程中执行
    public void getreflash(String reflash) {
        LogUtils.LOGD(TAG, "reflash=" + reflash);
        if (reflash.equals("00")) {
            homeViewModel.loadStatistics(map);
            homeViewModel.tranFlw(selectShopID, mchntCd, "02,03");

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // This pairs with the registration in onCreateView, so the subscriber stays registered
        // across view recreations until the fragment is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {

            EventBus.getDefault().unregister(this);//解绑
        }
    }

    /**
     * The unread dot is set at once from the static isNewsRead flag. When checkLogin() returns
     * true, isReadNews is also requested one second later, and its result reaches the isRead
     * observer.
     */
    @Override
    public void onResume() {
        super.onResume();
        // This MainViewModel is scoped to the fragment, not to its activity, because the provider
        // is built with this.
        MainViewModel mainViewModel = new ViewModelProvider(this).get(MainViewModel.class);
        boolean b = mainViewModel.checkLogin();
        LogUtils.LOGD(TAG, "=================" + b);
        if (b) {

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    homeViewModel.isReadNews();
                }
            }, 1000); //延迟1秒
        }

        if (!isNewsRead) {
            binding.isredread.setImageResource(R.drawable.redcicre);

        } else {
            LogUtils.LOGD(TAG, "isNewsRead=" + isNewsRead);
            binding.isredread.setImageResource(0);
        }

    }

    /**
     * Builds a mini-program launch request with a fixed user name, page path and type 2, and sends
     * it through the api created in onCreate.
     */
    private void JumpToWXMiniProgram() {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        req.path = "/pages/home/home"; //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = 2;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }
}
