package net.quavaro.hosting.total;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import net.quavaro.hosting.R;
import net.quavaro.hosting.view.ComHeader;

/**
 * [职责] One person's duties and records: name, department/position and phone as the caller
 * passes them (extras name, url, phone, job, department, id, soure).
 */
public class Contacts_Record_Mistake_List_Activity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plain_list_activity);
        Bundle bundle = getIntent().getExtras();
        ComHeader header = (ComHeader) findViewById(R.id.header);
        header.init(this, "职责");
        TextView info = (TextView) findViewById(R.id.info);
        info.setVisibility(View.VISIBLE);
        info.setText(bundle.getString("name") + "\n" + bundle.getString("department") + "/" + bundle.getString("job") + "\n" + bundle.getString("phone"));
    }
}
