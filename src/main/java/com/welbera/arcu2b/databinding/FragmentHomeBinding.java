/*
 * Holds typed references to the views of the fragment_home layout, whose root is a LinearLayout.
 * Instances come from the inflate methods, which inflate the layout and pass its root to bind, or
 * from bind called on a view inflated elsewhere. bind looks up each required id in a fixed order
 * and binds the included layout through NewsofdealBinding. It builds the object only when all
 * lookups succeed; otherwise it throws an exception carrying the name of the first id it could not
 * find. All fields are final, so each instance stays tied to one view tree for its whole life.
 */
package com.welbera.arcu2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbera.arcu2b.R;
import com.youth.banner.Banner;

/**
 * Each public field is assigned once in the constructor and refers to a view inside the tree
 * rooted at rootView.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; its LinearLayout type matches the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout constraLayout;

  @NonNull
  public final TextView date;

  /**
   * Declared as plain View, so callers get no widget-specific methods, and bind accepts any view
   * class under the divider id.
   */
  @NonNull
  public final View divider;

  /**
   * The guidelines are required like every other view, so removing either one from the layout
   * makes bind throw.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView icView1;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView1;

  /**
   * A nested binding for the included layout rather than a View; its inner views are reached
   * through NewsofdealBinding's own fields.
   */
  @NonNull
  public final NewsofdealBinding includMore;

  @NonNull
  public final ImageView isredread;

  @NonNull
  public final LinearLayout linerTurnover;

  @NonNull
  public final LinearLayout llBarcode;

  @NonNull
  public final LinearLayout llDeviceManage;

  /**
   * Same field and id name as in the devices binding, but the lookup in bind searches only this
   * layout's tree, so it never finds the other screen's view.
   */
  @NonNull
  public final RelativeLayout llNoData;

  @NonNull
  public final LinearLayout llReceipt;

  @NonNull
  public final LinearLayout llRefund;

  @NonNull
  public final LinearLayout llScan;

  @NonNull
  public final ImageView messageButton;

  @NonNull
  public final TextView noticeTitle;

  @NonNull
  public final TextView receiptAmount;

  @NonNull
  public final TextView receiptNumber;

  @NonNull
  public final ImageView refreshButton;

  @NonNull
  public final TextView refundAmount;

  @NonNull
  public final TextView refundNumber;

  @NonNull
  public final RelativeLayout relaticeShop;

  @NonNull
  public final RecyclerView rvFunctions;

  @NonNull
  public final RecyclerView rvNotices;

  @NonNull
  public final RecyclerView rvTransactions;

  @NonNull
  public final TextView shopName;

  /**
   * An androidx SwipeRefreshLayout, unlike the SmartRefreshLayout in the devices binding, so the
   * two screens expose different refresh widget APIs.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textTurnover;

  @NonNull
  public final ImageView tipsButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout toAnnouncement;

  @NonNull
  public final TextView turnoverKey;

  @NonNull
  public final TextView turnoverValue;

  /**
   * Private and called only from bind, which passes arguments in this exact parameter order;
   * adding a view means changing the fields, this signature and the call in bind together.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull ConstraintLayout constraLayout, @NonNull TextView date, @NonNull View divider,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull ImageView icView1, @NonNull ImageView imageView, @NonNull ImageView imageView1,
      @NonNull NewsofdealBinding includMore, @NonNull ImageView isredread,
      @NonNull LinearLayout linerTurnover, @NonNull LinearLayout llBarcode,
      @NonNull LinearLayout llDeviceManage, @NonNull RelativeLayout llNoData,
      @NonNull LinearLayout llReceipt, @NonNull LinearLayout llRefund,
      @NonNull LinearLayout llScan, @NonNull ImageView messageButton,
      @NonNull TextView noticeTitle, @NonNull TextView receiptAmount,
      @NonNull TextView receiptNumber, @NonNull ImageView refreshButton,
      @NonNull TextView refundAmount, @NonNull TextView refundNumber,
      @NonNull RelativeLayout relaticeShop, @NonNull RecyclerView rvFunctions,
      @NonNull RecyclerView rvNotices, @NonNull RecyclerView rvTransactions,
      @NonNull TextView shopName, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView textTurnover, @NonNull ImageView tipsButton, @NonNull TextView title,
      @NonNull ConstraintLayout toAnnouncement, @NonNull TextView turnoverKey,
      @NonNull TextView turnoverValue) {
    this.rootView = rootView;
    this.banner = banner;
    this.constraLayout = constraLayout;
    this.date = date;
    this.divider = divider;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.icView1 = icView1;
    this.imageView = imageView;
    this.imageView1 = imageView1;
    this.includMore = includMore;
    this.isredread = isredread;
    this.linerTurnover = linerTurnover;
    this.llBarcode = llBarcode;
    this.llDeviceManage = llDeviceManage;
    this.llNoData = llNoData;
    this.llReceipt = llReceipt;
    this.llRefund = llRefund;
    this.llScan = llScan;
    this.messageButton = messageButton;
    this.noticeTitle = noticeTitle;
    this.receiptAmount = receiptAmount;
    this.receiptNumber = receiptNumber;
    this.refreshButton = refreshButton;
    this.refundAmount = refundAmount;
    this.refundNumber = refundNumber;
    this.relaticeShop = relaticeShop;
    this.rvFunctions = rvFunctions;
    this.rvNotices = rvNotices;
    this.rvTransactions = rvTransactions;
    this.shopName = shopName;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textTurnover = textTurnover;
    this.tipsButton = tipsButton;
    this.title = title;
    this.toAnnouncement = toAnnouncement;
    this.turnoverKey = turnoverKey;
    this.turnoverValue = turnoverValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root then has no parent, and its layout_
   * attributes are not turned into layout parameters.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root that bind expects;
    // passing parent still lets the inflater create matching layout parameters for it.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly
    // before binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported below.
    int id;
    // Labeled block used as one exit for failures: each null result breaks out while id still
    // holds the id just tried, and the return inside the block runs only if every lookup
    // succeeded.
    missingId: {
      id = R.id.banner;
      // findChildViewById returns null when no view under rootView has the id; assigning the
      // result to a Banner local throws ClassCastException if the view found is of another class.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.constra_layout;
      ConstraintLayout constraLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraLayout == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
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

      id = R.id.ic_view1;
      ImageView icView1 = ViewBindings.findChildViewById(rootView, id);
      if (icView1 == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Two similar ids: the view with id image_view fills imageView above, while the view with id
      // imageView fills imageView1 here; swapping the constants would put each image in the other
      // field.
      id = R.id.imageView;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.includ_more;
      // Looked up as a plain View and checked for null first, so NewsofdealBinding.bind below
      // always receives an existing view.
      View includMore = ViewBindings.findChildViewById(rootView, id);
      if (includMore == null) {
        break missingId;
      }
      NewsofdealBinding binding_includMore = NewsofdealBinding.bind(includMore);

      id = R.id.isredread;
      ImageView isredread = ViewBindings.findChildViewById(rootView, id);
      if (isredread == null) {
        break missingId;
      }

      id = R.id.liner_turnover;
      LinearLayout linerTurnover = ViewBindings.findChildViewById(rootView, id);
      if (linerTurnover == null) {
        break missingId;
      }

      id = R.id.ll_barcode;
      LinearLayout llBarcode = ViewBindings.findChildViewById(rootView, id);
      if (llBarcode == null) {
        break missingId;
      }

      id = R.id.ll_deviceManage;
      LinearLayout llDeviceManage = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceManage == null) {
        break missingId;
      }

      id = R.id.ll_noData;
      RelativeLayout llNoData = ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.ll_receipt;
      LinearLayout llReceipt = ViewBindings.findChildViewById(rootView, id);
      if (llReceipt == null) {
        break missingId;
      }

      id = R.id.ll_refund;
      LinearLayout llRefund = ViewBindings.findChildViewById(rootView, id);
      if (llRefund == null) {
        break missingId;
      }

      id = R.id.ll_scan;
      LinearLayout llScan = ViewBindings.findChildViewById(rootView, id);
      if (llScan == null) {
        break missingId;
      }

      id = R.id.messageButton;
      ImageView messageButton = ViewBindings.findChildViewById(rootView, id);
      if (messageButton == null) {
        break missingId;
      }

      id = R.id.noticeTitle;
      TextView noticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (noticeTitle == null) {
        break missingId;
      }

      id = R.id.receiptAmount;
      TextView receiptAmount = ViewBindings.findChildViewById(rootView, id);
      if (receiptAmount == null) {
        break missingId;
      }

      id = R.id.receiptNumber;
      TextView receiptNumber = ViewBindings.findChildViewById(rootView, id);
      if (receiptNumber == null) {
        break missingId;
      }

      id = R.id.refreshButton;
      ImageView refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.refundAmount;
      TextView refundAmount = ViewBindings.findChildViewById(rootView, id);
      if (refundAmount == null) {
        break missingId;
      }

      id = R.id.refundNumber;
      TextView refundNumber = ViewBindings.findChildViewById(rootView, id);
      if (refundNumber == null) {
        break missingId;
      }

      id = R.id.relatice_shop;
      RelativeLayout relaticeShop = ViewBindings.findChildViewById(rootView, id);
      if (relaticeShop == null) {
        break missingId;
      }

      id = R.id.rv_functions;
      RecyclerView rvFunctions = ViewBindings.findChildViewById(rootView, id);
      if (rvFunctions == null) {
        break missingId;
      }

      id = R.id.rv_notices;
      RecyclerView rvNotices = ViewBindings.findChildViewById(rootView, id);
      if (rvNotices == null) {
        break missingId;
      }

      // Ids mix naming styles, such as rvTransactions next to rv_notices; each R.id constant must
      // match the layout exactly, or the lookup returns null and bind throws.
      id = R.id.rvTransactions;
      RecyclerView rvTransactions = ViewBindings.findChildViewById(rootView, id);
      if (rvTransactions == null) {
        break missingId;
      }

      id = R.id.shopName;
      TextView shopName = ViewBindings.findChildViewById(rootView, id);
      if (shopName == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.text_turnover;
      TextView textTurnover = ViewBindings.findChildViewById(rootView, id);
      if (textTurnover == null) {
        break missingId;
      }

      id = R.id.tipsButton;
      ImageView tipsButton = ViewBindings.findChildViewById(rootView, id);
      if (tipsButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.to_announcement;
      ConstraintLayout toAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (toAnnouncement == null) {
        break missingId;
      }

      id = R.id.turnoverKey;
      TextView turnoverKey = ViewBindings.findChildViewById(rootView, id);
      if (turnoverKey == null) {
        break missingId;
      }

      id = R.id.turnoverValue;
      TextView turnoverValue = ViewBindings.findChildViewById(rootView, id);
      if (turnoverValue == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; the cast throws
      // ClassCastException if the layout root is not a LinearLayout, even though all children were
      // found.
      return new FragmentHomeBinding((LinearLayout) rootView, banner, constraLayout, date, divider,
          guidelineEnd, guidelineStart, icView1, imageView, imageView1, binding_includMore,
          isredread, linerTurnover, llBarcode, llDeviceManage, llNoData, llReceipt, llRefund,
          llScan, messageButton, noticeTitle, receiptAmount, receiptNumber, refreshButton,
          refundAmount, refundNumber, relaticeShop, rvFunctions, rvNotices, rvTransactions,
          shopName, swipeRefreshLayout, textTurnover, tipsButton, title, toAnnouncement,
          turnoverKey, turnoverValue);
    }
    // Reached only through a break, so id names the first missing view in lookup order; for
    // example, a layout lacking both title and shopName reports shopName, because it is looked up
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
