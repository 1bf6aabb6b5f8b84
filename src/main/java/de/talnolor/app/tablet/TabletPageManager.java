/*
 * Lays out the tablet UI as a horizontal strip of page views beside a map field, mirroring the
 * app's current fragment stack; each stack entry gets a FrameLayout page whose id is 65536 plus
 * its index. updatePages is the entry point after the stack changes: it chooses an incremental
 * path from mode bits or rebuilds all pages. Width changes go through animateScroll, whose
 * SlideAnimationListener restores scrolling, runs a completion task and reapplies the map padding.
 * Scroll-done listeners trim or detach pages once a scroll stops. It also swaps overlays and
 * popped map screens into the map field.
 */
package de.talnolor.app.tablet;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.app.TalnolorBaseApp;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.maps.screen.ExpandableMapScreen;
import de.talnolor.ui.planner.details.ConnectionRequestScreen;

import java.util.Stack;

public class TabletPageManager {

    protected TalnolorBaseApp app;

    protected View rootView;
    protected TabletContentScrollView scrollView;
    /**
     * Holds one FrameLayout per stack entry in stack order, so the child at index i has id 65536 +
     * i.
     */
    protected LinearLayout container;
    /**
     * A map screen popped off the stack and shown in the map field; it is set back to null when
     * the app's own map screen is restored there.
     */
    protected BasicMapScreen mapScreen;
    /**
     * Upper bound used by pageLimitFor; it stays 0 until setMaxPages is called.
     */
    protected int maxPages;
    /**
     * Width in px of one page, set by PageWidthListener from the scroll view width; 0 until a
     * layout pass with pages has run.
     */
    protected int pageWidth = 0;
    /**
     * Number of pages shown side by side; it can be 0, which several methods treat specially.
     */
    protected int pageCount = 1;
    /**
     * Page count the current stack asks for, refreshed from pageLimitFor in updatePages.
     */
    protected int visibleCount = 1;
    protected boolean collapsed = false;
    protected boolean fullscreen = false;
    protected boolean keepMapHidden = false;
    /**
     * Map left padding captured when an overlay replaces the map, then applied as the map field's
     * left padding so the overlay starts where the pages end.
     */
    private int savedMapWidth = 0;
    protected boolean overlayShown = false;
    protected TalnolorFragment overlayScreen = null;
    /**
     * The map field's own left padding before an overlay; -1 means none is saved, so repeated
     * showOverlay calls keep the first value.
     */
    private int savedPaddingLeft = -1;

    /**
     * Lets listeners in this package such as RemoveLastPageListener reach the private
     * removeFragmentsAt.
     */
    static void removePageFragments(TabletPageManager manager, int id, FragmentTransaction ft) {
        manager.removeFragmentsAt(id, ft);
    }

    TabletPageManager(TalnolorBaseApp app) {
        this.app = app;
    }

