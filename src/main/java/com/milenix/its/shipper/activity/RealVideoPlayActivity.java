/*
 * Plays live video from one device's camera channels in a grid of up to nine VideoView tiles, each
 * driven by its own RealPlay player, and lets the user start, stop, record, snapshot, listen to
 * and talk back on them. onCreate reads the launch extras and lays out the grid for the channel
 * count, then StartAV binds tiles to channels and starts them, while StartAVn/StopAVn pairs toggle
 * single tiles through per-tile flags. The focused tile (currentVv with currentRealPlay) receives
 * the toolbar buttons, and a double tap switches between the grid and one landscape tile. A
 * main-thread Handler stops playback once the chosen play time has passed.
 */
package com.milenix.its.shipper.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.babelstar.gviewer.NetClient;
import com.baidu.panosdk.plugin.indoor.util.ScreenUtils;
import com.milenix.its.shipper.R;
import com.milenix.its.shipper.Video.bean.DeviceInfo;
import com.milenix.its.shipper.Video.bean.MobileLogin;
import com.milenix.its.shipper.databinding.ActivityRealVideoPlayBinding;
import com.milenix.its.shipper.enuma.PlayTime;
import com.milenix.its.shipper.http.VideoHttpMethods;
import com.milenix.its.shipper.utils.CommonUtil;
import com.milenix.its.shipper.utils.Helper;
import com.milenix.its.shipper.utils.NetworkUtils;
import com.milenix.its.shipper.utils.PermissionUtil;
import com.milenix.its.shipper.utils.SharePreferencesUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import net.babelstar.common.play.RealPlay;
import net.babelstar.common.play.Talkback;
import net.babelstar.common.play.VideoView;

/**
 * 实时视频播放
 */
public class RealVideoPlayActivity extends AppCompatActivity implements View.OnClickListener, RealPlay.PlayListener, View.OnTouchListener {
    /**
     * Bundle keys written by the two static launchers and read back in initIntent. CHANEL carries
     * the channel list as one string, which initIntent turns into a list with
     * CommonUtil.Arrays2List.
     */
    private static final String CAR_NO = "carNo";
    private static final String DID = "DID";
    private static final String CHANEL_SIZE = "chanelSize";
    private static final String CHANEL = "chanls";
    private ActivityRealVideoPlayBinding binding;
    /**
     * Car number from the launch extras, used only for the device lookup in LoadCarDid. initIntent
     * overwrites the empty default, and the value becomes null if the extra was never put.
     */
    private String mCarNo = "";
    /**
     * Device id sent to every player's setViewInfo and to Talkback. StartAV returns early while it
     * is null or empty, because TextUtils.isEmpty treats null as empty, so no tile starts until it
     * is set.
     */
    private String mDevIdno;
    /**
     * Directory server host, passed as both server arguments of NetClient.SetDirSvr each time
     * updateServer runs.
     */
    private String mServer = "203.0.113.18";
    /**
     * One player per tile, created in initViewPlay. The fields stay null until then, so StopSound,
     * StopAV and the other methods that touch all nine can only run after initViewPlay, which
     * onCreate guarantees by its call order.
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
     * Grid-wide flag, set by StartAV and cleared by StopAV. The grid timer, OpenMic, TakePhoto and
     * the mic button check it, and StopAV runs its batch part only while it is true.
     */
    private boolean mIsStartAV = false;
    /**
     * Per-tile flags read by Play and by each StartAVn/StopAVn pair. StartAV sets all nine to
     * true, even for tiles the layout leaves idle, which is why StopAV6 and StopAV9 carry layout
     * exceptions.
     */
    private boolean mIsStartAV1 = false;
    private boolean mIsStartAV2 = false;
    private boolean mIsStartAV3 = false;
    private boolean mIsStartAV4 = false;
    private boolean mIsStartAV5 = false;
    private boolean mIsStartAV6 = false;
    private boolean mIsStartAV7 = false;
    private boolean mIsStartAV8 = false;
    private boolean mIsStartAV9 = false;
    /**
     * Set when recording starts. onDestroy reads it to decide whether to stop recording on the
     * focused player before the broader cleanup runs.
     */
    private boolean mIsPickVideo = false;
    /**
     * True while a Talkback session is open, kept in step by OpenMic and CloseMic. The mic button
     * reads it to choose between opening and closing.
     */
    private boolean mIsMic = false;
    private boolean mIsVoice = false;
    /**
     * True while one tile fills the screen. onDbClick flips it as its last step, so its branches
     * see the old value. It also gates swipe navigation, touch-driven bar toggling and what the
     * back key does.
     */
    private boolean IsSingleScreen = false;
    private boolean IsDefault = true;
    /**
     * Set by onBeginPlay from any player and cleared by StopAV. The mic button and TakePhoto need
     * both this and mIsStartAV, so they refuse until some player has reported onBeginPlay.
     */
    private boolean IsBegin = false;
    /**
     * Focused tile; initViewPlay starts it at tile 1. Play, TakePhoto and the full-screen and back
     * handling pick their target by comparing against it.
     */
    VideoView currentVv;
    /**
     * Player paired with currentVv; the voice, record and icon-refresh code acts on it. Every
     * focus change sets it next to currentVv.
     */
    private RealPlay currentRealPlay;
    /**
     * Non-null only while talkback is open; CloseMic sets it back to null.
     */
    private Talkback mTalkback;
    /**
     * Layout selector from the launch extras, expected between 1 and 9. Any other value, including
     * the default 0 when the extra is missing, matches no branch in initViewPlay or StartAV, so no
     * tile is configured.
     */
    private int chanelSize;
    /**
     * Channel numbers as strings, read only for sizes 1 to 6. Each entry goes through
     * Integer.parseInt, so a non-numeric entry throws. A list shorter than chanelSize throws on
     * get.
     */
    private List<String> chanels;
    private String mSession;

