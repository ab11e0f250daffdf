package app.worktag

/**
 * Tags of a work spec, stored in the worktag table.
 */
internal interface WorkTagDao {
    fun addTags(workSpecId: String?, tags: Set<String>)

    fun deleteTags(workSpecId: String)

    fun getTags(workSpecId: String?): List<String?>
}
