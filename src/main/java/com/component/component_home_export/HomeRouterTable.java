/*
 * Route path strings for the home module; HomeServiceManager passes each one to ARouter's build to
 * reach the matching fragment, page or service.
 */
package com.component.component_home_export;

public interface HomeRouterTable {

    String PATH_FRAGMENT_HOME = "/home/HomeFragment";
    String PATH_PAGE_HOME = "/home/HomeActivity";
    String PATH_PAGE_SEARCH = "/home/SearchActivity";
    String PATH_SERVICE_HOME = "/home/HomeService";

    String PATH_ACTIVITY_HMVOD_MOVIE = "/home/HomeHmvodMovieActivity";
    String PATH_ACTIVITY_HMVOD_TV = "/home/HomeHmvodTvActivity";

}
