/*
 * Shows alarm push settings in six lists and lets the user switch push on or off for one entry. On
 * creation, the layout is bound and each list view gets its own AlarmConfigAdapter. getWarnRanks
 * then fetches all settings through HttpMethods, and the shared observer sorts them into six lists
 * by alarm type code. Tapping an entry's count view calls doAlarmConfig, which flips the entry's
 * flag, sends it and, on success, fetches everything again. A progress dialog covers each fetch
 * until it ends or the activity is destroyed.
 */
package com.milenix.its.shipper.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.milenix.its.shipper.R;
import com.milenix.its.shipper.adapter.AlarmConfigAdapter;
import com.milenix.its.shipper.bean.AlarmConf;
import com.milenix.its.shipper.bean.SBaseResponse;
import com.milenix.its.shipper.databinding.ActivityAlarmConfigBinding;
import com.milenix.its.shipper.http.HttpMethods;
import com.milenix.its.shipper.utils.Helper;
import com.milenix.its.shipper.utils.NetworkUtils;
import com.milenix.its.shipper.viewbinder.OnItemClickListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class AlarmConfigActivity extends AppCompatActivity {
    private ProgressDialog mProgressDialog;
    /**
     * Set by warnRanksobserver's onSubscribe, so it holds the subscription of the latest fetch;
     * onDestroy disposes it.
     */
    private Disposable mWarnRanksDisposable;
    private ActivityAlarmConfigBinding alarmConfigBinding;
    /**
     * Each adapter is built on one of the six lists below, and those same list objects are later
     * cleared and refilled in place by onNext.
     */
    private AlarmConfigAdapter adapter1, adapter2, adapter3, adapter4, adapter5,adapter6;
    private List<AlarmConf> list_buguifan = new ArrayList<>(), list_adas = new ArrayList<>(), list_terminal = new ArrayList<>(), list_plaform = new ArrayList<>(),list_Blind = new ArrayList<>(),list_temperature = new ArrayList<>();
    private OnItemClickListener mOnItemClicListener = new OnItemClickListener() {
        @Override
        public void OnItemClick(View view, int position) {

        }

        // Only taps on the tv_count view act, and object must then be an AlarmConf.
        @Override
        public void OnItemClick(View view,final Object object, int position) {
            switch (view.getId()) {
                case R.id.tv_count:
                    final AlarmConf alarmConf = (AlarmConf) object;
                    // Turning push on goes through at once. Turning it off waits for the dialog's
                    // button, and dismissing the dialog leaves the entry untouched.
                    if (alarmConf.isPush()) {
                        // Ask for confirmation before turning push off
                        Helper.showDialog(AlarmConfigActivity.this, "确认取消推送", null, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                doAlarmConfig(alarmConf);
                            }
                        });
                    } else {
                        doAlarmConfig(alarmConf);
                    }
                    break;
            }
        }
    };

    /**
     * Sends one entry's toggled push setting; when the device is offline, nothing is sent and the
     * flag is left as it was.
     */
    private void doAlarmConfig(final AlarmConf alarmConf) {
        // When online, the flag is flipped before the request so the request carries the new
        // state; a failed or refused request flips it back.
        if (NetworkUtils.isConnected(AlarmConfigActivity.this)) {
            alarmConf.setPush(!alarmConf.isPush());
            HttpMethods.getInstance().set_alarm_confs(new Observer<SBaseResponse>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(SBaseResponse response) {
                    // On success the whole set is fetched again, so the screen shows the server's
                    // state rather than only the local flip.
                    if (response.SafetyResultSuccess()) {
                        getWarnRanks();
                        Helper.showMsg(AlarmConfigActivity.this.getApplication(), "设置成功");
                    } else {
                        // Flips the flag back to undo the change made before sending; for example,
                        // true became false before the request and is set to true again here.
                        alarmConf.setPush(!alarmConf.isPush());
                        Helper.showMsg(AlarmConfigActivity.this.getApplication(), "设置失败");
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Revert the local toggle when the request fails
                    alarmConf.setPush(!alarmConf.isPush());
                }

                @Override
                public void onComplete() {
                }
            }, alarmConf);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initview attaches adapters to its list views and before
        // getWarnRanks delivers results to those adapters.
        alarmConfigBinding = DataBindingUtil.setContentView(this, R.layout.activity_alarm_config);
        initData();
        initview();
        getWarnRanks();
    }

    @Override
    protected void onDestroy() {
        // Disposing the pending fetch keeps its observer from being called after the activity is
        // gone.
        if (mWarnRanksDisposable != null) {
            mWarnRanksDisposable.dispose();
        }
        hideProgressDialog();
        super.onDestroy();
    }

    private void initData() {

    }

    private void initview() {
        findViewById(R.id.imgLeftBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter1 = new AlarmConfigAdapter(this, list_buguifan);
        adapter2 = new AlarmConfigAdapter(this, list_adas);
        adapter3 = new AlarmConfigAdapter(this, list_terminal);
        adapter4 = new AlarmConfigAdapter(this, list_plaform);
        adapter5 = new AlarmConfigAdapter(this, list_Blind);
        adapter6 = new AlarmConfigAdapter(this, list_temperature);
        adapter1.setOnItemClickListener(mOnItemClicListener);
        adapter2.setOnItemClickListener(mOnItemClicListener);
        adapter3.setOnItemClickListener(mOnItemClicListener);
        adapter4.setOnItemClickListener(mOnItemClicListener);
        adapter5.setOnItemClickListener(mOnItemClicListener);
        adapter6.setOnItemClickListener(mOnItemClicListener);
        alarmConfigBinding.listviewBuguifan.setAdapter(adapter1);
        alarmConfigBinding.listviewAdas.setAdapter(adapter2);
        alarmConfigBinding.listviewTerminal.setAdapter(adapter3);
        alarmConfigBinding.listviewPlaform.setAdapter(adapter4);
        alarmConfigBinding.listviewBlind.setAdapter(adapter5);
        alarmConfigBinding.listviewTemperature.setAdapter(adapter6);
    }

    /**
     * The dialog is created once and reused for later fetches; touching outside it does not close
     * it.
     */
    private void initLoadingProgress() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage("加载中. . .");
        mProgressDialog.show();
    }

    private void hideProgressDialog() {
        // Checking isShowing lets onError, onComplete and onDestroy all call this whether or not a
        // dialog is up.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * One observer serves every fetch, so each new subscription replaces mWarnRanksDisposable.
     */
    private Observer<List<AlarmConf>> warnRanksobserver = new Observer<List<AlarmConf>>() {
        @Override
        public void onSubscribe(Disposable d) {
            mWarnRanksDisposable = d;
        }

        @Override
        public void onNext(List<AlarmConf> list) {
            // A null list leaves the groups and adapters as they were.
            if (list != null) {

                // Clearing first keeps a refetch from appending duplicates to the entries already
                // shown.
                list_buguifan.clear();
                list_adas.clear();
                list_terminal.clear();
                list_plaform.clear();
                list_Blind.clear();
                list_temperature.clear();
                // Sort the configs into groups by alarm type code
                for (int i = 0; i < list.size(); i++) {
                    // Codes are tested in this order and the first one contained wins: a dic
                    // holding both ALAS0006 and ALAS0001 goes only to list_buguifan, and one
                    // holding none of the six codes is dropped.
                    if (list.get(i).getAlarmTypeDic().contains("ALAS0006")) {
                        list_buguifan.add(list.get(i));
                    } else if (list.get(i).getAlarmTypeDic().contains("ALAS0001")) {
                        list_adas.add(list.get(i));
                    } else if (list.get(i).getAlarmTypeDic().contains("ALAS0002")) {
                        list_terminal.add(list.get(i));
                    } else if (list.get(i).getAlarmTypeDic().contains("ALAS0004")) {
                        list_plaform.add(list.get(i));
                    }else if (list.get(i).getAlarmTypeDic().contains("ALAS0007")) {
                        list_Blind.add(list.get(i));
                    }else if (list.get(i).getAlarmTypeDic().contains("ALAS0008")) {
                        list_temperature.add(list.get(i));
                    }
                }

                adapter1.setList(list_buguifan);
                adapter2.setList(list_adas);
                adapter3.setList(list_terminal);
                adapter4.setList(list_plaform);
                adapter5.setList(list_Blind);
                adapter6.setList(list_temperature);
            }
        }

        @Override
        public void onError(Throwable e) {
            // A failed fetch only closes the dialog; the groups keep their previous contents.
            hideProgressDialog();
        }

        @Override
        public void onComplete() {
            hideProgressDialog();
        }
    };

    private void getWarnRanks() {
        // When offline, no dialog is shown and no request is made, so the lists keep what they
        // had.
        if (NetworkUtils.isConnected(AlarmConfigActivity.this)) {
            initLoadingProgress();
            HttpMethods.getInstance().getAlarm_confs(warnRanksobserver);
        }
    }
}
