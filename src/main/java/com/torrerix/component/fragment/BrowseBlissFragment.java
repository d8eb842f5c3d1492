/*
 * Its own fragment class, showing data exactly as CommonDataFragment does.
 */
package com.torrerix.component.fragment;

public class BrowseBlissFragment extends CommonDataFragment {
}