    /**
     * Without a channel count, all nine channels are shown, as the 7 to 9 channel layouts need no
     * channel list.
     */
    public static void startToRealVideoPlayActivity(Context context, String did, String carNo) {
        // The parameters here are device id then car number, the reverse of the five-argument
        // overload, so callers switching overloads must not keep the same argument order.
        Bundle bundle = new Bundle();
        bundle.putString(CAR_NO, carNo);
        bundle.putString(DID, did);
        // StartAV's nine-channel branch uses fixed channel indices and never reads chanels, so no
        // CHANEL extra is put here.
        bundle.putInt(CHANEL_SIZE, 9);
        Intent intent = new Intent(context, RealVideoPlayActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Car number comes before device id here. For sizes 1 to 6, chanls must yield at least
     * chanelSize channel numbers, because StartAV reads entries 0 to chanelSize - 1 without a
     * bounds check.
     */
    public static void startToRealVideoPlayActivity(Context context, String carNo, String did, int chanelSize, String chanls) {
        Bundle bundle = new Bundle();
        bundle.putString(CAR_NO, carNo);
        bundle.putString(DID, did);
        bundle.putInt(CHANEL_SIZE, chanelSize);
        bundle.putString(CHANEL, chanls);
        Intent intent = new Intent(context, RealVideoPlayActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android rejects window feature requests once content has been added, so the no-title
        // request comes before DataBindingUtil.setContentView. The fullscreen flag hides the
        // status bar for the video grid.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_real_video_play);
        // Asks for microphone access up front so talkback can start later. onCreate does not wait
        // for the answer, and OpenMic checks again and asks again if access is still missing.
        if (!PermissionUtil.isGranted(this, Manifest.permission.RECORD_AUDIO)) {
            PermissionUtil.requestPermission(this, Manifest.permission.RECORD_AUDIO, 0xFF);
        }
        // Order matters. initIntent must set chanelSize and chanels before initViewPlay lays out
        // the grid, and initViewPlay creates the players that initListener's buttons and
        // initData's StartAV rely on.
        initToolbar();
        initIntent();
        initViewPlay();
        initListener();
        initData();
    }

    private void initListener() {
        // Every button and its counterpart with a 2 suffix share onClick(View), which tells them
        // apart by identity. A new button therefore needs one line here and a branch there.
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
        // The IvPlay overlays are shown on stopped tiles. Tapping one starts that tile and then
        // focuses it.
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
    }

    @Override
    protected void onDestroy() {
        // Everything stops before super.onDestroy. StopAV also removes the pending play-time
        // callbacks so they cannot fire after the activity is gone, CloseMic ends talkback and
        // StopSound mutes every player.
        StopAV();
        CloseMic();
        StopSound();
        if (mIsPickVideo) {
            StopRecord();
        }
        // StopAV already ran these. Each checks its own flag and removing a callback twice has no
        // effect, so the repeat changes nothing.
        StopAV1();
        StopAV2();
        StopAV3();
        StopAV4();
        StopAV5();
        StopAV6();
        StopAV7();
        StopAV8();
        StopAV9();
        // stopRecord goes to every player whatever its state. This covers a tile that was
        // recording when focus moved elsewhere, since StopRecord above reaches only the focused
        // player.
        mRealPlay1.stopRecord();
        mRealPlay2.stopRecord();
        mRealPlay3.stopRecord();
        mRealPlay4.stopRecord();
        mRealPlay5.stopRecord();
        mRealPlay6.stopRecord();
        mRealPlay7.stopRecord();
        mRealPlay8.stopRecord();
        mRealPlay9.stopRecord();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow closes the activity. Other items fall through to the default
        // handling.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    private void initToolbar() {
        // An empty title keeps the toolbar label-free when it becomes the action bar.
        binding.toolbar.setTitle("");
        setSupportActionBar(binding.toolbar);
    }

    private void initData() {
        // The network client has to be initialized before StartAV, which configures the directory
        // server and opens streams through it.
        NetClient.Initialize("/mnt/sdcard/");
        StartAV();
    }

    private void LoginBackPlayServer() {
        // The result goes to loginMobibleObserver. On a non-empty session id, that observer
        // presses the monitor button.
        VideoHttpMethods.getInstance().LoginAction_loginMobile(loginMobibleObserver);
    }

    private void LoadCarDid() {
        // Looks up the device for mCarNo using the stored video session, and deviceObserver then
        // starts playback with the first device found. Without a connection, only an error message
        // is shown and nothing starts.
        if (NetworkUtils.isConnected(this)) {
            VideoHttpMethods.getInstance().getDeviceByVehicle(deviceObserver, SharePreferencesUtil.getVideoSession(this), mCarNo);
        } else {
            Helper.showMsg(this, getResources().getString(R.string.error_net2));
        }
    }

    private void initViewPlay() {
        // All nine players are created whatever the channel count, so the methods that touch every
        // player never meet null once this has run.
        mRealPlay1 = new RealPlay(this);
        mRealPlay2 = new RealPlay(this);
        mRealPlay3 = new RealPlay(this);
        mRealPlay4 = new RealPlay(this);
        mRealPlay5 = new RealPlay(this);
        mRealPlay6 = new RealPlay(this);
        mRealPlay7 = new RealPlay(this);
        mRealPlay8 = new RealPlay(this);
        mRealPlay9 = new RealPlay(this);
        // Hides the tiles and rows the layout does not use. Per the SwitchCH methods, llLine1
        // holds tiles 1, 2 and 7, llLine2 holds 3, 4 and 8, and llLine3 holds 5, 6 and 9. With one
        // channel only tile 1 shows; row 2 is INVISIBLE rather than GONE, so it keeps its space
        // and tile 1 stays at grid size.
        if (chanelSize == 1) {
            binding.llLine2.setVisibility(View.INVISIBLE);
            binding.llLine3.setVisibility(View.GONE);
            binding.relative2.setVisibility(View.GONE);
        } else if (chanelSize == 2) {
            binding.relative2.setVisibility(View.GONE);
            binding.relative4.setVisibility(View.GONE);
            binding.llLine3.setVisibility(View.GONE);
        } else if (chanelSize == 3) {
            binding.relative2.setVisibility(View.GONE);
            binding.relative4.setVisibility(View.GONE);
            binding.relative6.setVisibility(View.GONE);
            mRealPlay1.setHorizontalExtend(true);
            mRealPlay3.setHorizontalExtend(true);
            mRealPlay5.setHorizontalExtend(true);
        } else if (chanelSize == 5 || chanelSize == 6) {
            binding.llLine1.setLayoutParams(new LinearLayout.LayoutParams(-1, ScreenUtils.percentWidth(0.4f, this)));
            binding.llLine2.setLayoutParams(new LinearLayout.LayoutParams(-1, ScreenUtils.percentWidth(0.4f, this)));
            binding.llLine3.setLayoutParams(new LinearLayout.LayoutParams(-1, ScreenUtils.percentWidth(0.4f, this)));
        } else if (chanelSize == 4) {
            binding.llLine1.setLayoutParams(new LinearLayout.LayoutParams(-1, ScreenUtils.percentWidth(0.4f, this)));
            binding.llLine2.setLayoutParams(new LinearLayout.LayoutParams(-1, ScreenUtils.percentWidth(0.4f, this)));
            binding.llLine3.setVisibility(View.INVISIBLE);
        } else if (chanelSize == 7) {
            // Seven channels show all nine containers, swap top and llBottom for llTop and
            // llFullQbottom, extend every player and force landscape. llFullQbottom is made
            // VISIBLE here, so the showTitleAndOperateButton call at the end of this method flips
            // both bars back to GONE until a tile is touched.
            binding.relative7.setVisibility(View.VISIBLE);
            binding.relative8.setVisibility(View.VISIBLE);
            binding.relative9.setVisibility(View.VISIBLE);
            binding.top.setVisibility(View.GONE);
            binding.llTop.setVisibility(View.VISIBLE);
            binding.llFullQbottom.setVisibility(View.VISIBLE);
            binding.llBottom.setVisibility(View.GONE);
            mRealPlay1.setHorizontalExtend(true);
            mRealPlay2.setHorizontalExtend(true);
            mRealPlay3.setHorizontalExtend(true);
            mRealPlay4.setHorizontalExtend(true);
            mRealPlay5.setHorizontalExtend(true);
            mRealPlay6.setHorizontalExtend(true);
            mRealPlay7.setHorizontalExtend(true);
            mRealPlay8.setHorizontalExtend(true);
            mRealPlay9.setHorizontalExtend(true);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (chanelSize == 8) {
            // Eight and nine channels set up the same as seven, and also stretch llVideocontent to
            // MATCH_PARENT in both directions.
            binding.relative7.setVisibility(View.VISIBLE);
            binding.relative8.setVisibility(View.VISIBLE);
            binding.relative9.setVisibility(View.VISIBLE);
            binding.top.setVisibility(View.GONE);
            binding.llTop.setVisibility(View.VISIBLE);
            binding.llFullQbottom.setVisibility(View.VISIBLE);
            binding.llBottom.setVisibility(View.GONE);
            mRealPlay1.setHorizontalExtend(true);
            mRealPlay2.setHorizontalExtend(true);
            mRealPlay3.setHorizontalExtend(true);
            mRealPlay4.setHorizontalExtend(true);
            mRealPlay5.setHorizontalExtend(true);
            mRealPlay6.setHorizontalExtend(true);
            mRealPlay7.setHorizontalExtend(true);
            mRealPlay8.setHorizontalExtend(true);
            mRealPlay9.setHorizontalExtend(true);
            binding.llVideocontent.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        } else if (chanelSize == 9) {
            binding.relative7.setVisibility(View.VISIBLE);
            binding.relative8.setVisibility(View.VISIBLE);
            binding.relative9.setVisibility(View.VISIBLE);
            binding.top.setVisibility(View.GONE);
            binding.llTop.setVisibility(View.VISIBLE);
            binding.llFullQbottom.setVisibility(View.VISIBLE);
            binding.llBottom.setVisibility(View.GONE);
            mRealPlay1.setHorizontalExtend(true);
            mRealPlay2.setHorizontalExtend(true);
            mRealPlay3.setHorizontalExtend(true);
            mRealPlay4.setHorizontalExtend(true);
            mRealPlay5.setHorizontalExtend(true);
            mRealPlay6.setHorizontalExtend(true);
            mRealPlay7.setHorizontalExtend(true);
            mRealPlay8.setHorizontalExtend(true);
            mRealPlay9.setHorizontalExtend(true);
            binding.llVideocontent.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // Tile 1 starts focused. A red border marks the focused container and a gray border the
        // others, matching currentVv and currentRealPlay below.
        binding.relative1.setBackgroundResource(R.drawable.bg_black_red_border);
        binding.imageView1.setDrawFocus(true);
        binding.imageView1.setIsFocus(false);
        binding.imageView2.setDrawFocus(true);
        binding.imageView3.setDrawFocus(true);
        binding.imageView4.setDrawFocus(true);
        binding.imageView5.setDrawFocus(true);
        binding.imageView6.setDrawFocus(true);
        binding.imageView7.setDrawFocus(true);
        binding.imageView8.setDrawFocus(true);
        binding.imageView9.setDrawFocus(true);
        // These touch listeners drive bar show and hide in onTouch. onTouch returns false, so each
        // VideoView still gets the same events for its own gesture handling.
        binding.imageView1.setOnTouchListener(this);
        binding.imageView2.setOnTouchListener(this);
        binding.imageView3.setOnTouchListener(this);
        binding.imageView4.setOnTouchListener(this);
        binding.imageView5.setOnTouchListener(this);
        binding.imageView6.setOnTouchListener(this);
        binding.imageView7.setOnTouchListener(this);
        binding.imageView8.setOnTouchListener(this);
        binding.imageView9.setOnTouchListener(this);
        mRealPlay1.setVideoView(binding.imageView1);
        mRealPlay2.setVideoView(binding.imageView2);
        mRealPlay3.setVideoView(binding.imageView3);
        mRealPlay4.setVideoView(binding.imageView4);
        mRealPlay5.setVideoView(binding.imageView5);
        mRealPlay6.setVideoView(binding.imageView6);
        mRealPlay7.setVideoView(binding.imageView7);
        mRealPlay8.setVideoView(binding.imageView8);
        mRealPlay9.setVideoView(binding.imageView9);
        currentVv = binding.imageView1;
        currentRealPlay = mRealPlay1;
        // Each player reports back through the listener methods in this class: onBeginPlay,
        // onClick, onDbClick, onMoveLeft, onMoveRight and onPtzCtrl.
        mRealPlay1.setPlayerListener(this);
        mRealPlay2.setPlayerListener(this);
        mRealPlay3.setPlayerListener(this);
        mRealPlay4.setPlayerListener(this);
        mRealPlay5.setPlayerListener(this);
        mRealPlay6.setPlayerListener(this);
        mRealPlay7.setPlayerListener(this);
        mRealPlay8.setPlayerListener(this);
        mRealPlay9.setPlayerListener(this);
        // Sets the speaker and mic icons to off before anything plays. Both calls need the players
        // created above.
        StopSound();
        CloseMic();
        // Only layouts above six channels toggle the bars here. Since their branch just made
        // llFullQbottom visible, the result is that both bars start hidden.
        if (chanelSize > 6) {
            showTitleAndOperateButton();
        }
    }

    protected void StartAV() {
        mIsStartAV = false;
        if (!mIsStartAV) {
            // updateServer points the client at the directory server and returns true, so in
            // practice only a missing device id stops the start at this point.
            if (!updateServer()) return;
            if (TextUtils.isEmpty(mDevIdno)) return;
            // Sizes 1 to 6 read the channel list. Each entry is a 1-based channel number, passed
            // as a 0-based index with a label built from the same entry. Example: chanels ["2",
            // "5"] at size 2 gives tile 1 index 1 labeled CH2 and tile 3 index 4 labeled CH5.
            if (chanelSize == 1) {
                mRealPlay1.setViewInfo(mDevIdno, mDevIdno, Integer.parseInt(chanels.get(0)) - 1, "CH" + chanels.get(0));
                mRealPlay1.setVideoBmpExtend(false);
                // The isViewing checks keep a tile that is already streaming from being restarted,
                // since this method also runs from the play-all button while some tiles play.
                if (!mRealPlay1.isViewing()) {
                    mRealPlay1.StartAV(false, true);
                }
            } else if (chanelSize == 2) {
                mRealPlay1.setViewInfo(mDevIdno, mDevIdno, Integer.parseInt(chanels.get(0)) - 1, "CH" + chanels.get(0));
                mRealPlay3.setViewInfo(mDevIdno, mDevIdno, Integer.parseInt(chanels.get(1)) - 1, "CH" + chanels.get(1));
                // Repeats the two-channel hiding from initViewPlay, since ShowAllChannel and the
                // SwitchCH methods also change these visibilities.
                binding.relative2.setVisibility(View.GONE);
                binding.relative4.setVisibility(View.GONE);
                binding.llLine3.setVisibility(View.GONE);
                mRealPlay1.setVideoBmpExtend(false);
                mRealPlay3.setVideoBmpExtend(false);
                if (!mRealPlay1.isViewing()) {
                    mRealPlay1.StartAV(false, true);
                }
                if (!mRealPlay3.isViewing()) {
                    mRealPlay3.StartAV(false, true);
                }
            } else if (chanelSize == 3) {
                mRealPlay1.setViewInfo(mDevIdno, mDevIdno, Integer.parseInt(chanels.get(0)) - 1, "CH" + chanels.get(0));
                mRealPlay3.setViewInfo(mDevIdno, mDevIdno, Integer.parseInt(chanels.get(1)) - 1, "CH" + chanels.get(1));
                mRealPlay5.setViewInfo(mDevIdno, mDevIdno, Integer.parseInt(chanels.get(2)) - 1, "CH" + chanels.get(2));
                mRealPlay1.setVideoBmpExtend(false);
                mRealPlay3.setVideoBmpExtend(false);
                mRealPlay5.setVideoBmpExtend(false);
                if (!mRealPlay1.isViewing()) {
                    mRealPlay1.StartAV(false, true);
                }
                if (!mRealPlay3.isViewing()) {
                    mRealPlay3.StartAV(false, true);
                }
                if (!mRealPlay5.isViewing()) {
                    mRealPlay5.StartAV(false, true);
                }
            } else if (chanelSize == 5) {
                // Five channels stream on tiles 1 to 5. Tile 6 gets fixed view info but is never
                // started, and StopAV6 and StopAV leave its play overlay hidden for this count.
                mRealPlay1.setViewInfo(mDevIdno, mDevIdno, Integer.parseInt(chanels.get(0)) - 1, "CH" + chanels.get(0));
                mRealPlay2.setViewInfo(mDevIdno, mDevIdno, Integer.parseInt(chanels.get(1)) - 1, "CH" + chanels.get(1));
                mRealPlay3.setViewInfo(mDevIdno, mDevIdno, Integer.parseInt(chanels.get(2)) - 1, "CH" + chanels.get(2));
                mRealPlay4.setViewInfo(mDevIdno, mDevIdno, Integer.parseInt(chanels.get(3)) - 1, "CH" + chanels.get(3));
                mRealPlay5.setViewInfo(mDevIdno, mDevIdno, Integer.parseInt(chanels.get(4)) - 1, "CH" + chanels.get(4));
                mRealPlay6.setViewInfo(mDevIdno, mDevIdno, 6, "CH6");
                mRealPlay1.setVideoBmpExtend(false);
                mRealPlay2.setVideoBmpExtend(false);
                mRealPlay3.setVideoBmpExtend(false);
                mRealPlay4.setVideoBmpExtend(false);
                mRealPlay5.setVideoBmpExtend(false);
                if (!mRealPlay1.isViewing()) {
                    mRealPlay1.StartAV(false, true);
                }
                if (!mRealPlay2.isViewing()) {
                    mRealPlay2.StartAV(false, true);
                }
                if (!mRealPlay3.isViewing()) {
                    mRealPlay3.StartAV(false, true);
                }
                if (!mRealPlay4.isViewing()) {
                    mRealPlay4.StartAV(false, true);
                }
                if (!mRealPlay5.isViewing()) {
                    mRealPlay5.StartAV(false, true);
                }

            } else if (chanelSize == 4) {
                // Four and six channels take their indices from the list but label tiles by
                // position. A list ["3", "4", "7", "8"] therefore shows index 2 labeled CH1 on
                // tile 1.
                mRealPlay1.setViewInfo(mDevIdno, mDevIdno, Integer.parseInt(chanels.get(0)) - 1, "CH1");
                mRealPlay2.setViewInfo(mDevIdno, mDevIdno, Integer.parseInt(chanels.get(1)) - 1, "CH2");
                mRealPlay3.setViewInfo(mDevIdno, mDevIdno, Integer.parseInt(chanels.get(2)) - 1, "CH3");
                mRealPlay4.setViewInfo(mDevIdno, mDevIdno, Integer.parseInt(chanels.get(3)) - 1, "CH4");
                mRealPlay1.setVideoBmpExtend(false);
                mRealPlay2.setVideoBmpExtend(false);
                mRealPlay3.setVideoBmpExtend(false);
                mRealPlay4.setVideoBmpExtend(false);
                if (!mRealPlay1.isViewing()) {
                    mRealPlay1.StartAV(false, true);
                }
                if (!mRealPlay2.isViewing()) {
                    mRealPlay2.StartAV(false, true);
                }
                if (!mRealPlay3.isViewing()) {
                    mRealPlay3.StartAV(false, true);
                }
                if (!mRealPlay4.isViewing()) {
                    mRealPlay4.StartAV(false, true);
                }
            } else if (chanelSize == 6) {
                mRealPlay1.setViewInfo(mDevIdno, mDevIdno, Integer.parseInt(chanels.get(0)) - 1, "CH1");
                mRealPlay2.setViewInfo(mDevIdno, mDevIdno, Integer.parseInt(chanels.get(1)) - 1, "CH2");
                mRealPlay3.setViewInfo(mDevIdno, mDevIdno, Integer.parseInt(chanels.get(2)) - 1, "CH3");
                mRealPlay4.setViewInfo(mDevIdno, mDevIdno, Integer.parseInt(chanels.get(3)) - 1, "CH4");
                mRealPlay5.setViewInfo(mDevIdno, mDevIdno, Integer.parseInt(chanels.get(4)) - 1, "CH5");
                mRealPlay6.setViewInfo(mDevIdno, mDevIdno, Integer.parseInt(chanels.get(5)) - 1, "CH6");
                mRealPlay1.setVideoBmpExtend(false);
                mRealPlay2.setVideoBmpExtend(false);
                mRealPlay3.setVideoBmpExtend(false);
                mRealPlay4.setVideoBmpExtend(false);
                mRealPlay5.setVideoBmpExtend(false);
                mRealPlay6.setVideoBmpExtend(false);
                if (!mRealPlay1.isViewing()) {
                    mRealPlay1.StartAV(false, true);
                }
                if (!mRealPlay2.isViewing()) {
                    mRealPlay2.StartAV(false, true);
                }
                if (!mRealPlay3.isViewing()) {
                    mRealPlay3.StartAV(false, true);
                }
                if (!mRealPlay4.isViewing()) {
                    mRealPlay4.StartAV(false, true);
                }
                if (!mRealPlay5.isViewing()) {
                    mRealPlay5.StartAV(false, true);
                }
                if (!mRealPlay6.isViewing()) {
                    mRealPlay6.StartAV(false, true);
                }
            } else if (chanelSize == 7) {
                // Seven to nine channels ignore the list and place indices 0 to 8 row by row:
                // tiles 1, 2, 7, then 3, 4, 8, then 5, 6, 9. Seven channels start only the tiles
                // holding indices 0 to 6, leaving tiles 6 and 9 idle, and eight channels leave
                // tile 9 idle.
                mRealPlay1.setViewInfo(mDevIdno, mDevIdno, 0, "CH1");
                mRealPlay2.setViewInfo(mDevIdno, mDevIdno, 1, "CH2");
                mRealPlay7.setViewInfo(mDevIdno, mDevIdno, 2, "CH3");
                mRealPlay3.setViewInfo(mDevIdno, mDevIdno, 3, "CH4");
                mRealPlay4.setViewInfo(mDevIdno, mDevIdno, 4, "CH5");
                mRealPlay8.setViewInfo(mDevIdno, mDevIdno, 5, "CH6");
                mRealPlay5.setViewInfo(mDevIdno, mDevIdno, 6, "CH7");
                mRealPlay6.setViewInfo(mDevIdno, mDevIdno, 7, "CH8");
                mRealPlay9.setViewInfo(mDevIdno, mDevIdno, 8, "CH9");
                mRealPlay1.setVideoBmpExtend(false);
                mRealPlay2.setVideoBmpExtend(false);
                mRealPlay7.setVideoBmpExtend(false);
                mRealPlay4.setVideoBmpExtend(false);
                mRealPlay5.setVideoBmpExtend(false);
                mRealPlay3.setVideoBmpExtend(false);
                mRealPlay8.setVideoBmpExtend(false);
                if (!mRealPlay1.isViewing()) {
                    mRealPlay1.StartAV(false, true);
                }
                if (!mRealPlay2.isViewing()) {
                    mRealPlay2.StartAV(false, true);
                }
                if (!mRealPlay3.isViewing()) {
                    mRealPlay3.StartAV(false, true);
                }
                if (!mRealPlay4.isViewing()) {
                    mRealPlay4.StartAV(false, true);
                }
                if (!mRealPlay5.isViewing()) {
                    mRealPlay5.StartAV(false, true);
                }
                if (!mRealPlay8.isViewing()) {
                    mRealPlay8.StartAV(false, true);
                }
                if (!mRealPlay7.isViewing()) {
                    mRealPlay7.StartAV(false, true);
                }
            } else if (chanelSize == 8) {
                mRealPlay1.setViewInfo(mDevIdno, mDevIdno, 0, "CH1");
                mRealPlay2.setViewInfo(mDevIdno, mDevIdno, 1, "CH2");
                mRealPlay7.setViewInfo(mDevIdno, mDevIdno, 2, "CH3");
                mRealPlay3.setViewInfo(mDevIdno, mDevIdno, 3, "CH4");
                mRealPlay4.setViewInfo(mDevIdno, mDevIdno, 4, "CH5");
                mRealPlay8.setViewInfo(mDevIdno, mDevIdno, 5, "CH6");
                mRealPlay5.setViewInfo(mDevIdno, mDevIdno, 6, "CH7");
                mRealPlay6.setViewInfo(mDevIdno, mDevIdno, 7, "CH8");
                mRealPlay9.setViewInfo(mDevIdno, mDevIdno, 8, "CH9");
                mRealPlay1.setVideoBmpExtend(false);
                mRealPlay2.setVideoBmpExtend(false);
                mRealPlay7.setVideoBmpExtend(false);
                mRealPlay3.setVideoBmpExtend(false);
                mRealPlay4.setVideoBmpExtend(false);
                mRealPlay6.setVideoBmpExtend(false);
                mRealPlay5.setVideoBmpExtend(false);
                mRealPlay8.setVideoBmpExtend(false);
                if (!mRealPlay1.isViewing()) {
                    mRealPlay1.StartAV(false, true);
                }
                if (!mRealPlay2.isViewing()) {
                    mRealPlay2.StartAV(false, true);
                }
                if (!mRealPlay3.isViewing()) {
                    mRealPlay3.StartAV(false, true);
                }
                if (!mRealPlay4.isViewing()) {
                    mRealPlay4.StartAV(false, true);
                }
                if (!mRealPlay5.isViewing()) {
                    mRealPlay5.StartAV(false, true);
                }
                if (!mRealPlay6.isViewing()) {
                    mRealPlay6.StartAV(false, true);
                }
                if (!mRealPlay7.isViewing()) {
                    mRealPlay7.StartAV(false, true);
                }
                if (!mRealPlay8.isViewing()) {
                    mRealPlay8.StartAV(false, true);
                }
            } else if (chanelSize == 9) {
                mRealPlay1.setViewInfo(mDevIdno, mDevIdno, 0, "CH1");
                mRealPlay2.setViewInfo(mDevIdno, mDevIdno, 1, "CH2");
                mRealPlay7.setViewInfo(mDevIdno, mDevIdno, 2, "CH3");
                mRealPlay3.setViewInfo(mDevIdno, mDevIdno, 3, "CH4");
                mRealPlay4.setViewInfo(mDevIdno, mDevIdno, 4, "CH5");
                mRealPlay8.setViewInfo(mDevIdno, mDevIdno, 5, "CH6");
                mRealPlay5.setViewInfo(mDevIdno, mDevIdno, 6, "CH7");
                mRealPlay6.setViewInfo(mDevIdno, mDevIdno, 7, "CH8");
                mRealPlay9.setViewInfo(mDevIdno, mDevIdno, 8, "CH9");
                mRealPlay1.setVideoBmpExtend(false);
                mRealPlay2.setVideoBmpExtend(false);
                mRealPlay3.setVideoBmpExtend(false);
                mRealPlay4.setVideoBmpExtend(false);
                mRealPlay5.setVideoBmpExtend(false);
                mRealPlay6.setVideoBmpExtend(false);
                mRealPlay7.setVideoBmpExtend(false);
                mRealPlay8.setVideoBmpExtend(false);
                mRealPlay9.setVideoBmpExtend(false);
                if (!mRealPlay1.isViewing()) {
                    mRealPlay1.StartAV(false, true);
                }
                if (!mRealPlay2.isViewing()) {
                    mRealPlay2.StartAV(false, true);
                }
                if (!mRealPlay3.isViewing()) {
                    mRealPlay3.StartAV(false, true);
                }
                if (!mRealPlay4.isViewing()) {
                    mRealPlay4.StartAV(false, true);
                }
                if (!mRealPlay5.isViewing()) {
                    mRealPlay5.StartAV(false, true);
                }
                if (!mRealPlay6.isViewing()) {
                    mRealPlay6.StartAV(false, true);
                }
                if (!mRealPlay7.isViewing()) {
                    mRealPlay7.StartAV(false, true);
                }
                if (!mRealPlay8.isViewing()) {
                    mRealPlay8.StartAV(false, true);
                }
                if (!mRealPlay9.isViewing()) {
                    mRealPlay9.StartAV(false, true);
                }
            }
            // All ten flags are set even for idle tiles. This is why StopAV6 and StopAV9 skip the
            // layouts whose tile never started, and it lets Play treat a batch-started tile as
            // running.
            mIsStartAV = true;
            mIsStartAV1 = true;
            mIsStartAV2 = true;
            mIsStartAV3 = true;
            mIsStartAV4 = true;
            mIsStartAV5 = true;
            mIsStartAV6 = true;
            mIsStartAV7 = true;
            mIsStartAV8 = true;
            mIsStartAV9 = true;
            currentRealPlay = mRealPlay1;
            // Play overlays go away for every tile, including idle ones, which therefore show no
            // overlay.
            binding.IvPlay1.setVisibility(View.GONE);
            binding.IvPlay2.setVisibility(View.GONE);
            binding.IvPlay3.setVisibility(View.GONE);
            binding.IvPlay4.setVisibility(View.GONE);
            binding.IvPlay5.setVisibility(View.GONE);
            binding.IvPlay6.setVisibility(View.GONE);
            binding.IvPlay7.setVisibility(View.GONE);
            binding.IvPlay8.setVisibility(View.GONE);
            binding.IvPlay9.setVisibility(View.GONE);
            binding.monitor.setImageResource(R.mipmap.monitor_stop);
            binding.monitor2.setImageResource(R.mipmap.monitor_stop);
            // A batch start uses one grid-wide timer instead of per-tile timers. Removing it first
            // keeps a second press of play-all from leaving two pending stops. The delay is
            // minutes × 60 × 1000 ms; a getMin() of 5 gives 300000 ms.
            handler.removeCallbacks(mrunable);
            handler.postDelayed(mrunable, playTime.getMin() * 60 * 1000);
            // A batch start leaves every tile muted. The voice button then turns sound on for the
            // focused tile only.
            StopSound();
            updatePlayView(currentRealPlay.isViewing());
        }
    }

    protected boolean updateServer() {
        // Configures the directory server before each start. The remaining integer arguments are
        // passed through unchanged. It returns true, so every caller carries on past its check.
        NetClient.SetDirSvr(mServer, mServer, 6605, 0);
        return true;
    }

    protected void StopAV() {
        // Per-tile stops run first. Each removes its own timer, stops its player if its flag is
        // set and shows its overlay. This also covers tiles started one by one after an earlier
        // stop, when mIsStartAV is already false.
        StopAV1();
        StopAV2();
        StopAV3();
        StopAV4();
        StopAV5();
        StopAV6();
        StopAV7();
        StopAV8();
        StopAV9();
        handler.removeCallbacks(mrunable);
        // The batch part runs only after StartAV. It stops all nine players again, including those
        // the guarded StopAV6 and StopAV9 skipped, clears every flag and IsBegin, and shows
        // overlays except on unused slots: tile 6 with 5 or 7 channels, tile 9 with 7 or 8.
        if (mIsStartAV) {
            mRealPlay1.StopAV();
            mRealPlay2.StopAV();
            mRealPlay3.StopAV();
            mRealPlay4.StopAV();
            mRealPlay5.StopAV();
            mRealPlay6.StopAV();
            mRealPlay7.StopAV();
            mRealPlay8.StopAV();
            mRealPlay9.StopAV();
            mIsStartAV = false;
            mIsStartAV1 = false;
            mIsStartAV2 = false;
            mIsStartAV3 = false;
            mIsStartAV4 = false;
            mIsStartAV5 = false;
            mIsStartAV6 = false;
            mIsStartAV7 = false;
            mIsStartAV8 = false;
            mIsStartAV9 = false;
            IsBegin = false;
            binding.monitor.setImageResource(R.mipmap.monitor_start);
            binding.monitor2.setImageResource(R.mipmap.monitor_start);
            binding.IvPlay1.setVisibility(View.VISIBLE);
            binding.IvPlay2.setVisibility(View.VISIBLE);
            binding.IvPlay3.setVisibility(View.VISIBLE);
            binding.IvPlay4.setVisibility(View.VISIBLE);
            binding.IvPlay5.setVisibility(View.VISIBLE);
            if (!(chanelSize == 5 || chanelSize == 7)) {
                binding.IvPlay6.setVisibility(View.VISIBLE);
            }
            binding.IvPlay7.setVisibility(View.VISIBLE);
            binding.IvPlay8.setVisibility(View.VISIBLE);
            if (!(chanelSize == 7 || chanelSize == 8)) {
                binding.IvPlay9.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initIntent() {
        Intent intent = getIntent();
        // Missing extras come back as null strings and chanelSize 0, which matches no layout
        // branch, so the grid stays unconfigured and StartAV starts nothing.
        if (intent != null) {
            mCarNo = intent.getStringExtra(CAR_NO);
            mDevIdno = intent.getStringExtra(DID);
            String chanels = intent.getStringExtra(CHANEL);
            chanelSize = intent.getIntExtra(CHANEL_SIZE, 0);
            // The three-argument launcher puts no CHANEL extra, so that path passes null here.
            // That launcher always passes 9 channels, and the nine-channel branch of StartAV never
            // reads chanels.
            this.chanels = CommonUtil.Arrays2List(chanels);
        }
    }


    @Override
    public void onClick(View v) {
        // The monitor button toggles only the focused tile, through Play.
        if (v == binding.monitor || v == binding.monitor2) {
            Play();
        } else if (v == binding.voice || v == binding.voice2) {
            // Sound is toggled only on the focused player, and the icons are then refreshed from
            // that player's state.
            if (currentRealPlay.isSounding()) {
                currentRealPlay.stopSound();
            } else {
                currentRealPlay.playSound();
            }
            updatePlayView(currentRealPlay.isViewing());
        } else if (v == binding.luxiang || v == binding.luxiang2) {
            // Recording follows the focused player. If it is recording, recording stops and the
            // save folder is reported. If it is viewing, recording starts. Otherwise the user is
            // told that nothing is playing.
            if (currentRealPlay.isRecording()) {
                StopRecord();
                Helper.showMsg(this, "录制的视频在gStorage/record");
            } else if (currentRealPlay.isViewing()) {
                Helper.showMsg(this, "开始录制视频");
                StartRecord();
            } else {
                Helper.showMsg(this, "当前画面没有播放视频");
            }

        } else if (v == binding.paizhao || v == binding.paizhao2) {
            TakePhoto();
        } else if (v == binding.mic || v == binding.mic2) {
            // Closing the mic is always allowed. Opening it needs an active batch start and an
            // onBeginPlay report, and OpenMic checks the permission again.
            if (mIsMic) {
                Helper.showMsg(this, "关闭麦克风，完成对讲");
                CloseMic();
            } else {
                if (mIsStartAV && IsBegin) {
                    Helper.showMsg(this, "开启麦克风，可以和司机对讲");
                    OpenMic();
                } else {
                    Helper.showMsg(this, "当前画面没有播放视频");
                }
            }
        } else if (v == binding.quanpin || v == binding.quanpin2) {
            // The full-screen button acts like a double tap on the focused tile, entering or
            // leaving single screen.
            onDbClick(currentVv, 0);
        } else if (v == binding.IvPlay1) {
            // An overlay tap starts its tile and then focuses it through the listener method, so
            // the toolbar acts on that tile next.
            StartAV1();
            onClick(binding.imageView1, 0);
        } else if (v == binding.IvPlay2) {
            StartAV2();
            onClick(binding.imageView2, 0);
        } else if (v == binding.IvPlay3) {
            StartAV3();
            onClick(binding.imageView3, 0);
        } else if (v == binding.IvPlay4) {
            StartAV4();
            onClick(binding.imageView4, 0);
        } else if (v == binding.IvPlay5) {
            StartAV5();
            onClick(binding.imageView5, 0);
        } else if (v == binding.IvPlay6) {
            StartAV6();
            onClick(binding.imageView6, 0);
        } else if (v == binding.IvPlay7) {
            StartAV7();
            onClick(binding.imageView7, 0);
        } else if (v == binding.IvPlay8) {
            StartAV8();
            onClick(binding.imageView8, 0);
        } else if (v == binding.IvPlay9) {
            StartAV9();
            onClick(binding.imageView9, 0);
        } else if (v == binding.llStopALL || v == binding.stopAll2) {
            // The icons are recomputed from the focused player's state; the boolean passed here
            // does not decide them.
            StopAV();
            Helper.showMsg(this, "关闭所有视频");
            updatePlayView(true);
        } else if (v == binding.llPlayALL) {
            StartAV();
            Helper.showMsg(this, "打开所有视频");
            updatePlayView(true);
        } else if (v == binding.iconBack) {
            // Below seven channels the back icon toggles single screen for the focused tile.
            // Larger layouts close the activity.
            if (chanelSize < 7) {
                onDbClick(currentVv, 0);
            } else {
                finish();
            }

        } else if (v == binding.playTime || v == binding.playTime2) {
            ShowSelectPlayTimeDialog();
        }
    }

    private void Play() {
        // Each branch flips one tile by its own flag. Tile 6 is toggled only with more than five
        // channels, so it cannot be started on the five-channel layout, where it is idle.
        if (currentVv == binding.imageView1) {
            if (mIsStartAV1) {
                StopAV1();
            } else {
                StartAV1();
            }
        } else if (currentVv == binding.imageView2) {
            if (mIsStartAV2) {
                StopAV2();
            } else {
                StartAV2();
            }
        } else if (currentVv == binding.imageView3) {
            if (mIsStartAV3) {
                StopAV3();
            } else {
                StartAV3();
            }
        } else if (currentVv == binding.imageView4) {
            if (mIsStartAV4) {
                StopAV4();
            } else {
                StartAV4();
            }
        } else if (currentVv == binding.imageView5) {
            if (mIsStartAV5) {
                StopAV5();
            } else {
                StartAV5();
            }
        } else if (currentVv == binding.imageView6) {
            if (chanelSize > 5) {
                if (mIsStartAV6) {
                    StopAV6();
                } else {
                    StartAV6();
                }
            }
        } else if (currentVv == binding.imageView7) {
            if (mIsStartAV7) {
                StopAV7();
            } else {
                StartAV7();
            }
        } else if (currentVv == binding.imageView8) {
            if (mIsStartAV8) {
                StopAV8();
            } else {
                StartAV8();
            }
        } else if (currentVv == binding.imageView9) {
            if (mIsStartAV9) {
                StopAV9();
            } else {
                StartAV9();
            }
        }
        // Refreshes the icons from the focused player after the toggle.
        updatePlayView(currentRealPlay.isViewing());
    }

    /**
     * Created on the thread that builds the activity, which is the main thread, so every posted
     * timeout and bar-hiding runnable updates views on the UI thread.
     */
    Handler handler = new Handler();

    private void StartAV9() {
        // The flag guard stops a second tap from starting the player twice or posting a second
        // timer. The tile gets its own timeout, which runs separately from the grid-wide one.
        if (!mIsStartAV9) {
            if (!updateServer()) return;
            mRealPlay9.StartAV(true, true);
            mIsStartAV9 = true;
            binding.IvPlay9.setVisibility(View.GONE);
            handler.postDelayed(mrunable9, playTime.getMin() * 60 * 1000);
        }
    }

    protected void StopAV9() {
        // The timer is removed before the flag check, so a pending stop is cancelled even if the
        // tile is already off. With seven or eight channels tile 9 never streams, so it is left
        // alone and its overlay stays hidden.
        handler.removeCallbacks(mrunable9);
        if (mIsStartAV9 && chanelSize != 7 && chanelSize != 8) {
            mRealPlay9.StopAV();
            mIsStartAV9 = false;
            binding.IvPlay9.setVisibility(View.VISIBLE);
        }
    }

    private void StartAV8() {
        // Same start pattern as tile 9: start the player, mark it started, hide its overlay and
        // post its timeout for the current play time.
        if (!mIsStartAV8) {
            if (!updateServer()) return;
            mRealPlay8.StartAV(true, true);
            mIsStartAV8 = true;
            binding.IvPlay8.setVisibility(View.GONE);
            handler.postDelayed(mrunable8, playTime.getMin() * 60 * 1000);
        }
    }

    protected void StopAV8() {
        // No layout exception here, unlike StopAV6 and StopAV9, so every stop of tile 8 shows its
        // overlay again.
        handler.removeCallbacks(mrunable8);
        if (mIsStartAV8) {
            mRealPlay8.StopAV();
            mIsStartAV8 = false;
            binding.IvPlay8.setVisibility(View.VISIBLE);
        }
    }

    private void StartAV7() {
        if (!mIsStartAV7) {
            if (!updateServer()) return;
            mRealPlay7.StartAV(true, true);
            mIsStartAV7 = true;
            binding.IvPlay7.setVisibility(View.GONE);
            handler.postDelayed(mrunable7, playTime.getMin() * 60 * 1000);
        }
    }

    protected void StopAV7() {
        handler.removeCallbacks(mrunable7);
        if (mIsStartAV7) {
            mRealPlay7.StopAV();
            mIsStartAV7 = false;
            binding.IvPlay7.setVisibility(View.VISIBLE);
        }
    }

    private void StartAV6() {
        if (!mIsStartAV6) {
            if (!updateServer() && !isFinishing()) return;
            // Tile 6 starts like the other tiles. Play is the caller that keeps it from starting
            // on the five-channel layout.
            mRealPlay6.StartAV(true, true);
            mIsStartAV6 = true;
            binding.IvPlay6.setVisibility(View.GONE);
            handler.postDelayed(mrunable6, playTime.getMin() * 60 * 1000);
        }
    }

    protected void StopAV6() {
        // With five or seven channels tile 6 is idle, so it is skipped and its overlay stays
        // hidden, matching the exception in StopAV.
        handler.removeCallbacks(mrunable6);
        if (mIsStartAV6 && chanelSize != 5 && chanelSize != 7) {
            mRealPlay6.StopAV();
            mIsStartAV6 = false;
            binding.IvPlay6.setVisibility(View.VISIBLE);
        }
    }

    private void StartAV5() {
        if (!mIsStartAV5) {
            if (!updateServer()) return;
            mRealPlay5.StartAV(true, true);
            mIsStartAV5 = true;
            binding.IvPlay5.setVisibility(View.GONE);
            handler.postDelayed(mrunable5, playTime.getMin() * 60 * 1000);
        }
    }

    protected void StopAV5() {
        handler.removeCallbacks(mrunable5);
        if (mIsStartAV5) {
            mRealPlay5.StopAV();
            mIsStartAV5 = false;
            binding.IvPlay5.setVisibility(View.VISIBLE);
        }
    }

    private void StartAV4() {
        if (!mIsStartAV4) {
            if (!updateServer()) return;
            mRealPlay4.StartAV(true, true);
            mIsStartAV4 = true;
            binding.IvPlay4.setVisibility(View.GONE);
            handler.postDelayed(mrunable4, playTime.getMin() * 60 * 1000);
        }
    }

    protected void StopAV4() {
        handler.removeCallbacks(mrunable4);
        if (mIsStartAV4) {
            mRealPlay4.StopAV();
            mIsStartAV4 = false;
            binding.IvPlay4.setVisibility(View.VISIBLE);
        }
    }

    private void StartAV3() {
        if (!mIsStartAV3) {
            if (!updateServer()) return;
            mRealPlay3.StartAV(true, true);
            mIsStartAV3 = true;
            binding.IvPlay3.setVisibility(View.GONE);
            handler.postDelayed(mrunable3, playTime.getMin() * 60 * 1000);
        }
    }

    protected void StopAV3() {
        handler.removeCallbacks(mrunable3);
        if (mIsStartAV3) {
            mRealPlay3.StopAV();
            mIsStartAV3 = false;
            binding.IvPlay3.setVisibility(View.VISIBLE);
        }
    }

    private void StartAV1() {
        // Tile 1 can also be started from its overlay or from the monitor button while it is
        // focused. Both paths land here, and the flag keeps them from doubling up.
        if (!mIsStartAV1) {
            if (!updateServer()) return;
            mRealPlay1.StartAV(true, true);
            mIsStartAV1 = true;
            binding.IvPlay1.setVisibility(View.GONE);
            handler.postDelayed(mrunable1, playTime.getMin() * 60 * 1000);
        }
    }

    private void StartAV2() {
        if (!mIsStartAV2) {
            if (!updateServer()) return;
            mRealPlay2.StartAV(true, true);
            mIsStartAV2 = true;
            binding.IvPlay2.setVisibility(View.GONE);
            handler.postDelayed(mrunable2, playTime.getMin() * 60 * 1000);
        }
    }

    protected void StopAV2() {
        handler.removeCallbacks(mrunable2);
        if (mIsStartAV2) {
            mRealPlay2.StopAV();
            mIsStartAV2 = false;
            binding.IvPlay2.setVisibility(View.VISIBLE);
        }
    }

    protected void StopAV1() {
        // The timer is removed whatever the flag, so a stop coming from StopAV also cancels a
        // pending per-tile timeout that would otherwise fire later.
        handler.removeCallbacks(mrunable1);
        if (mIsStartAV1) {
            mRealPlay1.StopAV();
            mIsStartAV1 = false;
            binding.IvPlay1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Current play duration, one minute until the dialog changes it. It is read when a timer is
     * posted, so a change affects only later starts.
     */
    PlayTime playTime = PlayTime.ONE_MINUTE;
    /**
     * Grid-wide timeout posted by StartAV. It stops everything unless tile 1 is recording or the
     * activity is finishing. A skipped stop is not rescheduled, so playback then continues with no
     * limit.
     */
    private Runnable mrunable = new Runnable() {

        @Override
        public void run() {
            if (mIsStartAV && !mRealPlay1.isRecording() && !isFinishing()) {
                Helper.showMsg(RealVideoPlayActivity.this, "播放时长已达到，如需继续播放，请点击播放按钮");
                StopAV();
            }
        }
    }, mrunable9 = new Runnable() {

        @Override
        public void run() {
            if (mIsStartAV9 && !mRealPlay9.isRecording() && !isFinishing()) {
                Helper.showMsg(RealVideoPlayActivity.this, "播放时长已达到，如需继续播放，请点击播放按钮");
                StopAV9();
            }
        }
    }, mrunable8 = new Runnable() {

        @Override
        public void run() {
            if (mIsStartAV8 && !mRealPlay8.isRecording() && !isFinishing()) {
                Helper.showMsg(RealVideoPlayActivity.this, "播放时长已达到，如需继续播放，请点击播放按钮");
                StopAV8();
            }
        }
    }, mrunable7 = new Runnable() {

        @Override
        public void run() {
            if (mIsStartAV7 && !mRealPlay7.isRecording() && !isFinishing()) {
                Helper.showMsg(RealVideoPlayActivity.this, "播放时长已达到，如需继续播放，请点击播放按钮");
                StopAV7();
            }
        }
    }, mrunable6 = new Runnable() {

        @Override
        public void run() {
            if (mIsStartAV6 && !mRealPlay6.isRecording() && !isFinishing()) {
                Helper.showMsg(RealVideoPlayActivity.this, "播放时长已达到，如需继续播放，请点击播放按钮");
                StopAV6();
            }
        }
    }, mrunable5 = new Runnable() {

        @Override
        public void run() {
            if (mIsStartAV5 && !mRealPlay5.isRecording() && !isFinishing()) {
                Helper.showMsg(RealVideoPlayActivity.this, "播放时长已达到，如需继续播放，请点击播放按钮");
                StopAV5();
            }
        }
    }, mrunable4 = new Runnable() {

        @Override
        public void run() {
            if (mIsStartAV4 && !mRealPlay4.isRecording() && !isFinishing()) {
                Helper.showMsg(RealVideoPlayActivity.this, "播放时长已达到，如需继续播放，请点击播放按钮");
                StopAV4();
            }
        }
    }, mrunable3 = new Runnable() {

        @Override
        public void run() {
            if (mIsStartAV3 && !mRealPlay3.isRecording() && !isFinishing()) {
                Helper.showMsg(RealVideoPlayActivity.this, "播放时长已达到，如需继续播放，请点击播放按钮");
                StopAV3();
            }
        }
    }, mrunable1 = new Runnable() {

        @Override
        public void run() {
            // Tile 1's own timeout, posted only by StartAV1. After a batch start, tile 1 is
            // governed by the grid timer instead.
            if (mIsStartAV1 && !mRealPlay1.isRecording() && !isFinishing()) {
                Helper.showMsg(RealVideoPlayActivity.this, "播放时长已达到，如需继续播放，请点击播放按钮");
                StopAV1();
            }
        }
    }, mrunable2 = new Runnable() {

        @Override
        public void run() {
            if (mIsStartAV2 && !mRealPlay2.isRecording() && !isFinishing()) {
                Helper.showMsg(RealVideoPlayActivity.this, "播放时长已达到，如需继续播放，请点击播放按钮");
                StopAV2();
            }
        }
    };

    private void ShowSelectPlayTimeDialog() {
        // The order of these names must match PlayTime's index order. The checked row comes from
        // playTime.getIndex(), and a tap maps back through getPlayTimeByIndex(which).
        final String[] timeNames = {PlayTime.ONE_MINUTE.getTime(),
                PlayTime.THREE_MINUTE.getTime(),
                PlayTime.FIVE_MINUTE.getTime(),
                PlayTime.TEN_MINUTE.getTime(),
                PlayTime.FIFTEEN_MINUTE.getTime(),
                PlayTime.TWENTY_MINUTE.getTime(),
                PlayTime.THIRTY_MINUTE.getTime()};
        AlertDialog.Builder oBuilder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        oBuilder.setTitle("选择播放时长");
        oBuilder.setSingleChoiceItems(timeNames, playTime.getIndex(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Picking a duration stops all video first, so no running timer keeps the old
                // duration. The user restarts playback to use the new one.
                StopAV();
                playTime = PlayTime.getPlayTimeByIndex(which);
                dialog.dismiss();
            }
        });
        AlertDialog oAlert = oBuilder.create();
        oAlert.show();
    }

    private void OpenMic() {
        // If the permission is missing, it is only requested and nothing opens. The user must
        // press the mic again once access is granted.
        if (!PermissionUtil.isGranted(this, Manifest.permission.RECORD_AUDIO)) {
            PermissionUtil.requestPermission(this, Manifest.permission.RECORD_AUDIO, 0xFF);
        } else {
            if (!mIsStartAV) {
                Helper.showMsg(this, "当前画面没有播放视频");
                return;
            }

            // Sound on every tile stops before talkback opens, and the voice icons switch to off.
            StopSound();
            // A second open while a session exists does nothing, so there is at most one Talkback
            // at a time. It starts for the current device id.
            if (mTalkback == null) {
                if (!updateServer()) return;

                mTalkback = new Talkback();
                mTalkback.startTalkback(mDevIdno, 0);

                binding.mic.setImageResource(R.mipmap.mic);
                binding.mic2.setImageResource(R.mipmap.mic);
                mIsMic = true;
            }
        }
    }

    private void CloseMic() {
        // Does nothing when no session is open, so initViewPlay and onDestroy can call it without
        // checking. Otherwise it stops talkback, drops the object and resets the icons and flag.
        if (mTalkback != null) {
            mTalkback.stopTalkback();
            mTalkback = null;

            binding.mic.setImageResource(R.mipmap.mic_off);
            binding.mic2.setImageResource(R.mipmap.mic_off);
            mIsMic = false;
        }
    }

    private void TakePhoto() {
        // Snapshots need an active batch start and at least one onBeginPlay report.
        if (!mIsStartAV || !IsBegin) {
            Helper.showMsg(this, "当前画面没有播放视频");
            return;
        }
        // In grid mode, a PNG is saved for every tile the layout streams, tile 1 first: tiles 1
        // and 3 for two channels, 1, 3 and 5 for three, and 1 to 5, 7 and 8 for seven. The success
        // message depends on the return value of the final tile-1 save.
        if (!IsSingleScreen) {
            mRealPlay1.savePngFile();
            if (chanelSize == 2) {
                mRealPlay3.savePngFile();
            } else if (chanelSize == 3) {
                mRealPlay3.savePngFile();
                mRealPlay5.savePngFile();
            } else if (chanelSize == 4) {
                mRealPlay2.savePngFile();
                mRealPlay3.savePngFile();
                mRealPlay4.savePngFile();
            } else if (chanelSize == 5) {
                mRealPlay2.savePngFile();
                mRealPlay3.savePngFile();
                mRealPlay4.savePngFile();
                mRealPlay5.savePngFile();
            } else if (chanelSize == 6) {
                mRealPlay2.savePngFile();
                mRealPlay3.savePngFile();
                mRealPlay4.savePngFile();
                mRealPlay5.savePngFile();
                mRealPlay6.savePngFile();
            } else if (chanelSize == 7) {
                mRealPlay2.savePngFile();
                mRealPlay3.savePngFile();
                mRealPlay4.savePngFile();
                mRealPlay5.savePngFile();
                mRealPlay8.savePngFile();
                mRealPlay7.savePngFile();
            } else if (chanelSize == 8) {
                mRealPlay2.savePngFile();
                mRealPlay3.savePngFile();
                mRealPlay4.savePngFile();
                mRealPlay5.savePngFile();
                mRealPlay6.savePngFile();
                mRealPlay7.savePngFile();
                mRealPlay8.savePngFile();
            } else if (chanelSize == 9) {
                mRealPlay2.savePngFile();
                mRealPlay3.savePngFile();
                mRealPlay4.savePngFile();
                mRealPlay5.savePngFile();
                mRealPlay6.savePngFile();
                mRealPlay7.savePngFile();
                mRealPlay8.savePngFile();
                mRealPlay9.savePngFile();
            }

            if (mRealPlay1.savePngFile()) {
                Helper.showMsg(this, "抓拍成功,路径在gStorage/snapshot");
            }
        } else {
            // In single-screen mode only the focused tile is saved. The final else branch covers
            // tile 9.
            if (currentVv == binding.imageView1) {
                if (mRealPlay1.savePngFile()) {
                    Helper.showMsg(this, "抓拍成功,路径在gStorage/snapshot");
                }
            } else if (currentVv == binding.imageView2) {
                if (mRealPlay2.savePngFile()) {
                    Helper.showMsg(this, "抓拍成功,路径在gStorage/snapshot");
                }
            } else if (currentVv == binding.imageView3) {
                if (mRealPlay3.savePngFile()) {
                    Helper.showMsg(this, "抓拍成功,路径在gStorage/snapshot");
                }
            } else if (currentVv == binding.imageView4) {
                if (mRealPlay4.savePngFile()) {
                    Helper.showMsg(this, "抓拍成功,路径在gStorage/snapshot");
                }
            } else if (currentVv == binding.imageView5) {
                if (mRealPlay5.savePngFile()) {
                    Helper.showMsg(this, "抓拍成功,路径在gStorage/snapshot");
                }
            } else if (currentVv == binding.imageView6) {
                if (mRealPlay6.savePngFile()) {
                    Helper.showMsg(this, "抓拍成功,路径在gStorage/snapshot");
                }
            } else if (currentVv == binding.imageView7) {
                if (mRealPlay7.savePngFile()) {
                    Helper.showMsg(this, "抓拍成功,路径在gStorage/snapshot");
                }
            } else if (currentVv == binding.imageView8) {
                if (mRealPlay8.savePngFile()) {
                    Helper.showMsg(this, "抓拍成功,路径在gStorage/snapshot");
                }
            } else {
                if (mRealPlay9.savePngFile()) {
                    Helper.showMsg(this, "抓拍成功,路径在gStorage/snapshot");
                }
            }
        }
    }

    private void StartRecord() {
        // Records only the focused player and sets mIsPickVideo so that onDestroy stops it. Moving
        // focus later leaves that player recording, and updatePlayView then shows the state of the
        // newly focused tile.
        mIsPickVideo = true;
        currentRealPlay.startRecord();
        binding.luxiang.setImageResource(R.mipmap.luxiang_stop);
        binding.luxiang2.setImageResource(R.mipmap.luxiang_stop);
    }

    private void StopRecord() {
        // Stops recording on whichever player has focus now. The record icons reset even if
        // currentRealPlay is null.
        if (currentRealPlay != null) {
            currentRealPlay.stopRecord();
        }

        binding.luxiang.setImageResource(R.mipmap.luxiang_start);
        binding.luxiang2.setImageResource(R.mipmap.luxiang_start);
    }

    private void StopSound() {
        // Mutes all nine players, not just the focused one, and resets the voice icons. StartAV
        // and OpenMic rely on this to leave every tile silent.
        mRealPlay1.stopSound();
        mRealPlay2.stopSound();
        mRealPlay3.stopSound();
        mRealPlay4.stopSound();
        mRealPlay5.stopSound();
        mRealPlay6.stopSound();
        mRealPlay7.stopSound();
        mRealPlay8.stopSound();
        mRealPlay9.stopSound();
        mIsVoice = false;
        binding.voice.setImageResource(R.mipmap.voice_off);
        binding.voice2.setImageResource(R.mipmap.voice_off);
    }

    private void playSound() {
        if (mIsStartAV && IsBegin) {
            CloseMic();
            mRealPlay1.playSound();
            mRealPlay2.playSound();
            mRealPlay3.playSound();
            mRealPlay4.playSound();
            mRealPlay5.playSound();
            mRealPlay6.playSound();
            mRealPlay7.playSound();
            mRealPlay8.playSound();
            mRealPlay9.playSound();
            mIsVoice = true;
            binding.voice.setImageResource(R.mipmap.voice);
            binding.voice2.setImageResource(R.mipmap.voice);
        } else {
            Helper.showMsg(this, "当前画面没有播放视频");
        }
    }

    @Override
    public void onBeginPlay() {
        // Any one of the nine players reporting is enough. IsBegin then stays true until StopAV
        // clears it.
        IsBegin = true;
    }

    @Override
    public void onClick(VideoView vv, int chn) {
        // Called for a tile tap and directly by the overlay handlers. It focuses the given tile,
        // stores chn, gives that container the red border and the rest gray, then refreshes the
        // icons. A view outside the nine changes currentVv only, through updateFacus.
        updateFacus(vv);
        if (vv == binding.imageView1) {
            this.chn = chn;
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
        } else if (vv == binding.imageView2) {
            this.chn = chn;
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
        } else if (vv == binding.imageView3) {
            this.chn = chn;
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
        } else if (vv == binding.imageView4) {
            this.chn = chn;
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
        } else if (vv == binding.imageView5) {
            this.chn = chn;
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
        } else if (vv == binding.imageView6) {
            this.chn = chn;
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
        } else if (vv == binding.imageView7) {
            this.chn = chn;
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
        } else if (vv == binding.imageView8) {
            this.chn = chn;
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
        } else if (vv == binding.imageView9) {
            this.chn = chn;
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
        updatePlayView(currentRealPlay.isViewing());
    }

    private void updatePlayView(boolean isPlay) {
        // Recomputes the monitor, record and voice icons from the focused player's isViewing,
        // isRecording and isSounding. The isPlay argument is not used. Does nothing while no
        // player has focus.
        if (currentRealPlay != null) {
            if (currentRealPlay.isViewing()) {
                binding.monitor.setImageResource(R.mipmap.monitor_stop);
                binding.monitor2.setImageResource(R.mipmap.monitor_stop);
            } else {
                binding.monitor.setImageResource(R.mipmap.monitor_start);
                binding.monitor2.setImageResource(R.mipmap.monitor_start);
            }
            if (currentRealPlay.isRecording()) {
                binding.luxiang.setImageResource(R.mipmap.luxiang_stop);
                binding.luxiang2.setImageResource(R.mipmap.luxiang_stop);
            } else {
                binding.luxiang.setImageResource(R.mipmap.luxiang_start);
                binding.luxiang2.setImageResource(R.mipmap.luxiang_start);
            }

            if (currentRealPlay.isSounding()) {
                binding.voice.setImageResource(R.mipmap.voice);
                binding.voice2.setImageResource(R.mipmap.voice);
            } else {
                binding.voice.setImageResource(R.mipmap.voice_off);
                binding.voice2.setImageResource(R.mipmap.voice_off);
            }
        }
    }

    /**
     * Channel value stored by the latest focus change, either from the listener argument or from a
     * tile's getIndex().
     */
    int chn = 0;

    /**
     * Sets only currentVv. Each caller sets currentRealPlay itself, so the two stay paired only if
     * callers keep doing both.
     */
    private void updateFacus(VideoView vv) {
        currentVv = vv;
    }

    /**
     * Part of RealPlay.PlayListener; no action is taken for this callback.
     */
    @Override
    public void onPtzCtrl(VideoView vv, int chn) {

    }

    @Override
    public void onDbClick(VideoView vv, int chn) {
        // Entering single screen: the SwitchCH method for the tapped tile hides every other tile
        // and every row except its own.
        if (!IsSingleScreen) {
            if (vv == binding.imageView1) {
                SwitchCH1();
            } else if (vv == binding.imageView2) {
                SwitchCH2();
            } else if (vv == binding.imageView3) {
                SwitchCH3();
            } else if (vv == binding.imageView4) {
                SwitchCH4();
            } else if (vv == binding.imageView5) {
                SwitchCH5();
            } else if (vv == binding.imageView6) {
                SwitchCH6();
            } else if (vv == binding.imageView7) {
                SwitchCH7();
            } else if (vv == binding.imageView8) {
                SwitchCH8();
            } else if (vv == binding.imageView9) {
                SwitchCH9();
            }

            // Layouts below seven channels switch to landscape. top and llBottom hide, the other
            // bars toggle, every player extends, and for 4 to 6 channels each row becomes height 0
            // with weight 1, so the one visible row takes the full height.
            if (chanelSize < 7) {
                binding.top.setVisibility(View.GONE);
                binding.llBottom.setVisibility(View.GONE);
                showTitleAndOperateButton();
                mRealPlay1.setHorizontalExtend(true);
                mRealPlay2.setHorizontalExtend(true);
                mRealPlay3.setHorizontalExtend(true);
                mRealPlay4.setHorizontalExtend(true);
                mRealPlay5.setHorizontalExtend(true);
                mRealPlay6.setHorizontalExtend(true);
                mRealPlay7.setHorizontalExtend(true);
                mRealPlay8.setHorizontalExtend(true);
                mRealPlay9.setHorizontalExtend(true);
                if (chanelSize == 4 || chanelSize == 5 || chanelSize == 6) {
                    binding.llLine1.setLayoutParams(new LinearLayout.LayoutParams(-1, 0, 1.0f));
                    binding.llLine2.setLayoutParams(new LinearLayout.LayoutParams(-1, 0, 1.0f));
                    binding.llLine3.setLayoutParams(new LinearLayout.LayoutParams(-1, 0, 1.0f));
                }
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                // Seven-plus layouts are already landscape with extended players, so only the bars
                // toggle.
                showTitleAndOperateButton();
            }
            binding.quanpin.setImageResource(R.mipmap.xiappin);
            binding.quanpin2.setImageResource(R.mipmap.xiappin);
        } else {
            // Leaving single screen restores the grid for this count. Below seven channels it also
            // undoes the landscape setup, as initViewPlay set it: three channels get horizontal
            // extend back on tiles 1, 3 and 5, and the rows return to the 0.4 width-based height.
            ShowAllChannel();
            if (chanelSize < 7) {
                mRealPlay1.setHorizontalExtend(false);
                mRealPlay2.setHorizontalExtend(false);
                mRealPlay3.setHorizontalExtend(false);
                mRealPlay4.setHorizontalExtend(false);
                mRealPlay5.setHorizontalExtend(false);
                mRealPlay6.setHorizontalExtend(false);
                mRealPlay7.setHorizontalExtend(false);
                mRealPlay8.setHorizontalExtend(false);
                mRealPlay9.setHorizontalExtend(false);
                if (chanelSize == 3) {
                    mRealPlay1.setHorizontalExtend(true);
                    mRealPlay3.setHorizontalExtend(true);
                    mRealPlay5.setHorizontalExtend(true);
                }
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                binding.top.setVisibility(View.VISIBLE);
                binding.llBottom.setVisibility(View.VISIBLE);
                binding.llTop.setVisibility(View.GONE);
                binding.llFullQbottom.setVisibility(View.GONE);
                if (chanelSize == 4) {
                    binding.llLine3.setVisibility(View.INVISIBLE);
                    binding.llLine1.setLayoutParams(new LinearLayout.LayoutParams(-1, ScreenUtils.percentWidth(0.4f, this)));
                    binding.llLine2.setLayoutParams(new LinearLayout.LayoutParams(-1, ScreenUtils.percentWidth(0.4f, this)));
                }
                if (chanelSize == 5 || chanelSize == 6) {
                    binding.llLine1.setLayoutParams(new LinearLayout.LayoutParams(-1, ScreenUtils.percentWidth(0.4f, this)));
                    binding.llLine2.setLayoutParams(new LinearLayout.LayoutParams(-1, ScreenUtils.percentWidth(0.4f, this)));
                    binding.llLine3.setLayoutParams(new LinearLayout.LayoutParams(-1, ScreenUtils.percentWidth(0.4f, this)));
                }
            }
            binding.quanpin.setImageResource(R.mipmap.quanpin);
            binding.quanpin2.setImageResource(R.mipmap.quanpin);
        }
        // The flag is flipped last, so both branches above read the state from before the toggle.
        // The icons then follow the newly focused player.
        IsSingleScreen = !IsSingleScreen;
        updatePlayView(currentRealPlay.isViewing());
    }

    private void SwitchCH9() {
        // Shows tile 9 alone. Its container becomes visible with a red border, the others go GONE,
        // and only row 3 (tiles 5, 6, 9) remains.
        updateFacus(binding.imageView9);
        chn = binding.imageView9.getIndex();
        currentRealPlay = mRealPlay9;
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

    private void SwitchCH8() {
        // Shows tile 8 alone in row 2, the row it shares with tiles 3 and 4. It sets currentVv
        // through updateFacus only.
        updateFacus(binding.imageView8);
        chn = binding.imageView8.getIndex();
        currentRealPlay = mRealPlay8;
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

    private void SwitchCH7() {
        // Shows tile 7 alone in row 1, the row it shares with tiles 1 and 2.
        updateFacus(binding.imageView7);
        chn = binding.imageView7.getIndex();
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

    private void SwitchCH6() {
        // Shows tile 6 alone, keeping only row 3, which it shares with tiles 5 and 9.
        updateFacus(binding.imageView6);
        chn = binding.imageView6.getIndex();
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

    private void SwitchCH5() {
        // Shows tile 5 alone in row 3 and makes it the focused tile and player.
        updateFacus(binding.imageView5);
        chn = binding.imageView6.getIndex();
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

    private void ShowAllChannel() {
        // Restores tile and row visibility for the count after a SwitchCH method hid them. With
        // one channel, row 2 stays INVISIBLE so tile 1 keeps its grid size. Counts with no branch
        // here, such as 6, fall to the last case: tiles 1 to 6 in three rows, with 7 to 9 hidden.
        if (chanelSize == 1) {
            binding.llLine1.setVisibility(View.VISIBLE);
            binding.llLine2.setVisibility(View.INVISIBLE);
            binding.llLine3.setVisibility(View.GONE);
            binding.imageView2.setVisibility(View.GONE);
        } else if (chanelSize == 2) {
            binding.relative2.setVisibility(View.GONE);
            binding.relative4.setVisibility(View.GONE);
            binding.relative1.setVisibility(View.VISIBLE);
            binding.relative3.setVisibility(View.VISIBLE);
            binding.llLine1.setVisibility(View.VISIBLE);
            binding.llLine2.setVisibility(View.VISIBLE);
            binding.llLine3.setVisibility(View.GONE);
        } else if (chanelSize == 3) {
            binding.relative2.setVisibility(View.GONE);
            binding.relative4.setVisibility(View.GONE);
            binding.relative6.setVisibility(View.GONE);
            binding.relative1.setVisibility(View.VISIBLE);
            binding.relative3.setVisibility(View.VISIBLE);
            binding.relative5.setVisibility(View.VISIBLE);
            binding.llLine1.setVisibility(View.VISIBLE);
            binding.llLine2.setVisibility(View.VISIBLE);
            binding.llLine3.setVisibility(View.VISIBLE);
        } else if (chanelSize == 5) {
            // Five channels show tile 6's container too, even though that tile is idle, so the
            // grid keeps two columns in each row.
            binding.relative1.setVisibility(View.VISIBLE);
            binding.relative2.setVisibility(View.VISIBLE);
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
            binding.relative5.setVisibility(View.VISIBLE);
            binding.relative6.setVisibility(View.VISIBLE);
            binding.relative7.setVisibility(View.GONE);
            binding.relative8.setVisibility(View.GONE);
            binding.relative9.setVisibility(View.GONE);
            binding.llLine1.setVisibility(View.VISIBLE);
            binding.llLine2.setVisibility(View.VISIBLE);
            binding.llLine3.setVisibility(View.VISIBLE);
        }
    }

    private void SwitchCH4() {
        // Shows tile 4 alone in row 2, the row it shares with tiles 3 and 8.
        updateFacus(binding.imageView4);
        chn = binding.imageView4.getIndex();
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

    private void SwitchCH3() {
        // Shows tile 3 alone in row 2. In the two- and three-channel layouts this row holds only
        // tile 3.
        updateFacus(binding.imageView3);
        chn = binding.imageView3.getIndex();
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


    private void SwitchCH2() {
        // Shows tile 2 alone in row 1, the row it shares with tiles 1 and 7.
        updateFacus(binding.imageView2);
        chn = binding.imageView2.getIndex();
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

    private void SwitchCH1() {
        // Shows tile 1 alone in row 1 and returns focus to tile 1's player.
        updateFacus(binding.imageView1);
        chn = binding.imageView4.getIndex();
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

    @Override
    public void onMoveLeft(VideoView vv, int chn) {
        // In single screen, swiping steps backwards through tiles in channel order. With nine
        // channels, tile 1 leads to 9, 6, 5, 8, 4, 3, 7, 2 and back to 1, following the row
        // mapping in StartAV. Three channels go 1 → 5 → 3 → 1.
        if (IsSingleScreen) {
            if (vv == binding.imageView2) {
                SwitchCH1();
            } else if (vv == binding.imageView3) {
                if (chanelSize > 6) {
                    SwitchCH7();
                } else if (chanelSize == 3 || chanelSize == 2) {
                    SwitchCH1();
                } else {
                    SwitchCH2();
                }
            } else if (vv == binding.imageView4) {
                SwitchCH3();
            } else if (vv == binding.imageView5) {
                if (chanelSize > 6) {
                    SwitchCH8();
                } else if (chanelSize == 3) {
                    SwitchCH3();
                } else {
                    SwitchCH4();
                }
            } else if (vv == binding.imageView6) {
                SwitchCH5();
            } else if (vv == binding.imageView7) {
                SwitchCH2();
            } else if (vv == binding.imageView8) {
                SwitchCH4();
            } else if (vv == binding.imageView9) {
                SwitchCH6();
            } else if (vv == binding.imageView1 && chanelSize != 1) {
                if (chanelSize == 2) {
                    SwitchCH3();
                } else if (chanelSize == 3) {
                    SwitchCH5();
                } else if (chanelSize == 4) {
                    SwitchCH4();
                } else if (chanelSize == 5) {
                    SwitchCH5();
                } else if (chanelSize == 6) {
                    SwitchCH6();
                } else if (chanelSize == 7) {
                    SwitchCH5();
                } else if (chanelSize == 8) {
                    SwitchCH6();
                } else if (chanelSize == 9) {
                    SwitchCH9();
                }
            }
        }
    }

    @Override
    public void onMoveRight(VideoView vv, int chn) {
        // The forward direction reverses onMoveLeft. Nine channels cycle 1, 2, 7, 3, 4, 8, 5, 6, 9
        // and back to 1; four channels go 1, 2, 3, 4, 1; two channels go 1, 3, 1.
        if (IsSingleScreen) {
            if (vv == binding.imageView4) {
                if (chanelSize > 4) {
                    if (chanelSize > 6) {
                        SwitchCH8();
                    } else {
                        SwitchCH5();
                    }
                } else {
                    SwitchCH1();
                }
            } else if (vv == binding.imageView1) {
                if (chanelSize > 1) {
                    if (chanelSize == 3 || chanelSize == 2) {
                        SwitchCH3();
                    } else {
                        SwitchCH2();
                    }
                } else {
                    SwitchCH1();
                }
            } else if (vv == binding.imageView2) {
                if (chanelSize > 2) {
                    if (chanelSize > 6) {
                        SwitchCH7();
                    } else {
                        SwitchCH3();
                    }
                } else {
                    SwitchCH1();
                }
            } else if (vv == binding.imageView3) {
                if (chanelSize > 3) {
                    SwitchCH4();
                } else if (chanelSize == 3) {
                    SwitchCH5();
                } else {
                    SwitchCH1();
                }
            } else if (vv == binding.imageView5) {
                if (chanelSize > 5)
                    SwitchCH6();
                else {
                    SwitchCH1();
                }
            } else if (vv == binding.imageView6) {
                if (chanelSize == 9) {
                    SwitchCH9();
                } else {
                    SwitchCH1();
                }
            } else if (vv == binding.imageView7) {
                SwitchCH3();
            } else if (vv == binding.imageView8) {
                SwitchCH5();
            } else if (vv == binding.imageView9) {
                SwitchCH1();
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Reacts only in single screen or in layouts above six channels, where the bars are hidden
        // by default. A press toggles the bars, a release schedules HideCtrl, and IsTouch tells
        // that pending hide whether a new touch is in progress. Returning false lets the VideoView
        // still handle the event.
        if (IsSingleScreen || chanelSize > 6) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    showTitleAndOperateButton();
                    IsTouch = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    IsTouch = true;
                    break;
                case MotionEvent.ACTION_UP:
                    IsTouch = false;
                    HideCtrl();
                    break;
            }
        }
        return false;
    }

    private void showTitleAndOperateButton() {
        // Shows or hides both bars together, using llFullQbottom's visibility as the state of the
        // pair. Code elsewhere must keep llTop and llFullQbottom in step, or this toggle will
        // leave them out of sync.
        if (binding.llFullQbottom.getVisibility() == View.VISIBLE) {
            binding.llFullQbottom.setVisibility(View.GONE);
            binding.llTop.setVisibility(View.GONE);
        } else {
            binding.llFullQbottom.setVisibility(View.VISIBLE);
            binding.llTop.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True from ACTION_DOWN until ACTION_UP. The delayed check in HideCtrl reads it to avoid
     * hiding the bars during a touch.
     */
    private boolean IsTouch = false;

    // Hides the controls 5 seconds after the touch ends, if any video is playing
    private void HideCtrl() {
        if (mIsStartAV || mIsStartAV1 || mIsStartAV2 || mIsStartAV3 || mIsStartAV4 || mIsStartAV5 || mIsStartAV6 || mIsStartAV7 || mIsStartAV8 || mIsStartAV9)
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checked again when the delay ends. A touch in progress, or a return to the
                    // grid in a small layout, keeps the bars as they are.
                    if (!IsTouch && (IsSingleScreen || chanelSize > 6)) {
                        binding.llFullQbottom.setVisibility(View.GONE);
                        binding.llTop.setVisibility(View.GONE);
                    }
                }
            }, 5000);
    }

    @Override
    public void onBackPressed() {
        // Back first returns from single screen to the grid. Only from the grid does it close the
        // activity.
        if (IsSingleScreen) {
            onDbClick(currentVv, 0);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Receives the device lookup from LoadCarDid. Errors and completion are ignored, so a failed
     * lookup leaves the activity idle.
     */
    private Observer<DeviceInfo> deviceObserver = new Observer<DeviceInfo>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(DeviceInfo deviceInfo) {
            // Only a non-empty device list is used. Its first device supplies the id, and StartAV
            // then configures and starts the tiles.
            if (deviceInfo != null && deviceInfo.getDevices() != null && deviceInfo.getDevices().size() > 0) {
                mDevIdno = deviceInfo.getDevices().get(0).getDid();
                StartAV();
            }
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onComplete() {
        }
    };


    /**
     * Receives the mobile login result. Errors and completion are ignored, so a failed login
     * changes nothing on screen.
     */
    private Observer<MobileLogin> loginMobibleObserver = new Observer<MobileLogin>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(MobileLogin login) {
            if (login != null && !TextUtils.isEmpty(login.getJSESSIONID())) {
                mSession = login.getJSESSIONID();
                // Stores the session id, then after 100 ms on the main thread clicks the monitor
                // button, which toggles the focused tile through Play.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onClick(binding.monitor);
                    }
                }, 100);
            }
        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onComplete() {

        }
    };
}
