/*
 * Collects the old password, a new password and its repeat, checks them on the device and sends
 * MD5 hashes of all three to the server through ChangePasswordViewModel. The view model hands the
 * map to ChangePasswordResponse, and the reply comes back through two LiveData values that this
 * fragment observes. A reply with code "00" logs the user out and opens LoginActivity. Any other
 * reply code, and any network or parse failure, is shown in a ToastShowWindow. The logged-in user
 * has to be present in UserRepository before the view is created, because the masked phone number
 * is built from it.
 */
package com.welbera.arcu2b.configuration.changPassWord;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.welbera.arcu2b.R;
import com.welbera.arcu2b.common.data.source.UserRepository;
import com.welbera.arcu2b.common.data.source.local.LocalUser;
import com.welbera.arcu2b.common.ui.ToastShowWindow;
import com.welbera.arcu2b.databinding.FragmentChangePasswordBinding;
import com.welbera.arcu2b.login.LoginActivity;
import com.welbera.arcu2b.login.modify.PasswordSeting;
import com.welbera.arcu2b.login.signin.SignInFragment;
import com.welbera.arcu2b.util.SecurityUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 修改密码
 */
public class ChangePasswordFragment extends Fragment {
    private final String TAG = com.welbera.arcu2b.configuration.changPassWord.ChangePasswordFragment.class.getCanonicalName();
    private FragmentChangePasswordBinding binding;
    private EditText userPassword;
    private EditText editUserOldpassword;
    private EditText userPasswordtoo;
    private ChangePasswordViewModel changePasswordViewModel;
    /**
     * Request body for the server, with the keys oldPwd, newPwd and reNewPwd. The same map is
     * reused on every tap, so each submit overwrites the values from the previous one.
     */
    private Map<String, Object> map;
    private final UserRepository userRepository =
            UserRepository.getInstance();
    private LocalUser user;
    /**
     * Supplies checkPassword, the content rule that a new password must pass in addition to the
     * 8–20 length check.
     */
    private PasswordSeting passwordSteing;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentChangePasswordBinding.inflate(inflater, container, false);

        Toolbar toolbar = binding.toolbar;
        // The title is cleared so the toolbar shows only the up arrow. The casts below need the
        // host to be an AppCompatActivity.
        toolbar.setTitle("");
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        changePasswordViewModel = new ChangePasswordViewModel();
        passwordSteing = new PasswordSeting();
        // Reads the current value of the user LiveData once, without observing it. A later change
        // to the user does not refresh this screen.
        user = userRepository.getUser().getValue();
        map = (Map<String, Object>) new HashMap();

