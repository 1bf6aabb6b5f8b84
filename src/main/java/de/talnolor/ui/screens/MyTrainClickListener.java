package de.talnolor.ui.screens;

import android.view.View;

class MyTrainClickListener implements View.OnClickListener {
    final JourneyDetailsFragment fragment;

    MyTrainClickListener(JourneyDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The current stack is first returned to parentScreen. The my-train screen then opens as
        // its own stack tagged "my_train".
        fragment.talnolorContext.getFragmentStackManager().replaceFragment(this.fragment.parentScreen,
                this.fragment,
                fragment.talnolorContext.getFragmentStackManager().getCurrentStackName(),
                9);

        MyTrainFragment myTrainScreen = new MyTrainFragment(
                fragment.talnolorContext, this.fragment.journey);
        fragment.talnolorContext.getFragmentStackManager().replaceFragment(myTrainScreen, null,
                "my_train", 12);
    }
}
