package com.obrevo.rice;

import com.obrevo.rice.stubserver.StubServer;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric with the stub server already listening before the app is created (MyApplication calls it in onCreate);
 * the server's classes (and fastjson, which its data is made of) are shared between the runner and the tests, so a test's reset() reaches the running server.
 */
public class RiceTestRunner extends RobolectricTestRunner {
    public RiceTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        // one test JVM at a time holds the server's port on this machine: wait for it
        for (int i = 0; ; i++) {
            try {
                StubServer.shared().reset();
                return;
            } catch (IllegalStateException busy) {
                if (i > 900 || !String.valueOf(busy.getMessage()).contains("listen")) throw busy;
                try { Thread.sleep(1000); } catch (InterruptedException e) { throw busy; }
            }
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.obrevo.rice.stubserver").doNotAcquirePackage("com.alibaba.fastjson").build();
    }
}
