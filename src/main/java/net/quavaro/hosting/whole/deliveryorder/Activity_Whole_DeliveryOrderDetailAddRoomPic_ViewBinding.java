/*
 * Wires views from an activity's inflated layout onto fields of that activity (the generic target
 * T) and sends clicks from six of them to its onViewClicked(View) handler, following ButterKnife's
 * Unbinder contract. The constructor runs on the UI thread against the layout root before the
 * activity reads those fields. It looks up each id, checks the view's class and stores it on the
 * target; for clickable views it also keeps a private reference so the listener can be removed
 * later. unbind() undoes this by nulling every target field, detaching the six listeners and
 * dropping the target, after which a second call fails.
 */
package net.quavaro.hosting.whole.deliveryorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.custom.CustomViewPager;

public class Activity_Whole_DeliveryOrderDetailAddRoomPic_ViewBinding<T extends Activity_Whole_DeliveryOrderDetailAddRoomPic> implements Unbinder {
  /**
   * Activity whose fields are filled in; it is non-null from construction until unbind() clears
   * it, and that null is the "already unbound" marker that unbind() checks.
   */
  protected T target;

  /**
   * Each private View field below holds one clickable view so unbind() can remove its listener;
   * each is set once in the constructor and nulled in unbind().
   */
  private View view2131690457;

  private View view2131690459;

  private View view2131690460;

  private View view2131690468;

  private View view2131690469;

  private View view2131690471;

