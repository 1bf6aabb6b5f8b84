/*
 * Creates a NavigationMenuProvider by reflection. Subclasses supply a fully qualified class name
 * and constructor arguments, and createNavigationMenuProvider hands both to instantiate, which
 * invokes the matching constructor. Any failure surfaces as an unchecked RuntimeException.
 */
package de.talnolor.app.menu.factory;

import android.content.Context;
import android.support.annotation.NonNull;

import de.talnolor.app.menu.NavigationMenuProvider;

import java.lang.reflect.Constructor;

abstract class MenuProviderFactory {

    protected final Context context;

    protected MenuProviderFactory(Context context) {
        this.context = context;
    }

    @NonNull
    public NavigationMenuProvider createNavigationMenuProvider() {
        return instantiate(getProviderClassName(), getProviderArgs());
    }

    @NonNull
    protected abstract String getProviderClassName();

    @NonNull
    protected abstract Object[] getProviderArgs();

    @NonNull
    private static <T> T instantiate(String clazz, Object[] args) {
        try {
            Class<?> forName = Class.forName(clazz);
            // Parameter types come from each argument's runtime class, so a boxed int matches only
            // a constructor declared with Integer, not int. A null argument throws here and is
            // wrapped below.
            Class[] argClasses = new Class[args.length];
            for (int i = 0; i < args.length; i++) {
                argClasses[i] = args[i].getClass();
            }

            Constructor<?> ctor = forName.getDeclaredConstructor(argClasses);
            // Makes non-public provider constructors usable as well.
            ctor.setAccessible(true);
            //noinspection unchecked
            return (T) ctor.newInstance(args);
        } catch (Exception e) {
            throw new RuntimeException("Could not create NavigationMenuProvider!", e);
        }
    }

}
