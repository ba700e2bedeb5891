/*
 * Lists favourite cars for one follow state, grouped by the groups each car belongs to, with
 * pull-to-refresh and a car-number filter. getFavorCarList fetches the list through the shared
 * observer, which caches it in mfavorCars and calls groupByCompanyId. That method builds the
 * groups on a background scheduler, then on the main thread copies them into list, the list
 * MyAdapter draws. Tapping a car flips its follow state on the server and reloads. A change is
 * reported through an EventBus FavorEvent when the view is destroyed.
 */
package com.milenix.its.shipper.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.milenix.its.shipper.R;
import com.milenix.its.shipper.adapter.FavorGroupAdapter;
import com.milenix.its.shipper.adapter.MyAdapter;
import com.milenix.its.shipper.bean.CarGroup;
import com.milenix.its.shipper.bean.FavorCar;
import com.milenix.its.shipper.bean.FavorEvent;
import com.milenix.its.shipper.bean.GroupRels;
import com.milenix.its.shipper.bean.SBaseResponse;
import com.milenix.its.shipper.databinding.FragmentFavorPageBinding;
import com.milenix.its.shipper.http.HttpMethods;
import com.milenix.its.shipper.utils.Helper;
import com.milenix.its.shipper.utils.NetworkUtils;
import com.milenix.its.shipper.viewbinder.OnItemClickListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;

public class FavorPageFragment extends Fragment implements OnRefreshListener {
    /**
     * Selects which cars this page keeps: only those whose isSubscribe() equals this flag.
     */
    private boolean IsFavor;
    private FragmentFavorPageBinding binding;
    private FavorGroupAdapter adapter;
    /**
     * Search text from doSearch; null or empty means no filter.
     */
    private String key;
    private MyAdapter mWrapper;
    /**
     * Subscription of the grouping run in progress, disposed before a new run starts and in
     * onDestroyView so that only the latest result reaches list.
     */
    private Disposable disposableLeftTree;
    /**
     * Points at the groups list of the latest grouping run; HasGroup searches it for an existing
     * group.
     */
    List<CarGroup<FavorCar>> mcarGroups = new ArrayList<>();
    /**
     * The same instance is handed to MyAdapter, so it is refilled in place and then the adapter is
     * notified.
     */
    private List<CarGroup<FavorCar>> list = new ArrayList<>();
    private MultiTypeAdapter mMultiTypeAdapter;
    private Items mItems=new Items();
    /**
     * Set when any follow or unfollow response arrives, whether it succeeded or not, and never
     * reset.
     */
    private boolean hasChange = false;
    int positon = 0;

    LinearLayoutManager linearLayoutManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        if (arg != null) {
            // A missing argument falls back to false, so the page acts as the unfollowed-cars
            // page.
            IsFavor = arg.getBoolean("IsFavor", false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_favor_page, container, false);
        initView();
        // The fetch starts as soon as the view exists; its callbacks use binding, which is already
        // set here.
        getFavorCarList();
        return binding.getRoot();
    }

    Handler handler = new Handler();

    private void initView() {
        binding.smartRefreshLayout.setOnRefreshListener(this);

        binding.smartRefreshLayout.setOnRefreshListener(this);
        // Only pull-to-refresh is used; onRefresh reloads the whole list.
        binding.smartRefreshLayout.setEnableLoadmore(false);

        linearLayoutManager=new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(linearLayoutManager);

        // The adapter draws list directly, so groupByCompanyId only mutates list and notifies.
        mWrapper = new MyAdapter(getActivity(), list);
        mWrapper.setOnItemClickListener(mOnItemClickListener);
        binding.recyclerView.setAdapter(mWrapper);
    }

