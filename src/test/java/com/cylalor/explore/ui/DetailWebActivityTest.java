package com.cylalor.explore.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import ralrerio.dumbbellapp.homeworkout.R;

/** Job 27, a discover article: the page of "extra_url" loads; without it the fallback "extra_url2" does; back closes. */
@RunWith(RobolectricTestRunner.class)
public class DetailWebActivityTest {

    @Before
    public void host() {
        Robolectric.setupContentProvider(android.content.initializer.KotprefInitProvider.class,
                "ralrerio.dumbbellapp.homeworkout.kotprefinitprovider");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000);
    }

    @Test
    public void loadsTheArticleOrItsFallback() {
        DetailWebActivity article = open("https://example.org/articles/plank", "https://example.org/fallback");
        assertEquals("https://example.org/articles/plank", shadowOf(article.webView).getLastLoadedUrl());

        DetailWebActivity fallback = open(null, "https://example.org/fallback");
        assertEquals("https://example.org/fallback", shadowOf(fallback.webView).getLastLoadedUrl());
        fallback.findViewById(R.id.img_back).performClick();
        assertTrue(fallback.isFinishing());
    }

    private static DetailWebActivity open(String url, String fallbackUrl) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailWebActivity.class)
                .putExtra("extra_url", url).putExtra("extra_url2", fallbackUrl);
        return Robolectric.buildActivity(DetailWebActivity.class, intent).setup().get();
    }
}
