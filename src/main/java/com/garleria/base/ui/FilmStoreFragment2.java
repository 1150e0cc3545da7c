/*
 * Reuses all of FilmStoreFragment and only swaps the layout returned by getResId; newInstance
 * passes no arguments.
 */
package com.garleria.base.ui;

import com.garleria.base.R;
import com.garleria.base.ui.fragmet.FilmStoreFragment;

/**
 * The 片库 tab: every video, page by page.
 */
public class FilmStoreFragment2 extends FilmStoreFragment {

    public static FilmStoreFragment2 newInstance() {
        return new FilmStoreFragment2();
    }

    @Override
    public int getResId() {
        return R.layout.fragment_film_store2;
    }
}
