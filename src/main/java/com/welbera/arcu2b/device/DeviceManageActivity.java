/*
 * Screen that hosts the device-management fragments in a navigation host and maps toolbar up
 * navigation onto back navigation. On create it inflates its view binding layout and registers
 * itself with SysApplication's activity list. On destroy it only logs.
 */
package com.welbera.arcu2b.device;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;

import com.welbera.arcu2b.R;
import com.welbera.arcu2b.SysApplication;
import com.welbera.arcu2b.databinding.ActivityDeviceManageBinding;
import com.welbera.arcu2b.util.LogUtils;

public class DeviceManageActivity extends AppCompatActivity {
    private static final String TAG = "DeviceManageActivity";
    private ActivityDeviceManageBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding field is assigned inside the same expression that supplies the content view,
        // so it is set before any later step reads it.
        setContentView((binding=ActivityDeviceManageBinding.inflate(getLayoutInflater())).getRoot());
        SysApplication.getInstance().addActivity(this);
        NavHostFragment navHostFragment = (NavHostFragment)
                getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        NavController navController = navHostFragment.getNavController();
        AppBarConfiguration appBarConfiguration =
                new AppBarConfiguration.Builder().
                        setFallbackOnNavigateUpListener(this::onSupportNavigateUp).build();
    }
    @Override
    public boolean onSupportNavigateUp() {
        // Up is handled as a plain back press, so the toolbar arrow and the system back key take
        // the same path. Returning true marks the up event as handled.
        onBackPressed();
        return true;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.LOGD(TAG,"----------------onDestroy------------------");
    }
}
