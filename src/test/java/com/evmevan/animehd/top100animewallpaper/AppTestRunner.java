/*
 * Changes, for each test method, which classes Robolectric's sandbox loader takes over, starting
 * from the default configuration.
 */
package com.evmevan.animehd.top100animewallpaper;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric's runner, less android-all's few legacy org.apache.http classes, which break the
 * real httpclient that GetHtmlData's DefaultHttpClient comes from; and with the stand-in site
 * loaded once for the whole run, outside every sandbox.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Whatever is left out here comes from the ordinary test class loader, uninstrumented. For
        // site. this means every sandbox shares one SiteServer class and its static state.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("org.apache.http.")
                .doNotAcquireClass("org.apache.http.conn.ssl.SSLSocketFactory")
                .doNotAcquirePackage("site.")
                .build();
    }
}
