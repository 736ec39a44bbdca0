/*
 * Robolectric tests that drive TranslatorActivity from the app's start through the AppFlow
 * helpers. They check the language labels, the translated text, the static history list
 * TranslatorActivity.MainList, the history read back through StoredPreferencesValue, the failure
 * toasts and text-to-speech. Results arrive asynchronously, so every check of txt_result after
 * translate is polled with waitFor. ContentStorage.TRANSLATOR_API_URL is a static shared by all
 * tests in the JVM, so the one test that changes it puts it back in a finally block.
 */
package com.selnovia.pttoen;

import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;

import com.selnovia.pttoen.Activity.TranslatorActivity;
import com.selnovia.pttoen.Helper.ContentStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import static com.selnovia.pttoen.AppFlow.click;
import static com.selnovia.pttoen.AppFlow.goOffline;
import static com.selnovia.pttoen.AppFlow.start;
import static com.selnovia.pttoen.AppFlow.text;
import static com.selnovia.pttoen.AppFlow.translate;
import static com.selnovia.pttoen.AppFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TranslatorActivityTest {

    @Test
    public void launcherPassesTheSplashToTheTranslator() throws Exception {
        TranslatorActivity translator = start().get();
        assertNotNull(translator.findViewById(R.id.edt_input));
        assertEquals("Portuguese", text(translator, R.id.lbl_fromlang));
        assertEquals("English", text(translator, R.id.lbl_tolang));
        // One child in the adView container shows a banner view was put there; its visibility is
        // not checked.
        assertEquals(1, ((ViewGroup) translator.findViewById(R.id.adView)).getChildCount());
    }

    @Test
    public void translatesBothWaysIntoStoredHistory() throws Exception {
        final TranslatorActivity translator = start().get();
        translate(translator, "O gato");
        waitFor(() -> "the cat".equals(text(translator, R.id.txt_result)));
        assertEquals("O gato", TranslatorActivity.MainList.get(0).getInputText());
        assertTrue(TranslatorActivity.MainList.get(0).isPtToEn());

        // This click reverses the direction, which the swapped labels below confirm.
        click(translator, R.id.rel_selecttranslate);
        assertEquals("English", text(translator, R.id.lbl_fromlang));
        assertEquals("Portuguese", text(translator, R.id.lbl_tolang));
        translate(translator, "good day");
        waitFor(() -> "bom dia".equals(text(translator, R.id.txt_result)));
        assertEquals(2, TranslatorActivity.MainList.size());
        // Index 0 now holds the English-to-Portuguese entry, so each new translation goes to the
        // front; the stored history is read in the same newest-first order.
        assertFalse(TranslatorActivity.MainList.get(0).isPtToEn());
        assertEquals("bom dia", StoredPreferencesValue.getHistory(translator).get(0).getResultText());
        assertEquals("the cat", StoredPreferencesValue.getHistory(translator).get(1).getResultText());
    }

    @Test
    public void blankInputNoNetworkAndFailedCallAddNothing() throws Exception {
        TranslatorActivity translator = start().get();
        translate(translator, "   ");
        // Whitespace-only input counts as blank: focus goes back to the input and the loading
        // indicator stays hidden.
        assertTrue(translator.findViewById(R.id.edt_input).hasFocus());
        assertEquals(View.GONE, translator.findViewById(R.id.av_loading).getVisibility());

        String url = ContentStorage.TRANSLATOR_API_URL;
        // A loopback address on port 1, where nothing is expected to listen, makes the request
        // fail so the failure toast can be awaited.
        ContentStorage.TRANSLATOR_API_URL = "http://127.0.0.1:1/translate_a/single?";
        try {
            translate(translator, "gato");
            waitFor(() -> "Translation Failed, Please Try Again...".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            ContentStorage.TRANSLATOR_API_URL = url;
        }

        goOffline(translator);
        translate(translator, "gato");
        // No waitFor here: the offline toast is checked straight after translate.
        assertEquals("Please Check Your Internet Connection...", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, translator.findViewById(R.id.av_loading).getVisibility());
        // Zero entries covers the blank, failed and offline attempts together.
        assertEquals(0, TranslatorActivity.MainList.size());
    }

    @Test
    public void speaksTheTranslationAndReleasesTheEngineAtDestroy() throws Exception {
        ActivityController<TranslatorActivity> screen = start();
        final TranslatorActivity translator = screen.get();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The init listener is fired by hand with SUCCESS so the activity has a ready engine
        // before btn_speak is clicked.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        translate(translator, "obrigado");
        waitFor(() -> "thank you".equals(text(translator, R.id.txt_result)));
        click(translator, R.id.btn_speak);
        assertEquals("thank you", shadowOf(tts).getLastSpokenText());
        // The controller goes through pause and stop before destroy, and the engine is expected to
        // be shut down by the end of that sequence.
        screen.pause().stop().destroy();
        assertTrue(shadowOf(tts).isShutdown());
    }
}
