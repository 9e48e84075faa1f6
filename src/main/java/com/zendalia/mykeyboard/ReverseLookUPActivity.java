/*
 * Runs the reverse lookup screen: the user picks a fiber color and a tube color from pop-up
 * dialogs, and the screen shows the fiber number that combination stands for. The fiber color's
 * list index i gives fiberNumber = startFiber + i, and the tube's index j gives tubeOffset = 12 *
 * j; updateFiberLabel shows their sum after either one changes. startFiber comes from the edit
 * dialog and goes back to 1 from the menu or in onStop, and each change recomputes both parts from
 * the stored indices. onCreate and the menu also wire up the toolbar spinner that opens
 * MainActivity, sharing, store rating, an analytics event and an ad.
 */
package com.zendalia.mykeyboard;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ThemedSpinnerAdapter;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.zendalia.fibercolorcode.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.firebase.analytics.FirebaseAnalytics;

public class ReverseLookUPActivity extends AppCompatActivity
        implements ColorListAdapter.OnItemClickListener,
        TubeColorDialog.TubeColorListener,
        FiberNumberDialog.FiberNumberListener

{
    /**
     * fiberNumber and tubeOffset are the two addends of the label. fiberNumber stays 0 until
     * setFiberNumber first runs.
     */
    private int fiberNumber;
    /**
     * The list positions of the last chosen fiber and tube colors, both 0 at first. They are kept
     * so that a new startFiber can recompute the label without reopening the dialogs.
     */
    private int fiberColorIndex = 0;
    private int tubeOffset;
    private int tubeIndex = 0;
    /**
     * The first fiber number of the counting range; it is 1 unless it is changed through the
     * edit-start-fiber dialog.
     */
    private int startFiber = 1;
    private TextView fiberValueView;
    private ImageButton fiberButton, tubeButton;
    /**
     * A new dialog is created on each button tap. The field keeps the latest one so the selection
     * callbacks can dismiss it, and it stays non-null after the first tap.
     */
    private FiberColorDialog fiberColorDialog;
    private TubeColorDialog tubeColorDialog;

    // Open pop up
    private View.OnClickListener fiberClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            fiberColorDialog = new FiberColorDialog();
            fiberColorDialog.show(getSupportFragmentManager(), fiberColorDialog.getTag());
        }
    };

    // Open pop up
    private View.OnClickListener tubeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            tubeColorDialog = new TubeColorDialog();
            tubeColorDialog.show(getSupportFragmentManager(), tubeColorDialog.getTag());
        }
    };

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Uses the same name-to-drawable matching as ColorListAdapter, against localized string
     * resources; an unknown name leaves the button's image as it was.
     */
    private void setColorImage(String colorName, ImageView imageView) {
        if (colorName.equals(getString(R.string.blue))) {
            imageView.setImageDrawable(getDrawable(R.drawable.blue));
        } else if (colorName.equals(getString(R.string.orange))) {
            imageView.setImageDrawable(getDrawable(R.drawable.orange));
        } else if (colorName.equals(getString(R.string.green))) {
            imageView.setImageDrawable(getDrawable(R.drawable.green));
        } else if (colorName.equals(getString(R.string.brown))) {
            imageView.setImageDrawable(getDrawable(R.drawable.brown));
        } else if (colorName.equals(getString(R.string.slate))) {
            imageView.setImageDrawable(getDrawable(R.drawable.slate));
        } else if (colorName.equals(getString(R.string.white))) {
            imageView.setImageDrawable(getDrawable(R.drawable.white));
        } else if (colorName.equals(getString(R.string.red))) {
            imageView.setImageDrawable(getDrawable(R.drawable.red));
        } else if (colorName.equals(getString(R.string.black))) {
            imageView.setImageDrawable(getDrawable(R.drawable.black));
        } else if (colorName.equals(getString(R.string.yellow))) {
            imageView.setImageDrawable(getDrawable(R.drawable.yellow));
        } else if (colorName.equals(getString(R.string.violet))) {
            imageView.setImageDrawable(getDrawable(R.drawable.violet));
        } else if (colorName.equals(getString(R.string.rose))) {
            imageView.setImageDrawable(getDrawable(R.drawable.rose));
        } else if (colorName.equals(getString(R.string.aqua))) {
            imageView.setImageDrawable(getDrawable(R.drawable.aqua));
        }
    }

    /**
     * Maps tube position 0 to 11 onto 0, 12, ..., 132, that is 12 * index, so each tube adds a
     * full set of twelve fibers. Any other index leaves tubeOffset at the 0 set above. The method
     * refreshes the label itself, so callers need no separate update.
     */
    private void setTubeOffset(int index) {

        tubeOffset = 0;

        switch (index) {
            case 0:
                tubeOffset = 0;
                break;
            case 1:
                tubeOffset = 12;
                break;
            case 2:
                tubeOffset = 24;
                break;
            case 3:
                tubeOffset = 36;
                break;
            case 4:
                tubeOffset = 48;
                break;
            case 5:
                tubeOffset = 60;
                break;
            case 6:
                tubeOffset = 72;
                break;
            case 7:
                tubeOffset = 84;
                break;
            case 8:
                tubeOffset = 96;
                break;
            case 9:
                tubeOffset = 108;
                break;
            case 10:
                tubeOffset = 120;
                break;
            case 11:
                tubeOffset = 132;
                break;
        }
        updateFiberLabel();
    }

    /**
     * Sets fiberNumber to startFiber + index for index 0 to 11; any other index leaves it at 0.
     * Example: startFiber 1 and index 2 give 3, and with tube index 3 (offset 36) the label reads
     * Fiber 39.
     */
    private void setFiberNumber(int index) {

        fiberNumber = 0;

        switch (index) {
            case 0:
                fiberNumber = startFiber + 0;
                break;
            case 1:
                fiberNumber = startFiber + 1;
                break;
            case 2:
                fiberNumber = startFiber + 2;
                break;
            case 3:
                fiberNumber = startFiber + 3;
                break;
            case 4:
                fiberNumber = startFiber + 4;
                break;
            case 5:
                fiberNumber = startFiber + 5;
                break;
            case 6:
                fiberNumber = startFiber + 6;
                break;
            case 7:
                fiberNumber = startFiber + 7;
                break;
            case 8:
                fiberNumber = startFiber + 8;
                break;
            case 9:
                fiberNumber = startFiber + 9;
                break;
            case 10:
                fiberNumber = startFiber + 10;
                break;
            case 11:
                fiberNumber = startFiber + 11;
                break;
        }

        updateFiberLabel();

    }

    // Appends Fiber Number to tube offset and updates the textview
    private void updateFiberLabel() {
        // The label shows the sum, so startFiber 25, fiber index 0 and tube index 1 read Fiber 37.
        String label = "Fiber " + (fiberNumber + tubeOffset);
        fiberValueView.setText(label);
    }

    // Rate App Pop Up
    private void showRateDialog(){
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.rate_app);
        builder.setMessage(R.string.review_dialog_message);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openStorePage();
            }
        });
        builder.setNegativeButton(R.string.not_now, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Do nothing
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    // Opens the app in play store using Intent.
    void openStorePage() {
        String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
        try {
            // The market: URI opens the store app. If nothing on the device can handle it,
            // startActivity throws ActivityNotFoundException, and the catch retries with the web
            // store page.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    // Shares the app using Intent. Shows the list of available apps to share.
    private void shareApp() {
        String shareSubject = "";
        String shareText = getString(R.string.invitation_title);

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        shareIntent.setType("text/plain");
        // Wrapping the intent in a chooser makes the system show the list of share targets every
        // time.
        startActivity(Intent.createChooser(shareIntent, getString(R.string.how_to_share)));
    }

    @Override
    protected void onActivityResult ( int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reverse_look_up);

        Toolbar toolbar = findViewById(R.id.toolbar2);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled( false );

        /*
         * Text views
         */
        fiberValueView = findViewById( R.id.textViewPairValue );

        /*
         * Spinners
         */
        Spinner activityList = findViewById(R.id.spinner2);

        ReverseLookupAdapter adapter = new ReverseLookupAdapter(
                toolbar.getContext(),
                new String[] {
                        "Reverse Lookup",
                        "Loose Tube - Count 144"
                }
        );

        activityList.setAdapter(adapter);

        activityList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 1 opens MainActivity, then the selection snaps back to 0. This keeps
                // the spinner on this screen's own entry and lets a later pick of position 1 fire
                // onItemSelected again. Position 0 does nothing, which also covers the call made
                // when the adapter is first set.
                switch(position) {
                    case 1:
                        startActivity(new Intent(ReverseLookUPActivity.this, MainActivity.class));
                        parent.setSelection(0);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        /*
         * Buttons
         */
        fiberButton = findViewById( R.id.imageButtonFiber );
        tubeButton = findViewById( R.id.imageButtonTube );

        ImageButton fiberButton2 = findViewById( R.id.imageButton2Fiber );
        ImageButton tubeButton2 = findViewById( R.id.imageButton2Tube );
        // Both buttons in each pair open the same dialog through the shared listeners.
        fiberButton.setOnClickListener(fiberClickListener);
        fiberButton2.setOnClickListener(fiberClickListener);
        tubeButton.setOnClickListener(tubeClickListener);
        tubeButton2.setOnClickListener(tubeClickListener);
        // This text is written directly rather than through updateFiberLabel; the first call to
        // setFiberNumber or setTubeOffset replaces it with the computed sum.
        fiberValueView.setText("Fiber 1");

        // Firebase Analytics
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Logs one select-content event each time this screen is created, tagged with the reverse
        // lookup section name.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "REVERSE_LOOKUP");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "REVERSE_LOOKUP");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "SECTION");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        // Google AdMob
        NativeExpressAdView mAdView = findViewById(R.id.adView2);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    // Handling the pop up events
    @Override
    public void onItemClick(String colorName, int index) {
        // Called through ColorListAdapter.OnItemClickListener. The null check skips the call until
        // a fiber dialog has been opened, since dismiss needs an instance. The tapped position
        // becomes the fiber index, so position 0 means startFiber itself.
        if (fiberColorDialog != null) {
            fiberColorDialog.dismiss();
            setColorImage(colorName, fiberButton);
            fiberColorIndex = index;
            setFiberNumber(fiberColorIndex);
        }
    }

    // Handle the pop up events
    @Override
    public void onStartNumberChanged(String startFiberString) {
        // An empty string is ignored and keeps the old start. Text that is not a decimal int makes
        // Integer.parseInt throw NumberFormatException, which is not caught here. Both parts are
        // recomputed so the label uses the new start with the current colors.
        if (startFiberString.length() > 0) {
            startFiber = Integer.parseInt(startFiberString);
            setFiberNumber(fiberColorIndex);
            setTubeOffset(tubeIndex);
        }
    }

    // Handle the pop up events
    @Override
    public void onTubeColorSelected(String colorName, int index) {
        // Follows the same steps as onItemClick, but for the tube: dismiss the dialog, show the
        // chosen color on the tube button, store the index and recompute the offset.
        if (tubeColorDialog != null) {
            tubeColorDialog.dismiss();
            setColorImage(colorName, tubeButton);
            tubeIndex = index;
            setTubeOffset(tubeIndex);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle action bar item clicks here.
        int id = item.getItemId();

        // Edit Start Fiber
        if (id == R.id.action_editStartFiber) {
            // The dialog is seeded with the current start as text; its answer arrives in
            // onStartNumberChanged.
            FiberNumberDialog popup = FiberNumberDialog.newInstance( Integer.toString( startFiber ) );
            popup.show(getSupportFragmentManager(), popup.getTag());
            return true;
        }

        // Reset Start Fiber
        if (id == R.id.action_reset) {
            // Reset keeps both chosen colors and only sets the start back to 1, then recomputes
            // the label.
            startFiber = 1;
            setFiberNumber( fiberColorIndex );
            setTubeOffset( tubeIndex );
            showToast( getString( R.string.reset ) );
            return true;
        }

        if (id == R.id.action_rate) {
            showRateDialog();
            return true;
        }

        else if (id == R.id.action_share) {
            shareApp();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        // Leaving the screen sets the start back to 1 but keeps the chosen colors, so on return
        // the label shows the sum for a start of 1. setFiberNumber and setTubeOffset each refresh
        // the label, and after the second call it holds both parts.
        startFiber = 1;
        setFiberNumber( fiberColorIndex );
        setTubeOffset( tubeIndex );
        super.onStop();
    }

    /**
     * Spinner adapter for the toolbar's screen list. The helper inflates drop-down rows with the
     * theme the spinner passes in through setDropDownViewTheme.
     */
    private static class ReverseLookupAdapter extends ArrayAdapter<String> implements ThemedSpinnerAdapter {

        private final ThemedSpinnerAdapter.Helper themeHelper;

        public ReverseLookupAdapter(Context context, String[] objects) {
            super(context, android.R.layout.simple_list_item_1, objects);
            themeHelper = new ThemedSpinnerAdapter.Helper(context);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as it is; only a null convertView causes a new
            // simple_list_item_1 row to be inflated. Its text1 then gets the entry at that
            // position.
            if (convertView == null) {
                convertView = themeHelper.getDropDownViewInflater().inflate(
                        android.R.layout.simple_list_item_1, parent, false);
            }
            ((TextView) convertView.findViewById(android.R.id.text1))
                    .setText(getItem(position));
            return convertView;
        }

        @Override
        public void setDropDownViewTheme(Resources.Theme theme) {
            themeHelper.setDropDownViewTheme(theme);
        }

        @Override
        public Resources.Theme getDropDownViewTheme() {
            return themeHelper.getDropDownViewTheme();
        }
    }

}
