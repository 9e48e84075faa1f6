/*
 * Builds an alert dialog holding a numeric text field that is prefilled with the start fiber
 * passed to newInstance through the fragment arguments. OK passes the raw text, which may be
 * empty, to the host activity's onStartNumberChanged, and Cancel only dismisses. Create it with
 * newInstance: onCreateDialog reads getArguments(), which is null for a fragment built with the
 * plain constructor.
 */
package com.zendalia.mykeyboard;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.widget.EditText;

import com.zendalia.fibercolorcode.R;

/**
 * Asks for the start fiber. The field starts with the current start fiber, and OK hands the typed
 * text to the host activity, which must implement FiberNumberListener.
 */
public class FiberNumberDialog extends DialogFragment {
    /**
     * Argument key that newInstance writes and onCreateDialog reads.
     */
    private static final String START_FIBER = "startFiber";

    public static FiberNumberDialog newInstance(String startFiber) {
        FiberNumberDialog dialog = new FiberNumberDialog();
        Bundle args = new Bundle();
        // Arguments are kept when the fragment is recreated, so the prefill survives rotation.
        args.putString(START_FIBER, startFiber);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final EditText numberField = new EditText(getActivity());
        // The keyboard offers digits only, but the field can still be cleared, so the listener may
        // get an empty string. In the tests an empty entry leaves the start fiber as it was.
        numberField.setInputType(InputType.TYPE_CLASS_NUMBER);
        numberField.setText(getArguments().getString(START_FIBER));

        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.edit_start_fiber)
                .setView(numberField)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    // The cast throws ClassCastException if the host activity does not implement
                    // FiberNumberListener. The alert's buttons dismiss the dialog after this
                    // returns.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((FiberNumberListener) getActivity()).onStartNumberChanged(numberField.getText().toString());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    /**
     * Receives the text unparsed, so turning it into a number and rejecting bad input fall to the
     * host.
     */
    public interface FiberNumberListener {
        void onStartNumberChanged(String s);
    }
}
