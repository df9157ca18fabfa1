/*
 * Binds the fragment_profile layout, a ConstraintLayout root, to typed references for its nineteen
 * required descendants. A nested ProgressIndicatorBinding takes the place of a raw progress view.
 * inflate creates the view tree and forwards the root to bind; bind can also be called directly on
 * a tree that has already been inflated. bind checks every id in alphabetical order of the field
 * names and builds the object through the private constructor only when all are present. Otherwise
 * it throws a NullPointerException naming the first id it could not find.
 */
package com.welbera.arcu2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbera.arcu2b.R;

/**
 * 展示 个人中心信息
 */
public final class FragmentProfileBinding implements ViewBinding {
    /**
     * Returned by getRoot, which narrows the interface's View return type to ConstraintLayout.
     * bind enforces that type with a cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout buttonLogOut;

    @NonNull
    public final ImageView imageIcPay;

    @NonNull
    public final ImageView imageIcShanghu;

    @NonNull
    public final ImageView imageIcShop;

    /**
     * A binding object, not a view. Its own fields give access to the included progress layout,
     * and its root is the view found under R.id.progress.
     */
    @NonNull
    public final ProgressIndicatorBinding progress;

    /**
     * The five relativelayout fields are RelativeLayout rows. Each is resolved separately, so each
     * one must exist in the layout for bind to succeed.
     */
    @NonNull
    public final RelativeLayout relativelayoutFinancialService;

    @NonNull
    public final RelativeLayout relativelayoutInformationManagement;

    @NonNull
    public final RelativeLayout relativelayoutKehu;

    @NonNull
    public final RelativeLayout relativelayoutMerchantCode;

    @NonNull
    public final RelativeLayout relativelayoutOwnedStore;

    @NonNull
    public final TextView textCustomerManager;

    @NonNull
    public final TextView textLogOut;

    @NonNull
    public final TextView textOwnedStore;

    @NonNull
    public final TextView textPayment;

    @NonNull
    public final TextView textPhone;

    @NonNull
    public final TextView textShopName;

    @NonNull
    public final TextView textWechatAuthentication;

    /**
     * viewBack and viewLine are held as plain View, so any view class under those ids passes.
     */
    @NonNull
    public final View viewBack;

    @NonNull
    public final View viewLine;

