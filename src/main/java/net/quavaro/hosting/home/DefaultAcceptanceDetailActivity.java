/*
 * Shows one break-room application and lets the applicant act on it. onCreate binds the views and
 * attaches the chain adapter and three photo adapters to lists this class owns, then calls getMsg.
 * showDetail refills those same lists in place, shows the recording row only when a record URL
 * exists, and reads the chain statuses to decide whether the delete link or the recovery form
 * appears. Commit and delete both go through send with parallel value and key arrays. The player
 * is created on the first tap of the play icon, a Handler runnable moves the seek bar every 500 ms
 * while it plays, and onDestroy releases both.
 */
package net.quavaro.hosting.home;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.shuyu.waveview.AudioWaveView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.custom.CustomGridView;
import net.quavaro.hosting.common.custom.CustomHeightListView;
import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.home.bean.DefaultAcceptanceDetailBean;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;

/**
 * Detail of a break-room application (违约收房, applytype breakRoom): applicant, time, room, reason,
 * the recording and the photos (visit, message, recovery), and the approval chain where the
 * current approver passes or refuses. Once every approver has passed, the applicant records the
 * recovery (success or not, remark); before anyone has acted, the applicant may delete the
 * application. Extras: id, listType ("1" = opened to approve), typename. A change sets result 10
 * with result "change". Loading, the chain, the approval and the requests are ApplyDetailActivity's.
 */
public class DefaultAcceptanceDetailActivity extends ApplyDetailActivity implements DefaultAcceptanceDetail_Check_Detail_Adapter.OnNewApprovedClickListener {
    TextView tvShenqingren;
    TextView tvShenqingshijian;
    TextView tvFangjianhao;
    CustomGridView gv1;
    CustomGridView gv2;
    CustomGridView gv3;
    CustomInput edtShoufangIsSuccessOrNo;
    CustomInput mark;
    LinearLayout addImage1;
    TextView commit;
    ImageView backbtn;
    CustomHeightListView listview;
    ImageView playstate_iv;
    AudioWaveView audioWave;
    SeekBar seekBar;
    TextView nowtime;
    TextView totaltime;
    LinearLayout audio;
    LinearLayout ll_mengban;
    LinearLayout ll_tietiao;
    LinearLayout ll_duanxin;
    TextView tv_delete;
    TextView tv_shoufang;

