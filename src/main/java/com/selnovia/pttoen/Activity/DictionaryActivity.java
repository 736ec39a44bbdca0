/*
 * Looks up a typed or spoken word through an HTTP dictionary service and lists the returned
 * translations in a RecyclerView. A search click checks connectivity, records the text and calls
 * GetDictionaryProcess. That method clears the static result list and starts
 * GetWordFromDictionary, which parses the JSON reply off the UI thread and hands the entries back
 * to the UI thread for display. The swap control exchanges from_lang and dest_lang and flips
 * is_eng_to_hindi, which picks the speech-recognition language. An interstitial ad is loaded at
 * creation and shown on back if ready, and a banner is added to the layout.
 */
package com.selnovia.pttoen.Activity;

import android.animation.Animator;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.selnovia.pttoen.Ad_Global;
import com.selnovia.pttoen.Adapter.DictionaryDataRecyclerAdapter;
import com.selnovia.pttoen.Animation.MyBounceInterpolator;
import com.selnovia.pttoen.CustomKeyboard;
import com.selnovia.pttoen.Handler.HttpHandler;
import com.selnovia.pttoen.Helper.ContentStorage;
import com.selnovia.pttoen.Model.DictionaryDataModel;
import com.selnovia.pttoen.Model.OnlineDictionaryData;
import com.selnovia.pttoen.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The three AnimationListener callbacks are empty, so registering this activity on both animations
 * triggers no follow-up work.
 */
public class DictionaryActivity extends AppCompatActivity implements Animation.AnimationListener {
    private static final float ORIGINAL_SCALE = 1.0f;
    private static final float SHRINK_SCALE = 0.1f;
    private static final String TAG = "DictionaryActivity";
    /**
     * Static, so results outlive a single activity instance; onCreate hands it to the adapter, and
     * results are cleared and refilled in place rather than replaced, so the adapter keeps seeing
     * the same list object.
     */
    public static ArrayList<OnlineDictionaryData> array_dictionary_data = new ArrayList();
    private AdView adView;
    DictionaryDataRecyclerAdapter adapter;
    Animation animFadein;
    Animation animTranslator;
    Animator animator1;
    AutoCompleteTextView autocomplete_text_search;
    ImageView btn_search;
    ArrayList<DictionaryDataModel> dictionaryList;
    DictionaryDataModel dictionaryDataModel = new DictionaryDataModel();
    OnlineDictionaryData dictionary_data;
    /**
     * Starting direction of a lookup; the swap handler replaces both codes, and the background
     * task reads them when it builds the request URL.
     */
    String dest_lang = ContentStorage.Dictionar_to;
    String from_lang = ContentStorage.Dictionar_from;
    private InterstitialAd interstitialAd;
    boolean is_connected1 = false;
    /**
     * Starts true and is inverted on every swap; it selects the speech language and which branch
     * the swap handler takes.
     */
    boolean is_eng_to_hindi = true;
    String input_text;
    Boolean keyboard_state;
    AVLoadingIndicatorView loader;
    /**
     * Set by the swap handler to the value is_eng_to_hindi had before the swap; onPreExecute
     * lowercases the query only while this is true.
     */
    boolean english_to_hindi = true;
    MyBounceInterpolator interpolator;
    /**
     * Trimmed text as typed, kept with its original case for each result's english_word, while
     * input_text holds the lowercased copy.
     */
    String original_word = "";
    RecyclerView recyclerView;
    RelativeLayout rel_select_translate;
    ImageView speack;
    Toolbar toolbar;
    TextView toolbar_text;
    TextView txt_from_lang;
    TextView txt_to_lang;

    CustomKeyboard.OnKeyboardStateChangedListener mKeyboardStateChangeListener;

    /**
     * onPreExecute reads the search field on the UI thread, doInBackground makes the HTTP call and
     * builds entries, and onPostExecute publishes them; it is started with no arguments from
     * GetDictionaryProcess.
     */
    protected class GetWordFromDictionary extends AsyncTask<String, Void, String> {
        String get_txt;
        /**
         * Filled only on the background thread and read only in onPostExecute, after
         * doInBackground has returned.
         */
        ArrayList<OnlineDictionaryData> found = new ArrayList();

