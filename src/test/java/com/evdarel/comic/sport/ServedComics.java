/*
 * Gives each test a fresh temporary folder of comics and a service running on it, stopped after
 * the test, so tests never share files or a service.
 */
package com.evdarel.comic.sport;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import fbcommws.FBCommWSService;

/** Tests that run the web service stand-in on the comics AppHost makes. */
public abstract class ServedComics {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    protected FBCommWSService service;

    @Before
    public void startService() throws Exception {
        service = AppHost.startService(AppHost.makeComics(folder.getRoot()));
    }

    @After
    public void stopService() {
        service.stop();
    }
}
