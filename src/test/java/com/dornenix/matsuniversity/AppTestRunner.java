package com.dornenix.matsuniversity;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import schoolportal.PortalServer;

/**
 * Robolectric's runner with two changes: the calendar stand-in (package sun.bob.mcalendarview) is
 * loaded into the sandbox, which by default leaves every "sun." class to the system class loader,
 * and the portal stand-in runs once for all tests, outside the sandbox, on the port the app's
 * school.base_url points at.
 */
public class AppTestRunner extends RobolectricTestRunner {
    private static PortalServer portal;

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        synchronized (AppTestRunner.class) {
            if (portal == null) portal = PortalServer.start(Integer.getInteger("portal.port", 18765));
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        InstrumentationConfiguration.Builder b = new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
        return new InstrumentationConfiguration(b.classNameTranslations, b.interceptedMethods, b.instrumentedPackages,
                b.instrumentedClasses, b.classesToNotAcquire, b.packagesToNotAcquire, b.classesToNotInstrument,
                b.packagesToNotInstrument, b.classesToNotInstrumentRegex) {
            @Override
            public boolean shouldAcquire(String name) {
                if (name.startsWith("schoolportal.")) return false;
                return name.startsWith("sun.bob.") || super.shouldAcquire(name);
            }
        };
    }
}