        protected void onPreExecute() {
            super.onPreExecute();
            DictionaryActivity.this.loader.setVisibility(View.VISIBLE);
            // For example, "  Casa " becomes "casa" when english_to_hindi is true and "Casa"
            // otherwise.
            if (DictionaryActivity.this.english_to_hindi) {
                this.get_txt = DictionaryActivity.this.autocomplete_text_search.getText().toString().trim().toLowerCase();
            } else {
                this.get_txt = DictionaryActivity.this.autocomplete_text_search.getText().toString().trim();
            }
        }

        protected String doInBackground(String... arg0) {
            String response = null;
            String json;
            try {
                // The phrase is URL-encoded as UTF-8, so a query like "bom dia" is sent as
                // "bom+dia"; if encoding throws, json becomes null and the task reports no result.
                json = new HttpHandler().makeServiceCall(ContentStorage.DICTIONARY_API_URL + "from=" + DictionaryActivity.this.from_lang + "&dest=" + DictionaryActivity.this.dest_lang + "&format=json&phrase=" + URLEncoder.encode(this.get_txt, "UTF-8") + "&pretty=true");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                json = null;
            }
            // A null reply leaves response null, which onPostExecute turns into the "No Word"
            // toast.
            if (json != null) {
                try {
                    // Expects a top-level object with array "tuc"; each element needs a "phrase"
                    // object with "text" to produce a row, and may carry a "meanings" array of
                    // objects with "text".
                    JSONArray tuc = new JSONObject(json).getJSONArray("tuc");
                    if (tuc.length() > 0) {
                        for (int i = 0; i < tuc.length(); i++) {
                            JSONObject c = tuc.optJSONObject(i);
                            if (c.has("phrase")) {
                                String phrase = c.getJSONObject("phrase").optString("text");
                                // The activity field gets a fresh object per element, so each row
                                // added to found is a separate instance.
                                DictionaryActivity.this.dictionary_data = new OnlineDictionaryData();
                                // Numbered from the element's position in "tuc", not from rows
                                // kept: if element 0 has no "phrase", the first row gets row_ID 2.
                                DictionaryActivity.this.dictionary_data.row_ID = i + 1;
                                DictionaryActivity.this.dictionary_data.english_word = DictionaryActivity.this.original_word.trim();
                                DictionaryActivity.this.dictionary_data.hindi_word = phrase.trim();
                                if (c.has("meanings")) {
                                    JSONArray array_meanings = c.optJSONArray("meanings");
                                    // An empty "meanings" array skips setDictionaryMeaningData, so
                                    // the entry keeps whatever meanings list OnlineDictionaryData
                                    // starts with.
                                    if (array_meanings.length() > 0) {
                                        ArrayList<DictionaryDataModel> array_meaningText = new ArrayList();
                                        array_meaningText.clear();
                                        for (int m = 0; m < array_meanings.length(); m++) {
                                            JSONObject m_obj = array_meanings.optJSONObject(m);
                                            String mean_text = m_obj.optString("text");
                                            DictionaryDataModel dictionaryDataModel = new DictionaryDataModel();
                                            dictionaryDataModel.meaning_text = mean_text.trim();
                                            array_meaningText.add(dictionaryDataModel);
                                        }
                                        DictionaryActivity.this.dictionary_data.setDictionaryMeaningData(array_meaningText);
                                    }
                                    // Builds a numbered block from the stored meanings: "run" and
                                    // "sprint" give "1. run\n2. sprint\n".
                                    ArrayList<DictionaryDataModel> get_array = DictionaryActivity.this.dictionary_data.array_meanings;
                                    if (get_array.size() > 0) {
                                        StringBuilder stringBuilder_Nameposition = new StringBuilder();
                                        for (int b = 0; b < get_array.size(); b++) {
                                            stringBuilder_Nameposition.append(b + 1).append(". ").append(get_array.get(b).meaning_text.trim()).append("\n");
                                        }
                                        DictionaryActivity.this.dictionary_data.use_in_sentence = stringBuilder_Nameposition.toString();
                                    }
                                }
                                // Results are collected here and moved into the adapter's list on
                                // the UI thread, so the attached list never changes behind it.
                                this.found.add(DictionaryActivity.this.dictionary_data);
                            }
                        }
                    }
                } catch (JSONException e) {
                }
                // Reached even after a swallowed JSONException, so a malformed reply still reports
                // "done", with whatever rows were parsed before the error, or with none.
                response = "done";
            }
            return response;
        }

