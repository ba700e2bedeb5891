/*
 * Plays live video from several channels of one device at once, with one QlRealPlay per grid slot,
 * and adds per-slot snapshots, sound, a talkback microphone and a limit on playing time. onCreate
 * reads the launch extras for the device id, car number and channel list, then creates players
 * only for the slots that the channel count uses, arranges the grid, wires the listeners and
 * starts every channel. A tap on a video makes its slot current, and the monitor, voice and
 * snapshot buttons then act on that slot; a double tap switches between the grid and that single
 * slot. One Handler carries the global stop timer, the per-slot stop timers and the delayed hiding
 * of the control bars, and StopAV clears them all.
 */
package com.milenix.its.shipper.activity;

import android.Manifest;
import android.app.AlertDialog;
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
import com.milenix.its.shipper.databinding.ActivityRealVideoPlayHnsQlBinding;
import com.milenix.its.shipper.enuma.PlayTime;
import com.milenix.its.shipper.utils.CommonUtil;
import com.milenix.its.shipper.utils.Helper;
import com.milenix.its.shipper.utils.PermissionUtil;
import com.pili.pldroid.player.PLOnImageCapturedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.renrovik.player.QlRealPlay;
import org.renrovik.player.TalkBack;
import org.renrovik.widgets.MediaView;

/**
 * Receives its own button clicks as View.OnClickListener. Through QlRealPlay.VViewListener it
 * receives slot taps, double taps and touches from each player, and through
 * PLOnImageCapturedListener it receives snapshot bytes. initListener registers it with every
 * player that exists. The two onClick overloads are told apart only by their parameter types.
 */
