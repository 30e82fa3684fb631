/*
 * RecyclerView adapter that draws each UserJson of an application's approver chain as a name and a
 * status icon. It keeps a reference to the list it was given rather than a copy. Changes to that
 * list therefore show after a notify call on this adapter.
 */
package net.quavaro.hosting.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.quavaro.hosting.R;
import net.quavaro.hosting.home.bean.UserJson;

/**
 * The approver chain of one application, left to right: each approver's name with a mark for the
 * status ("" pending, "0" passed, "1" refused).
 */
public class AdapterLookApplicationPersonal extends RecyclerView.Adapter<AdapterLookApplicationPersonal.PersonHolder> {
    private List<UserJson> list;
    private Activity activity;

    public AdapterLookApplicationPersonal(List<UserJson> list, Activity activity) {
        this.list = list;
        this.activity = activity;
    }

    @Override
    public PersonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the activity's inflater and attachToRoot false, so RecyclerView can add
        // the row itself.
        return new PersonHolder(activity.getLayoutInflater().inflate(R.layout.item_look_application_personal, parent, false));
    }

    @Override
    public void onBindViewHolder(PersonHolder holder, int position) {
        UserJson json = list.get(position);
        holder.name.setText(json.getUsername());
        // Status is compared as text, so null or any value other than "0" and "1" falls through to
        // the pending icon.
        if ("0".equals(json.getStatus())) {
            holder.status.setImageResource(R.mipmap.apply_pass);
        } else if ("1".equals(json.getStatus())) {
            holder.status.setImageResource(R.mipmap.apply_reject);
        } else {
            holder.status.setImageResource(R.mipmap.apply_undo);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return list == null ? 0 : list.size();
    }

    /**
     * Finds the two child views once per row view, so onBindViewHolder does no lookups.
     */
    class PersonHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView status;

        PersonHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            status = (ImageView) itemView.findViewById(R.id.img_status);
        }
    }
}