        /**
         * Runs on the UI thread, so appending found here keeps the list the adapter reads from
         * changing on another thread.
         */
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            DictionaryActivity.this.loader.setVisibility(View.GONE);
            DictionaryActivity.array_dictionary_data.addAll(this.found);
            // A null result and a "done" result with no rows both show the same "No Word" toast
            // naming the field's current text.
            if (!"done".equals(result)) {
                Toast.makeText(DictionaryActivity.this, "There is No Word of Name " + DictionaryActivity.this.autocomplete_text_search.getText().toString().trim() + ".", Toast.LENGTH_LONG).show();
            } else if (DictionaryActivity.array_dictionary_data.size() > 0) {
                // Attaches the adapter, which was built over the static list in onCreate, so the
                // freshly added rows are displayed.
                DictionaryActivity.this.recyclerView.setAdapter(DictionaryActivity.this.adapter);
            } else {
                Toast.makeText(DictionaryActivity.this, "There is No Word of Name " + DictionaryActivity.this.autocomplete_text_search.getText().toString().trim() + ".", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * All setup runs inside one try block; any exception is only printed, and the setup steps
     * after it do not run.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.dictionary_layout);
            LoadAd();
            // The bounce animation gets a custom interpolator and is played on the search button
            // at each click.
            this.animTranslator = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
            this.interpolator = new MyBounceInterpolator(0.2d, 20.0d);
            this.animTranslator.setInterpolator(this.interpolator);
            this.animTranslator.setAnimationListener(this);
            this.toolbar = (Toolbar) findViewById(R.id.toolbar);
            this.toolbar_text = (TextView) findViewById(R.id.toolbar_text);
            this.toolbar.setTitle("");
            setSupportActionBar(this.toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            this.speack = (ImageView) findViewById(R.id.speack);
            this.speack.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Free-form recognition with up to five candidates; request code 1 is the one
                    // onActivityResult handles.
                    Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                    // Speech_From is used while is_eng_to_hindi is true and Speech_To after an odd
                    // number of swaps.
                    if (DictionaryActivity.this.is_eng_to_hindi) {
                        intent.putExtra("android.speech.extra.LANGUAGE", ContentStorage.Speech_From);
                    } else {
                        intent.putExtra("android.speech.extra.LANGUAGE", ContentStorage.Speech_To);
                    }
                    intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
                    intent.putExtra("android.speech.extra.MAX_RESULTS", 5);
                    try {
                        DictionaryActivity.this.startActivityForResult(intent, 1);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(DictionaryActivity.this, "Opps! Your device doesn't support Speech to Text", Toast.LENGTH_SHORT).show();
                    }

                }


            });
            this.autocomplete_text_search = (AutoCompleteTextView) findViewById(R.id.autocomplete_search);

