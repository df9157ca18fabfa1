/*
 * Drives the login screens: it fetches the captcha, signs in by password or by WeChat code, and
 * can replay a sign-in with a chosen login name. Each result comes back on a repository callback
 * and is published through LiveData. Success sets user; updatePwdEvent fires when a password
 * change is demanded, promptEvent carries errors, and navUpEvent follows a chosen-account sign-in.
 * The static cachedAccount and cachedOpenid carry the first sign-in's credentials into
 * chooseToLogin, so login or loginByWechat must run first. saveUser then stores the published user
 * locally.
 */
package com.welbera.arcu2b.login;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welbera.arcu2b.common.Event;
import com.welbera.arcu2b.common.LoadDataCallback;
import com.welbera.arcu2b.common.data.ResponseBean;
import com.welbera.arcu2b.common.data.source.UserRepository;
import com.welbera.arcu2b.common.data.source.local.LocalUser;
import com.welbera.arcu2b.common.http.HttpHelper;
import com.welbera.arcu2b.login.data.Account;
import com.welbera.arcu2b.login.data.Merchant;
import com.welbera.arcu2b.login.data.User;
import com.welbera.arcu2b.login.signin.SignInRepository;
import com.welbera.arcu2b.login.signin.VerificationCode;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 登录页共用（activity 范围）：图形验证码、密码登录、微信登录、多商户时选择账户登录、保存用户
 */
public class LoginViewModel extends ViewModel {

    /**
     * 服务端要求修改初始密码时的返回码
     */
    private static final String RESP_CODE_UPDATE_PWD = "06";

    /**
     * 有多个商户时暂存，选择账户后再登录用（密码登录暂存账号，微信登录暂存 openid）
     */
    public static Account cachedAccount;
    /**
     * Set from any successful response that carries an openid; chooseToLogin sends it only when
     * cachedAccount is null, which is the case after loginByWechat.
     */
    public static String cachedOpenid;

    private final MutableLiveData<VerificationCode> verCode = new MutableLiveData<>();
    private final MutableLiveData<Boolean> verCodeLoading = new MutableLiveData<>();
    private final MutableLiveData<User> user = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> promptEvent = new MutableLiveData<>();
    private final MutableLiveData<Event<Map<String, String>>> updatePwdEvent = new MutableLiveData<>();
    private final MutableLiveData<Event<Object>> navUpEvent = new MutableLiveData<>();

    private final SignInRepository repository = new SignInRepository();
    private final UserRepository userRepository = UserRepository.getInstance();

    public void getVerificationCode() {
        // postValue lets this run from any thread; both callback branches clear the flag again.
        verCodeLoading.postValue(true);
        repository.getVerificationCode(new LoadDataCallback<VerificationCode>() {
            @Override
            public void onSuccess(VerificationCode data) {
                verCodeLoading.postValue(false);
                verCode.postValue(data);
            }

            @Override
            public void onFailure(String errorMessage) {
                verCodeLoading.postValue(false);
                promptEvent.postValue(new Event<>(errorMessage));
            }
        });
    }

    public void login(Account account) {
        // Stored before the request so chooseToLogin and the password-change branch of signIn can
        // reuse the credentials; clearing cachedOpenid drops any openid left from an earlier
        // WeChat sign-in.
        cachedAccount = account;
        cachedOpenid = null;
        VerificationCode code = verCode.getValue();
        // If no captcha has loaded yet, the random code is sent as null.
        signIn(HttpHelper.SIGN_IN, account, code == null ? null : code.getRandomCode(), false);
    }

    public void loginByWechat(String code) {
        // Clearing cachedAccount routes a later chooseToLogin to the openid branch and makes the
        // password-change map carry an empty oldPassword.
        cachedAccount = null;
        Map<String, String> body = new LinkedHashMap<>();
        body.put("code", code);
        signIn(HttpHelper.SIGN_IN_BY_WECHAT, body, null, false);
    }

