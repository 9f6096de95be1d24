/*
 * Checks that verifySignature, when the app's own package carries an unexpected signature, posts a
 * main-looper task due within two to six seconds.
 */
package com.mitavel.nvdh;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignatureCheckTest {
    // The exit task is never run: it would end the test JVM.
    @Test
    public void foreignSignatureSchedulesExit() {
        Context ctx = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = ctx.getPackageName();
        info.signatures = new Signature[] {new Signature("0123")};
        // The record uses the app's own package name, so the check reads this one signature.
        shadowOf(ctx.getPackageManager()).installPackage(info);
        SignatureCheck.verifySignature(ctx);
        // The next task's time is absolute uptime, so subtracting the current uptime gives its
        // delay: due at 3500 ms with the clock at 100 gives 3400.
        long delay = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis()
                - SystemClock.uptimeMillis();
        assertTrue(delay >= 2000 && delay <= 6000);
    }
}
