/*
 * Collects an application to take a room back from a tenant, with two photo sets and an optional
 * voice recording, then posts it. recorder is non-null only while recording, and recorded is true
 * only after a recording stopped cleanly. These two decide what the record button does and whether
 * the file is sent. Starting a recording first releases the player, and the play button is hidden
 * while recording. commit stops a running recording so the file is complete before it is attached,
 * and onDestroy releases whatever is still open.
 */
package net.quavaro.hosting.home;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import org.kymjs.kjframe.http.HttpParams;

import java.io.File;
import java.io.IOException;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.common.Apply_Form_Post;
import net.quavaro.hosting.common.CustomerPhotoPicker;
import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.common.recorder.view.WaveSurfaceView;
import net.quavaro.hosting.common.recorder.view.WaveformView;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.view.ComHeader;

/**
 * 违约收房 (taking a room back from a tenant in default): the room (address, door and, in a shared
 * flat, the room), the cause, photos of the visit (addImage1) and of the messages sent
 * (addImage2), and a recording (tap to record, tap again to stop; then it can be played). 提交
 * posts Config.ADD_BREAK_ROOM; the approvers are the 违约收房 template's, and
 * DefaultAcceptanceDetailActivity shows the application.
 */
public class DefaultAcceptanceActivity extends ActivityBase {
    ComHeader head;
    AutoCompleteTextView auto1, auto2, auto3;
    CustomInput mark;
    LinearLayout addImage1, addImage2;
    ImageView addfollowPlayIv;
    TextView addfollowPlayTv;
    LinearLayout addfollowPlay;
    ImageView addfollowUploadIv;
    LinearLayout addfollowUpload;
    TextView addfollowTv;
    WaveSurfaceView addfollowWavesfv;
    WaveformView addfollowWaveview;
    LinearLayout media;
    TextView commit;
    LinearLayout ll_room;

    /**
     * Separate picker classes; onActivityResult routes by each class's own request codes, and a
     * code matching the first picker's constants goes to the visit photos.
     */
    private CustomerPhotoPicker visitPicker;
    private CustomerPhotoPicker2 messagePicker;
    private MediaRecorder recorder;
    private MediaPlayer player;
    /**
     * One fixed file in the cache directory, so each new recording overwrites the previous one.
     */
    private File recordFile;
    /**
     * True only after stop succeeded; it controls whether the play button shows and whether the
     * file is attached.
     */
    private boolean recorded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default_acceptance);
        ButterKnife.bind(this);
        head.init(this, "违约收房");
        visitPicker = new CustomerPhotoPicker(this, 4, R.dimen.padding10, R.dimen.padding10);
        addImage1.addView(visitPicker.getView());
        messagePicker = new CustomerPhotoPicker2(this, 4, R.dimen.padding10, R.dimen.padding10);
        addImage2.addView(messagePicker.getView());
        recordFile = new File(getCacheDir(), "break_room_record.amr");
    }

    public void onClickButter(View view) {
        switch (view.getId()) {
            case R.id.addfollow_upload_iv:
                // A null recorder means idle, so the same button starts and stops recording.
                if (recorder == null) {
                    startRecord();
                } else {
                    stopRecord();
                }
                break;
            case R.id.addfollow_play:
                play();
                break;
            case R.id.commit:
                commit();
                break;
        }
    }

    private void startRecord() {
        // Releases a running player first so the file is not read while it is rewritten.
        stopPlay();
        recorder = new MediaRecorder();
        try {
            // MediaRecorder needs this order: source, then format, then encoder and file, then
            // prepare and start.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(recordFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            // On any setup failure the recorder is released and nulled, so the next tap tries
            // again from idle.
            recorder.release();
            recorder = null;
            Ctoast.show("无法录音", Toast.LENGTH_SHORT);
            return;
        }
        addfollowTv.setText("录音中，点击结束");
        addfollowPlay.setVisibility(View.GONE);
    }

    private void stopRecord() {
        try {
            // stop throws when no valid audio was captured, e.g. when it is called right after
            // start. The take then counts as not recorded, and play stays hidden even if an older
            // file exists.
            recorder.stop();
            recorded = true;
        } catch (RuntimeException e) {
            recorded = false;
        }
        // Released in either case, so the microphone is freed and the button returns to starting
        // mode.
        recorder.release();
        recorder = null;
        addfollowTv.setText(recorded ? "重新录音" : "点击录音");
        addfollowPlay.setVisibility(recorded ? View.VISIBLE : View.GONE);
    }

    private void play() {
        // Only one player exists at a time, because the previous one is released before a new one
        // is made.
        stopPlay();
        player = new MediaPlayer();
        try {
            player.setDataSource(recordFile.getAbsolutePath());
            player.prepare();
            player.start();
            addfollowPlayTv.setText("播放中");
        } catch (IOException | RuntimeException e) {
            // Releases the half-built player and resets its label.
            stopPlay();
            Ctoast.show("无法播放录音", Toast.LENGTH_SHORT);
        }
    }

    private void stopPlay() {
        if (player != null) {
            player.release();
            player = null;
            addfollowPlayTv.setText("播放录音");
        }
    }

    private void commit() {
        // The address is the two parts joined without a separator. A room, when given, follows a
        // dash, e.g. Park3 and room B give Park3-B.
        String address = auto1.getText().toString().trim() + auto2.getText().toString().trim();
        String room = auto3.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            Ctoast.show("请填写房间地址", Toast.LENGTH_SHORT);
            return;
        }
        if (TextUtils.isEmpty(mark.getText().toString().trim())) {
            Ctoast.show("请填写收房原因", Toast.LENGTH_SHORT);
            return;
        }
        HttpParams params = new HttpParams();
        params.put("proaddr", TextUtils.isEmpty(room) ? address : address + "-" + room);
        params.put("cause", mark.getText().toString().trim());
        Apply_Form_Post.putPhotos(params, "gohomePhoto", visitPicker.getImageList());
        Apply_Form_Post.putPhotos(params, "messagePhoto", messagePicker.getImageList());
        // A recording still running is stopped first, so the file is finished before its length is
        // checked and it is attached.
        if (recorder != null) {
            stopRecord();
        }
        // The file is sent only after a clean stop and when it is not empty; otherwise the
        // application goes without a recording.
        if (recorded && recordFile.length() > 0) {
            params.put("record", recordFile);
        }
        Apply_Form_Post.post(this, Config.ADD_BREAK_ROOM, params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        boolean given = data != null;
        // Camera and preview results need data, while take-photo results are forwarded without it;
        // the first picker's codes are tested before the second's.
        if ((requestCode == CustomerPhotoPicker.REQUEST_CAMERA_CODE || requestCode == CustomerPhotoPicker.REQUEST_PREVIEW_CODE) && given
                || requestCode == CustomerPhotoPicker.REQUEST_TAKE_PHOTO) {
            visitPicker.setResult(requestCode, data);
        } else if ((requestCode == CustomerPhotoPicker2.REQUEST_CAMERA_CODE || requestCode == CustomerPhotoPicker2.REQUEST_PREVIEW_CODE) && given
                || requestCode == CustomerPhotoPicker2.REQUEST_TAKE_PHOTO) {
            messagePicker.setResult(requestCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Released without calling stop, so an unfinished recording is dropped; the player is
        // released the same way.
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        stopPlay();
        super.onDestroy();
    }
}
