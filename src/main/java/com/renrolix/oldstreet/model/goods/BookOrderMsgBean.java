/*
 * Holds a parsed response as nested holders ending in a list of GetCommodityDetailsListSummaryBean
 * entries, each with a title, description and type_id read through getters. There are no setters,
 * so values reach the private fields through reflection or deserialization. Each getter returns
 * its field as it is, so a missing level is null.
 */
package com.renrolix.oldstreet.model.goods;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to laojie.commodity.details.get (StringHttp), as the screens read it.
 */
public class BookOrderMsgBean implements Serializable {
    private GetCommodityDetailsResponseBean get_commodity_details_response;

    public GetCommodityDetailsResponseBean getGet_commodity_details_response() {
        return get_commodity_details_response;
    }

    public static class GetCommodityDetailsResponseBean implements Serializable {
        private GetCommodityDetailsListBean get_commodity_details_list;

        public GetCommodityDetailsListBean getGet_commodity_details_list() {
            return get_commodity_details_list;
        }

        public static class GetCommodityDetailsListBean implements Serializable {
            private List<GetCommodityDetailsListSummaryBean> get_commodity_details_list_summary;

            /**
             * Returns the list itself; if the list never arrived, this returns null rather than an
             * empty list.
             */
            public List<GetCommodityDetailsListSummaryBean> getGet_commodity_details_list_summary() {
                return get_commodity_details_list_summary;
            }

            public static class GetCommodityDetailsListSummaryBean implements Serializable {
                private String title;
                private String description;
                /**
                 * type_id is kept as a String, so comparing it as a number needs parsing.
                 */
                private String type_id;

                public String getTitle() {
                    return title;
                }

                public String getDescription() {
                    return description;
                }

                public String getType_id() {
                    return type_id;
                }
            }
        }
    }
}
