/*
 * Tests the dictionary screen's on-screen keyboard by sending real touch events to key centres. It
 * covers typing accented letters, delete, insertion at the cursor, clear, shift, switching between
 * the two layouts, searching with typed text, and showing and hiding the keyboard as the field
 * gains and loses focus.
 */
package com.selnovia.pttoen;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.selnovia.pttoen.Activity.DictionaryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static com.selnovia.pttoen.AppFlow.click;
import static com.selnovia.pttoen.AppFlow.idle;
import static com.selnovia.pttoen.DictionaryActivityTest.openDictionary;
import static com.selnovia.pttoen.DictionaryActivityTest.row;
import static com.selnovia.pttoen.DictionaryActivityTest.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class CustomKeyboardTest {

    /** A finger tapping the key that sends code, as KeyboardView reads it; fails if no such key shows. */
    private static void tap(KeyboardView view, int code) {
        Keyboard.Key key = find(view, code);
        assertNotNull("no key " + code, key);
        // Key coordinates are relative to the padded area, so padding is added: a key at x=10 with
        // width 40 and left padding 4 is tapped at x=34.
        float x = view.getPaddingLeft() + key.x + key.width / 2f;
        float y = view.getPaddingTop() + key.y + key.height / 2f;
        long t = SystemClock.uptimeMillis();
        // A down event and an up event 50 ms later at the same point count as one tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static Keyboard.Key find(KeyboardView view, int code) {
        for (Keyboard.Key key : view.getKeyboard().getKeys()) {
            // Only the primary code is compared; a char is used as its code, so 'ç' matches 231.
            if (key.codes[0] == code) {
                return key;
            }
        }
        return null;
    }

    private static void type(KeyboardView view, String text) {
        for (char c : text.toCharArray()) {
            tap(view, c);
        }
    }

    @Test
    public void typesDeletesClearsAndSwitchesKeyboards() throws Exception {
        DictionaryActivity dictionary = openDictionary();
        EditText field = (EditText) dictionary.findViewById(R.id.autocomplete_search);
        KeyboardView keyboard = (KeyboardView) dictionary.findViewById(R.id.keyboardview);
        field.requestFocus();
        // The default layout must have keys for 'ç' and 'ã', or tap fails its assertion.
        type(keyboard, "maçã");
        assertEquals("maçã", field.getText().toString());
        // Delete removes the character before the cursor, which is at the end after typing.
        tap(keyboard, CustomKeyboard.CodeDelete);
        assertEquals("maç", field.getText().toString());
        // With the cursor after "m", the "o" is inserted there, giving "moaç".
        field.setSelection(1);
        type(keyboard, "o");
        assertEquals("moaç", field.getText().toString());
        tap(keyboard, CustomKeyboard.CodeClear);
        assertEquals("", field.getText().toString());
        // these keyboards have no shift key; the view's listener gets its code as from one
        KeyboardView.OnKeyboardActionListener keys = ReflectionHelpers.callInstanceMethod(keyboard, "getOnKeyboardActionListener");
        // The first shift makes the next "a" an "A", and the second turns it off again, so the
        // result is "Aa".
        keys.onKey(CustomKeyboard.CodeShift, new int[] {CustomKeyboard.CodeShift, -1});
        type(keyboard, "a");
        keys.onKey(CustomKeyboard.CodeShift, new int[] {CustomKeyboard.CodeShift, -1});
        type(keyboard, "a");
        assertEquals("Aa", field.getText().toString());
        tap(keyboard, CustomKeyboard.CodeClear);

        // The English layout lacks 'ç', and switching back restores it, while the typed text is
        // kept.
        tap(keyboard, CustomKeyboard.CodeEngKeyBrd);
        assertNull(find(keyboard, 'ç'));
        type(keyboard, "cat");
        tap(keyboard, CustomKeyboard.CodeIndicKeyBrd);
        assertNotNull(find(keyboard, 'ç'));
        assertEquals("cat", field.getText().toString());
        // "cat" is looked up in the default English to Portuguese direction.
        click(dictionary, R.id.btn_search);
        waitForRows(dictionary, 1);
        assertEquals("gato", row(dictionary, 0, R.id.phrase_text));
    }

    @Test
    public void showsOnFocusAndClickHidesOnHideKeyAndFocusLoss() throws Exception {
        DictionaryActivity dictionary = openDictionary();
        EditText field = (EditText) dictionary.findViewById(R.id.autocomplete_search);
        KeyboardView keyboard = (KeyboardView) dictionary.findViewById(R.id.keyboardview);
        // The keyboard stays hidden until the field gets focus.
        assertEquals(View.GONE, keyboard.getVisibility());
        field.requestFocus();
        assertEquals(View.VISIBLE, keyboard.getVisibility());
        tap(keyboard, CustomKeyboard.CodeHide);
        assertEquals(View.GONE, keyboard.getVisibility());
        // a click on the field that still has focus brings it back
        field.performClick();
        assertEquals(View.VISIBLE, keyboard.getVisibility());
        // Losing focus hides the keyboard again.
        field.clearFocus();
        assertEquals(View.GONE, keyboard.getVisibility());
    }
}
