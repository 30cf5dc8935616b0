/*
 * Checks that SpamActivityChart.setHistogram copies key-count pairs into its counts array ordered
 * by key, records the largest count and leaves the caller's array in its original order.
 */
package com.evlavo.kontaktkarte.dialer.detailpage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import com.evlavo.kontaktkarte.dialer.model.api.KeyCountAO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpamActivityChartTest {

    /**
     * Builds one histogram entry from a day key and its count.
     */
    private static KeyCountAO day(long key, long count) {
        KeyCountAO entry = new KeyCountAO();
        entry.setKey(key);
        entry.setCount(count);
        return entry;
    }

    @Test
    public void histogramIsDrawnInDayOrder() {
        SpamActivityChart chart = new SpamActivityChart(RuntimeEnvironment.getApplication());
        KeyCountAO[] histogram = {day(3, 1), day(1, 5), day(2, 0)};

        chart.setHistogram(histogram);

        // Keys 3, 1, 2 with counts 1, 5, 0 sort by key into counts 5, 0, 1, and the largest of
        // these is 5.
        assertArrayEquals(new long[]{5, 0, 1}, chart.counts);
        assertEquals(5, chart.maxCount);
        // the caller's array keeps its order
        assertEquals(3L, (long) histogram[0].getKey());
    }
}
