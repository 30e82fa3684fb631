/*
 * Shows the plain_list_activity layout and only titles its ComHeader 忘记密码, passing the activity to
 * it; no data is loaded and nothing else is bound.
 */
package net.quavaro.hosting;

import android.app.Activity;
import android.os.Bundle;

import net.quavaro.hosting.view.ComHeader;

/**
 * 忘记密码。Opened from the login screen's "forgot" text.
 */
public class Forget_Psw_Activity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plain_list_activity);
        ComHeader header = (ComHeader) findViewById(R.id.header);
        header.init(this, "忘记密码");
    }
}
