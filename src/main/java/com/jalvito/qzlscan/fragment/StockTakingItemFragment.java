/*
 * Shows the items of one stock-taking bill as a list, filtered by a state string, and lets the
 * user remove an item after a confirmation dialog. newInstance stores the tab position, query type
 * and bill id as arguments, and onCreate turns them into billId and state. onResume reloads the
 * list from DBManager each time the fragment becomes visible, so changes made elsewhere appear on
 * return. Confirming a removal writes to the database, then reloads the list through the same
 * method, which creates the adapter once and afterwards swaps its data.
 */
package com.jalvito.qzlscan.fragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.adapter.StockTakingItemAdapter;
import com.jalvito.qzlscan.base.BaseFragment;
import com.jalvito.qzlscan.dbmanager.DBManager;
import com.jalvito.qzlscan.models.enums.EnumQueryType;
import com.jalvito.qzlscan.models.sqlmodel.StockTakingItemModel;
import com.jalvito.qzlscan.utils.GlobleCache;

import java.util.List;

public class StockTakingItemFragment extends BaseFragment {
    private static final String POSITION_KEY = "positon";
    private static final String TYPY_KEY = "type";
    private static final String BILL_ID = "billId";
    private View view;
    private ListView lv_all_in_bill;
    StockTakingItemAdapter stockTakingAdapter;
    /**
     * Used with billId as the filter for queryStockTakingItemList; it stays "1,2,3" when there are
     * no arguments or the position is neither 1 nor 2.
     */
    private String state = "1,2,3";
    private int queryType = EnumQueryType.in_repository_bill.getVal();
    private String billId = null;
    List<StockTakingItemModel> stockTakingBillModelList = null;
    Class jumpDetailActivity = null;
    private ProgressDialog progressDialog;

    public StockTakingItemFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.stock_taking_item_fragment, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new ProgressDialog(getActivity());
        Bundle args = getArguments();
        if (args != null) {
            queryType = args.getInt(TYPY_KEY);
            billId = args.getString(BILL_ID);
            // Position 1 gives "-1". Position 2 gives "2" for the stock_taking_bill query type and
            // "3" for any other type, so position 2 with in_repository_bill yields "3". Every
            // other position falls back to "1,2,3".
            if(args.getInt(POSITION_KEY) == 1){
                state = "-1";
            }else if (args.getInt(POSITION_KEY) == 2){
                if(EnumQueryType.stock_taking_bill.getVal() == queryType)
                    state = "2";
                else state = "3";
            }else state = "1,2,3";
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        queryList();
    }

    private void initView(View view) {
        lv_all_in_bill = (ListView) view.findViewById(R.id.lv_all_in_bill);
        lv_all_in_bill.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row index i maps straight into this list because the adapter was given the
                // same list reference. The size check stops taps from reaching get when the list
                // is empty.
                if (stockTakingBillModelList != null && stockTakingBillModelList.size() > 0) {
                    // Declared final so the positive-button listener below can capture the tapped
                    // item.
                    final StockTakingItemModel stockTakingItemModel = stockTakingBillModelList.get(i);
                    //提示框
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("提示")
                            .setMessage("确认移除该条码？")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            })
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // An item whose product id equals 0 is deleted outright by its
                                    // bar code. Any other item keeps its record: its check and
                                    // check-item ids are passed as strings with state "0", along
                                    // with its current position id and name.
                                    if(stockTakingItemModel.repositoryProductId.equals(0)){
                                        DBManager.getInstance(getActivity()).delStockTakingItem(stockTakingItemModel.barCode);
                                    }else {
                                        DBManager.getInstance(getActivity()).updateStockTakingBillItemState(
                                                stockTakingItemModel.repositoryDetailCheckId.toString(),
                                                stockTakingItemModel.repositoryDetailCheckItemId.toString(),
                                                "0", null, null,
                                                stockTakingItemModel.repositoryPositionId, stockTakingItemModel.repositoryPositionName);
                                    }
                                    // Re-queries with the same billId and state, so the updated
                                    // item drops out of the list when "0" is outside the current
                                    // filter.
                                    getAllStockTakingItemList();
                                    dialogInterface.dismiss();
                                }
                            })
                            .create().show();
                }
            }
        });
    }

    /**
     * Puts the values into the fragment's arguments instead of fields, so onCreate can read them
     * back from getArguments.
     */
    public static StockTakingItemFragment newInstance(int position, int queryType, String billId) {
        StockTakingItemFragment stockTakingItemFragment = new StockTakingItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(POSITION_KEY, position);
        bundle.putInt(TYPY_KEY, queryType);
        bundle.putString(BILL_ID, billId);
        stockTakingItemFragment.setArguments(bundle);
        return stockTakingItemFragment;
    }

    private void queryList() {
        getAllStockTakingItemList();
    }

    private void getAllStockTakingItemList() {
        GlobleCache.getInst().getScmId();
        List<StockTakingItemModel> tmpInRepositoryBillModelList = null;
        // The filter is both the bill id and the comma-separated state string chosen in onCreate.
        tmpInRepositoryBillModelList = DBManager.getInstance(getActivity()).queryStockTakingItemList(billId, state);
        stockTakingBillModelList = tmpInRepositoryBillModelList;
        // The field is assigned before this check. A null result therefore leaves the adapter
        // showing its old rows, while the click guard ignores taps.
        if (stockTakingBillModelList != null) {
            // The first non-null load creates and attaches the adapter. Later loads replace the
            // adapter's list and call notifyDataSetChanged, so the ListView keeps one adapter
            // instance.
            if (stockTakingAdapter == null) {
                stockTakingAdapter = new StockTakingItemAdapter(getActivity(), stockTakingBillModelList);
                lv_all_in_bill.setAdapter(stockTakingAdapter);
            } else {
                stockTakingAdapter.repositoryBillModelList = stockTakingBillModelList;
                stockTakingAdapter.notifyDataSetChanged();
            }
        }
    }

}
