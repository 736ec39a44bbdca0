/*
 * Tests the dictionary screen from the app's launch: lookups and their rows, blank, unknown and
 * offline input, swapping direction, speech input and the back key. The helpers open the screen
 * through the translator's button, type a word and press search, read a text view from one list
 * row, and wait until the list shows a given number of rows. CustomKeyboardTest uses the same
 * helpers.
 */
package com.selnovia.pttoen;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.selnovia.pttoen.Activity.DictionaryActivity;
import com.selnovia.pttoen.Activity.TranslatorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static com.selnovia.pttoen.AppFlow.click;
import static com.selnovia.pttoen.AppFlow.goOffline;
import static com.selnovia.pttoen.AppFlow.next;
import static com.selnovia.pttoen.AppFlow.start;
import static com.selnovia.pttoen.AppFlow.text;
import static com.selnovia.pttoen.AppFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DictionaryActivityTest {

    /** From the app's start: the translator screen, then its dictionary button. */
    static DictionaryActivity openDictionary() throws Exception {
        // start() clears the in-memory history and goes through the splash screen first.
        TranslatorActivity translator = start().get();
        click(translator, R.id.btn_dictionary);
        // The click only records the started intent; next() builds the activity it names.
        return (DictionaryActivity) next(translator).get();
    }

    static void lookUp(DictionaryActivity dictionary, String word) {
        ((EditText) dictionary.findViewById(R.id.autocomplete_search)).setText(word);
        click(dictionary, R.id.btn_search);
    }

    static String row(Activity dictionary, int position, int id) {
        RecyclerView list = (RecyclerView) dictionary.findViewById(R.id.dict_display_list_recycler);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so
        // position must be on screen.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    static void waitForRows(final Activity dictionary, final int rows) throws InterruptedException {
        final RecyclerView list = (RecyclerView) dictionary.findViewById(R.id.dict_display_list_recycler);
        // All three must hold: an adapter is set, the child count matches, and the loader is
        // hidden, which shows the newest reply has been applied.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == rows
                && dictionary.findViewById(R.id.av_loading).getVisibility() == View.GONE);
    }

    @Test
    public void lookUpShowsOneRowPerTranslationWithNumberedMeanings() throws Exception {
        DictionaryActivity dictionary = openDictionary();
        // The spaces around the word are trimmed, and the first row shows "Beautiful".
        lookUp(dictionary, " Beautiful ");
        waitForRows(dictionary, 2);
        assertEquals("Beautiful", row(dictionary, 0, R.id.edit_text));
        assertEquals("bonito", row(dictionary, 0, R.id.phrase_text));
        // Meanings are numbered from 1 and joined by newlines.
        assertEquals("1. pleasing to look at\n2. fine and good", row(dictionary, 0, R.id.meaning_text));
        assertEquals("lindo", row(dictionary, 1, R.id.phrase_text));
        // Exactly one banner view is added to the ad container.
        assertEquals(1, ((ViewGroup) dictionary.findViewById(R.id.adView)).getChildCount());

        // the shown list changes only on the main thread, once the next reply is in
        ((EditText) dictionary.findViewById(R.id.autocomplete_search)).setText("cat");
        dictionary.findViewById(R.id.btn_search).performClick();
        // The main looper is not idled while sleeping, so the reply cannot reach the screen yet;
        // the static data list is already empty from the click.
        Thread.sleep(500);
        assertEquals(0, DictionaryActivity.array_dictionary_data.size());
        waitForRows(dictionary, 1);
    }

    @Test
    public void blankUnknownAndOfflineLookUpsSendNothingOrToast() throws Exception {
        DictionaryActivity dictionary = openDictionary();
        // A blank lookup puts focus back on the field and never shows the loader.
        lookUp(dictionary, "  ");
        assertTrue(dictionary.findViewById(R.id.autocomplete_search).hasFocus());
        assertEquals(View.GONE, dictionary.findViewById(R.id.av_loading).getVisibility());

        lookUp(dictionary, "cat");
        waitForRows(dictionary, 1);
        lookUp(dictionary, "xyzzy");
        // The toast names the word that was not found.
        waitFor(() -> "There is No Word of Name xyzzy.".equals(ShadowToast.getTextOfLatestToast()));

        lookUp(dictionary, "dog");
        waitForRows(dictionary, 1);
        // Offline, the lookup shows only a toast, and the previous "dog" result stays in the data.
        goOffline(dictionary);
        lookUp(dictionary, "cat");
        assertEquals("Please Check Your Internet Connection...", ShadowToast.getTextOfLatestToast());
        assertEquals("cachorro", DictionaryActivity.array_dictionary_data.get(0).hindi_word);
    }

    @Test
    public void swapTurnsDirectionAndLabelsAndClearsTheField() throws Exception {
        DictionaryActivity dictionary = openDictionary();
        ((EditText) dictionary.findViewById(R.id.autocomplete_search)).setText("casa");
        // Swapping clears the field as well as swapping both labels.
        click(dictionary, R.id.dict_rel_selecttranslate);
        assertEquals("", text(dictionary, R.id.autocomplete_search));
        assertEquals("Portuguese", text(dictionary, R.id.dict_lbl_fromlang));
        assertEquals("English", text(dictionary, R.id.dict_lbl_tolang));
        lookUp(dictionary, "casa");
        // Portuguese "casa" gives two rows, in the order "house", "home".
        waitForRows(dictionary, 2);
        assertEquals("house", row(dictionary, 0, R.id.phrase_text));
        assertEquals("home", row(dictionary, 1, R.id.phrase_text));

        click(dictionary, R.id.dict_rel_selecttranslate);
        assertEquals("English", text(dictionary, R.id.dict_lbl_fromlang));
        assertEquals("Portuguese", text(dictionary, R.id.dict_lbl_tolang));
        lookUp(dictionary, "house");
        waitForRows(dictionary, 1);
        assertEquals("casa", row(dictionary, 0, R.id.phrase_text));
    }

    @Test
    public void speechInputAsksInTheDirectionsLanguageAndFillsTheField() throws Exception {
        DictionaryActivity dictionary = openDictionary();
        // With activity checking on, an intent that no activity handles fails, so the screen shows
        // its no-recognizer toast; the check is then turned off so the intent can be captured.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(dictionary, R.id.speack);
        assertEquals("Opps! Your device doesn't support Speech to Text", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        click(dictionary, R.id.speack);
        Intent ask = shadowOf(dictionary).getNextStartedActivityForResult().intent;
        assertEquals("android.speech.action.RECOGNIZE_SPEECH", ask.getAction());
        // The default direction asks for en-US, and after a swap it asks for pt-BR.
        assertEquals("en-US", ask.getStringExtra("android.speech.extra.LANGUAGE"));
        Intent heard = new Intent().putStringArrayListExtra("android.speech.extra.RESULTS", new ArrayList<>(Arrays.asList("good morning", "good mourning")));
        shadowOf(dictionary).receiveResult(ask, Activity.RESULT_OK, heard);
        EditText field = (EditText) dictionary.findViewById(R.id.autocomplete_search);
        // Only the first recognised phrase is used, and the cursor is placed at its end: 12, the
        // length of "good morning".
        assertEquals("good morning", field.getText().toString());
        assertEquals(12, field.getSelectionStart());

        click(dictionary, R.id.dict_rel_selecttranslate);
        click(dictionary, R.id.speack);
        assertEquals("pt-BR", shadowOf(dictionary).getNextStartedActivityForResult().intent.getStringExtra("android.speech.extra.LANGUAGE"));
    }

    @Test
    public void backClosesWhenNoInterstitialIsLoaded() throws Exception {
        DictionaryActivity dictionary = openDictionary();
        // With no interstitial loaded, back finishes the screen straight away.
        dictionary.onBackPressed();
        assertTrue(dictionary.isFinishing());
    }
}