  /**
   * Binds views in a fixed order; if an id is missing from source or its view is not the expected
   * class, ButterKnife throws with the description string in the message, so binding stops partway
   * with the earlier fields already set.
   */
  @UiThread
  public Activity_Whole_DeliveryOrderDetailAddRoomPic_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Clickable views use findRequiredView then castView rather than findRequiredViewAsType
    // because the untyped View is also needed for the listener and for the private reference
    // field.
    view = Utils.findRequiredView(source, R.id.deliveryorderdetail_addroompic_backbtn, "field 'deliveryorderdetail_addroompic_backbtn' and method 'onViewClicked'");
    target.deliveryorderdetail_addroompic_backbtn = Utils.castView(view, R.id.deliveryorderdetail_addroompic_backbtn, "field 'deliveryorderdetail_addroompic_backbtn'", ImageView.class);
    view2131690457 = view;
    // The anonymous listener captures the final target parameter rather than this.target, and
    // passes the clicked view to onViewClicked(View); the debouncing base class forwards a click
    // to doClick only while its shared enabled flag is set and re-enables it on a later post, so a
    // rapid double tap yields one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which looks up and type-checks in
    // one call and keeps no extra reference here.
    target.deliveryorderdetail_addroompic_title = Utils.findRequiredViewAsType(source, R.id.deliveryorderdetail_addroompic_title, "field 'deliveryorderdetail_addroompic_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.deliveryorderdetail_addroompic_delete, "field 'deliveryorderdetail_addroompic_delete' and method 'onViewClicked'");
    target.deliveryorderdetail_addroompic_delete = Utils.castView(view, R.id.deliveryorderdetail_addroompic_delete, "field 'deliveryorderdetail_addroompic_delete'", TextView.class);
    view2131690459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deliveryorderdetail_addroompic_cancle, "field 'deliveryorderdetail_addroompic_cancle' and method 'onViewClicked'");
    target.deliveryorderdetail_addroompic_cancle = Utils.castView(view, R.id.deliveryorderdetail_addroompic_cancle, "field 'deliveryorderdetail_addroompic_cancle'", TextView.class);
    view2131690460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.deliveryorderdetail_addroompic_top = Utils.findRequiredViewAsType(source, R.id.deliveryorderdetail_addroompic_top, "field 'deliveryorderdetail_addroompic_top'", RelativeLayout.class);
    target.deliveryorderdetail_addroompic_gv = Utils.findRequiredViewAsType(source, R.id.deliveryorderdetail_addroompic_gv, "field 'deliveryorderdetail_addroompic_gv'", RecyclerView.class);
    target.deliveryorderdetail_addroompic_window = Utils.findRequiredViewAsType(source, R.id.deliveryorderdetail_addroompic_window, "field 'deliveryorderdetail_addroompic_window'", LinearLayout.class);
    // Checked against CustomViewPager, so the layout must declare that class for this id or the
    // cast check throws during binding.
    target.deliveryorderdetail_addroompic_vp = Utils.findRequiredViewAsType(source, R.id.deliveryorderdetail_addroompic_vp, "field 'deliveryorderdetail_addroompic_vp'", CustomViewPager.class);
    target.deliveryorderdetail_addroompic_preview = Utils.findRequiredViewAsType(source, R.id.deliveryorderdetail_addroompic_preview, "field 'deliveryorderdetail_addroompic_preview'", FrameLayout.class);
    target.deliveryorderdetail_addroompic_prenum = Utils.findRequiredViewAsType(source, R.id.deliveryorderdetail_addroompic_prenum, "field 'deliveryorderdetail_addroompic_prenum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.deliveryorderdetail_addroompic_save, "field 'deliveryorderdetail_addroompic_save' and method 'onViewClicked'");
    target.deliveryorderdetail_addroompic_save = Utils.castView(view, R.id.deliveryorderdetail_addroompic_save, "field 'deliveryorderdetail_addroompic_save'", TextView.class);
    view2131690468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deliveryorderdetail_addroompic_cancle_bt, "field 'deliveryorderdetail_addroompic_cancle_bt' and method 'onViewClicked'");
    target.deliveryorderdetail_addroompic_cancle_bt = Utils.castView(view, R.id.deliveryorderdetail_addroompic_cancle_bt, "field 'deliveryorderdetail_addroompic_cancle_bt'", TextView.class);
    view2131690469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.deliveryorderdetail_addroompic_saveandcancle = Utils.findRequiredViewAsType(source, R.id.deliveryorderdetail_addroompic_saveandcancle, "field 'deliveryorderdetail_addroompic_saveandcancle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.deliveryorderdetail_addroompic_delete_bt, "field 'deliveryorderdetail_addroompic_delete_bt' and method 'onViewClicked'");
    target.deliveryorderdetail_addroompic_delete_bt = Utils.castView(view, R.id.deliveryorderdetail_addroompic_delete_bt, "field 'deliveryorderdetail_addroompic_delete_bt'", TextView.class);
    view2131690471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.deliveryorderdetail_addroompic_delete_bt_ll = Utils.findRequiredViewAsType(source, R.id.deliveryorderdetail_addroompic_delete_bt_ll, "field 'deliveryorderdetail_addroompic_delete_bt_ll'", LinearLayout.class);
    target.deliveryorderdetail_addroompic_bottom_ll = Utils.findRequiredViewAsType(source, R.id.deliveryorderdetail_addroompic_bottom_ll, "field 'deliveryorderdetail_addroompic_bottom_ll'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this block every bound field on the activity reads null, so activity code that runs
    // after unbind() must not dereference them.
    target.deliveryorderdetail_addroompic_backbtn = null;
    target.deliveryorderdetail_addroompic_title = null;
    target.deliveryorderdetail_addroompic_delete = null;
    target.deliveryorderdetail_addroompic_cancle = null;
    target.deliveryorderdetail_addroompic_top = null;
    target.deliveryorderdetail_addroompic_gv = null;
    target.deliveryorderdetail_addroompic_window = null;
    target.deliveryorderdetail_addroompic_vp = null;
    target.deliveryorderdetail_addroompic_preview = null;
    target.deliveryorderdetail_addroompic_prenum = null;
    target.deliveryorderdetail_addroompic_save = null;
    target.deliveryorderdetail_addroompic_cancle_bt = null;
    target.deliveryorderdetail_addroompic_saveandcancle = null;
    target.deliveryorderdetail_addroompic_delete_bt = null;
    target.deliveryorderdetail_addroompic_delete_bt_ll = null;
    target.deliveryorderdetail_addroompic_bottom_ll = null;

    // Each listener is detached before its reference is dropped so the view no longer holds the
    // anonymous listener, which captures the activity.
    view2131690457.setOnClickListener(null);
    view2131690457 = null;
    view2131690459.setOnClickListener(null);
    view2131690459 = null;
    view2131690460.setOnClickListener(null);
    view2131690460 = null;
    view2131690468.setOnClickListener(null);
    view2131690468 = null;
    view2131690469.setOnClickListener(null);
    view2131690469 = null;
    view2131690471.setOnClickListener(null);
    view2131690471 = null;

    // Cleared last because it is the marker the null check at the top of this method relies on.
    this.target = null;
  }
}
