/*
 * Shows the plain_list_activity layout and only titles its ComHeader 注册, passing the activity to
 * it; it loads and sends nothing, so no account is created here.
 */
package net.quavaro.hosting;

import android.app.Activity;
import android.os.Bundle;

import net.quavaro.hosting.view.ComHeader;

/**
 * 注册。Login_Activity opens it from login_register, which stays hidden there.
 */
public class Register_Activity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plain_list_activity);
        ComHeader header = (ComHeader) findViewById(R.id.header);
        header.init(this, "注册");
    }
}
