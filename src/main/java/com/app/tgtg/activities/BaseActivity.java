package com.app.tgtg.activities;

import androidx.lifecycle.ViewModelProvider;

import app.inappupdate.InAppUpdateActivity;
import c9.j_2;
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base of the screens that have no Hilt base of their own: it owns the activity component and
 * hands out Hilt's view model factory. Of the screens it serves only the delivery about pages have injected members
 * (their tracker): they are filled once the screen's context is available, as the other Hilt bases do.
 */
public abstract class BaseActivity extends InAppUpdateActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();

    public BaseActivity() {
        addOnContextAvailableListener(context -> {
            if (this instanceof ManufacturerAboutActivity) ((j_2) generatedComponent()).injectManufacturerAboutActivity();
        });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
}
