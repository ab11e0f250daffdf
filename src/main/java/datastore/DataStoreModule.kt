package datastore

/**
 * DataStore bindings of the app component (built in AppComponent's provider 15).
 */
class DataStoreModule
