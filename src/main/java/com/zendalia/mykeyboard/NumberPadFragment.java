/*
 * Turns a keypad layout into a string of at most six digits and passes it to the host, which must
 * implement OnNumberFragmentInteractionListener or attaching fails. Each digit or delete press
 * reports the new string through onDisplayChanged. Done hands a non-empty string to onDoneEntered
 * and then clears it. All twelve buttons share one click handler that switches on the view id.
 */
package com.zendalia.mykeyboard;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import com.zendalia.fibercolorcode.R;

public class NumberPadFragment extends Fragment implements View.OnClickListener {
    private View rootView;
    private OnNumberFragmentInteractionListener mListener;
    /**
     * The digits typed since the last Done; it starts empty.
     */
    private String input = "";

    //  removes the last character of the string if it is not null or empty
    private static String removeLastChar(String s) {
        // A null or empty string comes back unchanged, so pressing delete on empty input does
        // nothing.
        if (s != null && s.length() > 0) {
            StringBuilder newStr = new StringBuilder(s);
            newStr.deleteCharAt(s.length() - 1);
            s = newStr.toString();
        }
        return s;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_number_pad, container, false);

        final Button mButton0, mButton1, mButton2, mButton3, mButton4,
                mButton5, mButton6, mButton7, mButton8, mButton9;
        final ImageButton mButtonDone, mButtonDelete;

        mButton1 = rootView.findViewById(R.id.button1);
        mButton2 = rootView.findViewById(R.id.button2);
        mButton3 = rootView.findViewById(R.id.button3);
        mButton4 = rootView.findViewById(R.id.button4);
        mButton5 = rootView.findViewById(R.id.button5);
        mButton6 = rootView.findViewById(R.id.button6);
        mButton7 = rootView.findViewById(R.id.button7);
        mButton8 = rootView.findViewById(R.id.button8);
        mButton9 = rootView.findViewById(R.id.button9);
        mButton0 = rootView.findViewById(R.id.button0);
        mButtonDelete = rootView.findViewById(R.id.buttonDelete);
        mButtonDone = rootView.findViewById(R.id.buttonDone);

        // With the number buttons, we can just set the same listener on all of them.
        // Clicking any of the buttons will perform the same action.

        mButton0.setOnClickListener(this);
        mButton1.setOnClickListener(this);
        mButton2.setOnClickListener(this);
        mButton3.setOnClickListener(this);
        mButton4.setOnClickListener(this);
        mButton5.setOnClickListener(this);
        mButton6.setOnClickListener(this);
        mButton7.setOnClickListener(this);
        mButton8.setOnClickListener(this);
        mButton9.setOnClickListener(this);
        mButtonDelete.setOnClickListener(this);
        mButtonDone.setOnClickListener(this);


        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing here at attach time means every later callback can rely on the host implementing
        // the interface.
        if (context instanceof OnNumberFragmentInteractionListener) {
            mListener = (OnNumberFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnNumberFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detaching, presses still change input but nothing is reported, because every
        // callback checks for null.
        mListener = null;
    }

    public interface OnNumberFragmentInteractionListener {
        void onDisplayChanged(String s);

        void onDoneEntered(boolean done, String s);
    }

    @Override
    public void onClick(View v) {
        // keeps the input at no more than six digits when a digit is added
        if (input.length() > 5 && v.getId() != R.id.buttonDone && v.getId() != R.id.buttonDelete) {
            // With six digits already typed, the last one is dropped before the new digit is
            // added, so "123456" followed by 7 becomes "123457".
            input = removeLastChar(input);
        }
        switch (v.getId()) {
            case R.id.button1:
                input += "1";
                break;
            case R.id.button2:
                input += "2";
                break;
            case R.id.button3:
                input += "3";
                break;
            case R.id.button4:
                input += "4";
                break;
            case R.id.button5:
                input += "5";
                break;
            case R.id.button6:
                input += "6";
                break;
            case R.id.button7:
                input += "7";
                break;
            case R.id.button8:
                input += "8";
                break;
            case R.id.button9:
                input += "9";
                break;
            case R.id.buttonDelete:
                input = removeLastChar(input);
                break;
            case R.id.button0:
                input += "0";
                break;
            case R.id.buttonDone:
                // Done with empty input does nothing. After a successful Done the input is
                // cleared, but the return skips onDisplayChanged, so the display keeps the
                // submitted number until the next key.
                if (input.length() >= 1)
                    if (mListener != null) {
                        mListener.onDoneEntered(true, input);
                        input = "";
                    }
                return;
        }
        // Reached only after digit and delete presses, reporting the updated string so the host
        // can echo it.
        if (mListener != null)
            mListener.onDisplayChanged(input);
    }
}
