/*
 * Shows the colours of one fiber and its tube as two images. The fiber number comes from a hosted
 * number pad, and a start fiber comes from a dialog. The pad's callbacks update the text view on
 * each key press and call showFiber on Done. showFiber turns the number into a position counted
 * from fiberStart with countFrom, asks FiberColorInfo for a colour pair, and maps each colour name
 * to a drawable. Each resume also advances a stored counter that periodically loads an
 * interstitial ad, and the toolbar spinner and menu lead to reverse lookup, the start dialog,
 * reset, rating and sharing.
 */
package com.zendalia.mykeyboard;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ThemedSpinnerAdapter;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.zendalia.fibercolorcode.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements NumberPadFragment.OnNumberFragmentInteractionListener,
        FiberNumberDialog.FiberNumberListener{
    //    GUI
    private ImageView fiberImageView, tubeImageView;
    /**
     * Holds the digits typed on the pad; it is set by onDisplayChanged as keys are pressed and
     * once in onCreate.
     */
    private TextView valueTextView;

    //    variables and numbers
    private int fiberStart = 1;
    /**
     * The last number confirmed with Done, starting at "1". It is kept so that a new start fiber,
     * a reset or onStop can redraw the same number under the new fiberStart.
     */
    private String inputValue = "1";

    //    Ads
    private InterstitialAd interstitialAd;
    /**
     * In-memory copy of the "counter" preference, read and rewritten on every call to
     * updateCounterAndAd.
     */
    private int counter;


    /**
     * Counts the fiber number and save it in a list
     * which will index it to know the proper order of the color
     *
     * @param n     index of the fiber and number
     * @param start fiber to count
     * @return the correct key
     */
    private int countFrom(int n, final int start) {
        // Builds the list start, start+1, …, n and returns n's position in it, which equals n -
        // start + 1. For example, start 1 and n 13 give the list 1..13 and a result of 13, and
        // start 25 and n 30 give 6. When n is below start the list lacks n, indexOf returns -1,
        // and the result is 0.
        ArrayList<Integer> intArray = new ArrayList<>();
        int i = start;
        // let's say we have range of 1 to 12
        while (i <= n) {
            intArray.add(i);
            i++;
        }
        return intArray.indexOf(n) + 1;

    }

    //  Gets the color name to retrieve the values from the resources and display the proper image
    private void setFiberImage(String color, ImageView imageView) {
        // Colour names are compared with localized string resources, so the names in the pair must
        // match these strings exactly. A name that matches none leaves the image view unchanged,
        // still showing the previous colour.
        if (color.equals(getString(R.string.blue))) {
            imageView.setImageDrawable(getDrawable(R.drawable.blue));
        } else if (color.equals(getString(R.string.orange))) {
            imageView.setImageDrawable(getDrawable(R.drawable.orange));
        } else if (color.equals(getString(R.string.green))) {
            imageView.setImageDrawable(getDrawable(R.drawable.green));
        } else if (color.equals(getString(R.string.brown))) {
            imageView.setImageDrawable(getDrawable(R.drawable.brown));
        } else if (color.equals(getString(R.string.slate))) {
            imageView.setImageDrawable(getDrawable(R.drawable.slate));
        } else if (color.equals(getString(R.string.white))) {
            imageView.setImageDrawable(getDrawable(R.drawable.white));
        } else if (color.equals(getString(R.string.red))) {
            imageView.setImageDrawable(getDrawable(R.drawable.red));
        } else if (color.equals(getString(R.string.black))) {
            imageView.setImageDrawable(getDrawable(R.drawable.black));
        } else if (color.equals(getString(R.string.yellow))) {
            imageView.setImageDrawable(getDrawable(R.drawable.yellow));
        } else if (color.equals(getString(R.string.violet))) {
            imageView.setImageDrawable(getDrawable(R.drawable.violet));
        } else if (color.equals(getString(R.string.rose))) {
            imageView.setImageDrawable(getDrawable(R.drawable.rose));
        } else if (color.equals(getString(R.string.aqua))) {
            imageView.setImageDrawable(getDrawable(R.drawable.aqua));
        }
    }

    //  Gets the colors from FiberColorInfo class and display it to the image views
    private void showFiber(String input) {
        // Inputs longer than five characters are ignored without feedback. Shorter input must be
        // non-empty digits, because parseInt throws otherwise; the number pad sends only digits,
        // at most six of them.
        if (input.length() <= 5) {
            // Converts the typed fiber number into its position relative to the current
            // fiberStart; the same position is passed as both FiberColorInfo arguments.
            int countNumber = countFrom(Integer.parseInt(input), fiberStart);

            String fiberColor, tubeColor;
            FiberColorInfo fi = new FiberColorInfo(this, countNumber, countNumber);

            // The second value of the pair is drawn as the fiber and the first as the tube. If
            // either is null, both images keep their previous colours and a toast reports a wrong
            // fiber number instead.
            if (fi.getPair().getSecond() != null && fi.getPair().getFirst() != null) {
                fiberColor = fi.getPair().getSecond();
                tubeColor = fi.getPair().getFirst();

                // calls set fiber to update the images
                setFiberImage(fiberColor, fiberImageView);
                setFiberImage(tubeColor, tubeImageView);
            } else {
                showToast(getString(R.string.wrong_fiber_number));
            }
        }
    }

    //  Easy Toast
    private void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    //  Counts the resumes and loads an interstitial ad on every fifth one
    private boolean updateCounterAndAd() {
        SharedPreferences pref;
        SharedPreferences.Editor edit;
        pref = this.getPreferences(Context.MODE_PRIVATE);
        edit = pref.edit();
        // reading the value of counter.
        counter = pref.getInt("counter", 0);
        // The stored value cycles 0, 1, 2, 3, 4. Resumes that read 0 to 3 store one more, and the
        // resume that reads 4 stores 0 and requests an ad, so an ad is requested once per five
        // resumes.
        if (counter == 4) {
            counter = 0;
            //to save counter value when activity destroyed.
            edit.putInt("counter", counter).apply();
            // plays the ad
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
            // The ad is shown from onAdLoaded, so nothing appears until the request finishes
            // loading.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    interstitialAd.show();
                }
            });
        } else {
            counter++;
            //to save counter value when activity destroyed.
            edit.putInt("counter", counter);
            edit.apply();
        }
        return true;

    }

    //  String and Intent for invitation
    private void shareApp() {
        String shareBody = getString(R.string.invitation_title);
        Intent sharingIntent;
        sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        sharingIntent.setType("text/plain");
        // Wrapping the intent in a chooser lets the user pick the sharing app each time, under the
        // how_to_share title.
        startActivity(Intent.createChooser(sharingIntent, getString(R.string.how_to_share)));
    }

    //  Dialog to rate the app
    private void showRateDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(R.string.rate_app);
        alertDialogBuilder.setMessage(R.string.review_dialog_message);
        alertDialogBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                openStore();

            }
        });
        // The negative button only dismisses the dialog.
        alertDialogBuilder.setNegativeButton(R.string.not_now, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        // Create alert dialog
        alertDialogBuilder.create().show();
    }

    //  setting the values to the textview from the fragments
    @Override
    public void onDisplayChanged(String s) {
        valueTextView.setText(s);
    }

    //  setting the values to the textview and the fiber images from the fragments
    @Override
    public void onDoneEntered(boolean done, String s) {
        // Remembers the submitted digits so that later start changes or a reset redraw this
        // number.
        inputValue = s;
        showFiber(inputValue);
    }

    //  interface to get the value from the FiberNumberDialog
    @Override
    public void onStartNumberChanged(String s) {
        // An empty entry from the dialog is ignored. Otherwise the text must parse as an int, and
        // the last submitted number is redrawn relative to the new start.
        if (s.length() > 0) {
            fiberStart = Integer.parseInt(s);
            showFiber(inputValue);
        }
    }

    //  opens the app page on Google play store
    void openStore() {
        String appPackageName = getPackageName();
        try {
            // Tries the store app's market scheme first. If no activity can handle it, falls back
            // to the web page for the same package name.
            startActivity(new
                    Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new
                    Intent(Intent.ACTION_VIEW, Uri.parse
                    ("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //  Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        Spinner spinner = findViewById(R.id.spinner);
        // The adapter gets the toolbar's context so that the dropdown rows take the toolbar's
        // theme through the helper.
        spinner.setAdapter(new DropDownThemeAdapter(toolbar.getContext(),
                new String[]{
                        "Loose Tube - Count 144",
                        "Reverse Lookup"}
        ));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is this screen and does nothing, including the callback the Spinner
                // makes for its initial selection. Position 1 opens reverse lookup and then
                // selects 0 again, so the spinner shows this screen and choosing item 1 later
                // fires the callback again.
                switch (position){
                    case 1:
                        startActivity(new Intent(MainActivity.this,ReverseLookUPActivity.class));
                        parent.setSelection(0);
                        break;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //  Initializing the views
        fiberImageView = findViewById(R.id.imageViewFiberBg);
        tubeImageView = findViewById(R.id.imageViewTubeBg);
        valueTextView = findViewById(R.id.textViewValue);

        // Shows fiber 1 as both text and images at start, matching the initial inputValue.
        valueTextView.setText("1");
        showFiber("1");

        //  Firebase
        Bundle bundle;
        FirebaseAnalytics mFirebaseAnalytics;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "LOOSE_TUBE");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "LOOSE_TUBE");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "SECTION");
        // Logs a select-content event for the loose-tube section each time the activity is
        // created.
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        //  Banner
        NativeExpressAdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Requests the banner ad in the layout's ad view once per creation.
        mAdView.loadAd(adRequest);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        int id = item.getItemId();

        if (id == R.id.action_editStartFiber) {
            // The dialog is seeded with the current start, and its result comes back through
            // onStartNumberChanged.
            FiberNumberDialog numberDialog = FiberNumberDialog.newInstance(Integer.toString(fiberStart));
            numberDialog.show(getSupportFragmentManager(), numberDialog.getTag());
        } else if (id == R.id.action_reset) {
            // Puts the start back at 1 and redraws the last submitted number under it.
            fiberStart = 1;
            showFiber(inputValue);
            showToast(getString(R.string.reset));
        } else if (id == R.id.action_rate) {
            showRateDialog();
        } else if (id == R.id.action_share) {
            shareApp();
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume counts toward the interstitial cycle, including returns from the
        // dialog-free screens this activity opens.
        updateCounterAndAd();
    }

    @Override
    public void onStop() {
        // Leaving the screen sets the start back to 1 and redraws, so a start chosen in the dialog
        // lasts only while the activity stays visible.
        fiberStart = 1;
        showFiber(inputValue);
        super.onStop();
    }


    /**
     * A custom ArrayAdapter used by the Spinner that overrides insertion of Views for the dropdown.
     */
    private static class DropDownThemeAdapter extends ArrayAdapter<String> implements ThemedSpinnerAdapter {
        /**
         * Holds the dropdown theme that the spinner sets through setDropDownViewTheme and supplies
         * a matching inflater.
         */
        private final ThemedSpinnerAdapter.Helper helper;

        public DropDownThemeAdapter(Context context, String[] objects) {
            super(context, android.R.layout.simple_list_item_1, objects);
            helper = new ThemedSpinnerAdapter.Helper(context);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater;
            View view = convertView;
            // A recycled row is reused as is. A new row is inflated with the helper's inflater, so
            // new rows follow the theme set on the helper.
            if (view == null) {
                inflater = helper.getDropDownViewInflater();
                view = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
            }

            TextView textView = view.findViewById(android.R.id.text1);
            textView.setText(getItem(position));

            return view;
        }

        @Override
        public Resources.Theme getDropDownViewTheme() {
            return helper.getDropDownViewTheme();
        }

        @Override
        public void setDropDownViewTheme(Resources.Theme theme) {
            helper.setDropDownViewTheme(theme);
        }
    }

}
