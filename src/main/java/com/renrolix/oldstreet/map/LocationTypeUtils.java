/*
 * Maps a location's category string to one of eight category constants, then to a drawable for
 * that category: a gradient background, a white icon or a black icon. Each public method
 * normalizes its input with getType and passes the result, together with a selector constant, to
 * getId. As a result, any unknown, empty or null category falls back to the last category and its
 * drawables.
 */
package com.renrolix.oldstreet.map;

import com.renrolix.oldstreet.R;

public class LocationTypeUtils {

    /**
     * Selector keys passed to getId to choose which kind of drawable to return; only their
     * distinctness matters.
     */
    private static final int BackgroundId = 1001;
    private static final int WhiteLogoId = 1002;
    private static final int BlackLogoId = 1003;

    /**
     * Categories are compared by exact equality, so the input must match one of these strings
     * character for character.
     */
    private static final String TYPE1 = "老街村";
    private static final String TYPE2 = "美食";
    private static final String TYPE3 = "酒店";
    private static final String TYPE4 = "购物";
    private static final String TYPE5 = "旅游景点";
    private static final String TYPE6 = "休闲娱乐";
    private static final String TYPE7 = "交通设施";
    private static final String TYPE8 = "其他";


    /**
     * 获取位置背景布局
     */
    public static int getLocationBackgroundId(String type) {

        // For example getLocationBackgroundId("酒店,购物") keeps "酒店" and returns
        // bg_rekease_roadside_gradient3.
        String _type = getType(type);
        int backgroundId = getId(_type, BackgroundId);
        return backgroundId;
    }


    /**
     * 获取白色图标
     */
    public static int getLocationWhiteLogoId(String type) {

        String _type = getType(type);
        int whileLogoId = getId(_type, WhiteLogoId);
        return whileLogoId;
    }

    /**
     * 获取黑色图标
     */
    public static int getLocationBlackLogoId(String type) {

        String _type = getType(type);
        int blackLogoId = getId(_type, BlackLogoId);
        return blackLogoId;
    }

    /**
     * 获取type
     */
    private static String getType(String type) {

        String _type = null;

        // Only the text before the first comma counts: "美食,酒店" yields "美食", while ",美食" yields an
        // empty string that the switch sends to TYPE8.
        if (type != null && type.length() >= 1) {

            if (type.contains(",")) {
                int index = type.indexOf(",");
                _type = type.substring(0, index);
            } else
                _type = type;
        } else {
            // Null and empty input return before the switch, which also keeps a null string out of
            // the String switch.
            return TYPE8;
        }


        // Returning the constant rather than the input guarantees getId receives one of the eight
        // known values.
        switch (_type) {

            case TYPE1:
                return TYPE1;
            case TYPE2:
                return TYPE2;
            case TYPE3:
                return TYPE3;
            case TYPE4:
                return TYPE4;
            case TYPE5:
                return TYPE5;
            case TYPE6:
                return TYPE6;
            case TYPE7:
                return TYPE7;
            default:
                return TYPE8;

        }
    }

    /**
     * 获取id
     */
    private static int getId(String type, int location) {

        // type is never null here because getType always returns one of the constants.
        switch (type) {

            // Cases have no break: when location matches none of the three selectors, control
            // falls into the next case and finally reaches default, which returns the black icon
            // of the last category.
            case TYPE1:

                if (location == BackgroundId) {
                    return R.drawable.bg_rekease_roadside_gradient1;
                } else if (location == WhiteLogoId) {
                    return R.drawable.ic_location_w1;
                } else if (location == BlackLogoId) {
                    return R.drawable.ic_location_b1;
                }


            case TYPE2:

                if (location == BackgroundId) {
                    return R.drawable.bg_rekease_roadside_gradient2;
                } else if (location == WhiteLogoId) {
                    return R.drawable.ic_location_w2;
                } else if (location == BlackLogoId) {
                    return R.drawable.ic_location_b2;
                }


            case TYPE3:

                if (location == BackgroundId) {
                    return R.drawable.bg_rekease_roadside_gradient3;
                } else if (location == WhiteLogoId) {
                    return R.drawable.ic_location_w3;
                } else if (location == BlackLogoId) {
                    return R.drawable.ic_location_b3;
                }


            case TYPE4:

                if (location == BackgroundId) {
                    return R.drawable.bg_rekease_roadside_gradient4;
                } else if (location == WhiteLogoId) {
                    return R.drawable.ic_location_w4;
                } else if (location == BlackLogoId) {
                    return R.drawable.ic_location_b4;
                }


            case TYPE5:

                if (location == BackgroundId) {
                    return R.drawable.bg_rekease_roadside_gradient5;
                } else if (location == WhiteLogoId) {
                    return R.drawable.ic_location_w5;
                } else if (location == BlackLogoId) {
                    return R.drawable.ic_location_b5;
                }


            case TYPE6:

                if (location == BackgroundId) {
                    return R.drawable.bg_rekease_roadside_gradient6;
                } else if (location == WhiteLogoId) {
                    return R.drawable.ic_location_w6;
                } else if (location == BlackLogoId) {
                    return R.drawable.ic_location_b6;
                }


            case TYPE7:

                if (location == BackgroundId) {
                    return R.drawable.bg_rekease_roadside_gradient7;
                } else if (location == WhiteLogoId) {
                    return R.drawable.ic_location_w7;
                } else if (location == BlackLogoId) {
                    return R.drawable.ic_location_b7;
                }


            // TYPE8 shares the default branch, whose background is the unnumbered gradient rather
            // than a numbered one.
            case TYPE8:


            default:

                if (location == BackgroundId) {
                    return R.drawable.bg_rekease_roadside_gradient;
                } else if (location == WhiteLogoId) {
                    return R.drawable.ic_location_w8;
                } else
                    return R.drawable.ic_location_b8;


        }
    }
}
