/*
 * The result field picks what get builds from one input. Mode 0 returns the input's
 * AppUpdateManagerImpl, mode 1 an AssetPackProvider, and any other mode an EditDataBinding.
 * AppUpdateComponent uses mode 0.
 */
package app.update;

import android.content.Context;

import assetpacks.AssetPackConfig;
import assetpacks.AssetPackProvider;
import assetpacks.ContextSource;
import assetpacks.EditDataBinding;

import core.Provider;

import util.Preconditions;

public final class ManagerProvider implements Provider {

    public final int result;
    public final Provider InstanceFactory;

    public ManagerProvider(Provider provider, int result) {
        this.result = result;
        this.InstanceFactory = provider;
    }

    @Override
    public final Object get() {
        int result = this.result;
        Provider provider = this.InstanceFactory;
        switch(result) {
            case 0: {
                // Mode 0 only checks and casts; the cast fails unless the input yields an
                // AppUpdateManagerImpl.
                AppUpdateManagerImpl manager = (AppUpdateManagerImpl) provider.get();
                Preconditions.checkNotNull(manager);
                return manager;
            }
            case 1: {
                Object config = provider.get();
                return new AssetPackProvider((AssetPackConfig) config);
            }
            // Here the input must itself be a ContextSource, not a provider that yields one.
            default: {
                Context context = ((ContextSource) provider).getContext();
                return new EditDataBinding(context);
            }
        }

    }
}
