package com.cyrodex.recipes;

import com.cyrodex.recipes.model.search.Response;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;

import timber.log.Timber;

/**
 * Helper class for generating recipe-specific queries and response validation.
 */
public class RecipeHelper {

    /**
     * Checks if a {@link Response} has valid data depending on what occasions are set in it.
     * For example, a christmas recipe outside christmas time is not valid.
     *
     * @param response The {@link Response} to validate.
     * @return True if the response has data valid, false otherwise.
     */
    public static boolean validate(Response response) {
        // Precondition: at least one hit. An empty hits array throws
        // ArrayIndexOutOfBoundsException, and only the first hit is checked.
        String[] occasions = response.getHits().getHits()[0].get_source().getOccasion();
        if (!isChristmasTime()) {
            for (String occasion : occasions) {
                // This is a case-sensitive substring match, so "Christmas" does not match.
                if (occasion.contains("christmas")) return false;
            }
        }
        return true;
    }

    private static boolean isChristmasTime() {
        long now = System.currentTimeMillis();

        // Both bounds keep the current time of day, and only date and month are changed.
        Calendar startInitial = Calendar.getInstance();
        startInitial.set(Calendar.DATE, 1);
        startInitial.set(Calendar.MONTH, Calendar.NOVEMBER);
        long start = startInitial.getTimeInMillis();

        Calendar endInitial = Calendar.getInstance();
        endInitial.set(Calendar.DATE, 31);
        // month 12 rolls over to January of the following year
        endInitial.set(Calendar.MONTH, 12);
        long end = endInitial.getTimeInMillis();

        return now > start && now < end;
    }

    /**
     * Generates a search query text with correct format depending on the parameters given.
     *
     * @param currentCategory The category to search recipes in.
     * @param ingredients The keywords to search for.
     * @param preparationTime The preparation time requested. Can be "all".
     * @return A properly encoded query text.
     */
    public static String generateQuery(String currentCategory, String ingredients,
            String preparationTime) {

        // Worked example: ("cakes", "apple pie", "all") gives
        // "category:cakes%20AND%20keywords:apple+pie". URLEncoder turns spaces into "+".
        String query =
                "category:" + RecipeHelper.encode(currentCategory) + RecipeHelper.and() + "keywords:"
                        + RecipeHelper.encode(ingredients);
        if (!"all".equals(preparationTime)) {
            query += RecipeHelper.and() + "preparation_time:" + RecipeHelper.encode(preparationTime);
        }
        return query;
    }

    /**
     * Already percent-encoded, so it is appended as is and never passed through encode.
     */
    private static String and() {
        return "%20AND%20";
    }

    /**
     * URL-encodes a string using UTF-8.
     */
    public static String encode(String nameToEncode) {
        try {
            return URLEncoder.encode(nameToEncode, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Timber.e(e, "Encoding not supported!");
            return nameToEncode;
        }
    }
}
