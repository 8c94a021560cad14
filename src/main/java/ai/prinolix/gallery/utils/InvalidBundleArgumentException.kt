/*
 * Thrown by the Bundle helpers, with a message that names the key.
 */
package ai.prinolix.gallery.utils

class InvalidBundleArgumentException(key:String):
    Exception("Invalid or no argument provided for the key: $key")
