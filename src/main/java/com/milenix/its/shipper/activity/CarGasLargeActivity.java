/*
 * Charts one car's oil-sensor history over a chosen time span, with a zero baseline and three
 * series that can be switched on and off: oil level as a filled area, absolute mileage increment,
 * and speed. The launching intent supplies the car, the span and the starting toggles. initView
 * applies the toggles, and initSelectTime triggers the first load. Each load requests records over
 * the network; the observer caches them and rebuilds the chart, and HideOrShowLine redraws from
 * that cache. Tapping a point fills a floating indicator panel, and the home button hands the
 * current span and toggles back as result data.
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
import com.milenix.its.shipper.bean.CarOidInfo;
import com.milenix.its.shipper.bean.CarOil;
import com.milenix.its.shipper.bean.SelectTime;
import com.milenix.its.shipper.databinding.ActivityCarGasLargeBinding;
import com.milenix.its.shipper.databinding.LayoutHeaderviewCarTemperatureBinding;
import com.milenix.its.shipper.http.HttpMethods;
import com.milenix.its.shipper.utils.CommonUtil;
import com.milenix.its.shipper.utils.DateHelper;
import com.milenix.its.shipper.utils.Helper;
import com.milenix.its.shipper.utils.MPLineChartManager;
import com.milenix.its.shipper.utils.NetworkUtils;
import com.milenix.its.shipper.view.chart.OilChartView;
import com.milenix.its.shipper.viewbinder.OnItemClickListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * onRefresh is also called directly with null to start a load; its argument is never read.
 */
public class CarGasLargeActivity extends AppCompatActivity implements View.OnClickListener, OnRefreshListener, OnLoadmoreListener {
    boolean isLANDSCAPE = false;
    private ProgressDialog mProgressDialog;
    private ActivityCarGasLargeBinding binding;
    /**
     * Set in the observer's onSubscribe so onDestroy can dispose of a request still in flight.
     */
    Disposable disposable;
    TimePickerView pvTime;
    /**
     * Holds startTime and endTime strings, parsed with the pattern yyyy-MM-dd HH:mm:ss; the picker
     * writes into it, and both the query check and the request read from it.
     */
    SelectTime selectTime;
    private LayoutHeaderviewCarTemperatureBinding dataBinding;
    MPLineChartManager lineChartManager;
    private OnItemClickListener mItemClickListener = new OnItemClickListener() {
        @Override
        public void OnItemClick(View view, int position) {

        }

        @Override
        public void OnItemClick(View view, Object data, int position) {

        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_car_gas_large);
        Intent intent = getIntent();
        carId = intent.getStringExtra("carId");
        carNo = intent.getStringExtra("carNo");
        selectTime = (SelectTime) intent.getSerializableExtra("selectTime");
        // The series flags default to true, so a caller that passes none gets every series shown.
        line2 = intent.getBooleanExtra("line2", true);
        line3 = intent.getBooleanExtra("line3", true);
        line5 = intent.getBooleanExtra("line5", true);
        initView();
    }

    private String carId = "";
    private String carNo = "";
    /**
     * Read only in initView; after that, the selected state of tvLine2, tvLine3 and tvLine5
     * decides what is drawn.
     */
    private boolean line2, line3, line5;

    private void initView() {
        initToobar();
        binding.tvStartTime.setOnClickListener(this);
        binding.tvEndTime.setOnClickListener(this);
        binding.tvQuery.setOnClickListener(this);
        binding.tvChangeCar.setOnClickListener(this);
        binding.ivChangeCar.setOnClickListener(this);
        binding.ivScreenChange.setOnClickListener(this);

        // All toggles start selected, and HideOrShowLine flips the ones the intent turned off.
        // records is still null at this point, so those calls only restyle the legend without
        // drawing.
        binding.tvLine2.setSelected(true);
        binding.tvLine3.setSelected(true);
        binding.tvLine5.setSelected(true);

        if (!line2) {
            HideOrShowLine(binding.tvLine2, binding.ivLine2, R.drawable.bg_line2);
        }
        if (!line3) {
            HideOrShowLine(binding.tvLine3, binding.ivLine3, R.drawable.bg_line3);
        }
        if (!line5) {
            HideOrShowLine(binding.tvLine5, binding.ivLine5, R.drawable.bg_line5);
        }
        binding.tvLine2.setOnClickListener(this);
        binding.tvLine3.setOnClickListener(this);
        binding.tvLine5.setOnClickListener(this);
        initSelectTime();
    }

