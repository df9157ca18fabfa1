/*
 * A DialogFragment that defers entirely to default dialog creation, adding no behaviour of its
 * own.
 */
package com.welbera.arcu2b.main.home;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class TipsDialogFragment extends DialogFragment{

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }
}
