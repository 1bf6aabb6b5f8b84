/*
 * Builds AvatarProvider objects from the context held at construction; every createAvatar call
 * returns a new provider.
 */
package de.talnolor.planner;

import android.content.Context;
import android.support.annotation.NonNull;

import de.talnolor.planner.kidsapp.avatar.AvatarProvider;

public class AvatarFactory {

    @NonNull
    private final Context context;

    public AvatarFactory(@NonNull Context context) {
        this.context = context;
    }

    @NonNull
    public AvatarProvider createAvatar() {
        return new AvatarProvider(context);
    }

}
