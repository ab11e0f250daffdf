/*
 * Builds the object graph behind the update manager and, through get, an AssetPackStorage. The
 * one-argument constructor starts from a context holder and wires these providers: a
 * DirectorySizer, an AppUpdateService fed by that sizer, an ActivityHolder, a ProviderFactory that
 * combines the service, the holder and the context, and a ManagerProvider that hands the factory's
 * result out as an AppUpdateManagerImpl. Field names do not match what each provider yields, so
 * follow the wiring rather than the names. The seven-argument constructor instead takes ready-made
 * providers of the types that get reads.
 */
package app.update;

import android.content.Context;

import assetpacks.AssetPackCache;
import assetpacks.AssetPackManager;
import assetpacks.AssetPackSettings;
import assetpacks.AssetPackStorage;
import assetpacks.ContextSource;
import assetpacks.EditDataBinding;

import core.DoubleCheck;
import core.InstanceProvider;
import core.Lazy;
import core.Provider;

import inject.ProviderFactory;

import java.io.File;

public final class AppUpdateComponent implements Provider {

    public final Provider contextProvider;
    public final Provider settingsProvider;
    public final Provider fileProvider;
    public final Provider storageProvider;
    public final Provider serviceProvider;
    public final Provider managerProvider;
    public final Provider selfProvider;

    public AppUpdateComponent(Provider context, InstanceProvider settings, Provider file, ContextSource storage, Provider service, Provider manager, Provider self) {
        this.contextProvider = context;
        this.settingsProvider = settings;
        this.fileProvider = file;
        this.storageProvider = storage;
        this.serviceProvider = service;
        this.managerProvider = manager;
        this.selfProvider = self;
    }

    @Override
    public final Object get() {
        String directoryName = (String) this.contextProvider.get();
        Object cache = this.settingsProvider.get();
        Object settings = this.fileProvider.get();
        Context context = ((ContextSource) this.storageProvider).getContext();
        Object dataBinding = this.serviceProvider.get();
        Lazy managerLazy = DoubleCheck.lazy(this.managerProvider);
        Object manager = this.selfProvider.get();
        Object lock = AssetPackStorage.lock;
        AssetPackCache assetPackCache = (AssetPackCache) cache;
        AssetPackSettings assetPackSettings = (AssetPackSettings) settings;
        EditDataBinding editDataBinding = (EditDataBinding) dataBinding;
        AssetPackManager assetPackManager = (AssetPackManager) manager;
        File file;
        // A null name places storage directly in the app's external files directory. Any other
        // name adds a subdirectory: a name "packs" gives externalFilesDir/packs.
        if (directoryName != null) {
            File externalFilesDir = context.getExternalFilesDir(null);
            file = new File(externalFilesDir, directoryName);
        } else {
            file = context.getExternalFilesDir(null);
        }
        return new AssetPackStorage(file, assetPackCache, context, editDataBinding, managerLazy);
    }

    public AppUpdateComponent(TypedHolder contextHolder) {
        // Each provider below takes only providers assigned on earlier lines, so this order must
        // be kept. All of them except the context and self providers are wrapped with
        // DoubleCheck.provider.
        this.selfProvider = this;
        this.contextProvider = new ContextProvider(contextHolder);
        this.settingsProvider = DoubleCheck.provider(new SingletonProvider((ContextProvider) this.contextProvider, 1));
        this.fileProvider = DoubleCheck.provider(new ServiceFactory(this.contextProvider, this.settingsProvider, 0));
        this.storageProvider = DoubleCheck.provider(new SingletonProvider((ContextProvider) this.contextProvider, 0));
        this.serviceProvider = DoubleCheck.provider(new ProviderFactory(1, this.fileProvider, this.storageProvider, this.contextProvider));
        this.managerProvider = DoubleCheck.provider(new ManagerProvider(this.serviceProvider, 0));
    }
}
