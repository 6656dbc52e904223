/*
 * Response shape for a recommended problem list: a request id, a total item count and a list of
 * summaries, each with ids, a type, the problem and answer text, an answer total and a creation
 * time.
 */
package com.renrolix.oldstreet.model;

import java.io.Serializable;
import java.util.List;

public class OldTalkBean implements Serializable {


    public GetProblemRecommendListResponseBean get_problem_recommend_list_response;

    public static class GetProblemRecommendListResponseBean {

        public String request_id;
        public int total_item;

        public ProblemRecommendListBean problem_recommend_list;

        public static class ProblemRecommendListBean {
            public List<ProblemRecommendSummaryBean> problem_recommend_summary;

            public static class ProblemRecommendSummaryBean {
                public int id;
                public int parent_id;
                public int resource_id;
                public int type;
                public String problem;
                public String answer;
                public int answer_total;
                /**
                 * Stored as int, so a value above Integer.MAX_VALUE (2147483647) cannot be held; a
                 * millisecond timestamp would not fit.
                 */
                public int createtime;

            }
        }
    }
}
