/*
 * Turns each saved finance query condition into a list row and passes a delete tap, with the row's
 * configid and position, to an optional listener. Each row's label joins whichever of type, kind
 * and cause are non-empty. The adapter reads the caller's list directly, so the caller removes the
 * entry and calls notifyDataSetChanged after a delete.
 */
package net.quavaro.hosting.home;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.quavaro.hosting.R;

/**
 * Rows of the finance query conditions, each with a delete button that reports the row's configid
 * and position to the listener.
 */
public class FinancialAnalysisAdapter extends BaseAdapter {
    private List<FinancialAnalysisInfo> list;
    private Activity activity;
    /**
     * Optional; when it is unset, delete taps do nothing.
     */
    private onDeleteCaiwuListener onDeleteListener;

    public FinancialAnalysisAdapter(List<FinancialAnalysisInfo> list, Activity activity) {
        this.list = list;
        this.activity = activity;
    }

    public void setOnDeleteListener(onDeleteCaiwuListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public int getListSize() {
        return list.size();
    }

    /**
     * Returns the live list rather than a copy.
     */
    public List<FinancialAnalysisInfo> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row layout is inflated only when there is no recycled view.
            convertView = activity.getLayoutInflater().inflate(R.layout.item_financial_analysis, parent, false);
        }
        final FinancialAnalysisInfo info = list.get(position);
        TextView condition = (TextView) convertView.findViewById(R.id.tv_condition);
        StringBuilder text = new StringBuilder();
        // Null and empty parts are skipped, and " / " goes only between kept parts. For example,
        // type "A", kind null and cause "C" give "A / C"; if all three are empty the label is "".
        for (String part : new String[]{info.type, info.kind, info.cause}) {
            if (part != null && part.length() > 0) {
                if (text.length() > 0) {
                    text.append(" / ");
                }
                text.append(part);
            }
        }
        condition.setText(text.toString());
        // The listener is set again on every bind, so a recycled row reports its current item and
        // position.
        convertView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteListener != null) {
                    onDeleteListener.onDelete(info.configid, position);
                }
            }
        });
        return convertView;
    }

    public interface onDeleteCaiwuListener {
        void onDelete(String configid, int position);
    }
}
