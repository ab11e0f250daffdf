/*
 * Local names for the SQLite support library's program and statement interfaces.
 */
package database

typealias SqliteProgramContract = androidx.sqlite.db.SupportSQLiteProgram
typealias SqliteStatementContract = androidx.sqlite.db.SupportSQLiteStatement
