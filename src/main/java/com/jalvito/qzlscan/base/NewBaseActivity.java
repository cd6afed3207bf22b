/*
 * Base activity for the app's screens, giving view-lookup helpers, toasts, session checks backed
 * by GlobleCache, redirects to LoginActivity and two picker dialogs. The repository picker reads
 * rows from DBManager and shows them in an AlertDialog. On a tap it stores the choice in
 * GlobleCache and posts what=1 to the caller's Handler after 300 ms. The member picker is filled
 * by getMemberList's HTTP callback, and a tap posts the chosen id to the server; on success it
 * replaces the cached session, clears the cached repository and sends 598. Both network helpers
 * bracket each request with PROGRESS_START and PROGRESS_END, so a subclass's Handler must handle
 * those codes.
 */
package com.jalvito.qzlscan.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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

import com.lidroid.xutils.util.LogUtils;
import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.activities.LoginActivity;
import com.jalvito.qzlscan.dbmanager.DBManager;
import com.jalvito.qzlscan.models.domain.SimpleRepositoryModel;
import com.jalvito.qzlscan.models.domain.SimpleSessionModel;
import com.jalvito.qzlscan.result.JsonRequestResult;
import com.jalvito.qzlscan.result.ResultCodeToast;
import com.jalvito.qzlscan.utils.AppUtils;
import com.jalvito.qzlscan.utils.GlobleCache;
import com.jalvito.qzlscan.utils.HttpClientUtils;
import com.jalvito.qzlscan.utils.UrlConstant;
import com.jalvito.qzlscan.utils.UrlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewBaseActivity extends Activity {

	/**
	 * Message codes sent to the caller's Handler around each HTTP request made by
	 * changeRelationMember and getMemberList.
	 */
	protected static final int PROGRESS_START = 101;
	
	protected static final int PROGRESS_END = 102;

	/**
	 * Set to this activity in onCreate and used by both forToast overloads, so those overloads
	 * rely on onCreate having run.
	 */
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		context = this;
		LogUtils.e("\r\n BaseActivity：onCreate -" + this.getLocalClassName());
	}

	protected TextView textView(int viewId) {
		return ((TextView) findViewById(viewId));
	};

	protected ImageView imageView(int viewId) {
		return ((ImageView) findViewById(viewId));
	};

	/**
	 * The view must exist in the current layout, or findViewById returns null and
	 * setOnClickListener throws.
	 */
	protected void finish(int imageViewId) {
		findViewById(imageViewId).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NewBaseActivity.this.finish();
			}
		});
	};

	protected void invisible(int viewId) {
		findViewById(viewId).setVisibility(View.INVISIBLE);
	};
	
	/**
	 * Redirects only when the cached session id is null or empty; otherwise it returns without
	 * doing anything, and the caller carries on.
	 */
	protected void isLogin(NewBaseActivity currentActivity) {
		if (TextUtils.isEmpty(GlobleCache.getInst().getCacheSessionId())) {
			toLoginActivity(currentActivity);
		} 
	}
	
	/**
	 * Makes the same test as isLogin but returns the answer instead of redirecting.
	 */
	protected boolean isLogined(NewBaseActivity currentActivity) {
		if (TextUtils.isEmpty(GlobleCache.getInst().getCacheSessionId())) {
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * Returns false only for result code -100, after showing a dialog whose button clears the
	 * local session and opens login. The dialog does not block, so the method returns before the
	 * user taps. Every other code, including error codes, returns true.
	 */
	protected boolean isOnlineViaesult(final Activity currentActivity, JsonRequestResult result) {
		// 用户登录过期，重新登录
		if (result.getCode() == -100) {
			// The text is looked up in ResultCodeToast under key "-2" rather than taken from the
			// result's own message.
			String text = ResultCodeToast.getInst().getToastText("-2");
			new AlertDialog.Builder(currentActivity).setTitle("系统提示").setMessage(text).setPositiveButton("确定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					removeLocalSession(currentActivity);
					toLoginActivity(currentActivity);
				}
			}).show();
			return false;
		} 
		
		return true;
	}
	

	
	/**
	 * 注销
	 */
	protected void logout(NewBaseActivity currentActivity) {
		// Read before removeLocalSession clears the cache, so the logout request can still carry
		// the id.
		String sessionId = GlobleCache.getInst().getCacheSessionId();
		boolean result = false;
		// The local session is cleared first and the server call follows; an exception from either
		// step is swallowed.
		try {
			result = removeLocalSession(currentActivity);
			HttpClientUtils httpClientUtils = new HttpClientUtils();
			String url = UrlUtils.getFullUrl("identity/logout?");
			// The base URL already ends in "?", so appending gives a URL ending in
			// "logout?&sessionId=abc".
			url = url + "&sessionId=" + sessionId;
			httpClientUtils.postRequest(url, null);
			
		} catch (Exception e) {
		}
		
		// Navigation depends only on the local clear, so once the cache is cleared the user
		// reaches login even if the server call threw.
		if (result) {
			toLoginActivity(currentActivity);
		}
	}

	/**
	 * 清空本地Session信息
	 * 
	 * @return 是否清空成功
	 */
	private boolean removeLocalSession(Activity currentActivity) {
		// Clears the session id and then the session object. On an exception it shows a toast and
		// returns false, and whatever was already cleared stays cleared.
		try {
			GlobleCache.getInst().sessionIdDestroy();
			GlobleCache.getInst().sessionDestroy();
			return true;
		} catch (Exception e) {
			forToast(R.string.app_run_code_error);
			return false;
		}
	}

	/**
	 * 转到登录界面
	 * 
	 * @param currentActivity
	 */
	protected void toLoginActivity(Activity currentActivity) {
		Intent intent = new Intent();
		intent.setClass(currentActivity.getBaseContext(), LoginActivity.class);
		// CLEAR_TASK together with NEW_TASK finishes every activity in the task and starts login
		// as the new root, so Back cannot return to a screen that needed the session.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);//清空任务栈
		currentActivity.startActivityForResult(intent, 1);
	}

	/**
	 * 显示消息
	 */

	protected void forToast(String str) {
		// Uses the context saved in onCreate, not any activity passed to the other helpers.
		AppUtils.showToast(context, str, Toast.LENGTH_SHORT);
	}

	protected void forToast(int inStrId) {
		AppUtils.showToast(context, inStrId, Toast.LENGTH_SHORT);
	}
	
	/**
	 * isNeedCancel adds a cancel button and allows dismissal with Back; without it the user must
	 * pick a row. An empty list shows an empty dialog.
	 */
	protected void selectRepository(boolean isNeedCancel, final Handler mHandler, final Activity activity, List<SimpleRepositoryModel> list) {
		LinearLayout llyt = new LinearLayout(activity);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		llyt.setLayoutParams(params);

		ListView listView = new ListView(activity);
		listView.setFadingEdgeLength(0);
		
		// Each row maps name and id to strings for SimpleAdapter, and a null repositoryId would
		// throw on toString.
		List<Map<String, String>> data = new ArrayList<Map<String, String>>();
		for (int i = 0; i < list.size(); i++) {
			String repositoryName = list.get(i).getRepositoryName();
			Integer repositoryId = list.get(i).getRepositoryId();
			Map<String, String> item = new HashMap<String, String>();
			item.put("repositoryName", repositoryName);
			item.put("repositoryId", repositoryId.toString());
			data.add(item);
		}
		// The key array and the view-id array pair by position, putting the name into
		// tv_select_repository_name and the id into tv_select_repository_id.
		SimpleAdapter adapter = new SimpleAdapter(activity, data, R.layout.item_repository_list, new String[] { "repositoryName", "repositoryId" }, new int[] {
				R.id.tv_select_repository_name, R.id.tv_select_repository_id });
		listView.setAdapter(adapter);
		llyt.addView(listView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		final AlertDialog dialog = new AlertDialog.Builder(activity).setIcon(getResources().getDrawable(R.mipmap.iconfont_tishi)).setTitle("请选择仓库").setView(llyt).create();
		if (isNeedCancel) {
			dialog.setButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
		}

		// Touching outside never dismisses the dialog, whatever isNeedCancel is.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(isNeedCancel);
		dialog.show();

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position, long rowId) {
				// The name and id are read back from the tapped row's TextViews, so the saved
				// values are the text the adapter bound, for example id "3".
				TextView tvRepositoryName = (TextView) itemView.findViewById(R.id.tv_select_repository_name);
				TextView tvRepositoryId = (TextView) itemView.findViewById(R.id.tv_select_repository_id);

				String strRepositoryName = tvRepositoryName.getText().toString();
				String strRepositoryId = tvRepositoryId.getText().toString();

				saveRepositoryForSP(mHandler, activity, strRepositoryId, strRepositoryName);
				
				// Cancelled only after saving, so the Handler message is already scheduled.
				dialog.cancel();
			}
		});
	}
	
	/**
	 * Builds the same dialog as selectRepository, but from server maps. Each map must hold
	 * companyName, memberId and phone, or toString on a missing key throws.
	 */
	protected void selectMyMemberList(boolean isNeedCancel, final Handler mHandler, final Activity activity, List<Map<String, Object>> list) {
		LinearLayout llyt = new LinearLayout(activity);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		llyt.setLayoutParams(params);

		ListView listView = new ListView(activity);
		listView.setFadingEdgeLength(0);
		
		List<Map<String, String>> data = new ArrayList<Map<String, String>>();
		for (int i = 0; i < list.size(); i++) { 
			String companyName = list.get(i).get("companyName").toString();
			String memberId = list.get(i).get("memberId").toString();
			// Keeps only the first character of phone; when it is not "1" that character is
			// appended, so "Shop A" with phone "8123" shows "Shop A - 8". An empty phone makes
			// substring throw.
			String phone = list.get(i).get("phone").toString().substring(0, 1);
			if (!phone.equals("1")) {
				companyName += " - " + phone;
			}
			
			Map<String, String> item = new HashMap<String, String>();
			item.put("companyName", companyName);
			item.put("memberId", memberId);
			data.add(item);
		}
		// Reuses the repository row layout, so the member id lands in the view meant for the
		// repository id and is read back from there on a tap.
		SimpleAdapter adapter = new SimpleAdapter(activity, data, R.layout.item_repository_list, new String[] { "companyName", "memberId" }, new int[] {
				R.id.tv_select_repository_name, R.id.tv_select_repository_id });
		listView.setAdapter(adapter);
		llyt.addView(listView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		final AlertDialog dialog = new AlertDialog.Builder(activity).setIcon(getResources().getDrawable(R.mipmap.iconfont_tishi)).setTitle("点击切换账号").setView(llyt).create();
		if (isNeedCancel) {
			dialog.setButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
		}

		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(isNeedCancel);
		dialog.show();

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position, long rowId) {
				TextView tvRepositoryName = (TextView) itemView.findViewById(R.id.tv_select_repository_name);
				TextView tvRepositoryId = (TextView) itemView.findViewById(R.id.tv_select_repository_id);

				String strRepositoryName = tvRepositoryName.getText().toString();
				String strRepositoryId = tvRepositoryId.getText().toString();

				changeRelationMember(mHandler, activity, strRepositoryId, strRepositoryName);
				
				dialog.cancel();
			}
		});
	}
	
	/**
	 * Stores the choice through GlobleCache and posts what=1 after 300 ms; a null id or name skips
	 * both steps.
	 */
	private void saveRepositoryForSP(final Handler mHandler, Activity activity, String strRepositoryId, String strRepositoryName) {
		if (strRepositoryId != null && strRepositoryName != null) {
			GlobleCache.getInst().saveRepository(strRepositoryId, strRepositoryName);
			mHandler.sendEmptyMessageDelayed(1, 300);
		}
	}
	
	/**
	 * strRepositoryId here carries a member id from selectMyMemberList.
	 */
	private void changeRelationMember(final Handler mHandler, Activity activity, String strRepositoryId, String strRepositoryName) {
		if (strRepositoryId != null && strRepositoryName != null) {
			HttpClientUtils httpClient = new HttpClientUtils();
			httpClient.setOnGetData(new HttpClientUtils.OnGetResponseData() {
				@Override
				public void onGetData(String result) {
					// Progress ends before parsing, so the indicator closes whatever the result
					// is; code 1 is the only one treated as success.
					mHandler.sendEmptyMessage(PROGRESS_END);
					JsonRequestResult requestResult = JsonRequestResult.toJsonRequestResult(result);
					if (requestResult.getCode() == 1) {
						SimpleSessionModel simpleSessionModel = new SimpleSessionModel();
						// getObj becomes the new session id and storeSession also receives getMsg;
						// the cached repository is then cleared.
						simpleSessionModel.setSessionId(requestResult.getObj().toString());
						GlobleCache.getInst().storeSession(simpleSessionModel, requestResult.getMsg());
						GlobleCache.getInst().repositoryDestroy();
						
						mHandler.sendEmptyMessage(598);
					} else {
						forToast(requestResult.getMsg());
					}
				}
			});

			try {
				String url = UrlUtils.getFullUrl(UrlConstant.url_app_member_change_relation_member);
				Map<String, String> params = new HashMap<String, String>();
				params.put("memberId", strRepositoryId);
				// Sent just before posting; the catch sends PROGRESS_END, so a failure thrown here
				// still balances the start message.
				mHandler.sendEmptyMessage(PROGRESS_START);
				httpClient.postRequest(url, params);
				
			} catch (Exception e) {
				mHandler.sendEmptyMessage(PROGRESS_END);
				forToast(R.string.server_connect_error);
			}
		}
	}
	
	protected void getRepositoryList(final Activity activity, final Handler mHandler, boolean isNeedCancel) {
		// Repositories come from the local database, filtered by the cached scm id; a null list
		// shows no dialog.
		List<SimpleRepositoryModel> list = DBManager.getInstance(activity).queryRepositoryList(GlobleCache.getInst().getScmId());
		if (list != null) {
			// With no rows the caller's isNeedCancel decides whether the dialog can be cancelled;
			// with one or more rows it always can.
			if (list.size() == 0) {
				// 无仓库
				selectRepository(isNeedCancel, mHandler, activity, list);
			} else {
				// 1个或以上仓库
				selectRepository(true, mHandler, activity, list);
			}
		}
	}
	
	protected void getMemberList(final Activity activity, final Handler mHandler, boolean isNeedCancel) {
		HttpClientUtils httpClient = new HttpClientUtils();
		// On success the response is cast to a list of maps and shown with the cancel button
		// always enabled.
		httpClient.setOnGetData(new HttpClientUtils.OnGetResponseData() {
			@SuppressWarnings("unchecked")
			@Override
			public void onGetData(String result) {
				mHandler.sendEmptyMessage(PROGRESS_END);
				JsonRequestResult requestResult = JsonRequestResult.toJsonRequestResult(result);
				if (requestResult.getCode() == 1) {
					List<Map<String, Object>> list = requestResult.getResultObjBean(List.class);
					selectMyMemberList(true, mHandler, activity, list);
				} else {
					forToast(requestResult.getMsg());
				}
			}
		});

		
		
		try {
			String url = UrlUtils.getFullUrl(UrlConstant.url_app_member_same_list);
			// Paired with the PROGRESS_END sent in the callback or in the catch below.
			mHandler.sendEmptyMessage(PROGRESS_START);
			httpClient.postRequest(url, null);
			
		} catch (Exception e) {
			mHandler.sendEmptyMessage(PROGRESS_END);
			forToast(R.string.server_connect_error);
		}
	}

	public void jumpActivity(Class activity) {
		Intent intent = new Intent(this, activity);
		startActivity(intent);
	}

	// 椐过参传递数据的跳转
	public void jumpActivity(Class activity, Bundle bundle) {
		Intent intent = new Intent(this, activity);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * Dims the whole window to 30% opacity; lighton restores full opacity, so calls should be
	 * paired.
	 */
	public void lightoff() {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.3f;
		getWindow().setAttributes(lp);
	}

	public void lighton() {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 1f;
		getWindow().setAttributes(lp);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Back cancels the dialog, but touches outside it do not.
	 */
	protected void alert(final String text) {
		AlertDialog dialog = new AlertDialog.Builder(this).setIcon(getResources().getDrawable(R.mipmap.iconfont_tishi)).setTitle("温馨提示").setMessage(text)
				.setNegativeButton("复制信息到粘贴板", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						try {
							// Uses the android.content ClipboardManager; a failure is only printed
							// and the user sees no toast.
							ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
							cmb.setText(text);
							NewBaseActivity.this.forToast("提示信息已复制到粘贴板");
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create();

		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

}
