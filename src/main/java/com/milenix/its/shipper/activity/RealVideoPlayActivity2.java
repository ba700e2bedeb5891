/*
 * Shows live video from one device in up to nine panes, with start and stop for each pane or all
 * panes, snapshots, recording, sound and two-way talk. The launch extras give the device id, the
 * channel count and a channel list. The count picks the pane layout in initViewPlay and the
 * channel-to-pane mapping in StartAV, so initIntent must run before both. One focused pane, held
 * in currentVv and currentRealPlay, receives the toolbar actions; tapping or double-tapping a
 * video view moves focus or toggles a single-pane view. Each stream that is started gets a Handler
 * timer that stops it after the chosen play time unless its player is recording.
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
import com.milenix.its.shipper.R;
import com.milenix.its.shipper.Video.bean.DeviceInfo;
import com.milenix.its.shipper.databinding.ActivityRealVideoPlayBinding;
import com.milenix.its.shipper.enuma.PlayTime;
import com.milenix.its.shipper.utils.CommonUtil;
import com.milenix.its.shipper.utils.Helper;
import com.milenix.its.shipper.utils.PermissionUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import net.babelstar.common.play.RealPlay;
import net.babelstar.common.play.Talkback;
import net.babelstar.common.play.VideoView;

/**
 * The activity is itself the click listener for every toolbar and per-pane play button, the
 * PlayListener for all nine players and the touch listener for all nine video views, so
 * onClick(View), the PlayListener callbacks and onTouch all read and change the same fields below.
 */
public class RealVideoPlayActivity2 extends AppCompatActivity implements View.OnClickListener, RealPlay.PlayListener, View.OnTouchListener {

    /**
     * Extra keys written by both launch helpers and read back by initIntent; renaming one changes
     * the writer and the reader together.
     */
    private static final String CAR_NO = "carNo";
    private static final String DID = "DID";
    private static final String CHANEL = "chanls";
    private static final String CHANEL_SIZE = "chanelSize";
    /**
     * currentRealPlay and currentVv point at the focused pane. Sound, recording and the icons all
     * act on currentRealPlay, which starts on pane 1 and follows the focused pane.
     */
    private RealPlay currentRealPlay;
    VideoView currentVv;
    private ActivityRealVideoPlayBinding binding;

    private String mCarNo = "";
    /**
     * Device id passed to every setViewInfo call and to the talkback session. StartAV returns
     * without starting anything while it is null or empty, which is the case after a launch
     * through the overload that sends no DID extra.
     */
    private String mDevIdno;
    /**
     * Nine players, one per pane. initViewPlay binds player N to imageViewN, and pane N's
     * container is relativeN, so index N names the same pane across players, views, play buttons,
     * timers and start flags.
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
     * Non-null only between OpenMic creating a session and CloseMic stopping it; OpenMic checks
     * for null, so a second tap cannot open a second session.
     */
    private Talkback mTalkback;
    /**
     * Directory server host that updateServer passes to NetClient as both host arguments before
     * every start.
     */
    private String mServer = "203.0.113.18";
    /**
     * Set by the batch StartAV and cleared by StopAV. The microphone, snapshot and all-pane timer
     * checks read this flag, not the per-pane flags below.
     */
    private boolean mIsStartAV = false;
    /**
     * Per-pane start flags. Play reads them to choose start or stop for the focused pane, and each
     * pane's timer checks its own. StartAVN and StopAVN guard on them, so repeated calls neither
     * restart a running pane nor stop a stopped one.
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
     * Set by StartRecord and read only by onDestroy, to decide whether to call StopRecord on the
     * focused player.
     */
    private boolean mIsPickVideo = false;
    private boolean mIsMic = false; //是否对讲
    private boolean mIsVoice = false;
    /**
     * True while one pane fills the video area. onDbClick flips it, and the back key and back icon
     * use it to leave that view before finishing.
     */
    private boolean IsSingleScreen = false;
    private boolean IsDefault = true;
    /**
     * Set by the onBeginPlay callback of any player and cleared only in StopAV's batch branch;
     * together with mIsStartAV it gates the microphone and snapshot actions.
     */
    private boolean IsBegin = false;
    /**
     * Channel numbers as strings, built by CommonUtil from the single channel extra. For sizes 1
     * to 6, StartAV reads entries 0 to chanelSize-1 as 1-based channel numbers.
     */
    private List<String> chanels;

    /**
     * Number of panes to show, taken from the launch extras and 0 when absent. initViewPlay and
     * StartAV act only for 1 to 9, while ShowAllChannel has a fallback layout for any other value.
     */
    private int chanelSize;
    int chn = 0;

    /**
     * How long each stream may run before its timer stops it. It is read when a stream starts, so
     * a change from the dialog affects only streams started afterwards.
     */
    PlayTime playTime = PlayTime.ONE_MINUTE;

