/*
 * Inflates or wraps the item_newslist layout, a LinearLayout root with two text views, and
 * resolves them by id into final fields. Both inflate overloads end in bind, which looks up
 * text_newsSystemTime before text_newstitle. It builds the binding only when both exist; otherwise
 * it throws a NullPointerException naming the first missing id.
 */
package com.welbera.arcu2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbera.arcu2b.R;

public final class ItemNewslistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textNewsSystemTime;

  @NonNull
  public final TextView textNewstitle;

  private ItemNewslistBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textNewsSystemTime, @NonNull TextView textNewstitle) {
    this.rootView = rootView;
    this.textNewsSystemTime = textNewsSystemTime;
    this.textNewstitle = textNewstitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewslistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewslistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root matching layout params. Whether it is attached depends only on
    // attachToParent, and true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_newslist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewslistBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // On a failed lookup id keeps the searched id. If text_newsSystemTime is missing,
    // text_newstitle is never checked.
    missingId: {
      id = R.id.text_newsSystemTime;
      TextView textNewsSystemTime = ViewBindings.findChildViewById(rootView, id);
      if (textNewsSystemTime == null) {
        break missingId;
      }

      id = R.id.text_newstitle;
      TextView textNewstitle = ViewBindings.findChildViewById(rootView, id);
      if (textNewstitle == null) {
        break missingId;
      }

      // Reached only after both lookups succeeded; the root must be a LinearLayout or the cast
      // throws.
      return new ItemNewslistBinding((LinearLayout) rootView, textNewsSystemTime, textNewstitle);
    }
    // The resource name of the failed id makes the error identify the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
