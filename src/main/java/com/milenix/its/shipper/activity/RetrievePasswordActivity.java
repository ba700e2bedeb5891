/*
 * Runs a two-page password reset by SMS code. The first page of a ViewSwitcher takes a phone
 * number and requests a code. The second page takes the code and the new password twice, then
 * submits them. Button clicks and phone edits arrive as RxBinding streams, wired once by
 * initListener from onCreate. Server replies go to two reusable Observer fields; a successful code
 * request starts a one-second countdown kept in mDisposable, which the phone watcher reads and the
 * submit handler resets. A successful reset stores the phone and new password locally, then opens
 * LoginActivity.
 */
package com.milenix.its.shipper.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.milenix.its.shipper.R;
import com.milenix.its.shipper.bean.BaseResponse;
import com.milenix.its.shipper.databinding.ActivityRetrievePasswordBinding;
import com.milenix.its.shipper.http.HttpMethods;
import com.milenix.its.shipper.utils.CommonUtil;
import com.milenix.its.shipper.utils.NetworkUtils;
import com.milenix.its.shipper.utils.SharePreferencesUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class RetrievePasswordActivity extends AppCompatActivity {

    private ActivityRetrievePasswordBinding mBinding;
    private Toast mToast;
    /**
     * Subscription of the resend countdown, null until the first successful code request. The
     * phone watcher treats null or disposed as no countdown running. RxJava's LambdaObserver marks
     * itself disposed on completion, so a finished countdown also counts as not running.
     */
    private Disposable mDisposable;
    /**
     * Countdown length in seconds; take(COUNT_DOWN + 1) turns 60 into 61 emissions, from 60 down
     * to 0.
     */
    private int COUNT_DOWN = 60;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_retrieve_password);
        // The toolbar's up arrow does the same as onBackPressed: on the second page it steps back
        // instead of closing the screen.
        mBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBinding.viewSwitcher.getDisplayedChild() == 1) {
                    mBinding.viewSwitcher.showPrevious();
                    // The animations are set after the switch, so they take effect on the
                    // following transition. right_in/left_out prepare the next forward move, and
                    // the next-button handler sets the reverse pair for the next step back.
                    mBinding.viewSwitcher.setInAnimation(RetrievePasswordActivity.this, R.anim.right_in);
                    mBinding.viewSwitcher.setOutAnimation(RetrievePasswordActivity.this, R.anim.left_out);
                } else {
                    finish();
                }
            }
        });
        mBinding.toolbarTitle.setText(R.string.retrieve_password);
        initListener();
    }

    private void initListener() {
        // This runs after every edit. The send button is enabled only for a valid phone while no
        // countdown runs, so editing the number mid-countdown cannot re-enable it early.
        RxTextView.afterTextChangeEvents(mBinding.inputPhoneEd)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TextViewAfterTextChangeEvent>() {
                    @Override
                    public void accept(@NonNull TextViewAfterTextChangeEvent event) throws Exception {
                        if (CommonUtil.isPhoneNo(mBinding.inputPhoneEd.getText().toString())
                                && (mDisposable == null || mDisposable.isDisposed())) {
                            mBinding.sendAuthCodeBtn.setEnabled(true);
                            mBinding.sendAuthCodeBtn.setBackgroundResource(R.drawable.s_radius_red_bg);
                        } else {
                            mBinding.sendAuthCodeBtn.setEnabled(false);
                            mBinding.sendAuthCodeBtn.setBackgroundResource(R.drawable.s_radius_red_bg_enable);
                        }
                    }
                });
        RxView.clicks(mBinding.sendAuthCodeBtn)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        String phone = mBinding.inputPhoneEd.getText().toString();
                        sendAuthCode(phone);
                    }
                });
        RxView.clicks(mBinding.nextBtn)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        String phone = mBinding.inputPhoneEd.getText().toString();
                        // The next button is not tied to the phone watcher, so the phone is
                        // checked here: emptiness first, then format, each with its own toast.
                        if (TextUtils.isEmpty(phone)) {
                            showToast(getResources().getString(R.string.prompt_input_phone));
                            return;
                        }
                        if (!CommonUtil.isPhoneNo(phone)) {
                            showToast(getResources().getString(R.string.hint_phone_error));
                            return;
                        }
                        mBinding.viewSwitcher.showNext();
                        mBinding.viewSwitcher.setInAnimation(RetrievePasswordActivity.this, R.anim.left_in);
                        mBinding.viewSwitcher.setOutAnimation(RetrievePasswordActivity.this, R.anim.right_out);
                    }
                });
        RxView.clicks(mBinding.submitBtn)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        String phone = mBinding.inputPhoneEd.getText().toString();
                        String authCode = mBinding.inputAuthCodeEd.getText().toString();
                        String password = mBinding.inputNewPasswordEd.getText().toString();
                        String password2 = mBinding.inputAgainPasswordEd.getText().toString();
                        // Checks run in order and stop at the first failure. The phone is not
                        // checked again, because the second page is reached only through the next
                        // button's validation.
                        if (TextUtils.isEmpty(authCode)) {
                            showToast(getResources().getString(R.string.prompt_input_auth_code));
                            return;
                        }
                        if (TextUtils.isEmpty(password)) {
                            showToast(getResources().getString(R.string.prompt_input_new_password));
                            return;
                        }
                        if (TextUtils.isEmpty(password2)) {
                            showToast(getResources().getString(R.string.prompt_input_new_password_again));
                            return;
                        }
                        // On a mismatch only the confirmation field is cleared; the first entry is
                        // kept.
                        if (!password.equals(password2)) {
                            showToast(getResources().getString(R.string.two_new_password_are_different));
                            mBinding.inputAgainPasswordEd.setText("");
                            return;
                        }
                        // Before submitting, any countdown is stopped and the send button is
                        // reset, even if the countdown had already finished. This runs before the
                        // network check, so it also happens when offline.
                        if (mDisposable != null) {
                            mDisposable.dispose();
                            mBinding.sendAuthCodeBtn.setEnabled(true);
                            mBinding.sendAuthCodeBtn.setBackgroundResource(R.drawable.s_radius_red_bg);
                            mBinding.sendAuthCodeBtn.setText("重新获取");
                        }
                        changePasswordByMsg(phone, authCode, password);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // On the second page Back returns to the phone page; on the first page it closes the
        // activity.
        if (mBinding.viewSwitcher.getDisplayedChild() == 1) {
            mBinding.viewSwitcher.showPrevious();
            mBinding.viewSwitcher.setInAnimation(RetrievePasswordActivity.this, R.anim.right_in);
            mBinding.viewSwitcher.setOutAnimation(RetrievePasswordActivity.this, R.anim.left_out);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Only the countdown is disposed here. The request observers keep no Disposable, and the
        // 800 ms timer in mCommitObserver is not stored either.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * A single Toast is reused, so a new message replaces the text on screen instead of queueing
     * behind the previous toast.
     */
    private void showToast(String msg) {
        if (mToast != null) {
            mToast.setText(msg);
        } else {
            mToast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    //发送验证码
    private void sendAuthCode(String phone) {
        // Offline, only a toast is shown and no request is made; the server reply goes to
        // mAuthCodeObserver.
        if (NetworkUtils.isConnected(this)) {
            HttpMethods.getInstance().sendAuthCode(mAuthCodeObserver, phone);
        } else {
            showToast(getResources().getString(R.string.error_net2));
        }
    }

    /**
     * Shared by every code request. onSubscribe ignores the Disposable, so a request in flight
     * cannot be cancelled from this class.
     */
    private Observer<BaseResponse> mAuthCodeObserver = new Observer<BaseResponse>() {
        @Override
        public void onSubscribe(@NonNull Disposable d) {

        }

        @Override
        public void onNext(@NonNull BaseResponse baseResponse) {
            Log.e("找回密码", "onNext");
            if (baseResponse != null) {
                // Only a successful result starts the countdown. A failure shows the server's
                // message and leaves the send button as it was.
                if (baseResponse.resultSuccess()) {
                    showToast(getResources().getString(R.string.prompt_send_auth_code_success));
                    handleAuthCodeBtn();
                } else {
                    showToast(baseResponse.getMessage());
                }
            }
        }

        @Override
        public void onError(@NonNull Throwable e) {
            Log.e("找回密码", "onError");
            // Errors with a null or empty message show no toast.
            if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                showToast(e.getMessage());
            }
        }

        @Override
        public void onComplete() {

        }
    };

    /**
     * Receives the reply to the reset request sent by changePasswordByMsg.
     */
    private Observer<BaseResponse> mCommitObserver = new Observer<BaseResponse>() {
        @Override
        public void onSubscribe(@NonNull Disposable d) {

        }

        @Override
        public void onNext(@NonNull BaseResponse baseResponse) {
            if (baseResponse != null) {
                Log.e("onNext", baseResponse.toString());
                if (baseResponse.resultSuccess()) {
                    showToast(getResources().getString(R.string.please_re_login));
                    // The fields are read when the timer fires, 800 ms after success. The phone
                    // and new password are then saved as the local login, LoginActivity is started
                    // and this screen finishes.
                    Observable.timer(800, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(@NonNull Long aLong) throws Exception {
                                    String account = mBinding.inputPhoneEd.getText().toString();
                                    String password = mBinding.inputNewPasswordEd.getText().toString();
                                    SharePreferencesUtil.saveLocalNameAndPassword(RetrievePasswordActivity.this, account, password);
                                    startActivity(new Intent(RetrievePasswordActivity.this, LoginActivity.class));
                                    finish();
                                }
                            });
                } else {
                    showToast(baseResponse.getMessage());
                }
            }
        }

        @Override
        public void onError(@NonNull Throwable e) {
            if (e != null) {
                showToast(e.getMessage());
            }
        }

        @Override
        public void onComplete() {

        }
    };

    //修改密码
    private void changePasswordByMsg(String phone, String smsCode, String password) {
        if (NetworkUtils.isConnected(this)) {
            // The same password goes into both of the last two arguments; the submit handler has
            // already checked that the two entries match.
            HttpMethods.getInstance().changePasswordByMsg(mCommitObserver, phone, smsCode, password, password);
        } else {
            showToast(getResources().getString(R.string.error_net2));
        }
    }

    private void handleAuthCodeBtn() {
        // The button is disabled before the countdown starts, so no second code request can begin
        // while it runs.
        mBinding.sendAuthCodeBtn.setEnabled(false);
        mBinding.sendAuthCodeBtn.setBackgroundResource(R.drawable.s_radius_red_bg_enable);
        // counts down from COUNT_DOWN to 0, re-enabling the button at 0
        mDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(@NonNull Long aLong) throws Exception {
                        // aLong counts ticks from 0, and the initial delay of 0 fires the first
                        // tick at once. The mapped values are 60, 59, … down to 0.
                        return COUNT_DOWN - aLong.intValue();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .take(COUNT_DOWN + 1)
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(@NonNull Integer count) throws Exception {
                        // count <= 0 catches only the final value 0. Every other value is shown as
                        // the number of seconds left in the button label.
                        if (count <= 0) {
                            mBinding.sendAuthCodeBtn.setEnabled(true);
                            mBinding.sendAuthCodeBtn.setBackgroundResource(R.drawable.s_radius_red_bg);
                            mBinding.sendAuthCodeBtn.setText("重新获取");
                        } else {
                            mBinding.sendAuthCodeBtn.setText(count + "秒后重新获取");
                        }
                    }
                });
    }
}