    private void initSelectTime() {
        // 23 is the generated binding id of the selectTime variable
        binding.setVariable(23, selectTime);
        onRefresh(null);
    }

    /**
     * Records from the latest response, kept so a toggle change can redraw without a request; null
     * until the first response arrives.
     */
    private List<CarOil> records;

    private void initChart(List<CarOil> records) {
        List<String> labels = new ArrayList<>();
        List<Double> GasList = new ArrayList<>();
        List<Double> SpeedList = new ArrayList<>();
        List<Double> MileageList = new ArrayList<>();
        List<Double> ZeroList = new ArrayList<>();

        // Roughly every fifth point gets an axis label, and the rest get empty strings so labels
        // stay index-aligned with the data. The last point is also labelled when exactly five
        // labels precede it. With 25 records, div is 5, so indices 0, 5, 10, 15 and 20 are
        // labelled, and then 24. With 23 records, div is 4, indices 0 to 20 already give six
        // labels, and 22 stays blank. Fewer than 10 records label every point.
        int div = Math.max(records.size() / 5, 1);
        int times = 0;
        for (int i = 0; i < records.size(); i++) {
            CarOil record = records.get(i);
            if (i % div == 0 || (i == records.size() - 1 && times == 5)) {
                times++;
                // Longer timestamps lose their first five characters, so a value shaped like
                // yyyy-MM-dd HH:mm:ss shows as MM-dd HH:mm:ss; empty or short values are used
                // unchanged.
                if (!TextUtils.isEmpty(record.getSendTime()) && record.getSendTime().length() > 5) {
                    labels.add(record.getSendTime().substring(5, record.getSendTime().length()));
                } else {
                    labels.add(record.getSendTime());
                }
            } else {
                labels.add("");
            }


            // Every list gets exactly one entry per record, keeping all series aligned with the
            // labels. Mileage is plotted as a magnitude, matching the indicator text.
            GasList.add(record.getGas2());
            SpeedList.add(record.getVelocity());
            MileageList.add(Math.abs(record.getMileageDelta()));
            ZeroList.add(0.0);
        }
        // Gives the full, untrimmed timestamp of a tapped point, or an empty string past the last
        // record.
        binding.tChartView.setOnClickPointLabelListener(new OilChartView.onClickPointLabelListener() {
            @Override
            public String getPointLabel(int position) {
                if (records.size() > position) {
                    return records.get(position).getSendTime();
                } else {
                    return "";
                }

            }
        });
        // Shows the indicator and returns the record's time, or hides it and returns null outside
        // the records. For points past the middle, the panel's right edge is placed at x. With 10
        // records, position 6 exceeds 5 and opens leftward, while position 5 opens rightward.
        binding.tChartView.setOnClickPointDataListener(new OilChartView.onClickPointDataListener() {
            @Override
            public String ClickPosition(int position, float x, float y) {
                if (records.size() > position) {
                    binding.llIndicator.setVisibility(View.VISIBLE);
                    binding.line.setVisibility(View.VISIBLE);
                    CarOil record = records.get(position);
                    String time = record.getSendTime();
                    binding.tvTime.setText("时间：" + time);

                    // The estimated volume is appended only when it is positive.
                    if(record.getGasVolumn()>0){
                        binding.tvLine2Data.setText("油量：" + CommonUtil.number(record.getGas2() + "", "0.0") + "mm /约"+CommonUtil.number(record.getGasVolumn() + "", "0.0")+"L");
                    }else {
                        binding.tvLine2Data.setText("油量：" + CommonUtil.number(record.getGas2() + "", "0.0") + "mm ");
                    }

                    binding.tvLine5Data.setText("速度：" + record.getVelocity() + "km/h");
                    binding.tvLine3Data.setText("里程增量：" + CommonUtil.number(Math.abs(record.getMileageDelta()) + "") + "km");
                    binding.tvLine4Data.setText("ACC状态：" + record.getAccStatus());
                    binding.line2.setVisibility(binding.tvLine2.isSelected() ? View.VISIBLE : View.GONE);
                    binding.line5.setVisibility(binding.tvLine5.isSelected() ? View.VISIBLE : View.GONE);
                    binding.line3.setVisibility(binding.tvLine3.isSelected() ? View.VISIBLE : View.GONE);
                    binding.line.setX(x);
                    if (position > records.size() / 2) {
                        binding.llIndicator.setX(x - binding.llIndicator.getWidth());
                    } else {
                        binding.llIndicator.setX(x);
                    }
                    return time;
                } else {
                    binding.llIndicator.setVisibility(View.GONE);
                    binding.line.setVisibility(View.GONE);
                    return null;
                }

            }
        });
        // The chart is cleared and then refilled with the baseline plus only the selected series,
        // so each call replaces whatever was drawn before.
        binding.tChartView.clear();
        binding.tChartView.AddLineData(ZeroList, R.color.color_C1D3E5);
        if (binding.tvLine2.isSelected()) {
            binding.tChartView.setAreaChatData(GasList, R.color.line2, R.color.area1);
        }
        if (binding.tvLine3.isSelected()) {
            binding.tChartView.AddLineData(MileageList, R.color.line3);
        }
        if (binding.tvLine5.isSelected()) {
            binding.tChartView.setSpeedLineData(SpeedList, R.color.line5);
        }
        binding.tChartView.setBarLabels(labels);
        binding.tChartView.updateChart();
    }

