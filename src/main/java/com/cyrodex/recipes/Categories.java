package com.cyrodex.recipes;

/**
 * Drawer sections. A visible section gets a header row with its name before its first item.
 */
public enum Categories {
    RECIPES(R.string.menu_drawer_section_recipes, true),
    EXTRAS(R.string.menu_drawer_section_extras, true),
    MORE_INFORMATION(R.string.menu_drawer_section_more_information, true);

    public final int name;
    public final boolean visible;

    Categories(int name, boolean visible) {
        this.name = name;
        this.visible = visible;
    }
}
