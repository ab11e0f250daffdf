/*
 * Mutable draft of an Identity whose property edits are applied and then written back to the store
 * by submit.
 */
package analytics2

class UserPropertiesUpdate(identity: Identity, val store: IdentityStore) {

    var userId: String? = identity.userId
    val deviceId: String? = identity.deviceId
    var userProperties: Map<String, Any> = identity.userProperties


    fun submit() = Identity(userId, deviceId, userProperties).run(store::setIdentity)

    fun applyOperations(map: LinkedHashMap<String, Map<String, Any>>): UserPropertiesUpdate {
        // Works on a copy, so the Map previously held in userProperties is never modified.
        val instance = LinkedHashMap(userProperties)

        for ((key, value) in map) {

            // Operations run in the map's insertion order and unknown keys are ignored; for
            // example {"$set": {a=1}, "$unset": {a=…}} leaves no a.
            when(key) {
                "\$clearAll" -> instance.clear()
                "\$set" -> instance.putAll(value)
                "\$unset" -> value.keys.forEach { instance.remove(it) }
            }
        }

        userProperties = instance
        return this
    }

}
