/*
 * Holds server replies about saved addresses. One class serves both replies: get_address_response
 * leads to a nested copy whose address field holds one entry, while get_addresses_response leads
 * to a copy whose addresses field holds a list of AddressDetail entries.
 */
package com.renrolix.oldstreet.model.bean;

import java.util.List;

public class AddressResponse {
    /**
     * Nested instance of this same class under the reply key; read the fields below from that
     * inner object.
     */
    public AddressResponse get_address_response;


    public AddressBean addresses;
    public AddressInfo address ;
    public String request_id;

    public AddressResponse get_addresses_response;

    public static class AddressBean {
        public List<AddressDetail> address;

        /**
         * Ids here are strings. The sample shows area_id empty and area null, so test both before
         * use.
         */
        public static class AddressDetail {

            /**
             * id : 4
             * gender : M
             * city : 市辖区
             * area : null
             * province : 北京
             * zipcode :
             * create_time : 2017-05-18 17:25:22
             * is_default : true
             * area_id :
             * province_id : 110000
             * city_id : 110100
             * town_id : 110101
             */

            public int id;
            public String name;
            public String gender;
            public String mobile;
            public String detail;
            public String street;
            public String city;
            public String town;
            public String area;
            public String province;
            public String zipcode;
            public String create_time;
            public boolean is_default;
            public String area_id;
            public String province_id;
            public String city_id;
            public String town_id;


        }
    }
}
