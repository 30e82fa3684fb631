package net.quavaro.hosting.whole;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.http.response.SimpleBean;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;

/**
 * 添加房源照片 (extras num = how many more photos the house may take, from "wholeDetail" or
 * "shareDetail", housingid, roomid): picks up to num photos and uploads them to the house; done,
 * it answers result code 7 so the detail reloads its photo strip. Activity_AddFollow picks and
 * uploads its photos with the same pieces.
 */
public class Post_Pic_Common_Activity extends Whole_Form_Activity {
    static final String UPLOAD = "hostingController/uploadImg.action";
    static final int PICK = 1;

    private int num;
    private String saleType, housingid, roomid;
    private final ArrayList<String> paths = new ArrayList<>();
    private TextView chosen;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        num = extras.getInt("num", 0);
        saleType = "shareDetail".equals(extras.getString("from")) ? "cotenant" : "housing";
        housingid = extras.getString("housingid", "");
        roomid = extras.getString("roomid", "");
        initForm("添加房源照片");
        chosen = new TextView(this);
        chosen.setPadding(20, 20, 20, 20);
        chosen.setText("选择照片（最多" + num + "张）");
        chosen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pick();
            }
        });
        form.addView(chosen);
        if (num > 0) {
            pick();
        }
    }

    private void pick() {
        if (num <= 0) {
            Ctoast.show("照片已满", Toast.LENGTH_SHORT);
            return;
        }
        pickPhotos(this, num, paths);
    }

    /**
     * Opens the photo picker (several photos, camera shown) for up to max photos, those in paths
     * ticked; its answer comes back to the screen with request code PICK.
     */
    static void pickPhotos(Activity screen, int max, ArrayList<String> paths) {
        PhotoPickerIntent intent = new PhotoPickerIntent(screen);
        intent.setSelectModel(SelectModel.MULTI);
        intent.setShowCarema(true);
        intent.setMaxTotal(max);
        intent.setSelectedPaths(paths);
        screen.startActivityForResult(intent, PICK);
    }

    /** Puts the photo picker's answer in paths, at most max of them. */
    static void keepPicked(Intent data, ArrayList<String> paths, int max) {
        ArrayList<String> list = data.getStringArrayListExtra("select_result");
        paths.clear();
        if (list != null) {
            paths.addAll(list.subList(0, Math.min(max, list.size())));
        }
    }

    /**
     * Shows the loading dialog and uploads paths as the parts file1, file2, ... with the text
     * fields values under names to path; back takes the answer.
     */
    static void uploadPhotos(ActivityBase screen, String path, Whole_Save_Callback back, ArrayList<String> paths,
                             String[] values, String... names) {
        screen.loadingShow.show();
        new BaseRequest<SimpleBean>().sendFile(new TypeToken<SimpleBean>() {
        }, path, "", back, BaseRequest.files(paths), BaseRequest.fileNames("file", paths.size()), values, names);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK && resultCode == RESULT_OK && data != null) {
            keepPicked(data, paths, num);
            chosen.setText("已选" + paths.size() + "张（最多" + num + "张）");
        }
    }

    @Override
    protected void onSave() {
        if (paths.isEmpty()) {
            Ctoast.show("请选择照片", Toast.LENGTH_SHORT);
            return;
        }
        uploadPhotos(this, UPLOAD, new Whole_Save_Callback(this, 7, "上传成功", true), paths,
                new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), housingid, roomid, saleType},
                "companyid", "housingid", "roomid", "saleType");
    }
}
