/*
 * Adapter base that holds a context and one swappable MessageHolder data object. setData here only
 * replaces the reference, so subclasses that build views from the data override it to rebuild
 * them.
 */
package de.talnolor.ui.adapter;

import android.content.Context;

import de.talnolor.data.MessageHolder;

public abstract class BaseDataAdapter<T extends MessageHolder> extends CustomListAdapter {

    protected Context context;
    protected T data;

    public BaseDataAdapter(Context context, T data) {
        super();
        this.context = context;
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * The subtitle is empty unless a subclass overrides this.
     */
    public String getSubtitle() {
        return "";
    }
}
