/*
 * Gives typed access to the views of the newsofdeal layout, a root LinearLayout with one ImageView
 * and two TextViews. The inflate overloads create the layout and hand its root to bind. bind
 * resolves the three children by id in order and throws a NullPointerException naming the first
 * one it cannot find.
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

public final class NewsofdealBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icNewsPay;

  @NonNull
  public final TextView textJiaoyi;

  @NonNull
  public final TextView textMore;

  private NewsofdealBinding(@NonNull LinearLayout rootView, @NonNull ImageView icNewsPay,
      @NonNull TextView textJiaoyi, @NonNull TextView textMore) {
    this.rootView = rootView;
    this.icNewsPay = icNewsPay;
    this.textJiaoyi = textJiaoyi;
    this.textMore = textMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsofdealBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsofdealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.newsofdeal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsofdealBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its id.
    int id;
    missingId: {
      id = R.id.ic_news_pay;
      ImageView icNewsPay = ViewBindings.findChildViewById(rootView, id);
      if (icNewsPay == null) {
        break missingId;
      }

      id = R.id.text_jiaoyi;
      TextView textJiaoyi = ViewBindings.findChildViewById(rootView, id);
      if (textJiaoyi == null) {
        break missingId;
      }

      id = R.id.text_more;
      TextView textMore = ViewBindings.findChildViewById(rootView, id);
      if (textMore == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The cast requires the bound root to be a
      // LinearLayout, and a different root type fails here with a ClassCastException after the
      // lookups.
      return new NewsofdealBinding((LinearLayout) rootView, icNewsPay, textJiaoyi, textMore);
    }
    // Only the break statements lead here, and id then holds the id of the failed lookup, for
    // example R.id.text_more when the first two were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