            this.btn_search = (ImageView) findViewById(R.id.btn_search);
            this.loader = (AVLoadingIndicatorView) findViewById(R.id.av_loading);
            this.recyclerView = (RecyclerView) findViewById(R.id.dict_display_list_recycler);
            // Built once over the static list; later searches change the list contents and notify
            // this same adapter.
            this.adapter = new DictionaryDataRecyclerAdapter(this, array_dictionary_data);
            this.rel_select_translate = (RelativeLayout) findViewById(R.id.dict_rel_selecttranslate);
            this.txt_from_lang = (TextView) findViewById(R.id.dict_lbl_fromlang);
            this.txt_to_lang = (TextView) findViewById(R.id.dict_lbl_tolang);
            this.mKeyboardStateChangeListener = new CustomKeyboard.OnKeyboardStateChangedListener() {
                @Override
                public void OnHide(KeyboardView keyboardView) {

                }

                @Override
                public void OnDisplay(View focusView, KeyboardView keyboardView) {

                }
            };
            // Attaches the in-app keyboard to the search field; the listener given to it ignores
            // both show and hide events.
            new CustomKeyboard(this, R.id.keyboardview, this.mKeyboardStateChangeListener).registerEditText(R.id.autocomplete_search);
            this.animFadein = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
            this.animFadein.setAnimationListener(this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            this.recyclerView.setHasFixedSize(true);
            this.recyclerView.setLayoutManager(layoutManager);
            this.dictionaryList = new ArrayList();
            this.loader.setVisibility(View.GONE);
            // Reads the "keyboard_state" preference on every touch (false when unset) to decide
            // whether the system soft keyboard is shown or hidden on finger-up.
            this.autocomplete_text_search.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    DictionaryActivity.this.keyboard_state = PreferenceManager.getDefaultSharedPreferences(DictionaryActivity.this.getApplicationContext()).getBoolean("keyboard_state", false);
                    boolean isConsume = false;
                    // Stops parents such as scrolling containers from stealing the gesture until
                    // ACTION_UP releases it below.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    // Masking with ACTION_MASK keeps only the action bits, so pointer-index bits
                    // cannot hide ACTION_UP.
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                    // Any event other than finger-up returns false, so the field's default touch
                    // handling still runs for it.
                    if (event.getAction() != MotionEvent.ACTION_UP) {
                        isConsume = false;
                    } else if (DictionaryActivity.this.keyboard_state.booleanValue()) {
                        if (DictionaryActivity.this.is_eng_to_hindi) {
                            InputMethodManager im = (InputMethodManager) DictionaryActivity.this.getSystemService("input_method");
                            if (im != null) {
                                im.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                                im.showSoftInput(DictionaryActivity.this.autocomplete_text_search, InputMethodManager.SHOW_IMPLICIT);
                            }
                            // SOFT_INPUT_STATE_VISIBLE asks the window to keep the
                            // soft keyboard open.
                            DictionaryActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                            isConsume = true;
                        } else if (v == null) {
                            isConsume = true;
                        } else {
                            ((InputMethodManager) DictionaryActivity.this.getSystemService("input_method")).hideSoftInputFromWindow(v.getWindowToken(), 0);
                            isConsume = true;
                        }
                    } else {
                        InputMethodManager im = (InputMethodManager) DictionaryActivity.this.getSystemService("input_method");
                        if (im != null) {
                            im.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                            im.showSoftInput(DictionaryActivity.this.autocomplete_text_search, InputMethodManager.SHOW_IMPLICIT);
                        }
                        DictionaryActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                        isConsume = true;
                    }
                    return isConsume;
                }
            });
            // Plays the bounce, hides the keyboard, and starts a lookup only when
            // isConnectedInternet reports a WIFI or MOBILE link.
            this.btn_search.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    DictionaryActivity.this.btn_search.startAnimation(DictionaryActivity.this.animTranslator);
                    View view2 = DictionaryActivity.this.getCurrentFocus();
                    if (view2 != null) {
                        ((InputMethodManager) DictionaryActivity.this.getSystemService("input_method")).hideSoftInputFromWindow(view2.getWindowToken(), 0);
                    }
                    if (DictionaryActivity.this.isConnectedInternet(DictionaryActivity.this)) {
                        // Resets the starting value used by isConnectedInternet, so the next check
                        // must find a live network again.
                        DictionaryActivity.this.is_connected1 = false;
                        DictionaryActivity.this.input_text = DictionaryActivity.this.autocomplete_text_search.getText().toString().trim();
                        // original_word keeps the typed case; input_text is lowercased next and
                        // used only for the emptiness check in GetDictionaryProcess.
                        DictionaryActivity.this.original_word = DictionaryActivity.this.input_text;
                        DictionaryActivity.this.input_text = DictionaryActivity.this.input_text.toLowerCase();
                        DictionaryActivity.this.GetDictionaryProcess();
                        return;
                    }
                    Toast.makeText(DictionaryActivity.this, "Please Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
                }
            });
            // Swaps the lookup direction: clears the field, hides the keyboard, exchanges the
            // language codes and labels, and inverts is_eng_to_hindi.
            this.rel_select_translate.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    try {

                        DictionaryActivity.this.rel_select_translate.startAnimation(DictionaryActivity.this.animFadein);

                        DictionaryActivity.this.autocomplete_text_search.setText("");

                        View view = DictionaryActivity.this.getCurrentFocus();
                        if (view != null) {
                            ((InputMethodManager) DictionaryActivity.this.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }
                        if (DictionaryActivity.this.is_eng_to_hindi) {
                            DictionaryActivity.this.english_to_hindi = true;
                            // In this branch the codes become the reverse of their starting field
                            // values, so the first swap flips the initial direction.
                            DictionaryActivity.this.from_lang = ContentStorage.Dictionar_to;
                            DictionaryActivity.this.dest_lang = ContentStorage.Dictionar_from;
                            DictionaryActivity.this.txt_from_lang.setText(DictionaryActivity.this.getResources().getString(R.string.txt_from_lang_if_case));
                            DictionaryActivity.this.txt_to_lang.setText(DictionaryActivity.this.getResources().getString(R.string.txt_to_lang_if_case));
                            DictionaryActivity.this.is_eng_to_hindi = false;
                        } else if (!DictionaryActivity.this.is_eng_to_hindi) {
                            DictionaryActivity.this.english_to_hindi = false;
                            DictionaryActivity.this.from_lang = ContentStorage.Dictionar_from;
                            DictionaryActivity.this.dest_lang = ContentStorage.Dictionar_to;
                            DictionaryActivity.this.txt_from_lang.setText(DictionaryActivity.this.getResources().getString(R.string.txt_from_lang_else_case));
                            DictionaryActivity.this.txt_to_lang.setText(DictionaryActivity.this.getResources().getString(R.string.txt_to_lang_else_case));
                            DictionaryActivity.this.is_eng_to_hindi = true;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            loadBannerAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * Request code 1 comes from the speech button; other codes fall through with no effect.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // A cancelled or failed recognition leaves the field unchanged.
                if (resultCode == RESULT_OK && data != null) {
                    // Takes the first candidate from the recognizer's results and moves the cursor
                    // to the end of the inserted text.
                    this.autocomplete_text_search.setText(data.getStringArrayListExtra("android.speech.extra.RESULTS").get(0));
                    this.autocomplete_text_search.setSelection(this.autocomplete_text_search.getText().length());

                    break;
                }
                break;
        }
    }

    /**
     * Loads the interstitial at creation so it may be ready by the time the user leaves; every
     * listener callback is empty, so load errors are ignored.
     */
    private void LoadAd() {
        this.interstitialAd = new InterstitialAd(this, Ad_Global.Dictionary_Full);
        this.interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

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
        this.interstitialAd.loadAd();
    }

    /**
     * Shows the interstitial only when isAdLoaded() reports it ready; otherwise the activity is
     * finished.
     */
    private void BackPressedAd() {
        // The screen closes directly when there is no interstitial or when isAdLoaded() returns
        // false.
        if (this.interstitialAd == null) {
            BackScreen();
        } else if (this.interstitialAd.isAdLoaded()) {
            this.interstitialAd.show();
        } else {
            BackScreen();
        }
    }

    private void BackScreen() {
        finish();
    }

    /**
     * Hides the keyboard, runs the interstitial-or-finish step, then hands back handling to the
     * framework and sets the back transition animations.
     */
    public void onBackPressed() {
        View view = getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        BackPressedAd();
        super.onBackPressed();
        overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
    }

    /**
     * Only an empty trimmed query is rejected: focus moves to the search field and nothing is
     * sent.
     */
    private void GetDictionaryProcess() {
        boolean cancel = false;
        View focusView = null;
        if (TextUtils.isEmpty(this.input_text)) {
            focusView = this.autocomplete_text_search;
            cancel = true;
        }
        if (cancel) {
            focusView.requestFocus();
            return;
        }
        View view = getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // A second online check via Ad_Global; when it fails, the old rows stay and no request
        // starts.
        if (Ad_Global.isOnline(this)) {
            // Old rows are cleared and the adapter notified before the task starts, so the
            // previous result disappears while the new request runs.
            array_dictionary_data.clear();
            this.adapter.notifyDataSetChanged();
            new GetWordFromDictionary().execute();
        }
    }


    /**
     * Routes the toolbar's up arrow through the same keyboard-hiding and ad logic as the back key.
     */
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Returns true when any network entry named WIFI or MOBILE (case-insensitive) is connected; it
     * starts from is_connected1, which the search click resets to false after each successful
     * check.
     */
    private boolean isConnectedInternet(Context con) {
        NetworkInfo[] allNetInfo = ((ConnectivityManager) con.getSystemService("connectivity")).getAllNetworkInfo();
        boolean isConnected = this.is_connected1;
        for (NetworkInfo NetInfo : allNetInfo) {
            if ((NetInfo.getTypeName().equalsIgnoreCase("WIFI") || NetInfo.getTypeName().equalsIgnoreCase("MOBILE")) && NetInfo.isConnected()) {
                isConnected = true;
                this.is_connected1 = true;
            }
        }
        return isConnected;
    }

    /**
     * Creates a 50-high banner, adds it to the R.id.adView container and loads it; the listener
     * ignores all callbacks.
     */
    private void loadBannerAd() {
        this.adView = new AdView(getApplicationContext(), Ad_Global.Dictionary_Banner, AdSize.BANNER_HEIGHT_50);
        ((RelativeLayout) findViewById(R.id.adView)).addView(this.adView);
        this.adView.setAdListener(new AdListener() {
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
        this.adView.loadAd();
    }

}
