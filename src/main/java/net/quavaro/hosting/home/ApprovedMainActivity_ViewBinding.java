/*
 * Connects ApprovedMainActivity's header views to its fields and routes five of them to its
 * onViewClicked. The constructor looks up each view by id in source and casts it to the field's
 * type. For each clickable view it keeps the view in a field and sets a listener that forwards the
 * click. unbind undoes all of this and may run only once; afterwards the target holds no views.
 */
package net.quavaro.hosting.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.MiniTextSizeSwitchView;
import net.quavaro.hosting.common.SwitchView;

/**
 * Binds the header views of ApprovedMainActivity and sends clicks on head_back, head_close,
 * delete_journal, delete_model and delete_model_iv to onViewClicked. Those five ids keep the
 * numbers written in the activity's @OnClick (res/values/public.xml).
 */
public class ApprovedMainActivity_ViewBinding<T extends ApprovedMainActivity> implements Unbinder {
  /**
   * The bound activity; it is null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * The clickable views are kept here so unbind can remove their listeners; headTitle and the two
   * switches get no listener and need no such field.
   */
  private View view2131689738;

  private View view2131689739;

  private View view2131689743;

  private View view2131689744;

  private View view2131689745;

  @UiThread
  public ApprovedMainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, and the quoted text names the
    // field in the message; castView likewise fails when the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.head_back, "field 'headBack' and method 'onViewClicked'");
    target.headBack = Utils.castView(view, R.id.head_back, "field 'headBack'", LinearLayout.class);
    view2131689738 = view;
    // ButterKnife's debouncing listener drops further clicks until the current one is handled, so
    // a double tap runs onViewClicked once. The clicked view is passed on so the activity can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'headTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.head_close, "field 'headClose' and method 'onViewClicked'");
    target.headClose = Utils.castView(view, R.id.head_close, "field 'headClose'", TextView.class);
    view2131689739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two switch views are only bound, with no click routing.
    target.switchView = Utils.findRequiredViewAsType(source, R.id.content_switch, "field 'switchView'", MiniTextSizeSwitchView.class);
    target.switchViewApproval = Utils.findRequiredViewAsType(source, R.id.switch_view, "field 'switchViewApproval'", SwitchView.class);
    view = Utils.findRequiredView(source, R.id.delete_journal, "field 'deleteJournalTv' and method 'onViewClicked'");
    target.deleteJournalTv = Utils.castView(view, R.id.delete_journal, "field 'deleteJournalTv'", TextView.class);
    view2131689743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_model, "field 'deleteModel' and method 'onViewClicked'");
    target.deleteModel = Utils.castView(view, R.id.delete_model, "field 'deleteModel'", TextView.class);
    view2131689744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_model_iv, "field 'deleteModelIv' and method 'onViewClicked'");
    target.deleteModelIv = Utils.castView(view, R.id.delete_model_iv, "field 'deleteModelIv'", ImageView.class);
    view2131689745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here rather than with a null pointer on the view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headBack = null;
    target.headTitle = null;
    target.headClose = null;
    target.switchView = null;
    target.switchViewApproval = null;
    target.deleteJournalTv = null;
    target.deleteModel = null;
    target.deleteModelIv = null;

    // Listeners are cleared before the references are dropped, so the views no longer hold a
    // callback into the activity.
    view2131689738.setOnClickListener(null);
    view2131689738 = null;
    view2131689739.setOnClickListener(null);
    view2131689739 = null;
    view2131689743.setOnClickListener(null);
    view2131689743 = null;
    view2131689744.setOnClickListener(null);
    view2131689744 = null;
    view2131689745.setOnClickListener(null);
    view2131689745 = null;

    this.target = null;
  }
}
