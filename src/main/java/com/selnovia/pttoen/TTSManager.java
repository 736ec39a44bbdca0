/*
 * Wraps a TextToSpeech engine. init creates the engine with a fixed pitch and rate, and the init
 * listener sets the locale and marks the engine ready; initQueue speaks only after that. When
 * engine setup fails, the listener starts the platform's install-voice-data activity from the
 * stored context. stop, isSpeaking and shutdown use mTts directly, so they need a prior init.
 */
package com.selnovia.pttoen;

import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

public class TTSManager {
    /**
     * Set by the init listener on success; initQueue ignores calls until this is true.
     */
    private boolean isLoaded = false;
    private TextToSpeech mTts = null;
    Context mContext;
    String play_txt;
    private TextToSpeech.OnInitListener onInitListener = new InitListener();

    class InitListener implements TextToSpeech.OnInitListener
    {

        public void onInit(int status)
        {
            if (status == TextToSpeech.SUCCESS)
            {
                mTts.setLanguage(new Locale("hin-IND"));
                isLoaded = true;
            }
            else
            {
                Intent installIntent = new Intent();
                installIntent.setAction(
                        TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                mContext.startActivity(installIntent);
            }
        }
    }

    public void init(Context c,String txt) {
        try {
            mContext = c;
            play_txt = txt;
            // An engine from an earlier init is released before it is replaced.
            if (mTts != null) mTts.shutdown();
            mTts = new TextToSpeech(c, onInitListener);
            // Pitch 0.8 and rate 0.7 are below the normal 1.0, which gives lower and slower
            // speech.
            mTts.setPitch(0.8f);
            mTts.setSpeechRate(0.7f);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initQueue(String text) {
        // QUEUE_FLUSH drops any pending or current speech, so the new text starts at once.
        if(isLoaded)
            mTts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }

    public boolean isSpeaking(){
        return mTts.isSpeaking();
    }

    public void stop(){

        mTts.stop();
    }

    public void shutdown(){

        mTts.shutdown();
    }
}
