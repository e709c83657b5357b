package jalmeza.squirrelwitchery;

import host.Host;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/**
 * Boots the stand-in host (mixins first) before JUnit's discovery can load a mixin target.
 */
public class HostSessionListener implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        Host.boot();
    }
}
