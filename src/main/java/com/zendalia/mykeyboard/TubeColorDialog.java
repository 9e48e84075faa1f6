/*
 * Reuses FiberColorDialog's grid but fills it from the tube color array. The adapter gets a
 * context wrapper whose onItemClick forwards the color name and position to the host's
 * onTubeColorSelected. The wrapper is built inside createAdapter, which runs from onCreateView, so
 * getActivity() is already set when its constructor calls it.
 */
package com.zendalia.mykeyboard;

import android.content.ContextWrapper;

import com.zendalia.fibercolorcode.R;

import java.util.Arrays;

/**
 * Lists the twelve tube colors as swatches. A pick reaches the host activity's
 * onTubeColorSelected, not its onItemClick, which would set the fiber.
 */
public class TubeColorDialog extends FiberColorDialog {

    @Override
    protected ColorListAdapter createAdapter() {
        return new ColorListAdapter(Arrays.asList(getResources().getStringArray(R.array.tube_colors)), new TubeClickContext());
    }

    /**
     * position is the zero-based swatch index; in the tests, position 3 is brown.
     */
    public interface TubeColorListener {
        void onTubeColorSelected(String colorName, int index);
    }

    // The adapter reports clicks to its context, so the tube list gets one that forwards them
    private class TubeClickContext extends ContextWrapper implements ColorListAdapter.OnItemClickListener {

        TubeClickContext() {
            super(getActivity());
        }

        /**
         * The cast throws ClassCastException if the host activity does not implement
         * TubeColorListener.
         */
        @Override
        public void onItemClick(String item, int position) {
            ((TubeColorListener) getActivity()).onTubeColorSelected(item, position);
        }
    }
}
