/*
 * Stand-in for the Pinterest PDK (com.pinterest.android.pdk), a sign-in and posting service that is
 * not served here: callback of one PDKClient call. Callers override either method.
 */
package com.pinterest.android.pdk;

public class PDKCallback {

    public void onSuccess(PDKResponse response) {
    }

    public void onFailure(PDKException exception) {
    }
}
