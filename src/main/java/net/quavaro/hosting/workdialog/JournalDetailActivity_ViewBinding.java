/*
 * Binds the views of a journal detail screen into fields of a JournalDetailActivity and wires five
 * of them to its single onViewClicked handler. The constructor looks up each view by id in the
 * source view, casts it to the field's type and stores it on the target. The clickable views are
 * also kept in private fields so that unbind can detach their listeners. unbind must run at most
 * once, after construction, and it clears every assigned target field, every listener and the
 * target reference.
 */
package net.quavaro.hosting.workdialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;
import net.quavaro.hosting.view.ComHeader;
import net.quavaro.hosting.view.CommonButton;
import net.quavaro.hosting.view.IconBtn;

/**
 * Generic on T so that a subclass of JournalDetailActivity can be bound by the same code; the
 * private fields below hold only the five clickable views.
 */
public class JournalDetailActivity_ViewBinding<T extends JournalDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.submitCommentBtn so that unbind can still reach the view to clear its
   * listener after the target field has been nulled.
   */
  private View submitCommentView;

  private View commentIvView;

  private View rejectIvView;

  private View editView;

  private View deleteView;

  /**
   * Runs on the UI thread. Each required lookup throws if the id is absent from source or the view
   * has the wrong type, so a layout without, say, R.id.reject_iv fails here rather than later.
   */
  @UiThread
  public JournalDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ComHeader.class);
    target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
    // contentContainer is bound as a plain View, so no type check is made for it.
    target.contentContainer = Utils.findRequiredView(source, R.id.content_container, "field 'contentContainer'");
    target.publisherTv = Utils.findRequiredViewAsType(source, R.id.publisher_tv, "field 'publisherTv'", TextView.class);
    target.publisTimeTv = Utils.findRequiredViewAsType(source, R.id.publis_time_tv, "field 'publisTimeTv'", TextView.class);
    target.objContainer = Utils.findRequiredViewAsType(source, R.id.obj_container, "field 'objContainer'", TableLayout.class);
    target.commentRv = Utils.findRequiredViewAsType(source, R.id.comment_rv, "field 'commentRv'", RecyclerView.class);
    target.inputContainer = Utils.findRequiredViewAsType(source, R.id.input_container, "field 'inputContainer'", LinearLayout.class);
    target.commentEt = Utils.findRequiredViewAsType(source, R.id.comment_et, "field 'commentEt'", EditText.class);
    View view;
    // The description names both the field and the method, so an error message points to both uses
    // of the id.
    view = Utils.findRequiredView(source, R.id.submit_comment, "field 'submitCommentBtn' and method 'onViewClicked'");
    // castView reuses the view found above instead of looking it up a second time.
    target.submitCommentBtn = Utils.castView(view, R.id.submit_comment, "field 'submitCommentBtn'", CommonButton.class);
    submitCommentView = view;
    // The debouncing listener suppresses rapid repeated clicks. All five listeners forward to one
    // method, which must tell them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imagesContainer = Utils.findRequiredViewAsType(source, R.id.images_container, "field 'imagesContainer'", LinearLayout.class);
    target.btnll = Utils.findRequiredViewAsType(source, R.id.btn_ll, "field 'btnll'", LinearLayout.class);
    // Declared as ViewGroup, so any container type in the layout is accepted.
    target.commentTop = Utils.findRequiredViewAsType(source, R.id.comment_top, "field 'commentTop'", ViewGroup.class);
    target.noCommentTv = Utils.findRequiredViewAsType(source, R.id.no_comment, "field 'noCommentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.comment_iv, "field 'commentIv' and method 'onViewClicked'");
    target.commentIv = Utils.castView(view, R.id.comment_iv, "field 'commentIv'", ImageView.class);
    commentIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reject_iv, "field 'rejectIv' and method 'onViewClicked'");
    target.rejectIv = Utils.castView(view, R.id.reject_iv, "field 'rejectIv'", ImageView.class);
    rejectIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sendHint = Utils.findRequiredViewAsType(source, R.id.send_hint, "field 'sendHint'", TextView.class);
    target.userRv = Utils.findRequiredViewAsType(source, R.id.user_rv, "field 'userRv'", RecyclerView.class);
    target.logoIv = Utils.findRequiredViewAsType(source, R.id.logo_iv, "field 'logoIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'onViewClicked'");
    target.edit = Utils.castView(view, R.id.edit, "field 'edit'", IconBtn.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", IconBtn.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call super, as required by CallSuper.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields lets the views be collected even while the activity object lives on.
    target.header = null;
    target.ll_parent = null;
    target.contentContainer = null;
    target.publisherTv = null;
    target.publisTimeTv = null;
    target.objContainer = null;
    target.commentRv = null;
    target.inputContainer = null;
    target.commentEt = null;
    target.submitCommentBtn = null;
    target.imagesContainer = null;
    target.btnll = null;
    target.commentTop = null;
    target.noCommentTv = null;
    target.commentIv = null;
    target.rejectIv = null;
    target.sendHint = null;
    target.userRv = null;
    target.logoIv = null;
    target.edit = null;
    target.delete = null;

    // Removing the listeners breaks the reference from each view's anonymous listener back to
    // target.
    submitCommentView.setOnClickListener(null);
    submitCommentView = null;
    commentIvView.setOnClickListener(null);
    commentIvView = null;
    rejectIvView.setOnClickListener(null);
    rejectIvView = null;
    editView.setOnClickListener(null);
    editView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;

    // Cleared last, so that the null check above marks this binding as spent.
    this.target = null;
  }
}
