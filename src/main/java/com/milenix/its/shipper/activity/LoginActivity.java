/*
 * Runs the login screen: it shows a privacy-agreement dialog until the user accepts it, then fills
 * the stored account and password and may log in automatically. Input is checked in loginIn, which
 * shows the progress dialog and sends the credentials to HttpMethods with safetyLoginObservable as
 * the callback. On success that observer stores the account, token and video and report
 * permissions in preferences and Realm, then opens MainTabActivity and finishes this screen. The
 * Realm instance, the handler that holds the delayed auto-login, the progress dialog and the
 * shared Toast are created with the activity and released in onDestroy.
 */
package com.milenix.its.shipper.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.panosdk.plugin.indoor.util.ScreenUtils;
import com.milenix.its.shipper.R;
import com.milenix.its.shipper.bean.AccountInfo;
import com.milenix.its.shipper.bean.PrincipalBean;
import com.milenix.its.shipper.bean.SafetyAccountInfo;
import com.milenix.its.shipper.databinding.ActivityLoginBinding;
import com.milenix.its.shipper.dialog.CustomDialog;
import com.milenix.its.shipper.enuma.AppType;
import com.milenix.its.shipper.http.HttpMethods;
import com.milenix.its.shipper.utils.Helper;
import com.milenix.its.shipper.utils.NetworkUtils;
import com.milenix.its.shipper.utils.RxTimerUtil;
import com.milenix.its.shipper.utils.SharePreferencesUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.realm.Realm;

import java.util.concurrent.TimeUnit;

public class LoginActivity extends AppCompatActivity {

    /**
     * One Toast reused by showToast, so a new message replaces the text on screen instead of
     * queueing another toast.
     */
    private Toast mToast;

    /**
     * Set once in onCreate; loginIn and interval use it to decide which input field supplies the
     * account.
     */
    private AppType appType;
    /**
     * Opened in onCreate and closed in onDestroy; saveSafetyToLocal checks isClosed before
     * starting its async write.
     */
    private Realm mRealm;
    /**
     * Holds the delayed auto-login from initData; onDestroy clears it so it cannot fire after the
     * screen is gone.
     */
    private final Handler mHandler = new Handler();

    private ProgressDialog mProgressDialog;
    private ActivityLoginBinding mBindLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Resolved from a fixed code before anything else runs, because the frame switch below and
        // every later branch on appType read this value.
        appType = AppType.getAccountTypeEnum("APP0002");


        super.onCreate(savedInstanceState);

        mBindLayout = DataBindingUtil.setContentView(this, R.layout.activity_login);
        if ("com.milenix.SafetyMonitoring".equals("com.milenix.ElectronicPort")) {
            mBindLayout.loginBannerImg.setImageResource(R.mipmap.dzka_logo);
        }
        mRealm = Realm.getDefaultInstance();

        // Both cases show the safety-monitoring frame and hide the shipper frame; any other value
        // leaves the layout's default visibility.
        switch (appType) {
            case SafetyMonitoring:
                mBindLayout.frameSafetyMonitoring.setVisibility(View.VISIBLE);
                mBindLayout.frameShipper.setVisibility(View.GONE);
                break;
            case Shipper:
                mBindLayout.frameSafetyMonitoring.setVisibility(View.VISIBLE);
                mBindLayout.frameShipper.setVisibility(View.GONE);
                break;
        }

        mBindLayout.llYYB.setVisibility(View.VISIBLE);

        initLoadingProgress();
        addListener();


        // Stored credentials are filled in and auto-login is armed only after the agreement is
        // accepted; otherwise initData runs later from the dialog's confirm button.
        if (!SharePreferencesUtil.IsAgreement(this)) {
            showAgreementDialog();
        } else {
            initData();
        }