    @Override
    protected void onDestroy() {
        // Disposing first stops the observer from touching views of a destroyed activity; then any
        // progress dialog still showing is dismissed.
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
        binding.toolbarTitle.setText(carNo + " 油感监控");
        setSupportActionBar(binding.toolbar);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // This intent only carries result data: the car, the possibly edited span and the
                // current toggles, under the same keys onCreate reads. Result code 1 marks this
                // exit, and super is still called afterwards.
                Intent intent = new Intent(CarGasLargeActivity.this, CarGasLargeActivity.class);
                intent.putExtra("carId", carId);
                intent.putExtra("carNo", carNo);
                intent.putExtra("selectTime", selectTime);
                intent.putExtra("line2", binding.tvLine2.isSelected());
                intent.putExtra("line3", binding.tvLine3.isSelected());
                intent.putExtra("line5", binding.tvLine5.isSelected());
                setResult(1, intent);
                finish();
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);

    }

    /**
     * A new picker is built on each call, preset to the current start or end time and limited to 1
     * January 2018 (Calendar months count from 0) through the present. A confirmed choice is
     * written into selectTime and re-bound, but it starts no query.
     */
    private void ShowSelectStartTimeDialog(final boolean IsStartTime) {
        Calendar selectedDate = Calendar.getInstance();
        if (IsStartTime)
            selectedDate.setTime(DateHelper.stringToDate(selectTime.startTime, "yyyy-MM-dd HH:mm:ss"));

        else
            selectedDate.setTime(DateHelper.stringToDate(selectTime.endTime, "yyyy-MM-dd HH:mm:ss"));
        Calendar startDate = Calendar.getInstance();
        startDate.set(2018, 0, 1);//开始时间
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(DateHelper.stringToDate(DateHelper.getCurrentTime(), "yyyy-MM-dd HH:mm:ss"));//结束时间
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                if (IsStartTime)
                    selectTime.startTime = DateHelper.dateToStrLong(date);
                else
                    selectTime.endTime = DateHelper.dateToStrLong(date);
                binding.setVariable(23, selectTime);
            }
        })
                .setType(new boolean[]{true, true, true, true, true, true})// 默认全部显示
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTitleSize(20)//标题文字大小
                .setTitleText(IsStartTime ? "请选择起始时间" : "请选择结束时间")
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(true)//是否显示为对话框样式
                .build();
        // In dialog mode the picker is stretched full width and anchored at the bottom with a
        // slide animation; the null checks skip this styling when no dialog or window exists.
        Dialog mDialog = pvTime.getDialog();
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
            // The check uses the helper's signed day difference of end against start. A magnitude
            // of 3 or more is refused, and a positive value is refused with the start-after-end
            // message. Only the remaining cases reload.
            double between = DateHelper.differentDaysByMillisecond(DateHelper.stringToDate(selectTime.endTime, "yyyy-MM-dd HH:mm:ss"), DateHelper.stringToDate(selectTime.startTime, "yyyy-MM-dd HH:mm:ss"));
            if (Math.abs(between) >= 3) {
                Helper.showMsg(this, "最多只能查询3天温度数据");
            } else {
                if (between > 0) {
                    Helper.showMsg(this, "开始时间不能晚于结束时间");
                } else {
                    onRefresh(null);
                }
            }
        } else if (v == binding.ivChangeCar || v == binding.tvChangeCar) {
            // -1 is Activity.RESULT_OK, sent with no data. ivScreenChange below finishes without
            // setting a result, which leaves the default RESULT_CANCELED.
            setResult(-1);
            finish();
        } else if (v == binding.ivScreenChange) {
            finish();
        } else if (v == binding.tvLine2) {
            HideOrShowLine(binding.tvLine2, binding.ivLine2, R.drawable.bg_line2);
        } else if (v == binding.tvLine3) {
            HideOrShowLine(binding.tvLine3, binding.ivLine3, R.drawable.bg_line3);
        } else if (v == binding.tvLine5) {
            HideOrShowLine(binding.tvLine5, binding.ivLine5, R.drawable.bg_line5);
        }
    }

    /**
     * Flips one toggle and swaps its legend swatch and text colour between the series style and
     * grey. The chart is redrawn only when cached records exist, but the indicator rows are synced
     * in every case.
     */
    private void HideOrShowLine(TextView tvLine2, ImageView ivLine2, int res) {
        tvLine2.setSelected(!tvLine2.isSelected());
        if (!tvLine2.isSelected()) {
            ivLine2.setImageResource(R.drawable.s_light_gray_bg_corners);
            tvLine2.setTextColor(getResources().getColor(R.color.unselect_car));
        } else {
            ivLine2.setImageResource(res);
            tvLine2.setTextColor(getResources().getColor(R.color.black666666));
        }
        if ((records != null && records.size() > 0)) {
            initChart(records);
        }
        binding.line2.setVisibility(binding.tvLine2.isSelected() ? View.VISIBLE : View.GONE);
        binding.line5.setVisibility(binding.tvLine5.isSelected() ? View.VISIBLE : View.GONE);
        binding.line3.setVisibility(binding.tvLine3.isSelected() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Each load opens a new progress dialog; the offline branch, onNext or onError dismisses
        // it.
        initLoadingProgress();
        getCarTemperatureRecords();
    }

    private void initLoadingProgress() {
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

    private void getCarTemperatureRecords() {
        // Offline, no request is made, so the dialog is closed here and the previous chart stays
        // as it was.
        if (NetworkUtils.isConnected(this)) {
            HttpMethods.getInstance().getOilRecords(carTemperatureObserver, selectTime.startTime, selectTime.endTime, carId);
        } else {
            hideProgressDialog();
            Helper.showMsg(this, getResources().getString(R.string.error_net2));
        }
    }

    /**
     * Receives the records for the current span; onNext and onError end the loading state that
     * onRefresh started.
     */
    private Observer<CarOidInfo> carTemperatureObserver = new Observer<CarOidInfo>() {
        @Override
        public void onSubscribe(Disposable d) {
            disposable = d;
        }

        @Override
        public void onNext(CarOidInfo carOidInfo) {
            // Cached so toggling a series can redraw without a new request. An empty result clears
            // the chart.
            records = carOidInfo.getRecords();
            if (carOidInfo != null && records != null && records.size() > 0) {
                initChart(records);
            } else {
                initChart(new ArrayList<CarOil>());
                binding.llIndicator.setVisibility(View.GONE);
                binding.line.setVisibility(View.GONE);
            }
            finishFreshAndLoadMoreData();
        }

        @Override
        public void onError(Throwable e) {
            // On error, the loading state ends and a message is shown; cached records and the
            // chart stay as they were.
            finishFreshAndLoadMoreData();
            Helper.showMsg(CarGasLargeActivity.this, "数据加载失败");
        }

        @Override
        public void onComplete() {

        }
    };

    /**
     * Shared by the success and error paths; ending the load here means closing the progress
     * dialog.
     */
    private void finishFreshAndLoadMoreData() {
        hideProgressDialog();
    }
}
