/*
 * Always returns a QrNotImplementedHandler for the given context, optional launching fragment and
 * listener, so every QR request gets a handler that reports no support.
 */
package de.talnolor.input.qr;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.input.source.InputSourceTag;

public class QrInputFactory {
    public static QrInputHandler create(@NonNull Context c, @Nullable TalnolorFragment launcher, @NonNull InputSourceTag listener) {
        return new QrNotImplementedHandler(c, launcher, listener);
    }
}