    private Observer<DeviceInfo> deviceObserver = new Observer<DeviceInfo>() {
        @Override
        public void onNext(DeviceInfo info) {
            if (info != null && info.getDevices() != null && info.getDevices().size() > 0) {
                mDevIdno = ((DeviceInfo.DevicesBean) info.getDevices().get(0)).getDid();
                StartAV();
            }
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onSubscribe(Disposable disposable) {
        }
    };

    /**
     * Launches with only the car number; plantNo is not stored. With no DID, size or channel
     * extras, chanelSize stays 0 and StartAV returns early because mDevIdno is null.
     */
    public static void startToRealVideoPlayActivity(Context context, String plantNo, String carNo) {
        Bundle bundle = new Bundle();
        bundle.putString(CAR_NO, carNo);
        Intent intent = new Intent(context, RealVideoPlayActivity2.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Launches with everything StartAV needs: the device id, the pane count and the channel list
     * as one string that initIntent turns into chanels. For sizes 1 to 6, StartAV reads entries 0
     * to chanelSzie-1, so the string must hold at least that many channels.
     */
    public static void startToRealVideoPlayActivity(Context context, String carNo, String did, int chanelSzie, String channels) {
        Bundle bundle = new Bundle();
        bundle.putString(CAR_NO, carNo);
        bundle.putString(DID, did);
        bundle.putInt(CHANEL_SIZE, chanelSzie);
        bundle.putString(CHANEL, channels);
        Intent intent = new Intent(context, RealVideoPlayActivity2.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before the content view is set, which
        // DataBindingUtil.setContentView does just below. Together with the fullscreen flag, this
        // gives a window with no title bar and no status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Inflates the layout and returns the generated binding through which every view below is
        // reached.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_real_video_play);
        // Asks for microphone access up front with request code 0xff; OpenMic checks again and
        // repeats the request if it is still missing.
        if (!PermissionUtil.isGranted(this, Manifest.permission.RECORD_AUDIO)) {
            PermissionUtil.requestPermission(this, Manifest.permission.RECORD_AUDIO, 0xff);
        }
        // The order matters. initIntent must set chanelSize before initViewPlay picks a layout
        // from it. initViewPlay must create the players before initListener or StartAV use them.
        // initData starts playback last.
        initToolbar();
        initIntent();
        initViewPlay();
        initListener();
        initData();
    }

    /**
     * Routes the buttons of both control bars (each action has a plain and a 2 variant) and the
     * nine per-pane play buttons to onClick(View).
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
    }


    @Override
    protected void onDestroy() {
        // Teardown runs in this order: StopAV stops every pane and cancels every timer, then talk
        // and sound stop, then the focused player's recording stops if a recording was ever
        // started.
        StopAV(); //停止播放
        CloseMic(); //关闭麦克风
        StopSound(); //关闭语音
        if (mIsPickVideo) //结束录像
            StopRecord();
        // The per-pane stops run again after StopAV. Each first cancels its own timer; for seven
        // or eight channels StopAV9, and for seven StopAV6, leave their player as it is.
        StopAV1();
        StopAV2();
        StopAV3();
        StopAV4();
        StopAV5();
        StopAV6();
        StopAV7();
        StopAV8();
        StopAV9();
        // stopRecord is called on every player, not only the focused one, so a recording started
        // on a pane that later lost focus also ends here.
        mRealPlay1.stopRecord();
        mRealPlay2.stopRecord();
        mRealPlay3.stopRecord();
        mRealPlay4.stopRecord();
        mRealPlay5.stopRecord();
        mRealPlay6.stopRecord();
        mRealPlay7.stopRecord();
        mRealPlay8.stopRecord();
        mRealPlay9.stopRecord(); //结束录像
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow closes the activity; the event is still passed on to the
        // superclass.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    private void initToolbar() {
        // An empty title keeps the toolbar from showing a label once it becomes the support action
        // bar.
        binding.toolbar.setTitle("");
        setSupportActionBar(binding.toolbar);
    }

    private void initData() {
        // NetClient is initialised with a storage root before any player is asked to stream;
        // StartAV then uses the channel settings read by initIntent.
        NetClient.Initialize("/mnt/sdcard/");
        StartAV();
    }


    /**
     * Creates the nine players. For the given chanelSize it then shows or hides panes and rows,
     * sets row orientation and weights, sets each player's stretch flags and forces landscape.
     * Afterwards it binds each player to its view, registers this activity as player and touch
     * listener, focuses pane 1, silences audio and the microphone, and toggles the control bars.
     */
    private void initViewPlay() {
        //创建操作对象
        mRealPlay1 = new RealPlay(this);
        mRealPlay2 = new RealPlay(this);
        mRealPlay3 = new RealPlay(this);
        mRealPlay4 = new RealPlay(this);
        mRealPlay5 = new RealPlay(this);
        mRealPlay6 = new RealPlay(this);
        mRealPlay7 = new RealPlay(this);
        mRealPlay8 = new RealPlay(this);
        mRealPlay9 = new RealPlay(this);
        //按通道数设置画面布局
        if (chanelSize == 1) {
            // Every size branch hides top and shows llTop and llFullQbottom, and the
            // showTitleAndOperateButton call at the end then hides those two again. One channel:
            // hiding the lower block, rows 2 and 3 and pane 2 leaves pane 1 in row 1, with
            // horizontal stretching on.
            binding.top.setVisibility(View.GONE);
            binding.llTop.setVisibility(View.VISIBLE);
            binding.llFullQbottom.setVisibility(View.VISIBLE);

            binding.llBottom.setVisibility(View.GONE);
            binding.llLine2.setVisibility(View.GONE);
            binding.llLine3.setVisibility(View.GONE);
            binding.relative2.setVisibility(View.GONE);
            mRealPlay1.setHorizontalExtend(true);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (chanelSize == 2) {
            // Two channels: panes 1 and 2 share row 1, and rows 2 and 3 are hidden. For this size
            // StartAV also hides pane 4 and row 3 each time it runs.
            binding.top.setVisibility(View.GONE);
            binding.llTop.setVisibility(View.VISIBLE);
            binding.llFullQbottom.setVisibility(View.VISIBLE);
            binding.llBottom.setVisibility(View.GONE);
            binding.llLine2.setVisibility(View.GONE);
            binding.llLine3.setVisibility(View.GONE);

            mRealPlay1.setVideoBmpExtend(true);
            mRealPlay2.setVideoBmpExtend(true);
            mRealPlay1.setVideoBmpExtend(true);
            mRealPlay2.setVideoBmpExtend(true);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (chanelSize == 3) {
            // Three channels: the rows become columns. The video area turns horizontal and rows 1
            // and 2 turn vertical, so the panes StartAV fills for this size sit as pane 1 on the
            // left and panes 3 and 4 stacked on the right, with pane 2 hidden.
            binding.top.setVisibility(View.GONE);
            binding.llTop.setVisibility(View.VISIBLE);
            binding.llFullQbottom.setVisibility(View.VISIBLE);
            binding.llVideocontent.setOrientation(LinearLayout.HORIZONTAL);
            binding.llLine1.setOrientation(LinearLayout.VERTICAL);
            binding.llLine2.setOrientation(LinearLayout.VERTICAL);
            // A width of 0 with weight 1 on each makes the LinearLayout split the free width by
            // weight alone; on a screen width W, each column gets W/2 whatever its contents.
            binding.llLine1.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
            binding.llLine2.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
            binding.relative2.setVisibility(View.GONE);
            // lpRelative3 holds pane 4's container params. Zeroing its margins lets the two
            // stacked panes in the right column meet.
            LinearLayout.LayoutParams lpRelative3 = (LinearLayout.LayoutParams) binding.relative4.getLayoutParams();
            lpRelative3.setMargins(0, 0, 0, 0);
            binding.llBottom.setVisibility(View.GONE);
            binding.llLine3.setVisibility(View.GONE);

            mRealPlay1.setVideoBmpExtend(true);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            // Only the two right-column panes get horizontal stretching; pane 1 above gets the
            // bitmap-extend flag instead.
            mRealPlay3.setHorizontalExtend(true);
            mRealPlay4.setHorizontalExtend(true);
        } else if (chanelSize == 5) {
            // Five channels: three columns with weights 2, 1 and 1. Of a width W, the first column
            // gets 2W/4 = W/2 and the other two W/4 each. Pane 2 is hidden, so pane 1 fills the
            // wide column, panes 3 and 4 the middle one and panes 5 and 6 the right one.
            binding.top.setVisibility(View.GONE);
            binding.llTop.setVisibility(View.VISIBLE);
            binding.llFullQbottom.setVisibility(View.VISIBLE);
            binding.llBottom.setVisibility(View.GONE);
            binding.llVideocontent.setOrientation(LinearLayout.HORIZONTAL);
            binding.llLine1.setOrientation(LinearLayout.VERTICAL);
            binding.llLine2.setOrientation(LinearLayout.VERTICAL);
            binding.llLine3.setOrientation(LinearLayout.VERTICAL);
            binding.llLine1.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 2.0f));
            binding.llLine2.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
            binding.llLine3.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
            binding.relative2.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            // All five used panes get the bitmap-extend flag. ShowAllChannel sets the same flag
            // again for this size when single-pane view ends.
            mRealPlay1.setVideoBmpExtend(true);
            mRealPlay3.setVideoBmpExtend(true);
            mRealPlay4.setVideoBmpExtend(true);
            mRealPlay5.setVideoBmpExtend(true);
            mRealPlay6.setVideoBmpExtend(true);

            ((LinearLayout.LayoutParams) binding.relative4.getLayoutParams()).setMargins(0, 0, 0, 0);
            ((LinearLayout.LayoutParams) binding.relative6.getLayoutParams()).setMargins(0, 0, 0, 0);

        } else if (chanelSize == 6) {
            // Six channels: rows 1 and 2 hold three panes each, with panes 7 and 8 made visible to
            // complete them, and row 3 is hidden. The six panes StartAV fills for this size get
            // horizontal stretching.
            binding.top.setVisibility(View.GONE);
            binding.llTop.setVisibility(View.VISIBLE);
            binding.llFullQbottom.setVisibility(View.VISIBLE);
            binding.llBottom.setVisibility(View.GONE);
            binding.llLine3.setVisibility(View.GONE);
            binding.relative7.setVisibility(View.VISIBLE);
            binding.relative8.setVisibility(View.VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mRealPlay1.setHorizontalExtend(true);
            mRealPlay2.setHorizontalExtend(true);
            mRealPlay3.setHorizontalExtend(true);
            mRealPlay4.setHorizontalExtend(true);
            mRealPlay7.setHorizontalExtend(true);
            mRealPlay8.setHorizontalExtend(true);
        } else if (chanelSize == 4) {
            // Four channels: rows 1 and 2 hold panes 1 and 2 over panes 3 and 4, and row 3 is
            // hidden. Unlike the six-channel case, panes 7 and 8 are not made visible here.
            binding.top.setVisibility(View.GONE);
            binding.llTop.setVisibility(View.VISIBLE);
            binding.llFullQbottom.setVisibility(View.VISIBLE);
            binding.llBottom.setVisibility(View.GONE);
            binding.llLine3.setVisibility(View.GONE);

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mRealPlay1.setHorizontalExtend(true);
            mRealPlay2.setHorizontalExtend(true);
            mRealPlay3.setHorizontalExtend(true);
            mRealPlay4.setHorizontalExtend(true);
        } else if (chanelSize == 7) {

            // Seven channels: panes 7, 8 and 9 are shown so all three rows of three are filled,
            // and every player gets horizontal stretching.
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
            // Eight channels use the full three-by-three grid. The video area also gets
            // RelativeLayout match-parent params, which requires its parent to be a RelativeLayout
            // and makes it fill that parent.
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
            binding.llVideocontent.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        } else if (chanelSize == 9) {
            // Nine channels: the same setup as eight channels.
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
            binding.llVideocontent.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        }
        // Pane 1 starts with the red focus border, matching currentVv and currentRealPlay set
        // below.
        binding.relative1.setBackgroundResource(R.drawable.bg_black_red_border);
        // Focus drawing is turned on for every video view; the red container border set just above
        // is what this class uses to mark the focused pane.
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
        // Each video view passes its raw touches to onTouch, which shows or hides the control
        // bars. onTouch does not consume them, so the view still handles the touch itself.
        binding.imageView1.setOnTouchListener(this);
        binding.imageView2.setOnTouchListener(this);
        binding.imageView3.setOnTouchListener(this);
        binding.imageView4.setOnTouchListener(this);
        binding.imageView5.setOnTouchListener(this);
        binding.imageView6.setOnTouchListener(this);
        binding.imageView7.setOnTouchListener(this);
        binding.imageView8.setOnTouchListener(this);
        binding.imageView9.setOnTouchListener(this);

        // Binds player N to view N. Every later comparison of a VideoView with binding.imageViewN
        // relies on this pairing to pick mRealPlayN.
        mRealPlay1.setVideoView(binding.imageView1);
        mRealPlay2.setVideoView(binding.imageView2);
        mRealPlay3.setVideoView(binding.imageView3);
        mRealPlay4.setVideoView(binding.imageView4);
        mRealPlay5.setVideoView(binding.imageView5);
        mRealPlay6.setVideoView(binding.imageView6);
        mRealPlay7.setVideoView(binding.imageView7);
        mRealPlay8.setVideoView(binding.imageView8);
        mRealPlay9.setVideoView(binding.imageView9);
        // Focus starts on pane 1, matching the red border. Sound, record and single-view snapshot
        // act on this pair until another pane is tapped.
        currentVv = binding.imageView1;
        currentRealPlay = mRealPlay1;
        //获取点击事件
        mRealPlay1.setPlayerListener(this);
        mRealPlay2.setPlayerListener(this);
        mRealPlay3.setPlayerListener(this);
        mRealPlay4.setPlayerListener(this);
        mRealPlay5.setPlayerListener(this);
        mRealPlay6.setPlayerListener(this);
        mRealPlay7.setPlayerListener(this);
        mRealPlay8.setPlayerListener(this);
        mRealPlay9.setPlayerListener(this);

        // All players start muted and no talk session is open, so the voice and mic icons show
        // their off state. For sizes 1 to 9, the final toggle hides the control bars that the size
        // branch made visible; they come back on the first touch.
        StopSound();
        CloseMic();
        showTitleAndOperateButton();
    }

    /**
     * Created on the main thread along with the activity, so every play timer and the delayed hide
     * of the controls run there.
     */
    Handler handler = new Handler();

    /**
     * Sets up and starts the panes for chanelSize in one batch. Each used player gets setViewInfo
     * with the device id, a 0-based channel index and a label, and is started unless it is already
     * viewing. All nine per-pane flags are then marked started, pane 1's player takes focus, every
     * per-pane play button is hidden and the all-pane timer is set. The per-pane StartAVN methods
     * rely on the view info set here.
     */
    protected void StartAV() {
        // Clearing the flag first lets the guard below pass every time, so a call while streams
        // run sets the view info again and restarts the timer; the isViewing checks stop players
        // that are already streaming from being started twice.
        mIsStartAV = false;
        if (!mIsStartAV) {
            // updateServer registers the directory server with NetClient before any stream is
            // requested; it returns true in every case.
            if (!updateServer())
                return;
            // Without a device id nothing is set up or started, and the flags, buttons and timer
            // stay as they were.
            if (TextUtils.isEmpty(mDevIdno))
                return;
            if (chanelSize == 1) {
                //仅仅第一个窗格播放一路视频
                mRealPlay1.setViewInfo(mDevIdno, mDevIdno, Integer.parseInt(chanels.get(0)) - 1, "CH" + chanels.get(0));
                // The channel entry above is 1-based, so "3" becomes index 2 with label "CH3".
                // Pane 1's bitmap extend is turned off here, while initViewPlay gave it horizontal
                // stretching.
                mRealPlay1.setVideoBmpExtend(false);
                if (!mRealPlay1.isViewing())
                    mRealPlay1.StartAV(false, true);
            } else if (chanelSize == 2) {

                // Two channels: entries 0 and 1 go to panes 1 and 2, each converted from its
                // 1-based number.
                mRealPlay1.setViewInfo(mDevIdno, mDevIdno, Integer.parseInt(chanels.get(0)) - 1, "CH" + chanels.get(0));
                mRealPlay2.setViewInfo(mDevIdno, mDevIdno, Integer.parseInt(chanels.get(1)) - 1, "CH" + chanels.get(1));

                // Pane 4 and row 3 are hidden again on each start for this size, so only row 1
                // shows.
                binding.relative4.setVisibility(View.GONE);
                binding.llLine3.setVisibility(View.GONE);
                if (!mRealPlay1.isViewing())
                    mRealPlay1.StartAV(false, true);
                if (!mRealPlay2.isViewing())
                    mRealPlay2.StartAV(false, true);

            } else if (chanelSize == 3) {

                // Three channels go to panes 1, 3 and 4, matching the left and right columns from
                // initViewPlay; pane 2 gets nothing.
                mRealPlay1.setViewInfo(mDevIdno, mDevIdno, Integer.parseInt(chanels.get(0)) - 1, "CH" + chanels.get(0));
                mRealPlay3.setViewInfo(mDevIdno, mDevIdno, Integer.parseInt(chanels.get(1)) - 1, "CH" + chanels.get(1));
                mRealPlay4.setViewInfo(mDevIdno, mDevIdno, Integer.parseInt(chanels.get(2)) - 1, "CH" + chanels.get(2));

                if (!mRealPlay1.isViewing())
                    mRealPlay1.StartAV(false, true);
                if (!mRealPlay3.isViewing())
                    mRealPlay3.StartAV(false, true);
                if (!mRealPlay4.isViewing())
                    mRealPlay4.StartAV(false, true);

            } else if (chanelSize == 5) {

                // Five channels: entries 0 to 4 go to panes 1, 3, 5, 4 and 6 in that order. With
                // the list ["1","2","3","4","5"], pane 5 shows index 2 as CH3 and pane 4 shows
                // index 3 as CH4.
                mRealPlay1.setViewInfo(mDevIdno, mDevIdno, Integer.parseInt(chanels.get(0)) - 1, "CH" + chanels.get(0));
                mRealPlay3.setViewInfo(mDevIdno, mDevIdno, Integer.parseInt(chanels.get(1)) - 1, "CH" + chanels.get(1));
                mRealPlay5.setViewInfo(mDevIdno, mDevIdno, Integer.parseInt(chanels.get(2)) - 1, "CH" + chanels.get(2));
                mRealPlay4.setViewInfo(mDevIdno, mDevIdno, Integer.parseInt(chanels.get(3)) - 1, "CH" + chanels.get(3));
                mRealPlay6.setViewInfo(mDevIdno, mDevIdno, Integer.parseInt(chanels.get(4)) - 1, "CH" + chanels.get(4));

                if (!mRealPlay1.isViewing())
                    mRealPlay1.StartAV(false, true);

                if (!mRealPlay3.isViewing())
                    mRealPlay3.StartAV(false, true);
                if (!mRealPlay4.isViewing())
                    mRealPlay4.StartAV(false, true);

                if (!mRealPlay5.isViewing())
                    mRealPlay5.StartAV(false, true);
                if (!mRealPlay6.isViewing())
                    mRealPlay6.StartAV(false, true);

            } else if (chanelSize == 4) {

                // Four channels: panes 1 to 4 take entries 0 to 3 as 0-based indexes, but their
                // labels are fixed as CH1 to CH4, so an entry "6" in pane 1 plays index 5 under
                // the label CH1.
                mRealPlay1.setViewInfo(mDevIdno, mDevIdno, Integer.parseInt(chanels.get(0)) - 1, "CH1");
                mRealPlay2.setViewInfo(mDevIdno, mDevIdno, Integer.parseInt(chanels.get(1)) - 1, "CH2");
                mRealPlay3.setViewInfo(mDevIdno, mDevIdno, Integer.parseInt(chanels.get(2)) - 1, "CH3");
                mRealPlay4.setViewInfo(mDevIdno, mDevIdno, Integer.parseInt(chanels.get(3)) - 1, "CH4");
                mRealPlay1.setVideoBmpExtend(false);
                mRealPlay2.setVideoBmpExtend(false);
                mRealPlay3.setVideoBmpExtend(false);
                mRealPlay4.setVideoBmpExtend(false);

                if (!mRealPlay1.isViewing())
                    mRealPlay1.StartAV(false, true);
                if (!mRealPlay2.isViewing())
                    mRealPlay2.StartAV(false, true);
                if (!mRealPlay3.isViewing())
                    mRealPlay3.StartAV(false, true);
                if (!mRealPlay4.isViewing())
                    mRealPlay4.StartAV(false, true);

            } else if (chanelSize == 6) {
                // Six channels: entries 0 to 5 fill row 1 (panes 1, 2, 7) and then row 2 (panes 3,
                // 4, 8) from left to right, the pane order initViewPlay laid out.
                mRealPlay1.setViewInfo(mDevIdno, mDevIdno, Integer.parseInt(chanels.get(0)) - 1, "CH" + chanels.get(0));
                mRealPlay2.setViewInfo(mDevIdno, mDevIdno, Integer.parseInt(chanels.get(1)) - 1, "CH" + chanels.get(1));
                mRealPlay7.setViewInfo(mDevIdno, mDevIdno, Integer.parseInt(chanels.get(2)) - 1, "CH" + chanels.get(2));
                mRealPlay3.setViewInfo(mDevIdno, mDevIdno, Integer.parseInt(chanels.get(3)) - 1, "CH" + chanels.get(3));
                mRealPlay4.setViewInfo(mDevIdno, mDevIdno, Integer.parseInt(chanels.get(4)) - 1, "CH" + chanels.get(4));
                mRealPlay8.setViewInfo(mDevIdno, mDevIdno, Integer.parseInt(chanels.get(5)) - 1, "CH" + chanels.get(5));

                mRealPlay1.setVideoBmpExtend(false);
                mRealPlay2.setVideoBmpExtend(false);
                mRealPlay3.setVideoBmpExtend(false);
                mRealPlay4.setVideoBmpExtend(false);
                mRealPlay7.setVideoBmpExtend(false);
                mRealPlay8.setVideoBmpExtend(false);

                if (!mRealPlay1.isViewing())
                    mRealPlay1.StartAV(false, true);
                if (!mRealPlay2.isViewing())
                    mRealPlay2.StartAV(false, true);
                if (!mRealPlay3.isViewing())
                    mRealPlay3.StartAV(false, true);
                if (!mRealPlay4.isViewing())
                    mRealPlay4.StartAV(false, true);
                if (!mRealPlay7.isViewing())
                    mRealPlay7.StartAV(false, true);
                if (!mRealPlay8.isViewing())
                    mRealPlay8.StartAV(false, true);

            } else if (chanelSize == 7) {

                // Seven, eight and nine channels do not read the channel list. Panes take fixed
                // indexes 0 to 8 in row order, with row 1 being panes 1, 2, 7, row 2 panes 3, 4, 8
                // and row 3 panes 5, 6, 9; pane 8 therefore always gets index 5 labelled CH6.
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

                // For seven channels, only panes 1, 2, 3, 4, 5, 7 and 8 are started here; panes 6
                // and 9 get view info but wait for their play buttons.
                if (!mRealPlay1.isViewing())
                    mRealPlay1.StartAV(false, true);
                if (!mRealPlay2.isViewing())
                    mRealPlay2.StartAV(false, true);
                if (!mRealPlay3.isViewing())
                    mRealPlay3.StartAV(false, true);
                if (!mRealPlay4.isViewing())
                    mRealPlay4.StartAV(false, true);
                if (!mRealPlay5.isViewing())
                    mRealPlay5.StartAV(false, true);
                if (!mRealPlay8.isViewing())
                    mRealPlay8.StartAV(false, true);
                if (!mRealPlay7.isViewing())
                    mRealPlay7.StartAV(false, true);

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

                // Eight channels: every pane except pane 9 is started.
                if (!mRealPlay1.isViewing())
                    mRealPlay1.StartAV(false, true);
                if (!mRealPlay2.isViewing())
                    mRealPlay2.StartAV(false, true);
                if (!mRealPlay3.isViewing())
                    mRealPlay3.StartAV(false, true);
                if (!mRealPlay4.isViewing())
                    mRealPlay4.StartAV(false, true);
                if (!mRealPlay5.isViewing())
                    mRealPlay5.StartAV(false, true);
                if (!mRealPlay6.isViewing())
                    mRealPlay6.StartAV(false, true);
                if (!mRealPlay7.isViewing())
                    mRealPlay7.StartAV(false, true);
                if (!mRealPlay8.isViewing())
                    mRealPlay8.StartAV(false, true);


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

                if (!mRealPlay1.isViewing())
                    mRealPlay1.StartAV(false, true);
                if (!mRealPlay2.isViewing())
                    mRealPlay2.StartAV(false, true);
                if (!mRealPlay3.isViewing())
                    mRealPlay3.StartAV(false, true);
                if (!mRealPlay4.isViewing())
                    mRealPlay4.StartAV(false, true);
                if (!mRealPlay5.isViewing())
                    mRealPlay5.StartAV(false, true);
                if (!mRealPlay6.isViewing())
                    mRealPlay6.StartAV(false, true);
                if (!mRealPlay7.isViewing())
                    mRealPlay7.StartAV(false, true);
                if (!mRealPlay8.isViewing())
                    mRealPlay8.StartAV(false, true);
                if (!mRealPlay9.isViewing())
                    mRealPlay9.StartAV(false, true);
            }
            // All nine per-pane flags become true, even for panes this size did not start. Play on
            // such a pane therefore calls its StopAVN first, and a later StopAV stops all nine
            // players.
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
            // After a batch start, the sound, record and voice actions target pane 1's player.
            currentRealPlay = mRealPlay1;

            // Every per-pane play button is hidden, including those of panes that are not part of
            // this layout.
            binding.IvPlay1.setVisibility(View.GONE);
            binding.IvPlay2.setVisibility(View.GONE);
            binding.IvPlay3.setVisibility(View.GONE);
            binding.IvPlay4.setVisibility(View.GONE);
            binding.IvPlay5.setVisibility(View.GONE);
            binding.IvPlay6.setVisibility(View.GONE);
            binding.IvPlay7.setVisibility(View.GONE);
            binding.IvPlay8.setVisibility(View.GONE);
            binding.IvPlay9.setVisibility(View.GONE);

            // Both stop-icon variants are set; updatePlayView at the end resets them from pane 1's
            // actual state.
            binding.monitor.setImageResource(R.mipmap.monitor_stop);
            binding.monitor2.setImageResource(R.mipmap.monitor_stop);
            // Any earlier all-pane timer is removed before a new one is posted, so repeated starts
            // leave a single pending timer. If playTime.getMin() returns 5, the delay is 5 * 60 *
            // 1000 = 300000 ms.
            handler.removeCallbacks(mrunable);
            handler.postDelayed(mrunable, playTime.getMin() * 60 * 1000);
            // Starting mutes every player and resets the voice icons, so sound has to be turned on
            // again after each batch start.
            StopSound();
            updatePlayView(currentRealPlay.isViewing());
        }
    }


    //设置目录服务器

    protected boolean updateServer() {
        // Registers the directory server with NetClient on a fixed port, passing the same host for
        // both address arguments; it is called before each batch or per-pane start.
        NetClient.SetDirSvr(mServer, mServer, 6605, 0);
        return true;

    }

    //停止播放
    protected void StopAV() {
        // The per-pane stops run first, so each pane's own timer is cancelled and its play button
        // shown. Then, if a batch start happened, all nine players are stopped, every flag and
        // IsBegin is cleared and the icons reset. Microphone, sound and recording are left alone
        // here.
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
        // Without a batch start, only the per-pane stops above take effect.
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
            // Pane 6's play button stays hidden for five and seven channels, and pane 9's for
            // seven and eight channels.
            if (chanelSize != 5 && chanelSize != 7)
                binding.IvPlay6.setVisibility(View.VISIBLE);
            binding.IvPlay7.setVisibility(View.VISIBLE);
            binding.IvPlay8.setVisibility(View.VISIBLE);
            if (chanelSize != 7 && chanelSize != 8)
                binding.IvPlay9.setVisibility(View.VISIBLE);
        }
    }

    // 解析车牌号、设备号和通道信息
    private void initIntent() {
        // Reads the car number, the device id, the channel count (0 when absent) and the channel
        // string, which CommonUtil turns into the list StartAV indexes.
        Intent intent = getIntent();
        if (intent != null) {
            mCarNo = intent.getStringExtra(CAR_NO);
            mDevIdno = intent.getStringExtra(DID);
            String chanel = intent.getStringExtra(CHANEL);
            chanelSize = intent.getIntExtra(CHANEL_SIZE, 0);
            chanels = CommonUtil.Arrays2List(chanel);
        }
    }

    @Override
    public void onClick(View view) {
        // Buttons are matched by identity, and the plain and 2 variant of each control do the same
        // thing. Toolbar actions act on the focused pane, a per-pane play button starts its pane
        // and then focuses it, and stop-all and play-all act on every pane.
        if (view == binding.monitor || view == binding.monitor2) {
            Play();
        } else if (view == binding.voice || view == binding.voice2) {
            // Sound is toggled on the focused player only; the other players keep their sound
            // state, and the icons follow the focused player through updatePlayView.
            if (currentRealPlay.isSounding())
                currentRealPlay.stopSound();
            else
                currentRealPlay.playSound();
            updatePlayView(currentRealPlay.isViewing());
        } else if (view == binding.luxiang || view == binding.luxiang2) {
            // Recording also acts on the focused player. A running recording is stopped and the
            // storage folder hint is shown; otherwise recording starts only if that player is
            // viewing.
            if (currentRealPlay.isRecording()) {
                StopRecord();
                Helper.showMsg(this, "录制的视频在gStorage/record");
            } else {
                if (currentRealPlay.isViewing()) {
                    Helper.showMsg(this, "开始录制视频");
                    StartRecord();
                } else Helper.showMsg(this, "当前画面没有播放视频");
            }
        } else if (view == binding.paizhao || view == binding.paizhao2) {
            TakePhoto();
        } else if (view == binding.mic || view == binding.mic2) {
            // mIsMic decides which way the microphone toggles. Opening needs both a batch start
            // and a begin-play callback; a pane started only through its own play button leaves
            // mIsStartAV false, so the microphone stays closed.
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
        } else if (view == binding.quanpin || view == binding.quanpin2) {
            // The full-screen button toggles single-pane view for the focused pane by the same
            // path as a double tap.
            onDbClick(currentVv, 0);
        } else if (view == binding.playTime || view == binding.playTime2) {
            ShowSelectPlayTimeDialog();
        } else if (view == binding.iconBack) {
            // In single-pane view, the back icon returns to the grid instead of closing;
            // onBackPressed does the same for the system back key.
            if (IsSingleScreen) {
                onDbClick(currentVv, 0);
            } else
                finish();
        } else if (view == binding.IvPlay1) {
            // Starts pane 1 and then calls the PlayListener tap handler, so the pane also gets
            // focus and the icons follow it; the other eight play buttons work the same way.
            StartAV1();
            onClick(binding.imageView1, 0);
        } else if (view == binding.IvPlay2) {
            StartAV2();
            onClick(binding.imageView2, 0);
        } else if (view == binding.IvPlay3) {
            StartAV3();
            onClick(binding.imageView3, 0);
        } else if (view == binding.IvPlay4) {
            StartAV4();
            onClick(binding.imageView4, 0);
        } else if (view == binding.IvPlay5) {
            StartAV5();
            onClick(binding.imageView5, 0);
        } else if (view == binding.IvPlay6) {
            StartAV6();
            onClick(binding.imageView6, 0);
        } else if (view == binding.IvPlay7) {
            StartAV7();
            onClick(binding.imageView7, 0);
        } else if (view == binding.IvPlay8) {
            StartAV8();
            onClick(binding.imageView8, 0);
        } else if (view == binding.IvPlay9) {
            StartAV9();
            onClick(binding.imageView9, 0);
        } else if (view == binding.llStopALL || view == binding.stopAll2) {
            StopAV();
            Helper.showMsg(this, "关闭所有视频");
            updatePlayView(true);
        } else if (view == binding.llPlayALL) {
            StartAV();
            Helper.showMsg(this, "打开所有视频");
            updatePlayView(true);
        }
    }

    /**
     * Toggles the focused pane, found by comparing currentVv with each view. The choice rests on
     * that pane's start flag rather than the player's isViewing state, and the icons are then
     * refreshed from currentRealPlay.
     */
    private void Play() {
        if (currentVv == binding.imageView1) {
            if (mIsStartAV1)
                StopAV1();
            else
                StartAV1();
        } else if (currentVv == binding.imageView2) {
            if (mIsStartAV2)
                StopAV2();
            else
                StartAV2();
        } else if (currentVv == binding.imageView3) {
            if (mIsStartAV3)
                StopAV3();
            else
                StartAV3();
        } else if (currentVv == binding.imageView4) {
            if (mIsStartAV4)
                StopAV4();
            else
                StartAV4();
        } else if (currentVv == binding.imageView5) {
            if (mIsStartAV5)
                StopAV5();
            else
                StartAV5();
        } else if (currentVv == binding.imageView6) {
            if (mIsStartAV6)
                StopAV6();
            else
                StartAV6();
        } else if (currentVv == binding.imageView7) {
            if (mIsStartAV7)
                StopAV7();
            else
                StartAV7();
        } else if (currentVv == binding.imageView8) {
            if (mIsStartAV8)
                StopAV8();
            else
                StartAV8();
        } else if (currentVv == binding.imageView9) {
            if (mIsStartAV9)
                StopAV9();
            else
                StartAV9();
        }
        updatePlayView(currentRealPlay.isViewing());
    }

    /**
     * Starts pane 9 alone without setting its view info, so it relies on StartAV having set up the
     * player. The start flag keeps a second tap from starting it twice or setting a second timer.
     */
    private void StartAV9() {
        if (!mIsStartAV9) {
            if (!updateServer())
                return;
            mRealPlay9.StartAV(true, true);
            mIsStartAV9 = true;
            binding.IvPlay9.setVisibility(View.GONE);
            // Only this pane's timer is set; if playTime.getMin() returns 1, it fires after 1 * 60
            // * 1000 = 60000 ms.
            handler.postDelayed(mrunable9, playTime.getMin() * 60 * 1000);
        }
    }

    /**
     * The timer is removed even when the pane is not running. For seven or eight channels the
     * player, flag and play button are left as they are, so the pane keeps playing until StopAV's
     * batch branch stops it.
     */
    protected void StopAV9() {
        handler.removeCallbacks(mrunable9);
        if (mIsStartAV9) {
            if (chanelSize != 7 && chanelSize != 8) {
                mRealPlay9.StopAV();
                mIsStartAV9 = false;
                binding.IvPlay9.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Same pattern as StartAV9, for pane 8 and its timer mrunable8.
     */
    private void StartAV8() {
        if (!mIsStartAV8) {
            if (!updateServer())
                return;
            mRealPlay8.StartAV(true, true);
            mIsStartAV8 = true;
            binding.IvPlay8.setVisibility(View.GONE);
            handler.postDelayed(mrunable8, playTime.getMin() * 60 * 1000);
        }
    }

    /**
     * Unlike StopAV9 and StopAV6, this stops pane 8 for every channel count.
     */
    protected void StopAV8() {
        handler.removeCallbacks(mrunable8);
        if (mIsStartAV8) {
            mRealPlay8.StopAV();
            mIsStartAV8 = false;
            binding.IvPlay8.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same pattern as StartAV9, for pane 7 and its timer mrunable7.
     */
    private void StartAV7() {
        if (!mIsStartAV7) {
            if (!updateServer())
                return;
            mRealPlay7.StartAV(true, true);
            mIsStartAV7 = true;
            binding.IvPlay7.setVisibility(View.GONE);
            handler.postDelayed(mrunable7, playTime.getMin() * 60 * 1000);
        }
    }

    /**
     * Stops pane 7 for every channel count after cancelling its timer.
     */
    protected void StopAV7() {
        handler.removeCallbacks(mrunable7);
        if (mIsStartAV7) {
            mRealPlay7.StopAV();
            mIsStartAV7 = false;
            binding.IvPlay7.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same pattern as the other per-pane starts, for pane 6 and its timer mrunable6.
     */
    private void StartAV6() {
        if (!mIsStartAV6) {
            if (!updateServer())
                if (!isFinishing())
                    return;
            mRealPlay6.StartAV(true, true);
            mIsStartAV6 = true;
            binding.IvPlay6.setVisibility(View.GONE);
            handler.postDelayed(mrunable6, playTime.getMin() * 60 * 1000);
        }
    }

    /**
     * For seven channels pane 6 is left running here; StopAV's batch branch still stops it.
     */
    protected void StopAV6() {
        handler.removeCallbacks(mrunable6);

        if (mIsStartAV6) {
            if (chanelSize != 7) {
                mRealPlay6.StopAV();
                mIsStartAV6 = false;
                binding.IvPlay6.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same pattern as the other per-pane starts, for pane 5 and its timer mrunable5.
     */
    private void StartAV5() {
        if (!mIsStartAV5) {
            if (!updateServer())
                return;
            mRealPlay5.StartAV(true, true);
            mIsStartAV5 = true;
            binding.IvPlay5.setVisibility(View.GONE);
            handler.postDelayed(mrunable5, playTime.getMin() * 60 * 1000);
        }
    }

    /**
     * Cancels pane 5's timer and, if the pane is running, stops its player, clears its flag and
     * shows its play button.
     */
    protected void StopAV5() {
        handler.removeCallbacks(mrunable5);
        if (mIsStartAV5) {
            mRealPlay5.StopAV();
            mIsStartAV5 = false;
            binding.IvPlay5.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same pattern as the other per-pane starts, for pane 4 and its timer mrunable4.
     */
    private void StartAV4() {
        if (!mIsStartAV4) {
            if (!updateServer())
                return;
            mRealPlay4.StartAV(true, true);
            mIsStartAV4 = true;
            binding.IvPlay4.setVisibility(View.GONE);
            handler.postDelayed(mrunable4, playTime.getMin() * 60 * 1000);
        }
    }

    /**
     * Cancels pane 4's timer and, if the pane is running, stops it and shows its play button
     * again.
     */
    protected void StopAV4() {
        handler.removeCallbacks(mrunable4);

        if (mIsStartAV4) {
            mRealPlay4.StopAV();
            mIsStartAV4 = false;
            binding.IvPlay4.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same pattern as the other per-pane starts, for pane 3 and its timer mrunable3.
     */
    private void StartAV3() {
        if (!mIsStartAV3) {
            if (!updateServer())
                return;
            mRealPlay3.StartAV(true, true);
            mIsStartAV3 = true;
            binding.IvPlay3.setVisibility(View.GONE);
            handler.postDelayed(mrunable3, playTime.getMin() * 60 * 1000);
        }
    }

    /**
     * Cancels pane 3's timer and, if the pane is running, stops it and shows its play button
     * again.
     */
    protected void StopAV3() {
        handler.removeCallbacks(mrunable3);

        if (mIsStartAV3) {
            mRealPlay3.StopAV();
            mIsStartAV3 = false;
            binding.IvPlay3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pane 1's start passes true as the first argument, as every per-pane start does, where the
     * batch start passes false; its timer is mrunable1, separate from the all-pane timer.
     */
    private void StartAV1() {
        if (!mIsStartAV1) {
            if (!updateServer())
                return;
            mRealPlay1.StartAV(true, true);
            mIsStartAV1 = true;
            binding.IvPlay1.setVisibility(View.GONE);
            handler.postDelayed(mrunable1, playTime.getMin() * 60 * 1000);
        }
    }

    /**
     * Same pattern for pane 2 and its timer mrunable2.
     */
    private void StartAV2() {
        if (!mIsStartAV2) {
            if (!updateServer())
                return;
            mRealPlay2.StartAV(true, true);
            mIsStartAV2 = true;
            binding.IvPlay2.setVisibility(View.GONE);
            handler.postDelayed(mrunable2, playTime.getMin() * 60 * 1000);
        }
    }

    /**
     * Cancels pane 2's timer and, if the pane is running, stops it and shows its play button
     * again.
     */
    protected void StopAV2() {
        handler.removeCallbacks(mrunable2);

        if (mIsStartAV2) {
            mRealPlay2.StopAV();
            mIsStartAV2 = false;
            binding.IvPlay2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stopping pane 1 alone leaves mIsStartAV and IsBegin set, so the microphone and snapshot
     * checks still pass afterwards.
     */
    protected void StopAV1() {
        handler.removeCallbacks(mrunable1);
        if (mIsStartAV1) {
            mRealPlay1.StopAV();
            mIsStartAV1 = false;
            binding.IvPlay1.setVisibility(View.VISIBLE);
        }

    }


    //播放时长到达后停止播放（录像中除外）
    private Runnable mrunable = new Runnable() {
        @Override
        public void run() {
            // All-pane timer: if a batch start is still active, it shows the time-reached message
            // and stops everything. If pane 1 is recording it does nothing and is not set again,
            // so playback goes on until it is stopped by hand.
            if (mIsStartAV) {
                if (!mRealPlay1.isRecording()) {
                    // Skipping while finishing avoids a message and a second teardown as the
                    // activity closes; onDestroy stops everything anyway.
                    if (!isFinishing()) {
                        Helper.showMsg(RealVideoPlayActivity2.this, "播放时长已达到，如需继续播放，请点击播放按钮");
                        StopAV();
                    }
                }
            }
        }
    };
    private Runnable mrunable1 = new Runnable() {
        @Override
        public void run() {
            // Pane 1's own timer, set by StartAV1: the same rule as the all-pane timer but limited
            // to pane 1, and a recording pane keeps running with no new timer.
            if (mIsStartAV1) {
                if (!mRealPlay1.isRecording()) {
                    if (!isFinishing()) {
                        Helper.showMsg(RealVideoPlayActivity2.this, "播放时长已达到，如需继续播放，请点击播放按钮");
                        StopAV1();
                    }
                }
            }
        }
    };
    private Runnable mrunable2 = new Runnable() {
        @Override
        public void run() {
            // Pane 2's timer, set by StartAV2; same rule as pane 1's.
            if (mIsStartAV2) {
                if (!mRealPlay2.isRecording()) {
                    if (!isFinishing()) {

                        Helper.showMsg(RealVideoPlayActivity2.this, "播放时长已达到，如需继续播放，请点击播放按钮");
                        StopAV2();
                    }
                }
            }
        }
    };
    private Runnable mrunable3 = new Runnable() {
        @Override
        public void run() {
            // Pane 3's timer, set by StartAV3; same rule as pane 1's.
            if (mIsStartAV3) {
                if (!mRealPlay3.isRecording()) {
                    if (!isFinishing()) {

                        Helper.showMsg(RealVideoPlayActivity2.this, "播放时长已达到，如需继续播放，请点击播放按钮");
                        StopAV3();
                    }
                }
            }
        }
    };
    private Runnable mrunable4 = new Runnable() {
        @Override
        public void run() {
            // Pane 4's timer, set by StartAV4; same rule as pane 1's.
            if (mIsStartAV4) {
                if (!mRealPlay4.isRecording()) {
                    if (!isFinishing()) {
                        Helper.showMsg(RealVideoPlayActivity2.this, "播放时长已达到，如需继续播放，请点击播放按钮");
                        StopAV4();
                    }

                }
            }
        }
    };
    private Runnable mrunable5 = new Runnable() {
        @Override
        public void run() {
            // Pane 5's timer, set by StartAV5; same rule as pane 1's.
            if (mIsStartAV5) {
                if (!mRealPlay5.isRecording()) {
                    if (!isFinishing()) {
                        Helper.showMsg(RealVideoPlayActivity2.this, "播放时长已达到，如需继续播放，请点击播放按钮");
                        StopAV5();
                    }

                }
            }
        }
    };
    private Runnable mrunable6 = new Runnable() {
        @Override
        public void run() {
            // Pane 6's timer. For seven channels StopAV6 leaves the pane running, so the message
            // can appear while the pane keeps playing.
            if (mIsStartAV6) {
                if (!mRealPlay6.isRecording()) {
                    if (!isFinishing()) {
                        Helper.showMsg(RealVideoPlayActivity2.this, "播放时长已达到，如需继续播放，请点击播放按钮");
                        StopAV6();
                    }

                }
            }
        }
    };
    private Runnable mrunable7 = new Runnable() {
        @Override
        public void run() {
            // Pane 7's timer, set by StartAV7; same rule as pane 1's.
            if (mIsStartAV7) {
                if (!mRealPlay7.isRecording()) {
                    if (!isFinishing()) {
                        Helper.showMsg(RealVideoPlayActivity2.this, "播放时长已达到，如需继续播放，请点击播放按钮");
                        StopAV7();
                    }

                }
            }
        }
    };
    private Runnable mrunable8 = new Runnable() {
        @Override
        public void run() {
            // Pane 8's timer, set by StartAV8; same rule as pane 1's.
            if (mIsStartAV8) {
                if (!mRealPlay8.isRecording()) {
                    if (!isFinishing()) {
                        Helper.showMsg(RealVideoPlayActivity2.this, "播放时长已达到，如需继续播放，请点击播放按钮");
                        StopAV8();
                    }

                }
            }
        }
    };
    private Runnable mrunable9 = new Runnable() {
        @Override
        public void run() {
            // Pane 9's timer. For seven or eight channels StopAV9 leaves the pane running, so the
            // message can appear while the pane keeps playing.
            if (mIsStartAV9) {
                if (!mRealPlay9.isRecording()) {
                    if (!isFinishing()) {
                        Helper.showMsg(RealVideoPlayActivity2.this, "播放时长已达到，如需继续播放，请点击播放按钮");
                        StopAV9();
                    }

                }
            }
        }
    };

    /**
     * 选择播放时长
     */

    private void ShowSelectPlayTimeDialog() {
        // Seven durations in a fixed order. The dialog position doubles as the PlayTime index:
        // getIndex preselects the current entry and getPlayTimeByIndex maps the tapped position
        // back, so this array order must match PlayTime's index order.
        final String[] mCaption = {PlayTime.ONE_MINUTE.getTime(), PlayTime.THREE_MINUTE.getTime(), PlayTime.FIVE_MINUTE.getTime(), PlayTime.TEN_MINUTE.getTime(),
                PlayTime.FIFTEEN_MINUTE.getTime(), PlayTime.TWENTY_MINUTE.getTime(), PlayTime.THIRTY_MINUTE.getTime()};
        AlertDialog.Builder builder = new AlertDialog.Builder(this,
                AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle("选择播放时长");
        builder.setSingleChoiceItems(mCaption, playTime.getIndex(),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Choosing a duration first stops every pane and its timers, so no stream
                        // keeps a timer computed from the old duration; the new value applies when
                        // playback starts again.
                        StopAV();
                        playTime = PlayTime.getPlayTimeByIndex(which);
                        dialog.dismiss();
                    }
                });

        AlertDialog dialog = builder.create();
        dialog.show();

    }

    /**
     * 打开麦克风
     */

    private void OpenMic() {
        // Needs the audio permission and a batch start. Sound playback is stopped first so the
        // players are silent while talking. A talk session on the device id, with second argument
        // 0, is opened only when none exists, and only then do the icons and mIsMic change.
        if (!PermissionUtil.isGranted(this, Manifest.permission.RECORD_AUDIO)) {
            PermissionUtil.requestPermission(this, Manifest.permission.RECORD_AUDIO, 0xff);
        } else {
            if (!mIsStartAV) {
                Helper.showMsg(this, "当前画面没有播放视频");
                return;
            }

            StopSound();
            if (mTalkback == null) {
                if (!updateServer())
                    return;
                mTalkback = new Talkback();
                mTalkback.startTalkback(mDevIdno, 0);
                binding.mic.setImageResource(R.mipmap.mic);
                binding.mic2.setImageResource(R.mipmap.mic);
                mIsMic = true;
            }
        }
    }

    /**
     * 关闭麦克风
     */
    private void CloseMic() {
        // Does nothing when no session is open, which lets initViewPlay and onDestroy call it
        // without checking first.
        if (mTalkback != null) {
            mTalkback.stopTalkback();
            mTalkback = null;
            binding.mic.setImageResource(R.mipmap.mic_off);
            binding.mic2.setImageResource(R.mipmap.mic_off);
            mIsMic = false;
        }
    }

    /**
     * 截图
     */

    private void TakePhoto() {
        // Requires a batch start and a begin-play callback. In the grid it saves a frame from each
        // pane of the current layout; in single-pane view, only from the focused pane. The success
        // message names the snapshot folder.
        if (mIsStartAV && IsBegin) {
            // The per-size lists follow the panes StartAV fills, on top of pane 1: three channels
            // add panes 3 and 4, five add panes 3 to 6, six add 2, 3, 4, 7 and 8, seven add 2, 3,
            // 4, 5, 7 and 8, eight add 2 to 8, and nine add 2 to 9.
            if (!IsSingleScreen) {
                mRealPlay1.savePngFile();
                if (chanelSize == 2)
                    mRealPlay2.savePngFile();
                else if (chanelSize == 3) {
                    mRealPlay3.savePngFile();
                    mRealPlay4.savePngFile();
                } else if (chanelSize == 4) {
                    mRealPlay2.savePngFile();
                    mRealPlay3.savePngFile();
                    mRealPlay4.savePngFile();
                } else if (chanelSize == 5) {
                    mRealPlay6.savePngFile();
                    mRealPlay3.savePngFile();
                    mRealPlay4.savePngFile();
                    mRealPlay5.savePngFile();
                } else if (chanelSize == 6) {
                    mRealPlay2.savePngFile();
                    mRealPlay3.savePngFile();
                    mRealPlay4.savePngFile();
                    mRealPlay7.savePngFile();
                    mRealPlay8.savePngFile();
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
                boolean result = mRealPlay1.savePngFile();
                if (result)
                    Helper.showMsg(this, "抓拍成功,路径在gStorage/snapshot");
            } else {
                // Matched by view identity; the final branch covers pane 9 and any view not
                // matched above.
                if (currentVv == binding.imageView1) {
                    if (mRealPlay1.savePngFile())
                        Helper.showMsg(this, "抓拍成功,路径在gStorage/snapshot");
                } else if (currentVv == binding.imageView2) {
                    if (mRealPlay2.savePngFile())
                        Helper.showMsg(this, "抓拍成功,路径在gStorage/snapshot");
                } else if (currentVv == binding.imageView3) {
                    if (mRealPlay3.savePngFile())
                        Helper.showMsg(this, "抓拍成功,路径在gStorage/snapshot");
                } else if (currentVv == binding.imageView4) {
                    if (mRealPlay4.savePngFile())
                        Helper.showMsg(this, "抓拍成功,路径在gStorage/snapshot");
                } else if (currentVv == binding.imageView5) {
                    if (mRealPlay5.savePngFile())
                        Helper.showMsg(this, "抓拍成功,路径在gStorage/snapshot");
                } else if (currentVv == binding.imageView6) {
                    if (mRealPlay6.savePngFile())
                        Helper.showMsg(this, "抓拍成功,路径在gStorage/snapshot");
                } else if (currentVv == binding.imageView7) {
                    if (mRealPlay7.savePngFile())
                        Helper.showMsg(this, "抓拍成功,路径在gStorage/snapshot");
                } else if (currentVv == binding.imageView8) {
                    if (mRealPlay8.savePngFile())
                        Helper.showMsg(this, "抓拍成功,路径在gStorage/snapshot");
                } else {
                    if (mRealPlay9.savePngFile())
                        Helper.showMsg(this, "抓拍成功,路径在gStorage/snapshot");
                }
            }
        } else {
            Helper.showMsg(this, "当前画面没有播放视频");
        }
    }

    /**
     * Marks for onDestroy that a recording happened, starts recording on the focused player and
     * switches both record icons to their stop form.
     */
    private void StartRecord() {
        mIsPickVideo = true;
        currentRealPlay.startRecord();
        binding.luxiang.setImageResource(R.mipmap.luxiang_stop);
        binding.luxiang2.setImageResource(R.mipmap.luxiang_stop);
    }

    /**
     * Stops recording only on the focused player. A recording on a pane that has lost focus
     * continues until that pane is focused and stopped, or until onDestroy stops every player's
     * recording.
     */
    private void StopRecord() {
        if (currentRealPlay != null)
            currentRealPlay.stopRecord();
        binding.luxiang.setImageResource(R.mipmap.luxiang_start);
        binding.luxiang2.setImageResource(R.mipmap.luxiang_start);
    }

    /**
     * Mutes all nine players and resets both voice icons; used at setup, after each batch start
     * and before opening the microphone.
     */
    private void StopSound() {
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
        if (!mIsStartAV || !IsBegin) {
            Helper.showMsg(this, "当前画面没有播放视频");
            return;
        }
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
    }

    @Override
    public void onBeginPlay() {
        // Called by the players when playback begins. Any pane sets the flag, and only StopAV's
        // batch branch clears it.
        IsBegin = true;
    }

    /**
     * Tap on a video view, also called directly after a per-pane play button. It focuses that
     * pane, stores the chn the caller passed, paints its container red and the other eight gray,
     * then refreshes the icons. A view that matches none of the nine changes currentVv but leaves
     * currentRealPlay as it was.
     */
    @Override
    public void onClick(VideoView vv, int chn) {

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

    /**
     * Sets the play, record and voice icon pairs from the focused player's live state; does
     * nothing while currentRealPlay is null.
     */
    private void updatePlayView(boolean isViewing) {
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
     * Only moves currentVv; the callers set currentRealPlay and the borders themselves.
     */
    private void updateFacus(VideoView vv) {
        currentVv = vv;
    }

    /**
     * Swipe and PTZ callbacks from the players are accepted and not acted on.
     */
    @Override
    public void onMoveLeft(VideoView vv, int chn) {

    }

    @Override
    public void onMoveRight(VideoView vv, int chn) {

    }

    @Override
    public void onPtzCtrl(VideoView vv, int chn) {

    }

    /**
     * Toggles between the grid and a single pane. With one channel, only the flag and the
     * full-screen icons change. Otherwise, entering single view runs the SwitchCH for the given
     * view, which focuses it and hides every other pane and row, and leaving it rebuilds the grid
     * through ShowAllChannel.
     */
    @Override
    public void onDbClick(VideoView vv, int chn) {
        if (chanelSize == 1) {//说明只一路 立即全屏或恢复原始画面
            IsSingleScreen = !IsSingleScreen;
            if (IsSingleScreen) {
                binding.quanpin.setImageResource(R.mipmap.xiappin);
                binding.quanpin2.setImageResource(R.mipmap.xiappin);
            } else {
                binding.quanpin.setImageResource(R.mipmap.quanpin);
                binding.quanpin2.setImageResource(R.mipmap.quanpin);
            }
            updatePlayView(currentRealPlay.isViewing());
            return;
        }
        // A view that matches none of the nine skips the switch, but the layout and icons below
        // still change and the flag still flips.
        if (!IsSingleScreen) {
            if (vv == binding.imageView1)
                SwitchCH1();
            else if (vv == binding.imageView2)
                SwitchCH2();
            else if (vv == binding.imageView3)
                SwitchCH3();
            else if (vv == binding.imageView4)
                SwitchCH4();
            else if (vv == binding.imageView5)
                SwitchCH5();
            else if (vv == binding.imageView6)
                SwitchCH6();
            else if (vv == binding.imageView7)
                SwitchCH7();
            else if (vv == binding.imageView8)
                SwitchCH8();
            else if (vv == binding.imageView9)
                SwitchCH9();
            // Below seven channels, entering single view hides the top area and the lower block,
            // toggles the control bars and turns on horizontal stretching for all nine players;
            // seven to nine channels only toggle the control bars.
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
            } else
                showTitleAndOperateButton();
            binding.quanpin.setImageResource(R.mipmap.xiappin);
            binding.quanpin2.setImageResource(R.mipmap.xiappin);
        } else {
            // Leaving single view restores the panes, rows and stretch flags for the channel
            // count; focus stays on the pane the SwitchCH call chose.
            ShowAllChannel();
            binding.quanpin.setImageResource(R.mipmap.quanpin);
            binding.quanpin2.setImageResource(R.mipmap.quanpin);
        }
        // The flag flips after the branches, so both of them read the old value: coming from the
        // grid it is false going in and true on return.
        IsSingleScreen = !IsSingleScreen;
        updatePlayView(currentRealPlay.isViewing());
    }


    /**
     * Single view on pane 9: focuses it, turns bitmap extend off and horizontal stretching on,
     * paints its border red, hides the other eight panes and shows only row 3, the row that holds
     * pane 9. chn takes the view's own index.
     */
    private void SwitchCH9() {

        updateFacus(binding.imageView9);
        chn = binding.imageView9.getIndex();

        currentRealPlay = mRealPlay9;
        currentRealPlay.setVideoBmpExtend(false);
        currentRealPlay.setHorizontalExtend(true);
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
     * Same for pane 8, which sits in row 2, so only row 2 stays visible.
     */
    private void SwitchCH8() {
        updateFacus(binding.imageView8);
        chn = binding.imageView8.getIndex();
        currentRealPlay = mRealPlay8;
        currentRealPlay.setVideoBmpExtend(false);
        currentRealPlay.setHorizontalExtend(true);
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
     * Same for pane 7, which sits in row 1, so only row 1 stays visible.
     */
    private void SwitchCH7() {
        updateFacus(binding.imageView7);
        chn = binding.imageView7.getIndex();
        currentVv = binding.imageView7;
        currentRealPlay = mRealPlay7;
        currentRealPlay.setVideoBmpExtend(false);
        currentRealPlay.setHorizontalExtend(true);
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
     * Same for pane 6, which sits in row 3, so only row 3 stays visible.
     */
    private void SwitchCH6() {
        updateFacus(binding.imageView6);
        chn = binding.imageView6.getIndex();
        currentVv = binding.imageView6;
        currentRealPlay = mRealPlay6;
        currentRealPlay.setVideoBmpExtend(false);
        currentRealPlay.setHorizontalExtend(true);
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
     * Same for pane 5, which sits in row 3, so only row 3 stays visible.
     */
    private void SwitchCH5() {
        updateFacus(binding.imageView5);
        chn = binding.imageView6.getIndex();
        currentVv = binding.imageView5;
        currentRealPlay = mRealPlay5;
        currentRealPlay.setVideoBmpExtend(false);
        currentRealPlay.setHorizontalExtend(true);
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
     * Rebuilds the grid after single view. Each channel count restores the panes and rows
     * initViewPlay set up for it, and sizes 2 to 5 also reset the stretch flags that SwitchCH
     * changed on the focused player. Six channels reach the final branch, which shows panes 1 to
     * 4, 7 and 8 in rows 1 and 2, the six-pane layout.
     */
    private void ShowAllChannel() {
        if (chanelSize == 1) {
            binding.llLine1.setVisibility(View.VISIBLE);
            binding.llLine2.setVisibility(View.INVISIBLE);
            binding.llLine3.setVisibility(View.GONE);
            binding.imageView2.setVisibility(View.GONE);
        } else if (chanelSize == 2) {
            //2路操作
            binding.relative2.setVisibility(View.VISIBLE);
            // Two channels: panes 1 to 3 are shown and pane 4 hidden with only row 1 visible, and
            // both players go back to bitmap extend without horizontal stretching.
            binding.relative4.setVisibility(View.GONE);
            binding.relative1.setVisibility(View.VISIBLE);
            binding.relative3.setVisibility(View.VISIBLE);

            binding.llLine1.setVisibility(View.VISIBLE);
            binding.llLine2.setVisibility(View.GONE);
            binding.llLine3.setVisibility(View.GONE);

            mRealPlay1.setVideoBmpExtend(true);
            mRealPlay2.setVideoBmpExtend(true);
            mRealPlay1.setHorizontalExtend(false);
            mRealPlay2.setHorizontalExtend(false);
        } else if (chanelSize == 3) {
            //3路操作
            binding.relative2.setVisibility(View.GONE);
            // The net result for three channels: panes 1, 3 and 4 visible, panes 2 and 6 hidden,
            // and rows 1 and 2 shown, with bitmap extend only on pane 1.
            binding.relative4.setVisibility(View.GONE);
            binding.relative6.setVisibility(View.GONE);

            binding.relative1.setVisibility(View.VISIBLE);
            binding.relative3.setVisibility(View.VISIBLE);
            binding.relative4.setVisibility(View.VISIBLE);

            binding.llLine1.setVisibility(View.VISIBLE);
            binding.llLine2.setVisibility(View.VISIBLE);
            binding.llLine3.setVisibility(View.GONE);

            mRealPlay1.setVideoBmpExtend(true);
            mRealPlay3.setVideoBmpExtend(false);
            mRealPlay4.setVideoBmpExtend(false);

            mRealPlay1.setHorizontalExtend(true);
            mRealPlay3.setHorizontalExtend(true);
            mRealPlay4.setHorizontalExtend(true);
        } else if (chanelSize == 5) {
            //5路操作
            binding.relative1.setVisibility(View.VISIBLE);
            // Five channels: pane 2 stays hidden, and panes 1 and 3 to 6 return with bitmap extend
            // on and horizontal stretching turned off, undoing what SwitchCH and onDbClick set.
            binding.relative2.setVisibility(View.GONE);
            binding.relative3.setVisibility(View.VISIBLE);
            binding.relative4.setVisibility(View.VISIBLE);
            binding.relative5.setVisibility(View.VISIBLE);
            binding.relative6.setVisibility(View.VISIBLE);

            binding.llLine1.setVisibility(View.VISIBLE);
            binding.llLine2.setVisibility(View.VISIBLE);
            binding.llLine3.setVisibility(View.VISIBLE);

            mRealPlay1.setVideoBmpExtend(true);
            mRealPlay1.setHorizontalExtend(false);

            mRealPlay3.setVideoBmpExtend(true);
            mRealPlay3.setHorizontalExtend(false);

            mRealPlay4.setVideoBmpExtend(true);
            mRealPlay4.setHorizontalExtend(false);

            mRealPlay5.setVideoBmpExtend(true);
            mRealPlay5.setHorizontalExtend(false);

            mRealPlay6.setVideoBmpExtend(true);
            mRealPlay6.setHorizontalExtend(false);

        } else if (chanelSize == 4) {
            //4路操作
            binding.relative1.setVisibility(View.VISIBLE);
            // Four channels: the grid of panes 1 to 4 returns with horizontal stretching on and
            // bitmap extend off, as StartAV set them.
            binding.relative2.setVisibility(View.VISIBLE);
            binding.relative3.setVisibility(View.VISIBLE);
            binding.relative4.setVisibility(View.VISIBLE);
            binding.llLine1.setVisibility(View.VISIBLE);
            binding.llLine2.setVisibility(View.VISIBLE);
            binding.llLine3.setVisibility(View.GONE);

            mRealPlay1.setHorizontalExtend(true);
            mRealPlay2.setHorizontalExtend(true);
            mRealPlay3.setHorizontalExtend(true);
            mRealPlay4.setHorizontalExtend(true);

            mRealPlay1.setVideoBmpExtend(false);
            mRealPlay2.setVideoBmpExtend(false);
            mRealPlay3.setVideoBmpExtend(false);
            mRealPlay4.setVideoBmpExtend(false);

        } else if (chanelSize == 7) {
            //7路操作
            binding.relative1.setVisibility(View.VISIBLE);
            // Seven channels bring back all nine panes and rows and leave the players' stretch
            // flags as earlier calls set them; eight and nine do the same.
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
            //8路操作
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
            //9路操作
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
            // Fallback for six channels and any count not listed: panes 1 to 4, 7 and 8 in rows 1
            // and 2, with panes 5, 6 and 9 and row 3 hidden.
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
     * Same for pane 4, which sits in row 2, so only row 2 stays visible.
     */
    private void SwitchCH4() {
        updateFacus(binding.imageView4);
        chn = binding.imageView4.getIndex();
        currentVv = binding.imageView4;
        currentRealPlay = mRealPlay4;
        currentRealPlay.setVideoBmpExtend(false);
        currentRealPlay.setHorizontalExtend(true);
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
     * Same for pane 3, which sits in row 2, so only row 2 stays visible.
     */
    private void SwitchCH3() {
        updateFacus(binding.imageView3);
        chn = binding.imageView3.getIndex();
        currentVv = binding.imageView3;
        currentRealPlay = mRealPlay3;
        currentRealPlay.setVideoBmpExtend(false);
        currentRealPlay.setHorizontalExtend(true);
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
     * Same for pane 2, which sits in row 1, so only row 1 stays visible.
     */
    private void SwitchCH2() {
        updateFacus(binding.imageView2);
        chn = binding.imageView2.getIndex();
        currentVv = binding.imageView2;
        currentRealPlay = mRealPlay2;
        currentRealPlay.setVideoBmpExtend(false);
        currentRealPlay.setHorizontalExtend(true);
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
     * Same for pane 1, which sits in row 1, so only row 1 stays visible.
     */
    private void SwitchCH1() {
        updateFacus(binding.imageView1);
        chn = binding.imageView4.getIndex();
        currentVv = binding.imageView1;
        currentRealPlay = mRealPlay1;
        currentRealPlay.setVideoBmpExtend(false);
        currentRealPlay.setHorizontalExtend(true);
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

    //    触摸时显示，抬起后延时隐藏底部和title
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Runs for touches on any video view. A press toggles the control bars, so a press on
        // showing bars hides them; a move keeps IsTouch set; a release clears it and, if the bars
        // are showing, schedules them to hide after three seconds.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                showTitleAndOperateButton();
                IsTouch = true;
                break;
            case MotionEvent.ACTION_MOVE:
                IsTouch = true;
                break;
            case MotionEvent.ACTION_UP:
                IsTouch = false;
                if (binding.llFullQbottom.getVisibility() == View.VISIBLE)
                    HideCtrl();
                break;
        }
        // Returning false leaves the touch unconsumed, so the video view still handles it.
        return false;
    }

    /**
     * Shows or hides the top bar and the bottom control bar together, based on the bottom bar's
     * current visibility.
     */
    private void showTitleAndOperateButton() {
        if (binding.llFullQbottom.getVisibility() == View.VISIBLE) {
            binding.llFullQbottom.setVisibility(View.GONE);
            binding.llTop.setVisibility(View.GONE);

        } else {
            binding.llFullQbottom.setVisibility(View.VISIBLE);
            binding.llTop.setVisibility(View.VISIBLE);

        }
    }

    /**
     * True from a press until the release. A pending hide reads it when it fires and does not hide
     * the bars while a finger is down.
     */
    private boolean IsTouch = false;

    /**
     * Posts a new hide to the main-thread handler on each call without removing earlier ones.
     * Several releases within 3000 ms each hide the bars when their time comes, unless a touch is
     * in progress at that moment.
     */
    private void HideCtrl() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!IsTouch) {
                    binding.llFullQbottom.setVisibility(View.GONE);
                    binding.llTop.setVisibility(View.GONE);
                }
            }
        }, 3000);
    }

    @Override
    public void onBackPressed() {
        // In single-pane view the back key first returns to the grid through onDbClick on the
        // focused pane; only from the grid does it close the activity.
        if (IsSingleScreen) {
            onDbClick(currentVv, 0);
        } else super.onBackPressed();
    }
}
