/*
 * Stand-in for the Pinterest PDK (com.pinterest.android.pdk), a sign-in and posting service that is
 * not served here: the failure a PDKClient call reports.
 */
package com.pinterest.android.pdk;

public class PDKException extends Exception {

    public PDKException(String detailMessage) {
        super(detailMessage);
    }
}
