/*
 * A FrameLayout that switches its content between two data-bound layouts named in XML, animated
 * with an optional transition resource. Construction reads the attributes and inflates both
 * bindings without attaching them. onFinishInflate wraps their roots in two Scenes,
 * setCurrentLayout then enters one of them through TransitionManager, and setModel gives the same
 * model to both bindings so either scene shows the current data.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.support.transition.Scene;
import android.support.transition.Transition;
import android.support.transition.TransitionInflater;
import android.support.transition.TransitionManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.proguard.Keep;

@Keep
public class MagicalTransitionLayout extends FrameLayout {

    @Keep
    public static final int LAYOUT_ONE = 1;
    @Keep
    public static final int LAYOUT_TWO = 2;

    private
    @Nullable
    ViewDataBinding firstBinding;
    private
    @Nullable
    ViewDataBinding secondBinding;

    private Scene firstScene;
    private Scene secondScene;
    private
    @LayoutRes
    int firstLayoutRes = 0;
    private
    @LayoutRes
    int secondLayoutRes = 0;
    /**
     * Zero means no transition attribute; setCurrentLayout then uses TransitionManager's default
     * transition.
     */
    private int transitionRes = 0;
    private @Nullable
    Transition transition = null;

    public MagicalTransitionLayout(@NonNull Context context) {
        super(context);
        readAttributes(context, null);
    }

    public MagicalTransitionLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public MagicalTransitionLayout(@NonNull Context context, @Nullable AttributeSet attrs,
                                   int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * Runs from every constructor. Without attributes both layout ids stay 0 and it throws, so the
     * view can only be created from XML that sets both layouts; index 2, the transition, is
     * optional.
     */
    private void readAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {

        if (attrs != null) {
            final TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs, R.styleable.MagicalTransitionLayout, 0, 0);

            firstLayoutRes = a.getResourceId(0, 0);
            secondLayoutRes = a.getResourceId(1, 0);
            transitionRes = a.getResourceId(2, 0);

            a.recycle();
        }

        if (firstLayoutRes == 0 || secondLayoutRes == 0) {
            throw new IllegalArgumentException("Two Layouts must be defined with app:layoutOne " +
                    "and app:layoutTwo!");
        }

        // Inflated with attachToRoot false, so the roots stay detached until a scene is entered.
        firstBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                firstLayoutRes, this, false);

        secondBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                secondLayoutRes, this, false);

        if (transitionRes != 0) {
            transition = TransitionInflater.from(getContext()).inflateTransition(transitionRes);
        }

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The scenes are made here, after inflation has finished; a null binding falls back to a
        // scene inflated from its layout resource. Calls to setCurrentLayout before this point
        // find null scenes and do nothing.
        if (firstBinding != null) {
            firstScene = new Scene(this, firstBinding.getRoot());
        } else {
            firstScene = Scene.getSceneForLayout(this, firstLayoutRes, getContext());
        }

        if (secondBinding != null) {
            secondScene = new Scene(this, secondBinding.getRoot());
        } else {
            secondScene = Scene.getSceneForLayout(this, secondLayoutRes, getContext());
        }
    }

    /**
     * The same model goes to both bindings, so switching scenes shows the same data; a null
     * binding is skipped.
     */
    public void setModel(Object model) {
        // 58 is the generated binding variable id of the model
        if (firstBinding != null) {
            firstBinding.setVariable(58, model);
        }

        if (secondBinding != null) {
            secondBinding.setVariable(58, model);
        }
    }

    @UiThread
    public void setCurrentLayout(int layout) {
        // Values other than LAYOUT_ONE and LAYOUT_TWO leave scene null and are ignored.
        Scene scene = null;
        if (layout == LAYOUT_ONE) {
            scene = this.firstScene;
        } else if (layout == LAYOUT_TWO) {
            scene = this.secondScene;
        }
        if (scene != null) {
            if (transition != null) {
                TransitionManager.go(scene, transition);
            } else {
                TransitionManager.go(scene);
            }
            // A new SceneLayoutListener is registered on the scene root on every switch, after the
            // scene has been entered.
            scene.getSceneRoot().getViewTreeObserver().addOnGlobalLayoutListener(new SceneLayoutListener(this, scene));
        }
    }

}
