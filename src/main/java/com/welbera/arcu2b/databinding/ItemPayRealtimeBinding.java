/*
 * Inflates or wraps the item_pay_realtime layout, a LinearLayout root holding one image view and
 * three text views, and resolves all four by id into final fields. Either inflate overload leads
 * to bind, which searches iv_newlogio, news_time, pay_type and text_pay_money in that order. The
 * binding is built only when all four are found; otherwise a NullPointerException names the first
 * id that was missing.
 */
package com.welbera.arcu2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbera.arcu2b.R;

public final class ItemPayRealtimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNewlogio;

  @NonNull
  public final TextView newsTime;

  @NonNull
  public final TextView payType;

  @NonNull
  public final TextView textPayMoney;

  /**
   * Private, so instances come only from bind after every child lookup has returned a view.
   */
  private ItemPayRealtimeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNewlogio,
      @NonNull TextView newsTime, @NonNull TextView payType, @NonNull TextView textPayMoney) {
    this.rootView = rootView;
    this.ivNewlogio = ivNewlogio;
    this.newsTime = newsTime;
    this.payType = payType;
    this.textPayMoney = textPayMoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayRealtimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayRealtimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent but is added to it only when attachToParent is
    // true; a true flag with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_pay_realtime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayRealtimeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each failure exits with id set to the id just searched. For example, if pay_type is absent,
    // the message names pay_type and text_pay_money is never searched.
    missingId: {
      id = R.id.iv_newlogio;
      ImageView ivNewlogio = ViewBindings.findChildViewById(rootView, id);
      if (ivNewlogio == null) {
        break missingId;
      }

      id = R.id.news_time;
      TextView newsTime = ViewBindings.findChildViewById(rootView, id);
      if (newsTime == null) {
        break missingId;
      }

      id = R.id.pay_type;
      TextView payType = ViewBindings.findChildViewById(rootView, id);
      if (payType == null) {
        break missingId;
      }

      id = R.id.text_pay_money;
      TextView textPayMoney = ViewBindings.findChildViewById(rootView, id);
      if (textPayMoney == null) {
        break missingId;
      }

      // Reached only when all four views exist; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new ItemPayRealtimeBinding((LinearLayout) rootView, ivNewlogio, newsTime, payType,
          textPayMoney);
    }
    // Converts the failed numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
