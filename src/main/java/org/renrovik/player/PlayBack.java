/*
 * Plays back a recorded video segment by asking a server, through HnsVideoHttpMethods, to issue
 * playback commands, polling each command's result once a second until it succeeds, and then
 * opening a stream URL in the MediaView. On a first load, startPlay sends control command "2". Its
 * confirmed result triggers PlayBackSendRequest, and that request's confirmed result (code "5")
 * calls Play. While playing, a Timer posts to a Handler every second and reports to an
 * OnCurrentPostionListener the position measured from the record's start, or from its end for
 * reverse playback. Request callbacks, timer ticks and retries share the IsPlaying and IsFistLoad
 * flags, and pending retries are dropped only by CancelRequest.
 */
package org.renrovik.player;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Timer;
import java.util.TimerTask;

import org.renrovik.Bean.BaseResponse;
import org.renrovik.Bean.VideoRecord;
import org.renrovik.network.HnsVideoHttpMethods;
import org.renrovik.util.HnsDateHelper;
import org.renrovik.util.HnsVideoContain;
import org.renrovik.util.Utils;
import org.renrovik.widgets.MediaView;

/**
 * @描述 视频回放
 */
public class PlayBack {
    /**
     * When true, startPlay runs the full server command sequence instead of resuming paused media;
     * setPlayStartTime and every request error set it back to true, so the next start begins again
     * at the server.
     */
    private boolean IsFistLoad = true;
    private MediaView player;
    private String simNo="";
    /**
     * The constructor fills in the SimNo and channelId placeholders, and leaves the template
     * unchanged when the SIM number or channel id is empty.
     */
    private String URL=HnsVideoContain.RTMP_PRE_URL+"SimNo_channelId_playback";
    private boolean IsPlaying=false;
    private boolean IsSeek =false;
    private String RecordStartTime,RecordEndTime,PlayStartTime;
    private String playbackType="0";//2:倒放 0,1:正放
    /**
     * Sent only with the playback request in PlayBackSendRequest; the control commands from
     * startPlay and stopPlay pass "0" instead.
     */
    private String controlSpeed="0";
    /**
     * Record length as returned by HnsDateHelper.getLongTime for the record's end and start; it is
     * computed once, at construction.
     */
    private long PlayLongTime;
    public PlayBack(MediaView player, String simNo, VideoRecord videoRecord) {
        this.player=player;
        this.simNo=simNo;
        this.videoRecord=videoRecord;
        if(!TextUtils.isEmpty(simNo) && !TextUtils.isEmpty(videoRecord.getChannelid())){
            // The SIM part of the URL becomes 12 characters where possible: an 11-character number
            // gets a leading zero, a longer one keeps its last 12 characters, and a shorter one is
            // used as is; for example, a 13-character number loses its first character.
            if(simNo.length()==11){
                URL =URL.replace("SimNo","0"+simNo).replace("channelId",videoRecord.getChannelid());
            }else if(simNo.length()>=12){
                URL =URL.replace("SimNo",simNo.substring(simNo.length()-12,simNo.length())).replace("channelId",videoRecord.getChannelid());
            }else {
                URL =URL.replace("SimNo",simNo).replace("channelId",videoRecord.getChannelid());
            }
        }
        // replace removes every ".0" substring, not only a trailing one; PlayBackSendRequest
        // appends ".0" to PlayStartTime again when it sends it.
        RecordStartTime=videoRecord.getStartdate().replace(".0","");
        RecordEndTime=videoRecord.getEnddate().replace(".0","");
        PlayStartTime=videoRecord.getStartdate().replace(".0","");
        PlayLongTime= HnsDateHelper.getLongTime(HnsDateHelper.strToDateLong(videoRecord.getEnddate().replace(".0","")),HnsDateHelper.strToDateLong(RecordStartTime));
        // Bound to the looper of the constructing thread, so timer ticks, listener calls and
        // command-result retries run there; the constructor therefore needs a thread with a
        // looper, such as the UI thread.
        handler=new Handler();
    }

    public void setPlaybackType(String playbackType) {
        this.playbackType = playbackType;
    }

    public void setControlSpeed(String controlSpeed) {
        this.controlSpeed = controlSpeed;
    }

    public void setFistLoad(boolean fistLoad) {
        IsFistLoad = fistLoad;
    }

    public long getPlayLongTime() {
        return PlayLongTime;
    }

    public void setSeek(boolean seek) {
        IsSeek = seek;
    }

