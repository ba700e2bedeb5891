/*
 * Loads one vehicle's GPS track for a chosen time range, draws it on a Baidu map, and replays the
 * trip by moving a car marker along it. A query fills two parallel lists: map points in latlngs
 * and track records in trackPoints, at the same index. updateTrack redraws every overlay from the
 * last fetched TrackData: the polyline, the start and end markers, the car marker and, when the
 * switch is on, the parking markers. During playback a background MoverThread advances startIndex
 * and posts marker, seek bar and label updates to the main thread. playStatus and startIndex are
 * shared by both threads, and their state changes are made inside synchronized blocks on the
 * activity.
 */
package com.milenix.its.shipper.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.SpatialRelationUtil;
import com.baidu.panosdk.plugin.indoor.util.ScreenUtils;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.milenix.its.shipper.R;
import com.milenix.its.shipper.adapter.SelectAdapter;
import com.milenix.its.shipper.bean.CarTrack;
import com.milenix.its.shipper.bean.CarValue;
import com.milenix.its.shipper.bean.EventRecord;
import com.milenix.its.shipper.bean.SelectTime;
import com.milenix.its.shipper.bean.Share;
import com.milenix.its.shipper.bean.TrackData;
import com.milenix.its.shipper.databinding.ActivityTrackBinding;
import com.milenix.its.shipper.enuma.ParkEnum;
import com.milenix.its.shipper.enuma.TrackPlayStatus;
import com.milenix.its.shipper.http.HttpMethods;
import com.milenix.its.shipper.utils.CommonUtil;
import com.milenix.its.shipper.utils.DateHelper;
import com.milenix.its.shipper.utils.Helper;
import com.milenix.its.shipper.utils.NetworkUtils;
import com.milenix.its.shipper.utils.SharePreferencesUtil;
import com.milenix.its.shipper.utils.ShareUtils;
import com.milenix.its.shipper.utils.Utils;
import com.milenix.its.shipper.widget.CommonPopupWindow;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The activity is its own click listener for the toolbar and the playback buttons, and its own
 * seek bar listener. onClick dispatches by comparing the clicked view against the binding's views.
 */