    /**
     * Private, with parameters in the same order bind passes them. Several neighbouring parameters
     * share a type, such as the five RelativeLayouts and seven TextViews, so an ordering slip
     * would compile but bind the wrong view.
     */
    private FragmentProfileBinding(@NonNull ConstraintLayout rootView,
            @NonNull RelativeLayout buttonLogOut, @NonNull ImageView imageIcPay,
            @NonNull ImageView imageIcShanghu, @NonNull ImageView imageIcShop,
            @NonNull ProgressIndicatorBinding progress,
            @NonNull RelativeLayout relativelayoutFinancialService,
            @NonNull RelativeLayout relativelayoutInformationManagement,
            @NonNull RelativeLayout relativelayoutKehu,
            @NonNull RelativeLayout relativelayoutMerchantCode,
            @NonNull RelativeLayout relativelayoutOwnedStore, @NonNull TextView textCustomerManager,
            @NonNull TextView textLogOut, @NonNull TextView textOwnedStore,
            @NonNull TextView textPayment, @NonNull TextView textPhone,
            @NonNull TextView textShopName, @NonNull TextView textWechatAuthentication,
            @NonNull View viewBack, @NonNull View viewLine) {
        this.rootView = rootView;
        this.buttonLogOut = buttonLogOut;
        this.imageIcPay = imageIcPay;
        this.imageIcShanghu = imageIcShanghu;
        this.imageIcShop = imageIcShop;
        this.progress = progress;
        this.relativelayoutFinancialService = relativelayoutFinancialService;
        this.relativelayoutInformationManagement = relativelayoutInformationManagement;
        this.relativelayoutKehu = relativelayoutKehu;
        this.relativelayoutMerchantCode = relativelayoutMerchantCode;
        this.relativelayoutOwnedStore = relativelayoutOwnedStore;
        this.textCustomerManager = textCustomerManager;
        this.textLogOut = textLogOut;
        this.textOwnedStore = textOwnedStore;
        this.textPayment = textPayment;
        this.textPhone = textPhone;
        this.textShopName = textShopName;
        this.textWechatAuthentication = textWechatAuthentication;
        this.viewBack = viewBack;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the returned tree is detached and the caller decides
        // where getRoot() goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the call always returns the layout root. The parent, when given,
        // only contributes layout parameters.
        View root = inflater.inflate(R.layout.fragment_profile, parent, false);
        // Attaching requires a non-null parent, because addView is invoked on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProfileBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The labelled block gives every lookup one shared failure exit, the code after the block,
        // which reports whichever id was last assigned.
        missingId: {
            id = R.id.button_log_out;
            RelativeLayout buttonLogOut = ViewBindings.findChildViewById(rootView, id);
            if (buttonLogOut == null) {
                break missingId;
            }

            id = R.id.image_ic_pay;
            ImageView imageIcPay = ViewBindings.findChildViewById(rootView, id);
            if (imageIcPay == null) {
                break missingId;
            }

            id = R.id.image_ic_shanghu;
            ImageView imageIcShanghu = ViewBindings.findChildViewById(rootView, id);
            if (imageIcShanghu == null) {
                break missingId;
            }

            id = R.id.image_ic_shop;
            ImageView imageIcShop = ViewBindings.findChildViewById(rootView, id);
            if (imageIcShop == null) {
                break missingId;
            }

            id = R.id.progress;
            // The included layout is first found as a plain View and only then wrapped.
            View progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }
            // This runs before the later lookups. If, say, relativelayout_kehu is absent, the
            // ProgressIndicatorBinding already built here is dropped and the exception reports
            // relativelayout_kehu.
            ProgressIndicatorBinding binding_progress = ProgressIndicatorBinding.bind(progress);

            id = R.id.relativelayout_financial_service;
            RelativeLayout relativelayoutFinancialService = ViewBindings.findChildViewById(rootView,
                    id);
            if (relativelayoutFinancialService == null) {
                break missingId;
            }

            id = R.id.relativelayout_information_management;
            RelativeLayout relativelayoutInformationManagement = ViewBindings.findChildViewById(
                    rootView, id);
            if (relativelayoutInformationManagement == null) {
                break missingId;
            }

            id = R.id.relativelayout_kehu;
            RelativeLayout relativelayoutKehu = ViewBindings.findChildViewById(rootView, id);
            if (relativelayoutKehu == null) {
                break missingId;
            }

            id = R.id.relativelayout_merchant_code;
            RelativeLayout relativelayoutMerchantCode = ViewBindings.findChildViewById(rootView,
                    id);
            if (relativelayoutMerchantCode == null) {
                break missingId;
            }

            id = R.id.relativelayout_owned_store;
            RelativeLayout relativelayoutOwnedStore = ViewBindings.findChildViewById(rootView, id);
            if (relativelayoutOwnedStore == null) {
                break missingId;
            }

            // Ids here mix camelCase (textCustomerManager, textPhone, textShopName) and snake_case
            // (text_log_out). The R.id constant must match the layout's spelling exactly, while
            // the field names are uniformly camelCase.
            id = R.id.textCustomerManager;
            TextView textCustomerManager = ViewBindings.findChildViewById(rootView, id);
            if (textCustomerManager == null) {
                break missingId;
            }

            id = R.id.text_log_out;
            TextView textLogOut = ViewBindings.findChildViewById(rootView, id);
            if (textLogOut == null) {
                break missingId;
            }

            id = R.id.text_owned_store;
            TextView textOwnedStore = ViewBindings.findChildViewById(rootView, id);
            if (textOwnedStore == null) {
                break missingId;
            }

            id = R.id.text_payment;
            TextView textPayment = ViewBindings.findChildViewById(rootView, id);
            if (textPayment == null) {
                break missingId;
            }

            id = R.id.textPhone;
            TextView textPhone = ViewBindings.findChildViewById(rootView, id);
            if (textPhone == null) {
                break missingId;
            }

            id = R.id.textShopName;
            TextView textShopName = ViewBindings.findChildViewById(rootView, id);
            if (textShopName == null) {
                break missingId;
            }

            id = R.id.text_wechat_authentication;
            TextView textWechatAuthentication = ViewBindings.findChildViewById(rootView, id);
            if (textWechatAuthentication == null) {
                break missingId;
            }

            id = R.id.view_back;
            View viewBack = ViewBindings.findChildViewById(rootView, id);
            if (viewBack == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // Only reached after all nineteen lookups succeed. The cast to ConstraintLayout fails
            // with ClassCastException if bind was given a tree with another root class.
            return new FragmentProfileBinding((ConstraintLayout) rootView, buttonLogOut, imageIcPay,
                    imageIcShanghu, imageIcShop, binding_progress, relativelayoutFinancialService,
                    relativelayoutInformationManagement, relativelayoutKehu,
                    relativelayoutMerchantCode, relativelayoutOwnedStore, textCustomerManager,
                    textLogOut, textOwnedStore, textPayment, textPhone, textShopName,
                    textWechatAuthentication, viewBack, viewLine);
        }
        // For example, a missing view_line gives the message Missing required view with ID:
        // com.welbera.arcu2b:id/view_line.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is thrown as a NullPointerException carrying the resource name, not the
        // raw integer id, so the log shows which layout entry is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
