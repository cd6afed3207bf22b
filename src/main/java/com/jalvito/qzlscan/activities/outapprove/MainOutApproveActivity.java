/*
 * Runs the outbound-approval home screen: it shows the current repository, lets the user switch
 * it, downloads out-approval bills or merged transport bills, and opens bill details from a
 * scanned bill number. The two download buttons store their id in mButtonId and call
 * CommonRequest.getServiceQueryTime with mHandler; the handler's case 50000 then reads
 * lastSearchDate from DBManager and posts the matching list request. Each response is cached
 * through DBManager before the next activity opens. Scan results arrive through onActivityResult
 * or displayScanResult and go to getOutBillDetail. isScanActive is cleared before leaving for
 * another screen and set again in onResume.
 */
package com.jalvito.qzlscan.activities.outapprove;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.util.LogUtils;
import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.activities.outapprove.mergeBill.MergeOutListActivity;
import com.jalvito.qzlscan.activities.outapprove.mergeBill.MergeTransportBillListActivity;
import com.jalvito.qzlscan.base.BaseActivity;
import com.jalvito.qzlscan.common.CommonRequest;
import com.jalvito.qzlscan.dbmanager.DBManager;
import com.jalvito.qzlscan.models.domain.SimpleRepositoryBillModel;
import com.jalvito.qzlscan.models.domain.SimpleRepositoryTransportModel;
import com.jalvito.qzlscan.models.enums.EnumQueryType;
import com.jalvito.qzlscan.models.sqlmodel.RpositoryBillModel;
import com.jalvito.qzlscan.result.JsonRequestResult;
import com.jalvito.qzlscan.utils.GlobleCache;
import com.jalvito.qzlscan.utils.HttpClientUtils;
import com.jalvito.qzlscan.utils.NetWorkUtils;
import com.jalvito.qzlscan.utils.StringUtils;
import com.jalvito.qzlscan.utils.UrlConstant;
import com.jalvito.qzlscan.utils.UrlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainOutApproveActivity extends BaseActivity implements
		View.OnClickListener {
	
	private String TAG = "MainOutPassScanActivity";
	private RelativeLayout rl_common_header_title_bar;
	private LinearLayout ll_titilebar_back;
	private TextView common_header_title;
	private LinearLayout ll_titilebar_button;
	private TextView tv_titilebar_right;
	private ImageView im_titilebar_right;
	private TextView tv_repository_name;
	private LinearLayout ll_scan_out_bill;
	private LinearLayout ll_download_bill;
	/**
	 * Holds the latest downloaded bills. Both the bill-list response and the single-bill detail
	 * response replace it before handing it to DBManager.addRpositoryBill.
	 */
	List<SimpleRepositoryBillModel> repositoryBillModelList;
	private ProgressDialog progressDialog;
	/**
	 * Scans whose request code matches this value are read in onActivityResult; other request
	 * codes are passed straight to the superclass.
	 */
	private static final int SCANNIN_GREQUEST_CODE = 4000;
	/**
	 * Message code that makes mHandler refresh the repository label and toast the new name.
	 * mHandler is passed to getRepositoryList from the title-bar button.
	 */
	private static final int SHOW_REPOSITORY = 1;
	/**
	 * Stays null until a 50000 message arrives. That case sets it from DBManager for the bill type
	 * matching mButtonId, and both list requests send it as the "lastSearchDate" parameter.
	 */
	private String lastSearchDate = null;
	/**
	 * When false, displayScanResult drops scanner intents, so a scan cannot start a second detail
	 * lookup while another screen of this flow is open. onResume sets it back to true.
	 */
	private boolean isScanActive = true;
	// 合并出库单
	private LinearLayout ll_merge_scan_out_bill;
	// 合并送货单
	private LinearLayout ll_scan_merge_delivery_bill;
	/**
	 * Records which download button started the server-time request, because case 50000 in
	 * mHandler must pick between the transport-bill and the out-approval-bill request. It is null
	 * until one of those two buttons is pressed.
	 */
	private Integer mButtonId = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_out_approve);
		initTitle();
		initView();
		LogUtils.e("\r\n MainOutPassScanActivity：onCreate;package:"
				+ getLocalClassName());
	}

	private void initTitle() {
		rl_common_header_title_bar = (RelativeLayout) findViewById(R.id.rl_common_header_title_bar);
		ll_titilebar_back = (LinearLayout) findViewById(R.id.ll_titilebar_back);
		common_header_title = (TextView) findViewById(R.id.common_header_title);

		ll_titilebar_button = (LinearLayout) findViewById(R.id.ll_titilebar_button);
		tv_titilebar_right = (TextView) findViewById(R.id.tv_titilebar_right);
		im_titilebar_right = (ImageView) findViewById(R.id.im_titilebar_right);
		tv_titilebar_right.setText("切换仓库");
		tv_titilebar_right.setVisibility(View.VISIBLE);
		im_titilebar_right.setImageDrawable(getResources().getDrawable(
				R.mipmap.change_repository));
		ll_titilebar_button.setVisibility(View.VISIBLE);

		rl_common_header_title_bar.setBackgroundColor(getResources().getColor(R.color.out_approve_default));
		// title.
		common_header_title.setText(getResources().getString(R.string.check_out_approve_bill));

		ll_titilebar_back.setOnClickListener(this);
		ll_titilebar_button.setOnClickListener(this);

	}

	private void initView() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("数据初始化...");
		tv_repository_name = (TextView) findViewById(R.id.tv_repository_name);
		ll_scan_out_bill = (LinearLayout) findViewById(R.id.ll_scan_out_bill);
		ll_download_bill = (LinearLayout) findViewById(R.id.ll_download_bill);
		ll_merge_scan_out_bill = (LinearLayout) findViewById(R.id.ll_merge_scan_out_bill);
		ll_scan_merge_delivery_bill = (LinearLayout) findViewById(R.id.ll_scan_merge_delivery_bill);

		ll_download_bill.setOnClickListener(this);
		ll_scan_out_bill.setOnClickListener(this);
		ll_merge_scan_out_bill.setOnClickListener(this);
		ll_scan_merge_delivery_bill.setOnClickListener(this);
		// The repository name comes from GlobleCache, so the label is current as soon as the
		// screen is built.
		showRepository();
		progressDialog.hide();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_titilebar_back:
			onBackPressed();
			break;
		case R.id.ll_titilebar_button:
			// The true flag and mHandler go to getRepositoryList. mHandler's SHOW_REPOSITORY case
			// redraws the label after a switch.
			getRepositoryList(MainOutApproveActivity.this, mHandler, true);
			break;
		case R.id.ll_download_bill:
			// Must be set before the request so the asynchronous reply in case 50000 knows which
			// list to fetch.
			mButtonId = R.id.ll_download_bill;
			if (isLogined(MainOutApproveActivity.this)) {
				CommonRequest.getServiceQueryTime(MainOutApproveActivity.this,
						mHandler);
			}
			break;
		case R.id.ll_scan_out_bill:
			// Opens the soft scanner after a 250 ms delay, posted on a Handler created on the UI
			// thread.
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				public void run() {
					startSoftScan(MainOutApproveActivity.this);
				}
			}, 250);

			break;
		case R.id.ll_merge_scan_out_bill:
			// Cleared before opening the merged out-bill list so hardware scans are ignored until
			// this screen resumes.
			isScanActive = false;
			Intent intent = new Intent(this, MergeOutListActivity.class);
			startActivity(intent);
			break;
		case R.id.ll_scan_merge_delivery_bill:
			mButtonId = R.id.ll_scan_merge_delivery_bill;
			if (isLogined(MainOutApproveActivity.this)) {
				CommonRequest.getServiceQueryTime(MainOutApproveActivity.this,
						mHandler);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 显示仓库
	 */
	private void showRepository() {
		String name = GlobleCache.getInst().getCacheRepositoryName();
		tv_repository_name.setText("当前仓库：" + name);
	}

	/**
	 * 获取出库审核单列表
	 */
	private void getAllOutApproveBillList(final String scmId){
		// Sends fixed filters state "1" and type "2", along with the cached repository id and
		// lastSearchDate. The scmId argument is not put into the request. The response listener is
		// attached after postRequest returns.
		if(NetWorkUtils.isNetWork(this)){
			HttpClientUtils httpClientUtils = new HttpClientUtils();
			try {
				Map<String, String> params = new HashMap<String, String>();
				params.put("state", "1");
				params.put("type", "2");
				params.put("repositoryId", GlobleCache.getInst().getCacheRepositoryId());
				params.put("lastSearchDate", lastSearchDate);
				httpClientUtils.postRequest(UrlUtils.getFullUrl(UrlConstant.url_get_bill_list), params);
				// The dialog is shown only when postRequest did not throw. On an exception it is
				// dismissed and a connection toast appears instead.
				progressDialog.show();
			} catch (Exception e) {
				progressDialog.dismiss();
				Toast.makeText(MainOutApproveActivity.this, R.string.server_connect_error, Toast.LENGTH_SHORT).show();
			}
			httpClientUtils.setOnGetData(new HttpClientUtils.OnGetResponseData() {
				@Override
				public void onGetData(String data) {
					if (data == null) {
						progressDialog.dismiss();
						forToast(getString(R.string.server_connect_error));
						return;
					}
					try {
						// 解析json
						JsonRequestResult result = JsonRequestResult
								.toJsonRequestResult(data);
						// Success needs both code 1 and a non-null obj. Any other reply goes to
						// isOnlineViaesult with the result and then shows the server message.
						if (result.getCode() == 1
								&& result.getObj() != null ) {

							// 仓单列表
							repositoryBillModelList =  result.getResultBeanList(SimpleRepositoryBillModel.class);
							if(repositoryBillModelList != null){
								if(repositoryBillModelList.size() > 0){
									// Only a non-empty list is written to the database, stored
									// under the out_approve_bill type. The list screen still opens
									// when the list is empty.
									DBManager.getInstance(MainOutApproveActivity.this).addRpositoryBill(repositoryBillModelList, EnumQueryType.out_approve_bill.getVal());	
								}
							}
							progressDialog.dismiss();
							isScanActive = false;
							jumpActivity(OutApproveListActivity.class);
						} else {
							//token验证
							isOnlineViaesult(MainOutApproveActivity.this, result);
							forToast(result.getMsg());
						}
						// Runs after both branches, so the dialog is closed whether the reply
						// succeeded or failed.
						progressDialog.dismiss();
					} catch (Exception ex) {
						// json解析异常
						progressDialog.dismiss();
						forToast(R.string.json_parser_failed);
					}
				}
			});
		}else{
			forToast(R.string.network_not_connected);
		}
	}
	/**
	 * 获取送货列表
	 */
	private void getTransportBills() {
		// Unlike the out-approval download, this builds the request and registers the listener
		// inside one try block. Nothing is shown when the network check fails.
		if (NetWorkUtils.isNetWork(MainOutApproveActivity.this)) {
			HttpClientUtils httpClientUtils = new HttpClientUtils();
			try {
				Map<String, String> params = new HashMap<String, String>();
				// The scm id is turned into a String by appending "", so a null id is sent as the
				// text "null".
				params.put("scmId", GlobleCache.getInst().getScmId() + "");
				params.put("repositoryId", GlobleCache.getInst().getCacheRepositoryId());
				params.put("lastSearchDate", lastSearchDate);
				httpClientUtils.postRequest(UrlUtils.getFullUrl(UrlConstant.url_get_transport_bill_list), params);
				progressDialog.show();
				//请求响应
				httpClientUtils.setOnGetData(new HttpClientUtils.OnGetResponseData() {
					@Override
					public void onGetData(String data) {
						if (data == null) {
							progressDialog.hide();
							forToast(getString(R.string.server_connect_error));
							return;
						}
						try {
							// 解析json
							JsonRequestResult result = JsonRequestResult.toJsonRequestResult(data);
							if (result.getCode() == 1 && result.getObj() != null) {
								// 送货单列表
								List<SimpleRepositoryTransportModel> simpleRepositoryTransportModel = result
										.getResultBeanList(SimpleRepositoryTransportModel.class);
								// 送货单列表加入到本地缓存
								if ((simpleRepositoryTransportModel != null)
										&& (simpleRepositoryTransportModel.size() > 0)) {
									// Transport bills are cached under the current scm id rather
									// than under a bill type, and only when the list is non-empty.
									DBManager.getInstance(MainOutApproveActivity.this)
											.addTransportBills(simpleRepositoryTransportModel, GlobleCache.getInst().getScmId());
								}
								progressDialog.dismiss();
								// 跳转到送货单列表
								isScanActive = false;
								jumpActivity(MergeTransportBillListActivity.class);
							} else {
								//token验证
								isOnlineViaesult(MainOutApproveActivity.this, result);
								forToast(result.getMsg());
							}
							// Runs after both the success and the failure branch. It hides the
							// dialog rather than dismissing it, which leaves the dialog attached
							// to the activity.
							progressDialog.hide();
						} catch (Exception ex) {
							// json解析异常
							progressDialog.hide();
							forToast(R.string.json_parser_failed);
						}
					}

				});
			} catch (Exception ex) {
				progressDialog.hide();
				Toast.makeText(MainOutApproveActivity.this, R.string.server_connect_error, Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * 根据仓单号，获取出库单明细
	 * 
	 * @param rpositoryBillNo
	 */
	private void getOutBillDetail(final String rpositoryBillNo) {
		// 先查本地缓存
		RpositoryBillModel model = DBManager.getInstance(
				MainOutApproveActivity.this).getBill(
				rpositoryBillNo,
				EnumQueryType.out_approve_bill.getVal() + "");
		// A cached bill counts only when its repositoryBillId is positive. On a hit, the detail
		// screen gets both the id string and the full model, and no network call is made.
		if (model != null && model.repositoryBillId > 0) {
			isScanActive = false;
			Bundle bundle = new Bundle();
			bundle.putString("repositoryBillId", model.repositoryBillId
					.toString());
			bundle.putSerializable("rpositoryBillModel", model);
			jumpActivity(OutApproveDetailActivity.class, bundle);
		} else {
			// 判断网络是否可用
			if (NetWorkUtils.isNetWork(MainOutApproveActivity.this)) {
				HttpClientUtils httpClientUtils = new HttpClientUtils();
				try {
					Map<String, String> params = new HashMap<String, String>();
					params.put("repositoryBillNo", rpositoryBillNo);
					params.put("repositoryId", GlobleCache.getInst()
							.getCacheRepositoryId());

					httpClientUtils.postRequest(
							UrlUtils.getFullUrl(UrlConstant.url_get_bill_detial),
							params);
					progressDialog.setMessage("请求数据中...");
					progressDialog.show();

				} catch (Exception ex) {
					progressDialog.dismiss();
					Toast.makeText(MainOutApproveActivity.this,R.string.server_connect_error, Toast.LENGTH_SHORT).show();
				}
				httpClientUtils.setOnGetData(new HttpClientUtils.OnGetResponseData() {
					@Override
					public void onGetData(String data) {
						if (data == null) {
							progressDialog.dismiss();
							forToast(getString(R.string.server_connect_error));
							return;
						}
						try {
							// 解析json
							JsonRequestResult result = JsonRequestResult
									.toJsonRequestResult(data);
							if (result.getCode() == 1) {
								if (result.getObj() != null) {
									// 仓单明细
									SimpleRepositoryBillModel sModel = result
											.getResultObjBean(
													SimpleRepositoryBillModel.class,
													"repositoryBill");
									if (sModel != null) {
										// Bill state decides the path. State 2 posts 80000 and
										// state 3 posts 80001 to mHandler, each carrying the bill
										// id, and each ends in a dialog that deletes the local
										// copy. Any other state is saved locally and opens the
										// detail screen with only the id in the bundle.
										if(sModel.getState().intValue() == 2){
											//单据已审核通过，无须再扫单
											Message m = new Message();								
											m.what = 80000;
											m.obj = sModel.getRepositoryBillId();
											mHandler.sendMessage(m);
										}else if(sModel.getState().intValue() == 3){
											//单据审核未通过，删除此单
											Message m = new Message();								
											m.what = 80001;
											m.obj = sModel.getRepositoryBillId();
											mHandler.sendMessage(m);
										}else{
											//保存到本地
											repositoryBillModelList = new ArrayList<SimpleRepositoryBillModel>();
											repositoryBillModelList.add(sModel);
											DBManager.getInstance(MainOutApproveActivity.this)
											.addRpositoryBill(repositoryBillModelList, EnumQueryType.out_approve_bill.getVal());			
											isScanActive = false;
											Bundle bundle = new Bundle();
											bundle.putString("repositoryBillId",sModel.getRepositoryBillId().toString());
											jumpActivity(OutApproveDetailActivity.class,bundle);
										}
									} else {
										forToast("单据不存在！");
									}
								} else {
									forToast("单据不存在！" + rpositoryBillNo);
								}
							} else {
								forToast(result.getMsg());
							}
							progressDialog.dismiss();
						} catch (Exception ex) {
							progressDialog.dismiss();
							forToast(R.string.json_parser_failed);
						}
					}
				});
			} else {
				forToast(R.string.network_not_connected);
			}
		}
	}

	/**
	 * 获取已下单的入库单
	 * 
	 * @return
	 */
	private String getRepositoryBillIds() {
		// Joins the ids of in-repository bills in states 1, 2 and 3 for the cached scm and
		// repository into a comma-separated string. For example, ids 5, 7 and 9 give "5,7,9". A
		// null or empty list gives "".
		String result = "";
		List<RpositoryBillModel> list = DBManager.getInstance(
				MainOutApproveActivity.this).queryBillList(
				GlobleCache.getInst().getScmId(),
				GlobleCache.getInst().getCacheRepositoryId(), "1,2,3",
				EnumQueryType.in_repository_bill.getVal() + "");
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				// The comma is added to every id except the last one, so the string never ends
				// with a separator.
				if (i < list.size() - 1) {
					result += list.get(i).repositoryBillId + ",";
				} else {
					result += list.get(i).repositoryBillId;
				}
			}
		}
		return result;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the request code is checked; resultCode is not. A non-empty "result" extra is
		// handled the same way as a hardware scan.
		if (requestCode == SCANNIN_GREQUEST_CODE) {
			// 处理扫描结果
			if (null != data) {
				Bundle bundle = data.getExtras();
				if (bundle.containsKey("result")) {
					String result = bundle.getString("result");
					if (!StringUtils.isEmpty(result)) {
						getOutBillDetail(result);
					}
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SHOW_REPOSITORY:
				showRepository();
				forToast("仓库已切换成：" + GlobleCache.getInst().getCacheRepositoryName());
				break;
			// 服务端查询时间返回
			case 50000:
				// msg.obj is converted to a string and passed to getLastSearchDate together with
				// the bill type, the repository id and the scm id. A message with a null obj does
				// nothing.
				if (msg != null && msg.obj != null) {
					String authourVal = msg.obj.toString();
					// mButtonId is an Integer, so these comparisons unbox it against the layout
					// id.
					if (mButtonId == R.id.ll_scan_merge_delivery_bill) {
						// 获取送货单上次刷新时间
						lastSearchDate = DBManager.getInstance(
								MainOutApproveActivity.this).getLastSearchDate(
								EnumQueryType.transport_out_bill, authourVal,
								GlobleCache.getInst().getCacheRepositoryId(),
								GlobleCache.getInst().getScmId());
						String scmId = GlobleCache.getInst().getScmId();
						getTransportBills();
					} else if (mButtonId == R.id.ll_download_bill) {
						// 获取上次刷新时间
						lastSearchDate = DBManager.getInstance(
								MainOutApproveActivity.this).getLastSearchDate(
								EnumQueryType.out_approve_bill, authourVal,
								GlobleCache.getInst().getCacheRepositoryId(),
								GlobleCache.getInst().getScmId());
						String scmId = GlobleCache.getInst().getScmId();
						getAllOutApproveBillList(scmId);
					}
				}
				break;
			// 单据已审核通过，无须再扫码
			case 80000:
				// The bill id arrives as msg.obj from the detail response. Pressing OK deletes
				// that id from the local out_approve_bill records. Cancelling or touching outside
				// closes the dialog without deleting anything.
				final String billId = msg.obj.toString();
				AlertDialog dialog = new AlertDialog.Builder(
						MainOutApproveActivity.this)
						.setIcon(
								getResources().getDrawable(
										R.mipmap.iconfont_tishi))
						.setTitle("提示")
						.setMessage("单据已审核，无需再扫码！")
						.setPositiveButton(
								"确定",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
										DBManager.getInstance(MainOutApproveActivity.this).delBill(billId, EnumQueryType.out_approve_bill.getVal()+"");
									}
								}).create();
				dialog.setCancelable(true);
				dialog.setCanceledOnTouchOutside(true);
				dialog.show();
				break;
			// 单据验证未通过
			case 80001:
				// Same flow as case 80000, used for a bill the server reports with state 3. OK
				// removes the cached bill so the next scan queries the server again.
				final String billIdReject = msg.obj.toString();
				AlertDialog dialogReject = new AlertDialog.Builder(
						MainOutApproveActivity.this)
						.setIcon(
								getResources().getDrawable(
										R.mipmap.iconfont_tishi))
						.setTitle("提示")
						.setMessage("单据审核未通过,不能继续扫码")
						.setPositiveButton(
								"确定",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
										DBManager.getInstance(
												MainOutApproveActivity.this)
												.delBill(
														billIdReject,
														EnumQueryType.out_approve_bill
																.getVal() + "");										
									}
								}).create();
				dialogReject.setCancelable(true);
				dialogReject.setCanceledOnTouchOutside(true);
				dialogReject.show();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// Scans are accepted again whenever this screen comes back to the front, including after
		// returning from the list or detail screens.
		isScanActive = true;
	}

	@Override
	protected void displayScanResult(Intent initiatingIntent,
			String howDataReceived) {
		// Reads the source and data extras using keys stored in string resources. If the source
		// extra is missing, the data is read again from the legacy data key. For example, a null
		// source with a legacy value "B123" looks up "B123". Empty data is ignored.
		if (isScanActive) {
			String decodedSource = initiatingIntent
					.getStringExtra(getResources().getString(
							R.string.datawedge_intent_key_source));
			String decodedData = initiatingIntent
					.getStringExtra(getResources().getString(
							R.string.datawedge_intent_key_data));
			if (decodedSource == null) {
				decodedData = initiatingIntent
						.getStringExtra(getResources()
								.getString(
										R.string.datawedge_intent_key_data_legacy));
			}
			if (!StringUtils.isEmpty(decodedData)) {
				getOutBillDetail(decodedData);
			}
		}
	}
}
