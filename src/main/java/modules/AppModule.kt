package modules

/**
 * App-wide bindings of the app component (the user store, see app.work.WorkManagerModule).
 */
class AppModule