public class HnsQlRealVideoPlayActivity extends AppCompatActivity implements View.OnClickListener,
        QlRealPlay.VViewListener, PLOnImageCapturedListener {
    /**
     * Keys for the launch extras. startToRealVideoPlayActivity writes them and initIntent reads
     * them back, so both sides must use these constants. CHANEL carries the channel list as one
     * string, and CHANEL_SIZE carries the count that picks the layout.
     */
    private static final String CAR_NO = "carNo";
    private static final String DID = "DID";
    private static final String CHANEL = "chanls";
    private static final String CHANEL_SIZE = "chanelSize";
    /**
     * Grid slots 1 to 9, each tied to binding.imageViewN. Which slots get a player depends on
     * chanelSize in initViewPlay, and the rest stay null. StartAV, StopAV, disableAllVolume and
     * initListener walk all nine, and each of them skips a null slot.
     */
    private QlRealPlay mRealPlay1;
    private QlRealPlay mRealPlay2;
    private QlRealPlay mRealPlay3;
    private QlRealPlay mRealPlay4;
    private QlRealPlay mRealPlay5;
    private QlRealPlay mRealPlay6;
    private QlRealPlay mRealPlay7;
    private QlRealPlay mRealPlay8;
    private QlRealPlay mRealPlay9;
    /**
     * OpenMic creates this only when none exists, and CloseMic sets it back to null, so a non-null
     * value means a talkback session is open. onDestroy releases it if one is still open.
     */
    private TalkBack mTalkback;
    /**
     * Device id from the extras, passed to every QlRealPlay and to TalkBack.
     */
    private String mDevIdno;
    /**
     * Car number from the extras, used only in snapshot file names. It starts as an empty string,
     * but initIntent replaces it with getStringExtra, which returns null for a missing extra;
     * string concatenation then writes "null" into the name.
     */
    private String mCarNo = "";
    /**
     * Tracks whether the talkback is open. The mic buttons read it to choose between OpenMic and
     * CloseMic, and only those two methods change it.
     */
    private boolean mIsMic = false;
    /**
     * True while a double tap has narrowed the grid to one slot. While it is true, the back key
     * and the back icon are ignored. The toolbar home item still finishes the activity.
     */
    private boolean IsSingleScreen = false;

    /**
     * Limit for one continuous play, shared by the global timer in StartAV and by every per-slot
     * timer. Each delay is getMin() minutes converted to milliseconds. It starts at ONE_MINUTE,
     * and only the play-time dialog changes it.
     */
    PlayTime playTime = PlayTime.ONE_MINUTE;
    /**
     * The player that the monitor button, the voice button and snapshot naming act on. Slot taps,
     * SwitchCH1 to SwitchCH7 and initViewPlay set it. It is null when the chosen slot has no
     * player, and the monitor branch of onClick returns early in that case.
     */
    private QlRealPlay currentRealPlay; //获取当前使用的Realplay

    /**
     * The view that SavePic captures from; its RTMP video timestamp also goes into the snapshot
     * name. It is set through updateFacus as well as by direct assignment, separately from
     * currentRealPlay.
     */
    PLVideoTextureView currentVv;//当前使用的VideoView
    /**
     * Created when the activity is constructed on the main thread, so its tasks run on the main
     * looper. It carries mrunable, the nine slot runnables and mhiderunable, and each of them is
     * cancelled through removeCallbacks on this handler.
     */
    Handler handler = new Handler();

    /**
     * onTouchEventMediaView sets this on down and move and clears it on up. While it is true,
     * mhiderunable leaves the control bars showing.
     */
    private boolean IsTouch = false;
    /**
     * Folder for snapshots, ending in a slash. onCreate fills it only when external storage is
     * mounted; otherwise it stays empty and onImageCaptured builds a path that starts at "/".
     */
    private String mSdPath = "";
    /**
     * Global limit posted by StartAV. When it fires it shows the limit message and calls StopAV,
     * which stops every channel.
     */
    private Runnable mrunable = new Runnable() {

        @Override
        public void run() {
            // A delayed run can arrive after finish() has been called. Returning here avoids a
            // toast on a closing activity and leaves stopping to onStop and onDestroy, which both
            // call StopAV.
            if (isFinishing()) return;
            Helper.showMsg(HnsQlRealVideoPlayActivity.this, "播放时长已达到，如需继续播放，请点击播放按钮");
            // StopAV stops every channel, including any started later through an overlay, and also
            // cancels their slot timers.
            StopAV();
        }
    };
    /**
     * One limit runnable per slot. It is posted by that slot's play overlay or by the monitor
     * button, and removed by StopPlay, StopAV and by the monitor button when it stops the channel.
     * Sizes 7 and 8 leave slots 6 and 9 visible without a player, so those two runnables return
     * early for a null player. It returns early while the activity is finishing.
     */
    private Runnable mrunable9 = new Runnable() {

        @Override
        public void run() {
            // The isPlaying check keeps the runnable silent when the channel has already stopped,
            // so no limit message appears for a channel that is not playing.
            if (mRealPlay9 == null || !mRealPlay9.isPlaying() || isFinishing()) return;
            Helper.showMsg(HnsQlRealVideoPlayActivity.this, "播放时长已达到，如需继续播放，请点击播放按钮");
            StopPlay(mRealPlay9);
            binding.IvPlay9.setVisibility(View.VISIBLE);
        }
    };
    private Runnable mrunable8 = new Runnable() {

        @Override
        public void run() {
            if (!mRealPlay8.isPlaying() || isFinishing()) return;
            Helper.showMsg(HnsQlRealVideoPlayActivity.this, "播放时长已达到，如需继续播放，请点击播放按钮");
            StopPlay(mRealPlay8);
            binding.IvPlay8.setVisibility(View.VISIBLE);
        }
    };
    private Runnable mrunable7 = new Runnable() {

        @Override
        public void run() {
            if (!mRealPlay7.isPlaying() || isFinishing()) return;
            Helper.showMsg(HnsQlRealVideoPlayActivity.this, "播放时长已达到，如需继续播放，请点击播放按钮");
            StopPlay(mRealPlay7);
            binding.IvPlay7.setVisibility(View.VISIBLE);
        }
    };
    private Runnable mrunable6 = new Runnable() {

        @Override
        public void run() {
            if (mRealPlay6 == null || !mRealPlay6.isPlaying() || isFinishing()) return;
            Helper.showMsg(HnsQlRealVideoPlayActivity.this, "播放时长已达到，如需继续播放，请点击播放按钮");
            StopPlay(mRealPlay6);
            binding.IvPlay6.setVisibility(View.VISIBLE);
        }
    };
    private Runnable mrunable5 = new Runnable() {

        @Override
        public void run() {
            if (!mRealPlay5.isPlaying() || isFinishing()) return;
            Helper.showMsg(HnsQlRealVideoPlayActivity.this, "播放时长已达到，如需继续播放，请点击播放按钮");
            StopPlay(mRealPlay5);
            binding.IvPlay5.setVisibility(View.VISIBLE);
        }
    };
    private Runnable mrunable4 = new Runnable() {

        @Override
        public void run() {
            if (!mRealPlay4.isPlaying() || isFinishing()) return;
            Helper.showMsg(HnsQlRealVideoPlayActivity.this, "播放时长已达到，如需继续播放，请点击播放按钮");
            StopPlay(mRealPlay4);
            binding.IvPlay4.setVisibility(View.VISIBLE);
        }
    };
    private Runnable mrunable1 = new Runnable() {

        @Override
        public void run() {
            if (!mRealPlay1.isPlaying() || isFinishing()) return;
            Helper.showMsg(HnsQlRealVideoPlayActivity.this, "播放时长已达到，如需继续播放，请点击播放按钮");
            StopPlay(mRealPlay1);
            binding.IvPlay1.setVisibility(View.VISIBLE);
        }
    };
    private Runnable mrunable2 = new Runnable() {

        @Override
        public void run() {
            if (!mRealPlay2.isPlaying() || isFinishing()) return;
            Helper.showMsg(HnsQlRealVideoPlayActivity.this, "播放时长已达到，如需继续播放，请点击播放按钮");
            StopPlay(mRealPlay2);
            binding.IvPlay2.setVisibility(View.VISIBLE);
        }
    };
    private Runnable mrunable3 = new Runnable() {

        @Override
        public void run() {
            if (!mRealPlay3.isPlaying() || isFinishing()) return;
            Helper.showMsg(HnsQlRealVideoPlayActivity.this, "播放时长已达到，如需继续播放，请点击播放按钮");
            StopPlay(mRealPlay3);
            binding.IvPlay3.setVisibility(View.VISIBLE);
        }
    };
    /**
     * Channel ids parsed from the CHANEL extra. initViewPlay hands them to slots by index, so the
     * list must hold at least chanelSize entries, or List.get throws.
     */
    private List<String> chanels;
    /**
     * Number of channels to show, read from CHANEL_SIZE with a default of 0. Only the values 1 to
     * 9 create players; any other value leaves every slot and currentRealPlay null. StopAV,
     * ShowAllChannel and onDbClick read it again later.
     */
    private int chanelSize;
    /**
     * Data-binding object for the layout. onCreate sets it before any init method runs, and every
     * view access goes through it.
     */
    private ActivityRealVideoPlayHnsQlBinding binding;


    /**
     * Hides the full-screen bottom bar and the top bar once HideCtrl's 3000 ms delay has passed.
     * It does nothing while a touch is still down, and the next ACTION_UP schedules it again.
     */
    Runnable mhiderunable = new Runnable() {
        public void run() {
            if (!IsTouch) {
                binding.llFullQbottom.setVisibility(View.GONE);
                binding.llTop.setVisibility(View.GONE);
            }
        }
    };


    /**
     * Starts the activity with its extras. initIntent turns chanelstr into the channel list
     * through CommonUtil.Arrays2List. chanelSize picks the layout and sets how many entries of
     * that list are read, so it must not exceed the list's length.
     */
    public static void startToRealVideoPlayActivity(Context context, String carNo, String deviceId, int chanelSize, String chanelstr) {
        Bundle extras = new Bundle();
        extras.putString(CAR_NO, carNo);
        extras.putString(DID, deviceId);
        extras.putInt(CHANEL_SIZE, chanelSize);
        extras.putString(CHANEL, chanelstr);
        Intent intent = new Intent(context, HnsQlRealVideoPlayActivity.class);
        intent.putExtras(extras);
        context.startActivity(intent);
    }


    /**
     * Builds the screen in a fixed order: window flags, content view, permission and storage
     * checks, and then the init methods.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature must run before any content is added, so the content view is set
        // only after both window changes.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_real_video_play_hns_ql);
        //获取录音权限
        if (!PermissionUtil.isGranted(this, Manifest.permission.RECORD_AUDIO)) {
            // Asks for the microphone at startup with request code 255, the same code OpenMic
            // uses. Startup does not wait for the answer, and OpenMic checks the permission again
            // on each tap.
            PermissionUtil.requestPermission(this, Manifest.permission.RECORD_AUDIO, 255);


        }
        // The snapshot folder is fixed here once. A later mount or unmount does not change
        // mSdPath.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String sdCardDir = Environment.getExternalStorageDirectory() + "/";
            mSdPath = sdCardDir + "DCIM/Camera/";

        }

        // The order matters. initIntent fills mDevIdno, chanels and chanelSize, which initViewPlay
        // needs to create players. initListener registers callbacks only on players that already
        // exist and then starts them. initData starts them again and schedules the bars to hide.
        initToolbar();
        initIntent();
        initViewPlay();
        initListener();
        initData();
    }

    /**
     * 初始化监听
     */
    private void initListener(){
        // The copies of each control in both bars, such as mic and mic2 or voice and voice2,
        // register here and are handled by the same branch of onClick(View).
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
        // Each existing player reports taps, double taps and touches to this activity and sends
        // captured frames to onImageCaptured. A null slot gets no listener.
        if (mRealPlay1 != null) {
            mRealPlay1.setVideoListener(this);
            mRealPlay1.getPLVideoTextureView().setOnImageCapturedListener(this);
        }
        if (mRealPlay2 != null) {
            mRealPlay2.setVideoListener(this);
            mRealPlay2.getPLVideoTextureView().setOnImageCapturedListener(this);
        }
        if (mRealPlay3 != null) {
            mRealPlay3.setVideoListener(this);
            mRealPlay3.getPLVideoTextureView().setOnImageCapturedListener(this);
        }
        if (mRealPlay4 != null) {
            mRealPlay4.setVideoListener(this);
            mRealPlay4.getPLVideoTextureView().setOnImageCapturedListener(this);
        }
        if (mRealPlay5 != null) {
            mRealPlay5.setVideoListener(this);
            mRealPlay5.getPLVideoTextureView().setOnImageCapturedListener(this);
        }
        if (mRealPlay6 != null) {
            mRealPlay6.setVideoListener(this);
            mRealPlay6.getPLVideoTextureView().setOnImageCapturedListener(this);
        }
        if (mRealPlay7 != null) {
            mRealPlay7.setVideoListener(this);
            mRealPlay7.getPLVideoTextureView().setOnImageCapturedListener(this);
        }
        if (mRealPlay8 != null) {
            mRealPlay8.setVideoListener(this);
            mRealPlay8.getPLVideoTextureView().setOnImageCapturedListener(this);
        }
        if (mRealPlay9 != null) {
            mRealPlay9.setVideoListener(this);
            mRealPlay9.getPLVideoTextureView().setOnImageCapturedListener(this);
        }
        // Selects slot 1 as if it had been tapped. This gives it the red border and syncs the
        // monitor and voice icons before any channel starts.
        onClick(binding.imageView1, 0);
        // Starts every channel and posts the global limit. initData calls StartAV again straight
        // after; that call removes this pending mrunable and posts a new one, so the limit is
        // timed from the later call.
        StartAV();
    }

    /**
     * Stops all channels and clears every timer each time the activity leaves the screen. StartAV
     * is called only from initListener, initData and the play-all button, so after a return the
     * channels stay stopped with their play overlays showing.
     */
    @Override
    protected void onStop() {
        StopAV();
        super.onStop();
    }

    /**
     * Calls StopAV again and, if a talkback is still open, calls both release and onDestory on it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        StopAV();
        if (null != mTalkback) {
            mTalkback.release();
            mTalkback.onDestory();
        }
    }

    /**
     * The toolbar home item finishes the activity in any mode, including single-screen mode, where
     * the back key and the back icon are ignored.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Uses the binding's toolbar as the action bar with an empty title.
     */
    private void initToolbar() {
        binding.toolbar.setTitle("");
        setSupportActionBar(binding.toolbar);
    }

    /**
     * Restarts every channel, which resets the global limit, and then schedules the control bars
     * to hide 3000 ms later through HideCtrl.
     */
    private void initData() {
        StartAV();
        HideCtrl();
    }

    /**
     * Stops sound on every created player and sets both voice icons to off. OpenMic calls it
     * before starting the talkback, so no channel audio plays during the call.
     */
    private void disableAllVolume() {
        if (null != mRealPlay1) {
            mRealPlay1.stopSound();
        }
        if (null != mRealPlay2) {
            mRealPlay2.stopSound();
        }
        if (null != mRealPlay3) {
            mRealPlay3.stopSound();
        }
        if (null != mRealPlay4) {
            mRealPlay4.stopSound();
        }
        if (null != mRealPlay5) {
            mRealPlay5.stopSound();
        }
        if (null != mRealPlay6) {
            mRealPlay6.stopSound();
        }
        if (null != mRealPlay7) {
            mRealPlay7.stopSound();
        }
        if (null != mRealPlay8) {
            mRealPlay8.stopSound();
        }
        if (null != mRealPlay9) {
            mRealPlay9.stopSound();
        }
        binding.voice.setImageResource(R.mipmap.voice_off);
        binding.voice2.setImageResource(R.mipmap.voice_off);

    }

    /**
     * Toggles one player: it starts it when isPlaying is false and otherwise stops the real-time
     * video. It then refreshes the icons for the current slot. StartPlay and StopPlay call it only
     * in the state that gives the direction they need.
     */
    private void play(QlRealPlay play) {
        if (play == null) return;
        if (!play.isPlaying()) {
            play.StartPlay();
        } else {
            play.stopRealTimeVideo();
        }
        updatePlayView();

    }

    /**
     * Creates players for the slots that the channel count uses, in the order of chanels, and
     * reshapes the grid for that count. Every handled count hides top and llBottom and shows both
     * control bars. Counts 2 and 3 keep the current orientation, and the other handled counts
     * request landscape.
     */
    private void initViewPlay() {
        // One channel uses only slot 1, so the second and third rows and slot 2's frame are
        // hidden.
        if (chanelSize == 1) {//1路
            mRealPlay1 = new QlRealPlay(binding.imageView1, mDevIdno, chanels.get(0), "0");
            binding.top.setVisibility(View.GONE);
            binding.llTop.setVisibility(View.VISIBLE);
            binding.llFullQbottom.setVisibility(View.VISIBLE);
            binding.llBottom.setVisibility(View.GONE);
            binding.llLine2.setVisibility(View.GONE);
            binding.llLine3.setVisibility(View.GONE);
            binding.relative2.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (chanelSize == 2) {//2路
            // Two channels use slots 1 and 2, which share the first row; the other two rows are
            // hidden.
            mRealPlay1 = new QlRealPlay(binding.imageView1, mDevIdno, chanels.get(0), "0");
            mRealPlay2 = new QlRealPlay(binding.imageView2, mDevIdno, chanels.get(1), "0");
            binding.top.setVisibility(View.GONE);
            binding.llTop.setVisibility(View.VISIBLE);
            binding.llFullQbottom.setVisibility(View.VISIBLE);
            binding.llBottom.setVisibility(View.GONE);
            binding.llLine2.setVisibility(View.GONE);
            binding.llLine3.setVisibility(View.GONE);
        } else if (chanelSize == 3) {//3路，是竖着放的，左边占50%，右边上下各占50%
            // Channels 0, 1 and 2 go to slots 1, 3 and 4. The content area turns horizontal and
            // each row becomes a vertical column. With slot 2 hidden, slot 1 fills the first
            // column alone, and slots 3 and 4 stack in the second.
            mRealPlay1 = new QlRealPlay(binding.imageView1, mDevIdno, chanels.get(0), "0");
            mRealPlay3 = new QlRealPlay(binding.imageView3, mDevIdno, chanels.get(1), "0");
            mRealPlay4 = new QlRealPlay(binding.imageView4, mDevIdno, chanels.get(2), "0");
            binding.top.setVisibility(View.GONE);
            binding.llTop.setVisibility(View.VISIBLE);
            binding.llFullQbottom.setVisibility(View.VISIBLE);
            binding.llVideocontent.setOrientation(LinearLayout.HORIZONTAL);
            binding.llLine1.setOrientation(LinearLayout.VERTICAL);
            binding.llLine2.setOrientation(LinearLayout.VERTICAL);
            // Zero width with equal weights splits the width evenly: with weights 1 and 1, each
            // column gets half.
            binding.llLine1.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float) 1));
            binding.llLine2.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float) 1));
            binding.relative2.setVisibility(View.GONE);
            // relative4's margins are changed in place without calling setLayoutParams. This runs
            // inside onCreate, before the first layout pass, so the change applies when the views
            // are first laid out. The cast requires relative4's parent to be a LinearLayout.
            LinearLayout.LayoutParams mLayout = (LinearLayout.LayoutParams) binding.relative4.getLayoutParams();
            mLayout.setMargins(0, 0, 0, 0);
            binding.llBottom.setVisibility(View.GONE);
            binding.llLine3.setVisibility(View.GONE);
        } else if (chanelSize == 5) {//5路，左侧占50%，右侧四个占50%
            // Channels 0 to 4 go to slots 1, 3, 5, 4 and 6. Slot 1 sits in llLine1, slots 3 and 4
            // in llLine2, and slots 5 and 6 in llLine3, which gives one large column and two split
            // ones.
            mRealPlay1 = new QlRealPlay(binding.imageView1, mDevIdno, chanels.get(0), "0");
            mRealPlay3 = new QlRealPlay(binding.imageView3, mDevIdno, chanels.get(1), "0");
            mRealPlay5 = new QlRealPlay(binding.imageView5, mDevIdno, chanels.get(2), "0");
            mRealPlay4 = new QlRealPlay(binding.imageView4, mDevIdno, chanels.get(3), "0");
            mRealPlay6 = new QlRealPlay(binding.imageView6, mDevIdno, chanels.get(4), "0");
            binding.top.setVisibility(View.GONE);
            binding.llTop.setVisibility(View.VISIBLE);
            binding.llFullQbottom.setVisibility(View.VISIBLE);
            binding.llBottom.setVisibility(View.GONE);
            binding.llVideocontent.setOrientation(LinearLayout.HORIZONTAL);
            binding.llLine1.setOrientation(LinearLayout.VERTICAL);
            binding.llLine2.setOrientation(LinearLayout.VERTICAL);
            binding.llLine3.setOrientation(LinearLayout.VERTICAL);
            // Zero width with weights 2, 1 and 1 splits the width in quarters. On a row 1200
            // pixels wide, the first column gets 600 and the other two get 300 each, so slot 1
            // takes half the screen.
            binding.llLine1.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float) 2));
            binding.llLine2.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float) 1));
            binding.llLine3.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float) 1));
            binding.relative2.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            LinearLayout.LayoutParams mLayout = (LinearLayout.LayoutParams) binding.relative4.getLayoutParams();
            mLayout.setMargins(0, 0, 0, 0);
            LinearLayout.LayoutParams mLayout2 = (LinearLayout.LayoutParams) binding.relative6.getLayoutParams();
            mLayout2.setMargins(0, 0, 0, 0);
        } else if (chanelSize == 6) {//6路
            // Six channels fill two rows of three. Channels 0 to 3 go to slots 1 to 4, and
            // channels 4 and 5 go to slots 7 and 8, which end the first and second rows. The third
            // row, holding slots 5, 6 and 9, is hidden.
            mRealPlay1 = new QlRealPlay(binding.imageView1, mDevIdno, chanels.get(0), "0");
            mRealPlay2 = new QlRealPlay(binding.imageView2, mDevIdno, chanels.get(1), "0");
            mRealPlay3 = new QlRealPlay(binding.imageView3, mDevIdno, chanels.get(2), "0");
            mRealPlay4 = new QlRealPlay(binding.imageView4, mDevIdno, chanels.get(3), "0");
            mRealPlay7 = new QlRealPlay(binding.imageView7, mDevIdno, chanels.get(4), "0");
            mRealPlay8 = new QlRealPlay(binding.imageView8, mDevIdno, chanels.get(5), "0");

            binding.top.setVisibility(View.GONE);
            binding.llTop.setVisibility(View.VISIBLE);
            binding.llFullQbottom.setVisibility(View.VISIBLE);
            binding.llBottom.setVisibility(View.GONE);
            binding.llLine3.setVisibility(View.GONE);
            binding.relative7.setVisibility(View.VISIBLE);
            binding.relative8.setVisibility(View.VISIBLE);

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        } else if (chanelSize == 4) {//四路
            // Four channels map one to one onto slots 1 to 4, which occupy the first two rows; the
            // third row is hidden.
            mRealPlay1 = new QlRealPlay(binding.imageView1, mDevIdno, chanels.get(0), "0");
            mRealPlay2 = new QlRealPlay(binding.imageView2, mDevIdno, chanels.get(1), "0");
            mRealPlay3 = new QlRealPlay(binding.imageView3, mDevIdno, chanels.get(2), "0");
            mRealPlay4 = new QlRealPlay(binding.imageView4, mDevIdno, chanels.get(3), "0");
            binding.top.setVisibility(View.GONE);
            binding.llTop.setVisibility(View.VISIBLE);
            binding.llFullQbottom.setVisibility(View.VISIBLE);
            binding.llBottom.setVisibility(View.GONE);
            binding.llLine3.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (chanelSize == 7) {//7路
            // Seven channels are assigned row by row. Channels 0 to 2 go to slots 1, 2 and 7 in
            // the first row, channels 3 to 5 go to slots 3, 4 and 8 in the second, and channel 6
            // goes to slot 5. Slots 6 and 9 get no player, so StopAV leaves their overlays alone
            // for this count.
            mRealPlay1 = new QlRealPlay(binding.imageView1, mDevIdno, chanels.get(0), "0");
            mRealPlay2 = new QlRealPlay(binding.imageView2, mDevIdno, chanels.get(1), "0");
            mRealPlay7 = new QlRealPlay(binding.imageView7, mDevIdno, chanels.get(2), "0");
            mRealPlay3 = new QlRealPlay(binding.imageView3, mDevIdno, chanels.get(3), "0");
            mRealPlay4 = new QlRealPlay(binding.imageView4, mDevIdno, chanels.get(4), "0");
            mRealPlay8 = new QlRealPlay(binding.imageView8, mDevIdno, chanels.get(5), "0");
            mRealPlay5 = new QlRealPlay(binding.imageView5, mDevIdno, chanels.get(6), "0");

            binding.relative7.setVisibility(View.VISIBLE);
            binding.relative8.setVisibility(View.VISIBLE);
            binding.relative9.setVisibility(View.VISIBLE);

            binding.top.setVisibility(View.GONE);
            binding.llTop.setVisibility(View.VISIBLE);
            binding.llFullQbottom.setVisibility(View.VISIBLE);
            binding.llBottom.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (chanelSize == 8) {
            // Same as seven channels, with channel 7 added in slot 6. Slot 9 still has no player,
            // so StopAV leaves its overlay alone for this count too.
            mRealPlay1 = new QlRealPlay(binding.imageView1, mDevIdno, chanels.get(0), "0");
            mRealPlay2 = new QlRealPlay(binding.imageView2, mDevIdno, chanels.get(1), "0");
            mRealPlay7 = new QlRealPlay(binding.imageView7, mDevIdno, chanels.get(2), "0");
            mRealPlay3 = new QlRealPlay(binding.imageView3, mDevIdno, chanels.get(3), "0");
            mRealPlay4 = new QlRealPlay(binding.imageView4, mDevIdno, chanels.get(4), "0");
            mRealPlay8 = new QlRealPlay(binding.imageView8, mDevIdno, chanels.get(5), "0");
            mRealPlay5 = new QlRealPlay(binding.imageView5, mDevIdno, chanels.get(6), "0");
            mRealPlay6 = new QlRealPlay(binding.imageView6, mDevIdno, chanels.get(7), "0");

            binding.relative7.setVisibility(View.VISIBLE);
            binding.relative8.setVisibility(View.VISIBLE);
            binding.relative9.setVisibility(View.VISIBLE);

            binding.top.setVisibility(View.GONE);
            binding.llTop.setVisibility(View.VISIBLE);
            binding.llFullQbottom.setVisibility(View.VISIBLE);
            binding.llBottom.setVisibility(View.GONE);
            // Gives the content area new RelativeLayout params that fill the parent, so
            // llVideocontent's parent must be a RelativeLayout. Counts 8 and 9 both do this.
            binding.llVideocontent.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (chanelSize == 9) {//9路
            // Nine channels map one to one onto slots 1 to 9.
            mRealPlay1 = new QlRealPlay(binding.imageView1, mDevIdno, chanels.get(0), "0");
            mRealPlay2 = new QlRealPlay(binding.imageView2, mDevIdno, chanels.get(1), "0");
            mRealPlay3 = new QlRealPlay(binding.imageView3, mDevIdno, chanels.get(2), "0");
            mRealPlay4 = new QlRealPlay(binding.imageView4, mDevIdno, chanels.get(3), "0");
            mRealPlay5 = new QlRealPlay(binding.imageView5, mDevIdno, chanels.get(4), "0");
            mRealPlay6 = new QlRealPlay(binding.imageView6, mDevIdno, chanels.get(5), "0");
            mRealPlay7 = new QlRealPlay(binding.imageView7, mDevIdno, chanels.get(6), "0");
            mRealPlay8 = new QlRealPlay(binding.imageView8, mDevIdno, chanels.get(7), "0");
            mRealPlay9 = new QlRealPlay(binding.imageView9, mDevIdno, chanels.get(8), "0");

            binding.relative7.setVisibility(View.VISIBLE);
            binding.relative8.setVisibility(View.VISIBLE);
            binding.relative9.setVisibility(View.VISIBLE);

            binding.top.setVisibility(View.GONE);
            binding.llTop.setVisibility(View.VISIBLE);
            binding.llFullQbottom.setVisibility(View.VISIBLE);
            binding.llBottom.setVisibility(View.GONE);
            binding.llVideocontent.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // Slot 1 is the first selection. Every count from 1 to 9 creates mRealPlay1, so the
        // current player is non-null in those cases; for any other count it is null.
        currentRealPlay = mRealPlay1;
        currentVv = binding.imageView1;
    }

    /**
     * Starts every created player through StartPlay, which also hides each slot's play overlay.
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
        // One limit covers all channels. The delay is playTime.getMin() minutes in milliseconds,
        // so a getMin() of 5 gives 5 * 60 * 1000 = 300000 ms. The per-channel runnables are not
        // posted here. A pending mrunable is removed first, so a repeated StartAV gets one fresh
        // full period; removeCallbacks in StopAV drops it.
        handler.removeCallbacks(mrunable);
        handler.postDelayed(mrunable, playTime.getMin() * 60 * 1000);
    }

    /**
     * Starts one player if it is not already playing and hides its play overlay. The overlay is
     * hidden even when the player was already running. A null slot returns before anything
     * changes.
     */
    private void StartPlay(QlRealPlay play) {
        if (play == null) return;
        if (!play.isPlaying()) {
            play(play);
        }
        // Finds the slot by identity. Created players are distinct objects and a null argument has
        // already returned, so at most one branch matches.
        if (play == mRealPlay1) {
            binding.IvPlay1.setVisibility(View.GONE);
        } else if (play == mRealPlay2) {
            binding.IvPlay2.setVisibility(View.GONE);
        } else if (play == mRealPlay3) {
            binding.IvPlay3.setVisibility(View.GONE);
        } else if (play == mRealPlay4) {
            binding.IvPlay4.setVisibility(View.GONE);
        } else if (play == mRealPlay5) {
            binding.IvPlay5.setVisibility(View.GONE);
        } else if (play == mRealPlay6) {
            binding.IvPlay6.setVisibility(View.GONE);
        } else if (play == mRealPlay7) {
            binding.IvPlay7.setVisibility(View.GONE);
        } else if (play == mRealPlay8) {
            binding.IvPlay8.setVisibility(View.GONE);
        } else if (play == mRealPlay9) {
            binding.IvPlay9.setVisibility(View.GONE);
        }
    }

    /**
     * Stops every created player, cancels the global timer and all nine slot timers, and shows the
     * play overlays.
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
        // StopPlay has already removed the runnable of each slot that has a player. These calls
        // also cover mrunable and any runnable posted for a slot whose player is null.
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
        // With seven channels slots 6 and 9 have no player, and with eight only slot 9 lacks one.
        // Their overlays are left as they are, so an empty slot does not offer a play button.
        if (chanelSize != 7) binding.IvPlay6.setVisibility(View.VISIBLE);
        binding.IvPlay7.setVisibility(View.VISIBLE);
        binding.IvPlay8.setVisibility(View.VISIBLE);
        if (chanelSize != 7 && chanelSize != 8) binding.IvPlay9.setVisibility(View.VISIBLE);
    }

    /**
     * Stops one player only if it is playing, then cancels that slot's limit timer and shows its
     * play overlay. The timer is cancelled and the overlay shown even when the player had already
     * stopped.
     */
    private void StopPlay(QlRealPlay play) {
        if (play == null) return;
        if (play.isPlaying()) {
            play(play);
        }
        if (play == mRealPlay1) {
            handler.removeCallbacks(mrunable1);
            binding.IvPlay1.setVisibility(View.VISIBLE);
        } else if (play == mRealPlay2) {
            handler.removeCallbacks(mrunable2);
            binding.IvPlay2.setVisibility(View.VISIBLE);
        } else if (play == mRealPlay3) {
            handler.removeCallbacks(mrunable3);
            binding.IvPlay3.setVisibility(View.VISIBLE);
        } else if (play == mRealPlay4) {
            handler.removeCallbacks(mrunable4);
            binding.IvPlay4.setVisibility(View.VISIBLE);
        } else if (play == mRealPlay5) {
            handler.removeCallbacks(mrunable5);
            binding.IvPlay5.setVisibility(View.VISIBLE);
        } else if (play == mRealPlay6) {
            handler.removeCallbacks(mrunable6);
            binding.IvPlay6.setVisibility(View.VISIBLE);
        } else if (play == mRealPlay7) {
            handler.removeCallbacks(mrunable7);
            binding.IvPlay7.setVisibility(View.VISIBLE);
        } else if (play == mRealPlay8) {
            handler.removeCallbacks(mrunable8);
            binding.IvPlay8.setVisibility(View.VISIBLE);
        } else if (play == mRealPlay9) {
            handler.removeCallbacks(mrunable9);
            binding.IvPlay9.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the launch extras. If there is no intent, nothing is set: chanelSize stays 0 and
     * chanels stays null, and initViewPlay then creates no players and never reads the list.
     */
    private void initIntent() {
        Intent mItent = getIntent();
        if (null != mItent) {
            mCarNo = mItent.getStringExtra(CAR_NO);
            mDevIdno = mItent.getStringExtra(DID);
            String st = mItent.getStringExtra(CHANEL);
            // A missing CHANEL_SIZE gives 0, which no layout branch handles.
            chanelSize = mItent.getIntExtra(CHANEL_SIZE, 0);
            chanels = CommonUtil.Arrays2List(st);
        }
    }

    /**
     * Handles every button click by comparing the view against the binding's fields. Each control
     * present in both bars shares one branch. Voice, snapshot and monitor act on the current slot,
     * and each overlay starts its own slot.
     */
    @Override
    public void onClick(View v) {
        // Toggles the current channel and reads the result back with isPlaying. If it now plays,
        // its overlay is hidden and its own limit runnable is posted. If it stopped, that runnable
        // is cancelled and the overlay shown. A null currentRealPlay (an empty slot) does nothing.
        if (v == binding.monitor || v == binding.monitor2) {
            if (currentRealPlay == null) {
                return;
            }
            play(currentRealPlay);
            if (currentRealPlay.isPlaying()) {
                if (currentRealPlay == mRealPlay1) {
                    binding.IvPlay1.setVisibility(View.GONE);
                    handler.postDelayed(mrunable1, playTime.getMin() * 60 * 1000);
                } else if (currentRealPlay == mRealPlay2) {
                    binding.IvPlay2.setVisibility(View.GONE);
                    handler.postDelayed(mrunable2, playTime.getMin() * 60 * 1000);
                } else if (currentRealPlay == mRealPlay3) {
                    binding.IvPlay3.setVisibility(View.GONE);
                    handler.postDelayed(mrunable3, playTime.getMin() * 60 * 1000);
                } else if (currentRealPlay == mRealPlay4) {
                    binding.IvPlay4.setVisibility(View.GONE);
                    handler.postDelayed(mrunable4, playTime.getMin() * 60 * 1000);
                } else if (currentRealPlay == mRealPlay5) {
                    binding.IvPlay5.setVisibility(View.GONE);
                    handler.postDelayed(mrunable5, playTime.getMin() * 60 * 1000);
                } else if (currentRealPlay == mRealPlay6) {
                    binding.IvPlay6.setVisibility(View.GONE);
                    handler.postDelayed(mrunable6, playTime.getMin() * 60 * 1000);
                } else if (currentRealPlay == mRealPlay7) {
                    binding.IvPlay7.setVisibility(View.GONE);
                    handler.postDelayed(mrunable7, playTime.getMin() * 60 * 1000);
                } else if (currentRealPlay == mRealPlay8) {
                    binding.IvPlay8.setVisibility(View.GONE);
                    handler.postDelayed(mrunable8, playTime.getMin() * 60 * 1000);
                } else if (currentRealPlay == mRealPlay9) {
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
            // Toggles sound on the current slot only; the other slots keep their sound state. When
            // there is no current player, only the icons are refreshed.
            setSound(currentRealPlay);
        } else if (v == binding.luxiang || v == binding.luxiang2) {
            // 录像按钮暂无操作
        } else if (v == binding.paizhao || v == binding.paizhao2) {
            // Captures from the current view. The bytes arrive later in onImageCaptured.
            SavePic(currentVv);
        } else if (v == binding.mic || v == binding.mic2) {
            // mIsMic picks the direction. When OpenMic has to ask for the permission it leaves
            // mIsMic false, so the next tap tries to open again.
            if (mIsMic) {
                CloseMic();
            } else {
                OpenMic();
            }

        } else if (v == binding.quanpin || v == binding.quanpin2) {
            // 全屏按钮暂无操作
        } else if (v == binding.iconBack) {
            // In single-screen mode the back icon is ignored, as the back key is in onBackPressed.
            if (!IsSingleScreen)
                finish();
        } else if (v == binding.playTime || v == binding.playTime2) {
            // Picking a new limit in this dialog stops every channel first.
            ShowSelectPlayTimeDialog();
        } else if (v == binding.IvPlay1) {
            // Each overlay starts its slot and posts that slot's limit timer for playTime.getMin()
            // minutes; a getMin() of 3 gives 3 * 60 * 1000 = 180000 ms.
            StartPlay(mRealPlay1);
            handler.postDelayed(mrunable1, playTime.getMin() * 60 * 1000);
        } else if (v == binding.IvPlay2) {
            StartPlay(mRealPlay2);
            handler.postDelayed(mrunable2, playTime.getMin() * 60 * 1000);
        } else if (v == binding.IvPlay3) {
            StartPlay(mRealPlay3);
            handler.postDelayed(mrunable3, playTime.getMin() * 60 * 1000);
        } else if (v == binding.IvPlay4) {
            StartPlay(mRealPlay4);
            handler.postDelayed(mrunable4, playTime.getMin() * 60 * 1000);
        } else if (v == binding.IvPlay5) {
            StartPlay(mRealPlay5);
            handler.postDelayed(mrunable5, playTime.getMin() * 60 * 1000);
        } else if (v == binding.IvPlay6) {
            StartPlay(mRealPlay6);
            handler.postDelayed(mrunable6, playTime.getMin() * 60 * 1000);
        } else if (v == binding.IvPlay7) {
            StartPlay(mRealPlay7);
            handler.postDelayed(mrunable7, playTime.getMin() * 60 * 1000);
        } else if (v == binding.IvPlay8) {
            StartPlay(mRealPlay8);
            handler.postDelayed(mrunable8, playTime.getMin() * 60 * 1000);
        } else if (v == binding.IvPlay9) {
            StartPlay(mRealPlay9);
            handler.postDelayed(mrunable9, playTime.getMin() * 60 * 1000);
        } else if (v == binding.llStopALL || v == binding.stopAll2) {
            // Stops all channels, clears every timer, shows a message and syncs the icons with the
            // current slot's new state.
            StopAV();
            Helper.showMsg(this, "关闭所有视频");
            updatePlayView();
        } else if (v == binding.llPlayALL) {
            // Play-all restarts every created channel with a new global limit. This path posts no
            // slot timers.
            StartAV();
            Helper.showMsg(this, "打开所有视频");
            updatePlayView();
        }

    }

    /**
     * Captures only from a view that is playing; otherwise the button does nothing. The frame is
     * delivered to onImageCaptured, which initListener registered on each created player's view.
     */
    private void SavePic(PLVideoTextureView vv) {
        if (vv != null && vv.isPlaying()) {
            vv.captureImage(1L);
        }
    }

    /**
     * Makes a new file visible to the media store. From API 19 it broadcasts a scan of that one
     * file; below that it broadcasts ACTION_MEDIA_MOUNTED for the whole external storage root.
     */
    public void update(String path) {
        if (Build.VERSION.SDK_INT >= 19) {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(new File(path)));
            sendBroadcast(intent);
        } else {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        }
    }

    /**
     * Flips whether a MediaView shows video and refreshes the icons. A null view is ignored.
     */
    private void setVideoEnable(MediaView mediaView) {
        if (mediaView != null) {
            mediaView.enableVideo(!mediaView.getShowVideoState());
            updatePlayView();
        }
    }

    /**
     * Toggles recording on a MediaView. Starting names the file after SystemClock.uptimeMillis(),
     * so 8123456 gives 8123456.mp4 in DCIM/Camera, and requests a media scan of that path right
     * away.
     */
    private void setRecEnable(MediaView mediaView) {
        if (mediaView.getRecState()) {
            mediaView.enableRec(false, "", "");
            Toast.makeText(this, "录制停止！", Toast.LENGTH_LONG).show();
        } else {
            String sdCardDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/";
            String timeStr = SystemClock.uptimeMillis() + ".mp4";
            mediaView.enableRec(true, sdCardDir, timeStr);
            update(sdCardDir + timeStr);
            Toast.makeText(this, "录制开始！", Toast.LENGTH_LONG).show();
        }
        updatePlayView();
    }

    /**
     * Reads the mute state first. When getMuteState() is false the talkback is closed, and
     * enableVolume then receives the opposite of that state. A null view is ignored.
     */
    private void setMuteEnable(MediaView mediaView) {
        if (mediaView != null) {
            boolean muteEnable = mediaView.getMuteState();
            if (!muteEnable)
                CloseMic();
            mediaView.enableVolume(!muteEnable);
            updatePlayView();
        }
    }

    /**
     * Shows the seven limits as a single-choice list, with the current one checked through
     * playTime.getIndex(). The tapped position goes straight to getPlayTimeByIndex, so this
     * array's order must match the indexes that method maps back.
     */
    private void ShowSelectPlayTimeDialog() {
        final String[] item = new String[]{
                PlayTime.ONE_MINUTE.getTime(),
                PlayTime.THREE_MINUTE.getTime(),
                PlayTime.FIVE_MINUTE.getTime(),
                PlayTime.TEN_MINUTE.getTime(),
                PlayTime.FIFTEEN_MINUTE.getTime(),
                PlayTime.TWENTY_MINUTE.getTime(),
                PlayTime.THIRTY_MINUTE.getTime(),
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle("选择播放时长");
        builder.setSingleChoiceItems(item, playTime.getIndex(), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // All channels stop and every timer is cleared before the new limit is set, so no
                // timer based on the old limit stays pending. The user then restarts playback
                // under the new limit.
                StopAV();

                // The tapped position becomes the new limit. Dismissing at once means one tap both
                // chooses and closes.
                playTime = PlayTime.getPlayTimeByIndex(which);
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }


    /**
     * Opens the talkback. Without the microphone permission it only requests it with code 255 and
     * returns, leaving mIsMic false. With the permission it opens at most one session: all channel
     * sound stops first, then the call starts and both mic icons turn on.
     */
    private void OpenMic() {
        if (!PermissionUtil.isGranted(this, Manifest.permission.RECORD_AUDIO)) {
            PermissionUtil.requestPermission(this, Manifest.permission.RECORD_AUDIO, 255);

        } else if (null == mTalkback) {
            mTalkback = new TalkBack(this, mDevIdno, binding.cameraPreview);
            disableAllVolume();
            mTalkback.CallStartTalk();
            binding.mic.setImageResource(R.mipmap.mic);
            binding.mic2.setImageResource(R.mipmap.mic);
            mIsMic = true;
        }
    }

    /**
     * Ends the talkback if one is open and drops the reference so OpenMic can create a new one. It
     * also turns both mic icons off. Channel sound that disableAllVolume stopped is not turned
     * back on.
     */
    private void CloseMic() {
        if (null != mTalkback) {
            mTalkback.onDestory();
            mTalkback = null;
            binding.mic.setImageResource(R.mipmap.mic_off);
            binding.mic2.setImageResource(R.mipmap.mic_off);
            mIsMic = false;
        }
    }

    /**
     * Syncs the monitor and voice icons in both bars with the current slot's playing and sound
     * state. When there is no current player, the icons keep what they showed before.
     */
    private void updatePlayView() {
        if (null != currentRealPlay) {
            if (currentRealPlay.isPlaying()) {
                binding.monitor.setImageResource(R.mipmap.monitor_stop);
                binding.monitor2.setImageResource(R.mipmap.monitor_stop);
            } else {
                binding.monitor.setImageResource(R.mipmap.monitor_start);
                binding.monitor2.setImageResource(R.mipmap.monitor_start);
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
     * 更新当前获取的View
     */
    private void updateFacus(PLVideoTextureView plVideoTextureView) {
        // Only currentVv changes here; callers that also need currentRealPlay set it themselves.
        currentVv = plVideoTextureView;
    }

    /**
     * Single-screen view of slot 9. Its frame gets the red border, the other frames and video
     * views are hidden, and only the row holding slot 9 stays visible. Every SwitchCH method
     * follows this pattern and leaves only its own slot's row showing.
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

        binding.imageView9.setVisibility(View.VISIBLE);
        binding.imageView2.setVisibility(View.GONE);
        binding.imageView3.setVisibility(View.GONE);
        binding.imageView1.setVisibility(View.GONE);
        binding.imageView5.setVisibility(View.GONE);
        binding.imageView7.setVisibility(View.GONE);
        binding.imageView8.setVisibility(View.GONE);
        binding.imageView6.setVisibility(View.GONE);

        // Slots 5, 6 and 9 sit in llLine3, so only that row is left visible.
        binding.llLine1.setVisibility(View.GONE);
        binding.llLine3.setVisibility(View.VISIBLE);
        binding.llLine2.setVisibility(View.GONE);


    }

    /**
     * Single-screen view of slot 8, which shares the second row with slots 3 and 4.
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

        binding.imageView8.setVisibility(View.VISIBLE);
        binding.imageView1.setVisibility(View.GONE);
        binding.imageView2.setVisibility(View.GONE);
        binding.imageView3.setVisibility(View.GONE);
        binding.imageView4.setVisibility(View.GONE);
        binding.imageView5.setVisibility(View.GONE);
        binding.imageView6.setVisibility(View.GONE);
        binding.imageView7.setVisibility(View.GONE);
        binding.imageView9.setVisibility(View.GONE);

        binding.llLine1.setVisibility(View.GONE);
        binding.llLine3.setVisibility(View.GONE);
        binding.llLine2.setVisibility(View.VISIBLE);
    }

    /**
     * Single-screen view of slot 7, which shares the first row with slots 1 and 2. It also makes
     * mRealPlay7 the current player.
     */
    private void SwitchCH7() {
        updateFacus(binding.imageView7);
        currentVv = binding.imageView7;//当前使用的VideoView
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

        binding.imageView7.setVisibility(View.VISIBLE);
        binding.imageView2.setVisibility(View.GONE);
        binding.imageView3.setVisibility(View.GONE);
        binding.imageView1.setVisibility(View.GONE);
        binding.imageView5.setVisibility(View.GONE);
        binding.imageView9.setVisibility(View.GONE);
        binding.imageView8.setVisibility(View.GONE);
        binding.imageView6.setVisibility(View.GONE);

        binding.llLine1.setVisibility(View.VISIBLE);
        binding.llLine3.setVisibility(View.GONE);
        binding.llLine2.setVisibility(View.GONE);
    }

    /**
     * Single-screen view of slot 6 in the third row. With seven channels mRealPlay6 is null, so
     * currentRealPlay becomes null and the monitor button then does nothing.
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

        binding.imageView6.setVisibility(View.VISIBLE);
        binding.imageView2.setVisibility(View.GONE);
        binding.imageView3.setVisibility(View.GONE);
        binding.imageView1.setVisibility(View.GONE);
        binding.imageView5.setVisibility(View.GONE);
        binding.imageView4.setVisibility(View.GONE);
        binding.imageView7.setVisibility(View.GONE);
        binding.imageView8.setVisibility(View.GONE);
        binding.imageView9.setVisibility(View.GONE);

        binding.llLine1.setVisibility(View.GONE);
        binding.llLine3.setVisibility(View.VISIBLE);
        binding.llLine2.setVisibility(View.GONE);

    }

    /**
     * Single-screen view of slot 5 in the third row. It also makes mRealPlay5 the current player.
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

        binding.imageView5.setVisibility(View.VISIBLE);
        binding.imageView2.setVisibility(View.GONE);
        binding.imageView3.setVisibility(View.GONE);
        binding.imageView1.setVisibility(View.GONE);
        binding.imageView4.setVisibility(View.GONE);
        binding.imageView6.setVisibility(View.GONE);
        binding.imageView7.setVisibility(View.GONE);
        binding.imageView8.setVisibility(View.GONE);
        binding.imageView9.setVisibility(View.GONE);

        binding.llLine1.setVisibility(View.GONE);
        binding.llLine3.setVisibility(View.VISIBLE);
        binding.llLine2.setVisibility(View.GONE);

    }

    /**
     * Returns from single-screen mode to the grid for the current channel count. Each branch shows
     * the frames and rows of that count's grid again.
     */
    private void ShowAllChannel() {
        // The Switch methods hide the other video views, so all are shown again first.
        binding.imageView1.setVisibility(View.VISIBLE);
        binding.imageView2.setVisibility(View.VISIBLE);
        binding.imageView3.setVisibility(View.VISIBLE);
        binding.imageView4.setVisibility(View.VISIBLE);
        binding.imageView5.setVisibility(View.VISIBLE);
        binding.imageView6.setVisibility(View.VISIBLE);
        binding.imageView7.setVisibility(View.VISIBLE);
        binding.imageView8.setVisibility(View.VISIBLE);
        binding.imageView9.setVisibility(View.VISIBLE);

        // One channel shows only the first row and, within it, slot 1's video.
        if (chanelSize == 1) {
            binding.llLine1.setVisibility(View.VISIBLE);
            binding.llLine2.setVisibility(View.GONE);
            binding.llLine3.setVisibility(View.GONE);
            binding.imageView2.setVisibility(View.GONE);
        } else if (chanelSize == 2) {
            binding.imageView2.setVisibility(View.VISIBLE);
            binding.relative4.setVisibility(View.GONE);
            binding.relative1.setVisibility(View.VISIBLE);
            binding.relative2.setVisibility(View.VISIBLE);
            binding.llLine1.setVisibility(View.VISIBLE);
            binding.llLine2.setVisibility(View.GONE);
            binding.llLine3.setVisibility(View.GONE);
        } else if (chanelSize == 3) {
            // Three channels: relative4 is hidden and then shown again in the same call, so the
            // result is slot 1 in the first column and slots 3 and 4 in the second.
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
            // Five channels show every frame except slot 2, plus all three columns, matching the
            // slots 1, 3, 4, 5 and 6 that initViewPlay assigned.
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

            binding.imageView1.setVisibility(View.VISIBLE);
            binding.imageView2.setVisibility(View.VISIBLE);
            binding.imageView3.setVisibility(View.VISIBLE);
            binding.imageView4.setVisibility(View.VISIBLE);

            binding.llLine1.setVisibility(View.VISIBLE);
            binding.llLine2.setVisibility(View.VISIBLE);
            binding.llLine3.setVisibility(View.GONE);
        } else if (chanelSize == 7) {
            // Seven and eight channels show all nine frames, including the slots that have no
            // player.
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
            // Six channels land in this branch, along with any count outside 1 to 9. It shows
            // slots 1 to 4, 7 and 8 in the first two rows and hides the third.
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
     * Single-screen view of slot 4, which sits in the second row.
     */
    private void SwitchCH4() {
        updateFacus(binding.imageView4);
        currentVv = binding.imageView4;//当前使用的VideoView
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

        binding.imageView4.setVisibility(View.VISIBLE);
        binding.imageView2.setVisibility(View.GONE);
        binding.imageView3.setVisibility(View.GONE);
        binding.imageView1.setVisibility(View.GONE);
        binding.imageView5.setVisibility(View.GONE);
        binding.imageView6.setVisibility(View.GONE);
        binding.imageView7.setVisibility(View.GONE);
        binding.imageView8.setVisibility(View.GONE);
        binding.imageView9.setVisibility(View.GONE);

        binding.llLine1.setVisibility(View.GONE);
        binding.llLine3.setVisibility(View.GONE);
        binding.llLine2.setVisibility(View.VISIBLE);

    }

    /**
     * Single-screen view of slot 3, which sits in the second row.
     */
    private void SwitchCH3() {
        updateFacus(binding.imageView3);
        currentVv = binding.imageView3;//当前使用的VideoView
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

        binding.imageView3.setVisibility(View.VISIBLE);
        binding.imageView2.setVisibility(View.GONE);
        binding.imageView1.setVisibility(View.GONE);
        binding.imageView4.setVisibility(View.GONE);
        binding.imageView5.setVisibility(View.GONE);
        binding.imageView6.setVisibility(View.GONE);
        binding.imageView7.setVisibility(View.GONE);
        binding.imageView8.setVisibility(View.GONE);
        binding.imageView9.setVisibility(View.GONE);

        binding.llLine1.setVisibility(View.GONE);
        binding.llLine3.setVisibility(View.GONE);
        binding.llLine2.setVisibility(View.VISIBLE);

    }

    /**
     * Single-screen view of slot 2, which sits in the first row; this one also shows imageView2
     * explicitly.
     */
    private void SwitchCH2() {
        updateFacus(binding.imageView2);
        currentVv = binding.imageView2;//当前使用的VideoView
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
        binding.imageView2.setVisibility(View.VISIBLE);

        binding.relative1.setVisibility(View.GONE);
        binding.relative3.setVisibility(View.GONE);
        binding.relative4.setVisibility(View.GONE);
        binding.relative5.setVisibility(View.GONE);
        binding.relative6.setVisibility(View.GONE);
        binding.relative7.setVisibility(View.GONE);
        binding.relative8.setVisibility(View.GONE);
        binding.relative9.setVisibility(View.GONE);
        binding.imageView1.setVisibility(View.GONE);
        binding.imageView3.setVisibility(View.GONE);
        binding.imageView4.setVisibility(View.GONE);
        binding.imageView5.setVisibility(View.GONE);
        binding.imageView6.setVisibility(View.GONE);
        binding.imageView7.setVisibility(View.GONE);
        binding.imageView8.setVisibility(View.GONE);
        binding.imageView9.setVisibility(View.GONE);

        binding.llLine1.setVisibility(View.VISIBLE);
        binding.llLine2.setVisibility(View.GONE);
        binding.llLine3.setVisibility(View.GONE);


    }

    /**
     * Single-screen view of slot 1, which sits in the first row.
     */
    private void SwitchCH1() {
        updateFacus(binding.imageView1);
        currentVv = binding.imageView1;//当前使用的VideoView
        currentRealPlay = mRealPlay1;//获取当前使用的Realplay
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

        binding.relative1.setVisibility(View.VISIBLE);
        binding.imageView2.setVisibility(View.GONE);
        binding.imageView3.setVisibility(View.GONE);
        binding.imageView4.setVisibility(View.GONE);
        binding.imageView5.setVisibility(View.GONE);
        binding.imageView6.setVisibility(View.GONE);
        binding.imageView7.setVisibility(View.GONE);
        binding.imageView8.setVisibility(View.GONE);
        binding.imageView9.setVisibility(View.GONE);

        binding.llLine1.setVisibility(View.VISIBLE);
        binding.llLine2.setVisibility(View.GONE);
        binding.llLine3.setVisibility(View.GONE);

    }

    /**
     * Shows both control bars. A touch-down and a double tap call this, and mhiderunable hides the
     * bars again.
     */
    private void showTitleAndOperateButton() {// 显示标题栏和操作按钮
        binding.llFullQbottom.setVisibility(View.VISIBLE);
        binding.llTop.setVisibility(View.VISIBLE);

    }

    /**
     * Replaces any pending hide with a new one 3000 ms later, so the bars disappear three seconds
     * after the last call, not the first.
     */
    private void HideCtrl() {
        handler.removeCallbacks(mhiderunable);
        handler.postDelayed(mhiderunable, 3000);
    }

    /**
     * In single-screen mode the back key is swallowed. After a double tap restores the grid, back
     * works as usual.
     */
    @Override
    public void onBackPressed() {
        if (!IsSingleScreen)
            super.onBackPressed();
    }

    /**
     * Slot tap from a player. It makes that slot current for the buttons, draws its red border,
     * resets the other eight frames to gray, and syncs the icons with the slot's state. A view
     * that matches no slot changes only currentVv. The ch argument is not read.
     */
    @Override
    public void onClick(PLVideoTextureView vv, int ch) {
        updateFacus(vv);
        if (vv == binding.imageView1) {
            currentVv = binding.imageView1;//当前使用的VideoView
            currentRealPlay = mRealPlay1;//获取当前使用的Realplay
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
            currentVv = binding.imageView2;//当前使用的VideoView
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
            currentVv = binding.imageView3;//当前使用的VideoView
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
            currentVv = binding.imageView4;//当前使用的VideoView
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
            currentVv = binding.imageView5;//当前使用的VideoView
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
            currentVv = binding.imageView6;//当前使用的VideoView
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
            currentVv = binding.imageView7;//当前使用的VideoView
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
            currentVv = binding.imageView8;//当前使用的VideoView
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
            currentVv = binding.imageView9;//当前使用的VideoView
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

        updatePlayView();
    }

    /**
     * A double tap toggles single-screen mode. From the grid it switches to the tapped slot and
     * shows the bars. From single-screen mode it restores the grid, whichever slot was tapped.
     * IsSingleScreen flips only after the layout change, because both branches test its old value.
     */
    @Override
    public void onDbClick(PLVideoTextureView vv, int ch) {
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

            // Below seven channels, top and llBottom are hidden again; for every count the control
            // bars are shown.
            if (chanelSize < 7) {
                binding.top.setVisibility(View.GONE);
                binding.llBottom.setVisibility(View.GONE);
                showTitleAndOperateButton();
            } else {
                showTitleAndOperateButton();
            }
            binding.quanpin.setImageResource(R.mipmap.xiappin);
            binding.quanpin2.setImageResource(R.mipmap.xiappin);
        } else {

            // The tapped view does not matter here, because ShowAllChannel rebuilds the whole
            // grid.
            ShowAllChannel();

            if (chanelSize < 7) {
                binding.top.setVisibility(View.GONE);
                binding.llBottom.setVisibility(View.GONE);
                showTitleAndOperateButton();
            }
            binding.quanpin.setImageResource(R.mipmap.quanpin);
            binding.quanpin2.setImageResource(R.mipmap.quanpin);
        }


        IsSingleScreen = !IsSingleScreen;
        updatePlayView();
    }

    /**
     * Move gestures from the player are accepted and ignored; so are the four move callbacks that
     * follow.
     */
    @Override
    public void onMoveLeft(PLVideoTextureView vv, int ch) {

    }

    @Override
    public void onMoveRight(PLVideoTextureView vv, int ch) {

    }

    @Override
    public void onMoveUp(PLVideoTextureView vv, int ch) {

    }

    @Override
    public void onMoveDown(PLVideoTextureView vv, int ch) {

    }

    @Override
    public void onMoveStop(PLVideoTextureView vv, int ch) {

    }

    /**
     * Keeps the control bars up while the video is touched. Down shows the bars and sets the touch
     * flag, move keeps the flag set, and up clears it and restarts the 3000 ms hide timer. Every
     * action returns false.
     */
    @Override
    public boolean onTouchEventMediaView(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                IsTouch = true;
                break;
            case MotionEvent.ACTION_DOWN:
                showTitleAndOperateButton();
                IsTouch = true;
                break;
            case MotionEvent.ACTION_UP:
                IsTouch = false;
                HideCtrl();
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Toggles sound on the given player based on isSounding, then refreshes the icons in every
     * case, so a null player only resyncs them.
     */
    public void setSound(QlRealPlay currentReadPlay) {
        if (null != currentReadPlay) {
            if (currentReadPlay.isSounding()) {
                currentReadPlay.stopSound();
            } else {
                currentReadPlay.playSound();
            }
        }
        updatePlayView();
    }

    /**
     * Saves the captured frame bytes as a JPEG named from the car number, the current slot's
     * channel id and the current view's RTMP video timestamp. The name uses whichever slot is
     * current when this callback runs, not the one current when the capture was requested.
     */
    @Override
    public void onImageCaptured(byte[] bytes) {
        // With mSdPath "/sdcard/DCIM/Camera/", car "A1", channel "2" and timestamp 5000, the
        // result is "/sdcard/DCIM/Camera//A1 - 2 - 5000.jpg".
        final String path = mSdPath + "/" + mCarNo + " - " + currentRealPlay.getChannelId() + " - " + currentVv.getRtmpVideoTimestamp() + ".jpg";
        File file = new File(path);
        //FileOutputStream:文件输出流
        //默认是覆盖写入，如果进行续写，第二个参数要配 true
        try {
            // The finally block closes the stream whether or not the write succeeds. An
            // IOException from opening, writing or closing skips the success message and goes to
            // the catch.
            FileOutputStream outStream = new FileOutputStream(file.getPath());
            try {
                outStream.write(bytes);//转换成输出流写入文件
            } finally {
                outStream.close();
            }
            // The success message and the media scan go through handler, so they run on the main
            // thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Helper.showMsgLong(HnsQlRealVideoPlayActivity.this, "保存成功，图片路径在" + path);
                    update(path);
                }
            });

        } catch (IOException e) {
            // On failure it prints the stack trace and shows a toast; no file path is shown.
            e.printStackTrace();
            Toast.makeText(this, "保存图片失败", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Nothing is drawn over the video frames.
     */
    @Override
    public void onDrawVideo(Canvas canvas, int width, int height, Paint paint) {

    }
}
