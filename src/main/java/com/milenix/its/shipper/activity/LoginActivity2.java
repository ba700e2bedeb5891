/*
 * Presents a login screen that fills the account and password fields from saved preferences and,
 * after a one-second delay, logs in automatically unless the launching intent carries a true
 * "ReLogin" extra. Every login attempt goes through loginIn, whether it comes from that delay, the
 * keyboard Done action or the throttled login button. loginIn validates the fields and the
 * network, shows a progress dialog and passes the credentials to HttpMethods with
 * safetyLoginObservable as the observer. On a non-null result that observer stores credentials,
 * token, user name and video permissions, copies the principal into Realm, opens MainTabActivity
 * and registers a push alias. The Realm instance, handler and dialog live from onCreate until
 * onDestroy.
 */
package com.milenix.its.shipper.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.gyf.immersionbar.ImmersionBar;
import com.milenix.its.shipper.App;
import com.milenix.its.shipper.R;
import com.milenix.its.shipper.bean.AccountInfo;
import com.milenix.its.shipper.bean.PrincipalBean;
import com.milenix.its.shipper.bean.SafetyAccountInfo;
import com.milenix.its.shipper.databinding.ActivityLogin2Binding;
import com.milenix.its.shipper.enuma.AppType;
import com.milenix.its.shipper.http.HttpMethods;
import com.milenix.its.shipper.utils.AppManager;
import com.milenix.its.shipper.utils.NetworkUtils;
import com.milenix.its.shipper.utils.RxTimerUtil;
import com.milenix.its.shipper.utils.SharePreferencesUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.realm.Realm;

import java.util.concurrent.TimeUnit;

public class LoginActivity2 extends AppCompatActivity {
    /**
     * Set by setContentView in onCreate; every method that reads or writes the fields depends on
     * it being assigned first.
     */
    private ActivityLogin2Binding mBindLayout;
    /**
     * Built once in initLoadingProgress, shown when a request starts and dismissed on completion,
     * on error or by the back key.
     */
    private ProgressDialog mProgressDialog;
    /**
     * One toast is reused so that a new message replaces the text of the current one instead of
     * queueing another toast.
     */
    private Toast mToast;
    /**
     * Opened in onCreate and closed in onDestroy; the save methods start their asynchronous
     * transactions on this instance.
     */
    private Realm mRealm;
    private PushAgent mPushAgent;
    /**
     * Holds the delayed auto-login runnable; onDestroy clears it so loginIn cannot run after the
     * screen is gone.
     */
    private final Handler mHandler = new Handler();

    /**
     * Decides which text field supplies the account in loginIn and in interval.
     */
    private AppType appType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before anything else because the switch below and loginIn both read it.
        appType = AppType.getAccountTypeEnum("APP0002");
        super.onCreate(savedInstanceState);
        mPushAgent = PushAgent.getInstance(LoginActivity2.this);
        AppManager.getInstance().addActivity(this);
        // Inflates the layout, installs it as the content view and returns the generated binding
        // in one call.
        mBindLayout = DataBindingUtil.setContentView(this, R.layout.activity_login2);
        if ("com.milenix.SafetyMonitoring".equals("com.milenix.ElectronicPort")) {
            mBindLayout.loginBannerImg.setImageResource(R.mipmap.dzka_logo);
        }
        ImmersionBar.with(this).init();

        mRealm = Realm.getDefaultInstance();
        // Both listed types show the safety-monitoring frame and hide the shipper frame; any other
        // type keeps the visibility set in the layout.
        switch (appType) {
            case SafetyMonitoring:
                mBindLayout.frameSafetyMonitoring.setVisibility(View.VISIBLE);
                mBindLayout.frameShipper.setVisibility(View.GONE);
                break;
            case Shipper:
                mBindLayout.frameSafetyMonitoring.setVisibility(View.VISIBLE);
                mBindLayout.frameShipper.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // The dialog and listeners are set up before initData, which may schedule a login that
        // shows the dialog.
        initLoadingProgress();
        addListener();
        initData();
        Log.e("Login", "Login初始化完成");
    }

