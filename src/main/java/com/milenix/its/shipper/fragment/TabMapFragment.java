/*
 * Tracks a fleet's live positions. A one-second Timer counts down and triggers server fetches
 * whose results land in mCarLocationList. Those results are merged into, or rebuilt as, the
 * organization/car tree in the side drawer, counted into the header tabs and drawn as markers on
 * whichever of the Baidu or AMap views is visible. Tree building, marker creation and list
 * filtering run on RxJava background schedulers and hand back to the main thread, while the timer
 * thread only posts work to handler. In single-car mode only the selected car is drawn, the bottom
 * panel shows its details and a faster cycle re-fetches it alongside the slower full refresh.
 * onCreateView must run initView before initListener, because the listeners use the maps, drawer
 * and tree adapter that initView creates; the panel binding itself appears only half a second
 * later through initMap's delayed addView.
 */
package com.milenix.its.shipper.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.baidu.lbsapi.model.BaiduPanoData;
import com.baidu.lbsapi.panoramaview.PanoramaRequest;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polygon;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.mapapi.utils.SpatialRelationUtil;
import com.baidu.panosdk.plugin.indoor.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding2.view.RxView;
import com.milenix.its.shipper.App;
import com.milenix.its.shipper.R;
import com.milenix.its.shipper.activity.CarGasActivity;
import com.milenix.its.shipper.activity.CarTempActivity;
import com.milenix.its.shipper.activity.HnsRealVideoPlayActivity;
import com.milenix.its.shipper.activity.HnsVideoSearchSettingActivity;
import com.milenix.its.shipper.activity.MainTabActivity;
import com.milenix.its.shipper.activity.PanoActivity;
import com.milenix.its.shipper.activity.SwitchFragmentActivity;
import com.milenix.its.shipper.activity.TrackMapActivity;
import com.milenix.its.shipper.activity.VideoSearchSettingActivity;
import com.milenix.its.shipper.adapter.SimpleTreeRecyclerAdapter;
import com.milenix.its.shipper.bean.CarReal;
import com.milenix.its.shipper.bean.CarsBean;
import com.milenix.its.shipper.bean.Check;
import com.milenix.its.shipper.bean.CountDownTime;
import com.milenix.its.shipper.bean.FavorEvent;
import com.milenix.its.shipper.bean.GroupRels;
import com.milenix.its.shipper.bean.HomeHeadData;
import com.milenix.its.shipper.bean.Organization;
import com.milenix.its.shipper.bean.Share;
import com.milenix.its.shipper.bean.UpdateLeftTreeSetting;
import com.milenix.its.shipper.databinding.FragmentHomeMapBinding;
import com.milenix.its.shipper.databinding.LayoutCarLocalInofBinding;
import com.milenix.its.shipper.dialog.DispatchDialog;
import com.milenix.its.shipper.dialog.InspectionDialog;
import com.milenix.its.shipper.dialog.RectShowCarListDialog;
import com.milenix.its.shipper.enuma.SafetyErrorCodeEnum;
import com.milenix.its.shipper.http.HttpMethods;
import com.milenix.its.shipper.map.MyItem;
import com.milenix.its.shipper.map.clusterutil.clustering.ClusterManager;
import com.milenix.its.shipper.treelist.Node;
import com.milenix.its.shipper.treelist.OnTreeNodeClickListener;
import com.milenix.its.shipper.treelist.TreeRecyclerAdapter;
import com.milenix.its.shipper.utils.CommonUtil;
import com.milenix.its.shipper.utils.DateHelper;
import com.milenix.its.shipper.utils.GaoDeSearchUtil;
import com.milenix.its.shipper.utils.Helper;
import com.milenix.its.shipper.utils.NetworkUtils;
import com.milenix.its.shipper.utils.SharePreferencesUtil;
import com.milenix.its.shipper.utils.ShareUtils;
import com.milenix.its.shipper.utils.TabUtils;
import com.milenix.its.shipper.utils.Utils;
import com.milenix.its.shipper.utils.VideoLoginUtil;
import com.milenix.its.shipper.view.RecyclerViewNoBugLinearLayoutManager;
import com.milenix.its.shipper.viewbinder.CarInfoViewProvider;
import com.milenix.its.shipper.viewbinder.OnItemClickListener;
import com.milenix.its.shipper.widget.SearchBoxView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * 地图模式下的tabFragment
 *
 * Map tab that shows vehicle locations on either a Baidu or an AMap map, with a filterable car
 * list in a side drawer and a rectangle tool for picking several cars at once.
 *
 * Map tab showing a bottom info panel for the selected car. From the panel a user can call,
 * dispatch, track, share, view live or recorded video, and open temperature, gas and mileage
 * screens.
 *
 * 地图首页
 */
public class TabMapFragment extends Fragment implements View.OnClickListener {

    /**
     * Number of one-second timer ticks between full-fleet refreshes. After each answer,
     * resetAllCarCount or RefreshLeftTree loads reshcount from it, and startTimer fetches again
     * once that countdown has reached 0. With 20, the list is reloaded roughly twenty seconds
     * after the previous answer was handled.
     */
    public int AllCarModeUpdateTime = 20;
    /**
     * WeChat API handle created and registered in initView; DoShare passes it to ShareUtils when
     * the selected car's position page is shared.
     */
    private IWXAPI api;

    /**
     * Id of the car at the top of the visible plain list, recorded by the scroll listener in
     * initRv; doSelect stores that car's index in the newly filtered items into position.
     */
    private String carId;

    /**
     * Binding of the whole map and list layout; almost every method reads its views, and binding
     * variables 14 and 25 carry the header counts and the all-car countdown.
     */
    private FragmentHomeMapBinding mMapBinding;
    ///车辆信息视图
    private LayoutCarLocalInofBinding mLocalInofBinding;
    public static final int AUTO_CAR_NUM = 4000;
    private MultiTypeAdapter mMultiTypeAdapter;

    /**
     * Backing list of mMultiTypeAdapter. doSelect builds a fresh Items on a background thread and
     * only swaps the contents into this list on the main thread, so the adapter never sees a
     * half-built list.
     */
    private Items mItems = new Items();

    /**
     * Header counts for the map tabs, recomputed by doCalculateHeaddata from checked cars only.
     * setBaiduMapMarker parses the count of the selected tab with Integer.parseInt to decide
     * whether Baidu drawing needs clustering, so these fields must hold numeric strings before any
     * draw runs.
     */
    private HomeHeadData headData = new HomeHeadData();

    /**
     * Counts for the four list tabs (all, moving, parked, offline) filled by doSelect from the
     * list search key, independent of tree checks; initTabNavi writes them into the tab titles.
     */
    private HomeHeadData headData2 = new HomeHeadData();

    /**
     * Subscription of the marker-drawing job currently running. Each draw stores its subscription
     * here; CancelMapMarker disposes it, which the cluster loop checks so an older draw stops once
     * it is cancelled.
     */
    private Disposable disposable;

    /**
     * Subscription of the running tree build; groupBytree disposes the previous one before
     * starting, so only the latest response becomes the node list.
     */
    private Disposable disposableLeftTree;

    /**
     * True when the last Baidu draw went through the cluster manager; initInfoWindowView uses it
     * to pick the sign of the info window's vertical offset.
     */
    private boolean IsClusterManage;

    /**
     * The one Timer shared by all-car and single-car refresh. stopTime cancels and nulls it, and
     * both start methods call stopTime first, so at most one schedule ticks at a time; onResume
     * treats null as a sign that refresh must be restarted.
     */
    private Timer timer;

    /**
     * Collects MyItem entries for clustered Baidu drawing when the selected header count exceeds
     * 10000; it is emptied whenever the Baidu map is redrawn or the view switches to AMap.
     */
    private ClusterManager<MyItem> mClusterManager;
    /**
     * Same value as the car count above which setBaiduMapMarker switches Baidu drawing to the
     * cluster manager.
     */
    public static final int CLUSTER_CAR_NUM = 10000;

    /**
     * Dialog listing cars found by a rectangle selection; mItemClickListener dismisses it after
     * handling a row, and setBarStyle leaves the keyboard alone while it is showing.
     */
    private RectShowCarListDialog dialog;
    /**
     * Flat node list handed to mAdapter: all group nodes first, then all car nodes. doGroupTree
     * clears and refills it on a background thread, and groupBytree's completion passes it to the
     * adapter on the main thread.
     */
    private List<Node> mDatas = new ArrayList<>();
    /**
     * Group nodes of the last built tree. An empty list means no tree has been built yet, which
     * routes responses through groupBytree for a full rebuild instead of the in-place
     * updateCarList merge.
     */
    private List<Node> mGroupDatas = new ArrayList<>();
    /**
     * Car nodes of the last built tree. One car can appear several times, once under each group it
     * belongs to; hasAddCar keeps a car from being listed twice under the same parent.
     */
    private List<Node> mcarDatas = new ArrayList<>();
    private SimpleTreeRecyclerAdapter mAdapter;
    /**
     * Last full server response, kept so tab changes can redraw without a request and so a
     * collapsed group can be found again in its organization tree.
     */
    private CarReal carReal;
    TabLayout.Tab mtab;
    ////地图
    ///百度地图
    private BaiduMap mBaiduMap;
    /**
     * Rectangle overlay on the Baidu map while a selection is being dragged; null when none is
     * drawn, which makes DrawPolygon create a new overlay rather than move the corners of an
     * existing one.
     */
    private Polygon mPolygon;
    /**
     * AMap counterpart of mPolygon; SearchInGaodeRectCars tests car positions against it, so it
     * must still exist when that search runs.
     */
    private com.amap.api.maps.model.Polygon mgPolygon;

    ////高德地图
    AMap amap;
    com.amap.api.maps.UiSettings uiSettings;

    private DrawerLayout mDrawerLayout;

    /**
     * Panorama mode toggled by tvQuan. While true, each finished Baidu camera move queries
     * street-view data for the new centre on a worker thread; entering rectangle mode or switching
     * to AMap turns it off.
     */
    private boolean IsShowFull = false;
    /**
     * Whether the side drawer is open; groupBytree passes it to the adapter as its notify flag
     * when new nodes arrive.
     */
    private boolean IsDrawLayoutShow = false;

    /**
     * True while all cars are shown; showSingleCarMode sets it false, and showAllCarMode or
     * RectFindCars set it back. It changes the tab filtering in AddMarker, whether responses
     * redraw the map, and whether tree check changes add or remove markers.
     */
    private boolean IsAllMode = true;
    /**
     * When true, the next finished marker draw fits the camera to all drawn cars; every draw sets
     * it back to false. startTimer, tab changes and map switches set it to ask for a fresh fit.
     */
    private boolean IsFirstLoad = true;

    /**
     * Starts as the left-tree preference. While true, every node is created checked and its key
     * added to mSelectCarLocationSet, and drawing skips the ContainCar filter. The first finished
     * draw, or a failed RefreshLeftTree, clears it so later builds respect the user's own checks.
     */
    private boolean IsDefaultMarker = true;

    /**
     * When true, the next goToMapCenter also zooms to level 18 and clears the flag; later calls
     * only move the centre.
     */
    private boolean IsFirstLoadCenter = true;

    /**
     * While true, AddChildren marks every group it meets as expanded. groupBytree clears it once
     * the tree has been handed over, and each drawer status filter click sets it again.
     */
    private boolean IsFirstExpland = true;
    /**
     * 地图marker map集合
     */
    private Map<String, Marker> markerMap = new HashMap<String, Marker>();

    /**
     * AMap markers keyed by car id, filled only when AddGaodeMarker adds to the map, so the tree's
     * check listener can remove or add one car's marker without a full redraw.
     */
    private Map<String, com.amap.api.maps.model.Marker> gmarkerMap = new HashMap<>();

    /**
     * Baidu info window built by initInfoWindowView; tapping it opens single-car mode for the car
     * it shows.
     */
    private InfoWindow mInfoWindow;

    private UiSettings mUiSettings;
    /**
     * Baidu map view assigned in initMap; the lifecycle methods forward pause, resume and destroy
     * to it only when it is non-null.
     */
    private TextureMapView mBaiduMapView;

    /**
     * Four corners of the Baidu rectangle in Baidu coordinates, rebuilt on every DrawPolygon call
     * and read by SearchInRectCars.
     */
    private List<LatLng> latLngList;
    /**
     * Corners of the AMap rectangle from DrawGaoDePolygon; SearchInGaodeRectCars only tests cars
     * once this is non-null.
     */
    private List<com.amap.api.maps.model.LatLng> glatLngList;

    /**
     * Centre of the Baidu map after its last camera move; the panorama panel opens the street-view
     * screen at this point.
     */
    private LatLng centerLatLng;
    /**
     * 关于矩形批量选择的
     */
    LatLng point1;
    /**
     * Current drag corner of the Baidu rectangle; point1 above holds the corner where the finger
     * first touched down.
     */
    LatLng point2;
    /**
     * Set by a Baidu double-tap. While set, the next rectangle release skips the car search, and
     * that release clears it again.
     */
    LatLng dpoint2;
    /**
     * Touch-down corner of the AMap rectangle; GaodeFindcar does nothing until it has been
     * recorded.
     */
    com.amap.api.maps.model.LatLng gpoint1;
    /**
     * Latest drag corner of the AMap rectangle, replaced on every move and on release.
     */
    com.amap.api.maps.model.LatLng gpoint2;
    /**
     * Blocks the AMap rectangle search while non-null; GaodeFindcar clears it after each selection
     * finishes.
     */
    com.amap.api.maps.model.LatLng gdpoint2;

    /**
     * Check status per group key "comid_<orgId>", written by the tree's check listener and forced
     * to 1 by AddChildren while IsDefaultMarker holds; a missing key reads as unchecked.
     */
    private Map<String, Integer> gruopStatus = new HashMap<>();
    /**
     * Loading dialog created in initView; showProgress refuses to show it twice and
     * hideProgressDialog only dismisses it when it is visible.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Layout manager of the plain car list; its first visible child is recorded on scroll and
     * restored after each doSelect.
     */
    private RecyclerViewNoBugLinearLayoutManager recyclerViewNoBugLinearLayoutManager;
    /**
     * Layout manager of the drawer tree; its top row and offset are recorded into lastPosition and
     * lastOffset on scroll.
     */
    private RecyclerViewNoBugLinearLayoutManager bugLinearLayoutManager;
    /**
     * Baidu overlay options list, emptied alongside the Baidu markers whenever the Baidu map is
     * cleared.
     */
    List<OverlayOptions> options = new ArrayList<OverlayOptions>();

    /**
     * Central list holding every car's latest data. A full fetch replaces it, updateCarList
     * updates its beans in place so tree nodes holding them see the new values, and a single-car
     * answer replaces one entry. Null means nothing loaded yet; the tree-setting event sets it
     * null to force a rebuild.
     */
    private List<CarsBean> mCarLocationList;

    /**
     * 是否取消百度地图marker
     */
    private boolean cancelBaiduMarker = false;

    /**
     * Subscription of the pending full-fleet request, stored by mCarListObserver;
     * cancelGetCarLocationList disposes it so a new request supersedes one that has not answered
     * yet.
     */
    private Disposable loginDisposable;

    /**
     * Subscription of the pending single-car request, stored by mCarListObserver2 and disposed by
     * cancelGetCarLocationSingleCar.
     */
    private Disposable loginDisposable2;

    private Disposable loginDisposable3;

    /**
     * Runs work on the thread that created the fragment; the timer and worker threads post here
     * for every view change. Message 1 carries a street-view image address that Glide loads into
     * the loading view before the panorama panel is revealed; message 2 hides the panel and
     * reports that the road has no street view.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                String url = (String) msg.obj;
                Glide.with(getActivity()).load(url).into(mMapBinding.loading);
                mMapBinding.llPanorama.setVisibility(View.VISIBLE);
            } else if (msg.what == 2) {
                mMapBinding.llPanorama.setVisibility(View.GONE);
                Helper.showMsg(getActivity(), "该路段无街景");
            }
        }

        ;
    };

    private final String baseUrl = "http://pcsv1.map.bdimg.com/scape/?qt=pdata&pos=0_0&z=0&sid=";

    /**
     * Pixel offset of the tree's top visible row after the last scroll; the adapter's
     * UpdateLastPosition callback scrolls back to lastPosition with this offset.
     */
    private int lastOffset;
    private int lastPosition;
    /**
     * The same pair for the plain car list, restored in doSelect after its items have been
     * replaced.
     */
    private int lastOffset2;
    private int lastPosition2;
    /**
     * Index, in the latest doSelect result, of the car whose id is carId, or -1 when that car is
     * not in the result.
     */
    private int position;
    /**
     * Last selected list tab; onTabSelected scrolls back to the top only when the selection really
     * moves to a different tab.
     */
    private int tabposition;

    /**
     * Keys of checked cars. A car without group relations uses "carid_<id>"; a car with relations
     * uses "carid_<id>comid_<groupId>" for each group it is checked under, so one car can be
     * checked in one group and not in another. ContainCar accepts either form.
     */
    private Set<String> mSelectCarLocationSet = new HashSet<>();
    /**
     * Ids of expanded group nodes; collapsing a group also drops every subgroup beneath it through
     * removChilden.
     */
    private Set<String> mExplandSet = new HashSet<>();
    /**
     * Group nodes currently checked, kept in step with the tree by NodeCheckStatusChange.
     */
    private Set<Node> mHistoryGroupChange = new HashSet<>();

    /**
     * count drives the single-car cycle, starting at 1 and then running 4 down to 0. reshcount is
     * the all-car countdown in ticks, where -1 marks a full request in flight and 0 means fetch on
     * the next tick.
     */
    int count = 4;
    int reshcount = 0;

    /**
     * Re-fetches the inspection list; laterShowCheck posts it ten minutes ahead and showCheck
     * removes it once a check arrives.
     */
    Runnable runnable = new Runnable() {
        private Check check;

        @Override
        public void run() {
            getCheckList();
        }
    };

