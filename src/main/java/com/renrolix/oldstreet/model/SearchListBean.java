/*
 * Mirrors a nested answer holding a count and a list of places, each place carrying its own lists
 * of questions and answers. Screens go from getFind_places_in_search_response through
 * getPlace_extension_list to getPlace_extension, checking each level for null. Inside a place,
 * getAnswers().getAnswer() and getQuestions().getQuestion() are two further steps that can each be
 * null. Several counts and ids are held as strings rather than numbers, so callers must parse them
 * before doing arithmetic.
 */
package com.renrolix.oldstreet.model;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to laojie.page.search.laojieplace.list (StringHttp), as the screens read it.
 */
public class SearchListBean implements Serializable {
    private FindPlacesInSearchResponseBean find_places_in_search_response;

    public FindPlacesInSearchResponseBean getFind_places_in_search_response() {
        return find_places_in_search_response;
    }

    public static class FindPlacesInSearchResponseBean implements Serializable {
        private PlaceExtensionListBean place_extension_list;
        /**
         * A string here, unlike the int counts in the other answers, so it must be parsed, and
         * parsing fails on null or on non-numeric text.
         */
        private String total_item;

        public PlaceExtensionListBean getPlace_extension_list() {
            return place_extension_list;
        }

        public String getTotal_item() {
            return total_item;
        }

        public static class PlaceExtensionListBean implements Serializable {
            private List<PlaceExtensionBean> place_extension;

            public List<PlaceExtensionBean> getPlace_extension() {
                return place_extension;
            }

            /**
             * One place in the results. Its id and answer_count are strings, while distance,
             * in_essay and in_travels are ints that read 0 when never filled.
             */
            public static class PlaceExtensionBean implements Serializable {
                /**
                 * A string count with no link to the size of the answers list; parse it before
                 * use.
                 */
                private String answer_count;
                /**
                 * Wraps the answer list one level down; null when the place came without answers.
                 */
                private AnswersBean answers;
                private String city;
                private int distance;
                private String id;
                private int in_essay;
                private int in_travels;
                private String name;
                private String province;
                /**
                 * Wraps the question list the same way answers does; check both levels for null.
                 */
                private QuestionsBean questions;
                private String tag;
                private String thumb;

                public String getAnswer_count() {
                    return answer_count;
                }

                public AnswersBean getAnswers() {
                    return answers;
                }

                public String getCity() {
                    return city;
                }

                public int getDistance() {
                    return distance;
                }

                public String getId() {
                    return id;
                }

                public int getIn_essay() {
                    return in_essay;
                }

                public int getIn_travels() {
                    return in_travels;
                }

                public String getName() {
                    return name;
                }

                public String getProvince() {
                    return province;
                }

                public QuestionsBean getQuestions() {
                    return questions;
                }

                public String getTag() {
                    return tag;
                }

                public String getThumb() {
                    return thumb;
                }

                /**
                 * Holds only the list; each entry carries nothing but its content text.
                 */
                public static class AnswersBean implements Serializable {
                    private List<AnswerBean> answer;

                    public List<AnswerBean> getAnswer() {
                        return answer;
                    }

                    public static class AnswerBean implements Serializable {
                        private String content;

                        public String getContent() {
                            return content;
                        }
                    }
                }

                public static class QuestionsBean implements Serializable {
                    private List<QuestionBean> question;

                    public List<QuestionBean> getQuestion() {
                        return question;
                    }

                    /**
                     * Each question carries a title and a content body, where an answer carries
                     * content only.
                     */
                    public static class QuestionBean implements Serializable {
                        private String title;
                        private String content;

                        public String getTitle() {
                            return title;
                        }

                        public String getContent() {
                            return content;
                        }
                    }
                }
            }
        }
    }
}
