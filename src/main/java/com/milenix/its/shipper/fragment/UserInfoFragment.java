/*
 * Shows the driver's profile as a single list item, loaded from the backend and loaded again on
 * pull-to-refresh. The item at index 0 is seeded with an empty DriverInfo and replaced there by
 * three things: fetched data, a phone number that the edit dialog returns as a String through the
 * shared click listener, and an end date chosen in the date picker. The save button only shows a
 * toast with the current phone number and end time. The fetch subscription is disposed in
 * onDestroyView.
 */
package com.milenix.its.shipper.fragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.Toast;

import com.milenix.its.shipper.R;
import com.milenix.its.shipper.bean.DriverInfo;
import com.milenix.its.shipper.http.HttpMethods;
import com.milenix.its.shipper.utils.NetworkUtils;
import com.milenix.its.shipper.viewbinder.DriverInfoViewBinder;
import com.milenix.its.shipper.viewbinder.OnItemClickListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * @Description: 个人信息
 */
public class UserInfoFragment extends BaseFragment implements DatePickerDialog.OnDateSetListener{


    private MultiTypeAdapter mMultiTypeAdapter;
    private Items mItems;
    private RecyclerView mRecyclerView;

    Calendar mCalendar;

    private DriverInfo mDriverInfo = new DriverInfo();
    private Toast mToast;
    private Disposable mDisposable;

    @Override
    protected void register(RecyclerView mRecyclerView, MultiTypeAdapter mMultiTypeAdapter, Items mItems) {
        this.mRecyclerView = mRecyclerView;
        this.mMultiTypeAdapter = mMultiTypeAdapter;
        this.mItems = mItems;
        // Seeds index 0 so that every later mItems.set(0, …) has an entry to replace, even before
        // the first fetch returns.
        this.mItems.add(mDriverInfo);
        this.mMultiTypeAdapter.register(DriverInfo.class, new DriverInfoViewBinder(mOnItemClickListener));
    }

    @Override
    protected void createView(LayoutInflater mInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getTitleTv().setText(R.string.tab_me_column_personal_info);

        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        getSmartRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getDriverInfo();
            }
        });
        getSmartRefreshLayout().setEnableLoadmore(false);
        getDriverInfo();
    }

    private void updateDriverInfo() {
        if (mDriverInfo != null) {
            // Dashes are stripped before display, so "138-0000-0000" becomes "13800000000", which
            // is then shown joined directly to the end time.
            String phone = mDriverInfo.getPhone().replace("-", "");
            String endTime = mDriverInfo.getEndTime();
            Toast.makeText(getActivity(), phone + endTime, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The dialog shares this fragment's click listener, and the edited number comes back as a
     * String object.
     */
    private void modifyPhoneNo(String phone) {
        ModifyPersonalInfoFragment personalInfoFragment = new ModifyPersonalInfoFragment();
        personalInfoFragment.setOnItemClickListener(mOnItemClickListener);
        Bundle bundle = new Bundle();
        bundle.putString("title", "修改手机号码");
        bundle.putString("content", phone);
        personalInfoFragment.setArguments(bundle);
        personalInfoFragment.show(getChildFragmentManager(), "modifyPersonalInfoFragment");
    }

    private OnItemClickListener mOnItemClickListener = new OnItemClickListener() {
        @Override
        public void OnItemClick(View view, Object o, int position) {
            if (o instanceof DriverInfo) {
                DriverInfo info = (DriverInfo) o;
                if (view != null) {
                    switch (view.getId()) {
                        case R.id.layout_phone:
                            String phoneNo = info.getPhone().replace("-", "");
                            modifyPhoneNo(phoneNo);
                            break;
                        case R.id.layout_validity:
                            createDatePicker();
                            break;
                        case R.id.save_btn:
                            updateDriverInfo();
                            break;
                    }
                }
            } else if (o instanceof String) {
                String phone = (String) o;
                mDriverInfo.setPhone(phone);
                mItems.set(0, mDriverInfo);
                if (mMultiTypeAdapter != null) {
                    mMultiTypeAdapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void OnItemClick(View view, int position) {

        }
    };

    private void createDatePicker() {
        // The calendar is created on first use, so the picker opens on that date rather than on
        // the stored end time.
        if (mCalendar == null){
            mCalendar = Calendar.getInstance();
        }
        int year = mCalendar.get(Calendar.YEAR);
        int month = mCalendar.get(Calendar.MONTH);
        int day = mCalendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), this, year, month, day);
        datePickerDialog.show();
    }

    /**
     * Formats as year-month-day with zero padding; the picker's month is zero-based, the same as
     * Calendar.set, so month 0 is written as "01".
     */
    private SimpleDateFormat mSdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar mc = Calendar.getInstance();
        mc.set(year, month, dayOfMonth);
        String endTime = mSdf.format(mc.getTime());//格式化显示时间
        mDriverInfo.setEndTime(endTime);
        mItems.set(0, mDriverInfo);
        if (mMultiTypeAdapter != null) {
            mMultiTypeAdapter.notifyDataSetChanged();
        }
    }

    private void getDriverInfo() {
        // When offline, a message is shown and the refresh spinner is stopped, because no observer
        // callback will do it.
        if (NetworkUtils.isConnected(getContext())) {
            HttpMethods.getInstance().getDriverInfo(mDriverInfoObserver);
        } else {
            showToast(getResources().getString(R.string.error_net2));
            getSmartRefreshLayout().finishRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        super.onDestroyView();
    }

    private void showToast(String message) {
        // Reuses one Toast, so a new message replaces the one on screen instead of queueing after
        // it.
        if (mToast != null) {
            mToast.setText(message);
        } else {
            mToast = Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT);
        }
        mToast.show();
    }


    private Observer<DriverInfo> mDriverInfoObserver = new Observer<DriverInfo>() {
        @Override
        public void onSubscribe(@NonNull Disposable d) {
            // Kept so that onDestroyView can cancel a fetch still in progress.
            mDisposable = d;
        }


        @Override
        public void onNext(@NonNull DriverInfo driverInfo) {
            // Replaces index 0 with the fetched object, so any phone or date edits made before the
            // fetch returned are discarded.
            if (driverInfo != null) {
                mDriverInfo = driverInfo;
                mItems.set(0, mDriverInfo);
                if (mMultiTypeAdapter != null) {
                    mMultiTypeAdapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onError(@NonNull Throwable e) {
            if (e != null){
                Log.e("onError", String.valueOf(e.getMessage()));
            }
            // Errors still switch to the content view, so the seeded or last loaded profile stays
            // visible, and the refresh is stopped as on completion.
            getLoadingLayout().showContent();
            getSmartRefreshLayout().finishRefresh();
        }


        @Override
        public void onComplete() {
            getLoadingLayout().showContent();
            getSmartRefreshLayout().finishRefresh();
        }
    };
}
