/*
 * Base for QR input handlers: subclasses report whether QR input is supported and show their own
 * UI in show2. The constructor keeps only the listener; context and launcher are not stored.
 */
package de.talnolor.input.qr;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.input.source.InputSourceTag;

public abstract class QrInputHandler {
    private InputSourceTag listener;

    public abstract boolean isSupported();

    public abstract void show2();

    public QrInputHandler(@NonNull Context c, @Nullable TalnolorFragment launcher, @NonNull InputSourceTag listener) {
        this.listener = listener;
    }
}
