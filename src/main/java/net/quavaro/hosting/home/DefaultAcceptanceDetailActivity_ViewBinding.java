/*
 * Binds the views of the acceptance-detail screen onto fields of the target activity and releases
 * them again. The constructor looks up each view by id in the source view, checks its type and
 * assigns it to the matching field. Only the commit button gets a click listener, which forwards
 * to the target's onClickButter. unbind() is valid once after construction; it nulls all fields,
 * detaches that listener and clears the target so a second call throws.
 */
package net.quavaro.hosting.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shuyu.waveview.AudioWaveView;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.custom.CustomGridView;
import net.quavaro.hosting.common.custom.CustomHeightListView;
import net.quavaro.hosting.common.custom.CustomInput;

/**
 * Typed on the detail activity subclass so its view fields and onClickButter can be set and called
 * directly.
 */
public class DefaultAcceptanceDetailActivity_ViewBinding<T extends DefaultAcceptanceDetailActivity> implements Unbinder {
  /**
   * Stays set until unbind; null here is the marker that bindings were already cleared.
   */
  protected T target;

  /**
   * Stored separately so its listener can still be removed after the target's commit field is
   * nulled.
   */
  private View commitView;

  @UiThread
  public DefaultAcceptanceDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws when the id is absent or the view is not a TextView; the description text identifies
    // the field in that message.
    target.tvShenqingren = Utils.findRequiredViewAsType(source, R.id.tv_shenqingren, "field 'tvShenqingren'", TextView.class);
    target.tvShenqingshijian = Utils.findRequiredViewAsType(source, R.id.tv_shenqingshijian, "field 'tvShenqingshijian'", TextView.class);
    target.tvFangjianhao = Utils.findRequiredViewAsType(source, R.id.tv_fangjianhao, "field 'tvFangjianhao'", TextView.class);
    target.gv1 = Utils.findRequiredViewAsType(source, R.id.gv1, "field 'gv1'", CustomGridView.class);
    target.gv2 = Utils.findRequiredViewAsType(source, R.id.gv2, "field 'gv2'", CustomGridView.class);
    target.edtShoufangIsSuccessOrNo = Utils.findRequiredViewAsType(source, R.id.edt_shoufang_is_success_or_no, "field 'edtShoufangIsSuccessOrNo'", CustomInput.class);
    target.mark = Utils.findRequiredViewAsType(source, R.id.mark, "field 'mark'", CustomInput.class);
    target.addImage1 = Utils.findRequiredViewAsType(source, R.id.addImage1, "field 'addImage1'", LinearLayout.class);
    target.gv3 = Utils.findRequiredViewAsType(source, R.id.gv3, "field 'gv3'", CustomGridView.class);
    View view;
    // Looked up untyped first because the same view is both cast into a field and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClickButter'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    commitView = view;
    // Debounced, so a quick double tap on commit reaches onClickButter only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButter(p0);
      }
    });
    target.backbtn = Utils.findRequiredViewAsType(source, R.id.backbtn, "field 'backbtn'", ImageView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", CustomHeightListView.class);
    target.playstate_iv = Utils.findRequiredViewAsType(source, R.id.playstate_iv, "field 'playstate_iv'", ImageView.class);
    target.audioWave = Utils.findRequiredViewAsType(source, R.id.audioWave, "field 'audioWave'", AudioWaveView.class);
    // The field name differs from the layout id here: seekBar is filled from the music_progress
    // view.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.music_progress, "field 'seekBar'", SeekBar.class);
    target.nowtime = Utils.findRequiredViewAsType(source, R.id.nowtime, "field 'nowtime'", TextView.class);
    target.totaltime = Utils.findRequiredViewAsType(source, R.id.totaltime, "field 'totaltime'", TextView.class);
    target.audio = Utils.findRequiredViewAsType(source, R.id.audio, "field 'audio'", LinearLayout.class);
    target.ll_mengban = Utils.findRequiredViewAsType(source, R.id.ll_mengban, "field 'll_mengban'", LinearLayout.class);
    target.ll_tietiao = Utils.findRequiredViewAsType(source, R.id.ll_tietiao, "field 'll_tietiao'", LinearLayout.class);
    target.ll_duanxin = Utils.findRequiredViewAsType(source, R.id.ll_duanxin, "field 'll_duanxin'", LinearLayout.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    target.tv_shoufang = Utils.findRequiredViewAsType(source, R.id.tv_shoufang, "field 'tv_shoufang'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every bound field is reset so the activity keeps no references to the released views.
    target.tvShenqingren = null;
    target.tvShenqingshijian = null;
    target.tvFangjianhao = null;
    target.gv1 = null;
    target.gv2 = null;
    target.edtShoufangIsSuccessOrNo = null;
    target.mark = null;
    target.addImage1 = null;
    target.gv3 = null;
    target.commit = null;
    target.backbtn = null;
    target.listview = null;
    target.playstate_iv = null;
    target.audioWave = null;
    target.seekBar = null;
    target.nowtime = null;
    target.totaltime = null;
    target.audio = null;
    target.ll_mengban = null;
    target.ll_tietiao = null;
    target.ll_duanxin = null;
    target.tv_delete = null;
    target.tv_shoufang = null;

    // Removing the listener drops the anonymous listener's hold on the target before the target
    // itself is cleared.
    commitView.setOnClickListener(null);
    commitView = null;

    this.target = null;
  }
}
