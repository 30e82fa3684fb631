/*
 * Binds the screen's energy photo RecyclerView and its delete text by id, and nulls both on
 * unbind. Both ids must be in the layout, or binding fails when the screen starts.
 */
package net.quavaro.hosting.whole;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;

/**
 * Binds the energy photo grid and its delete text of Whole_Electronic_delivery_oder_Activity.
 */
public class Whole_Electronic_delivery_oder_Activity_ViewBinding<T extends Whole_Electronic_delivery_oder_Activity> implements Unbinder {
  /**
   * unbind clears this, and that is how a repeated unbind is detected and made to throw.
   */
  protected T target;

  @UiThread
  public Whole_Electronic_delivery_oder_Activity_ViewBinding(T target, View source) {
    this.target = target;

    target.deliveryEnergypicRv = Utils.findRequiredViewAsType(source, R.id.delivery_energypic_rv, "field 'deliveryEnergypicRv'", RecyclerView.class);
    target.deleteEnergypic = Utils.findRequiredViewAsType(source, R.id.delete_energypic, "field 'deleteEnergypic'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling lets the grid and its text be released with the layout while the screen object lives
    // on.
    target.deliveryEnergypicRv = null;
    target.deleteEnergypic = null;

    this.target = null;
  }
}
