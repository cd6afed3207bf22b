/*
 * Runs the stock-in screen: it shows the cached current repository, downloads the inbound bill
 * list, and opens a single bill from a scanned or typed number. Downloading is a chain: onClick
 * asks CommonRequest for the server query time with mHandler, the handler's 50000 case turns that
 * time into lastSearchDate and calls getAllInBillList, and that call saves the returned bills to
 * the local database before opening the list screen. Scan results arrive through onActivityResult
 * or displayScanResult and go to getInBillDetail, which tries the local database before the
 * server. An audited bill is sent back through mHandler as message 80000 to show a warning dialog.
 * The isScanActive flag is shared by these paths to ignore scans while another screen is open.
 */
package com.jalvito.qzlscan.activities.inwritecode;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.util.LogUtils;
import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.application.CustomerApplication;
import com.jalvito.qzlscan.base.BaseActivity;
import com.jalvito.qzlscan.common.CommonRequest;
import com.jalvito.qzlscan.dbmanager.DBManager;
import com.jalvito.qzlscan.models.domain.SimpleRepositoryBillModel;
import com.jalvito.qzlscan.models.enums.EnumQueryType;
import com.jalvito.qzlscan.models.sqlmodel.RpositoryBillModel;
import com.jalvito.qzlscan.result.JsonRequestResult;
import com.jalvito.qzlscan.utils.GlobleCache;
import com.jalvito.qzlscan.utils.HttpClientUtils;
import com.jalvito.qzlscan.utils.NetWorkUtils;
import com.jalvito.qzlscan.utils.StringUtils;
import com.jalvito.qzlscan.utils.UrlConstant;
import com.jalvito.qzlscan.utils.UrlUtils;
import com.scandecode.inf.ScanInterface;
import com.symbol.emdk.barcode.ScannerInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 入库 
 */
public class MainInWriteCodeActivity extends BaseActivity implements View.OnClickListener {

	private String TAG = "MainInWriteCodeActivity";

	/**
	 * Message code handled by mHandler to refresh the repository label; the handler also handles
	 * the literal codes 50000 (server query time) and 80000 (audited bill id).
	 */
	private static final int SHOW_REPOSITORY = 1;
	private static final int TIME = 3000;
	private LinearLayout ll_titilebar_button;
	private LinearLayout ll_titilebar_back;
	private TextView common_header_title;
	private TextView tv_repository_name;
	
	private LinearLayout ll_scan_in_bill;
	private LinearLayout ll_download_bill;
	
	/**
	 * 标题导航
	 */
	private RelativeLayout rl_common_header_title_bar;
	private TextView tv_titilebar_right;
	private ImageView im_titilebar_right;
	private Button btn_change_repository;
	private ProgressDialog progressDialog;
	/**
	 * Stays null until the handler's 50000 case derives it from the database and the server time;
	 * getAllInBillList sends it as the lastSearchDate parameter.
	 */
	private String lastSearchDate = null;
	/**
	 * 扫描结果返回码
	 */
	private static final int SCANNIN_GREQUEST_CODE = 4000;

	/**
	 * Gates displayScanResult: it is set to false just before jumping to another screen so that
	 * scans arriving meanwhile start no lookup, and onResume sets it back to true.
	 */
	private boolean isScanActive = true;
	private ScanInterface scanDecode;

	private List<ScannerInfo> deviceList = null;
	private int scannerIndex = 0;
	private int defaultIndex = 0;
	/**
	 * Holds the most recent server result; both the list download and a single-bill lookup
	 * overwrite it before saving to the database.
	 */
	List<SimpleRepositoryBillModel> repositoryBillModelList;
	CustomerApplication app = CustomerApplication.getInstance();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initTitle and initView, because their findViewById calls
		// look up views in it.
		setContentView(R.layout.activity_main_in_write_code);
		
