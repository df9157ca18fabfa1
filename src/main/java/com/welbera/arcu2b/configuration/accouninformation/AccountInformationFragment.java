/*
 * Shows the merchant's account details and manages binding the account to WeChat. On view creation
 * it fills the names and a masked phone number from the cached user, shows the last saved bind
 * status from shared preferences, and asks the view model to query the real status. LiveData
 * observers then update the status label, its colour and the saved text. Tapping the status opens
 * a confirm popup: confirming while bound asks the view model to unbind, otherwise it starts
 * WeChat authorisation. The resulting code arrives as an EventBus String event and is passed to
 * the view model to bind. The fragment registers on EventBus in onCreateView and unregisters in
 * onDestroy.
 */
package com.welbera.arcu2b.configuration.accouninformation;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.welbera.arcu2b.R;
import com.welbera.arcu2b.common.base.RepeatClick;
import com.welbera.arcu2b.common.data.source.UserRepository;
import com.welbera.arcu2b.common.data.source.local.LocalUser;
import com.welbera.arcu2b.common.ui.ToastShowWindow;
import com.welbera.arcu2b.configuration.accouninformation.wxbingding.WXBingDIngViewModel;
import com.welbera.arcu2b.databinding.FragmentAccountInformationBinding;
import com.welbera.arcu2b.main.home.MyPopupWindow;
import com.welbera.arcu2b.util.LogUtils;
import com.welbera.arcu2b.util.MySharedPreferences;
import com.welbera.arcu2b.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountInformationFragment extends Fragment {
    private static final String TAG = "AccountInformationFragment";
    private FragmentAccountInformationBinding binding;
    private LocalUser user;
    private NavController navController;

    private MyPopupWindow popupWindow;

    /**
     * Static, so the colour from the last bind-status reply is shared by every instance and
     * survives leaving and re-entering the screen.
     */
    private static int colerID = 1;

    /**
     * WeChat API handle created in onCreateView and used by signInByWechat to send the
     * authorisation request.
     */
    private IWXAPI api1;
    /**
     * Confirm and cancel buttons of the popup, assigned each time toastHiht builds a popup.
     */
    private TextView Textconfin;
    private TextView textBack;


    private WXBingDIngViewModel wxBingDIngViewModel;
    MySharedPreferences mySharedPreferences;

    WXEntryActivity wxEntryActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAccountInformationBinding.inflate(inflater, container, false);
        user = UserRepository.getInstance().getUser().getValue();
        Toolbar toolbar = binding.toolbar;
        toolbar.setTitle("");
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        wxEntryActivity = new WXEntryActivity();
        binding.textShopName.setText(user.getMchntCnName());
        binding.storeAdminName.setText(user.getShopName());
        // 手机号中间四位用*遮挡
        if (user.getMchntPhoneNum() != null && user.getMchntPhoneNum().length() >= 4) {
            // Keeps the first three and last four digits, for example 13812345678 becomes
            // 138****5678. A null number or one shorter than four characters leaves the layout's
            // text in place.
            binding.textPhone.setText(user.getMchntPhoneNum().substring(0, 3) + "****" + user.getMchntPhoneNum().substring(user.getMchntPhoneNum().length() - 4, user.getMchntPhoneNum().length()));
        }

        //绑定微信
        wxBingDIngViewModel = new WXBingDIngViewModel();
        mySharedPreferences = new MySharedPreferences(getContext());
        //查询是否绑定微信
        wxBingDIngViewModel.ResponseIsCheckBind();

        // Shows the cached status immediately, before the query answers, and falls back to "未绑定"
        // when nothing has been saved yet.
        binding.IsCheckBind.setText( MySharedPreferences.getData("IsCheckBind","未绑定"));
        // colerID stays 1 (a transparent colour) until a query has answered, so the layout's colour
        // is kept until then.
        if (colerID != 1) binding.IsCheckBind.setTextColor(colerID);
        navController = NavHostFragment.findNavController(AccountInformationFragment.this);

        // Only a null check is made here, so any non-null phone number, even an empty one, is
        // shown as authenticated.
        if (user.getMchntPhoneNum() != null) {
            binding.textPhoneRenzhen.setText("已认证");
        } else {
            binding.textPhoneRenzhen.setText("未认证");
        }
        // A non-null, non-empty reply means the account is bound. Both branches save the localised
        // label and the matching colour, then reload the label from preferences so the screen and
        // the stored value agree.
        wxBingDIngViewModel.getIsCheckBind().observe(getViewLifecycleOwner(), isCheckBind -> {
            LogUtils.LOGD(TAG, "isCheckBind00=" + isCheckBind);
            if (isCheckBind != null && !isCheckBind.isEmpty()) {
                MySharedPreferences.saveData("IsCheckBind",getString(R.string.is_bangding));
                binding.IsCheckBind.setTextColor( getResources().getColor(  R.color.teal_200));
                colerID = getResources().getColor(  R.color.teal_200);
            } else {
                MySharedPreferences.saveData("IsCheckBind",getString(R.string.is_notbangding));
                binding.IsCheckBind.setTextColor( getResources().getColor(  R.color.text_color_accent));
                colerID = getResources().getColor(  R.color.text_color_accent);
                LogUtils.LOGD(TAG, "isCheckBind1=" + isCheckBind);
            }
            binding.IsCheckBind.setText( MySharedPreferences.getData("IsCheckBind","未绑定"));
        });
        api1 = WXAPIFactory.createWXAPI(requireContext(), "YOUR_WECHAT_APP_ID", false);
        //绑定微信返回
        wxBingDIngViewModel.getBIngDing().observe(getViewLifecycleOwner(), responseBean -> {
            // Shows the bind reply's code and message in a popup over this view.
            ToastShowWindow toastShowWindow = new ToastShowWindow(getActivity(), responseBean.getRespCode(), responseBean.getRespMsg());
            toastShowWindow.show(binding.getRoot());
        });
        // Flips the label between the two states by comparing its current text with literal
        // strings, so any other text leaves it unchanged. Neither colerID nor the saved preference
        // is updated here.
        wxBingDIngViewModel.getisBangDingcode().observe(getViewLifecycleOwner(), s -> {
            //切换绑定状态的显示
            if(     binding.IsCheckBind.getText().equals("已绑定")){
                binding.IsCheckBind.setText( getString(R.string.is_notbangding));
                binding.IsCheckBind.setTextColor( getResources().getColor(  R.color.text_color_accent));

            }else if(     binding.IsCheckBind.getText().equals("未绑定") ){
                binding.IsCheckBind.setText( getString(R.string.is_bangding));
                binding.IsCheckBind.setTextColor( getResources().getColor(  R.color.teal_200));
            }

        });
        //解绑返回
        wxBingDIngViewModel.getUNbind().observe(getViewLifecycleOwner(), responseBean -> {
            ToastShowWindow toastShowWindow = new ToastShowWindow(getActivity(), responseBean.getRespCode(), responseBean.getRespMsg());
            toastShowWindow.show(binding.getRoot());
        });
        // The event wrapper returns its message only once, so a replayed value after the view is
        // recreated shows nothing. Such prompts use result code "99".
        wxBingDIngViewModel.getPromptEvent().observe(getViewLifecycleOwner(), event -> {
            String message = event.getContentIfNotHandled();
            if (message != null) {
                new ToastShowWindow(getActivity(), "99", message).show(binding.getRoot());
            }
        });
        // Navigation runs only when RepeatClick.isThreeClick() returns false.
        binding.chengedPassword.setOnClickListener(v -> {
            if (!RepeatClick.isThreeClick()) {
                navController.navigate(R.id.action_acctionFragment_to_changePasswordFragment);
            }
        });
        binding.textPhoneRenzhen.setOnClickListener(v -> {
            if (!RepeatClick.isThreeClick()) {
                navController.navigate(R.id.action_acctionFragment_to_numberAuthenticationFragment);
            }
        });
        BingDIng();
        // onCreateView runs again whenever the view is rebuilt while the fragment lives, and
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if ( !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return binding.getRoot();
    }

    private void BingDIng() {
        binding.IsCheckBind.setOnClickListener(v -> {
            // popupWindow is reset to null before each call, so toastHiht always builds a fresh
            // popup carrying the current message and mode.
            if (binding.IsCheckBind.getText().equals(getString(R.string.is_bangding))) {
                popupWindow = null;
                toastHiht(getString(R.string.weixin_yibangding), true);
            } else {
                popupWindow = null;
                toastHiht(getString(R.string.weixin_weibangding), false);
            }
        });
    }

    /**
     * 微信登录
     */
    private void signInByWechat() {
        // Without the WeChat package no request is sent, and the user gets a prompt with code "99"
        // instead.
        if (!isWechatInstalled()) {
            showResult(binding.getRoot(), "99", "检测到您的设备未安装微信，请先安装微信");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.authResult = true;
        req.scope = "snsapi_userinfo";//应用授权作用域
        // The state value is fixed, so the callback cannot be told apart from another request by
        // state.
        req.state = "none";//用于保持请求和回调的状态，授权请求后原样带回给第三方。
        api1.sendResp(resp);
        api1.sendReq(req);
    }

    /**
     * 判断是否安装了微信
     *
     * @return 判断结果
     */
    private boolean isWechatInstalled() {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, which is
            // turned into false.
            requireContext().getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * pop提示
     *
     * @param text text
     */
    private void toastHiht(String text, final boolean isbangding) {
        // Only a null popup is rebuilt. Because the only caller nulls it first, every click builds
        // a new one.
        if (popupWindow == null) {
            LayoutInflater inflater = (LayoutInflater)
                    getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View textEntryView = inflater.inflate(R.layout.login_out, null);
            Textconfin = (TextView) textEntryView.findViewById(R.id.text_confin);

            TextView Tvtext = (TextView) textEntryView.findViewById(R.id.text_line3);
            Tvtext.setText(text);
            textBack = (TextView) textEntryView.findViewById(R.id.text_login_out);
            //宽高！
            popupWindow = new MyPopupWindow(textEntryView);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // On API 24 and below the popup is shifted down by half the root height, for example a
            // y offset of 600 for a 1200-pixel root.
            if (Build.VERSION.SDK_INT <= 24) {
                popupWindow.showAtLocation(binding.getRoot(), Gravity.CENTER, 0, binding.getRoot().getHeight() / 2);
            } else {

                popupWindow.showAtLocation(binding.getRoot(), Gravity.CENTER, 0, 0);
            }

            popupWindow.setContentView(textEntryView);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setOnDismissListener(new popupDismissListener());
            popupWindow.setBackgroundDrawable(new BitmapDrawable());

            popupWindow.showAsDropDown(binding.getRoot());
            // Dims the whole activity window to 70% opacity. The cancel and confirm buttons and
            // the dismiss listener all restore it to 1.
            backgroundAlpha(0.7f);
            popupWindow.update();
        }
        // Listeners are set again on every call so that they capture the current isbangding value.
        textBack.setOnClickListener(new View.OnClickListener() {//取消

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                backgroundAlpha(1f);
            }
        });
        Textconfin.setOnClickListener(new View.OnClickListener() {//确定

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                backgroundAlpha(1f);
                // When bound, confirming unbinds. Otherwise it launches WeChat authorisation and
                // clears WXEntryActivity.aBoolean.
                if (isbangding) {
                    wxBingDIngViewModel.weChatUnBin();
                } else {
                    signInByWechat();
                    WXEntryActivity.aBoolean = false;
                }
            }
        });

    }

    /**
     * Changes the alpha of the hosting activity's window, not just the fragment view, and needs an
     * attached activity.
     */
    private  void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Restores full opacity when the popup closes any other way, such as an outside touch or the
     * back key.
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * Receives every String posted on the default EventBus, delivered on the main thread, and
     * treats it as the WeChat authorisation code to bind with.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCode(String s) {

        LogUtils.LOGD(TAG, "==" + s);
        wxBingDIngViewModel.WechatBingDing(s);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy rather than onDestroyView keeps the subscription across view
        // rebuilds, matching the guarded registration in onCreateView.
        if ( EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void showResult(View v, String result, String message) {
        ToastShowWindow toastShowWindow = new ToastShowWindow(getContext(), result, message);
        toastShowWindow.show(v);
    }
}
