/*
 * Connects an Activity_AddFollow instance to its inflated layout. The constructor looks up each
 * view by id in source, casts it to the expected class and stores it in the activity's fields.
 * Four clickable views also get a DebouncingOnClickListener that forwards the click to
 * target.onViewClicked. Those four views are remembered here so that unbind can later null every
 * field, detach the listeners and drop the target. The constructor must run once before unbind,
 * and unbind may run only once, because a second call throws.
 */
package net.quavaro.hosting.whole;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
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
 * T is bounded by Activity_AddFollow so the binding can write its view fields and call
 * onViewClicked directly on the target.
 */
public class Activity_AddFollow_ViewBinding<T extends Activity_AddFollow> implements Unbinder {
    protected T target;

    /**
     * These four fields exist only so unbind can remove the click listeners after the target's own
     * fields have been cleared.
     */
    private View viewPlay;
    private View viewUploadIv;
    private View viewSave;
    private View viewShowMedia;

    /**
     * Must run on the UI thread after the layout holding source is inflated. A listed id missing
     * from source, or a view of the wrong class, makes a lookup throw, leaving target with only
     * the fields assigned before that point.
     */
    @UiThread
    public Activity_AddFollow_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.addfollowHeader = Utils.findRequiredViewAsType(source, R.id.addfollow_header, "field 'addfollowHeader'", ComHeader.class);
        target.addfollowFollowtime = Utils.findRequiredViewAsType(source, R.id.addfollow_followtime, "field 'addfollowFollowtime'", TextView.class);
        target.addfollow_filename = Utils.findRequiredViewAsType(source, R.id.addfollow_filename, "field 'addfollow_filename'", CustomInput.class);
        // findRequiredView followed by castView is used here instead of findRequiredViewAsType,
        // because the untyped view is also needed to attach the listener and to remember it for
        // unbind.
        view = Utils.findRequiredView(source, R.id.addfollow_play, "field 'addfollowPlay' and method 'onViewClicked'");
        target.addfollowPlay = Utils.castView(view, R.id.addfollow_play, "field 'addfollowPlay'", LinearLayout.class);
        viewPlay = view;
        // All four listeners call the same target.onViewClicked, so that method must tell the
        // clicks apart by the passed view, for example by its id. The debouncing base class drops
        // a click that arrives before the previous one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.addfollow_upload_iv, "field 'addfollowUploadIv' and method 'onViewClicked'");
        target.addfollowUploadIv = Utils.castView(view, R.id.addfollow_upload_iv, "field 'addfollowUploadIv'", ImageView.class);
        viewUploadIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.addfollowWavesfv = Utils.findRequiredViewAsType(source, R.id.addfollow_wavesfv, "field 'addfollowWavesfv'", WaveSurfaceView.class);
        target.addfollowWaveview = Utils.findRequiredViewAsType(source, R.id.addfollow_waveview, "field 'addfollowWaveview'", WaveformView.class);
        target.addfollowGv = Utils.findRequiredViewAsType(source, R.id.addfollow_gv, "field 'addfollowGv'", RecyclerView.class);
        target.addfollowPicll = Utils.findRequiredViewAsType(source, R.id.addfollow_picll, "field 'addfollowPicll'", LinearLayout.class);
        target.addfollowRemark = Utils.findRequiredViewAsType(source, R.id.addfollow_remark, "field 'addfollowRemark'", CustomInput.class);
        view = Utils.findRequiredView(source, R.id.addfollow_save, "field 'addfollowSave' and method 'onViewClicked'");
        target.addfollowSave = Utils.castView(view, R.id.addfollow_save, "field 'addfollowSave'", Button.class);
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.addfollowTv = Utils.findRequiredViewAsType(source, R.id.addfollow_tv, "field 'addfollowTv'", TextView.class);
        target.addfollowPlayIv = Utils.findRequiredViewAsType(source, R.id.addfollow_play_iv, "field 'addfollowPlayIv'", ImageView.class);
        target.addfollowPlayTv = Utils.findRequiredViewAsType(source, R.id.addfollow_play_tv, "field 'addfollowPlayTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.showMedia, "field 'showMedia' and method 'onViewClicked'");
        target.showMedia = Utils.castView(view, R.id.showMedia, "field 'showMedia'", ImageView.class);
        viewShowMedia = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.addfollowUpload = Utils.findRequiredViewAsType(source, R.id.addfollow_upload, "field 'addfollowUpload'", LinearLayout.class);
        target.media = Utils.findRequiredViewAsType(source, R.id.media, "field 'media'", LinearLayout.class);
        target.picLl = Utils.findRequiredViewAsType(source, R.id.pic_ll, "field 'picLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here instead of dereferencing fields that were already set to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.addfollowHeader = null;
        target.addfollowFollowtime = null;
        target.addfollow_filename = null;
        target.addfollowPlay = null;
        target.addfollowUploadIv = null;
        target.addfollowWavesfv = null;
        target.addfollowWaveview = null;
        target.addfollowGv = null;
        target.addfollowPicll = null;
        target.addfollowRemark = null;
        target.addfollowSave = null;
        target.addfollowTv = null;
        target.addfollowPlayIv = null;
        target.addfollowPlayTv = null;
        target.showMedia = null;
        target.addfollowUpload = null;
        target.media = null;
        target.picLl = null;

        // Each anonymous listener captures target, so it is removed explicitly; leaving it
        // attached would keep the activity reachable through its views after unbinding.
        viewPlay.setOnClickListener(null);
        viewPlay = null;
        viewUploadIv.setOnClickListener(null);
        viewUploadIv = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
        viewShowMedia.setOnClickListener(null);
        viewShowMedia = null;

        // Cleared last so that the guard at the top rejects any later call to unbind.
        this.target = null;
    }
}
