/*
 * Shows live video from one vehicle device on nine players in a grid, with controls for recording,
 * snapshots, sound, talkback, full screen and a playback time limit. onCreate reads the car number
 * and an optional device id, binds the nine players to nine views, then logs into the video
 * server. After login, either a device lookup by car number or a simulated monitor press leads to
 * StartAV. StartAV starts every channel and schedules mrunable to stop playback after the chosen
 * time. The flags mIsStartAV and IsBegin gate the record, snapshot, sound and mic actions, and
 * IsSingleScreen and chn track which of the first four views is enlarged or focused. onDestroy
 * sets mIsDestroyed first, so late network replies and posted tasks do nothing.
 */
package com.milenix.its.shipper.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import com.babelstar.gviewer.NetClient;
import com.milenix.its.shipper.R;
import com.milenix.its.shipper.Video.bean.DeviceInfo;
import com.milenix.its.shipper.Video.bean.MobileLogin;
import com.milenix.its.shipper.databinding.ActivityRealVideoPlay9Binding;
import com.milenix.its.shipper.enuma.PlayTime;
import com.milenix.its.shipper.http.VideoHttpMethods;
import com.milenix.its.shipper.utils.Helper;
import com.milenix.its.shipper.utils.NetworkUtils;
import com.milenix.its.shipper.utils.PermissionUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import net.babelstar.common.play.RealPlay;
import net.babelstar.common.play.Talkback;
import net.babelstar.common.play.VideoView;

/**
 * 实时视频播放页面
 */
public class RealVideoPlayActivity9 extends AppCompatActivity implements View.OnClickListener, RealPlay.PlayListener {

    /**
     * Bundle keys written by both starters and read back by initIntent. All three must use the
     * same keys.
     */
    private static final String CAR_NO = "carNo";
    private static final String DID = "DID";
    private ActivityRealVideoPlay9Binding binding;

    /**
     * Nine players. initViewPlay binds player N to imageViewN, and StartAV gives it channel index
     * N-1.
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
     * Non-null exactly while a talkback session runs. OpenMic creates it, and CloseMic stops it
     * and sets it back to null.
     */
    private Talkback mTalkback;//对讲
    private String mCarNo = "";
    /**
     * Passed as both directory addresses to NetClient.SetDirSvr on every updateServer call.
     */
    private String mServer = "203.0.113.18";
    /**
     * Set only by a login reply with a non-empty session id. It is then sent with the device
     * lookup.
     */
    private String mSession;
    /**
     * Comes from the intent or from the first device of the lookup. StartAV does nothing while
     * this is empty.
     */
    private String mDevIdno;
    /**
     * True from a successful StartAV until StopAV. The monitor button and its icon toggle on this
     * flag.
     */
    private boolean mIsStartAV = false;
    private boolean mIsPickVideo = false;
    private boolean mIsMic = false;
    private boolean mIsVoice = false;
    /**
     * Checked by both observers and by the task posted after login, so work that arrives after
     * onDestroy is dropped.
     */
    private boolean mIsDestroyed = false;

    /**
     * Flipped only at the end of onDbClick, after the layout has been switched. Swipes are handled
     * only while this is true.
     */
    private boolean IsSingleScreen = false;//是否为单屏显示


    private boolean IsDefault = true;
    /**
     * Set by onBeginPlay from any player and cleared by StopAV. Recording, snapshots, sound and
     * mic all need both this and mIsStartAV.
     */
    private boolean IsBegin = false;

    /**
     * 大图显示通道号:0~3
     */
    int chn = 0;

    /**
     * Created with the activity, so tasks posted to it run on the main thread, where views may be
     * touched.
     */
    Handler handler = new Handler();

