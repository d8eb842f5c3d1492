/*
 * A FrameLayout that a host page feeds with JSON and lifecycle calls, and that can find the
 * fragment around it. requireFragment unwraps the context to its Activity and hands that
 * activity's fragment manager to find. find asks holds whether each fragment's view is an ancestor
 * of this view and, on a match, searches that fragment's child fragments as well.
 */
package com.torrerix.component.view;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

/** A view that a host page drives with JSON and its own lifecycle calls. */
public abstract class JsonBaseView extends FrameLayout {
    public JsonBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void onCreate();
    public abstract void onResume();
    public abstract void onPause();
    public abstract void onDestroy();
    public abstract void setViewJson(String viewJson);
    public abstract void setDataJson(String dataJson);
    public abstract void setDataListJson(String dataListJson);

    /** The innermost fragment whose view holds this view. */
    public Fragment requireFragment() {
        Context c = getContext();
        // Peels context wrappers, such as a themed context, until an Activity appears. Any other
        // kind of context ends the loop.
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        // A context that never reaches an Activity also leaves found null, so it ends in the same
        // exception as a view in no fragment.
        Fragment found = c instanceof Activity ? find(((Activity) c).getFragmentManager()) : null;
        if (found == null) {
            throw new IllegalStateException("View " + this + " is not within a fragment");
        }
        return found;
    }

    private Fragment find(FragmentManager manager) {
        // The first holder in the manager's list order is taken, and only its children are
        // searched further.
        for (Fragment f : manager.getFragments()) {
            if (holds(f.getView())) {
                Fragment inner = find(f.getChildFragmentManager());
                return inner != null ? inner : f;
            }
        }
        return null;
    }

    private boolean holds(View view) {
        // The search starts at the parent, so a fragment whose root view is this view itself does
        // not count. A fragment with no view never matches.
        for (ViewParent p = getParent(); view != null && p != null; p = p.getParent()) {
            if (p == view) {
                return true;
            }
        }
        return false;
    }
}
