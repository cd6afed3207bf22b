/*
 * Base activity for screens that read barcodes through the EMDK scanner, which also share session,
 * navigation and repository-picking helpers. On each resume it asks for an EMDK manager. onOpened
 * stores the manager in a static CustomerApplication field, fetches the barcode manager, applies
 * the named profile and calls initScanner, which either acquires the default scanner or reattaches
 * listeners to the one already held. The scanner, barcode manager and EMDK manager live in static
 * fields shared across activities, so pause and destroy only detach this activity's listeners,
 * while onClosed clears all three. Scan text reaches subclasses through onQRCodeReaded on the UI
 * thread.
 */
package com.jalvito.qzlscan.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.activities.LoginActivity;
import com.jalvito.qzlscan.application.CustomerApplication;
import com.jalvito.qzlscan.dbmanager.DBManager;
import com.jalvito.qzlscan.models.domain.SimpleRepositoryModel;
import com.jalvito.qzlscan.result.JsonRequestResult;
import com.jalvito.qzlscan.result.ResultCodeToast;
import com.jalvito.qzlscan.utils.AppUtils;
import com.jalvito.qzlscan.utils.GlobleCache;
import com.jalvito.qzlscan.utils.HttpClientUtils;
import com.jalvito.qzlscan.utils.UrlUtils;
import com.symbol.emdk.EMDKManager;
import com.symbol.emdk.ProfileConfig;
import com.symbol.emdk.ProfileManager;
import com.symbol.emdk.barcode.BarcodeManager;
import com.symbol.emdk.barcode.ScanDataCollection;
import com.symbol.emdk.barcode.Scanner;
import com.symbol.emdk.barcode.ScannerConfig;
import com.symbol.emdk.barcode.ScannerException;
import com.symbol.emdk.barcode.ScannerInfo;
import com.symbol.emdk.barcode.ScannerResults;
import com.symbol.emdk.barcode.StatusData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseEMDKScanActivity extends Activity
		implements EMDKManager.EMDKListener,
		Scanner.DataListener,
		Scanner.StatusListener,
		BarcodeManager.ScannerConnectionListener {

	/**
	 * Passed to processProfile with the SET flag whenever the barcode manager is obtained; being
	 * public, static and non-final, any code can change it before the next onOpened.
	 */
	public static String profileName = "CustomerProfile";

	/**
	 * Holds the latest connection-error snackbar so that a status change or a successful init can
	 * dismiss it; each showEMDKConnectionError replaces the reference.
	 */
	private Snackbar snackBar;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	protected TextView textView(int id) {
		return (TextView) findViewById(id);
	}

	protected ImageView imageView(int id) {
		return (ImageView) findViewById(id);
	}

	/**
	 * Makes a click on the view with this id finish the activity; the id must exist in the current
	 * layout, or findViewById returns null and the call throws.
	 */
	protected void finish(int id) {
		findViewById(id).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BaseEMDKScanActivity.this.finish();
			}
		});
	}

	/**
	 * INVISIBLE keeps the view's space in the layout, unlike GONE.
	 */
	protected void invisible(int id) {
		findViewById(id).setVisibility(View.INVISIBLE);
	}

	/**
	 * Redirects to login when the cached session id is null or empty; otherwise it does nothing,
	 * and the argument only serves as the launch context.
	 */
	protected void isLogin(Activity currentActivity) {
		if (TextUtils.isEmpty(GlobleCache.getInst().getCacheSessionId())) {
			toLoginActivity(currentActivity);
		}
	}

	protected boolean isLogined(Activity currentActivity) {
		return !TextUtils.isEmpty(GlobleCache.getInst().getCacheSessionId());
	}

	/**
	 * Returns false only for result code -100, after showing a dialog whose confirm button clears
	 * the local session and opens login; any other code returns true at once. The dialog is
	 * asynchronous, so the caller gets false before the user responds.
	 */
	protected boolean isOnlineViaesult(final Activity currentActivity, JsonRequestResult jsonRequestResult) {
		if (jsonRequestResult.getCode() == -100) {
			String toastText = ResultCodeToast.getInst().getToastText("-2");
			new AlertDialog.Builder(currentActivity).setTitle("系统提示").setMessage(toastText)
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									removeLocalSession(currentActivity);
									toLoginActivity(currentActivity);
								}
							}).show();
			return false;
		} else {
			return true;
		}
	}

	protected void logout(Activity currentActivity) {
		// Captured before removeLocalSession destroys it, because the server request still has to
		// carry it.
		String sessionId = GlobleCache.getInst().getCacheSessionId();
		boolean logoutClearlyFlag = false;
		// Any exception from building or sending the request is swallowed, so whether login opens
		// depends only on whether the local clear succeeded.
		try {
			logoutClearlyFlag = removeLocalSession(currentActivity);
			HttpClientUtils httpClientUtils = new HttpClientUtils();
			String url = UrlUtils.getFullUrl("identity/logout?");
			url += "&sessionId=" + sessionId;
			httpClientUtils.postRequest(url, null);
		} catch (Exception e) {
		}
		if (logoutClearlyFlag) {
			toLoginActivity(currentActivity);
		}
	}

	/**
	 * Destroys the cached session id and then the session. If either call throws, it shows an
	 * error toast and returns false; logout then stays on the current screen.
	 */
	private boolean removeLocalSession(Activity currentActivity) {
		try {
			GlobleCache.getInst().sessionIdDestroy();
			GlobleCache.getInst().sessionDestroy();
			return true;
		} catch (Exception e) {
			forToast(R.string.app_run_code_error);
			return false;
		}
	}

	protected void toLoginActivity(Activity currentActivity) {
		Intent intent = new Intent();
		intent.setClass(currentActivity.getBaseContext(), LoginActivity.class);
		// NEW_TASK together with CLEAR_TASK wipes the existing task, so Back cannot return to
		// screens that relied on the session.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		currentActivity.startActivityForResult(intent, 1);
	}

	protected void forToast(String msg) {
		AppUtils.showToast(getApplicationContext(), msg, Toast.LENGTH_SHORT);
	}

	protected void forToast(int msgId) {
		AppUtils.showToast(getApplicationContext(), msgId, Toast.LENGTH_SHORT);
	}


	/**
	 * Builds a dialog that lists each repository by name and id, and saves the tapped row through
	 * saveRepositoryForSP. cancelFlag controls both the cancel button and whether Back or an
	 * outside touch can dismiss the dialog; with false, the only way out is choosing a row.
	 */
	protected void selectRepository(boolean cancelFlag, final Handler mHandler, final Activity mActivity, List<SimpleRepositoryModel> repositoryModelList) {
		LinearLayout layout = new LinearLayout(mActivity);
		layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		ListView listView = new ListView(mActivity);
		listView.setFadingEdgeLength(0);
		List<Map<String, String>> data = new ArrayList<Map<String, String>>();
		for (int i = 0; i < repositoryModelList.size(); i++) {
			String name = repositoryModelList.get(i).getRepositoryName();
			Integer id = repositoryModelList.get(i).getRepositoryId();
			Map<String, String> map = new HashMap<String, String>();
			map.put("repositoryName", name);
			// Every model needs a non-null id, or this toString call throws.
			map.put("repositoryId", id.toString());
			data.add(map);
		}
		SimpleAdapter adapter = new SimpleAdapter(mActivity, data, R.layout.item_repository_list, new String[]{"repositoryName", "repositoryId"},
				new int[]{R.id.tv_select_repository_name, R.id.tv_select_repository_id});
		listView.setAdapter(adapter);
		layout.addView(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		final AlertDialog dialog = new AlertDialog.Builder(mActivity).setIcon(getResources().getDrawable(R.mipmap.iconfont_tishi)).setTitle("请选择仓库").setView(layout).create();
		if (cancelFlag) {
			dialog.setButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
		}
		dialog.setCanceledOnTouchOutside(cancelFlag);
		dialog.setCancelable(cancelFlag);
		dialog.show();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// Both values are read back from the row's TextViews, so they are the strings
				// bound by the adapter; the id is the decimal text of the Integer.
				TextView repositoryNameView = (TextView) arg1.findViewById(R.id.tv_select_repository_name);
				TextView repositoryIdView = (TextView) arg1.findViewById(R.id.tv_select_repository_id);
				String selectRepositoryName = repositoryNameView.getText().toString();
				String selectRepositoryId = repositoryIdView.getText().toString();
				saveRepositoryForSP(mHandler, mActivity, selectRepositoryId, selectRepositoryName);
				dialog.cancel();
			}
		});
	}

	/**
	 * Saves the choice to GlobleCache, then posts message 1 to the caller's handler 300 ms later,
	 * after the click handler has cancelled the dialog. A null id or name saves nothing and sends
	 * nothing.
	 */
	private void saveRepositoryForSP(final Handler mHandler, Activity activity, String selectRepositoryId, String selectRepositoryName) {
		if (selectRepositoryId != null && selectRepositoryName != null) {
			GlobleCache.getInst().saveRepository(selectRepositoryId, selectRepositoryName);
			mHandler.sendEmptyMessageDelayed(1, 300);
		}
	}

	/**
	 * Loads the repositories stored in the local database for the scm id held in GlobleCache and
	 * hands them to selectRepository.
	 */
	protected void getRepositoryList(final Activity mActivity, final Handler mHandler, final boolean canceledOnTouchOutside) {
		DBManager dbManager = DBManager.getInstance(mActivity);
		List<SimpleRepositoryModel> repositoryModelList = dbManager.queryRepositoryList(GlobleCache.getInst().getScmId());
		if (repositoryModelList != null) {
			// Any list, even an empty one, gets a cancellable dialog, since an empty list offers
			// nothing to pick. A null list shows nothing.
			if (repositoryModelList.size() == 0) {
				selectRepository(true, mHandler, mActivity, repositoryModelList);
			} else {
				selectRepository(true, mHandler, mActivity, repositoryModelList);
			}
		}
	}

	/**
	 * 跳转页面，不带参数
	 *
	 * @param activity
	 */
	public void jumpActivity(Class activity) {
		startActivity(new Intent(this, activity));
	}

	/**
	 * 跳转页面，带参数
	 *
	 * @param activity
	 * @param bundle
	 */
	public void jumpActivity(Class activity, Bundle bundle) {
		Intent intent = new Intent(this, activity);
		intent.putExtras(bundle);
		startActivity(intent);
	}


	/**
	 * 调暗窗口
	 */
	public void lightoff() {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// An alpha of 0.3 makes the whole window 30% opaque; lighton sets it back to 1.
		lp.alpha = (float) 0.3;
		getWindow().setAttributes(lp);
	}

	/**
	 * 恢复窗口亮度
	 */
	public void lighton() {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 1;
		getWindow().setAttributes(lp);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume. If a manager is already stored, onOpened does not keep the newly
		// delivered one and initializes from the stored one.
		askForEMDKConnection();
	}

	@Override
	protected void onPause() {
		// Only this activity's listeners are detached and any pending read is cancelled; the
		// shared scanner itself stays enabled for the next activity.
		deInitScanner();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		deInitScanner();
		super.onDestroy();
	}

	@Override
	public void onOpened(EMDKManager emdkManager) {
		if(CustomerApplication.emdkManager == null)
			CustomerApplication.emdkManager  = emdkManager;
		attachListenersAndInitScanner();
	}

	@Override
	public void onClosed() {
		deInitScanner();
		CustomerApplication.scanner = null;
		CustomerApplication.barcodeManager = null;
		if (CustomerApplication.emdkManager != null) {
			// The field is nulled after release so that the next onOpened stores a fresh manager.
			CustomerApplication.emdkManager.release();
			CustomerApplication.emdkManager = null;
		}
	}

	@Override
	public void onStatus(StatusData statusData) {
		StatusData.ScannerStates state = statusData.getState();

		// IDLE re-arms the scanner: after a 100 ms sleep on the callback thread, it issues a read
		// unless one is pending, so the hard trigger works scan after scan. WAITING and SCANNING
		// mean the scanner is live, so any error snackbar is dismissed; DISABLED and ERROR are
		// ignored.
		switch (state) {
			case IDLE:
				try {
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					if(CustomerApplication.scanner != null && !CustomerApplication.scanner.isReadPending()) {
						CustomerApplication.scanner.read();
					}
				} catch (ScannerException e) {
					e.printStackTrace();
					showEMDKConnectionError();
				}
				break;
			case WAITING:
			case SCANNING:
				hideSnackBar();
				break;
			case DISABLED:
			case ERROR:
				break;
		}
	}

	@Override
	public void onData(ScanDataCollection scanDataCollection) {
		// Only the first item of a successful collection is delivered; other results and empty
		// lists are dropped. The callback is posted to the UI thread so that subclasses can touch
		// views.
		if (scanDataCollection != null && scanDataCollection.getResult() == ScannerResults.SUCCESS) {
			List<ScanDataCollection.ScanData> scanData = scanDataCollection.getScanData();
			if (scanData.size() > 0) {
				final String data = scanData.get(0).getData();
				runOnUiThread(() -> onQRCodeReaded(data));
			}
		}
	}

	@Override
	public void onConnectionChange(ScannerInfo scannerInfo, BarcodeManager.ConnectionState connectionState) {
		Log.d("connection changed", connectionState.name());
	}

	private void attachListenersAndInitScanner() {
		// This method runs only from onOpened, after the application's manager field has been set,
		// so getInstance has a manager to call.
		CustomerApplication.barcodeManager = (BarcodeManager) CustomerApplication.emdkManager.getInstance(EMDKManager.FEATURE_TYPE.BARCODE);

		if (CustomerApplication.barcodeManager != null) {
			CustomerApplication.barcodeManager.addConnectionListener(this);
			ProfileManager profileManager = (ProfileManager) CustomerApplication.emdkManager.getInstance(EMDKManager.FEATURE_TYPE.PROFILE);
			ProfileConfig profileConfig = new ProfileConfig();
			// The profile is applied before initScanner acquires the device.
			profileManager.processProfile(profileName, ProfileManager.PROFILE_FLAG.SET, profileConfig);
		}
		initScanner();
	}

	/**
	 * Removes this activity's listeners and cancels a pending read. The scanner stays enabled and stays in the application field,
	 * so the next initScanner sees it as already acquired.
	 */
	private void deInitScanner() {
		if (CustomerApplication.scanner != null) {

			try {
				CustomerApplication.scanner.removeDataListener(this);
				CustomerApplication.scanner.removeStatusListener(this);
				CustomerApplication.scanner.cancelRead();
			} catch (Exception e) {
			}

		}
		if (CustomerApplication.barcodeManager != null) {
			try {
				CustomerApplication.barcodeManager.removeConnectionListener(this);
			} catch (Exception e) {
			}
		}
	}

	protected void initScanner() {
		// A scanner already held by the application is reused as is. In that case only this
		// activity's listeners are added and a read is issued; no config is applied, and no error is shown.
		if (CustomerApplication.barcodeManager != null && CustomerApplication.scanner == null) {
			CustomerApplication.scanner = CustomerApplication.barcodeManager.getDevice(BarcodeManager.DeviceIdentifier.DEFAULT);
			if (CustomerApplication.scanner != null) {
				// HARD means reads start from the device's trigger key.
				CustomerApplication.scanner.triggerType = Scanner.TriggerType.HARD;
				try {
					if (!CustomerApplication.scanner.isEnabled()) {
						CustomerApplication.scanner.enable();
					}
					CustomerApplication.scanner.addDataListener(this);
					CustomerApplication.scanner.addStatusListener(this);
					ScannerConfig config = CustomerApplication.scanner.getConfig();
					// Limits each imager beam to 1000 ms.
					config.readerParams.readerSpecific.imagerSpecific.beamTimer = 1000;
					CustomerApplication.scanner.setConfig(config);
					hideSnackBar();
				} catch (ScannerException e) {
					e.printStackTrace();
				}
			} else {
				// getDevice found no default scanner, so the retry snackbar is shown.
				showEMDKConnectionError();
			}
		} else if (CustomerApplication.barcodeManager != null) {
			try {
				CustomerApplication.scanner.addDataListener(this);
				CustomerApplication.scanner.addStatusListener(this);
				// A read is issued only when none is pending, because onStatus may already have
				// armed the shared scanner.
				if (!CustomerApplication.scanner.isReadPending()) {
					CustomerApplication.scanner.read();
				}
			} catch (ScannerException e) {
				e.printStackTrace();
			}
		} else if (CustomerApplication.barcodeManager == null){
			showEMDKConnectionError();
		}
	}

	private void askForEMDKConnection() {
		// The call is asynchronous: the manager arrives later through onOpened on this listener.
		EMDKManager.getEMDKManager(getApplicationContext(), this);
	}

	private void showEMDKConnectionError() {
		// LENGTH_INDEFINITE keeps the snackbar up until hideSnackBar runs. Retry detaches the
		// listeners and requests a manager again, which leads back through onOpened to
		// initScanner.
		snackBar = Snackbar.make(findViewById(android.R.id.content), "can't connect to the Zebra scanner", Snackbar.LENGTH_INDEFINITE)
				.setAction("retry", v -> {
					deInitScanner();
					askForEMDKConnection();
				});
		snackBar.show();
	}

	private void hideSnackBar() {
		if (snackBar != null)
			snackBar.dismiss();
	}


	/**
	 * Default handler, called on the UI thread from onData; it only shows a toast and ignores the
	 * code, so subclasses override it to use the scanned text.
	 */
	protected void onQRCodeReaded(String code) {
		Toast.makeText(this, "扫码成功", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Sends a broadcast intent with the START_SCANNING parameter from the given activity. This
	 * goes through the intent API rather than the scanner held in the application, and nothing
	 * here waits for a result.
	 */
	protected void startSoftScan(Activity activity){
		//DataWedge控制扫码软扫描开启
		Intent intent = new Intent();
		intent.setAction("com.symbol.datawedge.api.ACTION_SOFTSCANTRIGGER");
		intent.putExtra("com.symbol.datawedge.api.EXTRA_PARAMETER", "START_SCANNING");
		activity.sendBroadcast(intent);
	}
}
