/*
 * Binds a DivideRoomsActivity's views into its fields and sends clicks on seven of them to its
 * single onClick method. The constructor looks each view up by id in source, casts it to the
 * field's type and stores it on target. For each clickable view it also keeps the view in a
 * private field, so that unbind can detach the listener later. unbind clears every field, removes
 * each stored listener and nulls target, so it works once per binding.
 */
package net.quavaro.hosting.share.divide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;
import net.quavaro.hosting.view.ComHeader;

public class DivideRoomsActivity_ViewBinding<T extends DivideRoomsActivity> implements Unbinder {
  /**
   * Stays set from construction until unbind; null here is what marks the bindings as already
   * cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; the other view fields below serve
   * the same purpose for their views.
   */
  private View view2131690166;

  private View view2131690167;

  private View view2131690168;

  private View view2131690169;

  private View view2131690170;

  private View view2131690173;

  private View view2131690172;

  @UiThread
  public DivideRoomsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.divideRoom_title, "field 'mTitle'", ComHeader.class);
    target.mDivideNumEdit = Utils.findRequiredViewAsType(source, R.id.divideNumber_edit, "field 'mDivideNumEdit'", EditText.class);
    // The view is looked up once as a plain View and then cast, so the same reference goes into
    // both the typed field and the listener field.
    view = Utils.findRequiredView(source, R.id.divideNumberSelected_img, "field 'mDivideNumSelectedImg' and method 'onClick'");
    target.mDivideNumSelectedImg = Utils.castView(view, R.id.divideNumberSelected_img, "field 'mDivideNumSelectedImg'", ImageView.class);
    view2131690166 = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled, so rapid taps do not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same target.onClick, so that method has to tell the views
        // apart by the id of p0.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.divideOneRoom_tv, "field 'mOneRoomTv' and method 'onClick'");
    target.mOneRoomTv = Utils.castView(view, R.id.divideOneRoom_tv, "field 'mOneRoomTv'", TextView.class);
    view2131690167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.divideTwoRoom_tv, "field 'mTwoRoomTv' and method 'onClick'");
    target.mTwoRoomTv = Utils.castView(view, R.id.divideTwoRoom_tv, "field 'mTwoRoomTv'", TextView.class);
    view2131690168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.divideThreeRoom_tv, "field 'mThreeRoomTv' and method 'onClick'");
    target.mThreeRoomTv = Utils.castView(view, R.id.divideThreeRoom_tv, "field 'mThreeRoomTv'", TextView.class);
    view2131690169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.divideFourRoom_tv, "field 'mFourRoomTv' and method 'onClick'");
    target.mFourRoomTv = Utils.castView(view, R.id.divideFourRoom_tv, "field 'mFourRoomTv'", TextView.class);
    view2131690170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The recycler gets no listener, so no private view field is kept for it.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.divideRoomList_recycler, "field 'mRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.divideSave_btn, "field 'mSaveBtn' and method 'onClick'");
    target.mSaveBtn = Utils.castView(view, R.id.divideSave_btn, "field 'mSaveBtn'", Button.class);
    view2131690173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addDivideRoomItem_LLayout, "field 'mAddRoomItemLayout' and method 'onClick'");
    target.mAddRoomItemLayout = Utils.castView(view, R.id.addDivideRoomItem_LLayout, "field 'mAddRoomItemLayout'", LinearLayout.class);
    view2131690172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this check, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mDivideNumEdit = null;
    target.mDivideNumSelectedImg = null;
    target.mOneRoomTv = null;
    target.mTwoRoomTv = null;
    target.mThreeRoomTv = null;
    target.mFourRoomTv = null;
    target.mRecycler = null;
    target.mSaveBtn = null;
    target.mAddRoomItemLayout = null;

    // Removing the listener also drops the view's reference to target, which each anonymous
    // listener holds.
    view2131690166.setOnClickListener(null);
    view2131690166 = null;
    view2131690167.setOnClickListener(null);
    view2131690167 = null;
    view2131690168.setOnClickListener(null);
    view2131690168 = null;
    view2131690169.setOnClickListener(null);
    view2131690169 = null;
    view2131690170.setOnClickListener(null);
    view2131690170 = null;
    view2131690173.setOnClickListener(null);
    view2131690173 = null;
    view2131690172.setOnClickListener(null);
    view2131690172 = null;

    this.target = null;
  }
}
