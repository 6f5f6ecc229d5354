package com.cyrodex.recipes.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.document.IntPoint;
import org.apache.lucene.document.SortedDocValuesField;
import org.apache.lucene.document.StoredField;
import org.apache.lucene.document.StringField;
import org.apache.lucene.document.TextField;
import org.apache.lucene.index.DirectoryReader;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.IndexWriterConfig;
import org.apache.lucene.index.Term;
import org.apache.lucene.queryparser.classic.ParseException;
import org.apache.lucene.queryparser.classic.QueryParser;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.MatchAllDocsQuery;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.Sort;
import org.apache.lucene.search.SortField;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.search.TermRangeQuery;
import org.apache.lucene.search.TopDocs;
import org.apache.lucene.store.ByteBuffersDirectory;
import org.apache.lucene.util.BytesRef;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The search side of the stub server: the recipe data set in an in-memory Lucene index, searched
 * the way the app's Elasticsearch 1.x server would be (URI search with a query string, or a request
 * body with query_string / term / range / bool / filtered), sorted on publication_date, with from
 * and size.
 */
final class RecipeIndex {

    /** Exact-value fields (not analysed, like not_analyzed string fields). */
    private static final List<String> KEYWORD_FIELDS = Arrays.asList("unid", "category", "keywords", "occasion",
            "ean", "language", "country", "publication_date", "created_at");
    /** Integer fields: point-indexed, so term and range queries compare numbers. */
    private static final List<String> INT_FIELDS = Arrays.asList("difficulty", "preparation_time", "has_video");
    /** Analysed text fields; _all (the default field) holds every text and keyword value. */
    private static final List<String> TEXT_FIELDS = Arrays.asList("title", "description");
    private static final String ALL = "_all";

    /** Thrown for a request the server rejects (HTTP 400, as Elasticsearch answers a bad query). */
    static final class BadRequest extends Exception {
        private static final long serialVersionUID = 1L;

        BadRequest(String message) {
            super(message);
        }
    }

    private final Analyzer analyzer;
    private final IndexSearcher searcher;

    RecipeIndex(Reader dataSet) throws IOException {
        analyzer = new StandardAnalyzer();
        ByteBuffersDirectory directory = new ByteBuffersDirectory();
        try (IndexWriter writer = new IndexWriter(directory, new IndexWriterConfig(analyzer))) {
            for (JsonElement recipe : JsonParser.parseReader(dataSet).getAsJsonArray()) {
                writer.addDocument(toDocument(recipe.getAsJsonObject()));
            }
        }
        searcher = new IndexSearcher(DirectoryReader.open(directory));
    }

    private static Document toDocument(JsonObject recipe) {
        Document document = new Document();
        document.add(new StoredField("_source", recipe.toString()));
        StringBuilder all = new StringBuilder();
        for (Map.Entry<String, JsonElement> entry : recipe.entrySet()) {
            String field = entry.getKey();
            for (String value : values(entry.getValue())) {
                if (KEYWORD_FIELDS.contains(field)) {
                    document.add(new StringField(field, value, Field.Store.NO));
                    all.append(value).append(' ');
                } else if (INT_FIELDS.contains(field)) {
                    document.add(new IntPoint(field, Integer.parseInt(value)));
                } else if (TEXT_FIELDS.contains(field)) {
                    document.add(new TextField(field, value, Field.Store.NO));
                    all.append(value).append(' ');
                }
            }
        }
        document.add(new TextField(ALL, all.toString(), Field.Store.NO));
        // The one sortable value.
        document.add(new SortedDocValuesField("publication_date", new BytesRef(recipe.get("publication_date").getAsString())));
        return document;
    }

