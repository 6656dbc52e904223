/*
 * Tests the paragraph image editor. open builds it with the given image URLs and paragraph
 * position 4, and choose taps one tile of its strip. One test deletes the middle image, tries to
 * delete the add tile, saves, and decodes the JSON result to check the order, with a final add
 * tile that has no URL. The other leaves by the title and expects no result.
 */
package com.renrolix.oldstreet.activity.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.AppScreens;
import com.renrolix.oldstreet.model.bean.CreateArticleImagelistBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The image editor of an article's paragraph hands its images back to CreateArticleActivity: the
 * images left, in order, then the add tile (which the article drops), with the paragraph's
 * position; the add tile itself can't be deleted, and back hands nothing back.
 */
@RunWith(RobolectricTestRunner.class)
public class EditArticleImgActivityTest {

    private static ActivityController<EditArticleImgActivity> open(String... images) {
        // Position 4 is arbitrary; the save must hand it back unchanged.
        Intent intent = new Intent().putStringArrayListExtra("imglist", new ArrayList<>(Arrays.asList(images))).putExtra("position", 4);
        ActivityController<EditArticleImgActivity> controller = Robolectric.buildActivity(EditArticleImgActivity.class, intent).setup();
        // Idling lets the strip's first layout run before any tile is chosen.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static void choose(EditArticleImgActivity screen, int position) {
        RecyclerView strip = (RecyclerView) screen.findViewById(R.id.recyclerview);
        strip.scrollToPosition(position);
        // An explicit 1080 by 200 size and layout make sure a view holder exists for the
        // scrolled-to position before its tile is tapped.
        strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 1080, 200);
        AppScreens.tap(strip.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ll_content));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deletingTheChosenImageHandsBackTheRestAndTheAddTile() {
        EditArticleImgActivity screen = open("http://img/a.jpg", "http://img/b.jpg", "http://img/c.jpg").get();
        choose(screen, 1);
        // Deleting b leaves a, c and the add tile.
        AppScreens.tap(screen.findViewById(R.id.tv_delete));
        // The add tile (now at 2) is chosen and stays.
        choose(screen, 2);
        AppScreens.tap(screen.findViewById(R.id.tv_delete));
        AppScreens.tap(screen.findViewById(R.id.tv_save));

        ShadowActivity shadow = shadowOf(screen);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(4, shadow.getResultIntent().getIntExtra("position", -1));
        List<CreateArticleImagelistBean> images = new Gson().fromJson(shadow.getResultIntent().getStringExtra("imglist"),
                new TypeToken<List<CreateArticleImagelistBean>>() {
                }.getType());
        // Three entries: a, then c, then the add tile, whose imgUrl is null.
        assertEquals(3, images.size());
        assertEquals("http://img/a.jpg", images.get(0).imgUrl);
        assertEquals("http://img/c.jpg", images.get(1).imgUrl);
        assertNull(images.get(2).imgUrl);
    }

    @Test
    public void backHandsNothingBack() {
        EditArticleImgActivity screen = open("http://img/a.jpg").get();
        // Tapping the title acts as back.
        AppScreens.tap(screen.findViewById(R.id.title));
        assertEquals(true, screen.isFinishing());
        // No result intent was set, so the caller gets nothing to apply.
        assertNull(shadowOf(screen).getResultIntent());
    }
}