    /**
     * Receives the device lookup started by LoadCarDid. Only onNext acts, and errors are ignored.
     */
    private Observer<DeviceInfo> deviceObserver = new Observer<DeviceInfo>() {
        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(DeviceInfo value) {
            // Only the first device's id is used. An empty or null list leaves mDevIdno unchanged
            // and does not start playback, nor does a reply after the screen is destroyed.
            if (!mIsDestroyed && value != null && value.getDevices() != null && value.getDevices().size() > 0) {
                mDevIdno = value.getDevices().get(0).getDid();
                //取得设备号后开始播放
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
     * 播放时长到达后停止播放
     */
    private Runnable mrunable = new Runnable() {
        // Posted by StartAV and removed by StopAV. It runs at most once per start because it does
        // not repost itself.
        @Override
        public void run() {
            // Returns when playback has already stopped. It also returns while the first player is
            // recording, and then playback continues until stopped by hand.
            if (!mIsStartAV || mRealPlay1.isRecording()) {
                return;
            }
            Helper.showMsg(RealVideoPlayActivity9.this, "播放时长已达到，如需继续播放，请点击播放按钮");
            StopAV();
        }
    };


    /**
     * Read only when StartAV schedules the timer, so a new choice takes effect at the next start.
     */
    PlayTime playTime = PlayTime.ONE_MINUTE;

    /**
     * No device id is passed here, so it is looked up by the car number after the login.
     */
    public static void startToRealVideoPlayActivity(Context context, String carNo) {
        Bundle bundle = new Bundle();
        bundle.putString(CAR_NO, carNo);
        Intent intent = new Intent(context, RealVideoPlayActivity9.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * With a device id supplied, the login reply starts playback through the simulated monitor
     * press and skips the device lookup.
     */
    public static void startToRealVideoPlayActivity(Context context, String carNo, String did) {
        Bundle bundle = new Bundle();
        bundle.putString(CAR_NO, carNo);
        bundle.putString(DID, did);
        Intent intent = new Intent(context, RealVideoPlayActivity9.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_real_video_play9);

        // Asked up front so talkback can work later. The result is not acted on, and OpenMic
        // checks the grant again when the mic is pressed.
        if (!PermissionUtil.isGranted(this, Manifest.permission.RECORD_AUDIO)) {
            PermissionUtil.requestPermission(this, Manifest.permission.RECORD_AUDIO, 0xFF);
        }

        // The order matters. initIntent must set mCarNo before initData shows it and uses it in
        // the lookup, and the players must exist before the login chain can reach StartAV.
        initToolbar();
        initIntent();
        initViewPlay();
        initListener();
        initData();
    }

    /**
     * All seven buttons share onClick(View), which tells them apart by comparing the view.
     */
    private void initListener() {
        binding.luxiang.setOnClickListener(this);
        binding.paizhao.setOnClickListener(this);
        binding.monitor.setOnClickListener(this);
        binding.mic.setOnClickListener(this);
        binding.voice.setOnClickListener(this);
        binding.quanpin.setOnClickListener(this);
        binding.playTime.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Set before any teardown, so a login or lookup reply that arrives during or after
        // destruction cannot restart playback.
        mIsDestroyed = true;
        // StopAV also removes the pending time-limit task, even when nothing is playing.
        StopAV();
        CloseMic();
        StopSound();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // finish leads to onDestroy, which stops the streams, the mic and the sound.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initToolbar() {
        // The built-in title is cleared because the car number is shown in the separate
        // toolbarTitle view.
        binding.toolbar.setTitle("");
        setSupportActionBar(binding.toolbar);
    }

    private void initData() {
        binding.toolbarTitle.setText(mCarNo);
        // 初始化工作目录
        NetClient.Initialize("/mnt/sdcard/");
        // Starts the asynchronous chain: login, then an optional device lookup, then StartAV.
        LoginBackPlayServer();
    }

    /**
     * 视频服务器登录，获取会话编号
     */
    private void LoginBackPlayServer() {
        // The reply, or a failure, is delivered to loginMobibleObserver.
        VideoHttpMethods.getInstance().LoginAction_loginMobile(loginMobibleObserver);
    }

    private Observer<MobileLogin> loginMobibleObserver = new Observer<MobileLogin>() {
        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(MobileLogin value) {
            // A null response or an empty session id leaves playback off. Errors show a network
            // message to the user.
            if (value != null && !TextUtils.isEmpty(value.getJSESSIONID())) {
                mSession = value.getJSESSIONID();
                // A monitor press is simulated on the main thread after login. onClick toggles, so
                // this starts playback only when none is running. Without a device id, the device
                // is looked up by the car number first, and its reply starts playback. Nothing runs
                // once the screen is destroyed.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mIsDestroyed) {
                            return;
                        }
                        if (TextUtils.isEmpty(mDevIdno)) {
                            LoadCarDid();
                        } else {
                            onClick(binding.monitor);
                        }
                    }
                }, 100L);
            }
        }

        @Override
        public void onError(Throwable e) {
            // No message is shown once the screen is gone, because the activity's resources and
            // window are no longer in use.
            if (!mIsDestroyed) {
                Helper.showMsg(RealVideoPlayActivity9.this, getResources().getString(R.string.error_net2));
            }
        }

        @Override
        public void onComplete() {
        }
    };


    private void LoadCarDid() {
        if (NetworkUtils.isConnected(this)) {
            // This uses the session of this screen's login. When offline it only shows a message.
            VideoHttpMethods.getInstance().getDeviceByVehicle(deviceObserver, mSession, mCarNo);
        } else
            Helper.showMsg(this, getResources().getString(R.string.error_net2));
    }

    /**
     * Creates the nine players once per activity. Every later method uses these fields without
     * null checks, so this must run before any click or login reply.
     */
    private void initViewPlay() {
        mRealPlay1 = new RealPlay(this);
        mRealPlay2 = new RealPlay(this);
        mRealPlay3 = new RealPlay(this);
        mRealPlay4 = new RealPlay(this);
        mRealPlay5 = new RealPlay(this);
        mRealPlay6 = new RealPlay(this);
        mRealPlay7 = new RealPlay(this);
        mRealPlay8 = new RealPlay(this);
        mRealPlay9 = new RealPlay(this);

        // The first view starts focused with the red border, which matches the default chn of 0.
        binding.imageView1.setDrawFocus(true);
        binding.imageView1.setIsFocus(true);
        binding.imageView1.setBackgroundResource(R.drawable.bg_black_red_border);
        binding.imageView2.setDrawFocus(true);
        binding.imageView3.setDrawFocus(true);
        binding.imageView4.setDrawFocus(true);
        binding.imageView5.setDrawFocus(true);
        binding.imageView6.setDrawFocus(true);
        binding.imageView7.setDrawFocus(true);
        binding.imageView8.setDrawFocus(true);
        binding.imageView9.setDrawFocus(true);
        mRealPlay1.setVideoView(binding.imageView1);//播放视频
        mRealPlay2.setVideoView(binding.imageView2);//播放视频
        mRealPlay3.setVideoView(binding.imageView3);//播放视频
        mRealPlay4.setVideoView(binding.imageView4);//播放视频
        mRealPlay5.setVideoView(binding.imageView5);//播放视频
        mRealPlay6.setVideoView(binding.imageView6);//播放视频
        mRealPlay7.setVideoView(binding.imageView7);//播放视频
        mRealPlay8.setVideoView(binding.imageView8);//播放视频
        mRealPlay9.setVideoView(binding.imageView9);//播放视频

        // All nine players report to this activity. Tap, double-tap and swipe callbacks tell the
        // players apart by view identity.
        mRealPlay1.setPlayerListener(this);
        mRealPlay2.setPlayerListener(this);
        mRealPlay3.setPlayerListener(this);
        mRealPlay4.setPlayerListener(this);
        mRealPlay5.setPlayerListener(this);
        mRealPlay6.setPlayerListener(this);
        mRealPlay7.setPlayerListener(this);
        mRealPlay8.setPlayerListener(this);
        mRealPlay9.setPlayerListener(this);

        // Put the record, sound and mic icons and flags into their off state. CloseMic does
        // nothing here because no talkback exists yet.
        StopSound();
        StopRecord();
        CloseMic();
    }

    /**
     * 开始视频
     */
    protected void StartAV() {
        //视频没开启启动
        if (!mIsStartAV) {
            // updateServer returns true in every case, so only an empty device id stops the start.
            if (!updateServer())//更新设备服务器
                return;

            // mIsStartAV stays false here, so a later monitor press or lookup reply can try again.
            if (TextUtils.isEmpty(mDevIdno))
                return;

            // Both id arguments get the same device id. The third argument is the zero-based
            // channel, and the fourth is the label.
            mRealPlay1.setViewInfo(mDevIdno, mDevIdno, 0, "CH1");//当前设备的号码,通道号
            mRealPlay2.setViewInfo(mDevIdno, mDevIdno, 1, "CH2");//当前设备的号码,通道号
            mRealPlay3.setViewInfo(mDevIdno, mDevIdno, 2, "CH3");//当前设备的号码,通道号
            mRealPlay4.setViewInfo(mDevIdno, mDevIdno, 3, "CH4");//当前设备的号码,通道号
            mRealPlay5.setViewInfo(mDevIdno, mDevIdno, 4, "CH5");//当前设备的号码,通道号
            mRealPlay6.setViewInfo(mDevIdno, mDevIdno, 5, "CH6");//当前设备的号码,通道号
            mRealPlay7.setViewInfo(mDevIdno, mDevIdno, 6, "CH7");//当前设备的号码,通道号
            mRealPlay8.setViewInfo(mDevIdno, mDevIdno, 7, "CH8");//当前设备的号码,通道号
            mRealPlay9.setViewInfo(mDevIdno, mDevIdno, 8, "CH9");//当前设备的号码,通道号

            mRealPlay1.setVideoBmpExtend(false);
            mRealPlay2.setVideoBmpExtend(false);
            mRealPlay3.setVideoBmpExtend(false);
            mRealPlay4.setVideoBmpExtend(false);
            mRealPlay5.setVideoBmpExtend(false);
            mRealPlay6.setVideoBmpExtend(false);
            mRealPlay7.setVideoBmpExtend(false);
            mRealPlay8.setVideoBmpExtend(false);
            mRealPlay9.setVideoBmpExtend(false);

            mRealPlay1.StartAV(false, true);
            mRealPlay2.StartAV(false, true);
            mRealPlay3.StartAV(false, true);
            mRealPlay4.StartAV(false, true);
            mRealPlay5.StartAV(false, true);
            mRealPlay6.StartAV(false, true);
            mRealPlay7.StartAV(false, true);
            mRealPlay8.StartAV(false, true);
            mRealPlay9.StartAV(false, true);

            // Marked as started once all nine calls are made. IsBegin stays false until a player
            // reports onBeginPlay.
            mIsStartAV = true;
            binding.monitor.setImageResource(R.mipmap.monitor_stop);


            //播放时长限制
            handler.postDelayed(mrunable, playTime.getMin() * 60 * 1000);
        }
    }

    /**
     * Points the client at the directory server before each stream start and before talkback.
     */
    protected boolean updateServer() {
        NetClient.SetDirSvr(mServer, mServer, 6605, 0);
        return true;
    }

    /**
     * 停止视频
     */
    protected void StopAV() {
        // Removed before the state check, so a pending limit task cannot fire after any stop.
        handler.removeCallbacks(mrunable);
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
            // Clearing IsBegin makes recording, snapshots, sound and mic wait for the next
            // onBeginPlay after a restart.
            IsBegin = false;
            binding.monitor.setImageResource(R.mipmap.monitor_start);
        }
    }


    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null when an extra is absent, so mCarNo may replace its empty
            // default with null. mDevIdno stays null when the one-argument starter was used, until
            // the device lookup sets it.
            mCarNo = intent.getStringExtra(CAR_NO);
            mDevIdno = intent.getStringExtra(DID);
        }
    }

    @Override
    public void onClick(View v) {
        // The monitor button toggles between start and stop. The login reply uses this same branch
        // by passing binding.monitor.
        if (v == binding.monitor) {
            if (mIsStartAV)
                StopAV();
            else {
                StartAV();
            }
        } else if (v == binding.voice) {
            // Toggles sound on mIsVoice. playSound refuses and shows a message when no video has
            // begun.
            if (mIsVoice) {
                StopSound();
            } else {
                playSound();
            }
        } else if (v == binding.luxiang) {
            // A second press stops recording. Starting needs playback running and at least one
            // player that has begun.
            if (mIsPickVideo) {
                StopRecord();
                Helper.showMsg(this, "录制的视频在gStorage/record");
            } else {
                if (!mIsStartAV || !IsBegin) {
                    Helper.showMsg(this, "当前画面没有播放视频");
                    return;
                }
                Helper.showMsg(this, "开始录制视频");
                StartRecord();
            }
        } else if (v == binding.paizhao) {
            TakePhoto();
        } else if (v == binding.mic) {
            // Toggles talkback. Opening needs video that has begun, and OpenMic then checks the
            // permission.
            if (mIsMic) {
                Helper.showMsg(this, "关闭麦克风，完成对讲");
                CloseMic();
            } else {
                if (!mIsStartAV || !IsBegin) {
                    Helper.showMsg(this, "当前画面没有播放视频");
                    return;
                }
                Helper.showMsg(this, "开启麦克风，可以和司机对讲");
                OpenMic();
            }
        } else if (v == binding.quanpin) {
            // Full screen acts on the focused view through onDbClick. chn is only ever set to 0 to
            // 3, so one branch runs, and in single-screen mode it restores the grid.
            if (chn == 0) {
                onDbClick(binding.imageView1, 0);// 放大第一个画面
            } else if (chn == 1) {
                onDbClick(binding.imageView2, 1);// 放大第二个画面
            } else if (chn == 2) {
                onDbClick(binding.imageView3, 2);// 放大第三个画面
            } else if (chn == 3) {
                onDbClick(binding.imageView4, 3);// 放大第四个画面
            }
        } else if (v == binding.playTime) {
            ShowSelectPlayTimeDialog();
        }
    }

    /**
     * 显示选择播放时长对话框
     */
    private void ShowSelectPlayTimeDialog() {
        // Labels are listed in index order. The selected row comes from playTime.getIndex(), and a
        // tap maps back through getPlayTimeByIndex, so both must follow this order.
        String[] playerTimekey = {PlayTime.ONE_MINUTE.getTime(), PlayTime.THREE_MINUTE.getTime(),
                PlayTime.FIVE_MINUTE.getTime(), PlayTime.TEN_MINUTE.getTime(), PlayTime.FIFTEEN_MINUTE.getTime(),
                PlayTime.TWENTY_MINUTE.getTime(), PlayTime.THIRTY_MINUTE.getTime()};
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(RealVideoPlayActivity9.this,
                AlertDialog.THEME_HOLO_LIGHT);
        alertDialog.setTitle("选择播放时长");
        alertDialog.setSingleChoiceItems(playerTimekey, playTime.getIndex(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Stopping first also cancels the old timer. The new duration then applies when
                // playback is started again.
                StopAV();
                playTime = PlayTime.getPlayTimeByIndex(which);
                dialog.dismiss();
            }
        });
        alertDialog.create().show();
    }

    /**
     * 开启麦克风
     */
    private void OpenMic() {
        // Without the grant this only requests it, and the user must press the mic again
        // afterwards.
        if (!PermissionUtil.isGranted(this, Manifest.permission.RECORD_AUDIO)) {
            PermissionUtil.requestPermission(this, Manifest.permission.RECORD_AUDIO, 0xFF);
        } else {
            if (!mIsStartAV) {
                Helper.showMsg(this, "当前画面没有播放视频");
                return;
            }
            // Sound is stopped before talkback starts, and playSound closes the mic, so the two
            // never run together.
            StopSound();
            // The null check keeps a second press from opening another session. Talkback uses
            // channel 0 of the current device.
            if (mTalkback == null) {
                if (!updateServer())  //更新设备服务器
                    return;
                mTalkback = new Talkback();
                mTalkback.startTalkback(mDevIdno, 0);
                binding.mic.setImageResource(R.mipmap.mic);
                mIsMic = true;

            }
        }
    }

    /**
     * 关闭麦克风
     */
    private void CloseMic() {
        // Does nothing when no talkback exists, so onDestroy and initViewPlay can call it without
        // checking state.
        if (mTalkback != null) {
            mTalkback.stopTalkback();
            mTalkback = null;
            binding.mic.setImageResource(R.mipmap.mic_off);
            mIsMic = false;
        }
    }

    /**
     * 拍照
     */
    private void TakePhoto() {
        // Snapshots need a stream that has begun. Otherwise a message is shown and nothing is
        // saved.
        if (!mIsStartAV || !IsBegin) {
            Helper.showMsg(this, "当前画面没有播放视频");
            return;
        }

        if (!IsSingleScreen) {
            mRealPlay1.savePngFile();
            mRealPlay2.savePngFile();
            mRealPlay3.savePngFile();
            if (mRealPlay4.savePngFile()) {
                Helper.showMsg(this, "抓拍成功,路径在gStorage/snapshot");
            }
        } else {
            // In single-screen mode, only the player of the focused channel chn takes the
            // snapshot.
            if (chn == 0) {
                if (mRealPlay1.savePngFile()) {
                    Helper.showMsg(this, "抓拍成功,路径在gStorage/snapshot");
                }
            } else if (chn == 1) {
                if (mRealPlay2.savePngFile()) {
                    Helper.showMsg(this, "抓拍成功,路径在gStorage/snapshot");
                }
            } else if (chn == 2) {
                if (mRealPlay3.savePngFile()) {
                    Helper.showMsg(this, "抓拍成功,路径在gStorage/snapshot");
                }
            } else {
                if (mRealPlay4.savePngFile()) {
                    Helper.showMsg(this, "抓拍成功,路径在gStorage/snapshot");
                }
            }
        }
    }

    /**
     * 开始录制视频
     */
    private void StartRecord() {
        // In single-screen mode, only the player of the focused channel records. mIsPickVideo is
        // set without checking what startRecord returned.
        if (!IsSingleScreen) {
            mRealPlay1.startRecord();
            mRealPlay2.startRecord();
            mRealPlay3.startRecord();
            mRealPlay4.startRecord();
        } else {
            if (chn == 0) {
                mRealPlay1.startRecord();
            } else if (chn == 1) {
                mRealPlay2.startRecord();
            } else if (chn == 2) {
                mRealPlay3.startRecord();
            } else {
                mRealPlay4.startRecord();
            }
        }
        mIsPickVideo = true;
        binding.luxiang.setImageResource(R.mipmap.luxiang_stop);
    }

    /**
     * 停止录制视频
     */
    private void StopRecord() {
        // Called without checking which players are recording. initViewPlay also uses it to set
        // the record icon to its start state.
        mRealPlay1.stopRecord();
        mRealPlay2.stopRecord();
        mRealPlay3.stopRecord();
        mRealPlay4.stopRecord();
        mIsPickVideo = false;
        binding.luxiang.setImageResource(R.mipmap.luxiang_start);
    }

    /**
     * 停止播放声音
     */
    private void StopSound() {
        // Also used to reset the state before talkback opens and during teardown. It does not
        // check whether sound is playing.
        mRealPlay1.stopSound();
        mRealPlay2.stopSound();
        mRealPlay3.stopSound();
        mRealPlay4.stopSound();
        mIsVoice = false;
        binding.voice.setImageResource(R.mipmap.voice_off);
    }

    /**
     * 播放声音
     */
    private void playSound() {
        // Sound starts only once video has begun. Talkback is closed first so the two stay
        // exclusive.
        if (mIsStartAV && IsBegin) {
            CloseMic();
            mRealPlay1.playSound();
            mRealPlay2.playSound();
            mRealPlay3.playSound();
            mRealPlay4.playSound();
            mIsVoice = true;
            binding.voice.setImageResource(R.mipmap.voice);
        } else
            Helper.showMsg(this, "当前画面没有播放视频");
    }

    @Override
    public void onBeginPlay() {
        // A single flag is shared by all nine players, so the first player that begins enables the
        // controls.
        IsBegin = true;
    }

    @Override
    public void onClick(VideoView v, int s) {
        // Focus is moved before the background highlight, keeping exactly one of the four views
        // focused and red-bordered. A tap on views 5 to 9 leaves chn and the borders as they are.
        updateFacus(v);
        if (v == binding.imageView1) {
            chn = 0;
            binding.imageView1.setBackgroundResource(R.drawable.bg_black_red_border);
            binding.imageView2.setBackgroundResource(R.drawable.bg_black_gray_border);
            binding.imageView3.setBackgroundResource(R.drawable.bg_black_gray_border);
            binding.imageView4.setBackgroundResource(R.drawable.bg_black_gray_border);
        } else if (v == binding.imageView2) {
            chn = 1;
            binding.imageView2.setBackgroundResource(R.drawable.bg_black_red_border);
            binding.imageView1.setBackgroundResource(R.drawable.bg_black_gray_border);
            binding.imageView3.setBackgroundResource(R.drawable.bg_black_gray_border);
            binding.imageView4.setBackgroundResource(R.drawable.bg_black_gray_border);
        } else if (v == binding.imageView3) {
            chn = 2;
            binding.imageView3.setBackgroundResource(R.drawable.bg_black_red_border);
            binding.imageView2.setBackgroundResource(R.drawable.bg_black_gray_border);
            binding.imageView1.setBackgroundResource(R.drawable.bg_black_gray_border);
            binding.imageView4.setBackgroundResource(R.drawable.bg_black_gray_border);
        } else if (v == binding.imageView4) {
            chn = 3;
            binding.imageView4.setBackgroundResource(R.drawable.bg_black_red_border);
            binding.imageView2.setBackgroundResource(R.drawable.bg_black_gray_border);
            binding.imageView3.setBackgroundResource(R.drawable.bg_black_gray_border);
            binding.imageView1.setBackgroundResource(R.drawable.bg_black_gray_border);
        }
    }

    /**
     * Focus is set true only on the view passed in. For any view outside the first four, all four
     * lose focus.
     */
    private void updateFacus(VideoView v) {
        binding.imageView1.setIsFocus(v == binding.imageView1);
        binding.imageView2.setIsFocus(v == binding.imageView2);
        binding.imageView3.setIsFocus(v == binding.imageView3);
        binding.imageView4.setIsFocus(v == binding.imageView4);
    }

    @Override
    public void onDbClick(VideoView v, int s) {
        // In grid mode a double-click enlarges the tapped view when it is one of the first four.
        // In single-screen mode it restores the grid. The mode flag is flipped only after the
        // layout changes.
        if (IsSingleScreen == false) {
            if (v == binding.imageView1) {
                SwitchCH1();
            } else if (v == binding.imageView2) {
                SwitchCH2();
            } else if (v == binding.imageView3) {
                SwitchCH3();
            } else if (v == binding.imageView4) {
                SwitchCH4();
            } else {
                return;
            }
        } else {
            Show4Channel();
        }
        IsSingleScreen = !IsSingleScreen;
    }

    /**
     * Shows all four views and both rows again. chn and focus keep the last enlarged channel, so
     * full screen enlarges it again next time.
     */
    private void Show4Channel() {
        binding.imageView1.setVisibility(View.VISIBLE);
        binding.imageView2.setVisibility(View.VISIBLE);
        binding.imageView3.setVisibility(View.VISIBLE);
        binding.imageView4.setVisibility(View.VISIBLE);
        binding.llLine1.setVisibility(View.VISIBLE);
        binding.llLine2.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the focused channel to 3 and shows only the fourth view. Its row llLine2 stays visible
     * and the llLine1 row is hidden.
     */
    private void SwitchCH4() {
        chn = 3;
        updateFacus(binding.imageView4);
        binding.imageView4.setBackgroundResource(R.drawable.bg_black_red_border);
        binding.imageView2.setBackgroundResource(R.drawable.bg_black_gray_border);
        binding.imageView3.setBackgroundResource(R.drawable.bg_black_gray_border);
        binding.imageView1.setBackgroundResource(R.drawable.bg_black_gray_border);

        binding.imageView4.setVisibility(View.VISIBLE);
        binding.imageView2.setVisibility(View.GONE);
        binding.imageView3.setVisibility(View.GONE);
        binding.imageView1.setVisibility(View.GONE);
        binding.llLine1.setVisibility(View.GONE);
        binding.llLine2.setVisibility(View.VISIBLE);
    }

    /**
     * Same as SwitchCH4 for channel 2. The third view shares the llLine2 row with the fourth.
     */
    private void SwitchCH3() {
        updateFacus(binding.imageView3);
        chn = 2;
        binding.imageView3.setBackgroundResource(R.drawable.bg_black_red_border);
        binding.imageView2.setBackgroundResource(R.drawable.bg_black_gray_border);
        binding.imageView1.setBackgroundResource(R.drawable.bg_black_gray_border);
        binding.imageView4.setBackgroundResource(R.drawable.bg_black_gray_border);

        binding.imageView3.setVisibility(View.VISIBLE);
        binding.imageView2.setVisibility(View.GONE);
        binding.imageView1.setVisibility(View.GONE);
        binding.imageView4.setVisibility(View.GONE);
        binding.llLine1.setVisibility(View.GONE);
        binding.llLine2.setVisibility(View.VISIBLE);
    }

    /**
     * Same for channel 1. The second view sits in the llLine1 row with the first, so llLine2 is
     * hidden.
     */
    private void SwitchCH2() {
        chn = 1;
        updateFacus(binding.imageView2);
        binding.imageView2.setBackgroundResource(R.drawable.bg_black_red_border);
        binding.imageView1.setBackgroundResource(R.drawable.bg_black_gray_border);
        binding.imageView3.setBackgroundResource(R.drawable.bg_black_gray_border);
        binding.imageView4.setBackgroundResource(R.drawable.bg_black_gray_border);

        binding.imageView2.setVisibility(View.VISIBLE);
        binding.imageView1.setVisibility(View.GONE);
        binding.imageView3.setVisibility(View.GONE);
        binding.imageView4.setVisibility(View.GONE);
        binding.llLine1.setVisibility(View.VISIBLE);
        binding.llLine2.setVisibility(View.GONE);
    }

    /**
     * Same for channel 0, in the llLine1 row.
     */
    private void SwitchCH1() {
        updateFacus(binding.imageView1);
        chn = 0;
        binding.imageView1.setBackgroundResource(R.drawable.bg_black_red_border);
        binding.imageView2.setBackgroundResource(R.drawable.bg_black_gray_border);
        binding.imageView3.setBackgroundResource(R.drawable.bg_black_gray_border);
        binding.imageView4.setBackgroundResource(R.drawable.bg_black_gray_border);

        binding.imageView1.setVisibility(View.VISIBLE);
        binding.imageView2.setVisibility(View.GONE);
        binding.imageView3.setVisibility(View.GONE);
        binding.imageView4.setVisibility(View.GONE);
        binding.llLine1.setVisibility(View.VISIBLE);
        binding.llLine2.setVisibility(View.GONE);
    }

    @Override
    public void onMoveLeft(VideoView v, int s) {
        // Swipes are handled only in single-screen mode and wrap around the four channels. Swiping
        // left from the first view goes to the fourth, then the third, the second and the first
        // again.
        if (IsSingleScreen) {
            if (v == binding.imageView2) {//CH2-->CH1
                SwitchCH1();
            } else if (v == binding.imageView3) {//CH3-->CH2
                SwitchCH2();
            } else if (v == binding.imageView4) {//CH4-->CH3
                SwitchCH3();
            } else {//CH1-->CH4
                SwitchCH4();
            }
        }
    }

    @Override
    public void onMoveRight(VideoView v, int s) {
        // The mirror of onMoveLeft, so swiping right goes from the first to the second, third and
        // fourth views and then wraps back to the first.
        if (IsSingleScreen) {
            if (v == binding.imageView4) {//CH4-->CH1
                SwitchCH1();
            } else if (v == binding.imageView1) {//CH1-->CH2
                SwitchCH2();
            } else if (v == binding.imageView2) {//CH2-->CH3
                SwitchCH3();
            } else {//CH3-->CH4
                SwitchCH4();
            }
        }
    }

    /**
     * Pan and tilt gestures are ignored.
     */
    @Override
    public void onPtzCtrl(VideoView v, int action) {
    }

    /**
     * Grant results are not used here. OpenMic checks the permission again on the next mic press.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
