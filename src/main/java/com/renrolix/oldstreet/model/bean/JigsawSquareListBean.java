/*
 * Holds one answer of spell images: a total_item count next to a list of summaries, each with an
 * avatar, description, thumbnail, spell_id and praise state.
 */
package com.renrolix.oldstreet.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to laojie.spell.image.get (StringHttp), as the screens read it.
 */
public class JigsawSquareListBean implements Serializable {
    private GetSpellImageResponseBean get_spell_image_response;

    public GetSpellImageResponseBean getGet_spell_image_response() {
        return get_spell_image_response;
    }

    public static class GetSpellImageResponseBean implements Serializable {
        private SpellImageListBean spell_image_list;
        /**
         * total_item is read separately from the list, and nothing here ties it to the list's
         * size; it reads as 0 when absent.
         */
        private int total_item;

        public SpellImageListBean getSpell_image_list() {
            return spell_image_list;
        }

        public int getTotal_item() {
            return total_item;
        }

        public static class SpellImageListBean implements Serializable {
            private List<SpellImageSummaryBean> spell_image_summary;

            public List<SpellImageSummaryBean> getSpell_image_summary() {
                return spell_image_summary;
            }

            public static class SpellImageSummaryBean implements Serializable {
                /**
                 * avatar is public and has no getter, unlike its neighbours, so code reads the
                 * field directly.
                 */
                public String avatar;
                private String description;
                private boolean is_praise;
                private int praise_total;
                /**
                 * spell_id is a long, so it holds ids beyond int range, and it reads as 0 when
                 * missing.
                 */
                private long spell_id;
                private String thumbnail_url;

                public String getDescription() {
                    return description;
                }

                public boolean isIs_praise() {
                    return is_praise;
                }

                /**
                 * setIs_praise and setPraise_total change independently. Praising an item whose
                 * praise_total is 7 takes both calls, giving true and 8.
                 */
                public void setIs_praise(boolean is_praise) {
                    this.is_praise = is_praise;
                }

                public int getPraise_total() {
                    return praise_total;
                }

                public void setPraise_total(int praise_total) {
                    this.praise_total = praise_total;
                }

                public long getSpell_id() {
                    return spell_id;
                }

                public String getThumbnail_url() {
                    return thumbnail_url;
                }
            }
        }
    }
}
