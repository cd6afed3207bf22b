/*
 * Builds a tabbed pager of bill lists for one query type and fills each page from the local
 * database. attachTabs gives the host's pager an adapter whose getItem calls newInstance, which
 * packs the tab position, query type and detail screen class into the fragment's arguments.
 * onCreate unpacks them and turns the position into a state filter. onCreateView wires the row
 * tap, while onResume runs the query with the scm and repository ids from GlobleCache and sets the
 * adapter, so the tap handler depends on onResume having filled the list first.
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
import com.jalvito.qzlscan.adapter.OutRepositoryAdapter;
import com.jalvito.qzlscan.base.BaseFragment;
import com.jalvito.qzlscan.dbmanager.DBManager;
import com.jalvito.qzlscan.models.sqlmodel.RpositoryBillModel;
import com.jalvito.qzlscan.utils.GlobleCache;

import java.util.List;

/**
 * One state tab of a list of downloaded bills of the current repository (rows by
 * OutRepositoryAdapter); a tap opens the bill's detail screen with repositoryBillId.
 */
public class BillListFragment extends BaseFragment {
    /**
     * Argument keys written by newInstance and read back in onCreate; both sides must use the same
     * strings, spelling included.
     */
    private static final String POSITION_KEY = "positon";
    private static final String TYPY_KEY = "type";
    private static final String DETAIL_KEY = "detail";
    /**
     * The tab titles and the bill states each tab shows, by position.
     */
    private static final String[] TITLES = {"全部", "未扫码", "扫码中"};
    /**
     * STATES is indexed by tab position like TITLES, and the query gets the string as is, so the
     * first tab passes the list "1,2,3" for all three states. Both arrays need the same length,
     * since the pager count comes from TITLES and onCreate indexes STATES with the same position.
     */
    private static final String[] STATES = {"1,2,3", "1", "2"};
    private ListView lv_all_in_bill;
    private String state = STATES[0];
    private int queryType;
    /**
     * Null until the first onResume; the row tap reads it, which works because rows only exist
     * after onResume has set the adapter.
     */
    List<RpositoryBillModel> repositoryBillModelList = null;
    Class jumpDetailActivity = null;

    public BillListFragment() {
    }

    public static BillListFragment newInstance(int position, int queryType, Class jumpDetailActivity) {
        BillListFragment fragment = new BillListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(POSITION_KEY, position);
        bundle.putInt(TYPY_KEY, queryType);
        // A Class is Serializable, so the screen to open can travel in the arguments bundle and
        // survive the fragment being recreated.
        bundle.putSerializable(DETAIL_KEY, jumpDetailActivity);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Fills the host's vp_view with one page per state and ties its tabs to them.
     */
    public static void attachTabs(FragmentActivity activity, final int queryType, final Class jumpDetailActivity) {
        ViewPager vp_view = (ViewPager) activity.findViewById(R.id.vp_view);
        vp_view.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return newInstance(position, queryType, jumpDetailActivity);
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        ((TabLayout) activity.findViewById(R.id.tabs)).setupWithViewPager(vp_view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Expects the bundle from newInstance; for position 2 the state becomes "2", the scanning
        // tab.
        state = STATES[args.getInt(POSITION_KEY)];
        queryType = args.getInt(TYPY_KEY);
        jumpDetailActivity = (Class) args.getSerializable(DETAIL_KEY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.contentfragment, container, false);
        lv_all_in_bill = (ListView) view.findViewById(R.id.lv_all_in_bill);
        lv_all_in_bill.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row index matches the list index because the adapter is built from this same
                // list.
                RpositoryBillModel model = repositoryBillModelList.get(i);
                Intent intent = new Intent(getActivity(), jumpDetailActivity);
                intent.putExtra("repositoryBillId", model.repositoryBillId.toString());
                intent.putExtra("rpositoryBillModel", model);
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume: the detail screen changes states and deletes approved bills.
        repositoryBillModelList = DBManager.getInstance(getActivity()).queryBillList(GlobleCache.getInst().getScmId(),
                GlobleCache.getInst().getCacheRepositoryId(), state, queryType + "");
        // The pager builds a new ListView when the page comes back, so it gets the adapter each time.
        lv_all_in_bill.setAdapter(new OutRepositoryAdapter(getActivity(), repositoryBillModelList, queryType));
    }
}
