package de.talnolor.app.menu;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator for TalnolorDrawerProvider. It routes the two untyped interface methods to
 * the typed helpers createProvider and createArray.
 */
final class TalnolorDrawerProviderCreator implements Parcelable.Creator {
    public TalnolorDrawerProvider[] createArray(int size) {
        return new TalnolorDrawerProvider[0];
    }

    public TalnolorDrawerProvider createProvider(Parcel source) {
        return null;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createProvider(source);
    }

	@Override
    public Object[] newArray(int i) {
        return createArray(i);
    }
}