        Log.e("Login", "Login初始化完成");

    }


    private void showAgreementDialog() {
        // Dialog width is the screen width minus 60 dp, for example 1080 px minus 180 px at
        // density 3, giving 900 px.
        int dialogMessageWidth = ScreenUtils.getWidth(this) - ScreenUtils.dip2px(60, this);
        final CustomDialog dialog = new CustomDialog(this, R.layout.dialog_agreement,
                dialogMessageWidth, LinearLayout.LayoutParams.WRAP_CONTENT, false, false);

        TextView contentView = (TextView) dialog.findViewById(R.id.tv_content);
        String content = getString(R.string.agreement_content);
        final SpannableString ss = new SpannableString(content);
        // The link covers 11 characters of the agreement text, indexes 44 to 54, because the end
        // index 55 is exclusive. The text resource must be at least 55 characters long or setSpan
        // throws.
        int start = 44, end = start + 11;
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                getResources().getColor(R.color.blue_1198FF));
        ss.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                SwitchFragmentActivity.createAboutUsFragment(LoginActivity.this,
                        "file:///android_asset/privacy/safety.html", "路宝服务协议及隐私政策");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Turns off the default link underline, so the span shows only the blue colour set
                // above.
                ds.setUnderlineText(false);
            }
        }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // A ClickableSpan does not respond to taps without LinkMovementMethod; the transparent
        // highlight hides the press colour.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setHighlightColor(Color.TRANSPARENT);
        contentView.setText(ss);

        // Confirming stores the agreement first, so the next launch skips this dialog, and then
        // loads credentials and may start auto-login.
        dialog.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            SharePreferencesUtil.saveIsAgreement(this, true);
            initData();
            dialog.dismiss();
        });

        // Declining only shows a tip and leaves the dialog open, so the user cannot reach the
        // login form without agreeing.
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            Helper.showMsg(this, R.string.agreement_disagree_tip);
        });
        dialog.show();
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
        // Dismisses a progress dialog still showing while the activity is destroyed. The success
        // path finishes the activity before onComplete, where the isFinishing check would skip the
        // dismiss.
        this.hideProgressDialog();
        super.onDestroy();
        RxTimerUtil.cancel();
        // A null token removes every pending message and runnable, including the one-second
        // auto-login from initData.
        mHandler.removeCallbacksAndMessages(null);
        if (mRealm != null) {
            mRealm.close();
        }
    }

    private void initData() {
        //读取本地保存的账号密码
        String[] up = SharePreferencesUtil.getLocalNameAndPassword(this);
        // Element 0 is read but not used; element 1 fills both the account and phone fields, and
        // element 2 fills the password.
        String uname = up[0];
        String upane = up[1];
        String uupas = up[2];
        mBindLayout.accountEd.setText(upane);
        mBindLayout.phoneEd.setText(upane);
        mBindLayout.passwordEd.setText(uupas);

        Intent intent = getIntent();

        mBindLayout.cbPassword.setChecked(SharePreferencesUtil.IsSavePassword(this));

        boolean relogin = false;
        if (intent != null) {
            relogin = intent.getBooleanExtra("ReLogin", false);
        }
        // Auto-login runs one second later only when both saved values exist and the intent did
        // not set ReLogin. Because saveSafetyToLocal stores an empty password when
        // remember-password is off, that case never logs in automatically.
        if (!TextUtils.isEmpty(upane) && !TextUtils.isEmpty(uupas) && !relogin) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loginIn();
                }
            }, 1000);
        }
        // With no saved credentials the agreement checkbox is cleared, so the first manual login
        // asks the user to tick it.
        if (TextUtils.isEmpty(upane) || TextUtils.isEmpty(uupas)) {
            mBindLayout.cbSelectTree.setChecked(false);
        }
    }


    //登录
    private void loginIn() {
        // The phone field is the default, but both enum cases replace it with the account field.
        String account = mBindLayout.phoneEd.getText().toString();
        String password = mBindLayout.passwordEd.getText().toString();
        switch (appType) {
            case SafetyMonitoring:
                account = mBindLayout.accountEd.getText().toString();
                break;
            case Shipper:
                account = mBindLayout.accountEd.getText().toString();
                break;
        }

        // The checks run in order: agreement ticked, account, password, then network. The first
        // failure shows a toast and returns before the progress dialog appears.
        if (!mBindLayout.cbSelectTree.isChecked()) {
            showToast("请阅读并同意《路宝服务协议及隐私政策》！");
            return;
        }
        if (TextUtils.isEmpty(account)) {
            showToast(getResources().getString(R.string.prompt_account));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast(getResources().getString(R.string.prompt_password));
            return;
        }
        if (!NetworkUtils.isConnected(this)) {
            showToast(getResources().getString(R.string.error_net2));
            return;
        }
        if (!isFinishing()) {
            showProgressDialog();
        }
        // Both branches send the request with safetyLoginObservable, so the result is always
        // handled by that observer.
        if (appType == AppType.Shipper) {
            HttpMethods.getInstance().SafetyMonitorlogin(safetyLoginObservable, account, password);
        } else {
            HttpMethods.getInstance().SafetyMonitorlogin(safetyLoginObservable, account, password);
        }
    }


    /**
     * Receives the login result. A non-null result saves everything and leaves the screen. An
     * error shows its message and dismisses the progress dialog.
     */
    private Observer<SafetyAccountInfo> safetyLoginObservable = new Observer<SafetyAccountInfo>() {
        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(SafetyAccountInfo data) {
            if (data != null) {
                // Stores the company name in a static field of MainTabActivity before that
                // activity starts, so it is set when the next screen reads it.
                MainTabActivity.companyName = data.getPrincipal().getCompanyName();
                saveSafetyToLocal(data);
                SharePreferencesUtil.saveCanPlayBackVideo(LoginActivity.this, data.getPrincipal().isCanPlayBackVideo());
                SharePreferencesUtil.saveCanRealPlayVideo(LoginActivity.this, data.getPrincipal().isCanRealPlayVideo());
                SharePreferencesUtil.saveCanRealVideoFast(LoginActivity.this, data.getPrincipal().isCanPlayVideoFast());
                SharePreferencesUtil.saveCanAddWaterReport(LoginActivity.this, data.getPrincipal().isCanAddWaterReport());
                goToMainAct();
            }
        }

        @Override
        public void onError(Throwable e1) {
            if (e1 != null) {
                showToast(e1.getMessage());
            }
            // The dismiss is posted to a new Handler, so it runs after this callback returns
            // instead of inside it.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        hideProgressDialog();
                    }
                }
            });
        }

        @Override
        public void onComplete() {
            // After a successful onNext the activity is already finishing, so this dismiss is
            // skipped and onDestroy closes the dialog instead.
            if (!isFinishing()) {
                hideProgressDialog();
            }
        }
    };

    /**
     * Another observer for an AccountInfo result. It saves with saveToLocal, then waits one second
     * on the main thread before dismissing the dialog and opening the main screen.
     */
    private Observer<AccountInfo> loginObservable = new Observer<AccountInfo>() {
        @Override
        public void onSubscribe(@NonNull Disposable d) {
        }

        @Override
        public void onNext(@NonNull AccountInfo data) {
            if (data != null) {
                saveToLocal(data);
                Observable.timer(1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(@NonNull Long aLong) throws Exception {
                                hideProgressDialog();
                                goToMainAct();
                            }
                        });
            }
        }

        @Override
        public void onError(@NonNull Throwable e1) {
            if (e1 != null) {
                showToast(e1.getMessage());
            }
            hideProgressDialog();
        }

        @Override
        public void onComplete() {

        }


    };

    private void initLoadingProgress() {
        mProgressDialog = new ProgressDialog(this);
        // The dialog is built once and reused; touching outside it does not cancel it, but the
        // back key does, through onKeyDown.
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage("登录中...");
    }

    private void showProgressDialog() {
        // Showing is skipped while the activity finishes or when already visible, so repeated
        // login attempts do not stack dialogs.
        if (mProgressDialog != null && !isFinishing()
                && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * Unlike showProgressDialog this has no isFinishing check, so onDestroy can still dismiss the
     * dialog.
     */
    final void hideProgressDialog() {
        if (mProgressDialog != null
                && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }

    }


    private void addListener() {
        // The keyboard's Done action on the password field starts a login. Returning false lets
        // the default editor handling run as well.
        mBindLayout.passwordEd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    loginIn();
                }

                return false;
            }
        });

        //忘记密码
        RxView.clicks(mBindLayout.forgetPasswordTv)
                .throttleLast(800, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        startActivity(new Intent(LoginActivity.this, RetrievePasswordActivity.class));
                    }
                });

        //登录
        RxView.clicks(mBindLayout.loginBtn)
                .throttleLast(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        loginIn();
                    }
                });

        RxView.clicks(mBindLayout.tvAgreement)
                .throttleLast(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        SwitchFragmentActivity.createAboutUsFragment(LoginActivity.this,
                                "file:///android_asset/privacy/safety.html",
                                "路宝服务协议及隐私政策");
                    }
                });

    }


    /**
     * Every 800 ms it enables the login button when both the account and password fields are
     * non-empty and disables it otherwise. The background is changed only when the enabled state
     * flips.
     */
    public void interval() {
        RxTimerUtil.interval(800, new RxTimerUtil.RxNext() {
            public void doNext(long number) {
                if (mBindLayout != null) {
                    String phone = mBindLayout.phoneEd.getText().toString();
                    String password = mBindLayout.passwordEd.getText().toString();
                    // Only SafetyMonitoring reads the account field here; every other type checks
                    // the phone field.
                    switch (appType) {
                        case SafetyMonitoring:
                            phone = mBindLayout.accountEd.getText().toString();
                            break;
                    }
                    if (TextUtils.isEmpty(phone) ||
                            TextUtils.isEmpty(password)) {
                        if (mBindLayout.loginBtn.isEnabled()) {
                            mBindLayout.loginBtn.setEnabled(false);
                            mBindLayout.loginBtn.setBackgroundResource(R.drawable.s_radius_primary_bg_grey);
                        }
                    } else {
                        if (!mBindLayout.loginBtn.isEnabled()) {
                            mBindLayout.loginBtn.setEnabled(true);
                            mBindLayout.loginBtn.setBackgroundResource(R.drawable.s_radius_primary_bg);
                        }
                    }
                }
            }
        });
    }


    //跳转到主界面
    private void goToSafetyMonitorMainAct() {
        startActivity(new Intent(LoginActivity.this, BaiduMapActivity.class));
        finish();
    }

    //跳转到主界面
    final void goToMainAct() {
        startActivity(new Intent(LoginActivity.this, MainTabActivity.class));
        finish();
    }

    private void saveSafetyToLocal(SafetyAccountInfo accountInfo) {
        //保存勾选选择的状态，并保存账号密码
        String account = mBindLayout.accountEd.getText().toString();
        String password = mBindLayout.passwordEd.getText().toString();
        // The type code is passed through as given. The password is stored only when
        // remember-password is ticked; otherwise an empty string is saved, which stops auto-login
        // at the next launch.
        String type = "00001";

        if (mBindLayout.cbPassword.isChecked()) {
            SharePreferencesUtil.saveLocalNameAndPassword(this, type, account, password);
        } else {
            SharePreferencesUtil.saveLocalNameAndPassword(this, type, account, "");
        }

        //保存是否记住密码
        SharePreferencesUtil.savePassword(this, mBindLayout.cbPassword.isChecked());
        // User id, token, name and the Realm copy are written only when the response has a
        // non-empty token. The remember-password choice above is saved either way.
        if (accountInfo != null && !TextUtils.isEmpty(accountInfo.getToken())) {
            final PrincipalBean principalBean = accountInfo.getPrincipal();
            //保存userId，token等信息
            SharePreferencesUtil.saveLocalUserId(this, principalBean.getUserId());
            SharePreferencesUtil.saveLocalToken(this, accountInfo.getToken());
            SharePreferencesUtil.saveRealName(this, accountInfo.getPrincipal().getUserName());
            if (!mRealm.isClosed()) {
                // The write runs asynchronously on a background Realm; copyToRealmOrUpdate
                // replaces a stored object that has the same primary key instead of adding a
                // duplicate.
                mRealm.executeTransactionAsync(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.copyToRealmOrUpdate(principalBean);
                    }
                });
            }
        }
    }

    private void saveToLocal(AccountInfo accountInfo) {

        //保存账号密码

        String type = "00001";
        // Unlike saveSafetyToLocal, this saves the phone field and the password without checking
        // the remember-password box.
        SharePreferencesUtil.saveLocalNameAndPassword(this, type,
                mBindLayout.phoneEd.getText().toString(),
                mBindLayout.passwordEd.getText().toString());
        // The user data, file server and Realm copy are saved only when the response has a
        // non-empty id.
        if (accountInfo != null && !TextUtils.isEmpty(accountInfo.getId())) {
            //保存userId，token等信息
            SharePreferencesUtil.saveLocalUserId(this, accountInfo.getId());
            SharePreferencesUtil.saveLocalToken(this, accountInfo.getToken());
            SharePreferencesUtil.saveRealName(this, accountInfo.getRealName());
            SharePreferencesUtil.saveFileServerToLacal(this, accountInfo.getFileServer());
            final AccountInfo info = accountInfo;
            mRealm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealmOrUpdate(info);
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while the progress dialog is showing only dismisses the dialog and consumes the
        // key; the screen stays open.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showToast(final String msg) {
        // Nothing is shown once the activity is finishing. The check runs only at call time, not
        // when the delayed toast is shown.
        if (isFinishing()) {
            return;
        }

        // The toast is shown 100 ms later on the main thread, so this can be called from a
        // callback on any thread.
        Observable.timer(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long aLong) throws Exception {
                        // Reusing the single Toast means a second message within the display time
                        // replaces the first instead of waiting behind it.
                        if (mToast != null) {
                            mToast.setText(msg);
                        } else {
                            mToast = Toast.makeText(LoginActivity.this, msg, Toast.LENGTH_SHORT);
                        }
                        mToast.show();
                    }
                });
    }

}
