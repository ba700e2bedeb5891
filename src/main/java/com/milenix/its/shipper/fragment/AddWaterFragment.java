/*
 * Shows water-adding records for vehicles in two switchable tables: per-vehicle totals and
 * per-event details, each loaded page by page from the server for a chosen time range. The title
 * bar picks the table through maddWaterViewTabType. The tab row sets selectTime to today, this
 * week, this month or a custom picked range. The header sort arrows and the search box supply the
 * rest of the query. Each of these ends in onRefresh, which resets the active table's page and
 * rows and calls addWaterStatis or addWaterDetail, while load-more only advances the page.
 * Responses become TableData rows in addList or addList2, which also set the total label,
 * load-more state and empty view.
 */
package com.milenix.its.shipper.fragment;

import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.milenix.its.shipper.App;
import com.milenix.its.shipper.R;
import com.milenix.its.shipper.bean.AddWaterData;
import com.milenix.its.shipper.bean.AddWaterDetail;
import com.milenix.its.shipper.bean.AddWaterStatis;
import com.milenix.its.shipper.bean.SelectTime;
import com.milenix.its.shipper.databinding.FragmentAddWaterBinding;
import com.milenix.its.shipper.http.HttpMethods;
import com.milenix.its.shipper.utils.CommonUtil;
import com.milenix.its.shipper.utils.DateHelper;
import com.milenix.its.shipper.utils.Helper;
import com.milenix.its.shipper.utils.TabUtils;
import com.milenix.its.shipper.widget.SearchBoxView;
import com.milenix.its.shipper.widget.tableRecycleView.adapter.HeaderWrapper;
import com.milenix.its.shipper.widget.tableRecycleView.adapter.TabAdapter;
import com.milenix.its.shipper.widget.tableRecycleView.bean.TableData;
import com.jakewharton.rxbinding2.view.RxView;
import com.leavjenn.smoothdaterangepicker.date.SmoothDateRangePickerFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 加水记录fragment 按照选中的上方的导航栏确定日期选择是显示还是影藏  本日 本周 本月 当选择自定义显示日期选择器
 * 当切换到本周 选中的日期设置为本周范围内的日期
 * 加水量统计与加水明细分别显示在两个表格中
 */
public class AddWaterFragment extends Fragment implements OnRefreshListener, OnLoadmoreListener, SmoothDateRangePickerFragment.OnDateRangeSetListener {
    /**
     * The unsuffixed wrapper, layout manager and adapter drive the statistics table in
     * freeRecyclerView; the ones ending in 2 drive the detail table in freeRecyclerView2.
     */
    private HeaderWrapper headerWrapper, headerWrapper2;
    private LinearLayoutManager layoutManager, layoutManager2;
    private TabAdapter adapter2, adapter;
    private ProgressDialog mProgressDialog;
    private FragmentAddWaterBinding binding;
    private String carNo;
    /**
     * The latest response for each table is kept here so addList and addList2 can read it after
     * onNext stores it.
     */
    private AddWaterData<AddWaterDetail> maddWaterDetailAddWaterData;
    private AddWaterData<AddWaterStatis> maddWaterStatisAddWaterData;
    /**
     * Zero-based page counters for the statistics and detail tables. Each request asks from offset
     * pageSize * page, so page 2 with pageSize 20 starts at row 40.
     */
    int page = 0;
    int page2 = 0;
    int pageSize = 20;
    /**
     * selectTime is the range sent with every request and bound to the layout. CustomeselectTime
     * keeps the last accepted custom range, so going back to the custom tab restores it instead of
     * the preset ranges.
     */
    SelectTime selectTime = new SelectTime();
    SelectTime CustomeselectTime = new SelectTime();
    /**
     * Read by onRefresh and onLoadmore to choose which table and which request to run. setBarStyle
     * treats any value other than 0 as the statistics table.
     */
    private int maddWaterViewTabType = 0;

