/*
 * Hosts the account-information screens: it inflates its layout through view binding, registers
 * itself with the application's activity list and reads the current user from the repository. It
 * then finds the navigation host fragment in its layout and obtains that host's controller.
 * Navigating up is handled as a plain back press.
 */
package com.welbera.arcu2b.configuration.accouninformation;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;

import com.welbera.arcu2b.R;
import com.welbera.arcu2b.SysApplication;
import com.welbera.arcu2b.common.data.source.UserRepository;
import com.welbera.arcu2b.common.data.source.local.LocalUser;
import com.welbera.arcu2b.databinding.ActivityAccountInformationBinding;

public class AccountInformationActivity extends AppCompatActivity {
    private  ActivityAccountInformationBinding binding;

    private LocalUser user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding =ActivityAccountInformationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        SysApplication.getInstance().addActivity(this);
        user = UserRepository.getInstance().getUser().getValue();
        NavHostFragment  navHostFragment = (NavHostFragment) getSupportFragmentManager()
                .findFragmentById(R.id.nav_acction_fragment);
        //    getSupportFragmentManager().findFragmentById()得到一个NavHostFragment 实例。

        NavController navController1 = navHostFragment.getNavController();
        // The fallback listener routes an unhandled up action to onSupportNavigateUp, so it ends
        // in the same back press as the toolbar arrow.
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder().setFallbackOnNavigateUpListener(this::onSupportNavigateUp
        ).build();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves exactly like the system back button, and returning true reports the event as
        // handled.
        onBackPressed();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
