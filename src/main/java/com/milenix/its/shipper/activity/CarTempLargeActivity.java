/*
 * Shows one vehicle's temperature and speed history for a chosen time span as a chart with a
 * toggleable legend. The car id, car number, time span and the on/off state of the five series
 * arrive in the launching intent. Creation binds the time span and immediately requests records
 * through HttpMethods, showing a progress dialog until carTemperatureObserver answers. A non-empty
 * answer is reversed in place, kept in records and drawn by initChart, which later legend taps
 * reuse without a new request. Going back with the home button returns the car, time span and
 * legend state to the caller as the result.
 */
package com.milenix.its.shipper.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.milenix.its.shipper.R;
import com.milenix.its.shipper.bean.CarTempInfo;
import com.milenix.its.shipper.bean.CarTemperature;
import com.milenix.its.shipper.bean.SelectTime;
import com.milenix.its.shipper.databinding.ActivityCarTempertureLargeBinding;
import com.milenix.its.shipper.databinding.LayoutHeaderviewCarTemperatureBinding;
import com.milenix.its.shipper.http.HttpMethods;
import com.milenix.its.shipper.utils.DateHelper;
import com.milenix.its.shipper.utils.Helper;
import com.milenix.its.shipper.utils.MPLineChartManager;
import com.milenix.its.shipper.utils.NetworkUtils;
import com.milenix.its.shipper.view.chart.TemperatureChartView;
import com.milenix.its.shipper.viewbinder.OnItemClickListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class CarTempLargeActivity extends AppCompatActivity implements View.OnClickListener, OnRefreshListener, OnLoadmoreListener {
    private ActivityCarTempertureLargeBinding binding;

    private LayoutHeaderviewCarTemperatureBinding dataBinding;
    SelectTime selectTime;
    TimePickerView pvTime;
    /**
     * Last list received in onNext, already reversed; the chart tap listeners and HideOrShowLine
     * read this same list, so it must not be swapped for a different order.
     */
    private List<CarTemperature> records;
    MPLineChartManager lineChartManager;
    /**
     * Initial on/off state of the four temperature series and the speed series, read from the
     * intent with a default of true.
     */
    private boolean line1;
    private boolean line2;
    private boolean line3;
    private boolean line4;
    private boolean line5;
    boolean isLANDSCAPE = false;
    private OnItemClickListener mItemClickListener = new OnItemClickListener() {
        @Override
        public void OnItemClick(View view, int position) {

        }

        @Override
        public void OnItemClick(View view, Object obj, int position) {


        }
    };
    private String carId = "";
    private String carNo = "";
    /**
     * Subscription handle captured in the observer's onSubscribe, used only by cancelRequest.
     */
    Disposable disposable;
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_car_temperture_large);
        Intent intent = getIntent();
        carId = intent.getStringExtra("carId");
        carNo = intent.getStringExtra("carNo");
        // selectTime is dereferenced later for startTime and endTime, so the caller must always
        // send it.
        selectTime = (SelectTime) intent.getSerializableExtra("selectTime");
        // A missing extra defaults to true, so a series is only hidden when the caller sends false
        // explicitly.
        line1 = intent.getBooleanExtra("line1", true);
        line2 = intent.getBooleanExtra("line2", true);
        line3 = intent.getBooleanExtra("line3", true);
        line4 = intent.getBooleanExtra("line4", true);
        line5 = intent.getBooleanExtra("line5", true);

        initView();

    }

    private void initView() {
        initToobar();
        initSelectTime();
        binding.tvStartTime.setOnClickListener(this);
        binding.tvEndTime.setOnClickListener(this);
        binding.tvQuery.setOnClickListener(this);
        binding.tvChangeCar.setOnClickListener(this);
        binding.ivChangeCar.setOnClickListener(this);
        binding.ivScreenChange.setOnClickListener(this);
        binding.tvLine1.setOnClickListener(this);
        binding.tvLine2.setOnClickListener(this);
        binding.tvLine3.setOnClickListener(this);
        binding.tvLine4.setOnClickListener(this);
        binding.tvLine5.setOnClickListener(this);
        // Every legend item starts selected so that the HideOrShowLine calls below, which toggle,
        // turn off exactly the series the intent marked false.
        binding.tvLine1.setSelected(true);
        binding.tvLine2.setSelected(true);
        binding.tvLine3.setSelected(true);
        binding.tvLine4.setSelected(true);
        binding.tvLine5.setSelected(true);
        if (!line1) {
            HideOrShowLine(binding.tvLine1, binding.ivLine1, R.drawable.bg_line1);
        }
        if (!line2) {
            HideOrShowLine(binding.tvLine2, binding.ivLine2, R.drawable.bg_line2);
        }
        if (!line3) {
            HideOrShowLine(binding.tvLine3, binding.ivLine3, R.drawable.bg_line3);
        }
        if (!line4) {
            HideOrShowLine(binding.tvLine4, binding.ivLine4, R.drawable.bg_line4);
        }
        if (!line5) {
            HideOrShowLine(binding.tvLine5, binding.ivLine5, R.drawable.bg_line5);
        }

    }


    private void initSelectTime() {
        // Rebinds selectTime to the layout so the start and end time views show the values from
        // the intent.
        binding.setVariable(23, selectTime);
        // The refresh layout argument is never read by onRefresh, so null is accepted; this starts
        // the first load right after the views are set up.
        onRefresh(null);
    }

    private void initLineChart(List<CarTemperature> records) {
        List<String> label = new ArrayList<>();
        List<Double> l1 = new ArrayList<>();
        List<Double> l2 = new ArrayList<>();
        List<Double> l3 = new ArrayList<>();
        List<Double> l4 = new ArrayList<>();
        List<Double> s = new ArrayList<>();

        if (lineChartManager == null) {
            lineChartManager = new MPLineChartManager(binding.lineChart);
        }

    }

    /**
     * Rebuilds every series from records and redraws the chart, then sets legend and line
     * visibility from how many values are usable. It is called on each non-empty response and on
     * each legend toggle.
     */
    private void initChart(final List<CarTemperature> records) {
        List<String> label = new ArrayList<>();
        List<Double> l1 = new ArrayList<>();
        List<Double> l2 = new ArrayList<>();
        List<Double> l3 = new ArrayList<>();
        List<Double> l4 = new ArrayList<>();
        List<Double> s = new ArrayList<>();
        // Spacing between x-axis labels so roughly five to six appear; for 3 records size/5 is 0,
        // so max lifts it to 1 and every point is labelled.
        int count = Math.max(1, records.size() / 5);
        // -70 is treated as "no reading"; a series whose every value is -70 has its legend hidden
        // further down.
        int hide1 = 0;  //1,2,3,4号温度为-70的记录数
        int hide2 = 0;
        int hide3 = 0;
        int hide4 = 0;
        int labelIndex = 0;
        for (int i = 0; i < records.size(); i++) {
            CarTemperature record = records.get(i);
            // With 10 records count is 2, so labels go at 0, 2, 4, 6 and 8, leaving labelIndex at
            // 5; the last index 9 then also gets a label. With 23 records count is 4 and
            // labelIndex reaches 6 before the end, so the last point gets none.
            if (i % count == 0 || (i == records.size() - 1 && labelIndex == 5)) {
                labelIndex++;
                // Drops the first five characters of the record time to shorten the label; strings
                // of five characters or fewer, and empty ones, are used unchanged.
                if (!TextUtils.isEmpty(record.getRecordTime()) && record.getRecordTime().length() > 5) {
                    label.add(record.getRecordTime().substring(5, record.getRecordTime().length()));
                } else {
                    label.add(record.getRecordTime());
                }
            } else {
                // Empty labels keep label aligned one-to-one with the data points.
                label.add("");
            }
            s.add(record.getVelocity());
            double tempValue1 = record.getTempValue("1");
            double tempValue2 = record.getTempValue("2");
            double tempValue3 = record.getTempValue("3");
            double tempValue4 = record.getTempValue("4");

            if (tempValue1 == -70) {
                hide1++;
            }
            if (tempValue2 == -70) {
                hide2++;
            }
            if (tempValue3 == -70) {
                hide3++;
            }
            if (tempValue4 == -70) {
                hide4++;
            }
            l1.add(tempValue1);
            l2.add(tempValue2);
            l3.add(tempValue3);
            l4.add(tempValue4);
            record.getTempVals();
        }
        // Supplies the full record time for a tapped point; an index past the end of records
        // yields an empty string.
        binding.tChartView.setOnClickPointLabelListener(new TemperatureChartView.onClickPointLabelListener() {
            @Override
            public String getPointLabel(int index) {
                if (records.size() > index) {
                    CarTemperature carTemperature = records.get(index);
                    return carTemperature.getRecordTime();
                } else {
                    return "";
                }
            }
        });
        // On a tap inside the data, shows the indicator with that record's four temperatures and
        // speed and moves the vertical line to x; a tap outside hides both and returns null.
        binding.tChartView.setOnClickPointDataListener(new TemperatureChartView.onClickPointDataListener() {
            @Override
            public String ClickPosition(int index, float x, float y) {
                if (records.size() > index) {
                    binding.llIndicator.setVisibility(View.VISIBLE);
                    binding.line.setVisibility(View.VISIBLE);
                    CarTemperature carTemperature = records.get(index);
                    String recordTime = carTemperature.getRecordTime();
                    binding.tvTime.setText(recordTime);
                    binding.tvLine1Data.setText("1号温度:" + carTemperature.getTempValue("1") + "℃");
                    binding.tvLine2Data.setText("2号温度:" + carTemperature.getTempValue("2") + "℃");
                    binding.tvLine3Data.setText("3号温度:" + carTemperature.getTempValue("3") + "℃");
                    binding.tvLine4Data.setText("4号温度:" + carTemperature.getTempValue("4") + "℃");
                    binding.tvLine5Data.setText("速度:" + carTemperature.getVelocity() + "km/h");
                    binding.line.setX(x);
                    // Points in the right half put the indicator to the left of x so it stays on
                    // screen; with 10 records index 6 is past 5 and is shifted by the indicator's
                    // width.
                    if (index > records.size() / 2) {
                        binding.llIndicator.setX(x - binding.llIndicator.getWidth());
                    } else {
                        binding.llIndicator.setX(x);
                    }
                    return recordTime;
                } else {
                    binding.llIndicator.setVisibility(View.GONE);
                    binding.line.setVisibility(View.GONE);
                    return null;
                }
            }
        });
        // Clearing first means a deselected series is dropped from the redraw instead of remaining
        // from the previous one.
        binding.tChartView.clear();
        if (binding.tvLine1.isSelected()) {
            binding.tChartView.setLineData(l1, R.color.line1);
        }
        if (binding.tvLine2.isSelected()) {
            binding.tChartView.AddLineData( l2, R.color.line2);
        }
        if (binding.tvLine3.isSelected()) {
            binding.tChartView.AddLineData(l3, R.color.line3);
        }
        if (binding.tvLine4.isSelected()) {
            binding.tChartView.AddLineData(l4, R.color.line4);
        }
        if (binding.tvLine5.isSelected()) {
            binding.tChartView.setSpeedLineData(s, R.color.line5);
        }
        binding.tChartView.setBarLabels(label);
        binding.tChartView.updateChart();

        // A temperature legend entry is hidden only when all its values are -70; for 10 records
        // that are all -70 hide1 is 10, which is not below the size, so it becomes GONE.
        binding.ivLine1.setVisibility(l1.size() > hide1 ? View.VISIBLE : View.GONE);
        binding.tvLine1.setVisibility(l1.size() > hide1 ? View.VISIBLE : View.GONE);
        binding.ivLine2.setVisibility(l2.size() > hide2 ? View.VISIBLE : View.GONE);
        binding.tvLine2.setVisibility(l2.size() > hide2 ? View.VISIBLE : View.GONE);
        binding.ivLine3.setVisibility(l3.size() > hide3 ? View.VISIBLE : View.GONE);
        binding.tvLine3.setVisibility(l3.size() > hide3 ? View.VISIBLE : View.GONE);
        binding.ivLine4.setVisibility(l4.size() > hide4 ? View.VISIBLE : View.GONE);
        binding.tvLine4.setVisibility(l4.size() > hide4 ? View.VISIBLE : View.GONE);
        // The speed legend has no placeholder value, so it shows whenever any record exists.
        binding.ivLine5.setVisibility(s.size() > 0 ? View.VISIBLE : View.GONE);
        binding.tvLine5.setVisibility(s.size() > 0 ? View.VISIBLE : View.GONE);

        // The line views are visible only when their series is both selected and has at least one
        // usable value.
        binding.line1.setVisibility(binding.tvLine1.isSelected() && l1.size() > hide1 ? View.VISIBLE : View.GONE);
        binding.line2.setVisibility(binding.tvLine2.isSelected() && l2.size() > hide2 ? View.VISIBLE : View.GONE);
        binding.line3.setVisibility(binding.tvLine3.isSelected() && l3.size() > hide3 ? View.VISIBLE : View.GONE);
        binding.line4.setVisibility(binding.tvLine4.isSelected() && l4.size() > hide4 ? View.VISIBLE : View.GONE);
        binding.line5.setVisibility(binding.tvLine5.isSelected() && s.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Disposing the pending request stops the observer from touching the views after the
        // activity is gone; the progress dialog is dismissed for the same reason.
        cancelRequest();
        hideProgressDialog();
        super.onDestroy();
    }


    private void cancelRequest() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

    }

    private void initToobar() {
        binding.toolbar.setTitle("");
        binding.toolbarTitle.setText("车辆温度监控");
        setSupportActionBar(binding.toolbar);
    }

    /**
     * 返回事件
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The reply carries the current car, time span and legend selection so the caller can
        // restore them; result code 1 separates this exit from the -1 used by the change-car
        // button.
        if (item.getItemId() == android.R.id.home) {
            Intent intent = new Intent(this, CarGasLargeActivity.class);
            intent.putExtra("carId", carId);
            intent.putExtra("carNo", carNo);
            intent.putExtra("selectTime", selectTime);
            intent.putExtra("line1", binding.tvLine1.isSelected());
            intent.putExtra("line2", binding.tvLine2.isSelected());
            intent.putExtra("line3", binding.tvLine3.isSelected());
            intent.putExtra("line4", binding.tvLine4.isSelected());
            intent.putExtra("line5", binding.tvLine5.isSelected());
            setResult(1, intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens a bottom-anchored date and time picker starting at the current start or end time; the
     * chosen value is written back into selectTime and rebound, and no query is made until Query
     * is tapped.
     */
    private void ShowSelectStartTimeDialog(final boolean isStartTime) {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();//控件显示的日期
        if (isStartTime) {
            // The stored time strings must follow yyyy-MM-dd HH:mm:ss, the pattern used both to
            // parse them here and to check the span in onClick.
            selectedDate.setTime(DateHelper.stringToDate(selectTime.startTime, "yyyy-MM-dd HH:mm:ss"));
        } else {
            selectedDate.setTime(DateHelper.stringToDate(selectTime.endTime, "yyyy-MM-dd HH:mm:ss"));
        }
        Calendar startDate = Calendar.getInstance();//控件起始日期
        // Month is zero-based in Calendar, so this is 1 January 2018; the time of day stays as it
        // was when the Calendar was made.
        startDate.set(2018, 0, 1);
        Calendar endDate = Calendar.getInstance();//控件终止日期
        // The latest selectable moment is the current time, so no future time can be picked.
        endDate.setTime(DateHelper.stringToDate(DateHelper.getCurrentTime(), "yyyy-MM-dd HH:mm:ss"));


        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (isStartTime) {
                    selectTime.startTime = DateHelper.dateToStrLong(date);
                } else {
                    selectTime.endTime = DateHelper.dateToStrLong(date);
                }
                binding.setVariable(23, selectTime);
            }
        }).setType(new boolean[]{true, true, true, true, true, true})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleSize(20)
                .setTitleText(isStartTime ? "请选择起始时间" : "请选择结束时间")
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setTitleColor(Color.BLACK)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(true)//是否显示为对话框样式
                .build();

        Dialog mDialog = pvTime.getDialog();
        // The dialog is customised only when the builder produced one; its container is stretched
        // to full width and its window is anchored to the bottom with a slide animation.
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
        pvTime.show();
    }

    @Override
    public void onClick(View v) {
        if (v == binding.tvStartTime) {
            ShowSelectStartTimeDialog(true);
        } else if (v == binding.tvEndTime) {
            ShowSelectStartTimeDialog(false);
        } else if (v == binding.tvQuery) {
            // Checks the chosen span before loading: a magnitude of 3 or more is refused with a
            // message that at most 3 days of temperature data can be queried, and a positive
            // result is refused as a start after the end.
            double timeSepn = DateHelper.differentDaysByMillisecond(DateHelper.stringToDate(selectTime.endTime, "yyyy-MM-dd HH:mm:ss")
                    , DateHelper.stringToDate(selectTime.startTime, "yyyy-MM-dd HH:mm:ss"));
            if (Math.abs(timeSepn) >= 3) {
                Helper.showMsg(this, "最多只能查询3天温度数据");
                return;
            } else if (timeSepn > 0) {
                Helper.showMsg(this, "开始时间不能晚于结束时间");
                return;
            }
            onRefresh(null);
        } else if (v == binding.ivChangeCar || v == binding.tvChangeCar) {//切换车辆
            // -1 is the value of Activity.RESULT_OK, telling the caller that a different car
            // should be chosen.
            setResult(-1);
            finish();
        } else if (v == binding.ivScreenChange) {//切换窗口
            // Closes without setting a result, unlike the home button, so no state is passed back.
            finish();
        } else if (v == binding.tvLine1) {//第一条数据线
            HideOrShowLine(binding.tvLine1, binding.ivLine1, R.drawable.bg_line1);
        } else if (v == binding.tvLine2) {//第二条数据线
            HideOrShowLine(binding.tvLine2, binding.ivLine2, R.drawable.bg_line2);
        } else if (v == binding.tvLine3) {//第三条数据线
            HideOrShowLine(binding.tvLine3, binding.ivLine3, R.drawable.bg_line3);
        } else if (v == binding.tvLine4) {//第四条数据线
            HideOrShowLine(binding.tvLine4, binding.ivLine4, R.drawable.bg_line4);
        } else if (v == binding.tvLine5) {//第五条数据线
            HideOrShowLine(binding.tvLine5, binding.ivLine5, R.drawable.bg_line5);
        }
    }

    /**
     * Flips the selected state of one legend item and swaps its image and text colour to match;
     * the third argument is the drawable shown while selected. The chart is redrawn only if
     * records has data.
     */
    private void HideOrShowLine(TextView tvLine, ImageView ivLine, int bg_line1) {
        tvLine.setSelected(!tvLine.isSelected());
        if (!tvLine.isSelected()) {
            ivLine.setImageResource(R.drawable.s_light_gray_bg_corners);
            tvLine.setTextColor(getResources().getColor(R.color.unselect_car));
        } else {
            ivLine.setImageResource(bg_line1);
            tvLine.setTextColor(getResources().getColor(R.color.black666666));
        }
        if (records != null && records.size() > 0) {
            initChart(records);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A new progress dialog is created and shown on every refresh; it is dismissed in
        // finishFreshAndLoadMoreData when the request ends or cannot start.
        initLoadingProgress();
        getCarTemperatureRecords();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
    }

    private void initLoadingProgress() {
        // Touching outside the dialog does not close it, so the dialog stays up until the request
        // finishes.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage("加载中. . .");
        mProgressDialog.show();
    }

    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Receives the temperature response; the Disposable from onSubscribe is kept so onDestroy can
     * cancel the call.
     */
    private Observer<CarTempInfo> carTemperatureObserver = new Observer<CarTempInfo>() {
        @Override
        public void onSubscribe(Disposable d) {
            disposable = d;
        }

        @Override
        public void onNext(CarTempInfo carTempInfo) {
            // records is replaced before the checks, so an empty answer also replaces the list
            // used by legend toggles, which then skip redrawing.
            records = carTempInfo.getRecords();
            if (carTempInfo != null && records != null && records.size() > 0) {
                // Reverses the received order in place; later taps and toggles index into this
                // reversed list.
                Collections.reverse(records);
                initChart(records);
            } else {
                // With no records the chart is emptied and the tap indicator and its line are
                // hidden, so values from an earlier query do not linger.
                binding.tChartView.clear();
                binding.tChartView.setBarLabels(new ArrayList<String>());
                binding.tChartView.updateChart();
                binding.llIndicator.setVisibility(View.GONE);
                binding.line.setVisibility(View.GONE);
            }
            finishFreshAndLoadMoreData();
        }

        // On failure the loading dialog is closed and a message shown. The chart keeps whatever it
        // last showed.
        @Override
        public void onError(Throwable e) {
            finishFreshAndLoadMoreData();
            Helper.showMsg(CarTempLargeActivity.this, "数据加载失败");
        }

        @Override
        public void onComplete() {
        }
    };

    private void getCarTemperatureRecords() {
        // Without a connection no request is sent and only the progress dialog is closed, with no
        // message to the user.
        if (NetworkUtils.isConnected(this)) {
            HttpMethods.getInstance().getTemperatureRecords(carTemperatureObserver,
                    selectTime.startTime,
                    selectTime.endTime, carId);
        } else {
            finishFreshAndLoadMoreData();
        }
    }

    /**
     * Shared end step for success, failure and offline cases; its only work is dismissing the
     * progress dialog.
     */
    private void finishFreshAndLoadMoreData() {
        hideProgressDialog();
    }
}
