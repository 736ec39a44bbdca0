package com.selnovia.pttoen.Helper;

/**
 * Web API endpoints and language codes. Setting the JVM system property "pttoen.api.base" (such
 * as http://127.0.0.1:8080) points both APIs at that server instead of the real ones.
 */
public class ContentStorage {
    private static final String API_BASE = System.getProperty("pttoen.api.base");

    public static String DICTIONARY_API_URL = (API_BASE != null ? API_BASE : "https://glosbe.com") + "/gapi/translate?";
    public static String TRANSLATOR_API_URL = (API_BASE != null ? API_BASE : "https://translate.googleapis.com") + "/translate_a/single?client=gtx&dt=t&";

    public static String Dictionar_from = "eng";
    public static String Dictionar_to = "por";
    public static String Translator_from = "pt";
    public static String Translator_to = "en";
    public static String Speech_From = "en-US";
    public static String Speech_To = "pt-BR";
}
