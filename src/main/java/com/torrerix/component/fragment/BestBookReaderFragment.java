/*
 * A class of its own over CommonDataFragment, whose display it uses unchanged.
 */
package com.torrerix.component.fragment;

public class BestBookReaderFragment extends CommonDataFragment {
}
