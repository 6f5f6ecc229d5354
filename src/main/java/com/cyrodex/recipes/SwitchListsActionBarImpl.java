package com.cyrodex.recipes;

import android.widget.ImageView;

public class SwitchListsActionBarImpl extends ActionBarImpl {

    SetupSwitchList setupSwitchList;
    private ImageView switchView;
    protected int iconResNow;

    public SwitchListsActionBarImpl(SetupSwitchList setupSwitchList) {
        this.setupSwitchList = setupSwitchList;
    }

    /**
     * Sets up the action bar and hands its switch view to the {@link SetupSwitchList}.
     * @param activity
     * @param appComponent
     */
    @Override
    public void setupActionBar(BaseDrawerActivity activity, AppContainer appComponent) {
        super.setupActionBar(activity, appComponent);
        // Any layout returned by getActionBarLayoutId must contain R.id.actionBarSwitch.
        switchView = (ImageView) getActionBarView().findViewById(R.id.actionBarSwitch);
        if ( setupSwitchList!=null ) {
            setupSwitchList.setupSwitchList(switchView);
        }
        // Runs after the switch view has been handed to setupSwitchList.
        if (postSetupAction != null){
            postSetupAction.call(this);
        }
    }

    public void changeSwitchIcon(Type type) {
        try {
            // The tag holds the drawable id currently shown. Any other tag gives -1, which matches
            // no Type.
            if (switchView.getTag() != null && switchView.getTag() instanceof Integer) {
                iconResNow = (Integer) switchView.getTag();
            } else {
                iconResNow = -1;
            }
        } catch (Exception exception) {
            iconResNow = -1;
        }

        // Skips redrawing the same icon. The tag is updated so the next call compares against it,
        // and iconResNow follows the icon now shown.
        if (type.getDrawableResId() != iconResNow) {
            switchView.setImageResource(type.getDrawableResId());
            switchView.setTag(type.getDrawableResId());
        }
        iconResNow = type.getDrawableResId();
    }

    public static Type getDefaultType() {
        return Type.OVERVIEW;
    }

    public Type getTypeRightNow() {
        final Type typeFromResId = Type.getTypeFromResId(iconResNow);
        // Falls back to OVERVIEW when iconResNow matches no Type, for example -1.
        return typeFromResId == null ? getDefaultType() : typeFromResId;
    }

    @Override
    public void onDestroy() {
        // Drops the callback and view so they are not held past destruction.
        setupSwitchList = null;
        switchView = null;
        super.onDestroy();
    }

    @Override
    public int getActionBarLayoutId(){
        return R.layout.action_bar_switch_lists;
    }

    /**
     * The icons to show, depending on what is possible to do next.
     */
    public enum Type {
        OVERVIEW(R.drawable.switch_overview_icon), LIST(R.drawable.list);

        int drawableResId;

        Type(int drawableResId) {
            this.drawableResId = drawableResId;
        }

        public int getDrawableResId() {
            return drawableResId;
        }

        /**
         * Returns null for an id that belongs to no Type.
         */
        public static Type getTypeFromResId(int typeId) {
            for (Type type : Type.values()) {
                if (type.getDrawableResId() == typeId) {
                    return type;
                }
            }
            return null;
        }
    }
}
