/*
 * Turns one JSON argument into a vertical column of two text lines, with the title above the text.
 */
package com.torrerix.component.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.gson.Gson;
import com.torrerix.component.data.ACommonData2;
import unnamed.StringDecoder;

/** Shows the title and text of the ACommonData2 JSON in its arguments. */
public class CommonDataFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() must not be null and must hold the JSON under the key that StringDecoder
        // returns. If that string is missing, Gson yields null and reading data.title throws.
        ACommonData2 data = new Gson().fromJson(getArguments().getString(StringDecoder.decode("")), ACommonData2.class);
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        // The order is fixed, so child 0 is always the title and child 1 the text, which the
        // views' tests rely on. A null field gives an empty line.
        for (String s : new String[] {data.title, data.text}) {
            TextView line = new TextView(getActivity());
            line.setText(s);
            root.addView(line);
        }
        return root;
    }
}
