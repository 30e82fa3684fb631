/*
 * Binds the views of the acceptance-entry screen onto fields of the target activity, and later
 * releases them. The constructor looks up each view by id in the given source view, checks its
 * type and stores it in the target's field. It also wires the play row, the upload icon and the
 * commit button to the target's single onClickButter handler. unbind() must be called at most once
 * after construction: it nulls every field, detaches the three listeners and then drops the
 * target.
 */
package net.quavaro.hosting.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.common.recorder.view.WaveSurfaceView;
import net.quavaro.hosting.common.recorder.view.WaveformView;
import net.quavaro.hosting.view.ComHeader;

/**
 * Typed on the activity subclass so the target's fields and its onClickButter handler can be
 * reached directly.
 */
public class DefaultAcceptanceActivity_ViewBinding<T extends DefaultAcceptanceActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  protected T target;

  /**
   * Keeps the clickable view itself, so unbind can still remove its listener after the target's
   * field has been nulled.
   */
  private View addfollowPlayView;

  private View addfollowUploadIvView;

  private View commitView;

  @UiThread
  public DefaultAcceptanceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A missing id or a view of another class throws, and the quoted description names the field
    // in the error message.
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ComHeader.class);
    target.auto1 = Utils.findRequiredViewAsType(source, R.id.auto1, "field 'auto1'", AutoCompleteTextView.class);
    target.auto2 = Utils.findRequiredViewAsType(source, R.id.auto2, "field 'auto2'", AutoCompleteTextView.class);
    target.auto3 = Utils.findRequiredViewAsType(source, R.id.auto3, "field 'auto3'", AutoCompleteTextView.class);
    target.mark = Utils.findRequiredViewAsType(source, R.id.mark, "field 'mark'", CustomInput.class);
    target.addImage1 = Utils.findRequiredViewAsType(source, R.id.addImage1, "field 'addImage1'", LinearLayout.class);
    target.addImage2 = Utils.findRequiredViewAsType(source, R.id.addImage2, "field 'addImage2'", LinearLayout.class);
    target.addfollowPlayIv = Utils.findRequiredViewAsType(source, R.id.addfollow_play_iv, "field 'addfollowPlayIv'", ImageView.class);
    target.addfollowPlayTv = Utils.findRequiredViewAsType(source, R.id.addfollow_play_tv, "field 'addfollowPlayTv'", TextView.class);
    View view;
    // The description names both the field and the handler, because this view is needed for both.
    view = Utils.findRequiredView(source, R.id.addfollow_play, "field 'addfollowPlay' and method 'onClickButter'");
    // The type is checked separately from the lookup because the untyped view is also kept for the
    // listener.
    target.addfollowPlay = Utils.castView(view, R.id.addfollow_play, "field 'addfollowPlay'", LinearLayout.class);
    addfollowPlayView = view;
    // Debounced, so rapid repeat taps are dropped; every wired view calls the same handler with
    // itself as the argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButter(p0);
      }
    });
    // The click goes on the upload icon, not on the enclosing upload layout bound just below.
    view = Utils.findRequiredView(source, R.id.addfollow_upload_iv, "field 'addfollowUploadIv' and method 'onClickButter'");
    target.addfollowUploadIv = Utils.castView(view, R.id.addfollow_upload_iv, "field 'addfollowUploadIv'", ImageView.class);
    addfollowUploadIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButter(p0);
      }
    });
    target.addfollowUpload = Utils.findRequiredViewAsType(source, R.id.addfollow_upload, "field 'addfollowUpload'", LinearLayout.class);
    target.addfollowTv = Utils.findRequiredViewAsType(source, R.id.addfollow_tv, "field 'addfollowTv'", TextView.class);
    target.addfollowWavesfv = Utils.findRequiredViewAsType(source, R.id.addfollow_wavesfv, "field 'addfollowWavesfv'", WaveSurfaceView.class);
    target.addfollowWaveview = Utils.findRequiredViewAsType(source, R.id.addfollow_waveview, "field 'addfollowWaveview'", WaveformView.class);
    target.media = Utils.findRequiredViewAsType(source, R.id.media, "field 'media'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClickButter'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButter(p0);
      }
    });
    // Bound last, but field order here has no effect on the result; each lookup is independent.
    target.ll_room = Utils.findRequiredViewAsType(source, R.id.ll_room, "field 'll_room'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeat call: after the first unbind the target is null and this throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field stops the activity from holding views of the released layout.
    target.head = null;
    target.auto1 = null;
    target.auto2 = null;
    target.auto3 = null;
    target.mark = null;
    target.addImage1 = null;
    target.addImage2 = null;
    target.addfollowPlayIv = null;
    target.addfollowPlayTv = null;
    target.addfollowPlay = null;
    target.addfollowUploadIv = null;
    target.addfollowUpload = null;
    target.addfollowTv = null;
    target.addfollowWavesfv = null;
    target.addfollowWaveview = null;
    target.media = null;
    target.commit = null;
    target.ll_room = null;

    // The listeners are removed through the stored views because the target's fields are already
    // null; this also drops each anonymous listener's reference to the target.
    addfollowPlayView.setOnClickListener(null);
    addfollowPlayView = null;
    addfollowUploadIvView.setOnClickListener(null);
    addfollowUploadIvView = null;
    commitView.setOnClickListener(null);
    commitView = null;

    // Cleared last, which is what makes a later call fail the guard above.
    this.target = null;
  }
}