    /**
     * 全部车辆定位信息
     */
    private Observer<CarReal> mCarListObserver = new Observer<CarReal>() {
        // Keeps the subscription so the next full request can dispose this one if it has not
        // answered yet.
        @Override
        public void onSubscribe(@NonNull Disposable d) {
            loginDisposable = d;
        }

        // Handles a full-fleet response. When the single-car panel is visible and the response
        // holds exactly one car, only that car is redrawn. Otherwise the response is stored: with
        // no tree yet, mCarLocationList is replaced, the list view refreshed when showing or on
        // first load, and groupBytree rebuilds the tree and draws markers; with a tree,
        // updateCarList merges the new values into existing beans.
        @Override
        public void onNext(@NonNull CarReal real) {
            if (real != null) {
                final List<CarsBean> carList = real.getCars();
                Log.e("getCarListFinishTime=", DateHelper.getCurrentTime());

                if (mLocalInofBinding != null && mLocalInofBinding.getRoot().getVisibility() == View.VISIBLE && carList != null && carList.size() == 1) {
                    setBaiduMapMarker(carList);
                } else {
                    carReal = real;
                    if (mGroupDatas == null || mGroupDatas.size() == 0) {
                        mCarLocationList = carList;
                        // The drawer stays in its loading state until the adapter reports its
                        // restored scroll position through UpdateLastPosition, or the tree build
                        // fails.
                        mMapBinding.loading2.showLoading();

                        if ((mMapBinding != null && mMapBinding.imgButtomleft.getVisibility() == View.VISIBLE) || IsFirstLoad == true) {
                            doSelect(true);
                        }

                        // The drawer's current search text goes along so the rebuilt tree keeps
                        // the user's filter.
                        groupBytree(real, true, mMapBinding.edtSearch2.getEdtInput().getText().toString());
                    } else {
                        updateCarList(carList);
                    }
                }
            }
        }

        // Messages for the two authentication hints are suppressed. The countdown reset is posted
        // to the handler, so the timer counts down from AllCarModeUpdateTime again and retries
        // after that many ticks instead of staying stuck at -1.
        @Override
        public void onError(@NonNull final Throwable e) {
            //错误提示
            if (!SafetyErrorCodeEnum.APP_NOT_ALLOWED.getHint().equals(e.getMessage()) && !SafetyErrorCodeEnum.UNAUTHENTICATED.getHint().equals(e.getMessage())) {
                Helper.showMsg(App.newInstance(), e.getMessage());
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    resetAllCarCount();
                    hideProgressDialog();
                }
            });
        }

        @Override
        public void onComplete() {
        }
    };

    /**
     * 单辆车定位信息
     */
    private Observer<CarReal> mCarListObserver2 = new Observer<CarReal>() {
        @Override
        public void onSubscribe(@NonNull Disposable d) {
            loginDisposable2 = d;
        }

        // Handles a single-car answer: the matching entry in mCarLocationList is replaced so the
        // list, counts and tree read the new data, the list view is refreshed, and the map redraws
        // just this car. If the car is not in the list, indexOf returns -1 and the list is left
        // unchanged, though the map still redraws.
        @Override
        public void onNext(@NonNull CarReal real) {
            if (real != null) {
                List<CarsBean> carList = real.getCars();
                if (carList != null && carList.size() > 0 && mCarLocationList != null) {
                    CarsBean bean = carList.get(0);
                    CarsBean oldbean = getCarById(bean.getCarId());
                    int index = mCarLocationList.indexOf(oldbean);
                    if (index >= 0 && index < mCarLocationList.size()) {
                        mCarLocationList.set(index, bean);
                    }
                    doSelect(true);
                }
                setBaiduMapMarker(carList);
            }
        }

        @Override
        public void onError(@NonNull final Throwable e) {
            //错误提示
            if (!SafetyErrorCodeEnum.APP_NOT_ALLOWED.getHint().equals(e.getMessage()) && !SafetyErrorCodeEnum.UNAUTHENTICATED.getHint().equals(e.getMessage())) {
                Helper.showMsg(App.newInstance(), e.getMessage());
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    resetAllCarCount();
                    hideProgressDialog();
                }
            });
        }

        @Override
        public void onComplete() {
        }
    };

    private boolean mrefreshTab = false;

    /**
     * Header tab clicks. A tab that is already selected is ignored; otherwise refreshMapTab
     * selects it, clears the panel and returns to all-car mode.
     */
    private View.OnClickListener onClicklistener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!view.isSelected()) {
                refreshMapTab(view);

            }
        }
    };

    private OnItemClickListener mItemClickListener = new OnItemClickListener() {
        @Override
        public void OnItemClick(View view, int position) {
        }

        // Handles clicks in the car list and in the rectangle dialog, which share this listener.
        // The phone icon dials, the oil row opens the gas screen, the temperature row opens the
        // temperature screen only when the car has a first temperature value, and any other view
        // switches to the map and enters single-car mode. Both screens use request code 1, which
        // onActivityResult watches.
        @Override
        public void OnItemClick(View view, Object object, int position) {
            if (object instanceof CarsBean) {
                CarsBean carInfo = (CarsBean) object;
                String carId = "carid_" + carInfo.getCarId();

                switch (view.getId()) {
                    case R.id.iv_tel:
                        CommonUtil.CallPhone(getActivity(), carInfo.getDriverTel());
                        break;
                    case R.id.ll_Oil:
                        Intent intent3 = new Intent(getActivity(), CarGasActivity.class);
                        intent3.putExtra("carId", carInfo.getCarId());
                        intent3.putExtra("carNo", carInfo.getPlateNo());
                        startActivityForResult(intent3, 1);
                        break;
                    case R.id.llTemp:
                        if (carInfo.HasTempValue1()) {
                            Intent intent1 = new Intent(getActivity(), CarTempActivity.class);
                            intent1.putExtra("carId", carInfo.getCarId());
                            intent1.putExtra("carNo", carInfo.getPlateNo());
                            startActivityForResult(intent1, 1);
                        }
                        break;
                    case R.id.ll_content:
                    default:
                        setBarStyle(1);
                        showSingleCarMode(carInfo);
                        break;
                }
                // The rectangle result dialog closes after any row action, whichever view was
                // tapped.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }
    };
    // 边框宽度
    private int mStrokeWidth = 5;

    // 填充透明度
    private int mFillAlpha = 89;

    /**
     * Single inspection dialog instance reused for every check; showCheck either updates it in
     * place or shows it with new arguments.
     */
    private InspectionDialog mdialog = new InspectionDialog();

    /**
     * Subscription of the running updateCarList merge; CancelCarList disposes it before a newer
     * merge starts.
     */
    private Disposable disposableCarList;

    /**
     * AMap's view must receive onCreate before getMap is called, and amap must exist before
     * initView and initListener configure it. The EventBus registration here pairs with the
     * unregister in onDestroy. Refresh starts immediately through startTimer, and the inspection
     * list is fetched once.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mMapBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_map, container, false);
        // The left-tree preference is read before anything builds nodes, because AddChildren and
        // doGroupTree consult it for every node.
        IsDefaultMarker = SharePreferencesUtil.IsShowLeftTree(getActivity(), false);
        EventBus.getDefault().register(this);
        mMapBinding.gmapView.onCreate(savedInstanceState);
        amap = mMapBinding.gmapView.getMap();
        initView();
        initListener();
        stopTime();
        startTimer();
        getCheckList();
        return mMapBinding.getRoot();
    }

    /**
     * Loads unacknowledged vehicle checks and hands the first unread one (opt 0) to showCheck;
     * when none is unread the header notice is hidden. Errors are ignored, leaving the notice as
     * it was.
     */
    private void getCheckList() {
        HttpMethods.getInstance().UnackedChecks(new Observer<List<Check>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull List<Check> checkList) {
                boolean IsShow = false;
                if (checkList != null && checkList.size() > 0) {
                    for (Check check : checkList) {
                        //未读车检信息
                        if (check.getOpt() == 0) {
                            showCheck(check);
                            IsShow = true;
                            break;
                        }
                    }
                }
                if (!IsShow) {
                    mMapBinding.header.tvNotice.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Starts the all-car cycle. reshcount starts at 0, so the first tick, at delay 0, requests the
     * full list and sets reshcount to -1; ticks leave it alone while it is -1. Once an answer has
     * been handled, resetAllCarCount sets it to AllCarModeUpdateTime (20), the next ticks count 20
     * down to 0, and the tick after that fetches again. The timer thread only posts to handler, so
     * all view work runs on the main thread.
     */
    private void startTimer() {
        stopTime();
        //初次刷新，显示全部车辆简单信息
        IsFirstLoad = true;
        count = 0;
        reshcount = 0;
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (reshcount == 0) {
                                getCarLocationListInfo("", "");
                                reshcount = -1;
                            } else if (reshcount > 0) {
                                reshcount--;
                            }
                            FragmentActivity activity = getActivity();
                            if (activity == null || activity.isFinishing()) {
                                return;
                            }
                            // The rotating refresh icon replaces the clock once the countdown has
                            // run out or a request is pending, and is started only when no
                            // animation is running so each tick does not restart it.
                            final Animation animation = AnimationUtils.loadAnimation(activity, R.anim.rotate_anim);
                            animation.setInterpolator(new LinearInterpolator());
                            CountDownTime bean = new CountDownTime();
                            bean.setAlltime(reshcount);
                            if (mMapBinding.refresh.getAnimation() == null && reshcount <= 0) {
                                mMapBinding.refresh.clearAnimation();
                                mMapBinding.refresh.startAnimation(animation);
                                mMapBinding.refresh.setVisibility(View.VISIBLE);
                                mMapBinding.clock.setVisibility(View.GONE);
                            }
                            // Binding variable 25 carries the countdown bean shown in the header
                            // clock.
                            mMapBinding.setVariable(25, bean);

                        }
                    });
                }
            }, 0, 1000);
        } else {
            hideProgressDialog();
        }
    }

    /**
     * 开启刷新进度条
     */
    private void showProgress() {
        // Skips showing when the activity is gone or the dialog is already visible;
        // mProgressDialog must already have been created by initView.
        if (getActivity() == null || getActivity().isFinishing() || mProgressDialog.isShowing()) {
            return;
        }
        mProgressDialog.show();
    }

    /**
     * Runs single-car refresh. count starts at 1, so the first tick fetches the selected car and
     * drops count to 0 with a short spin; the next tick resets it to 4 and shows the clock; then
     * 4, 3, 2, 1 tick down and the fetch repeats. The car is thus re-fetched about every five
     * seconds. Each tick also advances the all-car countdown and calls RefreshLeftTree at 0, so
     * the tree and counts stay current while the map shows one car.
     */
    private void startSingleCarTimer() {
        stopTime();
        if (timer == null) {
            timer = new Timer();
            count = 1;
            CountDownTime bean = new CountDownTime();
            bean.setTime(count);
            mLocalInofBinding.setVariable(24, bean);
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The choice is made on the timer thread; the decrement itself happens later
                    // on the main thread inside the posted runnable.
                    if (count <= 0) {
                        //重新计时开始
                        count = 4;
                        CountDownTime bean = new CountDownTime();
                        bean.setTime(count);
                        mLocalInofBinding.setVariable(24, bean);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                //显示静态时钟
                                mLocalInofBinding.ivRefresh.setVisibility(View.GONE);
                                mLocalInofBinding.clock.setVisibility(View.VISIBLE);
                                mLocalInofBinding.tvTime.setVisibility(View.VISIBLE);
                            }
                        });
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The fetch happens on the step from 1 to 0, before the decrement,
                                // for the car currently bound to the panel.
                                if (count == 1) {
                                    getCarLocationListInfo("", mLocalInofBinding.getInfoBean().getCarId());
                                }

                                count--;
                                CountDownTime bean = new CountDownTime();
                                bean.setTime(count);
                                mLocalInofBinding.setVariable(24, bean);
                                if (count == 0) {
                                    FragmentActivity activity = getActivity();
                                    if (activity == null || activity.isFinishing()) {
                                        return;
                                    }
                                    //显示动画刷新
                                    Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_anim);
                                    animation.setInterpolator(new LinearInterpolator());
                                    if (animation != null) {
                                        mLocalInofBinding.ivRefresh.clearAnimation();
                                        mLocalInofBinding.ivRefresh.setVisibility(View.VISIBLE);
                                        mLocalInofBinding.clock.setVisibility(View.GONE);
                                        mLocalInofBinding.tvTime.setVisibility(View.GONE);
                                        mLocalInofBinding.ivRefresh.startAnimation(animation);
                                        // The spin is cleared after 900 ms so it plays as one
                                        // short turn rather than running until the clock comes
                                        // back.
                                        mLocalInofBinding.ivRefresh.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                mLocalInofBinding.ivRefresh.clearAnimation();
                                            }
                                        }, 900);
                                    }
                                }


                            }
                        });
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            final Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_anim);
                            animation.setInterpolator(new LinearInterpolator());
                            if (reshcount == 0) {
                                RefreshLeftTree(false);
                            } else if (reshcount > 0) {
                                reshcount--;
                            }
                            CountDownTime bean = new CountDownTime();
                            bean.setAlltime(reshcount);
                            if (reshcount <= 0) {
                                mMapBinding.refresh.clearAnimation();
                                mMapBinding.refresh.startAnimation(animation);
                                mMapBinding.refresh.setVisibility(View.VISIBLE);
                                mMapBinding.clock.setVisibility(View.GONE);
                            }
                            mMapBinding.setVariable(25, bean);


                        }
                    });

                }
            }, 0, 1000);
        } else {
            hideProgressDialog();
        }
    }

    /**
     * Cancels the running schedule and clears the field so the next start method creates a new
     * Timer; does nothing when no timer exists.
     */
    public void stopTime() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

    }

    /**
     * 获取车辆定位信息（carId为空时获取全部车列表）
     *
     * @param keyword 关键字
     * @param carId   车辆id
     */
    private synchronized void getCarLocationListInfo(String keyword, final String carId) {
        // Without a host activity there is nothing to show, and NetworkUtils needs a context.
        if (getActivity() == null) {
            return;
        }
        // With no network the countdown is restarted and a message shown, so the timer tries again
        // after the usual interval.
        if (!NetworkUtils.isConnected(getActivity())) {
            hideProgressDialog();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    resetAllCarCount();
                    Helper.showMsg(getActivity(), getResources().getString(R.string.error_net2));
                }
            });
            return;
        }
        // An empty carId asks for the whole fleet, first disposing any request still pending; the
        // last argument to getReal_data is true once a tree exists and false for the first load. A
        // non-empty carId asks for that car alone through mCarListObserver2, replacing any earlier
        // single-car request.
        if (TextUtils.isEmpty(carId)) {
            cancelGetCarLocationList();


            Log.e("getCarListstartTime=", DateHelper.getCurrentTime());
            if (mGroupDatas == null || mGroupDatas.size() == 0) {
                HttpMethods.getInstance().getReal_data(mCarListObserver, keyword, carId, false);
            } else {
                HttpMethods.getInstance().getReal_data(mCarListObserver, keyword, carId, true);
            }
        } else {
            cancelGetCarLocationSingleCar();
            HttpMethods.getInstance().getReal_data(mCarListObserver2, keyword, carId, true);
        }
    }

    private void cancelGetCarLocationList() {
        if (loginDisposable != null && !loginDisposable.isDisposed()) {
            loginDisposable.dispose();  // 解除订阅
        }
    }

    private void cancelGetCarLocationSingleCar() {
        if (loginDisposable2 != null && !loginDisposable2.isDisposed()) {
            loginDisposable2.dispose();
        }
    }

    /**
     * Merges a fresh car list into the existing beans on the single scheduler: each car updates
     * the bean with the same id, unknown cars are ignored, and header counts are recomputed. On
     * the main thread, markers are redrawn in all-car mode, the tree filter is reapplied unless
     * the adapter is mid-refresh, and the list view refreshes when visible. Updating beans in
     * place keeps the Node objects that hold them valid without a rebuild.
     */
    private void updateCarList(List<CarsBean> cars) {
        CancelCarList();
        Observable obs = Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Object> emitter) throws Exception {
                if (cars != null) {
                    for (CarsBean car : cars) {
                        updateCarStatus(car);
                    }
                }
                calculateHeaddata();
                emitter.onNext(1);
                emitter.onComplete();
            }
        });

        Observer obr = new Observer<Object>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposableCarList = d;
            }

            @Override
            public void onNext(@NonNull Object o) {
            }

            @Override
            public void onError(@NonNull Throwable e) {
            }

            @Override
            public void onComplete() {
                if (IsAllMode)
                {
                    setBaiduMapMarker(mCarLocationList);
                }
                if (!mAdapter.isRefreshing()) {
                    mAdapter.doSeach(mAdapter.getMkey(), mAdapter.isFilerVideo(), mAdapter.isIsmRun(), mAdapter.isIsmPark(), mAdapter.isIsmOutLine(), false);
                }
                if (mMapBinding != null && mMapBinding.imgButtomleft.getVisibility() == View.VISIBLE) {
                    doSelect(true);
                }
            }
        };
        obs.subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obr);
    }

    /**
     * Finds the bean with the same id by linear search and copies the new values into it; a bean
     * with an empty id never matches.
     */
    private void updateCarStatus(CarsBean car) {
        if (mCarLocationList != null) {
            for (CarsBean homeCar : mCarLocationList) {
                if (homeCar != null && !TextUtils.isEmpty(homeCar.getCarId()) && homeCar.getCarId().equals(car.getCarId())) {
                    homeCar.updateInfo(car);
                    break;
                }
            }
        }
    }

    /**
     * Chooses how to draw. In the Baidu view, the count of the selected header tab decides: above
     * 10000 in all-car mode the cluster path is posted to the handler, otherwise plain markers are
     * drawn. Example: with the moving tab selected and a run count of 12000, clustering is used.
     * The AMap view clears every Baidu marker, cluster item and option first, and the Baidu view
     * clears AMap, so only the visible map holds markers. Synchronized because groupBytree calls
     * it from a background thread.
     */
    private synchronized void setBaiduMapMarker(List<CarsBean> list) {
        if (list == null) {
            return;
        }
        int carstatus = list.size();
        int size=carstatus;
        if (mMapBinding.header.llWhole.isSelected()) {
            // Each count is read from headData as a string, so doCalculateHeaddata must have run
            // before the first draw.
            size = Integer.parseInt(headData.getCount());
        } else if (mMapBinding.header.homeRun.isSelected()) {
            size = Integer.parseInt(headData.getRunCount());
        } else if (mMapBinding.header.llHomePark.isSelected()) {
            size = Integer.parseInt(headData.getParkCount());
        } else if (mMapBinding.header.HomeOutLine.isSelected()) {
            size = Integer.parseInt(headData.getOutlineCount());
        } else if (mMapBinding.header.linearWarn.isSelected()) {
            size = Integer.parseInt(headData.getWarnCount());
        }

        if (mMapBinding.rbBaidu.isChecked()) {
            gmarkerMap.clear();
            amap.clear();
            if (size > 10000&&IsAllMode) {
                IsClusterManage = true;
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        updateBaiduMapMarkerCluster(list);
                    }
                });
            } else {
                IsClusterManage = false;
                updateBaiduMapMarker(list);
            }
        } else {
            markerMap.clear();
            mBaiduMap.clear();
            mClusterManager.clearItems();
            options.clear();
            updateGaodeMapMarker(list);
        }
    }

    /**
     * Draws Baidu markers through the cluster manager on an io thread. Each car with a position
     * that is checked in all-car mode, or allowed because IsDefaultMarker is set, gets an icon
     * from AddMarker that is not added as an overlay; its position becomes a MyItem. A car shown
     * in the panel refreshes the panel and recentres the map. The manager then becomes the map's
     * status and click listener.
     */
    private void updateBaiduMapMarkerCluster(List<CarsBean> list) {
        markerMap.clear();
        mBaiduMap.clear();
        mClusterManager.clearItems();

        String time1 = DateHelper.getCurrentTime();
        CancelMapMarker();
        Observable obs = Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Object> emitter) throws Exception {
                List<LatLng> pointlist = new ArrayList<>();
                if (list == null || list.size() == 0) {
                    return;
                }
                if (list != null && list.size() > 0) {
                    LatLngBounds.Builder bounds = new LatLngBounds.Builder();
                    int count = 0;
                    boolean IsFaous = false;
                    for (int i = 0; i < list.size(); i++) {
                        // A newer draw disposes this subscription through CancelMapMarker, and the
                        // loop stops at the next car.
                        if (disposable != null && disposable.isDisposed()) {
                            emitter.onNext(i);
                            break;
                        }
                        final CarsBean temp = list.get(i);
                        FragmentActivity activity = getActivity();
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        //显示车辆具体信息
                        if (mLocalInofBinding != null && mLocalInofBinding.getInfoBean() != null && temp.getCarId().equals(mLocalInofBinding.getInfoBean().getCarId()) && mLocalInofBinding.getRoot().getVisibility() == View.VISIBLE) {
                            mLocalInofBinding.setVariable(16, temp);
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    updateCarInfo();
                                    goToMapCenter(temp);
                                }
                            });
                            IsFaous = true;
                        }
                        // Cars reported at 0,0 are left off the map, although a matching panel has
                        // already been refreshed above.
                        if (temp.getLat() == 0 && temp.getLng() == 0) {
                            continue;
                        }
                        // In all-car mode only checked cars are drawn, unless IsDefaultMarker
                        // still treats every car as checked.
                        if (IsAllMode && !ContainCar(temp) && !IsDefaultMarker) {
                            continue;
                        }
                        if (activity == null) {
                            break;
                        } else {
                            LatLng latLng = AddMarker(temp, true);
                            if (latLng != null) {
                                mClusterManager.addItem(new MyItem(latLng,
                                        temp, getActivity()));
                                // For i = 0, 50, 100 and so on, the zoom is raised by 0.1 and
                                // restored, issuing two status updates while items are still being
                                // added.
                                if (i % 50 == 0) {
                                    float zoom = mBaiduMap.getMapStatus().zoom;
                                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(zoom + 0.1f).build()));
                                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(zoom).build()));
                                }
                                bounds.include(latLng);
                                pointlist.add(latLng);
                                count++;
                            }
                        }
                    }

                    // With no drawable car the bounds builder gets a fixed fallback point, so
                    // build() always has a point to enclose.
                    if (count == 0) {
                        bounds.include(new LatLng(24.483720779418945, 118.18094635009766));
                    }
                    // From here Baidu marker taps and camera changes go to the cluster manager
                    // instead of the listeners set in initListener; the subclass in initMap
                    // repeats the centre and panorama handling.
                    mBaiduMap.setOnMapStatusChangeListener(mClusterManager);
                    mBaiduMap.setOnMarkerClickListener(mClusterManager);
                    //设置地图显示边界
                    String time2 = DateHelper.getCurrentTime();
                    Log.e("MarkerClusterTime1", time1);
                    Log.e("MarkerClusterTime2=", time2);
                    final boolean finalIsFaous = IsFaous;
                    // After 300 ms on the main thread the camera is adjusted: left alone when the
                    // panel's car was found and has a colour name, fitted to all drawn cars on
                    // first load, otherwise zoomed in one level and back. In every case the
                    // first-load and default-marker flags are cleared and the progress dialog
                    // hidden.
                    Observable.timer(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(@NonNull Long aLong) throws Exception {
                            if (mLocalInofBinding != null && mLocalInofBinding.getInfoBean() != null &&
                                    !TextUtils.isEmpty(mLocalInofBinding.getInfoBean().getCarColorName()) && finalIsFaous) {
                                //do not change map location
                            } else {
                                if (IsFirstLoad) {
                                    MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(bounds.build());
                                    mBaiduMap.setMapStatus(mMapStatusUpdate);
                                } else {
                                    int zoom = (int) mBaiduMap.getMapStatus().zoom;
                                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(zoom + 1).build()));
                                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(zoom).build()));

                                }
                            }

                            IsFirstLoad = false;
                            IsDefaultMarker = false;
                            hideProgressDialog();
                        }
                    });
                }
                emitter.onNext(1);
                emitter.onComplete();
            }
        });

        Observer obr = new Observer<Object>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(@NonNull Object o) {
            }

            @Override
            public void onError(@NonNull Throwable e) {
                resetAllCarCount();
            }

            @Override
            public void onComplete() {
                // Disposes its own subscription and restarts the countdown only once a tree
                // exists.
                CancelMapMarker();
                if (mGroupDatas != null && mGroupDatas.size() > 0) {
                    resetAllCarCount();
                }
            }
        };
        obs.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obr);
    }

    /**
     * Disposes the current drawing job if it is still running; the cluster loop reacts by stopping
     * early.
     */
    private void CancelMapMarker() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Draws plain Baidu overlays on the single scheduler. The map, markerMap, cluster items and
     * options are cleared first, so each call starts from an empty map. In single-car mode a list
     * of more than one car ends the stream at once and adds no car marker. Each drawn car becomes
     * an overlay through AddMarker with false and is stored in markerMap.
     */
    private void updateBaiduMapMarker(List<CarsBean> list) {
        Observable obs = Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Object> emitter) throws Exception {
                markerMap.clear();
                mBaiduMap.clear();
                mClusterManager.clearItems();
                options.clear();
                List<LatLng> pointlist = new ArrayList<>();
                if (list == null || list.size() == 0) {
                    return;
                }
                if (list != null && list.size() > 0) {
                    LatLngBounds.Builder bounds = new LatLngBounds.Builder();
                    int count = 0;
                    boolean IsFaous = false;
                    for (int i = 0; i < list.size(); i++) {
                        if (!IsAllMode && list.size() > 1) {
                            emitter.onNext(1);
                            emitter.onComplete();
                            break;
                        }
                        // Progress value for each car; the observer ignores it.
                        if (disposable != null && !disposable.isDisposed() || disposable == null) {
                            emitter.onNext(i);
                        }
                        final CarsBean temp = list.get(i);
                        FragmentActivity activity = getActivity();
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }

                        //显示车辆具体信息
                        if (mLocalInofBinding != null && mLocalInofBinding.getInfoBean() != null && temp.getCarId().equals(mLocalInofBinding.getInfoBean().getCarId()) && mLocalInofBinding.getRoot().getVisibility() == View.VISIBLE) {
                            mLocalInofBinding.setVariable(16, temp);
                            handler.post(new Runnable() {
                                @Override
                                public void run() {

                                    updateCarInfo();
                                    goToMapCenter(temp);
                                }
                            });
                            IsFaous = true;
                        }
                        if (temp.getLat() == 0 && temp.getLng() == 0) {
                            continue;
                        }
                        // Same checked-car rule as the cluster path: unchecked cars are skipped
                        // unless IsDefaultMarker is still set.
                        if (IsAllMode && !ContainCar(temp) && !IsDefaultMarker) {
                            continue;
                        }
                        if (activity == null) {
                            break;
                        } else {
                            LatLng latLng = AddMarker(temp, false);
                            if (latLng != null) {
                                bounds.include(latLng);
                                pointlist.add(latLng);
                                count++;
                            }
                        }
                    }
                    // Fixed fallback point so an empty draw still yields valid bounds.
                    if (count == 0) {
                        bounds.include(new LatLng(24.483720779418945, 118.18094635009766));
                    }
                    final boolean finalIsFaous = IsFaous;
                    // After 500 ms the camera is fitted to the drawn cars only on first load;
                    // otherwise it stays where the user left it. The panel's car, when found and
                    // named by colour, keeps the camera still.
                    Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(@NonNull Long aLong) throws Exception {

                            if (mLocalInofBinding != null && mLocalInofBinding.getInfoBean() != null &&
                                    !TextUtils.isEmpty(mLocalInofBinding.getInfoBean().getCarColorName()) && finalIsFaous) {
                                //do not change map location
                            } else {
                                if (IsFirstLoad) {
                                    MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(bounds.build());
                                    mBaiduMap.setMapStatus(mMapStatusUpdate);
                                }
                            }
                            IsFirstLoad = false;
                            IsDefaultMarker = false;
                            hideProgressDialog();
                        }
                    });

                }
                emitter.onNext(1);
                emitter.onComplete();
            }
        });

        Observer obr = new Observer<Object>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(@NonNull Object o) {
            }

            @Override
            public void onError(@NonNull Throwable e) {
                resetAllCarCount();
            }

            @Override
            public void onComplete() {
                // Restarts the countdown only when the tree holds nodes, and clears the flag set
                // when single-car mode was requested.
                CancelMapMarker();
                if (mAdapter.getAllNodes().size() > 0) {
                    resetAllCarCount();
                }
                cancelBaiduMarker = false;
            }
        };
        obs.subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obr);
    }

    /**
     * AMap counterpart of updateBaiduMapMarker: clears the AMap and gmarkerMap, adds each drawable
     * car through AddGaodeMarker, and after 500 ms fits the camera on first load. Car positions
     * are converted from Baidu coordinates inside AddGaodeMarker, so the bounds are in AMap
     * coordinates. Completion always restarts the countdown.
     */
    private void updateGaodeMapMarker(List<CarsBean> list) {
        Observable obs = Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Object> emitter) throws Exception {
                gmarkerMap.clear();
                amap.clear();
                List<com.amap.api.maps.model.LatLng> pointlist = new ArrayList<>();
                if (list == null || list.size() == 0) {
                    return;
                }
                if (list != null && list.size() > 0) {
                    com.amap.api.maps.model.LatLngBounds.Builder bounds = new com.amap.api.maps.model.LatLngBounds.Builder();
                    int count = 0;
                    boolean IsFaous = false;
                    for (int i = 0; i < list.size(); i++) {
                        // In single-car mode a list of more than one car ends the stream without
                        // adding markers.
                        if (!IsAllMode && list.size() > 1) {
                            emitter.onNext(1);
                            emitter.onComplete();
                            break;
                        }
                        if (disposable != null && !disposable.isDisposed() || disposable == null) {
                            emitter.onNext(i);

                        }
                        final CarsBean temp = list.get(i);
                        FragmentActivity activity = getActivity();
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        //显示车辆具体信息
                        if (mLocalInofBinding != null && mLocalInofBinding.getInfoBean() != null && temp.getCarId().equals(mLocalInofBinding.getInfoBean().getCarId()) && mLocalInofBinding.getRoot().getVisibility() == View.VISIBLE) {
                            mLocalInofBinding.setVariable(16, temp);
                            handler.post(new Runnable() {
                                @Override
                                public void run() {

                                    updateCarInfo();
                                    goToMapCenter(temp);
                                }
                            });
                            IsFaous = true;
                        }
                        if (temp.getLat() == 0 && temp.getLng() == 0) {
                            continue;
                        }
                        if (IsAllMode && !ContainCar(temp) && !IsDefaultMarker) {
                            continue;
                        }
                        if (activity == null) {
                            break;
                        } else {
                            com.amap.api.maps.model.LatLng latLng = AddGaodeMarker(temp, false);
                            if (latLng != null) {
                                bounds.include(latLng);
                                pointlist.add(latLng);
                                count++;
                            }
                        }
                    }
                    if (count == 0) {
                        bounds.include(new com.amap.api.maps.model.LatLng(24.483720779418945, 118.18094635009766));
                    }
                    final boolean finalIsFaous = IsFaous;
                    Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(@NonNull Long aLong) throws Exception {

                            if (mLocalInofBinding != null && mLocalInofBinding.getInfoBean() != null &&
                                    !TextUtils.isEmpty(mLocalInofBinding.getInfoBean().getCarColorName()) && finalIsFaous) {
                                //do not change map location
                            } else {
                                if (IsFirstLoad) {
                                    // The padding, 106 dp converted to pixels, keeps the outermost
                                    // markers inside the view edges when the bounds are fitted.
                                    int padding = ScreenUtils.dip2px(106, getActivity());
                                    amap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), padding));
                                }
                            }
                            IsFirstLoad = false;
                            IsDefaultMarker = false;
                            hideProgressDialog();
                        }
                    });
                }
                emitter.onNext(1);
                emitter.onComplete();
            }
        });

        Observer obr = new Observer<Object>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(@NonNull Object o) {
            }

            @Override
            public void onError(@NonNull Throwable e) {
                resetAllCarCount();
            }

            @Override
            public void onComplete() {

                cancelBaiduMarker = false;
                CancelMapMarker();
                resetAllCarCount();
            }
        };
        obs.subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obr);


    }

    /**
     * Restarts the all-car countdown only when it has run out or a request is pending (reshcount
     * <= 0). A call while the countdown reads, say, 12 changes nothing, so the many callers cannot
     * push the next refresh further away. Otherwise reshcount becomes AllCarModeUpdateTime and the
     * clock replaces the spinning refresh icon.
     */
    private void resetAllCarCount() {
        if (reshcount <= 0) {
            reshcount = AllCarModeUpdateTime;
            mMapBinding.refresh.clearAnimation();
            mMapBinding.refresh.setVisibility(View.GONE);
            mMapBinding.clock.setVisibility(View.VISIBLE);
            CountDownTime cd = new CountDownTime();
            cd.setAlltime(reshcount);
            mMapBinding.setVariable(25, cd);
        }
    }

    /**
     * Builds a Baidu marker for one car and returns its position, or null when the selected header
     * tab hides the car. The icon set follows getCarIcon, with the default set for any other
     * value. When IsAddToView is true no overlay is added here; the cluster path passes true and
     * uses only the returned position. With the activity gone no marker is built, but the position
     * is still returned.
     */
    @Nullable
    private LatLng AddMarker(CarsBean carsBean, boolean IsAddToView) {
        LatLng mLatLng = new LatLng(carsBean.getLat(), carsBean.getLng());

        FragmentActivity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            View viewCar = View.inflate(activity, R.layout.layout_map_marker, null);
            TextView tvCarNo = (TextView) viewCar.findViewById(R.id.tv_carNo);
            ImageView iv_Car = (ImageView) viewCar.findViewById(R.id.ivCar);
            int redResource = R.mipmap.icon_car_red;
            int greenResource = R.mipmap.icon_car_green;
            int blueResource = R.mipmap.icon_car_s;
            int grayResource = R.mipmap.icon_car_gray;

            if ("arrow".equals(carsBean.getCarIcon())) {
                redResource = R.mipmap.car2_red;
                greenResource = R.mipmap.car2_green;
                blueResource = R.mipmap.car2_blue;
                grayResource = R.mipmap.car2_gray;
            } else if ("car1".equals(carsBean.getCarIcon())) {
                redResource = R.mipmap.car1_red;
                greenResource = R.mipmap.car1_green;
                blueResource = R.mipmap.car1_blue;
                grayResource = R.mipmap.car1_gray;
            } else if ("car2".equals(carsBean.getCarIcon())) {
                redResource = R.mipmap.car3_3;
                greenResource = R.mipmap.car3_1;
                blueResource = R.mipmap.car3_2;
                grayResource = R.mipmap.car3_4;

            } else if ("car3".equals(carsBean.getCarIcon())) {
                redResource = R.mipmap.car4_3;
                greenResource = R.mipmap.car4_1;
                blueResource = R.mipmap.car4_2;
                grayResource = R.mipmap.car4_4;

            } else if ("car4".equals(carsBean.getCarIcon())) {
                redResource = R.mipmap.car6_3;
                greenResource = R.mipmap.car6_1;
                blueResource = R.mipmap.car6_2;
                grayResource = R.mipmap.car6_4;

            } else if ("car5".equals(carsBean.getCarIcon())) {
                redResource = R.mipmap.car5_3;
                greenResource = R.mipmap.car5_1;
                blueResource = R.mipmap.car5_2;
                grayResource = R.mipmap.car5_4;

            } else if ("car6".equals(carsBean.getCarIcon())) {
                redResource = R.mipmap.car7_3;
                greenResource = R.mipmap.car7_1;
                blueResource = R.mipmap.car7_2;
                grayResource = R.mipmap.car7_4;

            } else if ("car7".equals(carsBean.getCarIcon())) {
                redResource = R.mipmap.car8_3;
                greenResource = R.mipmap.car8_1;
                blueResource = R.mipmap.car8_2;
                grayResource = R.mipmap.car8_4;

            }
            // All-car mode filters by header tab. A moving online car (speed above 0) shows under
            // the moving tab, the whole tab, or the warning tab if it has an alarm; a parked
            // online car under the parking tab, whole, or warning with alarm; an offline car under
            // the offline tab, whole, or warning with alarm. Example: with the parking tab
            // selected, a moving car returns null and callers skip it.
            if (IsAllMode){  // 默认全选模式
                if (carsBean.isOnline()) {
                    if (carsBean.getSpeed2() > 0) {
                        if (mMapBinding.header.homeRun.isSelected() || ((mMapBinding.header.linearWarn.isSelected() && carsBean.IsAlarmCar())) || mMapBinding.header.llWhole.isSelected()) {
                            // Alarm cars always take the red icon, whatever their motion state.
                            if (carsBean.IsAlarmCar()) {
                                iv_Car.setImageResource(redResource);
                            } else {
                                iv_Car.setImageResource(greenResource);
                            }
                        } else {
                            return null;
                        }

                    } else {
                        if ((mMapBinding.header.llHomePark.isSelected() || (mMapBinding.header.linearWarn.isSelected() && carsBean.IsAlarmCar())) || mMapBinding.header.llWhole.isSelected()) {
                            if (carsBean.IsAlarmCar()) {
                                iv_Car.setImageResource(redResource);
                            } else {
                                iv_Car.setImageResource(blueResource);
                            }
                        } else {
                            return null;
                        }
                    }
                } else {
                    if (mMapBinding.header.HomeOutLine.isSelected() || ( ( (mMapBinding.header.linearWarn.isSelected() && carsBean.IsAlarmCar())) || mMapBinding.header.llWhole.isSelected())) {
                        if (carsBean.IsAlarmCar()) {
                            iv_Car.setImageResource(redResource);
                        } else {
                            iv_Car.setImageResource(grayResource);
                        }
                    } else {
                        return null;
                    }
                }
                iv_Car.setBackground(null);

            }else{
                // Single-car mode ignores the tabs and draws on a shadow background; red wins for
                // alarms, then green for moving, blue for parked and grey for offline.
                iv_Car.setBackgroundResource(R.mipmap.car_shadow);
                if (carsBean.IsAlarmCar()) {
                    iv_Car.setImageResource(redResource);
                } else {
                    if (carsBean.isOnline()) {
                        if (carsBean.getSpeed2() > 0) {
                            iv_Car.setImageResource(greenResource);
                        } else {
                            iv_Car.setImageResource(blueResource);
                        }
                    } else {
                        iv_Car.setImageResource(grayResource);
                    }
                }
            }

            tvCarNo.setText(carsBean.getPlateNo());

            // The icon is turned to the car's heading.
            iv_Car.setRotation((float) carsBean.getDirection());

            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(viewCar);

            Bundle bundle = new Bundle();
            // The car id in the extra-info bundle is how the Baidu marker click listener finds the
            // car again.
            bundle.putString("id", carsBean.getCarId());

            OverlayOptions option = new MarkerOptions()
                    .position(mLatLng)
                    .flat(true)
                    .anchor(0.5f, 0.3f)
                    .icon(bitmap)
                    .extraInfo(bundle)
                    .zIndex(6)
                    .title(carsBean.getPlateNo());

            if (!IsAddToView) {
                // Only the non-cluster path keeps the overlay in markerMap, which the tree's check
                // listener uses to remove a single car.
                markerMap.put(carsBean.getCarId(), (Marker) mBaiduMap.addOverlay(option));
            }

            bitmap.recycle();
        }
        return mLatLng;
    }
    /**
     * 根据汽车数据创建高德标识点
     *
     * @return Latlng 返回转换后的坐标给地图更新可见区域用的。
     */
    @Nullable
    private com.amap.api.maps.model.LatLng  AddGaodeMarker(CarsBean carsBean, boolean IsAddToView) {

        // Car positions are stored in Baidu coordinates, so they are converted to AMap's
        // coordinate system; the converted point is both the marker position and the value
        // returned for bounds.
        com.amap.api.maps.model.LatLng mLatLng = new com.amap.api.maps.model.LatLng (carsBean.getLat(), carsBean.getLng());
        CoordinateConverter converter  = new CoordinateConverter (getActivity());
        converter.from(CoordinateConverter.CoordType.BAIDU);
        converter.coord(mLatLng);
        mLatLng = converter.convert();
        FragmentActivity activity = getActivity();

        if (activity != null && !activity.isFinishing()) {
            View viewCar = View.inflate(activity, R.layout.layout_map_marker, null);
            TextView tvCarNo = (TextView) viewCar.findViewById(R.id.tv_carNo);
            ImageView iv_Car = (ImageView) viewCar.findViewById(R.id.ivCar);
            int redResource = R.mipmap.icon_car_red;
            int greenResource = R.mipmap.icon_car_green;
            int blueResource = R.mipmap.icon_car_s;
            int grayResource = R.mipmap.icon_car_gray;

            if ("arrow".equals(carsBean.getCarIcon())) {
                redResource = R.mipmap.car2_red;
                greenResource = R.mipmap.car2_green;
                blueResource = R.mipmap.car2_blue;
                grayResource = R.mipmap.car2_gray;
            } else if ("car1".equals(carsBean.getCarIcon())) {
                redResource = R.mipmap.car1_red;
                greenResource = R.mipmap.car1_green;
                blueResource = R.mipmap.car1_blue;
                grayResource = R.mipmap.car1_gray;
            } else if ("car2".equals(carsBean.getCarIcon())) {
                redResource = R.mipmap.car3_3;
                greenResource = R.mipmap.car3_1;
                blueResource = R.mipmap.car3_2;
                grayResource = R.mipmap.car3_4;

            } else if ("car3".equals(carsBean.getCarIcon())) {
                redResource = R.mipmap.car4_3;
                greenResource = R.mipmap.car4_1;
                blueResource = R.mipmap.car4_2;
                grayResource = R.mipmap.car4_4;

            } else if ("car4".equals(carsBean.getCarIcon())) {
                redResource = R.mipmap.car6_3;
                greenResource = R.mipmap.car6_1;
                blueResource = R.mipmap.car6_2;
                grayResource = R.mipmap.car6_4;

            } else if ("car5".equals(carsBean.getCarIcon())) {
                redResource = R.mipmap.car5_3;
                greenResource = R.mipmap.car5_1;
                blueResource = R.mipmap.car5_2;
                grayResource = R.mipmap.car5_4;

            } else if ("car6".equals(carsBean.getCarIcon())) {
                redResource = R.mipmap.car7_3;
                greenResource = R.mipmap.car7_1;
                blueResource = R.mipmap.car7_2;
                grayResource = R.mipmap.car7_4;

            } else if ("car7".equals(carsBean.getCarIcon())) {
                redResource = R.mipmap.car8_3;
                greenResource = R.mipmap.car8_1;
                blueResource = R.mipmap.car8_2;
                grayResource = R.mipmap.car8_4;

            }
            // Same tab filtering and colour rules as AddMarker, so both maps show the same cars
            // for the same selection.
            if (IsAllMode){
                if (carsBean.isOnline()) {
                    if (carsBean.getSpeed2() > 0) {
                        if (mMapBinding.header.homeRun.isSelected() || ((mMapBinding.header.linearWarn.isSelected() && carsBean.IsAlarmCar())) || mMapBinding.header.llWhole.isSelected()) {
                            if (carsBean.IsAlarmCar()) {
                                iv_Car.setImageResource(redResource);
                            } else {
                                iv_Car.setImageResource(greenResource);
                            }
                        } else {
                            return null;
                        }

                    } else {
                        if ((mMapBinding.header.llHomePark.isSelected() || (mMapBinding.header.linearWarn.isSelected() && carsBean.IsAlarmCar())) || mMapBinding.header.llWhole.isSelected()) {
                            if (carsBean.IsAlarmCar()) {
                                iv_Car.setImageResource(redResource);
                            } else {
                                iv_Car.setImageResource(blueResource);
                            }
                        } else {
                            return null;
                        }
                    }
                } else {
                    if (mMapBinding.header.HomeOutLine.isSelected() || (((mMapBinding.header.linearWarn.isSelected() && carsBean.IsAlarmCar())) || mMapBinding.header.llWhole.isSelected())) {
                        if (carsBean.IsAlarmCar()) {
                            iv_Car.setImageResource(redResource);
                        } else {
                            iv_Car.setImageResource(grayResource);
                        }
                    } else {
                        return null;
                    }
                }
                iv_Car.setBackground(null);
            }else {
                iv_Car.setBackgroundResource(R.mipmap.car_shadow);
                if (carsBean.IsAlarmCar()) {
                    iv_Car.setImageResource(redResource);
                } else {
                    if (carsBean.isOnline()) {
                        if (carsBean.getSpeed2() > 0) {
                            iv_Car.setImageResource(greenResource);
                        } else {
                            iv_Car.setImageResource(blueResource);
                        }
                    } else {
                        iv_Car.setImageResource(grayResource);
                    }
                }
            }

            tvCarNo.setText(carsBean.getPlateNo());

            iv_Car.setRotation((float) carsBean.getDirection());

            com.amap.api.maps.model.BitmapDescriptor bitmap = com.amap.api.maps.model.BitmapDescriptorFactory.fromView(viewCar);

            // The car id travels in the snippet, which the AMap marker click listener reads back.
            com.amap.api.maps.model.MarkerOptions options = new com.amap.api.maps.model.MarkerOptions()
                    .position(mLatLng)
                    .anchor(0.5f, 0.3f)
                    .setFlat(true)
                    .snippet(carsBean.getCarId())
                    .icon(bitmap)
                    .zIndex(6.0f)
                    .title(carsBean.getPlateNo());

            if (!IsAddToView) {
                gmarkerMap.put(carsBean.getCarId(), amap.addMarker(options));
            }

            bitmap.recycle();
        }
        return mLatLng;
    }
    /**
     * 根据车辆数据构造左侧树形列表数据
     */
    private void groupBytree(final CarReal carReal, final boolean IsUpdateMarker, final String key) {
        // The search box setting follows the fleet size: fewer than 4000 cars selects setting 1,
        // 4000 or more selects 2.
        if (carReal != null && carReal.getCars() != null) {
        if (carReal.getCars().size()<4000) {
            mMapBinding.edtSearch2.setSecond(1);
        }else {
            mMapBinding.edtSearch2.setSecond(2);
        }
        }
        // Drops any tree build still running, so an older response cannot overwrite a newer one.
        CancelLeftTree();
        Observable<Integer> observable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Integer> emitter) throws Exception {
                // doGroupTree rebuilds the node lists on the single scheduler; markers are drawn
                // afterwards, only in all-car mode and when the caller asked, so the draw sees the
                // freshly computed header counts.
                doGroupTree(carReal, IsUpdateMarker, key, emitter);
                if (IsAllMode&&IsUpdateMarker) {
                    setBaiduMapMarker(mCarLocationList);
                }
                emitter.onNext(1);
                emitter.onComplete();

            }
        });
        final Observer<Integer> integerObserver;
        integerObserver = new Observer<Integer>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposableLeftTree = d;
            }

            @Override
            public void onNext(@NonNull Integer value) {
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // On failure the drawer leaves its loading state.
                mMapBinding.loading2.showContent();
            }

            @Override
            public void onComplete() {
                // Back on the main thread the new node list goes to the adapter with the search
                // key and the drawer's open flag; clearing IsFirstExpland afterwards keeps later
                // rebuilds from re-expanding groups the user collapsed.
                if (disposableLeftTree != null && !disposableLeftTree.isDisposed()) {
                    disposableLeftTree.dispose();
                }
                FragmentActivity activity = getActivity();
                if (activity != null && !activity.isFinishing()) {
                    mAdapter.setRefreshing(true);
                    mAdapter.setMkey(key);
                    mAdapter.setNotifyAll(IsDrawLayoutShow);
                    mAdapter.addDataAll(mDatas, 1);
                }
                IsFirstExpland = false;
            }
        };
        observable.subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(integerObserver);
    }

    private void CancelLeftTree() {
        if (disposableLeftTree != null && !disposableLeftTree.isDisposed()) {
            disposableLeftTree.dispose();
        }
    }

    private void CancelCarList() {
        if (disposableCarList != null && !disposableCarList.isDisposed()) {
            disposableCarList.dispose();
        }
    }
    /**
     * Rebuilds the tree from a response. Group and car nodes come from walking the organization
     * tree with AddChildren. Then each car with group relations gets an extra node under every
     * related group other than its own primary group, when that group exists in the organization
     * tree. Example: car 7 with primary group 3 and relations to groups 3 and 5 appears under
     * comid_3 from the walk and under comid_5 from this loop. Header counts are recalculated at
     * the end.
     */
    private synchronized void doGroupTree(CarReal carLocalInfo, boolean isAddMarker, final String key, ObservableEmitter<Integer> emitter) {
       if (carLocalInfo==null){
           return;
       }
        String time1 = DateHelper.getCurrentTime();
        carReal = carLocalInfo;
        mDatas.clear();
        mGroupDatas.clear();
        mcarDatas.clear();
        final List<Organization> groups = carLocalInfo.getOrgs();
        List<CarsBean> cars = carLocalInfo.getCars();
        if (groups != null && groups.size() > 0) {
            for (Organization group :
                    groups) {
                AddChildren( group, key);
            }
        }
        String time2 = DateHelper.getCurrentTime();
        if (mGroupDatas.size() > 0) {
            if (cars != null && cars.size() > 0) {
                for (CarsBean car :
                        cars) {
                    if (car.getPlateNo().contains("02175")){
                        Log.e("AddChildren",car.getPlateNo());
                    }
                    // 创建车辆节点
                    List<GroupRels> groupRels = car.getGroupRels();
                    if (groupRels != null && groupRels.size() > 0) {
                        for (GroupRels carGroup :
                                groupRels) {
                            // The primary group is skipped here because the organization walk has
                            // already placed the car under it.
                            if (carGroup.getGroupId().equals(car.getGroupId())) {
                            } else {
                                // 添加车辆节点到父节点组
                                Node mCarNode = new Node("carid_" + car.getCarId(),
                                        "comid_" + carGroup.getGroupId(), car.getPlateNo(),
                                        car, (IsDefaultMarker||mSelectCarLocationSet.contains("carid_" + car.getCarId() + "comid_" + carGroup.getGroupId())) ? 1 : 0);
                                // 位于车辆组织内的车辆
                                if (hasGroup(groups, carGroup.getGroupId())) {
                                    // The extra node is checked when IsDefaultMarker is set or its
                                    // car-and-group key is already selected, and with the default
                                    // preference that key is recorded too.
                                    mcarDatas.add(mCarNode);
                                    if (IsDefaultMarker) {
                                        mSelectCarLocationSet.add("carid_" + car.getCarId() + mCarNode.getpId());
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Groups go first and cars after, the order the adapter receives.
            mDatas.addAll(mGroupDatas);
            mDatas.addAll(mcarDatas);
        }
        Log.e("doGroupTree time1=",time1);
        Log.e("doGroupTree time2=",time2);
        calculateHeaddata();


    }

    /**
     * Searches the organization tree depth first for a non-car entry with this id; car entries and
     * anything beneath them are skipped.
     */
    private boolean hasGroup(List<Organization> groups, String groupId) {
        if (groups != null&&!TextUtils.isEmpty(groupId)) {
            for (Organization  o:
                    groups) {
                if (!"car".equals(o.getType())) {
                    if (groupId.equals(o.getId())) {
                        return true;
                    } else {
                        List<Organization> children = o.getChildren();
                        if (hasGroup(children, groupId)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * 监听收藏列表的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FavorEvent(FavorEvent event) {
      // A favourites event behaves like tapping the whole tab; the listener ignores it when that
      // tab is already selected.
      onClicklistener.onClick(mMapBinding.header.llWhole);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCheck(Check check) {
        if (check != null) {
            if (handler!=null){
                handler.removeCallbacks(runnable);
            }
            if (check.getOpt() == 0) {
                if (InspectionDialog.IsShow||mdialog.isAdded()){
                    mdialog.setCheck(check);
                }else {
                    Bundle arguments = new Bundle();
                    arguments.putSerializable("Check", check);
                    mdialog.setArguments(arguments);
                    InspectionDialog.IsShow=true;
                    mdialog.show(getChildFragmentManager(), "");
                }
                mMapBinding.header.tvNotice.setVisibility(View.VISIBLE);
            } else {
                // A check with opt 1 that matches the dialog's current check marks it handled,
                // dismisses the dialog and reloads the list so the next unread check can appear;
                // any other case only hides the notice.
                if (InspectionDialog.check != null && InspectionDialog.check.getId().equals(check.getId())
                        && check.getOpt() == 1) {
                    InspectionDialog.check.setOpt(1);
                    if (InspectionDialog.IsShow){
                        mdialog.dismissAllowingStateLoss();
                        InspectionDialog.IsShow=false;
                    }
                   getCheckList();
                }
                mMapBinding.header.tvNotice.setVisibility(View.GONE);
            }
        } else {
            mMapBinding.header.tvNotice.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateLeftTreeSettingEvent(UpdateLeftTreeSetting event){
        // Applies a changed left-tree setting: selections, groups and group states are cleared and
        // the preference reread, and mCarLocationList is set null so the next full response
        // rebuilds the tree from scratch through groupBytree.
        mSelectCarLocationSet.clear();
            mGroupDatas.clear();
                    gruopStatus.clear();
                    IsDefaultMarker=  SharePreferencesUtil.IsShowLeftTree(getActivity(),false);
        mCarLocationList=null;
            showAllCarMode();

    }

    /**
     * Returns to all-car mode: clears the tree selection, hides the panel and restarts the all-car
     * timer only while the home tab is current. startTimer's ticks act through handler posts, so
     * when this runs on the main thread the flags below are set before the first fetch.
     */
    public void showAllCarMode() {
        mAdapter.setSelectId("");
        mLocalInofBinding.getRoot().setVisibility(View.GONE);
        HideInfoView();
        stopTime();
        if (MainTabActivity.instance.IsHomeItem()) {
            startTimer();
        }
        IsFirstLoad = true;
        IsAllMode=true;
    }

	/**
	 * Walks one organization entry recursively. A car entry becomes a node only if the car is in
	 * mCarLocationList. With group relations it needs a primary group id and goes under
	 * comid_<groupId>, at most once per parent. Without relations it goes under the entry's
	 * company id. A group entry becomes a node under comid_<compId> with its stored check state,
	 * and its children are walked in turn.
	 */
	private void AddChildren(Organization organization, String plateNumber) {
		List<Organization> children = organization.getChildren();
		if ("car".equals(organization.getType())) {

			CarsBean carById = getCarById(organization.getId());

			if (carById == null) {
				return;
			}

			if (carById.getPlateNo().contains("02175")) {
				Log.e("AddChildren", carById.getPlateNo());
			}

			if (carById.getGroupRels() != null
					&& carById.getGroupRels().size() != 0) {

				// A car with group relations but no primary group id gets no node from this walk.
				if (TextUtils.isEmpty(carById.getGroupId())
						|| TextUtils.isEmpty(carById.getGroupId())) {

					return;
				}
				// 1 = checked, 0 = unchecked
				Node node = new Node("carid_" + carById.getCarId(),
						"comid_" + carById.getGroupId(), carById.getPlateNo(),
						carById,
						(mSelectCarLocationSet.contains("carid_" + carById.getCarId()
								+ "comid_" + carById.getGroupId()) || IsDefaultMarker) ? 1
								: 0);

				// A car already listed under the same parent is not added again, since the
				// organization tree can name the same car more than once.
				if (!hasAddCar(node)) {
					mcarDatas.add(node);

					if (IsDefaultMarker) {
						mSelectCarLocationSet.add("carid_" + carById.getCarId()
								+ node.getpId());
					}
				}
			} else {
				// Without group relations the node sits under the entry's company id, is labelled
				// with the entry's name and uses the bare "carid_<id>" key.
				Node node = new Node("carid_" + carById.getCarId(),
						"comid_" + organization.getCompId(),
						organization.getName(), carById,
						(mSelectCarLocationSet.contains("carid_"
								+ carById.getCarId()) || IsDefaultMarker) ? 1
								: 0);
				mcarDatas.add(node);

				if (IsDefaultMarker) {
					mSelectCarLocationSet.add("carid_" + carById.getCarId());
				}
			}

		} else {
			
			// With the default preference every group starts checked, and the status is stored so
			// it survives later rebuilds.
			if (IsDefaultMarker) {
				gruopStatus.put("comid_" + organization.getId(), 1);
			}
			
			// Groups with no stored status start unchecked.
			Integer integer = gruopStatus.get("comid_" + organization.getId());
			int status;
			if (integer == null) {
				status = 0;
			} else {
				status = integer;
			}
			
			// On the first build after a filter change every group starts expanded.
			if (IsFirstExpland) {
				// 默认展开车队
				mExplandSet.add("comid_" + organization.getId());
			}
			
			if (organization.getName().equals("ABB")) {
				Log.e("ABB", "ABB");
			}
			
			mGroupDatas.add(new Node("comid_" + organization.getId(),
					"comid_" + organization.getCompId(), organization.getName(),
					false, status));

			for (Organization organization1 : children) {
				AddChildren(organization1, plateNumber);
			}

		}
	}

	/**
	 * True when a node with the same id and parent is already in mcarDatas; a linear scan.
	 */
	private boolean hasAddCar(Node node) {

		if (mcarDatas != null) {

			for (Node n : mcarDatas) {
				if (n.getId().equals(node.getId())
						&& n.getpId().equals(node.getpId())) {
					return true;
				}
			}

		}
		return false;

	}

	/**
	 * 判断字节点中是否有汽车
	 * 
	 * @param organizations
	 * @param plateNumber
	 */
	private boolean hasChildrenCar(List<Organization> organizations,
			String plateNumber) {
		// Empty or null lists contain no cars. Otherwise true when any car below these
		// organizations passes the plate filter and one selected drawer filter: moving (online,
		// speed above 0), parked (online, speed 0), offline, or all; with the video box checked
		// the car must also be a video device. Subgroups are searched recursively and through
		// hasCars.
		if (organizations == null || organizations.size() == 0) {
			return false;
		}

		if (mMapBinding.CheckVideoDeivce.isChecked()) {
			for (Organization organization : organizations) {
				if (!"car".equals(organization.getType())) {
					List<Organization> children = organization.getChildren();

					if (hasChildrenCar(children, plateNumber)
							|| hasCars(organization, plateNumber)) {
						return true;
					}

				} else {

					CarsBean carById = getCarById(organization.getId());
					// Because && binds tighter than ||, a car is skipped when it is unknown, or
					// when a key is given and the plate does not contain the upper-cased key; "a1"
					// therefore matches a plate containing "A1".
					if (carById == null || !TextUtils.isEmpty(plateNumber)
							&& !carById.getPlateNo().contains(
									plateNumber.toUpperCase())) {
						continue;
					}

					if (mMapBinding.llRun.isSelected() && carById != null
							&& carById.IsVideoDeivce2() && carById.isOnline()
							&& carById.getSpeed2() > 0) {
						return true;
					} else if (mMapBinding.llPark.isSelected()
							&& carById != null && carById.IsVideoDeivce2()
							&& carById.isOnline() && carById.getSpeed2() == 0) {
						return true;
					} else if (mMapBinding.llOutline.isSelected()
							&& carById != null && carById.IsVideoDeivce2()
							&& !carById.isOnline()) {
						return true;
					} else if (mMapBinding.llAll.isSelected()
							&& carById != null && carById.IsVideoDeivce2()) {
						return true;
					}

				}
			}
		} else {
			for (Organization organization : organizations) {
				if (!"car".equals(organization.getType())) {
					List<Organization> children = organization.getChildren();
					if (hasChildrenCar(children, plateNumber)
							|| hasCars(organization, plateNumber)) {
						return true;
					}
				} else {
					CarsBean carById = getCarById(organization.getId());

					if (carById == null || !TextUtils.isEmpty(plateNumber)
							&& !carById.getPlateNo().contains(
									plateNumber.toUpperCase())) {
						continue;
					}

					if (mMapBinding.llRun.isSelected() && carById != null
							&& carById.isOnline() && carById.getSpeed2() > 0) {
						return true;
					} else if (mMapBinding.llPark.isSelected()
							&& carById != null && carById.isOnline()
							&& carById.getSpeed2() == 0) {
						return true;
					} else if (mMapBinding.llOutline.isSelected()
							&& carById != null && !carById.isOnline()) {
						return true;
					} else if (mMapBinding.llAll.isSelected()
							&& carById != null) {
						return true;
					}

				}

			}
		}
		return false;
	}

	/**
	 * Linear lookup by id in mCarLocationList; null when the list is missing or has no such car.
	 */
	private CarsBean getCarById(String carId) {

		if (mCarLocationList != null) {
			for (CarsBean carsBean : mCarLocationList) {
				if (carsBean.getCarId().equals(carId)) {
					return carsBean;
				}
			}
		}
		return null;
	}

	/**
	 * 判断车队下是否有车存在
	 * 
	 * @param organization
	 */
	private boolean hasCars(Organization organization, String plateNumber) {
		// Checks the flat car list rather than the tree: a car belongs to the organization when
		// any of its group relations names the organization's id, and it must pass the same plate,
		// status and video filters as hasChildrenCar. An empty key accepts every plate.
		if (mCarLocationList != null) {

			boolean containThisCarByPlateNumber = false;

			for (CarsBean carsBean : mCarLocationList) {

				if ((!TextUtils.isEmpty(plateNumber) && carsBean.getPlateNo()
						.contains(plateNumber.toUpperCase()))
						|| TextUtils.isEmpty(plateNumber)) {
					containThisCarByPlateNumber = true;
				} else {
					containThisCarByPlateNumber = false;
				}

				List<GroupRels> groupRels = carsBean.getGroupRels();

				if (groupRels != null) {

					for (GroupRels rels : groupRels) {

						if (mMapBinding.CheckVideoDeivce.isChecked()) {
							if (mMapBinding.llAll.isSelected()
									&& !TextUtils.isEmpty(rels.getGroupId())
									&& rels.getGroupId().equals(
											organization.getId())
									&& carsBean.IsVideoDeivce2()
									&& containThisCarByPlateNumber) {
								return true;
							} else if (mMapBinding.llRun.isSelected()
									&& !TextUtils.isEmpty(rels.getGroupId())
									&& rels.getGroupId().equals(
											organization.getId())
									&& carsBean.IsVideoDeivce2()
									&& containThisCarByPlateNumber
									&& carsBean.isOnline()
									&& carsBean.getSpeed2() > 0) {
								return true;
							} else if (mMapBinding.llPark.isSelected()
									&& !TextUtils.isEmpty(rels.getGroupId())
									&& rels.getGroupId().equals(
											organization.getId())
									&& carsBean.IsVideoDeivce2()
									&& containThisCarByPlateNumber
									&& carsBean.isOnline()
									&& carsBean.getSpeed2() == 0) {
								return true;
							} else if (mMapBinding.llOutline.isSelected()
									&& !TextUtils.isEmpty(rels.getGroupId())
									&& rels.getGroupId().equals(
											organization.getId())
									&& carsBean.IsVideoDeivce2()
									&& containThisCarByPlateNumber
									&& !carsBean.isOnline()) {
								return true;
							}

						} else {

							if (mMapBinding.llAll.isSelected()
									&& !TextUtils.isEmpty(rels.getGroupId())
									&& rels.getGroupId().equals(
											organization.getId())
									&& containThisCarByPlateNumber) {
								return true;
							} else if (mMapBinding.llRun.isSelected()
									&& !TextUtils.isEmpty(rels.getGroupId())
									&& rels.getGroupId().equals(
											organization.getId())
									&& containThisCarByPlateNumber
									&& carsBean.isOnline()
									&& carsBean.getSpeed2() > 0) {
								return true;
							} else if (mMapBinding.llPark.isSelected()
									&& !TextUtils.isEmpty(rels.getGroupId())
									&& rels.getGroupId().equals(
											organization.getId())
									&& containThisCarByPlateNumber
									&& carsBean.isOnline()
									&& carsBean.getSpeed2() == 0) {
								return true;
							} else if (mMapBinding.llOutline.isSelected()
									&& !TextUtils.isEmpty(rels.getGroupId())
									&& rels.getGroupId().equals(
											organization.getId())
									&& containThisCarByPlateNumber
									&& !carsBean.isOnline()) {
								return true;
							}
						}
					}

				}

			}

		}

		return false;
	}

	/**
	 * Synchronized entry point for recounting the header.
	 */
	private synchronized void calculateHeaddata() {
		doCalculateHeaddata();
	}

	/**
	 * Recounts the header from checked cars that have a terminal type. The total is online plus
	 * offline, online splits into moving and parked, and alarms are counted on top. Example:
	 * checked cars moving with alarm, parked, and offline give total 3, online 2, offline 1,
	 * moving 1, parked 1, warning 1. A new HomeHeadData replaces the old one.
	 */
	private synchronized void doCalculateHeaddata() {
		headData = new HomeHeadData();
		if (mCarLocationList != null && mCarLocationList.size() > 0) {
			int onLineCount = 0;
			int outLineCount = 0;
			int runCarCount = 0;
			int parkCarCount = 0;
			int warnCarCount = 0;

			for (CarsBean carsBean : mCarLocationList) {

				// Cars without a terminal type are left out of every count.
				if (TextUtils.isEmpty(carsBean.getTermType())) {
					continue;
				}

				if (ContainCar(carsBean)) {

					if (carsBean.isOnline()) {
						onLineCount++;
						if (carsBean.getSpeed2() > 0) {
							runCarCount++;
						} else {
							parkCarCount++;
						}
					} else {
						outLineCount++;
					}

					if (carsBean.IsAlarmCar()) {
						warnCarCount++;
					}
				}

				// refresh the info panel of the car currently shown
				if (mLocalInofBinding != null
						&& mLocalInofBinding.getRoot().getVisibility() == View.VISIBLE
						&& mLocalInofBinding.getInfoBean() != null
						&& mLocalInofBinding.getInfoBean().getCarId()
								.equals(carsBean.getCarId())) {
					// The panel's car binding is refreshed in the same pass, for a visible panel
					// whose car id matches.
					mLocalInofBinding.setVariable(16, carsBean);

				}

			}

			headData.setCount("" + (onLineCount + outLineCount));
			headData.setOnlineCount("" + onLineCount);
			headData.setOutlineCount("" + outLineCount);
			headData.setRunCount("" + runCarCount);
			headData.setParkCount("" + parkCarCount);
			headData.setWarnCount("" + warnCarCount);

		} else {
			headData.setCount("0");
			headData.setOnlineCount("0");
			headData.setOutlineCount("0");
			headData.setRunCount("0");
			headData.setParkCount("0");
			headData.setWarnCount("0");
		}

		// Binding variable 14 is set on the main thread because this method also runs on
		// background schedulers.
		handler.post(new Runnable() {
			public void run() {
				FragmentActivity activity = getActivity();
				if (activity == null || activity.isFinishing()) {

					return;
				}
				mMapBinding.setVariable(14, headData);
			}
		});

	}

	/**
	 * True when the car is checked without a group ("carid_<id>") or under any of its groups
	 * ("carid_<id>comid_<groupId>").
	 */
	private synchronized boolean ContainCar(CarsBean carsBean) {
		List<GroupRels> groupRels = carsBean.getGroupRels();

		if (mSelectCarLocationSet.contains("carid_" + carsBean.getCarId())) {
			return true;
		} else if (groupRels != null && groupRels.size() > 0) {
			for (GroupRels rel : groupRels) {
				if (mSelectCarLocationSet.contains("carid_"
						+ carsBean.getCarId() + "comid_" + rel.getGroupId())) {
					return true;
				}
			}

		}
		return false;
	}

    /**
     * Wires map, drawer, filter, map-type and zoom listeners. It needs the maps, mDrawerLayout and
     * mAdapter that initView creates, and it selects the initial header tab and all four drawer
     * filters.
     */
    private void initListener() {
        // Tapping an AMap marker while the panel is visible only expands the panel. Otherwise the
        // car whose id is in the snippet is found in the local list, rectangle mode is turned off
        // and single-car mode starts without a new request. Only cars sharing that car's plate are
        // then flagged as checked. Returning true tells the map the tap was handled.
        amap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(com.amap.api.maps.model.Marker marker) {
                String id = marker.getSnippet();
                if (mLocalInofBinding.getRoot().getVisibility() == View.VISIBLE) {
                    ShowInfoView();
                } else {
                    //全部信息都保存到本地了  不用重新请求
                    CarsBean carSelect = null;
                    if (mCarLocationList != null && mCarLocationList.size() > 0) {
                        for (CarsBean bean : mCarLocationList) {
                            if (bean.getCarId().equals(id)) {
                                if (mMapBinding.tvRect.isSelected()) {
                                    onClick(mMapBinding.tvRect);
                                }
                                carSelect = bean;
                                carSelect.setCheck(true);
                                showSingleCarMode(carSelect);
                                break;
                            }
                        }
                    }
                    //给选中的车辆设置选中
                    if (carSelect != null) {
                        for (CarsBean mCarsBean : mCarLocationList
                                ) {
                            if (carSelect.getPlateNo().equals(mCarsBean.getPlateNo())) {
                                mCarsBean.setCheck(true);
                            } else {
                                mCarsBean.setCheck(false);
                            }
                        }
                    }
                }
                return true;
            }
        });
        // Baidu version of the tap handling; the id comes from the marker's extra-info bundle, and
        // a marker without one gets an empty id that matches no car.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                Bundle mBundle = marker.getExtraInfo();
                String id = "";
                if (mBundle != null) {
                    id = mBundle.getString("id");
                }
                marker.getPosition();
                if (mLocalInofBinding.getRoot().getVisibility() == View.VISIBLE) {
                    ShowInfoView();
                } else {
                    //全部信息都保存到本地了  不用重新请求
                    CarsBean carSelect = null;
                    if (mCarLocationList != null && mCarLocationList.size() > 0) {
                        for (CarsBean bean : mCarLocationList) {
                            if (bean.getCarId().equals(id)) {
                                if (mMapBinding.tvRect.isSelected()) {
                                    onClick(mMapBinding.tvRect);
                                }
                                carSelect = bean;
                                carSelect.setCheck(true);
                                showSingleCarMode(carSelect);
                                break;
                            }
                        }
                    }
                    //给选中的车辆设置选中
                    if (carSelect != null) {
                        for (CarsBean mCarsBean : mCarLocationList
                                ) {
                            if (carSelect.getPlateNo().equals(mCarsBean.getPlateNo())) {
                                mCarsBean.setCheck(true);
                            } else {
                                mCarsBean.setCheck(false);
                            }
                        }
                    }
                }
                return true;
            }
        });

        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // While the drawer is open the panel's texts are made unselectable and rectangle
                // mode is ended; fifty tree rows from the last recorded top position are then
                // rebound.
                IsDrawLayoutShow = true;
                mLocalInofBinding.tvCarNo.setTextIsSelectable(false);
                mLocalInofBinding.tvDriverName.setTextIsSelectable(false);
                mLocalInofBinding.tvLocation.setTextIsSelectable(false);
                if (mMapBinding.tvRect.isSelected()) {
                    onClick(mMapBinding.tvRect);
                }
                //  刷新列表 避免出现错位的情况
                mAdapter.notifyItemRangeChanged(lastPosition, 50);

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Closing restores selectable panel text and hides any keyboard left open by the
                // drawer search.
                mLocalInofBinding.tvCarNo.setTextIsSelectable(true);
                mLocalInofBinding.tvDriverName.setTextIsSelectable(true);
                mLocalInofBinding.tvLocation.setTextIsSelectable(true);
                CommonUtil.hideKeyboard(mMapBinding.edtSearch2.getEdtInput());
                IsDrawLayoutShow = false;
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });


        mMapBinding.tvTraffic.setOnClickListener(this);
        mMapBinding.tvQuan.setOnClickListener(this);
        mMapBinding.tvRect.setOnClickListener(this);
        mMapBinding.llPanorama.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PanoActivity.startToPanoActivity(getActivity(), centerLatLng);

            }

        });


        mMapBinding.center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // All four drawer filters start selected, so the first tree search shows every car.
        mMapBinding.llAll.setSelected(true);
        mMapBinding.llRun.setSelected(true);
        mMapBinding.llPark.setSelected(true);
        mMapBinding.llOutline.setSelected(true);
        //初始化显示
        if (MainTabActivity.companyName != null && MainTabActivity.companyName.contains("汉纳森")) {
            // The starting header tab depends on the company name: the moving tab when it contains
            // a certain value, otherwise the whole tab.
            updateMapTab(mMapBinding.header.homeRun, false, true);
        } else {
            updateMapTab(mMapBinding.header.llWhole, false, true);
        }
        mMapBinding.header.llWhole.setOnClickListener(onClicklistener);
        mMapBinding.header.homeRun.setOnClickListener(onClicklistener);
        mMapBinding.header.llHomePark.setOnClickListener(onClicklistener);
        mMapBinding.header.HomeOutLine.setOnClickListener(onClicklistener);
        mMapBinding.header.linearWarn.setOnClickListener(onClicklistener);
        mMapBinding.CheckVideoDeivce.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The tree is re-filtered with the video flag only once data has arrived.
                if (carReal != null) {
                    mAdapter.doSeach(mMapBinding.edtSearch2.getEdtInput().getText().toString(), mMapBinding.CheckVideoDeivce.isChecked(), mMapBinding.llRun.isSelected(), mMapBinding.llPark.isSelected(), mMapBinding.llOutline.isSelected(), true);

                }
            }
        });

        mMapBinding.llAll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping "all" clears or sets the four filters together. For the other three
                // filters, "all" becomes selected only when moving, parked and offline are all
                // selected. setType records which filter was tapped (0 all, 1 moving, 2 parked, 3
                // offline). Each tap asks for default expansion again and reapplies the search
                // through updateLeftTreeTab.
                mAdapter.setType(0);
                if (mMapBinding.llAll.isSelected()) {
                    mMapBinding.llAll.setSelected(false);
                    mMapBinding.llRun.setSelected(false);
                    mMapBinding.llPark.setSelected(false);
                    mMapBinding.llOutline.setSelected(false);

                } else {
                    mMapBinding.llAll.setSelected(true);
                    mMapBinding.llRun.setSelected(true);
                    mMapBinding.llPark.setSelected(true);
                    mMapBinding.llOutline.setSelected(true);
                }
                IsFirstExpland = true;
                updateLeftTreeTab(mMapBinding.llAll);

            }
        });
        mMapBinding.llPark.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mAdapter.setType(2);
                mMapBinding.llPark.setSelected(!mMapBinding.llPark.isSelected());
                mMapBinding.llAll.setSelected(mMapBinding.llRun.isSelected() && mMapBinding.llPark.isSelected() && mMapBinding.llOutline.isSelected());
                IsFirstExpland = true;
                updateLeftTreeTab(mMapBinding.llPark);

            }
        });
        mMapBinding.llOutline.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mAdapter.setType(3);
                mMapBinding.llOutline.setSelected(!mMapBinding.llOutline.isSelected());
                mMapBinding.llAll.setSelected(mMapBinding.llRun.isSelected() && mMapBinding.llPark.isSelected() && mMapBinding.llOutline.isSelected());
                IsFirstExpland = true;
                updateLeftTreeTab(mMapBinding.llOutline);
            }
        });
        mMapBinding.llRun.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mAdapter.setType(1);
                mMapBinding.llRun.setSelected(!mMapBinding.llRun.isSelected());
                mMapBinding.llAll.setSelected(mMapBinding.llRun.isSelected() && mMapBinding.llPark.isSelected() && mMapBinding.llOutline.isSelected());
                IsFirstExpland = true;
                updateLeftTreeTab(mMapBinding.llRun);

            }
        });
        /**
         * 关于百度地图切换位置的监听
         */
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {

                Log.e("MapStatus", mapStatus.toString());
                // Records the new centre and, in panorama mode, asks on a new thread whether
                // street view exists there; the answer reaches handler as message 1 with an image
                // address or as message 2. While clustering, the cluster manager subclass in
                // initMap does this instead.
                centerLatLng = mapStatus.target;

                if (IsShowFull) {
                    mMapBinding.loading.setImageResource(R.mipmap.empty);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            BaiduPanoData mBaiduPanoData = PanoramaRequest.getInstance(getActivity()).getPanoramaInfoByLatLon(mapStatus.target.longitude,
                                    mapStatus.target.latitude);


                            if (mBaiduPanoData.hasStreetPano()) {
                                String url = "http://pcsv1.map.bdimg.com/scape/?qt=pdata&pos=0_0&z=0&sid=" + mBaiduPanoData.getPid();
                                Message msg = new Message();
                                msg.what = 1;
                                msg.obj = url;
                                handler.sendMessage(msg);
                            } else {
                                Message msg = new Message();
                                msg.what = 2;
                                handler.sendMessage(msg);
                            }
                        }
                    }).start();

                }

            }
        });


        //图层双击事件
        mBaiduMap.setOnMapDoubleClickListener(new BaiduMap.OnMapDoubleClickListener() {
            @Override
            public void onMapDoubleClick(LatLng latLng) {
                // A double-tap records its point so the rectangle release that follows does not
                // start a search.
                dpoint2 = latLng;
            }

        });
        //高德地图触碰移动监听事件 用于制作矩形选择区域
        amap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                // In rectangle mode, touch down fixes the first corner, each move redraws the
                // rectangle to the finger, and release runs GaodeFindcar. Outside rectangle mode
                // touches are ignored here.
                int x = (int) motionEvent.getX();
                int y = (int) motionEvent.getY();
                if (mMapBinding.tvRect.isSelected()) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            gpoint1 = amap.getProjection().fromScreenLocation(new Point(x, y));
                            break;
                        case MotionEvent.ACTION_MOVE:
                            gpoint2 = amap.getProjection().fromScreenLocation(new Point(x, y));
                            if (gpoint1 != null && gpoint2 != null) {
                                DrawGaoDePolygon();
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            GaodeFindcar(x, y);
                            break;
                    }
                }
            }
        });

        //百度地图触碰移动监听事件 用于制作矩形选择区域
        mBaiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {

            @Override
            public void onTouch(MotionEvent mEvent) {
                // Baidu rectangle gesture. On release the final corner is fixed, the rectangle
                // redrawn so latLngList is current, then removed.
                int x = (int) mEvent.getX();
                int y = (int) mEvent.getY();
                if (mMapBinding.tvRect.isSelected()) {
                    switch (mEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            point1 = mBaiduMap.getProjection().fromScreenLocation(new Point(x, y));
                            break;
                        case MotionEvent.ACTION_MOVE:
                            point2 = mBaiduMap.getProjection().fromScreenLocation(new Point(x, y));
                            if (point1 != null && point2 != null) {
                                DrawPolygon();
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            point2 = mBaiduMap.getProjection().fromScreenLocation(new Point(x, y));
                            if (point1 != null && point2 != null) {
                                DrawPolygon();
                                if (mPolygon != null) {
                                    mPolygon.remove();
                                    mPolygon = null;
                                }
                                // A drag longer than 5 m with no double-tap searches the
                                // rectangle, shows the result dialog or an empty-area message, and
                                // leaves rectangle mode; a shorter drag keeps rectangle mode on
                                // for another try. dpoint2 is cleared either way.
                                double distance = DistanceUtil.getDistance(point1, point2);
                                if (distance > 5 && dpoint2 == null) {
                                    List<CarsBean> actualCarLocationList = SearchInRectCars();
                                    if (actualCarLocationList.size() > 0) {
                                        showCarListDialog(actualCarLocationList);
                                    } else {
                                        Helper.showMsg(App.newInstance(), "该区域暂无车辆");
                                    }
                                    onClick(mMapBinding.tvRect);
                                }
                                dpoint2 = null;
                            }
                            break;
                    }
                }
            }
        });

        //初始化地图类型
        if (!SharePreferencesUtil.IsBaiDuMap(getActivity())) {
            mMapBinding.rbGaoDe.setChecked(true);
            showGaoDeMap();
        } else {
            mMapBinding.llZoom.setVisibility(View.GONE);
        }
        mMapBinding.rgMap.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switches the visible map, saves the choice and redraws on the new map: every car
                // with a fresh camera fit in all-car mode, or just the panel's car with a fresh
                // zoom to 18 in single-car mode.
                switch (checkedId) {
                    case R.id.rbBaidu://百度地图
                        showBaiDuMap();
                        break;
                    case R.id.rbGaoDe://高德地图
                        showGaoDeMap();
                        break;

                }
                SharePreferencesUtil.saveMapType(getActivity(), mMapBinding.rbBaidu.isChecked());

                if (IsAllMode) {
                    IsFirstLoad = true;
                    setBaiduMapMarker(mCarLocationList);
                } else {
                    IsFirstLoadCenter = true;
                    List<CarsBean> beans = new ArrayList<>();
                    beans.add(mLocalInofBinding.getInfoBean());
                    setBaiduMapMarker(beans);
                }
            }

        });
        //缩放功能
        mMapBinding.zoomIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Baidu zooms through its own status update, AMap through changeCamera.
                if (mMapBinding.rbBaidu.isChecked()) {
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomIn());
                } else {
                    changeCamera(CameraUpdateFactory.zoomIn(), null);
                }


            }
        });
        mMapBinding.zoomOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMapBinding.rbBaidu.isChecked()) {
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomOut());
                } else {
                    changeCamera(CameraUpdateFactory.zoomOut(), null);
                }


            }
        });
        //平台公告
        RxView.clicks(mMapBinding.header.tvNotice).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                // Taps on the notice reload the inspections, at most once every two seconds
                // because of throttleFirst.
                getCheckList();
            }
        });
    }

    /**
     * Moves the AMap camera at once, without animation; the callback argument is not passed on.
     */
    private void changeCamera(CameraUpdate update, AMap.CancelableCallback callback) {
        amap.moveCamera(update);
    }

    /**
     * Finishes an AMap rectangle: fixes the final corner, redraws, and on an io thread searches
     * only when the drag is longer than 5 m and gdpoint2 is unset. On the main thread the result
     * dialog or an empty-area message follows, rectangle mode is left and the rectangle removed.
     * Nothing happens when the touch-down corner was never recorded.
     */
    private void GaodeFindcar(int x, int y) {    //gpoint1不为空且位置不一样即可触发
        gpoint2 = amap.getProjection().fromScreenLocation(new Point(x, y));
        final List list = new ArrayList();
        if (gpoint1 != null && gpoint2 != null) {
            DrawGaoDePolygon();
            Observable observable = Observable.create(new ObservableOnSubscribe() {
                @Override
                public void subscribe(@NonNull ObservableEmitter emitter) throws Exception {
                    if (AMapUtils.calculateLineDistance(gpoint1, gpoint2) > 5 && gdpoint2 == null) {
                        list.addAll(SearchInGaodeRectCars());
                    }
                    emitter.onNext(1);
                    emitter.onComplete();
                }
            });
            Observer observer = new Observer() {

                @Override
                public void onSubscribe(@NonNull Disposable disposable) {
                }

                @Override
                public void onNext(@NonNull Object o) {
                }

                @Override
                public void onError(@NonNull Throwable e) {
                }

                @Override
                public void onComplete() {
                    if (list.size() > 0)
                        showCarListDialog(list);
                    else
                        Helper.showMsg(App.newInstance(), "该区域暂无车辆");
                    // Unlike the Baidu gesture, even a short drag ends rectangle mode here.
                    onClick(mMapBinding.tvRect);
                    if (mgPolygon != null) {
                        mgPolygon.remove();
                        mgPolygon = null;
                    }
                    gdpoint2 = null;

                }
            };

            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);

        }
    }

    /**
     * 高德模式
     */
    private void showGaoDeMap() {
        // Shows AMap and its zoom buttons, hides the Baidu view and the panorama button, and
        // carries the traffic layer setting across. Panorama mode is switched off because its
        // lookup uses Baidu street-view data.
        mMapBinding.llZoom.setVisibility(View.VISIBLE);
        mMapBinding.gmapView.setVisibility(View.VISIBLE);
        mMapBinding.mapView.setVisibility(View.GONE);
        mMapBinding.divider.setVisibility(View.GONE);
        mMapBinding.tvQuan.setVisibility(View.GONE);
        amap.setTrafficEnabled(mBaiduMap.isTrafficEnabled());
        if (IsShowFull) {
            onClick(mMapBinding.tvQuan);
        }
    }

    /**
     * 百度模式
     */
    private void showBaiDuMap() {
        // Shows the Baidu view and panorama button, hides AMap and its zoom buttons, and copies
        // AMap's traffic setting.
        mMapBinding.gmapView.setVisibility(View.GONE);
        mMapBinding.llZoom.setVisibility(View.GONE);
        mMapBinding.mapView.setVisibility(View.VISIBLE);
        mMapBinding.divider.setVisibility(View.VISIBLE);
        mMapBinding.tvQuan.setVisibility(View.VISIBLE);
        mBaiduMap.setTrafficEnabled(amap.isTrafficEnabled());
    }

    /**
     * 打开框选车辆列表
     */
    private void showCarListDialog(List<CarsBean> carlist) {
        // The dialog shares mItemClickListener with the list, so choosing a row enters single-car
        // mode and closes the dialog. Its width comes from ScreenUtils.percentWidth with 0.99 and
        // is applied after show().
        dialog = new RectShowCarListDialog(getActivity(), R.style.dialog, mItemClickListener);
        dialog.setCarList(carlist);
        dialog.show();
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                CommonUtil.hideKeyboard(mMapBinding.edtSearch.getEdtInput());
            }
        });
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ScreenUtils.percentWidth(0.99f, getActivity()); // 宽度
        dialogWindow.setAttributes(lp);
        CommonUtil.hideKeyboard(mMapBinding.edtSearch.getEdtInput());
    }

    /**
     * 查询多边形内的车辆
     */
    private List<CarsBean> SearchInRectCars() {
        // Tests each car's stored Baidu position against the corners from the last DrawPolygon; no
        // conversion is needed because the rectangle is in Baidu coordinates too. Returns an empty
        // list before any rectangle has been drawn.
        List<CarsBean> result = new ArrayList<>();
        if (latLngList != null && mCarLocationList != null) {
            for (CarsBean Car : mCarLocationList) {
                LatLng point = new LatLng(Car.getLat(), Car.getLng());
                if (SpatialRelationUtil.isPolygonContainsPoint(latLngList, point)) {
                    result.add(Car);
                }
            }
        }
        return result;
    }

    private List<CarsBean> SearchInGaodeRectCars() {
        // Converts each car to AMap coordinates before testing it against the drawn AMap polygon,
        // which must still exist at this point.
        List<CarsBean> result = new ArrayList<>();
        if (glatLngList != null && mCarLocationList != null) {
            for (CarsBean Car : mCarLocationList) {
                com.amap.api.maps.model.LatLng point = new com.amap.api.maps.model.LatLng(Car.getLat(), Car.getLng());
                CoordinateConverter converter = new CoordinateConverter(getActivity());
                converter.from(CoordinateConverter.CoordType.BAIDU);
                converter.coord(point);
                com.amap.api.maps.model.LatLng desLatLng = converter.convert();

                if (mgPolygon != null && mgPolygon.contains(desLatLng))
                    result.add(Car);
            }
        }
        return result;
    }

    /**
     * 百度画矩形
     */
    private void DrawPolygon() {
        // The corners follow the outline in order: start, (start latitude, end longitude), end,
        // (end latitude, start longitude). For a drag from (30, 120) to (31, 121) they are
        // (30,120), (30,121), (31,121), (31,120).
        latLngList = new ArrayList<>();
        if (point1 != null && point2 != null) {
            latLngList.add(point1);
            latLngList.add(new LatLng(point1.latitude, point2.longitude));
            latLngList.add(point2);
            latLngList.add(new LatLng(point2.latitude, point1.longitude));
        }


        // The overlay is created once and then only moved, so a drag does not stack rectangles. It
        // uses an opaque red outline and the same red fill at alpha 89 of 255, about 35% opacity.
        if (mPolygon == null) {
            PolygonOptions polygonOption = new PolygonOptions()
                    .points(latLngList)
                    .zIndex(10)
                    .stroke(new Stroke(mStrokeWidth, Color.argb(255, 255, 79, 75))).fillColor(Color.argb(mFillAlpha, 255, 79, 75));
            mPolygon = (Polygon) mBaiduMap.addOverlay(polygonOption);

        } else {
            mPolygon.setPoints(latLngList);
        }

    }

    /**
     * AMap counterpart of DrawPolygon with the same corner order and the same create-once rule.
     */
    private void DrawGaoDePolygon() {
        glatLngList = new ArrayList<>();
        if (gpoint1 != null && gpoint2 != null) {
            glatLngList.add(gpoint1);
            glatLngList.add(new com.amap.api.maps.model.LatLng(gpoint1.latitude, gpoint2.longitude));
            glatLngList.add(gpoint2);
            glatLngList.add(new com.amap.api.maps.model.LatLng(gpoint2.latitude, gpoint1.longitude));
        }

        if (mgPolygon == null) {
            com.amap.api.maps.model.PolygonOptions polygonOption = new com.amap.api.maps.model.PolygonOptions()
                    .addAll(glatLngList)
                    .zIndex(1)
                    .strokeColor(Color.argb(255, 255, 79, 75))
                    .strokeWidth(mStrokeWidth)
                    .fillColor(Color.argb(mFillAlpha, 255, 79, 75));
            mgPolygon = amap.addPolygon(polygonOption);


        } else {
            mgPolygon.setPoints(glatLngList);

        }

    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // Restarts the all-car timer in all-car mode; in single-car mode it reloads the full list
        // at once.
        if (IsAllMode)
            startTimer();
        else {
            reshcount = 0;
            RefreshLeftTree(false);
        }
    }

    /**
     * 刷新指标页面
     */
    private void refreshMapTab(View view) {
        // Switches the header tab without redrawing, resets the panel to an empty car and returns
        // to all-car mode, whose timer redraws with a fresh camera fit.
        updateMapTab(view, false, true);
        IsFirstLoad = true;
        mLocalInofBinding.setInfoBean(new CarsBean());
        showAllCarMode();
    }

    /**
     * 切换指标样式
     */
    private void updateMapTab(View view, boolean isNeedLoadDate, boolean isBack) {
        // Exactly one header tab ends up selected. With isBack an active rectangle selection is
        // cancelled; RectFindCars passes false because true would re-enter it through onClick.
        // With isNeedLoadDate in all-car mode the last response is redrawn with a camera fit.
        mMapBinding.header.homeRun.setSelected(view == mMapBinding.header.homeRun);
        mMapBinding.header.llWhole.setSelected(view == mMapBinding.header.llWhole);
        mMapBinding.header.llHomePark.setSelected(view == mMapBinding.header.llHomePark);
        mMapBinding.header.HomeOutLine.setSelected(view == mMapBinding.header.HomeOutLine);
        mMapBinding.header.linearWarn.setSelected(view == mMapBinding.header.linearWarn);
        if (mMapBinding.tvRect.isSelected() && isBack)//每次重新定位，取消框选
            onClick(mMapBinding.tvRect);
        if (carReal != null) {//切换指标时候重新刷新
            if (IsAllMode && isNeedLoadDate) {
                IsFirstLoad = true;
                setBaiduMapMarker(carReal.getCars());
            }
        }
    }

    /**
     * 切换左边树样式
     */
    private void updateLeftTreeTab(LinearLayout view) {
        // Recolours the four drawer filter chips from their selected states, then reruns the tree
        // search with the current key and flags.
        if (!mMapBinding.llAll.isSelected()) {//全部
            mMapBinding.ivAll.setImageResource(R.drawable.s_light_gray_bg_corners);
            mMapBinding.tvAll.setTextColor(getResources().getColor(R.color.unselect_car));
        } else {
            mMapBinding.ivAll.setImageResource(R.drawable.s_orange_bg_corners);
            mMapBinding.tvAll.setTextColor(getResources().getColor(R.color.black666666));
        }
        if (!mMapBinding.llPark.isSelected()) {
            mMapBinding.llPark.setSelected(false);
            mMapBinding.ivPark.setImageResource(R.drawable.s_light_gray_bg_corners);
            mMapBinding.tvPark.setTextColor(getResources().getColor(R.color.unselect_car));
        } else {
            mMapBinding.llPark.setSelected(true);
            mMapBinding.ivPark.setImageResource(R.drawable.s_blue_bg_corners);
            mMapBinding.tvPark.setTextColor(getResources().getColor(R.color.black666666));
        }
        if (!mMapBinding.llOutline.isSelected()) {
            mMapBinding.llOutline.setSelected(false);
            mMapBinding.ivOutline.setImageResource(R.drawable.s_light_gray_bg_corners);
            mMapBinding.tvOutline.setTextColor(getResources().getColor(R.color.unselect_car));
        } else {
            mMapBinding.llOutline.setSelected(true);
            mMapBinding.ivOutline.setImageResource(R.drawable.s_gray_bg_corners);
            mMapBinding.tvOutline.setTextColor(getResources().getColor(R.color.black666666));
        }
        if (!mMapBinding.llRun.isSelected()) {
            mMapBinding.llRun.setSelected(false);
            mMapBinding.ivRun.setImageResource(R.drawable.s_light_gray_bg_corners);
            mMapBinding.tvRun.setTextColor(getResources().getColor(R.color.unselect_car));
        } else {
            mMapBinding.llRun.setSelected(true);
            mMapBinding.ivRun.setImageResource(R.drawable.s_green_bg_corners);
            mMapBinding.tvRun.setTextColor(getResources().getColor(R.color.black666666));
        }

        mAdapter.doSeach(mMapBinding.edtSearch2.getEdtInput().getText().toString(),
                mMapBinding.CheckVideoDeivce.isChecked(),
                mMapBinding.llRun.isSelected(),
                mMapBinding.llPark.isSelected(),
                mMapBinding.llOutline.isSelected(), true);
    }

    @Override
    public void onPause() {
        // The refresh timer stops while the fragment is paused; onResume starts the right one
        // again.
        super.onPause();
        stopTime();
        if (mBaiduMapView != null)
            mBaiduMapView.onPause();
        if (mMapBinding != null && mMapBinding.gmapView != null) {
            mMapBinding.gmapView.onPause();
        }
    }

    @Override
    public void onResume() {
        // Cancels a leftover rectangle selection and resumes both maps. With no timer running and
        // the home tab current, it restarts all-car refresh, or single-car refresh when the panel
        // is visible.
        super.onResume();
        if (mMapBinding != null && mMapBinding.edtSearch != null)
            CommonUtil.hideKeyboard(mMapBinding.edtSearch.getEdtInput());
        if (mMapBinding != null && mMapBinding.tvRect != null && mMapBinding.tvRect.isSelected())//每次都是取消红框
            onClick(mMapBinding.tvRect);
        if (mMapBinding != null && mMapBinding.gmapView != null) {
            mMapBinding.gmapView.onResume();
        }
        if (mBaiduMapView != null)
            mBaiduMapView.onResume();
        //刷新时间处理,界面暂停的时候，停止刷新，在界面resume的时候重新启动
        if (timer == null&& MainTabActivity.instance.IsHomeItem()) {
            if (mLocalInofBinding == null || mLocalInofBinding.getRoot().getVisibility() != View.VISIBLE)//判断为非单个车定位
                startTimer();
            else {
                startSingleCarTimer();//单个车刷新启动
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Releases both map views and disposes every pending request, draw and tree build so none
        // reaches the destroyed views, then stops the timer. The inspection dialog flag is reset
        // so a later view can show it again.
        super.onDestroyView();
        if (mBaiduMapView != null) {
            TextureMapView.setMapCustomEnable(false);
            mBaiduMapView.onDestroy();
        }
        InspectionDialog.IsShow = false;
        if (mMapBinding != null && mMapBinding.gmapView != null) {
            mMapBinding.gmapView.onDestroy();
        }
        CancelMapMarker();
        CancelLeftTree();
        cancelGetCarLocationList();
        cancelGetCarLocationSingleCar();
        stopTime();
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus, pairing with the registration in onCreateView.
        super.onDestroy();
        if (mMapBinding != null && mMapBinding.gmapView != null)
            mMapBinding.gmapView.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds views, maps and adapters in dependency order: mDrawerLayout is assigned before
     * initMap, whose delayed addView uses it, and initGroupRv creates mAdapter before
     * initListener's handlers need it.
     */
    private void initView() {
        mdialog.setCheckListener(new InspectionDialog.CheckListener() {
            @Override
            public void laterShowCheck(Check check) {
                if (handler == null)
                    handler = new Handler();
                // 1000 × 60 × 10 ms is 600,000 ms, so a postponed check is fetched again ten
                // minutes later.
                handler.postDelayed(runnable, 1000 * 60 * 10);//10分钟后再次执行
            }
        });
        api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", false);
        // 将该app注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
        //车辆信息
        mMapBinding.tvCarState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBarStyle(0);
            }
        });
        //定位信息
        mMapBinding.tvCarLocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBarStyle(1);
            }
        });
        //定位信息返回
        mMapBinding.imgRightback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBarStyle(1);
            }
        });
        mMapBinding.imgRightCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The car icon toggles the side drawer.
                if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                    mDrawerLayout.closeDrawer(Gravity.START, true);
                } else {
                    mDrawerLayout.openDrawer(Gravity.START, true);
                }
            }
        });
        mDrawerLayout = mMapBinding.drawerLayout;
        // Scrim colour 0 leaves the map undimmed behind the open drawer.
        mDrawerLayout.setScrimColor(0);
        initMap();
        initGaodeMap();
        initRv();
        if (mProgressDialog == null)
            initLoadingProgress();
        initGroupRv();
        initListview();
        // 数据绑定变量 id 14
        mMapBinding.setVariable(14, new HomeHeadData());
    }

    private void initGaodeMap() {
        // AMap's built-in zoom controls and rotation gestures are switched off; the fragment
        // provides its own zoom buttons.
        uiSettings = amap.getUiSettings();
        uiSettings.setZoomPosition(1);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
    }

    /**
     * 初始化map
     */
    private void initMap() {
        //百度地图
        mBaiduMapView = mMapBinding.mapView;
        mBaiduMap = mBaiduMapView.getMap();
        mUiSettings = mBaiduMap.getUiSettings();
        mUiSettings.setRotateGesturesEnabled(false);
        // Cluster manager subclass that also records the map centre and runs the panorama lookup,
        // because it replaces initListener's status listener while clustering.
        mClusterManager = new ClusterManager<MyItem>(getActivity(), mBaiduMap) {
            @Override
            public void onMapStatusChangeFinish(final MapStatus mapStatus) {
                centerLatLng = mapStatus.target;
                if (IsShowFull) {
                    mMapBinding.loading.setImageResource(R.mipmap.empty);
                    //判断当前地图中心是否存在全景数据，结果交给 handler 处理
                    new Thread(new Runnable() {
                        public void run() {
                            BaiduPanoData mBaiduPanoData = PanoramaRequest.getInstance(getActivity()).getPanoramaInfoByLatLon(mapStatus.target.longitude, mapStatus.target.latitude);
                            if (mBaiduPanoData.hasStreetPano()) {
                                String uri = "http://pcsv1.map.bdimg.com/scape/?qt=pdata&pos=0_0&z=0&sid=" + mBaiduPanoData.getPid();
                                Message msg = new Message();
                                msg.what = 1;
                                msg.obj = uri;
                                handler.sendMessage(msg);
                            } else {
                                Message msg = new Message();
                                msg.what = 2;
                                handler.sendMessage(msg);
                            }
                        }
                    }).start();
                }
            }
        };
        // Once the map has loaded its height is known, so the zoom controls are placed using
        // ScreenUtils.percentWidth with 0.88 and 65% of the view's height.
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                //设置地图缩放控件位置
                mBaiduMapView.setZoomControlsPosition(new Point(ScreenUtils.percentWidth(0.88f, getContext()), (int) (mBaiduMapView.getHeight() * 0.65f)));
            }
        });
        // The bottom panel is built 500 ms later; until then mLocalInofBinding is null.
        mBaiduMapView.postDelayed(new Runnable() {
            @Override
            public void run() {
                addView();
            }
        }, 500);
    }
    /**
     * Fetches the whole fleet outside the all-car cycle, for the single-car timer and refreshData.
     * The answer replaces mCarLocationList and carReal, then rebuilds the tree without drawing
     * markers when none exists, or merges via updateCarList. On error the countdown restarts and
     * IsDefaultMarker is cleared.
     */
    private synchronized void RefreshLeftTree(final boolean needrefesh) {

        if (getActivity() == null) {
            return;
        }

        if (!NetworkUtils.isConnected(getActivity())) {
            hideProgressDialog();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Helper.showMsg(App.newInstance(), getResources().getString(R.string.error_net2));
                }
            });
            return;
        }
        // -1 marks the request in flight, which stops the single-car tick from counting the
        // all-car countdown down.
        reshcount = -1;
        if (needrefesh) {
            showProgress();
        }
        // Same tree-exists flag as getCarLocationListInfo passes.
        boolean flag = mGroupDatas != null && mGroupDatas.size() != 0;
        HttpMethods.getInstance().getReal_data(new Observer<CarReal>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CarReal data) {
                if (data == null) {
                    return;
                }
                List<CarsBean> cars = data.getCars();
                mCarLocationList = cars;
                carReal = data;
                if (mMapBinding != null && mMapBinding.imgButtomleft.getVisibility() == View.VISIBLE) {
                    doSelect(true);
                }

                if (mGroupDatas == null || mGroupDatas.size() == 0) {
                    groupBytree(data, false, mMapBinding.edtSearch2.getEdtInput().getText().toString());

                } else {
                    updateCarList(cars);

                }

                // 100 ms later the countdown restarts if it still reads -1 and the progress dialog
                // is hidden.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (reshcount < 0) {

                            reshcount = AllCarModeUpdateTime;
                            mMapBinding.refresh.clearAnimation();
                            mMapBinding.clock.setVisibility(View.VISIBLE);
                            mMapBinding.refresh.setVisibility(View.GONE);


                            CountDownTime countDownTime = new CountDownTime();
                            countDownTime.setAlltime(reshcount);
                            mMapBinding.setVariable(25, countDownTime);

                        }
                        hideProgressDialog();
                    }
                }, 100);


            }

            @Override
            public void onError(@NonNull Throwable e) {

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (reshcount <= 0) {
                            reshcount = AllCarModeUpdateTime;
                            mMapBinding.refresh.clearAnimation();
                            mMapBinding.clock.setVisibility(View.VISIBLE);
                            mMapBinding.refresh.setVisibility(View.GONE);

                            CountDownTime countDownTime = new CountDownTime();
                            countDownTime.setAlltime(reshcount);

                            mMapBinding.setVariable(25, countDownTime);
                            IsDefaultMarker = false;

                        }
                        hideProgressDialog();
                    }
                });


            }

            @Override
            public void onComplete() {

                hideProgressDialog();


            }
        }, "", "", flag);


    }

    /**
     * Configures the drawer search box to search only on demand and again when cleared; onSearch
     * reapplies the tree filter with all current flags.
     */
    private void initListview() {
        mMapBinding.edtSearch2.setBackground(R.drawable.bg_white_gray_border);
        mMapBinding.edtSearch2.setAutoSearch(false);
        mMapBinding.edtSearch2.setClearAutoSearch(true);
        mMapBinding.edtSearch2.setHint(R.string.select_car_hint2);
        mMapBinding.edtSearch2.getEdtInput().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }

        });
        mMapBinding.edtSearch2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        mMapBinding.edtSearch2.setLister(new SearchBoxView.OnSearchLister() {
            @Override
            public void onSearch(String value) {
                mAdapter.doSeach(mMapBinding.edtSearch2.getEdtInput().getText().toString(),
                        mMapBinding.CheckVideoDeivce.isChecked(),
                        mMapBinding.llRun.isSelected(),
                        mMapBinding.llPark.isSelected(),
                        mMapBinding.llOutline.isSelected(),
                        true
                );
            }
        });
    }

    private void initLoadingProgress() {
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage("加载中. . .");
    }

    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Sets up the plain car list. Its scroll listener records the top row, offset and that car's
     * id whenever the scroll state changes, and doSelect restores them after replacing items.
     * Typing in the list search box refilters at once.
     */
    private void initRv() {


        recyclerViewNoBugLinearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(getActivity());
        mMapBinding.recyclerView.setLayoutManager(recyclerViewNoBugLinearLayoutManager);
        mMultiTypeAdapter = new MultiTypeAdapter();

        mMultiTypeAdapter.register(CarsBean.class, new CarInfoViewProvider(mItemClickListener));

        mMultiTypeAdapter.setItems(mItems);
        mMapBinding.recyclerView.setAdapter(mMultiTypeAdapter);


        mMapBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (recyclerViewNoBugLinearLayoutManager != null) {
                    //获取可视的第一个view
                    View topView = recyclerViewNoBugLinearLayoutManager.getChildAt(0);

                    if (topView != null) {
                        //获取与该view的顶部的偏移量
                        lastOffset2 = topView.getTop();
                        //得到该View的数组位置
                        lastPosition2 = recyclerViewNoBugLinearLayoutManager.getPosition(topView);

                        if (lastPosition2 > -1) {
                            if (lastPosition2 < mItems.size()) {

                                // The cast holds because CarsBean is the only type registered with
                                // the adapter.
                                CarsBean bean = (CarsBean) mItems.get(lastPosition2);
                                carId = bean.getCarId();
                            }
                        }


                    }
                }

            }
        });
        mMultiTypeAdapter.notifyDataSetChanged();
        mMapBinding.edtSearch.setHint(R.string.select_car_hint);
        mMapBinding.edtSearch.getIv_Search().setVisibility(View.GONE);

        mMapBinding.edtSearch.getEdtInput().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                doSelect(true);
            }
        });
    }

    /**
     * Sets up the drawer tree. Scrolling tells the adapter which rows are visible;
     * UpdateLastPosition restores the recorded scroll position, restarts the countdown and leaves
     * the loading state once the adapter has refreshed.
     */
    private void initGroupRv() {

        bugLinearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(getActivity());
        mMapBinding.recyclerGroup.setLayoutManager(bugLinearLayoutManager);
        mMapBinding.recyclerGroup.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (bugLinearLayoutManager != null) {
                    //获取可视的第一个view
                    View topView = bugLinearLayoutManager.getChildAt(0);

                    if (topView != null) {
                        //获取与该view的顶部的偏移量
                        lastOffset = topView.getTop();
                        //得到该View的数组位置
                        lastPosition = bugLinearLayoutManager.getPosition(topView);

                        //获取最后一个可见view的位置
                        int lastItemPosition = bugLinearLayoutManager.findLastVisibleItemPosition();
                        //获取可见列表
                        mAdapter.setLastPosition(lastPosition);
                        mAdapter.setCountItem(lastItemPosition - lastPosition);
                    }
                }

            }
        });

        mAdapter = new SimpleTreeRecyclerAdapter(mMapBinding.recyclerGroup, getActivity(), mDatas, 1, R.mipmap.icon_tree, R.mipmap.icon_tree_active);
        mAdapter.setOnrefreshLastPositionListenr(new TreeRecyclerAdapter.RefreshLastPositionListenr() {
            @Override
            public void UpdateLastPosition(int step) {
                bugLinearLayoutManager.scrollToPositionWithOffset(lastPosition, lastOffset);
                resetAllCarCount();
                mMapBinding.loading2.showContent();
            }
        });
        mAdapter.setOnTreeNodeClickListener(new OnTreeNodeClickListener() {
            @Override
            public void onClick(Node node, int position) {
                // Only car nodes react to taps: the node is checked and single-car mode starts on
                // the map.
                if (node.bean == null || !(node.bean instanceof CarsBean)) {
                    return;
                }
                node.setChecked(true);

                mAdapter.UpdateNodeCheckedChange(node);

                //切换成单车模
                setBarStyle(1);
                showCar((CarsBean) node.bean);

            }
        });

        mAdapter.setUpdateExplandListener(new TreeRecyclerAdapter.UpdateExplandListener() {
            @Override
            public void NodeExplandStatusChange(Node node) {
                // Expansion changes update mExplandSet; collapsing a group also forgets every
                // subgroup under it, so reopening shows its subgroups collapsed.
                if (node.isExpand()) {
                    mExplandSet.add((String) node.getId());
                } else {
                    if (mExplandSet.contains(node.getId())) {
                        mExplandSet.remove(node.getId());
                        removChilden((String) node.getId());
                    }
                }
            }
        });


        mAdapter.setUpdateCheckListListener(new TreeRecyclerAdapter.UpdateCheckListListener() {

            @Override
            public void HasFinishUpdateCheckStatus(Node node) {

                // After a check change, a car node changes just its own marker in all-car mode:
                // unchecking removes it from the visible map and its map; checking adds it when
                // missing. A group change redraws all markers. Header counts are recalculated in
                // both cases.
                if (node.bean != null && node.bean instanceof CarsBean) {


                    CarsBean bean = (CarsBean) node.bean;


                    if (mMapBinding.rbBaidu.isChecked()) {
                        Marker marker = markerMap.get(bean.getCarId());
                        if (marker != null) {
                            if (node.getCheckStatus() == 0 && IsAllMode) {// 移除标记
                                marker.remove();
                                markerMap.remove(bean.getCarId());
                            }
                        }
                        if (marker == null) {
                            if (node.getCheckStatus() == 1 && IsAllMode) {// 添加标记

                                // AddMarker still applies the header-tab filter, so a newly
                                // checked car may stay hidden.
                                AddMarker(bean, false);

                            }
                        }

                    } else {
                        com.amap.api.maps.model.Marker marker = gmarkerMap.get(bean.getCarId());
                        if (marker != null) {
                            if (node.getCheckStatus() == 0 && IsAllMode) {
                                marker.remove();
                                gmarkerMap.remove(bean.getCarId());
                            }
                        }
                        if (marker == null) {
                            if (node.getCheckStatus() == 1 && IsAllMode) {
                                AddGaodeMarker(bean, false);

                            }
                        }
                    }

                } else {
                    if (IsAllMode) {
                        setBaiduMapMarker(mCarLocationList);

                    }

                }

                calculateHeaddata();


            }

            @Override
            public void NodeCheckStatusChange(Node node) {

                // Keeps selection state in step with the tree. Checked group nodes are kept in
                // mHistoryGroupChange. For a car, unchecking removes both key forms, and checking
                // adds the car-and-group key when the car has group relations or the bare car key
                // otherwise, matching the keys AddChildren and ContainCar use. For a group, the
                // status is stored in gruopStatus.
                if (node.bean == null) {
                    if (node.getCheckStatus() != 0) {
                        mHistoryGroupChange.add(node);
                    } else {
                        if (mHistoryGroupChange.contains(node)) {
                            mHistoryGroupChange.remove(node);
                        }
                    }
                } else {
                    if (mHistoryGroupChange.contains(node)) {
                        mHistoryGroupChange.remove(node);
                    }
                }


                if (node.bean != null && node.bean instanceof CarsBean) {
                    CarsBean bean = (CarsBean) node.bean;


                    // Node ids look like "carid_…" and parent ids like "comid_…", so this
                    // concatenation gives "carid_<id>comid_<groupId>".
                    String keyString = (String) node.getId() + node.getpId();

                    //标记关注的车
                    if (node.getCheckStatus() == 0) {
                        if (mSelectCarLocationSet.contains(node.getId())) {
                            mSelectCarLocationSet.remove(node.getId());
                        }
                        if (mSelectCarLocationSet.contains(keyString)) {
                            mSelectCarLocationSet.remove(keyString);
                        }
                    } else {

                        if (bean.getGroupRels() != null && bean.getGroupRels().size() != 0) {
                            mSelectCarLocationSet.add(keyString);
                        } else {
                            mSelectCarLocationSet.add((String) node.getId());

                        }
                    }


                } else {
                    //标记关注的组
                    gruopStatus.put((String) node.getId(), node.getCheckStatus());

                }
            }

        });
        mMapBinding.recyclerGroup.setAdapter(mAdapter);
    }

    /**
     * Turns a group node id back into an organization id by removing "comid_", then forgets the
     * expansion of everything beneath that organization.
     */
    private void removChilden(String item) {

        if (carReal != null) {
            if (!TextUtils.isEmpty(item)) {
                removeGrandeChilden(findOrganization(carReal.getOrgs(), item.replace("comid_", "")));
            }

        }


    }

    /**
     * Depth-first search through the organization tree; returns the first entry with this id, or
     * null.
     */
    public Organization findOrganization(List<Organization> list, String id) {
        if (null != list && list.size() > 0) {
            for (int i = 0, size = list.size(); i < size; i++) {
                Organization item = list.get(i);
                if (id.equals(item.getId())) {
                    return item;
                }
                item = findOrganization(item.getChildren(), id);
                if (item != null) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Removes every non-car descendant from mExplandSet, recursing through each subgroup.
     */
    private void removeGrandeChilden(Organization organization) {

        if (organization == null) {
            return;
        }


        List<Organization> childrens = organization.getChildren();
        if (childrens == null || childrens.size() == 0) {
            return;

        }
        for (Organization bean : childrens) {
            if (!"car".equals(bean.getType())) {
                String key = "comid_" + bean.getId();
                if (mExplandSet.contains(key)) {
                    mExplandSet.remove(key);
                }
                removeGrandeChilden(bean);
            }
        }
    }

    /**
     * Enters single-car mode and closes the drawer.
     */
    private void showCar(CarsBean carsBean) {

        showSingleCarMode(carsBean);
        mDrawerLayout.closeDrawer(Gravity.START, true);
    }

    /**
     * Builds the bottom car panel and its buttons, adds it hidden to llBottom and switches to the
     * map view. Live and playback video buttons show only with the matching permission; their
     * second versions are hidden when permitted and invisible otherwise. Nothing is built when the
     * activity is gone.
     */
    private void addView() {
        mMapBinding.llBottom.removeAllViews();
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            mLocalInofBinding = (LayoutCarLocalInofBinding) DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.layout_car_local_inof, null, false);
            mLocalInofBinding.tvVideMonitor.setVisibility(SharePreferencesUtil.IsCanRealPlayVideo(activity) ? View.VISIBLE : View.GONE);
            mLocalInofBinding.videoPlay.setVisibility( SharePreferencesUtil.IsCanPlayBackVideo(activity)? View.VISIBLE : View.GONE);
            mLocalInofBinding.tvVideMonitor2.setVisibility(SharePreferencesUtil.IsCanRealPlayVideo(activity) ? View.GONE : View.INVISIBLE);
            mLocalInofBinding.videoPlay2.setVisibility( SharePreferencesUtil.IsCanPlayBackVideo(activity)? View.GONE : View.INVISIBLE);
            RxView.clicks(mLocalInofBinding.ivDrvTel).subscribe(new Consumer<Object>() {
                @Override
                public void accept(@io.reactivex.annotations.NonNull Object o) throws Exception {
                    CarsBean infoBean = mLocalInofBinding.getInfoBean();
                    if (infoBean != null) {
                        // The dialler opens only for a numeric phone; otherwise a missing-number
                        // message is shown.
                        if (CommonUtil.isNumeric(infoBean.getDriverTel())) {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + infoBean.getDriverTel()));
                            startActivity(intent);
                        } else {
                            Helper.showMsg(activity, "暂未提供司机电话");
                        }

                   }
                }
            });
            RxView.clicks(mLocalInofBinding.close).subscribe(new Consumer<Object>() {
                @Override
                public void accept(@io.reactivex.annotations.NonNull Object o) throws Exception {
                    // The close button toggles the panel's details between collapsed and expanded.
                    if (mLocalInofBinding.layoutCarLocalInfo.getVisibility() == View.VISIBLE) {
                        HideInfoView();
                    } else {
                        ShowInfoView();
                    }
                }
            });
            RxView.clicks(mLocalInofBinding.ivDispatch).subscribe(new Consumer<Object>() {
                @Override
                public void accept(@io.reactivex.annotations.NonNull Object o) throws Exception {
                    // The refresh timer is stopped while the dispatch dialog is open; on
                    // completion the countdown is reset and onResume restarts the matching timer.
                    stopTime();
                    DispatchDialog.getDispatchDialog(mLocalInofBinding.getInfoBean(), mAdapter.getSelectCars(), new DispatchDialog.CompleteListener() {
                        @Override
                        public void OnComplete() {
                            resetAllCarCount();
                            onResume();
                        }
                    }).show(getFragmentManager(), "调度下发");
                }
            });
            RxView.clicks(mLocalInofBinding.tvShowAll).subscribe(new Consumer<Object>() {
                @Override
                public void accept(@io.reactivex.annotations.NonNull Object o) throws Exception {
                    // Same company-name rule as initListener for choosing the tab before returning
                    // to all-car mode.
                    if (MainTabActivity.companyName != null && MainTabActivity.companyName.contains("汉纳森")) {
                        updateMapTab(mMapBinding.header.homeRun, false, true);
                    } else {
                        updateMapTab(mMapBinding.header.llWhole, false, true);
                    }
                    IsFirstLoad = true;
                    showAllCarMode();
                }
            });
            // swallow clicks so they do not reach the map below
            mLocalInofBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });


            RxView.clicks(mLocalInofBinding.ivCar).subscribe(new Consumer<Object>() {
                @Override
                public void accept(@io.reactivex.annotations.NonNull Object o) throws Exception {
                    goToMapCenter(mLocalInofBinding.getInfoBean());

                }
            });
            RxView.clicks(mLocalInofBinding.tvTrack).subscribe(new Consumer<Object>() {
                @Override
                public void accept(@io.reactivex.annotations.NonNull Object o) throws Exception {
                    TrackMapActivity.startToAddressMapActivity(activity, mLocalInofBinding.getInfoBean().getPlateNo(), mLocalInofBinding.getInfoBean().getCarId());
                }
            });
            RxView.clicks(mLocalInofBinding.tvShareTrack).subscribe(new Consumer<Object>() {
                @Override
                public void accept(@io.reactivex.annotations.NonNull Object o) throws Exception {
                    DoShare();
                }
            });
            RxView.clicks(mLocalInofBinding.tvVideMonitor).subscribe(new Consumer<Object>() {
                @Override
                public void accept(@io.reactivex.annotations.NonNull Object o) throws Exception {
                    CarsBean carsBean = mLocalInofBinding.getInfoBean();
                    // Live video needs a video-capable device with configured channels. When the
                    // status text reports ACC off, the user confirms first; in both cases the
                    // video login runs before the player gets the plate, SIM number and channel
                    // list.
                    if (!carsBean.IsVideoDeivce2()) {
                        Helper.showMsg(activity, "请选择视频车辆");
                        return;
                    }
                    if (!carsBean.HasConfigChanels()) {
                        Helper.showMsg(activity, "请选择视频车辆");
                        return;
                    }
                    if (carsBean.getStatusStr().contains("ACC关")){
                        Helper.showDialog(activity, "提示", "ACC处于关闭状态，是否继续尝试播放？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                VideoLoginUtil.getInstance(getActivity(), new VideoLoginUtil.VideoLoginInterface() {
                                    @Override
                                    public void onSucess() {
                                        HnsRealVideoPlayActivity.startToRealVideoPlayActivity(activity, mLocalInofBinding.getInfoBean().getPlateNo(),
                                                mLocalInofBinding.getInfoBean().getSimNo(),
                                                mLocalInofBinding.getInfoBean().getChannels().size(),
                                                CommonUtil.strListToStr(mLocalInofBinding.getInfoBean().getChannels(), ","));
                                    }

                                    @Override
                                    public void onFail() {

                                    }
                                });
                            }
                        });
                    } else {
                        VideoLoginUtil.getInstance(getActivity(), new VideoLoginUtil.VideoLoginInterface() {
                            @Override
                            public void onSucess() {
                                HnsRealVideoPlayActivity.startToRealVideoPlayActivity(activity, mLocalInofBinding.getInfoBean().getPlateNo(),
                                        mLocalInofBinding.getInfoBean().getSimNo(),
                                        mLocalInofBinding.getInfoBean().getChannels().size(),
                                        CommonUtil.strListToStr(mLocalInofBinding.getInfoBean().getChannels(), ","));
                            }

                            @Override
                            public void onFail() {

                            }
                        });
                    }

                }
            });
            RxView.clicks(mLocalInofBinding.videoPlay).subscribe(new Consumer<Object>() {
                @Override
                public void accept(@io.reactivex.annotations.NonNull Object o) throws Exception {
                    CarsBean carsBean = mLocalInofBinding.getInfoBean();
                    // Playback follows the same checks and ACC confirmation, then opens the
                    // recording search.
                    if (!carsBean.IsVideoDeivce2()) {
                        Helper.showMsg(activity, "请选择视频车辆");
                        return;
                    }
                    if (!carsBean.HasConfigChanels()) {
                        Helper.showMsg(activity, "请选择视频车辆");
                        return;
                    }
                    if (carsBean.getStatusStr().contains("ACC关")){
                        Helper.showDialog(activity, "提示", "ACC处于关闭状态，是否继续尝试播放？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                go2HnsVideoSearchSettingActivity();
                            }
                        });
                    } else {
                        go2HnsVideoSearchSettingActivity();
                    }

                }
            });
            RxView.clicks(mLocalInofBinding.pano).subscribe(new Consumer<Object>() {
                @Override
                public void accept(@io.reactivex.annotations.NonNull Object o) throws Exception {
                    // The pano button opens the mileage statistics for the car's plate.
                    SwitchFragmentActivity.createMileageStatisticsFragment(activity, mLocalInofBinding.getInfoBean().getPlateNo());
                }
            });
            RxView.clicks(mLocalInofBinding.tvLocation).subscribe(new Consumer<Object>() {
                @Override
                public void accept(@io.reactivex.annotations.NonNull Object o) throws Exception {
                    // The address line opens navigation to the car's position.
                    CommonUtil.NavigationAddress(activity, mLocalInofBinding.getInfoBean().getLat(), mLocalInofBinding.getInfoBean().getLng(), mLocalInofBinding.getInfoBean().getLocation());
                }
            });
            RxView.clicks(mLocalInofBinding.ivCarlist).subscribe(new Consumer<Object>() {
                @Override
                public void accept(@io.reactivex.annotations.NonNull Object o) throws Exception {
                    SelectCarFromList();
                }
            });
            RxView.clicks(mLocalInofBinding.llTemp).subscribe(new Consumer<Object>() {
                @Override
                public void accept(@io.reactivex.annotations.NonNull Object o) throws Exception {
                    Intent intent = new Intent(activity, CarTempActivity.class);
                    intent.putExtra("carId", mLocalInofBinding.getInfoBean().getCarId());
                    intent.putExtra("carNo", mLocalInofBinding.getInfoBean().getPlateNo());
                    startActivityForResult(intent, 1);
                }
            });
            RxView.clicks(mLocalInofBinding.llGas).subscribe(new Consumer<Object>() {
                @Override
                public void accept(@io.reactivex.annotations.NonNull Object o) throws Exception {
                    Intent intent = new Intent(activity, CarGasActivity.class);
                    intent.putExtra("carId", mLocalInofBinding.getInfoBean().getCarId());
                    intent.putExtra("carNo", mLocalInofBinding.getInfoBean().getPlateNo());
                    startActivityForResult(intent, 1);
                }
            });

            mMapBinding.llBottom.addView(mLocalInofBinding.getRoot());
            // The panel starts hidden; showSingleCarMode reveals it.
            mLocalInofBinding.getRoot().setVisibility(View.GONE);
            mDrawerLayout.setVisibility(View.GONE);
            setBarStyle(1);
        }
    }

    private void SelectCarFromList() {
        // Returns to the list view with an empty search, focuses the search box, scrolls to the
        // top and selects the first tab.
        mMapBinding.edtSearch.getEdtInput().setText("");
        setBarStyle(0);
        mMapBinding.edtSearch.setFocusable();
        mMapBinding.recyclerView.scrollToPosition(0);
        mMapBinding.tabMainList.getTabAt(0).select();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from the temperature and gas screens; a result of OK brings the
        // user back to the list view.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            SelectCarFromList();
        }
    }

    private void go2videoSearchSettingActivity() {
        // Opens the recording search for the whole of today: the month is Calendar.MONTH + 1
        // because Calendar counts months from 0, and the range 0 to 86399 covers every second of
        // the day (24 × 3600 − 1). The device id is the SIM number prefixed with "0".
        Intent intent = new Intent(getActivity(), VideoSearchSettingActivity.class);
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int mon = now.get(Calendar.MONTH) + 1;
        int day = now.get(Calendar.DAY_OF_MONTH);
        intent.putExtra("LOC", 1);
        intent.putExtra("RECTYPE", -1);
        intent.putExtra("YEAR", year);
        intent.putExtra("MON", mon);
        intent.putExtra("DAY", day);
        intent.putExtra("BEG", 0);
        intent.putExtra("END", 86399);
        intent.putExtra("channels", CommonUtil.strListToStr(mLocalInofBinding.getInfoBean().getChannels(), ","));
        intent.putExtra("SIZE", mLocalInofBinding.getInfoBean().getChannels().size());
        intent.putExtra("DID", "0" + mLocalInofBinding.getInfoBean().getSimNo());
        intent.putExtra("carNo", mLocalInofBinding.getInfoBean().getPlateNo());
        startActivityForResult(intent, 0);
    }

    private void go2HnsVideoSearchSettingActivity() {
        // Same request as go2videoSearchSettingActivity, but only after the video login succeeds
        // and with the plain SIM number as device id.
        VideoLoginUtil.getInstance(getActivity(), new VideoLoginUtil.VideoLoginInterface() {
            @Override
            public void onSucess() {
                Intent intent = new Intent(getActivity(), HnsVideoSearchSettingActivity.class);
                Calendar now = Calendar.getInstance();
                int year = now.get(Calendar.YEAR);
                int mon = now.get(Calendar.MONTH) + 1;
                int day = now.get(Calendar.DAY_OF_MONTH);
                intent.putExtra("LOC", 1);
                intent.putExtra("RECTYPE", -1);
                intent.putExtra("YEAR", year);
                intent.putExtra("MON", mon);
                intent.putExtra("DAY", day);
                intent.putExtra("BEG", 0);
                intent.putExtra("END", 86399);
                intent.putExtra("channels", CommonUtil.strListToStr(mLocalInofBinding.getInfoBean().getChannels(), ","));
                intent.putExtra("SIZE", mLocalInofBinding.getInfoBean().getChannels().size());
                intent.putExtra("DID", mLocalInofBinding.getInfoBean().getSimNo());
                intent.putExtra("carNo", mLocalInofBinding.getInfoBean().getPlateNo());
                startActivityForResult(intent, 0);
            }

            @Override
            public void onFail() {

            }
        });

    }

    private void DoShare() {
        // Shares the selected car's position page through WeChat, using the api registered in
        // initView.
        Share tmpShare = new Share();
        tmpShare.setTitle("道路运输车辆安全防控系统");
        tmpShare.setDes(mLocalInofBinding.getInfoBean().getPlateNo() + "车辆位置");
        tmpShare.setUrl(mLocalInofBinding.getInfoBean().getShareURL());
        ShareUtils.DoWxWebPageShare(getActivity(), tmpShare, api);
    }

    public void HideInfoView() {
        // Collapses the panel details and turns the close arrow by 180°, the state ShowInfoView
        // checks.
        mLocalInofBinding.layoutCarLocalInfo.setVisibility(View.GONE);
        mLocalInofBinding.close.setRotation(180);
    }

    public void ShowInfoView() {
        // Shows the panel and its details, turning the arrow back.
        mLocalInofBinding.getRoot().setVisibility(View.VISIBLE);
        mLocalInofBinding.layoutCarLocalInfo.setVisibility(View.VISIBLE);
        if (mLocalInofBinding.close.getRotation() == 180) {
            mLocalInofBinding.close.setRotation(0);
        }
    }

    public void updateCarInfo() {
        // Styles the panel for its current car. The status background is red for any alarm,
        // otherwise by state: moving, parked or offline; the speed row shows only for a moving
        // online car. Type2 2 shows the parking row and 3 the offline row. Each temperature gets
        // alarm styling when its alarm flag is set, and rows appear only for values present.
        CarsBean infoBean = mLocalInofBinding.getInfoBean();
        boolean online = infoBean.isOnline();
        if (online) {
            if (infoBean.getSpeed2() > 0) {
                if (infoBean.IsAlarmCar()) {
                    mLocalInofBinding.status.setBackgroundResource(R.drawable.s_red_bg_corners);
                } else {
                    mLocalInofBinding.status.setBackgroundResource(R.drawable.shape_main_list_runcar_bg);
                }
                mLocalInofBinding.llSpeed.setVisibility(View.VISIBLE);
            } else {
                if (infoBean.IsAlarmCar()) {
                    mLocalInofBinding.status.setBackgroundResource(R.drawable.s_red_bg_corners);
                } else {
                    mLocalInofBinding.status.setBackgroundResource(R.drawable.s_blue_bg_corners);
                }
                mLocalInofBinding.llSpeed.setVisibility(View.GONE);
            }
        } else {
            if (infoBean.IsAlarmCar()) {
                mLocalInofBinding.status.setBackgroundResource(R.drawable.s_red_bg_corners);
            } else {
                mLocalInofBinding.status.setBackgroundResource(R.drawable.shape_main_list_offlinecar_bg);
            }
            mLocalInofBinding.llSpeed.setVisibility(View.GONE);
        }

        int type2 = infoBean.getType2();
        mLocalInofBinding.llPark.setVisibility(type2 == 2 ? View.VISIBLE : View.GONE);
        mLocalInofBinding.lloutline.setVisibility(type2 == 3 ? View.VISIBLE : View.GONE);
        mLocalInofBinding.ivDrvTel.setVisibility(infoBean.IsVivisibility() ? View.VISIBLE : View.GONE);
        if (infoBean.IsTempValue1Alarm()){
            mLocalInofBinding.ivTemp1.setImageResource(R.mipmap.icon_temp_red);
            mLocalInofBinding.tvTemp1.setTextColor(getResources().getColor(R.color.temp_alarm));
        } else {
            mLocalInofBinding.ivTemp1.setImageResource(R.mipmap.icon_temp);
            mLocalInofBinding.tvTemp1.setTextColor(getResources().getColor(R.color.black333333));
        }
        if (infoBean.IsTempValue2Alarm()) {
            mLocalInofBinding.ivTemp2.setImageResource(R.mipmap.icon_temp_red);
            mLocalInofBinding.tvTemp2.setTextColor(getResources().getColor(R.color.temp_alarm));
        } else {
            mLocalInofBinding.ivTemp2.setImageResource(R.mipmap.icon_temp);
            mLocalInofBinding.tvTemp2.setTextColor(getResources().getColor(R.color.black333333));
        }
        if (infoBean.IsTempValue3Alarm()) {
            mLocalInofBinding.ivTemp3.setImageResource(R.mipmap.icon_temp_red);
            mLocalInofBinding.tvTemp3.setTextColor(getResources().getColor(R.color.temp_alarm));
        } else {
            mLocalInofBinding.ivTemp3.setImageResource(R.mipmap.icon_temp);
            mLocalInofBinding.tvTemp3.setTextColor(getResources().getColor(R.color.black333333));
        }
        if (infoBean.IsTempValue4Alarm()) {
            mLocalInofBinding.ivTemp4.setImageResource(R.mipmap.icon_temp_red);
            mLocalInofBinding.tvTemp4.setTextColor(getResources().getColor(R.color.temp_alarm));
        } else {
            mLocalInofBinding.ivTemp4.setImageResource(R.mipmap.icon_temp);
            mLocalInofBinding.tvTemp4.setTextColor(getResources().getColor(R.color.black333333));
        }
        // The first temperature row also shows for one demonstration account name.
        mLocalInofBinding.llTemp1.setVisibility((infoBean.HasTempValue1() || "demo_user".equals(SharePreferencesUtil.getName(getContext()))) ? View.VISIBLE : View.GONE);
        mLocalInofBinding.llTemp.setVisibility(infoBean.HasTempValue1() ? View.VISIBLE : View.GONE);
        mLocalInofBinding.llTemp2.setVisibility(infoBean.HasTempValue2() ? View.VISIBLE : View.GONE);
        mLocalInofBinding.llTemp3.setVisibility(infoBean.HasTempValue3() ? View.VISIBLE : View.GONE);
        mLocalInofBinding.llTemp4.setVisibility(infoBean.HasTempValue4() ? View.VISIBLE : View.GONE);
        mLocalInofBinding.llGas.setVisibility(TextUtils.isEmpty(infoBean.getGasValue()) ? View.GONE : View.VISIBLE);
        mLocalInofBinding.tvCarAlias.setVisibility(TextUtils.isEmpty(infoBean.getCarAlias2()) ? View.GONE : View.VISIBLE);
        // With no address, a reverse geocode from the car's Baidu coordinates fills it in and
        // rebinds the panel.
        if (TextUtils.isEmpty(infoBean.getLocation())) {
            GaoDeSearchUtil.SearchAddress("baidu", infoBean.getLat(), infoBean.getLng(), new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                    infoBean.setLocation(regeocodeResult.getRegeocodeAddress().getFormatAddress());
                    // 16 is the binding variable id of the car info bean
                    mLocalInofBinding.setVariable(16, infoBean);
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                }
            });
        }
    }
    /**
     * Index 0 shows the list view with its search box and refreshes the list; any other index
     * shows the map. Switching to the list also ends rectangle mode. The drawer is closed either
     * way.
     */
    private void setBarStyle(int index) {
        if (index == 0) {
            mMapBinding.tvCarState.setTextSize(18);
            mMapBinding.tvCarLocal.setTextSize(16);
            mMapBinding.imgButtomleft.setVisibility(View.VISIBLE);
            mMapBinding.recyclerView.setVisibility(View.VISIBLE);
            mMapBinding.imgButtomRight.setVisibility(View.INVISIBLE);
            mMapBinding.imgRightCar.setVisibility(View.VISIBLE);
            mMapBinding.drawerLayout.setVisibility(View.VISIBLE);
            mMapBinding.scrollLayout.setVisibility(View.VISIBLE);
            mMapBinding.relativeMap.setVisibility(View.GONE);
            mMapBinding.imgRightback.setVisibility(View.GONE);
            mMapBinding.edtSearch.setVisibility(View.VISIBLE);
            if (mMapBinding != null && mMapBinding.imgButtomleft.getVisibility() == View.VISIBLE) {
                doSelect(true);
            }
            if (mMapBinding.tvRect.isSelected()) {
                onClick(mMapBinding.tvRect);//恢复默认值
            }
        } else {
            mMapBinding.edtSearch.setVisibility(View.GONE);
            mMapBinding.tvCarState.setTextSize(16);
            mMapBinding.tvCarLocal.setTextSize(18);
            mMapBinding.imgRightCar.setVisibility(View.VISIBLE);
            mMapBinding.imgButtomleft.setVisibility(View.INVISIBLE);
            mMapBinding.imgButtomRight.setVisibility(View.VISIBLE);
            mMapBinding.recyclerView.setVisibility(View.GONE);
            mMapBinding.scrollLayout.setVisibility(View.GONE);
            mMapBinding.relativeMap.setVisibility(View.VISIBLE);
            mMapBinding.drawerLayout.setVisibility(View.VISIBLE);
            mMapBinding.imgRightback.setVisibility(View.GONE);
            // The keyboard is hidden unless the rectangle dialog is showing.
            if ((dialog != null && !dialog.isShowing()) || dialog == null) {
                CommonUtil.hideKeyboard(mMapBinding.edtSearch.getEdtInput());
            }

        }
        mDrawerLayout.closeDrawer(Gravity.START, true);
    }

    /**
     * Rebuilds the four list tabs with counts from headData2 and reselects the previous tab, or
     * the first. Selecting a tab runs doSelect(false), which refreshes the list without rebuilding
     * the tabs, so it does not loop back here.
     */
    private void initTabNavi() {
        mrefreshTab = true;
        int mCurrentSelected = mMapBinding.tabMainList.getSelectedTabPosition();

        mMapBinding.tabMainList.removeAllTabs();
        CommonUtil.addTab(mMapBinding.tabMainList, "全部(" + headData2.getCount() + ")", false);
        CommonUtil.addTab(mMapBinding.tabMainList, "行驶(" + headData2.getRunCount() + ")", false);
        CommonUtil.addTab(mMapBinding.tabMainList, "停车(" + headData2.getParkCount() + ")", false, false);
        CommonUtil.addTab(mMapBinding.tabMainList, "离线(" + headData2.getOutlineCount() + ")", false, false);
        //重新设置Indicator的宽度
        TabUtils.setIndicator(mMapBinding.tabMainList, 10, 10);
        mMapBinding.tabMainList.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                doSelect(false);
                if (tabposition != mMapBinding.tabMainList.getSelectedTabPosition()) {
                    mMapBinding.recyclerView.scrollToPosition(0);
                }
                tabposition = mMapBinding.tabMainList.getSelectedTabPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        if (mCurrentSelected > 0) {
            mMapBinding.tabMainList.getTabAt(mCurrentSelected).select();
        } else {
            mMapBinding.tabMainList.getTabAt(0).select();
        }

    }
    /**
     * Filters the list on the single scheduler by plate, with the key upper-cased so "a1" matches
     * "A1…", and by the selected tab: 0 all, 1 online and moving, 2 online and parked, 3 offline.
     * Matches are counted per tab into headData2 whatever tab is selected. On the main thread the
     * shared list's contents are replaced, the scroll restored and, with refreshTab, the tabs
     * rebuilt.
     */
    private void doSelect(final boolean refreshTab) {
        final String key = CommonUtil.stringToEmpty(mMapBinding.edtSearch.getEdtInput().getText().toString(), "");

        final Items mItems = new Items();
        Observable observable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<Integer> emitter) throws Exception {
                int mAll = 0, mRun = 0, Park = 0, Out = 0;
                position = -1;
                boolean isEmpty = TextUtils.isEmpty(key);
                if (mCarLocationList != null && mCarLocationList.size() > 0) {
                    for (CarsBean data : mCarLocationList) {
                        if (isEmpty || data.getPlateNo().contains(key.toUpperCase())) {
                            mAll++;
                            if (mMapBinding.tabMainList != null && mMapBinding.tabMainList.getSelectedTabPosition() == 0) {
                                if (data.getCarId().equals(carId)) {
                                    position = mItems.size();
                                }
                                mItems.add(data);
                            }
                        }
                        if (data.isOnline()) {
                            if (data.getSpeed2() > 0) {
                                if (isEmpty || data.getPlateNo().contains(key.toUpperCase())) {
                                    mRun++;
                                    if (mMapBinding.tabMainList != null && mMapBinding.tabMainList.getSelectedTabPosition() == 1) {
                                        if (data.getCarId().equals(carId)) {
                                            position = mItems.size();
                                        }
                                        mItems.add(data);
                                    }
                                }
                            } else {
                                if (isEmpty || data.getPlateNo().contains(key.toUpperCase())) {
                                    Park++;
                                    if (mMapBinding.tabMainList != null && mMapBinding.tabMainList.getSelectedTabPosition() == 2) {
                                        if (data.getCarId().equals(carId)) {
                                            position = mItems.size();
                                        }
                                        mItems.add(data);
                                    }
                                }
                            }
                        } else {
                            if (isEmpty || data.getPlateNo().contains(key.toUpperCase())) {
                                Out++;
                                if (mMapBinding.tabMainList != null && mMapBinding.tabMainList.getSelectedTabPosition() == 3) {
                                    if (data.getCarId().equals(carId)) {
                                        position = mItems.size();
                                    }
                                    mItems.add(data);
                                }
                            }
                        }

                    }
                }
                headData2.setCount(mAll + "");
                headData2.setOutlineCount(Out + "");
                headData2.setRunCount(mRun + "");
                headData2.setParkCount(Park + "");
                emitter.onNext(1);
                emitter.onComplete();
            }
        });

        Observer observer = new Observer() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull Object value) {

            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

                // The old contents are cleared before the new ones are added; the local mItems
                // here is the freshly built list, distinct from the field reached through
                // TabMapFragment.this.
                int mCachesize = TabMapFragment.this.mItems.size();
                TabMapFragment.this.mItems.clear();
                mMultiTypeAdapter.notifyItemMoved(0, mCachesize);
                if (mItems != null) {
                    TabMapFragment.this.mItems.addAll(mItems);
                }
                FragmentActivity fragmentActivity = getActivity();
                if (fragmentActivity != null && !fragmentActivity.isFinishing()) {
                    mMultiTypeAdapter.notifyDataSetChanged();
                    recyclerViewNoBugLinearLayoutManager.scrollToPositionWithOffset(lastPosition2, lastOffset2);

                    // Tab rebuilding is skipped for tab-selection calls, which would otherwise
                    // rebuild the tabs they were triggered from.
                    if (refreshTab) {
                        initTabNavi();
                    }
                }

            }

        };
        observable.subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Enters single-car mode for a car with GPS data; one reported at 0,0 only gets a message.
     * After 150 ms the tree selects the car, the header tab follows its type (1 moving, 2 parking,
     * 3 offline, 4 warning, others unchanged), the panel is bound, only this car is drawn, the
     * panel shown, the drawer closed and the single-car timer started.
     */
    private void showSingleCarMode(final CarsBean carsBean) {
        //判断是当前车辆是否存在GPS数据
        if (carsBean.getLat() == 0.0 && carsBean.getLng() == 0.0) {
            Helper.showMsg(getActivity(), "该车辆无GPS数据");
            return;
        }
        cancelBaiduMarker = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                IsAllMode = false;
                IsFirstLoadCenter = true;
                mAdapter.setSelectId("carid_" + carsBean.getCarId());
                switch (carsBean.getType()) {
                    case 1:
                        updateMapTab(mMapBinding.header.homeRun, false, true);
                        break;
                    case 2:
                        updateMapTab(mMapBinding.header.llHomePark, false, true);
                        break;
                    case 3:
                        updateMapTab(mMapBinding.header.HomeOutLine, false, true);
                        break;
                    case 4:
                        updateMapTab(mMapBinding.header.linearWarn, false, true);
                        break;
                }
                mLocalInofBinding.setVariable(16, carsBean);


                List<CarsBean> carsBeans = new ArrayList<>();
                carsBeans.add(mLocalInofBinding.getInfoBean());
                setBaiduMapMarker(carsBeans);


                ShowInfoView();
                mDrawerLayout.closeDrawer(Gravity.START, true);
                startSingleCarTimer();//启动单车定时刷新
            }
        }, 150);
    }
    /**
     * Centres the visible map on the car, shifted 0.00001 degrees of latitude; only the first call
     * after IsFirstLoadCenter is set also zooms to 18 and clears the flag. For AMap the point is
     * converted from Baidu coordinates first.
     */
    private void goToMapCenter(CarsBean centerdata) {
        if (mMapBinding.rbBaidu.isChecked()) {
            LatLng ll = new LatLng(centerdata.getLat() - 0.00001f, centerdata.getLng());
            MapStatus mMapStatus = new MapStatus.Builder().target(ll).zoom(18).build();
            if (!IsFirstLoadCenter) {
                mMapStatus = new MapStatus.Builder().target(ll).build();//缩放级别设置为不变
            } else {
                IsFirstLoadCenter = false;
            }

            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
            //设置地图新状态
            mBaiduMap.setMapStatus(mMapStatusUpdate);
        } else {
            com.amap.api.maps.model.LatLng latLng = new com.amap.api.maps.model.LatLng(centerdata.getLat() - 0.00001f, centerdata.getLng());
            final CoordinateConverter converter = new CoordinateConverter(getActivity());
            converter.from(CoordinateConverter.CoordType.BAIDU);
            converter.coord(latLng);
            com.amap.api.maps.model.LatLng desLatLng = converter.convert();
            if (!IsFirstLoadCenter) {
                amap.moveCamera(CameraUpdateFactory.newLatLng(desLatLng));
            } else {
                amap.moveCamera(CameraUpdateFactory.newLatLngZoom(desLatLng, 18));
                IsFirstLoadCenter = false;
            }
        }
    }
    /**
     * Builds an info window showing the plate; tapping it enters single-car mode for that car. On
     * Baidu it sits 20 dp above or below the position depending on clustering; on AMap the adapter
     * returns this view for any marker's window.
     */
    private void initInfoWindowView(final CarsBean local) {
        final View mInfoWindowView = LayoutInflater.from(getActivity()).inflate(R.layout.map_nav_info_window, null);
        TextView mNavTV = (TextView) mInfoWindowView.findViewById(R.id.nav_tv);
        mNavTV.setVisibility(View.GONE);
        TextView mTitle = (TextView) mInfoWindowView.findViewById(R.id.title_tv);
        mTitle.setText(local.getPlateNo());
        if (mMapBinding.rbBaidu.isChecked()) {
            if (mCarLocationList != null && IsClusterManage) {
                mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(mInfoWindowView), new LatLng(local.getLat(), local.getLng()), 0 - Utils.dp2px(getActivity(), 20), new InfoWindow.OnInfoWindowClickListener() {
                    @Override
                    public void onInfoWindowClick() {
                        showSingleCarMode(local);
                    }
                });
            } else {
                mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(mInfoWindowView), new LatLng(local.getLat(), local.getLng()), 0 + Utils.dp2px(getActivity(), 20), new InfoWindow.OnInfoWindowClickListener() {
                    @Override
                    public void onInfoWindowClick() {
                        showSingleCarMode(local);
                    }
                });
            }
            mBaiduMap.showInfoWindow(mInfoWindow);//显示此InfoWindow
        } else {//定义 InfoWindow 窗口点击事件监听
            amap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {

                // 个性化Marker的InfoWindow 视图
                // 如果这个方法返回null，则将会使用默认的信息窗口风格，内容将会调用getInfoContents(Marker)方法获取
                @Override
                public View getInfoWindow(com.amap.api.maps.model.Marker marker) {

                    return mInfoWindowView;
                }

                // 这个方法只有在getInfoWindow(Marker)返回null 时才会被调用
                // 定制化的view 做这个信息窗口的内容，如果返回null 以默认的内容渲染
                @Override
                public View getInfoContents(com.amap.api.maps.model.Marker marker) {


                    return null;
                }
            });


            amap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
                // 当点击信息窗时
                @Override
                public void onInfoWindowClick(com.amap.api.maps.model.Marker maker) {
                    showSingleCarMode(local);
                }
            });
        }


    }

    @Override
    public void onClick(View v) {
        // Handles the three map tool buttons; each toggles its own mode, and modes that conflict
        // switch one another off.
        if (v == mMapBinding.tvRect) {
            RectFindCars();
        } else if (v == mMapBinding.tvTraffic) {
            updateTrafficStatus();
        } else if (v == mMapBinding.tvQuan) {

            // Panorama mode shows the centre marker and street-view panel; switching it on ends
            // rectangle mode.
            IsShowFull = !IsShowFull;
            if (IsShowFull) {
                if (mMapBinding.tvRect.isSelected()) {
                    onClick(mMapBinding.tvRect);
                }
                mMapBinding.tvQuan.setTextColor(getResources().getColor(R.color.black333333));
                mMapBinding.center.setVisibility(View.VISIBLE);
                mMapBinding.llPanorama.setVisibility(View.VISIBLE);
                Drawable mDrawable = getResources().getDrawable(R.mipmap.icon_quanjing3x);
                mMapBinding.tvQuan.setCompoundDrawablesWithIntrinsicBounds(null, mDrawable, null, null);//设置上图标，顺序是左上右下
            } else {

                mMapBinding.center.setVisibility(View.GONE);

                mMapBinding.llPanorama.setVisibility(View.GONE);
                mMapBinding.tvQuan.setTextColor(getResources().getColor(R.color.gray999999));
                Drawable mDrawable = getResources().getDrawable(R.mipmap.icon_quanjing_gray3x);
                mMapBinding.tvQuan.setCompoundDrawablesWithIntrinsicBounds(null, mDrawable, null, null);//设置上图标，顺序是左上右下
            }

        }
    }

    /**
     * 框选车辆
     */
    private void RectFindCars() {
        // Rectangle selection works on all cars, so single-car mode is left first and the map
        // redrawn with the tab chosen by company name. isBack is false so updateMapTab does not
        // re-enter this method.
        if (!IsAllMode) {
            if (mLocalInofBinding != null) {
                mLocalInofBinding.setInfoBean(new CarsBean());
            }
            mAdapter.setSelectId("");
            mLocalInofBinding.getRoot().setVisibility(View.GONE);
            HideInfoView();
            IsAllMode = true;
            if (MainTabActivity.companyName != null && MainTabActivity.companyName.contains("示例物流")) {
                updateMapTab(mMapBinding.header.homeRun, true, false);
            } else {
                updateMapTab(mMapBinding.header.llWhole, true, false);
            }
        }
        // While rectangle mode is on, map panning is disabled so a drag draws the rectangle, and
        // traffic and panorama are switched off.
        mMapBinding.tvRect.setSelected(!(mMapBinding.tvRect.isSelected()));
        if (mMapBinding.rbBaidu.isChecked()) {
            mUiSettings.setScrollGesturesEnabled(!mMapBinding.tvRect.isSelected());
            if (mMapBinding.tvRect.isSelected()) {
                if (mBaiduMap.isTrafficEnabled()) {
                    onClick(mMapBinding.tvTraffic);
                }

                if (IsShowFull) {
                    onClick(mMapBinding.tvQuan);
                }
                mMapBinding.tvRect.setTextColor(getResources().getColor(R.color.black333333));
                Drawable mDrawable = getResources().getDrawable(R.mipmap.icon_chache);
                mMapBinding.tvRect.setCompoundDrawablesWithIntrinsicBounds(null, mDrawable, null, null);//设置上图标，顺序是左上右下
            } else {
                mMapBinding.tvRect.setTextColor(getResources().getColor(R.color.gray999999));
                Drawable mDrawable = getResources().getDrawable(R.mipmap.icon_chache_gray);
                mMapBinding.tvRect.setCompoundDrawablesWithIntrinsicBounds(null, mDrawable, null, null);//设置上图标，顺序是左上右下
            }
        } else {
            uiSettings.setScrollGesturesEnabled(!mMapBinding.tvRect.isSelected());
            if (mMapBinding.tvRect.isSelected()) {
                if (amap.isTrafficEnabled()) {
                    onClick(mMapBinding.tvTraffic);
                }

                if (IsShowFull) {
                    onClick(mMapBinding.tvQuan);
                }
                mMapBinding.tvRect.setTextColor(getResources().getColor(R.color.black333333));
                Drawable mDrawable = getResources().getDrawable(R.mipmap.icon_chache);
                mMapBinding.tvRect.setCompoundDrawablesWithIntrinsicBounds(null, mDrawable, null, null);//设置上图标，顺序是左上右下
            } else {
                mMapBinding.tvRect.setTextColor(getResources().getColor(R.color.gray999999));
                Drawable mDrawable = getResources().getDrawable(R.mipmap.icon_chache_gray);
                mMapBinding.tvRect.setCompoundDrawablesWithIntrinsicBounds(null, mDrawable, null, null);//设置上图标，顺序是左上右下
            }
        }


    }
    /**
     * Toggles the traffic layer on the visible map; turning it on ends rectangle mode, just as
     * starting rectangle mode switches traffic off.
     */
    private void updateTrafficStatus() {
        if (mMapBinding.rbBaidu.isChecked()) {
            mBaiduMap.setTrafficEnabled(!mBaiduMap.isTrafficEnabled());
            if (mBaiduMap.isTrafficEnabled()) {
                if (mMapBinding.tvRect.isSelected()) {
                    onClick(mMapBinding.tvRect);
                }
                mMapBinding.tvTraffic.setTextColor(getResources().getColor(R.color.black333333));
                Drawable  mDrawable=getResources().getDrawable(R.mipmap.icon_lukuang);
                mMapBinding.tvTraffic.setCompoundDrawablesWithIntrinsicBounds( null,mDrawable,  null, null);//设置上图标，顺序是左上右下
            } else {

                Drawable  mDrawable=getResources().getDrawable(R.mipmap.icon_lukuang_gray);
                mMapBinding.tvTraffic.setCompoundDrawablesWithIntrinsicBounds( null,mDrawable,  null, null);//设置上图标，顺序是左上右下
                mMapBinding.tvTraffic.setTextColor(getResources().getColor(R.color.gray999999));
            }
        } else {
            amap.setTrafficEnabled(!amap.isTrafficEnabled());
            if (amap.isTrafficEnabled()) {
                if (mMapBinding.tvRect.isSelected()) {
                    onClick(mMapBinding.tvRect);
                }
                Drawable  mDrawable=getResources().getDrawable(R.mipmap.icon_lukuang);
                mMapBinding.tvTraffic.setCompoundDrawablesWithIntrinsicBounds( null,mDrawable,  null, null);//设置上图标，顺序是左上右下
                mMapBinding.tvTraffic.setTextColor(getResources().getColor(R.color.black333333));
            } else {
                Drawable  mDrawable=getResources().getDrawable(R.mipmap.icon_lukuang_gray);
                mMapBinding.tvTraffic.setCompoundDrawablesWithIntrinsicBounds( null,mDrawable,  null, null);//设置上图标，顺序是左上右下
                mMapBinding.tvTraffic.setTextColor(getResources().getColor(R.color.gray999999));
            }
        }
    }
}
