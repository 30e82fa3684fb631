/*
 * Collects up to nine attachment images for a contract and uploads them. onCreate reads the
 * contract, tenant and CA extras and connects a four-column grid adapter to picList. The adapter's
 * add cell opens the album, onActivityResult appends the chosen paths, and the delete callback
 * removes them. The save button sends every path with the ids to the upload action and closes with
 * RESULT_OK when it succeeds.
 */
package net.quavaro.hosting.share;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.entity.AlbumEntity;
import net.quavaro.hosting.getalbum.GetAlbumActivity;
import net.quavaro.hosting.http.response.ChangeCallback;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.view.ComHeader;
import net.quavaro.hosting.whole.Adapter_CheckOut_NewWay;

/**
 * 上传附件 of a contract: the tenant's ID and other papers are picked from the album and uploaded
 * for the contract (extras id = contract id, fkid = tenant id, isca "1" for a CA contract). After
 * a successful upload the result carries "result" = "ok".
 */
public class Share_Contract_Add_Idcrad_Activity extends ActivityBase {
    /**
     * Relative action path, passed to ChangeCallback.upload together with the images and form
     * fields.
     */
    private static final String UPLOAD = "contractCAController/uploadPapers.action";
    /**
     * Request code that onActivityResult uses to recognise the album's answer.
     */
    private static final int PHOTO_REQUEST_GALLERY = 91;
    /**
     * The cap on the total count; it is used for both the album's limit and the adapter's limit.
     */
    private static final int MAX_PIC = 9;

    /**
     * Each value stays "" when the intent has no extras or lacks the key, and is then sent empty.
     */
    private String contractid = "", fkid = "", isca = "";
    private ArrayList<String> picList = new ArrayList<>();
    private Adapter_CheckOut_NewWay adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_contract_add_idcard_activity);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            contractid = bundle.getString("id", "");
            fkid = bundle.getString("fkid", "");
            isca = bundle.getString("isca", "");
        }
        ((ComHeader) findViewById(R.id.header)).init(this, "上传附件");
        RecyclerView rv = (RecyclerView) findViewById(R.id.pic_rv);
        // The adapter displays picList itself, so adding to or removing from picList followed by a
        // notify keeps the grid in step.
        adapter = new Adapter_CheckOut_NewWay(this, picList, true, true, 0, 0, 4, R.mipmap.add_pic_4,
                new Adapter_CheckOut_NewWay.OnItemDelete() {
                    @Override
                    public void isDelete(boolean isDelete) {
                    }

                    @Override
                    public void deleted(int position) {
                        // Removes the path from the shared list first, then lets the adapter
                        // finish its delete, so the grid redraws without that image.
                        picList.remove(position);
                        adapter.completeDelete();
                    }

                    @Override
                    public void addPic() {
                        Bundle b = new Bundle();
                        // Only the free slots may be picked: with 3 images already added, the
                        // album allows 6 more.
                        b.putInt("max", MAX_PIC - picList.size());
                        // An empty list is passed, so the album opens with nothing ticked and what
                        // comes back is only the new picks.
                        b.putSerializable("alreadyChooseArr", new ArrayList<AlbumEntity>());
                        ActUtil.add_activity(Share_Contract_Add_Idcrad_Activity.this, GetAlbumActivity.class, b, 6, true, PHOTO_REQUEST_GALLERY);
                    }
                });
        adapter.setMax(MAX_PIC);
        rv.setLayoutManager(new GridLayoutManager(this, 4));
        rv.setAdapter(adapter);
        findViewById(R.id.save_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upload();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is read without checking resultCode; the null checks cover a cancelled or
        // empty return.
        if (requestCode == PHOTO_REQUEST_GALLERY && data != null && data.getExtras() != null) {
            ArrayList<AlbumEntity> result = (ArrayList<AlbumEntity>) data.getExtras().getSerializable("imgResult");
            if (result != null) {
                for (AlbumEntity entity : result) {
                    // Picks beyond the cap are dropped silently: with 8 images and 3 picked, only
                    // the first is kept.
                    if (picList.size() < MAX_PIC) {
                        picList.add(entity.getPath());
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void upload() {
        // An upload with no images is refused before any request is made.
        if (picList.isEmpty()) {
            Ctoast.show("请先选择附件图片", Toast.LENGTH_SHORT);
            return;
        }
        // The dialog is handed to the ChangeCallback below, which gets it and the success text
        // 上传成功.
        loadingShow.show();
        HashMap<String, String> params = new HashMap<>();
        // The company id comes from the signed-in user's record.
        params.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
        params.put("contractid", contractid);
        params.put("tenantsid", fkid);
        params.put("isca", isca);
        // Sends the collected paths as the files and the four ids as fields; done runs after a
        // successful upload.
        ChangeCallback.upload(UPLOAD, picList, params, new ChangeCallback(loadingShow, "上传成功") {
            @Override
            public void done() {
                // The caller can look for "result" = "ok" to know the upload succeeded and reload.
                Intent intent = new Intent();
                intent.putExtra("result", "ok");
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
