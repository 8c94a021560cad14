/*
 * Has only a public static field of its own type, null until a caller assigns it.
 */
package com.mirator.proPhotoEditor.repositories;

public class ModelHolder {

    public static ModelHolder instance;

}
