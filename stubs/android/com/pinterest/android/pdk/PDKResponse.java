/*
 * Stand-in for the Pinterest PDK (com.pinterest.android.pdk), a sign-in and posting service that is
 * not served here: the answer of a successful PDKClient call.
 */
package com.pinterest.android.pdk;

import java.util.List;

public class PDKResponse {

    private final Object data;

    PDKResponse(Object data) {
        this.data = data;
    }

    /**
     * The boards of a board-list answer; other answers give an empty list.
     */
    @SuppressWarnings("unchecked")
    public List<PDKBoard> getBoardList() {
        if (data instanceof List) {
            return (List<PDKBoard>) data;
        }
        return new java.util.ArrayList<>();
    }
}
