package com.renrolix.oldstreet.utils;

/**
 * 全局常量
 */
public class Constant {

    public static class EventBusTag {
        /**
         * Whether the follow tab loads its suggestions; publishing a tour turns it off, so the
         * tab shows the new post at once.
         */
        public static boolean FOCUS_VISIBLE = true;
    }
}
