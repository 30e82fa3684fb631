/*
 * Connects a fragment's fields to the views of its inflated layout, then lets those links be
 * dropped again. The constructor looks up each view in the given root by resource id and writes it
 * straight into a field of the target fragment, checking along the way that the view exists and
 * has the expected class. unbind() reverses this by setting every one of those fields back to null
 * and then forgetting the target. The two must be called in order: construct once after the layout
 * exists, then unbind at most once, since a second unbind throws.
 */
package net.quavaro.hosting.statistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;

import net.quavaro.hosting.R;

/**
 * The type parameter lets the same binder fill the fields of any subclass of the fragment, because
 * it only writes fields declared on the base fragment type.
 */
public class Statistics_Total_For_Vacancy_Fragment_ViewBinding<T extends Statistics_Total_For_Vacancy_Fragment> implements Unbinder {
  /**
   * Holds the fragment from construction until unbind(); unbind() sets it to null and also uses
   * that null as its already-cleared marker.
   */
  protected T target;

  /**
   * Reads views out of the hierarchy and writes them into UI fields, so it is marked for the main
   * thread; source must be the root that contains every id listed below.
   */
  @UiThread
  public Statistics_Total_For_Vacancy_Fragment_ViewBinding(T target, View source) {
    // The target is stored before any lookup, but if one lookup fails the constructor throws and
    // no binder is returned, while fields assigned on the earlier lines stay set on the fragment.
    this.target = target;

    // Each lookup fails if the id is absent from source or the view there is not the requested
    // class; the quoted string only names the field in that failure message, so it should be
    // renamed together with the field. These first nine lines fill three groups (whole, share,
    // cen), each with a total, reserve and unrent text view.
    target.vacancy_whole_total = Utils.findRequiredViewAsType(source, R.id.vacancy_whole_total, "field 'vacancy_whole_total'", TextView.class);
    target.vacancy_whole_reserve = Utils.findRequiredViewAsType(source, R.id.vacancy_whole_reserve, "field 'vacancy_whole_reserve'", TextView.class);
    target.vacancy_whole_unrent = Utils.findRequiredViewAsType(source, R.id.vacancy_whole_unrent, "field 'vacancy_whole_unrent'", TextView.class);
    target.vacancy_share_total = Utils.findRequiredViewAsType(source, R.id.vacancy_share_total, "field 'vacancy_share_total'", TextView.class);
    target.vacancy_share_reserve = Utils.findRequiredViewAsType(source, R.id.vacancy_share_reserve, "field 'vacancy_share_reserve'", TextView.class);
    target.vacancy_share_unrent = Utils.findRequiredViewAsType(source, R.id.vacancy_share_unrent, "field 'vacancy_share_unrent'", TextView.class);
    target.vacancy_cen_total = Utils.findRequiredViewAsType(source, R.id.vacancy_cen_total, "field 'vacancy_cen_total'", TextView.class);
    target.vacancy_cen_reserve = Utils.findRequiredViewAsType(source, R.id.vacancy_cen_reserve, "field 'vacancy_cen_reserve'", TextView.class);
    target.vacancy_cen_unrent = Utils.findRequiredViewAsType(source, R.id.vacancy_cen_unrent, "field 'vacancy_cen_unrent'", TextView.class);
    // Each of the three groups has its own chart view; the class passed here must match the view
    // class in the layout, otherwise the lookup fails instead of returning a wrongly typed view.
    target.vacancy_vacancyroundtable_pieChart = Utils.findRequiredViewAsType(source, R.id.vacancy_vacancyroundtable_pieChart, "field 'vacancy_vacancyroundtable_pieChart'", PieChart.class);
    target.vacancy_share_pieChart = Utils.findRequiredViewAsType(source, R.id.vacancy_share_pieChart, "field 'vacancy_share_pieChart'", PieChart.class);
    target.vacancy_cen_pieChart = Utils.findRequiredViewAsType(source, R.id.vacancy_cen_pieChart, "field 'vacancy_cen_pieChart'", PieChart.class);
    // Every group carries six numbered times/percent label pairs, so lines from here through the
    // cen_percent6 lookup bind 36 text views in all; adding a seventh pair means adding a lookup
    // here and a matching null assignment in unbind().
    target.vacancy_vacancyroundtable_times1 = Utils.findRequiredViewAsType(source, R.id.vacancy_vacancyroundtable_times1, "field 'vacancy_vacancyroundtable_times1'", TextView.class);
    target.vacancy_vacancyroundtable_percent1 = Utils.findRequiredViewAsType(source, R.id.vacancy_vacancyroundtable_percent1, "field 'vacancy_vacancyroundtable_percent1'", TextView.class);
    target.vacancy_vacancyroundtable_times2 = Utils.findRequiredViewAsType(source, R.id.vacancy_vacancyroundtable_times2, "field 'vacancy_vacancyroundtable_times2'", TextView.class);
    target.vacancy_vacancyroundtable_percent2 = Utils.findRequiredViewAsType(source, R.id.vacancy_vacancyroundtable_percent2, "field 'vacancy_vacancyroundtable_percent2'", TextView.class);
    target.vacancy_vacancyroundtable_times3 = Utils.findRequiredViewAsType(source, R.id.vacancy_vacancyroundtable_times3, "field 'vacancy_vacancyroundtable_times3'", TextView.class);
    target.vacancy_vacancyroundtable_percent3 = Utils.findRequiredViewAsType(source, R.id.vacancy_vacancyroundtable_percent3, "field 'vacancy_vacancyroundtable_percent3'", TextView.class);
    target.vacancy_vacancyroundtable_times4 = Utils.findRequiredViewAsType(source, R.id.vacancy_vacancyroundtable_times4, "field 'vacancy_vacancyroundtable_times4'", TextView.class);
    target.vacancy_vacancyroundtable_percent4 = Utils.findRequiredViewAsType(source, R.id.vacancy_vacancyroundtable_percent4, "field 'vacancy_vacancyroundtable_percent4'", TextView.class);
    target.vacancy_vacancyroundtable_times5 = Utils.findRequiredViewAsType(source, R.id.vacancy_vacancyroundtable_times5, "field 'vacancy_vacancyroundtable_times5'", TextView.class);
    target.vacancy_vacancyroundtable_percent5 = Utils.findRequiredViewAsType(source, R.id.vacancy_vacancyroundtable_percent5, "field 'vacancy_vacancyroundtable_percent5'", TextView.class);
    target.vacancy_vacancyroundtable_times6 = Utils.findRequiredViewAsType(source, R.id.vacancy_vacancyroundtable_times6, "field 'vacancy_vacancyroundtable_times6'", TextView.class);
    target.vacancy_vacancyroundtable_percent6 = Utils.findRequiredViewAsType(source, R.id.vacancy_vacancyroundtable_percent6, "field 'vacancy_vacancyroundtable_percent6'", TextView.class);
    // The share group follows the same 1 to 6 times/percent pattern as the roundtable group above.
    target.vacancy_share_times1 = Utils.findRequiredViewAsType(source, R.id.vacancy_share_times1, "field 'vacancy_share_times1'", TextView.class);
    target.vacancy_share_percent1 = Utils.findRequiredViewAsType(source, R.id.vacancy_share_percent1, "field 'vacancy_share_percent1'", TextView.class);
    target.vacancy_share_times2 = Utils.findRequiredViewAsType(source, R.id.vacancy_share_times2, "field 'vacancy_share_times2'", TextView.class);
    target.vacancy_share_percent2 = Utils.findRequiredViewAsType(source, R.id.vacancy_share_percent2, "field 'vacancy_share_percent2'", TextView.class);
    target.vacancy_share_times3 = Utils.findRequiredViewAsType(source, R.id.vacancy_share_times3, "field 'vacancy_share_times3'", TextView.class);
    target.vacancy_share_percent3 = Utils.findRequiredViewAsType(source, R.id.vacancy_share_percent3, "field 'vacancy_share_percent3'", TextView.class);
    target.vacancy_share_times4 = Utils.findRequiredViewAsType(source, R.id.vacancy_share_times4, "field 'vacancy_share_times4'", TextView.class);
    target.vacancy_share_percent4 = Utils.findRequiredViewAsType(source, R.id.vacancy_share_percent4, "field 'vacancy_share_percent4'", TextView.class);
    target.vacancy_share_times5 = Utils.findRequiredViewAsType(source, R.id.vacancy_share_times5, "field 'vacancy_share_times5'", TextView.class);
    target.vacancy_share_percent5 = Utils.findRequiredViewAsType(source, R.id.vacancy_share_percent5, "field 'vacancy_share_percent5'", TextView.class);
    target.vacancy_share_times6 = Utils.findRequiredViewAsType(source, R.id.vacancy_share_times6, "field 'vacancy_share_times6'", TextView.class);
    target.vacancy_share_percent6 = Utils.findRequiredViewAsType(source, R.id.vacancy_share_percent6, "field 'vacancy_share_percent6'", TextView.class);
    // The cen group completes the third set of six pairs, again using the same id and field names
    // with a different prefix.
    target.vacancy_cen_times1 = Utils.findRequiredViewAsType(source, R.id.vacancy_cen_times1, "field 'vacancy_cen_times1'", TextView.class);
    target.vacancy_cen_percent1 = Utils.findRequiredViewAsType(source, R.id.vacancy_cen_percent1, "field 'vacancy_cen_percent1'", TextView.class);
    target.vacancy_cen_times2 = Utils.findRequiredViewAsType(source, R.id.vacancy_cen_times2, "field 'vacancy_cen_times2'", TextView.class);
    target.vacancy_cen_percent2 = Utils.findRequiredViewAsType(source, R.id.vacancy_cen_percent2, "field 'vacancy_cen_percent2'", TextView.class);
    target.vacancy_cen_times3 = Utils.findRequiredViewAsType(source, R.id.vacancy_cen_times3, "field 'vacancy_cen_times3'", TextView.class);
    target.vacancy_cen_percent3 = Utils.findRequiredViewAsType(source, R.id.vacancy_cen_percent3, "field 'vacancy_cen_percent3'", TextView.class);
    target.vacancy_cen_times4 = Utils.findRequiredViewAsType(source, R.id.vacancy_cen_times4, "field 'vacancy_cen_times4'", TextView.class);
    target.vacancy_cen_percent4 = Utils.findRequiredViewAsType(source, R.id.vacancy_cen_percent4, "field 'vacancy_cen_percent4'", TextView.class);
    target.vacancy_cen_times5 = Utils.findRequiredViewAsType(source, R.id.vacancy_cen_times5, "field 'vacancy_cen_times5'", TextView.class);
    target.vacancy_cen_percent5 = Utils.findRequiredViewAsType(source, R.id.vacancy_cen_percent5, "field 'vacancy_cen_percent5'", TextView.class);
    target.vacancy_cen_times6 = Utils.findRequiredViewAsType(source, R.id.vacancy_cen_times6, "field 'vacancy_cen_times6'", TextView.class);
    target.vacancy_cen_percent6 = Utils.findRequiredViewAsType(source, R.id.vacancy_cen_percent6, "field 'vacancy_cen_percent6'", TextView.class);
    // Four label and bar-chart pairs follow, one per id prefix (loss, loss_share, loss_cen,
    // vacancypercents); each BarChart is bound as that exact class.
    target.vacancy_loss_tv = Utils.findRequiredViewAsType(source, R.id.vacancy_loss_tv, "field 'vacancy_loss_tv'", TextView.class);
    target.vacancy_loss_table = Utils.findRequiredViewAsType(source, R.id.vacancy_loss_table, "field 'vacancy_loss_table'", BarChart.class);
    target.vacancy_loss_tv_share = Utils.findRequiredViewAsType(source, R.id.vacancy_loss_tv_share, "field 'vacancy_loss_tv_share'", TextView.class);
    target.vacancy_loss_table_share = Utils.findRequiredViewAsType(source, R.id.vacancy_loss_table_share, "field 'vacancy_loss_table_share'", BarChart.class);
    target.vacancy_loss_tv_cen = Utils.findRequiredViewAsType(source, R.id.vacancy_loss_tv_cen, "field 'vacancy_loss_tv_cen'", TextView.class);
    target.vacancy_loss_table_cen = Utils.findRequiredViewAsType(source, R.id.vacancy_loss_table_cen, "field 'vacancy_loss_table_cen'", BarChart.class);
    target.vacancy_vacancypercents_tv = Utils.findRequiredViewAsType(source, R.id.vacancy_vacancypercents_tv, "field 'vacancy_vacancypercents_tv'", TextView.class);
    target.vacancy_vacancypercents_table = Utils.findRequiredViewAsType(source, R.id.vacancy_vacancypercents_table, "field 'vacancy_vacancypercents_table'", BarChart.class);
    // One image view per group, each looked up by the id that carries that group's prefix.
    target.vacancy_vacancy_detail_iv = Utils.findRequiredViewAsType(source, R.id.vacancy_vacancy_detail_iv, "field 'vacancy_vacancy_detail_iv'", ImageView.class);
    target.vacancy_share_detail_iv = Utils.findRequiredViewAsType(source, R.id.vacancy_share_detail_iv, "field 'vacancy_share_detail_iv'", ImageView.class);
    target.vacancy_cen_detail_iv = Utils.findRequiredViewAsType(source, R.id.vacancy_cen_detail_iv, "field 'vacancy_cen_detail_iv'", ImageView.class);
    // From here on the resource ids use underscores (ll_zhengzu) while some field names do not
    // (llZhengzu); the lookup goes by the R.id constant and the message string by the field name,
    // so the two spellings must not be swapped.
    target.llZhengzu = Utils.findRequiredViewAsType(source, R.id.ll_zhengzu, "field 'llZhengzu'", LinearLayout.class);
    target.llHezu = Utils.findRequiredViewAsType(source, R.id.ll_hezu, "field 'llHezu'", LinearLayout.class);
    target.llJizhong = Utils.findRequiredViewAsType(source, R.id.ll_jizhong, "field 'llJizhong'", LinearLayout.class);
    // Six more containers are bound, one housing/share/cen row and one matching loss row each,
    // giving nine LinearLayout fields including the three above.
    target.ll_housing = Utils.findRequiredViewAsType(source, R.id.ll_housing, "field 'll_housing'", LinearLayout.class);
    target.ll_share = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'll_share'", LinearLayout.class);
    target.ll_cen = Utils.findRequiredViewAsType(source, R.id.ll_cen, "field 'll_cen'", LinearLayout.class);
    target.ll_housing_loss = Utils.findRequiredViewAsType(source, R.id.ll_housing_loss, "field 'll_housing_loss'", LinearLayout.class);
    target.ll_share_loss = Utils.findRequiredViewAsType(source, R.id.ll_share_loss, "field 'll_share_loss'", LinearLayout.class);
    target.ll_cen_loss = Utils.findRequiredViewAsType(source, R.id.ll_cen_loss, "field 'll_cen_loss'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call super so these fields are still cleared; calling it
   * again after a successful run throws rather than silently doing nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reads the field once into a local, so the null check and every assignment below work on the
    // same reference.
    T target = this.target;
    // A null target means unbind() has already run, so a second call fails here before any field
    // is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is set back to null here, so once this returns the
    // fragment no longer keeps any of these views reachable; fragment code that reads them
    // afterwards gets null and must check for it.
    target.vacancy_whole_total = null;
    target.vacancy_whole_reserve = null;
    target.vacancy_whole_unrent = null;
    target.vacancy_share_total = null;
    target.vacancy_share_reserve = null;
    target.vacancy_share_unrent = null;
    target.vacancy_cen_total = null;
    target.vacancy_cen_reserve = null;
    target.vacancy_cen_unrent = null;
    // The three chart fields are released along with the text views; each new field added to the
    // constructor needs its own line in this list, or the fragment keeps that view alive.
    target.vacancy_vacancyroundtable_pieChart = null;
    target.vacancy_share_pieChart = null;
    target.vacancy_cen_pieChart = null;
    // The 36 times/percent label fields are cleared in the same order they were bound, group by
    // group.
    target.vacancy_vacancyroundtable_times1 = null;
    target.vacancy_vacancyroundtable_percent1 = null;
    target.vacancy_vacancyroundtable_times2 = null;
    target.vacancy_vacancyroundtable_percent2 = null;
    target.vacancy_vacancyroundtable_times3 = null;
    target.vacancy_vacancyroundtable_percent3 = null;
    target.vacancy_vacancyroundtable_times4 = null;
    target.vacancy_vacancyroundtable_percent4 = null;
    target.vacancy_vacancyroundtable_times5 = null;
    target.vacancy_vacancyroundtable_percent5 = null;
    target.vacancy_vacancyroundtable_times6 = null;
    target.vacancy_vacancyroundtable_percent6 = null;
    target.vacancy_share_times1 = null;
    target.vacancy_share_percent1 = null;
    target.vacancy_share_times2 = null;
    target.vacancy_share_percent2 = null;
    target.vacancy_share_times3 = null;
    target.vacancy_share_percent3 = null;
    target.vacancy_share_times4 = null;
    target.vacancy_share_percent4 = null;
    target.vacancy_share_times5 = null;
    target.vacancy_share_percent5 = null;
    target.vacancy_share_times6 = null;
    target.vacancy_share_percent6 = null;
    target.vacancy_cen_times1 = null;
    target.vacancy_cen_percent1 = null;
    target.vacancy_cen_times2 = null;
    target.vacancy_cen_percent2 = null;
    target.vacancy_cen_times3 = null;
    target.vacancy_cen_percent3 = null;
    target.vacancy_cen_times4 = null;
    target.vacancy_cen_percent4 = null;
    target.vacancy_cen_times5 = null;
    target.vacancy_cen_percent5 = null;
    target.vacancy_cen_times6 = null;
    target.vacancy_cen_percent6 = null;
    // The four label and bar-chart pairs and the three image views are released next.
    target.vacancy_loss_tv = null;
    target.vacancy_loss_table = null;
    target.vacancy_loss_tv_share = null;
    target.vacancy_loss_table_share = null;
    target.vacancy_loss_tv_cen = null;
    target.vacancy_loss_table_cen = null;
    target.vacancy_vacancypercents_tv = null;
    target.vacancy_vacancypercents_table = null;
    target.vacancy_vacancy_detail_iv = null;
    target.vacancy_share_detail_iv = null;
    target.vacancy_cen_detail_iv = null;
    // The nine container fields come last, matching the end of the constructor's list.
    target.llZhengzu = null;
    target.llHezu = null;
    target.llJizhong = null;
    target.ll_housing = null;
    target.ll_share = null;
    target.ll_cen = null;
    target.ll_housing_loss = null;
    target.ll_share_loss = null;
    target.ll_cen_loss = null;

    // The binder's own link goes only after every field is cleared, and it is what makes the guard
    // above fire on any later call.
    this.target = null;
  }
}
