/*
 * Runs the app's main screen: a ViewPager of tab fragments kept in step with a bottom navigation
 * bar, plus a STOMP-over-WebSocket client whose duty-check messages are parsed and reposted on the
 * EventBus. onCreate builds the pager, selects the starting tab, registers for events, asks for
 * storage and then install permission, checks for updates, connects STOMP and, after five seconds,
 * starts a once-per-second check that reconnects when the socket is neither open nor opening.
 * Lifecycle events of the socket set the two flags that Reconnect reads. A TokenInvalid event
 * starts an intent for this activity carrying LOGIN_OUT; onNewIntent then clears the saved token
 * and opens a login screen in a fresh task. onDestroy stops the timer, disconnects and
 * unregisters.
 */
package com.milenix.its.shipper.activity;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.google.gson.Gson;
import com.milenix.its.shipper.App;
import com.milenix.its.shipper.R;
import com.milenix.its.shipper.Video.bean.UserSession;
import com.milenix.its.shipper.bean.Check;
import com.milenix.its.shipper.bean.StompReconnectEvent;
import com.milenix.its.shipper.bean.TokenInvalid;
import com.milenix.its.shipper.databinding.ActivityMainTabBinding;
import com.milenix.its.shipper.dialog.InspectionDialog;
import com.milenix.its.shipper.enuma.TabFragment;
import com.milenix.its.shipper.fragment.TabMapFragment;
import com.milenix.its.shipper.fragment.WarnFragment2;
import com.milenix.its.shipper.http.ServerSetting;
import com.milenix.its.shipper.http.VideoHttpMethods;
import com.milenix.its.shipper.push.CloudBroadcast;
import com.milenix.its.shipper.utils.Helper;
import com.milenix.its.shipper.utils.NetworkUtils;
import com.milenix.its.shipper.utils.PermissionUtil;
import com.milenix.its.shipper.utils.SharePreferencesUtil;
import com.milenix.its.shipper.utils.UpdateManage;
import com.milenix.its.shipper.utils.VideoLoginUtil;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.ArrayList;
import java.util.List;

import org.renrovik.Bean.BaseResponse;
import org.renrovik.Bean.VideoLoginData;
import org.renrovik.Bean.VideoServerConfig;
import org.renrovik.network.HnsVideoHttpMethods;
import org.renrovik.util.Config;
import org.renrovik.util.HnsVideoContain;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ua.naiksoftware.stomp.Stomp;
import ua.naiksoftware.stomp.StompClient;
import ua.naiksoftware.stomp.dto.StompHeader;
import ua.naiksoftware.stomp.dto.StompMessage;

