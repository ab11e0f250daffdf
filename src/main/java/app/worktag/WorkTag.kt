package app.worktag

/**
 * One row of the worktag table: a tag and the work spec it belongs to.
 */
internal class WorkTag(val tag: String?, val workSpecId: String?)
