/*
 * Serves both in-repository bills and write-code bills as pages of a tabbed pager, picking the
 * state filter, row adapter and target screen from the query type. attachTabs sizes the pager by
 * the caller's titles and creates each page through newInstance, whose arguments onCreate turns
 * into state, showDetail and jumpDetailActivity. onResume then queries the local database with the
 * ids held in GlobleCache, and the row tap reads the list it stored, passing the bill id and, for
 * approved write-code bills, a read-only flag.
 */
package com.jalvito.qzlscan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.activities.inrepository.InRepositoryDetailActivity;
import com.jalvito.qzlscan.activities.inwritecode.InWriteCodeDetailActivity;
import com.jalvito.qzlscan.adapter.InRepositoryAdapter;
import com.jalvito.qzlscan.adapter.WriteCodeAdapter;
import com.jalvito.qzlscan.base.BaseFragment;
import com.jalvito.qzlscan.dbmanager.DBManager;
import com.jalvito.qzlscan.models.enums.EnumQueryType;
import com.jalvito.qzlscan.models.sqlmodel.RpositoryBillModel;
import com.jalvito.qzlscan.utils.GlobleCache;

import java.util.List;

/**
 * One tab of the downloaded in bills of the current repository, by state; a tap opens the bill.
 * In bills: position 0 not scanned (1), 1 scanning (2), 2 scanned (3). Write-code bills: position 0
 * pending (1), 1 approved (2), opened read-only.
 */
public class InRepositoryBillFragment extends BaseFragment {
    private static final String POSITION_KEY = "positon";
    private static final String TYPY_KEY = "type";
    private ListView lv_all_in_bill;
    /**
     * These defaults hold when the fragment has no arguments: an in-bill query with state "1",
     * opened in InRepositoryDetailActivity.
     */
    private String state = "1";
    private int queryType = EnumQueryType.in_repository_bill.getVal();
    /**
     * True only on the write-code approved tab, where it adds openType showDetail to the intent.
     */
    private boolean showDetail = false;
    List<RpositoryBillModel> repositoryBillModelList = null;
    Class jumpDetailActivity = InRepositoryDetailActivity.class;

    public InRepositoryBillFragment() {
    }

    public static InRepositoryBillFragment newInstance(int position, int queryType) {
        InRepositoryBillFragment fragment = new InRepositoryBillFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(POSITION_KEY, position);
        bundle.putInt(TYPY_KEY, queryType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Fills the host's vp_view with one page per title and ties its tabs to them.
     */
    public static void attachTabs(FragmentActivity activity, final int queryType, final String[] titles) {
        ViewPager vp_view = (ViewPager) activity.findViewById(R.id.vp_view);
        vp_view.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return newInstance(position, queryType);
            }

            @Override
            public int getCount() {
                // The pager has as many pages as the caller passes titles; onCreate then maps each
                // position to a state.
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) activity.findViewById(R.id.tabs)).setupWithViewPager(vp_view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments the field defaults stay in force.
        if (args != null) {
            queryType = args.getInt(TYPY_KEY);
            int position = args.getInt(POSITION_KEY);
            // Example: a write-code query at position 1 gives showDetail true, state "2" and
            // InWriteCodeDetailActivity; at position 0 it gives state "1" and no openType extra.
            if (queryType == EnumQueryType.in_write_code_bill.getVal()) {
                showDetail = position == 1;
                state = showDetail ? "2" : "1";
                jumpDetailActivity = InWriteCodeDetailActivity.class;
            } else {
                // In bills map a position to a state by adding one: position 0 gives "1", position
                // 2 gives "3".
                state = String.valueOf(position + 1);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_all_in_repository_list, container, false);
        lv_all_in_bill = (ListView) view.findViewById(R.id.lv_all_in_bill);
        lv_all_in_bill.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getActivity(), jumpDetailActivity);
                // Only the bill id goes to the detail screen; the index i matches the list because
                // the adapter is built from this same list.
                intent.putExtra("repositoryBillId", repositoryBillModelList.get(i).repositoryBillId.toString());
                if (showDetail) {
                    intent.putExtra("openType", "showDetail");
                }
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-queried on every resume, so scans and approvals made in the opened bill show here.
        repositoryBillModelList = DBManager.getInstance(getActivity()).queryBillList(GlobleCache.getInst().getScmId(),
                GlobleCache.getInst().getCacheRepositoryId(), state, queryType + "");
        // The adapter follows the query type set in onCreate, so write-code rows and in-bill rows
        // are drawn by different adapters.
        if (queryType == EnumQueryType.in_write_code_bill.getVal()) {
            lv_all_in_bill.setAdapter(new WriteCodeAdapter(getActivity(), repositoryBillModelList));
        } else {
            lv_all_in_bill.setAdapter(new InRepositoryAdapter(getActivity(), repositoryBillModelList));
        }
    }
}
