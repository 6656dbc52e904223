package com.renrolix.oldstreet.utils;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

/** The server's times (seconds) as the lists and the book settings show and send them. */
@RunWith(RobolectricTestRunner.class)
public class DateUtilTest {

    private TimeZone saved;

    @Before
    public void chinaTime() {
        saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void restore() {
        TimeZone.setDefault(saved);
    }

    @Test
    public void serverSecondsShowAsTheListsWantAndTheEditedDateGoesBackAsSeconds() {
        // 1500000000 is 2017-07-14 10:40 in Beijing.
        assertEquals("07.14", DateUtil.timeStamp2Date("1500000000", "MM.dd"));
        assertEquals("", DateUtil.timeStamp2Date("", "MM.dd"));
        assertEquals("2017/07/14", DateUtil.getTimeString("1500000000"));
        // The book settings show the date, the picker rewrites it with dots, and the text is
        // parsed back and sent as the seconds of that midnight.
        assertEquals("2017.07.14", DateUtil.getTime("1500000000"));
        assertEquals(1499961600L, DateUtil.getCurrentTime(DateUtil.getTime("1500000000")) / 1000);
        assertEquals(1499961600L, DateUtil.getCurrentTime("2017/07/14") / 1000);
        assertEquals("1500000000", DateUtil.getTenMills(1500000000123L));
    }

    @Test
    public void postTimesReadAsHowLongAgo() {
        long now = System.currentTimeMillis() / 1000;
        assertEquals("刚刚", TimerUtils.getTimeFormatText(now - 30));
        assertEquals("5分钟前", TimerUtils.getTimeFormatText(now - 5 * 60));
        assertEquals("3小时前", TimerUtils.getTimeFormatText(now - 3 * 3600));
        assertEquals("2天前", TimerUtils.getTimeFormatText(now - 2 * 86400));
        assertEquals(TimerUtils.getSimpleFormatedDateTime(now - 40 * 86400L),
                TimerUtils.getTimeFormatText(now - 40 * 86400L));
        assertEquals("12.5", TimerUtils.changeDistance(12500));
    }
}
