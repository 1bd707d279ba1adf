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
        StubServer.shared().reset();
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.obrevo.rice.stubserver").doNotAcquirePackage("com.alibaba.fastjson").build();
    }
}