    /**
     * 选择账户后登录，成功后返回登录页（由登录页保存用户并进入主页）
     */
    public void chooseToLogin(String loginName) {
        Map<String, String> body = new LinkedHashMap<>();
        body.put("loginName", loginName);
        if (cachedAccount != null) {
            body.put("userName", cachedAccount.getUserName());
            body.put("password", cachedAccount.getPassword());
            signIn(HttpHelper.CHOOSE_USER_LOGIN, body, null, true);
        } else {
            body.put("openid", cachedOpenid);
            signIn(HttpHelper.CHOOSE_WX_LOGIN, body, null, true);
        }
    }

    private void signIn(String path, Object data, String randomCode, boolean choose) {
        // This is setValue, unlike the posts inside the callback, so signIn must be called on the
        // main thread.
        loading.setValue(true);
        repository.signIn(path, data, randomCode, new LoadDataCallback<ResponseBean<User>>() {
            @Override
            public void onSuccess(ResponseBean<User> bean) {
                loading.postValue(false);
                User u = bean.getData();
                if (bean.isSuccess()) {
                    if (u != null && u.getOpenid() != null) {
                        cachedOpenid = u.getOpenid();
                    }
                    user.postValue(u);
                } else if (RESP_CODE_UPDATE_PWD.equals(bean.getRespCode()) && u != null) {
                    Map<String, String> map = new HashMap<>();
                    map.put("phoneNumber", u.getPhoneNum());
                    map.put("oldPassword", cachedAccount == null ? "" : cachedAccount.getPassword());
                    map.put("token", u.getToken());
                    updatePwdEvent.postValue(new Event<>(map));
                } else {
                    promptEvent.postValue(new Event<>(bean.getRespMsg()));
                    // 图形验证码用过即失效，登录失败后换一张
                    if (HttpHelper.SIGN_IN.equals(path)) getVerificationCode();
                    // Returning skips navUpEvent, so a failed chosen-account sign-in stays on the
                    // current screen.
                    return;
                }
                // Only chooseToLogin passes true; both the success branch and the password-change
                // branch reach this line.
                if (choose) navUpEvent.postValue(new Event<>(new Object()));
            }

            @Override
            public void onFailure(String errorMessage) {
                loading.postValue(false);
                promptEvent.postValue(new Event<>(errorMessage));
            }
        });
    }

    /**
     * 把当前（单个商户的）用户保存到本地；缺少商户信息时返回 false
     */
    public boolean saveUser(boolean alreadyLogin) {
        User u = user.getValue();
        // Returns false without touching storage when no user is published, for example after
        // resetUser, or when the user lacks merchant info.
        if (u == null || u.getMchntInfo() == null) {
            return false;
        }
        Merchant m = u.getMchntInfo();
        LocalUser localUser = new LocalUser(u.getEncryptServicePubKey(), u.getEncryptAppPriKey(), u.getToken(),
                u.getPhoneNum(), u.getDeviceId(), m.getMchntCd(), m.getMchntCnAbbr(), m.getOperatorType(),
                m.getShopId(), m.getStoreName(), m.getStaffId(), m.getStaffName(), m.getMchntPhoneNum(),
                u.getRefundAuthorization(), u.getRefundCheck(), u.getLoginName(), m.getMchntCnName(),
                u.getPayProductType(), u.getHeadPayProductType(), u.getStoreLogo());
        // alreadyLogin selects updateUser over saveUser; isAlreadyLogin reports the repository
        // state a caller can pass here.
        if (alreadyLogin) {
            userRepository.updateUser(localUser);
        } else {
            userRepository.saveUser(localUser);
        }
        return true;
    }

    public boolean isAlreadyLogin() {
        return userRepository.islogin();
    }

    public void resetUser() {
        // setValue, so this must run on the main thread; afterwards saveUser returns false until
        // another sign-in succeeds.
        user.setValue(null);
    }

    public LiveData<VerificationCode> getVerCode() {
        return verCode;
    }

    public LiveData<Boolean> getVerCodeLoading() {
        return verCodeLoading;
    }

    public LiveData<User> getUser() {
        return user;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<Event<String>> getPromptEvent() {
        return promptEvent;
    }

    public LiveData<Event<Map<String, String>>> getUpdatePwdEvent() {
        return updatePwdEvent;
    }

    public LiveData<Event<Object>> getNavUpEvent() {
        return navUpEvent;
    }
}