    /**
     * Row lists handed to the two adapters when they are built; they are only cleared and appended
     * in place, never reassigned.
     */
    private List<TableData> objects = new ArrayList<>();
    private List<TableData> objects2 = new ArrayList<>();
    /**
     * Sort flag sent with the statistics request, flipped by a tap on header column 0.
     */
    private boolean isCarNoDesc = false;
    //是否是按照开始时间的升序获取数据的
    private boolean isStartTimeAsc = false;
    /**
     * Formats the picked custom range bounds into the text stored in selectTime.
     */
    private SimpleDateFormat mSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // binding is assigned before initView because every init step below reaches views through
        // it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_water, container, false);
        initView();
        return binding.getRoot();
    }

    /**
     * Order matters here. intitBar sets the type to statistics before initTablauout selects the
     * first tab, which can trigger the first refresh. CustomeselectTime gets today's range first,
     * so the custom tab has a usable range before any pick is made.
     */
    private void initView() {
        //初始化标题
        initNav();
        //初始化监听
        initListenter();
        //初始化第一个布局份
        initFreeRecyclyerView1();
        //初始化第二个表格布局
        initFreeRecyclyerView2();
        binding.searchBoxView.setHint(R.string.select_add_water_car_hint);
        //监听搜索框的搜索事件
        binding.searchBoxView.setLister(new SearchBoxView.OnSearchLister() {
            @Override
            public void onSearch(String keyword) {
                // The keyword argument is not used; addWaterStatis and addWaterDetail read the
                // search box text themselves.
                onRefresh(binding.smartRefreshLayout);
            }
        });
        //当加载没有数据时展示的空页面点击事情
        RxView.clicks(binding.emptyView.tvEmpty).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        onRefresh(binding.smartRefreshLayout);
                    }
                });
        //刷新控件的监听
        binding.smartRefreshLayout.setOnRefreshListener(this);
        binding.smartRefreshLayout.setOnLoadmoreListener(this);
        // Load-more stays off while the rows do not fill the screen, so a short first page cannot
        // trigger paging by itself.
        binding.smartRefreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        CustomeselectTime.startTime = DateHelper.getTodayBeginTime();
        CustomeselectTime.endTime = DateHelper.getTodayEndTime();
        intitBar();
        initTablauout();
    }

    //点击日期区域的时候开启时间选择器
    private void initListenter() {
        // Both the reselect label and the range text open the same picker. Because this fragment
        // is passed as the listener, a picked range arrives in onDateRangeSet.
        binding.headerDateRange.reselectTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SmoothDateRangePickerFragment
                        .newInstance(AddWaterFragment.this)
                        .show(getActivity().getFragmentManager(), "日期选择");
            }
        });
        binding.headerDateRange.dateRangeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SmoothDateRangePickerFragment
                        .newInstance(AddWaterFragment.this)
                        .show(getActivity().getFragmentManager(), "日期选择");
            }
        });
    }

    /**
     * Builds the five-column detail table. The header strings come from add_detail_header and are
     * copied into a five-slot array, so that array resource must not hold more than five entries.
     */
    private void initFreeRecyclyerView2() {
        layoutManager2 = new LinearLayoutManager(getActivity());
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        binding.freeRecyclerView2.setLayoutManager(layoutManager2);
        adapter2 = new TabAdapter(objects2, binding.freeRecyclerView2, 5, false, false);
        adapter2.setColumnWidth(0, (int) CommonUtil.getResourceDimension(getActivity(), R.dimen.recordTime_width));
        adapter2.setColumnWidth(1, (int) CommonUtil.getResourceDimension(getActivity(), R.dimen.recordTime_width));
        adapter2.setColumnWidth(2, (int) CommonUtil.getResourceDimension(getActivity(), R.dimen.Time_width));
        adapter2.setColumnWidth(3, (int) CommonUtil.getResourceDimension(getActivity(), R.dimen.Time_width));
        adapter2.setColumnWidth(4, (int) CommonUtil.getResourceDimension(getActivity(), R.dimen.recordTime_width));
        headerWrapper2 = new HeaderWrapper(binding.freeRecyclerView2, adapter2);
        SpannableString[] strings = new SpannableString[5];
        TableData tableData = new TableData();
        tableData.setName("车牌号码");
        String[] stringArray = getResources().getStringArray(R.array.add_detail_header);
        for (int i = 0; i < stringArray.length; i++) {
            strings[i] = new SpannableString(stringArray[i]);
        }
        tableData.setArray(strings);
        // Only column 3 reacts. Each tap flips isStartTimeAsc, swaps the arrow icon and reloads
        // from page 0. The first tap sets the flag to true and shows rank_up; the initial
        // rank_down from getDrawableRightRes matches the starting value false.
        headerWrapper2.addHeaderView(adapter2.getTitleView(getActivity(), tableData, false, new TabAdapter.ColumClickListener() {
            @Override
            public void onColumClick(TextView view, final int columnIndex) {
                if (columnIndex == 3) {
                    if (isStartTimeAsc) {
                        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.rank_down, 0);
                    } else {
                        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.rank_up, 0);
                    }
                    isStartTimeAsc = !isStartTimeAsc;
                    // The dialog is also shown inside onRefresh; initLoadingProgress reuses one
                    // dialog, so the second show does not open another.
                    initLoadingProgress();
                    onRefresh(binding.smartRefreshLayout);
                }
            }

            @Override
            public int getDrawableRightRes(int columnIndex) {
                if (columnIndex == 3) {
                    return R.mipmap.rank_down;
                } else {
                    return 0;
                }
            }
        }));
        binding.freeRecyclerView2.setAdapter(headerWrapper2);
    }

    /**
     * Builds the three-column statistics table from add_water_header. Its three-slot header array
     * limits that resource to three entries.
     */
    private void initFreeRecyclyerView1() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.freeRecyclerView.setLayoutManager(layoutManager);
        adapter = new TabAdapter(objects, binding.freeRecyclerView, 3, false, false);
        adapter.setColumnWidth(0, (int) CommonUtil.getResourceDimension(getActivity(), R.dimen.recordTime_width));
        adapter.setColumnWidth(1, (int) CommonUtil.getResourceDimension(getActivity(), R.dimen.date_width));
        adapter.setColumnWidth(2, (int) CommonUtil.getResourceDimension(getActivity(), R.dimen.recordTime_width));
        headerWrapper = new HeaderWrapper(binding.freeRecyclerView, adapter);
        SpannableString[] strings = new SpannableString[3];
        TableData tableData = new TableData();
        tableData.setName("车牌号码");
        String[] stringArray = getResources().getStringArray(R.array.add_water_header);
        for (int i = 0; i < stringArray.length; i++) {
            strings[i] = new SpannableString(stringArray[i]);
        }
        tableData.setArray(strings);
        // Only column 0 reacts. Each tap flips isCarNoDesc, swaps the arrow icon and refreshes.
        // The first tap sets the flag to true and shows rank_up.
        headerWrapper.addHeaderView(adapter.getTitleView(getActivity(), tableData, false, new TabAdapter.ColumClickListener() {
            @Override
            public void onColumClick(TextView view, final int columnIndex) {
                if (columnIndex == 0) {
                    if (isCarNoDesc) {
                        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.rank_down, 0);
                    } else {
                        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.rank_up, 0);
                    }
                    isCarNoDesc = !isCarNoDesc;
                    initLoadingProgress();
                    onRefresh(binding.smartRefreshLayout);
                }
            }

            @Override
            public int getDrawableRightRes(int columnIndex) {
                if (columnIndex == 0) {
                    return R.mipmap.rank_down;
                } else {
                    return 0;
                }
            }
        }));
        binding.freeRecyclerView.setAdapter(headerWrapper);
    }


    /**
     * Starts on the statistics table. Each title click then sets the type, restyles the bar and
     * reloads, so the newly shown table is always refetched rather than showing old rows.
     */
    private void intitBar() {
        maddWaterViewTabType = 1;
        setBarStyle(maddWaterViewTabType);
        binding.tvAddWater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //1是加水统计,
                maddWaterViewTabType = 1;
                setBarStyle(maddWaterViewTabType);
                onRefresh(binding.smartRefreshLayout);
            }
        });
        binding.tvAddWaterDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //0是加水明细
                maddWaterViewTabType = 0;
                setBarStyle(maddWaterViewTabType);
                onRefresh(binding.smartRefreshLayout);
            }
        });
        binding.imgLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    /**
     * Only one table is visible at a time. The emptyView, the total label and the search hint are
     * shared, so they are reset to fit whichever table is shown.
     */
    private void setBarStyle(int tabType) {
        if (tabType == 0) {
            binding.tvAddWaterDetail.setTextSize(18f);
            binding.tvAddWater.setTextSize(16f);

            binding.imgButtomleft.setVisibility(View.VISIBLE);
            binding.imgButtomRight.setVisibility(View.INVISIBLE);

            binding.freeRecyclerView.setVisibility(View.GONE);
            binding.freeRecyclerView2.setVisibility(View.VISIBLE);

            binding.searchBoxView.setHint(R.string.select_add_water_car_hint2);
        } else {
            binding.tvAddWaterDetail.setTextSize(16f);
            binding.tvAddWater.setTextSize(18f);

            binding.imgButtomleft.setVisibility(View.INVISIBLE);
            binding.imgButtomRight.setVisibility(View.VISIBLE);

            binding.freeRecyclerView.setVisibility(View.VISIBLE);
            binding.freeRecyclerView2.setVisibility(View.GONE);

            binding.searchBoxView.setHint(R.string.select_add_water_car_hint);
        }
    }

    /**
     * Four tabs are added in a fixed order, and the listener maps positions 0 to 3 to today, this
     * week, this month and the custom range.
     */
    private void initTablauout() {
        CommonUtil.addTab(binding.tablayout, "本日", false);
        CommonUtil.addTab(binding.tablayout, "本周", false);
        CommonUtil.addTab(binding.tablayout, "本月", false, false);
        CommonUtil.addTab(binding.tablayout, "自定义", false, false);
        TabUtils.setIndicator(binding.tablayout, 10, 10);
        binding.tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Each branch rewrites selectTime and rebinds it. Only the custom position shows the
            // date header, and it copies CustomeselectTime so a range picked earlier survives
            // switching to a preset tab and back.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // 22 is the binding variable id of the selected time range
                if (binding.tablayout.getSelectedTabPosition() == 0) {
                    selectTime.startTime = DateHelper.getTodayBeginTime();
                    selectTime.endTime = DateHelper.getTodayEndTime();
                    binding.headerDateRange.getRoot().setVisibility(View.GONE);
                    binding.setVariable(22, selectTime);
                } else if (binding.tablayout.getSelectedTabPosition() == 1) {
                    binding.headerDateRange.getRoot().setVisibility(View.GONE);
                    selectTime.startTime = DateHelper.getBeginDayOfWeek();
                    selectTime.endTime = DateHelper.getEndDayOfWeek();
                    binding.setVariable(22, selectTime);
                } else if (binding.tablayout.getSelectedTabPosition() == 2) {
                    binding.headerDateRange.getRoot().setVisibility(View.GONE);
                    selectTime.startTime = DateHelper.getBeginDayOfMonth();
                    selectTime.endTime = DateHelper.getEndDayOfMonth();
                    binding.setVariable(22, selectTime);
                } else if (binding.tablayout.getSelectedTabPosition() == 3) {
                    binding.headerDateRange.getRoot().setVisibility(View.VISIBLE);
                    selectTime.startTime = CustomeselectTime.startTime;
                    selectTime.endTime = CustomeselectTime.endTime;
                    binding.setVariable(22, selectTime);
                }
                // The reload runs for every position and only fetches the table that is currently
                // active.
                onRefresh(binding.smartRefreshLayout);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // This runs after addOnTabSelectedListener, so the listener is already in place when the
        // first tab is selected and can apply today's range and load.
        binding.tablayout.getTabAt(0).select();
    }

    /**
     * Lazily creates a single non-dismissable-by-outside-touch dialog and reuses it for every
     * later load.
     */
    private void initLoadingProgress() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setMessage("加载中. . .");
        }
        mProgressDialog.show();
    }

    private void hideProgressDialog() {
        // The isAdded check keeps a response that arrives after the fragment has left its activity
        // from touching the dialog.
        if (mProgressDialog != null && isAdded() && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    private void initNav() {
        binding.imgLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }


    /**
     * Only the active table's page and rows are reset. The other table keeps its old rows until it
     * becomes active and is refreshed itself.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        initLoadingProgress();
        if (maddWaterViewTabType == 1) {
            page = 0;
            objects.clear();
            addWaterStatis();
        } else {
            page2 = 0;
            objects2.clear();
            addWaterDetail();
        }
        // finishRefresh with 1500 ends the pull-to-refresh state after a fixed 1.5 seconds,
        // whether or not the response has arrived.
        binding.smartRefreshLayout.finishRefresh(1500);
    }

    /**
     * 加水明细
     */
    private void addWaterDetail() {
        // The search box text is sent unchanged as the car filter.
        String trim = binding.searchBoxView.getEdtInput().getText().toString();
        HttpMethods.getInstance().getAddWaterDetail(new Observer<AddWaterData<AddWaterDetail>>() {

            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull AddWaterData<AddWaterDetail> data) {
                // The response is stored before addList2 runs, since addList2 reads the field
                // rather than a parameter.
                maddWaterDetailAddWaterData = data;
                addList2();
                hideProgressDialog();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // This undoes the page++ from onLoadmore, so the next load-more asks for the same
                // offset again. A failed refresh at page 0 leaves the counter at 0.
                if (page2 > 0) {
                    page2--;
                }
                Helper.showMsg(App.newInstance(), e.getMessage());
                // On error the total label is reset and the table is told of the current rows.
                binding.tvTotalCount.setText("0条");
                headerWrapper2.notifyDataSetChanged();
                hideProgressDialog();
            }

            @Override
            public void onComplete() {

            }
        }, pageSize, pageSize * page2, selectTime.startTime, selectTime.endTime, trim, isStartTimeAsc);
    }

    /**
     * 加水统计
     */
    private void addWaterStatis() {
        String trim = binding.searchBoxView.getEdtInput().getText().toString();
        HttpMethods.getInstance().getAddWaterStatis(new Observer<AddWaterData<AddWaterStatis>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull AddWaterData<AddWaterStatis> data) {
                maddWaterStatisAddWaterData = data;
                // A null response skips addList, so the label, rows and empty view keep their
                // previous state and only the dialog is closed.
                if (maddWaterStatisAddWaterData != null) {
                    addList();
                }
                hideProgressDialog();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (page > 0) {
                    page--;
                }
                Helper.showMsg(App.newInstance(), e.getMessage());
                // On failure the label shows zero, but rows already in objects stay and are
                // redrawn.
                binding.tvTotalCount.setText("0条");
                headerWrapper.notifyDataSetChanged();
                hideProgressDialog();
            }

            @Override
            public void onComplete() {

            }
        }, pageSize, pageSize * page, selectTime.startTime, selectTime.endTime, trim, isCarNoDesc);
    }

    /**
     * Appends one row per returned entry. Column 1 shows the queried range from selectTime, not a
     * value from the entry, so every row in a load shows the same range.
     */
    private void addList() {
        if (maddWaterStatisAddWaterData != null) {
            List<AddWaterStatis> list = maddWaterStatisAddWaterData.getList();
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    AddWaterStatis addWaterStatis = list.get(i);
                    TableData d = new TableData();
                    d.setName(addWaterStatis.getCarNo());
                    SpannableString[] strings = new SpannableString[3];
                    strings[0] = new SpannableString(addWaterStatis.getDepName());
                    strings[1] = new SpannableString(selectTime.startTime + "~" + selectTime.endTime);
                    strings[2] = new SpannableString(addWaterStatis.getTotalCount() + "");
                    d.setArray(strings);
                    objects.add(d);
                }
            }
            //是否还有更多数据
            if (objects.size() < maddWaterStatisAddWaterData.getTotal()) {
                binding.smartRefreshLayout.setEnableLoadmore(true);
            } else {
                binding.smartRefreshLayout.setEnableLoadmore(false);
            }
            binding.tvTotalCount.setText(maddWaterStatisAddWaterData.getTotal() + "条");
        } else {
            binding.tvTotalCount.setText("0条");
        }
        if (objects.size() == 0) {
            binding.emptyView.getRoot().setVisibility(View.VISIBLE);
        } else {
            binding.emptyView.getRoot().setVisibility(View.GONE);
        }
        headerWrapper.notifyDataSetChanged();
        // Scroll runs 150 ms later from the view's message queue, after notifyDataSetChanged has
        // been issued, rather than straight away.
        binding.freeRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.freeRecyclerView.Scroll();
            }
        }, 150);
    }

    private void addList2() {
        if (maddWaterDetailAddWaterData != null) {
            List<AddWaterDetail> list = maddWaterDetailAddWaterData.getList();
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    AddWaterDetail addWaterStatis = list.get(i);
                    TableData d = new TableData();
                    d.setName(addWaterStatis.getCarNo());
                    SpannableString[] strings = new SpannableString[9];
                    strings[0] = new SpannableString(addWaterStatis.getDepName());
                    strings[1] = new SpannableString(addWaterStatis.getWaterStationName());
                    strings[2] = new SpannableString(addWaterStatis.getStartTime());
                    strings[3] = new SpannableString(addWaterStatis.getEndTime());
                    // Rows still being filled get their end time drawn in the given ARGB color.
                    // The span covers the whole end-time string, which therefore must not be null
                    // here.
                    if (addWaterStatis.IsAdding()) {
                        //加水中状态
                        int colour = 0xFFFF474C;
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(colour);
                        strings[3].setSpan(colorSpan, 0, addWaterStatis.getEndTime().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    strings[4] = new SpannableString(addWaterStatis.getTimeSpanStr() + "");
                    strings[8] = new SpannableString("123");
                    d.setArray(strings);
                    objects2.add(d);
                }
            }

            // The total label is set from the same server total that decides paging below.
            binding.tvTotalCount.setText(maddWaterDetailAddWaterData.getTotal() + "条");
            //是否还有更多数据
            if (objects2.size() < maddWaterDetailAddWaterData.getTotal()) {
                binding.smartRefreshLayout.setEnableLoadmore(true);
                binding.smartRefreshLayout.setEnableAutoLoadmore(true);
            } else {
                binding.smartRefreshLayout.setEnableLoadmore(false);
                binding.smartRefreshLayout.setEnableAutoLoadmore(false);
            }
        } else {
            binding.tvTotalCount.setText("0条");
        }
        if (objects2.size() == 0) {
            binding.emptyView.getRoot().setVisibility(View.VISIBLE);
        } else {
            binding.emptyView.getRoot().setVisibility(View.GONE);
        }
        headerWrapper2.notifyDataSetChanged();
        binding.freeRecyclerView2.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.freeRecyclerView2.Scroll();
            }
        }, 150);
    }

    /**
     * The dialog is dismissed before the view goes away so it is not left showing over a destroyed
     * view.
     */
    @Override
    public void onDestroyView() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroyView();
    }

    /**
     * The page counter is advanced before the request, and the request's onError steps it back on
     * failure. finishLoadmore with 1000 ends the loading state after a fixed second.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (maddWaterViewTabType == 1) {
            page++;
            addWaterStatis();
        } else {
            page2++;
            addWaterDetail();
        }
        binding.smartRefreshLayout.finishLoadmore(1000);
    }

    /**
     * Turns the picked days into a range from 00:00:00 on the first day to 23:59:59 on the last
     * day. Milliseconds from the current time remain in both calendars, but the formatted text
     * drops them.
     */
    @Override
    public void onDateRangeSet(SmoothDateRangePickerFragment ref,
                               int yearStart, int monthStart,
                               int dayStart, int yearEnd,
                               int monthEnd, int dayEnd) {
        Calendar date1 = Calendar.getInstance();
        Calendar date2 = Calendar.getInstance();
        // Calendar.set takes a zero-based month, and the picker's month values are passed to it
        // unchanged.
        date1.set(yearStart, monthStart, dayStart);
        date1.set(Calendar.HOUR_OF_DAY, 0);
        date1.set(Calendar.MINUTE, 0);
        date1.set(Calendar.SECOND, 0);
        date2.set(yearEnd, monthEnd, dayEnd);
        date2.set(Calendar.HOUR_OF_DAY, 23);
        date2.set(Calendar.MINUTE, 59);
        date2.set(Calendar.SECOND, 59);
        double differentDays = DateHelper.differentDaysByMillisecond(date1.getTime(), date2.getTime());
        // A range that DateHelper measures at 31 days or more is rejected with a message, and
        // selectTime, CustomeselectTime and the table all stay as they were.
        if (differentDays >= 31) {
            Helper.showMsg(getActivity(), "最多只能查询一个月数据");
        } else {
            selectTime.startTime = mSdf.format(date1.getTime());
            selectTime.endTime = mSdf.format(date2.getTime());
            // An accepted range is also saved as the custom range, so the custom tab shows it
            // again later.
            CustomeselectTime.startTime = selectTime.startTime;
            CustomeselectTime.endTime = selectTime.endTime;
            binding.setVariable(22, selectTime);
            onRefresh(binding.smartRefreshLayout);

        }
    }
}
