/*
 * Form for adding one decoration progress step to a house. The house comes from the extras
 * housingid and saleType. On 保存 the step's text and a finished flag go to
 * AppDecorateController/addDecorate.action through the base form's post.
 */
package net.quavaro.hosting.share;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.Toast;

import net.quavaro.hosting.R;
import net.quavaro.hosting.utils.Ctoast;

import org.kymjs.kjframe.http.HttpParams;

/**
 * 添加装修进度 of a house (extras housingid, saleType, isEdit, type): the step's text, and whether the decoration is now finished; a save answers "result" "ok".
 */
public class Share_Decoration_Add_Progress_Activity extends Share_Form_Activity {

    /**
     * Path relative to App.siteUrl; post in Share_Form_Activity puts the site address in front of
     * it.
     */
    private static final String URL = "AppDecorateController/addDecorate.action";

    private String housingid;
    private String saleType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before save can fire, because it sets the layout that text and findViewById
        // read and attaches the 保存 button.
        initForm(R.layout.share_decoration_add_activity, "添加装修进度");
        housingid = getIntent().getStringExtra("housingid");
        saleType = getIntent().getStringExtra("saleType");
    }

    @Override
    protected void save() {
        // text trims the field, so content made only of spaces counts as empty and nothing is
        // sent.
        if (text(R.id.content).isEmpty()) {
            Ctoast.show("请填写装修进度", Toast.LENGTH_SHORT);
            return;
        }
        HttpParams params = userParams();
        params.put("housingid", housingid);
        params.put("saleType", saleType);
        params.put("content", text(R.id.content));
        // The checkbox goes out as "1" when ticked and "0" otherwise.
        params.put("finished", ((CheckBox) findViewById(R.id.finished)).isChecked() ? "1" : "0");
        post(URL, params);
    }
}
