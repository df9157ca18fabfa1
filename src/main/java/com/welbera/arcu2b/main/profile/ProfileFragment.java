/*
 * Shows the merchant profile screen: the user's name, masked phone and shop name, two
 * certification labels, and entries that open other screens or a log-out popup. The labels are
 * first drawn from values cached in MySharedPreferences; once HomeViewModel's user LiveData emits
 * a non-null user, ProfileViewModel fetches fresh statuses, and each status code is mapped to a
 * label, saved back to the cache and shown. Taps go either through onClick or through lambdas set
 * in onViewCreated and populateUserData, and a later setOnClickListener call on the same view
 * replaces the earlier one. Log-out builds a popup that dims the window until it is dismissed.
 */
package com.welbera.arcu2b.main.profile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.welbera.arcu2b.R;
import com.welbera.arcu2b.common.base.RepeatClick;
import com.welbera.arcu2b.common.data.source.UserRepository;
import com.welbera.arcu2b.common.data.source.local.LocalUser;
import com.welbera.arcu2b.common.ui.ToastShowWindow;
import com.welbera.arcu2b.configuration.financialervice.FinancialServiceActivity;
import com.welbera.arcu2b.configuration.wechat_authentication.PayMentActivity;
import com.welbera.arcu2b.databinding.FragmentProfileBinding;
import com.welbera.arcu2b.login.LoginActivity;
import com.welbera.arcu2b.main.home.HomeViewModel;
import com.welbera.arcu2b.main.home.MyPopupWindow;
import com.welbera.arcu2b.util.LogUtils;
import com.welbera.arcu2b.util.MySharedPreferences;

/**
 * Acts as the click listener for the views registered in onCreateView; a view routed here that has
 * no case in onClick does nothing when tapped.
 */
public class ProfileFragment extends Fragment implements View.OnClickListener {

    private FragmentProfileBinding binding;
    private static final String TAG = "ProfileFragment";
    private NavController navController;

    private ProfileViewModel profileViewModel;
    private TextView text_wechat_authentication;
    private TextView text_payment;
    /**
     * onViewCreated observes this instance's loading flag to show or hide the progress view, while
     * the requests issued by ProfileViewModel run through the view model's own ResponseData.
     */
    private ResponseData responseData;
    private RelativeLayout relativelayout_merchant_code;
    private RelativeLayout relativeLayout;
    private RelativeLayout buttonLogOut;


    private HomeViewModel homeViewModel;
    /**
     * Used only when a log-out is confirmed, to call logout().
     */
    private final UserRepository userRepository = UserRepository.getInstance();
    /**
     * The log-out popup; it is set to null before each build, so toastHiht always creates a fresh
     * one.
     */
    private MyPopupWindow popupWindow;
    /**
     * Reused by every branch that starts an activity; only the latest intent is kept.
     */
    private Intent intent;
    private TextView Textconfin;
    private TextView textBack;
    /**
     * Created in showTextview; holds the cached labels under the keys "typeWechat" and
     * "textPayment", and both status observers read and write through it.
     */
    MySharedPreferences mySharedPreferences;
    private RelativeLayout relativelayout_financial_service;


    @SuppressLint("FragmentLiveDataObserve")
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentProfileBinding.inflate(inflater, container, false);
        responseData= new ResponseData();
        // Built with new, so each view creation gets a fresh instance that lives only as long as
        // this fragment holds it.
        profileViewModel = new ProfileViewModel();
        // findNavController throws IllegalStateException if this fragment is not hosted inside a
        // NavHostFragment.
        navController = NavHostFragment.findNavController(this);
        text_wechat_authentication = binding.textWechatAuthentication;//微信认证
        relativelayout_merchant_code = binding.relativelayoutMerchantCode;//商户收款码
        relativelayout_financial_service = binding.relativelayoutFinancialService;//金融服务
        relativeLayout = binding.relativelayoutKehu;//客户经理
        buttonLogOut = binding.buttonLogOut;//注销
        text_payment = binding.textPayment;//支付宝认证

        // relativelayoutKehu and relativelayoutMerchantCode are registered here but have no case
        // in onClick, so taps on them do nothing until onViewCreated and populateUserData replace
        // these listeners.
        relativeLayout.setOnClickListener(this);
        text_wechat_authentication.setOnClickListener(this);
        relativelayout_merchant_code.setOnClickListener(this);
        relativelayout_financial_service.setOnClickListener(this);
        text_payment.setOnClickListener(this);
        buttonLogOut.setOnClickListener(this);

        // Must run after binding is set, since it writes the cached labels into the binding and
        // subscribes to the view model.
        showTextview();


