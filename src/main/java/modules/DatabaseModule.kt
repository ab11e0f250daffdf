package modules

/**
 * Database bindings of the app component (the database itself comes from LocalDatabase.getInstance).
 */
class DatabaseModule
