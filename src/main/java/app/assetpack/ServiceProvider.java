/*
 * Provider whose type code picks what get() builds from its single inner provider; each call
 * returns a new object.
 */
package app.assetpack;

public final class ServiceProvider implements core.DependencyProvider {
    public final core.DependencyProvider inner;
    public final int type;

    public ServiceProvider(core.DependencyProvider inner, int type) {
        this.type = type;
        this.inner = inner;
    }

    @Override
    public final Object get() {
        int branch = type;
        core.DependencyProvider inner = this.inner;

        // Type 0 builds a chunk file opener; any other type builds a timer.
        switch (branch) {
            case 0:
                // The chunk opener receives the inner provider as a lazy value, not a resolved
                // service.
                core.LazyValue lazyProvider = core.Lazies.of(inner);
                return new ChunkFileOpener(lazyProvider);
            default:
                // Any nonzero type, such as 1 or -5, resolves the inner provider at once and needs
                // a CountdownTimer from it.
                Object dependency = inner.get();
                return new AssetPackTimer((CountdownTimer) dependency);
        }
    }
}
