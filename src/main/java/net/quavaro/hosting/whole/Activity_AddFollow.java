/*
 * Collects a follow-up note and sends it, with its photos, in one upload through
 * Post_Pic_Common_Activity.uploadPhotos. onCreate reads the house ids from the extras and fills
 * the time, the photo counter and the play label. onViewClicked routes taps. Picked photos come
 * back through onActivityResult into paths, which both the counter and the upload read.
 * Whole_Save_Callback receives the server's answer.
 */
package net.quavaro.hosting.whole;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.common.recorder.view.WaveSurfaceView;
import net.quavaro.hosting.common.recorder.view.WaveformView;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.view.ComHeader;

/**
 * 跟进: a follow-up note on a house (extras housingId, roomid, leasetype "housing" / "cotenant"):
 * the time it is written, the remark and up to 9 photos go to FOLLOW_ADD; saved, the screen
 * answers RESULT_OK and closes. 录音 shows the recording part; this build records nothing, so
 * playing tells that there is no recording.
 */
public class Activity_AddFollow extends ActivityBase {
    /**
     * One cap used three ways: for the picker, for trimming the picked result and in the counter
     * text.
     */
    private static final int MAX_PIC = 9;

    @BindView(R.id.addfollow_header)
    ComHeader addfollowHeader;
    @BindView(R.id.addfollow_followtime)
    TextView addfollowFollowtime;
    @BindView(R.id.addfollow_filename)
    CustomInput addfollow_filename;
    @BindView(R.id.addfollow_play)
    LinearLayout addfollowPlay;
    @BindView(R.id.addfollow_upload_iv)
    ImageView addfollowUploadIv;
    @BindView(R.id.addfollow_wavesfv)
    WaveSurfaceView addfollowWavesfv;
    @BindView(R.id.addfollow_waveview)
    WaveformView addfollowWaveview;
    @BindView(R.id.addfollow_gv)
    RecyclerView addfollowGv;
    @BindView(R.id.addfollow_picll)
    LinearLayout addfollowPicll;
    @BindView(R.id.addfollow_remark)
    CustomInput addfollowRemark;
    @BindView(R.id.addfollow_save)
    Button addfollowSave;
    @BindView(R.id.addfollow_tv)
    TextView addfollowTv;
    @BindView(R.id.addfollow_play_iv)
    ImageView addfollowPlayIv;
    @BindView(R.id.addfollow_play_tv)
    TextView addfollowPlayTv;
    @BindView(R.id.showMedia)
    ImageView showMedia;
    @BindView(R.id.addfollow_upload)
    LinearLayout addfollowUpload;
    @BindView(R.id.media)
    LinearLayout media;
    @BindView(R.id.pic_ll)
    LinearLayout picLl;

    /**
     * Read from the extras once and sent unchanged with the save.
     */
    private String housingId, roomid, leasetype;
    /**
     * Final, so picker results change this list in place rather than replacing it.
     */
    private final ArrayList<String> paths = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addfollow);
        ButterKnife.bind(this);
        // getExtras() is null for an intent with no extras, so the screen must be started with at
        // least one extra.
        Bundle extras = getIntent().getExtras();
        housingId = extras.getString("housingId", "");
        roomid = extras.getString("roomid", "");
        // A missing leasetype falls back to housing; a missing housingId or roomid is sent as an
        // empty string.
        leasetype = extras.getString("leasetype", "housing");
        addfollowHeader.init(this, "跟进");
        // Fixed when the screen opens; the save reads it back from this view as followtime.
        addfollowFollowtime.setText(Ctime.getCurrentDateplus1());
        addfollowTv.setText("照片（0/" + MAX_PIC + "）");
        addfollowPlayTv.setText("播放");
        // The recording part starts hidden; showMedia toggles it.
        media.setVisibility(View.GONE);
    }

    /**
     * Handles only the four ids below; a tap on any other view does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.showMedia:
                media.setVisibility(media.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.addfollow_play:
                Ctoast.show("没有录音", Toast.LENGTH_SHORT);
                break;
            case R.id.addfollow_upload_iv:
                // The picker's answer comes back in onActivityResult under
                // Post_Pic_Common_Activity.PICK.
                Post_Pic_Common_Activity.pickPhotos(this, MAX_PIC, paths);
                break;
            case R.id.addfollow_save:
                save();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's own request, with RESULT_OK and data, is taken; a cancelled pick
        // leaves paths and the counter as they were.
        if (requestCode == Post_Pic_Common_Activity.PICK && resultCode == RESULT_OK && data != null) {
            Post_Pic_Common_Activity.keepPicked(data, paths, MAX_PIC);
            // The counter is rebuilt from paths.size() after keepPicked applies the cap; for
            // example, 3 photos kept shows 照片（3/9）.
            addfollowTv.setText("照片（" + paths.size() + "/" + MAX_PIC + "）");
        }
    }

    private void save() {
        // Trimmed, so a remark of only spaces counts as empty and stops the save.
        String remark = addfollowRemark.getText().toString().trim();
        if (TextUtils.isEmpty(remark)) {
            Ctoast.show("请填写跟进内容", Toast.LENGTH_SHORT);
            return;
        }
        // Values and keys pair by position: the eight values match the eight names in the same
        // order, so both arrays must change together. Company and user are looked up through
        // Find_User_Company_Utils at the moment of saving, and the filename is sent as typed, even
        // when empty.
        Post_Pic_Common_Activity.uploadPhotos(this, Config.FOLLOW_ADD, new Whole_Save_Callback(this, RESULT_OK, "保存成功", false),
                paths, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(),
                        Find_User_Company_Utils.FindUser().getUserid(), housingId, roomid, leasetype,
                        addfollowFollowtime.getText().toString(), remark, addfollow_filename.getText().toString()},
                "companyid", "userid", "housingId", "roomid", "leasetype", "followtime", "memoContent", "filename");
    }
}
