/*
 * Translates typed text through a web API in a background task, shows the result and keeps a
 * shared history of translations. The translate button checks the input and the connection, then
 * starts a new GetTranslation. That task copies the text and direction on the main thread, builds
 * the query from ContentStorage's language codes, calls HttpHandler in the background and joins
 * the reply's pieces. Back on the main thread it shows the result, puts it at the head of MainList
 * and stores the list. MainList is loaded from StoredPreferencesValue only while it is null, is
 * written back after each translation and on every pause, and is read again when the history
 * screen returns a picked row. The speak button either stops speech or reads out the current
 * result, and the speech engine is shut down in onDestroy.
 */
package com.selnovia.pttoen.Activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.selnovia.pttoen.Ad_Global;
import com.selnovia.pttoen.Handler.HttpHandler;
import com.selnovia.pttoen.Helper.ContentStorage;
import com.selnovia.pttoen.Model.TranslatorHistoryModel;
import com.selnovia.pttoen.R;
import com.selnovia.pttoen.StoredPreferencesValue;
import com.selnovia.pttoen.TTSManager;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The main screen: translates Portuguese to English or back, speaks the result, and opens the
 * history and the dictionary. MainList is the history shared with TranslatorHistory.
 */
public class TranslatorActivity extends AppCompatActivity {
    /**
     * Static, so it outlives this activity and is shared with the history screen; index 0 is the
     * newest entry, since each new translation is inserted there.
     */
    public static ArrayList<TranslatorHistoryModel> MainList;
    /**
     * Null when the "prefTextSize" preference has never been set.
     */
    public static String prefTextSize;
    private AdView adView;
    Button btn_translate;
    Button btn_speak;
    Button btn_history;
    Button btn_dictionary;
    EditText edt_input;
    /**
     * Changed only through setDirection; GetTranslation copies it when it starts.
     */
    boolean is_pt_to_en = true;
    AVLoadingIndicatorView loader;
    RelativeLayout rel_select_translate;
    Toolbar toolbar;
    TextView toolbar_text;
    TTSManager ttsManager;
    TextView txt_from_lang;
    TextView txt_result;
    TextView txt_to_lang;

    /**
     * An AsyncTask runs only once, so each click creates a new one; several can run together, and
     * each adds its own history entry when it ends.
     */
    protected class GetTranslation extends AsyncTask<String, Void, String> {
        String get_txt;
        boolean pt_to_en;

