/*
 * Wraps loaded data of any type with a ResourceStatus and an optional message. Instances come only
 * from the three static factories, since the constructor is private. The fields are public and
 * final, so a Resource never changes after creation.
 */
package de.talnolor.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Holds loaded data together with its status and an optional error message.
 */
public class Resource<T> {

    @NonNull
    public final ResourceStatus status;

    @Nullable
    public final T data;

    @Nullable
    public final String message;

    private Resource(@NonNull ResourceStatus status, @Nullable T data, @Nullable String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public static <T> Resource<T> success(@NonNull T data) {
        return new Resource<>(ResourceStatus.SUCCESS, data, null);
    }

    /**
     * The only factory that sets message; data may be carried along with the error.
     */
    public static <T> Resource<T> error(String message, @Nullable T data) {
        return new Resource<>(ResourceStatus.ERROR, data, message);
    }

    public static <T> Resource<T> loading(@Nullable T data) {
        return new Resource<>(ResourceStatus.LOADING, data, null);
    }
}
