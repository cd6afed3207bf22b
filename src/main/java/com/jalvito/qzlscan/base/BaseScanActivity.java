/*
 * Adds to the scanning screens a dialog for picking one storage position of the current
 * repository. selectRepositoryPosition posts the repository id held in GlobleCache to the server,
 * and when the answer has code 1 and at least one position it opens a searchable grid of them. The
 * picked row goes back to the caller's Handler as a SELECT_REPOSITORY_POSITION message, with the
 * name in obj and the id in arg1. filterPositions refills the one rows list that the grid's
 * adapter reads, so each search is followed by notifyDataSetChanged. onDestroy releases the scan
 * sound player that subclasses may have created.
 */
package com.jalvito.qzlscan.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.models.domain.SimpleRepositoryPositionModel;
import com.jalvito.qzlscan.result.JsonRequestResult;
import com.jalvito.qzlscan.utils.GlobleCache;
import com.jalvito.qzlscan.utils.HttpClientUtils;
import com.jalvito.qzlscan.utils.UrlConstant;
import com.jalvito.qzlscan.utils.UrlUtils;
import com.jalvito.qzlscan.views.DialogSearchView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the scanning screens: BaseActivity's scan receiver plus a picker of the current
 * repository's positions.
 */
public class BaseScanActivity extends BaseActivity {

	/**
	 * Sent when a position was picked: obj is its name, arg1 its id.
	 */
	protected static final int SELECT_REPOSITORY_POSITION = 12000;

	/**
	 * The scan sound and the vibrator, set up by the subclasses that use them.
	 */
	protected MediaPlayer player;
	protected Vibrator vibrator;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A subclass that never created a player leaves it null, so release is only called on a
		// real instance.
		if (player != null) {
			player.release();
		}
	}

	/**
	 * 库位选择对话框: loads the current repository's positions from the server and lets one be picked.
	 */
	protected void selectRepositoryPosition(final Handler mHandler, final Activity activity) {
		HttpClientUtils utils = new HttpClientUtils();
		// onGetData gets the response text; a null text is treated as a failed connection and ends
		// with a toast.
		utils.setOnGetData(new HttpClientUtils.OnGetResponseData() {
			@Override
			public void onGetData(String data) {
				if (data == null) {
					forToast(R.string.server_connect_error);
					return;
				}
				JsonRequestResult result = JsonRequestResult.toJsonRequestResult(data);
				// Only code 1 counts as success; for any other code the server's own message is
				// shown and no dialog opens.
				if (result.getCode() != 1) {
					forToast(result.getMsg());
					return;
				}
				List<SimpleRepositoryPositionModel> positions = result.getResultBeanList(SimpleRepositoryPositionModel.class);
				// An empty list ends with a toast rather than an empty dialog.
				if (positions.isEmpty()) {
					forToast("当前仓库没有库位");
					return;
				}
				showPositionDialog(mHandler, activity, positions);
			}
		});
		try {
			Map<String, String> map = new HashMap<String, String>();
			// The id comes from the global cache, so the list is always for the repository
			// currently chosen app-wide.
			map.put("repositoryId", GlobleCache.getInst().getCacheRepositoryId());
			utils.postRequest(UrlUtils.getFullUrl(UrlConstant.url_repositoryPositionListJson), map);
		} catch (Exception e) {
			// An exception while building or posting the request gives the same connection-error
			// toast as a null response.
			forToast(R.string.server_connect_error);
		}
	}

	private void showPositionDialog(final Handler mHandler, Activity activity, final List<SimpleRepositoryPositionModel> positions) {
		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_select_search, null);
		((TextView) view.findViewById(R.id.tv_dialog_select_title)).setText("请选择库位");
		// The layout's list view is hidden; positions are shown in the grid instead.
		view.findViewById(R.id.listview).setVisibility(View.GONE);
		final List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		// Each row map's "name" and "repositoryPositionId" values go to the two text views of a
		// grid cell. rows is the adapter's backing list and stays the same object, so
		// filterPositions can refill it in place.
		final SimpleAdapter adapter = new SimpleAdapter(activity, rows, R.layout.item_repository_position_list,
				new String[]{"name", "repositoryPositionId"},
				new int[]{R.id.tv_select_repository_position_name, R.id.tv_select_repository_position_id});
		// An empty search text keeps every position, so the grid starts with the full list.
		filterPositions(positions, "", rows);
		GridView gridView = (GridView) view.findViewById(R.id.gv_postion);
		gridView.setAdapter(adapter);

		final AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).create();
		// Taps outside do not close the dialog; the close icon or a pick does.
		dialog.setCanceledOnTouchOutside(false);
		((DialogSearchView) view.findViewById(R.id.searchView)).setOnSearchListener(new DialogSearchView.OnSearchListener() {
			@Override
			public void onSearch(String text) {
				// Each search filters the full positions list again, not the previous result, so
				// shortening the text brings rows back.
				filterPositions(positions, text, rows);
				adapter.notifyDataSetChanged();
			}
		});
		view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// position indexes the filtered rows the grid shows. With a search that leaves two
				// rows, tapping the second cell reads rows.get(1), whatever its place in the full
				// list.
				Map<String, String> row = rows.get(position);
				Message msg = mHandler.obtainMessage(SELECT_REPOSITORY_POSITION);
				msg.obj = row.get("name");
				// The id was stored as text by filterPositions and is parsed back to an int for
				// arg1.
				msg.arg1 = Integer.parseInt(row.get("repositoryPositionId"));
				mHandler.sendMessage(msg);
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Fills rows with the positions whose name or code contains text (all when text is empty).
	 */
	private static void filterPositions(List<SimpleRepositoryPositionModel> positions, String text, List<Map<String, String>> rows) {
		// Clearing first makes each call replace the rows instead of appending to them.
		rows.clear();
		for (SimpleRepositoryPositionModel model : positions) {
			// A null name or code becomes empty text so the contains checks below never see null.
			String name = model.getName() == null ? "" : model.getName();
			String code = model.getCode() == null ? "" : model.getCode();
			// A position is kept when either its name or its code contains the text; the match is
			// case-sensitive. For example, text "A1" keeps a position coded "A1-03" even if its
			// name lacks "A1".
			if (text.length() > 0 && !name.contains(text) && !code.contains(text)) continue;
			Map<String, String> row = new HashMap<String, String>();
			row.put("name", name);
			row.put("repositoryPositionId", String.valueOf(model.getRepositoryPositionId()));
			rows.add(row);
		}
	}
}