public class MainTabActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * Intent extra key; when true in an intent handed to onNewIntent it triggers the logout flow.
     */
    public static final String LOGIN_OUT = "login_out";
    /**
     * Holds the LOGIN_OUT flag only inside onNewIntent and is reset to false before leaving for
     * the login screen.
     */
    private boolean mLoginOut = false;
    private ActivityMainTabBinding mBindingLayout;

    public static String TAG = "MainTabActivity";

    /**
     * Replaced on every initStompClient call; the two disposables below belong to the current
     * client and are disposed before a new one is built so old subscriptions stop firing.
     */
    private StompClient stompClient;
    private Disposable lifecycleDisposable;
    private DisposableSubscriber<StompMessage> topicSubscriber;

    public static String companyName = "";
    /**
     * Saves the video session id to shared preferences only when the result code is 0; any other
     * result, a null value or an error is ignored.
     */
    private Observer<UserSession> loginObserver = new Observer<UserSession>() {

        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(UserSession value) {
            if (value != null) {
                if (value.getResult() == 0) {
                    //登录成功
                    SharePreferencesUtil.saveVideoSession(MainTabActivity.this, value.getJsession());
                }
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
     * Last selected page index, used by the page listener to detect a return to the map page at
     * index 0.
     */
    public int prePosition = 0;

    /**
     * Static handle to the live activity, set in onCreate and cleared in onDestroy only if it
     * still points at this instance.
     */
    public static MainTabActivity instance;

    @Override
    protected void onResume() {
        super.onResume();
        //U-mengSdk
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟Sdk
        MobclickAgent.onPause(this);
    }

    /**
     * Created during field initialisation on the main thread, so the reconnect runnable runs on
     * the main thread as well.
     */
    Handler handler = new Handler();
    //定时检查Stomp连接，断开时重连
    private Runnable reconnectRunnable = new Runnable() {
        @Override
        public void run() {
            // Calls Reconnect directly rather than through the EventBus, then re-posts itself, so
            // the check repeats every 1000 ms until onDestroy removes the callback.
            MainTabActivity.this.Reconnect(new StompReconnectEvent());
            handler.postDelayed(reconnectRunnable, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before initView and addListener, which read views from the binding.
        mBindingLayout = DataBindingUtil.setContentView(this, R.layout.activity_main_tab);

        App.newInstance().init();
        App.newInstance().initMap();

        // The tab extra is 1-based with default 1; selectIndex subtracts one, so tab 2 selects
        // navigation item 1.
        int tab = getIntent().getIntExtra("tab", 1);

        initView();

        addListener();

        selectIndex(tab);

        // Any starting tab above 1 also broadcasts the new-warning action.
        if (tab > 1)
            CloudBroadcast.broadcastAction(CloudBroadcast.ACTION_NEW_WARN);

        EventBus.getDefault().register(this);

        instance = this;

        // Permissions are requested in sequence: if storage is missing it is requested with code
        // 0xFF and the install request waits for onRequestPermissionsResult; otherwise install
        // permission is requested at once with code 0xFB.
        if (!PermissionUtil.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionUtil.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 0xFF);
        } else {
            if (!PermissionUtil.isGranted(this, Manifest.permission.REQUEST_INSTALL_PACKAGES)) {
                PermissionUtil.requestPermission(this, Manifest.permission.REQUEST_INSTALL_PACKAGES, 0xFB);
            }
        }

        checkAppVersion();

        VideoLoginUtil.getInstance(this, new VideoLoginUtil.VideoLoginInterface() {
            @Override
            public void onSucess() {

            }

            @Override
            public void onFail() {

            }
        });

        initStompClient();

        // The first connection check runs five seconds after creation, giving the initial connect
        // time to open.
        handler.postDelayed(reconnectRunnable, 5 * 1000);
    }

    private void initStompClient() {
        // The login token is passed as a query parameter of the WebSocket URL, so each rebuild
        // picks up the current token.
        String token = App.newInstance().getToken();

        // Disposing the previous subscriptions first keeps an old client's lifecycle events from
        // overwriting the flags of the new one.
        if (lifecycleDisposable != null) lifecycleDisposable.dispose();
        if (topicSubscriber != null) topicSubscriber.dispose();

        stompClient = Stomp.over(Stomp.ConnectionProvider.OKHTTP, ServerSetting.url("ws://its.example/asip-app/ws/websocket?token=" + token));

        // OPENED marks the socket connected, ERROR only clears the connecting flag and leaves
        // IsStompConnect as it was, and CLOSED clears both; Reconnect acts only when both flags
        // are false.
        lifecycleDisposable = stompClient.lifecycle().subscribe(lifecycleEvent -> {
            switch (lifecycleEvent.getType()) {
                case OPENED:
                    IsStompConnecting = false;
                    IsStompConnect = true;
                    Log.d("xlui==", "forlan debug stomp connection opened");
                    break;
                case ERROR:
                    IsStompConnecting = false;
                    Log.e("xlui==", "forlan debug stomp connection error is ", lifecycleEvent.getException());
                    break;
                case CLOSED:
                    IsStompConnecting = false;
                    IsStompConnect = false;
                    Log.d("xlui==", "forlan debug stomp connection closed");
                    break;
            }
        });

        List<StompHeader> headerList = new ArrayList<>();
        headerList.add(new StompHeader("Upgrade", "websocket"));
        // Set before connect so the once-per-second check does not start a second connection while
        // this one is opening.
        IsStompConnecting = true;
        stompClient.connect(headerList);

        // Each message on the duty-check topic is parsed with Gson into a Check and posted on the
        // EventBus; a null parse result is not posted.
        topicSubscriber = stompClient.topic("/user/topic/check_on_duty").subscribeWith(new DisposableSubscriber<StompMessage>() {
            @Override
            public void onNext(StompMessage stompMessage) {

                Gson gson = new Gson();
                Check c = gson.fromJson(stompMessage.getPayload(), Check.class);
                if (c != null) {
                    EventBus.getDefault().post(c);
                }

            }

            @Override
            public void onError(Throwable t) {
                Log.e("xlui==", "Stomp topic error", t);
            }

            @Override
            public void onComplete() {
                Log.e("xlui==", "Stomp connection onComplete");
            }
        });
    }

    public ActivityMainTabBinding getmBindingLayout() {
        return mBindingLayout;
    }

    /**
     * <p>登录视频监控服务</p>
     */
    private void LoginVideoService() {
        // Without a network connection no request is made and only an error message is shown.
        if (NetworkUtils.isConnected(this)) {
            VideoHttpMethods.getInstance().login(loginObserver, "admin", "VIDEO_PASSWORD");
            HnsVideoHttpMethods.getInstance().login(new Observer<BaseResponse<VideoLoginData>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(BaseResponse<VideoLoginData> value) {
                    VideoLoginData videoLoginData = value.getData();
                    if (value != null && value.isSuccess()) {
                        Config.setToken(videoLoginData.getToken());
                        getVideoServerConfig();
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            }, "test", "HNS_VIDEO_PASSWORD");
        } else {
            Helper.showMsg(MainTabActivity.this, MainTabActivity.this.getResources().getString(R.string.error_net2));
        }
    }

    /**
     * 将视频监控服务信息存入全局
     */
    private void getVideoServerConfig() {
        if (NetworkUtils.isConnected(this)) {
            HnsVideoHttpMethods.getInstance().queryServerConfig(new Observer<BaseResponse<VideoServerConfig>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(BaseResponse<VideoServerConfig> value) {
                    // Prefixes keep their previous values unless the response is non-null,
                    // successful and carries data.
                    if (value != null && value.isSuccess() && value.getData() != null) {
                        HnsVideoContain.RTMP_PRE_URL = "rtmp://" + value.getData().getVideoserverip() + ":" + value.getData().getRtmpport() + "/live/";
                        HnsVideoContain.HTTPS_PRE_URL = "https://" + value.getData().getHttpserverip() + ":18881/live?";
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    //检查软件版本
    private void checkAppVersion() {
        UpdateManage.CheckUpdate(this, false);
    }

    @Override
    protected void onDestroy() {
        // The timer callback is removed before disconnecting, so it cannot rebuild the client
        // after teardown.
        TabFragment.onDestory();
        handler.removeCallbacks(reconnectRunnable);
        // Glide requests are paused only on the main thread and only when the activity is not
        // finishing.
        if (Util.isOnMainThread()) {
            if (!this.isFinishing()) {
                Glide.with(App.newInstance()).pauseRequests();
            }
        }
        stompClient.disconnect();
        stompClient.disconnectCompletable();
        InspectionDialog.IsShow = false;
        EventBus.getDefault().unregister(this);
        if (instance == this) instance = null;
        super.onDestroy();
    }

    /**
     * 单点登录监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tokenInvalid(TokenInvalid tokenInvalid) {
        // Skips the logout relaunch once the activity is finishing or destroyed.
        if (!this.isFinishing() && !this.isDestroyed()) {
            Intent intent = new Intent(MainTabActivity.this, MainTabActivity.class);
            intent.putExtra(LOGIN_OUT, true);
            MainTabActivity.this.startActivity(intent);
        }
    }

    /**
     * Connection state read by Reconnect; the connecting flag is volatile so writes from the
     * lifecycle subscriber are visible to the check.
     */
    boolean IsStompConnect = false;
    volatile boolean IsStompConnecting = false;

    /**
     * Also reachable as an EventBus subscriber on the main thread; it rebuilds the client only
     * when the socket is neither connected nor connecting, the network is up and the activity is
     * not finishing, disconnecting the old client first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Reconnect(StompReconnectEvent stompReconnectEvent) {
        if (stompClient != null) {
            stompClient.isConnected();
            boolean isnet = NetworkUtils.isConnected(this);
            if (!IsStompConnect && !IsStompConnecting && isnet && !this.isFinishing()) {
                stompClient.disconnect();
                initStompClient();
            }
        }
    }

    /**
     * On LOGIN_OUT the stored token is cleared, LoginActivity2 is chosen instead of LoginActivity
     * when IsNewYear is set, and NEW_TASK plus CLEAR_TASK removes this task's back stack before
     * this activity finishes.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            mLoginOut = intent.getBooleanExtra(LOGIN_OUT, false);
            if (mLoginOut) {
                mLoginOut = false;
                Helper.showMsgLong(App.newInstance(), "账号已登出，请重新登录");
                SharePreferencesUtil.saveLocalToken(MainTabActivity.this,
                        "");
                Intent loginIntent = new Intent(MainTabActivity.this, LoginActivity.class);
                if (App.newInstance().IsNewYear) {
                    loginIntent = new Intent(MainTabActivity.this, LoginActivity2.class);
                }
                loginIntent.putExtra("ReLogin", true);
                loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(loginIntent);
                MainTabActivity.this.finish();
            }
        }

    }

    /**
     * Back sends the task to the background instead of finishing, so the STOMP connection and the
     * reconnect timer keep running.
     */
    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back and home key presses are consumed by returning true after moving the task to the
        // back; other keys go to the default handling.
        switch (keyCode) {

            case KeyEvent.KEYCODE_BACK:        //返回键
            case KeyEvent.KEYCODE_HOME:        //home 键
                moveTaskToBack(true);
                return true;
            default:
                break;

        }
        return super.onKeyDown(keyCode, event);
    }

    private void initView() {
        mBindingLayout.bottomNavigationViewEx.enableAnimation(false);
        mBindingLayout.bottomNavigationViewEx.enableShiftingMode(false);
        mBindingLayout.bottomNavigationViewEx.enableItemShiftingMode(false);
        mBindingLayout.bottomNavigationViewEx.setTextSize(12);
        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not recreate their fragments.
        mBindingLayout.baseViewPager.setOffscreenPageLimit(3);
        mBindingLayout.baseViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Page positions map directly to TabFragment constants by ordinal, and the page
                // count is the number of constants.
                return TabFragment.values()[position].fragment();
            }

            @Override
            public int getCount() {
                return TabFragment.values().length;
            }
        });
    }

    private void addListener() {
        mBindingLayout.bottomNavigationViewEx.setOnNavigationItemSelectedListener(this);

        // Keeps navigation and pager in step: a page change selects the matching navigation item,
        // while onNavigationItemSelected moves the pager.
        mBindingLayout.baseViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mBindingLayout.bottomNavigationViewEx.setCurrentItem(position);
                // The casts require constant 0 to yield a TabMapFragment and constant 1 a
                // WarnFragment2; reordering the enum would throw ClassCastException here.
                TabMapFragment fragment = (TabMapFragment) TabFragment.values()[0].fragment();
                // Moving from page 2 to page 0 calls the map fragment's onResume; moving from 0 to
                // 1 calls stopTime and refreshes the warning list, which is refreshed on every
                // selection of page 1.
                if (prePosition != 0 && position == 0) {
                    fragment.onResume();
                }
                if (position != 0) {
                    fragment.stopTime();
                }
                if (position == 1) {
                    WarnFragment2 warnFragment = (WarnFragment2) TabFragment.values()[1].fragment();
                    warnFragment.refresh();
                }
                prePosition = position;
            }
        });
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // TabFragment.from maps the menu item id to a constant whose ordinal is the page index.
        mBindingLayout.baseViewPager.setCurrentItem(TabFragment.from(item.getItemId()).ordinal());
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only code 0xFF is handled here: once storage is granted, the install permission is
        // requested next if still missing; other codes go to the default handling.
        if (requestCode == 0xFF) {
            if (PermissionUtil.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && !PermissionUtil.isGranted(this, Manifest.permission.REQUEST_INSTALL_PACKAGES)) {
                PermissionUtil.requestPermission(this, Manifest.permission.REQUEST_INSTALL_PACKAGES, 0xFB);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Takes a 1-based index, so 1 selects the first navigation item.
     */
    public void selectIndex(int index) {
        mBindingLayout.bottomNavigationViewEx.setCurrentItem(index - 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * True when navigation item 0, the first tab, is selected.
     */
    public boolean IsHomeItem() {
        return mBindingLayout.bottomNavigationViewEx.getCurrentItem() == 0;
    }
}
