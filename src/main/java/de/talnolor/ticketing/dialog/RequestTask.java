package de.talnolor.ticketing.dialog;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the input item's value in step with the text typed into its field.
 */
class RequestTask implements TextWatcher
{
    final InputItem owner;

    RequestTask(InputItem owner)
    {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        owner.setValue(s.toString());
    }
}
