package de.talnolor.app.menu;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator for TalnolorBottomNavigationProvider. It routes the two untyped interface
 * methods to the typed helpers createProvider and createArray.
 */
final class TalnolorBottomNavigationProviderCreator implements Parcelable.Creator {
    public TalnolorBottomNavigationProvider[] createArray(int size) {
        return new TalnolorBottomNavigationProvider[0];
    }

    public TalnolorBottomNavigationProvider createProvider(Parcel source) {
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
