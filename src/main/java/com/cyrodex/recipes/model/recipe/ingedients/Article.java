package com.cyrodex.recipes.model.recipe.ingedients;

/**
 * The product behind an ingredient. Ean is 0 when the article has none.
 */
public class Article {
    private boolean IsCyrodexArticle;
    private long Ean;
    private String Name;

    Article() {
    }

    public boolean isCyrodexArticle() {
        return IsCyrodexArticle;
    }

    public long getEan() {
        return Ean;
    }

    public String getName() {
        return Name;
    }
}
