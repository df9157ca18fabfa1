/*
 * Hosts the barcode payment screens. It inflates its layout through view binding, hands itself to
 * the shared application instance, and looks up the navigation host fragment that carries the
 * screens. Up navigation is routed into the same back handling as the system back key, so leaving
 * a screen works the same way either way.
 */
package com.welbera.arcu2b.pay.barcode;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;

import com.welbera.arcu2b.R;
import com.welbera.arcu2b.SysApplication;
import com.welbera.arcu2b.databinding.ActivityBarcodeBinding;
import com.welbera.arcu2b.util.LogUtils;

public class BarcodeActivity extends AppCompatActivity {
    private static final String TAG = "BarcodeActivity";

    private ActivityBarcodeBinding binding;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityBarcodeBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        // The activity is passed to the application singleton's addActivity right after its
        // content view is set.
        SysApplication.getInstance().addActivity(this);

        // The cast assumes the layout holds a NavHostFragment under nav_host_fragment. If that
        // fragment is absent, the lookup returns null and the next line throws a
        // NullPointerException.
        NavHostFragment navHostFragment =
                (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        NavController navController = navHostFragment.getNavController();
        AppBarConfiguration appBarConfiguration =
                new AppBarConfiguration.Builder().setFallbackOnNavigateUpListener(this::onSupportNavigateUp).build();
    }


    @Override
    public boolean onSupportNavigateUp() {
        LogUtils.LOGD(TAG, "-----------------onSupportNavigateUp----------------");
        // Up is treated as a back press, and returning true reports the event as handled.
        onBackPressed();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.LOGD(TAG, "----------------onDestroy------------------");
       
    }

}
