/*
 * Writes an article into the app's Room cache through DBNewsDetailDataSource and reads it back,
 * then collects and uncollects it, checking the collection list each time. The whole body runs on
 * one worker thread, and get() waits for it. An assertion that fails there reaches JUnit wrapped
 * in an ExecutionException, so it still fails the test.
 */
package com.ixberix.cnwest.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixberix.cnwest.bean.NewsDetailBean;
import com.ixberix.cnwest.repository.newsdetail.database.DBNewsDetailDataSource;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The article cache: the Room database as the app opens it, read and written through its data source. */
@RunWith(RobolectricTestRunner.class)
public class ArticleCacheTest {

    /**
     * The content is derived from the title, and two picture URLs are set, so the read-back can
     * check that a list field survives storage in the order given.
     */
    private static NewsDetailBean article(String id, String title) {
        NewsDetailBean bean = new NewsDetailBean();
        bean.setId(id);
        bean.setTitle(title);
        bean.setContent("<p>" + title + "</p>");
        bean.setPicUrls(Arrays.asList("http://img.example/a.jpg", "http://img.example/b.jpg"));
        return bean;
    }

    @Test
    public void savedArticleIsReadBackAndCollected() throws Exception {
        // Room refuses the main thread; the app reaches the cache from its use-case threads.
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            // get() blocks until the work ends and rethrows its failure; shutdown in finally
            // releases the thread either way.
            worker.submit(() -> {
                readBackAndCollect();
                return null;
            }).get();
        } finally {
            worker.shutdown();
        }
    }

    private void readBackAndCollect() {
        // Opened first, before the data source is fetched and used.
        AppDataBase.init();
        DBNewsDetailDataSource source = DBNewsDetailDataSource.getInstances();
        source.saveNews(article("n1", "first"));

        NewsDetailBean read = source.getNewsDetail("n1", null, null);
        assertEquals("first", read.getTitle());
        assertEquals(Arrays.asList("http://img.example/a.jpg", "http://img.example/b.jpg"), read.getPicUrls());
        // An id that was never saved reads back as null, not as an empty bean.
        assertNull(source.getNewsDetail("missing", null, null));

        assertTrue(source.collectNews("n1", true));
        // Collecting an id with no stored article reports false.
        assertFalse(source.collectNews("missing", true));
        List<NewsDetailBean> collected = source.getCollections();
        assertEquals(1, collected.size());
        assertEquals("n1", collected.get(0).getId());

        // Uncollecting also reports true and leaves the collection list empty again.
        assertTrue(source.collectNews("n1", false));
        assertTrue(source.getCollections().isEmpty());
    }
}
