/*
 * A dialog fragment that writes a text dispatch message for a vehicle, or for a list of vehicle
 * ids, and sends it through HttpMethods.send_text. It then polls the command status until the
 * command ends. The factory puts the CarsBean and the id list into the arguments, and onCreateView
 * reads them back before building the history list, the two selector popups and the listeners. OK
 * is enabled only while an output checkbox is checked and the text is not empty. Pressing it
 * disables the button until polling reaches a final result, a failure, or its limit of 9 queries
 * spaced 2 seconds apart.
 */
package com.milenix.its.shipper.dialog;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.baidu.panosdk.plugin.indoor.util.ScreenUtils;
import com.milenix.its.shipper.R;
import com.milenix.its.shipper.adapter.SelectAdapter;
import com.milenix.its.shipper.bean.CarReal;
import com.milenix.its.shipper.bean.CarsBean;
import com.milenix.its.shipper.bean.CmdResult;
import com.milenix.its.shipper.bean.SendText;
import com.milenix.its.shipper.bean.SendTextResult;
import com.milenix.its.shipper.databinding.DialogDispatchBinding;
import com.milenix.its.shipper.http.HttpMethods;
import com.milenix.its.shipper.utils.Helper;
import com.milenix.its.shipper.utils.NetworkUtils;
import com.milenix.its.shipper.utils.SharePreferencesUtil;
import com.milenix.its.shipper.utils.Utils;
import com.milenix.its.shipper.view.RecyclerViewNoBugLinearLayoutManager;
import com.milenix.its.shipper.viewbinder.HistorySearchViewBinder;
import com.milenix.its.shipper.viewbinder.OnItemClickListener;
import com.milenix.its.shipper.widget.CommonPopupWindow;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class DispatchDialog extends DialogFragment implements CompoundButton.OnCheckedChangeListener{
	/**
	 * This is read from a "playbackType" argument that the factory never puts in, so it stays 0
	 * and rbNormal starts checked.
	 */
	private	int playbackType = 0;
	private CarsBean carsBean;
	/**
	 * These ids are sent only when rbAll is checked; otherwise an empty list goes out.
	 */
	private ArrayList<String> carList;
	private DialogDispatchBinding Binding;
	/**
	 * Created on the thread that builds the fragment; it runs the delayed status re-queries.
	 */
	Handler handler=new Handler();
	/**
	 * Counts status queries for the current command. It is reset to 0 whenever send_text returns a
	 * result, and polling stops once it reaches 9.
	 */
	int count=0;
	CompleteListener listener;
	public void setListener(CompleteListener listener){
		this.listener=listener;
	}
	public interface CompleteListener {
		void OnComplete( );
	}
	/**
	 * Lets a second tap on tvMsgType close the message-type popup. Choosing an item also clears
	 * it.
	 */
	private boolean IsshowParkDialog=false;
	private boolean IsshowDisplayTypeDialog=false;
	private CommonPopupWindow window,window2;
	private ListView listView,listView2;
	private SelectAdapter adapter,adapter2;
	/**
	 * Positions in R.array.messageType and R.array.displayType; doSendText maps them to protocol
	 * strings.
	 */
	int messageTypeIndex;
	int displayTypeIndex;
	String messageType;

	private MultiTypeAdapter mMultiTypeAdapter;
	/**
	 * The adapter holds this list itself, so the code refills it in place and then calls
	 * notifyDataSetChanged.
	 */
	private Items mItems = new Items();

	/**
	 * The set is copied into an ArrayList because that is the list type Bundle can store. The
	 * listener is kept in a field, not in the bundle.
	 */
	public static DispatchDialog getDispatchDialog(CarsBean carsBean, Set<String> carList,CompleteListener completelistener) {

		DispatchDialog dialogFragment = new DispatchDialog();
		dialogFragment.setListener(completelistener);
		Bundle bundle = new Bundle();
		bundle.putParcelable("CarsBean", carsBean);
		bundle.putStringArrayList("carList",new ArrayList<String>(carList) );
		dialogFragment.setArguments(bundle);
		return dialogFragment;
	}


	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		// A transparent background lets the layout's own shape show instead of the dialog frame.
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
		// Both the dialog and the fragment are made non-cancelable. Only ivCancel or a successful
		// send closes it.
		getDialog().setCancelable(false);
		this.setCancelable(false);
		Binding=DataBindingUtil.inflate(inflater, R.layout.dialog_dispatch,container,false);
		// This must run before the title and playbackType are used, since it fills carsBean,
		// carList and playbackType.
		getBundleData();
		if(carsBean!=null){
			Binding.tvTitle.setText("发送调度信息 ["+carsBean.getPlateNo()+"]");
		}
		initRv();
		initPopupWindow();

		Binding.rbNormal.setChecked(playbackType==0?true:false);

		// All three outputs start checked. Because the listeners are attached afterwards, these
		// calls do not trigger enableBtnOk.
		Binding.rbFast.setChecked(true);
		Binding.rbKeyfast.setChecked(true);
		Binding.rbKeyPlay.setChecked(true);

		Binding.rbNormal.setOnCheckedChangeListener(this);
		Binding.rbFast.setOnCheckedChangeListener(this);
		Binding.rbKeyfast.setOnCheckedChangeListener(this);
		Binding.rbKeyPlay.setOnCheckedChangeListener(this);

		Binding.tvHistory.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each time history is shown, it is reloaded from SharePreferencesUtil and the
				// dispatch form is hidden.
				if (Binding.llHistory.getVisibility()==View.VISIBLE){
					Binding.llHistory.setVisibility(View.GONE);
				}else {
					mItems.clear();
					mItems.addAll(SharePreferencesUtil.getSearchHistory());
					mMultiTypeAdapter.notifyDataSetChanged();
					Binding.llHistory.setVisibility(View.VISIBLE);
					Binding.llDiapatch.setVisibility(View.GONE);
				}
			}
		});
		Binding.tvDeleteHistory.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Asks for confirmation before wiping the stored history and returning to the
				// form.
				Helper.showDialog(getActivity(), "删除提示", "是否删除全部历史数据?", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						SharePreferencesUtil.clearHistory();
						mItems.clear();
						mMultiTypeAdapter.notifyDataSetChanged();
						Binding.llHistory.setVisibility(View.GONE);
						Binding.llDiapatch.setVisibility(View.VISIBLE);
					}
				});
			}
		});

		Binding.edtInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Re-checks the OK rule after every edit, including text filled in from a history
				// item.
				enableBtnOk();
			}
		});
		Binding.ivCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel first backs out of the history panel. Only from the form does it close
				// the dialog and notify the listener.
				if (Binding.llHistory.getVisibility()==View.VISIBLE){
					Binding.llHistory.setVisibility(View.GONE);
					Binding.llDiapatch.setVisibility(View.VISIBLE);
				}else{
					dismiss();
					if(listener!=null){
						listener.OnComplete();
					}
				}


			}
		});
		Binding.BtnOk.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Fast repeat taps are ignored. The button is disabled at once so no second send
			// starts while this one is in flight or polling.
			if(Utils.isFastClick())return;
		Binding.BtnOk.setEnabled(false);
		doSendText(true);

	}
});

	Binding.tvMsgType.setOnClickListener(new View.OnClickListener() {
	@Override
	public void onClick(View v) {
		// The flag toggles the popup: a tap shows it with the current index highlighted, and the
		// next tap closes it.
		if (IsshowParkDialog) {
			IsshowParkDialog = false;
			window.getmInstance().dismiss();
		} else {
			IsshowParkDialog = true;
			adapter.setSelect(messageTypeIndex);
			CommonPopupWindow.LayoutGravity layoutGravity = new CommonPopupWindow.LayoutGravity(384);
			window.showBashOfAnchor(Binding.tvMsgType, layoutGravity, 0, 0);

		}

	}
});

		Binding.tvdisplayType.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (IsshowDisplayTypeDialog) {
					IsshowDisplayTypeDialog = false;
					window2.getmInstance().dismiss();
				} else {
					IsshowDisplayTypeDialog = true;
					adapter2.setSelect(displayTypeIndex);
					CommonPopupWindow.LayoutGravity layoutGravity = new CommonPopupWindow.LayoutGravity(384);
					window2.showBashOfAnchor(Binding.tvdisplayType, layoutGravity, 0, 0);

				}

			}
		});
	return Binding.getRoot();

	}

	/**
	 * Builds two popups on the same list layout, 60dp and 150dp wide. Each fills a SelectAdapter
	 * from its string array. Picking a row stores the index, shows the row text and closes the
	 * popup.
	 */
	private void initPopupWindow() {
		window = new CommonPopupWindow(getActivity(), R.layout.layout_select_parktime, Utils.dp2px(getActivity(), 60),ViewGroup.LayoutParams.WRAP_CONTENT) {
			@Override
			protected void initView() {
				View view = getContentView();
				listView = (ListView) view.findViewById(R.id.list);
				adapter = new SelectAdapter();
				List<String> dateList = Arrays.asList(getResources().getStringArray(R.array.messageType));
				adapter.setData(dateList);
				listView.setAdapter(adapter);
				adapter.setSelect(messageTypeIndex);
			}

			@Override
			protected void initEvent() {
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						IsshowParkDialog = false;
						window.getmInstance().dismiss();
						// doSendText reads this index later; picking a row does not send anything.
						messageTypeIndex = position;
						Binding.tvMsgType.setText(adapter.getItem(position));

					}
				});

			}
		};
		window2 = new CommonPopupWindow(getActivity(), R.layout.layout_select_parktime, Utils.dp2px(getActivity(), 150),ViewGroup.LayoutParams.WRAP_CONTENT) {
			@Override
			protected void initView() {
				View view = getContentView();
				listView2 = (ListView) view.findViewById(R.id.list);
				adapter2 = new SelectAdapter();
				List<String> dateList = Arrays.asList(getResources().getStringArray(R.array.displayType));
				adapter2.setData(dateList);
				listView2.setAdapter(adapter2);
				adapter2.setSelect(displayTypeIndex);
			}

			@Override
			protected void initEvent() {
				listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						IsshowDisplayTypeDialog = false;
						window2.getmInstance().dismiss();
						displayTypeIndex = position;
						Binding.tvdisplayType.setText(adapter2.getItem(position));

					}
				});

			}
		};

	}
	/**
	 * Registers one binder for String rows, so each history entry is a string bound to
	 * mItemClickListener.
	 */
	private void initRv() {
		Binding.rvHistory.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getActivity()));
		mMultiTypeAdapter = new MultiTypeAdapter();
		mMultiTypeAdapter.register(String.class, new HistorySearchViewBinder(mItemClickListener));
		mMultiTypeAdapter.setItems(mItems);
		Binding.rvHistory.setAdapter(mMultiTypeAdapter);
	}
	/**
	 * Only the item-based overload acts. A picked history string is put into the input, which
	 * fires the TextWatcher, and the form is shown again.
	 */
	private OnItemClickListener mItemClickListener = new OnItemClickListener() {
		@Override
		public void OnItemClick(View view, int position) {

		}

		@Override
		public void OnItemClick(View view, Object item, int type) {
			if (item instanceof String) {
				String str = (String) item;
				Binding.edtInput.setText(str);
				Binding.llHistory.setVisibility(View.GONE);
				Binding.llDiapatch.setVisibility(View.VISIBLE);
			}
		}
	};
	/**
	 * Isquery decides whether a successful send_text result starts status polling.
	 */
	private void doSendText(boolean Isquery) {

		SendText sendText = new SendText( );
		// With no CarsBean, carId is left unset.
		if(carsBean!=null){
			sendText.setCarId(carsBean.getCarId());
		}
		// rbAll sends the whole carList from the arguments; otherwise carIds is an empty list.
		if(Binding.rbAll.isChecked()){
			sendText.setCarIds(carList);
		}else{
			sendText.setCarIds(new ArrayList<String>());
		}
		// rbFast maps to the terminal screen, rbKeyfast to terminal TTS and rbKeyPlay to the ad
		// screen.
		sendText.setTerminalScreen(Binding.rbFast.isChecked());
		sendText.setTerminalTts(Binding.rbKeyfast.isChecked());
		sendText.setAdScreen(Binding.rbKeyPlay.isChecked());
		sendText.setText(Binding.edtInput.getText().toString());

		// If neither radio is checked, notificationType stays unset.
		if(Binding.rbNotify.isChecked()){
			sendText.setNotificationType("NOTIFICATION");
		}else if(Binding.rbService.isChecked()){
			sendText.setNotificationType("SERVICE");
		}

		// Index 0 becomes NOTIFICATION, 1 EMERGENCY and 2 SERVICE; any other index leaves
		// messageType unset.
		if(messageTypeIndex==0){
			sendText.setMessageType("NOTIFICATION");
		}else if(messageTypeIndex==1){
			sendText.setMessageType("EMERGENCY");
		}else if(messageTypeIndex==2){
			sendText.setMessageType("SERVICE");
		}

     	// Index 0 becomes CENTRAL_NAVI and 1 CAN_FAULT_CODE; any other index leaves displayType
     	// unset.
     	if(displayTypeIndex==0){
			sendText.setDisplayType("CENTRAL_NAVI");
		}else if(displayTypeIndex==1){
			sendText.setDisplayType("CAN_FAULT_CODE");
		}
		//保存搜索内容
		SharePreferencesUtil.saveSearchHistory(Binding.edtInput.getText().toString());

		final FragmentActivity activity = getActivity( );
		if (activity == null) return;
		if (NetworkUtils.isConnected(activity)) {
			HttpMethods.getInstance().send_text(new io.reactivex.Observer<SendTextResult>() {
				@Override
				public void onSubscribe(Disposable d) {

				}

				@Override
				public void onNext(SendTextResult result) {
					// A result resets the poll budget for this new command id. A null result
					// re-enables the button.
					if(result!=null){
						count=0;
						if(Isquery)
						queryResult(result.getCmdId());
					}else{
						Binding.BtnOk.setEnabled(true);
					}
				}

				@Override
				public void onError(Throwable e) {
					// The toast is skipped if the activity is finishing, but the button is still
					// re-enabled.
					if(activity!=null&&!activity.isFinishing()){
						Helper.showMsg(activity,"发送失败");
					}
					Binding.BtnOk.setEnabled(true);

				}

				@Override
				public void onComplete() {

				}
			},sendText);
		} else {
			// When offline, nothing is sent and the button is re-enabled at once.
			Helper.showMsg(activity,getResources().getString(R.string.error_net2));
			Binding.BtnOk.setEnabled(true);
		}

	}

	/**
	 * Fetches live data for one car. When the list is non-empty, it shows a failure toast if the
	 * first car's type2 is 3, and then calls doSendText(false) either way. An empty reply
	 * re-enables the button, and a request error calls doSendText(true).
	 */
	private void getCarLocationListInfo(String carId, String plateNo) {
		if(getActivity()==null)return;
		if (NetworkUtils.isConnected(getActivity())) {
			HttpMethods.getInstance().getReal_data(new io.reactivex.Observer<CarReal>() {
				@Override
				public void onSubscribe(Disposable d) {

				}

				@Override
				public void onNext(CarReal carReal) {

					if (carReal != null&&carReal.getCars()!=null&&carReal.getCars().size()>0) {
						if (carReal.getCars().get(0).getType2() == 3) {
							Helper.showMsg(getActivity( ), "发送失败");
							Binding.BtnOk.setEnabled(true);
						}

						 doSendText(false);
					} else {
						Binding.BtnOk.setEnabled(true);
					}
				}
				@Override
				public void onError(Throwable e) {
					doSendText(true);
				}
				@Override
				public void onComplete() {

				}
			}, carId, plateNo,true);
		} else {
			Helper.showMsg(getActivity(),getResources().getString(R.string.error_net2));
		}
	}




	private void queryResult(final String cmdId) {
		// Polling stops quietly once the dialog is gone or the activity is finishing, so no views
		// are touched afterwards.
		if(getDialog()==null||!getDialog().isShowing())return;
		final FragmentActivity activity = getActivity( );
		if(activity==null||activity.isFinishing())return;
		// count goes from 0 to 9, so one command gets at most 9 queries; for example, the ninth
		// query sets count to 9 and the next call reports failure. With 2-second gaps, that is
		// about 16 seconds of waiting plus request time.
		if(count<9){
			count++;
		HttpMethods.getInstance().query(new io.reactivex.Observer<CmdResult>() {
			@Override
			public void onSubscribe(Disposable d) {

			}

			@Override
			public void onNext(CmdResult result) {
				if(result!=null){
					// Success closes the dialog, New and Processing query again after 2000 ms, and
					// every other status shows its message and re-enables OK.
					if("Success".equals(result.getCmdStatus())){
						Helper.showMsg( getActivity( ), "发送成功");
					Binding.BtnOk.setEnabled(true);
					if(listener!=null){
						listener.OnComplete();
					}
					// The reply arrives asynchronously, possibly after state is saved, where a
					// plain dismiss would throw IllegalStateException.
					dismissAllowingStateLoss();
					}
					else if("New".equals(result.getCmdStatus())){
						if(handler!=null){
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									queryResult(cmdId);
								}
							}, 2000);

						}

					}
					else if("Processing".equals(result.getCmdStatus())){
						if(handler!=null){
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									queryResult(cmdId);
								}
							}, 2000);

						}


					}
					else if("Failed".equals(result.getCmdStatus())){
						Helper.showMsg(getActivity( ), "发送失败");
						Binding.BtnOk.setEnabled(true);
					}else if("Invalid".equals(result.getCmdStatus())){
						Helper.showMsg(getActivity( ), "命令格式无效");
						Binding.BtnOk.setEnabled(true);
					}else if("Offline".equals(result.getCmdStatus())){
						Helper.showMsg(getActivity( ), "终端不在线");
						Binding.BtnOk.setEnabled(true);
					}else if("NotSupport".equals(result.getCmdStatus())){
						Helper.showMsg(getActivity( ), "设备不支持");
						Binding.BtnOk.setEnabled(true);
					}
					else{
						Helper.showMsg(getActivity( ), "发送失败");
						Binding.BtnOk.setEnabled(true);
					}
				}else{
					Binding.BtnOk.setEnabled(true);
				}
			}

			@Override
			public void onError(Throwable e) {
				// A failed query is retried after 2 seconds and still counts against the 9-query
				// budget.
				if(handler!=null){
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							queryResult(cmdId);
						}
					}, 2000);
				}
			}

			@Override
			public void onComplete() {

			}
		}, cmdId);
		}else{
			// Reached when the budget is used up while the command never left New or Processing,
			// or kept failing to query.
			Binding.BtnOk.setEnabled(true);
			Helper.showMsg( getActivity( ), "发送失败");
		}
	}






	@Override
	public void onResume() {
		super.onResume();
		// This value is used as the window width: screen width minus 20dp. For example, on a
		// 1080px screen at density 3 it is 1080 minus 60, which is 1020px.
		int height1=ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dip2px(20, getContext());
		getDialog().getWindow().setLayout(height1,
				ViewGroup.LayoutParams.WRAP_CONTENT);

	}

	/**
	 * With no arguments, every field keeps its default. With arguments, missing keys give 0 and
	 * nulls.
	 */
	private void getBundleData() {
		Bundle bundle=getArguments();

		if(bundle!=null){
			playbackType =bundle.getInt("playbackType", 0);
			carsBean=bundle.getParcelable("CarsBean");
			carList=bundle.getStringArrayList("carList");


		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		enableBtnOk();
	}

	/**
	 * The button is enabled and shown in the primary color only when at least one output is
	 * checked and the input is not empty; otherwise it is disabled and grey.
	 */
	private void enableBtnOk(){
		if((Binding.rbKeyfast.isChecked()||Binding.rbFast.isChecked()||Binding.rbKeyPlay.isChecked())
				&&!TextUtils.isEmpty(Binding.edtInput.getText().toString())){
			Binding.BtnOk.setEnabled(true);
			Binding.BtnOk.setBackgroundResource(R.drawable.s_radius4_colorprimar_bg);
		}else{
			Binding.BtnOk.setEnabled(false);
			Binding.BtnOk.setBackgroundResource(R.drawable.s_radius4_grey_bg);
		}
	}


}
