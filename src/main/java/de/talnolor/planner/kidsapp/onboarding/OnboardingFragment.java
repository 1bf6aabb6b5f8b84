package de.talnolor.planner.kidsapp.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.fragments.TalnolorFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The kids' onboarding: shows its pages one after the other. The button leaves a page only once
 * the page has validated it; after the last page the close listener is told.
 */
public class OnboardingFragment extends TalnolorFragment {

    private final OnboardingCloseListener closeListener;
    private final List<StaticOnboardingPage> pages = new ArrayList<>();
    private int currentPage = 0;
    private FrameLayout pageContainer;
    private Button nextButton;

    public OnboardingFragment(AppHost host, OnboardingCloseListener closeListener) {
        super(host);
        this.closeListener = closeListener;
        setTitle(host.getContext().getString(R.string.haf_nav_title_kidsapp));
        pages.add(new LocationPermissionPage(host));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        pageContainer = new FrameLayout(inflater.getContext());
        root.addView(pageContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        nextButton = new Button(inflater.getContext());
        nextButton.setOnClickListener(new NextPageClickListener(this));
        root.addView(nextButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        showPage(inflater);
        return root;
    }

    private void showPage(LayoutInflater inflater) {
        pageContainer.removeAllViews();
        pageContainer.addView(pages.get(currentPage).createView(inflater, pageContainer));
        nextButton.setText(currentPage == pages.size() - 1 ? R.string.haf_kids_onboarding_close : R.string.haf_kids_onboarding_next);
    }

    /**
     * Asks the shown page to validate; once it has, the next page is shown, or the onboarding ends
     * after the last one.
     */
    final void proceed() {
        pages.get(currentPage).validateAndProceed(new PageDoneRunnable(this));
    }

    final void onPageDone() {
        if (currentPage >= pages.size() - 1) {
            if (closeListener != null) {
                closeListener.onClose();
            }
            return;
        }
        currentPage++;
        if (pageContainer != null) {
            showPage(LayoutInflater.from(pageContainer.getContext()));
        }
    }
}