    /**
     * Marks the app as logged in, then binds the given user id to the push agent under the alias
     * type passed in; the callback's result is ignored.
     */
    public void AddPushAlias(String mUserId, String mArgs) {
        App.newInstance().IsLogin = true;
        mPushAgent.setAlias(mUserId, mArgs, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the shared timer that interval may have started, and drops any pending auto-login
        // so it cannot touch a destroyed activity.
        RxTimerUtil.cancel();
        mHandler.removeCallbacksAndMessages(null);
        if (mRealm != null) mRealm.close();
        AppManager.getInstance().removeActivity(this);
    }

    private void initData() {
        // The array holds name, account and password at indexes 0, 1 and 2; the account fills both
        // the account and phone fields, so either can supply the login.
        String[] namePassword = SharePreferencesUtil.getLocalNameAndPassword(this);
        final String name = namePassword[0];
        String account = namePassword[1];
        String password = namePassword[2];
        mBindLayout.accountEd.setText(account);
        mBindLayout.phoneEd.setText(account);
        mBindLayout.passwordEd.setText(password);

        boolean re_Login = false;
        Intent intent = getIntent();
        if (intent != null) {
            re_Login = getIntent().getBooleanExtra("ReLogin", false);
        } else {
            re_Login = false;
        }
        // Auto-login with the saved credentials unless a re-login was requested
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password) && !re_Login) {
            // loginIn reads the fields when the delay ends, so edits made within that second are
            // used; for example, clearing the password stops the attempt with a prompt.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    loginIn();
                }
            }, 1000);
        }
    }

    /**
     * Starts from the phone field, but both enumerated types replace it with the account field. An
     * empty account or password shows a prompt and returns before any dialog appears; with no
     * network only an error toast is shown.
     */
    private void loginIn() {
        String account = mBindLayout.phoneEd.getText().toString();
        String strPassword = mBindLayout.passwordEd.getText().toString();
        switch (appType) {
            case SafetyMonitoring:
                account = mBindLayout.accountEd.getText().toString();
                break;
            case Shipper:
                account = mBindLayout.accountEd.getText().toString();
                break;
        }

        if (TextUtils.isEmpty(account)) {
            showToast(getResources().getString(R.string.prompt_account));
            return;
        }
        if (TextUtils.isEmpty(strPassword)) {
            showToast(getResources().getString(R.string.prompt_password));
            return;
        }
        if (NetworkUtils.isConnected(this)) {
            showProgressDialog();
            if (appType == AppType.Shipper)
                HttpMethods.getInstance().SafetyMonitorlogin(safetyLoginObservable, account, strPassword);
            else
                HttpMethods.getInstance().SafetyMonitorlogin(safetyLoginObservable, account, strPassword);

        } else {
            showToast(getResources().getString(R.string.error_net2));
        }
    }

    /**
     * On a non-null result, onNext saves the data and leaves for the main screen. On error the
     * message is shown and the dialog dismissed; on completion the dialog is also dismissed.
     */
    private Observer<SafetyAccountInfo> safetyLoginObservable = new Observer<SafetyAccountInfo>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(SafetyAccountInfo safetyAccountInfo) {
            if (safetyAccountInfo != null) {
                // Written into a static field before MainTabActivity is started, so the main
                // screen can read the company name.
                MainTabActivity.companyName = safetyAccountInfo.getPrincipal().getCompanyName();
                saveSafetyToLocal(safetyAccountInfo);
                SharePreferencesUtil.saveCanPlayBackVideo(LoginActivity2.this, safetyAccountInfo.getPrincipal().isCanPlayBackVideo());
                SharePreferencesUtil.saveCanRealPlayVideo(LoginActivity2.this, safetyAccountInfo.getPrincipal().isCanRealPlayVideo());
                SharePreferencesUtil.saveCanRealVideoFast(LoginActivity2.this, safetyAccountInfo.getPrincipal().isCanPlayVideoFast());
                // goToMainAct finishes this activity, but the alias registration on the next line
                // still runs in the same callback.
                goToMainAct();
                AddPushAlias(safetyAccountInfo.getPrincipal().getUserId(), "SafetyMonitoring");
            }
        }

        @Override
        public void onError(Throwable e) {
            if (e != null) {
                showToast(e.getMessage());
            }
            // The dismissal is queued as a separate message instead of running inline after the
            // toast request.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                }
            });
        }

        @Override
        public void onComplete() {
            hideProgressDialog();
        }
    };


    /**
     * On success, saves the AccountInfo, then after a one-second timer on the main thread hides
     * the dialog and opens the main screen; on error, shows the message and hides the dialog.
     */
    private Observer<AccountInfo> loginObservable = new Observer<AccountInfo>() {
        @Override
        public void onSubscribe(@NonNull Disposable d) {

        }

        @Override
        public void onNext(@NonNull AccountInfo accountInfo) {
            if (accountInfo != null) {
                saveToLocal(accountInfo);
                Observable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long aLong) throws Exception {
                        hideProgressDialog();
                        goToMainAct();
                    }
                });
            }
        }

        @Override
        public void onError(@NonNull Throwable e) {
            if (e != null)
                showToast(e.getMessage());
            hideProgressDialog();
        }

        @Override
        public void onComplete() {
        }
    };

    private void initLoadingProgress() {
        mProgressDialog = new ProgressDialog(this);
        // Tapping outside cannot close the dialog; the back key is handled in onKeyDown instead.
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage("登录中...");
    }

    private void showProgressDialog() {
        // The null checks guard against calls made before initLoadingProgress; hiding only
        // dismisses a dialog that is currently showing.
        if (mProgressDialog != null) mProgressDialog.show();
    }

    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) mProgressDialog.dismiss();
    }

    private void addListener() {
        // Pressing Done on the password keyboard triggers a login; returning false leaves the
        // event unconsumed, so default editor handling still runs.
        mBindLayout.passwordEd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    loginIn();
                }
                return false;
            }
        });
        // throttleLast emits only the last click in each 800 ms window, so a burst of taps opens
        // one retrieve-password screen, at the end of the window.
        RxView.clicks(mBindLayout.forgetPasswordTv).throttleLast(800, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                startActivity(new Intent(LoginActivity2.this, RetrievePasswordActivity.class));
            }
        });
        // The same throttling, with a one-second window, keeps repeated taps from sending several
        // login requests at once.
        RxView.clicks(mBindLayout.loginBtn).throttleLast(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                loginIn();
            }
        });
    }


    /**
     * Polls at the interval passed to RxTimerUtil and enables the login button only when both the
     * account and the password are non-empty. SafetyMonitoring reads the account field and every
     * other type reads the phone field. The background is changed only when the enabled state
     * flips, so unchanged polls do nothing.
     */
    public void interval() {
        RxTimerUtil.interval(800, new RxTimerUtil.RxNext() {
            @Override
            public void doNext(long number) {
                if (mBindLayout != null) {
                    String phone = mBindLayout.phoneEd.getText().toString();
                    String password = mBindLayout.passwordEd.getText().toString();
                    String account = phone;
                    if (appType == AppType.SafetyMonitoring)
                        account = mBindLayout.accountEd.getText().toString();
                    if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
                        if (mBindLayout.loginBtn.isEnabled()) {
                            mBindLayout.loginBtn.setEnabled(false);

                            mBindLayout.loginBtn.setBackgroundResource(R.drawable.s_radius_primary_bg_grey);
                        }
                    } else {
                        if (!mBindLayout.loginBtn.isEnabled()) {
                            mBindLayout.loginBtn.setEnabled(true);
                            mBindLayout.loginBtn.setBackgroundResource(R.drawable.s_radius4_red_bg);
                        }
                    }
                }
            }
        });
    }

    private void goToSafetyMonitorMainAct() {
        // Opens the map screen and finishes this one, so it leaves no login screen behind in the
        // back stack.
        Intent intent = new Intent(this, BaiduMapActivity.class);
        startActivity(intent);
        finish();
    }

    private void goToMainAct() {
        // finish removes the login screen from the back stack, so pressing back on the main screen
        // does not return here.
        Intent intent = new Intent(this, MainTabActivity.class);
        startActivity(intent);
        finish();
    }

    private void saveSafetyToLocal(SafetyAccountInfo safetyAccountInfo) {
        // Credentials are saved from the field text, not from the response, and are saved even
        // when the token is empty. User id, token, name and the Realm copy are stored only when
        // the token is non-empty.
        String password = mBindLayout.passwordEd.getText().toString();
        String account = mBindLayout.accountEd.getText().toString();
        SharePreferencesUtil.saveLocalNameAndPassword(this, "00001", account, password);
        if (safetyAccountInfo != null && !TextUtils.isEmpty(safetyAccountInfo.getToken())) {
            final PrincipalBean principalBean = safetyAccountInfo.getPrincipal();
            SharePreferencesUtil.saveLocalUserId(this, principalBean.getUserId());
            SharePreferencesUtil.saveLocalToken(this, safetyAccountInfo.getToken());
            SharePreferencesUtil.saveRealName(this, safetyAccountInfo.getPrincipal().getUserName());

            mRealm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // copyToRealmOrUpdate inserts the principal or overwrites the stored object
                    // that has the same primary key.
                    realm.copyToRealmOrUpdate(principalBean);
                }
            });
        }
    }

    private void saveToLocal(final AccountInfo accountInfo) {
        // Mirrors saveSafetyToLocal but reads the phone field, and it requires a non-empty id
        // rather than a token. It also stores the file-server value.
        String strPhone = mBindLayout.phoneEd.getText().toString();
        String strPassword = mBindLayout.passwordEd.getText().toString();
        SharePreferencesUtil.saveLocalNameAndPassword(this, "00001", strPhone, strPassword);
        if (accountInfo != null && !TextUtils.isEmpty(accountInfo.getId())) {
            SharePreferencesUtil.saveLocalUserId(this, accountInfo.getId());
            SharePreferencesUtil.saveLocalToken(this, accountInfo.getToken());
            SharePreferencesUtil.saveRealName(this, accountInfo.getRealName());
            SharePreferencesUtil.saveFileServerToLacal(this, accountInfo.getFileServer());
            mRealm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealmOrUpdate(accountInfo);
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the dialog is showing, back only dismisses it and returns true, so the activity
        // stays open; otherwise the default handling applies.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showToast(final String msg) {
        // Skipped while the activity is finishing. The toast is delivered after 100 ms on the main
        // thread, so callers on any thread can use it, and two quick messages end up as one toast
        // showing the later text.
        if (isFinishing()) return;
        Observable.timer(100, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(@NonNull Long aLong) throws Exception {
                if (mToast != null) {
                    mToast.setText(msg);
                } else {
                    mToast = Toast.makeText(LoginActivity2.this, msg, Toast.LENGTH_SHORT);
                }
                mToast.show();
            }
        });
    }

}
