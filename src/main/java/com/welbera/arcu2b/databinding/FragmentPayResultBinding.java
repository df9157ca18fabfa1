/*
 * Binds the fragment_pay_result layout, a LinearLayout root with thirty-one required descendants,
 * to typed fields so callers can read and fill them without searching by id. Callers either
 * inflate the layout through one of the inflate overloads or wrap an existing tree with bind; both
 * paths reach bind. bind resolves each id in a fixed order and calls the private constructor only
 * when all of them are found. The fields are final and set once, so a binding always refers to the
 * same view objects for its whole lifetime.
 */
package com.welbera.arcu2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbera.arcu2b.R;
import com.youth.banner.Banner;

/**
 * 支付结果页面
 */
public final class FragmentPayResultBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot. Its declared type matches the cast in bind, so the
     * layout root must be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView amount;

    /**
     * Typed as Banner from com.youth.banner. The generic lookup assigns whatever view carries this
     * id to that type, so a different view class under this id fails with a ClassCastException in
     * bind.
     */
    @NonNull
    public final Banner banner;

    @NonNull
    public final Button btnExit;

    @NonNull
    public final Button btnParticulars;

    /**
     * The cashier, dues, merchantName, orderNo, payMode and shopName entries each come as a Key
     * view and a Value view. Each of the two is looked up on its own, so removing either one from
     * the layout makes bind fail.
     */
    @NonNull
    public final TextView cashierKey;

    @NonNull
    public final TextView cashierValue;

    /**
     * Held as a plain View, so any view class with the id divider5 satisfies the lookup.
     */
    @NonNull
    public final View divider5;

    @NonNull
    public final TextView duesKey;

    @NonNull
    public final TextView duesValue;

    @NonNull
    public final TextView failureCause;

    /**
     * Both guidelines are found by searching the descendants of rootView, not only its direct
     * children, so they need not sit directly under the LinearLayout.
     */
    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final Guideline guidelineStart;

    @NonNull
    public final ImageView ivSign;

    @NonNull
    public final TextView mchntRemark;

    @NonNull
    public final TextView merchantNameKey;

    @NonNull
    public final TextView merchantNameValue;

    /**
     * Uses the androidx.appcompat Toolbar class, not the platform one. The view declared under
     * my_awesome_toolbar must be that class for the assignment in bind to succeed.
     */
    @NonNull
    public final Toolbar myAwesomeToolbar;

    @NonNull
    public final TextView orderNoKey;

    @NonNull
    public final TextView orderNoValue;

    @NonNull
    public final TextView payModeKey;

    @NonNull
    public final TextView payModeValue;

    @NonNull
    public final RelativeLayout relalOrder;

    @NonNull
    public final RelativeLayout relalRemark;

    @NonNull
    public final TextView remark;

    @NonNull
    public final TextView remark1;

    @NonNull
    public final TextView shopNameKey;

    @NonNull
    public final TextView shopNameValue;

    @NonNull
    public final TextView textMchntRemark;

    @NonNull
    public final TextView textPayNumber;

    @NonNull
    public final TextView textRemark;

    @NonNull
    public final TextView tvResult;

    /**
     * Takes the thirty-one views in the same alphabetical order that bind looks them up. When
     * adding a view, keep the parameter list, the assignments and the call in bind aligned, since
     * many neighbouring parameters share the TextView type and a swap would still compile.
     */
    private FragmentPayResultBinding(@NonNull LinearLayout rootView, @NonNull TextView amount,
            @NonNull Banner banner, @NonNull Button btnExit, @NonNull Button btnParticulars,
            @NonNull TextView cashierKey, @NonNull TextView cashierValue, @NonNull View divider5,
            @NonNull TextView duesKey, @NonNull TextView duesValue, @NonNull TextView failureCause,
            @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
            @NonNull ImageView ivSign, @NonNull TextView mchntRemark,
            @NonNull TextView merchantNameKey, @NonNull TextView merchantNameValue,
            @NonNull Toolbar myAwesomeToolbar, @NonNull TextView orderNoKey,
            @NonNull TextView orderNoValue, @NonNull TextView payModeKey,
            @NonNull TextView payModeValue, @NonNull RelativeLayout relalOrder,
            @NonNull RelativeLayout relalRemark, @NonNull TextView remark, @NonNull TextView remark1,
            @NonNull TextView shopNameKey, @NonNull TextView shopNameValue,
            @NonNull TextView textMchntRemark, @NonNull TextView textPayNumber,
            @NonNull TextView textRemark, @NonNull TextView tvResult) {
        this.rootView = rootView;
        this.amount = amount;
        this.banner = banner;
        this.btnExit = btnExit;
        this.btnParticulars = btnParticulars;
        this.cashierKey = cashierKey;
        this.cashierValue = cashierValue;
        this.divider5 = divider5;
        this.duesKey = duesKey;
        this.duesValue = duesValue;
        this.failureCause = failureCause;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.ivSign = ivSign;
        this.mchntRemark = mchntRemark;
        this.merchantNameKey = merchantNameKey;
        this.merchantNameValue = merchantNameValue;
        this.myAwesomeToolbar = myAwesomeToolbar;
        this.orderNoKey = orderNoKey;
        this.orderNoValue = orderNoValue;
        this.payModeKey = payModeKey;
        this.payModeValue = payModeValue;
        this.relalOrder = relalOrder;
        this.relalRemark = relalRemark;
        this.remark = remark;
        this.remark1 = remark1;
        this.shopNameKey = shopNameKey;
        this.shopNameValue = shopNameValue;
        this.textMchntRemark = textMchntRemark;
        this.textPayNumber = textPayNumber;
        this.textRemark = textRemark;
        this.tvResult = tvResult;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPayResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form that passes no parent, so the root comes back unattached and without
        // parent-derived layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPayResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. Attaching is done separately below, so the inflater
        // still returns the layout root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_pay_result, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPayResultBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Every failed lookup jumps past the return to the code after this block, with id still
        // holding the id that was not found. A single exit path therefore serves all thirty-one
        // checks.
        missingId: {
            // Lookups follow alphabetical order of the field names. If both divider5 and remark
            // were absent, the exception would name divider5, because it is checked first and the
            // block is left at once.
            id = R.id.amount;
            TextView amount = ViewBindings.findChildViewById(rootView, id);
            if (amount == null) {
                break missingId;
            }

            id = R.id.banner;
            Banner banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.btn_exit;
            Button btnExit = ViewBindings.findChildViewById(rootView, id);
            if (btnExit == null) {
                break missingId;
            }

            id = R.id.btn_particulars;
            Button btnParticulars = ViewBindings.findChildViewById(rootView, id);
            if (btnParticulars == null) {
                break missingId;
            }

            id = R.id.cashierKey;
            TextView cashierKey = ViewBindings.findChildViewById(rootView, id);
            if (cashierKey == null) {
                break missingId;
            }

            id = R.id.cashierValue;
            TextView cashierValue = ViewBindings.findChildViewById(rootView, id);
            if (cashierValue == null) {
                break missingId;
            }

            id = R.id.divider5;
            // Declared as View, matching the field, so no cast can fail for this entry.
            View divider5 = ViewBindings.findChildViewById(rootView, id);
            if (divider5 == null) {
                break missingId;
            }

            id = R.id.duesKey;
            TextView duesKey = ViewBindings.findChildViewById(rootView, id);
            if (duesKey == null) {
                break missingId;
            }

            id = R.id.duesValue;
            TextView duesValue = ViewBindings.findChildViewById(rootView, id);
            if (duesValue == null) {
                break missingId;
            }

            id = R.id.failureCause;
            TextView failureCause = ViewBindings.findChildViewById(rootView, id);
            if (failureCause == null) {
                break missingId;
            }

            id = R.id.guideline_end;
            Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
            if (guidelineEnd == null) {
                break missingId;
            }

            id = R.id.guideline_start;
            Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
            if (guidelineStart == null) {
                break missingId;
            }

            id = R.id.iv_sign;
            ImageView ivSign = ViewBindings.findChildViewById(rootView, id);
            if (ivSign == null) {
                break missingId;
            }

            id = R.id.mchntRemark;
            TextView mchntRemark = ViewBindings.findChildViewById(rootView, id);
            if (mchntRemark == null) {
                break missingId;
            }

            id = R.id.merchantNameKey;
            TextView merchantNameKey = ViewBindings.findChildViewById(rootView, id);
            if (merchantNameKey == null) {
                break missingId;
            }

            id = R.id.merchantNameValue;
            TextView merchantNameValue = ViewBindings.findChildViewById(rootView, id);
            if (merchantNameValue == null) {
                break missingId;
            }

            id = R.id.my_awesome_toolbar;
            Toolbar myAwesomeToolbar = ViewBindings.findChildViewById(rootView, id);
            if (myAwesomeToolbar == null) {
                break missingId;
            }

            id = R.id.orderNoKey;
            TextView orderNoKey = ViewBindings.findChildViewById(rootView, id);
            if (orderNoKey == null) {
                break missingId;
            }

            id = R.id.orderNoValue;
            TextView orderNoValue = ViewBindings.findChildViewById(rootView, id);
            if (orderNoValue == null) {
                break missingId;
            }

            id = R.id.payModeKey;
            TextView payModeKey = ViewBindings.findChildViewById(rootView, id);
            if (payModeKey == null) {
                break missingId;
            }

            id = R.id.payModeValue;
            TextView payModeValue = ViewBindings.findChildViewById(rootView, id);
            if (payModeValue == null) {
                break missingId;
            }

            // relal_order and relal_remark are RelativeLayout containers. A view of another class
            // under either id fails at the assignment rather than at the null check.
            id = R.id.relal_order;
            RelativeLayout relalOrder = ViewBindings.findChildViewById(rootView, id);
            if (relalOrder == null) {
                break missingId;
            }

            id = R.id.relal_remark;
            RelativeLayout relalRemark = ViewBindings.findChildViewById(rootView, id);
            if (relalRemark == null) {
                break missingId;
            }

            id = R.id.remark;
            TextView remark = ViewBindings.findChildViewById(rootView, id);
            if (remark == null) {
                break missingId;
            }

            id = R.id.remark1;
            TextView remark1 = ViewBindings.findChildViewById(rootView, id);
            if (remark1 == null) {
                break missingId;
            }

            id = R.id.shopNameKey;
            TextView shopNameKey = ViewBindings.findChildViewById(rootView, id);
            if (shopNameKey == null) {
                break missingId;
            }

            id = R.id.shopNameValue;
            TextView shopNameValue = ViewBindings.findChildViewById(rootView, id);
            if (shopNameValue == null) {
                break missingId;
            }

            id = R.id.text_mchntRemark;
            TextView textMchntRemark = ViewBindings.findChildViewById(rootView, id);
            if (textMchntRemark == null) {
                break missingId;
            }

            id = R.id.text_pay_number;
            TextView textPayNumber = ViewBindings.findChildViewById(rootView, id);
            if (textPayNumber == null) {
                break missingId;
            }

            id = R.id.text_remark;
            TextView textRemark = ViewBindings.findChildViewById(rootView, id);
            if (textRemark == null) {
                break missingId;
            }

            id = R.id.tv_result;
            TextView tvResult = ViewBindings.findChildViewById(rootView, id);
            if (tvResult == null) {
                break missingId;
            }

            // Reached only when every lookup returned non-null. The cast to LinearLayout throws
            // ClassCastException if the tree passed in has a different root class.
            return new FragmentPayResultBinding((LinearLayout) rootView, amount, banner, btnExit,
                    btnParticulars, cashierKey, cashierValue, divider5, duesKey, duesValue,
                    failureCause, guidelineEnd, guidelineStart, ivSign, mchntRemark, merchantNameKey,
                    merchantNameValue, myAwesomeToolbar, orderNoKey, orderNoValue, payModeKey,
                    payModeValue, relalOrder, relalRemark, remark, remark1, shopNameKey,
                    shopNameValue, textMchntRemark, textPayNumber, textRemark, tvResult);
        }
        // getResourceName returns package:type/entry, for example com.welbera.arcu2b:id/banner for
        // a missing banner.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as an unchecked NullPointerException, so callers of bind or
        // inflate get no checked exception to handle.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
