/*
 * Lists the hospital's floors, pairing each floor title with its text from two string arrays, and
 * opens the floor plan screen for a tapped row. Row position p is sent as graph index p + 1,
 * because index 0 is the overview plan that PlanFragment draws with its overview adapter. Only the
 * first six rows open a plan.
 */
package com.talvetor.palmHospital.navigation;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockFragment;
import com.talvetor.palm.hbszlhospital.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FloorListFragment extends RoboSherlockFragment
    implements AdapterView.OnItemClickListener {

    /**
     * Upper bound for tapped rows: rows 0 to 5 open plans 1 to 6, and row 6 or later does nothing.
     */
    private final int floorCount = 7;
    private ListView floorsList = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.navigation_floors_fragment,
                container, false);
        floorsList = (ListView) view.findViewById(R.id.floorsList);
        // The keys "title" and "info" must match those written in buildFloorItems. Each key's
        // value goes to the view id at the same array position.
        SimpleAdapter adapter = new SimpleAdapter(getActivity(),
                buildFloorItems(), R.layout.floor_item,
                new String[] { "title", "info" },
                new int[] { R.id.floor_title, R.id.floor_info });
        floorsList.setAdapter(adapter);
        floorsList.setOnItemClickListener(this);

        return view;
    }

    private List<Map<String, Object>> buildFloorItems() {
        List<Map<String, Object>> floorItems = new ArrayList<Map<String,Object>>();
        // The info array drives the loop, so the title array must be at least as long, or indexing
        // it throws.
        String[] floorsInfo = getResources().getStringArray(R.array.floor_suggest_tongji);
        String[] floorsTitle = getResources().getStringArray(R.array.floor_index);
        int index = 0;

        for (String info : floorsInfo) {
            Map<String, Object> item = new HashMap<String, Object>();
            item.put("title", floorsTitle[index]);
            item.put("info", info);

            floorItems.add(item);
            index++;
        }

        return floorItems;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Example: tapping the first row gives position 0 and so graph index 1. Position 6 gives
        // 7, which is not below 7, so nothing opens.
        if (position + 1 < floorCount) {
            Bundle b = new Bundle();
            // This key is read by FloorsInfoActivity's injected extra of the same spelling.
            b.putInt("gragh_index", position + 1);

            Intent intent = new Intent(getActivity(), FloorsInfoActivity.class);
            intent.putExtras(b);
            startActivity(intent);
        }
    }
}
