/*
 * Builds the home screen's three choice rows from the spinner XML asset and keeps the current
 * category, subcategory and preparation in fields. onCreate parses the asset and selects the
 * default category. selectCategory redraws the category row and resets the other two picks to that
 * category's defaults. Tapping a subcategory or preparation changes only its own field and redraws
 * its own row. search turns the three picks into extras for SearchResultsActivity. Lists are shown
 * in ascending position order, and a default id that is not found falls back to the entry with the
 * lowest position.
 */
package com.cyrodex.recipes.spinner;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrodex.recipes.BaseDrawerActivity;
import com.cyrodex.recipes.R;
import com.cyrodex.recipes.gcm.AnalyticsPath;
import com.cyrodex.recipes.model.spinner.Category;
import com.cyrodex.recipes.model.spinner.Preparation;
import com.cyrodex.recipes.model.spinner.SpinnerElement;
import com.cyrodex.recipes.model.spinner.SubCategory;
import com.cyrodex.recipes.recipescards.SearchResultsActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import timber.log.Timber;

/**
 * Home screen: pick a category, its kind (subcategory) and a preparation time from the app's
 * spinner data (assets/spinner.xml), then search for matching recipes.
 */
public class SpinnerActivity extends BaseDrawerActivity {
    /**
     * Opened from the app's assets in onCreate; it is package-visible, not private.
     */
    static final String SPINNER_ASSET = "spinner.xml";

    /**
     * Stays null when parsing fails; every later method then finds category null and does nothing.
     */
    private SpinnerElement spinnerElement;
    private Category category;
    /**
     * These two picks always belong to the current category; selectCategory overwrites both
     * whenever the category changes.
     */
    private SubCategory subCategory;
    private Preparation preparation;

    /**
     * Each row is cleared and rebuilt on every selection, so it never holds stale choices.
     */
    private ViewGroup categoriesRow;
    private ViewGroup subCategoriesRow;
    private ViewGroup preparationsRow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout goes into the drawer's container, so every view lookup in this class searches
        // container.
        getLayoutInflater().inflate(R.layout.activity_spinner, container);
        categoriesRow = (ViewGroup) container.findViewById(R.id.spinnerCategories);
        subCategoriesRow = (ViewGroup) container.findViewById(R.id.spinnerSubCategories);
        preparationsRow = (ViewGroup) container.findViewById(R.id.spinnerPreparations);
        container.findViewById(R.id.spinnerSearchButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        // Any failure (missing asset or bad XML) is logged and ends onCreate early, so the titles
        // stay unset and the rows stay empty.
        try {
            spinnerElement = new SpinnerXmlParser().parse(getAssets().open(SPINNER_ASSET));
        } catch (Exception e) {
            Timber.e(e, "spinner data could not be read");
            return;
        }
        ((TextView) container.findViewById(R.id.spinnerCategoriesTitle)).setText(spinnerElement.getCategories_title());
        ((TextView) container.findViewById(R.id.spinnerPreparationsTitle)).setText(spinnerElement.getPreparations_title());
        // Only the value 1 shows the section; any other value hides it. A default category is
        // still picked below, so search keeps working with the section hidden.
        container.findViewById(R.id.spinnerCategoriesSection).setVisibility(
                spinnerElement.getCategories_enabled() == 1 ? View.VISIBLE : View.GONE);
        // Picks the entry whose id is the default; if none matches, the one with the lowest
        // position.
        selectCategory(find(spinnerElement.getCategories().getCategories(), spinnerElement.getDefault_category()));
    }

    @Override
    protected String getGoogleAnalyticsPath() {
        return getString(R.string.ga_spinner);
    }