    /**
     * Seeks by restarting the whole server sequence: the timer stops, the media pauses, and
     * HnsDateHelper applies PlaybleTime to the record's end for reverse playback or to its start
     * otherwise. The new time is shown as a toast before startPlay runs with IsFistLoad forced
     * true.
     */
    public void setPlayStartTime(int PlaybleTime) {
        stopTime();
        if(IsPlaying) Pause();
        if("2".equals(playbackType)){
            PlayStartTime=HnsDateHelper.NewPlayBackTime(HnsDateHelper.strToDateLong(RecordEndTime),PlaybleTime);
        }else {
            PlayStartTime=HnsDateHelper.NewPlayTime(HnsDateHelper.strToDateLong(RecordStartTime),PlaybleTime);
        }
        Utils.showToastTips(player.getContext(),PlayStartTime);
        IsFistLoad=true;
        startPlay();
    }
    PlayBack.OnCurrentPostionListener onCurrentPostionListener;
    public void setOnCurrentPostionListener(PlayBack.OnCurrentPostionListener onCurrentPostionListener) {
        this.onCurrentPostionListener = onCurrentPostionListener;
    }
    public String getPlayLongTimes() {
        // Formatted record length, computed from the raw end time and the stripped start time.
        return HnsDateHelper.generateTime(HnsDateHelper.strToDateLong(videoRecord.getEnddate().replace(".0","")),HnsDateHelper.strToDateLong(RecordStartTime));
    }
    public boolean isPlaying(){
        return IsPlaying;
    }

