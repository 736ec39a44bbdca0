/*
 * Robolectric tests of TranslatorHistory as reached from TranslatorActivity's history button:
 * listing entries with their count and text size, picking an entry back into the translator,
 * swipe-to-delete with undo, clearing everything behind a confirmation dialog, and closing the
 * screen. openHistory sets the fields translator, history and recycle, and the helpers row and
 * swipeLeft read them, so it must run first. A test may call it twice, and the second call
 * replaces all three fields. Entries are made by real translations, so each one waits with waitFor
 * for its result.
 */
package com.selnovia.pttoen;

import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.selnovia.pttoen.Activity.TranslatorActivity;
import com.selnovia.pttoen.Activity.TranslatorHistory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.selnovia.pttoen.AppFlow.click;
import static com.selnovia.pttoen.AppFlow.idle;
import static com.selnovia.pttoen.AppFlow.next;
import static com.selnovia.pttoen.AppFlow.start;
import static com.selnovia.pttoen.AppFlow.text;
import static com.selnovia.pttoen.AppFlow.translate;
import static com.selnovia.pttoen.AppFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TranslatorHistoryTest {
    /**
     * Controller of the translator opened by openHistory, kept so the test can hand it a result or
     * stop it.
     */
    ActivityController<TranslatorActivity> translator;
    TranslatorHistory history;
    RecyclerView recycle;

    /** From the app's start: "gato" from Portuguese, then "dog" from English, then the history screen. */
    private void openHistory(boolean translateFirst) throws Exception {
        translator = start();
        final TranslatorActivity screen = translator.get();
        if (translateFirst) {
            translate(screen, "gato");
            waitFor(() -> "cat".equals(text(screen, R.id.txt_result)));
            click(screen, R.id.rel_selecttranslate);
            translate(screen, "dog");
            waitFor(() -> "cachorro".equals(text(screen, R.id.txt_result)));
        }
        click(screen, R.id.btn_history);
        // The screen started by the history button is taken from next and cast, so a different
        // started screen fails here.
        history = (TranslatorHistory) next(screen).get();
        recycle = (RecyclerView) history.findViewById(R.id.recycle);
    }

    private View row(int position) {
        // Only rows that are laid out have a holder; for any other position the lookup gives null
        // and this throws.
        return recycle.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listsHistoryAndPickShowsTheEntryAgain() throws Exception {
        // The text-size preference is written before the screens open, so rows are built at 30sp;
        // at a scaledDensity of 1 the later check expects 30 pixels.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("prefTextSize", "30").commit();
        openHistory(true);
        assertEquals(2, recycle.getAdapter().getItemCount());
        assertEquals("2", text(history, R.id.history_item_counter));
        assertEquals(1, ((ViewGroup) history.findViewById(R.id.adView)).getChildCount());
        // Position 1 holds "gato", the older entry, so the list shows the newest first.
        TextView input = (TextView) row(1).findViewById(R.id.input_txt_history);
        assertEquals("gato", input.getText().toString());
        assertEquals("cat", ((TextView) row(1).findViewById(R.id.result_txt_history)).getText().toString());
        assertEquals(30 * history.getResources().getDisplayMetrics().scaledDensity, input.getTextSize(), 0.01);

        // Clicking a row's frame1 finishes the screen with result code 100 and a result intent.
        assertTrue(row(1).findViewById(R.id.frame1).performClick());
        assertTrue(history.isFinishing());
        assertEquals(100, shadowOf(history).getResultCode());
        // Robolectric does not hand the result back by itself, so it is delivered to the
        // translator, matched by the intent that started the history screen.
        shadowOf(translator.get()).receiveResult(history.getIntent(), 100, shadowOf(history).getResultIntent());
        assertEquals("gato", text(translator.get(), R.id.edt_input));
        assertEquals("cat", text(translator.get(), R.id.txt_result));
        assertEquals("Portuguese", text(translator.get(), R.id.lbl_fromlang));
    }

    @Test
    public void swipeLeftDeletesUndoRestoresAndDeletionIsKept() throws Exception {
        openHistory(true);
        swipeLeft(0);
        assertEquals(1, TranslatorActivity.MainList.size());
        assertEquals("1", text(history, R.id.history_item_counter));
        // Position 0 is "dog", the newest entry, so the snackbar names it.
        assertEquals("dog removed from history!", text(history, android.support.design.R.id.snackbar_text));
        click(history, android.support.design.R.id.snackbar_action);
        assertEquals("dog", TranslatorActivity.MainList.get(0).getInputText());
        assertEquals("2", text(history, R.id.history_item_counter));
        // One second of main-looper time lets the restore settle so row 1 can be found and
        // clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(row(1).findViewById(R.id.frame1).performClick());
        // After undo "gato" is back at position 1, and that index travels in the "pos" extra.
        assertEquals(1, shadowOf(history).getResultIntent().getIntExtra("pos", -1));

        swipeLeft(0);
        history.onBackPressed();
        translator.pause().stop();
        // Nulling the static list means the count after start() can only reflect what was stored,
        // which shows the second deletion was kept.
        TranslatorActivity.MainList = null;
        start();
        assertEquals(1, TranslatorActivity.MainList.size());
        assertEquals("gato", TranslatorActivity.MainList.get(0).getInputText());
    }

    @Test
    public void clearAllAsksFirstAndEmptyHistoryOnlyToasts() throws Exception {
        openHistory(false);
        assertNotNull(((Toolbar) history.findViewById(R.id.toolbar)).getMenu().findItem(R.id.delete_history));
        shadowOf(history).clickMenuItem(R.id.delete_history);
        assertEquals("History is Empty...!!", ShadowToast.getTextOfLatestToast());

        // A second openHistory replaces all three fields, with two fresh entries.
        openHistory(true);
        shadowOf(history).clickMenuItem(R.id.delete_history);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // idle lets the dialog's button handler run before the list is checked; the negative
        // button leaves both entries.
        idle();
        assertEquals(2, TranslatorActivity.MainList.size());
        shadowOf(history).clickMenuItem(R.id.delete_history);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, TranslatorActivity.MainList.size());
        assertEquals("0", text(history, R.id.history_item_counter));
        assertEquals("History Deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(0, StoredPreferencesValue.getHistory(history).size());
    }

    @Test
    public void upArrowAndBackCloseTheScreen() throws Exception {
        openHistory(false);
        Toolbar toolbar = (Toolbar) history.findViewById(R.id.toolbar);
        // The up arrow is found by type, as an ImageButton child of the toolbar; every such child
        // is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(history.isFinishing());
        openHistory(false);
        history.onBackPressed();
        assertTrue(history.isFinishing());
    }

    /** A finger moving left across the row, as ItemTouchHelper reads it. */
    private void swipeLeft(int position) {
        View row = row(position);
        // Touches run along the row's vertical centre so they stay on that row.
        float y = row.getTop() + row.getHeight() / 2f;
        float x = recycle.getWidth() - 10;
        long t = SystemClock.uptimeMillis();
        recycle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves at 10 ms steps take x to zero; with a RecyclerView 480 pixels wide, x
            // starts at 470 and drops 47 each step.
            recycle.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x - x * i / 10, y, 0));
        }
        recycle.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 0, y, 0));
        // A second of main-looper time lets the swipe-out finish and the removal take effect
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