		// 初始化标题
		initTitle();
		// 初始化数据
		initView();
		LogUtils.e("\r\n MainInWriteCodeActivity：onCreate");
	}

	/**
	 * 初始化标题
	 */
	private void initTitle() {
		// 标题导航
		rl_common_header_title_bar = (RelativeLayout) findViewById(R.id.rl_common_header_title_bar);

		ll_titilebar_back = (LinearLayout) findViewById(R.id.ll_titilebar_back);
		common_header_title = (TextView) findViewById(R.id.common_header_title);
		ll_titilebar_button = (LinearLayout) findViewById(R.id.ll_titilebar_button);
		tv_titilebar_right = (TextView) findViewById(R.id.tv_titilebar_right);
		im_titilebar_right = (ImageView) findViewById(R.id.im_titilebar_right);
		// The right title button becomes the repository switch; clicks on its container go to
		// onClick.
		tv_titilebar_right.setText("切换仓库");
		tv_titilebar_right.setVisibility(View.VISIBLE);
		im_titilebar_right.setImageDrawable(getResources().getDrawable(R.mipmap.change_repository));
		ll_titilebar_button.setVisibility(View.VISIBLE);

		rl_common_header_title_bar.setBackgroundColor(getResources().getColor(R.color.write_code_default));
		common_header_title.setText(getResources().getString(R.string.in_write_code));
		// 标题栏返回
		ll_titilebar_back.setOnClickListener(this);
		ll_titilebar_button.setOnClickListener(this);
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		// One dialog is reused by both requests; getInBillDetail changes its message to "请求数据中..."
		// and nothing sets it back.
		progressDialog = new ProgressDialog(this);// 得到一个进度条对话框
		progressDialog.setMessage("数据初始化...");
		
		tv_repository_name = (TextView) findViewById(R.id.tv_repository_name);
		
		ll_scan_in_bill = (LinearLayout) findViewById(R.id.ll_scan_in_bill);
		ll_download_bill = (LinearLayout) findViewById(R.id.ll_download_bill);
		ll_download_bill.setOnClickListener(this);
		ll_scan_in_bill.setOnClickListener(this);
		
		// The label is built by string concatenation, so a null cached name shows as "null".
		showRepository();
		progressDialog.hide();
		
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ll_titilebar_back:
				onBackPressed();
				break;
			case R.id.ll_titilebar_button:
				// mHandler is passed on; the handler's SHOW_REPOSITORY case refreshes the label
				// and toasts the new repository name.
				getRepositoryList(this, mHandler,true);
				break;
			case R.id.ll_download_bill:// 下载入库单数据
				if (isLogined(this)) {
					// Only the server query time is requested here; the download itself starts in
					// mHandler's 50000 case when that time arrives.
					CommonRequest.getServiceQueryTime(this,mHandler);
				}
				break;
			case R.id.ll_scan_in_bill:// 扫描入库单
				// Starts the soft scanner 250 ms later on the main thread; a decoded bill number
				// is handled in onActivityResult or displayScanResult.
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					public void run() {
						startSoftScan(MainInWriteCodeActivity.this);
					}
				}, 250);
				break;
			default:
				break;
		}
	}

	/**
	 * 显示仓库
	 */
	private void showRepository() {
		// 显示仓库
		String cacheRepositoryName = GlobleCache.getInst().getCacheRepositoryName();
		tv_repository_name.setText("当前仓库：" + cacheRepositoryName);
	}

	
	/**
	 * 获取入库列表
	 */
	private void getAllInBillList(final String scmId) {
		// Posts state 1, type 1, the cached repository id and lastSearchDate; the reply is handled
		// in the callback set below.
		String url = UrlConstant.url_get_bill_list;
		if (NetWorkUtils.isNetWork(this)) {
			HttpClientUtils client = new HttpClientUtils();
			try {
				Map<String, String> map = new HashMap<String, String>();
				map.put("state", "1"); // 入库单状态
				map.put("type", "1"); // 入库单类型
				map.put("repositoryId", GlobleCache.getInst().getCacheRepositoryId());
				map.put("lastSearchDate", lastSearchDate);
				client.postRequest(UrlUtils.getFullUrl(url), map);
				progressDialog.show();
			} catch (Exception e) {
				progressDialog.dismiss();
				Toast.makeText(this, R.string.server_connect_error, Toast.LENGTH_SHORT).show();
			}

			// A null result means the request failed. On code 1 with a non-null object, any
			// non-empty list is saved under the in_write_code_bill type, and the list screen opens
			// whether or not new bills arrived.
			client.setOnGetData(new HttpClientUtils.OnGetResponseData() {
				@Override
				public void onGetData(String result) {
					JsonRequestResult resultObj = null;
					if (result == null) { // 网络异常,请求数据失败
						progressDialog.dismiss();
						forToast(getString(R.string.server_connect_error));
					} else { // 网络正常
						try {
							resultObj = JsonRequestResult.toJsonRequestResult(result);
							if (resultObj.getCode() == 1 && resultObj.getObj() != null) {
								repositoryBillModelList = resultObj.getResultBeanList(SimpleRepositoryBillModel.class);
	
								if (repositoryBillModelList != null && repositoryBillModelList.size() > 0) {// 有新的入库单
									List<RpositoryBillModel> rpositoryBillInfoModelList = new ArrayList<RpositoryBillModel>();
									
									DBManager.getInstance(MainInWriteCodeActivity.this).addRpositoryBill(repositoryBillModelList,EnumQueryType.in_write_code_bill.getVal());
								}
								
								progressDialog.dismiss();
								isScanActive = false;
								jumpActivity(InWriteCodeListActivity.class);
							} else { // 请求返回数据,但操作失败
								// A reply with another code, or with code 1 and no object, is
								// passed to isOnlineViaesult and its message is toasted.
								isOnlineViaesult(MainInWriteCodeActivity.this,resultObj);
								forToast(resultObj.getMsg());
							}
							progressDialog.dismiss();
						} catch (Exception e) {
							progressDialog.dismiss();
							forToast(R.string.json_parser_failed);
						}
					}
				}
			});

		} else { // 网络异常,请求数据失败
			forToast(R.string.network_not_connected);
		}
		
	}

	/**
	 *  通过扫描/手动输入来显示入库单
	 */
	private void getInBillDetail(final String rpositoryBillNo) {
		// The local lookup comes first; a bill with a positive id opens the detail screen at once,
		// passing both the id and the model, with no network call.
		RpositoryBillModel rpositoryBillModel = DBManager.getInstance(this).getBill(rpositoryBillNo, ""+EnumQueryType.in_write_code_bill.getVal());

		if(rpositoryBillModel != null && rpositoryBillModel.repositoryBillId > 0){// 本地数据库存在该单据
			isScanActive = false;
			Bundle bundle = new Bundle();
			bundle.putString("repositoryBillId", rpositoryBillModel.repositoryBillId.toString());
			bundle.putSerializable("rpositoryBillModel",rpositoryBillModel);
			jumpActivity(InWriteCodeDetailActivity.class,bundle);
		}else{// 走网络
			// Otherwise the server is asked for the bill by number within the current repository.
			if (NetWorkUtils.isNetWork(this)) {// 网络正常,开始查询是否存在此单据
				HttpClientUtils client = new HttpClientUtils();
				try {
					Map<String, String> map = new HashMap<String, String>();
					map.put("repositoryBillNo", rpositoryBillNo); // 单号
					map.put("repositoryId", GlobleCache.getInst().getCacheRepositoryId());
					client.postRequest(UrlUtils.getFullUrl(UrlConstant.url_get_bill_detial), map);
					progressDialog.setMessage("请求数据中...");
					progressDialog.show();
				} catch (Exception e) {
					progressDialog.dismiss();
					Toast.makeText(this, R.string.server_connect_error, Toast.LENGTH_SHORT).show();
				}
	
				client.setOnGetData(new HttpClientUtils.OnGetResponseData() {
					@Override
					public void onGetData(String result) {
						JsonRequestResult resultObj = null;
						if (result == null) { // 网络异常,请求数据失败
							progressDialog.dismiss();
							forToast(getString(R.string.server_connect_error));
						} else { // 网络正常
							try {
								resultObj = JsonRequestResult.toJsonRequestResult(result);
								if (resultObj.getCode() == 1) {
									if (resultObj.getObj() != null) {
										
										SimpleRepositoryBillModel simpleRepositoryBillModel = resultObj.getResultObjBean(SimpleRepositoryBillModel.class, "repositoryBill");
										if(simpleRepositoryBillModel != null){
											// State 2 marks an audited bill; instead of opening
											// it, its id is posted as message 80000 so mHandler
											// can show the warning dialog.
											if(simpleRepositoryBillModel.getState() == 2){// 已审核单据
												Message message = new Message();
												message.what = 80000;
												message.obj = simpleRepositoryBillModel.getRepositoryBillId();
												mHandler.sendMessage(message);
											}else{
												// For any other state the bill is cached as a
												// one-item list, and then the detail screen opens
												// with the id only, unlike the local path, which
												// also passes the model.
												repositoryBillModelList = new ArrayList<SimpleRepositoryBillModel>();
												repositoryBillModelList.add(simpleRepositoryBillModel);
												DBManager.getInstance(MainInWriteCodeActivity.this).addRpositoryBill(repositoryBillModelList,EnumQueryType.in_write_code_bill.getVal());// 直接缓存
												isScanActive = false;
												Bundle bundle = new Bundle();
												bundle.putString("repositoryBillId", simpleRepositoryBillModel.getRepositoryBillId().toString());
												jumpActivity(InWriteCodeDetailActivity.class,bundle);
											}
										}else{
											// A reply whose object holds no "repositoryBill" bean
											// gets this plain message, while a null object gets
											// the message with the bill number added.
											forToast("单据不存在！");
										}
									} else {
										forToast("单据不存在！"+rpositoryBillNo);
									}
								} else { // 请求返回数据,但操作失败
									forToast(resultObj.getMsg());
								}
								progressDialog.dismiss();
							} catch (Exception e) {
								progressDialog.dismiss();
								forToast(R.string.json_parser_failed);
							}
						}
					}
				});
			} else { // 网络异常,请求数据失败
				forToast(R.string.network_not_connected);
			}
		}
	}

	/**
	 * 拼接本地入库单据ID，以逗号分隔
	 */
	private String getRepositoryBillIds() {
		// Joins the local ids for the states "1,2,3" into one string; for ids 5, 7 and 9 the
		// result is "5,7,9", and an empty or null list gives "".
		String repositoryBillIds = "";
		List<RpositoryBillModel> list = DBManager.getInstance(this).queryBillList(GlobleCache.getInst().getScmId(),
				GlobleCache.getInst().getCacheRepositoryId(), "1,2,3", ""+EnumQueryType.in_write_code_bill.getVal());
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				// A comma is added after each id except the last, so no trailing separator
				// appears.
				if (i < list.size() - 1) {
					repositoryBillIds += list.get(i).repositoryBillId + ",";
				} else {
					repositoryBillIds += list.get(i).repositoryBillId;
				}

			}
		}
		return repositoryBillIds;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 处理扫描结果（在界面上显示）
		if (requestCode == SCANNIN_GREQUEST_CODE) {
			Bundle bundle = null;
			if (data != null) {
				bundle = data.getExtras();
				if (bundle.containsKey("result")) {
					String scanResult = bundle.getString("result");
					if (!StringUtils.isEmpty(scanResult)) {
						getInBillDetail(scanResult);
					}
				}
			}
		}
		// The superclass is called for every request code, including the scan one.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Scans are accepted again whenever this screen returns to the front, including after the
		// list or detail screen closes.
		isScanActive = true;
		
	}

	@Override
	protected void displayScanResult(Intent initiatingIntent, String howDataReceived) {
		// Reads the DataWedge source and data keys; when the source is null, the data comes from
		// the legacy key instead.
		if (isScanActive) {
			String decodedSource = initiatingIntent
					.getStringExtra(getResources().getString(R.string.datawedge_intent_key_source));
			String decodedData = initiatingIntent
					.getStringExtra(getResources().getString(R.string.datawedge_intent_key_data));
			// 判断是否从Soft Scan发送广播数据，如果是则使用旧版的Symbology和Data标签
			// Soft Scan不发送Datawedge来源。它只返回数据和软件符号信息。
			if (decodedSource == null) {
				decodedData = initiatingIntent
						.getStringExtra(getResources().getString(R.string.datawedge_intent_key_data_legacy));
			}

			// An empty decode is ignored; any other value is treated as a bill number.
			if (!StringUtils.isEmpty(decodedData)) {
				getInBillDetail(decodedData);
			}
		}
	}

	/**
	 * Created as a field, so it is bound to the looper of the thread that builds the activity, and
	 * its messages run on that thread.
	 */
	private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_REPOSITORY:
                	showRepository();
                    forToast("仓库已切换成："+GlobleCache.getInst().getCacheRepositoryName());
                    break;
                case 50000:
                	
                	if(msg!= null && msg.obj != null){
                		String serverQueryTime = msg.obj.toString();
                		// msg.obj holds the server query time; the database helper turns it, the
                		// repository id and the scm id into lastSearchDate before the list request
                		// is sent.
                		lastSearchDate = DBManager.getInstance(MainInWriteCodeActivity.this).getLastSearchDate(EnumQueryType.in_write_code_bill,serverQueryTime,GlobleCache.getInst().getCacheRepositoryId(),GlobleCache.getInst().getScmId());
                		getAllInBillList(GlobleCache.getInst().getScmId());
                	}
					break;
                case 80000:// 单据已审核
                	// msg.obj is the audited bill's id; pressing the positive button dismisses the
                	// dialog and calls delBill with that id and the in_repository_bill type.
                	final String billId = msg.obj.toString();
                	AlertDialog loginDialog = new AlertDialog.Builder(MainInWriteCodeActivity.this)
						.setIcon(getResources().getDrawable(R.mipmap.iconfont_tishi)).setTitle("提示")
            			.setMessage("单据已审核，无需再扫码！")
            			.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            				@Override
            				public void onClick(DialogInterface dialogInterface, int i) {
            					dialogInterface.dismiss();
            					DBManager.getInstance(MainInWriteCodeActivity.this).delBill(billId,""+EnumQueryType.in_repository_bill.getVal());
            				}
            			}).create();
					// Closing the dialog with back or an outside tap skips the positive button, so
					// delBill is not called.
					loginDialog.setCancelable(true);
					loginDialog.setCanceledOnTouchOutside(true);
					loginDialog.show();
					break;
				default:
                    break;

            }
        }
    };

    
}