    public void startPlay() {
        // Set before any request returns; a failing request clears it again later.
        IsPlaying=true;
        if(IsFistLoad){
            IsFistLoad=false;
            // Because isPlaying is true, the confirmed result of this command goes on to
            // PlayBackSendRequest rather than to Play.
            controlPlayBack("2","0","",true);
        }else {
            player.getmEvvMedia().start();
        }
    }
    /**
     * Moves the play position back to the record edge that playback starts from, the end for
     * reverse and the start otherwise; it does not restart playback.
     */
    public void initPlayStartTime(){
        if("2".equals(playbackType)){
            PlayStartTime=RecordEndTime;
        }else {
            PlayStartTime=RecordStartTime;
        }
    }
    public void pause(){
        // The timer keeps running here; its ticks report nothing while IsPlaying is false.
        IsPlaying=false;
        player.getmEvvMedia().pause();
    }
    private Timer timer;
    private void startTime(){
        // Cancelling and clearing any previous timer first lets the null check below pass and
        // leaves a single ticking timer.
        stopTime();
        if(timer==null){
            timer = new Timer();
            // Ticks at once and then every 1000 ms on the Timer thread; the work is posted to
            // handler, so the player and listener are touched only on the handler's looper thread.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if(handler!=null)handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(IsPlaying){
                                if("2".equals(playbackType)){
                                    if(onCurrentPostionListener!=null&&!TextUtils.isEmpty(PlayStartTime)&&!TextUtils.isEmpty(RecordStartTime)&&!IsSeek){
                                        // Reverse: HnsDateHelper.getLongTime(record end, play
                                        // start) plus the player position divided by 1000; for
                                        // example, an offset of 30 and a position of 5000 give 35.
                                        // No update is sent while IsSeek is set.
                                        long longTime= HnsDateHelper.getLongTime(HnsDateHelper.strToDateLong(RecordEndTime),HnsDateHelper.strToDateLong(PlayStartTime));
                                        long currentposition=player.getCurrentPosition()/1000;
                                        Log.e("PlayStartTime",""+PlayStartTime);
                                        Log.e("RecordStartTime",""+RecordStartTime);
                                        Log.e("longTime",""+longTime);
                                        Log.e("currentposition",""+currentposition);
                                        onCurrentPostionListener.updateCurrentPosion(longTime+currentposition);
                                    }
                                }else {
                                    if(onCurrentPostionListener!=null&&!TextUtils.isEmpty(PlayStartTime)&&!TextUtils.isEmpty(RecordStartTime)&&!IsSeek){
                                        // Forward: the offset of the play start from the record
                                        // start plus the player position divided by 1000, so after
                                        // a seek the reported value continues from the seek point
                                        // instead of from zero.
                                        long longTime= HnsDateHelper.getLongTime(HnsDateHelper.strToDateLong(PlayStartTime),HnsDateHelper.strToDateLong(RecordStartTime));
                                        long currentposition=player.getCurrentPosition()/1000;
                                        if(longTime==0) {
                                            Log.e("PlayStartTime",""+PlayStartTime);
                                            Log.e("RecordStartTime",""+RecordStartTime);
                                        }else {
                                            Log.e("PlayStartTime",""+PlayStartTime);
                                            Log.e("RecordStartTime",""+RecordStartTime);
                                        }
                                        Log.e("longTime",""+longTime);
                                        Log.e("currentposition",""+currentposition);
                                        onCurrentPostionListener.updateCurrentPosion(longTime+currentposition);
                                    }
                                }

                            }
                        }
                    });
                }
            }, 0,1000);
        }
    }

    public void stopPlay() {
        // Stops locally, then sends control command "2" with isPlaying false, so its confirmed
        // result neither sends a new playback request nor calls Play.
        IsPlaying=false;
        Stop();
        controlPlayBack("2","0","",false);
    }
    public void Play() {
        IsPlaying=true;
        if(player!=null) {
            // Any current stream is stopped before the URL is opened and started; the position
            // timer is restarted at the end.
            player.stop();
            player.play(URL);
            player.getmEvvMedia().start();
        }
        // With sound off, the mute is applied 500 ms after the stream is started on the calling
        // thread's looper, unless sound has been turned on by then.
        if(!IsSounding){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(!IsSounding)stopSound();
                }
            },500);
        }
        startTime();
    }
    public void ContinuePlay() {
        // Resumes the media without contacting the server, and startTime replaces any timer still
        // running.
        IsPlaying=true;
        if(player!=null) {
            player.getmEvvMedia().start();
        }
        startTime();
    }

    public void Pause() {
        IsPlaying=false;
        if(player!=null){
            player.getmEvvMedia().pause();
        }
    }
    public void Stop() {
        // Stops the stream and cancels the timer; unlike stopPlay, it sends no command to the
        // server.
        IsPlaying=false;
        if(player!=null) {
            player.stop();
        }
        stopTime();
    }

    /**
     * A cancelled java.util.Timer cannot be scheduled again, so the field is set to null and
     * startTime creates a fresh one.
     */
    public void stopTime() {
        if(timer!=null){
            timer.cancel();
            timer=null;
        }
    }

    public void Ondestory() {
        // stopPlay issues a stop command, then CancelRequest drops pending retries and disposes
        // whichever subscriptions have been recorded by then.
        stopPlay();
        CancelRequest();
    }

    Disposable sendRequestDisposable,controlPlayBackDisposable,getCommandResultDisposable;
    /**
     * Everything pending on handler, status poll retries included, is dropped, and only the
     * current subscription of each request is disposed.
     */
    public void CancelRequest() {
        if(handler!=null)handler.removeCallbacksAndMessages(null);
        if (sendRequestDisposable != null && !sendRequestDisposable.isDisposed())
            sendRequestDisposable.dispose();
        if (controlPlayBackDisposable != null && !controlPlayBackDisposable.isDisposed())
            controlPlayBackDisposable.dispose();
        if (getCommandResultDisposable != null && !getCommandResultDisposable.isDisposed())
            getCommandResultDisposable.dispose();
    }

    private void PlayBackSendRequest() {
        final String startDate,enddate;
        // Reverse playback asks for the range from the raw record start to the current play start,
        // and forward playback for the range from the play start to the raw record end; the raw
        // record times keep any ".0" suffix.
        if("2".equals(playbackType)){
            //倒放时间
            startDate=videoRecord.getStartdate();
            enddate=PlayStartTime;
        }else {
            startDate=PlayStartTime;
            enddate=videoRecord.getEnddate();
        }
        // Integer.parseInt on the channel id is evaluated before the request is made, and throws
        // NumberFormatException if the id is not numeric.
        HnsVideoHttpMethods.getInstance().PlayBackSendRequest(new Observer<BaseResponse<Integer>>() {
            @Override
            public void onSubscribe(Disposable sendRequestDisposable) {
                PlayBack.this.sendRequestDisposable=sendRequestDisposable;
            }
            @Override
            public void onNext(BaseResponse<Integer> result) {
                if(result!=null&&result.isSuccess()) {
                    // 回放指令下发流程
                    getCommandResult("5",result.getData(),false);
                }
            }
            @Override
            public void onError(Throwable e) {
                // A failure clears IsPlaying and sets IsFistLoad, so the next startPlay repeats
                // the whole command sequence; the other requests handle errors the same way.
                IsPlaying=false;
                IsFistLoad=true;
            }

            @Override
            public void onComplete() {

            }
        }, videoRecord.getVehicleId(), simNo,videoRecord.getStartdate(),videoRecord.getEnddate(),startDate,enddate,PlayStartTime+".0", playbackType,
                videoRecord.getChannelid(), controlSpeed,0,0,videoRecord.getPlateNo(),0,Integer.parseInt(videoRecord.getChannelid()));
    }

    /**
     * The playbackType parameter is the command code sent to the server and passed on to
     * getCommandResult, hiding the field; the SIM number is sent with a leading zero whatever its
     * length.
     */
    private void controlPlayBack(final String playbackType, String speed,String time,final boolean isPlaying){
        HnsVideoHttpMethods.getInstance().controlPlayBack(new Observer<BaseResponse<Integer>>() {
            @Override
            public void onSubscribe(Disposable controlPlayBackDisposable) {
                PlayBack.this.controlPlayBackDisposable=controlPlayBackDisposable;
            }
            @Override
            public void onNext(BaseResponse<Integer> result) {
                if(result!=null&&result.isSuccess()) {
                    // 回放控制指令下发流程
                    getCommandResult(playbackType,result.getData(),isPlaying);
                }
            }
            @Override
            public void onError(Throwable e) {
                IsPlaying=false;
                IsFistLoad=true;
            }

            @Override
            public void onComplete() {

            }
        }, videoRecord.getPlateNo(),videoRecord.getChannelid(), playbackType,
                speed,"0"+simNo,time);
    }

    Handler handler;
    /**
     * Polls a command's outcome by id. On success, code "5" or "1" starts the stream, and
     * isPlaying true continues with PlayBackSendRequest. An unsuccessful result re-polls after
     * 1000 ms through handler with the same arguments, repeating until success, an error, or
     * CancelRequest.
     */
    private void getCommandResult(final String playbackType, final Integer commondid,final boolean isPlaying) {
        HnsVideoHttpMethods.getInstance().getCommandResult(new Observer<BaseResponse<Integer>>() {
            @Override
            public void onSubscribe(Disposable getCommandResultDisposable) {
                PlayBack.this.getCommandResultDisposable=getCommandResultDisposable;
            }

            @Override
            public void onNext(BaseResponse<Integer> result) {
                if(result!=null&&result.isSuccess()) {
                    if("5".equals(playbackType)||"1".equals(playbackType))Play();
                    if(isPlaying)PlayBackSendRequest();
                }else {
                    if(handler!=null)handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getCommandResult(playbackType,commondid,isPlaying);
                        }
                    },1000);
                }
            }
            @Override
            public void onError(Throwable e) {
                IsPlaying=false;
                IsFistLoad=true;
            }

            @Override
            public void onComplete() {

            }
        }, commondid);
    }

    public void stopSound(){
        // Clearing the flag means a later Play schedules its delayed mute again.
        IsSounding=false;
        player.setVolume(0,0);
    }
    /**
     * 播放音频
     */
    public void playSound(){
        // Setting the flag first makes any delayed mute still pending from Play do nothing.
        IsSounding=true;
        player.setVolume(1,1);
    }
    // true：音频打开
    boolean IsSounding =false;

    public boolean isSounding() {
        return IsSounding;
    }

    public void setSounding(boolean sounding) {
        // Changes only the flag and not the player volume; Play reads the flag when deciding
        // whether to schedule the delayed mute.
        IsSounding = sounding;
    }

    private VideoRecord videoRecord;
    /**
     * A position reporter on its own thread. It posts a forward-playback update to handler every
     * 20 ms while not paused and checks again every 100 ms while paused; unlike the timer, it has
     * no IsPlaying check and no reverse formula.
     */
    private class UpdateViewThread extends Thread{
        private boolean isExit=false;//是否停止
        private boolean isPause=false;//是否暂停

        public void setExit(boolean exit) {
            isExit = exit;
        }
        public void setPause(boolean pause) {
            isPause = pause;
        }
        @Override
        public void run() {
            while (!isExit){
                try {
                    if(!isPause){
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if(onCurrentPostionListener!=null&&!TextUtils.isEmpty(PlayStartTime)&&!TextUtils.isEmpty(RecordStartTime)&&!IsSeek){
                                    long longTime= HnsDateHelper.getLongTime(HnsDateHelper.strToDateLong(PlayStartTime),HnsDateHelper.strToDateLong(RecordStartTime));
                                    long currentposition=player.getCurrentPosition()/1000;
                                    onCurrentPostionListener.updateCurrentPosion(longTime+currentposition);
                                }
                            }
                        });
                        Thread.sleep(20);
                    }else {
                        Thread.sleep(100);
                    }
                } catch (InterruptedException e) {
                    // An interrupt is only logged and the loop goes on, so only setExit(true) ends
                    // the thread.
                    e.printStackTrace();
                }
            }
            isExit=true;
        }
    }
    /**
     * Receives the position computed on each timer tick, on the handler's thread.
     */
    public interface OnCurrentPostionListener {
        void updateCurrentPosion(long currentPosion);
    }
}
