package app.discover

/**
 * Marks the discover row views that BaseHiltView injects through ViewEntryPoint (every variant but
 * 0, which is the BucketView).
 */
interface InjectedRowView
