/*
 * Hosts the main screen behind a five-tab bottom bar, with Home (index 2) selected at start. Tab
 * taps go to an EventDispatcher built with this activity. onResume reselects tabPos and places
 * selectedFragment in the container, so these two public fields decide what the screen shows when
 * it returns. The bar and an activity flag are kept in static fields that other code reads without
 * holding an instance.
 */
package com.torvofen.yarhealthcareapp.ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.fragments.HomeFragment;
import com.torvofen.yarhealthcareapp.roomDB.DSFHViewModel;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.fakeeh.fluidbottomnavigation.FluidBottomNavigation;
import com.fakeeh.fluidbottomnavigation.FluidBottomNavigationItem;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;

import unnamed.EventDispatcher;

public class MainActivityBottomNavigation extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * This field is static, so it holds the bar of the most recently created or resumed instance
     * until that instance is destroyed.
     */
    public static FluidBottomNavigation bottomNavigation;
    public Fragment selectedFragment = null;
    /**
     * 2 is the Home tab's index in the list built in onCreate, whose order is Rearrange, Profile,
     * Home, Notifications, Settings.
     */
    public int tabPos = 2;
    public DSFHViewModel viewModel;
    /**
     * Set to true in onCreate and read through isActiveMainActivity.
     */
    public static boolean activeFlag = false;

    public static boolean isActiveMainActivity() {
        return activeFlag;
    }

    public static void setActiveMainActivity(boolean activeFlag) {
        MainActivityBottomNavigation.activeFlag = activeFlag;
    }

    @Override
    public void onBackPressed() {
        // On any tab other than Home, back returns to Home with a new HomeFragment. Otherwise the
        // activity finishes.
        if (tabPos == 0 || tabPos == 1 || tabPos == 3 || tabPos == 4) {
            selectedFragment = new HomeFragment();
            bottomNavigation.selectTab(2);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.addToBackStack(null);
            transaction.replace(R.id.container, selectedFragment);
            transaction.commit();
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StaticData.setForceFullyLanguage(MainActivityBottomNavigation.this);
        setContentView(R.layout.activity_main_bottom_navigation);
        viewModel = ViewModelProviders.of(this).get(DSFHViewModel.class);
        // Calls delete on the view model each time this screen is created.
        viewModel.delete();
        bottomNavigation = findViewById(R.id.fluidBottomNavigation);

        selectedFragment = new HomeFragment();
        ArrayList<FluidBottomNavigationItem> navigationItems = new ArrayList<>();
        navigationItems.add(
                new FluidBottomNavigationItem("Rearrange", ContextCompat.getDrawable(MainActivityBottomNavigation.this, R.drawable.ic_arrange))
        );
        navigationItems.add(
                new FluidBottomNavigationItem("Profile", ContextCompat.getDrawable(MainActivityBottomNavigation.this, R.drawable.ic_profile))
        );
        navigationItems.add(
                new FluidBottomNavigationItem("Home", ContextCompat.getDrawable(MainActivityBottomNavigation.this, R.drawable.home_empty_icon))
        );
        navigationItems.add(
                new FluidBottomNavigationItem("Notifications", ContextCompat.getDrawable(MainActivityBottomNavigation.this, R.drawable.ic_notifications))
        );
        navigationItems.add(
                new FluidBottomNavigationItem("Settings", ContextCompat.getDrawable(MainActivityBottomNavigation.this, R.drawable.ic_settings))
        );
        bottomNavigation.setItems(navigationItems);
        bottomNavigation.selectTab(2);
        // One EventDispatcher handles every tab tap.
        bottomNavigation.setOnTabSelectedListener(new EventDispatcher(MainActivityBottomNavigation.this));
        MainActivityBottomNavigation.setActiveMainActivity(true);

        // Set the toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


    }


    @Override
    protected void onDestroy() {
        // Clears the shared field only if it still points at this instance's bar, so destroying an
        // older instance does not null a bar that a newer one set.
        if (bottomNavigation == findViewById(R.id.fluidBottomNavigation)) {
            bottomNavigation = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Takes the bar back into the static field, which may hold another instance's view, then
        // restores this instance's tab and fragment.
        bottomNavigation = findViewById(R.id.fluidBottomNavigation);
        bottomNavigation.selectTab(tabPos);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, selectedFragment);
        transaction.commit();

        // While HomeFragment's static flag is set, each resume drops the cached data again.
        if (HomeFragment.isClearAllCacheData) {
            viewModel.delete();
        }
    }

    public void setHomeFragment(){
        // Only moves the bar's highlight to Home; the fragment in the container is not changed
        // here.
        bottomNavigation.selectTab(2);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Returning false tells a BottomNavigationView not to show the item as selected. Tabs here
        // are handled by the fluid bar's listener set in onCreate.
        return false;
    }
}
