package net.quavaro.hosting.whole;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.http.response.SimpleBean;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.view.ComHeader;

/**
 * Base of the whole-let action forms (whole_form_activity): a title, labelled inputs put in by the
 * screen, and 保存, which calls onSave(). send() posts the fields; an answer with status 0 is shown,
 * sets the screen's result code with result "ok" and closes the screen, any other answer shows
 * its message.
 */
abstract class Whole_Form_Activity extends ActivityBase {
    protected LinearLayout form;

    protected void initForm(String title) {
        setContentView(R.layout.whole_form_activity);
        ((ComHeader) findViewById(R.id.header)).init(this, title);
        form = (LinearLayout) findViewById(R.id.whole_form);
        findViewById(R.id.whole_form_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSave();
            }
        });
    }

    protected abstract void onSave();

    protected CustomInput addInput(String hint, String value) {
        CustomInput input = new CustomInput(this);
        input.setHint(hint);
        input.setText(value == null ? "" : value);
        form.addView(input, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return input;
    }

    protected static String text(CustomInput input) {
        return input.getText().toString().trim();
    }

    /**
     * True when every input holds text; otherwise its hint is shown as missing.
     */
    protected static boolean filled(CustomInput... inputs) {
        for (CustomInput input : inputs) {
            if (TextUtils.isEmpty(text(input))) {
                Ctoast.show("请填写" + input.getHint(), Toast.LENGTH_SHORT);
                return false;
            }
        }
        return true;
    }

    protected void send(String path, final int resultCode, String[] values, String... names) {
        loadingShow.show();
        new BaseRequest<SimpleBean>().send(new TypeToken<SimpleBean>() {
        }, path, "", new Whole_Save_Callback(this, resultCode, "保存成功", true) {
            @Override
            Intent data() {
                return getIntent().putExtra("result", "ok");
            }
        }, values, names);
    }
}
