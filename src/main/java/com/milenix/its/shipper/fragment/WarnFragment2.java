/*
 * Shows vehicle warnings in two modes picked by mWarnViewTabType: an overview with per-type
 * counts, a donut chart and a paged per-car ranking, and a paged list of single warning rows. The
 * shared range in selectTime comes from the four tabs (today, week, month, custom) or from the
 * date picker, and goes into every HttpMethods request. refresh() resets paging and starts the
 * requests for the current mode, and onLoadmore fetches the next page. RxJava observers write each
 * response into shared collections (mItems, carRanks, queryList) and the bound views. The filter
 * screen's result, new-warning broadcasts and FavorEvent all lead back to refresh(), and the
 * receiver and EventBus registrations made in onCreateView are undone in onDestroy.
 */
package com.milenix.its.shipper.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.milenix.its.shipper.App;
import com.milenix.its.shipper.R;
import com.milenix.its.shipper.activity.AlarmFilterActivity;
import com.milenix.its.shipper.activity.WarnFengbuActivity;
import com.milenix.its.shipper.adapter.CarRanksListAdapter;
import com.milenix.its.shipper.adapter.HeaderWrapper;
import com.milenix.its.shipper.adapter.WarnDountViewAdapter;
import com.milenix.its.shipper.bean.AebWarn;
import com.milenix.its.shipper.bean.BaseResponseList;
import com.milenix.its.shipper.bean.CarNoAndFrame;
import com.milenix.its.shipper.bean.CarRanks;
import com.milenix.its.shipper.bean.FavorEvent;
import com.milenix.its.shipper.bean.SelectTime;
import com.milenix.its.shipper.bean.Warn;
import com.milenix.its.shipper.bean.WarnRanks;
import com.milenix.its.shipper.databinding.FragmentWarn2Binding;
import com.milenix.its.shipper.dialog.PictureViewerDialog;
import com.milenix.its.shipper.http.HttpMethods;
import com.milenix.its.shipper.push.CloudBroadcast;
import com.milenix.its.shipper.utils.CommonUtil;
import com.milenix.its.shipper.utils.DateHelper;
import com.milenix.its.shipper.utils.Helper;
import com.milenix.its.shipper.utils.NetworkUtils;
import com.milenix.its.shipper.utils.TabUtils;
import com.milenix.its.shipper.view.RecyclerViewNoBugLinearLayoutManager;
import com.milenix.its.shipper.viewbinder.AebWarnViewBinder;
import com.milenix.its.shipper.viewbinder.OnItemClickListener;
import com.milenix.its.shipper.viewbinder.WarnViewBinder;
import com.milenix.its.shipper.widget.ObservableScrollView;
import com.milenix.its.shipper.widget.SearchBoxView;
import com.leavjenn.smoothdaterangepicker.date.SmoothDateRangePickerFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xclcharts.chart.DountChart;
import org.xclcharts.chart.PieData;

public class WarnFragment2 extends Fragment implements OnRefreshListener, OnLoadmoreListener, SmoothDateRangePickerFragment.OnDateRangeSetListener {
    public static String TAG = "WarnFragment2";
    /**
     * Static flag that is true from onCreateView until onDestroy.
     */
    public static boolean HasWarnPage = false;
    private TabLayout mTablayout;
    private RecyclerView mRecyclerView;
    private RecyclerView mCarRecyclerView;
    /**
     * One backing list for the warning RecyclerView, shared by warnListObsever and
     * AebwarnListObsever, so it can hold Warn or AebWarn rows depending on IsAEB.
     */
    private Items mItems = new Items();
    private MultiTypeAdapter mMultiTypeAdapter;
    private BaseResponseList<Warn> mBaseResponseList;
    private BaseResponseList<AebWarn> mAebBaseResponseList;
    private BaseResponseList<WarnRanks> mRanksBaseResponseList;
    private BaseResponseList<CarRanks> mCarsBaseResponseList;
    /**
     * page drives the warning list and car_page drives the car ranking; each request sends offset
     * = page * pageSize, so page 2 with pageSize 10 asks for offset "20" and size "10".
     */
    int page = 0;
    int car_page = 0;
    int pageSize = 10;
    /**
     * When true, refresh and load-more call getWarnDetailAEB with ABEType instead of getWarnDetail
     * with behaviorType; only onActivityResult changes it.
     */
    private boolean IsAEB = false;

    private Warn mWarn;
    private AebWarn mAebWarn;

    /**
     * selectTime is the range sent with every request. CustomeselectTime keeps the last custom
     * range so that going back to the custom tab restores it.
     */
    SelectTime selectTime = new SelectTime();
    SelectTime CustomeselectTime = new SelectTime();
    /**
     * Formats picker dates into the "yyyy-MM-dd HH:mm:ss" strings that are stored in selectTime.
     */
    private SimpleDateFormat mSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    private FragmentWarn2Binding warnBinding;
    private DountChart chart = new DountChart();
    /**
     * queryList keeps the latest per-type ranking so initDountChartData can rebuild the chart
     * without a network call, for example when setBarStyle switches to the overview.
     */
    private LinkedList<PieData> lPieData = new LinkedList<>();
    private List<CarRanks> carRanks = new ArrayList<>();
    private List<WarnRanks> queryList = new ArrayList<>();

