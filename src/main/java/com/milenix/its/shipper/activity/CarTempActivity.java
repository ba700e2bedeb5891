/*
 * Shows one car's temperature and speed history for a chosen time window, as a four-column table
 * and as a multi-line chart. The car id and plate come from the launching intent, and the start
 * and end strings in selectTime drive every request, which goes through HttpMethods and reports
 * back to the single carTemperatureObserver. That observer refills the objects list behind the
 * table adapter, reverses the shared records list in place and hands it to initChart. initChart
 * reads the five legend toggles' selected state to decide which series to draw. Toggle taps,
 * results from CarTempLargeActivity and new queries all redraw from that same records list.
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
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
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
import com.milenix.its.shipper.bean.CarValue;
import com.milenix.its.shipper.bean.SelectTime;
import com.milenix.its.shipper.databinding.ActivityCarTempertureBinding;
import com.milenix.its.shipper.http.HttpMethods;
import com.milenix.its.shipper.utils.CommonUtil;
import com.milenix.its.shipper.utils.DateHelper;
import com.milenix.its.shipper.utils.Helper;
import com.milenix.its.shipper.utils.NetworkUtils;
import com.milenix.its.shipper.view.chart.TemperatureChartView;
import com.milenix.its.shipper.viewbinder.OnItemClickListener;
import com.milenix.its.shipper.widget.tableRecycleView.adapter.HeaderWrapper;
import com.milenix.its.shipper.widget.tableRecycleView.adapter.TabAdapter;
import com.milenix.its.shipper.widget.tableRecycleView.bean.TableData;
import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own click, refresh and load-more listener; onClick tells views apart by comparing
 * the clicked view with the binding's fields.
 */
public class CarTempActivity extends AppCompatActivity implements View.OnClickListener, OnRefreshListener, OnLoadmoreListener {

    /**
     * Rows shown in the table, one TableData per record; the adapter is built over this same list,
     * so it is cleared and appended in place rather than replaced.
     */
    private List<TableData> objects = new ArrayList<>();
    private TabAdapter adapter;
    private HeaderWrapper headerWrapper;
    private ActivityCarTempertureBinding binding;

    /**
     * Query window as yyyy-MM-dd HH:mm:ss strings; it is parsed by the query checks and the
     * picker, sent with each request, and forwarded to CarTempLargeActivity.
     */
    SelectTime selectTime;
    private LinearLayoutManager layoutManager;

    /**
     * Last records received, reversed in place in onNext, so later redraws from the toggles or
     * onActivityResult see the chart order, not the response order.
     */
    private List<CarTemperature> records;

