package com.selnovia.pttoen.Model;

/**
 * One translation in the history: the text typed, its translation, and the direction flag
 * (true for Portuguese to English).
 */
public class TranslatorHistoryModel {
    private String inputText;
    private String resultText;
    private boolean isPtToEn;

    public TranslatorHistoryModel(String inputText, String resultText, boolean isPtToEn) {
        this.inputText = inputText;
        this.resultText = resultText;
        this.isPtToEn = isPtToEn;
    }

    public String getInputText() {
        return inputText;
    }

    public String getResultText() {
        return resultText;
    }

    public boolean isPtToEn() {
        return isPtToEn;
    }
}
