package app.api2;

public final class SimpleListenerMethod extends ListenerMethod {

    public final ListenerHost holder;

    /**
     * The key is passed up to the base constructor; this class keeps only the holder.
     */
    public SimpleListenerMethod(ListenerHost holder, ListenerHolder.ListenerKey listenerKey) {
        super(listenerKey);
        this.holder = holder;
    }
}
