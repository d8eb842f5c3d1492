/*
 * Puts BookReaderView and BrowseBlissView inside a host fragment and checks what onCreate does.
 * Each view must add its own fragment as a child of the host, shown inside the view with the title
 * and text from the data JSON. The test also checks that blank data JSON leaves a view's data
 * object in place and that a view outside any fragment finds none.
 */
package com.torrerix.education.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.torrerix.component.fragment.BestBookReaderFragment;
import com.torrerix.component.fragment.BrowseBlissFragment;
import com.torrerix.component.view.JsonBaseView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonViewsTest {
    /**
     * Public, static and with a no-argument constructor, as fragment classes must be. Its
     * FrameLayout root is where the JSON views go.
     */
    public static class Host extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            return new FrameLayout(getActivity());
        }
    }

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Host host = new Host();

    {
        // An instance initializer runs after the field initializers above, so the activity and
        // host exist here. commitNow gives the host its view before any test adds to it.
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
    }

    /** Puts the view in the host, gives it data and creates it; checks the fragment it adds. */
    private void check(JsonBaseView view, Class<?> fragmentClass) {
        ((ViewGroup) host.getView()).addView(view);
        // The order used is: added to the host, then given data, then onCreate.
        view.setDataJson("{\"title\":\"Dune\",\"text\":\"Chapter 1\"}");
        view.onCreate();
        // onCreate's child fragment transaction may still be pending. Running it fills the list
        // read below.
        host.getChildFragmentManager().executePendingTransactions();
        Fragment f = host.getChildFragmentManager().getFragments().get(0);
        assertSame(fragmentClass, f.getClass());
        // The fragment's view sits directly inside the JSON view itself.
        assertSame(view, f.getView().getParent());
        ViewGroup shown = (ViewGroup) f.getView();
        assertEquals("Dune", ((TextView) shown.getChildAt(0)).getText().toString());
        assertEquals("Chapter 1", ((TextView) shown.getChildAt(1)).getText().toString());
    }

    @Test
    public void bookReaderViewAddsReaderFragmentWithData() {
        BookReaderView view = new BookReaderView(activity);
        Object data = view.getData();
        // Whitespace-only data JSON must leave the same data object, compared by identity.
        view.setDataJson(" \n");
        assertSame(data, view.getData());
        check(view, BestBookReaderFragment.class);
    }

    @Test
    public void browseBlissViewAddsBlissFragmentWithData() {
        BrowseBlissView view = new BrowseBlissView(activity);
        Object data = view.getData();
        // An empty data JSON is ignored in the same way.
        view.setDataJson("");
        assertSame(data, view.getData());
        check(view, BrowseBlissFragment.class);
    }

    @Test
    public void viewOutsideAnyFragmentHasNoFragment() {
        BookReaderView view = new BookReaderView(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view);
        // The view was added straight to the activity's content, outside the host's view, so no
        // fragment holds it.
        assertThrows(IllegalStateException.class, view::requireFragment);
    }
}