    private DefaultAcceptanceDetail_Check_Detail_Adapter adapter;
    /**
     * These three lists are the same instances the grid adapters hold, so they are changed only in
     * place by fill and never reassigned.
     */
    private List<String> gohomePhoto = new ArrayList<>();
    private List<String> messagePhoto = new ArrayList<>();
    private List<String> recoveryPhoto = new ArrayList<>();
    private ImageAdapter adapter1, adapter2, adapter3;
    /**
     * Null until the first tap on the play icon; onDestroy releases it and sets it back to null.
     */
    private MediaPlayer mediaPlayer;
    /**
     * An empty string means there is no recording, which hides the audio row.
     */
    private String record = "";
    private Handler progressHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default_acceptance_detail);
        ButterKnife.bind(this);
        // The adapter wraps the inherited chain list and receives this activity as its
        // approve-click listener.
        adapter = new DefaultAcceptanceDetail_Check_Detail_Adapter(list, this, this, typename("违约收房申请"));
        listview.setAdapter(adapter);
        adapter1 = new ImageAdapter(gohomePhoto);
        gv1.setAdapter(adapter1);
        adapter2 = new ImageAdapter(messagePhoto);
        gv2.setAdapter(adapter2);
        adapter3 = new ImageAdapter(recoveryPhoto);
        gv3.setAdapter(adapter3);
        // Only the loaded detail supplies photos here, so the add-photo area stays hidden.
        addImage1.setVisibility(View.GONE);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteApply();
            }
        });
        playstate_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playOrPause();
            }
        });
        // Loading starts only after every adapter is attached, so showDetail always finds them
        // ready.
        getMsg();
    }

    @Override
    protected void showDetail(DefaultAcceptanceDetailBean result) {
        DefaultAcceptanceDetailBean.ApplyBean apply = result.getApply();
        tvShenqingren.setText(apply.getLoginname());
        // An empty createtime is shown as empty text instead of being passed to Ctime.
        tvShenqingshijian.setText(TextUtils.isEmpty(apply.getCreatetime()) ? "" : Ctime.getDetailTimeToString(apply.getCreatetime()));
        tvFangjianhao.setText(apply.getProaddr());
        tv_shoufang.setText(apply.getCause());

        // A null record becomes "" so that the visibility check and setDataSource both get a
        // string.
        record = apply.getRecord() == null ? "" : apply.getRecord();
        audio.setVisibility(TextUtils.isEmpty(record) ? View.GONE : View.VISIBLE);

        fill(gohomePhoto, result.getGohomePhoto(), adapter1, ll_mengban);
        fill(messagePhoto, result.getMessagePhoto(), adapter2, ll_duanxin);
        fill(recoveryPhoto, result.getRecoveryPhoto(), adapter3, ll_tietiao);

        fillChain(apply);
        // Entry 0 of the chain is never checked. allPassed starts true only when there is at least
        // one further entry, and any status other than "0" clears it. anyActed is set by any
        // status other than "". For statuses [x, "0", "0"] both end true; for [x, "", ""] both end
        // false; with only entry 0 both stay false. A null status counts as not passed and as
        // acted.
        boolean allPassed = list.size() > 1;
        boolean anyActed = false;
        for (int i = 1; i < list.size(); i++) {
            String status = list.get(i).getStatus();
            if (!"0".equals(status)) {
                allPassed = false;
            }
            if (!"".equals(status)) {
                anyActed = true;
            }
        }
        // fillChain has just refilled the list, so the chain view is redrawn only after that.
        adapter.notifyDataSetChanged();

        // The applicant deletes an application nobody has acted on, and records the recovery once
        // every approver has passed.
        boolean isApplyer = Find_User_Company_Utils.FindUser().getUserid().equals(apply.getAppliyuserid());
        // A non-applicant never sees delete or the recovery form, whatever the statuses are.
        tv_delete.setVisibility(isApplyer && !anyActed ? View.VISIBLE : View.GONE);
        int recoverVisibility = isApplyer && allPassed ? View.VISIBLE : View.GONE;
        edtShoufangIsSuccessOrNo.setVisibility(recoverVisibility);
        mark.setVisibility(recoverVisibility);
        commit.setVisibility(recoverVisibility);
    }

    /**
     * Clears and refills the adapter's own list. A null source leaves the list empty and hides its
     * container.
     */
    private void fill(List<String> photos, List<String> from, ImageAdapter imageAdapter, View container) {
        photos.clear();
        if (from != null) {
            photos.addAll(from);
        }
        imageAdapter.notifyDataSetChanged();
        container.setVisibility(photos.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * commit: sends the recovery result (成功 or not, and the remark).
     */
    public void onClickButter(View view) {
        // Any view other than commit is ignored.
        if (view.getId() != R.id.commit) {
            return;
        }
        // Only the success field is required; the remark may be sent empty.
        if (TextUtils.isEmpty(edtShoufangIsSuccessOrNo.getText().toString())) {
            Ctoast.show("请填写收房是否成功", Toast.LENGTH_SHORT);
            return;
        }
        // The values and the keys match by position, so id goes with "id", companyid with
        // "companyid", and so on.
        send(Config.UPDATE_BREAK_ROOM, new String[]{id, Find_User_Company_Utils.FindUser().getCompanyid(), edtShoufangIsSuccessOrNo.getText().toString(),
                mark.getText().toString()}, new String[]{"id", "companyid", "issuccess", "remark"}, "提交成功", "提交失败", false);
    }

    private void deleteApply() {
        send(Config.DELETE_APPLY, new String[]{id, Find_User_Company_Utils.FindUser().getCompanyid()},
                new String[]{"id", "companyid"}, "删除成功", "删除失败，请重试", true);
    }

    private void playOrPause() {
        // An existing player only toggles. Posting progress again on resume restarts the updates
        // that stopped when playback paused.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playstate_iv.setImageResource(R.mipmap.audio_play);
            } else {
                mediaPlayer.start();
                playstate_iv.setImageResource(R.mipmap.audio_pause);
                progressHandler.post(progress);
            }
            return;
        }
        // The first tap builds the player. prepareAsync returns at once, and onPrepared starts
        // playback and the progress updates.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The seek bar range is the duration in milliseconds, so the progress value is the
                // playback position in milliseconds.
                seekBar.setMax(mp.getDuration());
                totaltime.setText(toTime(mp.getDuration()));
                mp.start();
                playstate_iv.setImageResource(R.mipmap.audio_pause);
                progressHandler.post(progress);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The player is kept after completion, so the next tap calls start again on the
                // same player.
                playstate_iv.setImageResource(R.mipmap.audio_play);
                seekBar.setProgress(0);
                nowtime.setText(toTime(0));
            }
        });
        try {
            mediaPlayer.setDataSource(record);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            Ctoast.show("录音无法播放", Toast.LENGTH_SHORT);
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private Runnable progress = new Runnable() {
        @Override
        public void run() {
            // The runnable reschedules itself only while audio is playing, so pausing or
            // completion ends the chain of posts.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                seekBar.setProgress(mediaPlayer.getCurrentPosition());
                nowtime.setText(toTime(mediaPlayer.getCurrentPosition()));
                progressHandler.postDelayed(this, 500);
            }
        }
    };

    /**
     * Milliseconds as m:ss, for example 75000 gives "1:15".
     */
    private String toTime(int ms) {
        // Integer division drops the leftover milliseconds. For example, 59999 gives "0:59" and
        // 600000 gives "10:00". Minutes are not padded and have no upper limit.
        int seconds = ms / 1000;
        return seconds / 60 + ":" + String.format("%02d", seconds % 60);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending progress posts are removed before the release, so none of them can read the
        // released player.
        progressHandler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Photos in a grid, loaded from their URLs.
     */
    class ImageAdapter extends BaseAdapter {
        /**
         * This is the activity's own list, so a notifyDataSetChanged after fill shows the new
         * URLs.
         */
        private List<String> urls;

        ImageAdapter(List<String> urls) {
            this.urls = urls;
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public Object getItem(int position) {
            return urls.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused. Size and scale are set only when a new ImageView is
            // created, and the size comes from the add_pic dimension.
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                imageView = new ImageView(DefaultAcceptanceDetailActivity.this);
                int size = (int) getResources().getDimension(R.dimen.add_pic);
                imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            // Glide loads the URL on every bind and shows the default picture if the load fails.
            Glide.with(DefaultAcceptanceDetailActivity.this).load(urls.get(position)).error(R.mipmap.deliveryorderdetail_defaltpic).into(imageView);
            return imageView;
        }
    }
}