    private static List<String> values(JsonElement element) {
        List<String> values = new ArrayList<>();
        if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                values.add(item.getAsString());
            }
        } else if (element.isJsonPrimitive()) {
            values.add(element.getAsString());
        }
        return values;
    }

    // ---- URI search: q, sort, from, size ----

    JsonObject searchUri(String q, String sort, String from, String size) throws BadRequest, IOException {
        Query query = q == null || q.trim().isEmpty() ? new MatchAllDocsQuery() : parseQueryString(q);
        List<SortField> sortFields = new ArrayList<>();
        if (sort != null && !sort.isEmpty()) {
            for (String part : sort.split(",")) {
                int colon = part.lastIndexOf(':');
                String field = colon < 0 ? part : part.substring(0, colon);
                String order = colon < 0 ? "asc" : part.substring(colon + 1);
                sortFields.add(sortField(field, order));
            }
        }
        return search(query, sortFields, toInt(from, 0), toInt(size, 10));
    }

    // ---- Request-body search: {"query":..., "sort":[...], "from":n, "size":n} ----

    JsonObject searchBody(String body) throws BadRequest, IOException {
        JsonObject request;
        try {
            request = body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new BadRequest("Failed to parse search source: " + e.getMessage());
        }
        Query query = request.has("query") ? toQuery(request.get("query")) : new MatchAllDocsQuery();
        List<SortField> sortFields = new ArrayList<>();
        if (request.has("sort")) {
            JsonElement sort = request.get("sort");
            for (JsonElement item : sort.isJsonArray() ? sort.getAsJsonArray() : single(sort)) {
                if (item.isJsonPrimitive()) {
                    sortFields.add(sortField(item.getAsString(), "asc"));
                    continue;
                }
                for (Map.Entry<String, JsonElement> entry : item.getAsJsonObject().entrySet()) {
                    JsonElement order = entry.getValue();
                    sortFields.add(sortField(entry.getKey(), order.isJsonObject()
                            ? order.getAsJsonObject().get("order").getAsString() : order.getAsString()));
                }
            }
        }
        return search(query, sortFields, toInt(request.get("from"), 0), toInt(request.get("size"), 10));
    }

    private Query toQuery(JsonElement element) throws BadRequest {
        if (!element.isJsonObject() || element.getAsJsonObject().size() != 1) {
            throw new BadRequest("query must be an object with one query type: " + element);
        }
        Map.Entry<String, JsonElement> entry = element.getAsJsonObject().entrySet().iterator().next();
        JsonObject body = entry.getValue().isJsonObject() ? entry.getValue().getAsJsonObject() : new JsonObject();
        switch (entry.getKey()) {
            case "query_string":
                if (!body.has("query")) {
                    throw new BadRequest("query_string without query");
                }
                // Only the query text of query_string is read. Options that Elasticsearch honours
                // there, such as default_field and default_operator, are ignored, so the text
                // always searches _all with the parser's default operator.
                return parseQueryString(body.get("query").getAsString());
            case "term": {
                Map.Entry<String, JsonElement> term = onlyField("term", body);
                JsonElement value = term.getValue().isJsonObject() ? term.getValue().getAsJsonObject().get("value")
                        : term.getValue();
                if (value == null || value.isJsonNull()) {
                    throw new BadRequest("term without value for [" + term.getKey() + "]");
                }
                return termQuery(term.getKey(), value.getAsString());
            }
            case "range": {
                Map.Entry<String, JsonElement> range = onlyField("range", body);
                JsonObject bounds = range.getValue().getAsJsonObject();
                String lower = null, upper = null;
                // Only the gt and lte bounds are read, so the lower bound is always exclusive and
                // the upper one inclusive. The gte and lt bounds, and the from/to form, which
                // Elasticsearch also takes, are ignored. A range given only with those bounds
                // therefore becomes open at both ends and matches every document that has the
                // field.
                if (bounds.has("gt")) { lower = bounds.get("gt").getAsString(); }
                if (bounds.has("lte")) { upper = bounds.get("lte").getAsString(); }
                return rangeQuery(range.getKey(), lower, upper, false, true);
            }
            case "bool": {
                BooleanQuery.Builder bool = new BooleanQuery.Builder();
                // Only must and filter clauses are read. The should and must_not clauses that an
                // Elasticsearch bool query also takes are dropped without an error. A bool holding
                // only those clauses builds an empty BooleanQuery, which in Lucene matches
                // nothing.
                String[] keys = {"must", "filter"};
                BooleanClause.Occur[] occurs = {BooleanClause.Occur.MUST, BooleanClause.Occur.FILTER};
                for (int i = 0; i < keys.length; i++) {
                    JsonElement clauses = body.get(keys[i]);
                    if (clauses == null) {
                        continue;
                    }
                    for (JsonElement clause : clauses.isJsonArray() ? clauses.getAsJsonArray() : single(clauses)) {
                        bool.add(toQuery(clause), occurs[i]);
                    }
                }
                return bool.build();
            }
            case "filtered": {
                BooleanQuery.Builder filtered = new BooleanQuery.Builder();
                filtered.add(body.has("query") ? toQuery(body.get("query")) : new MatchAllDocsQuery(),
                        BooleanClause.Occur.MUST);
                if (body.has("filter")) {
                    filtered.add(toQuery(body.get("filter")), BooleanClause.Occur.FILTER);
                }
                return filtered.build();
            }
            // Any other query type, match and match_all among them, is rejected with a 400,
            // although Elasticsearch 1.x serves them.
            default:
                throw new BadRequest("No query registered for [" + entry.getKey() + "]");
        }
    }

    private static Map.Entry<String, JsonElement> onlyField(String type, JsonObject body) throws BadRequest {
        if (body.size() != 1) {
            throw new BadRequest("[" + type + "] query needs exactly one field: " + body);
        }
        return body.entrySet().iterator().next();
    }

    private static JsonArray single(JsonElement element) {
        JsonArray array = new JsonArray();
        array.add(element);
        return array;
    }

    // ---- Queries on the index's field types ----

    private Query parseQueryString(String queryString) throws BadRequest {
        QueryParser parser = new QueryParser(ALL, analyzer) {
            @Override
            protected Query getFieldQuery(String field, String queryText, boolean quoted) throws ParseException {
                if (KEYWORD_FIELDS.contains(field)) {
                    return new TermQuery(new Term(field, queryText));
                }
                if (INT_FIELDS.contains(field)) {
                    try {
                        return termQuery(field, queryText);
                    } catch (BadRequest e) {
                        throw new ParseException(e.getMessage());
                    }
                }
                return super.getFieldQuery(field, queryText, quoted);
            }

            @Override
            protected Query getRangeQuery(String field, String part1, String part2, boolean startInclusive,
                    boolean endInclusive) throws ParseException {
                try {
                    return rangeQuery(field, "*".equals(part1) ? null : part1, "*".equals(part2) ? null : part2,
                            startInclusive, endInclusive);
                } catch (BadRequest e) {
                    throw new ParseException(e.getMessage());
                }
            }
        };
        parser.setAllowLeadingWildcard(true);
        try {
            return parser.parse(queryString);
        } catch (ParseException e) {
            throw new BadRequest("Failed to parse query [" + queryString + "]: " + e.getMessage());
        }
    }

    private static Query termQuery(String field, String value) throws BadRequest {
        if (INT_FIELDS.contains(field)) {
            return IntPoint.newExactQuery(field, toNumber(field, value));
        }
        return new TermQuery(new Term(field, value));
    }

    private static Query rangeQuery(String field, String lower, String upper, boolean lowerInclusive,
            boolean upperInclusive) throws BadRequest {
        if (INT_FIELDS.contains(field)) {
            int from = lower == null ? Integer.MIN_VALUE : toNumber(field, lower) + (lowerInclusive ? 0 : 1);
            int to = upper == null ? Integer.MAX_VALUE : toNumber(field, upper) - (upperInclusive ? 0 : 1);
            return IntPoint.newRangeQuery(field, from, to);
        }
        return TermRangeQuery.newStringRange(field, lower, upper, lowerInclusive, upperInclusive);
    }

    private static int toNumber(String field, String value) throws BadRequest {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new BadRequest("[" + field + "] is a number field; [" + value + "] is not a number");
        }
    }

    private static SortField sortField(String field, String order) throws BadRequest {
        boolean reverse = "desc".equalsIgnoreCase(order);
        if (!reverse && !"asc".equalsIgnoreCase(order)) {
            throw new BadRequest("Unknown sort order [" + order + "]");
        }
        if (!"publication_date".equals(field)) {
            throw new BadRequest("No mapping found for [" + field + "] in order to sort on");
        }
        return new SortField(field, SortField.Type.STRING, reverse);
    }

    private static int toInt(Object value, int defaultValue) throws BadRequest {
        if (value == null || value instanceof JsonNull) {
            return defaultValue;
        }
        String text = value instanceof JsonElement ? ((JsonElement) value).getAsString() : value.toString();
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            throw new BadRequest("Not a number: [" + text + "]");
        }
    }

    // ---- Running the search and writing the Elasticsearch 1.x response ----

    private JsonObject search(Query query, List<SortField> sortFields, int from, int size) throws IOException {
        long start = System.nanoTime();
        int wanted = Math.max(from + size, 1);
        boolean sorted = !sortFields.isEmpty();
        TopDocs top = sorted
                ? searcher.search(query, wanted, new Sort(sortFields.toArray(new SortField[0])))
                : searcher.search(query, wanted);

        JsonArray hits = new JsonArray();
        float maxScore = 0f;
        for (int i = from; i < top.scoreDocs.length && i < from + size; i++) {
            ScoreDoc scoreDoc = top.scoreDocs[i];
            JsonObject source = JsonParser.parseString(
                    searcher.storedFields().document(scoreDoc.doc).get("_source")).getAsJsonObject();
            JsonObject hit = new JsonObject();
            // Every hit names index recipes and type recipe as fixed values, whereas Elasticsearch
            // reports the index and type in which it found the document.
            hit.addProperty("_index", "recipes");
            hit.addProperty("_type", "recipe");
            hit.addProperty("_id", source.get("unid").getAsString());
            // Like Elasticsearch, hits sorted by a field carry no score.
            hit.add("_score", sorted ? JsonNull.INSTANCE : new JsonPrimitive(scoreDoc.score));
            hit.add("_source", source);
            hits.add(hit);
            maxScore = Math.max(maxScore, scoreDoc.score);
        }

        JsonObject hitsObject = new JsonObject();
        hitsObject.addProperty("total", (int) top.totalHits.value);
        hitsObject.add("max_score", sorted || hits.size() == 0 ? JsonNull.INSTANCE : new JsonPrimitive(maxScore));
        hitsObject.add("hits", hits);

        JsonObject shards = new JsonObject();
        // The shard counts are fixed at one successful shard, whereas Elasticsearch reports the
        // index's real number of shards, five by default in 1.x.
        shards.addProperty("total", 1);
        shards.addProperty("successful", 1);
        shards.addProperty("failed", 0);

        JsonObject response = new JsonObject();
        response.addProperty("took", (int) ((System.nanoTime() - start) / 1_000_000));
        response.addProperty("timed_out", false);
        response.add("_shards", shards);
        response.add("hits", hitsObject);
        return response;
    }
}
