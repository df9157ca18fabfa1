/*
 * Inflates or wraps the details layout and looks up its four required views by id; if any is
 * absent, binding stops and throws with that view's resource name. The public fields then give
 * typed access to the views.
 */
package com.welbera.arcu2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbera.arcu2b.R;

/**
 * Binds activity_details: the toolbar and the time, title and content of one notice.
 */
public final class ActivityDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textCeeatTime;

  @NonNull
  public final TextView textContext;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView textCeeatTime,
      @NonNull TextView textContext, @NonNull TextView textTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.textCeeatTime = textCeeatTime;
    this.textContext = textContext;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root takes no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params from it; the
    // view is added below only on request.
    View root = inflater.inflate(R.layout.activity_details, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing view's id,
    // which the exception then names.
    missingId: {
      id = R.id.text_ceeatTime;
      TextView textCeeatTime = ViewBindings.findChildViewById(rootView, id);
      if (textCeeatTime == null) {
        break missingId;
      }

      id = R.id.text_context;
      TextView textContext = ViewBindings.findChildViewById(rootView, id);
      if (textContext == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new ActivityDetailsBinding((LinearLayout) rootView, textCeeatTime, textContext,
          textTitle, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
