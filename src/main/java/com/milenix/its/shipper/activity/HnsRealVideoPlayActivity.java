/*
 * Plays live video from one device's channels in a grid of up to nine MediaView tiles, each driven
 * by its own RealPlay, and lets the user act on whichever tile has focus. The launcher passes a
 * device id, a layout count and a channel string; initIntent parses them, initViewPlay builds
 * players for the slots that count selects and arranges the grid, and initListener wires every
 * control and tile back into this class before playback starts. Focus lives in currentVv and
 * currentRealPlay, and the play, sound, record, snapshot and full-screen buttons all work on that
 * pair. A Handler drives the play-time limit: one timer stops everything and per-slot timers stop
 * one tile, and StopAV cancels both kinds. Talkback through the microphone mutes the players while
 * it is open.
 */
package com.milenix.its.shipper.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.milenix.its.shipper.R;
import com.milenix.its.shipper.databinding.ActivityRealVideoPlayHnsBinding;
import com.milenix.its.shipper.enuma.PlayTime;
import com.milenix.its.shipper.utils.CommonUtil;
import com.milenix.its.shipper.utils.Helper;
import com.milenix.its.shipper.utils.PermissionUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.renrovik.player.RealPlay;
import org.renrovik.player.TalkBack;
import org.renrovik.player.media.source.IMediaPlayer;
import org.renrovik.util.PicUtils;
import org.renrovik.widgets.MediaView;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

public class HnsRealVideoPlayActivity extends AppCompatActivity implements View.OnClickListener, MediaView.VViewListener, IMediaPlayer.OnPreparedListener {
    /**
     * Extra keys written by startToRealVideoPlayActivity and read back by initIntent. Both sides
     * must use the same key, or the value arrives as null or 0.
     */
    private static final String CAR_NO = "carNo";
    private static final String DID = "DID";
    private static final String CHANEL_SIZE = "chanelSize";
    private static final String CHANEL = "chanls";
    private ActivityRealVideoPlayHnsBinding binding;
    private String mCarNo = "";
    /**
     * Device id handed unchanged to every RealPlay built in initViewPlay and to the TalkBack built
     * in OpenMic.
     */
    private String mDevIdno;
    /**
     * Non-null only while talkback is open. OpenMic creates it only when it is null, and CloseMic
     * releases it and sets it back to null, so the null check doubles as the open/closed state.
     */
    private TalkBack mTalkback;
    /**
     * Kept in step with mTalkback by OpenMic and CloseMic, and read by onClick to decide whether
     * the mic button opens or closes talkback.
     */
    private boolean mIsMic = false;
    /**
     * Sound switch shared by all tiles. setSound turns it into audio for the focused player only,
     * and it survives focus changes, so tapping another tile moves the sound to that tile.
     */
    private boolean mIsSouding = false;
    /**
     * True while one tile fills the screen after onDbClick. While it is true, the back key and the
     * back icon return to the grid instead of closing the activity.
     */
    private boolean IsSingleScreen = false;
    private boolean playing;
    /**
     * Channel ids parsed from the launch string. Index i is passed to the i-th player that
     * initViewPlay creates, in the slot order that the layout case uses.
     */
    private List<String> chanels;
    /**
     * Layout selector from the extras. Values 1 to 9 each have a case in initViewPlay, and any
     * other value, including the default 0, is rewritten to 9 there. StopAV, ShowAllChannel and
     * onDbClick read it again later.
     */
    private int chanelSize;
    /**
     * Focused tile, used by record, snapshot and full-screen. Its isPlaying() result gates the
     * sound, record and snapshot buttons.
     */
    MediaView currentVv;


    /**
     * One player per tile slot, with mRealPlayN bound to imageViewN. A slot that the chosen layout
     * does not use stays null, which is why every helper that walks these fields checks for null
     * first.
     */
    private RealPlay mRealPlay1;
    private RealPlay mRealPlay2;
    private RealPlay mRealPlay3;
    private RealPlay mRealPlay4;
    private RealPlay mRealPlay5;
    private RealPlay mRealPlay6;
    private RealPlay mRealPlay7;
    private RealPlay mRealPlay8;
    private RealPlay mRealPlay9;
    /**
     * Player of the focused tile. It is null when the focused slot has no player, and the monitor
     * button then returns without doing anything.
     */
    private RealPlay currentRealPlay;

    /**
     * File of the recording running on each view, announced to the media scanner when it ends.
     */
    private final Map<MediaView, String> mRecPaths = new HashMap<>();

    /**
     * Play-time limit for every timer. Each post waits getMin() * 60 * 1000 ms, so a getMin() of 3
     * gives 180000 ms. ShowSelectPlayTimeDialog replaces it.
     */
    PlayTime playTime = PlayTime.ONE_MINUTE;
    /**
     * Handler that runs the play-time timers and the chrome-hide runnable. It is built with the
     * activity, so the runnables run on the main thread and may touch views directly.
     */
    Handler handler = new Handler();


