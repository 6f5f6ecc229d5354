package com.cyrodex.recipes.data;

import com.cyrodex.recipes.model.search.Response;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;
import retrofit.mime.TypedString;

import rx.Observable;

/**
 * The recipe search server (Elasticsearch URI search and request-body search on one index). The
 * EncodedQuery forms take a q that the caller has already %-encoded.
 */
public interface RecipeSearchService {

    String SEARCH_PATH = "/recipes/_search";

    @GET(SEARCH_PATH)
    Observable<Response> searchRecipes(@Query("q") String query, @Query("sort") String sort,
            @Query("size") int size);

    @GET(SEARCH_PATH)
    Observable<Response> searchRecipesEncodedQuery(@Query(value = "q", encodeValue = false) String query);

    @GET(SEARCH_PATH)
    Observable<Response> searchRecipesEncodedQuery(@Query(value = "q", encodeValue = false) String query,
            @Query("size") int size);

    @GET(SEARCH_PATH)
    Observable<Response> searchRecipesEncodedQuery(@Query(value = "q", encodeValue = false) String query,
            @Query("sort") String sort, @Query("size") int size);

    @POST(SEARCH_PATH)
    Observable<Response> searchRecipesQuery(@Body TypedString body);
}
