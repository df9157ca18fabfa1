/*
 * Gives typed access to the views of the sign-in layout R.layout.fragment_sign_in. inflate builds
 * the view tree and hands its root to bind. bind looks up 24 required children by id, turns the
 * view found under R.id.progress into a ProgressIndicatorBinding, and passes everything to the
 * private constructor. A caller gets either a binding whose fields are all non-null or a
 * NullPointerException that names the first view that could not be found, so code reading the
 * public fields needs no null checks.
 */
package com.welbera.arcu2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.welbera.arcu2b.R;

/**
 * Immutable holder: every field is final and set once by the constructor, so the references stay
 * tied to the one view tree that bind inspected.
 */
public final class FragmentSignInBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, and typed as FrameLayout because bind casts the
   * layout root to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox cbPrivacyPolicy;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etVerCode;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageButton ibWechat;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivVerCode;

  @NonNull
  public final TextView oldUser;

  /**
   * Holds the binding built from the view found under R.id.progress, not that view itself.
   */
  @NonNull
  public final ProgressIndicatorBinding progress;

  @NonNull
  public final RelativeLayout relayOut;

  @NonNull
  public final TextView resetPwd;

  @NonNull
  public final Button signIn;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvLoginApproach;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvVerCode;

  @NonNull
  public final CircularProgressIndicator verCodeProgress;

  @NonNull
  public final View viewLine;

  private FragmentSignInBinding(@NonNull FrameLayout rootView, @NonNull CheckBox cbPrivacyPolicy,
      @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
      @NonNull EditText etAccount, @NonNull EditText etPassword, @NonNull EditText etVerCode,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull ImageButton ibWechat, @NonNull ImageView ivLogo, @NonNull ImageView ivVerCode,
      @NonNull TextView oldUser, @NonNull ProgressIndicatorBinding progress,
      @NonNull RelativeLayout relayOut, @NonNull TextView resetPwd, @NonNull Button signIn,
      @NonNull TextView tvAccount, @NonNull TextView tvLoginApproach, @NonNull TextView tvPassword,
      @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvVerCode,
      @NonNull CircularProgressIndicator verCodeProgress, @NonNull View viewLine) {
    this.rootView = rootView;
    this.cbPrivacyPolicy = cbPrivacyPolicy;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.etAccount = etAccount;
    this.etPassword = etPassword;
    this.etVerCode = etVerCode;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.ibWechat = ibWechat;
    this.ivLogo = ivLogo;
    this.ivVerCode = ivVerCode;
    this.oldUser = oldUser;
    this.progress = progress;
    this.relayOut = relayOut;
    this.resetPwd = resetPwd;
    this.signIn = signIn;
    this.tvAccount = tvAccount;
    this.tvLoginApproach = tvLoginApproach;
    this.tvPassword = tvPassword;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvVerCode = tvVerCode;
    this.verCodeProgress = verCodeProgress;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same object that was passed to bind, whether or not it was attached to a parent.
    return rootView;
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching, so the root gets no layout params from a parent;
    // ViewGroup.addView assigns default ones if the caller adds it later without setting any.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because LayoutInflater would otherwise return the
    // parent rather than the layout's own root, and bind needs that root; parent is still passed
    // so the root's layout params are generated from it.
    View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
    // Attaching by hand afterwards gives the same tree as letting the inflater attach. When
    // attachToParent is true, parent must not be null, or addView is called on null and a
    // NullPointerException follows.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignInBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the error below.
    int id;
    // The labelled block lets each failed lookup jump straight to the error code after it and skip
    // the remaining lookups; only a run in which every view is found reaches the return inside the
    // block.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent the error names the
      // first one: if both et_account and signIn were missing, id would still hold R.id.et_account
      // when the block is left.
      id = R.id.cb_privacyPolicy;
      CheckBox cbPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (cbPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.et_account;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_verCode;
      EditText etVerCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerCode == null) {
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

      id = R.id.ib_wechat;
      ImageButton ibWechat = ViewBindings.findChildViewById(rootView, id);
      if (ibWechat == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_verCode;
      ImageView ivVerCode = ViewBindings.findChildViewById(rootView, id);
      if (ivVerCode == null) {
        break missingId;
      }

      id = R.id.old_user;
      TextView oldUser = ViewBindings.findChildViewById(rootView, id);
      if (oldUser == null) {
        break missingId;
      }

      id = R.id.progress;
      // Found as a plain View and null-checked like the others before it is wrapped, so an absent
      // view under this id is reported as R.id.progress.
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // The constructor receives this nested binding rather than the raw view, which is why the
      // progress field has the ProgressIndicatorBinding type.
      ProgressIndicatorBinding binding_progress = ProgressIndicatorBinding.bind(progress);

      id = R.id.relay_out;
      RelativeLayout relayOut = ViewBindings.findChildViewById(rootView, id);
      if (relayOut == null) {
        break missingId;
      }

      id = R.id.resetPwd;
      TextView resetPwd = ViewBindings.findChildViewById(rootView, id);
      if (resetPwd == null) {
        break missingId;
      }

      id = R.id.signIn;
      Button signIn = ViewBindings.findChildViewById(rootView, id);
      if (signIn == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_loginApproach;
      TextView tvLoginApproach = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginApproach == null) {
        break missingId;
      }

      id = R.id.tv_password;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tv_privacyPolicy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_verCode;
      TextView tvVerCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVerCode == null) {
        break missingId;
      }

      id = R.id.verCodeProgress;
      CircularProgressIndicator verCodeProgress = ViewBindings.findChildViewById(rootView, id);
      if (verCodeProgress == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; a root of any other type raises
      // ClassCastException here, even though every child lookup succeeded.
      return new FragmentSignInBinding((FrameLayout) rootView, cbPrivacyPolicy, divider1, divider2,
          divider3, etAccount, etPassword, etVerCode, guidelineEnd, guidelineStart, ibWechat,
          ivLogo, ivVerCode, oldUser, binding_progress, relayOut, resetPwd, signIn, tvAccount,
          tvLoginApproach, tvPassword, tvPrivacyPolicy, tvVerCode, verCodeProgress, viewLine);
    }
    // Turns the numeric id into its full resource name, such as "com.welbera.arcu2b:id/signIn", so
    // the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: it either returns from inside the block or throws here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