    //0为告警总览，1为告警列表
    private int mWarnViewTabType = 0;
    /**
     * Per-category totals, rebuilt from zero on each ranking response in warnRanksobserver.
     */
    private int warnTotalCount = 0;
    private int warnADASCount = 0;
    private int warnBuGuiFanCount = 0;
    private int warnPlaformWarnCount = 0;
    private int warnTerminalAlarmCount = 0;
    private int warnBlindAlarmCount = 0;
    private int warnTemperatureAlarmCount = 0;

    //warn表behaviorType字段
    private String behaviorType = "";
    /**
     * Holds the filter string when it contains "ALAS0009"; then behaviorType is cleared. Only one
     * of the two is non-empty after a filter result.
     */
    private String ABEType = "";

    /**
     * Colors for the donut slices, chosen by slice index modulo the array length. At most six
     * slices are drawn, so each slice gets its own color.
     */
    private int[] dountchartColors = {R.color.dountchart1, R.color.dountchart2, R.color.dountchart3, R.color.dountchart4, R.color.dountchart5, R.color.dountchart6};


    /**
     * One listener shared by the list binders, the car ranking adapter and the video picker sheet;
     * the branch taken depends on the runtime type of data.
     */
    private OnItemClickListener mItemClickListener = new OnItemClickListener() {

        @Override
        public void OnItemClick(View v, int pos) {

        }

        @Override
        public void OnItemClick(View v, Object data, int pos) {
            // mWarn is stored before the view id is checked, so it keeps the last tapped row even
            // when the tap hit neither button.
            if (data instanceof Warn) {
                mWarn = (Warn) data;
                if (v != null) {
                    switch (v.getId()) {
                        case R.id.picPre:
                            if (null != mWarn) {
                                PictureViewerDialog pictureViewerDialog = PictureViewerDialog.getPictureDialog2(mWarn.getCar_no(), mWarn.getDriverName(), mWarn.getAlarmTypeName(), mWarn.getPicUrl());
                                // Uses the fragment's own FragmentManager, while the date picker
                                // below uses the activity's platform FragmentManager.
                                pictureViewerDialog.show(getFragmentManager(), "WarnFragment");
                            }
                            break;
                        case R.id.videoPre:
                            // playVideo gets the raw URL field and splits it into paths; an empty
                            // field shows a message instead.
                            if (!TextUtils.isEmpty(mWarn.getVidUrl()))
                                playVideo(mWarn.getVidUrl());
                            else {
                                Helper.showMsg(App.newInstance(), "无视频数据");
                            }
                            break;
                    }
                }
            } else if (data instanceof CarRanks) {
                CarRanks carRanks = (CarRanks) data;
                // Selecting a car puts its number in the search box. getWarnDetail reads that
                // text, so the refresh run by setBarStyle loads only this car's warnings in list
                // mode.
                warnBinding.searchBoxView.getEdtInput().setText(carRanks.getCarNo());
                mWarnViewTabType = 1;
                initLoadingProgress();
                setBarStyle(mWarnViewTabType);

            } else if (data instanceof AebWarn) {
                // Same handling as the Warn branch, but for rows shown when IsAEB is true.
                mAebWarn = (AebWarn) data;
                if (v != null) {
                    switch (v.getId()) {
                        case R.id.picPre:
                            if (null != mAebWarn) {
                                PictureViewerDialog pictureViewerDialog = PictureViewerDialog.getPictureDialog2(mAebWarn.getCar_no(), mAebWarn.getDriverName(), mAebWarn.getAlarmTypeName(), mAebWarn.getPicUrl());
                                pictureViewerDialog.show(getFragmentManager(), "WarnFragment");
                            }
                            break;
                        case R.id.videoPre:
                            if (!TextUtils.isEmpty(mAebWarn.getVidUrl()))
                                playVideo(mAebWarn.getVidUrl());
                            else {
                                Helper.showMsg(App.newInstance(), "无视频数据");
                            }
                            break;
                    }
                }
            } else if (data instanceof CarNoAndFrame) {
                // Reached from the bottom sheet that playVideo opens for several paths; getId
                // holds one path, so this call plays it directly.
                CarNoAndFrame carNoAndFrame = (CarNoAndFrame) data;
                playVideo(carNoAndFrame.getId());
            }
        }
    };
    private ProgressDialog mProgressDialog;
    private WarnDountViewAdapter warnDountViewAdapter;
    private BroadcastReceiver mReceiver;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding must exist before initView, because every init step reads views from
        // warnBinding.
        warnBinding = (FragmentWarn2Binding) DataBindingUtil.inflate(inflater, R.layout.fragment_warn2, container, false);
        // The broadcast receiver and the EventBus subscription made here are removed in onDestroy.
        HasWarnPage = true;
        initView();
        registBroadcast();
        EventBus.getDefault().register(this);
        return warnBinding.getRoot();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FavorEvent(FavorEvent event) {
        refresh();
    }

    /**
     * Each call makes and shows a new dialog and replaces mProgressDialog, so hideProgressDialog
     * can only dismiss the latest one.
     */
    private void initLoadingProgress() {
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage("加载中. . .");
        mProgressDialog.show();
    }