        /**
         * Takes the text and the direction on the UI thread, so later edits or swaps do not change
         * a running translation.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            TranslatorActivity.this.loader.setVisibility(View.VISIBLE);
            this.get_txt = TranslatorActivity.this.edt_input.getText().toString().trim();
            this.pt_to_en = TranslatorActivity.this.is_pt_to_en;
        }

        /**
         * Returns the translation, or null when the call fails or the reply can't be read. The
         * reply's first array holds the translated pieces, each with its text first.
         */
        protected String doInBackground(String... arg0) {
            // With pt_to_en true this gives sl=pt and tl=en; with false the two codes swap, giving
            // sl=en and tl=pt.
            String from = this.pt_to_en ? ContentStorage.Translator_from : ContentStorage.Translator_to;
            String dest = this.pt_to_en ? ContentStorage.Translator_to : ContentStorage.Translator_from;
            String json;
            try {
                // URLEncoder turns spaces into "+" and other characters into UTF-8 percent codes,
                // so "bom dia" is sent as q=bom+dia and "maçã" as q=ma%C3%A7%C3%A3.
                json = new HttpHandler().makeServiceCall(ContentStorage.TRANSLATOR_API_URL + "sl=" + from + "&tl=" + dest + "&q=" + URLEncoder.encode(this.get_txt, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                json = null;
            }
            // HttpHandler returns null on any failed call, and that null reaches onPostExecute as
            // a failure toast.
            if (json == null) {
                return null;
            }
            try {
                // Pieces are joined in order, so a reply of [[["Hello. ","Olá.
                // "],["World","Mundo"]]] gives "Hello. World". A reply of any other shape raises
                // JSONException and yields null.
                JSONArray pieces = new JSONArray(json).getJSONArray(0);
                StringBuilder result = new StringBuilder();
                for (int i = 0; i < pieces.length(); i++) {
                    result.append(pieces.getJSONArray(i).getString(0));
                }
                return result.toString();
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * Runs on the main thread and hides the loader on success and on failure alike.
         */
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            TranslatorActivity.this.loader.setVisibility(View.GONE);
            if (result == null) {
                Toast.makeText(TranslatorActivity.this, "Translation Failed, Please Try Again...", Toast.LENGTH_SHORT).show();
                return;
            }
            TranslatorActivity.this.txt_result.setText(result);
            // Records the copied text and direction, not the field's current contents, which the
            // user may have changed while the call ran.
            MainList.add(0, new TranslatorHistoryModel(this.get_txt, result, this.pt_to_en));
            // Stored at once, so the entry is kept even if onPause never runs.
            StoredPreferencesValue.setHistory(TranslatorActivity.this, MainList);
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.translator_layout);
            // Loaded only while null, so a recreated activity keeps the in-memory list, including
            // edits made on the history screen.
            if (MainList == null) {
                MainList = StoredPreferencesValue.getHistory(this);
            }
            prefTextSize = PreferenceManager.getDefaultSharedPreferences(this).getString("prefTextSize", null);
            this.toolbar = (Toolbar) findViewById(R.id.toolbar);
            this.toolbar_text = (TextView) findViewById(R.id.toolbar_text);
            this.toolbar.setTitle("");
            setSupportActionBar(this.toolbar);
            this.edt_input = (EditText) findViewById(R.id.edt_input);
            this.txt_result = (TextView) findViewById(R.id.txt_result);
            this.txt_from_lang = (TextView) findViewById(R.id.lbl_fromlang);
            this.txt_to_lang = (TextView) findViewById(R.id.lbl_tolang);
            this.loader = (AVLoadingIndicatorView) findViewById(R.id.av_loading);
            this.loader.setVisibility(View.GONE);
            this.ttsManager = new TTSManager();
            this.ttsManager.init(this, "");
            this.rel_select_translate = (RelativeLayout) findViewById(R.id.rel_selecttranslate);
            this.rel_select_translate.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Only the direction and the labels change; the input and the result stay as
                    // they are.
                    TranslatorActivity.this.setDirection(!TranslatorActivity.this.is_pt_to_en);
                }
            });
            this.btn_translate = (Button) findViewById(R.id.btn_translate);
            this.btn_translate.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Empty or whitespace-only input puts focus back on the field and sends
                    // nothing.
                    if (TextUtils.isEmpty(TranslatorActivity.this.edt_input.getText().toString().trim())) {
                        TranslatorActivity.this.edt_input.requestFocus();
                    } else if (!Ad_Global.isOnline(TranslatorActivity.this)) {
                        Toast.makeText(TranslatorActivity.this, "Please Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
                    } else {
                        new GetTranslation().execute();
                    }
                }
            });
            this.btn_speak = (Button) findViewById(R.id.btn_speak);
            this.btn_speak.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The same button starts and stops speech; when nothing is speaking it queues
                    // whatever the result view shows, even an empty text.
                    if (TranslatorActivity.this.ttsManager.isSpeaking()) {
                        TranslatorActivity.this.ttsManager.stop();
                    } else {
                        TranslatorActivity.this.ttsManager.initQueue(TranslatorActivity.this.txt_result.getText().toString());
                    }
                }
            });
            this.btn_history = (Button) findViewById(R.id.btn_history);
            this.btn_history.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Sent with request code 100, but onActivityResult tests only the result code.
                    TranslatorActivity.this.startActivityForResult(new Intent(TranslatorActivity.this, TranslatorHistory.class), 100);
                }
            });
            this.btn_dictionary = (Button) findViewById(R.id.btn_dictionary);
            this.btn_dictionary.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    TranslatorActivity.this.startActivity(new Intent(TranslatorActivity.this, DictionaryActivity.class));
                }
            });
            loadBannerAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the direction and both labels: Portuguese to English when pt_to_en is true.
     */
    private void setDirection(boolean pt_to_en) {
        this.is_pt_to_en = pt_to_en;
        this.txt_from_lang.setText(pt_to_en ? R.string.txt_from_lang_if_case : R.string.txt_from_lang_else_case);
        this.txt_to_lang.setText(pt_to_en ? R.string.txt_to_lang_if_case : R.string.txt_to_lang_else_case);
    }

    /**
     * A history row picked in TranslatorHistory comes back with result code 100; it is shown
     * again in its own direction.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned data carries "pos", an index into MainList, and "boolean", the direction;
        // "pos" defaults to 0 when it is absent.
        if (resultCode == 100 && data != null) {
            // The index has to match MainList's current order, which is the list the history
            // screen shows and edits.
            TranslatorHistoryModel model = MainList.get(data.getIntExtra("pos", 0));
            this.edt_input.setText(model.getInputText());
            this.txt_result.setText(model.getResultText());
            // The direction comes from the extra, which defaults to true, not from the model's own
            // flag.
            setDirection(data.getBooleanExtra("boolean", true));
        }
    }

    /**
     * The history screen edits MainList directly, so it is stored whenever this screen is left.
     */
    protected void onPause() {
        super.onPause();
        // Written on every pause, so changes the history screen made to MainList are saved when
        // the user leaves.
        StoredPreferencesValue.setHistory(this, MainList);
    }

    protected void onDestroy() {
        super.onDestroy();
        // Releases the speech engine created in onCreate.
        this.ttsManager.shutdown();
    }

    private void loadBannerAd() {
        // Built with the application context and added to the layout's adView container before
        // loading.
        this.adView = new AdView(getApplicationContext(), Ad_Global.Translator_Banner, AdSize.BANNER_HEIGHT_50);
        ((RelativeLayout) findViewById(R.id.adView)).addView(this.adView);
        this.adView.loadAd();
    }
}