public class TrackMapActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private ProgressDialog mProgressDialog;
    /**
     * The drawn track. getAngle(int) reads its point list, so it must be set by drawPolyLine
     * before that method is called.
     */
    private Polyline mPolyline;
    private Polyline mPolyline2;
    /**
     * The car arrow marker. mBaiduMap.clear() removes it, so drawPolyLine adds a new one on every
     * redraw.
     */
    private Marker mMoveMarker;
    private BaiduMap mBaiduMap;
    private Handler mHandler;
    private MapView mBaiduMapView;
    private TextView mTitleTv;
    private TextView mRightTv;
    private ActivityTrackBinding binding;
    private static final String CAR_NO = "carNo";
    /**
     * Despite its name, this key carries the car id, as written by startToAddressMapActivity and
     * read back by initIntent.
     */
    private static final String COMP_ID = "compId";
    private String mCarNo;
    private String mCarId;
    /**
     * Map coordinates of the loaded track, index-aligned with trackPoints; MoverThread reads it
     * while the main thread rebuilds it.
     */
    List<LatLng> latlngs = new ArrayList<>();
    /**
     * Scratch list reused by UpdateCenterNoZoom for the four corners of the visible map.
     */
    List<LatLng> boundList = new ArrayList<>();
    // volatile: the mover thread polls these in a loop
    volatile TrackPlayStatus playStatus = TrackPlayStatus.Init;
    /**
     * Parking record whose info window is open; AddParkMarker reopens its window after a redraw,
     * and hideInforWindowView clears it.
     */
    private EventRecord infoRecord;
    private IWXAPI api;


    /**
     * Index of the current point in latlngs and trackPoints; written by MoverThread, the seek bar
     * and the buttons.
     */
    volatile int startIndex = 0;
    /**
     * True from a fresh fetch until its first draw; it makes updateTrack fit the camera to the
     * whole track, and onClick uses it to tell "not loaded yet" from "no data".
     */
    boolean IsReload = true;
    /**
     * Set once in onDestroy to end the MoverThread loop.
     */
    private volatile boolean IsExit = false;
    private Set<String> mSelectCarLocationSet = new HashSet<>();
    /**
     * Created on the first play and kept for the activity's life; updatePlay never starts a second
     * one.
     */
    MoverThread thread;
    //播放时间间隔（毫秒）
    private static int TIME_INTERVAL = 8;
    // 第一个点移动到第二个点的距离（即需要移动的距离）
    private static double DISTANCE = 0.00002;
    private InfoWindow mInfoWindow;//marker的信息框
    private CommonPopupWindow window;// 弹出窗口显示停车时长
    private SelectAdapter adapter;
    private CommonPopupWindow.LayoutGravity layoutGravity;
    private ListView listView;
    /**
     * Minimum parking duration in seconds for a parking marker to be drawn; read from preferences
     * at startup and saved in onDestroy.
     */
    int minTimeSpan = 0;
    /**
     * True while seek bar changes come from code (playback or reset), false while the user drags;
     * onProgressChanged moves the marker only when it is false.
     */
    private boolean isAutoSeek = true;//是否是自动滑动的标识
    /**
     * Mirrors whether the parking-duration popup was opened by the spinner, so the next spinner
     * click closes it instead.
     */
    private boolean IsshowParkDialog = false;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the intent must be read before initToolbar shows the plate number,
        // mHandler and selectTime must exist before SelectToday runs the first query, and
        // mBaiduMap before initListener attaches the map listeners.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_track);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        api.registerApp("YOUR_WX_APP_ID");
        initIntent();
        initToolbar();
        mBaiduMapView = (MapView) findViewById(R.id.mapView);
        mBaiduMap = mBaiduMapView.getMap();
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                // Places the zoom controls 5dp from the left edge at 65% of the screen height,
                // once the map has finished loading.
                mBaiduMapView.setZoomControlsPosition(new Point(ScreenUtils.dip2px(5, TrackMapActivity.this), ScreenUtils.percentHeight(0.65f, TrackMapActivity.this)));
            }
        });
        mHandler = new Handler(Looper.getMainLooper());
        // Selects the normal speed by default, which sets TIME_INTERVAL to 300 ms per segment.
        changePlaySpeed(binding.tvNomal);
        selectTime = new SelectTime();
        SelectToday();
        initListener();
        initPopupWindow();
    }


    private void initPopupWindow() {
        minTimeSpan = SharePreferencesUtil.GetShowParkTime(this);
        window = new CommonPopupWindow(TrackMapActivity.this, R.layout.layout_select_parktime, Utils.dp2px(TrackMapActivity.this, 138), ViewGroup.LayoutParams.WRAP_CONTENT) {
            @Override
            protected void initView() {
                // Builds the label for the saved threshold in whole minutes, e.g. 300 seconds
                // gives "停车时长≥5分钟". It has to match an entry of R.array.TimeSpan exactly, because
                // indexOf returns -1 otherwise and get(-1) throws.
                String selectString = "停车时长≥" + (minTimeSpan / 60) + "分钟";
                View view = getContentView();
                listView = (ListView) view.findViewById(R.id.list);
                adapter = new SelectAdapter();
                String[] TimeSpans = getResources().getStringArray(R.array.TimeSpan);
                List<String> listData = Arrays.asList(TimeSpans);
                int index = listData.indexOf(selectString);
                binding.spinner.setText(listData.get(index));
                adapter.setData(listData);
                listView.setAdapter(adapter);
                adapter.setSelect(index);
            }

            @Override
            protected void initEvent() {
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long Id) {
                        // Row position maps to a ParkEnum duration in seconds; a position outside
                        // 0 to 4 leaves minTimeSpan unchanged.
                        switch (position) {
                            case 0:
                                minTimeSpan = ParkEnum.Zero.getSecond();
                                break;
                            case 1:
                                minTimeSpan = ParkEnum.OneMinute.getSecond();
                                break;
                            case 2:
                                minTimeSpan = ParkEnum.TwoMinute.getSecond();
                                break;
                            case 3:
                                minTimeSpan = ParkEnum.FiveMinute.getSecond();
                                break;
                            case 4:
                                minTimeSpan = ParkEnum.TwentyMinute.getSecond();
                                break;
                        }
                        // The open info window is closed when its record now falls below the
                        // threshold, since the redraw will not draw that marker.
                        if (infoRecord != null && infoRecord.getTimeSpan() < minTimeSpan) {
                            hideInforWindowView();
                        }
                        IsshowParkDialog = false;
                        mInstance.dismiss();
                        adapter.setSelect(position);
                        binding.spinner.setText(adapter.getItem(position));
                        // Redraws after a short delay so the parking markers are filtered with the
                        // new threshold; playback is paused and resumed around it.
                        delayUpdateTrack();
                    }
                });
            }
        };
        // Restores the down-arrow icon whenever the popup closes, including when it is dismissed
        // by a touch outside it.
        window.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                binding.spinner.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_slide_down), null);
            }
        });
        layoutGravity = new CommonPopupWindow.LayoutGravity(384);
        binding.spinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IsshowParkDialog) {
                    IsshowParkDialog = false;
                    window.getmInstance().dismiss();
                } else {
                    IsshowParkDialog = true;
                    window.showBashOfAnchor(binding.spinner, layoutGravity, 0, 0);
                    binding.spinner.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_slide_down_on), null);
                }
            }
        });
    }


    /**
     * Entry point for opening the track screen. The car id goes under COMP_ID and the plate under
     * CAR_NO, which is the pairing initIntent reads.
     */
    public static void startToAddressMapActivity(Context context, String carNo, String carId) {
        Bundle extras = new Bundle();
        extras.putString(COMP_ID, carId);
        extras.putString(CAR_NO, carNo);
        Intent intent = new Intent(context, TrackMapActivity.class);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    /**
     * Without an intent both fields stay null; the toolbar title and the track request then
     * receive null.
     */
    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mCarNo = intent.getStringExtra(CAR_NO);
            mCarId = intent.getStringExtra(COMP_ID);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow closes the screen; other items fall through to the default
        // handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * The toolbar's own title is blanked so only the custom title view shows the plate; the
     * right-hand text becomes the share button, routed through onClick as mRightTv.
     */
    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        mTitleTv = findViewById(R.id.toolbar_title);
        mRightTv = findViewById(R.id.toolbar_right);
        if (mTitleTv != null) {
            mTitleTv.setText(mCarNo);
        }
        if (mRightTv != null) {
            mRightTv.setVisibility(View.VISIBLE);
            mRightTv.setText("分享轨迹");
            mRightTv.setOnClickListener(this);
        }
        setSupportActionBar(toolbar);
    }

    /**
     * Centers on the point at zoom level 16; a null point is ignored.
     */
    private void goToMapCenter(LatLng point) {
        if (point != null) {
            MapStatusUpdate status = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(point).zoom(16).build());
            mBaiduMap.animateMapStatus(status);
        }
    }

    /**
     * Pans to the point while keeping the user's current zoom.
     */
    private void goToMapCenterNoZoom(LatLng point) {
        if (point != null) {
            MapStatusUpdate status = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(point).build());
            mBaiduMap.animateMapStatus(status);
        }
    }

    /**
     * Pans only when the point lies outside the visible map, so during playback the view moves
     * only once the car leaves the screen. The corners are added in the order northeast,
     * northwest, southwest, southeast, which traces the rectangle as a polygon for
     * isPolygonContainsPoint. Nothing happens while the map has no status or bounds.
     */
    private void UpdateCenterNoZoom(LatLng latLng) {
        if (latLng != null) {
            boundList.clear();
            MapStatus mapStatus = mBaiduMap.getMapStatus();
            if (mapStatus != null && mapStatus.bound != null) {
                boundList.add(mapStatus.bound.northeast);
                boundList.add(new LatLng(mapStatus.bound.northeast.latitude, mapStatus.bound.southwest.longitude));
                boundList.add(mapStatus.bound.southwest);
                boundList.add(new LatLng(mapStatus.bound.southwest.latitude, mapStatus.bound.northeast.longitude));
                boolean containsPoint = SpatialRelationUtil.isPolygonContainsPoint(boundList, latLng);
                if (containsPoint) {
                    System.out.println(latLng.toString());
                } else {
                    //再中心点移动
                    goToMapCenterNoZoom(latLng);
                }
            }
        }
    }

    private void initLoadingProgress() {
        // A new dialog is created on each request; a touch outside it closes only the dialog, and
        // the request keeps running.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("加载中");
        mProgressDialog.setCanceledOnTouchOutside(true);
        mProgressDialog.show();
    }

    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * 获取车辆轨迹
     */
    private void getCarTrack() {
        // Nothing happens and no message is shown when offline. The range sent is whatever
        // selectTime holds at this moment.
        if (NetworkUtils.isConnected(this)) {
            initLoadingProgress();
            HttpMethods.getInstance().getTrack_info(mtrackobserver, mCarId, selectTime.startTime, selectTime.endTime);
        }
    }

    private Disposable mTrackDisposable;
    /**
     * Receives the track request. onNext resets playback to the first point and marks the draw as
     * a reload, so updateTrack fits the camera to the new track.
     */
    private Observer<TrackData> mtrackobserver = new Observer<TrackData>() {

        @Override
        public void onSubscribe(Disposable d) {
            // Kept so onDestroy can dispose a request that is still running.
            mTrackDisposable = d;
        }

        @Override
        public void onNext(TrackData trackData) {
            if (trackData != null) {
                IsReload = true;
                mtrackData = trackData;
                // Set while isAutoSeek is true, so onProgressChanged only hides the info window
                // and does not move the marker.
                binding.monitorTrajSeekBar.setProgress(0);
                startIndex = 0;
                updateTrack(trackData);
            }
        }

        @Override
        public void onError(Throwable e) {
            // Either onError or onComplete closes the loading dialog.
            hideProgressDialog();
            Helper.showMsg(TrackMapActivity.this, "轨迹数据加载失败，请稍后重试");
        }

        @Override
        public void onComplete() {
            hideProgressDialog();
        }
    };
    /**
     * Track records, index-aligned with latlngs; updateMileage and MoverThread read speed, mileage
     * and temperatures from them.
     */
    private List<CarTrack> trackPoints = new ArrayList<>();
    /**
     * Last fetched result, reused for redraws when the parking switch or threshold changes without
     * a new request.
     */
    private TrackData mtrackData;
    private EventRecord eventRecord;

    /**
     * 更新轨迹路线
     */
    private void updateTrack(TrackData data) {
        // Clears every overlay and both point lists, then rebuilds them from data, so markers from
        // an earlier draw never remain.
        latlngs.clear();
        List<CarTrack> mCarTracks = data.getTrackPoints();
        mBaiduMap.clear();
        trackPoints.clear();
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        if (mCarTracks != null && mCarTracks.size() > 0) {
            for (CarTrack carTrack : mCarTracks) {
                LatLng latLng = new LatLng(carTrack.getLat(), carTrack.getLng());
                trackPoints.add(carTrack);
                latlngs.add(latLng);
                builder.include(latLng);
            }
            drawPolyLine();
            if (binding.switch1.isChecked()) {
                // Parking markers are drawn only while the switch is on.
                AddParkMarker(mtrackData.getEventRecords());
            }
            MapStatus.Builder builder1 = new MapStatus.Builder();
            LatLng latLng = playStatus == TrackPlayStatus.END ? latlngs.get(latlngs.size() - 1) : latlngs.get(startIndex);
            builder1.target(latLng);
            // The camera fits all points only on the first draw after a fetch; redraws from the
            // switch or threshold keep the user's view.
            if (IsReload) {
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
            }
            IsReload = false;
            updateMileage();
            // The maximum is the last index, so progress maps directly onto trackPoints; e.g. 120
            // points give a range of 0 to 119.
            binding.monitorTrajSeekBar.setMax(trackPoints.size() - 1);
            binding.monitorTrajSeekBar.setProgress(startIndex);
        } else {
            // An empty or missing point list clears IsReload too, so pressing play then reports no
            // data instead of "still loading".
            IsReload = false;
            Helper.showMsg(TrackMapActivity.this, "该时间段无轨迹数据");
            initMileage();
        }
    }

    /**
     * Placeholder values shown when the selected range has no track.
     */
    private void initMileage() {
        binding.tvMileage.setText("0.0/0.0公里");
        binding.tvCarSpeed.setText("速度:0.0km/h");
        binding.tvCarDate.setText("0000-00-00 00:00:00");
        binding.tvCarTemp.setText("-/-/-/-");
        binding.llTemp.setVisibility(View.GONE);
    }

    /**
     * The label reads "current/total" kilometres, both measured from the first point's mileage.
     * For example, mileages 1000.0 at the first point, 1012.5 at startIndex and 1030.0 at the last
     * give 12.5 and 30.0.
     */
    private void updateMileage() {
        binding.tvMileage.setText(CalculateMileage(startIndex, "") + "/" + CalculateMileage(trackPoints.size() - 1, "公里"));
        if (trackPoints != null && startIndex < trackPoints.size() && trackPoints.size() > 0) {
            CarTrack CurrentTrack = trackPoints.get(startIndex);
            // At the first point with playback not running, speed and temperature are shown as
            // empty, because the car has not been replayed yet.
            if (startIndex == 0 && playStatus != TrackPlayStatus.PLAY) {
                binding.tvCarSpeed.setText("速度:0.0km/h");
                binding.tvCarTemp.setText("-/-/-/-");
                binding.llTemp.setVisibility(View.GONE);
            } else {
                binding.tvCarSpeed.setText("速度:" + CurrentTrack.getSpeed() + "km/h");
                List<CarValue> tempVals = CurrentTrack.getTempVals();
                String sb = "";
                if (tempVals != null && tempVals.size() > 0) {
                    //获取温度字符串
                    for (int i = 0; i < tempVals.size(); i++) {
                        CarValue temp = tempVals.get(i);
                        temp.setStartIndex(sb.length());
                        sb += temp.getValue();
                        temp.setEndIndex(sb.length());
                        if (i != tempVals.size() - 1) {
                            sb += "/";
                        }
                    }
                }
                // Reset to the placeholder first; it is replaced only when temperature values
                // exist.
                binding.tvCarTemp.setText("-/-/-/-");
                binding.llTemp.setVisibility(View.GONE);
                SpannableString spannableString = new SpannableString(sb);
                if (tempVals != null && tempVals.size() > 0) {
                    //给超出预警值的字符设置颜色
                    for (int i = 0; i < tempVals.size(); i++) {
                        CarValue temp = tempVals.get(i);
                        // Any status other than "normal" colours that value's range with the
                        // warning colour.
                        if (!"normal".equals(temp.getStatus())) {
                            ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xFFFF474C);
                            spannableString.setSpan(colorSpan, temp.getStartIndex(), temp.getEndIndex(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                    }
                    binding.tvCarTemp.setText(spannableString);
                    binding.llTemp.setVisibility(View.VISIBLE);
                }
            }
            binding.tvCarDate.setText(CurrentTrack.getGpsTime());
        } else {
            binding.tvCarSpeed.setText("速度:0.0km/h");
            binding.tvCarTemp.setText("-/-/-/-");
            binding.llTemp.setVisibility(View.GONE);
        }
    }

    /**
     * Takes the absolute mileage difference from the first point, so the result is not negative
     * even if the later reading is lower. An index past the end gives 0.0. The number is formatted
     * by CommonUtil.number with the pattern "0.0", and the unit is appended.
     */
    private String CalculateMileage(int index, String units) {
        if (trackPoints != null && trackPoints.size() > 0) {
            double mileage = index < trackPoints.size() ? Math.abs(trackPoints.get(index).getMileage() - trackPoints.get(0).getMileage()) : 0.0;
            String centString = units;
            String s = "" + mileage;
            String decical = "0.0";
            String resutl = CommonUtil.number(s, decical);
            return resutl + centString;
        } else {
            return "0.0" + units;
        }
    }


    /**
     * updateTrack calls this only with at least one point, so polylines.get(0) always has an
     * element.
     */
    private void drawPolyLine() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        List<LatLng> polylines = new ArrayList<>();
        for (int i = 0; i < latlngs.size(); i++) {
            LatLng latLng = latlngs.get(i);
            polylines.add(latLng);
            if (IsReload) {
                builder.include(latLng);
            }
        }
        // A polyline needs two or more points; with exactly one point only the car marker is
        // drawn.
        if (polylines != null && polylines.size() > 1) {
            PolylineOptions mOptions = new PolylineOptions().points(polylines).width(ScreenUtils.dip2px(4, this)).color(0xFF1FCD5D);
            mPolyline = (Polyline) mBaiduMap.addOverlay(mOptions);
            //添加起始点
            MarkerOptions startMarker = new MarkerOptions().flat(true)
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_location_start))
                    .position(polylines.get(0))
                    .rotate(0);
            MarkerOptions endMarker = new MarkerOptions().flat(true)
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_location_over))
                    .position(polylines.get(polylines.size() - 1))
                    .rotate(0);

            mBaiduMap.addOverlay(startMarker);
            mBaiduMap.addOverlay(endMarker);
            //添加运动的车辆
            MarkerOptions options = new MarkerOptions().flat(true)
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.car_arrow))
                    .position(polylines.get(startIndex))
                    .rotate(startIndex < latlngs.size() - 1 ? (float) getAngle(startIndex) : 0);
            mMoveMarker = (Marker) mBaiduMap.addOverlay(options);
            // After playback ended the car stays at the last point, while startIndex has already
            // been reset to 0 by EndPlay.
            LatLng moveNodeLat = playStatus == TrackPlayStatus.END ? polylines.get(polylines.size() - 1) : polylines.get(startIndex);
            mMoveMarker.setPosition(moveNodeLat);
        } else {
            MarkerOptions options = new MarkerOptions().flat(true)
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.car_arrow))
                    .position(polylines.get(0))
                    .rotate(0);
            mMoveMarker = (Marker) mBaiduMap.addOverlay(options);
            LatLng moveNodeLat = playStatus == TrackPlayStatus.END ? polylines.get(polylines.size() - 1) : polylines.get(startIndex);
            mMoveMarker.setPosition(moveNodeLat);
        }
    }

    /**
     * Draws a labelled marker for each parking record whose non-negative duration reaches
     * minTimeSpan.
     */
    private void AddParkMarker(List<EventRecord> records) {
        if (records == null || records.size() == 0)
            return;
        for (EventRecord record : records) {
            if (record.getTimeSpan() >= minTimeSpan && record.isParking() && record.getTimeSpan() >= 0) {
                LatLng ll = new LatLng(record.getLat(), record.getLng());
                View convertView = View.inflate(TrackMapActivity.this, R.layout.layout_park_marker, null);
                TextView tv = convertView.findViewById(R.id.tv_carNo);
                // The label layout is rendered to a bitmap, so the text is fixed at drawing time.
                tv.setText("P:" + record.getTimeSpanStr());
                BitmapDescriptor icon_marker_car = BitmapDescriptorFactory.fromView(convertView);
                Bundle bundle = new Bundle();
                // showMarkerIno reads the record back from the marker under this key; markers
                // without it are ignored there.
                bundle.putSerializable("eventRecord", record);
                // The open window is reopened only when it belongs to this record (compared by
                // reference), and not during a pause that will resume playback.
                if (!IsPrePlay) {
                    if (record == infoRecord) {
                        initInfoWindowView(record);
                    }
                }
                OverlayOptions options = new MarkerOptions()
                        .position(ll)
                        .icon(icon_marker_car)
                        .extraInfo(bundle)
                        .zIndex(6)
                        .title(record.getTimeSpanStr());
                mBaiduMap.addOverlay(options);
            }
        }
    }

    /**
     * Rotation along the segment from startIndex to the next polyline point; callers check that a
     * next point exists before calling.
     */
    private double getAngle(int startIndex) {
        if ((startIndex + 1) >= mPolyline.getPoints().size()) {
            throw new RuntimeException("index out of bonds");
        }
        LatLng startPoint = mPolyline.getPoints().get(startIndex);
        LatLng endPoint = mPolyline.getPoints().get(startIndex + 1);
        return getAngle(startPoint, endPoint);
    }

    /**
     * 根据点获取图标转的角度
     */
    private double getAngle(LatLng startPoint, LatLng endPoint) {
        double slope = getSlope(startPoint, endPoint);
        if (slope == Double.MAX_VALUE) {
            if (endPoint.latitude > startPoint.latitude) {
                return 0;
            } else {
                return 180;
            }
        }
        float deltAngle = 0;
        if ((endPoint.latitude - startPoint.latitude) * slope < 0) {
            deltAngle = 180;
        }
        double radio = Math.atan(slope);
        double angle = 180 * (radio / Math.PI) + deltAngle - 90;
        return angle;
    }

    /**
     * 根据点和斜率算出截距
     */
    private double getInterception(double slope, LatLng point) {
        double interception = point.latitude - slope * point.longitude;
        return interception;
    }

    /**
     * 算出斜率
     */
    private double getSlope(LatLng startPoint, LatLng endPoint) {
        if (endPoint.longitude == startPoint.longitude) {
            return Double.MAX_VALUE;
        }
        double slope = ((endPoint.latitude - startPoint.latitude) / (endPoint.longitude
                - startPoint.longitude));
        return slope;
    }

    /**
     * 计算每次位置移动的距离
     */
    private double getXMoveDistance(double slope) {
        if (slope == Double.MAX_VALUE) {
            return DISTANCE;
        }
        return Math.abs((DISTANCE * slope) / Math.sqrt(1 + slope * slope));
    }

    /**
     * Current query range as "yyyy-MM-dd HH:mm:ss" strings, shared with the layout through
     * setVariable.
     */
    SelectTime selectTime;
    /**
     * Records that playback was running before a seek drag, switch toggle or threshold change
     * paused it, so it is resumed afterwards.
     */
    private boolean IsPrePlay;

    @Override
    public void onClick(View v) {
        if (v == binding.play) {
            // Playback needs more than two points. IsReload is still true until a fetched track
            // has been drawn, which separates "still loading" from "no data in range".
            if (latlngs == null || latlngs.size() <= 2) {
                if (IsReload) {
                    Helper.showMsg(TrackMapActivity.this, "请加载完数据再试！");
                } else {
                    Helper.showMsg(TrackMapActivity.this, "该时间段无轨迹数据！");
                }
            } else {
                hideInforWindowView();
                updatePlay();
            }
        } else if (v == binding.tvNomal || v == binding.tvPlay10x || v == binding.tvPlay5x
                || v == binding.tvPlay3x || v == binding.tvSlow || v == binding.tvFast || v == binding.tvFastest) {
            changePlaySpeed((TextView) v);
        } else if (v == binding.tvYesterday) {
            // updatePlay advances the play state once, then SelectYesterDay resets it to Init and
            // runs a new query.
            updatePlay();
            SelectYesterDay();
            hideInforWindowView();
        } else if (v == binding.tvToday) {
            updatePlay();
            SelectToday();
            hideInforWindowView();
        } else if (v == binding.tvMore) {
            SelectMore();
        } else if (v == binding.tvStartTime) {
            ShowSelectStartTimeDialog(true);
        } else if (v == binding.tvEndTime) {
            ShowSelectStartTimeDialog(false);
        } else if (v == binding.tvQuery) {
            // The end time is passed first and the start time second, so a positive difference is
            // reported as a start after the end. Ranges of 7 days or more in either direction are
            // refused.
            String startDate = selectTime.endTime;
            String endDate = selectTime.startTime;
            double differentDays = DateHelper.differentDaysByMillisecond(DateHelper.stringToDate(startDate, "yyyy-MM-dd HH:mm:ss"), DateHelper.stringToDate(endDate, "yyyy-MM-dd HH:mm:ss"));
            if (Math.abs(differentDays) >= 7) {
                Helper.showMsg(TrackMapActivity.this, "最多只能查询7天轨迹数据");
                return;
            }
            if (differentDays > 0) {
                Helper.showMsg(TrackMapActivity.this, "开始时间不能晚于结束时间");
                return;
            }
            // The reset happens under the lock so MoverThread, which checks playStatus under the
            // same lock, does not advance the old index after the new query starts.
            synchronized (this) {
                playStatus = TrackPlayStatus.Init;
                startIndex = 0;
            }
            binding.play.setImageResource(R.mipmap.icon_play_begin);
            hideInforWindowView();
            getCarTrack();
        } else if (v == mRightTv) {
            doShare();
        } else if (v == binding.playEnd) {
            if (playStatus == TrackPlayStatus.PLAY) {
                EndPlay();
            }
            binding.monitorTrajSeekBar.setProgress(0);
            startIndex = 0;
            if (latlngs.size() > 0) {
                LatLng latLng = latlngs.get(0);
                mMoveMarker.setPosition(latLng);
                goToMapCenterNoZoom(latLng);
            }
        } else if (v == binding.tvPlaySpeed) {
            if (binding.llSpeed.getVisibility() == View.VISIBLE) {
                binding.llSpeed.setVisibility(View.GONE);
            } else {
                binding.llSpeed.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds the share link from the car id, plate and the range shortened to minutes, each passed
     * through Uri.encode, and sends it as a web page share through the WeChat API created in
     * onCreate.
     */
    private void doShare() {
        Date startDate = DateHelper.strToDateLong(selectTime.startTime);
        Date endDate = DateHelper.strToDateLong(selectTime.endTime);
        String startString = DateHelper.dateToStrLong(startDate, "yyyy-MM-dd HH:mm");
        String endString = DateHelper.dateToStrLong(endDate, "yyyy-MM-dd HH:mm");
        String url = "http://share.example/unauth/carTrack?carId=" + Uri.encode(mCarId) + "&plateNo=" + Uri.encode(mCarNo) + "&begin=" + Uri.encode(startString) + "&end=" + Uri.encode(endString) + "&from=singlemessage";
        Share share = new Share();
        share.setTitle("轨迹回放-道路运输车辆安全防控系统");
        share.setDes(mCarNo + "车辆轨迹,开始时间：" + startString + ",结束时间：" + endString);
        share.setUrl(url);
        ShareUtils.DoWxWebPageShare(TrackMapActivity.this, share, api);
    }

    TimePickerView pvTime;

    /**
     * The picker opens on the currently chosen start or end time and allows values from a fixed
     * earliest day up to the current time. A selection only updates selectTime and the bound text;
     * no query runs until the query button is pressed.
     */
    private void ShowSelectStartTimeDialog(boolean IsStartTime) {
        Calendar defaultDate = Calendar.getInstance();
        if (IsStartTime)
            defaultDate.setTime(DateHelper.stringToDate(selectTime.startTime, "yyyy-MM-dd HH:mm:ss"));
        else
            defaultDate.setTime(DateHelper.stringToDate(selectTime.endTime, "yyyy-MM-dd HH:mm:ss"));
        //设置开始的时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(2018, 0, 1);
        //设置结束的时间
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(DateHelper.stringToDate(DateHelper.getCurrentTime(), "yyyy-MM-dd HH:mm:ss"));

        pvTime = new TimePickerBuilder(TrackMapActivity.this, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                if (IsStartTime)
                    selectTime.startTime = DateHelper.dateToStrLong(date);
                else
                    selectTime.endTime = DateHelper.dateToStrLong(date);
                binding.setVariable(23, selectTime);
            }
        }).setType(new boolean[]{true, true, true, true, true, true}).setCancelText("取消")
                .setSubmitText("确定").setTitleSize(20).setTitleText(IsStartTime ? "请选择起始时间" : "请选择结束时间")
                .setOutSideCancelable(false).isCyclic(false).setTitleColor(Color.BLACK)
                .setDate(defaultDate).setRangDate(startDate, endDate)
                .isCenterLabel(false)
                .isDialog(true)
                .build();

        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            // Stretches the picker across the full width and anchors it to the bottom of the
            // dialog window.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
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

    /**
     * Range from the start of today to now, followed by an immediate query through onClick, which
     * also resets startIndex and the play state.
     */
    private void SelectToday() {
        binding.llDate.setVisibility(View.GONE);
        binding.llParkTime.setVisibility(View.GONE);
        binding.imgMore.setVisibility(View.INVISIBLE);
        binding.imgButtomRight.setVisibility(View.INVISIBLE);
        binding.imgButtomleft.setVisibility(View.VISIBLE);
        binding.tvToday.setTypeface(Typeface.DEFAULT_BOLD);
        binding.tvYesterday.setTypeface(Typeface.DEFAULT);
        binding.tvMore.setTypeface(Typeface.DEFAULT);
        selectTime.startTime = DateHelper.getTodayBeginTime();
        selectTime.endTime = DateHelper.getCurrentTime();
        binding.setVariable(23, selectTime);
        playStatus = TrackPlayStatus.Init;
        binding.play.setImageResource(R.mipmap.icon_play_begin);
        onClick(binding.tvQuery);
    }


    /**
     * Range covering all of yesterday, followed by an immediate query.
     */
    private void SelectYesterDay() {
        binding.imgButtomRight.setVisibility(View.VISIBLE);
        binding.imgButtomleft.setVisibility(View.INVISIBLE);
        binding.imgMore.setVisibility(View.INVISIBLE);
        binding.tvYesterday.setTypeface(Typeface.DEFAULT_BOLD);
        binding.tvToday.setTypeface(Typeface.DEFAULT);
        binding.tvMore.setTypeface(Typeface.DEFAULT);
        binding.llDate.setVisibility(View.GONE);
        binding.llParkTime.setVisibility(View.GONE);
        selectTime.startTime = DateHelper.getYestodayBeginTime();
        selectTime.endTime = DateHelper.getYestodayEndTime();
        startIndex = 0;
        binding.setVariable(23, selectTime);
        playStatus = TrackPlayStatus.Init;
        binding.play.setImageResource(R.mipmap.icon_play_begin);
        onClick(binding.tvQuery);
    }

    /**
     * Only toggles the custom date and parking-duration rows; no query runs here.
     */
    private void SelectMore() {
        binding.imgButtomRight.setVisibility(View.INVISIBLE);
        binding.imgButtomleft.setVisibility(View.INVISIBLE);
        binding.imgMore.setVisibility(View.VISIBLE);
        binding.tvMore.setTypeface(Typeface.DEFAULT_BOLD);
        binding.tvToday.setTypeface(Typeface.DEFAULT);
        binding.tvYesterday.setTypeface(Typeface.DEFAULT);
        if (binding.llDate.getVisibility() == View.VISIBLE) {
            binding.llDate.setVisibility(View.GONE);
            binding.llParkTime.setVisibility(View.GONE);
        } else {
            binding.llDate.setVisibility(View.VISIBLE);
            binding.llParkTime.setVisibility(View.VISIBLE);
        }
        IsshowParkDialog = false;
        binding.setVariable(23, selectTime);
    }

    /**
     * Play button state machine. Init starts MoverThread once and plays; PLAY pauses; PAUSE and
     * END resume. After END, startIndex is 0 (set by EndPlay), so playback restarts from the first
     * point.
     */
    private void updatePlay() {
        switch (playStatus) {
            case Init:
                if (thread == null) {
                    thread = new MoverThread();
                    thread.start();
                }
                playStatus = TrackPlayStatus.PLAY;
                binding.play.setImageResource(R.mipmap.icon_play_stop);
                break;
            case PLAY:
                playStatus = TrackPlayStatus.PAUSE;
                binding.play.setImageResource(R.mipmap.icon_play_begin);
                break;
            case PAUSE:
                playStatus = TrackPlayStatus.PLAY;
                binding.play.setImageResource(R.mipmap.icon_play_stop);
                break;
            case END:
                playStatus = TrackPlayStatus.PLAY;
                binding.play.setImageResource(R.mipmap.icon_play_stop);
                break;
        }
    }

    /**
     * Highlights the chosen speed and sets the sleep between segments; relative to normal's 300
     * ms, 30 ms is 10 times faster, 60 ms 5 times and 100 ms 3 times.
     */
    private void changePlaySpeed(TextView textView) {
        binding.tvPlay10x.setSelected(textView == binding.tvPlay10x);
        binding.tvPlay5x.setSelected(textView == binding.tvPlay5x);
        binding.tvPlay3x.setSelected(textView == binding.tvPlay3x);
        binding.tvFastest.setSelected(textView == binding.tvFastest);
        binding.tvFast.setSelected(textView == binding.tvFast);
        binding.tvNomal.setSelected(textView == binding.tvNomal);
        binding.tvSlow.setSelected(textView == binding.tvSlow);
        if (textView == binding.tvPlay10x) {
            TIME_INTERVAL = 30;
        } else if (textView == binding.tvPlay5x) {
            TIME_INTERVAL = 60;
        } else if (textView == binding.tvPlay3x) {
            TIME_INTERVAL = 100;
        } else if (textView == binding.tvFastest) {
            TIME_INTERVAL = 150;
        } else if (textView == binding.tvFast) {
            TIME_INTERVAL = 200;
        } else if (textView == binding.tvNomal) {
            TIME_INTERVAL = 300;
        } else if (textView == binding.tvSlow) {
            TIME_INTERVAL = 600;
        } else {
            DISTANCE = 0.00001;
        }
        binding.llSpeed.setVisibility(View.GONE);
        binding.tvPlaySpeed.setText(textView.getText().toString());
    }

    /**
     * Loops until IsExit is set. While playing, it shows the segment from startIndex to the next
     * point, sleeps TIME_INTERVAL, then advances the index under the lock. For example, with four
     * points at speeds 30, 0, 40 and 20: point 0 is shown, then after the sleep the index goes to
     * 1; point 1 is skipped at once; point 2 is shown, then the index reaches 3, the last index,
     * and playback ends.
     */
    class MoverThread extends Thread {
        @Override
        public void run() {
            while (!IsExit) {
                if (playStatus == TrackPlayStatus.PLAY) {
                    if (startIndex < latlngs.size() - 1) {
                        final LatLng startPoint = latlngs.get(startIndex);
                        final LatLng endPoint = latlngs.get(startIndex + 1);
                        CarTrack startTrack = trackPoints.get(startIndex);
                        // 停止的点直接跳过
                        if (startTrack.getSpeed() == 0) {
                            synchronized (TrackMapActivity.this) {
                                if (playStatus == TrackPlayStatus.PLAY) {
                                    startIndex++;
                                }
                            }
                            continue;
                        }
                        // The posted update re-checks PLAY, because a pause can happen between
                        // posting and running. The seek bar reads startIndex when the update runs,
                        // not when it was posted.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mBaiduMapView != null && playStatus == TrackPlayStatus.PLAY) {
                                    //更新mMovePoint为新位置
                                    mMoveMarker.setRotate((float) getAngle(startPoint, endPoint));
                                    mMoveMarker.setPosition(startPoint);
                                    UpdateCenterNoZoom(startPoint);
                                    if (isAutoSeek) {
                                        binding.monitorTrajSeekBar.setProgress(startIndex);
                                    }
                                    updateMileage();
                                }
                            }
                        });
                        try {
                            Thread.sleep(TIME_INTERVAL);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        synchronized (TrackMapActivity.this) {
                            // Paused, ended or reset (a new query, the end button) meanwhile: the index is no longer ours.
                            if (playStatus != TrackPlayStatus.PLAY) {
                                continue;
                            }
                            startIndex++;
                            //结束
                            if (startIndex == latlngs.size() - 1) {
                                // END before the post, so the else branch below does not post EndPlay again.
                                playStatus = TrackPlayStatus.END;
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        EndPlay();
                                    }
                                });
                            }
                        }
                    } else {
                        //结束
                        // At the last point by skipping stopped points, or play started there. END
                        // here, or the loop posts EndPlay again until the main thread has run one.
                        synchronized (TrackMapActivity.this) {
                            if (playStatus != TrackPlayStatus.PLAY) {
                                continue;
                            }
                            playStatus = TrackPlayStatus.END;
                        }
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                EndPlay();
                            }
                        });
                    }
                }
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        hideInforWindowView();
        if (isAutoSeek) {
            return;
        }

        if (trackPoints != null && trackPoints.size() > 0) {
            startIndex = seekBar.getProgress();
            if (startIndex < latlngs.size() - 1) {
                final LatLng startPoint = latlngs.get(startIndex);
                final LatLng endPoint = latlngs.get(startIndex + 1);
                mMoveMarker.setRotate((float) getAngle(startPoint, endPoint));
                mMoveMarker.setPosition(endPoint);
                UpdateCenterNoZoom(endPoint);
            }
        } else {
            if (startIndex == latlngs.size()) {
                final LatLng startPoint = latlngs.get(startIndex);
                CarTrack CurrentTrack = trackPoints.get(startIndex);
                mMoveMarker.setRotate((float) CurrentTrack.getDirection());
                mMoveMarker.setPosition(startPoint);
                UpdateCenterNoZoom(startPoint);
            }
        }
        updateMileage();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Pausing under the lock stops MoverThread from advancing the index while the user drags.
        // isAutoSeek is cleared only when there is data to seek through.
        if (trackPoints != null && trackPoints.size() > 0) {
            if (playStatus == TrackPlayStatus.PLAY) {
                synchronized (this) {
                    playStatus = TrackPlayStatus.PAUSE;
                }
                binding.play.setImageResource(R.mipmap.icon_play_begin);
                IsPrePlay = true;
            }
            isAutoSeek = false;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Resumes through onClick, which takes updatePlay from PAUSE to PLAY starting at the
        // dragged index.
        isAutoSeek = true;
        if (IsPrePlay) {
            onClick(binding.play);
            IsPrePlay = false;
        }
    }

    /**
     * startIndex is set to the last point only long enough for updateMileage to show final values,
     * then reset to 0 so the next play starts over. The progress value latlngs.size() lies past
     * the maximum and is clamped to it by the seek bar.
     */
    private void EndPlay() {
        if (latlngs != null && latlngs.size() > 0)
            startIndex = latlngs.size() - 1;
        updateMileage();
        startIndex = 0;
        if (latlngs != null && latlngs.size() > 0) {
            LatLng latLng = latlngs.get(latlngs.size() - 1);
            mMoveMarker.setPosition(latLng);
            UpdateCenterNoZoom(latLng);
            binding.monitorTrajSeekBar.setProgress(latlngs.size());
        }
        synchronized (this) {
            playStatus = TrackPlayStatus.END;
        }
        binding.play.setImageResource(R.mipmap.icon_play_begin);
    }

    /**
     * Shows the parking record's begin and end times in a window placed 45dp above its position.
     */
    private void initInfoWindowView(EventRecord record) {
        View convertView = LayoutInflater.from(this).inflate(R.layout.map_park_time, null);
        TextView tvBeginTime = (TextView) convertView
                .findViewById(R.id.tvBeginTime);
        TextView tvEndTime = (TextView) convertView
                .findViewById(R.id.tvEndTime);
        tvBeginTime.setText(record.getBeginTime());
        tvEndTime.setText(record.getEndTime());
        new InfoWindow.OnInfoWindowClickListener() {
            public void onInfoWindowClick() {
            }
        };
        /**
         * 创建InfoWindow , 传入 view， 地理坐标， y 轴偏移量
         */
        mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(convertView), new LatLng(record.getLat(), record.getLng()), -ScreenUtils.dip2px(45, this), null);
        mBaiduMap.showInfoWindow(mInfoWindow);
    }

    /**
     * Clearing infoRecord also stops AddParkMarker from reopening the window on the next redraw.
     */
    private void hideInforWindowView() {
        if (mInfoWindow != null) {
            mBaiduMap.hideInfoWindow(mInfoWindow);
        }
        infoRecord = null;
    }

    private void initListener() {
        binding.monitorTrajSeekBar.setOnSeekBarChangeListener(this);
        // Touches are consumed while no track is loaded, so the seek bar cannot be dragged over an
        // empty range.
        binding.monitorTrajSeekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (trackPoints == null || trackPoints.size() == 0) {
                    return true;
                }
                return false;
            }
        });
        binding.tvPlay10x.setOnClickListener(this);
        binding.tvPlay5x.setOnClickListener(this);
        binding.tvPlay3x.setOnClickListener(this);
        binding.tvFast.setOnClickListener(this);
        binding.tvSlow.setOnClickListener(this);
        binding.tvNomal.setOnClickListener(this);
        binding.tvFastest.setOnClickListener(this);
        binding.play.setOnClickListener(this);
        binding.tvYesterday.setOnClickListener(this);
        binding.tvToday.setOnClickListener(this);
        binding.tvStartTime.setOnClickListener(this);
        binding.tvEndTime.setOnClickListener(this);
        binding.tvQuery.setOnClickListener(this);
        binding.playEnd.setOnClickListener(this);
        binding.tvMore.setOnClickListener(this);
        binding.tvPlaySpeed.setOnClickListener(this);
        binding.llInfo.setOnClickListener(this);
        // Pauses a running playback, redraws after 300 ms with or without parking markers, enables
        // the threshold spinner only while markers are shown, then resumes.
        binding.switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (playStatus == TrackPlayStatus.PLAY) {
                    IsPrePlay = true;
                    playStatus = TrackPlayStatus.PAUSE;
                }
                if (!isChecked)
                    hideInforWindowView();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mtrackData != null) {
                            updateTrack(mtrackData);
                        }
                        binding.spinner.setEnabled(isChecked);
                        if (IsPrePlay) {
                            IsPrePlay = false;
                            playStatus = TrackPlayStatus.PLAY;
                        }
                    }
                }, 300);
            }
        });
        // The saved switch state is applied after the listener is attached; it triggers the
        // listener only when it differs from the current state.
        binding.switch1.setChecked(SharePreferencesUtil.IsShowPark(TrackMapActivity.this));

        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Returning true consumes the click, so the map does not run its default marker
                // handling.
                showMarkerIno(marker);
                return true;
            }
        });
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                hideInforWindowView();
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                // POI taps are consumed so nothing else happens on the map.
                return true;
            }
        });
    }

    /**
     * Only parking markers carry a record. infoRecord is set even during playback, but the window
     * opens and the map pans only when playback is not running.
     */
    private void showMarkerIno(Marker marker) {
        //获取marker中的停车记录
        Bundle extraInfo = marker.getExtraInfo();
        if (extraInfo != null) {
            infoRecord = (EventRecord) extraInfo.getSerializable("eventRecord");
            if (infoRecord != null && playStatus != TrackPlayStatus.PLAY) {
                initInfoWindowView(infoRecord);
                goToMapCenterNoZoom(marker.getPosition());
            }
        }
    }

    /**
     * Same pause, redraw and resume sequence as the parking switch, used after the threshold
     * changes.
     */
    private void delayUpdateTrack() {
        if (playStatus == TrackPlayStatus.PLAY) {
            IsPrePlay = true;
            playStatus = TrackPlayStatus.PAUSE;
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mtrackData != null) {
                    updateTrack(mtrackData);
                }
                if (IsPrePlay) {
                    IsPrePlay = false;
                    playStatus = TrackPlayStatus.PLAY;
                }
            }
        }, 300);
    }

    @Override
    protected void onPause() {
        // The map view is forwarded the activity lifecycle, as the Baidu map SDK requires.
        mBaiduMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mBaiduMapView.onResume();
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        // Cancels an in-flight track request so its callbacks do not touch the destroyed views.
        if (mTrackDisposable != null) {
            mTrackDisposable.dispose();
        }
        hideProgressDialog();
        this.IsExit = true;
        // Setting IsExit ends the mover loop, and removing pending posts stops queued updates and
        // EndPlay from running against the destroyed map.
        mHandler.removeCallbacksAndMessages(null);
        mBaiduMapView.onDestroy();
        thread = null;
        // Persists the switch state and threshold so the next visit starts with the same parking
        // filter.
        SharePreferencesUtil.saveShowPark(this, binding.switch1.isChecked());
        SharePreferencesUtil.saveShowParkTime(this, minTimeSpan);
        super.onDestroy();
    }
}
