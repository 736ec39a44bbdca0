/*
 * Shows the translation history held in TranslatorActivity.MainList in a RecyclerView, with a
 * banner ad below it and a counter of entries. The list is passed by reference to
 * TranslatorHistoryRecyclerAdapter, so removals, restores and clears made here or in the adapter
 * all change that one shared list. The counter is re-read from that list after each change.
 * Swiping a row left reaches onSwiped, which removes the entry and offers an undo through a
 * Snackbar, and the toolbar menu clears the whole history after confirmation. Tapping a row is
 * handled by the adapter, which ends this activity with a result.
 */
package com.selnovia.pttoen.Activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.selnovia.pttoen.Ad_Global;
import com.selnovia.pttoen.Adapter.TranslatorHistoryRecyclerAdapter;
import com.selnovia.pttoen.Helper.RecyclerItemTouchHelper;
import com.selnovia.pttoen.Model.TranslatorHistoryModel;
import com.selnovia.pttoen.R;
import com.selnovia.pttoen.StoredPreferencesValue;

import java.util.ArrayList;

public class TranslatorHistory extends AppCompatActivity implements RecyclerItemTouchHelper.RecyclerItemTouchHelperListener {
    TextView history_item_counter;
    TextView toolbar_text;
    private static final String TAG = "TranslatorHistory";
    RelativeLayout relativeLayout;
    RecyclerView recyclerView;
    TranslatorHistoryRecyclerAdapter adapter;
    ArrayList<TranslatorHistoryModel> historyList;
    String inputString, resultString;
    int index1;
    TranslatorHistoryModel data;
    Toolbar toolbar;
    private AdView adView;
    private InterstitialAd interstitialAd;

    /**
     * Creates a banner with the History_Banner id from Ad_Global and the 50dp banner size, places
     * it in the container with id adView, then starts loading. Every listener callback is empty,
     * so a failed load leaves the container without an ad and nothing else reacts.
     */
    private void loadBannerAd() {
        adView = new AdView(getApplicationContext(), Ad_Global.History_Banner, AdSize.BANNER_HEIGHT_50);
        RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.adView);
        adContainer.addView(adView);

        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        adView.loadAd();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called right after super.onBackPressed so the closing transition uses the back-in and
        // back-out animations instead of the default one.
        overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is only printed, so a failure partway leaves the screen with
        // whatever views were set up before it, and the banner ad is then not loaded.
        try {
            setContentView(R.layout.translator_history_layout);
            // Incremented on every creation of this screen, including re-creation after a
            // configuration change such as rotation.
            Ad_Global.adCounter++;

            recyclerView = (RecyclerView) findViewById(R.id.recycle);
            history_item_counter = (TextView) findViewById(R.id.history_item_counter);
            relativeLayout = (RelativeLayout) findViewById(R.id.relative_main);
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar_text = (TextView) findViewById(R.id.toolbar_text);

            // Clears the default title, and enabling home-as-up shows the up arrow, whose press
            // reaches onSupportNavigateUp.
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            // The adapter, swipe helper and counter are set up only when the shared list exists
            // and has entries. With a null or empty list the RecyclerView gets no adapter and the
            // counter keeps its layout text.
            if ((TranslatorActivity.MainList != null) && (TranslatorActivity.MainList.size() > 0)) {
                adapter = new TranslatorHistoryRecyclerAdapter(TranslatorHistory.this, TranslatorActivity.MainList);
                LinearLayoutManager manager = new LinearLayoutManager(TranslatorHistory.this);

                recyclerView.setLayoutManager(manager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(adapter);

                // swipe to the left removes an item
                RecyclerItemTouchHelper itemTouchHelperCallback = new RecyclerItemTouchHelper(0, ItemTouchHelper.LEFT, TranslatorHistory.this);
                // Attaching the helper makes swipes on rows reach this activity's onSwiped,
                // because the activity was passed to it as the listener.
                new ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(recyclerView);

                // For example, with 3 saved translations the counter reads "3".
                history_item_counter.setText(String.valueOf(TranslatorActivity.MainList.size()));
            }
            loadBannerAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.history_item_menu, menu);
        return true;
    }

    /**
     * Only delete_history is handled here, and every item, that one included, is then passed on to
     * super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.delete_history:
                // The confirmation dialog appears only when the list has entries; otherwise a
                // toast reports that the history is empty and nothing is cleared.
                if (TranslatorActivity.MainList.size() > 0) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            TranslatorHistory.this);

                    // Because setCancelable(false) is set, the dialog can be closed only through
                    // Yes or No, not by back or by touching outside it.
                    builder.setMessage("Do you want to clear All History ?")
                            .setCancelable(false)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int id) {
                                    // Calls StoredPreferencesValue.clearHistory, then empties the
                                    // shared in-memory list and refreshes the adapter. The counter
                                    // is set from the list afterwards, so it reads "0".
                                    StoredPreferencesValue.clearHistory(TranslatorHistory.this);
                                    if ((TranslatorActivity.MainList != null) && (TranslatorActivity.MainList.size() > 0)) {
                                        TranslatorActivity.MainList.clear();
                                        adapter.notifyDataSetChanged();
                                    }
                                    Toast.makeText(TranslatorHistory.this, "History Deleted", Toast.LENGTH_SHORT).show();
                                    history_item_counter.setText(String.valueOf(TranslatorActivity.MainList.size()));
                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int id) {
                                    dialog.cancel();
                                }
                            });

                    AlertDialog dialog = builder.create();
                    dialog.setTitle("Delete History");
                    dialog.show();

                } else {
                    Toast.makeText(TranslatorHistory.this, "History is Empty...!!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Sends the toolbar up arrow through onBackPressed, so it finishes with the same back
        // animation as the system back button.
        onBackPressed();
        return super.onSupportNavigateUp();
    }


    /**
     * The entry and its index are captured before removal because adapter.removeItem shifts later
     * entries down, and UNDO reinserts that same object at that index. The position parameter is
     * not read; indices come from getAdapterPosition. Example: with five entries, swiping index 2
     * leaves four and the counter shows "4"; UNDO puts the entry back at index 2 and the counter
     * shows "5".
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, final int position) {
        try {
            // Only rows from TranslatorHistoryRecyclerAdapter are handled; any other holder type
            // is ignored.
            if (viewHolder instanceof TranslatorHistoryRecyclerAdapter.MyViewHolder) {

                // The entry's input text names it in the Snackbar message, for example "hello
                // removed from history!".
                String name = TranslatorActivity.MainList.get(viewHolder.getAdapterPosition()).getInputText();

                // backup of removed item for undo purpose
                final TranslatorHistoryModel deletedItem = TranslatorActivity.MainList.get(viewHolder.getAdapterPosition());
                final int deletedIndex = viewHolder.getAdapterPosition();

                // remove the item from recycler view
                adapter.removeItem(viewHolder.getAdapterPosition());

                // showing snack bar with Undo option
                Snackbar snackbar = Snackbar
                        .make(relativeLayout, name + " removed from history!", Snackbar.LENGTH_LONG);
                snackbar.setAction("UNDO", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // undo is selected, restore the deleted item
                        adapter.restoreItem(deletedItem, deletedIndex);
                        history_item_counter.setText(String.valueOf(TranslatorActivity.MainList.size()));
                    }
                });
                // Set after the removal, so it shows the reduced size while the Snackbar is
                // visible; the undo listener sets it again after restoring.
                history_item_counter.setText(String.valueOf(TranslatorActivity.MainList.size()));
                snackbar.setActionTextColor(Color.YELLOW);
                snackbar.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
