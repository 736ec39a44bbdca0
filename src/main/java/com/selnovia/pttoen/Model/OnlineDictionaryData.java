package com.selnovia.pttoen.Model;

import java.util.ArrayList;

/**
 * One row of a dictionary lookup: the headword, its translation and its numbered meanings.
 */
public class OnlineDictionaryData {
    public int row_ID;
    public String english_word;
    public String hindi_word;
    public String use_in_sentence;
    // Starts empty, since the lookup reads its size even when no meanings came.
    public ArrayList<DictionaryDataModel> array_meanings = new ArrayList();

    public void setDictionaryMeaningData(ArrayList<DictionaryDataModel> array_meanings) {
        this.array_meanings = array_meanings;
    }
}