    int car_page = 0;
    int pageSize = 20;
    boolean isLANDSCAPE = false;
    /**
     * Subscription of the request in flight, saved by the observer's onSubscribe and disposed by
     * cancelRequest.
     */
    Disposable disposable;
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_car_temperture);
        Intent intent = getIntent();
        // The extras are read before initView because initView ends in initSelectTime, which
        // starts the first request with carId.
        this.carId = intent.getStringExtra("carId");
        this.carNo = intent.getStringExtra("carNo");
        initView();
        // Pull-to-refresh and load-more gestures are turned off, so loading happens only when code
        // calls onRefresh.
        binding.srl.setEnableRefresh(false);
        binding.srl.setEnableAutoLoadmore(false);
        binding.srl.setEnableLoadmore(false);
    }

    private void initView() {
        selectTime = new SelectTime();
        initToobar();
        initFreeRecyclyerView();
        initSelectTime();

        binding.tvStartTime.setOnClickListener(this);
        binding.tvEndTime.setOnClickListener(this);
        binding.tvChangeCar.setOnClickListener(this);
        binding.ivChangeCar.setOnClickListener(this);
        binding.ivScreenChange.setOnClickListener(this);
        // Validates the window before querying: the button is disabled first to block repeated
        // taps, re-enabled on each early return, and otherwise re-enabled by the observer once the
        // request ends.
        RxView.clicks(binding.tvQuery).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                binding.tvQuery.setEnabled(false);
                double differentDays = DateHelper.differentDaysByMillisecond(DateHelper.stringToDate(selectTime.endTime, "yyyy-MM-dd HH:mm:ss"), DateHelper.stringToDate(selectTime.startTime, "yyyy-MM-dd HH:mm:ss"));
                // A window of seven days or more, in either direction, is rejected; e.g. a
                // difference of 7.0 or -7.5 fails, while -6.9 passes.
                if (Math.abs(differentDays) >= 7) {
                    Helper.showMsg(CarTempActivity.this, "最多只能查询7天的数据");
                    binding.tvQuery.setEnabled(true);
                    return;
                }
                // A positive difference is treated as a start later than the end.
                if (differentDays > 0) {
                    Helper.showMsg(CarTempActivity.this, "开始时间不能晚于结束时间");
                    binding.tvQuery.setEnabled(true);
                    return;
                }
                onRefresh(binding.srl);
            }
        });
        binding.tvLine1.setOnClickListener(this);
        binding.tvLine2.setOnClickListener(this);
        binding.tvLine3.setOnClickListener(this);
        binding.tvLine4.setOnClickListener(this);
        binding.tvLine5.setOnClickListener(this);
        binding.srl.setOnRefreshListener(this);
        binding.srl.setOnLoadmoreListener(this);
        // All five toggles start selected, so initChart draws every series until the user turns
        // one off.
        binding.tvLine1.setSelected(true);
        binding.tvLine2.setSelected(true);
        binding.tvLine3.setSelected(true);
        binding.tvLine4.setSelected(true);
        binding.tvLine5.setSelected(true);

    }

    private void initSelectTime() {
        selectTime.startTime = DateHelper.getYestodayCurrentTime();
        selectTime.endTime = DateHelper.getCurrentTime();
        // Pushes selectTime to the layout's binding variable so the start and end labels show the
        // new strings.
        binding.setVariable(23, selectTime);
        // Issues the first query as soon as the screen is built.
        onRefresh(binding.srl);
    }

    private void initFreeRecyclyerView() {
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.freeRecyclerView.setLayoutManager(layoutManager);
        // Four columns, record time, temperatures, speed and location, matching the widths set
        // below and the four-slot arrays built in addTemperatureList.
        adapter = new TabAdapter(objects, binding.freeRecyclerView, 4, false, false);

        //分别为每个item设置宽度
        adapter.setColumnWidth(0, (int) CommonUtil.getResourceDimension(this, R.dimen.recordTime_width));
        adapter.setColumnWidth(1, (int) CommonUtil.getResourceDimension(this, R.dimen.temperature_width));
        adapter.setColumnWidth(2, (int) CommonUtil.getResourceDimension(this, R.dimen.speed_width));
        adapter.setColumnWidth(3, (int) CommonUtil.getResourceDimension(this, R.dimen.location_width));

        //为rec添加一个头部
        headerWrapper = new HeaderWrapper<>(binding.freeRecyclerView, adapter);

        //添加头部数据
        SpannableString[] headerTitles = new SpannableString[4];

        TableData tab_title = new TableData();
        tab_title.setName("车牌号码");
        String[] title = getResources().getStringArray(R.array.car_temperature_header);
        // The header array resource must hold at most four titles, the size of headerTitles; fewer
        // would leave trailing slots null.
        for (int i = 0; i < title.length; i++) {
            headerTitles[i] = new SpannableString(title[i]);
        }
        tab_title.setArray(headerTitles);
        headerWrapper.addHeaderView(adapter.getTitleView(this, tab_title, false));
        binding.freeRecyclerView.setAdapter(headerWrapper);
    }


    /**
     * Rebuilds every series from records and re-reads the toggles each time, so it also serves as
     * the redraw path after a toggle changes. Callers pass at least two records: with one, space
     * would be 0 and the modulo below would divide by zero.
     */
    private void initChart(final List<CarTemperature> records) {
        final List<String> xLabels = new ArrayList<String>();
        final List<Double> valueList1 = new ArrayList<Double>();
        final List<Double> valueList2 = new ArrayList<Double>();
        final List<Double> valueList3 = new ArrayList<Double>();
        final List<Double> valueList4 = new ArrayList<Double>();
        final List<Double> speedValueList = new ArrayList<Double>();
        // Only about three x labels are kept: with 20 records space is 10, so labels appear at
        // indices 0, 10 and 19, and every other slot gets an empty string.
        int space = records.size() / 2;
        int line1NoValueCount = 0;
        int line2NoValueCount = 0;
        int line3NoValueCount = 0;
        int line4NoValueCount = 0;
        for (int i = 0; i < records.size(); i++) {
            CarTemperature record = records.get(i);
            if (i % space == 0 || i == records.size() - 1) {
                // Labels drop the first five characters of the record time; empty times, or times
                // of five characters or fewer, are used unchanged.
                if (!TextUtils.isEmpty(record.getRecordTime()) && record.getRecordTime().length() > 5) {
                    xLabels.add(record.getRecordTime().substring(5, record.getRecordTime().length()));
                } else {
                    xLabels.add(record.getRecordTime());
                }
            } else {
                xLabels.add("");
            }
            // Speed is collected for every record, with no placeholder counting like the
            // temperatures below.
            speedValueList.add(Double.valueOf(record.getVelocity()));
            record.getTempVals();
            record.getGroupName();
            double value1 = record.getTempValue("1");
            double value2 = record.getTempValue("2");
            double value3 = record.getTempValue("3");
            double value4 = record.getTempValue("4");
            // A sensor value equal to -70 is counted; a series made only of such values has its
            // toggle hidden after drawing.
            if (value1 == -70) {
                line1NoValueCount++;
            }
            if (value2 == -70) {
                line2NoValueCount++;
            }
            if (value3 == -70) {
                line3NoValueCount++;
            }
            if (value4 == -70) {
                line4NoValueCount++;
            }
            valueList1.add(value1);
            valueList2.add(value2);
            valueList3.add(value3);
            valueList4.add(value4);
        }
        // Supplies the full record time as a tapped point's label; an out-of-range position gives
        // an empty string.
        binding.tChartView.setOnClickPointLabelListener(new TemperatureChartView.onClickPointLabelListener() {
            @Override
            public String getPointLabel(int labelPosition) {
                if (records.size() > labelPosition) {
                    return records.get(labelPosition).getRecordTime();
                }
                return "";
            }
        });
        // Fills the floating indicator with the tapped record's four temperatures and speed and
        // moves the vertical line to x; an out-of-range position hides both and returns null.
        binding.tChartView.setOnClickPointDataListener(new TemperatureChartView.onClickPointDataListener() {

            @Override
            public String ClickPosition(int position, float x, float y) {
                if (records.size() > position) {
                    binding.llIndicator.setVisibility(View.VISIBLE);
                    binding.line.setVisibility(View.VISIBLE);
                    CarTemperature record = records.get(position);
                    String recordTime = record.getRecordTime();
                    // Times longer than 11 characters are split after the tenth character onto two
                    // lines.
                    if (recordTime.length() > 11) {
                        binding.tvTime.setText(recordTime.substring(0, 10) + "\n" + recordTime.substring(10, recordTime.length()));
                    } else {
                        binding.tvTime.setText(recordTime);
                    }
                    binding.tvLine1Data.setText("1号温度:" + record.getTempValue("1") + "℃");
                    binding.tvLine2Data.setText("2号温度:" + record.getTempValue("2") + "℃");
                    binding.tvLine3Data.setText("3号温度:" + record.getTempValue("3") + "℃");
                    binding.tvLine4Data.setText("4号温度:" + record.getTempValue("4") + "℃");
                    binding.tvLine5Data.setText("速度:" + record.getVelocity() + "km/h");
                    binding.line.setX(x);
                    // Points past the middle place the panel to the left of x using its current
                    // width, and others to the right; e.g. with 20 records, position 11 goes left
                    // and position 10 goes right.
                    if (position > records.size() / 2) {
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
        binding.tChartView.clear();
        if (binding.tvLine1.isSelected()) {
            binding.tChartView.setLineData(valueList1, R.color.line1);
        }
        if (binding.tvLine2.isSelected()) {
            binding.tChartView.AddLineData(valueList2, R.color.line2);
        }
        if (binding.tvLine3.isSelected()) {
            binding.tChartView.AddLineData(valueList3, R.color.line3);
        }
        if (binding.tvLine4.isSelected()) {
            binding.tChartView.AddLineData(valueList4, R.color.line4);
        }
        if (binding.tvLine5.isSelected()) {
            binding.tChartView.setSpeedLineData(speedValueList, R.color.line5);
        }
        binding.tChartView.setBarLabels(xLabels);
        binding.tChartView.updateChart();
        // A temperature toggle and its icon stay visible only when at least one value differs from
        // -70; e.g. 10 records with 10 counted hides it, while 9 counted shows it.
        binding.ivLine1.setVisibility(valueList1.size() > line1NoValueCount ? View.VISIBLE : View.GONE);
        binding.tvLine1.setVisibility(valueList1.size() > line1NoValueCount ? View.VISIBLE : View.GONE);
        binding.ivLine2.setVisibility(valueList2.size() > line2NoValueCount ? View.VISIBLE : View.GONE);
        binding.tvLine2.setVisibility(valueList2.size() > line2NoValueCount ? View.VISIBLE : View.GONE);
        binding.ivLine3.setVisibility(valueList3.size() > line3NoValueCount ? View.VISIBLE : View.GONE);
        binding.tvLine3.setVisibility(valueList3.size() > line3NoValueCount ? View.VISIBLE : View.GONE);
        binding.ivLine4.setVisibility(valueList4.size() > line4NoValueCount ? View.VISIBLE : View.GONE);
        binding.tvLine4.setVisibility(valueList4.size() > line4NoValueCount ? View.VISIBLE : View.GONE);
        // The legend line under each toggle needs both conditions: the toggle is selected and its
        // series carries data.
        binding.line1.setVisibility(binding.tvLine1.isSelected() && valueList1.size() > line1NoValueCount ? View.VISIBLE : View.GONE);
        binding.line2.setVisibility(binding.tvLine2.isSelected() && valueList2.size() > line2NoValueCount ? View.VISIBLE : View.GONE);
        binding.line3.setVisibility(binding.tvLine3.isSelected() && valueList3.size() > line3NoValueCount ? View.VISIBLE : View.GONE);
        binding.line4.setVisibility(binding.tvLine4.isSelected() && valueList4.size() > line4NoValueCount ? View.VISIBLE : View.GONE);
        // Speed has no placeholder check, so its toggle shows whenever there is any record.
        binding.line5.setVisibility(binding.tvLine5.isSelected() && speedValueList.size() > 0 ? View.VISIBLE : View.GONE);
        binding.ivLine5.setVisibility(speedValueList.size() > 0 ? View.VISIBLE : View.GONE);
        binding.tvLine5.setVisibility(speedValueList.size() > 0 ? View.VISIBLE : View.GONE);
    }

    private void initToobar() {
        // The toolbar's own title is blanked, and the screen title is shown in toolbarTitle
        // instead.
        binding.toolbar.setTitle("");
        binding.toolbarTitle.setText("车辆温度监控");
        setSupportActionBar(binding.toolbar);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home button closes the screen, and the item is still passed to super.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Last picker built; a new one is created on each tap on a time label.
     */
    TimePickerView pvTime;

    /**
     * Builds and shows a picker for either the start or the end of selectTime, preselected at that
     * value and bounded above by the current time. Picking only updates selectTime and the bound
     * labels; no query runs until the query button is pressed.
     */
    private void ShowSelectStartTimeDialog(final boolean IsStartTime) {
        Calendar selectDate = Calendar.getInstance();
        if (IsStartTime) {
            selectDate.setTime(DateHelper.stringToDate(selectTime.startTime, "yyyy-MM-dd HH:mm:ss"));
        } else {
            selectDate.setTime(DateHelper.stringToDate(selectTime.endTime, "yyyy-MM-dd HH:mm:ss"));
        }

        //可选范围的起点
        Calendar startDate = Calendar.getInstance();
        // The lower bound of the selectable range is a fixed calendar day.
        startDate.set(2018, 0, 1);
        //可选范围的终点（当前时间）
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(DateHelper.stringToDate(DateHelper.getCurrentTime(), "yyyy-MM-dd HH:mm:ss"));
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (IsStartTime) {
                    selectTime.startTime = DateHelper.dateToStrLong(date);
                } else {
                    selectTime.endTime = DateHelper.dateToStrLong(date);
                }
                binding.setVariable(23, selectTime);

            }
        })
                .setType(new boolean[]{true, true, true, true, true, true})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTitleSize(20)//标题文字大小
                .setTitleText((IsStartTime ? "请选择起始时间" : "请选择结束时间"))
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setDate(selectDate)//如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(true)//是否显示为对话框样式
                .build();
        // In dialog mode the picker's container is stretched to full width, and both the container
        // and the window are pinned to the bottom edge with the slide animation.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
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
            double differentDays = DateHelper.differentDaysByMillisecond(DateHelper.stringToDate(selectTime.endTime, "yyyy-MM-dd HH:mm:ss"), DateHelper.stringToDate(selectTime.startTime, "yyyy-MM-dd HH:mm:ss"));
            binding.tvQuery.setEnabled(false);
            if (Math.abs(differentDays) > 30) {
                Helper.showMsg(this, "最多只能查询一个月的数据");
                binding.tvQuery.setEnabled(true);
                return;
            }
            if (differentDays > 0) {
                Helper.showMsg(this, "开始时间不能晚于结束时间");
                binding.tvQuery.setEnabled(true);
                return;
            }
            onRefresh(binding.srl);
        } else if (v == binding.ivChangeCar || v == binding.tvChangeCar) {
            setResult(RESULT_OK);
            finish();
        } else if (v == binding.ivScreenChange) {
            // Opens CarTempLargeActivity with the same car, window and toggle states; its answer
            // comes back through onActivityResult, which can hand the toggles back.
            Intent it = new Intent(this, CarTempLargeActivity.class);
            it.putExtra("carId", carId);
            it.putExtra("carNo", carNo);
            it.putExtra("selectTime", selectTime);
            it.putExtra("line1", binding.tvLine1.isSelected());
            it.putExtra("line2", binding.tvLine2.isSelected());
            it.putExtra("line3", binding.tvLine3.isSelected());
            it.putExtra("line4", binding.tvLine4.isSelected());
            it.putExtra("line5", binding.tvLine5.isSelected());
            startActivityForResult(it, 1);
        } else if (v == binding.tvLine1) {
            HideOrShowLine(binding.tvLine1, binding.ivLine1, R.drawable.bg_line1);
        } else if (v == binding.tvLine2) {
            HideOrShowLine(binding.tvLine2, binding.ivLine2, R.drawable.bg_line2);
        } else if (v == binding.tvLine3) {
            HideOrShowLine(binding.tvLine3, binding.ivLine3, R.drawable.bg_line3);
        } else if (v == binding.tvLine4) {
            HideOrShowLine(binding.tvLine4, binding.ivLine4, R.drawable.bg_line4);
        } else if (v == binding.tvLine5) {
            HideOrShowLine(binding.tvLine5, binding.ivLine5, R.drawable.bg_line5);

        }

    }

    /**
     * Flips one toggle and restyles it: deselected shows the gray icon and the unselect_car text
     * color, while selected restores that line's own drawable and dark text. The chart is then
     * redrawn because initChart reads isSelected.
     */
    private void HideOrShowLine(TextView tvLine1, ImageView ivLine1, int bgLine1) {
        tvLine1.setSelected(!tvLine1.isSelected());
        if (!tvLine1.isSelected()) {
            ivLine1.setImageResource(R.drawable.s_light_gray_bg_corners);
            tvLine1.setTextColor(getResources().getColor(R.color.unselect_car));
        } else {
            ivLine1.setImageResource(bgLine1);
            tvLine1.setTextColor(getResources().getColor(R.color.black666666));
        }
        // 图表至少需要两条记录
        if (records != null && records.size() > 1) {
            initChart(records);
        }
    }

    private OnItemClickListener mItemClickListener = new OnItemClickListener() {
        @Override
        public void OnItemClick(View v, int position) {

        }

        @Override
        public void OnItemClick(View v, Object data, int position) {

        }
    };

    @Override
    protected void onDestroy() {
        // Disposing the request first keeps the observer from touching views after the activity is
        // gone; the dialog is dismissed so its window does not outlive the activity.
        cancelRequest();
        hideProgressDialog();
        super.onDestroy();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        car_page = 0;
        // Any dialog still showing is dismissed before a new one is created, because
        // mProgressDialog is overwritten and the old dialog could not be reached later.
        hideProgressDialog();
        initLoadingProgress();
        getCarTemperatureRecords();
    }

    private void initLoadingProgress() {
        // A fresh dialog is created on each load, and hideProgressDialog only reaches the latest
        // one.
        mProgressDialog = new ProgressDialog(CarTempActivity.this);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage("加载中. . .");
        mProgressDialog.show();
    }

    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {

    }

    private String carId = "";
    private String carNo = "";

    private void getCarTemperatureRecords() {
        // Drops any request still running, so only the newest response reaches the shared
        // observer.
        cancelRequest();
        if (NetworkUtils.isConnected(this)) {
            HttpMethods.getInstance().getTemperatureRecords(carTemperatureObserver, selectTime.startTime, selectTime.endTime, carId);
        } else {
            // Without a connection nothing is sent, so no observer callback will run; the dialog
            // and the query button are reset here instead.
            hideProgressDialog();
            binding.tvQuery.setEnabled(true);
        }
    }

    private void cancelRequest() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * One observer instance serves every request; the disposable saved in onSubscribe lets
     * cancelRequest end the previous subscription.
     */
    private Observer<CarTempInfo> carTemperatureObserver= new Observer<CarTempInfo>() {
        @Override
        public void onSubscribe(Disposable d) {
            disposable = d;
        }

        @Override
        public void onNext(CarTempInfo record) {
            // The table is emptied first, so a response with no records leaves an empty table.
            objects.clear();
            adapter.notifyDataSetChanged();
            headerWrapper.notifyDataSetChanged();
            records = record.getRecords();
            if (record != null && records != null && records.size() > 0) {
                // The table is filled in response order, and then records is reversed in place for
                // the chart and for later redraws.
                addTemperatureList(records);
                Collections.reverse(records);
                if (records.size() > 1) {
                    initChart(records);
                }
            }
            // With fewer than two records, none included, the chart is emptied and the tap
            // indicator hidden instead of drawn.
            if (records == null || records.size() < 2) {
                binding.tChartView.clear();
                binding.tChartView.setBarLabels(new ArrayList<String>());
                binding.tChartView.updateChart();
                binding.llIndicator.setVisibility(View.GONE);
                binding.line.setVisibility(View.GONE);
            }
            // Both adapters are notified, because rows live in the inner adapter while the
            // RecyclerView shows the header wrapper.
            headerWrapper.notifyDataSetChanged();
            adapter.notifyDataSetChanged();
            finishFreshAndLoadMoreData();
            binding.tvQuery.setEnabled(true);
        }

        @Override
        public void onError(Throwable e) {
            // The table and chart keep what they showed before; only the loading state ends and
            // the button is re-enabled.
            finishFreshAndLoadMoreData();
            Helper.showMsg(CarTempActivity.this, "数据加载失败");
            binding.tvQuery.setEnabled(true);
        }

        @Override
        public void onComplete() {
            binding.tvQuery.setEnabled(true);
        }
    };

    /**
     * Appends one row per record to objects. Temperatures are joined with a slash and each
     * CarValue is given the start and end index of its text; e.g. values 5, -3 and 7 give "5/-3/7"
     * with ranges 0-1, 2-4 and 5-6. A second pass colors every value whose status is not exactly
     * "normal", null included, using those stored ranges.
     */
    private void addTemperatureList(List<CarTemperature> records) {
        for (int i = 0; i < records.size(); i++) {
            CarTemperature record = records.get(i);
            TableData car = new TableData();
            car.setName(this.carNo);

            SpannableString[] dataTitles = new SpannableString[4];
            dataTitles[0] = new SpannableString(record.getRecordTime());
            String tempString = "";
            List<CarValue> carValues = record.getTempVals();
            if (carValues != null && carValues.size() > 0) {
                for (int j = 0; j < carValues.size(); j++) {
                    CarValue carValue = carValues.get(j);
                    carValue.setStartIndex(tempString.length());
                    tempString += carValue.getValue();
                    carValue.setEndIndex(tempString.length());
                    if (j != carValues.size() - 1) {
                        tempString += "/";
                    }
                }
            }
            dataTitles[1] = new SpannableString(tempString);
            if (carValues != null && carValues.size() > 0) {
                for (int j = 0; j < carValues.size(); j++) {
                    CarValue carValue = carValues.get(j);
                    if (!"normal".equals(carValue.getStatus())) {
                        // The end index is exclusive, so the span covers the value's text and not
                        // the slash after it.
                        ForegroundColorSpan span = new ForegroundColorSpan(0xFFFF474C);
                        dataTitles[1].setSpan(span, carValue.getStartIndex(), carValue.getEndIndex(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
            }
            dataTitles[2] = new SpannableString(record.getVelocity() + "");
            dataTitles[3] = new SpannableString(record.getLocation());
            car.setArray(dataTitles);
            objects.add(car);
        }
        headerWrapper.notifyDataSetChanged();
    }

    /**
     * Ends both layout indicators and the progress dialog; it runs on success and on failure.
     */
    private void finishFreshAndLoadMoreData() {
        binding.srl.finishLoadmore();
        binding.srl.finishRefresh();
        hideProgressDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == RESULT_OK) {
            // "Change car" in the large view ends this screen too.
            setResult(RESULT_OK);
            finish();
        } else if (intent != null) {
            // A default of true keeps a toggle selected when its extra is missing.
            boolean line1 = intent.getBooleanExtra("line1", true);
            boolean line2 = intent.getBooleanExtra("line2", true);
            boolean line3 = intent.getBooleanExtra("line3", true);
            boolean line4 = intent.getBooleanExtra("line4", true);
            boolean line5 = intent.getBooleanExtra("line5", true);

            binding.tvLine1.setSelected(line1);
            if (!binding.tvLine1.isSelected()) {
                binding.ivLine1.setImageResource(R.drawable.s_light_gray_bg_corners);
                binding.tvLine1.setTextColor(getResources().getColor(R.color.unselect_car));
            } else {
                binding.ivLine1.setImageResource(R.drawable.bg_line1);
                binding.tvLine1.setTextColor(getResources().getColor(R.color.black666666));
            }
            binding.tvLine2.setSelected(line2);
            if (!binding.tvLine2.isSelected()) {
                binding.ivLine2.setImageResource(R.drawable.s_light_gray_bg_corners);
                binding.tvLine2.setTextColor(getResources().getColor(R.color.unselect_car));
            } else {
                binding.ivLine2.setImageResource(R.drawable.bg_line2);
                binding.tvLine2.setTextColor(getResources().getColor(R.color.black666666));
            }
            binding.tvLine3.setSelected(line3);
            if (!binding.tvLine3.isSelected()) {
                binding.ivLine3.setImageResource(R.drawable.s_light_gray_bg_corners);
                binding.tvLine3.setTextColor(getResources().getColor(R.color.unselect_car));
            } else {
                binding.ivLine3.setImageResource(R.drawable.bg_line3);
                binding.tvLine3.setTextColor(getResources().getColor(R.color.black666666));
            }
            binding.tvLine4.setSelected(line4);
            if (!binding.tvLine4.isSelected()) {
                binding.ivLine4.setImageResource(R.drawable.s_light_gray_bg_corners);
                binding.tvLine4.setTextColor(getResources().getColor(R.color.unselect_car));
            } else {
                binding.ivLine4.setImageResource(R.drawable.bg_line4);
                binding.tvLine4.setTextColor(getResources().getColor(R.color.black666666));
            }
            binding.tvLine5.setSelected(line5);
            if (!binding.tvLine5.isSelected()) {
                binding.ivLine5.setImageResource(R.drawable.s_light_gray_bg_corners);
                binding.tvLine5.setTextColor(getResources().getColor(R.color.unselect_car));
            } else {
                binding.ivLine5.setImageResource(R.drawable.bg_line5);
                binding.tvLine5.setTextColor(getResources().getColor(R.color.black666666));
            }
            // 图表至少需要两条记录
            if (records != null && records.size() > 1) {
                initChart(records);
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }


}
