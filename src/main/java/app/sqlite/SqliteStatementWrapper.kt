/*
 * Passes the same SQLiteStatement to the superclass, so the inherited bind calls and the execute
 * calls here act on one statement; values are bound first, then executed.
 */
package app.sqlite

import android.database.sqlite.SQLiteStatement

import database.SqliteStatementContract

@Suppress("Unused")
class SqliteStatementWrapper(@JvmField val statement: SQLiteStatement) : SqliteProgramWrapper(statement), SqliteStatementContract {
	override fun executeInsert(): Long = statement.executeInsert()
	override fun executeUpdateDelete(): Int = statement.executeUpdateDelete()
	override fun execute() { statement.execute() }
	override fun simpleQueryForLong(): Long = statement.simpleQueryForLong()
	override fun simpleQueryForString(): String? = statement.simpleQueryForString()
}
