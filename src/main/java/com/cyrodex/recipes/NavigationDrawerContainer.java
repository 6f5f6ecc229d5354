/*
 * Builds the navigation drawer screen for an activity. It installs the drawer layout and fills the
 * drawer with a search box and the menu entries, grouped under category headers. It also adds the
 * bottom bar and wires taps so they launch screens. setUpDrawer sets the order: it stores the
 * activity, sets the content view and binds the views, and only then builds the menu, which writes
 * into the bound drawerContent. The injected fields must be filled before setUpDrawer runs. Egg
 * timer counts that arrive on a bus are shown as a badge on the egg timer entry, which is found
 * again through its tag.
 */
package com.cyrodex.recipes;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyrodex.recipes.gcm.AnalyticsPath;
import com.cyrodex.recipes.model.RateAppLink;
import com.cyrodex.recipes.recipescards.SearchResultsActivity;
import com.cyrodex.recipes.recipesearch.SearchRecipeActivity;
import com.cyrodex.recipes.timer.RxEggTimersBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class NavigationDrawerContainer implements AppContainer, BaseDrawerActivity.SubscribeInterface {
    /**
     * Orders menu entries by priority, which is their enum ordinal, so the TreeMap below yields
     * them in declaration order; only a constant compared with itself gives 0.
     */
    private static final Comparator<MenuItems> MENU_ELEMENTS_COMPARATOR = new Comparator<MenuItems>() {
        @Override
        public int compare(MenuItems lhs, MenuItems rhs) {
            if (lhs.priority < rhs.priority)
                return -1;
            else if (lhs.priority > rhs.priority)
                return 1;
            else return 0;
        }
    };

    @InjectView(R.id.drawer_content)
    ViewGroup drawerContent;

    @InjectView(R.id.content)
    ViewGroup content;

    @InjectView(R.id.drawer_layout)
    DrawerLayout drawer;

    @InjectView(R.id.bottomBar)
    FrameLayout bottomBarLayout;

    @Inject
    InputMethodManager inputMethodManager;

    @Inject
    BottomBarItems[] bottomBarElements;

    @Inject
    MenuItems[] menuElements;

    /**
     * Held weakly so the container does not keep a finished activity alive; handleTimersCount
     * reads it when it inflates the badge.
     */
    private WeakReference<BaseDrawerActivity> activity;

    @Override
    public ViewGroup getViewGroup() {
        return content;
    }

    @Override
    public FrameLayout getBottomBar() {
        return bottomBarLayout;
    }

    @Override
    public ViewGroup getContentLayout() {
        return null;
    }

    @Override
    public DrawerLayout setUpDrawer(final BaseDrawerActivity activity) {
        // Stored first because the egg timer handler later inflates the badge with this activity.
        this.activity = new WeakReference<>(activity);
        activity.setContentView(R.layout.navigation_drawer);
        // Must follow setContentView so the @InjectView fields are found in the navigation_drawer
        // layout; buildMenuSection and the bottom bar code below rely on them.
        ButterKnife.inject(this, activity);

        buildMenuSection(activity, drawerContent);

        // Hands this container to the activity as its SubscribeInterface, whose
        // subscribeEggTimerBus is implemented below.
        activity.addSubscribeInterface(this);

        bottomBarLayout.addView(new BottomBar(activity, bottomBarElements));
        // Resolves to the BaseDrawerActivity overload, not the View-returning one. It runs after
        // buildMenuSection, so any views the menu section added are already in the drawer when
        // findViewById searches.
        buildSearchElement(activity);
        return drawer;
    }

    /**
     * Looks up searchEditText anywhere under the drawer and, on the keyboard search action, opens
     * SearchRecipeActivity with the typed text in the "search" extra. If the view is missing or
     * has another type, the error is logged and no listener is set.
     */
    void buildSearchElement(final BaseDrawerActivity activity) {
        try {
            EditText searchText = (EditText) drawer.findViewById(R.id.searchEditText);
            searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Other editor actions return false so the default editor handling still runs.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        String search = v.getText().toString();
                        Intent searchingIntent = new Intent(activity, SearchRecipeActivity.class);
                        searchingIntent.putExtra("search", search);
                        try {
                            searchingIntent.putExtra(activity.getApplicationContext()
                                            .getString(R.string.ga_path),
                                    AnalyticsPath.SEARCH_SIDEBAR);
                        } catch (NullPointerException e) {
                            // context can not be null but...
                            Timber.e(e, "activity null?");
                        }
                        // Only NEW_TASK is set here, so, unlike menu entries, the existing task is
                        // not cleared.
                        searchingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(searchingIntent);
                        activity.overridePendingTransition(R.anim.push_in, R.anim.push_out);
                        return true;
                    } else {
                        return false;
                    }
                }
            });
        } catch (ClassCastException | NullPointerException e) {
            Timber.e(e, "no edittext or background available or setting repeated bitmap failed");
        }
    }

    /**
     * Adds the menu search box to the drawer, then one vertical list of every injected menu entry
     * in priority order, with a header before the first entry of each visible category. For
     * example, with the full enum and all categories visible, the list reads: RECIPES header,
     * HOME_SCREEN to FAVORITES, EXTRAS header, SCANNER to RATE_APP, MORE_INFORMATION header, NEWS
     * to SUPPORT_FAMILY.
     */
    void buildMenuSection(AppCompatActivity activity, ViewGroup content) {
        content.addView(buildSearchElement(activity));

        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setBackgroundColor(activity.getResources().getColor(R.color
                .background_light));
        // Horizontal padding only: triple spacing on the left and right, none on the top or
        // bottom.
        layout.setPadding(activity.getResources().getDimensionPixelSize(R.dimen
                        .android_spacing_triple),
                0, activity.getResources().getDimensionPixelSize(R.dimen.android_spacing_triple), 0);

        // The order comes from priority, not from the order of the injected array. Putting the
        // same constant twice keeps one entry, holding the later view.
        Map<MenuItems, View> items = new TreeMap<>(MENU_ELEMENTS_COMPARATOR);

        for (MenuItems item : menuElements) {
            items.put(item, buildMenuElement(activity, item));
        }

        List<Categories> alreadySetUp = new ArrayList<>();

        for (Map.Entry<MenuItems, View> entry : items.entrySet()) {
            // Every view from buildMenuElement carries its MenuItems tag, which is read back here
            // to find the category.
            if (entry.getValue().getTag() instanceof MenuItems) {
                MenuItems item = (MenuItems) entry.getValue().getTag();
                // alreadySetUp allows one header per category even when its entries are not
                // contiguous. A category whose visible flag is false gets no header, but its
                // entries are still listed.
                if (!alreadySetUp.contains(item.category) && item.category.visible) {
                    alreadySetUp.add(item.category);
                    layout.addView(buildSectionElement(activity, item));
                }
                layout.addView(entry.getValue());
            } else {
                Timber.e("Views should not have different tag class");
            }
        }
        content.addView(layout);
    }

    /**
     * Inflates the search template and dims the EditText background to alpha 102 of 255, about 40
     * percent. It hides the keyboard when the field loses focus, and on the search action it opens
     * SearchResultsActivity. The template's first child must be an EditText with a background;
     * otherwise the error is logged and the template is returned without listeners.
     */
    View buildSearchElement(final AppCompatActivity activity) {

        FrameLayout base = (FrameLayout) activity.getLayoutInflater().inflate(R.layout
                .template_menu_search, null);
        try {
            EditText searchText = (EditText) base.getChildAt(0);

            searchText.getBackground().setAlpha(102);
            searchText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        // Uses the injected input method manager, so injection must be complete
                        // before the field can lose focus.
                        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
            });
            searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        String search = v.getText().toString();
                        Intent searchingIntent = new Intent(activity, SearchResultsActivity.class);
                        searchingIntent.putExtra("search", search);
                        try {
                            // The analytics extra's key is the value of the ga_path string
                            // resource, so sender and receiver must read the same resource.
                            searchingIntent.putExtra(activity.getApplicationContext()
                                            .getString(R.string.ga_path),
                                    AnalyticsPath.SEARCH_SIDEBAR);
                        } catch (NullPointerException e) {
                            // context can not be null but...
                            Timber.e(e, "activity null?");
                        }
                        searchingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(searchingIntent);
                        activity.overridePendingTransition(R.anim.push_in, R.anim.push_out);
                        return true;
                    } else {
                        return false;
                    }
                }
            });
        } catch (ClassCastException | NullPointerException e) {
            Timber.e(e, "no edittext or background available or setting repeated bitmap failed");
        }
        return base;
    }

    /**
     * Inflates a category header and sets its title from the item's category. The title is set
     * after the BitmapDrawable cast, so if the TextView background is missing or not a bitmap, the
     * header is still returned but has no text.
     */
    View buildSectionElement(AppCompatActivity activity, MenuItems element) {
        LinearLayout section = (LinearLayout) activity.getLayoutInflater().inflate(R.layout
                .template_category_item, null);
        TextView text = (TextView) section.findViewById(R.id.textViewExtras);
        try {
            BitmapDrawable sectionBackground = (BitmapDrawable) text.getBackground();
            // Repeats the bitmap horizontally so it fills the header width instead of being drawn
            // once.
            sectionBackground.setTileModeX(Shader.TileMode.REPEAT);
            text.setText(element.category.name);
            section.setOnClickListener(null);
        } catch (ClassCastException | NullPointerException e) {
            Timber.e(e, "setting bitmap drawable to section element failed");
        }
        return section;
    }

    /**
     * EGG_TIMER gets a container layout whose first child is the title and which later receives
     * the timer badge; every other entry is a single TextView. Tagging the root with the item lets
     * buildMenuSection read the category and lets getEggTimerContainer find the egg timer entry.
     */
    View buildMenuElement(final AppCompatActivity activity, final MenuItems menuItem) {
        TextView textView = null;
        View baseView;
        if (menuItem == MenuItems.EGG_TIMER) {
            baseView = activity.getLayoutInflater()
                    .inflate(R.layout.template_menu_item_egg_timer, null);

            // If the egg timer template root is not a ViewGroup, no title is set, but the entry
            // still responds to taps.
            if (baseView instanceof ViewGroup) {
                textView = (TextView) ((ViewGroup) baseView).getChildAt(0);
            }
        } else {
            textView = (TextView) activity.getLayoutInflater()
                    .inflate(R.layout.template_menu_item, null);
            baseView = textView;
        }

        baseView.setTag(menuItem);
        if (textView != null) {
            textView.setText(menuItem.title);
        }
        baseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.closeDrawers();
                startActivity(activity, menuItem);
            }
        });
        return baseView;
    }

    /**
     * RATE_APP opens the store listing through a market URI and, if no app handles that, through
     * the store's web page. The finally block applies the push transition in both cases, even if
     * the fallback also throws. Every other entry starts its class with NEW_TASK and CLEAR_TASK,
     * which discards the current task so the chosen screen becomes its root.
     */
    void startActivity(AppCompatActivity activity, MenuItems menuItem) {
        if (RateAppLink.class.equals(menuItem.elementToLoad)) {
            Intent i;
            try {
                i = new Intent(Intent.ACTION_VIEW, Uri.parse
                        ("market://details?id=de.cyrodex.android.rezeptideen"));
                activity.startActivity(i);
            } catch (ActivityNotFoundException e) {
                i = new Intent(Intent.ACTION_VIEW, Uri.parse
                        ("http://play.google" + ".com/store/apps/details?id=de" +".cyrodex.android.rezeptideen"));
                activity.startActivity(i);
            } finally {
                activity.overridePendingTransition(R.anim.push_in, R.anim.push_out);
            }

        } else {
            Intent i = new Intent(activity, menuItem.elementToLoad);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(i);
            activity.overridePendingTransition(R.anim.push_in, R.anim.push_out);
        }
    }

    /**
     * Delivers timer counts on the main thread because handleTimersCount changes views; the caller
     * owns the returned Subscription and must unsubscribe it.
     */
    @Override
    public Subscription subscribeEggTimerBus(RxEggTimersBus bus) {
        return bus.toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer timer) {
                        handleTimersCount(timer);
                    }
                });
    }

    /**
     * The first count inflates the badge into the egg timer entry and adds it. Later counts find
     * it by id and only change its text, so there is only ever one badge. For example, onNext(2)
     * then onNext(3) leaves one badge reading 3.
     */
    private void handleTimersCount(int timers) {
        FrameLayout eggTimerContainer = getEggTimerContainer();
        View eggTimerCount = getEggTimerCountContainerView(eggTimerContainer);

        if (eggTimerCount == null) {
            // Inflating with attachToRoot false and then calling addView applies the container's
            // layout parameters without attaching the view twice. activity.get() relies on
            // setUpDrawer having stored the activity.
            View frame = LayoutInflater.from(activity.get())
                    .inflate(R.layout.egg_timer_indicator_drawer_container, eggTimerContainer, false);
            ((TextView) frame.findViewById(R.id.eggTimerItemCount)).setText(String.valueOf(timers));
            eggTimerContainer.addView(frame);
        } else {
            ((TextView) eggTimerCount.findViewById(R.id.eggTimerItemCount)).setText(String.valueOf(timers));
        }
    }

    private View getEggTimerCountContainerView(FrameLayout eggTimerContainer) {
        return eggTimerContainer.findViewById(R.id.eggTimerItemCountContainer);
    }

    public FrameLayout getEggTimerContainer() {
        // Finds the egg timer entry by its tag; the cast requires template_menu_item_egg_timer to
        // have a FrameLayout root.
        return (FrameLayout) drawerContent.findViewWithTag(MenuItems.EGG_TIMER);
    }
}
