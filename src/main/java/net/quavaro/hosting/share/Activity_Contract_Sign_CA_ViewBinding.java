/*
 * Connects Activity_Contract_Sign_CA to its layout. The constructor looks up every required view
 * by id, casts it into the activity's field and sends the clicks of nine of them through
 * debouncing listeners to one onViewClicked. unbind reverses this: it clears the fields and
 * listeners, and can run only once.
 */
package net.quavaro.hosting.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;

/**
 * Binds the views of Activity_Contract_Sign_CA. Clicks on its buttons go to onViewClicked(View).
 */
public class Activity_Contract_Sign_CA_ViewBinding<T extends Activity_Contract_Sign_CA> implements Unbinder {
  /**
   * Non-null from construction until unbind, and it doubles as the already-unbound flag.
   */
  protected T target;

  /**
   * Each clickable view is also kept here so unbind can remove its listener after the activity's
   * own field has been set to null.
   */
  private View view_addIdcard;

  private View view_backbtn;

  private View view_pass;

  private View view_nopass;

  private View view_signbtn;

  private View view_preview;

  private View view_sendToguest;

  private View view_endcontract;

  private View view_sendurlofcontract;

  @UiThread
  public Activity_Contract_Sign_CA_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, with this description in the
    // message; nothing is bound after that point.
    view = Utils.findRequiredView(source, R.id.backbtn, "field 'backbtn' and method 'onViewClicked'");
    target.backbtn = Utils.castView(view, R.id.backbtn, "field 'backbtn'", ImageView.class);
    view_backbtn = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // re-enabled, so a double tap triggers onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only need a reference are found and cast in one step and get no listener.
    target.bartop = Utils.findRequiredViewAsType(source, R.id.bartop, "field 'bartop'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The WebView sits under the id weiboview but goes into the field webView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.weiboview, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.preview, "field 'preview' and method 'onViewClicked'");
    target.preview = Utils.castView(view, R.id.preview, "field 'preview'", TextView.class);
    view_preview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addIdcard, "field 'addIdcard' and method 'onViewClicked'");
    target.addIdcard = Utils.castView(view, R.id.addIdcard, "field 'addIdcard'", TextView.class);
    view_addIdcard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
    view = Utils.findRequiredView(source, R.id.signbtn, "field 'signbtn' and method 'onViewClicked'");
    target.signbtn = Utils.castView(view, R.id.signbtn, "field 'signbtn'", TextView.class);
    view_signbtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnSign through reLayout are bound without click handling; the activity wires them itself if
    // it needs to.
    target.btnSign = Utils.findRequiredViewAsType(source, R.id.btnSign, "field 'btnSign'", TextView.class);
    target.cancle = Utils.findRequiredViewAsType(source, R.id.cancle, "field 'cancle'", Button.class);
    target.sure = Utils.findRequiredViewAsType(source, R.id.sure, "field 'sure'", Button.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.reSign = Utils.findRequiredViewAsType(source, R.id.reSign, "field 'reSign'", Button.class);
    target.newSign = Utils.findRequiredViewAsType(source, R.id.newSign, "field 'newSign'", TextView.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", RelativeLayout.class);
    target.reLayout = Utils.findRequiredViewAsType(source, R.id.reLayout, "field 'reLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sendToguest, "field 'sendToguest' and method 'onViewClicked'");
    target.sendToguest = Utils.castView(view, R.id.sendToguest, "field 'sendToguest'", TextView.class);
    view_sendToguest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sendurlofcontract, "field 'sendurlofcontract' and method 'onViewClicked'");
    target.sendurlofcontract = Utils.castView(view, R.id.sendurlofcontract, "field 'sendurlofcontract'", TextView.class);
    view_sendurlofcontract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.endcontract, "field 'endcontract' and method 'onViewClicked'");
    target.endcontract = Utils.castView(view, R.id.endcontract, "field 'endcontract'", TextView.class);
    view_endcontract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sendandend = Utils.findRequiredViewAsType(source, R.id.sendandend, "field 'sendandend'", LinearLayout.class);
    target.sendEmail = Utils.findRequiredViewAsType(source, R.id.sendEmail, "field 'sendEmail'", TextView.class);
    target.pagetitle = Utils.findRequiredViewAsType(source, R.id.pagetitle, "field 'pagetitle'", TextView.class);
    target.checkLayout = Utils.findRequiredViewAsType(source, R.id.checkLayout, "field 'checkLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.pass, "field 'pass' and method 'onViewClicked'");
    target.pass = Utils.castView(view, R.id.pass, "field 'pass'", Button.class);
    view_pass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nopass, "field 'nopass' and method 'onViewClicked'");
    target.nopass = Utils.castView(view, R.id.nopass, "field 'nopass'", Button.class);
    view_nopass = view;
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
    // Works on a local copy so the fields can be cleared while this.target is still set, and nulls
    // it only at the end.
    T target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting the fields to null lets the views be released once the activity is done with its
    // layout.
    target.backbtn = null;
    target.bartop = null;
    target.progressBar = null;
    target.webView = null;
    target.preview = null;
    target.addIdcard = null;
    target.code = null;
    target.signbtn = null;
    target.btnSign = null;
    target.cancle = null;
    target.sure = null;
    target.layout = null;
    target.reSign = null;
    target.newSign = null;
    target.bottomBar = null;
    target.reLayout = null;
    target.sendToguest = null;
    target.sendurlofcontract = null;
    target.endcontract = null;
    target.sendandend = null;
    target.sendEmail = null;
    target.pagetitle = null;
    target.checkLayout = null;
    target.pass = null;
    target.nopass = null;

    // Each anonymous listener holds the activity, so it is detached before the reference to its
    // view is dropped.
    view_addIdcard.setOnClickListener(null);
    view_addIdcard = null;
    view_backbtn.setOnClickListener(null);
    view_backbtn = null;
    view_pass.setOnClickListener(null);
    view_pass = null;
    view_nopass.setOnClickListener(null);
    view_nopass = null;
    view_signbtn.setOnClickListener(null);
    view_signbtn = null;
    view_preview.setOnClickListener(null);
    view_preview = null;
    view_sendToguest.setOnClickListener(null);
    view_sendToguest = null;
    view_endcontract.setOnClickListener(null);
    view_endcontract = null;
    view_sendurlofcontract.setOnClickListener(null);
    view_sendurlofcontract = null;

    this.target = null;
  }
}
