/*
 * Empty class with an @Inject constructor; @Singleton scoping makes the injector reuse one
 * instance within its scoped component.
 */
package com.mirator.proPhotoEditor.utilities;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class AppSingleton {

    @Inject
    public AppSingleton() {
    }

}
