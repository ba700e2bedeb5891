/*
 * Lists park records page by page, filtered by a time range, a minimum parking duration and the
 * text in the search box. The tab bar, the custom date-range picker, the duration picker and the
 * search box each rewrite shared filter fields (selectTime, minTimeSpan, parkEnum) and then call
 * onRefresh. onRefresh resets page to 0 and calls getParkList, which sends one request at a time
 * to HttpMethods. The shared parkListObsever either replaces or extends mItems depending on page,
 * then ends the refresh or load-more spinner and hides the progress dialog. Load-more stays
 * enabled only while fewer rows are shown than the total the server reports.
 */
package com.milenix.its.shipper.fragment;

import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.milenix.its.shipper.App;
import com.milenix.its.shipper.R;
import com.milenix.its.shipper.bean.BaseResponseList;
import com.milenix.its.shipper.bean.Park;
import com.milenix.its.shipper.bean.ParkSelectData;
import com.milenix.its.shipper.bean.SelectTime;
import com.milenix.its.shipper.databinding.FragmentParkSheetBinding;
import com.milenix.its.shipper.enuma.ParkEnum;
import com.milenix.its.shipper.http.HttpMethods;
import com.milenix.its.shipper.utils.CommonUtil;
import com.milenix.its.shipper.utils.DateHelper;
import com.milenix.its.shipper.utils.Helper;
import com.milenix.its.shipper.utils.NetworkUtils;
import com.milenix.its.shipper.utils.TabUtils;
import com.milenix.its.shipper.view.RecyclerViewNoBugLinearLayoutManager;
import com.milenix.its.shipper.viewbinder.OnItemClickListener;
import com.milenix.its.shipper.viewbinder.ParkViewBinder;
import com.milenix.its.shipper.widget.SearchBoxView;
import com.jakewharton.rxbinding2.view.RxView;
import com.leavjenn.smoothdaterangepicker.date.SmoothDateRangePickerFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class ParkSheetFragment extends Fragment
        implements OnRefreshListener, OnLoadmoreListener, SmoothDateRangePickerFragment.OnDateRangeSetListener {
    /**
     * Backing list handed once to mMultiTypeAdapter. parkListObsever clears it on a first-page
     * response and appends to it on later pages, so the adapter keeps reading this same instance.
     */
    private Items mItems = new Items();
    private BaseResponseList<Park> mBaseResponseList;
    private FragmentParkSheetBinding binding;
    private MultiTypeAdapter mMultiTypeAdapter;
    private ProgressDialog mProgressDialog;
    /**
     * Current minimum-duration filter. It starts at ParkEnum.Zero, which is also index 0 of
     * options1Items, matching the picker's initial selection of 0.
     */
    private ParkEnum parkEnum = ParkEnum.Zero;
    private OptionsPickerView pvOptions;
    private ArrayList<ParkSelectData> options1Items = new ArrayList<>();
    /**
     * Index of the last option chosen in pvOptions. It is restored with setSelectOptions each time
     * the picker is reopened, so the picker opens on the current filter.
     */
    int select = 0;
    /**
     * Passed to ParkViewBinder for the list rows. Only a click whose data is a ParkEnum changes
     * the filter; any other payload is ignored.
     */
    private OnItemClickListener mItemClickListener = new OnItemClickListener() {

        @Override
        public void OnItemClick(View view, Object data, int position) {

            if (data instanceof ParkEnum) {
                // Stores the filter, takes minTimeSpan from the enum's seconds, hands the enum to
                // the binding under id 20, shows the dialog and reloads from page 0.
                parkEnum = (ParkEnum) data;
                minTimeSpan = parkEnum.getSecond();
                binding.setVariable(20, parkEnum);
                initLoadingProgress();
                onRefresh(binding.smartRefreshLayoutCar);
            }
        }

        @Override
        public void OnItemClick(View view, int position) {

        }
    };


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Order matters here: initview builds pvOptions and the tabs before initListen wires the
        // tvMinTimeSpan click that calls pvOptions.show.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_park_sheet, container, false);
        initview();
        initListen();
        return binding.getRoot();
    }

    private void initListen() {
        binding.searchBoxView.setHint(R.string.select_car_hint);
        binding.searchBoxView.setAutoSearch(true);
        binding.searchBoxView.HideSearchButton();
        binding.searchBoxView.setLister(new SearchBoxView.OnSearchLister() {
            @Override
            public void onSearch(String value) {
                onRefresh(binding.smartRefreshLayoutCar);
            }
        });

        binding.headerDateRange.reselectTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SmoothDateRangePickerFragment.newInstance(ParkSheetFragment.this).show(
                        getActivity().getFragmentManager(), "日期选择");
            }
        });

        binding.headerDateRange.dateRangeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SmoothDateRangePickerFragment.newInstance(ParkSheetFragment.this).show(
                        getActivity().getFragmentManager(), "日期选择");
            }
        });

        // throttleFirst drops further taps within one second of the first, so a quick double tap
        // opens the picker once. The arrow flips to select_up while the picker is open, and the
        // dismiss listener in initOptionPicker flips it back.
        RxView.clicks(binding.tvMinTimeSpan)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        pvOptions.setSelectOptions(select);
                        pvOptions.show();
                        binding.tvMinTimeSpan.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,getResources().getDrawable(R.mipmap.select_up),null);
                    }
                });
    }

    /**
     * Builds the duration picker from five ParkEnum options; their order defines the indices used
     * by select and onOptionsSelect.
     */
    private void initOptionPicker() {
        //选项1
        options1Items.add(new ParkSelectData(ParkEnum.Zero));
        options1Items.add(new ParkSelectData(ParkEnum.OneMinute));
        options1Items.add(new ParkSelectData(ParkEnum.TwoMinute));
        options1Items.add(new ParkSelectData(ParkEnum.FiveMinute));
        options1Items.add(new ParkSelectData(ParkEnum.TwentyMinute));

        //条件选择器
        pvOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                select = options1;
                // options1 is the row index into options1Items. For example, picking the third row
                // gives options1 = 2 and ParkEnum.TwoMinute. minTimeSpan then takes that enum's
                // getSecond value and is sent with the next request.
                parkEnum = options1Items.get(options1).getParkEnum();
                minTimeSpan = parkEnum.getSecond();
                binding.setVariable(20, parkEnum);
                initLoadingProgress();
                onRefresh(binding.smartRefreshLayoutCar);
            }
        }).setTitleText("停车时长筛选")
                .setContentTextSize(16)
                .setDividerColor(Color.LTGRAY)
                .setSelectOptions(0)
                .setTextColorCenter(Color.BLACK)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setBackgroundId(0)
                .build();
        pvOptions.setPicker(options1Items);
        pvOptions.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                binding.tvMinTimeSpan.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,getResources().getDrawable(R.mipmap.select_arrow),null);
            }
        });
    }

    private void initview() {
        initToobar();
        initTabLayout();
        initRV();
        // The custom range starts as today, so switching to the custom tab before any date is
        // picked still sends a complete start and end.
        CustomeselectTime.startTime = DateHelper.getTodayBeginTime();
        CustomeselectTime.endTime = DateHelper.getTodayEndTime();
        binding.smartRefreshLayoutCar.setOnRefreshListener(this);
        binding.smartRefreshLayoutCar.setOnLoadmoreListener(this);
        binding.loadingLayoutCar.showContent();
        binding.tablayout.getTabAt(0).select();
        binding.setVariable(20, parkEnum);
        initOptionPicker();
    }

    private void initRV() {

        binding.recyclerViewCarnolist.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getActivity()));
        mMultiTypeAdapter = new MultiTypeAdapter();
        mMultiTypeAdapter.register(Park.class, new ParkViewBinder(mItemClickListener));
        mMultiTypeAdapter.setItems(mItems);
        binding.recyclerViewCarnolist.setAdapter(mMultiTypeAdapter);
        mMultiTypeAdapter.notifyDataSetChanged();
    }

    private void initTabLayout() {
        CommonUtil.addTab(binding.tablayout, "本日", false);
        CommonUtil.addTab(binding.tablayout, "本周", false);
        CommonUtil.addTab(binding.tablayout, "本月", false, false);
        CommonUtil.addTab(binding.tablayout, "自定义", false, false);

        // Each tab writes its own range into selectTime, hands selectTime to the binding under id
        // 22 and reloads from page 0. Only the custom tab (position 3) shows the date-range
        // header, and it copies the range kept in CustomeselectTime instead of computing one.
        binding.tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // The progress dialog goes up before the request. onComplete, onError or the
                // offline branch of getParkList takes it down.
                initLoadingProgress();
                if (binding.tablayout.getSelectedTabPosition() == 0) {
                    selectTime.startTime = DateHelper.getTodayBeginTime();
                    selectTime.endTime = DateHelper.getTodayEndTime();
                    binding.headerDateRange.getRoot().setVisibility(View.GONE);
                    binding.setVariable(22, selectTime);
                    onRefresh(binding.smartRefreshLayoutCar);

                } else if (binding.tablayout.getSelectedTabPosition() == 1) {
                    binding.headerDateRange.getRoot().setVisibility(View.GONE);
                    selectTime.startTime = DateHelper.getBeginDayOfWeek();
                    selectTime.endTime = DateHelper.getEndDayOfWeek();
                    binding.setVariable(22, selectTime);
                    onRefresh(binding.smartRefreshLayoutCar);
                } else if (binding.tablayout.getSelectedTabPosition() == 2) {
                    binding.headerDateRange.getRoot().setVisibility(View.GONE);
                    selectTime.startTime = DateHelper.getBeginDayOfMonth();
                    selectTime.endTime = DateHelper.getEndDayOfMonth();
                    binding.setVariable(22, selectTime);
                    onRefresh(binding.smartRefreshLayoutCar);
                } else if (binding.tablayout.getSelectedTabPosition() == 3) {
                    binding.headerDateRange.getRoot().setVisibility(View.VISIBLE);
                    selectTime.startTime = CustomeselectTime.startTime;
                    selectTime.endTime = CustomeselectTime.endTime;
                    binding.setVariable(22, selectTime);
                    onRefresh(binding.smartRefreshLayoutCar);

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        TabUtils.setIndicator(binding.tablayout, 10, 10);

    }

    /**
     * Each call builds and shows a new ProgressDialog and overwrites mProgressDialog, so
     * hideProgressDialog and onDestroyView dismiss only the most recent one.
     */
    private void initLoadingProgress() {

        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage("加载中. . .");
        mProgressDialog.show();
    }

    private void hideProgressDialog() {

        // The isAdded check skips the dismiss once the fragment has left its activity, because
        // responses can arrive after that.
        if (mProgressDialog != null && isAdded() && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    private void initToobar() {
        binding.toolbarTitle.setText(R.string.tab_me_column_park_sheet);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

    }

    /**
     * page is zero-based and the request offset is page * pageSize. For example, page 2 with
     * pageSize 10 sends offset "20" and size "10".
     */
    private int page = 0;
    int pageSize = 10;

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 0;
        getParkList();
    }

    SelectTime selectTime = new SelectTime();
    int minTimeSpan = 0;

    private void getParkList() {
        // The search text is read at request time, so every refresh or load-more carries whatever
        // is currently in the box.
        String value = binding.searchBoxView.getEdtInput().getText().toString();
        if (NetworkUtils.isConnected(getActivity())) {
            // Disposing the previous subscription keeps an older response from reaching the shared
            // parkListObsever and mixing its rows into mItems under the new page value.
            // onSubscribe then stores the new disposable.
            if (mParkListDisposable != null) {
                mParkListDisposable.dispose();
            }
            HttpMethods.getInstance().parking_detail(parkListObsever, selectTime.startTime, selectTime.endTime, page * pageSize + "", pageSize + "", value, "", minTimeSpan + "");
        } else {
            // With no connection, the page bump made by onLoadmore is undone so the next load-more
            // asks for the same page again; page 0 is left as is. The spinners are closed and the
            // dialog hidden here because no observer callback will run.
            if (page > 0) {
                page--;
            }
            binding.smartRefreshLayoutCar.finishLoadmore();
            binding.smartRefreshLayoutCar.finishRefresh();
            hideProgressDialog();
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels an in-flight request so its callbacks do not touch the binding after the view is
        // gone.
        if (mParkListDisposable != null) {
            mParkListDisposable.dispose();
        }
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Advances to the next page before the request; the offline branch of getParkList or
        // onError rolls it back on failure.
        page++;
        getParkList();
    }

    /**
     * Makes the empty layout tappable; a tap shows the dialog and reloads from page 0.
     */
    private void showEmpty() {
        binding.loadingLayoutCar.setEmpty(R.layout.layout_empth_simple);
        binding.loadingLayoutCar.showEmpty();
        binding.loadingLayoutCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                initLoadingProgress();
                onRefresh(binding.smartRefreshLayoutCar);
            }
        });
    }

    private SimpleDateFormat mSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    SelectTime CustomeselectTime = new SelectTime();

    @Override
    public void onDateRangeSet(SmoothDateRangePickerFragment view,
                               int yearStart, int monthStart,
                               int dayStart, int yearEnd,
                               int monthEnd, int dayEnd) {

        // Both calendars start from the current moment, and only the date, hour, minute and second
        // are overwritten. The range therefore runs from 00:00:00 of the start day to 23:59:59 of
        // the end day.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        startDate.set(yearStart, monthStart, dayStart);
        startDate.set(Calendar.HOUR_OF_DAY, 0);
        startDate.set(Calendar.MINUTE, 0);
        startDate.set(Calendar.SECOND, 0);

        endDate.set(yearEnd, monthEnd, dayEnd);
        endDate.set(Calendar.HOUR_OF_DAY, 23);
        endDate.set(Calendar.MINUTE, 59);
        endDate.set(Calendar.SECOND, 59);

        // Ranges of 31 days or more by DateHelper's count are refused with a message and leave the
        // filter unchanged. An accepted range goes into selectTime for the request and into
        // CustomeselectTime, so reselecting the custom tab later restores it.
        double size = DateHelper.differentDaysByMillisecond(startDate.getTime(), endDate.getTime());
        if (size < 31) {
            selectTime.startTime = mSdf.format(startDate.getTime());
            selectTime.endTime = mSdf.format(endDate.getTime());
            CustomeselectTime.startTime = mSdf.format(startDate.getTime());
            CustomeselectTime.endTime = mSdf.format(endDate.getTime());
            binding.setVariable(22, selectTime);
            initLoadingProgress();
            onRefresh(binding.smartRefreshLayoutCar);
        } else {
            Helper.showMsg(getActivity(), "最多只能查询一个月数据");
        }
    }


    private Disposable mParkListDisposable;

    /**
     * One observer instance is reused for every request. Its onSubscribe records the disposable
     * that getParkList and onDestroyView dispose.
     */
    private Observer<BaseResponseList<Park>> parkListObsever = new Observer<BaseResponseList<Park>>() {
        @Override
        public void onSubscribe(Disposable d) {
            mParkListDisposable = d;
        }

        @Override
        public void onNext(BaseResponseList<Park> baseResponseList) {
            if (baseResponseList != null) {
                mBaseResponseList = baseResponseList;
                if (mBaseResponseList != null) {
                    List<Park> carNoList = baseResponseList.getList();
                    //下拉刷新，清除数据
                    if (page == 0) {
                        // A first-page response replaces the list and scrolls to the top; later
                        // pages are appended.
                        binding.recyclerViewCarnolist.scrollToPosition(0);
                        mItems.clear();
                    }

                    if (carNoList != null && carNoList.size() > 0) {
                        mItems.addAll(carNoList);
                    }
                    // The empty state depends on the server total, not on the rows in this page.
                    if (mBaseResponseList.getTotal() > 0) {
                        binding.loadingLayoutCar.showContent();
                    } else {
                        showEmpty();
                    }

                    // Load-more stays on while the rows shown are fewer than the total. With a
                    // total of 25 and pages of 10, it stays on after 10 and 20 rows and turns off
                    // at 25.
                    if (mItems.size() < mBaseResponseList.getTotal()) {
                        binding.smartRefreshLayoutCar.setEnableLoadmore(true);
                    } else {
                        binding.smartRefreshLayoutCar.setEnableLoadmore(false);
                    }

                }
                if (mMultiTypeAdapter != null) {
                    mMultiTypeAdapter.notifyDataSetChanged();
                }
                binding.smartRefreshLayoutCar.finishLoadmore();
                binding.smartRefreshLayoutCar.finishRefresh();
            }
        }

        @Override
        public void onError(Throwable e) {
            // A failed load-more gives back its page number, so a retry asks for the same page.
            if (page > 0) {
                page--;
            }
            Helper.showMsg(App.newInstance(), e.getMessage());
            binding.smartRefreshLayoutCar.finishLoadmore();
            binding.smartRefreshLayoutCar.finishRefresh();
            hideProgressDialog();

        }

        // onNext ends the spinners but leaves the progress dialog up; this callback is where a
        // successful request hides it.
        @Override
        public void onComplete() {
            binding.smartRefreshLayoutCar.finishLoadmore();
            binding.smartRefreshLayoutCar.finishRefresh();
            hideProgressDialog();
        }
    };

}
