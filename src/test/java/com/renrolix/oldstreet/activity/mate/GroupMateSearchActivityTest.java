/*
 * Builds a chat group with three mates shared to it plus one unshared mate, then searches from the
 * group's mate list. It checks that only shared matches come back and that a result opens its
 * page. Setup goes through the stub API with the group owner signed in last, so the group and the
 * mates are added in that user's session.
 */
package com.renrolix.oldstreet.activity.mate;

import static com.renrolix.oldstreet.base.AppScreens.call;
import static com.renrolix.oldstreet.base.AppScreens.signIn;
import static com.renrolix.oldstreet.base.AppScreens.tap;
import static com.renrolix.oldstreet.base.AppScreens.texts;
import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.renrolix.oldstreet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Map;

/** Searching the mates shared to a chat group, from the group's list of mates. */
@RunWith(RobolectricTestRunner.class)
public class GroupMateSearchActivityTest {

    /**
     * Pulls the new record's id out of an add call's answer as a string, ready for the next call's
     * parameters.
     */
    private static String added(Map<String, Object> answer) {
        return String.valueOf(((Map<?, ?>) answer.get("number_result_response")).get("number_result"));
    }

    @Test
    public void theMatesOfTheGroupWithTheWordAreFoundAndOpen() throws Exception {
        // Signing in twice leaves the second user in session; the first user's id becomes the
        // group's other member.
        String friend = signIn("群友");
        signIn("群主");
        String group = added(call(Collections.emptyList(), "method", "yun.im.rongcloud.group.add", "group_name", "胡同群",
                "user_ids", friend, "avatar", ""));
        // Two of the three shared titles contain the search word, so the search below must find
        // two.
        for (String title : new String[]{"胡同骑行", "胡同夜游", "颐和园"}) {
            String gang = added(call(Collections.emptyList(), "method", "laojie.gang.add", "gang_title", title,
                    "start_date", "1797000000", "end_date", "1797100000"));
            call(Collections.emptyList(), "method", "laojie.ganggroup.add", "group_id", group, "gang_id", gang);
        }
        // a mate with the word that is not shared to the group
        call(Collections.emptyList(), "method", "laojie.gang.add", "gang_title", "胡同美食", "start_date", "1797000000", "end_date", "1797100000");

        GroupMateListActivity groupList = Robolectric.buildActivity(GroupMateListActivity.class,
                new Intent().putExtra("touserid", group)).setup().get();
        tap(groupList.findViewById(R.id.imgSearch));
        GroupMateSearchActivity search = Robolectric.buildActivity(GroupMateSearchActivity.class,
                shadowOf(groupList).getNextStartedActivity()).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("胡同");
        RecyclerView list = search.findViewById(R.id.recyclerView);
        // The count reaches 2 only once the shared matches are in. The unshared mate with the same
        // word must not make a third.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertFalse(texts(list).contains("胡同美食"));

        // Tapping the first result's row starts that mate's detail page.
        tap(list.getChildAt(0).findViewById(R.id.llItem));
        assertEquals(MateDetailActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }
}