    private void hideProgressDialog() {
        // isAdded stops the dismiss from running after the fragment has left its activity.
        if (null != mProgressDialog && isAdded() && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }


    /**
     * Order matters. initRv has to run before initTablayout, because selecting tab 0 can already
     * call refresh. initTablayout runs while mWarnViewTabType is still 0, so that refresh asks for
     * overview data. intitBar then switches to list mode and refreshes again.
     */
    private void initView() {
        initRv();
        initTablayout();
        initListener();
        initDountRv();
        initCarRanksRv();
        initDountChartData();
        initScrollViewListen();

        // Starts the custom range at today; tab 3 copies it into selectTime when it is selected.
        CustomeselectTime.startTime = DateHelper.getTodayBeginTime();
        CustomeselectTime.endTime = DateHelper.getTodayEndTime();

        intitBar();
    }


    private void initScrollViewListen() {
        ObservableScrollView scrollView = (ObservableScrollView) warnBinding.getRoot().findViewById(R.id.scrollView);
        //滚动监听
        scrollView.setOnScollChangedListener(new ObservableScrollView.OnScollChangedListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Only in overview mode. The sticky header llHead appears once the scroll passes
                // the summary, chart and "see all" blocks. For example, with heights 200 + 300 +
                // 50, y = 600 shows it and y = 500 hides it.
                if (mWarnViewTabType == 0) {
                    if (y > (warnBinding.llTotal.getHeight() + warnBinding.llWarnChart.getHeight() + warnBinding.tvQuareAll.getHeight()))
                        warnBinding.llHead.setVisibility(View.VISIBLE);
                    else
                        warnBinding.llHead.setVisibility(View.GONE);
                }
            }
        });
    }


    private void initListener() {
        // Both date texts open the same picker with this fragment as the callback, so the chosen
        // range arrives in onDateRangeSet.
        warnBinding.headerDateRange.reselectTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SmoothDateRangePickerFragment smoothDateRangePickerFragment = SmoothDateRangePickerFragment.newInstance(WarnFragment2.this);
                smoothDateRangePickerFragment.show(getActivity().getFragmentManager(), "日期选择");
            }
        });
        warnBinding.headerDateRange.dateRangeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SmoothDateRangePickerFragment smoothDateRangePickerFragment = SmoothDateRangePickerFragment.newInstance(WarnFragment2.this);
                smoothDateRangePickerFragment.show(getActivity().getFragmentManager(), "日期选择");
            }
        });
        // Search input triggers refresh; getWarnDetail and getWarnDetailAEB read the box text as
        // the car number filter.
        warnBinding.searchBoxView.setAutoSearch(true);
        warnBinding.searchBoxView.setHint(R.string.select_car_hint);
        warnBinding.searchBoxView.setLister(new SearchBoxView.OnSearchLister() {
            @Override
            public void onSearch(String s) {
                refresh();
            }
        });
        warnBinding.searchBoxView.getIv_Search().setVisibility(View.GONE);
        warnBinding.tvMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current filters to the filter screen. Request code 1 must match the
                // check in onActivityResult, or the result is ignored.
                Intent mIntent = new Intent(getActivity(), AlarmFilterActivity.class);
                mIntent.putExtra("AlarmTypes", behaviorType);
                mIntent.putExtra("ABEType", ABEType);
                startActivityForResult(mIntent, 1);
            }
        });
    }

    private void initTablayout() {
        mTablayout = warnBinding.tablayout;
        // Tab positions 0 to 3 map to today, this week, this month and custom in onTabSelected.
        // The branches there depend on this order.
        CommonUtil.addTab(mTablayout, "本日", false);
        CommonUtil.addTab(mTablayout, "本周", false);
        CommonUtil.addTab(mTablayout, "本月", false, false);
        CommonUtil.addTab(mTablayout, "自定义", false, false);
        TabUtils.setIndicator(mTablayout, 10, 10);
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Every tab change shows a loading dialog, then fills selectTime, pushes it into
                // the binding and reloads the current mode.
                initLoadingProgress();
                if (mTablayout.getSelectedTabPosition() == 0) {
                    selectTime.startTime = DateHelper.getTodayBeginTime();
                    selectTime.endTime = DateHelper.getTodayEndTime();
                    warnBinding.headerDateRange.getRoot().setVisibility(View.GONE);
                    warnBinding.setVariable(22, selectTime);
                    refresh();
                } else if (mTablayout.getSelectedTabPosition() == 1) {
                    warnBinding.headerDateRange.getRoot().setVisibility(View.GONE);
                    selectTime.startTime = DateHelper.getBeginDayOfWeek();
                    selectTime.endTime = DateHelper.getEndDayOfWeek();
                    warnBinding.setVariable(22, selectTime);
                    refresh();

                } else if (mTablayout.getSelectedTabPosition() == 2) {
                    warnBinding.headerDateRange.getRoot().setVisibility(View.GONE);
                    selectTime.startTime = DateHelper.getBeginDayOfMonth();
                    selectTime.endTime = DateHelper.getEndDayOfMonth();
                    warnBinding.setVariable(22, selectTime);
                    refresh();
                } else if (mTablayout.getSelectedTabPosition() == 3) {
                    // Only the custom tab shows the date range header, which holds the controls
                    // that reopen the picker.
                    warnBinding.headerDateRange.getRoot().setVisibility(View.VISIBLE);
                    selectTime.startTime = CustomeselectTime.startTime;
                    selectTime.endTime = CustomeselectTime.endTime;
                    warnBinding.setVariable(22, selectTime);
                    refresh();
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Selects the first tab so that the listener above sets selectTime to today before the
        // first load.
        mTablayout.getTabAt(0).select();
    }

    private void initRv() {
        mRecyclerView = warnBinding.recyclerView;
        mRecyclerView.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getActivity()));
        mMultiTypeAdapter = new MultiTypeAdapter();
        // Registers both row types, since mItems may hold Warn or AebWarn depending on the active
        // filter.
        mMultiTypeAdapter.register(Warn.class, new WarnViewBinder(mItemClickListener));
        mMultiTypeAdapter.register(AebWarn.class, new AebWarnViewBinder(mItemClickListener));
        mMultiTypeAdapter.setItems(mItems);
        mRecyclerView.setAdapter(mMultiTypeAdapter);
        // Stops any refresh or load-more animation and shows the content state before the
        // listeners are attached.
        warnBinding.smartRefreshLayout.finishLoadmore();
        warnBinding.smartRefreshLayout.finishRefresh();
        warnBinding.loadingLayout.showContent();
        mMultiTypeAdapter.notifyDataSetChanged();
        // This fragment is the refresh and load-more listener for both SmartRefreshLayouts. The
        // handlers choose what to load from mWarnViewTabType, not from which layout fired.
        warnBinding.smartRefreshLayout.setOnRefreshListener(this);
        warnBinding.smartRefreshLayout.setOnLoadmoreListener(this);

    }

    private void initDountRv() {
        warnBinding.recyclerviewDetail.setLayoutManager(new LinearLayoutManager(getActivity()));
        warnDountViewAdapter = new WarnDountViewAdapter();
        warnBinding.recyclerviewDetail.setAdapter(warnDountViewAdapter);
    }

    private CarRanksListAdapter carRanksListAdapter;
    private HeaderWrapper headerWrapper;

    /**
     * Wraps the ranking adapter with a header row that has a sort toggle, and puts a second copy
     * of the same header into llHead as the sticky header.
     */
    private void initCarRanksRv() {
        mCarRecyclerView = warnBinding.recyclerViewCarnolist;
        mCarRecyclerView.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getActivity()));

        carRanksListAdapter = new CarRanksListAdapter();
        carRanksListAdapter.setOnItemClickListener(mItemClickListener);
        headerWrapper = new HeaderWrapper(mCarRecyclerView, carRanksListAdapter);
        // The two header views are separate inflations of one layout. tv_ranks and tv_ranks2 must
        // both be set, because setRanks updates both.
        headerWrapper.addHeaderView(getHeaderView(getActivity()));
        warnBinding.llHead.addView(getHeaderView2(getActivity()));
        mCarRecyclerView.setAdapter(headerWrapper);
        warnBinding.smartRefreshLayoutCar.finishLoadmore();
        warnBinding.smartRefreshLayoutCar.finishRefresh();
        warnBinding.loadingLayoutCar.showContent();
        warnBinding.smartRefreshLayoutCar.setOnRefreshListener(this);
        warnBinding.smartRefreshLayoutCar.setOnLoadmoreListener(this);

    }

    private TextView tv_ranks;
    private TextView tv_ranks2;
    /**
     * Sort toggle shared by both headers. true sends direction "false" with the rank_down icon;
     * false sends direction "true".
     */
    private boolean isDefaultRanks = false;

    private View getHeaderView(Context context) {
        View view = View.inflate(context, R.layout.car_ranks_headerview, null);
        tv_ranks = (TextView) view.findViewById(R.id.tv_ranks);
        tv_ranks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the shared flag; both headers update through setRanks.
                isDefaultRanks = !isDefaultRanks;
                setRanks(isDefaultRanks);
            }
        });
        return view;
    }

    private View getHeaderView2(Context context) {
        View view = View.inflate(context, R.layout.car_ranks_headerview, null);
        tv_ranks2 = (TextView) view.findViewById(R.id.tv_ranks);
        tv_ranks2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isDefaultRanks = !isDefaultRanks;
                setRanks(isDefaultRanks);
            }
        });
        return view;
    }

    /**
     * Restarts the ranking from its first page. The parameter shadows the field, and callers pass
     * the field.
     */
    private void setRanks(boolean isDefaultRanks) {
        car_page = 0;
        if (isDefaultRanks) {
            tv_ranks.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.rank_down), null);
            tv_ranks2.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.rank_down), null);
            getCarRanks("false");
        } else {
            tv_ranks.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.rank_up), null);
            tv_ranks2.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.rank_up), null);
            getCarRanks("true");
        }
    }

    /**
     * Handles the per-type ranking behind the overview counts, the detail list and the donut
     * chart.
     */
    private Observer<BaseResponseList<WarnRanks>> warnRanksobserver = new Observer<BaseResponseList<WarnRanks>>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(BaseResponseList<WarnRanks> warnBaseResponseList) {
            if (null != warnBaseResponseList) {
                mRanksBaseResponseList = warnBaseResponseList;
                if (null != mRanksBaseResponseList) {
                    // queryList is cleared before the null check, so a response with a null list
                    // leaves it empty and does not redraw the chart or counters.
                    queryList.clear();
                    List<WarnRanks> temp = mRanksBaseResponseList.getList();
                    if (null == temp)
                        return;

                    queryList.addAll(temp);
                    warnDountViewAdapter.setmWarnDountList(temp);

                    warnTotalCount = 0;
                    warnADASCount = 0;
                    warnBuGuiFanCount = 0;
                    warnPlaformWarnCount = 0;
                    warnTerminalAlarmCount = 0;
                    warnBlindAlarmCount = 0;
                    warnTemperatureAlarmCount = 0;
                    // Each entry adds its value to the total. Its type is then matched by
                    // substring in a fixed order and only the first match counts. For example,
                    // values 3 ("ALAS0006"), 5 ("ALAS0001") and 2 (no match) give total 10,
                    // BuGuiFan 3 and ADAS 5.
                    for (int index = 0; index < temp.size(); index++) {
                        warnTotalCount += temp.get(index).getValue();
                        if (temp.get(index).getType().contains("ALAS0006"))
                            warnBuGuiFanCount += temp.get(index).getValue();
                        else if (temp.get(index).getType().contains("ALAS0001"))
                            warnADASCount += temp.get(index).getValue();
                        else if (temp.get(index).getType().contains("ALAS0004"))
                            warnPlaformWarnCount += temp.get(index).getValue();
                        else if (temp.get(index).getType().contains("ALAS0002"))
                            warnTerminalAlarmCount += temp.get(index).getValue();
                        else if (temp.get(index).getType().contains("ALAS0007"))
                            warnBlindAlarmCount += temp.get(index).getValue();
                        else if (temp.get(index).getType().contains("ALAS0008"))
                            warnTemperatureAlarmCount += temp.get(index).getValue();
                    }

                    warnBinding.tvWarnTotal.setText("" + warnTotalCount);
                    warnBinding.tvWarnAdas.setText("" + warnADASCount);
                    warnBinding.tvBuguifanBehavior.setText("" + warnBuGuiFanCount);

                    warnBinding.tvDountCenterdata.setText("" + warnTotalCount);
                    warnBinding.tvPlaformWarn.setText("" + warnPlaformWarnCount);
                    warnBinding.tvTerminalAlarm.setText("" + warnTerminalAlarmCount);
                    warnBinding.tvBlindAlarm.setText("" + warnBlindAlarmCount);
                    warnBinding.tvTemperatureAlarm.setText("" + warnTemperatureAlarmCount);
                    // Rebuilds the donut from the new queryList.
                    initDountChartData();
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            // Only this observer's terminal callbacks dismiss the loading dialog; onNext does not.
            hideProgressDialog();
        }

        @Override
        public void onComplete() {
            hideProgressDialog();
        }
    };

    /**
     * Handles pages of the plain warning list. It shares mItems and page with AebwarnListObsever.
     */
    private Observer<BaseResponseList<Warn>> warnListObsever = new Observer<BaseResponseList<Warn>>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(BaseResponseList<Warn> warnBaseResponseList) {
            if (null != warnBaseResponseList) {
                mBaseResponseList = warnBaseResponseList;
                if (null != mBaseResponseList) {
                    List<Warn> items = mBaseResponseList.getList();
                    //取第一页数据时先清空缓存集合，并滚动到顶部
                    if (page == 0) {
                        mRecyclerView.scrollToPosition(0);
                        mItems.clear();
                    }
                    if (null != items && items.size() > 0) {
                        mItems.addAll(items);
                        if (null != mMultiTypeAdapter) {
                            mMultiTypeAdapter.notifyDataSetChanged();
                        }
                    }
                    // total, not the size of this page, decides between content and empty views.
                    if (mBaseResponseList.getTotal() > 0) {
                        warnBinding.loadingLayout.showContent();
                    } else {
                        showEmpry();
                    }
                    //校验是否还有更多页，若有则显示加载更多
                    if (mItems.size() < mBaseResponseList.getTotal()) {
                        warnBinding.smartRefreshLayout.setEnableLoadmore(true);
                    } else {
                        warnBinding.smartRefreshLayout.setEnableLoadmore(false);
                    }
                }
                warnBinding.smartRefreshLayout.finishLoadmore();
                warnBinding.smartRefreshLayout.finishRefresh();
            }
            hideProgressDialog();
        }

        @Override
        public void onError(Throwable e) {
            Helper.showMsg(App.newInstance(), e.getMessage());
            hideProgressDialog();
            // Undoes the page++ from onLoadmore, so the next load-more asks for the same failed
            // offset again.
            if (page > 0)
                page--;
            warnBinding.smartRefreshLayout.finishLoadmore();
            warnBinding.smartRefreshLayout.finishRefresh();
        }

        @Override
        public void onComplete() {
            warnBinding.smartRefreshLayout.finishLoadmore();
            warnBinding.smartRefreshLayout.finishRefresh();
        }
    };


    /**
     * Handles pages of the per-car ranking, using car_page and carRanks the same way the list
     * observer uses page and mItems.
     */
    private Observer<BaseResponseList<CarRanks>> carRanksObserver = new Observer<BaseResponseList<CarRanks>>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(BaseResponseList<CarRanks> carRanksResponseList) {
            if (null != carRanksResponseList) {
                mCarsBaseResponseList = carRanksResponseList;
                if (null != mCarsBaseResponseList) {
                    List<CarRanks> items = mCarsBaseResponseList.getList();
                    //取第一页数据时先清空缓存集合
                    if (car_page == 0) {
                        carRanks.clear();
                    }
                    if (null != items && items.size() > 0) {
                        carRanks.addAll(items);
                        // The adapter gets the same carRanks list and is set on the header wrapper
                        // again so the new rows are shown.
                        carRanksListAdapter.setCarRanksList(carRanks);
                        headerWrapper.setmInnerAdapter(carRanksListAdapter);
                    }
                    if (mCarsBaseResponseList.getTotal() > 0) {
                        warnBinding.loadingLayoutCar.showContent();
                    } else {
                        warnBinding.loadingLayoutCar.setEmpty(R.layout.layout_empth_simple);
                        warnBinding.loadingLayoutCar.showEmpty();
                    }
                    //校验是否还有更多页，若有则显示加载更多
                    if (carRanks.size() < mCarsBaseResponseList.getTotal()) {
                        warnBinding.smartRefreshLayoutCar.setEnableLoadmore(true);
                    } else {
                        warnBinding.smartRefreshLayoutCar.setEnableLoadmore(false);
                    }
                }
                warnBinding.smartRefreshLayoutCar.finishLoadmore();
                warnBinding.smartRefreshLayoutCar.finishRefresh();
            }
        }

        @Override
        public void onError(Throwable e) {
            Helper.showMsg(App.newInstance(), e.getMessage());
            hideProgressDialog();
            // Undoes the car_page++ from onLoadmore so the failed page is asked for again.
            if (car_page > 0)
                car_page--;
            warnBinding.smartRefreshLayoutCar.finishLoadmore();
            warnBinding.smartRefreshLayoutCar.finishRefresh();
        }

        @Override
        public void onComplete() {
            hideProgressDialog();
        }
    };


    /**
     * The screen opens in list mode; setBarStyle here also starts the first list load.
     */
    private void intitBar() {
        mWarnViewTabType = 1;
        setBarStyle(mWarnViewTabType);

        warnBinding.tvCarState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two title texts switch between overview (0) and list (1); setBarStyle
                // applies the layout and reloads.
                mWarnViewTabType = 0;
                setBarStyle(mWarnViewTabType);
            }
        });

        warnBinding.tvCarLocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWarnViewTabType = 1;
                setBarStyle(mWarnViewTabType);
            }
        });

        warnBinding.imgLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        warnBinding.tvQuareAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the distribution screen with the current range strings as "startTime" and
                // "endTime" extras.
                Intent intent = new Intent(getActivity(), WarnFengbuActivity.class);
                intent.putExtra("startTime", selectTime.startTime);
                intent.putExtra("endTime", selectTime.endTime);
                startActivity(intent);
            }
        });
    }

    /**
     * Shows one mode's views and hides the other's, then always calls refresh, so each switch
     * loads fresh data for the new mode.
     */
    private void setBarStyle(int mWarnViewTabType) {
        if (mWarnViewTabType == 0) {
            warnBinding.tvCarState.setTextSize(18);
            warnBinding.tvCarLocal.setTextSize(16);
            warnBinding.imgButtomleft.setVisibility(View.VISIBLE);
            warnBinding.imgButtomRight.setVisibility(View.INVISIBLE);
            warnBinding.recyclerView.setVisibility(View.GONE);
            warnBinding.warnPandectLinear.setVisibility(View.VISIBLE);
            warnBinding.smartRefreshLayout.setVisibility(View.GONE);
            // Moves focus to the title, away from the search box that is being hidden.
            warnBinding.tvCarState.setFocusableInTouchMode(true);
            warnBinding.tvCarState.requestFocus();
            warnBinding.relativeSearch.setVisibility(View.GONE);
            // Redraws the chart from the cached queryList right away, before refresh brings new
            // data.
            initDountChartData();
        } else {
            warnBinding.recyclerView.setVisibility(View.VISIBLE);
            warnBinding.tvCarState.setTextSize(16);
            warnBinding.tvCarLocal.setTextSize(18);
            warnBinding.imgButtomleft.setVisibility(View.INVISIBLE);
            warnBinding.imgButtomRight.setVisibility(View.VISIBLE);
            warnBinding.warnPandectLinear.setVisibility(View.GONE);
            warnBinding.smartRefreshLayout.setVisibility(View.VISIBLE);
            warnBinding.relativeSearch.setVisibility(View.VISIBLE);

        }
        refresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refresh();
    }

    /**
     * Two separate checks, not if/else. The current mode picks the requests, and each path
     * restarts its paging at 0 so its observer clears old rows.
     */
    public void refresh() {
        if (mWarnViewTabType == 1) {
            page = 0;
            if (IsAEB)
                getWarnDetailAEB();
            else
                getWarnDetail();
        }
        if (mWarnViewTabType == 0) {
            car_page = 0;
            getWarnRanks();
            // Uses the direction chosen by the sort toggle, as setRanks does.
            if (isDefaultRanks)
                getCarRanks("false");
            else
                getCarRanks("true");
        }
    }

    private void getWarnRanks() {
        FragmentActivity activity = getActivity();
        // Does nothing when offline or detached. Unlike the other loaders it neither hides the
        // dialog nor ends refresh animations here.
        if (null != activity && NetworkUtils.isConnected(activity)) {
            HttpMethods.getInstance().getWarnRanksList(warnRanksobserver, selectTime.startTime, selectTime.endTime);
        }
    }

    private void getCarRanks(String direction) {
        FragmentActivity activity = getActivity();
        if (null != activity && NetworkUtils.isConnected(activity)) {
            // Offset and size are sent as strings. For example, car_page 3 with pageSize 10 sends
            // "30" and "10".
            HttpMethods.getInstance().getCarRanksList(carRanksObserver, direction, selectTime.startTime, selectTime.endTime, "" + car_page * pageSize, "" + pageSize);
        } else {
            // Offline or detached: drops the dialog and stops the animations, so the UI does not
            // stay in a loading state.
            hideProgressDialog();
            warnBinding.smartRefreshLayoutCar.finishRefresh();
            warnBinding.smartRefreshLayoutCar.finishLoadmore();
        }
    }

    private void playVideo(String videoUrl) {
        // The URL field may hold several paths. More than one opens a picker whose entries come
        // back through mItemClickListener, and exactly one is played directly.
        List<String> videoPathLists = CommonUtil.Arrays2List(videoUrl);
        if (videoPathLists.size() > 1) {
            DictSelectBottomSheetDialogFragment bottomSheetDialog = new DictSelectBottomSheetDialogFragment();
            bottomSheetDialog.setOnItemClickListener(mItemClickListener);
            List<CarNoAndFrame> carNoAndFrameList = new ArrayList<>();
            for (int i = 0; i < videoPathLists.size(); i++)
                carNoAndFrameList.add(new CarNoAndFrame("视频" + (i + 1), videoPathLists.get(i)));
            bottomSheetDialog.setData(carNoAndFrameList);
            Bundle mBundle = new Bundle();
            mBundle.putString("title", "请选择视频播放");
            mBundle.putFloat("height", 0.55f);
            bottomSheetDialog.setArguments(mBundle);
            bottomSheetDialog.show(getChildFragmentManager(), "car_no");
        } else if (videoPathLists.size() > 0) {
            Uri uri = Uri.parse(videoPathLists.get(0));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "video/*");
            startActivity(intent);
        } else {
            // With an empty split result, the original string is still handed to a video viewer.
            Uri uri = Uri.parse(videoUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "video/*");
            startActivity(intent);
        }
    }

    /**
     * Turns up to the first six queryList entries into slices, each scaled to the sum of those six
     * percents. For example, 0.2, 0.3 and 0.5 give 20, 30 and 50. When the fragment is detached,
     * the chart gets an empty list.
     */
    private void initDountChartData() {
        lPieData.clear();
        if (isAdded()) {
            double dTotal = 0;
            for (int index = 0; index < queryList.size() && index < 6; index++) {
                if (queryList.size() <= index)
                    break;
                dTotal += queryList.get(index).getPercent();
            }
            for (int index = 0; index < queryList.size() && index < 6; index++) {
                if (queryList.size() <= index)
                    break;
                PieData pieData = new PieData(" ", queryList.get(index).getPercent() * 100 / dTotal, getResources().getColor(dountchartColors[index % dountchartColors.length]));
                lPieData.add(pieData);
            }

        }
        // The same lPieData goes to the chart and to the view, which draws the center value in
        // tvDountCenterdata's place.
        chart.setDataSource(lPieData);
        warnBinding.dountChartview.setlPieData(lPieData);
        warnBinding.dountChartview.setDountChart(chart);
    }

    private void getWarnDetail() {
        // The search box text is the car filter; an empty box is sent as an empty string.
        String carNo = warnBinding.searchBoxView.getEdtInput().getText().toString();
        FragmentActivity activity = getActivity();
        if (null != activity && NetworkUtils.isConnected(activity)) {
            // behaviorType holds the filter from the filter screen, or an empty string when none
            // is set.
            HttpMethods.getInstance().getWarnDetail(warnListObsever, selectTime.startTime, selectTime.endTime, "" + page * pageSize, "" + pageSize, carNo, behaviorType);
        } else {
            hideProgressDialog();
            warnBinding.smartRefreshLayout.finishRefresh();
            warnBinding.smartRefreshLayout.finishLoadmore();
        }
    }

    private void getWarnDetailAEB() {
        String carNo = warnBinding.searchBoxView.getEdtInput().getText().toString();
        FragmentActivity activity = getActivity();
        if (null != activity && NetworkUtils.isConnected(activity)) {
            // Same request shape as getWarnDetail, but filtered by ABEType and answered by
            // AebwarnListObsever.
            HttpMethods.getInstance().getWarnDetailAEB(AebwarnListObsever, selectTime.startTime, selectTime.endTime, "" + page * pageSize, "" + pageSize, carNo, ABEType);
        } else {
            hideProgressDialog();
            warnBinding.smartRefreshLayout.finishRefresh();
            warnBinding.smartRefreshLayout.finishLoadmore();
        }
    }

    private void showEmpry() {
        warnBinding.loadingLayout.setEmpty(R.layout.layout_empth_simple);
        warnBinding.loadingLayout.showEmpty();
        // Tapping the empty view retries: it shows the dialog and reloads the current mode.
        warnBinding.loadingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLoadingProgress();
                onRefresh(warnBinding.smartRefreshLayout);
            }
        });
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        FragmentActivity activity = getActivity();
        // Stops the animation at once when offline or detached, so the page counters do not move
        // without a request.
        if (null == activity || !NetworkUtils.isConnected(activity)) {
            refreshlayout.finishLoadmore();
            return;
        }
        if (mWarnViewTabType == 1) {
            // Moves forward one page before the request; the list observers step back on error.
            page++;
            if (IsAEB)
                getWarnDetailAEB();
            else
                getWarnDetail();
        }
        if (mWarnViewTabType == 0) {
            car_page++;
            if (isDefaultRanks)
                getCarRanks("false");
            else
                getCarRanks("true");
        }
    }

    @Override
    public void onDateRangeSet(SmoothDateRangePickerFragment smoothDateRangePickerFragment, int yearStart, int monthStart, int dayStart, int yearEnd, int monthEnd, int dayEnd) {
        Calendar startCal = Calendar.getInstance();
        Calendar endCal = Calendar.getInstance();
        startCal.set(yearStart, monthStart, dayStart);  //获取选择开始时间的日历控件
        startCal.set(Calendar.HOUR_OF_DAY, 0);//24时制
        startCal.set(Calendar.MINUTE, 0);
        startCal.set(Calendar.SECOND, 0);
        endCal.set(yearEnd, monthEnd, dayEnd);//获取选择结束时间的日历控件
        endCal.set(Calendar.HOUR_OF_DAY, 23);
        endCal.set(Calendar.MINUTE, 59);
        endCal.set(Calendar.SECOND, 59);
        // A result of 31 or more shows a message and returns, leaving the current range and data
        // as they were.
        double days = DateHelper.differentDaysByMillisecond(startCal.getTime(), endCal.getTime());
        //每次查询结束时间跟开始时间不能超过一个月
        if (days >= 31) {
            Helper.showMsg(getActivity(), "最多只能查询一个月数据");
            return;
        }
        selectTime.startTime = mSdf.format(startCal.getTime());
        selectTime.endTime = mSdf.format(endCal.getTime());
        CustomeselectTime.startTime = selectTime.startTime;
        CustomeselectTime.endTime = selectTime.endTime;
        warnBinding.setVariable(22, selectTime);
        refresh();
    }

    private void registBroadcast() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // On a new-warning broadcast the screen moves to today's list, whatever mode and
                // tab it was on.
                if (intent.getAction().equals(CloudBroadcast.ACTION_NEW_WARN)) {
                    if (mWarnViewTabType == 0) {
                        mWarnViewTabType = 1;
                        // A dialog is shown here only when tab 0 is already selected. Otherwise
                        // selecting it runs onTabSelected, which shows its own dialog and
                        // refreshes before setBarStyle refreshes again.
                        if (mTablayout.getSelectedTabPosition() == 0)
                            initLoadingProgress();
                        mTablayout.getTabAt(0).select();
                        setBarStyle(mWarnViewTabType);
                    } else {
                        if (mTablayout.getSelectedTabPosition() == 0) {
                            initLoadingProgress();
                            refresh();
                        } else
                            mTablayout.getTabAt(0).select();
                    }
                }
            }
        };
        CloudBroadcast.registBroadcastReceiver(new String[]{CloudBroadcast.ACTION_NEW_WARN}, mReceiver);
    }

    @Override
    public void onDestroy() {
        // Clears the flag and removes the receiver and the EventBus subscription added in
        // onCreateView.
        HasWarnPage = false;
        unregistBroadcast();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void unregistBroadcast() {
        if (null != mReceiver) {
            CloudBroadcast.unregistBroadcastReceiver(mReceiver);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean IsResult = (resultCode == Activity.RESULT_OK);
        boolean IsRequst = (requestCode == 1);
        // Only result OK for request 1, sent by the menu button, is handled; a null intent leaves
        // the filters as they were.
        if (IsResult & IsRequst) {
            if (data != null) {
                behaviorType = data.getStringExtra("BehaviorTypes");
                // A filter that contains "ALAS0009" is moved into ABEType and switches the list to
                // the AEB request. Any other result clears ABEType and uses behaviorType.
                if (!TextUtils.isEmpty(behaviorType) && behaviorType.contains("ALAS0009")) {
                    ABEType = behaviorType;
                    behaviorType = "";
                    IsAEB = true;
                } else {
                    ABEType = "";
                    IsAEB = false;
                }
                refresh();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Mirrors warnListObsever for AebWarn rows and writes into the same mItems. It ends the
     * refresh and load-more animations in onNext and onError.
     */
    private Observer<BaseResponseList<AebWarn>> AebwarnListObsever = new Observer<BaseResponseList<AebWarn>>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(BaseResponseList<AebWarn> list) {
            // Follows the same paging rules as warnListObsever: page 0 clears mItems, and
            // load-more depends on mItems.size() against total.
            if (null != list) {
                mAebBaseResponseList = list;
                if (null != mAebBaseResponseList) {
                    List<AebWarn> items = mAebBaseResponseList.getList();
                    //取第一页数据时先清空缓存集合，并滚动到顶部
                    if (page == 0) {
                        mRecyclerView.scrollToPosition(0);
                        mItems.clear();
                    }
                    if (null != items && items.size() > 0) {
                        mItems.addAll(items);
                        if (null != mMultiTypeAdapter) {
                            mMultiTypeAdapter.notifyDataSetChanged();
                        }
                    }
                    if (mAebBaseResponseList.getTotal() > 0) {
                        warnBinding.loadingLayout.showContent();
                    } else {
                        showEmpry();
                    }
                    //校验是否还有更多页，若有则显示加载更多
                    if (mItems.size() < mAebBaseResponseList.getTotal()) {
                        warnBinding.smartRefreshLayout.setEnableLoadmore(true);
                    } else {
                        warnBinding.smartRefreshLayout.setEnableLoadmore(false);
                    }
                }
                warnBinding.smartRefreshLayout.finishLoadmore();
                warnBinding.smartRefreshLayout.finishRefresh();
            }
            hideProgressDialog();
        }

        @Override
        public void onError(Throwable e) {
            Helper.showMsg(App.newInstance(), e.getMessage());
            hideProgressDialog();
            // Undoes the page++ from onLoadmore so the failed page is asked for again.
            if (page > 0)
                page--;
            warnBinding.smartRefreshLayout.finishLoadmore();
            warnBinding.smartRefreshLayout.finishRefresh();
        }

        @Override
        public void onComplete() {

        }
    };

}
