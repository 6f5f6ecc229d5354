/*
 * Sorts scanned text for ScannerResultsActivity into URL or EAN.
 */
package com.cyrodex.recipes.scanner;

public class ScannerSearchHelper {

    //FIXME: Add better url validation
    public static boolean isUrl(String resultText) {
        // Any text that contains http anywhere counts as a URL, for example "xhttpx".
        return resultText.contains("http");
    }

    public static boolean isEan(String resultText) {
        // matches needs the whole string to be digits: "12345" passes, while "" and "12-3" do not.
        return resultText.matches("\\d+");
    }

}
