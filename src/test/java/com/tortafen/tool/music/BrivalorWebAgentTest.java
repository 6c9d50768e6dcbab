package com.tortafen.tool.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.tortafen.tool.music.model.Track;
import com.tortafen.tool.music.web.WebAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import standin.WebApi;

@RunWith(RobolectricTestRunner.class)
public class BrivalorWebAgentTest {
    private WebApi webApi;

    @Before
    public void setUp() throws Exception {
        webApi = new WebApi();
    }

    @After
    public void tearDown() {
        webApi.stop();
    }

    @Test
    public void singerAloneGivesTopTracks() throws Exception {
        ArrayList<Track> tracks = BrivalorWebAgent.getTracks(WebAgent.getBrivalorToken(), "周杰倫", null, "", null);
        assertEquals("t1", tracks.get(0).getTrackId());
        assertEquals("t2", tracks.get(1).getTrackId());
    }

    @Test
    public void unknownSongIsNotFound() {
        assertThrows(BrivalorWebAgentException.class,
                () -> BrivalorWebAgent.getTracks(WebAgent.getBrivalorToken(), "周杰倫", null, "不存在的歌", null));
    }
}
