/*
 * Shows a string array of color names as a four-column grid of swatches in a dialog fragment, and
 * hands the host activity to the adapter as its context. onCreateView builds a fresh RecyclerView
 * and asks createAdapter for its contents, so a subclass changes both the list and the click
 * target by overriding that one method.
 */
package com.zendalia.mykeyboard;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zendalia.fibercolorcode.R;

import java.util.Arrays;

/**
 * Lists the twelve fiber colors as swatches. A pick reaches the host activity's onItemClick
 * through ColorListAdapter.
 */
public class FiberColorDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView colorList = new RecyclerView(getActivity());
        // Four columns lay the twelve colors out in three rows.
        colorList.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        colorList.setAdapter(createAdapter());
        return colorList;
    }

    /**
     * Runs on every view creation, so a recreated dialog always gets a new adapter.
     */
    protected ColorListAdapter createAdapter() {
        return new ColorListAdapter(Arrays.asList(getResources().getStringArray(R.array.fiber_colors)), getActivity());
    }
}
