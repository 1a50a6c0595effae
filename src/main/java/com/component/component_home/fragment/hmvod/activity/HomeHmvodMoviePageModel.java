package com.component.component_home.fragment.hmvod.activity;

import com.component.component_home.fragment.hmvod.model.HmvodMovieDetailModel;
import com.component.module_base.page.PageModel;

/**
 * Holds the movie detail response for the page. It starts with an empty detail model; the view
 * model replaces it with the response on success or with null on failure, so readers must check
 * for null.
 */
public class HomeHmvodMoviePageModel implements PageModel {
    public HmvodMovieDetailModel movieDetailModel;

    public HomeHmvodMoviePageModel() {
        movieDetailModel = new HmvodMovieDetailModel();
    }

    public HmvodMovieDetailModel getMovieDetailModel() {
        return movieDetailModel;
    }

    public void setMovieDetailModel(HmvodMovieDetailModel movieDetailModel) {
        this.movieDetailModel = movieDetailModel;
    }
}
