/*
 * Lets the user pick which alarm types to filter by and returns the picked codes to the calling
 * screen. Seven groups are shown: a fixed group of four ALAS0009 entries built locally, and six
 * groups filled from a server response by matching substrings of each alarm code. Every tap on an
 * item or a group header toggles the item's select flag and also adds it to or removes it from
 * mSelectSet, which is the one source used when building the result. Selecting anything in the six
 * common groups clears the ALAS0009 group, and selecting in the ALAS0009 group clears all six
 * common groups, so the two sides never hold selections at the same time. The confirm button joins
 * the selected codes with commas into the "BehaviorTypes" extra, or sends an empty string when the
 * selection count equals the size of the six common groups.
 */
package com.milenix.its.shipper.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.milenix.its.shipper.R;
import com.milenix.its.shipper.adapter.AlarmTypeAdapter;
import com.milenix.its.shipper.bean.AlarmConf;
import com.milenix.its.shipper.databinding.ActivityAlarmFilterBinding;
import com.milenix.its.shipper.http.HttpMethods;
import com.milenix.its.shipper.utils.CommonUtil;
import com.milenix.its.shipper.utils.Helper;
import com.milenix.its.shipper.utils.NetworkUtils;
import com.milenix.its.shipper.viewbinder.OnItemClickListener;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class AlarmFilterActivity extends AppCompatActivity {

    /**
     * Created lazily by initLoadingProgress and kept for reuse; hideProgressDialog only dismisses
     * it, so it is never set back to null.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Captured in onSubscribe so onDestroy can cancel the alarm request before the observer
     * touches views of a finished screen.
     */
    private Disposable mWarnRanksDisposable;
    /**
     * Holds the four fixed ALAS0009 entries from initData; the server response never adds to or
     * clears this list.
     */
    private List<AlarmConf> list_ABEType = new ArrayList<>();
    private List<AlarmConf> list_buguifan = new ArrayList<>();
    private List<AlarmConf> list_adas = new ArrayList<>();
    private List<AlarmConf> list_terminal = new ArrayList<>();
    private List<AlarmConf> list_plaform = new ArrayList<>();
    private List<AlarmConf> list_Blind = new ArrayList<>();
    private List<AlarmConf> list_temperature = new ArrayList<>();
    private ActivityAlarmFilterBinding alarmConfigBinding;
    private AlarmTypeAdapter adapter1, adapter2, adapter3, adapter4, adapter5, adapter6, adapter7;
    /**
     * Codes that start out selected, parsed in onCreate from the "ABEType" extra, or from
     * "AlarmTypes" when that one is empty.
     */
    List<String> alarmsList = new ArrayList<>();
    /**
     * Every selected AlarmConf across all seven groups; each select flag change below is paired
     * with an add or remove here, and the confirm handler reads only this set.
     */
    private Set<AlarmConf> mSelectSet = new HashSet<>();
    /**
     * Shared by all seven adapters; the group a tapped item belongs to is worked out again from
     * its code rather than from the adapter it came from.
     */
    private OnItemClickListener mOnItemClicListener = new OnItemClickListener() {
        @Override
        public void OnItemClick(View v, Object obj, int position) {
            // Only taps on the type label toggle selection; taps on other views of the row are
            // ignored.
            if (v.getId() == R.id.tv_alamType) {
                AlarmConf alarmConf = (AlarmConf) obj;
                // The flag is flipped first, so the branch below sees the new state: a selected
                // item is added to the set and a deselected one is removed.
                alarmConf.setSelect(!alarmConf.isSelect());
                if (alarmConf.isSelect()) {
                    mSelectSet.add(alarmConf);
                } else {
                    if (mSelectSet.contains(alarmConf)) {
                        mSelectSet.remove(alarmConf);
                    }
                }
                // The substring tests run in the same order as the grouping in onNext, so an item
                // is restyled with the same group it was filed into.
                if (alarmConf.getAlarmTypeDic().contains("ALAS0006")) {
                    // The ALAS0009 group is cleared on any tap in a common group, including a tap
                    // that deselects, so touching a common item always leaves the ALAS0009 group
                    // empty.
                    unCheckAEBalarm(list_ABEType, alarmConfigBinding.tvAebCount, adapter7);
                    SelectJudge(list_buguifan, alarmConfigBinding.tvBuguifanCount);
                    adapter1.notifyDataSetChanged();
                } else if (alarmConf.getAlarmTypeDic().contains("ALAS0001")) {
                    unCheckAEBalarm(list_ABEType, alarmConfigBinding.tvAebCount,adapter7);
                    SelectJudge(list_adas, alarmConfigBinding.tvAdasCount);
                    adapter2.notifyDataSetChanged();
                } else if (alarmConf.getAlarmTypeDic().contains("ALAS0002")) {
                    unCheckAEBalarm(list_ABEType, alarmConfigBinding.tvAebCount,adapter7);
                    SelectJudge(list_terminal, alarmConfigBinding.tvTerminalCount);
                    adapter3.notifyDataSetChanged();
                } else if (alarmConf.getAlarmTypeDic().contains("ALAS0004")) {
                    unCheckAEBalarm(list_ABEType, alarmConfigBinding.tvAebCount,adapter7);
                    SelectJudge(list_plaform, alarmConfigBinding.tvPlaformCount);
                    adapter4.notifyDataSetChanged();
                } else if (alarmConf.getAlarmTypeDic().contains("ALAS0007")) {
                    unCheckAEBalarm(list_ABEType, alarmConfigBinding.tvAebCount,adapter7);
                    SelectJudge(list_Blind, alarmConfigBinding.tvBlindCount);
                    adapter5.notifyDataSetChanged();
                } else if (alarmConf.getAlarmTypeDic().contains("ALAS0008")) {
                    unCheckAEBalarm(list_ABEType, alarmConfigBinding.tvAebCount,adapter7);
                    SelectJudge(list_temperature, alarmConfigBinding.tvTemperatureCount);
                    adapter6.notifyDataSetChanged();
                } else if(alarmConf.getAlarmTypeDic().contains("ALAS0009")){//AEB预警与其他预警互斥
                    // Tapping an ALAS0009 item clears every common group, even when the tap
                    // deselects it.
                    unCheckAllCommonAlram();
                    SelectJudge(list_ABEType, alarmConfigBinding.tvAebCount);
                    adapter7.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void OnItemClick(View v, int position) {

        }
    };

    /**
     * Receives the alarm configuration list that getWarnRanks requests; onNext fills the six
     * common groups and resets their adapters, which is why the adapters must exist before the
     * request starts.
     */
    private Observer<List<AlarmConf>> warnRanksobserver = new Observer<List<AlarmConf>>() {
        @Override
        public void onSubscribe(Disposable d) {
            mWarnRanksDisposable = d;
        }

        @Override
        public void onNext(List<AlarmConf> alarmConfs) {
            // A null list leaves the groups as they were.
            if (alarmConfs != null) {
                // The six common lists are cleared before they are refilled, so a repeated
                // emission does not duplicate rows; list_ABEType is left untouched.
                list_buguifan.clear();
                list_adas.clear();
                list_terminal.clear();
                list_plaform.clear();
                list_Blind.clear();
                list_temperature.clear();
                for (int i = 0; i < alarmConfs.size(); i++) {
                    AlarmConf alarmConf = alarmConfs.get(i);
                    // An empty alarmsList selects every returned item. Otherwise only exact code
                    // matches are selected: with alarmsList ["X_ALAS0001"], only the returned item
                    // whose code is exactly "X_ALAS0001" starts selected.
                    if (alarmsList.contains(alarmConf.getAlarmTypeDic()) || alarmsList == null || alarmsList.size() == 0) {
                        alarmConf.setSelect(true);
                        mSelectSet.add(alarmConf);
                    }

                    // Grouping uses contains, so a code lands in the first group whose marker
                    // appears anywhere in it; a code matching none of the six markers is not shown
                    // in any list.
                    if (alarmConf.getAlarmTypeDic().contains("ALAS0006")) {
                        list_buguifan.add(alarmConf);
                    } else if (alarmConf.getAlarmTypeDic().contains("ALAS0001")) {
                        list_adas.add(alarmConf);
                    } else if (alarmConf.getAlarmTypeDic().contains("ALAS0002")) {
                        list_terminal.add(alarmConf);
                    } else if (alarmConf.getAlarmTypeDic().contains("ALAS0004")) {
                        list_plaform.add(alarmConf);
                    } else if (alarmConf.getAlarmTypeDic().contains("ALAS0007")) {
                        list_Blind.add(alarmConf);
                    } else if (alarmConf.getAlarmTypeDic().contains("ALAS0008")) {
                        list_temperature.add(alarmConf);
                    }
                }
                //判断预警信息是否是选中状态
                SelectJudge(list_buguifan, alarmConfigBinding.tvBuguifanCount);
                // Restyles each header from the new select flags; SelectJudge leaves the header of
                // an empty group unchanged.
                SelectJudge(list_adas, alarmConfigBinding.tvAdasCount);
                SelectJudge(list_terminal, alarmConfigBinding.tvTerminalCount);
                SelectJudge(list_plaform, alarmConfigBinding.tvPlaformCount);
                SelectJudge(list_Blind, alarmConfigBinding.tvBlindCount);
                SelectJudge(list_temperature, alarmConfigBinding.tvTemperatureCount);

                // setList hands the refilled lists to the adapters, which were built over these
                // same list objects in initview.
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
            // On failure the dialog is dismissed and a load-failed message is shown; the groups
            // keep whatever they held before.
            hideProgressDialog();
            Helper.showMsg(AlarmFilterActivity.this, "加载失败");
        }

        @Override
        public void onComplete() {
            // The dialog is hidden on completion as well as in onError.
            hideProgressDialog();
        }
    };

    /**
     * Styles a group header as highlighted when every item in the group is selected, and grey
     * otherwise; a null or empty group keeps its current style, because IsAllSelect would report
     * false for it.
     */
    private void SelectJudge(List<AlarmConf> listType, TextView tv_view) {
        if (listType != null && listType.size() > 0) {
            if (IsAllSelect(listType)) {
                tv_view.setBackgroundResource(R.drawable.bg_select_behavior_type_corner);
                tv_view.setTextColor(getResources().getColor(R.color.blue_1DA7FF));
            } else {
                tv_view.setTextColor(getResources().getColor(R.color.black666666));
                tv_view.setBackgroundResource(R.drawable.bg_gray_round_warn_corner);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initData, which styles tvAebCount, and before initview.
        alarmConfigBinding = DataBindingUtil.setContentView(this, R.layout.activity_alarm_filter);
        String AlarmTypes = getIntent().getStringExtra("AlarmTypes");
        String ABEType = getIntent().getStringExtra("ABEType");
        // A non-empty ABEType extra takes priority, and AlarmTypes is then ignored completely.
        if (!TextUtils.isEmpty(ABEType)){
            alarmsList = CommonUtil.Arrays2List(ABEType);
        }else{
            alarmsList = CommonUtil.Arrays2List(AlarmTypes);
        }
        // Order matters: initData needs alarmsList, initview builds the adapters over the lists,
        // and getWarnRanks comes last because onNext calls setList on adapters one to six.
        initData();
        initview();
        getWarnRanks();
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending request so onNext and onError cannot run after the activity is gone.
        if (mWarnRanksDisposable != null) {
            mWarnRanksDisposable.dispose();
        }
        // Dismissing here keeps a still-showing dialog from outliving its window.
        hideProgressDialog();
        super.onDestroy();
    }

    /**
     * Builds the four ALAS0009 entries in a fixed order and preselects those whose full code
     * appears in alarmsList. Unlike onNext, an empty alarmsList selects none of them.
     */
    private void initData() {
        AlarmConf alarmconf = new AlarmConf("ALAT0106_ALAS0009", "动态紧急预警");
        if (alarmsList.contains(alarmconf.getAlarmTypeDic())){
            alarmconf.setSelect(true);
            mSelectSet.add(alarmconf);
        }
        list_ABEType.add(alarmconf);

        AlarmConf alarmconf1 = new AlarmConf("ALAT0107_ALAS0009", "动态预预警");
        if (alarmsList.contains(alarmconf1.getAlarmTypeDic())){
            alarmconf1.setSelect(true);
            mSelectSet.add(alarmconf1);
        }
        list_ABEType.add(alarmconf1);

        AlarmConf alarmconf2 = new AlarmConf("ALAT0108_ALAS0009", "静态紧急预警");
        if (alarmsList.contains(alarmconf2.getAlarmTypeDic())){
            alarmconf2.setSelect(true);
            mSelectSet.add(alarmconf2);
        }
        list_ABEType.add(alarmconf2);

        AlarmConf alarmconf3 = new AlarmConf("ALAT0109_ALAS0009", "静态预预警");
        if (alarmsList.contains(alarmconf3.getAlarmTypeDic())){
            alarmconf3.setSelect(true);
            mSelectSet.add(alarmconf3);
        }
        list_ABEType.add(alarmconf3);
        // Highlights the ALAS0009 header only when all four entries were preselected.
        SelectJudge(list_ABEType, alarmConfigBinding.tvAebCount);
    }

    private void initview() {
        findViewById(R.id.imgLeftBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Each adapter wraps one of the list fields, so in-place changes to those lists appear
        // after notifyDataSetChanged.
        adapter1 = new AlarmTypeAdapter(this, list_buguifan);
        adapter2 = new AlarmTypeAdapter(this, list_adas);
        adapter3 = new AlarmTypeAdapter(this, list_terminal);
        adapter4 = new AlarmTypeAdapter(this, list_plaform);
        adapter5 = new AlarmTypeAdapter(this, list_Blind);
        adapter6 = new AlarmTypeAdapter(this, list_temperature);
        adapter7 = new AlarmTypeAdapter(this, list_ABEType);
        alarmConfigBinding.listviewBuguifan.setAdapter(adapter1);

        // The listener is attached to all seven adapters, and its branches decide which group to
        // restyle.
        adapter1.setOnItemClickListener(mOnItemClicListener);
        adapter2.setOnItemClickListener(mOnItemClicListener);
        adapter3.setOnItemClickListener(mOnItemClicListener);
        adapter4.setOnItemClickListener(mOnItemClicListener);
        adapter5.setOnItemClickListener(mOnItemClicListener);
        adapter6.setOnItemClickListener(mOnItemClicListener);
        adapter7.setOnItemClickListener(mOnItemClicListener);
        alarmConfigBinding.listviewAdas.setAdapter(adapter2);
        alarmConfigBinding.listviewTerminal.setAdapter(adapter3);
        alarmConfigBinding.listviewPlaform.setAdapter(adapter4);
        alarmConfigBinding.listviewBlind.setAdapter(adapter5);
        alarmConfigBinding.listviewTemperature.setAdapter(adapter6);
        alarmConfigBinding.listviewAEB.setAdapter(adapter7);
        alarmConfigBinding.tvAdasCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ALAS0009 group is cleared only when this header click is about to select the
                // whole group, that is when the group has items and not all of them are selected.
                // A click that deselects everything leaves the ALAS0009 group as it is.
                if (list_adas.size() > 0 && !IsAllSelect(list_adas)){
                    unCheckAEBalarm(list_ABEType, alarmConfigBinding.tvAebCount,adapter7);
                }
                // SelectAll toggles the whole group: all selected becomes none selected, and
                // anything else becomes all selected.
                SelectAll(list_adas, alarmConfigBinding.tvAdasCount);
                adapter2.notifyDataSetChanged();

            }
        });
        alarmConfigBinding.tvBuguifanCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (list_buguifan.size() > 0 && !IsAllSelect(list_buguifan)){
                    unCheckAEBalarm(list_ABEType, alarmConfigBinding.tvAebCount,adapter7);
                }
                SelectAll(list_buguifan, alarmConfigBinding.tvBuguifanCount);
                adapter1.notifyDataSetChanged();
            }
        });
        alarmConfigBinding.tvTerminalCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (list_terminal.size() > 0 && !IsAllSelect(list_terminal)){
                    unCheckAEBalarm(list_ABEType, alarmConfigBinding.tvAebCount,adapter7);
                }
                SelectAll(list_terminal, alarmConfigBinding.tvTerminalCount);
                adapter3.notifyDataSetChanged();
            }
        });
        alarmConfigBinding.tvPlaformCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (list_plaform.size() > 0 && !IsAllSelect(list_plaform)){
                    unCheckAEBalarm(list_ABEType, alarmConfigBinding.tvAebCount,adapter7);
                }
                SelectAll(list_plaform, alarmConfigBinding.tvPlaformCount);
                adapter4.notifyDataSetChanged();
            }
        });
        alarmConfigBinding.tvBlindCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (list_Blind.size() > 0 && !IsAllSelect(list_Blind)){
                    unCheckAEBalarm(list_ABEType, alarmConfigBinding.tvAebCount,adapter7);
                }
                SelectAll(list_Blind, alarmConfigBinding.tvBlindCount);
                adapter5.notifyDataSetChanged();
            }
        });
        alarmConfigBinding.tvTemperatureCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (list_temperature.size() > 0 && !IsAllSelect(list_temperature)){
                    unCheckAEBalarm(list_ABEType, alarmConfigBinding.tvAebCount,adapter7);
                }
                SelectAll(list_temperature, alarmConfigBinding.tvTemperatureCount);
                adapter6.notifyDataSetChanged();
            }
        });
        alarmConfigBinding.tvAebCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ALAS0009 group always has its four entries, so no size check is needed here;
                // when the click will select all four, the common groups are cleared first.
                if (!IsAllSelect(list_ABEType)){
                    unCheckAllCommonAlram();
                }
                SelectAll(list_ABEType, alarmConfigBinding.tvAebCount);
                adapter7.notifyDataSetChanged();
            }
        });
        // throttleFirst passes the first click and drops further clicks for one second, so a quick
        // double tap cannot run the confirm logic twice.
        RxView.clicks(alarmConfigBinding.tvSure)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        // With nothing selected, a prompt is shown and the screen stays open.
                        if (mSelectSet.size() == 0) {
                            Helper.showMsg(AlarmFilterActivity.this, "请至少选一种类型");
                            return;
                        }

                        String alarmFilter = null;
                        StringBuffer buffer = new StringBuffer();
                        Intent intent = getIntent();
                        if (mSelectSet != null && mSelectSet.size() > 0) {
                            // HashSet iteration order does not follow the order of selection, so
                            // the codes in the result can appear in any order.
                            for (AlarmConf filterAlarm : mSelectSet) {
                                String temp = filterAlarm.getAlarmTypeDic();
                                buffer.append(temp + ",");
                            }
                            alarmFilter = buffer.toString();
                            // Only the count is compared, against the sizes of all six groups.
                            // When it matches, an empty string is returned instead of listing
                            // every code.
                            if(mSelectSet.size()==list_adas.size()+list_buguifan.size()+list_plaform.size()+list_terminal.size()+list_Blind.size()+list_temperature.size()){
                                intent.putExtra("BehaviorTypes","");
                            }else{
                                // Each code was followed by a comma, so the last character is
                                // dropped; for the codes "A" and "B" the buffer "A,B," becomes
                                // "A,B".
                                intent.putExtra("BehaviorTypes", alarmFilter.substring(0,alarmFilter.length()-1));
                            }
                        }
                        // -1 is Activity.RESULT_OK. The returned intent is the one that started
                        // this screen, so its original extras travel back with "BehaviorTypes".
                        setResult(-1, intent);
                        finish();
                    }
                });
    }

    /**
     * Clears one group and redraws its list; it is used for the ALAS0009 group whenever a common
     * group gains a selection.
     */
    private void unCheckAEBalarm(List<AlarmConf> alarmConf, TextView tvCount,AlarmTypeAdapter adapter) {
        unSelectAll(alarmConf, tvCount);
        adapter.notifyDataSetChanged();
    }

    /**
     * Clears all six common groups and redraws each list, so nothing but ALAS0009 entries can stay
     * in mSelectSet.
     */
    private void unCheckAllCommonAlram(){
        //点击全部AEB预警时，把其他行为预警的选中状态取消
        unSelectAll(list_adas, alarmConfigBinding.tvAdasCount);
        adapter2.notifyDataSetChanged();

        unSelectAll(list_buguifan, alarmConfigBinding.tvBuguifanCount);
        adapter1.notifyDataSetChanged();

        unSelectAll(list_terminal, alarmConfigBinding.tvTerminalCount);
        adapter3.notifyDataSetChanged();

        unSelectAll(list_plaform, alarmConfigBinding.tvPlaformCount);
        adapter4.notifyDataSetChanged();

        unSelectAll(list_Blind, alarmConfigBinding.tvBlindCount);
        adapter5.notifyDataSetChanged();

        unSelectAll(list_temperature, alarmConfigBinding.tvTemperatureCount);
        adapter6.notifyDataSetChanged();
    }

    /**
     * Unlike SelectAll, this always deselects and greys the header, even for an empty list.
     */
    private void unSelectAll(List<AlarmConf> list, TextView tv_View) {
        for (AlarmConf config : list) {
            config.setSelect(false);
            mSelectSet.remove(config);
        }
        tv_View.setBackgroundResource(R.drawable.bg_gray_round_warn_corner);
        tv_View.setTextColor(getResources().getColor(R.color.black666666));

    }

    /*全选与全不选切换*/
    private void SelectAll(List<AlarmConf> list, TextView tv_View) {
        // An empty or null group is left alone, including its header style.
        if (list != null && list.size() > 0) {
            // When the group is fully selected the click clears it; in every other case, even with
            // only some items selected, it selects all. For three items with one selected, the
            // click selects all three.
            if (IsAllSelect(list)) {
                for (AlarmConf config : list) {
                    config.setSelect(false);
                    mSelectSet.remove(config);
                }
                tv_View.setBackgroundResource(R.drawable.bg_gray_round_warn_corner);
                tv_View.setTextColor(getResources().getColor(R.color.black666666));
            } else {
                for (AlarmConf config : list) {
                    config.setSelect(true);
                    mSelectSet.add(config);
                }
                tv_View.setBackgroundResource(R.drawable.bg_select_behavior_type_corner);
                tv_View.setTextColor(getResources().getColor(R.color.blue_1DA7FF));
            }
        }
    }
    /*判断是否全选中*/
    private boolean IsAllSelect(List<AlarmConf> list) {
        // Counts the selected items and compares the count with the size; a null or empty list
        // gives false, so an empty group never counts as all selected.
        if (list != null && list.size() > 0) {
            int selectCount = 0;
            for (AlarmConf config : list) {
                if (config.isSelect()) {
                    selectCount++;
                }
            }
            if (selectCount == list.size()) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Shows a blocking loading dialog that a touch outside cannot cancel.
     */
    private void initLoadingProgress() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        // Settings are applied on every call, so reusing the dialog keeps the same behavior.
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage("加载中. . .");
        mProgressDialog.show();
    }

    /**
     * The isShowing check makes repeated calls harmless, such as onComplete followed by onDestroy.
     */
    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Requests the alarm configuration list and shows the loading dialog while it runs.
     */
    private void getWarnRanks() {
        // With no connection, no request is made and no message is shown, so only the ALAS0009
        // group has items and the six common groups stay empty.
        if (NetworkUtils.isConnected(this)) {
            initLoadingProgress();
            HttpMethods.getInstance().getAlarm_confs(warnRanksobserver);
        }
    }
}
