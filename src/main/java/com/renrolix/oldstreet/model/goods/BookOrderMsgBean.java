package com.renrolix.oldstreet.model.goods;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to laojie.commodity.details.get.
 */
public class BookOrderMsgBean implements Serializable {

    private GetCommodityDetailsResponseBean get_commodity_details_response;

    public GetCommodityDetailsResponseBean getGet_commodity_details_response() {
        return get_commodity_details_response;
    }

    public void setGet_commodity_details_response(GetCommodityDetailsResponseBean get_commodity_details_response) {
        this.get_commodity_details_response = get_commodity_details_response;
    }

    public static class GetCommodityDetailsResponseBean implements Serializable {

        private GetCommodityDetailsListBean get_commodity_details_list;

        public GetCommodityDetailsListBean getGet_commodity_details_list() {
            return get_commodity_details_list;
        }

        public void setGet_commodity_details_list(GetCommodityDetailsListBean get_commodity_details_list) {
            this.get_commodity_details_list = get_commodity_details_list;
        }

        public static class GetCommodityDetailsListBean implements Serializable {

            private List<GetCommodityDetailsListSummaryBean> get_commodity_details_list_summary;

            public List<GetCommodityDetailsListSummaryBean> getGet_commodity_details_list_summary() {
                return get_commodity_details_list_summary;
            }

            public void setGet_commodity_details_list_summary(List<GetCommodityDetailsListSummaryBean> get_commodity_details_list_summary) {
                this.get_commodity_details_list_summary = get_commodity_details_list_summary;
            }

            public static class GetCommodityDetailsListSummaryBean implements Serializable {

                private String type_id;
                private String title;
                private String description;

                public String getType_id() {
                    return type_id;
                }

                public void setType_id(String type_id) {
                    this.type_id = type_id;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }
            }
        }
    }
}
