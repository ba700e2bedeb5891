/*
 * Plays back a recorded video segment from a vehicle device through a PLVideoView, using a stream
 * URL built from the SIM number and the record's channel. Starting playback first sends server
 * commands: controlPlayBack issues type "2", getCommandResult polls for its result, then
 * PlayBackSendRequest asks for the segment from PlayStartTime and polls a type "5" result, which
 * finally starts the player. While playing, a one-second timer reports the absolute position
 * within the record to a listener. IsPlaying, IsFistLoad, PlayStartTime and the retry count are
 * shared between the UI calls, the network callbacks and the player callbacks.
 */
package org.renrovik.player;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnAudioFrameListener;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnImageCapturedListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoFrameListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.widget.PLVideoView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.renrovik.Bean.BaseResponse;
import org.renrovik.Bean.VideoRecord;
import org.renrovik.network.HnsVideoHttpMethods;
import org.renrovik.util.HnsDateHelper;
import org.renrovik.util.HnsVideoContain;
import org.renrovik.util.RxTimerUtil;
import org.renrovik.util.Utils;
import org.renrovik.widgets.MediaController;

/**
 * 七牛视频播放
 */
public class QLPlayBack implements PLOnInfoListener,
        PLOnVideoSizeChangedListener,
        PLOnBufferingUpdateListener,
        PLOnCompletionListener,
        PLOnErrorListener,
        PLOnVideoFrameListener,
        PLOnAudioFrameListener,
        PLOnImageCapturedListener {

    private PLVideoView player;
    PLOnCompletionListener OnCompletionListener;
    private MediaController mMediaController;
    OnCurrentPostionListener onCurrentPostionListener;
    OnControlListener onControlListener;
    /**
     * When true, the next startPlay rebuilds the view options, resets the path and resends the
     * server commands, instead of just resuming the player.
     */
    private boolean IsFistLoad = true;
    private String simNo = "";
    private VideoRecord videoRecord;
    /**
     * These two defaults are only sent by PlayBackSendRequest; controlPlayBack takes its own type
     * and speed parameters, which shadow these fields.
     */
    private String playbackType = "5";
    private String controlSpeed = "5";
    /**
     * The template keeps the SimNo and channelId placeholders so the constructor can substitute
     * them; URL stays equal to the template if either value is empty.
     */
    private String URL_Model = HnsVideoContain.RTMP_PRE_URL + "SimNo_channelId_playback";
    private String URL = HnsVideoContain.RTMP_PRE_URL + "SimNo_channelId_playback";

    private String HTTPS_URL_Model = HnsVideoContain.HTTPS_PRE_URL + "port=19350&app=live&stream=SimNo_channelId_playback";
    private String HTTPS_URL = HnsVideoContain.HTTPS_PRE_URL + "port=19350&app=live&stream=SimNo_channelId_playback";


    private boolean IsPlaying = false;
    private String mSdPath = "";
    private boolean IsSeek = false;
    RxTimerUtil rxTimerUtil = new RxTimerUtil();
    /**
     * Both values are start-date strings with ".0" removed. RecordStartTime stays fixed, while
     * PlayStartTime moves with seeks and is the origin for position reports.
     */
    private String PlayStartTime;
    private String RecordStartTime;
    private long PlayLongTime;
    private Disposable controlDisposable;
    Handler handler;
    boolean IsSounding = false;
    boolean ISHTTPS = false;

    /**
     * Requires videoRecord with non-null start and end dates, since they are parsed
     * unconditionally. Sound state is applied only after the path is set, and onInfo applies it
     * again when rendering starts.
     */
    public QLPlayBack(PLVideoView player, String simNo, VideoRecord videoRecord, boolean sounding, boolean httO) {
        this.player = player;
        this.simNo = simNo;
        this.videoRecord = videoRecord;
        ISHTTPS = httO;
        IsSounding = sounding;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String path = Environment.getExternalStorageDirectory() + "/";
            mSdPath = path + "DCIM/Camera/";
        }
        if (!TextUtils.isEmpty(simNo) && !TextUtils.isEmpty(videoRecord.getChannelid())) {
            // An 11-character SIM number gets a leading "0", so the stream name uses 12
            // characters; longer or shorter numbers are used as they are.
            if (simNo.length() == 11) {
                URL = URL_Model.replace("SimNo", "0" + simNo).replace("channelId", videoRecord.getChannelid());
                HTTPS_URL = HTTPS_URL_Model.replace("SimNo", "0" + simNo).replace("channelId", videoRecord.getChannelid());
            } else {
                URL = URL_Model.replace("SimNo", simNo).replace("channelId", videoRecord.getChannelid());
                HTTPS_URL = HTTPS_URL_Model.replace("SimNo", simNo).replace("channelId", videoRecord.getChannelid());
            }
        }
        RecordStartTime = videoRecord.getStartdate().replace(".0", "");
        PlayStartTime = videoRecord.getStartdate().replace(".0", "");
        // Record length is the end date minus RecordStartTime, computed once here;
        // getPlayLongTimes recomputes a formatted form from the same two dates.
        PlayLongTime = HnsDateHelper.getLongTime(HnsDateHelper.strToDateLong(videoRecord.getEnddate().replace(".0", "")),
                HnsDateHelper.strToDateLong(RecordStartTime));
        initVideoView();

        // With HTTPS the field URL is replaced by HTTPS_URL, so later reopen paths in startPlay
        // and onError also use the HTTPS stream.
        if (httO == false) {
            player.setVideoPath(URL);
        } else {
            URL = HTTPS_URL;
            player.setVideoPath(URL);
        }
        handler = new Handler();
        if (IsSounding) {
            playSound();
        } else {
            stopSound();
        }
    }

    public String getPlaybackType() {
        return playbackType;
    }

    public void setPlaybackType(String playbackType) {
        this.playbackType = playbackType;
    }

    public String getControlSpeed() {
        return controlSpeed;
    }

    public void setControlSpeed(String controlSpeed) {
        this.controlSpeed = controlSpeed;
    }

    /**
     * The player only picks this listener up in initVideoView, so it takes effect at the next
     * first-load startPlay, not at once.
     */
    public void setOnCompletionListener(PLOnCompletionListener onCompletionListener) {
        OnCompletionListener = onCompletionListener;
    }

    public void setOnControlListener(OnControlListener onControlListener) {
        this.onControlListener = onControlListener;
    }

    /**
     * While true, the timer skips position updates, so a caller dragging a seek bar is not
     * overwritten by player progress.
     */
    public void setSeek(boolean seek) {
        IsSeek = seek;
    }

    public long getPlayLongTime() {
        return PlayLongTime;
    }

    public String getPlayLongTimes() {
        return HnsDateHelper.generateTime(HnsDateHelper.strToDateLong(videoRecord.getEnddate().replace(".0", "")),
                HnsDateHelper.strToDateLong(RecordStartTime));
    }

    public void setOnCurrentPostionListener(OnCurrentPostionListener onCurrentPostionListener) {
        this.onCurrentPostionListener = onCurrentPostionListener;
    }

    public void setFistLoad(boolean fistLoad) {
        IsFistLoad = fistLoad;
    }

    /**
     * position is an offset from the record start. PlayStartTime is moved there and the playback
     * commands are resent, so the server streams from the new point.
     */
    public void setPlayStartTime(int position) {
        if (IsPlaying) {
            pause();
        }
        PlayStartTime = HnsDateHelper.NewPlayTime(HnsDateHelper.strToDateLong(RecordStartTime), position);
        Utils.showToastTips(player.getContext(), PlayStartTime);
        // Forcing the first-load path is what makes startPlay resend the commands with the new
        // PlayStartTime rather than just resuming.
        IsFistLoad = true;
        startPlay();
    }

    /**
     * Called from the constructor and again on every first-load startPlay, so each call installs a
     * fresh MediaController and reapplies all listeners.
     */
    private void initVideoView() {
        AVOptions options = new AVOptions();
        // the unit of timeout is ms
        options.setInteger("timeout", 30 * 1000);
        // Some optimization with buffering mechanism when be set to 1
        if (ISHTTPS == true) {
            // HTTPS playback disables the live-streaming option, while the RTMP path enables it.
            options.setInteger("live-streaming", 0);
        } else {
            options.setInteger("live-streaming", 1);
        }
        // 1 -> hw codec enable, 0 -> disable [recommended]
        // 1 -> 硬解，0 -> 软解 [推荐]
        options.setInteger("mediacodec", 0);
        //首帧渲染提速模式
        options.setInteger("fast-open", 1);

        player.setAVOptions(options);

        player.setOnInfoListener(this);
        player.setOnVideoSizeChangedListener(this);
        player.setOnBufferingUpdateListener(this);
        player.setOnCompletionListener(OnCompletionListener);
        player.setOnErrorListener(this);
        player.setOnVideoFrameListener(this);
        player.setOnAudioFrameListener(this);
        player.setOnImageCapturedListener(this);
        mMediaController = new MediaController(player.getContext(), false, false) {
            @Override
            public void show(int timeout) {
                super.show(timeout);
                if (onControlListener != null) {
                    onControlListener.Show();
                }
            }

            // This override does not call super.hide(); it only notifies the listener.
            @Override
            public void hide() {
                if (onControlListener != null) {
                    onControlListener.Hide();
                }
            }
        };
        mMediaController.setOnClickSpeedAdjustListener(mOnClickSpeedAdjustListener);
        player.setMediaController(mMediaController);

    }

    public boolean isPlaying() {
        return IsPlaying;
    }

    /**
     * The retry count resets here, so each explicit start allows three more reopen attempts in
     * onError.
     */
    public void startPlay() {
        IsPlaying = true;
        count = 0;
        if (IsFistLoad) {
            initVideoView();
            player.setVideoPath(URL);
            IsFistLoad = false;
            // IsPlaying is true here, so the command-result callback goes on to send the playback
            // request. The player is not started here but later, in Play, once the type "5" result
            // succeeds.
            controlPlayBack("2", "0", "", true);
        } else {
            startTime();
            player.start();
        }
    }

    /**
     * Cancelling first keeps a single timer running even when Play is called repeatedly.
     */
    private void startTime() {
        rxTimerUtil.cancel();
        rxTimerUtil.interval(1000, new RxTimerUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                if (onCurrentPostionListener != null && !TextUtils.isEmpty(PlayStartTime) && !TextUtils.isEmpty(RecordStartTime)) {
                    //统计播放时长   xx分00秒
                    if (!IsSeek) {
                        long timecount = HnsDateHelper.getLongTime(HnsDateHelper.strToDateLong(PlayStartTime), HnsDateHelper.strToDateLong(RecordStartTime));
                        // getCurrentPosition is in milliseconds and is divided down. For example,
                        // if getLongTime gives 90 and the player is at 15000 ms, the listener
                        // receives 90 + 15 = 105.
                        long position = player.getCurrentPosition() / 1000;
                        Log.e("PlayStartTime", "" + PlayStartTime);
                        Log.e("RecordStartTime", "" + RecordStartTime);
                        Log.e("longTime", "" + timecount);
                        Log.e("currentposition", "" + position);

                        onCurrentPostionListener.updateCurrentPosion(timecount + position);
                    }
                }
            }
        });
    }

    public void pause() {
        IsPlaying = false;
        player.pause();
    }

    /**
     * Passing false to controlPlayBack means its result only clears the server side; no new
     * playback request follows.
     */
    public void stopPlay() {
        Stop();
        // Resets PlayStartTime to the record start with offset zero, so position reports after the
        // next start count from the beginning.
        PlayStartTime = HnsDateHelper.NewPlayTime(HnsDateHelper.strToDateLong(RecordStartTime), 0);
        IsPlaying = false;
        controlPlayBack("2", "0", "", false);
    }

    public void Play() {
        IsPlaying = true;
        if (player != null) {
            player.start();
        }
        startTime();
    }

    public void Stop() {
        rxTimerUtil.cancel();
        if (player != null) {
            player.stopPlayback();
        }
    }


    /**
     * Asks the server for the segment from PlayStartTime to the record end. A successful reply
     * yields a command id polled as type "5", whose success calls Play. The channel id string must
     * parse as an integer, or parseInt throws before the request is sent.
     */
    private void PlayBackSendRequest() {
        HnsVideoHttpMethods.getInstance().PlayBackSendRequest(new Observer<BaseResponse<Integer>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<Integer> response) {
                if (response != null && response.isSuccess()) {
                    getCommandResult("5", response.getData(), false);
                }
            }

            @Override
            public void onError(Throwable e) {
                onPlayRequestError();
            }

            @Override
            public void onComplete() {

            }
        }, videoRecord.getVehicleId(), simNo, videoRecord.getStartdate(), videoRecord.getEnddate(), PlayStartTime,
                videoRecord.getEnddate(), PlayStartTime + ".0",
                playbackType, videoRecord.getChannelid(),
                controlSpeed, 0, 0, videoRecord.getPlateNo(), 0, Integer.parseInt(videoRecord.getChannelid()));
    }


    /**
     * Unlike the stream URL, the SIM number here always gets a leading "0", whatever its length.
     */
    private void controlPlayBack(final String playbackType, final String controlSpeed, final String offset, final boolean IsPlaying) {
        // Disposing the previous subscription drops a pending result from an earlier control call,
        // so only the latest one can chain onward.
        cancelControlDisposable();
        HnsVideoHttpMethods.getInstance().controlPlayBack(new Observer<BaseResponse<Integer>>() {
            @Override
            public void onSubscribe(Disposable d) {
                controlDisposable = d;
            }

            @Override
            public void onNext(BaseResponse<Integer> response) {
                if (response != null && response.isSuccess()) {
                    getCommandResult(playbackType, response.getData(), IsPlaying);
                }
            }

            @Override
            public void onError(Throwable e) {
                onPlayRequestError();
            }

            @Override
            public void onComplete() {

            }
        }, videoRecord.getPlateNo(), videoRecord.getChannelid(), playbackType, controlSpeed, "0" + simNo, offset);
    }

    private void cancelControlDisposable() {
        if (controlDisposable != null && !controlDisposable.isDisposed()) {
            controlDisposable.dispose();
        }
    }

    /**
     * Returns early when not playing, so failures that arrive after pause or stop show nothing.
     */
    private void onPlayRequestError() {
        if (!IsPlaying) {
            return;
        }
        IsPlaying = false;
        // Resetting the first-load flag makes the next startPlay resend the full command sequence.
        IsFistLoad = true;
        // The handler was created in the constructor on the constructing thread, so the toast runs
        // on that thread's looper, not on the network callback thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Utils.showToastTips(player.getContext(), "播放失败");
            }
        });
    }

    /**
     * Polls the server for a command's outcome. An unsuccessful reply is retried every second with
     * the same arguments until a success or an error arrives.
     */
    private void getCommandResult(final String playbackType, final Integer commondid, final boolean isPlaying) {
        HnsVideoHttpMethods.getInstance().getCommandResult(new Observer<BaseResponse<Integer>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<Integer> response) {
                if (response != null && response.isSuccess()) {
                    // Only types "5" and "1" start the player; a type "2" result starts nothing by
                    // itself.
                    if ("5".equals(playbackType) || "1".equals(playbackType)) {
                        Play();
                    }
                    // Both the captured flag and the current field must be true, so a pause
                    // between the request and the reply stops the playback request from being
                    // sent.
                    if (isPlaying && IsPlaying) {
                        PlayBackSendRequest();
                    }
                } else {
                    // retry until the command result is available
                    if (handler != null) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getCommandResult(playbackType, commondid, isPlaying);
                            }
                        }, 1000);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                onPlayRequestError();
            }

            @Override
            public void onComplete() {

            }
        }, commondid);
    }


    @Override
    public void onVideoSizeChanged(int width, int height) {
    }

    @Override
    public void onInfo(int what, int extra) {
        // video rendering started
        if (what == 3) {
            if (IsSounding) {
                playSound();
            } else {
                stopSound();
            }
        }
    }

    @Override
    public void onBufferingUpdate(int numbers) {
        Log.e("QLplayback", "onBufferingUpdate:　" + numbers);
    }

    //正常退出
    @Override
    public void onCompletion() {
        Log.e("QLplayback ", "onCompletion");
    }


    /**
     * Counts stream errors since the last startPlay, not since the last success.
     */
    private int count = 0;
    @Override
    public boolean onError(int errorCode) {
        Log.e("QLplayback onError", errorCode + "");
        // Errors -2008 and -2 go through the reopen logic, -3 returns false, and every other code
        // returns true.
        switch (errorCode) {
            case -2008:
            case -2:
                // reopen the stream up to three times, then report the failure
                if (count < 3) {
                    if (IsPlaying) {
                        if (player != null) {
                            player.stopPlayback();
                            player.setVideoPath(URL);
                            player.start();
                        }
                    }
                } else {
                    if (onControlListener != null) {
                        onControlListener.onError(errorCode, "播放失败");
                    }
                }
                // The count keeps rising after the limit: calls 0 to 2 reopen the stream while
                // playing, and the fourth and every later call report to the listener.
                count++;
                return true;
            case -3:
                return false;
            case -4:
                return true;
            default:
                return true;
        }
    }


    // the following is optional

    @Override
    public void onAudioFrameAvailable(byte[] data, int size, int samplerate, int channels, int datawidth, long pts) {
        Log.i("Qlplayback", "onAudioFrameAvailable: " + size + ", " + samplerate + ", " + channels + ", " + datawidth + ", " + pts);
    }

    @Override
    public void onVideoFrameAvailable(byte[] data, int size, int width, int height, int format, long pts) {
    }

    @Override
    public void onImageCaptured(byte[] data) {
        // If external storage was not mounted at construction, mSdPath is empty and this path
        // starts at the root. The file name combines plate number, channel and the RTMP timestamp.
        String path = mSdPath + "/"
                + videoRecord.getPlateNo() + " - "
                + videoRecord.getChannelid() + " - "
                + player.getRtmpVideoTimestamp() + ".jpg";

        File file = new File(path);
        try {
            FileOutputStream out = new FileOutputStream(file.getPath());
            try {
                out.write(data);
            } finally {
                out.close();
            }
            // The toast and media scan run only after the stream has closed without an
            // IOException, so the scanner sees the complete file.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Utils.showToastTips(player.getContext(), "抓拍成功,路径在" + path);
                    update(path);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Makes the saved capture visible to the media store.
     */
    public void update(String path) {
        // From API 19 only the single file is scanned. Older versions broadcast a mounted event
        // for the whole external storage root.
        if (Build.VERSION.SDK_INT >= 19) {
            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            scanIntent.setData(Uri.fromFile(new File(path)));
            player.getContext().sendBroadcast(scanIntent);
        } else {
            // 4.4以下的版本
            player.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                    Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        }

    }

    public boolean isSounding() {
        return IsSounding;
    }

    public void stopSound() {
        IsSounding = false;
        player.setVolume(0f, 0f);
    }

    public void playSound() {
        IsSounding = true;
        player.setVolume(1f, 1f);
    }


    public interface OnControlListener {
        void Hide();

        void Show();

        void onError(int errorCode, String msg);
    }


    public interface OnCurrentPostionListener {
        void updateCurrentPosion(long position);
    }

    /**
     * Each speed button passes one fixed constant to setPlaySpeed and does not change controlSpeed
     * or send any server command.
     */
    private MediaController.OnClickSpeedAdjustListener mOnClickSpeedAdjustListener = new MediaController.OnClickSpeedAdjustListener() {
        @Override
        public void onClickNormal() {
            player.setPlaySpeed(65537);
        }

        @Override
        public void onClickFaster() {
            player.setPlaySpeed(131073);
        }

        @Override
        public void onClickSlower() {
            player.setPlaySpeed(65538);
        }
    };
}
