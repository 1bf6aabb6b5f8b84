/*
 * Extends WearCallback with a success event carrying the request's Result.
 */
package de.talnolor.wear;

import com.google.android.gms.common.api.Result;

public interface WearResultCallback extends WearCallback {

    void onSuccess(Result result);

}