    private OnItemClickListener mOnItemClickListener=new OnItemClickListener() {
        @Override
        public void OnItemClick(View view, Object o, int position) {
            if (o instanceof FavorCar) {  //点击关注
                final FavorCar car = (FavorCar) o;
                // Unfollowing asks for confirmation first; following goes straight to the request.
                if (car.isSubscribe()) {
                    Helper.showDialog(getActivity(), "确认取消关注?", null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            doFavor(car);
                        }
                    });
                } else {
                    doFavor(car);
                }

            } else if (o instanceof CarGroup) { //点击分组
                CarGroup group = (CarGroup) o;
                // Only the group's expand flag is flipped here.
                group.setExpland(!group.isExpland());
            }
        }
        @Override
        public void OnItemClick(View view, int position) {
        }
    };

    private void doFavor(final FavorCar car) {
        Context context = getContext();
        if (context != null) {
            if (!NetworkUtils.isConnected(context)) {
                Helper.showMsg(context, getResources().getString(R.string.error_net2));
            } else {
                // The new state sent is the opposite of the car's current flag. The car object is
                // not updated here, so in onNext isSubscribe() still gives the state before the
                // request and picks the matching message.
                HttpMethods.getInstance().set_car_confs(new Observer<SBaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SBaseResponse baseResponse) {
                        hasChange = true;
                        if (!baseResponse.SafetyResultSuccess()) {
                            Helper.showMsg(getActivity(), "操作失败");
                        } else if (car.isSubscribe()) {
                            Helper.showMsg(getActivity(), "取消关注成功");
                        } else {
                            Helper.showMsg(getActivity(), "关注成功");
                        }
                        if (baseResponse.SafetyResultSuccess())
                            getFavorCarList();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getActivity() != null) {
                            Helper.showMsg(getActivity(), "操作失败");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }, car.getCarId(), !car.isSubscribe());
            }
        }
    }

    private List<FavorCar> mfavorCars;


    /**
     * Public because FavorFragment calls it on page selection. It does nothing once the fragment
     * is detached (context null), and when offline only shows a message and stops the refresh.
     */
    public void getFavorCarList() {
        Context context = getContext();
        if (context != null) {
            if (!NetworkUtils.isConnected(context)) {
                Helper.showMsg(context, getResources().getString(R.string.error_net2));
                if (binding != null) binding.smartRefreshLayout.finishRefresh();
            } else {
                // Every request reports to the same observer field, so results from overlapping
                // refreshes all land in mfavorCars.
                HttpMethods.getInstance().getFavorList(observer);
            }
        }
    }

    private Observer<List<FavorCar>> observer = new Observer<List<FavorCar>>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(List<FavorCar> value) {
            // A null result keeps the previous cache, and no regrouping happens.
            if (value != null) {
                mfavorCars = value;
                groupByCompanyId();
            }
        }

        @Override
        public void onError(Throwable e) {
            Context context = getContext();
            if (context != null) {
                Helper.showMsg(context, "加载失败");
            }
            binding.smartRefreshLayout.finishRefresh();
            binding.smartRefreshLayout.finishLoadmore();
        }

        @Override
        public void onComplete() {
            // Ends the pull-to-refresh spinner once the request finishes.
            binding.smartRefreshLayout.finishRefresh();
            binding.smartRefreshLayout.finishLoadmore();
        }
    };

    /**
     * Example for IsFavor true with an empty key: car A in group g1, car B in g1 and g2, car C
     * with no groups, all subscribed. A creates g1 [A]. For B, HasGroup finds g1 and appends B,
     * then g2 [B] is created. C goes to the ungrouped bucket, giving [g1 [A, B], g2 [B], ungrouped
     * [C]]. A group is still created when its first car fails the filter, just with an empty car
     * list.
     */
    private void groupByCompanyId() {
        if (disposableLeftTree != null && !disposableLeftTree.isDisposed()) {
            disposableLeftTree.dispose();
        }
        final List<CarGroup<FavorCar>> groups = new ArrayList<>();
        final CarGroup<FavorCar> noGroup = new CarGroup<>();
        // The ungrouped bucket has an empty id and is added only after the loop, so HasGroup never
        // matches it and it is always the last entry.
        noGroup.setId("");
        noGroup.setName("未分组");
        noGroup.setCars(new ArrayList<FavorCar>());
        // 创建一个被观察者
        Observable<Integer> observable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Integer> e) throws Exception {
                // Runs on a single background thread, one run at a time, and builds a fresh set
                // of groups each time.
                mcarGroups = groups;
                if (mfavorCars != null) {
                    for (FavorCar car : mfavorCars) {
                        List<GroupRels> groupRels = car.getGroupRels();
                        if (groupRels != null && groupRels.size() > 0) {
                            for (GroupRels rel : groupRels) {
                                if (HasGroup(car, rel)) {
                                    continue;
                                }
                                CarGroup<FavorCar> carGroup = new CarGroup<FavorCar>();

                                carGroup.setId(rel.getGroupId());
                                carGroup.setName(rel.getGroupName());
                                List<FavorCar> farorCars1 = new ArrayList<FavorCar>();

                                if (car.isSubscribe() == IsFavor) { //只添加关注状态与本页一致的车辆
                                    if(TextUtils.isEmpty(key)) {
                                        farorCars1.add(car);
                                    }else{
                                        // Matching is a substring test against the uppercased key,
                                        // so input "ab1" matches car number "XAB12". The car
                                        // number itself is not case-folded.
                                        if (car.getCarNo().contains(key.toUpperCase())) {
                                            farorCars1.add(car);
                                        }
                                    }
                                }

                                carGroup.setCars(farorCars1);
                                mcarGroups.add(carGroup);
                            }
                        } else { //没有分组的车辆放入未分组
                            if (car.isSubscribe() == IsFavor) { //只添加关注状态与本页一致的车辆
                                List<FavorCar> cars = noGroup.getCars();
                                if(TextUtils.isEmpty(key)) {
                                    cars.add(car);
                                }else{
                                    if (car.getCarNo().contains(key.toUpperCase())) {
                                        cars.add(car);
                                    }
                                }
                                noGroup.setCars(cars);
                            }
                        }
                    }
                }
                if(mcarGroups!=null && noGroup!=null) {
                    mcarGroups.add(noGroup);
                }

                // The emitted value is ignored; the observer does its work in onComplete.
                e.onNext(1);
                e.onComplete();
            }
        });

        //创建一个观察者任务
        Observer observerTree = new Observer() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposableLeftTree = d;
            }

            @Override
            public void onNext(@NonNull Object fullSchedules) {

            }

            @Override
            public void onError(@NonNull Throwable e) {
            }

            @Override
            public void onComplete() {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    list.clear();
                }
                // With a key, empty groups (including an empty ungrouped bucket) are hidden.
                // Without one, every group is shown, even groups left empty by the follow-state
                // filter.
                if(!TextUtils.isEmpty(key)) {
                    for(int i=0;i<groups.size();i++){
                        CarGroup<FavorCar> carGroup = groups.get(i);
                        if(carGroup.getCars().size()>0){
                            list.add(carGroup);
                        }
                    }
                }else{
                    list.addAll(groups);
                }

                mWrapper.ExplandAll();
                mWrapper.notifyDataSetChanged();
                binding.loadingLayout.showContent();

                // The run is finished; disposing just releases the stored subscription before the
                // next call checks it.
                if (disposableLeftTree != null && !disposableLeftTree.isDisposed()) {
                    disposableLeftTree.dispose();
                }
            }
        };

        // 建立观察者模式，在通知事件之前，被观察者和观察者不交互
        observable.subscribeOn(Schedulers.single())      // 被观察者执行异步
                .observeOn(AndroidSchedulers.mainThread())   // 观察者执行主线程
                .subscribe(observerTree);     // 调用订阅者事件，在两者相互交互时执行
    }

    /**
     * Besides answering, this has a side effect: when a group with the relation's id exists, it
     * appends the car to it if the car passes the follow-state and key filters. It returns true
     * whether or not the car was added, so the caller never creates a second group with the same
     * id.
     */
    private boolean HasGroup(FavorCar car, GroupRels rel) {
        if(car!=null) {
            for (CarGroup<FavorCar> group : mcarGroups) {
                if (group.getId().equals(rel.getGroupId())) {
                    if (car.isSubscribe() == IsFavor) { //只添加关注状态与本页一致的车辆
                        if(TextUtils.isEmpty(key)) {
                            List<FavorCar> favorCars = group.getCars();
                            favorCars.add(car);
                        }else{
                            if (car.getCarNo().contains(key.toUpperCase())) {
                                group.getCars().add(car);
                            }
                        }
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The flag travels in the arguments bundle, so it is read back in onCreate even after the
     * system recreates the fragment.
     */
    public static FavorPageFragment newInstance(boolean isFavor) {
        FavorPageFragment fragment = new FavorPageFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("IsFavor", isFavor);
        fragment.setArguments(arguments);
        return fragment;
    }

    public void doSearch(String key) {
        this.key = key;
        // With a cached list, only regrouping is needed; otherwise the fetch leads to a grouping
        // that uses the new key.
        if (mfavorCars != null) {
            groupByCompanyId();
        } else {
            getFavorCarList();
        }
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        getFavorCarList();
    }

    @Override
    public void onDestroyView() {
        // Keeps a pending grouping from updating list and binding after the view is gone.
        if(disposableLeftTree!=null  && !disposableLeftTree.isDisposed()) {
            disposableLeftTree.dispose();
        }
        if (hasChange) {
            // Because hasChange is never reset, every later destruction of this view posts the
            // event again.
            EventBus.getDefault().post(new FavorEvent());
        }
        super.onDestroyView();
    }
}
