/*
 * Saves the whole translation history as one JSON array string in a private SharedPreferences file
 * and reads it back into a new list. Each entry is stored as an object with "input", "result" and
 * "boolean" keys, in list order.
 */
package com.selnovia.pttoen;

import android.content.Context;
import android.content.SharedPreferences;

import com.selnovia.pttoen.Model.TranslatorHistoryModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The translation history, kept in SharedPreferences as one JSON array.
 */
public class StoredPreferencesValue {
    private static final String PREFS_NAME = "translator_history";
    private static final String KEY_HISTORY = "history";

    /**
     * Replaces the stored value with the complete list each time; an empty list is stored as "[]".
     */
    public static void setHistory(Context context, ArrayList<TranslatorHistoryModel> list) {
        JSONArray array = new JSONArray();
        try {
            for (TranslatorHistoryModel model : list) {
                array.put(new JSONObject()
                        .put("input", model.getInputText())
                        .put("result", model.getResultText())
                        .put("boolean", model.isPtToEn()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // apply() writes in the background and does not report failure.
        getPrefs(context).edit().putString(KEY_HISTORY, array.toString()).apply();
    }

    /**
     * The stored history, newest first; empty when nothing is stored or it can't be read.
     */
    public static ArrayList<TranslatorHistoryModel> getHistory(Context context) {
        ArrayList<TranslatorHistoryModel> list = new ArrayList();
        try {
            // The "[]" default makes an empty list when nothing has been stored yet.
            JSONArray array = new JSONArray(getPrefs(context).getString(KEY_HISTORY, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                list.add(new TranslatorHistoryModel(obj.getString("input"), obj.getString("result"), obj.getBoolean("boolean")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public static void clearHistory(Context context) {
        // Clears only the stored copy; a list already in memory, such as MainList, is left as it
        // is.
        getPrefs(context).edit().remove(KEY_HISTORY).apply();
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
