package com.renrolix.oldstreet.model;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to laojie.page.search.laojieplace.list.
 */
public class SearchListBean implements Serializable {

    private FindPlacesInSearchResponseBean find_places_in_search_response;

    public FindPlacesInSearchResponseBean getFind_places_in_search_response() {
        return find_places_in_search_response;
    }

    public void setFind_places_in_search_response(FindPlacesInSearchResponseBean find_places_in_search_response) {
        this.find_places_in_search_response = find_places_in_search_response;
    }

    public static class FindPlacesInSearchResponseBean implements Serializable {

        private PlaceExtensionListBean place_extension_list;
        private String total_item;

        public PlaceExtensionListBean getPlace_extension_list() {
            return place_extension_list;
        }

        public void setPlace_extension_list(PlaceExtensionListBean place_extension_list) {
            this.place_extension_list = place_extension_list;
        }

        public String getTotal_item() {
            return total_item;
        }

        public void setTotal_item(String total_item) {
            this.total_item = total_item;
        }

        public static class PlaceExtensionListBean implements Serializable {

            private List<PlaceExtensionBean> place_extension;

            public List<PlaceExtensionBean> getPlace_extension() {
                return place_extension;
            }

            public void setPlace_extension(List<PlaceExtensionBean> place_extension) {
                this.place_extension = place_extension;
            }

            public static class PlaceExtensionBean implements Serializable {

                private String name;
                private String city;
                private String province;
                private String tag;
                private String thumb;
                private int in_essay;
                private int in_travels;
                private int distance;
                private QuestionsBean questions;
                private AnswersBean answers;
                private String answer_count;
                private String id;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getCity() {
                    return city;
                }

                public void setCity(String city) {
                    this.city = city;
                }

                public String getProvince() {
                    return province;
                }

                public void setProvince(String province) {
                    this.province = province;
                }

                public String getTag() {
                    return tag;
                }

                public void setTag(String tag) {
                    this.tag = tag;
                }

                public String getThumb() {
                    return thumb;
                }

                public void setThumb(String thumb) {
                    this.thumb = thumb;
                }

                public int getIn_essay() {
                    return in_essay;
                }

                public void setIn_essay(int in_essay) {
                    this.in_essay = in_essay;
                }

                public int getIn_travels() {
                    return in_travels;
                }

                public void setIn_travels(int in_travels) {
                    this.in_travels = in_travels;
                }

                public int getDistance() {
                    return distance;
                }

                public void setDistance(int distance) {
                    this.distance = distance;
                }

                public QuestionsBean getQuestions() {
                    return questions;
                }

                public void setQuestions(QuestionsBean questions) {
                    this.questions = questions;
                }

                public AnswersBean getAnswers() {
                    return answers;
                }

                public void setAnswers(AnswersBean answers) {
                    this.answers = answers;
                }

                public String getAnswer_count() {
                    return answer_count;
                }

                public void setAnswer_count(String answer_count) {
                    this.answer_count = answer_count;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public static class QuestionsBean implements Serializable {

                    private List<QuestionBean> question;

                    public List<QuestionBean> getQuestion() {
                        return question;
                    }

                    public void setQuestion(List<QuestionBean> question) {
                        this.question = question;
                    }

                    public static class QuestionBean implements Serializable {

                        private String content;
                        private String title;

                        public String getContent() {
                            return content;
                        }

                        public void setContent(String content) {
                            this.content = content;
                        }

                        public String getTitle() {
                            return title;
                        }

                        public void setTitle(String title) {
                            this.title = title;
                        }
                    }
                }

                public static class AnswersBean implements Serializable {

                    private List<AnswerBean> answer;

                    public List<AnswerBean> getAnswer() {
                        return answer;
                    }

                    public void setAnswer(List<AnswerBean> answer) {
                        this.answer = answer;
                    }

                    public static class AnswerBean implements Serializable {

                        private String content;

                        public String getContent() {
                            return content;
                        }

                        public void setContent(String content) {
                            this.content = content;
                        }
                    }
                }
            }
        }
    }
}
