/*
 * Provider that builds one of two objects from a first provider and a second provider, chosen by
 * its result field.
 */
package app.update;

import android.content.Context;

import assetpacks.AssetPackConfig;
import assetpacks.AssetPackDownloader;

import core.DoubleCheck;
import core.Lazy;
import core.Provider;

import util.Preconditions;

public final class ServiceFactory implements Provider {

    public final int result;
    public final Provider contextProvider;
    public final Provider otherProvider;

    public ServiceFactory(Provider context, Provider other, int result) {
        this.result = result;
        this.contextProvider = context;
        this.otherProvider = other;
    }

    @Override
    public final Object get() {
        int result = this.result;
        Provider otherProvider = this.otherProvider;
        Provider contextProvider = this.contextProvider;
        switch(result) {
            // Mode 0 reads the Context straight from the ContextProvider's holder, so the first
            // provider must be a ContextProvider holding a non-null Context. The second provider
            // must yield a DirectorySizer, and together they build an AppUpdateService.
            case 0: {
                Context context = (Context) ((ContextProvider) contextProvider).holder.value;
                Preconditions.checkNotNull(context);
                Object sizer = otherProvider.get();
                return new AppUpdateService(context, (DirectorySizer) sizer);
            }
            default: {
                // Any other mode takes an AssetPackConfig from the first provider. It hands the
                // second provider over as a Lazy, so that provider is not resolved while the
                // downloader is built.
                Object config = contextProvider.get();
                Lazy lazy = DoubleCheck.lazy(otherProvider);
                return new AssetPackDownloader((AssetPackConfig) config, lazy);
            }
        }

    }
}
