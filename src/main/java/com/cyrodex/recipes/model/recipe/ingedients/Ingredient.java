package com.cyrodex.recipes.model.recipe.ingedients;

/**
 * One ingredient line. Text, SortOrder and Article come from the recipe JSON; checked is the
 * shopping-list tick, stored with the list.
 */
public class Ingredient {
    private String Text;
    private int SortOrder;
    private Article Article;
    private boolean checked;

    Ingredient() {
    }

    /**
     * An ingredient typed in by the user: no article, not checked.
     */
    public Ingredient(String text) {
        this.Text = text;
    }

    public String getText() {
        return Text;
    }

    public int getSortOrder() {
        return SortOrder;
    }

    public Article getArticle() {
        return Article;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Equal when text and article product are equal, so the same product line in two blocks is
     * linked once.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Ingredient)) {
            return false;
        }
        Ingredient other = (Ingredient) o;
        long ean = Article == null ? 0 : Article.getEan();
        long otherEan = other.Article == null ? 0 : other.Article.getEan();
        return ean == otherEan && (Text == null ? other.Text == null : Text.equals(other.Text));
    }

    @Override
    public int hashCode() {
        return Text == null ? 0 : Text.hashCode();
    }
}