    /**
     * Methods that touch rootView or container need this first; it also registers
     * PageWidthListener so page widths follow every layout pass of the root.
     */
    public void bindView(View rootView) {
        this.rootView = rootView;
        scrollView = (TabletContentScrollView) rootView.findViewById(R.id.content_scrollview);
        container = (LinearLayout) rootView.findViewById(R.id.content_container);
        this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new PageWidthListener(this));
    }

    /**
     * Reapplies the page count as the smaller of visibleCount and the stack size, animating only
     * when neither collapsed nor fullscreen; a collapsed strip then goes back to target 0.
     */
    public void updateLayout() {
        animateToPages(Math.min(visibleCount,
                app.getStack(app.getCurrentStackName()).size()), !collapsed && !fullscreen);
        if (collapsed) {
            scrollTo(0, false);
        }
    }

    public void setVisibleCount(int visibleCount) {
        this.visibleCount = visibleCount;
    }

    public int getVisibleCount() {
        return visibleCount;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    /**
     * Menu clicks are forwarded only to a popped map screen that is attached; otherwise false is
     * returned.
     */
    public boolean handleMenuItem(MenuItem item) {
        if (mapScreen != null && mapScreen.isAdded()) {
            return mapScreen.onOptionsItemSelected(item);
        }
        return false;
    }

    public void prepareOptionsMenu(AppHost activity, Menu menu) {
        if (mapScreen != null && mapScreen.isAdded()) {
            mapScreen.populateMenu(activity, menu);
        }
    }

    public void setMaxPages(int maxPages) {
        this.maxPages = maxPages;
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public BasicMapScreen getMapScreen() {
        return mapScreen;
    }

    public void setKeepMapHidden(boolean keepMapHidden) {
        this.keepMapHidden = keepMapHidden;
    }

    /**
     * Brings back the plain page layout: it closes any overlay without an immediate map swap,
     * expands a collapsed strip, attaches missing fragments for stack indexes 0 to pageCount - 1
     * and scrolls to 0.
     */
    public void reloadPages() {
        if (overlayScreen != null) {
            hideOverlay(false);
        }
        if (collapsed) {
            toggleCollapsed();
        }
        FragmentManager fm = app.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The stack needs at least pageCount entries here, or Stack.get throws.
        for (int i = 0; i < pageCount; i++) {
            TalnolorFragment fragment = app.getStack(app.getCurrentStackName()).get(i);
            if (!fragment.isAdded()) {
                // page container ids start at 65536
                addPageFragment(fragment, 65536 + i, ft);
            }
        }
        ft.commit();
        fm.executePendingTransactions();
        // Registered before the scroll starts so BackPageListener runs once this scroll is done.
        scrollView.setScrollDoneListener(new BackPageListener(this), 0);
        scrollView.scrollToPosition(0, 0, !fullscreen);
    }

    public int getPageCount() {
        return pageCount;
    }

    /**
     * Update the pages based on the current contents of the stack.
     */
    public void updatePages(int mode, boolean animate) {
        // Mode bits choose the path below: 1 appends one page, 4 drops surplus pages and replaces
        // the last one, 2 handles a stack that shrank, and 0x10000 forces a full rebuild; 2 and
        // 0x10000 also skip the early return.
        if (app.isFinishing()) {
            return;
        }
        if (!app.layoutInvalid) {
            app.setContentLayout(0);
        }

        Stack<TalnolorFragment> stack = app.getStack(app.getCurrentStackName());
        FragmentManager fm = app.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.disallowAddToBackStack();
        // Stack.peek throws EmptyStackException on an empty stack, so the current stack must hold
        // an entry on entry.
        TalnolorFragment top = stack.peek();
        // Set once ft already targets the map field, which keeps the default-map fallback further
        // down from running.
        boolean commitTransaction = false;
        boolean mapOnTop = false;
        // the top screen is a map screen and the pages aren't shown fullscreen
        if (top instanceof BasicMapScreen && !fullscreen) {
            commitTransaction = true;
            // the base app doesn't necessarily have a map screen yet
            if (app.getMapScreen() == null) {
                app.setMapScreen((BasicMapScreen) top);
                ft.replace(R.id.content_field_map, app.getMapScreen());
            } else {
                mapScreen = (BasicMapScreen) stack.pop();
                ft.replace(R.id.content_field_map, top);
                if (!stack.isEmpty()) {
                    top = stack.peek();
                    app.setScreen(top, mode);
                }
            }
            mapOnTop = true;
        } else if (!"livemap".equals(app.getCurrentStackName()) && app.getMapScreen() != null &&
                fm.findFragmentById(R.id.content_field_map) !=
                        app.getMapScreen()) {
            // something else is shown in the map field - restore the map screen
            commitTransaction = true;
            // Clearing mapScreen keeps the put-back step below from re-adding a previously popped
            // map.
            mapScreen = null;
            ft.replace(R.id.content_field_map, app.getMapScreen());
        }
        // put the popped map screen back if the map field is empty
        if (mapScreen != null && fm.findFragmentById(R.id.content_field_map) == null) {
            ft.replace(R.id.content_field_map, mapScreen);
            commitTransaction = true;
        }

        // if the fragments on the stack aren't added or a rebuild is requested, set flag
        boolean fullLayoutNeeded = ((pageCount == 0 && !stack.empty()) ||
                (mode & 2) != 0 ||
                (mode & 0x10000) != 0);
        // Even without a forced rebuild, a full layout is needed when any of the top pageCount
        // stack entries is missing or not attached; e.g. pageCount 2 checks indexes size - 1 and
        // size - 2.
        for (int i = 1; !fullLayoutNeeded && i <= pageCount; i++) {
            if (stack.size() - i < 0 || !stack.get(stack.size() - i).isAdded()) {
                fullLayoutNeeded = true;
            }
        }

        // the visible pages are still in place, nothing to update
        if (!fullLayoutNeeded) {
            return;
        }

        // Fallback for an empty map field that nothing above has filled: the app's map screen is
        // zoomed to its default and put back, unless keepMapHidden is set.
        if (app.getMapScreen() != null && fm.findFragmentById(R.id.content_field_map) == null &&
                !commitTransaction && !keepMapHidden) {
            app.getMapScreen().zoomToDefault();
            ft.replace(R.id.content_field_map, app.getMapScreen());
        }

        ft.commitAllowingStateLoss();
        // Executing at once lets findFragmentById in later steps see the map field swap.
        fm.executePendingTransactions();

        // An expandable map may expand only while a ConnectionRequestScreen is on top of the
        // stack.
        if (app.getMapScreen() instanceof ExpandableMapScreen) {
            boolean flag = !stack.isEmpty() && stack.peek() instanceof ConnectionRequestScreen;
            ((ExpandableMapScreen) app.getMapScreen()).setExpandingAllowed(flag);
        }

        // update page count if necessary
        visibleCount = pageLimitFor(app.getCurrentStackName());
        boolean newPagesAdded = false;
        int numPages = Math.min(stack.size(), visibleCount);
        // A changed count animates the strip to the new count; newPagesAdded then skips the scroll
        // in the append path and defers trimming in the shrink path.
        if (numPages != pageCount) {
            newPagesAdded = true;
            animateToPages(numPages, !fullscreen);
        }
        // With a map screen just popped, nothing more happens unless page views outnumber stack
        // entries; mode is then replaced by 2 so the shrink path removes the surplus.
        if (mapOnTop) {
            if (stack.size() >= container.getChildCount()) {
                return;
            }
            mode = 2;
        } else {
            app.setPendingStack(stack);
        }
        // Fullscreen uses Integer.MAX_VALUE as target, the same target toggleFullscreen uses;
        // otherwise the current page count is used.
        if (fullscreen) {
            scrollTo(Integer.MAX_VALUE, false);
        } else {
            scrollTo(pageCount, false);
        }
        // 1. if pages must be removed, do that and save that fact
        FragmentTransaction fragmentTransaction;
        boolean pagesWereRemoved = false;
        boolean allPagesWereReplaced = true;
        // A forced rebuild first expands a collapsed strip and removes every page; the empty
        // container then sends control to rebuildPages in the last branch, unless the stack is
        // empty.
        if ((mode & 0x10000) != 0) {
            if (collapsed) {
                toggleCollapsed();
            }
            removeAllPages();
            pagesWereRemoved = true;
        }
        if (stack.size() < 1 || container.getChildCount() != 0) {
            // 2. easy case: if we're only adding a new page, simply do that and scroll if the page
            // count hasn't changed
            if ((mode & 1) != 0) {
                // Only a stack that grew by exactly one entry qualifies: the new top gets a fresh
                // page view at the end of the container and its fragment.
                if (stack.size() == container.getChildCount() + 1) {
                    fragmentTransaction = fm.beginTransaction();
                    fragmentTransaction.disallowAddToBackStack();
                    int id = 65536 + container.getChildCount();
                    View v = createPageView(top, id);
                    container.addView(v);
                    addPageFragment(top, id, fragmentTransaction);
                    fragmentTransaction.commitAllowingStateLoss();
                    // Only when neither the page count changed nor pages were removed does it
                    // scroll to the new last page, detaching the page that leaves view once the
                    // scroll is done.
                    if (!pagesWereRemoved && !newPagesAdded) {
                        int xpos = -1;
                        if (!fullscreen) {
                            // Example: 3 page views, 2 pages and width 400 give xpos = (3 - 2) *
                            // 400 = 400; in fullscreen xpos stays -1.
                            xpos = (container.getChildCount() - pageCount) * pageWidth;
                        }
                        scrollView
                                .setScrollDoneListener(new RemoveLastPageListener(this), xpos);
                        scrollView.scrollToPosition(xpos, 0, animate && !fullscreen);
                    }
                    allPagesWereReplaced = false;
                }
            } // 3. if the old stack is still intact and we just have to remove a few pages in
            // behind, easily
            // do that too
            else if ((mode & 4) != 0 && !pagesWereRemoved) {
                // Pops surplus page views from the end together with their fragments, then
                // attaches fragments to up to pageCount - 1 pages before the new last page that
                // lack them.
                if (stack.size() < container.getChildCount()) {
                    fragmentTransaction = fm.beginTransaction();
                    fragmentTransaction.disallowAddToBackStack();
                    while (container.getChildCount() > stack.size()) {
                        removeFragmentsAt(65536 +
                                container.getChildCount() - 1, fragmentTransaction);
                        container.removeViewAt(container.getChildCount() - 1);
                    }
                    for (int i = 1; i < pageCount; i++) {
                        int index = container.getChildCount() - 1 - i;
                        if (index >= 0 && !stack.get(index).isAdded()) {
                            addPageFragment(stack.get(index),
                                    65536 + index,
                                    fragmentTransaction);
                        }
                    }
                    fragmentTransaction.commitAllowingStateLoss();
                    fm.executePendingTransactions();
                }
                // The removal is committed and executed before the new top is added, so the add
                // reaches a container id that is already empty.
                int id = container.getChildCount() + 65536 - 1;
                fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.disallowAddToBackStack();
                removeFragmentsAt(id, fragmentTransaction);
                fragmentTransaction.commitAllowingStateLoss();
                fm.executePendingTransactions();
                fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.disallowAddToBackStack();
                addPageFragment(top, id, fragmentTransaction);
                fragmentTransaction.commitAllowingStateLoss();
                fm.executePendingTransactions();
                allPagesWereReplaced = false;
            } // 4. if the new top of the stack is below the pages we're actually shown, we need to
            // make sure the page views match the stack again
            else if ((mode & 2) != 0 && !pagesWereRemoved) {
                // Equals the new stack size, so page views from this index on are trimmed later.
                int oldPageCount = stack.size();
                // if the page count changed, trim the pages once the animation is done
                if (newPagesAdded) {
                    // With a changed count, trimming waits until the width animation ends, through
                    // TrimPagesRunnable.
                    setPageCount(numPages, true, new TrimPagesRunnable(this, oldPageCount));
                    allPagesWereReplaced = false;
                } else {
                    // if the stack has shrunk by one page
                    if (stack.size() == container.getChildCount() - 1) {
                        fragmentTransaction = fm.beginTransaction();
                        fragmentTransaction.disallowAddToBackStack();
                        // make sure the leftmost visible page has its fragment
                        int id = stack.size() - pageCount;
                        // id is negative when the stack is shorter than pageCount; no fragment is
                        // added then.
                        if (id >= 0 && id < stack.size() && !stack.get(id).isAdded()) {
                            addPageFragment(stack.get(id),
                                    65536 + id, fragmentTransaction);
                            fragmentTransaction.commitAllowingStateLoss();
                            fm.executePendingTransactions();
                            fragmentTransaction = fm.beginTransaction();
                            fragmentTransaction.disallowAddToBackStack();
                        }
                        int xPos = id * pageWidth;
                        scrollView.clearScrollDoneListener();
                        scrollView.setScrollDoneListener(new TrimPagesListener(this,
                                oldPageCount), xPos);
                        scrollView.scrollToPosition(xPos, 0, animate && !fullscreen);
                        fragmentTransaction.commitAllowingStateLoss();
                        fm.executePendingTransactions();
                        allPagesWereReplaced = false;
                    }
                }
            } else {
                // No stepwise path applied; clearing the flag sends control to the consistency
                // pass below instead of a rebuild.
                allPagesWereReplaced = false;
            }
            // 5. if the pages couldn't be updated step by step, rebuild everything
            if (allPagesWereReplaced) {
                // force replacing all pages
                removeAllPages();
                // Reached when a chosen path found a change it cannot apply stepwise, e.g. an
                // append where the stack did not grow by exactly one.
                rebuildPages();
                scrollView.clearScrollDoneListener();
                scrollView.scrollToPosition(-1, 0, false);
            } else {
                // pages were either swapped or added; all of them should be set and attached to
                // the proper fragments though!
                fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.disallowAddToBackStack();
                // Walks every stack index and swaps out any attached fragment in page 65536 + i
                // that is not the entry at i; each removal is executed before the matching add is
                // queued.
                for (int i = 0; i < stack.size(); i++) {
                    TalnolorFragment stackScreen = stack.get(i);
                    int id = 65536 + i;
                    // the fragment in the page isn't the one on the stack
                    TalnolorFragment pageScreen = (TalnolorFragment) fm.findFragmentById(id);
                    // Pages without a fragment are left alone, so only pages that hold one are
                    // corrected.
                    if (pageScreen != null && pageScreen.isAdded() && stackScreen != pageScreen) {
                        // remove this fragment and re-add the correct one
                        removeFragmentsAt(id, fragmentTransaction);
                        fragmentTransaction.commitAllowingStateLoss();
                        fm.executePendingTransactions();
                        fragmentTransaction = fm.beginTransaction();
                        fragmentTransaction.disallowAddToBackStack();
                        addPageFragment(stackScreen, id, fragmentTransaction);
                    }
                }
                fragmentTransaction.commitAllowingStateLoss();
                fm.executePendingTransactions();
            }
        } else {
            // no page views yet: build them from the stack
            rebuildPages();
            scrollView.clearScrollDoneListener();
            scrollView.scrollToPosition(-1, 0, false);
            return;
        }
        rootView.postInvalidate();
    }

    /**
     * Update the number of pages shown with or without animation.
     */
    protected void animateToPages(int pageCount, boolean animate) {
        // Changes the count with no completion task.
        setPageCount(pageCount, animate, null);
    }

    /**
     * Set the number of pages and optionally animate to it. The runnable is run when the
     * animation ends.
     */
    protected void setPageCount(final int pageCount, boolean animate, final Runnable done) {
        // pageCount changes at once even without animation; done only runs through the animation,
        // so it is dropped when animate is false.
        this.pageCount = pageCount;
        if (animate) {
            animateScroll(this.pageCount, true, done);
        }
    }

    /**
     * Starts a width animation towards mPage with no completion task.
     */
    private void scrollTo(final int mPage, final boolean animate) {
        animateScroll(mPage, animate, null);
    }

    /**
     * Turns scrolling off until SlideAnimationListener turns it back on, then animates towards px
     * against the overlay, or else the app's map. The 150 ms or 1 ms duration routes even an
     * unanimated change through the listener.
     */
    private void animateScroll(int px, boolean animate, final Runnable done) {
        if (scrollView == null) {
            return;
        }
        scrollView.setScrollable(false);
        if (pageCount == 0) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) scrollView
                    .getLayoutParams();
            if (params.width == 0) {
                params.width = 1;
            }
            if (params.height == 0) {
                params.height = 1;
            }
            scrollView.setLayoutParams(params);
        }
        ContentWidthAnimation anim = new ContentWidthAnimation(scrollView, (overlayScreen != null) ?
                overlayScreen : app.getMapScreen(), px);
        anim.setDuration(animate ? 150 : 1);
        // Without a done task, the listener of a running ContentWidthAnimation is reused, so a
        // completion task from the animation being replaced is kept.
        if (done != null || scrollView.getAnimation() == null ||
                !(scrollView.getAnimation() instanceof ContentWidthAnimation) ||
                ((ContentWidthAnimation) scrollView.getAnimation()).getAnimationListener() ==
                        null) {
            anim.setAnimationListener(new SlideAnimationListener(this, done));
        } else {
            anim.setAnimationListener(
                    ((ContentWidthAnimation) scrollView.getAnimation()).getAnimationListener());
        }
        scrollView.startAnimation(anim);
    }

    /**
     * applies a left map padding matching the width covered by the pages
     */
    final void applyMapPadding() {
        // Example: 2 pages of 400 px give a left map padding of 800; a popped map screen takes
        // precedence over the app's map.
        int marginPx = pageWidth * pageCount;
        BasicMapScreen curMapScreen = this.mapScreen != null ? this.mapScreen :
                app.getMapScreen();
        if (curMapScreen != null && curMapScreen.getMapPaddingLeft() != marginPx) {
            curMapScreen.setMapPadding(marginPx, 0, 0, 0);
        }
    }

    private void resetScroll() {
        resetScrollThen(null);
    }

    private void resetScrollThen(final Runnable done) {
        // Animates back to the current page count, the target used outside fullscreen.
        animateScroll(pageCount, true, done);
    }

    /**
     * Map drawing is off during the slide and the completion task turns it back on; entering
     * fullscreen also removes the map fragment. The flag flips at once, before the animation ends,
     * and the app must have a map screen here.
     */
    public void toggleFullscreen() {
        app.getMapScreen().setDrawEnabled(false);
        if (fullscreen) {
            resetScrollThen(new RestoreMapRunnable(this));
        } else {
            animateScroll(Integer.MAX_VALUE, true, new RemoveMapRunnable(this));
        }
        fullscreen = !fullscreen;
    }

    /**
     * With no pages collapsing is refused and the flag cleared; otherwise it slides to target 0 or
     * back to pageCount and flips the flag at once.
     */
    public void toggleCollapsed() {
        if (pageCount == 0) {
            collapsed = false;
            return;
        }
        if (collapsed) {
            resetScroll();
        } else {
            scrollTo(0, true);
        }
        collapsed = !collapsed;
    }

    /**
     * Replaces whatever is in the map field with screen; the map's left padding is kept only when
     * the map was showing, and the field's own padding is saved once for hideOverlay.
     */
    public void showOverlay(TalnolorFragment screen) {
        // replace map screen with an overlay/expanded layout thing
        View v = rootView.findViewById(R.id.content_field_map);
        FragmentManager fm = app.getSupportFragmentManager();
        if (fm.findFragmentById(R.id.content_field_map) == app.getMapScreen()) {
            savedMapWidth = app.getMapScreen().getMapPaddingLeft();
        }
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.disallowAddToBackStack();
        fragmentTransaction.replace(R.id.content_field_map, screen);
        fragmentTransaction.commitAllowingStateLoss();
        overlayScreen = screen;
        if (savedPaddingLeft == -1) {
            savedPaddingLeft = v.getPaddingLeft();
        }
        // If the field held something other than the map, savedMapWidth keeps its value from an
        // earlier call, initially 0.
        v.setPadding(savedMapWidth, v.getPaddingTop(),
                v.getPaddingRight(), v.getPaddingBottom());
        overlayShown = true;
    }

    /**
     * Also true when updatePages has put a popped map screen into the map field, or when the field
     * is empty while the app has a map screen.
     */
    public boolean isOverlayShown() {
        FragmentManager fm = app.getSupportFragmentManager();
        return overlayShown ||
                fm.findFragmentById(R.id.content_field_map) != app.getMapScreen();
    }

    // restores the map screen and ends the showOverlay layout modes
    public boolean hideOverlay(boolean immediate) {
        // Both flags are cleared even when false is returned because the app has no map screen;
        // with immediate false the overlay fragment stays in the map field until something else
        // replaces it.
        if (!overlayShown) {
            return false;
        }
        overlayShown = false;
        overlayScreen = null;
        if (app.getMapScreen() == null) {
            return false;
        }
        if (immediate) {
            FragmentManager fm = app.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.disallowAddToBackStack();
            fragmentTransaction.replace(R.id.content_field_map, app.getMapScreen());
            fragmentTransaction.commitAllowingStateLoss();
        }
        View v = rootView.findViewById(R.id.content_field_map);
        v.setPadding(savedPaddingLeft, v.getPaddingTop(), v.getPaddingRight(),
                v.getPaddingBottom());
        // Reset so the next showOverlay captures the field's padding again.
        savedPaddingLeft = -1;
        app.getMapScreen().setDrawEnabled(true);
        if (!fullscreen) {
            resetScroll();
        }
        return true;
    }

    /**
     * Fragments of every page are removed and executed before the views go; it does nothing before
     * bindView.
     */
    public void removeAllPages() {
        if (container != null) {
            FragmentManager fm = app.getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.disallowAddToBackStack();
            for (int i = 0; i < container.getChildCount(); i++) {
                removeFragmentsAt(65536 + i, ft);
            }
            ft.commitAllowingStateLoss();
            fm.executePendingTransactions();
            container.removeAllViews();
        }
    }

    /**
     * Creates one page view per stack entry, then attaches fragments to the last pageCount pages
     * only; e.g. stack 3 with pageCount 2 attaches entries 2 and 1 at ids 65538 and 65537. The
     * container must be empty, since ids follow container positions.
     */
    private void rebuildPages() {
        FragmentManager fm = app.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.disallowAddToBackStack();
        Stack<TalnolorFragment> stack = app.getStack(app.getCurrentStackName());
        View v;

        // create as many pages as the stack needs...
        for (int i = 0; i < stack.size(); i++) {
            int id = 65536 + container.getChildCount();
            v = createPageView(stack.get(i), id);
            container.addView(v);
        }

        // add the remaining fragment instances as page count needs
        int idBase = container.getChildCount() - 1;
        for (int i = 0; i < pageCount; i++) {
            int stackIdx = idBase - i;
            if (stackIdx >= 0) {
                addPageFragment(stack.get(stackIdx),
                        65536 + idBase - i, ft);
            }
        }

        ft.commitAllowingStateLoss();
        fm.executePendingTransactions();
    }

    /**
     * The frame gets the current pageWidth, which is 0 before the first layout; PageWidthListener
     * resizes every child later.
     */
    private View createPageView(TalnolorFragment fragment, final int idInContainer) {
        FrameLayout frame = new FrameLayout(app);
        frame.setId(idInContainer);
        frame.setLayoutParams(new ViewGroup.LayoutParams(pageWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        frame.setBackgroundResource(R.drawable.haf_tablet_divider);
        return frame;
    }

    /**
     * Removes fragments and views of every page from index atPosition on, and does nothing unless
     * there are more than atPosition children; e.g. 4 pages and atPosition 2 remove ids 65538 and
     * 65539.
     */
    final void trimPages(int atPosition) {
        if (container.getChildCount() < atPosition + 1) {
            return;
        }
        FragmentManager fm = app.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.disallowAddToBackStack();
        for (int i = atPosition; i < container.getChildCount(); i++) {
            removeFragmentsAt(65536 + i, fragmentTransaction);
        }
        fragmentTransaction.commitAllowingStateLoss();
        fm.executePendingTransactions();
        container.removeViews(atPosition, container.getChildCount() - atPosition);
    }

    /**
     * Besides the fragment in container i, fragments under ids i + 256 and i + 512 are removed
     * too; ids without a fragment are skipped.
     */
    private void removeFragmentsAt(int i, FragmentTransaction ft) {
        FragmentManager fm = app.getSupportFragmentManager();
        Fragment f = fm.findFragmentById(i);
        if (f != null) {
            ft.remove(f);
        }
        f = fm.findFragmentById(i + 256);
        if (f != null) {
            ft.remove(f);
        }
        f = fm.findFragmentById(i + 512);
        if (f != null) {
            ft.remove(f);
        }
    }

    /**
     * setShowsDialog(false) makes the fragment embed in its page instead of showing as a dialog.
     */
    private void addPageFragment(TalnolorFragment fragment, int id, FragmentTransaction ft) {
        ft.add(id, fragment);
        fragment.setShowsDialog(false);
    }

    /**
     * Five named stacks allow two side-by-side pages and all others one, capped by maxPages; with
     * maxPages 0 it returns 0.
     */
    public int pageLimitFor(String stack) {
        int limit = (stack.equals("connection") ||
                stack.equals("departure") ||
                stack.equals("push") ||
                stack.equals("trainsearch") ||
                stack.equals("news")) ? 2 : 1;
        return Math.min(maxPages, limit);
    }

    /**
     * True only for the eight listed names; a null name throws from equals.
     */
    public boolean isStaticPage(String stackName) {
        return stackName.equals("impres") ||
                stackName.equals("contact") ||
                stackName.equals("faq") ||
                stackName.equals("ontime") ||
                stackName.equals("favorites") ||
                stackName.equals("settings") ||
                stackName.equals("info") ||
                stackName.equals("privacy");
    }
}