    /**
     * Packs the four extras and starts the screen. screenSize becomes chanelSize and selects the
     * layout, and chanels is parsed by CommonUtil.Arrays2List. For counts 1 to 9 the parsed list
     * must hold at least that many entries, since initViewPlay reads them by index (a count of 4
     * reads entries 0 to 3); a shorter list makes get throw IndexOutOfBoundsException.
     */
    public static void startToRealVideoPlayActivity(Context context, String carNo, String did, int screenSize,String chanels) {
        Bundle bundle = new Bundle();
        bundle.putString(CAR_NO, carNo);
        bundle.putString(DID, did);
        bundle.putInt(CHANEL_SIZE, screenSize);
        bundle.putString(CHANEL,chanels);
        Intent intent = new Intent(context, HnsRealVideoPlayActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before any content is set, so the title and
        // full-screen flags come before DataBindingUtil.setContentView. Requesting a feature after
        // the content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_real_video_play_hns);

        // Audio permission is asked for up front with request code 255. OpenMic checks it again
        // before talkback, so a refusal here blocks only talkback, not video.
        if (!PermissionUtil.isGranted(this, Manifest.permission.RECORD_AUDIO)) {
            PermissionUtil.requestPermission(this, Manifest.permission.RECORD_AUDIO, 255);
        }
        // Order matters. initIntent fills chanelSize and chanels, initViewPlay reads both to build
        // the players, and initListener then focuses tile 1 and starts those players. initData
        // calls StartAV a second time, and StartPlay skips any player whose isPlaying() already
        // reports true.
        initToolbar();
        initIntent();
        initViewPlay();
        initListener();
        initData();
    }

    /**
     * Routes every button in both control bars (plain and "2" copies) to onClick(View), each
     * tile's gestures to the MediaView.VViewListener callbacks, and each tile's prepared event to
     * onPrepared.
     */
    private void initListener() {
        binding.luxiang.setOnClickListener(this);

        binding.llStopALL.setOnClickListener(this);
        binding.llPlayALL.setOnClickListener(this);
        binding.paizhao.setOnClickListener(this);
        binding.monitor.setOnClickListener(this);
        binding.StatAll.setOnClickListener(this);
        binding.stopAll.setOnClickListener(this);
        binding.stopAll2.setOnClickListener(this);
        binding.mic.setOnClickListener(this);
        binding.voice.setOnClickListener(this);

        binding.quanpin.setOnClickListener(this);
        binding.iconBack.setOnClickListener(this);

        binding.playTime.setOnClickListener(this);

        binding.luxiang2.setOnClickListener(this);
        binding.paizhao2.setOnClickListener(this);
        binding.monitor2.setOnClickListener(this);


        binding.IvPlay1.setOnClickListener(this);
        binding.IvPlay2.setOnClickListener(this);
        binding.IvPlay3.setOnClickListener(this);
        binding.IvPlay4.setOnClickListener(this);
        binding.IvPlay5.setOnClickListener(this);
        binding.IvPlay6.setOnClickListener(this);
        binding.IvPlay7.setOnClickListener(this);
        binding.IvPlay8.setOnClickListener(this);
        binding.IvPlay9.setOnClickListener(this);


        binding.mic2.setOnClickListener(this);
        binding.voice2.setOnClickListener(this);
        binding.quanpin2.setOnClickListener(this);
        binding.playTime2.setOnClickListener(this);


        binding.imageView1.setVideoListener(this);
        binding.imageView2.setVideoListener(this);
        binding.imageView3.setVideoListener(this);
        binding.imageView4.setVideoListener(this);
        binding.imageView5.setVideoListener(this);
        binding.imageView6.setVideoListener(this);
        binding.imageView7.setVideoListener(this);
        binding.imageView8.setVideoListener(this);
        binding.imageView9.setVideoListener(this);


        binding.imageView1.getmEvvMedia().setOnPreparedListener(this);
        binding.imageView2.getmEvvMedia().setOnPreparedListener(this);
        binding.imageView3.getmEvvMedia().setOnPreparedListener(this);
        binding.imageView4.getmEvvMedia().setOnPreparedListener(this);
        binding.imageView5.getmEvvMedia().setOnPreparedListener(this);
        binding.imageView6.getmEvvMedia().setOnPreparedListener(this);
        binding.imageView7.getmEvvMedia().setOnPreparedListener(this);
        binding.imageView8.getmEvvMedia().setOnPreparedListener(this);
        binding.imageView9.getmEvvMedia().setOnPreparedListener(this);

        // Focuses tile 1 through the same callback a tap uses. This sets currentVv and
        // currentRealPlay, draws the red border and applies the sound switch before anything
        // plays.
        onClick(binding.imageView1, 0);

        // Starts every created player and arms the global play-time timer.
        StartAV();

    }

    @Override
    protected void onStop() {
        // Stops all players and cancels every timer whenever the screen leaves view. Nothing in
        // this class restarts them when it returns, so the user presses play again.
        StopAV();
        super.onStop();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Players already stopped by onStop are skipped, because StopPlay acts only when
        // isPlaying() is true. The talkback session, if any, is then released and destroyed.
        StopAV();
        if (mTalkback != null) {
            mTalkback.release();
            mTalkback.onDestory();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up button closes the screen.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initToolbar() {
        // An empty title leaves the toolbar text blank while it still serves as the action bar.
        binding.toolbar.setTitle("");
        setSupportActionBar(binding.toolbar);
    }

    private void initData() {
        // Second start request after initListener. Only the global timer is really reposted,
        // because running players are skipped. HideCtrl then schedules the controls to hide after
        // 3 s.
        StartAV();
        HideCtrl();
    }

    /**
     * Mutes every existing player and switches both voice icons off. OpenMic calls it before
     * talkback starts. mIsSouding is left unchanged, so the next setSound gives the focused tile
     * its sound back.
     */
    private void disableAllVolume() {
        if (mRealPlay1 != null) {
            mRealPlay1.stopSound();
        }
        if (mRealPlay2 != null) {
            mRealPlay2.stopSound();
        }
        if (mRealPlay3 != null) {
            mRealPlay3.stopSound();
        }
        if (mRealPlay4 != null) {
            mRealPlay4.stopSound();
        }
        if (mRealPlay5 != null) {
            mRealPlay5.stopSound();
        }
        if (mRealPlay6 != null) {
            mRealPlay6.stopSound();
        }
        if (mRealPlay7 != null) {
            mRealPlay7.stopSound();
        }
        if (mRealPlay8 != null) {
            mRealPlay8.stopSound();
        }
        if (mRealPlay9 != null) {
            mRealPlay9.stopSound();
        }
        binding.voice.setImageResource(R.mipmap.voice_off);
        binding.voice2.setImageResource(R.mipmap.voice_off);

    }

    /**
     * Toggles one player. An idle player is started; a playing one has its sound stopped before
     * its stream is stopped. StartPlay and StopPlay check isPlaying() first, so each uses only one
     * direction, while the monitor button relies on the raw toggle. The icons are refreshed from
     * currentRealPlay, not from the argument.
     */
    private void play(RealPlay realPlay) {
        if (realPlay == null) {
            return;
        }

        if (!realPlay.isPlaying()) {
            realPlay.StartPlay();
        } else {
            realPlay.stopSound();
            realPlay.stopRealTimeVideo();
        }
        updatePlayView();
    }

    /**
     * Builds players for the slots the layout uses and shapes the grid. Channel index and slot
     * number need not match; for a count of 3, channels 0, 1 and 2 go to tiles 1, 3 and 4. Every
     * case except 2 and 3 forces landscape orientation.
     */
    private void initViewPlay() {
        if (chanelSize == 1) {
            mRealPlay1 = new RealPlay(binding.imageView1, mDevIdno, chanels.get(0), "0");
            binding.top.setVisibility(View.GONE);
            binding.llTop.setVisibility(View.VISIBLE);
            binding.llFullQbottom.setVisibility(View.VISIBLE);
            binding.llBottom.setVisibility(View.GONE);
            binding.llLine2.setVisibility(View.GONE);
            binding.llLine3.setVisibility(View.GONE);
            binding.relative2.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (chanelSize == 2) {
            mRealPlay1 = new RealPlay(binding.imageView1, mDevIdno, chanels.get(0), "0");
            mRealPlay2 = new RealPlay(binding.imageView2, mDevIdno, chanels.get(1), "0");
            binding.top.setVisibility(View.GONE);
            binding.llTop.setVisibility(View.VISIBLE);
            binding.llFullQbottom.setVisibility(View.VISIBLE);
            binding.llBottom.setVisibility(View.GONE);
            binding.llLine2.setVisibility(View.GONE);
            binding.llLine3.setVisibility(View.GONE);
        } else if (chanelSize == 3) {
            // Three channels go to tiles 1, 3 and 4, and tile 2's container is hidden.
            mRealPlay1 = new RealPlay(binding.imageView1, mDevIdno, chanels.get(0), "0");
            mRealPlay3 = new RealPlay(binding.imageView3, mDevIdno, chanels.get(1), "0");
            mRealPlay4 = new RealPlay(binding.imageView4, mDevIdno, chanels.get(2), "0");
            binding.top.setVisibility(View.GONE);
            binding.llTop.setVisibility(View.VISIBLE);
            binding.llFullQbottom.setVisibility(View.VISIBLE);
            binding.llVideocontent.setOrientation(LinearLayout.HORIZONTAL);
            binding.llLine1.setOrientation(LinearLayout.VERTICAL);
            binding.llLine2.setOrientation(LinearLayout.VERTICAL);

            binding.llLine1.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            binding.llLine2.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

            binding.relative2.setVisibility(View.GONE);
            // The margins are changed on the params object the view already holds, not through
            // setLayoutParams, so they take effect at the view's next layout pass.
            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) binding.relative4.getLayoutParams();
            params1.setMargins(0, 0, 0, 0);

            binding.llBottom.setVisibility(View.GONE);
            binding.llLine3.setVisibility(View.GONE);
        } else if (chanelSize == 5) {
            // Five channels go to tiles 1, 3, 5, 4 and 6, in that list order.
            mRealPlay1 = new RealPlay(binding.imageView1, mDevIdno, chanels.get(0), "0");
            mRealPlay3 = new RealPlay(binding.imageView3, mDevIdno, chanels.get(1), "0");
            mRealPlay5 = new RealPlay(binding.imageView5, mDevIdno, chanels.get(2), "0");
            mRealPlay4 = new RealPlay(binding.imageView4, mDevIdno, chanels.get(3), "0");
            mRealPlay6 = new RealPlay(binding.imageView6, mDevIdno, chanels.get(4), "0");
            binding.top.setVisibility(View.GONE);
            binding.llTop.setVisibility(View.VISIBLE);
            binding.llFullQbottom.setVisibility(View.VISIBLE);
            binding.llBottom.setVisibility(View.GONE);
            binding.llVideocontent.setOrientation(LinearLayout.HORIZONTAL);
            binding.llLine1.setOrientation(LinearLayout.VERTICAL);
            binding.llLine2.setOrientation(LinearLayout.VERTICAL);
            binding.llLine3.setOrientation(LinearLayout.VERTICAL);
            binding.llLine1.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2));
            binding.llLine2.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            binding.llLine3.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            binding.relative2.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) binding.relative4.getLayoutParams();
            params2.setMargins(0, 0, 0, 0);
            LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) binding.relative6.getLayoutParams();
            params3.setMargins(0, 0, 0, 0);

        } else if (chanelSize == 6) {
            mRealPlay1 = new RealPlay(binding.imageView1, mDevIdno, chanels.get(0), "0");
            mRealPlay2 = new RealPlay(binding.imageView2, mDevIdno, chanels.get(1), "0");
            mRealPlay3 = new RealPlay(binding.imageView3, mDevIdno, chanels.get(2), "0");
            mRealPlay4 = new RealPlay(binding.imageView4, mDevIdno, chanels.get(3), "0");
            mRealPlay7 = new RealPlay(binding.imageView7, mDevIdno, chanels.get(4), "0");
            mRealPlay8 = new RealPlay(binding.imageView8, mDevIdno, chanels.get(5), "0");
            binding.top.setVisibility(View.GONE);
            binding.llTop.setVisibility(View.VISIBLE);
            binding.llFullQbottom.setVisibility(View.VISIBLE);
            binding.llBottom.setVisibility(View.GONE);
            binding.llLine3.setVisibility(View.GONE);
            binding.relative7.setVisibility(View.VISIBLE);

            binding.relative8.setVisibility(View.VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (chanelSize == 4) {
            mRealPlay1 = new RealPlay(binding.imageView1, mDevIdno, chanels.get(0), "0");
            mRealPlay2 = new RealPlay(binding.imageView2, mDevIdno, chanels.get(1), "0");
            mRealPlay3 = new RealPlay(binding.imageView3, mDevIdno, chanels.get(2), "0");
            mRealPlay4 = new RealPlay(binding.imageView4, mDevIdno, chanels.get(3), "0");
            binding.top.setVisibility(View.GONE);
            binding.llTop.setVisibility(View.VISIBLE);
            binding.llFullQbottom.setVisibility(View.VISIBLE);
            binding.llBottom.setVisibility(View.GONE);
            binding.llLine3.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        } else if (chanelSize == 7) {
            // Seven channels go to tiles 1, 2, 7, 3, 4, 8 and 5. Tile 9's container is shown
            // without a player, and tile 6 gets none either, which is why StopAV leaves their play
            // icons alone for this count.
            mRealPlay1 = new RealPlay(binding.imageView1, mDevIdno, chanels.get(0), "0");
            mRealPlay2 = new RealPlay(binding.imageView2, mDevIdno, chanels.get(1), "0");
            mRealPlay7 = new RealPlay(binding.imageView7, mDevIdno, chanels.get(2), "0");
            mRealPlay3 = new RealPlay(binding.imageView3, mDevIdno, chanels.get(3), "0");
            mRealPlay4 = new RealPlay(binding.imageView4, mDevIdno, chanels.get(4), "0");
            mRealPlay8 = new RealPlay(binding.imageView8, mDevIdno, chanels.get(5), "0");
            mRealPlay5 = new RealPlay(binding.imageView5, mDevIdno, chanels.get(6), "0");
            binding.relative7.setVisibility(View.VISIBLE);
            binding.relative8.setVisibility(View.VISIBLE);
            binding.relative9.setVisibility(View.VISIBLE);

            binding.top.setVisibility(View.GONE);
            binding.llTop.setVisibility(View.VISIBLE);
            binding.llFullQbottom.setVisibility(View.VISIBLE);
            binding.llBottom.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (chanelSize == 8) {
            // Eight channels fill every slot but tile 9. StopAV therefore skips tile 9's play icon
            // for counts 7 and 8.
            mRealPlay1 = new RealPlay(binding.imageView1, mDevIdno, chanels.get(0), "0");
            mRealPlay2 = new RealPlay(binding.imageView2, mDevIdno, chanels.get(1), "0");
            mRealPlay7 = new RealPlay(binding.imageView7, mDevIdno, chanels.get(2), "0");
            mRealPlay3 = new RealPlay(binding.imageView3, mDevIdno, chanels.get(3), "0");
            mRealPlay4 = new RealPlay(binding.imageView4, mDevIdno, chanels.get(4), "0");
            mRealPlay8 = new RealPlay(binding.imageView8, mDevIdno, chanels.get(5), "0");
            mRealPlay5 = new RealPlay(binding.imageView5, mDevIdno, chanels.get(6), "0");
            mRealPlay6 = new RealPlay(binding.imageView6, mDevIdno, chanels.get(7), "0");
            binding.relative7.setVisibility(View.VISIBLE);
            binding.relative8.setVisibility(View.VISIBLE);
            binding.relative9.setVisibility(View.VISIBLE);

            binding.top.setVisibility(View.GONE);
            binding.llTop.setVisibility(View.VISIBLE);
            binding.llFullQbottom.setVisibility(View.VISIBLE);
            binding.llBottom.setVisibility(View.GONE);
            // The container gets fresh RelativeLayout params that fill the parent. This cast-free
            // replacement assumes its parent lays out RelativeLayout params.
            binding.llVideocontent.setLayoutParams(new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (chanelSize == 9) {
            // Nine channels map straight across, with channel i going to tile i + 1.
            mRealPlay1 = new RealPlay(binding.imageView1, mDevIdno, chanels.get(0), "0");
            mRealPlay2 = new RealPlay(binding.imageView2, mDevIdno, chanels.get(1), "0");
            mRealPlay3 = new RealPlay(binding.imageView3, mDevIdno, chanels.get(2), "0");
            mRealPlay4 = new RealPlay(binding.imageView4, mDevIdno, chanels.get(3), "0");
            mRealPlay5 = new RealPlay(binding.imageView5, mDevIdno, chanels.get(4), "0");
            mRealPlay6 = new RealPlay(binding.imageView6, mDevIdno, chanels.get(5), "0");
            mRealPlay7 = new RealPlay(binding.imageView7, mDevIdno, chanels.get(6), "0");
            mRealPlay8 = new RealPlay(binding.imageView8, mDevIdno, chanels.get(7), "0");
            mRealPlay9 = new RealPlay(binding.imageView9, mDevIdno, chanels.get(8), "0");
            binding.relative7.setVisibility(View.VISIBLE);
            binding.relative8.setVisibility(View.VISIBLE);
            binding.relative9.setVisibility(View.VISIBLE);

            binding.top.setVisibility(View.GONE);
            binding.llTop.setVisibility(View.VISIBLE);
            binding.llFullQbottom.setVisibility(View.VISIBLE);
            binding.llBottom.setVisibility(View.GONE);
            binding.llVideocontent.setLayoutParams(new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            // Any other count is treated as the nine-tile grid and stored as 9, so later checks in
            // StopAV, ShowAllChannel and onDbClick see 9.
            chanelSize=9;
            // Players are made only for entries that exist. A list of 4 fills tiles 1 to 4 and
            // leaves players 5 to 9 null, and an empty list creates none.
            if(chanels.size()>0){
                mRealPlay1 = new RealPlay(binding.imageView1, mDevIdno, chanels.get(0), "0");
            }
            if(chanels.size()>1){
                mRealPlay2 = new RealPlay(binding.imageView2, mDevIdno, chanels.get(1), "0");
            }
            if(chanels.size()>2){
                mRealPlay3 = new RealPlay(binding.imageView3, mDevIdno, chanels.get(2), "0");
            }
            if(chanels.size()>3){
                mRealPlay4 = new RealPlay(binding.imageView4, mDevIdno, chanels.get(3), "0");
            }
            if(chanels.size()>4){
                mRealPlay5 = new RealPlay(binding.imageView5, mDevIdno, chanels.get(4), "0");
            }
            if(chanels.size()>5){
                mRealPlay6 = new RealPlay(binding.imageView6, mDevIdno, chanels.get(5), "0");
            }
            if(chanels.size()>6){
                mRealPlay7 = new RealPlay(binding.imageView7, mDevIdno, chanels.get(6), "0");
            }
            if(chanels.size()>7){
                mRealPlay8 = new RealPlay(binding.imageView8, mDevIdno, chanels.get(7), "0");
            }
            if(chanels.size()>8){
                mRealPlay9 = new RealPlay(binding.imageView9, mDevIdno, chanels.get(8), "0");
            }
            binding.relative7.setVisibility(View.VISIBLE);
            binding.relative8.setVisibility(View.VISIBLE);
            binding.relative9.setVisibility(View.VISIBLE);

            binding.top.setVisibility(View.GONE);
            binding.llTop.setVisibility(View.VISIBLE);
            binding.llFullQbottom.setVisibility(View.VISIBLE);
            binding.llBottom.setVisibility(View.GONE);
            binding.llVideocontent.setLayoutParams(new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        // Focus starts on tile 1 in every layout. If no player was made for it, currentRealPlay
        // starts as null and the monitor button does nothing.
        currentRealPlay = mRealPlay1;
        currentVv = binding.imageView1;
    }

    /**
     * Starts every non-null player and hides its play icon. The global timer is removed before it
     * is posted, so repeated calls leave one pending run, not several. Per-slot timers are not
     * touched here.
     */
    protected void StartAV() {
        StartPlay(mRealPlay1);
        StartPlay(mRealPlay2);
        StartPlay(mRealPlay3);
        StartPlay(mRealPlay4);
        StartPlay(mRealPlay5);
        StartPlay(mRealPlay6);
        StartPlay(mRealPlay7);
        StartPlay(mRealPlay8);
        StartPlay(mRealPlay9);

        handler.removeCallbacks(mrunable);
        handler.postDelayed(mrunable, playTime.getMin() * 60 * 1000);
    }


    /**
     * Starts the player only when it is idle, so it never toggles a running stream off. The slot's
     * play icon is hidden either way, matched by identity against the nine fields.
     */
    private void StartPlay(RealPlay player) {
        if (player == null)
            return;
        if (!player.isPlaying()) {
            play(player);
        }
        if (player == mRealPlay1) {
            binding.IvPlay1.setVisibility(View.GONE);
        } else if (player == mRealPlay2) {
            binding.IvPlay2.setVisibility(View.GONE);
        } else if (player == mRealPlay3) {
            binding.IvPlay3.setVisibility(View.GONE);
        } else if (player == mRealPlay4) {
            binding.IvPlay4.setVisibility(View.GONE);
        } else if (player == mRealPlay5) {
            binding.IvPlay5.setVisibility(View.GONE);
        } else if (player == mRealPlay6) {
            binding.IvPlay6.setVisibility(View.GONE);
        } else if (player == mRealPlay7) {
            binding.IvPlay7.setVisibility(View.GONE);
        } else if (player == mRealPlay8) {
            binding.IvPlay8.setVisibility(View.GONE);
        } else if (player == mRealPlay9) {
            binding.IvPlay9.setVisibility(View.GONE);
        }
    }

    /**
     * Stops every player, cancels the global timer and all nine slot timers, then shows the play
     * icons.
     */
    protected void StopAV() {
        StopPlay(mRealPlay1);
        StopPlay(mRealPlay2);
        StopPlay(mRealPlay3);
        StopPlay(mRealPlay4);
        StopPlay(mRealPlay5);
        StopPlay(mRealPlay6);
        StopPlay(mRealPlay7);
        StopPlay(mRealPlay8);
        StopPlay(mRealPlay9);

        handler.removeCallbacks(mrunable);
        handler.removeCallbacks(mrunable1);
        handler.removeCallbacks(mrunable2);
        handler.removeCallbacks(mrunable3);
        handler.removeCallbacks(mrunable4);
        handler.removeCallbacks(mrunable5);
        handler.removeCallbacks(mrunable6);
        handler.removeCallbacks(mrunable7);
        handler.removeCallbacks(mrunable8);
        handler.removeCallbacks(mrunable9);
        binding.IvPlay1.setVisibility(View.VISIBLE);
        binding.IvPlay2.setVisibility(View.VISIBLE);
        binding.IvPlay3.setVisibility(View.VISIBLE);
        binding.IvPlay4.setVisibility(View.VISIBLE);
        binding.IvPlay5.setVisibility(View.VISIBLE);
        // Under a count of 7, tiles 6 and 9 have no player, and under 8 tile 9 has none, so those
        // icons stay as they were.
        if (chanelSize != 7)
            binding.IvPlay6.setVisibility(View.VISIBLE);
        binding.IvPlay7.setVisibility(View.VISIBLE);
        binding.IvPlay8.setVisibility(View.VISIBLE);
        if (chanelSize != 7 && chanelSize != 8)
            binding.IvPlay9.setVisibility(View.VISIBLE);

    }

    /**
     * Stops one player if it is running. A recording in progress is ended first through
     * setRecEnable, so its file is closed and announced to the media scanner before the stream
     * stops. The slot's timer is cancelled and its play icon shown even when the player was
     * already idle.
     */
    private void StopPlay(RealPlay player) {
        if (player == null)
            return;
        if (player.isPlaying()) {
            if (player.getMediaView().getRecState()) {
                setRecEnable(player.getMediaView());
            }

            // play() takes the stop branch here, because isPlaying() was true just above.
            play(player);
        }
        if (player == mRealPlay1) {
            handler.removeCallbacks(mrunable1);
            binding.IvPlay1.setVisibility(View.VISIBLE);
        } else if (player == mRealPlay2) {
            handler.removeCallbacks(mrunable2);
            binding.IvPlay2.setVisibility(View.VISIBLE);
        } else if (player == mRealPlay3) {
            handler.removeCallbacks(mrunable3);
            binding.IvPlay3.setVisibility(View.VISIBLE);
        } else if (player == mRealPlay4) {
            handler.removeCallbacks(mrunable4);
            binding.IvPlay4.setVisibility(View.VISIBLE);
        } else if (player == mRealPlay5) {
            handler.removeCallbacks(mrunable5);
            binding.IvPlay5.setVisibility(View.VISIBLE);
        } else if (player == mRealPlay6) {
            handler.removeCallbacks(mrunable6);
            binding.IvPlay6.setVisibility(View.VISIBLE);
        } else if (player == mRealPlay7) {
            handler.removeCallbacks(mrunable7);
            binding.IvPlay7.setVisibility(View.VISIBLE);
        } else if (player == mRealPlay8) {
            handler.removeCallbacks(mrunable8);
            binding.IvPlay8.setVisibility(View.VISIBLE);
        } else if (player == mRealPlay9) {
            handler.removeCallbacks(mrunable9);
            binding.IvPlay9.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Global timer posted by StartAV. When it fires and the screen is not finishing, it shows the
     * limit message and calls StopAV, which also cancels any pending slot timers.
     */
    private Runnable mrunable = new Runnable() {
        @Override
        public void run() {
            if (!isFinishing()) {
                Helper.showMsg(HnsRealVideoPlayActivity.this, "播放时长已达到，如需继续播放，请点击播放按钮");
                StopAV();
            }
        }
    };

    /**
     * Per-slot timer, posted when slot 9 is started alone. It stops only that slot, and only if it
     * is still playing, so a slot already stopped by hand gets no message. A slot without a
     * player is skipped.
     */
    private Runnable mrunable9 = new Runnable() {
        @Override
        public void run() {
            if (mRealPlay9 != null && mRealPlay9.isPlaying() && !isFinishing()) {
                Helper.showMsg(HnsRealVideoPlayActivity.this, "播放时长已达到，如需继续播放，请点击播放按钮");
                StopPlay(mRealPlay9);
                binding.IvPlay9.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Slot 8 timer, posted by the monitor button or tile 8's play icon. It stops only that slot
     * and only if it is still playing.
     */
    private Runnable mrunable8 = new Runnable() {
        @Override
        public void run() {
            if (mRealPlay8.isPlaying() && !isFinishing()) {
                Helper.showMsg(HnsRealVideoPlayActivity.this, "播放时长已达到，如需继续播放，请点击播放按钮");
                StopPlay(mRealPlay8);
                binding.IvPlay8.setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * Slot 7 timer with the same rule as slot 8.
     */
    private Runnable mrunable7 = new Runnable() {
        @Override
        public void run() {
            if (mRealPlay7.isPlaying() && !isFinishing()) {
                Helper.showMsg(HnsRealVideoPlayActivity.this, "播放时长已达到，如需继续播放，请点击播放按钮");
                StopPlay(mRealPlay7);
                binding.IvPlay7.setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * Slot 6 timer. It also skips the slot when no player exists.
     */
    private Runnable mrunable6 = new Runnable() {
        @Override
        public void run() {
            if (mRealPlay6 != null && mRealPlay6.isPlaying() && !isFinishing()) {
                Helper.showMsg(HnsRealVideoPlayActivity.this, "播放时长已达到，如需继续播放，请点击播放按钮");
                StopPlay(mRealPlay6);
                binding.IvPlay6.setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * Slot 5 timer with the same rule as slot 8.
     */
    private Runnable mrunable5 = new Runnable() {
        @Override
        public void run() {
            if (mRealPlay5.isPlaying() && !isFinishing()) {
                Helper.showMsg(HnsRealVideoPlayActivity.this, "播放时长已达到，如需继续播放，请点击播放按钮");
                StopPlay(mRealPlay5);
                binding.IvPlay5.setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * Slot 4 timer with the same rule as slot 8.
     */
    private Runnable mrunable4 = new Runnable() {
        @Override
        public void run() {
            if (mRealPlay4.isPlaying() && !isFinishing()) {
                Helper.showMsg(HnsRealVideoPlayActivity.this, "播放时长已达到，如需继续播放，请点击播放按钮");
                StopPlay(mRealPlay4);
                binding.IvPlay4.setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * Slot 1 timer, armed by the monitor button when tile 1 has focus or by tile 1's play icon.
     */
    private Runnable mrunable1 = new Runnable() {
        @Override
        public void run() {
            if (mRealPlay1.isPlaying() && !isFinishing()) {
                Helper.showMsg(HnsRealVideoPlayActivity.this, "播放时长已达到，如需继续播放，请点击播放按钮");
                StopPlay(mRealPlay1);

                binding.IvPlay1.setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * Slot 2 timer with the same rule as slot 8.
     */
    private Runnable mrunable2 = new Runnable() {
        @Override
        public void run() {
            if (mRealPlay2.isPlaying() && !isFinishing()) {
                Helper.showMsg(HnsRealVideoPlayActivity.this, "播放时长已达到，如需继续播放，请点击播放按钮");
                StopPlay(mRealPlay2);
                binding.IvPlay2.setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * Slot 3 timer with the same rule as slot 8.
     */
    private Runnable mrunable3 = new Runnable() {
        @Override
        public void run() {
            if (mRealPlay3.isPlaying() && !isFinishing()) {
                Helper.showMsg(HnsRealVideoPlayActivity.this, "播放时长已达到，如需继续播放，请点击播放按钮");
                StopPlay(mRealPlay3);
                binding.IvPlay3.setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * True from a tile's touch-down until its touch-up. mhiderunable reads it so the controls are
     * not hidden in the middle of a gesture.
     */
    private boolean IsTouch = false;
    /**
     * Hides the top bar and the bottom control bar. HideCtrl schedules it 3000 ms after the latest
     * touch-up or after initData.
     */
    Runnable mhiderunable = new Runnable() {
        @Override
        public void run() {
            if (!IsTouch) {
                binding.llFullQbottom.setVisibility(View.GONE);
                binding.llTop.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Copies the extras into fields. A missing count reads as 0, which initViewPlay treats as the
     * nine-tile fallback.
     */
    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mCarNo = intent.getStringExtra(CAR_NO);
            mDevIdno = intent.getStringExtra(DID);
            String chanels = intent.getStringExtra(CHANEL);
            chanelSize = intent.getIntExtra(CHANEL_SIZE,0);
            this.chanels = CommonUtil.Arrays2List(chanels);
        }
    }


    /**
     * Dispatches on view identity. Both copies of a control take the same branch, so the two
     * control bars behave alike.
     */
    @Override
    public void onClick(View v) {
        if (v == binding.monitor || v == binding.monitor2) {
            // With no player for the focused tile there is nothing to toggle.
            if (currentRealPlay == null) {
                return;
            }
            // A running recording is ended through setRecEnable, as StopPlay does, so its file is
            // announced to the media scanner.
            if (currentRealPlay.isPlaying() && currentRealPlay.getMediaView().getRecState()) {
                setRecEnable(currentRealPlay.getMediaView());
            }
            // Toggles the focused player, then reads its new state. If it is now playing, the
            // slot's icon is hidden and its timer is removed before it is posted, so one pending
            // run remains. If it has stopped, the timer is cancelled and the icon shown.
            play(currentRealPlay);
            if (currentRealPlay.isPlaying()) {
                if (currentRealPlay == mRealPlay1) {
                    binding.IvPlay1.setVisibility(View.GONE);
                    handler.removeCallbacks(mrunable1);
                    handler.postDelayed(mrunable1, playTime.getMin() * 60 * 1000);
                } else if (currentRealPlay == mRealPlay2) {
                    binding.IvPlay2.setVisibility(View.GONE);
                    handler.removeCallbacks(mrunable2);
                    handler.postDelayed(mrunable2, playTime.getMin() * 60 * 1000);
                } else if (currentRealPlay == mRealPlay3) {
                    binding.IvPlay3.setVisibility(View.GONE);
                    handler.removeCallbacks(mrunable3);
                    handler.postDelayed(mrunable3, playTime.getMin() * 60 * 1000);
                } else if (currentRealPlay == mRealPlay4) {
                    handler.removeCallbacks(mrunable4);
                    binding.IvPlay4.setVisibility(View.GONE);
                    handler.postDelayed(mrunable4, playTime.getMin() * 60 * 1000);
                } else if (currentRealPlay == mRealPlay5) {
                    handler.removeCallbacks(mrunable5);
                    binding.IvPlay5.setVisibility(View.GONE);
                    handler.postDelayed(mrunable5, playTime.getMin() * 60 * 1000);
                } else if (currentRealPlay == mRealPlay6) {
                    binding.IvPlay6.setVisibility(View.GONE);
                    handler.removeCallbacks(mrunable6);
                    handler.postDelayed(mrunable6, playTime.getMin() * 60 * 1000);
                } else if (currentRealPlay == mRealPlay7) {
                    binding.IvPlay7.setVisibility(View.GONE);
                    handler.removeCallbacks(mrunable7);
                    handler.postDelayed(mrunable7, playTime.getMin() * 60 * 1000);
                } else if (currentRealPlay == mRealPlay8) {
                    handler.removeCallbacks(mrunable8);
                    binding.IvPlay8.setVisibility(View.GONE);
                    handler.postDelayed(mrunable8, playTime.getMin() * 60 * 1000);
                } else if (currentRealPlay == mRealPlay9) {
                    handler.removeCallbacks(mrunable9);
                    binding.IvPlay9.setVisibility(View.GONE);
                    handler.postDelayed(mrunable9, playTime.getMin() * 60 * 1000);
                }
            } else {
                if (currentRealPlay == mRealPlay1) {
                    handler.removeCallbacks(mrunable1);
                    binding.IvPlay1.setVisibility(View.VISIBLE);
                } else if (currentRealPlay == mRealPlay2) {
                    handler.removeCallbacks(mrunable2);
                    binding.IvPlay2.setVisibility(View.VISIBLE);
                } else if (currentRealPlay == mRealPlay3) {
                    handler.removeCallbacks(mrunable3);
                    binding.IvPlay3.setVisibility(View.VISIBLE);
                } else if (currentRealPlay == mRealPlay4) {
                    handler.removeCallbacks(mrunable4);
                    binding.IvPlay4.setVisibility(View.VISIBLE);
                } else if (currentRealPlay == mRealPlay5) {
                    handler.removeCallbacks(mrunable5);
                    binding.IvPlay5.setVisibility(View.VISIBLE);
                } else if (currentRealPlay == mRealPlay6) {
                    handler.removeCallbacks(mrunable6);
                    binding.IvPlay6.setVisibility(View.VISIBLE);
                } else if (currentRealPlay == mRealPlay7) {
                    handler.removeCallbacks(mrunable7);
                    binding.IvPlay7.setVisibility(View.VISIBLE);
                } else if (currentRealPlay == mRealPlay8) {
                    handler.removeCallbacks(mrunable8);
                    binding.IvPlay8.setVisibility(View.VISIBLE);
                } else if (currentRealPlay == mRealPlay9) {
                    handler.removeCallbacks(mrunable9);
                    binding.IvPlay9.setVisibility(View.VISIBLE);
                }
            }
        } else if (v == binding.voice || v == binding.voice2) {
            // Sound can be switched only while the focused tile plays. setSound mutes every player
            // and then unmutes the focused one if the flipped switch is on.
            if (!currentVv.isPlaying()) {
                Helper.showMsg(this, "当前画面没有播放视频");
                return;
            }
            mIsSouding = !mIsSouding;
            setSound(currentRealPlay);
        } else if (v == binding.luxiang || v == binding.luxiang2) {
            // Recording toggles on the focused tile, and only while it plays.
            if (!currentVv.isPlaying()) {
                Helper.showMsg(this, "当前画面没有播放视频");
                return;
            }
            setRecEnable(currentVv);
        } else if (v == binding.paizhao || v == binding.paizhao2) {
            // Snapshot of the focused tile. SavePic checks the playing state again on its own.
            if (!currentVv.isPlaying()) {
                Helper.showMsg(this, "当前画面没有播放视频");
                return;
            }
            SavePic(currentVv);
        } else if (v == binding.mic || v == binding.mic2) {
            // Opens or closes talkback according to mIsMic. OpenMic may return without opening
            // when the permission is missing.
            if (mIsMic) {
                CloseMic();
            } else {
                OpenMic();
            }
        } else if (v == binding.quanpin || v == binding.quanpin2) {
            // Switches between single-tile and grid view for the focused tile through onDbClick.
            onDbClick(currentVv, 0);
        } else if (v == binding.playTime || v == binding.playTime2) {
            // A new choice stops all playback, so the new limit applies from the next start.
            ShowSelectPlayTimeDialog();
        } else if (v == binding.iconBack) {
            // In single-tile view, the back icon returns to the grid first, and only a second
            // press closes the screen.
            if (IsSingleScreen) {
                onDbClick(currentVv, 0);
            } else {
                finish();
            }

        } else if (v == binding.IvPlay1) {
            // A tile's play icon focuses that tile, starts its player if idle and posts that
            // slot's timer.
            onClick(binding.imageView1, 0);
            StartPlay(mRealPlay1);
            handler.postDelayed(mrunable1, playTime.getMin() * 60 * 1000);
        } else if (v == binding.IvPlay2) {
            onClick(binding.imageView2, 0);
            StartPlay(mRealPlay2);
            handler.postDelayed(mrunable2, playTime.getMin() * 60 * 1000);
        } else if (v == binding.IvPlay3) {
            onClick(binding.imageView3, 0);
            StartPlay(mRealPlay3);
            handler.postDelayed(mrunable3, playTime.getMin() * 60 * 1000);
        } else if (v == binding.IvPlay4) {
            onClick(binding.imageView4, 0);
            StartPlay(mRealPlay4);
            handler.postDelayed(mrunable4, playTime.getMin() * 60 * 1000);
        } else if (v == binding.IvPlay5) {
            onClick(binding.imageView5, 0);
            StartPlay(mRealPlay5);
            handler.postDelayed(mrunable5, playTime.getMin() * 60 * 1000);
        } else if (v == binding.IvPlay6) {
            onClick(binding.imageView6, 0);
            StartPlay(mRealPlay6);
            handler.postDelayed(mrunable6, playTime.getMin() * 60 * 1000);
        } else if (v == binding.IvPlay7) {
            onClick(binding.imageView7, 0);
            StartPlay(mRealPlay7);
            handler.postDelayed(mrunable7, playTime.getMin() * 60 * 1000);
        } else if (v == binding.IvPlay8) {
            onClick(binding.imageView8, 0);
            StartPlay(mRealPlay8);
            handler.postDelayed(mrunable8, playTime.getMin() * 60 * 1000);
        } else if (v == binding.IvPlay9) {
            onClick(binding.imageView9, 0);
            StartPlay(mRealPlay9);
            handler.postDelayed(mrunable9, playTime.getMin() * 60 * 1000);
        } else if (v == binding.llStopALL || v == binding.stopAll2) {
            // Stops everything, including all pending timers, then refreshes the focused tile's
            // icons.
            StopAV();

            Helper.showMsg(HnsRealVideoPlayActivity.this, "关闭所有视频");
            updatePlayView();
        } else if (v == binding.llPlayALL) {
            // Restarts all players and reposts only the global timer. Slot timers are not armed by
            // this button.
            StartAV();
            Helper.showMsg(HnsRealVideoPlayActivity.this, "打开所有视频");
            updatePlayView();
        }

    }

    /**
     * Saves a frame from a playing tile. The name is uptimeMillis plus .jpg, for example
     * 845123.jpg. PicUtils.saveImage returns the saved path, and an empty result is reported as a
     * failure.
     */
    private void SavePic(MediaView onPlayWin) {
        if (!onPlayWin.isPlaying()) {
            Helper.showMsg(HnsRealVideoPlayActivity.this, "当前画面没有播放视频");
            return;
        }
        String fileName = SystemClock.uptimeMillis() + ".jpg";
        String path = PicUtils.saveImage(onPlayWin.getPic(), fileName);
        if (!TextUtils.isEmpty(path)) {
            // The new file is announced to the media scanner so gallery apps can list it.
            update(path);
            Toast.makeText(HnsRealVideoPlayActivity.this, "保存成功，图片路径在" + path, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(HnsRealVideoPlayActivity.this, "保存图片失败", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Asks the system to index new media. From KitKat (API 19) on, it scans the one file through
     * ACTION_MEDIA_SCANNER_SCAN_FILE and a file URI. Before that, it broadcasts
     * ACTION_MEDIA_MOUNTED for the whole external storage root.
     */
    public void update(String path) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File file = new File(path);
            Uri contentUri = Uri.fromFile(file);
            mediaScanIntent.setData(contentUri);
            sendBroadcast(mediaScanIntent);
        } else {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        }

    }

    private void setVideoEnable(MediaView onPlayWin) {
        if (onPlayWin != null) {
            onPlayWin.enableVideo(!onPlayWin.getShowVideoState());
            updatePlayView();
        }
    }

    /**
     * Toggles recording on one tile. Starting writes rootpath plus uptimeMillis.mp4 into the
     * camera folder and remembers that path under the tile in mRecPaths. Stopping ends the
     * recording, takes the path back out and scans it, so each tile's file is announced when its
     * own recording ends.
     */
    private void setRecEnable(MediaView onPlayWin) {
        String rootpath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/";
        // getRecState() decides the direction, so calling this twice returns the tile to its first
        // state.
        if (onPlayWin.getRecState()) {
            onPlayWin.enableRec(false, "", "");
            // The scan request is sent once recording has ended and the file is complete.
            String recPath = mRecPaths.remove(onPlayWin);
            if (recPath != null) {
                update(recPath);
            }
            Helper.showMsg(this, "录制的视频在" + rootpath);
        } else {
            String fileName = SystemClock.uptimeMillis() + ".mp4";
            onPlayWin.enableRec(true, rootpath, fileName);
            mRecPaths.put(onPlayWin, rootpath + fileName);
            Toast.makeText(HnsRealVideoPlayActivity.this, "录制开始！", Toast.LENGTH_LONG).show();
        }
        // The record icon is refreshed from the focused player, not from onPlayWin.
        updatePlayView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session hooks. onResume and onPause are kept as a pair so each resume has a
        // matching pause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void setMuteEnable(MediaView v) {
        if (v != null) {
            boolean isMute = v.getMuteState();
            if (!isMute) {
                CloseMic();
            }
            v.enableVolume(!isMute);
            updatePlayView();
        }
    }

    /**
     * Shows the seven limits in a fixed order. The checked row comes from playTime.getIndex(), and
     * the chosen row is turned back with getPlayTimeByIndex(which), so this array order must match
     * the indices PlayTime uses.
     */
    private void ShowSelectPlayTimeDialog() {
        String[] status = {
                PlayTime.ONE_MINUTE.getTime(),
                PlayTime.THREE_MINUTE.getTime(),
                PlayTime.FIVE_MINUTE.getTime(),
                PlayTime.TEN_MINUTE.getTime(),
                PlayTime.FIFTEEN_MINUTE.getTime(),
                PlayTime.TWENTY_MINUTE.getTime(),
                PlayTime.THIRTY_MINUTE.getTime()
        };
        AlertDialog.Builder dialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        dialog.setTitle("选择播放时长");
        dialog.setSingleChoiceItems(status, playTime.getIndex(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Playback is stopped before the new limit is stored, so no timer armed with the
                // old limit can fire later.
                StopAV();
                playTime = PlayTime.getPlayTimeByIndex(which);
                dialog.dismiss();
            }
        });
        Dialog dialog2 = dialog.create();
        dialog2.show();
    }

    /**
     * Opens talkback. Without the audio permission it asks for it and returns, so the user presses
     * mic again once it is granted.
     */
    private void OpenMic() {
        if (!PermissionUtil.isGranted(this, Manifest.permission.RECORD_AUDIO)) {
            PermissionUtil.requestPermission(this, Manifest.permission.RECORD_AUDIO, 255);
            return;
        }
        // A second press while talkback is open changes nothing. Players are muted before the call
        // starts, so their audio does not mix with the talk session.
        if (mTalkback == null) {
            mTalkback = new TalkBack(this, mDevIdno, binding.cameraPreview);
            disableAllVolume();
            mTalkback.CallStartTalk();

            binding.mic.setImageResource(R.mipmap.mic);
            binding.mic2.setImageResource(R.mipmap.mic);
            mIsMic = true;
        }
    }

    /**
     * Ends talkback and resets the mic icons. Player sound is not restored here; the next setSound
     * does that.
     */
    private void CloseMic() {
        if (mTalkback != null) {
            mTalkback.onDestory();
            mTalkback = null;
            binding.mic.setImageResource(R.mipmap.mic_off);
            binding.mic2.setImageResource(R.mipmap.mic_off);
            mIsMic = false;
        }
    }

    /**
     * Sets the play, record and voice icons of both bars from the focused player and the sound
     * switch. It does nothing when the focused tile has no player. Each toggle method calls it
     * afterwards.
     */
    private void updatePlayView() {
        if (currentRealPlay != null) {
            if (currentRealPlay.isPlaying()) {
                binding.monitor.setImageResource(R.mipmap.monitor_stop);
                binding.monitor2.setImageResource(R.mipmap.monitor_stop);
            } else {
                binding.monitor.setImageResource(R.mipmap.monitor_start);
                binding.monitor2.setImageResource(R.mipmap.monitor_start);
            }

            if (currentRealPlay.getMediaView().getRecState()) {
                binding.luxiang.setImageResource(R.mipmap.luxiang_stop);
                binding.luxiang2.setImageResource(R.mipmap.luxiang_stop);
            } else {
                binding.luxiang.setImageResource(R.mipmap.luxiang_start);
                binding.luxiang2.setImageResource(R.mipmap.luxiang_start);
            }

            if (mIsSouding) {
                binding.voice.setImageResource(R.mipmap.voice);
                binding.voice2.setImageResource(R.mipmap.voice);
            } else {
                binding.voice.setImageResource(R.mipmap.voice_off);
                binding.voice2.setImageResource(R.mipmap.voice_off);
            }
        }
    }

    /**
     * Sets only currentVv; callers assign currentRealPlay themselves.
     */
    private void updateFacus(MediaView v1) {
        currentVv = v1;
    }

    /**
     * Single-tile view for tile 9. Its container gets the red border and stays visible, the other
     * eight are hidden, and only llLine3 is kept, so the chosen tile is the one view left.
     */
    private void SwitchCH9() {
        updateFacus(binding.imageView9);
        binding.relative9.setBackgroundResource(R.drawable.bg_black_red_border);
        binding.relative2.setBackgroundResource(R.drawable.bg_black_gray_border);
        binding.relative3.setBackgroundResource(R.drawable.bg_black_gray_border);
        binding.relative1.setBackgroundResource(R.drawable.bg_black_gray_border);

        binding.relative5.setBackgroundResource(R.drawable.bg_black_gray_border);
        binding.relative4.setBackgroundResource(R.drawable.bg_black_gray_border);
        binding.relative7.setBackgroundResource(R.drawable.bg_black_gray_border);
        binding.relative8.setBackgroundResource(R.drawable.bg_black_gray_border);
        binding.relative6.setBackgroundResource(R.drawable.bg_black_gray_border);

        binding.relative9.setVisibility(View.VISIBLE);
        binding.relative2.setVisibility(View.GONE);
        binding.relative3.setVisibility(View.GONE);
        binding.relative1.setVisibility(View.GONE);

        binding.relative5.setVisibility(View.GONE);
        binding.relative7.setVisibility(View.GONE);
        binding.relative8.setVisibility(View.GONE);
        binding.relative6.setVisibility(View.GONE);

        binding.llLine1.setVisibility(View.GONE);
        binding.llLine3.setVisibility(View.VISIBLE);
        binding.llLine2.setVisibility(View.GONE);

    }

    /**
     * Single-tile view for tile 8, keeping llLine2 visible.
     */
    private void SwitchCH8() {
        updateFacus(binding.imageView8);
        binding.relative8.setBackgroundResource(R.drawable.bg_black_red_border);
        binding.relative1.setBackgroundResource(R.drawable.bg_black_gray_border);
        binding.relative2.setBackgroundResource(R.drawable.bg_black_gray_border);
        binding.relative3.setBackgroundResource(R.drawable.bg_black_gray_border);
        binding.relative4.setBackgroundResource(R.drawable.bg_black_gray_border);
        binding.relative5.setBackgroundResource(R.drawable.bg_black_gray_border);
        binding.relative6.setBackgroundResource(R.drawable.bg_black_gray_border);
        binding.relative7.setBackgroundResource(R.drawable.bg_black_gray_border);
        binding.relative9.setBackgroundResource(R.drawable.bg_black_gray_border);

        binding.relative8.setVisibility(View.VISIBLE);
        binding.relative1.setVisibility(View.GONE);
        binding.relative2.setVisibility(View.GONE);
        binding.relative3.setVisibility(View.GONE);
        binding.relative4.setVisibility(View.GONE);
        binding.relative5.setVisibility(View.GONE);
        binding.relative6.setVisibility(View.GONE);
        binding.relative7.setVisibility(View.GONE);
        binding.relative9.setVisibility(View.GONE);

        binding.llLine1.setVisibility(View.GONE);
        binding.llLine3.setVisibility(View.GONE);
        binding.llLine2.setVisibility(View.VISIBLE);
    }

    /**
     * Single-tile view for tile 7, keeping llLine1 visible. Its player also becomes the focused
     * player.
     */
    private void SwitchCH7() {
        updateFacus(binding.imageView7);
        currentVv = binding.imageView7;
        currentRealPlay = mRealPlay7;

        binding.relative7.setBackgroundResource(R.drawable.bg_black_red_border);

        binding.relative2.setBackgroundResource(R.drawable.bg_black_gray_border);
        binding.relative3.setBackgroundResource(R.drawable.bg_black_gray_border);
        binding.relative1.setBackgroundResource(R.drawable.bg_black_gray_border);
        binding.relative5.setBackgroundResource(R.drawable.bg_black_gray_border);
        binding.relative4.setBackgroundResource(R.drawable.bg_black_gray_border);
        binding.relative9.setBackgroundResource(R.drawable.bg_black_gray_border);
        binding.relative8.setBackgroundResource(R.drawable.bg_black_gray_border);
        binding.relative6.setBackgroundResource(R.drawable.bg_black_gray_border);


        binding.relative7.setVisibility(View.VISIBLE);
        binding.relative2.setVisibility(View.GONE);
        binding.relative3.setVisibility(View.GONE);
        binding.relative1.setVisibility(View.GONE);

        binding.relative5.setVisibility(View.GONE);
        binding.relative9.setVisibility(View.GONE);
        binding.relative8.setVisibility(View.GONE);
        binding.relative6.setVisibility(View.GONE);

        binding.llLine1.setVisibility(View.VISIBLE);
        binding.llLine3.setVisibility(View.GONE);
        binding.llLine2.setVisibility(View.GONE);
    }

    /**
     * Single-tile view for tile 6, keeping llLine3 visible.
     */
    private void SwitchCH6() {
        updateFacus(binding.imageView6);
        currentVv = binding.imageView6;
        currentRealPlay = mRealPlay6;
        binding.relative6.setBackgroundResource(R.drawable.bg_black_red_border);

        binding.relative2.setBackgroundResource(R.drawable.bg_black_gray_border);
        binding.relative3.setBackgroundResource(R.drawable.bg_black_gray_border);
        binding.relative1.setBackgroundResource(R.drawable.bg_black_gray_border);
        binding.relative5.setBackgroundResource(R.drawable.bg_black_gray_border);
        binding.relative4.setBackgroundResource(R.drawable.bg_black_gray_border);
        binding.relative7.setBackgroundResource(R.drawable.bg_black_gray_border);
        binding.relative8.setBackgroundResource(R.drawable.bg_black_gray_border);
        binding.relative9.setBackgroundResource(R.drawable.bg_black_gray_border);

        binding.relative6.setVisibility(View.VISIBLE);
        binding.relative2.setVisibility(View.GONE);
        binding.relative3.setVisibility(View.GONE);
        binding.relative1.setVisibility(View.GONE);
        binding.relative5.setVisibility(View.GONE);
        binding.relative4.setVisibility(View.GONE);
        binding.relative7.setVisibility(View.GONE);
        binding.relative8.setVisibility(View.GONE);
        binding.relative9.setVisibility(View.GONE);

        binding.llLine1.setVisibility(View.GONE);
        binding.llLine3.setVisibility(View.VISIBLE);
        binding.llLine2.setVisibility(View.GONE);
    }

    /**
     * Single-tile view for tile 5, keeping llLine3 visible.
     */
    private void SwitchCH5() {
        updateFacus(binding.imageView5);
        currentVv = binding.imageView5;
        currentRealPlay = mRealPlay5;
        binding.relative5.setBackgroundResource(R.drawable.bg_black_red_border);

        binding.relative2.setBackgroundResource(R.drawable.bg_black_gray_border);
        binding.relative3.setBackgroundResource(R.drawable.bg_black_gray_border);
        binding.relative1.setBackgroundResource(R.drawable.bg_black_gray_border);
        binding.relative4.setBackgroundResource(R.drawable.bg_black_gray_border);
        binding.relative6.setBackgroundResource(R.drawable.bg_black_gray_border);
        binding.relative7.setBackgroundResource(R.drawable.bg_black_gray_border);
        binding.relative8.setBackgroundResource(R.drawable.bg_black_gray_border);
        binding.relative9.setBackgroundResource(R.drawable.bg_black_gray_border);

        binding.relative5.setVisibility(View.VISIBLE);
        binding.relative2.setVisibility(View.GONE);
        binding.relative3.setVisibility(View.GONE);
        binding.relative1.setVisibility(View.GONE);
        binding.relative4.setVisibility(View.GONE);
        binding.relative6.setVisibility(View.GONE);
        binding.relative7.setVisibility(View.GONE);
        binding.relative8.setVisibility(View.GONE);
        binding.relative9.setVisibility(View.GONE);

        binding.llLine1.setVisibility(View.GONE);
        binding.llLine3.setVisibility(View.VISIBLE);
        binding.llLine2.setVisibility(View.GONE);
    }

    /**
     * Restores the grid after single-tile view. It shows the containers and lines that the same
     * count used in initViewPlay.
     */
    private void ShowAllChannel() {
        if (chanelSize == 1) {
            binding.llLine1.setVisibility(View.VISIBLE);
            binding.llLine2.setVisibility(View.GONE);
            binding.llLine3.setVisibility(View.GONE);
            // With one channel, the second tile's view itself is hidden, not just its container.
            binding.imageView2.setVisibility(View.GONE);
        } else if (chanelSize == 2) {
            binding.relative2.setVisibility(View.VISIBLE);
            binding.relative4.setVisibility(View.GONE);
            binding.relative1.setVisibility(View.VISIBLE);
            binding.relative3.setVisibility(View.VISIBLE);
            binding.llLine1.setVisibility(View.VISIBLE);
            binding.llLine2.setVisibility(View.GONE);
            binding.llLine3.setVisibility(View.GONE);
        } else if (chanelSize == 3) {
            // Containers are hidden first and the three used ones shown afterwards, so tile 4 ends
            // up visible even though it is set to GONE just above.
            binding.relative2.setVisibility(View.GONE);
            binding.relative4.setVisibility(View.GONE);
            binding.relative6.setVisibility(View.GONE);
            binding.relative1.setVisibility(View.VISIBLE);
            binding.relative3.setVisibility(View.VISIBLE);
            binding.relative4.setVisibility(View.VISIBLE);
            binding.llLine1.setVisibility(View.VISIBLE);
            binding.llLine2.setVisibility(View.VISIBLE);
            binding.llLine3.setVisibility(View.GONE);
        } else if (chanelSize == 5) {
            binding.relative1.setVisibility(View.VISIBLE);
            binding.relative2.setVisibility(View.GONE);
            binding.relative3.setVisibility(View.VISIBLE);
            binding.relative4.setVisibility(View.VISIBLE);
            binding.relative5.setVisibility(View.VISIBLE);
            binding.relative6.setVisibility(View.VISIBLE);
            binding.llLine1.setVisibility(View.VISIBLE);
            binding.llLine2.setVisibility(View.VISIBLE);
            binding.llLine3.setVisibility(View.VISIBLE);
        } else if (chanelSize == 4) {
            binding.relative1.setVisibility(View.VISIBLE);
            binding.relative2.setVisibility(View.VISIBLE);
            binding.relative3.setVisibility(View.VISIBLE);
            binding.relative4.setVisibility(View.VISIBLE);
            binding.llLine1.setVisibility(View.VISIBLE);
            binding.llLine2.setVisibility(View.VISIBLE);
            binding.llLine3.setVisibility(View.GONE);
        } else if (chanelSize == 7) {
            binding.relative1.setVisibility(View.VISIBLE);
            binding.relative2.setVisibility(View.VISIBLE);
            binding.relative3.setVisibility(View.VISIBLE);
            binding.relative4.setVisibility(View.VISIBLE);
            binding.relative5.setVisibility(View.VISIBLE);
            binding.relative6.setVisibility(View.VISIBLE);
            binding.relative7.setVisibility(View.VISIBLE);
            binding.relative8.setVisibility(View.VISIBLE);
            binding.relative9.setVisibility(View.VISIBLE);
            binding.llLine1.setVisibility(View.VISIBLE);
            binding.llLine2.setVisibility(View.VISIBLE);
            binding.llLine3.setVisibility(View.VISIBLE);
        } else if (chanelSize == 8) {
            binding.relative1.setVisibility(View.VISIBLE);
            binding.relative2.setVisibility(View.VISIBLE);
            binding.relative3.setVisibility(View.VISIBLE);
            binding.relative4.setVisibility(View.VISIBLE);
            binding.relative5.setVisibility(View.VISIBLE);
            binding.relative6.setVisibility(View.VISIBLE);
            binding.relative7.setVisibility(View.VISIBLE);
            binding.relative8.setVisibility(View.VISIBLE);
            binding.relative9.setVisibility(View.VISIBLE);
            binding.llLine1.setVisibility(View.VISIBLE);
            binding.llLine2.setVisibility(View.VISIBLE);
            binding.llLine3.setVisibility(View.VISIBLE);
        } else if (chanelSize == 9) {
            binding.relative1.setVisibility(View.VISIBLE);
            binding.relative2.setVisibility(View.VISIBLE);
            binding.relative3.setVisibility(View.VISIBLE);
            binding.relative4.setVisibility(View.VISIBLE);
            binding.relative5.setVisibility(View.VISIBLE);
            binding.relative6.setVisibility(View.VISIBLE);
            binding.relative7.setVisibility(View.VISIBLE);
            binding.relative8.setVisibility(View.VISIBLE);
            binding.relative9.setVisibility(View.VISIBLE);
            binding.llLine1.setVisibility(View.VISIBLE);
            binding.llLine2.setVisibility(View.VISIBLE);
            binding.llLine3.setVisibility(View.VISIBLE);
        } else {
            binding.relative1.setVisibility(View.VISIBLE);
            binding.relative2.setVisibility(View.VISIBLE);
            binding.relative3.setVisibility(View.VISIBLE);
            binding.relative4.setVisibility(View.VISIBLE);
            binding.relative5.setVisibility(View.GONE);
            binding.relative6.setVisibility(View.GONE);
            binding.relative7.setVisibility(View.VISIBLE);
            binding.relative8.setVisibility(View.VISIBLE);
            binding.relative9.setVisibility(View.GONE);
            binding.llLine1.setVisibility(View.VISIBLE);
            binding.llLine2.setVisibility(View.VISIBLE);
            binding.llLine3.setVisibility(View.GONE);
        }
    }

    /**
     * Single-tile view for tile 4, keeping llLine2 visible.
     */
    private void SwitchCH4() {
        updateFacus(binding.imageView4);
        currentVv = binding.imageView4;
        currentRealPlay = mRealPlay4;

        binding.relative4.setBackgroundResource(R.drawable.bg_black_red_border);

        binding.relative2.setBackgroundResource(R.drawable.bg_black_gray_border);
        binding.relative3.setBackgroundResource(R.drawable.bg_black_gray_border);
        binding.relative1.setBackgroundResource(R.drawable.bg_black_gray_border);
        binding.relative5.setBackgroundResource(R.drawable.bg_black_gray_border);
        binding.relative6.setBackgroundResource(R.drawable.bg_black_gray_border);
        binding.relative7.setBackgroundResource(R.drawable.bg_black_gray_border);
        binding.relative8.setBackgroundResource(R.drawable.bg_black_gray_border);
        binding.relative9.setBackgroundResource(R.drawable.bg_black_gray_border);

        binding.relative4.setVisibility(View.VISIBLE);
        binding.relative2.setVisibility(View.GONE);
        binding.relative3.setVisibility(View.GONE);
        binding.relative1.setVisibility(View.GONE);
        binding.relative5.setVisibility(View.GONE);
        binding.relative6.setVisibility(View.GONE);
        binding.relative7.setVisibility(View.GONE);
        binding.relative8.setVisibility(View.GONE);
        binding.relative9.setVisibility(View.GONE);

        binding.llLine1.setVisibility(View.GONE);
        binding.llLine3.setVisibility(View.GONE);
        binding.llLine2.setVisibility(View.VISIBLE);
    }

    /**
     * Single-tile view for tile 3, keeping llLine2 visible.
     */
    private void SwitchCH3() {
        updateFacus(binding.imageView3);
        currentVv = binding.imageView3;
        currentRealPlay = mRealPlay3;
        binding.relative3.setBackgroundResource(R.drawable.bg_black_red_border);

        binding.relative2.setBackgroundResource(R.drawable.bg_black_gray_border);
        binding.relative1.setBackgroundResource(R.drawable.bg_black_gray_border);
        binding.relative4.setBackgroundResource(R.drawable.bg_black_gray_border);
        binding.relative5.setBackgroundResource(R.drawable.bg_black_gray_border);
        binding.relative6.setBackgroundResource(R.drawable.bg_black_gray_border);
        binding.relative7.setBackgroundResource(R.drawable.bg_black_gray_border);
        binding.relative8.setBackgroundResource(R.drawable.bg_black_gray_border);
        binding.relative9.setBackgroundResource(R.drawable.bg_black_gray_border);

        binding.relative3.setVisibility(View.VISIBLE);
        binding.relative2.setVisibility(View.GONE);
        binding.relative1.setVisibility(View.GONE);
        binding.relative4.setVisibility(View.GONE);
        binding.relative5.setVisibility(View.GONE);
        binding.relative6.setVisibility(View.GONE);
        binding.relative7.setVisibility(View.GONE);
        binding.relative8.setVisibility(View.GONE);
        binding.relative9.setVisibility(View.GONE);
        binding.llLine1.setVisibility(View.GONE);
        binding.llLine3.setVisibility(View.GONE);
        binding.llLine2.setVisibility(View.VISIBLE);
    }

    /**
     * Single-tile view for tile 2, keeping llLine1 visible.
     */
    private void SwitchCH2() {
        updateFacus(binding.imageView2);
        currentVv = binding.imageView2;
        currentRealPlay = mRealPlay2;
        binding.relative2.setBackgroundResource(R.drawable.bg_black_red_border);

        binding.relative1.setBackgroundResource(R.drawable.bg_black_gray_border);
        binding.relative3.setBackgroundResource(R.drawable.bg_black_gray_border);
        binding.relative4.setBackgroundResource(R.drawable.bg_black_gray_border);
        binding.relative5.setBackgroundResource(R.drawable.bg_black_gray_border);
        binding.relative6.setBackgroundResource(R.drawable.bg_black_gray_border);
        binding.relative7.setBackgroundResource(R.drawable.bg_black_gray_border);
        binding.relative8.setBackgroundResource(R.drawable.bg_black_gray_border);
        binding.relative9.setBackgroundResource(R.drawable.bg_black_gray_border);

        binding.relative2.setVisibility(View.VISIBLE);
        binding.relative1.setVisibility(View.GONE);
        binding.relative3.setVisibility(View.GONE);
        binding.relative4.setVisibility(View.GONE);
        binding.relative5.setVisibility(View.GONE);
        binding.relative6.setVisibility(View.GONE);
        binding.relative7.setVisibility(View.GONE);
        binding.relative8.setVisibility(View.GONE);
        binding.relative9.setVisibility(View.GONE);
        binding.llLine1.setVisibility(View.VISIBLE);
        binding.llLine2.setVisibility(View.GONE);
        binding.llLine3.setVisibility(View.GONE);
    }

    /**
     * Single-tile view for tile 1, keeping llLine1 visible.
     */
    private void SwitchCH1() {
        updateFacus(binding.imageView1);
        currentVv = binding.imageView1;
        currentRealPlay = mRealPlay1;
        binding.relative1.setBackgroundResource(R.drawable.bg_black_red_border);
        binding.relative2.setBackgroundResource(R.drawable.bg_black_gray_border);
        binding.relative3.setBackgroundResource(R.drawable.bg_black_gray_border);
        binding.relative4.setBackgroundResource(R.drawable.bg_black_gray_border);
        binding.relative5.setBackgroundResource(R.drawable.bg_black_gray_border);
        binding.relative6.setBackgroundResource(R.drawable.bg_black_gray_border);
        binding.relative7.setBackgroundResource(R.drawable.bg_black_gray_border);
        binding.relative8.setBackgroundResource(R.drawable.bg_black_gray_border);
        binding.relative9.setBackgroundResource(R.drawable.bg_black_gray_border);

        binding.relative1.setVisibility(View.VISIBLE);
        binding.relative2.setVisibility(View.GONE);
        binding.relative3.setVisibility(View.GONE);
        binding.relative4.setVisibility(View.GONE);
        binding.relative5.setVisibility(View.GONE);
        binding.relative6.setVisibility(View.GONE);
        binding.relative7.setVisibility(View.GONE);
        binding.relative8.setVisibility(View.GONE);
        binding.relative9.setVisibility(View.GONE);

        binding.llLine1.setVisibility(View.VISIBLE);
        binding.llLine2.setVisibility(View.GONE);
        binding.llLine3.setVisibility(View.GONE);
    }


    /**
     * Brings back the top bar and the bottom control bar. HideCtrl hides them again later.
     */
    private void showTitleAndOperateButton() {
        binding.llFullQbottom.setVisibility(View.VISIBLE);
        binding.llTop.setVisibility(View.VISIBLE);
    }

    /**
     * The pending hide is removed before a new one is posted, so only the latest call's 3000 ms
     * delay counts.
     */
    private void HideCtrl() {
        handler.removeCallbacks(mhiderunable);
        handler.postDelayed(mhiderunable, 3000);
    }

    @Override
    public void onBackPressed() {
        // In single-tile view the back key returns to the grid; otherwise the default handling
        // closes the screen.
        if (IsSingleScreen) {
            onDbClick(currentVv, 0);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Directional gesture callbacks from the tiles are not acted on here.
     */
    @Override
    public void onMoveUp(MediaView v, int indexOfvv) {

    }

    @Override
    public void onMoveDown(MediaView v, int indexOfvv) {

    }

    @Override
    public void onMoveLeft(MediaView v, int indexOfvv) {

    }

    @Override
    public void onMoveRight(MediaView v, int indexOfvv) {

    }

    @Override
    public void onMoveStop(MediaView v, int indexOfvv) {

    }

    /**
     * A tap on a tile moves focus to it. currentVv and currentRealPlay are set together, the
     * tile's container gets the red border and the rest get gray. setSound then moves the audio to
     * the newly focused player.
     */
    @Override
    public void onClick(MediaView v, int indexOfvv) {
        updateFacus(v);
        if (v == binding.imageView1) {
            currentVv = binding.imageView1;
            currentRealPlay = mRealPlay1;
            binding.relative1.setBackgroundResource(R.drawable.bg_black_red_border);

            binding.relative2.setBackgroundResource(R.drawable.bg_black_gray_border);
            binding.relative3.setBackgroundResource(R.drawable.bg_black_gray_border);
            binding.relative4.setBackgroundResource(R.drawable.bg_black_gray_border);
            binding.relative5.setBackgroundResource(R.drawable.bg_black_gray_border);
            binding.relative6.setBackgroundResource(R.drawable.bg_black_gray_border);
            binding.relative7.setBackgroundResource(R.drawable.bg_black_gray_border);
            binding.relative8.setBackgroundResource(R.drawable.bg_black_gray_border);
            binding.relative9.setBackgroundResource(R.drawable.bg_black_gray_border);

        } else if (v == binding.imageView2) {
            currentVv = binding.imageView2;
            currentRealPlay = mRealPlay2;
            binding.relative2.setBackgroundResource(R.drawable.bg_black_red_border);

            binding.relative1.setBackgroundResource(R.drawable.bg_black_gray_border);
            binding.relative3.setBackgroundResource(R.drawable.bg_black_gray_border);
            binding.relative4.setBackgroundResource(R.drawable.bg_black_gray_border);
            binding.relative5.setBackgroundResource(R.drawable.bg_black_gray_border);
            binding.relative6.setBackgroundResource(R.drawable.bg_black_gray_border);
            binding.relative7.setBackgroundResource(R.drawable.bg_black_gray_border);
            binding.relative8.setBackgroundResource(R.drawable.bg_black_gray_border);
            binding.relative9.setBackgroundResource(R.drawable.bg_black_gray_border);
        } else if (v == binding.imageView3) {
            currentVv = binding.imageView3;
            currentRealPlay = mRealPlay3;
            binding.relative3.setBackgroundResource(R.drawable.bg_black_red_border);

            binding.relative2.setBackgroundResource(R.drawable.bg_black_gray_border);
            binding.relative1.setBackgroundResource(R.drawable.bg_black_gray_border);
            binding.relative4.setBackgroundResource(R.drawable.bg_black_gray_border);
            binding.relative5.setBackgroundResource(R.drawable.bg_black_gray_border);
            binding.relative6.setBackgroundResource(R.drawable.bg_black_gray_border);
            binding.relative7.setBackgroundResource(R.drawable.bg_black_gray_border);
            binding.relative8.setBackgroundResource(R.drawable.bg_black_gray_border);
            binding.relative9.setBackgroundResource(R.drawable.bg_black_gray_border);
        } else if (v == binding.imageView4) {
            currentVv = binding.imageView4;
            currentRealPlay = mRealPlay4;
            binding.relative4.setBackgroundResource(R.drawable.bg_black_red_border);

            binding.relative2.setBackgroundResource(R.drawable.bg_black_gray_border);
            binding.relative3.setBackgroundResource(R.drawable.bg_black_gray_border);
            binding.relative1.setBackgroundResource(R.drawable.bg_black_gray_border);
            binding.relative5.setBackgroundResource(R.drawable.bg_black_gray_border);
            binding.relative6.setBackgroundResource(R.drawable.bg_black_gray_border);
            binding.relative7.setBackgroundResource(R.drawable.bg_black_gray_border);
            binding.relative8.setBackgroundResource(R.drawable.bg_black_gray_border);
            binding.relative9.setBackgroundResource(R.drawable.bg_black_gray_border);
        } else if (v == binding.imageView5) {
            currentVv = binding.imageView5;
            currentRealPlay = mRealPlay5;
            binding.relative4.setBackgroundResource(R.drawable.bg_black_gray_border);

            binding.relative2.setBackgroundResource(R.drawable.bg_black_gray_border);
            binding.relative3.setBackgroundResource(R.drawable.bg_black_gray_border);
            binding.relative1.setBackgroundResource(R.drawable.bg_black_gray_border);
            binding.relative5.setBackgroundResource(R.drawable.bg_black_red_border);
            binding.relative6.setBackgroundResource(R.drawable.bg_black_gray_border);
            binding.relative7.setBackgroundResource(R.drawable.bg_black_gray_border);
            binding.relative8.setBackgroundResource(R.drawable.bg_black_gray_border);
            binding.relative9.setBackgroundResource(R.drawable.bg_black_gray_border);
        } else if (v == binding.imageView6) {
            currentVv = binding.imageView6;
            currentRealPlay = mRealPlay6;
            binding.relative4.setBackgroundResource(R.drawable.bg_black_gray_border);

            binding.relative2.setBackgroundResource(R.drawable.bg_black_gray_border);
            binding.relative3.setBackgroundResource(R.drawable.bg_black_gray_border);
            binding.relative1.setBackgroundResource(R.drawable.bg_black_gray_border);
            binding.relative5.setBackgroundResource(R.drawable.bg_black_gray_border);
            binding.relative6.setBackgroundResource(R.drawable.bg_black_red_border);
            binding.relative7.setBackgroundResource(R.drawable.bg_black_gray_border);
            binding.relative8.setBackgroundResource(R.drawable.bg_black_gray_border);
            binding.relative9.setBackgroundResource(R.drawable.bg_black_gray_border);
        } else if (v == binding.imageView7) {
            currentVv = binding.imageView7;
            currentRealPlay = mRealPlay7;
            binding.relative4.setBackgroundResource(R.drawable.bg_black_gray_border);

            binding.relative2.setBackgroundResource(R.drawable.bg_black_gray_border);
            binding.relative3.setBackgroundResource(R.drawable.bg_black_gray_border);
            binding.relative1.setBackgroundResource(R.drawable.bg_black_gray_border);
            binding.relative5.setBackgroundResource(R.drawable.bg_black_gray_border);
            binding.relative6.setBackgroundResource(R.drawable.bg_black_gray_border);
            binding.relative7.setBackgroundResource(R.drawable.bg_black_red_border);
            binding.relative8.setBackgroundResource(R.drawable.bg_black_gray_border);
            binding.relative9.setBackgroundResource(R.drawable.bg_black_gray_border);
        } else if (v == binding.imageView8) {
            currentVv = binding.imageView8;
            currentRealPlay = mRealPlay8;
            binding.relative4.setBackgroundResource(R.drawable.bg_black_gray_border);

            binding.relative2.setBackgroundResource(R.drawable.bg_black_gray_border);
            binding.relative3.setBackgroundResource(R.drawable.bg_black_gray_border);
            binding.relative1.setBackgroundResource(R.drawable.bg_black_gray_border);
            binding.relative5.setBackgroundResource(R.drawable.bg_black_gray_border);
            binding.relative6.setBackgroundResource(R.drawable.bg_black_gray_border);
            binding.relative7.setBackgroundResource(R.drawable.bg_black_gray_border);
            binding.relative8.setBackgroundResource(R.drawable.bg_black_red_border);
            binding.relative9.setBackgroundResource(R.drawable.bg_black_gray_border);
        } else if (v == binding.imageView9) {
            currentVv = binding.imageView9;
            currentRealPlay = mRealPlay9;
            binding.relative4.setBackgroundResource(R.drawable.bg_black_gray_border);

            binding.relative2.setBackgroundResource(R.drawable.bg_black_gray_border);
            binding.relative3.setBackgroundResource(R.drawable.bg_black_gray_border);
            binding.relative1.setBackgroundResource(R.drawable.bg_black_gray_border);
            binding.relative5.setBackgroundResource(R.drawable.bg_black_gray_border);
            binding.relative6.setBackgroundResource(R.drawable.bg_black_gray_border);
            binding.relative7.setBackgroundResource(R.drawable.bg_black_gray_border);
            binding.relative8.setBackgroundResource(R.drawable.bg_black_gray_border);
            binding.relative9.setBackgroundResource(R.drawable.bg_black_red_border);
        }
        setSound(currentRealPlay);
    }

    /**
     * Enters single-tile view for the given tile or returns to the grid, depending on
     * IsSingleScreen.
     */
    @Override
    public void onDbClick(MediaView v, int indexOfvv) {
        if (!IsSingleScreen) {
            if (v == binding.imageView1) {
                SwitchCH1();
            } else if (v == binding.imageView2) {
                SwitchCH2();
            } else if (v == binding.imageView3) {
                SwitchCH3();
            } else if (v == binding.imageView4) {
                SwitchCH4();
            } else if (v == binding.imageView5) {
                SwitchCH5();
            } else if (v == binding.imageView6) {
                SwitchCH6();
            } else if (v == binding.imageView7) {
                SwitchCH7();
            } else if (v == binding.imageView8) {
                SwitchCH8();
            } else if (v == binding.imageView9) {
                SwitchCH9();
            }
            // For counts below 7 the top and bottom bars are hidden again, and the compact
            // controls are shown in either case.
            if (chanelSize < 7) {
                binding.top.setVisibility(View.GONE);
                binding.llBottom.setVisibility(View.GONE);
                showTitleAndOperateButton();
            } else {
                showTitleAndOperateButton();
            }
            // The button icon is swapped so it shows the action the next press will take.
            binding.quanpin.setImageResource(R.mipmap.xiappin);
            binding.quanpin2.setImageResource(R.mipmap.xiappin);
        } else {
            ShowAllChannel();
            if (chanelSize < 7) {
                binding.top.setVisibility(View.GONE);
                binding.llBottom.setVisibility(View.GONE);
                showTitleAndOperateButton();
            }
            binding.quanpin.setImageResource(R.mipmap.quanpin);
            binding.quanpin2.setImageResource(R.mipmap.quanpin);
        }
        // The flag flips after the branch, so the branch above tested the state before this call.
        IsSingleScreen = !IsSingleScreen;
        // Sound is reapplied, because entering single view for tiles 1 to 7 also changes
        // currentRealPlay.
        setSound(currentRealPlay);
    }

    @Override
    public boolean onTouchEventMediaView(MotionEvent event) {
        // A touch-down shows the controls and holds them while the finger moves. Lifting clears
        // IsTouch and schedules the hide 3 s later.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                showTitleAndOperateButton();
                IsTouch = true;
                break;
            case MotionEvent.ACTION_UP:
                IsTouch = false;
                HideCtrl();
                break;
            case MotionEvent.ACTION_MOVE:
                IsTouch = true;
                break;
            default:
                break;
        }
        return false;
    }


    /**
     * No overlay is drawn on the video.
     */
    @Override
    public void onDrawVideo(Canvas canvas, int width, int height, Paint paint) {

    }

    /**
     * Prepared events are received but not used.
     */
    @Override
    public void onPrepared(IMediaPlayer mp) {

    }

    /**
     * Mutes every existing player, then, if the sound switch is on, plays sound on the focused
     * player only. At most one tile has audio afterwards.
     */
    public void setSound(RealPlay player) {
        if (mRealPlay1 != null) {
            mRealPlay1.stopSound();
        }
        if (mRealPlay2 != null) {
            mRealPlay2.stopSound();
        }
        if (mRealPlay3 != null) {
            mRealPlay3.stopSound();
        }
        if (mRealPlay4 != null) {
            mRealPlay4.stopSound();
        }
        if (mRealPlay5 != null) {
            mRealPlay5.stopSound();
        }
        if (mRealPlay6 != null) {
            mRealPlay6.stopSound();
        }
        if (mRealPlay7 != null) {
            mRealPlay7.stopSound();
        }
        if (mRealPlay8 != null) {
            mRealPlay8.stopSound();
        }
        if (mRealPlay9 != null) {
            mRealPlay9.stopSound();
        }
        // With no focused player, every tile stays muted.
        if (currentRealPlay != null) {
            if (mIsSouding) {
                currentRealPlay.playSound();
            } else {
                currentRealPlay.stopSound();
            }
        }
        updatePlayView();

    }
}
