package com.selnovia.pttoen.Model;

/**
 * One meaning of a dictionary entry.
 */
public class DictionaryDataModel {
    public String meaning_text;
}
