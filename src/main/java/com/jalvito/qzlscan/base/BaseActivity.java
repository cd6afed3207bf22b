/*
 * Base screen for the app's activities. While each screen lives, it listens for scan broadcasts,
 * and it offers helpers for login checks, session teardown, toasts, alerts, navigation and
 * list-picker dialogs. Session and repository state sit in GlobleCache, and repository lists also
 * pass through the local DBManager store. The repository flow runs loadRepositoryList, then
 * getRepositoryList, selectRepository and saveRepositoryForSP, which posts what=1 to the caller's
 * Handler. The member flow runs getMemberList, selectMyMemberList and changeRelationMember, which
 * posts 598 on success and brackets its requests with PROGRESS_START/PROGRESS_END, so the caller's
 * Handler must know all these codes.
 */
package com.jalvito.qzlscan.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.symbol.emdk.EMDKManager;
import com.symbol.emdk.ProfileManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseActivity extends Activity {

	/**
	 * Set to this in onCreate; forToast reads it, so toasts are only shown correctly once onCreate
	 * has run.
	 */
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/*
		 * 动态设置BroadcastReceiver
		 */
		IntentFilter filter = new IntentFilter();
		// The action comes from a string resource, and onReceive checks the same resource again,
		// so both places stay in step if the action is changed there; onDestroy undoes this
		// registration.
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addAction(getResources().getString(R.string.activity_intent_filter_action));
		registerReceiver(myBroadcastReceiver, filter);
		context = this;
		LogUtils.e("\r\n BaseActivity："+"onCreate -"+getLocalClassName());
	}
	
	protected TextView textView(int resId){
		return (TextView)findViewById(resId);
	}
	
	protected ImageView imageView(int resId){
		return (ImageView)findViewById(resId);
	}
	
	/**
	 * Overloads Activity.finish(): it binds the given view's click to closing this screen, and the
	 * view must exist in the current layout.
	 */
	protected void finish(int resId){
		findViewById(resId).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { finish(); }
		});
	}
	
	protected void invisible(int resId){
		findViewById(resId).setVisibility(View.INVISIBLE);
	}
	
	/**
	 * 是否登录
	 */
	protected void isLogin(BaseActivity currentActivity){
		// A null or empty cached session id counts as logged out, and only then does it navigate
		// to login; isLogined applies the same test without navigating.
		if(TextUtils.isEmpty(GlobleCache.getInst().getCacheSessionId()))
			toLoginActivity(currentActivity);
	}
	
	protected boolean isLogined(BaseActivity currentActivity){
		return !TextUtils.isEmpty(GlobleCache.getInst().getCacheSessionId())?true:false;
	}
	
	protected boolean isOnlineViaesult(final Activity currentActivity,JsonRequestResult jsonRequestResult){
		
		// Code -100 is treated as a lost session and shown with the text for key "-2". False is
		// returned at once while the dialog stays open, and the local session is only cleared and
		// login opened when the user presses OK.
		if(jsonRequestResult.getCode()==-100) {
			String toastText = ResultCodeToast.getInst().getToastText("-2");
			new AlertDialog.Builder(currentActivity)
			.setTitle("系统提示").setMessage(toastText)
			.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					removeLocalSession(currentActivity);
					toLoginActivity(currentActivity);
				}
			})
			.show();
			return false;
		}
		return true;
	}
	
	/**
	 * 注销session
	 */
	protected void logout(BaseActivity currentActivity){
		// The id is read before removeLocalSession clears the cache, so the logout request can
		// still name the session being ended.
		String sessionId = GlobleCache.getInst().getCacheSessionId();
		boolean onRemove = false;
		try {
			onRemove = removeLocalSession(currentActivity);
			//同步服务端session
			HttpClientUtils utils = new HttpClientUtils();
			// No OnGetResponseData is set on utils, so the server's reply is not read here.
			utils.postRequest(UrlUtils.getFullUrl("identity/logout?")+"&sessionId="+sessionId,null);
		} catch (Exception e) {}
		// Login opens only when the local session was removed, and it still opens if the server
		// request throws after that removal.
		if(onRemove)
			toLoginActivity(currentActivity);
	}
	
	/**
	 * 删除本地 session
	 */
	private boolean removeLocalSession(Activity currentActivity){
		boolean remove = false;
		try {
			// Both the id and the session object are cleared; if either call throws, the user sees
			// app_run_code_error and false is returned.
			GlobleCache.getInst().sessionIdDestroy();
			GlobleCache.getInst().sessionDestroy();
			remove = true;
		} catch (Exception e) {
			remove = false;
			forToast(R.string.app_run_code_error);
		}
		return remove;
	}
	
	protected void toLoginActivity(Activity currentActivity){
		Intent intent = new Intent();
		intent.setClass(currentActivity.getBaseContext(), LoginActivity.class);
		// CLEAR_TASK together with NEW_TASK starts login in a fresh task with every earlier screen
		// removed, so Back cannot return to the logged-out screen; request code 1 is what callers
		// would match on.
		intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TASK|intent.FLAG_ACTIVITY_NEW_TASK);
		currentActivity.startActivityForResult(intent, 1);
	}
	
	protected void forToast(String msg){
		AppUtils.showToast(context, msg, 0);
	}
	
	protected void forToast(int msg){
		AppUtils.showToast(context, msg, 0);
	}
	
	/**
	 * 仓库选择对话框
	 */
	protected void selectRepository(boolean isCancel,final Handler mHandler,final Activity activity, List<SimpleRepositoryModel> repositoryModelList){
		LinearLayout layout = new LinearLayout(activity);
		// The dialog body is a plain LinearLayout holding one ListView, built in code, so no
		// layout file is needed for the dialog itself.
		layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		//创建一个ListView
		ListView listView = new ListView(activity);
		listView.setFadingEdgeLength(0);
		//创建一个List集合
		List<Map<String,String>> list = new ArrayList<Map<String,String>>();
		//初始化List,一个map相当于一个item
		for(int x =0;x<repositoryModelList.size();x++){
			// Each model needs a non-null repository id, since it is turned into text with
			// toString() for the row.
			String storeName = repositoryModelList.get(x).getRepositoryName();
			Integer storeId = repositoryModelList.get(x).getRepositoryId();
			//创建一个map
			Map<String,String> map = new HashMap<String,String>();
			map.put("repositoryName", storeName);
			map.put("repositoryId", storeId.toString());
			//将map添加到list
			list.add(map);
		}
		
		// The two map keys fill the name and id TextViews of item_repository_list; the click
		// listener below reads the chosen values back from these same views.
		SimpleAdapter adapter = new SimpleAdapter(activity, list, R.layout.item_repository_list, new String[]{"repositoryName","repositoryId"},new int[]{R.id.tv_select_repository_name,R.id.tv_select_repository_id});
		listView.setAdapter(adapter);
		
		layout.addView(listView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		AlertDialog builder = new AlertDialog.Builder(activity)
                .setIcon(getResources().getDrawable(R.mipmap.iconfont_tishi))
                .setTitle("请选择仓库")
                .setView(layout)
                .create();
        // isCancel controls both the Cancel button and the Back key. A touch outside never closes
        // the dialog, so with isCancel false the user must pick a row.
        if(isCancel) {
             builder.setButton("取消",new DialogInterface.OnClickListener(){
            	 @Override
            	 public void onClick(DialogInterface dialog, int which) {
            		 dialog.dismiss();
            	 }
             });
        }
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(isCancel);
        // 显示
        builder.show();
		
		// 添加点击时间监听，获取当前点击项的RepositoryId / RepositoryName
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				TextView tv_choicerepositoryName = (TextView)arg1.findViewById(R.id.tv_select_repository_name);
				TextView tv_choicerepositoryId = (TextView)arg1.findViewById(R.id.tv_select_repository_id);
				String repositoryName = tv_choicerepositoryName.getText().toString();
				String repositoryId = tv_choicerepositoryId.getText().toString();
				saveRepositoryForSP(mHandler,activity, repositoryId, repositoryName);
				builder.cancel();
			}
		});
	}
	
	
	/**
	 * 我的会员列表
	 */
	protected void selectMyMemberList(boolean isCancel,final Handler mHandler,final Activity activity, List<Map<String, Object>> repositoryModelList){
		LinearLayout layout = new LinearLayout(activity);
		layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));

		ListView listView = new ListView(activity);
		listView.setFadingEdgeLength(0);
		List<Map<String,String>> list = new ArrayList<Map<String,String>>();
		for(int x =0;x<repositoryModelList.size();x++){
			// Each map must hold non-null companyName, memberId and phone, and phone must be
			// non-empty, because toString() and substring(0, 1) are called on them.
			String companyName = repositoryModelList.get(x).get("companyName").toString(); // companyName
			String memberId = repositoryModelList.get(x).get("memberId").toString(); // memberId
			String phone = repositoryModelList.get(x).get("phone").toString().substring(0, 1); // phone
			// Only the first character of phone is kept. For a phone starting with "1" the name is
			// unchanged; for one starting with "0", "Acme" becomes "Acme - 0".
			if(!phone.equals("1")){
				companyName += (" - "+phone);
			}

			Map<String,String> map = new HashMap<String,String>();
			map.put("companyName", companyName);
			map.put("memberId", memberId);
			list.add(map);
		}
		
		// Reuses the repository row layout, so company names fill the name view and member ids
		// fill the id view.
		SimpleAdapter adapter = new SimpleAdapter(activity, list, R.layout.item_repository_list, new String[]{"companyName","memberId"},new int[]{R.id.tv_select_repository_name,R.id.tv_select_repository_id});
		listView.setAdapter(adapter);
		
		layout.addView(listView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		AlertDialog builder = new AlertDialog.Builder(activity)
                .setIcon(getResources().getDrawable(R.mipmap.iconfont_tishi))
                .setTitle("点击切换账号")
                .setView(layout)
                .create();
        if(isCancel) {
             builder.setButton("取消",new DialogInterface.OnClickListener(){
            	 @Override
            	 public void onClick(DialogInterface dialog, int which) {
            		 dialog.dismiss();
            	 }
             });
        }
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(isCancel);
        // 显示
        builder.show();
		
		// 添加点击时间监听，获取当前点击项的memberId / companyName
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				TextView v_companyName = (TextView)arg1.findViewById(R.id.tv_select_repository_name);
				TextView v_memberId = (TextView)arg1.findViewById(R.id.tv_select_repository_id);

				String companyName = v_companyName.getText().toString();
				String memberId = v_memberId.getText().toString();

				// The name passed on is the shown one, with any " - x" suffix;
				// changeRelationMember only checks it for null.
				changeRelationMember(mHandler, activity, memberId, companyName);
				builder.cancel();
			}
		});
	}
	
	/**
	 * 保存仓库信息
	 */
	private void saveRepositoryForSP(final Handler mHandler,final Activity activity, String repositoryId, String repositoryName){
		// A null id or name stops the save, and no message is sent.
		if(repositoryId==null || repositoryName==null)return;
		GlobleCache.getInst().saveRepository(repositoryId, repositoryName);
		// Message 1 with a 300 ms delay is how selectRepository's caller learns a repository was
		// chosen.
		mHandler.sendEmptyMessageDelayed(1, 300);
	}

	/**
	 * 切换联动帐号
	 */
	private void changeRelationMember(final Handler mHandler,final Activity activity, String memberId, String memberName){
		if(memberId==null || memberName==null)return;

		final HttpClientUtils utils = new HttpClientUtils();
		utils.setOnGetData(new HttpClientUtils.OnGetResponseData() {
			@Override
			public void onGetData(String data) {
				// PROGRESS_END is sent before the reply is parsed, so the progress display ends on
				// success and on failure alike.
				mHandler.sendEmptyMessage(PROGRESS_END);
				JsonRequestResult result = JsonRequestResult.toJsonRequestResult(data);
				if(result.getCode()==1){
					SimpleSessionModel sessionModel = new SimpleSessionModel();
					// On code 1 the reply's obj is the new account's session id and msg goes to
					// storeSession with it. The cached repository is cleared because it belonged
					// to the previous account, then 598 tells the caller the switch is done.
					sessionModel.setSessionId(result.getObj().toString());
					
					GlobleCache.getInst().storeSession(sessionModel,result.getMsg());
					GlobleCache.getInst().repositoryDestroy();
					
					mHandler.sendEmptyMessage(598);
				}else forToast(result.getMsg());
			}
		});
		try {
			String url = UrlConstant.url_app_member_change_relation_member;
			url = UrlUtils.getFullUrl(url);
			Map<String,String> map = new HashMap<String, String>();
			map.put("memberId", memberId);

			// PROGRESS_START is sent just before posting, and the catch sends PROGRESS_END, so a
			// request that throws at once does not leave progress showing.
			mHandler.sendEmptyMessage(PROGRESS_START);
			utils.postRequest(url,map);
		} catch (Exception e) {
			mHandler.sendEmptyMessage(PROGRESS_END);
			forToast(R.string.server_connect_error);
		}
	}
	

	/**
	 * 获取本地仓库列表并弹出仓库选择对话框
	 */
	protected void getRepositoryList(final Activity activity,final Handler mHandler,boolean cancel){
		// Reads the repositories stored locally under the current scm id, which loadRepositoryList
		// saves before inserting.
		List<SimpleRepositoryModel> repositoryModel=DBManager.getInstance(activity).queryRepositoryList(GlobleCache.getInst().getScmId());

		// A null list shows no dialog. Any other list, even an empty one, gets a cancelable
		// dialog, since an empty list offers nothing to pick.
		if(repositoryModel!=null){
			if(repositoryModel.size()!=0){
				selectRepository(true, mHandler,activity, repositoryModel);
			}
			else{
				selectRepository(true, mHandler,activity, repositoryModel);
			}
		}
	}

	/**
	 * 从服务器加载仓库列表并弹出仓库选择对话框 (login, and a switched account): the picker answers
	 * the handler with what=1.
	 */
	protected void loadRepositoryList(final Handler mHandler) {
		HttpClientUtils httpClientUtils = new HttpClientUtils();
		httpClientUtils.setOnGetData(new HttpClientUtils.OnGetResponseData() {
			@Override
			public void onGetData(String data) {
				// A null reply is taken as a connection failure: the user gets a toast and no
				// dialog opens.
				if (data == null) {
					forToast(R.string.server_connect_error);
					return;
				}
				JsonRequestResult result = JsonRequestResult.toJsonRequestResult(data);
				List<SimpleRepositoryModel> repositoryModelList = result.getResultBeanList(SimpleRepositoryModel.class);
				// On success the scm id is taken from the first repository, and only when the list
				// is non-empty; an empty list is stored under the scm id already cached.
				if (result.getCode() == 1 && repositoryModelList != null) {
					if (!repositoryModelList.isEmpty()) {
						GlobleCache.getInst().saveScmId(String.valueOf(repositoryModelList.get(0).getScmId()));
					}
					DBManager.getInstance(BaseActivity.this).insertRepository(repositoryModelList, GlobleCache.getInst().getScmId());
					// BaseActivity.this is used as the context because this callback has no
					// activity argument, so the dialog opens on the screen that called
					// loadRepositoryList.
					getRepositoryList(BaseActivity.this, mHandler, false);
				} else {
					forToast(result.getMsg());
				}
			}
		});
		try {
			httpClientUtils.postRequest(UrlUtils.getFullUrl(UrlConstant.url_get_repository_list), null);
		} catch (Exception e) {
			forToast(R.string.server_connect_error);
		}
	}

	/**
	 * 获取联动帐号列表
	 */
	protected void getMemberList(final Activity activity, final Handler mHandler, boolean isCancel) {
		final HttpClientUtils httpClientUtils = new HttpClientUtils();
		httpClientUtils.setOnGetData(new HttpClientUtils.OnGetResponseData() {

			@Override
			public void onGetData(String data) {
				mHandler.sendEmptyMessage(PROGRESS_END);
				JsonRequestResult result = JsonRequestResult.toJsonRequestResult(data);
				if (result.getCode() == 1) {
					// The reply's obj is read as a list of maps, which must carry the companyName,
					// memberId and phone keys that selectMyMemberList reads.
					List<Map<String, Object>> repositoryModelList = result.getResultObjBean(List.class);
					selectMyMemberList(true, mHandler, activity, repositoryModelList);
				} else
					forToast(result.getMsg());
			}
		});

		try {
			String url = UrlConstant.url_app_member_same_list;
			url = UrlUtils.getFullUrl(url);

			// Same bracketing as changeRelationMember: start before the post, end in the callback
			// or in the catch.
			mHandler.sendEmptyMessage(PROGRESS_START);
			httpClientUtils.postRequest(url,null);
		} catch (Exception e) {
			mHandler.sendEmptyMessage(PROGRESS_END);
			forToast(R.string.server_connect_error);
		}
	}
	
	/**
	 * 加载进度开始/结束的handler消息
	 */
	protected static final int PROGRESS_START = 101;
	/**
	 * These two values must not clash with the other codes sent to the same Handlers (1 after a
	 * repository pick, 598 after an account switch).
	 */
	protected static final int PROGRESS_END = 102;

	/**
	 * 广播接收者:接收扫描结果
	 */
	public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			Bundle extras = intent.getExtras();
			if (action.equals(getResources().getString(R.string.activity_intent_filter_action))) {
				try {
					displayScanResult(intent, "via Broadcast");
				} catch (Exception e) {
				}
			}
		}
	};

	/**
	 * 界面跳转
	 */
	public void jumpActivity(Class jumpActivity) {
		// Starts the given activity class from this screen; the two-argument form below also
		// copies the bundle's extras into the intent.
		startActivity(new Intent(this, jumpActivity));
	}

	/**
	 * 界面跳转带包
	 */
	public void jumpActivity(Class jumpActivity, Bundle bundle) {
		Intent intent = new Intent(this, jumpActivity);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
	/**
	 * 调暗背景
	 */
	public void lightoff() {
	        WindowManager.LayoutParams lp = getWindow().getAttributes();
	        // WindowManager.LayoutParams.alpha applies to the whole window, so 0.3 makes all of
	        // this screen 30% opaque until lighton sets it back to 1.
	        lp.alpha = 0.3f;
	        getWindow().setAttributes(lp);
	}
	 
	/**
	 * 调亮背景
	 */
	public void lighton() {
	        WindowManager.LayoutParams lp = getWindow().getAttributes();
	        lp.alpha = 1f;
	        getWindow().setAttributes(lp);
	}


	/**
	 * 注销广播接收者
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Paired with the registration in onCreate, so the receiver is removed when this screen is
		// destroyed.
		unregisterReceiver(myBroadcastReceiver);
	}

	/**
	 * 通过Broadcast API, 来控制软开关触发条码扫描
	 */
	protected void startSoftScan(Activity activity) {
		Intent dwIntent = new Intent();
		// DataWedge soft-trigger action with START_SCANNING. The decoded data then comes back as a
		// broadcast with the filter action and is handled by myBroadcastReceiver.
		dwIntent.setAction("com.symbol.datawedge.api.ACTION_SOFTSCANTRIGGER");
		dwIntent.putExtra("SEND_RESULT", "true");
		dwIntent.putExtra("com.symbol.datawedge.api.EXTRA_PARAMETER", "START_SCANNING");
		activity.sendBroadcast(dwIntent);
	}

	/**
	 * 获取扫描结果 [通过Broadcast Intent的方式输出的扫描结果]
	 */
	protected void displayScanResult(Intent initiatingIntent, String howDataReceived) {

		// The extra keys are string resources, so the DataWedge output profile and these keys must
		// agree.
		String decodedSource = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_source));
		String decodedData = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_data));
		String decodedLabelType = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_label_type));

		// 未取到来源时,改用旧版(legacy)的键读取
		if (decodedSource == null) {
			decodedSource = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_source_legacy));
			decodedData = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_data_legacy));
			decodedLabelType = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_label_type_legacy));
		}

	}

	protected void alert(final String text){
		AlertDialog builder = new AlertDialog.Builder(this)
		.setIcon(getResources().getDrawable(R.mipmap.iconfont_tishi))
		.setTitle("温馨提示")
		.setMessage(text)
		.setNegativeButton("复制信息到粘贴板", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				try {
					// The copy goes through the system clipboard service; a failure is only
					// printed, so the dialog stays usable.
					ClipboardManager copy = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);  
					copy.setText(text);
					forToast("提示信息已复制到粘贴板");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		})
		.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		})
		.create();
		// Back closes the alert but a touch outside does not, which keeps it from being dismissed
		// by accident.
		builder.setCancelable(true);
		builder.setCanceledOnTouchOutside(false);
		builder.show();
	}
	
	/**
	 * Single-button form: the caller's listener runs on OK, and no copy button is offered.
	 */
	protected void alert(final String text,android.content.DialogInterface.OnClickListener listener){
		AlertDialog builder = new AlertDialog.Builder(this)
		.setIcon(getResources().getDrawable(R.mipmap.iconfont_tishi))
		.setTitle("温馨提示")
		.setMessage(text)
		.setPositiveButton("确定", listener)
		.create();
		builder.setCancelable(true);
		builder.setCanceledOnTouchOutside(false);
		builder.show();
	}

	// ----------------------------------------设备扫描相关------------------------------------------------------
	private String profileName="CustomProfile";//默认扫描Profile的名称
	private ProfileManager mProfileManager=null;// 扫描设置Profile的管理
	private EMDKManager emdkManager = null;//EMDK管理

}
