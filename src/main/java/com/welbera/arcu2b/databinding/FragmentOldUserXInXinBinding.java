/*
 * Holds typed references to the views of the fragment_old_user_x_in_xin layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind, which looks up each required child by id and
 * passes it to the private constructor. The progress child is wrapped in its own
 * ProgressIndicatorBinding rather than kept as a plain view. If any child is absent, construction
 * stops with a NullPointerException that names the missing id.
 */
package com.welbera.arcu2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbera.arcu2b.R;

/**
 * 用于展示 老用户XIN版登录页面
 */
public final class FragmentOldUserXInXinBinding implements ViewBinding {
    /**
     * Exposed only through getRoot. bind casts the view it receives to LinearLayout, so a layout
     * with any other root type fails at that cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText editUserIdNumber;

    @NonNull
    public final EditText editUserName;

    @NonNull
    public final TextView keyIdNumnber;

    @NonNull
    public final TextView keyLogin;

    @NonNull
    public final RelativeLayout nextStep;

    /**
     * Nested binding for the included progress layout, so its inner views are reached through this
     * object instead of by a second search.
     */
    @NonNull
    public final ProgressIndicatorBinding progress;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Private, so instances come only from bind, after every reference has passed its null check.
     */
    private FragmentOldUserXInXinBinding(@NonNull LinearLayout rootView, @NonNull EditText editUserIdNumber,
            @NonNull EditText editUserName, @NonNull TextView keyIdNumnber, @NonNull TextView keyLogin,
            @NonNull RelativeLayout nextStep, @NonNull ProgressIndicatorBinding progress,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.editUserIdNumber = editUserIdNumber;
        this.editUserName = editUserName;
        this.keyIdNumnber = keyIdNumnber;
        this.keyLogin = keyLogin;
        this.nextStep = nextStep;
        this.progress = progress;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOldUserXInXinBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the returned root is detached, and the caller adds getRoot() wherever it
        // is needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOldUserXInXinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
        // parameters. The view is then added by the explicit addView below.
        View root = inflater.inflate(R.layout.fragment_old_user_x_in_xin, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOldUserXInXinBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // A failed lookup breaks out of this labelled block to the error path. At that point id
        // holds the resource id that was not found.
        missingId: {
            // id is set before each lookup, so it always names the view being searched. Lookups
            // run in alphabetical order of the field names, so the first absent view in that order
            // is the one reported.
            id = R.id.edit_user_id_number;
            EditText editUserIdNumber = ViewBindings.findChildViewById(rootView, id);
            if (editUserIdNumber == null) {
                break missingId;
            }

            id = R.id.edit_user_name;
            EditText editUserName = ViewBindings.findChildViewById(rootView, id);
            if (editUserName == null) {
                break missingId;
            }

            id = R.id.key_id_numnber;
            TextView keyIdNumnber = ViewBindings.findChildViewById(rootView, id);
            if (keyIdNumnber == null) {
                break missingId;
            }

            id = R.id.key_login;
            TextView keyLogin = ViewBindings.findChildViewById(rootView, id);
            if (keyLogin == null) {
                break missingId;
            }

            id = R.id.next_step;
            RelativeLayout nextStep = ViewBindings.findChildViewById(rootView, id);
            if (nextStep == null) {
                break missingId;
            }

            id = R.id.progress;
            View progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }
            ProgressIndicatorBinding binding_progress = ProgressIndicatorBinding.bind(progress);

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new FragmentOldUserXInXinBinding((LinearLayout) rootView, editUserIdNumber,
                    editUserName, keyIdNumnber, keyLogin, nextStep, binding_progress, toolbar);
        }
        // Turns the numeric id into its resource name for the message, for example Missing
        // required view with ID: com.welbera.arcu2b:id/toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
