/*
 * Gives typed access to the tips_button layout, a root LinearLayout with an ImageView and three
 * TextViews. The inflate overloads create the view tree and hand the root to bind, which resolves
 * listview_back1, text_iss, text_line3 and text_title in that order. All four must be found for a
 * binding to be returned. The first one missing stops the lookups and produces a
 * NullPointerException naming its resource.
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

public final class TipsButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView listviewBack1;

  @NonNull
  public final TextView textIss;

  @NonNull
  public final TextView textLine3;

  @NonNull
  public final TextView textTitle;

  private TipsButtonBinding(@NonNull LinearLayout rootView, @NonNull ImageView listviewBack1,
      @NonNull TextView textIss, @NonNull TextView textLine3, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.listviewBack1 = listviewBack1;
    this.textIss = textIss;
    this.textLine3 = textLine3;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TipsButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and does not attach, leaving the caller to place the returned root in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipsButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. When a parent is given, it only shapes the layout
    // parameters, and the addView below attaches when asked.
    View root = inflater.inflate(R.layout.tips_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipsButtonBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its id.
    int id;
    missingId: {
      id = R.id.listview_back1;
      ImageView listviewBack1 = ViewBindings.findChildViewById(rootView, id);
      if (listviewBack1 == null) {
        break missingId;
      }

      id = R.id.text_iss;
      TextView textIss = ViewBindings.findChildViewById(rootView, id);
      if (textIss == null) {
        break missingId;
      }

      id = R.id.text_line3;
      TextView textLine3 = ViewBindings.findChildViewById(rootView, id);
      if (textLine3 == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout, and it is checked only
      // after every lookup has succeeded.
      return new TipsButtonBinding((LinearLayout) rootView, listviewBack1, textIss, textLine3,
          textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
