/*
 * Drives an on-screen KeyboardView built from two XML layouts and types into whichever EditText
 * holds window focus in the host activity. registerEditText hooks focus and click on a field:
 * gaining focus or a click shows this keyboard and hides the system soft keyboard, and losing
 * focus hides this keyboard. Every show and hide with a view is reported to the state listener.
 * All key presses pass through one action listener, which edits the focused field's text at its
 * selection start using the shared fields capsOn, cursorPosition and keyIndex. The constructor
 * looks up R.id.keyboardview through the host, so the host's layout must already be set.
 */
package com.selnovia.pttoen;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class CustomKeyboard
{
    final boolean LOGGING = false;
    /**
     * These three values equal the platform Keyboard constants for shift, cancel and delete, so
     * layout XML can use the standard codes.
     */
    public static final int CodeShift = -1;
    public static final int CodeCancel = -3;
    public static final int CodeDelete = -5;
    /**
     * App-specific codes for the key XML. onKey acts on Clear, EngKeyBrd, NextKeyBrd, PrevKeyBrd,
     * IndicKeyBrd and Hide.
     */
    public static final int CodeAllLeft = 55001;
    public static final int CodeLeft = 55002;
    public static final int CodeRight = 55003;
    public static final int CodeAllRight = 55004;
    public static final int CodeNext = 55005;
    public static final int CodeClear = 55006;
    public static final int CodeEngKeyBrd = 55007;
    public static final int CodeNextKeyBrd = 55008;
    public static final int CodePrevKeyBrd = 55009;
    public static final int CodeIndicKeyBrd = 55010;
    public static final int CodeHide = 55011;
    public static final int CodePrev = 55000;

    /**
     * Shift state. CodeShift toggles it and CodeEngKeyBrd resets it. While it is true, inserted
     * characters are upper-cased.
     */
    private boolean capsOn = false;
    Keyboard mKeyboard1;
    Keyboard mKeyboard2;
    KeyboardView mKeyboardView;
    Activity parent;
    /**
     * Selection start of the focused field, read again at the start of every onKey call.
     */
    int cursorPosition = 0;
    /**
     * Position in keyCodes while a key's extra codes are inserted; it is reset to 1 for each
     * insertion.
     */
    int keyIndex = 0;

    /**
     * OnDisplay receives the view that asked for the keyboard together with the keyboard view.
     * OnHide receives only the keyboard view.
     */
    public interface OnKeyboardStateChangedListener
    {
        void OnDisplay(View v, KeyboardView v2);
        void OnHide(KeyboardView v);
    }
    OnKeyboardStateChangedListener mStateListener;

    /**
     * Starts on the Portuguese layout with key previews turned off. The listener must be non-null,
     * because show and hide call it without a check.
     */
    public CustomKeyboard(Activity host,
                          int viewid,
                          OnKeyboardStateChangedListener listener
                          )
    {
        mStateListener = listener;
        parent = host;
        mKeyboard1 = new Keyboard(host, R.xml.keyboard_portuguese);
        mKeyboard2 = new Keyboard(host, R.xml.keyboard_english);
        mKeyboardView = (KeyboardView)parent.findViewById(R.id.keyboardview);
        mKeyboardView.setKeyboard(mKeyboard1);
        mKeyboardView.setPreviewEnabled(false);
        mKeyboardView.setOnKeyboardActionListener(mOnKeyboardActionListener);
    }

    /**
     * GONE, unlike INVISIBLE, hands the keyboard's space back to the layout. The view is then
     * disabled and the listener is notified.
     */
    public void hideCustomKeyboard()
    {
        mKeyboardView.setVisibility(View.GONE);
        mKeyboardView.setEnabled(false);
        mStateListener.OnHide(mKeyboardView);
    }

    public boolean isCustomKeyboardVisible()
    {
        Log.d("ContentValues", "isCustomKeyboardVisible: 11");
        return mKeyboardView.getVisibility() == View.VISIBLE;
    }

    /**
     * Both listeners are needed. A tap on a field that already has focus fires no focus change, so
     * the click listener is what shows the keyboard again after it was hidden.
     */
    public void registerEditText(int resid)
    {
        EditText edittext = (EditText)parent.findViewById(resid);

        edittext.setOnFocusChangeListener(new FocusListener());
        edittext.setOnClickListener(new ClickListener());
        edittext.bringToFront();
    }

    class FocusListener implements View.OnFocusChangeListener
    {
        @Override
        public void onFocusChange(View v, boolean hasFocus)
        {
            if (hasFocus)
            {
                showCustomKeyboard(v);
            }
            else
            {
                hideCustomKeyboard();
            }
        }
    }

    class ClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            showCustomKeyboard(v);
        }
    }

    KeyboardView.OnKeyboardActionListener mOnKeyboardActionListener = new KeyActionListener();

    class KeyActionListener  implements KeyboardView.OnKeyboardActionListener
    {
        @Override
        public void onKey(int primaryCode, int[] keyCodes)
        {
            Editable editable;
            // Both branches below do the same work: they treat the focused view as an EditText and
            // read its text and selection start. Keys therefore go to whatever view holds focus
            // when the key is pressed, not to a stored field.
            View focusCurrent = parent.getWindow().getCurrentFocus();

            if(focusCurrent==null || focusCurrent.getClass()!= EditText.class)

            {
                EditText edittext = (EditText) focusCurrent;

                editable = edittext.getText();
                cursorPosition = edittext.getSelectionStart();
            }
            else {
                EditText edittext = (EditText) focusCurrent;

                editable = edittext.getText();
                cursorPosition = edittext.getSelectionStart();
            }



            // CodeCancel and CodeHide both just hide the keyboard.
            if (primaryCode == CodeCancel)
            {
                hideCustomKeyboard();
            }
            else if (primaryCode == CodeDelete)
            {
                // Removes the one character before the selection start. It does nothing at
                // position 0, and also at -1, which getSelectionStart returns when the field has
                // no selection.
                if (editable!=null && cursorPosition>0) editable.delete(cursorPosition-1, cursorPosition);
            }
            else if (primaryCode == CodeClear)
            {
                if (editable!=null) editable.clear();
            }
            else if (primaryCode == CodeHide)
            {
                hideCustomKeyboard();
            }
            else if (primaryCode == CodeShift)
            {
                // Flips capsOn, then redraws all keys so that their labels show the new shift
                // state.
                if (capsOn == true)
                {
                    capsOn = false;
                    mKeyboardView.setShifted(capsOn);
                    mKeyboardView.invalidateAllKeys();
                }
                else
                {
                    capsOn = true;
                    mKeyboardView.setShifted(capsOn);
                    mKeyboardView.invalidateAllKeys();
                }
            }
            else if (primaryCode == CodeNextKeyBrd)
            {
                mKeyboardView.setKeyboard(mKeyboard2);
                mKeyboardView.setPreviewEnabled(false);
                mKeyboardView.setOnKeyboardActionListener(mOnKeyboardActionListener);
            }
            else if (primaryCode == CodePrevKeyBrd)
            {
                mKeyboardView.setKeyboard(mKeyboard1);
                mKeyboardView.setPreviewEnabled(false);
                mKeyboardView.setOnKeyboardActionListener(mOnKeyboardActionListener);
            }
            else if (primaryCode == CodeIndicKeyBrd)
            {
                mKeyboardView.setKeyboard(mKeyboard1);
                mKeyboardView.setPreviewEnabled(false);
                mKeyboardView.setOnKeyboardActionListener(mOnKeyboardActionListener);
            }
            else if (primaryCode == CodeEngKeyBrd)
            {
                mKeyboardView.setKeyboard(mKeyboard2);
                mKeyboardView.setPreviewEnabled(false);
                capsOn = false;
                mKeyboardView.setShifted(capsOn);
                mKeyboardView.invalidateAllKeys();
                mKeyboardView.setOnKeyboardActionListener(mOnKeyboardActionListener);
            }

            else
            {
                // A negative selection start skips insertion altogether.
                if (cursorPosition >= 0) {
                    if(capsOn)
                        editable.insert(cursorPosition, Character.toString((char) primaryCode).toUpperCase());
                    else
                    {
                        editable.insert(cursorPosition, Character.toString((char) primaryCode));
                    }

                    // Insert the remaining codes of the key until the -1 terminator
                    keyIndex = 1;
                    // cursorPosition is not advanced after each insert, so every extra code goes
                    // to cursorPosition + keyIndex. Example: primaryCode 97 with keyCodes {97, 98,
                    // 99, -1} at cursor 4 puts 97 at 4, 98 at 5 and 99 at 6. keyCodes must hold a
                    // -1 at some index from 1 on for the loop to end.
                    while (keyCodes[keyIndex] != -1) {
                        if(capsOn)
                            editable.insert(cursorPosition + keyIndex, Character.toString((char) keyCodes[keyIndex]).toUpperCase());
                        else
                            editable.insert(cursorPosition + keyIndex, Character.toString((char) keyCodes[keyIndex]));
                        ++keyIndex;
                    }
                }
            }
        }

        /**
         * Gestures, press and release, and text events are not handled; only onKey changes
         * anything.
         */
        @Override
        public void swipeDown()
        {
        }

        @Override
        public void swipeLeft()
        {
        }

        @Override
        public void swipeRight()
        {
        }

        @Override
        public void swipeUp()
        {
        }

        @Override
        public void onPress(int primaryCode)
        {
        }

        @Override
        public void onRelease(int primaryCode)
        {
        }

        @Override
        public void onText(CharSequence text) {
        }
    }


    /**
     * Shows and enables the keyboard. With a non-null view it also notifies the listener and hides
     * the system soft keyboard for that view's window, so the two keyboards do not overlap. With
     * null, only visibility and the enabled state change.
     */
    public void showCustomKeyboard( View v )
    {
        mKeyboardView.setVisibility(View.VISIBLE);
        mKeyboardView.setEnabled(true);
        if( v!=null )
        {
            mStateListener.OnDisplay(v, mKeyboardView);
            ((InputMethodManager)parent.getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }


}