        inpytType();
        return binding.getRoot();
    }

    private void inpytType() {
        // Observers are bound to the view lifecycle, so they stop receiving values when the view
        // is destroyed.
        changePasswordViewModel.getIsSucceed().observe(getViewLifecycleOwner(), new Observer<ResponsBean>() {
            public void onChanged(@Nullable ResponsBean bean) {
                if (bean.getRespCode().equals("00")) {
                    // The flag is set and the session cleared before LoginActivity starts.
                    // Finishing the host afterwards keeps back navigation from returning to this
                    // screen.
                    SignInFragment.isCheng = true;
                    userRepository.logout();
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("chengPassWord", "00");
                    startActivity(intent);
                    getActivity().finish();

                } else {
                    showResult(binding.getRoot(), bean.getRespCode(), bean.getRespMsg());
                }

            }
        });
        changePasswordViewModel.getPromptEvent().observe(getViewLifecycleOwner(), event -> {
            String message = event.getContentIfNotHandled();
            if (message != null) {
                // Failure messages have no server code, so the fixed code "99" is passed to fill
                // the same (code, message) slot that server replies use.
                showResult(binding.getRoot(), "99", message);
            }
        });
        // Shows the first three and the last four characters with "****" between them, followed by
        // two tabs. For example, "12345678901" becomes "123****8901". The number must be at least
        // four characters long.
        binding.textPhoneNumber.setText(
                user.getMchntPhoneNum().substring(0, 3) +
                        "****" + user.getMchntPhoneNum().
                        substring(user.getMchntPhoneNum().length() - 4, user.getMchntPhoneNum().length()) + "\t\t");
        editUserOldpassword = binding.editUserOldpassword;
        userPassword = binding.editUserPassword;
        userPasswordtoo = binding.editUserPasswordtoo;

        //修改密码
        binding.ChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Matches one character in the CJK range U+4E00–U+9FA5 or one of the listed
                // full-width punctuation marks. m.find() later searches the whole new password for
                // any such character.
                String p1 = "[\u4E00-\u9FA5|\\！|\\，|\\。|\\（|\\）|\\《|\\》|\\“|\\”|\\？|\\：|\\；|\\【|\\】]";
                Pattern p = Pattern.compile(p1);
                Matcher m = p.matcher(userPassword.getText().toString());

                String password = userPassword.getText().toString();
                // Holds the repeat of the new password, taken from the third field.
                String oldpasword = userPasswordtoo.getText().toString();

                String editpassword = editUserOldpassword.getText().toString();

                // Checks run in this order: old password present, new password present, length and
                // rule, repeat present, repeat equal, no CJK characters. The first check that
                // fails shows its message and nothing is sent. For example, a 7-character new
                // password stops at the length check.
                if (editpassword != null && editpassword.length() >= 1) {
                    if (password != null && password.length() >= 1) {
                        // The length bounds are inclusive, so both 8 and 20 characters pass.
                        if (!(password.length() < 8 || password.length() > 20)
                                && passwordSteing.checkPassword(password)) {
                            if (!(oldpasword.length() < 1 || oldpasword == null)) {

                                //判断两次输入的新密码是否一致
                                if (!password.equals(oldpasword)) {
                                    //返回异常信息
                                    showResult(binding.getRoot(), "05", getString(R.string.password_equoldpassword));

                                } else if (m.find()) {
                                    showResult(binding.getRoot(), "05", "密码不能包含中文");

                                } else {
                                    try {
                                        // Only MD5 digests go into the map. The plaintext
                                        // passwords are never sent.
                                        editpassword = SecurityUtils.getMd5(editpassword);
                                        password = SecurityUtils.getMd5(password);
                                        oldpasword = SecurityUtils.getMd5(oldpasword);
                                        map.put("oldPwd", editpassword);
                                        map.put("newPwd", password);
                                        map.put("reNewPwd", oldpasword);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // The call returns at once. The result arrives later through
                                    // the isSucceed or promptEvent observer above.
                                    changePasswordViewModel.responseData(map);
                                }

                            } else {
                                showResult(binding.getRoot(), "05", getString(R.string.password_newpasswordtoo));
                            }

                        } else {
                            showResult(binding.getRoot(), "05", getString(R.string.password_guize));
                        }

                    } else {
                        showResult(binding.getRoot(), "05", getString(R.string.password_newpassword));
                    }

                } else {
                    showResult(binding.getRoot(), "05", getString(R.string.password_oldpassword));
                }
            }
        });
    }

    private void showResult(View v, String respsoe, String xinxi) {
        ToastShowWindow view = new ToastShowWindow(getContext(), respsoe, xinxi);//显示提示框
        view.show(v);
    }

    /**
     * 是否包含字母和数字
     */
    public static boolean isLetterDigit(String str) {
        // Returns true only if the string has at least one digit, at least one letter, and only
        // ASCII letters and digits. For example, "abc123" gives true, while "abc", "123" and
        // "abc_12" give false. An empty string gives false.
        boolean isDigit = false;//定义一个boolean值，用来表示是否包含数字
        boolean isLetter = false;//定义一个boolean值，用来表示是否包含字母
        for (int i = 0; i < str.length(); i++) { //循环遍历字符串
            if (Character.isDigit(str.charAt(i))) {     //用char包装类中的判断数字的方法判断每一个字符
                isDigit = true;
            } else if (Character.isLetter(str.charAt(i))) { //用char包装类中的判断字母的方法判断每一个字符
                isLetter = true;
            }
        }
        String regex = "^[a-zA-Z0-9]+$";
        boolean isRight = isDigit && isLetter && str.matches(regex);
        return isRight;
    }

}
