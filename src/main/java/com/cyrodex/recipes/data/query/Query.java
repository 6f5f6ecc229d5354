/*
 * One search condition, made through the static factories, each of which sets a single field and
 * leaves the rest null; QuerySerializer turns whichever field is set into JSON, and videoQuery
 * always uses 1.
 */
package com.cyrodex.recipes.data.query;

public class Query {

    String keyword = null;
    String occasion = null;
    Integer has_video = null;
    Spinner spinner = null;

    Query() {
    }

    public static Query keywordQuery(String keyword) {
        Query query = new Query();
        query.keyword = keyword;
        return query;
    }

    public static Query occasionQuery(String occasion) {
        Query query = new Query();
        query.occasion = occasion;
        return query;
    }

    public static Query videoQuery() {
        Query query = new Query();
        query.has_video = 1;
        return query;
    }

    public static Query spinnerQuery(Spinner spinner) {
        Query query = new Query();
        query.spinner = spinner;
        return query;
    }

}
