/*
 * Holds a city list and a total count, where total_item is kept as a String rather than a number.
 */
package com.renrolix.oldstreet.model;

import java.util.List;

public class CityResponse {

    public CitiesBean cities;
    public String total_item;

    /**
     * A non-static inner class, so each instance needs an enclosing CityResponse to be created.
     */
    public class CitiesBean {

        public List<CityBean> city;

        public class CityBean {

            public int id;
            public String name;
            public int next_level_count;
            public String parent_id;
            public String sort;
            public int state;
        }
    }
}
