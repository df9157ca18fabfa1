/*
 * Lets a user whose account holds several merchant roles pick one to log in with. It shares the
 * activity-scoped LoginViewModel with the other login screens. When the view is created, it takes
 * the pending User from that view model, clears it, and loads the user's merchant entries into the
 * adapter. It then observes the navigation, prompt and loading LiveData. Tapping a row sends that
 * entry's login name to chooseToLogin, and onStop clears the account and openid cached statically
 * on LoginViewModel.
 */
package com.welbera.arcu2b.login.select;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbera.arcu2b.R;
import com.welbera.arcu2b.common.ui.ToastShowWindow;
import com.welbera.arcu2b.databinding.FragmentMerchantSelectBinding;
import com.welbera.arcu2b.login.LoginViewModel;
import com.welbera.arcu2b.login.data.Merchant;
import com.welbera.arcu2b.login.data.User;
import com.welbera.arcu2b.util.LogUtils;

import java.util.ArrayList;

public class MerchantSelectFragment extends Fragment {

    private static final String TAG = "MerchantSelectFragment";
    private MerchantSelectAdapter adapter;
    private FragmentMerchantSelectBinding binding;
    private LoginViewModel loginViewModel;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        // The binding is only valid until onDestroyView sets it to null.
        binding = FragmentMerchantSelectBinding.inflate(inflater, container, false);
        Toolbar toolbar = binding.toolbar;
        toolbar.setTitle("");

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Connects the toolbar to the nav controller so its up arrow navigates back; no top-level
        // destinations are passed to the builder.
        NavController navController = NavHostFragment.findNavController(this);
        AppBarConfiguration appBarConfiguration =
                new AppBarConfiguration.Builder().build();
        NavigationUI.setupWithNavController(binding.toolbar, navController,
                appBarConfiguration);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoping to the activity gives the same view model instance the earlier login step used,
        // which is how the pending User reaches this screen.
        loginViewModel =
                new ViewModelProvider(requireActivity()).get(LoginViewModel.class);

        // 设置一些基本配置
        RecyclerView recyclerView = binding.rvMerchants;
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.addItemDecoration(
                new DividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL));

        // 初始化 Adapter 并设置给 RecyclerView
        adapter = new MerchantSelectAdapter(new ArrayList<>());
        // Starts with an empty list so the adapter is attached before fillList supplies data.
        recyclerView.setAdapter(adapter);

        // 填充数据
        fillList();

        loginViewModel.getNavUpEvent()
                .observe(getViewLifecycleOwner(), event -> {
                    // A null result means the event was already handled, so the fragment does not
                    // navigate again after re-observation.
                    if (event.getContentIfNotHandled() != null) {
                        NavController navController = NavHostFragment.findNavController(this);
                        navController.navigate(R.id.action_global_signInFragment);
                    }
                });

        loginViewModel.getPromptEvent()
                .observe(getViewLifecycleOwner(), event -> {
                    String content = event.getContentIfNotHandled();
                    if (content != null) {
                        // The code string is passed through to the toast window as is.
                        showResult(binding.getRoot(), "99", content);
                    }
                });

        loginViewModel.getLoading().observe(getViewLifecycleOwner(), isLoading -> {
            // Shows or hides the progress overlay included in this layout.
            if (isLoading) {
                binding.progress.getRoot().setVisibility(View.VISIBLE);

            } else {
                binding.progress.getRoot().setVisibility(View.GONE);
            }
        });

        adapter.setItemClickLister(new MerchantSelectAdapter.itemviewItemClickLister() {
            @Override
            public void onclickItem(int pos) {
                // 在这里处理条目点击事件

                Merchant item = adapter.getSelectedItem();
                if (item == null) {
                    showResult(binding.getRoot(), "05", "请先选择商户");
                    return;
                }
                // Only the login name of the chosen entry is sent to the view model.
                loginViewModel.chooseToLogin(item.getLoginName());


            }
        });
    }

    private void fillList() {
        User user = loginViewModel.getUser().getValue();
        // The user is cleared before the null check, so it is consumed even when it has no
        // merchants, and a later fillList finds null.
        loginViewModel.resetUser(); //用完了就置空

        if (user == null) {
            LogUtils.LOGE(TAG, "user 为 null");
            return;
        }
        // A null or empty merchant list leaves the initial empty adapter in place.
        if (user.getMchntInfos() == null || user.getMchntInfos().isEmpty()) {
            LogUtils.LOGE(TAG, "user.mchntInfos 为 null");
        } else {
            adapter.updateData(user.getMchntInfos());
        }

    }

    private void showResult(View view, String code, String result) {
        // Each call creates a new window anchored to the given view.
        ToastShowWindow toastShowWindow = new ToastShowWindow(getContext(), code, result);
        toastShowWindow.show(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onStop() {
        super.onStop();

        //将暂存的账号和 openID删除
        LoginViewModel.cachedAccount = null;
        // Runs on every stop, including when the app only goes to the background, so these cached
        // values do not outlive this screen being visible.
        LoginViewModel.cachedOpenid = null;
    }
}
