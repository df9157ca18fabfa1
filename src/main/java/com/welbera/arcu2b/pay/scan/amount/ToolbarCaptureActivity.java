/*
 * Runs a barcode scan inside an AppCompat screen that has a toolbar and a torch toggle. onCreate
 * binds the layout and wires the toggle. It then hands the scanner view to CaptureManager, which
 * reads the launching intent and starts decoding. Every later lifecycle, permission and
 * state-saving callback is forwarded to that same manager. The torchOn flag is written only by the
 * scanner's torch callbacks, so the toggle, its icon and its label follow the torch's real state.
 */
package com.welbera.arcu2b.pay.scan.amount;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.welbera.arcu2b.R;
import com.welbera.arcu2b.databinding.CaptureAppcompatBinding;

/**
 * 扫一扫: the zxing-android-embedded capture screen with the app's toolbar and a torch switch.
 * Launched through ScanContract with ScanOptions.setCaptureActivity; CaptureManager returns the
 * scanned text as the activity result.
 */
public class ToolbarCaptureActivity extends AppCompatActivity implements DecoratedBarcodeView.TorchListener {

    /**
     * Set in onCreate. The lifecycle, permission and save overrides below dereference it, so they
     * rely on onCreate having run first.
     */
    private CaptureManager capture;
    private DecoratedBarcodeView barcodeScannerView;
    private CaptureAppcompatBinding binding;
    private boolean torchOn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CaptureAppcompatBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.myAwesomeToolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar was just called
        // with the bound toolbar. Tapping the up arrow calls onSupportNavigateUp.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        barcodeScannerView = binding.zxingBarcodeScanner;
        // This is registered before any torch change, so onTorchOn and onTorchOff keep torchOn,
        // the icon and the text in step from the start.
        barcodeScannerView.setTorchListener(this);
        // The icon and the text both switch the torch.
        View.OnClickListener torchSwitch = v -> {
            // The lambda only asks the view to change the torch. It does not flip torchOn itself;
            // it waits for the listener callbacks to do that.
            if (torchOn) {
                barcodeScannerView.setTorchOff();
            } else {
                barcodeScannerView.setTorchOn();
            }
        };
        binding.ivLight.setOnClickListener(torchSwitch);
        binding.switchFlashlight.setOnClickListener(torchSwitch);

        capture = new CaptureManager(this, barcodeScannerView);
        // This must follow the view setup. It applies the intent's scan options and any saved
        // state to the view before decode starts scanning.
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        capture.decode();
    }

    @Override
    public void onTorchOn() {
        torchOn = true;
        binding.ivLight.setImageResource(R.mipmap.ic_onlight);
        binding.switchFlashlight.setText(R.string.close_light);
    }

    @Override
    public void onTorchOff() {
        torchOn = false;
        binding.ivLight.setImageResource(R.mipmap.ic_offight);
        binding.switchFlashlight.setText(R.string.open_light);
    }

    @Override
    protected void onResume() {
        super.onResume();
        capture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Ends the screen without setting a result, so the launcher receives a cancelled result.
        finish();
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets each key first. Only keys it does not consume go on to the default
        // handling.
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
