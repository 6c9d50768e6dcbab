package com.tortafen.vr.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsRepositoryTest {

    @Test
    public void textBecomesAction() {
        AnalyticsRepository repository = new AnalyticsRepository();
        assertEquals(new AnalyticsRepository.Action.HomeOrOffice(true), repository.analyze("導航回家"));
        assertEquals(new AnalyticsRepository.Action.Search("加油站", true), repository.analyze("附近的加油站"));
    }
}
