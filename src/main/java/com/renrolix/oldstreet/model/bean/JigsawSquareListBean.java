package com.renrolix.oldstreet.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to laojie.spell.image.get.
 */
public class JigsawSquareListBean implements Serializable {

    private GetSpellImageResponseBean get_spell_image_response;

    public GetSpellImageResponseBean getGet_spell_image_response() {
        return get_spell_image_response;
    }

    public void setGet_spell_image_response(GetSpellImageResponseBean get_spell_image_response) {
        this.get_spell_image_response = get_spell_image_response;
    }

    public static class GetSpellImageResponseBean implements Serializable {

        private SpellImageListBean spell_image_list;

        public SpellImageListBean getSpell_image_list() {
            return spell_image_list;
        }

        public void setSpell_image_list(SpellImageListBean spell_image_list) {
            this.spell_image_list = spell_image_list;
        }

        public static class SpellImageListBean implements Serializable {

            private List<SpellImageSummaryBean> spell_image_summary;

            public List<SpellImageSummaryBean> getSpell_image_summary() {
                return spell_image_summary;
            }

            public void setSpell_image_summary(List<SpellImageSummaryBean> spell_image_summary) {
                this.spell_image_summary = spell_image_summary;
            }

            public static class SpellImageSummaryBean implements Serializable {

                public String avatar;
                private String thumbnail_url;
                private long spell_id;
                private String description;
                private int praise_total;
                private boolean is_praise;

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public String getThumbnail_url() {
                    return thumbnail_url;
                }

                public void setThumbnail_url(String thumbnail_url) {
                    this.thumbnail_url = thumbnail_url;
                }

                public long getSpell_id() {
                    return spell_id;
                }

                public void setSpell_id(long spell_id) {
                    this.spell_id = spell_id;
                }

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public int getPraise_total() {
                    return praise_total;
                }

                public void setPraise_total(int praise_total) {
                    this.praise_total = praise_total;
                }

                public boolean isIs_praise() {
                    return is_praise;
                }

                public void setIs_praise(boolean is_praise) {
                    this.is_praise = is_praise;
                }
            }
        }
    }
}