        return binding.getRoot();
    }

    /**
     * Shows the last saved labels at once, falling back to the default text when nothing is
     * cached, so the screen is filled before any request answers; the observers are tied to the
     * view lifecycle owner and stop with the view.
     */
    private void showTextview() {
        mySharedPreferences = new MySharedPreferences(getContext());
        binding.textWechatAuthentication.setText(mySharedPreferences.getData("typeWechat","未认证"));
        binding.textPayment.setText(mySharedPreferences.getData("textPayment","未认证"));

        // Maps the code to a label: "8" to "已认证", "9" to "未认证", "10" to "已销户", and any other code
        // is logged and stored as "未认证". The label is saved before it is shown, so the next
        // opening starts from it; a null value leaves both the cache and the label untouched.
        profileViewModel.gettypeWechat().observe(getViewLifecycleOwner(), typeWechat -> {
            if (typeWechat==null){
                return;
            }else {
                if (typeWechat.equals("8")){
                    mySharedPreferences.saveData("typeWechat","已认证");
                }else if (typeWechat.equals("9")){
                    mySharedPreferences.saveData("typeWechat","未认证");
                } else if (typeWechat.equals("10")) {
                    mySharedPreferences.saveData("typeWechat","已销户");
                } else{
                    LogUtils.LOGE(TAG, "typeWechat="+typeWechat);
                    mySharedPreferences.saveData("typeWechat","未认证");
                }
            }
            binding.textWechatAuthentication.setText(mySharedPreferences.getData("typeWechat","未认证"));
        });

        // Same mapping for the second status, saved under "textPayment"; unlike the first
        // observer, it does not log unknown codes.
        profileViewModel.gettypeShanghu().observe(getViewLifecycleOwner(), typeShanghu -> {
            if (typeShanghu==null){
                return;
            }else {
               if (typeShanghu.equals("8")){
                   mySharedPreferences.saveData("textPayment","已认证");
                }else if (typeShanghu.equals("9")){
                   mySharedPreferences.saveData("textPayment","未认证");
                } else if (typeShanghu.equals("10")) {
                   mySharedPreferences.saveData("textPayment","已销户");
                } else{
                   mySharedPreferences.saveData("textPayment","未认证");
                }
            }
            binding.textPayment.setText(mySharedPreferences.getData("textPayment","未认证"));
        });


    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment through ViewModelProvider, so it outlives configuration changes,
        // unlike profileViewModel.
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        // Every non-null user emission refills the header and fires both status requests again.
        homeViewModel.getUser().observe(getViewLifecycleOwner(), user -> {
            LogUtils.LOGD(TAG, "user = " + user);
            //非空判断
            if (null == user) {
                return;
            }
            populateUserData(user);
        });
        //观察加载中状态
        responseData.getLoading().observe(getViewLifecycleOwner(), isLoading -> {
            //根据是否加载中来显示或隐藏进度条
            if (isLoading) {
                binding.progress.getRoot().setVisibility(View.VISIBLE);
            }else {
                binding.progress.getRoot().setVisibility(View.GONE);
            }
        });
        // Navigation runs only when RepeatClick.isThreeClick() returns false; the
        // relativelayoutKehu listener set here replaces the one pointing to this fragment from
        // onCreateView.
        binding.relativelayoutInformationManagement.setOnClickListener(v->{
            if (!RepeatClick.isThreeClick()){
                navController.navigate(R.id.action_ProfileFragment_to_MerchantInformationActivity);
            }
        });
        binding.relativelayoutKehu.setOnClickListener(v->{
            if (!RepeatClick.isThreeClick()) {
                navController.navigate(R.id.action_ProfileFragment_to_AccountInformationActivity);
            }
        });
        binding.relativelayoutOwnedStore.setOnClickListener(v->{
            if (!RepeatClick.isThreeClick()) {
                navController.navigate(R.id.action_ProfileFragment_to_ParmeterActivity);
            }
        });
    }

    /**
     * Fills the header from the given user, fires both status requests and installs the
     * merchant-code click rule, which depends on this user's fields.
     */
    private void populateUserData(LocalUser user) {
        binding.textCustomerManager.setText(user.getStaffName());
        // Masks the middle of the phone number: "13812345678" becomes "138****5678", padded with
        // two tabs on each side. The number needs at least four characters or substring throws
        // StringIndexOutOfBoundsException; a null number throws NullPointerException.
        binding.textPhone.setText("\t\t" + user.getMchntPhoneNum().substring(0, 3) + "****" + user.getMchntPhoneNum().substring(user.getMchntPhoneNum().length() - 4, user.getMchntPhoneNum().length()) + "\t\t");
        binding.textShopName.setText(user.getMchntCnAbbr());
        // The results arrive through the observers registered in showTextview.
        profileViewModel.ResponseTypeWechat();
        profileViewModel.ResponseTypeShanghu();
        // Replaces the listener set in onCreateView. An operator type containing "商户" shows the
        // permission toast; otherwise a null product type shows the not-opened toast, a type
        // containing "1" (for example "1" or "21") opens the cashier screen, and any other value,
        // such as "2", does nothing.
        binding.relativelayoutMerchantCode.setOnClickListener(v -> {

            if (user.getOperatorType().contains("商户")) {
                showResult(binding.getRoot(), "05", getString(R.string.infourmation_permissions));
            }else {
                if (user.getHeadPayProductType()==null){
                    showResult(binding.getRoot(), "05", getString(R.string.not_open_Arcu2b));
                }else {
                    if (user.getHeadPayProductType().contains("1")) {
                        if (!RepeatClick.isThreeClick()) {
                            navController.navigate(R.id.action_ProfileFragment_to_CashierDeskActivity);
                        }
                    }
                }
            }
        });
    }


    /**
     * Anchors a ToastShowWindow to the given view with the given code and message.
     */
    private void showResult(View view, String code, String msg) {
        new ToastShowWindow(getContext(), code, msg).show(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Each branch acts only when RepeatClick.isThreeClick() returns false; the two certification
     * entries both open PayMentActivity and differ only in the "title" extra.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_wechat_authentication: {
                if (!RepeatClick.isThreeClick()) {
                    intent = new Intent(getActivity(),PayMentActivity.class);
                    intent = intent.putExtra("title","微信认证指引");
                    startActivity(intent);
                }
            }break;
            case R.id.text_payment:{
                if (!RepeatClick.isThreeClick()) {
                    intent = new Intent(getActivity(),PayMentActivity.class);
                    intent = intent.putExtra("title","支付宝认证指引");
                    startActivity(intent);
                }
            }break;
            case R.id.relativelayout_financial_service:{//金融服务
                if (!RepeatClick.isThreeClick()) {
                    intent = new Intent(getActivity(),FinancialServiceActivity.class);
                    startActivity(intent);
                }
            }break;
            case R.id.button_log_out: {//注销
                if (!RepeatClick.isThreeClick()) {
                    // Clearing the popup first makes toastHiht build a new one on every accepted
                    // tap.
                    popupWindow = null;
                    toastHiht();
                }

            }break;
        }
    }

    /**
     * Builds the log-out popup from R.layout.login_out, shows it over the root view, dims the
     * window to 0.7 alpha, and then attaches listeners to its back and confirm texts. It needs the
     * fragment to be attached, since it calls getActivity().
     */
    private void toastHiht() {

            if (popupWindow == null) {
                // 获取自定义布局文件login_out.xml的视图
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View popupWindow_view = inflater.inflate(R.layout.login_out, null);
                Textconfin = popupWindow_view.findViewById(R.id.text_confin);//登出
                textBack = popupWindow_view.findViewById(R.id.text_login_out);//返回
                // 创建PopupWindow实例
                popupWindow = new MyPopupWindow(popupWindow_view);
                popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//宽度铺满
                // 设置弹出窗口的高度
                popupWindow.setHeight(  ViewGroup.LayoutParams.WRAP_CONTENT);
                // 设置弹出窗口的位置
                if (Build.VERSION.SDK_INT <= 24) {
                    //针对不同版本的适配
                    popupWindow.showAtLocation(binding.getRoot(), Gravity.CENTER,0,binding.getRoot().getHeight()/2);
                }else {
                    // Newer than API 24 the popup is centred with no offset; the branch above
                    // shifts it down by half the root height, for example 600 pixels for a
                    // 1200-pixel root.
                    popupWindow.showAtLocation(binding.getRoot(), Gravity.CENTER,0,0);

                }

                // Focus, outside touch, the dismiss listener and the background are set after the
                // popup is already showing; the update() call at the end applies them to the shown
                // window.
                popupWindow.setContentView(popupWindow_view);
                // 设置弹出窗口可聚焦
                popupWindow.setFocusable(true);
                // 设置点击弹出窗口外部时取消弹出窗口  
                popupWindow.setOutsideTouchable(true);
                // 设置弹出窗口消失时的监听器  
                popupWindow.setOnDismissListener(new popupDismissListener());
                // 设置弹出窗口的背景  
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                // 将弹出窗口显示在根布局下方
                popupWindow.showAsDropDown(binding.getRoot());


                // 设置页面背景透明度
                backgroundAlpha(0.7f);
                // 更新弹出窗口的布局
                popupWindow.update();
            }
            // Listeners are attached outside the null check and use the text views captured when
            // the popup was built.
            textBack.setOnClickListener(v1 -> {
                //收起
                popupWindow.dismiss();
                // 设置背景透明度
                backgroundAlpha(1.0f);
            });
            // The popup is torn down first, so the window alpha is back to 1.0 before the screen
            // changes. LoginActivity is started from the host activity with request code 1, so any
            // result goes to that activity, not to this fragment.
            Textconfin.setOnClickListener(v -> {
                //收起
                popupWindow.dismiss();
                // 设置背景透明度
                backgroundAlpha(1.0f);
                // 清空用户登录状态并退出到登录页面
                new MySharedPreferences(getActivity());
                MySharedPreferences.clear();
                userRepository.logout();
                intent = new Intent(getContext(), LoginActivity.class);


                requireActivity().startActivityForResult(intent, 1);

                getActivity().onBackPressed();
            });





    }

    /**
     * 1.0f为不透明，0为透明
     */
    private void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole host window, not just this fragment's views: 0.7 dims it
        // while the popup shows and 1.0 restores it.
        WindowManager.LayoutParams attributes = getActivity().getWindow().getAttributes();
        attributes.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(attributes);
    }

    // 监听 PopupWindow 关闭时的事件，用于取消背景变暗
    class popupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            // Runs on every dismissal, including outside touches, so the window is restored even
            // when neither popup button was used.
            backgroundAlpha(1.0f);
        }
    }

    }
