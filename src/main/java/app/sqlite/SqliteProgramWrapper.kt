/*
 * Forwards each binding call to the wrapped SQLiteProgram, whose bind indexes start at 1. The
 * methods are final, so subclasses such as SqliteStatementWrapper add execution but cannot change
 * how binding or closing works.
 */
package app.sqlite

import android.database.sqlite.SQLiteProgram

import database.SqliteProgramContract

@Suppress("Unused")
open class SqliteProgramWrapper(@JvmField val delegate: SQLiteProgram) : SqliteProgramContract {
	final override fun bindBlob(index: Int, value: ByteArray){delegate.bindBlob(index, value)}
	final override fun bindDouble(index: Int, value: Double){delegate.bindDouble(index, value)}
	final override fun bindLong(index: Int, value: Long){delegate.bindLong(index, value)}
	final override fun bindNull(index: Int){delegate.bindNull(index)}
	final override fun bindString(index: Int, value: String){delegate.bindString(index, value)}
	final override fun close(){delegate.close()}
	final override fun clearBindings(){delegate.clearBindings()}
}