    /**
     * Selection is marked by identity (==), so selected must be one of the parsed objects. A tap
     * on a category, even the one already selected, resets the subcategory and preparation to its
     * defaults.
     */
    private void selectCategory(Category selected) {
        category = selected;
        List<Category> categories = sorted(spinnerElement.getCategories().getCategories());
        categoriesRow.removeAllViews();
        for (final Category item : categories) {
            addChoice(categoriesRow, item.getTitle(), item.getDrawable(this), item == category,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectCategory(item);
                        }
                    });
        }
        // Null only when the category list is empty; the other rows are then left as they were.
        if (category == null) {
            return;
        }
        subCategory = find(category.getSubCategories().getSubCategories(), category.getDefault_subcategory());
        preparation = find(category.getPreparations().getPreparations(), category.getDefault_preparation());
        container.findViewById(R.id.spinnerSubCategoriesSection).setVisibility(
                category.getSubcategories_enabled() == 1 ? View.VISIBLE : View.GONE);
        container.findViewById(R.id.spinnerPreparationsSection).setVisibility(
                category.getPreparations_enabled() == 1 ? View.VISIBLE : View.GONE);
        showSubCategories();
        showPreparations();
    }

    private void showSubCategories() {
        subCategoriesRow.removeAllViews();
        // A tap stores the item and redraws this row, so exactly one entry shows as selected.
        for (final SubCategory item : sorted(category.getSubCategories().getSubCategories())) {
            addChoice(subCategoriesRow, item.getTitle(), item.getDrawable(this), item == subCategory,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            subCategory = item;
                            showSubCategories();
                        }
                    });
        }
    }

    private void showPreparations() {
        preparationsRow.removeAllViews();
        for (final Preparation item : sorted(category.getPreparations().getPreparations())) {
            addChoice(preparationsRow, item.getTitle(), item.getDrawable(this), item == preparation,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            preparation = item;
                            showPreparations();
                        }
                    });
        }
    }

    /**
     * Inflated with attachToRoot false so the item takes the row's layout params; addView then
     * attaches it. The drawable goes in the top slot, above the title.
     */
    private void addChoice(ViewGroup row, String title, android.graphics.drawable.Drawable drawable,
                           boolean selected, View.OnClickListener listener) {
        TextView choice = (TextView) getLayoutInflater().inflate(R.layout.template_spinner_item, row, false);
        choice.setText(title);
        choice.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        choice.setSelected(selected);
        choice.setOnClickListener(listener);
        row.addView(choice);
    }

    /**
     * Starts the results screen with the picked category, subcategory (the recipes' keyword) and
     * preparation time ("all" when none is picked).
     */
    void search() {
        // Nothing has been picked, for example when parsing failed.
        if (category == null) {
            return;
        }
        Intent intent = new Intent(this, SearchResultsActivity.class);
        intent.putExtra("spinner", true);
        intent.putExtra("category", category.getId());
        // Null when the category has no subcategories, because find then returns null.
        intent.putExtra("subcategory", subCategory != null ? subCategory.getId() : null);
        intent.putExtra("preparation", preparation != null ? preparation.getId() : "all");
        intent.putExtra(getString(R.string.ga_path), AnalyticsPath.SPINNER);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.push_in, R.anim.push_out);
    }

    /**
     * Sorts a copy, so the parsed lists keep their order. Collections.sort is stable, so equal
     * positions keep list order; for example, positions 3, 1, 3 become 1, 3, 3.
     */
    private static <T> List<T> sorted(List<T> items) {
        List<T> result = new ArrayList<>(items);
        Collections.sort(result, new Comparator<T>() {
            @Override
            public int compare(T lhs, T rhs) {
                return position(lhs) - position(rhs);
            }
        });
        return result;
    }

    /**
     * Anything that is neither a Category nor a SubCategory is cast to Preparation, so only these
     * three types may be passed.
     */
    private static int position(Object item) {
        if (item instanceof Category) return ((Category) item).getPosition();
        if (item instanceof SubCategory) return ((SubCategory) item).getPosition();
        return ((Preparation) item).getPosition();
    }

    /** The entry with the given id, else the first by position, else null. */
    private static <T> T find(List<T> items, String id) {
        // The first id match in list order wins. A null id matches nothing and falls through to
        // the position fallback; for example, with default "x" absent and positions 2, 0, 1, the
        // entry at position 0 is returned.
        for (T item : items) {
            String itemId = item instanceof Category ? ((Category) item).getId()
                    : item instanceof SubCategory ? ((SubCategory) item).getId()
                    : ((Preparation) item).getId();
            if (itemId.equals(id)) {
                return item;
            }
        }
        List<T> byPosition = sorted(items);
        return byPosition.isEmpty() ? null : byPosition.get(0);
    }
}
