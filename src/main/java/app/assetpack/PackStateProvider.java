/*
 * Dependency provider that builds a new AssetPackStates on every get() call. It calls get() on
 * eight of its ten injected providers. It passes the task executor and slice providers on as lazy
 * values instead of resolving them. Several results are cast to their expected types, and the
 * states object is built from the timer, lazy executor, pack info and lazy slice.
 */
package app.assetpack;

public final class PackStateProvider implements core.DependencyProvider {
    public final core.DependencyProvider sessionProvider;
    public final core.DependencyProvider taskExecutorProvider;
    public final core.DependencyProvider packInfoProvider;
    public final core.DependencyProvider extractorProvider;
    public final core.DependencyProvider fileProvider;
    public final core.DependencyProvider stateProvider;
    public final core.DependencyProvider dataProvider;
    public final core.DependencyProvider sliceProvider;
    public final core.DependencyProvider bundleProvider;
    public final core.DependencyProvider settingsProvider;

    /**
     * Two parameters are typed as DelegateProvider but stored in plain DependencyProvider fields.
     */
    public PackStateProvider(core.DependencyProvider sessionProvider, core.DelegateProvider taskExecutorProvider, core.DelegateProvider packInfoProvider,
                             core.DependencyProvider extractorProvider, core.DependencyProvider fileProvider, core.DependencyProvider stateProvider,
                             core.DependencyProvider dataProvider, core.DependencyProvider sliceProvider, core.DependencyProvider bundleProvider,
                             core.DependencyProvider settingsProvider) {
        this.sessionProvider = sessionProvider;
        this.taskExecutorProvider = taskExecutorProvider;
        this.packInfoProvider = packInfoProvider;
        this.extractorProvider = extractorProvider;
        this.fileProvider = fileProvider;
        this.stateProvider = stateProvider;
        this.dataProvider = dataProvider;
        this.sliceProvider = sliceProvider;
        this.bundleProvider = bundleProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final Object get() {
        // Every dependency is resolved, but only some of them reach the constructor.
        Object session = sessionProvider.get();
        // Passed on as a lazy value instead of a resolved instance; the slice provider below is
        // handled the same way.
        core.LazyValue taskExecutor = core.Lazies.of(taskExecutorProvider);
        Object packInfo = packInfoProvider.get();
        // Each cast here and below throws ClassCastException if its provider returns an object of
        // another type, so every provider must yield a matching object.
        extraction.Extractor extractor = (extraction.Extractor) extractorProvider.get();
        Object file = fileProvider.get();
        Object state = stateProvider.get();
        Object data = dataProvider.get();
        core.LazyValue slice = core.Lazies.of(sliceProvider);
        storage.PackFolder folder = (storage.PackFolder) bundleProvider.get();
        Object settings = settingsProvider.get();
        Object emptyStates = AssetPackStates.EMPTY;
        CountdownTimer timer = (CountdownTimer) session;
        PackInfo info = (PackInfo) packInfo;
        SheetDialog sheet = (SheetDialog) file;
        FileStore store = (FileStore) state;
        Navigator nav = (Navigator) data;
        DataStore dataStore = (DataStore) settings;

        // Argument order matters: timer, lazy task executor, pack info, lazy slice.
        return new AssetPackStates(timer, taskExecutor, info, slice);
    }
}
